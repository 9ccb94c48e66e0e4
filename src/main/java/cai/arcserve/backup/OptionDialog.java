/*
 * Presents a tabbed options dialog for a backup job and edits private copies of the job's option
 * objects held in BackupData. Each time the dialog is shown, setVisible clones every option object
 * from BackupData and refreshes the panels built so far. The Pre/Post panel is built in init, and
 * every other tab starts as an empty placeholder that MlTabEventHandler replaces with its real
 * panel on first selection. On OK, actionPerformed runs its checks in order and stops at the first
 * failure; only when all pass does it copy the working objects back into BackupData.
 * msgBoxReturned then uses the closed box's ID to jump to the tab and field at fault. The optional
 * tab group is present only when the source is not a NAS node, and setVisible adds or removes it
 * as that changes.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MsgBoxReturnEvent;
import cai.arcserve.common.MsgBoxReturnListener;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.DatabasePanel;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.FileRetryPanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.LogPanel;
import cai.arcserve.jobmanager.MediaExportingData;
import cai.arcserve.jobmanager.MediaExportingPanel;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.jobmanager.VerificationPanel;
import cai.arcserve.jobmanager.VirusScanData;
import cai.arcserve.jobmanager.VirusScanPanel;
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

/**
 * Implements MsgBoxReturnListener; msgBoxReturned reads the same IDs that actionPerformed passes
 * as the last MsgBox argument.
 */
public class OptionDialog extends ButtonDialog implements MsgBoxReturnListener {

    /**
     * IDs given as the last MsgBox argument in actionPerformed and matched in msgBoxReturned: 1
     * and 4 lead back to the Pre/Post tab, 2 and 3 to the Log tab.
     */
    public static final int NEED_USER_NAME = 1;
    public static final int NEED_PRINTER_NAME = 2;
    public static final int NEED_EMAIL_ADDRESS = 3;
    public static final int INVALID_EXITCODE = 4;
    /**
     * Shared job model: the source of the option objects cloned on each show and the target of the
     * write-back on OK. It also supplies the NAS check, the platform string, the status bar and
     * help.
     */
    BackupData theBackupData;
    MlTabPanel theTabPanel;
    /**
     * Tab panels. Only thePrePostPanel is created in init; the rest stay null until their tab is
     * first selected, which is why refresh, loadScript and destroy check each one for null.
     */
    SessionPasswordPanel theSessionPasswordPanel;
    PrePostPanel thePrePostPanel;
    VerificationPanel theVerificationPanel;
    DatabasePanel theDatabasePanel;
    FileRetryPanel theFileRetryPanel;
    JobMiscPanel theJobMiscPanel;
    LogPanel theLogPanel;
    MediaExportingPanel theMediaExportingPanel;
    VirusScanPanel theVirusScanPanel;
    LoadOptionsPanel theLoadOptionsPanel;
    AdvancedPanel theAdvancedPanel;
    /**
     * Working copies of each option object, recloned from theBackupData every time
     * setVisible(true) runs. Panels edit these, and only OK copies them back, so closing with
     * Cancel leaves theBackupData untouched.
     */
    SessionPasswordData theSessionPasswordData;
    PrePostData thePrePostData;
    VerificationData theVerificationData;
    DatabaseData theDatabaseData;
    FileRetryData theFileRetryData;
    JobMiscData theJobMiscData;
    LogData theLogData;
    MediaExportingData theMediaExportingData;
    VirusScanData theVirusScanData;
    LoadOptionsData theLoadOptionsData;
    AdvancedData theAdvancedData;
    Panel theSouthPanel;
    Panel theCenterPanel;
    /**
     * Maps a tab name to its placeholder Panel until the tab is first visited, then to the built
     * panel. setVisible also uses the File Retry key to tell whether the optional tab group is
     * currently present.
     */
    Hashtable theTabsInitialized = new Hashtable();

    /**
     * All setup happens in init; no working copies exist until the dialog is first shown.
     */
    public OptionDialog(Frame frame, String title, boolean modal, BackupData data) {
        super(frame, title, modal);
        this.init(data);
    }

