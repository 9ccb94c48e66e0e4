/*
 * Wraps a VCD object reached through a SessionComm. Each method builds an argument Vector headed
 * by the inherited objectHandler, calls requestXDR with an ASMMO_VCD_ operation name, and reads
 * the results from the reply by position. The constructor methods take vs, and optionally vcdId,
 * and store the returned Integer as objectHandler. Every other request depends on that handle, set
 * either this way or through the handle-taking Java constructor. Those requests return an Integer
 * from the reply, and create and get also fill holder objects that the caller supplies.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASMMO_VCD extends ASMMO_Obj {

    
    /**
     * Records only the session; no handle is requested, so a constructor method is still needed
     * before handle-based calls.
     */
    public ASMMO_VCD(SessionComm sc) {
	super(sc);
    }

    public ASMMO_VCD(SessionComm sc, java.lang.Integer objectHandler) {
		super(sc);
		this.objectHandler = objectHandler;
    }

    /**
     * No session is supplied, so setSessionComm must be called before any request.
     */
    public ASMMO_VCD() {
	super();
    }

    // setSessionComm
    public void setSessionComm(SessionComm sc) {
	// Replaces the session for later requests; objectHandler is kept as it is.
	this._sc = sc;
    }

    // ASMMO_VCD_constructor
    public void constructor(java.lang.Integer vs) throws Exception {
        // The reply is cast directly to Integer and overwrites objectHandler, unlike the Vector
        // replies read by the other methods.
        java.util.Vector args = new java.util.Vector();
        args.addElement(vs);
        Object obj = _sc.requestXDR("ASMMO_VCD_constructor", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // constructor__1
    public void constructor(java.lang.Integer vs, java.lang.Integer vcdId) throws Exception {
        // Sends vs, then vcdId, in that order, and stores the Integer reply as the handle,
        // replacing any earlier one.
        java.util.Vector args = new java.util.Vector();
        args.addElement(vs);
        args.addElement(vcdId);
        Object obj = _sc.requestXDR("ASMMO_VCD_constructor__1", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // ASMMO_VCD_destructor
    public void destructor() throws Exception {
        // Sends only the handle; the reply is not read and objectHandler is not cleared.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        _sc.requestXDR("ASMMO_VCD_destructor", args);
    }

    // ASMMO_VCD_create
    public java.lang.Integer create(cai.lang.PInteger out1) throws Exception {
        // Reply index 0 fills out1 and index 1 is returned. out1 must not be null, and the reply
        // needs at least two elements.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_VCD_create", args);
        rtnVec = (Vector)obj;
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        retobj = (java.lang.Integer)rtnVec.elementAt(1);
        return retobj;
    }

    // ASMMO_VCD_update
    public java.lang.Integer update() throws Exception {
        // Sends only the handle. update, remove and exists all return reply element 0 cast to
        // Integer.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_VCD_update", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_VCD_remove
    public java.lang.Integer remove() throws Exception {
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_VCD_remove", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_VCD_get
    public java.lang.Integer get(cai.lang.PInteger out1, cai.lang.PInteger out2, cai.lang.PString out3, java.lang.Integer in1, cai.lang.PInteger out4, cai.lang.PInteger out5, cai.lang.PInteger out6, cai.lang.PInteger out7, cai.lang.PInteger out8, cai.lang.PInteger out9, cai.lang.PString out10, java.lang.Integer in2, cai.lang.PString out11, java.lang.Integer in3, cai.lang.PString out12, java.lang.Integer in4, cai.lang.PString out13, java.lang.Integer in5, cai.lang.PString out14, java.lang.Integer in6, cai.lang.PString out15, java.lang.Integer in7, cai.lang.PString out16, java.lang.Integer in8) throws Exception {
        // Only the handle and in1 to in8 are sent, nine elements; holders out1 to out16 are never
        // part of the request.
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
        Object obj = _sc.requestXDR("ASMMO_VCD_get", args);
        rtnVec = (Vector)obj;
        // Holders take reply indexes 0 to 15 in order and index 16 is returned, so the reply needs
        // at least 17 elements. For example, out10 to out16 all expect Strings at indexes 9 to 15.
        // A failed cast partway leaves the earlier holders already updated.
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        out2.value = (java.lang.Integer)rtnVec.elementAt(1);
        out3.value = (java.lang.String)rtnVec.elementAt(2);
        out4.value = (java.lang.Integer)rtnVec.elementAt(3);
        out5.value = (java.lang.Integer)rtnVec.elementAt(4);
        out6.value = (java.lang.Integer)rtnVec.elementAt(5);
        out7.value = (java.lang.Integer)rtnVec.elementAt(6);
        out8.value = (java.lang.Integer)rtnVec.elementAt(7);
        out9.value = (java.lang.Integer)rtnVec.elementAt(8);
        out10.value = (java.lang.String)rtnVec.elementAt(9);
        out11.value = (java.lang.String)rtnVec.elementAt(10);
        out12.value = (java.lang.String)rtnVec.elementAt(11);
        out13.value = (java.lang.String)rtnVec.elementAt(12);
        out14.value = (java.lang.String)rtnVec.elementAt(13);
        out15.value = (java.lang.String)rtnVec.elementAt(14);
        out16.value = (java.lang.String)rtnVec.elementAt(15);
        retobj = (java.lang.Integer)rtnVec.elementAt(16);
        return retobj;
    }

    // ASMMO_VCD_set
    public java.lang.Integer set(java.lang.Integer in1, java.lang.String in2, java.lang.Integer in3, java.lang.Integer in4, java.lang.Integer in5, java.lang.Integer in6, java.lang.Integer in7, java.lang.Integer in8, java.lang.String in9, java.lang.String in10, java.lang.String in11, java.lang.String in12, java.lang.String in13, java.lang.String in14, java.lang.String in15) throws Exception {
        // The request is the handle, then in1 to in15 exactly as declared, 16 elements. Swapping
        // two parameters of the same type still compiles but changes which value sits at each
        // position.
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
        args.addElement(in12);
        args.addElement(in13);
        args.addElement(in14);
        args.addElement(in15);
        Object obj = _sc.requestXDR("ASMMO_VCD_set", args);
        rtnVec = (Vector)obj;
        // Only element 0 of the reply is read.
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_VCD_exists
    public java.lang.Integer exists() throws Exception {
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        // Returns reply element 0 as an Integer, unchanged.
        Object obj = _sc.requestXDR("ASMMO_VCD_exists", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

}
