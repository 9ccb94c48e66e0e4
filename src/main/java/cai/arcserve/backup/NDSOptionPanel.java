/*
 * Builds a backup option page with a heading checkbox over a group of five text fields and a note
 * label, and keeps an NDSOptionData object in step with what the user types or ticks. refresh
 * binds the panel to a data object and loads the widgets from it. After that, itemStateChanged and
 * textValueChanged write each edit straight back into that object, and the checkbox also updates
 * the shared BackupData flag. destroy unhooks those listeners and drops every reference.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*
 *  PURPOSE:  NDS option panel for BACKUP
 */
public class  NDSOptionPanel extends Panel implements UpdatePanel, TextListener, ItemListener {

	/**
	 * Shared backup state passed in at construction; only its isNDSenable flag is written here, by
	 * the checkbox handler and by refresh.
	 */
	private BackupData theBackupData;
	
	/**
	 * Bound by refresh; the item and text handlers and setFocus all use whichever object the last
	 * refresh supplied, so refresh must run before the user can edit.
	 */
	private NDSOptionData theNDSOptionData = null;
	
	private Checkbox theBackupNDSCB;
	private TextField theTreeNameTF;
	private TextField thePasswordTF;
	private TextField theLoginNameTF;	
	private TextField theServerNameTF;	
	private TextField theServerIPTF;
	/**
	 * Group container whose own checkbox is theBackupNDSCB; every label and field below is added
	 * to it, not to this panel directly.
	 */
	private CheckboxPanel theCheckboxPanel;
	
	public NDSOptionPanel(BackupData theData) {
		this.init(theData);
	}
	
