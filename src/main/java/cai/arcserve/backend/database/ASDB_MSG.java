/*
 * Client-side proxy for a remote message object built on ASDB_NextLevel, using the same request
 * pattern: the handle and arguments go into a Vector, SessionComm.requestXDR runs a named
 * operation, and the reply elements are unpacked with the status last. A constructor overload sets
 * objectHandler from the reply before other calls are made; it can take a session number and type,
 * a type alone, an ASDB_Session or an ASDB_Detail. enumerate, restoreItems and deleteItems return
 * collections of lightweight objects, which are rebound to this session before being handed back
 * through the holder arguments.
 */
package cai.arcserve.backend.database;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;
import java.util.Vector;

public class ASDB_MSG extends cai.arcserve.backend.database.ASDB_NextLevel
{
	public ASDB_MSG()
	{
	}

	public ASDB_MSG(SessionComm scIn, Integer _objectHandler)
	{
		super( scIn, _objectHandler );
		objectHandler = _objectHandler;
	}

	public ASDB_MSG(SessionComm scIn)
	{
		super( scIn );
	}

	public void setSessionComm(SessionComm scIn)
	{
		_sc = scIn;
	}

	// int ASDB_MSG(struct ASDB_Session *,int)
	public void constructor(Integer _ses_no,Integer _ses_type)
			throws Exception
	{
		Vector vec = new Vector();
		vec.addElement(_ses_no);
		vec.addElement(_ses_type);

		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_MSG_constructor", vec);
	}

	// int ASDB_MSG(struct ASDB_Session *)
	public void constructor(Integer _ses_type) throws Exception
	{
		Vector vec = new Vector();
		vec.addElement(_ses_type);
		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_MSG_constructor__1", vec);
	}

	// int ASDB_MSG(struct ASDB_Session *)
	public void constructor(ASDB_Session _session) throws Exception
	{
		Vector vec = new Vector();
		// Only the session's handle is sent, so _session must already hold a handle from its own
		// constructor call.
		vec.addElement(_session.objectHandler);

		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_MSG_constructor__2", vec);
	}

	// int ASDB_MSG(struct ASDB_Detail *)
	public void constructor(ASDB_Detail _detail) throws Exception
	{
		Vector vec = new Vector();
		// As with the session overload, the remote object is built from the detail's existing
		// handle.
		vec.addElement(_detail.objectHandler);

		this.objectHandler = (Integer) this._sc.requestXDR(
				"ASDB_MSG_constructor__3", vec);
	}

