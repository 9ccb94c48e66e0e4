/*
 * Shows four mutually exclusive media-format checkboxes and keeps them in step with a FormatData
 * record. init builds the checkboxes in one CheckboxGroup and gives them a shared
 * ItemEventHandler. refresh takes the FormatData, selects the box that matches its format code,
 * and enables boxes from its NAS format mask and from the host selected in the source tree. After
 * that, each user selection is written straight back into that same FormatData as a numeric code.
 * destroy detaches the listeners and clears the fields that init and refresh set.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemListener;

//============================================================================
//	Class	:
//		FormatPanel
//
//	Description	:
//		Lets the user choose the media format for a backup
//
//============================================================================
public class FormatPanel extends Panel implements UpdatePanel {
	
	/**
	 * Kept from init so refresh can read the source tree's selected row.
	 */
	BackupData		theBackupData;
	/**
	 * Holds the record from the last refresh. ItemEventHandler writes the chosen code into it, so
	 * refresh must run before the user clicks a box.
	 */
	FormatData		theFormatData;
	
	/**
	 * At most one checkbox in the group is selected; selecting one deselects the rest.
	 */
	CheckboxGroup	theGroup;
		
	Checkbox		theCheyenneFormatCB;
	
	Checkbox		theTarFormatCB;
	
	Checkbox		theCpioFormatCB;
	
	Checkbox		theDumpFormatCB;
	
	//========================================
	//	Constructor
	//========================================
	public FormatPanel(BackupData backupData) {

		// Builds the components at once, so refresh can be called right after construction.
		init(backupData);
	}
	
	/**
	 * Builds no components; init must be called before refresh touches the checkboxes.
	 */
	public FormatPanel() {
	}
	
	protected void init(BackupData backupData) {

		MyGridBagLayout		gbl = new MyGridBagLayout();
		GridBagConstraints	gbc = new GridBagConstraints();

		Debug.out(999,"FormatPanel::init() called");

		theBackupData = backupData;
	
		setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
		
		LabelPanel mediaFormatPanel =
			new LabelPanel(StringSet.getString("Please.select.the.media.format.to.use"));
		mediaFormatPanel.setLayout(gbl);
		mediaFormatPanel.setFont(BackupData.theDialogFont);

		//	CHEYENNE FORMAT
		gbc.fill		= GridBagConstraints.HORIZONTAL;
		gbc.anchor		= GridBagConstraints.WEST;
		// REMAINDER ends the row after each checkbox, so the four stack in one column. The same
		// constraints object can be reused because setConstraints stores its own copy.
		gbc.gridwidth	= GridBagConstraints.REMAINDER;
		gbc.gridheight	= 1;
		gbc.weightx		= 1;
		gbc.weighty		= 0;
		theGroup		= new CheckboxGroup();
		// Selected by default, so the group has a selection before any refresh.
		theCheyenneFormatCB = new Checkbox(StringSet.getString("ARCserveName.format"),theGroup,true);
		theCheyenneFormatCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theCheyenneFormatCB, gbc);
		mediaFormatPanel.add(theCheyenneFormatCB);

		//	TAR FORMAT
		theTarFormatCB = new Checkbox(StringSet.getString("Posix.tar.format"),theGroup,false);
		theTarFormatCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theTarFormatCB, gbc);
		mediaFormatPanel.add(theTarFormatCB);
				
		//	CPIO FORMAT
		theCpioFormatCB = new Checkbox(StringSet.getString("Posix.cpio.format"),theGroup,false);
		theCpioFormatCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theCpioFormatCB, gbc);
		mediaFormatPanel.add(theCpioFormatCB);

		//	DUMP FORMAT
		theDumpFormatCB = new Checkbox(StringSet.getString("Posix.dump.format"),theGroup,false);
		theDumpFormatCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theDumpFormatCB, gbc);
		mediaFormatPanel.add(theDumpFormatCB);
				
		add(mediaFormatPanel);

		//------------------------------------------
		//	ADD ITEM EVENT HANDLER
		//------------------------------------------
		ItemEventHandler	itemEventHandler = new ItemEventHandler();
		
		//	CHEYENNE FORMAT
		theCheyenneFormatCB.addItemListener(itemEventHandler);
		//	TAR FORMAT
		theTarFormatCB.addItemListener(itemEventHandler);
		//	CPIO FORMAT
		theCpioFormatCB.addItemListener(itemEventHandler);
		// DUMP FORMAT
		theDumpFormatCB.addItemListener(itemEventHandler);
		
		Debug.out(999,"FormatPanel::init() finished");
	} //- init()

	//========================================
	//	name()
	//========================================
	public String name() {

		return StringSet.getString("Format");
	}

	//========================================
	//	refresh()
	//========================================
	public void refresh(Object data) {

		theFormatData = (FormatData) data;
		
		// With a zero NAS mask, the first three formats are offered and dump is disabled. A code
		// with no branch here, such as the dump code 134217728, leaves the previous selection as
		// it was. setState fires no ItemEvent, so these calls do not write back into
		// theFormatData.
		if ( theFormatData.theAvailableNASFormat == 0 ) {

			// For example, theFormat 33554432 selects theTarFormatCB and clears the others through
			// the group.
			if ( theFormatData.theFormat == 16777216 ) {
				theCheyenneFormatCB.setState(true);
			}
			else if ( theFormatData.theFormat == 33554432 ) {
				theTarFormatCB.setState(true);
			}
			else if ( theFormatData.theFormat == 67108864 ) {
				theCpioFormatCB.setState(true);
			}
				
			theCheyenneFormatCB.setEnabled(true);
			theTarFormatCB.setEnabled(true);
			theCpioFormatCB.setEnabled(true);
			theDumpFormatCB.setEnabled(false);
				
		} else {

			// With a nonzero NAS mask, theCheyenneFormatCB is disabled and its code 16777216 has
			// no branch, so that code leaves the current selection unchanged.
			if ( theFormatData.theFormat == 134217728 ) {
				theDumpFormatCB.setState(true);
			}
			else if ( theFormatData.theFormat == 33554432 ) {
				theTarFormatCB.setState(true);
			}
			else if ( theFormatData.theFormat == 67108864 ) {
				theCpioFormatCB.setState(true);
			}
				
			theCheyenneFormatCB.setEnabled(false);
			
			// Each mask bit equals the code stored for that format: 0x8000000 is 134217728 (dump),
			// 0x2000000 is 33554432 (tar) and 0x4000000 is 67108864 (cpio). For example, a mask of
			// 0xA000000 enables dump and tar and disables cpio.
			if ( ( theFormatData.theAvailableNASFormat & 0x8000000 ) == 0 ) {
				theDumpFormatCB.setEnabled(false);
			}
			else {
				theDumpFormatCB.setEnabled(true);
			}
			
			if ( ( theFormatData.theAvailableNASFormat & 0x2000000 ) == 0 ) {
				theTarFormatCB.setEnabled(false);
			}
			else {
				theTarFormatCB.setEnabled(true);
			}
						
			if ( ( theFormatData.theAvailableNASFormat & 0x4000000 ) == 0) {
				theCpioFormatCB.setEnabled(false);
			}
			else {
				theCpioFormatCB.setEnabled(true);
			}			
		}
		
		//	ONLY THE CHEYENNE FORMAT FOR WINDOWS NT / 95 HOSTS
		BrowserObject userObject = (BrowserObject) theBackupData.theSourceViewPanel.theTree.getRowValue(1,theBackupData.theSourceViewPanel.theTree.getSelectedRow(),"rowUserObject");
		if ( ( userObject instanceof BrowserWinNTHostObject ) || ( userObject instanceof BrowserWin95HostObject ) ) {
			theTarFormatCB.setEnabled(false);
			theCpioFormatCB.setEnabled(false);
			theDumpFormatCB.setEnabled(false);
			theCheyenneFormatCB.setEnabled(true);			
		}		
		
	} //- refresh()

	//=======================================
	//	setFocus()
	//=======================================
	public void setFocus() {
	}

	//=======================================
	//	destroy()
	//=======================================
	public void destroy() {
		
		Debug.out(1073741824,getClass().getName()+" destory(): Called");
		
		theBackupData 		= null;
		theFormatData		= null;
		
		theGroup			= null;
		
		// The null checks let a second destroy call skip removals the first call already did.
		if ( theCheyenneFormatCB != null ) {
			// The ternary loads the ItemListener Class on first use and caches it in the static
			// field; later calls reuse it.
			CheyUtil.removeXXXListeners(theCheyenneFormatCB,itemListenerClass == null ? itemListenerClass = classForName("java.awt.event.ItemListener") : itemListenerClass);
			theCheyenneFormatCB = null;
		}
		
		if ( theTarFormatCB != null ) {
			CheyUtil.removeXXXListeners(theTarFormatCB,itemListenerClass == null ? itemListenerClass = classForName("java.awt.event.ItemListener") : itemListenerClass);
			theTarFormatCB = null;
		}
		
		if ( theCpioFormatCB != null ) {
			CheyUtil.removeXXXListeners(theCpioFormatCB,itemListenerClass == null ? itemListenerClass = classForName("java.awt.event.ItemListener") : itemListenerClass);			
			theCpioFormatCB = null;
		}
		
		if ( theDumpFormatCB != null ) {
			CheyUtil.removeXXXListeners(theDumpFormatCB,itemListenerClass == null ? itemListenerClass = classForName("java.awt.event.ItemListener") : itemListenerClass);			
			theDumpFormatCB = null;
		}
		
		// Removes the child components, including the LabelPanel that holds the checkboxes.
		removeAll();
		
	} //- destroy()
    
        /**
         * Filled lazily by destroy; being static, it is shared by every FormatPanel.
         */
        static Class itemListenerClass;
	
    	/**
    	 * Turns a ClassNotFoundException into a NoClassDefFoundError, so callers need no
    	 * checked-exception handling.
    	 */
    	static Class classForName(String s) {
        	try {
	            	return Class.forName(s);
        	}
	        catch(ClassNotFoundException e) {
        	    	throw new NoClassDefFoundError(e.getMessage());
        	}
    	}    

	//========================================
	//	ItemEventHandler
	//========================================
	class ItemEventHandler implements ItemListener {
		
		//====================================
		//	itemStateChanged()
		//====================================
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			
			// Only SELECTED events change the code, so a DESELECTED event from the box that lost
			// the selection cannot overwrite it. The codes match those refresh reads; for example,
			// choosing cpio stores 67108864.
			if ( e.getStateChange() == e.SELECTED ) {
				if ( e.getSource() == theCheyenneFormatCB ) {
					theFormatData.theFormat = 16777216;
				}
				else if ( e.getSource() == theTarFormatCB ) {
					theFormatData.theFormat = 33554432;
				}
				else if ( e.getSource() == theCpioFormatCB ) {
					theFormatData.theFormat = 67108864;
				}
				else if ( e.getSource() == theDumpFormatCB ) {
					theFormatData.theFormat = 134217728;
				}
			}
	
		}

	} //- class ItemEventHandler

}
