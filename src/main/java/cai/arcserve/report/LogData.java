/*
 * Manages one log file shown as a tree row: it opens a query on the log server, reacts to
 * message-count notifications and pages the messages into a panel. viewLog builds the filter in
 * prepareFilter, sends QUERY_VIEW and keeps the returned reference in fileID, then registers with
 * cbht and hands itself to the LogPanel. handleMsg later receives new totals and, if this object
 * is still the panel's current data, calls the panel's load under a lock on the panel. getMessages
 * fetches messages in batches using fileID and rebuilds msgLines, maxLen and mappingTable;
 * closeQuery releases the reference and resets that state. browseLog separately lists log entries
 * through a browser chosen by fileType.
 */
package cai.arcserve.report;

import cai.arcserve.backend.logger.ASLOG;
import cai.arcserve.backend.logger.ActivityLogDataBrowser;
import cai.arcserve.backend.logger.AllFileDataBrowser;
import cai.arcserve.backend.logger.AutoPilotLogDataBrowser;
import cai.arcserve.backend.logger.CBQuery;
import cai.arcserve.backend.logger.DataBrowser;
import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.arcserve.backend.logger.UserErrorLogDataBrowser;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.util.Debug;

import java.awt.Cursor;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class LogData extends TreeRowData
{
    /**
     * Message type values, each a distinct power of two; getMessages compares a buffer's
     * _message_type with LOG_HEADER_MSG by plain equality.
     */
    static final int MT_NONE=0;
    static final int MT_ARC_CONSOLE=1;
    static final int MT_LOG_ACTIVITY=2;
    static final int MT_POP_UP=4;
    static final int MT_ERR_LOG=8;
    static final int MT_SYS_CONSOLE=16;
    static final int MT_DEBUG=32;
    static final int MT_BEEP=64;
    static final int MT_NOTIFY_USER=128;
    static final int MT_BOLD_MSG=256;
    static final int MT_RED_MSG=512;
    static final int LOG_HEADER_MSG=1024;

    /**
     * Server reference for the open query; zero means no query is open, and closeQuery returns at
     * once in that case and resets it to zero after closing.
     */
    Integer fileID;
    Integer totalMsgs;
    /**
     * Last total seen by handleMsg; -1 makes the next notification load even if its total matches
     * the last one handled before the reset.
     */
    int prevTotal;
    /**
     * Display line count from the last getMessages call, which may exceed the message count
     * because header messages can take 21 lines.
     */
    int msgLines;
    /**
     * Widest message length seen, never below the starting floor of 30.
     */
    int maxLen;
    /**
     * Maps each display line to the index of its message within the last getMessages result.
     */
    Vector mappingTable;

    LogPanel logPanel;

    /**
     * These four are shared with backEndManager and copied in the constructor; destroy only drops
     * the references.
     */
    SessionComm sessComm;
    ASLOG aslog;
    CBQuery query;
    CBHandleThread cbht;
    boolean firstTime=true;

    //params for query calls
    static final Integer QUERY_SUSPEND=new Integer(0);
    static final Integer QUERY_RESUME=new Integer(1);
    static final Integer QUERY_VIEW=new Integer(2);
    static final Integer QUERY_CLOSE=new Integer(3);
    static final Integer QUERY_MESSAGE=new Integer(4);
    /**
     * Keys that tag each parameter pair, so the server can read a pair by its key rather than its
     * position.
     */
    static final Integer QPAIR_FILENAME=new Integer(0);
    static final Integer QPAIR_FROM_JOBID=new Integer(1);
    static final Integer QPAIR_TO_JOBID=new Integer(2);
    static final Integer QPAIR_SESSION_ID=new Integer(3);
    static final Integer QPAIR_STRIPING_ID=new Integer(4);
    static final Integer QPAIR_START_TIME=new Integer(5);
    static final Integer QPAIR_END_TIME=new Integer(6);
    static final Integer QPAIR_ISMONITORED=new Integer(7);
    static final Integer QPAIR_NUMBER_OF_QUERY=new Integer(8);
    static final Integer QPAIR_REFERENCE=new Integer(9);
    static final Integer QPAIR_START_LINE=new Integer(10);
    static final Integer QPAIR_TOTAL_MESSAGE_OF_FILE=new Integer(11);

    /**
     * Rebuilt by prepareFilter on every viewLog; the pair objects below are reused, so each call
     * overwrites their second fields.
     */
    Vector viewParams;
    PairIntChar namePair;
    PairIntInt monitorPair;
    PairIntInt startTimePair;
    PairIntInt endTimePair;
    PairIntInt startJobIDPair;
    PairIntInt endJobIDPair;
    PairIntInt sessionIDPair;

    /**
     * Holds reference, start line and count in that order; getMessages refills the three pairs
     * before each batch.
     */
    Vector msgParms;
    PairIntInt idPair;
    PairIntInt startLinePair;
    PairIntInt numOfMessagesPair;

    Vector closeParams;
    PairIntInt closePair;

    /**
     * Codes 0 to 12 are statuses returned by query commands, while EXDRBUSYEXCEPTION and EXCEPTION
     * are negative local codes set when a call throws.
     */
    static final int OK=0;
    static final int BROKEN_CBQUERY=1;
    static final int NO_MESSAGES=3;
    static final int NO_PERMISSION=4;
    static final int NO_CONNECTION=2;
    static final int FILE_NOT_FOUND=10;
    static final int RPC_FAIL=11;
    static final int ASLOGGERD_PENDING=12;
    static final int EXDRBUSYEXCEPTION=-1;
    static final int EXCEPTION=-2;  //for exceptions

    /**
     * Uses the file name as the tooltip as well.
     */
    public LogData(int fileType,
                   String fileName,
                   boolean server,
                   BackEndManager backEndManager)
    {
	this(fileType,fileName,server,fileName,backEndManager);
    }
    
    public LogData(int fileType,
		   String fileName,
                   boolean server,
		   String toolTip,
                   BackEndManager backEndManager)
    {
        super(fileType,fileName,server,toolTip,backEndManager);

        // Same starting values that closeQuery restores, so a closed object behaves like a new one
        // apart from firstTime.
        fileID=new Integer(0);
        totalMsgs=new Integer(0);
        prevTotal=-1;
        msgLines=0;
        maxLen=30;
        mappingTable=new Vector(0,30);
        
        sessComm=backEndManager.logSessComm;
        aslog=backEndManager.aslog;
        query=backEndManager.query;
        cbht=backEndManager.cbht;

        // The parameter vectors must exist before viewLog, getMessages or closeQuery run, since
        // those methods only fill in existing pairs.
        initParms();
    }

    /**
     * Creates each pair with a null value and fills msgParms and closeParams once; closePair is a
     * separate object from idPair even though both use the QPAIR_REFERENCE key.
     */
    void initParms(){

	Debug.out(268435456,"LogData initParms() called");
        viewParams=new Vector();

        namePair = new PairIntChar(QPAIR_FILENAME,null);
        monitorPair = new PairIntInt(QPAIR_ISMONITORED,null);
        startTimePair = new PairIntInt(QPAIR_START_TIME,null);
        endTimePair = new PairIntInt(QPAIR_END_TIME,null);
        startJobIDPair = new PairIntInt(QPAIR_FROM_JOBID,null);
        endJobIDPair = new PairIntInt(QPAIR_TO_JOBID,null);
        sessionIDPair = new PairIntInt(QPAIR_SESSION_ID,null);

        msgParms = new Vector();
        idPair = new PairIntInt(QPAIR_REFERENCE,null);
        msgParms.addElement(idPair);
        startLinePair = new PairIntInt(QPAIR_START_LINE,null);
        msgParms.addElement(startLinePair);
        numOfMessagesPair = new PairIntInt(QPAIR_NUMBER_OF_QUERY,null);
        msgParms.addElement(numOfMessagesPair);

        closeParams=new Vector();
        closePair=new PairIntInt(QPAIR_REFERENCE,null);
        closeParams.addElement(closePair);

	Debug.out(268435456,"LogData initParms() done");
    }

    /**
     * Opens the query and returns OK or a status code. prepareFilter runs outside the try block,
     * so a missing or non-Integer option value throws out of this method instead of becoming
     * EXCEPTION.
     */
    int viewLog(LogPanel logPanel)
    {
	Debug.out(268435456,"LogData viewLog() called");

        this.logPanel=logPanel;
        prevTotal=-1;//in case user hit the same node again
        int rc=0;
        prepareFilter();
        try{
            boolean done=false;
            boolean first=true;
            while ( !done ){
                // A positive result is the reference; a non-positive one is a negated status, for
                // example -11 gives reason 11, which is RPC_FAIL and triggers one retry.
                fileID=query.Command(QUERY_VIEW,viewParams);
                Debug.out(268435456,"LogData viewLog() -- fileID is "+fileID);
                if ( fileID.intValue() > 0 ) {//need to register, since we didnt block here
                    // Registration comes before setData so that notifications for this reference
                    // can reach handleMsg once the panel holds this object.
                    cbht.registerCB(this);
                    this.logPanel.setData(this);
                    done = true;
                    rc=OK;
                } else {
                    int reason=-(fileID.intValue());
                    if ( reason == RPC_FAIL ){
                        if (first){
                            first = false;
                            done = false;
                        } else {
                            // On a second RPC failure the manager's check decides between
                            // RPC_FAIL, when the query link still works, and BROKEN_CBQUERY.
                            boolean aslogStillGood=backEndManager.isCBQueryGood();
			    Debug.out(268435456, "LogData viewLog() -- RPCFail and aslogStillGood is "+aslogStillGood);
                            done = true;
                            rc=(aslogStillGood?RPC_FAIL:BROKEN_CBQUERY); //not broken
                        }
                    } else {
                        done = true;
                        rc=reason;
                    }
                }
            }
        } catch(ExdrBusyException ex) {
	    Debug.out(268435456, "LogData viewLog() -- caught exdrbusyexception");
            rc=EXDRBUSYEXCEPTION;
        } catch(Exception ex) {
	    Debug.out(268435456, "LogData viewLog() -- caught exception");
            rc=EXCEPTION;
        }

	Debug.out(268435456,"LogData viewLog() done with status "+rc);
        return rc;
    }

    /**
     * Expects element 0 to be a file reference and element 1 the current message total; the
     * reference is only logged and is not compared with fileID.
     */
    public void handleMsg(Vector values)
    {
	Debug.out(268435456,"LogData handleMsg() -- called");

        Integer fref=(Integer)values.elementAt(0);
        Integer tmp=(Integer)values.elementAt(1);
        // Repeated totals are dropped so the panel is not reloaded when nothing changed.
        if ( tmp.intValue() == prevTotal ){
	    Debug.out(268435456,"LogData handleMsg got same totalMsgs -- previous is "+prevTotal+" got "+tmp.intValue());
            return;
        }

        prevTotal=tmp.intValue();
        totalMsgs=(Integer)values.elementAt(1);

        // This runs for every changed total, even when this object is no longer the panel's
        // current data.
        backEndManager.enableSendToBrowser();

	Debug.out(268435456,"LogData handleMsg() --  registered fileID is "+fileID+" reveived fref is "+fref+" total msgs is "+totalMsgs);

        //assume that a view_log is already underway
        //1) is it same as current node?  if not, just discard?
        //2) if it is, do a load.

        if ( this  == logPanel.logData ){ ///ie -- we are on same panel
            // The tree shows a wait cursor and is disabled during the load so the user cannot
            // switch nodes mid-load; both are restored after the synchronized block.
            logPanel.backEndManager.panedPanel.treeP.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            logPanel.backEndManager.panedPanel.treeP.setEnabled(false);
            synchronized(logPanel)
            {
                // Checked again inside the lock because the panel's logData may have been replaced
                // between the outer test and taking the lock.
                if ( this == logPanel.logData){
                    // firstTime is true only for the first load after construction; closeQuery
                    // does not reset it.
                    logPanel.load(totalMsgs.intValue(),firstTime);
                    firstTime=false;
                }
            }

            logPanel.backEndManager.panedPanel.treeP.setEnabled(true);
            logPanel.backEndManager.panedPanel.treeP.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Sends QUERY_CLOSE for the current reference, unregisters from cbht and resets the paging
     * state. If any step throws, the exception is only logged, and fileID and the counters keep
     * their old values.
     */
    void closeQuery(){

	Debug.out(268435456,"LogData closeQuery() called -- with fileID "+fileID);

        if ( fileID.intValue() == 0 )
            return;

        try{
            closePair.second=fileID;

            query.Command(QUERY_CLOSE,closeParams);

            Object o=cbht.unregisterCB(this);
            if (o!=null)
		Debug.out(268435456, "LogData closeQuery() -- unregisterCB return non null object");

            fileID = new Integer(0);
            totalMsgs=new Integer(0);
            prevTotal=-1;//in case user hit the same node again
            msgLines=0;
            maxLen=30;
            mappingTable = new Vector(0,30);

        } catch(Exception ex) {
	    Debug.out(268435456, "LogData closeLog() -- caught exception");
        }
    }

    /**
     * Returns numToGet messages from line start through vector.value, in batches of at most 55. A
     * count of zero or less yields an empty vector and 0. If an exception is thrown, vector.value
     * is left unchanged.
     */
    int getMessages(int start, int numToGet,PVector vector)
    {
	Debug.out(268435456,"LogData getMessages() -- "+fileName+" from "+start+" ( "+numToGet+" )");

        if ( numToGet <= 0 ){
	    vector.value=new Vector(); //make an empty vector
	    Debug.out(268435456,"LogData getMessages() -- wrong argument: num is "+numToGet);
	    return 0;
        }

        int rc=0;
        try{
            Vector v=new Vector();
            PVector vec=new PVector();
            int k=0; //index of the message being mapped

            boolean done=false;
            int cap=55;//messages requested per batch
            // For example, numToGet 120 gives 3 calls: 55 from start, 55 from start+55, then 10
            // from start+110 after the trim below.
            int calls=(numToGet/cap)+1;
            int total=0;
            msgLines=0;
            mappingTable.removeAllElements(); //a clear
            // The mapping state is cleared for every call, so it always describes only this
            // result.
            maxLen=30;

            for ( int i = 0; i<calls; i++ ) {
                total=(i*cap)+start;

                // last call, must gather remaining requested msgs
                if ( total+cap > start+numToGet ){
                    cap = (start+numToGet) - total;
                }
                idPair.second=fileID;
                startLinePair.second=new Integer(total);
                numOfMessagesPair.second=new Integer(cap);
                Debug.out(268435456,"LogData getMessages() -- batch number "+(i+1)+"params are : ");
                Debug.out(268435456,"       fileID is "+fileID);
                Debug.out(268435456,"       start  is "+total);
                Debug.out(268435456,"       num    is "+cap);
                // rc is reset for each batch, so the value returned is the status of the last
                // batch attempted.
                rc=0;

                Integer cmdRc=new Integer(0);
                boolean firstTry=true;//for rpcFail
                done=false;
                while ( !done ){
                    cmdRc=query.Command(QUERY_MESSAGE,msgParms,vec);
                    Debug.out(268435456,"LogData getMessages() -- status is "+cmdRc);
                    // Status 18 is accepted like OK, and the batch loop stops after handling it.
                    if ( cmdRc.intValue() == OK ||
                         cmdRc.intValue() ==  18 ){
                        done=true;
                        rc=OK;
                        Vector vv=vec.value;
                        // Elements 0 and 1 of the reply are not messages; every later element is
                        // read as a LogMessageCB_BUF.
                        for ( int vvc=2; vvc<vv.size(); vvc++ ){ //skip zeroth and 1st elems
                            LogMessageCB_BUF buf=(LogMessageCB_BUF)vv.elementAt(vvc);
                            v.addElement(buf);
                            int msgLength=0;
                            // In file type 6 a header takes one line at its own length; otherwise
                            // it takes 21 lines counted as width 60. For example, a header
                            // followed by one regular message gives msgLines 22 and mapping
                            // entries 0 twenty-one times, then 1.
                            if ( buf._message_type.intValue() == LOG_HEADER_MSG ){
                                if ( fileType == 6 ){
                                    msgLength = buf._message.length();
                                    msgLines++;
                                    mappingTable.addElement(new Integer(k));
                                } else {
                                    msgLength = 60;
                                    msgLines+=21;
                                    for (int iii = 0; iii<21; iii++ ){
                                        mappingTable.addElement(new Integer(k));
                                    }
                                }
                            } else { //a regular msg
                                msgLength = buf._message.length();
                                msgLines++;
                                mappingTable.addElement(new Integer(k));
                            }
                            // maxLen only grows within a call, starting from 30.
                            if ( maxLen < msgLength )
                                maxLen=msgLength;
                            k++;
                        }
                        Debug.out(268435456,"LogData getMessage() -- stuff in "+v.size() + " messages");
                    } else {
                        // Same retry rule as viewLog, with firstTry reset for each batch so every
                        // batch gets one retry.
                        if ( cmdRc.intValue() == RPC_FAIL ){
                            if ( firstTry ){
                                firstTry = false;
                                done = false;
                            } else {
                                boolean aslogStillGood=backEndManager.isCBQueryGood();
				Debug.out(268435456, "LogData getMessages() -- RPCFail and aslogStillGood is "+aslogStillGood);
                                done = true;
                                rc=(aslogStillGood?RPC_FAIL:BROKEN_CBQUERY); //not (really) broken!
                            }
                        } else {
                            done = true;
                            rc=cmdRc.intValue();
                        }
                    }
                }
                // After a status 18 reply no further batches are requested.
                if ( cmdRc.intValue() == 18 )
                    break;
            }
            // Messages gathered from successful batches are returned even when a later batch
            // failed.
            vector.value=v;
            Debug.out(268435456,"LogData getMessages() -- total contents size is "+v.size());
        }
        catch(ExdrBusyException ex)
        {
	    Debug.out(268435456, "LogData getMessages() -- caught exdrbusyexception");
            rc=EXDRBUSYEXCEPTION;
        }
        catch(Exception ex)
        {
	    Debug.out(268435456, "LogData getMessages() -- caught exception");
            rc=EXCEPTION;
        }

	Debug.out(268435456,"LogData getMessages() done");
        return rc;
    }

    /**
     * Always sends the file name and a monitored flag of 1; for file types 2 and 4 the option
     * named choice adds time or job filters. Times are in seconds, as the debug lines multiply by
     * 1000 to build a Date.
     */
    private void prepareFilter(){

	Debug.out(268435456,"LogData prepareFilter() called");
        viewParams.removeAllElements();

        namePair.second=fileName;
        viewParams.addElement(namePair);
	Debug.out(268435456,"LogData prepareFilter() -- fileName is "+namePair.second);

        monitorPair.second=new Integer(1);
        viewParams.addElement(monitorPair);
	Debug.out(268435456,"LogData prepareFilter() -- monitor is "+monitorPair.second);

        if ( fileType == 2 ||
             fileType == 4 ){
            int choice = ((Integer)(backEndManager.options.get("choice"))).intValue();
            switch ( choice ){
            case 1 :
                // Choice 1 moves the end time back one day (86400 seconds), for example 1000000
                // becomes 913600.
                int endTime = (((Integer)(backEndManager.options.get("endTime"))).intValue() - 24 * 3600);
                endTimePair.second=new Integer(endTime);
                viewParams.addElement(endTimePair);
		Debug.out(268435456,"LogData prepareFilter() -- endTime is "+new Date(((Integer)endTimePair.second).longValue()* 1000).toString());
                break;
            case 2 :
                // Choice 2 moves the start time forward one day, for example 1000000 becomes
                // 1086400.
                int startTime = (((Integer)(backEndManager.options.get("startTime"))).intValue() + 24 * 3600);
                startTimePair.second=new Integer(startTime);
                viewParams.addElement(startTimePair);
		Debug.out(268435456,"LogData prepareFilter() -- startTime is "+new Date(((Integer)startTimePair.second).longValue()* 1000).toString());
                break;
            case 3 :
                // Choice 3 sends both bounds exactly as stored in the options.
                startTimePair.second=(Integer)(backEndManager.options.get("startTime"));
                viewParams.addElement(startTimePair);
		Debug.out(268435456,"LogData prepareFilter() -- startTime is "+new Date(((Integer)startTimePair.second).longValue()* 1000).toString());
                endTimePair.second=(Integer)(backEndManager.options.get("endTime"));
                viewParams.addElement(endTimePair);
		Debug.out(268435456,"LogData prepareFilter() -- endTime is "+new Date(((Integer)endTimePair.second).longValue()* 1000).toString());
                break;
            case 4 :
                // Choice 4 adds a start job ID only for file type 4; for type 2 it adds no filter.
                if ( fileType == 4 ){
                    startJobIDPair.second=(Integer)(backEndManager.options.get("startJobID"));
                    viewParams.addElement(startJobIDPair);
                }
                break;
            default :
                break;
            }
        }

	Debug.out(268435456,"LogData prepareFilter() done");
    }

    /**
     * Picks the browser by fileType, opens it on the log connection, enumerates into vector and
     * then calls destructor. An exception thrown by a constructor call skips its destructor and
     * becomes EXCEPTION or EXDRBUSYEXCEPTION.
     */
    int browseLog(PVector vector)
    {
        int rc=0;

        try{
            switch ( fileType ) {
            case 4:
                Debug.out(268435456,"LogData browseLog() -- browsing activity logs");
                ActivityLogDataBrowser alb=new ActivityLogDataBrowser(sessComm);
                alb.constructor(aslog.getLogConn());
                rc=this.browse(alb,vector);
                alb.destructor();
                break;
            case 6:
                UserErrorLogDataBrowser elb=new UserErrorLogDataBrowser(sessComm);
                Debug.out(268435456,"LogData browseLog() -- browsing user error logs");
                elb.constructor(aslog.getLogConn());
                rc=this.browse(elb,vector);
                elb.destructor();
                break;
            case 11:
            case 12:
                AutoPilotLogDataBrowser apldb=new AutoPilotLogDataBrowser(sessComm);
                Debug.out(268435456,"LogData browseLog() -- browsing autopilot logs");
                apldb.constructor(aslog.getLogConn());
                rc=this.browse(apldb,vector);
                apldb.destructor();
                break;
            default:
                AllFileDataBrowser afdb=new AllFileDataBrowser(sessComm);
                Debug.out(268435456,"LogData browseLog() -- browsing all logs");
                afdb.constructor(aslog.getLogConn());
                rc=this.browse(afdb,vector);
                afdb.destructor();
                break;
            }
        } catch(ExdrBusyException ex) {
	    Debug.out(268435456, "LogData browseLog() -- caught exdrbusyexception");
            rc=EXDRBUSYEXCEPTION;
        } catch(Exception ex) {
	    Debug.out(268435456, "LogData browseLog() -- caught exception");
            rc=EXCEPTION;
        }

	Debug.out(268435456,"LogData browseLog() done");
        return rc;
    }

    /**
     * The loop runs once; the enumerate status is only logged, so the result is OK unless a call
     * throws. A null vector.value after enumerate throws inside the try block and yields
     * EXCEPTION.
     */
    private int browse(DataBrowser dataBrowser,PVector vector)
    {
	Debug.out(268435456,"LogData browse() called");
        int rc=OK;

        try{
            boolean done=false;

            while ( !done ){
                Integer status=dataBrowser.enumerate(vector,new Integer(0));
		Debug.out(268435456,"LogData browse() -- ennumeration status is "+status);
                done = true;
                rc=OK;
		Debug.out(268435456,"LogData browse() -- got : ");
                for ( Enumeration e=vector.value.elements(); e.hasMoreElements(); )
                    Debug.out(268435456,"              "+e.nextElement());
            }
        } catch(ExdrBusyException ex) {
	    Debug.out(268435456, "LogData browse() -- caught exdrbusyexception");
            rc=EXDRBUSYEXCEPTION;
        } catch(Exception ex) {
	    Debug.out(268435456, "LogData browse() -- caught exception");
            rc=EXCEPTION;
        }

	Debug.out(268435456,"LogData browse() done with status"+rc);
        return rc;
    }
    
    /**
     * Releases references only; it sends no close command and does not unregister from cbht.
     * Afterwards fileID is null, so closeQuery, getMessages and viewLog would fail on it.
     */
    public void destroy(){
    	
    	Debug.out(1073741824, getClass().getName() + "destory(): Called");
    	
    	fileID = null;
    	totalMsgs = null;
    	
    	if ( mappingTable != null ){
    		mappingTable.clear();
    		mappingTable = null;
    	}
    	
    	if ( logPanel != null ){
    		logPanel = null;
    	}
    	
    	sessComm = null;
    	aslog = null;
    	query = null;
    	
    	// cbht is the manager's shared thread; the manager destroys it.
    	cbht = null;
    }
}
