/*
 * NDMP rotation backup job (type 37) that stores an unchecked session retention count, default 0,
 * and uses "NDMP Rotation Backup" when no name is given.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDMPRotationBackupJob extends ASQBackupJob{

	private int _sessRetention;
		
	public int jobType(){
		return 37;
	}
	
	public ASQNDMPRotationBackupJob(){
		this("NDMP Rotation Backup");
	}

	public ASQNDMPRotationBackupJob( String jobName )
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
