/*
 * Window that hosts the restore manager. init sets up a RestoreData, or reuses one made earlier by
 * setScriptName or the modify-job init. It hands that data to the base frame, puts a RestorePanel
 * in the center and attaches an error dialog. processSaveScript builds the job, collects session
 * passwords, saves the script through an ASQScriptBrowser and reports the result. destroy tears
 * down the data before the frame.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.jobmanager.ErrorDialog;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.ManagerTopFrame;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitDialog;
import cai.arcserve.login.SharedApplet;
import cai.lang.ByteString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;

public class RestoreManagerTopFrame extends ManagerTopFrame {
	RestoreData			theRestoreData = null;
	
	public RestoreManagerTopFrame() {
		super();
		// Both constructors set this flag, so every instance of this frame starts with it on.
		disableFileOpenItem = true;
	}
	
	public RestoreManagerTopFrame( String theTitle, SharedApplet theSA ) {
		super( theTitle, theSA);
		disableFileOpenItem = true;
	}
	
	/**
	 * init(SharedApplet) creates data only when none exists. Calling this first therefore makes
	 * init keep this instance, built without a SharedApplet, along with the script name and
	 * buffer.
	 */
	public void setScriptName(String theScriptName, String theJobBuffer) {
		theRestoreData = new RestoreData();
		theRestoreData.theScriptName = theScriptName;
		theRestoreData.theJobBuffer = theJobBuffer;
	}

		public void setSharedApplet(SharedApplet theSA) {
		init(theSA);
	}
	
		/**
		 * Modify-job entry: the data is created with the applet, flagged as a modification, and
		 * given the job ID and buffer before init reuses it.
		 */
		public void init(SharedApplet theSA, int jobID, String jobBuff) {
		this.theRestoreData = new RestoreData(theSA);
		this.theRestoreData.isModifyJob = true;
		this.theRestoreData.theJobID = jobID;
		this.theRestoreData.theJobBuffer = jobBuff;
		init(theSA);
	}
		
	public void init(SharedApplet theSA) {
		Debug.out(999, "RestoreManagerTopFrame::init() called");
		
		if ( this.theRestoreData == null ) {
			this.theRestoreData = new RestoreData(theSA);
		}
		
		super.init(theSA, this.theRestoreData);
		// Set after the base init so that RestoreData.getTopFrame returns this frame.
		this.theRestoreData.theTopFrame = this;
		
		Debug.out(888, "RestoreManagerTopFrame::init() -> Thread = " + Thread.currentThread().toString());
		RestoreData rsd = this.theRestoreData;
		RestorePanel	theRestorePanel = new RestorePanel(rsd);
		
		setBackground(Color.lightGray);
		setLayout(new BorderLayout());
		add( "Center", theRestorePanel );
		theRestorePanel.setStatus( StringSet.getString("Ready") );
	
		// The dialog is stored through the panel's data reference, and processSaveScript later
		// reports save failures through theRestoreData.theErrorDialog.
		theRestorePanel.theRestoreData.theErrorDialog = new ErrorDialog(this, theRestoreData);
		this.theRestoreData.setMenuState();
		RestoreData rs1 = this.theRestoreData;
		
		Debug.out(999, "RestoreManagerTopFrame::init() finished");
	}

	/**
	 * For a restore to the original location, the login dialog must succeed, or 100 is returned
	 * without building anything. Otherwise the job is built from mngData into theResultJob, and
	 * the builder's return code is passed back.
	 */
	public int constructScript( ManagerData mngData, PASQJob theResultJob ) {
		if( theRestoreData.theDestinationData.restoreToOriginalLoc && !HeaderPanel.popLoginDialogForOriginalLoc( theRestoreData ) )
			return 100;
		return ConstructScript.getASQJob( (RestoreData)mngData, theResultJob );
	}
	
	public void destroyManager() {
		// Cleanup of the destination view runs before the base teardown; theRestoreData must be
		// non-null here.
		if( theRestoreData.theDestinationViewPanel != null )
			theRestoreData.theDestinationViewPanel.cleanup();

		super.destroyManager();
	}
		
	protected void processSaveScript() {
		String theJobBuffer;
				
		int theAddMode;
		theRestoreData.isTimeSet = true;
		theAddMode = (theRestoreData.theConstructedJob == null ? 1 : 0); // edit mode if it is already constructed
		PASQJob thePASQJob = new PASQJob();
		int r = constructScript( theRestoreData, thePASQJob );
		// Any nonzero code, including 100 from a declined login, shows an error and stops before
		// the password dialog.
		if( r != 0 ) {
			new ErrorDialog( theReceiver, theRestoreData ).setVisible(r); return;
		}
		
		PostSessionPasswordDialog thePasswordDialog = null;
		// Reset so that a 1 left from an earlier dialog cannot abort this save.
		theRestoreData.theDialogReturn = -1;
		if(thePasswordDialog == null)
			thePasswordDialog = new PostSessionPasswordDialog( theRestoreData.getTopFrame(), StringSet.getString("Session.Password"), false, theRestoreData);
		
		thePasswordDialog.pack();
		CheyUtil.centerWindow( thePasswordDialog, theRestoreData.getTopFrame() );
		thePasswordDialog.setVisible(true);
				
		// The thread blocks in waitHere only when the dialog reports at least one session; with
		// none it goes straight to the check below.
		if (thePasswordDialog.sessionCount > 0)
			theRestoreData.waitHere();
		
		// A return value of 1 ends the save with nothing written and no message.
		if (theRestoreData.theDialogReturn == 1)
			return;

		ASQJob theJob = thePASQJob.job;
		ASQScript theJobScript = new ASQScript(theJob);	
		theJobBuffer = theJobScript.getJobBuffer("invalidPW");
		try
		{
			// A new browser is opened for each save, given the ISO-8859-1-encoded domain user,
			// used to add the script under theScriptName, then closed and released. Any exception
			// in these steps turns r into -300.
			theRestoreData.theScriptBrowser = new ASQScriptBrowser(theRestoreData.theQueueSC);
			theRestoreData.theScriptBrowser.constructor( CheyUtil.to8859Enc(theRestoreData.getDomainUserName()) );
			r = theRestoreData.theScriptBrowser.addScript( theRestoreData.theScriptName,
				new ByteString(theJobBuffer) );
			
			theRestoreData.theScriptBrowser.destructor();
			theRestoreData.theScriptBrowser = null;
		}
		catch( Exception ex ) {
			ex.printStackTrace();
			r = -300;
		}		

		// A nonzero code goes to the shared error dialog; zero shows a success box naming the
		// script in the default encoding.
		if( r != 0 )
			theRestoreData.theErrorDialog.setVisible( theReceiver, 0, r );
		else
		{
			Object[] theOP = new Object[1];
			theOP[0] = CheyUtil.toDefaultEnc(theRestoreData.theScriptName);
			new MsgBox( theReceiver, theTitle, 1, StringSet.getString("Save.job.script.xxx.successfully", theOP) ).setVisible( true );
		}
		
		if (theReceiver instanceof SubmitDialog) {
		}
	}

	public void destroy() {
		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		// cleanup & destroy managerData
		if( theRestoreData != null ) {
	 		// The data is destroyed first, releasing panels, toolbar and daemon, before the
	 		// components are removed, the base frame is destroyed and the window is disposed.
	 		theRestoreData.destroy();
			theRestoreData = null;
		}		
		removeAll();
		super.destroy();
		this.dispose();
	}
}
