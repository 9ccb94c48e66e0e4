/*
 * Wraps one ASDB_RemoteHost in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_RemoteHost {
	public ASDB_RemoteHost value = null;

	public PASDB_RemoteHost() {
		this.value = null;
	}
}
