/*
 * Client-side proxy for a remote DataBrowser. A constructor call obtains the server handle stored
 * in objectHandler, and later calls send that handle first through requestXDR on _sc and unpack
 * the reply Vector. Subclasses in this package reuse both fields and all these calls, supplying
 * only their own constructor operations.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PVector;

import java.util.Vector;

public class DataBrowser
{
	public Integer objectHandler;
	SessionComm _sc;

	public DataBrowser(SessionComm sc)
	{
		_sc = sc;
	}

	public DataBrowser(SessionComm sc, Integer handle)
	{
		_sc = sc;
		objectHandler = handle;
	}

	public DataBrowser()
	{
	}

	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}


	/** * Component method proxy code. */
	public void constructor(String C0, Integer C1, Integer C2) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(C0);
		__argument.addElement(C1);
		__argument.addElement(C2);
		// The returned object is cast directly to Integer, not read from a reply Vector.
		objectHandler = (Integer)_sc.requestXDR("DataBrowser_constructor", __argument);
	}

	public void destructor() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		// The reply is ignored and objectHandler is not cleared.
		_sc.requestXDR("DataBrowser_destructor", __argument);
	}

	public Integer update_data() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("DataBrowser_update_data", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer contains(String C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		Vector __return = (Vector)_sc.requestXDR("DataBrowser_contains", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer enumerate(PVector C0, Integer C1) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		__argument.addElement(C1);
		Vector __return = (Vector)_sc.requestXDR("DataBrowser_enumerate", __argument);
		// C1 is the only input besides the handle. Element 0 of the reply is a Vector placed in
		// C0.value, and element 1 is the Integer returned; C0 must be non-null.
		C0.value  = (Vector)__return.elementAt(0);
		Integer value = (Integer)__return.elementAt(1);
		return value;
	}


}
