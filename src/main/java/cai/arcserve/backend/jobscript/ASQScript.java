package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Job script state and keyword tables, with static helpers that convert
 * between Date objects and the time and date strings used in job scripts.
 */
public class ASQScript
{
	public final static int 	KEY_PRIORDAYS		         = 416;
	public final static int 	KEY_PURGEDOC		           = 417;
	public final static int 	KEY_MAXRETRYTIMES		       = 418;
	public final static int 	KEY_MUXID                  = 419;
	public final static int 	KEY_AFTERJOBFINISHTIME	   = 420;
	public final static int 	KEY_TAPEENCRYPTON	=421;
	public final static int  	KEY_TAPECOMPRESSON=422;
	//*************************************** //
	// DEFINE CONSTANTS FOR TAG TYPES //
	//*************************************** //


	public final static int 	TAG_BLOCK	=1;
	/**
	 * Values 1 to 5 distinguish the kinds of tag; each kind must keep a distinct value.
	 */
	public final static int 	TAG_KEYWORD	=2;
	public final static int 	TAG_LIST	=3;
	public final static int     	TAG_BLOCK_ARRAY =4;
	public final static int     	TAG_VALUE	=5;

	/**
	 * These list and section tags are numbered apart from the TAG_BLOCK group. TAG_SOURCELIST and
	 * TAG_JOBTYPES both equal 1, so the value alone does not say which kind of tag is meant.
	 */
	public final static int 	TAG_SOURCELIST =1;
	public final static int 	TAG_DESTLIST   =2;
	public final static int 	TAG_JOBTYPES   =1;
	public final static int	 	TAG_OPTIONS    =2;


	int CURRENT_JOBTYPE;
	int CURRENT_NODETYPE;
	int CURRENT_EMAILTYPE;
	int CURRENT_FILTERTYPE;
	int CURRENT_TIMERANGETYPE;

	/**
	 * Being static, this count is shared by every ASQScript in the process rather than kept per
	 * script.
	 */
	public static int	scriptCount = 0; 
	/**
	 * Guards the static keyword tables below, which are shared by all instances and stay null
	 * until filled. Code that reads them must not run before this flag is set.
	 */
	public static boolean vectorsInitialized = false;


	String _scriptName;
	int _scriptType;
	int _scriptVersion;
	int _options;
	int _CRC;
	boolean                QUOTE;
	boolean                DEBUGFLAG;
	String                 encryptScript;

	BUFFER fileInMemory = new BUFFER();

	//
	// script instance info
	// 	
	ASQBackupJob  	          BackupJob 			               	      = null;
	ASQCustomBackupJob	    CustBackupJob     	              	= null;
	ASQRotationBackupJob	  RotBackupJob      	            	= null;
	ASQAutoPilotBackupJob 	APBackupJob 			               	  = null;
	ASQRotationMakeupJob	  RotMakeupJob 		            	    = null;
	ASQAutoPilotMakeupJob 	APMakeupJob 		          	  	    = null;
	ASQRestoreJob 		      RestoreJob 			     	            = null;
	ASQMergeJob 		        MergeJob 			               	    = null;
	ASQScanJob 			        ScanJob 			               	      = null;
	ASQCompareJob   	      CompareJob                          = null;

	ASQNDMPBackupJob 	      NDMPBackupJob					              = null;
	ASQNDMPAutoPilotBackupJob  NDMPAPBackupJob			          = null;
	ASQNDMPRotationBackupJob   NDMPRotBackupJob			          = null;
	ASQNDMPRestoreJob 	       NDMPRestoreJob					          = null;
	ASQNDMPMergeJob 	         NDMPMergeJob; 
	ASQNDMPScanJob 	           NDMPScanJob;
	ASQGenericJob 	           GenericJob;
	ASQDataMigrationJob        DataMigrationJob;
	
