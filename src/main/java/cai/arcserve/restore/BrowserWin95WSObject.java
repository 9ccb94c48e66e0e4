/*
 * A restore-browser workstation node whose getWSType returns one shared Integer. The one-argument
 * constructor passes a null parent to the two-argument one.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWin95WSObject extends BrowserWSObject
{
	/**
	 * Created once when the class loads, so getWSType hands the same Integer object to every
	 * caller.
	 */
	private static Integer theWSType = new Integer(4);


	static
	{
		Debug.out(999,"BrowserWin95WSObject: static initialize");
	}

	public BrowserWin95WSObject(String wsName, BrowserObject parent)
	{
		super(wsName, parent);
		init();
	}
	public BrowserWin95WSObject(String wsName)
	{
		this(wsName, null);
	}
	private void init()
	{
	}
	public final Integer getWSType() { return theWSType; }
}
