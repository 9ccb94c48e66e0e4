/*
 * Out-parameter holder for ASDB_LWFindDetail, initially holding null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWFindDetail {
	public ASDB_LWFindDetail value = null;
	
}
