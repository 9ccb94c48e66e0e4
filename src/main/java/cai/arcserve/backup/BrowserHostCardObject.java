/*
 * Shows a tabbed property card for the host selected in the backup browser. setBackupData must be
 * called once after construction, because it builds the tabs and reads the dialog font from the
 * shared BackupData. The Info tab is built at once. The Filter, host security and node option tabs
 * start as empty BorderLayout placeholders, and the tab listener swaps each for its real panel the
 * first time it is opened. updatePanel pushes the current host's data into whichever panels exist,
 * and the listener builds new panels from the host stored by the last updatePanel call.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.FilterPanel;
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

public class BrowserHostCardObject extends MlTabPanel implements CardPanel {

	/**
	 * Holds the same value as BrowserHostObject.theCardString.
	 */
	public static String theCardString = "Host";
	public InfoPanel theInfoPanel = null;
	public FilterPanel theFilterPanel = null;
	public HostSecurityPanel theHostSecurityPanel = null;
	public NodeOptionPanel theNodeOptionPanel = null;

	/**
	 * Maps each tab page name to its content: a placeholder Panel until the tab is first opened,
	 * then the built panel, so the listener can tell the two apart with instanceof.
	 */
	private Hashtable theTabsInitialized = new Hashtable();
	BackupData theBackupData;
	BrowserHostObject theHostObj;
	/**
	 * Recomputed from the host object's class on each updatePanel and each tab change, then passed
	 * to the filter panel and the node option data.
	 */
	private boolean isNAS = false;

	public BrowserHostCardObject() {
	}

	public final void setBackupData(BackupData aBackupData) {
		theBackupData = aBackupData;
		init();
	}

	/**
	 * Tabs appear in the order they are added here. Each static name() serves as both the tab
	 * label and the map key, so it has to match the page name that tab events report.
	 */
	private void init() {

		theInfoPanel = new InfoPanel(theBackupData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		Panel panel = new Panel();
		panel.setLayout(new BorderLayout());
		theTabsInitialized.put(FilterPanel.name(), panel);
		add(FilterPanel.name(), panel);

		Panel panel1 = new Panel();
		panel1.setLayout(new BorderLayout());
		theTabsInitialized.put(HostSecurityPanel.name(), panel1);
		add(HostSecurityPanel.name(), panel1);

		Panel panel2 = new Panel();
		panel2.setLayout(new BorderLayout());
		theTabsInitialized.put(NodeOptionPanel.name(), panel2);
		add(NodeOptionPanel.name(), panel2);

		setValue("highlightThickness", 0);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("tabFont", theBackupData.theDialogFont);

		addMlTabListener(new MlTabEventHandler());
	}

	/**
	 * Throws ClassCastException unless given a BrowserHostObject. Panels that are still null have
	 * not been opened and are skipped; they load the same host data when first shown.
	 */
	public final void updatePanel(BrowserObject abrowserobject) {
		theHostObj = (BrowserHostObject) abrowserobject;
		if (theHostObj instanceof BrowserNASHostObject)
			isNAS = true;
		else
			isNAS = false;
		if (theInfoPanel != null) {
			// Fills theInfoData at most once per host object, so it has to run before the refresh.
			theHostObj.setObjInfo();
			theInfoPanel.refresh(theHostObj.theInfoData);
		}
		if (theFilterPanel != null) {
			theFilterPanel.setisNAS(isNAS);
			theFilterPanel.refresh(theHostObj.theFilterData);
		}
		if (theHostSecurityPanel != null) {
			theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
		}
		if (theNodeOptionPanel != null) {
			// Copied every time because the node option panel shows the agent type taken from the
			// host's getHostType.
			theHostObj.theNodeOptionData.theNodeMiscData.agentType = theHostObj.getHostType();
			theNodeOptionPanel.refresh(theHostObj.theNodeOptionData);
		}
	}

	class MlTabEventHandler implements MlTabListener {

		/**
		 * Relies on updatePanel having stored theHostObj before any tab is opened.
		 */
		public void tabPageChanged(MlTabEvent event) {
			if (theHostObj instanceof BrowserNASHostObject)
				isNAS = true;
			else
				isNAS = false;
			if (event.getSource() == BrowserHostCardObject.this) {
				String pageName = event.getPageName();
				// Names that init never registered give null and are ignored.
				Object panel = theTabsInitialized.get(pageName);
				if (panel == null)
					return;
				// The panel is already built, so it only gets focus; updatePanel keeps its data
				// current.
				if (panel instanceof UpdatePanel) {
					((UpdatePanel) panel).setFocus();
				} else {
					// First visit: show a loading status and wait cursor, build the real panel
					// from the current host's data, put it in the placeholder's center, and
					// replace the map entry so later visits take the branch above.
					try {
						Panel card = (Panel) panel;

						theBackupData.theBackupPanel
								.setTempStatus(StringSet.getString("Loading.classes"));
						theBackupData.setWaitCursor();
						if (pageName.equals(InfoPanel.name())) {
							theInfoPanel = new InfoPanel(theBackupData);
							theInfoPanel.refresh(theHostObj.theInfoData);
							card.add("Center", theInfoPanel);
							theInfoPanel.setFocus();
							theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
						} else if (pageName.equals(FilterPanel.name())) {
							theFilterPanel = new FilterPanel(theBackupData, isNAS, false, false);
							theFilterPanel.refresh(theHostObj.theFilterData);
							card.add("Center", theFilterPanel);
							theFilterPanel.setFocus();
							theTabsInitialized.put(FilterPanel.name(), theFilterPanel);
						} else if (pageName.equals(HostSecurityPanel.name())) {
							theHostSecurityPanel = new HostSecurityPanel(theBackupData);
							theHostSecurityPanel.refresh(theHostObj.theHostSecurityData);
							card.add("Center", theHostSecurityPanel);
							theHostSecurityPanel.setFocus();
							theTabsInitialized.put(HostSecurityPanel.name(), theHostSecurityPanel);
						} else if (pageName.equals(NodeOptionPanel.name())) {
							theNodeOptionPanel = new NodeOptionPanel(theBackupData);
							// Set before refresh so the new panel sees the current flags.
							theHostObj.theNodeOptionData.theNodeMiscData.isNAS = isNAS;
							theHostObj.theNodeOptionData.theNodeMiscData.agentType = theHostObj.getHostType();
							theNodeOptionPanel.refresh(theHostObj.theNodeOptionData);
							card.add("Center", theNodeOptionPanel);
							theNodeOptionPanel.setFocus();
							theTabsInitialized.put(NodeOptionPanel.name(), theNodeOptionPanel);
						} else {
							// Unknown page name: theObject[0] supplies the argument for the
							// failure-message label.
							theBackupData.theObject[0] = pageName;
							card.add("Center", new Label(StringSet.getString("Failed.to.load.",
									theBackupData.theObject)));
						}
						// Lays out the newly added child so it shows; cursor and status are
						// restored next.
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
