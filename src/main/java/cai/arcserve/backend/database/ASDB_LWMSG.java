/*
 * Message variant of the detail proxy that overrides initialize, getHandle, compareTo, isMSG and
 * canBeSelected to always send ASDB_LWMSG requests, regardless of the exchange tests. Its
 * serialization goes through exdrSaveForMSG and exdrLoadForMSG, which skip ASDB_LWDetail's own
 * fields. It then writes its own object fields plus the inherited modification time and size.
 * Methods it does not override, such as isDetail and get_ASDB_Detail, behave as they do in
 * ASDB_LWDetail.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWMSG extends ASDB_LWDetail
{
	/**
	 * These hide the same-named fields of ASDB_LWDetail. Code in this class uses these copies,
	 * while inherited methods such as getName read the parent's copies.
	 */
	public String _objname;
	public Integer _objtype;
	public Long _objselfid;
	public Long _objparentid;

	public ASDB_LWMSG()
	{
		super();
	}

	public ASDB_LWMSG(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWMSG(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	public void initialize()
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		// The reply is not read; only the remote effect or a thrown exception matters.
		recv = (Vector)_sc.requestXDR("ASDB_LWMSG_initialize", send);
	}

	public Integer getHandle()
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWMSG_getHandle", send);
		return (Integer)recv.elementAt(0);
	}

	public Integer compareTo(Integer left)
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		send.addElement(left);
		recv = (Vector)_sc.requestXDR("ASDB_LWMSG_compareTo", send);
		return (Integer)recv.elementAt(0);
	}

	public Integer isMSG() 
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWMSG_isMSG", send);
		return (Integer)recv.elementAt(0);
	}

	public Integer canBeSelected()
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv =(Vector)_sc.requestXDR("ASDB_LWMSG_canBeSelected", send);
		return (Integer)recv.elementAt(0);
	}

	/**
	 * The layout is the superclass part, then name, type, self ID, parent ID, last-modified and
	 * size, with no path, info or flags. exdrLoad reads the same six in the same order.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSaveForMSG(eos);
			eos.writeObject(_objname);
			eos.writeObject(_objtype);
			eos.writeObject(_objselfid);
			eos.writeObject(_objparentid);
			// _lastModified and _fileSize are the fields inherited from ASDB_LWDetail.
			eos.writeObject(_lastModified);
			eos.writeObject(_fileSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failure is printed and swallowed, leaving the remaining fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoadForMSG(eis);
			_objname = (String)eis.readObject();
			_objtype = (Integer)eis.readObject();
			_objselfid = (Long)eis.readObject();
			_objparentid = (Long)eis.readObject();
			_lastModified = (Integer)eis.readObject();
			_fileSize = (Long)eis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
