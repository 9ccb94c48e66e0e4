/*
 * Host node in the restore browser that reports host type 10 and holds a UAHost reference that
 * starts as null. It does not override getCard and adds no other data.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserOS2HostObject extends BrowserHostObject{
    private static int hostType = 10;
    public UAHost theUAHost = null;
    static{
	Debug.out(999, "BrowserOS2HostObject: static initialize");
    }


    public BrowserOS2HostObject(String name, BrowserObject parent){
	super(name, parent);
	init();
    }

    public BrowserOS2HostObject(String name){
	this(name, null);
    }

    private void init(){
    }
    final public int getHostType(){
	return hostType;
    }
    public final void debug(){
    }
}
