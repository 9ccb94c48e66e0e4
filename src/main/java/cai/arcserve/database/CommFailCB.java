package cai.arcserve.database;

import cai.util.Debug;

/**
 * Runnable run when contact with the client is lost.
 */
public class CommFailCB implements Runnable {

	BackEndManager	backEndManager;
	DaemonStatus	daemonStatus;		// pointer to DaemonStatus object


	public CommFailCB(BackEndManager backEndManager, DaemonStatus daemonStatus) {
		this.backEndManager = backEndManager;
		this.daemonStatus = daemonStatus;
	}

		// called when contact with the client has been lost: mark the client
		// comms channel as down and let the back end manager handle it.

	public void run() {
		Debug.out(268435456, "CommFailCB run() called");
		// The status is marked down before the back end manager is told, so its handler already
		// sees the client channel as down.
		daemonStatus.setClientCommStatus(false);
		backEndManager.handleClientCommDown();
	}


		// defuse the object

	public void destroy() {
		backEndManager = null;
		// Destroys the DaemonStatus as well as dropping this reference to it.
		if(daemonStatus != null)
			daemonStatus.destroy();
		daemonStatus = null;
	}

}
