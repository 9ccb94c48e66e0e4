/*
 * Holds one queue job's summary as a lightweight object that is written to and read from an Exdr
 * stream field by field. ASQQueue.enumLWJobs receives such objects in its reply, then gives each
 * one the queue's session and copies its loaded _handle into objectHandler.
 */
package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.Time;

/**
 * The ASQLWJob class
 */
public class ASQLWJob extends LWObject {

	public Time _dtSubmit;
	public Time _dtExecute;
	public Integer _jobID;
	public Integer _jobNumber;
	public Integer _jobStatus;
	public Integer _jobType;
	public Integer _jobPosition;
	public String _comments;
	public String _owner;

	/**
	 * The Constructor
	 * @param sc SessionComm
	 */
	public ASQLWJob(SessionComm sc) {
		super();
		this._sc = sc;
	}

	/**
	 * The Constructor
	 * @param sc SessionComm
	 * @param h Integer
	 */
	public ASQLWJob(SessionComm sc, Integer h) {
		super();
		this._sc = sc;
		this.objectHandler = h;
	}

	/** The Constructor */
	public ASQLWJob() {
	}

	/**
	 * 设置与服务器端交互的类
	 */
	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	public void exdrSave(ExdrOutputStream xdrs) {
		try{
			// The handle goes first and the nine fields follow in a fixed order. exdrLoad must
			// read this same sequence, or a cast fails or a value lands in the wrong field.
			xdrs.writeObject(_handle);
			xdrs.writeObject(_dtSubmit);
			xdrs.writeObject(_dtExecute);
			xdrs.writeObject(_jobID);
			xdrs.writeObject(_jobNumber);
			xdrs.writeObject(_jobStatus);
			xdrs.writeObject(_jobType);
			xdrs.writeObject(_jobPosition);
			xdrs.writeObject(_comments);
			xdrs.writeObject(_owner);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream xdrs) {
		try{
			_handle = (Integer)xdrs.readObject();
			_dtSubmit = (Time) xdrs.readObject();
			_dtExecute = (Time) xdrs.readObject();
			_jobID = (Integer) xdrs.readObject();
			_jobNumber = (Integer) xdrs.readObject();
			_jobStatus = (Integer) xdrs.readObject();
			_jobType = (Integer) xdrs.readObject();
			_jobPosition = (Integer) xdrs.readObject();
			_comments = (String) xdrs.readObject();
			_owner = (String) xdrs.readObject();
		}catch(Exception e){
			// A failed read or cast stops loading here. Fields read before it keep their new
			// values, later ones keep their old values, and no exception reaches the caller.
			e.printStackTrace();
		}
	}

}
