/*
 * Builds the backup manager's header: a tool bar with a server-name choice and Submit, Option,
 * Filter and disk-staging buttons, and stores the tool bar, daemon and data server in the shared
 * BackupData. Picking a different host starts a thread that runs run(), which disables the frame,
 * tears down the old host's script browser and media pools, recreates the data, reconnects to the
 * new host's services and refreshes the panels. Button presses validate the selection before
 * submitting, or open dialogs; Option and Filter dialogs are created once and reused. loadScript
 * pushes a loaded job into whichever dialogs exist, and destroy detaches listeners and drops
 * references.
 */
package cai.arcserve.backup;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.service.IService;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import fennelix.mct.MlTree;

/**
 * Runnable so that the host switch in run() happens on its own thread, started from
 * ItemEventHandler, rather than on the event thread.
 */
public class HeaderPanel extends Panel implements Runnable {
    BackupData theBackupData;
    Choice theServerNameChoice;
    StatusImageButton theSubmitButton;
    StatusImageButton theOptionButton;
    StatusImageButton theFilterButton;
    StatusImageButton theDiskStagingConfigButton;
    TopPanel theTopPanel;
    /**
     * Each dialog stays null until its button is first pressed; loadScript and destroy skip any
     * dialog that is still null.
     */
    BackupSubmitDialog theSubmitDialog = (BackupSubmitDialog)null;
    SecurityAgentDlg theSecurityAgentDialog = (SecurityAgentDlg)null;
    OptionDialog theOptionDialog = (OptionDialog)null;
    FilterDialog theFilterDialog = (FilterDialog)null;

    public HeaderPanel(BackupData data) {
	init(data);
    }

    private void init(BackupData data) {
	MediaServer ms = MediaServer.server;
	Gallery gallery = MediaServer.gallery;
	Image backup_off_up = ms.quickImage("dttbar.gif|1");
	Image option_off_up = ms.quickImage("dttbar.gif|2");
	Image filter_off_up = ms.quickImage("dttbar.gif|3");
	// Disk Staging
	Image diskStagingConfig_off_up = ms.quickImage("dmfs.png");
	Debug.out(999, "HeaderPanel::init() called");

	theBackupData = data;

	setLayout(new BorderLayout());

	// build the tool bar
	ArcToolBar thePanel = new ArcToolBar(theBackupData.theBackupPanel,
	    theBackupData.theSharedApplet);
	// Stored in BackupData so the disk-staging handler can later reach the tool bar's data server.
	theBackupData.theArcToolBar = thePanel;
	theBackupData.isUseUnicenterTapeManagement = 
	    thePanel.isUnicenterTapeManagement();
	theBackupData.getBuildInfo();

	// create the daemon and register it for GUI updates
	theBackupData.theCBDaemon = new CBDaemon (theBackupData);
	thePanel.registerGuiUpdate (theBackupData.theCBDaemon);
	theBackupData.theDataServer = thePanel.getDataServer ();
	
	theServerNameChoice = thePanel.getChoice();
	// Preselecting the current host means the item handler sees no change until the user picks a
	// different host.
	theServerNameChoice.select(theBackupData.theCurrentHost);
	theBackupData.theBackupPanel.setUserName
	    (new StringBuffer()
		.append(theBackupData.theCurrentHost).append(":")
		.append(theBackupData.theDomainUsername).toString());
	Vector buttonListVector = new Vector();

	theSubmitButton =
	    new StatusImageButton(backup_off_up, StringSet.getString("Submit"));
	theOptionButton =
	    new StatusImageButton(option_off_up, StringSet.getString("Option"));
	theFilterButton =
	    new StatusImageButton(filter_off_up, StringSet.getString("Filter"));
	theDiskStagingConfigButton =
	    new StatusImageButton(diskStagingConfig_off_up, StringSet.getString("DiskStagingConfig"));

	buttonListVector.addElement(theSubmitButton);
	buttonListVector.addElement(theOptionButton);
	buttonListVector.addElement(theFilterButton);
	buttonListVector.addElement(theDiskStagingConfigButton);
   	thePanel.addButtonList(buttonListVector);

	setBackground(null);	// default parent's
	setForeground(null);	// default parent's

	add("Center", thePanel);

	// Listeners are attached last, after the buttons and choice are fully set up and placed in the
	// panel.
	ItemEventHandler item_handler = new ItemEventHandler();
	theServerNameChoice.addItemListener(item_handler);

	ActionEventHandler action_handler = new ActionEventHandler();
	theSubmitButton.addActionListener(action_handler);
	theOptionButton.addActionListener(action_handler);
	theFilterButton.addActionListener(action_handler);
	theDiskStagingConfigButton.addActionListener(action_handler);
	Debug.out(999, "HeaderPanel::init() finished");
    }


