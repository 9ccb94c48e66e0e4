/*
 * Browser workstation object whose only added behaviour is reporting the fixed workstation type 6,
 * held in one Integer created at class load and returned to every instance.
 */
package cai.arcserve.backup;

import cai.util.Debug;

/** Mac ws object */
public class BrowserMacWSObject extends BrowserWSObject {
    private static Integer theWSType;

    static {
        Debug.out(999, "BrowserMacWSObject: static initialize");
        theWSType = new Integer(6);
    }

    public BrowserMacWSObject(String theName, BrowserObject aParent) {
        super(theName, aParent);
        init();
    }

    public BrowserMacWSObject(String theName) { this(theName, null); }

    private void init() {}

    public final Integer getWSType() { return theWSType; }
}
