/*
 * Host node reporting a fixed host type code, and always selectable and expandable. Unlike the
 * other host nodes here, it loads no icon, and its static block only logs.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserDBUnixHostObject extends BrowserDBHostObject
{
	private static int hostType = 3;

	static
	{
		Debug.out(999, "BrowserDBUnixHostObject: static initialize");
	}

	public BrowserDBUnixHostObject(String n)
	{
	   this(n, null);
	}

	public BrowserDBUnixHostObject(String n, BrowserObject p)
	{
	   super(n, p);
	   init();
	}

	public BrowserDBUnixHostObject()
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
