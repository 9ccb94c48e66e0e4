/*
 * Wraps one ASDB_Media in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_Media {
	public ASDB_Media value = null;

	public PASDB_Media() {
		this.value = null;
	}
}
