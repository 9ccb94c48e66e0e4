/*
 * Abstract base for the nodes of the restore browser tree. Each node keeps a display name, a
 * parent link, a depth level and a RestoreData reference, and subclasses supply its image, card
 * name, selectability, expandability and info text. The integer constants tag agent, child-object
 * and device kinds. The string constants name the cards (tabbed detail panels) that show a node,
 * and two arrays group them into source-side and destination-side lists. A name can be set
 * directly or rebuilt from raw bytes plus an encoding, and getHashKey walks the parent chain to
 * turn a node's position into a lookup key.
 */
package cai.arcserve.restore;

import java.awt.Image;
import java.io.UnsupportedEncodingException;

/**
 * Subclasses must implement setObjInfo, getImage, getCard, isSelectable, isExpandable and debug;
 * the tree bookkeeping (name, parent, level, raw name) is handled here.
 */
public abstract class BrowserObject {
    // objectID
    // agent ID
    final static int UNIX_AGENT = 1;
    /**
     * Agent kinds use small values, child objects the 100s to 300s grouped by product, and devices
     * the 400s, so the ranges do not overlap; these constants are package-private.
     */
    final static int WIN_AGENT = 2;
    final static int WIN95_AGENT = 3;
    final static int WINNT_AGENT = 4;
    final static int MAC_AGENT = 5;
    final static int OS2_AGENT = 6;
    final static int NW_AGENT = 7;
    final static int SYBASE_AGENT = 8;
    final static int ORACLE_AGENT = 9;
    final static int INFORMIX_AGENT = 10;
    final static int NOTES_AGENT = 11;
    final static int WEB_AGENT = 12;
    final static int INGRES_AGENT = 13;
    final static int DB2_AGENT = 15;
    final static int MYSQL_AGENT = 17;
    final static int APACHE_AGENT = 18;
    // child object
    final static int FILE_SYSTEM = 100;
    final static int VOLUME = 101;
    final static int DIRECTORY = 102;
    final static int FILE = 103;
    final static int NT_REGISTRY = 104;
    final static int STACKFS = 105;
    final static int NOTES_MAILBOX = 106;
    final static int SYBASE_DATABASE = 200;
    final static int SYBASE_TABLE = 201;
    final static int ORACLE_DATABASE = 202;
    final static int ORACLE_TABLESPACE = 203;
    final static int ORACLE_DATAFILES = 204;
    final static int INFORMIX_LOGS = 205;
    final static int INFORMIX_DBSPACE = 206;
    final static int INFORMIX_BLOBSPACE = 207;
    final static int INGRES_INSTALLATION = 208;
    final static int INGRES_DATABASE = 209;
    final static int INGRES_JOURNAL = 210;
    final static int DB2_INSTANCE = 211;
    final static int DB2_DATABASE = 212;
    final static int DB2_TABLESPACE = 213;
    final static int NOTES_SERVER = 214;
    final static int NOTES_OBJECT_TYPE = 215;
    final static int NOTES_OBJECT = 216;
    final static int MYSQL_DATABASE = 220;
    final static int MYSQL_TABLE = 221;
    final static int NDS_HOST = 300;
    final static int NDS_TREE = 301;
    final static int NDS_LEAF = 302;
    // device objects
    final static int DEVICE_GROUP = 400;
    final static int DEVICE_TAPE = 401;

    // card object 
    public final static String CARD_DB_HOST = "DBHost";
    /**
     * Card names are the strings returned by getCard, so a node is shown by the card whose name
     * matches.
     */
    public final static String CARD_DB_SESSION = "DBSession";
    public final static String CARD_DB_VOLUME = "DBVolume";
    public final static String CARD_SOURCE_INFO = "SourceInfo";
    public final static String CARD_INFORMIX = "Informix";
    public final static String CARD_SYBASE = "Sybase";
    public final static String CARD_OPENINGRES = "OpenIngres";
    public final static String CARD_DB_MSSQL_DB = "DBMSSQLDB";
    public final static String CARD_DB_EXCHANGEDOCSG = "DBExchangeDocSG";
    public final static String CARD_DB_MSSQL_FILEGROUP = "DBMSSQLFilegroup";
    public final static String CARD_DB_MSSQL_FILE = "DBMSSQLFile";
    public final static String CARD_DEST_INFO = "DestInfo";
    public final static String CARD_HOST_INFO = "HostInfo";
    public final static String CARD_NW_HOST_INFO = "NWHostInfo";
    public final static String CARD_ORACLE = "Oracle";
    public final static String CARD_WS = "WS";
    public final static String CARD_DB2 = "DB2";
    public final static String CARD_NOTES = "Notes";
    public final static String CARD_MSSQL = "MSSQL";
    public final static String CARD_ORACLE_RMAN = "OracleRMAN";
    public final static String CARD_Harvest = "Harvest";
    public final static String CARD_OES = "OES";
    public final static String CARD_APACHE = "Apache";
    public final static String CARD_MYSQL = "MYSQL";
    public final static String CARD_EXCHANGEDOC = "ExchangeDoc";
    /**
     * Holds the same string as CARD_DB_EXCHANGEDOCSG, so either constant names the same card.
     */
    public final static String CARD_EXCHANGEDOCSG = "DBExchangeDocSG";
    public final static String CARD_ExchangeDB = "ExchangeDB";
    public final static String CARD_ExchangeDBSG = "ExchangeDBSG";

