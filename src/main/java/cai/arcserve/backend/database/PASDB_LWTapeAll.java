/*
 * Wraps one ASDB_LWTapeAll in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_LWTapeAll {
	public ASDB_LWTapeAll value;

	public PASDB_LWTapeAll() {
		this.value = null;
	}
}
