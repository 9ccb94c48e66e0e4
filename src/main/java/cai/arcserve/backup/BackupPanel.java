/*
 * Builds the Backup Manager panel around one shared BackupData. It fills BackupData with
 * connection settings, opens the ascommd socket and backend sessions, copies a loaded job's
 * settings into the per-topic data objects, and then creates header and tab panels that read from
 * that same BackupData. The constructor runs init, and init calls loadJobToLocalData before any
 * child panel exists, so those panels start from the job's values. loadScript later pushes the job
 * into each built panel in a fixed order, and an inner tab listener builds the Method/Schedule
 * panel the first time that tab is shown. destroy releases backend objects and the connection,
 * while destroy2 destroys the child panels and drops all references.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotMakeupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotSchedule;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQNDMPAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQOpenFileInfo;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationMakeupJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.backend.jobscript.PINT;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Label;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * Top-level panel that owns the child panels, the tab panel and the ClientComm; it listens for
 * MsgBox returns so that a failed job load can close the whole manager.
 */
public class BackupPanel extends TopPanel implements MsgBoxReturnListener
{
    /**
     * Event ID given to both load-failure boxes in loadScript; msgBoxReturned matches this value
     * to destroy the manager.
     */
    private static final int LOAD_FAILED = 99;

    HeaderPanel theHeaderPanel;
    /**
     * theSchedulePanel stays null until its tab is first shown, so every use of it checks for null
     * first.
     */
    SourcePanel theSourcePanel = null;
    DiskStagingPanel theDiskStagingPanel = null;
    DestinationPanel theDestinationPanel = null;
    SchedulePanel theSchedulePanel = null;

    /**
     * Shared state for all child panels; init stores this panel back into it so children can reach
     * setTempStatus and displayStatus through theBackupPanel.
     */
    BackupData theBackupData;

    SharedApplet theSharedApplet;

    /**
     * Also stored in BackupData for other code; destroy closes it only when it reports a live
     * connection.
     */
    ClientComm theClientComm = null;	/// Socket connection to backend.

    MlTabPanel theTabPanel;
    /**
     * Maps each tab label to Boolean true once its panel is built, or to the empty placeholder
     * Panel that the tab listener fills on the first visit.
     */
    Hashtable theTabsInitialized = new Hashtable();
    
    /// Constructor.
    public BackupPanel(BackupData backupData)
    {
        // The localized manager title is passed to TopPanel.
        super(StringSet.getString("Backup.Manager"));

        init(backupData);
    }


    //** Initialize the GUI panel.
    private void init(BackupData backupData)
    {
        long start = 0L, finish = 0L;

        // Measure how long it takes to bring up the manager.
        start = System.currentTimeMillis();

        SessionComm session = (SessionComm)null;

        Debug.out(999, "BackupPanel::init() called");

        // Sets the two-way link before any child panel is built, because later code reaches this
        // panel through theBackupData.theBackupPanel.
        theBackupData = backupData;
        theBackupData.theBackupPanel = this;

        //** Initialize stuff.
        theSharedApplet = backupData.theSharedApplet;

        // In AWT a null colour makes the panel take its parent's colours.
        setBackground(null);
        setForeground(null);

	// With no SharedApplet the connection uses fixed values: host localhost, port 6072, and
	// literal username and password strings.
	if(theSharedApplet == null) // stand alone
        {
            theBackupData.theDomainUsername = new String("DomainUser");
            theBackupData.theDomainPassword = new String("DomainPassword");
            theBackupData.theCommHost = new String("localhost");
            theBackupData.theCommPort = 6072;
            theBackupData.theCurrentHost = new String("localhost");
	}
        else
        {
            theBackupData.theDomainUsername = theSharedApplet.getUsername();
            theBackupData.theDomainPassword = theSharedApplet.getPassword();
            theBackupData.theCommHost = theSharedApplet.getCommHost();
            theBackupData.theCommPort = theSharedApplet.getCommPort();
            theBackupData.theCurrentHost = theSharedApplet.getDefaultHost(); 
        }

        // A loaded job's own host overrides the current host picked above; without a job the else
        // branch repeats the SharedApplet default.
        if(theBackupData.theJob != null)
            theBackupData.theCurrentHost = theBackupData.theJob.getHost();
        else if(theSharedApplet != null)
            theBackupData.theCurrentHost = theSharedApplet.getDefaultHost();

        Debug.out(888, 
            "BackupPanel::init() -> (CommHost, CommPort, CurrentHost) = ("+
            theBackupData.theCommHost + ", " + theBackupData.theCommPort +
            ", " + theBackupData.theCurrentHost + ")");

        // Reset to empty so that failure texts can be appended with += below and
        // popupErrorMessageIfAny can test the length.
        theBackupData.theMessage = "";

        //** Try to connect to the ascommd daemon if running
        try
        {
            // The monitor is handed to ClientComm together with the host and port from BackupData.
            AscommdMonitor ascommd_monitor = new AscommdMonitor(theBackupData);
            theClientComm = new ClientComm(
                theBackupData.theCommHost, theBackupData.theCommPort, ascommd_monitor);
            theBackupData.theClientComm = theClientComm;
            
            // A failed connect does not throw here; it appends a localized message with the host
            // filled into theObject[0], which popupErrorMessageIfAny shows later.
            if(!theClientComm.isConnected())
            {
                theBackupData.theObject[0] = theBackupData.theCommHost;
                theBackupData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theBackupData.theObject); 
            }
    	}
        catch(Exception ex)
    	{
            // Exceptions from the connect attempt are only printed, and init carries on.
            System.out.println("BackupPanel::init() -> Exception: " + ex);
            ex.printStackTrace();
        }
        
