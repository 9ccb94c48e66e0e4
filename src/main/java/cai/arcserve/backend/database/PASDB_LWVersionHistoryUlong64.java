/*
 * Wraps one ASDB_LWVersionHistoryUlong64 in public field value, set null by the constructor.
 */
package cai.arcserve.backend.database;

public class PASDB_LWVersionHistoryUlong64 {
	public ASDB_LWVersionHistoryUlong64 value;

	public PASDB_LWVersionHistoryUlong64() {
		this.value = null;
	}

}
