/*
 * Ascending sort predicate for JobData by owner name, using compareTo; true only when the first
 * sorts strictly before the second.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobAscendOwner implements BinaryPredicate {
    public boolean execute(Object j1, Object j2) {
        return ((JobData)j1).lwJob._ownerName.compareTo(((JobData)j2).lwJob._ownerName)<0;
    }

    public void destroy() {
    }
}
