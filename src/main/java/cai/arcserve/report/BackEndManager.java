/*
 * Coordinates the report manager's back end. It holds two client connections to the applet's comm
 * host and port: one carries a logger session (ASLOG plus a CBQuery whose callbacks arrive in run
 * and pass through a MsgPipe to a CBHandleThread), and the other carries a database session
 * (ASDB_DBReport). The object tracks a connected flag for each side, sends log and report view,
 * browse, delete and clear requests to the matching session, and turns status codes into messages
 * or warnings. It rebuilds a session when a daemon status changes, a comm fails or a new host is
 * chosen. Events go out through a shared CallBackManager. The constructor opens nothing, so load
 * must run first, and panedPanel, logPanel and rptPanel are never assigned here, so they must be
 * set on the instance before view or activeDataChange is used.
 */
package cai.arcserve.report;

import cai.arcserve.backend.database.ASDB_DBReport;
import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.queue.ASQQueue;
import cai.arcserve.common.CallBackManager;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.SharedApplet;
import cai.comm.CallBack;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;
import cai.util.Encrypt;

import com.objectspace.jgl.HashMap;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UTFDataFormatException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.BitSet;
import java.util.Date;
import java.util.Vector;

/**
* This manager handles the coordination of all comm stuff of the report manager:
* the connections to the logger daemon and the database daemon, and the
* requests sent to the cgi programs.
*/
public class BackEndManager implements EventReceiver, CallBack
{


    static final int CBQUERY = 0;
    static final int ASLOGGERD = 1;
    static final int ASDBD = 2;
    static final int CLIENTCOMM = 3;


    /**
     * Holds the event subscriptions. register, unregister and triggerEvent delegate to it, and
     * destroy nulls it, so no event can be raised after destroy.
     */
    private CallBackManager callBackManager;
    RPFrame rpFrame;
    SharedApplet sharedApplet;
    HelpDir helpDir;
    /**
     * Created by each successful connectToAsloggerd together with cbht, which reads from it. run
     * is the producer that feeds it.
     */
    MsgPipe pipe;
    CBHandleThread cbht;

    ClientComm logClientComm;
    ClientComm dbClientComm;
    SessionComm logSessComm;
    SessionComm dbSessComm;
    DataServer dataServer;

    RPDaemonCB rpDaemonCB;
    DaemonStatus daemonStatus;
    CommFailCB asloggerdCommFailCB;
    CommFailCB asdbdCommFailCB;
    /**
     * Each flag is set true only when a session's logon check passes. The shutdown paths,
     * daemon-down handling and the comm-down handling clear them, and every request method checks
     * them before touching a session.
     */
    boolean isConnectedToAsloggerd = false;
    boolean isConnectedToAsdbd = false;
    /**
     * Set by viewRPT when it starts a report so that a second report is refused. It is cleared
     * when the active item changes or the host switches.
     */
    boolean rptBusy = false;
    /**
     * Set false when cancellation of an unfinished report is requested. viewRPT polls it before
     * starting the next report.
     */
    boolean gotCobby = true;

    /**
     * Starts with useMonitor=1. setupTimeFilter adds the time, job, session and choice filters,
     * and genQuery reads those filters into the CGI request.
     */
    HashMap options;
    ASLOG aslog;
    CBQuery query;
    /**
     * Handle of the logger query under which this object is registered on logSessComm. It is
     * unregistered again on shutdown and when the logger comm goes down.
     */
    Integer qHandle;
    ASDB_DBReport dbase;
    TreeRowData activeData;

    Vector hostsV = new Vector();
    String hostName = null;
    String userName = null;
    String password = null;
    int enc = GlobalSetting.Encoding_8859_1;

    /**
     * Base for every CGI request, built by initCGI as /cgi-bin/ on the page's own host. It stays
     * null if that URL is malformed.
     */
    URL homeURL = null;
    /**
     * Set from getFilename only when that call returns 0; otherwise the previous value is kept.
     * logHtml is sent as htmlName in genQuery.
     */
    String logHtml;
    String rptHtml;
    RPPanedPanel panedPanel;
    MessagePanel msgPanel;
    LogPanel logPanel;
    RPTPanel rptPanel;
    /**
     * When false, handleClientCommDown returns without doing anything.
     */
    boolean needRecover = true;
    /**
     * Server time in milliseconds since the epoch, read from the database. It is 0 until a sync
     * succeeds, and in that case setupTimeFilter falls back to the local clock.
     */
    long serverTime;
    /**
     * Local times taken just before and just after the server-time request, passed with serverTime
     * to rpFrame.setServerTimeDelta.
     */
    long roundTripStart;
    long roundTripEnd;

