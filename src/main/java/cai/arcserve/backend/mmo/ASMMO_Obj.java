package cai.arcserve.backend.mmo;

import cai.comm.SessionComm;

/**
 * Base class for all ASMMO_ classes.
 */
public class ASMMO_Obj {

  /**
   * Package-private, so the subclasses in this package use it directly. It stays null until a
   * constructor or setSessionComm supplies one, and every server call dereferences it.
   */
  SessionComm _sc;
  
  /** 
   * Handle to the class instance on the server call. 
   * */
  public Integer objectHandler;
  
  /**
   * Create a ASMMO_Obj with no handle attached to it.
   * @param sc SessionComm to use for server call. 
   */
  public ASMMO_Obj(SessionComm sc) { _sc = sc; };
  
  /**
   * Create a ASMMO_Obj with handle attached to it.
   * @param sc SessionComm to use for server call.
   * @param objHnd Server handle for this object
   */
  public ASMMO_Obj(SessionComm sc, Integer objHnd) { _sc = sc; objectHandler = objHnd; }; 
  
  /**
   *  Create a ASMMO_obj without a sessionComm and a handle set.
   *
   */
  public ASMMO_Obj() {}
  
  /**
   * Sets the sessionComm to use for server call.
   * @param sc SessionComm to use for server call.
   */
  public void setSessionComm(SessionComm sc) { _sc = sc; }
  
}
