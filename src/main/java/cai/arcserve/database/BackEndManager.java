/*
 * Owns the database manager's connection to the backend and acts as the event hub between its
 * panels. The constructor reads login data from the shared applet and registers for three events.
 * load() then opens the client communicator, and connectToAsdbd() opens a session and builds
 * DBServerData. syncTimeToServerTime() follows each connect. The class keeps the active tab and
 * remembers the last selected data for each tab. It reacts to daemon and communicator status
 * changes by reconnecting or by announcing a broken connection. Panels talk to each other only
 * through register() and triggerEvent().
 */
package cai.arcserve.database;

import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.Cursor;
import java.awt.Image;
import java.util.Date;
import java.util.Vector;

public class BackEndManager implements EventReceiver, EnumConst
{
	/**
	 * Set only in connectToAsdbd(); it is null after a failed connection attempt.
	 */
	public DBServerData dbServerData = null;

	/**
	 * Holds a localized tab title, compared against DBStringSet strings in myEventHandler().
	 */
	public String activeTab;
	public DBBaseData activeData = null;
	public int activeRow;
	public int activeLevel;

	// project encoding
	public int enc = GlobalSetting.Encoding_8859_1;

	// keep the active data of each tab
	DBBaseData mediaData = null;
	DBBaseData jobData = null;
	DBBaseData mpoolData = null;
	DBBaseData rhostData = null;

	/**
	 * Shared event registry; register, unregister and triggerEvent are synchronized on this
	 * manager.
	 */
	private cai.arcserve.common.CallBackManager callBack = new cai.arcserve.common.CallBackManager();

	ClientComm clientComm = null;
	public SessionComm sessComm = null;
  	DataServer dataServer;
	static Image findfileImage;
	static final int MAX_CHILDREN_NODE_NUBMER = 1000;

	DBDaemonCB dbDaemonCB;
	DaemonStatus daemonStatus;
	CommFailCB commFailCB;
	/**
	 * True only after the database reports it is connected. It is cleared on a failed connect,
	 * when the daemon goes down, or when the communicator drops. getTimeFromAsdbd() returns false
	 * while it is false.
	 */
	boolean isActive = false;
	boolean  useCache;
	boolean  inAction = false;

	private Vector hostsV = new Vector();
	String	hostName = null;
	String userName = null;
	private String  password = null;
	private cai.arcserve.backend.database.ASDB_Database dbase = null;
	Integer	dbHandler;
	boolean firstTime = true;
	DBFrame frame;
	SharedApplet sharedApplet;
    HelpDir helpDir;
	// Whether the logged-in user is a regular user.
	boolean isRegularUser = true;
    // The asdb server's version.
    int theMajorNo, theMinorNo, theRevisionNo;
	/**
	 * Filled by a server time query and passed to the frame to compute its clock offset.
	 */
	long serverTime;
	long roundTripStart;
	long roundTripEnd;

	/**
	 * Loads the find icon once, when the class is loaded.
	 */
	static
	{
		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		findfileImage = server.quickImage("find.gif");
	}

	public BackEndManager(SharedApplet applet, DBFrame dbFrame)
	{
		Debug.out( 16777216, "BackEndManager -- constructor() called");

		sharedApplet = applet;
		sharedApplet.initHelpDir("database help index");
		helpDir = sharedApplet.getHelpDir("database help index");
		isRegularUser = sharedApplet.isRegularUser;

		frame = dbFrame;
		hostsV = applet.getHosts();
		userName = applet.getUsername();
		password = applet.getPassword();
		hostName = applet.getDefaultHost();
		// Replaces the field's default with the globally selected encoding.
		enc = GlobalSetting.theSelectedEncoding;

		Debug.out( 16777216, "BackEndManager -- got login info : " + 
				userName + " , " + hostName);
		Debug.out( 16777216, "BackEndManager -- got communicator info : " + 
				applet.getCommHost() + " , " + applet.getCommPort());

		// This is for communicating with other parts of the software.
		register("ActiveDataChange",  this);
		register("ActiveTabChange",   this);
		register("DBServerChange",  this);
	}

