/*
 * Holds one queue job's status codes, times, file and tape details and transfer counters, and
 * turns them into display values. Other classes in the package fill these in directly through the
 * package-private fields. Status, result and phase codes become localized text through
 * QmTopFrame.stringManager. The percentage, rate and remaining-time methods derive their figures
 * from the MB and size counters and from the active or elapsed time. MBPerMinute relies on
 * calcActiveTime, which falls back to calcElapsedTime while activeTime holds -1, and
 * getsRemainingTime relies on MBPerMinute, with timeString formatting any millisecond result.
 */
package cai.arcserve.queue;

import cai.util.Debug;

import java.util.Date;

/** Encapsulates one job's status and control information.
  This class includes both information provided by the ArcServe queue, and local information
  determined by monitoring.
 */

public final class JobStatus {
/**
 * Queue states kept in statusID; toStatusString maps the four non-negative ones to text and gives
 * QJS_UNKNOWN, the constructor's value, an empty string.
 */
public static final int QJS_UNKNOWN = -1;
public static final int QJS_READY = 0;
public static final int QJS_HOLD = 1;
public static final int QJS_ACTIVE = 2;
public static final int QJS_DONE = 3;

/**
 * Phase codes kept in phaseID and rendered by phase(); any value without a case there, including
 * the initial -1, renders as the NA text.
 */
public static final int PHASE_ESTIMATE = 1;
public static final int PHASE_ARCHIVING = 2;
public static final int PHASE_BACKUP = 3;
public static final int PHASE_RESTORE = 4;
public static final int PHASE_COMPARE = 5;
public static final int PHASE_VERIFY = 6;
public static final int PHASE_CONNECT_TO_TAPE = 7;
public static final int PHASE_REWIND_TAPE = 8;
public static final int PHASE_FORMAT_TAPE = 9;
public static final int PHASE_LOCATE_SESSION = 10;
public static final int PHASE_CALC_SESSION_NUM = 11;
public static final int PHASE_DISCONNECT_FROM_TAPE = 12;
public static final int PHASE_MERGE = 13;
public static final int PHASE_SKIPPING = 14;
public static final int PHASE_COUNT = 15;
public static final int PHASE_PURGE = 16;
public static final int PHASE_SCAN_TAPE = 17;
public static final int PHASE_UPDATE_DATABASE = 18;
public static final int PHASE_PRE = 19;
public static final int PHASE_POST = 20;
public static final int PHASE_MIGRATION = 23;
public static final int PHASE_WAITINGFORSOURCEGROUP = 24;
public static final int PHASE_WAITINGFORSOURCETAPE = 25;
public static final int PHASE_WAITINGFORTARGETGROUP = 26;
public static final int PHASE_WAITINGFORTARGETTAPE = 27;
public static final int PHASE_POSITIONONSOURCETAPE = 28;
public static final int PHASE_POSITIONONTARGETTAPE = 29;


/**
 * Resolved once when the class initializes, so QmTopFrame.stringManager must already be set before
 * JobStatus is first touched.
 */
public static final String jsActive = QmTopFrame.stringManager.getString("Active");
public static final String jsReady = QmTopFrame.stringManager.getString("Ready");
public static final String jsHold = QmTopFrame.stringManager.getString("Hold");
public static final String jsDone = QmTopFrame.stringManager.getString("Done");
public static final String jsUnknown = QmTopFrame.stringManager.getString("Unknown");

// internal monitor status codes
public static final int SS_UNKNOWN = 0;         // ARCHIVE_STATUS
/**
 * Result codes matched against resultID in result(); resultID starts at -1, which result() shows
 * the same as SS_INPROGRESS.
 */
public static final int SS_FINISHED = 1;
public static final int SS_CANCELLED = 2;
public static final int SS_FAILED = 3;
public static final int SS_INCOMPLETE = 4;
public static final int SS_INPROGRESS = 5;

/**
 * Outcome labels, resolved at class initialization in the same way as the status labels.
 */
public static final String lastCompleted = QmTopFrame.stringManager.getString("Completed");
public static final String lastFailed = QmTopFrame.stringManager.getString("Failed");
public static final String lastCancelled = QmTopFrame.stringManager.getString("Cancelled");
public static final String lastIncompleted = QmTopFrame.stringManager.getString("Incompleted");

/**
 * One of the QJS_ values; drives status(), isDone, isViewable, isMonitorable and isLoggable.
 */
int statusID;                // QD_job.qd_status
int phaseID = -1;            // ARCHIVE_STATUS.phase
/** monitor-generated delay (min) */
long idleTimeInMin = 0L;

String node;                // BROWSER.host
String nodeAddress;
long sourceSize;            // ARCHIVE_STATUS.size
int session;                // ARCHIVE_STATUS.session
String sourceFilePath;      // ARCHIVE_STATUS.srcpath
String sourceFileName;      // ARCHIVE_STATUS.filename
String destination;         // ARCHIVE_STATUS.destination
Date startTime;             // QD_job.qd_startTime
/**
 * Any value other than -1 is taken by calcActiveTime as the active time in milliseconds;
 * clearMonitorStat sets it back to -1.
 */
long activeTime = -1L;      // -1 : over-ride calculation; starttime->current time
Date submitTime;            // QD_job.qd_submitTime
Date executionTime;         // QD_job.qd_executionTime
int jobPosition = -1;
Date endTime;               // QD_job.qd_endTime
int resultID = -1;          // QD_job.qd_errCode
String lastResult;          // QD_job.qd_lastResult

int percentDone;            // ARCHIVE_PROGRESS.pct  % from arcserve
long estFiles;          // ARCHIVE_STATUS.estFiles
long totalFiles;        // ARCHIVE_STATUS.residualFiles
/**
 * Divided by sourceSize in getFilePercentDone, so both must be in the same unit.
 */
int xferSize;               // ARCHIVE_PROGRESS.XferSize

double MBToTarget;             // calculated - MB to target
double MBFromTarget;           // calculated - MB from target
/**
 * MBToTape, or MBFromTape when MBToTape is not positive, is the amount MBPerMinute divides by the
 * active time.
 */
double MBToTape;               // calculated - MB to tape
double MBFromTape;             // calculated - MB from tape
/**
 * MBProcessed against MBEstimated gives getPercentDone and, together with the rate,
 * getsRemainingTime.
 */
double MBProcessed;            // ARCHIVE_PROGRESS.MBProc
double MBEstimated;            // ARCHIVE_STATUS.EstSize

/**
 * tapeName, sourceTapeName and the two group names are appended to the waiting and positioning
 * phase texts in phase(); a null name appends nothing.
 */
String tapeName;            // ARCHIVE_STATUS.tapeName
Integer tapeID = null;      // ARCHIVE_STATUS.tapeID
Integer tapeSession = null; // ARCHIVE_STATUS.session
Integer tapeSeq = null;     // ARCHIVE_STATUS.tapeSeq
int tapeSerial;             // ARCHIVE_STATUS.TapeSerial = "pool id"

String sourceGrpName;
String sourceTapeName;
Integer sourceTapeID = null;
Integer sourceTapeSeq = null;
Integer sourceTapeSerial = null;
Integer sourceTapeSession = null;
String targetGrpName;

Integer nodeFinished = null;       // ARCHIVE_STATUS.nodeFinished
Integer volumesFinished = null;   // ARCHIVE_STATUS.tapeFinished
Integer currentThroughput = null;
public JobStatus() { statusID = QJS_UNKNOWN; }
public final String status() { return toStatusString(statusID); }

/**
 * Maps resultID to localized text; -1, the value before any result is set, reads as in progress,
 * and codes outside the listed cases, SS_UNKNOWN included, fall to the SS_UNKNOWN text.
 */
public final String result() {
  switch(resultID) {
	case SS_FINISHED:
       return(QmTopFrame.stringManager.getString("SS_FINISHED"));
   case -1:
   case SS_INPROGRESS:
       return(QmTopFrame.stringManager.getString("SS_INPROGRESS"));
	case SS_CANCELLED:
       return(QmTopFrame.stringManager.getString("SS_CANCELLED"));
   case SS_FAILED:
       return(QmTopFrame.stringManager.getString("SS_FAILED"));
	case SS_INCOMPLETE:
       return(QmTopFrame.stringManager.getString("SS_INCOMPLETE"));
	default:
      return(QmTopFrame.stringManager.getString("SS_UNKNOWN"));
  }
}

/**
 * Maps phaseID to localized text; the six group- and tape-wait or positioning phases append the
 * matching name held on this object, with the target tape taken from tapeName.
 */
public final String phase() {

 switch(phaseID) {
 	case PHASE_ESTIMATE:
 		return(QmTopFrame.stringManager.getString("PHASE_ESTIMATE"));
	case PHASE_ARCHIVING:
      return(QmTopFrame.stringManager.getString("PHASE_ARCHIVING"));
   case PHASE_BACKUP:
      return(QmTopFrame.stringManager.getString("PHASE_BACKUP"));
   case PHASE_RESTORE:
      return(QmTopFrame.stringManager.getString("PHASE_RESTORE"));
   case PHASE_COMPARE:
      return(QmTopFrame.stringManager.getString("PHASE_COMPARE"));
   case PHASE_VERIFY:
      return(QmTopFrame.stringManager.getString("PHASE_VERIFY"));
   case PHASE_CONNECT_TO_TAPE:
      return(QmTopFrame.stringManager.getString("PHASE_CONNECT_TO_TAPE"));
   case PHASE_REWIND_TAPE:
      return(QmTopFrame.stringManager.getString("PHASE_REWIND_TAPE"));
   case PHASE_FORMAT_TAPE:
      return(QmTopFrame.stringManager.getString("PHASE_FORMAT_TAPE"));
   case PHASE_LOCATE_SESSION:
      return(QmTopFrame.stringManager.getString("PHASE_LOCATE_SESSION"));
   case PHASE_CALC_SESSION_NUM:
      return(QmTopFrame.stringManager.getString("PHASE_CALC_SESSION_NUM"));
   case PHASE_DISCONNECT_FROM_TAPE:
      return(QmTopFrame.stringManager.getString("PHASE_DISCONNECT_FROM_TAPE"));
   case PHASE_MERGE:
      return(QmTopFrame.stringManager.getString("PHASE_MERGE"));
   case PHASE_SKIPPING:
      return(QmTopFrame.stringManager.getString("PHASE_SKIPPING"));
   case PHASE_COUNT:
      return(QmTopFrame.stringManager.getString("PHASE_COUNT"));
   case PHASE_PURGE:
      return(QmTopFrame.stringManager.getString("PHASE_PURGE"));
   case PHASE_SCAN_TAPE:
      return(QmTopFrame.stringManager.getString("PHASE_SCAN_TAPE"));
   case PHASE_UPDATE_DATABASE:
      return(QmTopFrame.stringManager.getString("PHASE_UPDATE_DATABASE"));
   case PHASE_PRE:
      return(QmTopFrame.stringManager.getString("PHASE_PRE"));
   case PHASE_POST:
      return(QmTopFrame.stringManager.getString("PHASE_POST"));
   case PHASE_MIGRATION:
      return(QmTopFrame.stringManager.getString("PHASE_MIGRATION"));
   case PHASE_WAITINGFORSOURCEGROUP:
      return(QmTopFrame.stringManager.getString("PHASE_WAITING_FOR_SOURCE_GROUP") + (sourceGrpName == null ? "" : sourceGrpName));
   case PHASE_WAITINGFORTARGETGROUP:
      return(QmTopFrame.stringManager.getString("PHASE_WAITING_FOR_TARGET_GROUP") + (targetGrpName == null ? "" : targetGrpName));
   case PHASE_WAITINGFORSOURCETAPE:
      return(QmTopFrame.stringManager.getString("PHASE_WAITING_FOR_SOURCE_TAPE") + (sourceTapeName == null ? "" : sourceTapeName));
   case PHASE_WAITINGFORTARGETTAPE:
      return(QmTopFrame.stringManager.getString("PHASE_WAITING_FOR_TARGET_TAPE") + (tapeName == null ? "" : tapeName));
   case PHASE_POSITIONONSOURCETAPE:
      return(QmTopFrame.stringManager.getString("PHASE_POSITION_ON_SOURCE_TAPE") + (sourceTapeName == null ? "" : sourceTapeName));
   case PHASE_POSITIONONTARGETTAPE:
      return(QmTopFrame.stringManager.getString("PHASE_POSITION_ON_TARGET_TAPE") + (tapeName == null ? "" : tapeName));
	default:
	     return(QmTopFrame.stringManager.getString("NA"));
  }
}



/** True if this job has finished and is always loggable */
public boolean isDone() { return statusID == QJS_DONE; }

/** True unless the job has finished */
public boolean isViewable() { return statusID != QJS_DONE; }
public boolean isMonitorable() { return statusID == QJS_ACTIVE; }

/** Ready and held jobs are not loggable. */
public boolean isLoggable() { 
  // Every status other than ready or hold is loggable, so active and unknown jobs count as well as
  // done ones.
  if (statusID ==  QJS_READY ||
  	statusID ==  QJS_HOLD ) return false;	
  return true; 
} 

/** clears all monitor-related statistics. */
public void clearMonitorStat() {
  // Only the transfer counters, file details and activeTime are reset; status, times, node and
  // tape fields keep their values.
  sourceSize = 0; sourceFilePath = null;sourceFileName = null; destination = null;
  percentDone = 0; estFiles = 0; totalFiles = 0;
  xferSize = 0; MBToTarget = 0.0; MBFromTarget = 0; MBToTape = 0.0; MBFromTape = 0.0;
  MBProcessed = 0.0; MBEstimated = 0.0;
  // Back to -1 so calcActiveTime falls back to the elapsed time since startTime.
  activeTime = -1;
}

public static String toStatusString(int statusCode) {
  switch (statusCode) {
   case QJS_READY:  return jsReady;
   case QJS_HOLD:   return jsHold;
   case QJS_ACTIVE: return jsActive;
   case QJS_DONE:   return jsDone;
  }
  // QJS_UNKNOWN and any other unlisted code give an empty string, not jsUnknown.
  return "";
}

public int getFilePercentDone() {
  int pct;
  // A zero size gives 0 rather than dividing by zero.
  if (sourceSize == 0) pct = 0;
  else {
    // Example: xferSize 512 of sourceSize 2048 gives 25; the clamps keep a count beyond the size,
    // or a negative one, within 0 to 100.
    pct = (int) Math.round(xferSize/(double)sourceSize * 100.0);
    if (pct < 0) pct = 0;
    if (pct > 100) pct = 100;
  }
  return pct;
}

public int getPercentDone() {
  int pct;
  if (MBEstimated == 0) pct = 0;
  else {
    // Example: MBProcessed 30 of MBEstimated 120 gives 25; processing past the estimate is capped
    // at 100.
    pct = (int) Math.round(MBProcessed/MBEstimated * 100.0);
    if (pct < 0) pct = 0;
    if (pct > 100) pct = 100;
  }
  return pct;
}

/** Returns MB/Min to tape/from tape
 */

public final double MBPerMinute() {
  // No active time, including the case with no startTime, yields a rate of 0, which
  // getsRemainingTime reads as no rate yet.
  long actMillis = calcActiveTime();
  if (actMillis <= 0) return 0.0;
  // Writes to tape take priority; MBFromTape counts only while MBToTape is zero or less.
  double MB = (MBToTape > 0.0 ? MBToTape : MBFromTape);
  // Example: 300 MB over 120000 ms is 300 MB in 2 minutes, giving 150 MB per minute.
  return MB/(actMillis/(60.0 * 1000.0));
}

/** Returns the time remaining to tape/from tape
 */
public final String getsRemainingTime() {
  // Remaining MB is the estimate minus what has been processed; a job at or past its estimate
  // reports zero seconds.
  double MB = MBEstimated - MBProcessed;
  if (MB <= 0.0) return "0" + QmTopFrame.stringManager.getString("s");
  double minutes = MBPerMinute();
  // minutes holds the MB-per-minute rate, so remaining MB divided by it gives minutes, then
  // converted to ms; example: 300 MB at 150 MB/min is 2 minutes, 120000 ms, shown as 2m.
  if (minutes != 0.0) return timeString((long)(MB/minutes * 60.0 * 1000));
  // no rate yet, must be waiting for something....
  return QmTopFrame.stringManager.getString("NA");
}

/** returns time elapsed between start time and now (in millis), based on
  the monitor copy of start time.  If there is no start time, then this function returns
  0 and 0 should not be assumed to be a real time.
 */
public final long calcElapsedTime() {
  long elMillis = 0L;
  if (startTime != null) {
    // A startTime later than the local clock is clamped to 0 rather than left negative.
    elMillis = new Date().getTime() - startTime.getTime();
    if (elMillis < 0L) elMillis = 0L;
  }
  return elMillis;
}

public final long calcActiveTime() {
  // -1 selects the elapsed time since startTime; any other stored value is returned as it stands.
  return (activeTime == -1L ? calcElapsedTime() : activeTime);
}

public final String getsElapsedTime() {
  long elTime = calcElapsedTime();
  // 0 means no start time or a start not yet passed, so NA is shown instead of an empty time
  // string.
  if (elTime == 0) return QmTopFrame.stringManager.getString("NA");
  return timeString(elTime);
}

public String timeString(long ms) {
  // Stops at seconds, so leftover milliseconds are dropped.
  return timeString(ms, "s");
}
	
/**
 * Appends hours, minutes, seconds and milliseconds, each only when non-zero, so 0 ms gives an
 * empty string; granularity h, m or s in any case stops after that unit, and any other value also
 * adds milliseconds. Example: 3723500 ms gives 1h2m3s at s granularity, with 500ms added for any
 * other granularity.
 */
public String timeString(long ms, String granularity) {
  String result = new String("");
  long temp;
	// hours
	temp = ms/1000/60/60;
	if (temp != 0L) result = result + temp + QmTopFrame.stringManager.getString("h");
	if (granularity.equalsIgnoreCase("h")) return result;
	temp = ms % (1000 * 60 * 60);    // temp is now leftover millis
	temp /= 1000 * 60;              // temp is converted to minutes
	if (temp != 0L) result = result + temp + QmTopFrame.stringManager.getString("m");
	if (granularity.equalsIgnoreCase("m")) return result;
	temp = ms % (1000 * 60 * 60);   // millisecondsLeft
	temp = temp % (1000 * 60);      // minutesLeft
	temp = temp / 1000;             // secondsLeft
	if (temp != 0L) result = result + temp + QmTopFrame.stringManager.getString("s");
	if (granularity.equalsIgnoreCase("s")) return result;
	// Milliseconds are the remainder after whole seconds.
	temp = ms % (1000 * 60 * 60);
	temp = temp % (1000 * 60);
	temp = temp % 1000;
	if (temp != 0L) result = result + temp + QmTopFrame.stringManager.getString("ms");
	return result;
}
/**
 * Logs the call through Debug, then drops the string, date and main tape references; the counters,
 * the source tape and group fields and the finish counts keep their values.
 */
public void destroy() {
	Debug.out(1073741824, this.getClass().getName() + "destory(): Called");
	if (node != null) node = null;
	if (nodeAddress != null) nodeAddress = null;
	if (sourceFilePath != null) sourceFilePath = null;
	if (sourceFileName != null) sourceFileName = null;
	if (destination != null) destination = null;
	if (startTime != null) startTime = null;
	if (submitTime != null) submitTime = null;
	if (executionTime != null) executionTime = null;
	if (endTime != null) endTime = null;
	if (lastResult != null) lastResult = null;
	if (tapeName != null) tapeName = null;
	if (tapeID != null) tapeID = null;
	if (tapeSession != null) tapeSession = null;
	if (tapeSeq != null) tapeSeq = null;
}

}
