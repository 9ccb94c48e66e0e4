/*
 * Represents a media entry by two slot numbers as an LWObject. It can ask the session, through
 * isEqual, to compare it with another object by handle, and saves or loads its two slots in a
 * fixed order.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMS_IE_Media extends LWObject {

    public Integer IEslot_;
    public Integer slot_;

    public ASMS_IE_Media(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_IE_Media(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    public ASMS_IE_Media()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    /**
     * Sends this object's handle and other_, which is an Integer rather than an ASMS_IE_Media. The
     * Integer at element 0 of the reply is returned unchanged.
     */
    public Integer isEqual(Integer other_) 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(other_);
	outputParams = (Vector)_sc.requestXDR("ASMS_IE_Media_isEqual", inputParams);
	return (Integer)outputParams.elementAt(0);
    }
    /**
     * Writes IEslot_ before slot_; exdrLoad reads them in that same order.
     */
    public void exdrSave(ExdrOutputStream exdros) {
	try {

	    exdros.writeObject(IEslot_);
	    exdros.writeObject(slot_);
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    public void exdrLoad(ExdrInputStream exdris) {
	try {

	    IEslot_ = (Integer)exdris.readObject();
	    slot_ = (Integer)exdris.readObject();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

}
