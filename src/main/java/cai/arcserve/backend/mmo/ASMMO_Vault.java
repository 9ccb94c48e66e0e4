/*
 * Wraps a vault object reached through a SessionComm, using the inherited _sc and objectHandler.
 * Every method puts the handle first in an argument Vector, calls requestXDR with an ASMMO_Vault_
 * operation name, and reads results by position from the reply. Three constructor methods obtain a
 * handle from mms alone, from mms with an Integer id, or from mms with a String name, and each one
 * overwrites objectHandler. enumSlot does more than the others: it returns a vector of objects and
 * gives each LWObject in it this session and its own handle before passing the vector back through
 * a holder.
 */
package cai.arcserve.backend.mmo;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Vector;

public class ASMMO_Vault extends ASMMO_Obj {

    
    /**
     * Records only the session; a constructor method must still supply the handle.
     */
    public ASMMO_Vault(SessionComm sc) {
	super(sc);
    }

    public ASMMO_Vault(SessionComm sc, java.lang.Integer objectHandler) {
		super(sc);
		this.objectHandler = objectHandler;
    }

    /**
     * No session is supplied, so setSessionComm must be called before any request.
     */
    public ASMMO_Vault() {
	super();
    }

    // setSessionComm
    public void setSessionComm(SessionComm sc) {
	this._sc = sc;
    }

