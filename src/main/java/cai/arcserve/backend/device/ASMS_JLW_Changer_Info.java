/*
 * Holds a changer's job number, handle, name, flags, type, address numbers and status as an
 * LWObject, and saves or loads them in a fixed order. The handle that travels with the data is
 * passed on by get_ASMS_SCSI_Changer when it builds a changer object.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Changer_Info extends LWObject
{
    public Integer _localJob;

    public String name_;
    public Integer flags_;
    public Integer type_;
    public Integer scsiID_;
    public Integer lun_;
    public Integer adapterNo_;
    /**
     * Written and read last, so a failure earlier in the stream leaves it at its prior value.
     */
    public Integer status;

    public ASMS_JLW_Changer_Info(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_JLW_Changer_Info(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    public ASMS_JLW_Changer_Info()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    /**
     * Creates the changer with this session and _handle rather than objectHandler, then calls its
     * constructor with scsiID_c and that handle. Exceptions from that call are not caught here.
     */
    public ASMS_SCSI_Changer get_ASMS_SCSI_Changer(Integer  scsiID_c) throws Exception {

	ASMS_SCSI_Changer tempObject = new ASMS_SCSI_Changer(this._sc, this._handle);
	tempObject.constructor(scsiID_c, this._handle);
	return tempObject;

    }
    public void exdrSave(ExdrOutputStream exdros) {
	try {

	    exdros.writeObject(_localJob);
	    // _handle goes out second, after _localJob, and exdrLoad restores it in the same place.
	    exdros.writeObject(_handle);
	    exdros.writeObject(name_);
	    exdros.writeObject(flags_);
	    exdros.writeObject(type_);
	    exdros.writeObject(scsiID_);
	    exdros.writeObject(lun_);
	    exdros.writeObject(adapterNo_);
	    exdros.writeObject(status);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Mirrors exdrSave's nine-value order exactly; a mismatch shifts every later field.
     */
    public void exdrLoad(ExdrInputStream exdris) {
	try {

	    _localJob = (Integer)exdris.readObject();
	    // Overwrites the inherited handle with the stored one, which get_ASMS_SCSI_Changer then
	    // passes on.
	    _handle = (Integer)exdris.readObject();
	    name_ = (String)exdris.readObject();
	    flags_ = (Integer)exdris.readObject();
	    type_ = (Integer)exdris.readObject();
	    scsiID_ = (Integer)exdris.readObject();
	    lun_ = (Integer)exdris.readObject();
	    adapterNo_ = (Integer)exdris.readObject();
	    status = (Integer)exdris.readObject();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

}