	public void load()
	{
		// A single DaemonStatus is created first because both callbacks share it: commFailCB is
		// handed to ClientComm for communicator failures, and dbDaemonCB is registered with the
		// toolbar for daemon updates.
		daemonStatus = new DaemonStatus();
		// CommFailCB is client_comm callback to control client comm status.
		commFailCB = new CommFailCB(this, daemonStatus);
		// ClientComm constructor.
		clientComm = new ClientComm(sharedApplet.getCommHost(), sharedApplet.getCommPort(), commFailCB);

		// For asdb daemon status.
		dbDaemonCB = new DBDaemonCB(this, daemonStatus);
		frame.headerPanel.toolBar.registerGuiUpdate(dbDaemonCB);

		// With no communicator connection, no session is opened; only the status is recorded.
		if(clientComm.isConnected())
		{
			connectToAsdbd();
			syncTimeToServerTime();
		}
		else
		{
			daemonStatus.setClientCommStatus(false);
		}
	}

	public void connectToAsdbd()
	{
		Debug.out( 16777216, "BackEndManager connectToAsdbd() called");

		// killMyself() only posts a message, so execution continues to the closing debug output.
		if (!clientComm.isConnected())
		{
			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- clientComm connection is broken");
			killMyself(DBStringSet.getString("CannotConnectToAsdbd"));
		}
		else
		{
			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- connected to communicator");

		try
		{
			// setup communicator to get sessComm
			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- going to openSession");

			// Opens the session named "asdb_unix" for the current host; shutdown() closes the
			// session by the same name.
			sessComm = clientComm.openSessionXDR( "asdb_unix", hostName);

			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- sessComm is " + sessComm);

			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- going to new ASDB_Database");
			dbase = new cai.arcserve.backend.database.ASDB_Database( sessComm);

			// setup the ASDB; the password is passed as an SString.
			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- going to construct dbase");
			// User name and password are converted to 8859-1 before being sent.
			dbase.constructor( hostName,
							   cai.arcserve.common.CheyUtil.to8859Enc(userName),
							   new SString(cai.arcserve.common.CheyUtil.to8859Enc(password)));

			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- going to test dbase connection");
			// check if the data server is connected.
			Integer status = dbase.connected();

			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- dbase connection status is " + status);

			// Only status 1 means connected; any other value leaves dbServerData null and isActive
			// false.
			if (status.intValue() != 1)
			{
				dbServerData = null;
				isActive = false;

				killMyself(DBStringSet.getString("CannotConnectToAsdbd") + hostName);
			}
			else
			{
				Debug.out( 16777216, "BackEndManager connectToAsdbd() -- going to new dbServerData");
				dbServerData = new DBServerData("DBSERVER", dbase, this);
				dbHandler = dbase.objectHandler;
				isActive = true;
			}
			// In both outcomes every data reference is reset to dbServerData (null on failure) and
			// the summary tab becomes active. An exception skips this reset.
			activeData = dbServerData;
			mediaData = dbServerData;
			jobData = dbServerData;
			mpoolData = dbServerData;
			rhostData = dbServerData;

			activeTab = DBStringSet.getString("DBSummaryPanel");
		}
		catch (Exception e)
		{
			Debug.out( 16777216, "BackEndManager connectToAsdbd() -- caught Exception");
			killMyself(DBStringSet.getString("CannotConnectToAsdbd"));
		}
		}

		Debug.out( 16777216, "BackEndManager connectToAsdbd() -- done");
					
	}

	public void shutdown()
	{
		Debug.out( 16777216, "BackEndManager shutdown() called");
		Debug.out( 16777216, "BackEndManager -- frame isVisible() " + frame.isVisible());

		// Nothing is closed while the communicator is down. If destructor() throws,
		// closeSessionXDR() is skipped because both share one try block.
		if (!clientComm.isConnected())
		{
			Debug.out( 16777216, "BackEndManager refrefshHost() -- clientComm connection is broken");
			return;
		}
		else
		{
			Debug.out( 16777216, "BackEndManager shutdown() -- clientComm is good");
		}

		try
		{
			Debug.out( 16777216, "BackEndManager shutdown() going to destruct dbserver.");
			dbase.destructor();	

			Debug.out( 16777216, "BackEndManager shutdown() going to close old sessionComm");
			clientComm.closeSessionXDR("asdb_unix");
		}
		catch (Exception e)
		{ 
			Debug.out( 16777216, "BackEndManager shutdown() -- caught Exception");
		}
	}

