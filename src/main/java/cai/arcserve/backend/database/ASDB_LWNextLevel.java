/*
 * Wraps a remote object addressed by objectHandler. Each query sends a one-element Vector holding
 * that handler, together with a method name, through _sc.requestXDR, and returns the first element
 * of the Vector reply cast to the stated type. NLType and the inherited _handle and _objType
 * travel only through exdrSave and exdrLoad. A session channel must be supplied, by a constructor
 * or setSessionComm, before any remote call.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWNextLevel extends ASDB_LWObjects
{
	/**
	 * Serialized right after the parent's _handle and _objType; no remote call here reads or sets
	 * it.
	 */
	public Integer NLType;

	public ASDB_LWNextLevel(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWNextLevel(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWNextLevel()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * An empty reply makes elementAt(0) throw ArrayIndexOutOfBoundsException, and a non-String
	 * first element throws ClassCastException; both reach the caller, as do exceptions from
	 * requestXDR.
	 */
	public String path() throws Exception
	{
		String oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_path", oArray1);
		oRet = (String) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Asks the remote side for the handle; the answer is returned only and is stored in neither
	 * _handle nor objectHandler.
	 */
	public Integer getHandle() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_getHandle", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Built from _handle, not objectHandler, so exdrLoad (or another assignment) must have filled
	 * _handle first, or the new object gets whatever _handle holds.
	 */
	public ASDB_NextLevel get_ASDB_NextLevel(Integer objType) throws Exception
	{
		ASDB_NextLevel obj = new ASDB_NextLevel(_sc, _handle);
		obj.constructor(objType, _handle);
		return obj;
	}

	/**
	 * The is* queries return an Integer, not a boolean; this code gives no meaning to particular
	 * values.
	 */
	public Integer isSession() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_isSession", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	public Integer isHost() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_isHost", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	public Integer isDetail() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_isDetail", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	public Integer isMSG() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_isMSG", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	public Integer isGroupedSession() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_isGroupedSession", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	public Integer canBeSelected() throws Exception
	{
		Integer oRet;
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_canBeSelected", oArray1);
		oRet = (Integer) oArray2.elementAt(0);
		return oRet;
	}

	/**
	 * Overrides ASDB_LWObjects.initialize with its own remote method name and does not call the
	 * parent version.
	 */
	public void initialize() throws Exception
	{
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWNextLevel_initialize", oArray1);
	}

	/**
	 * Stream order is _handle, _objType, NLType; exdrLoad reads back in that order, so a new field
	 * must go at the same position in both methods.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			super.exdrSave(eos);
			eos.writeObject(NLType);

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
			NLType = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
