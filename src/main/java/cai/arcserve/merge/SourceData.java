/*
 * Holds one merge source's settings (group, media, media pool, filter, merge type and flags) as an
 * Observable, with defaults set by the constructor.
 */
package cai.arcserve.merge;

import cai.util.Debug;

import java.util.Observable;

	public class SourceData extends Observable {
		
		boolean isChangerGroup;
		String theGroupName;
		String theMediaName;
		String theMediaPoolName;
		String theMergeFilter;
		int theMergeType;
		boolean disableMerge;
		boolean isFSGroup;
		
	    public SourceData() {
	        isChangerGroup = false;
	        theGroupName = "";
	        theMediaName = "";
	        theMediaPoolName = "";
	        theMergeFilter = "1";
	        theMergeType = 0;
	        disableMerge = false;
	        isFSGroup = false;
	    }

	    /**
	     * Made public so code outside the class can flag a change; notifyObservers only notifies
	     * once this flag is set.
	     */
	    public final void setChanged() {
	        super.setChanged();
	    }
	    
	    public void destroy(){
            Debug.out(1073741824, getClass().getName() + " destory(): Called");
            deleteObservers();
        }
	}
