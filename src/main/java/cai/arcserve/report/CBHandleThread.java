package cai.arcserve.report;

import cai.util.Debug;

import com.objectspace.jgl.HashMap;

import java.util.Vector;

/**
 * CBHandleThread handles the messages that returned from the 
 * backend LOGS.
 */
public class CBHandleThread extends Thread
{
    /**
     * Each message from the pipe is a Vector whose first element is the Integer file ID used as
     * the key in cbTable.
     */
    MsgPipe pipe;
    private HashMap cbTable;

    public CBHandleThread(MsgPipe pipe)
    {
        this.pipe = pipe;
        cbTable = new HashMap();
    }
    /**
     * Register a LogData.
     */
    public synchronized void registerCB(LogData logRecord)
    {
        // Only the first LogData registered for a file ID is kept. Later registrations with the
        // same ID are ignored.
        if (cbTable.count(logRecord.fileID) <= 0) {
            cbTable.add(logRecord.fileID, logRecord);
            Debug.out(268435456, "CBHandleThread registerCB() -- called by "
                    + logRecord);
        }
    }
    /**
     * Unregister a LogData.
     */
    public synchronized Object unregisterCB(LogData logRecord)
    {
        Debug.out(268435456,
                "CBHandleThread unregisterCB() -- called by " + logRecord);

        if (cbTable.count(logRecord.fileID) > 0)
            return cbTable.remove(logRecord.fileID);
        else
            return null;
    }
    /**
     * Wait for the call back messages.
     */
    public void run()
    {
        LogData  lr;
        Integer  fid;
        Vector v;

        // The loop ends once the thread is interrupted, after a running handleMsg returns. A
        // message whose file ID is not registered is dropped after a debug line.
        while (!isInterrupted() && (v = pipe.get()) != null) {
           Debug.out(268435456,"CBHandleThread run() -- pipe.get()");

           fid = (Integer) v.elementAt(0);
           synchronized (this) {
               lr  = (LogData) cbTable.get(fid);
           }
           if( lr!= null )
            {
                Debug.out(268435456,"CBHT - call LogData.handleMsg() --" + v);
                lr.handleMsg(v);
            }
            else 
                Debug.out(268435456,"CBHT - got unrecognized fref");
       }
    }
    /**
     * Removes all call back.
     */
    public synchronized void removeAll()
    {
        cbTable.clear();
    }
    /**
     * Clearing the table drops all callbacks, and destroy also releases the pipe.
     */
    public void destroy() {

		Debug.out(1073741824,getClass().getName()+"destory(): Called");

		if (pipe != null) {
			pipe.destroy();
			pipe = null;
		}
		if (cbTable != null) {
			cbTable.clear();
		}
		cbTable = null;

	}

}
