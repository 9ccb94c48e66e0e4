/*
 * Turns the scan panel's current selections into a scan job and hands it back in pasqjob.job.
 * getASQJob picks an NDMP job or a regular scan job based on whether the selected device group is
 * NAS, and checks the domain user with validateDomainUser. It then copies the schedule, source,
 * media, pre/post command and log settings from ScanData onto the job. Any early return leaves
 * pasqjob.job untouched.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQNDMPScanJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.SubmitData;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Date;
import java.util.StringTokenizer;

/**
 * Builds the scan job to be submitted
 *
 * @see #ScanPanel
 * @see #NodeObject
 */
public class ConstructScript
{
	/**
	 * Get a Java object of a scan job that is ready to be submitted.
	 *
	 * @param     scanData  The global Data object
	 * @param     pasqJob   The PASQ Java job object to be constructed from
	 * @return    0 on success, -98 if the domain user is not valid,
	 *            or the error returned while constructing the source node.
	 */
	public static final 
	int getASQJob(ScanData scanData, PASQJob pasqjob) 
	{
		int status = 0;
		ASQScanJob j = null;
		ASQRegularSchedule aSchedule = null;
		SourceViewPanel svp = scanData.theSourcePanel.theSourceViewPanel;
		boolean isNAS = false;

		// For a selected tape, the NAS flag comes from its parent group. Otherwise the selected
		// object is treated as a device group, and no selection counts as not NAS.
		if(svp.theCurrentObj instanceof BrowserDeviceTapeObject)
        	{
            		isNAS = 
                	((BrowserDeviceGroupObject)svp.theCurrentObj.getParent()).isNAS();
        	} 
		else 
        	{
            		isNAS = svp.theCurrentObj != null && ((BrowserDeviceGroupObject)svp.theCurrentObj).isNAS();
        	}

		// Only the regular scan job is stored in scanData.theConstructedJob. The NDMP job gets a
		// custom schedule and reaches the caller only through pasqjob.
		if(isNAS) 
		{
			j = new ASQNDMPScanJob();
			// Instantiate schedule class and set
			aSchedule = new ASQCustomSchedule();
			j.setSchedule(aSchedule);
		}
		else 
		{
			j = new ASQScanJob();
			// Instantiate schedule class and set
			aSchedule = new ASQRegularSchedule();
			j.setSchedule(aSchedule);
			// Pass scan job to pasqJob
			scanData.theConstructedJob = j;
		}

		// Validation runs after the job object exists, so a -98 return discards that job. For a
		// regular job, theConstructedJob has already been replaced by then.
		if(!validateDomainUser(
			CheyUtil.to8859Enc(scanData.theDomainUsername),
			CheyUtil.to8859Enc(scanData.theDomainPassword),
			scanData.theCurrentHost, scanData)) 
		{

			return -98;
		}
		
		j.setOwner(CheyUtil.to8859Enc(scanData.theDomainUsername));
		j.setPassword(CheyUtil.to8859Enc(scanData.theDomainPassword));
		j.setHost(scanData.theCurrentHost);

		SubmitData submitData = scanData.theSubmitData;

		aSchedule.runJobNow(submitData.isRunNowJob);
		// Zero the seconds of the execution time
		submitData.theExecutionTime.setSeconds(0);
		aSchedule.setExecTime(submitData.theExecutionTime.get102Date());
		
		// The submit time is the local clock shifted by theServerTimeMiniSecDiff. With a
		// difference of -5000, the job is stamped five seconds earlier than local time.
		aSchedule.setSubmitTime(new Date(System.currentTimeMillis() + scanData.theServerTimeMiniSecDiff));
		
		// Job description
	    	j.setComments(submitData.theJobDescription);

		// Job On Hold
	    	j.setJobStatus(submitData.isJobOnHold ? 1: 0);

		// A nonzero status from building the source node is returned unchanged, before any media,
		// command or log setting is applied.
		status = scanData.theSourcePanel.constructSourceNode(j);
		if (status != 0)
			return status;

		// The timeouts and the wait time are parsed with Integer.parseInt, so these strings must
		// hold plain integers; a value such as "5 " throws NumberFormatException out of this
		// method.
		PrePostData prepost = scanData.thePrePostData;
		MediaRuleData mediaRule = scanData.theMediaRuleData;
		LogData log = scanData.theLogData;

		// Set media parameters
		// On the timeout
		if (mediaRule.isTimeoutForFirstMedia)
			j.setNewTapeTimeout(Integer.parseInt(
				mediaRule.theFirstMediaTimeout));
		else
			j.setNewTapeTimeout(0);
		// On the additional tape timeout
		if (mediaRule.isTimeoutForAdditionalMedia)
			j.setSpanTapeTimeout(Integer.parseInt(
				mediaRule.theAdditionalMediaTimeout));
		else
			j.setSpanTapeTimeout(0);
		// On the pre backup
		j.setBeforeJob(prepost.thePreExecCmdStr);
		// On the post backup
		j.setAfterJob(prepost.thePostExecCmdStr);
		// On the time delay
		j.setBeforeJobWait(Integer.parseInt(prepost.theBeforeWaitStr));
		// On the user name and password
		j.setMachineName(scanData.theCurrentHost);
		j.setMachineUser(prepost.theCommandUsername);
		j.setMachinePassword(prepost.theCommandPassword);
		// On the exit code and its related options
		if (prepost.isOnExitCode)
		{
			// The three skip choices are written only when the exit-code check is on. Otherwise
			// only bit 32768 is cleared, and the skip bits keep whatever the job already had.
			j.optionOn(32768);
			j.setCondition(prepost.theCondition);
			j.setPrePostExitCodes(prepost.theExitCodeStr);

	    		// Skip the delay
	    		if (prepost.isSkipDelay)
				j.optionOn(4096);
	    		else
				j.optionOff(4096);

            		// Skip the job
            		if (prepost.isSkipJob)
                		j.optionOn(8192);
            		else
                		j.optionOff(8192);

            		// Skip the post command
            		if (prepost.isSkipPostExec)
                		j.optionOn(16384);
            		else
                		j.optionOff(16384);
		}
		else
		{
			j.optionOff(32768);
		}
		/* Make sure the log file paramaters don't have any '/'s */
		if(log.theLogFilename.indexOf("/") != -1 ||
			 log.theLogFilename.indexOf("\\") != -1)
		{
			// Slashes of either kind become dashes, so "logs/scan" is sent as "logs-scan".
			log.theLogFilename = log.theLogFilename.replace('/','-');
			log.theLogFilename = log.theLogFilename.replace('\\', '-');
		}
		// On the log file name
		j.setReportFile(CheyUtil.to8859Enc(log.theLogFilename));

		// On the log detail level
		if (log.isLogAllActivities)
			j.optionOn(16);
		else
			j.optionOff(16);
		// On the TNG alert
	    	if (log.isEnableTNGAlert)
			j.setTNGOn();
		else
			j.setTNGOff();
		// On the SNMP trap
	    	if (log.isEnableSNMPAlert)
			j.setSNMPOn();
		else
			j.setSNMPOff();
		// On the print queue
	    	if (log.isPrinterOutput)
		{
			ASQPrintQueue q = new ASQPrintQueue();
			q.setQueueName(CheyUtil.to8859Enc(log.thePrinterName));
			j.setPrintQueue(q);
		}
		// On the emailing
		if (log.isEmailOutput)
		{
			// The address is split at '@', so "user@host" gives user "user" and host "host". Empty
			// tokens are skipped, and anything after a second '@' is dropped.
			ASQInternetEMail e = new ASQInternetEMail();
			StringTokenizer st = 
				new StringTokenizer(log.theEmailAddress, "@");
			String user = st.nextToken();
			String host = st.nextToken();
			e.setHostName(CheyUtil.to8859Enc(host));
			e.setUserName(CheyUtil.to8859Enc(user));
			j.setEMailInfo(e);
		}
		// The job reaches the caller only here, after every setting has been applied.
		pasqjob.job = j;
		return 0;
	}

	/**
	 * Validates the domain user through the authentication session.
	 * Returns true when no authentication session is available or
	 * the validation itself fails with an exception.
	 */
	private
	static boolean validateDomainUser(String user, String pw, String host, 
		ManagerData scanData)
	{
		boolean valid = true; 
		int status = 0;

		// The session comes from scanData.theSharedApplet; ScanData is passed in through its
		// ManagerData type.
		SessionComm sc = scanData.theSharedApplet.getAuthSessComm();
		if (sc == null)
		{
			return valid;
		}
		
		IAuthUser authUser = new IAuthUser(sc);
       try {
            // The same user and password are passed as both pairs. A Validate result of 0 accepts
            // the user and any other value rejects it; if Validate throws, destructor is skipped.
            authUser.constructor(user, new SString(pw),
                                user, new SString(pw));
        
            Integer iObj = authUser.Validate();
            status = iObj.intValue();
            authUser.destructor();
            if (status != 0) {
                valid = false;
            }
        } catch (Exception e) {
        }
        return valid;
	}
}
