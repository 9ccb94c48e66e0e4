/*
 * Client proxy for a server object. constructor obtains the server handle; openNasBuTypes sends a
 * target, user name and password; enumerate fetches a collection of entries; and closeNasBuTypes
 * ends the session. Every call except constructor sends objectHandler first, so that handle and
 * the session must both be set before those calls. Each reply is read as a Vector whose elements
 * are cast by position.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Enumeration;
import java.util.Vector;

public class UANasBuTypes {

    public Integer objectHandler;
    SessionComm _sc;

    public UANasBuTypes(SessionComm sc) {
        super();
        _sc = sc;
    }

    public UANasBuTypes(SessionComm sc, Integer handler) {
        super();
        _sc = sc;
        objectHandler = handler;
    }

    public UANasBuTypes() {
        super();
    }

    public void setSessionComm(SessionComm sc) {
        _sc = sc;
    }

    public void constructor()
        throws Exception {
        Vector ipvList = new Vector();
        objectHandler = (Integer)_sc.requestXDR("UANasBuTypes_constructor", ipvList);
    }

    /**
     * Sends the handle, target, user name and SString password in that order. Returns the Integer
     * status found at index 0 of the reply.
     */
    public Integer openNasBuTypes(String targetName, String userName, SString passwd)
        throws Exception {
        Vector ipvList = new Vector();
        Object parmvec[] = (Object[])null;
        ipvList.addElement(objectHandler);
        ipvList.addElement(targetName);
        ipvList.addElement(userName);
        ipvList.addElement(passwd);
        Vector opList = (Vector)_sc.requestXDR("UANasBuTypes_openNasBuTypes", ipvList);
        Integer ReturnValue = (Integer)opList.elementAt(0);
        return ReturnValue;
    }

    /**
     * The reply holds the entry Vector at index 0 and the status at index 1. Each LWObject entry
     * is bound to this session and given its own _handle as objectHandler, so it can make its own
     * requests; other elements pass through unchanged. That same Vector, not a copy, is then
     * stored in buTypes.value.
     */
    public Integer enumerate(PUANasBuTypeColl buTypes)
        throws Exception {
        Vector ipvList = new Vector();
        Object parmvec[] = (Object[])null;
        ipvList.addElement(objectHandler);
        Vector opList = (Vector)_sc.requestXDR("UANasBuTypes_enumerate", ipvList);
        for(Enumeration e = ((Vector)opList.elementAt(0)).elements();
            e.hasMoreElements(); ) {
            Object obj = e.nextElement();
            if(obj instanceof LWObject) {
                LWObject lwobj = (LWObject)obj;
                lwobj._sc = _sc;
                lwobj.objectHandler = lwobj._handle;
            }
        }

        buTypes.value = (Vector)opList.elementAt(0);
        Integer ReturnValue = (Integer)opList.elementAt(1);
        return ReturnValue;
    }

    /**
     * Sends only the handle and returns the status at index 0 of the reply.
     */
    public Integer closeNasBuTypes()
        throws Exception {
        Vector ipvList = new Vector();
        Object parmvec[] = (Object[])null;
        ipvList.addElement(objectHandler);
        Vector opList = (Vector)_sc.requestXDR("UANasBuTypes_closeNasBuTypes", ipvList);
        Integer ReturnValue = (Integer)opList.elementAt(0);
        return ReturnValue;
    }
}
