/*
 * Holds the disk staging policy for a job: the backup type (FULL or INC_DIFF), copy and purge
 * modes with their intervals and absolute times, the SnapLock and no-copy flags, and the media
 * prefix, pool and group names. Almost all members just store and return values; the only logic is
 * in getMediaPoolName, which turns the "N/A" text into an empty string.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.jobmanager.StringSet;

import java.util.Date;

public class ASQDiskStaging {
	
	/**
	 * Stays 0 unless set, which equals FULL.
	 */
	private int _type;
	private boolean _doNotCopyData = false;
	private boolean _snapLock = false;
	/**
	 * Takes a COPY_POLICY_* value; the default 0 is COPY_POLICY_JOB_START_TIME.
	 */
	private int _copyMode = 0;
	/**
	 * Takes a PURGE_POLICY_* value; the default 0 is PURGE_POLICY_JOB_START_TIME.
	 */
	private int _purgeMode = 0;
	private long _copyInterval = 0;
	private long _purgeInterval = 0;
	/**
	 * _copyTime and _purgeTime stay null until set, so their getters can return null.
	 */
	private Date _copyTime;
	private Date _purgeTime;
	private boolean _append = false;
	private String _mediaprefix = ""; 
	private String _mediaPoolName = "";
	private String _groupName = "";
	
	public static final int FULL = 0;
	public static final int INC_DIFF = 1;
	
	public static final int COPY_POLICY_JOB_START_TIME = 0;
	public static final int COPY_POLICY_JOB_END_TIME = 1;
	public static final int COPY_POLICY_SESSION_END_TIME = 2;
	public static final int COPY_POLICY_ABSOLUTE_TIME = 3;
	public static final int COPY_POLICY_ABSOLUTE_TIME_OR_JOB_FINISH = 4;
	
	public static final int PURGE_POLICY_JOB_START_TIME = 0;
	public static final int PURGE_POLICY_AFTER_COPY_TIME = 1;
	public static final int PURGE_POLICY_ABSOLUTE_TIME = 2;
	
	/**
	 * These two flags are separate bits, 0x2 and 0x4, so both can be held in one value.
	 */
	public static final int QJDTXO_B_DISK_STAGING_ENABLE_SNAPLOCK 	= 0x00000002;
	public static final int QJDTXO_B_DISK_STAGING_DISABLE_COPY_INCR_DIFF_FROM_D2T 	= 0x00000004;
	
	public ASQDiskStaging(){
		_doNotCopyData = false;
		_snapLock = false;
		_copyMode = 0;
		_purgeMode = 0;
		_copyInterval = 0;
		_purgeInterval = 0;
	}
	
	/**
	 * Runs the no-argument constructor first, so all defaults are in place before the type is
	 * stored.
	 */
	public ASQDiskStaging(int type){
		this();
		_type = type;
	}
	
	public final void setType(int type){
		_type = type;
	}
	
	public final int getType(){
		return _type;
	}
	
	public final void setDoNotCopyData(boolean doNotCopyData){
		_doNotCopyData = doNotCopyData;
	}
	
	public final boolean getDoNotCopyData(){
		return _doNotCopyData;
	}

	public final void setSnapLockEnabled(boolean snapLock){
		_snapLock = snapLock;
	}
	
	public final boolean getSnapLockEnabled(){
		return _snapLock;
	}	
	
	public final void setCopyMode(int copyMode){
		_copyMode = copyMode;
	}
	
	public final int getCopyMode(){
		return _copyMode;
	}
	
	public final void setPurgeMode(int purgeMode){
		_purgeMode = purgeMode;
	}
	
	public final int getPurgeMode(){
		return _purgeMode;
	}
	
	public final void setCopyInterval(long copyInterval){
		this._copyInterval = copyInterval;
	}
	
	public final long getCopyInterval(){
		return _copyInterval;
	}
	
	public final void setPurgeInterval(long purgeInterval){
		this._purgeInterval = purgeInterval;
	}
	
	public final long getPurgeInterval(){
		return _purgeInterval;
	}
	
	public final void setCopyTime(Date copyTime){
		_copyTime = copyTime;
	}
	
	public final Date getCopyTime(){
		return _copyTime;
	}
	
	public final void setPurgeTime(Date purgeTime){
		_purgeTime = purgeTime;
	}
	
	public final Date getPurgeTime(){
		return _purgeTime;
	}
	
	public final void setMediaPrefix(String mediaPrefix){
		_mediaprefix = mediaPrefix;
	}
	
	public final String getMediaPrefix(){
		return _mediaprefix;
	}
	
	public final void setAppend(boolean append){
		_append = append;
	}
	
	public final boolean getAppend(){
		return _append;
	}

	/**
	 * Compares against the text StringSet returns for "N/A", so a pool name equal to that
	 * placeholder is reported as empty. It calls equals on the stored name, so the name must not
	 * be null when read.
	 */
	public String getMediaPoolName() {
		return _mediaPoolName.equals(StringSet.getString("N/A")) ? "" : _mediaPoolName;
	}

	public void setMediaPoolName(String poolname) {
		_mediaPoolName = poolname;
	}

	public String getGroupName() {
		return _groupName;
	}

	public void setGroupName(String groupname) {
		_groupName = groupname;
	}
}
