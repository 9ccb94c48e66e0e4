/*
 * Dialog that edits, in place, the DB2Data owned by a BrowserDB2Object. init builds every control
 * preset from that DB2Data and then calls refreshOnlineOfflineStatus, which forces offline for a
 * database-level source. While the dialog is open, itemStateChanged writes each rollforward choice
 * straight into DB2Data and sets isDirty. Button 1 copies all control states back and closes the
 * dialog; button 2 only closes it, so rollforward changes already written by itemStateChanged stay
 * in DB2Data.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.IntegerTextField;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Dialog to edit the DB2 restore options
 */
public class DB2OptionPanel extends ButtonDialog implements ItemListener
{
	// Online or Offline
	CheckboxGroup theGroup;
	LabelPanel theAvailabilityPanel;

	LabelPanel theRestoreTypePanel;
	/**
	 * Online and offline share theGroup, and single image and incremental share a local group, so
	 * each pair allows only one selection.
	 */
	Checkbox theOnlineCB, theOfflineCB, theSingleImgCB, theIncrementalCB;

	LabelPanel theRollFwrdTypePanel;
	// No rollforward, rollforward (until logs), point in time
	CheckboxGroup theRollFwrdTypeGroup;
	/**
	 * These three share theRollFwrdTypeGroup, so selecting one clears the other two.
	 */
	Checkbox theDoNotRollFwrdCB, theRollFwrdEndOfLogsCB;
	Panel thePointInTimePanel;
	Checkbox theRollFwrdPointInTimeCB;
	DateSpinner theDateDS;
	TimeSpinner theTimeTS;

	Checkbox theOverwriteExistingLogCB, theWithoutDataLinkCB; 
	Panel theMplexPanel;
	Label theMplexLabel;
	IntegerTextField theMplexITF;
	Checkbox theRestoreHistFileCB;

	public CADate theCADate;
	RestoreData theRestoreData;
	DB2Data theDB2Data;
	/**
	 * The dialog edits this object's own DB2Data rather than a copy, so the changes are visible to
	 * the object once they are written.
	 */
	BrowserDB2Object theDB2Obj;

	FormPanel theFormPanel;
	/**
	 * Filled in the order the controls are added and handed to FormPanel.setTabSequence, which
	 * sets keyboard focus order.
	 */
	Vector theTabSeq = new Vector();

	/**
	 * actionPerformed treats button number 1 as the one that saves and 2 as the one that only
	 * closes; OK is listed first and Cancel second.
	 */
	static String[] theButtonLabel = new String[]
	{        
		StringSet.getString("OK"),
		StringSet.getString("Cancel")
	};

	/**
	 * Main constructor for DB2OptionPanel
	 */
    public DB2OptionPanel( RestoreData rd, BrowserDB2Object child,  
		Frame parent, String title, boolean modal)
    {
		// The button labels must exist before init runs, which is why theButtonLabel is static.
		super(parent, title, modal, theButtonLabel);
		theRestoreData = rd;
		theDB2Obj = child;
		theDB2Data = theDB2Obj.theDB2Data;
		init(rd);
	}

