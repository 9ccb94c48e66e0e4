package cai.arcserve.queue;

import cai.util.Debug;

/**
 * Holds a job record together with the type of frame to show for it.
 */

public class MsgPopFrame {


    public static final int VIEW = 1;
    public static final int MONITOR = 2;
    public static final int LOG = 3;
    public static final int FREESTYLE = 4;

    int frameType;
    JobRecord jr;


    public MsgPopFrame(JobRecord job) {
        this(job, FREESTYLE);
    }

    /**
     *	If the type is FREESTYLE, the frame will find the type according to
     * the status of the job so the right frame will pop up. Other wise, it will
     * force the frame type as the type given.
     *
     */
    public MsgPopFrame(JobRecord job, int type) {
	jr = job;
	if (type != FREESTYLE)
	    frameType = type;
	else
	    switch (job.status.statusID) {
		// Status 0 or 1 opens VIEW and 3 opens LOG. Every other status, including unknown ones,
		// opens MONITOR.
		case 0:
		case 1:
		    frameType = VIEW;
		    break;
		case 3:
		    frameType = LOG;
		    break;
		default:
		    frameType = MONITOR;
	    }

    }

    public JobRecord getJobRecord() {
	return jr;
    }

    public int getFrameType() {
	return frameType;
    }

    /**
     * This destroys the JobRecord itself, not just this reference, so any holder sharing it is
     * affected.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName()
            + "destory(): Called");
        if(jr != null) {
            jr.destroy();
            jr = null;
        }
    }

}
