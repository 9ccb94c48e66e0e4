/*
 * Wraps one ASDB_MediaPool in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_MediaPool {
	public ASDB_MediaPool value;

	public PASDB_MediaPool() {
		value = null;
	}
}
