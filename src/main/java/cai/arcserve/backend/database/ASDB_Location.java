/*
 * Client-side proxy for a location record held by the remote session. Each method packs this
 * object's handle and its arguments into a Vector, runs a named operation through
 * SessionComm.requestXDR and unpacks the reply. A constructor overload must run first, or a handle
 * must be passed in, so that objectHandler is set; every later call sends that handle as the first
 * element. Replies list output values first and the integer status last. get, getProperty and
 * getID copy their outputs into the holder objects the caller passes in.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Vector;

public class ASDB_Location
{
	/**
	 * Session used for every remote request; it must be set by a constructor or by setSessionComm
	 * before any call.
	 */
	SessionComm	_sc;
	/**
	 * Remote handle of the server-side object; it stays null until a constructor overload stores
	 * the reply or a caller supplies it.
	 */
	public Integer	objectHandler;

	public ASDB_Location(SessionComm scIn, Integer
			_objectHandler)
	{
		_sc = scIn;
		objectHandler = _objectHandler;
	}

	public ASDB_Location(SessionComm scIn)
	{
		_sc = scIn;
	}

	public ASDB_Location()
	{
	}
	public void setSessionComm(SessionComm scIn)
	{
		_sc = scIn;
	}

	
	
	// int ASDB_Location(struct ASDB_Session *,int)
	public void constructor(Integer _location_id, Integer _in_max_coll)
			throws Exception
	{
		// The reply itself is the new handle and is cast straight to Integer, unlike the other
		// calls, whose reply is a Vector. The overloads differ only in the operation suffix (none,
		// __1, __2) and in the arguments sent.
		Vector vec = new Vector();
		vec.addElement(_location_id);
		vec.addElement(_in_max_coll);

		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_Location_constructor", vec);
	}

	// int ASDB_Location(struct ASDB_Session *)
	public void constructor(Integer _in_max_coll) throws Exception
	{
		Vector vec = new Vector();
		vec.addElement(_in_max_coll);

		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_Location_constructor__1", vec);
	}

	// int ASDB_Location(struct ASDB_Session *,char const *,char const
	// *,char const *)

	public void constructor(Integer _in_max_coll, String _in_media_name,
			String _in_xpr_session, String _in_media_set) throws Exception
	{
		// Argument order must match the remote signature: max_coll first, then media name, session
		// and media set.
		Vector _vec = new Vector();
		_vec.addElement(_in_max_coll);

		_vec.addElement(_in_media_name);

		_vec.addElement(_in_xpr_session);
		_vec.addElement(_in_media_set);
		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_Location_constructor__2", _vec);

	}
	

	// int ~ASDB_Location(void)
	public void destructor() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		// Only the handle is sent and the reply is ignored; objectHandler is not cleared
		// afterwards.
		_vec.addElement(objectHandler);

		this._sc.requestXDR("ASDB_Location_destructor", _vec);

	}

	// int clearAndDestroy(void)
	public Integer clearAndDestroy() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_clearAndDestroy",
				_vec);

		// The reply's only element is the status code.
		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	// int exists(void)
	public Integer exists() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_exists", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	// int getID(int &)
	public Integer getID(PInteger _media_id) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_getID", _vec);

		// The reply is [id, status]: element 0 goes into the caller's holder and element 1 is
		// returned. For example, a reply of [7, 0] sets _media_id.value to 7 and returns 0.
		_integer = (Integer) _vec.elementAt(0);
		_media_id.value =  _integer;

		_integer = (Integer) _vec.elementAt(1);

		return _integer;
	}

	// int get(char *,char *,char *,char *,char *,char *,char *,char
	// *,char *,char *,char *,int *)
	public Integer get(PString _location_name, PString _building, PString _room,
			PString _host_name, PString _rack, PString _slot,
			PString _shelf_no, PString _col_no, PString _row_no,
			PString _shift, PString _zone, PString _offsite) throws Exception
	{
		
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_get", _vec);

		// Twelve strings come back in parameter order at indices 0 to 11, with the status at index
		// 12; a change in order on either side shifts every field.
		_location_name.value = (String) _vec.elementAt(0);
		_building.value = (String) _vec.elementAt(1);
		_room.value = (String) _vec.elementAt(2);
		_host_name.value = (String) _vec.elementAt(3);
		_rack.value = (String) _vec.elementAt(4);
		_slot.value = (String) _vec.elementAt(5);
		_shelf_no.value = (String) _vec.elementAt(6);
		_col_no.value = (String) _vec.elementAt(7);
		_row_no.value = (String) _vec.elementAt(8);
		_shift.value = (String) _vec.elementAt(9);
		_zone.value = (String) _vec.elementAt(10);
		_offsite.value = (String) _vec.elementAt(11);
		_integer = (Integer) _vec.elementAt(12);

		return _integer;
	}
	

	// int getProperty(char *,char *,char *,char *,char *,int
	// *)
	public Integer getProperty(PString _location_name, PString _building,
			PString _room, PString _host_name, PString _media_name,
			PString _offsite) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_getProperty", _vec);

		// Six strings come back at indices 0 to 5 and the status at index 6. This view includes a
		// media name, unlike get, and has no rack, slot or shelf fields.
		_location_name.value = (String) _vec.elementAt(0);
		_building.value = (String) _vec.elementAt(1);
		_room.value = (String) _vec.elementAt(2);
		_host_name.value = (String) _vec.elementAt(3);
		_media_name.value = (String) _vec.elementAt(4);
		_offsite.value = (String) _vec.elementAt(5);

		_integer = (Integer) _vec.elementAt(6);

		return _integer;

	}

	// int set(char const *,char const *,char const *,char const *,char const
	// *,char const *,char const *,char const *,char const *,char const *,char
	// const *,char const *)
	public Integer set(String _location_name, String _building, String _room,
			String _host_name, String _rack, String _slot, String _shelf_no,
			String _col_no, String _row_no, String _shift, String _zone,
			String _offsite) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		// The fields follow the handle in parameter order, so the remote side sees them at
		// positions 1 to 12. This is the same order in which get returns them.
		_vec.addElement(_location_name);
		_vec.addElement(_building);
		_vec.addElement(_room);
		_vec.addElement(_host_name);
		_vec.addElement(_rack);
		_vec.addElement(_slot);
		_vec.addElement(_shelf_no);
		_vec.addElement(_col_no);
		_vec.addElement(_row_no);
		_vec.addElement(_shift);
		_vec.addElement(_zone);
		_vec.addElement(_offsite);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_set", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	

	// int setProperty(char const *,char const *,char const *,char const
	// *,char const *,char const *)
	public Integer setProperty(String _location_name, String _building,
			String _room, String _host_name, String _media_name, String _offsite)
			throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		// These follow the handle in the same order in which getProperty returns them.
		_vec.addElement(_location_name); 
		_vec.addElement(_building);
		_vec.addElement(_room);
		_vec.addElement(_host_name);
		_vec.addElement(_media_name);
		_vec.addElement(_offsite);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_setProperty", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	

	// int rewind(void)
	public Integer rewind() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		// Only the handle is sent, and the single reply element is the status; add, update and
		// remove follow the same pattern.
		_vec = (Vector) this._sc.requestXDR("ASDB_Location_rewind", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	

	// int add(void)
	public Integer add() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_add", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}
	

	// int update(void)
	public Integer update() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_update", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}
	

	// int remove(void)
	public Integer remove() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_Location_remove", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

}
