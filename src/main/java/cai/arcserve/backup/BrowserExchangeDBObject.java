/*
 * Represents one database-level volume in the backup browser tree. It picks the volume's icon from
 * the link count of its directory entry and keeps login credentials in an ExchangeDBData holder.
 * Three icons are loaded once when the class loads. Constructors then create the credential
 * holder, and setObjInfo builds the info rows shown for the object a single time.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserExchangeDBObject extends BrowserVolumeObject {

    private static Image image = null;
    private static final String theCardString = "ExchangeDB";
    public static final String AGENT_DISPLAY_NAME_IS = CheyUtil.toDefaultEnc("Microsoft Exchange Server - Database Level(IS)");
    public static final String AGENT_DISPLAY_NAME_SRS = CheyUtil.toDefaultEnc("Microsoft Exchange Server - Database Level(SRS)");
    public static final String AGENT_DISPLAY_NAME_KMS = CheyUtil.toDefaultEnc("Microsoft Exchange Server - Database Level(KMS)");

    /**
     * Created by init during construction; the four credential accessors at the end of the class
     * delegate to it.
     */
    public ExchangeDBData theExchangeDBData;

    /**
     * Guards setObjInfo so its rows are appended to theInfoData only on the first call.
     */
    boolean isSetInfo = false;
    public static final int ICON_VOLUME_IS = 0x01;  // 1 --IS
    public static final int ICON_VOLUME_SRS = 0x02; // 2  --SRS
    public static final int ICON_VOLUME_KMS = 0x03; //3  KMS
    public static final int ICON_SG_IS = 0x010;     //16
    public static final int ICON_SG_SRS = 0x020;    //32
    public static final int ICON_SG_KMS = 0x40;     //64
    public static final int ICON_MBSDB = 0x50;      //80
    public static final int ICON_PUBDB = 0x60;      //96
    public static final int ICON_SRSDB = 0x70;      //112
    public static final int ICON_KMSDB = 0x80;      //128

    private static Image theExchangeDB_ICON_VOLUME_IS = null;
    private static Image theExchangeDB_ICON_VOLUME_SRS = null;
    private static Image theExchangeDB_ICON_VOLUME_KMS = null;

    static {
        // Runs once when the class loads; all three icons come from the same gallery entry, so the
        // three volume kinds share one picture.
        Debug.out(999, "BrowserExchangeDBObject: static initialize");
        MediaServer server = MediaServer.server;
        Gallery gallery = MediaServer.gallery;
        theExchangeDB_ICON_VOLUME_IS = server.quickImage("dbagent.gif|" + 0);
        MediaServer srs = MediaServer.server;
        Gallery gr = MediaServer.gallery;
        theExchangeDB_ICON_VOLUME_SRS = srs.quickImage("dbagent.gif|" + 0);
        MediaServer kms = MediaServer.server;
        Gallery gk = MediaServer.gallery;
        theExchangeDB_ICON_VOLUME_KMS = kms.quickImage("dbagent.gif|" + 0);
    }

    public BrowserExchangeDBObject(String fileName) {
        this(fileName, null);
    }

    public BrowserExchangeDBObject(String fileName, BrowserObject parent) {
        super(fileName, parent);
        // init runs after the superclass constructor, so the data holder exists before any caller
        // can reach the credential methods.
        init();
    }

    private void init() {
        theExchangeDBData = new ExchangeDBData();

    }

    public final String getCard() {
        return theCardString;
    }

    /**
     * Get the image for this object.
     */
    public final Image getImage() {
        // Link counts 1, 2 and 3 select the IS, SRS and KMS icons, matching ICON_VOLUME_IS through
        // ICON_VOLUME_KMS. Any other count falls through to the static field image, which nothing
        // in this class assigns.
        if (theUADir.nlink.intValue() == 1) {
            return theExchangeDB_ICON_VOLUME_IS;
        } else if (theUADir.nlink.intValue() == 2) {
            return theExchangeDB_ICON_VOLUME_SRS;
        } else if (theUADir.nlink.intValue() == 3) {
            return theExchangeDB_ICON_VOLUME_KMS;
        }
        return image;
    }

    public final boolean needDBLogin() {
        return false;
    }

    public void setObjInfo() {
        if (isSetInfo) {
            return;
        }
        // The buffer belongs to theBackupData and is shared, so it is cleared before each row is
        // built rather than assumed empty.
        StringBuffer theStringBuffer = theBackupData.theStringBuffer;
        isSetInfo = true;

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Name|"));
        theStringBuffer.append(theUADir.name);
        theInfoData.addElement(theStringBuffer.toString());
        theStringBuffer.setLength(0);
        // The second row holds the localized object type, looked up by its string key.
        theStringBuffer.append(StringSet.getString("Object.Type|ExchangeDB.Database"));
        theInfoData.addElement(theStringBuffer.toString());

    }

    public void debug() {
    }

    public void setPassword(String pwd) {
        // Credentials live only in theExchangeDBData; this object keeps no copy of its own.
        theExchangeDBData.setPassword(pwd);
    }

    public String getPassword() {
        return theExchangeDBData.getPassword();
    }

    public void setUserName(String user) {
        theExchangeDBData.setUserName(user);
    }

    public String getUserName() {
        return theExchangeDBData.getUserName();
    }
}
