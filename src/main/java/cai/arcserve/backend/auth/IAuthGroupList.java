package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

/**
 * Client-side proxy for a remote list of groups, reached by name through SessionComm.requestXDR. A
 * constructor overload opens it on the peer, and the Integer it returns becomes objectHandler. Get
 * then sends that handle and splits the reply Vector into the group Vector in element 0 and an
 * Integer status in element 1. destructor sends the handle to release the remote object.
 */
public class IAuthGroupList   {
    public java.lang.Integer objectHandler;
    SessionComm _sc;
    public IAuthGroupList( SessionComm sc){
	    _sc = sc;
    }
    public IAuthGroupList( SessionComm sc, Integer x) {
	    _sc = sc;
	    objectHandler = x;
    }
    public IAuthGroupList()   {
    }
    public void setSessionComm( SessionComm sc){
	_sc = sc;
    }
    public void constructor(String server, SString password, String domain)
    
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroupList_constructor";
        /*
         * There are overloaded constructors.
         */
        arg.add(new SString(server));
        arg.add(password);
        arg.add(domain);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String server, SString password) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroupList_constructor__1";
        /*
         * There are overloaded constructors.
         */
        arg.add(new SString(server));
        arg.add(password);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String server) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroupList_constructor__2";
        /*
         * There are overloaded constructors.
         */
        arg.add(server);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor() throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroupList_constructor__3";
        /*
         * There are overloaded constructors.
         */
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    
    public void destructor() throws Exception {
        Vector arg = new Vector();
        Object returnValue = null;
        String funcName = "IAuthGroupList_destructor";
        /*
         * This routine has no arguments.
         */
        arg.addElement(this.objectHandler);
        // The reply is ignored; objectHandler is not cleared.
        _sc.requestXDR(funcName, arg);
        return;
    }

    public java.lang.Integer Get(PVector Groups) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroupList_Get";
        Object returnValue = null;
        /*
         * This routine has only out arguments.
         */
        arg.addElement(this.objectHandler);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // Example: a reply of [[g1, g2], 0] sets Groups.value to [g1, g2] and returns 0.
        Groups.value = (Vector) r.elementAt(0);
        return (java.lang.Integer) r.elementAt(1);
    }
}