    /**
     * Builds the tab set, sizes the dialog and attaches listeners. The working copies are still
     * null here, since they are first assigned in setVisible(true).
     */
    private void init(BackupData data) {
        Debug.out('\u03e7', "OptionDialog::init() called");
        this.theBackupData = data;
        this.setBackground(Color.lightGray);
        this.theCenterPanel = new Panel();
        this.theCenterPanel.setLayout(new PillarLayout(0, 3, new Insets(10, 10, 0, 10)));
        this.theTabPanel = new MlTabPanel();
        // The Pre/Post panel is the only one built eagerly. setVisible calls setFocus on it
        // without a null check, so it must exist before the first show. It is stored in
        // theTabsInitialized as itself, not as a placeholder.
        this.thePrePostPanel = new PrePostPanel(data);
        this.theTabPanel.add(PrePostPanel.name(), this.thePrePostPanel);
        this.theTabsInitialized.put(PrePostPanel.name(), this.thePrePostPanel);
        // The other tabs start as empty placeholders and are filled in when first shown
        Panel logPage = new Panel();
        logPage.setLayout(new BorderLayout());
        // The map entry and the tab share the same placeholder object, so the tab handler can
        // later add the real panel into the Panel that is already on screen.
        this.theTabsInitialized.put(LogPanel.name(), logPage);
        this.theTabPanel.add(LogPanel.name(), logPage);
        Panel databasePage = new Panel();
        databasePage.setLayout(new BorderLayout());
        this.theTabsInitialized.put(DatabasePanel.name(), databasePage);
        this.theTabPanel.add(DatabasePanel.name(), databasePage);
        // NAS nodes get a reduced set of tabs
        boolean isFullOptionSet = (this.theBackupData.theSourceViewPanel == null ? false : this.theBackupData.theSourceViewPanel.isNASNode() != 1);
        // isFullOptionSet is false when there is no source view panel or when isNASNode() returns
        // 1. In that case File Retry, Job Misc, Virus Scan, Media Exporting, Verification and
        // Advanced are all left out.
        if (isFullOptionSet) {
            Panel fileRetryPage = new Panel();
            fileRetryPage.setLayout(new BorderLayout());
            this.theTabsInitialized.put(FileRetryPanel.name(), fileRetryPage);
            this.theTabPanel.add(FileRetryPanel.name(), fileRetryPage);
            Panel jobMiscPage = new Panel();
            jobMiscPage.setLayout(new BorderLayout());
            this.theTabsInitialized.put(JobMiscPanel.name(), jobMiscPage);
            this.theTabPanel.add(JobMiscPanel.name(), jobMiscPage);
        }

        Panel sessionPasswordPage = new Panel();
        sessionPasswordPage.setLayout(new BorderLayout());
        this.theTabsInitialized.put(SessionPasswordPanel.name(), sessionPasswordPage);
        this.theTabPanel.add(SessionPasswordPanel.name(), sessionPasswordPage);

        if (isFullOptionSet) {
            // No virus scan tab for the S390 platform
			 if (!this.theBackupData.theSharedApplet.platform.equals("S390")) {
			     // platform is compared case-sensitively with equals, so only the exact string
			     // S390 suppresses this tab.
			     Panel virusScanPage = new Panel();
			     virusScanPage.setLayout(new BorderLayout());
			     this.theTabsInitialized.put(VirusScanPanel.name(), virusScanPage);
			     this.theTabPanel.add(VirusScanPanel.name(), virusScanPage);
			 }
            Panel mediaExportingPage = new Panel();
            mediaExportingPage.setLayout(new BorderLayout());
            this.theTabsInitialized.put(MediaExportingPanel.name(), mediaExportingPage);
            this.theTabPanel.add(MediaExportingPanel.name(), mediaExportingPage);
            Panel verificationPage = new Panel();
            verificationPage.setLayout(new BorderLayout());
            this.theTabsInitialized.put(VerificationPanel.name(), verificationPage);
            this.theTabPanel.add(VerificationPanel.name(), verificationPage);
        }

        // Load Options, like Log, Database and Session Password, is shown in both the NAS and the
        // full option set.
        Panel loadOptionsPage = new Panel();
        loadOptionsPage.setLayout(new BorderLayout());
        this.theTabsInitialized.put(LoadOptionsPanel.name(), loadOptionsPage);
        this.theTabPanel.add(LoadOptionsPanel.name(), loadOptionsPage);
        if (isFullOptionSet) {
            Panel advancedPage = new Panel();
            advancedPage.setLayout(new BorderLayout());
            this.theTabsInitialized.put(AdvancedPanel.name(), advancedPage);
            this.theTabPanel.add(AdvancedPanel.name(), advancedPage);
        }

        // With tabsPerRow at 4, the eleven tabs of the full set would need three rows and the five
        // of the NAS set two, if the panel fills rows in order.
        this.theTabPanel.setValue("tabsPerRow", new Integer(4));
        this.theTabPanel.setValue("marginWidth", new Integer(9));
        this.theTabPanel.setValue("marginHeight", new Integer(2));
        this.theTabPanel.setValue("highlightThickness", new Integer(0));
        // Style 0 is Font.PLAIN.
        this.theTabPanel.setValue("tabFont", new Font("Dialog", 0, 12));
        this.theCenterPanel.add(this.theTabPanel);
        this.addButtonTabSeq();
        this.setTabSeq();
        this.add("Center", this.theCenterPanel);
        // loadScript runs only for an existing job. At this point only the Pre/Post panel exists,
        // so it alone is refreshed, and from theBackupData's objects directly because no working
        // copies exist yet.
        if (data.theJob != null) {
            this.loadScript();
        }

        // pack lays out the placeholders first; setSize then fixes the dialog at that preferred
        // size, which setVisible recomputes on every show.
        this.pack();
        this.setSize(this.getPreferredSize());
        this.addWindowListener(new OptionDialog.WindowEventHandler(this));
        // The tab listener is attached last, once all tabs exist, and it drives the lazy
        // construction of every tab except Pre/Post.
        OptionDialog.MlTabEventHandler tabHandler = new OptionDialog.MlTabEventHandler();
        this.theTabPanel.addMlTabListener(tabHandler);
        Debug.out('\u03e7', "OptionDialog::init() finished");
    }

