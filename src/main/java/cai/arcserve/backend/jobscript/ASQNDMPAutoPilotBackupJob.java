/*
 * NDMP AutoPilot backup job (type 35) that adds a session retention count starting at 0; the
 * no-arg constructor supplies the default job name.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDMPAutoPilotBackupJob extends ASQBackupJob{

	private int _sessRetention;
		
	public int jobType(){
		return 35;
	}
	
	public ASQNDMPAutoPilotBackupJob(){
		this("NDMP AutoPilot Backup");
	}

	public ASQNDMPAutoPilotBackupJob( String jobName )
	{
		super( jobName );
		_sessRetention = 0;
	}

	/**
	 * Final and forwards unchanged to the base, so subclasses cannot replace schedule handling.
	 */
	public final void setSchedule(ASQCustomSchedule schedule){
		super.setSchedule(schedule);
	}
	
	public final void setSessRetention(int s){
		_sessRetention = s;
	}	
	
	public final int getSessRetention(){
		return _sessRetention;
	}	
}