	/**
	 * Initialization routine
	 */
	private void init(RestoreData rd)
	{
        theRestoreData = rd;
        theFormPanel = new FormPanel();
		theFormPanel.setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));

		Panel panel2 = new Panel();
		panel2.setLayout(new PillarLayout(6));

		// Availability
		BorderLayout blay = new BorderLayout();
		// Horizontal gap between the online box in the west and the offline box in the center.
		blay.setHgap(35);
		theAvailabilityPanel = new LabelPanel(StringSet.getString("Availability"));
		theAvailabilityPanel.setLayout(blay);
		theAvailabilityPanel.setInnerMargin(GlobalSetting.getInnerMargin());
		theAvailabilityPanel.setFont(theRestoreData.theDialogFont);

		theGroup = new CheckboxGroup();
		// This initial true is overwritten by refreshOnlineOfflineStatus at the end of init.
		theOnlineCB = new Checkbox(StringSet.getString("Online"),theGroup,true);
		theOnlineCB.setFont(theRestoreData.theDialogFont);
		theAvailabilityPanel.add(theOnlineCB,"West");
		theTabSeq.addElement(theOnlineCB);

		theOfflineCB = new Checkbox(StringSet.getString("Offline")+" - "
			+StringSet.getString("exclusive.access.required"),theGroup,false);
		theOfflineCB.setFont(theRestoreData.theDialogFont);
		theAvailabilityPanel.add(theOfflineCB,"Center");
		theTabSeq.addElement(theOfflineCB);

		// Restore Type
		blay = new BorderLayout();
		blay.setHgap(5);
		theRestoreTypePanel = new LabelPanel(StringSet.getString("Restore.Type"));
		theRestoreTypePanel.setLayout(blay);
		theRestoreTypePanel.setInnerMargin(GlobalSetting.getInnerMargin());
		theRestoreTypePanel.setFont(theRestoreData.theDialogFont);

		// The controls below start at the values saved in theDB2Data, and OK stores their states
		// back over them.
		CheckboxGroup restoretypegroup = new CheckboxGroup();
		// Single image is preset to the opposite of isIncremental, so exactly one box of this pair
		// starts selected.
		theSingleImgCB = new Checkbox(StringSet.getString("SingleImage"),restoretypegroup,!theDB2Data.isIncremental);
		theRestoreTypePanel.add(theSingleImgCB,"West");
		theTabSeq.addElement(theSingleImgCB);

		theIncrementalCB = new Checkbox(StringSet.getString("Incremental.sequence.of.images"),restoretypegroup,theDB2Data.isIncremental);
		theRestoreTypePanel.add(theIncrementalCB,"Center");
		theTabSeq.addElement(theIncrementalCB);

		// Roll Forward Type
		GridBagLayout grid2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		theRollFwrdTypePanel = new LabelPanel(StringSet.getString("Rollforward.Type"));
		theRollFwrdTypePanel.setLayout(grid2);
		theRollFwrdTypePanel.setInnerMargin(GlobalSetting.getInnerMargin());
		theRollFwrdTypePanel.setFont(theRestoreData.theDialogFont);

		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.WEST;
		gbc2.gridheight = 1;
		gbc2.weightx = 1.0;
		gbc2.weighty = 0.0;
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		theRollFwrdTypeGroup = new CheckboxGroup();
		// Preset on only when neither rollforward flag is set. For example, with
		// isRollFwrdEndOfLogs true, this box starts off and the end-of-logs box starts on.
		theDoNotRollFwrdCB = new Checkbox(StringSet.getString("Do.not.rollforward"),theRollFwrdTypeGroup,
			!theDB2Data.isRollFwrdEndOfLogs && !theDB2Data.isRollFwrdPointInTime);
		theDoNotRollFwrdCB.setFont(theRestoreData.theDialogFont);
		// Each rollforward box registers this dialog, so itemStateChanged can update DB2Data and
		// enable or disable the spinners.
		theDoNotRollFwrdCB.addItemListener(this);
		grid2.setConstraints(theDoNotRollFwrdCB,gbc2);
		theRollFwrdTypePanel.add(theDoNotRollFwrdCB);
		theTabSeq.addElement(theDoNotRollFwrdCB);

		theRollFwrdEndOfLogsCB = new Checkbox(StringSet.getString("Until.End.Of.Logs"),theRollFwrdTypeGroup,theDB2Data.isRollFwrdEndOfLogs);
		theRollFwrdEndOfLogsCB.setFont(theRestoreData.theDialogFont);
		theRollFwrdEndOfLogsCB.addItemListener(this);
		grid2.setConstraints(theRollFwrdEndOfLogsCB,gbc2);
		theRollFwrdTypePanel.add(theRollFwrdEndOfLogsCB);
		theTabSeq.addElement(theRollFwrdEndOfLogsCB);

		// grid2 is also this inner panel's layout. Its constraints are stored per component, so
		// one layout object serves both containers.
		thePointInTimePanel = new Panel();
		thePointInTimePanel.setLayout(grid2);
		// A gridwidth of 1 keeps the point-in-time panel from ending the row, which leaves room
		// for the time spinner added next with REMAINDER.
		gbc2.gridwidth = 1;
		gbc2.weightx = 0.0;
		grid2.setConstraints(thePointInTimePanel,gbc2);

		theRollFwrdPointInTimeCB = new Checkbox(StringSet.getString("Point.In.Time"),theRollFwrdTypeGroup,theDB2Data.isRollFwrdPointInTime);
		theRollFwrdPointInTimeCB.setFont(theRestoreData.theDialogFont);
		theRollFwrdPointInTimeCB.addItemListener(this);
		grid2.setConstraints(theRollFwrdPointInTimeCB,gbc2);
		theTabSeq.addElement(theRollFwrdPointInTimeCB);
		thePointInTimePanel.add(theRollFwrdPointInTimeCB);

		theCADate = new CADate();
		// Date and time are edited in two spinners seeded from the same DB2Data Date. Both
		// actionPerformed and itemStateChanged recombine them into one Date.
		theDateDS = new DateSpinner(theDB2Data.thePointInTime);
		theDateDS.setFont(theRestoreData.theDialogFont);
		// Enabled only while point in time is chosen, see itemStateChanged.
		theDateDS.setEnabled(theDB2Data.isRollFwrdPointInTime);
		thePointInTimePanel.add(theDateDS);
		theRollFwrdTypePanel.add(thePointInTimePanel);

		// Restored constraints with anchor EAST and REMAINDER place the time spinner at the end of
		// the point-in-time row.
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.EAST;
		gbc2.gridheight = 1;
		gbc2.weightx = 1.0;
		gbc2.weighty = 0.0;
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		// Only the hour and minute are passed in; for a saved time of 14:30, the spinner starts at
		// 14 and 30.
		theTimeTS = new TimeSpinner(theDB2Data.thePointInTime.getHours(),theDB2Data.thePointInTime.getMinutes());
		theTimeTS.setFont(theRestoreData.theDialogFont);
		grid2.setConstraints(theTimeTS,gbc2);
		theRollFwrdTypePanel.add(theTimeTS);
		// Enabled under the same rule as the date spinner.
		theTimeTS.setEnabled(theDB2Data.isRollFwrdPointInTime);


		GridBagLayout grid3 = new GridBagLayout();
		Panel panel3 = new Panel();
		panel3.setLayout(grid3);
		panel3.setFont(theRestoreData.theDialogFont);

		// A gridwidth of 1 puts the overwrite-log box on the same row as the Datalink box that
		// follows; REMAINDER on that box closes the row.
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.anchor = GridBagConstraints.WEST;
		gbc2.gridheight = 1;
		gbc2.weightx = 1.0;
		gbc2.weighty = 0.0;
		gbc2.gridwidth = 1;
		theOverwriteExistingLogCB = new Checkbox(StringSet.getString("Overwrite.Existing.Log"),theDB2Data.isOverwriteExistingLog);
		theOverwriteExistingLogCB.setFont(theRestoreData.theDialogFont);
		grid3.setConstraints(theOverwriteExistingLogCB,gbc2);
		panel3.add(theOverwriteExistingLogCB);
		theTabSeq.addElement(theOverwriteExistingLogCB);

		theWithoutDataLinkCB = new Checkbox(StringSet.getString("Without.Datalink"),theDB2Data.isWithoutDataLink);
		theWithoutDataLinkCB.setFont(theRestoreData.theDialogFont);
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		grid3.setConstraints(theWithoutDataLinkCB,gbc2);
		panel3.add(theWithoutDataLinkCB);
		theTabSeq.addElement(theWithoutDataLinkCB);

		theMplexPanel = new Panel();
		theMplexPanel.setLayout(new TrainLayout(15,4,new Insets(0,0,0,0)));
		theMplexLabel = new Label(StringSet.getString("DB2.Parallelism"));
		theMplexPanel.add(theMplexLabel);
		theMplexLabel.setFont(theRestoreData.theDialogFont);
		// Starts at the saved Multiplexing value in DB2Data.
		theMplexITF = new IntegerTextField(String.valueOf(theDB2Data.Multiplexing),2);
		theMplexITF.setFont(theRestoreData.theDialogFont);
		theMplexPanel.add(theMplexITF);
		theTabSeq.addElement(theMplexITF);
		// With REMAINDER still set, the multiplexing panel and the history-file box each take a
		// whole row.
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		grid3.setConstraints(theMplexPanel,gbc2);
		panel3.add(theMplexPanel);

		theRestoreHistFileCB = new Checkbox(StringSet.getString("Restore.History.File"),theDB2Data.isRestoreHistFile);
		theRestoreHistFileCB.setFont(theRestoreData.theDialogFont);
		grid3.setConstraints(theRestoreHistFileCB,gbc2);
		panel3.add(theRestoreHistFileCB);
		theTabSeq.addElement(theRestoreHistFileCB);


		// The four groups are stacked in this order inside panel2.
		panel2.add(theAvailabilityPanel);
		panel2.add(theRestoreTypePanel);
		panel2.add(theRollFwrdTypePanel);
		panel2.add(panel3);

		theFormPanel.add(panel2);
		theFormPanel.setTabSequence(theTabSeq);

		add("North",theFormPanel);
		// pack lays out the controls first, so getPreferredSize reflects the finished form.
		pack();
		setSize(getPreferredSize());

		// Must run after the availability boxes exist, since it sets their states; the source
		// level comes from RestoreData.
		refreshOnlineOfflineStatus(rd.getIsDB2DBLevelRestoreSrcSelected());
	}


	/**
	 * Update the database to use online or offline (database level only allows offline)
	 */
	public void refreshOnlineOfflineStatus(boolean isDBLevelSrc)
	{
		// isOnline itself is not changed here. Because online is unchecked, pressing OK later
		// stores isOnline as false.
		if(isDBLevelSrc)
		{
			theOnlineCB.setEnabled(false);
			theOnlineCB.setState(false);
			theOfflineCB.setState(true);
		}
		else
		{
			// For a lower-level source, the boxes return to the saved isOnline value.
			theOnlineCB.setEnabled(true);
			theOnlineCB.setState(theDB2Data.isOnline);
			theOfflineCB.setState(!theDB2Data.isOnline);
		}
	}


	/**
	 *	OK or Cancel button was pressed
	 */
	public void actionPerformed(ActionEvent e) 
	{
		int no = getButtonNo(e);
		// Numbers other than 1 and 2 do nothing.
		if (no == 1) 
		{
			// The ordinary checkboxes are copied back unconditionally, so the dialog's state
			// replaces the previous DB2Data values.
			theDB2Data.isOnline = theOnlineCB.getState();
			theDB2Data.isIncremental = theIncrementalCB.getState();
			theDB2Data.isRollFwrdEndOfLogs = theRollFwrdEndOfLogsCB.getState();

			theDB2Data.isRollFwrdPointInTime = theRollFwrdPointInTimeCB.getState();

			// The time is stored only when point in time is selected; otherwise the earlier
			// thePointInTime is kept.
			if(theRollFwrdPointInTimeCB.getState())
			{
				// The date spinner supplies the day and the time spinner the hour and minute; hour
				// 9 and minute 15 give that day at 09:15.
				theDB2Data.thePointInTime = theDateDS.getDate();
				theDB2Data.thePointInTime.setHours(theTimeTS.getHours());
				theDB2Data.thePointInTime.setMinutes(theTimeTS.getMinutes());
			}

			theDB2Data.isOverwriteExistingLog = theOverwriteExistingLogCB.getState();
			theDB2Data.isWithoutDataLink = theWithoutDataLinkCB.getState();
			// getNum's result is stored without any range check in this method.
			theDB2Data.Multiplexing = theMplexITF.getNum();

			theDB2Data.isRestoreHistFile = theRestoreHistFileCB.getState();

			// The dialog is hidden before dispose frees its native resources; both buttons close
			// the same way.
			setVisible(false);
			dispose();
		}
		else if (no == 2) 
		{
			setVisible(false);
			dispose();
		}
	}


	/**
	 * Response to checkboxes being flipped
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Only the three rollforward boxes registered this listener, so these three sources cover
		// every event.
		if(e.getSource() == theDoNotRollFwrdCB)
		{
			// Flags and spinners change only when the box becomes selected, but isDirty is set for
			// any state change.
			if(theDoNotRollFwrdCB.getState())
			{
				theDB2Data.isRollFwrdEndOfLogs = false;
				theDB2Data.isRollFwrdPointInTime = false;
				theDateDS.setEnabled(false);
				theTimeTS.setEnabled(false);
			}
			// isDirty stays set after Cancel, since nothing in this dialog clears it.
			theDB2Data.isDirty = true;
		}
		else if(e.getSource() == theRollFwrdEndOfLogsCB)
		{
			if(theRollFwrdEndOfLogsCB.getState()) 
			{
				theDB2Data.isRollFwrdEndOfLogs = true;
				theDB2Data.isRollFwrdPointInTime = false;
				theDateDS.setEnabled(false);
				theTimeTS.setEnabled(false);
			}
			theDB2Data.isDirty = true;
		}
		else if(e.getSource() == theRollFwrdPointInTimeCB)
		{
			if(theRollFwrdPointInTimeCB.getState())
			{
				theDB2Data.isRollFwrdEndOfLogs = false;
				theDB2Data.isRollFwrdPointInTime = true;
				theDateDS.setEnabled(true);
				theTimeTS.setEnabled(true);
				// DB2Data receives the spinner values as soon as point in time is chosen. Later
				// spinner edits are picked up only when OK is pressed.
				theDB2Data.thePointInTime = theDateDS.getDate();
				theDB2Data.thePointInTime.setHours(theTimeTS.getHours());
				theDB2Data.thePointInTime.setMinutes(theTimeTS.getMinutes());
			}
			theDB2Data.isDirty = true;
		}
	}
} /* end DB2OptionPanel */
