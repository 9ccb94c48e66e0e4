/*
 * Host browser node that reports a fixed host type of 3 from a static field. Both constructors
 * only pass the name and parent on to BrowserHostObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserUnixHostObject extends BrowserHostObject {
	private static int hostType = 3;

	static {
		Debug.out(999, "BrowserUnixHostObject: static initialize");
	}

	public BrowserUnixHostObject(String hostName) {
		this(hostName, null);
	}
	public BrowserUnixHostObject(String hostName, BrowserObject parent) {
		super(hostName, parent);
		init();
	}
	private void init() {
	}
	public final int getHostType() { return hostType; }
	public final void debug()
	{
	}


}   // BrowserUnixHostObject
