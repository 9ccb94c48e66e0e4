/*
 * Holds fourteen Integer attributes and a link name for one entry, as a lightweight object whose
 * server-side counterpart is created and destroyed through the session's requestXDR calls. The
 * session must be supplied, by a constructor or setSessionComm, before constructor or destructor
 * is called. Field values travel through exdrSave and exdrLoad, which must write and read the same
 * sixteen values in the same order, ending with the inherited _handle.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class UALink extends LWObject{

    public Integer mode;
    public Integer nlink;
    public Integer uid;
    public Integer gid;
    public Integer rdev;
    public Integer atime;
    public Integer mtime;
    public Integer ctime;
    public Integer size;
    public Integer nw_attr;
    public Integer as_flag;
    public Integer obj_type;
    public Integer h_size;
    public Integer dev;
    public String  linkName;

    public UALink(SessionComm sc) {
        super();
        _sc = sc;
    }

    public UALink(SessionComm sc, Integer handler) {
        super();
        _sc = sc;
        objectHandler = handler;
    }

    public UALink() {
        super();
}

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    /**
     * Asks the server to build its object from the given handle and keeps the Integer it returns
     * in objectHandler, which destructor later sends back. The parameter hides the inherited
     * _handle field, so that field is not changed here.
     */
    public void constructor(Integer _handle)
        throws Exception {
        Vector ipvList = new Vector();
        ipvList.addElement(_handle);
        objectHandler = (Integer)_sc.requestXDR("UALink_constructor", ipvList);
    }

    /**
     * Needs objectHandler set by constructor or by the two-argument constructor, since that value
     * is the only argument sent.
     */
    public void destructor()
        throws Exception {
        Vector ipvList = new Vector();
        Object parmvec[] = (Object[])null;
        ipvList.addElement(objectHandler);
        _sc.requestXDR("UALink_destructor", ipvList);
    }

    /**
     * Writes the values in the exact order exdrLoad reads them. Any exception is printed and the
     * remaining writes are skipped, so the stream may hold only part of the record.
     */
    public void exdrSave(ExdrOutputStream ar) {
        try {
            ar.writeObject(mode);
            ar.writeObject(nlink);
            ar.writeObject(uid);
            ar.writeObject(gid);
            ar.writeObject(rdev);
            ar.writeObject(atime);
            ar.writeObject(mtime);
            ar.writeObject(ctime);
            ar.writeObject(size);
            ar.writeObject(nw_attr);
            ar.writeObject(as_flag);
            ar.writeObject(obj_type);
            ar.writeObject(h_size);
            ar.writeObject(dev);
            ar.writeObject(linkName);
            ar.writeObject(_handle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back in exdrSave's order, casting each value. A value of the wrong type throws
     * ClassCastException, which is printed like any other exception and leaves the later fields at
     * their previous values.
     */
    public void exdrLoad(ExdrInputStream ar) {
        try {
            mode = (Integer)ar.readObject();
            nlink = (Integer)ar.readObject();
            uid = (Integer)ar.readObject();
            gid = (Integer)ar.readObject();
            rdev = (Integer)ar.readObject();
            atime = (Integer)ar.readObject();
            mtime = (Integer)ar.readObject();
            ctime = (Integer)ar.readObject();
            size = (Integer)ar.readObject();
            nw_attr = (Integer)ar.readObject();
            as_flag = (Integer)ar.readObject();
            obj_type = (Integer)ar.readObject();
            h_size = (Integer)ar.readObject();
            dev = (Integer)ar.readObject();
            linkName = (String)ar.readObject();
            _handle = (Integer)ar.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
