/*
 * Holds a device record of just rhandle_ and name_, written to and read from an Exdr stream in
 * that same two-value order.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Device_Info extends LWObject {
    public ASMS_LW_Device_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_LW_Device_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_LW_Device_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this.rhandle_);
            exdw.writeObject(this.name_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If rhandle_ reads but the name cast fails, the object keeps the new handle and its old name.
     * The exception is only printed.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this.rhandle_ = (Integer) exdr.readObject();
            this.name_ = (String) exdr.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer rhandle_;
    public String name_;
}
