/*
 * A workstation node whose label is "WinNT" and whose type code is 3.
 */
package cai.arcserve.restore;

public class BrowserDBWinNTWSObject extends BrowserDBWSObject
{

    public BrowserDBWinNTWSObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        init();
    }

    public BrowserDBWinNTWSObject(String s)
    {
        this(s, null);
    }

    public BrowserDBWinNTWSObject()
    {
        // Builds a node with a null name and no parent.
        this(null, null);
    }

    private void init() {
    }

    public final Integer getWSType()
    {
        return theWSType;
    }

    public final String getWSTypeStr()
    {
        return "WinNT";
    }

    public final void debug() {
    }

    /**
     * A single Integer shared by all instances, so getWSType returns the same object on every
     * call.
     */
    private static Integer theWSType = new Integer(3);
}
