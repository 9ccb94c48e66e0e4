/*
 * Builds the volume-option page of the backup dialog as a tabbed panel with the tabs on the right,
 * holding a priority tab and a verification tab that are both created once from the shared
 * BackupData. refresh takes a VolumeOptionData and passes its priority part and its verification
 * part to the matching tab. destroy tears down both tabs and the tab panel and clears every
 * reference. Because destroy nulls the child panels, call refresh only before destroy.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.VerificationPanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlTabPanel;

// Panel of the Backup Dialog which houses the priority and verification options.
public class VolumeOptionPanel extends Panel implements UpdatePanel {
	public final static int NO_VERIFICATION = 0;
	public final static int SCAN = 1;
	public final static int COMPARE = 2;

	BackupData theBackupData;
	VolumeOptionData theVolumeOptionData;

	VerificationPanel theVerificationPanel;
	PriorityPanel thePriorityPanel;
	CardLayout theCardLayout;
	MlTabPanel theTabPanel;
	public VolumeOptionPanel(BackupData theBackupData) {
		init(theBackupData);
	}

	protected void init(BackupData theBackupData) {
		Debug.out(999, "VolumeOptionPanel::init() called");

		// create volume option panel
		this.theBackupData = theBackupData;
		setLayout(new BorderLayout());
		theTabPanel = new MlTabPanel();
		theTabPanel.setValue("marginHeight", 10);
		theTabPanel.setValue("marginWidth", 2);
		theTabPanel.setValue("highlightThickness", 0);
		theTabPanel.setValue("tabPlacement", "TABS_ON_RIGHT");
		// put the priority panel in the tabbed panel
		thePriorityPanel = new PriorityPanel(theBackupData);
		// Each tab is labelled with the string its panel returns from name().
		theTabPanel.add(thePriorityPanel.name(), thePriorityPanel);

		// create verification panel
		theVerificationPanel = new VerificationPanel(theBackupData);
		theTabPanel.add(theVerificationPanel.name(), theVerificationPanel);

		theTabPanel.setValue("tabFont", BackupData.theDialogFont);
		add("Center", theTabPanel);

		Debug.out(999, "VolumeOptionPanel::init() finished");

	}

	/**
	 * Gives a fixed 10-pixel margin on every side. A new Insets object is built on each call, so a
	 * caller that changes the result does not change this panel.
	 */
	public Insets getInsets() {
		return new Insets(10, 10, 10, 10);
	}

	public final static String name() {
		return StringSet.getString("Volume.Option");
	}

	/**
	 * The data argument must be a VolumeOptionData. Any other type throws ClassCastException at
	 * the cast, and null throws at the first field access.
	 */
	public void refresh(Object data) {

		theVolumeOptionData = (VolumeOptionData) data;
		thePriorityPanel.refresh(theVolumeOptionData.thePriorityData);
		theVerificationPanel.refresh(theVolumeOptionData.theVerificationData);
	}

	public void setFocus() {
	}

	/**
	 * Each child is destroyed before removeAll detaches the components. The null checks mean a
	 * second call skips the child teardown.
	 */
	public void destroy() {

		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		theBackupData = null;
		theVolumeOptionData = null;

		if (theVerificationPanel != null) {
			theVerificationPanel.destroy();
			theVerificationPanel = null;
		}

		if (thePriorityPanel != null) {
			thePriorityPanel.destroy();
			thePriorityPanel = null;
		}

		theCardLayout = null;
		if (theTabPanel != null) {
			theTabPanel.destroy();
			theTabPanel = null;
		}

		removeAll();
	}
}
