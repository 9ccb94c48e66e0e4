/*
 * Builds the top-level restore window: a header above a two-tab pane, where Source is built at
 * once and Destination is built the first time it is selected. Construction fills the shared
 * RestoreData with login and connection settings, opens the ClientComm link, connects to the
 * back-end daemons and records which services are up. The panel offers a wait/notify pair for
 * threads that must block, and copies a loaded job's schedule into the submit data. It has two
 * teardown paths: destroy() runs the daemon destructors and closes the connection, while
 * destroy2() releases child components and references.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class RestorePanel extends TopPanel implements MlTabListener {
    HeaderPanel theHeaderPanel;
    MlTabPanel theTabPanel;
    SourcePanel theSourcePanel;
    DestinationPanel theDestinationPanel;
    ClientComm theClientComm = null;
    /**
     * Maps each tab's page name either to a Boolean once its content is built, or to the empty
     * placeholder Panel that is still waiting to be filled; tabPageChanged relies on this
     * difference.
     */
    Hashtable theTabsInitialized;

    /**
     * Shared state for the whole restore window; init stores this panel in it so child panels can
     * reach back through theRestoreData.theRestorePanel.
     */
    RestoreData theRestoreData;

    // Public Members
    public static final int UNSET = -1,
                            OK = 0,
                            CANCEL = 1,
                            HELP = 2;

    // Package Members;
    int theDialogReturn;
    //
    // Public Methods
    //
    public RestorePanel(RestoreData aRestoreData) {
        super(StringSet.getString("Restore.Manager"));

	// Instantiate the members
	theTabsInitialized = new Hashtable();
        long startTime = 0;
        long endTime = 0;

        startTime = System.currentTimeMillis();
        init(aRestoreData);
        endTime = System.currentTimeMillis();

        // The listener can only be added after init, because theTabPanel is created there.
        theTabPanel.addMlTabListener(this);
        // Integer division truncates the time, so an init that takes 1999 ms is logged as 1
        // second.
        Debug.out(888, "RestorePanel -> Popup RestorePanel took " + ((endTime - startTime) / 1000) + " seconds");
    }

    //
    // Private Methods
    //
    private void init(RestoreData aRestoreData) {
        SessionComm aSessionComm = null;
	Panel aDestinationPanel;
        SharedApplet aSharedApplet;

        Debug.out(999, "RestorePanel::init() entered");

	// Initialize the members if necessary
        theRestoreData = aRestoreData;
        // Must be set before any child panel is built, since this class and its children reach the
        // panel through theRestoreData.theRestorePanel.
        theRestoreData.theRestorePanel=this;

	// Hook up the data
	aSharedApplet = theRestoreData.theSharedApplet;
	// With no shared applet, fixed login and connection values are filled in; otherwise each
	// value, and the help directory, is taken from the applet.
	if(aSharedApplet == null) {
	    theRestoreData.theDomainUsername = new String("testuser");
            theRestoreData.theDomainPassword = new String(StringSet.getString("password"));
	    theRestoreData.theCommHost = new String("host.example");
	    theRestoreData.theCommPort = 6072;
	    theRestoreData.theCurrentHost = new String("host.example");
	}
	else {
            // The help directory is initialised before it is read back on the next line.
            aSharedApplet.initHelpDir("restore help index");
            theRestoreData.theHelpDir = aSharedApplet.getHelpDir("restore help index");
	    theRestoreData.theDomainUsername = aSharedApplet.getUsername();
	    theRestoreData.theDomainPassword = aSharedApplet.getPassword();
	    theRestoreData.theCommHost = aSharedApplet.getCommHost();
	    theRestoreData.theCommPort = aSharedApplet.getCommPort();
	    theRestoreData.theCurrentHost = aSharedApplet.getDefaultHost();
	}

        Debug.out(888, "RestorePanel::init() -> (CommHost, CommPort) = (" + theRestoreData.theCommHost + ", " + theRestoreData.theCommPort + ")");

        // Starts empty so that connection failures can be appended; popupErrorMessageIfAny shows
        // it only when it is non-empty.
        theRestoreData.theMessage = "";

	// Start communication
	try {
	    AscommdMonitor anAscommdMonitor = new AscommdMonitor(theRestoreData);
	    theClientComm = new ClientComm(theRestoreData.theCommHost, theRestoreData.theCommPort, anAscommdMonitor);
	    theRestoreData.theClientComm = theClientComm;

	    if (!theClientComm.isConnected()) {
                // The host becomes the argument of the localized failure message.
                theRestoreData.theObject[0] = theRestoreData.theCommHost;
                theRestoreData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theRestoreData.theObject);
	    }
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

        // Connect to the daemons
        if (theClientComm.isConnected()) {
            theRestoreData.connectToASDBD();
            theRestoreData.connectToUSB();
            theRestoreData.connectToASQD();
            theRestoreData.connectToASMEDIAD();
            theRestoreData.syncTimeToServerTime();
        }
        else {
            theRestoreData.wasDSDown = theRestoreData.wasQSDown = theRestoreData.wasMSDown = true;
        }

        // Each up flag is the inverse of its was-down flag, whichever branch above set it.
        theRestoreData.isQSUp = !theRestoreData.wasQSDown;
        theRestoreData.isDSUp = !theRestoreData.wasDSDown;
        theRestoreData.isMSUp = !theRestoreData.wasMSDown;

	// Instantiate the components
        theHeaderPanel = new HeaderPanel(theRestoreData);
	theSourcePanel = new SourcePanel(theRestoreData);
	// Source is built at once, so it is recorded as initialised with a Boolean.
	theTabsInitialized.put(StringSet.getString("Source"), new Boolean(true));

	// The destination page is built lazily on first selection
	aDestinationPanel = new Panel();
	aDestinationPanel.setLayout(new BorderLayout());
	// Registering the empty Panel instead of a Boolean is what marks Destination as still to be
	// built.
	theTabsInitialized.put(StringSet.getString("Destination"), aDestinationPanel);

        theTabPanel = new MlTabPanel();
	theTabPanel.add(StringSet.getString("Source"), theSourcePanel);
	theTabPanel.add(StringSet.getString("Destination"), aDestinationPanel);
	theTabPanel.setValue("highlightThickness", 0);
	theTabPanel.setValue("marginHeight", 2);
	theTabPanel.setValue("marginWidth", 10);
        theTabPanel.setValue("tabFont", RestoreData.theDialogFont);

	// Assign the view
        setLayout(new BorderLayout(0,0));
	setBackground(Color.lightGray);
        add("North", theHeaderPanel);
	add("Center", theTabPanel);

        Debug.out(999, "RestorePanel::init() finished");
    }

    public final void popupErrorMessageIfAny() {
        // Shows a single message box holding every failure appended during init, such as a failed
        // connection.
        if (theRestoreData.theMessage.length() > 0) {
            MsgBox aMsgBox = new MsgBox(this, StringSet.getString("Restore.Manager"), 0, theRestoreData.theMessage);
            aMsgBox.setVisible(true);
        }
    }

    public final void destroy() {
        Debug.out(888, "RestorePanel::destroy() called");

        // Raised before any teardown starts.
        theRestoreData.isStopping = true;

        theRestoreData.theArcToolBar.cleanup();

        // Daemon objects are destructed and sessions closed only while the link is connected;
        // exceptions from the destructors are ignored, so the connection is still closed
        // afterwards.
        if (theClientComm.isConnected()) {
            try {
                if (theRestoreData.theDeviceJob != null) {
                    theRestoreData.theDeviceJob.destructor();
                }
                if (theRestoreData.theQueue != null) {
                    theRestoreData.theQueue.destructor();
                }
                if (theRestoreData.theDatabase != null) {
                    theRestoreData.theDatabase.destructor();
                }
            }
            catch (Exception e) {
            }

            theClientComm.closeAllSessionXDR();

            theClientComm.close();
        }

        super.destroy();
    } // destroy()

    //
    // fennelix.mct.MlTabListener Methods
    //
    public void tabPageChanged(MlTabEvent e) {
	String aPageName = e.getPageName();
	// Pages that are already built map to a Boolean and unknown names map to null; both leave the
	// tab as it is.
	Object aPage = theTabsInitialized.get(aPageName);
	if ((aPage == null)
	    || (aPage instanceof Boolean)) {
	    return;
	}

	try {
	    Panel aPanel = (Panel) aPage;
            // The loading status is shown while the page is built, then replaced by displayStatus.
            theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
            if (aPageName.equals(StringSet.getString("Destination"))) {
		theDestinationPanel = new DestinationPanel(theRestoreData);
                // The new panel observes the destination data so that later changes reach it.
                theRestoreData.theDestinationData.addObserver(theDestinationPanel);
		aPanel.add("Center", theDestinationPanel);
            }
            else {
                // Any other placeholder page gets a failure label that names the page.
                theRestoreData.theObject[0] = aPageName;
		aPanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
	    }
	    // Marking the page with a Boolean makes later selections return at once, so each page is
	    // built at most once.
	    theTabsInitialized.put(aPageName, new Boolean(true));
            // validate lays out the child that was just added.
            theTabPanel.validate();
            theRestoreData.theRestorePanel.displayStatus();
	}
	catch (Exception anException) {
	    anException.printStackTrace();
	}
    } // tabPageChanged()

    /**
     * Blocks the calling thread until notifyOther is called on this panel; an interrupt simply
     * ends the wait.
     */
    public final synchronized void waitHere() {
        try {
            wait();
        } catch(InterruptedException e) {}
    }

    /**
     * Wakes one thread that is blocked in waitHere.
     */
    public synchronized void notifyOther() {
        notify();
    }

    /**
     * Copies a loaded job's run-now flag, execution time and comments into the shared submit data,
     * then lets the header panel load its part. The top frame is disabled during the copy and
     * re-enabled on both the success and the failure path.
     */
    public final void loadScript() {
        ASQRestoreJob aJob;
        ASQSchedule aSchedule;
        SubmitData aSubmitData;

        theRestoreData.theTopFrame.setEnabled(false);

        try {
            aJob = theRestoreData.theJob;
            aSchedule = aJob.getSchedule();
            aSubmitData = theRestoreData.theSubmitData;

            aSubmitData.isRunNowJob = aSchedule.runJobNow();
            aSubmitData.theExecutionTime = new CADate(aSchedule.getExecTime());
            aSubmitData.theJobDescription = aJob.getComments();

            if(theHeaderPanel != null) {
                theHeaderPanel.loadScript();
            }

            theRestoreData.theRestorePanel.setTempStatus(StrConst.Finish_Loading);
        }
        catch (Exception e) {
            theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_Failed);
            theRestoreData.theTopFrame.setEnabled(true);
            e.printStackTrace();
            return;
        }

        theRestoreData.theTopFrame.setEnabled(true);
    }

    /**
     * Releases the child components, the comm object and the tab map, nulling each reference so a
     * repeated call skips what is already gone; unlike destroy, it does not call the daemon
     * destructors or close sessions.
     */
    public void destroy2() {
	if (theHeaderPanel != null) {
	    theHeaderPanel.destroy();
            theHeaderPanel = null;
	}
	if (theTabPanel != null) {
	    theTabPanel.destroy();
            theTabPanel.removeAll();
            theTabPanel = null;
	}
	if (theSourcePanel != null) {
	    theSourcePanel.destroy();
	    theSourcePanel = null;
	}
	if (theDestinationPanel != null) {
	    theDestinationPanel.destroy();
	    theDestinationPanel = null;
	}

	if (theClientComm != null) {
	    theClientComm.destroy();
	    theClientComm = null;
	}

	if (theTabsInitialized != null) {
	    theTabsInitialized.clear();
	    theTabsInitialized = null;
	}

	// Methods that read theRestoreData cannot be used after this.
	theRestoreData = null;

	removeAll();
    }

}
