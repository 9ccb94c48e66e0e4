package cai.arcserve.jobmanager;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.util.Debug;

/** Monitor daemon state changes and notify observer.
 */
public class CBDaemon extends ArcGuiUpdate
{
	// status bits checked with isAllUp and reported in whoChanged
	private static final int ARC_DAEMON_UP = 1;
	/**
	 * These values are bit flags ORed into whoChanged. For example, a queue and media change
	 * together gives 16 | 32 = 48.
	 */
	private static final int QS_UP = 16;
	private static final int MS_UP = 32;
	private static final int DS_UP = 64;
	private static final int APPLET_COMM_UP = 128;

	ManagerData theManagerData;
	int whoChanged = 0;
	
public CBDaemon (ManagerData managerData)
{
	// The flags set by the manager's connect calls stand; the first run reports changes from them.
	theManagerData = managerData;
}  // end constructor

public void clearState()
{

// Remember if daemon was down for the first changed status to up.
	theManagerData.wasMSDown = false;
	theManagerData.wasDSDown = false;
	theManagerData.wasQSDown = false;
	theManagerData.wasARCserveDown = false;
	theManagerData.wasAppletCommDown = false;
   
	// Retain last known state of daemons for comparison when changes occur.
	theManagerData.isQSUp = true;
	theManagerData.isDSUp = true;
	theManagerData.isMSUp = true;
	theManagerData.isARCserveUp = true;
	theManagerData.isAppletCommUp = true;
}

public void run()
{
	// The was*Down flags are only ever set here. Only clearState resets them.
	if (isAllUp (QS_UP) == false) theManagerData.wasQSDown = true;
	if (isAllUp (DS_UP) == false) theManagerData.wasDSDown = true;
	if (isAllUp (MS_UP) == false) theManagerData.wasMSDown = true;
	if (isAllUp (ARC_DAEMON_UP) == false) theManagerData.wasARCserveDown = true;
	if (isAllUp (APPLET_COMM_UP) == false) theManagerData.wasAppletCommDown = true;
		// if ARCserve or ascommd down, then daemons also considered down
	if (!isAllUp (ARC_DAEMON_UP) || !isAllUp (APPLET_COMM_UP)) {
		// If ARCserve or ascommd is down, the three servers count as having been down even when
		// their own bit reports up.
		theManagerData.wasQSDown = true;
		theManagerData.wasDSDown = true;
		theManagerData.wasMSDown = true;
	}
	// Reset on each run so it holds only the changes since the previous run.
	whoChanged = 0;
	if (theManagerData.isQSUp != isAllUp (QS_UP)) {
		Debug.out (888, "CBDaemon::run() -> Queue Scheduler status changed from "
				+ theManagerData.isQSUp + " to "+ isAllUp (QS_UP) + " and wasDown is " + theManagerData.wasQSDown);
		whoChanged = whoChanged | QS_UP;
	}
	if (theManagerData.isDSUp !=  isAllUp (DS_UP)) {
		Debug.out (888, "CBDaemon::run() -> Database Server status changed from "
				+ theManagerData.isDSUp + " to "+ isAllUp (DS_UP) + " and wasDown is " + theManagerData.wasDSDown);
		whoChanged = whoChanged | DS_UP;
	}
	if (theManagerData.isMSUp !=  isAllUp (MS_UP)) {
		Debug.out (888, "CBDaemon::run() -> Media Server status changed from "
				+ theManagerData.isMSUp + " to "+ isAllUp (MS_UP) + " and wasDown is " + theManagerData.wasMSDown);
		whoChanged = whoChanged | MS_UP;
	}
	if (theManagerData.isARCserveUp != isAllUp (ARC_DAEMON_UP)) {
		Debug.out (888, "CBDaemon::run() -> ARCserve Daemon status changed from "
					+ theManagerData.isARCserveUp + " to "+ isAllUp (ARC_DAEMON_UP) + " and wasDown is " + theManagerData.wasARCserveDown);
		whoChanged = whoChanged | ARC_DAEMON_UP;
	}
	if (theManagerData.isAppletCommUp != isAllUp (APPLET_COMM_UP)) {
		Debug.out (888, "CBDaemon::run() -> ARCserve Ascommd status changed from "
					+ theManagerData.isAppletCommUp + " to "+ isAllUp (APPLET_COMM_UP) + " and wasDown is " + theManagerData.wasAppletCommDown);
		whoChanged = whoChanged | APPLET_COMM_UP;
	}	
	// Stored only after the comparisons above. Storing first would hide every change.
	theManagerData.isQSUp = isAllUp (QS_UP);		// set for outside comparison
	theManagerData.isDSUp = isAllUp (DS_UP);
	theManagerData.isMSUp = isAllUp (MS_UP);
	theManagerData.isARCserveUp = isAllUp (ARC_DAEMON_UP);
	theManagerData.isAppletCommUp = isAllUp (APPLET_COMM_UP);
	if (isAllUp (ARC_DAEMON_UP))  // refresh data server while ARCserve is up
		theManagerData.theDataServer = theManagerData.theArcToolBar.getDataServer();

	theManagerData.setMenuState();

		// to enable Start All and allow Stop All
   int accessLevel = theManagerData.theSharedApplet.hasAccessTo();
	// Start All and Stop All need an access level of 1 or more.
	boolean isAccessTo = (accessLevel >= 1);
		theManagerData.theStartAllMI.setEnabled(isAccessTo && ((!theManagerData.isQSUp) || (!theManagerData.isDSUp) || (!theManagerData.isMSUp)));
		theManagerData.theStopAllMI.setEnabled(isAccessTo && (theManagerData.isQSUp || theManagerData.isDSUp || theManagerData.isMSUp));
	
	setChanged();
	// Observers are notified on every run, even when whoChanged is 0.
	notifyObservers (new Integer(whoChanged));
}
}
