package cai.arcserve.queue;

import cai.util.Debug;

import java.util.Vector;

/**
 * Runs queued refresh requests on this one thread. Only the newest pending request runs; earlier
 * ones still queued are dropped.
 */
public class RequestScheduler extends Thread {
  /**
   The Queue Manager Request Schedule Class
   */
	boolean stopped = false;
	Vector queue = new Vector();

/**
@param   req       the new session refresh request
*/
public synchronized void addRequest(Thread req) {
	queue.addElement(req);
	notify();
}

/**
@return Thread
*/
public synchronized Thread getFinalRequest() {
	// Takes the last request added and clears the rest, e.g. three queued requests run just the
	// third.
	Thread finalReq = null;
	int size = queue.size();

	if (size > 0) {
		finalReq = (Thread)queue.elementAt(size - 1);
		queue.removeAllElements();
	}
	return finalReq;
}

public synchronized void waitForRequest() {

  // Waits only when nothing is queued, so a request added during a run is taken at once.
  if (!stopped && queue.size() == 0) {
  	try {
  		wait();
		}
    catch (Exception e) { }
  }
}

/**
The the Queue Manager Request Schedule Class will be exit
*/
public synchronized void exit() {
  // Wakes the loop. It ends after its current pass.
  stopped = true;
	notifyAll();
}

public void  run() {

	while (stopped == false) {
		Thread finalReq = getFinalRequest();
  	try {
  		// Called directly on this thread, not started as a separate thread.
  		finalReq.run();
      }
    catch (Exception e) { }
	waitForRequest();
	}
}

/**
 * Release system and resource
 */
public void destroy () {
    Debug.out (1073741824, new StringBuffer ().append (this.getClass ().getName ()).append ("destory(): Called").toString ());

    if (queue != null) {
        queue.removeAllElements ();
        queue = null;
    }

    try { exit (); }
    catch (Exception e) { e.printStackTrace (); }
}

}
