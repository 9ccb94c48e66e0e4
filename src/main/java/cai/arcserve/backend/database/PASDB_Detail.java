/*
 * Out-parameter wrapper for ASDB_Detail; value stays null until assigned.
 */
package cai.arcserve.backend.database;

public class PASDB_Detail {
	public ASDB_Detail value = null;
	
}
