/*
 * Owns the back-end connection for the media pool manager: it opens a communications link, a
 * database session and an ASDB_Database object, tracks whether that connection is active, and
 * relays changes to GUI listeners as named events through a CallBackManager. Construction only
 * reads the login details and registers for ActiveDataChange and DBServerChange, so load must be
 * called next to connect and read the server time. Host switches, daemon status changes and link
 * failures run through shutdown, connectToAsdbd and syncTimeToServerTime, then fire RefreshHost,
 * BrokenConnection or RecoverConnection. The frame is updated for status text, the cursor and
 * server time.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CallBackManager;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.database.DBBaseData;
import cai.arcserve.database.DBServerData;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;
import cai.util.Debug;

import java.awt.Cursor;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class Controller implements EventReceiver {
	DBServerData dbServerData;
    DBBaseData activeData;
    public int enc = GlobalSetting.Encoding_8859_1;
    private CallBackManager callBack=new CallBackManager();
    ClientComm clientComm;
    SessionComm sessComm;
    DataServer dataServer;
    MPDaemonCB mpDaemonCB;
    MPDaemonStatus daemonStatus;
    MPCommFailCB commFailCB;
    /**
     * True only after the database reports a connected status; it gates the server time query and
     * the RecoverConnection event.
     */
    boolean isActive=false;
    boolean useCache;
    private Vector hostsV;
    String hostName;
    String userName;
    private String password;
    ASDB_Database dbase;
    /**
     * Handle copied from dbase on a good connection, used when turning lwMPool into a full media
     * pool.
     */
    Integer dbHandler;
    Vector mpoolsV;
    boolean firstTime = true;
    MPFrame frame;
    SharedApplet sharedApplet;
    HelpDir helpDir;
    boolean isTNGMode;
    String selectedPool;
    /**
     * First pool from the last enumeration, kept so the next enumeration can rewind and clear it.
     */
    ASDB_LWMediaPool lwMPool=null;
    /**
     * Server clock reading and the local times around that query, passed to
     * frame.setServerTimeDelta.
     */
    long serverTime;
    long roundTripStart;
    long roundTripEnd;

	/**
	 * Indexes into cursors: DEFAULT picks the default cursor at index 0, and BUSY picks the wait
	 * cursor at index 1.
	 */
	static final int BUSY = 1;
	static final int DEFAULT = 0;
    
    static final java.awt.Cursor[] cursors = { Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR),
    							  Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)};

    // Constructor
    public Controller(SharedApplet sharedApplet, MPFrame frame)
    {        
        Debug.out(33554432,"Controller constructor() called");
        this.sharedApplet=sharedApplet;
        this.sharedApplet.initHelpDir("mediapool help index");
        helpDir = this.sharedApplet.getHelpDir("mediapool help index");
        this.frame=frame;
        hostsV=sharedApplet.getHosts();
        userName=sharedApplet.getUsername();
        password=sharedApplet.getPassword();
        hostName = sharedApplet.getDefaultHost();
        // Replaces the field's 8859-1 default with the globally selected encoding.
        enc = GlobalSetting.theSelectedEncoding;
        Debug.out(33554432,"Controller -- got login info : "+userName
				+" , "+hostName);
        // The controller registers on its own callback manager, so these events sent through
        // triggerEvent reach myEventHandler.
        register("ActiveDataChange",this);
        register("DBServerChange",this);
	Debug.out(33554432,"Controller constructor() done");
    }

    /**
     * Creates new status and failure callbacks and a new ClientComm on every call, which lets
     * recover rebuild the whole link; commFailCB is given to ClientComm so that link failures come
     * back here.
     */
    public void load(){
		Debug.out(33554432,"Controller load() -- called");
		daemonStatus = new MPDaemonStatus();
		commFailCB = new MPCommFailCB(this, daemonStatus);
		clientComm = new ClientComm(
				sharedApplet.getCommHost(),sharedApplet.getCommPort(), commFailCB);
		mpDaemonCB = new MPDaemonCB(this, daemonStatus);
		frame.headerPanel.toolBar.registerGuiUpdate(mpDaemonCB);
		// The database is contacted only when the link is up; otherwise the status object records
		// the link as down.
		if(clientComm.isConnected()){
			connectToAsdbd();
			syncTimeToServerTime();		    
		}
		else
			daemonStatus.setClientCommStatus(false);
		Debug.out(33554432,"Controller load() -- done");
	}    
    
	public void connectToAsdbd(){
		Debug.out(33554432,"Controller connectToAsdbd called");
		if (!clientComm.isConnected())
			killMyself(MPStringSet.getString("CannotConnectToAsdbd"));
		else{
			Debug.out(33554432,"Controller connectToAsdbd -- going to openSession");
			sessComm = clientComm.openSessionXDR(
					"asdb_unix", hostName);
			Debug.out(33554432,"Controller connectToAsdbd -- sessComm is "+sessComm);
			Debug.out(33554432,"Controller connectToAsdbd -- going to new ASDB_Database");
			dbase = new ASDB_Database(sessComm);
			Debug.out(33554432,"Controller connectToAsdbd -- going to construct dbase");
			boolean done = false;
			// Retries database construction for as long as the server answers busy; any other
			// exception ends the loop with the connection inactive.
			while(!done){
				try{
					dbase.constructor(
							CheyUtil.to8859Enc(hostName),
							CheyUtil.to8859Enc(userName),
							new SString(CheyUtil.to8859Enc(password)));
					Debug.out(33554432,"Controller connectToAsdbd -- going to test dbase connection");
					Integer status = dbase.connected();
					Debug.out(33554432,"Controller connectToAsdbd -- dbase connection status is "+status);
					// Any status other than 1 leaves dbServerData null, so activeData below is set
					// to null as well.
					if (status.intValue() != 1) {
						dbServerData=null;
						isActive=false;	
						killMyself("Failed to connect to Database Service at "+hostName);
					}
					else{
						Debug.out(33554432,"Controller connectToAsdbd -- going to new dbServerData");			
						dbServerData=new DBServerData("DBSERVER",dbase,null);
						// Drops the pool kept from an earlier session so enumerateMPools does not
						// rewind it through the new connection.
						lwMPool = null;
						isActive=true;
						dbHandler = dbase.objectHandler;
					}	
					activeData=dbServerData;
					done = true;
				}
				catch(ExdrBusyException e){
					// server busy: try again
					done = false;
				}
				catch(Exception e){	
					Debug.out(33554432,"Controller connectToAsdbd -- caught Exception");
					dbServerData=null;
					isActive=false;
					activeData=dbServerData;
	 				killMyself(MPStringSet.getString("CannotConnectToAsdbd"));
					done = true;
				}
			}
		}
		Debug.out(33554432,"Controller connectToAsdbd -- done");

	}

	public void setSelectedPool(String selectedPool){
		this.selectedPool = selectedPool;
	}
    
    /**
     * Tears down only while the link is still up, destructing the database object and then closing
     * the asdb_unix session; exceptions are logged and ignored so callers can go on to reconnect.
     */
    public void shutdown(){
		Debug.out(33554432,"Controller shutdown() called");
		Debug.out(33554432,"Controller -- frame isVisible() "+frame.isVisible());
		if (!clientComm.isConnected()){
			Debug.out(33554432,"Controller refrefshHost() -- clientComm connection is broken");
		}
		else{
	    	Debug.out(33554432,"Controller shutdown() -- clientComm is good");
	    	try{
				Debug.out(33554432,"Controller shutdown() going to destruct dbserver.");
	    		dbase.destructor();
	    		Debug.out(33554432,"Controller shutdown() going to close old sessionComm");
	    		clientComm.closeSessionXDR("asdb_unix");
	    	}
	    	catch(Exception e){
	    		Debug.out(33554432,"Controller shutdown() -- caught Exception");
	    	}
		}

    }
    
    
    
