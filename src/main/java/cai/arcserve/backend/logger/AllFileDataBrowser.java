/*
 * Proxy for a remote AllFileDataBrowser that adds a one-Integer constructor; the destructor and
 * queries are inherited and go out under DataBrowser operation names.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class AllFileDataBrowser extends DataBrowser
{

	public AllFileDataBrowser(SessionComm sc)
	{
		super(sc);
	}

	public AllFileDataBrowser(SessionComm sc, Integer handle)
	{
		super(sc);
		// Sets the inherited handle directly, matching super(sc, handle).
		objectHandler = handle;
	}

	public AllFileDataBrowser()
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
		objectHandler = (Integer)_sc.requestXDR("AllFileDataBrowser_constructor", __argument);
	}


}
