/*
 * Wraps one ASDB_TapeValid in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_TapeValid {
	public ASDB_TapeValid value = null;

	public PASDB_TapeValid() {
		this.value = null;
	}
}
