/*
 * Lets the user edit a merge job's pre/post command, log, database and media-rule options in a
 * tabbed dialog. Each time the dialog is shown it clones the four data objects held by MergeData
 * and gives the copies to the panels. OK validates the copies and stores them back into MergeData,
 * while Cancel only hides, so edits are dropped. Only the Pre/Post panel is built up front; the
 * other three are built the first time their tab is selected. setVisible(true) must run before the
 * OK button is handled, because that is where the working copies are created.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.DatabasePanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.MediaRulePanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class OptionDialog extends ButtonDialog implements MsgBoxReturnListener,
		MlTabListener {
	
	/**
	 * Event IDs passed to each MsgBox by actionPerformed and read back in msgBoxReturned to send
	 * the user to the field that failed validation.
	 */
	public static final int NEED_USER_NAME = 1;
	public static final int NEED_PRINTER_NAME = 2;
	public static final int NEED_EMAIL_ADDRESS = 3;
	public static final int INVALID_EXITCODE = 4;
	
    MergeData theMergeData;
	MlTabPanel theTabPanel;
	PrePostPanel thePrePostPanel;
	LogPanel theLogPanel;
	MediaRulePanel theMediaRulePanel;
	DatabasePanel theDatabasePanel;
	
	PrePostData thePrePostData;
	LogData theLogData;
	MediaRuleData theMediaRuleData;
	DatabaseData theDatabaseData;
	/**
	 * Maps each tab name to its content: the built panel for Pre/Post, and an empty placeholder
	 * Panel for each other tab until tabPageChanged stores the built panel under that name.
	 */
	Hashtable theTabsInitialized;
	
    public OptionDialog(Frame frame, String s, boolean flag, MergeData theMergeData) {
        super(frame, s, flag);
        theTabsInitialized = new Hashtable();
        init(theMergeData);
	}

	private void init(MergeData theMergeData)
    {
	    Debug.out(999, "OptionDialog::init() called");
	    this.theMergeData = theMergeData;

		setBackground(Color.lightGray);
		Panel mypanel = new Panel();
		mypanel.setLayout(new PillarLayout(new Insets(10, 10, 0, 10)));

		theTabPanel = new MlTabPanel();
		// Created and registered eagerly because setVisible(true) calls its setFocus without a
		// null check.
		thePrePostPanel = new PrePostPanel(theMergeData);
		theTabPanel.add(thePrePostPanel.name(), thePrePostPanel);
		theTabsInitialized.put(thePrePostPanel.name(), thePrePostPanel);

		// the other tabs get placeholder panels that are filled on first display
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		// The same tab name keys both this map and the tab panel, so tabPageChanged can find the
		// placeholder from the page name in its event.
		theTabsInitialized.put(LogPanel.name(), p);

		theTabPanel.add(LogPanel.name(), p);

		p = new Panel();
		p.setLayout(new BorderLayout());
		theTabsInitialized.put(DatabasePanel.name(), p);
		theTabPanel.add(DatabasePanel.name(), p);

		p = new Panel();
		p.setLayout(new BorderLayout());
		theTabsInitialized.put(MediaRulePanel.name(), p);
		theTabPanel.add(MediaRulePanel.name(), p);
		
		theTabPanel.setValue("tabsPerRow", 5);
		theTabPanel.setValue("marginWidth", 5);
		theTabPanel.setValue("marginHeight", 5);
		theTabPanel.setValue("highlightThickness", 0);
		theTabPanel.setValue("tabFont", new Font("Dialog", Font.PLAIN, 12));
		
		mypanel.add(theTabPanel);
        addButtonTabSeq();
        setTabSeq();

        add("Center", mypanel);

        // At this point only the Pre/Post panel exists, so loadScript fills just the before/after
        // command settings from the job and its null checks skip the other sections.
        if(theMergeData.theJob != null) {
            loadScript();
        } 
        
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowevent) {
			}

			public void windowClosed(WindowEvent windowevent) {
				removeWindowListener(this);
			}
		});

		theTabPanel.addMlTabListener(this);
		pack();
		setSize(getPreferredSize());
		Debug.out(999, "OptionDialog::init() finished");
    }
     
    /**
     * Runs when a validation MsgBox closes. The event ID chosen in actionPerformed selects which
     * tab to bring forward and which field number on that panel to focus; for example,
     * INVALID_EXITCODE opens Pre/Post and focuses field 2.
     */
    public void msgBoxReturned (MsgBoxReturnEvent event) {
		if(event.getEventID() == NEED_USER_NAME) {
			theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
			thePrePostPanel.gotoField(1);
		}
		else if(event.getEventID() == INVALID_EXITCODE) {
			theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
			thePrePostPanel.gotoField(2);
		}
		else if(event.getEventID() == NEED_PRINTER_NAME) {
			theTabPanel.showPage(StringSet.getString("Log"), true);
			theLogPanel.gotoField(1);
		}
	    else if(event.getEventID() == NEED_EMAIL_ADDRESS) {
			theTabPanel.showPage(StringSet.getString("Log"), true);
			theLogPanel.gotoField(2);
		}
	}
	
    /**
     * Builds a tab's real panel the first time the tab is selected. The entry in
     * theTabsInitialized decides what happens: no entry does nothing, and an UpdatePanel only gets
     * focus. A placeholder Panel gets the matching panel created, filled from the current working
     * copy, added into the placeholder and stored back under the same name. A page name with no
     * matching panel gets a failure label instead.
     */
    public void tabPageChanged(MlTabEvent mltabevent) {
        String s = mltabevent.getPageName();
        Object p = theTabsInitialized.get(s);
        if(p == null)
            return;
        if(p instanceof UpdatePanel)
            ((UpdatePanel) p).setFocus();
        else {
             try {
                 Panel panel = (Panel) p;
                 theMergeData.theMergePanel.setTempStatus(StrConst.Loading_classes);
                 ASQMergeJob job = theMergeData.theJob;
                 // Predefined cursor type 3 is Cursor.WAIT_CURSOR; it stays on while the panel is
                 // created and is reset to the default after layout.
                 setCursor(Cursor.getPredefinedCursor(3));
                 if(s.equals(LogPanel.name())) {
                     theLogPanel = new LogPanel(theMergeData);
                     // Filled from the working copy cloned in setVisible, because the refresh
                     // there skipped this panel while it was still null.
                     theLogPanel.refresh(theLogData);
                     panel.add("Center", theLogPanel);
                     theTabsInitialized.put(s, theLogPanel);
                     theLogPanel.setFocus();
                 }
                 else if(s.equals(DatabasePanel.name())) {
                     theDatabasePanel = new DatabasePanel(theMergeData);
                     theDatabasePanel.refresh(theDatabaseData);
                     panel.add("Center", theDatabasePanel);
                     theTabsInitialized.put(s, theDatabasePanel);
                     theDatabasePanel.setFocus();
                 }
                 else if(s.equals(MediaRulePanel.name())) {
                     theMediaRulePanel = new MediaRulePanel(theMergeData);
                     theMediaRulePanel.refresh(theMediaRuleData);
                     panel.add("Center", theMediaRulePanel);
                     theTabsInitialized.put(s, theMediaRulePanel);
                     theMediaRulePanel.setFocus();
                 }
                 else {
                     // The page name goes through MergeData's shared argument array as the
                     // substitution value for the failure message.
                     theMergeData.theObject[0] = s;
                     panel.add("Center", new Label(StringSet.getString("Failed.to.load.", theMergeData.theObject)));
                 }
                 theTabPanel.validate();
                 setCursor(Cursor.getDefaultCursor());
                 theMergeData.theMergePanel.displayStatus();
            } catch(Exception exception) {
                exception.printStackTrace();
            }
        }
    }
    
    //take "," as separator for multiple exitcodes
    //&& only numeric values permitted
    public boolean validateExitCode(String raw) {
        // Parses the comma-separated list and rebuilds it from the parsed ints; on success the
        // rebuilt text replaces thePrePostData.theExitCodeStr. For example, "3,07,-1" becomes
        // "3,7,-1", and because StringTokenizer skips empty tokens, "1,,2" becomes "1,2". A token
        // with spaces such as " 2", a non-number, or a value beyond int range makes parseInt
        // throw, so the method returns false and leaves the stored text unchanged. Empty input or
        // input of only commas yields no tokens and also returns false.
        StringTokenizer st = new StringTokenizer(raw, ",");
        StringBuffer parsed = new StringBuffer();
        while(st.hasMoreTokens()) {
            try {
                int val = Integer.parseInt(st.nextToken());
                parsed.append(val);
                if(st.hasMoreTokens())
                    parsed.append(",");
            }
            catch(Exception e) {
                return false;
            }
        }
        if(parsed == null || parsed.length() == 0)
            return false;
        thePrePostData.theExitCodeStr = parsed.toString();
        return true;
    }
            
	/**
	 * Handles the dialog's buttons by number: 1 is OK, 2 is Cancel and 3 is Help.
	 */
	public void actionPerformed(ActionEvent event) {
		if (getButtonNo(event) == 1) {
			Debug.out(888, "OptionDialog::action() -> OK for Option");
	    	
		    // Checks run in a fixed order, and the first failure stops the rest. The order is the
		    // log file name (only if the Log tab was built), the user name for before/after
		    // commands, the exit codes, the printer name and the e-mail address. Each later
		    // failure shows a MsgBox whose ID lets msgBoxReturned focus the field, and returns
		    // with the dialog still open.
		    if(theLogPanel != null) {
		        if(!theLogPanel.validateLogFilenameInput()) {
		            theTabPanel.showPage(StringSet.getString("Log"), true);
	                return;
		        }
			}
			if( (!(thePrePostData.thePreExecCmdStr.equals("")) || 
					!(thePrePostData.thePostExecCmdStr.equals(""))) &&
					thePrePostData.theCommandUsername.equals("")) {
				new MsgBox(this, StringSet.getString("Merge.Manager"), 0,
						   StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."),
						   NEED_USER_NAME).setVisible(true);
				return;
			}
			//support multiple exit codes, separated by ","
			//&& only numeric values are supported
            if((thePrePostData.isOnExitCode || !thePrePostData.theExitCodeStr.equals("")) &&
                    !validateExitCode(thePrePostData.theExitCodeStr))
            {
                new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("The.exit.code.can.only.have.numeric.values"), INVALID_EXITCODE).setVisible(true);
                return;
            }

		    if(theLogData.isPrinterOutput && theLogData.thePrinterName.trim().equals("")) {
		        new MsgBox(this, StringSet.getString("Merge.Manager"), 0, StringSet.getString("Printer.name.can.not.be.empty."), NEED_PRINTER_NAME).setVisible(true);
		        return;
		    }
		    if(theLogData.isEmailOutput && !theLogData.isValidEmail())
		    {
		        new MsgBox(this, StringSet.getString("Merge.Manager"), 0, StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."), NEED_EMAIL_ADDRESS).setVisible(true);
		        return;
		    }
			// The working copies go to MergeData only after every check passes. They replace the
			// references there, and the next setVisible(true) clones them again for the next edit.
			setVisible(false);
			theMergeData.thePrePostData = thePrePostData;
			theMergeData.theLogData = theLogData;
			theMergeData.theDatabaseData = theDatabaseData;
			theMergeData.theMediaRuleData = theMediaRuleData;
		} else if(getButtonNo(event) == 2) {
		    Debug.out(888, "OptionDialog::action() -> Clicked on Cancel Button");
		    // Cancel discards the working copies and MergeData keeps its previous objects; the
		    // dirty flags are only logged.
		    if(thePrePostData.isDirty || 
			   theLogData.isDirty||   
			   theDatabaseData.isDirty||
			   theMediaRuleData.isDirty) 
			{
			    Debug.out(888, "OptionDialog::action() -> Panel is dirty");
			}
			setVisible(false);
		} else if(getButtonNo(event) == 3) {
            Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
			theMergeData.theHelpDir.showDocument(getClass().getName(), "0");
		}
	}

	/**
	 * Hiding swallows any exception from the superclass and leaves the working copies untouched.
	 * Showing clones the four data objects from MergeData and refreshes only panels that have been
	 * built; unbuilt tabs are filled from these copies when first selected. It then resizes and
	 * focuses the Pre/Post panel.
	 */
	public final void setVisible(boolean flag)
	{
		if(!flag)
		{
            try {
                super.setVisible(false);
            }
            catch(Exception e) { }
			return;
		}
		thePrePostData = (PrePostData)theMergeData.thePrePostData.clone();
		theLogData = (LogData)theMergeData.theLogData.clone();
		theDatabaseData = (DatabaseData)theMergeData.theDatabaseData.clone();
		theMediaRuleData = (MediaRuleData)theMergeData.theMediaRuleData.clone();
		
		if(thePrePostPanel != null)
			thePrePostPanel.refresh(thePrePostData);
		if(theLogPanel != null)
		    theLogPanel.refresh(theLogData);
		if(theDatabasePanel != null)
			theDatabasePanel.refresh(theDatabaseData);
		if(theMediaRulePanel != null)
			theMediaRulePanel.refresh(theMediaRuleData);
		setSize(this.getPreferredSize());
		super.setVisible(true);
		thePrePostPanel.setFocus();
	}

    /**
     * Copies settings from theMergeData.theJob into the data objects held by MergeData itself, not
     * into the working copies, then refreshes each built panel with them. Sections whose panel is
     * still null are skipped. The values reach the working copies at the next setVisible(true).
     * Flags are read with job.isOption using the numeric codes shown; for example, 0x8000 sets
     * isOnExitCode.
     */
    public final void loadScript() {
        ASQMergeJob job = theMergeData.theJob;
        if(thePrePostPanel != null) {
            PrePostData prepost = theMergeData.thePrePostData;
            prepost.thePreExecCmdStr = job.getBeforeJob();
            // Appending "" turns the number into text, so a wait of 0 is stored as "0".
            prepost.theBeforeWaitStr = job.getBeforeJobWait() + "";
            prepost.thePostExecCmdStr = job.getAfterJob();
            prepost.theCommandUsername = job.getMachineUser();
            prepost.theCommandPassword = job.getMachinePassword();
            prepost.isOnExitCode = job.isOption(0x8000);
            prepost.isSkipDelay = job.isOption(4096);
            prepost.isSkipJob = job.isOption(8192);
            prepost.isSkipPostExec = job.isOption(16384);
            prepost.theExitCodeStr = job.getPrePostExitCodes() + "";
            thePrePostPanel.refresh(prepost);
        }

        if(theMediaRulePanel != null) {
            MediaRuleData mediarule = theMergeData.theMediaRuleData;
            mediarule.theFirstMediaTimeout = job.getNewTapeTimeout() + "";
            // The checkbox flag follows the value: 0 stores "0" and clears it, while any other
            // value, such as 30, stores "30" and sets it.
            if(job.getNewTapeTimeout() != 0)
                mediarule.isTimeoutForFirstMedia = true;
            else
                mediarule.isTimeoutForFirstMedia = false;

            mediarule.theAdditionalMediaTimeout = job.getSpanTapeTimeout() + "";
            if(job.getSpanTapeTimeout() != 0)
                mediarule.isTimeoutForAdditionalMedia = true;
            else
                mediarule.isTimeoutForAdditionalMedia = false;
            theMediaRulePanel.refresh(mediarule);
        }

        if(theDatabasePanel != null) {
            DatabaseData database = theMergeData.theDatabaseData;
            database.isRecordDetail = job.isOption(1);
            theDatabasePanel.refresh(database);
        }

        if(theLogPanel != null) {
            LogData logdata = theMergeData.theLogData;
	        logdata.theLogFilename = CheyUtil.toDefaultEnc(job.getReportFile());
	        logdata.isLogAllActivities = job.isOption(16);
	        logdata.isEnableTNGAlert = job.TNGOn();
	        logdata.isEnableSNMPAlert = job.SNMPOn();
	        theLogPanel.refresh(logdata);
        }
    }
            
	/**
	 * Destroys the tab panel and every built panel, drops the data references and the tab map,
	 * then removes children and disposes the window. Afterwards theMergeData and the panels are
	 * null, so the dialog must not be shown again.
	 */
	public void destroy(){
	    Debug.out(1073741824, getClass().getName() + " destory(): Called");
        theMergeData = null;
        if(theTabPanel != null)
        {
            theTabPanel.destroy();
            theTabPanel = null;
        }
	    if(thePrePostPanel != null)
	    {
	        thePrePostPanel.destroy();
	        thePrePostPanel = null;
	    }
        if(theLogPanel != null)
        {
            theLogPanel.destroy();
            theLogPanel = null;
        }
	    if(theMediaRulePanel != null)
	    {
	        theMediaRulePanel.destroy();
	        theMediaRulePanel = null;
	    }
	    if(theDatabasePanel != null)
	    {
	        theDatabasePanel.destroy();
	        theDatabasePanel = null;
	    }
	    thePrePostData = null;
	    theLogData = null;
	    theMediaRuleData = null;
	    theDatabaseData = null;
	    if(theTabsInitialized != null)
        {
	        theTabsInitialized.clear();
	        theTabsInitialized = null;
	    }
	    removeAll();
	    super.destroy();
	    dispose();
	}
}
