/*
 * Lightweight job record with no remote queries of its own. It carries several job attributes that
 * are serialized after the superclass fields in one fixed order. get_ASDB_Job builds a full job
 * object bound to the same session and _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.Time;

public class ASDB_LWJob extends ASDB_LWObjects
{
	public Integer _jobID;
	public String _jobType;
	public String _ownerName;
	public String _setName;
	public String _status;
	public Time _jobStartTime;
	public String _comments;
	public Integer _jobTypeID;

	public ASDB_LWJob()
	{
		super();
	}

	public ASDB_LWJob(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWJob(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	/**
	 * Sends no request itself; it calls the new object's constructor method with left and _handle.
	 */
	public ASDB_Job get_ASDB_Job(Integer left)
		throws Exception
	{
		ASDB_Job newJob = new ASDB_Job(_sc, _handle);
		newJob.constructor(left, _handle);
		return newJob;
	}

	/**
	 * The field order here must match exdrLoad; an exception is printed and swallowed.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
			eos.writeObject(_jobID);
			eos.writeObject(_jobType);
			eos.writeObject(_ownerName);
			eos.writeObject(_setName);
			eos.writeObject(_status);
			eos.writeObject(_jobStartTime);
			eos.writeObject(_comments);
			eos.writeObject(_jobTypeID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in exactly the order exdrSave writes, casting _jobStartTime to cai.lang.Time; a
	 * failure is printed and swallowed, leaving later fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
			_jobID = (Integer)eis.readObject();
			_jobType = (String)eis.readObject();
			_ownerName = (String)eis.readObject();
			_setName = (String)eis.readObject();
			_status = (String)eis.readObject();
			_jobStartTime = (Time)eis.readObject();
			_comments = (String)eis.readObject();
			_jobTypeID = (Integer)eis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
