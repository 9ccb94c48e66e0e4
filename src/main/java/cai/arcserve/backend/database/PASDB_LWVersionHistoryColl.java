/*
 * Holds a raw Vector in public field value, null until assigned.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PASDB_LWVersionHistoryColl {
	public Vector value;

	public PASDB_LWVersionHistoryColl() {
		this.value = null;
	}
}
