/*
 * A restore-browser host node that reports the host type held in hostType. The one-argument
 * constructor passes a null parent to the two-argument constructor, which then runs init.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserWinNTHostObject extends BrowserHostObject
{
	/**
	 * Private and static, and never reassigned here, so getHostType returns this value for every
	 * instance.
	 */
	private static int hostType = 9;

	static
	{
		Debug.out(999,"BrowserWinNTHostObject: static initialize");
	}

	public BrowserWinNTHostObject(String hostName, BrowserObject parent)
	{
		super(hostName, parent);
		init();
	}
	public BrowserWinNTHostObject(String hostName)
	{
		this(hostName, null);
	}

	public final int getHostType() { return hostType; }
	private void init(){}

	public void debug(){
	}

}
