package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tracks pending device operations per hostname, plus a device callback and the job handles to
 * destroy for each host. Hashtable locks each single call only, so a get followed by a put here is
 * not atomic.
 */
public class OperationManager {

    /**
     *  Device Operation Monitors
     *
     *  Structure:
     *
     *      Key = (hostname)
     *      Value= Hashtable
     *              Key = hostname.group.opCode or hostname.adapter.scsiid.lun.opCode
     *              Value = DeviceOperation
     */
    Hashtable deviceOpMonitor;

    /**
     * Hashtable to store callback references per hostname
     */
    Hashtable deviceCallback;

    /**
        * key = (hostname)
        * values = vector of ASMS_Manager_Jobs to destroy by the end of current operation
     */
    Hashtable jobHandleTable;

    /**
     * Operations done list
     */
    Vector doneOps;

    public OperationManager() {
        deviceOpMonitor = new Hashtable();
        deviceCallback = new Hashtable();
        jobHandleTable = new Hashtable();
        doneOps = new Vector();
    }


    // Group operation
    public void monitorGroupOp(DeviceOperation devOp) {

        // hashtable holds all operations for a hostname
        Hashtable ht = (Hashtable)deviceOpMonitor.get(devOp.hostname);

        // create new ht b/c no ops for this hostname yet
        if( ht == null ) {
            // Group and device operations for a host share this one table. Only the key format
            // tells them apart: "h1.grp.5" for a group, "h1.0.3.0.5" for a device.
            ht = new Hashtable();
            deviceOpMonitor.put(devOp.hostname, ht);
        }

        // put devop to hash list
        ht.put(
            new StringBuffer().append(devOp.hostname).append(".")
                .append(devOp.group).append(".").append(devOp.opCode)
                .toString(),
            devOp);
    }


    /**
     * A successful lookup also retires the operation. It goes to doneOps, leaves the monitor and
     * has its postOp started. Calling again with the same arguments then returns null.
     */
    public DeviceOperation getGroupOp(String hostname, String group, Integer opCode) {


        Hashtable ht = (Hashtable)deviceOpMonitor.get(hostname);
        String key = new StringBuffer().append(hostname).append(".")
                .append(CheyUtil.toDefaultEnc(group)).append(".")
                .append(opCode).toString();

        if (ht == null) {
            // The hostname currently has no device operation
            return null;
        }

        DeviceOperation devOp = (DeviceOperation)ht.get(key);

        if ( devOp == null ) {
            // The groupname currently has no operation
            return null;
        }

        // add to done ops
        doneOps.addElement(devOp);

        // remove monitor
        ht.remove(key);

        // Run callback if there is one
        if (devOp.postOp != null) {
            // postOp runs on its own thread, so it may still be running, or not yet started, when
            // this method returns.
            new Thread(devOp.postOp).start();
        }

        // set timestamp
        devOp.unregisterTime = new java.util.Date();

        return devOp;
    }



    public void monitorDeviceOp(Integer adapter,
                                    Integer scsiid,
                                    Integer lun,
                                    DeviceOperation devOp) {

        // Hash of hashes, one for each hostname
        Hashtable ht = (Hashtable)deviceOpMonitor.get(devOp.hostname);

        if( ht == null ) {
            ht = new Hashtable();
            deviceOpMonitor.put(devOp.hostname, ht);
        }

        // Must be built exactly like the key in getDeviceOp. Host "h1", adapter 0, scsiid 3, lun 0
        // and opCode 5 give "h1.0.3.0.5". A null Integer appends "null".
        String key=new StringBuffer().append(devOp.hostname).append(".")
                    .append(adapter).append(".")
                .append(scsiid).append(".")
                .append(lun).append(".")
                .append(devOp.opCode)
                .toString();


        // Put in the hash table
        ht.put(key, devOp);
     }



