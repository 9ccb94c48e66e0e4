/*
 * A restore-browser workstation node whose getWSType returns one shared Integer. Both constructors
 * end in the two-argument one, which calls super and then init.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWinNTWSObject extends BrowserWSObject
{
	/**
	 * Created once at class load and shared by every instance through getWSType.
	 */
	private static Integer theWSType = new Integer(1040);


	static
	{
		Debug.out(999,"BrowserWinNTWSObject: static initialize");
	}

	public BrowserWinNTWSObject(String wsName, BrowserObject parent)
	{
		super(wsName, parent);
		init();
	}
	public BrowserWinNTWSObject(String wsName)
	{
		this(wsName, null);
	}
	private void init()
	{
	}
	public final Integer getWSType() { return theWSType; }
}
