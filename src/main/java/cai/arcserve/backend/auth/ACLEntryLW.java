/*
 * Holds one access-control entry as plain fields and mirrors it as an object on a remote peer
 * through a SessionComm. constructor creates the remote copy and keeps the returned Integer in
 * objectHandler, and destructor sends that handler back to release it. exdrSave and exdrLoad move
 * the fields through EXDR streams in one fixed order.
 */
package cai.arcserve.backend.auth;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ACLEntryLW extends LWObject {

	public String _userName;
	public String _groupName;
	public String _resName;
	public String _hostName;
	public Integer _resType;
	public Integer _mask;

	public ACLEntryLW( SessionComm sc ){
		_sc = sc;
	}

	public ACLEntryLW( SessionComm sc, Integer h ){
		_sc = sc;
		objectHandler = h;
	}

	public ACLEntryLW(){

	}
	public void setSessionComm( SessionComm sc){
		_sc = sc;

	}
	public void constructor( String name, String group, String resource, String host, Integer type, Integer mask )
		throws Exception {

		Vector arg = new Vector();
		String funcName = "ACLEntryLW_constructor";

		arg.add( name );

		arg.add( group );

		arg.add( resource );

		arg.add( host );

		arg.add( type );

		arg.add( mask );

		// The reply is cast straight to Integer, so for this call the result is the handle itself
		// rather than a Vector.
		objectHandler = (Integer) _sc.requestXDR(funcName, arg);

	}

	public void destructor()
		throws Exception {

		Vector arg = new Vector();
                Object returnValue = null;
		String funcName = "ACLEntryLW_destructor";

		arg.addElement(this.objectHandler);

		_sc.requestXDR(funcName, arg);

		return ;

	}

	/**
	 * Write order must match exdrLoad exactly, with _handle between _resType and _mask; errors are
	 * printed rather than thrown.
	 */
	public void exdrSave( ExdrOutputStream eos ){
		try{
			eos.writeObject(_userName);
			eos.writeObject(_groupName);
			eos.writeObject(_resName);
			eos.writeObject(_hostName);
			eos.writeObject(_resType);
			eos.writeObject(_handle);
			eos.writeObject(_mask);
		}catch(Exception e ){ e.printStackTrace();}
	}

	/**
	 * A failed read stops at that field, leaving the later fields with their previous values.
	 */
	public void exdrLoad(ExdrInputStream eis){
		try{
			_userName = (String) eis.readObject();
			_groupName = (String) eis.readObject();
			_resName = (String) eis.readObject();
			_hostName = (String) eis.readObject();
			_resType = (Integer)eis.readObject();
			_handle = (Integer)eis.readObject();
			_mask = (Integer)eis.readObject();
		}catch(Exception e ){ e.printStackTrace();}
	}

}
