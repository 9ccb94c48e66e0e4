/*
 * Out-parameter holder for ASDB_Job; callers read value after the call.
 */
package cai.arcserve.backend.database;

public class PASDB_Job {
	public ASDB_Job value = null;
	
}
