/*
 * Describes one signature source: either an FTP server with host, user, password, proxy and remote
 * path, or a source given only by a path. Each source also has a sequence number and a source ID,
 * both kept as strings. The constructor leaves every field null except theFastConnect, which
 * starts as "0".
 */
package cai.arcserve.virussign;

/**
 *  The class is the structure of server
 */
public class ServerData {

    /**
     * These method codes are three characters long. The source panel compares the first three
     * characters of a source ID with a method code.
     */
    public static final String FTP_SERVER = new String("FTP");
    public static final String UNC_SERVER = new String("UNC");
    public static final String LOCALPATH = new String("LOC");

    public String theSequence;
    public String theSourceID;
    public String theSourceMethod;
    public String theHostName;
    public String theUserName;
    public String thePassword;

    public String theFastConnect;
    public String theProxyName;
    public String theRemotePath;
    public String thePath; //local path

    /**
         *  construct server object
         */
    public ServerData() {

        theSequence = null;
        theSourceID = null;
        theSourceMethod = null;
        theHostName = null;
        theUserName = null;
        thePassword = null;

        theFastConnect = "0";
        theProxyName = null;
        theRemotePath = null;
        thePath = null; //for local

    }

}
