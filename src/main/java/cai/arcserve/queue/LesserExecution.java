/*
 * JGL predicate that orders job keys by the execution time in each record's status, looked up in
 * view.jobTable. Earlier times come first and keys without a time come last, while equal or
 * both-missing times fall back to LesserServer's host and job order.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.util.Date;

public final class LesserExecution extends LesserServer {
	QmJobView view;

	public LesserExecution(QmJobView view) { 
		this.view = view;
	}

	public boolean execute(Object groupA, Object groupB) {
		JobRecord temp1 = (JobRecord)view.jobTable.get((JobKey)groupA);
		JobRecord temp2 = (JobRecord)view.jobTable.get((JobKey)groupB);
    Date d0 = temp1.status.executionTime;
    Date d1 = temp2.status.executionTime;
		if ((d0 == null) && (d1 == null)) { return super.execute(groupA, groupB); }
		if (d0 == null) { return false; }
		if (d1 == null) { return true; }
		// compare
		if (d0.before(d1)) return true;
		if (d0.equals(d1)) return super.execute(groupA, groupB);
		return false; // later

	}
	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
		if (view != null) view = null;
	}
}
