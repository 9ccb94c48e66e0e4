/*
 * Keeps the shared state of a job manager window: proxies and sessions for the queue, database,
 * media and USB back ends, service up/down flags, menu items, dialog results and cursor state,
 * with subclasses supplying the frame, panel, title, help strings and job. Each connect method
 * closes any existing proxy and session, opens a fresh session on theClientComm for
 * theCurrentHost, builds the proxy, then checks it. Queue, database and media connects also set
 * the was/is flags, enable the matching start/stop menu items and append failure text to
 * theMessage. Other methods fall back between the queue and database for server time, send daemon
 * start/stop requests through theDataServer, and keep a stack of cursors for nested wait cursors.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.service.IService;
import cai.arcserve.backend.usb.UAHostList;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StringManager;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Abstract because the frame, top panel, title, help strings and current job come from subclasses,
 * and several methods here call those hooks.
 */
public abstract class ManagerData {

    public SharedApplet theSharedApplet;
    public String theCommHost;
    public int theCommPort;
    public String theCurrentHost;
    public ClientComm theClientComm;
    public String theDomainUsername;
    public String theDomainPassword;

    /**
     * Every failed connect appends its message here; nothing in this class clears it.
     */
    public String theMessage = "";
    public int theErrorCount = 0;
    // queue
    public ASQQueue theQueue;
    /**
     * Stays null until setScriptBrowser is called.
     */
    public ASQScriptBrowser theScriptBrowser = null;
    public String theScriptName = null;
    public UAHostList theUAHostList;
    public ASDB_Database theDatabase;
    public Integer dbHandler;
    public ASMS_Manager_Job theDeviceJob;

    StringManager theStringManager = null;

    public MenuItem theOpenMI;
    public MenuItem theSaveMI;
    public MenuItem theSaveAsMI;
    public MenuItem theCloseMI;
    public MenuItem theStartQSMI = null;
    public MenuItem theStopQSMI = null;
    public MenuItem theStartDSMI = null;
    public MenuItem theStopDSMI = null;
    public MenuItem theStartMSMI = null;
    public MenuItem theStopMSMI = null;
    public MenuItem theStartAllMI = null;
    public MenuItem theStopAllMI = null;
    public MenuItem theManagerMI;
    public MenuItem theTOCMI;
    public MenuItem theIndexMI;
    public MenuItem theAboutMI;

    public DataServer theDataServer = null;

    /**
     * For each service, the connect methods set isXUp to !wasXDown. Start and stop menu enabling
     * follows the isXUp value.
     */
    public boolean isAppletCommUp = true;
    public boolean isARCserveUp = true;
    public boolean isQSUp = true;
    public boolean isDSUp = true;
    public boolean isMSUp = true;
    public boolean wasAppletCommDown = false;
    public boolean wasARCserveDown = false;
    public boolean wasQSDown = false;
    public boolean wasDSDown = false;
    public boolean wasMSDown = false;

    public SessionComm theDatabaseSC = null;
    public SessionComm theQueueSC = null;
    public SessionComm theUSBSC = null;
    public SessionComm theDeviceSC = null;

    public boolean needASDBD = true;
    public boolean needASQD = true;
    public boolean needASMEDIAD = true;

    public ArcToolBar theArcToolBar = null;
    public CBDaemon theCBDaemon;
    public ErrorDialog theErrorDialog;

    public Hashtable theSourceHashtable = new Hashtable(20);
    public Vector theSourceCardList = new Vector(10);
    public CardLayout theSourceCardLayout;

    public Hashtable theDestHashtable = new Hashtable(20);
    public Vector theDestCardList = new Vector(10);
    public CardLayout theDestCardLayout;

    public HelpDir theHelpDir;
    public int theDialogReturn;
    public Panel theParentPanel;
    public MsgBox theMsgBox;

