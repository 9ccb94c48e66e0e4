/*
 * Builds an AWT panel for choosing how an Informix restore runs: three radio-style method choices,
 * plus two options with their own value pickers. One option is a last-logical-log number spinner
 * and the other is a point-in-time date and time pair. refresh binds the panel to an InformixData
 * object and loads its flags into the controls. After that, item, action and text listeners write
 * each user change back into that same object and set isDirty. The handlers keep the two options
 * mutually exclusive, and the selected method decides which options can be used.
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
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Date;
import java.util.Vector;

/////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// InformixPanel Class Definition
//
public class InformixPanel extends Panel implements UpdatePanel, TextListener
{
	/**
	 * Kept from the constructor; the fonts below come from the static RestoreData.theDialogFont,
	 * not from this instance.
	 */
	RestoreData           		theRestoreData;

	/**
	 * These three share one CheckboxGroup, so exactly one is selected; "None" starts selected and
	 * drives isPhysicalandLogical.
	 */
	Checkbox              		neitherPhysicalnorLogical;
	Checkbox              		thePhysical;
	Checkbox              		theLogical;
	/**
	 * The two option checkboxes are not grouped; the item handler clears one whenever the other
	 * changes.
	 */
	Checkbox              		theLastLogicalLog;
	Checkbox              		thePointintime;

	/**
	 * Point-in-time pickers, disabled in init and enabled only while point in time is ticked.
	 */
	DateSpinner           		theDateDS;
	TimeSpinner           		theTimeTS;
	Date					theDate;
  	/**
  	 * Read once in init to give the date and time spinners their starting values.
  	 */
  	public CADate					theCADate;

	/**
	 * The bound data object; it stays null until refresh, and every listener dereferences it, so
	 * refresh must run before the user can change anything.
	 */
	InformixData	  		theInformixData = null;

	/**
	 * Limited to 1..9999 in init; its inner text field is kept so typed edits reach
	 * textValueChanged as well as spinner actions.
	 */
	NumSpinner			        theLastLogicalLogNS;
	TextField			        theLastLogicalLogTF;

	FormPanel             theFormPanel;
	/**
	 * Focus order handed to the form panel: the five checkboxes in the order they are added; the
	 * spinners are not in it.
	 */
	Vector                theTabSeq = new Vector() ;

	/**
	 * Tab title, looked up in the string table.
	 */
	public static final String name() { return StringSet.getString("Informix.Option"); }

	public InformixPanel(RestoreData pRestoreData)
	{
		init(pRestoreData);
	}

	protected void init(RestoreData pRestoreData)
  	{
		  	Debug.out(999, "InformixPanel::init() called");

		//  Set the Restore Data
		theRestoreData = pRestoreData;
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new AnchorLayout(2,new Insets(10,10,10,10))); 
		Panel theOptPanel = new Panel();
		theOptPanel.setLayout( new TrainLayout(40));

		//  Create a GridBagLayout ( MethodPanel )
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		
		LabelPanel        RestoreMethodPanel = new LabelPanel(StringSet.getString("Restore.Method"));
		RestoreMethodPanel.setLayout(gbl);
		RestoreMethodPanel.setFont(RestoreData.theDialogFont);
		// REMAINDER gridwidth ends the row after each component, so each method checkbox sits on
		// its own line, left-aligned.
		gc.fill = GridBagConstraints.NONE;
		gc.anchor = GridBagConstraints.WEST;
		gc.gridheight = 1;
		gc.weightx = 1;
        gc.weighty = 0 ;
		gc.gridwidth = GridBagConstraints.REMAINDER;
  		// groups the checkboxes together.
		CheckboxGroup cbg = new CheckboxGroup();
		
		//  Create the Checkbuttons
		neitherPhysicalnorLogical = new Checkbox(StringSet.getString("None"), cbg, true);
		neitherPhysicalnorLogical.setFont(RestoreData.theDialogFont);
		gbl.setConstraints(neitherPhysicalnorLogical, gc);
		RestoreMethodPanel.add(neitherPhysicalnorLogical);
		theTabSeq.addElement(neitherPhysicalnorLogical);
		
		// gc is reused for each checkbox; GridBagLayout.setConstraints stores a copy, so later
		// changes do not alter constraints already set.
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(0,0,0,0);
		thePhysical = new Checkbox(StringSet.getString("Physical.Only"), cbg, false);
        thePhysical.setFont(RestoreData.theDialogFont);
		gbl.setConstraints(thePhysical, gc);
		RestoreMethodPanel.add(thePhysical);
		theTabSeq.addElement(thePhysical);

		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(0,0,0,0);
		theLogical = new Checkbox(StringSet.getString("Logical.Only"), cbg, false);
        theLogical.setFont(RestoreData.theDialogFont);
		gbl.setConstraints(theLogical, gc);
		RestoreMethodPanel.add(theLogical);
		theTabSeq.addElement(theLogical);

		
		//  Create a GridBagLayout ( OptionPanel )
		GridBagLayout gbl2 = new GridBagLayout();
		GridBagConstraints gc2 = new GridBagConstraints();
		
		LabelPanel        OptionPanel = new LabelPanel(StringSet.getString("Restore.Option"));
		OptionPanel.setLayout(gbl2);
		OptionPanel.setFont(RestoreData.theDialogFont);
		gc2.fill = GridBagConstraints.NONE;
		gc2.anchor = GridBagConstraints.WEST;
		gc2.gridheight = 1;
		gc2.weightx = 1;
        gc2.weighty = 0 ;
	
		Panel subPanel = new Panel();
		subPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));	
		// This row holds the last-log checkbox and its spinner side by side with no gaps; the row
		// itself is placed by gbl2.
		gc2.gridwidth = GridBagConstraints.REMAINDER;
		gc2.weightx = 0;
		gbl2.setConstraints(subPanel,gc2);
				
		theLastLogicalLog = new Checkbox( StringSet.getString("Last.Logical.Log"));
		theLastLogicalLog.setFont(RestoreData.theDialogFont);
		theLastLogicalLog.setState(false);
		subPanel.add(theLastLogicalLog);
		theTabSeq.addElement(theLastLogicalLog);		

    	// The spinner keeps its number inside 1..9999.
    	theLastLogicalLogNS = new NumSpinner( "",4 );
    	theLastLogicalLogNS.setMin( 1 );
    	theLastLogicalLogNS.setMax( 9999 );
    	theLastLogicalLogNS.setFont(RestoreData.theDialogFont);
    	theLastLogicalLogTF = theLastLogicalLogNS.getTextField(); 
    	subPanel.add( theLastLogicalLogNS );
    	OptionPanel.add(subPanel);

		Panel subPanel1 = new Panel();
		subPanel1.setLayout(new FlowLayout(FlowLayout.LEFT,0,10));	
		gc2.gridwidth = GridBagConstraints.REMAINDER;
		gc2.weightx = 0;
		gbl2.setConstraints(subPanel1,gc2);
		
    	thePointintime = new Checkbox(StringSet.getString("Point.In.Time"));
    	thePointintime.setFont(RestoreData.theDialogFont);
    	thePointintime.setState(false);
		gbl2.setConstraints(thePointintime,gc2);
        theTabSeq.addElement(thePointintime);
    	subPanel1.add(thePointintime);
			
    	// The date spinner starts from the date a fresh CADate reports, and the time spinner
    	// starts from its hours and minutes.
    	theCADate = new CADate();
    	theDateDS = new DateSpinner(theCADate.get102Date());
		theDateDS.setFont(RestoreData.theDialogFont);
		gbl2.setConstraints(theDateDS,gc2);
		subPanel1.add(theDateDS);
		OptionPanel.add(subPanel1);

		// The time spinner gets a row of its own inside the options box, anchored to the east.
		gc2.fill = GridBagConstraints.NONE;
        gc2.anchor = GridBagConstraints.EAST;		
		gc2.gridheight = 1;
		gc2.weightx = 1;
        gc2.weighty = 0 ;	
		gc2.gridwidth = GridBagConstraints.REMAINDER;
	    theTimeTS = new TimeSpinner(theCADate.getHours(),theCADate.getMinutes());
		theTimeTS.setFont(RestoreData.theDialogFont);
		gbl2.setConstraints(theTimeTS,gc2);
		OptionPanel.add(theTimeTS);			

		// All three value pickers start disabled; refresh later enables them to match the bound
		// data.
		theDateDS.setEnabled(false);
		theTimeTS.setEnabled(false);
		theLastLogicalLogNS.setEnabled(false);
    	
		theOptPanel.add(RestoreMethodPanel);
		theOptPanel.add(OptionPanel);
		theFormPanel.add(theOptPanel);
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center",theFormPanel);
		// Typing in the spinner's field raises text events, so the stored value follows each
		// keystroke without waiting for an action.
		theLastLogicalLogTF.addTextListener(this);

        //  Set up all the listener stuff
        ActionEventHandler actionEventHandler = new ActionEventHandler();
        theLastLogicalLogNS.addActionListener(actionEventHandler);
        theDateDS.addActionListener(actionEventHandler);
        theTimeTS.addActionListener(actionEventHandler);
        
        ItemEventHandler itemEventHandler = new ItemEventHandler();
        theLastLogicalLog.addItemListener(itemEventHandler);
      	thePointintime.addItemListener(itemEventHandler);
      	neitherPhysicalnorLogical.addItemListener(itemEventHandler);
      	thePhysical.addItemListener(itemEventHandler);
      	theLogical.addItemListener(itemEventHandler);
    	
    	Debug.out(999, "InformixPanel::init() finished");
	}

    /**
     * Stores both the raw text and the spinner's number, so theLastLogicalLogstr and
     * theLastLogicalLog stay in step.
     */
    public void textValueChanged(TextEvent event)
    {
    	if (event.getSource() == theLastLogicalLogTF) 
    	{
    		theInformixData.theLastLogicalLogstr = theLastLogicalLogTF.getText();
    		theInformixData.theLastLogicalLog = theLastLogicalLogNS.getNum();
    	}
    }    
    
	/**
	 * isDirty is cleared because the controls are being loaded from the data, not edited; AWT
	 * setState does not fire item events, so the setState calls below do not mark the data dirty
	 * again.
	 */
	public final void refresh(Object pInformixData)
	{
		//  Set the InformixData
		theInformixData = (InformixData) pInformixData;
		theInformixData.isDirty = false;
		
		theLastLogicalLogNS.setEnabled(theInformixData.isLastLogicalLog);
		theDateDS.setEnabled(theInformixData.isPointInTime);
		theTimeTS.setEnabled(theInformixData.isPointInTime);
		theLastLogicalLog.setState(theInformixData.isLastLogicalLog);
		thePointintime.setState(theInformixData.isPointInTime);
		
			
				    // set the checkbox accordingly
        if (theInformixData.isPhysicalandLogical)
    	{
        	neitherPhysicalnorLogical.setState(theInformixData.isPhysicalandLogical);
        	theLastLogicalLog.setEnabled(true);
        	thePointintime.setEnabled(true);
    	}
    	else
	   	{
	       	if (theInformixData.isPhysical)
	   		{
	   			thePhysical.setState(theInformixData.isPhysical);
	   			theLastLogicalLog.setEnabled(false);
	   			thePointintime.setEnabled(true);
	   		}
	   		else
			{
	   			theLogical.setState(theInformixData.isLogical);
	   			theLastLogicalLog.setEnabled(false);
	   			thePointintime.setEnabled(false);
	   		}
	   	}
  	}
  
	public final void setFocus()
	{
	}
	
	/**
	 * The two option checks are independent ifs, and the method checks form an else-if chain; one
	 * event matches only one source.
	 */
	class ItemEventHandler implements ItemListener
   	{
  		public void itemStateChanged(ItemEvent event)
    	{  			
	  		if (event.getSource() == theLastLogicalLog)
    		{
    			// Ticking or unticking the last-log option always clears point in time, both in
    			// the data and on screen, and disables the date and time pickers.
    			theInformixData.isLastLogicalLog = theLastLogicalLog.getState();
    			
    			if (theInformixData.isLastLogicalLog) 
    			{
    				theLastLogicalLogNS.setEnabled(true);
    			} 
    			else
    			{
    				theLastLogicalLogNS.setEnabled(false);
    			}

    		  	theInformixData.isDirty = true;
    		  	
    		  	theInformixData.isPointInTime = false;
    		  	thePointintime.setState(theInformixData.isPointInTime);
    		  	
    	        theDateDS.setEnabled(theInformixData.isPointInTime);
    	        theTimeTS.setEnabled(theInformixData.isPointInTime);
    			
    	        // The spinner's value is captured only on ticking; unticking leaves the previously
    	        // stored number in the data.
    	        if (theInformixData.isLastLogicalLog)
    		  	{
    		  		theInformixData.theLastLogicalLogstr = theLastLogicalLogTF.getText();
    		  		theInformixData.theLastLogicalLog = theLastLogicalLogNS.getNum();
    		  			    		  	
    		  	}	
    	    }
  		  	
  		  	if (event.getSource() == thePointintime)
    		{
    			// Ticking rebuilds theExecutionTime as the spinner date with the time spinner's
    			// hours and minutes, and also stores the hour and minute separately. For example,
    			// a chosen date with 14:30 gives that date at 14:30.
    			theInformixData.isPointInTime = thePointintime.getState();
    			
    			if (theInformixData.isPointInTime)
    			{
    				theDateDS.setEnabled(true);
    				theTimeTS.setEnabled(true);
    				theInformixData.theExecutionTime = theDateDS.getDate();
    				
    				theInformixData.thePtInTmTimeHr = theTimeTS.getHours();
    				theInformixData.thePtInTmTimeMin = theTimeTS.getMinutes();
    				theInformixData.theExecutionTime.setHours(theTimeTS.getHours());
    				theInformixData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
  		  	    }
    			else
    			{
    			   theDateDS.setEnabled(false);
    			   theTimeTS.setEnabled(false); 				
    			}	
    		// This runs on both tick and untick, so changing point in time always clears the
    		// last-log option and disables its spinner.
    		theInformixData.isDirty = true;
    		theInformixData.isLastLogicalLog = false;	  	
    		theLastLogicalLog.setState(theInformixData.isLastLogicalLog);
    		theLastLogicalLogNS.setEnabled(theInformixData.isLastLogicalLog);	
    	    }
    	    
    	    // The selected method takes its checkbox state and the other two method flags are
    	    // cleared; "None" leaves both options usable.
    	    if (event.getSource() == neitherPhysicalnorLogical)
    	    {
    	    	theInformixData.isPhysical = false;
    	    	theInformixData.isLogical = false;
    	    	theInformixData.isPhysicalandLogical = neitherPhysicalnorLogical.getState();
    	    	theInformixData.isDirty = true;
    	    	theLastLogicalLog.setEnabled(true);
    	    	thePointintime.setEnabled(true);
    	    }	
    	    else if (event.getSource() == thePhysical)
    	    {  	    	
    	    	theInformixData.isPhysicalandLogical = false;
    	    	theInformixData.isLogical = false;
    	    	theInformixData.isPhysical = thePhysical.getState();
    	    	// Physical clears the last-log option in the data and on screen and disables it,
    	    	// but point in time stays as it was and remains usable.
    	    	theLastLogicalLog.setState(false);
    	    	theInformixData.isDirty = true;
    	    	if (theInformixData.isLastLogicalLog == true)
    	    	{
    	    		theInformixData.isLastLogicalLog = false;
    	    		theLastLogicalLog.setState(theInformixData.isLastLogicalLog);
    	    	}
    	    	theLastLogicalLog.setEnabled(false);
    	    	theLastLogicalLogNS.setEnabled(false);
    	    	thePointintime.setEnabled(true);
    	    }
    	    else if (event.getSource() == theLogical)
    	    {   	    	
    	    	// Logical clears and disables both options, so neither can be set while it is
    	    	// selected.
    	    	theInformixData.isPhysical = false;
    	    	theInformixData.isPhysicalandLogical = false;
    	    	theInformixData.isLogical = theLogical.getState();
    	    	theInformixData.isDirty = true;
    	    	theInformixData.isPointInTime = false;
    	    	theLastLogicalLog.setEnabled(false);
    	    	theLastLogicalLogNS.setEnabled(false);
	    		thePointintime.setState(false);
    	    	thePointintime.setEnabled(false);
    	    	theInformixData.isPointInTime = false;
    	        theInformixData.isLastLogicalLog = false;
    	        theLastLogicalLog.setState(theInformixData.isLastLogicalLog);
    	    }
  		}
  	}
  	
  	class ActionEventHandler implements ActionListener
    {
    	/**
    	 * Spinner commits write straight into the bound data; unlike the item handler, these do
    	 * not set isDirty.
    	 */
    	public void actionPerformed(ActionEvent event)
    	{
    		if (event.getSource() == theDateDS)
	    	{
	    		// A new date rebuilds theExecutionTime using the current time spinner values;
	    		// thePtInTmTimeHr and thePtInTmTimeMin are left unchanged.
	    		theInformixData.theExecutionTime =  theDateDS.getDate();
	    		theInformixData.theExecutionTime.setHours(theTimeTS.getHours());
	    		theInformixData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
	    	}	
	    	if (event.getSource() == theTimeTS)
	    	{
	    		theInformixData.thePtInTmTimeHr = theTimeTS.getHours();
	    		theInformixData.thePtInTmTimeMin = theTimeTS.getMinutes();    
	    		// The time is edited in place, so theExecutionTime must already hold a Date,
	    		// either set earlier by a date action or point-in-time tick, or already present in
	    		// the data.
	    		theInformixData.theExecutionTime.setHours(theTimeTS.getHours());
    			theInformixData.theExecutionTime.setMinutes(theTimeTS.getMinutes());
    		
    			Debug.out(888, "Exec Time hours is: " + theTimeTS.getHours());
	    		Debug.out(888, "Exec Time minutes is: " + theTimeTS.getMinutes());			
    		}
    		
    		if (event.getSource() == theLastLogicalLogNS)
    		{
    	       	// Same copy as textValueChanged, for commits made through the spinner itself.
    	       	theInformixData.theLastLogicalLog=theLastLogicalLogNS.getNum();
    	       	theInformixData.theLastLogicalLogstr=theLastLogicalLogTF.getText();
    	     }
    	}
	}
  	
}
