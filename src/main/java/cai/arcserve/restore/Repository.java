/*
 * Keeps one RestoreData in a static field for callers without a reference; null until
 * setRestoreData runs.
 */
package cai.arcserve.restore;

/**
 * Holds the shared RestoreData instance.
 */

public class Repository	{
	static RestoreData _theRestoreData = null;
	
	public static final void setRestoreData(RestoreData inRestoreData){
		_theRestoreData = inRestoreData;
	}
	
	public static final RestoreData getRestoreData(){
		return _theRestoreData;
	}
	

}
