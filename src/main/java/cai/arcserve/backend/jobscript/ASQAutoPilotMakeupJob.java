package cai.arcserve.backend.jobscript;

// This class defines AutoPilot Makeup job
//
public class ASQAutoPilotMakeupJob extends ASQAutoPilotBackupJob 
{
	/**
	 * Implicitly runs the parent no-argument constructor, so the job is named "AutoPilot Backup".
	 */
	public ASQAutoPilotMakeupJob() {
	}
	
	public ASQAutoPilotMakeupJob(String name) {
		super(name);
	}

	public final int jobType() {
		return 5;
	}
}
