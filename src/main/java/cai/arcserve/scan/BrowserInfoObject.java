/*
 * Base for browser tree nodes that show the Info card. Each instance gets its own empty InfoData
 * at construction for the Info panel to display, and getCard always names the Info card.
 */
package cai.arcserve.scan;

import cai.arcserve.jobmanager.InfoData;

/**
 * Base class for BrowserObject that has a standard device generic info.
 * 
 * @see #BrowserObject
 * @see #ScanPanel
 * @see #ScanData
 * @see cai.arcserve.jobmanager.InfoPanel
 */
public abstract class BrowserInfoObject extends BrowserObject
{
	/** Card String */
	public static String theCardString = "Info";

	/** Device Attribute storage */
	public InfoData theInfoData;
	

	private void init()
	{
		theInfoData = new InfoData();
	}
	
	public BrowserInfoObject(String name, BrowserObject parent)
	{
		super(name, parent);
		init();
	}
	
	public BrowserInfoObject(String name)
	{
		this(name, null);
	}
	
	public final String
	getCard()
	{
		return theCardString;
	}

	/**
	 * After destroy, theInfoData is null, so this object must not be passed to updatePanel.
	 */
	public void destroy ()
	{
		theInfoData = null;
	}	
}
