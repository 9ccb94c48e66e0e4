/*
 * Builds the DB2 restore options form and keeps it in step with a DB2Data object. init lays out
 * labelled groups for database user credentials, online or offline availability, restore type,
 * roll-forward mode with a point-in-time date and time, and extra flags plus a parallelism count,
 * all inside a scrolling FormPanel. refresh loads a DB2Data into the controls and clears its dirty
 * flag. The text, item and action listeners then write each user edit back into that same object
 * and set isDirty. Because the listeners dereference theDB2Data, refresh must run before the user
 * can edit.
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
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Restore tab for DB2 options; the controls are the view and theDB2Data is the model they edit in
 * place.
 */
public class DB2Panel extends Panel implements UpdatePanel, TextListener, ItemListener {
	RestoreData theRestoreData;
	LabelPanel theRestoreUserPanel;
	TextField theUserNameTF,theUserPasswordTF;
	CheckboxGroup theGroup;
	LabelPanel theAvailabilityPanel,theRestoreTypePanel;
	Checkbox theOnlineCB,theOfflineCB,theSingleImgCB,theIncrementalCB;
	LabelPanel theRollFwrdTypePanel;
	CheckboxGroup theRollFwrdTypeGroup;
	Checkbox theDoNotRollFwrdCB,theRollFwrdEndOfLogsCB;
	Panel thePointInTimePanel;
	Checkbox theRollFwrdPointInTimeCB;
	DateSpinner theDateDS;
	TimeSpinner theTimeTS;
	Checkbox theOverwriteExistingLogCB,theWithoutDataLinkCB;
	Panel theMplexPanel;
        Label theMplexLabel;
        IntegerTextField theMplexITF;
	Checkbox theRestoreHistFileCB;

	public CADate theCADate;
	/**
	 * Stays null until refresh supplies the object, so every listener relies on refresh having
	 * been called first.
	 */
	DB2Data theDB2Data=null;
	FormPanel theFormPanel;
	/**
	 * Controls are appended in the order keyboard focus should visit them, and the whole vector is
	 * passed to setTabSequence once the form is built.
	 */
	Vector theTabSeq=new Vector();

	public DB2Panel(RestoreData aRestoreData) {
		init(aRestoreData);
	}

	protected void init(RestoreData aRestoreData) {
		// Top and bottom are cleared so the radio-button groups that take this margin sit tight
		// vertically.
		Insets anInsets=GlobalSetting.getInnerMargin();
		anInsets.top=0;
		anInsets.bottom=0;
		Debug.out(999,"DB2Panel::init() called");
		theRestoreData=aRestoreData;	
		theFormPanel=new FormPanel();
		// Every group is stacked in aBarrel, and the ScrollPane created at the end wraps the
		// FormPanel so the form can scroll when the tab is too small.
		theFormPanel.setLayout(new AnchorLayout(2,new Insets(5,10,10,10)));	
		//@Panel for Restore user and password
		Panel aBarrel=new Panel();
		aBarrel.setLayout(new PillarLayout(5));

		GridBagLayout gridBag =new GridBagLayout();	
		GridBagConstraints gbc = new GridBagConstraints();
		theRestoreUserPanel=new LabelPanel(StringSet.getString("DB2.DB.User.Info"));
		theRestoreUserPanel.setLayout(gridBag);
		theRestoreUserPanel.setFont(RestoreData.theDialogFont);
		// One GridBagConstraints object is reused throughout, which works because setConstraints
		// stores a copy, so later field changes do not affect components already registered.
		gbc.fill= GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight=1;
		gbc.weightx=1.0;
		gbc.weighty=1.0-1.0;
		gbc.gridwidth=1;	
		
		Label aLabel=new Label(StringSet.getString("User.Name_"));
		aLabel.setFont(RestoreData.theDialogFont);
		gridBag.setConstraints(aLabel,gbc);
		theRestoreUserPanel.add(aLabel);

		theUserNameTF=new TextField("",15);
		theUserNameTF.setFont(RestoreData.theDialogFont);
		theUserNameTF.addTextListener(this);
		gbc.weightx=1.0;
		// REMAINDER ends the row, so each label and its text field form one line.
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.insets=new Insets(0,0,0,0);	
		gridBag.setConstraints(theUserNameTF,gbc);
		theRestoreUserPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);
	
		gbc.fill= GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth=1;
		gbc.gridheight=1;
		gbc.weightx=1.0-1.0;
		gbc.weighty=1.0-1.0;