    /**
     * Runs when a validation box closes and moves focus to the field that failed. ID 1 (user name)
     * goes to Pre/Post field 1 and ID 4 (exit code) to Pre/Post field 2. ID 2 (printer) goes to
     * Log field 1 and ID 3 (email) to Log field 2. Any other ID does nothing.
     */
    public void msgBoxReturned(MsgBoxReturnEvent event) {
        if (event.getEventID() == 1) {
            this.theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
            this.thePrePostPanel.gotoField(1);
        } else if (event.getEventID() == 4) {
            this.theTabPanel.showPage(StringSet.getString("Pre/Post"), true);
            this.thePrePostPanel.gotoField(2);
        } else if (event.getEventID() == 2) {
            this.theTabPanel.showPage(StringSet.getString("Log"), true);
            this.theLogPanel.gotoField(1);
        } else if (event.getEventID() == 3) {
            this.theTabPanel.showPage(StringSet.getString("Log"), true);
            this.theLogPanel.gotoField(2);
        }

    }

    /**
     * Returns true when at least one of skip-delay, skip-job or skip-post-exec is set in the
     * working Pre/Post copy, and false when none is. OK validation requires one of them when an
     * exit code is given together with a pre-job command.
     */
    public boolean nonselectprepost() {
        boolean result = false;
        if (this.thePrePostData.isSkipDelay) {
            return true;
        } else if (this.thePrePostData.isSkipJob) {
            return true;
        } else {
            if (this.thePrePostData.isSkipPostExec) {
                return true;
            }

            return result;
        }
    }

