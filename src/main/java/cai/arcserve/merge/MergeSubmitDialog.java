/*
 * Provides the merge job submit dialog. Clicking Submit validates the description, hides the
 * dialog and starts a background thread. That thread builds the job script with ConstructScript,
 * checks that the queue scheduler is reachable, and then adds a new job or modifies the existing
 * one. isBusy, inherited from SubmitDialog, is set when a submit starts and cleared on each return
 * path of run, so repeated clicks do not start parallel submits. For a modify job, the manager
 * frame is destroyed after the attempt.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MergeSubmitDialog extends SubmitDialog implements ActionListener, MsgBoxReturnListener {
	MergeData theMergeData;

	YesNoDialog theYesNoDialog = null;

	MsgBox theMsgBox;

	Thread theMergeThread;

	/**
	 * Construct SubmitDialog
	 */
	public MergeSubmitDialog(Frame theFrame, String theTitle, boolean modalState, MergeData theMergeData) {
		super(theFrame, theTitle, modalState, theMergeData);
		init(theMergeData);
	}

	/**
	 * Load the existing job, if any, into the dialog
	 */
	private void init(MergeData theMergeData) {
		Debug.out(999, "MergeSubmitDialog::init() called");
		this.theMergeData = theMergeData;

		// When MergeData already holds a job, the inherited loadScript uses it to fill in the
		// dialog.
		if (theMergeData.theJob != null) {
			loadScript(theMergeData.theJob);
		}

		Debug.out(999, "MergeSubmitDialog::init() finished");
	}

	public void actionPerformed(ActionEvent event) {
		// button 1 is Submit
		if (getButtonNo(event) == 1) {
			if (!validateJobDescription()) {
				return;
			}

			// Check and set happen under the lock: a second Submit while isBusy is true returns
			// without starting another thread.
			synchronized (isBusy) {
				if (isBusy.booleanValue()) {
					return;
				}
				isBusy = Boolean.TRUE;
			}
			setVisible(false);

			theMergeThread = new Thread(this);
			theMergeThread.start();
			return;
		}

		super.actionPerformed(event);
	}

	public void setVisible(boolean yes) {
		// Each time the dialog is shown, the date, time and hold controls are enabled only when
		// Run Now is unchecked.
		if (yes) {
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

		super.setVisible(yes);
	}

	public final void run() {
		// Only the thread started from actionPerformed goes on; a call to run from any other
		// thread returns at once.
		if (theMergeThread != Thread.currentThread()) {
			return;
		}

		Debug.out(888, "MergeSubmitDialog::run() -> OK for Submit");
		Debug.out(888, "MergeSubmitDialog::run() -> Date = " + theDateDS.getText() + ", Time = " + theTimeTS.getText() + ", Hold is " + theJobStatusCB.getState() + ", Description = "+ theJobDescriptionTF.getText()); 

		PASQJob theJob = new PASQJob();
		int qResultCode = ConstructScript.getASQJob(theMergeData, theJob);
		// A nonzero code from building the script is shown in the error dialog, and the submit
		// ends without contacting the queue.
		if (qResultCode != 0) {
			theMergeData.theErrorDialog.setVisible((String) null, qResultCode);
			synchronized (isBusy) {
				isBusy = Boolean.FALSE;
			}
			return;
		}

		// Get JobBuffer
		ASQMergeJob theMergeJob = (ASQMergeJob) theJob.job;
		ASQScript theASQScript = new ASQScript(theMergeJob); 
		String loadBuffer = theASQScript.getJobBuffer();
		Debug.out(888, "MergeSubmitDialog::run() -> JobScript = \n" + loadBuffer);

		// Submit
		int resultCode = 0;
		// Reconnection is tried only when the scheduler is reported up now after having been down;
		// with auto-start set, it reconnects without asking.
		if (theMergeData.isQSUp && theMergeData.wasQSDown) {
			if (theMergeData.isAutoStartDaemons) {
				theMergeData.connectToASQD();
			} else {
				// The Yes/No dialog is created once and reused on later submits.
				if (theYesNoDialog == null) {
					theMergeData.theMergePanel.setTempStatus(StrConst.Loading_classes);
					/**
					 * "Queue Scheduler has been down. Do you want to recover
					 * the conenction?"
					 */
					theYesNoDialog = new YesNoDialog(theMergeData.theTopFrame, StringSet.getString("Merge.Manager"), false,
						StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"), theMergeData);
				}
				theYesNoDialog.pack();
				CheyUtil.centerWindow(theYesNoDialog, theMergeData.theTopFrame);

				theYesNoDialog.setVisible(true);
				theMergeData.theMergePanel.displayStatus();
				// waitHere blocks this worker thread until the user answers. Codes 1, 2 and 3 mean
				// Yes, No and Cancel, and any other code goes on as No does.
				theYesNoDialog.waitHere();

				Debug.out(888, "YesNoDialog::run() -> Return Code = " + theYesNoDialog.theReturnCode);

				if (theYesNoDialog.theReturnCode == 1) { // Yes
					theMergeData.connectToASQD();
				} else if (theYesNoDialog.theReturnCode == 2) { // No
					; // go on with the remaining status checks
				} else if (theYesNoDialog.theReturnCode == 3) { // Cancel, redisplay the SubmitDialog
					// Cancel shows the dialog again through the superclass, which skips the Run
					// Now handling in the override above.
					super.setVisible(true);

					synchronized (isBusy) {
						isBusy = Boolean.FALSE;
					}

					return;
				}
			}
		}

		/**
		 * Failed to connect to Queue Scheduler.
		 */
		if (!theMergeData.isQSUp) {
			(new MsgBox(this, StringSet.getString("Merge.Manager"), 0,
				StringSet.getString("Failed.to.connect.to.Queue.Scheduler."))).setVisible(true);
			synchronized (isBusy) {
				isBusy = Boolean.FALSE;
			}
			return;
		}

		// Add or modify the job at the Queue Scheduler
		Debug.out(888, "MergeSubmitDialog::run() -> theQueue = " + theMergeData.theQueue);
		try {
			if (theMergeData.isModifyJob) {
				resultCode = theMergeData.theQueue.modifyJobFromBuffer(new Integer(theMergeData.theJobID), new ByteString(loadBuffer));
			} else {
				resultCode = theMergeData.theQueue.addJobFromBuffer(new ByteString(loadBuffer));
			}
		} catch (Exception e) {
			// Any exception from the queue call becomes -300 and is shown through the same error
			// dialog as a nonzero result.
			resultCode = -300;
		}

		if (resultCode != 0) {
			theMergeData.theErrorDialog.setVisible(0, resultCode);
		} else if (!theMergeData.isModifyJob) {
			(new MsgBox(theMergeData.theTopFrame, StringSet.getString("Merge.Manager"), 1, 
								StringSet.getString("Job.has.been.submitted.successfully."))).setVisible(true);
		}

		// A modify job closes the manager even when the modify call failed; a successful new
		// submission instead shows a confirmation box and leaves the manager open.
		if (theMergeData.isModifyJob)
			theMergeData.theTopFrame.destroyManager();

		synchronized (isBusy) {
			isBusy = Boolean.FALSE;
		}
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() +" destory(): Called");
		theMergeData = null;
		if (theYesNoDialog != null) {
			theYesNoDialog.destroy();
			theYesNoDialog = null;
		}
		if (theMsgBox != null) {
			theMsgBox.destroy();
			theMsgBox = null;
		}
		theMergeThread = null;
				
		removeAll();
		
		super.destroy();

		dispose();
	}
}