    public String theJobBuffer = null;
    public Vector theClipboard = new Vector();
    public boolean isModifyJob = false;
    public boolean isJobScript = false;
    public int theJobID;
    public int theJobType;
    public boolean isStopping = false;
    public Object[] theObject = new Object[10];
    /**
     * Reused out-parameters that displayASDBError passes to the database's getError call.
     */
    public PInteger thePErrorCode = new PInteger();
    public PString thePErrorString = new PString();
    /**
     * Server time minus the local midpoint of the request, in milliseconds. It is set to 0
     * whenever a time query throws.
     */
    public long theServerTimeMiniSecDiff = 0;
    /**
     * When true, restartASQD reconnects to the queue straight away instead of asking the user.
     */
    public boolean isAutoStartDaemons = true;
    public YesNoDialog theYesNoDialog = null;
    public StringBuffer theStringBuffer = new StringBuffer(100); // temp use

    public IService theService;

    public int theMajorNo;
    public int theMinorNo;
    public int theBuildNo;
    public int theProductType;
    public int theRevisionNo;

    public static final int TYPE_NA				= 0;
    public static final int ENTERPRISE			= 1;
    public static final int WORKGROUP			= 2;
    public static final int TNG_EDITION			= 3;
    public static final int SCO_OEM				= 4;
    public static final int ASO					= 5;

    public static final int OK					= 0;
    public static final int CANCEL				= 1;
    public static final int HELP				= 2;
    public static final int UNSET				= -1;

    public boolean isUseUnicenterTapeManagement = false;
    public boolean isASMSInSharedMode = false;

	/**
	 * init picks one of these pairs by java.vendor. All six hold the same values, 20, 10, 30, 10.
	 */
	public static final Insets theSunInsetsWithPreferredSize = new Insets(20, 10, 30, 10);
    public static final Insets theSunInsetsWithoutPreferredSize = new Insets(20, 10, 30, 10);
	public static final Insets theNetscapeInsetsWithPreferredSize = new Insets(20, 10, 30, 10);
    public static final Insets theNetscapeInsetsWithoutPreferredSize = new Insets(20, 10, 30, 10);
	public static final Insets theMicrosoftInsetsWithPreferredSize = new Insets(20, 10, 30, 10);
    public static final Insets theMicrosoftInsetsWithoutPreferredSize = new Insets(20, 10, 30, 10);

    public static final Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Set only when init matches a known vendor prefix; otherwise both stay null.
     */
    public Insets theInsetsWithPreferredSize;
    public Insets theInsetsWithoutPreferredSize;

    public boolean isTimeSet = false;
	public static final boolean isStandalone = false;
    /**
     * Session names passed to openSessionXDR and closeSessionXDR. Each back end uses one fixed
     * name, so a reconnect closes the old session before it opens a new one.
     */
    public static final String ASDB_SESSION	= "asdb_unix";
    public static final String USB_SESSION	= "usbClient";
    public static final String ASMS_SESSION	= "asms_client";
    public static final String ASQD_SESSION	= "pxy_queue";

    /**
     * Daemon names that ARCserveAction passes to DataServer load and unload.
     */
    public static final String ALL_DAEMON		= "all";
    public static final String ASQD_DAEMON		= "caqd";
    public static final String ASDBD_DAEMON		= "cadbd";
    public static final String ASMEDIAD_DAEMON	= "camediad";

    public SubmitData theSubmitData = new SubmitData();

    public Vector theEncryptionPwdList = new Vector();

    /**
     * Cached by connectToASQD. setWaitCursor, restoreCursor and the restartASQD dialog read this
     * field, so connectToASQD must run before them.
     */
    private Frame theTopFrame = null;

    public int enc = GlobalSetting.theSelectedEncoding;

    public int activeRow;
    public int activeLevel;

    // saved cursors for nested setWaitCursor/restoreCursor calls
    Stack theCursorStack = new Stack();
    /**
     * theStackDepth counts pushes minus pops on theCursorStack, and theOriginalCursor holds the
     * cursor last saved or restored.
     */
    Cursor theOriginalCursor = null;
    int theStackDepth = 0;

