/*
 * Carries _mediaPoolName, _setName and _setNameID after the _handle and _objType kept by
 * ASDB_LWObjects, and moves all five through the exdr streams with the parent's fields first.
 * get_ASDB_MediaPool builds a full ASDB_MediaPool on the same session channel from _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWMediaPool extends ASDB_LWObjects
{
	public String _mediaPoolName;

	public String _setName;

	public Integer _setNameID;

	public ASDB_LWMediaPool(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWMediaPool(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWMediaPool()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * Uses _handle, the value exdrLoad reads, not objectHandler; objType is handed to the new
	 * object's constructor call together with that same handle.
	 */
	public ASDB_MediaPool get_ASDB_MediaPool(Integer objType) throws Exception
	{
		ASDB_MediaPool obj = new ASDB_MediaPool(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_mediaPoolName);
			eos.writeObject(_setName);
			eos.writeObject(_setNameID);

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
			_mediaPoolName = (String) eis.readObject();
			_setName = (String) eis.readObject();
			_setNameID = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
