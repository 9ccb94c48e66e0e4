/*
 * Builds the merge manager's toolbar and reacts to it. init creates the ArcToolBar, registers a
 * CBDaemon with it, wires the server choice and adds the Submit and Option buttons. Submit opens a
 * lazily created decrypt-password dialog and Option opens a lazily created option dialog. Changing
 * the server runs run() on a new thread, which reconnects MergeData to the new host and refreshes
 * status and the source view. loadScript is the inverse of ConstructScript.getASQJob: it copies a
 * loaded job's settings back into MergeData's sub-data objects and refreshes any dialogs already
 * built, while destroy undoes the wiring.
 */
package cai.arcserve.merge;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.jobscript.ASQEMail;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.common.CheyUtil;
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
 * The panel listens to its own toolbar: item events come from the server choice and action events
 * from the two buttons.
 */
public class HeaderPanel extends Panel implements ActionListener, ItemListener, Runnable
{
    MergeData theMergeData;
    Choice   theServerNameChoice;

    StatusImageButton theSubmitButton;
    StatusImageButton theOptionButton;

    /**
     * Dialogs are built on first use and reused afterwards, so null means not yet created.
     */
    MergeSubmitDialog theSubmitDialog;
    DecryptPwdDialog  theDecryptPwdDialog;
    OptionDialog   theOptionDialog;

    Frame          theParentFrame;

    public HeaderPanel(MergeData md)
    {
        // The dialogs start null so that actionPerformed builds them on the first button click.
        theSubmitDialog = (MergeSubmitDialog) null;
        theDecryptPwdDialog = (DecryptPwdDialog) null;
        theOptionDialog = (OptionDialog) null;

        init(md);
    }

    private void init(MergeData md)
    {
        MediaServer mediaServer = MediaServer.server;

        Image submitBI = mediaServer.quickImage("dttbar.gif|1");
        Image  optionBI = mediaServer.quickImage("dttbar.gif|2");

        Debug.out(999, "HeaderPanel::init() called");
        theMergeData = md;
        setLayout(new BorderLayout());

        // The toolbar supplies the server choice and the data server, so it is built and stored in
        // MergeData before those are read.
        ArcToolBar buttonPanel = new ArcToolBar(md.theMergePanel, md.theSharedApplet);
        md.theArcToolBar = buttonPanel;

        md.getBuildInfo();
        // The daemon is registered for GUI updates here, and MergeData.destroy later unregisters
        // and destroys both the toolbar and the daemon.
        md.theCBDaemon = new CBDaemon(md);
        buttonPanel.registerGuiUpdate(md.theCBDaemon);
        md.theDataServer = buttonPanel.getDataServer();

        theServerNameChoice = buttonPanel.getChoice();
        theServerNameChoice.addItemListener(this);
        initMachineNames();
        theSubmitButton = buttonPanel.addButton(submitBI, StringSet.getString("Submit"));
        theSubmitButton.addActionListener(this);
        theOptionButton = buttonPanel.addButton(optionBI, StringSet.getString("Option"));
        theOptionButton.addActionListener(this);
        setBackground(Color.lightGray);
        add("Center", buttonPanel);
        Debug.out(999, "HeaderPanel::init() finished");
    }

    protected void initMachineNames()
    {
        SharedApplet ab = theMergeData.theSharedApplet;
        // The default host becomes the current host directly, without selecting it in the choice,
        // and the status shows it as host:user.
        theMergeData.theCurrentHost = ab.getDefaultHost();

        theMergeData.theMergePanel.setUserName(theMergeData.theCurrentHost+":"+theMergeData.theDomainUsername);
    }

    // Server selection changed: switch hosts on a separate thread
    public void itemStateChanged(ItemEvent e)
    {
        // The host switch in run() makes network calls, so each selection change starts a new
        // thread instead of blocking the event thread.
        new Thread(this).start();
    }

