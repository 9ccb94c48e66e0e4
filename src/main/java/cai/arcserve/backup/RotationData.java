/*
 * Holds the editable state of a seven-day backup schedule: one ASQJobUnit per weekday (index 0 is
 * Sunday) carrying method, media name, overwrite/append option and disk staging, plus a list of
 * exception days and separate media pool settings for the rotation job type and the three-pool
 * AutoPilot type. A template index selects a row of the default method and disk staging tables,
 * which is copied into the job units on construction and whenever the template changes. Observers
 * such as the schedule panels are told of changes through the Observable base, and the job type
 * field decides whether per-day edits are also mirrored into the rotation arrays.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.lang.PInteger;

import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

public class RotationData extends Observable {
	public static final int	APPEND		= 0;
	public static final int	OVERWRITE	= 1;

	
	// jobType
	public static final int	ROTATION	= 1000;
	public static final int	AUTOPILOT	= 2000;

	public static final Integer	theCommandAddFromCalendar	= new Integer(1);
	public static final Integer	theCommandModFromCalendar	= 
		new Integer(2); 
	public static final Integer	theCommandDelFromCalendar	=
		new Integer(3);
	public static final Integer	theCommandAddFromException	=
		new Integer(4);
	public static final Integer	theCommandDelFromException	=
		new Integer(5);
	public static final Integer	theCommandAddFromDialog		=
		new Integer(6);
	public static final Integer	theCommandModFromDialog		=
		new Integer(7);
	public static final Integer	theCommandDelFromDialog		=
		new Integer(8);

	/**
	 * Display names of the six templates, in the same order as the rows of theDefaultBackupMethod
	 * and theDefaultDiskStaging, so one index selects the matching entry in all three.
	 */
	String[] theTemplateTable = {
		StrConst.Five_Days_Incremental_Backup,
		StrConst.Seven_Days_Incremental_Backup,
		StrConst.Five_Days_Differential_Backup,
		StrConst.Seven_Days_Differential_Backup,
		StrConst.Five_Days_Full_Backup,
		StrConst.Seven_Days_Full_Backup};

	/**
	 * Default method per template row and weekday column, Sunday first; the five-day rows set
	 * Sunday and Saturday to Off. These literal strings are what setJobType receives and what
	 * getFirstAvailableDate tests against "Off".
	 */
	public String[][]
	theDefaultBackupMethod = { 
		{"Off", "Incremental", "Incremental", "Incremental", "Incremental", "Full", "Off"}, // Inc. 5
		{"Full", "Incremental", "Incremental", "Incremental", "Incremental", "Incremental", "Incremental"}, // Inc. 7
		{"Off", "Differential", "Differential", "Differential", "Differential", "Full", "Off"}, // Dif. 5
		{"Full", "Differential", "Differential", "Differential", "Differential", "Differential", "Differential"}, // Dif. 7
		{"Off", "Full", "Full", "Full", "Full", "Full", "Off"}, // Full 5
		{"Full", "Full", "Full", "Full", "Full", "Full", "Full"} }; // Full 7

	/**
	 * Disk staging defaults in the same layout; only the exact value "Enable" turns staging on, so
	 * the empty weekend entries of the five-day rows leave it off.
	 */
	public String[][]
	theDefaultDiskStaging = {
		{"", "Enable", "Enable", "Enable", "Enable", "Enable", ""},
		{"Enable", "Enable", "Enable", "Enable", "Enable", "Enable", "Enable"},
		{"", "Enable", "Enable", "Enable", "Enable", "Enable", ""},
		{"Enable", "Enable", "Enable", "Enable", "Enable", "Enable", "Enable"},
		{"", "Enable", "Enable", "Enable", "Enable", "Enable", ""},
		{"Enable", "Enable", "Enable", "Enable", "Enable", "Enable", "Enable"}
	};
	
	/**
	 * Current template row, shared by the backup method and disk staging lookups; both
	 * setJobBackupMethod and setDiskStagingByIndex overwrite it.
	 */
	int theIndex = 0;

	public String[] theDayName = { 
		StringSet.getString("Sunday"), 
		StringSet.getString("Monday"),
		StringSet.getString("Tuesday"), 
		StringSet.getString("Wednesday"), 
		StringSet.getString("Thursday"),
		StringSet.getString("Friday"),
		StringSet.getString("Saturday") 
		};

	public String[] theDefaultMediaName =  {
		StringSet.getString("SUNDAY"),
		StringSet.getString("MONDAY"),
		StringSet.getString("TUESDAY"),
		StringSet.getString("WEDNESDAY"),
		StringSet.getString("THURSDAY"),
		StringSet.getString("FRIDAY"),
		StringSet.getString("SATURDAY")
		};
	
	public String[] theMediaName =  {
		StringSet.getString("SUNDAY"),
		StringSet.getString("MONDAY"),
		StringSet.getString("TUESDAY"),
		StringSet.getString("WEDNESDAY"),
		StringSet.getString("THURSDAY"),
		StringSet.getString("FRIDAY"),
		StringSet.getString("SATURDAY")
		};

	public String AUTO_NAMING = StringSet.getString("AUTO_NAMING");

	/**
	 * One unit per weekday, Sunday at 0; filled by initDefaultJobUnit in the constructor before
	 * any accessor can reach it.
	 */
	ASQJobUnit[] theJobUnit = new ASQJobUnit[7];
	
	/**
	 * Holds ASQExceptionDay elements; the accessors below cast on read, so only that type may be
	 * stored.
	 */
	Vector theExceptionList = new Vector();
	
	CADate theMakeupTime = new CADate(97, 10, 10, 20, 0);
	boolean isMakeup = false;
	String theSetName = "";
	String theAPSetName = "";
	
	String theBackupMode =  StrConst.Overwrite;
	int theJobType;
	String theJobBackupMethod = theDefaultBackupMethod[0][1];
	String theSchemeName = theTemplateTable[0];
	
	// media pool settings for AutoPilot
	ASDB_MediaPool[] theAPMediaPool = {null, null, null};
	String[] theAPPoolName = {"", "", ""};
	boolean[] isAPMediaPoolExisted = {false, false, false};
	String[] theAPPoolOwner = {"", "", ""};
	Integer[] theAPCreateDate = {null, null, null};
	String[] theAPBaseSerialNumber = {"", "", ""};
	String[] theAPNextSerialNumber = {"", "", ""};
	String[] theAPMaxSerialNumber = {"", "", ""};
	String[] theAPSerialNumberIncrements = {"", "", ""};
	/**
	 * These defaults equal what setPreserveMediaDefaults computes on its overwrite branch for a
	 * five-day scheme with an increment of 1: (5 - 1) * 1 = 4, 5 * 1 = 5 and 12 * 1 = 12.
	 */
	int[] theAPTapes = {4, 5, 12};
	int[] theAPRetension = {6, 34, 343};

	// media pool settings for Rotation
	ASDB_MediaPool theMediaPool = null;
	String thePoolName = "";
	boolean isMediaPoolExisted = false;
	String thePoolOwner = "";
	Integer theCreateDate = null;
	String theBaseSerialNumber = "";
	String theNextSerialNumber = "";
	String theMaxSerialNumber = "";
	String theSerialNumberIncrements = "";
	int theTapesInSaveSet = 0;
	int theRetentionPeriod = 7;

	boolean isTimeoutForFirstMedia = true;
	String theFirstMediaTimeoutStr = "5";
	boolean isTimeoutForSpanMedia = false;
	String theSpanMediaTimeoutStr = "60";
	boolean isEjectMedia = false;

	// rotation
	public String[] theRotationMediaName =	{
		StringSet.getString("SUNDAY"),
		StringSet.getString("MONDAY"),
		StringSet.getString("TUESDAY"),
		StringSet.getString("WEDNESDAY"),
		StringSet.getString("THURSDAY"),
		StringSet.getString("FRIDAY"),
		StringSet.getString("SATURDAY")};
	public String[] theRotationMode = {
		StrConst.Overwrite,
		StrConst.Overwrite,
		StrConst.Overwrite,
		StrConst.Overwrite,
		StrConst.Overwrite,
		StrConst.Overwrite,
		StrConst.Overwrite};
	public String theRotationBackupMode = StrConst.Overwrite;
	public boolean isPreserveSet = false;
	
	public String theRetryTimes = "2";
	public String retryAfterJobFinishesMinutes="5";

	boolean isAt = false;
	boolean isAfter = false;

	public RotationData() {
	initDefaultJobUnit();
	}

	/**
	 * Rebuilds all seven units from the current template row with overwrite options and the
	 * default exec time, then applies that row's disk staging, so any earlier per-day edits are
	 * discarded.
	 */
	public final void initDefaultJobUnit() {
	for (int i = 0; i < 7; i++) {
		theJobUnit[i] = new ASQJobUnit();
		theJobUnit[i].setJobType(getDefaultBackupMethod(i));
		theJobUnit[i].setMediaName(
			CheyUtil.to8859Enc(theMediaName[i]));
		theJobUnit[i].setOptions("Overwrite");
		theJobUnit[i].setExecTime("<Default>");
	}	
	setDiskStagingByIndex(theIndex);
	}

	public final String getDayName(int i) {
	return theDayName[i];
	}

	public final ASQJobUnit getJobUnit(int i) {
	return theJobUnit[i];
	}

	public final void setJobUnit(ASQJobUnit j, int i) {
	theJobUnit[i] = j;
	}

	/**
	 * Reads column 1 (Monday) of the current row, a weekday that is not Off in any template row.
	 */
	public final String getJobBackupMethod() {
	return theDefaultBackupMethod[theIndex][1];
	}

	/**
	 * Switches the template and resets every day's method from it; disk staging is left as it was,
	 * so callers that want both must also call setDiskStagingByIndex.
	 */
	public final void setJobBackupMethod(int index) {
	theIndex = index;
	theJobBackupMethod = getJobBackupMethod();
	for (int i = 0; i < 7; i++) {
		theJobUnit[i].setJobType(getDefaultBackupMethod(i));
	}
	}

	/**
	 * Also sets theIndex, so later default method lookups read the same row; an index outside 0 to
	 * 5 throws ArrayIndexOutOfBoundsException.
	 */
	public void setDiskStagingByIndex(int index) {
		theIndex = index;
		for (int i = 0; i < 7; i++) {
		theJobUnit[i].setJobDiskStaging(theDefaultDiskStaging[index][i].equals("Enable"));
		}
	}

	/**
	 * Reads the template table, not the job unit, so per-day edits made through setBackupMethod
	 * are not reflected here.
	 */
	public final String getDefaultBackupMethod(int i) {
	return theDefaultBackupMethod[theIndex][i];
	}

	/**
	 * The mode goes to the job unit in every case but is remembered in theRotationMode only while
	 * the job type is ROTATION, so AutoPilot edits leave the rotation values alone.
	 */
	public final void setBackupMode(int i, String backupMode) {
	if (theJobType == ROTATION) theRotationMode[i] = backupMode;
	theJobUnit[i].setOptions(backupMode);
	}

	public final String getBackupMode(int i) {
	return theJobUnit[i].getOptionString();
	}

	public final void setBackupMethod(int i, String backupMethod) {
	theJobUnit[i].setJobType(backupMethod);
	}

	public final String getBackupMethod(int i) {
	return theJobUnit[i].getJobTypeString();
	}

	/**
	 * Compares with the same localized "Enabled" text that getDiskStagingLocaleString returns, so
	 * a value read by getDiskStaging can be written back unchanged; any other text turns staging
	 * off.
	 */
	public final void setDiskStaging(int i, String diskStaging) {
	theJobUnit[i].setJobDiskStaging(diskStaging.equals(StringSet.getString("Enabled")));
	}

	public final String getDiskStaging(int i) {
	return getDiskStagingLocaleString(theJobUnit[i].getJobDiskStaging());
	}
	
	public static String getDiskStagingLocaleString(boolean pDiskStagingEnabled){
		return pDiskStagingEnabled ? StringSet.getString("Enabled") : StringSet.getString("Disabled");
	}

	/**
	 * Like setBackupMode, mirrors into theRotationMediaName only for ROTATION; the unit stores the
	 * name after CheyUtil.to8859Enc, and getMediaName applies CheyUtil.toDefaultEnc when reading
	 * it back.
	 */
	public final void setMediaName(int i, String name) {
	if (theJobType == ROTATION) theRotationMediaName[i] = name;
	theJobUnit[i].setMediaName(CheyUtil.to8859Enc(name));
	}

	public final String getMediaName(int i) {
	return CheyUtil.toDefaultEnc(
		theJobUnit[i].getMediaName());
	}

	/**
	 * Returns the theMediaName entry, not the unit's current value, so setMediaName does not
	 * change what this returns.
	 */
	public final String getDefaultMediaName(int i) {
	return theMediaName[i];
	}

	public final int totalExceptions() {
	return theExceptionList.size();
	}

	/**
	 * Keeps the caller's Vector itself rather than a copy of its contents, so later changes
	 * through either reference are seen by both.
	 */
	public final void setExceptionList(Vector ev) {
	theExceptionList = ev;
	}

	public final void emptyExceptionList() {
	theExceptionList.removeAllElements();
	}

	public final ASQExceptionDay getException(int i) {
	return (ASQExceptionDay) theExceptionList.elementAt(i);
	}

	public final void appendException(ASQExceptionDay e) {
	theExceptionList.addElement(e);
	}

	public final void insertException(ASQExceptionDay e, int pos) {
	theExceptionList.insertElementAt(e, pos);
	}

	// pos == -1 appends at the end
	public final void addException(ASQExceptionDay e, int pos) {
	if(pos == -1) {
		theExceptionList.addElement(e);
	} else {
		// Other positions go to insertElementAt, which throws for a negative pos or one greater
		// than the current size.
		theExceptionList.insertElementAt(e, pos);
	}
	}

	public final void modifyException(ASQExceptionDay e, int pos) {
	theExceptionList.setElementAt(e, pos);
	}

	public final void removeException(int i) {
	theExceptionList.removeElementAt(i);
	}

	/**
	 * Stops after the first element whose exception time equals d, so further entries with the
	 * same date stay in the list; no match leaves the list untouched.
	 */
	public final void removeException(Date d) {
	for (int i = 0; i < theExceptionList.size(); i++) {
		if (((ASQExceptionDay) theExceptionList.
			elementAt(i)).getExceptionTime().equals(d)) {
		theExceptionList.removeElementAt(i);
		break;		
		}
	}
	}

	/**
	 * Widens Observable's protected setChanged to public so panels can flag a change before
	 * calling notifyObservers, which does nothing unless the flag is set.
	 */
	public final void setChanged() {
	super.setChanged();
	}

	public void destroy() {
	deleteObservers();
	}

	/**
	 * Recomputes the three AutoPilot tape counts from an increment (0 is treated as 1) and
	 * notifies observers with "Preserve". On the overwrite branch the first count is (days - 1) *
	 * inc, where days is 5 if the scheme name contains "5" and 7 otherwise; a seven-day scheme
	 * with inc 2 gives 6 * 2 = 12, then 10 and 24. Any other mode gives 2 * inc for the first
	 * count.
	 */
	public void setPreserveMediaDefaults(int inc) {
	int  i = 7;
	if (theSchemeName.indexOf("5") != -1) i = 5;

	if (inc == 0) inc = 1;
	if (!theBackupMode.equals(StringSet.getString("Overwrite")))
	{
		theAPTapes[0] = 2 * inc;
	} else 
	{
		theAPTapes[0] = (i - 1) * inc;
	}
	theAPTapes[1] = 5 * inc;
	theAPTapes[2] = 12 * inc;
	setChanged();
	notifyObservers("Preserve");
	}
	
	/**
	 * Returns the method the schedule would run on aDate. The result is "Full" when aDate is the
	 * first non-Off day counted from server today and the last full backup is either not recorded
	 * or recorded on server today; otherwise dates before server today give "" and the rest get
	 * the method of their weekday's job unit.
	 */
	public final String getDefaultBackupMethod(CADate aDate){
		Calendar theCalendar = aDate.theCalendar;
		Calendar theBackendTime = getBackendTime();
		theBackendTime.set(Calendar.HOUR_OF_DAY, 0);
		theBackendTime.set(Calendar.MINUTE, 0);
		theBackendTime.set(Calendar.SECOND, 0);
		theBackendTime.set(Calendar.MILLISECOND, 0);
		
		Calendar theFirstAvailableDate = getFirstAvailableDate();
		PInteger theLastFullBackup = new PInteger();
		// Any exception from the pool query is printed and ignored, leaving the value as the new
		// PInteger holds it; the test below treats null or 0 as no recorded full backup.
		try {
			theMediaPool.lastFullBackupDate(theLastFullBackup).intValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// the first available day gets a full backup unless one was already done today
		if ((theLastFullBackup.value != null && theLastFullBackup.value.intValue() != 0
				&& !isSameDay(new CADate(theLastFullBackup.value.intValue() * 1000L).theCalendar, theBackendTime))
				|| !isSameDay(theFirstAvailableDate, theCalendar)) {
			if (!isSameDay(theCalendar, theBackendTime) && !theCalendar.after(theBackendTime)) {
				return "";
			}
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0-based job unit
			// index.
			return getBackupMethod(theCalendar.get(Calendar.DAY_OF_WEEK) - 1);
		}
		return "Full";
	}

	/**
	 * Compares year and day of year read from each calendar's own fields, so the time of day is
	 * ignored.
	 */
	private boolean isSameDay(Calendar oneDay, Calendar otherDay) {
		if(oneDay.get(Calendar.YEAR) != otherDay.get(Calendar.YEAR)) {
			return false;
		}
		if(oneDay.get(Calendar.DAY_OF_YEAR) != otherDay.get(Calendar.DAY_OF_YEAR)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Walks forward one day at a time from server today's midnight until a weekday whose unit
	 * method is not "Off" (case-insensitive). The first pass tests today itself, because
	 * theBackupType is still null and no day is added, so a non-Off today is returned unchanged.
	 */
	protected Calendar getFirstAvailableDate() {
		// Find first available date
		Calendar theResultDate = null;
		String theBackupType = null;

		Calendar theBackendCalendar = getBackendTime();
		do {
			if (null != theBackupType) {// not first
				theBackendCalendar.add(Calendar.DATE, 1);
			}
			theBackupType = getBackupMethod(
					theBackendCalendar.get(Calendar.DAY_OF_WEEK) - 1);
		} while (("Off".equalsIgnoreCase(theBackupType)));
		theResultDate = theBackendCalendar;
		return theResultDate;
	}
	
	/**
	 * Server "today": the current time minus TopPanel.getServerTimeDelta(), truncated to midnight
	 * in the default Calendar.
	 */
	private Calendar getBackendTime() {
		Calendar currentTime = Calendar.getInstance();
		currentTime.setTime(new Date(System.currentTimeMillis() - 
				TopPanel.getServerTimeDelta()));
		currentTime.set(Calendar.HOUR_OF_DAY, 0);
		currentTime.set(Calendar.MINUTE, 0);
		currentTime.set(Calendar.SECOND, 0);
		currentTime.set(Calendar.MILLISECOND, 0);
		return currentTime;
	}
}
