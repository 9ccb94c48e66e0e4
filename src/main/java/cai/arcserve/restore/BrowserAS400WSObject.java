/*
 * BrowserWSObject subclass whose getWSType returns one shared Integer holding 9, so every call
 * yields the same object. The constructors only delegate to the superclass and an empty init.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserAS400WSObject extends BrowserWSObject
{
	private static Integer theWSType =
	new Integer(9);

	/**
	 *
	 * @param theName String
	 * @param theParentObject BrowserObject
	 */
	public BrowserAS400WSObject(String theName, BrowserObject theParentObject)
	{
		super(theName, theParentObject);
		init();
	}

	/**
	 *
	 * @param theName String
	 */
	public BrowserAS400WSObject(String theName)
	{
		this(theName, null);
	}

	private void init()
	{
	}

	static
	{
		Debug.out(
			999, "BrowserAS400WSObject: static initialize");
	}

    public final Integer getWSType()
	{
    	return theWSType;
	}
}
