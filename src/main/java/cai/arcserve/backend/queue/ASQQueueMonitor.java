package cai.arcserve.backend.queue;

import cai.comm.SessionComm;
import cai.lang.PTime;

import java.util.Vector;

/**
 * The ASQQueueMonitor class
 */
public class ASQQueueMonitor  {

	/**
	 * Server handle, sent first in every request after constructor. It is null until constructor
	 * or the two-argument form sets it, and ASQJobMonitor uses the same field.
	 */
	public Integer objectHandler;
	/**
	 * Null after the no-argument constructor until setSessionComm is called. Any request before
	 * then throws NullPointerException.
	 */
	SessionComm _sc;

	/**
	 * The Constructor
	 * @param sc SessionComm
	 */
	public ASQQueueMonitor(SessionComm sc) {
		this._sc = sc;
	}

	/**
	 * The Constructor
	 * @param sc SessionComm
	 * @param i Integer
	 */
	public ASQQueueMonitor(SessionComm sc,Integer i) {
		this._sc = sc;
		this.objectHandler = i;
	}

	/** The Constructor */
	public ASQQueueMonitor() {
	}

	/**
	 * 设置与服务器端交互的类
	 */
	public void setSessionComm(SessionComm sc) {
		this._sc = sc;
	}

	/**
	 * ASQQueueMonitor_constructor
	 * @param aoRPCServerName String
	 * @param psUid String
	 * @throws Exception
	 */
	public void constructor(String aoRPCServerName, String psUid) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(aoRPCServerName);
        vecparam.addElement(psUid);
        // The reply is the handle itself, not a Vector. ASQJobMonitor overrides this method with
        // its own request name.
        this.objectHandler = (Integer) _sc.requestXDR("ASQQueueMonitor_constructor", vecparam);
    }

	/**
	 * ASQQueueMonitor_destructor
	 * @throws Exception
	 */
	public void destructor() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // The reply is ignored and objectHandler keeps the old handle.
        _sc.requestXDR("ASQQueueMonitor_destructor", vecparam);
    }

	/**
	 * ASQQueueMonitor_serverTime
	 * @param pttimNow PTime
	 * @return Integer
	 * @throws Exception
	 */
	public Integer serverTime(PTime pttimNow) throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueueMonitor_serverTime", vecparam);
        // The time is at index 0 and the status at 1. The time is written before the status cast.
        pttimNow.value = (cai.lang.Time) vecret.elementAt(0);
        return (Integer) vecret.elementAt(1);
    }

	/**
	 * ASQQueueMonitor_termCB
	 * @return Integer
	 * @throws Exception
	 */
	public Integer termCB() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueueMonitor_termCB", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueueMonitor_startMonitor
	 * @return Integer
	 * @throws Exception
	 */
	public Integer startMonitor() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        // ASQJobMonitor keeps this no-argument form, so calling it there sends the queue monitor
        // request, not the job monitor one.
        Vector vecret = (Vector) _sc.requestXDR("ASQQueueMonitor_startMonitor", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueueMonitor_stopMonitor
	 * @return Integer
	 * @throws Exception
	 */
	public Integer stopMonitor() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueueMonitor_stopMonitor", vecparam);
        return (Integer) vecret.elementAt(0);
    }

	/**
	 * ASQQueueMonitor_Exists
	 * @return Integer
	 * @throws Exception
	 */
	public Integer Exists() throws Exception {
        Vector vecparam = new Vector();
        vecparam.addElement(objectHandler);
        Vector vecret = (Vector) _sc.requestXDR("ASQQueueMonitor_Exists", vecparam);
        return (Integer) vecret.elementAt(0);
    }


}
