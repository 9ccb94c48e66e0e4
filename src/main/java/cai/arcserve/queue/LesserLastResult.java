/*
 * Orders job keys by the lastResult text in the status of each record, looked up in view.jobTable.
 * Keys that have a result sort before keys without one, and ties are passed to LesserServer's host
 * and job order.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public final class LesserLastResult extends LesserServer {
    QmJobView view;

    public LesserLastResult(QmJobView view) {
        this.view = view;
    }

    public boolean execute(Object groupA, Object groupB) {
        JobRecord temp1 = (JobRecord) view.jobTable.get((JobKey) groupA);
        JobRecord temp2 = (JobRecord) view.jobTable.get((JobKey) groupB);
        if ((temp1.status.lastResult == null) &&
            (temp2.status.lastResult == null)) {
            return super.execute(groupA, groupB);
        }

        // A missing result on A alone puts A after B; a null against a result returns false here
        // and true with the arguments swapped.
        if (temp1.status.lastResult == null) {
            return false;
        }

        if (temp2.status.lastResult == null) {
            return true;
        }

        int cmp = temp1.status.lastResult.compareTo(temp2.status.lastResult);

        if (cmp < 0) {
            return true;
        }

        if (cmp == 0) {
            return super.execute(groupA, groupB);
        }

        return false; // greater
    }

    /**
     * Drops the view reference after logging the call.
     */
    public void destroy() {
        Debug.out(1073741824,
                  this.getClass().getName() + "destory(): Called");

        if (view != null) {
            view = null;
        }
    }
}
