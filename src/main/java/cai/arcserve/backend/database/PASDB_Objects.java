/*
 * Wraps one ASDB_Objects in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_Objects {
	public ASDB_Objects value = null;

	public PASDB_Objects() {
		this.value = null;
	}

}
