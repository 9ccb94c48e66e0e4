/*
 * BrowserHostObject subclass whose getHostType always returns 16 from a class-wide field. Both
 * constructors pass through the superclass constructor and call an empty init, and the static
 * block logs once when the class is loaded.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserAS400HostObject extends BrowserHostObject
{
	private static int hostType = 16;

	/**
	 *
	 * @param theName String
	 * @param theParentObject BrowserObject
	 */
	public BrowserAS400HostObject(String theName, BrowserObject theParentObject)
	{
		super(theName, theParentObject);
		init();
	}

	/**
	 *
	 * @param theName String
	 */
	public BrowserAS400HostObject(String theName)
	{
		this(theName, null);
	}

	private void init()
	{

	}

	static
	{
		Debug.out(
			999, "BrowserAS400HostObject: static initialize");
	}

	/**
	 *
	 * @return int
	 */
	public final int getHostType()
	{
		return hostType;
	}

	public final void debug()
	{
	}
}
