/*
 * Decides which Queue Manager job records are shown, using boolean switches in three groups (job
 * status, job type, time range) plus a day count. Each group has a parent flag that the group
 * setters recompute from its member flags, and the filter methods check the parent flag before the
 * members. filter() requires a record to pass the status, type and time checks in turn. The
 * settings round-trip as a pipe-separated string whose token order must stay identical in
 * getFilterString and setFilterString.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This class defines the job filtering used by the Queue Manager.
 */
public final class JobFilter {
    /**
     * Parent of the status group; when false, filterJobStatus rejects every record.
     */
    boolean jobStatus; // consists current jobs and done jobs sub status
    boolean currentJobs; // consists active, ready and hold jobs sub status
    boolean active;
    boolean ready;
    boolean hold;
    /**
     * When false, filterCurrentJobs keeps only jobs whose ownerID equals the given server ID; when
     * true, jobs of any owner are considered.
     */
    boolean others;

    boolean doneJobs; // consists completed, incompleted, failed, cancelled and unknown jobs sub status
    boolean completed;
    boolean incompleted;
    boolean failed;
    boolean cancelled;
    boolean unknown;

    boolean jobType;
    boolean backup;
    boolean restore;
    boolean merge;
    boolean scan;

    boolean timeRange;
    /**
     * Days back from today that done jobs are kept; setTimeRange(-1) also clears timeRange.
     */
    int pastDays;

    boolean generic;
    boolean dataPurge;
    boolean dataMigration;

    /**
     * When false, every done job (status 3) passes filterDoneJobs without the owner and result
     * checks.
     */
    boolean doneJobFiltering = true;

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 milliseconds; the long literals keep the product in long
     * arithmetic.
     */
    public static final long MSEC_PER_DAY = 1000L*60L*60L*24L;

    public JobFilter() {
    this(null);
    }

    /**
     * A non-null string is parsed instead of applying the defaults, so any field it does not reach
     * keeps the Java default of false or 0, except generic, which is set true when its token is
     * missing.
     */
    public JobFilter(String filterString) {
    if (filterString != null) {
        setFilterString(filterString);
    } else {
        // set default filter "all"
        jobStatus = true;
        currentJobs = true;
        active = true;
        ready = true;
        hold = true;
        others = true;

        doneJobs = true;
        completed = true;
        incompleted = true;
        failed = true;
        cancelled = true;
        timeRange = true;
        // Default window of three days back for done jobs.
        pastDays = 3;
        unknown = true;

        jobType = true;
        backup = true;
        restore = true;
        merge = true;
        scan = true;
        generic = true;
        dataPurge = true;
        dataMigration = true;
    }
    }

    public void enableDoneJobFiltering() {
    doneJobFiltering = true;
    }

    public void disableDoneJobFiltering() {
    doneJobFiltering = false;
    }

    /**
     * Emits 22 tokens in a fixed order: the 17 flags jobStatus through timeRange, then pastDays,
     * then generic, unknown, dataPurge and dataMigration; the default filter gives seventeen
     * "true" tokens, "3", then four more "true" tokens.
     */
    public final String getFilterString() {
    String filterString;
    if (jobStatus) {
        filterString = "true";
    } else {
        filterString = "false";
    }

    if (currentJobs) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (active) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (ready) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (hold) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (others) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (doneJobs) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (completed) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (incompleted) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (failed) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (cancelled) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (jobType) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (backup) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (restore) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (merge) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (scan) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (timeRange) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    // pastDays is the eighteenth token and is written as a plain integer, matching the
    // Integer.valueOf read in setFilterString.
    filterString += "|" + pastDays;

    if (generic) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

    if (unknown) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

	if (dataPurge) {
        filterString += "|true";
    } else {
		filterString += "|false";
	}

	if (dataMigration) {
        filterString += "|true";
    } else {
        filterString += "|false";
    }

	return(filterString);
    }

