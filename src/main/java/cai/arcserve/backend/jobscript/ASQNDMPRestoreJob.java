/*
 * Restore job, named by its caller, that reports job type 39.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDMPRestoreJob extends ASQRestoreJob {
	
	public final int jobType(){
		return 39;
	}	
	
	public ASQNDMPRestoreJob(String jobName){
		super(jobName);
	}	
}