    public abstract Frame getTopFrame();
    public abstract TopPanel getTopPanel();
    public abstract String getTitle();
    public abstract String getManagerHelpString();
    public abstract String getHelpIndexString();
    public abstract void setJob(ASQJob queueJob);
    public abstract ASQJob getJob();

    /**
     * All setup is delegated to init, which also initialises StringSet before any localized string
     * is fetched.
     */
    public ManagerData(SharedApplet theSharedApplet) {
        init(theSharedApplet);
    }

    private void init(SharedApplet theSharedApplet) {

        // Read once here. Only the prefixes below select an inset pair.
        String VENDOR = java.lang.System.getProperty("java.vendor");
        this.theSharedApplet = theSharedApplet;
        StringSet.init(theSharedApplet);

        if (VENDOR.startsWith("Sun.Microsystems")) {
            theInsetsWithPreferredSize = theSunInsetsWithPreferredSize;
            theInsetsWithoutPreferredSize = theSunInsetsWithoutPreferredSize;
        }
        else if (VENDOR.startsWith("Netscape")) {
            theInsetsWithPreferredSize = theNetscapeInsetsWithPreferredSize;
            theInsetsWithoutPreferredSize = theNetscapeInsetsWithoutPreferredSize;
        }
        else if (VENDOR.startsWith("Microsoft")) {
            theInsetsWithPreferredSize = theMicrosoftInsetsWithPreferredSize;
            theInsetsWithoutPreferredSize = theMicrosoftInsetsWithoutPreferredSize;
        }
    }

    public ASQQueue getQueue() {
        return theQueue;
    }

    public SharedApplet getSharedApplet() {
	    return theSharedApplet;
    }

    public HelpDir getHelpDir() {
	    return theHelpDir;
    }

    public void setReturnCode(int theDialogReturn) {
        this.theDialogReturn = theDialogReturn;
    }

    public int getReturnCode() {
	    return theDialogReturn;
    }

    public Vector getClipboard() {
	    return theClipboard;
    }

    public final SessionComm getQueueSessionComm() {
        return theQueueSC;
    }

    public final String getDomainUserName() {
        return theDomainUsername;
    }

    public final void setScriptBrowser(ASQScriptBrowser theScriptBrowser) {
        this.theScriptBrowser = theScriptBrowser;
    }

    public final ASQScriptBrowser getScriptBrowser() {
        return theScriptBrowser;
    }

    public final void setScriptName(String theScriptName) {
        this.theScriptName = theScriptName;
    }

    public final ErrorDialog getErrorDialog() {
        return theErrorDialog;
    }

    /**
     * The proxy reports health through good(). A zero result counts as failure.
     */
    public final void connectToASQD() {
        // get top frame here
        theTopFrame = getTopFrame();

        try {
            // Tears down the previous proxy and its session so the fixed session name can be
            // reopened.
            if (theQueue != null) {
                theQueue.destructor();
			    theClientComm.closeSessionXDR(ASQD_SESSION);
            }
		    theQueueSC = theClientComm.openSessionXDR(ASQD_SESSION, theCurrentHost);
            theQueue = new ASQQueue(theQueueSC);
            theQueue.constructor(theCurrentHost);

			// good() returned 0, so the half-built proxy is destroyed, its session closed, and the
			// queue marked down.
			if (theQueue.good().intValue() == 0) {
				theQueue.destructor();
				theClientComm.closeSessionXDR(ASQD_SESSION);
				theQueue = (ASQQueue)null;
				wasQSDown = true;
				theQueueSC = null;
				theMessage += StringSet.getString("Failed.to.connect.to.Queue.Scheduler.");
			}
			else {
				wasQSDown = false;
				// Credentials are set only after a healthy connect. The password is wrapped in
				// SString.
				theQueue.setUser(theDomainUsername, new SString(theDomainPassword));
			}
        }
        catch (Exception e) {
            theMessage += StringSet.getString("Failed.to.connect.to.Queue.Scheduler.");
			// theQueue may be null here, for example when openSessionXDR threw. The inner catch
			// swallows that and any close failure.
			try {
				theQueue.destructor();
				theClientComm.closeSessionXDR(ASQD_SESSION);
			}
			catch (Exception ne) {
			}
			theQueue = (ASQQueue)null;
			wasQSDown = true;
		}

        // Example: a failed connect gives wasQSDown true and isQSUp false, which enables Start and
        // disables Stop. Only the start item is null-checked, so both items must be assigned
        // together.
        isQSUp = !wasQSDown;
        if (theStartQSMI != null) {
            theStartQSMI.setEnabled(!isQSUp);
            theStopQSMI.setEnabled(isQSUp);
        }

        Debug.out(888, "ManagerData::connectToASQD() -> theQueue = " + theQueue);
        Debug.out(888, "ManagerData::connectToASQD() -> wasDown = " + wasQSDown + " isUp = " + isQSUp);
    }

