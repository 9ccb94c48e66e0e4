/*
 * Holds further disk staging settings as plain fields with defaults: chunk size 512, makeups and
 * makeup-on-hold both 1, one retry, both purge settings 0 and an empty migration password.
 */
package cai.arcserve.backend.jobscript;

public class ASQDiskStagingMisc {

	/**
	 * The fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	int chunkSize = 512;
	int purgeCancelledSessions = 0;
	int purgeFailedSessions = 0;
	int diskStagingMakeups = 1;
	int createMakeupOnHold = 1;	
	int nRetries = 1;
	/**
	 * Read and written through getMigrationPwd and setMigrationPwd.
	 */
	String MigratonPwd = "";
	
	public int getChunkSize() {
		return chunkSize;
	}
	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}
	public int getPurgeCancelledSessions() {
		return purgeCancelledSessions;
	}
	public void setPurgeCancelledSessions(int purgeCancelledSessions) {
		this.purgeCancelledSessions = purgeCancelledSessions;
	}
	public void setPurgeFailedSessions(int purgeFailedSessions) {
		this.purgeFailedSessions = purgeFailedSessions;
	}
	public int getPurgeFailedSessions() {
		return purgeFailedSessions;
	}
	public void setDiskStagingMakeups(int diskStagingMakeups) {
		this.diskStagingMakeups = diskStagingMakeups;
	}
	public int getDiskStagingMakeups() {
		return diskStagingMakeups;
	}
	public void setCreateMakeupOnHold(int createMakeupOnHold) {
		this.createMakeupOnHold = createMakeupOnHold;
	}
	public int getCreateMakeupOnHold() {
		return createMakeupOnHold;
	}
	public int getRetries() {
		return nRetries;
	}
	public void setRetries(int retries) {
		this.nRetries = retries;
	}
	public void setMigrationPwd(String pwd) {
		this.MigratonPwd = pwd;
	}	
	public String getMigrationPwd() {
		return MigratonPwd;
	}
}
