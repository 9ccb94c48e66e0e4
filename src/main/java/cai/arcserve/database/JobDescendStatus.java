/*
 * Descending job order: execute is true when the left status string compares greater than the
 * right one under String.compareTo.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendStatus
  implements BinaryPredicate {

 public JobDescendStatus() {}
 
 public boolean execute(Object lhs, Object rhs) {
   String left = ((JobData)lhs).lwJob._status;
   String right = ((JobData)rhs).lwJob._status;
   return (left.compareTo(right) > 0);
 }
 
 public void destroy() {}
 
}  // end of class