	public void myEventHandler(String event, Object data)
	{
		// The new data is stored under the tab that is currently active; the summary tab has no
		// slot, so only activeData changes there.
		if (event.equals("ActiveDataChange")) 
		{
			Debug.out( 16777216, "BackEndManager myEvent() -- handling ActiveDataChange" + " [" + data + "]");
			activeData = (DBBaseData) data;
			if (activeTab.equals(DBStringSet.getString("JobPanel"))) jobData = activeData;
			else if (activeTab.equals(DBStringSet.getString("DBMediaPanel"))) mediaData = activeData;
			else if (activeTab.equals(DBStringSet.getString("MediaPoolPanel"))) mpoolData = activeData;
			else if (activeTab.equals(DBStringSet.getString("DBHostPanel"))) rhostData = activeData;

			Debug.out( 16777216, "BackEndManager myEvent() -- triggering BtnStateChange [x]");
			triggerEvent("BtnStateChange", null);
		} 
		else if (event.equals("ActiveTabChange"))
		{
			Debug.out( 16777216, "BackEndManager myEvent() -- handling ActiveDataChange" + " [" + data + "]");
			// Restores the remembered data for the new tab. An unrecognized title leaves
			// activeData as it was. Both branches then fire BtnStateChange so buttons follow the
			// new selection.
			activeTab = (String) data;

			if (activeTab.equals(DBStringSet.getString("DBSummaryPanel"))) activeData = dbServerData;
			else if (activeTab.equals(DBStringSet.getString("JobPanel"))) activeData = jobData;
			else if (activeTab.equals(DBStringSet.getString("DBMediaPanel"))) activeData = mediaData;
			else if (activeTab.equals(DBStringSet.getString("MediaPoolPanel"))) activeData = mpoolData;
			else if (activeTab.equals(DBStringSet.getString("DBHostPanel"))) activeData = rhostData;

			Debug.out( 16777216, "BackEndManager myEvent() -- triggering BtnStateChange [x]");
			triggerEvent("BtnStateChange", null);
		} 
		else if (event.equals("DBServerChange"))
		{
			Debug.out( 16777216, "BackEndManager myEvent() -- handling DBServerChange" + " [" + data + "]");
			// Selecting the host already in use is ignored; any other host triggers a full
			// reconnect.
			if (((String)data).equals(hostName)) return;

			refreshHost((String)data);
		}
	}

	public synchronized void register(String eventName, EventReceiver addTo)
	{
  		callBack.register(eventName, addTo);
	}

	public synchronized void unregister(String eventName, EventReceiver removeFrom)
	{
  		callBack.unregister(eventName, removeFrom);
	}

	public synchronized void triggerEvent(String eventName, Object data)
	{
  		callBack.triggerEvent(eventName, data);
	}

	public Vector getHosts() { return hostsV; }
	public String getHostName() { return hostName; }

	private void refreshHost(String host)
	{
		Debug.out( 16777216, "BackEndManager refreshHost() called");
		Debug.out( 16777216, "BackEndManager -- frame isVisible() " + frame.isVisible());

		// hostName is updated first because connectToAsdbd() opens the new session on it. The old
		// session is shut down before reconnecting, and listeners get "RefreshHost" only after the
		// daemon callback has been reinitialized.
		hostName = host;
		frame.dbTopPanel.setStatus(DBStringSet.getString("Switching") + host);

		// destruct the previous connection
		Debug.out( 16777216, "BackEndManager refreshHost() -- going to shutdown old connection");
		shutdown();

		Debug.out( 16777216, "BackEndManager refreshHost() going to call connectToAsdbd()");
		connectToAsdbd();
		syncTimeToServerTime();

		// For asdb daemon status.
		dbDaemonCB.init();

		// send notice out through callback 
		Debug.out( 16777216, "BackEndManager refreshHost() -- triggering RefreshHost Event");
		triggerEvent("RefreshHost",  host);
	}

	public void warning(String message) 
	{
		triggerEvent("Message", message);
	}

	public void killMyself(String message) 
	{
		// Only reports the connection failure; the given message is not used.
		triggerEvent("Message", DBStringSet.getString("CannotConnectToAsdbd"));
	}

