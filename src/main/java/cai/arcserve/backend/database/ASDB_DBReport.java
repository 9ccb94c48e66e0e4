/*
 * Acts as a client for a report object that lives on the other end of a SessionComm session. Each
 * method sends its operation name and a parameter Vector through requestXDR, with the handle held
 * in objectHandler placed first. Each reply is read back as a Vector: output values are copied
 * into the caller's holder objects and the status code is returned. The handle comes from
 * constructor() or the two-argument constructor, and every other call needs it.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class ASDB_DBReport extends ASDB_Database {

    public ASDB_DBReport(SessionComm ss) {
        super(ss);
    }

    /**
     * Attaches to a report that already exists by reusing its handle, so constructor() does not
     * need to be called.
     */
    public ASDB_DBReport(SessionComm sc, Integer oh) {
        super(sc);
        objectHandler = oh;
    }

    /**
     * Leaves the session unset, so setSessionComm must be called before any remote call.
     */
    public ASDB_DBReport() {
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    public void constructor(String fPath, String rptString, SString amMode)
            throws Exception {
        Vector params = new Vector();

        params.addElement(fPath);
        params.addElement(new SString(rptString));
        params.addElement(amMode);
        // The handle returned here replaces objectHandler and is sent first by every later call.
        objectHandler = (Integer) _sc.requestXDR("ASDB_DBReport_constructor",
                params);
        return;
    }

    public void destructor() throws Exception {
        Vector params = new Vector();
        Object retObj = null;

        params.addElement(objectHandler);
        // The reply is ignored, and objectHandler keeps the released handle.
        retObj = _sc.requestXDR("ASDB_DBReport_destructor", params);
        return;
    }

    public Integer getFilename(PString fname) throws Exception {
        Vector result = null;
        Vector params = new Vector();
        Object retObj = null;

        params.addElement(objectHandler);
        result = (Vector) _sc.requestXDR("ASDB_DBReport_getFilename", params);
        // The reply is laid out as [filename, status].
        fname.value = (String) result.elementAt(0);

        return (Integer) result.elementAt(1);
    }

    public Integer initDBReport() throws Exception {
        Vector result = null;
        Vector params = new Vector();
        Object retObj = null;

        params.addElement(objectHandler);
        result = (Vector) _sc.requestXDR("ASDB_DBReport_initDBReport", params);

        return (Integer) result.elementAt(0);
    }

    public Integer writeReport(Integer mode, PInteger count) throws Exception {
        Vector result = null;
        Vector params = new Vector();
        Object retObj = null;

        params.addElement(objectHandler);
        params.addElement(mode);
        result = (Vector) _sc.requestXDR("ASDB_DBReport_writeReport", params);
        // The reply is laid out as [count, status].
        count.value = (Integer) result.elementAt(0);

        return (Integer) result.elementAt(1);
    }

    public Integer getReport(Integer type, Integer bitFlag, PVector vct)
            throws Exception {
        Vector result = null;
        Vector params = new Vector();
        Object retObj = null;

        params.addElement(objectHandler);
        params.addElement(type);
        params.addElement(bitFlag);
        result = (Vector) _sc.requestXDR("ASDB_DBReport_getReport", params);
        // The reply is laid out as [report rows, status], and any other element types make these
        // casts throw ClassCastException.
        vct.value = (Vector) result.elementAt(0);

        return (Integer) result.elementAt(1);
    }

}
