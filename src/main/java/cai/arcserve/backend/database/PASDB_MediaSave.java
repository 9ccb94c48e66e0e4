/*
 * Wraps one ASDB_MediaSave in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_MediaSave {
	public ASDB_MediaSave value;

	public PASDB_MediaSave() {
		value = null;
	}
}
