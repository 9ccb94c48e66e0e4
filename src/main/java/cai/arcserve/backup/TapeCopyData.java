/*
 * Holds the settings for copying backup data to tape in two parallel sets, one for full backups
 * and one for differential/incremental backups. Each set has an enable flag, media pool and group
 * names, an optional pool prefix, and a delay kept both as week/day/hour/minute parts and as a
 * total in seconds. Static helpers convert between parts and seconds, and the set...SecondsBack
 * methods write the parts back from a total. Pool and prefix getters turn placeholder or disabled
 * values into an empty string, and the create/prefix queries report true only when their section
 * is enabled.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.jobmanager.StringSet;

public class TapeCopyData implements Cloneable {

    boolean enableFull = false;
    boolean enableDiffInc = false;
    
    String fullMediaPoolName;
    String fullMediaPoolPrefixName;
    String fullGroupName;
    int fullWeek = 0;
    int fullDay = 0;
    int fullHour = 0;
    /**
     * Default delay of 30 minutes, which matches the 30 * 60 seconds default of fullTimeInterval
     * below.
     */
    int fullMin = 30;

    String diffIncMediaPoolName;
    String diffIncMediaPoolPrefixName;
    String diffIncGroupName;
    int diffIncWeek = 0;
    int diffIncDay = 0;
    int diffIncHour = 0;
    int diffIncMin = 30;
    /**
     * Delays as totals in seconds, kept beside the week/day/hour/minute fields; nothing here syncs
     * the two forms automatically, so callers go through getSeconds and the set...SecondsBack
     * methods.
     */
    long fullTimeInterval = 30 * 60;               //seconds
    long diffIncTimeInterval = 30 * 60;
    boolean changed = false;

    /**
     * Transient fields are skipped by Java serialization, so after deserializing they come back as
     * null or false.
     */
    transient String fullNewMediaPoolName;
    transient String diffIncNewMediaPoolName; 
    transient boolean isNewFullMediaPool = false;
    transient boolean isNewDiffIncMediaPool = false;
    transient boolean isGFSFullPoolPrefix = false;
    transient boolean isGFSDiffIncPoolPrefix = false;
    transient boolean enableFullMediaPrefix = false;
    transient boolean enableDiffIncMediaPrefix = false;
    
    public boolean isMakeup = true;
    public boolean isCopyDataForFail  = false;
    public boolean isCopyDataForCancell = false;
    public String MigratonPwd = "";
    public boolean isFullAppend = false;
    public boolean isDiffIncAppend = false;
    public int scheduleMin = 30;
    public boolean scheduleOn = false;
    
    public TapeCopyData () {
    }
    
    /**
     * Object.clone copies every field one by one, transient ones included; the String fields are
     * shared with the copy, not duplicated.
     */
    public synchronized Object clone() {
        try {
            return (TapeCopyData)super.clone();
        }  catch(CloneNotSupportedException e) {
            // should never happen
            throw new InternalError();
        }
    }

    public void init(ASQJob data) {

    }

    public int getDiffIncDay() {
        return diffIncDay;
    }

    public String getDiffIncGroupName() {
        return diffIncGroupName;
    }

    public int getDiffIncHour() {
        return diffIncHour;
    }

    /**
     * @return the pool name, or an empty string when it is the "N/A" placeholder
     */
    public String getDiffIncMediaPoolName() {
        // The placeholder is looked up through StringSet, so the comparison follows whatever text
        // that resource returns for "N/A".
        if(diffIncMediaPoolName.equals(StringSet.getString("N/A")))
    		return "";
    	return diffIncMediaPoolName;
    }

    /**
     * @return the prefix name if the prefix is enabled and not empty, otherwise an empty string
     */
    public String getDiffIncMediaPoolPrefixName() {
    	// Writing the literal first keeps the equals call on a non-null receiver; a null prefix
    	// fails the equality test and is passed through as null when the prefix is enabled.
    	if (enableDiffIncMediaPrefix && !"".equals(diffIncMediaPoolPrefixName))
    		return diffIncMediaPoolPrefixName;
    	return "";
    }

    public int getDiffIncMin() {
        return diffIncMin;
    }

    public int getDiffIncWeek() {
        return diffIncWeek;
    }

    public void setDiffIncDay(int i) {
        diffIncDay = i;
    }

    public void setDiffIncGroupName(String string) {
        diffIncGroupName = string;
    }

    public void setDiffIncHour(int i) {
        diffIncHour = i;
    }

    public void setDiffIncMediaPoolName(String string) {
        diffIncMediaPoolName = string;
    }

    public void setDiffIncMediaPoolPrefixName(String string) {
        diffIncMediaPoolPrefixName = string;
    }

    public void setDiffIncMin(int i) {
        diffIncMin = i;
    }

    public void setDiffIncWeek(int i) {
        diffIncWeek = i;
    }

    public boolean isEnableDiffInc() {
        return enableDiffInc;
    }

    public boolean isEnableFull() {
        return enableFull;
    }

    public void setEnableDiffInc(boolean b) {
        enableDiffInc = b;
    }

    public void setEnableFull(boolean b) {
        enableFull = b;
    }

    public int getFullDay() {
        return fullDay;
    }

    public String getFullGroupName() {
        return fullGroupName;
    }

    public int getFullHour() {
        return fullHour;
    }

    /**
     * @return the pool name, or an empty string when it is the "N/A" placeholder
     */
    public String getFullMediaPoolName() {
        if(fullMediaPoolName.equals(StringSet.getString("N/A")))
    		return "";
    	return fullMediaPoolName;
    }

    /**
     * @return the prefix name if the prefix is enabled and not empty, otherwise an empty string
     */
    public String getFullMediaPoolPrefixName() {
    	if (enableFullMediaPrefix && !"".equals(fullMediaPoolPrefixName))
    		return fullMediaPoolPrefixName;
    	return "";
    }

    public int getFullMin() {
        return fullMin;
    }

    public int getFullWeek() {
        return fullWeek;
    }

    public void setFullDay(int i) {
        fullDay = i;
    }

    public void setFullGroupName(String string) {
        fullGroupName = string;
    }

    public void setFullHour(int i) {
        fullHour = i;
    }

    public void setFullMediaPoolName(String string) {
        fullMediaPoolName = string;
    }

    public void setFullMediaPoolPrefixName(String string) {
        fullMediaPoolPrefixName = string;
    }

    public void setFullMin(int i) {
        fullMin = i;
    }

    public void setFullWeek(int i) {
        fullWeek = i;
    }

	public long getDiffIncTimeInterval() {
		return diffIncTimeInterval;
	}

	public void setDiffIncTimeInterval(long diffIncTimeInterval) {
		this.diffIncTimeInterval = diffIncTimeInterval;
	}

	public long getFullTimeInterval() {
		return fullTimeInterval;
	}

	public void setFullTimeInterval(long fullTimeInterval) {
		this.fullTimeInterval = fullTimeInterval;
	}
	
	/**
	 * 周 * 一周秒数 + 日 * 一天秒数 + 小时 * 一小时秒数 + 分钟 * 一分钟秒数
	 * */
	 public static long getSeconds(int week, int day, int hour, int min) {
	        // Worked example: week 0, day 1, hour 2, min 30 gives 86400 + 7200 + 1800 = 95400
	        // seconds.
	        return week * 7 * 24 * 3600 + day * 24 * 3600+ hour * 3600 + min * 60;
	  }
	 
	/**
	 * Reverses getSeconds into {week, day, hour, min}; any leftover seconds below a full minute
	 * are dropped.
	 */
	public static int[] getSecondsBackArray(long intervalSeconds) {
	        int dayToSecond = 60 * 60 * 24;
	        int weekToSecond = 60 * 60 * 24 * 7;
	        int week = (int)intervalSeconds / (dayToSecond * 7);                  //weekToSecond
	        // The modulo keeps day in 0..6 because whole weeks are already counted in week.
	        // Example: 700000 s gives week 1, day 8 % 7 = 1, leaving 8800 s, so hour 2 and min 26,
	        // with 40 s discarded.
	        int day = (int)(intervalSeconds / dayToSecond) % 7;
	        long subSeconds = intervalSeconds - week * weekToSecond - day * dayToSecond;
	        int hour = (int) subSeconds / 3600;
	        int min = (int)(subSeconds - (hour * 60 * 60)) / 60;
	        
	        return new int[] {week, day, hour, min};
	  }  //int {week,day,hour,min}
	 
    public void setFullSecondsBack(long intervalSeconds) {
        // Each field calls getSecondsBackArray again and takes one slot, so all four parts come
        // from the same intervalSeconds.
        fullWeek   = getSecondsBackArray(intervalSeconds)[0];
        fullDay    = getSecondsBackArray(intervalSeconds)[1];
        fullHour   = getSecondsBackArray(intervalSeconds)[2];
        fullMin    = getSecondsBackArray(intervalSeconds)[3];
    }
    
    public void setDiffIncSecondsBack(long intervalSeconds) {
        diffIncWeek   = getSecondsBackArray(intervalSeconds)[0];
        diffIncDay    = getSecondsBackArray(intervalSeconds)[1];
        diffIncHour   = getSecondsBackArray(intervalSeconds)[2];
        diffIncMin    = getSecondsBackArray(intervalSeconds)[3];
    }

	public boolean isChanged() {
		// The result is computed from the two enable flags; the changed field set by setChanged
		// does not feed into it.
		return enableFull || enableDiffInc;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public String getDiffIncNewMediaPoolName() {
		return diffIncNewMediaPoolName;
	}

	public void setDiffIncNewMediaPoolName(String diffIncNewMediaGroupName) {
		this.diffIncNewMediaPoolName = diffIncNewMediaGroupName;
	}

	public String getFullNewMediaPoolName() {
		return fullNewMediaPoolName;
	}

	public void setFullNewMediaPoolName(String fullNewMediaGroupName) {
		this.fullNewMediaPoolName = fullNewMediaGroupName;
	}

	public boolean isCreateFullMediaPool() {
		// A new full pool is only reported for creation while full copying is enabled, so turning
		// the section off hides a pending new pool.
		return enableFull && isNewFullMediaPool;
	}

	public boolean isCreateDiffIncMediaPool() {
		return enableDiffInc && isNewDiffIncMediaPool;
	}
	
	public boolean GFSFullPoolPrefixSelected() {
		// Like the create checks, the GFS prefix choice counts only while its section is enabled.
		return enableFull && isGFSFullPoolPrefix;
	}

	public boolean GFSDiffIncPoolPrefixSelected() {
		return enableDiffInc && isGFSDiffIncPoolPrefix;
	}
}
