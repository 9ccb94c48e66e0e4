/*
 * A workstation node that reports type 9 with the label "AS400". All instances share the same
 * Integer object through a static field.
 */
package cai.arcserve.restore;

public class BrowserDBAS400WSObject  extends BrowserDBWSObject {
	
	private static Integer theWSType = new Integer(9);
	
	public BrowserDBAS400WSObject(String theName,BrowserObject theParent) {
        super(theName, theParent);
        init();
    }
	public BrowserDBAS400WSObject(String theName) {
        this(theName,null);
    }
	public BrowserDBAS400WSObject() {
		this(null,null);
	}
	
	private void init() {
	}
	
	public final Integer getWSType() { return theWSType; }
	public final String getWSTypeStr() { return "AS400"; }
	
	public final void debug() {
	       
    }
}