	//
	// script sub-section instance info
	//
	ASQCustomSchedule     	customschedPtr                       	  = null;
	ASQRotationSchedule   	rotschedPtr                          	  = null;
	ASQAutoPilotSchedule  	apschedPtr                           	  = null;
	ASQRegularSchedule    	regschedPtr                             = null;
	ASQGroom              	apGroomPtr                             	= null;
	ASQFax    			          faxInfoPtr                            	= null;
	ASQEMail             		  emailPtr                               	= null;
	ASQPrintQueue         	printQPtr                               = null;
	ASQOpenFileInfo         openFilePtr                             = null;
	ASQDiskStaging          fullDiskStagingPtr                      = null;
	ASQDiskStaging          incDiffDiskStagingPtr                   = null;
	ASQDiskStagingMisc      miscDiskStagingPtr                      = null;
	ASQDisk               	diskPtr                               	  = null;
	ASQDiskItem           	diskItemPtr                              = null;
	ASQTape               	tapePtr                                 = null;
	ASQTapeItem           	tapeItemPtr                             = null;
	ASQTapeXtension       	tapeXtensionPtr                         = null;
	ASQJobMask            	jobMaskPtr                              = null;
	ASQJobUnit            	jobUnitPtr                              = null;
	ASQTime               	repeatCycle                             = null;
	ASQTime               	repeatInterval                          = null;
	ASQDiskStaging        	diskStagingPtr                          = null;

	int TYPE_ID;

	boolean lineProcessed;

	String currentLine = new String("");
	String token;
	String Value;

	RWColToken  ToFind;    // collectable to search for in a sting.

	//
	///////// data structures /////////////
	//
	RWGOrderedVector OPTIONS = new RWGOrderedVector();
	RWGOrderedVector ARRAY_TO_SEARCH = new RWGOrderedVector();
	RWGOrderedVector CURRENT_KEYWORDS = new RWGOrderedVector();


	RWGSortedVector S_OPTIONS;
	RWGSortedVector S_ARRAY_TO_SEARCH;

