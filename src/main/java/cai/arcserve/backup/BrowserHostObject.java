/*
 * Base model for a host node in the backup browser tree, holding the agent's host record and the
 * data containers that BrowserHostCardObject shows in its tabs. The icons are loaded once for the
 * whole class, and getImage and getImageType choose among them from the record's platform and
 * agent version codes. The first call to setObjInfo turns the record into rows of localized label
 * plus value in theInfoData, and for Unix hosts it fetches fuller details first. Subclasses supply
 * getHostType, which the card copies into the node option data.
 */
package cai.arcserve.backup;

import PridaRix.utils.GrayFilter;

import cai.arcserve.backend.usb.UAHost;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

public abstract class BrowserHostObject extends BrowserObject {

	public static String theCardString = "Host";
	private static Image image = null;
	private static Image imageNAS = null;
	/**
	 * Gray-filtered copy of image, used when the host's platform and agent version are both 0.
	 */
	private static Image imageDisable = null;

	public UAHost theUAHost = null;
	public InfoData theInfoData;
	public FilterData theFilterData;
	public HostSecurityData theHostSecurityData;
	public NodeOptionData theNodeOptionData;

	public boolean isLogin = false;
	/**
	 * Guards setObjInfo so rows are appended only once; theInfoData is never cleared here.
	 */
	public boolean isSetInfo = false;

	static {
		// Runs once when the class loads; every host node shares these images.
		image = MediaServer.server.quickImage("mswrksta.gif|0");
		imageNAS = MediaServer.server.quickImage("nasdev.gif|0");
		// The disabled icon is built by passing the normal image's pixels through GrayFilter, with
		// a plain Canvas supplying createImage for the filtered source.
		GrayFilter grayfilter = new GrayFilter();
		FilteredImageSource filteredimagesource = new FilteredImageSource(image.getSource(),
				grayfilter);
		Canvas canvas = new Canvas();
		imageDisable = canvas.createImage(filteredimagesource);
		Debug.out(999, "BrowserHostObject: static initialize");
	}

	public BrowserHostObject(String aNodeName, BrowserObject aBrowserObject) {
		super(aNodeName, aBrowserObject);
		init();
	}

	public BrowserHostObject(String aNodeName) {
		this(aNodeName, null);
	}

	/**
	 * Each host gets its own data containers, so its tab contents stay with that node.
	 */
	private void init() {
		theInfoData = new InfoData();
		theFilterData = new FilterData();
		theHostSecurityData = new HostSecurityData();
		theNodeOptionData = new NodeOptionData();
	}

	public final HostSecurityData getHostSecurityData() {
		return theHostSecurityData;
	}

	public final String getCard() {
		return theCardString;
	}

	/**
	 * Requires setUAHost to have been called first. The both-zero check runs before the 1020
	 * platform check: platform 1020 with version 3 gives imageNAS, and platform 0 with version 0
	 * gives imageDisable.
	 */
	public final Image getImage() {
		if ((theUAHost.platform.intValue() == 0) && (theUAHost.agentVersion.intValue() == 0))
			return imageDisable;
		if (theUAHost.platform.intValue() == 1020)
			return imageNAS;
		else
			return image;
	}

	public final int getImageType() {
		// Returns 4 for the same both-zero case that getImage grays out, and 0 otherwise.
		if ((theUAHost.platform.intValue() == 0) && (theUAHost.agentVersion.intValue() == 0))
			return 4;
		return 0;
	}

	public abstract int getHostType();

	public final boolean isSelectable() {
		return true;
	}

	public final boolean isExpandable() {
		return true;
	}

	public final UAHost getUAHost() {
		return theUAHost;
	}

	public final void setUAHost(UAHost uahost) {
		theUAHost = uahost;
	}

	/**
	 * Returns at once when there is no host record or the rows were already added.
	 */
	public final void setObjInfo() {
		if (theUAHost == null)
			return;
		if (isSetInfo)
			return;
		try {
			// Only Unix hosts query for full details, which replace theUAHost with the returned
			// record; the status line shows the retrieval while it runs.
			if (this instanceof BrowserUnixHostObject) {
				theBackupData.theBackupPanel.setTempStatus(CommonString
						.getString("Retrieving_host_info"));
				theUAHost = theUAHost.getFullInfo(theUAHost);
			}
			Debug.out((new StringBuffer()).append("the latest theUAHost: ").append(theUAHost)
					.toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			theBackupData.theBackupPanel.setTempStatus(CommonString.getString("Ready"));
		}

		// The buffer is shared through BackupData, so it is cleared before each row.
		StringBuffer stringbuffer = theBackupData.theStringBuffer;
		// Set before the rows are built, so an exception while building still blocks a second
		// attempt.
		isSetInfo = true;
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("Host.Name|"));
		stringbuffer.append(CheyUtil.toDefaultEnc(theUAHost.hostName));
		theInfoData.addElement(stringbuffer.toString());
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("IP.Address|"));
		// Calling length() requires these string fields to be non-null.
		stringbuffer.append(theUAHost.ipAddress.length() > 0 ? theUAHost.ipAddress : "");
		theInfoData.addElement(stringbuffer.toString());
		// For the both-zero record only host name, IP and a not-running status are listed, which
		// is three rows instead of the six in the full path.
		if ((theUAHost.platform.intValue() == 0) && (theUAHost.agentVersion.intValue() == 0)) {
			theInfoData.addElement(StringSet.getString("Agent.Status|Not.Running"));
			return;
		}
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("System.Name|"));
		stringbuffer.append(theUAHost.sysName.length() > 0 ? theUAHost.sysName : "");
		theInfoData.addElement(stringbuffer.toString());
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("Release|"));
		stringbuffer.append(theUAHost.release.length() > 0 ? theUAHost.release : "");
		theInfoData.addElement(stringbuffer.toString());
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("Version|"));
		stringbuffer.append(theUAHost.version.length() > 0 ? theUAHost.version : "");
		theInfoData.addElement(stringbuffer.toString());
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("Machine|"));
		stringbuffer.append(theUAHost.machine.length() > 0 ? theUAHost.machine : "");
		theInfoData.addElement(stringbuffer.toString());
	}

	/**
	 * Writes the record's fields to the debug log at level 888; theUAHost has to be set.
	 */
	public final void debug() {
		Debug
				.out(888, (new StringBuffer())
						.append("BrowserHostObject::debug() -> hostName = ")
						.append(theUAHost.hostName).toString());
		Debug
				.out(888, (new StringBuffer())
						.append("BrowserHostObject::debug() -> hostName = ")
						.append(theUAHost.hostName).toString());
		Debug.out(888, (new StringBuffer())
				.append("BrowserHostObject::debug() -> sysName = ").append(theUAHost.sysName)
				.toString());
		Debug.out(888, (new StringBuffer())
				.append("BrowserHostObject::debug() -> release = ")
				.append(theUAHost.release).toString());
		Debug.out(888, (new StringBuffer())
				.append("BrowserHostObject::debug() -> version = ")
				.append(theUAHost.version).toString());
		Debug.out(888, (new StringBuffer())
				.append("BrowserHostObject::debug() -> machine = ")
				.append(theUAHost.machine).toString());
	}
}
