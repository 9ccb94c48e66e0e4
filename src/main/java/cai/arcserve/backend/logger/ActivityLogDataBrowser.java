/*
 * Proxy for a remote ActivityLogDataBrowser that reuses DataBrowser's handle, channel and calls,
 * adding only a one-Integer constructor sent under its own operation name.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class ActivityLogDataBrowser extends DataBrowser
{

	public ActivityLogDataBrowser(SessionComm sc)
	{
		super(sc);
	}

	public ActivityLogDataBrowser(SessionComm sc, Integer handle)
	{
		super(sc);
		// Same effect as super(sc, handle): both inherited fields are set.
		objectHandler = handle;
	}

	public ActivityLogDataBrowser()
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
		objectHandler = (Integer)_sc.requestXDR("ActivityLogDataBrowser_constructor", __argument);
	}


}