	/**
	 * The ordered tables are static, so filling or changing one affects every script object at
	 * once.
	 */
	static RWGOrderedVector ASQJOB_KEYWORDS 		= null;
	static RWGOrderedVector SCHEDULE_KEYWORDS 		= null;
	static RWGOrderedVector APGROOM_KEYWORDS 		= null;
	static RWGOrderedVector JOBMASK_KEYWORDS 		= null;
	static RWGOrderedVector TIME_KEYWORDS 			= null;
	static RWGOrderedVector JOBUNIT_KEYWORDS 		= null;
	static RWGOrderedVector EXCEPTDAY_KEYWORDS 		= null;
	static RWGOrderedVector OPENFILE_KEYWORDS 		= null;
	static RWGOrderedVector FAX_KEYWORDS 			= null;
	static RWGOrderedVector EMAIL_KEYWORDS 			= null;
	static RWGOrderedVector PRINTQ_KEYWORDS 		= null;
	static RWGOrderedVector FILTER_KEYWORDS 		= null;
	static RWGOrderedVector NODE_KEYWORDS	 		= null;
	static RWGOrderedVector DISK_KEYWORDS 			= null;
	static RWGOrderedVector DISKITEM_KEYWORDS 		= null;
	static RWGOrderedVector TAPE_KEYWORDS 			= null;
	static RWGOrderedVector TAPEITEM_KEYWORDS 		= null;
	static RWGOrderedVector TAPEXTENSION_KEYWORDS 	= null;
	static RWGOrderedVector TLIST_KEYWORDS 			= null;
	static RWGOrderedVector JOBTYPES 				= null;
	static RWGOrderedVector JOBSTATUS 				= null;
	static RWGOrderedVector ONCONFLICTMETHODS 		= null;
	static RWGOrderedVector RESTOREVIEWS 			= null;
	static RWGOrderedVector SCHEDULETYPES 			= null;
	static RWGOrderedVector JOBOPTIONS 				= null;
	static RWGOrderedVector BACKUPOPTIONS 			= null;
	static RWGOrderedVector RESTOREOPTIONS 			= null;
	static RWGOrderedVector SCANOPTIONS 			= null;
	static RWGOrderedVector EXTENDOPTIONS 		= null;
	static RWGOrderedVector EXTENDEDBACKUPOPTIONS 	= null;
	static RWGOrderedVector EMAILTYPES 				= null;
	static RWGOrderedVector OFACTIONS 				= null;
	static RWGOrderedVector OFMETHODS 				= null;
	static RWGOrderedVector SKIPDAYS 				= null;
	static RWGOrderedVector APOPTIONS 				= null;
	static RWGOrderedVector APMETHODS 				= null;
	static RWGOrderedVector APGROOMOPTIONS 			= null;
	static RWGOrderedVector JOBUNITTYPES 			= null;
	static RWGOrderedVector JOBUNITOPTS 			= null;
	static RWGOrderedVector NODETYPES 				= null;
	static RWGOrderedVector NODEOS 					= null;
	static RWGOrderedVector DEVICETYPES 			= null;
	static RWGOrderedVector NODEOPTIONS 			= null;
	static RWGOrderedVector UNIXOPTIONS 			= null;
	static RWGOrderedVector SYBASE_B_OPTIONS 		= null;
	static RWGOrderedVector SYBASE_R_OPTIONS 		= null;
	static RWGOrderedVector ORACLE_B_OPTIONS 		= null;
	static RWGOrderedVector ORACLE_R_OPTIONS 		= null;
	static RWGOrderedVector INFORMIX_B_OPTIONS 		= null;
	static RWGOrderedVector INFORMIX_R_OPTIONS 		= null;
	static RWGOrderedVector OPENINGRES_B_OPTIONS 	= null;
	static RWGOrderedVector OPENINGRES_R_OPTIONS 	= null;
	static RWGOrderedVector DB2_B_OPTIONS 			= null;
	static RWGOrderedVector DB2_R_OPTIONS 			= null;
	static RWGOrderedVector NOTES_B_OPTIONS 		= null;
	static RWGOrderedVector NOTES_R_OPTIONS 		= null;
	static RWGOrderedVector PLC_OPTIONS			    	= null;
	static RWGOrderedVector APACHE_B_OPTIONS 			= null;
	static RWGOrderedVector APACHE_R_OPTIONS 			= null;
	static RWGOrderedVector MYSQL_B_OPTIONS 			= null;
	static RWGOrderedVector MYSQL_R_OPTIONS 			= null;
	static RWGOrderedVector EXCHANGEDOC_B_OPTIONS 		= null;
	static RWGOrderedVector EXCHANGEDOC_R_OPTIONS 		= null;
	static RWGOrderedVector SAMBA_B_OPTIONS 			= null;
	static RWGOrderedVector SAMBA_R_OPTIONS 			= null;
	static RWGOrderedVector FILESYSTEM 				= null;
	static RWGOrderedVector DISKOPTIONS 				= null;
	static RWGOrderedVector DISK_B_OPTIONS 				= null;
	static RWGOrderedVector DISKITEMOPTIONS 		= null;
	static RWGOrderedVector DBPROPERTY 				= null;
	static RWGOrderedVector JOBMETHODS 				= null;
	static RWGOrderedVector TAPEMETHODS 			= null;
	static RWGOrderedVector SPANTAPEMETHODS 		= null;
	static RWGOrderedVector TAPEOPTIONS 			= null;
	static RWGOrderedVector TAPEITEMOPTIONS 		= null;
	static RWGOrderedVector TAPEXTENSIONOPTIONS 	= null;
	static RWGOrderedVector FILTERTYPES 			= null;
	static RWGOrderedVector TIMERANGETYPES 			= null;
	static RWGOrderedVector INCLUDEEXCLUDE 			= null;
	static RWGOrderedVector TRATTRIBUTE 			= null;
	static RWGOrderedVector TIMEUNITTYPE 			= null;
	static RWGOrderedVector FATTRIBUTES 			= null;
	static RWGOrderedVector TAPEPREFIX 				= null;
        static RWGOrderedVector TIMETYPES 				= null; 

