/*
 * Client-side proxy for a remote FrontEnd_Query object. One of three constructor overloads, with
 * operation names carrying no suffix, __1 or __2, obtains the handle kept in objectHandler. Each
 * later call sends that handle first, then its arguments, through requestXDR on _sc, and reads an
 * Integer result from element 0 of the reply Vector. CBQuery extends this class and reuses both
 * fields.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PVector;

import java.util.Vector;

public class FrontEnd_Query
{
	public Integer objectHandler;
	SessionComm _sc;

	public FrontEnd_Query(SessionComm sc)
	{
		_sc = sc;
	}

	public FrontEnd_Query(SessionComm sc, Integer handle)
	{
		_sc = sc;
		objectHandler = handle;
	}

	public FrontEnd_Query()
	{
	}

	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}


	/** * Component method proxy code. */
	public void constructor(Integer C0) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(C0);
		objectHandler = (Integer)_sc.requestXDR("FrontEnd_Query_constructor", __argument);
	}

	public void constructor(Integer C0, Integer C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(C0);
		__argument.addElement(C1);
		objectHandler = (Integer)_sc.requestXDR("FrontEnd_Query_constructor__1", __argument);
	}

	public void constructor(Integer C0, String C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(C0);
		__argument.addElement(C1);
		objectHandler = (Integer)_sc.requestXDR("FrontEnd_Query_constructor__2", __argument);
	}

	public void destructor() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		_sc.requestXDR("FrontEnd_Query_destructor", __argument);
	}

	public void setProtocol(String C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		// The reply is cast to Vector and discarded, so setProtocol reports nothing back.
		Vector __return = (Vector)_sc.requestXDR("FrontEnd_Query_setProtocol", __argument);
	}

	public Integer Command(Integer C1, Vector C2) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		// C2 is added as one element, so the whole Vector travels nested inside the argument list
		// rather than flattened into it.
		__argument.addElement(C2);
		Vector __return = (Vector)_sc.requestXDR("FrontEnd_Query_Command", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer Command(Integer C1, Vector C2, PVector C0) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		__argument.addElement(C2);
		Vector __return = (Vector)_sc.requestXDR("FrontEnd_Query_Command__1", __argument);
		// Unlike the two-argument form, this reply has two entries: element 0 is a Vector placed
		// in C0.value, and element 1 is the Integer returned. C0 itself is not sent and must be
		// non-null.
		C0.value  = (Vector)__return.elementAt(0);
		Integer value = (Integer)__return.elementAt(1);
		return value;
	}

	public Integer getHandle() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("FrontEnd_Query_getHandle", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer setInterval(Integer C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		Vector __return = (Vector)_sc.requestXDR("FrontEnd_Query_setInterval", __argument);
		// As with getHandle, the result is element 0 of the reply.
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}


}
