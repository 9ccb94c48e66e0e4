/*
 * A leaf node for one tape medium in the restore browser: it is always selectable, never
 * expandable, and drawn with a single icon loaded when the class is initialised. The ASDB_LWTape
 * record must be set with setTape before setObjInfo runs. setObjInfo reads that record to add
 * media name, media ID, sequence number and serial number lines, once per object.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDBDeviceTapeObject  extends BrowserSourceInfoObject {

	private static Image image = null;
	
	static {
		MediaServer tmpMediaServer = MediaServer.server;
		Gallery tmpGo = MediaServer.gallery;
		image  = tmpMediaServer.quickImage("dmmedia4.gif|0");
		Debug.out(999,"BrowserDBDeviceTapeObject: static initialize");
	}
	
	/**
	 * Null until setTape is called; setObjInfo dereferences it without a check.
	 */
	ASDB_LWTape theLWTape;
	
	public BrowserDBDeviceTapeObject(String theName,BrowserObject theParent) {
        super(theName, theParent);
        init();
    }
	
	public BrowserDBDeviceTapeObject(String theName) {
        this(theName,null);
    }
	
	public boolean isSetInfo = false;
	
	private void init() {
	}
	
	public final Image getImage() { return image; }
	public final void setTape(ASDB_LWTape theTape) { theLWTape = theTape; }
	public final ASDB_LWTape getTape() { return theLWTape; }
	
	public final boolean isSelectable() {
		return true;
	}
	
	public final boolean isExpandable() {
		return false;
	}
	
	public final void setObjInfo() {
		// Without this guard, a second call would append the four lines again.
		if(isSetInfo)
			return;
		
        StringBuffer theStringBuffer = theRestoreData.theStringBuffer;

        isSetInfo=true;
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Media.Name|"));
        theStringBuffer.append(CheyUtil.toDefaultEnc(theLWTape._tapeName));
        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Media.ID|"));
        // The media ID goes through CheyUtil.toHexString with arguments 4 and true. The sequence
        // number below uses plain Integer.toHexString, so 26 becomes "1a" with no padding.
        theStringBuffer.append(CheyUtil.toHexString(theLWTape._tapeID.intValue(),4,true));
        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Sequence.No.|"));
        theStringBuffer.append(Integer.toHexString(theLWTape._seqNo.intValue()));
        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Serial.No.|"));
        theStringBuffer.append(CheyUtil.toDefaultEnc(theLWTape._serialNo));
        theInfoData.addElement(theStringBuffer.toString());
	}      
	
	public final void debug() {
	       
    }
}
