/*
 * Submits a backup job. Pressing button 1 validates the description and, when disk staging uses
 * more than two streams, checks a license. It then hides the dialog and runs the submission on a
 * new thread. The isBusy flag from SubmitDialog blocks a second submission while one is running,
 * and run resets it on every exit path. run builds the job through ConstructScript, carries over
 * the mux id of an existing job and serializes the job to a script. It then restores the queue
 * scheduler connection if that had dropped, and adds or modifies the job in the queue.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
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

public class BackupSubmitDialog extends SubmitDialog
{
  /**
   * Shared with the backup manager; destroy clears it, after which actions on this dialog can no
   * longer be handled.
   */
  BackupData theBackupData;
  MsgBox theMsgBox;
  YesNoDialog theYesNoDialog = null;

  /**
   * Taken from theBackupData in init and cleared in destroy.
   */
  SubmitData theSubmitData;

  public BackupSubmitDialog(Frame theParent, String theInitTitle, boolean isModal, BackupData theData)
  {
    super(theParent, theInitTitle, isModal, theData);
    init(theData);
  }

  private void init(BackupData theData)
  {
    Debug.out(999, "BackupSubmitDialog::init() called");
    theBackupData = theData;
    theSubmitData = theBackupData.theSubmitData;

    // An existing job is loaded into the dialog fields only when the data already holds one.
    if(theBackupData.theJob != null)
    {
      loadScript(theBackupData.theJob);
    }

    Debug.out(999, "BackupSubmitDialog::init() finished");
  }

  public void actionPerformed(ActionEvent e)
  {
    SourceViewPanel theSourceViewPanel;

    theSourceViewPanel = theBackupData.theSourceViewPanel;
    // Only button 1 submits; every other button is handled by SubmitDialog.
    if(getButtonNo(e) == 1)
    {
      if(!validateJobDescription())
      {
        return;
      }

      // More than two streams with disk staging requires a license
      boolean isChecked1 = this.theBackupData.theDiskStagingPanel.theEnableDiskStagingCB.getState();
      if(isChecked1 == true)
      {
        int maxSize = this.theBackupData.theDiskStagingPanel.numStreams.getNum();
        // With staging enabled, one or two streams need no license check; for example, 3 streams
        // triggers it.
        if(maxSize > 2)
        {
          int licenseID = -1;
          int isLicence;
          try
          {
            licenseID = 6;
            // Any exception leaves isLicence at -1, which fails the check below.
            isLicence = theBackupData.theArcToolBar.getDataServer().iservice.LicenseCheck(new Integer(licenseID)).intValue();
          }
          catch (Exception e1)
          {
            isLicence = -1;
            e1.printStackTrace();
          }

          // Only the return values 1440 and 60 allow more than two streams; any other value,
          // including -1, shows a message and keeps the dialog open for editing.
          if( isLicence != 1440 && isLicence != 60){
            new MsgBox(this, "", 3,StringSet.getString("Max.Number.of.Streams.per.job.can.not.be.larger"), true).setVisible(true);
            return;
          }
        }
      }

		// Test and set happen under one lock, so two quick clicks start only one submission
		// thread; a click while busy returns silently.
		synchronized(isBusy)
		{
			if(isBusy.booleanValue())
			{
				return;
			}

			isBusy = Boolean.TRUE;
		}

		// The dialog is hidden before the thread starts; run shows it again only when the user
		// declines reconnection.
		setVisible(false);  

		// The dialog is itself the Runnable, so the queue work runs off the event thread.
		Thread theSessionThread = new Thread(this);
		theSessionThread.start();
    }
    else
    {
      super.actionPerformed(e);
    }

  }

  /**
   * Only the showing path changes controls. Job type 1 enables Run Now, and enables date, time and
   * hold only while Run Now is unchecked. Every other type forces scheduling: Run Now is disabled
   * and cleared in the submit data, and Schedule At is checked.
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      if(theBackupData.theJobType == 1)
      {
        CustomRepeatingIntervalData theCustomRepeatingIntervalData = theBackupData.theCustomRepeatingIntervalData;
		theRunNowCB.setEnabled(true);
		if(theRunNowCB.getState())
	    {
	      theDateDS.setEnabled(false);
	      theTimeTS.setEnabled(false);
	      theJobStatusCB.setEnabled(false);
	    }
	    else
	    {
	      theDateDS.setEnabled(true);
	      theTimeTS.setEnabled(true);
	      theJobStatusCB.setEnabled(true);
	    }
      }
      else
      {
        theRunNowCB.setEnabled(false);
        theSubmitData.isRunNowJob = false;
        theScheduleAtCB.setState(true);
        theDateDS.setEnabled(true);
        theTimeTS.setEnabled(true);
        theJobStatusCB.setEnabled(true);
      }
    }

    super.setVisible(visible);
  }

public final void run()
  {
    PASQJob theJob;
    int status = 0;
    String theScript;
    BackupData theData;
    String muxId=null;

    Debug.out(888, "BackupSubmitDialog::run() -> OK for Submit");
    Debug.out(888, "BackupSubmitDialog::run() -> Date = " + theDateDS.getText() + ", Time = " + theTimeTS.getText() + ", Hold is " + theJobStatusCB.getState() + ", Description = " + theJobDescriptionTF.getText());

    theJob = new PASQJob();
    // Nothing reaches the queue unless this status is 0.
    status = ConstructScript.getASQJob(theBackupData, theJob, true);

    // The cast requires ConstructScript to have placed an ASQBackupJob in theJob.job.
    ASQBackupJob backupJob = (ASQBackupJob)theJob.job;

    if(theBackupData.getJob() != null)
    {
    	System.out.println(getClass()+" line 211 muxId = "+theBackupData.getJob().getMuxID());
    	  // The existing job's mux id replaces the constructed one only when it is non-blank.
    	  muxId = theBackupData.getJob().getMuxID();  
    	  if(muxId != null && muxId.trim().length()>0)
    	      backupJob.setMuxID(muxId);
    }
    	else
    	{
    		System.out.println(getClass()+" line 217 theBackupData.getJob() is null ");
    	}

    // Status 1 shows a database error, -97 shows nothing, and any other value goes to the error
    // dialog; each case frees the busy flag and stops.
    if(status != 0)
    { 
        if(status == 1)
	    {
	       	theBackupData.displayASDBError();
       	} 
        else if(status == -97)
	    {
	    } 
	    else
	    { 
	       	theBackupData.theErrorDialog.setVisible(status);
       	}

        synchronized(isBusy){

	    isBusy = Boolean.FALSE;
	}

      return;
    }
    System.out.println(getClass()+" line 225 muxId = "+backupJob.getMuxID());
    ASQScript theASQScript = new ASQScript(backupJob); 
    
    System.out.println(getClass()+" line 227 muxId = "+backupJob.getMuxID());

    // This buffer is the text that is sent to the queue below.
    theScript = theASQScript.getJobBuffer();
    System.out.println(getClass()+" line 229 muxId = "+backupJob.getMuxID());

    Debug.out(888, "BackupSubmitDialog::run() -> JobScript = \n" + theScript);

    theData = theBackupData;

    int errorCode = 0;
    // Reconnection is tried only when the scheduler is up now but was seen down earlier; with
    // autostart it reconnects without asking.
    if(theData.isQSUp && theData.wasQSDown)
    {
      if(theData.isAutoStartDaemons)//autostart
      {
        theData.connectToASQD();
      }
      else//await user's decision
      {
        if(theYesNoDialog == null)
        {
          theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));  
          theYesNoDialog = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), false, StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"),theBackupData);
        }

        theYesNoDialog.pack();

        CheyUtil.centerWindow(theYesNoDialog, theBackupData.theTopFrame);
        theYesNoDialog.setVisible(true);

        theBackupData.theBackupPanel.displayStatus();

        // Blocks this worker thread, not the event thread, until the user answers.
        theYesNoDialog.waitHere();

        Debug.out(888, "YesNoDialog::run() -> Return Code = " + theYesNoDialog.theReturnCode);

        // Code 1 reconnects, and code 3 shows the submit dialog again and ends without submitting.
        // Any other code falls through to the isQSUp check.
        if(theYesNoDialog.theReturnCode == 1)
        {
          theData.connectToASQD();
        }
        else if(theYesNoDialog.theReturnCode == 3)
        {
          super.setVisible(true);
    		synchronized(isBusy)
    		{
    			isBusy = Boolean.FALSE;
    		}
          return;
        }
      }
    }

    // Reached after any reconnection attempt; if the scheduler is still down, the submission stops
    // here.
    if(theData.isQSUp == false)
    {
      theMsgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0 , StringSet.getString("Failed.to.connect.to.Queue.Scheduler."));  
      theMsgBox.setVisible(true);
	  synchronized(isBusy)
	  {
		isBusy = Boolean.FALSE;
	  }
      return;
    }

    errorCode = 0;
    Debug.out(888, "BackupSubmitDialog::run() -> theQueue = " + theBackupData.theQueue);

    //Write the JobScript into the db and put it to the Job Queue
    try
    {
      // A modification replaces job theJobID; otherwise a new job is added from the same script
      // buffer.
      if(theBackupData.isModifyJob)
      {

        errorCode = theBackupData.theQueue.modifyJobFromBuffer(new Integer(theBackupData.theJobID), new ByteString(theScript));
      }
      else
      {
        errorCode = theBackupData.theQueue.addJobFromBuffer(new ByteString(theScript));
      }
    }
    catch(Exception e)
    {
      // Any exception becomes code -300, which is reported through the same error dialog as queue
      // error codes.
      errorCode = -300;
    }

    if(errorCode != 0)
    {
      theBackupData.theErrorDialog.setVisible(0, errorCode);
    }
    else
    {
      // The success message appears only for new jobs.
      if(theBackupData.isModifyJob == false)
      {
        theMsgBox = new MsgBox(theBackupData.theTopFrame,StringSet.getString("Backup.Manager"), 1 , StringSet.getString("Job.has.been.submitted.successfully."));  
        theMsgBox.setVisible(true);
      }
    }

    // A successful modification closes the whole manager through its top frame.
    if(theBackupData.isModifyJob && errorCode == 0)
    {
      theBackupData.theTopFrame.destroyManager();
    }

	synchronized(isBusy){

	    isBusy = Boolean.FALSE;
	}
  }

  /**
   * Releases the child dialogs and drops the shared references before disposing the window.
   */
  public void destroy()
  {
    Debug.out(1073741824, getClass().getName() + " destory(): Called");
    theBackupData = null;

    if(theMsgBox != null)
    {
      theMsgBox.destroy();
      theMsgBox = null;
    }

    if(theYesNoDialog != null)
    {
      theYesNoDialog.destroy();
      theYesNoDialog = null;
    }

    theSubmitData = null;
    removeAll();
    super.destroy();
    dispose();
  }

}
