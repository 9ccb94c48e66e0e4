/*
 * Wraps one ASDB_LWTape in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTape {
	public ASDB_LWTape value = null;

	public PASDB_LWTape() {
		this.value = null;
	}
}
