/*
 * Host node in the restore browser whose card string matches BrowserNWHostInfoCardObject, so that
 * card displays it. It reports host type 8 and, at construction, creates the NWHostOptionData that
 * the card's option tab reads.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UAHost;
import cai.util.Debug;

public class BrowserNWHostObject extends BrowserHostObject {
    public static String theCardString = "NWHostInfo";
    private static int hostType = 8;
    public NWHostOptionData theNWHostOptionData;
    public UAHost theUAHost = null;
    static{
	Debug.out(999, "BrowserNWHostObject: static initialize");
    }


    public BrowserNWHostObject(String name, BrowserObject parent){
	super(name, parent);
	init();
    }

    public BrowserNWHostObject(String name){
	this(name, null);
    }

    private void init(){
	theNWHostOptionData = new NWHostOptionData();
    }

    final public String getCard(){
	return theCardString;
    }
    final public int getHostType(){
	return hostType;
    }
    public final void debug(){
    }
}