    /**
     * Card names for the source side; CARD_Harvest, CARD_OES and CARD_ExchangeDBSG also appear in
     * theDestCard.
     */
    public final static String theSourceCard[] = {
        CARD_SOURCE_INFO,
        CARD_DB_HOST,
        CARD_DB_SESSION,
        CARD_DB_VOLUME, 
        CARD_ORACLE_RMAN,
      CARD_Harvest,
      CARD_OES,
      CARD_DB_EXCHANGEDOCSG,
      CARD_ExchangeDBSG,
      CARD_DB_MSSQL_DB ,
      CARD_ORACLE_RMAN,
      CARD_Harvest,
      CARD_DB_MSSQL_DB,
      CARD_DB_MSSQL_FILEGROUP,
      CARD_DB_MSSQL_FILE    
    };

    /**
     * Card names for the destination side.
     */
    public final static String theDestCard[] = {
        CARD_WS,
        CARD_ORACLE,
        CARD_DEST_INFO,
        CARD_HOST_INFO, 
        CARD_NW_HOST_INFO, 
        CARD_INFORMIX, 
        CARD_SYBASE,
      CARD_MYSQL,
      CARD_OPENINGRES,
      CARD_DB2,
      CARD_NOTES,
      CARD_APACHE,
      CARD_Harvest,
      CARD_OES,
      CARD_ExchangeDB,
      CARD_ExchangeDBSG,
      CARD_EXCHANGEDOC,
      CARD_MSSQL
    };

    /**
     * Public and null by default; subclasses such as BrowserOracleObject return their own shared
     * static image from getImage rather than reading this field.
     */
    public Image image = null;

    // name of the objects
    private String name;
    // tree depth
    private int level;
    // parent object in tree
    private BrowserObject parent;
    // reference to restoredata
    public RestoreData theRestoreData;
    /**
     * Raw name bytes and the charset name used to decode them; setRawName stores the caller's
     * array reference, so later changes to that array show up in the next refreshDisplayName.
     */
    private byte theRawName[];
    private String theEncoding;

    /**
     * A null parent makes this node a root, which ends the walk in getHashKey.
     */
    public BrowserObject( String name, BrowserObject parent ){
        init ( name, parent );
    }

    public BrowserObject( String name ){
        this( name, null );
    }

    /**
     * Only sets the name and parent; level and theRestoreData stay unset until their setters are
     * called.
     */
    private void init( String name, BrowserObject parent ){
        setName ( name );
        setParent ( parent );
    }

    public final BrowserObject getParent (){
        return parent;
    }

    public final void setParent( BrowserObject parent ){
        this.parent = parent;
    }

    public final void setName ( String name ){ 
        this.name = name; 
    }

    public final String getName(){ 
        return name; 
    }

    public final void setRestoreData( RestoreData theRestoreData ){ 
        this.theRestoreData = theRestoreData; 
    }

    /**
     * Stored as given; nothing here derives the depth from the parent chain, so the caller keeps
     * it consistent.
     */
    public final void setLevel( int level ){ 
        this.level = level; 
    }

    public final int getLevel(){ 
        return level; 
    }

    public void setRawName( byte name[] ) {
        theRawName = name;
    }

    public byte[] getRawName() {
        return theRawName;
    }

    public void setEncoding( String encoding ) {
        theEncoding = encoding;
    }

    public String getEncoding() {
        return theEncoding;
    }

    /**
     * Rebuilds the display name by decoding theRawName with theEncoding; both must have been set
     * first, and an unknown charset name throws UnsupportedEncodingException and leaves the old
     * name in place.
     */
    public void refreshDisplayName() throws UnsupportedEncodingException {
        name = new String( theRawName, 0, theRawName.length, theEncoding );
    }

    /**
     * Subclasses fill their info lines here; card panels call it before refreshing an InfoPanel.
     */
    abstract public void setObjInfo();

    abstract public Image getImage();

    abstract public String getCard(); 

    abstract public boolean isSelectable();

    abstract public boolean isExpandable();

    abstract public void debug();

    /**
     * Joins the names from the root down to this node with no separator: root "srv", child "vol",
     * grandchild "dir" gives "srvvol" then "srvvoldir". Because there is no separator, different
     * paths can yield the same key (e.g. "ab"+"c" and "a"+"bc"). A null name is inserted as the
     * text "null".
     */
    public String getHashKey()  {
        final StringBuffer sb = new StringBuffer();
    
        BrowserObject bobj = this;
        while (bobj != null) {
            // Inserting at index 0 while climbing puts the root's name first.
            sb.insert (0, bobj.getName() );
            bobj = bobj.getParent();
        }
        return sb.toString();
    }
    
}