    /** Handles the Submit and Option toolbar buttons.
     */
    public void actionPerformed(ActionEvent ev)
    {
        if (ev.getSource() == theSubmitButton)
        {
            // Submitting is refused while the source data has merging disabled: a message box
            // explains and no dialog opens.
            if (theMergeData.theSourceData.disableMerge)
            {
                new MsgBox(this, StringSet.getString("Merge.Manager"), 3,
                        StringSet.getString("Not_Merge_Blank_Media")).setVisible(true);
                return;
            }

            // The decrypt-password dialog is built once and, if a job is already loaded, primed
            // with it; later jobs reach it through loadScript.
            if (theDecryptPwdDialog == (DecryptPwdDialog) null)
            {
                theDecryptPwdDialog = new DecryptPwdDialog(theMergeData.theTopFrame,
                        StringSet.getString("DecryptPwd"), false, theMergeData);
                if (theMergeData.theJob != null) theDecryptPwdDialog.loadScript(theMergeData.theJob);
                // The temporary loading status is replaced by displayStatus once the dialog has
                // been shown.
                theMergeData.theMergePanel.setTempStatus(StrConst.Loading_classes);
            }

            CheyUtil.centerWindow(theDecryptPwdDialog, theMergeData.theTopFrame);
            theDecryptPwdDialog.setVisible(true);
            theMergeData.theMergePanel.displayStatus();
        }
        else if (ev.getSource() == theOptionButton)
        {
            // The option dialog is also built once, on first click, and reused afterwards.
            if (theOptionDialog == (OptionDialog) null)
            {
                theMergeData.theMergePanel.setTempStatus(StrConst.Loading_classes);
                theOptionDialog = new OptionDialog(theMergeData.theTopFrame, StringSet.getString("Option"), false,
                        theMergeData);
            }

            CheyUtil.centerWindow(theOptionDialog, theMergeData.theTopFrame);
            theOptionDialog.setVisible(true);
            theMergeData.theMergePanel.displayStatus();
        }
    }

    /** load a ASQJob into all the controllers
     */
    public final int loadScript()
    {
        Debug.out(888, "HeaderPanel::loadScript() called");
        ASQMergeJob j = theMergeData.theJob;

        // Choice.select does not fire itemStateChanged, so loading a job moves the visible
        // selection without starting a host switch.
        theServerNameChoice.select(j.getHost());
        
        if(theSubmitDialog!=null){
        	theSubmitDialog.loadScript(j);
        }
        if(theDecryptPwdDialog!=null){
        	theDecryptPwdDialog.loadScript(j);
        }
        
        PrePostData pp = theMergeData.thePrePostData;
        pp.thePreExecCmdStr = j.getBeforeJob();
        // Numeric job fields are stored as strings because the data objects hold the text that
        // getASQJob later parses back.
        pp.theBeforeWaitStr = "" + j.getBeforeJobWait();
        pp.thePostExecCmdStr = j.getAfterJob();
        pp.theCommandUsername = j.getMachineUser();
        pp.theCommandPassword = j.getMachinePassword();
        pp.isOnExitCode = j.isOption(32768);
        pp.isSkipDelay = j.isOption(4096);
        pp.isSkipJob = j.isOption(8192);
        pp.isSkipPostExec = j.isOption(16384);
        pp.theCondition = j.getCondition();
        pp.theExitCodeStr = "" + j.getPrePostExitCodes();

        LogData ld = theMergeData.theLogData;
        // Names are converted back from the 8859 encoding that getASQJob applied when the job was
        // built.
        ld.theLogFilename = CheyUtil.toDefaultEnc(j.getReportFile());
        ld.isLogAllActivities = j.isOption(16);
        ld.isEnableTNGAlert = j.TNGOn();
        ld.isEnableSNMPAlert = j.SNMPOn();

        // A missing printer or email setting clears the flag and sets an empty string, so values
        // from a previous job do not linger.
        if (j.printQueueExists())
        {
            ASQPrintQueue pq = j.getPrintQueue();
            ld.isPrinterOutput = true;
            ld.thePrinterName = CheyUtil.toDefaultEnc(pq.getQueueName());
        }
        else
        {
            ld.isPrinterOutput = false;
            ld.thePrinterName = "";
        }
        if (j.emailInfoExists())
        {
            ASQEMail em = j.getEMailInfo();
            ld.isEmailOutput = true;
            // Rebuilds the user@host form that getASQJob splits at '@'.
            ld.theEmailAddress = CheyUtil.toDefaultEnc(em.getUserName())+"@"+
                CheyUtil.toDefaultEnc(em.getHostName());
        }
        else
        {
            ld.isEmailOutput = false;
            ld.theEmailAddress = "";
        }

        // Media rule
        MediaRuleData mr = theMergeData.theMediaRuleData;
        mr.theFirstMediaTimeout = "" + j.getNewTapeTimeout();

        // A timeout of 0 means disabled, matching how getASQJob writes a disabled timeout; for
        // example, 5 gives an enabled flag with the text "5".
        if(j.getNewTapeTimeout()!=0){
        	mr.isTimeoutForFirstMedia = true;
        }else{
        	mr.isTimeoutForFirstMedia = false;
        }

        mr.theAdditionalMediaTimeout = "" + j.getSpanTapeTimeout();

        // The additional media timeout follows the span media timeout's setting
        if(j.getSpanTapeTimeout()!=0){
        	mr.isTimeoutForAdditionalMedia = true;
        }else{
        	mr.isTimeoutForAdditionalMedia = false;
        }

        // Database
        theMergeData.theDatabaseData.isRecordDetail = !(j.isOption(1));

        // End of load script
        if(theOptionDialog!=null){
        	// The option dialog is refreshed last, after all the sub-data it shows has been
        	// loaded.
        	theOptionDialog.loadScript();
        }
        return 0;
    }

