/*
 * Orders job keys by the comments of their records in view.jobTable, returning true when the first
 * record's comments are greater. A record without comments ranks below one with comments, and
 * equal or both-null comments fall back to GreaterServer.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public final class GreaterComments extends GreaterServer
{
QmJobView view;

public GreaterComments(QmJobView view){
   this.view = view;
}


/**
 * Compare functor
 */
public boolean execute(Object o1, Object o2){

   // Both keys must be in jobTable; a missing key gives a null record, and the field access
   // throws.
   JobRecord jr1 = (JobRecord) view.jobTable.get((JobKey) o1);
   JobRecord jr2 = (JobRecord) view.jobTable.get((JobKey) o2);

   if (jr1.comments == null && jr2.comments == null){
      return super.execute(o1, o2);
   }
   else if (jr1.comments == null){
      return false;
   }
   else{
      if (jr2.comments ==null){
         return true;
      }else{
         int comp = jr1.comments.compareTo(jr2.comments);
         if (comp > 0){
            return true;
         }
         else if (comp == 0){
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
