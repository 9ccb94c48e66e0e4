/*
 * Builds an AWT options panel for restoring an Exchange database or storage group and keeps its
 * checkboxes and log-location field in step with an ExchangeDBSGData object. init lays out the
 * controls once and registers the panel as listener on every control. refresh then binds a data
 * object, copies its flags into the controls and decides which controls are visible or enabled.
 * After that, itemStateChanged and textValueChanged write each user edit straight back into the
 * bound data object, so refresh must run before the user can change anything.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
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
 * This is the class to implement Exchange DB option panel for UI Restore Manager
 *
 */
public class ExchangeDBSGPanel extends Panel implements UpdatePanel, ItemListener, TextListener{

    /**
     * Bound by refresh and written by both event handlers; it stays null until the first refresh
     * call.
     */
    ExchangeDBSGData        theExchangeDBSGData;
    BrowserDBExchangeDBSGObject theExchangeDBSGObj;
    RestoreData             theRestoreData;

    Checkbox                theDismountDBBeforeRes;
    Checkbox                theOverwriteDBByRes;
    Checkbox                theRestoreMailBox;
    LabelPanel              theLastBackupSetPanel;    
    Checkbox                theCommitAfterResCB;
    Checkbox                theExistLogCB;
    Checkbox                theMountDBAfterResCB;
    Checkbox                theWaitDBCommitCB;
    Label                   theTempLocForLogLabel;
    TextField               theTempLocForLogField;
    FormPanel               theFormPanel;    
    /**
     * Each input control is appended as it is created, and the finished list goes to the form
     * panel's setTabSequence, so the append order here is the sequence the form panel receives.
     */
    Vector                  theTabSeq       = new Vector();
    
    Panel                   theCardPanel;
    CardLayout              theCardLayout;
    
    /** Construction Methods **/

    public ExchangeDBSGPanel( RestoreData data ){
            init( data );
    }

