/*
 * Builds a dialog for choosing how an Informix restore runs, and writes the choice into the
 * InformixData held by the BrowserDBInformixObject passed in. The constructor calls init, which
 * lays out a radio group for the restore method and two option checkboxes, each paired with
 * spinners. It then attaches one ItemEventHandler that keeps these controls consistent. The
 * controls are not loaded from the existing InformixData and start at their defaults. Only the OK
 * button copies selections back, marking the data dirty when a flag changes, and both buttons hide
 * the dialog.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CADate;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.TimeSpinner;
import cai.arcserve.common.TrainLayout;
import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Vector;

public class InformixOptionPanel	extends	ButtonDialog 
{
	/**
	 * Focus order handed to the form panel. init appends None, Physical, Logical, the
	 * last-logical-log checkbox and the point-in-time checkbox in that order, leaving the spinners
	 * out.
	 */
	Vector              theTabSeq = new Vector();
	RestoreData         theRestoreData;
	InformixData        theInformixData;
	BrowserDBInformixObject theInformixObj;
	
	/**
	 * Labels for the two dialog buttons, filled once in the static block before any constructor
	 * passes them to ButtonDialog; the OK label comes first, matching button number 1 in
	 * actionPerformed.
	 */
	static	String[]	theButtonLabel = new String[2];
	Checkbox            neitherPhysicalnorLogical;
	Checkbox            thePhysical;
	Checkbox            theLogical;
	Checkbox            theLastLogicalLog;
	Checkbox            thePointintime;
	DateSpinner         theDateDS;
	TimeSpinner         theTimeTS;
	Date                theDate;
	/**
	 * Supplies the starting date and the hours and minutes shown in the date and time spinners.
	 */
	public CADate             theCADate;
	NumSpinner          theLastLogicalLogNS;
	TextField           theLastLogicalLogTF;
	FormPanel	          theFormPanel;
	
	static
	{
		theButtonLabel[0] = StringSet.getString("OK");
		theButtonLabel[1] = StringSet.getString("Cancel");
	}
	
	public InformixOptionPanel(RestoreData theRestoreData, BrowserDBInformixObject theInformixObj, Frame frame, String title, boolean modal) 
	{
		super(frame, title, modal, theButtonLabel);
		this.theRestoreData  = theRestoreData;
		this.theInformixObj  = theInformixObj;
		// The dialog edits this InformixData object in place, so changes made on OK are seen
		// through theInformixObj.
		this.theInformixData = theInformixObj.theInformixData;
		init(theRestoreData);
	}
	
	private void init(RestoreData theRestoreData)
	{
		this.theRestoreData = theRestoreData;
		
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new AnchorLayout (2, new Insets(10,10,10,10)));
		
		Panel thePanels = new Panel();
		thePanels.setLayout(new TrainLayout(40));
		GridBagLayout        theRestoreMethodGB = new GridBagLayout();
		GridBagConstraints   theRestoreMethodGBconstraints = new GridBagConstraints();
		LabelPanel thePanel = new LabelPanel(StringSet.getString("Restore.Method"));
		thePanel.setLayout(theRestoreMethodGB);
		thePanel.setFont(theRestoreData.theDialogFont);
		
		theRestoreMethodGBconstraints.fill             = GridBagConstraints.NONE;
		theRestoreMethodGBconstraints.anchor           = GridBagConstraints.WEST;
		theRestoreMethodGBconstraints.gridheight       = 1;
  	theRestoreMethodGBconstraints.weightx          = 1.0;
  	theRestoreMethodGBconstraints.weighty          = 0;
  	theRestoreMethodGBconstraints.gridwidth        = GridBagConstraints.REMAINDER;
  	// All three method checkboxes share this group, which makes them radio buttons; None starts
  	// selected.
  	CheckboxGroup neitherPhysicalnorLogicalGroup = new CheckboxGroup();
  	neitherPhysicalnorLogical = new Checkbox(StringSet.getString("None"),neitherPhysicalnorLogicalGroup,true);
  	neitherPhysicalnorLogical.setFont(theRestoreData.theDialogFont);
  	theRestoreMethodGB.setConstraints(neitherPhysicalnorLogical, theRestoreMethodGBconstraints);
		thePanel.add(neitherPhysicalnorLogical);
  	theTabSeq.addElement(neitherPhysicalnorLogical);
  	
  	theRestoreMethodGBconstraints.fill      = GridBagConstraints.NONE;
  	theRestoreMethodGBconstraints.insets    = new Insets(0,0,0,0);
  	thePhysical = new Checkbox (StringSet.getString("Physical.Only"),neitherPhysicalnorLogicalGroup,false);
  	thePhysical.setFont(theRestoreData.theDialogFont);
  	theRestoreMethodGB.setConstraints(thePhysical, theRestoreMethodGBconstraints);
		thePanel.add(thePhysical);
  	theTabSeq.addElement(thePhysical);
  	
  	theRestoreMethodGBconstraints.fill      = GridBagConstraints.NONE;
  	theRestoreMethodGBconstraints.insets    = new Insets(0,0,0,0);
  	theLogical = new Checkbox (StringSet.getString("Logical.Only"),neitherPhysicalnorLogicalGroup,false);
  	theLogical.setFont(theRestoreData.theDialogFont);
  	theRestoreMethodGB.setConstraints(theLogical, theRestoreMethodGBconstraints);
		thePanel.add(theLogical);
  	theTabSeq.addElement(theLogical);
  	
		thePanels.add(thePanel);
		
		GridBagLayout        theRestoreOptionGB = new GridBagLayout();
		GridBagConstraints   theRestoreOptionGBconstraints = new GridBagConstraints();
		thePanel = new LabelPanel(StringSet.getString("Restore.Option"));
		thePanel.setLayout(theRestoreOptionGB);
		thePanel.setFont(theRestoreData.theDialogFont);
		
		theRestoreOptionGBconstraints.fill             = GridBagConstraints.NONE;
		theRestoreOptionGBconstraints.anchor           = GridBagConstraints.WEST;
		theRestoreOptionGBconstraints.gridheight       = 1;
  	theRestoreOptionGBconstraints.weightx          = 1.0;
  	theRestoreOptionGBconstraints.weighty          = 0;
  	
  	
  	// Row holding the last-logical-log checkbox next to its spinner; GridBagConstraints.REMAINDER
  	// puts each row on its own grid line.
  	Panel localFormPanel = new Panel();
  	localFormPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
  	theRestoreOptionGBconstraints.gridwidth        = GridBagConstraints.REMAINDER;
  	theRestoreOptionGBconstraints.weightx          = 0;
  	theRestoreOptionGB.setConstraints(localFormPanel, theRestoreOptionGBconstraints);
  	
  	theLastLogicalLog = new Checkbox(StringSet.getString("Last.Logical.Log"));
  	theLastLogicalLog.setFont(theRestoreData.theDialogFont);
  	theLastLogicalLog.setState(false);
		localFormPanel.add(theLastLogicalLog);
  	theTabSeq.addElement(theLastLogicalLog);
  	
  	// The spinner is limited to log numbers 1 through 9999. Its text field is kept so OK can read
  	// the raw text as well as the number.
  	theLastLogicalLogNS = new NumSpinner("",4);
		theLastLogicalLogNS.setMin(1);
		theLastLogicalLogNS.setMax(9999);
		theLastLogicalLogNS.setFont(theRestoreData.theDialogFont);
		theLastLogicalLogTF = theLastLogicalLogNS.getTextField();
  	localFormPanel.add(theLastLogicalLogNS);
		thePanel.add(localFormPanel);
		
		// Second row, holding the point-in-time checkbox and the date spinner, with a vertical gap
		// of 10 in its flow layout.
		localFormPanel = new Panel();
  	localFormPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,10));
  	theRestoreOptionGBconstraints.gridwidth        = GridBagConstraints.REMAINDER;
  	theRestoreOptionGBconstraints.weightx          = 0;
  	theRestoreOptionGB.setConstraints(localFormPanel, theRestoreOptionGBconstraints);
		
		thePointintime = new Checkbox (StringSet.getString("Point.In.Time"));
		thePointintime.setFont(theRestoreData.theDialogFont);
		thePointintime.setState(false);		
  	theRestoreOptionGB.setConstraints(thePointintime, theRestoreOptionGBconstraints);
  	theTabSeq.addElement(thePointintime);
  	localFormPanel.add(thePointintime);
		
  	theCADate = new CADate();
  	theDateDS = new DateSpinner(theCADate.get102Date());
		theDateDS.setFont(theRestoreData.theDialogFont);
  	theRestoreOptionGB.setConstraints(theDateDS, theRestoreOptionGBconstraints);
  	localFormPanel.add(theDateDS);
  	thePanel.add(localFormPanel);
  	
  	// The time spinner gets its own row; weight 1.0 widens the cell and the EAST anchor places the
  	// spinner at its right edge.
  	theRestoreOptionGBconstraints.fill             = GridBagConstraints.NONE;
		theRestoreOptionGBconstraints.anchor           = GridBagConstraints.EAST;
		theRestoreOptionGBconstraints.gridheight       = 1;
  	theRestoreOptionGBconstraints.weightx          = 1.0;
  	theRestoreOptionGBconstraints.weighty          = 0;
  	theRestoreOptionGBconstraints.gridwidth        = GridBagConstraints.REMAINDER;
  	
  	
		theTimeTS = new TimeSpinner(theCADate.getHours(),theCADate.getMinutes());
		theTimeTS.setFont(theRestoreData.theDialogFont);
  	theRestoreOptionGB.setConstraints(theTimeTS, theRestoreOptionGBconstraints);
  	thePanel.add(theTimeTS);	

		// Each spinner starts disabled because its checkbox starts unchecked; the item handler
		// enables it when the box is ticked.
		theDateDS.setEnabled(false);
  	theTimeTS.setEnabled(false);
		theLastLogicalLogNS.setEnabled(false);

		thePanels.add(thePanel);
		theFormPanel.add(thePanels);
		theFormPanel.setTabSequence(theTabSeq);
		add("Center", theFormPanel);
		// pack lays out the components, and the dialog is then sized to exactly its preferred
		// size.
		pack();
		setSize(getPreferredSize());

		//////////////////////////////////////////////////
		// Set notification of events on our components
		//////////////////////////////////////////////////
		ItemEventHandler itemEventHandler = new ItemEventHandler ();
		theLastLogicalLog.addItemListener (itemEventHandler);
		thePointintime.addItemListener (itemEventHandler);
		neitherPhysicalnorLogical.addItemListener(itemEventHandler);
		thePhysical.addItemListener (itemEventHandler);
		theLogical.addItemListener (itemEventHandler);
	}

	/**
	 * The two option checkboxes are independent AWT checkboxes, so this handler makes them
	 * mutually exclusive: ticking or unticking one clears the other. Because Checkbox.setState
	 * fires no item event, each branch also sets the enabled state of the cleared box's spinners
	 * itself.
	 */
	class	ItemEventHandler	implements ItemListener
	{
		public void itemStateChanged (ItemEvent event)
		{
			if (event.getSource() == theLastLogicalLog)
			{
				if (theLastLogicalLog.getState())
				{
					theLastLogicalLogNS.setEnabled(true);
				}
				else
				{
					theLastLogicalLogNS.setEnabled(false);
				}
				// Clearing point-in-time here produces no event, so its date and time spinners are
				// disabled directly.
				thePointintime.setState(false);
				theDateDS.setEnabled(false);
				theTimeTS.setEnabled(false);
			}
			if (event.getSource() == thePointintime)
			{
				if (thePointintime.getState())
				{
					theDateDS.setEnabled(true);
					theTimeTS.setEnabled(true);
				}
				else
				{
					theDateDS.setEnabled(false);
					theTimeTS.setEnabled(false);
				}
				theLastLogicalLog.setState(false);
				theLastLogicalLogNS.setEnabled(false);
			}
			
			 // Only a newly selected radio box fires here. None re-enables both options but does
			 // not re-tick either one.
			 if (event.getSource() == neitherPhysicalnorLogical)
			 {
					theLastLogicalLog.setEnabled(true);
					thePointintime.setEnabled(true);
			 }
			 else if (event.getSource() == thePhysical)
			 {
					// Physical only rules out the last-logical-log option, so that option is
					// cleared and disabled along with its spinner, while point in time stays
					// available.
					theLastLogicalLog.setState(false);
					theLastLogicalLog.setEnabled(false);
					theLastLogicalLogNS.setEnabled(false);
					thePointintime.setEnabled(true);
			 }
			 else if (event.getSource() == theLogical)
			 {
			 		// Logical only rules out both options, so each is cleared and disabled along
			 		// with its spinners. For example, with point in time ticked and a date chosen,
			 		// selecting Logical unticks it and greys out the date and time spinners.
			 		theLastLogicalLog.setEnabled(false);
			 		theLastLogicalLogNS.setEnabled(false);
					thePointintime.setState(false);
					thePointintime.setEnabled(false);
					theDateDS.setEnabled(false);
					theTimeTS.setEnabled(false);
					theLastLogicalLog.setState(false);
			 }       
		}
	}
	
	public void actionPerformed (ActionEvent event)
	{
		if (getButtonNo(event) == 1) // OK
		{
			// With None selected, the method flags in theInformixData are set back to the combined restore.
			if (!neitherPhysicalnorLogical.getState())
			{
					// None is off and the group holds three boxes, so exactly one of Physical or
					// Logical is selected here. The matching flag is set and the other two are
					// cleared.
					if (thePhysical.getState())
					{
						theInformixData.isPhysicalandLogical = false;
						theInformixData.isPhysical = true;
						theInformixData.isLogical = false;
						theInformixData.isDirty = true;
					}
					else if (theLogical.getState())
					{
						theInformixData.isPhysicalandLogical = false;
						theInformixData.isLogical = true;
						theInformixData.isPhysical = false;
						theInformixData.isDirty = true;
					}
			}
			else if (theInformixData.isPhysical || theInformixData.isLogical)
			{
					// Reached with None selected while a single-method flag is still set, for
					// example isPhysical from an earlier OK. That flag becomes
					// isPhysicalandLogical, and isDirty is set. If neither flag was set, the flags
					// and isDirty stay unchanged.
					theInformixData.isPhysicalandLogical = true;
					theInformixData.isPhysical = false;
					theInformixData.isLogical = false;
					theInformixData.isDirty = true;
			}
	  
			// The listener keeps at most one option box ticked. This chain checks last logical log
			// first, then point in time, and finally clears option flags left from an earlier OK.
			if (theLastLogicalLog.getState())
			{
				theInformixData.isLastLogicalLog = true;
				theInformixData.isPointInTime = false;
				theInformixData.isDirty = true;
				// Both the field's text and the spinner's number are stored.
				theInformixData.theLastLogicalLogstr = theLastLogicalLogTF.getText();
				theInformixData.theLastLogicalLog = theLastLogicalLogNS.getNum();
			}
			else if (thePointintime.getState())
			{
				theInformixData.isPointInTime = true;
				theInformixData.isLastLogicalLog = false;
				theInformixData.isDirty = true;
				// The date spinner's Date is stored, and its hours and minutes are then
				// overwritten with the time spinner's values, so theExecutionTime carries both.
				// For example, a chosen day with the time set to 14:30 yields that day at 14:30.
				// The hour and minute are also kept in their own fields.
				theInformixData.theExecutionTime  = theDateDS.getDate();
				theInformixData.thePtInTmTimeHr = theTimeTS.getHours();
				theInformixData.thePtInTmTimeMin = theTimeTS.getMinutes();
				theInformixData.theExecutionTime.setHours(theTimeTS.getHours());
				theInformixData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
			}
			else if (theInformixData.isLastLogicalLog || theInformixData.isPointInTime)
			{
				// Neither box is ticked, but a flag remains from an earlier OK, so both flags are
				// cleared and isDirty is set. When no such flag is set, nothing is marked dirty.
				theInformixData.isLastLogicalLog = false;
				theInformixData.isPointInTime = false;
				theInformixData.isDirty = true;
			}
			setVisible (false);
		}
		else if (getButtonNo(event) == 2)
		{
			// Cancel only hides the dialog and leaves theInformixData untouched.
			setVisible (false);
		}
	}

}
