/*
 * Shows and edits the advanced RMAN restore options of one database volume: archived log
 * selection, an include-control-file choice with a block size, listing or validating backup sets,
 * and a script to load. refresh binds the panel to the OracleRMANData of a
 * BrowserDBVolumeOracleRMANObject and clears isDirty. It then loads every control, including the
 * embedded ArchivedLogSelectionPanel. After that, the text and item listeners write each edit back
 * into the same record and set isDirty. The listeners dereference theOracleRMANData, which stays
 * null until the first matching refresh, so refresh has to come before any user input.
 */
package cai.arcserve.restore;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.backup.ArchivedLogSelectionPanel;
import cai.arcserve.backup.NullLongTextField;
import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TrainLayout;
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
 * Scrollable container that acts as its own listener for the five controls whose listeners are
 * added at the end of init.
 */
public class OracleRMANAdvancedPanel extends ScrollablePanel implements UpdatePanel, TextListener, ItemListener
{
    RestoreData 		theRestoreData;
    /**
     * Record being edited; only refresh sets it, and only from a BrowserDBVolumeOracleRMANObject.
     */
    OracleRMANData		theOracleRMANData = null;
    FormPanel		theFormPanel;
    ArchivedLogSelectionPanel theArchivedLogSelectionPanel;
    Checkbox		theIncludeControlFileCB;
    /**
     * Both numeric fields are NullLongTextField instances, read and written through getNum and
     * setNum rather than raw text.
     */
    NullLongTextField			theBlockSizeTF;
    LabelPanel          theOptionsPanel;
    Checkbox		theListBackupSetCB;
    NullLongTextField			theValidateBackupSetNumberTF;
    TextField			theRMANScriptTF;
    Panel               theIncludeControlFilePanel;
    /**
     * Filled only by the archived log selection panel, which receives this vector when it is
     * constructed; init adds none of this panel's own controls to it.
     */
    Vector 			theTabSeq = new Vector();
    
    // left inset of the RMAN script field
    public static int BACK_IN=20;

    
    public OracleRMANAdvancedPanel ( RestoreData _theRestoreData )
    {
        this.init( _theRestoreData );
    }
    