    /**
     * Builds the control tree once: a pillar holding the three database options, the bordered
     * last-backup-set group, and the log-location label and field, all inside the form panel in
     * the centre of a BorderLayout. The initial states set here (dismount, overwrite, commit,
     * apply logs and mount on; recovery group and wait off) show only until refresh overwrites
     * them.
     */
    protected void init( RestoreData data ){
        Debug.out( 999, "ExchangeDBPanel::init() called");
        
        this.theRestoreData = data;
        
        /** create the form panel **/
        theFormPanel = new FormPanel();
        theFormPanel.setLayout( new AnchorLayout(2,  new Insets(10, 10, 10, 10)));

        /** pillar panel for the database options **/
        Panel option_pp = new Panel();
        option_pp.setLayout( new PillarLayout( 5 ));

        /** dismount backup database option **/
        theDismountDBBeforeRes = new Checkbox(StringSet.getString("Automatically.dismount.database.before.restore"));
        theDismountDBBeforeRes.setFont( RestoreData.theDialogFont );
        theDismountDBBeforeRes.setState(true);
        theTabSeq.addElement(theDismountDBBeforeRes);
        option_pp.add(theDismountDBBeforeRes);

        /** Overwrite the database option **/
        theOverwriteDBByRes = new Checkbox(StringSet.getString("Allow.database.to.be.overwritten.by.restore"));
        theOverwriteDBByRes.setFont( RestoreData.theDialogFont );
        theOverwriteDBByRes.setState(true);
        theTabSeq.addElement(theOverwriteDBByRes);
        option_pp.add(theOverwriteDBByRes);

        /** Restore Mailbox option **/
        theRestoreMailBox = new Checkbox(StringSet.getString("Create.Recovery.Storage.Group"));
        theRestoreMailBox.setFont( RestoreData.theDialogFont );
        theRestoreMailBox.setState(false);
        theTabSeq.addElement(theRestoreMailBox);
        option_pp.add(theRestoreMailBox);
        
        /** Last databese backup set option */
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        theLastBackupSetPanel = new LabelPanel(StringSet.getString("Last.Backup.Set.Options"));

        theLastBackupSetPanel.setLayout(gb);
        theLastBackupSetPanel.setFont(RestoreData.theDialogFont);
        theLastBackupSetPanel.setEnabled( true );

        // One constraints object is reused for every control in the group; each gb.setConstraints
        // call stores a copy of the current values, so later edits to c affect only components
        // registered after them.
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth = GridBagConstraints.REMAINDER;

        // The commit box sits in a zero-gap, left-aligned flow wrapper that spans the row with
        // weightx 1.0, so it stays flush left without the indent the following boxes get.
        FormPanel commitWrapper = new FormPanel();
        commitWrapper.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gb.setConstraints(commitWrapper, c);

        theCommitAfterResCB = new Checkbox(StringSet.getString("Commit.after.restore"));
        theCommitAfterResCB.setFont(RestoreData.theDialogFont);
        theCommitAfterResCB.setState(true);
        commitWrapper.add(theCommitAfterResCB);
        theTabSeq.addElement(theCommitAfterResCB);
        theLastBackupSetPanel.add(commitWrapper);
    
        c.weightx = 0.0;
        // The 18-pixel left inset indents the apply-logs, mount and wait boxes under the commit
        // box, which itemStateChanged and refresh treat as the switch governing them.
        c.insets = new Insets(0, 18, 0, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        theExistLogCB = new Checkbox(StringSet.getString("Apply.existing.logs"));
        theExistLogCB.setFont(RestoreData.theDialogFont);
        theExistLogCB.setState(true);
        gb.setConstraints(theExistLogCB, c);
        theLastBackupSetPanel.add(theExistLogCB);
        theTabSeq.addElement(theExistLogCB);
        
        theMountDBAfterResCB = new Checkbox(StringSet.getString("Mount.database.after.restore"));
        theMountDBAfterResCB.setFont(RestoreData.theDialogFont);
        theMountDBAfterResCB.setState(true);
        gb.setConstraints(theMountDBAfterResCB, c);
        theLastBackupSetPanel.add(theMountDBAfterResCB);
        theTabSeq.addElement(theMountDBAfterResCB);
        
        theWaitDBCommitCB = new Checkbox(StringSet.getString("Wait.for.the.database.to.commit"));
        theWaitDBCommitCB.setFont(RestoreData.theDialogFont);
        theWaitDBCommitCB.setState(false);
        gb.setConstraints(theWaitDBCommitCB, c);
        theLastBackupSetPanel.add(theWaitDBCommitCB);
        theTabSeq.addElement(theWaitDBCommitCB);

        option_pp.add(theLastBackupSetPanel);
        
        /** temporary location for log and patch files option */
        theTempLocForLogLabel = new Label(StringSet.getString("Temporary.location.for.log.and.patch.files"));
        theTempLocForLogLabel.setFont(RestoreData.theDialogFont);
        option_pp.add(theTempLocForLogLabel);

        c.gridwidth = GridBagConstraints.REMAINDER;
        theTempLocForLogField = new TextField("");
        theTempLocForLogField.setFont( RestoreData.theDialogFont );
        // This default stays until the user edits it or refresh loads a stored location. When the
        // data holds no location, refresh copies the field's text into it.
        theTempLocForLogField.setText("C:\\temp");

        option_pp.add( theTempLocForLogField );
        theTabSeq.addElement(theTempLocForLogField);
        
        theFormPanel.add( option_pp );
        theFormPanel.setTabSequence( theTabSeq );
        
        setLayout( new BorderLayout() );
        add( "Center", theFormPanel );
        
        /** install listeners **/
        theDismountDBBeforeRes.addItemListener(this);
        theOverwriteDBByRes.addItemListener(this);
        theRestoreMailBox.addItemListener(this);
        theCommitAfterResCB.addItemListener(this);
        theExistLogCB.addItemListener(this);
        theMountDBAfterResCB.addItemListener(this);
        theWaitDBCommitCB.addItemListener(this);
        theTempLocForLogField.addTextListener( this );        

        Debug.out( 999, "ExchangeDBPanel::init() finished");	
    }
    /**
     * Copies every change of the log-location field into the bound data at once; there is no
     * separate apply step, so after binding, the data holds the field's latest text.
     */
    public void textValueChanged( TextEvent evt ){
        if ( evt.getSource() == theTempLocForLogField ){
            theExchangeDBSGData.theTempLocForLog = theTempLocForLogField.getText();
        }
    }
    /**
     * Each branch compares the event source against one control and mirrors that control's new
     * state into the matching flag of the bound data; the branches for the recovery-group and
     * commit boxes also adjust the controls that depend on them.
     */
    public void itemStateChanged(ItemEvent e ){
        if (e.getSource() == theDismountDBBeforeRes ){
            /** dismount the database **/
            theExchangeDBSGData.isDismountDB = theDismountDBBeforeRes.getState();
        }        
        if (e.getSource() == theOverwriteDBByRes ){
            /** overwrite the database **/
            theExchangeDBSGData.isOverwriteDB = theOverwriteDBByRes.getState();
        }                
        if (e.getSource() == theRestoreMailBox ){
            /** restore the data to mailbox */
            theExchangeDBSGData.isMailboxResDB = theRestoreMailBox.getState();

            // Example: checking the recovery-group box sets isMailboxResDB true and disables
            // dismount, overwrite and mount-after; their checked states are left as they were, and
            // unchecking enables all three again.
            if ( theExchangeDBSGData.isMailboxResDB ){
                theDismountDBBeforeRes.setEnabled( false );
                theOverwriteDBByRes.setEnabled( false );
                theMountDBAfterResCB.setEnabled( false );
            }
            else{
                theDismountDBBeforeRes.setEnabled( true );
                theOverwriteDBByRes.setEnabled( true );
                theMountDBAfterResCB.setEnabled( true );
            }
        
        }
        if (e.getSource() == theCommitAfterResCB ){
            /** Commit after restore **/
            theExchangeDBSGData.isCommit = theCommitAfterResCB.getState();
            // Unchecking clears the three dependent boxes; re-checking shows the data's values again.
            // Checkbox.setState fires no ItemEvent, so isExistLog, isMountDB and isWaitDB keep
            // their old values here.
            if ( !theCommitAfterResCB.getState() ){
                theExistLogCB.setEnabled( false );
                theMountDBAfterResCB.setEnabled( false );
                theWaitDBCommitCB.setEnabled( false );
                theExistLogCB.setState( false );
                theMountDBAfterResCB.setState( false );
                theWaitDBCommitCB.setState( false );
            }
            else{
                theExistLogCB.setEnabled( true );
                theMountDBAfterResCB.setEnabled( true );
                theWaitDBCommitCB.setEnabled( true );
                theExistLogCB.setState( theExchangeDBSGData.isExistLog );
                theMountDBAfterResCB.setState( theExchangeDBSGData.isMountDB );
                theWaitDBCommitCB.setState( theExchangeDBSGData.isWaitDB );
            }
        }
        if (e.getSource() == theExistLogCB ){
            /** Apply existing logs **/
            theExchangeDBSGData.isExistLog = theExistLogCB.getState();
        }                
        if (e.getSource() == theMountDBAfterResCB ){
            /** mount database after restore automatically  **/
            theExchangeDBSGData.isMountDB = theMountDBAfterResCB.getState();
        }
        if (e.getSource() == theWaitDBCommitCB ){
            /** wait for the database to commit **/
            theExchangeDBSGData.isWaitDB = theWaitDBCommitCB.getState();
        }
    }
    /**
     * Static, so a caller can get the localized option title without an instance.
     */
    public static final	String	name() 	{
	      return StringSet.getString("ExchangeDB.Option");/* !CAN_I18N */
    }


    /** UI refresh **/
    public final void refresh( Object object_data ){
        
        // The cast throws ClassCastException for any other type; the object bound here is the one
        // both event handlers write into from now on.
        theExchangeDBSGData = (ExchangeDBSGData)object_data;
        System.out.println("theExchangeDBSGData.isSRS_OR_KMS_SG:" + theExchangeDBSGData.isSRS_OR_KMS_SG);
        /** hide the dismount, overwrite and recovery storage group options for SRS or KMS storage groups */
        if ( !theExchangeDBSGData.isSRS_OR_KMS_SG ){
            theDismountDBBeforeRes.setVisible( true );
            theOverwriteDBByRes.setVisible( true );
            theRestoreMailBox.setVisible (true );
            theRestoreMailBox.setEnabled( true );
            theDismountDBBeforeRes.setEnabled(true);
            theOverwriteDBByRes.setEnabled(true);
            
        }
        else if( theExchangeDBSGData.isSRS_OR_KMS_SG ){
        	theDismountDBBeforeRes.setVisible( false );
            theOverwriteDBByRes.setVisible( false );
            theRestoreMailBox.setVisible ( false );
            theRestoreMailBox.setEnabled( false );
            theDismountDBBeforeRes.setEnabled(false);
            theOverwriteDBByRes.setEnabled(false);
        }
        // Runs after the SRS/KMS block and sets the recovery-group box's visibility and enabled
        // state again, so isCreateRSG alone decides them; for example, an SRS group with
        // isCreateRSG true still shows the box.
        if( theExchangeDBSGData.isCreateRSG ){
        	theRestoreMailBox.setVisible(true);
            theRestoreMailBox.setEnabled(true);
        }
        else{
            theRestoreMailBox.setVisible(false);
            theRestoreMailBox.setEnabled(false);
        }
        // Only when both flags are true is the recovery-group box checked and the three options it
        // governs disabled, as itemStateChanged does on a user check; otherwise all three are
        // enabled and the box is unchecked. Only enabled state changes here, so boxes hidden above
        // stay hidden.
        if (theExchangeDBSGData.isCreateRSG == true && theExchangeDBSGData.isMailboxResDB == true){
		    theRestoreMailBox.setState(theExchangeDBSGData.isMailboxResDB);
		    theDismountDBBeforeRes.setEnabled(false);
		    theOverwriteDBByRes.setEnabled(false);
		    theMountDBAfterResCB.setEnabled(false);
        }
        else{
            theDismountDBBeforeRes.setEnabled(true);
            theOverwriteDBByRes.setEnabled(true);
            theMountDBAfterResCB.setEnabled(true);
		    theDismountDBBeforeRes.setState( theExchangeDBSGData.isDismountDB );
            theOverwriteDBByRes.setState( theExchangeDBSGData.isOverwriteDB );
            theRestoreMailBox.setState(false);
        }
        /** temporary location for log and patch files */
        if ( theExchangeDBSGData.theTempLocForLog == null || theExchangeDBSGData.theTempLocForLog.length() == 0 ){
            // Null and empty both count as no stored location, so the field's current text becomes
            // the data's value.
            theExchangeDBSGData.theTempLocForLog = theTempLocForLogField.getText();
        }
        else{
            theTempLocForLogField.setText( theExchangeDBSGData.theTempLocForLog );
        }
        /** last Backup Set Options */
        theCommitAfterResCB.setState( theExchangeDBSGData.isCommit );
        // With commit on, apply-logs and wait are re-enabled and all three dependent boxes load
        // their flags, while the mount box keeps the enabled state the recovery-group block gave
        // it. With commit off the three boxes are only disabled and keep whatever states they
        // already show.
        if ( theExchangeDBSGData.isCommit ){
            theExistLogCB.setEnabled( true );
            theWaitDBCommitCB.setEnabled( true );
            theExistLogCB.setState( theExchangeDBSGData.isExistLog );
            theMountDBAfterResCB.setState( theExchangeDBSGData.isMountDB );
            theWaitDBCommitCB.setState( theExchangeDBSGData.isWaitDB );
		    

        }
        else{
            theExistLogCB.setEnabled( false );
            theMountDBAfterResCB.setEnabled( false );
            theWaitDBCommitCB.setEnabled( false );
       }
                    
        // Lays the container out again after the visibility changes above.
        validate();
        return;
    }
    /**
     * Returns without moving focus.
     */
    public final void setFocus(){
		return;
    }
}
