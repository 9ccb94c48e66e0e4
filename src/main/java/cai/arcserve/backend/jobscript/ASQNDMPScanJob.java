/*
 * Scan job that differs from ASQScanJob only by reporting job type 44.
 */
package cai.arcserve.backend.jobscript;

public class ASQNDMPScanJob extends ASQScanJob {
	
	public final int jobType(){
		return 44;
	}		
}
