/*
 * Proxy for a remote CBQuery that extends FrontEnd_Query. It replaces the one-Integer constructor,
 * the destructor and getHandle with CBQuery operation names. The two-argument constructors,
 * setProtocol, Command and setInterval still go out under FrontEnd_Query names with the same
 * handle.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;
import cai.lang.PString;

import java.util.Vector;

public class CBQuery extends FrontEnd_Query
{

	public CBQuery(SessionComm sc)
	{
		super(sc);
	}

	public CBQuery(SessionComm sc, Integer handle)
	{
		super(sc);
		objectHandler = handle;
	}

	public CBQuery()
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
		objectHandler = (Integer)_sc.requestXDR("CBQuery_constructor", __argument);
	}

	public void destructor() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		_sc.requestXDR("CBQuery_destructor", __argument);
	}

	public Integer getFilename(PString C0) throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("CBQuery_getFilename", __argument);
		// Element 0 of the reply is the file name stored in C0.value, and element 1 is the Integer
		// status. C0 must be non-null, since only its field is written.
		C0.value  = (String)__return.elementAt(0);
		Integer value = (Integer)__return.elementAt(1);
		return value;
	}

	public Integer getHandle() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("CBQuery_getHandle", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public Integer isGood() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("CBQuery_isGood", __argument);
		// Returns the server's Integer answer unchanged; its values are not interpreted here.
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}


}
