/*
 * Holds a group record, made of flags and a group name plus the inherited _localJob and _handle
 * values, and moves it through an Exdr stream. It can also build an ASMS_Group tied to this
 * record. exdrSave and exdrLoad walk the same four values in the same order, because the stream
 * carries no field names. get_ASMS_Group uses whatever session is current at call time, whether it
 * came from a constructor or from setSessionComm.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Group_Info extends LWObject {
    public ASMS_JLW_Group_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_JLW_Group_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_JLW_Group_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * Builds the group with this record's session and _handle, then calls its constructor with the
     * caller's handle and the same _handle. Exceptions from either step reach the caller.
     */
    public ASMS_Group get_ASMS_Group(Integer handle) throws Exception {
        ASMS_Group obj = new ASMS_Group(_sc, _handle);
        obj.constructor(handle, _handle);
        return obj;
    }

    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this._localJob);
            exdw.writeObject(this._handle);
            exdw.writeObject(this.flags_);
            exdw.writeObject(this.groupname_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts each value to the type that exdrSave wrote at that position. On a failure the stack
     * trace is printed, the values read so far stay set, and the later fields keep their old
     * values.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this._localJob = (Integer) exdr.readObject();
            this._handle = (Integer) exdr.readObject();
            this.flags_ = (Integer) exdr.readObject();
            this.groupname_ = (String) exdr.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer _localJob;
    public Integer flags_;
    public String groupname_;

}
