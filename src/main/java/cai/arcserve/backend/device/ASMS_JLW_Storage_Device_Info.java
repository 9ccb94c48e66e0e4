/*
 * Holds a storage-device record and moves it through an Exdr stream. The record has eight
 * Integers, counting the inherited _localJob and _handle, followed by a name and a group name. It
 * can also build an ASMS_SCSI_Tape_Device bound to this record's session and _handle. Save and
 * load use one shared order of ten values, so the two methods must be changed together.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Storage_Device_Info extends LWObject {
    public ASMS_JLW_Storage_Device_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_JLW_Storage_Device_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_JLW_Storage_Device_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * Creates the device with the current session and this record's _handle, then calls its
     * constructor with the caller's handle and the same _handle. Any exception from either step
     * reaches the caller.
     */
    public ASMS_SCSI_Tape_Device get_ASMS_SCSI_Tape_Device(Integer handle) throws Exception {
        ASMS_SCSI_Tape_Device obj = new ASMS_SCSI_Tape_Device(_sc, _handle);
        obj.constructor(handle, _handle);
        return obj;
    }

    /**
     * _localJob is written before _handle, as in ASMS_JLW_Group_Info. Both Strings come last,
     * after all eight Integers.
     */
    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this._localJob);
            exdw.writeObject(this._handle);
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

    /**
     * Each read is cast to the type at its position. For example, the ninth value must be a String
     * for name_. A mismatch or a short stream is printed and swallowed, which leaves later fields
     * unchanged.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this._localJob = (Integer) exdr.readObject();
            this._handle = (Integer) exdr.readObject();
            this.programNo_ = (Integer) exdr.readObject();
            this.flags_ = (Integer) exdr.readObject();
            this.scsiID_ = (Integer) exdr.readObject();
            this.lun_ = (Integer) exdr.readObject();
            this.adapterNo_ = (Integer) exdr.readObject();
            this.type_ = (Integer) exdr.readObject();
            this.name_ = (String) exdr.readObject();
            this.groupName_ = (String) exdr.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer _localJob;
    public Integer programNo_;
    public Integer flags_;
    public Integer scsiID_;
    public Integer lun_;
    public Integer adapterNo_;
    public Integer type_;
    public String name_;
    public String groupName_;

}
