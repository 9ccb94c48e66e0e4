/*
 * Wraps one ASDB_MediaScratch in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_MediaScratch {
	public ASDB_MediaScratch value;

	public PASDB_MediaScratch() {
		value = null;
	}
}
