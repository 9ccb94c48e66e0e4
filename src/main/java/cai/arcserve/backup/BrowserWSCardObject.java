package cai.arcserve.backup;

import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.arcserve.jobmanager.WSViewPanel;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

/**
 * This class describes the BrowserWSCardObject card panel.
 *
 */

public class BrowserWSCardObject extends MlTabPanel implements CardPanel {

	static public String theCardString = "WS";

	BackupData theBackupData;

	public WSViewPanel theWSViewPanel = null;

	/**
	 * Maps tab page name to its panel; the tab listener ignores any page not found here.
	 */
	private Hashtable theTabsInitialized = new Hashtable();

	BrowserWSObject   theWSObj = null;
	/**
	 * Sets the backup data on the BrowserWSCardObject and initializes the panel.
	 *
	 * @param data The BackupData object
	 */
	public final void setBackupData(BackupData data) {

		theBackupData = data;
		// Each call builds and adds another view tab, and updatePanel does nothing until the first
		// call has run.
		init();
    };

	/**
	 * Initialize the tabs of the BrowserWSCardObject card panel.
	 */
	private void init() {
 		theWSViewPanel = new WSViewPanel(theBackupData);
		// Registered under its tab name so the tab listener can look the page up.
		theTabsInitialized.put(WSViewPanel.name(), theWSViewPanel);

		add(WSViewPanel.name(), theWSViewPanel);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", BackupData.theDialogFont);

		addMlTabListener(new MlTabEventHandler());
	};

	/**
	 * Re-display the BrowserWSCardObject panel (BrowserObject).
	 *
	 * @param obj The object currently selected from the tree
	 */
	public final void updatePanel(BrowserObject obj) {
		// Throws ClassCastException unless obj is a BrowserWSObject.
		theWSObj = (BrowserWSObject)obj;
		
		if (theWSViewPanel != null){
			theWSViewPanel.refresh(theWSObj.theWSViewData);
			theWSViewPanel.setCaption(theWSObj.getName());
			// WinNT nodes get the running checkbox disabled; every other node type enables it.
			if (theWSObj instanceof BrowserWinNTWSObject)
				theWSViewPanel.setRunningCBEnabled(false);
			else
				theWSViewPanel.setRunningCBEnabled(true);
		}
		
    };

	class MlTabEventHandler implements MlTabListener {

		public void tabPageChanged(MlTabEvent e) {

			// Ignores tab events raised by any other tab panel.
			if (e.getSource() != BrowserWSCardObject.this)
				return;	//---we don't care this event since it's not what we generated.

			//---get the target panel that need to show up
			String pageName = e.getPageName();
			Object pageObj = theTabsInitialized.get(pageName);
			if (pageObj == null)
				return;	//---most likely, this is for a dummy page

			// Pages that are already built only take focus; the loading steps below run only for
			// other entries.
			if (pageObj instanceof UpdatePanel){
				((UpdatePanel)pageObj).setFocus();
				return;
			}

			//---So, this page needs to initialized...

			try {
				// A non-Panel entry throws ClassCastException here, which the catch below prints.
				Panel aCardPanel = (Panel)pageObj;

				theBackupData.theBackupPanel.setTempStatus(StringSet.getString("Loading.classes"));

				if (pageName.equals(WSViewPanel.name())){
					theWSViewPanel = new WSViewPanel(theBackupData);
					theWSViewPanel.refresh(theWSObj.theWSViewData);
					aCardPanel.add("Center", theWSViewPanel);
					theWSViewPanel.setFocus();
					theTabsInitialized.put(WSViewPanel.name(), theWSViewPanel);
				} else {
					// theObject[0] carries the page name into the "Failed.to.load." message.
					theBackupData.theObject[0] = pageName;
					aCardPanel.add("Center", new Label(StringSet.getString("Failed.to.load.", theBackupData.theObject)));
				}

				// Lays out the child just added so it becomes visible.
				validate();

				// Replaces the temporary "Loading" status set above.
				theBackupData.theBackupPanel.displayStatus();

			} catch (Exception ee){
				// Any failure is printed and swallowed, leaving the tab without content.
				ee.printStackTrace();
			}
		} //end tabPageChanged

	}
} // end class BrowserWSCardObject
