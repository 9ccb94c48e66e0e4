/*
 * Orders job keys by the ownerID of their records in view.jobTable: owners in string order come
 * first and keys with no owner come after them. Equal or both-missing owners are ordered by
 * LesserServer's host and job order.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public final class LesserOwner extends LesserServer {
	QmJobView view;

	public LesserOwner(QmJobView view) { 
		this.view = view;
	}

	public boolean execute(Object groupA, Object groupB) {
		JobRecord temp1 = (JobRecord)view.jobTable.get((JobKey)groupA);
		JobRecord temp2 = (JobRecord)view.jobTable.get((JobKey)groupB);
    String o0 = temp1.ownerID;
    String o1 = temp2.ownerID;
		if ((o0 == null) && (o1 == null)) { return super.execute(groupA, groupB); }
		if (o0 == null) { return false; }
		if (o1 == null) { return true; }
		// compare
		int cmp = o0.compareTo(o1);
		if (cmp < 0) return true;
		if (cmp == 0) return super.execute(groupA, groupB);
		return false; // greater
	}

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
		if (view != null) view = null;
	}
}
