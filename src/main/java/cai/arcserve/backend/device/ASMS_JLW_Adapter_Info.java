/*
 * Holds an adapter's job number, handle and identity strings as an LWObject, and saves or loads
 * them in a fixed order. Its handle, written and read along with the data, is what
 * get_ASMS_SCSI_Adapter uses to build a related adapter object.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_JLW_Adapter_Info extends LWObject
{
    /**
     * Written first and read first, ahead of the handle.
     */
    public Integer _localJob;

    public String name_;
    public String vendorID_;
    public String productID_;
    public String revision_;
    public Integer number_;

    public ASMS_JLW_Adapter_Info(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_JLW_Adapter_Info(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    public ASMS_JLW_Adapter_Info()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    /**
     * Builds the adapter with this session and _handle, not objectHandler, then calls its
     * constructor with scsiID_a and the same _handle. Whatever that call throws reaches the
     * caller, unlike the exdr methods.
     */
    public ASMS_SCSI_Adapter get_ASMS_SCSI_Adapter(Integer  scsiID_a) throws Exception {

	ASMS_SCSI_Adapter tempObject = new ASMS_SCSI_Adapter(this._sc, this._handle);
	tempObject.constructor(scsiID_a, this._handle);
	return tempObject;

    }
    public void exdrSave(ExdrOutputStream exdros) {
	try {

	    exdros.writeObject(_localJob);
	    // Unlike the plain info classes, the inherited _handle is part of the stream, second after
	    // _localJob.
	    exdros.writeObject(_handle);
	    exdros.writeObject(name_);
	    exdros.writeObject(vendorID_);
	    exdros.writeObject(productID_);
	    exdros.writeObject(revision_);
	    exdros.writeObject(number_);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    public void exdrLoad(ExdrInputStream exdris) {
	try {

	    _localJob = (Integer)exdris.readObject();
	    // Restores _handle from the stream, so a later get_ASMS_SCSI_Adapter uses the loaded
	    // value.
	    _handle = (Integer)exdris.readObject();
	    name_ = (String)exdris.readObject();
	    vendorID_ = (String)exdris.readObject();
	    productID_ = (String)exdris.readObject();
	    revision_ = (String)exdris.readObject();
	    number_ = (Integer)exdris.readObject();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

}
