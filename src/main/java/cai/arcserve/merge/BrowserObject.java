/*
 * Base for nodes in the merge browser tree. It holds a name, an optional parent and a level, and
 * subclasses supply the icon, card name and selection rules. The integer constants are grouped by
 * range: agents below 100, file system objects in the 100s, database objects in the 200s, NDS in
 * the 300s and devices in the 400s.
 */
package cai.arcserve.merge;

import java.awt.Image;

public abstract class BrowserObject
{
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
    static final int MYSQL_AGENT = 17;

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

    static final int MYSQL_DATABASE = 220;
    static final int MYSQL_TABLE = 221;
    
    static final int NDS_HOST = 300;
    static final int NDS_TREE = 301;
    static final int NDS_LEAF = 302;

    static final int DEVICE_GROUP = 400;
    static final int DEVICE_TAPE = 401;

    public static final String CARD_INFO = "Info";
    /**
     * Card names a source node can map to; "Info" is its only entry.
     */
    public static final String[] theSourceCard = { CARD_INFO };

    public static final int HOST_MAC = 1;
    public static final int HOST_NETWARE = 2;
    public static final int HOST_OS2 = 3;
    public static final int HOST_UNIX = 4;
    public static final int HOST_WIN3X = 5;
    public static final int HOST_WIN95 = 6;
    public static final int HOST_WINNT = 7;

    public Image image = null;
    private String name;
    private int level;
    /**
     * Null for a root node, as the one-argument constructor produces.
     */
    private BrowserObject parent;

    public BrowserObject(String name, BrowserObject parent)
    {
        init(name, parent);
    }
    public BrowserObject(String name)
    {
        this(name, null);
    }
    private void init(String name, BrowserObject parent)
    {
        setName(name);
        setParent(parent);
    }
    public final BrowserObject getParent()
    {
        return parent;
    }
    public final void setParent(BrowserObject parent)
    {
        this.parent = parent;
    }
    public final void setName(String name)
    {
        this.name = name;
    }
    public final String getName()
    {
        return name;
    }
    public final void setLevel(int level)
    {
        this.level = level;
    }
    public final int getLevel()
    {
        return level;
    }
    /**
     * Subclasses shown here implement this as an empty method.
     */
    public abstract void setObjInfo();
    public abstract java.awt.Image getImage();
    public abstract String getCard();
    public abstract boolean isSelectable();
    public abstract boolean isExpandable();
    public abstract void debug();
}