    /**
     * Same retire-on-read rule as getGroupOp. It also releases the host's job handles once its
     * last monitored operation is gone.
     */
    public DeviceOperation getDeviceOp(String hostname,
                                        Integer adapter,
                                        Integer scsiid,
                                        Integer lun,
                                        Integer opCode) {

        Hashtable ht = (Hashtable)deviceOpMonitor.get(hostname);
        if (ht == null ) {
            // Unknown hostname, return immediately
            return null;
        }

        String key = new StringBuffer().append(hostname).append(".")
                .append(adapter).append(".")
                .append(scsiid).append(".")
                .append(lun).append(".")
                .append(opCode)
                .toString();

        DeviceOperation devOp = (DeviceOperation)ht.get(key);

        if ( devOp == null ) {
            // Unknown key, return immediately
            return null;
        }

        // add to done ops
        doneOps.addElement(devOp);

        // remove monitor
        ht.remove(key);

        // after this get is finished, if no more ops monitored,
        // operation manager will cleanup (unregister) all job handles.

        // Run callback if there is one
        if (devOp.postOp != null) {
            // The size is read after the remove, so 0 means this was the host's last monitored
            // operation. A DmPostOp gets this manager so it can take over that cleanup.
            if (ht.size() == 0 && (devOp.postOp instanceof DmPostOp)) {
                ((DmPostOp)devOp.postOp).setOpMan(this);
            }
            new Thread(devOp.postOp).start();
        } else {
            // no post op then remove all job handles now
            if (ht.size() == 0) {
                // Without a postOp nothing runs later, so the job handles are destroyed right
                // away.
                unregisterAllJobHandles(hostname);
            }
        }

        // set timestamp
        devOp.unregisterTime = new java.util.Date();

        return devOp;
    }


    public CBDevice getDeviceCallback(String hostname) {
        return (CBDevice)deviceCallback.get(hostname);
    }

    public void putDeviceCallback(String hostname, CBDevice cbdev) {
        deviceCallback.put(hostname, cbdev);
    }
    public void removeDeviceCallback(String hostname) {
        deviceCallback.remove(hostname);
    }
    public Enumeration getDeviceCallbackHosts() {
        return deviceCallback.keys();
    }
    public void clearDeviceCallback() {
        deviceCallback.clear();
    }


    /**
     * doneOps is kept and the fields stay non-null, so the manager remains usable afterwards,
     * unlike after destroy().
     */
    public void cleanup() {
        deviceOpMonitor.clear();
        deviceCallback.clear();
        jobHandleTable.clear();
    }


    // return the first operation in the hashtable
    public DeviceOperation getOperationPending() {

        // Hashtable enumeration order is unspecified, so "first" means any pending operation.
        // Retired operations leave empty per-host tables behind, and those are skipped.
        Enumeration hostnameVEnum = deviceOpMonitor.elements();
        while (hostnameVEnum.hasMoreElements()) {
            Hashtable ht = (Hashtable)hostnameVEnum.nextElement();
            if (ht == null || ht.size() <= 0) {

                // nothing in this hashtable
                continue;
            }

            Enumeration opsEnum = ht.elements();
            while (opsEnum.hasMoreElements()) {
                DeviceOperation op = (DeviceOperation)opsEnum.nextElement();
                if (op != null) {
                    return op;
                }
            }
        }

        // nothing is pending
        return null;
    }


    public boolean operationPending(String hostname) {

        // A host whose operations have all been retired still has an empty table here, so it
        // reports false.
        Hashtable ht = (Hashtable)deviceOpMonitor.get(hostname);
        if (ht == null)
            return false;

        return ht.size() > 0;
    }


    /**
     * Registers a job handle for a hostname, once per job.
     */
    public void registerJobHandle(String hostname, ASMS_Manager_Job job) {
        Vector jobs;
        try {
            jobs = (Vector)jobHandleTable.get(hostname);
            if (jobs == null) {
                jobs = new Vector();
                jobHandleTable.put(hostname, jobs);
            }
            // indexOf compares with equals, so registering the same job twice keeps a single
            // entry.
            if (jobs.indexOf(job) == -1) {

                jobs.addElement(job);
            }
        } catch (Exception e) {
        }
    }



    /**
     * Destroy all job handles registered for a host.
     */
    public void unregisterAllJobHandles(String hostname) {
        Vector jobs;
        try {
            jobs = (Vector)jobHandleTable.remove(hostname);
            if (jobs == null) {
                return;
            }

            Enumeration jobEnums = jobs.elements();
            while (jobEnums.hasMoreElements()) {
                // Each destructor has its own try, so one failing job does not stop the rest from
                // being destroyed.
                try {
                    ((ASMS_Manager_Job)jobEnums.nextElement()).destructor();
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Destroy
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName()+" destory(): Called");

        // Every field is nulled, so any later call on this manager throws NullPointerException.
        if(deviceOpMonitor != null) {
            deviceOpMonitor.clear();
            deviceOpMonitor = null;
        }

        if(deviceCallback != null) {
            deviceCallback.clear();
            deviceCallback = null;
        }

        if(jobHandleTable != null) {
            jobHandleTable.clear();
            jobHandleTable = null;
        }

        if(doneOps != null) {
            doneOps.clear();
            doneOps = null;
        }
    }
}
