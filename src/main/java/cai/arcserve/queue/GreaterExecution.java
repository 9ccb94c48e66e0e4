/*
 * Orders job keys by their records' execution time, returning true when the first time is later. A
 * record without a time ranks below one with a time, and equal or both-null times fall back to
 * GreaterServer.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.util.Date;

public final class GreaterExecution extends GreaterServer
{
QmJobView view;


public GreaterExecution(QmJobView view){
   this.view = view;
}


/**
 * Compare functor
 */
public boolean execute(Object o1, Object o2){

   // Both keys must be in jobTable; a missing key gives a null record, and the status access
   // throws.
   JobRecord jr1 = (JobRecord) view.jobTable.get((JobKey) o1);
   JobRecord jr2 = (JobRecord) view.jobTable.get((JobKey) o2);
   Date t1 = jr1.status.executionTime;
   Date t2 = jr2.status.executionTime;

   if (t1 == null && t2 == null){
      return super.execute(o1, o2);
   }
   else if (t1 == null){
      return false;
   }
   else{
      if (t2 == null){
         return true;
      }else{
         if (t1.after(t2)){
            return true;
         }
         else if (t1.equals(t2)){
            return super.execute(o1, o2);
         }
         else{
            return false;
         }
      }
   }
}


public void destroy(){
   Debug.out(1073741824, getClass().getName() + "destory(): Called");
   if (view != null)
      view = null;
}
}
