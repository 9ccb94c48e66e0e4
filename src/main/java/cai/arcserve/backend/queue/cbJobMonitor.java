/*
 * Job monitor proxy that extends ASQJobMonitor with requests under cbJobMonitor_ names.
 * constructor sends a host and job ID and stores the returned Integer handle. startMonitor,
 * stopMonitor, Exists and getCBHandle each send that handle first and return the Integer at reply
 * index 0. Only stopMonitor retries while the session reports it is busy.
 */
package cai.arcserve.backend.queue;

import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;

import java.util.Vector;

public class cbJobMonitor extends ASQJobMonitor {

  public cbJobMonitor(SessionComm sc) {
    super(sc);
  }

  /**
   * The session goes to super(sc), and the handle of an existing remote object is set afterwards.
   */
  public cbJobMonitor(SessionComm sc, Integer objectHandler) {
    super(sc);
    this.objectHandler = objectHandler;
  }

  public cbJobMonitor() {
  }

  public void setSessionComm(SessionComm sc){
    _sc = sc;
  }

  public Integer getCBHandle() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("cbJobMonitor_getCBHandle", params);
    return(Integer)(result.elementAt(0));
  }

  public void constructor(String lpszHost, String lpszJobID) throws Exception {

    Vector params = new Vector();
    params.addElement(lpszHost);
    params.addElement(lpszJobID);
    // Reply cast directly to Integer; this handle is what every later request sends first.
    objectHandler = ((Integer)_sc.requestXDR("cbJobMonitor_constructor", params));
  }

  public Integer startMonitor(Integer Interval, Integer jobMode) throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    params.addElement(Interval);
    params.addElement(jobMode);
    Vector result = (Vector)_sc.requestXDR("cbJobMonitor_startMonitor", params);
    return(Integer)(result.elementAt(0));
  }

  public Integer stopMonitor() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);

    // Loops until a reply arrives. Each ExdrBusyException waits 3000 ms and resends the same
    // params, with no cap on attempts. Any other exception, including an interrupt during the
    // sleep, propagates and ends the loop.
    while(true)
    {
    	try
    	{
        Vector result = (Vector)_sc.requestXDR("cbJobMonitor_stopMonitor", params);
        return(Integer)(result.elementAt(0));
    	} catch (ExdrBusyException e) {
    		// wait 3 seconds then try again
    		System.out.println("System busy, try stop monitor again after 3 seconds");
    		Thread.sleep(3000);
    	} 
    }
    
    
  }

  public Integer Exists() throws Exception {

    Vector params = new Vector();
    Integer pThis = null;
    params.addElement(objectHandler);
    Vector result = (Vector)_sc.requestXDR("cbJobMonitor_Exists", params);
    return(Integer)(result.elementAt(0));
  }

}
