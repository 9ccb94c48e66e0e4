/*
 * Wraps one ASDB_RepArg in public field value, initially null.
 */
package cai.arcserve.backend.database;

public class PASDB_RepArg {

	public ASDB_RepArg value = null;

	public PASDB_RepArg() {
		this.value = null;
	}
}
