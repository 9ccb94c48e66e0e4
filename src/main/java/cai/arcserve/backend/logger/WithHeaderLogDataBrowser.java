/*
 * Proxy for a remote WithHeaderLogDataBrowser. Only its constructor operation is its own; the
 * destructor, update_data, contains and enumerate come from DataBrowser and use DataBrowser
 * operation names.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class WithHeaderLogDataBrowser extends DataBrowser
{

	public WithHeaderLogDataBrowser(SessionComm sc)
	{
		super(sc);
	}

	public WithHeaderLogDataBrowser(SessionComm sc, Integer handle)
	{
		super(sc);
		// Sets the inherited handle directly, matching super(sc, handle).
		objectHandler = handle;
	}

	public WithHeaderLogDataBrowser()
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
		objectHandler = (Integer)_sc.requestXDR("WithHeaderLogDataBrowser_constructor", __argument);
	}


}
