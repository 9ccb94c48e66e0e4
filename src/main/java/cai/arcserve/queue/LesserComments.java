/*
 * JGL predicate that orders job keys by the comments of their records in view.jobTable, in string
 * order, with records that lack comments placed after those that have them. Ties, including two
 * missing comments, fall back to LesserServer's host and job order.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public final class LesserComments extends LesserServer {
	QmJobView view;

	public LesserComments(QmJobView view) { 
		this.view = view;
	}

	public boolean execute(Object A, Object B) {
		JobRecord temp1 = (JobRecord)view.jobTable.get((JobKey)A);
		JobRecord temp2 = (JobRecord)view.jobTable.get((JobKey)B);
		if ((temp1.comments == null) && (temp2.comments == null)) { return super.execute(A, B); }
		if (temp1.comments == null) { return false; }
		if (temp2.comments == null) { return true; }
		int cmp = temp1.comments.compareTo(temp2.comments);
		if (cmp < 0) return true;
		if (cmp == 0) return super.execute(A, B);
		return false; // greater
	}

	public void destroy() {
		Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
		if (view != null) view = null;
	}
}
