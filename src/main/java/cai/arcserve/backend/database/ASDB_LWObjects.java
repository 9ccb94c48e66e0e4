/*
 * Base for the other element classes: it adds _objType to the _sc, objectHandler and _handle
 * inherited from LWObject. Subclasses that call super.exdrSave first get _handle and then _objType
 * at the head of their exdr record. destructor and initialize each send objectHandler alone to a
 * remote method through _sc.requestXDR.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWObjects extends LWObject
{
	public Integer _objType;

	public ASDB_LWObjects(SessionComm comm)
	{
		_sc = comm;
	}

	public ASDB_LWObjects(SessionComm comm, Integer objectHandler)
	{
		_sc = comm;
		this.objectHandler = objectHandler;
	}

	public ASDB_LWObjects()
	{
	}

	public void setSessionComm(SessionComm comm)
	{
		_sc = comm;
	}

	/**
	 * Returns nothing to the caller, and objectHandler keeps its value after the remote call.
	 */
	public void destructor() throws Exception
	{
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		_sc.requestXDR("ASDB_LWObjects_destructor", oArray1);
	}

	public void initialize() throws Exception
	{
		Vector oArray1 = new Vector();
		Vector oArray2 = null;

		oArray1.addElement(this.objectHandler);

		oArray2 = (Vector) _sc.requestXDR("ASDB_LWObjects_initialize", oArray1);
	}

	public void exdrSave(ExdrOutputStream eos)
	{
		try
		{
			eos.writeObject(_handle);
			eos.writeObject(_objType);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Must read _handle then _objType, matching the write order in exdrSave.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try
		{
			_handle = (Integer) eis.readObject();
			_objType = (Integer) eis.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