    /**
     * Indexes into cursors, so DEFAULT (0) and BUSY (1) must match the array order: the default
     * cursor first and the wait cursor second.
     */
    static final int BUSY = 1;
    static final int DEFAULT = 0;
    static final Cursor cursors[] = {
      Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)
      ,Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)};



    /**
     * Only copies the login data and encoding from the shared applet and sets up the help index
     * and the option table. It registers for NewHost so that myEventHandler sees host switches. No
     * connection is opened until load.
     */
    public BackEndManager(SharedApplet sharedApplet,RPFrame rpFrame)
    {
        super();
        this.sharedApplet = sharedApplet;
        this.rpFrame = rpFrame;
        callBackManager = new CallBackManager();
        this.sharedApplet.initHelpDir("report help index");
        helpDir = this.sharedApplet.getHelpDir("report help index");

        hostsV = sharedApplet.getHosts();
        userName = sharedApplet.getUsername();
        password = sharedApplet.getPassword();
        hostName = sharedApplet.getDefaultHost();
        enc = GlobalSetting.theSelectedEncoding;
Debug.out(268435456,"BackEndManager -- got login info : " + userName + " , " + hostName);

Debug.out(268435456,"BackEndManager -- going to create option table");
        options = new HashMap();
        options.add("useMonitor", new Integer(1));

        register("NewHost",this);

    }

    /**
     * Resets the log filter to a six-day window ending at server time, in whole seconds. For
     * example, serverTime 1000000000000 ms gives endTime 1000000000 and startTime 1000000000 -
     * 518400 = 999481600. The job and session IDs are reset to -1 and choice to 0.
     */
    void setupTimeFilter()
    {
        int _serverTime; //in time_t form
        if ( serverTime > 0 )
            _serverTime = (int)(serverTime/1000);
        else
            _serverTime = (int)(((new Date()).getTime())/1000);

        options.put("startTime", new Integer(_serverTime - 6*24*3600));
        options.put("endTime", new Integer(_serverTime));

        options.put("startJobID", new Integer(-1));
        options.put("endJobID", new Integer(-1));

        options.put("jobID", new Integer(-1));
        options.put("sessionID", new Integer(-1));
        options.put("choice", new Integer(0));
    }

    /**
     * Each comm gets its own fail callback, tagged 0 for the logger and 1 for the database, the
     * same numbering that daemonStatusChanged and handleClientCommDown use. The database side is
     * connected first, so syncTimeToServerTime can set serverTime before setupTimeFilter builds
     * its window from it. If the logger comm is not connected, the time filter is never filled.
     */
    public void load()
    {

        asloggerdCommFailCB = new CommFailCB(this,0);
        logClientComm = new ClientComm(sharedApplet.getCommHost(),
                                       sharedApplet.getCommPort(), asloggerdCommFailCB);

        asdbdCommFailCB = new CommFailCB(this,1);
        dbClientComm = new ClientComm(sharedApplet.getCommHost(),
                                      sharedApplet.getCommPort(), asdbdCommFailCB);
        daemonStatus = new DaemonStatus();
        rpDaemonCB = new RPDaemonCB(this,daemonStatus);
        // The daemon callback is handed to the toolbar so that daemon state changes reach the GUI
        // and, through daemonStatus, this manager.
        rpFrame.headerPanel.toolBar.registerGuiUpdate(rpDaemonCB);

        initCGI();

        if (dbClientComm.isConnected() == true)
        {
            connectToAsdbd();
            syncTimeToServerTime();
        }
        if (logClientComm.isConnected() == true)
        {
            connectToAsloggerd();
            setupTimeFilter();
        }

    }

    /**
     * Opens the logclnt session for hostName, constructs ASLOG with host, user and password in
     * 8859 form, and checks the logon status. On success it builds a CBQuery on the returned
     * logger connection, registers this object for that query's callbacks, starts a fresh callback
     * thread, sets the connected flag and fetches the log HTML name. Any exception shows the
     * connect message. Callers such as failQuery and recover call shutdownLOG first so that the
     * old session is released.
     */
    void connectToAsloggerd()
    {
        Debug.out(268435456,"BackEndManager connectToAsloggerd() called");
        try
        {
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to establish logSessComm.");
            logSessComm = logClientComm.openSessionXDR("logclnt",
            CheyUtil.to8859Enc(hostName));
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to construct aslog.");
            aslog = new ASLOG(logSessComm);
            aslog.constructor(CheyUtil.to8859Enc(hostName),
                              CheyUtil.to8859Enc(userName),
                              new SString(CheyUtil.to8859Enc(password)));
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to connect to asloggerd");
            Integer logonStatus = aslog.getConnected();
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- logonStatus is " + logonStatus);
            // For the logger, 0 means logged on. Status 4 gets the permission message and every
            // other nonzero status gets the generic one. The method returns before
            // isConnectedToAsloggerd is set, so the flag stays false.
            if (logonStatus.intValue() != 0)
            {
                if (logonStatus.intValue() ==1)
                {
                  triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
                }
                else if (logonStatus.intValue() == 4)
                {

                    triggerEvent("Message", RPStringSet.getString("NoPermission"));
                }
                else
                {
                    triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
                }
                return;
            }
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to get pLogConn from aslog");
        // The same logConn value is what isCBQueryGood later rereads and tests.
        Integer logConn = aslog.getLogConn();
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to create CBQuery object");
            query = new CBQuery(logSessComm);
            query.constructor(logConn);
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to get handle for this query");
            qHandle = query.getHandle();
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- handle for this query is " + qHandle);
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to register on java side");
	        // After this, callbacks for qHandle are delivered to this object and from there into
	        // the pipe.
	        logSessComm.registerObject(qHandle, this);
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- going to create CB related stuff");
            // A new pipe and thread are made on every connect. shutdownLOG stops the previous
            // thread before a reconnect.
            pipe = new MsgPipe();
            cbht = new CBHandleThread(pipe);
            cbht.start();

            isConnectedToAsloggerd = true;
            PString retFileName = new PString();
            Integer ret = query.getFilename(retFileName);
            if (ret.intValue() == 0)
                logHtml = retFileName.value;
}
        catch (Exception e)
        {
Debug.out(268435456,"BackEndManager connectToAsloggerd() -- Exception caught");
            triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
        }

    }

    /**
     * Opens the asdb_unix session and constructs the report database object. Unlike the logger,
     * the database reports a good connection with status 1, so any other value shows the connect
     * message and leaves the flag false. Here hostName is passed as is rather than converted to
     * 8859 form.
     */
    void connectToAsdbd()
    {
Debug.out(268435456,"BackEndManager connectToAsdbd() called");
        try
        {
Debug.out(268435456,"BackEndManager connectToAsdbd() -- going to establish dbSessComm.");
            dbSessComm = dbClientComm.openSessionXDR("asdb_unix", hostName);
Debug.out(268435456,"BackEndManager connectToAsdbd() -- going to new ASDB_Database");
            dbase = new ASDB_DBReport(dbSessComm);
Debug.out(268435456,"BackEndManager connectToAsdbd() -- going to construct dbase");
            dbase.constructor(hostName, CheyUtil.to8859Enc(userName),
                new SString(CheyUtil.to8859Enc(password)));
Debug.out(268435456,"BackEndManager connectToAsdbd() -- going to test dbase connection");
            Integer dbStatus = dbase.connected();
Debug.out(268435456,"BackEndManager connectToAsdbd() -- dbase connection status is " + dbStatus);
            if (dbStatus.intValue() != 1)
            {
                triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
                isConnectedToAsdbd = false;
                return;
            }
            isConnectedToAsdbd = true;
            PString retFileName = new PString();
            Integer ret = dbase.getFilename(retFileName);
            if (ret.intValue() == 0)
                rptHtml = retFileName.value;
            Debug.out(268435456,"Ready");
        }
        catch (Exception e)
        {
Debug.out(268435456,"BackEndManager connectToAsdbd() -- Exception caught when connectToAsdbd()");
            triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
        }

    }

    public void initCGI()
    {
Debug.out(268435456,"BackEndManager initCGI() called");
        try
        {
            URL baseURL = sharedApplet.getDocumentBase();
            String prot = baseURL.getProtocol();
            String host = baseURL.getHost();
            int port = baseURL.getPort();
            homeURL = new URL(prot, host, port, "/cgi-bin/");
            if (prot.equalsIgnoreCase("file"))
            {
                rpFrame.disableBrowserMenu();
            }
Debug.out(268435456,"BackEndManager initCGI() --homeURL is " +homeURL);
        }
        catch (MalformedURLException mue)
        {
Debug.out(268435456,"BackEndManager init() -- Malformed URL!!!! ");
        }
    }

    /**
     * Rereads the logger connection number. A failure of any kind, including a null aslog, leaves
     * 0. Values below 10 count as bad, so 9 returns false and 10 returns true.
     */
    boolean isCBQueryGood()
    {
        int tLogConn = 0;
        try
        {
            tLogConn = aslog.getLogConn().intValue();
        }
        catch (Exception e)
        {
        }
Debug.out(268435456,"BackEndManager is CBQueryGood() -- logConn is " + tLogConn);
        if (tLogConn < 10)
            return false;
        return true;
    }

    /**
     * Entry point for query callbacks. It only queues the event in the pipe, and the
     * CBHandleThread built on the same pipe processes it. It is synchronized on this instance,
     * like register and triggerEvent.
     */
    public synchronized void run(String eventName,Object obj){

Debug.out(268435456,"BackEndManager run() --       header is " +  eventName   + "      data is " + obj );

        pipe.put(eventName,obj);
    }


    /**
     * Before switching, it stops the previous viewable item: a log closes its query, and an
     * unfinished report is asked to cancel, with gotCobby cleared so that the next viewRPT waits.
     * It then enables the browser menu only for a viewable item with a nonzero fileType; otherwise
     * it clears the message panel. The listed display names always end with the menu disabled.
     * inTreeRowData must not be null.
     */
    public void activeDataChange(TreeRowData inTreeRowData) {
        // stop whatever the previous viewable item is still doing
        if ( activeData != null && activeData.viewable == true)
        {

            if (activeData instanceof LogData )
                ((LogData)activeData).closeQuery();
            else if ( activeData instanceof RPData )
            {
                if (((RPData)activeData).done == false)
                {
                    gotCobby = false;
                    ((RPData)activeData).requestCancelReport();
                }
                rptBusy = false;
            }

        }
        activeData = inTreeRowData;
        if (activeData.fileType != 0 && activeData.viewable == true)
            rpFrame.enableBrowserMenu();
        else
        {
             rpFrame.disableBrowserMenu();
             panedPanel.msgPanel.showMessage(null);
             panedPanel.changeView("MSG");
        }
        activeData = inTreeRowData;
        // These eight names disable the menu even when the checks above enabled it.
        // enableSendToBrowser tests the same list but enables the menu for them.
        if (activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPActivity"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPTapeServer"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPDatabase"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPQueue"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPDiscovery"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPArcserved"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPArcpurged"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPAuth")))
            rpFrame.disableBrowserMenu();
    }

    /**
     * Switches the paned panel to the matching view before checking the connection, so the init
     * message shows even when the request is refused. For a log, status -1 has no branch in
     * failQuery, so nothing is shown; viewLog is then called once more after about four seconds
     * spent spinning on the calling thread.
     */
    public void view( TreeRowData inTreeRowData )
    {
        if ( inTreeRowData instanceof LogData )
        {
            logPanel.showInitMsg();
            panedPanel.changeView("LOG");
            if (isConnectedToAsloggerd == false)
            {
                triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
                return;
            }
            ((LogData)inTreeRowData).firstTime = true;
            int retVal = ((LogData)inTreeRowData).viewLog(logPanel);
            if ( retVal != 0 ) //Cannot make right query.
            {
                failQuery(retVal);
            }
            if ( retVal == -1 ) //busy, wait and query again.
            {
                long startTimer = System.currentTimeMillis();
                while (System.currentTimeMillis() < startTimer + 4000 ) {}
                ((LogData)inTreeRowData).viewLog(logPanel);
            }
        }
        else if ( inTreeRowData instanceof RPData )
        {

            rptPanel.showInitMsg();
            panedPanel.changeView("RPT");
            if ( isConnectedToAsdbd == false )
            {
              triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
              rptPanel.showErrMsg();
                return;
            }
            viewRPT((RPData)inTreeRowData);
        }
        else
            Debug.out(268435456,"BackEndManager view() -- unknown data type");
    }

    /**
     * Maps logger status codes to actions. 1 means the query connection broke, so the session is
     * torn down and rebuilt and ReconnectAsloggerd fires on success. 4 and 10 name activeData's
     * file, so activeData must be set. 2 and -2 show the connect warning and 12 shows the busy
     * warning. Any other code, including 0 and -1, does nothing. For example, code 10 with file
     * x.log shows "<title> -- x.logFileNotExist text".
     */
    private void failQuery( int errCode )
    {
Debug.out(268435456,"BackEndManager failQuery() -- status is " + errCode);

        if ( errCode == 1 )  //query connection broken, reconnect
        {
            triggerEvent("Message", RPStringSet.getString("ReconnectToAsloggerd"));
            shutdownLOG();
            connectToAsloggerd();
            if (isConnectedToAsloggerd)
                triggerEvent("ReconnectAsloggerd",null);
        }
        else if ( errCode == 4 )
        {
            warning(RPStringSet.getString("FailedPermission") + " " + activeData.fileName);
        }
        else if (errCode == 2 )
        {
            warning(RPStringSet.getString("CannotConnectToAsloggerd"));
        }
        else if (errCode == 10)
        {
            warning(activeData.fileName + RPStringSet.getString("FileNotExist"));
        }
        else if (errCode == 12)
        {
            warning(RPStringSet.getString("AsloggerdBusy"));
        }
        else if (errCode == -2 )
        {
            warning( RPStringSet.getString("CannotConnectToAsloggerd"));
        }

    }

    //package level
    Vector browseLog(LogData ild)
    {
        // Returns null when the logger is not connected and an empty Vector when the browse fails,
        // so callers can tell the two apart. The Ready message is posted whether or not the browse
        // succeeded.
        if ( isConnectedToAsloggerd == false )
        {
          triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
            return null;
        }
        triggerEvent("Message", RPStringSet.getString("BrowsingLogs"));

        PVector pv = new PVector();
        int retVal = ild.browseLog( pv );
        triggerEvent("Message", RPStringSet.getString("Ready"));
        if (retVal != 0)
        {
            failQuery(retVal);
            return new Vector();
        }

Debug.out(268435456,"BackEndManager browseLog() -- Got " + pv.value);

        return pv.value;
    }

    /**
     * Returns doDelLog's status. DeleteLog fires only when that status is 0. An exception shows a
     * modal box and yields -1.
     */
    public Integer deleteLog(LogData inLogData)
    {
        if (isConnectedToAsloggerd == false)
        {
          triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
            return new Integer(0);
        }
        triggerEvent("Message", RPStringSet.getString("Deleting") + inLogData.fileName + "...");
        Integer retVal = null;
        try
        {
            retVal = aslog.doDelLog(inLogData.fileName);
        if ( retVal.intValue() == 0)
            {
                triggerEvent("DeleteLog", retVal);
                triggerEvent("Message", RPStringSet.getString("Ready"));

            }
        }
        catch( Exception e )
        {
Debug.out(268435456,"BackEndManager deleteLog() -- caught exception");
            new MsgBox(rpFrame,RPStringSet.getString("ReportManagerTitle"),
                0,RPStringSet.getString("CannotConnectToAsloggerd")).setVisible(true);
                triggerEvent("Message", RPStringSet.getString("Ready"));
            retVal = new Integer(-1);
            }

        return retVal;
    }

    /**
     * The horizon index is passed through to doClearLog. A nonzero status goes to failQuery, so,
     * for example, 12 shows the busy warning and 1 reconnects. An exception yields -1. When not
     * connected, 0 is returned without clearing anything.
     */
    public int clearLog(LogData inLogData,int horizon)
    {
        int retVal = 0;
        if (isConnectedToAsloggerd == false)
        {
          triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
            return retVal;
        }
        triggerEvent("Message", RPStringSet.getString("Clearing") + inLogData.fileName + "...");
        retVal = -1;
        try
        {
            Integer hzIdx = new Integer(horizon);
            retVal = aslog.doClearLog(hzIdx,inLogData.fileName).intValue();
Debug.out(268435456,"BackEndManager clearLog() -- status is " + retVal);
            if ( retVal != 0 )
            {
                failQuery(retVal);
            }
            else
                triggerEvent("Message", RPStringSet.getString("Ready"));
        }
        catch( Exception e )
        {
Debug.out(268435456,"BackEndManager clearLog() -- caught exception");
            triggerEvent("Message", RPStringSet.getString("CannotConnectToAsloggerd"));
            retVal = -1;
        }
        return retVal;
    }

    /**
     * Only one report may run at a time: while rptBusy is set, the call only posts OnlyOneReport.
     * Otherwise it polls gotCobby until it is true or more than 5000 passes have gone by. The loop
     * does not sleep, so that limit counts passes, not time. With gotCobby staying false, the
     * report starts on the pass where waitCount is 5001. The call returns as soon as the report
     * thread is started.
     */
    public void viewRPT(RPData ird)
    {
Debug.out(268435456,"BackEndManager viewRPT() -- called");
        if ( isConnectedToAsdbd == false )
        {
          triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
            return;
        }
        boolean tmpV = true;
        if (rptBusy == false)
        {
            rptBusy = true;
            int waitCount = 0;

            // wait until the previous report is cancelled, or give up after a while
            while (tmpV == true)
            {
                if (gotCobby == true || waitCount > 5000)
                {
                    // The report runs on its own thread and a second thread waits for it, so the
                    // window (and its Cancel button) stays live. The tree is disabled and shows a
                    // wait cursor in the meantime, and the finally block restores both even if the
                    // join is interrupted.
                    Thread tmpT = new Thread(ird);
                    panedPanel.treeBP.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    panedPanel.treeBP.setEnabled(false);
                    tmpT.start();
                    new Thread(new Runnable() { public void run() {
                    try
                    {
                        tmpT.join();
                    }
                    catch(InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }
                    finally
                    {
                        panedPanel.treeBP.setCursor(Cursor.getDefaultCursor());
                        panedPanel.treeBP.setEnabled(true);
                    }
                    } }).start();
                    // Ends the polling loop after one report has started.
                    tmpV = false;
Debug.out(268435456,"gotCobby is " + gotCobby);
                }
                waitCount++;
            }
        }
        else
        {
            triggerEvent("Message", RPStringSet.getString("OnlyOneReport"));
        }
Debug.out(268435456,"BackEndManager viewRPT() -- done");
        return;
    }

    /**
     * Here success is a positive return, unlike browseLog where 0 means success. Zero or a
     * negative value goes to failRPT and returns an empty Vector. When the database is not
     * connected, it returns null.
     */
    Vector browseRPT(RPData ird)
    {
        if (isConnectedToAsdbd == false)
        {
          triggerEvent("Message", RPStringSet.getString("CannotConnectToAsdbd"));
            return null;
        }
        triggerEvent("Message", RPStringSet.getString("BrowsingReports"));
        PVector tmpPv = new PVector();
        int tmpRet = ird.browseRPT(tmpPv);
        triggerEvent("Message", RPStringSet.getString("Ready"));
        if ( tmpRet > 0 )
        {
            Debug.out(268435456,"BackEndManager browseRPT() -- Got " + tmpPv.value);
            return tmpPv.value;
        }
        else
            failRPT(tmpRet);
        return new Vector();
    }

    /**
     * For code 1, the error text is fetched from the database and shown. If that fetch throws, the
     * connect warning is shown instead. -1 shows Busy and -2 shows the connect warning. Every
     * other code is silent.
     */
    private void failRPT(int errCode)
    {
Debug.out(268435456,"BackEndManager failRPT() -- status is " + errCode);
        if (errCode == 1)
        {
            try
            {
                PInteger errorCode = new PInteger();
                PString errorStr = new PString();
                dbase.getError(errorCode, errorStr);
                warning(errorStr.value);
            }
            catch (Exception e)
            {
                errCode = -2;
                warning(RPStringSet.getString("CannotConnectToAsdbd"));
            }
        }
        else if (errCode == -1)
        {
            warning(RPStringSet.getString("Busy"));
        }
        else if (errCode == -2)
        {
            warning(RPStringSet.getString("CannotConnectToAsdbd"));
        }
    }

    /**
     * Returns the held Vector itself, so any change a caller makes to it changes this object's
     * host list.
     */
    public Vector getHosts()
    {
        return hostsV;
    }

    /**
     * The three event methods lock the same instance as run, so registration, event dispatch and
     * callback hand-off do not interleave.
     */
    public synchronized void register(String eventName,EventReceiver target){
        callBackManager.register(eventName,target);
    }

    public synchronized void unregister(String eventName,EventReceiver target){
        callBackManager.unregister(eventName,target);
    }

    public synchronized void triggerEvent(String eventName,Object have){
        callBackManager.triggerEvent(eventName,have);
    }

    /**
     * Logger first, then database. Each side catches its own exceptions, so a failure in one does
     * not skip the other.
     */
    public void shutdown()
    {
        shutdownLOG();
        shutdownDB();
    }

    /**
     * The flag is cleared before the teardown, so the database counts as disconnected even when
     * destructor or closeSessionXDR throws.
     */
    public void shutdownDB()
    {
Debug.out(268435456,"BackEndManager shutdownDB() called");
        isConnectedToAsdbd = false;
        try
        {
Debug.out(268435456,"BackEndManager shutdownDB() going to destruct dbserver.");
            dbase.destructor();
Debug.out(268435456,"BackEndManager shutdownDB() going to close old sessionComm");
            dbClientComm.closeSessionXDR("asdb_unix");
        }
        catch (Exception e)
        {
Debug.out(268435456,"BackEndManager shutdownDB() -- caught Exception");
        }
    }

    /**
     * The flag is cleared first. The order matters: callbacks are stopped and unregistered before
     * the query is destroyed, the query is destroyed before the aslog it was built on, and the
     * session is closed last. Any exception ends the teardown at that step and is only logged.
     */
    public void shutdownLOG()
    {
Debug.out(268435456,"BackEndManager shutdownLOG() called");
        isConnectedToAsloggerd = false;
        try
        {

            cbht.removeAll();
            cbht.interrupt();

Debug.out(268435456,"BackEndManager shutdownLOG() -- going to destruct aslog and query.");
            if (logSessComm != null && qHandle != null)
                logSessComm.unregisterObject(qHandle);
            if ( this.activeData instanceof LogData )
            {
Debug.out(268435456,"BackEndManager shutdownLOG() -- going to call closeQuery.");
                ((LogData)this.activeData).closeQuery(); //let querier release query first.
            }
            query.destructor();
            aslog.destructor();

Debug.out(268435456,"BackEndManager shutdownLOG() --going to close old sessionComm");
            logClientComm.closeSessionXDR("logclnt");
        }
        catch (Exception e)
        {
Debug.out(268435456,"BackEndManager shutdownLOG() -- caught Exception");
        }
    }

    /**
     * Shows "<title> -- " followed by rf and the Restart text, parented to the report frame while
     * it is visible and otherwise to the applet's parent frame. It passes the same box type 0 as
     * warning, while showInfo passes 1.
     */
    public void killMyself(String rf)
    {
        StringBuffer Reason = new StringBuffer(RPStringSet.getString("ReportManagerTitle") + " -- ");
        Reason.append(rf);
        Reason.append(RPStringSet.getString("Restart"));

        Frame frame;
        if (rpFrame.isVisible())
            frame = rpFrame;
        else
            frame = CheyUtil.getParentFrame(sharedApplet);
        new MsgBox(frame,RPStringSet.getString("ReportManagerTitle"),0,Reason.toString()).setVisible(true);
    }

    /**
     * For example, warning("X") shows "<title> -- X", parented the same way as killMyself.
     */
    public void warning(String warningStr)
    {
        StringBuffer sb = new StringBuffer(RPStringSet.getString("ReportManagerTitle") + " -- ");
        sb.append(warningStr);
        Frame frame;
        if (rpFrame.isVisible())
            frame = rpFrame;
        else
            frame = CheyUtil.getParentFrame(sharedApplet);
        new MsgBox(frame,RPStringSet.getString("ReportManagerTitle"),0,sb.toString()).setVisible(true);
    }

    public void showInfo(String infoStr){
        Frame frame;
        if ( rpFrame.isVisible() )
            frame = rpFrame;
        else
            frame = CheyUtil.getParentFrame( sharedApplet );
        new MsgBox(frame,RPStringSet.getString("ReportManagerTitle"),1,infoStr).setVisible(true);
    }

