/*
 * Host node for the database restore browser. It reports a fixed host type code, is always
 * selectable and expandable, and loads its icon once, when the class loads.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

public class BrowserDBMacHostObject extends BrowserDBHostObject
{
    private static int hostType = 17;

	private static java.awt.Image image = null;
	/**
	 * MediaServer.server must be set before this class is first used, since its initialization
	 * calls through it.
	 */
	static 
	{
		image = MediaServer.server.quickImage(
		   "mswrksta.gif|0");

		Debug.out(999, "BrowserDBMacHostObject: static initialize");
	  
	}

    public BrowserDBMacHostObject(String n)
    {
       this(n, null);
    }

    public BrowserDBMacHostObject(String n, BrowserObject p)
    {
       super(n, p);
       init();
    }

    public BrowserDBMacHostObject()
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
