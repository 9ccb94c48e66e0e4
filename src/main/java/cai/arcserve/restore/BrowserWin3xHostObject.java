/*
 * Host node that reports a fixed host type of 12. It also exposes a public UAHost field, which
 * starts as null and is never assigned by this class.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserWin3xHostObject extends BrowserHostObject
{
    private static int hostType = 12;
    public UAHost theUAHost = null;

    static {
        Debug.out (999, "BrowserWin3xHostObject: static initialize");
    }

    public BrowserWin3xHostObject (String hostName) {
        this(hostName, null);
    }

    public BrowserWin3xHostObject (String hostName, BrowserObject parent) {
        super(hostName, parent);
        init();
    }

    private void init () {
    }

    public final int getHostType() { return hostType; }

    public final void debug ()
    {
    }


}   // BrowserWin3xHostObject