// This is for NewHost.
    public void myEventHandler(String eventName,Object passOn){

        if (eventName.equals("NewHost") == true)
        {
Debug.out(268435456,"BackEndManager myEvent() -- handling NewHost [" + passOn + "]");
            triggerEvent("Message", RPStringSet.getString("Switching") + (String)passOn);
            // stop whatever the current viewable item is still doing
            if (activeData != null && activeData.viewable == true) {
                if(activeData instanceof LogData) {
                ((LogData)activeData).closeQuery();
                }
                else if(activeData instanceof RPData) {
                if(((RPData)activeData).done == false) {
                    gotCobby = false;
                    ((RPData)activeData).requestCancelReport();
                }
                rptBusy = false;
                }
            }
        String nextHost = (String)passOn;
                        if (nextHost.equals(hostName))
                        return;
                else
            hostName = nextHost;
Debug.out(268435456,"BackEndManager refreshHost() -- going to shutdown old connection");
            shutdown();
Debug.out(268435456,"BackEndManager refreshHost() going to re load()");
            if (dbClientComm.isConnected() == true)
            {
                connectToAsdbd();
                syncTimeToServerTime();
            }
            if (logClientComm.isConnected() == true)
            {
                connectToAsloggerd();
                setupTimeFilter();
            }
            rpDaemonCB.init();
            triggerEvent("ChangeHost",hostName);
        }

    }

    /**
     * Posts genQuery's text to calog.cgi under homeURL and returns the reply as the HTML name.
     * Every I/O failure is only logged, so the caller gets an empty string. With homeURL null, the
     * relative spec has no protocol, so the URL constructor throws MalformedURLException and the
     * result is an empty string. writeBytes writes one byte per char, so the byte count equals the
     * length given in CONTENT_LENGTH.
     */
    String saveToHttpd( LogData logData ) {

        String queryString = genQuery ( logData );
        String htmlName = "";
        try {

            URL url = new URL(homeURL, "calog.cgi");
            URLConnection urlConn = url.openConnection();
                urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.setRequestProperty("CONTENT_TYPE",
                "application/octet-stream");
            urlConn.setRequestProperty("CONTENT_LENGTH", Integer.toString((
                queryString).length()));
            DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
            printout.writeBytes(queryString);
            printout.close();

          Debug.out(268435456,"Done with saving, now going to get html name");
          DataInputStream inStream = new DataInputStream(urlConn.getInputStream());
          Debug.out(268435456,"goint to read from inStream");
          int lineSize = inStream.available();
          Debug.out(268435456,"There are " + lineSize + " bytes available");
          // Reads only the bytes that available() reports at this moment.
          byte[] line = new byte[lineSize];
          inStream.read(line);
          Debug.out(268435456,"read in bytes : ");
          for (int idx = 0 ; idx < line.length; idx ++) {
        Debug.out(268435456,"       " + line[idx]);
          }
          String inputLine = new String(line);
          Debug.out(268435456,"Input Line = " + inputLine);
          htmlName = inputLine;
          inStream.close();

        } catch ( MalformedURLException mue) {

            Debug.out(268435456,"Malformed URL in Home URL");

                  } catch (EOFException e) {
        
                        Debug.out(268435456,"EOF: " + e + "in URL Connection");
        
                  } catch (FileNotFoundException e) {
        
                        Debug.out(268435456,"FileNotFound: " + e + "in URL Connection");
        
                  } catch (InterruptedIOException e) {
        
                        Debug.out(268435456,"InterruptedIO: " + e + "in URL Connection");
        
                  } catch (UTFDataFormatException e) {
        
                        Debug.out(268435456,"UTFDataFormat: " + e + "in URL Connection");
        
                } catch ( IOException ioe) {
        Debug.out(268435456,"IO: " + ioe + "in URL Connection");
        ioe.printStackTrace();
        }
        return htmlName;
    }

    /**
     * Builds an &-separated key=value string. Only the password is escaped, after
     * Encrypt.encryptPassword; every other value is inserted as is. jobID is taken from
     * startJobID. With the setupTimeFilter defaults, the result ends
     * "choice=0&jobID=-1&sessionID=-1&startTime=S&endTime=E", with no trailing &.
     */
    private String genQuery( LogData logData ) {
        StringBuffer sstr = new StringBuffer();

        sstr.append("hostName=" + hostName + "&");
        sstr.append("userName=" + userName + "&");
        String encryptedPassword = Encrypt.encryptPassword(password);

        sstr.append("htmlName=" + logHtml + "&");

        String passwordEncoded = encode(encryptedPassword);
        sstr.append("password=" + passwordEncoded + "&");
        sstr.append("fileName=" + logData.fileName + "&");
        sstr.append("numOfMsgs=" + logData.totalMsgs + "&");
         sstr.append("choice=" + options.get("choice") + "&");
         sstr.append("jobID=" + options.get("startJobID") + "&");
         sstr.append("sessionID=" + options.get("sessionID") + "&");
         sstr.append("startTime=" + options.get("startTime") + "&");
         sstr.append("endTime=" + options.get("endTime"));
         Debug.out(268435456,
                  "BackEndManager genQuery() -- queryString is " + sstr.toString());
      return sstr.toString();
   }

