package cai.arcserve.backup;

/** NAS host object */
public class BrowserNASHostObject extends BrowserHostObject {
    /**
     * Fixed type code shared by all instances. getHostType returns it unchanged.
     */
    private static int hostType = 8;

    public BrowserNASHostObject(String theName, BrowserObject aParent) {
        super(theName, aParent);
        init();
    }

    public BrowserNASHostObject(String theName) { this(theName, null); }

    /*
     * default Constructor
     */
    public BrowserNASHostObject() { this(null, null); }

    private void init() {}

    /**
     * get Host type.
     * @return Host type.
     */
    public int getHostType()             { return hostType; }
}
