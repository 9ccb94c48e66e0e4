/*
 * Client-side proxy that forwards each call by name to a remote object through
 * SessionComm.requestXDR. One of the four constructor overloads must run first: it stores the
 * returned Integer in objectHandler, which each later call, destructor included, sends as its
 * first argument. Replies to the other calls are Vectors with any out value first and the Integer
 * status last. So an in-only call reads element 0, and a call with an out argument reads elements
 * 0 and 1.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.SString;

import java.util.Vector;

public class IAuthEquivalence   {
    public java.lang.Integer objectHandler;
    SessionComm _sc;
    /**
     * Java constructors only bind the session; objectHandler stays null until one of the
     * constructor methods runs.
     */
    public IAuthEquivalence( SessionComm sc){
	    _sc = sc;
    }
    public IAuthEquivalence( SessionComm sc, Integer x) {
	    _sc = sc;
	    objectHandler = x;
    }
    public IAuthEquivalence()   {
    }
    public void setSessionComm( SessionComm sc){
	_sc = sc;
    }
    /**
     * Overloads are told apart on the wire only by the suffix on funcName, so each argument list
     * must stay in the order and count that its remote name expects.
     */
    public void constructor(String server, SString password, String domain)
    
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthEquivalence_constructor";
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
        String funcName = "IAuthEquivalence_constructor__1";
        /*
         * There are overloaded constructors.
         */
        arg.add(new SString(server));
        arg.add(password);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String server) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthEquivalence_constructor__2";
        /*
         * There are overloaded constructors.
         */
        arg.add(server);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor() throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthEquivalence_constructor__3";
        /*
         * There are overloaded constructors.
         */
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    
    public void destructor() throws Exception {
        Vector arg = new Vector();
        Object returnValue = null;
        String funcName = "IAuthEquivalence_destructor";
        /*
         * This routine has no arguments.
         */
        arg.addElement(this.objectHandler);
        // The reply is ignored and objectHandler is not cleared here.
        _sc.requestXDR(funcName, arg);
        return;
    }

    public java.lang.Integer PutEquivalentUser(String ServerUser, String from, String To, String Password) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthEquivalence_PutEquivalentUser";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(ServerUser);
        arg.add(from);
        arg.add(To);
        // Only the password is wrapped in SString; the three names go as plain Strings.
        arg.add(new SString(Password));
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer GetEquivArcserveUser(String from, String To, String ServerUser, PString Result) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthEquivalence_GetEquivArcserveUser";
        Object returnValue = null;
        /*
         * This routine has in and out arguments and a return value.
         */
        arg.addElement(this.objectHandler);
        arg.add(from);
        arg.add(To);
        arg.add(ServerUser);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // Example: a reply of ["admin", 0] sets Result.value to "admin" and returns 0. A reply
        // with fewer than two elements makes elementAt throw ArrayIndexOutOfBoundsException.
        Result.value = (String) r.elementAt(0);
        return (java.lang.Integer) r.elementAt(1);
    }

    public java.lang.Integer DeleteUnixUser(String from, String To, String ServerUser) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthEquivalence_DeleteUnixUser";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(from);
        arg.add(To);
        arg.add(ServerUser);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // The status is the only element read from the reply.
        return (java.lang.Integer) r.elementAt(0);
    }
}
