/*
 * A workstation node whose label is "Win95" and whose type code is 4.
 */
package cai.arcserve.restore;

public class BrowserDBWin95WSObject extends BrowserDBWSObject
{

    public BrowserDBWin95WSObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        init();
    }

    public BrowserDBWin95WSObject(String s)
    {
        this(s, null);
    }

    public BrowserDBWin95WSObject()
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
        return "Win95";
    }

    public final void debug() {
    }

    /**
     * A single Integer shared by all instances, so getWSType returns the same object on every
     * call.
     */
    private static Integer theWSType = new Integer(4);
}
