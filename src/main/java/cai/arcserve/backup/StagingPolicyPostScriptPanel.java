/*
 * Builds an AWT panel where a disk-staging policy gets one post script per migration event and the
 * account to run them under, and moves those settings to and from an ASQDiskStagingPostScript. The
 * constructor builds every widget once through lazy getters. refresh then copies a data object
 * into the two radio boxes, the credential fields and the six-row event grid. setUserSelection
 * does the reverse, writing the credentials and the non-empty scripts back, and validateInput
 * checks the custom-account fields. Two hashtables link each event id to its grid row and back,
 * and the radio listener keeps the credential fields enabled only while the custom account is
 * chosen.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.layout.PackingLayout;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.backend.jobscript.ASQDiskStagingPostScript;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MediaServer;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Iterator;

import fennelix.mct.MlGridExt;
import fennelix.mct.MlResources;

public class StagingPolicyPostScriptPanel extends Panel  implements StagingPolicyConfiguration {
	/**
	 * Number of grid columns, event name and script; the range settings in getMlGrid use
	 * COLUMN_TOTAL-1, so column 1 is the last.
	 */
	private final int COLUMN_TOTAL = 2;
	private LabelPanel panelSetPostScript_;
	private LabelPanel panelRunAs_;
	private MlGridExt  theGrid_;
	private Checkbox   cbUseSysAccount_;
	private Checkbox   cbUseCustAccount_;
	private CheckboxGroup checkboxGroup_;	

	private MaxSizeTextField textFieldPassword_;
	private MaxSizeTextField textFieldConfirmedPassword_;
	private MaxSizeTextField textFieldUserName_;
	
	String tableHeaderTitle_;
	String widthOfColumn_;
	private Panel panelCustomUser_;
	
	/**
	 * Object that refresh loads into the widgets and setUserSelection writes back into; it is null
	 * when the panel is built with null data, as main does.
	 */
	private ASQDiskStagingPostScript postScriptData_;
	/**
	 * Maps each event id to its grid row, stored as the strings "0" to "5" so a row can be turned
	 * into a number or used as a key.
	 */
	private Hashtable mappingEventIdAndGridRow_;
	/**
	 * Inverse of mappingEventIdAndGridRow_, keyed by row string; setUserSelection uses it to find
	 * which event a filled row belongs to.
	 */
	private Hashtable mappingGridRowAndEventId_;
	/**
	 * Constructor
	 * @param data the global data for backup
	 */
	public StagingPolicyPostScriptPanel(BackupData data) {
		// init runs before postScriptData_ is set, so nothing during widget building may rely on
		// the data object.
		init();
		
		postScriptData_ = data != null ? data.stagingPolicyPostScriptData : null;
	}
	
	private void init(){
		
		mappingEventIdAndGridRow_ = new Hashtable();
		mappingEventIdAndGridRow_.put(ASQDiskStagingPostScript.EVENT_ID_JOB_COMPLETED,"0");
		mappingEventIdAndGridRow_.put(ASQDiskStagingPostScript.EVENT_ID_JOB_INCOMPLETE,"1");
		mappingEventIdAndGridRow_.put(ASQDiskStagingPostScript.EVENT_ID_JOB_CANCELLED,"2");
		mappingEventIdAndGridRow_.put(ASQDiskStagingPostScript.EVENT_ID_JOB_FAILED,"3");
		mappingEventIdAndGridRow_.put(ASQDiskStagingPostScript.EVENT_ID_MAKEUP_CREATED,"4");
		mappingEventIdAndGridRow_.put(ASQDiskStagingPostScript.EVENT_ID_ALL_SESSIONS_MIGRATED,"5");
		
		//create mapping between grid row and id
		mappingGridRowAndEventId_ = new Hashtable();
		Object eventId;
		Object gridRow;
		// Builds the reverse map by swapping each pair; the order in which Hashtable yields keys
		// does not matter, since each row string appears once.
		for(Iterator iter = mappingEventIdAndGridRow_.keySet().iterator();iter.hasNext();){
			eventId = iter.next();
			gridRow = mappingEventIdAndGridRow_.get(eventId);
			mappingGridRowAndEventId_.put(gridRow,eventId);
		}
		
		widthOfColumn_ = "30c 60c";
		tableHeaderTitle_ = "Event|Post Script";
		
		// The group must exist before getRunAsPanel creates the two checkboxes, because each joins
		// it on creation, which makes them one radio choice.
		checkboxGroup_ = new CheckboxGroup();
		setLayout(new BorderLayout());
		add("North",getSetPostScriptPanel());
		add("Center",getRunAsPanel());
		
		// The system-account box starts selected, so the credential fields start disabled to
		// match; addListener comes last because the checkboxes only exist once the Run As panel is
		// built.
		enableComponents(this.getCustomUserPanel(),false);
		addListener();
	}
	
	private void addListener(){
		CheckboxItemListener checkboxItemListener = new CheckboxItemListener();
		cbUseSysAccount_.addItemListener(checkboxItemListener);
		cbUseCustAccount_.addItemListener(checkboxItemListener);
	}
	
	protected Panel getSetPostScriptPanel(){
		if(panelSetPostScript_!=null)
			return panelSetPostScript_;
			
		panelSetPostScript_ = new LabelPanel("Set Post Script");
		panelSetPostScript_.setOuterMargin(new Insets(5,5,15,5));
		panelSetPostScript_.setLayout(new BorderLayout());
		panelSetPostScript_.add("North",new WMLabel("Enter post script for each certain event."
												+"If you don't want to run any scripts for an event,"
												+"just keep the correlative cell empty."));
		panelSetPostScript_.add("Center",getMlGrid());
		return panelSetPostScript_;
	}
	
	protected Panel getRunAsPanel(){
		if(panelRunAs_!=null)
			return panelRunAs_;
		
		panelRunAs_ = new LabelPanel("Run As");
		panelRunAs_.setOuterMargin(new Insets(5,5,15,5));
		panelRunAs_.setLayout(new PackingLayout(1,2,4));
		
		// MediaServer is set up with the /images resource location before its static server is
		// read, and the key image is loaded through that server.
		MediaServer.init(MediaServer.class.getResource("/images"),this);
		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		Image image = server.quickImage("key.gif");		
		ImageCanvas imgcanvas = new ImageCanvas(image);
		imgcanvas.setInsets(new Insets(15,2,2,2));
		Panel imgPanel = new Panel();
		imgPanel.setLayout(new BorderLayout());
		imgPanel.add(imgcanvas,"West");
		imgPanel.add(new WMLabel("You may not have the necessary permission to run the scripts you set with default user's credential."
				+"You may run the scripts as a different user or continue to run it as system account account of BirghtStor Arcserve Backup Server."),"Center");
		panelRunAs_.add(imgPanel);
		
		panelRunAs_.add(new WMLabel("Which user account do you want to use to run these script?"));
		
		panelRunAs_.add(getCBUseSysAccount());
		
		panelRunAs_.add(getCBUseCustAccount());
				
		panelRunAs_.add(getCustomUserPanel());
		
		return panelRunAs_;
	}
	
	/**
	 * Panel with the user name and password fields of the custom account
	 */
	protected Panel getCustomUserPanel(){
		if(panelCustomUser_!=null)
			return panelCustomUser_;
		
		panelCustomUser_ = new Panel();
		
		// Each label goes in with gridwidth 1 and each field with REMAINDER, which ends the row,
		// so the panel is three label-field rows, all anchored left.
		GridBagLayout locationBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		Label labelUserName = new Label("User name:", Label.LEFT);
		Label labelPassword = new Label("Password:", Label.LEFT);
		Label labelConfirmPassword = new Label("Confirm password:", Label.LEFT);
		// Fields show 40 columns but accept at most 30 characters for the name and 23 for each
		// password; the echo char hides typed passwords.
		textFieldUserName_ = new MaxSizeTextField("", 40);
		textFieldUserName_.setMaxLength(30);
		textFieldPassword_ = new MaxSizeTextField("", 40);
		textFieldPassword_.setMaxLength(23);
		textFieldPassword_.setEchoChar('*');

		textFieldConfirmedPassword_ = new MaxSizeTextField("", 40);
		textFieldConfirmedPassword_.setMaxLength(23);
		textFieldConfirmedPassword_.setEchoChar('*');
		
		panelCustomUser_.setLayout(locationBagLayout);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panelCustomUser_.add(labelUserName,gridBagConstraints);
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		panelCustomUser_.add(textFieldUserName_, gridBagConstraints);
		gridBagConstraints.gridwidth = 1;
		panelCustomUser_.add(labelPassword,gridBagConstraints);
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		panelCustomUser_.add(textFieldPassword_, gridBagConstraints);
		gridBagConstraints.gridwidth = 1;
		panelCustomUser_.add(labelConfirmPassword,gridBagConstraints);
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		panelCustomUser_.add(textFieldConfirmedPassword_, gridBagConstraints);
		
		return panelCustomUser_;
	}
	
	/**
	 * Use the system account
	 */
	protected Checkbox getCBUseSysAccount(){
		if(cbUseSysAccount_!=null)
			return cbUseSysAccount_;
		
		// Created selected, so the system account is the default choice.
		cbUseSysAccount_ = new Checkbox("System account of BirghtStor Arcserve Backup Server",true);
		cbUseSysAccount_.setCheckboxGroup(checkboxGroup_);
		
		return cbUseSysAccount_;
	}
	
	/**
	 * Use the custom account
	 */
	protected Checkbox getCBUseCustAccount(){
		if(cbUseCustAccount_!=null)
			return cbUseCustAccount_;
		
		cbUseCustAccount_ = new Checkbox("The following user");
		cbUseCustAccount_.setCheckboxGroup(checkboxGroup_);
		
		return cbUseCustAccount_;
	}
	
	protected MlGridExt getMlGrid() {
		if(theGrid_!=null)
			return theGrid_;
	    theGrid_ = new MlGridExt();
	    MlResources resOptions = new MlResources();
	    /*
	     * Freeze the layout while the grid is being configured.
	     */
	    theGrid_.setValue("layoutFrozen", true);
	    // Each block fills resOptions afresh and applies it with setValues; this first one sets
	    // the grid-wide options: two columns sized by widthOfColumn_, headings from
	    // tableHeaderTitle_ and no row selection.
	    resOptions.clear();
	    resOptions.add("allowColumnResize", true);
	    resOptions.add("selectionPolicy", "SELECT_NONE");
	    resOptions.add("highlightRowMode", false);
	    resOptions.add("highlightThickness", 2);
	    resOptions.add("blankBackground", Color.lightGray);
	    /* One heading row*/
	    resOptions.add("headingRows", 1);
	    resOptions.add("columns", COLUMN_TOTAL);
	    resOptions.add("cellFont", new Font("Dialog", Font.PLAIN , 12));
	    resOptions.add("simpleWidths", widthOfColumn_);
	    resOptions.add("simpleHeadings", tableHeaderTitle_);
	    theGrid_.setValues(resOptions);
	    
	    /**
		 * Left-align the cells of all rows.
		 */
		resOptions.clear();
		resOptions.add("cellDefaults", true);
		resOptions.add("rowType", "ALL_TYPES");
		resOptions.add("columnRangeStart", 0);
		resOptions.add("columnRangeEnd", COLUMN_TOTAL-1);
		resOptions.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid_.setValues(resOptions);
		
		/**
		 * Make the script column editable
		 */
		resOptions.clear();
		// Only content cells of column 1 become editable, with a white background, so the event
		// names in column 0 stay read-only.
		resOptions.add("cellDefaults", true);
		resOptions.add("rowType", "CONTENT");
		resOptions.add("cellEditable", true);
		resOptions.add("cellBackground", "#FFFFFF");
		resOptions.add("columnRangeStart", 1);
		resOptions.add("columnRangeEnd", COLUMN_TOTAL-1);
		resOptions.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid_.setValues(resOptions);
		
		resOptions.clear();
		resOptions.add("columnDefaults", true);
		resOptions.add("rowType", "CONTENT");
		resOptions.add("columnRangeStart", 0);
		resOptions.add("columnRangeEnd", COLUMN_TOTAL-1);
		resOptions.add("cellAlignment", "ALIGNMENT_LEFT");
		theGrid_.setValues(resOptions);
		
		// Six content rows, one per event; resetGridValue fills them and lifts the layout freeze
		// set above.
		theGrid_.addRows(1,-1,6);
		resetGridValue();
		return theGrid_;
	}
	
	private void resetGridValue(){
		//set the grid content value
		for(int row = 0;row<6;row++){
			if(row==0){
				theGrid_.setStrings(row,"Migration job completed successfully|");
			}else if(row==1){
				theGrid_.setStrings(row,"Migration job incomplete|");
			}else if(row==2){
				theGrid_.setStrings(row,"Migration job cancelled by user|");
			}else if(row==3){
				theGrid_.setStrings(row,"Migration job failed|");
			}else if(row==4){
				theGrid_.setStrings(row,"Makeup of migration job created|");
			}else if(row==5){
				theGrid_.setStrings(row,"All sessions migrated|");
			}
		}
		// Lifts the layout freeze set in getMlGrid.
		theGrid_.setValue("layoutFrozen", false);
	}
	
	/**
	 * Enable/disable all components of the container
	 * @param container 
	 * @param status false is not available
	 * 				true is available
	 */
	public void enableComponents(Container container, boolean status) {
		// Only direct children are changed; for the custom user panel these are the three labels
		// and three text fields.
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].setEnabled(status);
		}
	}
	
	/**
	 * Opens the panel in a 700 by 500 frame with null data, so postScriptData_ stays null.
	 */
	public static void main(String[] args) {
		Frame newframe = new Frame("Test Grid");
		StagingPolicyPostScriptPanel panelGrid = new StagingPolicyPostScriptPanel(null);
		
		newframe.add(panelGrid);
		newframe.setSize(new Dimension(700, 500));
		newframe.setVisible(true);
	}
	
	public void refresh(Object O) {
		// Any argument that is not an ASQDiskStagingPostScript, null included, is ignored and
		// leaves the panel as it was.
		if(!(O instanceof ASQDiskStagingPostScript))
			return;
		
		postScriptData_ = (ASQDiskStagingPostScript)O;
		//If the userName is null or empty, then we should use he system account,otherwise users
		boolean isUseSysAccount = postScriptData_.getUserName()==null
								|| postScriptData_.getUserName().trim().length()==0;
		// Selecting one box of the group deselects the other; setState fires no item event, so the
		// credential panel is enabled or disabled explicitly at the end.
		if(isUseSysAccount){
			cbUseSysAccount_.setState(true);
		}else{
			cbUseCustAccount_.setState(true);
		}
		
		textFieldUserName_.setText(postScriptData_.getUserName());
		// The stored password fills both fields, so an unchanged form passes the match check in
		// validateInput.
		textFieldPassword_.setText(postScriptData_.getPassword());
		textFieldConfirmedPassword_.setText(postScriptData_.getPassword());	
		
		//here we get all event and its script.
		Hashtable htKeyEventIdValuePostScript = postScriptData_.getHtKeyEventIdValuePostScript();		
		String postScript;
		String gridRow;
		// Clears old scripts first, so events missing from the table show an empty cell.
		resetGridValue();
		
		for(Iterator iter = htKeyEventIdValuePostScript.keySet().iterator()
			;iter.hasNext();){
			String eventId = (String)iter.next();
			// Event ids with no grid row are skipped; the row string becomes the Integer row
			// index, e.g. "3" puts the script in the failed-job row.
			gridRow = (String)mappingEventIdAndGridRow_.get(eventId);
			if(gridRow==null)
				continue;
			postScript = (String)htKeyEventIdValuePostScript.get(eventId);
			theGrid_.setString(new Integer(gridRow),1,postScript);
		}
		theGrid_.setValue("layoutFrozen", false);
		enableComponents(getCustomUserPanel(),!isUseSysAccount);
	}

	/**
	 * Set the userName and password
	 *  Set directly to the post script.
	 *  Don't check the value what it is inputted.
	 */	
	public void setUserSelection() {
		//If using system account, just set userName and password to empty,otherwise
		if(cbUseSysAccount_.getState()){
			postScriptData_.setUserName("");
			postScriptData_.setPassword("");
		}else{
			postScriptData_.setUserName(textFieldUserName_.getText());
			postScriptData_.setPassword(textFieldPassword_.getText());
		}
		
		//here we set all event and its script, skipping empty grid rows.
		Hashtable htKeyEventIdValuePostScript = new Hashtable();
		
		String gridRowScript;
		String eventId;
		// Reads rows 1 to 6 and turns row-1 into the key string of the reverse map, so row 1 gives
		// "0", the completed-job event; null or whitespace-only cells are left out.
		for(int row = 1;row<7;row++){
			gridRowScript = theGrid_.getCell(row,1).getString();
			if((gridRowScript!=null) && gridRowScript.trim().length()>0){
				eventId = (String)mappingGridRowAndEventId_.get(row-1+"");
				htKeyEventIdValuePostScript.put(eventId,gridRowScript);
			}
		}
		postScriptData_.setHtKeyEventIdValuePostScript(htKeyEventIdValuePostScript);
	}
	
	/**
	 * Call in the stagingpolicy first page,verify the inputted data before press Next button
	 * return an empty string if verify passed,otherwise the error information is returned
	 */
	public String validateInput() {
		String errorMessage = "";
		// Checks run on trimmed text and stop at the first failure: name "user1", password "a" and
		// confirm "a " passes, since both passwords trim to "a", but an empty confirm gives the
		// confirm message. The system account needs no checks and yields the empty string.
		if(cbUseCustAccount_.getState()){
			String tempName = this.textFieldUserName_.getText().trim();
			String tempPwd = textFieldPassword_.getText().trim();
			String tempConFirmPwd = textFieldConfirmedPassword_.getText().trim();
			
			if (tempName.length() == 0){
				errorMessage="Please input the username in Post Script option.\n";
			}else if (tempPwd.length() == 0) {
				errorMessage="Please input the password in Post Script option.\n";
			}else if (tempConFirmPwd.length() == 0){
				errorMessage="Please input the confirm password in Post Script option.\n";
			}else if (!tempPwd.equals(tempConFirmPwd)) {
				errorMessage="Passwords must match each other in Post Script option.\n";
			}
		}
		return errorMessage;
	}
	
	public ASQDiskStagingPostScript getPostScriptData_(){
		return postScriptData_;
	}
	
	/**
	 * Whichever box fires, the custom box's current state decides, so the credential fields are
	 * enabled exactly while it is selected.
	 */
	class CheckboxItemListener implements ItemListener {
	    public void itemStateChanged(ItemEvent e) {
	        Object source = e.getSource();
	        // Enable the custom user panel only when the custom account is selected
	        if (source == cbUseSysAccount_) {
	            enableComponents(getCustomUserPanel(),cbUseCustAccount_.getState());
	        } else if (source == cbUseCustAccount_) {
	        	enableComponents(getCustomUserPanel(),cbUseCustAccount_.getState());
	        }
	    }
	}
}
