/*
 * Holds the miscellaneous disk staging options, which loadScript fills from a job script and a
 * panel edits. The int options act as flags: the panel writes them as 1 or 0 and treats any
 * nonzero value as on.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQDiskStagingMisc;
import cai.arcserve.backend.jobscript.ASQJob;

public class DiskStagingMiscData implements Cloneable
{
	int  chunkSize;
	int purgeCancelledSessions;
	int purgeFailedSessions;
	int diskStagingMakeups;
	int createMakeupOnHold;
	int nRetries;
	boolean enableMigraionPwd;
	String MigratonPwd;

	public DiskStagingMiscData()
	{
		chunkSize = 64;
		purgeCancelledSessions = 0;
		purgeFailedSessions = 0;
		diskStagingMakeups = 1;
		createMakeupOnHold = 1;
		nRetries = 0;
		enableMigraionPwd = false;
		MigratonPwd = "";
	}

	/**
	 * Object.clone copies each field, so the password String is shared rather than copied. Because
	 * the class implements Cloneable, the catch is not expected to run.
	 */
	public synchronized Object clone()
	{
		try {
			return (DiskStagingMiscData)super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	public void init( ASQJob job)
	{

	}

	/**
	 * Every field is overwritten; secure migration is on while the script holds a password.
	 */
	public void loadScript( ASQDiskStagingMisc data )
	{
		chunkSize = data.getChunkSize();
		purgeCancelledSessions = data.getPurgeCancelledSessions();
		purgeFailedSessions = data.getPurgeFailedSessions();
		diskStagingMakeups = data.getDiskStagingMakeups();
		createMakeupOnHold = data.getCreateMakeupOnHold();
		nRetries = data.getRetries();
		MigratonPwd = data.getMigrationPwd();
		enableMigraionPwd = MigratonPwd.length() > 0;
	}
}
