/*
 * Wraps one ASDB_LWVersionHistoryNT in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_LWVersionHistoryNT {
	public ASDB_LWVersionHistoryNT value;

	public PASDB_LWVersionHistoryNT() {
		this.value = null;
	}
}
