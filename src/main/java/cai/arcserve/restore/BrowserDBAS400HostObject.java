/*
 * A host node in the restore browser that reports host type 16 and is always selectable and
 * expandable. Its icon is loaded once into a static field when the class is initialised.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBAS400HostObject  extends BrowserDBHostObject{

	
	/**
	 * Returned as is by getHostType for every instance.
	 */
	private static int hostType = 16;
	private static Image image = null;
	
	static {
		image = MediaServer.server.quickImage("mswrksta.gif|0");
		Debug.out(999,"BrowserDBAS400HostObject: static initialize"); 
	}
  	
	public BrowserDBAS400HostObject(String theName,BrowserObject theParent) {
        super(theName, theParent);
        init();
    }
	public BrowserDBAS400HostObject(String theName) {
        this(theName,null);
    }
	public BrowserDBAS400HostObject() {
		this(null,null);
	}
	
	private void init() {
	}
	
	public final int getHostType() { return hostType; }

	public final boolean isSelectable() {
		return true;
	}
	
	public final boolean isExpandable() {
		return true;
	}
	 
	public final void debug() {
	       
    }
}
