/*
 * Carries one media record of twelve Integers and five Strings, counting the inherited _handle,
 * and moves it through an Exdr stream. exdrSave writes the values in a fixed order, and exdrLoad
 * reads them back in that same order with casts. Neither side writes names or types for the
 * positions, so any field added, removed or moved must change in both methods together. No other
 * logic runs on the values.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Media_Info extends LWObject {
    public ASMS_JLW_Media_Info(SessionComm sc) {
        _sc = sc;
    }

    public ASMS_JLW_Media_Info(SessionComm sc, Integer objectHandler) {
        _sc = sc;
        this.objectHandler = objectHandler;
    }

    public ASMS_JLW_Media_Info() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * The handle comes first and the local job second here, which is the reverse of
     * ASMS_JLW_Group_Info. A reader must therefore know which class a record belongs to before it
     * decodes even the first two values.
     */
    public void exdrSave(ExdrOutputStream exdw) {
        try {
            exdw.writeObject(this._handle);
            exdw.writeObject(this._localJob);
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
            // A write failure is printed and swallowed, so the method returns normally and the
            // caller is not told. Values written before the failure remain in the stream.
            e.printStackTrace();
        }
    }

    /**
     * Reads must match the save order position by position. For example, the eleventh value fills
     * name_ and is cast to String, so an Integer at that spot throws ClassCastException, which the
     * catch below handles.
     */
    public void exdrLoad(ExdrInputStream exdr) {
        try {
            this._handle = (Integer) exdr.readObject();
            this._localJob = (Integer) exdr.readObject();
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
            // Fields read before the failure hold their new values and the rest keep their
            // previous ones. The object can end up partly loaded with nothing returned to signal
            // it.
            e.printStackTrace();
        }
    }

    public Integer _localJob;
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
