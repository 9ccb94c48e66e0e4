/*
 * Wraps a remote object reached only through _sc.requestXDR. Each method builds a Vector with
 * objectHandler first and then its inputs, sends it under a fixed operation string, and reads the
 * reply by position. One of the constructor overloads must run first, or a handle must be passed
 * to the two-argument Java constructor, because every later request carries objectHandler. Except
 * for the destructor, each reply holds any output values first, copied into the P-wrapper
 * arguments, then an Integer status that the method returns. Collection replies have their
 * LWObject members bound to this same _sc before the caller gets them.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_MediaPool
{
	/**
	 * Sent as the first element of every request except the constructor overloads; it stays null
	 * until one of them, or the two-argument Java constructor, sets it.
	 */
	public Integer objectHandler;
	/**
	 * Package-private and null after the no-argument constructor, so any method called before
	 * setSessionComm throws NullPointerException at the requestXDR call.
	 */
	SessionComm _sc;
	/**
	 * Leaves objectHandler null, so a constructor overload must run before any other method, or
	 * the requests carry a null first element.
	 */
	public ASDB_MediaPool(SessionComm sc)
	{
		_sc = sc;
	}
	/**
	 * Adopts an existing handle without a remote call, so no constructor overload is needed
	 * afterward.
	 */
	public ASDB_MediaPool(SessionComm sc,Integer h)
	{
		_sc = sc;
		objectHandler = h;
	}
	public ASDB_MediaPool()
	{
	}
	/**
	 * Only redirects later requests; objectHandler keeps its value, so the handle must still be
	 * valid for the new _sc.
	 */
	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}
	/**
	 * Unlike the other methods, the reply itself is cast to Integer rather than read from a
	 * Vector; a reply of another type throws ClassCastException before objectHandler is
	 * overwritten, so the old handle survives the failure.
	 */
	public void constructor(Integer param0,Integer param1) throws Exception
	{
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(param0);
		inputXDR.addElement(param1);
		objectHandler = (java.lang.Integer)_sc.requestXDR("ASDB_MediaPool_constructor", inputXDR);
	}
	public void constructor(Integer param0) throws Exception
	{
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(param0);
		// The operation string is the only thing besides the Vector given to requestXDR, so the
		// "__1" and "__2" suffixes are what tell these overloads apart; each overload's argument
		// order is fixed by this packing.
		objectHandler = (java.lang.Integer)_sc.requestXDR("ASDB_MediaPool_constructor__1", inputXDR);
	}
	public void constructor(Integer param0,String param1) throws Exception
	{
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(param0);
		inputXDR.addElement(param1);
		objectHandler = (java.lang.Integer)_sc.requestXDR("ASDB_MediaPool_constructor__2", inputXDR);
	}
	/**
	 * The reply is discarded and objectHandler is not cleared, so calls made after this still send
	 * the old handle.
	 */
	public void destructor() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		_sc.requestXDR("ASDB_MediaPool_destructor", inputXDR);
	}
	/**
	 * Reply element 0 is the returned status; no other reply elements are read.
	 */
	public Integer clearAndDestroy() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_clearAndDestroy", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * param0 is output only: its current value is never sent, and only the handle and param1 go
	 * out; the reply is read as [0] the collection and [1] the status.
	 */
	public Integer enumerate(PASDB_LWMediaSaveColl param0,Integer param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_enumerate", inputXDR);
		// Each LWObject in the reply collection gets this _sc and has its objectHandler copied
		// from its own _handle; other element types are left as they are, an empty collection
		// skips the loop, and a null element 0 throws NullPointerException before param0 is
		// touched.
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
		// param0 receives the very Vector that the loop just rebound, through a raw cast; if
		// param0 is null the NullPointerException comes after the remote call has already run.
		param0.value = (java.util.Vector)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	/**
	 * Chosen over the other enumerate by the static type of param0; it differs only in the "__1"
	 * operation string and the collection wrapper, and its reply layout and rebinding are the
	 * same.
	 */
	public Integer enumerate(PASDB_LWMediaScratchColl param0,Integer param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_enumerate__1", inputXDR);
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
	 * This class does not extend ASDB_Objects, so it sends its own "ASDB_MediaPool_rewind" rather
	 * than the shared rewind operation.
	 */
	public Integer rewind() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_rewind", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer exists() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_exists", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * Reply layout is [0] a String for param0 and [1] the status; a null param0 throws only after
	 * the request has been served.
	 */
	public Integer get(PString param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_get", inputXDR);
		param0.value = (String)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	/**
	 * Reads eleven reply positions. For example, with strings at 0–2, Integers at 3–4, strings at
	 * 5–8 and an Integer at 9, the ten wrappers are filled in that order and element 10 is
	 * returned; a type mismatch at any position throws ClassCastException and leaves the later
	 * wrappers unset.
	 */
	public Integer get(PString param0,PString param1,PString param2,PInteger param3,PInteger param4,PString param5,PString param6,PString param7,PString param8,PInteger param9) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_get__1", inputXDR);
		param0.value = (String)rtnXDR.elementAt(0);
		param1.value = (String)rtnXDR.elementAt(1);
		param2.value = (String)rtnXDR.elementAt(2);
		param3.value = (java.lang.Integer)rtnXDR.elementAt(3);
		param4.value = (java.lang.Integer)rtnXDR.elementAt(4);
		param5.value = (String)rtnXDR.elementAt(5);
		param6.value = (String)rtnXDR.elementAt(6);
		param7.value = (String)rtnXDR.elementAt(7);
		param8.value = (String)rtnXDR.elementAt(8);
		param9.value = (java.lang.Integer)rtnXDR.elementAt(9);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(10);
		return suc;
	}
	/**
	 * Four Strings at reply positions 0–3 go to param0–param3, and the status comes from position
	 * 4.
	 */
	public Integer getSerialInfo(PString param0,PString param1,PString param2,PString param3) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_getSerialInfo", inputXDR);
		param0.value = (String)rtnXDR.elementAt(0);
		param1.value = (String)rtnXDR.elementAt(1);
		param2.value = (String)rtnXDR.elementAt(2);
		param3.value = (String)rtnXDR.elementAt(3);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(4);
		return suc;
	}
	/**
	 * Two Integers at positions 0 and 1, then the status at 2; getRecycleInfoEx below reads one
	 * more Integer and takes the status from 3.
	 */
	public Integer getRecycleInfo(PInteger param0,PInteger param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_getRecycleInfo", inputXDR);
		param0.value = (java.lang.Integer)rtnXDR.elementAt(0);
		param1.value = (java.lang.Integer)rtnXDR.elementAt(1);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(2);
		return suc;
	}
	/**
	 * Sends eleven elements, the handle followed by param0 through param9 in declaration order;
	 * the order, not the names, decides what each value means on the other side of requestXDR.
	 */
	public Integer set(String param0,String param1,String param2,Integer param3,Integer param4,String param5,String param6,String param7,String param8,Integer param9) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param0);
		inputXDR.addElement(param1);
		inputXDR.addElement(param2);
		inputXDR.addElement(param3);
		inputXDR.addElement(param4);
		inputXDR.addElement(param5);
		inputXDR.addElement(param6);
		inputXDR.addElement(param7);
		inputXDR.addElement(param8);
		inputXDR.addElement(param9);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_set", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * Same packing as the other set plus param10, twelve elements in all, under "__1"; only the
	 * overload chosen at compile time decides which operation string is used.
	 */
	public Integer set(String param0,String param1,String param2,Integer param3,Integer param4,String param5,String param6,String param7,String param8,Integer param9,Integer param10) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param0);
		inputXDR.addElement(param1);
		inputXDR.addElement(param2);
		inputXDR.addElement(param3);
		inputXDR.addElement(param4);
		inputXDR.addElement(param5);
		inputXDR.addElement(param6);
		inputXDR.addElement(param7);
		inputXDR.addElement(param8);
		inputXDR.addElement(param9);
		inputXDR.addElement(param10);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_set__1", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer getRecycleInfoEx(PInteger param0,PInteger param1,PInteger param2) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_getRecycleInfoEx", inputXDR);
		param0.value = (java.lang.Integer)rtnXDR.elementAt(0);
		param1.value = (java.lang.Integer)rtnXDR.elementAt(1);
		param2.value = (java.lang.Integer)rtnXDR.elementAt(2);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(3);
		return suc;
	}
	/**
	 * Sends param1 then param2 after the handle; param0 is output only and receives the rebound
	 * collection from position 0, and the status comes from position 1.
	 */
	public Integer nextBackupTapes(PASDB_LWMediaColl param0,Integer param1,Integer param2) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		inputXDR.addElement(param2);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_nextBackupTapes", inputXDR);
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
	 * Position 0 fills param0 and position 1 is the status; the method sends nothing beyond the
	 * handle.
	 */
	public Integer nextSerialNumber(PString param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_nextSerialNumber", inputXDR);
		param0.value = (String)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	/**
	 * param0 is sent as given, null included, because Vector accepts null elements.
	 */
	public Integer resetSerialNumber(String param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param0);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_resetSerialNumber", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * This method and the two below share one shape: the handle goes out, an Integer at position 0
	 * fills param0, and position 1 is the status.
	 */
	public Integer firstBackupDate(PInteger param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_firstBackupDate", inputXDR);
		param0.value = (java.lang.Integer)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	public Integer lastBackupDate(PInteger param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_lastBackupDate", inputXDR);
		param0.value = (java.lang.Integer)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	public Integer lastFullBackupDate(PInteger param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_lastFullBackupDate", inputXDR);
		param0.value = (java.lang.Integer)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
	/**
	 * missedTargets and completedTargets share PASDB_TargetColl and differ only in operation
	 * string; both send param1 and rebind the LWObject members before filling param0.
	 */
	public Integer missedTargets(PASDB_TargetColl param0,Integer param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_missedTargets", inputXDR);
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
	public Integer completedTargets(PASDB_TargetColl param0,Integer param1) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param1);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_completedTargets", inputXDR);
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
	 * Like isRotationPool, add and update below, this sends only the handle, so the call can use
	 * nothing but state already held under that handle.
	 */
	public Integer prepareForBackup() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_prepareForBackup", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer isRotationPool() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_isRotationPool", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer add() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_add", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	public Integer update() throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_update", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * param0 travels after the handle; the status at position 0 is returned unchanged.
	 */
	public Integer remove(Integer param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param0);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_remove", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * The answer comes back as an Integer status, not a boolean, so callers must compare it
	 * themselves.
	 */
	public Integer isDuplicate(String param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		inputXDR.addElement(param0);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_isDuplicate", inputXDR);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(0);
		return suc;
	}
	/**
	 * The String at position 0 fills param0 and position 1 is the status.
	 */
	public Integer getHostName(PString param0) throws Exception
	{
		String name = null;
		Vector<Object> inputXDR = new Vector<Object>();
		inputXDR.addElement(objectHandler);
		Vector<Object> rtnXDR = (Vector<Object>)_sc.requestXDR("ASDB_MediaPool_getHostName", inputXDR);
		param0.value = (String)rtnXDR.elementAt(0);
		Integer suc = (java.lang.Integer)rtnXDR.elementAt(1);
		return suc;
	}
}
