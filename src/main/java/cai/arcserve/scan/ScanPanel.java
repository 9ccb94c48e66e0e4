/*
 * Sets up the main scan manager panel around one shared ScanData. It fills ScanData with login and
 * connection settings and opens a ClientComm. When connected, it calls connectToASMEDIAD and
 * connectToASQD and syncs time with the server. A failed connection is recorded as an error count
 * and a message, which popupErrorMessageIfAny shows later. A header panel sits above a source
 * panel, and both read the same ScanData. loadScript copies a loaded job into SubmitData and then
 * into each sub-panel, while destroy and destroy2 tear things down in two stages.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQScanJob;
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
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;

public class ScanPanel extends TopPanel {

	SharedApplet          theSharedApplet;

	HeaderPanel           theHeaderPanel;

	SourcePanel           theSourcePanel;

	ScanData              theScanData;

	ClientComm            theClientComm = null;

	public ScanPanel(ScanData scandata) {
		super(StringSet.getString("Scan.Manager"));
		init(scandata);
	}

	private void init(ScanData scandata) {
		SessionComm sessioncomm = null;

		Debug.out(999, "ScanPanel::init() called");
		theScanData = scandata;
		// Registering this panel in ScanData lets loadScript and the submit dialog reach
		// setTempStatus and displayStatus through theScanData.theScanPanel.
		theScanData.theScanPanel = this;
		theSharedApplet = scandata.theSharedApplet;
		if (theSharedApplet == null) {
			// Standalone defaults when no shared applet supplies login data
			theScanData.theDomainUsername = new String("scanuser");
			theScanData.theDomainPassword = new String(StringSet.getString("password"));
			theScanData.theCommHost = new String("scanhost.example");
			theScanData.theCommPort = 6072;
			theScanData.theCurrentHost = new String("scanhost.example");
		} else {
			// With a shared applet, the credentials and hosts come from its login instead of the
			// fixed values above.
			theScanData.theDomainUsername = theSharedApplet
					.getUsername();
			theScanData.theDomainPassword = theSharedApplet
					.getPassword();
			theScanData.theCommHost = theSharedApplet
					.getCommHost();
			theScanData.theCommPort = theSharedApplet
					.getCommPort();
			theScanData.theCurrentHost = theSharedApplet
					.getDefaultHost();
		}
		Debug.out(888,
				"ScanPanel::init() -> (CommHost, CommPort) = ("
						+ theScanData.theCommHost + "," + theScanData.theCommPort
						+ ")");
		try {
			// The monitor gets the same ScanData, so the events it handles act on the shared
			// state.
			AscommdMonitor ascommdmonitor = new AscommdMonitor(scandata);

			theClientComm = new ClientComm(theScanData.theCommHost,
					theScanData.theCommPort, ascommdmonitor);
			theScanData.theClientComm = theClientComm;
			// A failed connection does not throw here: the host is placed in theObject[0] so the
			// localized message can include it, and the text is appended to theMessage.
			if (!theClientComm.isConnected()) {
				theScanData.theErrorCount++;
				theScanData.theObject[0] = theScanData.theCommHost;
				theScanData.theMessage += StringSet
						.getString("Failed.to.connect.to.ascommd.on.xxx",
								theScanData.theObject);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// Connected means ASMEDIAD and ASQD are linked before the time sync; otherwise all three
		// was*Down flags are set so every is*Up flag below comes out false.
		if (theClientComm.isConnected()) {
			theScanData.connectToASMEDIAD();
			theScanData.connectToASQD();
			theScanData.syncTimeToServerTime();
		} else {
			theScanData.wasQSDown = true;
			theScanData.wasDSDown = true;
			theScanData.wasMSDown = true;
		}
		// Each is*Up flag is the inverse of its was*Down flag, so wasQSDown true gives isQSUp
		// false, and ScanSubmitDialog.run then refuses to submit.
		theScanData.isQSUp = !theScanData.wasQSDown;
		theScanData.isDSUp = !theScanData.wasDSDown;
		theScanData.isMSUp = !theScanData.wasMSDown;

		// Sub-panels are built only after connection state is settled, because they are given the
		// same ScanData.
		theHeaderPanel = new HeaderPanel(theScanData);
		theSourcePanel = new SourcePanel(theScanData);

		setLayout(new BorderLayout(0, 0));
		setBackground(Color.lightGray);
		add("North", theHeaderPanel);
		add("Center", theSourcePanel);

		Debug.out(999, "ScanPanel::init() finished");
	}

	public final void popupErrorMessageIfAny() {
		// Nothing is shown while no error text has built up from init or loadScript.
		if (theScanData.theMessage.length() > 0) {
			MsgBox msgbox = new MsgBox(this, StringSet
					.getString("Scan.Manager"), 0, theScanData.theMessage);

			msgbox.setVisible(true);
		}
	}

	public final void destroy() {
		Debug.out(888, "ScanPanel::destroy() called");
		theScanData.isStopping = true;
		theScanData.theArcToolBar.cleanup();
		// Service objects are torn down only while connected; an exception in one destructor skips
		// the ones after it, but sessions and the connection are still closed.
		if (theClientComm.isConnected()) {
			try {
				if (theScanData.theDeviceJob != null)
					theScanData.theDeviceJob.destructor();
				if (theScanData.theQueue != null)
					theScanData.theQueue.destructor();
				if (theScanData.theDatabase != null)
					theScanData.theDatabase.destructor();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			theClientComm.closeAllSessionXDR();
			theClientComm.close();
		}
		super.destroy();
	}

	public final void loadScript() {
		// The frame is disabled while loading and re-enabled on both the success path and the
		// failure path.
		theScanData.theTopFrame.setEnabled(false);
		try {
			ASQScanJob asqscanjob = theScanData.theJob;
			ASQSchedule asqschedule = asqscanjob.getSchedule();
			SubmitData submitdata = theScanData.theSubmitData;

			submitdata.isRunNowJob = asqschedule.runJobNow();
			// A job status of 1 is mapped to the hold flag; every other status counts as not on
			// hold.
			submitdata.isJobOnHold = asqscanjob.getJobStatus() == 1;
			submitdata.theExecutionTime = new CADate(asqschedule
					.getExecTime());
			submitdata.theJobDescription = asqscanjob.getComments();
			// Null checks skip sub-panels already released by destroy2; each load first sets its
			// own status text.
			if (theHeaderPanel != null) {
				theScanData.theScanPanel
						.setTempStatus(StrConst.Updating_global_setting);
				theHeaderPanel.loadScript();
			}
			if (theSourcePanel != null) {
				theScanData.theScanPanel
						.setTempStatus(StrConst.Updating_Source);
				theSourcePanel.loadScript();
			}
			theScanData.theScanPanel
					.setTempStatus(StrConst.Finish_Loading);
		} catch (Exception exception) {
			// The count goes up before it is written, so with theErrorCount at 1 the appended line
			// reads "\n2. Failed to load script, Exception = ...".
			theScanData.theScanPanel
					.setTempStatus(StrConst.Loading_Failed);
			theScanData.theTopFrame.setEnabled(true);
			theScanData.theErrorCount++;
			theScanData.theMessage = theScanData.theMessage + "\n"
					+ theScanData.theErrorCount
					+ ". Failed to load script, Exception = " + exception;
			return;
		}
		theScanData.theTopFrame.setEnabled(true);
	}

	/**
	 * This second teardown stage drops the sub-panels, ScanData and the connection, so methods
	 * that use theScanData cannot run after it.
	 */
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
		theScanData = null;
		if (theClientComm != null) {
			theClientComm.destroy();
			theClientComm = null;
		}
		removeAll();
	}
}
