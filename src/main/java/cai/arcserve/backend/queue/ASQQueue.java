package cai.arcserve.backend.queue;

import cai.comm.SessionComm;
import cai.lang.ByteString;
import cai.lang.PByteString;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.PTime;
import cai.lang.SString;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The ASQQueue
 */
public class ASQQueue  {

	/**
	 * Server-side handle, sent as the first parameter of every request except the two
	 * constructors. It stays null until constructor() runs or the handle-taking Java constructor
	 * supplies it.
	 */
	public Integer objectHandler;
	/**
	 * Null after the no-argument constructor until setSessionComm is called. Any request before
	 * that throws NullPointerException.
	 */
	SessionComm _sc;

	/**
     * The Constructor
     * @param sc SessionComm
     */
    public ASQQueue(SessionComm sc) {
        this._sc = sc;
    }

    /**
     * The Constructor
     * @param sc SessionComm
     * @param i Integer
     */
    public ASQQueue(SessionComm sc,Integer i) {
        this._sc = sc;
        this.objectHandler = i;
    }

    /** The Constructor */
    public ASQQueue() {
    }

    /**
	 * 设置与服务器端交互的类
	 */
    public void setSessionComm(SessionComm sc) {
        this._sc = sc;
    }

	/**
	 * ASQQueue_constructor
	 * @throws Exception
	 */
	public void constructor() throws Exception {
        Vector vecparam = new Vector();
        // Constructor replies are the handle itself, not a Vector holding a status.
        this.objectHandler = (Integer) _sc.requestXDR("ASQQueue_constructor", vecparam);
    }

