/*
 * Builds the merge manager's top panel. It copies login and comm settings into MergeData and opens
 * the ascommd connection; when that connection is up, it connects to the media and queue services
 * and syncs time. It then adds a header panel and a source panel, both over the same MergeData.
 * Errors found along the way are appended to theMessage, which popupErrorMessageIfAny shows.
 * loadScript fills the submit data and both child panels from an existing job. Teardown is split
 * in two: destroy stops the server sessions, and destroy2 releases the child panels and the comm
 * object; destroy must come first because destroy2 clears theMergeData.
 */
package cai.arcserve.merge;

import cai.arcserve.backend.jobscript.ASQMergeJob;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.common.CADate;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.AscommdMonitor;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;

/**
 * Manager for Merge Media
 */

public class MergePanel extends TopPanel {
	SharedApplet theSharedApplet;

	HeaderPanel theHeaderPanel;
	SourcePanel theSourcePanel;

	MergeData theMergeData;
	ClientComm theClientComm = null;

	/**
	 * Top panel of the manager
	 */
	public MergePanel(MergeData theMergeData) {
		super(StringSet.getString("Merge.Manager"));
		init(theMergeData);
	}

	private void init(MergeData theMergeData) {
		Debug.out(999, "MergePanel::init() called");

		this.theMergeData = theMergeData;
		// Registering the panel here lets loadScript and any other holder of MergeData reach it
		// through theMergeData.theMergePanel.
		theMergeData.theMergePanel = this;

		theSharedApplet = theMergeData.theSharedApplet;
		if (theSharedApplet == null) {
			// fallback settings when running without a shared applet
			theMergeData.theDomainUsername = new String("testuser");
			theMergeData.theDomainPassword = new String(StringSet.getString("password"));
			theMergeData.theCommHost = new String("merge-host.example");
			theMergeData.theCommPort = 6072;
			theMergeData.theCurrentHost = new String("merge-host.example");
		} else {
			theMergeData.theDomainUsername = theSharedApplet.getUsername();
			theMergeData.theDomainPassword = theSharedApplet.getPassword();
			theMergeData.theCommHost = theSharedApplet.getCommHost();
			theMergeData.theCommPort = theSharedApplet.getCommPort();
			theMergeData.theCurrentHost = theSharedApplet.getDefaultHost();
		}

		Debug.out(888,
			"MergePanel::init() -> (CommHost, CommPort) = (" +
			theMergeData.theCommHost
			+","
			+theMergeData.theCommPort+
			")"
		);

		theMergeData.theMessage = "";

		try {
			AscommdMonitor theMonitor = new AscommdMonitor(theMergeData);
			// If the ClientComm is created but not connected, theErrorCount goes up by one and a
			// host-specific message is added. An exception from either constructor is only
			// printed; theClientComm then stays null, so the down branch below runs.
			theClientComm = new ClientComm(theMergeData.theCommHost, theMergeData.theCommPort, theMonitor);
			theMergeData.theClientComm = theClientComm;
			if (!theClientComm.isConnected()) {
				theMergeData.theErrorCount++;
				// theObject[0] carries the comm host name as the argument to the localized
				// message.
				theMergeData.theObject[0] = theMergeData.theCommHost;
				theMergeData.theMessage = theMergeData.theMessage + StringSet.getString("Failed.to.connect.to.ascommd.on.xxx", theMergeData.theObject);
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}

		if (theClientComm != null && theClientComm.isConnected()) {
		 	// comm is UP;
		 	theMergeData.connectToASMEDIAD();
		 	theMergeData.connectToASQD();
			theMergeData.syncTimeToServerTime();
		} else {
			// With no connection all three services count as down, so the three Up flags below all
			// become false.
			theMergeData.wasQSDown = true;
			theMergeData.wasDSDown = true;
			theMergeData.wasMSDown = true;
		}

		// Each Up flag is the negation of its was-down flag, and all three are set before the
		// header and source panels are built from theMergeData.
		theMergeData.isQSUp = !theMergeData.wasQSDown;
		theMergeData.isDSUp = !theMergeData.wasDSDown;
		theMergeData.isMSUp = !theMergeData.wasMSDown;

		theHeaderPanel = new HeaderPanel(theMergeData);
		theSourcePanel = new SourcePanel(theMergeData);

		setLayout(new BorderLayout(0, 0));
		setBackground(Color.lightGray);

		add("North", theHeaderPanel);
		add("Center", theSourcePanel);
		Debug.out(999, "MergePanel::init() finished");
	}

	public final void popupErrorMessageIfAny() {
		// init reset theMessage to empty, so the box appears only after a connection error or a
		// load error has appended text.
		if (theMergeData.theMessage.length() > 0) {
			MsgBox msgBox = new MsgBox(this, StringSet.getString("Merge.Manager"), 0, theMergeData.theMessage);
			msgBox.setVisible(true);
		}
	}

	public final void destroy() {
		Debug.out(888, "MergePanel::destroy() called");

		// isStopping is set before the destructors run. Server-side destructors run only while the
		// connection is up, and an exception in one skips the rest but still lets the sessions and
		// the connection close.
		theMergeData.isStopping = true;
		theMergeData.theArcToolBar.cleanup();

		if (theClientComm != null && theClientComm.isConnected()) {
			try {
				if (theMergeData.theDeviceJob != null) {
					theMergeData.theDeviceJob.destructor();
				}

				if (theMergeData.theQueue != null) {
					theMergeData.theQueue.destructor();
				}

				if (theMergeData.theDatabase != null) {
					theMergeData.theDatabase.destructor();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			theClientComm.closeAllSessionXDR();
			theClientComm.close();
		}

		super.destroy();
	}

	public final void loadScript() {
		// The frame stays disabled for the whole load and is re-enabled on both the success path
		// and the failure path.
		theMergeData.theTopFrame.setEnabled(false);

		try {
			// /////////////////////////////////////////////////////////////
			// 1. Set up for Submit Now
			ASQMergeJob theJob = theMergeData.theJob;
			ASQSchedule theSchedule = theJob.getSchedule();
			SubmitData theSubmitData = theMergeData.theSubmitData;

			// Step 1 copies run-now, hold (job status 1), execution time and description from the
			// loaded job into the submit data.
			theSubmitData.isRunNowJob = theSchedule.runJobNow();
			theSubmitData.isJobOnHold = (theJob.getJobStatus() == 1);
			theSubmitData.theExecutionTime = new CADate(theSchedule.getExecTime());
			theSubmitData.theJobDescription = theJob.getComments();

			// /////////////////////////////////////////////////////////////
			// 2. Set global options
			//
			if (theHeaderPanel != null) {
				theMergeData.theMergePanel.setTempStatus(StrConst.Updating_global_setting);
				theHeaderPanel.loadScript();
			}
			
			// 3. Set source
			if (theSourcePanel != null) {
				theMergeData.theMergePanel.setTempStatus(StrConst.Updating_Source);
				theSourcePanel.loadScript();
			}

			theMergeData.theMergePanel.setTempStatus(StrConst.Finish_Loading);
		} catch (Exception e) {
			theMergeData.theMergePanel.setTempStatus(StrConst.Loading_Failed);
			theMergeData.theTopFrame.setEnabled(true);

			// Failures are numbered by theErrorCount. For example, if a failed ascommd connection
			// set the count to 1, a load failure makes it 2 and appends a new line starting with 2
			// and a period.
			theMergeData.theErrorCount++;
			theMergeData.theMessage = theMergeData.theMessage + "\n" + theMergeData.theErrorCount + ". " 
				+ "Failed to load script, Exception = " + e;
			return;
		}
		
		theMergeData.theTopFrame.setEnabled(true);
	}

	public void destroy2() {
		theSharedApplet = null;
		if (theHeaderPanel != null) {
			theHeaderPanel.destroy();
			theHeaderPanel = null;
		}
		if (theSourcePanel != null) {
			theSourcePanel.destroy();
			theSourcePanel = null;
		}
		theMergeData = null;
		if (theClientComm != null) {
			theClientComm.destroy();
			theClientComm = null;
		}

		removeAll();
	}
}
