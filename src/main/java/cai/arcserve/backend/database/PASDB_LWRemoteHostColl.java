/*
 * Holds a raw Vector in public field value, null until assigned.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PASDB_LWRemoteHostColl {
	public Vector value;

	public PASDB_LWRemoteHostColl() {
		this.value = null;
	}
}
