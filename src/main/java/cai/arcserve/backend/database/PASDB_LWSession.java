/*
 * Wraps one ASDB_LWSession in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWSession {
	public ASDB_LWSession value = null;

	public PASDB_LWSession() {
		this.value = null;
	}
}
