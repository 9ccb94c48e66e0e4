/*
 * Holds the state shared by the tape copy screens: logon credentials and hosts, the panels, the
 * source and destination tape lists, and remote objects for the media server, job queue and
 * database, each on its own XDR session from theClientComm. Each connectTo method rebuilds one
 * remote object and records in a wasXDown/isXUp pair whether its service answered. The queue or
 * database then gives the clock offset to the server, and the media server session carries the
 * callback set up by startCallBack. clearData destroys the remote objects and drops the UI
 * references.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQTapecopyJob;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.ErrorDialog;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.login.DataServer;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PTime;
import cai.lang.SString;

import java.applet.Applet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class TapecopyData
{    
        public Applet theTapecopyApplet;
	public JFrame theTopFrame = null;

	public SourceViewPanel theSourcePanel = null;
	public DestinationPanel theDestinationPanel = null;
	public MediaRulesPanel theMediaRulesPanel = null;
	
	public ClientComm theClientComm = null;
	public ASQTapecopyJob theJob = null;
	public ASQTapecopyJob theConstructedJob = null;
	public ASMS_Manager_Job theDeviceJob = null;
	public SessionComm theDeviceSC = null;
	public ASQQueue theQueue = null;
	public SessionComm theQueueSC = null;
	public ASDB_Database theDatabase = null;
	public SessionComm theDatabaseSC = null;

	public ImageIcon treeGroupImageIcon = null;
	public ImageIcon treeTapeImageIcon = null;
    
	public static final String ASDB_SESSION = "asdb_unix";
	public static final String USB_SESSION = "usbClient";
	public static final String ASMS_SESSION = "asms_client";
	public static final String ASQD_SESSION = "pxy_queue";

	public DataServer theDataServer = null;
	
	/**
	 * After each connect call, isXUp is the negation of its wasXDown partner; the applet-comm and
	 * ARCserve pairs are not updated in this class.
	 */
	public boolean isAppletCommUp = true;
	public boolean isARCserveUp = true;
	public boolean isQSUp = true;
	public boolean isDSUp = true;
	public boolean isMSUp = true;
	public boolean wasAppletCommDown = false;
	public boolean wasARCserveDown = false;
	public boolean wasQSDown = false;
	public boolean wasDSDown = false;
	public boolean wasMSDown = false;
	public boolean isASMSInSharedMode = false;

	SubmitData theSubmitData = new SubmitData();
	
	public String theCommHost = "";
    	public String theCurrentHost = "";
	public String theDomainUsername = "";
	public String theDomainPassword = "";
	/**
	 * Server clock minus local clock in milliseconds, set by syncTimeToServerTime; 0 when no
	 * measurement succeeded.
	 */
	public long theServerTimeMiniSecDiff = 0;
	
    public LinkedList theSourceTapeInfoList;
    public LinkedList theDestinationTapeInfoList;
    public ErrorDialog theErrorDialog;
    
    LogData theLogData = new LogData();
    
    /**
     * Handle is the value returned by cbasms_constructor and passed to cbasms_getCBHandle;
     * cbHandle is the key the callback object is registered under on theDeviceSC.
     */
    public Integer cbHandle = null;
    public Integer Handle = null;
    public CBTapecopy cbTapecopy = null;
    
    /**
     * Delegates to the one-argument constructor with no applet; StartRun assigns theTapecopyApplet
     * afterwards.
     */
    public TapecopyData() {
	this(null);
        init();
	
    }
    public TapecopyData(TapecopyTool selfApplet) 
    {
	init();    
    }
    public void init() 
    {
	theSourceTapeInfoList = new LinkedList();
	theDestinationTapeInfoList = new LinkedList();	
    }    
    /**
     * The field is cleared before destructor runs, so a throwing destructor still leaves no job
     * referenced; synchronized so a second caller sees null and does nothing.
     */
    public synchronized void destroyJob() 
    {
	if (theDeviceJob != null) {
	    try {
		ASMS_Manager_Job temp = theDeviceJob;
		theDeviceJob = null;
		temp.destructor();
	    } 
	    catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
    /**
     * An existing job is destroyed and its session closed first, ignoring errors, so reconnecting
     * does not keep the old session open.
     */
    public final void connectToASMEDIAD() 
    {
	TapecopyTool.DebugOut("TapecopeData: connectToASMEDIAD");
	try {	    
	    
	    if (theDeviceJob != null) {
		try {
		    theDeviceJob.destructor();
		    theClientComm.closeSessionXDR(ASMS_SESSION);
		} 
		catch (Exception e1) {            
		}
	    }      
	    theDeviceSC = theClientComm.openSessionXDR(ASMS_SESSION,theCurrentHost);
	    theDeviceJob = new ASMS_Manager_Job(theDeviceSC);
	    theDeviceJob.constructor(theCurrentHost,theDomainUsername,new SString(theDomainPassword));
	    // A nonzero status means construction failed on the server; the job and session are
	    // discarded and the media server is marked down.
	    if (theDeviceJob.status().intValue() != 0) {
		theDeviceJob.destructor();
		theClientComm.closeSessionXDR(ASMS_SESSION);
		theDeviceJob = (ASMS_Manager_Job)null;
		wasMSDown = true;
	    }
	    else { 
		wasMSDown = false;
		isASMSInSharedMode=((theDeviceJob.isMediaServerInSharedMode().intValue()!=0)?true:false);
	    }    
	}
	catch (Exception e) {
	    TapecopyTool.DebugOut("TapecopeData: connectToASMEDIAD is failed");
	    try {
		theDeviceJob.destructor();
		theClientComm.closeSessionXDR(ASMS_SESSION);
	    }
	    catch (Exception e1) {
	    }
	    theDeviceJob = (ASMS_Manager_Job)null;
	    wasMSDown = true;
	}
	isMSUp = !wasMSDown;
    }
	public final void connectToASQD() 
	{
		theTopFrame = getTopFrame();
		try {
			if (theQueue != null) 
			{
				theQueue.destructor();
				theClientComm.closeSessionXDR("pxy_queue");
			}
			theQueueSC = theClientComm.openSessionXDR("pxy_queue",theCurrentHost);
			theQueue = new ASQQueue(theQueueSC);
			theQueue.constructor(theCurrentHost);
			// For the queue a zero from good() means failure, the opposite sense of the media
			// server's status check.
			if (theQueue.good().intValue() == 0) {
				theQueue.destructor();
				theClientComm.closeSessionXDR("pxy_queue");
				theQueue = (ASQQueue)null;
				wasQSDown = true;
				theQueueSC = null;
			}
			else { 
				wasQSDown = false;
				theQueue.setUser(theDomainUsername,new SString(theDomainPassword));
			}  
		}
		catch (Exception e) {
			try {
				theQueue.destructor();
				theClientComm.closeSessionXDR("pxy_queue");
			}
			catch (Exception e1) {
			}
			theQueue = (ASQQueue)null;
			wasQSDown = true;
		}
		isQSUp = !wasQSDown;
	}
	public void connectToASDBD() 
	{
		try {
			if (theDatabase != null) 
			{
				theDatabase.destructor();
				theClientComm.closeSessionXDR("asdb_unix");
			}
			theDatabaseSC = theClientComm.openSessionXDR("asdb_unix",theCurrentHost);
			theDatabase = new ASDB_Database(theDatabaseSC);
			// Only the database receives the user name and password converted with
			// CheyUtil.to8859Enc.
			theDatabase.constructor(theCurrentHost, CheyUtil.to8859Enc(theDomainUsername), new SString(CheyUtil.to8859Enc(theDomainPassword)));
			// connected() returning 0 means the login failed; the database is discarded and marked
			// down.
			if (theDatabase.connected().intValue() == 0) {
				theDatabase.destructor();
				theClientComm.closeSessionXDR("asdb_unix");
				theDatabase = (ASDB_Database)null;
				wasDSDown = true;
			}
			else {
				wasDSDown = false;
			}    
		}
		catch (Exception e) {

			try 
			{
				theDatabase.destructor();
				theClientComm.closeSessionXDR("asdb_unix");
			}
			catch (Exception e1) {
			}
			theDatabase = (ASDB_Database)null;
			wasDSDown = true;
		}
		isDSUp = !wasDSDown;
	}
	/**
	 * Tries the queue first and falls back to the database only when the queue is absent or its
	 * call throws.
	 */
	public final void syncTimeToServerTime() 
	{
		boolean isServerTime = false;
		long before;
		long after;
		if (theQueue != null) {
			try {    
				PTime serverTime = new PTime();
				before = System.currentTimeMillis();
				theQueue.serverTime(serverTime);
				after = System.currentTimeMillis();
				// Local time is taken as the midpoint of the round trip: with before 1000, after
				// 1200 and server time 5000, the offset is 5000 - 1100 = 3900 ms.
				theServerTimeMiniSecDiff = serverTime.value.getTime()-(before+after)/2;
				// getTopPanel returns null in this class, so the panel is updated only where that
				// method is overridden.
				if (getTopPanel() != null) getTopPanel().setServerTimeDelta(serverTime.value.getTime(),before,after);
				isServerTime = true;
			}
			catch (Exception e) {
				isServerTime = false;
				theServerTimeMiniSecDiff =0;
			}
		}
		if (isServerTime) return;
		if (theDatabase != null) {
			try {    
				PTime serverTime = new PTime();
				before =  System.currentTimeMillis();
				theDatabase.serverTime(serverTime);
				after =  System.currentTimeMillis();
				theServerTimeMiniSecDiff =  serverTime.value.getTime()-(before+after)/2;
				if (getTopPanel() != null) getTopPanel().setServerTimeDelta(serverTime.value.getTime(),before,after);
			}
			catch (Exception e) {
				theServerTimeMiniSecDiff =0;
			}
		}
	}
	public JFrame getTopFrame() 
	{
		return theTopFrame;
	}
	public TopPanel getTopPanel() 
	{
		return null;
	}
	public String getTitle() 
	{
		return TapecopyTool.getString("IDS_TAPECOPY");
	}
	public void setJob(ASQJob job) 
	{
		theJob = (ASQTapecopyJob) job;
	}
	public ASQJob getJob() 
	{
		return theJob;
	}
	/**
	 * Needs theDeviceSC from a successful connectToASMEDIAD. Creates the server-side callback
	 * object for this host, fetches its callback handle from the first element of the reply, and
	 * registers a CBTapecopy bound to the submit dialog under it. Failures are only logged,
	 * leaving the fields as far as they got.
	 */
	public void startCallBack(SubmitDialog theSubmitDialog){
	    try
	    {
				Vector v = new Vector();
				v.addElement("TAPESVR");
				v.addElement(theCurrentHost);
				Handle = (Integer) theDeviceSC.requestXDR("cbasms_constructor", v );
				v = new Vector();
				v.addElement(Handle);
				Vector vecValue = (Vector) theDeviceSC.requestXDR("cbasms_getCBHandle", v );		
				cbHandle = (Integer) vecValue.elementAt(0);	     
	      TapecopyTool.DebugOut("TapecopyData::startCallBack() --> start to register object cbhandle is " + cbHandle);
	      theDeviceSC.registerObject( cbHandle, cbTapecopy = new CBTapecopy(theSubmitDialog,cbHandle) );
	    }
	    catch( Exception e )
	    {
	      TapecopyTool.DebugOut( "Failed to register tapecopy callback function    : " + e);
	    }	
	}
	/**
	 * Does nothing when no callback is registered; if unregistering fails, cbHandle stays set so a
	 * later call can try again.
	 */
	public void stopCallBack(){
	   if(cbHandle == null)
	      return;
	    try
	    {
	      theDeviceSC.unregisterObject( cbHandle );
	      cbHandle = null;
	    }
	    catch( Exception ex )
	    {
	      TapecopyTool.DebugOut("Failed to unregister Object: " + ex );
	    }
	}    	
    /**
     * Remote objects are destroyed only while theClientComm is connected, and their sessions are
     * not closed here; if one destructor throws, the objects after it keep their references.
     */
    public void clearData(){
      theSourceTapeInfoList.clear();
      theDestinationTapeInfoList.clear();      
      theTopFrame = null;
			theSourcePanel = null;
		  theDestinationPanel = null;
	    theMediaRulesPanel = null;
      
      cbHandle = null;
      Handle = null;
      cbTapecopy = null;
      try {
    		if ((theClientComm != null) && theClientComm.isConnected()) {
					if (theDeviceJob != null) {
			    	theDeviceJob.destructor();
			    	theDeviceJob = (ASMS_Manager_Job) null;
					}
					if (theQueue != null) {
			    	theQueue.destructor();
			    	theQueue = (ASQQueue) null;
					}
					if (theDatabase != null) {
			    	theDatabase.destructor();
			    	theDatabase = (ASDB_Database) null;
					}
	    	}
			}
			catch (Exception e) {
	   		TapecopyTool.DebugOut("failed to close session comm: " + e);
			}
    }
}
