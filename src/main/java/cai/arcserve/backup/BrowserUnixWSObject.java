/*
 * Workstation node whose getWSType returns the same static Integer holding 2 for every instance,
 * shared across all of them.
 */
package cai.arcserve.backup;

// Unix workstation object
public class BrowserUnixWSObject extends BrowserWSObject {
    private static Integer theWSType = new Integer(2);

    public BrowserUnixWSObject(String n) {
        this(n, null);
    }

    public BrowserUnixWSObject(String n, BrowserObject p) {
        super(n, p);
        init();
    }

    private void init() {
    }

    public final Integer getWSType() {
        return theWSType;
    }
}
