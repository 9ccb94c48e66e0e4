/*
 * Holds a SessionComm and a handle; unlike the LWObject types here, it declares both fields itself
 * and has no stream methods.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;

public class ASMS_Changer {
   public Integer objectHandler;
   public ASMS_Changer(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Changer(SessionComm sc, Integer oh) {
      _sc = sc;
   objectHandler = oh;
   }
   public ASMS_Changer(){ }
   
   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   SessionComm _sc;
}
