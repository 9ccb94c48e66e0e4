/*
 * Wraps one ASDB_LWVersionHistory in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_LWVersionHistory {
	public ASDB_LWVersionHistory value;

	public PASDB_LWVersionHistory() {
		this.value = null;
	}
}
