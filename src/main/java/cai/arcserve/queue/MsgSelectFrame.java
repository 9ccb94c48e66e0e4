/*
 * Wraps a selected job record; destroy releases that record through the record's own destroy.
 */
package cai.arcserve.queue;

import cai.util.Debug;

public class MsgSelectFrame {

    JobRecord jr;

    public MsgSelectFrame(JobRecord j) {
        jr = j;
    }

    public JobRecord getJobRecord() {
        return jr;
    }

    public void destroy() {
        Debug.out(1073741824, getClass().getName()
            + "destory(): Called");
        if(jr != null) {
            jr.destroy();
            jr = null;
        }
    }

}