        // Backend sessions are opened and the clock is synced only when ascommd is reachable;
        // getBackupOption then decides whether missing load options get created.
        if(theClientComm.isConnected())
        {
            theBackupData.connectToASDBD();
            theBackupData.connectToASMEDIAD();
            theBackupData.connectToASQD();
            theBackupData.connectToUSB();
            theBackupData.syncTimeToServerTime();

            if(theBackupData.getBackupOption())
                theBackupData.theLoadOptionsData.setCreateIfNotFound(true);
            else
                theBackupData.theLoadOptionsData.setCreateIfNotFound(false);
        }
        else // Failed to connect to ascommd.
        {
            // With no ascommd connection all three services are marked down.
            theBackupData.wasQSDown = true;
            theBackupData.wasDSDown = true;
            theBackupData.wasMSDown = true;
        }
        // The up flags are always the negation of the down flags: false after a failed connect,
        // otherwise whatever the connect calls above left in the down flags.
        theBackupData.isQSUp = !theBackupData.wasQSDown;
        theBackupData.isDSUp = !theBackupData.wasDSDown;
        theBackupData.isMSUp = !theBackupData.wasMSDown;

        Debug.out(888, "BackupPanel::init() -> theJob = " + theBackupData.theJob);
        if(theBackupData.theJobBuffer == null)
            Debug.out(888, "BackupPanel::init() -> theJobBuffer is null.");

        // Job data is copied before the child panels are built, so their constructors read the
        // job's values; the copy also needs the database session opened above for its media pool
        // lookups.
        if(theBackupData.theJob != null)
            loadJobToLocalData();

        Debug.out(888, "BackupPanel::init() -> isQSUp = " + theBackupData.isQSUp);

        // Each child panel gets the same BackupData, so they all see the values filled in above.
        theHeaderPanel = new HeaderPanel(theBackupData);
        theSourcePanel = new SourcePanel(theBackupData);
        theDiskStagingPanel = new DiskStagingPanel(theBackupData);
        theDestinationPanel = new DestinationPanel(theBackupData);

        theTabPanel = new MlTabPanel();
        
        // Make sure theTabsInitialized contain all tab objects 
        // (even ones that aren't currently initialized) because
        // the logic for initializing a tab depends on that.
        theTabsInitialized.put(StringSet.getString("Source"), new Boolean(true));
        theTabPanel.add(StringSet.getString("Source"), theSourcePanel);
        
        theTabsInitialized.put(StringSet.getString("DiskStaging"), new Boolean(true));
        theTabPanel.add(StringSet.getString("DiskStaging"), theDiskStagingPanel);
        
        theTabsInitialized.put(StringSet.getString("Destination"), new Boolean(true));
        theTabPanel.add(StringSet.getString("Destination"), theDestinationPanel);

        // Method/Schedule gets an empty BorderLayout placeholder; because its map entry is a Panel
        // rather than a Boolean, the tab listener builds SchedulePanel into it on the first visit.
        Panel dummyPanel = new Panel();
        dummyPanel.setLayout(new BorderLayout());
        theTabsInitialized.put(StringSet.getString("Method/Schedule"), dummyPanel);
        theTabPanel.add(StringSet.getString("Method/Schedule"), dummyPanel);

        // Visual settings for the tab strip, with the font taken from BackupData's dialog font.
        theTabPanel.setValue("highlightThickness", 0);
        theTabPanel.setValue("marginHeight", 2);
        theTabPanel.setValue("marginWidth", 10);
        theTabPanel.setValue("tabFont", BackupData.theDialogFont);
        
        //** Add components to panel
        setLayout(new BorderLayout(0,0));
        setBackground(null);
        add("North", theHeaderPanel);
        add("Center", theTabPanel);
        
        Debug.out(999, "BackupPanel::init() finished");

        finish = System.currentTimeMillis();
        // Elapsed time is logged in whole seconds by integer division; for example 2500 ms is
        // logged as 2.
        Debug.out(888, "BackupPanel -> Popup manager took " + ((finish - start) / 1000) + " seconds");

