/*
 * Holds a storage-device record of rhandle_, six Integers, name_ and groupName_, moved through an
 * Exdr stream in that order. It matches ASMS_JLW_Storage_Device_Info without the local-job value
 * and without a device-building method. exdrSave and exdrLoad must keep the same nine positions.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Storage_Device_Info extends LWObject {
    public ASMS_LW_Storage_Device_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_LW_Storage_Device_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_LW_Storage_Device_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * The record starts with rhandle_ and places both Strings last. Exceptions are printed and not
     * passed on.
     */
    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this.rhandle_);
            exdw.writeObject(this.programNo_);
            exdw.writeObject(this.flags_);
            exdw.writeObject(this.scsiID_);
            exdw.writeObject(this.lun_);
            exdw.writeObject(this.adapterNo_);
            exdw.writeObject(this.type_);
            exdw.writeObject(this.name_);
            exdw.writeObject(this.groupName_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this.rhandle_ = (Integer) exdr.readObject();
            this.programNo_ = (Integer) exdr.readObject();
            this.flags_ = (Integer) exdr.readObject();
            this.scsiID_ = (Integer) exdr.readObject();
            this.lun_ = (Integer) exdr.readObject();
            this.adapterNo_ = (Integer) exdr.readObject();
            this.type_ = (Integer) exdr.readObject();
            this.name_ = (String) exdr.readObject();
            this.groupName_ = (String) exdr.readObject();
        } catch (Exception e) {
            // Fields read before a failure keep their new values and later ones keep their old
            // values. The exception goes no further than this catch.
            e.printStackTrace();
        }
    }

    public Integer rhandle_;
    public Integer programNo_;
    public Integer flags_;
    public Integer scsiID_;
    public Integer lun_;
    public Integer adapterNo_;
    public Integer type_;
    public String name_;
    public String groupName_;

}
