/*
 * Turns the tapecopy settings gathered in TapecopyData into an ASQTapecopyJob. It checks the
 * selected source, then fills in schedule, owner, host, comments, hold status, log, alert, printer
 * and e-mail fields from the submit data and the log data. getASQJob passes the job out through
 * the pASQJob holder and returns an int status: -30 for a NAS source and 0 when the job is built.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQTapecopyJob;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.SubmitData;

import java.util.Date;
import java.util.StringTokenizer;

public class ConstructScript {

    public static final int getASQJob(TapecopyData theData, PASQJob pASQJob) {

        int result = 0;

        // A NAS source is rejected
        BrowserObject theObj = theData.theSourcePanel.getCurrentObj();
        boolean isNAS;
        // The source is either a tape node, whose parent must be a group node, or a group node
        // itself. Any other node type makes the cast throw ClassCastException.
        if (theObj instanceof BrowserDeviceTapeObject) {
            isNAS = (((BrowserDeviceGroupObject)theObj.getParent()).isNAS());
        } else {
            isNAS = (((BrowserDeviceGroupObject)theObj).isNAS());
        }
        if (isNAS){
            TapecopyTool.DebugOut("ConstructScript::getASQJob() -> theObj is NAS");
            return -30;
        }

        ASQTapecopyJob aJob = new ASQTapecopyJob();

        // Construct the schedule field  

        ASQRegularSchedule aSchedule = new ASQRegularSchedule();
        aJob.setSchedule(aSchedule);
        // The job is stored in theData as soon as its schedule is attached, before the rest of the
        // fields are filled, so theData and pASQJob end up referring to the same job object.
        theData.theConstructedJob = aJob;  

        aJob.setOwner(CheyUtil.to8859Enc(theData.theDomainUsername));
        aJob.setPassword(CheyUtil.to8859Enc(theData.theDomainPassword));
        aJob.setHost(theData.theCurrentHost);

        // Get the submit data
        SubmitData theSubmitData = theData.theSubmitData;

        aSchedule.runJobNow(true);
        // Seconds are cleared so the execution time falls on a whole minute; for example, 10:15:42
        // becomes 10:15:00. This also changes theExecutionTime inside the shared submit data.
        theSubmitData.theExecutionTime.setSeconds(0);
        aSchedule.setExecTime(theSubmitData.theExecutionTime.get102Date());
        // The submit time is the local clock shifted by theServerTimeMiniSecDiff milliseconds. A
        // difference of 5000 stamps the job five seconds ahead of the local clock.
        aSchedule.setSubmitTime(new Date (System.currentTimeMillis() + theData.theServerTimeMiniSecDiff));

        aJob.setComments(theSubmitData.theJobDescription);

        aJob.setJobStatus(theSubmitData.isJobOnHold ? 1 : 0);

        // set the NewTapeTime, SpanTapeTime, MachineName
        if (result != 0) {
            return result;
        }
        aJob.setNewTapeTimeout(0);
        aJob.setSpanTapeTimeout(0);
        aJob.setMachineName(theData.theCurrentHost);

        //Log data
        LogData theLogData = theData.theLogData;

        aJob.setReportFile(CheyUtil.to8859Enc(theLogData.theLogFilename));
        if (theLogData.isLogAllActivities) {
            // Option 16 follows isLogAllActivities. Both branches set it explicitly, so it never
            // keeps an earlier value.
            aJob.optionOn(16);
        } else {
            aJob.optionOff(16);
        }
        //  Alert data  
        if (theLogData.isEnableTNGAlert) {
            aJob.setTNGOn();
        } else {
            aJob.setTNGOff();
        }
        if (theLogData.isEnableSNMPAlert) {
            aJob.setSNMPOn();
        } else {
            aJob.setSNMPOff();
        }
        if (theLogData.isPrinterOutput) {
            ASQPrintQueue aPrintQueue = new ASQPrintQueue();
            aPrintQueue.setQueueName(theLogData.thePrinterName);
            aJob.setPrintQueue(aPrintQueue);
        }
        if (theLogData.isEmailOutput) {
            ASQInternetEMail anEmail = new ASQInternetEMail();
            // The address is split on "@": "user@host" gives user name "user" and host "host". An
            // address without "@" makes the second nextToken call throw NoSuchElementException.
            StringTokenizer token = new StringTokenizer(theLogData.theEmailAddress, "@");
            String username = token.nextToken();
            anEmail.setHostName(token.nextToken());
            anEmail.setUserName(username);
            aJob.setEMailInfo(anEmail);
        }
        pASQJob.job = aJob;
        return 0;
    }
}