		aLabel=new Label(StringSet.getString("User.Password_"));
		aLabel.setFont(RestoreData.theDialogFont);
		gridBag.setConstraints(aLabel,gbc);
		theRestoreUserPanel.add(aLabel);
	
		theUserPasswordTF=new TextField("",15);
		theUserPasswordTF.setFont(RestoreData.theDialogFont);
		theUserPasswordTF.addTextListener(this);
		// The echo character masks the typed password on screen while getText still returns the
		// real text for the model.
		theUserPasswordTF.setEchoChar('\052');
		gbc.weightx=1.0;
		gbc.insets=new Insets(0,0,0,0);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(theUserPasswordTF,gbc);
		theRestoreUserPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);

		//@Panel for availability
		BorderLayout aLayout=new BorderLayout();
		aLayout.setHgap(35);
		theAvailabilityPanel=new LabelPanel(StringSet.getString("Availability"));
		theAvailabilityPanel.setLayout(aLayout);
		theAvailabilityPanel.setInnerMargin(anInsets);
		theAvailabilityPanel.setFont(RestoreData.theDialogFont);	
		// Online and Offline share one group, so selecting one clears the other; Online starts
		// selected.
		theGroup=new CheckboxGroup();
		theOnlineCB=new Checkbox(StringSet.getString("Online"),theGroup,true);
		theOnlineCB.addItemListener(this);
		theOnlineCB.setFont(RestoreData.theDialogFont);
		theAvailabilityPanel.add(theOnlineCB,"West");
		theTabSeq.addElement(theOnlineCB);

		theOfflineCB=new Checkbox(StringSet.getString("Offline")+" - "+StringSet.getString("exclusive.access.required"),theGroup,false);
		theOfflineCB.addItemListener(this);
		theOfflineCB.setFont(RestoreData.theDialogFont);
		theAvailabilityPanel.add(theOfflineCB,"Center");
		theTabSeq.addElement(theOfflineCB);

		//@Panel for restore type
		aLayout=new BorderLayout();
		aLayout.setHgap(5);
		theRestoreTypePanel=new LabelPanel(StringSet.getString("Restore.Type"));	
		theRestoreTypePanel.setLayout(aLayout);
		theRestoreTypePanel.setInnerMargin(anInsets);
		theRestoreTypePanel.setFont(RestoreData.theDialogFont);
		// Single image and incremental sequence are mutually exclusive, and single image is the
		// default.
		CheckboxGroup aGroup=new CheckboxGroup();
		theSingleImgCB=new Checkbox(StringSet.getString("SingleImage"),aGroup,true);
		theSingleImgCB.addItemListener(this);
		theRestoreTypePanel.add(theSingleImgCB,"West");
		theTabSeq.addElement(theSingleImgCB);

		theIncrementalCB=new Checkbox(StringSet.getString("Incremental.sequence.of.images"),aGroup,false);
		theIncrementalCB.addItemListener(this);
		theRestoreTypePanel.add(theIncrementalCB,"Center");
		theTabSeq.addElement(theIncrementalCB);

		//@Panel for Roll Forward Type
		gridBag =new GridBagLayout();
		theRollFwrdTypePanel=new LabelPanel(StringSet.getString("Rollforward.Type"));	
		theRollFwrdTypePanel.setLayout(gridBag);
		theRollFwrdTypePanel.setInnerMargin(anInsets);	
		theRollFwrdTypePanel.setFont(RestoreData.theDialogFont);	
		
		gbc.fill= GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight=1;
		gbc.weightx=1.0;
		gbc.weighty=1.0-1.0;
		gbc.gridwidth=GridBagConstraints.REMAINDER;

		// All three roll-forward choices share this group; Do not rollforward starts selected,
		// which is why the date and time spinners below start disabled.
		theRollFwrdTypeGroup=new CheckboxGroup();
		theDoNotRollFwrdCB=new Checkbox(StringSet.getString("Do.not.rollforward"),theRollFwrdTypeGroup,true);
		theDoNotRollFwrdCB.addItemListener(this);
		theDoNotRollFwrdCB.setFont(RestoreData.theDialogFont);	
		gridBag.setConstraints(theDoNotRollFwrdCB,gbc);
		theRollFwrdTypePanel.add(theDoNotRollFwrdCB);
		theTabSeq.addElement(theDoNotRollFwrdCB);

		theRollFwrdEndOfLogsCB=new Checkbox(StringSet.getString("Until.End.Of.Logs"),theRollFwrdTypeGroup,false);
		theRollFwrdEndOfLogsCB.addItemListener(this);
		theRollFwrdEndOfLogsCB.setFont(RestoreData.theDialogFont);	
		gridBag.setConstraints(theRollFwrdEndOfLogsCB,gbc);	
		theRollFwrdTypePanel.add(theRollFwrdEndOfLogsCB);
		theTabSeq.addElement(theRollFwrdEndOfLogsCB);

		// The point-in-time checkbox and date spinner share a sub-panel so they sit on one row,
		// with the time spinner anchored east after them.
		thePointInTimePanel=new Panel();
		thePointInTimePanel.setLayout(gridBag);
		gbc.gridwidth=1;
		gbc.weightx=0;
		gridBag.setConstraints(thePointInTimePanel,gbc);	
		theRollFwrdPointInTimeCB=new Checkbox(StringSet.getString("Point.In.Time"),theRollFwrdTypeGroup,false);
		theRollFwrdPointInTimeCB.addItemListener(this);
		theRollFwrdPointInTimeCB.setFont(RestoreData.theDialogFont);	
		gridBag.setConstraints(theRollFwrdPointInTimeCB,gbc);
		theTabSeq.addElement(theRollFwrdPointInTimeCB);
		thePointInTimePanel.add(theRollFwrdPointInTimeCB);

		theCADate=new CADate();
		// Both spinners are seeded from a single CADate so the initial date and time agree.
		theDateDS=new DateSpinner(theCADate.get102Date());
		theDateDS.setFont(RestoreData.theDialogFont);
		theDateDS.setEnabled(false);
		// One handler serves both spinners and tells them apart by event source.
		ActionEventHandler aHandler=new ActionEventHandler();
		theDateDS.addActionListener(aHandler);
		thePointInTimePanel.add(theDateDS);
		theRollFwrdTypePanel.add(thePointInTimePanel);
		
		gbc.fill= GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridheight=1;
		gbc.weightx=1.0;
		gbc.weighty=1.0-1.0;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		theTimeTS=new TimeSpinner(theCADate.getHours(),theCADate.getMinutes());
		theTimeTS.setFont(RestoreData.theDialogFont);
		gridBag.setConstraints(theTimeTS,gbc);
		theRollFwrdTypePanel.add(theTimeTS);
		theTimeTS.setEnabled(false);
		theTimeTS.addActionListener(aHandler);

		gridBag =new GridBagLayout();
		Panel aPanel=new Panel();
		aPanel.setLayout(gridBag);
		aPanel.setFont(RestoreData.theDialogFont);

		gbc.fill= GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight=1;
		gbc.weightx=1.0;
		gbc.weighty=1.0-1.0;
		gbc.gridwidth=1;
		theOverwriteExistingLogCB=new Checkbox(StringSet.getString("Overwrite.Existing.Log"));
		theOverwriteExistingLogCB.addItemListener(this);
		theOverwriteExistingLogCB.setFont(RestoreData.theDialogFont);
		gridBag.setConstraints(theOverwriteExistingLogCB,gbc);
		aPanel.add(theOverwriteExistingLogCB);
		theTabSeq.addElement(theOverwriteExistingLogCB);

		theWithoutDataLinkCB=new Checkbox(StringSet.getString("Without.Datalink"));
		theWithoutDataLinkCB.addItemListener(this);
		theWithoutDataLinkCB.setFont(RestoreData.theDialogFont);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(theWithoutDataLinkCB,gbc);
		aPanel.add(theWithoutDataLinkCB);
		theTabSeq.addElement(theWithoutDataLinkCB);

		theMplexPanel=new Panel();
		// Label and parallelism field are placed side by side in this small panel, which then
		// occupies one full row of aPanel.
		theMplexPanel.setLayout(new TrainLayout(15,4,new Insets(0,0,0,0)));
		theMplexLabel=new Label(StringSet.getString("DB2.Parallelism"));
		theMplexPanel.add(theMplexLabel);
		theMplexLabel.setFont(RestoreData.theDialogFont);	
		// Starts at 1 and is two columns wide; edits reach theDB2Data.Multiplexing through
		// textValueChanged via getNum.
		theMplexITF=new IntegerTextField("1",2);
		theMplexITF.setFont(RestoreData.theDialogFont);
		theMplexPanel.add(theMplexITF);
		theTabSeq.addElement(theMplexITF);
		theMplexITF.addTextListener(this);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gridBag.setConstraints(theMplexPanel,gbc);
		aPanel.add(theMplexPanel);
		theRestoreHistFileCB=new Checkbox(StringSet.getString("Restore.History.File"));
		theRestoreHistFileCB.addItemListener(this);
		theRestoreHistFileCB.setFont(RestoreData.theDialogFont);
		gridBag.setConstraints(theRestoreHistFileCB,gbc);
		aPanel.add(theRestoreHistFileCB);
		theTabSeq.addElement(theRestoreHistFileCB);	
		
		aBarrel.add(theRestoreUserPanel);
		aBarrel.add(theAvailabilityPanel);
		aBarrel.add(theRestoreTypePanel);
		aBarrel.add(theRollFwrdTypePanel);
		aBarrel.add(aPanel);//Overwrite,WithoutDataLink,Parallelism,History file
		theFormPanel.add(aBarrel);
		theFormPanel.setTabSequence(theTabSeq);
		ScrollPane theScrollPane=new ScrollPane();
		Insets anInsets1=theScrollPane.getInsets();
		theScrollPane.add(theFormPanel);
		setLayout(new BorderLayout());
		add("Center",theScrollPane);
		Debug.out(999,"DB2Panel::init() finished");	
	}	

	/**
	 * Copies the edited field's current text, or parsed number for parallelism, into the model and
	 * marks it dirty; events from any other source are ignored.
	 */
	public void textValueChanged(TextEvent e) {
		if (e.getSource()==theUserNameTF) {
			theDB2Data.theDBUserName=theUserNameTF.getText();
			theDB2Data.isDirty=true;
		} else if (e.getSource()==theUserPasswordTF) {
			theDB2Data.theDBPassword=theUserPasswordTF.getText();
			theDB2Data.isDirty=true;
		} else if (e.getSource()==theMplexITF) {
			theDB2Data.Multiplexing=theMplexITF.getNum();
			theDB2Data.isDirty=true;
		}
	}
	
	/**
	 * Maps each checkbox event to model fields and sets isDirty; for grouped choices it reads the
	 * checkbox state rather than trusting the event alone.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == theOnlineCB){
			theDB2Data.isOnline=theOnlineCB.getState();
			theDB2Data.isDirty=true;
		} else if (e.getSource()==theOfflineCB) {
			theDB2Data.isOnline=!theOfflineCB.getState();
			theDB2Data.isDirty=true;
		} else if  ( (e.getSource() == theSingleImgCB) || (e.getSource() == theIncrementalCB) ) {
			theDB2Data.isIncremental=theIncrementalCB.getState();
			theDB2Data.isDirty=true;
		} else if (e.getSource() == theDoNotRollFwrdCB){
			// State is checked so only a selection, not a deselection, clears both roll-forward
			// flags and disables the spinners; isDirty is set in either case.
			if (theDoNotRollFwrdCB.getState()){
				theDB2Data.isRollFwrdEndOfLogs=false;
				theDB2Data.isRollFwrdPointInTime=false;
				theDateDS.setEnabled(false);
				theTimeTS.setEnabled(false);
			}
			theDB2Data.isDirty=true;
		} else if (e.getSource() == theRollFwrdEndOfLogsCB){
			if (theRollFwrdEndOfLogsCB.getState()){
				theDB2Data.isRollFwrdEndOfLogs=true;
				theDB2Data.isRollFwrdPointInTime=false;
				theDateDS.setEnabled(false);
				theTimeTS.setEnabled(false);
			}
			theDB2Data.isDirty=true;
		} else if (e.getSource() == theRollFwrdPointInTimeCB) {
			// Selecting point in time enables the spinners and builds thePointInTime from the
			// spinner date with hours and minutes taken from the time spinner, so 14 and 30 on the
			// time spinner become 14:30 on that date.
			if (theRollFwrdPointInTimeCB.getState()) {
				theDB2Data.isRollFwrdEndOfLogs=false;
				theDB2Data.isRollFwrdPointInTime=true;
				theDateDS.setEnabled(true);
				theTimeTS.setEnabled(true);
				theDB2Data.thePointInTime=theDateDS.getDate();
				theDB2Data.thePointInTime.setHours(theTimeTS.getHours());
				theDB2Data.thePointInTime.setMinutes(theTimeTS.getMinutes());
			}	
			theDB2Data.isDirty=true;
		} else if (e.getSource() == theOverwriteExistingLogCB) {
			theDB2Data.isOverwriteExistingLog=theOverwriteExistingLogCB.getState();
			theDB2Data.isDirty=true;
		} else if (e.getSource() == theWithoutDataLinkCB) {
			theDB2Data.isWithoutDataLink=theWithoutDataLinkCB.getState();
			theDB2Data.isDirty=true;
		} else if (e.getSource() == theRestoreHistFileCB) {
			theDB2Data.isRestoreHistFile=theRestoreHistFileCB.getState();
			theDB2Data.isDirty=true;
		}	
	}


	/**
	 * Localized title under which this panel is shown.
	 */
	public static final String name() {
                return StringSet.getString("DB2.Option");
        }

	/**
	 * Pushes every model value into the controls and resets isDirty so a freshly loaded model
	 * starts clean.
	 */
	public final void refresh(Object aData){
		 theDB2Data=(DB2Data)aData;
		 theDB2Data.isDirty=false;
		 theUserNameTF.setText(theDB2Data.theDBUserName);
		 theUserPasswordTF.setText(theDB2Data.theDBPassword);
		 theOnlineCB.setState(theDB2Data.isOnline);
		 theOfflineCB.setState(!(theDB2Data.isOnline));
		 theIncrementalCB.setState(theDB2Data.isIncremental);
		 theSingleImgCB.setState(!theDB2Data.isIncremental);
		 // Do not rollforward is selected only when neither other mode is set: with
		 // isRollFwrdEndOfLogs false and isRollFwrdPointInTime false it becomes true.
		 theDoNotRollFwrdCB.setState(!(theDB2Data.isRollFwrdEndOfLogs || theDB2Data.isRollFwrdPointInTime));
		 theRollFwrdEndOfLogsCB.setState(theDB2Data.isRollFwrdEndOfLogs);
		 theRollFwrdPointInTimeCB.setState(theDB2Data.isRollFwrdPointInTime);
		 theDateDS.setEnabled(theDB2Data.isRollFwrdPointInTime);
		 theTimeTS.setEnabled(theDB2Data.isRollFwrdPointInTime);
		 // thePointInTime feeds both spinners, so the model needs a usable date here even when
		 // point in time is off.
		 theDateDS.setDate(theDB2Data.thePointInTime);
		 theTimeTS.setTime(theDB2Data.thePointInTime);
		 theOverwriteExistingLogCB.setState(theDB2Data.isOverwriteExistingLog);
		 theWithoutDataLinkCB.setState(theDB2Data.isWithoutDataLink);
		 theMplexITF.setText(String.valueOf(theDB2Data.Multiplexing));
		 theRestoreHistFileCB.setState(theDB2Data.isRestoreHistFile);
		 // Runs last so that a database-level source selection can override the availability state
		 // just loaded.
		 refreshOnlineOfflineStatus(theRestoreData.getIsDB2DBLevelRestoreSrcSelected());
	}

	/**
	 * With a database-level source selected, Online is disabled and Offline is forced on;
	 * otherwise both boxes mirror theDB2Data.isOnline. Only the checkboxes change here; the model
	 * field is not written.
	 */
	public void refreshOnlineOfflineStatus(boolean bDBRestore ) {
		if ( bDBRestore ) {
			// When one or more database level sessions are selected, online
			// option needs to be disabled
			theOnlineCB.setEnabled(false);
			theOnlineCB.setState(false);
			theOfflineCB.setState(true);
		} else {
			theOnlineCB.setEnabled(true);
			theOnlineCB.setState(theDB2Data.isOnline);
			theOfflineCB.setState(!theDB2Data.isOnline);
		}
	}
	
	/**
	 * Initial focus goes to the restore history file checkbox.
	 */
	public final void setFocus(){
		theRestoreHistFileCB.requestFocus();
	}


	/**
	 * Leaves a 1-pixel border around the scroll pane.
	 */
	public Insets getInsets(){
		return new Insets(1,1,1,1);
	}
	
	/**
	 * Keeps thePointInTime in step with the spinners while they are enabled.
	 */
	class ActionEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if ( e.getSource()==theDateDS) {
					// A date change replaces the model's date object, so hours and minutes are
					// reapplied from the time spinner.
					theDB2Data.thePointInTime=theDateDS.getDate();
					theDB2Data.thePointInTime.setHours(theTimeTS.getHours());
					theDB2Data.thePointInTime.setMinutes(theTimeTS.getMinutes());
			} else if (e.getSource()==theTimeTS) { 
					// A time change edits the existing thePointInTime in place, so that object
					// must already exist.
					theDB2Data.thePointInTime.setHours(theTimeTS.getHours());
					theDB2Data.thePointInTime.setMinutes(theTimeTS.getMinutes());
			} 	
		}
	}	

}