	private void init(BackupData theData) {
		MyGridBagLayout layout;
		GridBagConstraints c;
		WMLabel theNoteStringLB;
		Label theNewStringLB;
		
		layout = new MyGridBagLayout();		
		c = new GridBagConstraints();
		Debug.out(999, "NDSOptionPanel::init() called");
		
		theBackupData = theData;
		
		 // AnchorLayout
		this.setLayout(new AnchorLayout(2, 
										new Insets(10 , 10, 10, 10)));
		
        // The CheckboxPanel supplies the heading checkbox and is given the grid bag layout, so the
        // rows built below are laid out inside it.
        theCheckboxPanel = 
        	new CheckboxPanel(StringSet.getString("Backup.NDS"));
        theCheckboxPanel.setFont(BackupData.theDialogFont);
        theCheckboxPanel.setLayout(layout);
        theBackupNDSCB = theCheckboxPanel.getCheckbox();
        theBackupNDSCB.addItemListener(this);
	
		// Set Tree Name
		c.fill = GridBagConstraints.NONE;
		// Starting constraints for a label cell: one column, no stretch, anchored to the left
		// edge.
		c.anchor = GridBagConstraints.WEST;
		c.gridheight = 1;
		c.weighty = 0.0;
		c.gridwidth = 1;
		c.weightx = 0.0;
		
		// Add a label
		theNewStringLB = new Label(StringSet.getString("NDS.Tree.Name."));
		theNewStringLB.setFont(BackupData.theDialogFont);
		// These side insets stay in force for all five rows, because only gridwidth and weightx
		// are changed between rows; they change just before the note label.
		c.insets = new Insets(0, 5, 0, 5);
		layout.setConstraints(theNewStringLB, c);
		theCheckboxPanel.add(theNewStringLB);
		// Tree Name
		theTreeNameTF = new TextField("", 30);
		theTreeNameTF.setFont(BackupData.theDialogFont);
		// Each row is a label and then a field. The field takes weightx 1 and REMAINDER, so it
		// absorbs the spare width and ends the row. The next label resets gridwidth to 1 and
		// weightx to 0 to start a new row.
		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(theTreeNameTF, c);
		theTreeNameTF.addTextListener(this);
		theCheckboxPanel.add(theTreeNameTF);			
		
		// Set Login Name
		c.gridwidth = 1;
		c.weightx = 0.0;
		// Add a label
		theNewStringLB = new Label(StringSet.getString("NDS.Login.Name."));
		theNewStringLB.setFont(BackupData.theDialogFont);
		layout.setConstraints(theNewStringLB, c);
		theCheckboxPanel.add(theNewStringLB);
		// Login Name
		theLoginNameTF = new TextField("", 30);
		theLoginNameTF.setFont(BackupData.theDialogFont);
		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(theLoginNameTF, c);
		theLoginNameTF.addTextListener(this);
		theCheckboxPanel.add(theLoginNameTF);
		
		// Set the Password
		c.gridwidth = 1;
		c.weightx = 0.0;
		// Add a label
		theNewStringLB = new Label(StringSet.getString("NDS.Password."));
		theNewStringLB.setFont(BackupData.theDialogFont);
		layout.setConstraints(theNewStringLB, c);
		theCheckboxPanel.add(theNewStringLB);
		// Password
		thePasswordTF = new TextField("", 30);
		thePasswordTF.setFont(BackupData.theDialogFont);
		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(thePasswordTF, c);
		// Echoes asterisks so the typed password is hidden on screen; getText in textValueChanged
		// still returns the real characters.
		thePasswordTF.setEchoChar('*');
		thePasswordTF.addTextListener(this);
		theCheckboxPanel.add(thePasswordTF);
		
		// Server Name
		c.gridwidth = 1;
		c.weightx = 0.0;
		// Add a label
		theNewStringLB = new Label(StringSet.getString("Server.Name."));
		theNewStringLB.setFont(BackupData.theDialogFont);
		layout.setConstraints(theNewStringLB, c);
		theCheckboxPanel.add(theNewStringLB);
		// Server Name
		theServerNameTF = new TextField("", 30);
		theServerNameTF.setFont(BackupData.theDialogFont);
		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(theServerNameTF, c);
		theServerNameTF.addTextListener(this);
		theCheckboxPanel.add(theServerNameTF);
		
		// Server IP Address
		c.gridwidth = 1;
		c.weightx = 0.0;
		// Add a label
		theNewStringLB = new Label(StringSet.getString("Server.IP.Address."));
		theNewStringLB.setFont(BackupData.theDialogFont);
		layout.setConstraints(theNewStringLB, c);
		theCheckboxPanel.add(theNewStringLB);
		// Server IP Address
		theServerIPTF = new TextField("", 30);
		theServerIPTF.setFont(BackupData.theDialogFont);
		c.weightx = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(theServerIPTF, c);
		theServerIPTF.addTextListener(this);
		theCheckboxPanel.add(theServerIPTF);

		// Add a Description Label
		c.fill = GridBagConstraints.HORIZONTAL;
		// gridwidth is still REMAINDER from the IP field, so the note gets a full-width row of its
		// own, stretched horizontally, with extra space above and below.
		c.weightx = 1.0;
		c.insets = new Insets(10, 5, 10, 5);
		theNoteStringLB=  new WMLabel(StringSet.getString("NDS.Description"));
		theNoteStringLB.setFont(BackupData.theDialogFont);
		layout.setConstraints(theNoteStringLB, c);
		theCheckboxPanel.add(theNoteStringLB);
			
		// The heading checkbox starts unticked; refresh later sets its real state.
		theBackupNDSCB.setState(false);
		
		add(theCheckboxPanel);
	
		Debug.out(999, "NDSOptionPanel::init() finished");
	}

	public void itemStateChanged(ItemEvent e) {
		// Only the heading checkbox is registered for item events, but the source check keeps any
		// other event from touching the data.
		if (e.getSource() == theBackupNDSCB) {
			theNDSOptionData.isNDSEnabled = theBackupNDSCB.getState();
			// After a user click, both the per-node NDSOptionData and the shared BackupData flag
			// hold the same value.
			theBackupData.isNDSenable = theBackupNDSCB.getState();
		}
	}
	
