/*
 * Holds a backend SCSI adapter's descriptive strings and fetches its backend adapter object on
 * first use. isNASAdapter and isFSAdapter enumerate the adapter's devices and test the first
 * device's type code. updateHWInfo reads the SCSI ID and bus type once, guarded by readHW. All
 * three need lw and job to be set, and destroy clears both.
 */
package cai.arcserve.device;

import cai.util.Debug;

public class Adapter
    extends cai.arcserve.device.RemoteObject
{
    public String idAdapter;

    public String company;

    public String name;

    public String boardNo;

    public String SCSIid;

    public String busType;

    public cai.arcserve.backend.device.ASMS_JLW_Adapter_Info lw;

    public cai.arcserve.backend.device.ASMS_Manager_Job job;

    /**
     * Fetched from lw on the first call that needs it and reused by the later type checks.
     */
    cai.arcserve.backend.device.ASMS_SCSI_Adapter theSCSIAdapter;

    public Adapter(cai.arcserve.backend.device.ASMS_Manager_Job p)
    {
        job = p;
    }

    /**
     * Returns true only when the adapter has at least one device and the first enumerated device
     * has type code 0x0e. A null job, an empty list or any exception gives false.
     */
    public boolean isNASAdapter()
    {
        try
        {
            if (job == null)
                return false;
            cai.arcserve.backend.device.PASMS_LW_Device_List dvlist = new cai.arcserve.backend.device.PASMS_LW_Device_List();
            if (theSCSIAdapter == null)
                theSCSIAdapter = lw.get_ASMS_SCSI_Adapter(job.objectHandler);
            theSCSIAdapter.enumerate(dvlist);
            if (dvlist.value.size() == 0)
                return false;
            // Runs once, so only element 0 is checked even when more devices are listed.
            for (int i = 0; i < 1; i++)
            {
                if (((cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info)dvlist.value
                        .elementAt(i)).type_.intValue() != 0x0e)
                    return false;
            }
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same test as isNASAdapter, but for type code 0x05.
     */
    public boolean isFSAdapter()
    {
        try
        {
            if (job == null)
                return false;
            cai.arcserve.backend.device.PASMS_LW_Device_List dvlist = new cai.arcserve.backend.device.PASMS_LW_Device_List();
            if (theSCSIAdapter == null)
                theSCSIAdapter = lw.get_ASMS_SCSI_Adapter(job.objectHandler);
            theSCSIAdapter.enumerate(dvlist);
            if (dvlist.value.size() == 0)
                return false;
            for (int i = 0; i < 1; i++)
            {
                if (((cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info)dvlist.value
                        .elementAt(i)).type_.intValue() != 0x05)
                    return false;
            }
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void updateHWInfo()
    {
        try
        {
            // readHW stops repeat backend queries. It is set only after both fields are read, so a
            // failure leaves it false and the next call tries again.
            if (readHW == false)
            {
                theSCSIAdapter = lw.get_ASMS_SCSI_Adapter(job.objectHandler);
                cai.arcserve.backend.device.PASMS_HW_Adapter_Info adapterInfo = new cai.arcserve.backend.device.PASMS_HW_Adapter_Info();
                theSCSIAdapter.getProperty(adapterInfo);
                SCSIid = adapterInfo.value.scsiID.toString();
                busType = adapterInfo.value.compliance.toString();
                readHW = true;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clears the strings and the lw and job references. After this, both type checks return false
     * at their null-job test.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + " destory(): Called");
        idAdapter = null;
        company = null;
        name = null;
        boardNo = null;
        SCSIid = null;
        busType = null;
        lw = null;
        job = null;
    }
}
