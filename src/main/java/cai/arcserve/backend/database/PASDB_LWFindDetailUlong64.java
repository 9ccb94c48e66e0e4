/*
 * Mutable holder returning an ASDB_LWFindDetailUlong64 through its value field.
 */
package cai.arcserve.backend.database;

public class PASDB_LWFindDetailUlong64 {
	public ASDB_LWFindDetailUlong64 value = null;
	
}
