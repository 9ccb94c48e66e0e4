/*
 * Holds a slot count, three strings and a group list as an LWObject, and saves or loads them in a
 * fixed order.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMS_HW_Changer_Info extends LWObject
{
    public Integer slots;
    public String vendorID;
    public String productID;
    public String revision;
    /**
     * Its element types are not checked here; whatever Vector the stream yields is stored.
     */
    public Vector grouplist;

    public ASMS_HW_Changer_Info(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_HW_Changer_Info(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    public ASMS_HW_Changer_Info()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    public void exdrSave(ExdrOutputStream exdros) {
	try {

	    exdros.writeObject(slots);
	    exdros.writeObject(vendorID);
	    exdros.writeObject(productID);
	    exdros.writeObject(revision);
	    // The whole list goes out as one object, after the strings, and exdrLoad reads it back in
	    // the same position.
	    exdros.writeObject(grouplist);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    public void exdrLoad(ExdrInputStream exdris) {
	try {

	    slots = (Integer)exdris.readObject();
	    vendorID = (String)exdris.readObject();
	    productID = (String)exdris.readObject();
	    revision = (String)exdris.readObject();
	    // A non-Vector value throws ClassCastException, which is caught below, leaving grouplist
	    // unchanged.
	    grouplist = (Vector)exdris.readObject();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

}
