/*
 * Represents an Apache web server node in the backup browser tree, keeping its user name and
 * password in an ApacheData object created by each constructor. The static block loads one icon
 * shared by all instances before any node is built, and getCard returns the key "Apache" that
 * picks the card panel for this node. setObjInfo fills the inherited info list only once, guarded
 * by isSetInfo, and writes through the string buffer held by theBackupData. The static helpers
 * split a packed int into its top byte and its low 24 bits, and pull a directive name and a value
 * in parentheses out of a text line.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserApacheObject extends BrowserVolumeObject
{
    public static final String AGENT_DISPLAY_NAME = "Apache";

    public static final int ICON_INVALID = 0;

    public static final int ICON_AGENT = 1;

    public static final int ICON_INSTANCE = 2;

    public static final int ICON_VHOST = 3;

    public static final int ICON_VDIR = 4;

    public static final int ICON_LOGARRAY = 5;

    public static final int ICON_CFGARRAY = 6;

    public static final int ICON_LOGFILE = 7;

    public static final int ICON_CFGFILE = 8;

    public static final int ICON_AP_REALPATH = 9;

    public static final int ICON_REALPATH = 10;

    private static Image image = null;

    private static final String theCardString = "Apache";

    public ApacheData theApacheData;

    /**
     * Set before any rows are appended, so a second call to setObjInfo returns at once and never
     * adds the name and type rows twice.
     */
    boolean isSetInfo = false;

    static
    {
        Debug.out(999, "BrowserApacheObject: static initialize");
        image = MediaServer.server.quickImage("apacheagent.gif");
    }

    public BrowserApacheObject(String absPath, BrowserObject theParent)
    {
        super(absPath, theParent);
        init();
    }

    public BrowserApacheObject(String absPath)
    {
        this(absPath, null);
    }

    private void init()
    {
        theApacheData = new ApacheData();
    }

    public final String getCard()
    {
        return theCardString;
    }

    public final Image getImage()
    {
        return image;
    }

    public final boolean needDBLogin()
    {
        return false;
    }

    public void setObjInfo()
    {
        if (isSetInfo)
            return;

        StringBuffer theStringBuffer = theBackupData.theStringBuffer;
        isSetInfo = true;

        // The buffer belongs to theBackupData and may still hold text from an earlier caller, so
        // it is cleared before each row is built.
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Name|"));
        theStringBuffer.append(theUADir.name);
        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Object.Type|Apache.Webserver"));
        theInfoData.addElement(theStringBuffer.toString());
    }

    /**
     * Takes the top byte of the packed value: for 0x0300000A the shift gives 0x03, and the mask
     * drops any sign bits, so the result is 3.
     */
    public static int GetSubObjType(int dwType)
    {
        return ((dwType >> 24) & 0xFF);
    }

    /**
     * Keeps the low 24 bits: for 0x0300000A the result is 0x00000A, which is 10.
     */
    public static int GetRealLink(int dwType)
    {
        return (dwType & 0x00FFFFFF);
    }

    /**
     * Returns the text after the first '@' and before the first '(' after it, trimmed: "x@Listen
     * (80)" gives "Listen". It returns "" when there is no '@', when '@' is the last character, or
     * when '(' follows it directly, and it returns the untrimmed rest when no '(' follows.
     */
    public static String GetDirective(String strLine)
    {
        String strDirective = "";
        int nStart = strLine.indexOf('@');
        if (nStart == -1 || nStart >= strLine.length() - 1)
            return strDirective;

        strDirective = strLine.substring(nStart + 1);
        int nEnd = strDirective.indexOf('(');
        if (nEnd == -1)
            return strDirective;
        else if (nEnd == 0)
            return "";
        else
            return strDirective.substring(0, nEnd).trim();
    }

    /**
     * Returns the text between the first '(' and the next ')', untrimmed: "x@Listen (80)" gives
     * "80". A missing '(' or ')', an empty "()", or a '(' as the last character all give "".
     */
    public static String GetValue(String strLine)
    {
        String strValue = "";
        int nStart = strLine.indexOf('(');
        if (nStart == -1 || nStart >= strLine.length() - 1)
            return strValue;

        strLine = strLine.substring(nStart + 1);
        int nEnd = strLine.indexOf(')');
        if (nEnd == -1 || nEnd == 0)
            return "";
        else
            return strLine.substring(0, nEnd);
    }

    public void debug()
    {}
    public void setPassword(String str)
    {
        theApacheData.setPassword(str);
    }
    
    public String getPassword()
    {
        return theApacheData.getPassword();
    }
    
    public void setUserName(String str)
    {
        theApacheData.setUserName(str);
    }
    
    public String getUserName()
    {
        return theApacheData.getUserName();
    }

}
