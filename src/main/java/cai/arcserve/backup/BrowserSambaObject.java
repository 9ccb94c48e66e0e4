/*
 * Browser tree node for a Samba object. It supplies the Samba card name and icon, holds a
 * SambaData for the card's Samba page, and fills the inherited info list once, on demand.
 * Credentials are read and written through that SambaData. Static helpers split a packed int into
 * an 8-bit type and a 24-bit link, and pull the name and the value out of strings of the form
 * prefix_name (value).
 */
package cai.arcserve.backup;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserSambaObject extends BrowserVolumeObject {
    public static final String AGENT_DISPLAY_NAME = "Samba";
    public static final int    ICON_INVALID       = 0;
    public static final int    ICON_AGENT         = 1;
    public static final int    ICON_INSTANCE      = 2;
    public static final int    ICON_VHOST         = 3;
    public static final int    ICON_VDIR          = 4;
    public static final int    ICON_LOGARRAY      = 5;
    public static final int    ICON_CFGARRAY      = 6;
    public static final int    ICON_LOGFILE       = 7;
    public static final int    ICON_CFGFILE       = 8;
    public static final int    ICON_AP_REALPATH   = 9;
    public static final int    ICON_REALPATH      = 10;


    /**
     * Loaded once in the static block and shared by every instance.
     */
    private static Image image=null;
    static {
        Debug.out(999, "BrowserSambaObject: static initialize");
        MediaServer server = MediaServer.server;
        Gallery gallery = MediaServer.gallery;

        image = server.quickImage("sambaagent.gif|0");
    }
    // all samba objects display the Samba card
    private static final String theCardString   = "Samba";
    public        SambaData     theSambaData;

 
    /**
     * Set by the first setObjInfo call, so later calls do not append the Name and Object Type
     * lines again.
     */
    boolean isSetInfo = false;
    
    public BrowserSambaObject(String name, BrowserObject parent) {
        super(name, parent);
        init();
    }

    public BrowserSambaObject(String name) {
        this(name, null);
    }

    /**
     * Each object gets its own SambaData, so every node keeps separate Samba settings and
     * credentials.
     */
    private void init() {
        theSambaData = new SambaData();
   }

    public final String getCard() {
        return theCardString;    
    }
    
    public final Image getImage() {
        return image;
    }

    /**
     * Samba objects never ask for a database login, unlike the Sybase node.
     */
    public final boolean needDBLogin() {
        return false;
    }

    public void setObjInfo() {
        if (isSetInfo) {
            return;
        }

        // Reuses the backup data's shared buffer and clears it before each line; toString copies
        // the text out, so reusing the buffer does not change entries already stored.
        StringBuffer          s = theBackupData.theStringBuffer;;

        isSetInfo = true;

        s.setLength(0);
        s.append(StringSet.getString("Name|"));
        s.append(theUADir.name);
        theInfoData.addElement(s.toString());

        s.setLength(0);
        s.append(StringSet.getString("Object.Type|Samba.Database"));
        theInfoData.addElement(s.toString());
    }
    
    /**
     * Returns the top 8 bits of the packed value. Example: 0x05000010 gives 5.
     */
    static public int GetSubObjType(int subicon) {
        return (subicon >> 24) & 0x000000FF;
    }
    /**
     * Returns the low 24 bits. Example: 0x05000010 gives 0x10, which is 16.
     */
    static public int GetRealLink(int subicon) {
        return subicon & 0x00FFFFFF;
    }
    /**
     * Returns the text between the first '_' and the following '('. Example: for "a_port (8080)"
     * the text after '_' is "port (8080)", '(' is at index 5, and substring(0, 4).trim() gives
     * "port"; the one character just before '(' is dropped. No '_', a '_' as the last character,
     * or '(' right after '_' gives ""; with no '(' the whole rest is returned.
     */
    static public String GetDirective(String sDir) {
        String sRet = "";

        int nPos = sDir.indexOf('_');
        if (nPos != -1 && nPos < sDir.length() - 1) {
            String sTemp = sDir.substring(nPos + 1);
            nPos = sTemp.indexOf('(');
            if (nPos == -1) {
                sRet = sTemp;
            } else if (nPos == 0) {
                // no directive before the value
            } else {
                sRet = sTemp.substring(0, nPos - 1).trim();
            }
        } 
        
        return sRet;
    }
    /**
     * Returns the text between the first '(' and the next ')'. Example: "a_port (8080)" gives
     * "8080". An empty "()", a missing ')', or '(' as the last character gives "".
     */
    static public String GetValue(String sDir) {
        String sRet = "";
        
        int nPosStart = sDir.indexOf('(');
        if (nPosStart != -1 && nPosStart < sDir.length() - 1) {
            String sTemp = sDir.substring(nPosStart + 1);
            nPosStart = sTemp.indexOf(')');
            if (nPosStart == -1 || nPosStart == 0) {
                // no closing parenthesis or empty value
            } else {
                sRet = sTemp.substring(0, nPosStart);
            }
        }
        
        return sRet;
    }
    
    public void debug() {
    }
    
    /**
     * The credential accessors delegate to theSambaData, and nothing is kept on the node itself.
     */
    public void setPassword(String pwd)
    {
    	theSambaData.setPassword(pwd);
    }
    
    public String getPassword()
    {
    	return theSambaData.getPassword();
    }
    
    public void setUserName(String username)
    {
    	theSambaData.setUserName(username);
    }
    
    
    public String getUserName()
    {
    	return theSambaData.getUserName();
    }
}
