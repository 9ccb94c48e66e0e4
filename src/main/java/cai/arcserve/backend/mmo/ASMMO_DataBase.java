/*
 * Client-side proxy for a remote database object: each method packs the stored object handle and
 * its arguments into a Vector, sends it through SessionComm.requestXDR under a fixed procedure
 * name, and unpacks the reply by position. The constructor method obtains the handle that every
 * later call sends as its first argument, so it must run first unless a handle is passed to the
 * two-argument Java constructor. Multi-value replies fill the caller's P-holder objects from the
 * leading elements and return the last element. The enum methods also bind each returned
 * lightweight object to this same session so it can make its own calls.
 */
package cai.arcserve.backend.mmo;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.lang.Time;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Declares no fields of its own; every method relies on the inherited _sc and objectHandler.
 */
public class ASMMO_DataBase extends ASMMO_Obj{
    /**
     * The handle stays unset until constructor(...) is called, and every other RPC sends that
     * handle as its first argument.
     */
    public ASMMO_DataBase(SessionComm _sc){
	super(_sc);
    }

  /** create instance using exsiting objectHandler **/
    public ASMMO_DataBase(SessionComm _sc, Integer objectHandler){
	super(_sc);
	this.objectHandler=objectHandler;
	
    }
    /** use setSessionComm to setup the _sc, otherwise entire
	RPC call will fail. **/
    public ASMMO_DataBase(){
	super();
    }

