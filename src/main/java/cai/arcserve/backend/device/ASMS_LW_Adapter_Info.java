/*
 * Holds an adapter record and moves it through an Exdr stream: an Integer rhandle_, four Strings
 * and an Integer number_. exdrSave and exdrLoad use the same six-position order, so a change to
 * one must be made in the other.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Adapter_Info extends LWObject {
    public ASMS_LW_Adapter_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_LW_Adapter_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_LW_Adapter_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * The order is rhandle_, name_, vendorID_, productID_, revision_, number_. Exceptions are
     * printed and not passed on.
     */
    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this.rhandle_);
            exdw.writeObject(this.name_);
            exdw.writeObject(this.vendorID_);
            exdw.writeObject(this.productID_);
            exdw.writeObject(this.revision_);
            exdw.writeObject(this.number_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the cast at any position fails, the fields already read keep their new values and the
     * remaining ones keep their old values. The caller receives no error.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this.rhandle_ = (Integer) exdr.readObject();
            this.name_ = (String) exdr.readObject();
            this.vendorID_ = (String) exdr.readObject();
            this.productID_ = (String) exdr.readObject();
            this.revision_ = (String) exdr.readObject();
            this.number_ = (Integer) exdr.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Integer rhandle_;
    public String name_;
    public String vendorID_;
    public String productID_;
    public String revision_;
    public Integer number_;

}
