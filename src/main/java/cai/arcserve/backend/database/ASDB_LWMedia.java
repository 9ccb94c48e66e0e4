/*
 * Lightweight media record. It serializes name, serial number, IDs and set after the superclass
 * fields. Its remote queries ask whether the entry is in the save set or the scratch set.
 * get_ASDB_Media builds a full media object on the same session and _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_LWMedia extends ASDB_LWObjects
{
	public String _mediaName;
	public String _serialNo;
	public Integer _mediaID;
	public Integer _seqNo;
	public Integer _set;

	public ASDB_LWMedia()
	{
		super();
	}

	public ASDB_LWMedia(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWMedia(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	/**
	 * Calls the new object's constructor method with left and _handle before returning it.
	 */
	public ASDB_Media get_ASDB_Media(Integer left)
		throws Exception
	{
		ASDB_Media newMedia = new ASDB_Media(_sc, _handle);
		newMedia.constructor(left, _handle);
		return newMedia;
	}

	/**
	 * Sends only the handler and returns element 0 of the reply unchanged; what the Integer means
	 * is decided remotely.
	 */
	public Integer inSaveSet() 
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWMedia_inSaveSet", send);
		return (Integer)recv.elementAt(0);
	}

	/**
	 * Same exchange as inSaveSet, but under the scratch-set request name.
	 */
	public Integer inScratchSet() 
		throws Exception
	{
		Vector send = new Vector();
		Vector recv = null;
		send.addElement(objectHandler);
		recv = (Vector)_sc.requestXDR("ASDB_LWMedia_inScratchSet", send);
		return (Integer)recv.elementAt(0);
	}

	/**
	 * The field order here must match exdrLoad; an exception is printed and swallowed.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
			eos.writeObject(_mediaName);
			eos.writeObject(_serialNo);
			eos.writeObject(_mediaID);
			eos.writeObject(_seqNo);
			eos.writeObject(_set);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads in the order exdrSave writes; a failure is printed and leaves later fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
			_mediaName = (String)eis.readObject();
			_serialNo = (String)eis.readObject();
			_mediaID = (Integer)eis.readObject();
			_seqNo = (Integer)eis.readObject();
			_set = (Integer)eis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