        // The listener is attached only after all four pages have been added.
        MlTabEventHandler tabEventHandler = new MlTabEventHandler();
        theTabPanel.addMlTabListener(tabEventHandler);
    }

    /**
     * Shows every message collected in theMessage during init in a single box, and does nothing
     * when the text is empty.
     */
    public void popupErrorMessageIfAny() {
        if (theBackupData.theMessage.length() > 0) {
            MsgBox msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0, theBackupData.theMessage);
            msgBox.setVisible(true);
        }
    }

    /**
     * Tears down the toolbar, the backend objects and the connection, and then calls the TopPanel
     * teardown.
     */
    public void destroy()
    {
        Debug.out(888, "BackupPanel::destroy() called");

        // Set first, so that any code checking isStopping sees the shutdown before the teardown
        // starts.
        theBackupData.isStopping = true;

        //** Cleanup the toolbar.
        theBackupData.theArcToolBar.cleanup();

        //** Release the backend objects and close the connection.
        if(theClientComm.isConnected())
        {
            // Backend objects are destroyed while the connection is still open, and only then are
            // the sessions and the socket closed. An exception in one destructor skips the ones
            // after it, but the close calls still run.
            try
            {
                if(theBackupData.theDeviceJob != null) theBackupData.theDeviceJob.destructor();
                if(theBackupData.theQueue != null) theBackupData.theQueue.destructor();
                if(theBackupData.theDatabase != null) theBackupData.theDatabase.destructor();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            theClientComm.closeAllSessionXDR();
            theClientComm.close();
        }

        // The TopPanel teardown runs last, after the connection has been handled.
        super.destroy();
    }


    //**  Called whenever the ARCserve host is changed.
    void changeARCserveHost()
    {
        // SchedulePanel exists only after its tab has been visited, so the host change is passed
        // on only when it has been built.
        if(theSchedulePanel != null)
        {
            theSchedulePanel.changeARCserveHost();
        }

        // Switch to SourcePanel.
        theTabPanel.showPage(StringSet.getString("Source"));
    }

    //** Callback from MsgBox.
    public void msgBoxReturned(MsgBoxReturnEvent event)
    {
        // Only LOAD_FAILED is acted on; any other event ID is ignored.
        switch(event.getEventID())
        {
        case LOAD_FAILED:   theBackupData.theTopFrame.destroyManager();    break;
        }
    }

    // -------------------------------------------------------
    /** 
      * Load the job data from JobScript object to local data
      */
    // -------------------------------------------------------
    public final void loadJobToLocalData()
    {
        // These locals alias the shared data objects, so every assignment below writes straight
        // into BackupData.
        RotationData rotationData = theBackupData.theRotationData;
        CustomMediaRuleData customMediaRuleData = theBackupData.theCustomMediaRuleData;
        CustomRepeatingIntervalData customRepeatingIntervalData = theBackupData.theCustomRepeatingIntervalData;

        Debug.out(888, "BackupPanel::loadJobToLocalData() -> called.");

        // One try covers all twelve sections: an exception stops the copy at that point, leaving
        // earlier sections written and later ones unchanged.
        try {
            ASQBackupJob job = theBackupData.theJob;
            ASQSchedule schedule = job.getSchedule();

            // (1) load now/later and schecdule time
            SubmitData submitData = theBackupData.theSubmitData;

			submitData.isRunNowJob = schedule.runJobNow();
			// Only a job status of 1 marks the job as on hold.
			submitData.isJobOnHold = (job.getJobStatus() == 1);
			// The schedule's execution time is wrapped in a new CADate for the submit data.
			submitData.theExecutionTime = new CADate(schedule.getExecTime());
			submitData.theJobDescription = job.getComments();

            // (2) load session password, compression, and encryption
            SessionPasswordData sessionPassworData = theBackupData.theSessionPasswordData;

            sessionPassworData.thePasswordStr = job.getSessionPassword();
            sessionPassworData.isCompressionOn = job.isCompressionOn();
            sessionPassworData.isEncryptionOn = job.isEncryptionOn();
            sessionPassworData.isTapeCompressionOn = job.isTapeCompressionOn();
            sessionPassworData.isTapeEncryptionOn = job.isTapeEncryptionOn();

            // (3) load pre/post data
            PrePostData prePostData = theBackupData.thePrePostData;

            prePostData.thePreExecCmdStr = job.getBeforeJob();
            // Numeric values are stored as strings for text fields; for example a wait of 5
            // becomes "5".
            prePostData.theBeforeWaitStr = "" + job.getBeforeJobWait();
            prePostData.thePostExecCmdStr = job.getAfterJob();

            prePostData.theCommandUsername = job.getMachineUser();
            prePostData.theCommandPassword = job.getMachinePassword();
            // Bits 4096, 8192 and 16384 of the job options supply the three skip flags.
            prePostData.isSkipDelay = job.isOption(4096);
            prePostData.isSkipJob = job.isOption(8192);
            prePostData.isSkipPostExec = job.isOption(16384);

            prePostData.theCondition = job.getCondition();
            prePostData.theExitCodeStr = "" + job.getPrePostExitCodes();
            // Exit-code mode is on when bit 32768 is set or any skip flag is on; for example, a
            // job with only bit 8192 set still turns it on through isSkipJob. The
            // non-short-circuit | evaluates every operand.
            prePostData.isOnExitCode = job.isOption(32768) | 
                                      prePostData.isSkipDelay | prePostData.isSkipJob | prePostData.isSkipPostExec;

            // (4) load verify and database 
            VerificationData verificationData = theBackupData.theVerificationData;

            // Bit 131072 takes precedence over 262144, so a job with both bits set gets option 2.
            // recordDetail is only ever set true here, from bit 4096, which is also read as
            // isSkipDelay above, and it otherwise keeps its prior value.
            if(job.isOption(131072))
                verificationData.theOption = 2;
            else if(job.isOption(262144))
            {
                verificationData.theOption = 1;
                if(job.isOption(4096) == true)
                    verificationData.recordDetail = true;
            }
            else
                verificationData.theOption = 0;

            // Inverted: record detail is on when option bit 1 is clear.
            theBackupData.theDatabaseData.isRecordDetail = !job.isOption(1);

            // (5) load retry
            FileRetryData fileRetryData = theBackupData.theFileRetryData;
            ASQOpenFileInfo fileInfo = job.getOpenFileInfo();
            // Without open-file info the retry fields keep whatever values they already had.
            if(fileInfo != null)
            {
                fileRetryData.isRetryImmediately = fileInfo.isActionOption(1);
                fileRetryData.isRetryAfterJob = fileInfo.isActionOption(2);

                fileRetryData.theRetryCountStr = Integer.toString(fileInfo.getRetryCount());
                fileRetryData.theRetryIntervalStr = Integer.toString(fileInfo.getRetryInterval());

                // The open-file method value is narrowed to int for the retry data.
                fileRetryData.theOpenFileMethod = (int)fileInfo.getFMethods();
            }

            // (6) load miscellaneous
            JobMiscData jobMiscData = theBackupData.theJobMiscData;

            // Encryption and compression are copied again here, from the same getters used for the
            // session password data.
            jobMiscData.isEncryptionOn = job.isEncryptionOn();
            jobMiscData.isCompressionOn = job.isCompressionOn();
            jobMiscData.isDeleteFilesOn = job.isOption(65536);
            jobMiscData.isDisableFileEstimationOn = job.isOption(1048576);
            jobMiscData.isClearArchiveBitOn = job.isOption(524288);
            jobMiscData.isClearUserConnectionOn = job.isOption(32);

            // (7) load log
            LogData logData = theBackupData.theLogData;

            // Strings read from the job are passed through CheyUtil.toDefaultEnc before being
            // stored.
            logData.theLogFilename = CheyUtil.toDefaultEnc(job.getReportFile());
            logData.isLogAllActivities = job.isOption(16);
            logData.isEnableTNGAlert = job.TNGOn();
            logData.isEnableSNMPAlert = job.SNMPOn();

            // The printer name is cleared when there is no queue, so a reload does not keep an old
            // name.
            if(job.printQueueExists())
            {
                ASQPrintQueue printQueue = job.getPrintQueue();

                logData.isPrinterOutput = true;
                logData.thePrinterName = CheyUtil.toDefaultEnc(printQueue.getQueueName());
            }
            else
            {
                logData.isPrinterOutput = false;
                logData.thePrinterName = "";
            }

            if(job.emailInfoExists())
            {
                ASQEMail email = job.getEMailInfo();

                logData.isEmailOutput = true;
                // The address is joined from the user and host parts with "@", each converted
                // separately.
                logData.theEmailAddress = CheyUtil.toDefaultEnc(email.getUserName()) + "@" +
                                          CheyUtil.toDefaultEnc(email.getHostName());
            }
            else
            {
                logData.isEmailOutput = false;
                logData.theEmailAddress = "";
            }

            // (8) load filters
            FilterData filterData = theBackupData.theFilterData;
            // Cleared first, so loading a job again does not add its filters a second time.
            filterData.removeAllElements();
            
            Enumeration e2 = job.getFilterList().elements();

            while(e2.hasMoreElements())
            {
                Debug.out(888, "BackupPanel::loadScript() -> Global Filter got it");
                filterData.addElement(e2.nextElement());
            }

            // (9) load tape timeout for first new tape and span across tapes.
            if(theBackupData.theJob.jobType() == 1 || theBackupData.theJob.jobType() == 34)
            {
                // Job types 1 and 34 keep their media timeouts in the custom media rule data; all
                // other types keep them in the rotation data. A timeout of 0 turns the check off,
                // but the string still reads "0".
                customMediaRuleData.isTimeoutForFirstMedia = (theBackupData.theJob.getNewTapeTimeout() != 0);
                customMediaRuleData.theFirstMediaTimeoutStr = "" + theBackupData.theJob.getNewTapeTimeout();

                customMediaRuleData.isTimeoutForSpanMedia = (theBackupData.theJob.getSpanTapeTimeout() != 0);
                customMediaRuleData.theSpanMediaTimeoutStr = "" + theBackupData.theJob.getSpanTapeTimeout();
            }
            else
            {
                rotationData.isTimeoutForFirstMedia = (theBackupData.theJob.getNewTapeTimeout() != 0);
                rotationData.theFirstMediaTimeoutStr = "" + theBackupData.theJob.getNewTapeTimeout();

                rotationData.isTimeoutForSpanMedia = (theBackupData.theJob.getSpanTapeTimeout() != 0);
                rotationData.theSpanMediaTimeoutStr = "" + theBackupData.theJob.getSpanTapeTimeout();
            }

            // (10) load custom media rule data
            if(theBackupData.theJob instanceof ASQCustomBackupJob)
            {
                // Custom and NDMP jobs supply the pool name, the eject flag (bit 67108864) and the
                // first and span media rules through the same getters.
                ASQCustomBackupJob customJob = (ASQCustomBackupJob)theBackupData.theJob;

                customMediaRuleData.theMediaPoolNameStr = customJob.getPoolName();
                customMediaRuleData.isEjectMedia = customJob.isOption(67108864);
                customMediaRuleData.theFirstMediaRule = customJob.getTapeMethod();
                customMediaRuleData.theSpanMediaRule = customJob.getSpanMethod();
            }
            else if(theBackupData.theJob instanceof ASQNDMPBackupJob)
            {
                ASQNDMPBackupJob submJob = (ASQNDMPBackupJob)theBackupData.theJob;

                customMediaRuleData.theMediaPoolNameStr = submJob.getPoolName();
                customMediaRuleData.isEjectMedia = submJob.isOption(67108864);
                customMediaRuleData.theFirstMediaRule = submJob.getTapeMethod();
                customMediaRuleData.theSpanMediaRule = submJob.getSpanMethod();
            }
            else
            {
                // Every other job type gets an empty pool name and rule values of 0.
                customMediaRuleData.theMediaPoolNameStr = "";
                customMediaRuleData.isEjectMedia = false;
                customMediaRuleData.theFirstMediaRule = 0;
                customMediaRuleData.theSpanMediaRule = 0;
            }

            // (11) load custom repeating interval data
            ASQCustomSchedule cSchedule;
            // Custom settings are read for a custom backup job, or for an NDMP job whose schedule
            // is an ASQCustomSchedule.
            if((theBackupData.theJob instanceof ASQCustomBackupJob) ||
               ((theBackupData.theJob instanceof ASQNDMPBackupJob) && (theBackupData.theJob.getSchedule() instanceof ASQCustomSchedule)))
            {
                // Only a custom backup job supplies the full job ID and backup method; for NDMP
                // these fields keep their previous values. Method 1, 2 or 3 selects full,
                // incremental or differential, and any other value leaves all three false.
                if(theBackupData.theJob instanceof ASQCustomBackupJob)
                {
                    ASQCustomBackupJob cJob = (ASQCustomBackupJob)theBackupData.theJob;

                    cSchedule = (ASQCustomSchedule)cJob.getSchedule();
                    customRepeatingIntervalData.theFullJobID = "" + cJob.getFullJobID();
                    customRepeatingIntervalData.isFull = (cJob.getBackupMethod() == 1);
                    customRepeatingIntervalData.isIncremental = (cJob.getBackupMethod() == 2);
                    customRepeatingIntervalData.isDifferential = (cJob.getBackupMethod() == 3);
                }
                else
                    cSchedule = (ASQCustomSchedule)theBackupData.theJob.getSchedule();

                // PINT holders receive the four out-values that getRepeat fills in, and each is
                // then stored as a string.
                PINT month = new PINT();
                PINT day = new PINT();
                PINT hour = new PINT(); 
                PINT minute = new PINT();

                cSchedule.getRepeat(month, day, hour, minute);
                customRepeatingIntervalData.theMonth = "" + month.get();
                customRepeatingIntervalData.theDay = "" + day.get();
                customRepeatingIntervalData.theHour = "" + hour.get();
                customRepeatingIntervalData.theMinute = "" + minute.get();

                customRepeatingIntervalData.isExcludeSunday = cSchedule.isSkip(ASQCustomSchedule.Sunday);
                customRepeatingIntervalData.isExcludeMonday = cSchedule.isSkip(ASQCustomSchedule.Monday);
                customRepeatingIntervalData.isExcludeTuesday = cSchedule.isSkip(ASQCustomSchedule.Tuesday);
                customRepeatingIntervalData.isExcludeWednesday = cSchedule.isSkip(ASQCustomSchedule.Wednesday);
                customRepeatingIntervalData.isExcludeThursday = cSchedule.isSkip(ASQCustomSchedule.Thursday);
                customRepeatingIntervalData.isExcludeFriday = cSchedule.isSkip(ASQCustomSchedule.Friday);
                customRepeatingIntervalData.isExcludeSaturday = cSchedule.isSkip(ASQCustomSchedule.Saturday);

                // Makeup details are read only when the schedule does makeup; otherwise the
                // earlier makeup fields are left as they were.
                customRepeatingIntervalData.isMakeup = cSchedule.doMakeup();

                if(customRepeatingIntervalData.isMakeup)
                {
                    // The preferred makeup time replaces the stored one only when the schedule has
                    // one.
                    if(cSchedule.getPreferredMakeupTime() != null)
                    {
                        customRepeatingIntervalData.theMakeupTime  = new CADate(cSchedule.getPreferredMakeupTime());
                    }
                    customRepeatingIntervalData.theRetryTimes = cSchedule.getMaxRetryTimes()+"";
                    customRepeatingIntervalData.retryAfterJobFinishesMinutes = cSchedule.getAfterMinutes();
                    customRepeatingIntervalData.isAfter = cSchedule.getIsAfter();
                    customRepeatingIntervalData.isAt = cSchedule.getIsAt();
                }
            }
            else
            {
                // Jobs without a custom schedule reset the interval to zeros, exclude no weekdays,
                // and default to a full backup with job ID "0".
                customRepeatingIntervalData.theMonth = "0";
                customRepeatingIntervalData.theDay = "0";
                customRepeatingIntervalData.theHour = "0";
                customRepeatingIntervalData.theMinute = "0";

                customRepeatingIntervalData.isExcludeSunday = false;
                customRepeatingIntervalData.isExcludeMonday = false;
                customRepeatingIntervalData.isExcludeTuesday = false;
                customRepeatingIntervalData.isExcludeWednesday = false;
                customRepeatingIntervalData.isExcludeThursday = false;
                customRepeatingIntervalData.isExcludeFriday = false;
                customRepeatingIntervalData.isExcludeSaturday = false;

                customRepeatingIntervalData.theFullJobID = "0";
                customRepeatingIntervalData.isFull = true;
                customRepeatingIntervalData.isIncremental = false;
                customRepeatingIntervalData.isDifferential = false;
            }

            // (12) load rotation job data
            if((theBackupData.theJob instanceof ASQRotationBackupJob) ||
               (theBackupData.theJob instanceof ASQAutoPilotBackupJob) || 
               (theBackupData.theJob instanceof ASQNDMPAutoPilotBackupJob) ||
               (theBackupData.theJob instanceof ASQNDMPRotationBackupJob))
            {
                // The cast assumes every job class listed above has an ASQRotationSchedule; any
                // other schedule type throws and ends the load through the outer catch.
                ASQRotationSchedule rSchedule = (ASQRotationSchedule)job.getSchedule();
                
                Debug.out(888, "BackupPanel::loadScript() -> Job = " + job);

                // These holders are reused for every pool read below; tmp_S is passed twice to
                // get() as a slot whose value is not kept.
                PString tmp_S = new PString();
                PInteger tmp_I = new PInteger();
                PString poolOwner = new PString();
                PString baseSerialNumber = new PString();
                PString nextSerialNumber = new PString();
                PString maxSerialNumber = new PString();
                PString serialNumberIncrements = new PString();
                PInteger retentionPeriod = new PInteger();
                PInteger tapesInSaveSet = new PInteger();

                ASQBackupJob jobScript = theBackupData.theJob;

                rotationData.theSchemeName = rSchedule.getSchemeName();

                for(int i = 0; i < rotationData.theTemplateTable.length; i++)
                {
                    Debug.out(888, "BackupPanel::loadScript() -> Check Template with " + rotationData.theTemplateTable[i]);
                    // regionMatches compares the first 26 characters and returns false when either
                    // string is shorter than 26. A scheme name shorter than that matches no
                    // template, and theIndex then keeps its prior value.
                    if(rotationData.theTemplateTable[i].regionMatches(0, rotationData.theSchemeName, 0, 26))
                    {
                        rotationData.theIndex = i;
                        rotationData.setJobBackupMethod(i);

                        Debug.out(888, "BackupPanel::loadScript() -> Got Template = " + rotationData.theTemplateTable[i]);

                        break;
                    }
                }

                // Makeup is read the same way as in the custom schedule, and the time changes only
                // when a preferred one is present.
                rotationData.isMakeup = rSchedule.doMakeup();

                if(rotationData.isMakeup)
                {
                    if(rSchedule.getPreferredMakeupTime() != null)
                    {
                        rotationData.theMakeupTime  = new CADate(rSchedule.getPreferredMakeupTime());
                    }
                    rotationData.theRetryTimes = rSchedule.getMaxRetryTimes() + "";
                    rotationData.retryAfterJobFinishesMinutes = rSchedule.getAfterMinutes();
                    rotationData.isAfter = rSchedule.getIsAfter();
                    rotationData.isAt = rSchedule.getIsAt();
                }

                // Uses the same eject bit 67108864 as the custom media rules.
                rotationData.isEjectMedia = jobScript.isOption(67108864);

                Vector v = rSchedule.getJobMask().getJobUnitList();

                // Exactly seven units are copied, into indexes 0 to 6; a list with fewer than
                // seven throws and ends the load through the outer catch.
                for(int i = 0; i < 7; i++)
                    rotationData.setJobUnit((ASQJobUnit)v.elementAt(i), i);

                rotationData.setExceptionList(rSchedule.getExceptionList());
                Debug.out(888, "BackupPanel::loadScript() -> Exception List = " + 
                    rotationData.theExceptionList + ".");

                // The AutoPilot branch handles three pools per set; the else branch handles a
                // single pool named after the rotation set.
                if(jobScript instanceof ASQAutoPilotBackupJob || jobScript instanceof ASQAutoPilotMakeupJob || 
                   (jobScript instanceof ASQNDMPAutoPilotBackupJob))
                {
                    ASQAutoPilotSchedule autoPilotSchedule = (ASQAutoPilotSchedule)rSchedule;

                    Debug.out(888, "BackupPanel::loadScript() -> It's AutoPilot Job.");
                    // rotationData.theJobType is 2000 here and 1000 in the rotation branch, while
                    // theBackupData.theJobType gets a separate code for each job class.
                    rotationData.theJobType = 2000;

                    // If none of these classes matches, theBackupData.theJobType keeps its
                    // previous value.
                    if(jobScript instanceof ASQAutoPilotBackupJob)
                        theBackupData.theJobType = 3;
                    else if(jobScript instanceof ASQAutoPilotMakeupJob)
                        theBackupData.theJobType = 5;
                    else if(jobScript instanceof ASQNDMPAutoPilotBackupJob)
                        theBackupData.theJobType = 35;

                    // Set names of different elements.
                    rotationData.theSetName = "";
                    rotationData.theAPSetName = CheyUtil.toDefaultEnc(autoPilotSchedule.getSetName());

                    String  apSetName = rotationData.theAPSetName;
                    // The three pool names come from the set name plus a suffix; for example, set
                    // name SET1 gives SET1_DLY, SET1_WLY and SET1_MLY, and these names are looked
                    // up in the database below.
                    rotationData.theAPPoolName[0] = apSetName + "_DLY";
                    rotationData.theAPPoolName[1] = apSetName + "_WLY";
                    rotationData.theAPPoolName[2] = apSetName + "_MLY";

                    // Set tapes
                    rotationData.theAPTapes[0] = autoPilotSchedule.getSaveDaily();
                    rotationData.theAPTapes[1] = autoPilotSchedule.getSaveWeekly();
                    rotationData.theAPTapes[2] = autoPilotSchedule.getSaveMonthly();

                    // Set retension
                    rotationData.theAPRetension[0] = 6;
                    // Retention is derived from the tape counts unless the pool exists. The daily
                    // value is fixed at 6, 5 weekly tapes give 5*7-1 = 34, and 12 monthly tapes
                    // give 12*29-5 = 343.
                    rotationData.theAPRetension[1] = rotationData.theAPTapes[1] * 7 - 1;
                    rotationData.theAPRetension[2] = rotationData.theAPTapes[2] * 29 - 5;

                    // Each pool has its own try, so a failure on one pool still lets the other two
                    // load.
                    for(int i = 0; i < 3; i++)
                    {
                        try
                        {
                            ASDB_MediaPool theMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                            theMPool.constructor(theBackupData.theDatabase.objectHandler, rotationData.theAPPoolName[i]);
                            Debug.out(888, "BackupPanel::loadJobToLocalData()-> construct MPool " + theMPool);

                            // When exists() returns 0 there is no pool by that name: the named
                            // object is destroyed and an unnamed one is built, whose serial info
                            // seeds the serial fields. The owner is then set to the domain user
                            // and the create date to null.
                            if(theMPool.exists().intValue() == 0)
                            {
                                Debug.out(888, "BackupPanel::loadJobToLocalData()-> destruct MPool " + theMPool);
                                theMPool.destructor();

                                theMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                                theMPool.constructor(theBackupData.theDatabase.objectHandler);
                                Debug.out(888, "BackupPanel::loadJobToLocalData()-> construct MPool " + theMPool);

                                theMPool.getSerialInfo(baseSerialNumber, nextSerialNumber, maxSerialNumber,
                                                       serialNumberIncrements);

                                rotationData.theAPPoolOwner[i] = theBackupData.theDomainUsername;
                                rotationData.theAPCreateDate[i] = null;
                                rotationData.isAPMediaPoolExisted[i] = false;
                            }
                            else
                            {
                                Debug.out(888, "BackupPanel::loadJobToLocalData() -> Media Pool " +
                                               rotationData.theAPPoolName[i] + " exists.");

                                // For an existing pool, one get() call fills the owner, create
                                // date, retention, serial numbers and tape count, and these
                                // overwrite the derived values above.
                                theMPool.get(tmp_S, tmp_S, poolOwner, tmp_I, retentionPeriod, 
                                             baseSerialNumber, nextSerialNumber, maxSerialNumber,
                                             serialNumberIncrements, tapesInSaveSet);

                                rotationData.theAPPoolOwner[i] = poolOwner.value;
                                rotationData.theAPCreateDate[i] = tmp_I.value;
                                // The stored tape count is one more than the pool's
                                // tapesInSaveSet, so 3 becomes 4; the rotation branch below stores
                                // the value unchanged.
                                rotationData.theAPTapes[i] = tapesInSaveSet.value.intValue()+1;
                                rotationData.theAPRetension[i] = retentionPeriod.value;
                                rotationData.isAPMediaPoolExisted[i] = true;
                            }

                            // The pool object and serial numbers are kept in rotationData
                            // whichever branch built them, so serial info from either path ends up
                            // in the same fields.
                            rotationData.theAPMediaPool[i] = theMPool;
                            rotationData.theAPBaseSerialNumber[i] = baseSerialNumber.value;
                            rotationData.theAPNextSerialNumber[i] = nextSerialNumber.value;
                            rotationData.theAPMaxSerialNumber[i] = maxSerialNumber.value;
                            rotationData.theAPSerialNumberIncrements[i] = serialNumberIncrements.value;
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    rotationData.theJobType = 1000;

                    if(jobScript instanceof ASQRotationBackupJob)
                        theBackupData.theJobType = 20;
                    else if(jobScript instanceof ASQRotationMakeupJob)
                        theBackupData.theJobType = 21;
                    else if(jobScript instanceof ASQNDMPRotationBackupJob)
                        theBackupData.theJobType = 37;

                    // The rotation set name doubles as the media pool name looked up below, and
                    // the AutoPilot set name is cleared.
                    rotationData.theSetName = CheyUtil.toDefaultEnc(rSchedule.getSetName());
                    rotationData.theAPSetName = "";
                    Debug.out(888, "BackupPanel::loadScript() -> It's Rotation Job.");

                    // Any pool left from an earlier load is destroyed before a new one is built
                    // for this set name.
                    ASDB_MediaPool theMPool = rotationData.theMediaPool;
                    if(theMPool != null)
                    {
                        Debug.out(888, "BackupPanel::loadScript()-> destruct MPool " + theMPool);
                        theMPool.destructor();
                    }

                    String poolName = rotationData.theSetName;
                    theMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    theMPool.constructor(theBackupData.theDatabase.objectHandler, poolName);
                    Debug.out(888, "BackupPanel::loadScript()-> construct MPool " + theMPool);

                    // A missing pool gets an unnamed object for its serial info, the domain user
                    // as owner, retention 7 and 4 tapes per save set.
                    if(theMPool.exists().intValue() == 0)
                    {
                        Debug.out(888, "BackupPanel::loadScript() -> Media Pool " + poolName + " does not exist.");

                        Debug.out(888, "BackupPanel::loadJobToLocalData()-> destruct MPool " + theMPool);
                        theMPool.destructor();

                        theMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                        theMPool.constructor(theBackupData.theDatabase.objectHandler);
                        Debug.out(888, "BackupPanel::loadScript()-> construct MPool " + theMPool);

                        theMPool.getSerialInfo(baseSerialNumber, nextSerialNumber, maxSerialNumber,
                                               serialNumberIncrements);

                        rotationData.thePoolOwner = theBackupData.theDomainUsername;
                        rotationData.theCreateDate = null;
                        rotationData.isMediaPoolExisted = false;
                        rotationData.theRetentionPeriod = 7;
                        rotationData.theTapesInSaveSet = 4;
                    }
                    else
                    {
                        Debug.out(888, "BackupPanel::loadScript() -> Media Pool " + poolName + " exists.");

                        // Same single get() call as in the AutoPilot branch; tapesInSaveSet is
                        // stored without the +1.
                        theMPool.get(tmp_S, tmp_S, poolOwner, tmp_I, retentionPeriod, 
                                     baseSerialNumber, nextSerialNumber, maxSerialNumber,
                                     serialNumberIncrements, tapesInSaveSet);

                        rotationData.thePoolOwner = poolOwner.value;
                        rotationData.theCreateDate = tmp_I.value;
                        rotationData.isMediaPoolExisted = true;
                        rotationData.theRetentionPeriod = retentionPeriod.value;
                        rotationData.theTapesInSaveSet = tapesInSaveSet.value;
                    }

                    // The new pool object replaces the one destroyed above.
                    rotationData.theMediaPool = theMPool;
                    rotationData.theBaseSerialNumber = baseSerialNumber.value;
                    rotationData.theNextSerialNumber = nextSerialNumber.value;
                    rotationData.theMaxSerialNumber = maxSerialNumber.value;
                    rotationData.theSerialNumberIncrements = serialNumberIncrements.value;
                }
            }
            else
            {
                // Non-rotation jobs reset the rotation data: makeup off at 20:00, the default job
                // units, no set name and an empty exception list. theMakeupTime must already
                // exist, because only its fields are changed.
                rotationData.isMakeup = false;
                rotationData.theMakeupTime.setHours(20);
                rotationData.theMakeupTime.setMinutes(00);
                rotationData.initDefaultJobUnit();
                rotationData.theSetName = "";
                rotationData.emptyExceptionList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
      * loadScript()
      * <p>Load the job object into the separate panel components.
      */
    public final void loadScript()
    {
        //** Make sure the user doesn't do anything while we're loading.
        theBackupData.theTopFrame.setEnabled(false);
        // The frame was disabled above so the user cannot act while panels load; both the failure
        // and success paths below re-enable it.
        try
        {
            //** Load data if theHeaderPanel is not null
            if(theHeaderPanel != null)
            {
                // The header loads first, and a nonzero result stops loading before any other
                // panel. -100 reports an invalid job and any other nonzero value reports an
                // inactive host; both boxes carry LOAD_FAILED, so closing one destroys the manager
                // through msgBoxReturned.
                int	res = theHeaderPanel.loadScript();
                if(res != 0)		// error found
                {
                    MsgBox msgBox = null;
                    if(res == -100)
                        msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("Job.is.invalid."), LOAD_FAILED);
                    else
                        msgBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("Host.machine.is.not.active..Load.Job.Script.failed!"), LOAD_FAILED);

                    msgBox.setVisible(true);
                    return;
                }
            }
            // The remaining panels load in the order Source, DiskStaging, Destination and
            // Schedule, each skipped when null, with a status line shown before each one.
            if(theSourcePanel != null) {
            	theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Updating_Source"));
                theSourcePanel.loadScript();
            }
            if(theDiskStagingPanel != null) {
                theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Updating_DiskStaging"));
            	theDiskStagingPanel.loadScript();
            }
            if(theDestinationPanel != null) {
            	theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Updating_Destination"));
                theDestinationPanel.loadScript();
            }
            if(theSchedulePanel != null) {
            	theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Updating_Schedule"));
                theSchedulePanel.loadScript();
            }
            theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Finish_Loading"));
        }
        catch(Exception e)
        {
        	// On an exception the frame is re-enabled before returning, so the user can act again.
        	theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading_Failed"));
            theBackupData.theTopFrame.setEnabled(true);
            e.printStackTrace();
            return;
        }

        theBackupData.theTopFrame.setEnabled(true);
    }

    /**
     * Every reference is destroyed if present and then set to null, so a second call finds nothing
     * left to destroy.
     */
    public void destroy2()
    {
        Debug.out(1073741824, getClass().getName() + " destory2(): Called");

        if (theHeaderPanel != null) {
            theHeaderPanel.destroy();
            theHeaderPanel = null;
        }

        if (theSourcePanel != null) {
            theSourcePanel.destroy();
            theSourcePanel = null;
        }

        if (theDiskStagingPanel != null) {
            theDiskStagingPanel.destroy();
            theDiskStagingPanel = null;
        }

        if (theDestinationPanel != null) {
            theDestinationPanel.destroy();
            theDestinationPanel = null;
        }

        if (theSchedulePanel != null) {
            theSchedulePanel.destroy();
            theSchedulePanel = null;
        }

        // Data references are dropped after the panels that use them have been destroyed.
        theBackupData = null;
        theSharedApplet = null;

        if (theClientComm != null) {
            // ClientComm.destroy is called here in addition to the close calls made in destroy.
            theClientComm.destroy();
            theClientComm = null;
        }

        if (theTabPanel != null) {
            // The tab pages are removed before the map that tracks them is cleared.
            theTabPanel.removeAll();
            theTabPanel = null;
        }

        if (theTabsInitialized != null) {
            theTabsInitialized.clear();
            theTabsInitialized = null;
        }

        // The panel's own children (header and tab panel) are removed last.
        removeAll();
    }

    /**
     * Builds a tab's panel the first time the tab is shown, using theTabsInitialized to tell built
     * tabs apart from placeholders.
     */
    class MlTabEventHandler implements MlTabListener {
        public void tabPageChanged(MlTabEvent e) {
            // Events from any other tab panel are ignored.
            if (e.getSource() == theTabPanel) {
                String tabName = e.getPageName();
                Object obj = theTabsInitialized.get(tabName);
                // Tabs already built are marked with a Boolean.
                if ((obj == null) || (obj instanceof Boolean)) {
                    return;
                }
                try {
                    // Only placeholder entries get this far, so the value is the Panel that the
                    // new child is added into.
                    Panel panel2Init = (Panel)obj;
                    theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                    // A wait cursor and a status text are shown while the panel is built, and the
                    // cursor is reset after validate below.
                    theBackupData.theTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Names are compared with the same StringSet labels that init used as map
                    // keys.
                    if (tabName.equals(StringSet.getString("DiskStaging"))) {
                        theDiskStagingPanel = new DiskStagingPanel(theBackupData);
                        panel2Init.add("Center", theDiskStagingPanel);
                    } else if (tabName.equals(StringSet.getString("Destination"))) {
                        theDestinationPanel = new DestinationPanel(theBackupData);
                        panel2Init.add("Center", theDestinationPanel);
                    } else if (tabName.equals(StringSet.getString("Method/Schedule"))) {
                        theSchedulePanel = new SchedulePanel(theBackupData);
                        panel2Init.add("Center", theSchedulePanel);
                    } else {
                        // An unrecognized tab gets a localized failure label, with the tab name
                        // filled into theObject[0].
                        theBackupData.theObject[0] = tabName;
                        panel2Init.add("Center", new Label(StringSet.getString("Failed.to.load.xxx", theBackupData.theObject)));
                    }
                    // The entry becomes a Boolean even when only the failure label was added, so
                    // the tab is never rebuilt on later visits.
                    theTabsInitialized.put(tabName, new Boolean(true));
                    
                    // validate lays out the child just added to a tab that is already showing.
                    theTabPanel.validate();
                    theBackupData.theTopFrame.setCursor(Cursor.getDefaultCursor());
                    // Restores the normal status text that replaces the temporary loading message.
                    theBackupData.theBackupPanel.displayStatus();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

}
