/*
 * Collects schedule input and submits a scan job to the queue. Pressing OK checks the description
 * and sets a shared isBusy guard. It then hides the dialog and runs run on a new thread. run
 * builds the job with ConstructScript and turns it into a script buffer. If needed it first
 * restores the queue connection, then adds or modifies the job and reports failures through
 * ScanData's error dialog. Each return in run, and its normal end, resets isBusy so another submit
 * can start.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ScanSubmitDialog extends SubmitDialog implements ActionListener {

	ScanData      theScanData;

	YesNoDialog   theYesNoDialog = null;

	MsgBox        theMsgBox      = null;

	public ScanSubmitDialog(Frame frame, String title, boolean modal,
			ScanData scandata) {
		super(frame, title, modal, scandata);
		init(scandata);
	}

	private void init(ScanData scandata) {
		Debug.out(999, "ScanSubmitDialog::init() called");
		theScanData = scandata;
		// loadScript is called only when ScanData already holds a job, so that job's values can
		// populate the fields.
		if (theScanData.theJob != null)
			loadScript(theScanData.theJob);
		Debug.out(999, "ScanSubmitDialog::init() finished");
	}

	public void actionPerformed(ActionEvent actionevent) {
		// Button 1 starts a submit; every other button is handled by SubmitDialog.
		if (getButtonNo(actionevent) == 1) {
			if (!validateJobDescription())
				return;
			synchronized (isBusy) {
				// A second OK while a submit is still running is ignored.
				if (isBusy.booleanValue())
					return;
				isBusy = Boolean.valueOf(true);
			}
			// The dialog is hidden before the worker thread starts, and run calls super.setVisible
			// to reopen it only on the cancel path.
			setVisible(false);
			new Thread(this).start();
		} else {
			super.actionPerformed(actionevent);
		}
	}

	public void setVisible(boolean flag) {
		// When the dialog opens, the date, time and hold fields follow the Run Now box: if it is
		// checked, all three are disabled.
		if (flag) {
			theRunNowCB.setEnabled(true);
			if (theRunNowCB.getState()) {
				theDateDS.setEnabled(false);
				theTimeTS.setEnabled(false);
				theJobStatusCB.setEnabled(false);
			} else {
				theDateDS.setEnabled(true);
				theTimeTS.setEnabled(true);
				theJobStatusCB.setEnabled(true);
			}
		}
		super.setVisible(flag);
	}

	public final void run() {
		int status = 0;

		Debug.out(888, "ScanSubmitDialog::action() -> OK for Submit");
		Debug.out(888, "ScanSubmitDialog::action() -> Date = "
				+ theDateDS.getText() + ", Time = " + theTimeTS.getText()
				+ ", Hold is " + theJobStatusCB.getState()
				+ ", Description = " + theJobDescriptionTF.getText());
		PASQJob pasqjob = new PASQJob();
		// A non-zero status from ConstructScript is shown through the error dialog, and the submit
		// ends there.
		if ((status = ConstructScript.getASQJob(theScanData, pasqjob)) != 0) {
			theScanData.theErrorDialog.setVisible(status);
			synchronized (isBusy) {
				isBusy = Boolean.valueOf(false);
			}
			return;
		}
		ASQScanJob asqscanjob = (ASQScanJob) pasqjob.job;
		ASQScript asqscript = new ASQScript(asqscanjob);
		String jobBuffer = asqscript.getJobBuffer();
		Debug.out(888, "ScanSubmitDialog::action() -> JobScript = \n" + jobBuffer);
		int result = 0;
		// Recovery runs only when the queue is up now but was down before: with auto-start it
		// reconnects at once; otherwise it asks the user.
		if (theScanData.isQSUp && theScanData.wasQSDown)
			if (theScanData.isAutoStartDaemons)
				theScanData.connectToASQD();
			else {
				// The question dialog is created once and reused by later submits.
				if (theYesNoDialog == null) {
					theScanData.theScanPanel
							.setTempStatus(StrConst.Loading_classes);
					theYesNoDialog = new YesNoDialog(
							theScanData.theTopFrame,
							StringSet.getString("Scan.Manager"),
							false,
							StringSet
									.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"),
							theScanData);
				}
				theYesNoDialog.pack();
				CheyUtil.centerWindow(theYesNoDialog,
						theScanData.theTopFrame);
				theYesNoDialog.setVisible(true);
				theScanData.theScanPanel.displayStatus();
				// waitHere blocks this worker thread until the user answers. Code 1 reconnects,
				// code 2 goes on without reconnecting, and code 3 reopens this dialog and stops.
				theYesNoDialog.waitHere();
				Debug.out(888, "YesNoDialog::run() -> Return Code = "
						+ theYesNoDialog.theReturnCode);
				if (theYesNoDialog.theReturnCode == 1)
					theScanData.connectToASQD();
				else if (theYesNoDialog.theReturnCode == 2) {
				} else {
					if (theYesNoDialog.theReturnCode == 3) {
						super.setVisible(true);
						synchronized (isBusy) {
							isBusy = Boolean.valueOf(false);
						}
						return;
					}
				}
			}
		// If the queue is still down after any recovery attempt, a message box ends the submit.
		if (!theScanData.isQSUp) {
			theMsgBox = new MsgBox(this, StringSet.getString("Scan.Manager"),
					0, StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
			theMsgBox.setVisible(true);
			synchronized (isBusy) {
				isBusy = Boolean.valueOf(false);
			}
			return;
		}
		Debug.out(888, "ScanSubmitDialog::run() -> theQueue = "
				+ theScanData.theQueue);
		try {
			// A modify sends the buffer under the existing job ID; otherwise the buffer is added
			// as a new job.
			if (theScanData.isModifyJob)
				result = theScanData.theQueue.modifyJobFromBuffer(new Integer(
						theScanData.theJobID), new ByteString(jobBuffer));
			else
				result = theScanData.theQueue.addJobFromBuffer(new ByteString(jobBuffer));
		} catch (Exception exception) {
			// Any exception from the queue call is turned into result -300, so it goes through the
			// same error dialog path.
			result = -300;
		}
		if (result != 0)
			theScanData.theErrorDialog.setVisible(0, result);
		else if (!theScanData.isModifyJob) {
			theMsgBox = new MsgBox(
					theScanData.theTopFrame,
					StringSet.getString("Scan.Manager"),
					1,
					StringSet.getString("Job.has.been.submitted.successfully."));
			theMsgBox.setVisible(true);
		}
		// After a modify, the manager is closed whether or not the queue call succeeded.
		if (theScanData.isModifyJob)
			theScanData.theTopFrame.destroyManager();
		synchronized (isBusy) {
			isBusy = Boolean.valueOf(false);
		}
	}

	public void destroy() {
		theScanData = null;
		if (theYesNoDialog != null) {
			theYesNoDialog.destroy();
			theYesNoDialog.dispose();
			theYesNoDialog = null;
		}
		if (theMsgBox != null) {
			theMsgBox.destroy();
			theMsgBox = null;
		}
		removeAll();
		super.destroy();
		dispose();
	}
}
