/*
 * Wraps one ASDB_RestoreItem in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_RestoreItem {
	public ASDB_RestoreItem value = null;

	public PASDB_RestoreItem() {
		this.value = null;
	}
}
