/*
 * Client-side proxy for a remote group object, reached by name through SessionComm.requestXDR. A
 * constructor overload registers it on the peer from the group name plus an optional description,
 * attribute and server, and the returned Integer handle becomes objectHandler. Every later call
 * sends that handle first and gets back a Vector whose last element is the Integer status. Users
 * and Name also receive an out value in element 0, stored into the caller's PVector or PString
 * holder. AddUser, DelUser, Put and Remove each go as separate remote calls, and destructor
 * releases the handle.
 */
package cai.arcserve.backend.auth;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;

import java.util.Vector;

public class IAuthGroup   {
    public java.lang.Integer objectHandler;
    SessionComm _sc;
    public IAuthGroup( SessionComm sc){
	    _sc = sc;
    }
    public IAuthGroup( SessionComm sc, Integer x) {
	    _sc = sc;
	    objectHandler = x;
    }
    public IAuthGroup()   {
    }
    public void setSessionComm( SessionComm sc){
	_sc = sc;
    }
    /**
     * The description is wrapped in SString here, while attr arrives already wrapped from the
     * caller; group and server go as plain Strings.
     */
    public void constructor(String group, String description, SString attr, String server)
    
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_constructor";
        /*
         * There are overloaded constructors.
         */
        arg.add(group);
        arg.add(new SString(description));
        arg.add(attr);
        arg.add(server);
        // Constructor replies are a bare Integer, unlike method replies, hence the direct cast.
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String group, String description, SString attr)
    
     throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_constructor__1";
        /*
         * There are overloaded constructors.
         */
        arg.add(group);
        arg.add(new SString(description));
        arg.add(attr);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    public void constructor(String group, String server) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_constructor__2";
        /*
         * There are overloaded constructors.
         */
        arg.add(group);
        arg.add(server);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    /**
     * The smallest overload sends only the group name, under the __3 suffix.
     */
    public void constructor(String group) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_constructor__3";
        /*
         * There are overloaded constructors.
         */
        arg.add(group);
        objectHandler = (java.lang.Integer) _sc.requestXDR(funcName, arg);
    }

    
    public void destructor() throws Exception {
        Vector arg = new Vector();
        Object returnValue = null;
        String funcName = "IAuthGroup_destructor";
        /*
         * This routine has no arguments.
         */
        arg.addElement(this.objectHandler);
        // The reply is ignored and objectHandler keeps its value.
        _sc.requestXDR(funcName, arg);
        return;
    }

    public java.lang.Integer Put() throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_Put";
        Object returnValue = null;
        /*
         * This routine has no arguments.
         */
        arg.addElement(this.objectHandler);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer DelUser(String user) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_DelUser";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        // The user goes wrapped in SString, as in AddUser.
        arg.add(new SString(user));
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer AddUser(String user) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_AddUser";
        Object returnValue = null;
        /*
         * This routine has only in arguments.
         */
        arg.addElement(this.objectHandler);
        arg.add(new SString(user));
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer Remove() throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_Remove";
        Object returnValue = null;
        /*
         * This routine has no arguments.
         */
        arg.addElement(this.objectHandler);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        return (java.lang.Integer) r.elementAt(0);
    }

    public java.lang.Integer Users(PVector Users) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_Users";
        Object returnValue = null;
        /*
         * This routine has only out arguments.
         */
        arg.addElement(this.objectHandler);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // Example: a reply of [[u1, u2], 0] sets Users.value to [u1, u2] and returns 0. With a
        // one-element reply the holder is written and then elementAt(1) throws.
        Users.value = (Vector) r.elementAt(0);
        return (java.lang.Integer) r.elementAt(1);
    }

    public java.lang.Integer Name(PString name) throws Exception {
        Vector arg = new Vector();
        String funcName = "IAuthGroup_Name";
        Object returnValue = null;
        /*
         * This routine has only out arguments.
         */
        arg.addElement(this.objectHandler);
        Vector r = (Vector) _sc.requestXDR(funcName, arg);
        // Same layout as Users: the out value is in element 0 and the status in element 1.
        name.value = (String) r.elementAt(0);
        return (java.lang.Integer) r.elementAt(1);
    }
}