    /** Returns 1 if any top-level node of the source tree is checked,
     * 0 otherwise.
     */
    private int checkNodeSelection() {
	MlTree tree = theBackupData.theSourceViewPanel.theTree;
	int count = 0;

	// Walks every row of the source tree, but only rows with rowLevel 1 can count.
	int size = ((Integer)tree.getValue("rows")).intValue();
	for (int i = 0; i < size; i++) {
	    int level = ((Integer)tree.getRowValue(1, i, "rowLevel")).intValue();
            if (level != 1) { // not a node level
		continue;
            }
	    int type = tree.getImageType(i);
            if (type == 0 || type == 4) { // node not checked
		continue;
            }
	    count++;
	    // Stops at the first checked level-1 row, so the result is never more than 1; for example,
	    // level-1 rows with image types 0 then 2 return 1 at the second row.
	    break;
	}
	return count;
    }


    /**
     * Returns -100 when BackupData holds no job and -18 when the job's host differs from the
     * selected host, compared case-insensitively; otherwise it reloads the job into each dialog
     * already created and returns 0. If only the Option dialog was opened, only it reloads.
     */
    public final int loadScript() {
	Debug.out(888, "HeaderPanel::loadScript() called");
	ASQBackupJob job;

	if ((job = theBackupData.theJob) == null) {
	    return -100;
	}

	// check if the job's host matches the selected hostname
	if (!(theServerNameChoice.getSelectedItem().equalsIgnoreCase(job.getHost()))) {
	    return -18; // WRONG_HOST
	}

	if (theSubmitDialog != null) {
	    theSubmitDialog.loadScript(job);
	}

	if (theOptionDialog != null) {
	    theOptionDialog.loadScript();
	}

	if (theFilterDialog != null) {
	    theFilterDialog.loadScript();
	}

	return 0;
    }


    public void destroy() {
	Debug.out(0x40000000, getClass().getName() + " destory(): Called");
	theBackupData = null;

	if (theServerNameChoice != null) {
	    // The ItemListener class is looked up on the first destroy and kept in the static field,
	    // so later calls reuse it.
	    CheyUtil.removeXXXListeners(theServerNameChoice, itemListenerClass == null ? (itemListenerClass = loadClassByName("java.awt.event.ItemListener")) : itemListenerClass);
	    theServerNameChoice = null;
	}

	if (theSubmitButton != null) {
	    // The same cached ActionListener class serves all the buttons; whichever button comes
	    // first resolves it.
	    CheyUtil.removeXXXListeners(theSubmitButton, actionListenerClass == null ? (actionListenerClass = loadClassByName("java.awt.event.ActionListener")) : actionListenerClass);
	    theSubmitButton.destroy();
	    theSubmitButton = null;
	}

	if (theOptionButton != null) {
	    CheyUtil.removeXXXListeners(theOptionButton, actionListenerClass == null ? (actionListenerClass = loadClassByName("java.awt.event.ActionListener")) : actionListenerClass);
	    theOptionButton.destroy();
	    theOptionButton = null;
	}

	if (theFilterButton != null) {
	    CheyUtil.removeXXXListeners(theFilterButton, actionListenerClass == null ? (actionListenerClass = loadClassByName("java.awt.event.ActionListener")) : actionListenerClass);
	    theFilterButton.destroy();
	    theFilterButton = null;
	}
	theTopPanel = null;

	if (theSubmitDialog != null) {
	    theSubmitDialog.destroy();
	    theSubmitDialog = null;
	}

	if (theOptionDialog != null) {
	    theOptionDialog.destroy();
	    theOptionDialog = null;
	}

	if (theFilterDialog != null) {
	    theFilterDialog.destroy();
	    theFilterDialog = null;
	}

	// Removes the tool bar added in init.
	removeAll();
    }

