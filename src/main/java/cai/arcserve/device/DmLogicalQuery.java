/*
 * Builds client-side views of a backup server's logical device layout: groups, the media in each
 * group's slots, and the storage devices in a group. It also reads and writes device and changer
 * configuration, on top of the physical query layer it extends. Each query either gets a manager
 * job through init() or checks the inherited connection first. It then calls a remote enumerate or
 * configuration method and turns the filled holder's Vector into Group, Media or Device objects.
 * getGroupList fills groupMap, which getGroup reads, so name lookups see only the latest
 * successful listing. Configuration reads are cached per job in inherited maps, and failures go to
 * busyRequest and debug output, with null or -1 returned.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Config_Changer_List;
import cai.arcserve.backend.device.ASMS_Config_List;
import cai.arcserve.backend.device.ASMS_Group;
import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.backend.device.PASMS_Config_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Group_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.util.Debug;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class DmLogicalQuery extends DmPhysicalQuery
{
    /**
     * Rebuilt by getGroupList on each successful call; when two groups share a name, the later one
     * wins here while the returned array keeps both.
     */
    private HashMap     groupMap    = new HashMap();    // key: groupname, val: Group class

    public DmLogicalQuery (Object o, ClientComm c, String h)
    {
        super (o, c, h);
    }

    /**
     * Returns null for any name not seen in the last getGroupList call, including before the first
     * call.
     */
    public Group getGroup (String name)
    {
        return (Group) groupMap.get(name);
    }

    public Group[] getGroupList ()
    {
        // init() yields null when no manager job can be had; the caller then gets null rather than
        // an empty array.
        ASMS_Manager_Job mjob = init();
        if (mjob == null)
        {
            return null;
        }

        Integer         handle;
        PASMS_LW_Group_List group_list;
        int                 count;
        Group[]         groups;
        ASMS_JLW_Group_Info group;
        
        try
        {
            // enumerate fills group_list.value as an out parameter; the Integer it returns is used
            // only in the log line when no groups come back.
            handle = mjob.enumerate (
                group_list = new PASMS_LW_Group_List ()
            );
        
            if (group_list.value == null)
            {
                Debug.out (2097152, "CMD_API_NOARCGROUPS:" + handle.intValue ());
                return null;
            }
        
            // Otherwise, go through the array to
            // get data we are interested in and
            // put into Group [].
        
            groups = new Group [group_list.value.size ()];
            // Cleared only after enumerate succeeded with a non-null list, so a thrown exception
            // or a null list leaves the previous map in place.
            groupMap.clear ();
        
            for (count = 0; count < group_list.value.size (); count ++)
            {
                group = (ASMS_JLW_Group_Info) group_list.value.elementAt (count);
            
                // Each Group keeps the job it was listed with, and below the raw info record in
                // lw.
                groups [count] = new Group (mjob);
                groups [count].name = group.groupname_;
                groups [count].lw   = group;

                groupMap.put (group.groupname_, groups [count]);
            }
        }
        catch (Exception e)
        {
            // Any failure yields null to the caller rather than a partly filled array.
            busyRequest (e);
            Debug.out (2097152, "Error in get Group List: ");
            e.printStackTrace ();
            return null;
        }

        return groups;
    }

    /**
     * Resolves the info record into a live group through the job's object handler, then delegates
     * to the single-group overload; a lost connection, a failed resolution or a null group all
     * give null.
     */
    public Media[] getGroupMediaList (ASMS_Manager_Job mjob, ASMS_JLW_Group_Info group)
    {
        // cc and sc come from the parent query; a dropped connection or a missing sc stops the
        // call before any remote work.
        if (!cc.isConnected() || sc == null)
        {
            Debug.out (2097152, "Communication Failed");
            return null;
        }

        ASMS_Group g;

        try
        {
            g = group.get_ASMS_Group(mjob.objectHandler);
        }
        catch (Exception e)
        {
            busyRequest (e);
            e.printStackTrace ();
            return null;
        }

        if (g != null)
        {
            return getGroupMediaList (g);
        }
        else
        {
            return null;
        }
    }

    public Media[] getGroupMediaList (ASMS_Group group)
    {
        if (!cc.isConnected() || sc == null)
        {
            Debug.out (2097152, "Communication Failed");
            return null;
        }

        PASMS_LW_Media_List media_list;
        int                 count;
        ASMS_JLW_Media_Info mediaInfo;
        Media[] medias;

        media_list = new PASMS_LW_Media_List ();

        try
        {
            // The holder is filled in place; ZERO is the inherited value passed as the second
            // enumerate argument.
            group.enumerate(media_list, ZERO);
    
            // A missing or empty list yields null, not a zero-length array, so callers must handle
            // null in both cases.
            if (media_list.value == null || media_list.value.size () <= 0)
            {
                return null;
            }
        
            medias = new Media [media_list.value.size()];
    
            for (count = 0; count < media_list.value.size (); count++)
            {
                mediaInfo = (ASMS_JLW_Media_Info) media_list.value.elementAt (count);
                
                // A null entry is logged and its array slot stays null, keeping array indexes
                // aligned with list positions.
                if (mediaInfo == null)
                {
                    Debug.out (2097152, "Null media at list item " + count);
                }
                else
                {
                    Media m;
                    medias[count] = m = new Media ();
                    m.slot = mediaInfo.slot_;
                    // The name is trimmed first, so a name made only of spaces counts as unnamed
                    // and falls into the flag checks below.
                    m.name = mediaInfo.name_.trim ();
    
                    if (m.name != null && m.name.length() != 0) 
                    {
                        // Named media with a non-zero random ID get a composite id; random ID
                        // 4660, sequence 2 and slot 5 give "4660.2.5". A zero random ID takes the
                        // next unknownN id instead.
                        if (mediaInfo.randomID_.intValue() == 0) 
                        {
                            // The unknown, empty, blank and clean counters are never reset in this
                            // method, so generated ids keep rising across calls on the same
                            // object.
                            m.idMedia = "unknown" + (unknownCount ++);
                        }
                        else 
                        {
                            m.idMedia = mediaInfo.randomID_.toString() + "." + mediaInfo.sequence_ + "." + m.slot;
                        }
                    } 
                    else if ( (mediaInfo.flags_.intValue() & 0x1000000) != 0) 
                    {
                        // An unnamed slot with the 0x1000000 bit set is shown as dismounted; this
                        // test runs first, so it wins whatever other bits are set.
                        m.name = Media.SC_DISMOUNTED_SLOT;
                        m.idMedia = "empty" + (emptyCount ++);
                    } 
                    else if ( (mediaInfo.flags_.intValue() & 0x10000000) == 0) 
                    {
                        // Reached when both the 0x1000000 and 0x10000000 bits are clear; the slot
                        // is shown as empty and shares the emptyN counter with dismounted slots.
                        m.name = Media.SC_EMPTY_SLOT;
                        m.idMedia = "empty" + (emptyCount ++);
                    } else 
                    {
    
                        // Only unnamed slots with the 0x10000000 bit set reach this branch.
                        if ( (mediaInfo.flags_.intValue() & 0x200) != 0) 
                        {
                            m.name = Media.SC_BLANK_TAPE;
                            m.idMedia = "blank" + (blankCount ++);
                        }
    
                        // Tested after the blank check, so a slot with both the 0x200 and
                        // 0x20000000 bits ends with the cleaning label and a cleanN id.
                        if ( (mediaInfo.flags_.intValue() & 0x20000000) != 0) 
                        {
                            m.name = Media.SC_CLEANING_TAPE;
                            m.idMedia = "clean" + (cleanCount ++);
                        } 
                        else 
                        {
                            // The 0x40000000 bit changes only the name; the id still comes from
                            // the unknown counter.
                            if ( (mediaInfo.flags_.intValue() & 0x40000000) != 0) 
                            {
                                m.name = Media.SC_UNREADABLE_MEDIA;
                            }
                            m.idMedia = "unknown" + (unknownCount ++);
                        }
                    }
    
                    m.seqNo      = mediaInfo.sequence_.toString();
                    m.id         = CheyUtil.toHexString(mediaInfo.randomID_.intValue(), 4, true);
                    m.serialNo   = mediaInfo.serialNo_;
                    // A missing, negative or too-large code falls back to the localized NA string
                    // instead of indexing past formatCodeStrings.
                    if (mediaInfo.formatCode_ == null
                    ||  mediaInfo.formatCode_.intValue() < 0
                    ||  mediaInfo.formatCode_.intValue() >= formatCodeStrings.length)
                    {
                        m.formatCode = TopFrame.stringManager.getString("NA");
                    }
                    else
                    {
                        m.formatCode = formatCodeStrings [mediaInfo.formatCode_.intValue()];
                    }
                    m.blockSize  = mediaInfo.blockSize_;
                    m.densityCode= mediaInfo.densityCode_;
                    m.mediaType  = mediaInfo.mediaType_;
                    // The expiration is held in seconds and Date takes milliseconds; 86400 becomes
                    // 86400000 ms, one day after the epoch.
                    m.expiration = new Date (mediaInfo.expirationDate_.longValue() * 1000L);
                    m.lw         = mediaInfo;
                }
            }
        
            return medias;
        }
        catch (Exception e)
        {
            // Any exception while enumerating or copying discards the partly built array and
            // returns null.
            busyRequest (e);
            e.printStackTrace ();
            return null;
        }
    }

    /**
     * Same resolve-then-delegate path as the media overload, but the job is also passed on so each
     * Device is tied to it.
     */
    public Object[] getDeviceList (ASMS_Manager_Job mjob, ASMS_JLW_Group_Info group)
    {
        if (!cc.isConnected() || sc == null)
        {
            Debug.out (2097152, "Communication Failed");
            return null;
        }

        ASMS_Group g;

        try
        {
            g = group.get_ASMS_Group(mjob.objectHandler);
        }
        catch (Exception e)
        {
            busyRequest (e);
            e.printStackTrace ();
            return null;
        }

        if (g != null)
        {
            return getDeviceList (mjob, g);
        }
        else
        {
            return null;
        }
    }

    public Object[] getDeviceList (ASMS_Manager_Job mjob, ASMS_Group group)
    {
        if (!cc.isConnected() || sc == null)
        {
            Debug.out (2097152, "Communication Failed");
            return null;
        }

        PASMS_LW_Device_List device_list;
        int                 count;
        Object[]            devices;
        ASMS_JLW_Storage_Device_Info    deviceInfo;
        
        device_list = new PASMS_LW_Device_List ();

        try
        {
            group.enumerate (device_list);
        }
        catch (Exception e)
        {
            busyRequest (e);
            e.printStackTrace ();
            return null;
        }

        // Unlike the media list, an empty but non-null list gives a zero-length array here; only a
        // null list gives null.
        if (device_list.value == null)
        {
            return null;
        }

        devices = new Object [device_list.value.size ()];

        for (count = 0; count < device_list.value.size(); count ++)
        {
            deviceInfo = (ASMS_JLW_Storage_Device_Info) device_list.value.elementAt (count);

            Device sm;

            sm = new Device (mjob);
            devices [count] = sm;

            // The device id joins adapter, SCSI ID and LUN with dots; adapter 1, SCSI ID 4 and LUN
            // 0 give "1.4.0".
            sm.idDevice = "" + deviceInfo.adapterNo_ + "." + deviceInfo.scsiID_ + "." + deviceInfo.lun_;
            sm.adapterNo = deviceInfo.adapterNo_;   
            sm.groupID   = deviceInfo.groupName_;
            sm.lw        = deviceInfo;

            // readHW is set false before updateHWInfo runs on the freshly filled record.
            sm.readHW = false;
            sm.updateHWInfo ();

            sm.operation = sm.SCSICommand = "";
        }

        return devices;
    }
    
    /**
     * Reads device configuration, serving it from devConfigCache when this job already has an
     * entry; a cache hit returns 0 with no remote call.
     */
    public int getConfiguration( PASMS_Config_List config ) 
    {
        ASMS_Manager_Job mjob = init();
        if (mjob == null)
        {
            return -1;
        }
        
        try
        {
            Integer rc;
            Vector cache;
            if ((cache = (Vector)devConfigCache.get(mjob)) != null)
            {
                config.value = cache;
                return 0;
            }
            
            rc = mjob.getConfiguration (config, ASMSConst.USE_CONFIG_FILE);
            if (config.value != null)
            {
                // Only a non-null value is cached, so a read that returned nothing is retried next
                // time; the value is cached even when rc is non-zero, and every hit hands out the
                // same Vector object.
                devConfigCache.put(mjob, config.value);
            }
            // A null return code maps to -1, the same value used for a missing job or an
            // exception.
            return (rc != null) ? rc.intValue() : -1;
        }
        catch (Exception e)
        {
            busyRequest (e);
            Debug.out (2097152, "Error in get configuration: ");
            e.printStackTrace ();
            return -1;
        }
    }
    
    /**
     * Writes device configuration; any non-zero code, including -1 for a null reply, shows a
     * dialog titled with the host name before the code is returned.
     */
    public int setConfiguration( ASMS_Config_List config) 
    {
        ASMS_Manager_Job mjob = init();
        if (mjob == null)
        {
            return -1;
        }
        
        try
        {
            Integer rc = mjob.setConfiguration (config);
            int code = rc != null ? rc.intValue() : -1;
            if (code != 0) {
                MsgBox msgbox = new MsgBox(TopFrame.stringManager.getString("Device_Manager") 
                                                        + " [" + hostname + "]"
                                                        , 0
                                                        , TopFrame.stringManager.getString("msgDeviceConfigFailedRC")
                                                        + errString(code));
                // Shown without setModal, unlike the changer setter below.
                msgbox.setVisible(true);
            }
            return code;
        }
        catch (Exception e)
        {
            busyRequest (e);
            Debug.out (2097152, "Error in set configuration: ");
            e.printStackTrace ();
            return -1;
        }
    }
    
    /**
     * Defaults report to true, so failures go through busyRequest.
     */
    public int getConfiguration( PASMS_Config_Changer_List config ) 
    {
        return getConfiguration(config, true);
    }
    
    /**
     * report is passed to init and also gates busyRequest in the catch; with report false an
     * exception is only logged.
     */
    public int getConfiguration( PASMS_Config_Changer_List config, boolean report ) 
    {
        // init sits inside the try here, so an exception from it is also caught and turned into
        // -1.
        try
        {
            ASMS_Manager_Job mjob = init(report);
            if (mjob == null)
            {
                return -1;
            }

            Integer rc;
            Vector cache;
            // Uses chgConfigCache, separate from the device cache but keyed by the same job
            // object.
            if ((cache = (Vector)chgConfigCache.get(mjob)) != null)
            {
                config.value = cache;
                return 0;
            }
            
            rc = mjob.getConfiguration (config, ASMSConst.USE_CONFIG_FILE);
            if (config.value != null)
            {
                chgConfigCache.put(mjob, config.value);
            }
            return (rc != null) ? rc.intValue() : -1;
        }
        catch (Exception e)
        {
            if (report) busyRequest (e);
            Debug.out (2097152, "Error in set configuration: ");
            e.printStackTrace ();
            return -1;
        }
    }
    
    /**
     * Same flow as the device setter, but the failure text is a fixed English string and the
     * dialog is made modal before it is shown.
     */
    public int setConfiguration( ASMS_Config_Changer_List config ) 
    {
        ASMS_Manager_Job mjob = init();
        if (mjob == null)
        {
            return -1;
        }
        
        try
        {
            Integer rc = mjob.setConfiguration (config);
            int code = rc != null ? rc.intValue() : -1;
            if (code != 0) {
                MsgBox msgbox = new MsgBox(TopFrame.stringManager.getString("Device_Manager") 
                                                        + " [" + hostname + "]"
                                                        , 0
                                                        , "Changer configuration failed: return code-> "
                                                        + errString(code));
                msgbox.setModal(true);
                msgbox.setVisible(true);
            }
            return code;
        }
        catch (Exception e)
        {
            busyRequest (e);
            Debug.out (2097152, "Error in set configuration: ");
            e.printStackTrace ();
            return -1;
        }
    }
    
    /**
     * Delegates to the two-argument recover with false.
     */
    public void recover(ClientComm cc)
    {
        this.recover(cc, false);
    }
}
