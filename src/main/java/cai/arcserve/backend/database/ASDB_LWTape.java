/*
 * Holds _serialNo, _tapeID, _seqNo, _tapeName and _destroyed after the inherited _handle and
 * _objType, writing and reading them in one fixed order. get_ASDB_Tape builds a full ASDB_Tape
 * from _handle. ASDB_LWTapeAll and ASDB_LWTapeValid extend it without adding fields.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWTape extends ASDB_LWObjects
{
	public String _serialNo;

	public Integer _tapeID;

	public Integer _seqNo;

	public String _tapeName;

	/**
	 * Stored as an Integer, not a boolean; no code here interprets its value.
	 */
	public Integer _destroyed;

	public ASDB_LWTape(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWTape(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWTape()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * Uses _handle, not objectHandler, for both the constructor and the constructor call.
	 */
	public ASDB_Tape get_ASDB_Tape(Integer objType) throws Exception
	{
		ASDB_Tape obj = new ASDB_Tape(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	/**
	 * Order after the parent: _serialNo, _tapeID, _seqNo, _tapeName, _destroyed, mirrored by
	 * exdrLoad.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_serialNo);
			eos.writeObject(_tapeID);
			eos.writeObject(_seqNo);
			eos.writeObject(_tapeName);
			eos.writeObject(_destroyed);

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
			_serialNo = (String) eis.readObject();
			_tapeID = (Integer) eis.readObject();
			_seqNo = (Integer) eis.readObject();
			_tapeName = (String) eis.readObject();
			_destroyed = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