    /**
     * Succeeds only when every comma-separated token parses as an int and at least one token
     * exists. On success the normalized list is written back into thePrePostData.theExitCodeStr,
     * so this method has a side effect. For example, "1,,007,-2" becomes "1,7,-2", because
     * StringTokenizer skips empty tokens and parseInt drops leading zeros. Input like " 1" fails
     * because parseInt does not trim, and "99999999999" fails on int overflow. An empty string
     * yields no tokens and returns false. Calling it again on its own output gives the same string.
     */
    public boolean validateExitCode(String exitCodes) {
        StringTokenizer tokenizer = new StringTokenizer(exitCodes, ",");
        StringBuffer normalized = new StringBuffer();

        try {
            while (tokenizer.hasMoreTokens()) {
                normalized.append(Integer.parseInt(tokenizer.nextToken()));
                if (tokenizer.hasMoreTokens()) {
                    normalized.append(",");
                }
            }
        } catch (Exception e) {
            // Any failed parse returns here, before the write-back, so theExitCodeStr keeps its
            // unnormalized text.
            return false;
        }

        if (normalized != null && normalized.length() != 0) {
            // Writes into the working copy, not theBackupData, so the normalized text reaches the
            // job only if OK completes.
            this.thePrePostData.theExitCodeStr = normalized.toString();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Button 1 is OK, 2 is Cancel and 3 is Help, as the debug text in each branch shows. OK
     * returns at the first failing check and leaves the dialog open with the working copies
     * intact.
     */
    public void actionPerformed(ActionEvent event) {
        if (this.getButtonNo(event) == 1) {
            Debug.out(888, "OptionDialog::action() -> OK for Option");
            // theLogPanel is null until the Log tab has been opened, so the file name check is
            // skipped when the user never visited it.
            if (this.theLogPanel != null && !this.theLogPanel.validateLogFilenameInput()) {
                this.theTabPanel.showPage(StringSet.getString("Log"), true);
                return;
            }

            // A pre- or post-job command needs a user name. For example, a pre command with an
            // empty user name opens box 1 and returns.
            if ((!this.thePrePostData.thePreExecCmdStr.equals("") || !this.thePrePostData.thePostExecCmdStr.equals(""))
                    && this.thePrePostData.theCommandUsername.equals("")) {
                MsgBox userNameBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("User.Name.field.can.not.be.empty.if.'Before.Job.Command'.or.'After.Job.Command'.is.entered."), 1);
                userNameBox.setVisible(true);
                return;
            }

            // Exit codes are validated when the exit-code option is on or any exit-code text is
            // present. Empty text with the option on fails, since empty input yields no tokens. A
            // pass also normalizes the stored text.
            if ((this.thePrePostData.isOnExitCode || !this.thePrePostData.theExitCodeStr.equals(""))
                    && !this.validateExitCode(this.thePrePostData.theExitCodeStr)) {
                (new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("The.exit.code.can.only.have.numeric.values"), 4)).setVisible(true);
                return;
            }

            // When the option is on, this point is reached only after the check above passed, so
            // the repeated validateExitCode call returns true and rewrites the same normalized
            // text. The remaining test demands a skip option when a pre-job command and an exit
            // code are both set.
            if (!this.thePrePostData.thePreExecCmdStr.equals("") && this.thePrePostData.isOnExitCode && this.validateExitCode(this.thePrePostData.theExitCodeStr) && !this.nonselectprepost()) {
                (new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("Pls.select.any.option.when.set.exit.code"), 4)).setVisible(true);
                return;
            }

            // trim makes a printer name made only of spaces count as empty.
            if (this.theLogData.isPrinterOutput && this.theLogData.thePrinterName.trim().equals("")) {
                MsgBox printerBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("Printer.name.can.not.be.empty."), 2);
                printerBox.setVisible(true);
                return;
            }

            // Only the presence of an '@' is checked: "ops@host" passes, while "opshost" opens box
            // 3.
            if (this.theLogData.isEmailOutput && this.theLogData.theEmailAddress.indexOf('@') == -1) {
                MsgBox emailBox = new MsgBox(this, StringSet.getString("Backup.Manager"), 0, StringSet.getString("Internet.email.should.have.format.xxx@xxx.xxx."), 3);
                emailBox.setVisible(true);
                return;
            }

            // The working copies become theBackupData's objects by reference. The next
            // setVisible(true) clones them again, so later edits stay separate until the next OK.
            this.setVisible(false);
            this.theBackupData.thePrePostData = this.thePrePostData;
            this.theBackupData.theLogData = this.theLogData;
            this.theBackupData.theFileRetryData = this.theFileRetryData;
            this.theBackupData.theDatabaseData = this.theDatabaseData;
            this.theBackupData.theVerificationData = this.theVerificationData;
            this.theBackupData.theSessionPasswordData = this.theSessionPasswordData;
            this.theBackupData.theMediaExportingData = this.theMediaExportingData;
            this.theBackupData.theJobMiscData = this.theJobMiscData;
            this.theBackupData.theVirusScanData = this.theVirusScanData;
            this.theBackupData.theLoadOptionsData = this.theLoadOptionsData;
            this.theBackupData.theAdvancedData = this.theAdvancedData;
            // When the destination panel's parallel stream checkbox is ticked, the rotation data's
            // preserve-media defaults are set from the maximum stream count.
            if (this.theBackupData.theDestinationPanel.theParallelStreamCB.getState()) {
                this.theBackupData.theRotationData.setPreserveMediaDefaults(this.theBackupData.theDestinationPanel.getMaxStreamsCount());
            }

