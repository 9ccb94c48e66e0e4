/*
 * Lightweight media-pool record that is serialized field by field over the Exdr stream and can
 * also carry a remote handle. exdrSave first writes the handle and type through ASMMO_LWObjects
 * and then every public field in declaration order; exdrLoad reads back the same sequence with
 * matching casts. The constructor method asks the remote side for a lightweight object built from
 * an ASMMO_MediaPool's handle and sets only this object's handle, not its fields.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWMediaPool extends ASMMO_LWObjects{
    /**
     * The declaration order here is the wire order used by exdrSave and exdrLoad, so a field added
     * or moved must be changed at the same position in both methods.
     */
    public String poolname;
    public String basenum;
    public String nextnum;
    public String range;
    public String setname;
    public String plhostname;
    public String ownername;
    public Integer minsaveset;
    public Integer retention;
    public Integer createtime;
    public Integer activateddate;
    public Integer jobno;
    public Integer lastbackuptime;
    public Integer lastfullbackuptime;
    public Integer pruneretensiondays;
    public Integer increments;
    public Integer preserved0;
    public String preserved1;

    /** use setSessionComm to setup the SessionComm, otherwise entire
    RPC call will fail **/
    public ASMMO_LWMediaPool(SessionComm _sc){
	this._sc=_sc;
    }
    /** create instance using exsiting objectHandler **/
    public ASMMO_LWMediaPool(SessionComm _sc, Integer objectHandler){
	this._sc=_sc;
	this.objectHandler=objectHandler;
    }
    /** use setSessionComm to setup the _sc, otherwise entire
	RPC call will fail. **/
    public ASMMO_LWMediaPool(){
	super();
    }
    /** setSessionComm **/
    public void setSessionComm(SessionComm sc){
	this._sc = sc;
    }
    /** constructor **/
    public void constructor(ASMMO_MediaPool mp) throws Exception{
	Vector argstmp = new Vector();
	argstmp.addElement(mp.objectHandler);
	this.objectHandler =(Integer) _sc.requestXDR("ASMMO_LWMediaPool_constructor", argstmp);
    }
    /** destructor **/
    public void destructor() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	_sc.requestXDR("ASMMO_LWMediaPool_destructor", argstmp);
    }
    /** exdrSave **/
    public void exdrSave(ExdrOutputStream ops){
	// A failed write is caught and printed, so the stream can hold a partial record while the
	// caller receives no error.
	try{
	    super.exdrSave(ops);
	    ops.writeObject (this.poolname ) ;
	    ops.writeObject (this.basenum ) ;
	    ops.writeObject (this.nextnum ) ;
	    ops.writeObject (this.range ) ;
	    ops.writeObject (this.setname ) ;
	    ops.writeObject (this.plhostname ) ;
	    ops.writeObject (this.ownername ) ;
	    ops.writeObject (this.minsaveset ) ;
	    ops.writeObject (this.retention ) ;
	    ops.writeObject (this.createtime ) ;
	    ops.writeObject (this.activateddate ) ;
	    ops.writeObject (this.jobno ) ;
	    ops.writeObject (this.lastbackuptime ) ;
	    ops.writeObject (this.lastfullbackuptime ) ;
	    ops.writeObject (this.pruneretensiondays ) ;
	    ops.writeObject (this.increments ) ;
	    ops.writeObject (this.preserved0 ) ;
	    ops.writeObject (this.preserved1 ) ;
	}catch(Exception e){e.printStackTrace();}
    }
    /** exdrLoad **/
    public void exdrLoad(ExdrInputStream eins){
	// Reads 20 values in total: 2 from the base class, then 18 fields. A type mismatch at any
	// position throws ClassCastException, which is caught here, so earlier fields are updated and
	// later ones keep their previous values.
	try{
	    super.exdrLoad(eins);
	    poolname  = (String) eins.readObject();
	    basenum  = (String) eins.readObject();
	    nextnum  = (String) eins.readObject();
	    range  = (String) eins.readObject();
	    setname  = (String) eins.readObject();
	    plhostname  = (String) eins.readObject();
	    ownername  = (String) eins.readObject();
	    minsaveset  = (Integer) eins.readObject();
	    retention  = (Integer) eins.readObject();
	    createtime  = (Integer) eins.readObject();
	    activateddate  = (Integer) eins.readObject();
	    jobno  = (Integer) eins.readObject();
	    lastbackuptime  = (Integer) eins.readObject();
	    lastfullbackuptime  = (Integer) eins.readObject();
	    pruneretensiondays  = (Integer) eins.readObject();
	    increments  = (Integer) eins.readObject();
	    preserved0  = (Integer) eins.readObject();
	    preserved1  = (String) eins.readObject();
	}catch(Exception e){e.printStackTrace();}
    }

}
