/*
 * Holds one disk staging policy: when data is copied and when it is purged, either as
 * week/day/hour/minute intervals or as absolute CADate times, plus consolidation options. Defaults
 * are copy after 30 minutes and purge after an interval in weeks, with both absolute times at
 * 20:00:00. loadScript overwrites these from a job's ASQDiskStaging, and the two seconds setters
 * split a second count into the interval fields.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQDiskStaging;
import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.common.CADate;

public class DiskStagingPolicyData implements Cloneable {
    boolean  modifyJob;
    boolean  notMigrate = false;
    boolean  enableJobFinished = false;
    boolean  snapLock = false;
    boolean  copyAfter = true;
    boolean  purgeAfter = true;
    
    int      copyWeek = 0;
    int      copyDay = 0;
    int      copyHour = 0;
    int      copyMin = 30;

    int      copyMode = 1;
    int      purgeMode = 1;

    int      purgeWeek = 4;
    int      purgeDay = 0;
    int      purgeHour = 0;
    int      purgeMin = 0;

    CADate   copyTime = new CADate();
    CADate   purgeTime = new CADate();
    
    //Consolidation Attribute
    public String mediaPrefix ;
    boolean  enableConsolidate = false;
    public String MediaPoolName;
    public String GroupName;
    boolean isGFSFullPoolPrefix = false;
    boolean isNewMediaPool = false;    
    boolean isAppend = false;

    public 
	DiskStagingPolicyData() {
        this(true);
    }
    

    /**
     * isDSK only changes the default purge interval: 4 weeks when true, 2 otherwise; modifyJob
     * stays false until loadScript runs.
     */
    public 
	DiskStagingPolicyData(boolean isDSK) {
    	modifyJob = false;
        if (isDSK) {
            purgeWeek = 4;
        }
        else {
            purgeWeek = 2;
        }
        copyTime.setHours(20);
        copyTime.setMinutes(00);
        copyTime.setSeconds(00);
        purgeTime.setHours(20);
        purgeTime.setMinutes(00);
        purgeTime.setSeconds(00);
    }


    /**
     * Object.clone copies fields shallowly, so a clone shares the copyTime and purgeTime CADate
     * objects with the original until loadScript replaces them with new ones.
     */
    public synchronized Object clone() {
        try {
            return (DiskStagingPolicyData) super.clone();
        } catch(CloneNotSupportedException e) {
            throw new InternalError();
        } // end of try-catch
    }

    public void init(ASQJob job){
    
    }
    
    public void
    loadScript(ASQDiskStaging jobPolicy) {	        
    	modifyJob = true;

        notMigrate = jobPolicy.getDoNotCopyData();
        snapLock = jobPolicy.getSnapLockEnabled();
        // Copy policy
        copyMode = jobPolicy.getCopyMode();
        
        // Modes 0 to 2 are interval based and decoded from seconds; modes 3 and 4 use an absolute
        // copy time, and only mode 4 sets enableJobFinished. Any other mode is stored but leaves
        // the other copy fields as they were.
        switch (copyMode) {

        case 0:
        case 1:
        case 2:
            copyAfter = true;
            setCopyTimeInSeconds(jobPolicy.getCopyInterval());
            break;

        case 3:
        case 4:
            copyAfter = false;
            copyTime = new CADate(jobPolicy.getCopyTime());
            enableJobFinished = (copyMode == 4);
            break;

        default:
            break;
        }

        // purge policy
        purgeMode = jobPolicy.getPurgeMode();

        // Modes 0 and 1 purge after an interval and mode 2 at an absolute time; any other value
        // only updates purgeMode.
        switch(purgeMode) {
            
        case 0:
        case 1:
            purgeAfter = true;
            setPurgeTimeInSeconds(jobPolicy.getPurgeInterval());
            break;

        case 2:
            purgeAfter = false;
            purgeTime = new CADate(jobPolicy.getPurgeTime());
            break;

        default:
            break;
        }
        mediaPrefix = jobPolicy.getMediaPrefix();
        // A non-empty prefix turns consolidation on; an empty one leaves enableConsolidate at its
        // previous value.
        if(mediaPrefix.equals("") == false)
        	enableConsolidate = true;

        isAppend = jobPolicy.getAppend();
        
    }

    /**
     * Example: 95400 seconds gives weeks 0, days 95400/86400 % 7 = 1, a remainder of 9000, hours 2
     * and minutes (9000 - 7200)/60 = 30; leftover seconds are dropped. The cast binds to seconds
     * before the division, so the value is narrowed to int first.
     */
    public void
    setCopyTimeInSeconds(long seconds) {
        int daysInWeek = 86400 * 7;
        int daysInDay = 86400;
        int hoursInDay = 3600;
        int minutesInHours = 60;
        int secondsInMinutes = 60;

        int weeks = (int)seconds / daysInWeek;
        int days = ((int)(seconds/daysInDay) % 7 );

        long hms = seconds - (weeks * daysInWeek + days * daysInDay);
        int hours = (int)hms / hoursInDay;
        int minutes = (int)(hms - (hours * minutesInHours * secondsInMinutes)) / minutesInHours;

        copyWeek = weeks;
        copyDay = days;
        copyHour  = hours;
        copyMin = minutes;
    }

    /**
     * Same split as setCopyTimeInSeconds, stored in the purge fields; for example, 1900800 seconds
     * gives 3 weeks, 1 day, 0 hours and 0 minutes.
     */
    public void
    setPurgeTimeInSeconds(long seconds) {

        int daysInWeek = 86400 * 7;
        int daysInDay = 86400;
        int hoursInDay = 3600;
        int minutesInHours = 60;
        int secondsInMinutes = 60;

        int weeks = (int)seconds / daysInWeek;
        int days  = (int)(seconds / daysInDay) % 7;

        long hms = seconds - (weeks * daysInWeek + days * daysInDay);
        int hours = (int)hms / hoursInDay;
        int minutes = (int)(hms - (hours * minutesInHours * secondsInMinutes)) / minutesInHours;

        purgeWeek = weeks;
        purgeDay  = days;
        purgeHour = hours;
        purgeMin = minutes;
    }


}
