/*
 * Ascending sort predicate for JobData by status, using compareTo; true only when the first sorts
 * strictly before the second.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobAscendStatus implements BinaryPredicate {
    public boolean execute(Object j1, Object j2) {
        return ((JobData)j1).lwJob._status.compareTo(((JobData)j2).lwJob._status)<0;
    }

    public void destroy() {
    }
}
