package cai.arcserve.backend.mmo;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

/**
 * Base of the lightweight records. Its serial form always starts with _handle, then _objType,
 * ahead of any subclass fields.
 */
public class ASMMO_LWObjects extends LWObject{
 public Integer _objType;

 /** use setSessionComm to setup the SessionComm, otherwise entire
 RPC call will fail **/
    public ASMMO_LWObjects(SessionComm _sc){
	this._sc=_sc;
    }
  /** create instance using exsiting objectHandler **/
    public ASMMO_LWObjects(SessionComm _sc, Integer objectHandler){
	this._sc=_sc;
	this.objectHandler=objectHandler;
    }
    /** use setSessionComm to setup the _sc, otherwise entire
	RPC call will fail. **/
    public ASMMO_LWObjects(){
	super();
    }
    /** setSessionComm **/
    public void setSessionComm(SessionComm sc){
	this._sc = sc;
    }
    /** destructor **/
    public void destructor() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	_sc.requestXDR("ASMMO_LWObjects_destructor", argstmp);
    }
    /** exdrSave **/
    public void exdrSave(ExdrOutputStream ops){
	try{
	    // _handle is written, not objectHandler. The enum methods later copy _handle into
	    // objectHandler after loading.
	    ops.writeObject(this._handle);
	    ops.writeObject(this._objType);
	}catch(Exception e){e.printStackTrace();}
    }
    /** exdrLoad **/
    public void exdrLoad(ExdrInputStream eins){
	try{
	    // Subclasses call this first, so these two values must stay the leading items in the
	    // stream.
	    this._handle = (Integer) eins.readObject();
	    this._objType = (Integer) eins.readObject();
	}catch(Exception e){e.printStackTrace();}
    }
}