    // ASMMO_Vault_constructor
    public void constructor(java.lang.Integer mms) throws Exception {
        // The reply, cast directly to Integer, becomes objectHandler.
        java.util.Vector args = new java.util.Vector();
        args.addElement(mms);
        Object obj = _sc.requestXDR("ASMMO_Vault_constructor", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // Vault_constructor__1
    public void constructor(java.lang.Integer mms, java.lang.Integer id) throws Exception {
        java.util.Vector args = new java.util.Vector();
        args.addElement(mms);
        args.addElement(id);
        Object obj = _sc.requestXDR("ASMMO_Vault_constructor__1", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // Vault_constructor__2
    public void constructor(java.lang.Integer mms, java.lang.String name) throws Exception {
        // The overload is chosen by the static type of the second argument: a String name selects
        // constructor__2 and an Integer id selects constructor__1. A bare null literal there is
        // ambiguous and does not compile.
        java.util.Vector args = new java.util.Vector();
        args.addElement(mms);
        args.addElement(name);
        Object obj = _sc.requestXDR("ASMMO_Vault_constructor__2", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // ASMMO_Vault_destructor
    public void destructor() throws Exception {
        // Sends only the handle and ignores the reply; objectHandler keeps its value.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        _sc.requestXDR("ASMMO_Vault_destructor", args);
    }

    // ASMMO_Vault_create
    public java.lang.Integer create(cai.lang.PInteger out1) throws Exception {
        // Reply index 0 fills out1 and index 1 is returned, so out1 must be non-null and the reply
        // needs two elements.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Vault_create", args);
        rtnVec = (Vector)obj;
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        retobj = (java.lang.Integer)rtnVec.elementAt(1);
        return retobj;
    }

    // ASMMO_Vault_update
    public java.lang.Integer update() throws Exception {
        // Sends just the handle and returns reply element 0; remove and exists follow the same
        // shape.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Vault_update", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Vault_remove
    public java.lang.Integer remove() throws Exception {
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Vault_remove", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Vault_get
    public java.lang.Integer get(cai.lang.PInteger out1, cai.lang.PInteger out2, cai.lang.PString out3, java.lang.Integer in1, cai.lang.PString out4, java.lang.Integer in2, cai.lang.PInteger out5, cai.lang.PInteger out6, cai.lang.PInteger out7, cai.lang.PInteger out8, cai.lang.PInteger out9, cai.lang.PInteger out10, cai.lang.PString out11, java.lang.Integer in3, cai.lang.PString out12, java.lang.Integer in4) throws Exception {
        // Sends the handle plus in1 to in4, five elements. Reply indexes 0 to 11 fill out1 to
        // out12 and index 12 is returned, so at least 13 elements are needed.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        args.addElement(in1);
        args.addElement(in2);
        args.addElement(in3);
        args.addElement(in4);
        Object obj = _sc.requestXDR("ASMMO_Vault_get", args);
        rtnVec = (Vector)obj;
        // Types follow the signature: indexes 2, 3, 10 and 11 must be Strings and the rest
        // Integers. Otherwise a ClassCastException stops the filling, with the earlier holders
        // already set.
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        out2.value = (java.lang.Integer)rtnVec.elementAt(1);
        out3.value = (java.lang.String)rtnVec.elementAt(2);
        out4.value = (java.lang.String)rtnVec.elementAt(3);
        out5.value = (java.lang.Integer)rtnVec.elementAt(4);
        out6.value = (java.lang.Integer)rtnVec.elementAt(5);
        out7.value = (java.lang.Integer)rtnVec.elementAt(6);
        out8.value = (java.lang.Integer)rtnVec.elementAt(7);
        out9.value = (java.lang.Integer)rtnVec.elementAt(8);
        out10.value = (java.lang.Integer)rtnVec.elementAt(9);
        out11.value = (java.lang.String)rtnVec.elementAt(10);
        out12.value = (java.lang.String)rtnVec.elementAt(11);
        retobj = (java.lang.Integer)rtnVec.elementAt(12);
        return retobj;
    }

    // ASMMO_Vault_set
    public java.lang.Integer set(java.lang.Integer in1, java.lang.String in2, java.lang.String in3, java.lang.Integer in4, java.lang.Integer in5, java.lang.Integer in6, java.lang.Integer in7, java.lang.Integer in8, java.lang.Integer in9, java.lang.String in10, java.lang.String in11) throws Exception {
        // The request is the handle, then in1 to in11 in declared order, twelve elements. Only
        // reply element 0 is read.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        args.addElement(in1);
        args.addElement(in2);
        args.addElement(in3);
        args.addElement(in4);
        args.addElement(in5);
        args.addElement(in6);
        args.addElement(in7);
        args.addElement(in8);
        args.addElement(in9);
        args.addElement(in10);
        args.addElement(in11);
        Object obj = _sc.requestXDR("ASMMO_Vault_set", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Vault_enumSlot
    public java.lang.Integer enumSlot(PASMMO_SlotColl coll, java.lang.Integer selection1, java.lang.Integer selection2, cai.lang.PInteger out1, java.lang.Integer in1) throws Exception {
        // coll itself is not sent; the request is the handle, selection1, selection2 and in1, four
        // elements. The reply holds the collection at index 0, an Integer for out1 at index 1 and
        // the return value at index 2.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        args.addElement(selection1);
        args.addElement(selection2);
        args.addElement(in1);
        Object obj = _sc.requestXDR("ASMMO_Vault_enumSlot", args);
        rtnVec = (Vector)obj;
        java.lang.Object ret = null;
    // Each LWObject in the returned collection gets this object's session and has its
    // objectHandler set from its own _handle. Other element types are left untouched, and an empty
    // collection skips the loop. If element 0 is not a Vector, the cast throws before anything is
    // assigned to coll or out1.
    for(java.util.Enumeration elements = ((Vector)rtnVec.elementAt(0)).elements(); elements.hasMoreElements();) {
      ret = elements.nextElement();
      if(ret instanceof LWObject){
        ((LWObject)ret)._sc = _sc;
        ((LWObject)ret).objectHandler = ((LWObject)ret)._handle;
      }
    }
        // coll.value receives the same Vector the loop just adjusted, fetched again from index 0,
        // so the caller sees the updated objects.
        coll.value = (Vector)rtnVec.elementAt(0);
        out1.value = (java.lang.Integer)rtnVec.elementAt(1);
        retobj = (java.lang.Integer)rtnVec.elementAt(2);
        return retobj;
    }

    // ASMMO_Vault_exists
    public java.lang.Integer exists() throws Exception {
        // Sends only the handle and returns reply element 0 as an Integer, unchanged.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Vault_exists", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

}
