/*
 * Ascending sort predicate for JobData by set name, using compareTo; true only when the first
 * sorts strictly before the second.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobAscendSet implements BinaryPredicate {
    public boolean execute(Object j1, Object j2) {
        return ((JobData)j1).lwJob._setName.compareTo(((JobData)j2).lwJob._setName)<0;
    }

    public void destroy() {
    }
}
