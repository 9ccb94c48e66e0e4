package cai.arcserve.backup;

/** Mac host object */
public class BrowserMacHostObject extends BrowserHostObject {
    /**
     * Fixed type code shared by all instances. getHostType returns it unchanged.
     */
    private static int hostType = 1;

    public BrowserMacHostObject(String theName, BrowserObject aParent) {
        super(theName, aParent);
        init();
    }

    public BrowserMacHostObject(String theName) { this(theName, null); }

    /*
     * default Constructor
     */
    public BrowserMacHostObject() { this(null, null); }

    private void init() {}

    /**
     * get Host type.
     * @return Host type.
     */
    public int getHostType()             { return hostType; }
}
