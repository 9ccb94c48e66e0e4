/*
 * Proxy for a remote UserErrorLogDataBrowser. The one-Integer constructor below sets the inherited
 * objectHandler, which the inherited DataBrowser calls then send as their first argument.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class UserErrorLogDataBrowser extends DataBrowser
{

	public UserErrorLogDataBrowser(SessionComm sc)
	{
		super(sc);
	}

	public UserErrorLogDataBrowser(SessionComm sc, Integer handle)
	{
		super(sc);
		// Equivalent to calling super(sc, handle).
		objectHandler = handle;
	}

	public UserErrorLogDataBrowser()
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
		objectHandler = (Integer)_sc.requestXDR("UserErrorLogDataBrowser_constructor", __argument);
	}


}
