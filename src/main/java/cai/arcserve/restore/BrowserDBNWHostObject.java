/*
 * Host node for the database restore browser. It reports a fixed host type code, is always
 * selectable and expandable, and loads its icon once, at class load.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

public class BrowserDBNWHostObject extends BrowserDBHostObject
{
	private static int hostType = 8;

	private static java.awt.Image image = null;
	/**
	 * MediaServer.server must be set before this class is first used, since its initialization
	 * calls through it.
	 */
	static
	{
		image = MediaServer.server.quickImage(
		   "mswrksta.gif|0");

		Debug.out(999, "BrowserDBNWHostObject: static initialize");
	}

	public BrowserDBNWHostObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBNWHostObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBNWHostObject()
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
}
