/*
 * Abstract workstation node that creates a WSViewData for its card and shares one network icon
 * loaded at class initialization. It reports the "WS" card and is expandable but never selectable.
 * setObjInfo is final and empty, so the call in BrowserWSCardObject.updatePanel adds no data.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.WSViewData;
import cai.util.Debug;

import java.awt.Image;

public abstract class BrowserWSObject extends BrowserObject {
	public static String theCardString = "WS";
	private static Integer theWSType;
	private static Image image = null;

	WSViewData theWSViewData;

	static {
		Debug.out(999, "BrowserWSObject: static initialize");
		image = MediaServer.server.quickImage("msnetwrk.gif");
	}

	public BrowserWSObject(String name) {
		this(name, null);
	}
	public BrowserWSObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	private void init() {
		theWSViewData = new WSViewData();
	}
	public final String getCard() { return theCardString; }

	public Integer getWSType() { return theWSType; }

	public final void setObjInfo() { }
	public final Image getImage() { return image; }

	public final boolean isSelectable() { return false; }
	public final boolean isExpandable() { return true; }

	public void debug()
	{
	}

}   // BrowserWSObject
