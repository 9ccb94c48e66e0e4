/*
 * Represents a storage group under a database volume. It loads three storage-group icons at class
 * load and picks one from the link count of its directory entry. It also turns the property list
 * attached to that entry into info rows of the form key|value|value. setObjInfo needs theUADir and
 * a nonzero host type, and builds rows only once per object, on the first call that passes that
 * check.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.usb.UADBprop;
import cai.arcserve.backend.usb.UADir;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;
import java.util.Vector;

public class BrowserExchangeDBSGObject extends BrowserDirectoryObject {

    public static String theCardString = "ExchangeDBSG";
    private static Image image = null;
    private static Image theExchangeDB_ICON_SG_IS = null;
    private static Image theExchangeDB_ICON_SG_SRS = null;
    private static Image theExchangeDB_ICON_SG_KMS = null;

    public ExchangeDBSGData theExchangeDBSGData;

    static {
        Debug.out(999, "BrowserExchangeDBSGObject: static initialize");
        MediaServer server = MediaServer.server;
        Gallery gallery = MediaServer.gallery;
        // SRS and KMS groups share the storage.gif picture; only IS groups use storagegroup.gif.
        theExchangeDB_ICON_SG_IS = server.quickImage("storagegroup.gif");

        MediaServer srs = MediaServer.server;
        Gallery gr = MediaServer.gallery;
        theExchangeDB_ICON_SG_SRS = srs.quickImage("storage.gif");

        MediaServer kms = MediaServer.server;
        Gallery gk = MediaServer.gallery;
        theExchangeDB_ICON_SG_KMS = kms.quickImage("storage.gif");
    }

    public BrowserExchangeDBSGObject(String fileNameString) {
        this(fileNameString, null);
    }

    public BrowserExchangeDBSGObject(String fileNameString, BrowserObject parent) {
        super(fileNameString, parent);
        init();

    }

    private void init() {
        // Holder for storage-group settings; the storage-group card panel refreshes from it.
        theExchangeDBSGData = new ExchangeDBSGData();
    }

    public void setObjInfo() {
        // Returning here leaves isSetInfo false, so a later call made after the entry and host
        // type are set still builds the rows.
        if (theUADir == (UADir) null || getHostType() == 0) {
            System.out.println("BrowserExchangeDBSGObject::theUADir or theHostType is not set.");
            return;
        }
        // Logs each character of the name in hex at debug level 888; this comes before the
        // once-only check, so it runs on every call.
        for (int i = 0; i < theUADir.name.length(); i++) {
            Debug.out(888, "BrowserExchangeDBSGObject::setObjInfo(" + i + ") -> ch = " + Integer.toHexString(theUADir.name.charAt(i)));
        }
        if (isSetInfo) {
            return;
        }
        // The shared buffer from theBackupData carries the row being assembled across loop
        // iterations.
        StringBuffer theStringBuffer = theBackupData.theStringBuffer;
        isSetInfo = true;

        // Properties come as key entries followed by one or more value entries
        if (theUADir.as_flag.intValue() == 0x03) {
            Vector theUADBpropVec = theUADir.theUADBpropVec;
            if (theUADBpropVec != (Vector) null && theUADBpropVec.size() != 0) {
                for (int i = 0; i < theUADBpropVec.size(); i++) {
                    int bType = ((UADBprop) theUADBpropVec.elementAt(i)).bType;
                    // A key starts a new row by clearing the buffer.
                    if (bType == UADBprop.DP_KEY) {
                        theStringBuffer.setLength(0);
                        theStringBuffer.append(((UADBprop) theUADBpropVec.elementAt(i)).szData + "|");
                    } else if (bType == UADBprop.DP_VALUE) {
                        if (i + 1 < theUADBpropVec.size()) {
                            int lookAheadType = ((UADBprop) theUADBpropVec.elementAt(i + 1)).bType;
                            if (lookAheadType == UADBprop.DP_KEY) {
                                theStringBuffer.append(((UADBprop) theUADBpropVec.elementAt(i)).szData);
                                theInfoData.addElement(theStringBuffer.toString());
                            } else if (lookAheadType == UADBprop.DP_VALUE) {
                                theStringBuffer.append(((UADBprop) theUADBpropVec.elementAt(i)).szData + "|");
                            }
                        } else {
                            theStringBuffer.append(((UADBprop) theUADBpropVec.elementAt(i)).szData);
                            theInfoData.addElement(theStringBuffer.toString());
                        }
                    }
                }
            }

        }

    }

    /**
     * Get the image for this object.
     */
    public final Image getImage() {

        // Link counts 0x10, 0x20 and 0x40 match ICON_SG_IS, ICON_SG_SRS and ICON_SG_KMS in
        // BrowserExchangeDBObject; any other count uses the IS icon.
        if (theUADir.nlink.intValue() == 0x010) {
            return theExchangeDB_ICON_SG_IS;
        } else if (theUADir.nlink.intValue() == 0x20) {
            return theExchangeDB_ICON_SG_SRS;
        } else if (theUADir.nlink.intValue() == 0x40) {
            return theExchangeDB_ICON_SG_KMS;
        }
        return theExchangeDB_ICON_SG_IS;
    }

    public final String getCard() {
        // Same string as BrowserExchangeDBSGCardObject.theCardString.
        return theCardString;
    }
}
