/*
 * Decodes device and changer status callbacks from the backend, pushes them into the physical and
 * logical views, and reports finished device operations. run walks a Vector of Pair entries keyed
 * by __CB_ASMS codes, putting addresses into locals and details into a CBDeviceData. Once a return
 * code arrives, the matching pending operation is looked up and shown in a message box. Callbacks
 * to a non-session host with nothing pending are then stopped. The context must be a DmPanel, and
 * disable suppresses view updates but not operation reports.
 */
package cai.arcserve.device;

import cai.arcserve.common.MsgBox;
import cai.comm.CallBack;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public final class CBDevice implements CallBack
{

    /**
     * Field codes used as the first element of each callback Pair. run stores the second element
     * under the matching field, and several codes here have no case there.
     */
    public final static int __CB_ASMS = 200;

    public final static int __CB_ASMS_ADAPTERNO = 201;

    public final static int __CB_ASMS_SCSIID = 202;

    public final static int __CB_ASMS_LUN = 203;

    public final static int __CB_ASMS_DEVICEFLAGS = 204;

    public final static int __CB_ASMS_DEVICESTATUS = 205;

    public final static int  __CB_ASMS_MEDIUMNAME = 206;

    public final static int __CB_ASMS_RANDOMID = 207;

    public final static int __CB_ASMS_SEQUENCE = 208;

    public final static int __CB_ASMS_COMPRESSION = 209;

    public final static int __CB_ASMS_MEDIUMTYPE = 210;

    public final static int __CB_ASMS_DENSITYCODE = 211;

    public final static int __CB_ASMS_BLOCKSIZE = 212;

    public final static int __CB_ASMS_SLOTNO = 213;

    public final static int __CB_ASMS_STATS_MB_WRITTEN = 214;

    public final static int __CB_ASMS_STATS_USAGE_TIME = 215;

    public final static int __CB_ASMS_STATS_WRITE_PASSES = 216;

    public final static int __CB_ASMS_STATS_READ_PASSES = 217;

    public final static int __CB_ASMS_STATS_SOFT_READ = 218;

    public final static int __CB_ASMS_STATS_SOFT_WRITE = 219;

    public final static int __CB_ASMS_STATS_MEDIA_ERROR = 220;

    public final static int __CB_ASMS_STATS_UNRECOVERABLE_ERROR = 221;

    public final static int __CB_ASMS_NBCB_OPCODE = 222;

    public final static int __CB_ASMS_NBCB_RETCODE = 223;

    public final static int __CB_ASMS_SERIALNUMBER = 224;

    public final static int __CB_ASMS_GROUPNAME = 225;

    public final static int __CB_ASMS_CBHEADER = 226;

    public final static int __CB_ASMS_CHANGERSTATUS = 227;

    public final static int __CB_ASMS_EXPIRATION_DATE = 228;

    public final static int __CB_ASMS_FORMATCODE = 229;

    public final static int __CB_ASMS_CARTRIDETYPE = 230;

    public final static int __CB_ASMS_CHANGERFLAGS = 232;

    // data type codes
    public final static int DATA_DEVICE = 0x0001;

    public final static int DATA_SLOT = 0x0002;

    public final static int DATA_CHANGERNBCB = 0x0003;

    public final static int DATA_DEVICENBCB = 0x0004;

    /**
     * Device status values in steps of 0x10000, matched by getOpString against a DEVICESTATUS
     * entry. Example: an entry of 0x90000 sets operation to the DEVICE_IS_READING text. UNLOADING
     * and EJECTING share 0x40000.
     */
    public final static int DEVICE_IS_IDLE = 0x10000;

    public final static int DEVICE_IS_RESERVED = 0x20000;

    public final static int DEVICE_IS_LOADING = 0x30000;

    public final static int DEVICE_IS_UNLOADING = 0x40000;

    public final static int DEVICE_IS_EJECTING = 0x40000;

    public final static int DEVICE_IS_REWINDING = 0x50000;

    public final static int DEVICE_IS_SPACING = 0x60000;

    public final static int DEVICE_IS_FORMATTING = 0x70000;

    public final static int DEVICE_IS_ERASING = 0x80000;

    public final static int DEVICE_IS_READING = 0x90000;

    public final static int DEVICE_IS_WRITING = 0xa0000;

    public final static int DEVICE_IS_DOING_IO = 0xb0000;

    /**
     * Changer status values for getChgOpString. OFFLINE is the small value 9, while the rest step
     * by 0x10000 like the device codes. UNLOADING and EJECTING share 0x40000, so only the
     * UNLOADING case can appear in the switch.
     */
    public final static int CHG_STATUS_OFFLINE = 9;

    public final static int CHG_IS_IDLE = 0x10000;

    public final static int CHG_IS_RESERVED = 0x20000;

    public final static int CHG_IS_LOADING = 0x30000;

    public final static int CHG_IS_UNLOADING = 0x40000;

    public final static int CHG_IS_EJECTING = 0x40000;

    public final static int CHG_IS_REWINDING = 0x50000;

    public final static int CHG_IS_SPACING = 0x60000;

    public final static int CHG_IS_FORMATTING = 0x70000;

    public final static int CHG_IS_ERASING = 0x80000;

    public final static int CHG_IS_READING = 0x90000;

    public final static int CHG_IS_WRITING = 0xa0000;

    public final static int CHG_IS_DOING_IO = 0xb0000;

    public final static int CHG_IS_DOING_MOVE_MEDIUM = 0xc0000;

    public final static int CHG_IS_CLEANING = 0xd0000;

    public final static int CHG_IS_IMPORTING = 0xe0000;

    public final static int CHG_IS_EXPORTING = 0xf0000;

    /**
     * Operation codes carried by NBCB_OPCODE entries. run passes them to the pending-operation
     * lookup, and after a return code only FORMAT and ERASE still reach a view update.
     */
    public final static int NBCB_OP_NONE = 0;

    public final static int NBCB_OP_FORMAT = 1;

    public final static int NBCB_OP_ERASE = 2;

    public final static int NBCB_OP_EJECT = 3;

    public final static int NBCB_OP_RETENSION = 4;

    public final static int NBCB_OP_CHFORMAT = 5;

    public final static int NBCB_OP_CHERASE = 6;

    public final static int NBCB_OP_LOAD = 7;

    public final static int NBCB_OP_UNLOAD = 8;

    public final static int NBCB_OP_IMPORT = 9;

    public final static int NBCB_OP_EXPORT = 10;

    public final static int NBCB_OP_MOUNT = 11;

    public final static int NBCB_OP_DISMOUNT = 12;

    public final static int NBCB_OP_CLEAN = 13;

    public final static int NBCB_OP_COPY = 14;

    /**
     * When false, run still reports finished operations but skips every view update.
     */
    boolean _enabled;

    // object associated with the callback
    Object context;

    // callback handle
    Integer cbHandle;

    /**
     * Session host, read once at construction. It is used to look up pending operations and
     * compared with the query's host to decide whether to stop callbacks.
     */
    String hostname;

    public CBDevice(Object ct, Integer cbHandle)
    {
        _enabled = true;
        this.context = ct;
        this.cbHandle = cbHandle;
        // Casts context to DmPanel here, so any other kind of context makes the constructor throw
        // ClassCastException.
        hostname = ((DmPanel)context).dmPhysicalView.getSessionHost();
    }

    public void enable()
    {
        _enabled = true;
    }

    public void disable()
    {
        _enabled = false;
    }

    /**
     * Maps a changer status value to its localized text. A value with no case returns null, which
     * run stores as the operation text.
     */
    public static String getChgOpString(int opCode)
    {
        String operation = null;
        switch (opCode)
        {
        case CHG_STATUS_OFFLINE:
            operation = TopFrame.stringManager.getString("CHG_STATUS_OFFLINE");
            break;
        case CHG_IS_IDLE:
            operation = TopFrame.stringManager.getString("CHG_IS_IDLE");
            break;
        case CHG_IS_RESERVED:
            operation = TopFrame.stringManager.getString("CHG_IS_RESERVED");
            break;
        case CHG_IS_LOADING:
            operation = TopFrame.stringManager.getString("CHG_IS_LOADING");
            break;
        case CHG_IS_UNLOADING:
            operation = TopFrame.stringManager.getString("CHG_IS_UNLOADING");
            break;
        case CHG_IS_REWINDING:
            operation = TopFrame.stringManager.getString("CHG_IS_REWINDING");
            break;
        case CHG_IS_SPACING:
            operation = TopFrame.stringManager.getString("CHG_IS_SPACING");
            break;
        case CHG_IS_FORMATTING:
            operation = TopFrame.stringManager.getString("CHG_IS_FORMATTING");
            break;
        case CHG_IS_ERASING:
            operation = TopFrame.stringManager.getString("CHG_IS_ERASING");
            break;
        case CHG_IS_READING:
            operation = TopFrame.stringManager.getString("CHG_IS_READING");
            break;
        case CHG_IS_WRITING:
            operation = TopFrame.stringManager.getString("CHG_IS_WRITING");
            break;
        case CHG_IS_DOING_IO:
            operation = TopFrame.stringManager.getString("CHG_IS_DOING_IO");
            break;
        case CHG_IS_DOING_MOVE_MEDIUM:
            operation = TopFrame.stringManager
                    .getString("CHG_IS_DOING_MOVE_MEDIUM");
            break;
        case CHG_IS_CLEANING:
            operation = TopFrame.stringManager.getString("CHG_IS_CLEANING");
            break;
        case CHG_IS_IMPORTING:
            operation = TopFrame.stringManager.getString("CHG_IS_IMPORTING");
            break;
        case CHG_IS_EXPORTING:
            operation = TopFrame.stringManager.getString("CHG_IS_EXPORTING");
            break;
        }

        return operation;
    }

    /**
     * Maps a device status value to its localized text, or null if no case matches. 0x40000 is
     * labeled with the DEVICE_IS_UNLOADING string, because EJECTING and UNLOADING share that
     * value.
     */
    public static String getOpString(int opCode)
    {
        String operation = null;
        switch (opCode)
        {
        case DEVICE_IS_IDLE:
            operation = TopFrame.stringManager.getString("DEVICE_IS_IDLE");
            break;
        case DEVICE_IS_RESERVED:
            operation = TopFrame.stringManager.getString("DEVICE_IS_RESERVED");
            break;
        case DEVICE_IS_LOADING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_LOADING");
            break;
        case DEVICE_IS_EJECTING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_UNLOADING");
            break;
        case DEVICE_IS_REWINDING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_REWINDING");
            break;
        case DEVICE_IS_SPACING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_SPACING");
            break;
        case DEVICE_IS_FORMATTING:
            operation = TopFrame.stringManager
                    .getString("DEVICE_IS_FORMATTING");
            break;
        case DEVICE_IS_ERASING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_ERASING");
            break;
        case DEVICE_IS_READING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_READING");
            break;
        case DEVICE_IS_WRITING:
            operation = TopFrame.stringManager.getString("DEVICE_IS_WRITING");
            break;
        case DEVICE_IS_DOING_IO:
            operation = TopFrame.stringManager.getString("DEVICE_IS_DOING_IO");
            break;
        }

        return operation;
    }

    public void run(String title, Object data)
    {
        Vector v;
        try
        {
            Integer adapter = null;
            Integer scsiId = null;
            Integer lun = null;
            Integer slotNum = null;
            // Collects per-device details. It is replaced by a fresh instance after each return
            // code whose operation is found, while adapter, scsiId, lun and slotNum persist across
            // the whole vector.
            CBDeviceData cbData = new CBDeviceData();
            if (data != null)
            {
                // Null or non-Vector data skips the loop. Only the steps after it run, which with
                // an empty cbData means at most a view update with null addresses.
                if (data instanceof Vector)
                {
                    v = (Vector)data;
                    Enumeration e =v.elements();
                    while (e.hasMoreElements())
                    {
                        Object o = e.nextElement();
                        // A return code parsed from an earlier entry is handled before the current
                        // entry is read. So a device's result is reported when the next entry
                        // starts, or after the loop if it came last.
                        if ((cbData.ret != null))
                        {
                            DeviceOperation op = null;
                            DmPhysicalQuery dmPhysicalQuery = DmPhysicalView
                                    .server(context).dmPhysicalQuery;
                            // A group operation is tried first when both group and op are present.
                            // Failing that, the device operation at the current adapter, SCSI ID
                            // and LUN is tried. With no match nothing is shown and cbData keeps
                            // accumulating.
                            if (((cbData.group != null) && (cbData.op != null)
                                    && ((op = dmPhysicalQuery.opMan
                                            .getGroupOp(hostname, cbData.group,
                                                    cbData.op)) != null))
                                    || ((cbData.op != null) && (op = dmPhysicalQuery.opMan
                                                .getDeviceOp(hostname, adapter,
                                                        scsiId, lun, cbData.op)) != null))
                            {
                                MsgBox msgBox = null;
                                int type;

                                // Return code 0 gives box type 1, 10 gives type 3, and any other
                                // code gives type 0.
                                if (cbData.ret.intValue() == 0)
                                {
                                    type = 1;
                                } else if (cbData.ret.intValue() == 10)
                                {
                                    type = 3;
                                }
                                else
                                {
                                    type = 0;
                                }
    
                                // The title is the localized Device_Manager text with the
                                // operation's host in localized parentheses. The message is the
                                // operation's text for this return code.
                                msgBox = new MsgBox((DmPanel)context,
                                        TopFrame.stringManager
                                                .getString("Device_Manager")
                                                + TopFrame.stringManager
                                                        .getString("msgOpenParen")
                                                + op.hostname
                                                + TopFrame.stringManager
                                                        .getString("msgCloseParen"),
                                        type, op.getReturnMessage(cbData.ret
                                                .intValue()));
    
                                msgBox.setVisible(true);
    
                                // An export or import success message means slot contents changed,
                                // so the physical view is reloaded, and the logical view too if it
                                // is loaded.
                                if (op != null
                                        && op.getReturnMessage(cbData.ret) != null
                                        && (op
                                                .getReturnMessage(cbData.ret)
                                                .indexOf(
                                                        TopFrame.stringManager
                                                                .getString("Success_export")) >= 0 || op
                                                .getReturnMessage(cbData.ret)
                                                .indexOf(
                                                        TopFrame.stringManager
                                                                .getString("Success_import")) >= 0))
                                {
                                    DmPhysicalView.server(context).refresh();
                                    if (((DmPanel)context).logicalViewLoaded())
                                        DmLogicalView.server(context).refresh();
                                }
    
                                ((DmPanel)context)
                                        .setEnumStatus(TopFrame.stringManager
                                                .getString("Ready"));
    
                                // Callbacks to a host other than the session host are stopped once
                                // that host has no operation pending.
                                if (!hostname.equals(dmPhysicalQuery.hostname)
                                        && !dmPhysicalQuery.opMan
                                                .operationPending(hostname))
                                    dmPhysicalQuery.stopCallBack(hostname);
                                // Starts a new accumulator so the next device's details do not mix
                                // with the reported ones. Address locals are not reset.
                                cbData = new CBDeviceData();
                            }
                        }
    
                        // Runs before the current entry is parsed, so each update carries only
                        // data from earlier entries. Example: entries adapter 1, SCSI ID 4, LUN 0
                        // give updates with all addresses null, then adapter 1 with SCSI ID null,
                        // then 1 and 4 with LUN null. The full address 1, 4, 0 reaches the views
                        // only in the update after the loop.
                        if (_enabled)
                        {
                            DmPhysicalView.server(context).update(adapter,
                                    scsiId, lun, slotNum, cbData);
          
                            if (((DmPanel)context).logicalViewLoaded())
                                DmLogicalView.server(context).update(adapter,
                                        scsiId, lun, slotNum, cbData);
                        }
                        // Entries that are not a Pair are skipped. A Pair's first element must be
                        // an Integer code and its second the type cast below, or the exception
                        // ends the whole callback.
                        if ((o != null) && (o instanceof Pair))
                        {
                            switch (((Integer)((Pair)o).first).intValue())
                            {
                            case __CB_ASMS_ADAPTERNO:
                                // Address codes go to locals rather than cbData and are passed to
                                // update as separate arguments.
                                adapter = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_SCSIID:
                                scsiId = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_LUN:
                                lun = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_DEVICEFLAGS:
                                cbData.flags = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_SLOTNO:
                                slotNum = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_MEDIUMNAME:
                                cbData.mediaName = (String)((Pair)o).second;
                                break;
                            case __CB_ASMS_MEDIUMTYPE:
                                cbData.mediumType = (String)((Pair)o).second;
                                break;
                            case __CB_ASMS_RANDOMID:
                                cbData.randomID = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_SEQUENCE:
                                cbData.sequence = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_DENSITYCODE:
                                cbData.densityCode = (String)((Pair)o).second;
                                break;
                            case __CB_ASMS_BLOCKSIZE:
                                cbData.blockSize = (Integer)((Pair)o).second;
                                break;
                            // The status code is also turned into display text. The changer case
                            // below writes the same statusOp and operation fields, using the
                            // changer table instead.
                            case __CB_ASMS_DEVICESTATUS:
                                cbData.statusOp = (Integer)((Pair)o).second;
                                if (cbData.statusOp != null)
                                    cbData.operation = getOpString(cbData.statusOp
                                            .intValue());
                                break;
                            case __CB_ASMS_STATS_MB_WRITTEN:
                                cbData.MBWritten = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_USAGE_TIME:
                                cbData.usageTime = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_WRITE_PASSES:
                                cbData.writePasses = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_READ_PASSES:
                                cbData.readPasses = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_SOFT_READ:
                                cbData.softRead = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_SOFT_WRITE:
                                cbData.softWrite = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_MEDIA_ERROR:
                                cbData.mediaError = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_STATS_UNRECOVERABLE_ERROR:
                                cbData.unrecoverable = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_NBCB_OPCODE:
                                cbData.op = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_NBCB_RETCODE:
                                cbData.ret = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_SERIALNUMBER:
                                cbData.serialNo = (String)((Pair)o).second;
                                break;
                            case __CB_ASMS_GROUPNAME:
                                cbData.group = (String)((Pair)o).second;
                                break;
                            case __CB_ASMS_CHANGERSTATUS:
                                cbData.statusOp = (Integer)((Pair)o).second;
                                if (cbData.statusOp != null)
                                    cbData.operation = getChgOpString(cbData.statusOp
                                            .intValue());
                                break;
                            case __CB_ASMS_EXPIRATION_DATE:
                                try
                                {
                                    // The value is seconds since the epoch, scaled to the
                                    // milliseconds Date expects. 0 leaves expiration unset, and a
                                    // cast failure sets it to null. Example: 3600 becomes a Date
                                    // 3600000 ms after the epoch.
                                    long t = ((Integer)(((Pair)o).second))
                                            .longValue();
    
                                    if (t != 0)
                                        cbData.expiration = new Date(t * 1000);
                                } catch (Exception exp)
                                {
                                    cbData.expiration = null;
                                }
                                break;
                            case __CB_ASMS_FORMATCODE:
                                cbData.formatCode = (Integer)((Pair)o).second;
                                break;
                            case __CB_ASMS_CARTRIDETYPE:
                                cbData.cartridgeType = (String)((Pair)o).second;
                                break;
                            case __CB_ASMS_CHANGERFLAGS:
                                cbData.chFlags = (Integer)((Pair)o).second;
                                break;
                            // Codes without a case here, such as 200, COMPRESSION and CBHEADER,
                            // are only logged.
                            default:
                                Debug.out(2097152,
                                        "Unknown device callback type:"
                                                + ((Pair)o).first);
                                break;
                            }
                        }
                    }
                }
            }

            // Handles a return code from the final entry, or one whose operation the loop did not
            // find.
            if ((cbData.ret != null))
            {
                DeviceOperation op = null;
                DmPhysicalQuery dmPhysicalQuery = DmPhysicalView
                        .server(context).dmPhysicalQuery;
                // Same group-then-device lookup as in the loop, using the last address seen.
                if (((cbData.group != null) && (cbData.op != null) && ((op = dmPhysicalQuery.opMan
                        .getGroupOp(hostname, cbData.group, cbData.op)) != null))
                        || ((cbData.op != null) && (op = dmPhysicalQuery.opMan
                                .getDeviceOp(hostname, adapter, scsiId, lun,
                                        cbData.op)) != null))
                {
                    MsgBox msgBox = null;
                    int type;

                    // Unlike the loop, only zero and non-zero are told apart here: 0 gives type 1
                    // and anything else type 0. This box is built without the DmPanel owner.
                    if (cbData.ret.intValue() == 0)
                    {
                        type = 1;
                    } else
                    {
                        type = 0;
                    }

                    msgBox = new MsgBox(TopFrame.stringManager
                            .getString("Device_Manager")
                            + TopFrame.stringManager
                                    .getString("msgOpenParen")
                            + op.hostname
                            + TopFrame.stringManager
                                    .getString("msgCloseParen"), type,
                            op.getReturnMessage(cbData.ret.intValue()));

                    msgBox.setVisible(true);

                    if (op != null
                            && op.getReturnMessage(cbData.ret) != null
                            && (op
                                    .getReturnMessage(cbData.ret)
                                    .indexOf(
                                            TopFrame.stringManager
                                                    .getString("Success_export")) >= 0 || op
                                    .getReturnMessage(cbData.ret)
                                    .indexOf(
                                            TopFrame.stringManager
                                                    .getString("Success_import")) >= 0))
                    {
                        DmPhysicalView.server(context).refresh();
                        if (((DmPanel)context).logicalViewLoaded())
                        {
                            DmLogicalView.server(context).refresh();
                        }
                    }

                    if (!hostname.equals(dmPhysicalQuery.hostname)
                            && !dmPhysicalQuery.opMan
                                    .operationPending(hostname))
                    {
                        dmPhysicalQuery.stopCallBack(hostname);
                    }
                }

                // After a return code, only FORMAT and ERASE results fall through to a view
                // update. Every other operation returns here with no update.
                if (!(cbData.op.intValue() == NBCB_OP_FORMAT || cbData.op
                        .intValue() == NBCB_OP_ERASE))
                {
                    return;
                }

            }

            // Final update, with the full address and all details gathered from the vector.
            if (_enabled)
            {
                DmPhysicalView.server(context).update(adapter, scsiId, lun,
                        slotNum, cbData);
                if (((DmPanel)context).logicalViewLoaded())
                {
                    DmLogicalView.server(context).update(adapter, scsiId, lun,
                            slotNum, cbData);
                }
            }
            // Any exception thrown above reaches the empty handler below. A bad entry then ends
            // the callback with no further update or message.
            return;
        } catch (Exception e)
        {
        }
    }

    public void destroy()
    {
        Debug.out(1073741824,getClass().getName()+" destory(): Called");
        context = null;
        cbHandle = null;
        hostname = null;
    }
}