	void setDataServer()
	{
    	// The version fields keep their previous values (initially 0) if there is no data server.
    	// A failure part-way leaves the earlier numbers set; checkCompatibilityForFix14192355()
    	// reads these fields.
    	dataServer = frame.headerPanel.toolBar.getDataServer();
    	if (dataServer != null)
		{
      		try
			{
        		theMajorNo = dataServer.iservice.getMajor();
        		theMinorNo = dataServer.iservice.getMinor();
        		theRevisionNo = dataServer.iservice.getRevisionNo();
			}
			catch (Exception ex)
			{
      			ex.printStackTrace();
			}
		}
	}

	// Set the Daemon menu state to enable or disable.
	void setDaemonMenuState(DBDaemonCB dbDaemonCB)
	{
		frame.setDaemonMenuState(sharedApplet, dbDaemonCB);
	}

	void daemonStatusChanged()
	{
		Debug.out( 16777216, "BackEndManager daemonStatusChanged() -- called");

		//Notification status with message.
		String status = daemonStatus.asdbdUp ? DBStringSet.getString("UP") : DBStringSet.getString("DOWN");

		if(status.equals(DBStringSet.getString("UP")))
		{
			triggerEvent("Message",DBStringSet.getString("DatabaseServiceChangeStateUp"));
		}
		else if(status.equals(DBStringSet.getString("DOWN")))
		{
			triggerEvent("Message",DBStringSet.getString("DatabaseServiceChangeStateDown"));
		}

		if (daemonStatus.asdbdUp) recover();
		else isActive = false;

		// Let children GUI components me-to.
		if(!daemonStatus.asdbdUp)
		{
			triggerEvent("BrokenConnection", null);
		}
	}

	void handleClientCommDown()
	{
		Debug.out( 16777216, "BackEndManager handleClientCommDown() -- called");
		triggerEvent("Message", DBStringSet.getString("CannotConnectToAsdbd"));

		isActive = false;

		// Let children GUI components me-to.
		triggerEvent("BrokenConnection", null);
	}

	// Conditionally reconnect to asdb based on the state of asdbd and clientComm.
	void recover()
	{
		Debug.out( 16777216, "BackEndManager recover() called");

		triggerEvent("Message",DBStringSet.getString("ReConnectToAsdbd"));

		// With the communicator up, the old session is closed and a new one opened only if the
		// daemon is up; otherwise the user is told to start it. With the communicator down, load()
		// rebuilds the status object, callbacks and communicator. "RecoverConnection" fires only
		// if a connection is active afterwards.
		if(daemonStatus.clientCommUp)
		{
			// close the current asdb session
			shutdown();

			// if asdb_unix is not up, can't reconnect
			if (daemonStatus.asdbdUp)
			{
				// reconnect to asdb
				connectToAsdbd();
				syncTimeToServerTime();
			}
			else
			{
				MsgBox mb = new MsgBox(	frame, 
										DBStringSet.getString("DatabaseManagerTitle"), 
										0, 
										DBStringSet.getString("StartAsdbdFirst"));
				mb.show();	
			}
		}
		else load();

		// Let children GUI components me-to.
		if(isActive) triggerEvent("RecoverConnection", null);
	}

    void syncTimeToServerTime()
	{
		// Any exception counts as no time, and the frame is updated only on success, so a failed
		// query leaves its previous offset untouched.
		boolean asdb = false;
		try
		{
			// Try Database Module's Server.
			asdb = getTimeFromAsdbd();
		}
		catch(Exception ex)
		{
			asdb = false;
		}

		if(asdb)
		{
			// We have the server's Time in Milliseconds.
			// Ask the frame to sync the default calendar to this time.
			if(frame != null)
				frame.setServerTimeDelta(serverTime, roundTripStart, roundTripEnd);
		}
    }

    /**
     * Checks the compatibility of the asdb server for fix 14192355.
     */
    protected boolean checkCompatibilityForFix14192355()
	{
		return cai.arcserve.common.CheyUtil.checkCompatibilityForFix14192355(theMajorNo, theMinorNo, theRevisionNo );
    }
    /**
     * This method uses the getServerTime method in ASDB API to get
     * the current server time. Communication errors are thrown to the caller.
     * @return The success/failure of getting the time.
     */
    private boolean getTimeFromAsdbd() throws Exception
	{
		boolean res = false;
		if(!isActive)
		{
			return false;
		}

    	// Timestamps taken just before and after serverTime() bracket the call. For example, start
    	// 1000 and end 1040 give the frame a 40 ms round trip to weigh against serverTime.
    	cai.lang.PTime pst = new cai.lang.PTime();
    	long asdbtime = 0;
		long now = (new Date()).getTime();
	
		roundTripStart = System.currentTimeMillis();
		int stat = -1;
		dbase.serverTime(pst);
		roundTripEnd = System.currentTimeMillis();
		res = true;

		asdbtime = pst.value.getTime();
		serverTime = asdbtime;
		Debug.out(16777216, "BackEndManager getTimeFromAsdbd() --  Server time = " + serverTime + " Local time = " + now);
		Debug.out(16777216, "BackEndManager getTimeFromAsdbd() --  Start time = " + roundTripStart + " End Time = " + roundTripEnd);

		return res;
    }

