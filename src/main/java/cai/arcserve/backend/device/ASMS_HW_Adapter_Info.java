/*
 * Holds four Integer and three String adapter fields as an LWObject, and writes or reads them
 * through exdrSave and exdrLoad in one fixed order.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_HW_Adapter_Info extends LWObject
{
    public Integer number;
    public Integer compliance;
    public Integer scsiID;
    public Integer buffersize;
    public String vendorID;
    public String productID;
    public String revision;

    public ASMS_HW_Adapter_Info(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_HW_Adapter_Info(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    public ASMS_HW_Adapter_Info()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    /**
     * The write order must match the read order in exdrLoad, because values carry no field names.
     * Moving or adding a field on one side only shifts every later value.
     */
    public void exdrSave(ExdrOutputStream exdros) {
	try {

	    exdros.writeObject(number);
	    exdros.writeObject(compliance);
	    exdros.writeObject(scsiID);
	    exdros.writeObject(buffersize);
	    exdros.writeObject(vendorID);
	    exdros.writeObject(productID);
	    exdros.writeObject(revision);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    public void exdrLoad(ExdrInputStream exdris) {
	try {

	    number = (Integer)exdris.readObject();
	    compliance = (Integer)exdris.readObject();
	    scsiID = (Integer)exdris.readObject();
	    buffersize = (Integer)exdris.readObject();
	    vendorID = (String)exdris.readObject();
	    productID = (String)exdris.readObject();
	    revision = (String)exdris.readObject();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

}
