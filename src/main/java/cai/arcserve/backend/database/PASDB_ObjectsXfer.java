/*
 * Wraps one ASDB_ObjectsXfer in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_ObjectsXfer {
	public ASDB_ObjectsXfer value = null;

	public PASDB_ObjectsXfer() {
		this.value = null;
	}
}
