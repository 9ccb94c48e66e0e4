/*
 * Carries version values (tape name, tape ID, sequence, file size, backup time, session number,
 * session method and type) after whatever ASDB_LWDetail writes, and reads them back in the same
 * order. It makes no remote calls of its own.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWVersionHistory extends ASDB_LWDetail
{
	public String _tapeName;

	public Integer _tapeID;

	public Integer _seqNo;

	public Integer _fileSize;

	public Integer _backupTime;

	public Integer _sessNo;

	public String _sessMethod;

	public String _sessType;

	public ASDB_LWVersionHistory(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWVersionHistory(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWVersionHistory()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * The eight fields go after super.exdrSave, so exdrLoad must call super.exdrLoad first and
	 * then read them in this order; _fileSize and _backupTime are Integer, so streamed values must
	 * fit in 32 bits.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_tapeName);
			eos.writeObject(_tapeID);
			eos.writeObject(_seqNo);
			eos.writeObject(_fileSize);
			eos.writeObject(_backupTime);
			eos.writeObject(_sessNo);
			eos.writeObject(_sessMethod);
			eos.writeObject(_sessType);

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
			_tapeName = (String) eis.readObject();
			_tapeID = (Integer) eis.readObject();
			_seqNo = (Integer) eis.readObject();
			_fileSize = (Integer) eis.readObject();
			_backupTime = (Integer) eis.readObject();
			_sessNo = (Integer) eis.readObject();
			_sessMethod = (String) eis.readObject();
			_sessType = (String) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
