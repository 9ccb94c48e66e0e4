/*
 * Builds a tab panel of three checkboxes for a backup job's miscellaneous options: delete files
 * after backup, disable file estimation and clear the archive bit. The checkbox states are kept in
 * step with a JobMiscData object that the caller hands over through refresh. refresh copies the
 * stored flags into the checkboxes and clears isDirty. The ItemEventHandler then writes each user
 * change back into the matching flag and sets isDirty. destroy drops these references and empties
 * the containers.
 */
package cai.arcserve.backup;

import PridaRix.vcomp.form.FormPanel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class JobMiscPanel extends Panel implements UpdatePanel
{
	BackupData theBackupData; //Job's All Data
	JobMiscData theJobMiscData; //Job's Panel Specific Data
	Checkbox theDeleteFilesCB;
	Checkbox theDisableFileEstimationCB;
	Checkbox theClearArchiveBitCB;
	FormPanel theFormPanel;
	Vector theTabSeq;

	public JobMiscPanel(BackupData BackupData)
	{
		// The vector must exist before init runs, because init appends each checkbox to it.
		theTabSeq = new Vector();
		init(BackupData);
	}
	
	protected void init(BackupData BackupData)
	
	{
		Debug.out(999,"JobMiscPanel::init() called");
		
		GridBagConstraints g;
		theBackupData = BackupData;
		
		//Create UI
		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new AnchorLayout(2, new Insets(10,10,10,10)));
		MyGridBagLayout gbl = new MyGridBagLayout();
		g = new GridBagConstraints();
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(gbl);
		g.fill = g.NONE;
		g.anchor = g.WEST;
		g.gridheight = 1;
		
		//CheckBox - 1st Row
		g.weightx = 1;
		g.weighty = 0;
		// REMAINDER makes every checkbox end its own grid row, so the three boxes stack
		// vertically.
		g.gridwidth = g.REMAINDER;
		g.insets = new Insets(0, 5, 0, 5);
		theDisableFileEstimationCB = new Checkbox(StringSet.getString("Disable.File.Estimation"));
		theDisableFileEstimationCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theDisableFileEstimationCB, g);
		buttonPanel.add(theDisableFileEstimationCB);
		theTabSeq.addElement(theDisableFileEstimationCB);
		
		theClearArchiveBitCB = new Checkbox(StringSet.getString("Clear.Archive.Bit.(DOS,.and.Windows.only)"));
		theClearArchiveBitCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theClearArchiveBitCB, g);
		buttonPanel.add(theClearArchiveBitCB);
		theTabSeq.addElement(theClearArchiveBitCB);
		
		//CheckBox - 2nd Row
		g.insets.top = 40;
		theDeleteFilesCB = new Checkbox(StringSet.getString("Delete.Files.After.Backup"));
		theDeleteFilesCB.setFont(BackupData.theDialogFont);
		gbl.setConstraints(theDeleteFilesCB, g);
		buttonPanel.add(theDeleteFilesCB);
		theTabSeq.addElement(theDeleteFilesCB);

		//Assemble UIs
		theFormPanel.add(buttonPanel);
		// The tab order follows the order in which the boxes were added: estimation, archive bit,
		// then delete.
		theFormPanel.setTabSequence(theTabSeq);
		setLayout(new BorderLayout());
		add("Center", theFormPanel);

        //Register Listeners
        ItemEventHandler iListener = new ItemEventHandler();
        theDeleteFilesCB.addItemListener(iListener);
        theDisableFileEstimationCB.addItemListener(iListener);
        theClearArchiveBitCB.addItemListener(iListener);
		Debug.out(999,"JobMiscPanel::init() finished");
	}
	
	/**
	 * Return Panel Name - to be added Tabbed Dialog
	 *
	 *
	 */
    public static final String name()
	{
        return StringSet.getString("Misc");
	}
	 
	class ItemEventHandler implements ItemListener
	 {
		/**
		 * refresh must have run first, since theJobMiscData is only assigned there and each branch
		 * writes through it.
		 */
		public void itemStateChanged(ItemEvent itemEvent)
		{
			// The event source is matched by object identity against the three fields, so each box
			// updates only its own flag.
			if(itemEvent.getSource() == theDeleteFilesCB)
			{
				theJobMiscData.isDeleteFilesOn = theDeleteFilesCB.getState();
				theJobMiscData.isDirty = true;
			}
			else if(itemEvent.getSource() == theDisableFileEstimationCB)
			{
				theJobMiscData.isDisableFileEstimationOn = theDisableFileEstimationCB.getState();
				theJobMiscData.isDirty = true;
			}
			else if(itemEvent.getSource() == theClearArchiveBitCB)
			{
				theJobMiscData.isClearArchiveBitOn = theClearArchiveBitCB.getState();
				theJobMiscData.isDirty = true;
			}
		}
	}

	
	/**
	 * Interface to set Data for Component from the BackupData
	 *
	 */
	public void refresh(Object theData)
	{

		theJobMiscData = (JobMiscData) theData;
		// The flag is cleared before the states are set; AWT setState fires no ItemEvent, so
		// loading values leaves the data clean.
		theJobMiscData.isDirty = false;

	    theDeleteFilesCB.setState(theJobMiscData.isDeleteFilesOn);
	    theDisableFileEstimationCB.setState(theJobMiscData.isDisableFileEstimationOn);
	    theClearArchiveBitCB.setState(theJobMiscData.isClearArchiveBitOn);
		
		return;
	}
	
	
	/**
	 * Set focus in the container
	 *
	 */
    public final void setFocus()
	{
		// Focus goes to the delete box even though it is last in the tab sequence.
		theDeleteFilesCB.requestFocus();
	}
	
	
	/**
	 * Interface to destroy for Component
	 *
	 */
    public void destroy()
	{
		Debug.out(1073741824,getClass().getName()+" destory(): Called");
		// After these references are nulled, any further refresh or item event on this panel would
		// fail until init runs again.
		theBackupData = null;
		theJobMiscData = null;

		if (theDeleteFilesCB != null) {
			CheyUtil.removeXXXListeners(theDeleteFilesCB, ItemListener.class);
			theDeleteFilesCB = null;
		}
		if (theDisableFileEstimationCB != null) {
			CheyUtil.removeXXXListeners(theDisableFileEstimationCB, ItemListener.class);
			theDisableFileEstimationCB = null;
		}
		if (theClearArchiveBitCB != null) {
			CheyUtil.removeXXXListeners(theClearArchiveBitCB, ItemListener.class);
			theClearArchiveBitCB = null;
		}
		if (theFormPanel != null) {
			theFormPanel.removeAll();
			theFormPanel = null;
		}
		
		if (theTabSeq != null) {
			theTabSeq.clear();
			theTabSeq = null;
		}
		removeAll();
	}
}
