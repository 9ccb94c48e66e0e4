/*
 * Wraps a slot object reached through a SessionComm. Each request method puts the inherited
 * objectHandler and its input values into a Vector, passes it to requestXDR with an operation name
 * of the form ASMMO_Slot_ plus the method name, and reads the results from the reply by position.
 * The inherited fields _sc and objectHandler are the only state. A usable instance needs a session
 * first, from the SessionComm constructors or setSessionComm, and then a handle, from one of the
 * constructor methods or the handle-taking Java constructor. Only after that should the
 * handle-based requests run. Those requests return an Integer taken from the reply, and create and
 * get also fill holder objects that the caller supplies.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASMMO_Slot extends ASMMO_Obj {

    
    /**
     * Records only the session. No request is sent and no handle is obtained, so one of the
     * constructor methods must run before the handle-based calls.
     */
    public ASMMO_Slot(SessionComm sc) {
	super(sc);
    }

    /**
     * Wraps a handle that is already known, without sending any request, so the handle-based
     * methods can be called at once.
     */
    public ASMMO_Slot(SessionComm sc, java.lang.Integer objectHandler) {
		super(sc);
		this.objectHandler = objectHandler;
    }

    /**
     * No session is supplied here, so call setSessionComm before any request method.
     */
    public ASMMO_Slot() {
	super();
    }

    // setSessionComm
    public void setSessionComm(SessionComm sc) {
	// Replaces the session used by every later request. objectHandler is kept, so a handle
	// obtained through one session is sent unchanged through the new one.
	this._sc = sc;
    }

    // ASMMO_Slot_constructor
    public void constructor(java.lang.Integer handler) throws Exception {
        // Unlike the other requests, the reply is cast straight to Integer rather than unpacked
        // from a Vector. It overwrites objectHandler, so calling a constructor method again drops
        // the previous handle from this object. Only the handler argument is sent; the current
        // objectHandler does not go with it.
        java.util.Vector args = new java.util.Vector();
        args.addElement(handler);
        Object obj = _sc.requestXDR("ASMMO_Slot_constructor", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // constructor__1
    public void constructor(java.lang.Integer in1, java.lang.Integer in2, java.lang.Integer in3) throws Exception {
        // Sends in1, in2 and in3 in that order as a three-element vector. Like the one-argument
        // form, it stores the Integer reply as the new objectHandler.
        java.util.Vector args = new java.util.Vector();
        args.addElement(in1);
        args.addElement(in2);
        args.addElement(in3);
        Object obj = _sc.requestXDR("ASMMO_Slot_constructor__1", args);
        objectHandler = (java.lang.Integer)obj;
    }

    // ASMMO_Slot_destructor
    public void destructor() throws Exception {
        // Sends only the handle. The reply is not read, and objectHandler keeps its value after
        // the call.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        _sc.requestXDR("ASMMO_Slot_destructor", args);
    }

    // ASMMO_Slot_create
    public java.lang.Integer create(cai.lang.PInteger out1) throws Exception {
        // The reply is a Vector: element 0 goes into out1 and element 1 is returned. out1 must be
        // non-null, or the assignment throws NullPointerException. A reply shorter than two
        // elements makes elementAt throw ArrayIndexOutOfBoundsException.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Slot_create", args);
        rtnVec = (Vector)obj;
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        retobj = (java.lang.Integer)rtnVec.elementAt(1);
        return retobj;
    }

    // ASMMO_Slot_update
    public java.lang.Integer update() throws Exception {
        // Sends just the handle and returns element 0 of the reply Vector. A reply that is not a
        // Vector, or whose first element is not an Integer, throws ClassCastException.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Slot_update", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Slot_remove
    public java.lang.Integer remove() throws Exception {
        // Same one-element request and element-0 result as update; only the operation name
        // differs.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Slot_remove", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Slot_freeSlot
    public java.lang.Integer freeSlot() throws Exception {
        // Same shape as update and remove: the handle is the only argument and reply element 0 is
        // the result.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Slot_freeSlot", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Slot_get
    public java.lang.Integer get(cai.lang.PInteger out1, cai.lang.PInteger out2, cai.lang.PString out3, java.lang.Integer in1, cai.lang.PInteger out4, cai.lang.PInteger out5, cai.lang.PString out6, java.lang.Integer in2, cai.lang.PInteger out7, cai.lang.PInteger out8, cai.lang.PInteger out9, cai.lang.PInteger out10, cai.lang.PInteger out11, cai.lang.PInteger out12, cai.lang.PInteger out13, cai.lang.PString out14, java.lang.Integer in3, cai.lang.PInteger out15, cai.lang.PInteger out16, cai.lang.PInteger out17, cai.lang.PInteger out18, cai.lang.PInteger out19, cai.lang.PString out20, java.lang.Integer in4, cai.lang.PString out21, java.lang.Integer in5, cai.lang.PString out22, java.lang.Integer in6, cai.lang.PInteger out23, cai.lang.PInteger out24, cai.lang.PString out25, java.lang.Integer in7, cai.lang.PString out26, java.lang.Integer in8, cai.lang.PInteger out27, cai.lang.PInteger out28, cai.lang.PString out29, java.lang.Integer in9, cai.lang.PString out30, java.lang.Integer in10, cai.lang.PInteger out31, cai.lang.PInteger out32, cai.lang.PInteger out33) throws Exception {
        // The signature interleaves inputs with holders, but the request carries only the handle
        // followed by in1 to in10 in order. That makes an 11-element vector; the holders are never
        // sent.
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
        Object obj = _sc.requestXDR("ASMMO_Slot_get", args);
        rtnVec = (Vector)obj;
        // Reply elements are matched to holders purely by position. Indexes 0 to 32 fill out1 to
        // out33 and index 33 is returned, so the reply needs at least 34 elements. Each cast must
        // match its holder, for example element 2 must be a String for out3. If a later cast or
        // index fails, the earlier holders already hold their new values.
        out1.value = (java.lang.Integer)rtnVec.elementAt(0);
        out2.value = (java.lang.Integer)rtnVec.elementAt(1);
        out3.value = (java.lang.String)rtnVec.elementAt(2);
        out4.value = (java.lang.Integer)rtnVec.elementAt(3);
        out5.value = (java.lang.Integer)rtnVec.elementAt(4);
        out6.value = (java.lang.String)rtnVec.elementAt(5);
        out7.value = (java.lang.Integer)rtnVec.elementAt(6);
        out8.value = (java.lang.Integer)rtnVec.elementAt(7);
        out9.value = (java.lang.Integer)rtnVec.elementAt(8);
        out10.value = (java.lang.Integer)rtnVec.elementAt(9);
        out11.value = (java.lang.Integer)rtnVec.elementAt(10);
        out12.value = (java.lang.Integer)rtnVec.elementAt(11);
        out13.value = (java.lang.Integer)rtnVec.elementAt(12);
        out14.value = (java.lang.String)rtnVec.elementAt(13);
        out15.value = (java.lang.Integer)rtnVec.elementAt(14);
        out16.value = (java.lang.Integer)rtnVec.elementAt(15);
        out17.value = (java.lang.Integer)rtnVec.elementAt(16);
        out18.value = (java.lang.Integer)rtnVec.elementAt(17);
        out19.value = (java.lang.Integer)rtnVec.elementAt(18);
        out20.value = (java.lang.String)rtnVec.elementAt(19);
        out21.value = (java.lang.String)rtnVec.elementAt(20);
        out22.value = (java.lang.String)rtnVec.elementAt(21);
        out23.value = (java.lang.Integer)rtnVec.elementAt(22);
        out24.value = (java.lang.Integer)rtnVec.elementAt(23);
        out25.value = (java.lang.String)rtnVec.elementAt(24);
        out26.value = (java.lang.String)rtnVec.elementAt(25);
        out27.value = (java.lang.Integer)rtnVec.elementAt(26);
        out28.value = (java.lang.Integer)rtnVec.elementAt(27);
        out29.value = (java.lang.String)rtnVec.elementAt(28);
        out30.value = (java.lang.String)rtnVec.elementAt(29);
        out31.value = (java.lang.Integer)rtnVec.elementAt(30);
        out32.value = (java.lang.Integer)rtnVec.elementAt(31);
        out33.value = (java.lang.Integer)rtnVec.elementAt(32);
        retobj = (java.lang.Integer)rtnVec.elementAt(33);
        return retobj;
    }

    // ASMMO_Slot_set
    public java.lang.Integer set(java.lang.Integer in1, java.lang.String in2, java.lang.Integer in3, java.lang.Integer in4, java.lang.String in5, java.lang.Integer in6, java.lang.Integer in7, java.lang.Integer in8, java.lang.Integer in9, java.lang.Integer in10, java.lang.Integer in11, java.lang.Integer in12, java.lang.String in13, java.lang.Integer in14, java.lang.Integer in15, java.lang.Integer in16, java.lang.Integer in17, java.lang.Integer in18, java.lang.String in19, java.lang.String in20, java.lang.String in21, java.lang.Integer in22, java.lang.Integer in23, java.lang.String in24, java.lang.String in25, java.lang.Integer in26, java.lang.Integer in27, java.lang.String in28, java.lang.String in29, java.lang.Integer in30, java.lang.Integer in31, java.lang.Integer in32) throws Exception {
        // The request is the handle followed by in1 to in32 in parameter order, 33 elements in
        // all. Reordering the parameters or the addElement calls shifts every value from that
        // point on.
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
        args.addElement(in16);
        args.addElement(in17);
        args.addElement(in18);
        args.addElement(in19);
        args.addElement(in20);
        args.addElement(in21);
        args.addElement(in22);
        args.addElement(in23);
        args.addElement(in24);
        args.addElement(in25);
        args.addElement(in26);
        args.addElement(in27);
        args.addElement(in28);
        args.addElement(in29);
        args.addElement(in30);
        args.addElement(in31);
        args.addElement(in32);
        Object obj = _sc.requestXDR("ASMMO_Slot_set", args);
        rtnVec = (Vector)obj;
        // Only element 0 of the reply is read; any further elements are ignored.
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Slot_checkInMedia
    public java.lang.Integer checkInMedia(java.lang.Integer in1) throws Exception {
        // Sends the handle, then in1, as a two-element vector and returns element 0 of the reply.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        args.addElement(in1);
        Object obj = _sc.requestXDR("ASMMO_Slot_checkInMedia", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

    // ASMMO_Slot_exists
    public java.lang.Integer exists() throws Exception {
        // Sends only the handle and returns the Integer at reply index 0 as it is; it is not
        // turned into a boolean.
        java.util.Vector args = new java.util.Vector();
        Vector rtnVec = null;
        java.lang.Integer retobj = null;
        java.lang.Integer _H = objectHandler;
        args.addElement(_H);
        Object obj = _sc.requestXDR("ASMMO_Slot_exists", args);
        rtnVec = (Vector)obj;
        retobj = (java.lang.Integer)rtnVec.elementAt(0);
        return retobj;
    }

}
