/*
 * Proxy for a remote AutoPilotLogDataBrowser. Its own one-Integer constructor stores the returned
 * handle in the inherited objectHandler, which DataBrowser's inherited calls then send.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class AutoPilotLogDataBrowser extends DataBrowser
{

	public AutoPilotLogDataBrowser(SessionComm sc)
	{
		super(sc);
	}

	public AutoPilotLogDataBrowser(SessionComm sc, Integer handle)
	{
		super(sc);
		// Equivalent to calling super(sc, handle).
		objectHandler = handle;
	}

	public AutoPilotLogDataBrowser()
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
		objectHandler = (Integer)_sc.requestXDR("AutoPilotLogDataBrowser_constructor", __argument);
	}


}
