/*
 * Adds no fields to ASDB_LWTape, so its exdr record matches the parent's exactly (_handle,
 * _objType, then the five tape fields), and both stream methods just delegate. get_ASDB_TapeValid
 * builds a full ASDB_TapeValid from the inherited _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWTapeValid extends ASDB_LWTape
{
	public ASDB_LWTapeValid(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWTapeValid(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWTapeValid()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * objType goes to the new object's constructor call along with _handle.
	 */
	public ASDB_TapeValid get_ASDB_TapeValid(Integer objType) throws Exception
	{
		ASDB_TapeValid obj = new ASDB_TapeValid(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);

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

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
