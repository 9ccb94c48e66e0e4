/*
 * Holds a job's submit settings (run now or at a set time, held or not, and a description), with a
 * flag for unsaved edits.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.CADate;

public class SubmitData implements Cloneable {
	
	public boolean isDirty = false;
	
	// Submit
	
	public boolean isRunNowJob = true;
	public CADate theExecutionTime = new CADate();
	
	// otherSettings:
	
	public boolean isJobOnHold = false;
	public String theJobDescription = "";
	
	public synchronized Object clone(){
		try {
			SubmitData temp = ( SubmitData ) super.clone();
			// The date is rebuilt from its time value so the clone gets its own CADate object
			// rather than sharing the original's.
			temp.theExecutionTime = new CADate(theExecutionTime.getTime());
			temp.theJobDescription = new String(theJobDescription);
			return temp;
		}
		catch ( CloneNotSupportedException cn ){
			throw new InternalError();
		}
	}

}
