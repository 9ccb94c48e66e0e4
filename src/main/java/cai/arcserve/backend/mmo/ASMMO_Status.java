/*
 * Wraps a status object reached through a SessionComm, using the same request pattern as the slot,
 * VCD and vault wrappers. The inherited objectHandler leads every argument Vector, requestXDR gets
 * an ASMMO_Status_ operation name, and results are read by position from the reply. Only the
 * one-argument constructor method obtains a handle, and there is no create request. So the handle
 * must come from that method or from the handle-taking Java constructor before update, remove,
 * get, set or exists.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASMMO_Status extends ASMMO_Obj {

    
    /**
     * Records only the session; no handle is requested here.
     */
    public ASMMO_Status(SessionComm sc) {
	super(sc);
    }

    public ASMMO_Status(SessionComm sc, java.lang.Integer objectHandler) {
		super(sc);
		this.objectHandler = objectHandler;
    }

    /**
     * No session is supplied, so setSessionComm must be called before any request.
     */
    public ASMMO_Status() {
	super();
    }

    // setSessionComm
    public void setSessionComm(SessionComm sc) {
	// Swaps the session for later requests while keeping objectHandler.
	this._sc = sc;
    }

    // ASMMO_Status_constructor
    public void constructor(java.lang.Integer handler) throws Exception {
        java.util.Vector args = new java.util.Vector();
        args.addElement(handler);
        // The reply itself, cast to Integer, becomes objectHandler; it is not unpacked from a
        // Vector like the other replies.
        Object obj = _sc.requestXDR("ASMMO_Status_constructor", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // ASMMO_Status_destructor
    public void destructor() throws Exception {
        // Sends only the handle and ignores the reply; objectHandler is left unchanged.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        _sc.requestXDR("ASMMO_Status_destructor", args);
    }

    // ASMMO_Status_update
    public java.lang.Integer update() throws Exception {
        // Sends just the handle and returns reply element 0. remove and exists follow the same
        // shape.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Status_update", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Status_remove
    public java.lang.Integer remove() throws Exception {
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Status_remove", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Status_get
    public java.lang.Integer get(cai.lang.PInteger out1, cai.lang.PInteger out2, cai.lang.PString out3, java.lang.Integer in1, cai.lang.PString out4, java.lang.Integer in2, cai.lang.PString out5, java.lang.Integer in3, cai.lang.PInteger out6, cai.lang.PInteger out7, cai.lang.PString out8, java.lang.Integer in4) throws Exception {
        // Sends the handle plus in1 to in4, five elements. The eight holders receive reply indexes
        // 0 to 7 and index 8 is returned, so the reply needs at least nine elements.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        args.addElement(in1);
        args.addElement(in2);
        args.addElement(in3);
        args.addElement(in4);
        Object obj = _sc.requestXDR("ASMMO_Status_get", args);
        rtnVec = (Vector)obj;
        // Holders are filled one at a time, so if a later cast or index fails, the earlier holders
        // already hold new values. All eight holders must be non-null.
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        out2.value = (java.lang.Integer)rtnVec.elementAt(1);
        out3.value = (java.lang.String)rtnVec.elementAt(2);
        out4.value = (java.lang.String)rtnVec.elementAt(3);
        out5.value = (java.lang.String)rtnVec.elementAt(4);
        out6.value = (java.lang.Integer)rtnVec.elementAt(5);
        out7.value = (java.lang.Integer)rtnVec.elementAt(6);
        out8.value = (java.lang.String)rtnVec.elementAt(7);
        retobj = (java.lang.Integer)rtnVec.elementAt(8);
        return retobj;
    }

    // ASMMO_Status_set
    public java.lang.Integer set(java.lang.Integer in1, java.lang.Integer in2, java.lang.String in3, java.lang.String in4, java.lang.String in5, java.lang.Integer in6, java.lang.Integer in7, java.lang.String in8) throws Exception {
        // The request is the handle, then in1 to in8 in parameter order, nine elements. Only reply
        // element 0 is read.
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
        Object obj = _sc.requestXDR("ASMMO_Status_set", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Status_exists
    public java.lang.Integer exists() throws Exception {
        // Returns reply element 0 as an Integer, unchanged.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Status_exists", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

}
