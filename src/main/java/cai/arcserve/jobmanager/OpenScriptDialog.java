/*
 * Shows the job scripts saved on the backend queue for the current user in a four-column grid and
 * opens the chosen one in its manager window. loadJobScripts builds a fresh script browser, lists
 * the scripts and fills one grid row per script; setVisible reloads the list each time the dialog
 * is shown again. openJobScript fetches the selected script's buffer, parses it into a job, stores
 * the job, the script name and the buffer in fields, and starts a thread whose run method picks
 * the manager frame that matches the job's class. Grid row index and collection index must stay
 * the same for the selection to map to the right script.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQGenericJob;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQScript;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.backend.queue.ASQLWScript;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWScriptCol;
import cai.arcserve.backup.BackupManagerTopFrame;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.StringManager;
import cai.arcserve.common.TopPanel;
import cai.arcserve.generic.GenericManagerTopFrame;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.merge.MergeManagerTopFrame;
import cai.arcserve.scan.ScanManagerTopFrame;
import cai.comm.SessionComm;
import cai.lang.PByteString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlResources;

public class OpenScriptDialog extends ButtonDialog implements Runnable {
    /**
     * Returned by getPreferredSize, so the pack and setSize pair in init leaves the dialog at 600
     * by 300.
     */
    static final Dimension thePreferredDimension = new Dimension(600, 300);
    MlResources res = new MlResources();
    PASQLWScriptCol theLWScriptColl;
    ASQLWScript theLWScript;
    ASQScriptBrowser theScriptBrowser = null;
    String theDomainUserName;
    MsgBox theMsgBox;
    TopPanel theTopPanel;
    SessionComm theQueueSC;
    String theUserName;
    SharedApplet theSharedApplet;
    PASQJob thePASQJob = new PASQJob();
    ManagerData theManagerData;
    FileDialog theLoadFileDialog = null;
    ASQJob theJob;
    String theScriptName;
    ASQScript theScript;
    String theJobBuffer;
    Frame theTopFrame;
    Button theOKButton, theCancelButton, theHelpButton;
    MlGrid theGrid;
    ASQQueue theQueue;
    public final static boolean isStandalone = false;

    public OpenScriptDialog(Frame parent, String s, boolean flag,
            ManagerData mgrData) {
        super(parent, s, flag);
        init(mgrData);
    }

    /**
     * Copies the shared session objects out of the manager data, builds the grid with one heading
     * row and four columns (user, script, job type, description), wires the window and grid
     * listeners, then does the first script load.
     */
    private void init(ManagerData mgrData) {
        MlGridEventHandler gridHandler;

        Debug.out(999, "OpenScriptDialog::init() called");

        theManagerData = mgrData;
        theTopPanel = theManagerData.getTopPanel();
        theTopFrame = theManagerData.getTopFrame();
        theQueue = theManagerData.getQueue();
        theQueueSC = theManagerData.getQueueSessionComm();
        theSharedApplet = theManagerData.getSharedApplet();

	theUserName = theManagerData.getSharedApplet().getUsername();

        theScriptBrowser = theManagerData.getScriptBrowser();

        Panel panel1, panel2;

        panel1 = new Panel();
        panel1.setLayout(new BorderLayout());

        panel2 = new Panel();
       
	PillarLayout lo = new PillarLayout(0, 
					   3, 
					   new Insets(10,10,0,10));
	panel2.setLayout(lo);
	
        theGrid = new MlGrid();

        res.clear();
        res.add("allowColumnResize", true);
        res.add("selectionPolicy", "SELECT_BROWSE_ROW");
        res.add("blankBackground", Color.lightGray);
        res.add("cellAlignment", "ALIGNMENT_LEFT");

        res.add("headingRows", 1);
        res.add("columns", 4);
        res.add("cellFont", ManagerData.theDialogFont);
        res.add("simpleWidths", "14c 20c 20c 100c");

        res.add("simpleHeadings", StringSet.getString("User.Name|Script.Name|Job.Type|Description"));

        theGrid.setValues(res);

        res.clear();
        res.add("row", -1);
        res.add("cellFont", ManagerData.theDialogFont);
        res.add("cellDefaults", true);

        theGrid.setValues(res);

        // Heading cells in columns 0 through 3, which is all four columns set above, are left
        // aligned; the next block does the same for content cells.
        res.clear();
        res.add("cellDefaults", true);
        res.add("rowType", "HEADING");
        res.add("columnRangeStart", 0);
        res.add("columnRangeEnd", 3);
        res.add("cellAlignment", "ALIGNMENT_LEFT");

        theGrid.setValues(res);

        res.clear();
        res.add("columnDefaults", true);
        res.add("rowType", "CONTENT");
        res.add("columnRangeStart", 0);
        res.add("columnRangeEnd", 3);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        theGrid.setValues(res);

        // add the grid to a panel
        panel2.add(theGrid);
        setBackground(Color.lightGray);
        add("Center", panel2);
        pack();
        setSize(getPreferredSize());
        addTabSeq(theGrid);
        addButtonTabSeq();
        setTabSeq();

	theWindowEventHandler = new WindowEventHandler(this);

	this.addWindowListener(theWindowEventHandler);

        gridHandler = new MlGridEventHandler();

        theGrid.addMlGridListener(gridHandler);

        // A load failure only shows a message box; the dialog is still fully built and can be
        // shown.
        int iVal = loadJobScripts();
        if (iVal == -300) {
            theMsgBox = new MsgBox(this, theManagerData.getTitle(),
                    0, StringSet.getString("Failed.to.get.job.scripts."));
            theMsgBox.setVisible(true);
        }

        Debug.out(999, "OpenScriptDialog::init() finished");
    }

    /**
     * Returns 0 after filling the grid, or -300 if any step that talks to the backend throws, in
     * which case the grid keeps its previous rows.
     */
    public final int loadJobScripts() {
        Debug.out(888, "OpenScriptDialog::loadJobScripts() called");
	Integer theRC;
	try {

	    // The browser saved in the manager data by the previous call is torn down before a new one
	    // replaces it, so each load starts from a newly constructed browser.
	    theScriptBrowser = theManagerData.getScriptBrowser();
	    if(theScriptBrowser != null) {
		theScriptBrowser.destructor();
	    }

	    // When the top frame is one of the four manager frames, the browser uses that frame's own
	    // queue session; any other frame, or a null frame, falls back to the session taken from
	    // the manager data in init.
	    if ((theTopFrame != null) && (theTopFrame instanceof BackupManagerTopFrame)) {
		theScriptBrowser = new ASQScriptBrowser(((BackupManagerTopFrame) theTopFrame).theBackupData.theQueueSC);
	    } else if ((theTopFrame != null) && (theTopFrame instanceof MergeManagerTopFrame)) {
		theScriptBrowser = new ASQScriptBrowser(((MergeManagerTopFrame) theTopFrame).theMergeData.theQueueSC);
	    } else if ((theTopFrame != null) && (theTopFrame instanceof ScanManagerTopFrame)) {
		theScriptBrowser = new ASQScriptBrowser(((ScanManagerTopFrame) theTopFrame).theScanData.theQueueSC);
	    } else if ((theTopFrame != null) && (theTopFrame instanceof GenericManagerTopFrame)) {
		theScriptBrowser = new ASQScriptBrowser(((GenericManagerTopFrame) theTopFrame).theGenericData.theQueueSC);
	    } else {
		theScriptBrowser = new ASQScriptBrowser(theQueueSC);
	    }
	    // The user name is converted with CheyUtil.to8859Enc before it reaches the backend; the
	    // reverse conversion, toDefaultEnc, is applied to the strings read back below.
	    theScriptBrowser.constructor(CheyUtil.to8859Enc(theUserName));
	    theManagerData.setScriptBrowser(theScriptBrowser);

	    theLWScriptColl = new PASQLWScriptCol();
	    // The return code is only logged; the grid is filled from whatever the collection holds.
	    theRC = theScriptBrowser.enumLWScripts(theLWScriptColl, new Integer(0));
	} catch (Exception e) {
	    e.printStackTrace();
	    return -300;
	}
        Debug.out(888, "OpenScriptDialog::loadJobScripts() -> theRC = " + theRC);

        theLWScriptColl.value.elements();

        // Layout is frozen while every row is rewritten and unfrozen at the end.
        theGrid.setValue("layoutFrozen", true);
        theGrid.deleteAllRows();
        // One content row is added per script, so an empty collection leaves the grid with only
        // its heading.
        theGrid.addRows(1, -1, theLWScriptColl.value.size());

        StringBuffer sbCell = new StringBuffer(100);

        // Row i is filled from element i, which is the ordering openJobScript relies on when it
        // maps the selected row back to a script.
        for (int i = 0; i < theLWScriptColl.value.size(); i++) {
            theLWScript = (ASQLWScript) theLWScriptColl.value.elementAt(i);
            sbCell.setLength(0);
            sbCell.append(CheyUtil.toDefaultEnc(theLWScript._owner));
            sbCell.append("|");
            sbCell.append(CheyUtil.toDefaultEnc(theLWScript._scriptName));
            sbCell.append("|");
            sbCell.append(getJobTypeString(theLWScript._jobType.intValue()));
            sbCell.append("|");
            sbCell.append(CheyUtil.toDefaultEnc(theLWScript._comments));
            // The four values are joined with "|" in heading order: owner, script name, job type
            // label, comments.
            theGrid.setStrings(i, sbCell.toString());
            Debug.out(888, "OpenScriptDialog"
                    + "::loadJobScripts() -> Name = "
                    + theLWScript._scriptName + " JobType = "
                    + theLWScript._jobType + " Comments = "
                    + theLWScript._comments);
        }
        theGrid.setValue("layoutFrozen", false);

        return 0;
    }

    boolean isFirstTime = true;

    /**
     * Only showing triggers a reload, and not on the first show, since init has just loaded the
     * list; hiding goes straight to the superclass.
     */
    public void setVisible(boolean flag) {
        if (flag) {
            if (!isFirstTime) {
                // Refresh the load script window everytime we bring it up again.
                int iVal = loadJobScripts();
                // On a reload failure the error box is shown and the dialog itself stays hidden.
                if (iVal == -300) {
                    theMsgBox = new
                            MsgBox(this, theManagerData.getTitle(),
                            0, StringSet.getString("Failed.to.get.job.scripts."));
                    theMsgBox.setVisible(flag);
                    return;
                }
            }
            isFirstTime = false;
        }
        super.setVisible(flag);
    }

    public Dimension getPreferredSize() {
        return (thePreferredDimension);
    }

    /**
     * Runs on the thread started by openJobScript and reads theJob, theScriptName and
     * theJobBuffer, which must be assigned before that thread starts.
     */
    public final void run() {
        try {
            LoadScriptFrame topJRMF;
            Frame topFrame;

            // Each branch loads a manager frame class by name, sets its title to the manager label
            // plus the script name, hands it the script name, raw buffer and shared applet, sizes
            // it to 800 by 600, centres and shows it, and only then calls loadScript; a job of
            // none of these five classes opens nothing.
            if (theJob instanceof ASQBackupJob) {
                topJRMF = (LoadScriptFrame) Class.forName("cai.arcserve.backup.BackupManagerTopFrame").newInstance();
                topFrame = topJRMF.getTopFrame();
                topFrame.setTitle(StringSet.getString("Backup.Manager.-.[") + CheyUtil.toDefaultEnc(theScriptName) + "]");
                topJRMF.setScriptName(theScriptName, theJobBuffer);
                topJRMF.setSharedApplet(theSharedApplet);
                topFrame.pack();
                topFrame.setSize(800, 600);
                CheyUtil.centerWindow(topFrame, null);
                topFrame.setVisible(true);
                topJRMF.loadScript();
            } else if (theJob instanceof ASQRestoreJob) {
                topJRMF = (LoadScriptFrame) Class.forName("cai.arcserve.restore.RestoreManagerTopFrame").newInstance();
                topFrame = topJRMF.getTopFrame();
                topFrame.setTitle(StringSet.getString("Restore.Manager.-.[") + CheyUtil.toDefaultEnc(theScriptName) + "]");
                topJRMF.setScriptName(theScriptName, theJobBuffer);
                topJRMF.setSharedApplet(theSharedApplet);
                topFrame.pack();
                topFrame.setSize(800, 600);
                CheyUtil.centerWindow(topFrame, null);
                topFrame.setVisible(true);
                topJRMF.loadScript();
            } else if (theJob instanceof ASQMergeJob) {
                topJRMF = (LoadScriptFrame) Class.forName("cai.arcserve.merge.MergeManagerTopFrame").newInstance();
                topFrame = topJRMF.getTopFrame();
                topFrame.setTitle(StringSet.getString("Merge.Manager.-.[") + CheyUtil.toDefaultEnc(theScriptName) + "]");
                topJRMF.setScriptName(theScriptName, theJobBuffer);
                topJRMF.setSharedApplet(theSharedApplet);
                topFrame.pack();
                topFrame.setSize(800, 600);
                CheyUtil.centerWindow(topFrame, null);
                topFrame.setVisible(true);
                topJRMF.loadScript();
            } else if (theJob instanceof ASQScanJob) {
                topJRMF = (LoadScriptFrame) Class.forName("cai.arcserve.scan.ScanManagerTopFrame").newInstance();
                topFrame = topJRMF.getTopFrame();
                topFrame.setTitle(StringSet.getString("Scan.Manager.-.[") + CheyUtil.toDefaultEnc(theScriptName) + "]");
                topJRMF.setScriptName(theScriptName, theJobBuffer);
                topJRMF.setSharedApplet(theSharedApplet);
                topFrame.pack();
                topFrame.setSize(800, 600);
                CheyUtil.centerWindow(topFrame, null);
                topFrame.setVisible(true);
                topJRMF.loadScript();
            } else if (theJob instanceof ASQGenericJob) {
                topJRMF = (LoadScriptFrame) Class.forName("cai.arcserve.generic.GenericManagerTopFrame").newInstance();
                topFrame = topJRMF.getTopFrame();
                topFrame.setTitle(StringSet.getString("Generic.Manager.-.[") + CheyUtil.toDefaultEnc(theScriptName) + "]");
                topJRMF.setScriptName(theScriptName, theJobBuffer);
                topJRMF.setSharedApplet(theSharedApplet);
                topFrame.pack();
                topFrame.setSize(800, 600);
                CheyUtil.centerWindow(topFrame, null);
                topFrame.setVisible(true);
                topJRMF.loadScript();
            }
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void enableTopFrames() {
    }

    /**
     * Reached from the OK button and from a grid action, both of which check first that a row is
     * selected.
     */
    public void openJobScript() {
        Debug.out(888, "OpenScriptDialog::action() -> Clicked on OK Button");

        // The selection is read before the dialog is hidden.
        int selectedRow = theGrid.getSelectedRow();

        setVisible(false);

        // Grid row numbers index the collection directly because loadJobScripts wrote element i
        // into row i.
        theLWScript = (ASQLWScript) theLWScriptColl.value.elementAt(selectedRow);

        PByteString jobBuffer = new PByteString();

        try {
            // The buffer is fetched by script name and owner; if the call throws, the method
            // returns with the dialog already hidden and nothing opened.
            theScriptBrowser.getJobBuffer(theLWScript._scriptName, theLWScript._owner, jobBuffer);
        } catch (Exception e) {
            return;
        }

        theScriptName = theLWScript._scriptName;

        // theJobBuffer keeps the raw text for the manager frame, while the char copy feeds the
        // ASQScript parser together with its length.
        String jobBufferString = jobBuffer.value.data();
        theJobBuffer = jobBuffer.value.data();
        int bufferLength = jobBufferString.length();
        char[] buffer = new char[bufferLength];

        jobBufferString.getChars(0, bufferLength, buffer, 0);

        // Determine execution time for script conversion
        long startTime, endTime, totalTime;

        startTime = System.currentTimeMillis();

        ASQScript script = new ASQScript(buffer, bufferLength);

        if (script.isValid()) {
            script.createASQJob(thePASQJob);
            // Done determining execution time for script conversion
            endTime = System.currentTimeMillis();
            // Integer division drops the fraction, so a conversion of 1999 ms logs 1 second and
            // anything under 1000 ms logs 0.
            totalTime = (endTime - startTime) / 1000;
            Debug.out(888, "OpenScriptDialog"
                    + "::action() -> Convert script took " + totalTime
                    + " seconds");
            // The parsed job comes back through the reused thePASQJob holder; its class decides
            // which manager run opens.
            theJob = thePASQJob.job;
            (new Thread(this)).start();
        } else {
            theMsgBox = new MsgBox(this, theManagerData.getTitle(), 0, StringSet.getString("Job.is.invalid."));
            theMsgBox.setVisible(true);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Button 1 or a grid action opens a script only when a row is selected; button 1 with no
        // selection matches neither later branch and does nothing.
        if (((getButtonNo(e) == 1) || (e.getSource() == theGrid)) && (theGrid.getSelectedRow() != -1)) {
            openJobScript();
        } else if (getButtonNo(e) == 2) {
            Debug.out(888, "OpenScriptDialog::action() -> Clicked on Cancel Button");
            setVisible(false);
        } else if (getButtonNo(e) == 3) {
            // Help is shown only when the manager data supplies a help directory, keyed by this
            // class name.
            HelpDir thisHelpDir = theManagerData.getHelpDir();
            Debug.out(888, "OpenScriptDialog::action() -> Clicked on Help Button");
            if (thisHelpDir != null) {
                thisHelpDir.showDocument(this.getClass().getName(), "0");
            }
        }
    }

    /**
     * Maps a job type code to its localized label from the queue message bundle.
     */
    final String getJobTypeString(int jobTypeCode) {
        // The bundle is created once and held in a static field, so every dialog reuses the locale
        // of the applet that made the first call.
        if (theStr == null) {
            theStr = new StringManager(theSharedApplet.getLocale(), "cai.arcserve.queue.MessageBundle");
        }

        switch (jobTypeCode) {
            case 0:
                return (theStr.getString("QJT_DISKBACKUP"));
            case 1:
                return (theStr.getString("QJT_TAPEBACKUP"));
            case 2:
                return (theStr.getString("QJT_APDISKBACKUP"));
            case 3:
                return (theStr.getString("QJT_APTAPEBACKUP"));
            case 4:
                return (theStr.getString("QJT_APDISKMAKEUP"));
            case 5:
                return (theStr.getString("QJT_APTAPEMAKEUP"));
            case 6:
                return (theStr.getString("QJT_DISKRESTORE"));
            case 7:
                return (theStr.getString("QJT_TAPERESTORE"));
            case 8:
                return (theStr.getString("QJT_MERGETAPE"));
            case 9:
                return (theStr.getString("QJT_DBBACKUP"));
            case 10:
                return (theStr.getString("QJT_DBRESTORE"));
            case 11:
                return (theStr.getString("QJT_COMPARE"));
            case 12:
                return (theStr.getString("QJT_COUNT"));
            case 13:
                return (theStr.getString("QJT_PURGE"));
            case 14:
                return (theStr.getString("QJT_SCANTAPE"));
            case 15:
                return (theStr.getString("QJT_DISKGROOM"));
            case 16:
                return (theStr.getString("QJT_TAPECOPY"));
            case 17:
                return (theStr.getString("QJT_DBRECOVER"));
            case 18:
                return (theStr.getString("QJT_DBPRUNE"));
            case 19:
                return (theStr.getString("QJT_VIRUSSCAN"));
            case 20:
                return (theStr.getString("QJT_ROTATIONTAPEBACKUP"));
            case 21:
                return (theStr.getString("QJT_ROTATIONTAPEMAKEUP"));
            case 22:
                return (theStr.getString("QJT_CONVERSIONJOB"));
            case 46:
                return (theStr.getString("QJT_GENERICJOB"));
            // Codes outside 0 to 22 and 46, for example 30, get the same label as code 0.
            default:
                return (theStr.getString("QJT_DISKBACKUP"));
        }
    }

    static private StringManager theStr;

    /**
     * Unhooks the grid and window listeners, disposes the message box and file dialog, drops
     * references to the shared session objects, then calls the superclass destroy and disposes the
     * window.
     */
    public void destroy() {
        if (theGrid != null) {
            theGrid.removeAllMlGridListeners();
            theGrid.removeAll();
            theGrid = null;
        }
        res = null;
        theLWScriptColl = null;
        theLWScript = null;
        theScriptBrowser = null;
        if (theMsgBox != null) {
            theMsgBox.destroy();
            theMsgBox = null;
        }
        theTopPanel = null;
        theQueue = null;
        theQueueSC = null;
        theSharedApplet = null;
        thePASQJob = null;
        theManagerData = null;
        if (theLoadFileDialog != null) {
            theLoadFileDialog.removeAll();
            theLoadFileDialog.dispose();
            theLoadFileDialog = null;
        }
        theJob = null;
        theScript = null;
        theTopFrame = null;
	this.removeWindowListener(theWindowEventHandler);
	this.removeAll();
        super.destroy();
        dispose();
    }

    static class WindowEventHandler extends WindowAdapter {

        private final OpenScriptDialog dialog;

        WindowEventHandler(OpenScriptDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent e) {
            Debug.out(888, "OpenScriptDialog::windowClosing() called");
        }

        public void windowClosed(WindowEvent e) {
            Debug.out(888, "OpenScriptDialog::windowClosed() called");
        }
    }
    WindowEventHandler theWindowEventHandler;

    //**************************************************************
    //		GRID EVENT HANDLER INNER CLASS
    //**************************************************************
    class MlGridEventHandler extends MlGridAdapter {

        /**
         * Enables the OK button when a row of type 1 is selected, and only once that button has
         * been assigned.
         */
        public void rowSelected(MlGridEvent aEvent) {
            if ((aEvent.rowType == 1) && (theOKButton != null)) {
                theOKButton.setEnabled(true);
            }
        }

        /**
         * A grid action on a selected row opens the script just as the OK button does.
         */
        public void actionPerformed(MlGridEvent aEvent) {
            if (theGrid.getSelectedRow() != -1) {
                openJobScript();
            }
        }
    }
}
