/*
 * Wraps one ASDB_NextLevel in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_NextLevel {
	public ASDB_NextLevel value;

	public PASDB_NextLevel() {
		this.value = null;
	}
}
