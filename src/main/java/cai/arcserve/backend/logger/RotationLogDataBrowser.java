/*
 * Proxy for a remote RotationLogDataBrowser that only supplies its own one-Integer constructor
 * operation; every other call is inherited from DataBrowser and sent with the stored handle.
 */
package cai.arcserve.backend.logger;

import cai.comm.SessionComm;

import java.util.Vector;

public class RotationLogDataBrowser extends DataBrowser
{

	public RotationLogDataBrowser(SessionComm sc)
	{
		super(sc);
	}

	public RotationLogDataBrowser(SessionComm sc, Integer handle)
	{
		super(sc);
		// Same outcome as super(sc, handle).
		objectHandler = handle;
	}

	public RotationLogDataBrowser()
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
		objectHandler = (Integer)_sc.requestXDR("RotationLogDataBrowser_constructor", __argument);
	}


}
