/*
 * Holds an erase mode and slot, serialized in that order by exdrSave and exdrLoad, and offers
 * isEqual, a comparison carried out remotely through the session.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_Erase_Media extends cai.comm.LWObject{

   public Integer mode_;
   public Integer slot_;

   public ASMS_Erase_Media(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Erase_Media(SessionComm sc, Integer oh) {
      _sc = sc;
      objectHandler = oh;
   }
   public ASMS_Erase_Media(){ }
   
   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   /**
    * Sends this object's handle and the argument as a two-element Vector under the request name
    * ASMS_Erase_Media_isEqual and returns the reply's first element; _sc must be set first, since
    * a null session throws.
    */
   public Integer isEqual(Integer obj) throws Exception {
      java.util.Vector v = new java.util.Vector();
      Object[] tmpArray = null;
      v.addElement(objectHandler);
      v.addElement(obj);
      v = (java.util.Vector) _sc.requestXDR("ASMS_Erase_Media_isEqual",v);
      return (Integer) v.elementAt(0);
   }
   public void exdrSave(ExdrOutputStream out) {
      try {
         out.writeObject(mode_);
         out.writeObject(slot_);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   public void exdrLoad(ExdrInputStream in) {
      try {
         mode_ = (Integer) in.readObject();
         slot_ = (Integer) in.readObject();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}
