package cai.arcserve.queue;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.PASDB_LWJobColl;
import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.backend.queue.PASQLWJobCol;
import cai.arcserve.backend.queue.PASQLWScriptCol;
import cai.arcserve.backend.queue.PASQScriptBrowser;
import cai.arcserve.backend.queue.cbJobMonitor;
import cai.arcserve.backend.queue.cbJobQueue;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TopPanel;
import cai.comm.CallBack;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PByteString;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.SString;
import cai.lang.Time;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
 * QmJobQuery class for the Queue Manager.
 * This is a helper class for the Queue Manager.
 * It provides various queue related utility functions.
 */
public final class QmJobQuery {
	/**
	 * Bounds each enumeration request sent to the queue and to the database.
	 */
	public final static int MAX_BATCH_SIZE = 50;
	
	/********************************************************************
	 * Session constants
	 *******************************************************************/
	public final static String LOGGER_SESSION = "logclnt";
	public final static String QUEUE_SESSION = "pxy_queue";
	public final static String DATABASE_SESSION = "asdb_unix";
	
    /********************************************************************
     * CallBack constants
     *******************************************************************/
	public static final String QUEUE_CALLBACK_SESSION = "CBQueue";
    public static final String QUEUE_CALLBACK_SERVICE = "queue";
    public static final String MONITOR_CALLBACK_SERVICE = "job_monitor";
    
	/*******************************************************************
	 * Job Status constants
	 *******************************************************************/
	public final static int SS_UNKNOWN = 0;
	public final static int SS_FINISHED = 1;
	public final static int SS_CANCELLED = 2;
	public final static int SS_FAILED = 3;
	public final static int SS_INCOMPLETE = 4;
	public final static int SS_INPROGRESS = 5;
	
	/********************************************************************
	 * Queue Return Code Constants constants
	 ********************************************************************/
	public static final int ASQ_SUCCESS = 0;
	public static final int ASQ_FAILURE = 1;
	public static final int ASQ_NOT_OWNER = 2;
	
	/*******************************************************************
	 * ASLOG related Constants (in order of usage)
	 *******************************************************************/
	//Log Query Command
	public static final int LOG_QUERY_SUSPEND = 0;
	public static final int LOG_QUERY_RESUME = 1;
	public static final int LOG_QUERY_VIEW = 2;
	public static final int LOG_QUERY_CLOSE = 3;
	public static final int LOG_QUERY_MESSAGE = 4;
	
	//Query Filter Pair
	public static final int LOG_QPAIR_FILENAME = 0;
	public static final int LOG_QPAIR_FROM_JOBID = 1;
	public static final int LOG_QPAIR_TO_JOBID = 2;
	public static final int LOG_QPAIR_SESSION_ID = 3;
	public static final int LOG_QPAIR_STRIPING_ID = 4;
	public static final int LOG_QPAIR_ISMONITORED = 7;
	public static final int LOG_QPAIR_NUMBER_OF_QUERY = 8;
	public static final int LOG_QPAIR_REFERENCE = 9;
	public static final int LOG_QPAIR_STARTLINE = 10;
	
	//Error Codes
	public static final int LOG_NO_CONNECTION = -1;
	public static final int LOG_INVALID_ARGUMENT = -2;
	public static final int LOG_NOT_SUPPORTED = -3;
	public static final int LOG_NO_PERMISSION = -4;
	public static final int LOG_SYSTEM_ERROR = -5;
	public static final int LOG_BUSY = -6;
	public static final int LOG_END_OF_DATA = -7;
	public static final int LOG_PROBLEM = -8;
	
	//Other Codes
	public static final int LOG_EOD = 5;
	
	/**********************************************************************
	 * Logger connection status constants
	 *********************************************************************/
	public final static int EL_OK = 0;
	/**
	 * Matched exactly in getActivityLog; any other state counts as a failed connection.
	 */
	public final static int EL_NO_CONNECTION = 0x01;
	public final static int EL_NO_PERMISSION = 0x04;
	
	/* Application state */
	Object context;
	Hashtable scTable;
	Hashtable scTableBg;
	Hashtable logTable;
	Hashtable cbTable;
	Hashtable serverTimeDeltaTable;
	Vector queueCallBackHosts;
	boolean errDisplayed;
	
	/* control-specific data*/
	ClientComm cc;
	ClientComm ccBackground;
	ASLOG aslog;
	CBQuery query;
	Integer queryHandle;
	Integer conn;

	/* cached data */
	String lastQueueHost;
	ASQQueue lastQueue;	

	/**
	 * Constructor for QmJobQuery.
	 * @param context  QmPanel that owns the session tables.
	 * @param cc  client connection to use.
	 */
	public QmJobQuery(Object context, ClientComm cc) {		
		this.context = context;
		// context must be a QmPanel. scTable, scTableBg and logTable are the panel's own tables,
		// so clearing them here clears them for the panel too.
		this.scTable = ((QmPanel)context).scTable;
		this.scTableBg = ((QmPanel)context).scTableBg;
		this.logTable = ((QmPanel)context).logTable;
		this.cbTable = new Hashtable();
		this.queueCallBackHosts = new Vector();
		this.serverTimeDeltaTable = new Hashtable();
		this.cc = cc;
		this.errDisplayed = false;
	}
	
