/*
 * Holds source-selection fields, defaulting group and media names to "*" and session and sequence
 * numbers to "1", as an Observable whose public setChanged lets any caller flag a change before
 * notifying observers.
 */
package cai.arcserve.restore;

import cai.util.Debug;

import java.util.Hashtable;
import java.util.Observable;

public class SourceData extends Observable {

	String theGroupName = "*";

	String theMediaName = "*";

	String theSessionNo = "1";

	String theHostName = "";

	String theHostIPAddr = "";

	boolean isChangerGroup = false;

	boolean isNASDevice = false;

	int theRandomID = 0;

	String theSequenceNo = "1";

	boolean restoreOneSequence = false;

	Hashtable theSourceEncodingTable = new Hashtable();

	boolean isFSGroup = true;

	public SourceData() {
	}

	public final void setChanged() {
		super.setChanged();
	}
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName() + " destory(): Called");
		deleteObservers();
	}

}
