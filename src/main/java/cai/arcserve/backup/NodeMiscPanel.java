/*
 * Shows five backup traversal and scan options as a column of checkboxes and mirrors them into a
 * NodeMiscData object. refresh binds the data object, then uses its agentType to choose which
 * boxes are enabled and whether they show stored or fixed values. A single inner ItemEventHandler
 * writes each user click back into the bound object. destroy passes each checkbox to
 * CheyUtil.removeXXXListeners with the ItemListener class, clears the references and empties the
 * panel.
 */
package cai.arcserve.backup;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Checkbox;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 *  PURPOSE:  NODE MISC panel for BACKUP
 */
public class  NodeMiscPanel extends Panel implements UpdatePanel {
    BackupData theBackupData;
    /**
     * Bound by refresh; the item handler writes clicks into whichever object the last refresh
     * supplied.
     */
    NodeMiscData theNodeMiscData;
	
    Checkbox theTraverseSymbolicLinkCB;
    Checkbox theTraverseAcrossFSCB;
    Checkbox theResetFileAccessTimeCB;
    Checkbox theDisableBackupEstimationTimeCB;
	Checkbox theTraverseNFSCB;

	public NodeMiscPanel(BackupData theData) {
		this.init(theData);
	}
	
	protected void init(BackupData theData) {
		Panel thePillarPanel;
		
        Debug.out(999, "NodeMiscPanel::init() called");
		theBackupData = theData;
		  // AnchorLayout
		this.setLayout(new AnchorLayout(2, 
										new Insets(10 , 10, 10, 10)));
		
        thePillarPanel = new Panel();
        // The checkboxes go into a separate PillarLayout panel in the order below, and that panel
        // is the only child added to this one.
        thePillarPanel.setLayout(new PillarLayout());

		// Traverse Symbolic Link File.(Unix)
		theTraverseSymbolicLinkCB = new Checkbox(StringSet.getString(
				"Traverse.Symbolic.Link.File.(UNIX.Only)"));
		theTraverseSymbolicLinkCB.setFont(BackupData.theDialogFont);
		thePillarPanel.add(theTraverseSymbolicLinkCB);
		
		// Traverse Across File System(Unix)
		theTraverseAcrossFSCB = new Checkbox(StringSet.getString(
				"Traverse.across.File.System.(UNIX.Only)"));
		theTraverseAcrossFSCB.setFont(BackupData.theDialogFont);
		thePillarPanel.add(theTraverseAcrossFSCB);
		
		// Reset File Access Time(Unix)
		theResetFileAccessTimeCB = new Checkbox(
			StringSet.getString("Preserve.last.file.access.time.(UNIX.Only)"));
		theResetFileAccessTimeCB.setFont(BackupData.theDialogFont);
		// Starts ticked, matching the true default of theResetFileAccessTime in NodeMiscData,
		// while the other four boxes start unticked like their defaults.
		theResetFileAccessTimeCB.setState(true);
		thePillarPanel.add(theResetFileAccessTimeCB);
		
		// Disable Backup Estimation Time
		theDisableBackupEstimationTimeCB = new Checkbox(
		StringSet.getString("Disable.File.Estimation"));
		theDisableBackupEstimationTimeCB.setFont(BackupData.theDialogFont);
		thePillarPanel.add(theDisableBackupEstimationTimeCB);
		
		// Traverse NFS(Unix)
		theTraverseNFSCB = new Checkbox(
				StringSet.getString("Traverse.NFS.(UNIX.Only)"));
		theTraverseNFSCB.setFont(BackupData.theDialogFont);
		thePillarPanel.add(theTraverseNFSCB);
		
        add(thePillarPanel);
		
		// One handler instance serves all five boxes and is attached only after they are built and
		// placed; it tells them apart by event source.
		ItemEventHandler itemHandler = new ItemEventHandler();
		theTraverseSymbolicLinkCB.addItemListener(itemHandler);
		theTraverseNFSCB.addItemListener(itemHandler);
		theTraverseAcrossFSCB.addItemListener(itemHandler);
		theResetFileAccessTimeCB.addItemListener(itemHandler);
        theDisableBackupEstimationTimeCB.addItemListener(itemHandler);
        
        Debug.out(999, "NodeMiscPanel::init() finished");
    }
	
    public String name() {
        return StringSet.getString("Misc");
    }

