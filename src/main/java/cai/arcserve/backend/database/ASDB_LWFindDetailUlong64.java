/*
 * Appends a Long size and session, tape and job IDs after the find-detail fields, and save and
 * load keep the same order.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWFindDetailUlong64 extends ASDB_LWFindDetail
{
	/**
	 * Hides the Integer _fileSize of ASDB_LWFindDetail, which in turn hides ASDB_LWDetail's Long
	 * one. Each level's save writes its own copy, so three size values appear in the stream in
	 * class order.
	 */
	public Long _fileSize;
	public Integer _sessionID;
        public Integer _tapeID;
        public Integer _jobID;

	public ASDB_LWFindDetailUlong64()
	{
		super();
	}

	public ASDB_LWFindDetailUlong64(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWFindDetailUlong64(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
			eos.writeObject(_fileSize);
			eos.writeObject(_sessionID);
                        eos.writeObject(_tapeID);
                        eos.writeObject(_jobID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in exactly the order exdrSave writes; a caught failure leaves the remaining IDs
	 * unchanged.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
			_fileSize = (Long)eis.readObject();
			_sessionID = (Integer)eis.readObject();
                        _tapeID = (Integer)eis.readObject();
                        _jobID = (Integer)eis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
