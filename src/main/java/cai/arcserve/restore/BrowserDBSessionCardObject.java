/*
 * Tabbed card panel that shows a session node's info rows. setRestoreData must run first to build
 * the info tab. After that, updatePanel takes the selected node, has it fill its rows once, and
 * refreshes the tab from them.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.FilterPanel;
import cai.arcserve.jobmanager.InfoPanel;
import cai.arcserve.jobmanager.PrePostPanel;
import cai.util.Debug;

import java.util.Hashtable;

import fennelix.mct.MlTabPanel;

public class BrowserDBSessionCardObject extends MlTabPanel
	implements CardPanel
{
	/**
	 * This is the same key that BrowserDBSessionObject.getCard returns.
	 */
	public static String theCardString = "SourceInfo";
	Hashtable theTabsInitialized = new Hashtable();
	RestoreData theRestoreData;

	BrowserDBSessionObject theDBSessionObj;

	public InfoPanel theInfoPanel = null;
	public FilterPanel theFilterPanel = null;
	public PrePostPanel thePrePostPanel = null;
	public SessionPasswordPanel theSessionPasswordPanel = null;

	static
	{
		Debug.out(999, "BrowserDBSessionCardObject: static initialize");
	}

	public final void setRestoreData(RestoreData restoreData)
	{
		theRestoreData = restoreData;
		init();
	}

	/**
	 * Only the info tab is created and recorded in theTabsInitialized. The setValue calls set the
	 * tab margins, highlight and font.
	 */
	private void init()
	{
		theInfoPanel = new InfoPanel(theRestoreData);
		theTabsInitialized.put(
			InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);

		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", RestoreData.theDialogFont);
	}

	public final String getCard()
	{
		return theCardString;
	}

	/**
	 * The argument must be a BrowserDBSessionObject or the cast throws. Before setRestoreData the
	 * panel is null, so the call only records the node.
	 */
	public final void updatePanel(BrowserObject theObj)
	{
		theDBSessionObj = (BrowserDBSessionObject)theObj;

		if (theInfoPanel != null)
		{
			theDBSessionObj.setObjInfo();
			theInfoPanel.refresh(theDBSessionObj.theInfoData);
		}
	}
}
