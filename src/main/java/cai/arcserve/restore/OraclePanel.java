/*
 * Shows and edits the Oracle restore options of one object: a database user name and password, and
 * four option checkboxes. refresh binds the panel to an OracleData record, which comes either from
 * a BrowserOracleObject or is passed in directly. It clears the record's isDirty flag and copies
 * the record's values into the widgets. After that, textValueChanged and itemStateChanged write
 * each user edit straight back into the same record and set isDirty. refresh must run before the
 * user touches any control, because theOracleData starts as null and both listeners dereference
 * it.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * Registers itself as the text and item listener of its own controls, so one object both builds
 * the form and routes every edit into the bound record.
 */
public class OraclePanel extends Panel implements UpdatePanel, TextListener, ItemListener
{
    RestoreData 		theRestoreData;
    TextField			theUserNameTF;
    TextField			theUserPasswordTF;
    Checkbox		theRestoreControlFileCB;
    Checkbox		theOverwriteExistingLogCB;
    Checkbox               theRecoverCB;
    Checkbox               theMultiStreamCB;
    /**
     * Record currently being edited; null until the first refresh call, and replaced on every
     * later one.
     */
    OracleData		theOracleData = null;
    FormPanel		theFormPanel;
    /**
     * Focus order handed to the FormPanel: user name, password, then the four checkboxes in the
     * order init adds them.
     */
    Vector 			theTabSeq = new Vector();
    /**
     * Set by refresh when it is about to blank a non-empty password field, so that a text event
     * caused by that blanking does not overwrite the password stored in the record.
     */
    private boolean		ignorePasswordClear = false;
    
    public OraclePanel ( RestoreData _theRestoreData )
    {
        this.init( _theRestoreData );
    }
    