    /**
     * Detaches listeners and destroys the buttons and any created dialogs. theMergeData is dropped
     * first, so no button or choice callback may run after this.
     */
    public void destroy()
    {
        Debug.out (1073741824, getClass().getName() + " destory(): Called");
        theMergeData = null;
        if(theServerNameChoice != null) {
            CheyUtil.removeXXXListeners(theServerNameChoice, ItemListener.class);
            theServerNameChoice = null;
        }

        if (theSubmitButton != null) {
            theSubmitButton.removeActionListener(this);
            theSubmitButton.destroy();
            theSubmitButton = null;
        }

        if (theOptionButton != null) {
            theOptionButton.removeActionListener(this);
            theOptionButton.destroy();
            theOptionButton = null;
        }

        if (theSubmitDialog != null) {
            theSubmitDialog.destroy();
            theSubmitDialog = null;
        }

        if (theOptionDialog != null) {
            theOptionDialog.destroy();
            theOptionDialog = null;
        }

        removeAll();
        theParentFrame = null;
    }

    // Runnable.run(): switches to the newly selected server
    public void run()
    {
        // The frame and panel stay disabled for the whole switch and are re-enabled on both return
        // paths.
        theMergeData.getTopFrame().setEnabled(false);
        theMergeData.getTopPanel().setEnabled(false);

        ClientComm clientComm = theMergeData.theClientComm;
        SessionComm sessionComm = null;

        try
        {
            ASQScriptBrowser tempBrowser;
            tempBrowser = theMergeData.getScriptBrowser();
            // Any script browser is torn down on every selection event, even when the host turns
            // out unchanged, and failures here are only printed.
            if (tempBrowser != null)
            {
                tempBrowser.destructor();
                theMergeData.setScriptBrowser(null);
            }
        }
        catch (Exception ex){ex.printStackTrace();}

        // Re-selecting the current host ends here without reconnecting.
        if (theMergeData.theCurrentHost.compareTo(theServerNameChoice.getSelectedItem()) == 0)
        {
            theMergeData.getTopFrame().setEnabled(true);
            theMergeData.getTopPanel().setEnabled(true);
            return;
        }

        theMergeData.theCurrentHost = theServerNameChoice.getSelectedItem();
        Debug.out(888, "HeaderPanel::action() -> Current Host is "+theServerNameChoice.getSelectedItem());

        // The message is cleared so that only messages raised by this reconnection are shown.
        theMergeData.theMessage = "";
        // When the client link is down, all three services are marked down instead of being
        // contacted.
        if (clientComm.isConnected())
        {
            theMergeData.connectToASMEDIAD();
            theMergeData.connectToASQD();
            theMergeData.syncTimeToServerTime();
            if (theMergeData.theMessage.length() > 0)
                new MsgBox(this, StringSet.getString("Merge.Manager"),
                        0, theMergeData.theMessage).setVisible(true);
        }
        else
        {
            theMergeData.wasQSDown = true;
            theMergeData.wasMSDown = true;
            theMergeData.wasDSDown = true;
        }
        // The up flags are derived from the down flags, which are set either by the connect calls
        // or by the branch above.
        theMergeData.isQSUp = !theMergeData.wasQSDown;
        theMergeData.isDSUp = !theMergeData.wasDSDown;
        theMergeData.isMSUp = !theMergeData.wasMSDown;

        theMergeData.theMergePanel.setUserName(theMergeData.theCurrentHost+":"+theMergeData.theDomainUsername);
        theMergeData.theMergePanel.displayStatus();

        // Build info and the source view are refreshed for the new host before input is
        // re-enabled.
        theMergeData.getBuildInfo();
        theMergeData.theSourcePanel.changeARCserveHost();
        theMergeData.getTopFrame().setEnabled(true);
        theMergeData.getTopPanel().setEnabled(true);
    }
}
