/*
 * Holds one log message record as eight public fields, which exdrSave writes to an
 * ExdrOutputStream and exdrLoad reads from an ExdrInputStream in the same fixed order. It also
 * proxies one remote call, beused, through the _sc and objectHandler inherited from LWObject.
 */
package cai.arcserve.backend.logger;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;
import cai.lang.Time;

import java.util.Vector;

public class LogMessageCB_BUF extends LWObject
{
	public Integer  _job_id;
	public Integer  _session_id;
	public Time  _message_time;
	public Integer  _message_id;
	public String  _message;
	public Integer  _striping_id;
	public Integer  _message_type;
	public Integer  _severity;

	public LogMessageCB_BUF(SessionComm sc)
	{
		_sc = sc;
	}

	public LogMessageCB_BUF(SessionComm sc, Integer handle)
	{
		_sc = sc;
		objectHandler = handle;
	}

	public LogMessageCB_BUF()
	{
	}

	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}


	/** * Component method proxy code. */
	public Integer beused() throws Exception
	{
		Vector __argument = new Vector();
		__argument.addElement(objectHandler);
		Vector __return = (Vector)_sc.requestXDR("LogMessageCB_BUF_beused", __argument);
		Integer value = (Integer)__return.elementAt(0);
		return value;
	}

	public void exdrSave(ExdrOutputStream ostream)
	{
		try {
		// The write order here must match the read order in exdrLoad field for field, or values
		// land in the wrong fields or fail their casts.
		ostream.writeObject(_job_id);
		ostream.writeObject(_session_id);
		ostream.writeObject(_message_time);
		ostream.writeObject(_message_id);
		ostream.writeObject(_message);
		ostream.writeObject(_striping_id);
		ostream.writeObject(_message_type);
		ostream.writeObject(_severity);
		} catch (Exception e)
		{
			// A failure is printed and swallowed, so the caller cannot tell a partial write from a
			// full one.
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream istream)
	{
		try {
		_job_id = (Integer)istream.readObject();
		_session_id = (Integer)istream.readObject();
		_message_time = (Time)istream.readObject();
		_message_id = (Integer)istream.readObject();
		_message = (String)istream.readObject();
		_striping_id = (Integer)istream.readObject();
		_message_type = (Integer)istream.readObject();
		_severity = (Integer)istream.readObject();
		} catch (Exception e)
		{
			// A failed read or cast stops the load midway: fields read before it hold new values,
			// and the rest keep their old ones. For example, if the fifth object read is not a
			// String, _job_id through _message_id are updated, while _message through _severity
			// are unchanged.
			e.printStackTrace();
		}
	}
}