    /**
     * Same pattern as connectToASQD, but health is read from connected(), where 0 means failure.
     * It also does not refresh theTopFrame.
     */
    public void connectToASDBD() {
        try {
            if (theDatabase != null) {
                theDatabase.destructor();
			    theClientComm.closeSessionXDR(ASDB_SESSION);
            }
            theDatabaseSC = theClientComm.openSessionXDR(ASDB_SESSION, theCurrentHost);
            theDatabase = new ASDB_Database( theDatabaseSC);
			// The user name and password are converted with CheyUtil.to8859Enc before they are
			// sent to the database.
			theDatabase.constructor(theCurrentHost,
                                    CheyUtil.to8859Enc(theDomainUsername),
                                    new SString(CheyUtil.to8859Enc(theDomainPassword)));

            if ((theDatabase.connected()).intValue() == 0) {
                theDatabase.destructor();
				theClientComm.closeSessionXDR(ASDB_SESSION);
				theDatabase = (ASDB_Database)null;
				wasDSDown = true;
                theMessage += StringSet.getString("Failed.to.connect.to.Database.Server.");
			}
			else {
				wasDSDown = false;
			}
        }
        catch (Exception e) {
            theMessage += StringSet.getString("Failed.to.connect.to.Database.Server.");
			try {
                theDatabase.destructor();
				theClientComm.closeSessionXDR(ASDB_SESSION);
			}
			catch (Exception ne) {
			}
			theDatabase = (ASDB_Database)null;
			wasDSDown = true;
		}

        isDSUp = !wasDSDown;
        if (theStartDSMI != null) {
            theStartDSMI.setEnabled(!isDSUp);
            theStopDSMI.setEnabled(isDSUp);
        }
        Debug.out(888, "ManagerData::connectToASDBD() -> wasDown = " + wasDSDown + " isUp = " + isDSUp);
	}

    /**
     * Here health is read from status(), and any non-zero value is a failure. That is the opposite
     * sense to the queue's good() and the database's connected().
     */
    public final void connectToASMEDIAD()	{

        try	{
            if (theDeviceJob != null) {
                try {
                    theDeviceJob.destructor();
                    theClientComm.closeSessionXDR(ManagerData.ASMS_SESSION);
                } catch (Exception e) {/*ignore in reconnect process*/}
            }
            theDeviceSC = theClientComm.openSessionXDR(ManagerData.ASMS_SESSION,
                                                       theCurrentHost);
            theDeviceJob = new ASMS_Manager_Job(theDeviceSC);
            theDeviceJob.constructor(theCurrentHost, theDomainUsername,
                                     new SString(theDomainPassword));

            if (theDeviceJob.status().intValue() != 0) {
                theDeviceJob.destructor();
                theClientComm.closeSessionXDR(ManagerData.ASMS_SESSION);
                theDeviceJob = (ASMS_Manager_Job)null;
                wasMSDown = true;
                theMessage += StringSet.getString("Failed.to.connect.to.media.backend.resource");

            } else {
                wasMSDown = false;
                // Recorded only on a successful connect. A failed connect leaves the previous
                // value.
                isASMSInSharedMode =
                    (theDeviceJob.isMediaServerInSharedMode().intValue() != 0);
            }
        } catch (Exception e) {
            // This exception path appends a different message from the status failure above.
            theMessage += StringSet.getString("Failed.to.connect.to.Media.Server.");
            try	{
                theDeviceJob.destructor();
                theClientComm.closeSessionXDR(ManagerData.ASMS_SESSION);
            } catch (Exception ne) { /*not very important*/ }
            theDeviceJob = (ASMS_Manager_Job)null;
            wasMSDown = true;
        }
        isMSUp = !wasMSDown;
        if (theStartMSMI != null)	{
            theStartMSMI.setEnabled(!isMSUp);
            theStopMSMI.setEnabled(isMSUp);
        }
        Debug.out(888,
                  "ManagerData::connectToASMEDIAD() -> wasDown = " +
                  wasMSDown + " isUp = " + isMSUp);
	}

