/*
 * Base for handle-based remote objects: it holds a handle and a reference to _sc, and sends the
 * handle alone under "ASDB_Objects_" operation strings. The no-argument constructor leaves both
 * fields null until they are set.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

import java.util.Vector;

public class ASDB_Objects
{
	public Integer objectHandler;
	/**
	 * Package-private so that subclasses in this package, such as ASDB_NextLevel, can reassign it
	 * directly.
	 */
	SessionComm _sc;
	public ASDB_Objects(SessionComm sc)
	{
		_sc = sc;
	}
	public ASDB_Objects(SessionComm sc,Integer h)
	{
		_sc = sc;
		objectHandler = h;
	}
	public ASDB_Objects()
	{
	}
	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}
	public Integer rewind() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_Objects_rewind", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * The Integer returned comes from reply position 0 and is not stored back into objectHandler.
	 */
	public Integer getHandle() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_Objects_getHandle", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * Reads the reply into rtnXDR but never uses it, so the remote result is discarded and only
	 * exceptions reach the caller.
	 */
	public void affix() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_Objects_affix", inputXDR);
	}
}
