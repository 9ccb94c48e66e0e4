/*
 * Base JGL predicate that orders job keys by hostID string order and then by ascending jobID; the
 * field comparators call it to break their ties.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;

public class LesserServer implements BinaryPredicate {
  public boolean execute(Object groupA, Object groupB) {
    JobKey A = (JobKey) groupA;
    JobKey B = (JobKey) groupB;
    int cmp = A.hostID.compareTo(B.hostID);
    if (cmp < 0) return true;
    if (cmp == 0) return (A.jobID < B.jobID);
    return false;  // greater than
  }

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
	}

}