	// int _ASDB_MSG(void)
	public void destructor() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		this._sc.requestXDR("ASDB_MSG_destructor", _vec);
	}

	// int clearAndDestroy(void)
	public Integer clearAndDestroy() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_clearAndDestroy", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	// int enumerate(std::vector<struct ASDB_LWNextLevel,enum_allocator<struct
	// ASDB_LWNextLevel> > &,int,int &,int)
	public Integer enumerate(PASDB_LWNextLevelColl _next_level_coll,
			Integer _dest, PInteger _start,Integer _max_coll) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);
		// _start is not sent; only dest and max_coll follow the handle, and _start is filled from
		// the reply.
		_vec.addElement(_dest);
		_vec.addElement(_max_coll);

		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_enumerate", _vec);

		// The reply is [collection, next start, status].
		Enumeration ve = ( (java.util.Vector) _vec.elementAt( 0 ) ).elements();

		while (ve.hasMoreElements())
		{
			Object o = ve.nextElement();

			// Elements from the reply carry their handle in _handle but have no session. Each
			// LWObject gets this session, and its _handle is copied to objectHandler so it can
			// make its own requests. Elements that are not LWObjects pass through unchanged.
			if (o instanceof cai.comm.LWObject)
			{
				LWObject lwo = (LWObject) o;
				lwo._sc = _sc;
				lwo.objectHandler = lwo._handle;
			}
		}

		// The same Vector that was just patched is handed to the caller, so the rebinding is
		// visible through _next_level_coll.
		_next_level_coll.value = (Vector) _vec.elementAt( 0 );
		
		// For example, a reply of [coll, 50, 0] sets _start.value to 50 and the method returns 0.
		_start.value=(Integer) _vec.elementAt(1);
		
		_integer = (Integer) _vec.elementAt(2);

		return _integer;
	}

	// int enumerate(std::vector<struct ASDB_LWVersionHistory,enum_allocator<struct
	// ASDB_LWVersionHistory> > &,int)
	public Integer enumerate(PASDB_LWVersionHistoryColl version_history_coll,
			Integer _dest) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);
		_vec.addElement(_dest);
		// This reply is [collection, status] and carries no start position, so the status is at
		// index 1.
		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_enumerate__1", _vec);

		Enumeration ve = ( (java.util.Vector) _vec.elementAt( 0 ) ).elements();

		while (ve.hasMoreElements())
		{
			Object o = ve.nextElement();

			if (o instanceof cai.comm.LWObject)
			{
				LWObject lwo = (LWObject) o;
				lwo._sc = _sc;
				lwo.objectHandler = lwo._handle;
			}
		}

		version_history_coll.value = (Vector) _vec.elementAt( 0 );

		_integer = (Integer) _vec.elementAt(1);

		return _integer;
	}

	// int rewind(void)
	public Integer rewind() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_rewind", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	// int restoreItems(std::vector<struct ASDB_LWRestoreItem,enum_allocator<struct
	// ASDB_LWRestoreItem> > &,int)
	public Integer restoreItems(PASDB_LWRestoreItemColl
			restore_item_coll,Integer _filter)
			throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);
		// The filter follows the handle. The reply uses the same [collection, status] layout and
		// the same LWObject rebinding as the version-history enumerate.
		_vec.addElement(_filter);
		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_restoreItems", _vec);

		Enumeration ve = ( (java.util.Vector) _vec.elementAt( 0 ) ).elements();

		while (ve.hasMoreElements())
		{
			Object o = ve.nextElement();

			if (o instanceof cai.comm.LWObject)
			{
				LWObject lwo = (LWObject) o;
				lwo._sc = _sc;
				lwo.objectHandler = lwo._handle;
			}
		}

		restore_item_coll.value = (Vector) _vec.elementAt( 0 );

		_integer = (Integer) _vec.elementAt(1);

		return _integer;
	}

	// int deleteItems(std::vector<struct ASDB_LWDetail,enum_allocator<struct
	// ASDB_LWDetail> > &,int)
	public Integer deleteItems(PASDB_LWDetailColl
			detail_coll,Integer _filter) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);
		// The layout and rebinding here are identical to restoreItems; only the operation name and
		// the element type differ.
		_vec.addElement(_filter);
		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_deleteItems", _vec);

		Enumeration ve = ( (java.util.Vector) _vec.elementAt( 0 ) ).elements();

		while (ve.hasMoreElements())
		{
			Object o = ve.nextElement();

			if (o instanceof cai.comm.LWObject)
			{
				LWObject lwo = (LWObject) o;
				lwo._sc = _sc;
				lwo.objectHandler = lwo._handle;
			}
		}

		detail_coll.value = (Vector) _vec.elementAt( 0 );

		_integer = (Integer) _vec.elementAt(1);

		return _integer;
	}

	// int get(char *,int &)
	public Integer get(PString _ses_type,PInteger _ses_no
			) throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_get", _vec);

		// The reply is [type string, number, status].
		_ses_type.value=(String)_vec.elementAt(0);
		_ses_no.value=(Integer)_vec.elementAt(1);

		_integer = (Integer) _vec.elementAt(2);

		return _integer;
	}

	// int set(char const *,int)
	public Integer set(String _ses_type, Integer _ses_no) throws
			Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);
		// The type comes before the number, the reverse of the (number, type) order the first
		// constructor overload sends.
		_vec.addElement(_ses_type);
		_vec.addElement(_ses_no);

		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_set", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	// int add(void)
	public Integer add() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_add", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

	// struct ASDB_ModifiedFile * get_ASDB_ModifiedFile(void)
	public ASDB_ModifiedFile get_ASDB_ModifiedFile() throws Exception
	{
		// Builds a new ASDB_ModifiedFile on the same session without any remote request and
		// without passing this object's handle.
		ASDB_ModifiedFile modified=new ASDB_ModifiedFile(_sc);
		return modified;
	}

	// int isMSG(void)
	public Integer isMSG() throws Exception
	{
		Vector _vec = new Vector();
		Integer _integer=null;
		_vec.addElement(objectHandler);

		// This is a single-element reply: the returned integer is the status the remote isMSG
		// operation yields.
		_vec = (Vector) this._sc.requestXDR("ASDB_MSG_isMSG", _vec);

		_integer = (Integer) _vec.elementAt(0);

		return _integer;
	}

}
