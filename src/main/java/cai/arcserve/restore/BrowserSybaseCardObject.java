/*
 * Tab panel that shows a Sybase node in an info tab and a Sybase tab. setRestoreData must be
 * called first, because it builds the tabs and registers the panel as its own tab listener. The
 * info tab is built at once, while the Sybase tab starts as an empty placeholder Panel.
 * tabPageChanged fills that placeholder with a SybasePanel the first time the tab is opened.
 * updatePanel refreshes whichever live panels exist from the node passed in.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserSybaseCardObject extends MlTabPanel implements CardPanel, MlTabListener {
	public static String theCardString = "Sybase";
	RestoreData theRestoreData;
	public BrowserDBSybaseObject theSybaseObj;
	public InfoPanel theInfoPanel = null;
	public SybasePanel theSybasePanel = null;

	/**
	 * Maps each tab name to its placeholder Panel or its built panel. tabPageChanged treats an
	 * UpdatePanel entry as ready and a plain Panel as still needing content.
	 */
	Hashtable theTabsInitialized = new Hashtable();

	static {
		Debug.out(999, "BrowserSybaseCardObject: static initialize");
	}

	public final void setRestoreData(RestoreData theRestoreData) {
		this.theRestoreData = theRestoreData;
		init();
		addMlTabListener(this);
	}

	private void init() {
		theInfoPanel = new InfoPanel(theRestoreData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		theTabsInitialized.put(SybasePanel.name(), p);
		add(SybasePanel.name(), p);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theRestoreData.theDialogFont);
	}

	public final String getCard() {
		return theCardString;
	}

	public final void updatePanel(BrowserObject obj) {
		// Throws ClassCastException for any node that is not a BrowserDBSybaseObject.
		// theSybasePanel stays null until its tab is first opened, so only panels already built
		// are refreshed.
		theSybaseObj = (BrowserDBSybaseObject)obj;

		if (theInfoPanel != null) {
			theSybaseObj.setObjInfo();
			theInfoPanel.refresh(theSybaseObj.theInfoData);
		}
		if (theSybasePanel != null) {
			theSybasePanel.refresh(theSybaseObj.theSybaseData);
		}
	}

	public void tabPageChanged(MlTabEvent mlte) {
		String name = mlte.getPageName();
		Object obj = theTabsInitialized.get(name);
		if (obj == null) {
			return;
		} else if (obj instanceof UpdatePanel) {
			((UpdatePanel)obj).setFocus();
			return;
		} else {
			try {
				Panel p = (Panel)obj;
				theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
				if (name.equals(InfoPanel.name())) {
					theInfoPanel = new InfoPanel(theRestoreData);
					theInfoPanel.refresh(theSybaseObj.theInfoData);
					p.add("Center", theInfoPanel);
					theInfoPanel.setFocus();
					theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
				} else if (name.equals(SybasePanel.name())) {
					theSybasePanel = new SybasePanel(theRestoreData);
					theSybasePanel.refresh(theSybaseObj.theSybaseData);
					p.add("Center", theSybasePanel);
					theSybasePanel.setFocus();
					theTabsInitialized.put(SybasePanel.name(), theSybasePanel);
				} else {
					// An unknown tab name gets a failure label, with the name passed through the
					// shared theObject array.
					theRestoreData.theObject[0] = name;
					Label l = new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject));
					p.add("Center", l);
				}
				validate();
				theRestoreData.theRestorePanel.displayStatus();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
