/*
 * Descending job order for JGL sorting: execute is true when the left JobData's job ID is greater
 * than the right's.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobDescendID
    implements BinaryPredicate
{

public JobDescendID()
{}

public boolean execute(Object lhs, Object rhs)
{
  Integer left = ((JobData) lhs).lwJob._jobID;
  Integer right = ((JobData) rhs).lwJob._jobID;
  return left.intValue() > right.intValue();
}

public void destroy()
{}

} // end of class
