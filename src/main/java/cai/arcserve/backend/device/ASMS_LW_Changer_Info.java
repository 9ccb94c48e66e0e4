/*
 * Holds a changer record and moves it through an Exdr stream. The record has eight values:
 * rhandle_, a String name_, then six Integers ending with status. exdrSave writes them in a fixed
 * order and exdrLoad reads them in that same order. Keeping both lists aligned is the only rule
 * the class enforces.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Changer_Info extends LWObject {
    public ASMS_LW_Changer_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_LW_Changer_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_LW_Changer_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * name_ is the second value here, before flags_ and the numeric fields. In the storage-device
     * records, by contrast, the names come last, so these layouts cannot be decoded with one
     * another's code.
     */
    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this.rhandle_);
            exdw.writeObject(this.name_);
            exdw.writeObject(this.flags_);
            exdw.writeObject(this.type_);
            exdw.writeObject(this.scsiID_);
            exdw.writeObject(this.lun_);
            exdw.writeObject(this.adapterNo_);
            exdw.writeObject(this.status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second read is cast to String and the rest to Integer. A failure is printed and
     * swallowed, which leaves later fields with whatever they held before.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this.rhandle_ = (Integer) exdr.readObject();
            this.name_ = (String) exdr.readObject();
            this.flags_ = (Integer) exdr.readObject();
            this.type_ = (Integer) exdr.readObject();
            this.scsiID_ = (Integer) exdr.readObject();
            this.lun_ = (Integer) exdr.readObject();
            this.adapterNo_ = (Integer) exdr.readObject();
            this.status = (Integer) exdr.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer rhandle_;
    public String name_;
    public Integer flags_;
    public Integer type_;
    public Integer scsiID_;
    public Integer lun_;
    public Integer adapterNo_;
    public Integer status;

}
