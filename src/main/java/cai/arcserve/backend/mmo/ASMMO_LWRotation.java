/*
 * Lightweight rotation record that carries its handle and type through ASMMO_LWObjects and then 18
 * fields of its own over the Exdr stream. exdrSave and exdrLoad walk those fields in the same
 * declaration order, so the two methods must change together. The constructor method builds the
 * remote lightweight object from an ASMMO_Rotation handle and stores only the returned handle.
 * destructor sends this type's own destructor request with that handle.
 */
package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

import java.util.Vector;

public class ASMMO_LWRotation extends ASMMO_LWObjects{
 /**
  * These fields are serialized in exactly this order; inserting one shifts every later position in
  * the stream.
  */
 public Integer id;
 public Integer rotation_padding;   
 public Integer vaultid;
 public Integer scheduleid;
 public String vaultname;
 public String schedule;
 public String descript;
 public String cuserid;
 public String luserid;
 public Integer sequence;
 public Integer retholddays;
 public Integer retcycle;
 public Integer retcreat;
 public Integer retperm;
 public Integer retexpir;
 public Integer retdate;
 public Integer cdate;
 public Integer ldate;
 
/** use setSessionComm to setup the SessionComm, otherwise entire
    RPC call will fail **/
    public ASMMO_LWRotation(SessionComm _sc){
	this._sc=_sc;
    }
  /** create instance using exsiting objectHandler **/    
    public ASMMO_LWRotation(SessionComm _sc, Integer objectHandler){
	this._sc=_sc;
	this.objectHandler=objectHandler;
    }
/** use setSessionComm to setup the _sc, otherwise entire
    RPC call will fail. **/  
    public ASMMO_LWRotation(){
	super();
    } 
  /** setSessionComm **/    
    public void setSessionComm(SessionComm sc){
	this._sc = sc;
    }
  /** constructor **/
    public void constructor(ASMMO_Rotation rot) throws Exception{
	Vector argstmp = new Vector();
	argstmp.addElement(rot.objectHandler);
	this.objectHandler =(Integer) _sc.requestXDR("ASMMO_LWRotation_constructor", argstmp);
    }
   /** destructor **/
    public void destructor() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
     _sc.requestXDR("ASMMO_LWRotation_destructor", argstmp);
    }   
  /** exdrSave **/
    public void exdrSave(ExdrOutputStream ops){
	// The base class writes _handle and _objType before the 18 rotation fields, giving 20 values.
	// Exceptions are caught and printed, so the caller cannot tell whether the full record was
	// written.
	try{
	    super.exdrSave(ops);
	    ops.writeObject (this.id ) ;
	    ops.writeObject (this.rotation_padding ) ;
	    ops.writeObject (this.vaultid ) ;
	    ops.writeObject (this.scheduleid ) ;
	    ops.writeObject (this.vaultname ) ;
	    ops.writeObject (this.schedule ) ;
	    ops.writeObject (this.descript ) ;
	    ops.writeObject (this.cuserid ) ;
	    ops.writeObject (this.luserid ) ;
	    ops.writeObject (this.sequence ) ;
	    ops.writeObject (this.retholddays ) ;
	    ops.writeObject (this.retcycle ) ;
	    ops.writeObject (this.retcreat ) ;
	    ops.writeObject (this.retperm ) ;
	    ops.writeObject (this.retexpir ) ;
	    ops.writeObject (this.retdate ) ;
	    ops.writeObject (this.cdate ) ;
	    ops.writeObject (this.ldate ) ;			
	}catch(Exception e){e.printStackTrace();}
    }
    /** exdrLoad **/
    public void exdrLoad(ExdrInputStream eins){
	// Reads the 20 values back in write order. A mismatched cast aborts the read at that field:
	// earlier fields hold the new values and later ones keep their old values, with only a printed
	// stack trace as a sign.
	try{
	    super.exdrLoad(eins);
	    id  = (Integer) eins.readObject();
	    rotation_padding  = (Integer) eins.readObject();
	    vaultid  = (Integer) eins.readObject();
	    scheduleid  = (Integer) eins.readObject();
	    vaultname  = (String) eins.readObject();
	    schedule  = (String) eins.readObject();
	    descript  = (String) eins.readObject();
	    cuserid  = (String) eins.readObject();
	    luserid  = (String) eins.readObject();
	    sequence = (Integer) eins.readObject();
	    retholddays = (Integer) eins.readObject();
	    retcycle = (Integer) eins.readObject();
	    retcreat = (Integer) eins.readObject();
	    retperm = (Integer) eins.readObject();
	    retexpir = (Integer) eins.readObject();
	    retdate = (Integer) eins.readObject();
	    cdate = (Integer) eins.readObject();
	    ldate = (Integer) eins.readObject();
	}catch(Exception e){e.printStackTrace();}
    }	

}
