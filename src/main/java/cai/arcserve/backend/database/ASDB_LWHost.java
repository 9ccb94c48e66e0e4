/*
 * Proxy for a lightweight host entry. Its queries send objectHandler over the session under
 * ASDB_LWHost request names, and compareTo and isHost return element 0 of the reply as an Integer.
 * Host name and type are serialized after the superclass fields, and toString shows the name once
 * one has been set or loaded.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWHost extends ASDB_LWNextLevel
{
	public String _hostName;
	public Integer _hostType;

	public ASDB_LWHost()
	{
		super();
	}

	public ASDB_LWHost(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWHost(SessionComm p_sc, Integer p_objectHandler)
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
		recv = (Vector)_sc.requestXDR("ASDB_LWHost_initialize", send);
	}

	/**
	 * Sends this handler and then left, and passes the returned Integer on unchanged.
	 */
	public Integer compareTo(Integer left)
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		send.addElement(left);
		recv = (Vector)_sc.requestXDR("ASDB_LWHost_compareTo", send);
		return (Integer)recv.elementAt(0);
	}

	/**
	 * Builds the full host on the same session and _handle and calls its constructor method with
	 * left and _handle.
	 */
	public ASDB_Host get_ASDB_Host(Integer left)
		throws Exception
	{
		ASDB_Host newHost = new ASDB_Host(_sc, _handle);
		newHost.constructor(left, _handle);
		return newHost;
	}

	public Integer isHost() 
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWHost_isHost", send);
		return (Integer)recv.elementAt(0);
	}

	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
			eos.writeObject(_hostName);
			eos.writeObject(_hostType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
			_hostName = (String)eis.readObject();
			_hostType = (Integer)eis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Falls back to the superclass text while _hostName is null.
	 */
	public String toString()
	{
		if (_hostName == null) {
			return super.toString();
		}
		return _hostName;
	}
}
