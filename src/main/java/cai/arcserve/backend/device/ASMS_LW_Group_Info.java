/*
 * Holds a group record of rhandle_, flags_ and groupname_, moved through an Exdr stream in that
 * order. Unlike ASMS_JLW_Group_Info it has no local-job value and no method that builds an
 * ASMS_Group.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Group_Info extends LWObject {
    public ASMS_LW_Group_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_LW_Group_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_LW_Group_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this.rhandle_);
            exdw.writeObject(this.flags_);
            exdw.writeObject(this.groupname_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two Integers are followed by a String. On a failed read or cast, the fields already read
     * stay updated and the exception is printed, not thrown.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this.rhandle_ = (Integer) exdr.readObject();
            this.flags_ = (Integer) exdr.readObject();
            this.groupname_ = (String) exdr.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer rhandle_;
    public Integer flags_;
    public String groupname_;

}
