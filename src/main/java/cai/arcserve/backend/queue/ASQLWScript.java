/*
 * Holds a script's name, job type, comments and owner as a lightweight object serialized to and
 * from an Exdr stream. Unlike ASQLWJob, it writes no handle, so the stream carries only these four
 * values.
 */
package cai.arcserve.backend.queue;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

/**
 * The ASQLWScript class.
 */
public class ASQLWScript extends LWObject {

	public String _scriptName;
	public Integer _jobType;
	public String _comments;
	public String _owner;

	/**
	 * The Constructor
	 * @param sc SessionComm
	 */
	public ASQLWScript(SessionComm sc) {
		super();
		this._sc = sc;
	}

	/**
	 * The Constructor
	 * @param sc SessionComm
	 * @param h Integer
	 */
	public ASQLWScript(SessionComm sc, Integer h) {
		super();
		this._sc = sc;
		this.objectHandler = h;
	}

	/** The Constructor */
	public ASQLWScript() {
	}

	/**
	 * 设置与服务器端交互的类
	 */
	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	public void exdrSave(ExdrOutputStream xdrs) {
		try{
			// exdrLoad reads these four values back in this same order. Reordering one side
			// without the other misassigns values or makes the casts fail.
			xdrs.writeObject(_scriptName);
			xdrs.writeObject(_jobType);
			xdrs.writeObject(_comments);
			xdrs.writeObject(_owner);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream xdrs) {
		try{
			_scriptName = (String)xdrs.readObject();
			_jobType = (Integer) xdrs.readObject();
			_comments = (String) xdrs.readObject();
			_owner = (String) xdrs.readObject();
		}catch(Exception e){
			e.printStackTrace();
		}
	}


}
