/*
 * Wraps one ASDB_Session in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_Session {
	public ASDB_Session value;

	public PASDB_Session() {
		this.value = null;
	}
}
