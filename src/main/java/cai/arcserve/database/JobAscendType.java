/*
 * Ascending sort predicate for JobData by job type, using compareTo; true only when the first
 * sorts strictly before the second.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobAscendType implements BinaryPredicate {
    public boolean execute(Object j1, Object j2) {
        return ((JobData)j1).lwJob._jobType.compareTo(((JobData)j2).lwJob._jobType)<0;
    }

    public void destroy() {
    }
}
