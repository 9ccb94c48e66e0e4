/*
 * Wraps one ASDB_Location in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_Location {
	public ASDB_Location value = null;

	public PASDB_Location() {
		this.value = null;
	}
}
