/*
 * Extends ASDB_LWVersionHistoryUlong64 with Integer forms of the session method and type, which
 * are appended in that order to the parent's exdr record.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWVersionHistoryNT extends ASDB_LWVersionHistoryUlong64
{
	public Integer _sessMethodint;

	public Integer _sessTypeint;

	/**
	 * Not part of the exdr record; it holds only what is assigned in memory.
	 */
	public String serialNum;

	/**
	 * Likewise outside the exdr record; exdrSave and exdrLoad leave it untouched.
	 */
	public Integer mediaLocStatus;

	public ASDB_LWVersionHistoryNT(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWVersionHistoryNT(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWVersionHistoryNT()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * Writes the two Integer fields after the parent's record; exdrLoad reads them in the same
	 * order.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_sessMethodint);
			eos.writeObject(_sessTypeint);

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
			_sessMethodint = (Integer) eis.readObject();
			_sessTypeint = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
