/*
 * Fetches a job's activity log from the server in batches and shares it with any number of
 * PnlJobLog panels. getLogObservatory keeps one instance per host, job and stripe in the panel's
 * logTable, and construction starts the request through viewJob with this object as the CallBack.
 * Each run call receives the log's file reference and message count, asks the logger query for the
 * messages not yet held, appends them to msgList and reschedules itself until all have arrived.
 * Observers get the status line through addObserver, setStatus and updateObservers. Removing the
 * last observer triggers cleanup, which is put on the static garbageList while a callback is
 * pending and finished by garbageCollect at the end of the next run.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.common.CommonStrConst;
import cai.comm.CallBack;
import cai.comm.CallBackRescheduler;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.PairIntInt;
import cai.util.Debug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LogObservatory implements CallBack {

    Object context;
    /**
     * Number of messages held in msgList; run uses it as the start offset of the next request.
     */
    int row = 0;
    Vector msgList = new Vector();

    CBQuery logQuery;
    Integer logQueryHandle;
    ASLOG aslog;
    SessionComm sc;
    Integer fref;
    boolean connected = false;

    String hostID = "";
    int jobID = 0;
    int stripeID = 0;

    int ret;

    /**
     * Set when a callback finds the count unchanged, so the next non-zero count clears msgList and
     * reloads from the start.
     */
    boolean obsolete = false;
    boolean waitForCallBack; // no cleanup if we are waiting for a callback.
    CallBackRescheduler rescheduler;
    String hashKey;     // hash key to the table in the context.

    Vector observerList = new Vector();
    String statusLine;

    /**
     * Observatories whose release was put off because a callback was pending; shared by all
     * instances and drained by garbageCollect.
     */
    public static Vector garbageList = new Vector();

    public LogObservatory(Object context, String hostID, int jobID,
            int stripeID) {
        // init builds hashKey and starts the log request through viewJob before ret is set to 0.
        init(context, hostID, jobID, stripeID);
        ret = 0;
    }

    /**
     * Returns the observatory registered in the context's log table for the
     * given host, job and stripe, creating and registering one if needed.
     */
    public static synchronized LogObservatory
    getLogObservatory(Object context, String host, int jobID, int stripeID) {
        Hashtable logTable = ((QmPanel)context).logTable;
        // The key has the form host.jobID.stripeID, for example "srv.12.0", the same form init
        // builds for hashKey, so the put below is found by later lookups.
        StringBuffer sb = new StringBuffer(host);
        sb.append(".");
        sb.append(jobID);
        sb.append(".");
        sb.append(stripeID);
        LogObservatory lo = (LogObservatory) logTable.get(sb.toString());
        if (lo == null) {
            lo = new LogObservatory(context, host, jobID, stripeID);
            logTable.put(lo.hashKey, lo);
        }
        return lo;
    }

    protected void init(Object c, String h, int jid, int sid) {
        context = c;
        StringBuffer sb = new StringBuffer(h);
        sb.append(".");
        sb.append(jid);
        sb.append(".");
        sb.append(sid);
        hashKey = sb.toString();
        viewJob(h, jid, sid);
    }

    private void addMsg(LogMessageCB_BUF msg) {
        msgList.addElement(msg);
        row++;
    }

    public void clearMsg() {
        row = 0;
        msgList.setSize(0);
    }

    public void updateObservers() {
        Enumeration en = observerList.elements();
        // Casts every element, unlike setStatus, which skips any element that is not a PnlJobLog.
        while(en.hasMoreElements())
            ((PnlJobLog)en.nextElement()).update(this, statusLine);
    }

    public void setStatus(String s) {
        statusLine = s;
        Enumeration en = observerList.elements();
        while(en.hasMoreElements()) {
            Object o = en.nextElement();
            if(o instanceof PnlJobLog)
                ((PnlJobLog)o).setStatus(s);
        }
    }

    public synchronized void addObserver(PnlJobLog o) {
        // Duplicates are ignored, but the observer is always sent the current status, so a panel
        // added later still sees the last message count.
        if(observerList.indexOf(o) == -1)
            observerList.addElement(o);
        o.update(this, statusLine);
    }

    public synchronized void removeObserver(PnlJobLog o) {
        try {
            observerList.removeElement(o);
        } catch (Exception ignored) {
        }
        // Removing the last observer drops the table entry and starts releasing the server query.
        if(observerList.size() == 0)
            cleanup();
    }

    private void viewJob(String h, int jid, int sid) {

        // Asking for the job already shown sends no new request.
        if (hostID.equals(h) && jobID == jid && stripeID == sid) {
            return;
        }
        hostID = h;
        jobID = jid;
        stripeID = sid;

        setStatus(QmTopFrame.stringManager.getString("msgSubmit_query"));

        // Set before the request so that a cleanup during the wait only queues this object on
        // garbageList.
        waitForCallBack = true;

        String logFile = CommonStrConst.PRODUCT_LOG;

        // The log file name depends on whether the data server reports isR10_5.
        if (((QmPanel) context).qmHeaderPanel.pnlToolBar.getDataServer().isR10_5()) {
            logFile = "BrightStorEB.log";
        }
        
        // This object is passed as the CallBack for the reply.
        connected = QmJobView.server(context).getQmJobQuery().
                getActivityLog(h, jid, sid,
                ((QmPanel) context).theSharedApplet.getUsername(),
                ((QmPanel) context).theSharedApplet.getPassword(),
                logFile, this);

        if (connected) {
            setStatus(QmTopFrame.stringManager.getString("msgWaitForReply"));
            try {
                // A successful request pauses the calling thread for about one second.
                java.lang.Thread.sleep(1000);
            } catch (Exception ignored) {}
        } else {
            // No reply will come, so cleanup can release resources at once.
            waitForCallBack = false;
        }
    }

    public final boolean isConnected() {
        return connected;
    }

    public void setSession(SessionComm s) {
        sc = s;
    }

    public void setLogger(ASLOG a) {
        aslog = a;
    }

    public void setLogQuery(CBQuery lq) {
        logQuery = lq;
    }

    public void setLogQueryHandle(Integer i) {
        logQueryHandle = i;
    }

    public void run(String s, Object o) {

        // After a Command result of 18, all later callbacks are ignored.
        if (ret == 18) {
            return;
        }

        boolean completed = false;

        if (logQuery == null) {
            Debug.out(1048576,
                    "Logger query not set in Job Log Panel");
            return;
        }

        Vector v;
        // The callback data is a Vector whose first element is the file reference, kept in fref
        // for later requests and for cleanup2, and whose second element is the current message
        // count.
        Enumeration en = ((Vector) o).elements();
        fref = (Integer) en.nextElement();
        int numMessage = ((Integer) en.nextElement()).intValue();
        v = new Vector();

        int delta = 0;
        if (numMessage != 0) {
            // log size may change, so we need to re-view it

            if (obsolete) {
                // Example: with 30 messages held, a count of 50 gives delta 20, and a count of 10
                // gives delta -20, which reloads all 10 from offset 0.
                obsolete = false;
                clearMsg();
                delta = numMessage;
            } else {
                delta = numMessage - row;
            }

        } else {
            // An empty log only updates the status; delta stays 0, so the method returns below.
            statusLine = QmTopFrame.stringManager.getString("msgTotalMessages") + numMessage;
            updateObservers();
        }

        // exit if log size does not change
        if (delta == 0) {
            // An unchanged count marks the list obsolete, so the next non-zero count clears it and
            // requests everything again.
            obsolete = true;
            return;
        }

        // set up the parameters
        PairIntInt start = null;
        PairIntInt number = null;
        // A growing log asks for delta messages starting at row; a shrinking one asks for all
        // numMessage from offset 0.
        if (delta > 0) {
            start = new PairIntInt(new Integer(10), new Integer(row));
            number = new PairIntInt(new Integer(8),
                    new Integer(delta));
        } else {
            start = new PairIntInt(new Integer(10), new Integer(0));
            number = new PairIntInt(new Integer(8),
                    new Integer(numMessage));
        }

        // All three parameters are tagged pairs, and the file reference comes from this callback.
        PairIntInt file = new PairIntInt(new Integer(9), fref);

        v.addElement(start);
        v.addElement(number);
        v.addElement(file);

        PVector actual = new PVector();

        setStatus(QmTopFrame.stringManager.getString("msgSubmit_query"));

        try {
            try {
                // Calls on the shared session are serialized on sc; a busy exception is swallowed
                // and processing goes on with whatever actual holds.
                synchronized (sc) {
                    ret = logQuery.Command(new Integer(4), v, actual);
                }
            } catch (ExdrBusyException e) {}

            // The list is cleared only after the request, so the reply replaces the old contents.
            if (delta < 0) {
                clearMsg();
            }

            if (actual.value != null) {
                Enumeration ven = actual.value.elements();
                if (ven.hasMoreElements()) {
                    // The first reply element is skipped.
                    ven.nextElement();
                }
                // end of file reached, or a short (last) block was returned
                if (ven.hasMoreElements())
                    if ((((Integer) ven.nextElement()).intValue() == 5) ||
                        (actual.value.size() < 57))
                    completed = true;

                // Only LogMessageCB_BUF elements are appended, each raising row.
                while (ven.hasMoreElements()) {
                    Object next = ven.nextElement();
                    if (next instanceof LogMessageCB_BUF) {
                        addMsg((LogMessageCB_BUF) next);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reached the end of the file; the last block can be partial
        if (completed) {
            // Once the end is reached, the reported count is replaced by the number actually held,
            // which stops rescheduling.
            numMessage = row;
        }

        // Example: with a count of 50 and 45 held after this batch, another callback is scheduled
        // and waitForCallBack stays true.
        if (numMessage > row) {
            rescheduler = new CallBackRescheduler(QmJobView.server(context).getQmJobQuery().ccBackground, 1000);
            waitForCallBack = true;
            rescheduler.start();
        } else {
            waitForCallBack = false;
        }

        statusLine = QmTopFrame.stringManager.getString("msgTotalMessages") + numMessage;
        updateObservers();

        // garbage collection
        garbageCollect();
    }

    /**
     * Runs cleanup2 on every deferred observatory, including ones for other jobs, then empties the
     * list.
     */
    public static synchronized void garbageCollect() {
        Enumeration en = garbageList.elements();
        while(en.hasMoreElements()) {
            ((LogObservatory)en.nextElement()).cleanup2();
        }
        garbageList.removeAllElements();
    }

    /*
     * this serves two purpose; 1. Close the connection. 2. Remove the entry
     * for hashTable.
     *
     */
    public synchronized void cleanup() {
        // The key is removed first, so getLogObservatory creates a fresh instance for the same job
        // even while this one waits to be released.
        try {
            ((QmPanel) context).logTable.remove(hashKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // if there had been no callback, we can cleanup now!!
        if (waitForCallBack) {
            // A pending callback still uses the query, so release waits until garbageCollect runs
            // at the end of a run call.
            garbageList.addElement(this);
        } else {
            cleanup2();
        }
    }

    public synchronized void cleanup2() {

        if (aslog == null) {
            return;        // we already done it
        }

        try {

            // skip most of them if we are disconnected.
            if ((QmJobView.server(context).getQmJobQuery().isConnected()) && (sc != null)) {
                // Unregistering and the freeing command are skipped when the job query reports no
                // connection, but the references are still dropped below.
                synchronized (sc) {
                    sc.unregisterObject(logQueryHandle);
                }
            }

            if (QmJobView.server(context).getQmJobQuery().isConnected()) {

                if (fref != null) {
                    Vector vec = new Vector();

                    PairIntInt file = new PairIntInt(new Integer(9), fref);

                    vec.addElement(file);
                    // freeing the fref.
                    if (logQuery != null) {
                        synchronized (sc) {
                            logQuery.Command(new Integer(3), vec);
                        }
                    }
                }

                // similar to deregister Query
                if (logQuery != null) {
                    logQuery.destructor();
                }
                aslog.destructor();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nulling aslog makes any later call return at the top.
        aslog = null;
        logQuery = null;
    }

    public void destroy() {

        Debug.out(1073741824, getClass().getName()
                + "destory(): Called");

        // Drops references and empties both lists without releasing the server query; cleanup and
        // cleanup2 do that.
        if (context != null) {
            context = null;
        }
        if (msgList != null) {
            msgList.removeAllElements();
            msgList = null;
        }
        if (logQuery != null) {
            logQuery = null;
        }
        if (logQueryHandle != null) {
            logQueryHandle = null;
        }
        if (aslog != null) {
            aslog = null;
        }
        if (sc != null) {
            sc = null;
        }
        if (fref != null) {
            fref = null;
        }
        if (hostID != null) {
            hostID = null;
        }
        if (rescheduler != null) {
            rescheduler = null;
        }
        if (hashKey != null) {
            hashKey = null;
        }
        if (observerList != null) {
            observerList.removeAllElements();
            observerList = null;
        }
        if(statusLine != null)
            statusLine = null;
    }
}
