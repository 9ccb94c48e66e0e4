/*
 * Workstation node in the restore browser that reports workstation type 0, returning one shared
 * Integer for all instances; it adds nothing else to BrowserWSObject.
 */
package cai.arcserve.restore;

import cai.util.Debug;

public class BrowserNWWSObject extends BrowserWSObject {
    private static Integer theWSType = new Integer(0);
    static{
	Debug.out(999, "BrowserNWWSObject: static initialize");
    }


    public BrowserNWWSObject(String name, BrowserObject parent){
	super(name, parent);
	init();
    }

    public BrowserNWWSObject(String name){
	this(name, null);
    }

    private void init(){
    }

    public final Integer getWSType(){
	return theWSType;
    }

}
