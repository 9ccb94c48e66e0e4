/*
 * Builds and runs the scrollable AWT panel for auto-pilot rotation media. The user types a
 * pool-name prefix. On Tab, Return or focus loss, refreshMediaPoolSettings turns the prefix into
 * three pool names, opens an ASDB_MediaPool for each and copies serial numbers, owner and tape
 * counts into the shared RotationData. Listeners write spinner and checkbox changes into that same
 * RotationData, and loadScript copies RotationData back into the widgets when a job is loaded.
 * init must build every widget before loadScript or any listener touches them, and the static
 * hostChanged flag makes the next focus gain rebuild the whole panel.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotMakeupJob;
import cai.arcserve.backend.jobscript.ASQNDMPAutoPilotBackupJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.Separator;
import cai.arcserve.common.ThreeDLabel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import fennelix.mct.MlResources;

/**
 * Implements Observer so RotationData notifications can push tape counts in (see update). It is
 * its own TextListener for the five spinner text fields and its own FocusListener for the prefix
 * field.
 */
public class AutoPilotMediaPanel extends ScrollablePanel implements Observer, TextListener, FocusListener
{
	/**
	 * Inner grid-bag panel holding every row. init adds it to the north of theFormPanel, which
	 * fills this scrollable panel.
	 */
	Panel theAutoPilotMediaPanel;
	ThreeDLabel theOwnerName3DLabel;
	ThreeDLabel theBaseSerialNumber3DLabel;
	ThreeDLabel theNextSerialNumber3DLabel;
	ThreeDLabel theMaxSerialNumber3DLabel;
	ThreeDLabel theSerialNumberIncrements3DLabel;

	String theDailyRetentionPeriod;
	String theDailyBaseSerialNumber;
	String theDailyNextSerialNumber;
	String theDailyMaxSerialNumber;
	String theDailySerialNumberIncrements;
	String theDailySaveSet;
	String theWeeklyRetentionPeriod;
	String theWeeklyBaseSerialNumber;
	String theWeeklyNextSerialNumber;
	String theWeeklyMaxSerialNumber;
	String theWeeklySerialNumberIncrements;
	String theWeeklySaveSet;
	String theMonthlyRetentionPeriod;
	String theMonthlyBaseSerialNumber;
	String theMonthlyNextSerialNumber;
	String theMonthlyMaxSerialNumber;
	String theMonthlySerialNumberIncrements;
	String theMonthlySaveSet;
	UpperTextField theSetNameTF;
	WMLabel theStatusLabel;
	CheckboxGroup theGroup;

	BackupData theBackupData;
	
	MlResources res = new MlResources();

	/**
	 * Working reference used while refreshMediaPoolSettings opens pools. The pools kept for later
	 * use are the ones stored in RotationData.theAPMediaPool.
	 */
	ASDB_MediaPool theMediaPool = null;
	NumSpinner theDailyNS;
	TextField theDailyTF;
	NumSpinner theWeeklyNS;
	TextField theWeeklyTF;
	NumSpinner theMonthlyNS;
	TextField theMonthlyTF;
	ThreeDLabel theMediaNeeded3DLabel;
	Panel thePoolNamePanel;
	Choice thePoolNameChoice;
	
	RotationData theRotationData;

	FormPanel theFormPanel;
	/**
	 * Focus order handed to theFormPanel: prefix field, pool choice, then the daily, weekly and
	 * monthly text fields, in the order init appends them.
	 */
	Vector theTabSeq = new Vector();

	Checkbox theFirstMediaTimeoutCB;
	NumSpinner theFirstMediaTimeoutNS;
	TextField theFirstMediaTimeoutTF;
	Label theFirstMediaTimeoutLabel;
	Checkbox theSpanMediaTimeoutCB;
	NumSpinner theSpanMediaTimeoutNS;
	TextField theSpanMediaTimeoutTF;
	Label theSpanMediaTimeoutLabel;
	Checkbox theEjectMediaCB;
	
	/**
	 * Static, so every instance shares the flag. loadScript clears it when a job is loaded, and
	 * focusGained clears it after the rebuild.
	 */
	static boolean hostChanged = false;

	/**
	 * Lazily filled caches for loadClass, used by destroy when it strips listeners of a given
	 * interface type.
	 */
	static Class keyListenerClass;
	static Class actionListenerClass;
	static Class itemListenerClass;


