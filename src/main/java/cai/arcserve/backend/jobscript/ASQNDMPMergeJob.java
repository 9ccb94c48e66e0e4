/*
 * Merge job with all of ASQMergeJob's state, reporting job type 43.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDMPMergeJob extends ASQMergeJob {
	
	public final int jobType(){
		return 43;
	}		
}