	/**
	 * Runs on each text change in any of the five fields and copies the whole current text of the
	 * field that changed into the matching NDSOptionData field; any other source falls through
	 * with no effect.
	 */
	public void textValueChanged(TextEvent e) {
		if (e.getSource() == theTreeNameTF) {
			theNDSOptionData.theTreeName = theTreeNameTF.getText();
			
		}else if (e.getSource() == theLoginNameTF) {
			theNDSOptionData.theLoginName = theLoginNameTF.getText();
			
		}else if (e.getSource() == thePasswordTF) {
			theNDSOptionData.thePassword = thePasswordTF.getText();
			
		}else if (e.getSource() == theServerNameTF) {
			theNDSOptionData.theServerName = theServerNameTF.getText();
		
		}else if (e.getSource() == theServerIPTF) {
			theNDSOptionData.theServerIP = theServerIPTF.getText();
		}
		
	}
	
    public String name() {
        return StringSet.getString("NDS.Option");
    }
    
    /**
     * Casts its argument to NDSOptionData, so any other type raises ClassCastException. When
     * hasNDSOption is true, the widgets are loaded from the data and the group is enabled;
     * otherwise the box is unticked, the group is disabled and every field is blanked.
     */
    public void refresh(Object o) {
    	theNDSOptionData = (NDSOptionData)o;
        if(theNDSOptionData.hasNDSOption) {
        	theBackupNDSCB.setState(theNDSOptionData.isNDSEnabled);
        	// Checkbox.setState fires no ItemEvent, so the shared BackupData flag is copied here
        	// by hand to match the box.
        	theBackupData.isNDSenable = theNDSOptionData.isNDSEnabled;
        	theCheckboxPanel.setEnabled(true);
        	
        	theTreeNameTF.setText(theNDSOptionData.theTreeName);
        	theLoginNameTF.setText(theNDSOptionData.theLoginName);
        	thePasswordTF.setText(theNDSOptionData.thePassword);
        	theServerNameTF.setText(theNDSOptionData.theServerName);
        	theServerIPTF.setText(theNDSOptionData.theServerIP);
        }else {
        	theBackupNDSCB.setState(false);
        	theBackupData.isNDSenable = false;
        	theCheckboxPanel.setEnabled(false);
        	
        	theTreeNameTF.setText("");
        	theLoginNameTF.setText("");
        	thePasswordTF.setText("");
        	theServerNameTF.setText("");
        	theServerIPTF.setText("");
        }
    }
	
    /**
     * Reloads the tree name from the bound data before focusing, then selects the whole text so
     * that typing replaces it.
     */
    public void setFocus() {
        theTreeNameTF.setText(theNDSOptionData.theTreeName);
        theTreeNameTF.requestFocus();
        theTreeNameTF.selectAll();
    }
    
    /**
     * Unhooks this panel from every widget it registered with, then nulls the fields; the null
     * checks let a second call pass without error.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        this.theBackupData = null;
        this.theNDSOptionData = null;
        if(this.theBackupNDSCB != null) {
        	theBackupNDSCB.removeItemListener(this);
        	this.theBackupNDSCB = null;
        }
        if(theTreeNameTF != null) {
        	theTreeNameTF.removeTextListener(this);
        	theTreeNameTF = null;
        }
        if(thePasswordTF != null) {
        	thePasswordTF.removeTextListener(this);
        	thePasswordTF = null;
        }
        if(theLoginNameTF != null) {
        	theLoginNameTF.removeTextListener(this);
        	theLoginNameTF = null;
        }
        if(theServerNameTF != null) {
        	theServerNameTF.removeTextListener(this);
        	theServerNameTF = null;
        }
        if(theServerIPTF != null) {
        	theServerIPTF.removeTextListener(this);
        	theServerIPTF = null;
        }
        if(theCheckboxPanel != null) {
        	// Empties the group of the labels, fields and note that init added.
        	theCheckboxPanel.removeAll();
        	theCheckboxPanel = null;
        }
    }
    
}