    /**
     * Replaces the session used by all later calls; the stored handle is kept and sent as is over
     * the new session.
     */
    public void setSessionComm(SessionComm sc){
	this._sc = sc;
    }
    /** constructor **/
    public void constructor(String arg_addr, String arg_ip) throws Exception{
	Vector argstmp = new Vector();
	argstmp.addElement(arg_addr);    argstmp.addElement(arg_ip);
	this.objectHandler = (Integer) _sc.requestXDR("ASMMO_DataBase_constructor", argstmp);
    }
    /** destructor **/
    public void destructor() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	_sc.requestXDR("ASMMO_DataBase_destructor", argstmp);
    }
    /** exists **/
    public Integer exists() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	// Single-value reply: element 0 of the reply Vector is the result. An empty reply makes
	// elementAt throw ArrayIndexOutOfBoundsException, and a non-Integer element makes the cast
	// throw ClassCastException.
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_exists", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** isConnected **/
    public Integer isConnected() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_isConnected", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** connect **/
    public Integer connect() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_connect", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** disconnect **/
    public void disconnect() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_disconnect", argstmp);
    }
    /** isMMOPrimary **/
    public Integer isMMOPrimary(cai.lang.PInteger isLocal) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_isMMOPrimary", argstmp);
	isLocal.value = (Integer) out_proc.elementAt(0);
	return((Integer) out_proc.elementAt(1));
    }
    /** getMMOPrimary **/
    public Integer getMMOPrimary(cai.lang.PString primaryMachine,cai.lang.PString reserved,cai.lang.PString primaryMachineAddress) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_getMMOPrimary", argstmp);
	primaryMachine.value = (String) out_proc.elementAt(0);
	reserved.value = (String) out_proc.elementAt(1);
	primaryMachineAddress.value = (String) out_proc.elementAt(2);
	return((Integer) out_proc.elementAt(3));
    }
    /** getDBHandle **/
    public Integer getDBHandle() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_getDBHandle", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** serverTime **/
    public Integer serverTime(cai.lang.PTime tm) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_serverTime", argstmp);
	tm.value = (Time) out_proc.elementAt(0);
	return((Integer) out_proc.elementAt(1));
    }
    /** serverTime **/
    public Integer serverTime(cai.lang.PInteger tm) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_serverTime__1", argstmp);
	tm.value = (Integer) out_proc.elementAt(0);
	return((Integer) out_proc.elementAt(1));
    }
    /** startVaultCycle **/
    public Integer startVaultCycle(String vaultName,String cycleDescription,Integer backupSets,Integer overWriteScratch) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(vaultName);
	argstmp.addElement(cycleDescription);
	argstmp.addElement(backupSets);
	argstmp.add(overWriteScratch);	
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_startVaultCycle", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** exportAllTapes **/
    public Integer exportAllTapes() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_exportAllTapes", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** commitVaultCycle **/
    public Integer commitVaultCycle(String vaultName,String cycleDescription,Integer emailOverride) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(vaultName);
	argstmp.addElement(cycleDescription);
	argstmp.add(emailOverride);	
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_commitVaultCycle", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** vaultRollback **/
    public Integer vaultRollback() throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_vaultRollback", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** unVaultTapeByScheduleID **/
    public Integer unVaultTapeByScheduleID(Integer reserved) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(reserved);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_unVaultTapeByScheduleID", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** _CreateReports **/
    public Integer _CreateReports(Integer pSession,Integer projID) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(pSession);
	argstmp.addElement(projID);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase__CreateReports", argstmp);
	return((Integer) out_proc.elementAt(0));
    }
    /** enumScheduleList **/
    public Integer enumScheduleList(PASMMO_ScheduleColl list,Integer reserved1,Integer reserved2,cai.lang.PInteger PSession) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(reserved1);
	argstmp.addElement(reserved2);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_enumScheduleList", argstmp);
	// Each LWObject in the returned Vector is given this session and has its objectHandler copied
	// from _handle, the first value ASMMO_LWObjects.exdrLoad reads. This lets each item issue its
	// own calls, such as destructor. Elements of other types are left as they are.
	LWObject lpobj_list=null; Enumeration list_enum = ((Vector) out_proc.elementAt(0)).elements();
	while(list_enum.hasMoreElements()){
	    pobj = list_enum.nextElement();
	    if(pobj instanceof LWObject){
		lpobj_list=(LWObject)pobj; lpobj_list._sc=this._sc; lpobj_list.objectHandler=lpobj_list._handle;
	    }
	}list.value = (Vector) out_proc.elementAt(0);
	PSession.value = (Integer) out_proc.elementAt(1);
	return((Integer) out_proc.elementAt(2));
    }
    /** enumVaultList **/
    public Integer enumVaultList(PASMMO_VaultColl list,Integer reserved1,Integer reserved2,cai.lang.PInteger PSession) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(reserved1);
	argstmp.addElement(reserved2);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_enumVaultList", argstmp);
	LWObject lpobj_list=null; Enumeration list_enum = ((Vector) out_proc.elementAt(0)).elements();
	while(list_enum.hasMoreElements()){
	    pobj = list_enum.nextElement();
	    if(pobj instanceof LWObject){
		lpobj_list=(LWObject)pobj; lpobj_list._sc=this._sc; lpobj_list.objectHandler=lpobj_list._handle;
	    }
	}list.value = (Vector) out_proc.elementAt(0);
	PSession.value = (Integer) out_proc.elementAt(1);
	return((Integer) out_proc.elementAt(2));
    }
    /** enumMovement **/
    public Integer enumMovement(PASMMO_MovementColl list,Integer schetype,final Integer scheduleID,Integer unvaulttime,Integer reserved1,Integer reserved2,cai.lang.PInteger PSession) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(schetype);
	argstmp.addElement(scheduleID);
	argstmp.addElement(unvaulttime);
	argstmp.addElement(reserved1);
	argstmp.addElement(reserved2);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_enumMovement", argstmp);
	LWObject lpobj_list=null; Enumeration list_enum = ((Vector) out_proc.elementAt(0)).elements();
	while(list_enum.hasMoreElements()){
	    pobj = list_enum.nextElement();
	    if(pobj instanceof LWObject){
		lpobj_list=(LWObject)pobj; lpobj_list._sc=this._sc; lpobj_list.objectHandler=lpobj_list._handle;
	    }
	}list.value = (Vector) out_proc.elementAt(0);
	PSession.value = (Integer) out_proc.elementAt(1);
	return((Integer) out_proc.elementAt(2));
    }
    /** enumMMOLog **/
    public Integer enumMMOLog(PASMMO_CollectableStringColl list,final Integer logType,final Integer uiType,Integer nStartPage,Integer nEndPage,cai.lang.PInteger PSession) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(logType);
	argstmp.addElement(uiType);
	argstmp.addElement(nStartPage);
	argstmp.addElement(nEndPage);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_enumMMOLog", argstmp);
	LWObject lpobj_list=null; Enumeration list_enum = ((Vector) out_proc.elementAt(0)).elements();
	while(list_enum.hasMoreElements()){
	    pobj = list_enum.nextElement();
	    if(pobj instanceof LWObject){
		lpobj_list=(LWObject)pobj; lpobj_list._sc=this._sc; lpobj_list.objectHandler=lpobj_list._handle;
	    }
	}list.value = (Vector) out_proc.elementAt(0);
	PSession.value = (Integer) out_proc.elementAt(1);
	return((Integer) out_proc.elementAt(2));
    }
    /** enumMediaPoolList **/
    public Integer enumMediaPoolList(PASMMO_MediaPoolColl list,Integer reserved1,Integer PSession,cai.lang.PInteger PSession1) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(reserved1);
	argstmp.addElement(PSession);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_enumMediaPoolList", argstmp);
	LWObject lpobj_list=null; Enumeration list_enum = ((Vector) out_proc.elementAt(0)).elements();
	while(list_enum.hasMoreElements()){
	    pobj = list_enum.nextElement();
	    if(pobj instanceof LWObject){
		lpobj_list=(LWObject)pobj; lpobj_list._sc=this._sc; lpobj_list.objectHandler=lpobj_list._handle;
	    }
	}list.value = (Vector) out_proc.elementAt(0);
	PSession1.value = (Integer) out_proc.elementAt(1);
	return((Integer) out_proc.elementAt(2));
    }
    /** getReportNames **/
    public Integer getReportNames(PASMMO_CollectableStringColl list,final Integer type,Integer reserved1,Integer PSession,cai.lang.PInteger PSession1) throws Exception{
	Vector argstmp = new Vector();
	Object pobj = null;
	argstmp.addElement(this.objectHandler);
	argstmp.addElement(type);
	argstmp.addElement(reserved1);
	argstmp.addElement(PSession);
	Vector out_proc=(Vector) _sc.requestXDR("ASMMO_DataBase_getReportNames", argstmp);
	LWObject lpobj_list=null; Enumeration list_enum = ((Vector) out_proc.elementAt(0)).elements();
	while(list_enum.hasMoreElements()){
	    pobj = list_enum.nextElement();
	    if(pobj instanceof LWObject){
		lpobj_list=(LWObject)pobj; lpobj_list._sc=this._sc; lpobj_list.objectHandler=lpobj_list._handle;
	    }
	}list.value = (Vector) out_proc.elementAt(0);
	PSession1.value = (Integer) out_proc.elementAt(1);
	return((Integer) out_proc.elementAt(2));
    }
}
