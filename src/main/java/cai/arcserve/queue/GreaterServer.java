package cai.arcserve.queue;

import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;

/**
 * Compare the job record on the host ID and job ID
 *
 * This predicate takes two JobKey objects (m_object and m_subject) then
 * compares them on host ID and then compares on job ID if necessary.
 */
public class GreaterServer implements BinaryPredicate {
    /**
     * This method compares the JobKey objects on the host ID, then on the job ID if the hosts are equal.
     *
     * @param m_object This is a JobKey object.
     * @param m_subject This is a JobKey object.
     * @return true or false
     */
    public boolean execute(Object m_object, Object m_subject) {
        JobKey m_obj = (JobKey) m_object;
        JobKey m_sub = (JobKey) m_subject;

        // hostID must be non-null on both keys. stripeID is never compared, so neither of two keys
        // that differ only by stripe is greater.
        int m_cmp = m_obj.hostID.compareTo(m_sub.hostID);
        if (m_cmp > 0) {
            return true;
        }
        else if (m_cmp == 0) {
            // Equal keys give false, which keeps this a strict greater-than.
            return (m_obj.jobID > m_sub.jobID ? true : false);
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
    }

}
