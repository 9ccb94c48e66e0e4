/*
 * Builds the top-level Generic Manager panel. On construction it copies login and connection
 * settings into the shared GenericData (from the SharedApplet, or fixed values when there is
 * none), opens the ascommd client connection, contacts the media and queue daemons, and lays out a
 * header toolbar above a tab set holding the job and schedule panels. GenericData is the state
 * every panel and dialog shares, and this panel registers itself in it so children can call back
 * for status and user-name text. loadScript copies an existing job's settings into the submit
 * data, then asks the header, job and schedule panels to load, in that order, with the top frame
 * disabled throughout.
 */
package cai.arcserve.generic;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class GenericPanel extends TopPanel
{
    /**
     * Passed as the last MsgBox argument in loadScript when the header panel rejects the job.
     */
    private static final int LOAD_FAILED  = 99;

    SharedApplet     theSharedApplet;
    HeaderPanel      theHeaderPanel;
    JobPanel         theJobPanel;
    SchedulePanel    theSchedulePanel;

    GenericData      theGenericData;
    ClientComm       theClientComm=(ClientComm)null;

    MlTabPanel          theTabPanel;
    /**
     * Maps each tab label to whether its panel was built; init marks both the Job and Schedule
     * tabs true as it adds them.
     */
    Hashtable           theTabsInitialized = new Hashtable();

    /**
     * Passes the localized manager title to TopPanel, then runs init; genericData must be non-null
     * because init writes to it at once.
     */
    public GenericPanel(GenericData genericData)
    {
        super( StringSet.getString("Generic.Manager"));
        init(genericData);
    }

    // init variables
    private void init(GenericData genericData)
    {
        SessionComm       theSessionComm=(SessionComm)null;

        Debug.out( 999, "GenericPanel::init() called");

        theGenericData = genericData;
        // Registered before the header, job and schedule panels are built, because they reach back
        // through GenericData to this panel (HeaderPanel calls setUserName on it during its own
        // init).
        theGenericData.theGenericPanel = this;
        theSharedApplet = genericData.theSharedApplet;

        // With no SharedApplet, fixed user, password, host and port values are used; otherwise
        // credentials and hosts come from the applet.
        if (theSharedApplet == null){
            theGenericData.theDomainUsername = new String("demo_user");
            theGenericData.theDomainPassword = new String(StringSet.getString("password"));
            theGenericData.theCommHost = new String("testhost.example");
            theGenericData.theCommPort = 6072;
            theGenericData.theCurrentHost = new String("testhost.example");
        }
        else{
                theGenericData.theDomainUsername = theSharedApplet.getUsername();
                theGenericData.theDomainPassword = theSharedApplet.getPassword();
                theGenericData.theCommHost = theSharedApplet.getCommHost();
                theGenericData.theCommPort = theSharedApplet.getCommPort();
                theGenericData.theCurrentHost = theSharedApplet.getDefaultHost();
            }

        Debug.out( 888, "GenericPanel::init() -> (CommHost, CommPort) = " +
                   "(" + theGenericData.theCommHost + "," + theGenericData.theCommPort + ")");

        // A failed connection does not stop setup: an unconnected ClientComm bumps the error count
        // and appends a localized message naming the host to theMessage, which
        // popupErrorMessageIfAny shows later. An exception during construction is only printed and
        // leaves theClientComm null.
        try{
            AscommdMonitor ascommdMonitor = new AscommdMonitor(theGenericData);
            theClientComm = new ClientComm(theGenericData.theCommHost, theGenericData.theCommPort, ascommdMonitor);
            theGenericData.theClientComm = theClientComm;
            if (!theClientComm.isConnected()){
                theGenericData.theErrorCount++;
                // theObject[0] supplies the host as the substitution argument for the message
                // template.
                theGenericData.theObject[0] = theGenericData.theCommHost;
                theGenericData.theMessage += StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theGenericData.theObject);
            }
        }
        catch( Exception e){
            e.printStackTrace();
        }

        // Connect to all services on the current host.
        // test if ascommd is running ok
        if (theClientComm != null && theClientComm.isConnected()){
            // The media and queue daemons are contacted and the clock synced to the server only
            // while ascommd is connected; otherwise all three daemons are flagged as down.
            theGenericData.connectToASMEDIAD();
            theGenericData.connectToASQD();
            theGenericData.syncTimeToServerTime();
        }
        else {
            theGenericData.wasQSDown = true;
            theGenericData.wasDSDown = true;
            theGenericData.wasMSDown = true;
        }
        // The is*Up flags are set to the inverse of the was*Down flags, so GenericSubmitDialog can
        // later see isQSUp together with wasQSDown and treat that as a scheduler that has come
        // back.
        theGenericData.isQSUp = !theGenericData.wasQSDown;
        theGenericData.isDSUp = !theGenericData.wasDSDown;
        theGenericData.isMSUp = !theGenericData.wasMSDown;

        // Init GUI Controls.
        theHeaderPanel = new HeaderPanel(theGenericData);
        // The job and schedule panels receive the same GenericData, so the header, both tabs and
        // the submit dialog all read and write one state object.
        theJobPanel = new JobPanel(theGenericData);
        theSchedulePanel = new SchedulePanel(theGenericData);

        // Init Layout
        setLayout( new BorderLayout());

        setBackground( Color.lightGray);

        MlTabPanel tabPanel = new MlTabPanel();
        // Each tab is marked initialized before it is added, keyed by the same localized label
        // used as the tab title.
        theTabsInitialized.put(StringSet.getString("Job"), new Boolean(true));
        tabPanel.add(StringSet.getString("Job"), theJobPanel);
        theTabsInitialized.put(StringSet.getString("Schedule"), new Boolean(true));
        tabPanel.add(StringSet.getString("Schedule"), theSchedulePanel);
        tabPanel.setValue("highlightThickness", 0);
        tabPanel.setValue("marginHeight", 2);
        tabPanel.setValue("marginWidth", 10);
        tabPanel.setValue("tabFont", theGenericData.theDialogFont);

        // String constraints on the BorderLayout: the toolbar sits on top and the tabs fill the
        // rest.
        add( "North", theHeaderPanel);
        add( "Center", tabPanel);

        Debug.out( 999, "GenericPanel::init() finished");
    }

    /**
     * Shows all accumulated connection messages in one box; an empty theMessage shows nothing. The
     * text is not cleared here, so another call shows it again.
     */
    public final void popupErrorMessageIfAny()
    {
        MsgBox theMsgBox;

        if (theGenericData.theMessage.length() > 0){
            theMsgBox = new MsgBox( this, StringSet.getString("Generic.Manager"), 0, theGenericData.theMessage);
            theMsgBox.setVisible(true);
        }
    }

    public final void destroy()
    {
    }

    /**
     * Requires theJob to be non-null and to have a schedule. The top frame is disabled first and
     * re-enabled on each exit: header rejection, exception, or normal end.
     */
    public final void loadScript()
    {
        int returnCode;
        MsgBox msgBox;

        theGenericData.theTopFrame.setEnabled(false);
        try{
            // Submit settings from the job.
            theGenericData.theSubmitData.isRunNowJob = theGenericData.theJob.getSchedule().runJobNow();
            // The job counts as held only when its status equals ASQJob.QJS_HOLD; any other status
            // means not held.
            theGenericData.theSubmitData.isJobOnHold = (theGenericData.theJob.getJobStatus() == ASQJob.QJS_HOLD);
            theGenericData.theSubmitData.theExecutionTime = new CADate(theGenericData.theJob.getSchedule().getExecTime());
            theGenericData.theSubmitData.theJobDescription = theGenericData.theJob.getComments();

            // HeaderPanel
            if (theHeaderPanel != null){
                // The header must succeed before the other panels load; a non-zero code aborts.
                // -100 gets the invalid-job message, any other non-zero value the host-not-active
                // message.
                returnCode = theHeaderPanel.loadScript();
                if (returnCode != 0 )
                {
                    // Job is not valid or Host is busy
                        if (returnCode == -100) {
                            msgBox = new MsgBox( this, StringSet.getString("Generic.Manager"), 0,
                                                 StringSet.getString("Job.is.invalid."), LOAD_FAILED);
                        }
                        else
                            msgBox = new MsgBox( this, StringSet.getString("Generic.Manager"), 0,
                                                 StringSet.getString("Host.machine.is.not.active..Load.Job.Script.failed!"), LOAD_FAILED);
                    msgBox.setVisible(true);
                    theGenericData.theTopFrame.setEnabled(true);
                    return;
                }
            }

            // Job Panel
            if (theJobPanel != null)
                theJobPanel.loadScript();

            // Schedule Panel
            if (theSchedulePanel != null)
            {
                theGenericData.theGenericPanel.setTempStatus( StringSet.getString("Updating_Schedule"));
                theSchedulePanel.loadScript();
            }

            theGenericData.theGenericPanel.setTempStatus( StringSet.getString("Finish_Loading"));
        }
        catch( Exception e){
            // An exception from any loader ends the load with a failure status; panels that
            // already loaded keep what they received.
            theGenericData.theGenericPanel.setTempStatus( StringSet.getString("Loading_Failed"));
            theGenericData.theTopFrame.setEnabled(true);
            e.printStackTrace();
            return;
        }
        theGenericData.theTopFrame.setEnabled(true);
    }
}
