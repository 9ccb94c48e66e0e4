package cai.arcserve.queue;

import cai.util.Debug;

/**
 * This class defines operations of JobKey
 *
 * A job is identified by its host ID, job ID and stripe ID.
 */
public final class JobKey {
    String hostID;
    int jobID;
    int stripeID;
    private int hash = -1;

    /**
     * A key made without a stripe ID uses stripe 0.
     */
    public JobKey(String hostID, int jobID) {
        this(hostID, jobID, 0);
    }

    public JobKey(String hostID, int jobID, int stripeID) {
        this.hostID = hostID;
        this.jobID = jobID;
        this.stripeID = stripeID;
    }

    /**
     * This method is to generate the hash code.
     *
     * @return hash code of the key
     */
    public int hashCode() {
        // make a key
        if( hash == -1 ){
            // Hashes "host.job.stripe" from the same fields equals compares, so equal keys hash
            // alike. For example, "srv", 12, 0 hashes "srv.12.0". hostID must be non-null.
            StringBuffer id = new StringBuffer(hostID);
            id.append(".");
            id.append(jobID);

            id.append(".").append(stripeID);
            return(id.toString().hashCode());
        }
        else
            return(hash);
    }

    public boolean equals(Object jobKey) {
        // A null or non-JobKey argument throws inside the cast or the field access and is reported
        // as not equal.
        try {
            return equals((JobKey) jobKey);
        } catch (Exception e) { return false; }
    }

    /**
     * This method is to compare JobKey object with another one.
     *
     * @return true or false
     */
    public boolean equals(JobKey jobKey) {
        return (
            hostID.equals(jobKey.hostID) &&
            jobID == jobKey.jobID &&
            stripeID == jobKey.stripeID
            );
    }


    /**
     * This method releases all references to the attributes
     */
    public void destroy() {
        // do the cleanup.
        Debug.out(0x40000000, getClass().getName() + "destory(): Called");
        // Once hostID is null, hashCode throws and equals reports false, so take the key out of
        // any hash table first.
        if (hostID != null) {
            hostID = null;
        }
    }

    /**
     * This returns the host ID, job ID and stripe ID of the key in string
     */
    public String toString() {
        return (new StringBuffer("hostID = ").append(hostID)
                .append(", jobID=").append(jobID)
                .append(", stripeID").append(stripeID).toString());
    }

}
