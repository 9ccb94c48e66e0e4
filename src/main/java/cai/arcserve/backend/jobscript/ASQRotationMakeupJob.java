/*
 * A rotation backup job that reports QJT_ROTATIONTAPEMAKEUP instead; its jobType is final, so no
 * subclass can change it.
 */
package cai.arcserve.backend.jobscript;

/**
 * Makeup job of a rotation backup.
 */
public class ASQRotationMakeupJob extends ASQRotationBackupJob
{
	public ASQRotationMakeupJob(String name)
	{
		super(name);
	}

	public final int jobType() {
		return QJT_ROTATIONTAPEMAKEUP;
	}
}
