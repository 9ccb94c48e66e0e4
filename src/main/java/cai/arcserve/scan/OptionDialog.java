/*
 * Modal-capable options dialog for a scan job, with tabs for pre/post commands, logging and media
 * rules. Each time it is shown, setVisible(true) clones the three option data objects from the
 * shared ScanData into working copies and refreshes whichever panels exist. The log and media rule
 * panels are built lazily by tabPageChanged on the first visit to their tab. On OK,
 * actionPerformed validates the working copies, opening a MsgBox whose event ID msgBoxReturned
 * later uses to jump to the bad field. Only if every check passes are the copies written back into
 * ScanData; Cancel just hides the dialog, so ScanData keeps its previous data.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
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

public class OptionDialog extends ButtonDialog
                          implements MsgBoxReturnListener, MlTabListener
{
    /**
     * Event IDs passed to MsgBox and matched in msgBoxReturned to pick the tab and field to focus.
     */
    public static final int NEED_USER_NAME = 1;
    public static final int NEED_PRINTER_NAME = 2;
    public static final int NEED_EMAIL_ADDRESS = 3;
    public static final int INVALID_EXITCODE = 4;

    ScanData theScanData;

    MlTabPanel theTabPanel;
    PrePostPanel thePrePostPanel;
    LogPanel theLogPanel;
    MediaRulePanel theMediaRulePanel;

    PrePostData thePrePostData;
    LogData theLogData;
    MediaRuleData theMediaRuleData;

    /**
     * Maps each tab name to either a real panel or an empty placeholder Panel; tabPageChanged uses
     * the entry's type to decide whether the tab still needs building.
     */
    Hashtable theTabsInitialized = new Hashtable();

    public OptionDialog(Frame parent, String target, boolean modal,
                        ScanData theScanData)
    {
        super(parent, target, modal);
        init(theScanData);
    }

    private void init(ScanData theScanData)
    {
        Debug.out (999, "OptionDialog::init() called");
        this.theScanData = theScanData;

        setBackground(Color.lightGray);

        Panel optionPanel = new Panel();
        optionPanel.setLayout(new PillarLayout(new Insets(10, 10, 0, 10)));
        theTabPanel = new MlTabPanel();

        // The pre/post panel is built eagerly; setVisible(true) and loadScript use it without the
        // null checks the other panels need.
        thePrePostPanel = new PrePostPanel(theScanData);
        theTabPanel.add(PrePostPanel.name(), thePrePostPanel);
        theTabsInitialized.put(PrePostPanel.name(), thePrePostPanel);

        // Log and media rule tabs get placeholder panels; their real panels are created on first visit
        Panel panel = new Panel();
        panel.setLayout(new BorderLayout());
        theTabsInitialized.put(LogPanel.name(), panel);
        theTabPanel.add(LogPanel.name(), panel);

        panel = new Panel();
        panel.setLayout(new BorderLayout());
        theTabsInitialized.put(MediaRulePanel.name(), panel);
        theTabPanel.add(MediaRulePanel.name(), panel);

        theTabPanel.setValue("tabsPerRow", 5);
        theTabPanel.setValue("marginWidth", 5);
        theTabPanel.setValue("marginHeight", 5);
        theTabPanel.setValue("highlightThickness", 0);
        theTabPanel.setValue("tabFont", new Font("Dialog", Font.PLAIN, 12));

        optionPanel.add(theTabPanel);
        add("Center", optionPanel);

        addButtonTabSeq();
        setTabSeq();

        // At this point only the pre/post panel exists, so only the pre/post branch of loadScript
        // runs here.
        if (theScanData.theJob != null)
        {
            loadScript();
        }

        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent we)
                {
                }

                public void windowClosed(WindowEvent we)
                {
                    removeWindowListener(this);
                }
            }
        );
        // Registered after all tabs are added and the script is loaded, so building the dialog
        // does not trigger lazy panel creation.
        theTabPanel.addMlTabListener(this);
        pack();
        setSize(getPreferredSize());
        Debug.out (999, "OptionDialog::init() finished");
    }

    /**
     * Routes a closed validation message to the tab and field it refers to; the field numbers are
     * the ones each panel's gotoField expects.
     */
    public void msgBoxReturned(MsgBoxReturnEvent e)
    {
        if (e.getEventID() == NEED_USER_NAME)
        {
            theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
            thePrePostPanel.gotoField(1);
        }
        else if (e.getEventID() == INVALID_EXITCODE)
        {
            theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
            thePrePostPanel.gotoField(2);
        }
        else if (e.getEventID() == NEED_PRINTER_NAME)
        {
            theTabPanel.showPage(StringSet.getString("Log"), true);
            theLogPanel.gotoField(1);
        }
        else if (e.getEventID() == NEED_EMAIL_ADDRESS)
        {
            theTabPanel.showPage(StringSet.getString("Log"), true);
            theLogPanel.gotoField(2);
        }
    }

    /**
     * Ignores pages with no map entry, only refocuses a page whose entry is already an
     * UpdatePanel, and otherwise treats the entry as a placeholder and fills it.
     */
    public void tabPageChanged(MlTabEvent mte)
    {
        String pageName = mte.getPageName();
        Object obj = theTabsInitialized.get(pageName);
        if (obj == null)
        {
            return ;
        }

        if (obj instanceof UpdatePanel)
        {
            ((UpdatePanel)obj).setFocus();
            return ;
        }

        try
        {
            // OK, it is a Panel
            Panel p = (Panel) obj;
            // The temporary status and wait cursor cover the time taken to build the panel;
            // displayStatus and the default cursor restore them once the page is validated.
            theScanData.theScanPanel.setTempStatus(StrConst.Loading_classes);
            ASQScanJob theJob = theScanData.theJob;
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (pageName.equals(LogPanel.name()))
            {
                theLogPanel = new LogPanel(theScanData);
                // Loads the current working copy, which setVisible(true) has already cloned, so a
                // panel built late still shows this session's values.
                theLogPanel.refresh(theLogData);
                p.add("Center", theLogPanel);

                // Replacing the placeholder entry with the panel itself means later visits find
                // the real panel instead of building another one.
                theTabsInitialized.put(pageName, theLogPanel);
                theLogPanel.setFocus();
            }
            else if (pageName.equals(MediaRulePanel.name()))
            {
                theMediaRulePanel = new MediaRulePanel(theScanData);
                theMediaRulePanel.refresh(theMediaRuleData);
                p.add("Center", theMediaRulePanel);

                theTabsInitialized.put(pageName, theMediaRulePanel);
                theMediaRulePanel.setFocus();
            }
            else
            {
                // The page name becomes the message argument, so an unknown page gets a label
                // built from the Failed.to.load. string instead of a panel.
                theScanData.theObject[0] = pageName;
                p.add("Center", new Label(StringSet.getString("Failed.to.load.",
                                          theScanData.theObject)));
            }
            theTabPanel.validate();
            theScanData.theScanPanel.displayStatus();
            setCursor(Cursor.getDefaultCursor());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Splits on commas and parses each token as an int, rebuilding the list from the parsed
     * values; for example "1,,07" yields "1,7", since StringTokenizer skips empty tokens and
     * parsing drops leading zeros.
     */
    public boolean validateExitCode(String exitCodeStr)
    {
        StringTokenizer st = new StringTokenizer(exitCodeStr, ",");
        int tmpInt;
        StringBuffer sb = new StringBuffer();
        while (st.hasMoreTokens())
        {
            try
            {
                // Any token that is not a plain integer, including one with a space such as " 2",
                // throws here and the whole string is rejected.
                tmpInt = Integer.parseInt(st.nextToken());
                sb.append(tmpInt);
                if (st.hasMoreTokens()) sb.append(",");
            }
            catch (Exception e)
            {
                return false;
            }
        }
        // An empty string or one made only of commas yields no tokens and counts as invalid.
        if (sb == null || sb.length() == 0)
        {
            return false;
        }
        else
        {
            // On success the normalized list replaces the working copy's string, so the stored
            // value is the rebuilt form.
            thePrePostData.theExitCodeStr = sb.toString();
            return true;
        }
    }

    public void actionPerformed(ActionEvent ae)
    {
        String str;
        // Button 1 is OK, 2 is Cancel and 3 is Help.
        if (getButtonNo(ae) == 1)
        {
            // OK clicked
            Debug.out(888, "OptionDialog::action() -> OK for Option");
            // The log filename is only checked if the log tab has been visited, because its panel
            // is created lazily.
            if (theLogPanel != null && !theLogPanel.validateLogFilenameInput())
            {
                theTabPanel.showPage(StringSet.getString("Log"), true);
                return ;
            }
            // A before or after command requires a user name to run it.
            if ( (!thePrePostData.thePreExecCmdStr.equals("")
                  || !thePrePostData.thePostExecCmdStr.equals(""))
                 &&
                 thePrePostData.theCommandUsername.equals(""))
            {
                str = StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered.");
                MsgBox msgbox = new MsgBox(this, StringSet.getString("Scan.Manager"),
                                           0, str, NEED_USER_NAME);
                msgbox.setVisible(true);
                return ;
            }
            // Exit codes are checked when the exit-code option is on or any text has been typed.
            if ((thePrePostData.isOnExitCode || !thePrePostData.theExitCodeStr.equals(""))
                    && !validateExitCode(thePrePostData.theExitCodeStr))
            {
                str = StringSet.getString("The.exit.code.can.only.have.numeric.values");
                MsgBox msgbox = new MsgBox(this, StringSet.getString("Backup.Manager"),
                                        0, str, INVALID_EXITCODE);
                msgbox.setVisible(true);
                return ;
            }
            if (theLogData.isPrinterOutput
                && theLogData.thePrinterName.trim().equals(""))
            {
                str = StringSet.getString("Printer.name.can.not.be.empty.");
                MsgBox msgbox = new MsgBox(this, StringSet.getString("Scan.Manager"),
                                           0, str, NEED_PRINTER_NAME);
                msgbox.setVisible(true);
                return ;
            }

            if (theLogData.isEmailOutput && !theLogData.isValidEmail())
            {
                str = StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx.");
                MsgBox msgbox = new MsgBox(this, StringSet.getString("Scan.Manager"),
                                           0, str, NEED_EMAIL_ADDRESS);
                msgbox.setVisible(true);
                return ;
            }

            // The dialog is hidden before the working copies are stored, and only after every
            // check above has returned without a message.
            setVisible(false);
            theScanData.thePrePostData = thePrePostData;
            theScanData.theLogData = theLogData;
            theScanData.theMediaRuleData = theMediaRuleData;
        }
        else if (getButtonNo(ae) == 2)
        {
            // Cancel button clicked
            Debug.out(888, "OptionDialog::action() -> Clicked on Cancel Button");
            if (thePrePostData.isDirty || theLogData.isDirty || theMediaRuleData.isDirty)
            {
                // stuff changed
                Debug.out(888, "OptionDialog::action() -> Panel is dirty");
            }
            setVisible(false);
        }
        else if (getButtonNo(ae) == 3)
        {
            // Help button clicked
            Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
            theScanData.theHelpDir.showDocument(getClass().getName(), "0");
        }
    }

    /**
     * Hiding swallows any exception from the superclass, while showing reloads state: the working
     * copies are fresh clones each time, so edits from a cancelled session are dropped.
     */
    public final void setVisible(boolean flag)
    {
        if (!flag)
        {
            try
            {
                super.setVisible(false);
            }
            catch (Exception e)
            {
            }
            return ;
        }

        // Clones keep edits off the shared ScanData until OK assigns these objects back.
        thePrePostData = (PrePostData) theScanData.thePrePostData.clone();
        theLogData = (LogData) theScanData.theLogData.clone();
        theMediaRuleData = (MediaRuleData) theScanData.theMediaRuleData.clone();

        if (thePrePostPanel != null)
        {
            thePrePostPanel.refresh(thePrePostData);
        }
        if (theLogPanel != null)
        {
            theLogPanel.refresh(theLogData);
        }
        if (theMediaRulePanel != null)
        {
            theMediaRulePanel.refresh(theMediaRuleData);
        }
        setSize(getPreferredSize());
        super.setVisible(true);
        // Focus always starts on the pre/post tab's panel after showing.
        thePrePostPanel.setFocus();
    }

    /**
     * Copies the job's pre/post, media-timeout and log settings into ScanData's own data objects
     * rather than the working copies, so the next setVisible(true) clones include them; each
     * section runs only if its panel exists.
     */
    public final void loadScript()
    {
        ASQScanJob theJob = theScanData.theJob;
        if (thePrePostPanel != null)
        {
            PrePostData tmpPrePostData = theScanData.thePrePostData;
            tmpPrePostData.thePreExecCmdStr   = theJob.getBeforeJob();
            // Numeric job values become strings by concatenating with an empty string, matching
            // the string fields of the data objects.
            tmpPrePostData.theBeforeWaitStr   = theJob.getBeforeJobWait() +"";
            tmpPrePostData.thePostExecCmdStr  = theJob.getAfterJob();
            tmpPrePostData.theCommandUsername = theJob.getMachineUser();
            tmpPrePostData.theCommandPassword = theJob.getMachinePassword();
            // Each boolean option is read from the job by its bit value through isOption.
            tmpPrePostData.isOnExitCode       = theJob.isOption(32768);
            tmpPrePostData.isSkipDelay        = theJob.isOption(4096);
            tmpPrePostData.isSkipJob          = theJob.isOption(8192);
            tmpPrePostData.isSkipPostExec     = theJob.isOption(16384);
            tmpPrePostData.theExitCodeStr     = theJob.getPrePostExitCodes() +"";
            thePrePostPanel.refresh(tmpPrePostData);
        }

        if (theMediaRulePanel != null)
        {
            MediaRuleData tmpMediaRuleData = theScanData.theMediaRuleData;
            tmpMediaRuleData.theFirstMediaTimeout  = theJob.getNewTapeTimeout() +"";
            // A timeout of zero clears the matching checkbox flag; any other value sets it.
            if (theJob.getNewTapeTimeout() != 0) tmpMediaRuleData.isTimeoutForFirstMedia = true;
            else tmpMediaRuleData.isTimeoutForFirstMedia = false;
            tmpMediaRuleData.theAdditionalMediaTimeout = theJob.getSpanTapeTimeout() +"";
            if (theJob.getSpanTapeTimeout() != 0) tmpMediaRuleData.isTimeoutForAdditionalMedia = true;
            else tmpMediaRuleData.isTimeoutForAdditionalMedia = false;
            theMediaRulePanel.refresh(tmpMediaRuleData);
        }

        if (theLogPanel != null)
        {
            LogData tmpLogData = theScanData.theLogData;
            tmpLogData.theLogFilename = CheyUtil.toDefaultEnc(theJob.getReportFile());
            tmpLogData.isLogAllActivities = theJob.isOption(16);
            tmpLogData.isEnableTNGAlert     = theJob.TNGOn();
            tmpLogData.isEnableSNMPAlert    = theJob.SNMPOn();
            theLogPanel.refresh(tmpLogData);
        }
    }

    /**
     * Releases the panels and data and clears the tab map; after this the dialog cannot be shown
     * again, since setVisible(true) reads theScanData.
     */
    public void destroy()
    {
        theScanData = null;

        if (theTabPanel != null)
        {
            theTabPanel.removeAll();
        }
        if (thePrePostPanel != null)
        {
            thePrePostPanel.destroy();
            thePrePostPanel = null;
        }
        if (theLogPanel != null)
        {
            theLogPanel.destroy();
            theLogPanel = null;
        }
        if (theMediaRulePanel != null)
        {
            theMediaRulePanel.destroy();
            theMediaRulePanel = null;
        }

        thePrePostData = null;
        theLogData = null;
        theMediaRuleData = null;

        if (theTabsInitialized != null)
        {
            theTabsInitialized.clear();
            theTabsInitialized = null;
        }
    }
}
