/*
 * Adds no fields to ASDB_LWTape, so its exdr record is identical (_handle, _objType, then the five
 * tape fields), and exdrSave and exdrLoad only delegate to the parent. get_ASDB_TapeAll builds a
 * full ASDB_TapeAll from the inherited _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWTapeAll extends ASDB_LWTape
{
	public ASDB_LWTapeAll(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWTapeAll(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWTapeAll()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * objType goes to the new object's constructor call along with _handle.
	 */
	public ASDB_TapeAll get_ASDB_TapeAll(Integer objType) throws Exception
	{
		ASDB_TapeAll obj = new ASDB_TapeAll(_sc, _handle);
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
