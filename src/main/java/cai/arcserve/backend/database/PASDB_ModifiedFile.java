/*
 * Wraps one ASDB_ModifiedFile in public field value, null through its initializer alone.
 */
package cai.arcserve.backend.database;

public class PASDB_ModifiedFile {
	public ASDB_ModifiedFile value = null;
}