    public void run() {
	// The frame and top panel stay disabled for the whole switch and are enabled again only at the
	// end of this method.
	theBackupData.getTopFrame().setEnabled(false);
	theBackupData.getTopPanel().setEnabled(false);

	ClientComm client_comm = theBackupData.theClientComm;
	SessionComm old_connect = (SessionComm)null;

	// turn off scriptBrowser just in case
	try {
	    // The script browser is torn down and cleared before the data is recreated; an exception
	    // here is printed and the switch goes on.
	    ASQScriptBrowser scriptBrowser = theBackupData.getScriptBrowser();
	    if (scriptBrowser != null)
	    {
		scriptBrowser.destructor();
		theBackupData.setScriptBrowser(null);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	/*
	 * Since we are about to log off this server and start fresh on
	 * a new server.  MediaPool, PasswordString, etc are not valid
	 * any more.
	 */
	Debug.out(888, "HeaderPanel::changeHost() cleanup MPool");
	ASDB_MediaPool media_pool =
	    theBackupData.theRotationData.theMediaPool;
	// Errors from the destructor are swallowed so that a failing pool does not stop the host
	// switch.
	try {
	    if (media_pool != null) {
		Debug.out(888, new StringBuffer()
			  .append("HeaderPanel::changeHost() cleanup MPool ")
			  .append(media_pool).toString());
		media_pool.destructor();
		media_pool = null;
		theBackupData.theRotationData.theMediaPool = null;
	    }
	} catch (Exception e) {
	    // Do nothing
	}
	// Each of the three pool slots has its own try, so a failure in one slot still lets the
	// remaining slots be cleaned up.
	for (int i = 0; i < 3; i++) {
	  try {
	    media_pool = theBackupData.theRotationData.theAPMediaPool[i];
	    if (media_pool != null) {
		Debug.out(888, new StringBuffer()
			  .append("HeaderPanel::changeHost() cleanup MPool ")
			  .append(media_pool).toString());
		media_pool.destructor();
		media_pool = null;
		theBackupData.theRotationData.theAPMediaPool[i] = null;
	    }
	  } catch (Exception e) {
	    // Do nothing
	  }
	}

	// follow the following statement sequence
	theBackupData.createNewData();

	// The host is read from the choice after createNewData, and the job is cleared, so loadScript
	// returns -100 until a new job is set.
	theBackupData.theCurrentHost = theServerNameChoice.getSelectedItem();
	theBackupData.theJob = null;
	Debug.out(888, new StringBuffer()
		  .append("HeaderPanel::action() -> Current Host is ")
		  .append(theServerNameChoice.getSelectedItem()).toString());

	// connect to the services of the new host
	if (client_comm.isConnected() == true) {
	    // Cleared so that the check below reflects only what these connection attempts leave in
	    // the message.
	    theBackupData.theMessage = "";
	    theBackupData.connectToASQD();
	    theBackupData.connectToASDBD();
	    theBackupData.connectToASMEDIAD();
	    theBackupData.connectToUSB();

      // sync the GUI time to the server time
      theBackupData.syncTimeToServerTime();

// display error msg here if there is any
	    if (theBackupData.theMessage.length() > 0) {
		new MsgBox(this, StringSet.getString("Backup.Manager"), 0, theBackupData.theMessage).setVisible(true);
            }
	} // end of isConnected()
	else {
            // With no client connection, all three services are marked down, which the lines below
            // turn into isQSUp, isMSUp and isDSUp being false.
            theBackupData.wasQSDown = true;
            theBackupData.wasMSDown = true;
            theBackupData.wasDSDown = true;
	}
	// resetting the is* status after connection
	theBackupData.isQSUp = !theBackupData.wasQSDown;
	theBackupData.isMSUp = !theBackupData.wasMSDown;
	theBackupData.isDSUp = !theBackupData.wasDSDown;

	// build <host>:<user_name>
	theBackupData.theBackupPanel.setUserName
	    (new StringBuffer()
		.append(theBackupData.theCurrentHost).append(":")
		.append(theBackupData.theDomainUsername).toString());
	// The status display is refreshed after the user label changes to the new host:user pair.
	theBackupData.theBackupPanel.displayStatus();

	theBackupData.getBuildInfo();

	SourcePanel src_panel = theBackupData.theSourcePanel;
	DestinationPanel dst_panel = theBackupData.theDestinationPanel;
	SchedulePanel sch_panel = theBackupData.theSchedulePanel;

	// issue refresh to all panels to load up initial values
	src_panel.changeARCserveHost();
	// Each panel reloads its initial values for the new host, after the connections above are
	// made.
	dst_panel.changeARCserveHost();
	theBackupData.theDiskStagingPanel.changeARCserveHost();
	theBackupData.theBackupPanel.changeARCserveHost();

	// Linking Custom Media Rule with MediaPool Coll. - for the Dialog box
 	try{
	    // The pool list is rebuilt from scratch: first the N/A entry, then each pool name from the
	    // database in default encoding. Two pools give three entries; with no database, only N/A
	    // remains. An exception part way through leaves the entries added so far.
	    theBackupData.theCustomMediaRuleData.allMediaPools.clear();
	    theBackupData.theCustomMediaRuleData.allMediaPools.add(StringSet.getString("N/A"));
	    if(theBackupData.theDatabase != null){
		ASDB_Database Db = theBackupData.theDatabase;
		PASDB_LWMediaPoolColl v = new PASDB_LWMediaPoolColl();
		Db.enumerate(v, new Integer(0), new Integer(0));
		for(int i = 0; i < v.value.size(); i++){
		    ASDB_LWMediaPool lmp = (ASDB_LWMediaPool)v.value.elementAt(i);
		    theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(lmp._mediaPoolName));
		}
	    }		
	} catch (Exception e) {
	    e.printStackTrace();
	}

	
	// needUpdate is called before notifyObservers, so observers hear of the rebuilt list even when
	// it holds only N/A.
	theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();

    theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
	theBackupData.getTopFrame().setEnabled(true);
	theBackupData.getTopPanel().setEnabled(true);
    }


    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so callers
     * need no try block.
     */
    static Class loadClassByName(String className)  {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }




    /**
     * Cached listener types used by destroy when removing listeners; filled on first use.
     */
    static Class itemListenerClass;

    static Class actionListenerClass;


    class ItemEventHandler implements ItemListener {
	public void itemStateChanged(ItemEvent e) {
	    if (e.getSource() == theServerNameChoice) {

		// don't change anything yet if selected same hostname again
		if (theBackupData.theCurrentHost.compareTo
		    (theServerNameChoice.getSelectedItem()) != 0) {
		    // A new thread is started only when the selection differs from the current host; this
		    // compareTo is case-sensitive, unlike the check in loadScript. Each such change starts
		    // another thread.
		    new Thread(HeaderPanel.this).start();
		}

	    }
	}
    }



    class ActionEventHandler implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == theSubmitButton) {
		if (theSubmitDialog == (BackupSubmitDialog)null) {
		    // check if Oracle is in source and check if other objects
		    // are excluded
            int result = theBackupData.theBackupPanel.theSourcePanel.theSourceViewPanel.isOracleSelectedWithOtherObjects();
			// A result of 2 only warns; the submission checks below still run.
			if (result == 2) // Oracle + nothing
			{
			    String msg = StringSet.getString("oracle.excluded.fullnodebackup");
			    MsgBox msgBox = new MsgBox(HeaderPanel.this, StringSet.getString("Backup.Manager"), 3, msg); 					
			    msgBox.setModal(true);
			    msgBox.setVisible(true);
			} // if


	    // Group name conflict with the tape copy group name
	    if(theBackupData.theDestinationData.theGroupName != null &&
		    !theBackupData.theDestinationData.theGroupName.equals("*") && 
		    theBackupData.theTapeCopyData != null &&
		    theBackupData.theTapeCopyData.fullGroupName != null &&
		    theBackupData.theTapeCopyData.diffIncGroupName != null) {

		// A conflict needs the matching copy kind enabled; for example, destination group G1 with
		// enableFull true and fullGroupName G1 shows the error and stops the submission.
		if((theBackupData.theTapeCopyData.enableFull == true &&
					theBackupData.theDestinationData.theGroupName.equals(theBackupData.theTapeCopyData.fullGroupName)) ||
		    (theBackupData.theTapeCopyData.enableDiffInc == true &&
					theBackupData.theDestinationData.theGroupName.equals(theBackupData.theTapeCopyData.diffIncGroupName))) {

		    String caption = "";
		    String msg = StringSet.getString("The.destination.group.name.is.duplicate.with.the.tape.copy.group.name");
		    new MsgBox(theBackupData.theSourcePanel, caption, 0, msg).setVisible(true);
		    return;
		}
	    }


		    // Check to see if any node is selected.
		    int node_selected = checkNodeSelection();
		    // Any node selection check failure only shows a message; the snaplock check and the
		    // security dialog are skipped.
		    if (node_selected == 0) {
			String caption = "";
			String msg = StringSet.getString("No.Source.has.been.selected.");
			new MsgBox(HeaderPanel.this, caption, 0, msg).setVisible(true);
		    }
		    else {
                // We check the snaplock on/off whether it's needed retention period be set before can submit job.
                if(theBackupData.theDiskStagingPanel.theEnableDiskStagingCB.getState()){
                    // Check the retention period be set or not on full/inc/diff backup.
                    StringBuffer msgStrBuf = new StringBuffer();
                    // The full-backup notice needs both snapLock and purgeAfter, while the
                    // incremental one below needs only snapLock.
                    if(theBackupData.theFullPolicyData.snapLock == true && theBackupData.theFullPolicyData.purgeAfter == true){
                        String fullSnaplockMessage = MessageFormat.format(StringSet.getString("full.backup.snaplock.confirm"), new Integer(theBackupData.theFullPolicyData.purgeWeek), new Integer(theBackupData.theFullPolicyData.purgeDay), new Integer(theBackupData.theFullPolicyData.purgeHour), new Integer(theBackupData.theFullPolicyData.purgeMin));
                        msgStrBuf.append(fullSnaplockMessage);
                    }
                    if(theBackupData.theIncPolicyData.snapLock == true ){
                        String incdiffSnaplockMessage = MessageFormat.format(StringSet.getString("inc.diff.backup.snaplock.confirm"), new Integer(theBackupData.theIncPolicyData.purgeWeek), new Integer(theBackupData.theIncPolicyData.purgeDay), new Integer(theBackupData.theIncPolicyData.purgeHour), new Integer(theBackupData.theIncPolicyData.purgeMin));
                        msgStrBuf.append(incdiffSnaplockMessage);
                    }
                    if(msgStrBuf.length() > 0){ // It will be true as user turn on either full or inc/diff snaplock.
                        // ask the user to confirm the retention period
                        msgStrBuf.append(StringSet.getString("are.you.sure.to.continue"));
                        YesNoDialog jobStartTypeDialog = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("snaplock.retention.period"), true, msgStrBuf.toString(), theBackupData, false, false);
                        jobStartTypeDialog.setVisible(true);
                        // Any return code other than 1 aborts the submission before the security
                        // dialog opens.
                        if(jobStartTypeDialog.theReturnCode != 1){ // No
                            return;
                        }                        
                    } // if(msgStrBuf.length() > 0){
                }
			try {
			    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));

