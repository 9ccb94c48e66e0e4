/*
 * Descending job order: execute is true when the left set name compares greater than the right
 * one, using case-sensitive String.compareTo.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendSet
  implements BinaryPredicate
{

public JobDescendSet()
{}

public boolean execute(Object lhs, Object rhs)
{
  String left = ((JobData)lhs).lwJob._setName;
  String right = ((JobData)rhs).lwJob._setName;
  return (left.compareTo(right) > 0);
}

public void destroy()
{}

} // end of class
