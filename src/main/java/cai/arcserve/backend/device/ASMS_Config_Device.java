/*
 * Holds an adapter, SCSI id and LUN triple, which exdrSave and exdrLoad move through an EXDR
 * stream in that order.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_Config_Device extends cai.comm.LWObject {

   public Integer adapter;
   public Integer scsiid;
   public Integer lun;

   /**
    * Both non-default constructors store the session; the second also sets the inherited handle.
    */
   public ASMS_Config_Device(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Config_Device(SessionComm sc, Integer oh) {
      _sc = sc;
      objectHandler = oh;
   }
   public ASMS_Config_Device() {
   }

   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   public void exdrSave(ExdrOutputStream out) {
      try {
         out.writeObject(adapter);
         out.writeObject(scsiid);
         out.writeObject(lun);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   /**
    * A read error is printed, not thrown; fields after the failing read keep their earlier values.
    */
   public void exdrLoad(ExdrInputStream in) {
      try {
         adapter = (Integer) in.readObject();
         scsiid = (Integer) in.readObject();
         lun = (Integer) in.readObject();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}
