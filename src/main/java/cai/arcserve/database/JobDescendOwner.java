/*
 * Descending job order: execute is true when the left owner name compares greater than the right
 * one, case-sensitively, as String.compareTo does.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendOwner
  implements BinaryPredicate
{

public JobDescendOwner()
{}

public boolean execute(Object lhs, Object rhs)
{
  String left = ((JobData)lhs).lwJob._ownerName;
  String right = ((JobData)rhs).lwJob._ownerName;
  return (left.compareTo(right) > 0);
}

public void destroy()
{}

} // end of class
