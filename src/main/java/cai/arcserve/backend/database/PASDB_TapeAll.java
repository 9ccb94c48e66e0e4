/*
 * Wraps one ASDB_TapeAll in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_TapeAll {
	public ASDB_TapeAll value = null;

	public PASDB_TapeAll() {
		this.value = null;
	}
}
