/*
 * Orders job keys by the jobType string of their records in view.jobTable, breaking ties with
 * LesserServer's host and job order.
 */
package cai.arcserve.queue;

import cai.util.Debug;

/* JGL comparator class for job type */

public final class LesserJobType extends LesserServer {
	QmJobView view;

	public LesserJobType(QmJobView view) { 
		this.view = view;
	}

	public boolean execute(Object groupA, Object groupB) {
		JobRecord temp1 = (JobRecord)view.jobTable.get((JobKey)groupA);
		JobRecord temp2 = (JobRecord)view.jobTable.get((JobKey)groupB);
		// Both keys need records in jobTable with a non-null jobType.
		int cmp = temp1.jobType.compareTo(temp2.jobType);
		if (cmp < 0) return true;
		if (cmp == 0) return super.execute(groupA, groupB);
		return false; // greater
  }

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
		if (view != null) view = null;
	}
}
