/*
 * Holds one backup-queue job for display and checks, built from one of three sources: a database
 * job summary (ASDB_LWJob), explicit field values, or a live queue entry (ASQLWJob). Each
 * constructor fills host, id, type, owner and comments and attaches a JobStatus that the progress
 * and throughput methods later read and update. The numeric jobTypeID drives the classifiers
 * (backup, restore, modifiable, reschedulable) and the localized name from getJobTypeString. The
 * class extends Observable: setChanged is made public so outside code can flag a change before
 * notifying, and destroy clears the fields, the status and every observer.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.util.Date;
import java.util.Observable;
import java.util.StringTokenizer;

public final class JobRecord extends Observable {

	/**
	 * Run-state codes are multiples of 16 from 0 to 144; getRunStateMsg maps each one to a message
	 * key, while statusToRunState only ever produces 0, 16, 128 or 144.
	 */
	public static final int ASQ_RUNSTATE_READY = 0;
	public static final int ASQ_RUNSTATE_WAIT = 16;
	public static final int ASQ_RUNSTATE_SKIP_SCHEDULE = 32;
	public static final int ASQ_RUNSTATE_EXCEPTION_DATE = 48;
	public static final int ASQ_RUNSTATE_SKIP_SCHEDULE_WAIT = 64;
	public static final int ASQ_RUNSTATE_EXCEPTION_DATE_WAIT = 80;
	public static final int ASQ_RUNSTATE_GROUP_UNAVAILABLE = 96;
	public static final int ASQ_RUNSTATE_PRE = 112;
	public static final int ASQ_RUNSTATE_APROCESS = 128;
	public static final int ASQ_RUNSTATE_DONEJOB = 144;

	String hostID;
	int jobID;
	int jobNum;
	int stripeID;
	int jobTypeID;
	String jobType;
	String ownerID;
	String comments;
	int runState;

	/**
	 * Tree-display flags that callers set and read; no logic in this class reads them.
	 */
	boolean isParent = false;
	boolean isExpand = false;

	public void setisParent(boolean parent) {
		this.isParent = parent;
	}

	public boolean getisParent() {
		return this.isParent;
	}

	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean getIsExpand() {
		return this.isExpand;
	}

	/**
	 * Shared progress record; null after destroy, or when the ASQLWJob constructor fails before
	 * assigning it, which is why updateMBProcessed and getAverageThroughput check for null.
	 */
	JobStatus status;

	/**
	 * A job taken from the database is treated as finished: statusID 3 and run state 144, with
	 * jobNum and stripeID left at their default 0.
	 */
	public JobRecord(String hostID, ASDB_LWJob lwJob) {
		this.hostID = hostID;
		this.jobID = lwJob._jobID;
		this.jobType = lwJob._jobType;
		this.jobTypeID = lwJob._jobTypeID;
		this.ownerID = lwJob._ownerName;

		this.status = new JobStatus();
		this.status.statusID = 3;
		this.status.lastResult = lwJob._status;
		this.status.executionTime = lwJob._jobStartTime;

		this.comments = lwJob._comments;
		this.runState = 144;
	}

	/**
	 * lastResult must not be null because equals is called on it. An active result sets statusID 2
	 * and leaves lastResult unset, yet the run state is still 144 like a finished job.
	 */
	public JobRecord(String hostID, int jobID, String jobType, String ownerID,
			String lastResult, long executionTimeInSeconds, String comments) {
		this.hostID = hostID;
		this.jobID = jobID;
		this.jobType = jobType;
		this.ownerID = ownerID;

		this.status = new JobStatus();
		this.status.statusID = 3;
		if (lastResult.equals(JobStatus.jsActive)) {
			this.status.statusID = 2;
		} else
			this.status.lastResult = lastResult;

		this.comments = comments;

		// Derive the numeric job type from its localized display name
		String strType = jobType.trim();
		// Both sides are trimmed before comparing. Only seven display names are recognized; any
		// other name leaves jobTypeID at its default 0. QJT_DMMAKEUP maps to 58 here, although
		// getJobTypeString gives that same key for both 56 and 58.
		if (strType.equals(QmTopFrame.stringManager.getString(
				"QJT_MULTIPLEXBACKUP").trim()))
			this.jobTypeID = 51;
		else if (strType.equals(QmTopFrame.stringManager.getString(
				"QJT_MULTISTREAMBACKUP").trim()))
			this.jobTypeID = 50;
		else if (strType.equals(QmTopFrame.stringManager.getString(
				"QJT_MULTISTREAMRESTORE").trim()))
			this.jobTypeID = 52;
		else if (strType.equals(QmTopFrame.stringManager.getString(
				"QJT_DATA_MIGRATION").trim()))
			this.jobTypeID = 54;
		else if (strType.equals(QmTopFrame.stringManager.getString(
				"QJT_DATA_STAGING").trim()))
			this.jobTypeID = 55;
		else if (strType.equals(QmTopFrame.stringManager.getString(
				"QJT_TAPEDATAMIGRATION").trim()))
			this.jobTypeID = 57;
		else if (strType.equals(QmTopFrame.stringManager
				.getString("QJT_DMMAKEUP").trim())) {
			this.jobTypeID = 58;
		} else {
			QmTopFrame.stringManager.getString("Unknown");
		}
		try {
			// Seconds become milliseconds through long arithmetic, so 1,500 s gives a Date
			// 1,500,000 ms after the epoch.
			this.status.executionTime = new java.util.Date(
					executionTimeInSeconds * 1000L);
		} catch (Exception e) {
			e.printStackTrace();
			this.status.executionTime = null;
		}
		this.runState = 144;
	}

	/**
	 * The whole body is inside the try block. If an exception occurs partway, only the log line is
	 * written and the fields after that point stay unset, including status, which stays null.
	 */
	public JobRecord(String hostID, ASQLWJob lwJob) {
		try {
			this.hostID = hostID;
			this.jobID = lwJob._jobID;
			this.jobNum = lwJob._jobNumber;
			this.stripeID = 0;

			this.jobTypeID = lwJob._jobType;
			this.jobType = getJobTypeString(lwJob._jobType);
			this.ownerID = lwJob._owner;

			this.comments = lwJob._comments;

			// The status is filled in a local variable first, and percentDone is computed once
			// submit time, execution time and position are set. Only then is the status published
			// to the field.
			JobStatus status = new JobStatus();
			status.statusID = lwJob._jobStatus;
			status.submitTime = lwJob._dtSubmit;
			status.executionTime = lwJob._dtExecute;
			status.jobPosition = lwJob._jobPosition;

			status.percentDone = status.getPercentDone();

			this.status = status;
			this.runState = statusToRunState(status.statusID);
		} catch (Exception e) {
			Debug.out(1048576, e.getMessage());
		}
	}

	/**
	 * Converts a queue status to a run state: 3 gives 144 (done), 2 gives 128 (in process), 1
	 * gives 16 (waiting). Any other value, such as 5, falls back to 0 (ready).
	 */
	public int statusToRunState(int jobStatus) {
		switch (jobStatus) {
		case 3:
			return 144;
		case 2:
			return 128;
		case 1:
			return 16;
		}
		return 0;
	}

	/**
	 * An unlisted run state shows the same message as state 0.
	 */
	public String getRunStateMsg() {
		switch (this.runState) {
		case 0:
			return QmTopFrame.stringManager.getString("msgReady");
		case 16:
			return QmTopFrame.stringManager.getString("ASQ_RUNSTATE_WAIT");
		case 32:
			return QmTopFrame.stringManager
					.getString("ASQ_RUNSTATE_SKIP_SCHEDULE");
		case 64:
			return QmTopFrame.stringManager
					.getString("ASQ_RUNSTATE_SKIP_SCHEDULE_WAIT");
		case 48:
			return QmTopFrame.stringManager
					.getString("ASQ_RUNSTATE_EXCEPTION_DATE");
		case 80:
			return QmTopFrame.stringManager
					.getString("ASQ_RUNSTATE_EXCEPTION_DATE_WAIT");
		case 96:
			return QmTopFrame.stringManager
					.getString("ASQ_RUNSTATE_GROUP_UNAVAILABLE");
		case 112:
			return QmTopFrame.stringManager.getString("ASQ_RUNSTATE_PRE");
		case 128:
			return QmTopFrame.stringManager.getString("ASQ_RUNSTATE_APROCESS");
		case 144:
			return QmTopFrame.stringManager.getString("ASQ_RUNSTATE_DONEJOB");
		}
		return QmTopFrame.stringManager.getString("msgReady");
	}

	/**
	 * Widens Observable's protected setChanged so that code holding a JobRecord can mark it
	 * changed; Observable.notifyObservers notifies only after this flag is set.
	 */
	public void setChanged() {
		super.setChanged();
	}

	/**
	 * For backup types outside phase 5, the MB read from the target is used; in every other case
	 * the MB written to the target is used. The choice is stored in status.MBProcessed and
	 * returned. Example: type 1 in phase 2 with MBFromTarget 300 returns 300, while restore type 7
	 * returns MBToTarget.
	 */
	public final double updateMBProcessed() {
		if (this.status != null) {
			double bytesToTarget = this.status.MBToTarget;
			double bytesFromTarget = this.status.MBFromTarget;
			if ((this.status.phaseID != 5)
					&& isBackupJob(this.jobTypeID))
				this.status.MBProcessed = this.status.MBFromTarget;
			else {
				this.status.MBProcessed = this.status.MBToTarget;
			}
			return this.status.MBProcessed;
		}
		return 0.0D;
	}

	/**
	 * Checks the resource key host|job|id, for example "srv1|job|12". A result of 0 from
	 * hasAccessTo allows access only when ownerID equals the user name converted by to8859Enc. Any
	 * other result allows access.
	 */
	public boolean isAccessible(SharedApplet sa) {
		StringBuffer sb = new StringBuffer(this.hostID).append("|job|").append(
				this.jobID);
		boolean bAccess;
		if (sa.hasAccessTo(2, sb.toString()) == 0) {
			bAccess = this.ownerID.equals(CheyUtil.to8859Enc(sa.getUsername()));
		} else
			bAccess = true;
		return bAccess;
	}

	/**
	 * Exactly nine type codes can be modified: 1, 3, 8, 14, 20, 34, 35, 37 and 46.
	 */
	public boolean isModifiable() {
		boolean bModif = false;
		if ((this.jobTypeID == 1)
				|| (this.jobTypeID == 3)
				|| (this.jobTypeID == 20)
				|| (this.jobTypeID == 8)
				|| (this.jobTypeID == 14) || (this.jobTypeID == 34)
				|| (this.jobTypeID == 35) || (this.jobTypeID == 37)
				|| (this.jobTypeID == 46)) {
			bModif = true;
		}
		return bModif;
	}

	/**
	 * This set is a subset of the isBackupJob codes. It leaves out 9, 30, 31 and all codes from 50
	 * upward.
	 */
	public boolean isReschedulable() {
		boolean bResched = false;
		if ((this.jobTypeID == 1)
				|| (this.jobTypeID == 34)
				|| (this.jobTypeID == 3)
				|| (this.jobTypeID == 35)
				|| (this.jobTypeID == 5)
				|| (this.jobTypeID == 20)
				|| (this.jobTypeID == 37)
				|| (this.jobTypeID == 21)
				|| (this.jobTypeID == 0)
				|| (this.jobTypeID == 2)
				|| (this.jobTypeID == 4)) {
			bResched = true;
		}
		return bResched;
	}

	/**
	 * Restore codes are 6, 7, 10, 39 and multistream restore 52.
	 */
	public static final boolean isRestoreJob(int jobType) {
		boolean bRestore = false;

		if ((jobType == 7)
				|| (jobType == 6)
				|| (jobType == 39)
				|| (jobType == 10)
				|| (jobType == 52)) {
			bRestore = true;
		}
		return bRestore;
	}

	/**
	 * Besides the classic backups, the backup set includes multistream 50, multiplex 51, custom
	 * makeup 53 and migration or staging 54, 55 and 57, but not 56 or 58. updateMBProcessed and
	 * isRepeatable depend on this set.
	 */
	public static final boolean isBackupJob(int jobType) {
		boolean bBackup = false;
		if ((jobType == 0) || (jobType == 34)
				|| (jobType == 1) || (jobType == 3) || (jobType == 35)
				|| (jobType == 2) || (jobType == 4)
				|| (jobType == 5)
				|| (jobType == 9) || (jobType == 20)
				|| (jobType == 37) || (jobType == 21) || (jobType == 30)
				|| (jobType == 31) || (jobType == 50) || (jobType == 53)
				|| (jobType == 51)
				|| (jobType == 54) || (jobType == 55)
				|| (jobType == 57))
			bBackup = true;
		return bBackup;
	}

	public boolean isRepeatable() {
		return isBackupJob(this.jobTypeID);
	}

	/**
	 * Codes with no case, such as 23 through 29, return an empty string. Codes 56 and 58 share the
	 * QJT_DMMAKEUP text.
	 */
	public static final String getJobTypeString(int jobType) {
		String jobTypeString = "";
		switch (jobType) {
		case 0:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DISKBACKUP");
			break;
		case 1:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_TAPEBACKUP");
			break;
		case 2:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_APDISKBACKUP");
			break;
		case 3:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_APTAPEBACKUP");
			break;
		case 4:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_APDISKMAKEUP");
			break;
		case 5:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_APTAPEMAKEUP");
			break;
		case 6:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DISKRESTORE");
			break;
		case 7:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_TAPERESTORE");
			break;
		case 8:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_MERGETAPE");
			break;
		case 9:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DBBACKUP");
			break;
		case 10:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DBRESTORE");
			break;
		case 11:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_COMPARE");
			break;
		case 12:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_COUNT");
			break;
		case 13:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_PURGE");
			break;
		case 14:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_SCANTAPE");
			break;
		case 15:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DISKGROOM");
			break;
		case 16:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_TAPECOPY");
			break;
		case 17:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DBRECOVER");
			break;
		case 18:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DBPRUNE");
			break;
		case 19:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_VIRUSSCAN");
			break;
		case 20:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_ROTATIONTAPEBACKUP");
			break;
		case 21:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_ROTATIONTAPEMAKEUP");
			break;
		case 22:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_CONVERSIONJOB");
			break;
		case 30:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DBA_BACKUP");
			break;
		case 31:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DBA_SAP");
			break;
		case 34:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_NDMPBACKUP");
			break;
		case 35:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_NDMPAPTAPEBACKUP");
			break;
		case 37:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_NDMPROTATIONTAPEBACKUP");
			break;
		case 39:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_NDMPTAPERESTORE");
			break;
		case 43:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_NDMPMERGETAPE");
			break;
		case 44:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_NDMPSCANTAPE");
			break;
		case 46:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_GENERICJOB");
			break;
		case 50:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_MULTISTREAMBACKUP");
			break;
		case 51:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_MULTIPLEXBACKUP");
			break;
		case 52:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_MULTISTREAMRESTORE");
			break;
		case 53:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_CUSTOMMAKEUP");
			break;
		case 54:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DATA_MIGRATION");
			break;
		case 55:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DATA_STAGING");
			break;
		case 56:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DMMAKEUP");
			break;
		case 57:
			jobTypeString = QmTopFrame.stringManager
					.getString("QJT_TAPEDATAMIGRATION");
			break;
		case 58:
			jobTypeString = QmTopFrame.stringManager.getString("QJT_DMMAKEUP");
			break;
		}
		return jobTypeString;
	}

	/**
	 * Whole seconds are taken from the milliseconds by integer division and added. For example,
	 * 100 s and 2,500 ms give 102 s, a Date of 102,000 ms. The sum is cast to int, so totals
	 * beyond the int range wrap around.
	 */
	public void adjustTime(long bobjTimeInSeconds, int bobjTimeInMilis) {
		Integer extraSec = new Integer((int) (bobjTimeInSeconds + bobjTimeInMilis / 1000));
		this.status.executionTime = new java.util.Date(extraSec.longValue() * 1000L);
	}

	/**
	 * Returns -1 when comments is null or lacks the RMANORA[JOB_ID: marker. The marker form must
	 * start the text; any other text containing the marker is parsed by its first underscore
	 * token.
	 */
	public int getOracleJobID() {
		int jobID = -1;
		if ((this.comments != null)
				&& (this.comments.indexOf("RMANORA[JOB_ID:") != -1)) {
			if (this.comments.startsWith("RMANORA[JOB_ID:")) {
				// The job id sits between ':' and ']'
				int startIndex = this.comments.indexOf(':');
				int endIndex = this.comments.indexOf(']');
				if ((startIndex == -1) || (endIndex == -1)) {
					return -1;
				}
				String strJobID = this.comments.substring(startIndex + 1,
						endIndex);
				try {
					jobID = Integer.parseInt(strJobID);
				} catch (Throwable e) {
					return -1;
				}
			} else {
				// Otherwise the job id is the first '_'-separated token
				StringTokenizer stk = new StringTokenizer(this.comments.trim(),
						"_");
				String strJobID = stk.nextElement().toString();
				try {
					jobID = Integer.parseInt(strJobID);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		return jobID;
	}

	/**
	 * Returns false for names that look like digits_digits_text, such as "12_3_nightly", or that
	 * contain the RMANORA marker. Null and all other names are independent.
	 */
	public static boolean isIndependent(String sourceApp) {
		if (sourceApp == null) {
			return true;
		}
		String pattern = "^\\d+_\\d+_.+$";
		if (sourceApp.trim().matches(pattern)) {
			return false;
		}

		if (sourceApp.trim().indexOf("RMANORA[JOB_ID:") > -1) {
			return false;
		}

		return true;
	}

	/**
	 * Gives MB per whole minute. Elapsed milliseconds are divided by 60000 and truncated, so a job
	 * under one minute returns 0. Example: 600 MB over 150,000 ms gives 2 minutes and 300 MB/min.
	 * Calling this also refreshes status.MBProcessed.
	 */
	public double getAverageThroughput() {
		if (this.status == null)
			return 0.0D;
		long overallTime = this.status.calcElapsedTime() / 60000L;
		if (overallTime == 0L)
			return 0.0D;
		double overallThroughput = updateMBProcessed();
		return overallThroughput / overallTime;
	}

	/**
	 * After this call status is null, so the throughput and MB methods return 0. The observer list
	 * is also emptied, so later notifications reach no one.
	 */
	public void destroy() {
		Debug.out(1073741824, getClass().getName()
				+ "destory(): Called");
		if (this.hostID != null) {
			this.hostID = null;
		}
		if (this.jobType != null) {
			this.jobType = null;
		}
		if (this.ownerID != null) {
			this.ownerID = null;
		}
		if (this.comments != null) {
			this.comments = null;
		}
		if (this.status != null) {
			this.status.destroy();
			this.status = null;
		}
		deleteObservers();
	}
}
