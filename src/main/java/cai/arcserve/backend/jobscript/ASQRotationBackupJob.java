/*
 * A backup job that differs from ASQBackupJob only by reporting QJT_ROTATIONTAPEBACKUP as its job
 * type.
 */
package cai.arcserve.backend.jobscript;

/**
 * Rotation backup job, scheduled by an ASQRotationSchedule.
 */
public class ASQRotationBackupJob extends ASQBackupJob
{
	public int jobType() {
		return QJT_ROTATIONTAPEBACKUP;
	}

	public ASQRotationBackupJob(String name)
	{
		super(name);
	}
}
