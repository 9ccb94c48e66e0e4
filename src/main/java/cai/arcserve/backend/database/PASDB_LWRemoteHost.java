/*
 * Wraps one ASDB_LWRemoteHost in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_LWRemoteHost {
	public ASDB_LWRemoteHost value = null;

	public PASDB_LWRemoteHost() {
		this.value = null;
	}
}
