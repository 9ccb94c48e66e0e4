/*
 * A workstation node whose label is "Win3x" and whose type code is 1.
 */
package cai.arcserve.restore;

public class BrowserDBWin3xWSObject extends BrowserDBWSObject
{

    public BrowserDBWin3xWSObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        init();
    }

    public BrowserDBWin3xWSObject(String s)
    {
        this(s, null);
    }

    public BrowserDBWin3xWSObject()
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
        return "Win3x";
    }

    public final void debug() {
    }

    /**
     * A single Integer shared by all instances, so getWSType returns the same object on every
     * call.
     */
    private static Integer theWSType = new Integer(1);
}
