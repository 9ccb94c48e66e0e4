/*
 * Wraps one tape media entry in the backup browser tree. The media and group records are attached
 * after construction through setLWMedia and setLWGroup. The icon, the flag queries, the ID
 * accessors and the info lines built by setObjInfo all read from these records. Until a media
 * record is attached, getImage returns the default media icon and the flag queries return false.
 * setObjInfo fills theInfoData only once per object, so both records should be attached before its
 * first call.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.device.ASMSUtil;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserDestInfoObject
{

    /**
     * Holds the last icon chosen. While theLWMedia is null, getImage returns it unchanged; once a
     * media record is present, every call overwrites it.
     */
    private Image image;
    ASMS_JLW_Media_Info theLWMedia;
    ASMS_JLW_Group_Info theLWGroup;
    /**
     * Set by the first setObjInfo call, so that later calls add no duplicate lines to theInfoData.
     */
    boolean isSetInfo;

    public BrowserDeviceTapeObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        theLWMedia = null;
        theLWGroup = null;
        isSetInfo = false;
        init();
    }

    public BrowserDeviceTapeObject(String s)
    {
        this(s, null);
    }

    private void init()
    {
        image = MediaServer.server.quickImage("dmmedia1.gif|0");
    }

    public final Image getImage()
    {
        if(theLWMedia == null)
            return image;
        // The flag bit that isMulitplex tests selects the alternate icon. Otherwise the default
        // icon is reloaded, so a later record without the bit switches the icon back.
        if((theLWMedia.flags_.intValue() & 0x2000000) != 0)
            image = MediaServer.server.quickImage("dmmedia_mup.gif|0");
        else
            image = MediaServer.server.quickImage("dmmedia1.gif|0");
        return image;
    }

    public final boolean isMulitplex()
    {
        if(theLWMedia == null)
            return false;
        return (theLWMedia.flags_.intValue() & 0x2000000) != 0;
    }

    public final boolean isBlank()
    {
        if(theLWMedia == null)
            return false;
        return (theLWMedia.flags_.intValue() & 0x200) != 0;
    }

    public final void setLWMedia(ASMS_JLW_Media_Info asms_jlw_media_info)
    {
        theLWMedia = asms_jlw_media_info;
    }

    public final void setLWGroup(ASMS_JLW_Group_Info asms_jlw_group_info)
    {
        theLWGroup = asms_jlw_group_info;
    }

    public final ASMS_JLW_Media_Info getLWMedia()
    {
        return theLWMedia;
    }

    public final boolean isSelectable()
    {
        return true;
    }

    public final boolean isExpandable()
    {
        return false;
    }

    /**
     * Reads theLWMedia without a null check, as getSeqNo and getSessNo also do, so each needs a
     * non-null record from setLWMedia first.
     */
    public final int getMediaID()
    {
        return theLWMedia.randomID_.intValue();
    }

    public final int getSeqNo()
    {
        return theLWMedia.sequence_.intValue();
    }

    /**
     * Returns the serialNo_ field, which is the same text setObjInfo shows under the Serial.No
     * label.
     */
    public final String getSessNo()
    {
        return CheyUtil.toDefaultEnc(theLWMedia.serialNo_);
    }

    public final void setObjInfo()
    {
        if(isSetInfo)
            return;
        // One shared buffer from the backup data is cleared and reused for each line. Each line is
        // copied out with toString before the next setLength(0).
        Object obj = theBackupData.theStringBuffer;
        // The flag is set before anything is added. So if the media or group record is still null,
        // only the name line is ever added, even if the records are attached later.
        isSetInfo = true;
        ((StringBuffer) (obj)).setLength(0);
        ((StringBuffer) (obj)).append(StringSet.getString("Media.Name|"));
        ((StringBuffer) (obj)).append(CheyUtil.toDefaultEnc(getName()));
        theInfoData.addElement(((StringBuffer) (obj)).toString());
        if(theLWMedia == null || theLWGroup == null)
        {
            return;
        } else
        {
            ((StringBuffer) (obj)).setLength(0);
            ((StringBuffer) (obj)).append(StringSet.getString("Media.ID|"));
            ((StringBuffer) (obj)).append(CheyUtil.toHexString(theLWMedia.randomID_.intValue(), 4, true));
            theInfoData.addElement(((StringBuffer) (obj)).toString());
            ((StringBuffer) (obj)).setLength(0);
            ((StringBuffer) (obj)).append(StringSet.getString("Sequence.No|"));
            ((StringBuffer) (obj)).append(theLWMedia.sequence_.intValue());
            theInfoData.addElement(((StringBuffer) (obj)).toString());
            ((StringBuffer) (obj)).setLength(0);
            ((StringBuffer) (obj)).append(StringSet.getString("Device.ID|"));
            // A negative deviceID_ shows the N/A string instead of a number. For example, -1 gives
            // the Device.ID label followed by N/A, while 0 is shown as 0.
            if(theLWMedia.deviceID_.intValue() > -1)
                ((StringBuffer) (obj)).append(theLWMedia.deviceID_.intValue());
            else
                ((StringBuffer) (obj)).append(StringSet.getString("N/A"));
            theInfoData.addElement(((StringBuffer) (obj)).toString());
            ((StringBuffer) (obj)).setLength(0);
            ((StringBuffer) (obj)).append(StringSet.getString("Serial.No|"));
            ((StringBuffer) (obj)).append(CheyUtil.toDefaultEnc(theLWMedia.serialNo_));
            theInfoData.addElement(((StringBuffer) (obj)).toString());
            String s = CheyUtil.toDefaultEnc(ASMSUtil.getMediaStatus(theLWGroup, theLWMedia));
            // The status line is added only when getMediaStatus yields non-empty text; otherwise
            // the list ends with the serial number line.
            if(!s.equals(""))
            {
                ((StringBuffer) (obj)).setLength(0);
                ((StringBuffer) (obj)).append(StringSet.getString("Media.Status|"));
                ((StringBuffer) (obj)).append(s);
                theInfoData.addElement(((StringBuffer) (obj)).toString());
            }
            return;
        }
    }

    public final void debug()
    {
    }
}
