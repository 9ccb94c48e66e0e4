/*
 * A restore-browser host node that reports the host type held in hostType. Both constructors go
 * through the two-argument one, which clears theUAHost and then runs init.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserWin95HostObject extends BrowserHostObject
{
	/**
	 * Private and static, and never reassigned in this class, so every instance reports the same
	 * code.
	 */
	private static int hostType = 11;
	public UAHost theUAHost;

	static
	{
		Debug.out(999,"BrowserWin95HostObject: static initialize");
	}

	public BrowserWin95HostObject(String hostName, BrowserObject parent)
	{
		super(hostName, parent);
		theUAHost = null;

		init();
	}
	public BrowserWin95HostObject(String hostName)
	{
		this(hostName, null);
	}
	private void init()
	{
	}
	public final int getHostType() { return hostType; }
	public final void debug()
	{
	}



}
