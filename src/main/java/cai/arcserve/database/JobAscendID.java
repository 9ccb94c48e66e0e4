/*
 * Ascending sort predicate for JobData by numeric job ID; true only when the first ID is strictly
 * smaller.
 */
package cai.arcserve.database;

import com.objectspace.jgl.BinaryPredicate;

public class JobAscendID implements BinaryPredicate {
    public boolean execute(Object j1, Object j2) {
        Integer id1 = ((JobData)j1).lwJob._jobID;
        Integer id2 = ((JobData)j2).lwJob._jobID;
        return (id1.intValue() < id2.intValue());
    }

    public void destroy() {
    }
}
