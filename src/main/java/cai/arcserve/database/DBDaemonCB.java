package cai.arcserve.database;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

/**
 * Keeps the last known daemon states and passes changes to the back end manager.
 */
public class DBDaemonCB extends ArcGuiUpdate {

	BackEndManager backEndManager;
	DaemonStatus daemonStatus;		// pointer to DaemonStatus object
	boolean asdbdUp;				// asdbd daemon status
	boolean asqdUp;					// asqd daemon status
	boolean asmediadUp;				// asmedia daemon status


	public DBDaemonCB(BackEndManager backEndManager, DaemonStatus daemonStatus) {
		this.backEndManager = backEndManager;
		this.daemonStatus = daemonStatus;
		init();
	}


		// set initial setting for daemon menu to match the daemon states

	void init() {

		// These masks must match the ones run() checks, or every run would report a change.
		asdbdUp = isAllUp(64);
		asqdUp = isAllUp(16);
		asmediadUp = isAllUp(32);

		if(isAllUp(1)) {
			backEndManager.setDataServer();
		}
		daemonStatus.setAsdbdStatus(asdbdUp);

		backEndManager.setDaemonMenuState(this);
	}


	public void run() {

		Debug.out(16777216, "DaemonStatusCB run() -- called");
		boolean changed = false;


		// has status of asdbd changed ???

		if(isAllUp(64) != asdbdUp) {
			Debug.out(16777216, "DaemonStatusCB run() -- asdbdUp status changed to " + !asdbdUp + " from " + asdbdUp);
			asdbdUp = !asdbdUp;
			daemonStatus.setAsdbdStatus(asdbdUp);
			changed = true;
		}

		// Only a change in asdbd triggers daemonStatusChanged(); asqd and asmediad are refreshed
		// just for the daemon menu.
		if(changed) backEndManager.daemonStatusChanged();
	
			
			
			// refresh the asqd and asmediad status for the daemon menu

		asqdUp = isAllUp(16);
		asmediadUp = isAllUp(32);

		backEndManager.setDaemonMenuState(this);
	}


		// defuse the object

	public void destroy() {
		backEndManager = null;
		daemonStatus = null;
	}

}
