/*
 * ASDB_LWObjects subclass that adds one remote constructor and wraps the inherited EXDR save and
 * load so that their exceptions are printed instead of thrown.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_ModifiedFile extends ASDB_LWObjects
{
	public ASDB_ModifiedFile(SessionComm sc)
	{
		_sc = sc;
	}
	public ASDB_ModifiedFile(SessionComm sc,Integer h)
	{
		_sc = sc;
		objectHandler = h;
	}
	public ASDB_ModifiedFile()
	{
	}
	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}
	/**
	 * Stores the bare Integer reply as objectHandler; a reply of another type throws
	 * ClassCastException and leaves the handle unchanged.
	 */
	public void constructor(Integer param0) throws Exception
	{
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(param0);
		objectHandler = (java.lang.Integer)_sc.requestXDR("ASDB_ModifiedFile_constructor", inputXDR);
	}
	/**
	 * Any exception from the superclass is printed and swallowed, so callers cannot tell a failed
	 * save from a successful one.
	 */
	public void exdrSave(ExdrOutputStream exdrOs)
	{
		try
		{
	super.exdrSave(exdrOs);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * A failed load is likewise printed and swallowed, which can leave the object only partly
	 * loaded with no error reaching the caller.
	 */
	public void exdrLoad(ExdrInputStream exdrIs)
	{
		try
		{
	super.exdrLoad(exdrIs);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
