/*
 * Holds a job's pre- and post-execution settings: the two commands, the wait before the job, the
 * command user name and password, the exit code, a condition value and three skip flags. Both init
 * methods load these fields, one from explicit values and one from an ASQJob, and both set
 * isOnExitCode only when the pre-execution command is non-empty. clone gives each copy its own
 * strings.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;

public class PrePostData implements Cloneable {
    public boolean isDirty = false;
    public String thePreExecCmdStr = "";
    public String thePostExecCmdStr = "";
    public String theBeforeWaitStr = "0";
    public String theCommandUsername="";
    public String theCommandPassword="";
    public boolean isPasswordConfirmed=true;
    public String theExitCodeStr = "0";
    public int theCondition = 1;
    public boolean isOnExitCode = false;
    public boolean isSkipDelay = false;
    public boolean isSkipJob = false;
    public boolean isSkipPostExec = false;

    public synchronized Object clone() {
        try {
            // super.clone already copies every primitive and boolean field; each string is then
            // rebuilt with new String.
            PrePostData o = (PrePostData) super.clone();
            o.thePreExecCmdStr = new String(thePreExecCmdStr);
            o.thePostExecCmdStr = new String(thePostExecCmdStr);
            o.theBeforeWaitStr = new String(theBeforeWaitStr);
	    o.theCommandUsername=new String(theCommandUsername);
	    o.theCommandPassword=new String(theCommandPassword);
            o.theExitCodeStr = new String(theExitCodeStr);
            o.theCondition = theCondition;
            return (o);
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public void init(String prepostcmd,
            String postpostcmd,
            String timetowait,
	    String username,
	    String password,
            int exitcode,
            int condition,
            boolean isSkipDelay,
            boolean isSkipJob,
            boolean isSkipPostExec) {

        // A null argument keeps the field's current value, so callers can update only some
        // settings.
        if (prepostcmd != null) {
            thePreExecCmdStr = prepostcmd;
        }
        if (postpostcmd != null) {
            thePostExecCmdStr = postpostcmd;
        }
        if (timetowait != null) {
            theBeforeWaitStr = timetowait;
        }
	if(username!=null) {
	    theCommandUsername=username;
	}
	if(password!=null) {
	    theCommandPassword=password;

	}

        // The exit code is stored as text, for example 3 becomes "3".
        theExitCodeStr = String.valueOf(exitcode);
        theCondition = condition;

	if (!thePreExecCmdStr.equals("")) {
	    isOnExitCode = true;
	} else {
	    isOnExitCode = false;
	}

        // The skip flags change only when a pre-execution command is set; otherwise they keep
        // whatever values they held before.
        if(isOnExitCode) {
	    this.isSkipDelay = isSkipDelay;
	    this.isSkipJob = isSkipJob;
	    this.isSkipPostExec = isSkipPostExec;
	}
    }

    public void init(ASQJob theJob) {
        // A null job leaves every field unchanged.
        if (theJob == null) {
            return;
        }

        thePreExecCmdStr = theJob.getBeforeJob();
        thePostExecCmdStr = theJob.getAfterJob();
        theBeforeWaitStr = String.valueOf(theJob.getBeforeJobWait());
	theCommandUsername=theJob.getMachineUser();
	theCommandPassword=theJob.getMachinePassword();
        theExitCodeStr = String.valueOf(theJob.getPrePostExitCodes());
        theCondition = theJob.getCondition();
	
	if(!thePreExecCmdStr.equals("")) {
	    isOnExitCode = true;
	} else {
	    isOnExitCode = false;
	}

	// Option bits 4096, 8192 and 16384 set the skip-delay, skip-job and skip-post-exec flags, and
	// only when a pre-execution command exists.
	if(isOnExitCode) {
	    isSkipDelay = theJob.isOption(4096);
	    isSkipJob = theJob.isOption(8192);
	    isSkipPostExec = theJob.isOption(16384);
	}
    }

    public void destroy() {
    }
}