	/**
	 * Casts to NodeMiscData, so another type raises ClassCastException. setState fires no
	 * ItemEvent, so the fixed states set in the first two branches are only shown and are not
	 * written into the data object. Example: with the default agentType 4 from NodeMiscData,
	 * neither test matches, and the last branch enables all five boxes and shows the stored
	 * values.
	 */
	public void refresh(Object obj) {
		theNodeMiscData = (NodeMiscData) obj;
		
		// the available options depend on the agent type
		if (theNodeMiscData.agentType == 8) {
			// agentType 8: every box shows a fixed state, with only the access-time box ticked,
			// and all five are disabled so the user cannot change them.
			theTraverseSymbolicLinkCB.setState(false);
			theTraverseAcrossFSCB.setState(false);
			theResetFileAccessTimeCB.setState(true);
			theDisableBackupEstimationTimeCB.setState(false);
			theTraverseNFSCB.setState(false);
			
			// disables all the above options
			theTraverseSymbolicLinkCB.setEnabled(false);
			theTraverseAcrossFSCB.setEnabled(false);
			theResetFileAccessTimeCB.setEnabled(false);
			theDisableBackupEstimationTimeCB.setEnabled(false); 
			theTraverseNFSCB.setEnabled(false);
		}
		else if (theNodeMiscData.agentType == 7 ||
				theNodeMiscData.agentType == 6) {
			// agentType 7 or 6: only the estimation box stays editable and shows the stored value.
			// The other four are disabled and shown unticked, including the access-time box that
			// case 8 shows ticked.
			theTraverseSymbolicLinkCB.setEnabled(false);
			theTraverseAcrossFSCB.setEnabled(false);
			theResetFileAccessTimeCB.setEnabled(false);
			theDisableBackupEstimationTimeCB.setEnabled(true); 
			theTraverseNFSCB.setEnabled(false);
			
			theTraverseSymbolicLinkCB.setState(false);
			theTraverseAcrossFSCB.setState(false);
			theResetFileAccessTimeCB.setState(false);
			theDisableBackupEstimationTimeCB.setState(theNodeMiscData.theDisableBackupEstimationTime);
			theTraverseNFSCB.setState(false); 
		}
		else {
			// enable all combos
			theTraverseSymbolicLinkCB.setEnabled(true);
			theTraverseAcrossFSCB.setEnabled(true);
			theResetFileAccessTimeCB.setEnabled(true);
			theDisableBackupEstimationTimeCB.setEnabled(true);
			theTraverseNFSCB.setEnabled(true);
			
			theTraverseSymbolicLinkCB.setState(theNodeMiscData.theTraverseSymbolicLink);
			theTraverseAcrossFSCB.setState(theNodeMiscData.theTraverseAcrossFS);
			theResetFileAccessTimeCB.setState(theNodeMiscData.theResetFileAccessTime);
			theDisableBackupEstimationTimeCB.setState(theNodeMiscData.theDisableBackupEstimationTime);
			theTraverseNFSCB.setState(theNodeMiscData.theTraverseNFS); 
		}
	}
	
    public void setFocus() {
		// Do nothing
	}
	
    /**
     * Each removal call receives the checkbox and the cached ItemListener class; the null checks
     * let a repeat call skip fields that are already cleared.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        this.theBackupData = null;
        this.theNodeMiscData = null;
        if(this.theTraverseSymbolicLinkCB != null) {
            // The class object is looked up on first use and kept in itemListenerClass for the
            // later calls.
            CheyUtil.removeXXXListeners(theTraverseSymbolicLinkCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
            this.theTraverseSymbolicLinkCB = null;
        }
        if(this.theTraverseAcrossFSCB != null) {
            CheyUtil.removeXXXListeners(theTraverseAcrossFSCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
            this.theTraverseAcrossFSCB = null;
        }
        if(this.theResetFileAccessTimeCB != null) {
            CheyUtil.removeXXXListeners(theResetFileAccessTimeCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
            this.theResetFileAccessTimeCB = null;
        }
        if(this.theDisableBackupEstimationTimeCB != null) {
        	CheyUtil.removeXXXListeners(theDisableBackupEstimationTimeCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
	        this.theDisableBackupEstimationTimeCB = null;
        }
        
        if(this.theTraverseNFSCB != null) {
        	CheyUtil.removeXXXListeners(theTraverseNFSCB, itemListenerClass == null ? (itemListenerClass = classForName("java.awt.event.ItemListener")) : itemListenerClass);
        	this.theTraverseNFSCB = null;
        }
        // Removes the pillar panel, which is the only direct child.
        this.removeAll();
    }

	/**
	 * Wraps Class.forName and turns the checked ClassNotFoundException into an unchecked
	 * NoClassDefFoundError with the same message, so callers need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Shared by all instances; stays null until destroy first needs it.
	 */
	static Class itemListenerClass;

    /**
     * Matches the event source by identity against the five checkbox fields and copies that box's
     * new state into the matching flag of the bound NodeMiscData; a source that matches none is
     * ignored.
     */
    class ItemEventHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (e.getSource() == theTraverseSymbolicLinkCB) {
                theNodeMiscData.theTraverseSymbolicLink = theTraverseSymbolicLinkCB.getState();
            } else if (e.getSource() == theTraverseAcrossFSCB) {
                theNodeMiscData.theTraverseAcrossFS = theTraverseAcrossFSCB.getState();
            } else if (e.getSource() == theResetFileAccessTimeCB) {
                theNodeMiscData.theResetFileAccessTime = theResetFileAccessTimeCB.getState();
            } else if (e.getSource() == theDisableBackupEstimationTimeCB) {
                	theNodeMiscData.theDisableBackupEstimationTime = theDisableBackupEstimationTimeCB.getState();
            }
            
            else if (e.getSource() == theTraverseNFSCB) {
                theNodeMiscData.theTraverseNFS = theTraverseNFSCB.getState();
            }
        }
    }
}
