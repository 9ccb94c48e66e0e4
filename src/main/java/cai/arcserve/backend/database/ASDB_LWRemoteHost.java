/*
 * Carries _hostName, _hostAddr and _osType after the inherited _handle and _objType, writing and
 * reading all five in one fixed order. get_ASDB_RemoteHost builds a full ASDB_RemoteHost on the
 * same channel from _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWRemoteHost extends ASDB_LWObjects
{
	public String _hostName;

	public String _hostAddr;

	public Integer _osType;

	public ASDB_LWRemoteHost(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWRemoteHost(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWRemoteHost()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * Uses _handle, not objectHandler; objType goes to the new object's constructor call with that
	 * handle.
	 */
	public ASDB_RemoteHost get_ASDB_RemoteHost(Integer objType) throws Exception
	{
		ASDB_RemoteHost obj = new ASDB_RemoteHost(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_hostName);
			eos.writeObject(_hostAddr);
			eos.writeObject(_osType);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream eis)
	{
		try
		{
			super.exdrLoad(eis);
			_hostName = (String) eis.readObject();
			_hostAddr = (String) eis.readObject();
			_osType = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
