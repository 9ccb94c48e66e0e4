/*
 * Turns the values gathered in a GenericData into an ASQGenericJob with a custom schedule and
 * hands the finished job back through the PASQJob holder. getASQJob first checks the owner's
 * domain credentials through validateDomainUser. It then fills in the submit options, the job
 * panel's own settings, the pre/post commands, the repeat interval and excluded days, the alert
 * and output settings, and a single source node, in that order. It returns 0 on success. Otherwise
 * it returns a negative or panel-supplied code at the first failing check, and pASQJob is left
 * unset.
 */
package cai.arcserve.generic;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.SubmitData;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Date;
import java.util.StringTokenizer;

public class ConstructScript
{
	/**
	 * The job reference is stored in genericData.theConstructedJob before any check, so an early
	 * return still leaves that partly filled job reachable there.
	 */
	public static final int getASQJob(GenericData genericData, PASQJob pASQJob)
	{
		ASQGenericJob job = new ASQGenericJob();
		ASQCustomSchedule schedule = new ASQCustomSchedule();
		job.setSchedule(schedule);
		genericData.theConstructedJob = job;	//keep a reference for future use!
		
		String domainUsername = CheyUtil.to8859Enc(genericData.theDomainUsername);
		String domainPassword = CheyUtil.to8859Enc(genericData.theDomainPassword);
		//validate user & password
		if (validateDomainUser(domainUsername, domainPassword, genericData.theCurrentHost, genericData) == false)
			return -98;
		job.setOwner(domainUsername);
		job.setPassword(domainPassword);
		job.setHost(genericData.theCurrentHost);
		
		SubmitData sData = genericData.theSubmitData;
		schedule.runJobNow(sData.isRunNowJob);
		
		//remove seconds from the execution time
		sData.theExecutionTime.setSeconds(0);
		
		schedule.setExecTime(sData.theExecutionTime.get102Date());
		// The local clock is shifted by the known server offset; for example, with the server 5000
		// ms ahead, the submit time is local now plus 5 seconds.
		schedule.setSubmitTime(new Date(System.currentTimeMillis() + genericData.theServerTimeMiniSecDiff));
		job.setComments(sData.theJobDescription);
		// A held job gets status 1, any other job status 0.
		job.setJobStatus(sData.isJobOnHold ? 1 : 0 );
		
		// A nonzero code from the panel is passed up unchanged, and the remaining settings are
		// skipped.
		int error = genericData.theJobPanel.construct(job);
		if (error != 0)
			return error;
		
		PrePostData ppData = genericData.thePrePostData;
		job.setBeforeJob(ppData.thePreExecCmdStr);
		job.setAfterJob(ppData.thePostExecCmdStr);
		// theBeforeWaitStr must hold an integer; an empty or non-numeric string makes parseInt
		// throw NumberFormatException.
		job.setBeforeJobWait(Integer.parseInt(ppData.theBeforeWaitStr));
		job.setMachineName(genericData.theCurrentHost);
		job.setMachineUser(ppData.theCommandUsername);
		job.setMachinePassword(ppData.theCommandPassword);
	    
		CustomRepeatingIntervalData data = genericData.theCustomRepeatingIntervalData;
		// Blank or null interval fields count as 0, so month "", day "1", hour "12", minute null
		// gives setRepeat(0, 1, 12, 0).
		int month=0, day=0, hour=0, minute=0;
		if (data.theMonth != null && !data.theMonth.equals(""))
			month = Integer.parseInt(data.theMonth);
		if (data.theDay != null && !data.theDay.equals(""))
			day = Integer.parseInt(data.theDay);
		if (data.theHour != null && !data.theHour.equals(""))
			hour = Integer.parseInt(data.theHour);
		if (data.theMinute != null && !data.theMinute.equals(""))
			minute = Integer.parseInt(data.theMinute);
		schedule.setRepeat(month,day,hour,minute);
	    
		// A schedule that excludes all seven days is refused with -82, before any skip call is
		// made.
		if (data.isExcludeSunday && data.isExcludeMonday && data.isExcludeTuesday && data.isExcludeWednesday && data.isExcludeThursday && data.isExcludeFriday && data.isExcludeSaturday)
			return -82;

		// Each day is set explicitly to skip or not skip, so the result never depends on what the
		// schedule held before.
		if (data.isExcludeSunday)
			schedule.skip(ASQCustomSchedule.Sunday);
		else
			schedule.dontSkip(ASQCustomSchedule.Sunday);
		if (data.isExcludeMonday)
			schedule.skip(ASQCustomSchedule.Monday);
		else
			schedule.dontSkip(ASQCustomSchedule.Monday);
		if (data.isExcludeTuesday)
			schedule.skip(ASQCustomSchedule.Tuesday);
		else
			schedule.dontSkip(ASQCustomSchedule.Tuesday);
		if (data.isExcludeWednesday)
			schedule.skip(ASQCustomSchedule.Wednesday);
		else
			schedule.dontSkip(ASQCustomSchedule.Wednesday);
		if (data.isExcludeThursday)
			schedule.skip(ASQCustomSchedule.Thursday);
		else
			schedule.dontSkip(ASQCustomSchedule.Thursday);
		if (data.isExcludeFriday)
			schedule.skip(ASQCustomSchedule.Friday);
		else
			schedule.dontSkip(ASQCustomSchedule.Friday);
		if (data.isExcludeSaturday)
			schedule.skip(ASQCustomSchedule.Saturday);
		else
			schedule.dontSkip(ASQCustomSchedule.Saturday);
	    
		// The three skip sub-options are changed only while the exit-code condition is on.
		if (ppData.isOnExitCode) {
			job.optionOn(32768);
			job.setCondition(ppData.theCondition);
			job.setPrePostExitCodes(ppData.theExitCodeStr);
			if (ppData.isSkipDelay)
				job.optionOn( 4096 );
			else
				job.optionOff( 4096 );
				
			if (ppData.isSkipJob)
				job.optionOn( 8192 );
			else
				job.optionOff( 8192 );
				
			if (ppData.isSkipPostExec)
				job.optionOn( 16384 );
			else job.optionOff( 16384 );
		}
		else {
			//reset the exit-code condition option as default
			job.optionOff(32768);
		}
		
		LogData logData = genericData.theLogData;
		if (logData.isEnableTNGAlert)
			job.setTNGOn();
		else
			job.setTNGOff();
		if (logData.isEnableSNMPAlert)
			job.setSNMPOn();
		else
			job.setSNMPOff();
		
		if (logData.isPrinterOutput) {
			ASQPrintQueue queue = new ASQPrintQueue();
			queue.setQueueName(logData.thePrinterName);
			job.setPrintQueue(queue);
		}
		
		if (logData.isEmailOutput) {
			ASQInternetEMail email = new ASQInternetEMail();
			// The address is split at '@', so "a@b" gives user "a" and host "b"; it must contain
			// '@' for the second nextToken to succeed.
			StringTokenizer st = new StringTokenizer(logData.theEmailAddress, "@");
			String user = st.nextToken();
			String host = st.nextToken();
			email.setHostName(host);
			email.setUserName(user);
			job.setEMailInfo(email);
		}
		// Set up the program panel
    
		ASQTapeNode source = new ASQTapeNode(genericData.theCurrentHost, true);
		source.setNodeType(3);
		source.setNodeOS(6);
		job.setSource(source);
		ASQTape tape = new ASQTape();
		source.addTape(tape);
		//construct after node
		if (genericData.theJobPanel.programTF.getText().trim().length() > 256)
			return -81;
		source.setAfterNode(CheyUtil.to8859Enc(genericData.theJobPanel.programTF.getText().trim()));
		// A blank user name returns -85, although the untrimmed field text is what gets stored.
		if (genericData.theJobPanel.userTF.getText().trim().length() == 0)
			return -85;
		source.setUserName(genericData.theJobPanel.userTF.getText());
		source.setPassword(genericData.theJobPanel.passwordTF.getText());		
		
		// The job is handed to the caller only after every check has passed.
		pASQJob.job = job;
		return 0;
	}
	
	private static boolean validateDomainUser(String username, String password, String hostname, ManagerData data)
	{
		SessionComm sess = data.theSharedApplet.getAuthSessComm();
		if (sess == null) {
			//can't connect to Auth Server at this time, assume it is OK
			return true;
		}
		
		IAuthUser authu = new IAuthUser(sess);
		try {
			authu.constructor(username, new SString(password), username, new SString(password));
			Integer resultInt = authu.Validate();
			authu.destructor();
			// Returns false only when Validate completes and yields a nonzero result.
			if (resultInt.intValue() == 0)
				return true;
			else
				return false;
		}
		catch (Exception e) {
			return true;
		}
	}
}
