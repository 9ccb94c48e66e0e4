/*
 * Holds a job's logging and alert settings (report file, log-all flag, alert switches, printer
 * output and e-mail output) as public fields that callers read and write directly. isDirty is one
 * of these fields; no method here sets it. init fills the settings from an ASQJob, passing its
 * text through CheyUtil.toDefaultEnc. clone gives a copy whose three strings are new String
 * objects, and isValidEmail checks the shape of the address.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.common.CheyUtil;

public class LogData implements Cloneable {
    public boolean isDirty = false;
    public String  theLogFilename = "";
    public boolean isLogAllActivities = true;
    public boolean isEnableSNMPAlert = true;
    public boolean isEnableTNGAlert = true;
    public boolean isPrinterOutput = false;
    public String  thePrinterName = "";
    public boolean isEmailOutput = false;
    public String  theEmailAddress = "";

    /**
     * super.clone copies every boolean, and the three strings are rebuilt with new String. The
     * class implements Cloneable, so the catch is not expected to run; if it did, InternalError
     * would be thrown after it.
     */
    synchronized public Object clone() {
        try {
            LogData cloned = (LogData)super.clone();
            cloned.theLogFilename = new String(this.theLogFilename);
            cloned.thePrinterName = new String(this.thePrinterName);
            cloned.theEmailAddress = new String(this.theEmailAddress);
            return cloned;
        } catch(CloneNotSupportedException e) {
        }
        throw new InternalError();
    }

    public String toString() {
        return StringSet.getString("LogData(Logname.EQ.")+
                theLogFilename+
                ", isLogAll = "+
                isLogAllActivities+
                ", isSNMP = "+
                isEnableSNMPAlert+
                ", isTNG = "+
                isEnableTNGAlert+
                ", isPrintOut = "+
                isPrinterOutput+
                ", PrintName = "+
                thePrinterName+
                ", isEmailOutput = "+
                isEmailOutput+
                ", theEmailAddress = "+
                theEmailAddress;
    }

    /*************************************************************************
     * Initialize this object based on the current data reported in the job.
     *************************************************************************/
    public void init(ASQJob job) {
        theLogFilename = CheyUtil.toDefaultEnc(job.getReportFile());
        // The log-all flag comes from job option 16.
        isLogAllActivities = job.isOption(16);
        isEnableSNMPAlert = job.SNMPOn();
        isEnableTNGAlert = job.TNGOn();
        // Check to see if we need to print
        isPrinterOutput = job.printQueueExists();
        ASQPrintQueue queue;
        queue = job.getPrintQueue();
        // The printer name and e-mail address change only when the job has that object; otherwise
        // they keep their earlier values, which are empty on a new object.
        if (queue != null) {
            thePrinterName = CheyUtil.toDefaultEnc(queue.getQueueName());
        }
        isEmailOutput = job.emailInfoExists();
        ASQInternetEMail email = (ASQInternetEMail)job.getEMailInfo();
        if (email != null) {
            theEmailAddress = CheyUtil.toDefaultEnc(email.getUserName()) + '@'
            + CheyUtil.toDefaultEnc(email.getHostName());
        }
    }


    public boolean isValidEmail() {
        if (theEmailAddress.indexOf('@') != -1 &&
            theEmailAddress.substring(theEmailAddress.indexOf('@')).indexOf('.') != -1 &&
            theEmailAddress.indexOf('@') == theEmailAddress.lastIndexOf('@') &&
            theEmailAddress.substring(theEmailAddress.lastIndexOf('.')+1).length() >= 1 &&
            theEmailAddress.indexOf('@')+1 != theEmailAddress.lastIndexOf('.') &&
            theEmailAddress.substring(0, theEmailAddress.indexOf('@')).length() >= 1)
            return true;
        else
            return false;
    }

    /**************************************************************************
     * Destroy this object for cleanup.
     *************************************************************************/
    public void destroy() {
    }
}
