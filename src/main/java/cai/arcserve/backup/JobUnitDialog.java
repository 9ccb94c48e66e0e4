/*
 * Presents a dialog for editing one weekday of a seven-day backup schedule: the backup method,
 * media name, overwrite/append mode and disk staging. setVisible(int) must run first, because it
 * records the day, loads that day's job unit into the widgets and picks the active method Choice.
 * The OK handler checks the entries and writes them back into the shared RotationData, then
 * updates the save-set counts and notifies observers. The dialog disables the top frame while it
 * is open, and the OK, Cancel and window-close paths each enable it again.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.FixedSizeLayout;

import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class JobUnitDialog extends Dialog {

	/**
	 * Shared model holding the top frame, the help directory and the disk staging settings;
	 * theRotationData is taken from it in init.
	 */
	BackupData theBackupData;

	Button theOKButton;
	Button theCancelButton;
	Button theHelpButton;

	RotationData theRotationData;
	ThreeDLabel theDayOfWeek3DLabel;
	ThreeDLabel theExecTime3DLabel;
	Choice theFullChoice;
	Choice theIncrementalChoice;
	Choice theDifferentialChoice;

	/**
	 * Points at one of theFullChoice, theIncrementalChoice or theDifferentialChoice. Only
	 * setVisible(int) assigns it, and the OK and item handlers read the selection through it.
	 */
	Choice theBackupMethodChoice;

	Choice theDiskStagingChoice;
	Panel theBackupMethodPanel;
	CardLayout theBackupMethodLayout;
	Panel theMediaNamePanel;
	CardLayout theMediaNameLayout;
	UpperTextField theRotationMediaNameTF;
	ThreeDLabel theAutoPilotMediaName3DLabel;
	Panel theBackupModePanel;
	CardLayout theBackupModeLayout;
	Choice theRotationModeChoice;
	ThreeDLabel theAutoPilotMode3DLabel;

	/**
	 * Index 0 to 6 of the day being edited. setVisible(int) sets it, and the OK handler uses it to
	 * pick the job unit and the starting point of the wrap-around scans.
	 */
	int theDay;
	MsgBox theMsgBox;

	Label theDiskStagingLB;

	/**
	 * The title and modality flag go straight to Dialog. All widget construction is delegated to
	 * init.
	 */
	public JobUnitDialog(Frame frame, String string, boolean flag, BackupData backupdata) {
		super(frame, string, flag);
		init(backupdata);
	}

	/**
	 * Builds the widgets in one grid-bag panel. Each row is a label with gridwidth 1 and weight 0,
	 * then a field with REMAINDER and weight 1 to end the row. The single GridBagConstraints
	 * object is reused, so every field that differs from the previous row is reset before each
	 * setConstraints call.
	 */
	private void init(BackupData bdata) {

		MyGridBagLayout layout = new MyGridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		Insets insets1 = new Insets(0, 10, 5, 0);
		Insets insets2 = new Insets(0, 10, 5, 10);

		Debug.out(999, "JobUnitDialog::init() called");

		setLayout(new BorderLayout());
		setBackground(Color.lightGray);

		theBackupData = bdata;
		theRotationData = theBackupData.theRotationData;

		/***********************************************************************
		 * Center
		 **********************************************************************/
		Panel mainPanel = new Panel();
		// The constraints set here are overwritten before the first add; only fill and anchor
		// carry into the day-of-week row.
		mainPanel.setLayout(layout);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		// DayOfWeek
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.insets = new Insets(20, 10, 5, 0);
		Label dayOfWeekLabel = new Label(StringSet.getString("Day.of.Week_"), Label.LEFT);
		dayOfWeekLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(dayOfWeekLabel, constraints);
		mainPanel.add(dayOfWeekLabel);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(20, 10, 5, 10);
		theDayOfWeek3DLabel = new ThreeDLabel("", 15);
		theDayOfWeek3DLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(theDayOfWeek3DLabel, constraints);
		mainPanel.add(theDayOfWeek3DLabel);

		// ExecTime
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.insets = insets1;
		Label execTimeLabel = new Label(StringSet.getString("Exec.Time_"), Label.LEFT);
		execTimeLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(execTimeLabel, constraints);
		mainPanel.add(execTimeLabel);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.insets = insets2;
		theExecTime3DLabel = new ThreeDLabel("", 15);
		theExecTime3DLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(theExecTime3DLabel, constraints);
		mainPanel.add(theExecTime3DLabel);

		// BackupMethod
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

		// Card names must match the theJobBackupMethod values "Full", "Incremental" and
		// "Differential", because setVisible(int) shows the card by that string.
		theBackupMethodPanel = new Panel();
		theBackupMethodLayout = new CardLayout();
		theBackupMethodPanel.setLayout(theBackupMethodLayout);
		theBackupMethodPanel.add("Full", theFullChoice);
		theBackupMethodPanel.add("Incremental", theIncrementalChoice);
		theBackupMethodPanel.add("Differential", theDifferentialChoice);

		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		Label backupMethodLabel = new Label(StringSet.getString("Backup.Method_"), Label.LEFT);
		backupMethodLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(backupMethodLabel, constraints);
		mainPanel.add(backupMethodLabel);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;
		constraints.insets = insets2;
		layout.setConstraints(theBackupMethodPanel, constraints);
		mainPanel.add(theBackupMethodPanel);

		// Media name
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.insets = insets1;
		Label mediaNameLabel = new Label(StringSet.getString("Media.Name_"), Label.LEFT);
		mediaNameLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(mediaNameLabel, constraints);
		mainPanel.add(mediaNameLabel);

		// Rotation jobs show the editable text field card and AutoPilot jobs show the read-only
		// label card. Both are keyed by StrConst.Rotation and StrConst.AutoPilot.
		theMediaNamePanel = new Panel();
		theMediaNameLayout = new CardLayout();
		theMediaNamePanel.setLayout(theMediaNameLayout);

		theRotationMediaNameTF = new UpperTextField("");
		theRotationMediaNameTF.setMaxLength(23);
		theRotationMediaNameTF.setFont(BackupData.theDialogFont);
		layout.setConstraints(theRotationMediaNameTF, constraints);
		mainPanel.add(theRotationMediaNameTF);

		theAutoPilotMediaName3DLabel = new ThreeDLabel("", 15);
		theAutoPilotMediaName3DLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(theAutoPilotMediaName3DLabel, constraints);
		mainPanel.add(theAutoPilotMediaName3DLabel);

		theMediaNamePanel.add(StrConst.Rotation, theRotationMediaNameTF);
		theMediaNamePanel.add(StrConst.AutoPilot, theAutoPilotMediaName3DLabel);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.insets = insets2;
		layout.setConstraints(theMediaNamePanel, constraints);
		mainPanel.add(theMediaNamePanel);

		// Backup Mode
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.insets = insets1;
		Label backupModeLabel = new Label(StringSet.getString("Backup.Mode_"), Label.LEFT);
		backupModeLabel.setFont(BackupData.theDialogFont);
		layout.setConstraints(backupModeLabel, constraints);
		mainPanel.add(backupModeLabel);
		// mask the Backup Mode option setting on Overwrite
		backupModeLabel.setVisible(false);

		// The mode panel also switches between a rotation Choice and a fixed Overwrite label. Its
		// visibility is turned off below, so the mode is not shown in the dialog.
		theBackupModePanel = new Panel();
		theBackupModeLayout = new CardLayout();
		theBackupModePanel.setLayout(theBackupModeLayout);

		theRotationModeChoice = new Choice();
		theRotationModeChoice.setFont(BackupData.theDialogFont);
		theRotationModeChoice.addItem(StrConst.Overwrite);
		theRotationModeChoice.addItem(StrConst.Append);

		theAutoPilotMode3DLabel = new ThreeDLabel(StrConst.Overwrite, 15);
		theAutoPilotMode3DLabel.setFont(BackupData.theDialogFont);

		theBackupModePanel.add(StrConst.Rotation, theRotationModeChoice);
		theBackupModePanel.add(StrConst.AutoPilot, theAutoPilotMode3DLabel);

		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.insets = insets2;
		layout.setConstraints(theBackupModePanel, constraints);
		mainPanel.add(theBackupModePanel);

		// mask the Backup Mode option on Overwrite
		theBackupModePanel.setVisible(false);

		// Add label and choice item for Disk Staging

		constraints.gridwidth = 1;

		// The disk staging row has no insets or fill reset of its own, so it inherits insets2 and
		// HORIZONTAL fill from the backup mode row. setVisible(int) decides its visibility.
		theDiskStagingLB = new Label(StringSet.getString("DiskStaging") + ":", Label.LEFT);
		theDiskStagingLB.setFont(BackupData.theDialogFont);
		layout.setConstraints(theDiskStagingLB, constraints);
		mainPanel.add(theDiskStagingLB);
		constraints.gridwidth = GridBagConstraints.REMAINDER;

		// Items are added in the order Enabled, Disabled. setVisible(int) selects one of them
		// through RotationData.getDiskStagingLocaleString.
		theDiskStagingChoice = new Choice();
		theDiskStagingChoice.setFont(BackupData.theDialogFont);
		theDiskStagingChoice.addItem(StringSet.getString("Enabled"));
		theDiskStagingChoice.addItem(StringSet.getString("Disabled"));
		layout.setConstraints(theDiskStagingChoice, constraints);
		mainPanel.add(theDiskStagingChoice);

		/***********************************************************************
		 * South
		 **********************************************************************/
		Panel southPanel = new Panel();
		// we need a layout with fixed size atoms
		FixedSizeLayout fsl = new FixedSizeLayout(0,
				GlobalSetting.getButtonSize().width, GlobalSetting.getButtonSize().height,
				GlobalSetting.getButtonGap(), GlobalSetting.getButtonGap());
		// The FixedSizeLayout gives each of the three buttons the global button size and spacing.
		southPanel.setLayout(fsl);
		theOKButton = new Button(StringSet.getString("OK"));
		theOKButton.setFont(BackupData.theDialogFont);
		theCancelButton = new Button(StringSet.getString("Cancel"));
		theCancelButton.setFont(BackupData.theDialogFont);
		theHelpButton = new Button(StringSet.getString("Help"));
		theHelpButton.setFont(BackupData.theDialogFont);

		southPanel.add(theOKButton);
		southPanel.add(theCancelButton);
		southPanel.add(theHelpButton);

		// Y-axis layout
		Panel psouthPanel = new Panel();
		PillarLayout pl = new PillarLayout(new Insets(10, 5, 20, 5));
		psouthPanel.setLayout(pl);
		psouthPanel.add(southPanel);

		// this is a quick 'n dirty JScrollPane replacement that doesn't use Swing
		ScrollPane sp = new ScrollPane();

		// We need to have a panel to set the border layout
		Panel containerpane = new Panel(new BorderLayout());

		// Add it to the appropriate position
		containerpane.add("Center", mainPanel);
		containerpane.add("South", psouthPanel);

		// Now add the container pane to the scroll pane
		sp.add(containerpane);

		// this add the scroll pane to this window and will get expanded/streched
		// the padd is to keep it from beeing that big
		add("Center", sp);

		// pack() must come before getPreferredSize so the content panel reports computed sizes.
		// The dialog is then made 50 wider and 40 taller than the content, so a 300x200 content
		// panel gives a 350x240 window.
		pack();

		Dimension pdim = containerpane.getPreferredSize();

		setSize(new Dimension(pdim.width + 50, pdim.height + 40));

		// The listeners are registered after sizing. A single ActionEventHandler serves all three
		// buttons and tells them apart by event source.
		addWindowListener(new WindowEventHandler(this));
		ActionEventHandler aeh = new ActionEventHandler();
		theOKButton.addActionListener(aeh);
		theCancelButton.addActionListener(aeh);
		theHelpButton.addActionListener(aeh);

		Debug.out(999, "JobUnitDialog::init() finished");
	}

	/**
	 * Static, so it reaches the dialog only through the reference passed in.
	 */
	static class WindowEventHandler extends WindowAdapter {

		private final JobUnitDialog dialog;

		WindowEventHandler(JobUnitDialog dialog) {

			this.dialog = dialog;
		}

		public void windowClosing(WindowEvent event) {

			Debug.out(888, "JobUnitDialog::windowClosing() called");

			// Hiding does not dispose the dialog, so it can be reopened with setVisible(int). The
			// top frame is enabled again because setVisible(int) disabled it.
			dialog.setVisible(false);
			dialog.theBackupData.theTopFrame.setEnabled(true);
		}

		@Override
		public void windowClosed(WindowEvent event) {

			// windowClosed fires only once the dialog is disposed. Removing the listener then
			// detaches it from the dialog.
			dialog.removeWindowListener(this);
			Debug.out(888, "JobUnitDialog::windowClosed() called");
		}
	}

	/**
	 * Keeps the media name field and disk staging row consistent with the mode and method Choices
	 * when their selection changes.
	 */
	class ItemEventHandler implements ItemListener {

		public void itemStateChanged(ItemEvent event) {

			if (event.getSource() == theRotationModeChoice) {

				// Append days take their media name from an earlier Overwrite day, so only
				// Overwrite leaves the name editable.
				if (theRotationModeChoice.getSelectedItem().equals(StrConst.Append)) {

					theRotationMediaNameTF.setEnabled(false);
				} else {

					theRotationMediaNameTF.setEnabled(true);
				}
			} else if (event.getSource() == theBackupMethodChoice) {

				if (theBackupMethodChoice.getSelectedItem().equals(StrConst.Full)) {

					theRotationMediaNameTF.setEnabled(true);
				} else {

					theRotationMediaNameTF.setEnabled(false);
				}

				// The staging row is shown only when the method is not Off and
				// theRotationData.theIndex is at least 6.
				if (!theBackupMethodChoice.getSelectedItem().equals(StrConst.Off)
						&& theRotationData.theIndex >= 6) {
					theDiskStagingLB.setVisible(true);
					theDiskStagingChoice.setVisible(true);
				} else {
					theDiskStagingChoice.setVisible(false);
					theDiskStagingLB.setVisible(false);
				}
			}
		}
	}

	/**
	 * Handles OK, Cancel and Help. Only OK writes to the model, and it can return early and leave
	 * the dialog open.
	 */
	class ActionEventHandler implements ActionListener {

		public void actionPerformed(ActionEvent event) {

			int i, j;

			if (event.getSource() == theOKButton) {

				Debug.out(888, "JobUnitDialog::action() -> Clicked on OK Button");

				ASQJobUnit jobUnit;
				int hasOverwriteWithFull = 0;

				i = 0;
				jobUnit = theRotationData.getJobUnit(theDay);
				boolean foundOverwrite;
				String backupMode;
				// Job type 1000 is the rotation case, which has an editable media name and mode;
				// any other value is handled as AutoPilot.
				if (theRotationData.theJobType == 1000) {
					backupMode = theRotationData.getBackupMode(theDay);
					// look for another overwrite day using the same media name
					if (backupMode.equals("Overwrite")) {
						foundOverwrite = false;
						String theMediaName = theRotationMediaNameTF.getText();
						Debug.out(999, "JobUnitDialog:: theMediaName " + theMediaName);
						// find next overwrite
						i = 1;
						// Scans the other six days in wrap-around order; with theDay 5, i from 1
						// to 6 gives j = 6, 0, 1, 2, 3, 4. The scan stops at the first Overwrite
						// day whose stored name matches the text field.
						while (i < 7 && !foundOverwrite) {
							j = (i + theDay) % 7;
							// option is overwrite and media name is the same
							if (theRotationData.getBackupMode(j).equals("Overwrite")
									&& theRotationData.getMediaName(j).equals(theMediaName)) {

								foundOverwrite = true;
							}
							i++;
						}
					}
				} else {

					// AutoPilot mode only does Overwrite
					backupMode = "Overwrite";
				}

				// An Append day or a non-Full method needs some other day that is both Overwrite
				// and Full. If none exists, a message box is shown and the handler returns without
				// saving anything.
				if (backupMode.equals("Append")
						|| !theBackupMethodChoice.getSelectedItem().equals(StrConst.Full)) {

					hasOverwriteWithFull = 0;
					// theDay itself is skipped, so the day being edited cannot satisfy the check
					// by its old values.
					for (i = 0; i < 7; i++) {
						if (i != theDay) {
							ASQJobUnit otherJobUnit = theRotationData.getJobUnit(i);
							String thisBackup = otherJobUnit.getOptionString();

							if (thisBackup.equals("Overwrite")
									&& otherJobUnit.getJobTypeString().equals("Full")) {
								hasOverwriteWithFull = 1;
								break;
							}
						}
					}

					if (hasOverwriteWithFull == 0) {

						theMsgBox = new MsgBox(JobUnitDialog.this,
								StringSet.getString("Backup.Manager"), 0,
								StringSet.getString("Cycle.table.should.have.at.least.one.full.backup.with.overwrite.mode."));
						theMsgBox.setVisible(true);
						return;
					}
				}

				// hasOverwriteWithFull is nonzero only after the check above passed. In that case
				// the typed name is replaced by the day's default name and the mode becomes
				// Overwrite. For example, with day 0 Full/Overwrite and day 3 changed to
				// Incremental, day 3 is saved as Overwrite with its default name.
				if (theRotationData.theJobType == 1000) {
					String theMediaName = theRotationMediaNameTF.getText();
					if (hasOverwriteWithFull != 0) {
						theMediaName = theRotationData.getDefaultMediaName(theDay);
						backupMode = "Overwrite";
						Debug.out(999, "JobUnitDialog::hasOverwriteWithFull: theMediaName= "
								+ theMediaName);
					}

					// Choosing Full always saves Overwrite. A field left disabled by a previous
					// non-Full method falls back to the default name.
					if (theBackupMethodChoice.getSelectedItem().equals(StrConst.Full)) {

						// if medianame is disabled fetch the default medianame
						// this can happen when the previous backupmethod for this day was not full.
						if (!theRotationMediaNameTF.isEnabled()) {
							theMediaName = theRotationData.getDefaultMediaName(theDay);
						}
						backupMode = StrConst.Overwrite;
					}

					// The job unit gets the name converted with to8859Enc, while RotationData
					// keeps the unconverted text. setVisible(int) converts back with toDefaultEnc
					// when it fills the field.
					jobUnit.setMediaName(CheyUtil.to8859Enc(theMediaName));
					jobUnit.setOptions(backupMode);
					jobUnit.setJobType(LocaleConversions.getStandardJobTypeString(theBackupMethodChoice.getSelectedItem()));
					theRotationData.setMediaName(theDay, theMediaName);
					theRotationData.setBackupMode(theDay, backupMode);

					boolean foundOverwrite2 = false;
					// find next overwrite
					i = 0;
					int firstOverwriteDay = -1;
					// Unlike the earlier scan, this one starts at i = 0, so theDay itself can be
					// the first Overwrite day, as long as its method is not Off.
					while (i < 7 && !foundOverwrite2) {
						j = (i + theDay) % 7;
						String backupMethod = theRotationData.getBackupMethod(j);

						// first day whose option is overwrite and method is not off
						if (theRotationData.getBackupMode(j).equals("Overwrite")
								&& !backupMethod.equals("Off")) {

							foundOverwrite2 = true;
							firstOverwriteDay = j;
							Debug.out(999, " Found first overwrite day i = " + firstOverwriteDay);
						}
						i++;
					}
					// With no Overwrite day found, the handler returns here. The dialog stays
					// open, and the disk staging, save-set and observer steps below are skipped.
					if (foundOverwrite2 == false)
						return;
					// set all traversed days medianame if their options is append
					int startDay = firstOverwriteDay;
					// Append days are renamed starting from the first Overwrite day found below.
					// Each Append day that is not Off takes the current name. That name starts as
					// the start day's stored name and changes to the stored name of each later
					// Overwrite day that is not Off. For example, with start day 1, Append days 2
					// and 3 get day 1's stored name, an Overwrite day 4 named X follows, and
					// Append day 5 gets X. The loop wraps and covers the other six days.
					String currentMediaName = theRotationData.getMediaName(startDay);

					for (i = 1; i < 7; i++) {
						j = (i + startDay) % 7;
						if (theRotationData.getBackupMode(j).equals("Append")) {
							if (!theRotationData.getBackupMethod(j).equals("Off"))
								theRotationData.setMediaName(j, currentMediaName);

						} else {
							if (!theRotationData.getBackupMethod(j).equals(StrConst.Off)) {
								currentMediaName = theRotationData.getMediaName(j);
							}
						}
					}
				} else // AutoPilot
				{

					jobUnit.setJobType(LocaleConversions.getStandardJobTypeString(theBackupMethodChoice.getSelectedItem()));
				}
				// Disk staging is stored for both rotation and AutoPilot jobs, whether or not its
				// row was visible.
				theRotationData.setDiskStaging(theDay, theDiskStagingChoice.getSelectedItem());
				// Hiding happens before the model notification, so observers run with the dialog
				// closed. The Integer tells them which day changed.
				setVisible(false);
				updateSaveSetValues();
				theRotationData.setChanged();
				theRotationData.notifyObservers(new Integer(theDay));
				theBackupData.theTopFrame.setEnabled(true);

				for (i = 0; i < 7; i++) {
					theRotationData.getMediaName(i);
				}

			} else if (event.getSource() == theCancelButton) {

				Debug.out(888, "JobUnitDialog::action() -> Clicked on Cancel Button");

				// Cancel only hides the dialog. Any AutoPilot defaults that setVisible(int) wrote
				// into the job unit stay in place.
				setVisible(false);
				theBackupData.theTopFrame.setEnabled(true);
			} else if (event.getSource() == theHelpButton) {

				Debug.out(888, "JobUnitDialog::action() -> Clicked on Help Button");

				// Help is shown only when a help directory is configured, keyed by this class name
				// and "0".
				if (theBackupData.theHelpDir != null) {

					theBackupData.theHelpDir.showDocument(JobUnitDialog.this.getClass().getName(), "0");
				}
			}
		}
	}

	/**
	 * Opens the dialog for one day, 0 to 6, and indexes theDayName and the job units with it. The
	 * top frame is disabled first so the main window cannot be used while this day is edited.
	 */
	public void setVisible(int day) {

		Debug.out(888, "JobUnitDialog::setVisible(" + day + ") called");

		theBackupData.theTopFrame.setEnabled(false);

		ASQJobUnit jobUnit = theRotationData.getJobUnit(day);
		theDay = day;

		// Set values for display
		theDayOfWeek3DLabel.setText(theRotationData.theDayName[day]);
		theExecTime3DLabel.setText(StrConst._Default_);

		Debug.out(888, "JobUnitDialog::setVisible() -> BackupMethod = "
				+ theRotationData.theJobBackupMethod);

		// Shows the card whose name equals theJobBackupMethod. If the value is none of the three
		// names, theBackupMethodChoice is not reassigned below.
		theBackupMethodLayout.show(theBackupMethodPanel, theRotationData.theJobBackupMethod);

		// The job unit stores a standard job type string. It is converted to the locale string the
		// Choice items use, and the OK handler converts the selection back with
		// getStandardJobTypeString.
		String thisBackupMethod = LocaleConversions.getLocaleJobTypeString(jobUnit.getJobTypeString());

		if (theRotationData.theJobBackupMethod.equals("Full")) {

			theFullChoice.select(thisBackupMethod);
			theBackupMethodChoice = theFullChoice;

			// Only the Full branch disables the staging Choice. The other branches leave its
			// enabled state as it was.
			theDiskStagingChoice.setEnabled(false); // disable when method = full
		} else if (theRotationData.theJobBackupMethod.equals("Incremental")) {

			theIncrementalChoice.select(thisBackupMethod);
			theBackupMethodChoice = theIncrementalChoice;
		} else if (theRotationData.theJobBackupMethod.equals("Differential")) {

			theDifferentialChoice.select(thisBackupMethod);
			theBackupMethodChoice = theDifferentialChoice;
		}

		if (theRotationData.theJobType == 1000) {
			theMediaNameLayout.show(theMediaNamePanel, StrConst.Rotation);
			theBackupModeLayout.show(theBackupModePanel, StrConst.Rotation);
			theRotationMediaNameTF.setText(CheyUtil.toDefaultEnc(jobUnit.getMediaName()));
			theRotationModeChoice.select(jobUnit.getOptionString());

			// The field is editable only for Overwrite days, the same rule the item handler
			// applies when the mode Choice changes.
			if (jobUnit.getOptionString().equals("Overwrite")) {
				theRotationMediaNameTF.setEnabled(true);
			} else {
				theRotationMediaNameTF.setEnabled(false);
			}
		} else { // AutoPilot

			theMediaNameLayout.show(theMediaNamePanel, StrConst.AutoPilot);
			theBackupModeLayout.show(theBackupModePanel, StrConst.AutoPilot);
			// save the default first
			theRotationData.theJobUnit[day].setMediaName(theRotationData.AUTO_NAMING);
			theAutoPilotMediaName3DLabel.setText(theRotationData.AUTO_NAMING);
			theRotationData.theJobUnit[day].setOptions(StrConst.Overwrite);
			theAutoPilotMode3DLabel.setText(StrConst.Overwrite);
		}

		// Show staging setting only when this function enabled and method !=
		// off
		if (!thisBackupMethod.equals("Off")
				&& theBackupData.theDiskStagingData.eableDiskStaging) {

			// The stored staging value is mapped to the matching locale item before selecting. The
			// row is shown only when staging is enabled in the shared disk staging data and the
			// day's method is not Off.
			theDiskStagingChoice.select(RotationData.getDiskStagingLocaleString(jobUnit.getJobDiskStaging()));
			theDiskStagingLB.setVisible(true);
			theDiskStagingChoice.setVisible(true);
		} else {
			theDiskStagingLB.setVisible(false);
			theDiskStagingChoice.setVisible(false);
		}

		// Centering comes before super.setVisible(true), which actually displays the dialog.
		CheyUtil.centerWindow(this, theBackupData.theTopFrame);

		super.setVisible(true);
	}

	/**
	 * Counts the days whose job type is nonzero and stores that count minus one in theAPTapes[0].
	 * It then counts the nonzero days whose options value is 1 and stores that count minus one in
	 * theTapesInSaveSet. Four active days, two with option 1, give 3 and 1; no active days give
	 * -1.
	 */
	public void updateSaveSetValues() {

		int i, count;

		count = 0;
		for (i = 0; i < 7; i++) {

			if (theRotationData.theJobUnit[i].getJobType() != 0) {
				count++;
			}
		}
		theRotationData.theAPTapes[0] = count - 1;

		count = 0;
		for (i = 0; i < 7; i++) {

			ASQJobUnit jobUnit = theRotationData.theJobUnit[i];
			if (jobUnit.getJobType() != 0
					&& jobUnit.getOptions() == 1) {
				count++;
			}
		}
		theRotationData.theTapesInSaveSet = count - 1;
	}

	/**
	 * After this, the dialog must not be shown or used, because every handler and setVisible(int)
	 * dereference theBackupData.
	 */
	public void destroy() {

		Debug.out(1073741824, getClass().getName() + " destory(): Called");

		theBackupData = null;
	}
}
