/*
 * Target record that extends the ASDB_LWObjects stream format by appending host name, source
 * directory and type after the parent's fields. destructor sends the handle to the remote
 * destructor operation.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASDB_Target extends ASDB_LWObjects {
	public String _hostName;
	public String _srcDir;
	public Integer _type;

	public ASDB_Target(SessionComm sc) {
		_sc = sc;
	}
	public ASDB_Target(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}
	
	public ASDB_Target() {
	}
	public void setSessionComm(SessionComm sc) { _sc = sc; }
	public void destructor() throws java.lang.Exception {
		Vector args = null;
		args = new Vector();
		args.addElement(objectHandler);
	
		_sc.requestXDR("ASDB_Target_destructor", args);
	}
	
	/**
	 * Write order must match exdrLoad exactly. Exceptions are printed and swallowed, so a failure
	 * can leave the stream partly written.
	 */
	public void exdrSave(ExdrOutputStream exdr) {
		try {
			super.exdrSave(exdr);
			exdr.writeObject(_hostName);
			exdr.writeObject(_srcDir);
			exdr.writeObject(_type);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads in the same order as exdrSave. On failure, fields not yet read keep their earlier
	 * values, and no exception reaches the caller.
	 */
	public void exdrLoad(ExdrInputStream exdr) {
		try {
			super.exdrLoad(exdr);
			_hostName = (String) exdr.readObject();
			_srcDir = (String) exdr.readObject();
			_type = (Integer) exdr.readObject();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
