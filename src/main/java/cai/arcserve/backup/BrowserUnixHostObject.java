/*
 * Host node for the backup browser whose getHostType always returns 4 from one static field,
 * whatever name or parent it is constructed with.
 */
package cai.arcserve.backup;

public class BrowserUnixHostObject extends BrowserHostObject {
    private static int theHostType = 4;

    public BrowserUnixHostObject(String n) {
        this(n, null);
    }

    public BrowserUnixHostObject(String n, BrowserObject p) {
        super(n, p);
        init();
    }

    public BrowserUnixHostObject() {
        this(null, null);
    }

    private void init() {
    }

    public final int getHostType() {
        return theHostType;
    }
}
