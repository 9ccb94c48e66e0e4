/*
 * Shows a tabbed property card for a selected Informix database object, built the same way as the
 * host card. setBackupData builds the tabs: the Info tab is created at once, and the session
 * password and Informix tabs start as empty placeholders. The tab listener replaces a placeholder
 * with its real panel on the first visit, filled from the object stored by the last updatePanel
 * call. Later, updatePanel refreshes only the panels that have been built.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserInformixCardObject extends MlTabPanel implements CardPanel {

	public static String theCardString = "Informix";
	public InfoPanel theInfoPanel = null;
	public InformixPanel theInformixPanel = null;
	public SessionPasswordPanel theSessionPasswordPanel = null;

	/**
	 * Maps page name to tab content; a placeholder entry is overwritten with the built panel once
	 * its tab is opened.
	 */
	private Hashtable theTabsInitialized = new Hashtable();
	BackupData theBackupData;
	BrowserInformixObject theInformixObj;

	public BrowserInformixCardObject() {
	}

	public final void setBackupData(BackupData aBackupData) {
		theBackupData = aBackupData;
		init();
	}

	/**
	 * Must run after theBackupData is set, because it reads the dialog font; the tab order is
	 * Info, session password, Informix.
	 */
	private void init() {

		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		Panel panel = new Panel();
		panel.setLayout(new BorderLayout());
		theTabsInitialized.put(SessionPasswordPanel.name(), panel);
		add(SessionPasswordPanel.name(), panel);

		Panel panel1 = new Panel();
		panel1.setLayout(new BorderLayout());
		theTabsInitialized.put(InformixPanel.name(), panel1);
		add(InformixPanel.name(), panel1);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theBackupData.theDialogFont);

		addMlTabListener(new MlTabEventHandler());
	}

	/**
	 * Throws ClassCastException for any other object type. setObjInfo runs before the info refresh
	 * and adds its rows only once per object.
	 */
	public final void updatePanel(BrowserObject abrowserobject) {
		theInformixObj = (BrowserInformixObject) abrowserobject;
		if (theInfoPanel != null) {
			theInformixObj.setObjInfo();
			theInfoPanel.refresh(theInformixObj.theInfoData);
		}
		if (theSessionPasswordPanel != null) {
			theSessionPasswordPanel.refresh(theInformixObj.theSessionPasswordData);
		}
		if (theInformixPanel != null) {
			theInformixPanel.refresh(theInformixObj.theInformixData);
		}
	}

	class MlTabEventHandler implements MlTabListener {

		public void tabPageChanged(MlTabEvent event) {
			// Events from any other source are ignored.
			if (event.getSource() == BrowserInformixCardObject.this) {
				String pageName = event.getPageName();
				// Page names that were never registered give null and are skipped.
				Object card = theTabsInitialized.get(pageName);
				if (card == null)
					return;

				// Built panels only get focus; updatePanel keeps their data current.
				if (card instanceof UpdatePanel) {
					((UpdatePanel) card).setFocus();
				} else {
					// First visit: show a loading status and wait cursor, build the panel from the
					// stored object's data, center it in the placeholder, and record it so later
					// visits only focus it.
					try {
						Panel panel = (Panel) card;
						theBackupData.theBackupPanel
								.setTempStatus(StringSet.getString("Loading.classes"));
						theBackupData.setWaitCursor();
						if (pageName.equals(InfoPanel.name())) {
							theInfoPanel = new InfoPanel(theBackupData);
							theInfoPanel.refresh(theInformixObj.theInfoData);
							panel.add("Center", theInfoPanel);
							theInfoPanel.setFocus();
							theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
						} else if (pageName.equals(InformixPanel.name())) {
							theInformixPanel = new InformixPanel(theBackupData);
							theInformixPanel.refresh(theInformixObj.theInformixData);
							panel.add("Center", theInformixPanel);
							theInformixPanel.setFocus();
							theTabsInitialized.put(InformixPanel.name(), theInformixPanel);
						} else if (pageName.equals(SessionPasswordPanel.name())) {
							theSessionPasswordPanel = new SessionPasswordPanel(theBackupData);
							theSessionPasswordPanel.refresh(theInformixObj.theSessionPasswordData);
							panel.add("Center", theSessionPasswordPanel);
							theSessionPasswordPanel.setFocus();
							theTabsInitialized.put(SessionPasswordPanel.name(),
									theSessionPasswordPanel);
						} else {
							// An unmatched page name gets a label naming it, with theObject[0]
							// passed as the message argument.
							theBackupData.theObject[0] = pageName;
							panel.add("Center", new Label(StringSet.getString("Failed.to.load.",
									theBackupData.theObject)));
						}
						// Lays out the newly added panel; cursor and status are restored after it.
						validate();
						theBackupData.restoreCursor();
						theBackupData.theBackupPanel.displayStatus();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					return;
				}
			}
		}

		MlTabEventHandler() {
		}
	}
}
