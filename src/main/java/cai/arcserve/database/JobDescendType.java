/*
 * Descending job order: execute is true when the left job type string compares greater than the
 * right one under String.compareTo.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendType
  implements BinaryPredicate {

 public JobDescendType() {}
 
 public boolean execute(Object lhs, Object rhs) {
   String left = ((JobData)lhs).lwJob._jobType;
   String right = ((JobData)rhs).lwJob._jobType;
   return (left.compareTo(right) > 0);
 }
 
 public void destroy() {}
 
}  // end of class
