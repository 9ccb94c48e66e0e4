/*
 * Holds a format request (name, expiration date, slot, serial number and flag) that exdrSave and
 * exdrLoad serialize in one fixed order, plus isEqual, which asks the remote side through the
 * session to compare this object's handle with another.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_Format_Media extends cai.comm.LWObject{

   public String name_;
   public Integer expDate_;
   public Integer slot_;
   public String serialNo_;
   public Integer flag_;

   public ASMS_Format_Media(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Format_Media(SessionComm sc, Integer oh) {
      _sc = sc;
      objectHandler = oh;
   }
   
   /**
    * Default Constructor.
    */
   public ASMS_Format_Media(){ }
   
   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   /**
    * The reply must be a Vector whose first element is an Integer; any other shape raises a cast
    * or index exception to the caller.
    */
   public Integer isEqual(Integer obj) throws Exception {
      java.util.Vector v = new java.util.Vector();
      Object[] tmpArray = null;
      v.addElement(objectHandler);
      v.addElement(obj);
      v = (java.util.Vector) _sc.requestXDR("ASMS_Format_Media_isEqual",v);
      return (Integer) v.elementAt(0);
   }
   public void exdrSave(ExdrOutputStream out) {
      try {
         out.writeObject(name_);
         out.writeObject(expDate_);
         out.writeObject(slot_);
         out.writeObject(serialNo_);
         out.writeObject(flag_);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   /**
    * Errors here are printed, not thrown, so a partial load goes unnoticed by the caller.
    */
   public void exdrLoad(ExdrInputStream in) {
      try {
         name_ = (String) in.readObject();
         expDate_ = (Integer) in.readObject();
         slot_ = (Integer) in.readObject();
         serialNo_ = (String) in.readObject();
         flag_ = (Integer) in.readObject();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}
