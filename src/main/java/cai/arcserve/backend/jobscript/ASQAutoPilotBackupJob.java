/*
 * Backup job reporting type 3, with a setSchedule overload that takes only an ASQAutoPilotSchedule
 * and forwards it to the inherited setter.
 */
package cai.arcserve.backend.jobscript;

// This class defines AutoPilot Backup job
//
public class ASQAutoPilotBackupJob extends ASQBackupJob 
{
	public ASQAutoPilotBackupJob()
	    {
		this("AutoPilot Backup");
	    }

	public ASQAutoPilotBackupJob(String name)
	    {
		super(name);
	    }

	public int jobType() {
		return 3;
	}

	public final void setSchedule(
		ASQAutoPilotSchedule	apSchedule
	)
	{
		super.setSchedule(apSchedule);
	}
}
