/*
 * Shows an OK/Cancel dialog of four checkboxes for the Oracle options of one browsed object. The
 * checkboxes start from that object's OracleData, and the control-file and overwrite boxes are
 * locked for certain object and host types. OK writes back only the changed options straight into
 * that same OracleData and marks it dirty; Cancel just hides.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

public class OracleOptionPanel  extends ButtonDialog{
	
	Checkbox			theRestoreControlFileCB;
	Checkbox			theOverwriteExistingLogCB;
	Checkbox			theRecoverCB;
	Checkbox			theMultiStreamCB;
	
	Vector				theTabSeq	= new Vector();
	RestoreData			theRestoreData;
	/**
	 * Same object as theOracleObj.theOracleData, not a copy, so OK edits the browsed object's data
	 * directly.
	 */
	OracleData			theOracleData;
	BrowserOracleObject	theOracleObj;
	
	/**
	 * Labels are resolved once when the class loads; button 1 is OK and button 2 is Cancel.
	 */
	static String[]		theButtonLabel = {	StringSet.getString( "OK" ),
											StringSet.getString( "Cancel" ) };

	public OracleOptionPanel(RestoreData theRestoreData, 
							 BrowserOracleObject theOracleObj, 
							 Frame parent,
							 String title,
							 boolean isModal){
		super(parent,title,isModal,theButtonLabel);
		this.theRestoreData = theRestoreData;
		this.theOracleObj   = theOracleObj;
		this.theOracleData	= theOracleObj.theOracleData;
		init(theRestoreData);		
	}
	
	private void init(RestoreData theRestoreData){
		
		Panel	aPanel				= 	new Panel();
		GridBagLayout aGBL			= 	new GridBagLayout();
		GridBagConstraints aGBC 	= 	new GridBagConstraints();
	
		aPanel.setLayout(aGBL);		
		aPanel.setFont(RestoreData.theDialogFont);
		
		// Shared constraints: every checkbox takes a full row and is left-aligned, so the boxes
		// stack vertically in the order they are added.
		aGBC.fill					= 	GridBagConstraints.NONE;
		aGBC.anchor 				=   GridBagConstraints.WEST;
		aGBC.gridheight     		= 	1;
		aGBC.weightx	    		= 	1.0;
		aGBC.weighty	    		= 	0;
		aGBC.insets					=	new Insets(4,8,1,2);
		aGBC.gridwidth				=	GridBagConstraints.REMAINDER;				
				
		theRestoreControlFileCB	= new Checkbox(StringSet.getString("Restore.Control.File"));			
		theRestoreControlFileCB.setFont(RestoreData.theDialogFont);	
		aGBL.setConstraints(theRestoreControlFileCB, aGBC);
		aPanel.add(theRestoreControlFileCB);
		// theTabSeq collects the checkboxes in display order.
		theTabSeq.addElement(theRestoreControlFileCB);
		
		theOverwriteExistingLogCB	= new Checkbox(StringSet.getString("Overwrite.Existing.Log"));			
		theOverwriteExistingLogCB.setFont(RestoreData.theDialogFont);	
		aGBL.setConstraints(theOverwriteExistingLogCB, aGBC);
		aPanel.add(theOverwriteExistingLogCB);	
		theTabSeq.addElement(theOverwriteExistingLogCB);
		
		theRecoverCB				= new Checkbox(StringSet.getString("Recover.until.end.of.logs"));			
		theRecoverCB.setFont(RestoreData.theDialogFont);	
		aGBL.setConstraints(theRecoverCB, aGBC);
		aPanel.add(theRecoverCB);
		theTabSeq.addElement(theRecoverCB);
		
		theMultiStreamCB			= new Checkbox(StringSet.getString("Multi-Streaming"));			
		theMultiStreamCB.setFont(RestoreData.theDialogFont);	
		aGBL.setConstraints(theMultiStreamCB, aGBC);
		aPanel.add(theMultiStreamCB);	
		theTabSeq.addElement(theMultiStreamCB);

		setBackground(Color.lightGray);

		add("Center", aPanel);
		
		pack();
		
		setSize(getPreferredSize());		
		
		// Object type 22 on host type 3 disables and clears the control-file box. Type 22 or 31 on
		// host type 9 disables and clears both the control-file and overwrite boxes. Any other
		// case enables both and shows the stored control-file choice.
		if( (theOracleData.theObjType == 22) &&
			(theOracleObj.theHostType == 3) ){
			theRestoreControlFileCB.setEnabled(false);
			theRestoreControlFileCB.setState(false);
			theOverwriteExistingLogCB.setEnabled(true);
			theOverwriteExistingLogCB.setState(true);
		}else if(((theOracleData.theObjType == 22) ||
				 (theOracleData.theObjType == 31)) &&
				 (theOracleObj.theHostType == 9) ){
			theRestoreControlFileCB.setEnabled(false);
			theRestoreControlFileCB.setState(false);
			theOverwriteExistingLogCB.setEnabled(false);
			theOverwriteExistingLogCB.setState(false);
		}else{
			theRestoreControlFileCB.setEnabled(true);
			theRestoreControlFileCB.setState(theOracleData.isRestoreControlFile);
			theOverwriteExistingLogCB.setEnabled(true);
			theOverwriteExistingLogCB.setState(true);
		}

		// The stored overwrite, recover and multi-stream choices are applied after the enable
		// rules above.
		theOverwriteExistingLogCB.setState(theOracleData.isOverwriteExistingLog);
		theRecoverCB.setState(theOracleData.isRecover);
		theMultiStreamCB.setState(theOracleData.isMultistream);
		
	}
	
	public void actionPerformed(ActionEvent event) {
		
			if ( getButtonNo(event) == 1 ) {				
				// Each option is written, and isDirty set, only when its box differs from the
				// stored value, so OK with no change leaves isDirty as it was.
				if(theRestoreControlFileCB.getState() != theOracleData.isRestoreControlFile){
					theOracleData.isRestoreControlFile = theRestoreControlFileCB.getState();
					theOracleData.isDirty = true;
				}
				if(theOverwriteExistingLogCB.getState() != theOracleData.isOverwriteExistingLog){
					theOracleData.isOverwriteExistingLog = theOverwriteExistingLogCB.getState();
					theOracleData.isDirty = true;
				}
				if(theRecoverCB.getState() != theOracleData.isRecover){
					theOracleData.isRecover = theRecoverCB.getState();
					theOracleData.isDirty = true;
				}
				
				if(theMultiStreamCB.getState() != theOracleData.isMultistream){
					theOracleData.isMultistream = theMultiStreamCB.getState();
					theOracleData.isDirty = true;
				}					

				// Either button just hides the dialog; Cancel leaves the data untouched.
				setVisible(false);
			}else if ( getButtonNo(event) == 2 ) {
				setVisible(false);
			}
	}
}
