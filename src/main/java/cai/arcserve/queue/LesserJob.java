/*
 * JGL predicate that orders job keys by ascending jobID, with equal IDs ordered by hostID string
 * order; keys equal in both return false whichever way round they are passed.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;

public final class LesserJob implements BinaryPredicate {
  public boolean execute(Object groupA, Object groupB) {
    JobKey A = (JobKey) groupA;
    JobKey B = (JobKey) groupB;
    if (A.jobID < B.jobID) return true;
    if (A.jobID == B.jobID) {
      int cmp = A.hostID.compareTo(B.hostID);
      return cmp < 0;
    }
    return false;
  }

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
	}
}
