/*
 * Hosts four option panels as pages of a tab panel set to place its tabs on the right, and passes
 * state on to them. init builds the priority, format, misc and NDS panels on the shared BackupData
 * and adds each under the title its own name() returns. refresh then hands each panel its part of
 * a NodeOptionData. destroy tears the children down before the tab control.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlTabPanel;

/*
 * PURPOSE: This option panel will hold panels such as Priority, Format
 *          etc. in a tab panel.
 */
public class  NodeOptionPanel extends Panel implements UpdatePanel {
	public static final int NO_VERIFICATION = 0;
	public static final int SCAN = 1;
	public static final int COMPARE = 2;

	BackupData theBackupData;	
	
	NodeOptionData theNodeOptionData;
	
	PriorityPanel thePriorityPanel;
	FormatPanel theFormatPanel;
	NodeMiscPanel theNodeMiscPanel;
	NDSOptionPanel theNDSOptionPanel;
	
	CardLayout theCardLayout;
	
	MlTabPanel theTabPanel;
	
	public NodeOptionPanel(BackupData theBackupData) {
		this.init(theBackupData);
	}
	
	protected void init(BackupData theBackupData) {
        Debug.out(999, "NodeOptionPanel::init() called");
		this.theBackupData = theBackupData;
		
		this.setLayout(new BorderLayout());
		
		theTabPanel = new MlTabPanel();
		// The tab control is configured through named properties before any page is added.
		theTabPanel.setValue("marginHeight", 10);
		theTabPanel.setValue("marginWidth", 2);
		theTabPanel.setValue("highlightThickness", 0);
		theTabPanel.setValue("tabPlacement", "TABS_ON_RIGHT");

        // Priority
		thePriorityPanel = new PriorityPanel(this.theBackupData);
		theTabPanel.add(thePriorityPanel.name(), thePriorityPanel);
		
		// Format
		theFormatPanel = new FormatPanel(this.theBackupData);
		theTabPanel.add(theFormatPanel.name(), theFormatPanel);
		
		// Misc Option for Node
		theNodeMiscPanel = new NodeMiscPanel(this.theBackupData);
		theTabPanel.add(theNodeMiscPanel.name(), theNodeMiscPanel);
		
		theTabPanel.setValue("tabFont", BackupData.theDialogFont);		
		// NDS Option
		theNDSOptionPanel = new NDSOptionPanel(this.theBackupData);
		theTabPanel.add(theNDSOptionPanel.name(), theNDSOptionPanel);
		
		theTabPanel.setValue("tabFont", BackupData.theDialogFont);				
		// The tab panel fills the centre of this BorderLayout, so it takes all the space inside
		// the margins from getInsets.
		this.add("Center", theTabPanel);
		
        Debug.out(999, "NodeOptionPanel::init() finished");
    }
	
	
	/**
	 * Returns a new 10-pixel margin on every side each time it is called, giving the tab panel a
	 * fixed border.
	 */
	public Insets getInsets() {
		return new Insets(10,10,10,10);
	}
    
    /**
     * Static, so callers can get the tab title without building the panel.
     */
    public static final String name() {
        return StringSet.getString("Node.Option");
    }

	/**
	 * Casts to NodeOptionData and passes each child the sub-object of its own type; each child
	 * casts again, so the pairing must stay matched.
	 */
	public void refresh(Object obj) {
        this.theNodeOptionData = (NodeOptionData) obj;
		thePriorityPanel.refresh(this.theNodeOptionData.thePriorityData);
		theFormatPanel.refresh(this.theNodeOptionData.theFormatData);
		theNodeMiscPanel.refresh(this.theNodeOptionData.theNodeMiscData);
		theNDSOptionPanel.refresh(this.theNodeOptionData.theNDSOptionData);
    }
	
	public void setFocus() {
    }
    
    /**
     * Children are destroyed before the tab panel that holds them, and each field is null-checked
     * so a repeat call skips what is already cleared.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        this.theBackupData = null;
        this.theNodeOptionData = null;
        if(this.thePriorityPanel != null) {
            this.thePriorityPanel.destroy();
            this.thePriorityPanel = null;
        }
        if(this.theFormatPanel != null) {
            this.theFormatPanel.destroy();
            this.theFormatPanel = null;
        }
        if(this.theNodeMiscPanel != null) {
            this.theNodeMiscPanel.destroy();
            this.theNodeMiscPanel = null;
        }
        if(this.theNDSOptionPanel != null) {
        	this.theNDSOptionPanel.destroy();
        	this.theNDSOptionPanel = null;
        }
        
        this.theCardLayout = null;
        if(this.theTabPanel != null) {
            this.theTabPanel.destroy();
            this.theTabPanel = null;
        }
        this.removeAll();
    }
}
