/*
 * Edits the Notes restore settings of whatever NotesData was last passed to refresh: database user
 * name and password, recovery mode with an optional point in time, and the overwrite option.
 * Unlike a commit-on-close dialog, each text, item and spinner listener writes the change straight
 * into the bound NotesData and sets its isDirty flag. refresh copies the data into the widgets,
 * clears isDirty and always empties the password field. A one-shot flag keeps the text event
 * caused by that clearing from wiping the stored password.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TimeSpinner;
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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class NotesPanel extends Panel implements UpdatePanel, TextListener, ItemListener
{
	RestoreData 		theRestoreData;
	LabelPanel 			theRestoreUserPanel;
	TextField			theUserNameTF;
	TextField 			theUserPasswordTF;
	Checkbox			theFullAutoCB;
	Checkbox			theNoRecoveryCB;
	Panel 				thePointInTimePanel;
	Checkbox			theRollFwrdPointInTimeCB;
	DateSpinner 		theDateDS;
	TimeSpinner			theTimeTS;
	public CADate 		theCADate;
	Checkbox			theOverwriteExistLogCB;
	/**
	 * The data object being edited. It stays null until refresh binds one, and every listener
	 * writes through it, so refresh has to run before the user can change any widget.
	 */
	NotesData 			theNotesData = null;
	/**
	 * Set by refresh when it is about to empty a non-empty password field. It is consumed by the
	 * next password text event.
	 */
	private boolean		theIgnorePasswordClear = false;
	FormPanel			theFormPanel;
	Vector 				theTabSeq = new Vector();

    /**
     * Builds the widgets only. No NotesData is bound until refresh is called.
     */
    public NotesPanel(RestoreData pData)
	{
		init(pData);
	}
	
	/**
	 * Builds three labeled sections in order: database user information, recovery options and
	 * destination. It also records the focus order in theTabSeq.
	 */
	protected void init(RestoreData pData)
	{
		Debug.out(999, "NotesPanel::init() called");

		theRestoreData = pData;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
		// Dialog broken out into panels
		Panel mainPanel = new Panel();
		mainPanel.setLayout(new PillarLayout(3));
		//User Information Panel
		GridBagLayout userInfoLayout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		theRestoreUserPanel = new LabelPanel(StringSet.getString("Notes.DB.User.Info"));
		theRestoreUserPanel.setLayout(userInfoLayout);
		theRestoreUserPanel.setFont(pData.theDialogFont);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		Label notesUserNameL = new Label(StringSet.getString("User.Name_"));
		notesUserNameL.setFont(pData.theDialogFont);
		userInfoLayout.setConstraints(notesUserNameL, gbc);
		theRestoreUserPanel.add(notesUserNameL);
		// Each edit to this field is copied into theDBUserName by textValueChanged.
		theUserNameTF = new TextField("", 15);
		theUserNameTF.setFont(pData.theDialogFont);
		theUserNameTF.addTextListener(this);
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		userInfoLayout.setConstraints(theUserNameTF, gbc);
		theRestoreUserPanel.add(theUserNameTF);
		theTabSeq.addElement(theUserNameTF);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		Label passwordL = new Label(StringSet.getString("User.Password_"));
		passwordL.setFont(pData.theDialogFont);
		userInfoLayout.setConstraints(passwordL, gbc);
		theRestoreUserPanel.add(passwordL);
		// The password is masked with '*'. The field is always shown empty after refresh, so
		// typing here replaces the stored password instead of editing it.
		theUserPasswordTF = new TextField("", 15);
		theUserPasswordTF.setFont(pData.theDialogFont);
		theUserPasswordTF.addTextListener(this);
		theUserPasswordTF.setEchoChar('*');
		gbc.weightx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		userInfoLayout.setConstraints(theUserPasswordTF, gbc);
		theRestoreUserPanel.add(theUserPasswordTF);
		theTabSeq.addElement(theUserPasswordTF);
		//Recovery Options Panel
		//Radio buttons
		CheckboxGroup cbg = new CheckboxGroup();
		// The three recovery radio buttons share cbg, so exactly one is selected at a time. Full
		// automatic starts selected until refresh loads the saved mode.
		theFullAutoCB = new Checkbox(StringSet.getString("Full.Automatic.Recovery"), cbg, true);
		theFullAutoCB.addItemListener(this);
		theFullAutoCB.setFont(pData.theDialogFont);
		theTabSeq.addElement(theFullAutoCB);

		GridBagLayout		gbl;
		GridBagConstraints	gbc1;
		//PointInTimePanel, date and time must be nested underneath this one button

		gbl = new GridBagLayout();
		gbc1 = new GridBagConstraints();

		gbc1.fill = GridBagConstraints.NONE;
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.gridheight = 1;
		gbc1.weightx = 1;
		gbc1.weighty = 0;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		thePointInTimePanel = new Panel();
		thePointInTimePanel.setLayout(gbl);
		// Overrides the gridwidth set above, so the point-in-time radio button ends its row inside
		// thePointInTimePanel.
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		gbc1.weightx = 0;
		gbl.setConstraints(thePointInTimePanel, gbc1);
		theRollFwrdPointInTimeCB = new Checkbox(StringSet.getString("Point.In.Time.Recovery"), cbg, false);
		theRollFwrdPointInTimeCB.addItemListener(this);
		theRollFwrdPointInTimeCB.setFont(pData.theDialogFont);
		gbl.setConstraints(theRollFwrdPointInTimeCB, gbc1);
		theTabSeq.addElement(theRollFwrdPointInTimeCB);

		thePointInTimePanel.add(theRollFwrdPointInTimeCB);

		// Both spinners start from the CADate value and stay disabled until point-in-time recovery
		// is selected. refresh later loads them from thePointInTime.
		theCADate = new CADate();
		theDateDS = new DateSpinner(theCADate.get102Date());
		theDateDS.setFont(pData.theDialogFont);
		theDateDS.setEnabled(false);
		// One handler serves both spinners and copies their value into thePointInTime on each
		// change.
		ActionEventHandler fActionEventHandler = new ActionEventHandler();
		theDateDS.addActionListener(fActionEventHandler);
		thePointInTimePanel.add(theDateDS);
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.anchor = GridBagConstraints.EAST;
		gbc1.gridheight = 1;
		gbc1.weightx = 1;
		gbc1.weighty = 0;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		theTimeTS = new TimeSpinner(theCADate.getHours(), theCADate.getMinutes());
		theTimeTS.setFont(pData.theDialogFont);
		gbl.setConstraints(theTimeTS, gbc1);
		thePointInTimePanel.add(theTimeTS);
		theTimeTS.setEnabled(false);
		theTimeTS.addActionListener(fActionEventHandler);
		theNoRecoveryCB = new Checkbox(StringSet.getString("No.Recovery"), cbg, false);
		// All three radio buttons report to itemStateChanged, which rewrites all three mode flags
		// together.
		theNoRecoveryCB.addItemListener(this);
		theNoRecoveryCB.setFont(pData.theDialogFont);
		theTabSeq.addElement(theNoRecoveryCB);

		GridBagLayout recLayout = new GridBagLayout();
		gbc1 = new GridBagConstraints();

		//Recovery Options Panel and components
		LabelPanel recoveryPanel = new LabelPanel(StringSet.getString("Notes.Recovery.Options"));
		recoveryPanel.setLayout(recLayout);
		recoveryPanel.setInnerMargin(GlobalSetting.getInnerMargin());
		recoveryPanel.setFont(pData.theDialogFont);
		WMLabel msgRecovOption = new WMLabel( StringSet.getString("The.PIT.option.assigns.new.DBIID.and.resets.Replica.ID") );


		// The Full Automatic Recovery row consists of the radio button
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.gridheight = 1;
		gbc1.weightx = 1;
		gbc1.weighty = 0;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		recLayout.setConstraints(theFullAutoCB, gbc1);
		recoveryPanel.add(theFullAutoCB);


		//	Next the Point In Time row consists of radio button and the the date/time spinners

		recLayout.setConstraints(thePointInTimePanel, gbc1);
		recoveryPanel.add(thePointInTimePanel);

		//This text is the 2nd+prev line
		gbc1.gridheight = 2;
		recLayout.setConstraints(msgRecovOption, gbc1);

		recoveryPanel.add(msgRecovOption);

		//The last row of the recovery panel --- No Recovery
		recLayout.setConstraints(theNoRecoveryCB, gbc1);
		recoveryPanel.add(theNoRecoveryCB);


		// 	The Destination Panel
		GridBagLayout destLayout = new GridBagLayout();
		gbc1 = new GridBagConstraints();

		//The construction of the destination options panel
		LabelPanel destPanel = new LabelPanel(StringSet.getString("Destination"));
		destPanel.setLayout(destLayout);
		destPanel.setFont(pData.theDialogFont);

		gbc1.fill = GridBagConstraints.NONE;
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.gridheight = 1;
		gbc1.weightx = 1;
		gbc1.weighty = 0;
		gbc1.gridwidth = 1;

		//The check box Overwritting
		theOverwriteExistLogCB = new Checkbox(StringSet.getString("Overwrite.Existing.Files"), true);
		theOverwriteExistLogCB.setFont(pData.theDialogFont);
		destLayout.setConstraints(theOverwriteExistLogCB, gbc1);
		destPanel.add(theOverwriteExistLogCB);

		theOverwriteExistLogCB.addItemListener(this);

		//show panels
		mainPanel.add(theRestoreUserPanel);
		mainPanel.add(recoveryPanel);
		mainPanel.add(destPanel);
		theFormPanel.add(mainPanel);
		theFormPanel.setTabSequence(theTabSeq);
		// BorderLayout lets the form fill the whole panel from its Center region.
		setLayout(new BorderLayout());
		add("Center", theFormPanel);

		Debug.out(999, "NotesPanel::init() finished");
	}

	/**
	 * Each keystroke copies the whole field text into theNotesData and marks it dirty.
	 */
	public void textValueChanged(TextEvent evt)
	{
		if( evt.getSource() == theUserNameTF )
		{
			theNotesData.theDBUserName = theUserNameTF.getText();
			theNotesData.isDirty = true;
		}
		else
		if( evt.getSource() == theUserPasswordTF )
		{
			// Example: the field holds "abc" when refresh runs, so the flag becomes true. The
			// event for the emptied field arrives with empty text and is dropped, and
			// theDBPassword is kept. The flag is cleared on the first password event either way,
			// so the user's next edit is stored.
			boolean skip = theIgnorePasswordClear && theUserPasswordTF.getText().length() == 0;
			theIgnorePasswordClear = false;
			if( skip )
				return;
			theNotesData.theDBPassword = theUserPasswordTF.getText();
			theNotesData.isDirty = true;
		}
	}

	/**
	 * Both handled branches dereference theNotesData, so refresh must have bound it.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
    	if( evt.getSource() == theFullAutoCB ||
    		evt.getSource() == theNoRecoveryCB ||
    		evt.getSource() == theRollFwrdPointInTimeCB ) 
		{
			// All three flags are re-read whichever button fired. This keeps them mutually
			// consistent even though a group change reports only one checkbox.
			theNotesData.isFullAuto = theFullAutoCB.getState();
			theNotesData.isRollFwrdPointInTime = theRollFwrdPointInTimeCB.getState();
			theNotesData.noRecovery = theNoRecoveryCB.getState();
			theNotesData.isDirty = true;
			theDateDS.setEnabled(theNotesData.isRollFwrdPointInTime);
			theTimeTS.setEnabled(theNotesData.isRollFwrdPointInTime);
			// The point in time is captured only while that mode is selected, e.g. a date with
			// 09:05 on the time spinner gives hours 9 and minutes 5.
			if( theRollFwrdPointInTimeCB.getState() )
			{
				theNotesData.thePointInTime = theDateDS.getDate();
				theNotesData.thePointInTime.setHours(theTimeTS.getHours());
				theNotesData.thePointInTime.setMinutes(theTimeTS.getMinutes());
			}
		}
		else
		if( evt.getSource() == theOverwriteExistLogCB )
		{
			theNotesData.overwriteExistLog = theOverwriteExistLogCB.getState();
			theNotesData.isDirty = true;
		}
	}

	//Interface -------------------------------------------------------------------------------------------

	public static final String name()						{ return StringSet.getString("Notes.Option"); }

	/**
	 * pData must be a non-null NotesData. A different type fails the cast, and null throws on the
	 * next line.
	 */
	public final void refresh(Object pData)
	{
		// Bound first, so any listener set off by the setText calls below writes into the new
		// object.
		theNotesData = (NotesData)pData;
		theNotesData.isDirty = false;
		theUserNameTF.setText(theNotesData.theDBUserName);
		// The flag is armed only when the field actually held text. Emptying an already empty
		// field produces no change to filter out.
		theIgnorePasswordClear = theUserPasswordTF.getText().length() > 0;
		theUserPasswordTF.setText("");
		theFullAutoCB.setState(theNotesData.isFullAuto);
		theRollFwrdPointInTimeCB.setState(theNotesData.isRollFwrdPointInTime);
		theNoRecoveryCB.setState(theNotesData.noRecovery);
		// setState fires no ItemEvent, so the spinners' enabled state is set here directly instead
		// of through itemStateChanged.
		theDateDS.setEnabled(theNotesData.isRollFwrdPointInTime);
		theTimeTS.setEnabled(theNotesData.isRollFwrdPointInTime);
		theDateDS.setDate(theNotesData.thePointInTime);
		theTimeTS.setTime(theNotesData.thePointInTime);
		theOverwriteExistLogCB.setState(theNotesData.overwriteExistLog);
	}

	/**
	 * Puts keyboard focus on the first recovery radio button.
	 */
	public final void setFocus()							{ theFullAutoCB.requestFocus(); }

    //inner class 
    class ActionEventHandler implements ActionListener
	{
		/**
		 * A date change rebuilds thePointInTime from the date spinner plus the current time. A
		 * time change only adjusts hours and minutes on the existing object.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			if( evt.getSource() == theDateDS )
			{
				theNotesData.thePointInTime = theDateDS.getDate();
				theNotesData.thePointInTime.setHours(theTimeTS.getHours());
				theNotesData.thePointInTime.setMinutes(theTimeTS.getMinutes());
			}
			else
			if( evt.getSource() == theTimeTS )
			{
				// thePointInTime must already be non-null here, since only its fields are updated.
				theNotesData.thePointInTime.setHours(theTimeTS.getHours());
				theNotesData.thePointInTime.setMinutes(theTimeTS.getMinutes());
			}
		}
	}

} //end class notesPanel
