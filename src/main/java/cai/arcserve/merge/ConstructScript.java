/*
 * Translates the merge manager's gathered settings into a merge job script. getASQJob picks an
 * NDMP merge job with a custom schedule when the selected source sits on a NAS device group, and
 * otherwise a plain merge job with a regular schedule. It then checks the domain user through
 * validateDomainUser. After that it copies schedule, source, media-rule, database, pre/post, log
 * and alert settings from MergeData's sub-data objects onto the job. The filled job is handed back
 * through ret.job only when every step succeeds.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQNDMPMergeJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.SubmitData;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Date;
import java.util.StringTokenizer;

public class ConstructScript
{
    // Returns 0 if successful
    public static final int getASQJob(MergeData md, PASQJob ret)
    {
        ASQMergeJob j = null;
        ASQRegularSchedule s = null;

        SourceViewPanel svp = md.theSourcePanel.theSourceViewPanel;
        boolean isNAS;

        // A tape takes its NAS flag from its parent device group; otherwise the current object
        // itself must be a device group, and with nothing selected the job is built as regular.
        if (svp.theCurrentObj instanceof BrowserDeviceTapeObject)
            isNAS = ((BrowserDeviceGroupObject) svp.theCurrentObj.getParent()).isNAS();
        else
            isNAS = svp.theCurrentObj != null && ((BrowserDeviceGroupObject) svp.theCurrentObj).isNAS();
        if (isNAS) // NAS
        {
            j = new ASQNDMPMergeJob();
            s = new ASQCustomSchedule();
            j.setSchedule(s);
        }
        else // regular
        {
            j = new ASQMergeJob();
            s = new ASQRegularSchedule();
            j.setSchedule(s);
            md.theConstructedJob = j;
        }

        // validate domain username
        if (!validateDomainUser(CheyUtil.to8859Enc(md.theDomainUsername), CheyUtil.to8859Enc(md.theDomainPassword), md.theCurrentHost, md))
            return -98;

        j.setOwner(CheyUtil.to8859Enc(md.theDomainUsername));
        j.setPassword(CheyUtil.to8859Enc(md.theDomainPassword));
        j.setHost(md.theCurrentHost);

        // Gather Submit information
        SubmitData sd = md.theSubmitData;

        // Set schedule
        s.runJobNow(sd.isRunNowJob);
        // Zeroing the seconds changes the shared SubmitData time in place, so the execution time
        // always falls on a whole minute.
        sd.theExecutionTime.setSeconds(0);
        s.setExecTime(sd.theExecutionTime.get102Date());
        // Submit time is the local clock shifted by the measured server offset in milliseconds, so
        // it is expressed in the server's time.
        s.setSubmitTime(new Date(System.currentTimeMillis()+md.theServerTimeMiniSecDiff));
        j.setComments(sd.theJobDescription);
        j.setJobStatus(sd.isJobOnHold ? 1 : 0);

        // Gather Source information
        int errorCode = md.theSourcePanel.constructSourceNode(j);
        // A source error stops the build before any media, option or log settings are applied.
        if (errorCode!=0)
            return errorCode;

        // Gather MediaRule information
        MediaRuleData mr = md.theMediaRuleData;
        // A disabled timeout is written as 0, which HeaderPanel.loadScript reads back as disabled.
        if (mr.isTimeoutForFirstMedia)
            j.setNewTapeTimeout(Integer.parseInt(mr.theFirstMediaTimeout));
        else
            j.setNewTapeTimeout(0);
        if (mr.isTimeoutForAdditionalMedia)
            j.setSpanTapeTimeout(Integer.parseInt(mr.theAdditionalMediaTimeout));
        else
            j.setSpanTapeTimeout(0);

        // Gather Database information
        DatabaseData db = md.theDatabaseData;
        j.setDetailedMerge(db.isRecordDetail);
        // Option bit 1 is the inverse of detailed recording: it is on only when detail is off, and
        // loadScript negates it back.
        if (db.isRecordDetail)
            j.optionOff(1);
        else
            j.optionOn(1);

        // Gather PrePost information
        PrePostData pp = md.thePrePostData;
        j.setBeforeJob(pp.thePreExecCmdStr);
        j.setAfterJob(pp.thePostExecCmdStr);
        j.setBeforeJobWait(Integer.parseInt(pp.theBeforeWaitStr));
        // The exit-code option and its three skip bits are set only when exit-code handling is
        // enabled; otherwise the skip bits keep whatever the new job starts with.
        if (pp.isOnExitCode)
        {
            j.optionOn(32768);
            j.setCondition(pp.theCondition);
            j.setPrePostExitCodes(pp.theExitCodeStr);
            if (pp.isSkipDelay)
                j.optionOn(4096);
            else
                j.optionOff(4096);
            if (pp.isSkipJob)
                j.optionOn(8192);
            else
                j.optionOff(8192);
            if (pp.isSkipPostExec)
                j.optionOn(16384);
            else
                j.optionOff(16384);
        }
        j.setMachineName(md.theCurrentHost);
        j.setMachineUser(pp.theCommandUsername);
        j.setMachinePassword(pp.theCommandPassword);

        // Gather Log information
        LogData ld = md.theLogData;
        // Both kinds of path separator become dashes, e.g. a\b/c.log becomes a-b-c.log, and the
        // cleaned name is also written back into LogData.
        if (ld.theLogFilename.indexOf("/") !=-1|| ld.theLogFilename.indexOf("\\") !=-1)
        {
            ld.theLogFilename=ld.theLogFilename.replace('/','-');
            ld.theLogFilename=ld.theLogFilename.replace('\\' ,'-');
        }
        j.setReportFile(CheyUtil.to8859Enc(ld.theLogFilename));
        if (ld.isLogAllActivities)
            j.optionOn(16);
        else
            j.optionOff(16);
        if (ld.isEnableTNGAlert)
            j.setTNGOn();
        else
            j.setTNGOff();
        if (ld.isEnableSNMPAlert)
            j.setSNMPOn();
        else
            j.setSNMPOff();
        if (ld.isPrinterOutput)
        {
            ASQPrintQueue pq = new ASQPrintQueue();
            pq.setQueueName(CheyUtil.to8859Enc(ld.thePrinterName));
            j.setPrintQueue(pq);
        }
        if (ld.isEmailOutput)
        {
            ASQInternetEMail em = new ASQInternetEMail();

            // The address is split at '@', so for a@b the user is a and the host is b. An address
            // without '@' makes the second nextToken throw NoSuchElementException, and for a@b@c
            // the trailing c is dropped.
            StringTokenizer tok = new StringTokenizer(ld.theEmailAddress, "@");
            String  userToken = tok.nextToken();
            em.setHostName(CheyUtil.to8859Enc(tok.nextToken()));
            em.setUserName(CheyUtil.to8859Enc(userToken));
            j.setEMailInfo(em);
        }
        ret.job = j;
        return 0;
    }

    /**
     * Builds an IAuthUser over the shared authentication session and validates the credentials,
     * passing the same username and password for both pairs of constructor arguments.
     */
    private static boolean validateDomainUser(String username, String password, String hostname,
            ManagerData md)
    {
        SessionComm sess = md.theSharedApplet.getAuthSessComm();

        // Without an authentication session, the user is accepted unchecked.
        if (sess == null)
            return true;

        IAuthUser aut = new IAuthUser(sess);
        try {
            aut.constructor(username, new SString(password), username, new SString(password));
            Integer ret;
            ret = aut.Validate();

            aut.destructor();
            // Only a Validate result of 0 counts as valid; any exception is swallowed and falls
            // through to acceptance below.
            if (ret.intValue() == 0)
                return true;
            else
                return false;
        }
        catch (Exception x)
        {
        }
        return true;    // validation could not be performed
    }
}
