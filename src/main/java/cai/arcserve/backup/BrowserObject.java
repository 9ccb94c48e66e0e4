/*
 * Abstract base for every node of the backup browser tree. It holds the node's name, parent link,
 * level and shared BackupData, plus an optional raw-name byte array with its encoding. It also
 * defines the numeric agent, object and host type codes and the card names that subclasses return
 * from getCard. Subclasses supply the icon, card, info lines and whether the node can be selected
 * or expanded. Nodes link only upward through parent, which getHashKey walks to build a path key,
 * and refreshDisplayName re-decodes the name from the raw bytes.
 */
package cai.arcserve.backup;

import java.awt.Image;
import java.io.UnsupportedEncodingException;

public abstract class BrowserObject
 {
    /**
     * Agent codes run upward from 1; the object-type groups below start at 100, 200, 300 and 400,
     * so no two groups share a value.
     */
    static final int UNIX_AGENT   		= 1;
    static final int WIN_AGENT    		= 2;
    static final int WIN95_AGENT  		= 3;
    static final int WINNT_AGENT  		= 4;
    static final int MAC_AGENT		= 5;
    static final int OS2_AGENT		= 6;
    static final int NW_AGENT 		= 7;
    static final int SYBASE_AGENT 	= 8;
    static final int ORACLE_AGENT 	= 9;
    static final int INFORMIX_AGENT 	= 10;
    static final int NOTES_AGENT 	= 11;
    static final int WEB_AGENT 		= 12;

    static final int INGRES_AGENT 	= 13;
    static final int NAS_AGENT 		= 14;
    static final int DB2_AGENT 		= 15;
    static final int SAMBA_AGENT 		= 16;
	static final int MYSQL_AGENT 		= 17;
	static final int APACHE_AGENT 		= 18;  

    static final int FILE_SYSTEM 	= 100;
    static final int VOLUME 	  		= 101;
    static final int DIRECTORY		= 102;
    static final int FILE		= 103;
    static final int NT_REGISTRY		= 104;
    static final int STACKFS		= 105;
    static final int NOTES_MAILBOX = 106;

    static final int SYBASE_DATABASE 	= 200;
    static final int SYBASE_TABLE 	= 201;
    static final int ORACLE_DATABASE	= 202;
    static final int ORACLE_TABLESPACE 	= 203;
    static final int ORACLE_DATAFILES 	= 204;
    static final int INFORMIX_LOGS 	= 205;
    static final int INFORMIX_DBSPACE 	= 206;
    static final int INFORMIX_BLOBSPACE = 207;

    static final int INGRES_INSTALLATION = 208; 
    static final int INGRES_DATABASE	 = 209; 
    static final int INGRES_JOURNAL 	 = 210; 
    static final int DB2_INSTANCE 	 = 211;
    static final int DB2_DATABASE 	 = 212; 
    static final int DB2_TABLESPACE 	 = 213; 
    static final int NOTES_SERVER		= 214; 
    static final int NOTES_OBJECT_TYPE	= 215; 
    static final int NOTES_OBJECT		= 216;
    static final int MYSQL_DATABASE		 = 220;
    static final int MYSQL_TABLE		= 221;
    public static final String CARD_ORACLE_RMAN = "OracleRMAN";


    static final int NDS_HOST 		= 300;
    static final int NDS_TREE 		= 301;
    static final int NDS_LEAF 		= 302;

    static final int DEVICE_GROUP 	= 400;
    static final int DEVICE_TAPE  	= 401;

    /**
     * Card names: a node's getCard returns one of these. For example, BrowserOESObject returns
     * "OES", which equals CARD_OES, and the matching card panel uses the same string in
     * theCardString.
     */
    public static final String CARD_SOURCE_INFO = "SourceInfo";
    public static final String CARD_HOST    = "Host";
    public static final String CARD_VOLUME  = "Volume";
    public static final String CARD_ORACLE  = "Oracle";
    public static final String CARD_WS	    = "WS";
    public static final String CARD_INFORMIX= "Informix";
    public static final String CARD_SYBASE  = "Sybase";
    public static final String CARD_OPENINGRES = "OpenIngres";
    public static final String CARD_DB2     = "DB2";

    public static final String CARD_NOTES = "Notes";
    public static final String CARD_APACHE = "Apache";
    public static final String CARD_SAMBA = "Samba";
    public static final String CARD_MYSQL = "MYSQL";

    public static final String CARD_ExchangeDoc = "ExchangeDoc";
	public static final String CARD_Harvest = "Harvest";
    public static final String CARD_OES = "OES";
    public static final String CARD_NSSDISK = "Directory";

    public static final String CARD_MSSQL = "MSSQL";
    public static final String CARD_MSSQL_DATABASE = "MSSQLDB";
	public static final String CARD_MSSQL_FP = "MSSQLFP";
    public static final String CARD_DEST_INFO  = "DestInfo";

    public static final String CARD_ExchangeDB = "ExchangeDB";
    public static final String CARD_ExchangeDBSG = "ExchangeDBSG";

    /**
     * Lists every source card name, including CARD_ORACLE_RMAN, which is declared among the
     * numeric codes above; the destination side has only the DestInfo card.
     */
    public static final String[] theSourceCard = {CARD_WS, CARD_SOURCE_INFO, CARD_HOST, CARD_VOLUME,
						  CARD_ORACLE, CARD_ORACLE_RMAN, CARD_INFORMIX, CARD_SYBASE, CARD_OPENINGRES, CARD_DB2, CARD_NOTES, CARD_SAMBA,CARD_MYSQL,
						  CARD_ExchangeDoc, CARD_APACHE, CARD_Harvest, CARD_OES, CARD_NSSDISK,CARD_ExchangeDB,CARD_ExchangeDBSG, CARD_MSSQL,
						  CARD_MSSQL_DATABASE, CARD_MSSQL_FP};
    public static final String[] theDestCard = {CARD_DEST_INFO};

    /**
     * Host type codes returned by getHostType in host subclasses; BrowserOS2HostObject, for
     * example, returns HOST_OS2, which is 3.
     */
    public static final int HOST_MAC    		= 1;
    public static final int HOST_NETWARE 	= 2;
    public static final int HOST_OS2    		= 3;
    public static final int HOST_UNIX   		= 4;
    public static final int HOST_WIN3X  		= 5;
    public static final int HOST_WIN95  		= 6;
    public static final int HOST_WINNT  		= 7;	
    public static final int HOST_NAS  		= 8;
    public static final int HOST_AS400			= 9;

    public Image image = null;
    public String name;
    private int level;
    private BrowserObject parent;
    public BackupData theBackupData;
    private byte[] theRawName;
    private String theEncoding;

    /**
     * A null parent makes this node a root, and a root is where the walk in getHashKey stops.
     */
    public BrowserObject (String name, BrowserObject parent)
    {
 	    this.init(name, parent);
    }

    public BrowserObject (String name)
    {
  	  this(name, null);
    }

    private void init(String name, BrowserObject parent)
    {
 		 this.setName(name);
 		 this.setParent(parent);
    }

    public final BrowserObject getParent()
    {
  	  return this.parent;
    }

    public final void setParent(BrowserObject parent)
    {
       this.parent = parent;
    }

    public final void setBackupData(BackupData bd)
    {
   	  this.theBackupData = bd;
    }

    public final void setName(String name)
    {
   	  this.name = name;
    }

    public final String getName()
    {
	  return this.name;
    }

    /**
     * The level is only stored; nothing here derives it from the parent chain, so callers must
     * keep it consistent.
     */
    public final void setLevel(int level)
    {
   	  this.level = level;
    }

    public final int getLevel()
    {
   	 return this.level;
    }

    public void setRawName(byte[] theRawName)
    {
    	this.theRawName = theRawName;
    }

    public byte[] getRawName()
    {
    	return theRawName;
    }

    public void setEncoding(String theEncoding)
    {
    	this.theEncoding = theEncoding;
    }

    public String getEncoding()
    {
    	return theEncoding;
    }

    /**
     * Replaces name by decoding all of theRawName with theEncoding, so both must be set first. An
     * unsupported encoding throws before name is changed.
     */
    public void refreshDisplayName()throws UnsupportedEncodingException
    {
    	name = (new String(theRawName, 0, theRawName.length, theEncoding));
    }

    public abstract void setObjInfo();
    public abstract Image getImage();
    public abstract String getCard();
    public abstract boolean isSelectable();
	public abstract boolean isExpandable();
    public abstract void debug();

    /**
     * Walks from this node up to the root, inserting each name at the front, so the key lists
     * names root first with no separator. For example, root "A", child "B" and grandchild "C" give
     * "ABC". A null name is inserted as the text "null".
     */
    public String getHashKey() {
        StringBuffer sb = new StringBuffer();
        BrowserObject next = this;

        while (next != null) {
            sb.insert(0, next.getName());
            next = next.getParent();
        }

        return sb.toString();
    }

 }
