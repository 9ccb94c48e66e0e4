/*
 * Builds the tabbed Info card shown for a selected browser object. setScanData creates the
 * InfoPanel tab, updatePanel feeds that tab the selected object's InfoData, and this panel handles
 * its own tab changes as their listener. setScanData must run before updatePanel or any tab
 * change, since both use the panel and the ScanData it sets up. destroy drops every reference and
 * detaches the listener.
 */
package cai.arcserve.scan;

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

/**
 * A card object, with info tab in it.
 *
 * @see #BrowserObject
 * @see #ScanData
 * @see #ScanPanel
 * @see InfoPanel
 */
public class BrowserInfoCardObject extends MlTabPanel
		implements CardPanel, MlTabListener
{
	/** Card String */
	public static String theCardString = "Info";	
	/** The target Browser object */
	BrowserInfoObject theInfoObj;
	/** Global object */
	ScanData theScanData;
	/** The panel for showing standard device information */
	public InfoPanel theInfoPanel = null;
	/** Tabs already initialized */
	private Hashtable theTabsInitialized = new Hashtable();

	static
	{
		Debug.out(999, "BrowserInfoCardObject: static initialize");
	}

	/*
	 * Constructors
	 */

	public BrowserInfoCardObject()
	{
		super();
		addMlTabListener(this);
	}

	
	public final void
	setScanData(ScanData scanData)
	{
		theScanData = scanData;
		init();
	}

	
	private void
	init()
	{
		// Add the initial info tab
		theInfoPanel = new InfoPanel(theScanData);
		// Stores the tab under its page name, which is the key tabPageChanged looks up when that
		// page is selected.
		theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
		add(InfoPanel.name(), theInfoPanel);
		setValue("marginHeight", 2);
		setValue("marginWidth", 10);
		setValue("highlightThickness", 0);
		setValue("tabFont", theScanData.theDialogFont);
	}


	public final void
	updatePanel(BrowserObject obj)
	{
		theInfoObj = (BrowserInfoObject) obj;
		// The InfoData comes from the newly selected object, so obj must be a BrowserInfoObject or
		// the cast throws ClassCastException.
		if (theInfoPanel != null)
		{
			theInfoPanel.refresh(theInfoObj.theInfoData);
		}
	}


	public void
	tabPageChanged(MlTabEvent e)
	{
		String pname = e.getPageName();
		// See if we brought up this tabpage before
		Object obj = theTabsInitialized.get(pname);
		// Pages that were never registered in theTabsInitialized are ignored.
		if (obj == null)
		{
			return;
		}
		// An entry that is an UpdatePanel counts as already built and only receives focus. Any
		// other entry is treated as an empty Panel to be filled below.
		if (obj instanceof UpdatePanel)
		{
			// If already initialized, just set the focus
			UpdatePanel panel = (UpdatePanel) obj;
			panel.setFocus();
			return;
		}

		// Any failure while building the page, including a failed cast to Panel, is printed and
		// otherwise ignored, so the tab stays as it was.
		try
		{
			Panel p = (Panel) obj;
			theScanData.theScanPanel.setTempStatus(StrConst.Loading_classes);

			// Reinitialize this Panel objects and add it to the panel
			if (pname.equals(InfoPanel.name()))
			{
				theInfoPanel = new InfoPanel(theScanData);
				theInfoPanel.refresh(theInfoObj.theInfoData);
				p.add("Center", theInfoPanel);
				theInfoPanel.setFocus();
				// Listed as already initialized
				theTabsInitialized.put(InfoPanel.name(), theInfoPanel);
			}
			else
			{
				// Unknown page: show a load failure message
				theScanData.theObject[0] = pname;
				p.add("Center", 
					new Label(StringSet.getString("Failed.to.load.", theScanData.theObject)));
			}

			this.validate();
			theScanData.theScanPanel.displayStatus();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	public void
	destroy()
	{
		if (theInfoPanel != null)
		{
			theInfoPanel = null;
		}

		if (theTabsInitialized != null)
		{
			theTabsInitialized.clear();
			theTabsInitialized = null;
		}
			
		theInfoObj = null;
		theScanData = null;

		try
		{
			removeMlTabListener(this);
		}
		catch (Exception ex)
		{
		}
	}
}
