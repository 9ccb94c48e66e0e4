/*
 * Carries a changer's configuration (name, flags, adapter, SCSI id, LUN, slot count, device and
 * group lists) between objects and an EXDR stream. exdrSave and exdrLoad walk the fields in one
 * fixed order, so both sides stay in step only while that order matches.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_Config_Changer extends cai.comm.LWObject{

   public String name;
   public Integer flags;
   public Integer adapter;
   public Integer scsiid;
   public Integer lun;
   public Integer slots;
   public java.util.Vector devlist;
   public java.util.Vector grouplist;

   public ASMS_Config_Changer(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Config_Changer(SessionComm sc, Integer oh) {
      _sc = sc;
      objectHandler = oh;
   }
   public ASMS_Config_Changer(){ }
   
   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   /**
    * Any exception stops writing at the failing field and is printed, not rethrown, so the caller
    * sees a normal return.
    */
   public void exdrSave(ExdrOutputStream out) {
      try {
         out.writeObject(name);
         out.writeObject(flags);
         out.writeObject(adapter);
         out.writeObject(scsiid);
         out.writeObject(lun);
         out.writeObject(slots);
         out.writeObject(devlist);
         out.writeObject(grouplist);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   /**
    * Each read is cast to the expected type, so a stream in another order fails with a
    * ClassCastException that is printed; fields read before it keep their new values.
    */
   public void exdrLoad(ExdrInputStream in) {
      try {
         name = (String) in.readObject();
         flags = (Integer) in.readObject();
         adapter = (Integer) in.readObject();
         scsiid = (Integer) in.readObject();
         lun = (Integer) in.readObject();
         slots = (Integer) in.readObject();
         devlist = (java.util.Vector) in.readObject();
         grouplist = (java.util.Vector) in.readObject();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}