/******************** EventReceiver Implementation ********************/
    public void myEventHandler(String type, Object object)
    {     
        // Swaps the current data object and fires BtnStateChange with null so listeners can
        // refresh their buttons.
        if (type.equals("ActiveDataChange")){
			Debug.out(33554432,"Controller myEvent() -- handling ActiveDataChange ["+object+"]");			
			activeData=(DBBaseData)object;
			Debug.out(33554432,"Controller myEvent() -- triggering BtnStateChange [x]");
		    triggerEvent("BtnStateChange",null);     
        }
        else if (type.equals("DBServerChange")){
        	Debug.out(33554432,"Controller myEvent() -- handling DBServerChange ["+object+"]");
        	// Choosing the host already in use is ignored, which avoids a needless disconnect and
        	// reconnect.
        	if(((String)object).equals(hostName))return;
        	refreshHost((String)object);
        }
    }
    /******************** Register/Unregister Methods ********************/
    public synchronized void register(String dataID,EventReceiver receiver){
		callBack.register(dataID,receiver);
    };  
    public synchronized void unregister(String dataID,EventReceiver receiver)
    {
        callBack.unregister(dataID,receiver);
    }
    /******************** Library Methods ********************/
    public synchronized void triggerEvent(String type,Object data){
        callBack.triggerEvent(type,data);
    }
    
    public Vector getHosts(){
		return hostsV;
    }
    
    public String getHostName(){
    	return this.hostName;
    }
    
    /**
     * hostName is set before shutdown and connectToAsdbd because the new session and database are
     * opened for this.hostName; the daemon callback is reinitialised and RefreshHost fires last,
     * carrying the new name.
     */
    private void refreshHost(String newName){
		Debug.out(33554432,"Controller refreshHost() called");
		Debug.out(33554432,"Controller -- frame isVisible() "+frame.isVisible());
		this.hostName = newName;
		frame.topPanel.setStatus(
				MPStringSet.getString("Switching") + this.hostName);
		Debug.out(33554432,"Controller refreshHost() -- going to shutdown old connection");
		shutdown();
		Debug.out(33554432,"Controller refreshHost() going to re connectT()");
	    connectToAsdbd();
		syncTimeToServerTime();

		mpDaemonCB.init();
		Debug.out(33554432,"Controller refreshHost() -- triggering RefreshHost Event");
		this.triggerEvent("RefreshHost", newName);
    }

    void warning(String msg){
		Debug.out(33554432,"Controller warning() -- called with "+msg);
		triggerEvent("Message", msg);
    }

    /**
     * Only posts warningMsg as a Message event; callers set the connection state themselves.
     */
    void killMyself(String warningMsg){
		Debug.out(33554432,"Controller killMyself() -- clientComm connection is broken");
		triggerEvent("Message", warningMsg);
    }
    
	/**
	 * Rewinds and clears the pool object kept from the previous call, then asks the database for
	 * pools of the given type and wraps each light-weight pool in an MPoolData bound to this
	 * controller. The result replaces mpoolsV, and the first pool found is kept in lwMPool for the
	 * next call, or null when none come back.
	 */
	Vector enumerateMPools(int type)throws Exception{
		Debug.out(33554432,"Controller enumerateMPools() -- called");
		if(lwMPool!=null){
			Debug.out(33554432,"Controller enumerateMPools() -- going to rewind");
			ASDB_MediaPool pool = lwMPool.get_ASDB_MediaPool(dbHandler);
			pool.rewind();
			pool.clearAndDestroy();
		}
		PASDB_LWMediaPoolColl lwMPoolCollector = new PASDB_LWMediaPoolColl(); 
		dbase.enumerate(lwMPoolCollector, new Integer(type),new Integer(0));
		Vector lwMPoolVector = lwMPoolCollector.value;
			
		mpoolsV = new Vector(lwMPoolVector.size());
		for (Enumeration e = lwMPoolVector.elements();
			e.hasMoreElements(); ) {
			MPoolData mediaPoolData =
			new MPoolData("MPOOL",
					(ASDB_LWMediaPool)e.nextElement(), this);
			mpoolsV.addElement(mediaPoolData);
		}
		if(lwMPoolVector != null && lwMPoolVector.size() != 0){
			this.lwMPool = (ASDB_LWMediaPool)lwMPoolVector.elementAt(0);
		}
		else{
			this.lwMPool = null;
		}
		Debug.out(33554432,"Controller enumerateMPools() -- done");
		return mpoolsV;
	}	

	/**
	 * The data server comes from the frame's toolbar, and destroy later destroys it.
	 */
	void setDataServer(){
		this.dataServer = frame.headerPanel.toolBar.getDataServer();
	}
	void setDaemonMenuState(MPDaemonCB mpDaemonCB){
		frame.setDaemonMenuState(sharedApplet,mpDaemonCB);
	}

	/**
	 * Posts an up or down message. When the service is up it runs recover to reconnect; when it is
	 * down it marks the connection inactive and fires BrokenConnection.
	 */
	void daemonStatusChanged(){
		Debug.out(33554432, "Controller daemonStatusChanged() -- called");
		String status = daemonStatus.asdbdUp ? MPStringSet.getString("UP")
			: MPStringSet.getString("DOWN");
		if(status.equals(MPStringSet.getString("UP")))
			triggerEvent("Message", MPStringSet.getString("DatabaseServiceChangeStateUp"));
		else if(status.equals(MPStringSet.getString("DOWN")))
			triggerEvent("Message", MPStringSet.getString("DatabaseServiceChangeStateDown"));
			
		if(daemonStatus.asdbdUp)
			recover();
		else
			isActive=false;
		if(!daemonStatus.asdbdUp)
			triggerEvent("BrokenConnection", null);			
	}

	/**
	 * Unlike daemonStatusChanged, this never tries to reconnect; it only reports the link as
	 * broken.
	 */
	void handleClientCommDown(){
		Debug.out(33554432,"Controller handleClientCommDown() -- called");
		triggerEvent("Message", MPStringSet.getString("CannotConnectToAsdbd"));
		isActive = false;
		triggerEvent("BrokenConnection", null);
	}
    
	/**
	 * With the link up, it drops the old session and reconnects if the database service is up, or
	 * asks the user to start that service first. With the link down, it reruns load to build a new
	 * link. RecoverConnection fires only if isActive ends up true.
	 */
	void recover(){
		Debug.out(33554432,"Controller recover() called");
		triggerEvent("Message", MPStringSet.getString("ReConnectToAsdbd"));
		if (daemonStatus.clientCommUp){
			shutdown();
			if(daemonStatus.asdbdUp){
				connectToAsdbd();
				syncTimeToServerTime();
			}
			else
				new MsgBox(frame, MPStringSet.getString("MediaPoolManagerTitle"), 
						0, MPStringSet.getString("StartAsdbdFirst"))
						.setVisible(true);
		}
		else
			load();
		if (isActive)
			triggerEvent("RecoverConnection", null);
	}
    
	/**
	 * Any failure, including an inactive connection, leaves the frame's time information
	 * unchanged.
	 */
	void syncTimeToServerTime(){
		boolean set = false;
		try{
			set = getTimeFromAsdbd();         
		}
		catch(Exception ex){
			set = false;
		}
		if(set){
			if(this.frame!=null){
				frame.setServerTimeDelta(serverTime,roundTripStart, roundTripEnd);
			}
		}
	}
    
	/**
	 * The local times taken just before and after dbase.serverTime bracket the call; e.g. a start
	 * of 1000 and an end of 1040 mean the server value was read within that 40 ms window.
	 */
	private boolean getTimeFromAsdbd()throws Exception{
		boolean set=false;
		if(isActive==false)return false;
		PTime serverPTime;
		Date localDate;
		serverPTime = new PTime();
		localDate = new Date();
		long loc_t = localDate.getTime();
		roundTripStart = System.currentTimeMillis();
		dbase.serverTime(serverPTime);
		roundTripEnd = System.currentTimeMillis();
		set=true;
		serverTime = serverPTime.value.getTime();
		Debug.out(16777216,"BackEndManager getTimeFromAsdbd() --  Server time = "
				+serverTime+" Local time = "+loc_t);
		Debug.out(16777216,"BackEndManager getTimeFromAsdbd() --  Start time = "
				+roundTripStart+" End Time = "+roundTripEnd);				
		return set;	
	}
    
	@SuppressWarnings("unused")
	private boolean getTimeFromAsqd() throws Exception{
		boolean res = false;
		String hostname="";
		hostname = hostName;
		SessionComm sessComm = 
			clientComm.openSessionXDR("pxy_queue",hostname);
		ASQQueue queue = new ASQQueue(sessComm);
		queue.constructor(hostname);
		if (queue.good().intValue() == 0){
			res = false;
		}
		else{
			PTime serverPTime;
			Date localDate;
			long loc_t;
			serverPTime = new PTime();
			localDate = new Date();
			loc_t = localDate.getTime();
			roundTripStart = System.currentTimeMillis();
			queue.serverTime(serverPTime);
			roundTripEnd = System.currentTimeMillis();
			serverTime = serverPTime.value.getTime();
			Debug.out(16777216,"BackEndManager getTimeFromAsqd() --  Server time = "
					+serverTime+" Local time = "+loc_t);
			Debug.out(16777216,"BackEndManager getTimeFromAsqd() --  Start time = "
					+roundTripStart+" End Time = "+roundTripEnd);
			res = true;
		}
		try{
			if (queue.good().intValue() != 0){
				queue.destructor();
			}
	        clientComm.closeSessionXDR("pxy_queue");	
		}
		catch(Exception ex){    
		}
		return res;
	}
    
	/**
	 * busyState must be DEFAULT or BUSY; e.g. BUSY (1) selects the wait cursor.
	 */
	void changeCursor(int busyState){
		frame.setCursor(cursors[busyState]);
	}

	void setTNGMode(boolean TNGMode){
		this.isTNGMode = TNGMode;
	}

	boolean isInTNGMode(){
		return this.isTNGMode;
	}
    
    /**
     * Destroys the callback manager, the data server, the daemon and failure callbacks and the
     * frame, and drops every reference; it does not call shutdown itself.
     */
    public void destroy(){
		Debug.out(1073741824, getClass().getName()+"destory(): Called");
		if (dbServerData != null){
			dbServerData = null;
		}
		if (activeData != null){
			activeData = null;
		}
		if (callBack != null){
			callBack.destroy();
			callBack = null;
		}
		clientComm = null;
		sessComm = null;
		if (dataServer != null)
			dataServer.destroy();
		dataServer = null;
		if (mpDaemonCB != null){
			mpDaemonCB.destroy();
			mpDaemonCB = null;
		}
		if (daemonStatus != null){
			daemonStatus.destroy();
			daemonStatus = null;
		}
		if (commFailCB != null){
			commFailCB.destroy();
			commFailCB = null;
		}
		if (hostsV != null){
			hostsV = null;
		}
		dbase = null;
		if (mpoolsV != null){
			mpoolsV.clear();
			mpoolsV = null;
		}
		if (frame != null){
			frame.dispose();
			frame = null;
		}
		sharedApplet = null;
    }
	
}
