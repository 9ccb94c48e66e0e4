/*
 * Queue monitor proxy extending ASQQueueMonitor. constructor sends a host and job ID under
 * cbJobQueue_constructor and keeps the Integer handle. After that, startMonitor, stopMonitor,
 * Exists and getCBHandle send the handle and return reply index 0, and destructor sends it without
 * reading a reply. Unlike cbJobMonitor, its stopMonitor makes a single attempt, so a busy session
 * surfaces as an exception.
 */
package cai.arcserve.backend.queue;

import cai.comm.SessionComm;

import java.util.Vector;

public class cbJobQueue extends ASQQueueMonitor {

  public cbJobQueue(SessionComm sc) {
    super(sc);
  }

  public cbJobQueue(SessionComm sc, Integer objectHandler) {
    super(sc);
    this.objectHandler = objectHandler;
  }

  public cbJobQueue() {
  }

  public void setSessionComm(SessionComm sc){
    _sc = sc;
  }

  public Integer getCBHandle() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("cbJobQueue_getCBHandle", params);
    return(Integer)(result.elementAt(0));
  }

  public void constructor(String lpszHost, String lpszJobID) throws Exception {

    Vector params = new Vector();
    params.addElement(lpszHost);
    params.addElement(lpszJobID);
    // Reply cast directly to Integer rather than read from a Vector.
    objectHandler = ((Integer)_sc.requestXDR("cbJobQueue_constructor", params));
  }

  public void destructor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    _sc.requestXDR("cbJobQueue_destructor", params);
  }

  /**
   * Sends only the handle, with no interval or mode, unlike the job monitor's startMonitor.
   */
  public Integer startMonitor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("cbJobQueue_startMonitor", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer stopMonitor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("cbJobQueue_stopMonitor", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer Exists() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("cbJobQueue_Exists", params);
    return(Integer)(result.elementAt(0));
  }

}