    /**
     * Builds the widget tree once: a FormPanel with AnchorLayout holding a PillarLayout column of
     * two labelled GridBag panels. Listeners are registered as each control is created.
     */
    protected void init( RestoreData _theRestoreData )
    {
        Debug.out( 999, "OraclePanel::init() called" );
        
        this.theRestoreData = _theRestoreData;
        
        theFormPanel = new FormPanel();
        AnchorLayout layOut = new AnchorLayout(2, new Insets(10, 10, 10, 10) );
        theFormPanel.setLayout( layOut );
	
        //
        // Main panel that contains 2 panels
        //
        Panel widgetsPanel = new Panel();
        widgetsPanel.setLayout( new PillarLayout(10) );
        
        // 
        // first panel is DB user info
        //
        GridBagLayout thisLayOut  = new GridBagLayout();
        // One constraints object is reused for every control; GridBagLayout.setConstraints stores
        // a copy, so changing its fields afterwards does not move controls already placed.
        GridBagConstraints thisGrid = new GridBagConstraints();
        LabelPanel DBUserInfoPanel = new LabelPanel ( StringSet.getString("Oracle.DB.User.Info") );
        DBUserInfoPanel.setLayout( thisLayOut );
        DBUserInfoPanel.setFont(RestoreData.theDialogFont);
        
        //
        // row 1.
        //
        thisGrid.fill = GridBagConstraints.NONE;
        thisGrid.anchor = GridBagConstraints.WEST;
        thisGrid.gridheight = 1;
        thisGrid.weightx = 1.0;
        thisGrid.weighty = 0.0;
	    
        thisGrid.gridwidth = 1;
        Label DBUserNameLabel = new Label ( StringSet.getString("User.Name_") );
        DBUserNameLabel.setFont( RestoreData.theDialogFont );
        thisLayOut.setConstraints( DBUserNameLabel, thisGrid );
        DBUserInfoPanel.add( DBUserNameLabel );
	    
        theUserNameTF = new TextField ("",15);
        theUserNameTF.setFont( RestoreData.theDialogFont );
        theUserNameTF.addTextListener( this );
        thisGrid.weightx = 1.0;
        // REMAINDER ends the row after the text field, so the next label starts a new row without
        // explicit gridx or gridy.
        thisGrid.gridwidth = GridBagConstraints.REMAINDER;
        thisLayOut.setConstraints( theUserNameTF, thisGrid );
        DBUserInfoPanel.add( theUserNameTF );
	    theTabSeq.addElement( theUserNameTF );
	    
        // 
        // row 2.
        //
        thisGrid.fill = GridBagConstraints.NONE;
        thisGrid.anchor = GridBagConstraints.WEST;
        thisGrid.gridwidth = 1;
        thisGrid.gridheight = 1;
        thisGrid.weightx = 0.0;
        thisGrid.weighty = 0.0;

        Label DBPasswordLabel = new Label ( StringSet.getString("User.Password_") );
        DBPasswordLabel.setFont( RestoreData.theDialogFont );
        thisLayOut.setConstraints( DBPasswordLabel, thisGrid );
        DBUserInfoPanel.add( DBPasswordLabel );
        
        theUserPasswordTF = new TextField ("",15);
        theUserPasswordTF.setFont( RestoreData.theDialogFont );
        theUserPasswordTF.addTextListener( this );
	    // The echo character only masks what is displayed; getText still returns the typed
	    // characters, and those are copied into the record.
	    theUserPasswordTF.setEchoChar('*');
        thisGrid.weightx = 1.0;
        thisGrid.gridwidth = GridBagConstraints.REMAINDER;
        thisLayOut.setConstraints( theUserPasswordTF, thisGrid );
        DBUserInfoPanel.add( theUserPasswordTF );
	    theTabSeq.addElement( theUserPasswordTF );
	   
        //
        // 2nd panel
        //
        GridBagLayout thisLayOut2  = new GridBagLayout();
        GridBagConstraints thisGrid2 = new GridBagConstraints();
        LabelPanel oracleAgentPanel = new LabelPanel ( StringSet.getString("Oracle.Agent.Options") );
        oracleAgentPanel.setLayout( thisLayOut2 );
	    oracleAgentPanel.setInnerMargin( GlobalSetting.getInnerMargin() );
        oracleAgentPanel.setFont(RestoreData.theDialogFont);
        thisGrid2.fill = GridBagConstraints.NONE;
        thisGrid2.anchor = GridBagConstraints.WEST;
        thisGrid2.gridheight = 1;
        thisGrid2.weightx = 1.0;
        thisGrid2.weighty = 0.0;
        // Every checkbox takes a whole row, so the four options stack vertically.
        thisGrid2.gridwidth = GridBagConstraints.REMAINDER;
        
        theRestoreControlFileCB = new Checkbox ( StringSet.getString("Restore.Control.File") );
		theRestoreControlFileCB.addItemListener( this );
        theRestoreControlFileCB.setFont( RestoreData.theDialogFont );
        thisLayOut2.setConstraints( theRestoreControlFileCB, thisGrid2 );
        oracleAgentPanel.add( theRestoreControlFileCB );
	    theTabSeq.addElement( theRestoreControlFileCB );
	    
        theOverwriteExistingLogCB = new Checkbox ( StringSet.getString("Overwrite.Existing.Log") );
		theOverwriteExistingLogCB.addItemListener( this );
        theOverwriteExistingLogCB.setFont( RestoreData.theDialogFont );
        thisLayOut2.setConstraints( theOverwriteExistingLogCB, thisGrid2 );
        oracleAgentPanel.add( theOverwriteExistingLogCB );
	    theTabSeq.addElement( theOverwriteExistingLogCB );
        
        theRecoverCB = new Checkbox ( StringSet.getString("Recover.until.end.of.logs") );
        theRecoverCB.addItemListener( this );
        theRecoverCB.setFont( RestoreData.theDialogFont );
        thisLayOut2.setConstraints( theRecoverCB, thisGrid2 );
        oracleAgentPanel.add( theRecoverCB );
	    theTabSeq.addElement( theRecoverCB );
        
        theMultiStreamCB = new Checkbox ( StringSet.getString("Multi-Streaming") );
        theMultiStreamCB.addItemListener( this );
        theMultiStreamCB.setFont( RestoreData.theDialogFont );
        thisLayOut2.setConstraints( theMultiStreamCB, thisGrid2 );
        oracleAgentPanel.add( theMultiStreamCB );
	    theTabSeq.addElement( theMultiStreamCB );
     
        
        //
        // add all panels
        //
        widgetsPanel.add( DBUserInfoPanel );
        widgetsPanel.add( oracleAgentPanel );
	
        //
        // add widgets panel
        //
        theFormPanel.add( widgetsPanel );
	    
        // Called only after all six controls have been added to theTabSeq.
        theFormPanel.setTabSequence( theTabSeq );
        
        //
        // add form panel
        //
        this.setLayout( new BorderLayout() );
        this.add( "Center", theFormPanel );
	    
        Debug.out( 999, "OraclePanel::init() finished" );
    }
    
    /**
     * Copies the changed field's full text into the record and marks it dirty; text events from
     * any other source are ignored.
     */
    public void textValueChanged( TextEvent event )
    {
        if ( event.getSource() == theUserNameTF  )
        {
            theOracleData.theDBUserName = theUserNameTF.getText();
            theOracleData.isDirty = true;
        }
        else if ( event.getSource() == theUserPasswordTF  )
        {
            // The flag is consumed by the first password event after refresh, and that event is
            // skipped only if the field is still empty. For example, if the field held abc before
            // a refresh, the empty-text event from clearing it returns early and theDBPassword
            // keeps its stored value. Any later event is written through, even one that empties
            // the field.
            boolean wasCleared = ignorePasswordClear;
            ignorePasswordClear = false;
            if ( wasCleared && theUserPasswordTF.getText().length() == 0 )
                return;
            theOracleData.theDBPassword = theUserPasswordTF.getText();
            theOracleData.isDirty = true;
        }
    }
	
