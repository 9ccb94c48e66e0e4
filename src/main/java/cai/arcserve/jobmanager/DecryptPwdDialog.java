/*
 * Collects decryption passwords for a scan or merge job in a two-column grid, then opens the
 * matching submit dialog. The passwords live in theManagerData.theEncryptionPwdList, in the same
 * order as the grid rows, while the grid shows only a row number and a fixed mask. loadScript
 * fills the list and grid from the job's source tape node; Add appends from the text field, and
 * Delete removes the selected row from both. OK, Cancel and window close each set theDialogReturn
 * and call notifyOther; OK then creates the scan or merge submit dialog on first use and shows it,
 * and later loadScript calls reload that dialog.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.merge.MergeData;
import cai.arcserve.merge.MergeSubmitDialog;
import cai.arcserve.scan.ScanData;
import cai.arcserve.scan.ScanSubmitDialog;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.UIManager;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

public class DecryptPwdDialog extends ButtonDialog implements
        ActionListener
{
    // Data Area
    ManagerData theManagerData;

    FormPanel theFormPanel;

    /**
     * Focus order for the form panel, filled in init as the text field, the grid, Add, then
     * Delete.
     */
    Vector theTabSeq = new Vector();

    MediaRuleData theMediaRuleData;

    LabelPanel theEncryptionPwdPanel;

    MlGrid theGrid;

    MaxSizeTextField thePwdTF;

    Button theAddBtn;

    Button theDeleteBtn;

    /**
     * One resource bag reused for every grid update, so each batch starts with res.clear() unless
     * it means to carry earlier entries.
     */
    MlResources res = new MlResources();

    /**
     * Grid column indices: column 0 shows the 1-based row number and column 1 shows the masked
     * password.
     */
    private static final int colNo = 0;

    private static final int colPassword = 1;

    Button theOKButton;

    Button theCancelButton;

    Button theHelpButton;

    Dimension theDimension = null;

    /**
     * Created on the first OK with ScanData and kept for reuse; loadScript forwards each new job
     * to it once it exists.
     */
    ScanSubmitDialog theScanSubmitDialog = null;

    /**
     * Created on the first OK with MergeData and kept for reuse; loadScript reloads it the same
     * way.
     */
    MergeSubmitDialog theMergeSubmitDialog = null;

    public DecryptPwdDialog(Frame frame, String title, boolean modal,
            ManagerData managerData)
    {
        super(frame, title, modal);
        init(managerData);
    }

    /**
     * Builds the panel tree: a comment label on top, the password field above the grid on the
     * west, and Add/Delete on the east. It also wires the listeners and the tab sequence.
     */
    private void init(ManagerData managerData)
    {
        theManagerData = managerData;

        theFormPanel = new FormPanel();

        // The Content Panel and Tab Table
        theFormPanel.setLayout(new AnchorLayout(2,
                new Insets(10, 10, 10, 10)));

        theEncryptionPwdPanel = new LabelPanel(StringSet
                .getString("DecryptPwd"));
        theEncryptionPwdPanel.setFont(theDialogFont);
        theEncryptionPwdPanel.setOuterMargin(new Insets(0, 0, 0, 0));
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(5);
        theEncryptionPwdPanel.setLayout(borderLayout);

        // UIManager.put changes application-wide Swing defaults, so panels created after this
        // point also pick up this font and background.
        UIManager.put("Panel.font", theDialogFont);
        UIManager.put("Panel.background", Color.lightGray);

        Panel commentPanel = new Panel();
        WMLabel commentLabel = new WMLabel(StringSet.getString("comment"));
        commentLabel.setAlignment(10);
        commentLabel.setFont(theDialogFont);
        commentLabel.setWidth(300);
        commentPanel.add(commentLabel);

        Panel pwdPanel = new Panel();
        borderLayout = new BorderLayout();
        borderLayout.setVgap(12);
        pwdPanel.setLayout(borderLayout);
        thePwdTF = new MaxSizeTextField("", 28);
        thePwdTF.setFont(theDialogFont);
        // Masks typed characters so the password is never echoed on screen.
        thePwdTF.setEchoChar('*');
        theTabSeq.addElement(thePwdTF);

        theGrid = new MlGrid();
        res.clear();
        res.add("row", -1);
        res.add("cellFont", ManagerData.theDialogFont);
        res.add("highlightThickness", 0);
        res.add("cellDefaults", true);
        theGrid.setValues(res);

        // res is not cleared before this batch, so this second setValues sends the first batch's
        // cell entries again along with the column and heading settings.
        res.add("allowColumnResize", true);
        res.add("selectionPolicy", "SELECT_BROWSE_ROW");
        res.add("headingRows", 1);
        res.add("columns", 2);
        res.add("simpleWidths", "5c 20c");
        res.add("simpleHeadings", StringSet.getString("No" + "|" + "Password"));
        theGrid.setValues(res);

        res.clear();
        res.add("columnDefaults", true);
        res.add("rowType", "CONTENT");
        // The content-column defaults span both columns, 0 through 1.
        res.add("columnRangeStart", colNo);
        res.add("columnRangeEnd", colPassword);
        res.add("cellAlignment", "ALIGNMENT_LEFT");
        theGrid.setValues(res);

        theTabSeq.addElement(theGrid);

        pwdPanel.add(thePwdTF, BorderLayout.NORTH);
        pwdPanel.add(theGrid, BorderLayout.CENTER);

        // Create Add and Delete Buttons
        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new PackingLayout(1, 0, 13));

        theAddBtn = new Button(StringSet.getString("Add"));
        theAddBtn.setFont(theDialogFont);
        theTabSeq.addElement(theAddBtn);

        theDeleteBtn = new Button(StringSet.getString("Delete"));
        theDeleteBtn.setFont(theDialogFont);
        theTabSeq.addElement(theDeleteBtn);

        buttonPanel.add(theAddBtn);
        buttonPanel.add(theDeleteBtn);

        theEncryptionPwdPanel.add(commentPanel, BorderLayout.NORTH);
        theEncryptionPwdPanel.add(pwdPanel, BorderLayout.WEST);
        theEncryptionPwdPanel.add(buttonPanel, BorderLayout.EAST);
        theFormPanel.add(theEncryptionPwdPanel);

        theFormPanel.setTabSequence(theTabSeq);
        add(BorderLayout.CENTER, theFormPanel);

        theAddBtn.addActionListener(this);
        theDeleteBtn.addActionListener(this);
        addWindowListener(new WindowEventHandler(this));

        Debug.out(999, "MediaRulePanel init() finished");
    }

    /**
     * Each time the dialog is shown it is resized to its preferred size, so a size the user set
     * earlier is not kept.
     */
    public void setVisible(boolean set) {
        if (set == true) {
            setSize(getPreferredSize());
            setResizable(true);
        }
        super.setVisible(set);
    }

    /**
     * Only scan and merge jobs are handled; any other job type returns before anything is cleared,
     * so earlier rows and passwords stay in place.
     */
    public final void loadScript(ASQJob job)
    {
        ASQTapeNode theNode = null;

        if (job instanceof ASQScanJob) {
            theNode = ((ASQScanJob) job).getSource();
        } else if (job instanceof ASQMergeJob) {
            theNode = ((ASQMergeJob) job).getSource();
        } else {
            return;
        }
        // The rows and passwords of a job loaded before are replaced, and its Submit dialog reloaded.
        theGrid.deleteAllRows();
        theManagerData.theEncryptionPwdList.removeAllElements();
        if (theScanSubmitDialog != null) theScanSubmitDialog.loadScript(job);
        if (theMergeSubmitDialog != null) theMergeSubmitDialog.loadScript(job);

        int theRow = 0;

        Debug.out(888, "DecryptPwdDialog::init() -> TapeNode = " + theNode);

        Enumeration en = null;

        // With no source node the enumeration stays null, so the grid and list are left empty
        // after the clear above.
        if (theNode != null) {
            Vector v = theNode.getTapeList();
            en = v.elements();
        }

        while (en != null && en.hasMoreElements()) {
            ASQTape tp = (ASQTape) en.nextElement();

            // Session passwords are stored comma-separated
            StringTokenizer tokenizer = new StringTokenizer(tp.getSessionPW(),
                    ",");
            while (tokenizer.hasMoreTokens()) {
                // The current row count is read for each token, so every password is appended at
                // the end and its list index matches its grid row.
                int theRowCnt = ((Integer) theGrid.getValue("rows")).intValue();
                theGrid.addRows(1, theRowCnt, 1);
                try {
                    theManagerData.theEncryptionPwdList.insertElementAt(
                            tokenizer.nextToken(), theRowCnt);

                    // The grid always shows the same eight-character mask, so the real password
                    // length never appears on screen.
                    String pwdXx = "********";
                    res.clear();
                    res.add("row", theRowCnt);
                    res.add("column", colNo);
                    // Row numbers are 1-based for display: the row at index 0 shows "1".
                    res.add("cellString", theRowCnt + 1);
                    res.add("cellAlignment", "ALIGNMENT_LEFT");
                    res.add("cellBackground", Color.WHITE);
                    theGrid.setValues(res);

                    res.clear();
                    res.add("row", theRowCnt);
                    res.add("column", colPassword);
                    res.add("cellString", pwdXx);
                    res.add("cellAlignment", "ALIGNMENT_LEFT");
                    res.add("cellBackground", Color.WHITE);
                    theGrid.setValues(res);

                    theDeleteBtn.setEnabled(true);

                    theRow++;
                } catch (Exception ex) {
                }
            }
        }
    }

    // Action Listener
    public void actionPerformed(ActionEvent event) {
        // ButtonDialog buttons 1, 2 and 3 are handled here as OK, Cancel and Help. Any other
        // source falls through to the Add and Delete checks.
        if (getButtonNo(event) == 1) // ok
        {
            Debug.out(888, "DecryptPwdDialog::action() -> "
                    + "Okey for Option");
            // The dialog is hidden first, then a return of 0 marks OK, and notifyOther lets the
            // waiting side read it.
            setVisible(false);
            theManagerData.theDialogReturn = 0;
            theManagerData.notifyOther();

            // ScanData is tested before MergeData, and only one submit dialog is shown per OK.
            if (theManagerData instanceof ScanData) {
                // Show the "ScanSubmitDialog"
                if (theScanSubmitDialog == null) {
                    // The submit dialog is non-modal and is built only once; later OKs just
                    // re-center and reshow the same instance.
                    theScanSubmitDialog = new ScanSubmitDialog(theManagerData
                            .getTopFrame(), StringSet.getString("Submit"),
                            false, (ScanData) theManagerData);
                }
                CheyUtil
                        .centerWindow(theScanSubmitDialog, theManagerData
                                .getTopFrame());
                theScanSubmitDialog.setVisible(true);
            } else if (theManagerData instanceof MergeData) {
                // Show the "MergeSubmitDialog"
                if(theMergeSubmitDialog == null)
                {
                    theMergeSubmitDialog = new MergeSubmitDialog(theManagerData
                            .getTopFrame(), StringSet.getString("Submit"),
                            false, (MergeData) theManagerData);
                }
                CheyUtil
                        .centerWindow(theMergeSubmitDialog, theManagerData
                                .getTopFrame());
                theMergeSubmitDialog.setVisible(true);
            }
        } // end of if OKButton
        else if (getButtonNo(event) == 2) // cancel
        {
            Debug.out(888, "DecryptPwdDialog::action() -> "
                    + "Cancel option");
            // Cancel returns 1 and, unlike OK, refreshes the top panel's status display.
            setVisible(false);
            theManagerData.theDialogReturn = 1;
            theManagerData.notifyOther();
            theManagerData.getTopPanel().displayStatus();
        } else if (getButtonNo(event) == 3) // help
        {
            Debug.out(888, "DecryptPwdDialog::action() -> Clicked on "
                    + "Help Button");
            theManagerData.theHelpDir.showDocument(getClass().getName(), "0");
        } else if (event.getSource() == theAddBtn) {
            // Blank or whitespace-only input is ignored, but the untrimmed text is stored, so "  x
            // " is kept as "  x ".
            if (!thePwdTF.getText().trim().equals("")) {
                int theRowCnt = ((Integer) theGrid.getValue("rows")).intValue();
                theGrid.addRows(1, theRowCnt, 1);

                theManagerData.theEncryptionPwdList.insertElementAt(thePwdTF
                        .getText(), theRowCnt);

                String pwdXx = "********";
                res.clear();
                res.add("row", theRowCnt);
                res.add("column", colNo);
                res.add("cellString", theRowCnt + 1);
                res.add("cellAlignment", "ALIGNMENT_LEFT");
                res.add("cellBackground", Color.WHITE);
                theGrid.setValues(res);

                res.clear();
                res.add("row", theRowCnt);
                res.add("column", colPassword);
                res.add("cellString", pwdXx);
                res.add("cellAlignment", "ALIGNMENT_LEFT");
                res.add("cellBackground", Color.WHITE);
                theGrid.setValues(res);

                theDeleteBtn.setEnabled(true);
            }
        } else if (event.getSource() == theDeleteBtn) {
            // getSelectedRow returns -1 when no row is selected, and in that case Delete does
            // nothing.
            if (theGrid.getSelectedRow() != -1) {
                int theCurrentRow = theGrid.getSelectedRow();
                theGrid.deleteRows(1, theCurrentRow, 1);

                // The row count is read after the grid row is deleted, so it is the number of rows
                // that remain.
                int theRowCnt = ((Integer) theGrid.getValue("rows")).intValue();
                theManagerData.theEncryptionPwdList
                        .removeElementAt(theCurrentRow);

                if (!(theCurrentRow < theRowCnt)) {
                    theCurrentRow = theRowCnt - 1;
                }
                // Delete is disabled once the last row is gone. Add and loadScript enable it
                // again.
                if (theRowCnt <= 0) {
                    theDeleteBtn.setEnabled(false);
                }

                // Renumber the remaining rows
                for (int i = 0; i < theRowCnt; i++) {
                    res.clear();
                    res.add("row", i);
                    res.add("column", colNo);
                    res.add("cellString", i + 1);
                    res.add("cellAlignment", "ALIGNMENT_LEFT");
                    res.add("cellBackground", Color.WHITE);
                    theGrid.setValues(res);
                }
            }
        }
    } // End of action method()

    /**
     * References are dropped before removeAll and dispose. After this call the dialog cannot be
     * shown or reloaded again.
     */
    public void destroy() {
        // take all the components out
        theManagerData = null;
        theOKButton = null;
        theCancelButton = null;
        theHelpButton = null;
        theDimension = null;
        removeAll();
        super.destroy();
        dispose();
    }

    /**
     * Makes closing the window through its frame act like Cancel, and detaches the listener once
     * the window has closed.
     */
    static class WindowEventHandler extends WindowAdapter {
        private final DecryptPwdDialog dialog;

        WindowEventHandler(DecryptPwdDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Invoked when a window is in the process of being closed. The close
         * operation can be overridden at this point.
         */
        public void windowClosing(WindowEvent we) {
            Debug.out(888, "DecryptPwdDialog::windowClosing() called.");
            // Sets the same return value of 1, sends the same notification and refreshes the
            // status as Cancel, but does not call setVisible(false) itself.
            dialog.theManagerData.theDialogReturn = 1;
            dialog.theManagerData.notifyOther();
            dialog.theManagerData.getTopPanel().displayStatus();
        }

        public void windowClosed(WindowEvent we) {
            // Removes this handler after the window closes, so closing it again does not notify a
            // second time.
            dialog.removeWindowListener(this);
            Debug.out(888, "DecryptPwdDialog::windowClosed() called");
        }

    }

}
