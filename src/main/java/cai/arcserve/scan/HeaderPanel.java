/*
 * Builds the scan manager's header: an ArcToolBar holding a host choice plus Submit and Options
 * buttons. Along the way it stores the toolbar, CBDaemon and data server in the shared ScanData.
 * Submit opens a decrypt-password dialog and Options opens an option dialog; each dialog is
 * created on first use and reused after that. Picking a host starts a thread that runs run(),
 * which reconnects to the new host and refreshes status. loadScript copies the current job's
 * settings into ScanData's pre/post, log and media-rule objects and into any dialogs already open,
 * and destroy detaches listeners and releases the toolbar widgets.
 */
package cai.arcserve.scan;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.DecryptPwdDialog;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * One instance handles button clicks, host-choice changes and the background host switch, because
 * it is its own ActionListener, ItemListener and Runnable.
 */
public class HeaderPanel extends Panel
		implements ActionListener, ItemListener, Runnable {
	
	/* Data Object */
	ScanData theScanData;
	
	/* Browser Choice */
	Choice theServerNameChoice;
	/* Menu Buttons */
	StatusImageButton theSubmitButton;
	StatusImageButton theOptionButton;

	/* Option Dialog */
	OptionDialog theOptionDialog = null;

	/* Submit Dialog */
	ScanSubmitDialog theSubmitDialog = null;
	DecryptPwdDialog theDecryptPwdDialog = null;
	
	/* Parent Frame */
	Frame theParentFrame;
	
	public HeaderPanel(ScanData theScanData) {
		init(theScanData);
	}
	
	/**
	 * Wires the toolbar before any listener can fire. initMachineNames needs theSharedApplet and
	 * theScanPanel to be set in ScanData already.
	 */
	private void init(ScanData theScanData) {
		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image dttBar1 = server.quickImage("dttbar.gif|1");
		Image dttBar2 = server.quickImage("dttbar.gif|2");

		Debug.out(999, "HeaderPanel::init() called");
		this.theScanData = theScanData;
		
		this.setLayout(new BorderLayout());

		// Create the ArcToolBar
		ArcToolBar theArcToolBar = new ArcToolBar(theScanData.theScanPanel,
				theScanData.theSharedApplet);
		
		// The toolbar is published in ScanData so other holders of ScanData can reach it.
		theScanData.theArcToolBar =  theArcToolBar;

		theScanData.getBuildInfo();

		// init the CBDaemon				
		theScanData.theCBDaemon = new CBDaemon(theScanData);
		// The daemon is built from the same ScanData and registered with the toolbar to receive
		// GUI updates.
		theArcToolBar.registerGuiUpdate(theScanData.theCBDaemon);
		
		// Get the DataServer
		theScanData.theDataServer = theArcToolBar.getDataServer();

		// get the ServerNameChoice
		theServerNameChoice = theArcToolBar.getChoice();
		// Every item change on this choice ends in run() through itemStateChanged.
		theServerNameChoice.addItemListener(this);

		initMachineNames();

		// Get the Submit button
		theSubmitButton = theArcToolBar.addButton(dttBar1, StringSet.getString("Submit"));
		theSubmitButton.addActionListener(this);

		// Get the Options button
		theOptionButton = theArcToolBar.addButton(dttBar2, StringSet.getString("Option"));
		theOptionButton.addActionListener(this);
		
		this.setBackground(Color.lightGray);
		this.add("Center", theArcToolBar);		
		
		Debug.out(999, "HeaderPanel::init() finished");
	}

	protected void initMachineNames() {
		SharedApplet theSharedApplet = theScanData.theSharedApplet;
		
		// This value is the baseline that run() compares the newly selected host against. The
		// status label reads "host:user", so host SRV1 and user DOM\ops show "SRV1:DOM\ops".
		theScanData.theCurrentHost = theSharedApplet.getDefaultHost();

		theScanData.theScanPanel.setUserName(new StringBuffer()
				.append(theScanData.theCurrentHost).append(":")
				.append(theScanData.theDomainUsername).toString());

	}

	// Switching the host talks to the server, so it is done
	// on a separate thread (see run()).
	public void itemStateChanged(ItemEvent e) {
		// Starting a new thread returns the event thread at once. run() then disables the top
		// frame and panel while it works.
		Thread theThread = new Thread(this);
		theThread.start();
	}

	public void actionPerformed(ActionEvent theEvent) {
		if (theEvent.getSource() == theSubmitButton) {
			// With disableScan set, a message box is shown and no dialog opens.
			if (theScanData.theSourceData.disableScan)
			{
				// Blank media cannot be scanned
				MsgBox theMsgBox = new MsgBox (this, StringSet.getString("Scan.Manager"),
						3, StringSet.getString("Not_Scan_Blank_Media"));
				theMsgBox.setVisible(true);
				return;
			}
			
			
			// The dialog is built once; on creation it receives the current job only if one is
			// loaded. Later jobs reach it through loadScript().
			if (theDecryptPwdDialog == null) {				
				theDecryptPwdDialog = new DecryptPwdDialog(
						theScanData.theTopFrame,
						StringSet.getString("DecryptPwd"), false, theScanData
						);
				if (theScanData.theJob != null) theDecryptPwdDialog.loadScript(theScanData.theJob);
				theScanData.theScanPanel.setTempStatus(StrConst.Loading_classes);
			}
			CheyUtil.centerWindow(theDecryptPwdDialog, theScanData.theTopFrame);
			theDecryptPwdDialog.setVisible(true);
			// Restores the normal status line after the temporary loading message.
			theScanData.theScanPanel.displayStatus();
			
		} else if (theEvent.getSource() == theOptionButton) {
			// Built lazily, like the decrypt dialog, with the loading message set before
			// construction.
			if (theOptionDialog == null) {
				theScanData.theScanPanel.setTempStatus(StrConst.Loading_classes);
				theOptionDialog = new OptionDialog(theScanData.theTopFrame,
						StringSet.getString("Option"), false, theScanData);
			}
			CheyUtil.centerWindow(theOptionDialog, theScanData.theTopFrame);
			theOptionDialog.setVisible(true);
			theScanData.theScanPanel.displayStatus();
		}

	}


	/** Load Script.
	 * Loads the current job into the header components, the submit and
	 * option dialogs and the pre/post, log and media rule data.
	 */
	public final int loadScript() {

		Debug.out(888, "HeaderPanel::loadScript() called");
		
		// theJob must be non-null here, because it is dereferenced straight away.
		ASQScanJob theJob = theScanData.theJob;

		//ASQJob InputData:
		theServerNameChoice.select(theJob.getHost());
				
		//LoadScript to SubmitDialog
		if (theSubmitDialog != null){
			// Only dialogs that already exist are refreshed; one not yet built gets nothing here.
			theSubmitDialog.loadScript(theJob);
		}
		if (theDecryptPwdDialog != null){
			theDecryptPwdDialog.loadScript(theJob);
		}
		//LoadScript to OptionPanel
		PrePostData thePrePostData = theScanData.thePrePostData;
		
		thePrePostData.thePreExecCmdStr = theJob.getBeforeJob();
		// Numeric job values are turned into strings by concatenating them with "".
		thePrePostData.theBeforeWaitStr = "" + theJob.getBeforeJobWait();
		
		thePrePostData.thePostExecCmdStr = theJob.getAfterJob();
		thePrePostData.theCommandUsername = theJob.getMachineUser();
		thePrePostData.theCommandPassword = theJob.getMachinePassword();
		// Each flag comes from a single isOption test on the job; the ternaries just pass the
		// boolean through.
		thePrePostData.isOnExitCode = (theJob.isOption(32768) ? true : false);
		thePrePostData.isSkipDelay = (theJob.isOption(4096) ? true : false);
		thePrePostData.isSkipJob = (theJob.isOption(8192) ? true : false);
		thePrePostData.isSkipPostExec = (theJob.isOption(16384) ? true : false);
		thePrePostData.theCondition = theJob.getCondition();
		thePrePostData.theExitCodeStr = ""+theJob.getPrePostExitCodes();
		
		//LoadScript to LogDataPanel
		LogData theLogData = theScanData.theLogData;
		
		// Strings from the job are converted with toDefaultEnc before they are stored for display.
		theLogData.theLogFilename = CheyUtil.toDefaultEnc(theJob.getReportFile());
		theLogData.isLogAllActivities = (theJob.isOption(16)? true : false);
		theLogData.isEnableTNGAlert = (theJob.TNGOn() ? true : false);
		theLogData.isEnableSNMPAlert = (theJob.SNMPOn() ? true : false);
		//printer Data
		if (theJob.printQueueExists() == true) {
			ASQPrintQueue thePrintQueue = theJob.getPrintQueue();
			theLogData.isPrinterOutput = true;
			theLogData.thePrinterName = CheyUtil.toDefaultEnc(thePrintQueue.getQueueName());
		} else {
			theLogData.isPrinterOutput = false;
			theLogData.thePrinterName = "";
		}


		//Email Data
		if (theJob.emailInfoExists() == true) {
			ASQEMail theEmailInfo = theJob.getEMailInfo();
			theLogData.isEmailOutput = true;
			// The address is rebuilt as the converted user name, "@", then the converted host
			// name. Without email info it is cleared, as with the printer.
			theLogData.theEmailAddress = CheyUtil.toDefaultEnc(theEmailInfo.getUserName()) + "@" +
				CheyUtil.toDefaultEnc(theEmailInfo.getHostName());
		} else {
			theLogData.isEmailOutput = false;
			theLogData.theEmailAddress = "";
		}
		
		//LoadScript to Media Rule and TimeOut Panel
		MediaRuleData theMediaRuleData = theScanData.theMediaRuleData;
		// The timeout text is stored even when it is zero, and only a nonzero value turns the rule
		// on. A value of 0 gives "0" with false; a value of 5 gives "5" with true.
		theMediaRuleData.theFirstMediaTimeout = "" + theJob.getNewTapeTimeout();
		if (theJob.getNewTapeTimeout() != 0){
			theMediaRuleData.isTimeoutForFirstMedia = true;
		}
		else theMediaRuleData.isTimeoutForFirstMedia = false;
		
		theMediaRuleData.theAdditionalMediaTimeout = "" + theJob.getSpanTapeTimeout();
		if (theJob.getSpanTapeTimeout() != 0){
			theMediaRuleData.isTimeoutForAdditionalMedia = true;
		}
		else theMediaRuleData.isTimeoutForAdditionalMedia = false;
		
		// The option dialog reloads last, after the data objects it reads have been filled.
		if (theOptionDialog != null) theOptionDialog.loadScript();
		// The result is always 0.
		return 0;

	}
	
	public void destroy()
	{		
		// The null checks let a second call skip the parts already released.
		theScanData = null;
	    if (theServerNameChoice != null)
	    {
	    	theServerNameChoice.removeItemListener(this);
	    	theServerNameChoice = null;
	    }
	    if (theSubmitButton != null)
	    {
		    theSubmitButton.removeActionListener(this);
		    theSubmitButton.destroy();
		    theSubmitButton = null;
	    }
	    if (theOptionButton != null)
	    {
		    theOptionButton.removeActionListener(this);
		    theOptionButton.destroy();
		    theOptionButton = null;
	    }
	    if (theSubmitDialog != null)
	    {
	    	theSubmitDialog.destroy();
	    	theSubmitDialog = null;
	    }
	    if (theOptionDialog != null)
	    {
	    	theOptionDialog.destroy();
	    	theOptionDialog = null;
	    }
	    theParentFrame = null;
	    // Removes the toolbar added in init.
	    this.removeAll();
	}

	
	public void run() {
	    // The user cannot act during the switch; both exits below re-enable the frame and panel.
	    theScanData.getTopFrame().setEnabled(false);
	    theScanData.getTopPanel().setEnabled(false);

	    ClientComm theClientComm = theScanData.theClientComm;
	    SessionComm theSessionComm = null;

	    //free up whatever resources Scanmanager has created in scanmanager ui
	    try {
	    	// The script browser is torn down before the host comparison, so this happens even
	    	// when the same host is picked again. An exception here is printed and the switch
	    	// continues.
	    	ASQScriptBrowser theScriptBrowser = theScanData.getScriptBrowser();
	    	if (theScriptBrowser != null)
		    {
	    		theScriptBrowser.destructor();
	    		theScanData.setScriptBrowser(null);
		    }	
	    } catch(Exception e){
	    	e.printStackTrace();
	    }

	    // Same Host -> NOP
	    if (theScanData.theCurrentHost.compareTo(theServerNameChoice
					       .getSelectedItem()) == 0) {
		theScanData.getTopFrame().setEnabled(true);
		theScanData.getTopPanel().setEnabled(true);
		return;
	    }
	    
	    theScanData.theCurrentHost =
		theServerNameChoice.getSelectedItem();

	    Debug.out(888, "HeaderPanel::action() -> Current Host is " +
		      theServerNameChoice.getSelectedItem());

	    // The message is cleared before connecting and shown afterwards only if it is no longer
	    // empty.
	    theScanData.theMessage = "";
	    if (theClientComm.isConnected() == true) {
		theScanData.connectToASMEDIAD();
		theScanData.connectToASQD();
		theScanData.syncTimeToServerTime();

		if (theScanData.theMessage.length() > 0) {
			MsgBox msg = new MsgBox(this, StringSet.getString("Scan.Manager"),
					0, theScanData.theMessage);
			msg.setVisible(true);			
		}
	    } else {
		// Without a client connection, all three services are treated as down.
		theScanData.wasQSDown = true;
		theScanData.wasDSDown = true;
		theScanData.wasMSDown = true;
	    }

	    // Each "up" flag is the negation of its "was down" flag, whichever branch set it.
	    theScanData.isQSUp = !theScanData.wasQSDown;
	    theScanData.isDSUp = !theScanData.wasDSDown;
	    theScanData.isMSUp = !theScanData.wasMSDown;

	    // Change the userName
	    theScanData.theScanPanel.setUserName(new StringBuffer()
			       .append(theScanData.theCurrentHost).append(":")
			       .append(theScanData.theDomainUsername).toString());

	    theScanData.theScanPanel.displayStatus();
	    theScanData.getBuildInfo();
	    // The source panel is refreshed for the new host after the build info is read again.
	    theScanData.theSourcePanel.changeARCserveHost();

	    theScanData.getTopFrame().setEnabled(true);
	    theScanData.getTopPanel().setEnabled(true);
	    
	    
	}
	

}