    /**
     * Builds the fixed layout: a PillarLayout column holding the archived log panel, a TrainLayout
     * row with the control-file panel beside the Options panel, the script row and a closing
     * label, all inside an AnchorLayout FormPanel.
     */
    protected void init( RestoreData _theRestoreData )
    {
        Debug.out( 999, "OraclePanel::init() called" );
        
        this.theRestoreData = _theRestoreData;
        
        theFormPanel = new FormPanel();
        AnchorLayout layOut = new AnchorLayout(2, new Insets(10, 10, 10, 10) );
        theFormPanel.setLayout( layOut );
	
        //
        // Main panel that contains 3 panels
        //
        Panel widgetsPanel = new Panel();
        widgetsPanel.setLayout( new PillarLayout(10) );
        
        // 
        // first panel is Archived Log Selection
        //
	    theArchivedLogSelectionPanel = new ArchivedLogSelectionPanel(1, theTabSeq);
        
        // TrainLayout places the control-file panel and the Options panel side by side in one row.
        Panel rmanAdvancedBottom = new Panel();
        rmanAdvancedBottom.setLayout( new TrainLayout(0) );
        
        //
        // second panel is restore control and options panel
        //
        theIncludeControlFilePanel = new Panel();
        GridBagLayout thisLayOut3  = new GridBagLayout();
        theIncludeControlFilePanel.setLayout( thisLayOut3 );
        theIncludeControlFilePanel.setFont( RestoreData.theDialogFont );
        // Row 0 keeps the default relative placement; later rows set gridx and gridy explicitly,
        // so those fields must be reset for each control that reuses thisGrid3.
        GridBagConstraints thisGrid3 = new GridBagConstraints();
        
        // row 0
        thisGrid3.fill = GridBagConstraints.NONE;
        thisGrid3.anchor = GridBagConstraints.WEST;
        thisGrid3.gridheight = 1;
        // Spanning three columns puts the checkbox above the label, field and unit label of row 1.
        thisGrid3.gridwidth = 3;
        theIncludeControlFileCB = new Checkbox ( StringSet.getString("Include.control.file"), false );
        thisLayOut3.setConstraints( theIncludeControlFileCB, thisGrid3 );
        theIncludeControlFilePanel.add( theIncludeControlFileCB );
        
        // row 1
        thisGrid3.fill = GridBagConstraints.NONE;
        thisGrid3.anchor = GridBagConstraints.WEST;
        thisGrid3.gridx = 0;
        thisGrid3.gridy = 1;
        thisGrid3.gridheight = 1;
        thisGrid3.gridwidth = 1;
        Label theBlockSizeLabel = new Label( StringSet.getString("Block.size.oracle.8.8i.and.9i") );
        thisLayOut3.setConstraints( theBlockSizeLabel, thisGrid3 );
        theIncludeControlFilePanel.add( theBlockSizeLabel );

        thisGrid3.fill = GridBagConstraints.NONE;
        thisGrid3.anchor = GridBagConstraints.WEST;
        thisGrid3.gridx = 1;
        thisGrid3.gridy = 1;
        thisGrid3.gridheight = 1;
        thisGrid3.gridwidth = 1;
        theBlockSizeTF = new NullLongTextField ("0",10);
        // The limit 0xffffffffL equals 4294967295, the largest value an unsigned 32-bit number can
        // hold.
        theBlockSizeTF.setMax( 0xffffffffL );
        thisLayOut3.setConstraints( theBlockSizeTF, thisGrid3 );
        theIncludeControlFilePanel.add( theBlockSizeTF );
        
        thisGrid3.fill = GridBagConstraints.NONE;
        thisGrid3.anchor = GridBagConstraints.WEST;
        thisGrid3.gridx = 2;
        thisGrid3.gridy = 1;
        thisGrid3.gridheight = 1;
        thisGrid3.gridwidth = 1;
        Label bytesLabel = new Label( StringSet.getString("Bytes") );
        thisLayOut3.setConstraints( bytesLabel, thisGrid3 );
        theIncludeControlFilePanel.add( bytesLabel );
        
        
        // row 2
        thisGrid3.fill = GridBagConstraints.NONE;
        thisGrid3.anchor = GridBagConstraints.WEST;
        thisGrid3.gridx = 0;
        thisGrid3.gridy = 2;
        thisGrid3.gridheight = 1;
        // REMAINDER lets the explanatory text span the full row instead of sitting only in column
        // 0.
        thisGrid3.gridwidth = GridBagConstraints.REMAINDER;
        Label matchLabel = new Label( StringSet.getString("This.must.match.the.block.size.of.the"+
                                                          "backup" )
                                    );
        thisLayOut3.setConstraints( matchLabel, thisGrid3 );
        theIncludeControlFilePanel.add( matchLabel );
        
        // row. 3
        thisGrid3.fill = GridBagConstraints.NONE;
        thisGrid3.anchor = GridBagConstraints.WEST;
        thisGrid3.gridx = 0;
        thisGrid3.gridy = 3;
        thisGrid3.gridheight = 1;
        thisGrid3.gridwidth = 1;
        Label ifSpecifiedLabel = new Label ( StringSet.getString("If.specified") );
        thisLayOut3.setConstraints( ifSpecifiedLabel, thisGrid3 );
        theIncludeControlFilePanel.add( ifSpecifiedLabel );
        
        
        theOptionsPanel = new LabelPanel( StringSet.getString("Options") );
        GridBagLayout thisLayOut4  = new GridBagLayout();
        theOptionsPanel.setLayout( thisLayOut4 );
        theOptionsPanel.setFont( RestoreData.theDialogFont );
        GridBagConstraints thisGrid4 = new GridBagConstraints();
        
        // row.0
        thisGrid4.fill = GridBagConstraints.NONE;
        thisGrid4.anchor = GridBagConstraints.WEST;
        thisGrid4.gridx = 0;
        thisGrid4.gridy = 0;
        thisGrid4.gridheight = 1;
        thisGrid4.gridwidth = GridBagConstraints.REMAINDER;
        // Starts unchecked; refresh later replaces the state with the record's isListBackupSet.
        theListBackupSetCB = new Checkbox ( StringSet.getString("List.backup.sets.for.selected.objects"), false );
        thisLayOut4.setConstraints( theListBackupSetCB, thisGrid4 );
        theOptionsPanel.add( theListBackupSetCB );
        
        // row.1
        thisGrid4.fill = GridBagConstraints.NONE;
        thisGrid4.anchor = GridBagConstraints.WEST;
        thisGrid4.gridx = 0;
        thisGrid4.gridy = 1;
        thisGrid4.gridheight = 1;
        thisGrid4.gridwidth = 1;
        Label validateBackupSetNumberLabel = new Label( StringSet.getString("Validate.backup.set.number") );
        thisLayOut4.setConstraints( validateBackupSetNumberLabel, thisGrid4 );
        theOptionsPanel.add( validateBackupSetNumberLabel );
        
        thisGrid4.fill = GridBagConstraints.NONE;
        thisGrid4.anchor = GridBagConstraints.WEST;
        thisGrid4.gridx = 1;
        thisGrid4.gridy = 1;
        thisGrid4.gridheight = 1;
        thisGrid4.gridwidth = 1;
        theValidateBackupSetNumberTF = new NullLongTextField ("0",10);
        // Same unsigned 32-bit limit as the block size field.
        theValidateBackupSetNumberTF.setMax( 0xffffffffL );
        thisLayOut4.setConstraints( theValidateBackupSetNumberTF, thisGrid4 );
        theOptionsPanel.add( theValidateBackupSetNumberTF );
        
        rmanAdvancedBottom.add(theIncludeControlFilePanel);
        rmanAdvancedBottom.add(theOptionsPanel);
        
        // Third panel is load RMAN script
        Panel rmanScriptPanel = new Panel();
        GridBagLayout thisLayOut5  = new GridBagLayout();
        rmanScriptPanel.setLayout( thisLayOut5 );
        rmanScriptPanel.setFont( RestoreData.theDialogFont );
        GridBagConstraints thisGrid5 = new GridBagConstraints();
        
        
        //row 0
        thisGrid5.fill = GridBagConstraints.NONE;
        thisGrid5.anchor = GridBagConstraints.WEST;
        thisGrid5.gridx = 0;
        thisGrid5.gridy = 0;
        thisGrid5.gridheight = 1;
        thisGrid5.gridwidth = 1;
        Label loadRMANScriptLabel = new Label( StringSet.getString("Load.RMAN.script") );
        thisLayOut5.setConstraints( loadRMANScriptLabel, thisGrid5 );
        rmanScriptPanel.add( loadRMANScriptLabel );
        
        // Only the script field fills horizontally and takes extra width (weightx 1.0), so it
        // grows with the panel while its label keeps its preferred size.
        thisGrid5.fill = GridBagConstraints.HORIZONTAL;
        thisGrid5.anchor = GridBagConstraints.WEST;
        thisGrid5.gridx = 1;
        thisGrid5.gridy = 0;
        thisGrid5.gridheight = 1;
        thisGrid5.weightx = 1.0;
        thisGrid5.gridwidth = GridBagConstraints.REMAINDER;
	    // The insets are set only for this control, the last one placed with thisGrid5, so the
	    // BACK_IN left gap applies to nothing else. BACK_IN is a public static, so changing it
	    // affects panels built afterwards.
	    thisGrid5.insets = new Insets(0, BACK_IN, 0, 0);
        theRMANScriptTF = new TextField( "",15 );
        thisLayOut5.setConstraints( theRMANScriptTF, thisGrid5 );
        rmanScriptPanel.add( theRMANScriptTF );
        
        //
        // add all panels
        //
        widgetsPanel.add( theArchivedLogSelectionPanel );
        widgetsPanel.add( rmanAdvancedBottom );
        widgetsPanel.add( rmanScriptPanel );
        
        Label notMandatoryLabel = new Label( StringSet.getString("None.of.the.fields.are.mandatory") );
        notMandatoryLabel.setFont( RestoreData.theDialogFont );
        // Added as the fourth and last item of the column, below the script row.
        widgetsPanel.add( notMandatoryLabel );
	
        //
        // add widgets panel
        //
        theFormPanel.add( widgetsPanel );
    
	    
        // Passes the vector after the archived log panel has been given the chance to fill it.
        theFormPanel.setTabSequence( theTabSeq );
        
        //
        // add form panel
        //
        this.setLayout( new BorderLayout() );
        this.add( "Center", theFormPanel );
        
        // Listeners are registered last, after every control and the layout exist; only these five
        // controls report to this panel, and the archived log panel does not.
        theBlockSizeTF.addTextListener( this );
        theValidateBackupSetNumberTF.addTextListener( this );
        theRMANScriptTF.addTextListener( this );
        theIncludeControlFileCB.addItemListener( this );
        theListBackupSetCB.addItemListener( this );
	    
        Debug.out( 999, "OraclePanel::init() finished" );
    }
    