	/*
	 * Recovers the browser session after ClientComm is closed.
	 * Closes the old ClientComm if it is not already closed and uses the new one.
	 * 
	 * The Queue Manager has 2 ClientComms.
	 * Use the new ClientComm and reset the existing Session stuff from the old ClientComms
	 * that are no longer valid.
	 */
	public void recover(ClientComm clientComm) {
		/*
		 * Make sure we close the old client if it exists.
		 * This step will guarantee that there is only one ClientComm at time for 
		 * the Browser.
		 */
		if(this.cc.isConnected()) {
			try { 
				this.cc.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/*
		 * Release the existing ClientComm for Background CallBacks
		 * 
		 * A new ClientComm will be initialized by the open functions that needs to use it.
		 */
		if(this.ccBackground != null && this.ccBackground.isConnected()) {
			// The tables are cleared only when the old background connection was still up. A
			// disconnected one is left for openDB2 or getActivityLog to replace, and both of those
			// clear scTableBg.
			try {
				this.ccBackground.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			/* Clear Background Session Table, Log Table and Client Comm */
			scTableBg.clear();
			logTable.clear();
			this.ccBackground = null;
		}
		
		/*
		 * Clear all the following stuffs..
		 * they will be refilled when they are needed.
		 */
		cbTable.clear();
		queueCallBackHosts.setSize(0);
		// getServerTimeDelta returns 0 for every host until a new queue or database connection
		// measures the delta again.
		serverTimeDeltaTable.clear();
		
		/* reset to cache to reestablish remote calls with the ClientComm again. */
		lastQueue = null;
		lastQueueHost = null;
		
		/* Set the new ClientComm */
		this.cc = clientComm;		
		errDisplayed = false;
	}
	
	/**
	 * Is Connected
	 */
	public final boolean isConnected() {
		return (cc != null && cc.isConnected());
	}


	/**
	 * close all the sessions
	 */
	public void closeSessions() {
		// If the main connection is already down, nothing is closed here, the background
		// connection included.
		if(!cc.isConnected()) {
			return;
		}
			
		// Callbacks are unregistered first, while the queue sessions still exist. Their entries
		// are removed from cbTable and the objects destroyed.
		unregisterAllQueueCallBack(true);

		if (lastQueue != null) {
			try {
				if(cc.isConnected()) {	
					lastQueue.destructor(); //may fail 
				}
			} catch (Exception ex) { 
			    ex.printStackTrace(); 
			}
			lastQueue = null;
			lastQueueHost = null;
		}
		cc.closeAllSessionXDR();
		cc.close();
		if(ccBackground != null && ccBackground.isConnected()) {		
			ccBackground.closeAllSessionXDR();
			ccBackground.close();
			scTableBg.clear();
			ccBackground = null;
		}
	}

	/**
	 * Create/Get a session object to the service on the remote host.
	 * 
	 * @param p_hostName  host name.
	 * @param p_sSvcName service name.
	 * @return session, or null if it could not be created.
	 */
	public SessionComm getSessionComm(String p_hostName, String p_sSvcName) {
		return getSessionComm(p_hostName, p_sSvcName, cc, 1000L);
	}

	/**
	 * Create/Get a session object to the service on the remote host.
	 * 
	 * @param p_hostName  host name.
	 * @param p_sSvcName service name.
	 * @param ccToUse  client connection to open the session on.
	 * @param reqWaitTime  request wait time for a new session.
	 * @return  session, or null if it could not be created.
	 */
	public SessionComm getSessionComm(String p_hostName, String p_sSvcName, ClientComm ccToUse, long reqWaitTime) {
		SessionComm sc = null;		  

		if(ccToUse.isConnected()) {
			// Sessions are cached per connection. The background connection has its own table, so
			// a session opened on one connection is never handed out for the other. The key is
			// host and service joined by a dot: "srv1" and "pxy_queue" give "srv1.pxy_queue".
			Hashtable table = (ccToUse == ccBackground) ? scTableBg : scTable;
			StringBuffer keyStrBuf = new StringBuffer().append(p_hostName).append(".").append(p_sSvcName);
			String key = keyStrBuf.toString();
			Object obj = table.get(key);
			if (obj != null)  {       
				sc = (SessionComm)obj;
			} else {

				sc = ccToUse.openSessionXDR(p_sSvcName, p_hostName);
				if (sc != null) {
					table.put(key, sc);
					// The wait is set only when the session is first opened. A later call for the
					// same key with another reqWaitTime gets the cached session unchanged. Nothing
					// is cached when opening returns null, so the next call tries again.
					sc.setRequestWait(reqWaitTime);
				}
			}
		}
		return sc;		
	}

	/**
	 * Get the job queue for the given host, reusing the cached one when possible.
	 */
	public synchronized ASQQueue getJobQueue(String p_sHostName) {
		SessionComm sc = getSessionComm(p_sHostName, QUEUE_SESSION);
		if (sc == null) {
			return null;
		}

		ASQQueue old_q = null;
		if (lastQueueHost != null) {
			if (lastQueueHost.equals(p_sHostName)) {
				old_q = lastQueue; 
			} else {
				// Asking for a different host destroys the cached queue first. Destructor errors
				// are ignored because the cache is dropped either way.
				try {
					if (lastQueue != null) {
						lastQueue.destructor(); 
					}
				} catch (Exception exp) { 
				}
				lastQueue = null;
				lastQueueHost = null;				
			}
		}
		if (old_q != null) {
			try {
				// A cached queue that reports good() == 0 is destroyed and rebuilt. The throw
				// sends this case, and any failure of good() itself, into the same reset below.
				if(old_q.good().intValue() == 0) {
					old_q.destructor();
					throw new Exception("Old queue is bad");
				}
				return old_q;
			} catch (Exception ex) {
				// Reset lastQueue and lastQueueHost
				lastQueueHost = null;
				old_q = lastQueue = null;
			}
		}

		ASQQueue queue = new ASQQueue(sc);
		try {
			queue.constructor(p_sHostName);
			if(queue.good().intValue() == 0) {
				throw new Exception("Construction: Bad Queue");
			}
			
			//Convert to ISO 8859
			queue.setUser(CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getUsername()),
					new SString(CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getPassword())));			
			
			// The cache is set before the time query, so a failing serverTime call cannot lose an
			// otherwise working queue.
			lastQueue = queue;
			lastQueueHost = p_sHostName;			
			
			//Do the immediate calculation for the server time delta.			
			try {
				PTime st = new PTime();
				//record client time before the call.
				long beforetime = System.currentTimeMillis();				
				queue.serverTime(st);			
				//record client time after the call.
				long aftertime = System.currentTimeMillis();				
				if(st.value != null) {					
					long delta = TopPanel.calcServerTimeDelta(st.value.getTime(), beforetime, aftertime);					
					// The delta is kept per host and also pushed to the panel. It is measured only
					// when a new queue is built, not when the cached one is reused.
					serverTimeDeltaTable.put(p_sHostName, new Long(delta));
					((QmPanel)context).setServerTimeDelta(delta);
				}
			} catch (Exception e) {
				//ignored; the delta stays unset.
			}
			
			return queue;			

		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
		}
		// Reached only when building or setting up the new queue failed. The cache is cleared so
		// the next call starts over.
		lastQueue = null;
		lastQueueHost = null;
		return null;
	}
	
	/**
	 * Get the calculated server time delta.
	 * time delta value is add to the client time to get
	 * the same time with the server for the given host.
	 * 
	 * @return time delta in milliseconds
	 */
	public long getServerTimeDelta(String host) {		
		// Returns 0 when no delta has been measured for the host yet, or after recover cleared the
		// table; callers cannot tell this from a real zero delta.
		Long delta = (Long)serverTimeDeltaTable.get(host);
		if(delta == null) {
			return 0L;
		} else {
			return delta.longValue();
		}		
	}

	/**
	 *  Connect to the Database.
	 *  Returns null if could not connect to the database.
	 */
	public ASDB_Database openDB(String p_sHostName) {
		SessionComm sc = getSessionComm(p_sHostName, DATABASE_SESSION);
		if (sc == null) {
			return null;
		}
		ASDB_Database db = new ASDB_Database(sc);
		try {
			db.constructor(p_sHostName,
			               CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getUsername()),
					       new SString(CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getPassword())));
			if(db.connected().intValue() == 0) return null;
			
			//One attempt to register server time delta on first connection
			try {
				PTime st = new PTime();
				long beforetime = System.currentTimeMillis();				
				db.serverTime(st);			
				long aftertime = System.currentTimeMillis();	
				if(st.value != null) {					
					long delta = TopPanel.calcServerTimeDelta(st.value.getTime(), beforetime, aftertime);					
					// Every successful openDB measures again and replaces the stored delta for the
					// host. Unlike getJobQueue, it does not update the panel.
					serverTimeDeltaTable.remove(p_sHostName);
					serverTimeDeltaTable.put(p_sHostName, new Long(delta));	
				}
			} catch (Exception e) {
				//ignored; the delta stays unset.
			}
			
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return null;
		}
		return db;
	}

	/** Used in getDB2JobRecord.
	 * 
	 * Connects to the database over the separate background connection so that
	 * the database calls do not block other queue related calls.
	 *  
	 *  Returns null if could not connect to the database.
	 */
	public ASDB_Database openDB2(String p_sHostName) {
		//Open the background connection if necessary.
		//Caution: Always get the session from the active ccBackground connection!!
		if(ccBackground == null || !ccBackground.isConnected()) {
			// A new background connection makes every session in scTableBg stale. The table is
			// cleared so getSessionComm opens fresh sessions on the new connection.
			ccBackground = new ClientComm(((QmPanel)context).host,((QmPanel)context).port,new CBClientFail(context, true));
			scTableBg.clear();
		}		
		// The wait of 5000 applies only to a session opened here; a session already cached in
		// scTableBg keeps its original wait.
		SessionComm sc = getSessionComm(p_sHostName, DATABASE_SESSION,ccBackground,5000L);
		if (sc == null) {
			return null;
		}
		ASDB_Database db = new ASDB_Database(sc);
		try {
			//convert to ISO 8859
			db.constructor(p_sHostName,
					CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getUsername()),
					new SString(CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getPassword())));
			if(db.connected().intValue() == 0) return null;
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return null;
		}
		return db;
	}

	/**
	 * Get the job scripts of the current user on the given machine.
	 */
	public Vector getJobScripts(String p_sMachine) {
		ASQQueue pq = getJobQueue(p_sMachine);
		if (pq == null) {
			return null;
		}

		PASQScriptBrowser pbr = new PASQScriptBrowser();
		try {
			//Convert to ISO 8859
			pq.getScriptBrowser(pbr,CheyUtil.to8859Enc(((QmPanel)context).theSharedApplet.getUsername()));
			ASQScriptBrowser br = pbr.value;
			PASQLWScriptCol scripts = new PASQLWScriptCol();
			br.enumLWScripts(scripts,new Integer(0));
			try {br.destructor();} catch (Exception ex) {}
			return scripts.value;
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return  null;
		}
	}

	/**
	 * Returns null when the queue cannot be reached, no buffer comes back, or the call fails.
	 */
	public String getJobBuffer(String machine,int id) {
		ASQQueue pq = getJobQueue(machine);
		PByteString buf = new PByteString();

		if (pq == null) {
			return null;
		}

		try {
			pq.getJobBuffer(new Integer(id),buf);
			if (buf.value == null) {
				return null;
			}
			return buf.value.data();
		} catch (Exception e) {
			// ignore; return null
			e.printStackTrace();
		}

		return null;

	}

	public int removeJobScript(String p_sMachine, String defgroup,
	                           String p_sScriptName) {
		ASQQueue pq = getJobQueue(p_sMachine);
		if (pq == null) {
			return -1;
		}

		PASQScriptBrowser pbr = new PASQScriptBrowser();
		try {
			pq.getScriptBrowser(pbr,((QmPanel)context).theSharedApplet.getUsername());
			ASQScriptBrowser br = pbr.value;
			Integer stat = br.removeScript(defgroup,
			                               p_sScriptName);
			try {br.destructor();} catch (Exception ex) {}
			return stat != null ? stat.intValue() : -1;
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return -1;
		}
	}

	public int addJobFromScript(String p_sMachine, String defgroup,
	                            String p_sScriptName) {
		ASQQueue pq = getJobQueue(p_sMachine);
		if (pq == null) {
			return -1;
		}

		PASQScriptBrowser pbr = new PASQScriptBrowser();
		try {
			pq.getScriptBrowser(pbr,((QmPanel)context).theSharedApplet.getUsername());
			ASQScriptBrowser br = pbr.value;
			PByteString pbuf = new PByteString();
			br.getJobBuffer(defgroup,
			                p_sScriptName,
			                pbuf);
			// The browser is destroyed once the buffer has been read, before the job is added.
			// Returns the queue's result code (0 = added), or -1 on any failure.
			try {br.destructor();} catch (Exception ex) {}
			if (pbuf.value == null) {
				return -1;
			}

			Integer jobId = pq.addJobFromBuffer(pbuf.value);
			return jobId != null ? jobId.intValue() : -1;
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return -1;
		}
	}

	/**
	 *
	 * Register a monitor for listening to job queue events.
	 */
	public boolean registerCallBack(String p_sHostName, int interval, int timeout, String service, CallBack cb) {
		SessionComm sc = getSessionComm(p_sHostName, QUEUE_SESSION);
		if (sc == null) {			
			return false;
		}
		StringBuffer keyStrBuf = new StringBuffer().append(p_sHostName).append(".").append(service);
		String key = keyStrBuf.toString();
		// cbTable holds both cbJobMonitor and cbJobQueue objects. A key must be used with only one
		// registerCallBack variant, because the entry is cast to that variant's type.
		cbJobMonitor cb_job_monitor = (cbJobMonitor)cbTable.get(key);
		if (cb_job_monitor != null) {
			try {
				// An existing monitor is reused: the callback is registered again under its
				// handle, and monitoring restarts with the new interval and timeout.
				sc.registerObject(cb_job_monitor.getCBHandle(),cb);
				cb_job_monitor.startMonitor(new Integer(interval),new Integer(timeout));
			} catch (Exception ex) {
				ex.printStackTrace();
				return  false;
			}

			return true;
		}

		try {
			cb_job_monitor = new cbJobMonitor(sc);
			cb_job_monitor.constructor("QUEUESVR",p_sHostName);
			if (cb_job_monitor.Exists().intValue() == 0) {	    		
				return false;
			}
			sc.registerObject(cb_job_monitor.getCBHandle(),cb);
			// The monitor is stored only after the server object exists and the callback is
			// registered. It is stored before starting, so a failing start still leaves it cached
			// for reuse. This variant never adds the host to queueCallBackHosts, so
			// unregisterAllQueueCallBack does not stop these monitors.
			cbTable.put(key,cb_job_monitor);
			cb_job_monitor.startMonitor(new Integer(interval),new Integer(timeout));
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return  false;
		}
	}

	public boolean registerCallBack(String p_sHostName, String service, CallBack cb) {
		SessionComm sc = getSessionComm(p_sHostName, QUEUE_SESSION);
		if (sc == null) {
			return false;
		}

		StringBuffer keyStrBuf = new StringBuffer().append(p_sHostName).append(".").append(service);
		String key = keyStrBuf.toString();
		cbJobQueue cb_job_queue = (cbJobQueue)cbTable.get(key);
		if (cb_job_queue != null) {
			try {
				sc.registerObject(cb_job_queue.getCBHandle(),cb);
				cb_job_queue.startMonitor();
			} catch (Exception ex) {
				ex.printStackTrace();
				return  false;
			}
			if(service.equals(QUEUE_CALLBACK_SERVICE) && queueCallBackHosts.indexOf(p_sHostName) == -1) {
				queueCallBackHosts.addElement(p_sHostName);
			}
			return true;
		}

		try {
			cb_job_queue = new cbJobQueue(sc);
			cb_job_queue.constructor("QUEUESVR",p_sHostName);
			if (cb_job_queue.Exists().intValue() == 0) {	    		
				return false;
			}
			sc.registerObject(cb_job_queue.getCBHandle(),cb);
			cbTable.put(key, cb_job_queue);
			
			//add to the callback hosts table so we can unregister callbacks later
			if(service.equals(QUEUE_CALLBACK_SERVICE) && queueCallBackHosts.indexOf(p_sHostName) == -1) {
				queueCallBackHosts.addElement(p_sHostName);
			}
			
			cb_job_queue.startMonitor();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return  false;
		}
	}

	public boolean unregisterCallBack(String p_sHostName, int interval, int timeout, String service) {
		SessionComm sc = getSessionComm(p_sHostName, QUEUE_SESSION);
		if (sc == null) {
			return false;
		}
		StringBuffer keyStrBuf = new StringBuffer().append(p_sHostName).append(".").append(service);
		String key = keyStrBuf.toString();
		cbJobMonitor cb_job_monitor = (cbJobMonitor)cbTable.get(key);
		if (cb_job_monitor != null) {
			try {
				// The monitor stays in cbTable, so a later registerCallBack for the same key
				// reuses it. The method returns false when the key has no entry.
				cb_job_monitor.stopMonitor();
				sc.unregisterObject(cb_job_monitor.getCBHandle());
				return  true;
			} catch (Exception ex) {
				ex.printStackTrace();
				return  false;
			}
		}
		return false;
	}

	public boolean unregisterCallBack(String p_sHostName, String service) {
		return unregisterCallBack(p_sHostName, service, false);
	}

	public boolean unregisterCallBack(String p_sHostName, String service, boolean removeFromTable) {
		SessionComm sc = getSessionComm(p_sHostName, QUEUE_SESSION);
		if (sc == null) {
			return false;
		}
		StringBuffer keyStrBuf = new StringBuffer().append(p_sHostName).append(".").append(service);
		String key = keyStrBuf.toString();
		cbJobQueue cb_job_queue = (cbJobQueue)cbTable.get(key);
		if (cb_job_queue != null) {
			try {
				cb_job_queue.stopMonitor();
				sc.unregisterObject(cb_job_queue.getCBHandle());
				
				if(service.equals(QUEUE_CALLBACK_SERVICE)) {
					queueCallBackHosts.removeElement(p_sHostName);
				}
											
				// Without removeFromTable, the stopped object stays cached for reuse by
				// registerCallBack. With it, the entry is removed and the object destroyed; a
				// destructor failure still counts as success.
				if (!removeFromTable) return  true;
				cbTable.remove(key);
				try {
					cb_job_queue.destructor();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return  true;
			} catch (Exception ex) {
				ex.printStackTrace();
				return  false;
			}
		}
		return false;
	}

	public String getJobSummary(String p_sMachine, int id) {
		// This text is returned when there is no queue or the call fails, including when no buffer
		// comes back.
		String summary = "Error: Job Summary not available.";
		ASQQueue pq = getJobQueue(p_sMachine);
		if (pq == null) {
			return summary;
		}
		try {
			PByteString pbyteStr = new PByteString();
			pq.viewJob(new Integer(id),pbyteStr);
			return pbyteStr.value.data();
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
		}	
		return summary;
	}

	public boolean getActivityLog(String host,int startJobID,int endJobID,String userName, String password,
			String filename, LogObservatory log) {		
		//uses the background connection
		SessionComm sc = null;
		try {
			// Logger queries run on the background connection, created on demand as in openDB2. A
			// newly opened logger session gets a wait of 6000.
			if(ccBackground == null || !ccBackground.isConnected()){
				ccBackground = 
					new ClientComm(((QmPanel)context).host,((QmPanel)context).port,new CBClientFail(context, true));
				scTableBg.clear();
			}		
			if (ccBackground.isConnected()) { 
				sc = getSessionComm(host, LOGGER_SESSION,ccBackground,6000L);
			}
			if (sc == null) {
				throw new Exception("Can't get logger session.");
			}
			ASLOG aslog = new ASLOG(sc);
			Integer status = null;
			// Setup runs while holding the session, so concurrent callers on the same logger
			// session do not interleave construction, registration and the VIEW command.
			synchronized (sc) {
				aslog.constructor(host,
					CheyUtil.to8859Enc(userName),
					new SString(CheyUtil.to8859Enc(password)));
				// Any state other than EL_OK and EL_NO_PERMISSION, including EL_NO_CONNECTION, is
				// reported as a failed connection. These cases return false.
				switch (aslog.getConnected()) {
				case EL_OK:
					// conn, query and queryHandle are instance fields, so they always refer to the
					// most recent successful call.
					conn = aslog.getLogConn();
					query = new CBQuery(sc);
					query.constructor(conn);
					queryHandle = query.getHandle();
					log.setLogQueryHandle(queryHandle);
					log.setLogger(aslog);
					log.setLogQuery(query);
					log.setSession(sc);
					// The log object is registered under the query handle before the command is
					// sent, so replies to the VIEW command can reach it.
					sc.registerObject(queryHandle, log);
					// The filter sends the given file, startJobID as the first job, and the
					// monitored flag set to 1. No LOG_QPAIR_TO_JOBID pair is sent, so endJobID has
					// no effect.
					java.util.Vector pair = new java.util.Vector();
					PairIntChar filePair = new PairIntChar (new Integer(LOG_QPAIR_FILENAME), filename);
					PairIntInt startIdPair = new PairIntInt(
							new Integer(LOG_QPAIR_FROM_JOBID), new Integer(startJobID));
					PairIntInt monitorTypePair = new PairIntInt(
							new Integer(LOG_QPAIR_ISMONITORED), new Integer(1));
					pair.addElement(filePair);
					pair.addElement(startIdPair);
					pair.addElement(monitorTypePair);

					status = query.Command(
						new Integer(LOG_QUERY_VIEW), pair);
					break;
				case EL_NO_PERMISSION:
	 				log.setStatus(QmTopFrame.stringManager.getString("msgNoPermission"));
					return false;
				default:
	 				log.setStatus(QmTopFrame.stringManager.getString("msgFailedConnect"));
				 return false;
				}
			}

			// The listed error codes clean up the log and set a message, but still return true.
			// Any other status, including LOG_END_OF_DATA, returns true with the log left
			// registered. False means the logger was not reached or setup threw.
			switch(status.intValue()) {
			case LOG_NO_CONNECTION:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgNoConnection")); 
				return true;
			case LOG_INVALID_ARGUMENT:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgInvalidArgument")); 
				return true;
			case LOG_NOT_SUPPORTED:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgNotSupported")); 
				return true;
			case LOG_NO_PERMISSION:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgNoOwnerPermission")); 
				return true;
			case LOG_SYSTEM_ERROR:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgSystemError")); 
				return true;
			case LOG_BUSY:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgLoggerBusy")); 
				return true;
			case LOG_PROBLEM:
 				log.cleanup();
 				log.setStatus(QmTopFrame.stringManager.getString("msgLogProblem")); 
				return true;
			}
			return true;
		} catch (ExdrBusyException e) {
			e.printStackTrace();
			log.cleanup();
			log.setStatus(QmTopFrame.stringManager.getString("msgCommBusy")); 			
			return false;
		} catch (Exception ex) {
			log.cleanup();
 			log.setStatus(QmTopFrame.stringManager.getString("msgNotConnected")+ex.getMessage()); 
			return false;
		}
	}

	//unregisters all queue callbacks, keeping their table entries.
	public void unregisterAllQueueCallBack(){
		unregisterAllQueueCallBack(false);
	}
	
	//utility function used by closeSessions().  If the flag is on remove entry.
	public void unregisterAllQueueCallBack(boolean removeEntry){
		// Hosts come from queueCallBackHosts, which registerCallBack fills only for
		// QUEUE_CALLBACK_SERVICE.
		for(Enumeration e = ((Vector)queueCallBackHosts.clone()).elements(); e.hasMoreElements();){
			unregisterCallBack((String)e.nextElement(), QUEUE_CALLBACK_SERVICE, removeEntry);
		}
	}
	
	//utility function that get all the actual host List given groupName
	public String[] getHostList(GroupKey groupKey) {
		String[] nameList;
		
		// An empty hostID means the key names a group, and every host of that group is returned.
		// Otherwise only the single host is returned.
		if ( groupKey.hostID.length( ) == 0 )
		    nameList = QmGroupView.server( context ).getHostList( groupKey
		            .groupID );
		else {
			nameList = new String[ 1 ];
			nameList[ 0 ] = groupKey.hostID;
		}
		
		return nameList ;
	}

	/* These functions encapsulate the asqueue operations */
	/**
	 * Get the queue manager license edition.
	 * @param lastQueueHost host name.
	 * @return  license edition enumeration value.
	 */
	public synchronized int getLicenseEdition(String lastQueueHost) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return -1;
		}
		try {
			return pq.getLicenseEdition();
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * Get the queue manager status.
	 * @param lastQueueHost host name.
	 * @return  queue manager status.
	 */
	public synchronized int getQueueStatus(String lastQueueHost) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return -1;
		}
		try {
			return pq.getStatus();
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * Set the queue manager status.
	 * @param lastQueueHost host name
	 * @param statusID status ID
	 * @return  status of the user request.
	 */
	public synchronized boolean setQueueStatus(String lastQueueHost,
			int statusID) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return false;
		}
		try {
			pq.setStatus(new Integer(statusID));
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Get the next execution time for the given job.
	 * @param lastQueueHost host name.
	 * @param jobID  job ID.
	 * @return  next schedule time expressed as java.util.Date
	 */
	public synchronized Date getJobExecTime(String lastQueueHost,
			int jobID) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return null;
		}
		try {
			PTime t = new PTime();
			pq.getJobExecTime(new Integer(jobID),
					t);
			return new Date(t.value.getTime());
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return null;
		}
	}

	/**
	 * Set the next execution time for the given job.
	 * @param lastQueueHost host name.
	 * @param jobID  job ID.
	 * @param job   value passed to the queue along with the time.
	 * @param dt_date  java.util.Date object from which time is constructed.
	 * @return  status of the user request.
	 */
	public synchronized boolean setJobExecTime(String lastQueueHost,
			int jobID, int job,
			Date dt_date) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return false;
		}
		try {
			pq.setJobExecTime(new Integer(jobID),
					new Integer(job),
					new Time(dt_date));
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Get the status indicator for the given job.
	 * @param lastQueueHost host name
	 * @param jobID  job ID.
	 * @return   status indicator.
	 */
	public synchronized int getJobStatus(String lastQueueHost, int jobID) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return -1;
		}
		try {
			return pq.getJobStatus(new Integer(jobID));
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return -1;
		}
	}

	/**
	 * Set the status indicator for the given job.
	 * @param lastQueueHost host name.
	 * @param jobID  job ID.
	 * @param status status indicator.
	 * @return  status of the user request.
	 */
	public synchronized boolean setJobStatus(String lastQueueHost, int jobID,
			int status) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return false;
		}
		try {
			pq.setJobStatus(new Integer(jobID),
					new Integer(status));
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * Stop the given job.
	 * @param lastQueueHost host name.
	 * @param jobID  job ID.
	 */
	public synchronized void stopJob(String lastQueueHost, int jobID) {
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return;
		}
		try {
			pq.stopJob(new Integer(jobID));
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
		}
		return;
	}

	/**
	 * Delete the given job.
	 * @param lastQueueHost host name.
	 * @param jobID  job ID.
	 * @return  status of the user request.
	 */
	public synchronized int deleteJob(String lastQueueHost, int jobID) {
		// Returns the queue's own return code, or ASQ_FAILURE when there is no queue or the call
		// throws.
		ASQQueue pq = getJobQueue(lastQueueHost);
		if (pq == null) {
			return ASQ_FAILURE;
		}
		try {
			return pq.removeJob(new Integer(jobID));
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
		}
		return ASQ_FAILURE;
	}
	
	/**
	 * Get the job execution history from the database.
	 * @param jobRecord  job record.
	 * @param maxRecords  maximum number of records to report.
	 * @return  list of job execution records.		
	 */
	public Vector getJobHistory(JobRecord jobRecord, long maxRecords) {
		Vector v = new Vector();

		// A null record gives an empty vector; so does a database that cannot be opened.
		if (jobRecord == null) {
			return v;
		}

		ASDB_Database db = openDB(jobRecord.hostID);
		boolean isJobValid = false;
		JobRecord recentExecRecord = null;  //store and write to v later
		try {
			if (db != null) {
				SessionComm sc = getSessionComm(jobRecord.hostID,
						DATABASE_SESSION);
				if (sc == null) {
					db.destructor();
					return v;
				}

				ASDB_Job job = new ASDB_Job(sc);
				// Failed jobs are looked up by jobID; all others by jobNum. A record without a job
				// number (jobNum 0) gives an empty result.
				if(jobRecord.status.statusID == SS_FAILED){
					job.constructor(db.objectHandler, new Integer(jobRecord.jobID),new Integer(0));
				}else{
					if (jobRecord.jobNum == 0) {
						/* Job ID does not have a job number. */
						db.destructor();
						return v;
					}
					job.constructor(db.objectHandler, new Integer(jobRecord.jobNum), "");
					if(job.exists().intValue() != 0) {
						isJobValid = true;
						PInteger jobId = new PInteger();
						PInteger lastResult = new PInteger();
						PInteger jobType = new PInteger();
						PInteger jobState = new PInteger();
						PInteger elapsedTime = new PInteger();
						PInteger completionTime = new PInteger();
						PString scriptName = new PString();
						PString jobScheduleTime = new PString();
						PString jobStartTime = new PString();
						PString statusMessage = new PString();
						PString jobName = new PString();
						job.get(jobId, lastResult, jobType,
								jobState, elapsedTime,
								completionTime,
								scriptName, jobScheduleTime,
								jobStartTime, 
								statusMessage,
								jobName);

						// The latest run is built from the job's own record. It is inserted at
						// index 0 after the history is read, so it heads the list and is not
						// counted against maxRecords; the result can hold maxRecords + 1 entries.
						recentExecRecord = new JobRecord(jobRecord.hostID, jobId.value.intValue(), 
								jobName.value, jobScheduleTime.value,
								statusMessage.value, lastResult.value.longValue(), 
								scriptName.value);
						
						Integer timezone;
						try {
							// The offset is in milliseconds: the server time zone in hours times
							// 3600000, plus the client's raw offset, then negated. For example, a
							// server zone of 2 and a client raw offset of 3600000 give 7200000 +
							// 3600000 = 10800000, passed as -10800000. If the server zone cannot
							// be read, only the client offset is used.
							timezone = new Integer((db.getServerTimeZone().intValue() * 60 * 60 * 1000) + 
									TimeZone.getDefault().getRawOffset());
						} catch (Exception e) {
							timezone = new Integer(0 + TimeZone.getDefault().getRawOffset());
						};
						
						//adjust time to the client's timezone.
						//time is adjusted with -
						timezone = new Integer(timezone.intValue() * -1);
						recentExecRecord.adjustTime(lastResult.value.longValue(), timezone);
					}
				}
				// For failed jobs isJobValid stays false, so exists() alone decides whether
				// history is read.
				if (isJobValid || job.exists().intValue() != 0) {
					Integer done;
					do {
						PASDB_LWJobColl jobColl = new PASDB_LWJobColl();
						done = job.enumerate(jobColl, new Integer(MAX_BATCH_SIZE));
						// Batches of MAX_BATCH_SIZE are fetched until enumerate returns non-zero.
						// Records past maxRecords are still fetched, but not added.
						for (int i=0; i<jobColl.value.size() && v.size() < maxRecords; i++ ) {
							ASDB_LWJob lwjob = (ASDB_LWJob)jobColl.value.elementAt(i);
							v.addElement(new JobRecord(jobRecord.hostID, lwjob));
						}

					} while (done.intValue() == 0);
					if(recentExecRecord != null){
						v.insertElementAt(recentExecRecord, 0);
					}						
					job.destructor();
				}
				db.destructor();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return v;
	}

	/**
	 * Get a job records from database.
	 * @param hostId  host name.
	 * @param dbJobId  database job ID.
	 * @return  job record.
	 */
	public JobRecord getDBJobRecord(String hostId, int dbJobId) {
		ASDB_Database db = openDB(hostId);
		JobRecord statusResultRecord = null;
		try {
			if (db == null) {
				return statusResultRecord;
			}
			SessionComm sc = getSessionComm(hostId,
					DATABASE_SESSION);
			if (sc == null) {
				return null;
			}
			ASDB_Job job = new ASDB_Job(sc);
			job.constructor(db.objectHandler, new Integer(dbJobId),new Integer(0));
			if (job.exists().intValue() != 0) {
				PInteger jobId = new PInteger();
				PInteger lastResult = new PInteger();
				PInteger jobType = new PInteger();
				PInteger jobState = new PInteger();
				PInteger elapsedTime = new PInteger();
				PInteger completionTime = new PInteger();
				PString scriptName = new PString();
				PString jobScheduleTime = new PString();
				PString jobStartTime = new PString();
				PString statusMessage = new PString();
				PString jobName = new PString();

				job.get(jobId, lastResult, jobType,
						jobState, elapsedTime,
						completionTime,
						scriptName, jobScheduleTime,
						jobStartTime, 
						statusMessage, jobName);

				// Unlike getDB2JobRecord and getJobHistory, the time is not adjusted to the
				// client's time zone here.
				statusResultRecord = new JobRecord(hostId,
						jobId.value.intValue(),
						jobName.value,
						jobScheduleTime.value,
						statusMessage.value, lastResult.value.longValue(), 
						scriptName.value);
				job.destructor();
			}
			db.destructor();
			return statusResultRecord;
		} catch (Exception ex) {
			Debug.out(1048576,ex.getMessage());
		}

		return statusResultRecord;
	}
	
	/*
	 * get a job record from the database. Use the background connection.
	 */
	public JobRecord getDB2JobRecord(String hostId, int dbJobId) {
		ASDB_Database db2 = openDB2(hostId);
		JobRecord statusResultRecord = null;
		if (db2 != null) { 
			try {			
				// The session must come from ccBackground, the connection openDB2 opened db2 on.
				// The wait of 6000 applies only if the session has to be opened anew.
				SessionComm sc = getSessionComm(hostId,DATABASE_SESSION,ccBackground,6000L);
				if (sc == null) {
					return null;
				}
				ASDB_Job job = new ASDB_Job(sc);
				job.constructor(db2.objectHandler, new Integer(dbJobId),new Integer(0));
				if (job.exists().intValue() != 0) {
					PInteger jobId = new PInteger();
					PInteger lastResult = new PInteger();
					PInteger jobType = new PInteger();
					PInteger jobState = new PInteger();
					PInteger elapsedTime = new PInteger();
					PInteger completionTime = new PInteger();
					PString scriptName = new PString();
					PString jobScheduleTime = new PString();
					PString jobStartTime = new PString();
					PString statusMessage = new PString();
					PString jobName = new PString();
	
					job.get(jobId, lastResult, jobType,
							jobState, elapsedTime,
							completionTime,
							scriptName, jobScheduleTime,
							jobStartTime, 
							statusMessage,
							jobName);
	
					statusResultRecord = new JobRecord(hostId, 
							jobId.value.intValue(), jobName.value,
							jobScheduleTime.value, statusMessage.value, lastResult.value.longValue(), 
							scriptName.value);
										
					Integer timezone;
					try {
						timezone = new Integer((db2.getServerTimeZone().intValue() * 60 * 60 * 1000) + 
								TimeZone.getDefault().getRawOffset());
					} catch (Exception e) {
						timezone = new Integer(0 + TimeZone.getDefault().getRawOffset());
					};
					
					//adjust time to the client's timezone.
					//time is adjusted with -
					timezone = new Integer(timezone.intValue() * -1);
					statusResultRecord.adjustTime(lastResult.value.longValue(), timezone);
					job.destructor();
				}							
			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			//do the destructor so that it does not stay open.
			try {
				// db2 is destroyed whether or not the lookup succeeded.
				db2.destructor();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return statusResultRecord;
	}

	/**
	 * Copies element references in order; a null source or destination makes this a no-op.
	 */
	public static void appendVector(Vector dest, Vector src) {
		if (src == null || dest == null) {
			return;
		}

		for (int i=0; i<src.size(); i++) {
			dest.addElement(src.elementAt(i));
		}
	}

	public boolean updateLastResult(ASDB_Database db, JobRecord jr) {
		return updateLastResult(db, jr, false);
	}

	/**
	 * Returns true only for a repeatable, reschedulable record with a non-zero jobNum whose
	 * database entry has the same job ID and a status message that is neither null nor
	 * JobStatus.jsActive. Any exception gives false.
	 */
	public boolean updateLastResult(ASDB_Database db, JobRecord jr, boolean useBackgroundConnection) {
		boolean hasExecuted = false;
		if (!jr.isRepeatable()) {
			return hasExecuted;
		}
		SessionComm sc;
		if(useBackgroundConnection){
			// The background variant needs ccBackground to exist already, as openDB2 leaves it.
			// The main connection uses a wait of 3000 for a new session.
			sc = getSessionComm(jr.hostID, DATABASE_SESSION,ccBackground,5000L);
		}else{
			sc = getSessionComm(jr.hostID, DATABASE_SESSION,cc,3000L);
		}
		if (jr.isReschedulable() && jr.jobNum != 0 && sc != null) {
			PInteger jobId = new PInteger();
			PInteger lastResult = new PInteger();
			PInteger jobType = new PInteger();
			PInteger jobState = new PInteger();
			PInteger elapsedTime = new PInteger();
			PInteger completionTime = new PInteger();
			PString scriptName = new PString();
			PString jobScheduleTime = new PString();
			PString jobStartTime = new PString();
			PString statusMessage = new PString();
			PString jobName = new PString();

			try {
				ASDB_Job job = new ASDB_Job(sc);
				job.constructor(db.objectHandler, new Integer(jr.jobNum), "");
				if (job.exists().intValue() == 0) {
					return hasExecuted;
				}
				job.get(jobId, lastResult, jobType, jobState, elapsedTime,
						completionTime,
						scriptName, jobScheduleTime,
						jobStartTime, 
						statusMessage, jobName);

				try{job.destructor();} catch (Exception ex) {}
				// jr.status.lastResult gets the message before conversion, and keeps it even when
				// the method then returns false. The converted copy is used only for the checks.
				jr.status.lastResult = statusMessage.value;	//update with the last result.
				statusMessage.value = CheyUtil.toDefaultEnc(statusMessage.value);

				if (jobId == null || jobId.value.intValue() != jr.jobID ||
						statusMessage.value == null ||
						statusMessage.value.equals(JobStatus.jsActive)) {
					return hasExecuted;
				}

				hasExecuted = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return hasExecuted;
	}

	/**
	 * Get the entire job list
	 * Queued jobs will be enumerated from the queue, and additional
	 * information, such as script name and lastResult are added with the
	 * help of the database.  Past execution of these jobs are not reported.
	 * @param hostId  host name.
	 * @param includeDatabase  flag indicating that non-queued jobs will
	 * also be included from the database.
	 * If includeDatabase is false, only the queued jobs will be returned.
	 * @param includeFinished if includeDatabase is true, specifies whether
	 * these type of job records are returned from the database.
	 * @param includeIncomplete if includeDatabase is true, specifies whether
	 * these type of job records are returned from the database.
	 * @param includeCancelled if includeDatabase is true, specifies whether
	 * these type of job records are returned from the database.
	 * @param includeFailed if includeDatabase is true, specifies whether
	 * these type of job records are returned from the database.
	 * @param includeUnknownAndInProgress if includeDatabase is true, specifies 
	 * whether these type of job records are returned from the database.
	 * @param startingID if includeDatabase is true, specifies the id of the first
	 * record to be returned from the database (actually the id of the last
	 * record not to be returned).
	 * @return  list of job records.
	 */
	public Vector getJobList(String hostId, boolean includeDatabase,
	                         boolean includeFinished,
	                         boolean includeIncomplete,
	                         boolean includeCancelled,
	                         boolean includeFailed,
	                         boolean includeUnknownAndInProgress,
	                         int startingID) {
		Vector joblist = new Vector();
		ASQQueue pq = getJobQueue(hostId);
		if (pq == null) {
			return joblist;
		}
		try {
			Integer jobCount = new Integer(0);
			try {
				// If the count cannot be read it stays 0, and no queued jobs are listed.
				jobCount = new Integer(pq.jobEntries());
			} catch (Exception ex) {}

			Vector lwJobs = new Vector();
			int offset = 0;
			while (offset < jobCount.intValue()) {
				// Queue jobs are read in batches of at most MAX_BATCH_SIZE; 120 entries are read
				// as 50, 50 and 20.
				int numberOfJobsToEnum = Math.min(jobCount.intValue()-offset,
					MAX_BATCH_SIZE);
				PASQLWJobCol lwJobCol = new PASQLWJobCol();
				pq.enumLWJobs(lwJobCol,
						new Integer(numberOfJobsToEnum));
				appendVector(lwJobs, lwJobCol.value);
				offset += numberOfJobsToEnum;
			}

			ASDB_Database db = openDB(hostId);
			for (int i=0; i<lwJobs.size(); i++) {
				ASQLWJob lwJob = (ASQLWJob)lwJobs.elementAt(i);
				if (lwJob == null) {
					continue;
				}
				JobRecord jr = new JobRecord(hostId, lwJob);

				// Queued jobs whose database record shows a run with a final message are left out.
				// The rest are listed, with a lastResult of "ACTIVE" (any case) or the localized
				// in-progress text blanked. A null db, or any failure, counts as no such run, so
				// the job is kept.
				if (!updateLastResult(db, jr)) {
					//if the joblist is from queue and it does not have a lastResult, 
					//put the lastResult as an empty String since
					//we do not know the status
					try{
						if(jr.status.lastResult.equalsIgnoreCase("ACTIVE") 
								|| jr.status.lastResult.equals(QmTopFrame.stringManager.getString("SS_INPROGRESS"))) 
						{
							jr.status.lastResult = "";
						} 
					} catch (Exception ex) {
						Debug.out("Exception in QmJobQuery getJobList(): lastResult");
					}
					joblist.addElement(jr);
				}
			}

			if (includeDatabase && db != null) {
				Vector dbJobs = new Vector();

				//doesn't change in the following loops
				Integer sID = new Integer(startingID);

				// When every category is requested, one pass with filter -1 replaces the
				// per-status passes. Otherwise each selected status gets its own pass, and unknown
				// and in-progress are read in two separate passes.
				if (includeFinished && includeIncomplete && includeCancelled && includeFailed
						&& includeUnknownAndInProgress){
					//get them all at once in one loop
					Integer done;
					do {
						PASDB_LWJobColl jobColl = new PASDB_LWJobColl();
						PInteger jobCollCount = new PInteger();
						// Every batch passes the same sID; enumerate is called until it returns
						// non-zero.
						done = db.enumerate(
							jobColl,
							new Integer(-1),
							sID, new Integer(MAX_BATCH_SIZE),
							jobCollCount);
						appendVector(dbJobs, jobColl.value);
					} while (done.intValue() == 0);
				} else{
					if (includeFinished) {
						Integer done;
						do {
							PASDB_LWJobColl jobColl_finished = new PASDB_LWJobColl();
							PInteger jobCollCount_finished = new PInteger();
							done = db.enumerate(
								jobColl_finished,
								new Integer(SS_FINISHED),
								sID, new Integer(MAX_BATCH_SIZE),
								jobCollCount_finished);
							appendVector(dbJobs, jobColl_finished.value);
						} while (done.intValue() == 0);
					}
	
					if (includeIncomplete) {
						Integer done;
						do {
							PASDB_LWJobColl jobColl_incomplete = new PASDB_LWJobColl();
							PInteger jobCollCount_incomplete = new PInteger();
							done = db.enumerate(
								jobColl_incomplete,
								new Integer(SS_INCOMPLETE),
								sID, new Integer(MAX_BATCH_SIZE),
								jobCollCount_incomplete);
							appendVector(dbJobs, jobColl_incomplete.value);
						} while (done.intValue() == 0);
					}
	
					if (includeCancelled) {
						Integer done;
						do {
							PASDB_LWJobColl jobColl_cancelled = new PASDB_LWJobColl();
							PInteger jobCollCount_cancelled = new PInteger();
							done = db.enumerate(
								jobColl_cancelled,
								new Integer(SS_CANCELLED),
								sID, new Integer(MAX_BATCH_SIZE),
								jobCollCount_cancelled);
							appendVector(dbJobs, jobColl_cancelled.value);
						} while (done.intValue() == 0);
					}
	
					if (includeFailed) {
						Integer done;
						do {
							PASDB_LWJobColl jobColl_failed = new PASDB_LWJobColl();
							PInteger jobCollCount_failed = new PInteger();
							done = db.enumerate(
								jobColl_failed,
								new Integer(SS_FAILED),
								sID, new Integer(MAX_BATCH_SIZE),
								jobCollCount_failed);
							appendVector(dbJobs, jobColl_failed.value);
						} while (done.intValue() == 0);
					}
					
					if (includeUnknownAndInProgress) {
						Integer done;
						do {
							PASDB_LWJobColl jobColl_unknown = new PASDB_LWJobColl();
							PInteger jobCollCount_unknown = new PInteger();
							done = db.enumerate(
								jobColl_unknown,
								new Integer(SS_UNKNOWN),
								sID, new Integer(MAX_BATCH_SIZE),
								jobCollCount_unknown);
							appendVector(dbJobs, jobColl_unknown.value);
						} while (done.intValue() == 0);
						Integer doneInProgress;
						do {
							PASDB_LWJobColl jobColl_inprogress = new PASDB_LWJobColl();
							PInteger jobCollCount_inprogress = new PInteger();
							doneInProgress = db.enumerate(
								jobColl_inprogress,
								new Integer(SS_INPROGRESS),
								sID, new Integer(MAX_BATCH_SIZE),
								jobCollCount_inprogress);
							appendVector(dbJobs, jobColl_inprogress.value);
						} while (doneInProgress.intValue() == 0);
					}
				}

				// now remove all db Jobs that are already represented in joblist
				// store null in the vect
				for (int i=0; i<dbJobs.size(); i++) {
					ASDB_LWJob dbJob = (ASDB_LWJob)dbJobs.elementAt(i);
					if (dbJob == null) {
						continue;
					}
					for (int j=0; j<joblist.size(); j++) {
						JobRecord jobq = (JobRecord)joblist.elementAt(j);
						if (jobq == null) {
							continue;
						}
						// A database job with the same ID as a listed queue job is nulled out, so
						// each job appears once. Queue records come first in the result and
						// database records follow.
						if (dbJob._jobID.intValue() == jobq.jobID) {
							dbJobs.setElementAt(null, i);
							break;
						}
					}
				}

				for (int i=0; i<dbJobs.size(); i++) {
					ASDB_LWJob dbJob = (ASDB_LWJob)dbJobs.elementAt(i);
					if (dbJob == null) {
						continue;
					}
					JobRecord jr = new JobRecord(hostId, dbJob);
					joblist.addElement(jr);
				}
			}

			if (db != null) {
				db.destructor();
			}
			return joblist;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return joblist;
	}
	
	public void destroy(){		
		Debug.out(1073741824, getClass().getName()+"destory(): Called");
		
		// Callbacks are unregistered first, while cc, the tables and the host list still exist;
		// their cbTable entries are kept by this call and cleared below. Afterwards every field is
		// null, so the object cannot be used again.
		unregisterAllQueueCallBack();
			
		if(context != null){
			context = null;
		}
		
		if(scTable != null){
			scTable.clear();
			scTable = null;
		}
		
		if(scTableBg != null){
			scTableBg.clear();
			scTableBg = null;
		}

		if(logTable != null){
			logTable.clear();
			logTable = null;
		}
		
		if(cbTable != null){
			cbTable.clear();
			cbTable = null;
		}
		
		if(serverTimeDeltaTable != null){
			serverTimeDeltaTable.clear();
			serverTimeDeltaTable = null;
		}
		
		if(queueCallBackHosts != null){
			queueCallBackHosts.removeAllElements();
			queueCallBackHosts = null;
		}
		
		if(cc != null){
			cc.destroy();
			cc = null;
		}

		if(ccBackground != null){
			ccBackground.destroy();
			ccBackground = null;
		}
		
		if(aslog != null){
			aslog = null;
		}
		
		if(query != null){
			query = null;
		}
		
		//queryHandle is a handle of query.
		if(queryHandle != null) {
			queryHandle = null;
		}
		
		if(conn != null){
			conn = null;
		}
		
		if(lastQueueHost != null){
			lastQueueHost = null;
		}
		
		if(lastQueue != null){
			lastQueue = null;
		}
	}
}