    /**
     * Each checkbox writes its current state into the matching boolean of the record and marks the
     * record dirty.
     */
    public void itemStateChanged(ItemEvent event)
    {
        if ( event.getSource() == theRestoreControlFileCB  )
        {
            theOracleData.isRestoreControlFile = theRestoreControlFileCB.getState();
            theOracleData.isDirty = true;
		
        }
        else if ( event.getSource() == theOverwriteExistingLogCB  )
        {
            theOracleData.isOverwriteExistingLog = theOverwriteExistingLogCB.getState();
            theOracleData.isDirty = true;
        }
        else if ( event.getSource() == theRecoverCB  )
        {
            theOracleData.isRecover = theRecoverCB.getState();
            theOracleData.isDirty = true;
        }
        else if ( event.getSource() == theMultiStreamCB  )
        {
            theOracleData.isMultistream = theMultiStreamCB.getState();
            theOracleData.isDirty = true;  
        }
    } 
    /**
     * Rebinds the panel to a new record and loads it into the controls. The user name and
     * checkboxes are shown from the record, while the password field is always left blank.
     */
    public final void refresh( Object _theData )
    {
        // A BrowserOracleObject supplies both the record and a host type; together with the object
        // type, these decide which checkboxes are enabled.
        if ( _theData instanceof BrowserOracleObject ) {
            theOracleData = ( ( BrowserOracleObject ) _theData ).theOracleData;
            theOracleData.isDirty = false;
     	        
            theUserNameTF.setText( theOracleData.theDBUserName );
            // Only a non-empty field actually changes when blanked, so only then is the following
            // empty-text event marked to be ignored.
            ignorePasswordClear = theUserPasswordTF.getText().length() > 0;
            theUserPasswordTF.setText( "" );
            // Three cases by object type and host type. Type 22 on host 3 locks the control-file
            // box off. Type 22 or 31 on host 9 locks both boxes off. Everything else enables both
            // boxes and shows the stored control-file choice; for example, type 22 on host 5 takes
            // the second branch because the host is not 9.
            if( theOracleData.theObjType == 22 && ( ( BrowserOracleObject ) _theData ).theHostType == 3 ){
                theRestoreControlFileCB.setEnabled( false );
                theRestoreControlFileCB.setState( false );
                theOverwriteExistingLogCB.setEnabled( true );
                theOverwriteExistingLogCB.setState( true );
            }else if( ( theOracleData.theObjType != 22 && theOracleData.theObjType != 31 )
                    || ( ( BrowserOracleObject ) _theData ).theHostType != 9 ){
                theRestoreControlFileCB.setEnabled( true );
                theRestoreControlFileCB.setState( theOracleData.isRestoreControlFile );
                theOverwriteExistingLogCB.setEnabled( true );
                theOverwriteExistingLogCB.setState( true );
            }else{
                theRestoreControlFileCB.setEnabled( false );
                theRestoreControlFileCB.setState( false );
                theOverwriteExistingLogCB.setEnabled( false );
                theOverwriteExistingLogCB.setState( false );
            }
            // Runs after every branch, so the overwrite box always ends up showing the stored
            // isOverwriteExistingLog value; the branches above only decide whether it is enabled.
            theOverwriteExistingLogCB.setState( theOracleData.isOverwriteExistingLog );
        }
        else {
            // Any other argument is cast to OracleData. A null argument fails the instanceof test
            // and then throws NullPointerException on the next line.
            theOracleData = ( OracleData ) _theData;
            theOracleData.isDirty = false;
     	        
            theUserNameTF.setText( theOracleData.theDBUserName );
            ignorePasswordClear = theUserPasswordTF.getText().length() > 0;
            theUserPasswordTF.setText( "" );
            // Without a host type, only the object type matters and only the control-file box is
            // adjusted; the overwrite box keeps whatever enabled state the previous refresh left.
            if (theOracleData.theObjType == 22) {
                theRestoreControlFileCB.setEnabled( false );
                theRestoreControlFileCB.setState( false );
            }
            else {
                theRestoreControlFileCB.setEnabled( true );
                theRestoreControlFileCB.setState( theOracleData.isRestoreControlFile );
            }
            theOverwriteExistingLogCB.setState( theOracleData.isOverwriteExistingLog );
        }
        
        // Shared by both branches, because these two options never depend on object or host type.
        theRecoverCB.setState(theOracleData.isRecover);
        theMultiStreamCB.setState(theOracleData.isMultistream);
    }
    
    /**
     * Static, so the localized title can be read without building a panel.
     */
    public static final String name()
    {
    	return StringSet.getString( "Oracle.Option" );
    }
    
	/**
	 * Focus goes to the first checkbox, not to the user name field, even though the user name
	 * comes first in the tab sequence.
	 */
	public final void setFocus()
	{
		theRestoreControlFileCB.requestFocus();
	}
}
