/*
 * Workstation node in the restore browser that reports workstation type 5, returning one shared
 * Integer for all instances; it adds nothing else to BrowserWSObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserOS2WSObject extends BrowserWSObject {
    private static Integer theWSType = new Integer(5);
    static{
	Debug.out(999, "BrowserOS2WSObject: static initialize");
    }


    public BrowserOS2WSObject(String name, BrowserObject parent){
	super(name, parent);
	init();
    }

    public BrowserOS2WSObject(String name){
	this(name, null);
    }

    private void init(){
    }

    public final Integer getWSType(){
	return theWSType;
    }

}