/**
 * Form-style escaping. ASCII letters, digits and underscore pass through, a space becomes +, and
 * any other char becomes % followed by two lowercase hex digits from Character.forDigit. For
 * example, '/' (0x2F) becomes "%2f", so "a b/" becomes "a+b%2f". Each kept char is written as its
 * low byte, and toString decodes the buffer with the platform charset.
 */
String encode(String s)
{
    // 'unreserved' characters are unescaped
    BitSet unreserved =
        new BitSet(256);
    for (int i = 'a'; i <= 'z'; i++)
        unreserved.set(i);

    for (int i = 'A'; i <= 'Z'; i++)
        unreserved.set(i);

    for (int i = '0'; i <= '9'; i++)
        unreserved.set(i);

    unreserved.set('_'); // safe

    unreserved.set((int)' ');    // space

    int max = s.length();
    ByteArrayOutputStream outBuf = new ByteArrayOutputStream(max);
    for (int i=0; i < max; i++)
    {

        char ch = s.charAt(i);

        if (unreserved.get(ch))
        {
            if (ch == ' ') ch = '+';
            outBuf.write(ch);
        }
        else
        {
            outBuf.write('%');
            outBuf.write(Character.forDigit(ch >> 4, 16));
            outBuf.write(Character.forDigit(ch & 0xF, 16));
        }
    }
    return outBuf.toString();
}

  /**
   * Resolves urlString against homeURL and asks the applet's browser to show it in the named
   * target. A malformed URL is only logged.
   */
  void send(String urlString, String target)
  {
        try {
            URL sendURL = new URL(homeURL, urlString);
            Debug.out(268435456, "Browsing to: " + sendURL);
            sharedApplet.getAppletContext().showDocument(sendURL, target);
        } catch( MalformedURLException mue) {
            Debug.out(268435456, "Malformed URL!!!! exception");
          }
  }

    /**
     * Copies the toolbar's data server reference.
     */
    void setDataServer() {
      dataServer = rpFrame.headerPanel.toolBar.getDataServer();
    }

    void setDaemonMenuState(RPDaemonCB rptDaemCB)
    {
        rpFrame.setDaemonMenuState(sharedApplet,rptDaemCB);
    }

    /**
     * Type 0 is the logger and type 1 the database, and the up or down state is read from
     * daemonStatus. When a daemon comes up, recover reconnects whatever is disconnected. When it
     * goes down, only that side's flag is cleared and BrokenConnection fires; its session is not
     * torn down here.
     */
    void daemonStatusChanged(int daemonType)
    {
Debug.out(268435456,"BackEndManager daemonStatusChanged() -- called " + daemonType);
        if (daemonType == 0)  //change on asloggerd
        {
            String newState = null;
            if (daemonStatus.asloggerdUp == true)
                newState = RPStringSet.getString("UP");
            else
                newState = RPStringSet.getString("DOWN");
            triggerEvent("Message", RPStringSet.getString("LoggerServiceChangeState") + newState);
            if (daemonStatus.asloggerdUp == true)
                recover();
            else
                isConnectedToAsloggerd = false;
            if (daemonStatus.asloggerdUp == false)
                triggerEvent("BrokenConnection",null);
        }
        else if (daemonType == 1)  //change on asdbd
        {
            String newState = null;
            if (daemonStatus.asdbdUp == true)
                newState = RPStringSet.getString("UP");
            else
                newState = RPStringSet.getString("DOWN");
            if (newState.equals(RPStringSet.getString("UP")))
                triggerEvent("Message", RPStringSet.getString("DatabaseServiceChangeStateUp"));
            else if (newState.equals(RPStringSet.getString("DOWN")))
                triggerEvent("Message", RPStringSet.getString("DatabaseServiceChangeStateDown"));
            if (daemonStatus.asdbdUp == true)
                recover();
            else
                isConnectedToAsdbd = false;
            if (daemonStatus.asdbdUp == false)
                triggerEvent("BrokenConnection",null);
        }
    }

    // the client comm itself went down: build a new one and reconnect
    void handleClientCommDown(int daemonType)
    {
        if ( needRecover == false )
            return;
        Debug.out(268435456,"BackEndManager handleClientCommDown() -- called " + daemonType);

        if (daemonType == 0)
        {
            panedPanel.msgPanel.showMessage(RPStringSet.getString
                                            ("ConnectToAsloggerd"));
            panedPanel.changeView("MSG");
            if (isConnectedToAsloggerd == true)
            {
                cbht.removeAll();
                cbht.interrupt();
                if (logSessComm != null )
                {
                    try{
                        logSessComm.unregisterObject(qHandle);
                        }catch(Exception e){;}
                }
                isConnectedToAsloggerd = false;

            }

            logClientComm = new ClientComm(sharedApplet.getCommHost(),
                                           sharedApplet.getCommPort(), asloggerdCommFailCB);

            if (logClientComm.isConnected() == true)
            {
                asloggerdCommFailCB.clientCommUp = true;
                connectToAsloggerd();
                setupTimeFilter();
            }
            if (isConnectedToAsloggerd == true)
                triggerEvent("ReconnectAsloggerd",null);
        }
        else if (daemonType == 1)
        {
            panedPanel.msgPanel.showMessage(RPStringSet.getString
                                            ("ReConnectToAsdbd"));
            panedPanel.changeView("MSG");
            isConnectedToAsdbd = false;
            dbClientComm = new ClientComm(sharedApplet.getCommHost(),
                                           sharedApplet.getCommPort(), asdbdCommFailCB);
            if (dbClientComm.isConnected() == true)
            {
                asdbdCommFailCB.clientCommUp = true;
                connectToAsdbd();
            }
            if (isConnectedToAsdbd == true)
                triggerEvent("ReconnectAsdbd",null);
        }
        panedPanel.msgPanel.showMessage(null);
        panedPanel.changeView("MSG");
    }


    /**
     * A side is reconnected only if its flag is false, the daemon is reported up, and its comm
     * callback says the comm is up. The database goes first. RecoverConnection fires only when
     * both flags end up true, but the view switches to MSG in every case.
     */
    void recover()
    {
        if ((isConnectedToAsdbd == false) &&
        (daemonStatus.asdbdUp == true))
        {

            if (asdbdCommFailCB.clientCommUp == true )
            {
            triggerEvent("Message", RPStringSet.getString("ReConnectToAsdbd"));
            shutdownDB();
            connectToAsdbd();
            if (isConnectedToAsdbd)
                triggerEvent("ReconnectAsdbd",null);
            }
        }
        if ((isConnectedToAsloggerd == false) &&
        (daemonStatus.asloggerdUp == true))
        {
            if (asloggerdCommFailCB.clientCommUp == true)
            {
            triggerEvent("Message", RPStringSet.getString("ReconnectToAsloggerd"));
            shutdownLOG();
            connectToAsloggerd();
            if (isConnectedToAsloggerd)
                triggerEvent("ReconnectAsloggerd",null);
            }
        }
      panedPanel.changeView("MSG");
        if ( isConnectedToAsloggerd == true && isConnectedToAsdbd == true ) //recovered
        {
            triggerEvent("RecoverConnection",null);
        }
    }

    /**
     * Any exception in getTimeFromAsdbd counts as no server time, and rpFrame is left untouched.
     */
    void syncTimeToServerTime()
    {
        boolean gottaIt = false;
        try
        {
            gottaIt = getTimeFromAsdbd();
        }
        catch (Exception e)
        {
            gottaIt = false;
        }
        if (gottaIt == true && rpFrame != null)
        {
            rpFrame.setServerTimeDelta(serverTime,roundTripStart,roundTripEnd);
        }

        //do nothing here, the worst case, we just ignore it and use local time.
    }

    /**
     * Returns false without a request when the database is not connected, and true once the call
     * completes; exceptions go to the caller. For example, with roundTripStart 1000 and
     * roundTripEnd 1040, the server time was read within a 40 ms window.
     */
    private boolean getTimeFromAsdbd()  throws Exception
    {
        if (isConnectedToAsdbd == false)
            return false;
        PTime pTime = new PTime();
        long oldLocalTime = (new Date()).getTime();
        roundTripStart = System.currentTimeMillis();
        dbase.serverTime(pTime);
        roundTripEnd = System.currentTimeMillis();
        boolean gottaGo = true;
        serverTime = ((Date)pTime.value).getTime();

Debug.out(268435456,"BackEndManager getTimeFromAsdbd() --  Server time = " + serverTime + " Local time = " + oldLocalTime );
Debug.out(268435456,"BackEndManager getTimeFromAsdbd() --  Start time = " + roundTripStart + " End Time = " + roundTripEnd );
        return gottaGo;
    }

    /**
     * Uses a separate pxy_queue session on the database comm. A nonzero good() means the queue is
     * usable, and only then is the time read. The queue is destroyed only if good() is still
     * nonzero, the session is closed either way, and errors in that cleanup are ignored.
     */
    private boolean getTimeFromAsqd() throws Exception
    {
        boolean gottaGo = true;
        SessionComm queueSessComm = dbClientComm.openSessionXDR("pxy_queue", hostName);
        ASQQueue queue = new ASQQueue(queueSessComm);
        queue.constructor(hostName);
        int tmpRet = 0;
        tmpRet = queue.good().intValue();
        if ( tmpRet != 0 )
        {
            PTime pTime = new PTime();
            long oldLocalTime = (new Date()).getTime();
            roundTripStart = System.currentTimeMillis();
            queue.serverTime(pTime);
            roundTripEnd = System.currentTimeMillis();
            serverTime = ((Date)pTime.value).getTime();

Debug.out(16777216,"BackEndManager getTimeFromAsqd() --  Server time = " + serverTime + " Local time = " + oldLocalTime );
Debug.out(16777216,"BackEndManager getTimeFromAsqd() --  Start time = " + roundTripStart + " End Time = " + roundTripEnd );
        }
        else
            gottaGo = false;
        try
        {
            tmpRet = queue.good().intValue();
            if ( tmpRet != 0 )
                queue.destructor();
            dbClientComm.closeSessionXDR("pxy_queue");
        }
        catch(Exception e)
        {
//do nothing.
        }
        return gottaGo;
    }

    /**
     * type must be DEFAULT or BUSY; any other value is out of range for cursors.
     */
    void changeCursor(int type)
    {
        rpFrame.setCursor(cursors[type]);
    }

    /**
     * Recomputes the browser menu for the current item like activeDataChange does, but without
     * stopping any running work. The listed display names end with the menu enabled. It does
     * nothing when no item is active.
     */
    public void enableSendToBrowser() {
        if (activeData == null)
            return;
        if (activeData.fileType != 0 && activeData.viewable == true)
        rpFrame.enableBrowserMenu();
        else
        {
            rpFrame.disableBrowserMenu();
            panedPanel.msgPanel.showMessage(null);
            panedPanel.changeView("MSG");
        }
        if (activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPActivity"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPTapeServer"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPDatabase"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPQueue"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPDiscovery"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPArcserved"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPArcpurged"))
            || activeData.displayName.equalsIgnoreCase(RPStringSet.getString("RPAuth")))
            rpFrame.enableBrowserMenu();

    }

    /**
     * Does not call shutdown, so the logger and database objects are dropped without their
     * destructors running. callBackManager is destroyed first, so no other method may be called
     * afterwards. Each release is null-guarded, which makes a second call harmless.
     */
    public void destroy()
    {
        Debug.out( 1073741824, getClass().getName() + "destory(): Called");
        if ( callBackManager != null )
        {
            callBackManager.destroy();
            callBackManager = null;
        }
        if ( rpFrame != null )
        {
            rpFrame.removeAll();
            rpFrame.dispose();
            rpFrame = null;
        }
        sharedApplet = null;
        if ( pipe != null )
        {
            pipe.destroy();
            pipe = null;
        }
        if ( cbht != null )
        {
            cbht.destroy();
            cbht = null;
        }
        if ( logClientComm != null )
        {
            logClientComm.close();
            logClientComm = null;
        }
        if ( dbClientComm != null )
        {
            dbClientComm.close();
            dbClientComm = null;
        }
        logSessComm = null;
        dbSessComm = null;
        dataServer = null;
        if ( rpDaemonCB != null )
        {
            rpDaemonCB.destroy();
            rpDaemonCB = null;
        }
        if ( daemonStatus != null )
        {
            daemonStatus.destroy();
            daemonStatus = null;
        }
        if ( asloggerdCommFailCB != null )
        {
            asloggerdCommFailCB.destroy();
            asloggerdCommFailCB = null;
        }
        if ( asdbdCommFailCB != null )
        {
            asdbdCommFailCB.destroy();
            asdbdCommFailCB = null;
        }
        if ( options != null )
        {
            options.clear();
            options = null;
        }
        aslog = null;
        query = null;
        dbase = null;
        if ( activeData != null )
        {
            activeData.destroy();
        }
        activeData = null;
        if ( hostsV != null )
        {
        }
        hostsV = null;
        homeURL = null;
        if ( panedPanel != null )
        {
            panedPanel.destroy();
            panedPanel = null;
        }
        if ( msgPanel != null )
        {
            msgPanel.destroy();
            msgPanel = null;
        }
        if ( logPanel != null )
        {
            logPanel.destroy();
            logPanel = null;
        }
        if ( rptPanel != null )
        {
            rptPanel.destroy();
            rptPanel = null;
        }

    }

}
