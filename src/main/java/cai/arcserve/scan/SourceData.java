/*
 * Observable holder of one scan source's group, media and filter settings. setChanged is made
 * public so outside code can mark a change before notifying observers.
 */
package cai.arcserve.scan;

import java.util.Observable;

public class SourceData extends Observable {

	boolean isChangerGroup            = false;

	String  theGroupName              = "";

	String  theMediaName              = "";

	String  theMediaPoolName          = "";

	String  theScanFilter             = "1";

	int     theScanType               = 0;

	boolean disableScan               = false;

	boolean isFSGroup                 = true;

	public final void setChanged() {
		super.setChanged();
	}

	public void destroy() {
		deleteObservers();
	}
}
