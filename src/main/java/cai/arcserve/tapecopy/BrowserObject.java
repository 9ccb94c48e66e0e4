/*
 * Root of the browser tree model. Each node stores a name, an optional parent link and a level
 * number, and each subclass says whether it can be selected or expanded. The class also holds
 * shared integer codes for agent kinds, object kinds and host platforms, and the card name list
 * built from the localized "Info" string.
 */
package cai.arcserve.tapecopy;

public abstract class BrowserObject {
    private String name;
    private int level;
    private BrowserObject parent;

    /**
     * Assigned in the static block below from TapecopyTool.getString when the class is
     * initialized. Because it is static final, its text is not refreshed if the locale changes
     * later.
     */
    public static final String CARD_INFO;
    static {
        CARD_INFO = TapecopyTool.getString("Info");
    }

    /**
     * Static initializers run in textual order, so the block above has already set CARD_INFO when
     * this array is built. The array holds that single entry.
     */
    public static final String[] theSourceCard = { CARD_INFO };
    /**
     * Agent kind codes run from 1 to 12. They are kept apart from the object kind codes below,
     * which start at 100 and step by hundreds per family: file system, database, NDS and device.
     */
    static final int UNIX_AGENT = 1;
    static final int WIN_AGENT = 2;
    static final int WIN95_AGENT = 3;
    static final int WINNT_AGENT = 4;
    static final int MAC_AGENT = 5;
    static final int OS2_AGENT = 6;
    static final int NW_AGENT = 7;
    static final int SYBASE_AGENT = 8;
    static final int ORACLE_AGENT = 9;
    static final int INFORMIX_AGENT = 10;
    static final int NOTES_AGENT = 11;
    static final int WEB_AGENT = 12;
    static final int FILE_SYSTEM = 100;
    static final int VOLUME = 101;
    static final int DIRECTORY = 102;
    static final int FILE = 103;
    static final int NT_REGISTRY = 104;
    static final int STACKFS = 105;
    static final int NOTES_MAILBOX = 106;
    static final int SYBASE_DATABASE = 200;
    static final int SYBASE_TABLE = 201;
    static final int ORACLE_DATABASE = 202;
    static final int ORACLE_TABLESPACE = 203;
    static final int ORACLE_DATAFILES = 204;
    static final int INFORMIX_LOGS = 205;
    static final int INFORMIX_DBSPACE = 206;
    static final int INFORMIX_BLOBSPACE = 207;
    static final int NDS_HOST = 300;
    static final int NDS_TREE = 301;
    static final int NDS_LEAF = 302;
    static final int DEVICE_GROUP = 400;
    
    static final int DEVICE_TAPE = 401;

    public static final int HOST_MAC = 1;
    public static final int HOST_NETWARE = 2;
    public static final int HOST_OS2 = 3;
    public static final int HOST_UNIX = 4;
    public static final int HOST_WIN3X = 5;
    public static final int HOST_WIN95 = 6;
    public static final int HOST_WINNT = 7;

    /**
     * The parent may be null for a root node. The level is not set here and stays 0 until setLevel
     * is called.
     */
    public BrowserObject(String name, BrowserObject parent) {
        init(name, parent);
    }

    public BrowserObject(String name) {
        this(name, null);
    }

    private void init(String name, BrowserObject parent) {
        setName(name);
        setParent(parent);
    }

    // Access methods
    public final BrowserObject getParent() {
        return parent;
    }

    public final void setParent(BrowserObject obj) {
        parent = obj;
    }

    public final void setName(String ObjName) {
        name = ObjName;
    }

    public final String getName() {
        return name;
    }

    public final void setLevel(int lvl) {
        level = lvl;
    }

    public final int getLevel() {
        return level;
    }

    // Implemented by derived classes
    public abstract void setObjInfo() ;

    public abstract boolean isSelectable() ;

    public abstract boolean isExpandable() ;

    public abstract void debug() ;

    public abstract String getCard();
}
