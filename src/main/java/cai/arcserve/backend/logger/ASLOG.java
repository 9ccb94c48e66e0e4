/*
 * Client-side proxy for a remote ASLOG object reached through a SessionComm. Each method packs its
 * arguments into a Vector, sends them with requestXDR under an operation name, and unpacks the
 * reply. A constructor overload must run first, or a handle must be passed in, because it stores
 * the Integer handle the server returns in objectHandler, and each later call sends that handle as
 * its first argument. With the no-argument Java constructor, setSessionComm must be called before
 * any remote call, or _sc is null and the call throws NullPointerException. Replies are cast
 * without checks, so a reply of another shape surfaces as ClassCastException or
 * ArrayIndexOutOfBoundsException.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.SString;

import java.util.Vector;

public class ASLOG
{
	/**
	 * Server-side handle for this object. It is null until a constructor overload succeeds or a
	 * handle is passed in, and it is sent unchanged as the first argument of every non-constructor
	 * call.
	 */
	public Integer objectHandler;
	/**
	 * Channel that every request goes through; it is set by the constructors or by setSessionComm.
	 */
	SessionComm _sc;

	public ASLOG(SessionComm sc)
	{
		_sc = sc;
	}

	public ASLOG(SessionComm sc, Integer handle)
	{
		_sc = sc;
		objectHandler = handle;
	}

	public ASLOG()
	{
	}

	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}


	/** * Component method proxy code. */
	public void constructor(String C0, String C1, SString C2, String C3) throws Exception
	{
		// No handle is sent, because the remote object does not exist yet. The reply itself, not a
		// Vector, is cast to Integer and becomes objectHandler.
		Vector __argument = new Vector();
		__argument.addElement(C0);
		// C1 is wrapped in SString before sending, while C2 is already one.
		__argument.addElement(new SString(C1));
		__argument.addElement(C2);
		__argument.addElement(C3);
		objectHandler = (Integer)_sc.requestXDR("ASLOG_constructor", __argument);
	}

	public void constructor(String C0, String C1, SString C2) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(C0);
		__argument.addElement(new SString(C1));
		__argument.addElement(C2);
		// Overloads are told apart on the wire by the __1 and __2 suffixes on the operation name,
		// since only the name and the argument list are sent.
		objectHandler = (Integer)_sc.requestXDR("ASLOG_constructor__1", __argument);
	}

	public void constructor(String C0, String C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(C0);
		// Here C1 goes out as a plain String, unlike the three- and four-argument forms, which
		// wrap it in SString.
		__argument.addElement(C1);
		objectHandler = (Integer)_sc.requestXDR("ASLOG_constructor__2", __argument);
	}

	public void destructor() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		// The reply is ignored and objectHandler keeps its value, so later calls on this proxy
		// still send the old handle.
		_sc.requestXDR("ASLOG_destructor", __argument);
	}

	public void initialInfo(String C0) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C0);
		// The reply is cast to Vector and then dropped; the cast still throws if the server
		// answers with anything else.
		Vector __return = (Vector)_sc.requestXDR("ASLOG_initialInfo", __argument);
	}

	public Integer getConnected() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_getConnected", __argument);
		// Element 0 of the reply holds the Integer result, the layout used by every single-result
		// call in this class.
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public void disConnected() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_disConnected", __argument);
	}

	public void doBrowseLog() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doBrowseLog", __argument);
	}

	public Integer doDelLog(String C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doDelLog", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer doDelLog() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		// This is the same operation as the one-argument form under the __1 name, sending only the
		// handle.
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doDelLog__1", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer doClearLog(Integer C1, String C2) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		__argument.addElement(C2);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doClearLog", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer doClearLog(Integer C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doClearLog__1", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer doQryLog(Integer C1, String C2, String C3, String C4, String C5) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		__argument.addElement(C2);
		__argument.addElement(C3);
		__argument.addElement(C4);
		__argument.addElement(C5);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doQryLog", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer getLogConn() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_getLogConn", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer doRequestLogger(String C1, PString C2) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doRequestLogger", __argument);
		// The reply carries two values: element 0 is the String written into C2.value for the
		// caller, and element 1 is the Integer returned. C2 itself is never sent, so its incoming
		// value is ignored, but it must be non-null.
		C2.value  = (String)__return.elementAt(0);
		Integer value = (Integer)__return.elementAt(1);
		return value;
	}

	public Integer doPurgeOlderThan(String C1, Integer C2, Integer C3, Integer C4) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		__argument.addElement(C2);
		__argument.addElement(C3);
		__argument.addElement(C4);
		// The operation name is spelled with a lower-case t in Olderthan, unlike the method name,
		// and the string is sent as written.
		Vector __return = (Vector)_sc.requestXDR("ASLOG_doPurgeOlderthan", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}


}
