/*
 * Holds the database-page setting for a job (whether detail is recorded) and a dirty flag set on
 * user edits. `clone` gives a shallow copy.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;

public class DatabaseData implements Cloneable
{
   public boolean    isDirty;
   public boolean    isRecordDetail;

   public DatabaseData()
   {
      isDirty = false;
      isRecordDetail = true;
   }

   public synchronized Object clone()
   {
      try
      {
         return (DatabaseData)super.clone();
      }
      catch (CloneNotSupportedException e)
      {
         throw new InternalError();
      }
   }

   public void init(ASQJob theASQJob)
   {
      // Job option 1 selects summary-only recording, so detail recording is its negation.
      isRecordDetail = !theASQJob.isOption(1);
   }

   public void destroy()
   {
   }
}