	/**
	 * Validates the prefix when the field loses focus. Only a name that passes both checks reaches
	 * refreshMediaPoolSettings.
	 */
	public void focusLost(FocusEvent event)
	{
		if(hostChanged)
		{
		}
		if(event.getSource() == theSetNameTF)
		{
			// Length is measured on the to8859Enc form of the text, not the raw characters. This
			// check runs in addition to the 8-character limit set on the field in init.
			if(CheyUtil.to8859Enc(theSetNameTF.getText()).length() > 8)
			{
				new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("MediaPoolNameTooLong"), 1).setVisible(true);
				return;
			}else if(theSetNameTF.getText().indexOf('*') > -1){
				MsgBox temp = new MsgBox(this, StringSet.getString("Backup.Manager"), 3, StringSet.getString("IllegalMediaPoolName"), 1);
				temp.setModal(true);
				temp.setVisible(true);
				return;
			}
		
			// After a successful refresh, focus moves on to the first-media timeout checkbox.
			refreshMediaPoolSettings();
			theFirstMediaTimeoutCB.requestFocus();
		}
	}
	
	
	public void focusGained(FocusEvent event)
	{
		// Rebuilds everything through init with the same BackupData, then clears the shared flag
		// so other instances do not rebuild as well.
		if(hostChanged)
		{
			init(theBackupData);
			hostChanged = false;
		}
	}
	
	/**
	 * All construction is done in init so that focusGained can run the same build again.
	 */
	public AutoPilotMediaPanel(BackupData backupdata)
	{
		init(backupdata);
	}

	/**
	 * Builds the widget tree, then optionally loads the current job, then registers listeners, in
	 * that order. Because registration comes after loadScript, text set while loading is not
	 * routed to textValueChanged or the item handlers.
	 */
	private void init(final BackupData backupdata)
	{
		final MyGridBagLayout mygridbaglayout = new MyGridBagLayout();

		Debug.out(999, "AutoPilotMediaPanel::init() called");

		// Binds the panel to the shared state both ways: RotationData is cached for the handlers,
		// and BackupData gets a back-reference to this panel.
		theBackupData = backupdata;
		theRotationData = backupdata.theRotationData;
		backupdata.theAutoPilotMediaPanel = this;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		theAutoPilotMediaPanel = new Panel();
		theAutoPilotMediaPanel.setFont(BackupData.theDialogFont);
		theAutoPilotMediaPanel.setLayout(mygridbaglayout);
		// In the AWT constants used throughout, fill 0 is NONE, 1 BOTH and 2 HORIZONTAL; anchor 17
		// is WEST and 18 NORTHWEST; gridwidth or gridheight 0 is REMAINDER, which ends a row.
		gridbagconstraints.fill = 0;
		gridbagconstraints.anchor = 17;
		gridbagconstraints.weightx = 1.0D;
		gridbagconstraints.weighty = 0.0D;
		gridbagconstraints.gridwidth = 0;
		GridBagLayout gridbaglayout = new GridBagLayout();
		GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
		gridbagconstraints1.fill = 0;
		gridbagconstraints1.anchor = 17;
		gridbagconstraints1.gridwidth = 1;
		gridbagconstraints1.weightx = 0.0D;
		gridbagconstraints1.weighty = 0.0D;
		Panel panel = new Panel();
		panel.setLayout(gridbaglayout);

		Label label = new Label(StringSet.getString("Media.Pool.Name.Prefix"));
		label.setFont(BackupData.theDialogFont);
		gridbaglayout.setConstraints(label, gridbagconstraints1);
		panel.add(label);

		gridbagconstraints1.insets = new Insets(0, 4, 0, 0);
		theSetNameTF = new UpperTextField("", 12);
		// The field caps input at 8 characters. focusLost and the key handler also check the
		// encoded length.
		theSetNameTF.setMaxLength(8);
		theSetNameTF.setFont(BackupData.theDialogFont);
		gridbaglayout.setConstraints(theSetNameTF, gridbagconstraints1);
		panel.add(theSetNameTF);
		theTabSeq.addElement(theSetNameTF);

		// gridwidth REMAINDER makes the status label the last cell of the prefix row. The same
		// constraints object is reused, so every later setting must be reset explicitly.
		gridbagconstraints1.gridwidth = 0;
		theStatusLabel = new WMLabel(StringSet.getString("Please.press.Tab.or.Return.to.set.the.Media.Pool.Name.Prefix"));
		theStatusLabel.setWidth(450);
		theStatusLabel.setFont(BackupData.theDialogFont);
		gridbaglayout.setConstraints(theStatusLabel, gridbagconstraints1);
		panel.add(theStatusLabel);
		mygridbaglayout.setConstraints(panel, gridbagconstraints);
		theAutoPilotMediaPanel.add(panel);
		gridbagconstraints.fill = 2;
		Separator separator = new Separator(4, 10);
		mygridbaglayout.setConstraints(separator, gridbagconstraints);
		theAutoPilotMediaPanel.add(separator);
		GridBagLayout gridbaglayout1 = new GridBagLayout();
		GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
		LabelPanel labelpanel = new LabelPanel(StringSet.getString(".Media.Pool.Information."));
		labelpanel.setFont(BackupData.theDialogFont);
		labelpanel.setLayout(new BorderLayout());
		Panel panel1 = new Panel();
		panel1.setLayout(gridbaglayout1);
		gridbagconstraints2.fill = 0;
		gridbagconstraints2.anchor = 17;
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.gridheight = 1;
		gridbagconstraints2.weightx = 1.0D;
		gridbagconstraints2.weighty = 0.0D;
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label1 = new Label(StringSet.getString("Pool.Name_"), 0);
		label1.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label1, gridbagconstraints2);
		panel1.add(label1);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.fill = 1;
		gridbagconstraints2.weightx = 1.0D;
		thePoolNamePanel = new Panel();
		thePoolNamePanel.setLayout(new BorderLayout());
		gridbaglayout1.setConstraints(thePoolNamePanel, gridbagconstraints2);
		panel1.add(thePoolNamePanel);
		thePoolNameChoice = new Choice();
		// Starts with a single blank item. The item handler ignores any selection that starts with
		// a space, so this placeholder never drives the serial-number labels.
		thePoolNameChoice.addItem(" ");
		thePoolNameChoice.setFont(BackupData.theDialogFont);
		thePoolNamePanel.add("Center", thePoolNameChoice);
		theTabSeq.addElement(thePoolNameChoice);
		gridbagconstraints2.fill = 0;
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label2 = new Label(StringSet.getString("Owner.Name_"), 0);
		label2.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label2, gridbagconstraints2);
		panel1.add(label2);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		// The five ThreeDLabels in this block are display-only. They are filled from index 0 of
		// the RotationData arrays, or from the selected pool index when the choice changes.
		theOwnerName3DLabel = new ThreeDLabel("", 10);
		theOwnerName3DLabel.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(theOwnerName3DLabel, gridbagconstraints2);
		panel1.add(theOwnerName3DLabel);
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label3 = new Label(StringSet.getString("Retention.Period(days)_"), 0);
		label3.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label3, gridbagconstraints2);
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label4 = new Label(StringSet.getString("Base.Serial.Number_"), 0);
		label4.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label4, gridbagconstraints2);
		panel1.add(label4);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		theBaseSerialNumber3DLabel = new ThreeDLabel("", 10);
		theBaseSerialNumber3DLabel.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(theBaseSerialNumber3DLabel, gridbagconstraints2);
		panel1.add(theBaseSerialNumber3DLabel);
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label5 = new Label(StringSet.getString("Next.Serial.Number_"), 0);
		label5.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label5, gridbagconstraints2);
		panel1.add(label5);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		theNextSerialNumber3DLabel = new ThreeDLabel("", 10);
		theNextSerialNumber3DLabel.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(theNextSerialNumber3DLabel, gridbagconstraints2);
		panel1.add(theNextSerialNumber3DLabel);
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label6 = new Label(StringSet.getString("Max.Serial.Number_"), 0);
		label6.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label6, gridbagconstraints2);
		panel1.add(label6);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		theMaxSerialNumber3DLabel = new ThreeDLabel("", 10);
		theMaxSerialNumber3DLabel.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(theMaxSerialNumber3DLabel, gridbagconstraints2);
		panel1.add(theMaxSerialNumber3DLabel);
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;

		Label label7 = new Label(StringSet.getString("Serial.Number.Increments"), 0);
		label7.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label7, gridbagconstraints2);
		panel1.add(label7);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		theSerialNumberIncrements3DLabel = new ThreeDLabel("", 10);
		theSerialNumberIncrements3DLabel.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(theSerialNumberIncrements3DLabel, gridbagconstraints2);
		panel1.add(theSerialNumberIncrements3DLabel);

		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;
		
		theFirstMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.First.Media"));
		theFirstMediaTimeoutCB.setFont(BackupData.theDialogFont);
		theFirstMediaTimeoutCB.setState(true);
		gridbaglayout1.setConstraints(theFirstMediaTimeoutCB, gridbagconstraints2);
		panel1.add(theFirstMediaTimeoutCB);
		// Both timeout spinners start from the strings already held in RotationData and refuse
		// values below 1. Their checkboxes start checked; loadScript may override that from
		// RotationData.
		theFirstMediaTimeoutNS = new NumSpinner(theBackupData.theRotationData.theFirstMediaTimeoutStr,4);
		theFirstMediaTimeoutTF = theFirstMediaTimeoutNS.getTextField();
		theFirstMediaTimeoutNS.setFont(BackupData.theDialogFont);
		theFirstMediaTimeoutNS.setMin(1);
		theFirstMediaTimeoutNS.setEnabled(true);
		gridbaglayout1.setConstraints(theFirstMediaTimeoutNS, gridbagconstraints2);
		panel1.add(theFirstMediaTimeoutNS);
		theFirstMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
		theFirstMediaTimeoutLabel.setFont(BackupData.theDialogFont);
		theFirstMediaTimeoutLabel.setEnabled(true);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		gridbaglayout1.setConstraints(theFirstMediaTimeoutLabel, gridbagconstraints2);
		panel1.add(theFirstMediaTimeoutLabel);

		gridbagconstraints2.gridwidth = 0;
		
		WMLabel infolabel = new WMLabel(StringSet.getString("500.minutes.for.multistreaming.jobs"));
		// Saves and restores the constraint insets so the indented hint label does not shift the
		// rows added after it.
		Insets itemp = gridbagconstraints2.insets;
		gridbagconstraints2.insets = new Insets(2, 20, 2, 0);
		gridbaglayout1.setConstraints(infolabel, gridbagconstraints2);
		panel1.add(infolabel);
		gridbagconstraints2.insets = itemp;
		
		theSpanMediaTimeoutCB = new Checkbox(StringSet.getString("Timeout.for.Span.Media"));
		theSpanMediaTimeoutCB.setFont(BackupData.theDialogFont);
		theSpanMediaTimeoutCB.setState(true);
		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;
		gridbaglayout1.setConstraints(theSpanMediaTimeoutCB,gridbagconstraints2);
		panel1.add(theSpanMediaTimeoutCB);
		theSpanMediaTimeoutNS = new NumSpinner(theBackupData.theRotationData.theSpanMediaTimeoutStr,4);
		theSpanMediaTimeoutTF = theSpanMediaTimeoutNS.getTextField();
		theSpanMediaTimeoutNS.setFont(BackupData.theDialogFont);
		theSpanMediaTimeoutNS.setEnabled(true);
		theSpanMediaTimeoutNS.setMin(1);
		gridbaglayout1.setConstraints(theSpanMediaTimeoutNS,gridbagconstraints2);
		panel1.add(theSpanMediaTimeoutNS);
		gridbagconstraints2.gridwidth = 0;
		gridbagconstraints2.weightx = 1.0D;
		theSpanMediaTimeoutLabel = new Label(StringSet.getString("Minute(s)"));
		theSpanMediaTimeoutLabel.setFont(BackupData.theDialogFont);
		theSpanMediaTimeoutLabel.setEnabled(true);
		gridbaglayout1.setConstraints(theSpanMediaTimeoutLabel, gridbagconstraints2);
		panel1.add(theSpanMediaTimeoutLabel);

		gridbagconstraints2.gridwidth = 1;
		gridbagconstraints2.weightx = 0.0D;
		Label label9 = new Label(StringSet.getString("Min#.of.Media.in.Save.Set_"), 0);
		label9.setFont(BackupData.theDialogFont);
		gridbaglayout1.setConstraints(label9, gridbagconstraints2);

		// Pool rows go in the centre of the framed panel, and the eject checkbox sits alone along
		// its bottom edge.
		labelpanel.add("Center", panel1);
		
		theEjectMediaCB = new Checkbox(StringSet.getString("Eject.Media"));
		theEjectMediaCB.setFont(BackupData.theDialogFont);
		labelpanel.add("South",theEjectMediaCB);
		
		
		// The information frame takes the first column of the remaining grid and fills its height.
		// The preserve-media frame added next ends that row.
		gridbagconstraints.weightx = 0.0D;
		gridbagconstraints.weighty = 1.0D;
		gridbagconstraints.fill = 0;
		gridbagconstraints.anchor = 18;
		gridbagconstraints.gridwidth = 1;
		gridbagconstraints.gridheight = 0;
		mygridbaglayout.setConstraints(labelpanel, gridbagconstraints);
		theAutoPilotMediaPanel.add(labelpanel);
		GridBagLayout gridbaglayout2 = new GridBagLayout();
		GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
		LabelPanel labelpanel1 = new LabelPanel(StringSet.getString(".Preserve.Media."));
		labelpanel1.setFont(BackupData.theDialogFont);
		labelpanel1.setLayout(new BorderLayout());
		Panel panel2 = new Panel();
		panel2.setLayout(gridbaglayout2);
		gridbagconstraints3.fill = 0;
		gridbagconstraints3.anchor = 17;
		gridbagconstraints3.gridwidth = 1;
		gridbagconstraints3.gridheight = 1;
		gridbagconstraints3.weightx = 1.0D;
		gridbagconstraints3.weighty = 0.0D;
		gridbagconstraints3.gridwidth = 1;
		gridbagconstraints3.weightx = 0.0D;

		Label label11 = new Label(StringSet.getString("Daily_"), 0);
		label11.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(label11, gridbagconstraints3);
		panel2.add(label11);
		gridbagconstraints3.gridwidth = 0;
		gridbagconstraints3.weightx = 1.0D;
		// Each preserve-media spinner is limited to 1..9999. Only its text field goes into the tab
		// sequence, because that is the focusable part.
		theDailyNS = new NumSpinner(4, 4);
		theDailyTF = theDailyNS.getTextField();
		theDailyNS.setFont(BackupData.theDialogFont);
		theDailyNS.setMin(1);
		theDailyNS.setMax(9999);
		gridbaglayout2.setConstraints(theDailyNS, gridbagconstraints3);
		panel2.add(theDailyNS);
		theTabSeq.addElement(theDailyTF);

		gridbagconstraints3.gridwidth = 1;
		gridbagconstraints3.weightx = 0.0D;

		Label label12 = new Label(StringSet.getString("Weekly_"), 0);
		label12.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(label12, gridbagconstraints3);
		panel2.add(label12);
		gridbagconstraints3.gridwidth = 0;
		gridbagconstraints3.weightx = 1.0D;
		theWeeklyNS = new NumSpinner(5, 4);
		theWeeklyTF = theWeeklyNS.getTextField();
		theWeeklyNS.setMin(1);
		theWeeklyNS.setMax(9999);
		theWeeklyNS.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(theWeeklyNS, gridbagconstraints3);
		panel2.add(theWeeklyNS);
		theTabSeq.addElement(theWeeklyTF);

		gridbagconstraints3.gridwidth = 1;
		gridbagconstraints3.weightx = 0.0D;

		Label label13 = new Label(StringSet.getString("Monthly_"), 0);
		label13.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(label13, gridbagconstraints3);
		panel2.add(label13);
		gridbagconstraints3.gridwidth = 0;
		gridbagconstraints3.weightx = 1.0D;
		theMonthlyNS = new NumSpinner(12, 4);
		theMonthlyTF = theMonthlyNS.getTextField();
		theMonthlyNS.setMin(1);
		theMonthlyNS.setMax(9999);
		theMonthlyNS.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(theMonthlyNS, gridbagconstraints3);
		panel2.add(theMonthlyNS);
		theTabSeq.addElement(theMonthlyTF);

		gridbagconstraints3.gridwidth = 1;
		gridbagconstraints3.weightx = 0.0D;

		Label label14 = new Label(StringSet.getString("Total.Media.needed_"), 0);
		label14.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(label14, gridbagconstraints3);
		panel2.add(label14);
		gridbagconstraints3.gridwidth = 0;
		gridbagconstraints3.weightx = 1.0D;
		// 21 equals 4 + 5 + 12, the same figures cleanup puts into the daily, weekly and monthly
		// spinners.
		theMediaNeeded3DLabel = new ThreeDLabel("21", 6);
		theMediaNeeded3DLabel.setFont(BackupData.theDialogFont);
		gridbaglayout2.setConstraints(theMediaNeeded3DLabel, gridbagconstraints3);
		panel2.add(theMediaNeeded3DLabel);
		labelpanel1.add("Center", panel2);
		gridbagconstraints.weightx = 1.0D;
		gridbagconstraints.weighty = 1.0D;
		gridbagconstraints.anchor = 18;
		gridbagconstraints.fill = 0;
		gridbagconstraints.gridwidth = 0;
		gridbagconstraints.gridheight = 0;
		mygridbaglayout.setConstraints(labelpanel1, gridbagconstraints);
		theAutoPilotMediaPanel.add(labelpanel1);
		theFormPanel.add("North", theAutoPilotMediaPanel);
		// Hands the collected focus order to the form panel only after all focusable widgets have
		// been appended.
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center", theFormPanel);
		// Without a job, the widgets keep their construction defaults and RotationData is left as
		// it is.
		if(theBackupData.theJob != null)
			loadScript();
		// Covers the five text fields: the three count fields and both timeout fields.
		// textValueChanged tells them apart by event source.
		theDailyTF.addTextListener(this);
		theWeeklyTF.addTextListener(this);
		theMonthlyTF.addTextListener(this);
		theFirstMediaTimeoutTF.addTextListener(this);
		theSpanMediaTimeoutTF.addTextListener(this);
		
		// The key handler gets an explicit panel reference because it is a static nested class. It
		// only reacts to events from the prefix field.
		KeyEventHandler keyeventhandler = new KeyEventHandler(this);
		theSetNameTF.addKeyListener(keyeventhandler);
		theSetNameTF.addFocusListener(this);
		// Attached after loadScript, which may have replaced thePoolNameChoice, so the listener
		// lands on the Choice actually on screen. A single handler instance serves the choice and
		// all three checkboxes.
		ItemEventHandler itemeventhandler = new ItemEventHandler();
		thePoolNameChoice.addItemListener(itemeventhandler);
		theFirstMediaTimeoutCB.addItemListener(itemeventhandler);
		theSpanMediaTimeoutCB.addItemListener(itemeventhandler);
		theEjectMediaCB.addItemListener(itemeventhandler);
		ActionEventHandler actioneventhandler = new ActionEventHandler();
		theDailyNS.addActionListener(actioneventhandler);
		theWeeklyNS.addActionListener(actioneventhandler);
		theMonthlyNS.addActionListener(actioneventhandler);
		theFirstMediaTimeoutNS.addActionListener(actioneventhandler);
		theSpanMediaTimeoutNS.addActionListener(actioneventhandler);
		Debug.out(999, "AutoPilotMediaPanel::init() finished");

		// Copies the tape counts from RotationData into the spinners once more. This happens after
		// the listeners are registered.
		theDailyNS.setText(new Integer(theRotationData.theAPTapes[0]).toString());
		theWeeklyNS.setText(new Integer(theRotationData.theAPTapes[1]).toString());
		theMonthlyNS.setText(new Integer(theRotationData.theAPTapes[2]).toString());
	}

	/**
	 * Gives a fixed 10-pixel margin on every side. A new Insets object is returned on each call.
	 */
	public Insets getInsets()
	{
		return new Insets(10, 10, 10, 10);
	}

	/**
	 * Handles typed edits. For the count fields it re-reads all three spinners, so editing any one
	 * of them refreshes every tape count, retention value and the total. For the timeout fields it
	 * stores the raw text.
	 */
	public void textValueChanged(TextEvent textevent)
	{
		if(textevent.getSource() == theDailyTF || textevent.getSource() == theWeeklyTF || textevent.getSource() == theMonthlyTF)
		{
			Debug.out(888, "AutoPilotMediaPanel::textValueChanged() called");
			theRotationData.theAPTapes[0] = theDailyNS.getNum();
			theRotationData.theAPTapes[1] = theWeeklyNS.getNum();
			theRotationData.theAPTapes[2] = theMonthlyNS.getNum();
			// These retention values follow the refreshMediaPoolSettings formulas. Typed counts do
			// not set isPreserveSet; only spinner actions do.
			theRotationData.theAPRetension[0] = 6;
			theRotationData.theAPRetension[1] = theRotationData.theAPTapes[1] * 7 - 1;
			theRotationData.theAPRetension[2] = theRotationData.theAPTapes[2] * 29 - 5;
			theMediaNeeded3DLabel.setText("" + (theDailyNS.getNum() + theWeeklyNS.getNum() + theMonthlyNS.getNum()));
		}else if(textevent.getSource() == theFirstMediaTimeoutTF)
			{
				theBackupData.theRotationData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();
			}else if(textevent.getSource() == theSpanMediaTimeoutTF)
				{
				theBackupData.theRotationData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();	
				}
	}

	/**
	 * Counts the seven job units whose job type is non-zero and subtracts one. For example, six
	 * active days give 5, and no active days give -1.
	 */
	public final int getDailyTapeNumber()
	{
		int i = 0;
		for(int j = 0; j < 7; j++)
			if(theRotationData.theJobUnit[j].getJobType() != 0)
				i++;

		return i - 1;
	}

	/**
	 * Observer hook called by whatever RotationData-side Observable this panel is registered with.
	 * Only two payload shapes change the spinners.
	 */
	public void update(Observable paramObservable, Object paramObject)
	{
		// A "Preserve" string refreshes all three spinners, but only while isPreserveSet is false,
		// so counts the user set through spinner actions are not overwritten. An Integer payload
		// refreshes only the daily spinner. In every case the total is then recomputed from the
		// spinners.
		if ((paramObject instanceof String) && (paramObject.equals("Preserve")) && (!(this.theRotationData.isPreserveSet)))
		{
			this.theDailyNS.setText("" + this.theRotationData.theAPTapes[0]);
			this.theWeeklyNS.setText("" + this.theRotationData.theAPTapes[1]);
			this.theMonthlyNS.setText("" + this.theRotationData.theAPTapes[2]);
		}
		else if (paramObject instanceof Integer)
			this.theDailyNS.setText("" + this.theRotationData.theAPTapes[0]);

		this.theMediaNeeded3DLabel.setText("" + (this.theDailyNS.getNum() + this.theWeeklyNS.getNum() + this.theMonthlyNS.getNum()));
	}

	/**
	 * Syncs the widgets with the loaded job. For auto-pilot job types it keeps the pool names
	 * already held in RotationData. For any other job it clears the names and resets the tape
	 * counts. A pending host change resets them again.
	 */
	public final void loadScript()
	{
		
		Debug.out(888, "AutoPilotMediaPanel::loadScript() called");
		// Both plain and NDMP auto-pilot backup jobs and the auto-pilot makeup job count as
		// auto-pilot and keep their pool names.
		if(theBackupData.theJob instanceof ASQAutoPilotBackupJob || theBackupData.theJob instanceof ASQAutoPilotMakeupJob || theBackupData.theJob instanceof ASQNDMPAutoPilotBackupJob)
		{
			if(!(theBackupData.theJob instanceof ASQNDMPAutoPilotBackupJob))
			{
				ASQAutoPilotBackupJob asqautopilotbackupjob = (ASQAutoPilotBackupJob)theBackupData.theJob;
			}
			// AWT Choice has no bulk replace here, so the old Choice is removed and a new one
			// filled with the three stored names, selected on the daily entry. invalidate and
			// validate re-lay out the holder panel.
			if(thePoolNameChoice != null)
				thePoolNamePanel.remove(thePoolNameChoice);
			thePoolNameChoice = new Choice();
			thePoolNameChoice.addItem(theRotationData.theAPPoolName[0]);
			thePoolNameChoice.addItem(theRotationData.theAPPoolName[1]);
			thePoolNameChoice.addItem(theRotationData.theAPPoolName[2]);
			thePoolNameChoice.select(0);
			thePoolNamePanel.add("Center", thePoolNameChoice);
			thePoolNamePanel.invalidate();
			thePoolNamePanel.validate();
		}else{  
				theRotationData.theAPSetName = "";
				theRotationData.theAPPoolName[0] = "";
				theRotationData.theAPPoolName[1] = "";
				theRotationData.theAPPoolName[2] = "";
			
	    	  
				int i = 0;
				for(int j = 0; j < 7; j++)
					if(theRotationData.getJobUnit(j).getJobType() != 0)
						i++;

				theRotationData.theAPTapes[0] = i - 1;
				theRotationData.theAPTapes[1] = 5;
				theRotationData.theAPTapes[2] = 12;
			
		}
		
		// A host change overrides both branches above. The Choice is refilled before the names are
		// cleared, so it still shows the names held before the reset, while RotationData ends with
		// empty names and tape counts of 6, 5 and 12.
		if (hostChanged)
		{
			hostChanged = false;
			if(thePoolNameChoice != null)
				thePoolNamePanel.remove(thePoolNameChoice);
			thePoolNameChoice = new Choice();
			thePoolNameChoice.addItem(theRotationData.theAPPoolName[0]);
			thePoolNameChoice.addItem(theRotationData.theAPPoolName[1]);
			thePoolNameChoice.addItem(theRotationData.theAPPoolName[2]);
			thePoolNameChoice.select(0);
			thePoolNamePanel.add("Center", thePoolNameChoice);
			thePoolNamePanel.invalidate();
			thePoolNamePanel.validate();
			theRotationData.theAPSetName = "";
			theRotationData.theAPPoolName[0] = "";
			theRotationData.theAPPoolName[1] = "";
			theRotationData.theAPPoolName[2] = "";
			theRotationData.theAPTapes[0] = 6;
			theRotationData.theAPTapes[1] = 5;
			theRotationData.theAPTapes[2] = 12;
		}

		// Serial-number labels always show index 0, the daily pool, matching the Choice selection
		// made above.
		theSetNameTF.setText(theRotationData.theAPSetName);
		theBaseSerialNumber3DLabel.setText(theRotationData.theAPBaseSerialNumber[0]);
		theNextSerialNumber3DLabel.setText(theRotationData.theAPNextSerialNumber[0]);
		theMaxSerialNumber3DLabel.setText(theRotationData.theAPMaxSerialNumber[0]);
		theSerialNumberIncrements3DLabel.setText(theRotationData.theAPSerialNumberIncrements[0]);
		theDailyNS.setText("" + theRotationData.theAPTapes[0]);
		theWeeklyNS.setText("" + theRotationData.theAPTapes[1]);
		theMonthlyNS.setText("" + theRotationData.theAPTapes[2]);
		// The total is summed from RotationData rather than read back from the spinners. With the
		// non-auto-pilot defaults and six active days, that is 5 + 5 + 12 = 22.
		theMediaNeeded3DLabel.setText("" + (theRotationData.theAPTapes[0] + theRotationData.theAPTapes[1] + theRotationData.theAPTapes[2]));
		theFirstMediaTimeoutCB.setState(theBackupData.theRotationData.isTimeoutForFirstMedia);
		theFirstMediaTimeoutNS.setEnabled(theBackupData.theRotationData.isTimeoutForFirstMedia);
		theFirstMediaTimeoutNS.setText(theBackupData.theRotationData.theFirstMediaTimeoutStr);
		theSpanMediaTimeoutCB.setState(theBackupData.theRotationData.isTimeoutForSpanMedia);
		theSpanMediaTimeoutNS.setEnabled(theBackupData.theRotationData.isTimeoutForSpanMedia);
		theSpanMediaTimeoutNS.setText(theBackupData.theRotationData.theSpanMediaTimeoutStr);
		theEjectMediaCB.setState(theRotationData.isEjectMedia);
		
		
	}
	
    /**
     * Resets only the widgets to defaults. The pool Choice keeps its instance, and so its
     * listener, and gets back the single blank placeholder. RotationData fields other than the
     * timeout strings read below are not touched here.
     */
    void cleanup()
    {
        Debug.out(888, "AutoPilotMediaPanel::clean() called");
        theSetNameTF.setText("");
	thePoolNameChoice.removeAll();
	thePoolNameChoice.addItem(" ");
        theBaseSerialNumber3DLabel.setText("");
        theNextSerialNumber3DLabel.setText("");
        theMaxSerialNumber3DLabel.setText("");
        theSerialNumberIncrements3DLabel.setText("");
	theFirstMediaTimeoutCB.setState(true);
	// The timeout spinners are reset to the strings currently in RotationData, not to fixed
	// numbers, while both checkboxes are forced back on.
	theFirstMediaTimeoutNS.setText(theBackupData.theRotationData.theFirstMediaTimeoutStr);
	theFirstMediaTimeoutNS.setEnabled(true);
	theFirstMediaTimeoutLabel.setEnabled(true);
	theSpanMediaTimeoutCB.setState(true);
	theSpanMediaTimeoutNS.setText(theBackupData.theRotationData.theSpanMediaTimeoutStr);
	theSpanMediaTimeoutNS.setEnabled(true);
	theSpanMediaTimeoutLabel.setEnabled(true);
	theDailyNS.setText("4");
	theWeeklyNS.setText("5");
	theMonthlyNS.setText("12");
        theMediaNeeded3DLabel.setText("21");
    }

    /**
     * Turns the current prefix into the three pool names, reopens each pool in the database and
     * copies its details into RotationData and the labels. Callers validate length and '*' first;
     * this method only applies mediaPoolNameFilter.
     */
    private final void refreshMediaPoolSettings()
    {
		// With no database, nothing changes: not the prefix in RotationData, not the pools, not
		// the widgets.
		if(theBackupData.theDatabase == null)
		return;
	String s = theSetNameTF.getText();
	// If the filter altered the text, the field is rewritten so that what the user sees matches
	// the stored prefix.
	String s1 = CheyUtil.mediaPoolNameFilter(s);
	if(!s1.equals(s))
	{
		theSetNameTF.setText(s1);
		s = s1;
	}
	theRotationData.theAPSetName = s;
	// An empty prefix clears the Choice to the placeholder and empties the serial data for all
	// three pools, then returns. theAPPoolName and the owner label keep their previous values in
	// this case.
	if(s.equals(""))
	{
	    thePoolNamePanel.remove(thePoolNameChoice);
	    thePoolNameChoice = new Choice();
	    thePoolNameChoice.addItem(" ");
	    thePoolNamePanel.add("Center", thePoolNameChoice);
	    thePoolNamePanel.invalidate();
	    thePoolNamePanel.validate();
	    theBaseSerialNumber3DLabel.setText("");
	    theNextSerialNumber3DLabel.setText("");
	    theMaxSerialNumber3DLabel.setText("");
	    theSerialNumberIncrements3DLabel.setText("");
	    // Each refresh puts a new Choice in place, so a fresh item listener must be attached. The
	    // old one left with the removed Choice.
	    ItemEventHandler itemeventhandler = new ItemEventHandler();
	    thePoolNameChoice.addItemListener(itemeventhandler);
	    for(int l = 0; l < 3; l++)
	    {
		theRotationData.theAPBaseSerialNumber[l] = "";
		theRotationData.theAPNextSerialNumber[l] = "";
		theRotationData.theAPMaxSerialNumber[l] = "";
		theRotationData.theAPSerialNumberIncrements[l] = "";
	    }

	    return;
	}
	    // Suffixes give one pool per rotation level: prefix "ABC" yields ABC_DLY, ABC_WLY and
	    // ABC_MLY at indices 0, 1 and 2.
	    theRotationData.theAPPoolName[0] = s + "_DLY";
	    theRotationData.theAPPoolName[1] = s + "_WLY";
	    theRotationData.theAPPoolName[2] = s + "_MLY";
	theStatusLabel.setText("");
	theStatusLabel.setWidth(450);
	thePoolNamePanel.remove(thePoolNameChoice);
	thePoolNameChoice = new Choice();
	thePoolNameChoice.addItem(theRotationData.theAPPoolName[0]);
	thePoolNameChoice.addItem(theRotationData.theAPPoolName[1]);
	thePoolNameChoice.addItem(theRotationData.theAPPoolName[2]);
	thePoolNamePanel.add("Center", thePoolNameChoice);
	thePoolNamePanel.invalidate();
	thePoolNamePanel.validate();
	ItemEventHandler itemeventhandler1 = new ItemEventHandler();
	thePoolNameChoice.addItemListener(itemeventhandler1);
	// Releases the pools opened by a previous refresh before new ones are made. Each pool has its
	// own try, so one failing destructor does not stop the others from being released.
	for(int j = 0; j < 3; j++)
	{
	    try
	    {
		theMediaPool = theRotationData.theAPMediaPool[j];
		if(theMediaPool != null)
		{
		    Debug.out(888, "AutoPilotMediaPanel::refresh() I -> destruct MPool " + theMediaPool);
		    theMediaPool.destructor();
		    theMediaPool = null;
		    theRotationData.theAPMediaPool[j] = null;
		}
	    }
	    catch(Exception _ex)
	    {
		_ex.printStackTrace();
	    }
	}

	// Output holders filled by the ASDB_MediaPool calls. They are created once and reused for all
	// three pools, so each iteration overwrites their values.
	PString pstring = new PString();
	PInteger pinteger = new PInteger();
	PString pstring1 = new PString();
	PString pbasesernum = new PString();
	PString pnextsernum = new PString();
	PString pmaxsernum = new PString();
	PString pincrem = new PString();
	PInteger pinteger1 = new PInteger();
	PInteger pinteger2 = new PInteger();
	// Each pool is handled in its own try. A failure is printed, the loop moves on, and that
	// pool's RotationData slots keep whatever they held.
	for(int i1 = 0; i1 < 3; i1++)
		try
		{
		theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
		theMediaPool.constructor(theBackupData.theDatabase.objectHandler, theRotationData.theAPPoolName[i1]);
			Debug.out(888, "AutoPilotMediaPanel::refresh() I -> construct MPool " + theMediaPool);
			// exists() returning 0 means no stored pool has this name. The named handle is
			// released and an unnamed one is opened, and serial info is read from that unnamed
			// handle instead.
			if(theMediaPool.exists().intValue() == 0)
			{
				Debug.out(888, "AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool " + theRotationData.theAPPoolName[i1] + " does not exist.");
		                Debug.out(888, "AutoPilotMediaPanel::refresh() II -> destruct MPool " + theMediaPool);
		                theMediaPool.destructor();
	                    theMediaPool = null;
	                    theMediaPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
			    theMediaPool.constructor(theBackupData.theDatabase.objectHandler);
			    Debug.out(888, "AutoPilotMediaPanel::refresh() II -> construct MPool " + theMediaPool);
	                    theMediaPool.getSerialInfo(pbasesernum, pnextsernum, pmaxsernum, pincrem);
			    theRotationData.theAPPoolOwner[i1] = theBackupData.theDomainUsername;
			    theRotationData.theAPCreateDate[i1] = null;
			    theRotationData.isAPMediaPoolExisted[i1] = false;
				// A new pool gets the default count for its level: daily from getDailyTapeNumber,
				// weekly 5 and monthly 12. Owner becomes the domain user, and there is no creation
				// date.
				if(i1 == 0)
					theRotationData.theAPTapes[0] = getDailyTapeNumber();
				else
					if(i1 == 1)
						theRotationData.theAPTapes[1] = 5;
					else
						if(i1 == 2)
							theRotationData.theAPTapes[2] = 12;
				// Clearing isPreserveSet before setPreserveMediaDefaults lets a later "Preserve"
				// notification update the spinners (see update).
				theRotationData.isPreserveSet = false;
				theRotationData.setPreserveMediaDefaults(theBackupData.theDestinationPanel.getMaxStreamsCount());
			} else
			{
				Debug.out(888, "AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool " + theRotationData.theAPPoolName[i1] + " exists.");
			    theMediaPool.get(pstring, pstring, pstring1, pinteger, pinteger1, pbasesernum, pnextsernum, pmaxsernum, pincrem, pinteger2);
				// Stored count plus one: a stored value of 4 gives 5 tapes.
				theRotationData.theAPTapes[i1] = pinteger2.value.intValue() + 1;
				// A blank stored owner falls back to the current domain user.
				if(pstring1.value.equals(""))
					pstring1.value = theBackupData.theDomainUsername;
				theRotationData.theAPPoolOwner[i1] = pstring1.value;
				theRotationData.theAPCreateDate[i1] = pinteger.value;
				theRotationData.isAPMediaPoolExisted[i1] = true;
			}
			// The opened pool is kept in RotationData, which is where the next refresh finds it to
			// release.
			theRotationData.theAPMediaPool[i1] = theMediaPool;
			theRotationData.theAPBaseSerialNumber[i1] = pbasesernum.value;
			theRotationData.theAPNextSerialNumber[i1] = pnextsernum.value;
			theRotationData.theAPMaxSerialNumber[i1] = pmaxsernum.value;
			theRotationData.theAPSerialNumberIncrements[i1] = pincrem.value;
		}
		catch(Exception exception2)
		{
			exception2.printStackTrace();
		}

	    // Retention in days per level: daily is fixed at 6, weekly is tapes × 7 − 1, monthly is
	    // tapes × 29 − 5. For example, 5 weekly tapes give 34 and 12 monthly tapes give 343.
	    theRotationData.theAPRetension[0] = 6;
	    theRotationData.theAPRetension[1] = theRotationData.theAPTapes[1] * 7 - 1;
	    theRotationData.theAPRetension[2] = theRotationData.theAPTapes[2] * 29 - 5;
	    theOwnerName3DLabel.setText(theRotationData.theAPPoolOwner[0]);
	    theBaseSerialNumber3DLabel.setText(theRotationData.theAPBaseSerialNumber[0]);
	    theNextSerialNumber3DLabel.setText(theRotationData.theAPNextSerialNumber[0]);
	    theMaxSerialNumber3DLabel.setText(theRotationData.theAPMaxSerialNumber[0]);
	    theSerialNumberIncrements3DLabel.setText(theRotationData.theAPSerialNumberIncrements[0]);
	    // Written through the text fields rather than the spinners, so textValueChanged may see
	    // these as edits and recompute the same tape counts and retention.
	    theDailyTF.setText("" + theRotationData.theAPTapes[0]);
	    theWeeklyTF.setText("" + theRotationData.theAPTapes[1]);
	    theMonthlyTF.setText("" + theRotationData.theAPTapes[2]);
	    theMediaNeeded3DLabel.setText("" + (theRotationData.theAPTapes[0] + theRotationData.theAPTapes[1] + theRotationData.theAPTapes[2]));
		// Copies the current timeout checkbox and spinner state into RotationData, so a refresh
		// also saves any timeout edits not yet stored.
		theBackupData.theRotationData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
		theBackupData.theRotationData.theFirstMediaTimeoutStr = theFirstMediaTimeoutNS.getText();
		theBackupData.theRotationData.isTimeoutForSpanMedia = theSpanMediaTimeoutCB.getState();
		theBackupData.theRotationData.theSpanMediaTimeoutStr= theSpanMediaTimeoutNS.getText();
    }

    /**
     * Detaches listeners and drops references so the panel and its widgets can be released. After
     * this, every field used by the other methods is null, so none of them may run.
     */
    public void destroy()
    {
        Debug.out(0x40000000, getClass().getName() + " destory(): Called");
        if(theAutoPilotMediaPanel != null)
        {
            theAutoPilotMediaPanel.removeAll();
            theAutoPilotMediaPanel = null;
        }
        theOwnerName3DLabel = null;
        theBaseSerialNumber3DLabel = null;
        theNextSerialNumber3DLabel = null;
        theMaxSerialNumber3DLabel = null;
        theSerialNumberIncrements3DLabel = null;
        if(theSetNameTF != null)
        {
            // removeXXXListeners takes the listener interface Class. That Class is loaded on first
            // use and cached in the static fields shared by every instance.
            CheyUtil.removeXXXListeners(theSetNameTF, keyListenerClass == null ? (keyListenerClass = loadClass("java.awt.event.KeyListener")) : keyListenerClass);
            theSetNameTF.removeFocusListener(this);
            theSetNameTF = null;
        }
        theStatusLabel = null;
        theGroup = null;
        // BackupData and RotationData are only dereferenced. The pools held in RotationData are
        // not released here.
        theBackupData = null;
        res = null;
        theMediaPool = null;
        if(theDailyNS != null)
        {
            CheyUtil.removeXXXListeners(theDailyNS, actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);
            theDailyNS = null;
        }
        if(theDailyTF != null)
        {
            theDailyTF.removeTextListener(this);
            theDailyTF = null;
        }
        if(theWeeklyNS != null)
        {
            CheyUtil.removeXXXListeners(theWeeklyNS, actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);
            theWeeklyNS = null;
        }
        if(theWeeklyTF != null)
        {
            theWeeklyTF.removeTextListener(this);
            theWeeklyTF = null;
        }
        if(theMonthlyNS != null)
        {
            CheyUtil.removeXXXListeners(theMonthlyNS, actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);
            theMonthlyNS = null;
        }
        if(theMonthlyTF != null)
        {
            theMonthlyTF.removeTextListener(this);
            theMonthlyTF = null;
        }
        theMediaNeeded3DLabel = null;
        if(thePoolNamePanel != null)
        {
            thePoolNamePanel.removeAll();
            thePoolNamePanel = null;
        }
        if(thePoolNameChoice != null)
        {
            CheyUtil.removeXXXListeners(thePoolNameChoice, itemListenerClass == null ? (itemListenerClass = loadClass("java.awt.event.ItemListener")) : itemListenerClass);
            thePoolNameChoice = null;
        }
        theRotationData = null;
        if(theFormPanel != null)
        {
            theFormPanel.removeAll();
            theFormPanel = null;
        }
        if(theTabSeq != null)
        {
            theTabSeq.clear();
            theTabSeq = null;
        }
        if(theFirstMediaTimeoutCB != null)
        {
            CheyUtil.removeXXXListeners(theFirstMediaTimeoutCB, itemListenerClass == null ? (itemListenerClass = loadClass("java.awt.event.ItemListener")) : itemListenerClass);
            theFirstMediaTimeoutCB = null;
        }
        if(theFirstMediaTimeoutNS != null)
        {
            CheyUtil.removeXXXListeners(theFirstMediaTimeoutNS, actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);
            theFirstMediaTimeoutNS = null;
        }
        if(theFirstMediaTimeoutTF != null)
        {
            theFirstMediaTimeoutTF.removeTextListener(this);
            theFirstMediaTimeoutTF = null;
        }
        theFirstMediaTimeoutLabel = null;
        if(theSpanMediaTimeoutCB != null)
        {
            CheyUtil.removeXXXListeners(theSpanMediaTimeoutCB, itemListenerClass == null ? (itemListenerClass = loadClass("java.awt.event.ItemListener")) : itemListenerClass);
            theSpanMediaTimeoutCB = null;
        }
        if(theSpanMediaTimeoutNS != null)
        {
            CheyUtil.removeXXXListeners(theSpanMediaTimeoutNS, actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);
            theSpanMediaTimeoutNS = null;
        }
        if(theSpanMediaTimeoutTF != null)
        {
            CheyUtil.removeXXXListeners(theSpanMediaTimeoutTF, actionListenerClass == null ? (actionListenerClass = loadClass("java.awt.event.ActionListener")) : actionListenerClass);
            theSpanMediaTimeoutTF = null;
        }
        theSpanMediaTimeoutLabel = null;
        if(theEjectMediaCB != null)
        {
            CheyUtil.removeXXXListeners(theEjectMediaCB, itemListenerClass == null ? (itemListenerClass = loadClass("java.awt.event.ItemListener")) : itemListenerClass);
            theEjectMediaCB = null;
        }
        // Finally removes theFormPanel and anything else from this scrollable panel itself.
        removeAll();
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the inline lazy
     * loads in destroy need no try blocks.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Inner (non-static) class, so it reads the panel's current fields at event time. That matters
	 * because thePoolNameChoice is replaced on each refresh.
	 */
	class ItemEventHandler
		implements ItemListener
	{

		public void itemStateChanged(ItemEvent itemevent)
		{
			if(itemevent.getSource() == thePoolNameChoice)
			{
				String s = thePoolNameChoice.getSelectedItem();
				// A null selection or the blank placeholder is ignored, so serial labels only
				// change for real pool names.
				if(s == null || s.startsWith(" "))
					return;
				// The selected index selects the pool level (0 daily, 1 weekly, 2 monthly), which
				// matches the order the names were added.
				int i = thePoolNameChoice.getSelectedIndex();
				theBaseSerialNumber3DLabel.setText(theRotationData.theAPBaseSerialNumber[i]);
				theNextSerialNumber3DLabel.setText(theRotationData.theAPNextSerialNumber[i]);
				theMaxSerialNumber3DLabel.setText(theRotationData.theAPMaxSerialNumber[i]);
				theSerialNumberIncrements3DLabel.setText(theRotationData.theAPSerialNumberIncrements[i]);
			}else if(itemevent.getSource() == theFirstMediaTimeoutCB)
				{ 
					// Each timeout checkbox stores its state in RotationData and enables or
					// disables its spinner and "Minute(s)" label to match.
					theBackupData.theRotationData.isTimeoutForFirstMedia = theFirstMediaTimeoutCB.getState();
					theFirstMediaTimeoutNS.setEnabled(theFirstMediaTimeoutCB.getState());
					theFirstMediaTimeoutLabel.setEnabled(theFirstMediaTimeoutCB.getState());
					
				}else if(itemevent.getSource() == theSpanMediaTimeoutCB)
					{ 
					theBackupData.theRotationData.isTimeoutForSpanMedia = theSpanMediaTimeoutCB.getState();
					theSpanMediaTimeoutNS.setEnabled(theSpanMediaTimeoutCB.getState());
					theSpanMediaTimeoutLabel.setEnabled(theSpanMediaTimeoutCB.getState());
						
					}else if(itemevent.getSource() == theEjectMediaCB)
						{
							theRotationData.isEjectMedia = theEjectMediaCB.getState();
						}
		}

		ItemEventHandler()
		{
		}
	}


	/**
	 * Handles spinner button actions. These mirror textValueChanged but also mark the counts as
	 * user-set.
	 */
	class ActionEventHandler
		implements ActionListener
	{
		public void actionPerformed(ActionEvent actionevent)
		{
			if(actionevent.getSource() == theDailyNS || actionevent.getSource() == theWeeklyNS || actionevent.getSource() == theMonthlyNS)
			{
				theRotationData.theAPTapes[0] = theDailyNS.getNum();
				theRotationData.theAPTapes[1] = theWeeklyNS.getNum();
				theRotationData.theAPTapes[2] = theMonthlyNS.getNum();
				theRotationData.theAPRetension[0] = 6;
				theRotationData.theAPRetension[1] = theRotationData.theAPTapes[1] * 7 - 1;
				theRotationData.theAPRetension[2] = theRotationData.theAPTapes[2] * 29 - 5;
				theMediaNeeded3DLabel.setText("" + (theDailyNS.getNum() + theWeeklyNS.getNum() + theMonthlyNS.getNum()));
				// Once set, update ignores "Preserve" notifications, so spinner choices survive.
				// refreshMediaPoolSettings clears the flag again when it creates a pool.
				theRotationData.isPreserveSet = true;
			}else if(actionevent.getSource() == theFirstMediaTimeoutNS)
			{
				// Timeout spinner actions store the text field's current string, in the same way
				// as typed edits.
				theBackupData.theRotationData.theFirstMediaTimeoutStr = theFirstMediaTimeoutTF.getText();
			}else if(actionevent.getSource() == theSpanMediaTimeoutNS)
			{
				theBackupData.theRotationData.theSpanMediaTimeoutStr = theSpanMediaTimeoutTF.getText();	
			}

		}

		ActionEventHandler()
		{
		}
	}


	/**
	 * Static nested class holding an explicit panel reference. It only acts on key presses in the
	 * prefix field.
	 */
	static class KeyEventHandler extends KeyAdapter
	{
		    private final AutoPilotMediaPanel panel;
			
		KeyEventHandler(AutoPilotMediaPanel panel)
		{
			        this.panel = panel;
		}

		public void keyPressed(KeyEvent keyevent)
		{
			if(keyevent.getSource() == panel.theSetNameTF)
			{
				// Tab or Enter commits the media pool name prefix
				if(keyevent.getKeyCode() == 9 || keyevent.getKeyCode() == 10)
				{
					// Same length check as focusLost. An over-long name shows the message and
					// skips the refresh.
					if(CheyUtil.to8859Enc(panel.theSetNameTF.getText()).length() > 8)
				    	{
                    			    new MsgBox(panel, StringSet.getString("Backup.Manager"), 3, StringSet.getString("MediaPoolNameTooLong"), 1).setVisible(true);
                                            return;
                        		}else if(panel.theSetNameTF.getText().indexOf('*') > -1){
					        panel.theSetNameTF.transferFocus();
					       	return;
						}
					// Valid Tab or Return commits the prefix straight away, without waiting for
					// focus loss.
					panel.refreshMediaPoolSettings();
				}else
				{
					panel.invalidate();
					panel.theStatusLabel.setText(StringSet.getString("Please.press.Tab.or.Return.to.set.the.Media.Pool.Name.Prefix"));
					panel.theStatusLabel.setWidth(450);
					panel.validate();
				}
			}
		}
	}

}
