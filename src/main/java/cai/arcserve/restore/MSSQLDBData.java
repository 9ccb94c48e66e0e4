/*
 * Holds option values for one database restore as package-visible fields, with three groups of int
 * constants for the option codes. A dirty flag and an object list sit beside the options, and
 * clone gives a copy.
 */
package cai.arcserve.restore;

import java.util.ArrayList;
import java.util.Date;

public class MSSQLDBData implements Cloneable {
    public static final int SUBSET_ENTIRE_DATABASE = 0;
    public static final int SUBSET_FILEGROUPS_AND_FILES = 1;
    public static final int SUBSET_PARTIAL_RESTORE = 2;

    public static final int COMPLETION_STATE_OPERATION = 0;
    public static final int COMPLETION_STATE_LOADING = 1;
    public static final int COMPLETION_STATE_READ_ONLY = 2;

    public static final int STOP_BEFORE_MARK = 0;

    public static final int STOP_AT_MARK = 1;

    public static final int STOP_AT_TIME = 2;

    boolean isAutoSel = true;
    int subsetOption;
    boolean isForeRestore = false;
    boolean isPostRecoveryRestricted = false;
    boolean isPostRecoveryKeepReplication = false;
    int completionStateOption = 0;
    String undoFileName;
    boolean isAfter;
    boolean isNoCheckIndexes;
    boolean isCheckPhysical;
    boolean isLogStopAt = false;
    int stopOption;
    String markName;
    boolean isAfterDatetime = false;
    Date stopAtTimeStamp = new Date();

    boolean isDirty = false;
    ArrayList objectList = new ArrayList();

    /**
     * super.clone copies fields one by one, so the copy shares objectList and stopAtTimeStamp with
     * the original, and changes made through either show in both.
     */
    public synchronized Object clone() {
        try {
            return (MSSQLDBData)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }
}
