/*
 * Wraps one ASDB_Tape in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_Tape {
	public ASDB_Tape value = null;

	public PASDB_Tape() {
		this.value = null;
	}
}