	/**
	 * ASQQueue_constructor
	 * @param aoLocation String
	 * @throws Exception
	 */
	public void constructor(String aoLocation) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(aoLocation);
        // This overload sends its own request name, distinct from the no-argument form.
        this.objectHandler = (Integer) _sc.requestXDR("ASQQueue_constructor__1", vecparam);
    }

	/**
	 * ASQQueue_destructor
	 * @throws Exception
	 */
	public void destructor() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // The reply is ignored and objectHandler is not cleared, so the object still holds the old
        // handle afterwards.
        _sc.requestXDR("ASQQueue_destructor", vecparam);
    }

	/**
	 * ASQQueue_serverTime
	 * @param pttimeNow PTime
	 * @return Integer
	 * @throws Exception
	 */
	public Integer serverTime(PTime pttimeNow) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // Replies are Vectors with out values first and the Integer status last: here the time is
        // at index 0 and the status at 1. A reply of another shape fails with ClassCastException
        // or ArrayIndexOutOfBoundsException. A failing cast at index 1 still leaves the time
        // already written.
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_serverTime", vecparam);
        pttimeNow.value = (cai.lang.Time) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_getLicenseEdition
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getLicenseEdition() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getLicenseEdition", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_jobOnPoolIsRunning
	 * @param psPoolName String
	 * @return Integer
	 * @throws Exception
	 */
	public Integer jobOnPoolIsRunning(String psPoolName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // add and addElement do the same on a Vector. The pool name follows the handle.
        vecparam.add(psPoolName);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_jobOnPoolIsRunning", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getJobOnPool
	 * @param psPoolName String
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobOnPool(String psPoolName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.add(psPoolName);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobOnPool", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getStatus
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getStatus() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getStatus", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_setStatus
	 * @param newStatus Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer setStatus(Integer newStatus) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(newStatus);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setStatus", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_jobEntries
	 * @return Integer
	 * @throws Exception
	 */
	public Integer jobEntries() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_jobEntries", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_resetJobs
	 * @return Integer
	 * @throws Exception
	 */
	public Integer resetJobs() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_resetJobs", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_addJobFromBuffer
	 * @param buf ByteString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer addJobFromBuffer(ByteString buf) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(buf);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_addJobFromBuffer", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_addJobFromBuffer2
	 * @param piAddedJobNumber PInteger
	 * @param buf ByteString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer addJobFromBuffer2(PInteger piAddedJobNumber, ByteString buf) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(buf);
        // Only the buffer is sent. piAddedJobNumber's incoming value is ignored and replaced by
        // reply element 0.
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_addJobFromBuffer2", vecparam);
        piAddedJobNumber.value = (java.lang.Integer) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_modifyJobFromBuffer
	 * @param jobID Integer
	 * @param buf ByteString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer modifyJobFromBuffer(Integer jobID, ByteString buf) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        vecparam.addElement(buf);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_modifyJobFromBuffer", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getJob
	 * @param jobID Integer
	 * @param ppaio PInteger
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJob(Integer jobID, PInteger ppaio) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJob", vecparam);
        // ppaio gets the Integer at index 0, and the status is at index 1.
        ppaio.value = (java.lang.Integer) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_removeJob
	 * @param jobID Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer removeJob(Integer jobID) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_removeJob", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_stopJob
	 * @param jobID Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer stopJob(Integer jobID) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_stopJob", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_displayJobs
	 * @return Integer
	 * @throws Exception
	 */
	public Integer displayJobs() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_displayJobs", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_enumJobs
	 * @param piAfterJob PInteger
	 * @param iNumberOfJobs Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer enumJobs(PInteger piAfterJob, Integer iNumberOfJobs) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(iNumberOfJobs);
        // Only the count is sent. piAfterJob is output only and is replaced by the reply's first
        // element.
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_enumJobs", vecparam);
        piAfterJob.value = (java.lang.Integer) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_enumLWJobs
	 * @param piAfterJob PASQLWJobCol
	 * @param iNumberOfJobs Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer enumLWJobs(PASQLWJobCol piAfterJob, Integer iNumberOfJobs) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(iNumberOfJobs);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_enumLWJobs", vecparam);
        // Element 0 is the Vector of objects built by exdrLoad. Each LWObject is bound to this
        // session and gets its objectHandler from the loaded _handle, so it can make its own
        // requests. Other elements are left as they are, and an empty Vector skips the loop.
        Enumeration enu = ((Vector) vecret.elementAt(0)).elements();
        while (enu.hasMoreElements()) {
            Object o = enu.nextElement();
            if (o instanceof cai.comm.LWObject) {
                ((cai.comm.LWObject) o)._sc = this._sc;
                ((cai.comm.LWObject) o).objectHandler = ((cai.comm.LWObject) o)._handle;
            }
        }
        // The caller gets the same Vector that was just patched, not a copy.
        piAfterJob.value = (Vector) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_getJobForService
	 * @param plJobID PInteger
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobForService(PInteger plJobID) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobForService", vecparam);
        // The job ID comes back as an out value; the request carries only the handle.
        plJobID.value = (java.lang.Integer) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_setJobStatus
	 * @param jobID Integer
	 * @param newStatus Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer setJobStatus(Integer jobID, Integer newStatus) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        vecparam.addElement(newStatus);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setJobStatus", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getJobStatus
	 * @param jobID Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobStatus(Integer jobID) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobStatus", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_setJobExecTime
	 * @param jobID Integer
	 * @param reserved Integer
	 * @param execTime Time
	 * @return Integer
	 * @throws Exception
	 */
	public Integer setJobExecTime(Integer jobID, Integer reserved, cai.lang.Time execTime) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        // The wire order is jobID, execTime, reserved, which differs from the parameter order.
        // Reordering the parameters must not change this.
        vecparam.addElement(execTime);
        vecparam.addElement(reserved);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setJobExecTime", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getJobExecTime
	 * @param jobID Integer
	 * @param pexecTime PTime
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobExecTime(Integer jobID, PTime pexecTime) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobExecTime", vecparam);
        pexecTime.value = (cai.lang.Time) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_setJobLongExecTime
	 * @param jobID Integer
	 * @param newLongJobExecTime Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer setJobLongExecTime(Integer jobID, Integer newLongJobExecTime) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        vecparam.addElement(newLongJobExecTime);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setJobLongExecTime", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getJobLongExecTime
	 * @param jobID Integer
	 * @param jobLongExecTime PInteger
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobLongExecTime(Integer jobID, PInteger jobLongExecTime) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobLongExecTime", vecparam);
        jobLongExecTime.value = (java.lang.Integer) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_getJobBuffer
	 * @param jobID Integer
	 * @param ppbuf PByteString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobBuffer(Integer jobID, PByteString ppbuf) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobBuffer", vecparam);
        // ppbuf is set from the reply before the status is read, whatever that status is.
        ppbuf.value = (cai.lang.ByteString) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_viewJob
	 * @param jobID Integer
	 * @param ppbuf PByteString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer viewJob(Integer jobID, PByteString ppbuf) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_viewJob", vecparam);
        ppbuf.value = (cai.lang.ByteString) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_getJobOwner
	 * @param jobID Integer
	 * @param ppuser PString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getJobOwner(Integer jobID, PString ppuser) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getJobOwner", vecparam);
        ppuser.value = (java.lang.String) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_setGroupBusy
	 * @param jobID Integer
	 * @param ppgroupName PString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer setGroupBusy(Integer jobID, PString ppgroupName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setGroupBusy", vecparam);
        // Only the job ID is sent, and the group name comes back in ppgroupName.
        ppgroupName.value = (java.lang.String) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_hasRights
	 * @param security Integer
	 * @param jobID Integer
	 * @return Integer
	 * @throws Exception
	 */
	public Integer hasRights(Integer security, Integer jobID) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // security goes before jobID on the wire, matching the parameter order.
        vecparam.addElement(security);
        vecparam.addElement(jobID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_hasRights", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_setUser
	 * @param ppuser String
	 * @param sstr SString
	 * @throws Exception
	 */
	public void setUser(String ppuser, SString sstr) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // The user name is wrapped in SString, like the password passed in. The reply is read but
        // never used, so failures show only as exceptions.
        vecparam.addElement(new SString(ppuser));
        vecparam.addElement(sstr);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setUser", vecparam);
    }

	/**
	 * ASQQueue_getUser
	 * @return String
	 * @throws Exception
	 */
	public String getUser() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getUser", vecparam);
        // Returns the String at index 0; this reply carries no status.
        return (java.lang.String) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getPassword
	 * @return String
	 * @throws Exception
	 */
	public String getPassword() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getPassword", vecparam);
        // The password comes back as a plain String, not an SString.
        return (java.lang.String) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_checkSetName
	 * @param psSetName String
	 * @return Integer
	 * @throws Exception
	 */
	public Integer checkSetName(String psSetName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(psSetName);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_checkSetName", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getSetName
	 * @param setID Integer
	 * @param ppZSetName PString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getSetName(Integer setID, PString ppZSetName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(setID);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getSetName", vecparam);
        ppZSetName.value = (java.lang.String) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_updateJobUserPassword
	 * @param newUserName String
	 * @param newPassword SString
	 * @return Integer
	 * @throws Exception
	 */
	public Integer updateJobUserPassword(String newUserName, SString newPassword) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // As in setUser, the new user name is wrapped in SString before sending.
        vecparam.addElement(new SString(newUserName));
        vecparam.addElement(newPassword);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_updateJobUserPassword", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_client
	 * @return Integer
	 * @throws Exception
	 */
	public Integer client() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_client", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getHandle
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getHandle() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getHandle", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_rpcclient
	 * @return Integer
	 * @throws Exception
	 */
	public Integer rpcclient() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_rpcclient", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_getHostName
	 * @return String
	 * @throws Exception
	 */
	public String getHostName() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getHostName", vecparam);
        return (java.lang.String) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_setHostName
	 * @param name String
	 * @throws Exception
	 */
	public void setHostName(String name) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(name);
        // The reply is ignored, so only an exception from requestXDR reports failure.
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_setHostName", vecparam);
    }

	/**
	 * ASQQueue_serverStatus
	 * @param serverName String
	 * @return String
	 * @throws Exception
	 */
	public String serverStatus(String serverName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        vecparam.addElement(serverName);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_serverStatus", vecparam);
        // Returns a String at index 0 with no separate status.
        return (java.lang.String) vecret.elementAt(0);
    }

	/**
	 * ASQQueue_serverReconfig
	 * @throws Exception
	 */
	public void serverReconfig() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // The reply is ignored, as in setHostName.
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_serverReconfig", vecparam);
    }

	/**
	 * ASQQueue_getScriptBrowser
	 * @param ppscriptBrowser PASQScriptBrowser
	 * @param psScriptFileName String
	 * @return Integer
	 * @throws Exception
	 */
	public Integer getScriptBrowser(PASQScriptBrowser ppscriptBrowser, String psScriptFileName) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // The file name is wrapped in SString, unlike most other string parameters in this class.
        vecparam.addElement(new SString(psScriptFileName));
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_getScriptBrowser", vecparam);
        Integer h = (Integer) vecret.elementAt(0);
        // A handle of 0 means no browser, so the out value becomes null, and a null handle throws
        // NullPointerException here. Otherwise the wrapper shares this session and takes the
        // returned handle.
        ASQScriptBrowser obj = (h.intValue() == 0) ? null : new ASQScriptBrowser(_sc);
        if (obj != null) obj.objectHandler = h;
        ppscriptBrowser.value = obj;
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueue_good
	 * @return Integer
	 * @throws Exception
	 */
	public Integer good() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueue_good", vecparam);
        return (Integer) vecret.elementAt(0);
    }


}