            // Passes the Load Options create-if-not-found value on to the backup data.
            this.theBackupData.setBackupOption(this.theLoadOptionsData.getCreateIfNotFound());
        } else if (this.getButtonNo(event) == 2) {
            Debug.out(888, "OptionDialog::action() -> Clicked on Cancel Button");
            if (this.thePrePostData.isDirty || this.theLogData.isDirty || this.theFileRetryData.isDirty || this.theDatabaseData.isDirty || this.theVerificationData.isDirty || this.theSessionPasswordData.isDirty || this.theMediaExportingData.isDirty || this.theVirusScanData.isDirty || this.theJobMiscData.isDirty) {
                Debug.out(888, "OptionDialog::action() -> Panel is dirty");
            }

            // Hiding without copying back leaves theBackupData unchanged; the next show reclones
            // from it and so discards the edits.
            this.setVisible(false);
        } else if (this.getButtonNo(event) == 3) {
            Debug.out(888, "OptionDialog::action() -> Clicked on Help Button");
            // Help is looked up by this class's fully qualified name.
            this.theBackupData.theHelpDir.showDocument(this.getClass().getName(), "0");
        }

    }

    /**
     * Showing resets the dialog from theBackupData. It clones every option object, adds or removes
     * the optional tab group to match the current NAS state, and refreshes each panel already
     * built. Hiding skips all of that and only hides.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            boolean isFullOptionSet = (this.theBackupData.theSourceViewPanel == null ? false : this.theBackupData.theSourceViewPanel.isNASNode() != 1);
            // Panels edit only these clones until OK publishes them.
            this.thePrePostData = (PrePostData) this.theBackupData.thePrePostData.clone();
            this.theLogData = (LogData) this.theBackupData.theLogData.clone();
            this.theFileRetryData = (FileRetryData) this.theBackupData.theFileRetryData.clone();
            this.theDatabaseData = (DatabaseData) this.theBackupData.theDatabaseData.clone();
            this.theVerificationData = (VerificationData) this.theBackupData.theVerificationData.clone();
            this.theSessionPasswordData = (SessionPasswordData) this.theBackupData.theSessionPasswordData.clone();
            this.theMediaExportingData = (MediaExportingData) this.theBackupData.theMediaExportingData.clone();
            this.theJobMiscData = (JobMiscData) this.theBackupData.theJobMiscData.clone();
            this.theVirusScanData = (VirusScanData) this.theBackupData.theVirusScanData.clone();
            this.theLoadOptionsData = (LoadOptionsData) this.theBackupData.theLoadOptionsData.clone();
            this.theAdvancedData = (AdvancedData) this.theBackupData.theAdvancedData.clone();
            // The File Retry entry serves as the marker for the whole optional group. If it is
            // absent on a full source, the group is appended now as fresh placeholders in the
            // order File Retry, Verification, Virus Scan, Media Exporting, Job Misc, Advanced.
            if (isFullOptionSet && this.theTabsInitialized.get(FileRetryPanel.name()) == null) {
                Panel page = new Panel();
                page.setLayout(new BorderLayout());
                this.theTabsInitialized.put(FileRetryPanel.name(), page);
                this.theTabPanel.add(FileRetryPanel.name(), page);
                page = new Panel();
                page.setLayout(new BorderLayout());
                this.theTabsInitialized.put(VerificationPanel.name(), page);
                this.theTabPanel.add(VerificationPanel.name(), page);
                page = new Panel();
                page.setLayout(new BorderLayout());
                this.theTabsInitialized.put(VirusScanPanel.name(), page);
                this.theTabPanel.add(VirusScanPanel.name(), page);
                page = new Panel();
                page.setLayout(new BorderLayout());
                this.theTabsInitialized.put(MediaExportingPanel.name(), page);
                this.theTabPanel.add(MediaExportingPanel.name(), page);
                page = new Panel();
                page.setLayout(new BorderLayout());
                this.theTabsInitialized.put(JobMiscPanel.name(), page);
                this.theTabPanel.add(JobMiscPanel.name(), page);
                page = new Panel();
                page.setLayout(new BorderLayout());
                this.theTabsInitialized.put(AdvancedPanel.name(), page);
                this.theTabPanel.add(AdvancedPanel.name(), page);
            } else if (!isFullOptionSet && this.theTabsInitialized.get(FileRetryPanel.name()) != null) {
                this.theTabsInitialized.remove(FileRetryPanel.name());
                this.theTabPanel.remove(FileRetryPanel.name());
                this.theTabsInitialized.remove(VerificationPanel.name());
                this.theTabPanel.remove(VerificationPanel.name());
                this.theTabsInitialized.remove(VirusScanPanel.name());
                this.theTabPanel.remove(VirusScanPanel.name());
                this.theTabsInitialized.remove(MediaExportingPanel.name());
                this.theTabPanel.remove(MediaExportingPanel.name());
                this.theTabsInitialized.remove(JobMiscPanel.name());
                this.theTabPanel.remove(JobMiscPanel.name());
                this.theTabsInitialized.remove(AdvancedPanel.name());
                this.theTabPanel.remove(AdvancedPanel.name());
            }

            // Only panels already built are refreshed here. Tabs still holding placeholders get
            // their working copy when they are first built in tabPageChanged.
            if (this.thePrePostPanel != null) {
                this.thePrePostPanel.refresh(this.thePrePostData);
            }

            if (this.theLogPanel != null) {
                this.theLogPanel.refresh(this.theLogData);
            }

            if (this.theFileRetryPanel != null) {
                this.theFileRetryPanel.refresh(this.theFileRetryData);
            }

            if (this.theDatabasePanel != null) {
                this.theDatabasePanel.refresh(this.theDatabaseData);
            }

            if (this.theVerificationPanel != null) {
                this.theVerificationPanel.refresh(this.theVerificationData);
            }

            if (this.theSessionPasswordPanel != null) {
                this.theSessionPasswordPanel.refresh(this.theSessionPasswordData);
            }

            if (this.theMediaExportingPanel != null) {
                this.theMediaExportingPanel.refresh(this.theMediaExportingData);
            }

            if (this.theJobMiscPanel != null) {
                this.theJobMiscPanel.refresh(this.theJobMiscData);
            }

            if (this.theVirusScanPanel != null) {
                this.theVirusScanPanel.refresh(this.theVirusScanData);
            }

            if (this.theLoadOptionsPanel != null) {
                this.theLoadOptionsPanel.refresh(this.theLoadOptionsData);
            }

            if (this.theAdvancedPanel != null) {
                this.theAdvancedPanel.refresh(this.theAdvancedData);
            }

            // Resizes because the tab set may have grown or shrunk since the last show.
            this.setSize(this.getPreferredSize());
        }

        // thePrePostPanel gets focus after a show whether or not super.setVisible throws; the
        // exception itself is not reported.
        try {
            super.setVisible(visible);
            if (visible) {
                this.thePrePostPanel.setFocus();
            }
        } catch (Exception e) {
            if (visible) {
                this.thePrePostPanel.setFocus();
            }
        }

    }

    /**
     * Refreshes each built panel from theBackupData's own objects rather than from the working
     * copies.
     */
    public final void loadScript() {
        ASQBackupJob theJob = this.theBackupData.theJob;
        if (this.thePrePostPanel != null) {
            this.thePrePostPanel.refresh(this.theBackupData.thePrePostData);
        }

        if (this.theLogPanel != null) {
            this.theLogPanel.refresh(this.theBackupData.theLogData);
        }

        if (this.theFileRetryPanel != null) {
            this.theFileRetryPanel.refresh(this.theBackupData.theFileRetryData);
        }

        if (this.theDatabasePanel != null) {
            this.theDatabasePanel.refresh(this.theBackupData.theDatabaseData);
        }

        if (this.theVerificationPanel != null) {
            this.theVerificationPanel.refresh(this.theBackupData.theVerificationData);
        }

        if (this.theSessionPasswordPanel != null) {
            this.theSessionPasswordPanel.refresh(this.theBackupData.theSessionPasswordData);
        }

        if (this.theMediaExportingPanel != null) {
            this.theMediaExportingPanel.refresh(this.theBackupData.theMediaExportingData);
        }

        if (this.theJobMiscPanel != null) {
            this.theJobMiscPanel.refresh(this.theBackupData.theJobMiscData);
        }

        if (this.theVirusScanPanel != null) {
            this.theVirusScanPanel.refresh(this.theBackupData.theVirusScanData);
        }

        if (this.theAdvancedPanel != null) {
            this.theAdvancedPanel.refresh(this.theBackupData.theAdvancedData);
        }

    }

    /**
     * Tears the dialog down: it destroys or drops the built panels, clears the working copies,
     * empties the containers and the tab map, then disposes the window. A later setVisible(true)
     * would dereference the now-null theBackupData.
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() + " destory(): Called");
        this.theBackupData = null;
        if (this.theTabPanel != null) {
            this.theTabPanel.destroy();
            this.theTabPanel = null;
        }

        if (this.theSessionPasswordPanel != null) {
            this.theSessionPasswordPanel.destroy();
            this.theSessionPasswordPanel = null;
        }

        if (this.thePrePostPanel != null) {
            this.thePrePostPanel.destroy();
            this.thePrePostPanel = null;
        }

        if (this.theVerificationPanel != null) {
            this.theVerificationPanel.destroy();
            this.theVerificationPanel = null;
        }

        if (this.theDatabasePanel != null) {
            this.theDatabasePanel.destroy();
            this.theDatabasePanel = null;
        }

        if (this.theFileRetryPanel != null) {
            this.theFileRetryPanel = null;
        }

        if (this.theJobMiscPanel != null) {
            this.theJobMiscPanel.destroy();
            this.theJobMiscPanel = null;
        }

        if (this.theLogPanel != null) {
            this.theLogPanel.destroy();
            this.theLogPanel = null;
        }

        if (this.theMediaExportingPanel != null) {
            this.theMediaExportingPanel = null;
        }

        if (this.theVirusScanPanel != null) {
            this.theVirusScanPanel = null;
        }

        if (this.theLoadOptionsPanel != null) {
            this.theLoadOptionsPanel.destroy();
            this.theLoadOptionsPanel = null;
        }

        this.theSessionPasswordData = null;
        this.thePrePostData = null;
        this.theVerificationData = null;
        this.theDatabaseData = null;
        this.theFileRetryData = null;
        this.theJobMiscData = null;
        this.theLogData = null;
        this.theMediaExportingData = null;
        this.theVirusScanData = null;
        this.theLoadOptionsData = null;
        if (this.theSouthPanel != null) {
            this.theSouthPanel.removeAll();
            this.theSouthPanel = null;
        }

        if (this.theCenterPanel != null) {
            this.theCenterPanel.removeAll();
            this.theCenterPanel = null;
        }

        if (this.theTabsInitialized != null) {
            this.theTabsInitialized.clear();
            this.theTabsInitialized = null;
        }

        // removeAll detaches every child component from the dialog before super.destroy and
        // dispose release the window.
        super.removeAll();
        super.destroy();
        this.dispose();
    }

    /**
     * Inner class, so it can reach the dialog's fields; it builds each tab's real panel on the
     * tab's first selection.
     */
    class MlTabEventHandler implements MlTabListener {

        public void tabPageChanged(MlTabEvent event) {
            // Events from any other tab panel are ignored.
            if (event.getSource() == OptionDialog.this.theTabPanel) {
                String pageName = event.getPageName();
                Object page = OptionDialog.this.theTabsInitialized.get(pageName);
                // Names missing from the map, such as a tab of a removed optional group, are
                // ignored.
                if (page != null) {
                    // A built panel is stored as an UpdatePanel, so a revisit only restores focus.
                    // Any other entry is taken to be a placeholder Panel from init or setVisible.
                    if (page instanceof UpdatePanel) {
                        ((UpdatePanel) page).setFocus();
                    } else {
                        // First visit of this tab: build the real panel into the placeholder
                        try {
                            Panel placeholder = (Panel) page;
                            // The status text and wait cursor (3 is Cursor.WAIT_CURSOR) show while
                            // the panel class loads; both are reset after a successful build.
                            OptionDialog.this.theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));
                            OptionDialog.this.setCursor(Cursor.getPredefinedCursor(3));
                            ASQBackupJob theJob = OptionDialog.this.theBackupData.theJob;
                            // Each branch follows the same sequence. It constructs the panel with
                            // theBackupData and refreshes it from the current working copy, so
                            // unsaved edits show. It adds the panel to the placeholder's center,
                            // gives it focus, and replaces the map entry so the next visit takes
                            // the focus-only path.
                            if (pageName.equals(LogPanel.name())) {
                                OptionDialog.this.theLogPanel = new LogPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theLogPanel.refresh(OptionDialog.this.theLogData);
                                placeholder.add("Center", OptionDialog.this.theLogPanel);
                                OptionDialog.this.theLogPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theLogPanel);
                            } else if (pageName.equals(FileRetryPanel.name())) {
                                OptionDialog.this.theFileRetryPanel = new FileRetryPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theFileRetryPanel.refresh(OptionDialog.this.theFileRetryData);
                                placeholder.add("Center", OptionDialog.this.theFileRetryPanel);
                                OptionDialog.this.theFileRetryPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theFileRetryPanel);
                            } else if (pageName.equals(DatabasePanel.name())) {
                                OptionDialog.this.theDatabasePanel = new DatabasePanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theDatabasePanel.refresh(OptionDialog.this.theDatabaseData);
                                placeholder.add("Center", OptionDialog.this.theDatabasePanel);
                                OptionDialog.this.theDatabasePanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theDatabasePanel);
                            } else if (pageName.equals(VerificationPanel.name())) {
                                OptionDialog.this.theVerificationPanel = new VerificationPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theVerificationPanel.refresh(OptionDialog.this.theVerificationData);
                                placeholder.add("Center", OptionDialog.this.theVerificationPanel);
                                OptionDialog.this.theVerificationPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theVerificationPanel);
                            } else if (pageName.equals(SessionPasswordPanel.name())) {
                                OptionDialog.this.theSessionPasswordPanel = new SessionPasswordPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theSessionPasswordPanel.refresh(OptionDialog.this.theSessionPasswordData);
                                placeholder.add("Center", OptionDialog.this.theSessionPasswordPanel);
                                OptionDialog.this.theSessionPasswordPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theSessionPasswordPanel);
                            } else if (pageName.equals(MediaExportingPanel.name())) {
                                OptionDialog.this.theMediaExportingPanel = new MediaExportingPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theMediaExportingPanel.refresh(OptionDialog.this.theMediaExportingData);
                                placeholder.add("Center", OptionDialog.this.theMediaExportingPanel);
                                OptionDialog.this.theMediaExportingPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theMediaExportingPanel);
                            } else if (pageName.equals(JobMiscPanel.name())) {
                                OptionDialog.this.theJobMiscPanel = new JobMiscPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theJobMiscPanel.refresh(OptionDialog.this.theJobMiscData);
                                placeholder.add("Center", OptionDialog.this.theJobMiscPanel);
                                OptionDialog.this.theJobMiscPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theJobMiscPanel);
                            } else if (pageName.equals(VirusScanPanel.name())) {
                                OptionDialog.this.theVirusScanPanel = new VirusScanPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theVirusScanPanel.refresh(OptionDialog.this.theVirusScanData);
                                placeholder.add("Center", OptionDialog.this.theVirusScanPanel);
                                OptionDialog.this.theVirusScanPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theVirusScanPanel);
                            } else if (pageName.equals(LoadOptionsPanel.name())) {
                                OptionDialog.this.theLoadOptionsPanel = new LoadOptionsPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theLoadOptionsPanel.refresh(OptionDialog.this.theLoadOptionsData);
                                placeholder.add("Center", OptionDialog.this.theLoadOptionsPanel);
                                OptionDialog.this.theLoadOptionsPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theLoadOptionsPanel);
                            } else if (pageName.equals(AdvancedPanel.name())) {
                                OptionDialog.this.theAdvancedPanel = new AdvancedPanel(OptionDialog.this.theBackupData);
                                OptionDialog.this.theAdvancedPanel.refresh(OptionDialog.this.theAdvancedData);
                                placeholder.add("Center", OptionDialog.this.theAdvancedPanel);
                                OptionDialog.this.theAdvancedPanel.setFocus();
                                OptionDialog.this.theTabsInitialized.put(pageName, OptionDialog.this.theAdvancedPanel);
                            } else {
                                // An unknown name gets a label built from the Failed.to.load.
                                // message, with the page name as its argument; the map entry stays
                                // the placeholder.
                                OptionDialog.this.theBackupData.theObject[0] = pageName;
                                placeholder.add("Center", new Label(StringSet.getString("Failed.to.load.", OptionDialog.this.theBackupData.theObject)));
                            }

                            // validate lays out the newly added component inside the already
                            // visible tab.
                            OptionDialog.this.theTabPanel.validate();
                            OptionDialog.this.setCursor(Cursor.getDefaultCursor());
                            OptionDialog.this.theBackupData.theBackupPanel.displayStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Static nested class, so it holds the dialog only through owner.
     */
    static class WindowEventHandler extends WindowAdapter {

        private final OptionDialog owner;

        WindowEventHandler(OptionDialog dialog) {
            this.owner = dialog;
        }

        /**
         * Closing only writes a debug line here.
         */
        public void windowClosing(WindowEvent event) {
            Debug.out(888, "OptionDialog::windowClosing() called");
        }

        /**
         * Unregisters itself on close, so the dialog's listener list no longer refers to this
         * handler.
         */
        public void windowClosed(WindowEvent event) {
            this.owner.removeWindowListener(this);
            Debug.out(888, "OptionDialog::windowClosed() called");
        }
    }
}