    /**
     * Uses a separate "pxy_queue" session and treats a non-zero good() as the queue being up.
     * Exceptions from opening, construction or the time call propagate before cleanup, while
     * cleanup errors are ignored.
     */
    private boolean getTimeFromAsqd() throws Exception
	{
		boolean result = false;

		// Obtain a SessionComm
		SessionComm sComm = clientComm.openSessionXDR( "pxy_queue", hostName);

		// Make a ASQQueue object
		ASQQueue queue = new ASQQueue(sComm);

		// Use the ASQQueue.Constructor to the current host
    	queue.constructor(hostName);

		int stat =-1;

		// If the queue is up
		if( queue.good().intValue() != 0)
		{ 
			cai.lang.PTime pst = new cai.lang.PTime();
			long now = (new Date()).getTime();
	
			roundTripStart = System.currentTimeMillis();
			queue.serverTime(pst);
			roundTripEnd = System.currentTimeMillis();

			serverTime = pst.value.getTime();

			Debug.out(16777216, "BackEndManager getTimeFromAsqd() --  Server time = " + serverTime + " Local time = " + now);
			Debug.out(16777216, "BackEndManager getTimeFromAsqd() --  Start time = " + roundTripStart + " End Time = " + roundTripEnd);

			// Successfully obtained the server's time.
			result = true;
		}
		else // problem in connection to the queue
		{
			result = false;
		}

		// Clean up connections.
		try
		{
			if( queue.good().intValue() != 0)
			{ 
				queue.destructor();
			}
			clientComm.closeSessionXDR("pxy_queue");
		}
		catch (Exception e)
		{
			// Ignore cleanup errors
		}

		return result;
    }// getTimeFromAsqd


	/**
	 * BUSY and DEFAULT are indexes into cursors: 0 is the default cursor and 1 the wait cursor.
	 * Any other value throws ArrayIndexOutOfBoundsException in changeCursor().
	 */
	static final int BUSY = 1;
	static final int DEFAULT = 0;
	final static Cursor[] 
	cursors = { Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
  		  	    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)};
	void changeCursor(int state) { frame.setCursor(cursors[state]); }

	public void destroy()
	{
		// Releases data objects first, then the event registry, communicator, daemon objects and
		// credentials. Last, it disposes the frame and only prints any exception from that step.
		if(dbServerData != null) dbServerData.destroy();
		dbServerData = null;
		activeTab=null;

		if(activeData != null) activeData.destroy();
		activeData = null;
		if(mediaData != null)
		{
			mediaData.destroy();
			mediaData = null;
		}
		if(jobData != null)
		{
			jobData.destroy();
			jobData = null;
		}
		if(mpoolData != null)
		{
			mpoolData.destroy();
			mpoolData = null;
		}
		if(rhostData != null)
		{
			rhostData.destroy();
			rhostData = null;
		}
		if(callBack != null)
		{
			callBack.destroy();
			callBack = null;
		}
		if(clientComm != null)
		{
			clientComm.destroy();
			clientComm = null;
		}
		sessComm = null;

		if(dataServer != null)
		{
			dataServer.destroy();
			dataServer = null;
		}
		if(dbDaemonCB != null)
		{
			dbDaemonCB.destroy();
			dbDaemonCB = null;
		}
		if(daemonStatus != null)
		{
			daemonStatus.destroy();
			daemonStatus = null;
		}
		if(commFailCB != null)
		{
			commFailCB.destroy();
		}
		hostName = null;

		userName = null;
		password = null;
		dbase = null;
		dbHandler = null;

		if(frame != null)
		{
			try
			{
				frame.removeAll();
				frame.dispose();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			frame = null;
		}

		sharedApplet = null;
	}
}
