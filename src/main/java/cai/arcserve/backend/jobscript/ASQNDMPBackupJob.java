/*
 * NDMP backup job (type 34) with a session retention count starting at 0; setSchedule is made
 * final and only forwards to ASQBackupJob.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDMPBackupJob extends ASQBackupJob{

	private int _sessRetention;
		
	public int jobType(){
		return 34;
	}
	
	public ASQNDMPBackupJob(){
		this("NDMP Backup");
	}

	public ASQNDMPBackupJob( String jobName )
	{
		super( jobName );
		_sessRetention = 0;
	}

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
