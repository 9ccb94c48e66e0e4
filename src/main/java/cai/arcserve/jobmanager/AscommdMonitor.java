package cai.arcserve.jobmanager;

import cai.comm.ClientComm;
import cai.util.Debug;

// Find and connect to ascommd.
public class AscommdMonitor implements Runnable
{
	/**
	 * Delay in milliseconds between connection attempts, so a failed attempt is retried every 3
	 * seconds.
	 */
	public static final int RETRY_INTERVAL = 3000;		// how long to wait before connecting to ascommd
	
	ManagerData theManagerData;
	ClientComm theClientComm = null;		// handle for any subsequent calls
	

// -----------------------------------------------------------------------------

/** Construct thread with the ManagerData information.
 *
 * @param theManagerData object where data resides.
 */

public AscommdMonitor(ManagerData theManagerData)
{
	this.theManagerData = theManagerData;
}

// -----------------------------------------------------------------------------

/** The monitor thread body. Drops the current ascommd connection and keeps
 * retrying until a new connection is established.
 */
 
public void run()
{
	if (theManagerData.isStopping) return;  // do nothing at a shutdown
		
	// Clearing the shared handle first means other users of theManagerData see no connection until
	// a new one is made.
	theManagerData.theClientComm = null;  // disconnect theClientComm...
	try {
		// ... until successful reconnect of ascommd
		while (true)
		{
			// A new ClientComm is built on each attempt, and only a connected one is published.
			theClientComm = new ClientComm(theManagerData.theCommHost, theManagerData.theCommPort, this);
			if (theClientComm.isConnected())
			{
				theManagerData.theClientComm = theClientComm;  // reconnect to ascommd
				Debug.out (888, "AscommdMonitor::run() -> Ascommd recovered.");
				break;
			} else {
				theClientComm = null;
				// The loop has no limit. It ends only on a connect or on an exception, such as an
				// interrupt during this sleep, which is caught below.
				Thread.sleep (RETRY_INTERVAL);	// still didn't connect so retry later
				Debug.out (888, "AscommdMonitor::run() -> Ascommd recover failed.");
			}
		}  // end while(true loop)
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}  // end run()
// -----------------------------------------------------------------------------

/** Destroy the monitor object.
 * Free up the object references so garbage collection can occur.
 * Should be called before the monitor object is itself discarded.
 *
 */

public void destroy()
{
	theManagerData = null;
	theClientComm = null;
}

// -----------------------------------------------------------------------------

} // End of AscommdMonitor class
