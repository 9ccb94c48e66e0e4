/*
 * Shows a titled group of three mutually exclusive verification choices (none, scan media, compare
 * media), plus a record-detail checkbox that applies only to scanning, and keeps a
 * VerificationData object in step with them. The constructor builds the widgets once. refresh must
 * then bind a VerificationData, because the item listener writes straight into that object and
 * setFocus reads it. theOption in the data holds 0, 1 or 2, and each user change sets isDirty,
 * which refresh clears. The custom-schedule flag of the ManagerData and the NAS flag of the data
 * decide which controls are enabled.
 */
package cai.arcserve.jobmanager;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.LabelPanel;
import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.common.CommonString;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class VerificationPanel extends Panel implements UpdatePanel
{
	/**
	 * Shared job state; only its custom-schedule flag is read here, to decide whether record
	 * detail may be enabled.
	 */
	ManagerData theManagerData;
	/**
	 * Set by refresh, not by the constructor, yet both the item listener and setFocus dereference
	 * it.
	 */
	VerificationData theVerificationData;

	CheckboxGroup theGroup;
	Checkbox theNoVerificationCB;
	Checkbox theScanMediaCB;
	Checkbox theRecordDetailCB;
	Checkbox theCompareMediaCB;
	int theOption;
	FormPanel theFormPanel;
	/**
	 * Focus order handed to the FormPanel: none, scan, record detail, compare, matching the order
	 * in which the checkboxes are added.
	 */
	Vector theTabSeq = new Vector();

	static final Insets thePanelInsets = new Insets(10, 10, 10, 10);

	public VerificationPanel( ManagerData inData)
	{
		init( inData );
	}

	/**
	 * Builds every widget in one GridBagLayout column where each checkbox or description label
	 * takes a whole row (gridwidth REMAINDER). The single constraints object is re-edited before
	 * each setConstraints call, which stores a copy, so each control keeps whatever the fields
	 * held at that moment.
	 */
	protected void init( ManagerData inManagerData)
	{
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();

		Debug.out( 999, "VerificationPanel::init() called");
		
		theManagerData = inManagerData;
		Font theDialogFont = new Font("Dialog", Font.PLAIN, 12);

		theFormPanel = new FormPanel();
		theFormPanel.setLayout(new BorderLayout());

		LabelPanel thePanel;
		thePanel = new LabelPanel(StringSet.getString("Backup.Verification") );
		thePanel.setFont(theDialogFont);
		thePanel.setLayout( gbLayout );
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.gridheight = 1;
		gbConstraints.weightx = 1;
		gbConstraints.weighty = 0;

		theGroup = new CheckboxGroup();

		theNoVerificationCB = new Checkbox( StrConst.VERIFICATION_NONE, theGroup, true);
		theNoVerificationCB.setFont( theDialogFont );
		// Checkboxes sit flush left with weighty 0, while the description rows after them get
		// weighty 1 and an 18-pixel left inset, so they appear indented under their option and
		// take the spare height.
		gbConstraints.insets = new Insets(0,0,0,0);
		gbLayout.setConstraints( theNoVerificationCB, gbConstraints );
		thePanel.add(theNoVerificationCB );
		theTabSeq.addElement( theNoVerificationCB );

		// Makes no verification the starting choice of the group.
		theGroup.setSelectedCheckbox( theNoVerificationCB );
		WMLabel theDescription;

		theDescription = new WMLabel(StringSet.getString("No.Verification.will.be.performed."));
		theDescription.setAlignment( 10 );
		theDescription.setFont( theDialogFont );
		gbConstraints.weighty = 1.0;
		gbConstraints.insets = new Insets(0,18,0,0);
		gbLayout.setConstraints( theDescription, gbConstraints );
		thePanel.add(theDescription);

		theScanMediaCB = new Checkbox(StrConst.VERIFICATION_SCAN, theGroup, false);
		theScanMediaCB.setFont( theDialogFont );
		gbConstraints.weighty = 0;
		gbConstraints.insets = new Insets(0,0,0,0);
		gbLayout.setConstraints( theScanMediaCB, gbConstraints );
		thePanel.add(theScanMediaCB );
		theTabSeq.addElement( theScanMediaCB );

		theDescription = new WMLabel(
			StringSet.getString("Check.the.header.of.each.file.on.the.backup.media..If.the.header.is.readable,.") +
			CommonString.getString("ARCserveName") +
			StringSet.getString(".assumes.the.data.is.reliable."));
		theDescription.setAlignment( 10 );
		theDescription.setFont( theDialogFont );
		gbConstraints.weighty = 1.0;
		gbConstraints.insets = new Insets(0,18,0,0);
		gbLayout.setConstraints( theDescription, gbConstraints );
		thePanel.add(theDescription);

		// Not in theGroup, so it is an independent on/off box rather than a fourth radio choice.
		theRecordDetailCB = new Checkbox(StringSet.getString("Record.Detail.Information"));
		theRecordDetailCB.setFont(theDialogFont);
		gbConstraints.weighty = 0;
		// The 12-pixel top gap and 18-pixel indent place it below the scan description as a
		// sub-option of scanning.
		gbConstraints.insets = new Insets(12,18,0,0);
		gbLayout.setConstraints(theRecordDetailCB, gbConstraints);
		thePanel.add(theRecordDetailCB);
		// Scan is unselected at this point, so record detail starts disabled until scan is chosen.
		theRecordDetailCB.setEnabled( theScanMediaCB.getState() );
		theTabSeq.addElement(theRecordDetailCB);


		theDescription = new WMLabel(
			StringSet.getString("Collect.additional.information.about.the.file.being.scanned.and.writes.it.to.the.daily.log.of.a.GFS.or.Rotation.job..The.additional.information.collected.includes..."));
		theDescription.setAlignment( 10 );
		theDescription.setFont( theDialogFont );
		gbConstraints.weighty = 1.0;
		gbConstraints.insets = new Insets(0,18,0,0);
		gbLayout.setConstraints( theDescription, gbConstraints );
		thePanel.add(theDescription);

		theCompareMediaCB = new Checkbox(StrConst.VERIFICATION_COMPARE,theGroup,false );
		theCompareMediaCB.setFont( theDialogFont );
		gbConstraints.weighty = 0;
		gbConstraints.insets = new Insets(0,0,0,0);
		gbLayout.setConstraints( theCompareMediaCB, gbConstraints );
		thePanel.add(theCompareMediaCB );
		theTabSeq.addElement( theCompareMediaCB );

		theDescription = new WMLabel(StringSet.getString("Read.blocks.of.data.from.the.media.and.compare.the.data,.byte.for.byte,.against.the.source.files.on.the.source.machine."));
		theDescription.setAlignment( 10 );
		theDescription.setFont( theDialogFont );
		gbConstraints.weighty = 1.0;
		gbConstraints.insets = new Insets(0,18,0,0);
		gbLayout.setConstraints( theDescription, gbConstraints );
		thePanel.add(theDescription);

		// WEST keeps the group at its preferred width instead of stretching it across the form.
		theFormPanel.add(  thePanel, BorderLayout.WEST );
		theFormPanel.setTabSequence( theTabSeq );

		//
		// Add Interior Panel
		//
		this.setLayout( new BorderLayout() );
		// NORTH keeps the form at its preferred height at the top of this panel.
		this.add( BorderLayout.NORTH, theFormPanel );

		// Add Item Listener
		ItemEventHandler anItemListener = new ItemEventHandler();
		// One handler serves all four boxes and tells them apart by event source.
		theNoVerificationCB.addItemListener( anItemListener );
		theScanMediaCB.addItemListener( anItemListener);
		theRecordDetailCB.addItemListener( anItemListener );
		theCompareMediaCB.addItemListener(anItemListener );

		Debug.out( 999, "VerificationPanel::init() finished");
	}

	class ItemEventHandler implements ItemListener
	{
		/**
		 * The getState() tests make the three radio branches act only when their box ends up
		 * selected, while record detail is copied whatever its new state. Choosing none or compare
		 * clears and disables record detail; choosing scan enables it unless the schedule is
		 * custom.
		 */
		public void itemStateChanged( ItemEvent evt)
		{
			// Option values: 0 = none, 1 = scan media, 2 = compare media
			if ( evt.getSource() == theNoVerificationCB && theNoVerificationCB.getState() == true)
			{
				theRecordDetailCB.setState(false);
				theRecordDetailCB.setEnabled(false);

				theVerificationData.theOption = 0;
				theVerificationData.isDirty = true;
			}
			else 	if ( evt.getSource() == theScanMediaCB && theScanMediaCB.getState() == true)
			{
				// Record detail is offered for scan only when the schedule is not custom.
				if (theManagerData.isCustomSchedule() == false)
				{
					theRecordDetailCB.setEnabled(true);
				}
				else
				{
					theRecordDetailCB.setEnabled(false);
				}
				theVerificationData.theOption = 1;
				theVerificationData.isDirty = true;
			}
			else if (evt.getSource() == theRecordDetailCB)
			{
				theVerificationData.recordDetail = theRecordDetailCB.getState();
				theVerificationData.isDirty = true;

			}
			else 	if ( evt.getSource() == theCompareMediaCB && theCompareMediaCB.getState() == true)
			{
				theRecordDetailCB.setState(false);
				theRecordDetailCB.setEnabled(false);

				theVerificationData.theOption = 2;
				theVerificationData.isDirty = true;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////
	//
	// Implement UpdatePanel
	//
	////////////////////////////////////////////////////////////////////////
	public final Insets getInsets()
	{
		// Fixed 10-pixel margin on every side, one Insets object shared by all instances.
		return thePanelInsets;
	}

	public static final String name()
	{
		return StringSet.getString("Verification");
	}

	/**
	 * Loads the data into the boxes in three passes. First it selects the box for theOption (0
	 * none, 1 scan, anything else compare). Then it enables or disables everything by the NAS
	 * flag, and finally it decides record detail from the resulting scan state. isDirty is cleared
	 * first, and setState calls made from code raise no item events in AWT, so loading does not
	 * mark the data dirty again.
	 */
	public void refresh(Object inData)
	{
		theVerificationData = ((VerificationData)inData);
		theVerificationData.isDirty = false;
		if ( theVerificationData.theOption == 0 )
		theNoVerificationCB.setState(true);
		else
		if ( theVerificationData.theOption == 1)
		{
			theScanMediaCB.setEnabled(true);
			// This enabling is settled again by the final block below, which also covers the NAS
			// case.
			if (theManagerData.isCustomSchedule() == false)
			{
				theRecordDetailCB.setEnabled(true);
			}
			else
			{
				theRecordDetailCB.setEnabled(false);
			}
			theScanMediaCB.setState(true);
			theRecordDetailCB.setState(theVerificationData.recordDetail);
		}
		else
		{
			theCompareMediaCB.setState(true);
			theCompareMediaCB.setEnabled( true );
		}

		// NAS agent disables all the verification options.
		if (theVerificationData.isNAS == true)
		{
			// For a NAS agent no option stays selected and none can be chosen; theOption in the
			// data is left as loaded.
			theNoVerificationCB.setState(false);
			theScanMediaCB.setState(false);
			theRecordDetailCB.setState(false);
			theCompareMediaCB.setState(false);
			theNoVerificationCB.setEnabled(false);
			theScanMediaCB.setEnabled(false);
			theRecordDetailCB.setEnabled(false);
			theCompareMediaCB.setEnabled(false);
		}
		else
		{
			theNoVerificationCB.setEnabled(true);
			theScanMediaCB.setEnabled(true);
			theCompareMediaCB.setEnabled(true);
		}

		// Record detail is usable only when scan ends up selected and the schedule is not custom;
		// with a custom schedule the stored recordDetail is also forced to false. Example:
		// theOption 1, recordDetail true, custom schedule: the box ends cleared and disabled, and
		// the data holds false.
		if (theScanMediaCB.getState() == true)
		{
			if (theManagerData.isCustomSchedule() == false)
			{
				theRecordDetailCB.setEnabled(true);
			}
			else
			{
				theVerificationData.recordDetail =  false;
				theRecordDetailCB.setState(false);
				theRecordDetailCB.setEnabled(false);
			}
		}
		else
		{
			theRecordDetailCB.setEnabled(false);
		}
	}

	public final void setFocus()
	{
		// Focuses the box for the stored option with the same 0/1/else mapping as refresh, so
		// refresh must have run first.
		if ( theVerificationData.theOption == 0)
		{
			theNoVerificationCB.requestFocus();
		}
		else 	if ( theVerificationData.theOption == 1)
			theScanMediaCB.requestFocus();
		else
		{
			theCompareMediaCB.requestFocus();
		}
	}

	public void destroy()
	{
	}
}
