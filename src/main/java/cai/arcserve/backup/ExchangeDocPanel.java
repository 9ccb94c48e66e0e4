/*
 * Builds the AWT panel for Exchange document backup options and keeps it in step with one
 * ExchangeDocData object and one time filter kept in the filter panel's list. refresh must run
 * before any user event: it installs the data object, copies its credentials, global flag, purge
 * flag and backup method code into the controls, then initFilter finds, converts or creates the
 * ASQTimeExchangeDocFilter. After that the listeners write each change back, with method, global
 * and purge choices going into the data object and the date, day count and newer/older choice
 * going into the time filter. Enabling follows the global checkbox: unticking it enables the
 * methods, and the time controls stay enabled only while the time-based method is selected.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQTimeExchangeDocFilter;
import cai.arcserve.backend.jobscript.ASQTimeFilter;
import cai.arcserve.common.DateSpinner;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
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

////////////////////////////////////////////////////////////////////////////////
// This class implements the Exchange document options panel for the backup job.
// 
////////////////////////////////////////////////////////////////////////////////
public class ExchangeDocPanel extends Panel implements UpdatePanel
		,ItemListener,ActionListener{
	/********************************************************
	 *                 Private variables
	 ********************************************************/
	BackupData theBackupData;
	/**
	 * Its direct children are switched on and off together by setBackupMehodsEnabled, except
	 * useGlobalCheckbox.
	 */
	LabelPanel backupMethodsPanel = null;
	/**
	 * Nested row holding the date and days radios with their spinners; added to backupMethodsPanel
	 * as one child.
	 */
	Panel timeBasePanel = null;
	
	/**
	 * Skipped when the methods are disabled, so the user can always untick it to unlock the rest.
	 */
	private Checkbox useGlobalCheckbox;
	
	private Checkbox fullCheckbox;
	private Checkbox incrementalCheckbox;
	private Checkbox diffrentialCheckbox;
	private Checkbox timeBasedCheckbox;
	private Label timeBasedCheckDescLabel;
	/**
	 * Item 0 is "Newer than" and item 1 is "Older than"; the selected index is stored as the time
	 * filter's criteria.
	 */
	private Choice newerOlderChoice;
	private Checkbox theDateCheckbox;
	private DateSpinner theDateDS;
	private Checkbox theDaysCheckbox;
	private Label daysLabel;
	/**
	 * Its number becomes the filter's prior-day count when the days option is used.
	 */
	private NumSpinner daysSpinner;
	/**
	 * Toggled by setTimeBaseEnabled, so it is only usable while the time-based method is active.
	 */
	private Checkbox purgeCheckbox;
	
	int theHostType = 0;
    //the storage data object for Exchange Job
    ExchangeDocData theExchangeDocData = null;
    //the GUI object for Exchange Filter Panel
    private ExchangeDocFilterPanel filterPanel;    
	//the object store the filter data
	private ASQTimeExchangeDocFilter timeFilter;
	
	//the text field for user name
	private TextField theUsernameField;
	//the text field for the user password
	private TextField theUserPasswordField;
	/**
	 * @return Returns the filterPanel.
	 */
	public ExchangeDocFilterPanel getFilterPanel()
	{
		return filterPanel;
	}
	/**
	 * @param filterPanel The filterPanel to set.
	 */
	public void setFilterPanel(ExchangeDocFilterPanel filterPanel)
	{
		this.filterPanel = filterPanel;
	}
	/********************************************************
	 *                 Constructors
	 ********************************************************/
	////////////////////////////////////////////////////////////////////////////
	// Constructor: ExchangeDocPanel
	// Parameters:  BackupData data: Back up data object.
    //              ExchangeDocFilterPanel filterPanel : the filter panel for exchange job.
	////////////////////////////////////////////////////////////////////////////
	public ExchangeDocPanel(BackupData data,ExchangeDocFilterPanel filterPanel) {
		init(data,filterPanel);
	}

	/**
     * Sets the type of the exchange job.
	 * @param hostType
	 */
	public final void setHostType(final int hostType)
	{	
	    theHostType = hostType;		
	}
	
	/////////////////////////////////////////////////////////////////////////////
    // Function: initialization
    // Description: initialize the exchange document backup panel
    // Parameters : BackupData data : exchange job's raw data
	//              ExchangeDocFilterPanel filterPanel: filter panel for exchange job
    //
	/////////////////////////////////////////////////////////////////////////////
	protected void init(BackupData data,ExchangeDocFilterPanel filterPanel) {
		this.filterPanel = filterPanel;
		
		// Credentials row: user name and masked password fields that write straight into the
		// installed data object.
		LabelPanel p = new LabelPanel(StringSet.getString("Exchange.User.Info"));
		p.setOuterMargin(new Insets(0, 10, 10, 10));
		Label l=new Label(StringSet.getString("User.Name"));
		theUsernameField = new TextField(15);
		Label passwordLabel = new Label(StringSet.getString("User.Password"));
		theUserPasswordField = new TextField(15);
		theUserPasswordField.setEchoChar('*');
		// One listener serves both fields and compares both values on each change, so either
		// field's edit stores the pair together. It writes into the object installed by refresh.
		TextListener credentialsListener = new TextListener() {
			public void textValueChanged(TextEvent e) {
				String user = theUsernameField.getText();
				String password = theUserPasswordField.getText();
				// Stored values are compared with null counted as empty, so a call whose text
				// matches what is stored, such as refresh restoring the fields, does not mark the
				// data dirty.
				if (!sameText(user, theExchangeDocData.theDBUserName)
						|| !sameText(password, theExchangeDocData.theDBPassword)) {
					theExchangeDocData.theDBUserName = user;
					theExchangeDocData.theDBPassword = password;
					theExchangeDocData.isDirty = true;
				}
			}
		};
		theUsernameField.addTextListener(credentialsListener);
		theUserPasswordField.addTextListener(credentialsListener);
		// This one layout instance is also set on backupMethodsPanel, timeBasePanel and the panel
		// itself; GridBagLayout keeps constraints per component, so the containers do not clash.
		GridBagLayout g=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();
		c.anchor=GridBagConstraints.NORTHWEST;
		c.weightx=0;
		p.setLayout(g);
		p.add(l,c);
		p.add(theUsernameField,c);
		
		c.insets = new Insets(0,5,0,0);
		p.add(passwordLabel,c);
		// REMAINDER ends the row at the password field, and weightx 1 gives it the spare width.
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.weightx=1;
		c.insets = new Insets(0,0,0,0);
		p.add(theUserPasswordField,c);
		
		useGlobalCheckbox = new Checkbox(
								StringSet.getString("Use.globally.scheduled.backup.method"),true);
		useGlobalCheckbox.addItemListener(this);
								
		// Backup Methods
		backupMethodsPanel = new LabelPanel(
									StringSet.getString("Backup.Methods"));
		backupMethodsPanel.setOuterMargin(new Insets(0, 10, 5, 10));
		
		// Makes the four method radios mutually exclusive; full is selected by default.
		CheckboxGroup backMethodsGroup = new CheckboxGroup();
		fullCheckbox = new Checkbox(
					StringSet.getString("Full.Backup"),true,backMethodsGroup);
		fullCheckbox.addItemListener(this);
		Label l2 = new Label(
					StringSet.getString("Back.up.the.entire.mailbox"));
		incrementalCheckbox = new Checkbox(
					StringSet.getString("Incremental.Backup"),false,backMethodsGroup);
		incrementalCheckbox.addItemListener(this);
		Label l3 = new Label(
					StringSet.getString("Back.up.only.changes.from.last.backup"));
		diffrentialCheckbox = new Checkbox(
					StringSet.getString("Diffrential.Backup"),false,backMethodsGroup);
		diffrentialCheckbox.addItemListener(this);
		Label l4 = new Label(
					StringSet.getString("Back.up.only.changes.from.last.full.backup"));
		timeBasedCheckbox = new Checkbox(
					StringSet.getString("Time-Based.Backup"),false,backMethodsGroup);
		timeBasedCheckbox.addItemListener(this);
		timeBasedCheckDescLabel = new Label(
									StringSet.getString("Back.up.mailbox"));
		newerOlderChoice = new Choice();
		newerOlderChoice.addItem(StringSet.getString("Newer.than"));
		newerOlderChoice.addItem(StringSet.getString("Older.than"));
		newerOlderChoice.addItemListener(this);
		
		// Time-based date options
		CheckboxGroup tg = new CheckboxGroup();
		theDateCheckbox = new Checkbox("", true, tg);
		theDaysCheckbox = new Checkbox("", false, tg);
		theDateCheckbox.addItemListener(this);	
		theDaysCheckbox.addItemListener(this);
	
		// Date Spinner
		theDateDS = new DateSpinner();
		daysSpinner = new NumSpinner(0);
		daysSpinner.addActionListener(this);
		daysLabel = new Label(StringSet.getString("days.prior.to.when.the.job.runs"));
		
		purgeCheckbox = new Checkbox(
					StringSet.getString("Purge.documents.after.backup"));
		purgeCheckbox.addItemListener(this);
		
		// layout
		GridBagConstraints constraints = new GridBagConstraints();
		backupMethodsPanel.setLayout( g);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER; 
		Insets i1= new Insets(0,0,0,0);
		
		// The negative top inset pulls each description label up under its radio, indented 15
		// pixels.
		Insets i2= new Insets(-5,15,5,0);
		constraints.insets = new Insets(0,0,10,0);
		backupMethodsPanel.add(useGlobalCheckbox, constraints);
		constraints.insets = i1;
		backupMethodsPanel.add(fullCheckbox, constraints);
		constraints.insets = i2;
		backupMethodsPanel.add(l2, constraints);
		constraints.insets = i1;
		backupMethodsPanel.add(incrementalCheckbox, constraints);
		constraints.insets = i2;
		backupMethodsPanel.add(l3, constraints);
		constraints.insets = i1;
		backupMethodsPanel.add(diffrentialCheckbox, constraints);
		constraints.insets = i2;
		backupMethodsPanel.add(l4, constraints);
		constraints.insets = i1;
		backupMethodsPanel.add(timeBasedCheckbox, constraints);
		constraints.weightx = 0;
		// gridwidth 1 keeps the description label and the newer/older choice on one row; the
		// choice then ends it with REMAINDER.
		constraints.gridwidth = 1;
		
		constraints.insets = new Insets(-3,15,5,0);
		backupMethodsPanel.add(timeBasedCheckDescLabel, constraints);
		Insets i3 = new Insets(-1, 0, 3, 0);
		constraints.insets = i3;
		constraints.gridwidth = GridBagConstraints.REMAINDER; 
		backupMethodsPanel.add(newerOlderChoice, constraints);

		timeBasePanel = new Panel();
		timeBasePanel.setLayout(g);
		constraints.anchor = GridBagConstraints.NORTHWEST;
   
		constraints.gridwidth = 1; 
		Insets i4 = new Insets(0,30,0,0);
		constraints.insets = i4;
		// Negative padding narrows the label-less radio so it sits close to its spinner.
		constraints.ipadx = -5;
		timeBasePanel.add(theDateCheckbox, constraints);
		
		constraints.ipadx = 5;
		constraints.insets = i1;
		constraints.gridwidth = GridBagConstraints.REMAINDER; 
		theDateDS.addActionListener(this);
		timeBasePanel.add(theDateDS, constraints);
		
		constraints.gridwidth = 1; 
		constraints.insets = i4;
		constraints.ipadx = -5;
		timeBasePanel.add(theDaysCheckbox, constraints);
		
		constraints.insets = i1;
		constraints.ipadx = 5;
		timeBasePanel.add(daysSpinner, constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER; 
		timeBasePanel.add(daysLabel, constraints);
		
		constraints.ipadx = 0;
		backupMethodsPanel.add(timeBasePanel, constraints);
		
		constraints.weightx = 1;
		constraints.insets = i2;
		backupMethodsPanel.add(purgeCheckbox, constraints);
		
		// top panel
		setLayout(g);
		constraints.anchor=GridBagConstraints.NORTHWEST;
		constraints.weightx=1;
		constraints.insets = new Insets(5,10,0,0);
		// GridBagConstraints.REMAINDER is 0, so each component added to this panel takes a full
		// row.
		constraints.gridwidth= 0;
		constraints.insets = new Insets(0,10,0,0);
		
		constraints.insets = new Insets(0,0,0,0);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		this.add(p,constraints);
		// Only the methods panel takes vertical weight, so spare height goes below the credentials
		// row.
		constraints.weighty = 1;
		this.add(backupMethodsPanel,constraints);
		
		// Everything starts disabled until refresh applies the stored global flag.
		setEnabled(false);
	}
	
	////////////////////////////////////////////////////////////////////////////
    // Function: name
    // Description: 
    // Parameters : 
	////////////////////////////////////////////////////////////////////////////
	private static boolean sameText(String text, String value) {
		// A null stored value is treated as empty; for example, an empty field against a stored
		// null counts as the same text.
		return text.equals(value == null ? "" : value);
	}

	public static final String name() {
		return StringSet.getString("Exchange.Options");
	}

    /**
     * Refresh the Exchange backup panel by reset all of the elements with the 
     * the storage data in the back up referenced data
     * @param data : the reference data object of exchange GUI object
	 */
	public void refresh(Object data) {
		// The argument must be an ExchangeDocData; otherwise the cast throws ClassCastException.
		theExchangeDocData = (ExchangeDocData)data;
		// Dirty is cleared before the fields are filled; the credentials listener only sets it
		// again if the text differs from the stored values.
		theExchangeDocData.isDirty = false;
		theUsernameField.setText(theExchangeDocData.theDBUserName);
		theUserPasswordField.setText(theExchangeDocData.theDBPassword);
		useGlobalCheckbox.setState(theExchangeDocData.isUseGlobal);
		setEnabled(!theExchangeDocData.isUseGlobal);
		purgeCheckbox.setState(theExchangeDocData.isPurged);
		// Maps the stored method code to its radio: 64 full, 32768 incremental, 67108864
		// differential, 134217728 time-based; any other value leaves the radios as they were.
		switch( theExchangeDocData.nBackupMethod ) {
			case 64:
				fullCheckbox.setState(true);
				break;
			case 32768:
				incrementalCheckbox.setState(true);
				break;
			case 67108864:
				diffrentialCheckbox.setState(true);
				break;
			case 134217728:
				timeBasedCheckbox.setState(true);
				// setEnabled above ran before this radio was selected, so the time controls are
				// enabled here explicitly.
				setTimeBaseEnabled(true);
				break;
			default:
				break;
		}

		initFilter();		
	}
	
	/**
     * this function will scan the filter data, pick up the time filter ,
     * if it is not there, create one. Any time base option for this configuration 
     * will be stored in this filter. 
     *
	 */
	private void initFilter()
	{
		//try to find the time filter
		ASQFilter filter;
		// Cleared first so a filter from an earlier refresh is not reused if the list no longer
		// holds one.
		timeFilter = null;
		for(int i=0;i<filterPanel.theFilterData.size();i++)
		{
			filter = (ASQFilter)filterPanel.theFilterData.get(i);
			// An exchange-specific filter is used as is and ends the scan.
			if( filter instanceof ASQTimeExchangeDocFilter)
			{
				timeFilter = (ASQTimeExchangeDocFilter)filter;
				break;
			}
			if( filter instanceof ASQTimeFilter)
			{
				// A generic time filter is converted and written back at the same index, so the
				// list holds the object this panel edits; the scan continues.
				timeFilter = ASQTimeExchangeDocFilter.toExchangeDocFilter((ASQTimeFilter)filter);
				filterPanel.theFilterData.set(i, timeFilter);
			}
		}
		// If no time filter exists, a default one is appended so later handlers always have a
		// filter to write to.
		if( timeFilter == null)
		{
			//create one. The filter data will be create as default
			timeFilter = new ASQTimeExchangeDocFilter();
			filterPanel.theFilterData.add(timeFilter);			
		}
		
		//refresh the date components with the data in the filter
		if( timeFilter.getTime() == null)
		{
			//the date is null, use the date of the date spinner
			timeFilter.setTime(theDateDS.getDate());
		}
		// A positive prior-day count means the filter is in days mode, so that radio and count are
		// restored.
		if( timeFilter.getNPriorDays() > 0){
			//if the NPriorDays > 0 , then select the days option
			theDaysCheckbox.setState(true);
			daysSpinner.setText(String.valueOf(timeFilter.getNPriorDays()));
		}		
		
		if( timeFilter.getTime() != null)
		{
			theDateDS.setDate(timeFilter.getTime());
		}

		// The stored criteria doubles as the choice index: 0 newer, 1 older.
		newerOlderChoice.select(timeFilter.getNCriteria());		
	}

	public void setFocus() {
	}
	/////////////////////////////////////////////////////////////////////////////
    // Function: setEnabled
    // Description: enable/disable all of the components
    //
	/////////////////////////////////////////////////////////////////////////////
	public void setEnabled(boolean enabled) {
		// Overrides Component.setEnabled without calling the superclass, so only the listed
		// controls change. When enabled is true, the time controls follow the time-based radio:
		// with full selected, setEnabled(true) enables the methods but calls
		// setTimeBaseEnabled(false).
		if( enabled ) {
			setBackupMehodsEnabled(enabled);
			if(timeBasedCheckbox.getState())
				setTimeBaseEnabled(enabled);
			else
				setTimeBaseEnabled(!enabled);
		}
		else {
			setBackupMehodsEnabled(enabled);
			setTimeBaseEnabled(enabled);
		}
	}
	
	private void setBackupMehodsEnabled(boolean enabled) 
	{
		// Skipped while the methods panel has not been built yet.
		if(null != backupMethodsPanel)
		{
			Component components[] = backupMethodsPanel.getComponents();
			for(int i=0; i < components.length; i++)
			{
				// Every direct child is toggled, including timeBasePanel as a whole, except the
				// global checkbox.
				if( (components[i] instanceof Checkbox) && 
						(components[i] == useGlobalCheckbox) )
					continue;
				components[i].setEnabled(enabled);
			}
		}		
	}
	
	/**
	 * The date and days radios are not listed here; they change only through timeBasePanel in
	 * setBackupMehodsEnabled.
	 */
	private void setTimeBaseEnabled(boolean enabled) {
		timeBasedCheckDescLabel.setEnabled(enabled);
		newerOlderChoice.setEnabled(enabled);
		theDateDS.setEnabled(enabled);
		daysSpinner.setEnabled(enabled);
		daysLabel.setEnabled(enabled);
		purgeCheckbox.setEnabled(enabled);
	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
		// check if we need to make the data dirty
		boolean isState = false;
		// Ticking the global box stores it, marks dirty and disables the methods; unticking
		// re-enables them.
		if( e.getSource() == useGlobalCheckbox ) {
			isState = useGlobalCheckbox.getState();
			theExchangeDocData.isUseGlobal =  isState;
			theExchangeDocData.isDirty = true;
			setEnabled(!isState);
		}else if( e.getSource() == timeBasedCheckbox ) {
			isState = timeBasedCheckbox.getState();
			// Choosing a specific method always clears the global flag and records that method's
			// code.
			theExchangeDocData.isUseGlobal = false;
			theExchangeDocData.nBackupMethod = 134217728;
			theExchangeDocData.isDirty = true;
			//initialize the filter
			initFilter();
			setTimeBaseEnabled(isState);
		}else if( (e.getSource() == fullCheckbox) || 
				  (e.getSource() == incrementalCheckbox) || 
					(e.getSource() == diffrentialCheckbox)){
			if( e.getSource() == fullCheckbox ) {
				theExchangeDocData.nBackupMethod = 64;
			}
			else if( e.getSource() == incrementalCheckbox ) {
				theExchangeDocData.nBackupMethod = 32768;
			}
			else {
				theExchangeDocData.nBackupMethod = 67108864;
			}
			theExchangeDocData.isUseGlobal = false;
			theExchangeDocData.isDirty = true;				
			// Leaving the time-based method disables its controls, including purge.
			setTimeBaseEnabled(false);			
		}else if( (e.getSource() == theDateCheckbox))
		{
			// Date mode: zero prior days, with the spinner's date and the current criteria.
			timeFilter.setNPriorDays(0);
			timeFilter.setNCriteria(newerOlderChoice.getSelectedIndex());
			timeFilter.setTime(theDateDS.getDate());			
		}else if( e.getSource() == theDaysCheckbox)
		{
			// Days mode: the spinner's count, with no fixed date.
			timeFilter.setNPriorDays(daysSpinner.getNum());
			timeFilter.setNCriteria(newerOlderChoice.getSelectedIndex());
			timeFilter.setTime(null);
		}else if( e.getSource() == newerOlderChoice)
		{
			// Criteria changes alone leave the date and day values untouched.
			timeFilter.setNCriteria(newerOlderChoice.getSelectedIndex());			
		}else if( e.getSource() == purgeCheckbox) {
			// Purge is stored on the data object and marks it dirty; the time-filter edits above
			// only change the filter.
			theExchangeDocData.isPurged = purgeCheckbox.getState();
			theExchangeDocData.isDirty = true;
		}
	
	}
	

	////////////////////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent e) {
		// Spinner edits rewrite the filter the same way as the matching radio, so editing the date
		// spinner puts the filter in date mode whichever radio is selected.
		if (e.getSource() == theDateDS){
			timeFilter.setNPriorDays(0);
			timeFilter.setNCriteria(newerOlderChoice.getSelectedIndex());
			timeFilter.setTime(theDateDS.getDate());
		}
		else if (e.getSource() == daysSpinner){
			timeFilter.setNPriorDays(daysSpinner.getNum());
			timeFilter.setNCriteria(newerOlderChoice.getSelectedIndex());
			timeFilter.setTime(null);
		}
	}
	


}