    /**
     * Unlike the other connects, this changes no status flags, menus or theMessage. A failure only
     * leaves theUAHostList null.
     */
    public final void connectToUSB() {
	    try {
	        if (theUAHostList != null) {
		        theClientComm.closeSessionXDR(USB_SESSION);
	        }
		    theUSBSC = theClientComm.openSessionXDR(USB_SESSION, theCurrentHost);
            theUAHostList = new UAHostList(theUSBSC);
			theUAHostList.constructor();
	    }
	    catch (Exception e) {
            theUAHostList = (UAHostList)null;
		}
	}

    /**
     * Returns 1 at once when daemons auto-start. Otherwise it returns the dialog's code, and only
     * code 1 reconnects; codes 2 and 3 take no action.
     */
    public final int restartASQD() {
        TopPanel topPanel = getTopPanel();
        if (isAutoStartDaemons) {
            connectToASQD();
            return 1;
        }
        // The dialog is built once and reused. The status line shows a temporary loading message
        // while it is created.
        if (theYesNoDialog == null) {
            topPanel.setTempStatus(StrConst.Loading_classes);
            // Owned by theTopFrame cached by connectToASQD, not by a fresh getTopFrame call.
            theYesNoDialog = new YesNoDialog(theTopFrame, getTitle(), false, this);
        }
        theYesNoDialog.pack();
        CheyUtil.centerWindow(theYesNoDialog, theTopFrame);
        theYesNoDialog.setVisible(StringSet.getString("Queue.Scheduler.has.been.down..Do.you.want.to.recover.the.conenction?"));
        topPanel.displayStatus();
        // Blocks in the dialog's own waitHere until it has a return code.
        theYesNoDialog.waitHere();
        if (theYesNoDialog.theReturnCode == 1) {
            connectToASQD();
        }
        else if ((theYesNoDialog.theReturnCode == 2) ||
                 (theYesNoDialog.theReturnCode == 3)) {
        }
        return theYesNoDialog.theReturnCode;
    }

    /**
     * Fetches the database's last error into the shared out-parameters, shows its text in a
     * message box and returns its code. Any exception, including a null theDatabase, returns 1.
     */
    public final int displayASDBError() {
        int error;
        try {
            theDatabase.getError(thePErrorCode, thePErrorString);
            Debug.out(888, "ManagerData::displayASDBError() -> Code = " +
                      thePErrorCode.value + " String = " + thePErrorString.value);
            theMsgBox = new MsgBox(getTopFrame(), getTitle(), 0,
                                   CheyUtil.toDefaultEnc(thePErrorString.value));
            theMsgBox.setVisible(true);
            error = thePErrorCode.value;
        }
        catch (Exception ae) {
            error = 1;
        }
        return error;
    }