	static RWGOrderedVector SCRIPTOPTIONS 			= null;
	static RWGOrderedVector MERGESCANTYPE 			= null; 
	static RWGOrderedVector PARALLELTYPES 			= null; 
	static RWGOrderedVector PARALLELLEVELS 			= null; 
	static RWGOrderedVector TAPECOPY 				= null; 
	static RWGOrderedVector DISKSTAGING 			= null; 
	static RWGOrderedVector COPYPURGEPOLICY 		= null; 
	static RWGOrderedVector DISKSTAGINGMISC 		= null;
	static RWGOrderedVector INVALIDTOKENS 			= null; 
	static RWGOrderedVector ORACLERMAN_B_KEYWORDS 	= null;
	static RWGOrderedVector ORACLERMAN_R_KEYWORDS 	= null;
	static RWGOrderedVector ORACLERMAN_B_OPTIONS  	= null; 
	static RWGOrderedVector ORACLERMAN_R_OPTIONS  	= null;
	static RWGOrderedVector EXCHANGEDOC_B_KEYWORDS  	= null;
	static RWGOrderedVector MSSQL_B_OPTIONS =null;
	static RWGOrderedVector MSSQL_R_OPTIONS =null;
	static RWGOrderedVector MSSQL_DB_B_OPTIONS =null;
	/**
	 * Most ordered tables above have a sorted counterpart here with an S_ prefix. When a keyword
	 * is added to one table, its counterpart needs the same entry.
	 */
	static RWGSortedVector S_ASQJOB_KEYWORDS 		= null;
	static RWGSortedVector S_SCHEDULE_KEYWORDS 		= null;
	static RWGSortedVector S_APGROOM_KEYWORDS 		= null;
	static RWGSortedVector S_JOBMASK_KEYWORDS 		= null;
	static RWGSortedVector S_TIME_KEYWORDS 			= null;
	static RWGSortedVector S_JOBUNIT_KEYWORDS 		= null;
	static RWGSortedVector S_EXCEPTDAY_KEYWORDS 	= null;
	static RWGSortedVector S_OPENFILE_KEYWORDS 		= null;
	static RWGSortedVector S_FAX_KEYWORDS 			= null;
	static RWGSortedVector S_EMAIL_KEYWORDS 		= null;
	static RWGSortedVector S_PRINTQ_KEYWORDS 		= null;
	static RWGSortedVector S_FILTER_KEYWORDS 		= null;
	static RWGSortedVector S_NODE_KEYWORDS 			= null;
	static RWGSortedVector S_DISK_KEYWORDS 			= null;
	static RWGSortedVector S_DISKITEM_KEYWORDS 		= null;
	static RWGSortedVector S_TAPE_KEYWORDS 			= null;
	static RWGSortedVector S_TAPEITEM_KEYWORDS 		= null;
	static RWGSortedVector S_TAPEXTENSION_KEYWORDS  = null;
	static RWGSortedVector S_TLIST_KEYWORDS 		= null;
	static RWGSortedVector S_JOBTYPES 				= null;
	static RWGSortedVector S_JOBSTATUS 				= null;
	static RWGSortedVector S_ONCONFLICTMETHODS 		= null;
	static RWGSortedVector S_RESTOREVIEWS 			= null;
	static RWGSortedVector S_SCHEDULETYPES 			= null;
	static RWGSortedVector S_JOBOPTIONS 				= null;
	static RWGSortedVector S_BACKUPOPTIONS 			= null;
	static RWGSortedVector S_RESTOREOPTIONS 		= null;
	static RWGSortedVector S_SCANOPTIONS 			= null;
	static RWGSortedVector S_EXTENDOPTIONS 			= null;
	static RWGSortedVector S_EXTENDEDBACKUPOPTIONS 	= null;
	static RWGSortedVector S_EMAILTYPES 			= null;
	static RWGSortedVector S_OFACTIONS 				= null;
	static RWGSortedVector S_OFMETHODS 				= null;
	static RWGSortedVector S_SKIPDAYS 				= null;
	static RWGSortedVector S_APOPTIONS 				= null;
	static RWGSortedVector S_APMETHODS 				= null;
	static RWGSortedVector S_APGROOMOPTIONS 		= null;
	static RWGSortedVector S_JOBUNITTYPES 			= null;
	static RWGSortedVector S_JOBUNITOPTS 			= null;
	static RWGSortedVector S_NODETYPES 				= null;
	static RWGSortedVector S_NODEOS  				= null;
	static RWGSortedVector S_DEVICETYPES 			= null;
	static RWGSortedVector S_NODEOPTIONS 			= null;
	static RWGSortedVector S_UNIXOPTIONS 			= null; 
	static RWGSortedVector S_SYBASE_B_OPTIONS 		= null;
	static RWGSortedVector S_SYBASE_R_OPTIONS 		= null;
	static RWGSortedVector S_ORACLE_B_OPTIONS 		= null;
	static RWGSortedVector S_ORACLE_R_OPTIONS 		= null;
	static RWGSortedVector S_INFORMIX_B_OPTIONS 	= null;
	static RWGSortedVector S_INFORMIX_R_OPTIONS 	= null;
	static RWGSortedVector S_OPENINGRES_B_OPTIONS 	= null;
	static RWGSortedVector S_OPENINGRES_R_OPTIONS 	= null;
	static RWGSortedVector S_DB2_B_OPTIONS 			= null;
	static RWGSortedVector S_DB2_R_OPTIONS 			= null;
	static RWGSortedVector S_NOTES_B_OPTIONS 		= null;
	static RWGSortedVector S_NOTES_R_OPTIONS 		= null;
	static RWGSortedVector S_PLC_OPTIONS 		    	= null;
	static RWGSortedVector S_APACHE_B_OPTIONS 	= null;
	static RWGSortedVector S_APACHE_R_OPTIONS 	= null;
	static RWGSortedVector S_MYSQL_B_OPTIONS 	= null;
	static RWGSortedVector S_EXCHANGEDOC_B_OPTIONS 		= null;
	static RWGSortedVector S_EXCHANGEDB_B_OPTIONS 		= null;
	static RWGSortedVector S_MYSQL_R_OPTIONS 	= null;
	static RWGSortedVector S_EXCHANGEDOC_R_OPTIONS 		= null;
	static RWGSortedVector S_EXCHANGEDB_R_OPTIONS 		= null;
	static RWGSortedVector S_SAMBA_B_OPTIONS 		= null;
	static RWGSortedVector S_SAMBA_R_OPTIONS 		= null;
	static RWGSortedVector S_FILESYSTEM 			= null;
	static RWGSortedVector S_DISKOPTIONS 			= null;
	static RWGSortedVector S_DISK_B_OPTIONS 		= null;
	static RWGSortedVector S_DISKITEMOPTIONS 		= null;
	static RWGSortedVector S_DBPROPERTY 			= null; 
	static RWGSortedVector S_JOBMETHODS  			= null;
	static RWGSortedVector S_TAPEMETHODS  			= null;
	static RWGSortedVector S_SPANTAPEMETHODS 		= null;
	static RWGSortedVector S_TAPEOPTIONS 			= null;
	static RWGSortedVector S_TAPEITEMOPTIONS 		= null;
	static RWGSortedVector S_TAPEXTENSIONOPTIONS 	= null;
	static RWGSortedVector S_FILTERTYPES 			= null;
	static RWGSortedVector S_TIMERANGETYPES 		= null;
	static RWGSortedVector S_INCLUDEEXCLUDE 		= null;
	static RWGSortedVector S_TRATTRIBUTE 			= null;
	static RWGSortedVector S_TIMEUNITTYPE 			= null;
	static RWGSortedVector S_FATTRIBUTES 			= null;
	static RWGSortedVector S_TAPEPREFIX 			= null;
    	static RWGSortedVector S_TIMETYPES 				= null;
    	static RWGSortedVector S_SCRIPTOPTIONS 			= null;
	static RWGSortedVector S_MERGESCANTYPE 			= null; 
	static RWGSortedVector S_PARALLELTYPES = null;
	static RWGSortedVector S_PARALLELLEVELS = null;;
	static RWGSortedVector S_TAPECOPY			= null;
	static RWGSortedVector S_DISKSTAGING		= null;
	static RWGSortedVector S_COPYPURGEPOLICY	= null;
	static RWGSortedVector S_DISKSTAGINGMISC= null;
	static RWGSortedVector S_INVALIDTOKENS 		= null;
	static RWGSortedVector S_ORACLERMAN_B_KEYWORDS  	= null;
	static RWGSortedVector S_ORACLERMAN_R_KEYWORDS  	= null;
	static RWGSortedVector S_ORACLERMAN_B_OPTIONS 		= null;
	static RWGSortedVector S_ORACLERMAN_R_OPTIONS 		= null;
	static RWGSortedVector S_EXCHANGEDOC_B_KEYWORDS  	= null;
	static RWGSortedVector S_MSSQL_B_OPTIONS =null;
	static RWGSortedVector S_MSSQL_R_OPTIONS =null;
	static RWGSortedVector S_MSSQL_DB_B_OPTIONS =null;

