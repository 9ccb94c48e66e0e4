/*
 * Wraps one ASDB_LWTapeValid in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTapeValid {
	public ASDB_LWTapeValid value;

	public PASDB_LWTapeValid() {
		this.value = null;
	}
}
