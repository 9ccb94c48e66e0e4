/*
 * Models an Informix database node in the backup browser, keeping its credentials in an
 * InformixData and using an icon shared by every such node. getCard names the card that displays
 * it, and setObjInfo fills its info rows only once.
 */
package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public final class BrowserInformixObject extends BrowserVolumeObject {

	private static Image image = null;

	/**
	 * Holds the same value as BrowserInformixCardObject.theCardString.
	 */
	private static final String theCardString = "Informix";
	public InformixData theInformixData;
	/**
	 * Guards setObjInfo so its two rows are added only once.
	 */
	boolean isSetInfo = false;

	static {
		Debug.out(999, "BrowserInformixObject: static initialize");
		image = MediaServer.server.quickImage("dbagent.gif|0");
	}

	public BrowserInformixObject(String aNodeName, BrowserObject aBrowserObject) {
		super(aNodeName, aBrowserObject);
		init();
	}

	public BrowserInformixObject(String aNodeName) {
		this(aNodeName, null);
	}

	private void init() {
		theInformixData = new InformixData();
	}

	public final String getCard() {
		return theCardString;
	}

	public final Image getImage() {
		return image;
	}

	public final boolean needDBLogin() {
		return false;
	}

	/**
	 * Adds a name row taken from the inherited theUADir and a fixed object-type row, reusing the
	 * shared buffer and clearing it before each row.
	 */
	public void setObjInfo() {
		if (isSetInfo)
			return;
		StringBuffer stringbuffer = theBackupData.theStringBuffer;
		isSetInfo = true;
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("Name|"));
		stringbuffer.append(theUADir.name);
		theInfoData.addElement(stringbuffer.toString());
		stringbuffer.setLength(0);
		stringbuffer.append(StringSet.getString("Object.Type|Informix.Database"));
		theInfoData.addElement(stringbuffer.toString());
	}

	public void debug() {
	}

	/**
	 * The credential accessors delegate to theInformixData, the same object the card's Informix
	 * panel refreshes from.
	 */
	public void setPassword(String s) {
		theInformixData.setPassword(s);
	}

	public String getPassword() {
		return theInformixData.getPassword();
	}

	public void setUserName(String s) {
		theInformixData.setUserName(s);
	}

	public String getUserName() {
		return theInformixData.getUserName();
	}

}
