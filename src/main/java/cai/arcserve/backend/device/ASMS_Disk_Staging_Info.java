/*
 * Holds seven boxed Integer settings that exdrSave and exdrLoad move through an EXDR stream. Both
 * methods use one shared order, so a new field must be added at the same place in each, or every
 * field after it is read into the wrong slot or fails its cast.
 */
package cai.arcserve.backend.device;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASMS_Disk_Staging_Info extends cai.comm.LWObject {

   /**
    * Kept as an Integer, not a boolean; nothing here sets it, so it stays null until loaded or
    * assigned.
    */
   public Integer isStagingGroup;
   public Integer maxSimultaneousStreams;
   public Integer thresholdPercentage;
   public Integer thresholdMB;
   public Integer pauseDataMigration;
   public Integer enableSnapLock;
   public Integer csizeInPowerOf64k;

   public ASMS_Disk_Staging_Info(SessionComm sc) {
      _sc = sc;
   }
   public ASMS_Disk_Staging_Info(SessionComm sc, Integer oh) {
      _sc = sc;
      objectHandler = oh;
   }
   public ASMS_Disk_Staging_Info() {
   }

   public void setSessionComm(SessionComm sc) {
      _sc = sc;
   }
   public void exdrSave(ExdrOutputStream out) {
      try {
         out.writeObject(isStagingGroup);
         out.writeObject(maxSimultaneousStreams);
         out.writeObject(thresholdPercentage);
         out.writeObject(thresholdMB);
         out.writeObject(pauseDataMigration);
         out.writeObject(enableSnapLock);
         out.writeObject(csizeInPowerOf64k);
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
   /**
    * A failed read is printed and ends loading early, leaving the remaining fields as they were.
    */
   public void exdrLoad(ExdrInputStream in) {
      try {
         isStagingGroup = (Integer) in.readObject();
         maxSimultaneousStreams = (Integer) in.readObject();
         thresholdPercentage = (Integer) in.readObject();
         thresholdMB = (Integer) in.readObject();
         pauseDataMigration = (Integer) in.readObject();
         enableSnapLock = (Integer) in.readObject();
         csizeInPowerOf64k = (Integer) in.readObject();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }
}
