/*
 * Carries a media record of twelve Integers and five Strings, including rhandle_ and localJob_,
 * and moves it through an Exdr stream. The layout by position matches ASMS_JLW_Media_Info, except
 * that it uses its own rhandle_ and localJob_ fields instead of the inherited _handle and
 * _localJob. exdrSave and exdrLoad share one order of seventeen values, so any change must be made
 * in both.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_LW_Media_Info extends LWObject {
    public ASMS_LW_Media_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_LW_Media_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_LW_Media_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * Ten Integers come first, then five Strings, then blockSize_ and expirationDate_. A write
     * failure is printed and the method still returns normally.
     */
    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this.rhandle_);
            exdw.writeObject(this.localJob_);
            exdw.writeObject(this.randomID_);
            exdw.writeObject(this.flags_);
            exdw.writeObject(this.programNo_);
            exdw.writeObject(this.deviceID_);
            exdw.writeObject(this.sequence_);
            exdw.writeObject(this.formatCode_);
            exdw.writeObject(this.slot_);
            exdw.writeObject(this.jobHandle_);
            exdw.writeObject(this.name_);
            exdw.writeObject(this.devName_);
            exdw.writeObject(this.serialNo_);
            exdw.writeObject(this.mediaType_);
            exdw.writeObject(this.densityCode_);
            exdw.writeObject(this.blockSize_);
            exdw.writeObject(this.expirationDate_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positions are read strictly in the save order. For example, the sixteenth value is cast
     * to Integer for blockSize_, so a String there throws ClassCastException, which is caught
     * below.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this.rhandle_ = (Integer) exdr.readObject();
            this.localJob_ = (Integer) exdr.readObject();
            this.randomID_ = (Integer) exdr.readObject();
            this.flags_ = (Integer) exdr.readObject();
            this.programNo_ = (Integer) exdr.readObject();
            this.deviceID_ = (Integer) exdr.readObject();
            this.sequence_ = (Integer) exdr.readObject();
            this.formatCode_ = (Integer) exdr.readObject();
            this.slot_ = (Integer) exdr.readObject();
            this.jobHandle_ = (Integer) exdr.readObject();
            this.name_ = (String) exdr.readObject();
            this.devName_ = (String) exdr.readObject();
            this.serialNo_ = (String) exdr.readObject();
            this.mediaType_ = (String) exdr.readObject();
            this.densityCode_ = (String) exdr.readObject();
            this.blockSize_ = (Integer) exdr.readObject();
            this.expirationDate_ = (Integer) exdr.readObject();
        } catch (Exception e) {
            // After a failure the object is partly loaded: earlier fields are new and later fields
            // are unchanged. The caller gets no signal.
            e.printStackTrace();
        }
    }

    public Integer rhandle_;
    public Integer localJob_;
    public Integer randomID_;
    public Integer flags_;
    public Integer programNo_;
    public Integer deviceID_;
    public Integer sequence_;
    public Integer formatCode_;
    public Integer slot_;
    public Integer jobHandle_;
    public String name_;
    public String devName_;
    public String serialNo_;
    public String mediaType_;
    public String densityCode_;
    public Integer blockSize_;
    public Integer expirationDate_;

}