    /**
     * Estimates the offset between server and local time, trying the queue
     * first and falling back to the database.
     */
    public final void syncTimeToServerTime() {
        // Set only when the queue path succeeds. Any other outcome lets the database path run.
        boolean isSynced = false;
        if ((theQueue != null) && (isQSUp)) {
            try {
                PTime pServerTime = new PTime();
                long theStartTime = System.currentTimeMillis();
                theQueue.serverTime(pServerTime);
                long theEndTime = System.currentTimeMillis();
                Debug.out(888, "ManagerData::syncTimeToServerTime() -> Server time = " +
                          pServerTime.value.getTime());
                Debug.out(888, "ManagerData::syncTimeToServerTime() -> Start time = " +
                          theStartTime + " End Time = " + theEndTime);
                // Measures against the midpoint of the round trip. Example: start 1000, end 1200,
                // server 5000 gives 5000 - 1100 = 3900 ms.
                theServerTimeMiniSecDiff = pServerTime.value.getTime() - (theStartTime + theEndTime) / 2;
                getTopPanel().setServerTimeDelta(pServerTime.value.getTime(),
                                                 theStartTime, theEndTime);
                isSynced = true;
            }
            catch (Exception e) {
                isSynced = false;
                theServerTimeMiniSecDiff = 0;
            }
        }
        // The database path checks only for a non-null proxy, not isDSUp.
        if (!isSynced && (theDatabase != null)) {
            try {
                PTime pServerTime = new PTime();
                long theStartTime = System.currentTimeMillis();
                theDatabase.serverTime(pServerTime);
                long theEndTime = System.currentTimeMillis();
                Debug.out(888, "ManagerData::syncTimeToServerTime() -> Server time = " +
                          pServerTime.value.getTime());
                theServerTimeMiniSecDiff = pServerTime.value.getTime() - (theStartTime + theEndTime) / 2;
                getTopPanel().setServerTimeDelta(pServerTime.value.getTime(),
                                                 theStartTime, theEndTime);
            } catch (Exception e) {
                theServerTimeMiniSecDiff = 0;
            }
        }
    }

    /**
     * ARCserveAction
     *
     * @param theMI a <code>MenuItem</code> value
     */
    public final void ARCserveAction(MenuItem theMI) {
        // Matches the menu item by identity. It does nothing without a good DataServer, and it
        // leaves the up/down flags unchanged.
        if ((theDataServer != null) && (theDataServer.good())) {
            if (theMI == theStartQSMI) {
                theDataServer.load(ASQD_DAEMON);
            }
            else if (theMI == theStopQSMI) {
                theDataServer.unload(ASQD_DAEMON);
            }
            else if (theMI == theStartDSMI) {
                theDataServer.load(ASDBD_DAEMON);
            }
            else if (theMI == theStopDSMI) {
                theDataServer.unload(ASDBD_DAEMON);
            }
            else if (theMI == theStartMSMI) {
                theDataServer.load(ASMEDIAD_DAEMON);
            }
            else if (theMI == theStopMSMI) {
                theDataServer.unload(ASMEDIAD_DAEMON);
            }
            else if (theMI == theStartAllMI) {
                theDataServer.load(ALL_DAEMON);
            }
            else if (theMI == theStopAllMI) {
                theDataServer.unload(ALL_DAEMON);
            }
        }
    }

