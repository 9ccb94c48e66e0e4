/*
 * Browser workstation object whose only added behaviour is reporting the fixed workstation type 0,
 * held in one Integer created at class load and returned to every instance.
 */
package cai.arcserve.backup;

import cai.util.Debug;

/** NW ws object */
public class BrowserNWWSObject extends BrowserWSObject {
    private static Integer theWSType;

    static {
        Debug.out(999, "BrowserNWWSObject: static initialize");
        theWSType = new Integer(0);
    }

    public BrowserNWWSObject(String theName, BrowserObject aParent) {
        super(theName, aParent);
        init();
    }

    public BrowserNWWSObject(String theName) { this(theName, null); }

    private void init() {}

    public final Integer getWSType() { return theWSType; }
}
