/*
 * Wraps one group handle, held in objectHandler, and turns each operation into a call of
 * _sc.requestXDR with an operation name and a Vector that starts with that handle and then lists
 * the method's arguments in order. A constructor request, or the handle-taking constructor, must
 * come first, and a session must be set before any request, since every method reads _sc and sends
 * objectHandler. The enumerate and enumerateOnline variants read a two-element reply. Element 0 is
 * a Vector, stored in the caller's holder after each LWObject in it gets this session and its own
 * handle; element 1 is the Integer result.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASMS_Group {

    /**
     * Sent ahead of every other argument; it stays null until a constructor request or the
     * two-argument constructor fills it.
     */
    public Integer objectHandler;
    /**
     * The session used for every request, also copied into each LWObject an enumeration returns,
     * so those elements share it.
     */
    SessionComm _sc;

    public ASMS_Group(SessionComm sc)
    {
	_sc = sc;
    }

    public ASMS_Group(SessionComm sc, Integer handle)
    {
	_sc = sc;
	objectHandler = handle;
    }

    /**
     * Leaves _sc and objectHandler null, so any request method called before setSessionComm throws
     * a NullPointerException at _sc.requestXDR.
     */
    public ASMS_Group()
    {
    }

    public void setSessionComm(SessionComm sc) {
	_sc = sc;
    }

    /**
     * The reply itself, not a Vector, is cast and becomes objectHandler, replacing any earlier
     * handle; a non-Integer reply throws ClassCastException before the assignment, so the old
     * handle stays.
     */
    public void constructor(ASMS_LW_Group_Info  agInfo_) 
	throws Exception, Exception, Exception 
    {

	Vector inputParams = new Vector();
	inputParams.addElement(agInfo_);
	objectHandler = (Integer)_sc.requestXDR("ASMS_Group_constructor", inputParams);
    }
    /**
     * Same handle setup under the "__1" operation name, with type_ then newSourceID_ as arguments;
     * objectHandler is not sent here.
     */
    public void constructor(Integer type_, Integer newSourceID_) 
	throws Exception, Exception 
    {

	Vector inputParams = new Vector();
	inputParams.addElement(type_);
	inputParams.addElement(newSourceID_);
	objectHandler = (Integer)_sc.requestXDR("ASMS_Group_constructor__1", inputParams);
    }
    /**
     * Example: a reply of [[a, b], 0], where a is an LWObject and b is not, gives a this _sc and
     * sets its objectHandler to its _handle. It leaves b unchanged, sets dl_.value to that same
     * list and returns 0. An empty list skips the loop but still sets dl_.value.
     */
    public Integer enumerate(PASMS_Device_List  dl_) 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerate", inputParams);
	// The fix-up runs before the list is stored, so elements are changed in place before the
	// caller can reach them.
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	// dl_ must be non-null, and it receives the reply's own Vector. A reply with only one element
	// sets dl_.value and then throws ArrayIndexOutOfBoundsException at the return.
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    /**
     * Same flow as the device-list enumerate; the holder's static type picks this overload and
     * with it the "__1" operation name.
     */
    public Integer enumerate(PASMS_LW_Device_List  dl_) 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerate__1", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    /**
     * Sends poolID_ after the handle under "__2".
     */
    public Integer enumerate(PASMS_LW_Media_List  dl_, Integer poolID_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerate__2", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    /**
     * The second Integer here is a timeout, while the enumerateOnline overload taking
     * PASMS_Media_List treats its second Integer as a pool ID; only the holder type tells them
     * apart.
     */
    public Integer enumerateOnline(PASMS_LW_Media_List  m_list, Integer timeout) 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(timeout);
	java.util.Vector tmp_m_list = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	m_list.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    public Integer enumerate(PASMS_Media_List  dl_, Integer poolID_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerate__3", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    public Integer enumerateOnline(PASMS_Media_List  m_list, Integer poolID_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	java.util.Vector tmp_m_list = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline__1", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	m_list.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    /**
     * Arguments go out as handle, poolID_, seqNum_, famID_, flags_. The order is positional, so
     * swapping two addElement calls changes their meaning for the receiver without any error here.
     */
    public Integer enumerate(PASMS_LW_Media_List  dl_, Integer poolID_, Integer seqNum_, Integer famID_, Integer flags_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	inputParams.addElement(seqNum_);
	inputParams.addElement(famID_);
	inputParams.addElement(flags_);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerate__4", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    /**
     * Same five arguments as the matching enumerate; only the operation name differs.
     */
    public Integer enumerateOnline(PASMS_LW_Media_List  dl_, Integer poolID_, Integer seqNum_, Integer famID_, Integer flags_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	inputParams.addElement(seqNum_);
	inputParams.addElement(famID_);
	inputParams.addElement(flags_);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline__2", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    public Integer enumerate(PASMS_Media_List  dl_, Integer poolID_, Integer seqNum_, Integer famID_, Integer flags_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	inputParams.addElement(seqNum_);
	inputParams.addElement(famID_);
	inputParams.addElement(flags_);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerate__5", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    public Integer enumerateOnline(PASMS_Media_List  dl_, Integer poolID_, Integer seqNum_, Integer famID_, Integer flags_) 
	throws Exception, Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(poolID_);
	inputParams.addElement(seqNum_);
	inputParams.addElement(famID_);
	inputParams.addElement(flags_);
	java.util.Vector tmp_dl_ = null;
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_enumerateOnline__3", inputParams);
	Enumeration e = ((java.util.Vector)outputParams.elementAt(0)).elements();
	while (e.hasMoreElements()) {
	    Object o = e.nextElement();
	    if(o instanceof LWObject) {
		LWObject lwo = (LWObject)o;
		lwo._sc = _sc;
		lwo.objectHandler = lwo._handle;
	    }
	}
	dl_.value = (java.util.Vector)outputParams.elementAt(0);
	return (Integer)outputParams.elementAt(1);
    }
    /**
     * Unlike the enumerations, element 0 of the reply is itself the Integer result; objects_ is
     * sent after the handle.
     */
    public Integer isBusy(Integer objects_) 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	inputParams.addElement(objects_);
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_isBusy", inputParams);
	return (Integer)outputParams.elementAt(0);
    }
    /**
     * Sends only the handle; the Integer at element 0 of the reply is returned unchecked.
     */
    public Integer reserveDevices() 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_reserveDevices", inputParams);
	return (Integer)outputParams.elementAt(0);
    }
    /**
     * Sends only the handle, as reserveDevices does; nothing in this class records whether a
     * reservation was made.
     */
    public Integer unReserveDevices() 
	throws Exception, Exception 
    {

	Vector outputParams = null;
	Vector inputParams = new Vector();
	inputParams.addElement(objectHandler);
	outputParams = (Vector)_sc.requestXDR("ASMS_Group_unReserveDevices", inputParams);
	return (Integer)outputParams.elementAt(0);
    }
}
