/*
 * Carries ten values (file name, tape name, tape level, time, tape ID, sequence, session, chunk,
 * offset, host type) and serializes them after the parent's _handle and _objType. compareTo sends
 * objectHandler and another Integer to the remote side and returns its Integer reply.
 * get_ASDB_RestoreItem builds a full ASDB_RestoreItem from _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWRestoreItem extends ASDB_LWObjects
{
	public String _fileName;

	public String _tapeName;

	public Integer _tapeLevel;

	public Integer _ctime;

	public Integer _tapeID;

	public Integer _seqNo;

	public Integer _sessNo;

	public Integer _chunkNo;

	public Integer _offsetNo;

	public Integer _hostType;

	public ASDB_LWRestoreItem(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWRestoreItem(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWRestoreItem()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * oIn0 travels as the second request element, after this object's handler; the comparison runs
	 * remotely, so the meaning of the returned value is decided there.
	 */
	public Integer compareTo(Integer oIn0) throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);
		oArray1.addElement(oIn0);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWRestoreItem_compareTo", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Built from _handle rather than objectHandler, so it depends on what exdrLoad last read.
	 */
	public ASDB_RestoreItem get_ASDB_RestoreItem(Integer objType) throws Exception
	{
		ASDB_RestoreItem obj = new ASDB_RestoreItem(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	/**
	 * The ten fields follow the parent's two, in exactly the order exdrLoad reads them; swapping
	 * any two on one side shifts values, for example _tapeName would land in _fileName.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_fileName);
			eos.writeObject(_tapeName);
			eos.writeObject(_tapeLevel);
			eos.writeObject(_ctime);
			eos.writeObject(_tapeID);
			eos.writeObject(_seqNo);
			eos.writeObject(_sessNo);
			eos.writeObject(_chunkNo);
			eos.writeObject(_offsetNo);
			eos.writeObject(_hostType);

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
			_fileName = (String) eis.readObject();
			_tapeName = (String) eis.readObject();
			_tapeLevel = (Integer) eis.readObject();
			_ctime = (Integer) eis.readObject();
			_tapeID = (Integer) eis.readObject();
			_seqNo = (Integer) eis.readObject();
			_sessNo = (Integer) eis.readObject();
			_chunkNo = (Integer) eis.readObject();
			_offsetNo = (Integer) eis.readObject();
			_hostType = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
