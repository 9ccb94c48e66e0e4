/*
 * Wraps one ASDB_LWRestoreItem in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWRestoreItem {
	public ASDB_LWRestoreItem value = null;

	public PASDB_LWRestoreItem() {
		this.value = null;
	}
}
