/*
 * Wraps one ASDB_LWObjects in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWObjects {
	public ASDB_LWObjects value = null;

	public PASDB_LWObjects() {
		this.value = null;
	}
}
