package cai.arcserve.backup;

/** Netware host object */
public class BrowserNWHostObject extends BrowserHostObject {
    /**
     * Fixed type code shared by all instances. getHostType returns it unchanged.
     */
    private static int hostType = 2;

    public BrowserNWHostObject(String theName, BrowserObject aParent) {
        super(theName, aParent);
        init();
    }

    public BrowserNWHostObject(String theName) { this(theName, null); }

    /*
     * default Constructor
     */
    public BrowserNWHostObject() { this(null, null); }

    private void init() {}

    /**
     * get Host type.
     * @return Host type.
     */
    public int getHostType()             { return hostType; }
}
