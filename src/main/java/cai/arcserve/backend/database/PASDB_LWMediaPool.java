/*
 * Wraps one ASDB_LWMediaPool in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWMediaPool {
	public ASDB_LWMediaPool value = null;

	public PASDB_LWMediaPool() {
		value = null;
	}
}
