package cai.arcserve.queue;

import cai.util.Debug;

/**
 * Compare the job record on the last result
 *
 * This predicate takes two JobKey objects (m_object and m_subject) then
 * compares them on the last result and then chains to GreaterServer
 */
public final class GreaterLastResult extends GreaterServer {
    QmJobView view;

    /**
     * @associates QmJobView
     */
    public GreaterLastResult(QmJobView view) {
        this.view = view;
    }

    /**
     * This method compare the JobKey objects on the last result.
     *
     * @param m_object This is a JobKey object.
     * @param m_subject This is a JobKey object.
     * @return true or false
     */
    public boolean execute(Object m_object, Object m_subject) {
        // get the JobRecords
        JobRecord m_obj =  (JobRecord) view.jobTable.get((JobKey) m_object);
        JobRecord m_sub = (JobRecord) view.jobTable.get((JobKey) m_subject);

        // compare last result
        if (m_obj.status.lastResult == null && m_sub.status.lastResult == null) {
            return super.execute(m_object, m_subject);
        }
        else if (m_obj.status.lastResult == null) {
            return false;
        }
        else if (m_sub.status.lastResult == null) {
            return true;
        }
        else {
            // Equal results chain to GreaterServer, so the order stays strict.
            int m_cmp = m_obj.status.lastResult.compareTo(m_sub.status.lastResult);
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
