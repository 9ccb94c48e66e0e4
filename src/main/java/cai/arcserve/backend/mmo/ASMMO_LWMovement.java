/*
 * Lightweight record of one movement entry, serialized field by field over the Exdr stream on top
 * of the handle and type that ASMMO_LWObjects writes. exdrSave and exdrLoad process the same 21
 * fields in declaration order, so their sequences must stay identical. The constructor method
 * creates the remote lightweight object from an ASMMO_Movement handle and stores only the returned
 * handle; the field values come from exdrLoad or direct assignment. ASMMO_DataBase.enumMovement
 * binds such items to its session.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

/**
 * Inherits _handle, _objType, _sc and objectHandler; exdrLoad sets the first two, and the enum
 * binding in ASMMO_DataBase sets the last two.
 */
public class ASMMO_LWMovement extends ASMMO_LWObjects{
    /**
     * Declaration order equals wire order, so reordering these fields breaks compatibility with
     * streams written in the current layout.
     */
    public Integer scheduleid;
    public Integer timedate;
    public String schedule;
    public Integer fromvaultid;
    public Integer tovaultid;
    public Integer fromrotation;
    public Integer torotation;
    public String medianame;
    public Integer randomid;
    public Integer seqnum;
    public Integer raidid;
    public Integer tapeid;
    public String serialno;
    public String tapeuuid;
    public Integer slotcnt;
    public Integer mediaclass;
    public Integer mediatype;
    public Integer status;
    public String dbname;
    public Integer fromslotnum;
    public Integer toslotnum;

    /** use setSessionComm to setup the SessionComm, otherwise entire
    RPC call will fail **/
    public ASMMO_LWMovement(SessionComm _sc){
	this._sc=_sc;
    }
    /** create instance using exsiting objectHandler **/
    public ASMMO_LWMovement(SessionComm _sc, Integer objectHandler){
	this._sc=_sc;
	this.objectHandler=objectHandler;
    }
    /** use setSessionComm to setup the _sc, otherwise entire
	RPC call will fail. **/
    public ASMMO_LWMovement(){
	super();
    }
    /** setSessionComm **/
    public void setSessionComm(SessionComm sc){
	this._sc = sc;
    }
    /** constructor **/
    public void constructor(ASMMO_Movement mp) throws Exception{
	Vector argstmp = new Vector();
	argstmp.addElement(mp.objectHandler);
	this.objectHandler =(Integer) _sc.requestXDR("ASMMO_LWMovement_constructor", argstmp);
    }
    /** destructor **/
    public void destructor() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	_sc.requestXDR("ASMMO_LWMovement_destructor", argstmp);
    }
    /** exdrSave **/
    public void exdrSave(ExdrOutputStream ops){
	// Writes the base handle and type first, then the 21 fields, for 23 values in total. Any
	// exception stops the write partway and is only printed.
	try{
	    super.exdrSave(ops);
	    ops.writeObject (this.scheduleid ) ;
	    ops.writeObject (this.timedate ) ;
	    ops.writeObject (this.schedule ) ;
	    ops.writeObject (this.fromvaultid ) ;
	    ops.writeObject (this.tovaultid ) ;
	    ops.writeObject (this.fromrotation ) ;
	    ops.writeObject (this.torotation ) ;
	    ops.writeObject (this.medianame ) ;
	    ops.writeObject (this.randomid ) ;
	    ops.writeObject (this.seqnum ) ;
	    ops.writeObject (this.raidid ) ;
	    ops.writeObject (this.tapeid ) ;
	    ops.writeObject (this.serialno ) ;
	    ops.writeObject (this.tapeuuid ) ;
	    ops.writeObject (this.slotcnt ) ;
	    ops.writeObject (this.mediaclass ) ;
	    ops.writeObject (this.mediatype ) ;
	    ops.writeObject (this.status ) ;
	    ops.writeObject (this.dbname ) ;
	    ops.writeObject (this.fromslotnum ) ;
	    ops.writeObject (this.toslotnum ) ;
	}catch(Exception e){e.printStackTrace();}
    }
    /** exdrLoad **/
    public void exdrLoad(ExdrInputStream eins){
	// Each cast must match the type exdrSave wrote at that position; for example, reading schedule
	// as an Integer would throw ClassCastException. That exception is caught, leaving this field
	// and all later fields unchanged.
	try{
	    super.exdrLoad(eins);
	    scheduleid  = (Integer) eins.readObject();
	    timedate  = (Integer) eins.readObject();
	    schedule  = (String) eins.readObject();
	    fromvaultid  = (Integer) eins.readObject();
	    tovaultid  = (Integer) eins.readObject();
	    fromrotation  = (Integer) eins.readObject();
	    torotation  = (Integer) eins.readObject();
	    medianame  = (String) eins.readObject();
	    randomid  = (Integer) eins.readObject();
	    seqnum  = (Integer) eins.readObject();
	    raidid  = (Integer) eins.readObject();
	    tapeid  = (Integer) eins.readObject();
	    serialno  = (String) eins.readObject();
	    tapeuuid  = (String) eins.readObject();
	    slotcnt  = (Integer) eins.readObject();
	    mediaclass  = (Integer) eins.readObject();
	    mediatype  = (Integer) eins.readObject();
	    status  = (Integer) eins.readObject();
	    dbname  = (String) eins.readObject();
	    fromslotnum  = (Integer) eins.readObject();
	    toslotnum  = (Integer) eins.readObject();
	}catch(Exception e){e.printStackTrace();}
    }

}
