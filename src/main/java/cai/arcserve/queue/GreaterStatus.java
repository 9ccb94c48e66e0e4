package cai.arcserve.queue;

import cai.util.Debug;

/**
 * Compare the job record on the status
 *
 * This predicate takes two JobKey objects (m_object and m_subject) then
 * compares them on status and then chains to GreaterServer.
 */
public final class GreaterStatus extends GreaterServer {
    QmJobView view;

    /**
     * @associates QmJobView
     */
    public GreaterStatus(QmJobView view) {
        this.view = view;
    }


    /**
     * This method compare the JobKey object on status of the job.
     *
     * @param m_object This is a JobKey object.
     * @param m_subject This is a JobKey object.
     * @return true or false
     */
    public boolean execute(Object m_object, Object m_subject) {
        // get the JobRecords
        JobRecord m_objJob = (JobRecord) view.jobTable.get((JobKey) m_object);
        JobRecord m_subJob = (JobRecord) view.jobTable.get((JobKey) m_subject);

        // compare job status
        int m_cmp = m_objJob.status.status().compareTo(m_subJob.status.status());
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

    /**
     * This method release all the memory.
     */
    public void destroy() {
        // do the cleanup.
        Debug.out(0x40000000, getClass().getName() + "destory(): Called");
        // Once view is cleared, execute fails on the lookup.
        if (view != null){
            view = null;
        }
    }

}