			    // A new security and agent dialog is built on every submit press; it is not kept
			    // for reuse.
			    theSecurityAgentDialog = new SecurityAgentDlg(theBackupData.theTopFrame, StringSet.getString("Security.and.Agent.Information"), theBackupData, 0, (ManagerData)null);
			    CheyUtil.centerWindow(theSecurityAgentDialog,
				theBackupData.theTopFrame);
			    theSecurityAgentDialog.setVisible(true);
			    theBackupData.theBackupPanel.displayStatus();
			} catch (EmptyBackupSourceException ex) {
			    String caption = "";
			    String msg = StringSet.getString("No.Source.has.been.selected.");
			    new MsgBox(theBackupData.theSourcePanel, caption, 0, msg).setVisible(true);
			}
		    }
		}
	    }   // end of theSubmitButton
	    else if (e.getSource() == theOptionButton) {
		// Created once and non-modal; later presses just center and show the same dialog again.
		if (theOptionDialog == (OptionDialog)null) {
		    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));

		    theOptionDialog = new OptionDialog(theBackupData.theTopFrame, StringSet.getString("Option"), false, theBackupData);
		}
		CheyUtil.centerWindow(theOptionDialog, theBackupData.theTopFrame);
		theOptionDialog.setVisible(true);
		theBackupData.theBackupPanel.displayStatus();
	    }
	    else if (e.getSource() == theFilterButton) {
		// Like the Option dialog, the Filter dialog is built on first use and reused after that.
		if (theFilterDialog == (FilterDialog)null) {
		    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
		    theFilterDialog = new FilterDialog(theBackupData.theTopFrame, StringSet.getString("Filter"), false, theBackupData);
		}
		CheyUtil.centerWindow(theFilterDialog, theBackupData.theTopFrame);
		theFilterDialog.setVisible(true);
		theBackupData.theBackupPanel.displayStatus();
	    }else if (e.getSource() == theDiskStagingConfigButton){
	    	// The disk-staging dialog is created anew on each press and is not cached in a field,
	    	// so destroy and loadScript never touch it.
	    	IService iService = theBackupData.theArcToolBar.getDataServer().iservice;
	    	// show the disk staging configuration dialog
			DlgDiskStagingConfig diskStagingConfig = new DlgDiskStagingConfig(theBackupData.theTopFrame, StringSet.getString("DiskStagingConfig"), false,theBackupData.theDeviceJob,theBackupData.theDatabase,theBackupData.theSharedApplet, iService);
			CheyUtil.centerDialog(diskStagingConfig);
			diskStagingConfig.setVisible(true);
	    }
	}
    }

}
