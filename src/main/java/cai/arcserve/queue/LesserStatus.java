/*
 * Orders job keys by the localized status text of their records in view.jobTable, so the order
 * follows the translated words rather than the QJS_ codes. An unknown status's empty string sorts
 * before any non-empty status text, and ties use LesserServer.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public final class LesserStatus extends LesserServer {
	QmJobView view;

	public LesserStatus(QmJobView view) { 
		this.view = view;
	}

	public boolean execute(Object groupA, Object groupB) {
		JobRecord temp1 = (JobRecord)view.jobTable.get((JobKey)groupA);
		JobRecord temp2 = (JobRecord)view.jobTable.get((JobKey)groupB);
		int cmp = temp1.status.status().compareTo(temp2.status.status());
		if (cmp < 0) return true;
		if (cmp == 0) return super.execute(groupA, groupB);
		return false; // greater
	}

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
		if (view != null) view = null;
	}

}
