/*
 * Builds the AWT form for copying tapes after full backups and moves its values to and from a
 * TapeCopyData object reached through a shared BackupData. init lays out the controls once and
 * registers the panel as their item listener. refresh reloads the pool and group lists from the
 * database and device job, then copies a TapeCopyData into the controls. setUserSelection checks
 * the input and writes the controls back, returning false after showing a message box.
 * itemStateChanged keeps the enabled states consistent, and the schedule panel's auto-pilot
 * checkbox decides, in init, refresh and setUserSelection alike, whether the pool is entered as a
 * GFS prefix or as an existing or new pool.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.Separator;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Acts as its own ItemListener: itemStateChanged tells events apart by comparing the event source
 * with the fields below.
 */
public class TapeCopyFullPanel extends Panel
		implements ItemListener {

	/**
	 * Outer section whose title checkbox, fullCheckbox, switches the whole full tape copy form on
	 * or off through enableComponents.
	 */
	private CheckboxPanel fullTapeCopyPanel;

	private Checkbox fullCheckbox;

	/**
	 * Radio group that makes the existing-pool and new-pool choices exclusive; existing is
	 * selected when the panel is built.
	 */
	private CheckboxGroup fullMediaPoolCBG;

	private Checkbox fullExistMediaPoolCB;
	private Checkbox fullNewMediaPoolCB;

	private Label fullMediaPoolPrefixLabel;

	private Label groupLabel;
	private Label copyLabel;

	/**
	 * Existing pool list, filled by updateMediaChoice with an N/A placeholder first and then the
	 * database's pool names.
	 */
	private Choice fullMediaPoolCombo;

	private Choice fullGroupChoice;

	private TextField fullMediaPoolPrefixText;

	private NumSpinner fullWeekNS;
	private NumSpinner fullDayNS;
	private NumSpinner fullHourNS;
	private NumSpinner fullMinNS;

	private BackupData theBackupData;
	/**
	 * Starts as bd.theTapeCopyData, but refresh replaces it with the object it is given, so later
	 * listener writes and setUserSelection target that object.
	 */
	TapeCopyData theTapeCopyData;

	/**
	 * Starting spinner values in week, day, hour, minute order, so a new panel shows 0 weeks, 0
	 * days, 0 hours and 30 minutes.
	 */
	private static int[] interval = { 0, 0, 0, 30 };

	private UpperTextField fullNewMediaPoolText;

	/**
	 * globalShiftInsets indents left-column components by 10 pixels; rightInsets keeps 10 pixels
	 * clear to the right of the stretched right-column controls.
	 */
	private static final Insets globalShiftInsets = new Insets(0, 10, 0, 0);
	private static final Insets rightInsets = new Insets(0, 0, 0, 10);

	private CheckboxPanel fullConsPanel;

	private Checkbox fullConsCB;

	/**
	 * Copy method radio group; Append is selected in init until refresh loads isFullAppend.
	 */
	CheckboxGroup theGroup;

	Checkbox theAppendCB;

	Checkbox theOverwriteCB;

	/**
	 * This label and fullGFSPoolPrefixText are shown only in auto-pilot mode, in place of the
	 * existing/new pool controls.
	 */
	private Label GFSPoolPrefixLabel;

	private UpperTextField fullGFSPoolPrefixText;

	/**
	 * Focus order passed to mainPanel.setTabSequence; controls are appended in the order init
	 * creates them.
	 */
	Vector theTabSeq = new Vector();


	public TapeCopyFullPanel(final BackupData bd) {
		init(bd);
	}


	/**
	 * One GridBagLayout and one constraints object serve every child of fullTapeCopyPanel, so each
	 * add first resets gridwidth, fill and insets; REMAINDER ends a row, giving rows of a left
	 * label or radio followed by a stretched control.
	 */
	protected void init(final BackupData bd) {

		theBackupData = bd;
		theTapeCopyData = bd.theTapeCopyData;
		final GridBagLayout gbl = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();

		final FormPanel mainPanel = new FormPanel();
		mainPanel.setLayout(new PillarLayout());

		fullTapeCopyPanel = new CheckboxPanel(StringSet.getString("Enable.Full.Backup.Tape.Copy"));
		fullCheckbox = fullTapeCopyPanel.getCheckbox();
		fullTapeCopyPanel.setFont(BackupData.theDialogFont);
		final Insets insets = new Insets(0, 0, 0, 30);
		fullTapeCopyPanel.setOuterMargin(insets);
		fullTapeCopyPanel.setLayout(gbl);
		theTabSeq.addElement(fullCheckbox);

		fullMediaPoolCBG = new CheckboxGroup();
		fullExistMediaPoolCB = new Checkbox(StringSet.getString("Existing_"));
		// Because Existing starts selected, uniMediaPoolState at the end of init enables the combo
		// and disables the new pool text.
		fullExistMediaPoolCB.setState(true);
		fullExistMediaPoolCB.addItemListener(this);
		fullExistMediaPoolCB.setCheckboxGroup(fullMediaPoolCBG);

		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = globalShiftInsets;
		gbl.setConstraints(fullExistMediaPoolCB, constraints);
		fullTapeCopyPanel.add(fullExistMediaPoolCB);
		theTabSeq.addElement(fullExistMediaPoolCB);

		fullMediaPoolCombo = new Choice();
		fullMediaPoolCombo.setEnabled(false);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = rightInsets;
		gbl.setConstraints(fullMediaPoolCombo, constraints);
		fullTapeCopyPanel.add(fullMediaPoolCombo);
		theTabSeq.addElement(fullMediaPoolCombo);

		// Constraints carry over from the previous component, so width, fill and insets go back to
		// the left-column values.
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = globalShiftInsets;
		fullNewMediaPoolCB = new Checkbox(StringSet.getString("New.Pool_"));
		fullNewMediaPoolCB.addItemListener(this);
		fullNewMediaPoolCB.setCheckboxGroup(fullMediaPoolCBG);

		gbl.setConstraints(fullNewMediaPoolCB, constraints);
		fullTapeCopyPanel.add(fullNewMediaPoolCB);
		theTabSeq.addElement(fullNewMediaPoolCB);

		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = globalShiftInsets;
		GFSPoolPrefixLabel = new Label(StringSet.getString("MediaPool.Prefix_"));
		gbl.setConstraints(GFSPoolPrefixLabel, constraints);
		fullTapeCopyPanel.add(GFSPoolPrefixLabel);
		theTabSeq.addElement(GFSPoolPrefixLabel);

		fullNewMediaPoolText = new UpperTextField("", 20);
		// The field is 20 columns wide but accepts at most 15 characters.
		fullNewMediaPoolText.setMaxLength(15);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = rightInsets;
		gbl.setConstraints(fullNewMediaPoolText, constraints);
		fullTapeCopyPanel.add(fullNewMediaPoolText);
		theTabSeq.addElement(fullNewMediaPoolText);

		fullGFSPoolPrefixText = new UpperTextField("", 20);
		fullGFSPoolPrefixText.setMaxLength(15);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = rightInsets;
		gbl.setConstraints(fullGFSPoolPrefixText, constraints);
		fullTapeCopyPanel.add(fullGFSPoolPrefixText);
		theTabSeq.addElement(fullGFSPoolPrefixText);

		// Both pool rows are laid out, but only one set is visible. Auto-pilot shows the GFS
		// prefix row, otherwise the existing/new rows; refresh and setUserSelection repeat this
		// same test.
		if ((bd.theSchedulePanel != null && bd.theSchedulePanel.theAutoPilotCB.getState())) {
			fullExistMediaPoolCB.setVisible(false);
			fullMediaPoolCombo.setVisible(false);
			fullNewMediaPoolCB.setVisible(false);
			GFSPoolPrefixLabel.setVisible(true);
			fullNewMediaPoolText.setVisible(false);
			fullGFSPoolPrefixText.setVisible(true);
		} else {
			fullExistMediaPoolCB.setVisible(true);
			fullMediaPoolCombo.setVisible(true);
			fullNewMediaPoolCB.setVisible(true);
			GFSPoolPrefixLabel.setVisible(false);
			fullNewMediaPoolText.setVisible(true);
			fullGFSPoolPrefixText.setVisible(false);
		}
		// add line
		final Separator separator = new Separator(4, 100);

		// The separator keeps the REMAINDER width and horizontal fill left by the previous row, so
		// it spans the full width.
		constraints.insets = new Insets(5, 20, 5, 17);
		gbl.setConstraints(separator, constraints);
		fullTapeCopyPanel.add(separator);

		groupLabel = new Label(StringSet.getString("Group_"));
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = globalShiftInsets;
		gbl.setConstraints(groupLabel, constraints);
		fullTapeCopyPanel.add(groupLabel);

		fullGroupChoice = new Choice();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = rightInsets;
		gbl.setConstraints(fullGroupChoice, constraints);
		fullTapeCopyPanel.add(fullGroupChoice);
		theTabSeq.addElement(fullGroupChoice);

		// copyLabel inherits REMAINDER width from fullGroupChoice, so it fills its own row, and
		// intervalPanel takes the next row indented by 40 pixels.
		copyLabel = new Label(StringSet.getString("Copy.After.Job.Ends_"));

		constraints.insets = globalShiftInsets;
		constraints.fill = GridBagConstraints.NONE;
		gbl.setConstraints(copyLabel, constraints);
		fullTapeCopyPanel.add(copyLabel);

		final Panel intervalPanel = new Panel();

		intervalPanel.setLayout(new PackingLayout(0, 2, 4));
		// Spinner limits are weeks 0 to 53, days 0 to 7, hours 0 to 23 and minutes 0 to 59;
		// setUserSelection passes the four values to TapeCopyData.getSeconds.
		fullWeekNS = new NumSpinner(interval[0], 2);
		fullWeekNS.setMin(0);
		fullWeekNS.setMax(53);
		intervalPanel.add(fullWeekNS);
		intervalPanel.add(new Label(StringSet.getString("weeks")));

		fullDayNS = new NumSpinner(interval[1], 2);
		fullDayNS.setMin(0);
		fullDayNS.setMax(7);
		intervalPanel.add(fullDayNS);
		intervalPanel.add(new Label(StringSet.getString("days")));

		fullHourNS = new NumSpinner(interval[2], 2);
		fullHourNS.setMin(0);
		fullHourNS.setMax(23);
		intervalPanel.add(fullHourNS);
		intervalPanel.add(new Label(StringSet.getString("hours")));

		fullMinNS = new NumSpinner(interval[3], 2);
		fullMinNS.setMin(0);
		fullMinNS.setMax(59);
		intervalPanel.add(fullMinNS);
		intervalPanel.add(new Label(StringSet.getString("minutes")));
		theTabSeq.addElement(fullWeekNS);
		theTabSeq.addElement(fullDayNS);
		theTabSeq.addElement(fullHourNS);
		theTabSeq.addElement(fullMinNS);
		constraints.insets = new Insets(0, 40, 0, 0);
		gbl.setConstraints(intervalPanel, constraints);
		fullTapeCopyPanel.add(intervalPanel);

		fullConsPanel = new CheckboxPanel(StringSet.getString("Consolidate.data.across.jobs.while.copying"));
		fullConsCB = fullConsPanel.getCheckbox();
		fullConsCB.addItemListener(this);
		theTabSeq.addElement(fullConsCB);
		// fullConsPanel is given the same gbl instance that already lays out fullTapeCopyPanel.
		fullConsPanel.setLayout(gbl);

		final Panel theMediaPrefixPanel = new Panel();

		final GridBagLayout consgbl = new GridBagLayout();
		theMediaPrefixPanel.setLayout(consgbl);
		final GridBagConstraints consgbc = new GridBagConstraints();
		consgbc.anchor = GridBagConstraints.WEST;
		consgbc.fill = GridBagConstraints.HORIZONTAL;
		consgbc.insets = globalShiftInsets;
		consgbc.weightx = 0.0;
		fullMediaPoolPrefixLabel = new Label(StringSet.getString("Media.Prefix_"));
		// A plain TextField, unlike the pool fields: no upper-casing and no length limit is set
		// here.
		fullMediaPoolPrefixText = new TextField("", 30);
		consgbl.setConstraints(fullMediaPoolPrefixLabel, consgbc);

		theMediaPrefixPanel.add(fullMediaPoolPrefixLabel);
		consgbc.gridwidth = GridBagConstraints.REMAINDER;
		consgbc.fill = GridBagConstraints.HORIZONTAL;
		consgbc.insets = rightInsets;
		consgbl.setConstraints(fullMediaPoolPrefixText, consgbc);

		theMediaPrefixPanel.add(fullMediaPoolPrefixText);
		theTabSeq.addElement(fullMediaPoolPrefixText);

		final LabelPanel theMediaOperationPanel = new LabelPanel(StringSet.getString("Copy.Method"));
		theMediaOperationPanel.setLayout(consgbl);
		theGroup = new CheckboxGroup();

		theAppendCB = new Checkbox(StringSet.getString("Append"), theGroup, false);
		theAppendCB.setFont(BackupData.theDialogFont);
		theTabSeq.addElement(theAppendCB);
		theMediaOperationPanel.add(theAppendCB);
		theOverwriteCB = new Checkbox(StringSet.getString("Overwrite"), theGroup, false);
		theOverwriteCB.setFont(BackupData.theDialogFont);
		theTabSeq.addElement(theOverwriteCB);
		theMediaOperationPanel.add(theOverwriteCB);
		// Makes Append the initial copy method; refresh later sets both buttons from isFullAppend.
		theGroup.setSelectedCheckbox(theAppendCB);

		consgbc.gridwidth = GridBagConstraints.REMAINDER;
		consgbc.fill = GridBagConstraints.HORIZONTAL;
		consgbl.setConstraints(theMediaOperationPanel, consgbc);
		theMediaPrefixPanel.add(theMediaOperationPanel);

		fullConsPanel.add(theMediaPrefixPanel);
		fullTapeCopyPanel.add(fullConsPanel);
		// The prefix text is still empty here, so uniMediaPrefixState leaves the consolidate
		// checkbox unchecked and the prefix field disabled; uniMediaPoolState then enables
		// whichever pool input matches the selected radio.
		uniMediaPrefixState();
		uniMediaPoolState();
		fullTapeCopyPanel.enableComponents(fullCheckbox.getState(), true, fullTapeCopyPanel);
		// Passes the ItemListener class, looked up once and cached in itemListenerClass, to
		// CheyUtil.removeXXXListeners before this panel registers itself on fullCheckbox.
		CheyUtil.removeXXXListeners(fullCheckbox, (itemListenerClass == null ? (itemListenerClass = TapeCopyFullPanel.loadClass("java.awt.event.ItemListener"))
				: itemListenerClass));
		fullCheckbox.addItemListener(this);
		mainPanel.add(fullTapeCopyPanel);
		mainPanel.setTabSequence(theTabSeq);
		// Placing the form in NORTH keeps it at its preferred height at the top of the panel.
		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, mainPanel);
	}

	@Override
	public Insets getInsets() {
		// Returns a new object on each call, giving a fixed 10 pixel left margin.
		return new Insets(0, 10, 0, 0);
	}


	/**
	 * Any argument other than a TapeCopyData only prints to stderr and changes nothing. The
	 * setFullSecondsBack and setDiffIncSecondsBack calls get the stored intervals before the week,
	 * day, hour and minute fields are read into the spinners.
	 */
	public void refresh(final Object theData_) {
		if (theData_ instanceof TapeCopyData) {

			// Refilling the lists first lets the later select calls find the stored pool and group
			// names.
			updateMediaChoice();
			updateGroupChoice();

			theTapeCopyData = (TapeCopyData) theData_;
			theTapeCopyData.setFullSecondsBack(theTapeCopyData.fullTimeInterval);
			theTapeCopyData.setDiffIncSecondsBack(theTapeCopyData.diffIncTimeInterval);
			fullCheckbox.setState(theTapeCopyData.enableFull);

			if ((theBackupData.theSchedulePanel != null && theBackupData.theSchedulePanel.theAutoPilotCB.getState())) {
				fullExistMediaPoolCB.setVisible(false);
				fullMediaPoolCombo.setVisible(false);
				fullNewMediaPoolCB.setVisible(false);
				GFSPoolPrefixLabel.setVisible(true);
				fullNewMediaPoolText.setVisible(false);
				fullGFSPoolPrefixText.setVisible(true);
				// N/A is the placeholder first entry of the pool list, so it becomes empty text
				// rather than appearing as a pool prefix.
				String gfsPoolName = "";
				if (theTapeCopyData.fullMediaPoolName != null) {
					gfsPoolName = (theTapeCopyData.fullMediaPoolName.equals(StringSet.getString("N/A")) ? "" : theTapeCopyData.fullMediaPoolName);
				}
				fullGFSPoolPrefixText.setText(gfsPoolName);

			}
			else {
				fullExistMediaPoolCB.setVisible(true);
				fullMediaPoolCombo.setVisible(true);
				fullNewMediaPoolCB.setVisible(true);
				GFSPoolPrefixLabel.setVisible(false);
				fullNewMediaPoolText.setVisible(true);
				fullGFSPoolPrefixText.setVisible(false);
				// Only the input that matches the selected radio is filled; the radio itself is
				// not set from the data, so it keeps its current choice.
				if (fullExistMediaPoolCB.getState()) {
					fullMediaPoolCombo.select(theTapeCopyData.fullMediaPoolName);
				}
				else if (fullNewMediaPoolCB.getState()) {
					String fullMediaPool = "";
					if (theTapeCopyData.fullMediaPoolName != null) {
						fullMediaPool = (theTapeCopyData.fullMediaPoolName.equals(StringSet.getString("N/A")) ? "" : theTapeCopyData.fullMediaPoolName);
					}
					fullNewMediaPoolText.setText(fullMediaPool);
				}
			}
			fullMediaPoolPrefixText.setText(theTapeCopyData.fullMediaPoolPrefixName);
			fullGroupChoice.select(theTapeCopyData.fullGroupName);
			fullWeekNS.setText(String.valueOf(theTapeCopyData.fullWeek));
			fullDayNS.setText(String.valueOf(theTapeCopyData.fullDay));
			fullHourNS.setText(String.valueOf(theTapeCopyData.fullHour));
			fullMinNS.setText(String.valueOf(theTapeCopyData.fullMin));
			fullTapeCopyPanel.enableComponents(fullCheckbox.getState(), true, fullTapeCopyPanel);
			// Both buttons are set so the group ends on exactly one, whichever way isFullAppend
			// points.
			theAppendCB.setState(theTapeCopyData.isFullAppend);
			theOverwriteCB.setState(!theTapeCopyData.isFullAppend);

			// Runs after the prefix text is loaded, so the consolidate checkbox follows that text:
			// a non-blank prefix makes it checked and editable. enableFullMediaPrefix is not read
			// here.
			uniMediaPrefixState();
			uniMediaPoolState();
		} else {
			System.err.println("error in TapeCopypanel's refresh!");
		}
	}

	/**
	 * Does nothing without a database. Otherwise it clears the list and adds N/A first, then each
	 * pool name from enumerate, passed through CheyUtil.toDefaultEnc. If enumerate throws, only
	 * N/A remains.
	 */
	public void updateMediaChoice() {

		if (theBackupData.theDatabase != null) {
			final ASDB_Database db = theBackupData.theDatabase;
			final PASDB_LWMediaPoolColl allpools = new PASDB_LWMediaPoolColl();
			final Integer zero = new Integer(0);
			final Integer otherZero = new Integer(0);

			fullMediaPoolCombo.removeAll();
			fullMediaPoolCombo.addItem(StringSet.getString("N/A"));
			try {
				db.enumerate(allpools, zero, otherZero);
			} catch (final Exception e) {
				e.printStackTrace();
				return;
			}

			for (int i = 0; i < allpools.value.size(); i++) {
				final ASDB_LWMediaPool mp = (ASDB_LWMediaPool) allpools.value.elementAt(i);
				fullMediaPoolCombo.addItem(CheyUtil.toDefaultEnc(mp._mediaPoolName));
			}
		}

	}

	/**
	 * The list is cleared before any check, so a missing device job or a failed enumerate leaves
	 * it empty.
	 */
	public void updateGroupChoice() {

		fullGroupChoice.removeAll();

		final PASMS_LW_Group_List lwgroups;
		try {

			final ASMS_Manager_Job md = theBackupData.theDeviceJob;
			if (md == null) {
				return;
			}

			lwgroups = new PASMS_LW_Group_List();

			md.enumerate(lwgroups);

		} catch (final Exception e) {
			System.out.println("DestinationViewPanel::loadDeviceGroup() -> " + e);
			e.printStackTrace();
			return;
		}

		for (int i = 0; i < lwgroups.value.size(); i++) {
			final ASMS_JLW_Group_Info ms = (ASMS_JLW_Group_Info) lwgroups.value
					.elementAt(i);
			// skip flagged groups and the destination group itself
			if ((ms.flags_.intValue() & 0x20000) != 0) {
				continue;
			}
			// A null destination group name skips every group and leaves the list empty. With
			// groups A, B and C, destination B and neither flag bit set, the list holds A and C.
			if (theBackupData.theDestinationData.theGroupName == null
					|| ms.groupname_.equalsIgnoreCase(theBackupData.theDestinationData.theGroupName)) {
				continue;
			}
			if ((ms.flags_.intValue() & 0x2000) != 0) {
				continue;
			}
			fullGroupChoice.add(ms.groupname_);
		}

	}

	/**
	 * Returns false after showing a message and stores none of the later fields; enableFull has
	 * already been written at that point. The auto-pilot branch skips both checks and stores the
	 * GFS prefix as the pool name.
	 */
	public boolean setUserSelection() {
		theTapeCopyData.enableFull = fullCheckbox.getState();
		if ((theBackupData.theSchedulePanel != null && theBackupData.theSchedulePanel.theAutoPilotCB.getState())) {
			theTapeCopyData.fullMediaPoolName = fullGFSPoolPrefixText.getText().trim();
			theTapeCopyData.isGFSFullPoolPrefix = true;
		} else {
			theTapeCopyData.isGFSFullPoolPrefix = false;

			if (fullNewMediaPoolCB.getState()) {
				// A blank name is rejected only when the new pool radio is selected.
				if ("".equals(fullNewMediaPoolText.getText().trim())) {
					final String s = "";
					final String message = StringSet.getString("The.new.media.pool.can.not.be.blank_");
					new MsgBox(0, this, s, 0, message).setVisible(true);
					return false;
				}
			}
			if (fullConsCB.getState()) {
				// With consolidation on, a prefix of "*" or only whitespace is rejected. The check
				// runs before any pool name is stored.
				if (fullMediaPoolPrefixText.getText().trim().equals("*") || fullMediaPoolPrefixText.getText().trim().equals("")) {
					final String s = "";
					final String message = StringSet.getString("The.Media.Prefix.can.not.be.asterisk.or.blank_");
					new MsgBox(0, this, s, 0, message).setVisible(true);
					return false;
				}
			}

			if (fullExistMediaPoolCB.getState()) {
				theTapeCopyData.fullMediaPoolName = fullMediaPoolCombo.getSelectedItem();
			} else if (fullNewMediaPoolCB.getState()) {
				theTapeCopyData.fullMediaPoolName = fullNewMediaPoolText.getText().trim();
			}

		}

		// Sits outside the branch, so it is stored in both modes. A group list with no selection
		// stores an empty group name.
		theTapeCopyData.fullMediaPoolPrefixName = fullMediaPoolPrefixText.getText().trim();
		final String selectedGroup = fullGroupChoice.getSelectedItem();
		theTapeCopyData.fullGroupName = (selectedGroup == null ? "" : selectedGroup.trim());
		// parseInt on the spinner text throws NumberFormatException if the text is not a number.
		// For example, 1 week, 0 days, 2 hours and 30 minutes are stored and then passed to
		// getSeconds.
		theTapeCopyData.fullWeek = Integer.parseInt(fullWeekNS.getText().trim());
		theTapeCopyData.fullDay = Integer.parseInt(fullDayNS.getText().trim());
		theTapeCopyData.fullHour = Integer.parseInt(fullHourNS.getText().trim());
		theTapeCopyData.fullMin = Integer.parseInt(fullMinNS.getText().trim());
		theTapeCopyData.fullTimeInterval = TapeCopyData.getSeconds(theTapeCopyData.fullWeek,
				theTapeCopyData.fullDay, theTapeCopyData.fullHour, theTapeCopyData.fullMin);
		// Saves the consolidate checkbox as the flag; refresh does not read it back and rebuilds
		// the checkbox from the prefix text instead.
		theTapeCopyData.enableFullMediaPrefix = fullConsCB.getState();

		if (theAppendCB.getState()) {
			theTapeCopyData.isFullAppend = true;
		} else {
			theTapeCopyData.isFullAppend = false;
		}
		return true;
	}

	/**
	 * The outer checkbox re-applies enabling to the whole section and then re-derives the prefix
	 * and pool states. The pool radios swap which input is editable and record isNewFullMediaPool,
	 * while the copy-method radios write isFullAppend immediately, before setUserSelection runs.
	 * Each radio branch handles the case where that button is the one clicked.
	 */
	public void itemStateChanged(final ItemEvent event) {
		if (event.getSource() == fullCheckbox) {

			fullTapeCopyPanel.enableComponents(fullCheckbox.getState(), true, fullTapeCopyPanel);
			uniMediaPrefixState();
			uniMediaPoolState();

		}
		else if (event.getSource() == fullExistMediaPoolCB) {
			enableFullNewMediaPool(!fullExistMediaPoolCB.getState());
		}
		else if (event.getSource() == fullNewMediaPoolCB) {
			enableFullExistMediaPool(!fullNewMediaPoolCB.getState());
		}
		else if (event.getSource() == fullConsCB) {
			fullMediaPoolPrefixText.setEnabled(fullConsCB.getState());
		}
		else if (event.getSource() == theAppendCB) {
			theTapeCopyData.isFullAppend = theAppendCB.getState();
		}
		else if (event.getSource() == theOverwriteCB) {
			theTapeCopyData.isFullAppend = !theOverwriteCB.getState();
		}
	}

	/**
	 * Mirror of enableFullExistMediaPool: passing true here has the same effect as passing false
	 * there.
	 */
	private void enableFullNewMediaPool(final boolean enabled) {
		fullNewMediaPoolText.setEnabled(enabled);
		fullMediaPoolCombo.setEnabled(!enabled);
		theTapeCopyData.isNewFullMediaPool = enabled;
	}

	private void enableFullExistMediaPool(final boolean enabled) {
		fullMediaPoolCombo.setEnabled(enabled);
		fullNewMediaPoolText.setEnabled(!enabled);
		theTapeCopyData.isNewFullMediaPool = !enabled;
	}

	/**
	 * Follows the text, not the stored flag. A prefix of "   " counts as blank and unchecks and
	 * disables, while "DAILY" checks and enables.
	 */
	private void uniMediaPrefixState() {
		fullConsCB.setState(!"".equals(fullMediaPoolPrefixText.getText().trim()));
		fullMediaPoolPrefixText.setEnabled(!"".equals(fullMediaPoolPrefixText.getText().trim()));
	}

	/**
	 * The combo is enabled exactly when the new pool radio is not selected, and the new pool text
	 * exactly when it is.
	 */
	private void uniMediaPoolState() {
		fullNewMediaPoolText.setEnabled(fullNewMediaPoolCB.getState());
		fullMediaPoolCombo.setEnabled(!fullNewMediaPoolCB.getState());
	}

	/**
	 * Filled on first use in init and reused afterwards.
	 */
	static Class itemListenerClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the caller in init needs no try
	 * block.
	 */
	static Class loadClass(final String s) {
		try {
			return Class.forName(s);
		} catch (final ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

}
