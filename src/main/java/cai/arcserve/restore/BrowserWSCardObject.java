/*
 * Single-tab panel that shows a workstation node through one WSViewPanel. setRestoreData must run
 * before updatePanel, because it creates the panel that updatePanel refreshes with the node's
 * WSViewData and captions with the node's name.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.WSViewPanel;
import cai.util.Debug;

import fennelix.mct.MlTabPanel;

public class BrowserWSCardObject extends MlTabPanel implements CardPanel {
	public static String theCardString = "WS";
	RestoreData theRestoreData;
	BrowserWSObject theWSObj;

	public WSViewPanel theWSViewPanel = null;

	static {
		Debug.out(999, "BrowserWSCardObject: static initialize");
	}

	public final void setRestoreData(RestoreData theRestoreData) {
		this.theRestoreData = theRestoreData;
		init();
	}

	private void init() {
		theWSViewPanel = new WSViewPanel(theRestoreData);
		add(WSViewPanel.name(), theWSViewPanel);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theRestoreData.theDialogFont);
	}

	public final String getCard() { return theCardString; }

	public final void updatePanel(BrowserObject obj) {
		// Throws ClassCastException for any node that is not a BrowserWSObject.
		theWSObj = (BrowserWSObject)obj;

		theWSObj.setObjInfo();
		theWSViewPanel.refresh(theWSObj.theWSViewData);
		theWSViewPanel.setCaption(theWSObj.getName());
	}

}
