/*
 * Host node for NAS devices in the restore browser. It has a fixed host type code, is always
 * selectable and expandable, and returns a NAS icon that is loaded once per class.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

public class BrowserDBNASHostObject extends BrowserDBHostObject
{
	private static int hostType = 29;

	static java.awt.Image imageNAS = null;

	/**
	 * MediaServer.server must be set before this class is first used, since its initialization
	 * calls through it.
	 */
	static
	{
		imageNAS = MediaServer.server.quickImage(
		   "nasdev.gif|0");

		Debug.out(999, "BrowserDBNASHostObject: static initialize");
	}

	public BrowserDBNASHostObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBNASHostObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBNASHostObject()
	{
	  this(null, null);
	}

	private void init()
	{
	}

	public final int getHostType()
	{
		return hostType;
	}

	public final boolean isSelectable()
	{
		return true;
	}

	public final boolean isExpandable()
	{
		return true;
	}

	public final void debug()
	{
	}

	public java.awt.Image getImage()
	{
		return imageNAS;
	}
}
