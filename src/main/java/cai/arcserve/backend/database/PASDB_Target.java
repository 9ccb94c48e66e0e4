/*
 * Wraps one ASDB_Target in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_Target {
	public ASDB_Target value = null;

	public PASDB_Target() {
		value = null;
	}
}
