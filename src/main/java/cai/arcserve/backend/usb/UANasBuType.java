/*
 * Carries one entry as a name and an Integer of attributes. The server-side object is created and
 * destroyed through requestXDR, using the session given at construction or through setSessionComm.
 * Its serialized form is just those two values.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class UANasBuType extends LWObject{

    public String butype_name;
    public Integer attrs;

    public UANasBuType(SessionComm sc) {
        super();
        _sc = sc;
    }

    public UANasBuType(SessionComm sc, Integer handler) {
        super();
        _sc = sc;
        objectHandler = handler;
    }

    public UANasBuType() {
        super();
}

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * Stores the handle the server returns for an object built from the given handle. The
     * parameter hides the inherited _handle field.
     */
    public void constructor(Integer _handle)
        throws Exception {
        Vector ipvList = new Vector();
        ipvList.addElement(_handle);
        objectHandler = (Integer)_sc.requestXDR("UANasBuType_constructor", ipvList);
    }

    public void destructor()
        throws Exception {
        Vector ipvList = new Vector();
        Object parmvec[] = (Object[])null;
        ipvList.addElement(objectHandler);
        _sc.requestXDR("UANasBuType_destructor", ipvList);
    }

    /**
     * No _handle is written here. The record is the name followed by the attributes, and exdrLoad
     * must read them in that order.
     */
    public void exdrSave(ExdrOutputStream ar) {
        try {
            ar.writeObject(butype_name);
            ar.writeObject(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the name, then the attributes. A failed read or cast is printed and leaves the later
     * field unchanged.
     */
    public void exdrLoad(ExdrInputStream ar) {
        try {
            butype_name = (String)ar.readObject();
            attrs = (Integer)ar.readObject();
        } catch (Exception e) {
            e.printStackTrace();
}
    }
}
