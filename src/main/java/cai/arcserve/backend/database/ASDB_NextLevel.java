/*
 * Extends ASDB_Objects and adds typed remote operations, each of which sends objectHandler first
 * through _sc.requestXDR and reads a positional reply whose last read element is an Integer
 * status. It inherits rewind, getHandle and affix, which use the shared "ASDB_Objects_" operation
 * strings. One of the two constructor overloads, or the handle-taking Java constructor, must set
 * objectHandler before any other call.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;

import java.util.Vector;

public class ASDB_NextLevel extends ASDB_Objects
{
	public ASDB_NextLevel(SessionComm sc)
	{
		super(sc);
	}
	/**
	 * The handle is assigned after super(sc), so the fields set by ASDB_Objects come from both
	 * steps, and no remote constructor runs.
	 */
	public ASDB_NextLevel(SessionComm sc,Integer h)
	{
		super(sc);
		objectHandler = h;
	}
	public ASDB_NextLevel()
	{
	}
	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}
	/**
	 * The reply itself is cast to Integer and overwrites objectHandler; the one-argument overload
	 * below differs by its "__1" operation string.
	 */
	public void constructor(Integer param0,Integer param1) throws Exception
	{
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(param0);
		inputXDR.addElement(param1);
		objectHandler = (java.lang.Integer)_sc.requestXDR("ASDB_NextLevel_constructor", inputXDR);
	}
	public void constructor(Integer param0) throws Exception
	{
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(param0);
		objectHandler = (java.lang.Integer)_sc.requestXDR("ASDB_NextLevel_constructor__1", inputXDR);
	}
	/**
	 * Discards the reply and leaves objectHandler set, so later calls still send the same handle.
	 */
	public void destructor() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		_sc.requestXDR("ASDB_NextLevel_destructor", inputXDR);
	}
	public Integer clearAndDestroy() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_clearAndDestroy", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * param0 and param2 are outputs only, and just param1 and param3 are sent, in that order after
	 * the handle. The reply is read as [0] the collection, [1] an Integer for param2 and [2] the
	 * status; for example, a three-element reply with an empty Vector first leaves param0 empty
	 * and still fills param2.
	 */
	public Integer enumerate(PASDB_LWNextLevelColl param0,Integer param1,PInteger param2,Integer param3) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		inputXDR.addElement(param3);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_enumerate", inputXDR);
		// Binds each LWObject element to this _sc and copies its _handle into its objectHandler;
		// other element types are left untouched.
		java.util.Enumeration<Object> e = ((Vector<Object>)rtnXDR.elementAt(0)).elements();
		while(e.hasMoreElements())
		{
			Object o = e.nextElement();
			if(o instanceof cai.comm.LWObject)
			{
				((cai.comm.LWObject)o)._sc = _sc;
				((cai.comm.LWObject)o).objectHandler = ((cai.comm.LWObject)o)._handle;
			}
		}
		param0.value = (java.util.Vector)rtnXDR.elementAt(0);
		param2.value = (java.lang.Integer)rtnXDR.elementAt(1);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(2);
		return suc;
	}
	/**
	 * param0 is output only and is filled with the rebound collection from position 0; the status
	 * comes from position 1.
	 */
	public Integer restoreItems(PASDB_LWRestoreItemColl param0,Integer param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_restoreItems", inputXDR);
		java.util.Enumeration<Object> e = ((Vector<Object>)rtnXDR.elementAt(0)).elements();
		while(e.hasMoreElements())
		{
			Object o = e.nextElement();
			if(o instanceof cai.comm.LWObject)
			{
				((cai.comm.LWObject)o)._sc = _sc;
				((cai.comm.LWObject)o).objectHandler = ((cai.comm.LWObject)o)._handle;
			}
		}
		param0.value = (java.util.Vector)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	/**
	 * Despite receiving param0, the method never sends its contents: only the handle and param1 go
	 * out, and param0 is overwritten with the collection from the reply.
	 */
	public Integer deleteItems(PASDB_LWDetailColl param0,Integer param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_deleteItems", inputXDR);
		java.util.Enumeration<Object> e = ((Vector<Object>)rtnXDR.elementAt(0)).elements();
		while(e.hasMoreElements())
		{
			Object o = e.nextElement();
			if(o instanceof cai.comm.LWObject)
			{
				((cai.comm.LWObject)o)._sc = _sc;
				((cai.comm.LWObject)o).objectHandler = ((cai.comm.LWObject)o)._handle;
			}
		}
		// The same Vector that was rebound above is stored, not a copy; a null param0 fails only
		// after the remote call has run.
		param0.value = (java.util.Vector)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	/**
	 * This and the five predicates below send only the handle and return the Integer at reply
	 * position 0, so callers must interpret the value themselves.
	 */
	public Integer isSession() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_isSession", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer isHost() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_isHost", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer isDetail() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_isDetail", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * Same shape as isSession; only the operation string differs.
	 */
	public Integer isGroupedSession() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_isGroupedSession", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer canBeSelected() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_canBeSelected", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * Same shape as the other predicates; a non-Integer at position 0 throws ClassCastException.
	 */
	public Integer isMSG() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_NextLevel_isMSG", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
}
