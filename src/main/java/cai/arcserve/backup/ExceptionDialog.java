/*
 * A dialog, modal or not as the caller chooses, adds or edits one exception day in a backup
 * rotation schedule: a date, a backup method limited to the job's own method, and a mode. init
 * builds the label grid, three card-switched method choices, a hidden mode row and the
 * OK/Cancel/Help buttons once. setVisible(int) then loads defaults for row -1 (insert) or the
 * ASQExceptionDay at that row (update), disables the top frame and shows the dialog. On OK a new
 * ASQExceptionDay is built and passed to the RotationData observers as an add or modify command,
 * and the top frame is re-enabled.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.Quarduple;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class ExceptionDialog extends Dialog {
    BackupData theBackupData;
    Button theOKButton, theCancelButton, theHelpButton;
    RotationData theRotationData;
    ThreeDLabel theExecTime3DLabel;
    DateSpinner theDateDS;

    /**
     * theBackupMethodChoice points at whichever of the three method choices matches the job's
     * method; setVisible(int) sets it and the OK handler reads it.
     */
    Choice theFullChoice, theIncrementalChoice, theDifferentialChoice,
        theBackupMethodChoice;
    Panel theBackupMethodPanel;
    CardLayout theBackupMethodLayout;

    Panel theBackupModePanel;
    CardLayout theBackupModeLayout;
    Choice theRotationModeChoice;
    ThreeDLabel theAutoPilotMode3DLabel;

    /**
     * In update mode this holds the day being edited; the OK handler replaces it with the newly
     * built day before notifying.
     */
    ASQExceptionDay theExceptionDay = null;
    Vector theExceptionList;
    /**
     * thePrevCADate keeps the edited day's date from before any change, so the modify command can
     * name the original entry even when the user picked a new date.
     */
    CADate thePrevCADate = new CADate(97,10,10), theCADate;
    /**
     * -1 means insert; any other value is an index into theExceptionList. It is stored because the
     * OK handler runs later and needs it to choose between the add and modify commands.
     */
    int theRow;

    public ExceptionDialog(Frame parent, String title, boolean modal,
                           BackupData backupData) {
        super(parent, title, modal);
        init(backupData);
    }
    /**
     * The one GridBagConstraints object is reused, so each block resets the fields it needs
     * because c keeps the values left by the block before. Each row is a label with gridwidth 1
     * followed by a field with REMAINDER, which ends the row.
     */
    private void init(BackupData backupData) {
        MyGridBagLayout layout = new MyGridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        Insets left_insets = new Insets(0,10,5,0);
        Insets right_insets = new Insets(0,10,5,10);
        Debug.out(999, "ExceptionDialog::init() called");
        setLayout(new BorderLayout());
        setBackground(Color.lightGray);
        theBackupData = backupData;
        theRotationData = backupData.theRotationData;

        Panel tmp_panel = new Panel();
        tmp_panel.setLayout(layout);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.weightx = c.weighty = 0.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridwidth = 1;
        c.gridwidth = 1;

        c.weightx=0.0;
        c.insets = new Insets(10,10,5,0);
        Label tmp_label = new Label(StringSet.getString("Date_"),Label.LEFT);
        tmp_label.setFont(BackupData.theDialogFont);
        layout.setConstraints(tmp_label,c);
        tmp_panel.add(tmp_label);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.NONE;
        c.weightx=1.0;
        c.insets = new Insets(10,10,5,10);
        theDateDS = new DateSpinner();
        theDateDS.setFont(BackupData.theDialogFont);
        layout.setConstraints(theDateDS,c);
        tmp_panel.add(theDateDS);

        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx=0.0;
        c.insets = left_insets;
        tmp_label = new Label(StringSet.getString("Exec.Time_"),Label.LEFT);
        tmp_label.setFont(BackupData.theDialogFont);
        layout.setConstraints(tmp_label,c);
        tmp_panel.add(tmp_label);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx=1.0;
        c.insets = right_insets;;
        theExecTime3DLabel = new ThreeDLabel("",15);
        theExecTime3DLabel.setFont(BackupData.theDialogFont);
        layout.setConstraints(theExecTime3DLabel,c);
        tmp_panel.add(theExecTime3DLabel);

        // Each of the three choices starts with Full and ends with Off; Incremental and
        // Differential insert their own method between. Index 0 is therefore Full in all three,
        // which the insert path relies on.
        theFullChoice = new Choice();
        theFullChoice.setFont(BackupData.theDialogFont);
        theFullChoice.addItem(StrConst.Full);
        theFullChoice.addItem(StrConst.Off);

        theIncrementalChoice = new Choice();
        theIncrementalChoice.setFont(BackupData.theDialogFont);
        theIncrementalChoice.addItem(StrConst.Full);
        theIncrementalChoice.addItem(StrConst.Incremental);
        theIncrementalChoice.addItem(StrConst.Off);

        theDifferentialChoice = new Choice();
        theDifferentialChoice.setFont(BackupData.theDialogFont);
        theDifferentialChoice.addItem(StrConst.Full);
        theDifferentialChoice.addItem(StrConst.Differential);
        theDifferentialChoice.addItem(StrConst.Off);

        // The card names must equal the English strings returned by getJobBackupMethod, because
        // setVisible(int) shows the card by that string.
        theBackupMethodPanel = new Panel();
        theBackupMethodLayout = new CardLayout();
        theBackupMethodPanel.setLayout(theBackupMethodLayout);
        theBackupMethodPanel.add("Full", theFullChoice);
        theBackupMethodPanel.add("Incremental", theIncrementalChoice);
        theBackupMethodPanel.add("Differential", theDifferentialChoice);

        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx=0.0;
        tmp_label = new Label(StringSet.getString("Backup.Method_"),Label.LEFT);
        tmp_label.setFont(BackupData.theDialogFont);
        layout.setConstraints(tmp_label,c);
        tmp_panel.add(tmp_label);

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx=1.0;
        c.insets = right_insets;;
        layout.setConstraints(theBackupMethodPanel, c);
        tmp_panel.add(theBackupMethodPanel);

        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx=0.0;
        c.insets = left_insets;
        tmp_label = new Label(StringSet.getString("Backup.Mode_"),Label.LEFT);
        tmp_label.setFont(BackupData.theDialogFont);
        layout.setConstraints(tmp_label,c);
        tmp_panel.add(tmp_label);
        // The backup mode label and its panel are added to the layout but hidden. The OK handler
        // takes the mode from the chosen method and the job type, not from these widgets.
        tmp_label.setVisible(false);

        theBackupModePanel = new Panel();
        theBackupModeLayout = new CardLayout();
        theBackupModePanel.setLayout(theBackupModeLayout);
        theRotationModeChoice = new Choice();
        theRotationModeChoice.setFont(BackupData.theDialogFont);
        theRotationModeChoice.addItem(StrConst.Overwrite);
        theRotationModeChoice.addItem(StrConst.Append);
        theAutoPilotMode3DLabel =
            new ThreeDLabel(StrConst.Overwrite,15);
        theAutoPilotMode3DLabel.setFont(BackupData.theDialogFont);
        // The Rotation card holds an Overwrite/Append choice and the AutoPilot card a fixed label;
        // setVisible(int) picks between them by job type.
        theBackupModePanel.add(StrConst.Rotation,theRotationModeChoice);
        theBackupModePanel.add(StrConst.AutoPilot,theAutoPilotMode3DLabel);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx=1.0;
        c.insets = right_insets;;
        layout.setConstraints(theBackupModePanel, c);
        tmp_panel.add(theBackupModePanel);
        theBackupModePanel.setVisible(false);

        // The buttons get a fixed size and gap from GlobalSetting and flow from the left;
        // tmp3_panel wraps them in a PillarLayout with 10/5 insets.
        Panel tmp2_panel = new Panel();
        tmp2_panel.setLayout(new FixedSizeLayout(FlowLayout.LEFT,
            GlobalSetting.getButtonSize().width,
            GlobalSetting.getButtonSize().height,GlobalSetting.getButtonGap(),
            GlobalSetting.getButtonGap()));
        theOKButton = new Button(StringSet.getString("OK"));
        theOKButton.setFont(BackupData.theDialogFont);
        theCancelButton = new Button(StringSet.getString("Cancel"));
        theCancelButton.setFont(BackupData.theDialogFont);
        theHelpButton = new Button(StringSet.getString("Help"));
        theHelpButton.setFont(BackupData.theDialogFont);
        tmp2_panel.add(theOKButton);
        tmp2_panel.add(theCancelButton);
        tmp2_panel.add(theHelpButton);

        Panel tmp3_panel = new Panel();
        tmp3_panel.setLayout(
            new PillarLayout(new Insets(10,5,10,5)));
        tmp3_panel.add(tmp2_panel);

        add("Center", tmp_panel);
        add("South", tmp3_panel);
        // pack sizes the dialog to its contents here; setVisible(int) repeats setSize after it
        // changes the cards and texts.
        pack();
        setSize(getPreferredSize());
        // The close box is handled like Cancel by WindowEventHandler.
        addWindowListener(new WindowEventHandler(this));
        // A single handler serves all three buttons and tells them apart by the event source.
        ActionEventHandler a_handler = new ActionEventHandler();
        theOKButton.addActionListener(a_handler);
        theCancelButton.addActionListener(a_handler);
        theHelpButton.addActionListener(a_handler);
        Debug.out(999, "ExceptionDialog::init() finished");
    }
    /**
     * The caller passes the row to edit, or -1 to insert. The dialog is filled, the top frame is
     * disabled, the dialog is centered on the top frame and then shown.
     */
    public void setVisible(int row) {
        theRow = row;
        Debug.out(888,
            "ExceptionDialog::show(" + row + ") called");
        Debug.out(888,
            "ExceptionDialog::show() -> BackupMethod = "
            + theRotationData.theJobBackupMethod);
        theExceptionList = theRotationData.theExceptionList;
        String bmethod = theRotationData.getJobBackupMethod();
        // If bmethod matches none of the three names, theBackupMethodChoice keeps its earlier
        // value, which is null before the first match.
        if (bmethod.equals("Full"))
            theBackupMethodChoice = theFullChoice;
        else if (bmethod.equals("Incremental"))
            theBackupMethodChoice = theIncrementalChoice;
        else if (bmethod.equals("Differential"))
            theBackupMethodChoice = theDifferentialChoice;
        theBackupMethodLayout.show(theBackupMethodPanel, bmethod);

        // For an insert, the default date is the current time corrected by the server time delta.
        // For example, with a delta of 60000 ms, lct ends up one minute earlier than the local
        // clock.
        if (row == -1) { // Insert
            long lct = System.currentTimeMillis();
            theBackupData.getTopPanel();
            lct -= TopPanel.getServerTimeDelta();
            CADate nowdate = new CADate(lct);
            theDateDS.setDate(nowdate.get102Date());
            // select(0) picks Full, since every method choice lists Full first.
            theBackupMethodChoice.select(0);
        }
        else { // Update(Modify)
            // elementAt throws ArrayIndexOutOfBoundsException for a row outside the list. The
            // loaded date is saved in thePrevCADate for the modify command, and the method is
            // selected by its string; Choice.select(String) leaves the selection unchanged when no
            // item matches.
            theExceptionDay = (ASQExceptionDay)theExceptionList.elementAt(row);
            theCADate = new CADate(theExceptionDay.getExceptionTime());
            theDateDS.setDate(theCADate.get102Date());
            thePrevCADate = theCADate;
            theBackupMethodChoice.select(theExceptionDay.getJobTypeString());
        }
        // The execution time label shows the default text whether the dialog inserts or updates.
        theExecTime3DLabel.setText(StrConst._Default_);
        // Job type 1000 gets the Rotation card with Overwrite or Append, taken from the stored day
        // on update or index 0 (Overwrite) on insert. Every other job type shows the AutoPilot
        // label, fixed to Overwrite.
        if ( theRotationData.theJobType == 1000 ) {
            theBackupModeLayout.show(theBackupModePanel,StrConst.Rotation);
            if ( row != -1 ) {
                theRotationModeChoice.select(
                    theExceptionDay.getOptionString());
            }
            else  {
                theRotationModeChoice.select(0);
            }
        }
        else {
            theBackupModeLayout.show(theBackupModePanel,StrConst.AutoPilot);
            theAutoPilotMode3DLabel.setText(StrConst.Overwrite);
        }
        setSize(getPreferredSize());
        setResizable(false);
        // The top frame stays disabled while the dialog is open. OK, Cancel and the close box each
        // re-enable it; Help does not, and it leaves the dialog open.
        theBackupData.theTopFrame.setEnabled(false);
        CheyUtil.centerWindow(this,theBackupData.theTopFrame);
        super.setVisible(true);
    }
    /**
     * Maps a displayed, localized StrConst label back to the English name stored in
     * ASQExceptionDay. For example, the item StrConst.Incremental gives "Incremental", and a label
     * matching none of the four gives an empty string.
     */
    private String localeToEnglishBackupMethod(String bmethod) {
        String ret = "";
        if (bmethod.equals(StrConst.Full))
            ret = "Full";
        else if (bmethod.equals(StrConst.Incremental))
            ret = "Incremental";
        else if (bmethod.equals(StrConst.Differential))
            ret = "Differential";
        else if (bmethod.equals(StrConst.Off))
            ret = "Off";
        return ret;
    }
    class ActionEventHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The dialog is hidden first; the new day is then built from the date spinner and the
            // selected method.
            if (e.getSource() == theOKButton) {
                Debug.out(888, "ExceptionDialog::action() -> " +
                    "Clicked on OK Button");
                setVisible(false);
                // For job type 1000, Full gives Overwrite and any other selection (Incremental,
                // Differential or Off) gives Append. For any other job type the mode is always
                // Overwrite.
                if ( theRotationData.theJobType == 1000 ) {
                    if (theBackupMethodChoice.getSelectedItem().equals(
                        StrConst.Full))
                        theExceptionDay = new ASQExceptionDay(
                            theDateDS.getDate(),
                            localeToEnglishBackupMethod(
                            theBackupMethodChoice.getSelectedItem()),
                            "Overwrite");
                    else
                        theExceptionDay = new ASQExceptionDay(
                            theDateDS.getDate(),
                            localeToEnglishBackupMethod(
                            theBackupMethodChoice.getSelectedItem()),
                            "Append");
                }
                else {
                    theExceptionDay = new ASQExceptionDay(
                        theDateDS.getDate(),
                        localeToEnglishBackupMethod(
                        theBackupMethodChoice.getSelectedItem()),
                        "Overwrite");
                }
                // setChanged is called first because, in the Observable pattern these calls
                // follow, notifyObservers only delivers once the object is marked changed.
                theRotationData.setChanged();
                if ( theRow == -1 ) { // Insert
                    // An insert sends a Pair of the add command and the new day.
                    theRotationData.notifyObservers(new Pair(
                        RotationData.theCommandAddFromDialog,theExceptionDay));
                }
                else { // Update
                    // An update sends the modify command, the row index, the original date in its
                    // 102 form and the new day. The original date lets observers find the old
                    // entry even if the date was changed.
                    theRotationData.notifyObservers(new Quarduple(
                        RotationData.theCommandModFromDialog,
                        new Integer(theRow),thePrevCADate.get102Date(),
                        theExceptionDay));
                }
                theBackupData.theTopFrame.setEnabled(true);
            }
            else if (e.getSource() == theCancelButton) {
                Debug.out(888, "ExceptionDialog::action() -> " +
                    "Clicked on Cancel Button");
                setVisible(false);
                theBackupData.theTopFrame.setEnabled(true);
            }
            else if (e.getSource() == theHelpButton) {
                Debug.out(888, "ExceptionDialog::action() -> " +
                    "Clicked on Help Button");
                // Help opens the document keyed by this class's name and "0", and only when a help
                // directory is set.
                if (theBackupData.theHelpDir != null) {
                    theBackupData.theHelpDir.showDocument(
                        ExceptionDialog.this.getClass().getName(),"0");
                }
            }
        }
    }
    /**
     * A static nested class that holds an explicit reference to its dialog; it closes the dialog
     * the same way Cancel does.
     */
    static class WindowEventHandler extends WindowAdapter {

		private final ExceptionDialog dialog;

		WindowEventHandler(ExceptionDialog dialog) {
        	this.dialog = dialog;
		}

		public void windowClosing(WindowEvent e) {
            Debug.out(888, "ExceptionDialog::windowClosing() called");
            dialog.setVisible(false);
            dialog.theBackupData.theTopFrame.setEnabled(true);
            return;
        }
        public void windowClosed(WindowEvent e) {
            // Once the window is disposed, the handler removes itself so the dialog no longer
            // holds it as a listener.
            dialog.removeWindowListener(this);
            Debug.out(888, "ExceptionDialog::windowClosed() called");
        }
    }
    /**
     * Releases what the dialog references: ActionListeners are stripped from each button through
     * CheyUtil, and the two card panels drop their children. After this call setVisible(int) and
     * the handlers would find null fields, so it belongs after the dialog's last use.
     */
    public void destroy() {
        Debug.out(1073741824,
                getClass().getName()+" destory(): Called");
		theBackupData = null;
		if(theOKButton != null) {
			CheyUtil.removeXXXListeners(theOKButton, actionListenerClass==null?(actionListenerClass = classForName("java.awt.event.ActionListener")):actionListenerClass);
			theOKButton = null;
		}
		if(theCancelButton != null) {
			CheyUtil.removeXXXListeners(theCancelButton, actionListenerClass==null?(actionListenerClass = classForName("java.awt.event.ActionListener")):actionListenerClass);
			theCancelButton = null;
		}
		if(theHelpButton != null) {
			CheyUtil.removeXXXListeners(theHelpButton, actionListenerClass==null?(actionListenerClass = classForName("java.awt.event.ActionListener")):actionListenerClass);
			theHelpButton = null;
		}
		theRotationData = null;
		theExecTime3DLabel = null;
		theDateDS = null;
		theFullChoice = null;
		theIncrementalChoice = null;
		theDifferentialChoice = null;
		theBackupMethodChoice = null;
		if(theBackupMethodPanel != null) {
			theBackupMethodPanel.removeAll();
			theBackupMethodPanel = null;
		}
		theBackupMethodLayout = null;
		if(theBackupModePanel != null) {
			theBackupModePanel.removeAll();
			theBackupModePanel = null;
		}
		theBackupModeLayout = null;
		theRotationModeChoice = null;
		theAutoPilotMode3DLabel = null;
		theExceptionDay = null;
		// theExceptionList is the same Vector as theRotationData.theExceptionList once
		// setVisible(int) has run, so only the reference is dropped; the days stay in the schedule.
		if(theExceptionList != null) {
			theExceptionList = null;
		}
		thePrevCADate = null;
		theCADate = null;
	}
	/**
	 * Caches the ActionListener Class object; it is looked up on first use in destroy and reused
	 * for the other buttons.
	 */
	static Class actionListenerClass;
	/**
	 * Wraps Class.forName and turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError, so the ternaries in destroy need no try block.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

}
