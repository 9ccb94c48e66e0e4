/*
 * Volume node in a UADir tree that is always selectable and expandable and never needs a database
 * login. Its two icons load once in the static initializer. getImage returns the database-agent
 * icon for object types 32, 19 and 30 and the drive icon for all others.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserVolumeObject extends BrowserUADirObject {
	private static Image image = null;
	private static Image theInformiximage = null;

	static {
		image = MediaServer.server.quickImage("msmydrv.gif|0");
		theInformiximage = MediaServer.server.quickImage("dbagent.gif|0");
		Debug.out(999, "BrowserVolumeObject: static initialize");
	}

	public BrowserVolumeObject(String name) {
		this(name, null);
	}
	public BrowserVolumeObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	private void init() {
	}

	public boolean needDBLogin() {
		return false;
	}

	/**
	 * Reads theUADir directly, so setUADir must have been called before the icon is requested.
	 */
	public Image getImage() {
		if	   (theUADir.obj_type.intValue() == 32) {
			return theInformiximage;
		}
		else if(theUADir.obj_type.intValue() == 19) {
			return theInformiximage;
		}
		else if(theUADir.obj_type.intValue() == 30) {
			return theInformiximage;
		}
		return image;
	}

	public final boolean isSelectable() { return true; }
	public final boolean isExpandable() { return true; }

	public void debug()
	{
	}


}   // BrowserVolumeObject
