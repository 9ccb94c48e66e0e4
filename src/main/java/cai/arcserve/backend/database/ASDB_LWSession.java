/*
 * Specializes ASDB_LWNextLevel. initialize, getHandle, isSession, isGroupedSession and the added
 * compareTo call remote methods named for ASDB_LWSession. path, isHost, isDetail, isMSG and
 * canBeSelected are inherited and still send the ASDB_LWNextLevel names. The exdr record appends
 * _srcDir, _hostName, _sessNo and _flags after the parent's _handle, _objType and NLType.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWSession extends ASDB_LWNextLevel
{
	public String _srcDir;

	public String _hostName;

	public Integer _sessNo;

	public Integer _flags;

	public ASDB_LWSession(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWSession(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWSession()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * Does not call super.initialize, so only the session-specific remote initializer runs.
	 */
	public void initialize() throws Exception
	{
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWSession_initialize", oArray1);
	}

	/**
	 * The reply is only returned; _handle keeps its loaded value.
	 */
	public Integer getHandle() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWSession_getHandle", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Sends objectHandler then oIn0; the ordering result comes from the remote side.
	 */
	public Integer compareTo(Integer oIn0) throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);
		oArray1.addElement(oIn0);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWSession_compareTo", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Built from _handle; objType is passed to the new object's constructor call with that same
	 * handle.
	 */
	public ASDB_Session get_ASDB_Session(Integer objType) throws Exception
	{
		ASDB_Session obj = new ASDB_Session(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	/**
	 * Same body as the inherited version, building the object from _handle.
	 */
	public ASDB_NextLevel get_ASDB_NextLevel(Integer objType) throws Exception
	{
		ASDB_NextLevel obj = new ASDB_NextLevel(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	public Integer isSession() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWSession_isSession", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	public Integer isGroupedSession() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWSession_isGroupedSession", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Full record order: _handle, _objType, NLType, _srcDir, _hostName, _sessNo, _flags; exdrLoad
	 * must read in this exact order.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(_srcDir);
			eos.writeObject(_hostName);
			eos.writeObject(_sessNo);
			eos.writeObject(_flags);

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
			_srcDir = (String) eis.readObject();
			_hostName = (String) eis.readObject();
			_sessNo = (Integer) eis.readObject();
			_flags = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
