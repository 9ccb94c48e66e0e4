package cai.arcserve.queue;

import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Compare functor keeping jobs sorted by job ID, then by host ID.
 * Returns true only if the left hand JobKey is greater than the right hand one.
 */
public final class GreaterJob implements BinaryPredicate
{

/**
 * Compare functor
 */
public boolean execute(Object o1, Object o2){
   JobKey key1 = (JobKey) o1;
   JobKey key2 = (JobKey) o2;

   if (key1.jobID > key2.jobID){
      return true;
   }
   else if (key1.jobID == key2.jobID){
      // hostID must be non-null. Equal keys return false both ways, so neither counts as greater.
      int comp = key1.hostID.compareTo(key2.hostID);
      return (comp > 0);
   }
   else{
      return false;
   }
}


public void destroy(){
   Debug.out(1073741824, getClass().getName() + "destory(): Called");
}
}
