/*
 * Holds the open-file retry settings of a backup job: two retry-mode flags, retry count and
 * interval kept as strings, an open-file method number, and a dirty flag. The constructor sets
 * defaults, init() overwrites every field except isDirty from the job's ASQOpenFileInfo, and
 * clone() gives an independent copy.
 */
package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQOpenFileInfo;

public class FileRetryData implements Cloneable{
    public boolean isDirty;
    public boolean isRetryImmediately;
    public boolean isRetryAfterJob;
    public String theRetryCountStr;
    public String theRetryIntervalStr;
    public int theOpenFileMethod;

    public FileRetryData() {
        isDirty = false;
        isRetryImmediately = false;
        isRetryAfterJob = false;
        theRetryCountStr = "3";
        theRetryIntervalStr = "10";
        theOpenFileMethod = 0;
    }
    
    public synchronized Object clone() {
        try {
            // super.clone copies the flags and method; each string gets a new String object, and a
            // null count or interval string makes new String throw NullPointerException.
            FileRetryData obj = (FileRetryData) super.clone();
            obj.theRetryCountStr = new String(theRetryCountStr);
            obj.theRetryIntervalStr = new String(theRetryIntervalStr);
            return obj;
        }
        catch( CloneNotSupportedException e ) { 
            throw new InternalError(); 
        }
    }
    
    public void init( ASQBackupJob job ) {
        ASQOpenFileInfo theOpenFileInfo = job.getOpenFileInfo();
        // action option 1: retry immediately, 2: retry after the job
        isRetryImmediately = theOpenFileInfo.isActionOption(1);
        isRetryAfterJob = theOpenFileInfo.isActionOption( 2 );
        // Counts and intervals are stored as their decimal text, matching the string defaults "3"
        // and "10".
        theRetryCountStr = String.valueOf(theOpenFileInfo.getRetryCount());
        theRetryIntervalStr = String.valueOf(theOpenFileInfo.getRetryInterval());
        theOpenFileMethod = (int)theOpenFileInfo.getFMethods();
    }
    
    public void destroy() {
    }
}
