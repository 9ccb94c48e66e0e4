/*
 * Wraps one ASDB_LWNextLevel in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWNextLevel {
	public ASDB_LWNextLevel value = null;

	public PASDB_LWNextLevel() {
		this.value = null;
	}
}
