/*
 * Shows the Notes restore options for one BrowserNotesObject in a dialog. The choices are written
 * back to that object's NotesData only when the first button is pressed. The constructor builds
 * the widgets through init and then loads the saved choices into them. Three radio buttons select
 * the recovery mode. The date and time spinners are enabled only while point-in-time recovery is
 * selected, which itemStateChanged keeps in step. actionPerformed copies every widget's state into
 * theNotesData and closes the dialog for button 1. For button 2 it closes the dialog without
 * copying anything.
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
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class NotesOptionPanel extends ButtonDialog implements ItemListener
{
	RestoreData			theRestoreData;
	Checkbox			theFullAutoCB;
	Checkbox			theNoRecoveryCB;
	Panel 				thePointInTimePanel;
	Checkbox			theRollFwrdPointInTimeCB;
	DateSpinner 		theDateDS;
	TimeSpinner			theTimeTS;
	public CADate 		theCADate;
	Checkbox			theOverwriteExistLogCB;
	BrowserNotesObject	theNotesObj;
	NotesData 			theNotesData = null;
	FormPanel			theFormPanel;
	/**
	 * Focus order handed to the form panel: full automatic, point-in-time, then no-recovery radio
	 * buttons.
	 */
	Vector 				theTabSeq = new Vector();

    /**
     * Captions for the two dialog buttons, resolved once when the class loads and shared by every
     * instance.
     */
    static String[] 			theButtonLabel = new String[2];
    static 
	{
		theButtonLabel[0] = StringSet.getString("OK");
		theButtonLabel[1] = StringSet.getString("Cancel");
	}

	/**
	 * notesObj and its theNotesData must both be non-null, or the lines below throw a
	 * NullPointerException. init must run first because it creates the widgets these lines set.
	 */
	public NotesOptionPanel(RestoreData pData, BrowserNotesObject notesObj, Frame pParentFrame, String pResBundle, boolean pModal)
    {
        super(pParentFrame, pResBundle, pModal, theButtonLabel);
        theRestoreData = pData;
        theNotesObj = notesObj;	
        theNotesData = theNotesObj.theNotesData;
		init(pData);
		// Only the checkbox states are loaded from theNotesData. The date and time spinners keep
		// the CADate value they were given in init.
		theFullAutoCB.setState(theNotesData.isFullAuto);
		theRollFwrdPointInTimeCB.setState(theNotesData.isRollFwrdPointInTime);
		theNoRecoveryCB.setState(theNotesData.noRecovery);
		theOverwriteExistLogCB.setState(theNotesData.overwriteExistLog);
		// Checkbox.setState does not fire an ItemEvent, so itemStateChanged never runs for the
		// states loaded above. The spinners' enabled state has to be set here by hand.
		theDateDS.setEnabled(theRollFwrdPointInTimeCB.getState());
		theTimeTS.setEnabled(theRollFwrdPointInTimeCB.getState());
    }
    
    private void init(RestoreData pData)
    {
        theRestoreData = pData;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new AnchorLayout(2, new Insets(10, 10, 10, 10)));
		// Dialog broken out into panels
		Panel mainPanel = new Panel();
		mainPanel.setLayout(new PillarLayout(3));
		//Recovery Options Panel
		//Radio buttons
		CheckboxGroup cbg = new CheckboxGroup();
		// All three recovery radio buttons share cbg, so selecting one deselects the others. Full
		// automatic starts selected until the constructor loads the saved state.
		theFullAutoCB = new Checkbox(StringSet.getString("Full.Automatic.Recovery"), cbg, true);
		theFullAutoCB.addItemListener(this);
		theFullAutoCB.setFont(pData.theDialogFont);
		theTabSeq.addElement(theFullAutoCB);

		GridBagLayout		gbl;
		GridBagConstraints	gbc;
		//PointInTimePanel, date and time must be nested underneath this one button

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		thePointInTimePanel = new Panel();
		thePointInTimePanel.setLayout(gbl);
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbl.setConstraints(thePointInTimePanel, gbc);
		// The point-in-time radio button lives in its own GridBag panel together with the date and
		// time spinners, so all three sit on one row of the recovery panel.
		theRollFwrdPointInTimeCB = new Checkbox(StringSet.getString("Point.In.Time.Recovery"), cbg, false);
		theRollFwrdPointInTimeCB.addItemListener(this);
		theRollFwrdPointInTimeCB.setFont(pData.theDialogFont);
		gbl.setConstraints(theRollFwrdPointInTimeCB, gbc);
		theTabSeq.addElement(theRollFwrdPointInTimeCB);
		thePointInTimePanel.add(theRollFwrdPointInTimeCB);

		
		// Both spinners start from the CADate value and stay disabled until point-in-time recovery
		// is selected.
		theCADate = new CADate();
		theDateDS = new DateSpinner(theCADate.get102Date());
		theDateDS.setFont(pData.theDialogFont);
		theDateDS.setEnabled(false);
		// One handler serves both spinners, and its actionPerformed does nothing. Spinner values
		// are therefore read only when the first button is pressed.
		ActionEventHandler fActionEventHandler = new ActionEventHandler();
		theDateDS.addActionListener(fActionEventHandler);
		thePointInTimePanel.add(theDateDS);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		theTimeTS = new TimeSpinner(theCADate.getHours(), theCADate.getMinutes());
		theTimeTS.setFont(pData.theDialogFont);
		gbl.setConstraints(theTimeTS, gbc);
		thePointInTimePanel.add(theTimeTS);
		theTimeTS.setEnabled(false);
		theTimeTS.addActionListener(fActionEventHandler);
		// No item listener is attached here, so selecting this button does not pass through
		// itemStateChanged, which only checks the other two radio buttons.
		theNoRecoveryCB = new Checkbox(StringSet.getString("No.Recovery"), cbg, false);
		theNoRecoveryCB.setFont(pData.theDialogFont);
		theTabSeq.addElement(theNoRecoveryCB);

		GridBagLayout recLayout = new GridBagLayout();
		gbc = new GridBagConstraints();

		//Recovery Options Panel and components
		LabelPanel recoveryPanel = new LabelPanel(StringSet.getString("Notes.Recovery.Options"));
		recoveryPanel.setLayout(recLayout);
		recoveryPanel.setInnerMargin(GlobalSetting.getInnerMargin());
		recoveryPanel.setFont(pData.theDialogFont);
		WMLabel msgRecovOption = new WMLabel( StringSet.getString("The.PIT.option.assigns.new.DBIID.and.resets.Replica.ID") );


		// The Full Automatic Recovery row consists of the radio button
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		recLayout.setConstraints(theFullAutoCB, gbc);
		recoveryPanel.add(theFullAutoCB);


		//	Next the Point In Time row consists of radio button and the the date/time spinners

		recLayout.setConstraints(thePointInTimePanel, gbc);
		recoveryPanel.add(thePointInTimePanel);

		//This text is the 2nd+prev line
		gbc.fill = GridBagConstraints.BOTH;
		// The explanatory message spans two rows and fills its cell. The No Recovery row below is
		// laid out with these same constraints.
		gbc.gridheight = 2;
		recLayout.setConstraints(msgRecovOption, gbc);

		recoveryPanel.add(msgRecovOption);

		//The last row of the recovery panel --- No Recovery
		recLayout.setConstraints(theNoRecoveryCB, gbc);
		recoveryPanel.add(theNoRecoveryCB);


		// 	The Destination Panel
		GridBagLayout destLayout = new GridBagLayout();
		gbc = new GridBagConstraints();

		//The construction of the destination options panel
		LabelPanel destPanel = new LabelPanel(StringSet.getString("Destination"));
		destPanel.setLayout(destLayout);
		destPanel.setFont(pData.theDialogFont);

		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 1;

		//The check box Overwritting
		theOverwriteExistLogCB = new Checkbox(StringSet.getString("Overwrite.Existing.Files"), true);
		theOverwriteExistLogCB.setFont(pData.theDialogFont);
		destLayout.setConstraints(theOverwriteExistLogCB, gbc);
		destPanel.add(theOverwriteExistLogCB);

		theOverwriteExistLogCB.addItemListener(this);

		//show panels
		mainPanel.add(recoveryPanel);
		mainPanel.add(destPanel);
		theFormPanel.add(mainPanel);
		theFormPanel.setTabSequence(theTabSeq);
		add("Center", theFormPanel);
		// pack sizes the dialog to the preferred sizes of its contents, so it has to come after
		// every component is added.
		pack();
    }
    
    /**
     * Button 1 commits the widget states into theNotesData and closes the dialog, and button 2
     * only closes it. Any other button number is ignored and the dialog stays open.
     */
    public void actionPerformed(ActionEvent evt)
    {
    	if( getButtonNo(evt) == 1 )
    	{
    		theNotesData.isFullAuto = theFullAutoCB.getState();
			theNotesData.isRollFwrdPointInTime = theRollFwrdPointInTimeCB.getState();
			// thePointInTime is replaced even when point-in-time recovery is not selected. It
			// takes the date spinner's date with the time spinner's clock, e.g. a spinner showing
			// 14:30 gives setHours(14) and setMinutes(30).
			theNotesData.thePointInTime = theDateDS.getDate();
			theNotesData.thePointInTime.setHours(theTimeTS.getHours());
			theNotesData.thePointInTime.setMinutes(theTimeTS.getMinutes());
			theNotesData.noRecovery = theNoRecoveryCB.getState();
    		theNotesData.overwriteExistLog = theOverwriteExistLogCB.getState();
			// Hiding and disposing ends the dialog. The caller sees the result only through the
			// updated theNotesData.
			setVisible(false);
			dispose();
    	}
    	else
    	if( getButtonNo(evt) == 2 )
		{
			setVisible(false);
			dispose();
		}
    }

	/**
	 * Any event from the full-automatic or point-in-time button re-reads the point-in-time state,
	 * so the spinners follow whichever mode is now selected.
	 */
	public void itemStateChanged(ItemEvent evt)
	{
    	if( evt.getSource() == theFullAutoCB ||
    		evt.getSource() == theRollFwrdPointInTimeCB ) 
		{
    		// Date and time are only editable for point-in-time recovery
    		theDateDS.setEnabled(theRollFwrdPointInTimeCB.getState());
			theTimeTS.setEnabled(theRollFwrdPointInTimeCB.getState());
		}
	}

    //inner class 
    class ActionEventHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			// Date and time stay in the spinners; they are copied into theNotesData only when
			// the first button is pressed.
		}
	}


} //end of notesOptionPanel
