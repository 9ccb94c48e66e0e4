/*
 * Tabbed card showing a DB2 browser object in two tabs, info and DB2. setRestoreData must run
 * first: it creates the info panel, puts a placeholder under the DB2 tab name, styles the tabs and
 * registers this card as tab listener. updatePanel refreshes whichever panels exist; the DB2 panel
 * exists only after tabPageChanged builds it on the first visit to its tab, reading the object
 * last passed to updatePanel.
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

public class BrowserDB2CardObject
	extends MlTabPanel
	implements CardPanel, MlTabListener
{
	public static String theCardString = "DB2";
	RestoreData theRestoreData;
	Hashtable theTabsInitialized = new Hashtable();
	public BrowserDB2Object theDB2Obj;
	public InfoPanel		   theInfoPanel = null;
	/**
	 * Stays null until the DB2 tab is first opened, so updatePanel skips it before then.
	 */
	public DB2Panel		   theDB2Panel = null;

	public BrowserDB2CardObject()
	{
		super();
	}

	public final void setRestoreData(RestoreData theRestoreData)
	{
		this.theRestoreData = theRestoreData;
		init();
		addMlTabListener(this);
	}

	private void init()
	{
		theInfoPanel = new InfoPanel(theRestoreData);
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);
		// placeholder panel; the DB2 panel is created when its tab is first shown
		Panel tmp = new Panel();
		tmp.setLayout(new BorderLayout());
		// Registered as a plain Panel, not an UpdatePanel, so the first visit to the tab builds
		// the DB2 panel inside it.
		theTabsInitialized.put(DB2Panel.name(), tmp);
		add(DB2Panel.name(), tmp);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theRestoreData.theDialogFont);

	}

	static
	{
		Debug.out(999, "BrowserDB2CardObject: static initialize");
	}

	/**
	 *
	 * @return String
	 */
	public final String getCard()
	{
		return theCardString;
	}

	public final void updatePanel(BrowserObject theBrowserObj)
	{
		theDB2Obj = (BrowserDB2Object) theBrowserObj;
		if (theInfoPanel != null)
		{
			theDB2Obj.setObjInfo();
			theInfoPanel.refresh(theDB2Obj.theInfoData);
		}
		if (theDB2Panel != null)
			theDB2Panel.refresh(theDB2Obj.theDB2Data);
	}

	/**
	 * Refreshes with the last object again; before any updatePanel the object is null and
	 * setObjInfo throws NullPointerException.
	 */
	public void reupdatePanel()
	{
		updatePanel(theDB2Obj);
	}

	public void tabPageChanged(MlTabEvent theMlTabEvent)
	{
		String pageName = theMlTabEvent.getPageName();
		Object obj = theTabsInitialized.get(pageName);
		if (obj == null) return;
		if (obj instanceof UpdatePanel)
		{
			((UpdatePanel)obj).setFocus();
			return;
		}

		try
		{
			Panel thePanel = (Panel) obj;
			theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
			if (pageName.equals(InfoPanel.name()))
			{
				theInfoPanel = new InfoPanel(theRestoreData);
				theInfoPanel.refresh(theDB2Obj.theInfoData);
				thePanel.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
			}
			else if (pageName.equals(DB2Panel.name()))
			{
				// Filled from the stored object's DB2 data, then put over the placeholder in the
				// map.
				theDB2Panel = new DB2Panel(theRestoreData);
				theDB2Panel.refresh(theDB2Obj.theDB2Data);
				thePanel.add("Center", theDB2Panel);
				theDB2Panel.setFocus();
				theTabsInitialized.put(DB2Panel.name(), theDB2Panel);
			}
			else
			{
				theRestoreData.theObject[0] = pageName;
				thePanel.add(
					"Center",
						new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
			}
			// validate lays out the newly added child; displayStatus follows the temporary loading
			// status set above.
			validate();
			theRestoreData.theRestorePanel.displayStatus();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
