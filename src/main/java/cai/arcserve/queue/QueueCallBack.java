/*
 * Receives asynchronous messages for one queue host through the CallBack interface. It holds the
 * host ID it was built with. run only writes each header and payload to the debug log, and does
 * not parse or dispatch the ASP codes declared here. destroy clears the host ID.
 */
package cai.arcserve.queue;

import cai.comm.CallBack;
import cai.util.Debug;

public class QueueCallBack implements CallBack {

    /**
     * Numeric codes for job progress fields, such as file name, size, bytes written, phase, tape
     * details, timings and totals. Code 46 follows 43 in this sequence.
     */
    public final static int ASP_FILENAME = 1;
    public final static int ASP_FILESIZE = 2;
    public final static int ASP_BYTESWRITTEN = 3;
    public final static int ASP_PHASE = 4;
    public final static int ASP_NODENAME = 5;
    public final static int ASP_SESSION = 6;
    public final static int ASP_TAPEBYTES = 7;
    public final static int ASP_STATUS = 8;
    public final static int ASP_STATUSLINE = 9;
    public final static int ASP_SOURCEMEDIA = 10;
    public final static int ASP_SOURCEPATH = 11;
    public final static int ASP_SOURCESIZE = 12;
    public final static int ASP_DESTPATH = 13;
    public final static int ASP_EXECTIME = 14;
    public final static int ASP_LASTRESULT = 15;
    public final static int ASP_PERCENTDONE = 16;
    public final static int ASP_TOTALFILES = 17;
    public final static int ASP_KBFROMTAPE = 18;
    public final static int ASP_ESTKBYTES = 19;
    public final static int ASP_BACKUPTIME = 20;
    public final static int ASP_REMAININGTIME = 21;
    public final static int ASP_JOBTYPE = 22;
    public final static int ASP_STARTTIME = 23;
    public final static int ASP_ENDTIME = 24;
    public final static int ASP_NODECOUNT = 25;
    public final static int ASP_TAPENAME = 26;
    public final static int ASP_TAPEID = 27;
    public final static int ASP_TAPESESSION = 28;
    public final static int ASP_TAPESERIAL = 29;
    public final static int ASP_VOLUMES_MISSED = 30;
    public final static int ASP_TAPESEQ = 31;
    public final static int ASP_FILES_MISSED = 32;
    public final static int ASP_NODES_MISSED = 33;
    public final static int ASP_STRIPE_STATUS = 34;
    public final static int ASP_STRIPEID = 35;
    public final static int ASP_ESTFILES = 36;
    public final static int ASP_KBTOTARGET = 37;
    public final static int ASP_KBTOTAPE = 38;
    public final static int ASP_NODEADDRESS = 39;
    public final static int ASP_COMMAND = 40;
    public final static int ASP_KBFROMTARGET = 41;
    public final static int ASP_XFERSIZE = 42;
    public final static int ASP_JOBPHASE = 43;
    public final static int ASP_LONGFILESIZE = 46;

    /* Queue Manager Status codes */
    public final static int ASP_QUEUE_STATUS   = 51;
    /**
     * Codes from 51 up name queue and job events, such as job add, delete and modify, plus the
     * job, stripe and host IDs, run state, source tape details and throughput.
     */
    public final static int ASP_JOB_STATUS     = 52;
    public final static int ASP_JOB_DELETE     = 53;
    public final static int ASP_JOB_ADD        = 54;
    public final static int ASP_JOB_MODIFY     = 55;
    public final static int ASP_JOB_ID         = 56;
    public final static int ASP_STRIPE_ID      = 57;
    public final static int ASP_HOST_ID        = 58;
    public final static int ASP_JOB_RUN_STATE  = 59;
    public final static int ASP_SOURCETAPENAME     = 60;
    public final static int ASP_SOURCETAPEID       = 61;
    public final static int ASP_SOURCETAPESESSION  = 62;
    public final static int ASP_SOURCETAPESERIAL   = 63;
    public final static int ASP_SOURCETAPESEQ      = 64;
    public final static int ASP_SOURCEGROUPNAME    = 65;
    public final static int ASP_DESTGROUPNAME      = 66;
    public final static int ASP_NODES_FINISHED = 67;
    public final static int ASP_VOLUMES_FINISHED = 68;
    public final static int ASP_CURRENT_THROUGHPUT = 69;

    /**
     * Holds the host whose messages this callback receives. It is cleared by destroy.
     */
    public String hostID;

/**
@param   hostID    the host ID
*/
  public QueueCallBack(String hostID) {
    this.hostID = hostID;
  }

  /**
   * Called for each message with its header and payload. The only effect is a debug log line that
   * joins the two.
   */
  public void run(String header, Object data) {

    Debug.out (1048576, "*** Header = "+header+"  data = "+data);

  }

  /**
   * Release system and resource
   */
  public void destroy () {
      Debug.out (1073741824, new StringBuffer ().append (this.getClass ().getName ()).append ("destory(): Called").toString ());

      // The null check makes a repeated destroy harmless. run still works after destroy, since it
      // never reads hostID.
      if (hostID != null)
          hostID = null;
  }
}
