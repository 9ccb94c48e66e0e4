/*
 * Browser workstation object whose only added behaviour is reporting the fixed workstation type 7,
 * held in one Integer created at class load and returned to every instance.
 */
package cai.arcserve.backup;

import cai.util.Debug;

/** Nas ws object */
public class BrowserNASWSObject extends BrowserWSObject {
    private static Integer theWSType;

    static {
        Debug.out(999, "BrowserNASWSObject: static initialize");
        theWSType = new Integer(7);
    }

    public BrowserNASWSObject(String theName, BrowserObject aParent) {
        super(theName, aParent);
        init();
    }

    public BrowserNASWSObject(String theName) { this(theName, null); }

    private void init() {}

    public final Integer getWSType() { return theWSType; }
}
