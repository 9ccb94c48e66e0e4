package cai.arcserve.backend.jobscript;

/**
 * Rotation backup job, scheduled by an ASQRotationSchedule.
 */
public class ASQRotationBackupJob extends ASQBackupJob
{
	public int jobType() {
		return 20;
	}

	public ASQRotationBackupJob(String name)
	{
		super(name);
	}
}