	int JobType;
	int Actions = 0;
	int Methods = 0;
	String ScriptUser;
	String ScriptPW;

	int months = 0;
	int days = 0;
	int hours = 0;
	int minutes = 0;

String GrandFather;
	String Father;
	String Son;
String DBuser;
	String DBpassword;
String header;
	String CKSUM;


String nodeToInclude; 
	Vector vecSessionNumberInOneJob 	=  new Vector();
	/**
	 * Both flags start true, before any session has been seen.
	 */
	boolean  isTheFirstFull = true;
	boolean  isTheFirstDatabaseFull = true;

	/**
	 * Starts at -1, which no valid index can equal.
	 */
	int tapeNodeIndex_	= -1;

	int  sizeOfSession 	=0;



	/**
	 * Text constant that marks the end of the script.
	 */
	static String EndOfFile = "ENDOFFILE";

	private boolean mssql_COMMA;
	private boolean mssql_optionMatched;

	/**
	 * Same result as RWCollectableTime; it only forwards the call.
	 */
	public static final Date RWTime(Date date, String time)
	{
		return RWCollectableTime(date, time);
	}

	// Sets the time of day of the given date from an "hh:mm:ss" string.
	public static final Date RWCollectableTime(Date date, String time)
	{
		// Missing fields default to zero, so "14" gives 14:00:00 and an empty string gives
		// midnight. Tokens after the third, such as a trailing "PM", are ignored.
		String hourStr = "00";
		String minuteStr = "00";
		String secondStr = "00";

		StringTokenizer stk = new StringTokenizer(time,": \n");

		if (stk.hasMoreTokens()) {
			hourStr = stk.nextToken();
			if (stk.hasMoreTokens()) {
				minuteStr = stk.nextToken();
				if (stk.hasMoreTokens()) {
					secondStr = stk.nextToken();
				}
			}
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		try {
			// The three parseInt calls run as arguments to set, so a non-numeric field such as
			// "ab" throws before set is reached. The date then keeps its original time of day, and
			// the only trace is a line on stderr.
			cal.set(	cal.get(cal.YEAR), 
					cal.get(cal.MONTH), 
					cal.get(cal.DAY_OF_MONTH), 
					Integer.parseInt(hourStr), 
					Integer.parseInt(minuteStr), 
					Integer.parseInt(secondStr));
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		// set never touches MILLISECOND, so the milliseconds of the incoming date carry over.
		// Calendar is lenient by default, so "25:00:00" rolls over to 01:00:00 on the next day
		// instead of failing.
		return cal.getTime();
	}

	/**
	 * Parses an "mm/dd/yyyy" string; slashes, spaces and newlines all separate fields. For
	 * example, "12/31/2024" gives month 11, day 31, year 2024. The year is taken as written, so
	 * "05" means year 5, not a year in the current century.
	 */
	public static final Date RWDate(String date)
	{
		// With the "00" defaults a missing month becomes -1 and a missing day becomes 0. The
		// lenient Calendar rolls these back into the previous year and onto the last day of the
		// previous month, rather than rejecting them.
		String monthStr = "00";
		String dayStr = "00";
		String yearStr = "00";

		int monthInt = 0;
		int dayInt = 0;
		int yearInt = 0;

	
		StringTokenizer stk = new StringTokenizer(date,"/ \n");

		if (stk.hasMoreTokens()) {
			monthStr = stk.nextToken();
			if (stk.hasMoreTokens()) {
				dayStr = stk.nextToken();
				if (stk.hasMoreTokens()) {
					yearStr = stk.nextToken();
				}
			}
		}

		// month numbers are from 0-11, so subtract 1 from the month
		// supplied in string form.

		try { monthInt = Integer.parseInt(monthStr) - 1; } 
		catch(NumberFormatException e) { System.err.println(e.getMessage()); }

		// Each field is parsed on its own. A field that fails to parse stays at 0, while the other
		// fields still apply. A bad month stays 0 (January) because the subtraction is skipped
		// along with the assignment.
		try { dayInt = Integer.parseInt(dayStr); } 
		catch(NumberFormatException e) { System.err.println(e.getMessage()); }

		try { yearInt = Integer.parseInt(yearStr); } 
		catch(NumberFormatException e) { System.err.println(e.getMessage()); }
		Calendar cal = Calendar.getInstance();
		// Only year through second are set, so the milliseconds still come from the current clock
		// reading. Two calls with the same string can therefore differ by up to a second's worth
		// of milliseconds.
		cal.set(yearInt, monthInt, dayInt, 0, 0, 0);
		return cal.getTime();
	}

	/**
	 * Formats the time of day as a zero-padded 24-hour "hh:mm:ss" string in the default time zone.
	 * For example, 9:05:07 gives "09:05:07". The output parses back through RWCollectableTime.
	 */
	public static final String timeString(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		int hour = cal.get(cal.HOUR_OF_DAY);
		int minute = cal.get(cal.MINUTE);
		int second = cal.get(cal.SECOND);

		return 	new StringBuffer().append((hour >= 10 ? "" + hour : "0" + hour))
			.append(":")
			.append((minute >= 10 ? "" + minute : "0" + minute))
			.append(":")
			.append((second >= 10 ? "" + second : "0" + second)).toString();
	}

	/**
	 * Formats the date as "mm/dd/yyyy" in the default time zone; the output parses back through
	 * RWDate. A null date fails at once on the toString call in the debug line.
	 */
	public static final String dateString(Date date)
	{
		Debug.out(262144, "DateString: "+date.toString());

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// Calendar months run 0 to 11, so 1 is added here to undo the subtraction that RWDate
		// applies. For example, MONTH 0 prints as "01".
		int month = cal.get(cal.MONTH) + 1;
		int day = cal.get(cal.DATE);
		int year = cal.get(cal.YEAR);

		String yearStr = "";

		// Pads the year to four digits, so year 7 prints as "0007" and year 2024 prints unchanged.
		// Years of 10000 and above print with five digits.
		if (year < 10) {
			yearStr = "000";
		} else if (year < 100) {
			yearStr = "00";
		} else if (year < 1000) {
			yearStr = "0";
		}

		return new StringBuffer().append((month >= 10 ? "" + month : "0" + month))
			.append("/")
			.append((day >= 10 ? "" + day : "0" + day))
			.append("/")
			.append(yearStr)
			.append(year).toString();
	}

}
