/*
 * Tabbed card showing details of an Apache browser object, with a single info tab. setRestoreData
 * must be called first: it builds the info panel, records it by page name, styles the tabs and
 * registers this card as its own tab listener. updatePanel stores the selected object and
 * refreshes the info lines, while tabPageChanged gives an already built page focus or builds
 * content into a placeholder.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.UpdatePanel;
import cai.util.Debug;

import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class BrowserApacheCardObject
	extends MlTabPanel
	implements CardPanel, MlTabListener
{
	public static String theCardString = "Apache";
	RestoreData theRestoreData;
	/**
	 * Maps a page name to either a built panel or a placeholder Panel to fill on first visit.
	 */
	Hashtable theTabsInitialized = new Hashtable();
	public BrowserApacheObject theApacheObj;
	public InfoPanel		   theInfoPanel = null;

	public BrowserApacheCardObject()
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
		this.add(InfoPanel.name(), theInfoPanel);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theRestoreData.theDialogFont);
	}

	static
	{
		Debug.out(999, "BrowserApacheCardObject: static initialize");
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
		// Any other object type throws ClassCastException; the object is kept for later tab
		// builds.
		theApacheObj = (BrowserApacheObject) theBrowserObj;
		if (theInfoPanel != null)
		{
			theApacheObj.setObjInfo();
			theInfoPanel.refresh(theApacheObj.theInfoData);
		}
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
			// A non-Panel entry, or no object from updatePanel yet, throws here and is caught, so
			// displayStatus is skipped.
			Panel thePanel = (Panel) obj;
			theRestoreData.theRestorePanel.setTempStatus(StrConst.Loading_classes);
			if (pageName.equals(InfoPanel.name()))
			{
				theInfoPanel = new InfoPanel(theRestoreData);
				theInfoPanel.refresh(theApacheObj.theInfoData);
				thePanel.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
			}
			else
			{
				// The page name is written into the shared argument array for the failure message.
				theRestoreData.theObject[0] = pageName;
				thePanel.add(
					"Center",
						new Label(StringSet.getString("Failed.to.load.", theRestoreData.theObject)));
			}
			validate();
			theRestoreData.theRestorePanel.displayStatus();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
