/*
 * A Runnable that, when run, marks its link as down and passes its whichClientComm index to
 * BackEndManager.handleClientCommDown. ASLOGGERD and ASDBD name the index values 0 and 1.
 */
package cai.arcserve.report;

import cai.util.Debug;

public class CommFailCB implements Runnable {
	BackEndManager backEndManager;
	int whichClientComm;
	boolean clientCommUp;
	static final int ASLOGGERD = 0;
	static final int ASDBD = 1;

	public CommFailCB(BackEndManager backEndManager, int whichClientComm) {
		this.backEndManager = backEndManager;
		this.whichClientComm = whichClientComm;
		clientCommUp = true;
	}

	public void run() {
		Debug.out(268435456, "CommFailCB run() called");
		clientCommUp = false;
		backEndManager.handleClientCommDown(whichClientComm);
	}

	/**
	 * Drops the manager reference, so run must not be called after this.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName() + "destory(): Called");
		if (backEndManager != null) {
			backEndManager = null;
		}
	}
}
