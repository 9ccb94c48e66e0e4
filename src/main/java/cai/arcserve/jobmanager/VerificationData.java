/*
 * Holds a job's verification choice (none, scan or compare) and a record-detail flag, read from an
 * ASQJob's option bits, and can be copied with clone.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;

public class VerificationData implements Cloneable {
   public static final int NO_VERIFICATION = 0;
   public static final int SCAN = 1;
   public static final int COMPARE = 2;
   public boolean isDirty = false;
   public int theOption = 0;
   public boolean recordDetail = false;
   public boolean isNAS = false;

   /**
    * Shallow copy; every field is a primitive, so the copy is independent.
    */
   public synchronized Object clone() {
      try {
         return (VerificationData)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   public void init(ASQJob job) {
      // 262144 is checked first, so a job with both bits set gets SCAN; a job with neither gets
      // NO_VERIFICATION.
      if (job.isOption(262144)) {
         this.theOption = 1;
      } else if (job.isOption(131072)) {
         this.theOption = 2;
      } else {
         this.theOption = 0;
      }

      if (job.isOption(4096)) {
         this.recordDetail = true;
      } else {
         this.recordDetail = false;
      }

   }

   public void destroy() {
   }
}