    /**
     * Numeric fields store getNum's value in the record, and the script field stores its raw text;
     * every handled edit sets isDirty.
     */
    public void textValueChanged( TextEvent event )
    {
        if ( event.getSource() == theBlockSizeTF  )
        {
            theOracleRMANData.blockSize = theBlockSizeTF.getNum();
            theOracleRMANData.isDirty = true;
        }
        else if ( event.getSource() == theValidateBackupSetNumberTF  )
        {			
            theOracleRMANData.validateBackupSetNumber = theValidateBackupSetNumberTF.getNum();
            theOracleRMANData.isDirty = true;
        }
        else if( event.getSource() == theRMANScriptTF )
        {
            theOracleRMANData.RManScript = theRMANScriptTF.getText();
            theOracleRMANData.isDirty = true;
        }
    }
	
    public void itemStateChanged(ItemEvent event)
    {
        if ( event.getSource() == theIncludeControlFileCB  )
        {
            theOracleRMANData.isIncludeControlFile = theIncludeControlFileCB.getState();
            theOracleRMANData.isDirty = true;
		
        }
        else if ( event.getSource() == theListBackupSetCB  )
        {
           
            theOracleRMANData.isListBackupSet = theListBackupSetCB.getState();
            theOracleRMANData.isDirty = true;

            // While the list box is checked, the backup-set number field is disabled, but the
            // number already stored in the record is kept.
            if ( theListBackupSetCB.getState() )
            { 
		        theValidateBackupSetNumberTF.setEnabled( false );
            }
            else
            {
                theValidateBackupSetNumberTF.setEnabled( true );
            }
	    }
    } 
    /**
     * Any argument other than a BrowserDBVolumeOracleRMANObject, including null, is ignored, and
     * the panel stays bound to its previous record.
     */
    public final void refresh( Object _theData )
    {
    	if ( _theData instanceof BrowserDBVolumeOracleRMANObject )
    	{
     	    theOracleRMANData = ( ( BrowserDBVolumeOracleRMANObject ) _theData ).theOracleRMANData;
     	    theOracleRMANData.isDirty = false;	
     	    
     	    // The archived log panel receives the whole record and loads its own part of it.
     	    theArchivedLogSelectionPanel.refresh( theOracleRMANData );
     	    theIncludeControlFileCB.setState( theOracleRMANData.isIncludeControlFile );
     	    theBlockSizeTF.setNum( theOracleRMANData.blockSize );
     	    theListBackupSetCB.setState( theOracleRMANData.isListBackupSet );
     	    // The enabled state of the validate field is not changed here; only itemStateChanged
     	    // sets it.
     	    theValidateBackupSetNumberTF.setNum( theOracleRMANData.validateBackupSetNumber );
     	    theRMANScriptTF.setText( theOracleRMANData.RManScript );
     	}
    }
    
    /**
     * Static localized title, available without an instance.
     */
    public static final String name()
    {
    	return StringSet.getString( "Oracle.RMANAdvancedOption" );
    }
    
    /**
     * Does nothing; no control of this panel is given focus.
     */
    public final void setFocus()
    {
    }
}
