/*
 * Shows an enable checkbox whose panel holds four mutually exclusive actions for infected files
 * (skip, rename, delete, cure) and an independent scan-compressed-files box, and keeps a
 * VirusScanData in step with them. The constructor builds the widgets and calls load, which greys
 * out the options while enabling is off. refresh then binds a VirusScanData, selects the action
 * matching its single-bit scanOption and re-applies enabling. Two listeners write user changes
 * back into that bound object and set isDirty. One serves the enable box and also re-runs
 * refreshEnable; the other serves the five option boxes.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class VirusScanPanel extends Panel implements UpdatePanel
{
	ManagerData theManagerData;
	CheckboxGroup theGroup;
	CheckboxPanel enableVirusPanel, theLabelPanel;
	CheckboxListener cbListener;
	Checkbox enableCB, theSkipFileCB, theRenameFileCB, theDeleteFileCB, theCureFileCB, theScanFileCB;
	WMLabel skipComment, renameComment, deleteComment, cureComment;
	FormPanel theFormPanel;
	Vector theTabSeq = new Vector();

	/**
	 * Null until refresh runs; both listeners write into it, so refresh must bind it before the
	 * user changes anything.
	 */
	VirusScanData theVirusScanData = null;

	// Constructor
	public VirusScanPanel(ManagerData inData)
	{
		init(inData);
	}

	protected void init(ManagerData inManagerData)
	{
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();

		Debug.out(999, "VirusScanPanel::init() called");

		setBackground(Color.lightGray);
		setFont( GlobalSetting.theDialogFont );

		this.cbListener = new CheckboxListener();
		this.theManagerData = inManagerData;

		Font theDialogFont = GlobalSetting.getFont();

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());
		
		theLabelPanel = new CheckboxPanel(StringSet.getString("Enable.Virus.Scanning"));
		theLabelPanel.setFont(theDialogFont);
		theLabelPanel.setLayout(gbLayout);
		// The enable checkbox belongs to the CheckboxPanel title, so it comes first in the tab
		// order, ahead of the options it governs.
		enableCB = theLabelPanel.getCheckbox();
		enableCB.addItemListener( cbListener );
		theTabSeq.addElement(enableCB);

		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.gridheight = 1;
		gbConstraints.weightx = 1;
		gbConstraints.weighty = 0;

		theGroup = new CheckboxGroup();

		// Skip Check Box
		theSkipFileCB = new Checkbox(StringSet.getString("Virus.Skip"), theGroup, true);
		theSkipFileCB.setFont(theDialogFont);
		gbLayout.setConstraints(theSkipFileCB, gbConstraints);
		theLabelPanel.add(theSkipFileCB);
		theTabSeq.addElement(theSkipFileCB);

		// Comment labels get HORIZONTAL fill, an 18-pixel indent and a 5-pixel bottom gap, while
		// checkboxes use NONE and zero insets. The shared constraints are switched back and forth
		// before each setConstraints, which stores a copy.
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0,18,5,0);

		skipComment = new WMLabel(StringSet.getString("Do.not.process.this.file"));
		skipComment.setAlignment(10);
		skipComment.setFont(theDialogFont);
		skipComment.setWidth( 300 );
		gbLayout.setConstraints(skipComment, gbConstraints);
		theLabelPanel.add(skipComment);

		// Rename Check Box
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0,0,0,0);

		theRenameFileCB = new Checkbox(StringSet.getString("Virus.Rename"), theGroup, false );
		theRenameFileCB.setFont(theDialogFont);
		gbLayout.setConstraints(theRenameFileCB, gbConstraints);
		theLabelPanel.add(theRenameFileCB);
		theTabSeq.addElement(theRenameFileCB);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0,18,5,0);

		renameComment = new WMLabel(StringSet.getString("Rename.the.infected.file.with.an.AVB.extension"));
		renameComment.setAlignment(10);
		renameComment.setFont(theDialogFont);
		renameComment.setWidth( 300 );
		gbLayout.setConstraints(renameComment, gbConstraints);
		theLabelPanel.add(renameComment);

		// Delete Check Box
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0,0,0,0);

		theDeleteFileCB = new Checkbox(StringSet.getString("Virus.Delete"), theGroup, false );
		theDeleteFileCB.setFont(theDialogFont);
		gbLayout.setConstraints(theDeleteFileCB, gbConstraints);
		theLabelPanel.add(theDeleteFileCB);
		theTabSeq.addElement(theDeleteFileCB);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0,18,5,0);

		deleteComment = new WMLabel(StringSet.getString("Delete.the.infected.file"));
		deleteComment.setAlignment(10);
		deleteComment.setFont(theDialogFont);
		deleteComment.setWidth( 300 );
		gbLayout.setConstraints(deleteComment, gbConstraints);
		theLabelPanel.add(deleteComment);

		//Cure Check Box
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0,0,0,0);

		theCureFileCB = new Checkbox(StringSet.getString("Virus.Cure"), theGroup, false );
		theCureFileCB.setFont(theDialogFont);
		gbLayout.setConstraints(theCureFileCB, gbConstraints);
		theLabelPanel.add(theCureFileCB);
		theTabSeq.addElement(theCureFileCB);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0,18,5,0);

		cureComment = new WMLabel(StringSet.getString("Cure.the.infected.file"));
		cureComment.setAlignment(10);
		cureComment.setFont(theDialogFont);
		cureComment.setWidth( 300 );
		gbLayout.setConstraints(cureComment, gbConstraints);
		theLabelPanel.add(cureComment);
		
		// Scan Compressed Files Check Box
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0,0,0,0);

		// Built without the group, so it toggles independently of the chosen action.
		theScanFileCB = new Checkbox(StringSet.getString("Scan.Compressed.Files"), false );
		theScanFileCB.setFont(theDialogFont);
		gbLayout.setConstraints(theScanFileCB, gbConstraints);
		theLabelPanel.add(theScanFileCB);
		theTabSeq.addElement(theScanFileCB);

		// Add Interior Panel

		theFormPanel.add(BorderLayout.CENTER, theLabelPanel);
		theFormPanel.setTabSequence(theTabSeq);

		this.setLayout( new AnchorLayout( 2, new Insets(10, 10, 10, 10)));
		this.add(theFormPanel);

		// Add Item listener
		MyItemListener itemListener = new MyItemListener();
		theSkipFileCB.addItemListener(itemListener);
		theRenameFileCB.addItemListener(itemListener);
		theDeleteFileCB.addItemListener(itemListener);
		theCureFileCB.addItemListener(itemListener);
		theScanFileCB.addItemListener(itemListener);

		// No data is bound yet, so load only syncs the CheckboxPanel state to enableCB and applies
		// the enable rules.
		load();

		Debug.out( 999, "VirusScanPanel::init() finished");
	}
	
	/**
	 * Mirrors enableCB into the CheckboxPanel state and re-applies enabling; any exception from
	 * these calls is caught and ignored, so load never throws.
	 */
	public void load()
	{
		Debug.out( 999, "VirusScanPanel::load() called");

		try
		{
			theLabelPanel.setState( enableCB.getState() );			
			refreshEnable();
			repaint();
		}
		catch (Exception e)
		{
		}
		
	}

	////////////////////////////////////////////////////////////////////////
	//
	// Implement UpdatePanel
	//
	////////////////////////////////////////////////////////////////////////
	public static final String name()
	{
		return StringSet.getString("Virus.Scan");
	}

	// Scan option flags: 0x08000000 = skip, 0x10000000 = delete,
	// 0x20000000 = rename, 0x40000000 = cure
	public final void refresh(Object inData)
	{
		Debug.out( 999, "VirusScanPanel::refresh() called");
		theVirusScanData = ((VirusScanData)inData);
		theVirusScanData.isDirty = false;

		// enableCB shows isEnableVirus directly; refreshEnable at the end then greys the options
		// to match.
		enableCB.setState( theVirusScanData.isEnableVirus );
		if ( theVirusScanData.scanOption == 0x10000000 )
		{
			theGroup.setSelectedCheckbox( theDeleteFileCB );
		}
		else if ( theVirusScanData.scanOption == 0x20000000 )
		{
			theGroup.setSelectedCheckbox( theRenameFileCB );
		}
		else if ( theVirusScanData.scanOption == 0x40000000 )
		{
			theGroup.setSelectedCheckbox( theCureFileCB );
		}
		else
		{
			theGroup.setSelectedCheckbox( theSkipFileCB );
		}

		theScanFileCB.setState( theVirusScanData.scanCompressedFiles );
		
		refreshEnable();
	}

	public final void setFocus()
	{
		Debug.out( 999, "VirusScanPanel::setFocus() called");
		// Uses the same exact-match mapping as refresh, so the focused box is the one refresh
		// selected; needs refresh to have bound the data.
		if ( theVirusScanData.scanOption == 0x10000000 )
		{
			theDeleteFileCB.requestFocus();
		}
		else if ( theVirusScanData.scanOption == 0x20000000 )
		{
			theRenameFileCB.requestFocus();
		}
		else if ( theVirusScanData.scanOption == 0x40000000 )
		{
			theCureFileCB.requestFocus();
		}
		else
		{
			theSkipFileCB.requestFocus();
		}
	}

	/**
	 * All four actions, their comment labels and the compressed-files box follow enableCB
	 * together; only their enabled flag changes, so the selected action and the compressed state
	 * are kept while disabled.
	 */
	public final void refreshEnable()
	{
		Debug.out( 999, "VirusScanPanel::refreshEnable() called");

		if ( enableCB.getState() == false )
		{
			theSkipFileCB.setEnabled(false);
			theRenameFileCB.setEnabled(false);
			theDeleteFileCB.setEnabled(false);
			theCureFileCB.setEnabled(false);
			skipComment.setEnabled(false);
			renameComment.setEnabled(false);
			deleteComment.setEnabled(false);
			cureComment.setEnabled(false);
			theScanFileCB.setEnabled(false);
		}	
		else
		{
			theSkipFileCB.setEnabled(true);
			theRenameFileCB.setEnabled(true);
			theDeleteFileCB.setEnabled(true);
			theCureFileCB.setEnabled(true);
			skipComment.setEnabled(true);
			renameComment.setEnabled(true);
			deleteComment.setEnabled(true);
			cureComment.setEnabled(true);
			theScanFileCB.setEnabled(true);
		}
	}

	class MyItemListener implements ItemListener
	{
		/**
		 * Writes the flag of whichever action box raised the event without testing getState, so
		 * any item event from an action box stores its flag; the compressed box copies its current
		 * state.
		 */
		public void itemStateChanged(ItemEvent evt)
		{
			if( evt.getSource() == theSkipFileCB )
			{
				// Skip stores its own flag 0x08000000, which refresh and setFocus reach through
				// their fallback branch.
				theVirusScanData.scanOption = 0x08000000;
				theVirusScanData.isDirty = true;
			}
			else if ( evt.getSource() == theRenameFileCB )
			{
				theVirusScanData.scanOption = 0x20000000;
				theVirusScanData.isDirty = true;
			}
			else if( evt.getSource() == theDeleteFileCB )
			{
				theVirusScanData.scanOption = 0x10000000;
				theVirusScanData.isDirty = true;
			}
			else if( evt.getSource() == theCureFileCB )
			{
				theVirusScanData.scanOption = 0x40000000;
				theVirusScanData.isDirty = true;
			}	
			else if ( evt.getSource() == theScanFileCB )
			{
				theVirusScanData.scanCompressedFiles = theScanFileCB.getState();
				theVirusScanData.isDirty = true;
			}
		}
	}

	class CheckboxListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent evt)
		{
			if ( evt.getItemSelectable() == enableCB)
			{
				// Storing the flag leaves scanOption untouched, so turning scanning off keeps the
				// chosen action for when it is turned back on.
				theVirusScanData.isEnableVirus = enableCB.getState();
				theVirusScanData.isDirty = true;

				// Re-applies enabling at once, so the options grey out or become active with the
				// toggle.
				refreshEnable();
			}
		}
	}
}
