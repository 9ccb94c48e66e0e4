package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

/**
 * Client-side proxy for a remote store of values addressed by user, section and key, reached by
 * name through SessionComm.requestXDR. A constructor overload must run first; the Integer it
 * returns is kept in objectHandler and sent as the first argument of each later call, destructor
 * included. get and put move one value, getAll and putAll move a whole section as a Vector, and
 * Remove drops one key. Each reply is a Vector ending in an Integer status, with any out value
 * placed before it.
 */
public class IAuthPrefList   {
    public java.lang.Integer objectHandler;
    SessionComm _sc;
    public IAuthPrefList( SessionComm sc){
	    _sc = sc;
    }
    public IAuthPrefList( SessionComm sc, Integer x) {
	    _sc = sc;
	    objectHandler = x;
    }
    public IAuthPrefList()   {
    }
    public void setSessionComm( SessionComm sc){
	_sc = sc;
    }
    /**
     * The third argument here is a user, not a domain as in IAuthGroupList, and the server is
     * wrapped in SString.
     */
    public void constructor(String server, SString password, String user)
    
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_constructor";
        /*
         * There are overloaded constructors.
         */
        arg.add(new SString(server));
        arg.add(password);
        arg.add(user);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String server, SString password) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_constructor__1";
        /*
         * There are overloaded constructors.
         */
        arg.add(new SString(server));
        arg.add(password);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String server) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_constructor__2";
        /*
         * There are overloaded constructors.
         */
        arg.add(server);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor() throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_constructor__3";
        /*
         * There are overloaded constructors.
         */
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    
    public void destructor() throws Exception {
        Vector arg = new Vector();
        Object returnValue = null;
        String funcName = "IAuthPrefList_destructor";
        /*
         * This routine has no arguments.
         */
        arg.addElement(this.objectHandler);
        // The reply is ignored; objectHandler is not cleared.
        _sc.requestXDR(funcName, arg);
        return;
    }

    public java.lang.Integer get(String user, String section, String key, PString value)
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_get";
        Object returnValue = null;
        /*
         * This routine has both in arguments and out arguments.
         */
        arg.addElement(this.objectHandler);
        // The user is wrapped in SString in every method of this class, while section and key go
        // as plain Strings.
        arg.add(new SString(user));
        arg.add(section);
        arg.add(key);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // Example: a reply of ["on", 0] sets value.value to "on" and returns 0. The holder is
        // written before the status is read.
        value.value = (String) r.elementAt(0);
        return (java.lang.Integer) r.elementAt(1);
    }

    public java.lang.Integer put(String user, String section, String key, String value)
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_put";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(new SString(user));
        arg.add(section);
        arg.add(key);
        arg.add(value);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // Only the status comes back, at element 0.
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer getAll(String user, String section, PVector Values) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_getAll";
        Object returnValue = null;
        /*
         * This routine has both in arguments and out arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(new SString(user));
        arg.add(section);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // The holder is overwritten with the Vector from element 0, and the status is taken from
        // element 1.
        Values.value = (Vector) r.elementAt(0);
        return (java.lang.Integer) r.elementAt(1);
    }

    public java.lang.Integer putAll(String user, String section, Vector Values) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_putAll";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(new SString(user));
        arg.add(section);
        // The whole Vector goes as one argument, so the request always holds four elements however
        // many values it carries.
        arg.add(Values);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer Remove(String user, String section, String key) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthPrefList_Remove";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(new SString(user));
        arg.add(section);
        arg.add(key);
        // Only the status comes back, at element 0.
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }
}
