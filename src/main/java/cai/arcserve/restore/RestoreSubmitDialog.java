/*
 * Restore-specific submit dialog. On confirm it validates the description, sets isBusy, hides
 * itself and runs the submission on a new thread. run() copies the submit data into the
 * constructed job's schedule and builds the job script buffer. It then checks that the queue
 * scheduler is reachable, offering to reconnect if it had been down, and adds the job to the
 * queue. Failure is reported through the error dialog and success through a message box, and each
 * normal exit from run() re-enables the top frame and clears isBusy.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

public class RestoreSubmitDialog extends SubmitDialog implements ActionListener, MsgBoxReturnListener {
    RestoreData theRestoreData;
    DestinationData theDestinationData;
    YesNoDialog theYesNoDialog = null;
    MsgBox theMsgBox;

    //
    // Public Methods
    //
    public RestoreSubmitDialog(Frame aFrame, String aTitle, boolean isModal, RestoreData aData) {
        super(aFrame, aTitle, isModal, aData);
        init(aData);
    }

    // init()
    private void init(RestoreData aRestoreData) {
        Debug.out(999, "RestoreSubmitDialog::init() called");

        theRestoreData = aRestoreData;

        // A job already loaded in the shared data pre-fills the dialog through loadScript.
        if(theRestoreData.theJob != null) {
            loadScript(theRestoreData.theJob);
        }

        Debug.out(999, "RestoreSubmitDialog::init() finished");
    } // init()

    //
    // Implements java.awt.event.ActionListener
    //
    public void actionPerformed(ActionEvent anEvent) {
        // Button 1 starts the submission, button 3 discards the constructed job before the default
        // handling, and any other button gets only the default handling.
        if (getButtonNo(anEvent) == 1) {
	    if (!validateJobDescription()) {
                return;
            }

            // Prevent the submission from being started while one is running
            synchronized (isBusy) {
                if (isBusy.booleanValue()) {
                    return;
                }
                else {
                    isBusy = Boolean.TRUE;
                }
            }

            // Hide the dialog, then start the main part
            setVisible(false);
            (new Thread(this)).start();
        }
        else if (getButtonNo(anEvent) == 3) {
            theRestoreData.theConstructedJob = null;
            super.actionPerformed(anEvent);
        }
        else {
            super.actionPerformed(anEvent);
        }
    } // actionPerformed()

    /**
     * Each time the dialog is shown, the run-now box is read again: while it is ticked, the date,
     * time and job status controls are disabled, otherwise they are enabled.
     */
    public final void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        if(isVisible) {
            if(theRunNowCB.getState()) {
                theDateDS.setEnabled(false);
                theTimeTS.setEnabled(false);
                theJobStatusCB.setEnabled(false);
            }
            else {
                theDateDS.setEnabled(true);
                theTimeTS.setEnabled(true);
                theJobStatusCB.setEnabled(true);
            }
        }
    }

    public final void run() {
        String aJobBuffer;
        ASQScript aScript;

        int aRetCode = 0;
        ASQRestoreJob aRestoreJob;
        ASQRegularSchedule aRegularSchedule;
        SubmitData aSubmitData;
        Vector aSessionDataDirtyVector = new Vector(0);

        // The top frame stays disabled for the whole submission and is re-enabled on each exit
        // below.
        theRestoreData.theTopFrame.setEnabled(false);

        Debug.out(888, "RestoreSubmitDialog::run() called");

        Debug.out(888,"RestoreSubmitDialog::run() -> Date = " +
                                        theDateDS.getText() +
                                        ", Time = " +
                                        theTimeTS.getText() +
                                        ", Hold is " +
                                        theJobStatusCB.getState() +
                                        ", Description = " +
                                        theJobDescriptionTF.getText());

        aRestoreJob = theRestoreData.theConstructedJob;
        // The cast requires the constructed job to carry a regular schedule.
        aRegularSchedule = (ASQRegularSchedule)aRestoreJob.getSchedule();

        aSubmitData = theRestoreData.theSubmitData;
        aRegularSchedule.runJobNow(aSubmitData.isRunNowJob);
        // Seconds are zeroed before the time is stored, so an execution time of 10:15:42 is
        // scheduled as 10:15:00.
        aSubmitData.theExecutionTime.setSeconds(0);
        aRegularSchedule.setExecTime(aSubmitData.theExecutionTime.get102Date());
        // The submit time is moved to server time by adding the stored difference; with a
        // difference of 5000 ms, the job is stamped 5 seconds after the local clock.
        aRegularSchedule.setSubmitTime(new Date(System.currentTimeMillis() + theRestoreData.theServerTimeMiniSecDiff));
        aRestoreJob.setComments(aSubmitData.theJobDescription);
        // A held job is given status 1, otherwise status 0.
        aRestoreJob.setJobStatus(aSubmitData.isJobOnHold ? 1 : 0);

        // The script turns the fully configured job into the text buffer that is sent to the
        // queue.
        aScript = new ASQScript(aRestoreJob);
        aJobBuffer = aScript.getJobBuffer();

        /* Submit job to Queue Scheduler */
        if (theRestoreData.isQSUp && theRestoreData.wasQSDown) {
            if (theRestoreData.isAutoStartDaemons) { // silently for silent mode
                theRestoreData.connectToASQD();
            }
            else { // try to connect interactively
                // The yes/no dialog is built once and reused on later submissions.
                if (theYesNoDialog == null) {
                    theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
                    theYesNoDialog = new YesNoDialog(theRestoreData.theTopFrame, StringSet.getString("Restore.Manager"), false, StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.connection?"), theRestoreData);
                }
                theYesNoDialog.pack();
                CheyUtil.centerWindow(theYesNoDialog, theRestoreData.theTopFrame);
                theYesNoDialog.setVisible(true);
                theRestoreData.theRestorePanel.displayStatus();
                // Blocks this worker thread until the dialog answers; the dialog is non-modal, so
                // this wait is what pauses the submission.
                theYesNoDialog.waitHere();

                Debug.out(888, "YesNoDialog::run() -> Return Code = " + theYesNoDialog.theReturnCode);

                // Code 1 reconnects and code 2 continues without reconnecting. Code 3 cancels: the
                // frame is re-enabled, this dialog is shown again and isBusy is cleared so the
                // user can retry.
                if (theYesNoDialog.theReturnCode == 1) {
                    theRestoreData.connectToASQD();
                }
                else if (theYesNoDialog.theReturnCode == 2) {
                }
                else if (theYesNoDialog.theReturnCode == 3) {
                    theRestoreData.theTopFrame.setEnabled(true);
                    setVisible(true);
                    synchronized (isBusy) {
                        isBusy = Boolean.FALSE;
                    }
                    return;
                }
            }
        } // if (theRestoreData.isQSUp && theRestoreData.wasQSDown)

        // Checked after any reconnect attempt: if the scheduler is still down, an error box is
        // shown and the submission ends without touching the queue.
        if (!theRestoreData.isQSUp) {
            theMsgBox = new MsgBox(this, StringSet.getString("Restore.Manager"), 0, StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
            theMsgBox.setVisible(true);
            theRestoreData.theTopFrame.setEnabled(true);
            synchronized (isBusy) {
                isBusy = Boolean.FALSE;
            }
            return;
        }

        Debug.out(888, "RestoreSubmitDialog::run() -> theQueue = " + theRestoreData.theQueue);
        try {
            // The queue returns 0 on success; any exception is turned into the code -300 so that
            // it takes the same error-dialog path.
            aRetCode = theRestoreData.theQueue.addJobFromBuffer(new ByteString(aJobBuffer));
        }
        catch (Exception e) {
            aRetCode = -300;
        }

        if(aRetCode != 0) {
            theRestoreData.theErrorDialog.setVisible(0, aRetCode);
        }
        else {
            // Display the success message
            theMsgBox = new MsgBox(theRestoreData.theTopFrame, StringSet.getString("Restore.Manager"), 1, StringSet.getString("Job.has.been.submitted.successfully."));
            theMsgBox.setVisible(true);
        }

        theRestoreData.theTopFrame.setEnabled(true);

        synchronized (isBusy) {
            isBusy = Boolean.FALSE;
        }
        // The constructed job is dropped after each attempt that reaches the queue, whether the
        // attempt succeeded or failed.
        theRestoreData.theConstructedJob = null;

    } // run()

    /**
     * Releases the references and child dialogs, then lets the base class clean up before the
     * window is disposed.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        theRestoreData = null;
        theDestinationData = null;

        if (theYesNoDialog != null) {
            theYesNoDialog.destroy();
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