    /**
     * Tokens are read by position, so a shorter string leaves the later fields as they were.
     * StringTokenizer skips empty tokens, so "true||false" yields two tokens and shifts every
     * later field. Boolean.valueOf gives true only for "true" in any case. A non-numeric day token
     * throws, is caught and printed, and stops parsing with earlier fields already set.
     */
    public void setFilterString(String filterString) {
    if (filterString == null) return;
    try {
        StringTokenizer filterTokens = new StringTokenizer(filterString, "|");
        if (filterTokens.hasMoreElements())
        jobStatus = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        currentJobs = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        active = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        ready = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        hold = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        others = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        doneJobs = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        completed = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        incompleted = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        failed = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        cancelled = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        jobType = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        backup = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        restore = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        merge = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        scan = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        timeRange = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        pastDays = Integer.valueOf((String) filterTokens.nextElement()).intValue();
        // Strings that end after pastDays turn generic on rather than leaving it unchanged.
        if (filterTokens.hasMoreElements())
        generic = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        else
        generic = true;
        if (filterTokens.hasMoreElements())
        unknown = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        dataPurge = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
        if (filterTokens.hasMoreElements())
        dataMigration = Boolean.valueOf((String) filterTokens.nextElement()).booleanValue();
    } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Sets every flag in all three groups to the same value, except others, which keeps its
     * current value.
     */
    public void setAll(boolean status, int days) {
    timeRange = status;
    scan = status;
    merge = status;
    restore = status;
    backup = status;
    jobType = status;
    incompleted = status;
    unknown = status;
    cancelled = status;
    failed = status;
    completed = status;
    doneJobs = status;
    hold = status;
    ready = status;
    active = status;
    currentJobs = status;
    jobStatus = status;
    pastDays = days;
    generic = status;
    dataPurge = status;
    dataMigration = status;
    }

    /**
     * currentJobs is derived from active, ready and hold only; with only others true, currentJobs
     * becomes false and current jobs are never checked.
     */
    public void setCurrentJobs(boolean active, boolean ready, boolean hold, boolean others) {
    this.active = active;
    this.ready = ready;
    this.hold = hold;
    this.others = others;
    if (!this.active && !this.ready && !this.hold) {
        currentJobs = false;
    } else {
        currentJobs = true;
    }
    }

    /**
     * doneJobs is false only when all five result flags are false.
     */
    public void setDoneJobs(boolean completed, boolean failed, boolean cancelled, boolean incompleted, boolean unknown) {
    this.completed = completed;
    this.failed = failed;
    this.cancelled = cancelled;
    this.incompleted = incompleted;
    this.unknown = unknown;
    if (!this.completed && !this.failed && !this.cancelled && !this.incompleted && !this.unknown) {
        doneJobs = false;
    } else {
        doneJobs = true;
    }
    }

    /**
     * The two group setters run first because jobStatus is derived from the currentJobs and
     * doneJobs values they produce.
     */
    public void setJobStatus(boolean active, boolean ready, boolean hold, boolean others, boolean completed, boolean failed, boolean cancelled, boolean incompleted, boolean unknown) {
    setCurrentJobs(active, ready, hold, others);
    setDoneJobs(completed, failed, cancelled, incompleted, unknown);
    if (!currentJobs && !doneJobs) {
        jobStatus = false;
    } else {
        jobStatus = true;
    }
    }

    /**
     * jobType is false only when all seven type flags are false.
     */
    public void setJobType(boolean backup, boolean restore, boolean merge, boolean scan, boolean generic, boolean dataPurge, boolean dataMigration) {
    this.backup = backup;
    this.restore = restore;
    this.merge = merge;
    this.scan = scan;
    this.generic = generic;
    this.dataPurge = dataPurge;
	this.dataMigration = dataMigration;
    if (!this.backup && !this.restore && !this.merge && !this.scan && !this.generic && !this.dataPurge && !this.dataMigration) {
        jobType = false;
    } else {
        jobType = true;
    }
    }

    /**
     * Only -1 turns timeRange off; any other value updates pastDays but leaves timeRange as it
     * was.
     */
    public void setTimeRange(int days) {
    if (days == -1) timeRange = false;
    pastDays = days;
    }

    /**
     * The checks short-circuit left to right, so a record failing the status check never reaches
     * the type or time checks.
     */
    public boolean filter(JobRecord job, String serverID, boolean viewAll, long offset) {
    // 1. filter against type of job status
    // 2. filter against type of job
    // 3. filter against time range
    return (filterJobStatus(job, serverID, viewAll) &&
        filterJobType(job) &&
        filterTimeRange(job, offset));
    }

    /**
     * A record passes if either the current-jobs or the done-jobs branch accepts it, and each
     * branch runs only when its parent flag is set.
     */
    public boolean filterJobStatus(JobRecord job, String serverID, boolean viewAll) {
    if (jobStatus) {
        // 1. filter against current jobs
        // 2. filter against done jobs
        if (currentJobs && filterCurrentJobs(job, serverID)) {
        return true;
        } else if (doneJobs && filterDoneJobs(job, serverID, viewAll)) {
        return true;
        }
    }
    return false;
    }

    /**
     * Status IDs 2, 0 and 1 map to the active, ready and hold flags; any other status ID is
     * rejected here.
     */
    public boolean filterCurrentJobs(JobRecord job, String serverID) {
    // 1. filter others out
	// 2. filter active out
	// 3. filter ready out
	// 4. filter hold out
    if (others || job.ownerID.equals(serverID)) {
        if (active && job.status.statusID == 2) {
        return true;
        } else if (ready && job.status.statusID == 0) {
        return true;
        } else if (hold && job.status.statusID == 1) {
        return true;
        }
    }
    return false;
    }

    /**
     * Only status 3 is treated as done; the owner check is skipped when viewAll is true.
     */
    public boolean filterDoneJobs(JobRecord job, String serverID, boolean viewAll) {
    // status 3: done job
    if (job.status.statusID == 3) {
        if (!doneJobFiltering) {
        return true;
        } else if (viewAll || job.ownerID.equals(serverID)) {
        // The result text is matched against the four localized strings. A result matching none
        // of them passes only when unknown is set.
        String result = CheyUtil.toDefaultEnc(job.status.lastResult);
        // The result is converted with CheyUtil.toDefaultEnc before comparison, so the localized
        // strings are compared in that encoding.
        if (completed && result.equals(QmTopFrame.stringManager.getString("SS_FINISHED"))) {
            return true;
        } else if (failed && result.equals(QmTopFrame.stringManager.getString("SS_FAILED"))) {
            return true;
        } else if (cancelled && result.equals(QmTopFrame.stringManager.getString("SS_CANCELLED"))) {
            return true;
        } else if (incompleted && result.equals(QmTopFrame.stringManager.getString("SS_INCOMPLETE"))) {
            return true;
        } else if (unknown && !result.equals(QmTopFrame.stringManager.getString("SS_FINISHED")) &&
                   !result.equals(QmTopFrame.stringManager.getString("SS_FAILED")) &&
                   !result.equals(QmTopFrame.stringManager.getString("SS_CANCELLED")) &&
                   !result.equals(QmTopFrame.stringManager.getString("SS_INCOMPLETE"))) {
            return true;
        }
        }
    }

    return false;
    }

    /**
     * Backup covers JobRecord.isBackupJob IDs plus the listed extra IDs; each remaining flag
     * matches a single type ID, except restore, which uses JobRecord.isRestoreJob.
     */
    public boolean filterJobType(JobRecord job) {
    if (jobType) {
        // job types 5, 21 and 4 are shown together with backup jobs
        if (backup && (JobRecord.isBackupJob(job.jobTypeID) ||
                   job.jobTypeID == 5  ||
                   job.jobTypeID == 21 ||
                   job.jobTypeID == 4)) {
        return true;
        }
        if (restore && JobRecord.isRestoreJob(job.jobTypeID)) {
        return true;
        }

        if (merge && job.jobTypeID == 8) {
        return true;
        }
        if (scan && job.jobTypeID == 14) {
        return true;
        }
        if( generic && job.jobTypeID == 46 ){
        	return(true);
        }

        if (dataPurge && job.jobTypeID == 49) {
			return (true);
        }
        if (dataMigration && job.jobTypeID == 54) {
			return (true);
        }

        // With every type flag on, records whose type ID matches none of the checks above, for
        // example ID 99, also pass.
        if (backup && restore && merge && scan && generic && dataPurge && dataMigration) {
        return true;
        }
    }
    return false;
    }

    /**
     * Records that are not done jobs, or any record while timeRange is false, always pass.
     */
    public boolean filterTimeRange(JobRecord job, long offset) {
    // done jobs executed before the start of the day pastDays days back
    // (counted from now minus offset) are filtered out
    if (timeRange && job.status.statusID == 3) {
        Date now = new Date();

        // offset shifts the reference moment before the calendar day is taken, so a positive
        // offset can move "today" back one day.
        Date nowOffset = new Date(now.getTime() - offset);
        Calendar cal = Calendar.getInstance();
        cal.setTime(nowOffset);
        // Resets hour, minute and second to midnight; the millisecond field is not cleared by this
        // call.
        cal.set(cal.get(Calendar.YEAR),
              cal.get(Calendar.MONTH),
              cal.get(Calendar.DAY_OF_MONTH),
              0, 0, 0);
        Date today = cal.getTime();
        // Dividing by 1000 and multiplying back drops the leftover milliseconds, so the cutoff is
        // an exact midnight.
        long graceValue = (today.getTime()) / 1000;
        graceValue = graceValue * 1000;
        nowOffset.setTime(graceValue);
        // pastDays is widened to long by the multiplication; with pastDays 3, the cutoff is
        // midnight of the day three days before the reference day.
        Date datePastDays = new Date(graceValue - pastDays * MSEC_PER_DAY);
        cal.setTime(datePastDays);
        // Snaps the subtracted time back to midnight in case a day in the range is not exactly 24
        // hours long.
        cal.set(cal.get(Calendar.YEAR),
              cal.get(Calendar.MONTH),
              cal.get(Calendar.DAY_OF_MONTH),
              0, 0, 0);
        Date dayPastDays = cal.getTime();

        // With pastDays 3 and reference day D, a job executed at midnight of D-3 passes because it
        // equals the cutoff, while one at 23:59 of D-4 is rejected. A job with no execution time
        // passes.
        if (job.status.executionTime != null &&
        !job.status.executionTime.after(dayPastDays) &&
        !job.status.executionTime.equals(dayPastDays)) {
        return false;
        }

        return true;
    }
    return true;
    }

    /**
     * This method release all the memory.
     */
    public void destroy() {
        // do the cleanup.
        Debug.out(0x40000000, getClass().getName() + "destory(): Called");
    }

}