    /**
     * setMenuState
     *
     */
    public final void setMenuState() {
        // Any access level of 1 or more allows service control. A lower level disables every
        // start/stop item and their menus.
        boolean isReadOrKeyUser =
        		this.theSharedApplet.hasAccessTo() >= 1;
        if (theStartQSMI != null) {
            theStartQSMI.setEnabled(!isQSUp && isReadOrKeyUser);
            theStopQSMI.setEnabled(isQSUp && isReadOrKeyUser);
            ((Menu)theStartQSMI.getParent()).setEnabled( isReadOrKeyUser
        	);
        }
        if (theStartDSMI != null) {
            theStartDSMI.setEnabled(!isDSUp && isReadOrKeyUser);
            theStopDSMI.setEnabled(isDSUp && isReadOrKeyUser);
            ((Menu)theStartDSMI.getParent()).setEnabled( isReadOrKeyUser
        	);
        }
        if (theStartMSMI != null) {
            theStartMSMI.setEnabled(!isMSUp && isReadOrKeyUser);
            theStopMSMI.setEnabled(isMSUp && isReadOrKeyUser);
            ((Menu)theStartMSMI.getParent()).setEnabled( isReadOrKeyUser
        	);
        }
        if (theStartAllMI != null) {
            // Start All is enabled when any service is down, and Stop All when any is up. Example:
            // queue up, database down, media up enables both.
            theStartAllMI.setEnabled(isReadOrKeyUser  && (!isMSUp || !isDSUp || !isQSUp));
	}
        if (theStopAllMI != null) {
            theStopAllMI.setEnabled((isReadOrKeyUser  && (isMSUp || isDSUp || isQSUp)));
        }
    }

    public final void loadScript() {
        // The cast requires the subclass's top frame to be a LoadScriptFrame.
        LoadScriptFrame theLoadScriptFrame = (LoadScriptFrame)getTopFrame();
		theLoadScriptFrame.loadScript();

	}

    /**
     * Pushes the current cursor so calls can nest. Each call should be paired with one
     * restoreCursor.
     */
    public void setWaitCursor(){
        theOriginalCursor = theTopFrame.getCursor();
        theCursorStack.push(theOriginalCursor);
        theStackDepth++;
        theTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }


    /**
     * Pops in reverse order. Example: two setWaitCursor calls followed by one restore leave the
     * wait cursor, and a second restore brings back the first saved cursor. An empty stack falls
     * back to the default cursor.
     */
    public void restoreCursor(){
        if (!theCursorStack.isEmpty()){
            theOriginalCursor = (Cursor) theCursorStack.pop();
            theStackDepth--;
            theTopFrame.setCursor(theOriginalCursor);
        }
        else{
            theTopFrame.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * getBuildInfo
     *
     */
    public final void getBuildInfo() {

        // Without a toolbar there is no service to ask, so the version fields keep their previous
        // values.
        if (theArcToolBar == null) {
            return;
        }
	    // This lookup is outside the try, so its exceptions reach the caller.
	    theService = theArcToolBar.getDataServer().iservice;

        try	{
            // Fields are assigned one by one. If a later getter throws, the earlier fields keep
            // their new values.
            theMajorNo		= theService.getMajor();
            theMinorNo		= theService.getMinor();
            theBuildNo		= theService.getBuildNo();
            theRevisionNo   = theService.getRevisionNo();
            theProductType  = theService.getProductType();
            PString pname = new PString();
            // The product name is fetched only for the debug output.
            theService.getProductName(pname);
            Debug.out(888, "ManagerData::getBuildNo() -> Major = " + theMajorNo +
                      " Minor = " + theMinorNo + " BuildNo = " + theBuildNo +
                      " ProductType = " + theProductType +
                      " ProductName = " + pname.value);
        } catch (Exception e) {
        }
    }


    /**
     * Blocks on this object's monitor until another thread calls notifyOther. An interrupt is
     * swallowed and simply returns.
     */
    public final synchronized void waitHere(){
		try {
			wait();
		}
		catch (InterruptedException e){}
	}

    public synchronized void notifyOther(){
		notify();
	}

    /**
     * Indexes into cursors; changeCursor accepts only 0 or 1.
     */
    public static final int BUSY = 1;
    public static final int DEFAULT = 0;
    public static final Cursor cursors[] = {
        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)};


    /**
     * Sets the cursor directly on getTopFrame(), so it bypasses the stack that setWaitCursor and
     * restoreCursor maintain.
     */
    public void changeCursor(int cursorIndex) {
        getTopFrame().setCursor(cursors[cursorIndex]);
    }

    /**
     * Default hooks for subclasses to override: a no-op reset, and no custom schedule.
     */
    public void resetConstructedJob() {}
    
    public boolean isCustomSchedule() { return false;}

}
