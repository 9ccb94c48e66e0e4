/*
 * Submit dialog for a generic job. The OK button validates the description, claims the busy flag
 * and hides the dialog, then run, on a new thread, builds the queue job with ConstructScript,
 * turns it into a script buffer and either adds it to the queue or modifies the existing job.
 * Before sending, run handles a queue scheduler that was down and is now up, reconnecting at once
 * or after asking the user. Each return path of run sets isBusy back to FALSE, so a second OK is
 * ignored only while a submission is running. Construction preloads the fields from theJob when
 * one is present.
 */
package cai.arcserve.generic;

import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public class GenericSubmitDialog extends SubmitDialog
{
    GenericData        theGenericData;

    MsgBox             theMsgBox;
    /**
     * Created on the first recovery prompt and reused for later ones.
     */
    YesNoDialog        theYesNoDialog = null;

    SubmitData         theSubmitData;

    public GenericSubmitDialog( Frame parent, String title, boolean modal, GenericData genericData)
    {
        super( parent, title, modal, genericData);
        init(genericData);
    }

    private void init( GenericData genericData)
    {
        Debug.out( 999, "GenericSubmitDialog::init() called");

        theGenericData = genericData;
        // The same SubmitData object that GenericPanel.loadScript fills, so flags set here and
        // there meet in one place.
        theSubmitData = genericData.theSubmitData;

        // display parameters
        if (theGenericData.theJob != null)
            loadScript( theGenericData.theJob);

        Debug.out( 999, "GenericSubmitDialog::init() finished");
    }

    /**
     * Button 1 is OK; every other button goes to SubmitDialog. OK returns early if the description
     * is invalid or a submission is already running; otherwise it marks busy, hides the dialog and
     * runs the submission on a new thread so the queue call does not block the AWT event thread.
     */
    public void actionPerformed(ActionEvent e)
    {
        // 1 is the OK button
        if (getButtonNo(e)==1) {
            if (validateJobDescription() == false) return;

            // busy state checks -----------------
            synchronized (isBusy) {
                if ( isBusy.booleanValue() ) return;    // may want to popup a msg
                isBusy = Boolean.TRUE;
            }
            // ------------------------------------------------------

            setVisible(false);
            new Thread(this).start();
            return;
        }
        else {
            super.actionPerformed(e);
        }

    }

    /**
     * Each show or hide recomputes the run-now state. With Run Now checked, the date, time and
     * hold controls are disabled and the data is marked run-now and not held; otherwise they are
     * enabled and run-now is cleared while the hold flag stays as it was. Both branches mark the
     * data dirty.
     */
    public void setVisible(boolean bVisible)
    {
        CustomRepeatingIntervalData theCustomRepeatingIntervalData;

        theCustomRepeatingIntervalData = theGenericData.theCustomRepeatingIntervalData;

        theRunNowCB.setEnabled(true);
        if(theRunNowCB.getState() == true)
        {
            theDateDS.setEnabled(false);
            theTimeTS.setEnabled(false);
            theJobStatusCB.setEnabled(false);

            theSubmitData.isJobOnHold = false;
            theSubmitData.isRunNowJob = true;
            theSubmitData.isDirty = true;
        }
        else
        {
            theDateDS.setEnabled(true);
            theTimeTS.setEnabled(true);
            theJobStatusCB.setEnabled(true);

            theSubmitData.isRunNowJob = false;
            theSubmitData.isDirty = true;

        }
        super.setVisible(bVisible);
    }

    /**
     * Runs on the thread started by actionPerformed, with isBusy already TRUE.
     */
    public final void run(){
        int resultCode = 0;

        // generate script
        Debug.out( 888, "GenericSubmitDialog::run() -> OK for Submit");

        Debug.out(888, "GenericSubmitDialog::run() -> Date = " + theDateDS.getText() +
              ", Time = " + theTimeTS.getText() +
          ", Hold is " + theJobStatusCB.getState() +
          ", Description = " + theJobDescriptionTF.getText());

        PASQJob theQueueJob = new PASQJob();

        // ConstructScript fills theQueueJob and returns 0 on success; 1 routes to the ASDB error
        // display and any other value goes to the error dialog.
        resultCode = ConstructScript.getASQJob( theGenericData, theQueueJob);

        ASQGenericJob theGenericJob = (ASQGenericJob)theQueueJob.job;

        if (resultCode != 0)
        {
            if (resultCode == 1)
            {
                theGenericData.displayASDBError();
            }
            else
            {
                theGenericData.theErrorDialog.setVisible( resultCode);
            }

            // busy state checks -----------------
            synchronized (isBusy) {
                isBusy = Boolean.FALSE;
            }
            // ------------------------------------------------------

            return ;
        }

        ASQScript    theASQScript = new ASQScript(theGenericJob);
        // The script text is built from the generic job and later sent as a ByteString.
        String       jobBuffer = theASQScript.getJobBuffer();       // create theJobBuffer

        resultCode = 0;

        // the queue scheduler is up again after having been down
        if (theGenericData.isQSUp && theGenericData.wasQSDown) {
           // Reached only when the scheduler was recorded as down but is now flagged up. With
           // auto-start set it reconnects without asking; otherwise it prompts the user and blocks
           // this worker thread in waitHere until the dialog is answered.
           if ( theGenericData.isAutoStartDaemons )
             theGenericData.connectToASQD();
           else
            {
              if (theYesNoDialog == null) {
                theGenericData.theGenericPanel.setTempStatus(StringSet.getString ("Loading.classes"));

                theYesNoDialog = new YesNoDialog( theGenericData.theTopFrame, StringSet.getString("Generic.Manager"), false,
                   StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"),
                     theGenericData);
               }

              theYesNoDialog.pack();
              cai.arcserve.common.CheyUtil.centerWindow( theYesNoDialog, theGenericData.theTopFrame);
              theYesNoDialog.setVisible(true);
              theGenericData.theGenericPanel.displayStatus();
              theYesNoDialog.waitHere();
              Debug.out( 888, "YesNoDialog::run() -> Return Code = " + theYesNoDialog.theReturnCode);
              // Answer 1 reconnects; 3 reopens this dialog for changes and ends the submission
              // with busy cleared; any other answer falls through to the isQSUp check below.
              if (theYesNoDialog.theReturnCode == 1 ){
                theGenericData.connectToASQD();
              }
              else if (theYesNoDialog.theReturnCode == 3 ){
                // super.setVisible skips this class's run-now recomputation, so the fields reopen
                // as the user left them.
                super.setVisible(true); // popup modify dialog

                // busy state checks -----------------
                synchronized (isBusy) {
                    isBusy = Boolean.FALSE;
                }
                // ------------------------------------------------------

                return;
              }
            }

        }

        // If the scheduler is still down the job is not sent; the user is told and busy is
        // cleared.
        if ( theGenericData.isQSUp == false ) {
           theMsgBox = new MsgBox( this, StringSet.getString("Generic.Manager"),
                                   0, StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));
           theMsgBox.setVisible(true);

           // busy state checks -----------------
           synchronized (isBusy) {
                isBusy = Boolean.FALSE;
           }
           // ------------------------------------------------------

           return;
        }

        Debug.out( 888, "GenericSubmitDialog::run() -> theQueue = " + theGenericData.theQueue);
        try {

         // Modify mode replaces the job numbered theJobID with the new buffer; otherwise a new job
         // is added.
         if ( theGenericData.isModifyJob)
            resultCode = theGenericData.theQueue.modifyJobFromBuffer ( new Integer( theGenericData.theJobID), new ByteString(jobBuffer));
         else
            resultCode = theGenericData.theQueue.addJobFromBuffer ( new ByteString(jobBuffer));

         }
      catch (Exception e) {

        // An exception from either queue call becomes -300, so it reaches the error dialog like
        // any other queue error code.
        resultCode = -300;

      } //catch

         if ( resultCode != 0)
            theGenericData.theErrorDialog.setVisible ( 0, resultCode);
         else {

                    // Only new submissions get a success box.
                    if (!theGenericData.isModifyJob)
                     {
                       theMsgBox = new MsgBox( theGenericData.theTopFrame, StringSet.getString("Generic.Manager"), 1,
                                          StringSet.getString("Job.has.been.submitted.successfully."));
                       theMsgBox.setVisible(true);
                     }

         } //else


      // Modify mode closes the manager after the attempt, whether the queue call succeeded or
      // failed.
      if ( theGenericData.isModifyJob)
          theGenericData.theTopFrame.destroyManager();


    // busy state checks -----------------
    synchronized (isBusy) {
            isBusy = Boolean.FALSE;
        }
        // ------------------------------------------------------

    }

}
