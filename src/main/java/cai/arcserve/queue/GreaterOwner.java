package cai.arcserve.queue;

import cai.util.Debug;

/**
 * Compare the job record on the owner ID
 *
 * This predicate takes two JobKey objects (m_object and m_subject) then
 * compares them on the owner ID and then chains to GreaterServer
 */
public final class GreaterOwner extends GreaterServer {
    QmJobView view;

    /**
     * @associates QmJobView
     */
    public GreaterOwner(QmJobView view) {
        this.view = view;
    }

    /**
     * This method compare the JobKey objects on owner ID, then query server.
     *
     * @param m_object This is a JobKey object.
     * @param m_subject This is a JobKey object.
     * @return returns the comparison result.
     */
    public boolean execute(Object m_object, Object m_subject) {
        // get the JobRecords
        JobRecord m_obj = (JobRecord) view.jobTable.get((JobKey) m_object);
        JobRecord m_sub = (JobRecord) view.jobTable.get((JobKey) m_subject);

        // compare owner ID
        String m_objOwnerID = m_obj.ownerID;
        String m_subOwnerID = m_sub.ownerID;

        // A null owner ID ranks below any non-null one. Two nulls, like two equal IDs, fall back
        // to host ID and job ID.
        if (m_objOwnerID == null && m_subOwnerID == null)
            return super.execute(m_object, m_subject);
        else if (m_objOwnerID == null) {
            return false;
        }
        else if (m_subOwnerID == null) {
            return true;
        }
        else {
            // This is plain String ordering and is case-sensitive: "Zed" ranks below "admin".
            int m_cmp = m_objOwnerID.compareTo(m_subOwnerID);
            if (m_cmp > 0) {
                return true;
            }
            else if (m_cmp == 0) {
                return super.execute(m_object, m_subject);
            }
            else {
                return false;
            }
        }
    }

    /**
     * This method release all the memory.
     */
    public void destroy() {
        // do the cleanup.
        Debug.out(0x40000000, getClass().getName() + "destory(): Called");
        if (view != null){
            view = null;
        }
    }

}
