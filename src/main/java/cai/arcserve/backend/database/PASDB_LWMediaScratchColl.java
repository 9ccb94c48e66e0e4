/*
 * Holds a raw Vector in public field value, null until assigned.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PASDB_LWMediaScratchColl {
	public Vector value;

	public PASDB_LWMediaScratchColl() {
		this.value = null;
	}
}
