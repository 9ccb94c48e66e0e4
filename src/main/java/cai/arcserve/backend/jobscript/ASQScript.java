package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import cai.arcserve.restore.ExchangeDocSGData;
import cai.util.AESEncrypt;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import cai.arcserve.backup.TapeCopyData;
import cai.lang.PString;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.XmlWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Enumeration;
import java.util.ArrayList;
import cai.arcserve.restore.MSSQLData;
import java.util.NoSuchElementException;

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

	boolean lineProcessed;

	String currentLine = new String("");

	RWColToken  ToFind;    // collectable to search for in a sting.

	//
	///////// data structures /////////////
	//
	RWGOrderedVector OPTIONS = new RWGOrderedVector();
	RWGOrderedVector ARRAY_TO_SEARCH = new RWGOrderedVector();
	RWGOrderedVector CURRENT_KEYWORDS = new RWGOrderedVector();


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


/**
 * Keyword tables for job scripts. Each table exists twice: once in the order its entries are
 * listed, and once as a sorted copy in the matching S_ field. The fields are static but are filled
 * by instance methods. Any instance's init_ call therefore replaces the tables every instance
 * sees, and a field stays null until its init_ method has run.
 */

	/**
	 * Tables of RWColToken(name, second value, id) entries, kept in the order they are inserted.
	 * An id is only distinct within one table. For example, 160 is MYSQLOptions in NODE_KEYWORDS
	 * but LowSize in FILTER_KEYWORDS.
	 */

    /**
     * Sorted copies of the tables above. Each is filled once, at the end of its init_ method.
     */

     /**
      * Each call builds new vectors for both NODE_KEYWORDS and S_NODE_KEYWORDS rather than adding
      * to the existing ones, so calling it twice does not duplicate entries.
      */
     void init_NODE() {
	NODE_KEYWORDS = new RWGOrderedVector();
	NODE_KEYWORDS.insert(new RWColToken("NodeType",1,120));
	NODE_KEYWORDS.insert(new RWColToken("NodeOS",1,121));	
	NODE_KEYWORDS.insert(new RWColToken("NodeOSVersion",13,122));	
	NODE_KEYWORDS.insert(new RWColToken("NodeName",13,123));
	NODE_KEYWORDS.insert(new RWColToken("NodeAddress",13,124));
	NODE_KEYWORDS.insert(new RWColToken("NodeDomain",13,125));
	NODE_KEYWORDS.insert(new RWColToken("Priority",1,126));
	NODE_KEYWORDS.insert(new RWColToken("UserName",13,101));
	NODE_KEYWORDS.insert(new RWColToken("UserPassword",13,102));
	NODE_KEYWORDS.insert(new RWColToken("DeviceType",	1,127));
	NODE_KEYWORDS.insert(new RWColToken("BeforeNode",13,128));
	NODE_KEYWORDS.insert(new RWColToken("AfterNode",13,129));
	NODE_KEYWORDS.insert(new RWColToken("BeforeNodeWait", 1,130));
	NODE_KEYWORDS.insert(new RWColToken("DiskName",	13,170));
	NODE_KEYWORDS.insert(new RWColToken("DestinationDir",13,141));
	NODE_KEYWORDS.insert(new RWColToken("EntireNodeBackup",	5,118));
	NODE_KEYWORDS.insert(new RWColToken("Options",	5,16));
	NODE_KEYWORDS.insert(new RWColToken("UnixOptions",5,131));
	NODE_KEYWORDS.insert(new RWColToken("NASOptions",5,149));
	NODE_KEYWORDS.insert(new RWColToken("DatabaseUser",	13,142));
	NODE_KEYWORDS.insert(new RWColToken("DatabasePassword",	13,143));
	NODE_KEYWORDS.insert(new RWColToken("DatabaseFS",	1,144));
	NODE_KEYWORDS.insert(new RWColToken("DatabaseOptions",	5,145));
	NODE_KEYWORDS.insert(new RWColToken("SybaseEncryptKey",	13,132));
	NODE_KEYWORDS.insert(new RWColToken("SybaseDumpFile",	13,134));
	NODE_KEYWORDS.insert(new RWColToken("SybaseOptions",	5,133));
	NODE_KEYWORDS.insert(new RWColToken("OracleOptions",	5,135));
	NODE_KEYWORDS.insert(new RWColToken("InformixOptions",	5,136));
	NODE_KEYWORDS.insert(new RWColToken("SnapShotOptions",	5,137));
	NODE_KEYWORDS.insert(new RWColToken("OpenIngresOptions",	5,148));
	NODE_KEYWORDS.insert(new RWColToken("PointOfTime",	5,147));
	NODE_KEYWORDS.insert(new RWColToken("ApacheOptions", 5, 119));
	NODE_KEYWORDS.insert(new RWColToken("MYSQLOptions", 5, 160));
	NODE_KEYWORDS.insert(new RWColToken("SambaOptions", 5, 161));
	NODE_KEYWORDS.insert(new RWColToken("ExchangeDocOptions", 5, 292));
	NODE_KEYWORDS.insert(new RWColToken("DB2Options", 5, 224));
	NODE_KEYWORDS.insert(new RWColToken("Multiplexing",	1,226));
	NODE_KEYWORDS.insert(new RWColToken("NotesOptions",	5,227));
	NODE_KEYWORDS.insert(new RWColToken("MSSQLOptions",	5,164));
	// Unlike the entries above, which use 1, 5 or 13 as the second value, these four repeat the id
	// as the second value. The same pairing appears for FilterList, DiskItemList, FileList,
	// TapeXtension and TapeItemList in the other tables.
	NODE_KEYWORDS.insert(new RWColToken("APGroom",	140, 140));
	NODE_KEYWORDS.insert(new RWColToken("FilterList",	138,138));
	NODE_KEYWORDS.insert(new RWColToken("DeviceList",	139,139));
	NODE_KEYWORDS.insert(new RWColToken("OracleRMAN",	255,255));

        // The sorted copy is taken only after the last insert. An entry inserted below this loop
        // would be in NODE_KEYWORDS but missing from S_NODE_KEYWORDS.
        S_NODE_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < NODE_KEYWORDS.entries(); i++) {
            S_NODE_KEYWORDS.insert(NODE_KEYWORDS.elementAt(i));
        }
    }


    void init_FILTER() {
	FILTER_KEYWORDS = new RWGOrderedVector();
	FILTER_KEYWORDS.insert(new RWColToken("FilterType",1,150));
	FILTER_KEYWORDS.insert(new RWColToken("TimeRangeType",1,151));	
	FILTER_KEYWORDS.insert(new RWColToken("TRAttribute",1,152));
	// StartTime and EndTime are the only entries in these tables with 14 as the second value.
	FILTER_KEYWORDS.insert(new RWColToken("StartTime",14,153));
	FILTER_KEYWORDS.insert(new RWColToken("EndTime",14,154));
	FILTER_KEYWORDS.insert(new RWColToken("TimeUnit",1,82));
	FILTER_KEYWORDS.insert(new RWColToken("IncludeExclude",1,155));
	FILTER_KEYWORDS.insert(new RWColToken("Attributes",5, 159));
	FILTER_KEYWORDS.insert(new RWColToken("FilterString",	13,156));
	// Ids 160 to 164 are reused here for size entries, while NODE_KEYWORDS gives 160, 161 and 164
	// to option entries.
	FILTER_KEYWORDS.insert(new RWColToken("SizeType", 1, 164));
	FILTER_KEYWORDS.insert(new RWColToken("LowSize", 1, 160));
	FILTER_KEYWORDS.insert(new RWColToken("HighSize", 1, 161));
	FILTER_KEYWORDS.insert(new RWColToken("LowSize2", 1, 162));
	FILTER_KEYWORDS.insert(new RWColToken("HighSize2", 1, 163));
        S_FILTER_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < FILTER_KEYWORDS.entries(); i++) {
            S_FILTER_KEYWORDS.insert(FILTER_KEYWORDS.elementAt(i));
        }
    }

    
    void init_APGROOM() {
	APGROOM_KEYWORDS = new RWGOrderedVector();
	APGROOM_KEYWORDS.insert(new RWColToken("Months",1,53));
	APGROOM_KEYWORDS.insert(new RWColToken("Copies",1,71));	
	APGROOM_KEYWORDS.insert(new RWColToken("Options",5,16));
	APGROOM_KEYWORDS.insert(new RWColToken("FilterList",	138, 138));
        S_APGROOM_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < APGROOM_KEYWORDS.entries(); i++) {
            S_APGROOM_KEYWORDS.insert(APGROOM_KEYWORDS.elementAt(i));
        }
    }

    // Keyword names follow the KEY_ constants (KEY_MUXID is MuxID); 1 must be JobType for getJobType.
    void init_ASQJOB() {
	ASQJOB_KEYWORDS = new RWGOrderedVector();
	ASQJOB_KEYWORDS.insert(new RWColToken("JobType",1,1));
	ASQJOB_KEYWORDS.insert(new RWColToken("JobID",2,2));
	ASQJOB_KEYWORDS.insert(new RWColToken("JobName",13,3));
	ASQJOB_KEYWORDS.insert(new RWColToken("FileName",13,4));
	ASQJOB_KEYWORDS.insert(new RWColToken("JobStatus",1,5));
	ASQJOB_KEYWORDS.insert(new RWColToken("Password",13,6));
	ASQJOB_KEYWORDS.insert(new RWColToken("ScriptType",1,7));
	ASQJOB_KEYWORDS.insert(new RWColToken("Owner",13,8));
	ASQJOB_KEYWORDS.insert(new RWColToken("ReportFile",13,9));
	ASQJOB_KEYWORDS.insert(new RWColToken("MediaPoolName",13,10));
	ASQJOB_KEYWORDS.insert(new RWColToken("Comments",13,11));
	ASQJOB_KEYWORDS.insert(new RWColToken("BeforeJob",13,12));
	ASQJOB_KEYWORDS.insert(new RWColToken("AfterJob",13,13));
	ASQJOB_KEYWORDS.insert(new RWColToken("BeforeJobWait",1,14));
	ASQJOB_KEYWORDS.insert(new RWColToken("OnConflict",1,15));
	ASQJOB_KEYWORDS.insert(new RWColToken("Options",5,16));
	ASQJOB_KEYWORDS.insert(new RWColToken("Host",13,17));
	ASQJOB_KEYWORDS.insert(new RWColToken("MergeRange",1,18));
	ASQJOB_KEYWORDS.insert(new RWColToken("ScanRange",1,19));
	ASQJOB_KEYWORDS.insert(new RWColToken("MergeType",1,20));
	ASQJOB_KEYWORDS.insert(new RWColToken("ScanType",1,21));
	ASQJOB_KEYWORDS.insert(new RWColToken("MergeFilter",13,22));
	ASQJOB_KEYWORDS.insert(new RWColToken("ScanFilter",13,23));
	ASQJOB_KEYWORDS.insert(new RWColToken("DetailedMerge",1,24));
	ASQJOB_KEYWORDS.insert(new RWColToken("DetailedScan",1,25));
	ASQJOB_KEYWORDS.insert(new RWColToken("Schedule",28,28));
	ASQJOB_KEYWORDS.insert(new RWColToken("OpenFileInfo",29,29));
	ASQJOB_KEYWORDS.insert(new RWColToken("FaxInfo",30,30));
	ASQJOB_KEYWORDS.insert(new RWColToken("EmailInfo",31,31));
	ASQJOB_KEYWORDS.insert(new RWColToken("PrintQueue",32,32));
	ASQJOB_KEYWORDS.insert(new RWColToken("NodeSourceList",33,33));
	ASQJOB_KEYWORDS.insert(new RWColToken("NodeDestList",34,34));
	ASQJOB_KEYWORDS.insert(new RWColToken("JobVersion",13,35));
	ASQJOB_KEYWORDS.insert(new RWColToken("ScriptUser",13,36));
	ASQJOB_KEYWORDS.insert(new RWColToken("ScriptPassword",13,37));
	ASQJOB_KEYWORDS.insert(new RWColToken("Encryption",1,38));
	ASQJOB_KEYWORDS.insert(new RWColToken("Compression",1,39));
	ASQJOB_KEYWORDS.insert(new RWColToken("MachineName",13,40));
	ASQJOB_KEYWORDS.insert(new RWColToken("MachineUser",13,41));
	ASQJOB_KEYWORDS.insert(new RWColToken("MachinePassword",13,42));
	ASQJOB_KEYWORDS.insert(new RWColToken("MachineAddress",13,43));
	ASQJOB_KEYWORDS.insert(new RWColToken("SNMP",1,44));
	ASQJOB_KEYWORDS.insert(new RWColToken("TNG",1,45));
	ASQJOB_KEYWORDS.insert(new RWColToken("OnExitCode",1,46));
	ASQJOB_KEYWORDS.insert(new RWColToken("MaxThreads",1,47));
	ASQJOB_KEYWORDS.insert(new RWColToken("RestoreView",1,48));
	ASQJOB_KEYWORDS.insert(new RWColToken("SessRetention",2,87));
	ASQJOB_KEYWORDS.insert(new RWColToken("ParallelStream",1,88));
	ASQJOB_KEYWORDS.insert(new RWColToken("ParallelType",1,89));
	ASQJOB_KEYWORDS.insert(new RWColToken("DuplicateMedia",1,94));
	ASQJOB_KEYWORDS.insert(new RWColToken("MaxStreams",1,95));
	ASQJOB_KEYWORDS.insert(new RWColToken("ParallelLevel",1,96));
	ASQJOB_KEYWORDS.insert(new RWColToken("MuxStreams",1,98));
	ASQJOB_KEYWORDS.insert(new RWColToken("ChunkSize",2,99));
	ASQJOB_KEYWORDS.insert(new RWColToken("Condition",1,107));
	ASQJOB_KEYWORDS.insert(new RWColToken("PrePostExitCodes",13,108));
	ASQJOB_KEYWORDS.insert(new RWColToken("FilterList",138,138));
	ASQJOB_KEYWORDS.insert(new RWColToken("SessionPassword",13,207));
	ASQJOB_KEYWORDS.insert(new RWColToken("TapeMethod",1,208));
	ASQJOB_KEYWORDS.insert(new RWColToken("SpanMethod",1,209));
	ASQJOB_KEYWORDS.insert(new RWColToken("NewTapeTimeout",1,210));
	ASQJOB_KEYWORDS.insert(new RWColToken("SpanTapeTimeout",1,211));
	ASQJOB_KEYWORDS.insert(new RWColToken("ExtendedOptions",5,216));
	ASQJOB_KEYWORDS.insert(new RWColToken("BackupMethod",1,217));
	ASQJOB_KEYWORDS.insert(new RWColToken("FullJobID",2,218));
	ASQJOB_KEYWORDS.insert(new RWColToken("FullJobNumber",2,219));
	ASQJOB_KEYWORDS.insert(new RWColToken("Multiplexing",1,226));
	ASQJOB_KEYWORDS.insert(new RWColToken("ExtendedBackupOptions",5,272));
	ASQJOB_KEYWORDS.insert(new RWColToken("DiskStaging",276,276));
	ASQJOB_KEYWORDS.insert(new RWColToken("OptimizeRestore",1,291));
	ASQJOB_KEYWORDS.insert(new RWColToken("TapeCopy",366,366));
	ASQJOB_KEYWORDS.insert(new RWColToken("MuxID",13,KEY_MUXID));
	ASQJOB_KEYWORDS.insert(new RWColToken("TapeEncryptOn",1,KEY_TAPEENCRYPTON));
	ASQJOB_KEYWORDS.insert(new RWColToken("TapeCompressOn",1,KEY_TAPECOMPRESSON));
        S_ASQJOB_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < ASQJOB_KEYWORDS.entries(); i++) {
            S_ASQJOB_KEYWORDS.insert(ASQJOB_KEYWORDS.elementAt(i));
        }
    }

    void init_SCHEDULE() {
	SCHEDULE_KEYWORDS = new RWGOrderedVector();
	SCHEDULE_KEYWORDS.insert(new RWColToken("MediaPoolName",13,10));
	SCHEDULE_KEYWORDS.insert(new RWColToken("ScheduleType",1,49));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SubmitTime",14,50));
	SCHEDULE_KEYWORDS.insert(new RWColToken("ExecTime",14,51));
	SCHEDULE_KEYWORDS.insert(new RWColToken("RunJobNow",1,52));
	SCHEDULE_KEYWORDS.insert(new RWColToken("RepeatMonths",1,53));
	SCHEDULE_KEYWORDS.insert(new RWColToken("RepeatDays",1,54));
	SCHEDULE_KEYWORDS.insert(new RWColToken("RepeatHours",1,55));
	SCHEDULE_KEYWORDS.insert(new RWColToken("RepeatMinutes",1,56));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SkipDays",5,57));
	SCHEDULE_KEYWORDS.insert(new RWColToken("ExecTimes",13,58));
	SCHEDULE_KEYWORDS.insert(new RWColToken("ExcludeTimes",13,59));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SetName",13,60));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SetPassword",13,61));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SchemeName",13,63));
	SCHEDULE_KEYWORDS.insert(new RWColToken("JobMask",62,62));
	SCHEDULE_KEYWORDS.insert(new RWColToken("GrandFatherPool",13,64));
	SCHEDULE_KEYWORDS.insert(new RWColToken("FatherPool",13,65));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SonPool",13,66));
	SCHEDULE_KEYWORDS.insert(new RWColToken("APMethod",1,67));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SaveMonthly",1,68));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SaveWeekly",1,69));
	SCHEDULE_KEYWORDS.insert(new RWColToken("SaveDaily",1,70));
	SCHEDULE_KEYWORDS.insert(new RWColToken("Options",5,16));
	SCHEDULE_KEYWORDS.insert(new RWColToken("Copies",1,71));
	SCHEDULE_KEYWORDS.insert(new RWColToken("Months",1,86));
	SCHEDULE_KEYWORDS.insert(new RWColToken("ExceptionDayList",85,85));
	SCHEDULE_KEYWORDS.insert(new RWColToken("PreferredMakeupTime",14,73));
	SCHEDULE_KEYWORDS.insert(new RWColToken("DoMakeup",1,72));
	SCHEDULE_KEYWORDS.insert(new RWColToken("MaxRetryTimes",1,KEY_MAXRETRYTIMES));
	SCHEDULE_KEYWORDS.insert(new RWColToken("AfterJobFinishTime",1,KEY_AFTERJOBFINISHTIME));
	SCHEDULE_KEYWORDS.insert(new RWColToken("LowerTimeWindow",14,76));
	SCHEDULE_KEYWORDS.insert(new RWColToken("UpperTimeWindow",14,77));
        S_SCHEDULE_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < SCHEDULE_KEYWORDS.entries(); i++) {
            S_SCHEDULE_KEYWORDS.insert(SCHEDULE_KEYWORDS.elementAt(i));
        }
    }

    void init_JOBMASK() {
	JOBMASK_KEYWORDS = new RWGOrderedVector();
	JOBMASK_KEYWORDS.insert(new RWColToken("TapeNamePrefix",1,74));
	JOBMASK_KEYWORDS.insert(new RWColToken("Repeats",1,75));
	JOBMASK_KEYWORDS.insert(new RWColToken("LowerTimeWindow",14,76));
	JOBMASK_KEYWORDS.insert(new RWColToken("UpperTimeWindow",14,77));
	JOBMASK_KEYWORDS.insert(new RWColToken("RepeatCycle",78,78));
	JOBMASK_KEYWORDS.insert(new RWColToken("RepeatInterval",79,79));
	JOBMASK_KEYWORDS.insert(new RWColToken("JobUnitList",80,80));
        S_JOBMASK_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < JOBMASK_KEYWORDS.entries(); i++) {
            S_JOBMASK_KEYWORDS.insert(JOBMASK_KEYWORDS.elementAt(i));
        }
    }

    void init_TIME() {
	TIME_KEYWORDS = new RWGOrderedVector();
	TIME_KEYWORDS.insert(new RWColToken("UnitType",1,81));
	TIME_KEYWORDS.insert(new RWColToken("TimeUnit",1,82));
        S_TIME_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TIME_KEYWORDS.entries(); i++) {
            S_TIME_KEYWORDS.insert(TIME_KEYWORDS.elementAt(i));
        }
    }

    void init_JOBUNIT() {
	JOBUNIT_KEYWORDS = new RWGOrderedVector();
	JOBUNIT_KEYWORDS.insert(new RWColToken("Type",1,1));
	JOBUNIT_KEYWORDS.insert(new RWColToken("Options",1,16));
	JOBUNIT_KEYWORDS.insert(new RWColToken("ExecTime",14,51));
	JOBUNIT_KEYWORDS.insert(new RWColToken("MediaPool",13,10));
	JOBUNIT_KEYWORDS.insert(new RWColToken("TapeSerialNumber",13,83));
	JOBUNIT_KEYWORDS.insert(new RWColToken("DiskStaging",1,275));
        S_JOBUNIT_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < JOBUNIT_KEYWORDS.entries(); i++) {
            S_JOBUNIT_KEYWORDS.insert(JOBUNIT_KEYWORDS.elementAt(i));
        }
    }

    void init_EXCEPTDAY() {
	EXCEPTDAY_KEYWORDS = new RWGOrderedVector();
	EXCEPTDAY_KEYWORDS.insert(new RWColToken("Type",1,1));
	EXCEPTDAY_KEYWORDS.insert(new RWColToken("Options",1,16));
	EXCEPTDAY_KEYWORDS.insert(new RWColToken("DateTime",14,84));
        S_EXCEPTDAY_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < EXCEPTDAY_KEYWORDS.entries(); i++) {
            S_EXCEPTDAY_KEYWORDS.insert(EXCEPTDAY_KEYWORDS.elementAt(i));
        }
    }

    void init_OPENFILE() {
	OPENFILE_KEYWORDS = new RWGOrderedVector();
	OPENFILE_KEYWORDS.insert(new RWColToken("Actions",1,90));
	OPENFILE_KEYWORDS.insert(new RWColToken("Methods",1,91));
	OPENFILE_KEYWORDS.insert(new RWColToken("RetryCount",1,92));
	OPENFILE_KEYWORDS.insert(new RWColToken("RetryInterval",1,93));
        S_OPENFILE_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < OPENFILE_KEYWORDS.entries(); i++) {
            S_OPENFILE_KEYWORDS.insert(OPENFILE_KEYWORDS.elementAt(i));
        }
    }

    void init_FAX() {
	FAX_KEYWORDS = new RWGOrderedVector();
	FAX_KEYWORDS.insert(new RWColToken("HostName",13,100));
	FAX_KEYWORDS.insert(new RWColToken("UserName",13,101));
	FAX_KEYWORDS.insert(new RWColToken("UserPW",13,102));
	FAX_KEYWORDS.insert(new RWColToken("FaxNumber",13,103));
	FAX_KEYWORDS.insert(new RWColToken("CoverPage",13,104));
	FAX_KEYWORDS.insert(new RWColToken("ReceiverName",13,105));
        S_FAX_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < FAX_KEYWORDS.entries(); i++) {
            S_FAX_KEYWORDS.insert(FAX_KEYWORDS.elementAt(i));
        }
    }

    // EmailType is the name getAndSetType looks for.
    void init_EMAIL() {
	EMAIL_KEYWORDS = new RWGOrderedVector();
	EMAIL_KEYWORDS.insert(new RWColToken("HostName",13,100));
	EMAIL_KEYWORDS.insert(new RWColToken("UserName",13,101));
	EMAIL_KEYWORDS.insert(new RWColToken("UserPW",13,102));
	EMAIL_KEYWORDS.insert(new RWColToken("EmailType",1,110));
	EMAIL_KEYWORDS.insert(new RWColToken("MHSDirectory",13,111));
	EMAIL_KEYWORDS.insert(new RWColToken("MHSID",13,112));
	EMAIL_KEYWORDS.insert(new RWColToken("MHSUserName",13,113));
        S_EMAIL_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < EMAIL_KEYWORDS.entries(); i++) {
            S_EMAIL_KEYWORDS.insert(EMAIL_KEYWORDS.elementAt(i));
        }
    }

    void init_PRINTQ() {
	PRINTQ_KEYWORDS = new RWGOrderedVector();
	PRINTQ_KEYWORDS.insert(new RWColToken("HostName",13,100));
	PRINTQ_KEYWORDS.insert(new RWColToken("UserName",13,101));
	PRINTQ_KEYWORDS.insert(new RWColToken("UserPW",13,102));
	PRINTQ_KEYWORDS.insert(new RWColToken("QueueName",13,117));
        S_PRINTQ_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < PRINTQ_KEYWORDS.entries(); i++) {
            S_PRINTQ_KEYWORDS.insert(PRINTQ_KEYWORDS.elementAt(i));
        }
    }

    void init_DISK() {
	DISK_KEYWORDS = new RWGOrderedVector();
	// DiskName keeps id 170 here, as in NODE_KEYWORDS. Priority 126 and Multiplexing 226 are also
	// shared with NODE_KEYWORDS.
	DISK_KEYWORDS.insert(new RWColToken("DiskName",13,170));
	DISK_KEYWORDS.insert(new RWColToken("FileSystem",1,173));	
	DISK_KEYWORDS.insert(new RWColToken("SessionPassword",13,171));
	// DatabaseUser has id 101 here, but 142 in NODE_KEYWORDS and TAPEXTENSION_KEYWORDS, where 101
	// is UserName. A name's id depends on which table it is read from.
	DISK_KEYWORDS.insert(new RWColToken("DatabaseUser",	13,101));
	DISK_KEYWORDS.insert(new RWColToken("DatabasePassword",	13,172));
	DISK_KEYWORDS.insert(new RWColToken("DatabaseProperty",	5,146));
	DISK_KEYWORDS.insert(new RWColToken("PruneDays",	1,225));
	DISK_KEYWORDS.insert(new RWColToken("Multiplexing",	1,226));
	DISK_KEYWORDS.insert(new RWColToken("Status",	1,174));
	DISK_KEYWORDS.insert(new RWColToken("Priority",	1,126));
	DISK_KEYWORDS.insert(new RWColToken("CompareFirstMB",	1,175));
	DISK_KEYWORDS.insert(new RWColToken("EncryptKey",	13,176));
	DISK_KEYWORDS.insert(new RWColToken("BeforeDisk",	13,177));
	DISK_KEYWORDS.insert(new RWColToken("AfterDisk",	13,178));
	DISK_KEYWORDS.insert(new RWColToken("BeforeDiskWait",	1,179));
	DISK_KEYWORDS.insert(new RWColToken("Options",	5,16));
	DISK_KEYWORDS.insert(new RWColToken("OracleRMAN",	255,255));
	DISK_KEYWORDS.insert(new RWColToken("FilterList",	138, 138));
	DISK_KEYWORDS.insert(new RWColToken("DiskItemList",	180, 180));

        S_DISK_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < DISK_KEYWORDS.entries(); i++) {
            S_DISK_KEYWORDS.insert(DISK_KEYWORDS.elementAt(i));
        }
    }

    void init_DISKITEM() {
	DISKITEM_KEYWORDS = new RWGOrderedVector();
	DISKITEM_KEYWORDS.insert(new RWColToken("Path",13,190));
	DISKITEM_KEYWORDS.insert(new RWColToken("Files",2,191));	
	DISKITEM_KEYWORDS.insert(new RWColToken("Options",5,16));	
	DISKITEM_KEYWORDS.insert(new RWColToken("File",13,192));
	DISKITEM_KEYWORDS.insert(new RWColToken("ObjectProperty",	5,146));
	DISKITEM_KEYWORDS.insert(new RWColToken("FileList",	193,193));

        S_DISKITEM_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < DISKITEM_KEYWORDS.entries(); i++) {
            S_DISKITEM_KEYWORDS.insert(DISKITEM_KEYWORDS.elementAt(i));
        }
    }

    void init_TAPE() {
	TAPE_KEYWORDS = new RWGOrderedVector();
	TAPE_KEYWORDS.insert(new RWColToken("DeviceGroup",13,200));
	TAPE_KEYWORDS.insert(new RWColToken("TapeName",13,201));	
	TAPE_KEYWORDS.insert(new RWColToken("TapeID",2,202));
	TAPE_KEYWORDS.insert(new RWColToken("TapeSequence",	1,203));
	TAPE_KEYWORDS.insert(new RWColToken("MediaPoolName",	13,10));
	TAPE_KEYWORDS.insert(new RWColToken("SerialNumber",	13,83));
	TAPE_KEYWORDS.insert(new RWColToken("SessionNumber",	1,204));
	// SessionEndTime shares id 154 with EndTime in FILTER_KEYWORDS, but its second value is 2 here
	// instead of 14.
	TAPE_KEYWORDS.insert(new RWColToken("SessionEndTime",2,154));
	TAPE_KEYWORDS.insert(new RWColToken("SessionPassword",	13,207));
	TAPE_KEYWORDS.insert(new RWColToken("QFABlockNumber",	2,205));
	TAPE_KEYWORDS.insert(new RWColToken("StripeID",	1,206));
	TAPE_KEYWORDS.insert(new RWColToken("FileSystem",	1,173));
	TAPE_KEYWORDS.insert(new RWColToken("Path",	13,190));
	TAPE_KEYWORDS.insert(new RWColToken("Location",	13,213));
	TAPE_KEYWORDS.insert(new RWColToken("Options",	5,16));	
	
	TAPE_KEYWORDS.insert(new RWColToken("TapeXtension",	215, 215));
	TAPE_KEYWORDS.insert(new RWColToken("FilterList",	138, 138));
	TAPE_KEYWORDS.insert(new RWColToken("TapeItemList",	214, 214));

        S_TAPE_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TAPE_KEYWORDS.entries(); i++) {
            S_TAPE_KEYWORDS.insert(TAPE_KEYWORDS.elementAt(i));
        }
    }

    /**
     * This table holds a single entry. Its sorted copy is still built, so both forms exist for
     * every table.
     */
    void init_TLIST() {
	TLIST_KEYWORDS = new RWGOrderedVector();
	TLIST_KEYWORDS.insert(new RWColToken("TLitem",13,472));

        S_TLIST_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TLIST_KEYWORDS.entries(); i++) {
            S_TLIST_KEYWORDS.insert(TLIST_KEYWORDS.elementAt(i));
        }
    }


    
    void init_TAPEITEM() {
	TAPEITEM_KEYWORDS = new RWGOrderedVector();
	TAPEITEM_KEYWORDS.insert(new RWColToken("QFAChunkNumber",2,220));
	TAPEITEM_KEYWORDS.insert(new RWColToken("QFAChunkOffset",	1,221));
	TAPEITEM_KEYWORDS.insert(new RWColToken("FileorDir",13,222));
	TAPEITEM_KEYWORDS.insert(new RWColToken("Options",	5,16));

        S_TAPEITEM_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TAPEITEM_KEYWORDS.entries(); i++) {
            S_TAPEITEM_KEYWORDS.insert(TAPEITEM_KEYWORDS.elementAt(i));
        }
    }

 

    void init_TAPEXTENSION() {
	TAPEXTENSION_KEYWORDS = new RWGOrderedVector();
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("DatabaseUser",	13,142));
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("DatabasePassword",	13,143));
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("SessionEndTime",2,154));
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("Options",	5,16));

        S_TAPEXTENSION_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TAPEXTENSION_KEYWORDS.entries(); i++) {
            S_TAPEXTENSION_KEYWORDS.insert(TAPEXTENSION_KEYWORDS.elementAt(i));
        }
    }

 
    
	
    
    void init_SCRIPTOPTIONS() {
	SCRIPTOPTIONS = new RWGOrderedVector();	
        // Each option value is a single distinct bit: 8192 = 2^13, 16384 = 2^14, 2097152 = 2^21
        // and 4194304 = 2^22. Because no two overlap, any combination ORs to a unique value; for
        // example, COMPRESSION | ENCRYPTION = 24576.
        SCRIPTOPTIONS.insert(new RWColToken("COMPRESSION", 5,8192));
        SCRIPTOPTIONS.insert(new RWColToken("ENCRYPTION", 5,16384));
        SCRIPTOPTIONS.insert(new RWColToken("BACKENDCOMPRESSION",
					    5,2097152)); 
        SCRIPTOPTIONS.insert(new RWColToken("BACKENDENCRYPTION",
					    5,4194304));

        S_SCRIPTOPTIONS = new RWGSortedVector();
        for (int i = 0; i < SCRIPTOPTIONS.entries(); i++) {
            S_SCRIPTOPTIONS.insert(SCRIPTOPTIONS.elementAt(i));
        }
    }


    /**
     * Job type ids are neither contiguous nor listed in numeric order. NDMPTAPERESTORE (39) sits
     * between 7 and 8, and no entries use 23–29, 32–33, 40–42, 45 or 47–53. A token's position in
     * this table is therefore not its id.
     */
    void init_JOBTYPES() {
         JOBTYPES = new RWGOrderedVector();
        JOBTYPES.insert(new RWColToken("DISKBACKUP",
				       1, 0));
        JOBTYPES.insert(new RWColToken("TAPEBACKUP",
				       1, 1));
        JOBTYPES.insert(new RWColToken("APDISKBACKUP",
				       1, 2));
        JOBTYPES.insert(new RWColToken("APTAPEBACKUP",
				       1, 3));
        JOBTYPES.insert(new RWColToken("APDISKMAKEUP",
				       1, 4));
        JOBTYPES.insert(new RWColToken("APTAPEMAKEUP",
				       1, 5));
        JOBTYPES.insert(new RWColToken("DISKRESTORE",
				       1, 6));
        JOBTYPES.insert(new RWColToken("TAPERESTORE",
				       1, 7));
        JOBTYPES.insert(new RWColToken("NDMPTAPERESTORE",
				       1, 39));
        JOBTYPES.insert(new RWColToken("MERGETAPE",
				       1, 8));
        JOBTYPES.insert(new RWColToken("DBBACKUP",
				       1, 9));
        JOBTYPES.insert(new RWColToken("DBRESTORE",
				       1, 10));
        JOBTYPES.insert(new RWColToken("COMPARE",
				       1, 11));
        JOBTYPES.insert(new RWColToken("COUNT",
				       1, 12));
        JOBTYPES.insert(new RWColToken("PURGE",
				       1, 13));
        JOBTYPES.insert(new RWColToken("SCANTAPE",
				       1, 14));
        JOBTYPES.insert(new RWColToken("DISKGROOM",
				       1, 15));
        JOBTYPES.insert(new RWColToken("TAPECOPY",
				       1, 16));
        JOBTYPES.insert(new RWColToken("DBRECOVER",
				       1, 17));
        JOBTYPES.insert(new RWColToken("DBPRUNE",
				       1, 18));
        JOBTYPES.insert(new RWColToken("VIRUSSCAN",
				       1, 19));
        JOBTYPES.insert(new RWColToken("ROTATIONTAPEBACKUP",
				       1, 20));
        JOBTYPES.insert(new RWColToken("ROTATIONTAPEMAKEUP",
				       1, 21));
        JOBTYPES.insert(new RWColToken("CONVERSIONJOB",
				       1, 22));
        JOBTYPES.insert(new RWColToken("DBA_BACKUP",
				       1, 30));
        JOBTYPES.insert(new RWColToken("DBA_SAP",
				       1, 31));
	JOBTYPES.insert(new RWColToken("NDMPBACKUP",
				       1, 34));
	JOBTYPES.insert(new RWColToken("NDMPAPTAPEBACKUP",
				       1, 35));
	JOBTYPES.insert(new RWColToken("NDMPAPTAPEMAKEUP",
				       1, 36));
	JOBTYPES.insert(new RWColToken("NDMPROTATIONTAPEBACKUP",
				       1, 37));
	JOBTYPES.insert(new RWColToken("NDMPROTATIONTAPEMAKEUP",
				       1, 38));
	JOBTYPES.insert(new RWColToken("NDMPMERGETAPE",
				       1, 43));
	JOBTYPES.insert(new RWColToken("NDMPSCANTAPE",
				       1, 44));
	JOBTYPES.insert(new RWColToken("GENERIC",
				       1, 46));
	JOBTYPES.insert(new RWColToken("DATAMIGRATION",
				       1, 54));


         S_JOBTYPES = new RWGSortedVector();
        for (int i = 0; i < JOBTYPES.entries(); i++) {
            S_JOBTYPES.insert(JOBTYPES.elementAt(i));
        }
        

    }

    /**
     * The listed order differs from the id order: REGULAR comes first with id 3, and CUSTOM second
     * with id 0.
     */
    void init_SCHEDULETYPES() {
	 SCHEDULETYPES = new RWGOrderedVector();
	SCHEDULETYPES.insert(new RWColToken("REGULAR",
					    1, 3));
	SCHEDULETYPES.insert(new RWColToken("CUSTOM",
					    1, 0));
	SCHEDULETYPES.insert(new RWColToken("ROTATION",
					    1, 2));
	SCHEDULETYPES.insert(new RWColToken("AUTOPILOT",
					    1, 1));
	
         S_SCHEDULETYPES = new RWGSortedVector();
        for (int i = 0; i < SCHEDULETYPES.entries(); i++) {
            S_SCHEDULETYPES.insert(SCHEDULETYPES.elementAt(i));
        }
    }


    /**
     * Here the ids 0 to 3 follow the order in which the statuses are listed.
     */
    void init_JOBSTATUS() {
        JOBSTATUS = new RWGOrderedVector();
  	JOBSTATUS.insert(new RWColToken("READY",
					      1, 0));
  	JOBSTATUS.insert(new RWColToken("HOLD",
					      1, 1));
  	JOBSTATUS.insert(new RWColToken("ACTIVE",
					      1, 2));
  	JOBSTATUS.insert(new RWColToken("DONE",
					      1, 3));
	
	
         S_JOBSTATUS = new RWGSortedVector();
        for (int i = 0; i < JOBSTATUS.entries(); i++) {
            S_JOBSTATUS.insert(JOBSTATUS.elementAt(i));
        }
        
	 }



// Static option and type tables: each init method fills an ordered vector with token entries,
// then copies them into a sorted vector.

    /**
     * The tables are static, but each is built by an instance method. Every call replaces the
     * shared vector for all users, and until its init method runs, a table is null.
     */

    /**
     * Each S_ table is filled from its unsorted counterpart by the matching init method. After the
     * counterpart changes, the S_ table only matches again once that method is rerun.
     */

    /**
     * These are plain ordinals, 1 through 5, not bit flags. Only one method applies at a time.
     */
    void init_ONCONFLICTMETHODS() {
        ONCONFLICTMETHODS = new RWGOrderedVector();
        ONCONFLICTMETHODS.insert(new RWColToken("SKIP", 1, 1));
        ONCONFLICTMETHODS.insert(new RWColToken("RENAME", 1, 2));
        ONCONFLICTMETHODS.insert(new RWColToken("REPLACE", 1, 3));
        ONCONFLICTMETHODS.insert(new RWColToken("REPLACEIFNEWER", 1, 4));
        ONCONFLICTMETHODS.insert(new RWColToken("REPLACECONFIRM", 1, 5));

        S_ONCONFLICTMETHODS = new RWGSortedVector();
        // The same loop closes every init method. It inserts each entry of the listing-order table
        // into the sorted one, so both hold the same entries.
        for (int i = 0; i < ONCONFLICTMETHODS.entries(); i++)
            S_ONCONFLICTMETHODS.insert(ONCONFLICTMETHODS.elementAt(i));
    }

    void init_RESTOREVIEWS() {
        RESTOREVIEWS = new RWGOrderedVector();
        RESTOREVIEWS.insert(new RWColToken("FILESYSTEM", 1, 1));
        RESTOREVIEWS.insert(new RWColToken("SESSION", 1, 2));
        RESTOREVIEWS.insert(new RWColToken("MEDIA", 1, 3));

        S_RESTOREVIEWS = new RWGSortedVector();
        for (int i = 0; i < RESTOREVIEWS.entries(); i++)
            S_RESTOREVIEWS.insert(RESTOREVIEWS.elementAt(i));
    }

    /**
     * Each value here is a single bit, so a set of job options fits in one int mask. For example,
     * EMAILREPORT plus PRINTREPORT gives 0x04 | 0x08 = 0x0C. The backup, restore and scan tables
     * reuse these entries, so changing a value here changes it in all three.
     */
    void init_JOBOPTIONS() {
        JOBOPTIONS = new RWGOrderedVector();
        JOBOPTIONS.insert(new RWColToken("NOASDATABASERECORD", 5, 0x01));
        JOBOPTIONS.insert(new RWColToken("FAXREPORT", 5, 0x02));
        JOBOPTIONS.insert(new RWColToken("EMAILREPORT", 5, 0x04));
        JOBOPTIONS.insert(new RWColToken("PRINTREPORT", 5, 0x08));
        JOBOPTIONS.insert(new RWColToken("FULLDETAILREPORT", 5, 0x010));
        JOBOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 0x020));
        JOBOPTIONS.insert(new RWColToken("NOREPORT", 5, 0x080));
        JOBOPTIONS.insert(new RWColToken("SKIP_DELAY", 5, 0x01000));
        JOBOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 0x02000));
        JOBOPTIONS.insert(new RWColToken("SKIP_POST", 5, 0x04000));
        JOBOPTIONS.insert(new RWColToken("ON_EXITCODE", 5, 0x08000));

        S_JOBOPTIONS = new RWGSortedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            S_JOBOPTIONS.insert(JOBOPTIONS.elementAt(i));
    }

    /**
     * Starts with every JOBOPTIONS entry and then appends the backup-only ones, so init_JOBOPTIONS
     * must run first. If it has not, JOBOPTIONS is still null and entries() throws
     * NullPointerException.
     */
    void init_BACKUPOPTIONS() {
        BACKUPOPTIONS = new RWGOrderedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            BACKUPOPTIONS.insert(JOBOPTIONS.elementAt(i));

        // The backup values go up to 0x040000000, which is bit 30 and still a positive int. A
        // further bit, 0x80000000, would make a negative int.
        BACKUPOPTIONS.insert(new RWColToken("INTERLEAVEDJOB", 5, 0x00800));
        BACKUPOPTIONS.insert(new RWColToken("MIGRATE",  5, 0x010000));
        BACKUPOPTIONS.insert(new RWColToken("COMPARE",  5, 0x020000));
        BACKUPOPTIONS.insert(new RWColToken("VERIFY",  5, 0x040000));
        BACKUPOPTIONS.insert(new RWColToken("VERIFY_RECORDDETAIL",  5, 0x01000));
        BACKUPOPTIONS.insert(new RWColToken("CLEARARCHBIT",  5, 0x080000));
        BACKUPOPTIONS.insert(new RWColToken("NOESTIMATE",  5, 0x0100000));
        BACKUPOPTIONS.insert(new RWColToken("PARTIALASDBREC",  5, 0x01));
        BACKUPOPTIONS.insert(new RWColToken("NOARCSERVEDB",  5, 0x0400000));
        BACKUPOPTIONS.insert(new RWColToken("ENCRYPTFILES", 5, 0x0800000));
        BACKUPOPTIONS.insert(new RWColToken("COMPRESSFILES", 5, 0x01000000));
        BACKUPOPTIONS.insert(new RWColToken("STRIPING", 5, 0x02000000));
        BACKUPOPTIONS.insert(new RWColToken("COMPARE_FIRSTNMB", 5, 0x04000000));
        BACKUPOPTIONS.insert(new RWColToken("VIRSCANSKIP", 5, 0x08000000));
        BACKUPOPTIONS.insert(new RWColToken("VIRSCANDELETE", 5, 0x010000000));
        BACKUPOPTIONS.insert(new RWColToken("VIRSCANRENAME", 5, 0x020000000));
        BACKUPOPTIONS.insert(new RWColToken("VIREXECONLY", 5, 0x040000000));
        BACKUPOPTIONS.insert(new RWColToken("EJECTTAPE", 5, 0x04000000));

        S_BACKUPOPTIONS = new RWGSortedVector();
        for (int i = 0; i < BACKUPOPTIONS.entries(); i++)
            S_BACKUPOPTIONS.insert(BACKUPOPTIONS.elementAt(i));
    }

    /**
     * Like init_BACKUPOPTIONS, this copies JOBOPTIONS first, so init_JOBOPTIONS must already have
     * run. The restore table therefore accepts every job option plus the entries added below.
     */
    void init_RESTOREOPTIONS() {
        RESTOREOPTIONS = new RWGOrderedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            RESTOREOPTIONS.insert(JOBOPTIONS.elementAt(i));

        // CLEARARCHBIT has the same value, 0x080000, here and in BACKUPOPTIONS.
        RESTOREOPTIONS.insert(new RWColToken("CLEARARCHBIT",  5, 0x080000));
        RESTOREOPTIONS.insert(new RWColToken("SYSTEMFILES",  5, 0x0100000));
        RESTOREOPTIONS.insert(new RWColToken("NOTRUSTEES",  5, 0x01000000));
        RESTOREOPTIONS.insert(new RWColToken("USERSPACERES",  5, 0x02000000));
        RESTOREOPTIONS.insert(new RWColToken("DIRSPACERES",  5, 0x04000000));
        RESTOREOPTIONS.insert(new RWColToken("DBRESTORE",  5, 0x08000000));
        RESTOREOPTIONS.insert(new RWColToken("FILEOWNERONLY",  5, 0x010000000));
        RESTOREOPTIONS.insert(new RWColToken("ORGLOCATION",  5, 0x020000000));
        RESTOREOPTIONS.insert(new RWColToken("EJECTTAPE",  5, 0x040000000));
        RESTOREOPTIONS.insert(new RWColToken("CREATETOPDIRS", 5, 0x0800000));
        RESTOREOPTIONS.insert(new RWColToken("CREATEEMPTYDIR", 5, 0x0200000));
        RESTOREOPTIONS.insert(new RWColToken("CREATEWHOLEPATH", 5, 0x0400000));

        S_RESTOREOPTIONS = new RWGSortedVector();
        for (int i = 0; i < RESTOREOPTIONS.entries(); i++)
            S_RESTOREOPTIONS.insert(RESTOREOPTIONS.elementAt(i));
    }

    /**
     * Needs JOBOPTIONS filled first, for the same reason as the backup and restore tables.
     */
    void init_SCANOPTIONS() {
        SCANOPTIONS = new RWGOrderedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            SCANOPTIONS.insert(JOBOPTIONS.elementAt(i));

        // The scan-only values start at 0x010000, above every JOBOPTIONS bit.
        SCANOPTIONS.insert(new RWColToken("NOTIFYEACHSESSION",  5, 0x010000));
        SCANOPTIONS.insert(new RWColToken("NOTIFYEACHDBSESSION",  5, 0x020000));

        S_SCANOPTIONS = new RWGSortedVector();
        for (int i = 0; i < SCANOPTIONS.entries(); i++)
            S_SCANOPTIONS.insert(SCANOPTIONS.elementAt(i));
    }

    /**
     * These values form a separate mask from the job, backup and restore options. Low bits such as
     * 0x01 therefore carry a different meaning here.
     */
    void init_EXTENDOPTIONS() {
        EXTENDOPTIONS = new RWGOrderedVector();

        EXTENDOPTIONS.insert(new RWColToken("EXPORT_ALL", 5, 0x01));
        EXTENDOPTIONS.insert(new RWColToken("EXPORT_DUPLICATE", 5, 0x02));
        EXTENDOPTIONS.insert(new RWColToken("EXPORT_VIRTUAL", 5, 0x04));
        EXTENDOPTIONS.insert(new RWColToken("AV_SCAN_ARCHIVE", 5, 0x010000000));
        EXTENDOPTIONS.insert(new RWColToken("ORACLERMAN_MASTERJOB",  5, 0x040000000));

        S_EXTENDOPTIONS = new RWGSortedVector();
        for (int i = 0; i < EXTENDOPTIONS.entries(); i++)
            S_EXTENDOPTIONS.insert(EXTENDOPTIONS.elementAt(i));
    }

    /**
     * A separate mask from EXTENDOPTIONS, with its own low bits.
     */
    void init_EXTENDEDBACKUPOPTIONS() {
        EXTENDEDBACKUPOPTIONS = new RWGOrderedVector();

        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("DISK_STAGING", 5, 0x01));
        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("FULL_FAIL", 5, 0x08));
        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("FULL_PURGE_CONTINUE", 5, 0x10));
        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("FULL_TAPE_CONTINUE", 5, 0x20));

        S_EXTENDEDBACKUPOPTIONS = new RWGSortedVector();
        for (int i = 0; i < EXTENDEDBACKUPOPTIONS.entries(); i++)
            S_EXTENDEDBACKUPOPTIONS.insert(EXTENDEDBACKUPOPTIONS.elementAt(i));
    }

    void init_EMAILTYPES() {
        EMAILTYPES = new RWGOrderedVector();
        EMAILTYPES.insert(new RWColToken("INTERNET", 1, 0));
        EMAILTYPES.insert(new RWColToken("MHS", 1, 1));

        S_EMAILTYPES = new RWGSortedVector();
        for (int i = 0; i < EMAILTYPES.entries(); i++)
            S_EMAILTYPES.insert(EMAILTYPES.elementAt(i));
    }

    /**
     * SKIP also appears in ONCONFLICTMETHODS, with value 1 there. The table in use decides which
     * value a name maps to.
     */
    void init_OFACTIONS() {
        OFACTIONS = new RWGOrderedVector();
        OFACTIONS.insert(new RWColToken("SKIP", 5, 0));
        OFACTIONS.insert(new RWColToken("RETRYNOW", 5, 1));
        OFACTIONS.insert(new RWColToken("RETRYENDOFSESSION", 5, 2));

        S_OFACTIONS = new RWGSortedVector();
        for (int i = 0; i < OFACTIONS.entries(); i++)
            S_OFACTIONS.insert(OFACTIONS.elementAt(i));
    }

    /**
     * These are single values, not a bit mask: 0, 1, 2 and 4.
     */
    void init_OFMETHODS() {
        OFMETHODS = new RWGOrderedVector();
        OFMETHODS.insert(new RWColToken("DENYNONEIFDENYWRITEFAILS", 5, 0));
        OFMETHODS.insert(new RWColToken("DENYNONEONLY", 5, 1));
        OFMETHODS.insert(new RWColToken("DENYWRITEONLY", 5, 2));
        OFMETHODS.insert(new RWColToken("LOCKMODEIFDENYWRITEFAILS", 5, 4));

        S_OFMETHODS = new RWGSortedVector();
        for (int i = 0; i < OFMETHODS.entries(); i++)
            S_OFMETHODS.insert(OFMETHODS.elementAt(i));
    }

    void init_SKIPDAYS() {
        SKIPDAYS = new RWGOrderedVector();
        // These values come from the ASQCustomSchedule day constants. Changing those constants
        // changes what these tokens carry.
        SKIPDAYS.insert(new RWColToken("SUN", 4, ASQCustomSchedule.Sunday));
        SKIPDAYS.insert(new RWColToken("MON", 4, ASQCustomSchedule.Monday));
        SKIPDAYS.insert(new RWColToken("TUE", 4, ASQCustomSchedule.Tuesday));
        SKIPDAYS.insert(new RWColToken("WED", 4, ASQCustomSchedule.Wednesday));
        SKIPDAYS.insert(new RWColToken("THU", 4, ASQCustomSchedule.Thursday));
        SKIPDAYS.insert(new RWColToken("FRI", 4, ASQCustomSchedule.Friday));
        SKIPDAYS.insert(new RWColToken("SAT", 4, ASQCustomSchedule.Saturday));

        S_SKIPDAYS = new RWGSortedVector();
        for (int i = 0; i < SKIPDAYS.entries(); i++)
            S_SKIPDAYS.insert(SKIPDAYS.elementAt(i));
    }

    void init_APOPTIONS() {
        APOPTIONS = new RWGOrderedVector();
        APOPTIONS.insert(new RWColToken("RETRYMISSED", 5, 1));
        APOPTIONS.insert(new RWColToken("RECYCLEWEEKLY", 5, 2));
        // GROOM is 0x04 here but 0x02 in APGROOMOPTIONS. MIGRATE is 0x04 in APGROOMOPTIONS but
        // 0x010000 in BACKUPOPTIONS. A name is only meaningful together with its table.
        APOPTIONS.insert(new RWColToken("GROOM",  5, 0x04));
        APOPTIONS.insert(new RWColToken("APPENDTAPES", 5, 0x08));

        S_APOPTIONS = new RWGSortedVector();
        for (int i = 0; i < APOPTIONS.entries(); i++)
            S_APOPTIONS.insert(APOPTIONS.elementAt(i));
    }

    void init_APMETHODS() {
        APMETHODS = new RWGOrderedVector();
        APMETHODS.insert(new RWColToken("GRANDFATHER", 1, 0));
        APMETHODS.insert(new RWColToken("ARCHBITINCR", 1, 1));
        APMETHODS.insert(new RWColToken("ARCHBITDIFF", 1, 2));
        APMETHODS.insert(new RWColToken("MODDATEDIFF", 1, 3));
        APMETHODS.insert(new RWColToken("ROTATION", 1, 4));

        S_APMETHODS = new RWGSortedVector();
        for (int i = 0; i < APMETHODS.entries(); i++)
            S_APMETHODS.insert(APMETHODS.elementAt(i));
    }

    void init_APGROOMOPTIONS() {
        APGROOMOPTIONS = new RWGOrderedVector();
        APGROOMOPTIONS.insert(new RWColToken("GROOM", 5, 0x02));
        APGROOMOPTIONS.insert(new RWColToken("MIGRATE", 5, 0x04));

        S_APGROOMOPTIONS = new RWGSortedVector();
        for (int i = 0; i < APGROOMOPTIONS.entries(); i++)
            S_APGROOMOPTIONS.insert(APGROOMOPTIONS.elementAt(i));
    }
    
    /**
     * OFFDAY has value 0 but is listed last, so here too position and value differ.
     */
    void init_JOBUNITTYPES() {
        JOBUNITTYPES = new RWGOrderedVector();
        JOBUNITTYPES.insert( new RWColToken("FULL", 1, 1));
        JOBUNITTYPES.insert( new RWColToken("DIFFERENTIAL", 1, 2));
        JOBUNITTYPES.insert( new RWColToken("INCREMENTAL", 1, 4));
        JOBUNITTYPES.insert( new RWColToken("INCRMODDATE", 1, 5));
        JOBUNITTYPES.insert( new RWColToken("OFFDAY", 1, 0));

        S_JOBUNITTYPES = new RWGSortedVector();
        for (int i = 0; i < JOBUNITTYPES.entries(); i++)
            S_JOBUNITTYPES.insert(JOBUNITTYPES.elementAt(i));
    }

    void init_JOBUNITOPTIONS() {
        JOBUNITOPTS = new RWGOrderedVector();
        JOBUNITOPTS.insert( new RWColToken("APPEND", 1, 0));
        JOBUNITOPTS.insert( new RWColToken("OVERWRITE", 1, 1));

        S_JOBUNITOPTS = new RWGSortedVector();
        for (int i = 0; i < JOBUNITOPTS.entries(); i++)
            S_JOBUNITOPTS.insert(JOBUNITOPTS.elementAt(i));
    }

    /**
     * The listing order does not follow the numbers: NAS (29) comes right after WSUNIX (3), and
     * SAMBA (32) after MYSQL (34). A token's position in NODETYPES is not its value, so lookups
     * must use the token's own value, not an index.
     */
    void init_NODETYPES() {
        NODETYPES = new RWGOrderedVector();
        NODETYPES.insert( new RWColToken("SERVER", 1, 0));
        NODETYPES.insert( new RWColToken("WSPC", 1, 1));
        NODETYPES.insert( new RWColToken("WSMAC", 1, 2));
        NODETYPES.insert( new RWColToken("WSUNIX", 1, 3));
        NODETYPES.insert( new RWColToken("NAS", 1, 29));
        NODETYPES.insert( new RWColToken("MSNET", 1, 4));
        NODETYPES.insert( new RWColToken("WSRPC", 1, 5));
        NODETYPES.insert( new RWColToken("WSNT", 1, 6));
        NODETYPES.insert( new RWColToken("DOMAIN", 1, 7));
        NODETYPES.insert( new RWColToken("NWAGENT", 1, 8));
        NODETYPES.insert( new RWColToken("NTAGENT", 1, 9));
        NODETYPES.insert( new RWColToken("OS2AGENT", 1, 10));
        NODETYPES.insert( new RWColToken("WIN95AGENT", 1, 11));
        NODETYPES.insert( new RWColToken("WINAGENT", 1, 12));
        NODETYPES.insert( new RWColToken("NDS", 1, 13));
        NODETYPES.insert( new RWColToken("DOSAGENT", 1, 14));
        NODETYPES.insert( new RWColToken("VMSAGENT", 1, 15));
        NODETYPES.insert( new RWColToken("AS400AGENT", 1, 16));
        NODETYPES.insert( new RWColToken("FTP", 1, 20));
        NODETYPES.insert( new RWColToken("SYBASE", 1, 21));
        NODETYPES.insert( new RWColToken("ORACLE", 1, 22));
        NODETYPES.insert( new RWColToken("INFORMIX", 1, 23));
        NODETYPES.insert( new RWColToken("OPENINGRES", 1, 28));
        NODETYPES.insert( new RWColToken("DB2", 1, 30));
        NODETYPES.insert( new RWColToken("NOTES", 1, 31));
        NODETYPES.insert( new RWColToken("TAPE", 1, 24));
        NODETYPES.insert( new RWColToken("RESTORE", 1, 25));
        NODETYPES.insert( new RWColToken("SNAPSHOT", 1, 26));
        NODETYPES.insert( new RWColToken("DBRESTORE", 1, 27));

        NODETYPES.insert( new RWColToken("APACHE", 1, 33));
        NODETYPES.insert( new RWColToken("MYSQL", 1, 34));
        NODETYPES.insert( new RWColToken("SAMBA", 1, 32));
        NODETYPES.insert( new RWColToken("MSSQL", 1, 44));

        S_NODETYPES = new RWGSortedVector();
        for (int i = 0; i < NODETYPES.entries(); i++)
            S_NODETYPES.insert(NODETYPES.elementAt(i));
    }

/**
 * This file holds one section of the ASQScript class. The section sets up the
 * static option and device lookup tables, both ordered and sorted, for the
 * supported operating systems, device types and database agents.
 */

    /**
     * These tables are static but are assigned by the instance init_ methods below. Each stays
     * null until its init_ method runs, and every call replaces the table for all instances.
     */

    // sybase option
    // Oracle option
    // Informix option
    // Openingres option
    // DB2 option
    // APACHE option
    // MYSQL option
    // EXCHANGEDOC option 
    // SAMBA option

    // sorted copies of the tables above

    ////////////////////////////////////////////////////////////////////////
    //  Static initialization routines for build the value keyword list
    ////////////////////////////////////////////////////////////////////////
    void init_NODEOS() {
        // A new vector is built on every call, so calling init_NODEOS again replaces the table
        // instead of adding a second copy of each entry.
        NODEOS = new RWGOrderedVector();
        NODEOS.insert((new RWColToken("UNKNOWN", 1, 0)));
        NODEOS.insert((new RWColToken("DOS", 1, 1)));
        NODEOS.insert((new RWColToken("OS2", 1, 2)));
        NODEOS.insert((new RWColToken("NETWARE_BIND", 1, 3)));
        NODEOS.insert((new RWColToken("NETWARE_DS", 1, 4)));
        NODEOS.insert((new RWColToken("WINDOWS", 1, 5)));
        NODEOS.insert((new RWColToken("UNIX", 1, 6)));
        // NAS carries 14 but is inserted seventh, between UNIX and MAC. A token's position in
        // NODEOS equals its value only from UNKNOWN through UNIX, so take the value from the
        // token, not from its index.
        NODEOS.insert((new RWColToken("NAS", 1, 14)));
        NODEOS.insert((new RWColToken("MAC", 1, 7)));
        NODEOS.insert((new RWColToken("NT", 1, 8)));
        NODEOS.insert((new RWColToken("MYCOMPUTER", 1, 9)));
        NODEOS.insert((new RWColToken("PREFERSHARE", 1, 10)));
        NODEOS.insert((new RWColToken("PREFERMACH", 1, 11)));
        NODEOS.insert((new RWColToken("VMS", 1, 12)));
        NODEOS.insert((new RWColToken("OS400", 1, 13)));

        // S_NODEOS gets the same entries as NODEOS, ordered by the sorted vector's own rule. The
        // copy runs once, after NODEOS is complete, so anything inserted into NODEOS later would
        // not appear here.
        S_NODEOS = new RWGSortedVector();
        for (int i = 0; i < NODEOS.entries(); i++) {
            S_NODEOS.insert(NODEOS.elementAt(i));
        }
    }

    void init_DEVICETYPES() {
        DEVICETYPES = new RWGOrderedVector();
        // DEVICETYPES values 0 to 4 match their insertion positions. Like NODEOS, these tokens
        // pass 1 as the second argument, while every option table passes 5.
        DEVICETYPES.insert((new RWColToken("DISK", 1, 0)));
        DEVICETYPES.insert((new RWColToken("TAPE", 1, 1)));
        DEVICETYPES.insert((new RWColToken("WSDISK", 1, 2)));
        DEVICETYPES.insert((new RWColToken("WSTAPE", 1, 3)));
        DEVICETYPES.insert((new RWColToken("DSA", 1, 4)));

        S_DEVICETYPES = new RWGSortedVector();
        for (int i = 0; i < DEVICETYPES.entries(); i++) {
            S_DEVICETYPES.insert(DEVICETYPES.elementAt(i));
        }
    }

    void init_NODEOPTIONS() {
        NODEOPTIONS = new RWGOrderedVector();
        // Option values here are single bits, such as 65536 = 1 << 16. The exception is INTERNAL1,
        // whose value is the sign bit.
        NODEOPTIONS.insert(new RWColToken("MOVESYSOBJECTS", 5, 1));
        NODEOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 2));
        NODEOPTIONS.insert(new RWColToken("TRAVSYMLINK", 5, 4));
        NODEOPTIONS.insert(new RWColToken("INCSHARABLEVOLS", 5, 8));
        NODEOPTIONS.insert(new RWColToken("AUTOEXPAND", 5, 16));
        NODEOPTIONS.insert(new RWColToken("TRAVSNFS", 5, 16));
        NODEOPTIONS.insert(new RWColToken("RESETACCESSTIME", 5, 32));
        NODEOPTIONS.insert(new RWColToken("NOESTIMATE", 5, 64));
        NODEOPTIONS.insert(new RWColToken("NOTSETUID", 5, 128));
        NODEOPTIONS.insert(new RWColToken("NOTACROSSFS", 5, 256));

        NODEOPTIONS.insert(new RWColToken("ISLOCAL", 5, 512));
        NODEOPTIONS.insert(new RWColToken("POINT_TIME_UNIX", 5, 1024));
        NODEOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 8192));
        NODEOPTIONS.insert(new RWColToken("SKIP_POST", 5, 16384));
        // Integer.MIN_VALUE is 0x80000000, the top bit of a 32-bit int, and INTERNAL2's 1073741824
        // is 1 << 30. These two hold the highest flag bits, and INTERNAL1's value is negative when
        // read as a signed int.
        NODEOPTIONS.insert(new RWColToken("INTERNAL1", 5, Integer.MIN_VALUE));
        NODEOPTIONS.insert(new RWColToken("INTERNAL2", 5, 1073741824));
        NODEOPTIONS.insert(new RWColToken("IMAGE", 5, 65536));
        NODEOPTIONS.insert(new RWColToken("INCSTCHECK", 5, 131072));
        NODEOPTIONS.insert(new RWColToken("INCSTSTOP", 5, 262144));
        NODEOPTIONS.insert(new RWColToken("PROMPT", 5, 524288));
        NODEOPTIONS.insert(new RWColToken("SKIPFILE", 5, 1048576));
        NODEOPTIONS.insert(new RWColToken("RECORDDB", 5, 2097152));
        NODEOPTIONS.insert(new RWColToken("CURRENTHOST", 5, 16777216));
        NODEOPTIONS.insert(new RWColToken("MAKEUP", 5, 33554432));

        // point time restore options for UNIX Agent.
        NODEOPTIONS.insert(new RWColToken("CHECK_POINT_UNIX", 5, 2048));

        S_NODEOPTIONS = new RWGSortedVector();
        for (int i = 0; i < NODEOPTIONS.entries(); i++) {
            S_NODEOPTIONS.insert(NODEOPTIONS.elementAt(i));
        }
    }

    void init_UNIXOPTIONS() {
        UNIXOPTIONS = new RWGOrderedVector();
        // UNIXOPTIONS use bits 24 to 27: 16777216 = 1 << 24 up to 134217728 = 1 << 27.
        UNIXOPTIONS.insert(new RWColToken("CHEYENNE", 5, 16777216));
        UNIXOPTIONS.insert(new RWColToken("TAR", 5, 33554432));
        UNIXOPTIONS.insert(new RWColToken("CPIO", 5, 67108864));
        UNIXOPTIONS.insert(new RWColToken("DUMP", 5, 134217728));

        S_UNIXOPTIONS = new RWGSortedVector();
        for (int i = 0; i < UNIXOPTIONS.entries(); i++) {
            S_UNIXOPTIONS.insert(UNIXOPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Sybase backup option
    /////////////////////////////////////////////////////
    void init_SYBASE_B_OPTIONS() {
        SYBASE_B_OPTIONS = new RWGOrderedVector();

        // Most database agent tables start their values at 256 = 1 << 8. The Informix backup table
        // starts at 512, apart from LEVEL_0 at 0.
        SYBASE_B_OPTIONS.insert((new RWColToken("LOGICAL", 5, 256)));

        S_SYBASE_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SYBASE_B_OPTIONS.entries(); i++) {
            S_SYBASE_B_OPTIONS.insert(SYBASE_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Sybase restore option
    /////////////////////////////////////////////////////
    void init_SYBASE_R_OPTIONS() {
        SYBASE_R_OPTIONS = new RWGOrderedVector();

        SYBASE_R_OPTIONS.insert((new RWColToken("DRYRUN", 5, 512)));
        SYBASE_R_OPTIONS.insert((new RWColToken("COPYOVER", 5, 1024)));
        SYBASE_R_OPTIONS.insert((new RWColToken("MERGE", 5, 2048)));
        SYBASE_R_OPTIONS.insert((new RWColToken("DUMP", 5, 256)));
        SYBASE_R_OPTIONS.insert((new RWColToken("DUMPSYBASE", 5, 512)));

        S_SYBASE_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SYBASE_R_OPTIONS.entries(); i++) {
            S_SYBASE_R_OPTIONS.insert(SYBASE_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Apache server backup option
    /////////////////////////////////////////////////////
    void init_APACHE_B_OPTIONS() {
        // The Apache backup table has no entries. The copy loop runs zero times, and both vectors
        // stay empty but non-null.
        APACHE_B_OPTIONS = new RWGOrderedVector();

        S_APACHE_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < APACHE_B_OPTIONS.entries(); i++) {
            S_APACHE_B_OPTIONS.insert(APACHE_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Apache Server restore option
    /////////////////////////////////////////////////////
    void init_APACHE_R_OPTIONS() {
        // The table is empty, so both the ordered and the sorted vector have no entries after this
        // method runs.
        APACHE_R_OPTIONS = new RWGOrderedVector();

        S_APACHE_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < APACHE_R_OPTIONS.entries(); i++) {
            S_APACHE_R_OPTIONS.insert(APACHE_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // MySQL Server backup option
    /////////////////////////////////////////////////////
    void init_MYSQL_B_OPTIONS() {
        // The table is empty, and the copy loop below runs zero times.
        MYSQL_B_OPTIONS = new RWGOrderedVector();

        S_MYSQL_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < MYSQL_B_OPTIONS.entries(); i++) {
            S_MYSQL_B_OPTIONS.insert(MYSQL_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // MySQL Server restore option
    /////////////////////////////////////////////////////
    void init_MYSQL_R_OPTIONS() {
        // The table is empty, and the copy loop below runs zero times.
        MYSQL_R_OPTIONS = new RWGOrderedVector();

        S_MYSQL_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < MYSQL_R_OPTIONS.entries(); i++) {
            S_MYSQL_R_OPTIONS.insert(MYSQL_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Exchange Document backup option
    /////////////////////////////////////////////////////
    void init_EXCHANGEDOC_B_OPTIONS() {
        EXCHANGEDOC_B_OPTIONS = new RWGOrderedVector();

        // EXSIS_GLOBAL is 268435456 = 1 << 28 and FULL is 64 = 1 << 6, unlike the other agent
        // tables, which start at 256.
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("EXSIS_GLOBAL", 5, 268435456)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("FULL", 5, 64)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("INCREMENTAL", 5, 32768)));
        // DIFFRENTIAL is spelled as it stands here. Script text using this keyword must match that
        // spelling.
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("DIFFRENTIAL", 5, 67108864)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("TIME_BASED", 5, 134217728)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("PURGE_MSG", 5, 524288)));

        S_EXCHANGEDOC_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < EXCHANGEDOC_B_OPTIONS.entries(); i++) {
            S_EXCHANGEDOC_B_OPTIONS.insert(EXCHANGEDOC_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Exchange Document restore option
    /////////////////////////////////////////////////////
    void init_EXCHANGEDOC_R_OPTIONS() {
        // The Exchange Document restore table is empty, while its backup table holds six entries.
        EXCHANGEDOC_R_OPTIONS = new RWGOrderedVector();

        S_EXCHANGEDOC_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < EXCHANGEDOC_R_OPTIONS.entries(); i++) {
            S_EXCHANGEDOC_R_OPTIONS.insert(EXCHANGEDOC_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // samba backup option
    /////////////////////////////////////////////////////
    void init_SAMBA_B_OPTIONS() {
        // The Samba backup table is empty, while its restore table holds CONTROLFILE.
        SAMBA_B_OPTIONS = new RWGOrderedVector();

        S_SAMBA_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SAMBA_B_OPTIONS.entries(); i++) {
            S_SAMBA_B_OPTIONS.insert(SAMBA_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // samba restore option
    /////////////////////////////////////////////////////
    void init_SAMBA_R_OPTIONS() {
        SAMBA_R_OPTIONS = new RWGOrderedVector();

        SAMBA_R_OPTIONS.insert((new RWColToken("CONTROLFILE", 5, 256)));

        S_SAMBA_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SAMBA_R_OPTIONS.entries(); i++) {
            S_SAMBA_R_OPTIONS.insert(SAMBA_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Oracle backup option
    /////////////////////////////////////////////////////
    void init_ORACLE_B_OPTIONS() {
        ORACLE_B_OPTIONS = new RWGOrderedVector();

        // Oracle backup values run through bits 8 to 12: 256, 512, 1024, 2048, 4096.
        ORACLE_B_OPTIONS.insert((new RWColToken("OFFLINE", 5, 256)));
        ORACLE_B_OPTIONS.insert((new RWColToken("PURGELOG", 5, 512)));
        ORACLE_B_OPTIONS.insert((new RWColToken("TIMEFINDER", 5, 1024)));
        ORACLE_B_OPTIONS.insert((new RWColToken("SERVERLESS", 5, 2048)));
        ORACLE_B_OPTIONS.insert((new RWColToken("FASTRAX", 5, 4096)));

        S_ORACLE_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < ORACLE_B_OPTIONS.entries(); i++) {
            S_ORACLE_B_OPTIONS.insert(ORACLE_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Oracle restore option
    /////////////////////////////////////////////////////
    void init_ORACLE_R_OPTIONS() {
        ORACLE_R_OPTIONS = new RWGOrderedVector();

        // CONTROLFILE also appears in SAMBA_R_OPTIONS with the same value 256. OVERWRITELOG
        // appears in the Oracle, Openingres and DB2 restore tables with different values.
        ORACLE_R_OPTIONS.insert((new RWColToken("CONTROLFILE", 5, 256)));
        ORACLE_R_OPTIONS.insert((new RWColToken("OVERWRITELOG", 5, 512)));
        // RECOVER and MULTISTREAMING skip to 8192 = 1 << 13 and 16384 = 1 << 14 after the 256 and
        // 512 entries.
        ORACLE_R_OPTIONS.insert((new RWColToken("RECOVER", 5, 8192)));
        ORACLE_R_OPTIONS.insert((new RWColToken("MULTISTREAMING", 5, 16384)));

        S_ORACLE_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < ORACLE_R_OPTIONS.entries(); i++) {
            S_ORACLE_R_OPTIONS.insert(ORACLE_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // INFORMIX backup option
    /////////////////////////////////////////////////////
    void init_INFORMIX_B_OPTIONS() {
        INFORMIX_B_OPTIONS = new RWGOrderedVector();

        INFORMIX_B_OPTIONS.insert((new RWColToken("CURRENT_LOG", 5, 512)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("SALVAGE_LOG", 5, 1024)));
        // LEVEL is 6144 = 2048 + 4096, the LEVEL_1 and LEVEL_2 bits together. LEVEL_0 is 0 and
        // sets no bit, so it matches the case where neither of those bits is set.
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL", 5, 6144)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL_0", 5, 0)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL_1", 5, 2048)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL_2", 5, 4096)));

        S_INFORMIX_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < INFORMIX_B_OPTIONS.entries(); i++) {
            S_INFORMIX_B_OPTIONS.insert(INFORMIX_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // INFORMIX restore option
    /////////////////////////////////////////////////////
    void init_INFORMIX_R_OPTIONS() {
        INFORMIX_R_OPTIONS = new RWGOrderedVector();

        // Informix restore values are 256, 512, 1024 and 2048, one bit each, starting at 1 << 8.
        INFORMIX_R_OPTIONS.insert((new RWColToken("PHY_OR_LOG", 5, 256)));
        INFORMIX_R_OPTIONS.insert((new RWColToken("PHYSICAL", 5, 512)));
        INFORMIX_R_OPTIONS.insert((new RWColToken("POT_OR_LOG", 5, 1024)));
        INFORMIX_R_OPTIONS.insert((new RWColToken("POINTINTIME", 5, 2048)));

        S_INFORMIX_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < INFORMIX_R_OPTIONS.entries(); i++) {
            S_INFORMIX_R_OPTIONS.insert(INFORMIX_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // OPENINGRES backup option
    /////////////////////////////////////////////////////
    void init_OPENINGRES_B_OPTIONS() {
        OPENINGRES_B_OPTIONS = new RWGOrderedVector();

        OPENINGRES_B_OPTIONS.insert((new RWColToken("DELETEJOURNAL", 5, 256)));

        S_OPENINGRES_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < OPENINGRES_B_OPTIONS.entries(); i++) {
            S_OPENINGRES_B_OPTIONS.insert(OPENINGRES_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // OPENINGRES restore option
    /////////////////////////////////////////////////////
    void init_OPENINGRES_R_OPTIONS() {
        OPENINGRES_R_OPTIONS = new RWGOrderedVector();

        // Openingres restore values are 256, 512 and 1024, the same bits that the Openingres
        // backup table starts with.
        OPENINGRES_R_OPTIONS.insert((new RWColToken("POINTOFTIME", 5, 256)));
        OPENINGRES_R_OPTIONS.insert((new RWColToken("NOJOURNAL", 5, 512)));
        OPENINGRES_R_OPTIONS.insert((new RWColToken("OVERWRITELOG", 5, 1024)));

        S_OPENINGRES_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < OPENINGRES_R_OPTIONS.entries(); i++) {
            S_OPENINGRES_R_OPTIONS.insert(OPENINGRES_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // DB2 backup option
    /////////////////////////////////////////////////////
    void init_DB2_B_OPTIONS() {
        DB2_B_OPTIONS = new RWGOrderedVector();

        // DB2 backup uses bits 8 to 11, then jumps to 32768 = 1 << 15 and 65536 = 1 << 16.
        DB2_B_OPTIONS.insert((new RWColToken("OFFLINESPC", 5, 256)));
        DB2_B_OPTIONS.insert((new RWColToken("OFFLINEDB", 5, 512)));
        DB2_B_OPTIONS.insert((new RWColToken("INCR", 5, 1024)));
        DB2_B_OPTIONS.insert((new RWColToken("INCRDELTA", 5, 2048)));
        DB2_B_OPTIONS.insert((new RWColToken("PURGELOG", 5, 32768)));
        DB2_B_OPTIONS.insert((new RWColToken("PRUNEHIST", 5, 65536)));

        S_DB2_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < DB2_B_OPTIONS.entries(); i++) {
            S_DB2_B_OPTIONS.insert(DB2_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // DB2 restore option
    /////////////////////////////////////////////////////
    void init_DB2_R_OPTIONS() {
        DB2_R_OPTIONS = new RWGOrderedVector();

        // DB2 restore uses bits 8 to 11 and 15 to 17. INCR is inserted second even though its bit,
        // 1 << 17, is the highest.
        DB2_R_OPTIONS.insert((new RWColToken("OFFLINE", 5, 256)));
        // DB2 restore INCR is 131072 = 1 << 17, while DB2 backup INCR is 1024. The same name can
        // carry a different value in each table, so a name must be looked up in the table for the
        // agent and the direction.
        DB2_R_OPTIONS.insert((new RWColToken("INCR", 5, 131072)));
        DB2_R_OPTIONS.insert((new RWColToken("ENDOFLOGS", 5, 512)));
        DB2_R_OPTIONS.insert((new RWColToken("POINTINTIME", 5, 1024)));
        DB2_R_OPTIONS.insert((new RWColToken("OVERWRITELOG", 5, 2048)));
        DB2_R_OPTIONS.insert((new RWColToken("NODATALINK", 5, 32768)));
        DB2_R_OPTIONS.insert((new RWColToken("HISTORYFILE", 5, 65536)));

        S_DB2_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < DB2_R_OPTIONS.entries(); i++) {
            S_DB2_R_OPTIONS.insert(DB2_R_OPTIONS.elementAt(i));
        }
    }


/**
 * Holds the keyword tables for job scripts. Each table is built twice: an ordered vector that
 * keeps insertion order, and a sorted vector filled from it. The fields are static but are set by
 * instance methods, so each init call rebuilds the table for every instance.
 */
    // Option keyword tables, in insertion order
    
    // Sorted versions of all tables
    
    //
    // FUNCTION: init_MSSQL_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the MSSQL_B keywords
    //
    void init_MSSQL_B_OPTIONS() {
        int i;

        MSSQL_B_OPTIONS = new RWGOrderedVector();	
        // The flag values come from the ASQMSSQLNode constants. Keep the names here in step with
        // those constants.
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_VDI", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VDI));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_NP", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_NP));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_HDSNAP", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_HDSNAP));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_VSS", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VSS));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_CLONESNAP", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_CLONESNAP));

        // The sorted copy is built only after the last insert. A keyword added after this loop
        // would be in the ordered table but not the sorted one.
        S_MSSQL_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < MSSQL_B_OPTIONS.entries(); i++) S_MSSQL_B_OPTIONS.insert(MSSQL_B_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_MSSQL_DB_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the MSSQL database backup options
    //
    void init_MSSQL_DB_B_OPTIONS() {
        int i;

        MSSQL_DB_B_OPTIONS = new RWGOrderedVector();
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_DEFAULT", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_FULL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_FULL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_DIFF", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DIFF));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_LOGONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SPECIAL_TABLESAFTERDATA", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_TABLESAFTERDATA));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_ENTIRE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_ENTIRE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_FILES", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_FILES));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_PARTIAL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_PARTIAL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_TABLES_ALL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_ALL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_TABLES_SEL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_SEL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SPECIAL_LOGAFTERDATA", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_BEFORE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_AFTER", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_PROCEED", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_PHYSONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_NOINDEXES", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SPECIAL_CRC", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_TRUNCATE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_NOTRUNCATE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_LOGTAIL_NOREC", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_LOGTAIL_READONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_READONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SNAPSHOTSTATE_BACKUP_RESYNC", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP_RESYNC));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SNAPSHOTSTATE_BACKUP", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SNAPSHOTSTATE_MOUNT_ONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_MOUNT_ONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_MULTISTRIPE_ONESTREAM", 5, ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_ONESTREAM));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_MULTISTRIPE_MASTER", 5, ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_MASTER));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_MULTISTRIPE_CHILD", 5, ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_CHILD));

        // The sorted table is filled from the finished ordered table. Any new keyword must be
        // inserted above this point so both tables stay the same.
        S_MSSQL_DB_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < MSSQL_DB_B_OPTIONS.entries(); i++) S_MSSQL_DB_B_OPTIONS.insert(MSSQL_DB_B_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_MSSQL_R_OPTIONS
    //		
    // DESCRIPTION: Initialize the MSSQL_R keywords
    //
    void init_MSSQL_R_OPTIONS() {
        int i;	

        // Nothing is inserted into this table, so the copy loop runs zero times and the sorted
        // table is empty as well.
        MSSQL_R_OPTIONS = new RWGOrderedVector();
        S_MSSQL_R_OPTIONS = new RWGSortedVector();
        for (i=0; i < MSSQL_R_OPTIONS.entries(); i++) S_MSSQL_R_OPTIONS.insert(MSSQL_R_OPTIONS.elementAt(i));
    }


    //
    // FUNCTION: init_NOTES_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the Notes backup keywords
    //
    void init_NOTES_B_OPTIONS() {
        int i;	 

        NOTES_B_OPTIONS = new RWGOrderedVector();
        // PURGELOGSAFTERARCHIVE is listed first but has the highest bit, 0x400. These are separate
        // bits, so a mask may hold several of them, e.g. 0x100 | 0x200 = 0x300.
        NOTES_B_OPTIONS.insert(new RWColToken("PURGELOGSAFTERARCHIVE", 5, 0x0400));
        NOTES_B_OPTIONS.insert(new RWColToken("PURGELOGS", 5, 0x0100));
        NOTES_B_OPTIONS.insert(new RWColToken("PURGECFGFILES", 5, 0x0200));

        S_NOTES_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < NOTES_B_OPTIONS.entries(); i++) S_NOTES_B_OPTIONS.insert(NOTES_B_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_NOTES_R_OPTIONS
    //		
    // DESCRIPTION: Initialize the Notes restore keywords
    //
    void init_NOTES_R_OPTIONS() {
        int i;	

        NOTES_R_OPTIONS = new RWGOrderedVector();
        // Each restore keyword is a separate bit from 0x100 to 0x800, so all four together give
        // 0xF00.
        NOTES_R_OPTIONS.insert(new RWColToken("FULL", 5, 0x0100));
        NOTES_R_OPTIONS.insert(new RWColToken("POINTINTIME", 5, 0x0200));
        NOTES_R_OPTIONS.insert(new RWColToken("OVERWRITE", 5, 0x0400));
        NOTES_R_OPTIONS.insert(new RWColToken("NORECOVERY", 5, 0x0800));

        S_NOTES_R_OPTIONS = new RWGSortedVector();
        for (i=0; i < NOTES_R_OPTIONS.entries(); i++) S_NOTES_R_OPTIONS.insert(NOTES_R_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_PLC_OPTIONS
    //		
    // DESCRIPTION: Initialize the PLC keywords
    //
    void init_PLC_OPTIONS() {
        int i;	

        PLC_OPTIONS = new RWGOrderedVector();
        // DEFAULT is 0, so OR-ing it into a mask changes nothing. It cannot be told apart from "no
        // keyword given" by value.
        PLC_OPTIONS.insert(new RWColToken("DEFAULT", 5, 0x0));
        PLC_OPTIONS.insert(new RWColToken("ON", 5, 0x100));
        PLC_OPTIONS.insert(new RWColToken("OFF", 5, 0x200));
        PLC_OPTIONS.insert(new RWColToken("DIR", 5, 0x800));
        // FILE is not a bit of its own: 0xC00 is DIR (0x800) | FILESYSTEM (0x400). Testing for
        // FILE needs both bits set, not just one.
        PLC_OPTIONS.insert(new RWColToken("FILE", 5, 0xC00));
        // CHEYENNE, TAR and CPIO sit in the 0x1000000 range, well above the 0x100–0xC00 bits, so
        // they can be combined with them.
        PLC_OPTIONS.insert(new RWColToken("CHEYENNE", 5, 0x1000000));
        PLC_OPTIONS.insert(new RWColToken("TAR", 5, 0x2000000));
        PLC_OPTIONS.insert(new RWColToken("CPIO", 5, 0x4000000));
        PLC_OPTIONS.insert(new RWColToken("FILESYSTEM", 5, 0x400));

        S_PLC_OPTIONS = new RWGSortedVector();
        for (i=0; i < PLC_OPTIONS.entries(); i++) S_PLC_OPTIONS.insert(PLC_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_FILESYSTEM
    //		
    // DESCRIPTION: Initialize the file system keywords
    //
    void init_FILESYSTEM() {
        int i;

        FILESYSTEM = new RWGOrderedVector();
        // Codes here are plain numbers, not bit flags, and several keywords share one code (10,
        // 11, 12 and 13 each have two names). Going from a code back to a keyword cannot tell
        // those pairs apart by value alone.
        FILESYSTEM.insert(new RWColToken("UNIX", 1, 0x0));
        FILESYSTEM.insert(new RWColToken("NAS", 1, 0x22));
        FILESYSTEM.insert(new RWColToken("FAT", 1, 0x1));
        FILESYSTEM.insert(new RWColToken("HPFS", 1, 0x2));
        FILESYSTEM.insert(new RWColToken("NTFS", 1, 0x3));
        FILESYSTEM.insert(new RWColToken("MAC", 1, 0x4));
        FILESYSTEM.insert(new RWColToken("FTAM", 1, 0x5));
        FILESYSTEM.insert(new RWColToken("NW2X", 1, 6));
        FILESYSTEM.insert(new RWColToken("NW3X", 1, 7));
        FILESYSTEM.insert(new RWColToken("NW4X", 1, 8));
        FILESYSTEM.insert(new RWColToken("DSAGENT", 1, 9));
        FILESYSTEM.insert(new RWColToken("OLD_SYBASE", 1, 10));
        FILESYSTEM.insert(new RWColToken("NTIMAGE", 1, 10));
        FILESYSTEM.insert(new RWColToken("OLD_ORACLE", 1, 11));
        FILESYSTEM.insert(new RWColToken("REGISTRY", 1, 11));
        FILESYSTEM.insert(new RWColToken("OLD_INFORMIX", 1, 12));
        FILESYSTEM.insert(new RWColToken("OPTICALDISK", 1, 12));
        FILESYSTEM.insert(new RWColToken("OLD_WEBPAGE", 1, 13));
        FILESYSTEM.insert(new RWColToken("MBO", 1, 13));
        FILESYSTEM.insert(new RWColToken("NOTES", 1, 0xE));
        FILESYSTEM.insert(new RWColToken("STACKFS", 1, 0xF));
        FILESYSTEM.insert(new RWColToken("NDS", 1, 0x10));
        FILESYSTEM.insert(new RWColToken("UNIXIMAGE", 1, 0x11));
        FILESYSTEM.insert(new RWColToken("UNIXRAW", 1, 0x12));
        FILESYSTEM.insert(new RWColToken("OPENINGRES", 1, 0x13));
        FILESYSTEM.insert(new RWColToken("SAP", 1, 0x14));
        FILESYSTEM.insert(new RWColToken("SYBASENATIVE", 1, 0x15));
        FILESYSTEM.insert(new RWColToken("ORACLE8", 1, 0x16));
        // Codes are not in insertion order. ORACLERMAN (0x2E) and HARVEST (0x34) come before
        // smaller codes, so the ordered table cannot be indexed by code.
        FILESYSTEM.insert(new RWColToken("ORACLERMAN", 1, 0x2E));
        FILESYSTEM.insert(new RWColToken("NFS", 1, 0x17));
        FILESYSTEM.insert(new RWColToken("ASMAGENT", 1, 0x18));
        FILESYSTEM.insert(new RWColToken("AS400", 1, 0x19));
        FILESYSTEM.insert(new RWColToken("VMS", 1, 0x1A));
        FILESYSTEM.insert(new RWColToken("SYBASE", 1, 0x1E));
        FILESYSTEM.insert(new RWColToken("ORACLE", 1, 0x1F));
        FILESYSTEM.insert(new RWColToken("INFORMIX", 1, 0x20));
        FILESYSTEM.insert(new RWColToken("DB2", 1, 0x25));
        FILESYSTEM.insert(new RWColToken("NOTES", 1, 0xE));
        FILESYSTEM.insert(new RWColToken("WEBPAGE", 1, 0x21));
        FILESYSTEM.insert(new RWColToken("DBROOT", 1, 0xFF));
        FILESYSTEM.insert(new RWColToken("HARVEST", 1, 0x034));
        FILESYSTEM.insert(new RWColToken("APACHE", 1, 0x29));
        FILESYSTEM.insert(new RWColToken("MYSQL", 1, 0x28));
        FILESYSTEM.insert(new RWColToken("SAMBA", 1, 0x26));

        S_FILESYSTEM = new RWGSortedVector();
        for (i=0; i < FILESYSTEM.entries(); i++) S_FILESYSTEM.insert(FILESYSTEM.elementAt(i));
    }

    //
    // FUNCTION: init_DISKOPTIONS
    //		
    // DESCRIPTION: Initialize the disk options keywords
    //
    void init_DISKOPTIONS() {
        int i;

        DISKOPTIONS = new RWGOrderedVector(); 
        // Each value here is a distinct bit, so keywords can be OR-ed together. For example,
        // COMPRESSION | ENCRYPTION gives 0x6000.
        DISKOPTIONS.insert(new RWColToken("SKIP", 5, 1));
        DISKOPTIONS.insert(new RWColToken("IMAGE", 5, 4));
        DISKOPTIONS.insert(new RWColToken("VERYFULL", 5, 0x1000));
        DISKOPTIONS.insert(new RWColToken("COMPRESSION", 5, 0x2000));
        DISKOPTIONS.insert(new RWColToken("ENCRYPTION", 5, 0x4000));
        // In Java, 0x80000000 is an int literal equal to -2147483648, so this flag is negative
        // when read as a signed int.
        DISKOPTIONS.insert(new RWColToken("INTERNAL1", 5, 0x80000000));
        DISKOPTIONS.insert(new RWColToken("INTERNAL2", 5, 0x40000000));
        DISKOPTIONS.insert(new RWColToken("INCSTCHECK", 5, 8));
        DISKOPTIONS.insert(new RWColToken("INCSTSTOP", 5, 0x10));
        DISKOPTIONS.insert(new RWColToken("PROMPT", 5, 0x20));
        DISKOPTIONS.insert(new RWColToken("SKIPFILE", 5, 0x40));
        DISKOPTIONS.insert(new RWColToken("RECORDDB", 5, 0x80));
        DISKOPTIONS.insert(new RWColToken("GROUPWISE", 5, 0x800000));
        DISKOPTIONS.insert(new RWColToken("BACKENDCOMPRESSION", 5, 0x200000));
        DISKOPTIONS.insert(new RWColToken("BACKENDENCRYPTION", 5, 0x400000));

        S_DISKOPTIONS = new RWGSortedVector();
        for (i=0; i < DISKOPTIONS.entries(); i++) {
            S_DISKOPTIONS.insert(DISKOPTIONS.elementAt(i));
        }
    }

    //
    // FUNCTION: init_DISK_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the backup disk options keywords
    //
    void init_DISK_B_OPTIONS() {
        // DISKOPTIONS must be built before this runs. Otherwise the static field is still null and
        // the copy loop throws a NullPointerException.
        int i;

        DISK_B_OPTIONS = new RWGOrderedVector();
        // The shared disk keywords go in first, so the backup table keeps their insertion order,
        // with the backup-only keywords after them.
        for (i=0; i < DISKOPTIONS.entries(); i++) {
            DISK_B_OPTIONS.insert(DISKOPTIONS.elementAt(i));
        }
        // Value 2 is the only bit left free between SKIP (1) and IMAGE (4). COMPARE and VERIFY
        // also use bits no disk keyword takes, so the combined table can still be OR-ed without
        // clashes.
        DISK_B_OPTIONS.insert(new RWColToken("APGROOM", 5, 2));
        DISK_B_OPTIONS.insert(new RWColToken("COMPARE", 5, 0x00020000));
        DISK_B_OPTIONS.insert(new RWColToken("VERIFY", 5, 0x00040000));

        S_DISK_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < DISK_B_OPTIONS.entries(); i++) S_DISK_B_OPTIONS.insert(DISK_B_OPTIONS.elementAt(i));
    }



/**
 * Each token table is a static pair: an ordered table and its sorted copy. Both stay null until
 * that table's init method runs, and calling an init method again replaces the pair for every
 * instance.
 */

    // generate java token table

    // sorted copies of the token tables above

    /**
     * Values are distinct single bits, so options can be combined without clashing. For example,
     * FULL with VERIFY gives 64 + 8192 = 8256.
     */
    void init_DISKITEMOPTIONS() {

        DISKITEMOPTIONS = new RWGOrderedVector();
        DISKITEMOPTIONS.insert(new RWColToken("TRAVERSEDIR",5,1));
        DISKITEMOPTIONS.insert(new RWColToken("LOCAL",5,2));
        DISKITEMOPTIONS.insert(new RWColToken("REMOTE",5,4));
        DISKITEMOPTIONS.insert(new RWColToken("FULL",5,64));
        DISKITEMOPTIONS.insert(new RWColToken("COPY",5,128));
        DISKITEMOPTIONS.insert(new RWColToken("TABLE",5,256));
        DISKITEMOPTIONS.insert(new RWColToken("ERASE",5,512));
        DISKITEMOPTIONS.insert(new RWColToken("PUB",5,1024));
        DISKITEMOPTIONS.insert(new RWColToken("PRIV",5,2048));
        DISKITEMOPTIONS.insert(new RWColToken("VERYFULL",5,65536));
        // Entries are not inserted in value order (NO_TRUNCATE 32 and DATABASE 8 come after
        // VERYFULL 65536), so a position in this table does not match a token's value.
        DISKITEMOPTIONS.insert(new RWColToken("NO_TRUNCATE",5,32));
        DISKITEMOPTIONS.insert(new RWColToken("DATABASE",5,8));
        DISKITEMOPTIONS.insert(new RWColToken("WITH_TRUNCATE",5,16));
        DISKITEMOPTIONS.insert(new RWColToken("START_SERVICE",5,4096));
        DISKITEMOPTIONS.insert(new RWColToken("VERIFY",5,8192));
        DISKITEMOPTIONS.insert(new RWColToken("CHECKSUM",5,16384));
        DISKITEMOPTIONS.insert(new RWColToken("INCREMENTAL",5,32768));
        DISKITEMOPTIONS.insert(new RWColToken("LOCAL_NOTES",5,131072));
        // Integer.MIN_VALUE is the sign bit 0x80000000. It must stay the last bit any other flag
        // could use, because no higher int bit exists.
        DISKITEMOPTIONS.insert(new RWColToken("DBA_USE_EXTENDED",5,
                        Integer.MIN_VALUE));
        // These are bits 28 and 26, well above the rest of the table. A new flag must avoid them
        // as well as the low bits.
        DISKITEMOPTIONS.insert(new RWColToken("EXSIS_GLOBAL",5,268435456));
        DISKITEMOPTIONS.insert(new RWColToken("DIFFRENTIAL",5,67108864));

        S_DISKITEMOPTIONS = new RWGSortedVector();

        // The sorted copy is built from whatever the ordered table holds at this point. A token
        // inserted after this loop would be missing from S_DISKITEMOPTIONS.
        for ( int i=0; i<DISKITEMOPTIONS.entries(); i++ )
            S_DISKITEMOPTIONS.insert(DISKITEMOPTIONS.elementAt(i));
        return;
    }

    void init_DBPROPERTY() {

        DBPROPERTY = new RWGOrderedVector();
        DBPROPERTY.insert(new RWColToken("BROWSEABLE_CONTAINER",5,1));
        // 0x0010 is 16, so bits 2, 4 and 8 are left free between the two properties.
        DBPROPERTY.insert(new RWColToken("NEED_SECURITY", 5, 0x0010));

        S_DBPROPERTY = new RWGSortedVector();

        for ( int i=0; i<DBPROPERTY.entries(); i++ )
            S_DBPROPERTY.insert(DBPROPERTY.elementAt(i));
        return;
    }

    /**
     * Unlike the flag tables, these values are consecutive codes (0 to 3) and are not meant to be
     * combined.
     */
    void init_JOBMETHODS() {

        JOBMETHODS = new RWGOrderedVector();
        JOBMETHODS.insert(new RWColToken("CUSTOM",1,0));
        JOBMETHODS.insert(new RWColToken("FULL",1,1));
        JOBMETHODS.insert(new RWColToken("INCREMENTAL",1,2));
        JOBMETHODS.insert(new RWColToken("DIFFERENTIAL",1,3));


        S_JOBMETHODS = new RWGSortedVector();

        for ( int i=0; i<JOBMETHODS.entries(); i++ )
            S_JOBMETHODS.insert(JOBMETHODS.elementAt(i));
        return;
    }

    void init_TAPEMETHODS() {

        TAPEMETHODS = new RWGOrderedVector();
        TAPEMETHODS.insert(new RWColToken("APPEND",1,0));
        TAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANK", 1, 1));
        TAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANKANY", 1, 2));
        TAPEMETHODS.insert(new RWColToken("OVERWRITESAMEANYBLANK", 1, 3));
        S_TAPEMETHODS = new RWGSortedVector();

        for ( int i=0; i<TAPEMETHODS.entries(); i++ )
            S_TAPEMETHODS.insert(TAPEMETHODS.elementAt(i));
        return;
    }

    void init_SPANTAPEMETHODS() {

        SPANTAPEMETHODS = new RWGOrderedVector();
        // The names match TAPEMETHODS but every value is one lower. OVERWRITESAMEBLANK is 1 there
        // and 0 here, so a value from one table must not be read against the other.
        SPANTAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANK", 1, 0));
        SPANTAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANKANY", 1, 1));
        SPANTAPEMETHODS.insert(new RWColToken("OVERWRITESAMEANYBLANK", 1, 2));
        S_SPANTAPEMETHODS = new RWGSortedVector();

        for ( int i=0; i<SPANTAPEMETHODS.entries(); i++ )
            S_SPANTAPEMETHODS.insert(SPANTAPEMETHODS.elementAt(i));
        return;
    }
    void init_TAPEOPTIONS() {

        TAPEOPTIONS = new RWGOrderedVector();
        TAPEOPTIONS.insert(new RWColToken("SKIP",5,1));
        TAPEOPTIONS.insert(new RWColToken("COMPAREONLY",5,2));
        TAPEOPTIONS.insert(new RWColToken("COPYCOMPARE",5,4));
        TAPEOPTIONS.insert(new RWColToken("CHANGERPRESENT",5,8));
        TAPEOPTIONS.insert(new RWColToken("GFS_ROTATION",5,16));
        TAPEOPTIONS.insert(new RWColToken("ROTATION",5,32));
        // 134217728 is bit 27, the only high bit in this table.
        TAPEOPTIONS.insert(new RWColToken("EXTENDED",5,134217728));


        S_TAPEOPTIONS = new RWGSortedVector();

        for ( int i=0; i<TAPEOPTIONS.entries(); i++ )
            S_TAPEOPTIONS.insert(TAPEOPTIONS.elementAt(i));
        return;
    }


    void init_TAPEITEMOPTIONS() {

        TAPEITEMOPTIONS = new RWGOrderedVector();

        // TRAVERSEDIR and FILEENTRY have the same values (1 and 2) here and in
        // TAPEXTENSIONOPTIONS.
        TAPEITEMOPTIONS.insert(new RWColToken("TRAVERSEDIR",5,1));
        TAPEITEMOPTIONS.insert(new RWColToken("FILEENTRY",5,2));
        TAPEITEMOPTIONS.insert(new RWColToken("RESOLVED",5, 0x00000008));

        S_TAPEITEMOPTIONS = new RWGSortedVector();

        for ( int i=0; i<TAPEITEMOPTIONS.entries(); i++ )
            S_TAPEITEMOPTIONS.insert(TAPEITEMOPTIONS.elementAt(i));
        return;
    }

    void init_TAPEXTENSIONOPTIONS() {

        TAPEXTENSIONOPTIONS = new RWGOrderedVector();

        TAPEXTENSIONOPTIONS.insert(new RWColToken("TRAVERSEDIR",5,1));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("FILEENTRY",5,2));
        // As an int literal, 0x80000000 equals Integer.MIN_VALUE, the same sign bit
        // DBA_USE_EXTENDED uses.
        TAPEXTENSIONOPTIONS.insert(new RWColToken("RESTORE_ONE_SEQUENCE", 5,
                                                  0x80000000));
        // These four values come from ExchangeDocSGData, so changing a constant there changes the
        // token value here. Any new flag in this table must not collide with those constants.
        TAPEXTENSIONOPTIONS.insert(new RWColToken("OVERWRITE",5,
                                             ExchangeDocSGData.ASTIO_RESOLVED));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("OVERWRITEMOD",5,
                                             ExchangeDocSGData.ASTIO_OVERWRITEMOD));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("RESTOREASCOPY",5,
                                              ExchangeDocSGData.ASTIO_RESTOREASCP));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("RESTOREASCOPYMOD",5,
                                              ExchangeDocSGData.ASTIO_RESTOREASCPMOD));
        // These are bits 17, 20, 22, 23, 21, 24 and 16, inserted out of bit order.
        TAPEXTENSIONOPTIONS.insert(new RWColToken("MOUNTDB",5,131072));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("APPLYLOGS",5,1048576));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("DISMOUNTDB",5,4194304));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("DBOVERWRITE",5,8388608));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("COMMITWAIT",5,2097152));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("CRESG",5,16777216));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("LATEST",5,65536));

        S_TAPEXTENSIONOPTIONS = new RWGSortedVector();

        for ( int i=0; i<TAPEXTENSIONOPTIONS.entries(); i++ )
            S_TAPEXTENSIONOPTIONS.insert(TAPEXTENSIONOPTIONS.elementAt(i));
        return;
    }

    void init_FILTERTYPES() {

        FILTERTYPES = new RWGOrderedVector();
        FILTERTYPES.insert(new RWColToken("VOLUME",1,1));
        FILTERTYPES.insert(new RWColToken("FILEPATTERN",1,2));
        FILTERTYPES.insert(new RWColToken("DIRPATTERN",1,3));
        FILTERTYPES.insert(new RWColToken("TIMERANGE",1,4));
        FILTERTYPES.insert(new RWColToken("ATTRIBUTE",1,5));
        // NDS container filter
        FILTERTYPES.insert(new RWColToken("NDS",1,6));

        S_FILTERTYPES = new RWGSortedVector();

        for ( int i=0; i<FILTERTYPES.entries(); i++ )
            S_FILTERTYPES.insert(FILTERTYPES.elementAt(i));

        return;
    }

    void init_TIMERANGETYPES() {

        TIMERANGETYPES = new RWGOrderedVector();
        TIMERANGETYPES.insert(new RWColToken("ONORBEFORE",1,0));
        TIMERANGETYPES.insert(new RWColToken("ONORAFTER",1,1));
        TIMERANGETYPES.insert(new RWColToken("BETWEEN",1,2));
        TIMERANGETYPES.insert(new RWColToken("WITHIN",1,3));



        S_TIMERANGETYPES = new RWGSortedVector();

        for ( int i=0; i<TIMERANGETYPES.entries(); i++ )
            S_TIMERANGETYPES.insert(TIMERANGETYPES.elementAt(i));
        return;
    }

    void init_INCLUDEEXCLUDE() {

        INCLUDEEXCLUDE = new RWGOrderedVector();
        // EXCLUDE is 0, so a zero value selects EXCLUDE, not "no choice".
        INCLUDEEXCLUDE.insert(new RWColToken("EXCLUDE",5,0));
        INCLUDEEXCLUDE.insert(new RWColToken("INCLUDE",5,1));

        S_INCLUDEEXCLUDE = new RWGSortedVector();

        for ( int i=0; i<INCLUDEEXCLUDE.entries(); i++ )
            S_INCLUDEEXCLUDE.insert(INCLUDEEXCLUDE.elementAt(i));
        return;
    }
    void init_TRATTRIBUTE() {

        TRATTRIBUTE = new RWGOrderedVector();
        TRATTRIBUTE.insert(new RWColToken("CREATETIME",5,0));
        TRATTRIBUTE.insert(new RWColToken("MODIFYTIME",5,1));
        TRATTRIBUTE.insert(new RWColToken("LASTACCESSTIME",5,2));

        S_TRATTRIBUTE = new RWGSortedVector();

        for ( int i=0; i<TRATTRIBUTE.entries(); i++ )
            S_TRATTRIBUTE.insert(TRATTRIBUTE.elementAt(i));
        return;
    }

    void init_TIMEUNITTYPE() {

        TIMEUNITTYPE = new RWGOrderedVector();
        TIMEUNITTYPE.insert(new RWColToken("DAYS",5,0));
        TIMEUNITTYPE.insert(new RWColToken("MONTHS",5,1));
        TIMEUNITTYPE.insert(new RWColToken("YEARS",5,2));

        S_TIMEUNITTYPE = new RWGSortedVector();

        for ( int i=0; i<TIMEUNITTYPE.entries(); i++ )
            S_TIMEUNITTYPE.insert(TIMEUNITTYPE.elementAt(i));
        return;
    }

    void init_FATTRIBUTES() {

        FATTRIBUTES = new RWGOrderedVector();
        // NORMAL is 0, so it sets no bit and cannot be detected by testing a bit in a combined
        // attribute value.
        FATTRIBUTES.insert(new RWColToken("NORMAL",5,0));
        FATTRIBUTES.insert(new RWColToken("READONLY",5,1));
        FATTRIBUTES.insert(new RWColToken("HIDDEN",5,2));
        FATTRIBUTES.insert(new RWColToken("SYSTEM",5,4));
        FATTRIBUTES.insert(new RWColToken("EXECUTE",5,8));
        // EXECUTE and VOLID share the value 8, so the value alone cannot tell them apart.
        FATTRIBUTES.insert(new RWColToken("VOLID",5,8));
        FATTRIBUTES.insert(new RWColToken("SUBDIR",5,16));
        FATTRIBUTES.insert(new RWColToken("ARCHIVE",5,32));
        // 64 is not assigned here. SHARE jumps from ARCHIVE's 32 to 128.
        FATTRIBUTES.insert(new RWColToken("SHARE",5,128));

        S_FATTRIBUTES = new RWGSortedVector();

        for ( int i=0; i<FATTRIBUTES.entries(); i++ )
            S_FATTRIBUTES.insert(FATTRIBUTES.elementAt(i));
        return;
    }

    void init_TAPEPREFIX() {

        TAPEPREFIX = new RWGOrderedVector();
        TAPEPREFIX.insert(new RWColToken("MWD",5,1));
        TAPEPREFIX.insert(new RWColToken("GFS",5,2));

        S_TAPEPREFIX = new RWGSortedVector();

        for ( int i=0; i<TAPEPREFIX.entries(); i++ )
            S_TAPEPREFIX.insert(TAPEPREFIX.elementAt(i));
        return;
    }

    void init_TIMETYPES() {

        TIMETYPES = new RWGOrderedVector();
        // Codes start at 1 here, unlike the zero-based code tables.
        TIMETYPES.insert(new RWColToken("HOUR",5,1));
        TIMETYPES.insert(new RWColToken("DAY",5,2));
        TIMETYPES.insert(new RWColToken("WEEK",5,3));
        TIMETYPES.insert(new RWColToken("MONTH",5,4));

        S_TIMETYPES = new RWGSortedVector();

        for ( int i=0; i<TIMETYPES.entries(); i++ )
            S_TIMETYPES.insert(TIMETYPES.elementAt(i));
        return;
    }

    void init_MERGESCANTYPE() {

        MERGESCANTYPE = new RWGOrderedVector();
        MERGESCANTYPE.insert(new RWColToken("ALLTAPESEQUENCES",5,0));
        MERGESCANTYPE.insert(new RWColToken("CURRENTTAPESEQUENCE",5,1));

        S_MERGESCANTYPE = new RWGSortedVector();

        for ( int i=0; i<MERGESCANTYPE.entries(); i++ )
            S_MERGESCANTYPE.insert(MERGESCANTYPE.elementAt(i));

        return;
    }
    void init_PARALLELTYPES() {

        PARALLELTYPES = new RWGOrderedVector();
        PARALLELTYPES.insert(new RWColToken("REGULARJOB",5,0));
        PARALLELTYPES.insert(new RWColToken("SUPERJOB",5,1));
        PARALLELTYPES.insert(new RWColToken("SUBJOB",5,2));
        PARALLELTYPES.insert(new RWColToken("ARCDBASEJOB",5,3));

        S_PARALLELTYPES = new RWGSortedVector();

        for ( int i=0; i<PARALLELTYPES.entries(); i++ )
            S_PARALLELTYPES.insert(PARALLELTYPES.elementAt(i));

        return;
    }

    void init_PARALLELLEVELS() {

        PARALLELLEVELS = new RWGOrderedVector();
        PARALLELLEVELS.insert(new RWColToken("STREAM_NODE_LEVEL",5,0));
        PARALLELLEVELS.insert(new RWColToken("STREAM_VOL_LEVEL",5,1));

        S_PARALLELLEVELS = new RWGSortedVector();

        for ( int i=0; i<PARALLELLEVELS.entries(); i++ )
            S_PARALLELLEVELS.insert(PARALLELLEVELS.elementAt(i));

        return;
    }

    void init_TAPECOPY() {

        TAPECOPY = new RWGOrderedVector();

        // Values are not consecutive: 379, 382, 383, 385, 387 and 389 are unassigned. Entries are
        // also inserted out of value order (384 and 386 come before 380), so a new entry should be
        // checked against every value in the table.
        TAPECOPY.insert(new RWColToken("FullTapeCopyEnabled", 5, 367));
        TAPECOPY.insert(new RWColToken("FullTapeCopyMediaPool", 13, 368));
        TAPECOPY.insert(new RWColToken("FullTapeCopyMediaPrefix", 13, 369));
        TAPECOPY.insert(new RWColToken("FullTapeCopyGroup", 13, 370));
        TAPECOPY.insert(new RWColToken("FullTapeCopyTimeInterval", 2, 371));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyEnabled", 5, 372));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyMediaPool", 13, 373));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyMediaPrefix", 13, 374));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyGroup", 13, 375));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyTimeInterval", 2, 376));
        TAPECOPY.insert(new RWColToken("CreateDMJMakeupJobOnHold", 5, 377));
        TAPECOPY.insert(new RWColToken("EncryptKey", 13, 378));
        TAPECOPY.insert(new RWColToken("FullMigrationAppend", 5, 384));
        TAPECOPY.insert(new RWColToken("IncrDiffMigrationAppend", 5, 386));
        TAPECOPY.insert(new RWColToken("CopyFailedSession", 5, 380));
        TAPECOPY.insert(new RWColToken("CopyCancelledSession", 5, 381));
        TAPECOPY.insert(new RWColToken("ScheduleDMMakeupJob", 5, 388));
        TAPECOPY.insert(new RWColToken("DMMakeupJobTimeInterval", 2, 390));

        S_TAPECOPY = new RWGSortedVector();

        for ( int i=0; i<TAPECOPY.entries(); i++ )
            S_TAPECOPY.insert(TAPECOPY.elementAt(i));
        return;
    }

    void init_DISKSTAGING() {

        DISKSTAGING = new RWGOrderedVector();

        DISKSTAGING.insert(new RWColToken("DoNotCopyData", 1, 277));
        DISKSTAGING.insert(new RWColToken("EnableSnaplock", 1, 278));

        DISKSTAGING.insert(new RWColToken("Copy", 279, 279));
        DISKSTAGING.insert(new RWColToken("Purge", 280, 280));

        S_DISKSTAGING = new RWGSortedVector();

        for ( int i=0; i<DISKSTAGING.entries(); i++ )
            S_DISKSTAGING.insert(DISKSTAGING.elementAt(i));
        return;
    }



/**
 * ASQScript  class definition
 */



    /** Contents of file in memory */

    /** Creates a Copy Purge Policy Vector */
    void init_COPYPURGEPOLICY() {
      COPYPURGEPOLICY  = new RWGOrderedVector();
      COPYPURGEPOLICY.insert( new RWColToken( "Policy", 1,
	    281 ) );
      COPYPURGEPOLICY.insert( new RWColToken( "TimeInterval", 2,
	    282 ) );
      COPYPURGEPOLICY.insert( new RWColToken( "Time", 14,
	    283 ) );

      COPYPURGEPOLICY.insert( new RWColToken( "MediaPrefix", 13,
	    287 ) );
      COPYPURGEPOLICY.insert( new RWColToken( "MigrationAppend", 5,
	    288 ) );

      //Consolidation Gr Id
      COPYPURGEPOLICY.insert( new RWColToken( "ConsolidationGroup",
	    13, 292));


      //Consolidation Media Pool
      COPYPURGEPOLICY.insert( new RWColToken( "ConsolidationMediaPool",
	    13, 290));


      S_COPYPURGEPOLICY = new RWGSortedVector();
      for (int ij=0; ij<COPYPURGEPOLICY.entries(); ij++)
	 S_COPYPURGEPOLICY.insert(COPYPURGEPOLICY.elementAt(ij)) ;



    }


    /** Creates a Disk Staging Misc Vector */
    void init_DISKSTAGINGMISC() {
      int ij = 0;
      DISKSTAGINGMISC  = new RWGOrderedVector();

      DISKSTAGINGMISC.insert( new RWColToken( "DSChunkSize", 2,
	    327 ) );

      DISKSTAGINGMISC.insert( new RWColToken( "PurgeCancelledSessions",
		    5,
	            328 ) );

      DISKSTAGINGMISC.insert( new RWColToken( "PurgeFailedSessions",
		    5,
	            329 ) );

       DISKSTAGINGMISC.insert( new RWColToken( "DSMakeupJobToTape",
		    5,
	            330 ) );

      DISKSTAGINGMISC.insert( new RWColToken( "CreateDMJMakeupJobOnHold",
		    5,
	            331 ) );

      DISKSTAGINGMISC.insert(new RWColToken("RetriesOnNewTapeForDMJMakeup",
	            1,
	            332) );

      DISKSTAGINGMISC.insert(new RWColToken("EncryptKey", 13,
               286));

      DISKSTAGINGMISC.insert(new RWColToken("PostMigrationConfig", 13,
               293));

      S_DISKSTAGINGMISC = new RWGSortedVector();
      for (ij=0; ij<DISKSTAGINGMISC.entries(); ij++)
	 S_DISKSTAGINGMISC.insert(DISKSTAGINGMISC.elementAt(ij)) ;

    }


    /** Creates a Invalid Tokens Vector */
    void init_INVALIDTOKENS() {
      INVALIDTOKENS  = new RWGOrderedVector();
      INVALIDTOKENS.insert( new RWColToken( "Invalid", 0, 0 ) );

      S_INVALIDTOKENS = new RWGSortedVector();
      for (int ij=0; ij<INVALIDTOKENS.entries(); ij++)
	 S_INVALIDTOKENS.insert(INVALIDTOKENS.elementAt(ij)) ;

    }


    /** Header line of the script */

    /** Checksum value read from the header */

/**
 * Default constructor
 */

public  ASQScript()
{
}

/**
 * Constructor Takes ASQJob structure and writes data to BUFFER
 */
 public  ASQScript( ASQJob aJob )
{
    int Current_Position = 1;

    QUOTE = false;
    DEBUGFLAG = true;
    initializeScript ();


    //Write Main block
    if( writeBlock_ASQJOB(Current_Position, aJob ))
    {
       fileInMemory.curpos = 0;
    }
    else
    {
      Debug.out("Job Script is Invalid!!\n");
      init_fileInMemory ();
    }

}



/**
 * Constructor Takes Scriptfile name and creates an internal BUFFER
 */
public  ASQScript( String scriptFileName )
{
    initializeScript();

    if ((scriptFileName.length() > 0) && loadFileIntoMemory (scriptFileName))
    {
        if (parseHeader ())
	{
	  if ((_options & 0x4000) != 0) {
	    decryptScript ();
	  }
            if (!compareCheckSum())
	    {
		Debug.out("Invalid CheckSum: script is invalid");
		init_fileInMemory ();
	    }
	}
	else
	{
            Debug.out("Invalid Header: script is invalid\n");
            init_fileInMemory ();
	}
    }
}

/**
 * Constructor Takes contents of scriptfile in a char buffer and creates an
 * internal BUFFER
 */
public  ASQScript( char[] buf, int size )
{
    initializeScript();


    fileInMemory.p = new StringBuffer( );
    fileInMemory.p.append( buf );
    fileInMemory.curpos = 0;
    fileInMemory.size = size;

    if (parseHeader())
    {
        if ((_options & 0x4000) != 0)
	   decryptScript ();

        if (!compareCheckSum())
        {
            Debug.out("Invalid CheckSum: script is invalid");
            init_fileInMemory ();
        }
    }
    else
    {
        Debug.out("Invalid Header: script is invalid");
        init_fileInMemory ();
    }
}


public final boolean createASQJob ( PASQJob aJob )
{
    if (fileInMemory.p == null)
    {
      String tmp="Job Script is Invalid";

      Debug.out(tmp);
      return false;
    }

    int type;



    if ( (type = getJobType()) == -1)
    {
      Debug.out("Invalid JobType: Job Script is invalid");
      return false;
    }

    current_JobType( type );

  /* We exit if the job type does not match any that are currently in use */
    switch ( current_JobType(-1) )
    {
	case 1:
	    aJob.job = new  ASQCustomBackupJob( "CustomBackupJob" );
	    break;
	case 3:
	    aJob.job = new  ASQAutoPilotBackupJob( "APBackupJob" );
	    break;
	case 5:
	    aJob.job = new  ASQAutoPilotMakeupJob( "APMakeupJob" );
	    break;
	case 7:
	    aJob.job = new  ASQRestoreJob( "RestoreJob" );
	    break;
	case 8:
	    aJob.job = new  ASQMergeJob();
	    break;
	case 11:
	    aJob.job = new  ASQCompareJob( "CompareJob" );
	    break;
	case 13:
	case 18:
	    break;
	case 14:
	    aJob.job = new  ASQScanJob();
	    break;


	case 20:
	    aJob.job = new  ASQRotationBackupJob( "RotationBackupJob" );
	    break;
	case 21:
	    aJob.job = new  ASQRotationMakeupJob( "RotationMakeupJob" );
	    break;
	case 46:
	    aJob.job = new  ASQGenericJob( "GenericJob" );
	    break;
	case 54:
	    aJob.job = new  ASQDataMigrationJob( "DataMigrationJob" );
	    break;

	case 34:
	    aJob.job = new  ASQNDMPBackupJob( "NDMPBackupJob" );
	    break;
	case 35:
	    aJob.job = new  ASQNDMPAutoPilotBackupJob( "NDMPAPBackupJob" );
	    break;
	case 37:
	    aJob.job = new  ASQNDMPRotationBackupJob( "NDMPRotationBackupJob" );
	    break;
	case 39:
	    aJob.job = new  ASQNDMPRestoreJob( "NDMPRestoreJob" );
	    break;
	case 43:
	    aJob.job = new  ASQNDMPMergeJob();
	    break;
	case 44:
	    aJob.job = new  ASQNDMPScanJob();
	    break;



	default:
	    Debug.out("Invalid Job Type <createASQJob>");
	    return false;
    }


    if (parseScriptFile( aJob.job ))
    {
 	return true;
    }

    Debug.out("Script Not Processed, Invalid Job Type");

    return false;
}



/**
 * Encrypts and writes internal BUFFER to script.as6
 */
public final boolean writeToFile (  )
{
   String file_name = new String("script.as6");
   String password = "notCorrect";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}



/**
 * Encrypts and writes internal BUFFER to file named file_name
 */
public final boolean writeToFile (  String file_name )
{
   String password = "notCorrect";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}




/**
 * Writes internal BUFFER unencrypted to script.as6
 */
public final boolean writeToFileUnencrypted (  )
{
   String file_name = new String("script.as6");
   String password = "hardToGuess";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}




/**
 * Writes internal BUFFER unencrypted to file named file_name
 */
public final boolean writeToFileUnencrypted (  String file_name )
{
   String password = "hardToGuess";

   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}




/**
 * Writes internal BUFFER to file named file_name; it is written unencrypted
 * only when password is "hardToGuess"
 */
public final boolean writeToFile (  String file_name, String password )
{
   if (fileInMemory.p != null)
 	return writeFile(file_name, password);

   return false;
}



/**
 * Used By Above Write Methods For actual File IO
 */
boolean writeFile( String file_name, String encrypted )
{
   String hard_to_guess = "hardToGuess";

    File f = null;
    try
    {
	f=new File(file_name);
	f.delete();

    }
    catch (NullPointerException e)
    {
    	f = null;
    }

    RandomAccessFile fout = null;
    try {
      fout = new RandomAccessFile(file_name, "rw");
    } catch (IOException e){
      System.err.println("Cannot open `" + file_name + "' for output");
      return false;
    }

    if (hard_to_guess.compareTo( encrypted ) == 0)
    {
      createHeader_AES(0);
	 try
	 {
	      fout.writeBytes( header );
	      fout.writeBytes("\n");
	      fout.writeBytes( fileInMemory.p.toString() );
	      fout.close();

	 }
	 catch (IOException e){
          System.err.println(e.getMessage());
	  return false;
	}

    }
    else
    {

     createHeader_AES( 16384 );


	encryptScript = new String( fileInMemory.p );

	try{
	   encryptScript=   AESEncrypt.encryptStringBASE16(encryptScript.getBytes("UTF-8"));
	}
	catch (Throwable tt)
	{
	    tt.printStackTrace();
	}

	try{
	      fout.writeBytes( header );
	      fout.writeBytes("\n");
	      fout.writeBytes(encryptScript );
	      fout.close();

	 }
	 catch (IOException e){
          System.err.println(e.getMessage());
	  return false;
	}

    }




   return true;

}

/**
 * Returns the encrypted internal BUFFER with its header
 */
public final String getJobBuffer (  )
{

   String hard_to_guess = "invalidPW";

   return  getJobBuffer(hard_to_guess) ;
}




/**
 * Returns the internal BUFFER, encrypted unless the given value is
 * "hardToGuess" or "Unencrypted"; the header is left out for "Unencrypted"
 */

public final String getJobBuffer ( String encrypted )
{
   String hard_to_guess = "hardToGuess";
    encryptScript = new String( fileInMemory.p );



    if ( encrypted.equals (hard_to_guess ) || encrypted.equals(  "Unencrypted" ) )
    {
     createHeader_AES(0);
    }
    else
    {
     createHeader_AES( 16384 );

    try{
       encryptScript=   AESEncrypt.encryptStringBASE16(AESEncrypt.getBytes(encryptScript));
    }
    catch (Throwable tt)
    {
        tt.printStackTrace();
    }

    }




    if(encrypted.equals( "Unencrypted" ))
    	{
	 return (String.valueOf(encryptScript.toString()));
   	}
    else
	{
    StringBuffer tmpScriptBuffer = new StringBuffer();
	   tmpScriptBuffer.append(header);
	   tmpScriptBuffer.append("\n");
	   tmpScriptBuffer.append(encryptScript.toString());
	 return tmpScriptBuffer.toString();


   	}
}



/**
 * Returns the unencrypted internal BUFFER without header
 */
public final String getJobUnencrypted (  )
{
   return getJobBuffer("Unencrypted");
}



/**
 * Returns the unencrypted internal BUFFER with its header
 */
public final String getJobBufferUnencrypted (  )
{
   String hard_to_guess = "hardToGuess";

   return getJobBuffer(hard_to_guess);
}

/**
 * Returns true if object contains data.
 */

public final boolean isValid (  )
{

    return Exists();
}



/**
 * Returns true if object contains data.
 */

public final boolean Exists (  )
{

    if (fileInMemory.p == null)
       return false;
    else
       return true;
}

/**
 * Initializes the buffer and the token vectors
 */

void initializeScript (  )
{
      init_fileInMemory();
      initVectors();

}



/**
 * Initialize the data for the object
 */

void init_fileInMemory()
{
  fileInMemory.p = null;
  fileInMemory.curpos = 0;
  fileInMemory.size = 0;
  fileInMemory.allocated = 0;
}



/**
 * Load internal fileInMemory data contained in given script file name
 */

boolean loadFileIntoMemory(String scriptFile)
{
      try {
          RandomAccessFile raf = new RandomAccessFile(scriptFile, "r");
          byte[] byteArray = new byte[(int) raf.length()];
          raf.readFully(byteArray, 0, byteArray.length);
          raf.close();
          String content = new String(byteArray);
          this.fileInMemory.p = new StringBuffer();
          this.fileInMemory.p.append(content);
          this.fileInMemory.size = content.length();
          this.fileInMemory.curpos = 0;

      } catch (IOException iox) {
          System.err.println("Error Opening File: " + scriptFile);
          return false;
      }
      return true;

}



/**
 * Decrypts the script body that follows the first line of the buffer
 */
void decryptScript()
{
    String hard_to_guess = "hardToGuess";

    encryptScript = fileInMemory.p.toString();

    try{
	 String toDecrypt[] = encryptScript.split("\n",2);
	 fileInMemory.p = new StringBuffer(   AESEncrypt.decryptStringBASE16( toDecrypt[1] ));
    }
    catch (Throwable tt)
    {
        tt.printStackTrace();
    }

}



/**
 * Checksum comparison; currently always succeeds.
 */

boolean compareCheckSum ()
{
   long crcVal = 0;
     return true;

}




/**
 * Parses the header line and stores its checksum value.
 */

boolean parseHeader (  )
{
    boolean foundHeader = false;
    String MVALUE_SCRIPT = "ARCserve_Script";
    String MKEY_VERSION = "Version";
    String MKEY_CRC = "CRC";
    String MKEY_ENCRYPTED = "ENCRYPTED";
    String MKEY_COMPRESSED = "COMPRESSED";

     String ptmp="";
     _options = 0 ;


       // Collect the header, which is the first line
	 while( fileInMemory.p.charAt( fileInMemory.curpos ) != '\n')
	 	{
		  ptmp=ptmp+String.valueOf(fileInMemory.p.charAt( fileInMemory.curpos ));
		  ++fileInMemory.curpos;
	 	  --fileInMemory.size;
	 	}
       ++fileInMemory.curpos;
	--fileInMemory.size;


	  String rest = fileInMemory.p.toString().substring( fileInMemory.curpos );

	  fileInMemory.p = new StringBuffer  (rest);
	  fileInMemory.curpos = 0;


	  StringTokenizer st = new StringTokenizer(ptmp, " =,\n");
	  while ( st.hasMoreTokens())
	  {
	    ptmp=st.nextToken( " =,\n");
	    if ( MVALUE_SCRIPT .equalsIgnoreCase( ptmp) )  foundHeader = true;

	    if ( MKEY_VERSION.equalsIgnoreCase( ptmp) )
	    {
	     ptmp=st.nextToken(" =,\n");
	    }

	    if ( MKEY_CRC.equalsIgnoreCase( ptmp) )
	    {
	     CKSUM =st.nextToken( " =,\n") ;
	    }

	    if ( MKEY_ENCRYPTED.equalsIgnoreCase( ptmp) )
	    {
	       _options = 16384;
            }


	    if ( MKEY_COMPRESSED.equalsIgnoreCase( ptmp) ) {
	    }


	  }




	return foundHeader;

}





/**
 * Parses the header line of an AES script.
 */

boolean parseHeader_AES (  )
{
    boolean foundHeader = false;
    String MVALUE_SCRIPT = "ARCserve_Script";
    String MKEY_VERSION = "Version";
    String MKEY_ENCRYPTED = "ENCRYPTED";
    String MKEY_COMPRESSED = "COMPRESSED";

     String ptmp="";
     _options = 0 ;


       // Collect the header, which is the first line
	 while( fileInMemory.p.charAt( fileInMemory.curpos ) != '\n')
	 	{
		  ptmp=ptmp+String.valueOf(fileInMemory.p.charAt( fileInMemory.curpos ));
		  ++fileInMemory.curpos;
	 	  --fileInMemory.size;
	 	}
       ++fileInMemory.curpos;
	--fileInMemory.size;

	  String rest = fileInMemory.p.toString().substring( fileInMemory.curpos );
	  fileInMemory.p = new StringBuffer  (rest);
	  fileInMemory.curpos = 0;

	  StringTokenizer st = new StringTokenizer(ptmp, " =,\n");
	  while ( st.hasMoreTokens())
	  {
	    ptmp=st.nextToken( " =,\n");
	    if ( MVALUE_SCRIPT .equalsIgnoreCase( ptmp) )  foundHeader = true;

	    if ( MKEY_VERSION.equalsIgnoreCase( ptmp) )
    	 	{
	     ptmp=st.nextToken(" =,\n");
	    	}



	    if ( MKEY_ENCRYPTED.equalsIgnoreCase( ptmp) )
	    {
	       _options = 16384;
            }


	    if ( MKEY_COMPRESSED.equalsIgnoreCase( ptmp) ) {
	    }


	  }




	return foundHeader;

}






/**
 * Creates the header with the hash value of the buffer.
 */

void createHeader_AES( int isEncr )
{
    long header_checksum = 0;
    StringBuffer tStream = new StringBuffer ();


    tStream.append( "ScriptHeader" );
    tStream.append( " ( ");

    tStream.append( "ARCserve_Script" );
    tStream.append( ", ");
    tStream.append( "Version" );
    tStream.append( " ");

    tStream.append( "2.0.0" );

   if (( isEncr & 0x4000) != 0) {
	tStream.append( ", " );
	tStream.append( "ENCRYPTED" );
    }


    tStream.append( "\n" );
    tStream.append( "EnhancedHeader" );
    tStream.append( " ( ");
    tStream.append( "EncryptionAlgo AES128" );
    tStream.append( ", " );
    tStream.append( "EncrptionScheme 2" );
    tStream.append( ", " );
    tStream.append( "HashAlgo SHA1" );
    tStream.append( ", " );
    tStream.append( "HashValue " );
      try {
	tStream.append ( AESEncrypt.getBASE16HashValue(  fileInMemory.p.toString().getBytes("UTF-8") ));
       }
       catch (Exception tt)
       {
        tt.printStackTrace();
        tStream.append ("");
       }

    tStream.append( " )" );


    header = tStream.toString();

}




/**
 * Creates the header with the CRC checksum of the buffer.
 */

void createHeader( int isEncr )
{
    long header_checksum = 0;
    StringBuffer tStream = new StringBuffer ();

    tStream.append( "ScriptHeader" );
    tStream.append( " ( ");

    tStream.append( "ARCserve_Script" );
    tStream.append( ", ");
    tStream.append( "Version" );
    tStream.append( " ");

    tStream.append( "1.0.0" );

    tStream.append( ", " );
    tStream.append( "CRC" );
    tStream.append( " " );


    tStream.append( Crc.CSSCheckSum( fileInMemory.p.toString().toCharArray(), fileInMemory.p.length(), header_checksum) );


   if (( isEncr & 0x4000) != 0) {
	tStream.append( ", " );
	tStream.append( "ENCRYPTED" );
    }


    tStream.append( " )" );

    header = tStream.toString();

}





/**
 * Writes job script text and keeps the most recent job of each subclass in its own field, which
 * the keyword cases read.
 */

  ASQNDMPMergeJob             NDMPMergeJob = null;
  ASQNDMPScanJob              NDMPScanJob = null;
  ASQGenericJob               GenericJob = null;
  ASQDataMigrationJob         DataMigrationJob = null;

  /**
   * These keyword and value tables are static, so every instance shares them.
   */

  /**
   * This writes one "ASQJob { ... }" block at the given indent level, with one line or sub-block
   * per keyword table entry. It returns false only when keyword 33 or 34 meets an unknown job
   * type; otherwise it returns true.
   */
  boolean writeBlock_ASQJOB(int level,ASQJob Job)
  {
    PINT iStart=new PINT();
    PINT iEnd=new PINT();


    // jobType is read once here and decides which cached field each keyword reads.
    int jobType=Job.jobType();

    // These tests are not exclusive and none of them clears a field, so a job can set several
    // typed fields at once. A field set by an earlier call stays set when the current job is not
    // of that type. The later cases pick a field by jobType code, not by instanceof, so they rely
    // on the code matching the job's class.
    if(Job instanceof ASQBackupJob)
        BackupJob=(ASQBackupJob)Job;
    if(Job instanceof ASQCustomBackupJob)
        CustBackupJob=(ASQCustomBackupJob)Job;
    if (Job instanceof ASQRotationBackupJob)
        RotBackupJob=(ASQRotationBackupJob)Job;
    if (Job instanceof ASQRotationMakeupJob)
        RotMakeupJob=(ASQRotationMakeupJob)Job;
    if (Job instanceof ASQAutoPilotBackupJob)
        APBackupJob=(ASQAutoPilotBackupJob)Job;
    if (Job instanceof ASQAutoPilotMakeupJob)
        APMakeupJob=(ASQAutoPilotMakeupJob)Job;
    if(Job instanceof ASQRestoreJob)
      RestoreJob=(ASQRestoreJob)Job;
    if(Job instanceof ASQMergeJob)
      MergeJob=(ASQMergeJob)Job;
    if(Job instanceof ASQScanJob)
      ScanJob=(ASQScanJob)Job;
    if(Job instanceof ASQCompareJob)
      CompareJob=(ASQCompareJob)Job;
    if(Job instanceof ASQNDMPBackupJob)
        NDMPBackupJob=(ASQNDMPBackupJob)Job;
    if (Job instanceof ASQNDMPAutoPilotBackupJob)
        NDMPAPBackupJob=(ASQNDMPAutoPilotBackupJob)Job;
    if (Job instanceof ASQNDMPRotationBackupJob)
        NDMPRotBackupJob=(ASQNDMPRotationBackupJob)Job;
    if(Job instanceof ASQNDMPRestoreJob)
      NDMPRestoreJob=(ASQNDMPRestoreJob)Job;
    if(Job instanceof ASQNDMPMergeJob)
      NDMPMergeJob=(ASQNDMPMergeJob)Job;
    if(Job instanceof ASQNDMPScanJob)
      NDMPScanJob=(ASQNDMPScanJob)Job;
    if(Job instanceof ASQGenericJob)
      GenericJob=(ASQGenericJob)Job;
    if(Job instanceof ASQDataMigrationJob)
      DataMigrationJob=(ASQDataMigrationJob)Job;

    PString userID_New = new PString();
    PString userID_Old = new PString();

    // Both PStrings are filled by the job before the loop, and keywords 36 and 37 write their
    // values.
    Job.getScriptUserID(userID_New, userID_Old);

    mem_printf("\n");
    tabspace(level);
    mem_printf("ASQJob {\n");
    level++;
    // This must be set before the loop, because case 1 passes writeKEYWORD only the index i and no
    // list.
    CURRENT_KEYWORDS=ASQJOB_KEYWORDS;

    // Entries are written in the order of ASQJOB_KEYWORDS, not the order of the cases below.
    // Reordering that table reorders the script output.
    for(int i=0;i<ASQJOB_KEYWORDS.entries();i++)
    {
      switch(ASQJOB_KEYWORDS.elementAt(i).getKeywordID())
      {
        case 1:
          current_JobType(Job.jobType());
          writeKEYWORD(level,i);
          int rValue=0;
          // readableValue gives the index of the matching table entry, or -1 when there is none.
          // On -1 the raw number is written so that no value is lost.
          if((rValue=readableValue(Job.jobType(),JOBTYPES))!=-1)
          {
            mem_printf(JOBTYPES.elementAt(rValue).getKeyword());
          }
          else
          {
            mem_printf(Job.jobType());
          }
          EndLine();
          break;
        // Keywords 2 to 4 are accepted but produce no output.
        case 2:
        case 3:
        case 4:
          break;

        case 5:
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          rValue=0;
          if((rValue=readableValue(Job.getJobStatus(),JOBSTATUS))!=-1)
          {
            mem_printf(JOBSTATUS.elementAt(rValue).getKeyword());
          }
          else
          {
            mem_printf(Job.getJobStatus());
          }
          EndLine();
          break;
        // This is the pattern used by most keywords below. A null value omits the line, and
        // DEBUGFLAG writes the keyword with an empty value instead.
        case 6:
          if(Job.getPassword() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getPassword());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 7:
          // A script type of 0 is treated as unset and handled like a null string.
          if(Job.getScriptType() != 0)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getScriptType());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 8:
          if(Job.getOwner() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getOwner());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 9:
          if(Job.getReportFile() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getReportFile());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 10:
          if(Job.getPoolName() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getPoolName());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 11:
          if(Job.getComments() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getComments());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 12:
          if(Job.getBeforeJob() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getBeforeJob());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 13:
          if(Job.getAfterJob() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getAfterJob());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 14:
          if(Job.getBeforeJobWait() != 0)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getBeforeJobWait());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 15:
          // Only code 7 writes the conflict method; code 39, which is treated as a restore
          // elsewhere, writes nothing here. The value comes from the cached RestoreJob field.
          if(jobType==7)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            rValue=0;
            if((rValue=readableValue(RestoreJob.getOnConflict(),ONCONFLICTMETHODS))!=-1)
            {
              mem_printf(ONCONFLICTMETHODS.elementAt(rValue).getKeyword());
            }
            else
            {
              mem_printf(RestoreJob.getOnConflict());
            }
            EndLine();
          }
          break;
        case 16:
          // The option table depends on the job type group. Backup codes 1, 3, 5, 20, 21, 34, 35
          // and 37 use BACKUPOPTIONS, scan codes 14 and 44 use SCANOPTIONS, and restore codes 7
          // and 39 use RESTOREOPTIONS. Every other code falls back to JOBOPTIONS, so this keyword
          // is always written.
          switch(jobType)
          {
            // backup job types
            case 1:
            case 3:
            case 5:
            case 20:
            case 21:
            case 34:
            case 35:
            case 37:
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              printOptions(Job.getOptions(),BACKUPOPTIONS);
              EndLine();
              break;

            case 14:
            case 44:
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              printOptions(Job.getOptions(),SCANOPTIONS);
              EndLine();
              break;
            case 7:
            case 39:
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              printOptions(Job.getOptions(), RESTOREOPTIONS);
              EndLine();
              break;
            default:
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              printOptions(Job.getOptions(),JOBOPTIONS);
              EndLine();
              break;
          }
          break;
        case 17:
          if(Job.getHost() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getHost());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;

        //Merge Job entries.....
        case 18:
          // Merge jobs use codes 8 and 43, and scan jobs use codes 14 and 44. Keywords 18 to 25
          // are paired in the same way.
          if (jobType == 8 ||
             jobType == 43) {
             MergeJob.getMergeRange(iStart, iEnd);
             writeTYPE(level, i, ASQJOB_KEYWORDS);
             mem_printf(iStart.get());
             // The range is written as start, a dash and end, for example 3-7. iStart and iEnd are
             // shared with case 19 and are refilled by each getter before use.
             mem_printf('-');
             mem_printf(iEnd.get());
             EndLine();
          }
          break;
        case 19:
          if (jobType == 14 ||
              jobType == 44) {
             ScanJob.getScanRange(iStart, iEnd);
             writeTYPE(level, i, ASQJOB_KEYWORDS);
             mem_printf(iStart.get());
             mem_printf('-');
             mem_printf(iEnd.get());
             EndLine();
          }
          break;
        case 20:
          if (jobType == 8 ||
              jobType == 43) {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              int iMergeType = MergeJob.getMergeType();

              // Merge and scan types share the MERGESCANTYPE table, and case 21 uses it too.
              if((rValue=readableValue(iMergeType,MERGESCANTYPE))!=-1)
              {
                mem_printf(MERGESCANTYPE.elementAt(rValue).getKeyword());
                EndLine();
              }
              else
              {
                mem_printf(MergeJob.getMergeType());
                EndLine();
              }
          }
          break;
        case 21:
          if (jobType == 14 ||
              jobType == 44) {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              int iScanType = ScanJob.getScanType();

              if((rValue=readableValue(iScanType,MERGESCANTYPE))!=-1)
              {
                mem_printf(MERGESCANTYPE.elementAt(rValue).getKeyword());
                EndLine();
              }
              else
              {
                mem_printf(ScanJob.getScanType());
                EndLine();
              }
          }
          break;
        case 22:
          if (jobType == 8 ||
              jobType == 43) {
              if(MergeJob.getMergeFilter() != null)
              {
                writeTYPE(level, i, ASQJOB_KEYWORDS);
                mem_printf(MergeJob.getMergeFilter());
                EndLine();
              }
              else if(DEBUGFLAG)
              {
                writeTYPE(level, i, ASQJOB_KEYWORDS);
                EndLine();
              }
          }
          break;
        case 23:
          if (jobType == 14 ||
              jobType == 44) {
              if(ScanJob.getScanFilter() != null)
              {
                writeTYPE(level, i, ASQJOB_KEYWORDS);
                mem_printf(ScanJob.getScanFilter());
                EndLine();
              }
              else if(DEBUGFLAG)
              {
                writeTYPE(level, i, ASQJOB_KEYWORDS);
                EndLine();
              }
          }
          break;
        case 24:
          if (jobType == 8 ||
              jobType == 43) {
             writeTYPE(level, i, ASQJOB_KEYWORDS);
             mem_printf(MergeJob.getDetailedMerge());
             EndLine();
          }
          break;
        case 25:
          if (jobType == 14 ||
              jobType == 44) {
             writeTYPE(level, i, ASQJOB_KEYWORDS);
             mem_printf(ScanJob.getDetailedScan());
             EndLine();
          }
          break;


        // Each code reads the schedule from its own cached field. Code 5 uses APMakeupJob and code
        // 21 uses RotMakeupJob. A code with no case here, or a null schedule, writes no schedule
        // block.
        case 28:
          switch(jobType)
          {
            case 1:
              if (CustBackupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level,CustBackupJob.getSchedule());
              break;
            case 3:
              if (APBackupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, APBackupJob.getSchedule());
              break;
            case 5:
              if (APMakeupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, APMakeupJob.getSchedule());
              break;
            case 7:
            case 39:
              if (RestoreJob.getSchedule() != null )
                writeBlock_SCHEDULE(level,RestoreJob.getSchedule());
              break;
            case 8:
            case 43:
              if (MergeJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, MergeJob.getSchedule());
              break;
            case 11:
              if (CompareJob.getSchedule() != null )
                writeBlock_SCHEDULE(level,CompareJob.getSchedule());
              break;
            case 14:
            case 44:
              if (ScanJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, ScanJob.getSchedule());
              break;
            case 20:
              if(RotBackupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, RotBackupJob.getSchedule());
              break;
            case 21:
              if(RotMakeupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, RotMakeupJob.getSchedule());
              break;
            case 34:
              if (NDMPBackupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level,NDMPBackupJob.getSchedule());
              break;
            case 35:
              if (NDMPAPBackupJob.getSchedule() != null)
                writeBlock_SCHEDULE(level, NDMPAPBackupJob.getSchedule());
              break;
            case 37:
              if(NDMPRotBackupJob.getSchedule() != null )
                writeBlock_SCHEDULE(level, NDMPRotBackupJob.getSchedule());
              break;
            case 46:
              if (GenericJob.getSchedule() != null )
                writeBlock_SCHEDULE(level,GenericJob.getSchedule());
              break;
            case 54:
              if (DataMigrationJob.getSchedule() != null )
                writeBlock_SCHEDULE(level,DataMigrationJob.getSchedule());
              break;
          }
          break;
        case 29:
          switch(jobType)
          {
            case 1:
            case 3:
            case 5:
            case 20:
            case 21:
            case 34:
            case 35:
            case 37:
              if (BackupJob.openFileInfoExists() )
                  writeBlock_OPENFILEINFO(level,BackupJob.getOpenFileInfo());
              break;
          }
          break;

        case 30:
        if(Job.faxInfoExists())
          writeBlock_FAX(level,Job.getFaxInfo());
          break;

        case 31:
        if(Job.emailInfoExists())
          writeBlock_EMAIL(level,Job.getEMailInfo());
          break;

        case 32:
        if(Job.printQueueExists())
          writeBlock_PRINTQUEUE(level,Job.getPrintQueue());
          break;
        // For a job type not listed here, this returns false at once, so the closing brace is
        // never written and level is not restored. Every valid job type must appear in both this
        // switch and the next one.
        case 33:
          switch(Job.jobType())
          {
            case 1:
            case 3:
            case 5:
            case 20:
            case 21:
            case 34:
            case 35:
            case 37:
              // Backup, restore and compare jobs write a source list only when they have entries.
              // Merge, scan, generic and data migration codes always write one, even when it is
              // empty.
              if(BackupJob.sourceNodeEntries()>0)
                writeList_SOURCELIST(level,Job);
              break;
            case 7:
            case 39:
              if(RestoreJob.sourceNodeEntries()>0)
                writeList_SOURCELIST(level,Job);
              break;
            case 8:
            case 14:
            case 43:
            case 44:
              writeList_SOURCELIST(level,Job);
              break;
            case 11:
              if(CompareJob.sourceNodeEntries()>0)
                writeList_SOURCELIST(level,Job);
              break;
            case 46:
            case 54:
              writeList_SOURCELIST(level,Job);
              break;
            default:
              Debug.out("Invalid Job Type <writeBlock_ASQJOB> ");
              return(false);
          }
          break;
        // Merge, scan and generic codes (8, 14, 43, 44, 46) never carry a destination list. An
        // unknown code returns false before the closing brace.
        case 34:
          switch(Job.jobType())
          {
            case 1:
            case 3:
            case 5:
            case 20:
            case 21:
            case 34:
            case 35:
            case 37:
            case 7:
            case 11:
            case 39:
            case 54:
              writeList_DESTLIST(level,Job);
              break;
            case 8:
            case 14:
            case 43:
            case 44:
            case 46:
              break;
            default:
              Debug.out("Invalid Job Type <writeBlock_ASQJOB> ");
              return(false);
          }
          break;


        case 35:
          if(Job.getJobVersion() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getJobVersion());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 36:
          if(userID_New != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(userID_New.value);
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 37:
          if(userID_Old != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(userID_Old.value);
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 38:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isEncryptionOn());
               EndLine();
               break;
          }
          break;
        case 39:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isCompressionOn());
               EndLine();
               break;
          }
          break;
        case 40:
          if(Job.getMachineName() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getMachineName());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 41:
          if(Job.getMachineUser() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);

            mem_printf(Job.getMachineUser());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 42:
          if(Job.getMachinePassword() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(Job.getMachinePassword());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 43:
          if(Job.getMachineAddress() != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);

            mem_printf(Job.getMachineAddress());
            EndLine();
          }
          else if(DEBUGFLAG)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            EndLine();
          }
          break;
        case 44:
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          mem_printf(Job.SNMPOn());
          EndLine();
          break;
        case 45:
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          mem_printf(Job.TNGOn());
          EndLine();
          break;
        case 46:
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          mem_printf(Job.getOnExitCode());
          EndLine();
          break;
        case 47:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               if(BackupJob.getMaxThreads()!=0)
               {
                writeTYPE(level, i, ASQJOB_KEYWORDS);
                // Concatenating with an empty string writes the thread count as text. A count of 0
                // counts as unset.
                mem_printf(""+BackupJob.getMaxThreads());
                EndLine();
               }
               else if(DEBUGFLAG)
               {
                writeTYPE(level, i, ASQJOB_KEYWORDS);
                EndLine();
               }
               break;
          }
          break;
        // Only code 7 writes the restore view, just as with the conflict method.
        case 48:
          if(jobType==7)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            if((rValue=readableValue(RestoreJob.getRestoreView(),RESTOREVIEWS))!=-1)
            {
                mem_printf(RESTOREVIEWS.elementAt(rValue).getKeyword());
            }
            else
            {
                mem_printf(RestoreJob.getRestoreView());
            }
            EndLine();
          }
          break;
        // Session retention applies only to custom backup jobs (code 1), and 0 counts as unset.
        // Keywords 218 and 219 follow the same rules.
        case 87:
          if(jobType==1)
          {
            if(CustBackupJob.getSessRetention()!=0)
            {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              mem_printf(CustBackupJob.getSessRetention());
              EndLine();
            }
            else if(DEBUGFLAG)
            {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              EndLine();
            }
          }
          break;
        case 88:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isParallelStreamOn());
               EndLine();
               break;
             // Generic jobs (46) get fixed values: false here, and REGULARJOB, 0 and
             // STREAM_NODE_LEVEL in the cases that follow.
             case 46:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(false);
               EndLine();
               break;
          }
          break;
        case 89:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               // Values 1 to 3 have names, and any other value, including 0, is written as
               // REGULARJOB.
               switch(BackupJob.getParallelType())
               {
                 case 1:
                   mem_printf("SUPERJOB");
                   break;
                 case 2:
                   mem_printf("SUBJOB");
                   break;
                 case 3:
                   mem_printf("ARCDBASEJOB");
                   break;
                 default:
                   mem_printf("REGULARJOB");
                   break;
               }
               EndLine();
               break;
             case 46:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf( "REGULARJOB" );
               EndLine();
               break;
          }
          break;
        case 94:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isDuplicateMedia());
               EndLine();
               break;
             case 46:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(false);
               EndLine();
               break;
          }
          break;
        case 95:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.getMaxStreams());
               EndLine();
               break;
             case 46:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(0);
               EndLine();
               break;
          }
          break;
        case 96:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               // Only 1 selects volume-level streaming, and every other value is written as node
               // level.
               switch(BackupJob.getParallelLevel())
               {
                 case 1:
                   mem_printf("STREAM_VOL_LEVEL");
                   break;
                 default:
                   mem_printf("STREAM_NODE_LEVEL");
                   break;
               }
               EndLine();
               break;
             case 46:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf( "STREAM_NODE_LEVEL" );
               EndLine();
               break;
          }
          break;
        case 98:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.getMuxStreams());
               EndLine();
               break;
          }
          break;
        case 99:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.getChunkSize());
               EndLine();
               break;
          }
          break;
        case 107:
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          mem_printf(Job.getCondition());
          EndLine();
          break;
        case 108:
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          mem_printf(Job.getPrePostExitCodes());
          EndLine();
          break;
        case 138:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               if(BackupJob.filterEntries() > 0)
                 writeList_FILTERLIST(level,BackupJob,4);
               break;
             case 7:
             case 39:
               if(RestoreJob.filterEntries() > 0)
                 writeList_FILTERLIST(level,RestoreJob,5);
               break;
          }
          break;
        case 207:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               if(BackupJob.getSessionPassword()!=null)
               {
                 writeTYPE(level,i, ASQJOB_KEYWORDS);
                 mem_printf(BackupJob.getSessionPassword());
                 EndLine();
               }
               else if(DEBUGFLAG)
               {
                 writeTYPE(level, i, ASQJOB_KEYWORDS);
                 EndLine();
               }
               break;
             case 7:
             case 39:
               if(RestoreJob.getSessionPassword()!=null)
               {
                 writeTYPE(level,i, ASQJOB_KEYWORDS);
                 mem_printf(RestoreJob.getSessionPassword());
                 EndLine();
               }
               else if(DEBUGFLAG)
               {
                 writeTYPE(level, i, ASQJOB_KEYWORDS);
                 EndLine();
               }
               break;
             default:
               break;
          }
          break;
        case 208:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE( level,i, ASQJOB_KEYWORDS );
               rValue=0;
               if( ( rValue = readableValue( BackupJob.getTapeMethod(), TAPEMETHODS )) != -1 )
               {
                 mem_printf( TAPEMETHODS.elementAt(rValue).getKeyword() );
               }
               else
               {
                 // An unmapped value is written as "0X" followed by lowercase hex from
                 // Integer.toString, so 26 becomes "0X1a". The readable table lookups elsewhere
                 // fall back to plain decimal instead.
                 mem_printf( "0X" );
                 mem_printf( Integer.toString( BackupJob.getTapeMethod(), 16 ) );
               }
               EndLine();
               break;
          }
          break;
        case 209:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE( level,i, ASQJOB_KEYWORDS );
               rValue=0;
               if( ( rValue = readableValue( BackupJob.getSpanMethod(), SPANTAPEMETHODS )) != -1 )
               {
                 mem_printf( SPANTAPEMETHODS.elementAt(rValue).getKeyword() );
               }
               else
               {
                 mem_printf( "0X" );
                 mem_printf( Integer.toString( BackupJob.getSpanMethod(), 16 ) );
               }
               EndLine();
               break;
          }
          break;
        case 210:
          writeTYPE( level,i, ASQJOB_KEYWORDS );
          mem_printf( Job.getNewTapeTimeout() );
          EndLine();
          break;
        case 211:
          writeTYPE( level,i, ASQJOB_KEYWORDS );
          mem_printf( Job.getSpanTapeTimeout() );
          EndLine();
          break;
        case 216:
          // Extended options are written for every job type, unlike the extended backup options
          // under keyword 272.
          writeTYPE(level, i, ASQJOB_KEYWORDS);
          printOptions(Job.getExtendedOptions(),EXTENDOPTIONS);
          EndLine();
          break;

        case 217:
          switch( jobType )
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE( level,i, ASQJOB_KEYWORDS );
               rValue=0;
               if( ( rValue = readableValue( BackupJob.getBackupMethod(), JOBMETHODS )) != -1 )
               {
                 mem_printf( JOBMETHODS.elementAt(rValue).getKeyword() );
               }
               else
               {
                 mem_printf( "0X" );
                 mem_printf( Integer.toString( BackupJob.getBackupMethod(), 16 ) );
               }
               EndLine();
               break;
          }
          break;
        case 218:
          if(jobType==1)
          {
            if(CustBackupJob.getFullJobID()!=0)
            {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              mem_printf(CustBackupJob.getFullJobID());
              EndLine();
            }
            else if(DEBUGFLAG)
            {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              EndLine();
            }
          }
          break;
        case 219:
          if(jobType==1)
          {
            if(CustBackupJob.getFullJobNumber()!=0)
            {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              mem_printf(CustBackupJob.getFullJobNumber());
              EndLine();
            }
            else if(DEBUGFLAG)
            {
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              EndLine();
            }
          }
          break;
        case 226:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isMultiplexingOn());
               EndLine();
               break;
          }
          break;
        case 272:
          if(jobType == 1 ||
             jobType == 3 ||
             jobType == 5 ||
             jobType == 20 ||
             jobType == 21 ||
             jobType == 34 ||
             jobType == 35 ||
             jobType == 37)
          {
            writeTYPE( level,i, ASQJOB_KEYWORDS );
            // casting Job to ASQBackupJob to access getExtendedBackupOptions.
            ASQBackupJob myJob = (ASQBackupJob)Job;
            printOptions( myJob.getExtendedBackupOptions(), EXTENDEDBACKUPOPTIONS );
            EndLine();
          }
          break;

        case 276:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               // Extended backup option 1 turns on the disk staging block, and keyword 366 reads
               // the same flag.
               boolean isStaging = BackupJob.isExtBackupOption (1);

               if (isStaging) {
                 writeBlock_DiskStaging (level);
               }
               break;
          }
          break;

        case 291:
          // This is gated only on the cached RestoreJob field being non-null, not on jobType, so
          // it follows whatever the instanceof tests above have left in that field.
          if(RestoreJob != null)
          {
            writeTYPE(level, i, ASQJOB_KEYWORDS);
            mem_printf(RestoreJob.isOptimizeRestoreOn());
            EndLine();
          }
          break;

        case 366:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
             {
               TapeCopyData tapeCopy = BackupJob.getTapeCopyData ();
               // The tape copy block is written only when extended option 1 is off and the copy
               // data reports a change. Option 1 is the same flag that enables disk staging under
               // keyword 276, so the two blocks never appear together.
               if (!BackupJob.isExtBackupOption (1) && tapeCopy.isChanged ())
                 writeBlock_TapeCopy (level, tapeCopy);
             }
          }
          break;
        case 419:
          {
            // The mux ID is written only when it is non-null and non-empty. The println goes to
            // standard output, not to the script.
            String tempMuxID = Job.getMuxID();
            if(tempMuxID != null && tempMuxID.length() > 0)
            {
              System.out.println(getClass() + " line 5193 tempMuxID = " +tempMuxID);
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              mem_printf(tempMuxID);
              EndLine();
            }
            else if(DEBUGFLAG)
            {
              System.out.println(getClass() + " line 5200 tempMuxID = " +tempMuxID);
              writeTYPE(level, i, ASQJOB_KEYWORDS);
              EndLine();
            }
          }
          break;
        case 421:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isTapeEncryptionOn());
               EndLine();
               break;
          }
          break;
        case 422:
          switch(jobType)
          {
             case 1:
             case 3:
             case 5:
             case 20:
             case 21:
             case 34:
             case 35:
             case 37:
               writeTYPE(level, i, ASQJOB_KEYWORDS);
               mem_printf(BackupJob.isTapeCompressionOn());
               EndLine();
               break;
          }
          break;
        // An unknown keyword ID is logged and skipped, and the loop carries on with the next
        // entry.
        default:
          Debug.out(new StringBuffer().append("Invalid token <writeBlock_ASQJOB>").append(ASQJOB_KEYWORDS.elementAt(i).getKeywordID()).toString());
          break;
      }
    }

    // This undoes the increment made after the opening brace, so the closing line sits at the
    // caller's indent.
    level--;
    tabspace(level);
    mem_printf("} // ASQJob end\n");

    return(true);

  }


/**
 * Writes the Schedule, JobMask and time blocks of a job script as indented text through
 * mem_printf. Each block emits its fields in the order of its keyword table, not in the order of
 * the switch cases.
 */

  /**
   * When set, keywords whose value is zero, null or absent are still written, as a keyword line
   * with no value. When clear, such keywords are left out.
   */
  /**
   * Keyword tables walked by the writers. Their entry order fixes the line order of the output,
   * and each keyword ID must have a case in the matching writer or it is logged as invalid.
   */
  
  /*************************************************************************
   * writeBlock_SCHEDULE : Output Schedule Block data.
   *************************************************************************/
  boolean writeBlock_SCHEDULE(int nTabSpace, Object scheduleObj)  {

    //##### Variable define
    PINT nTimeUnits = new PINT(0);      // repeat time units   
    PINT nSaveWeekly = new PINT(0);     // save weekly number
    PINT nSaveMonthly = new PINT(0);    // save mouthly number
    PINT nSaveDaily = new PINT(0);      // save daily number    
    Date submitTime = new Date();       // at time
    Date execTime = new Date();         // at next time (ignore Date)
    PString gfsPoolName1 = new PString();		// gfs1 pool name
    PString gfsPoolName2 = new PString();		// gfs2 pool name
    PString gfsPoolName3 = new PString();		// gfs3 pool name
    PDate tmpWindowBegin = new PDate();
    PDate tmpWindowEnd = new PDate();
    
    //##### 先宣告各類別資料
    ASQSchedule tmpSchedule = null;
    // At most the casts that match the runtime type succeed; the other typed references stay null.
    // Which one is used later depends only on the job type, so the job type and the object's class
    // must agree.
    if( scheduleObj instanceof ASQSchedule )
      tmpSchedule = (ASQSchedule)scheduleObj;
    ASQRegularSchedule tmpRegularSchedule = null;
    if( scheduleObj instanceof ASQRegularSchedule )
      tmpRegularSchedule = (ASQRegularSchedule)scheduleObj;
    ASQCustomSchedule tmpCustomSchedule = null;
    if( scheduleObj instanceof ASQCustomSchedule )
      tmpCustomSchedule = (ASQCustomSchedule)scheduleObj;
    ASQRotationSchedule tmpRotationSchedule = null;
    if( scheduleObj instanceof ASQRotationSchedule )
      tmpRotationSchedule = (ASQRotationSchedule)scheduleObj;
    ASQAutoPilotSchedule tmpAutoPilotSchedule = null;
    if( scheduleObj instanceof ASQAutoPilotSchedule )
      tmpAutoPilotSchedule = (ASQAutoPilotSchedule)scheduleObj;

    // scheduleObj must be an ASQSchedule, since this call is made on it for every job type.
    tmpSchedule.getScheduleWindow(tmpWindowBegin, tmpWindowEnd);

    //##### 宣告各 Job Type 專用變數
    switch (current_JobType(-1))  {
      case 1:
      case 34:
      case 46:
      case 54:
        // Requires an ASQCustomSchedule for these job types.
        tmpCustomSchedule.getRepeat(nTimeUnits,nSaveWeekly,nSaveMonthly,nSaveDaily);
        break;   
      case 3:
      case 5:
      case 35:
        // Requires an ASQAutoPilotSchedule for these job types.
        tmpAutoPilotSchedule.getGFSPoolNames(gfsPoolName1,gfsPoolName2,gfsPoolName3);  
        break;
      default:
        break;    	
    }

    //***** Start write data
    // Schedule {
    mem_printf("\n");
    tabspace(nTabSpace);     
    mem_printf("Schedule {\n");

    //*******************************************
    // Detail Schedule Info Output Begin!, Tab + 1
    nTabSpace ++;
    // One pass over the schedule keywords; each ID picks its source object by job type. IDs
    // handled for no matching job type produce no line, even with DEBUGFLAG set.
    for (int j=0 ; j < SCHEDULE_KEYWORDS.entries() ;j++)  {
      switch (SCHEDULE_KEYWORDS.elementAt(j).getKeywordID())  {
        // keywords that are not written
        case 10:
        case 61:
        case 76:
        case 77:
          break;    	
        case 49:
          writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
          // nIND is shared by this case and the APMethod case, which relies on this declaration.
          int nIND;
          // Schedule Type
          if( (nIND = readableValue(tmpSchedule.getType(), SCHEDULETYPES)) != -1) 
            mem_printf(SCHEDULETYPES.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
          else	mem_printf(tmpSchedule.getType());                     // 沒找到直接寫入原來資料
          EndLine();
          break;    	                	
        case 50:
          // Submit time is written as the date and the time joined by one space.
          if(tmpRegularSchedule.getSubmitTime() != null ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
            mem_printf(dateString(tmpRegularSchedule.getSubmitTime()));
            mem_printf(' ');
            mem_printf(timeString(tmpRegularSchedule.getSubmitTime()));
            EndLine();
          }
          else {
            if( DEBUGFLAG ) {            	
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              EndLine();
            }
          }          
          break;    	                	          
          case 51:
            if(tmpRegularSchedule.getExecTime() != null ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(dateString(tmpRegularSchedule.getExecTime()));
              mem_printf(' ');
              mem_printf(timeString(tmpRegularSchedule.getExecTime()));            
              EndLine();
            }
            else {
              if( DEBUGFLAG ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                EndLine(); 
              }
            }             
          break;    	
        case 52:
          writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
          // Written unconditionally. The object must be an ASQRegularSchedule whenever this
          // keyword is in the table.
          mem_printf(tmpRegularSchedule.runJobNow()); 
          EndLine();                                            
          break;    	          
        case 53:
          // Same job-type set as the repeat fetch above. Without this check, other job types would
          // print counters that were never read.
          if( current_JobType(-1) != 1 
            && current_JobType(-1) != 34 
            && current_JobType(-1) != 46 
            && current_JobType(-1) != 54 ) 
            break;
          // Zero counts as unset and is left out unless DEBUGFLAG is set.
          if( nTimeUnits.get() != 0 ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            mem_printf(nTimeUnits.get());
            EndLine();
          }
          else {
            if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();  
            }	          
          }          
          break;
        case 54:	          
          if( current_JobType(-1) != 1 
            && current_JobType(-1) != 34 
            && current_JobType(-1) != 46 
            && current_JobType(-1) != 54 ) 
            break;
          if( nSaveWeekly.get() != 0 ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            mem_printf(nSaveWeekly.get());
            EndLine();
          }
          else {
            if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();  
            }	          
          }          
          break;
        case 55: 
          if( current_JobType(-1) != 1 
            && current_JobType(-1) != 34 
            && current_JobType(-1) != 46 
            && current_JobType(-1) != 54 ) 
            break;
         	if( nSaveMonthly.get() != 0 ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            mem_printf(nSaveMonthly.get());
            EndLine();
          } 
          else {
          	if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();          		
          	}
          }                                 
          break;
        case 56: 
          if( current_JobType(-1) != 1 
              && current_JobType(-1) != 34 
              && current_JobType(-1) != 46 
              && current_JobType(-1) != 54 ) 
          break;
          
         	if( nSaveDaily.get() != 0 ) {
           writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
           mem_printf(nSaveDaily.get());
           EndLine();
         }
         else {
         	if( DEBUGFLAG ) {
            writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
            EndLine();          		
         	}
         }                                        

          break;
        case 57: 
          if( current_JobType(-1) != 1 
              && current_JobType(-1) != 34 
              && current_JobType(-1) != 46 
              && current_JobType(-1) != 54 ) 
          break; 
                    
          // A zero flag means no skipped days. A non-zero flag is printed as the SKIPDAYS keywords
          // matching it.
          if( tmpCustomSchedule.getSkipWeekDayFlag() != 0 ) {          
             writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
             printOptions(tmpCustomSchedule.getSkipWeekDayFlag(),SKIPDAYS);
             EndLine();
          } 
          else {
          	if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();          		
          	}
          }          
          break;
        case 58: 
          if( current_JobType(-1) != 1 
              && current_JobType(-1) != 34 
              && current_JobType(-1) != 46 
              && current_JobType(-1) != 54 ) 
          break; 

          // This keyword never carries a value; it appears only as an empty line in debug output.
          if( DEBUGFLAG ) {
        	  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              EndLine();
          }
          
          break;
        case 59: 
           if( current_JobType(-1) != 1 
                   && current_JobType(-1) != 34 
                   && current_JobType(-1) != 46 
                   && current_JobType(-1) != 54 ) 
                   break; 
           
        	if( DEBUGFLAG ) {

           writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
           EndLine();
            }
                 
           break;
        case 60:           	            
          // Job types 3, 5 and 35 also reach the rotation schedule here. For those types the
          // object must be both an ASQAutoPilotSchedule and an ASQRotationSchedule.
          switch(current_JobType(-1)) {
          	case 3:
          	case 5:
          	case 20:
          	case 21:
          	case 35:
          	case 37:
              if( tmpRotationSchedule.getSetName() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpRotationSchedule.getSetName());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                    writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                    EndLine();              		
              	}
              }            
              break;
          }
          
          
          break;
        case 63:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              if( tmpRotationSchedule.getSchemeName() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpRotationSchedule.getSchemeName());
                EndLine();
              }
              else {
              	if( DEBUGFLAG) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();
              	}
              }            
              break;
            }

          
          break;
        case 62:
          
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              // Auto-pilot job types take the mask from the auto-pilot schedule; 20, 21 and 37
              // take it from the rotation schedule. The nested block is indented one level deeper
              // than the Schedule fields.
              writeBlock_JOBMASK(nTabSpace, tmpAutoPilotSchedule.getJobMask());
              break;
            case 20:
            case 21:
            case 37:
              writeBlock_JOBMASK(nTabSpace, tmpRotationSchedule.getJobMask());
              break;
          }
          
        	break;
        case 64:  
          switch(current_JobType(-1)) {
          	case 3:
          	case 5:
          	case 35:
              // The three pool names were filled by the job-type switch at the top only for 3, 5
              // and 35. The same set gates their output here.
              if( gfsPoolName1.value != null ) {
                 writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                 mem_printf(gfsPoolName1.value);
                 EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                   writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                   EndLine();              		
              	}
              }
              break;
          }
          
          
          break;
        case 65:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              if( gfsPoolName2.value != null ) {
                 writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                 mem_printf(gfsPoolName2.value);
                 EndLine();
              }	
              else {
              	if( DEBUGFLAG) {
                   writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                   EndLine();               		
              	}
              }            
              break;
          }
          
          
          break;
        case 66:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( gfsPoolName3.value != null ) {
                 writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                 mem_printf(gfsPoolName3.value);
                 EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
          }
          
          
          
          break;
        case 67:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              // An unmapped method value is written raw instead of as a keyword.
              if( (nIND = readableValue(tmpAutoPilotSchedule.getAPMethod(), APMETHODS)) != -1) 
                mem_printf(APMETHODS.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
              else	mem_printf(tmpAutoPilotSchedule.getAPMethod());    // 沒找到直接寫入原來資料               	  
              EndLine();
              break;
          }
          
      
          break;
        case 68:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( tmpAutoPilotSchedule.getSaveMonthly() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getSaveMonthly());
                EndLine();
              }	
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();               		
              	}
              }            
              break;
        	}                 
          
          break;
        case 69:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( tmpAutoPilotSchedule.getSaveWeekly() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getSaveWeekly());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
          }
          
              break;
        case 70:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              if( tmpAutoPilotSchedule.getSaveDaily() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getSaveDaily());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
          }
          
          
              break;
        case 16:
          switch(current_JobType(-1)) {
            case 3:
          	case 5:
          	case 35:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
              // Written even when the options value is zero, unlike the counters around it.
              printOptions(tmpAutoPilotSchedule.getOptions(),APOPTIONS);
              EndLine();
              break;
          }
          
          
          break;
        case 71:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              if( tmpAutoPilotSchedule.getCopies() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getCopies());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine(); 
              	}
              }            
              break;
          }
          
          
          
          break;
        case 86:
          switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
              if( tmpAutoPilotSchedule.getMonths() != 0 ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                mem_printf(tmpAutoPilotSchedule.getMonths());
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS); 
                  EndLine();              		
              	}
              }            
              break;
              }          
          
          
          break;
        case 85:
           switch(current_JobType(-1)) {
            case 3:
            case 5:
            case 35:
             // The exception-day list is written only when it has entries; an empty list produces
             // no line, even in debug mode.
             if( tmpAutoPilotSchedule.exceptionDayEntries() > 0 ) { 
              writeList_EXCEPTDAYLIST(nTabSpace, tmpAutoPilotSchedule, 9);
             }
              break;
            case 20:
            case 21:
            case 37:
             if( tmpRotationSchedule.exceptionDayEntries() > 0 ) { 
              writeList_EXCEPTDAYLIST(nTabSpace, tmpRotationSchedule, 8);
             }
              break;
           }

          
          
          break;
        case 73:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              // The keyword is written whenever a makeup time exists. The time itself follows only
              // when getIsAt() is true, so a set time with getIsAt() false gives a bare keyword.
              if( tmpCustomSchedule.getPreferredMakeupTime() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpCustomSchedule.getIsAt() ) {
                  mem_printf(timeString(tmpCustomSchedule.getPreferredMakeupTime()));
                }
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              if( tmpRotationSchedule.getPreferredMakeupTime() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpRotationSchedule.getIsAt() ) {
                  mem_printf(timeString(tmpRotationSchedule.getPreferredMakeupTime()));
                }
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
          }
        
        
          break;
        case 72:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              // Makeup flag and retry count are written for every matching job type, with no zero
              // or null check.
              mem_printf(tmpCustomSchedule.doMakeup());
              EndLine();
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(tmpRotationSchedule.doMakeup());
              EndLine();            
              break;
          }
          
          
        	break;
        case 418:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(tmpCustomSchedule.getMaxRetryTimes());
              EndLine();
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
              mem_printf(tmpRotationSchedule.getMaxRetryTimes());
              EndLine();            
              break;
          }
          

        	break;
        case 420:
          switch(current_JobType(-1)) {
            case 1:
            case 34:
              // Same shape as the makeup time: the value follows the keyword only when
              // getIsAfter() is true.
              if( tmpCustomSchedule.getAfterMinutes() != null ) {        	  
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpCustomSchedule.getIsAfter() ) {
                  // The stored minutes are written as seconds, e.g. 5 becomes 300. The value must
                  // convert to an Integer, or this throws before anything is written for the
                  // keyword.
                  mem_printf(new Integer(tmpCustomSchedule.getAfterMinutes()).intValue()*60);
                }
                EndLine();
              }
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
            case 3:
            case 5:
            case 20:
            case 21:
            case 35:
            case 37:
              if( tmpRotationSchedule.getAfterMinutes() != null ) {
                writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                if( tmpRotationSchedule.getIsAfter() ) {
                  mem_printf(new Integer(tmpRotationSchedule.getAfterMinutes()).intValue()*60);
                }
                EndLine();
              }        
              else {
              	if( DEBUGFLAG ) {
                  writeTYPE(nTabSpace, j, SCHEDULE_KEYWORDS);
                  EndLine(); 
              	}
              }
              break;
              }
          
          
        	break;
        default:
          // Unknown IDs are logged and skipped; the loop goes on with the next keyword.
          Debug.out("Invalid Token <writeBlock_SCHEDULE>");
          break;
      }
    }

    //******************************************* 
    // Schedule Output End !
    nTabSpace --;  
    tabspace(nTabSpace);     
    mem_printf("} // Schedule end\n");

    // Always true; no path reports failure.
    return true;
  }     
  /*************************************************************************
   * writeBlock_JOBMASK : Output Job Mask Block data.
   *************************************************************************/
  boolean writeBlock_JOBMASK(int nTabSpace, ASQJobMask Obj)  {	

    //***** Start write data
    // JobMask {	
    mem_printf("\n");
    tabspace(nTabSpace);     
    mem_printf("JobMask {\n");

    //*******************************************
    // Detail JobMask Info Output Begin!, Tab + 1
    nTabSpace ++;
    for (int j=0 ; j < JOBMASK_KEYWORDS.entries() ;j++)  {
      switch (JOBMASK_KEYWORDS.elementAt(j).getKeywordID())  {
        case 74:
          writeTYPE(nTabSpace, j, JOBMASK_KEYWORDS);
          
          // Tape Prefix
          int nIND;    
          // A prefix listed in TAPEPREFIX is written as its keyword; any other prefix is written
          // raw.
          if( (nIND = readableValue(Obj.getTapeNamePrefix(), TAPEPREFIX)) != -1) 
            mem_printf(TAPEPREFIX.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
          else	mem_printf(Obj.getTapeNamePrefix());  // 沒找到直接寫入原來資料
          
          EndLine();        	
          break;
        case 80:
          // The job-unit list is left out entirely when empty.
          if( Obj.jobUnitEntries() > 0 ) {   
            writeList_JOBUNITLIST(nTabSpace,Obj);           
          }  
          
          break;
        case 78:
          // 14 and 15 pick the block name in writeBlock_TIME. The return value is not checked
          // here.
          writeBlock_TIME(nTabSpace, Obj.getRepeatCycle(), 14);
          break;    	
        case 79:
          writeBlock_TIME(nTabSpace,Obj.getRepeatInterval(),15);
          break;    	      

        // keywords that are not written
        case 75:
        case 76:
        case 77:
          break;    	    
        default:
          Debug.out("Invalid Token <writeBlock_JOBMASK>");
          break;
      }
    }

    //******************************************* 
    // JobMask Output End !
    nTabSpace --;  
    tabspace(nTabSpace);     
    mem_printf("} // JobMask end\n");

    // Always true, even when a nested time block returns false.
    return true;
  }         
  /*************************************************************************
   * writeBlock_TIME : Output Time Block data (14 = RepeatCycle, 15 = RepeatInterval).
   *************************************************************************/
  boolean writeBlock_TIME(int nTabSpace, ASQTime Obj, int nOutputType) {

    //***** Start write data
    // ..... {	
    mem_printf("\n");    	
    // The indent is printed before it is raised, so the opening line sits at the caller's level
    // and the fields one level deeper.
    tabspace(nTabSpace); 
    nTabSpace ++;

    switch(nOutputType){ 
      case 14:
        mem_printf("RepeatCycle {\n");
        break;
      case 15:
        mem_printf("RepeatInterval {\n");
        break;
      default:
        Debug.out("Invalid Block <writeBlock_TIME>");
        return false;	
    }    	

    //*******************************************
    // Detail ..... Info Output Begin!, Tab + 1
    for (int j=0 ; j < TIME_KEYWORDS.entries() ;j++)  {
      switch (TIME_KEYWORDS.elementAt(j).getKeywordID())  {
        case 81:
          writeTYPE(nTabSpace, j, TIME_KEYWORDS);

          int nIND;
          if( (nIND = readableValue(Obj.getunitType(), TIMETYPES)) != -1) 
            mem_printf(TIMETYPES.elementAt(nIND).getKeyword());  // 有找到, 直接寫入
          else	mem_printf(Obj.getunitType());
                         
                           
          EndLine();
          break;    	
        case 82:
          // Zero time units are left out unless DEBUGFLAG is set; the unit type line is always
          // written.
          if( Obj.getTimeUnits() != 0 ) {
            writeTYPE(nTabSpace, j, TIME_KEYWORDS);
            mem_printf(Obj.getTimeUnits());
            EndLine();
          }  
          else {
          	if( DEBUGFLAG ) {
              writeTYPE(nTabSpace, j, TIME_KEYWORDS);
              EndLine();  
          	}
          }          
          break;    	      
        default:
          Debug.out("Invalid Token <writeBlock_TIME>");
          return false;	
      }
    }

    //*******************************************
    // ..... Output End !
    nTabSpace --;  
    tabspace(nTabSpace);     
    // Unlike the other blocks, the closing brace carries no trailing name.
    mem_printf("}\n");
    return true;
  } 

/**
 *  ASQScript class writes in memory keyword data out as ASQ script blocks.
 */
    //Debug
    boolean DEBUGFLAG = false;

    //Keywords
    /**
     * The keyword and lookup tables are static, shared by every instance. They must be filled
     * before any block is written, since each loop reads entries() from them.
     */
    
    //Lookups

    /**
     * Writes one JobUnit block at indent level baseline, with its fields one level deeper.
     * baseline is a copy, so the caller's indent is unchanged. Returns false if the keyword table
     * holds an ID with no case.
     */
    boolean writeBlock_JOBUNIT(int baseline, ASQJobUnit u)
    {
        // Each block starts with a blank line to set it apart from the output before it.
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("JobUnit {\n");
        baseline++;
            // The keyword table, not this method, decides which lines appear and in what order.
            // Every ID in it needs a case here, or the block is abandoned.
            for (int i=0; i<JOBUNIT_KEYWORDS.entries(); i++) {
                switch(JOBUNIT_KEYWORDS.elementAt(i).getKeywordID()) {
                    case  1: /* Type */
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        int jt;
                        // readableValue gives the index of a matching table entry, or -1 if none
                        // matches. On a match the keyword name is written, otherwise the raw
                        // value.
                        if ((jt = readableValue(u.getJobType(), JOBUNITTYPES)) != -1)
                            mem_printf(JOBUNITTYPES.elementAt(jt).getKeyword());
                        else
                            mem_printf(u.getJobType());
                    EndLine();
                    break;

                    case 16: /* Options */
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        int jo;
                        if ((jo = readableValue(u.getOptions(), JOBUNITOPTS)) != -1)
                            mem_printf(JOBUNITOPTS.elementAt(jo).getKeyword());

                        else
                            mem_printf(u.getOptions());
                    EndLine();
                    break;

                    case 51: /* ExecTime */
                        // A null time drops the line. With DEBUGFLAG set, the keyword is still
                        // written with an empty value, so every keyword in the table shows.
                        if (u.getExecTime() != null) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            // Date and time go on one line, separated by a single space.
                            mem_printf(dateString(u.getExecTime()));
                            mem_printf(' ');
                            mem_printf(timeString(u.getExecTime()));
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        EndLine();
                    }
                    break;

                    case 10: /* MediaPool */
                        if (u.getMediaName() != null) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            mem_printf(u.getMediaName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 83: /* TapeSerialNumber */
                        if (u.getTapeSerialNumber() != null) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            mem_printf(u.getTapeSerialNumber());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 275: /* DiskStaging */
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        // DiskStaging has no null or zero check and is written every time.
                        mem_printf(u.getJobDiskStaging());
                        EndLine();
                    break;

                    default:
                        Debug.out("Invalid Token <writeBlock_JOBUNIT>");
                    // An unknown keyword ID returns false at once. The closing brace line is then
                    // not written, and the keywords after it are skipped.
                    return false;
                }
            }
        // Undo the indent before the closing line so it lines up with the opening one.
        baseline--;
        tabspace(baseline);
            mem_printf("} // JobUnit end\n");

        return true;
    }

    /**
     * Writes an ExceptionDay block. It shares the job unit type and option lookups, so a change to
     * JOBUNITTYPES or JOBUNITOPTS alters both blocks.
     */
    boolean writeBlock_EXCEPTIONDAY(int baseline, ASQExceptionDay e)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("ExceptionDay {\n");
        baseline++;
            for (int i=0; i<EXCEPTDAY_KEYWORDS.entries(); i++) {
                switch(EXCEPTDAY_KEYWORDS.elementAt(i).getKeywordID()) {
                    case  1: /* Type */
                        writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                        int ed;
                        if ((ed = readableValue(e.getJobType(), JOBUNITTYPES)) != -1)
                            mem_printf(JOBUNITTYPES.elementAt(ed).getKeyword());
                        else
                            mem_printf(e.getJobType());
                        EndLine();
                    break; 
                    
                case 16: /* Options */
                        writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                        int eo;
                        if ((eo = readableValue(e.getOptions(), JOBUNITOPTS)) != -1)
                            mem_printf(JOBUNITOPTS.elementAt(eo).getKeyword());
                        else
                            mem_printf(e.getOptions());
                        EndLine();
                    break;

                    case 84: /* DateTime */
                        if (e.getExceptionTime() != null) {
                            writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                            mem_printf(dateString(e.getExceptionTime()));
                            mem_printf(' ');
                            mem_printf(timeString(e.getExceptionTime()));
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                            EndLine();
                        }
                    break;

                    default:
                        Debug.out("Invalid Token <writeBlock_EXCEPTIONDAY>");
                    // An unknown keyword ID returns false at once, leaving the block without its
                    // closing line.
                    return false;
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // ExceptionDay end\n");

        return true;
    }

    /**
     * Writes an APGroom block. Months and Copies of zero count as unset and are left out unless
     * DEBUGFLAG is set.
     */
    boolean writeBlock_APGROOM(int baseline, ASQGroom g)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("APGroom {\n");
        baseline++;
            for (int i=0; i<APGROOM_KEYWORDS.entries(); i++) {
                switch(APGROOM_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 16: /* Options */
                        writeTYPE(baseline, i, APGROOM_KEYWORDS);
                        // Options go through printOptions against APGROOMOPTIONS, rather than the
                        // single-value lookup the other blocks use.
                        printOptions(g.getOptions(), APGROOMOPTIONS);
                        EndLine();
                    break;

                    case 53: /* Months */
                        if (g.getMonths() != 0) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            mem_printf(g.getMonths());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 71: /* Copies */
                        if (g.getCopies() != 0) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            mem_printf(g.getCopies());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 138: /* Filter */
                        // The filter list writes its own lines, so no keyword is written here. An
                        // empty list writes nothing at all.
                        if (g.filterEntries() > 0)
                            writeList_FILTERLIST(baseline, g, 10);
                    break;

                    default:
                        Debug.out("Invalid Token <writeBlock_APGROOM>");
                    // An unknown keyword ID returns false at once, leaving the block without its
                    // closing line.
                    return false;
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // APGroom end\n");

        return true;
    }

    /**
     * Writes an OpenFileInfo block. Actions and Methods are always written; a retry count or
     * interval of zero is left out unless DEBUGFLAG is set.
     */
    boolean writeBlock_OPENFILEINFO(int baseline, ASQOpenFileInfo o)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("OpenFileInfo {\n");
        baseline++;
            for (int i=0; i<OPENFILE_KEYWORDS.entries(); i++) {
                switch(OPENFILE_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 90: /* Actions */
                        writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                        int ao;
                        if ((ao = readableValue(o.getFActions(), OFACTIONS)) != -1)
                            mem_printf(OFACTIONS.elementAt(ao).getKeyword());
                        else
                            mem_printf(o.getFActions());
                        EndLine();
                    break;

                    case 91: /* Methods */
                        writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                        int mo;
                        if ((mo = readableValue(o.getFMethods(), OFMETHODS)) != -1)
                            mem_printf(OFMETHODS.elementAt(mo).getKeyword());
                        else {
                            // With no lookup match, the method value is written as hex after a
                            // "0X" prefix. Long.toString gives lowercase digits, so 255 becomes
                            // 0Xff.
                            mem_printf("0X");
                            mem_printf(Long.toString(o.getFMethods(), 16));
                        }
                        EndLine();
                    break; 

                    case 92: /* RetryCount */
                        if (o.getRetryCount() != 0) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            mem_printf(o.getRetryCount());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 93: /* RetryInterval */
                        if (o.getRetryInterval() != 0) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            mem_printf(o.getRetryInterval());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            EndLine();
                        }
                    break;

                    default:
                        // Unlike the job unit, exception day and groom blocks, an unknown keyword
                        // here is only logged. The loop goes on, the block is still closed and
                        // true is returned.
                        Debug.out("Invalid Token <writeBlock_OPENFILEINFO>");
                }
            }
        baseline--;
        tabspace(baseline);
        mem_printf("} // OpenFileInfo end\n");

    return true;
    }

    /**
     * Writes a FaxInfo block. Each null string field is left out unless DEBUGFLAG is set, in which
     * case only its keyword is written.
     */
    boolean writeBlock_FAX(int baseline, ASQFax f)
    {
        mem_printf("\n");
        tabspace(baseline);
        mem_printf("FaxInfo {\n");
        baseline++;
            for (int i=0; i<FAX_KEYWORDS.entries(); i++) {
                switch(FAX_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 100: /* HostName */
                        if (f.getHostName() != null) {
                        writeTYPE(baseline, i, FAX_KEYWORDS);
                        mem_printf(f.getHostName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, FAX_KEYWORDS);
                        EndLine();
                    }
                    break;

                    case 101: /* UserName */
                        if (f.getUserName() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getUserName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 102: /* UserPW */
                        if (f.getUserPW() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getUserPW());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;
                    
                    case 103: /* FaxNumber */
                        if (f.getFaxNumber() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getFaxNumber());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 104: /* CoverPage */
                        if (f.getCoverPageFile() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getCoverPageFile());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 105: /* ReceiverName */
                        if (f.getReceiverName() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getReceiverName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break; 

                    default:
                        // An unknown keyword is only logged; the loop continues and the block is
                        // still closed.
                        Debug.out("Invalid Token <writeBlock_FAX>");
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // FaxInfo end\n");

        return true;
    }

    /**
     * Writes an EmailInfo block. The common keywords come from ASQEMail; the MHS keywords are
     * written only when emailType() is 1.
     */
    boolean writeBlock_EMAIL(int baseline, ASQEMail e)
    {
        ASQMHSEMail me = null;
        if (e instanceof ASQMHSEMail)
            me = (ASQMHSEMail)e;
        ASQInternetEMail ie = null;
        if (e instanceof ASQInternetEMail)
            ie = (ASQInternetEMail)e;
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("EmailInfo {\n");
        baseline++;
            for (int i=0; i<EMAIL_KEYWORDS.entries(); i++) {
                switch(EMAIL_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 100: /* HostName */
                        if (e.getHostName() != null) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            mem_printf(e.getHostName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 101: /* UserName */
                        if (e.getUserName() != null) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            mem_printf(e.getUserName());
                            EndLine();
                        } 
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 102: /* UserPW */
                        if (e.getUserPW() != null) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            mem_printf(e.getUserPW());
                            EndLine();
                        } 
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            EndLine();
                        }
                    break;

                    // Type is always written, as a name when EMAILTYPES has a match and as the raw
                    // number otherwise.
                    case 110: /* Type */
                        writeTYPE(baseline, i, EMAIL_KEYWORDS);
                        int ev;
                        if ((ev = readableValue(e.emailType(), EMAILTYPES)) != -1)
                            mem_printf(EMAILTYPES.elementAt(ev).getKeyword());
                        else
                            mem_printf(e.emailType());
                        EndLine();
                    break;

                    case 111: /* MHS Directory */
                        // Only an ASQMHSEMail sets me, so an emailType() of 1 must come only from
                        // that subclass. Any other object reporting 1 would fail on the null me
                        // below.
                        if (e.emailType() == 1) { // mhs specific
                            if (me.getMHSDir() != null) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                mem_printf(me.getMHSDir());
                                EndLine();
                            } 
                            else if (DEBUGFLAG) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                EndLine();
                            }
                        }
                    break;

                    case 112: /* MHS ID */
                        if (e.emailType() == 1) { // mhs specific
                            if (me.getMHSId() != null) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                mem_printf(me.getMHSId());
                                EndLine();
                            }
                            else if (DEBUGFLAG) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                EndLine();
                            }
                        }
                    break;

                    case 113: /* MHS UserName */
                        if (e.emailType() == 1) { // mhs specific
                            if (me.getMHSUserName() != null) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                mem_printf(me.getMHSUserName());
                                EndLine();
                            }
                            else if (DEBUGFLAG) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                EndLine();
                            }
                        }
                    break;

                    default:
                        // An unknown keyword is only logged; the loop continues and the block is
                        // still closed.
                        Debug.out("Invalid Token <writeBlock_EMAIL>");
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // EmailInfo end\n");

        return true;
    }

    /**
     * Writes a PrintQueue block. Null fields are left out unless DEBUGFLAG is set.
     */
    boolean writeBlock_PRINTQUEUE(int baseline, ASQPrintQueue p)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("PrintQueue {\n");
        baseline++;
            for (int i=0; i<PRINTQ_KEYWORDS.entries(); i++) {
                switch(PRINTQ_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 100: /* HostName */
                        if (p.getHostName() != null) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            mem_printf(p.getHostName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 101: /* UserName */
                        if (p.getUserName() != null) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        mem_printf(p.getUserName());
                        EndLine();
                    } 
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        EndLine();
                    }
                    break;

                    case 102: /* UserPW */
                        if (p.getUserPW() != null) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            mem_printf(p.getUserPW());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 117: /* QueueName */
                    if (p.getQueueName() != null) {
                        writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        mem_printf(p.getQueueName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        EndLine();
                    }
                    break;

                    default:
                        // An unknown keyword is only logged; the loop continues and the block is
                        // still closed.
                        Debug.out("Invalid Token <writeBlock_PRINTQUEUE>");
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // PrintQueue end\n");

        return true;
    }


    /**
     * Writes one "Node { ... } // Node end" block for nodeObject, with one line per NODE_KEYWORDS
     * entry in that table's order. nodeObject must be an ASQNode, and each node-type branch below
     * also needs the matching subclass: type 27 an ASQDBRestoreNode, type 25 an ASQRestoreNode,
     * type 21 an ASQSybaseNode, and so on. The typed views are used without null checks. listType
     * picks the source (1) or destination (2) device list. Returns false as soon as a keyword ID,
     * job type or list type has no case here. Lines already written stay in the output, and the
     * closing brace is not written.
     */
    boolean writeBlock_NODE(int indent, Object nodeObject, int listType) {

        // These are filled only for node type 27. Only the type-27 branches of keywords 142 and
        // 143 read them.
        PString dbUser = new PString();
        PString dbPassword = new PString();
        // Each typed view stays null unless nodeObject is an instance of that class. The branches
        // below pick a view by node type, not by testing these for null.
        ASQNode node =null;
        if (nodeObject instanceof ASQNode)
            node = (ASQNode) nodeObject;

        ASQDiskNode diskNode =null;
        if (nodeObject instanceof ASQDiskNode)
            diskNode = (ASQDiskNode) nodeObject;

        ASQUnixNode unixNode =null;
        if (nodeObject instanceof ASQUnixNode)
            unixNode = (ASQUnixNode) nodeObject;

        ASQMacNode gnode_MAC = null;
        if (nodeObject instanceof ASQMacNode)
            gnode_MAC = (ASQMacNode) nodeObject;

        ASQAS400Node gnode_AS400 = null;
        if (nodeObject instanceof ASQAS400Node)
            gnode_AS400 = (ASQAS400Node) nodeObject;

        ASQNASNode nasnode = null;
        if (nodeObject instanceof ASQNASNode) {
            nasnode = (ASQNASNode) nodeObject;
        }

        ASQTapeNode tapeNode = null;
        if (nodeObject instanceof ASQTapeNode)
            tapeNode = (ASQTapeNode) nodeObject;

        ASQSybaseNode gnode_SYB = null;
        if (nodeObject instanceof ASQSybaseNode)
            gnode_SYB = (ASQSybaseNode) nodeObject;

        ASQOracleNode gnode_ORCL = null;
        if (nodeObject instanceof ASQOracleNode)
            gnode_ORCL = (ASQOracleNode) nodeObject;

        ASQInformixNode gnode_IFX = null;
        if (nodeObject instanceof ASQInformixNode)
            gnode_IFX = (ASQInformixNode) nodeObject;

        ASQOpenIngresNode gnode_OPR = null;
        if (nodeObject instanceof ASQOpenIngresNode)
            gnode_OPR = (ASQOpenIngresNode) nodeObject;

        ASQApacheNode apache = null;
        if (nodeObject instanceof ASQApacheNode)
            apache = (ASQApacheNode) nodeObject;

        ASQMYSQLNode mySQL = null;
        if (nodeObject instanceof ASQMYSQLNode)
            mySQL = (ASQMYSQLNode) nodeObject;

        ASQExchangeDocNode pExchangeDocNode=null;
        if (nodeObject instanceof ASQExchangeDocNode)
            pExchangeDocNode = (ASQExchangeDocNode) nodeObject;

        ASQExchangeDBNode pExchangeDBNode=null;
        if (nodeObject instanceof ASQExchangeDBNode)
            pExchangeDBNode = (ASQExchangeDBNode) nodeObject;

        ASQSambaNode sambanode = null;
        if (nodeObject instanceof ASQSambaNode) {
            sambanode = (ASQSambaNode) nodeObject;
        }

        ASQDB2Node gnode_DB2 = null;
        if (nodeObject instanceof ASQDB2Node) {
            gnode_DB2= (ASQDB2Node) nodeObject;
        }

        ASQMSSQLNode gnode_MSS = null;
        if (nodeObject instanceof ASQMSSQLNode) {
            gnode_MSS = (ASQMSSQLNode) nodeObject;
        }

        ASQNotesNode pLotusNotes = null;
        if (nodeObject instanceof ASQNotesNode) {
            pLotusNotes = (ASQNotesNode) nodeObject;
        }

        ASQNetwareNode netwareNode = null;
        if (nodeObject instanceof ASQNetwareNode) {
            netwareNode = (ASQNetwareNode) nodeObject;
        }

        ASQSnapShotNode pSnapShot = null;
        if (nodeObject instanceof ASQSnapShotNode) {
            pSnapShot = (ASQSnapShotNode) nodeObject;
        }

        ASQRestoreNode restoreNode = null;
        if (nodeObject instanceof ASQRestoreNode) {
            restoreNode = (ASQRestoreNode) nodeObject;
        }

        ASQDBRestoreNode dbRestoreNode = null;
        if (nodeObject instanceof ASQDBRestoreNode) {
            dbRestoreNode = (ASQDBRestoreNode) nodeObject;
        }

        // database restore nodes carry their own database user and password
        if (node.getNodeType() == 27) {
            // Both holders are filled in one call. The user and password are later written as they
            // are, without the CheyUtil.to8859Enc step applied to the node's own user name and
            // password.
            dbRestoreNode.getDBuser(dbUser, dbPassword);
        }

        // The block opens with a blank line, then the opening brace at the caller's indent. Every
        // field line goes one level deeper until the matching decrement below.
        mem_printf("\n");
        tabspace(indent);
        mem_printf("Node {\n");                         // Write start of block
        indent++;

        // Fields come out in NODE_KEYWORDS order, not in the order of these cases. Every ID in
        // that table needs a case here, or the whole block fails with false.
        for ( int keywordIndex = 0; keywordIndex < NODE_KEYWORDS.entries(); ++keywordIndex) {  // Loop through NODE_KEYWORDS
            switch (NODE_KEYWORDS.elementAt(keywordIndex).getKeywordID()) {
                // Keyword 16 is always written, with the node's option bits rendered through
                // NODEOPTIONS.
                case 16:
                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                    printOptions(node.getOptions(), NODEOPTIONS);
                    EndLine();
                break;
                case 101:
                    // For the optional fields, a null string or a zero number leaves the line out
                    // entirely. With DEBUGFLAG set, the keyword is still written with an empty
                    // value, so every applicable key shows up in the script.
                    if (node.getUserName() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        String out = node.getUserName();
                        // The user name and password are re-encoded with CheyUtil.to8859Enc before
                        // writing. The other string fields (OS version, name, address, domain,
                        // before/after node) are written unchanged.
                        out = CheyUtil.to8859Enc(out);
                        mem_printf(out);
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 102:
                    if (node.getPassword() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        String p = node.getPassword();
                        p = CheyUtil.to8859Enc(p);
                        mem_printf(p);

                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 118:
                    // Only job types 1, 3, 5, 20, 21, 34, 35 and 37 write this line, and only for
                    // disk nodes. The same job-type set selects the _B_ option tables in the
                    // per-database cases below.
                    switch(current_JobType(-1)) {
                        case 1:
                        case 3:
                        case 5:
                        case 20:
                        case 21:
                        case 34:
                        case 35:
                        case 37:
                            if (diskNode != null) {
                                writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                mem_printf(diskNode.entireNodeBackup());
                                EndLine();
                            }
                        break;
                        default:
                    }
                break;
                case 119:
                    // Written only for node type 33, read through the apache view, and only when
                    // its options are nonzero. Job type 7 uses the _R_ table. Any other job type
                    // outside the listed set still writes the keyword, followed by an empty value.
                    if (node.getNodeType() == 33) {
                        if (apache.getApacheOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(apache.getApacheOptions(), APACHE_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(apache.getApacheOptions(), APACHE_R_OPTIONS);
                                // Case 7 falls through into an empty default, so nothing more is
                                // printed. The same pattern recurs in every _B_/_R_ switch below.
                                default:
                            }

                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                        }
                    }
                break;
                case 120:
                    // Keyword 120 is always written. Type 25 reports the restore node's actual
                    // type, not 25 itself. Type 24 writes "NAS" when the OS code is 14, and
                    // "WSUNIX" otherwise.
                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                    if (node.getNodeType() == 25) {
                        // readableValue returns -1 when the code is not in the table. The raw
                        // number is then written instead, e.g. an actual type of 99 missing from
                        // NODETYPES comes out as "99".
                        int readable = readableValue(restoreNode.getActualNodeType(), NODETYPES);
                        if (readable != -1)
                            mem_printf(NODETYPES.elementAt(readable).getKeyword());
                        else
                            mem_printf(restoreNode.getActualNodeType());
                    }
                    else if (node.getNodeType() == 24) {
                        if (node.getNodeOS() == 14)
                            mem_printf("NAS");
                        else
                            mem_printf("WSUNIX");
                    }
                    else {
                        int readable = readableValue(node.getNodeType(), NODETYPES);
                        if (readable != -1)
                            mem_printf(NODETYPES.elementAt(readable).getKeyword());
                        else
                            mem_printf(node.getNodeType());
                    }
                    EndLine();
                break;
                case 121:
                    {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // An OS code missing from NODEOS falls back to its raw number, like the
                        // node type above.
                        int readable = readableValue(node.getNodeOS(), NODEOS);
                        if (readable != -1)
                            mem_printf(NODEOS.elementAt(readable).getKeyword());
                        else
                            mem_printf(node.getNodeOS());
                        EndLine();
                    }
                break;
                case 122:
                    if (node.getNodeOSver() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeOSver());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 123:
                    if (node.getNodeName() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 124:
                    if (node.getNodeAddress() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeAddress());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 125:
                    if (node.getNodeDomain() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeDomain());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 126:
                    // Priority is left out for types 25 and 27. For every other type it is written
                    // even when it is zero.
                    if (node.getNodeType() != 25 && node.getNodeType() != 27) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getPriority());
                        EndLine();
                    }
                break;
                case 127:
                    {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // An unknown device type is written as its raw number.
                        int readable = readableValue(node.getDeviceType(), DEVICETYPES);
                        if (readable != -1)
                            mem_printf(DEVICETYPES.elementAt(readable).getKeyword());
                        else {
                            mem_printf(node.getDeviceType());
                        }
                        EndLine();
                    }
                break;
                case 128:
                    if (node.getBeforeNode() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getBeforeNode());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 129:
                    if (node.getAfterNode()!= null) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getAfterNode());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 130:
                    // A wait of 0 counts as unset and leaves the line out. Any other value is
                    // written as is.
                    if (node.getBeforeNodeWait() != 0) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getBeforeNodeWait());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 131:
                    // Unix options apply only to type 3 (unixNode) and type 17 (gnode_MAC), both
                    // rendered through UNIXOPTIONS. Here only job types 1, 3, 5, 20 and 21 print
                    // the bits. Job types 34, 35 and 37 write the keyword with an empty value.
                    if (node.getNodeType() == 3) {
                        if (unixNode.getUnixOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    printOptions(unixNode.getUnixOptions(), UNIXOPTIONS);
                                break;
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                    else if (node.getNodeType() == 17) {
                        if (gnode_MAC.getUnixOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    printOptions(gnode_MAC.getUnixOptions(), UNIXOPTIONS);
                                break;
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 132:
                    // Keywords 132 to 134 apply only to type 21 and read the Sybase view.
                    if (node.getNodeType() == 21) {
                        if (gnode_SYB.getEncryptKey() != null ) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_SYB.getEncryptKey());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 133:
                    if (node.getNodeType() == 21) {
                        if (	gnode_SYB.getSybaseOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_SYB.getSybaseOptions(), SYBASE_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_SYB.getSybaseOptions(), SYBASE_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 134:
                    if (node.getNodeType() == 21) {
                        if (gnode_SYB.getDumpFile() != null ) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_SYB.getDumpFile());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 135:
                    if (node.getNodeType() == 22) {
                        if ( gnode_ORCL.getOracleOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_ORCL.getOracleOptions(), ORACLE_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_ORCL.getOracleOptions(), ORACLE_R_OPTIONS);
                                default:
                            }

                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 136:
                    if (node.getNodeType() == 23) {
                        if (gnode_IFX.getInformixOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_IFX.getInformixOptions(), INFORMIX_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_IFX.getInformixOptions(), INFORMIX_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG){
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 137:
                    if (node.getNodeType() == 26) {
                        // Snapshot options go through printMaskOptions with PLC_OPTIONS, not
                        // through printOptions like the other option sets.
                        if (pSnapShot.getSnapShotOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            printMaskOptions(pSnapShot.getSnapShotOptions(), PLC_OPTIONS);
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 138:
                    // The filter list is written only when it has at least one entry. It is
                    // emitted as a nested list rather than a keyword line.
                    if (node.filterEntries() > 0 )
                        writeList_FILTERLIST(indent, node, 6);
                break;
                case 139:
                    // For the source list, the first job-type set uses the disk node's devices,
                    // and only if there are any. Types 7, 8, 11, 14, 39, 43, 44 and 54 use the
                    // tape node's devices, again only if non-empty. Type 46 writes nothing. Any
                    // other job type aborts the block.
                    switch (listType) {
                        case 1:     // source list
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    if (diskNode.diskEntries() > 0)
                                        writeList_DEVICELIST(indent, listType, node);
                                break;
                                case 7:
                                case 8:
                                case 11:
                                case 14:
                                case 39:
                                case 43:
                                case 44:
                                case 54:
                                    if (tapeNode.tapeEntries() > 0)
                                        writeList_DEVICELIST(indent, listType, tapeNode);
                                break;
                                case 46:
                                break;
                                default:
                                    Debug.out("Invalid Node JobType, SOURCE <writeBlock_NODE>");
                                return false;
                            }
                        break;
                        case 2:     // destination list
                            // For the destination list, the first set plus 54 always write the
                            // tape node's list, with no entry-count check. Types 8, 11, 14, 43 and
                            // 44 use node itself. Types 7, 39 and 46 write nothing.
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                case 54:
                                    writeList_DEVICELIST(indent, listType, tapeNode);
                                break;
                                case 7:
                                case 39:
                                case 46:
                                break;
                                case 8:
                                case 11:
                                case 14:
                                case 43:
                                case 44:
                                    writeList_DEVICELIST(indent, listType, node);
                                break;
                                default:
                                    Debug.out("Invalid Node JobType, DEST <writeBlock_NODE>");
                                return false;
                            }
                        break;
                        default:
                            Debug.out("Error: Invalid Node ListType");
                        return false;
                    }
                break;
                case 140:
                    // The groom block is nested with no keyword line of its own. It is written
                    // only for these node types, and only when the disk view reports groom info.
                    switch(node.getNodeType()) {
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 16:
                        case 17:
                        case 20:
                        case 21:
                            if (diskNode.groomInfoExists())
                                writeBlock_APGROOM(indent, diskNode.getGroomInfo());
                            break;
                        default:
                    }
                break;
                case 141:
                    // Keywords 141 and 170 apply to types 25 and 27 and read restoreNode for both.
                    // A type-27 object must therefore also be an ASQRestoreNode.
                    if (node.getNodeType() != 25 && node.getNodeType() != 27) break;
                    if (restoreNode.getDestinationDir() != null) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(restoreNode.getDestinationDir());
                        EndLine();
                    } else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 142:
                    if (node.getNodeType() == 27) {
                        // dbUser holds whatever getDBuser stored above. A null value is treated
                        // like any other missing field.
                        if (dbUser.value != null ) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(dbUser.value);
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 143:
                    if (node.getNodeType() == 27) {
                        if (dbPassword.value != null) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(dbPassword.value);
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 144:
                    if (node.getNodeType() == 27) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // An unknown file system type falls back to its raw number.
                        int readable = readableValue(dbRestoreNode.getFStype(), FILESYSTEM);
                        if (readable != -1)
                            mem_printf(FILESYSTEM.elementAt(readable).getKeyword());
                        else
                            mem_printf(dbRestoreNode.getFStype());

                        EndLine();
                    }
                break;
                case 145:
                    if (node.getNodeType() == 27) {
                        // The keyword is written before the table is chosen. A file system type
                        // with no case below therefore gives a line with no options. Several codes
                        // share one table, e.g. 10, 21 and 30 all use SYBASE_R_OPTIONS.
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // restore options table depends on the database file system type
                        switch (dbRestoreNode.getFStype()) {
                            case 10:
                            case 21:
                            case 30:
                                printOptions(dbRestoreNode.getDBOptions(), SYBASE_R_OPTIONS);
                            break;
                            case 11:
                            case 22:
                            case 31:
                                printOptions(dbRestoreNode.getDBOptions(), ORACLE_R_OPTIONS);
                            break;
                            case 12:
                            case 32:
                                printOptions(dbRestoreNode.getDBOptions(), INFORMIX_R_OPTIONS);
                            break;
                            case 14:
                                printOptions(dbRestoreNode.getDBOptions(), NOTES_R_OPTIONS);
                            break;
                            case 19:
                                printOptions(dbRestoreNode.getDBOptions(), OPENINGRES_R_OPTIONS);
                            break;
                            case 37:
                                printOptions(dbRestoreNode.getDBOptions(), DB2_R_OPTIONS);
                            break;
                            case 38:
                                printOptions(dbRestoreNode.getDBOptions(), SAMBA_R_OPTIONS);
                            break;
                            case 40:
                                printOptions(dbRestoreNode.getDBOptions(), MYSQL_R_OPTIONS);
                            break;
                            case 41:
                                printOptions(dbRestoreNode.getDBOptions(), APACHE_R_OPTIONS);
                            break;
                            case 46:
                                printOptions(dbRestoreNode.getDBOptions(), ORACLERMAN_R_OPTIONS);
                            break;
                            default:
                        }
                        EndLine();
                    }
                break;
                case 147:
                    if (node.getNodeType() == 27) {
                        // Point in time applies only to file system types 12, 14, 19, 32 and 37. A
                        // value of 0L counts as unset.
                        switch (dbRestoreNode.getFStype()) {
                            case 12:
                            case 14:
                            case 19:
                            case 32:
                            case 37:
                                if (dbRestoreNode.getPointOfTime() != 0L) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    mem_printf(dbRestoreNode.getPointOfTime());
                                    EndLine();
                                }
                                else if (DEBUGFLAG) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    EndLine();
                                }
                                break;
                            default:
                        }
                    }
                break;
                case 148:
                    if (node.getNodeType() == 28) {
                        if (gnode_OPR.getOpenIngresOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_OPR.getOpenIngresOptions(), OPENINGRES_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_OPR.getOpenIngresOptions(), OPENINGRES_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 149:
                    if (node.getNodeType() == 29) {
                        // NAS options are rendered through UNIXOPTIONS, and only for job types 34,
                        // 35 and 37. Any other job type writes the keyword with an empty value.
                        if (nasnode.getNASOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(nasnode.getNASOptions(), UNIXOPTIONS);
                                    default:
                                }
                                EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 160:
                    // The MySQL, Samba, MS SQL, DB2 and Notes cases follow the same rules as the
                    // Sybase options: the node type must match, the options must be nonzero, and
                    // the job type picks the _B_ or _R_ table.
                    if (node.getNodeType() == 34) {
                        if (mySQL.getMYSQLOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(mySQL.getMYSQLOptions(), MYSQL_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(mySQL.getMYSQLOptions(), MYSQL_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 161:
                    if (node.getNodeType() == 32) {
                        if (sambanode.getSambaOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(sambanode.getSambaOptions(), SAMBA_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(sambanode.getSambaOptions(), SAMBA_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 164:
                    if (node.getNodeType() == 44) {
                        if (gnode_MSS.getMSSQLOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_MSS.getMSSQLOptions(), MSSQL_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_MSS.getMSSQLOptions(), MSSQL_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 170:
                    if (node.getNodeType() != 25 && node.getNodeType() != 27) break;
                    if (restoreNode.getDiskName() != null) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(restoreNode.getDiskName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 224:
                    if (node.getNodeType() == 30) {
                        if (gnode_DB2.getDB2Options() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_DB2.getDB2Options(), DB2_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_DB2.getDB2Options(), DB2_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 225:
                    if (node.getNodeType() == 30) {
                        // A prune-day count of 0 counts as unset and leaves the line out.
                        if (gnode_DB2.getPruneDays() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_DB2.getPruneDays());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 226:
                    if (node.getNodeType() == 30) {
                        if (gnode_DB2.getMultiplexing() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_DB2.getMultiplexing());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                    else if (node.getNodeType() == 27) {
                        switch (dbRestoreNode.getFStype()) {
                            case 37:
                                if (dbRestoreNode.getMultiplexing() != 0) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    mem_printf(dbRestoreNode.getMultiplexing());
                                    EndLine();
                                }
                                else if (DEBUGFLAG) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    EndLine();
                                }
                                break;
                            default:
                        }
                    }
                break;
                case 227:
                    if (node.getNodeType() == 31) {
                        if (pLotusNotes.getNotesOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(pLotusNotes.getNotesOptions(), NOTES_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(pLotusNotes.getNotesOptions(), NOTES_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 255:
                    // This is the only branch that checks dbRestoreNode for null. It writes a
                    // nested block rather than a keyword line.
                    if (node.getNodeType() == 27 && dbRestoreNode != null)
                        writeBlock_ORACLERMAN_R(indent, dbRestoreNode);
                break;
                // 292 is accepted but writes nothing, so a table entry with this ID does not fall
                // into the invalid-token default.
                case 292:
                break;
                default:
                    // Any keyword ID without a case ends the method here. The block stays unclosed
                    // and the indent is not restored.
                    Debug.out("Invalid Token <writeBlock_NODE>");
                return false;
            }
        }
        // Only a complete pass over NODE_KEYWORDS reaches the closing brace. It is written at the
        // indent the block opened with.
        indent--;
        tabspace(indent);
        mem_printf("} // Node end\n");
        return true;
    }



/**
 * This class generate and write the arcserveQ script.
 *
 */


	/**
	 * When set, disk keywords with a null or zero value are still written with no value.
	 */

	/**
	 * Static keywords. These lists correspond to the backup job sections, and
	 * are used to write out the information
	 */

	/**
	 * Each database type has a _B_ and an _R_ table. writeBlock_DISK chooses between them by
	 * current_JobType.
	 */
	
	/**
	 * Write the disk block for a backup job
	 */
	boolean writeBlock_DISK(int subLevel, ASQDisk theDisk) {
		int iDISK_KEYWORDS = 0;

		mem_printf("\n");
		tabspace(subLevel);
		mem_printf("Disk {");
		mem_printf("\n");

		subLevel++;

		// Output order follows the order of DISK_KEYWORDS, not the order of the cases. Unknown IDs
		// are logged and skipped, and the method always returns true.
		for (iDISK_KEYWORDS = 0; iDISK_KEYWORDS < DISK_KEYWORDS.entries(); iDISK_KEYWORDS++) {
			// In the following list, the case statement toggles against the
			// list of keywords. The int code is used in the case entry in order
			// to match the item to the value that was gotten from the tables.

			switch (DISK_KEYWORDS.elementAt(iDISK_KEYWORDS).getKeywordID()) {
			// This keyword is accepted but writes nothing, so it does not reach the Invalid Token
			// log.
			case 174:
				break;

			case 173:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				// readableValue returns -1 when the type is not in FILESYSTEM, and the raw type is
				// then written instead.
				int ii = readableValue(theDisk.getDiskType(), FILESYSTEM);
				if (ii != -1) {
					mem_printf(FILESYSTEM.elementAt(ii).getKeyword());
				} else {
					mem_printf(theDisk.getDiskType());
				}
				EndLine();
				break;

			// Options are written only for the job types listed below. For any other job type this
			// keyword produces no line at all, not even the keyword.
			case 16:
				// the options written depend on the job category and the disk type
				switch (current_JobType(-1)) {
				case 1:
				case 3:
				case 5:
				case 20:
				case 21:
				case 34:
				case 35:
				case 37:
					// This job type group uses the _B_ tables, and 7 and 39 below use the _R_
					// tables. A disk type with no case of its own falls to the generic table.
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					switch (theDisk.getDiskType()) {
					case 10:
					case 30:
						printOptions(theDisk.getOptions(), SYBASE_B_OPTIONS);
						break;

					case 11:
					case 22:
					case 31:
						printOptions(theDisk.getOptions(), ORACLE_B_OPTIONS);
						break;
					
					case 12:
					case 32:
						printOptions(theDisk.getOptions(), INFORMIX_B_OPTIONS);
						break;

					case 19:
						printOptions(theDisk.getOptions(), OPENINGRES_B_OPTIONS);
						break;
						
					case 37:
						printOptions(theDisk.getOptions(), DB2_B_OPTIONS);
						break;
						
					case 14:
						printOptions(theDisk.getOptions(), NOTES_B_OPTIONS);
						break;
						
					case 15:
						// Type 15 is the only one written as a mask, and it uses PLC_OPTIONS in
						// both job type groups.
						printMaskOptions(theDisk.getOptions(), PLC_OPTIONS);
						break;
					case 41:
						printOptions(theDisk.getOptions(),APACHE_B_OPTIONS);
						break;
						
					case 40:
						printOptions(theDisk.getOptions(),MYSQL_B_OPTIONS );
						break;
					case 38:
						printOptions(theDisk.getOptions(),SAMBA_B_OPTIONS );
						break;
					case 46:
						printOptions(theDisk.getOptions(), ORACLERMAN_B_OPTIONS);
						break;
					// These disk types write the keyword with an empty option list.
					case 42:
					case 44:
					case 45:
						break;
					default:
						printOptions(theDisk.getOptions(), DISK_B_OPTIONS);
					}//switch (theDisk.getDiskType()) 
					EndLine();
					break;
				case 7:
				case 39:
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					switch (theDisk.getDiskType()) {
					case 10:
					case 30:
						printOptions(theDisk.getOptions(), SYBASE_R_OPTIONS);
						break;

					case 11:
					case 22:
					case 31:
						printOptions(theDisk.getOptions(), ORACLE_R_OPTIONS);
						break;
						
					case 12:
					case 32:
						printOptions(theDisk.getOptions(), INFORMIX_R_OPTIONS);
						break;

					case 19:
						printOptions(theDisk.getOptions(), OPENINGRES_R_OPTIONS);
						break;
						
					case 37:
						printOptions(theDisk.getOptions(), DB2_R_OPTIONS);
						break;
					case 41:
						printOptions(theDisk.getOptions(),APACHE_R_OPTIONS );
						break;
						
					case 40:
						printOptions(theDisk.getOptions(),MYSQL_R_OPTIONS );
						break;
					case 38:
						printOptions(theDisk.getOptions(),SAMBA_R_OPTIONS );
						break;
						
					case 14:
						printOptions(theDisk.getOptions(), NOTES_R_OPTIONS);
						break;

					case 15:
						printMaskOptions(theDisk.getOptions(), PLC_OPTIONS);
						break;

					case 44:
						break;
					default:
						printOptions(theDisk.getOptions(), DISKOPTIONS);
					}
					EndLine();
					break;
				}
				break;

			case 101:
				// A null value drops the line unless DEBUGFLAG is set, which writes the keyword
				// with no value. The cases down to 170 follow the same rule.
				if (theDisk.getUser() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getUser());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 171:
				if (theDisk.getPassword() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getPassword());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 176:
				if (theDisk.getEncryptionKey() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getEncryptionKey());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 172:
				if (theDisk.getDiskPW2() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getDiskPW2());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 177:
				if (theDisk.getBeforeDisk() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getBeforeDisk());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 178:
				if (theDisk.getAfterDisk() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getAfterDisk());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 170:
				if (theDisk.getDiskName() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getDiskName());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 126:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				mem_printf(theDisk.getPriority());
				EndLine();
				break;

			case 175:
				// Zero counts as unset here and in case 179, following the same DEBUGFLAG rule as
				// the null checks.
				if (theDisk.getCompareFirstMB() != 0) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getCompareFirstMB());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 179:
				if (theDisk.getBeforeDiskWait() != 0) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getBeforeDiskWait());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 138:
				// Filter and item sub-lists are written only when they have at least one entry.
				if (theDisk.filterEntries() > 0) {
					writeList_FILTERLIST(subLevel, theDisk, 1);
				}
				break;

			case 180:
				if (theDisk.diskItemEntries() > 0) {
					writeList_DISKITEMLIST(subLevel, theDisk);
				}
				break;
				
			case 225:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				mem_printf(theDisk.getPruneDays());
				EndLine();
				break;

			case 226:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				mem_printf(theDisk.getMultiplexing());
				EndLine();
				break;
				
			case 146:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				printOptions(theDisk.getDBProperty(), DBPROPERTY);
				EndLine();
				break;
			case 255:
				// The extra RMAN block is written only for disk type 46, the same type that uses
				// ORACLERMAN_B_OPTIONS above.
				if (theDisk.getDiskType() == 46) {
					writeBlock_ORACLERMAN_B(subLevel, theDisk);
				}
				break;
			default:
				Debug.out("Invalid Token <writeBlock_DISK>");
				break;
			}
		}
		// Restore the outer indent before the closing brace so it lines up with "Disk {".
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // Disk end\n");
		return true;
	}

	boolean writeBlock_TapeCopy(int subLevel, TapeCopyData theTapeCopy) {
		int iTAPECOPY = 0;
		mem_printf("\n");
		tabspace(subLevel);
		mem_printf("TapeCopy {\n");
		subLevel++;
		// iTAPECOPY loops through the TapeCopy fields and writes them out.
		// the keywords are retrieved from a static vector, the items are
		// retrieved from the object passed as a paramater.
		for (iTAPECOPY = 0; iTAPECOPY < TAPECOPY.entries(); iTAPECOPY++) {
			// The same TAPECOPY vector drives this writer and the FULL and IncDiff writers. Each
			// switch writes only its own IDs and sends the rest to default.
			switch (TAPECOPY.elementAt(iTAPECOPY).getKeywordID()) {
			case 377:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isMakeup);
				EndLine();
				break;
			case 378:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.MigratonPwd);
				EndLine();
				break;
			case 380:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isCopyDataForFail);
				EndLine();
				break;
			case 381:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isCopyDataForCancell);
				EndLine();
				break;
			case 388:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.scheduleOn);
				EndLine();
				break;
			case 390:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.scheduleMin);
				EndLine();
				break;
			default:
				Debug.out("Invalid Token <writeBlock_TapeCopyPolicy>");
				break;
			}
		}
		// The FULL and IncDiff blocks come after the top-level fields and are nested inside
		// TapeCopy, since subLevel is already raised.
		writeBlock_TapeCopyFull(subLevel, theTapeCopy);
		writeBlock_TapeCopyIncrDiff(subLevel, theTapeCopy);
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // TapeCopy end\n");
		return true;
	}

	boolean writeBlock_TapeCopyFull(int subLevel, TapeCopyData theTapeCopy) {
		int iTAPECOPY = 0;
		tabspace(subLevel);
		mem_printf("FULL {");
		mem_printf("\n");
		subLevel++;
		for (iTAPECOPY = 0; iTAPECOPY < TAPECOPY.entries(); iTAPECOPY++) {
			switch (TAPECOPY.elementAt(iTAPECOPY).getKeywordID()) {
			case 367:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isEnableFull());
				EndLine();
				break;
			case 368:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullMediaPoolName());
				EndLine();
				break;
			case 370:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullGroupName());
				EndLine();
				break;
			case 371:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullTimeInterval());
				EndLine();
				break;
			case 369:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullMediaPoolPrefixName());
				EndLine();
				break;
			case 384:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isFullAppend);
				EndLine();
				break;
			default:
				Debug.out("Invalid Token <writeBlock_TapeCopyPolicy>");
				break;
			}
		}
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // FULL  end\n");
		return true;
	}

	boolean writeBlock_TapeCopyIncrDiff(int subLevel, TapeCopyData theTapeCopy) {
		int iTAPECOPY = 0;
		tabspace(subLevel);
		mem_printf("IncDiff {");
		mem_printf("\n");
		subLevel++;
		for (iTAPECOPY = 0; iTAPECOPY < TAPECOPY.entries(); iTAPECOPY++) {
			switch (TAPECOPY.elementAt(iTAPECOPY).getKeywordID()) {
			case 372:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isEnableDiffInc());
				EndLine();
				break;
			case 373:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncMediaPoolName());
				EndLine();
				break;
			case 375:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncGroupName());
				EndLine();
				break;
			case 376:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncTimeInterval());
				EndLine();
				break;
			case 374:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncMediaPoolPrefixName());
				EndLine();
				break;
			case 386:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isDiffIncAppend);
				EndLine();
				break;
			default:
				Debug.out("Invalid Token <writeBlock_TapeCopyPolicy>");
				break;
			}
		}
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // FULL  end\n");
		return true;
	}

	boolean writeBlock_DiskStaging(int subLevel) {
		int iDISKSTAGINGMISC = 0;
		mem_printf("\n");
		tabspace(subLevel);
		mem_printf("DiskStaging {\n");
		subLevel++;
		// BackupJob starts as null and must be set before this call, because it is used without a
		// check here and below.
		ASQDiskStagingMisc DiskStagingMisc = BackupJob.getDiskStagingMisc();
		for (iDISKSTAGINGMISC = 0; iDISKSTAGINGMISC < DISKSTAGINGMISC.entries(); iDISKSTAGINGMISC++) {
			switch (DISKSTAGINGMISC.elementAt(iDISKSTAGINGMISC).getKeywordID()) {
			case 286:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getMigrationPwd());
				EndLine();
				break;
			case 327:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getChunkSize());
				EndLine();
				break;
			case 328:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				// Integer flags are written as booleans, so any nonzero value prints true.
				mem_printf(DiskStagingMisc.getPurgeCancelledSessions() != 0);
				EndLine();
				break;
			case 329:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getPurgeFailedSessions() != 0);
				EndLine();
				break;
			case 330:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getDiskStagingMakeups() != 0);
				EndLine();
				break;
			case 331:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getCreateMakeupOnHold() != 0);
				EndLine();
				break;
			case 332:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getRetries());
				EndLine();
				break;
			case 293:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				// The post-script XML is embedded as the value of this single keyword.
				mem_printf(generateDiskStagingPostScriptBlockInOneLine(BackupJob
						.getASQDiskStagingPostScript()));
				EndLine();
				break;

			default:
				Debug.out("Invalid Token <writeBlock_DiskStaging>");
				break;
			}
		}
		// Full is written before IncDiff, and both use the same policy writer.
		writeBlock_DiskStagingPolicy(subLevel, BackupJob.getDiskStagingFull());
		writeBlock_DiskStagingPolicy(subLevel, BackupJob.getDiskStagingIncDiff());

		subLevel--;
		tabspace(subLevel);
		mem_printf("} // DiskStaging end\n");
		return true;
	}

	public static void main(String[] args) {
		ASQScript asqScript = new ASQScript();
		// Builds a post-script with two event IDs and prints the generated text.
		ASQDiskStagingPostScript theASQDiskStagingPostScript = new ASQDiskStagingPostScript();

		theASQDiskStagingPostScript.setUserName("userName");
		theASQDiskStagingPostScript.setPassword("password");
		Hashtable htPostScript = new Hashtable();
		htPostScript.put("2", "postscript 2");
		htPostScript.put("5", "postscript 5");
		theASQDiskStagingPostScript
				.setHtKeyEventIdValuePostScript(htPostScript);

		String str = asqScript
				.generateDiskStagingPostScriptBlockInOneLine(theASQDiskStagingPostScript);
		System.out
				.println(ASQScript.class + " line 9870 str = " + str);
	}

	/**
	 * Builds the nested postscript list as XML: postmigrationoperations, then postscriptlist with
	 * user and password attributes, then one postscript per table entry. Any exception, including
	 * a null table or a null script, is printed and yields an empty string, because the buffer is
	 * filled only after the writer closes.
	 */
	String generateDiskStagingPostScriptBlockInOneLine(
			ASQDiskStagingPostScript theASQDiskStagingPostScript) {
		Hashtable ht = theASQDiskStagingPostScript
				.getHtKeyEventIdValuePostScript();
		String userName = theASQDiskStagingPostScript.getUserName();
		String password = theASQDiskStagingPostScript.getPassword();

		StringBuffer sb = new StringBuffer();
		try {
			StringWriter sw = new StringWriter();
			XmlWriter writer = new XmlWriter(sw);

			writer.writeEntity("postmigrationoperations");
			writer.writeEntity("postscriptlist");
			writer.writeAttribute("user", userName);
			writer.writeAttribute("password", password);

			// Entries come out in Hashtable iteration order, not insertion order, so with keys "2"
			// and "5" either may come first. An empty table gives a postscriptlist with no
			// postscript children.
			Iterator<String> i = ht.keySet().iterator();
			while (i.hasNext()) {
				String eventID = i.next();
				String script = (String) ht.get(eventID);

				writer.writeEntity("postscript");

				writer.writeEntity("eventid");
				writer.writeText(eventID);
				writer.endEntity();

				writer.writeEntity("eventname");
				writer.endEntity();

				writer.writeEntity("script");
				writer.writeText(script.trim());
				writer.endEntity();

				writer.endEntity();
			}

			// These two calls close postscriptlist and postmigrationoperations. Every writeEntity
			// needs a matching endEntity or the nesting breaks.
			writer.endEntity();
			writer.endEntity();

			writer.close();

			sb.append(sw.toString());
		} catch (Exception exception) {
			System.out.println(getClass() + " line 9882 catch Exception = "
					+ exception.toString());
		}

		return sb.toString();
	}

// end ASQScript class

/**
 * Writes job script text one block at a time. Each writeBlock method opens a named brace block at
 * the given depth, walks a keyword table in that table's order, and ends with a "} // ... end"
 * line. When DEBUGFLAG is set, a value that is absent still shows up as a bare keyword line.
 */

    // Keyword tables driving the order in which the blocks are written

    /**
     * Returns a PostMigrationConfig block that wraps an XML document of post scripts keyed by
     * event id. The opening line gets no indentation here. The lines inside get level+1, and the
     * closing brace gets level.
     */
    String generateDiskStagingPostScriptBlock(int level, ASQDiskStagingPostScript diskStagingPostScript)
    {
	Hashtable htKeyEventIdValuePostScript = diskStagingPostScript.getHtKeyEventIdValuePostScript();
	String userName = diskStagingPostScript.getUserName();
	String password = diskStagingPostScript.getPassword();

	StringBuffer sbPostMigrationConfigText = new StringBuffer();
	sbPostMigrationConfigText.append("PostMigrationConfig {\n");
	sbPostMigrationConfigText.append(generateBlankSpace(level+1));
	// The XML declaration is written by hand ahead of the XmlWriter output, so both end up in the
	// block.
	sbPostMigrationConfigText.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	sbPostMigrationConfigText.append(generateBlankSpace(level+1));
	try {
	    StringWriter sw = new StringWriter();
	    XmlWriter xmlWriter = new XmlWriter(sw);

	    xmlWriter.writeEntity("dbblob");
		xmlWriter.writeEntity("jobscripts");
		    xmlWriter.writeEntity("stagingpolicy");
			xmlWriter.writeEntity("postmigrationoperations");
			    xmlWriter.writeEntity("postscriptlist");
				xmlWriter.writeAttribute("user", userName);
				xmlWriter.writeAttribute("password", password);
				// Hashtable iteration order is unspecified, so the postscript elements may come
				// out in any order. An empty table still writes a postscriptlist that holds only
				// the user and password attributes.
				for (Object objKey : htKeyEventIdValuePostScript.keySet()) {
				    String eventId = (String) objKey;
				    String postScript = (String) htKeyEventIdValuePostScript.get(eventId);
				    xmlWriter.writeEntity("postscript");
					xmlWriter.writeEntity("eventid");
					xmlWriter.writeText(eventId);
					xmlWriter.endEntity();
					// The eventname element is always written empty.
					xmlWriter.writeEntity("eventname");
					xmlWriter.endEntity();
					xmlWriter.writeEntity("script");
					// A null script value throws here. The catch below handles it, along with a
					// key or value that is not a String.
					xmlWriter.writeText(postScript.trim());
					xmlWriter.endEntity();
				    xmlWriter.endEntity();
				}
				xmlWriter.endEntity();
			xmlWriter.endEntity();
		    xmlWriter.endEntity();
		xmlWriter.endEntity();
	    xmlWriter.endEntity();
	    xmlWriter.close();

	    // The XML is appended only once the writer has closed. Any failure above leaves none of it
	    // in the block.
	    sbPostMigrationConfigText.append(sw.toString() + "\n" ) ;
	}
	catch (Exception e) {
	    // After a failure the block is still closed below. The result then holds only the
	    // declaration between the braces.
	    System.out.println(getClass() + " line 9882 catch Exception = " + e.toString());
	}
	sbPostMigrationConfigText.append(generateBlankSpace(level));
	sbPostMigrationConfigText.append("}\n");
	return sbPostMigrationConfigText.toString();
    }


    /**
     * Two spaces per level, so 3 gives 6 spaces. Zero or a negative amount gives an empty string.
     */
    String generateBlankSpace(int amount)
    {
	StringBuffer sb = new StringBuffer();
	for (int i=0; i< amount; i++) {
	    sb.append("  ");
	}
	return sb.toString();
    }
    // Disk Staging Policies - Start
    boolean writeBlock_DiskStagingPolicy( int level, ASQDiskStaging diskStaging) {

        // Writes one disk staging block. The block is FULL for type 0 and IncDiff for any other
        // type, and the same test picks the closing comment.
        mem_printf("\n");
           tabspace(level);
        int type = diskStaging.getType();
        // Set Disk Staging Type
        if (type == 0)
            mem_printf("FULL {\n");
        else
            mem_printf("IncDiff {\n");

        // level is a local copy, so the increment only indents this call's inner lines. The
        // decrement before the closing tabspace lines the brace up with the opening line.
        level++;
        // Output order follows the entries of DISKSTAGING, not the order of the cases.
        for (int i=0; i<DISKSTAGING.entries(); i++) {
          switch (DISKSTAGING.elementAt(i).getKeywordID()) {
            case 277:
               writeTYPE(level,i, DISKSTAGING);
              mem_printf(diskStaging.getDoNotCopyData());
              EndLine();
               break;
            case 278:
               writeTYPE(level,i, DISKSTAGING);
              mem_printf(diskStaging.getSnapLockEnabled());
              EndLine();
               break;
            case 279:  // Copy Policy
               // COPY and PURGE are written as nested blocks at the inner level.
               writeBlock_COPYPOLICY(level, diskStaging);
               break;
            case 280: // Purge Policy
               writeBlock_PURGEPOLICY(level, diskStaging);
               break;
            default:
               // An unknown keyword ID is logged and skipped. The method still returns true.
               Debug.out("Invalid Token <writeBlock_DiskStagingPolicy>");
         }
        }
        level--;
           tabspace(level);
       // Set Disk Staging Type - End
       if (type == 0 ) {
          mem_printf("} // FULL  end\n");
       }
       else {
          mem_printf("} // IncDiff  end\n");
        }
        return true;
    }

    // Disk Staging Policies - Copy Policy - Start
    boolean writeBlock_COPYPOLICY(int level, ASQDiskStaging diskStaging) {
             // Writes the COPY block. COPYPURGEPOLICY is shared with the PURGE block, so both walk
             // the same keyword sequence.
             mem_printf("\n");
             tabspace(level);
             mem_printf("COPY {\n");
        level++;
        for (int i=0; i<COPYPURGEPOLICY.entries(); i++) {
             switch (COPYPURGEPOLICY.elementAt(i).getKeywordID()) {
                  case 281:
              writeTYPE(level,i, COPYPURGEPOLICY);
              // A copy mode outside 0 to 4 leaves the keyword with an empty value.
              switch(diskStaging.getCopyMode()) {
                           case 0 : mem_printf("JOB_START_TIME"); break;
              case 1 : mem_printf("JOB_END_TIME");   break;
              case 2 : mem_printf("SESSION_END_TIME");  break;
              case 3 : mem_printf("ABSOLUTE_TIME"); break;
              case 4 : mem_printf("ABSOLUTE_TIME_OR_JOB_FINISH");  break;
                           default    :
                                        break;
              }
              EndLine();
              break;
                  case 282:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getCopyInterval());
              EndLine();
              break;
                  case 283:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           // A null copy time leaves the keyword with an empty value. Otherwise
                           // the date and time are written separated by one space.
                           if(diskStaging.getCopyTime() != null) {
              mem_printf(ASQScript.dateString(diskStaging.getCopyTime()));
              mem_printf(" ");
              mem_printf(ASQScript.timeString(diskStaging.getCopyTime()));
             }
                           EndLine();
              break;
                  case 287:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getMediaPrefix());
                           EndLine();
              break;
                  case 288:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getAppend());
                           EndLine();
              break;
                  case 290:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getMediaPoolName());
                           EndLine();
              break;
                  case 292:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getGroupName());
                           EndLine();
              break;
                  default:
                           Debug.out("Invalid Token <writeBlock_COPYPOLICY>");
             }
        }
        level--;
              tabspace(level);
              mem_printf("} // Copy end\n");
                return true;
    }
    // Disk Staging Policies - Copy Policy - End

    // Disk Staging Policies - Purge Policy - Start
    boolean writeBlock_PURGEPOLICY(int level, ASQDiskStaging diskStaging) {
   // Writes the PURGE block from the same keyword table as COPY.
   mem_printf("\n");
             tabspace(level);
             mem_printf("PURGE {\n");
        level++;
        // Keywords 287, 288, 290 and 292 have no case here. If the shared table holds them, they
        // reach default and are logged on every call.
        for (int i=0; i<COPYPURGEPOLICY.entries(); i++) {
       switch (COPYPURGEPOLICY.elementAt(i).getKeywordID()) {
       case 281:
            writeTYPE(level,i, COPYPURGEPOLICY);
            // Purge mode 1 means AFTER_COPY_TIME, while copy mode 1 means JOB_END_TIME. A value
            // outside 0 to 2 leaves the keyword with an empty value.
            switch(diskStaging.getPurgeMode()) {
                           case 0 : mem_printf("JOB_START_TIME"); break;
          case 1 : mem_printf("AFTER_COPY_TIME");   break;
          case 2 : mem_printf("ABSOLUTE_TIME"); break;
             }
          EndLine();
          break;
       case 282:
          writeTYPE(level,i, COPYPURGEPOLICY);
                       mem_printf(diskStaging.getPurgeInterval());
          EndLine();
          break;
       case 283:
          writeTYPE(level,i, COPYPURGEPOLICY);
                       if(diskStaging.getPurgeTime() != null) {
          mem_printf(ASQScript.dateString(diskStaging.getPurgeTime()));
          mem_printf(" ");
          mem_printf(ASQScript.timeString(diskStaging.getPurgeTime()));
         }
                       EndLine();
          break;
       default:
                       Debug.out("Invalid Token <writeBlock_PURGEPOLICY>");
      }
                    }
    level--;
             tabspace(level);
             mem_printf("} // Purge end\n");
             return true;
        }

    /**
     * Writes a DiskItem block. Value keywords follow one pattern: a present value writes the
     * keyword and the value, and an absent value writes a bare keyword only under DEBUGFLAG.
     */
    boolean writeBlock_DISKITEM(int level, ASQDiskItem diskItem, int mediaType)
    {
        mem_printf("\n");
           tabspace(level);
        mem_printf("DiskItem {\n");
        level++;

        for (int i=0; i<DISKITEM_KEYWORDS.entries(); i++) {
       int keywordID = DISKITEM_KEYWORDS.elementAt(i).getKeywordID();
       switch(keywordID) {


           case 193:
              // The file list is written only when there is at least one entry.
              if (diskItem.fileEntries() > 0)
                      writeList_FILELIST(level, diskItem);
                  break;


              // Keyword 192 is accepted but writes nothing.
              case 192   : // obsolete
        break;
              case 191  :
            // A count of 0 counts as absent.
            if (diskItem.fileEntries() != 0) {
                      writeTYPE(level,i, DISKITEM_KEYWORDS);
                      mem_printf(diskItem.fileEntries());
                      EndLine();
            }
            else {
                 if (DEBUGFLAG) {
                          writeTYPE(level,i, DISKITEM_KEYWORDS);
                          EndLine();
                 }
            }
        break;
        case 146:
            writeTYPE(level,i, DISKITEM_KEYWORDS);
            printOptions(diskItem.getObjectProperty(), DBPROPERTY);
            EndLine();
        break;
              case 16:
            writeTYPE(level,i, DISKITEM_KEYWORDS);
                  // For media type 44 the keyword is written with no options after it.
                  switch(mediaType) {
                      case 44:
                          break;

                      default:
                         printOptions(diskItem.getOptions(), DISKITEMOPTIONS);
                  }
                  EndLine();
                  break;
         case 190:
             if (diskItem.getPath()!= null) {
            writeTYPE(level,i, DISKITEM_KEYWORDS);
                      mem_printf(diskItem.getPath());
                      EndLine();
             }
             else {
                 if (DEBUGFLAG) {
                          writeTYPE(level,i, DISKITEM_KEYWORDS);
                          EndLine();
                 }
             }
             break;

              default:
                  Debug.out("Invalid Token <writeBlock_DISKITEM>");
       }
        }
        level--;
           tabspace(level);
        mem_printf("} // DiskItem end\n");
        return true;
    }


    /**
     * Writes a Tape block; the parameter is a tape despite its name. A null string and a numeric 0
     * both count as unset, so a real value of 0 is written only as a bare keyword under DEBUGFLAG.
     */
    boolean writeBlock_TAPE(int level, ASQTape diskItem) {

  mem_printf("\n");
     tabspace(level);
  mem_printf("Tape {\n");
  level++;

  for (int i=0; i<TAPE_KEYWORDS.entries(); i++) {
       int keywordID = TAPE_KEYWORDS.elementAt(i).getKeywordID();

       switch(keywordID) {
      case 173  :
          writeTYPE(level,i, TAPE_KEYWORDS);
              // Any result other than -1 is used as an index into FILESYSTEM to write the keyword
              // name. Otherwise the raw file system number is written.
              int mapFSId = -1;
              // Write the file system's keyword when it is known, its number otherwise
              if ((mapFSId = readableValue(diskItem.getFileSystem(),FILESYSTEM)) != -1 ) {
                  mem_printf(FILESYSTEM.elementAt(mapFSId).getKeyword());
                  EndLine();
              } else {
                  mem_printf(diskItem.getFileSystem());
                  EndLine();
              }
                    break;
        case 16:
              writeTYPE(level,i, TAPE_KEYWORDS);
              printOptions(diskItem.getOptions(), TAPEOPTIONS);
              EndLine();
                    break;


        case 215:
            // The extension block is written only when the tape reports that one exists.
            if (diskItem.tapeXtensionExists())
            writeBlock_TAPEXTENSION(level, diskItem);
            break;
        case 138:
            if (diskItem.filterEntries() >0) {
                      writeList_FILTERLIST(level, diskItem, 2);
        }
                  break;
        case 214:
                 // No Tape Item List for SQL
                 if (!diskItem.isMSSQL()) {
                     // The tape item list is also skipped when it has no entries.
                     if (diskItem.tapeItemEntries() >0) {
                         writeList_TAPEITEMLIST(level, diskItem);
           }
                 }
                  break;
       case 10 :
                 if (diskItem.getMediaName()!= null) {
              writeTYPE(level, i, TAPE_KEYWORDS);
              mem_printf(diskItem.getMediaName());
              EndLine();
             }
             else {
           if (DEBUGFLAG) {
                        writeTYPE(level,i, TAPE_KEYWORDS);
                        EndLine();
           }
       }
             break;
             case 83 :
                 if (diskItem.getTapeSerialNumber()!= null) {
              writeTYPE(level, i, TAPE_KEYWORDS);
              mem_printf(diskItem.getTapeSerialNumber());
              EndLine();
             }
             else {
           if (DEBUGFLAG) {
                        writeTYPE(level,i, TAPE_KEYWORDS);
                        EndLine();
           }
       }
             break;

       case 154 :
                // A session end time of 0 means unset.
                if (diskItem.getSessionEndTime()!=0L) {
                    writeTYPE(level,i, TAPE_KEYWORDS);
                    mem_printf(diskItem.getSessionEndTime());
                    EndLine();
          }
          else {
         if (DEBUGFLAG) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          EndLine();
         }
         }
                break;


       case 190:
        if (diskItem.getPath()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getPath());
                          EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;
       case 202:
        if (diskItem.getTapeID()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getTapeID());
               EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 201:
        if (diskItem.getTapeName()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getTapeName());
               EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 203:
        if (diskItem.getTapeSeq()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getTapeSeq());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 204:
        if (diskItem.getSessionNumber()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getSessionNumber());
               EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 205:
        if (diskItem.getQFABlockNumber()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getQFABlockNumber());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 206:
        if (diskItem.getStreamNum()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getStreamNum());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 207:
        if (diskItem.getSessionPW()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getSessionPW());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 200:
        if (diskItem.getDeviceGroup()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getDeviceGroup());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 213:
        if (diskItem.getLocation()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getLocation());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;


       default:
           Debug.out("Invalid Token <writeBlock_TAPE>");
       }
        }
        level--;
  tabspace(level);
  mem_printf("} // Tape end\n");
  return true;
    }


    /**
     * Writes a TapeItem block using the same present-or-DEBUGFLAG rule as the other blocks.
     */
    boolean writeBlock_TAPEITEM(int level, ASQTapeItem diskItem) {

        mem_printf("\n");
           tabspace(level);
        mem_printf("TapeItem {\n");
        level++;

        for (int i=0; i<TAPEITEM_KEYWORDS.entries(); i++) {
       switch (TAPEITEM_KEYWORDS.elementAt(i).getKeywordID()) {
       case 16:
                          writeTYPE(level, i, TAPEITEM_KEYWORDS);
    // For an Exchange document, the chunk offset goes under the options keyword in place of the
    // options. A nonzero offset is then written again under keyword 221.
    if (diskItem.isExchangeDoc()) {
                              mem_printf(diskItem.getChunkOffset());
                          } else {
               printOptions(diskItem.getOptions(), TAPEITEMOPTIONS);
              }
                          EndLine();
                      break;

       case 220:
                if (diskItem.getChunkNum()!=0) {
                    writeTYPE(level,i, TAPEITEM_KEYWORDS);
                    mem_printf(diskItem.getChunkNum());
                    EndLine();
          }
          else {
         if (DEBUGFLAG) {
                          writeTYPE(level,i, TAPEITEM_KEYWORDS);
                          EndLine();
         }
         }
                     break;
       case 221:
                if (diskItem.getChunkOffset()!=0) {
                    writeTYPE(level,i, TAPEITEM_KEYWORDS);
                    mem_printf(diskItem.getChunkOffset());
                    EndLine();
          }
          else {
         if (DEBUGFLAG) {
                          writeTYPE(level,i, TAPEITEM_KEYWORDS);
                          EndLine();
         }
         }

                     break;
           case 222 :
                 if (diskItem.getFileOrDir()!= null) {
              writeTYPE(level, i, TAPEITEM_KEYWORDS);
              mem_printf(diskItem.getFileOrDir());
              EndLine();
              }
              else {
              if (DEBUGFLAG) {
                           writeTYPE(level,i, TAPEITEM_KEYWORDS);
                           EndLine();
              }
          }
            break;

            default:
                   Debug.out("Invalid Token <writeBlock_TAPEITEM>");
                   // Unlike the other writers, this one stops at the first unknown keyword and
                   // returns false. The remaining keywords and the closing line are then not
                   // written.
                   return false;
       }
        }
        level--;
           tabspace(level);
        mem_printf("} // TapeItem end\n");
        return true;
    }

/**
 * ASQScript Job Script Parser
 * 
 * Writes job script blocks from ASQJob objects.
 *  
 */
    /**
     * When set, a field with no value (null string, null time or zero number) is still written as
     * a bare keyword line. When clear, such fields are omitted entirely.
     */

    /**
     * Keyword tables are walked by index. The position of each entry fixes the order in which
     * lines appear in the written script.
     */

    /**
     * Writes a new Tape Extension block to the output buffer.
     * @param tabs number of spaces to indent the printout in the output buffer.
     * @param pTape a pointer to an ASQTape object containing the parent
     *          tape object.
     * @return true if successful.
     */
    boolean writeBlock_TAPEXTENSION(int tabs, ASQTape pTape) {
        // in the MSSQL case, the actual data to be dumped is stored in the MSSQLoptions
        // object inside the Tape XTension object:
        ASQTapeXtension pTapeXtension = pTape.getTapeXtension();

        mem_printf("\n");
        tabspace(tabs);
        mem_printf("TapeXtension {\n");
        // tabs is a local copy, so this increment and the decrement at the end only affect
        // indentation inside this block, never the caller's value.
        tabs++;

        // Lines are written in the order of the entries in TAPEXTENSION_KEYWORDS, not in the order
        // of the cases below. Reordering the table reorders the script.
        for (int x = 0; x < TAPEXTENSION_KEYWORDS.entries(); x++) {
            switch (TAPEXTENSION_KEYWORDS.elementAt(x).getKeywordID()) {
            case 16:
                // The option list is printed on the same line as the keyword. MSSQL tapes print
                // their MSSQL options here instead of TAPEXTENSIONOPTIONS.
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                // need to do special job for MSSQL Options:
                if (pTape.isMSSQL() == false)
                    printOptions(pTapeXtension.getOptions(), TAPEXTENSIONOPTIONS);
                else
                    // this will print-out the MSSQL options:
                    printMSSQLTapeExtension(pTape);
                EndLine();
                break;
            case 142:
                // A null user is omitted unless DEBUGFLAG is set. The password (143) and session
                // end time (154, where zero counts as unset) follow the same rule.
                if (pTapeXtension.getDBuser() == null) {
                    if (DEBUGFLAG) {
                        writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                        EndLine();
                    }
                    break;
                }
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getDBuser());
                EndLine();
                break;
            case 143:
                if (pTapeXtension.getDBpw() == null) {
                    if (DEBUGFLAG) {
                        writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                        EndLine();
                    }
                    break;
                }
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getDBpw());
                EndLine();
                break;
            case 154:
                if (pTapeXtension.getSessionEndTime() == 0) {
                    if (DEBUGFLAG) {
                        writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                        EndLine();
                    }
                    break;
                }
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getSessionEndTime());
                EndLine();
                break;
            case 471: // MSSQL Tape Extension
                // Written only for MSSQL tapes with at least one item. The item count goes on the
                // keyword line, and the TLIST block follows at the same indentation.
                if ((pTape.isMSSQL() == false)
                        || (pTapeXtension.getMSSQLOption().getTItems() == 0))
                    break;
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getMSSQLOption().getTItems());
                EndLine();
                writeBlock_TLIST(tabs, pTapeXtension.getMSSQLOption().getTList());
                break;
            // An unknown keyword ID aborts the whole block and returns false. The opening
            // "TapeXtension {" has already been written, but the closing line has not.
            default: // invalid token
                Debug.out("Invalid Token <writeBlock_TAPEXTENSION>");
                return (false);
            } // end of switch statement
        } // end of for loop

        tabs--;
        tabspace(tabs);
        mem_printf("} // TapeXtension end\n");

        return true;
    } // end of writeBlock_TAPEXTENSION

    // *****************************************************************************************
    // FILTER block
    // *****************************************************************************************

    /**
     * Writes a Filter block to the output buffer.
     * @param tabs number of spaces to indent the printout in the output buffer.
     * @param objFilter the filter object to write; its concrete filter class
     *  determines which values are printed.
     * @return always true.
     */
    boolean writeBlock_FILTER(int tabs, Object objFilter) {
        // objFilter must be an ASQFilter, because most keywords call pTheFilter.filterType() or
        // isInclude() without a null check.
        ASQFilter pTheFilter = null;

        // Only the cast matching the concrete class yields a non-null pointer. The switch below
        // relies on filterType() and getTRtype() agreeing with that class: for type 4, TRtype 0
        // needs an ASQBeforeTimeFilter, 1 an ASQAfterTimeFilter, 2 an ASQBetweenTimeFilter and 3
        // an ASQWithinTimeFilter. Otherwise the pointer used is null.
        if (objFilter instanceof ASQFilter)
            pTheFilter = (ASQFilter) objFilter;

        ASQDirFilter pDirFilter = null;
        if (objFilter instanceof ASQDirFilter)
            pDirFilter = (ASQDirFilter) objFilter;

        ASQFileFilter pFileFilter = null;
        if (objFilter instanceof ASQFileFilter)
            pFileFilter = (ASQFileFilter) objFilter;

        ASQVolumeFilter pVolFilter = null;
        if (objFilter instanceof ASQVolumeFilter)
            pVolFilter = (ASQVolumeFilter) objFilter;

        ASQAttributeFilter pAttFilter = null;
        if (objFilter instanceof ASQAttributeFilter)
            pAttFilter = (ASQAttributeFilter) objFilter;

        ASQTimeFilter pTimeFilter = null;
        if (objFilter instanceof ASQTimeFilter)
            pTimeFilter = (ASQTimeFilter) objFilter;

        ASQBeforeTimeFilter pBeforeTimeFilter = null;
        if (objFilter instanceof ASQBeforeTimeFilter)
            pBeforeTimeFilter = (ASQBeforeTimeFilter) objFilter;

        ASQAfterTimeFilter pAfterTimeFilter = null;
        if (objFilter instanceof ASQAfterTimeFilter)
            pAfterTimeFilter = (ASQAfterTimeFilter) objFilter;

        ASQWithinTimeFilter pWithinTimeFilter = null;
        if (objFilter instanceof ASQWithinTimeFilter)
            pWithinTimeFilter = (ASQWithinTimeFilter) objFilter;

        ASQBetweenTimeFilter pBetweenTimeFilter = null;
        if (objFilter instanceof ASQBetweenTimeFilter)
            pBetweenTimeFilter = (ASQBetweenTimeFilter) objFilter;

        ASQSizeFilter pSizeFilter = null;
        if (objFilter instanceof ASQSizeFilter)
            pSizeFilter = (ASQSizeFilter) objFilter;

        ASQNDSFilter pNDSFilter = null;
        if (objFilter instanceof ASQNDSFilter)
            pNDSFilter = (ASQNDSFilter) objFilter;

        // Exchange Filter Support
        ASQExchangeDocStringFilter pExhStrFilter = null;
        if (objFilter instanceof ASQExchangeDocStringFilter)
            pExhStrFilter = (ASQExchangeDocStringFilter) objFilter;

        // Exchange Filter Support ( email folder )
        ASQExchangeDocFolderFilter pExhFolderFilter = null;
        if (objFilter instanceof ASQExchangeDocFolderFilter)
            pExhFolderFilter = (ASQExchangeDocFolderFilter) objFilter;

        // Exchange Filter Support
        ASQExchangeDocAttachmentFilter pExhAttchmtFilter = null;
        if (objFilter instanceof ASQExchangeDocAttachmentFilter)
            pExhAttchmtFilter = (ASQExchangeDocAttachmentFilter) objFilter;

        // Exchange Enhanced filter support
        ASQAfterDaysFilter pAfterDaysFilter = null;
        if (objFilter instanceof ASQAfterDaysFilter)
            pAfterDaysFilter = (ASQAfterDaysFilter) objFilter;

        ASQBeforeDaysFilter pBeforeDaysFilter = null;
        if (objFilter instanceof ASQBeforeDaysFilter)
            pBeforeDaysFilter = (ASQBeforeDaysFilter) objFilter;

        mem_printf("\n");
        tabspace(tabs);
        mem_printf("Filter {\n");
        tabs++;

        // Output order follows FILTER_KEYWORDS. A keyword that does not apply to the current
        // filter type writes nothing.
        for (int x = 0; x < FILTER_KEYWORDS.entries(); x++) {
            int ret = -1;
            switch (FILTER_KEYWORDS.elementAt(x).getKeywordID()) {
            case 82: // time unit type of a WITHIN time range
                // Only a time range filter of the WITHIN kind (TRtype 3) has a time unit type.
                if (pTheFilter.filterType() != 4 || pTimeFilter.getTRtype() != 3)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                // readableValue returns -1 when the value has no entry in TIMEUNITTYPE. In that
                // case the raw number is written instead of a keyword.
                if ((ret = readableValue(pWithinTimeFilter.getTimeUnitType(), TIMEUNITTYPE)) != -1)
                    mem_printf(TIMEUNITTYPE.elementAt(ret).getKeyword());
                else
                    mem_printf(pWithinTimeFilter.getTimeUnitType());
                EndLine();
                break;
            case 150:
                writeTYPE(tabs, x, FILTER_KEYWORDS);

                // Filter types without a name here, such as 14, still get the keyword line but
                // with an empty value.
                switch (pTheFilter.filterType()) {
                case 1:
                    mem_printf("VOLUME");
                    break;
                case 3:
                    mem_printf("DIRPATTERN");
                    break;
                case 2:
                    mem_printf("FILEPATTERN");
                    break;
                case 4:
                    mem_printf("TIMERANGE");
                    break;
                case 5:
                    mem_printf("ATTRIBUTE");
                    break;
                case 6:
                    mem_printf("NDS");
                    break;
                case 7:
                    mem_printf("FILESIZE");
                    break;
                default:
                    break;
                }

                EndLine();
                break;
            case 151:
                if (pTheFilter.filterType() != 4)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);

                switch (pTimeFilter.getTRtype()) {
                case 0:
                    mem_printf("ONORBEFORE");
                    break;
                case 1:
                    mem_printf("ONORAFTER");
                    break;
                case 2:
                    mem_printf("BETWEEN");
                    break;
                case 3:
                    mem_printf("WITHIN");
                    break;
                default:
                    break;
                }

                EndLine();
                break;
            case 152:
                if (pTheFilter.filterType() != 4)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                switch (pTimeFilter.getTRtype()) {
                case 0:
                    // Each time range kind keeps its attribute in its own subclass, so the lookup
                    // picks the pointer matching TRtype. Unknown values are written as raw
                    // numbers.
                    if ((ret = readableValue(pBeforeTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pBeforeTimeFilter.getTRattribute());

                    break;
                case 1:
                    if ((ret = readableValue(pAfterTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pAfterTimeFilter.getTRattribute());

                    break;
                case 2:
                    if ((ret = readableValue(pBetweenTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pBetweenTimeFilter.getTRattribute());

                    break;
                case 3:
                    if ((ret = readableValue(pWithinTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pWithinTimeFilter.getTRattribute());

                    break;
                default:
                    break;
                }
                EndLine();
                break;
            case 153:
                if (pTheFilter.filterType() != 4)
                    break;
                switch (pTimeFilter.getTRtype()) {
                case 0:
                    if (pBeforeTimeFilter.getTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        // A time is written as its date string, one space, then its time string.
                        mem_printf(dateString(pBeforeTimeFilter.getTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pBeforeTimeFilter.getTime()));
                    } else {
                        if (DEBUGFLAG)
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                    }
                    EndLine();
                    break;
                case 1:
                    if (pAfterTimeFilter.getTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(dateString(pAfterTimeFilter.getTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pAfterTimeFilter.getTime()));
                    } else {
                        if (DEBUGFLAG)
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                    }
                    EndLine();
                    break;
                case 2:
                    if (pBetweenTimeFilter.getStartTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(dateString(pBetweenTimeFilter.getStartTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pBetweenTimeFilter.getStartTime()));
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 3:
                    // For WITHIN, this keyword carries the number of time units rather than a
                    // date. Zero units counts as unset.
                    if (pWithinTimeFilter.getTimeUnits() != 0) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(pWithinTimeFilter.getTimeUnits());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                default:
                    break;
                }
                break;
            case 154: // between end
                if (pTheFilter.filterType() != 4)
                    break;
                // Only a BETWEEN range has an end time. The other kinds write nothing for this
                // keyword.
                switch (pTimeFilter.getTRtype()) {
                case 2:
                    if (pBetweenTimeFilter.getEndTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(dateString(pBetweenTimeFilter.getEndTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pBetweenTimeFilter.getEndTime()));
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                default:
                    break;
                }
                break;
            case 155:
                // Written for every filter type, because every filter is either INCLUDE or
                // EXCLUDE.
                writeTYPE(tabs, x, FILTER_KEYWORDS);

                if (pTheFilter.isInclude() == true)
                    mem_printf("INCLUDE");
                else
                    mem_printf("EXCLUDE");
                EndLine();

                break;

            case 156:
                // Only volume, directory, file and NDS filters have a pattern string. A null
                // string is omitted unless DEBUGFLAG is set.
                switch (pTheFilter.filterType()) {
                case 1:
                    if (pVolFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pVolFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 3:
                    if (pDirFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pDirFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 2:
                    if (pFileFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pFileFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 6:
                    if (pNDSFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pNDSFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                default:
                    break;
                } // end of switch
                break;
            case 159:
                if (pTheFilter.filterType() != 5)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                // The attribute set is written through FATTRIBUTES on the keyword line.
                printOptions(pAttFilter.getAttributes(), FATTRIBUTES);
                EndLine();
                break;
            case 160:
                if (pTheFilter.filterType() != 7)
                    break;
                // All four size bounds are written for every size filter, whatever getSizeType()
                // says.
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iLowSize);
                EndLine();
                break;
            case 161: // between end
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iHighSize);
                EndLine();
                break;
            case 162:
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iLowSize2);
                EndLine();
                break;
            case 163: // between end
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iHighSize2);
                EndLine();
                break;
            case 164:
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                switch (pSizeFilter.getSizeType()) {
                case 0:
                    mem_printf("EQUALTO");
                    break;
                case 1:
                    mem_printf("LESSTHAN");
                    break;
                case 2:
                    mem_printf("GREATERTHAN");
                    break;
                case 3:
                    mem_printf("BETWEEN");
                    break;
                default:
                    break;
                }
                EndLine();
                break;

            // Exchange Filter Support

            case 165:
                // Type 14 is the Exchange folder filter. This keyword writes its exclude flag, and
                // 166 writes its folder string.
                if (pTheFilter.filterType() != 14)

                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pExhFolderFilter.isExcludeFolder);
                EndLine();
                break;
            case 166:
                if (pTheFilter.filterType() != 14)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pExhFolderFilter._filterFolderStr);
                EndLine();
                break;

            // These keywords are recognised but produce no output, so they are not reported as
            // invalid.
            case 167:
            case 168:
                break;
            // Unlike writeBlock_TAPEXTENSION, an unknown keyword here is only logged. The loop
            // goes on, and the block is still closed and reported as true.
            default: // invalid token
                Debug.out("Invalid Token <writeBlock_FILTER>");
                break;
            } // end of switch statement

        } // end of for loop

        tabs--;
        tabspace(tabs);
        mem_printf("} // Filter end\n");

        return true;

    } // end of writeBlock_FILTER
    
    // ******************************************************
    // NODE Source List Block
    // ******************************************************
    /**
     * Writes the NodeSourceList block for any one of the supported job types.
     * @param tabs number of spaces to indent the printout in the output buffer.
     * @param pJob a pointer to the base job object; its job type selects
     *      which descendent job object the source nodes are taken from.
     * @return true if successful.
     */
    boolean writeList_SOURCELIST(int tabs, ASQJob pJob) {

        int count = 0;
        Vector enum_NodeList = new Vector();
        Vector enum_TapeNodeList = new Vector();

        ASQBackupJob pBackupJob = null;
        if (pJob instanceof ASQBackupJob)
            pBackupJob = (ASQBackupJob) pJob;

        ASQRestoreJob pRestoreJob = null;
        if (pJob instanceof ASQRestoreJob)
            pRestoreJob = (ASQRestoreJob) pJob;

        ASQMergeJob pMergeJob = null;
        if (pJob instanceof ASQMergeJob)
            pMergeJob = (ASQMergeJob) pJob;

        ASQScanJob pScanJob = null;
        if (pJob instanceof ASQScanJob)
            pScanJob = (ASQScanJob) pJob;

        ASQCompareJob pCompareJob = null;
        if (pJob instanceof ASQCompareJob)
            pCompareJob = (ASQCompareJob) pJob;

        ASQGenericJob pGenericJob = null;
        if (pJob instanceof ASQGenericJob)
            pGenericJob = (ASQGenericJob) pJob;

        ASQDataMigrationJob pDataMigrationJob = null;
        if (pJob instanceof ASQDataMigrationJob)
            pDataMigrationJob = (ASQDataMigrationJob) pJob;

        mem_printf("\n");
        tabspace(tabs);
        mem_printf("NodeSourceList {\n");
        tabs++;

        // The job type picks which subclass pointer is used. Backup-style types enumerate plain
        // nodes. Restore and compare enumerate tape nodes. Merge, scan, generic and data migration
        // jobs have a single source node.
        switch (pJob.jobType()) {
        case 1:
        case 3:
        case 5:
        case 20:
        case 21:
        case 34:
        case 35:
        case 37:

            // The reset comes before enumSourceNodes in every branch that enumerates a node list.
            pBackupJob.resetSourceNodes();
            pBackupJob.enumSourceNodes(enum_NodeList, pBackupJob.sourceNodeEntries());

            // The for loop has an empty body. Each node is written in the update clause, after
            // hasMoreElements() is true, so every enumerated node is written once in list order.
            // An element that is not an ASQNode raises ClassCastException.
            for (Enumeration enumer = enum_NodeList.elements(); enumer.hasMoreElements(); writeBlock_NODE(tabs, ((ASQNode) enumer
                    .nextElement()), 1))
                ;

            break;
        case 7:
        case 39:
            pRestoreJob.resetSourceNodes();
            pRestoreJob.enumSourceNodes(enum_TapeNodeList, pRestoreJob.sourceNodeEntries());

            // Restore source lists hold tape nodes, so each element is cast to ASQTapeNode. Any
            // other element type raises ClassCastException.
            for (Enumeration enumer = enum_TapeNodeList.elements(); enumer.hasMoreElements(); writeBlock_NODE(tabs,
                    (ASQTapeNode) enumer.nextElement(), 1))
                ;
            break;
        case 8:
        case 43:
            // Each single-source job writes its one node at the inner indentation, with the same
            // final argument of 1 as the list branches.
            writeBlock_NODE(tabs, pMergeJob.getSource(), 1);
            break;
        case 11:
            pCompareJob.resetSourceNodes();
            pCompareJob.enumSourceNodes(enum_TapeNodeList, pCompareJob.sourceNodeEntries());

            for (Enumeration enumer = enum_TapeNodeList.elements(); enumer.hasMoreElements(); writeBlock_NODE(tabs,
                    (ASQTapeNode) enumer.nextElement(), 1))
                ;
            break;
        case 14:
        case 44:
            writeBlock_NODE(tabs, pScanJob.getSource(), 1);
            break;
        case 46: // generic job
            writeBlock_NODE(tabs, pGenericJob.getSource(), 1);
            break;
        case 54: // data migration job
            writeBlock_NODE(tabs, pDataMigrationJob.getSource(), 1);
            break;
        // An unsupported job type returns false after "NodeSourceList {" has been written, so the
        // caller must not treat the buffer as a complete list.
        default: // invalid enum
            Debug.out("Error in <writeList_SOURCELIST>: Invalid Job Type");
            return false;
        }

        tabs--;
        // A blank line separates the last node block from the closing brace.
        mem_printf("\n");
        tabspace(tabs);
        mem_printf("} // NodeSourceList end\n");

        return true;

    } // end of writeList_SOURCELIST



/*
 * NOTE: This class could be seen as a
 *      translator between the ASQ_Classes and ASQ Script
 *      Warning:
 *      If the Job Type of the input object is not supported here,
 *      it will return false
 */


	/**
	 * Set by the keyword writers whenever they open a quoted value; nothing in this class sets it
	 * back to false.
	 */

	// CURRENT_KEYWORDS is used to keep the current Keywords
	/**
	 * Static and given no initializer here, so it is shared by all instances and must be assigned
	 * before writeBlock_TLIST runs.
	 */

	/**
	 * Cleared at the end of each successful DeviceList.
	 */

	// ********************************
	// writeList related methods
	// ********************************

	boolean writeList_DESTLIST(int indent, ASQJob job) {
		Vector list = new Vector();
		ASQBackupJob bkupjob = null;
		if (job instanceof ASQBackupJob)
			bkupjob = (ASQBackupJob)job;
		ASQRestoreJob rstrjob = null;
		if (job instanceof ASQRestoreJob)
			rstrjob = (ASQRestoreJob)job;
		ASQCompareJob cmpjob = null;
		if (job instanceof ASQCompareJob)
			cmpjob = (ASQCompareJob)job;
		ASQDataMigrationJob dmjob = null;
		if (job instanceof ASQDataMigrationJob)
			dmjob = (ASQDataMigrationJob)job;

		mem_printf("\n");
		tabspace(indent);
		mem_printf("NodeDestList {\n");
		indent ++;

		// Each case group reads only the variable cast for its subclass, so the job's type code
		// must agree with its class. A mismatch leaves that variable null and the call below
		// throws.
		switch(job.jobType()){
			case 1:
			case 3:
			case 5:
			case 20:
			case 21:
			case 34:
			case 35:
			case 37:
				writeBlock_NODE(indent, bkupjob.getDestination(), 2);
				break;
			case 7:
			case 39:
				rstrjob.resetDestNodes();
				rstrjob.enumDestNodes(list, rstrjob.destNodeEntries());
				for(Enumeration e = list.elements(); e.hasMoreElements();){
					writeBlock_NODE(indent, (ASQRestoreNode)e.nextElement(), 2);
				}
				break;
			case 11:
				writeBlock_NODE(indent, cmpjob.getDestination(), 2);
				break;
			case 54:
				writeBlock_NODE(indent, dmjob.getDestination(), 2);
				break;
			// On an unknown type the opening line is already in the buffer and no closing line is
			// written.
			default:
				Debug.out("Error in <writeList_DESTLIST>: Invalid Job Type");
				return(false);
		}
		indent --;
		mem_printf("\n"); tabspace(indent); mem_printf("} // NodeDestList end\n");
		return(true);
	}

	// This is the General FilterList
	boolean writeList_FILTERLIST(int indent, Object obj, int type) {
		ASQDisk disk = null;
		if(obj instanceof ASQDisk) disk = (ASQDisk)obj;
		ASQTape tape = null;
		if(obj instanceof ASQTape) tape = (ASQTape)obj;
		ASQGroom groom = null;
		if(obj instanceof ASQGroom) groom = (ASQGroom)obj;
		ASQNode node = null;
		if(obj instanceof ASQNode) node = (ASQNode)obj;
		ASQBackupJob job = null;
		if(obj instanceof ASQBackupJob) job = (ASQBackupJob)obj;
		ASQRestoreJob rstrjob = null;
		if(obj instanceof ASQRestoreJob) rstrjob = (ASQRestoreJob)obj;

		Vector list = new Vector();
			ASQFilter filter;
		mem_printf("\n"); tabspace(indent);mem_printf("FilterList {\n");
		indent ++;
		// type picks which cast object supplies the filters: 1 disk, 2 tape, 10 groom, 6 node, 4
		// backup job, 5 restore job. Any other value writes an empty FilterList and still returns
		// true.
		switch(type){
			case 1:
				disk.resetFilters();
				disk.enumFilters(list, disk.filterEntries());
				break;
			case 2:
				tape.resetFilters();
				tape.enumFilters(list, tape.filterEntries());
				break;
			case 10:
				groom.resetFilters();
				groom.enumFilters(list, groom.filterEntries());
				break;
			case 6:
				node.resetFilters();
				node.enumFilters(list, node.filterEntries());
				break;
			case 4:
				job.resetFilters();
				job.enumFilters(list, job.filterEntries());
				break;
			case 5:
				rstrjob.resetFilters();
				rstrjob.enumFilters(list, rstrjob.filterEntries());
				break;
			default:
				break;
		}
		for(Enumeration e = list.elements(); e.hasMoreElements();){
			filter = (ASQFilter)(e.nextElement());
			writeBlock_FILTER(indent, filter);
		}
		indent --;
		mem_printf("\n"); tabspace(indent); mem_printf("} // FilterList end\n");
		return(true);
	}

	// tap tells whether this is the source (1) or the destination (2) DeviceList
	boolean writeList_DEVICELIST(int indent, int tap, Object obj) {
		int i = 0;
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		Object object = null;
		ASQNode node = null;
		if(obj instanceof ASQNode) node = (ASQNode)obj;
		ASQDiskNode diskNode = null;
		if(obj instanceof ASQDiskNode) diskNode = (ASQDiskNode)obj;
		ASQTapeNode tapeNode = null;
		if(obj instanceof ASQTapeNode) tapeNode = (ASQTapeNode)obj;

		mem_printf("\n");tabspace(indent); mem_printf("DeviceList {\n");
		indent++;
		// A source list (1) writes disks for the first job-type group and tapes for the second; a
		// destination list (2) swaps them. Type 54 appears only on the source side, so as a
		// destination it takes the default and returns false.
		switch(tap){
			case 1: // this is the Source DeviceList
				switch(current_JobType(-1)){
					case 1:
					case 3:
					case 5:
					case 20:
					case 21:
					case 34:
					case 35:
					case 37:
						diskNode.resetDisks();
						diskNode.enumDisks(vector1, diskNode.diskEntries());
						Enumeration disks = vector1.elements();
						for(; disks.hasMoreElements();) {
							writeBlock_DISK(indent, (ASQDisk)disks.nextElement());
						}
					break;
					case 7:
					case 8:
					case 11:
					case 14:
					case 39:
					case 43:
					case 44:
					case 54:
						tapeNode.resetTapes();
						tapeNode.enumTapes(vector2, tapeNode.tapeEntries());
						Enumeration tapes = vector2.elements();
						for(; tapes.hasMoreElements();) {
							writeBlock_TAPE(indent, (ASQTape)tapes.nextElement());
						}
					break;
					default:
						Debug.out("Error in <writeList_DEVICELIST> : Invalid DEVICELIST JobType");
						return(false);
				}
				break;
			case 2: // this is the Destination DeviceList
				switch(current_JobType(-1)) {
					case 1:
					case 3:
					case 5:
					case 20:
					case 21:
					case 34:
					case 35:
					case 37:
						tapeNode.resetTapes();
						tapeNode.enumTapes(vector1, tapeNode.tapeEntries());
						Enumeration tapes = vector1.elements();
						for(; tapes.hasMoreElements();) {
							writeBlock_TAPE(indent, (ASQTape)tapes.nextElement());
						}
					break;
					case 7:
					case 8:
					case 11:
					case 14:
					case 39:
					case 43:
					case 44:
						diskNode.resetDisks();
						diskNode.enumDisks(vector2, diskNode.diskEntries());
						Enumeration disks = vector2.elements();
						for(; disks.hasMoreElements();) {
							writeBlock_DISK(indent, (ASQDisk)disks.nextElement());
						}
					break;
					default:
						Debug.out("Error: Invalid JobType <writeList_DEVICELIST>");
						return(false);
				}
				break;
			default:
				Debug.out("Error in <writeList_DEVICELIST>: Invalid data TAG");
				return(false);
		} //end of switch(tap)
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // DeviceList end\n");
		// This is reached only on success; the early false returns leave the session numbers in
		// place.
		vecSessionNumberInOneJob.clear(); // Must clear it
		return(true);
	}

	boolean writeList_DISKITEMLIST(int indent, ASQDisk disk) {
		Vector vector = new Vector();
		ASQDiskItem diskItem;
		mem_printf("\n");tabspace(indent); mem_printf("DiskItemList {\n");
		indent++;
		disk.resetDiskItems();
		disk.enumDiskItems(vector, disk.diskItemEntries());
		Enumeration elms = vector.elements();
		for(; elms.hasMoreElements();) {
			diskItem = (ASQDiskItem)elms.nextElement();
			// The parent disk's type is passed down with each item.
			writeBlock_DISKITEM(indent, diskItem, disk.getDiskType());
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // DiskItemList end\n");
		return(true);
	}

	boolean writeList_TAPEITEMLIST(int indent, ASQTape tape) {
		Vector vector = new Vector();
		ASQTapeItem tapeItem;
		mem_printf("\n");tabspace(indent); mem_printf("TapeItemList {\n");
		indent++;
		tape.resetTapeItems();
		tape.enumTapeItems(vector, tape.tapeItemEntries());
		Enumeration elms = vector.elements();
		for(; elms.hasMoreElements();) {
			tapeItem = (ASQTapeItem)elms.nextElement();
			writeBlock_TAPEITEM(indent, tapeItem);
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // TapeItemList end\n");
		return(true);
	}

	boolean writeBlock_TLIST(int indent, ArrayList tlist) {
		int index = 0;
		mem_printf("\n");tabspace(indent); mem_printf("TList {\n");
		indent++;
		// index advances only inside case 472, and any other keyword ID returns false. So the loop
		// ends either after every entry or with the TList block still open.
		while(index < TLIST_KEYWORDS.entries()) {
			switch(TLIST_KEYWORDS.elementAt(index).getKeywordID()) {
				case 472:
					String str;
					Iterator iter = tlist.iterator();
					while(iter.hasNext()) {
						str = (String)iter.next();
						if(str != null) {
							writeTYPE(indent, index, TLIST_KEYWORDS);
							mem_printf(str);
							EndLine();
						}
						else { // null entries are only written in debug mode
							if(DEBUGFLAG) {
								writeTYPE(indent, index, TLIST_KEYWORDS);
								EndLine();
							}
						}
					}
					index++;
					break;
				default:
					Debug.out("Invalid Token <writeBlock_TAPEITEM>");
					return(false);
			}
		}
		indent --;
		tabspace(indent); mem_printf("} // TList end\n");
		return(true);
	}

	boolean writeList_FILELIST(int indent, ASQDiskItem diskItem) {
		int index = 0;
		String filename;
		Vector vector = new Vector();
		mem_printf("\n");	tabspace(indent);	mem_printf("FileList {\n");
		indent++;
		diskItem.resetFiles();
		diskItem.enumFiles(vector, diskItem.fileEntries());
		Enumeration enumeration = vector.elements();
		for(; enumeration.hasMoreElements();) {
			filename = (String)enumeration.nextElement();
			tabspace(indent);
			mem_printf("File=\"");
			// The name goes between the quotes exactly as stored, with no escaping of embedded
			// quotes.
			mem_printf(filename);
			mem_printf("\"\n");
		}
		indent--;
		// Each File line already ends in a newline, so the closing brace needs no leading one.
		tabspace(indent); mem_printf("} // FileList end\n");
		return(true);
	}

	boolean writeList_JOBUNITLIST(int indent, ASQJobMask jobMask) {
		Vector vector = new Vector();
		mem_printf("\n");tabspace(indent); mem_printf("JobUnitList {\n");
		indent++;
		jobMask.resetJobUnits();
		jobMask.enumJobUnits(vector, jobMask.jobUnitEntries());
		Enumeration elms = vector.elements();
		for(; elms.hasMoreElements();) {
			writeBlock_JOBUNIT(indent, (ASQJobUnit)elms.nextElement());
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // JobUnitList end\n");
		return(true);
	}

	boolean writeList_EXCEPTDAYLIST(int indent, Object obj, int type) {
		Vector vector = new Vector();
		ASQRotationSchedule rotSchedule = null;
		if(obj instanceof ASQRotationSchedule)
			rotSchedule = (ASQRotationSchedule)obj;
		ASQAutoPilotSchedule autopilotSchedule = null;
		if(obj instanceof ASQAutoPilotSchedule)
			autopilotSchedule = (ASQAutoPilotSchedule)obj;
		mem_printf("\n");tabspace(indent); mem_printf("ExceptionDayList {\n");
		indent++;
		// Only 8 (rotation) and 9 (auto-pilot) are accepted, and obj must be the matching class or
		// the cast variable is null.
		switch(type){
			case 8:
				rotSchedule.resetExceptionDays();
				rotSchedule.enumExceptionDays(vector, rotSchedule.exceptionDayEntries());
			break;
			case 9:
				autopilotSchedule.resetExceptionDays();
				autopilotSchedule.enumExceptionDays(vector, autopilotSchedule.exceptionDayEntries());
			break;
			default:
				Debug.out("invalid KEYTAG!!!");
				return(false);
		}

		Enumeration enumeration = vector.elements();
		for(; enumeration.hasMoreElements();) {
			ASQExceptionDay day = (ASQExceptionDay)enumeration.nextElement();
			writeBlock_EXCEPTIONDAY(indent, day);
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // ExceptionDayList end\n");
		return(true);
	}

	// ********************************
	// mem_printf related methods
	// ********************************

	void mem_printf(String msg) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(msg);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(Object obj) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(obj);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(char[] str) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(str);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(boolean b) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(b);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	/**
	 * A char is appended as the character itself, so '=' adds "=" and not its numeric code.
	 */
	void mem_printf(char ch) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(ch);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(int i) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(i);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(long l) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(l);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(float f) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(f);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(double d) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(d);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}
	// ********************************
	// Internal Methods
	// ********************************

	private final int tabspace(int indent) { //tab left space
		// Two spaces per level, so indent 3 gives 6 spaces; zero or a negative indent writes
		// nothing.
		for(int i = 1; i <= indent; i++) {
			mem_printf("  ");
		}
		return 1;
	}

	private boolean writeKEYWORD(int indent, int index) {
		tabspace(indent);
		// Types 0, 3, 8 and 13 open a double quote and set QUOTE, so the value written next is
		// inside quotes.
		switch(CURRENT_KEYWORDS.elementAt(index).getTYPE_ID()) {
			case 0:
			case 3:
			case 8:
			case 13:
				mem_printf(CURRENT_KEYWORDS.elementAt(index).getKeyword());
				mem_printf("=\"");
				QUOTE = true;
				break;
			default:
				mem_printf(CURRENT_KEYWORDS.elementAt(index).getKeyword());
				mem_printf('=');
				break;
		}
		return true;
	}

	private boolean writeTYPE(int indent, int index, RWGOrderedVector rwg) {
		tabspace(indent);
		switch(rwg.elementAt(index).getTYPE_ID()) {
			case 0:
			case 3:
			case 8:
			case 13:
				mem_printf(rwg.elementAt(index).getKeyword());
				mem_printf("=\"");
				QUOTE = true;
				break;
			default:
				mem_printf(rwg.elementAt(index).getKeyword());
				mem_printf("=");
				break;
		}
		return true;
	}

	/**
	 * Unlike writeTYPE and writeKEYWORD, type 13 is not in the quoted set here. For keyword K and
	 * subID 2, a quoted type writes K[2]=" and the others write K[2]=
	 */
	private int writeTYPEandArray(int indent, int keywordID, int subID, RWGOrderedVector rwg) {
		tabspace(indent);
		switch(rwg.elementAt(keywordID).getTYPE_ID()) {
			case 0:
			case 3:
			case 8:
				mem_printf(rwg.elementAt(keywordID).getKeyword());
				mem_printf("[");mem_printf(subID); mem_printf("]=\"");
				QUOTE = true;
				break;
			default:
				mem_printf(rwg.elementAt(keywordID).getKeyword());
				mem_printf("[");mem_printf(subID); mem_printf("]=");
				break;
		}
		return 1;
	}

	private int skipspace(String str) {
		// Pads the name out to a 14-character column. "CHAR" gets 10 spaces, and a name of 14 or
		// more characters gets none.
		int skipped = 14 - str.length();
		for(int i = 1; i <= skipped; i++)
			mem_printf(" ");
		return 1;
	}

	private int printTYPE(int type) {
		switch(type){
			case 0:
				mem_printf("CHAR");
				skipspace("CHAR");
				break;
			case 1:
				mem_printf("USHORT");
				skipspace("USHORT");
				break;
			case 2:
				mem_printf("ULONG");
				skipspace("ULONG");
				break;
			case 3:
				mem_printf("PSZ");
				skipspace("PSZ");
				break;
			case 4:
				mem_printf("FLAG16");
				skipspace("FLAG16");
				break;
			case 5:
				mem_printf("FLAG32");
				skipspace("FLAG32");
				break;
			case 6:
				mem_printf("PULONG");
				skipspace("PULONG");
				break;
			case 7:
				mem_printf("PVOID");
				skipspace("PVOID");
				break;
			case 8:
				mem_printf("UCHAR");
				skipspace("UCHAR");
				break;
			case 9:
				mem_printf("long");
				skipspace("long");
				break;
			case 10:
				mem_printf("LONG32");
				skipspace("LONG32");
				break;
			case 11:
				mem_printf("ULONG32");
				skipspace("ULONG32");
				break;
			case 12:
				mem_printf("int");
				skipspace("int");
				break;
			// An unknown type writes nothing to the buffer, only the debug message.
			default:
				Debug.out("Error: Invalid TYPE\n");
				break;
		}
		return 1;
	}

	// return an integer which is the current READABLE data index
	private int readableValue(long keytag, RWGOrderedVector rwg) {
		return(readableValue((int)keytag, rwg));
	}

	/**
	 * Linear search that returns the first matching position, or -1 when no keyword has this ID.
	 */
	private final int readableValue(int keytag, RWGOrderedVector rwg) {
		int index = -1;
		for(int i = 0; i < rwg.size(); i++){
			if(rwg.elementAt(i).getKeywordID() == keytag){
				index = i;
				break;
			}
		}
		return(index);
	}


/**
 * Builds the MSSQL restore options for each tape session in one job. It tracks which session
 * numbers and first full sessions have already been seen.
 */
    
    /**
     * Session numbers already processed in this job, stored as Integer and checked with contains.
     */
    
    /**
     * True until the first full session on the current tape node has been handled. Reset when the
     * node index changes.
     */
    /**
     * True until the first full database session on the current tape node has been handled. Reset
     * when the node index changes.
     */
    
    /**
     * Tape node index of the previous session. Starts at -1 so that the first session resets the
     * first-full flags.
     */
    
    /**
     * Prints the restore options for one tape session, in a fixed order. It may rewrite the
     * session's item list and always updates the seen-session state.
     */
    private void printMSSQLTapeExtension(ASQTape tape)
    {
        ASQTapeXtension xtension = tape.getTapeXtension();
        // Writes to standard output on every session.
        int currentSessionNumber = tape.getSessionNumber();
        System.out.println(
            this.getClass()
                + " line 12104 currentSessionNumber = "
                + currentSessionNumber);     
                
        MSSQLData thisData = xtension.getMSSQLOption().getMssqlData();
        String version = thisData.getVersion();

        int thisTapeNodeIndex = xtension.getMSSQLOption().getInTapeNodeIndex();
        // A new tape node index resets both first-full flags, so each node gets its own first full
        // session that keeps its move entries. tapeNodeIndex_ starts at -1, so the first call
        // always resets unless the node index is itself -1.
        if (tapeNodeIndex_ != thisTapeNodeIndex)
        {
            isTheFirstFull = true;
            isTheFirstDatabaseFull = true;
            tapeNodeIndex_ = thisTapeNodeIndex;
        }

        // Null selected method, or an auto dependency count of 1 with a full selection, sends the
        // session down the manual path. As a result, the auto path below always sees a non-null
        // selectedSessionMethod.
        boolean isManySelectedDatabase = false;
        Integer selectedSessionMethod=xtension.getMSSQLOption().getSelectedSessionMethod();
        if (selectedSessionMethod == null)
        {
            isManySelectedDatabase = true;
        }
        else if (
            xtension.getMSSQLOption().getSessionCountAutoDependency() == 1 && MSSQLData.isFullBackup(selectedSessionMethod))
        {
            isManySelectedDatabase = true;
        }
        Integer currentSessionMethod=xtension.getMSSQLOption().getSessionMethodInteger();
        // This flag is overwritten on every call because thisData is read again for each session.
        // A null current method counts as not a log session.
        thisData.isLogMethod=false;
        if (currentSessionMethod != null)
        {
            thisData.isLogMethod = MSSQLData.isTransctionLog(currentSessionMethod);
        }

        if (thisData.isAutoSel == true && isManySelectedDatabase == false)
        {
            // Cleared at the start of each session's option output so that state from the previous
            // session does not carry over.
            mssql_COMMA = false;
            mssql_optionMatched = false;
            boolean bIsTheFinalSession=xtension.getMSSQLOption().getIsTheFinalSession();
            // On the auto path the named-pipe option is printed before any other option for the
            // session.
            if (thisData.isForceRestoreNP)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_PROTOCOL_NP");
            }
            if (thisData.subsetOption == 1 //files and filegroups
                || thisData.subsetOption == 2//partial
                || thisData.subsetOption == 5//pages
                )
            {
                if (thisData.subsetOption == 1) //files and filegroups
                {
                    if (thisData.isLogMethod)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                    }
                    else if (version != null && version.equals("MSSQL_VERSION_7") && MSSQLData.isFullBackup(selectedSessionMethod) == true)
                    {                        
                        // For version 7, a repeated full session is restored as a log data subset
                        // instead of a files subset.
                        if (vecSessionNumberInOneJob.contains(new Integer(currentSessionNumber)) )
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                        }
                        else
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_FILES");
                        }
                    }
                    else
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_FILES");
                    }
                }
                else if (thisData.subsetOption == 2) //partial
                {
                    if (thisData.isLogMethod)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                    }
                    else
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_PARTIAL");
                    }
                }
                else if (thisData.subsetOption == 5) //pages
                {
                    printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_PAGES_AUTOREPAIR");
                }

                // With a full selection, only the first full session on this tape node keeps its
                // move, file and filegroup entries and may get MSSQL_R_FILES_REPLACE. Every later
                // session has those entries stripped.
                if (MSSQLData.isFullBackup(selectedSessionMethod) == true)
                { //only the first full backup session on this tape gets "files replace"
                    if (MSSQLData.isFullBackup(currentSessionMethod) == true && isTheFirstFull == true) {
                        isTheFirstFull = false;
                        if (thisData.isForceRestore) {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_FILES_REPLACE");
                        }
                    }
                    else{
                        // The list is rebuilt, and TItems is set to the new size so the item count
                        // stays equal to the list length. A null list is left untouched and its
                        // count is not changed.
                        ArrayList tList=xtension.getMSSQLOption().getTList();
                        ArrayList newList=new ArrayList();
                        if(tList != null){
                            for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                            {
                                String string = (String) iterator.next();
                                if(!string.startsWith("move") && !string.startsWith("file") && !string.startsWith("filegroup"))
                                {
                                    newList.add(string);
                                }
                            }
                            xtension.getMSSQLOption().setTList(newList);
                            xtension.getMSSQLOption().setTItems(newList.size());
                        }
                    }
                    // For version 7, a session number already seen in this job has its move, file
                    // and filegroup entries stripped again. This applies even to the session that
                    // consumed isTheFirstFull.
                    if (version != null
                        && version.equals("MSSQL_VERSION_7")
                        && vecSessionNumberInOneJob.contains(new Integer(currentSessionNumber)))
                    {
                        ArrayList tList = xtension.getMSSQLOption().getTList();
                        ArrayList newList = new ArrayList();
                        if (tList != null)
                        {
                            for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                            {
                                String string = (String) iterator.next();
                                if (!string.startsWith("move") && !string.startsWith("file") && !string.startsWith("filegroup"))
                                {
                                    newList.add(string);
                                }
                            }
                            xtension.getMSSQLOption().setTList(newList);
                            xtension.getMSSQLOption().setTItems(newList.size());
                        }
                    }
                    // With stop-at selected, only log sessions receive the stop-at, DBCC and
                    // completion options. Other sessions have their stop-at entry removed and are
                    // left in LOADING so that later sessions can still be applied.
                    if (thisData.isLogStopAt)
                    {
                        if (MSSQLData.isTransctionLog(currentSessionMethod))
                        {
                            if (thisData.isAfter)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                                if (thisData.subsetOption == 2)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOFAILOFFLINETABLE");
                                }
                            }
                            // MSSQL_R_DBCC_NOINDEXES and MSSQL_R_DBCC_PHYSONLY are emitted only
                            // together with MSSQL_R_DBCC_AFTER and always after it.
                            if (thisData.isAfter && thisData.isNoCheckIndexes)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                            }
                            if (thisData.isAfter && thisData.isCheckPhysical)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                            }
                            // Only stopOption values 0, 1 and 2 map to a stop-at keyword. Any
                            // other value prints none.
                            if (thisData.stopOption == 0)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_BEFOREMARK");
                            }
                            else if (thisData.stopOption == 1)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATMARK");
                            }
                            else if (thisData.stopOption == 2)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATTIME");
                            }
                            // Only completionStateOption values 0, 1 and 2 map to a completion
                            // state. Any other value prints none.
                            if (thisData.completionStateOption == 0)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                            }
                            else if (thisData.completionStateOption == 1) //loading
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                            }
                            else if (thisData.completionStateOption == 2) //readonly
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                            }
                            if (thisData.isPostRecoveryRestricted)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                            }
                            if (thisData.isPostRecoveryKeepReplication)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                            }
                        }
                        else
                        {
                            // A non-log session cannot stop at a point in time, so its stop-at
                            // entry is removed. The session is kept in LOADING.
                            removeStopAtItem(xtension);
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                        }
                        // The final session of the database is marked whether or not it is a log
                        // session.
                        if (bIsTheFinalSession)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_LAST_SESSION_THIS_DATABASE");
                        }
                    }
                    else if (bIsTheFinalSession)
                    {
                        if (thisData.isAfter)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                            if (thisData.subsetOption == 2)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOFAILOFFLINETABLE");
                            }
                        }
                        if (thisData.isAfter && thisData.isNoCheckIndexes)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                        }
                        if (thisData.isAfter && thisData.isCheckPhysical)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                        }
                        if (thisData.completionStateOption == 0)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                        }
                        else if (thisData.completionStateOption == 1) //loading
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                        }
                        else if (thisData.completionStateOption == 2) //readonly
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                        }
                        if (thisData.isPostRecoveryRestricted)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                        }
                        if (thisData.isPostRecoveryKeepReplication)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                        }
                    }
                    else
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                    }
                }
                else if (MSSQLData.isDifferentialBackup(selectedSessionMethod))
                {
                    // Sessions that are neither differential nor full lose their file and
                    // filegroup entries but keep move entries here. Move entries are handled by
                    // the next step.
                    if (!MSSQLData.isDifferentialBackup(currentSessionMethod)
                        && !MSSQLData.isFullBackup(currentSessionMethod))
                    {
                        ArrayList tList = xtension.getMSSQLOption().getTList();
                        ArrayList newList = new ArrayList();
                        if (tList != null)
                        {
                            for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                            {
                                String string = (String) iterator.next();
                                if (!string.startsWith("file") && !string.startsWith("filegroup"))
                                {
                                    newList.add(string);
                                }
                            }
                            xtension.getMSSQLOption().setTList(newList);
                            xtension.getMSSQLOption().setTItems(newList.size());
                        }
                    }
                    // Here the first full session keeps its move entries. Every other session
                    // loses them. Example: for a log session the list ["move a", "file b", "x"]
                    // becomes ["move a", "x"] after the file filter above, and then ["x"] here.
                    if (MSSQLData.isFullBackup(currentSessionMethod) == true && isTheFirstFull == true)
                    {
                        isTheFirstFull = false;
                        if (thisData.isForceRestore)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_FILES_REPLACE");
                        }
                    }
                    else
                    {
                        ArrayList tList = xtension.getMSSQLOption().getTList();
                        ArrayList newList = new ArrayList();
                        if (tList != null)
                        {
                            for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                            {
                                String string = (String) iterator.next();
                                if (!string.startsWith("move"))
                                {
                                    newList.add(string);
                                }
                            }
                            xtension.getMSSQLOption().setTList(newList);
                            xtension.getMSSQLOption().setTItems(newList.size());
                        }
                    }
                    if (thisData.isLogStopAt)
                    {
                        if (MSSQLData.isTransctionLog(currentSessionMethod))
                        {
                            if (thisData.isAfter)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                                if (thisData.subsetOption == 2)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOFAILOFFLINETABLE");
                                }
                            }
                            if (thisData.isAfter && thisData.isNoCheckIndexes)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                            }
                            if (thisData.isAfter && thisData.isCheckPhysical)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                            }
                            if (thisData.stopOption == 0)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_BEFOREMARK");
                            }
                            else if (thisData.stopOption == 1)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATMARK");
                            }
                            else if (thisData.stopOption == 2)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATTIME");
                            }
                            if (thisData.completionStateOption == 0)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                            }
                            else if (thisData.completionStateOption == 1) //loading
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                            }
                            else if (thisData.completionStateOption == 2) //readonly
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                            }
                            if (thisData.isPostRecoveryRestricted)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                            }
                            if (thisData.isPostRecoveryKeepReplication)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                            }
                        }
                        else
                        {
                            removeStopAtItem(xtension);
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                        }
                        if (bIsTheFinalSession)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_LAST_SESSION_THIS_DATABASE");
                        }
                    }
                    else
                    {
                        // On this path the post-recovery options are printed for every session,
                        // not only the final one.
                        if (thisData.isPostRecoveryRestricted)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                        }
                        if (thisData.isPostRecoveryKeepReplication)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                        }
                        if (bIsTheFinalSession)
                        {
                            if (thisData.isAfter)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                                if (thisData.subsetOption == 2)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOFAILOFFLINETABLE");
                                }
                            }
                            if (thisData.isAfter && thisData.isNoCheckIndexes)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                            }
                            if (thisData.isAfter && thisData.isCheckPhysical)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                            }
                            if (thisData.completionStateOption == 0)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                            }
                            else if (thisData.completionStateOption == 1) //loading
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                            }
                            else if (thisData.completionStateOption == 2) //readonly
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                            }
                        }
                        else
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                        }
                    }
                }
            }
            else if (thisData.subsetOption == 0 || thisData.subsetOption == 2)
            {
                // For a differential database selection, the post-recovery options come before the
                // data-subset option.
                if (MSSQLData.isDatabaseDifferential(selectedSessionMethod))
                {
                    if (thisData.isPostRecoveryRestricted)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                    }
                    if (thisData.isPostRecoveryKeepReplication)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                    }

                    if (thisData.isLogMethod)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                    }
                    else if (thisData.subsetOption == 2)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_PARTIAL");
                    }
                    else if (thisData.subsetOption == 0)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_ENTIRE");
                    }
                    // The first full database session on this node keeps its move entries and may
                    // get MSSQL_R_FILES_REPLACE. Every later session has its move entries
                    // stripped.
                    if (MSSQLData.isDatabaseFullBackup(currentSessionMethod) == true && isTheFirstDatabaseFull == true)
                    { //the first database full session keeps its move options
                        if (thisData.isForceRestore)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_FILES_REPLACE");
                        }
                        isTheFirstDatabaseFull = false;
                    }
                    else
                    {
                        ArrayList tList = xtension.getMSSQLOption().getTList();
                        ArrayList newList = new ArrayList();
                        if (tList != null)
                        {
                            for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                            {
                                String string = (String) iterator.next();
                                if (!string.startsWith("move"))
                                {
                                    newList.add(string);
                                }
                            }
                            xtension.getMSSQLOption().setTList(newList);
                            xtension.getMSSQLOption().setTItems(newList.size());
                        }
                    }

                    // As on the other auto paths, only the final session gets the DBCC and
                    // completion options. Earlier sessions stay in LOADING.
                    if (bIsTheFinalSession)
                    {
                        if (thisData.isAfter)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                            if (thisData.subsetOption == 2)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOFAILOFFLINETABLE");
                            }
                        }
                        if (thisData.isAfter && thisData.isNoCheckIndexes)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                        }
                        if (thisData.isAfter && thisData.isCheckPhysical)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                        }
                        if (thisData.completionStateOption == 0)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                        }
                        else if (thisData.completionStateOption == 1) //loading
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                        }
                        else if (thisData.completionStateOption == 2) //readonly
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                        }
                    }
                    else
                    { 
                        printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING"); 
                    }
                }
                else if (MSSQLData.isTransctionLog(selectedSessionMethod))
                {
                    // Only the entire-database subset produces output here. With subset 2, a log
                    // selection prints nothing in this branch.
                    if (thisData.subsetOption == 0)
                    {
                        // One full database session can consume both isTheFirstFull and
                        // isTheFirstDatabaseFull in the same call.
                        if (MSSQLData.isFullBackup(currentSessionMethod) == true && isTheFirstFull == true)
                        {
                            isTheFirstFull = false;
                            if (thisData.isForceRestore)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_FILES_REPLACE");
                            }
                        }
                        if (thisData.isLogMethod)
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                        }
                        else
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_ENTIRE");
                        }
                        // isTheFirstDatabaseFull is tracked apart from isTheFirstFull.
                        // Database-level full sessions are counted separately from file-level
                        // ones.
                        if (MSSQLData.isDatabaseFullBackup(currentSessionMethod) == true && isTheFirstDatabaseFull == true)
                        { //the first database full session keeps its move options
                            isTheFirstDatabaseFull = false;
                        }
                        else
                        {
                            ArrayList tList = xtension.getMSSQLOption().getTList();
                            ArrayList newList = new ArrayList();
                            if (tList != null)
                            {
                                for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                                {
                                    String string = (String) iterator.next();
                                    if (!string.startsWith("move"))
                                    {
                                        newList.add(string);
                                    }
                                }
                                xtension.getMSSQLOption().setTList(newList);
                                xtension.getMSSQLOption().setTItems(newList.size());
                            }
                        }
                        // On this path the stop-at options are printed before the DBCC options,
                        // the reverse of the full and differential paths.
                        if (thisData.isLogStopAt)
                        { //if additional options for restore of transaction log selected

                            if (MSSQLData.isTransctionLog(currentSessionMethod))
                            {  //if restore of transaction log session selected

                                if (thisData.stopOption == 0)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_BEFOREMARK");
                                }
                                else if (thisData.stopOption == 1)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATMARK");
                                }
                                else if (thisData.stopOption == 2)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATTIME");
                                }
                                // The subset is always 0 in this branch, so
                                // MSSQL_R_DBCC_NOFAILOFFLINETABLE is never printed here.
                                if (thisData.isAfter)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                                }
                                if (thisData.isAfter && thisData.isNoCheckIndexes)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                                }
                                if (thisData.isAfter && thisData.isCheckPhysical)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                                }
                                if (thisData.completionStateOption == 0)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                                }
                                else if (thisData.completionStateOption == 1) //loading
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                                }
                                else if (thisData.completionStateOption == 2) //readonly
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                                }

                                if (thisData.isPostRecoveryRestricted)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                                }
                                if (thisData.isPostRecoveryKeepReplication)
                                {
                                    printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                                }
                            }
                            else
                            {
                                removeStopAtItem(xtension);
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                            }
                            if (bIsTheFinalSession)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_LAST_SESSION_THIS_DATABASE");
                            }
                        }
                        else if (bIsTheFinalSession)
                        { //if additional options for restore of transaction log not selected
                            if (thisData.isAfter)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                            }
                            if (thisData.isAfter && thisData.isNoCheckIndexes)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
                            }
                            if (thisData.isAfter && thisData.isCheckPhysical)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
                            }

                            if (thisData.completionStateOption == 0)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
                            }
                            else if (thisData.completionStateOption == 1) //loading
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                            }
                            else if (thisData.completionStateOption == 2) //readonly
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
                            }

                            if (thisData.isPostRecoveryRestricted)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
                            }
                            if (thisData.isPostRecoveryKeepReplication)
                            {
                                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
                            }
                        }
                        else
                        {
                            printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
                        }
                    }
                }
            }
        }
        else //manually selects one database
        {

            // Cleared at the start of each session's option output, as on the auto path.
            mssql_COMMA = false;
            mssql_optionMatched = false;
            // A manual selection that is not full drops move entries. Only entries starting with
            // "move " and a trailing space are matched, unlike the auto-path filters, which match
            // any "move" prefix.
            if  ( MSSQLData.isFullBackup(selectedSessionMethod) == false){
                ArrayList tList = xtension.getMSSQLOption().getTList();
                ArrayList newList = new ArrayList();
                if (tList != null)
                {
                    for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                    {
                        String string = (String) iterator.next();
                        if (!string.startsWith("move "))
                        {
                            newList.add(string);
                        }                        
                    }
                    xtension.getMSSQLOption().setTList(newList);
                    xtension.getMSSQLOption().setTItems(newList.size());
                }
            }
            
            // Subset values 3 and 4 print no data-subset option, in this branch or in the auto
            // branch.
            if (thisData.subsetOption == 0) //entire(filegroup,database_full,database_diff,database_log)
            {
                if (thisData.isLogMethod)
                {
                    printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                }
                else
                {
                    printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_ENTIRE");
                }
            }
            else if (thisData.subsetOption == 1)
            { //Files and filegroups (database_file,database_files_and_filegroups)
                if (version != null && version.equals("MSSQL_VERSION_7"))
                {
                    // For version 7, a repeated session number is restored as a log subset with
                    // its move, file and filegroup entries stripped.
                    if(vecSessionNumberInOneJob.contains(new Integer(currentSessionNumber)))
                    {
                        //remove move and file options for a session already seen in this job
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_LOG");
                        
                        ArrayList tList = xtension.getMSSQLOption().getTList();
                        ArrayList newList = new ArrayList();
                        if (tList != null)
                        {
                            for (Iterator iterator = tList.iterator(); iterator.hasNext();)
                            {
                                String string = (String) iterator.next();
                                if (
                                    !string.startsWith("move") 
                                            && !string.startsWith("file")
                                            && !string.startsWith("filegroup"))
                                        
                                {
                                    newList.add(string);
                                }
                            }
                            xtension.getMSSQLOption().setTList(newList);
                            xtension.getMSSQLOption().setTItems(newList.size());
                        }
                    }
                    else
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_FILES");
                    }
                }
                else
                {
                    printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_FILES");
                }
            }
            else if (thisData.subsetOption == 2)
            { //partial:read_write filegroup
                printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_PARTIAL");
            }
            else if (thisData.subsetOption == 5)
            { //page level recovery
                printMSSQLTapeExtensionAssistant("MSSQL_R_DATASUBSET_PAGES_AUTOREPAIR");
            }            

            // A manual restore prints MSSQL_R_FILES_REPLACE whenever force restore is set, with no
            // first-full check.
            if (thisData.isForceRestore)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_FILES_REPLACE");
            }

            if (thisData.isPostRecoveryRestricted)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_RESTRICTED");
            }
            if (thisData.isPostRecoveryKeepReplication)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_POSTRECOVERY_KEEPREPLICATION");
            }

            // For version 7, a session number already seen in this job gets no stop-at options at
            // all. The empty branch exists only to skip them.
            if (version != null
                && version.equals("MSSQL_VERSION_7")
                && vecSessionNumberInOneJob.contains(new Integer(currentSessionNumber)))
            {
            }
            else
            {
                if (thisData.isLogStopAt)
                {   //late point in time restore

                    if (thisData.stopOption == 0)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_BEFOREMARK");
                    }
                    else if (thisData.stopOption == 1)
                    { //at the named transaction
                        printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATMARK");
                    }
                    else if (thisData.stopOption == 2)
                    {
                        printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_ATTIME");
                    }
                }
            }

            // MSSQL_R_LOGSTOPAT_MARKAFTERTIME is printed only for manual selections. The auto
            // branch never emits it.
            if (thisData.isAfterDatetime)
            { // Named mark is valid after the specified time
                printMSSQLTapeExtensionAssistant("MSSQL_R_LOGSTOPAT_MARKAFTERTIME");
            }

            if (thisData.completionStateOption == 0)
            {
                //database operational state
                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL");
            }
            else if (thisData.completionStateOption == 1)
            {
                //Database available for further restoring operations
                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_LOADING");
            }
            else if (thisData.completionStateOption == 2)
            { // readonly
                printMSSQLTapeExtensionAssistant("MSSQL_R_RECOVERYCOMPLETION_READONLY");
            }

            if (thisData.isAfter)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_AFTER");
                if (thisData.subsetOption == 2)
                {
                    printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOFAILOFFLINETABLE");
                }
            }
            if (thisData.isAfter && thisData.isNoCheckIndexes)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_NOINDEXES");
            }
            if (thisData.isAfter && thisData.isCheckPhysical)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_DBCC_PHYSONLY");
            }

            // On the manual path the named-pipe option is printed last. On the auto path it is
            // printed first.
            if (thisData.isForceRestoreNP)
            {
                printMSSQLTapeExtensionAssistant("MSSQL_R_PROTOCOL_NP");
            }
        }

        // The session number is recorded only after all options for this session are printed. The
        // contains checks above therefore see only sessions handled earlier. Nothing here clears
        // the vector, so a number stays "seen" for the life of this ASQScript instance, even
        // across tape nodes.
        vecSessionNumberInOneJob.add(new Integer(currentSessionNumber));

        // This check must run after every filter above so that move entries already stripped do
        // not trigger MSSQL_R_FILES_AS. It matches only "move " with a trailing space, and
        // FILES_AS is printed at most once per session.
        boolean bHasKeyworkMove = false;

        for (Iterator iterator = xtension.getMSSQLOption().getTList().iterator(); iterator.hasNext();)
        {
            String t = (String) iterator.next();
            if (t != null && t.startsWith("move "))
            {
                bHasKeyworkMove = true;
                break;
            }
        }

        if (bHasKeyworkMove == true)
        {
            printMSSQLTapeExtensionAssistant("MSSQL_R_FILES_AS");
        }
    }   


	/**
	 * Drops stop-at entries from the tape extension's MSSQL option list and keeps the item count
	 * equal to the new list's size. A null list leaves both untouched. Every element must be a
	 * String, or the cast throws ClassCastException.
	 */
	private void removeStopAtItem(ASQTapeXtension tapeExt) {
		//here we will cleanup mark("abc") and time(123.22) from tapextenstionlist
		ArrayList origlist = tapeExt.getMSSQLOption().getTList();
		ArrayList cleanedlist = new ArrayList();
		if (origlist != null) {
			for (Object item : origlist) {
				String temp = (String) item;
				// This is a prefix test, so any entry beginning with "mark" or "time" is removed,
				// not just mark(...) and time(...).
				if (temp.startsWith("mark") || temp.startsWith("time"))
					continue;
				else
					cleanedlist.add(temp);
			}
			tapeExt.getMSSQLOption().setTList(cleanedlist);
			// The count is set from the cleaned list, so the two stay in step. For example, 5
			// items with 2 stop-at entries leave 3.
			tapeExt.getMSSQLOption().setTItems(cleanedlist.size());

		}

	}

	/**
	 * Appends one MSSQL keyword and records that an option matched. Once mssql_COMMA is set, every
	 * later key gets a ", " separator. This method never clears the flag, so a new list needs it
	 * reset first.
	 */
	private void printMSSQLTapeExtensionAssistant(String key) {
		mssql_optionMatched = true;
		if (mssql_COMMA) {
			mem_printf(", ");
			mem_printf(key);
		} else {
			mem_printf(key);
			mssql_COMMA = true;
		}
	}

	/**
	 * Prints, comma-separated, every table keyword whose ID bits are all set in opt. Several
	 * entries can match at once, and an entry with ID 0 always matches. Returns false when nothing
	 * matched.
	 */
	private final boolean printOptions(int opt, RWGOrderedVector optTab) {
		int			first = 0;
		boolean		hit = false;

		for (int i = 0; i < optTab.size(); i++) {
			if ((opt & optTab.elementAt(i).getKeywordID()) == optTab.elementAt(i).getKeywordID()) {
				hit = true;
				if (first != 0) {
					mem_printf(", ");
					mem_printf(optTab.elementAt(i).getKeyword());
				} else {
					mem_printf(optTab.elementAt(i).getKeyword());
					first = 1;
				}
			}
		}
		if (!hit) {
			mem_printf("0X");
			// The fallback writes the raw value in lowercase hex after "0X", so 26 prints "0X1a".
			// Long.toString is signed, so a negative opt such as -1 prints "0X-1".
			mem_printf(Long.toString((long) opt, 16));
		}

		return hit;
	}

	/**
	 * Decodes fixed bit fields of m. The table argument is not consulted here.
	 */
	private final boolean printMaskOptions(int m, RWGOrderedVector maskOptTab) {
		int		first = 0;
		boolean hit = false;

		// device state bits
		if ((m & 0x300) == 0x100) {

			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("ON");
			} else {
				mem_printf("ON");
				first = 1;
			}
		} else if ((m & 0x300) == 0x200) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("OFF");
			} else {
				mem_printf("OFF");
				first = 1;
			}
		}

		// mask type bits
		if ((m & 0xc00) == 0x400) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("FILESYSTEM");
			} else {
				mem_printf("FILESYSTEM");
				first = 1;
			}
		} else if ((m & 0xc00) == 0xc00) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("FILE");
			} else {
				mem_printf("FILE");
				first = 1;
			}
		} else if ((m & 0xc00) == 0x800) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("DIR");
			} else {
				mem_printf("DIR");
				first = 1;
			}
		}

		// write format bits
		if ((m & 0x1000000) == 0x1000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("CHEYENNE");
			} else {
				mem_printf("CHEYENNE");
				first = 1;
			}
		} else if ((m & 0x2000000) == 0x2000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("TAR");
			} else {
				mem_printf("TAR");
				first = 1;
			}
		} else if ((m & 0x4000000) == 0x4000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("CPIO");
			} else {
				mem_printf("CPIO");
				first = 1;
			}
		} else if ((m & 0x8000000) == 0x8000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("DUMP");
			} else {
				mem_printf("DUMP");
				first = 1;
			}
		}
		// Hex is printed only when none of the fields produced a keyword.
		if (!hit) {
			mem_printf("0X" + Long.toString((long) m, 16));
		}

		return hit;
	}

	/**
	 * Prints the table keywords first, then exactly one protocol name. The protocol is chosen by
	 * comparing the masked protocol field for equality, so the protocol values must not be matched
	 * bitwise.
	 */
	private final boolean printMSSQLMaskOptions(int m,
			RWGOrderedVector maskOptionTab) {
		int first = 0;
		boolean hit = false;

		for (int i = 0; i < maskOptionTab.size(); i++) {
			if ((m & maskOptionTab.elementAt(i).getKeywordID()) == maskOptionTab.elementAt(i).getKeywordID()) {
				hit = true;
				if (first != 0) {
					mem_printf(", ");
					mem_printf(maskOptionTab.elementAt(i).getKeyword());
				} else {
					mem_printf(maskOptionTab.elementAt(i).getKeyword());
					first = 1;
				}
			}
		}
		// The masked field must equal one protocol value exactly. A field value outside the listed
		// protocols prints nothing.
		if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VDI) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_VDI");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_VDI");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_NP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_NP");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_NP");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_HDSNAP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_HDSNAP");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_HDSNAP");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VSS) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_VSS");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_VSS");
				first = 1;
			}
		}
		else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_CLONESNAP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_CLONESNAP");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_CLONESNAP");
				first = 1;
			}
		}
		
		

		if (!hit) {			
			mem_printf("0X" + Long.toString((long) m, 16));
		}

		return hit;
	}

	/**
	 * Decodes the database option mask. Multi-value fields (backup method, data subset, log
	 * truncation, snapshot state, multistripe) are masked and matched to exactly one value each.
	 * Single-bit flags are tested independently.
	 */
	private final boolean printMSSQLDBMaskOptions(int m,
			RWGOrderedVector  maskDBOptionTab) {
		int first = 0;
		boolean hit = false;

		// The method is matched after masking. If BACKUPMETHOD_DEFAULT is the zero value, it
		// prints whenever the field is clear.
		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_DEFAULT");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_DEFAULT");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_FULL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_FULL");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_FULL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DIFF) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_DIFF");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_DIFF");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_LOGONLY");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_LOGONLY");
				first = 1;
			}
		}

		// This flag is tested on its own bit, independent of the data-subset field decoded next.
		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA) == ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
			} else {
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
				first = 1;
			}
		}

		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_ENTIRE) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_ENTIRE");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_ENTIRE");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_FILES) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_FILES");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_FILES");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_PARTIAL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_PARTIAL");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_PARTIAL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_ALL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_TABLES_ALL");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_TABLES_ALL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_SEL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_TABLES_SEL");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_TABLES_SEL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
			} else {
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
				first = 1;
			}
		}

		// The DBCC flags are independent bits, so any combination prints in this fixed order.
		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_BEFORE");
			} else {
				mem_printf("MSSQL_B_DBCC_BEFORE");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_AFTER");
			} else {
				mem_printf("MSSQL_B_DBCC_AFTER");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_PROCEED");
			} else {
				mem_printf("MSSQL_B_DBCC_PROCEED");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_PHYSONLY");
			} else {
				mem_printf("MSSQL_B_DBCC_PHYSONLY");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_NOINDEXES");
			} else {
				mem_printf("MSSQL_B_DBCC_NOINDEXES");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC) == ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SPECIAL_CRC");
			} else {
				mem_printf("MSSQL_B_SPECIAL_CRC");
				first = 1;
			}
		}
		
		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_TRUNCATE");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_TRUNCATE");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_NOTRUNCATE");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_NOTRUNCATE");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_NOREC");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_NOREC");
				first = 1;
			}
		} 
		else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_READONLY) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_READONLY");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_READONLY");
				first = 1;
			}
		}

		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE) == ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP_RESYNC) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP_RESYNC");
			} else {
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP_RESYNC");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE) == ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP");
			} else {
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE) == ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_MOUNT_ONLY) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SNAPSHOTSTATE_MOUNT_ONLY");
			} else {
				mem_printf("MSSQL_B_SNAPSHOTSTATE_MOUNT_ONLY");
				first = 1;
			}
		}

		
		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_MULTISTRIPE) == ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_ONESTREAM) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_MULTISTRIPE_ONESTREAM");
			} else {
				mem_printf("MSSQL_B_MULTISTRIPE_ONESTREAM");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_MULTISTRIPE) == ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_MASTER) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_MULTISTRIPE_MASTER");
			} else {
				mem_printf("MSSQL_B_MULTISTRIPE_MASTER");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_MULTISTRIPE) == ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_CHILD) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_MULTISTRIPE_CHILD");
			} else {
				mem_printf("MSSQL_B_MULTISTRIPE_CHILD");
				first = 1;
			}
		}

		// Hex appears only if no field or flag produced a keyword. The return value tells the
		// caller which case occurred.
		if (!hit) {		
			mem_printf("0X" + Long.toString((long) m, 16));
		}

		return hit;
	}

	/**
	 * Ends the current output line. An open quote is closed before the newline and QUOTE is
	 * cleared, so the next line starts unquoted. Always returns 1.
	 */
	private final int EndLine() {
		if (QUOTE) {
			mem_printf("\"\n");
			QUOTE = false;
		} else {
			mem_printf("\n");
		}
		return 1;
	}



/**
 * Reads job script text from fileInMemory one line at a time. currentLine holds the unread rest of
 * the current line, and tokens are cut from its front.
 */

	/**
	 * Sentinel returned by getNextToken once curpos has reached size.
	 */

	/**
	 * Set only by setType from the keyword ID of the matching type word.
	 */
    final void getNextLine()
    {
        int openquote = 0;
        int closequote = 0;
        int from1 = 0;
        int from2 = 0;
        int index;
        int quotecount = 0;
        int doblslashcount = 0;
        StringBuffer tmp = new StringBuffer(1024);
        // Copies the characters up to the next '\n', and curpos then steps past it. The buffer
        // must hold a '\n' after every line, or charAt runs past the text.
        while(fileInMemory.p.charAt(fileInMemory.curpos) != '\n')
        {
            tmp.append(fileInMemory.p.charAt(fileInMemory.curpos));
            fileInMemory.curpos++;
        }
        fileInMemory.curpos++;
        // The new line is appended to whatever is still in currentLine. getNextToken calls this
        // only when currentLine is empty, so it normally holds just the new line.
        currentLine = (new StringBuffer()).append(currentLine).append(tmp.toString()).toString();
        // Records the first quote as openquote and the second as closequote; any later quotes only
        // raise quotecount.
        while( (from2 = currentLine.indexOf("\"", from2)) != -1 )
        {
            int nMyIndex = from2++;
            quotecount++;
            if(quotecount == 1)
                openquote = nMyIndex;
            else
            if(quotecount == 2)
                closequote = nMyIndex;
        }
        // When the line has quotes, the first "//" before the first quote or after the second one
        // starts the comment and cuts the line. A "//" inside the first quoted string is kept, so
        // in `Cmd="a//b" // x` only the second "//" is cut.
        if(quotecount > 0)
        {
            // strip the first "//" comment that lies outside the first quoted string
            while((from1 = currentLine.indexOf("//", from1)) != -1)
            {
                int nMyIndex1 = from1++;
                doblslashcount++;
                if(nMyIndex1 < openquote || nMyIndex1 > closequote)
                {
                    currentLine = currentLine.substring(0, nMyIndex1);
                    return;
                }
            }
        } else
        if((index = currentLine.indexOf("//")) != -1)
            currentLine = currentLine.substring(0, index);
    }

	
 	/***********************************************************************************************/
 	/** @   Method Name            : ParseScriptFile()                                              */
 	/** @   Description            : If entry is for an ASQJOB object, retrieve all job properties  */
 	/** @   Returns                : false if the ASQJob block could not be processed, else true    */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean parseScriptFile(ASQJob ParJob)
	{

		String blockName = "ASQJob";

		token = getNextToken();
		// AssignBlock_ASQJob runs only when the first token is "ASQJob" (any case). Any other
		// first token returns false without reading a job, and so does a script that ends before
		// the job block closes.
		if (!(blockName.equalsIgnoreCase(token)) || (AssignBlock_ASQJob(ParJob) == false)
				|| token.equals(EndOfFile)) {
		System.out.println(getClass() + " line 13371 = " + ParJob.getMuxID());
			Debug.out("Error processing block <ASQJOB>");
			return false;
		}
		System.out.println(getClass() + " line 13376 = " + ParJob.getMuxID());
		return true;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : GetValue()                                                     */
 	/** @   Description            : Retrieve value from text.                                      */
 	/** @                          :e.g.  text: =   "C:\msacc\mbrun30x.exe -dTopTray"  returns    */
 	/** @                          : at next call will return -dTopTray		   ,echo off         */
 	/** @   Returns                : TRUE / FALSE (if invalid token found)                          */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean getValue()
	{
		String quote = new String("\"");
		lineProcessed = false;
		// Starts in state 2, which expects "=". The keyword must already be consumed, and TYPE_ID
		// must be set by the caller to pick how the value is read.
		int state = 2;
		while (! lineProcessed) {
			switch (state) {

			case 2:
				token = getEquals();
				if (token.equals("=")) {
					// TYPE_ID 0, 3 and 13 take a quoted string. 4, 5 and 14 take the rest of the
					// line as it stands. Any other value leaves Value as the token just read.
					switch (TYPE_ID) {
						default:
							state = 5;
							break;
						case 5:
						case 4:
							state = 8;
							break;
						case 0: 
						case 13:
						case 3:
							state = 7;
							break;
						case 14:
							state = 9;
							break;
					}
				} else {
					Debug.out(TYPE_ID);
					Debug.out(currentLine);
					Thread.currentThread();
					Thread.dumpStack();
					invalidToken();
				}
				break;

			// Takes the whole rest of the line, which must begin and end with a quote. For `"C:\a
			// b.exe -x"` Value is `C:\a b.exe -x`; inner quotes are kept.
			case 7: 
				token = currentLine;
				currentLine = currentLine.substring(token.length());
				if (quote.compareTo(token.substring(0, 1)) == 0) {
					if (quote.compareTo(token.substring(token.length() - 1)) == 0) {
						Value = token.substring(1, token.length() - 1);
						return true;
					} else
						Debug.out("Invalid String: Missing closing quote <processLine>");
				} else {
					Debug.out("Invalid String: Missing opening quote");
				}
				// A bad string has already emptied currentLine, so the empty-line check below ends
				// the loop with false.
				break;

			case 8: 
				token = currentLine;
				currentLine = currentLine.substring(token.length());
				Value = token;
				return true;
				

			case 9: 
				token = currentLine;
				currentLine = currentLine.substring(token.length());
				Value = token;
				return true;


			case 5: 
				Value = token;
				return true;
			
			default: 
				invalidToken();
				break;
			}
			// An empty line means nothing more can be read for this value, so the result is false.
			if (currentLine.length() == 0) {
				switch (state) {
					case 1:
					case 10: 
						lineProcessed = true;
						return false;
				}
				lineProcessed = true;
				return false;
			}
			if (!lineProcessed)
				switch (state) {
					case 7:
					case 8:
					case 9: 
						break;
					case 2: 
						token = getEquals();
						break;
					default:
						token = getNextToken();
						break;
				}
		}
		return lineProcessed;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : GetNextToken()                                                 */
 	/** @   Description            : Retrieve next occurring token of type String.from currentLine  */
 	/** @                          : the currentLine must be single match for the delimiters        */
 	/** @   Returns                : next String token from currentLine                             */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	final String getNextToken()
	{
		String ret;
		String delimitChars = new String(" =,\n");
		
		if( !isEndOfFile() ) {
			// Blank lines and lines that were only a "//" comment come back empty, so lines are
			// read until some text remains.
			while( currentLine == null || currentLine.length() == 0 )
				getNextLine();
			currentLine = currentLine.trim();

			// Splits on space, '=', ',' and newline. Only the token itself is cut from the front,
			// so the delimiter after it stays in currentLine. For `Name="x"` this returns "Name"
			// and leaves `="x"` for getEquals.
			StringTokenizer st = new StringTokenizer(currentLine, delimitChars);
			if ( st.hasMoreTokens() ) {
				ret = st.nextToken(delimitChars);
				currentLine = currentLine.substring(ret.length());
			}
			else	// BUGBUG - this is a hack
				return null;
			return ret;
		}
		// At end of file the sentinel "ENDOFFILE" is returned instead of a token, so callers
		// comparing against "}" see a non-match.
		return EndOfFile;
	}

	/***********************************************************************************************/
 	/** @   Method Name            : GetEquals()                                                    */
 	/** @   Description            : Retrieve first occurring equals '=' from currentLine of script */
 	/** @                          : create list of tokens by much like getNextToken method         */
 	/** @                          :  (above) except ' =' aren't included in delimiters             */
 	/** @   Returns                : the leading non-alphanumeric token, e.g. "="                   */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	String getEquals() {
		// The delimiters are the quote, letters and digits, so the returned token is the run of
		// other characters before the value. "=" comes back alone only when the value follows it
		// directly: for `="x"` it returns "=" and leaves `"x"`, but for `= 5` it returns "= "
		// (with the space).
		String delimitChars = "\"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
		String ret;
		if (currentLine.length() == 0) {
			Debug.out("Error: line buffer is empty, no = ");
			// Returns the text "null", not a null reference, so a comparison with "=" is simply
			// false.
			return "null";
		}
		// let's remove leading spaces
		currentLine = currentLine.trim();

		StringTokenizer st = new StringTokenizer(currentLine, delimitChars);
		if ( st.hasMoreTokens() ) {
			ret	= st.nextToken(delimitChars);
			currentLine = currentLine.substring(ret.length());
			return ret;
		}
		else	// BUGBUG - this is a hack
			return null;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : MatchToken()                                                   */
 	/** @   Description            : Match string token to the constant value of block type passed  */
 	/** @                          :  in.                                                           */
 	/** @   Returns                : Index of the matching keyword, or -1                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int MatchToken(int Type) {
		int set = 0;
		// SET_ARRAY_TO_SEARCH returns only 1 or -1, never 0. FindMatch therefore always runs,
		// against S_INVALIDTOKENS after an unknown type.
		if ((set = SET_ARRAY_TO_SEARCH(Type)) != 0) {
			return FindMatch();
		} else {
			return set;
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : FindMatch()                                                    */
 	/** @   Description            : Search the current keyword array for the current token         */
 	/** @                          :                                                                */
 	/** @   Returns                : index of the match, or -1                                      */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int FindMatch() {
		int index;
		RWColToken findMe = new RWColToken(token, 0, 0);
		// The result is the position in the sorted list, not a keyword ID. Callers that need the
		// ID read elementAt(index).getKeywordID().
		if ((index = S_ARRAY_TO_SEARCH.index(findMe)) != -1) {
			return index;
		} else {
			return -1;
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : InvalidToken()                                                 */
 	/** @   Description            : Reports the current token and skips its block or line          */
 	/** @                          :                                                                */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	void invalidToken() {
		Debug.out(token + " is an Invalid Token\n");
		Thread.currentThread();
		Thread.dumpStack();
		// The choice rests on the unread rest of the current line. A '{' there means the bad token
		// opened a block, and the whole block is dropped.
		if (isA_Block()) {
			skipBlock();
		} else {
			skipCurrentLine();
		}
	}

 	/***********************************************************************************************/
 	/** @   Method Name            : SkipCurrentLine()                                                  */
 	/** @   Description            : clears the buffer currentLine                                                                */
 	/** @                          :                                                                */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	void skipCurrentLine() {
		currentLine = "";
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : IsA_Block()                                                    */
 	/** @   Description            : Check for open block ie. '{' on line of input we recognize.    */
 	/** @                          :                                                                */
 	/** @   Returns                : true if curly bracket,  else false.                            */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean isA_Block() {
		if (currentLine.indexOf("{") != -1) {
			return true;
		} else {
			return false;
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : SkipBlock()                                                    */
 	/** @   Description            : Skips block by scanning for the closing block marker,          */
 	/** @                          : skipping nested blocks                                         */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	void skipBlock() {
		// Reads tokens until a "}" standing as its own token, or the end of the script. Each '{' met
		// on the way recurses, so the closing braces of nested blocks do not end the outer skip.
		while (true) {
			token = getNextToken(); 
			if (token.equals("}") || token.equals(EndOfFile))
				break;
			if (isA_Block()) {
				skipBlock();
			} else {
				skipCurrentLine();
			}
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : EndOfFile()                                                    */
 	/** @   Description            : checks current file position against file size                 */
 	/** @                          :                                                                */
 	/** @   Returns                : true if we've hit end of file, else false.                     */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean isEndOfFile() {
		// The end is reached once curpos is at or beyond size. Every such check writes both
		// numbers to the debug log.
		int mLength = fileInMemory.curpos;
		if( mLength >= fileInMemory.size) {
			Debug.out("file size now is: " + mLength);
			Debug.out("File size is: " + fileInMemory.size);
			return true;
		}
		return false;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : SET_S_ARRAY_TO_SEARCH()                                        */
 	/** @   Description            : Set array to search based on block type passed in              */
 	/** @   Returns                : 1 for success, -1 for invalid block type.                      */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int SET_ARRAY_TO_SEARCH(int BLOCK_TYPE) {
		switch (BLOCK_TYPE) {
			// These block types leave S_ARRAY_TO_SEARCH as the previous call set it, yet still
			// report success.
			case 9: 
			case 50: 
			case 51: 
			case 52: 
			case 53: 
				break;

			case 2: 
				S_ARRAY_TO_SEARCH = S_ASQJOB_KEYWORDS;
				break;

			case 3: 
				S_ARRAY_TO_SEARCH = S_SCHEDULE_KEYWORDS;
				break;

			case 8: 
				S_ARRAY_TO_SEARCH = S_APGROOM_KEYWORDS;
				break;

			case 11: 
				S_ARRAY_TO_SEARCH = S_JOBMASK_KEYWORDS;
				break;

			case 10: 
				S_ARRAY_TO_SEARCH = S_JOBUNIT_KEYWORDS;
				break;

			case 15: 
			case 14: 
			case 13: 
				S_ARRAY_TO_SEARCH = S_TIME_KEYWORDS;
				break;

			case 16: 
				S_ARRAY_TO_SEARCH = S_EXCEPTDAY_KEYWORDS;
				break;

			case 20: 
				S_ARRAY_TO_SEARCH = S_OPENFILE_KEYWORDS;
				break;

			case 21: 
				S_ARRAY_TO_SEARCH = S_FAX_KEYWORDS;
				break;

			case 22: 
				S_ARRAY_TO_SEARCH = S_EMAIL_KEYWORDS;
				break;

			case 23: 
				S_ARRAY_TO_SEARCH = S_PRINTQ_KEYWORDS;
				break;

			case 30: 
				S_ARRAY_TO_SEARCH = S_FILTER_KEYWORDS;
				break;

			case 40: 
				S_ARRAY_TO_SEARCH = S_NODE_KEYWORDS;
				break;

			case 41: 
				S_ARRAY_TO_SEARCH = S_DISK_KEYWORDS;
				break;

			case 42: 
				S_ARRAY_TO_SEARCH = S_DISKITEM_KEYWORDS;
				break;

			case 43: 
				S_ARRAY_TO_SEARCH = S_TAPE_KEYWORDS;
				break;

			case 44: 
				S_ARRAY_TO_SEARCH = S_TAPEITEM_KEYWORDS;
				break;

			case 45: 
				S_ARRAY_TO_SEARCH = S_TAPEXTENSION_KEYWORDS;
				break;

			case 55: 
				S_ARRAY_TO_SEARCH = S_DISKSTAGING;
				break;

			case 56: 
				S_ARRAY_TO_SEARCH = S_COPYPURGEPOLICY;
				break;

			case 57: 
				S_ARRAY_TO_SEARCH = S_DISKSTAGINGMISC;
				break;

			case 58: 
				S_ARRAY_TO_SEARCH = S_TAPECOPY;
				break;

			case 54: 
				S_ARRAY_TO_SEARCH = S_ORACLERMAN_B_KEYWORDS;
				break;

			case 59: 
				S_ARRAY_TO_SEARCH = S_ORACLERMAN_R_KEYWORDS;
				break;

			default:
				S_ARRAY_TO_SEARCH = S_INVALIDTOKENS;
				Debug.out("Error: Invalid Block Type <SET_S_ARRAY_TO_SEARCH>");
				return -1;
		}
		return 1;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : SetToFind()                                                    */
 	/** @   Description            : converts a keyword value from the script log to a token.       */
 	/** @                          :                                                                */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	
	void setToFind() {
		ToFind = new RWColToken(Value, 0, 0);
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : GetOptions()                                                   */
 	/** @   Description            : Search for keywords which contain options.                     */
 	/** @   Returns                : Int rep of current Options after compare to options vector.    */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int getOptions() {
		int index;
		int curptr = 0;
		String cpy = Value;
		// Each word of Value is looked up in S_OPTIONS, which must be set first. Unknown words are
		// ignored and an empty Value gives 0.
		StringTokenizer st = new StringTokenizer(cpy, " =,\n");
		while(st.hasMoreTokens()) {
			RWColToken searchFor;
			cpy = st.nextToken(" =,\n");
			searchFor = new RWColToken(cpy, 0, 0);
			if((index = S_OPTIONS.index(searchFor)) != -1) {
				// IDs are combined with OR, so they act as bit flags. For example, "A,B" with IDs
				// 1 and 4 gives 5.
				curptr |= S_OPTIONS.elementAt(index).getKeywordID();
			}
		}
		return curptr;
	}

	
	// Looks ahead in the current block for the type keyword, sets the matching CURRENT_* type
	// and restores the read position afterwards.
	boolean getAndSetType(int BLOCK_TYPE) {
		String tempEquals = "";
		// curpos and currentLine are saved so the block can be read again from the same place
		// after this look-ahead.
		int filePos = fileInMemory.curpos;
		String fileLine = currentLine;
		String blockName;
		switch (BLOCK_TYPE) {
			case 150: 
				blockName = tempEquals + "FilterType";
				break;

			case 110: 
				blockName = tempEquals + "EmailType";
				break;

			case 151: 
				blockName = tempEquals + "TimeRangeType";
				break;

			case 120: 
				blockName = tempEquals + "NodeType";
				break;

			case 1: 
				blockName = tempEquals + "JobType";
				break;

			default:
				return false;
		}
		// The scan stops at the first "}" token or the end of the script, so a type keyword that
		// comes after a nested block's closing brace is not found.
		while (true) {
			token = getNextToken();
			if (token.equals("}") || token.equals(EndOfFile))
				break;
			// A bare "=" left on the line is consumed so the next token comes from the following
			// line.
			if (currentLine.equals("=")) {
				getEquals();
			}
			if (blockName.equalsIgnoreCase(token)) {
				if (currentLine.length() != 0) {
					String currentToken;
					getEquals();
					currentToken = getNextToken();
					// The position is restored before setType, so the caller re-reads the block
					// from its start either way.
					fileInMemory.curpos = filePos;
					currentLine = fileLine;
					return setType(BLOCK_TYPE, currentToken);
				}
			}
		}
		fileInMemory.curpos = filePos;
		currentLine = fileLine;
		return false;
	}

	
	/**
	 * The block types match getAndSetType (150, 110, 151, 120, 1). An unknown type or token
	 * returns false and leaves the CURRENT_* fields unchanged.
	 */
	boolean setType(int BLOCK_TYPE, String tok) {
		// This local shadows the ToFind field, which setType never changes.
		RWColToken ToFind = new RWColToken(tok, 0, 0);
		switch (BLOCK_TYPE) {
			case 150:
				int index;
				if ((index = S_FILTERTYPES.index(ToFind)) != -1) {
					CURRENT_FILTERTYPE = S_FILTERTYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 110:
				if ((index = S_EMAILTYPES.index(ToFind)) != -1) {
					CURRENT_EMAILTYPE = S_EMAILTYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 151:
				if ((index = S_TIMERANGETYPES.index(ToFind)) != -1) {
					CURRENT_TIMERANGETYPE = S_TIMERANGETYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 120:
				if ((index = S_NODETYPES.index(ToFind)) != -1) {
					CURRENT_NODETYPE = S_NODETYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 1:
				if ((index = S_JOBTYPES.index(ToFind)) != -1) {
					CURRENT_JOBTYPE = S_JOBTYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}
		}
		return false;
	}


/**
 * Reads the ASQJob block of a job script into a job object. Parsing state lives in instance
 * fields: the current token and value, the option table in use, and one typed reference per job
 * class. The keyword tables are static and shared by every instance.
 */
    /**
     * Set by getAndSetType before the e-mail block is dispatched; 0 and 1 are the only values
     * handled.
     */
    /**
     * The typed job references start null and are set only by the instanceof checks in
     * AssignBlock_ASQJob.
     */
    /**
     * S_OPTIONS points to one of the static option tables and is reassigned before each getOptions
     * call.
     */
    /**
     * The last user and password read are kept so that either keyword can resend the full pair.
     */

    /******************************************************************
    * Function: AssignBlock_ASQJob
    * Parameters: ASQJob
    * Returns: false on a malformed or invalid block, true otherwise
    * Description: Reads/assigns contents of ASQJob Block.
******************************************************************/
boolean AssignBlock_ASQJob(ASQJob job)
{
    int i = 0;
    // Range values such as "3-7" or "3,7" are split on these characters.
    String delimiters = "-,";
    // Boolean keywords count as on only when the value equals this text, ignoring case.
    String valueString = "TRUE";
    // Each test stands alone rather than being an else-if, so a job that is an instance of several
    // of these classes is stored in every matching field. Fields whose class does not match keep
    // what they held from an earlier call; nothing here resets them.
    if (job instanceof ASQBackupJob)
        BackupJob = (ASQBackupJob) job;
    if (job instanceof ASQCustomBackupJob)
        CustBackupJob = (ASQCustomBackupJob) job;
    if (job instanceof ASQRotationBackupJob)
        RotBackupJob = (ASQRotationBackupJob) job;
    if (job instanceof ASQAutoPilotBackupJob)
        APBackupJob = (ASQAutoPilotBackupJob) job;
    if (job instanceof ASQRotationMakeupJob)
        RotMakeupJob = (ASQRotationMakeupJob) job;
    if (job instanceof ASQAutoPilotMakeupJob)
        APMakeupJob = (ASQAutoPilotMakeupJob) job;
    if (job instanceof ASQRestoreJob)
        RestoreJob = (ASQRestoreJob) job;
    if (job instanceof ASQMergeJob)
        MergeJob = (ASQMergeJob) job;
    if (job instanceof ASQScanJob)
        ScanJob = (ASQScanJob) job;
    if (job instanceof ASQCompareJob)
        CompareJob = (ASQCompareJob) job;
    if (job instanceof ASQNDMPBackupJob)
        NDMPBackupJob = (ASQNDMPBackupJob) job;
    if (job instanceof ASQNDMPAutoPilotBackupJob)
        NDMPAPBackupJob = (ASQNDMPAutoPilotBackupJob) job;
    if (job instanceof ASQNDMPRotationBackupJob)
        NDMPRotBackupJob = (ASQNDMPRotationBackupJob) job;
    if (job instanceof ASQNDMPRestoreJob)
        NDMPRestoreJob = (ASQNDMPRestoreJob) job;
    if (job instanceof ASQNDMPMergeJob)
        NDMPMergeJob = (ASQNDMPMergeJob) job;
    if (job instanceof ASQNDMPScanJob)
        NDMPScanJob = (ASQNDMPScanJob) job;
    if (job instanceof ASQGenericJob)
        GenericJob = (ASQGenericJob) job;
    if (job instanceof ASQDataMigrationJob)
        DataMigrationJob = (ASQDataMigrationJob) job;
    // The block must open with "{". Otherwise the rest of the line is skipped and the block fails
    // before any keyword is read. The typed job fields have already been assigned by this point.
    if (!(token = getNextToken()).equals("{"))
    {
        skipCurrentLine();
        Debug.out("Error: Expecting '{' at Beginning of Block <ASQJob>");
        return (false);
    }
    // Reads keyword entries until the closing brace or the end of the script. A token not found in
    // the keyword table goes to invalidToken() and parsing continues. A table keyword with no case
    // below ends the block with false through the default branch.
    while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile))
    {
        // i holds the keyword index only until the switch has read it. Several cases reuse i for
        // option bits or lookup indexes. That is harmless because nothing after the switch needs
        // the keyword index.
        if ((i = MatchToken(2)) != -1)
        {
            // TYPE_ID is updated on the instance before the value is read, so it refers to the
            // keyword now being handled.
            TYPE_ID = S_ASQJOB_KEYWORDS.elementAt(i).getTYPE_ID();
            switch (S_ASQJOB_KEYWORDS.elementAt(i).getKeywordID())
            {
            case 1: 
                if (getValue())
                {
                }
                break;
            case 2: 
                if (getValue())
                {
                }
                break;
            case 3: 
                if (getValue())
                {
                }
                break;
            case 4: 
                if (getValue())
                {
                }
                break;
            case 5: 
                if (getValue())
                {
                    // This is the lookup pattern used throughout. After setToFind, ToFind is
                    // searched in the matching keyword table. A hit supplies that entry's keyword
                    // ID; a miss (-1) treats Value as a number. A script may use either the
                    // symbolic name or the numeric ID.
                    setToFind();
                    int stat;
                    // A status name found in the table gives its keyword ID. Otherwise the value
                    // is parsed as an unsigned 16-bit number.
                    if ((stat = S_JOBSTATUS.index(ToFind)) != -1)
                        job.setJobStatus(S_JOBSTATUS.elementAt(stat).getKeywordID());
                    else
                        // integer  type
                        job.setJobStatus(convertUINT16(Value));
                }
                break;
            case 6: 
                if (getValue())
                    job.setPassword(Value);
                break;
            case 7: 
                if (getValue())
                    job.setScriptType(convertUINT16(Value));
                break;
            case 8: 
                if (getValue())
                    job.setOwner(Value);
                break;
            case 9: 
                if (getValue())
                    job.setReportFile(Value);
                break;
            case 10: 
                if (getValue())
                    job.setPoolName(Value);
                break;
            case 11: 
                if (getValue())
                    job.setComments(Value);
                break;
            case 12: 
                if (getValue())
                    job.setBeforeJob(Value);
                break;
            case 13: 
                if (getValue())
                    job.setAfterJob(Value);
                break;
            case 14: 
                if (getValue())
                    job.setBeforeJobWait(convertUINT16(Value));
                break;
            case 15: 
                if (getValue())
                    if (job.jobType() == 7)
                    {
                        setToFind();
                        if ((i = S_ONCONFLICTMETHODS.index(ToFind)) != -1)
                            RestoreJob.setOnConflict(S_ONCONFLICTMETHODS.elementAt(i).getKeywordID());
                        else
                            // integer
                            RestoreJob.setOnConflict(convertUINT16(Value));
                    }
                break;
            case 16: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    // backup job types
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        // S_OPTIONS must be assigned before each getOptions call, because that is
                        // the table getOptions reads. The job type decides whether backup,
                        // restore, scan or base job option names apply.
                        S_OPTIONS = S_BACKUPOPTIONS;
                        i = getOptions();
                        break;

                    case 7: 

                        S_OPTIONS = S_RESTOREOPTIONS;
                        i = getOptions();
                        break;

                    case 14: 
                    case 44: 

                        S_OPTIONS = S_SCANOPTIONS;
                        i = getOptions();
                        break;

                        // all other non specific scripts use JOB/BASE options
                    default: 

                        S_OPTIONS = S_JOBOPTIONS;
                        i = getOptions();
                        break;

                    }
                    // When getOptions yields 0, the raw Value is parsed as an unsigned 32-bit
                    // number instead. A script may therefore give options either as names from
                    // S_OPTIONS or as a plain number.
                    if (i != 0)
                        job.setOptions(i);
                    else
                        // integer
                        job.setOptions(convertUINT32(Value));
                }
                break;
            case 17: 
                if (getValue())
                {
                    job.setHost(Value);
                }
                break;
            case 18: 
                if (getValue())
                {
                    // Merge settings apply only to job types 8 and 43. For any other type the
                    // value is read and discarded.
                    if ((job.jobType() == 8) || (job.jobType() == 43))
                    {
                        StringTokenizer range = new StringTokenizer(Value);
                        // The first nextToken call switches the delimiter set to "-" and ",", and
                        // the second call keeps using it. For Value "3-7" the range is 3 to 7, and
                        // "3,7" gives the same result. Leading delimiters are skipped, so "-3-7"
                        // also yields 3 and 7. A value holding only one number makes the second
                        // call throw NoSuchElementException, which is not caught here.
                        String TapeRangeStart = range.nextToken(delimiters);
                        String TapeRangeEnd = range.nextToken(delimiters);
                        // integer
                        MergeJob.setMergeRange(convertUINT16(TapeRangeStart), convertUINT16(TapeRangeEnd));
                    }
                }
                break;
            case 19: 
                if (getValue())
                {
                    // Scan settings apply only to job types 14 and 44. For any other type the
                    // value is read and discarded.
                    if ((job.jobType() == 14) || (job.jobType() == 44))
                    {
                        StringTokenizer range = new StringTokenizer(Value);
                        String TapeRangeStart = range.nextToken(delimiters);
                        String TapeRangeEnd = range.nextToken(delimiters);
                        // integer
                        ScanJob.setScanRange(convertUINT16(TapeRangeStart), convertUINT16(TapeRangeEnd));
                    }
                }
                break;
            case 20: 
                if (getValue())
                {
                    if ((job.jobType() == 8) || (job.jobType() == 43))
                    {
                        setToFind();
                        if ((i = S_MERGESCANTYPE.index(ToFind)) != -1)
                            MergeJob.setMergeType(S_MERGESCANTYPE.elementAt(i).getKeywordID());
                        else
                            // integer
                            MergeJob.setMergeType(convertUINT16(Value));
                    }
                }
                break;
            case 21: 
                if (getValue())
                {
                    if ((job.jobType() == 14) || (job.jobType() == 44))
                    {
                        setToFind();
                        if ((i = S_MERGESCANTYPE.index(ToFind)) != -1)
                            ScanJob.setScanType(S_MERGESCANTYPE.elementAt(i).getKeywordID());
                        else
                            // integer
                            ScanJob.setScanType(convertUINT16(Value));
                    }
                }
                break;
            case 22: 
                if (getValue())
                {
                    if ((job.jobType() == 8) || (job.jobType() == 43))
                        MergeJob.setMergeFilter(Value);
                }
                break;
            case 23: 
                if (getValue())
                {
                    if ((job.jobType() == 14) || (job.jobType() == 44))
                        ScanJob.setScanFilter(Value);
                }
                break;
            case 24: 
                if (getValue())
                {
                    // Only a case-insensitive "TRUE" turns detailed merge on. Any other value
                    // leaves the flag as it was rather than clearing it.
                    if (((job.jobType() == 8) || (job.jobType() == 43)) && valueString.equalsIgnoreCase(Value))
                        MergeJob.setDetailedMerge(true);
                }
                break;
            case 25: 
                if (getValue())
                {
                    // As with detailed merge, a value other than "TRUE" leaves the detailed-scan
                    // flag untouched.
                    if (((job.jobType() == 14) || (job.jobType() == 44)) && valueString.equalsIgnoreCase(Value))
                        ScanJob.setDetailedScan(true);
                }
                break;
            case 28: 
                // Each branch reaches the job through the typed field set by the instanceof checks
                // at the top. It therefore relies on the numeric job type matching the job's
                // class. Job types not listed here get no schedule.
                switch (job.jobType())
                {
                case 1: 
                    customschedPtr = new ASQCustomSchedule();
                    CustBackupJob.setSchedule(customschedPtr);
                    // The schedule is attached to the job before its block is parsed. If
                    // AssignBlock_SCHEDULE fails, the job still holds a partly filled schedule
                    // when false is returned. The same order holds for the other nested blocks
                    // below.
                    if (!AssignBlock_SCHEDULE(customschedPtr))
                    {
                        Debug.out("Error processing block <CUSTOMSCHEDULE>");
                        return (false);
                    }
                    break;
                case 20: 
                    rotschedPtr = new ASQRotationSchedule();
                    RotBackupJob.setSchedule(rotschedPtr);
                    if (!AssignBlock_SCHEDULE(rotschedPtr))
                    {
                        Debug.out("Error processing block <ROTSCHEDULE>");
                        return (false);
                    }
                    break;
                case 3: 
                    apschedPtr = new ASQAutoPilotSchedule();
                    APBackupJob.setSchedule(apschedPtr);
                    if (!AssignBlock_SCHEDULE(apschedPtr))
                    {
                        Debug.out("Error processing block <APSCHEDULE>");
                        return (false);
                    }
                    break;
                case 21: 
                    rotschedPtr = new ASQRotationSchedule();
                    RotMakeupJob.setSchedule(rotschedPtr);
                    if (!AssignBlock_SCHEDULE(rotschedPtr))
                    {
                        Debug.out("Error processing block <ROTSCHEDULE>");
                        return (false);
                    }
                    break;
                case 5: 
                    apschedPtr = new ASQAutoPilotSchedule();
                    APMakeupJob.setSchedule(apschedPtr);
                    if (!AssignBlock_SCHEDULE(apschedPtr))
                    {
                        Debug.out("Error processing block <APSCHEDULE>");
                        return (false);
                    }
                    break;
                case 8: 
                case 43: 
                    regschedPtr = new ASQRegularSchedule();
                    MergeJob.setSchedule(regschedPtr);
                    if (!AssignBlock_SCHEDULE(regschedPtr))
                    {
                        Debug.out("Error processing block <REGSCHEDULE>");
                        return (false);
                    }
                    break;
                case 14: 
                case 44: 
                    regschedPtr = new ASQRegularSchedule();
                    ScanJob.setSchedule(regschedPtr);
                    if (!AssignBlock_SCHEDULE(regschedPtr))
                    {
                        Debug.out("Error processing block <REGSCHEDULE>");
                        return (false);
                    }
                    break;
                case 11: 
                    regschedPtr = new ASQRegularSchedule();
                    CompareJob.setSchedule(regschedPtr);
                    if (!AssignBlock_SCHEDULE(regschedPtr))
                    {
                        Debug.out("Error processing block <REGSCHEDULE>");
                        return (false);
                    }
                    break;
                case 7: 
                case 39: 
                    regschedPtr = new ASQRegularSchedule();
                    RestoreJob.setSchedule(regschedPtr);
                    if (!AssignBlock_SCHEDULE(regschedPtr))
                    {
                        Debug.out("Error processing block <REGSCHEDULE>");
                        return (false);
                    }
                    break;
                case 34: 
                    customschedPtr = new ASQCustomSchedule();
                    NDMPBackupJob.setSchedule(customschedPtr);
                    if (!AssignBlock_SCHEDULE(customschedPtr))
                    {
                        Debug.out("Error processing block <CUSTOMSCHEDULE>");
                        return (false);
                    }
                    break;
                case 37: 
                    rotschedPtr = new ASQRotationSchedule();
                    NDMPRotBackupJob.setSchedule(rotschedPtr);
                    if (!AssignBlock_SCHEDULE(rotschedPtr))
                    {
                        Debug.out("Error processing block <ROTSCHEDULE>");
                        return (false);
                    }
                    break;
                case 35: 
                    apschedPtr = new ASQAutoPilotSchedule();
                    NDMPAPBackupJob.setSchedule(apschedPtr);
                    if (!AssignBlock_SCHEDULE(apschedPtr))
                    {
                        Debug.out("Error processing block <APSCHEDULE>");
                        return (false);
                    }
                    break;

                case 46: 
                    customschedPtr = new ASQCustomSchedule();
                    GenericJob.setSchedule(customschedPtr);
                    if (!AssignBlock_SCHEDULE(customschedPtr))
                    {
                        Debug.out("Error processing block <CUSTOMSCHEDULE>");
                        return (false);
                    }
                    break;
                case 54: 
                    customschedPtr = new ASQCustomSchedule();
                    DataMigrationJob.setSchedule(customschedPtr);
                    if (!AssignBlock_SCHEDULE(customschedPtr))
                    {
                        Debug.out("Error processing block <CUSTOMSCHEDULE>");
                        return (false);
                    }
                    break;
                }
                break;
            case 29: 
                openFilePtr = new ASQOpenFileInfo();
                // This keyword writes through BackupJob without a job type check, so that field
                // must already hold the current job.
                BackupJob.setOpenFileInfo(openFilePtr);
                if (!AssignBlock_OPENFILEINFO(openFilePtr))
                {
                    Debug.out("Error processing block <OPENFILEINFO>");
                    return (false);
                }
                break;
            case 30: 
                faxInfoPtr = new ASQFax();
                job.setFaxInfo(faxInfoPtr);
                if (!AssignBlock_FAX(faxInfoPtr))
                {
                    Debug.out("Error processing block <FAX>");
                    return (false);
                }
                break;
            case 31: 
                // reads the e-mail type into CURRENT_EMAILTYPE
                getAndSetType(110);

                // Only types 0 and 1 attach an e-mail object. Any other type attaches nothing, and
                // no e-mail block is parsed here.
                switch (CURRENT_EMAILTYPE)
                {
                    case 0:
                        emailPtr = new ASQInternetEMail();
                        job.setEMailInfo(emailPtr);
                        if (!AssignBlock_EMAIL(emailPtr))
                        {
                            Debug.out("Error processing block <EMAIL>");
                            return (false);
                        }
                    break;

                    case 1:
                        emailPtr = new ASQMHSEMail();
                        job.setEMailInfo(emailPtr);
                        if (!AssignBlock_EMAIL(emailPtr))
                        {
                            Debug.out("Error processing block <EMAIL>");
                            return (false);
                        }

                    break;
                }

                break;
            case 32: 
                printQPtr = new ASQPrintQueue();
                job.setPrintQueue(printQPtr);
                if (!AssignBlock_PRINTQUEUE(printQPtr))
                {
                    Debug.out("Error processing block <PRINTQUEUE>");
                    return (false);
                }
                break;
            case 33: 
                // The source list is read directly into the job. A failure ends the whole block
                // with false.
                if (!AssignList_SOURCELIST(job))
                {
                    Debug.out("Error processing list <SOURCELIST>");
                    return (false);
                }
                break;
            case 34: 
                if (!AssignList_DESTLIST(job))
                {
                    Debug.out("Error processing list <DESTLIST>");
                    return (false);
                }
                break;
            case 35: 
                if (getValue())
                {
                    job.setJobVersion(Value);
                }
                break;
            case 36: 
                if (getValue())
                {
                    // User and password arrive as separate keywords, so each one resends the pair
                    // with the other's current field value. Whichever comes second makes the final
                    // call with both set. The first call pairs with whatever the other field
                    // already held, which may be null or a value from an earlier script on this
                    // instance.
                    ScriptUser = Value;
                    job.setScriptUserID(ScriptUser, ScriptPW);
                }
                break;
            case 37: 
                if (getValue())
                {
                    ScriptPW = Value;
                    job.setScriptUserID(ScriptUser, ScriptPW);
                }
                break;
            case 38: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        if (valueString.equalsIgnoreCase(Value))
                            BackupJob.setEncryptionOn();
                        else
                            BackupJob.setEncryptionOff();

                        break;
                    }
                break;
            case 39: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        if (valueString.equalsIgnoreCase(Value))
                            BackupJob.setCompressionOn();
                        else
                            BackupJob.setCompressionOff();
                        break;
                    }
                break;
            case 40: 
                if (getValue())
                    job.setMachineName(Value);
                break;
            case 41: 
                if (getValue())
                    job.setMachineUser(Value);
                break;
            case 42: 
                if (getValue())
                    job.setMachinePassword(Value);
                break;
            case 43: 
                if (getValue())
                    job.setMachineAddress(Value);
                break;
            case 44: 
                if (getValue())
                {
                    // "true" or "True" switch the flag on. Every other value, including "yes" or
                    // "1", switches it off. The other on/off keywords in this block follow the
                    // same rule.
                    if (valueString.equalsIgnoreCase(Value))
                        job.setSNMPOn();
                    else
                        job.setSNMPOff();
                }
                break;
            case 45: 
                if (getValue())
                {
                    if (valueString.equalsIgnoreCase(Value))
                        job.setTNGOn();
                    else
                        job.setTNGOff();
                }
                break;
            case 46: 
                if (getValue())
                    // integer
                    job.setOnExitCode(convertUINT16(Value));
                break;
            case 107: 
                if (getValue())
                    job.setCondition(convertUINT16(Value));
                break;
            case 108: 
                if (getValue())
                    job.setPrePostExitCodes(Value);
                break;
            case 47: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        BackupJob.setMaxThreads(convertUINT16(Value));
                        break;
                    }
                }
                break;
            case 48: 
                if (getValue())
                    if (job.jobType() == 7)
                    {
                        setToFind();
                        if ((i = S_RESTOREVIEWS.index(ToFind)) != -1)
                        {
                            RestoreJob.setRestoreView(S_RESTOREVIEWS.elementAt(i).getKeywordID());
                        }
                        else
                        {
                            // integer
                            RestoreJob.setRestoreView(convertUINT16(Value));
                        }
                    }
                break;
            case 87: 
                // Session retention is stored only for job type 1. For other types the value is
                // read and dropped.
                if (getValue())
                    if (job.jobType() == 1)
                        CustBackupJob.setSessRetention(convertUINT32(Value));
                break;
            case 218: 
                if (getValue())
                    if (job.jobType() == 1)
                        CustBackupJob.setFullJobID(convertUINT32(Value));
                break;
            case 219: 
                if (getValue())
                    if (job.jobType() == 1)
                        CustBackupJob.setFullJobNumber(convertUINT32(Value));
                break;

            case 138: 
            // Most type-specific keywords are silently ignored for a non-matching job type. Here,
            // a filter list on any job type other than backup or restore ends the block with
            // false.
            switch (job.jobType())
            {
                case 1: 
                case 3: 
                case 5: 
                case 20: 
                case 21: 
                case 34: 
                case 35: 
                case 37: 
                    if (!AssignList_FILTERLIST(BackupJob, 4))
                        {
                            Debug.out("Error processing list <FILTERLIST>");
                            return (false);
                        }
                        break;

                case 7:
                case 39:
                    if (!AssignList_FILTERLIST(RestoreJob, 5))
                        {
                            Debug.out("Error processing list <FILTERLIST>");
                            return (false);
                        }
                break;
                default:
                    Debug.out("Global Filter only for Backup, Restore Jobs");
                    return (false);

                }
                break;

            case 207: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 
                        BackupJob.setSessionPassword(Value);
                        break;
                    case 7: 
                    case 39: 
                        RestoreJob.setSessionPassword(Value);
                        break;
                    }
                }
                break;

            case 217: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 
                        setToFind();
                        if ((i = S_JOBMETHODS.index(ToFind)) != -1)
                            BackupJob.setBackupMethod(S_JOBMETHODS.elementAt(i).getKeywordID());
                        else
                            // integer
                            BackupJob.setBackupMethod(convertUINT16(Value));
                        break;
                    }
                }
                break;
            case 208: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        setToFind();
                        if ((i = S_TAPEMETHODS.index(ToFind)) != -1)
                            BackupJob.setTapeMethod(S_TAPEMETHODS.elementAt(i).getKeywordID());
                        else
                            // integer
                            BackupJob.setTapeMethod(convertUINT16(Value));
                        break;
                    }
                }
                break;
            case 209: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 
                        setToFind();
                        if ((i = S_SPANTAPEMETHODS.index(ToFind)) != -1)
                            BackupJob.setSpanMethod(S_SPANTAPEMETHODS.elementAt(i).getKeywordID());
                        else
                            // integer
                            BackupJob.setSpanMethod(convertUINT16(Value));
                        break;
                    }
                }
                break;
            case 210: 
                if (getValue())
                    // integer
                    job.setNewTapeTimeout(convertUINT16(Value));
                break;
            case 211: 
                if (getValue())
                    // integer
                    job.setSpanTapeTimeout(convertUINT16(Value));
                break;
            case 216: 
                if (getValue())
                {
                    // Extended options apply to every job type. They use the same name-or-number
                    // fallback as the options keyword.
                    S_OPTIONS = S_EXTENDOPTIONS;
                    i = getOptions();
                    if (i != 0)
                        job.setExtendedOptions(i);
                    else
                        // integer
                        job.setExtendedOptions(convertUINT32(Value));
                }
                break;

            case 272: 
                if (getValue())
                {
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        // This uses the same name-or-number fallback as the job options, but only
                        // for backup job types.
                        S_OPTIONS = S_EXTENDEDBACKUPOPTIONS;
                        i = getOptions();
                        if (i != 0)
                            BackupJob.setExtendedBackupOptions(i);
                        else
                            BackupJob.setExtendedBackupOptions(convertUINT32(Value));
                        break;
                    }
                }
                break;
            case 276: 
                if (!AssignBlock_DiskStaging())
                {
                    Debug.out("Error processing block <DISKSTAGING>");
                    return (false);
                }
                break;
            case 291: 
                if (getValue())
                {
                    // This is guarded by the RestoreJob field, not by the job type. It applies
                    // whenever a restore job has been stored in this instance, including one from
                    // an earlier call.
                    if (RestoreJob != null)
                    {
                        if (valueString.equalsIgnoreCase(Value))
                        {
                            RestoreJob.setOptimizeRestoreOn();
                        }
                        else
                        {
                            RestoreJob.setOptimizeRestoreOff();
                        }
                    }
                }
                break;
            case 366: 
                if (!AssignBlock_TapeCopy())
                {
                    Debug.out("Error processing block <TAPECOPY>");
                    return (false);
                }
                break;
            case 419: 
                if (getValue())
                    job.setMuxID(Value);
                System.out.println(this.getClass() + " line 14073 muxID = " + Value);
                break;
                // === begin tape encr/compression ===
            case 421: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        if (valueString.equalsIgnoreCase(Value))
                            BackupJob.setTapeEncryptionOn();
                        else
                            BackupJob.setTapeEncryptionOff();

                        break;
                    }
                break;
            case 422: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        if (valueString.equalsIgnoreCase(Value))
                            BackupJob.setTapeCompressionOn();
                        else
                            BackupJob.setTapeCompressionOff();

                        break;
                    }
                break;
                // === end tape enc/compression ===
            case 98: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        BackupJob.setMuxStreams(convertUINT16(Value));
                        break;
                    }
                break;
            case 226: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        // The comparison result is passed through as is, so any value other than
                        // "TRUE" turns multiplexing off.
                        BackupJob.setMultiplexingOn(valueString.equalsIgnoreCase(Value));
                        break;
                    }
                break;
            case 94: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 
                        if (valueString.equalsIgnoreCase(Value))
                            BackupJob.setDuplicateMediaOn();
                        else
                            BackupJob.setDuplicateMediaOff();
                        break;
                    }
                break;
            case 99: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        BackupJob.setChunkSize(convertUINT32(Value));
                        break;
                    }
                break;
            case 95: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        BackupJob.setMaxStreams(convertUINT16(Value));
                        break;
                    }
                break;

            case 88: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 
                        if (valueString.equalsIgnoreCase(Value))
                            BackupJob.setParallelStreamOn();
                        else
                            BackupJob.setParallelStreamOff();
                    }
                break;
            case 89: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 

                        int parallelType;
                        setToFind();
                        // parallelType holds a table index, not the type itself. The keyword ID
                        // from that entry is what gets stored.
                        if ((parallelType = S_PARALLELTYPES.index(ToFind)) != -1)
                            BackupJob.setParallelType(S_PARALLELTYPES.elementAt(parallelType).getKeywordID());
                        else
                            // integer
                            BackupJob.setParallelType(convertUINT16(Value));
                        break;
                    }
                break;
            case 96: 
                if (getValue())
                    switch (job.jobType())
                    {
                    case 1: 
                    case 3: 
                    case 5: 
                    case 20: 
                    case 21: 
                    case 34: 
                    case 35: 
                    case 37: 
                        int parallelLevel;
                        setToFind();
                        // As above, the table index is only used to fetch the keyword ID for the
                        // level.
                        if ((parallelLevel = S_PARALLELLEVELS.index(ToFind)) != -1)
                            BackupJob.setParallelLevel(S_PARALLELLEVELS.elementAt(parallelLevel).getKeywordID());
                        else
                            // integer
                            BackupJob.setParallelLevel(convertUINT16(Value));
                        break;
                    }
                break;
            // A keyword that is in the table but has no case here fails the whole block. An
            // unknown token, by contrast, is only reported.
            default: 
                Debug.out("Invalid Token <AssignBlock_ASQJob>");
                return (false);
            }
        }
        else
            invalidToken();
    }
    // Reached after the closing brace or at the end of the script; every failure path returns
    // earlier.
    return (true);
}

/**
 * Object representation of the ARCserve aso job script
 */

  /// accumulated OpenFile action and method flags

  /**
   * Keywords used in the OpenFile Information block
   */

  /**
   * Keywords used in the Fax service block
   */

  /**
   * Keywords used in the Email service block
   */

  /**
   * Keywords used in the PrintQueue service block
   */

  /**
   * Keywords for OpenFile actions
   */
  /**
   * Keywords for OpenFile methods
   */

  /**
   * AssignBlock_OPENFILEINFO
   *
   * Assign a block of ARCserve OpenFileInfo  
   *
   * @param o ASQOpenFileInfo - The embedded ARCserve script block
   *
   * @returns boolean - false on a malformed block or an unknown keyword, true otherwise
   */
  boolean AssignBlock_OPENFILEINFO(ASQOpenFileInfo o) {
    int index;
    // The block must open with '{'. Otherwise the rest of the line is skipped and nothing is
    // assigned.
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <OpenFileInfo>");
      return false;
    }
    // process statements of this block (token type 20: OpenFile keywords)
    while( ! (token=getNextToken()).equals("}") && !token.equals(EndOfFile) ) {
      // Type 20 has to select the OpenFile keyword table, because the returned index is used on
      // S_OPENFILE_KEYWORDS.
      if( (index=MatchToken(20)) != -1 ) {
        TYPE_ID=S_OPENFILE_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_OPENFILE_KEYWORDS.elementAt(index).getKeywordID() ) {
          case 90 :                           if ( getValue() ) {
                                                setToFind();
                                                if ( (index=S_OFACTIONS.index( ToFind )) != -1 ) {
                                                  // Action keywords are ORed into Actions, so repeated
                                                  // statements add flags rather than replace them. For
                                                  // example, names with IDs 1 and 4 leave 5. Actions
                                                  // is an instance field that is never reset here, so
                                                  // flags from earlier blocks on this script stay set.
                                                  Actions |= S_OFACTIONS.elementAt(index).getKeywordID();
                                                  o.setFActions( Actions );
                                                }
                                                else {
                                                  // A value that matches no action keyword is taken as
                                                  // a number and passed as is. It replaces the block's
                                                  // actions for that call but leaves Actions
                                                  // unchanged, so a later named action sends only the
                                                  // ORed named flags.
                                                  o.setFActions( convertUINT32(Value) );
                                                }
                                      }
                                      break;
          case 91 :                           if ( getValue() ) {
                                                setToFind();
                                                if ( (index=S_OFMETHODS.index( ToFind )) != -1 ) {
                                                  // Works the same as Actions: named methods
                                                  // accumulate across statements and blocks on this
                                                  // instance.
                                                  Methods |= S_OFMETHODS.elementAt(index).getKeywordID();
                                                  o.setFMethods( Methods );
                                                }
                                                else {
                                                  // An unnamed method value is passed as a number
                                                  // without touching Methods.
                                                  o.setFMethods( convertUINT32(Value) );
                                                }
                                      }
                                      break;
          // Retry count and interval are read as 16-bit unsigned values; action and method flags
          // are read as 32-bit.
          case 92 :                           if ( getValue() )
                                                o.setRetryCount( convertUINT16(Value) );
                                      break;
          case 93 :                           if ( getValue() )
                                                o.setRetryInterval( convertUINT16(Value) );
                                      break;
          // handle error
          default :                           Debug.out("Invalid Token <AssignBlock_OPENFILEINFO>");
                                              // A keyword that is in the table but has no case
                                              // ends the block at once with false. The rest of the
                                              // block, including its '}', is left unread.
                                              return false;
        }
      }              // this is an invalid token to ARCserve
      else { invalidToken(); }
    }
    // True after the closing '}' has been read or the script has ended.
    return true;
  }// end: AssignBlock_OPENFILEINFO


  /**
   * AssignBlock_FAX
   */
  boolean AssignBlock_FAX(ASQFax f) {
    int index;
    // check Begin Block
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <Fax>");
      return false;
    }
    // process statements of this block (token type 21: Fax keywords)
    while( ! (token=getNextToken()).equals("}") && !token.equals(EndOfFile) ) {
      // Type 21 pairs with S_FAX_KEYWORDS; the index is only valid in that table.
      if( (index=MatchToken(21)) != -1 ) {
        TYPE_ID=S_FAX_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_FAX_KEYWORDS.elementAt(index).getKeywordID() ) {
          case 100 :                      if ( getValue() )
                                            f.setHostName( Value );
                                          break;
          case 101 :                      if ( getValue() )
                                            f.setUserName( Value );
                                          break;
          case 102 :                      if ( getValue() )
                                            f.setUserPW( Value );
                                          break;
          case 103 :                      if ( getValue() )
                                            f.setFaxNumber( Value );
                                          break;
          case 104 :                      if ( getValue() )
                                            f.setCoverPageFile( Value );
                                          break;
          case 105 :                      if ( getValue() )
                                            f.setReceiverName( Value );
                                          break;
          // handle error
          default :                       Debug.out("Invalid Token <AssignBlock_FAX>");
                                          return false;
        }
      }             // this is an invalid token to ARCserve
      else {  invalidToken(); }
    }
    return true;
  }// end: AssignBlock_FAX


  /**
   * AssignBlock_EMAIL
   */
  boolean AssignBlock_EMAIL(ASQEMail e) {
    int index;
    // Stays null for plain ASQEMail objects.
    ASQMHSEMail mhs=null;
    // check if we must reassign e to mhs
    if (e instanceof  ASQMHSEMail) {
        mhs = (ASQMHSEMail) e;
    }
    // check Begin Block
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <Email>");
      return false;
    }
    // process statements of this block (token type 22: Email keywords)
    while( ! (token=getNextToken()).equals("}") && !token.equals(EndOfFile) ) {
      // Type 22 pairs with S_EMAIL_KEYWORDS.
      if( (index=MatchToken(22)) != -1 ) {
        TYPE_ID=S_EMAIL_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_EMAIL_KEYWORDS.elementAt(index).getKeywordID() ) {
          // The value of keyword 110 is read and dropped, so the next token read starts at the
          // following statement.
          case 110 :                        if ( getValue() ) {}
                                            break;
          // IDs 100 to 102 mean host, user and password in the Fax, Email and PrintQueue blocks
          // alike.
          case 100 :                        if ( getValue() )
                                              e.setHostName( Value );
                                            break;
          case 101 :                        if ( getValue() )
                                              e.setUserName( Value );
                                            break;
          case 102 :                        if ( getValue() )
                                              e.setUserPW( Value );
                                            break;
          // MHS fields are written only when emailType() is 1. mhs is non-null only when e was
          // passed in as an ASQMHSEMail.
          case 111 :                        if ( getValue() && e.emailType() == 1)
                                              mhs.setMHSDir( Value );
                                            break;
          case 112 :                        if ( getValue() && e.emailType() == 1)
                                              mhs.setMHSId( Value );
                                            break;
          case 113 :                        if ( getValue() && e.emailType() == 1)
                                              mhs.setMHSUserName( Value );
                                            break;
          // handle error
          default :                         Debug.out("Invalid Token <AssignBlock_EMAIL>");
                                            return false;
        }
      }               // this is an invalid token to ARCserve
      else {  invalidToken(); }
    }
    return true;
  }// end: AssignBlock_EMAIL


  /**
   * AssignBlock_PRINTQUEUE
   */
  boolean AssignBlock_PRINTQUEUE(ASQPrintQueue p) {
    int index;
    // check Begin Block
    if(! (token=getNextToken()).equals("{")) {
      skipCurrentLine();      // > error, go to next line
      Debug.out("Error: Expecting '{' at Beginning of Block <PrintQueue>");
      return false;
    }
    // process statements of this block (token type 23: PrintQueue keywords)
    while( ! (token=getNextToken()).equals("}") && !token.equals(EndOfFile) ) {
      // Type 23 pairs with S_PRINTQ_KEYWORDS.
      if( (index=MatchToken(23)) != -1 ) {
        TYPE_ID=S_PRINTQ_KEYWORDS.elementAt(index).getTYPE_ID();
        switch(S_PRINTQ_KEYWORDS.elementAt(index).getKeywordID() ) {
          case 100 :                             if ( getValue() )
                                                   p.setHostName( Value );
                                                 break;
          case 101 :                             if ( getValue() )
                                                   p.setUserName( Value );
                                                 break;
          case 102 :                             if ( getValue() )
                                                   p.setUserPW( Value );
                                                 break;
          case 117 :                             if ( getValue() )
                                                   p.setQueueName( Value );
                                                 break;
          // handle error
          default :                              Debug.out("Invalid Token <AssignBlock_PRINTQUEUE>");
                                                 return false;
        }
      }                  // this is an invalid token to ARCserve
      else {  invalidToken(); }
    }
    return true;
  }// end: AssignBlock_PRINTQUEUE



/**
 * Reads job script blocks token by token and assigns keyword values to schedule objects. Keyword
 * tables are static and shared by all instances, while S_OPTIONS is per instance and switched
 * before option lookups.
 */

	 /**
	  * These repeat counters and the GFS pool names are instance fields. The method never resets
	  * them, so values from one SCHEDULE block carry into the next block parsed by the same
	  * ASQScript.
	  */

	 /**
	  * Parses one SCHEDULE block, from "{" to "}", into o. It returns false on a missing "{", an
	  * unhandled keyword or a failed nested list or mask, and true when "}" is reached. Setters
	  * already applied before a failure are not undone.
	  */
	 boolean AssignBlock_SCHEDULE(Object o) 
	// Object needs to be a ASQSchedule but several casts to
	// the subclass are required. See below.
	{
	   String trueText = "TRUE";
	   String falseText = "FALSE";
	   // Unlike the repeat counters, the window bounds are local, so each SCHEDULE block starts
	   // with new ones.
	   PDate lower = new PDate();
	   PDate upper = new PDate();
	  
	   // Only the reference whose class matches o is non-null. Each case then picks p, q, r, s or
	   // t by the current job type, so the job type must agree with the schedule subclass that was
	   // passed in.
	   ASQSchedule p = null;
	   if (o instanceof ASQSchedule)
	     p = (ASQSchedule)(o);
	   ASQRegularSchedule q = null;
	   if (o instanceof ASQRegularSchedule)
	     q = (ASQRegularSchedule)o;
	   ASQCustomSchedule r = null;
	   if (o instanceof ASQCustomSchedule)
	     r = (ASQCustomSchedule)o;
	   ASQRotationSchedule s =  null;
	   if (o instanceof ASQRotationSchedule)
	     s = (ASQRotationSchedule)o;
	   ASQAutoPilotSchedule t = null;
	   if (o instanceof ASQAutoPilotSchedule)
	     t = (ASQAutoPilotSchedule)o;
	   int ndx;

	   // The block must open with "{". Otherwise the rest of the line is skipped and nothing is
	   // assigned.
	   if(!(token =getNextToken()).equals("{"))
	   { skipCurrentLine();
	     Debug.out("Error: Expecting '{' at Beginning of Block <SCHEDULE>");
	     return false;
	   }
	   while (!(token=getNextToken()).equals("}") && !token.equals(EndOfFile))
	   {
	     if ((ndx = MatchToken(3)) != -1)
	     {
	       // Records the matched keyword's type for later use. It stays set until the next matched
	       // keyword.
	       TYPE_ID = S_SCHEDULE_KEYWORDS.elementAt(ndx).getTYPE_ID();
	      switch (S_SCHEDULE_KEYWORDS.elementAt(ndx).getKeywordID())
	      {
	        case 53: {  

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	                // Each of the four repeat keywords updates one field and then re-sends all
	                // four. The last setRepeat call therefore carries every part seen so far in
	                // any order. Parts not yet seen keep their earlier value, which is 0 or
	                // whatever an earlier call on this object left there.
	                months = convertUINT16(Value);
	                r.setRepeat(months, days, hours, minutes);

	        		}
	          break;
	       }
	        case 54: {

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	            days = convertUINT16(Value);
	           
	            r.setRepeat(months, days, hours, minutes);


	        		}
	          break;
	       }

	        case 55: 	{

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	            hours = convertUINT16(Value);
	       
	            r.setRepeat(months, days, hours, minutes);


	        		}
	          break;
	       }


	        case 56:	{	

	          if (getValue())

	        	  if (current_JobType(-1) == 1 || current_JobType(-1) == 34 || current_JobType(-1) == 46 || current_JobType(-1) == 54)	{

	            minutes = convertUINT16(Value);
	            
	            r.setRepeat(months, days, hours, minutes);


	        		}
	          break;
	       }

	        case 58:
	        {
	          if (getValue())
	           
	              if (current_JobType(-1) == 1) {
	            }
	          break;
	        }

	        case 59:
	        {
	          if (getValue())
	           
	              if (current_JobType(-1) == 1) {
	              }
	          break;
	        }
	        case 72:
	        {
	          if (getValue())
	            switch (current_JobType(-1)) {
	            case 1:
	            case 34:
	              // Any value other than "TRUE", compared case-insensitively, turns makeup off,
	              // including an empty one.
	              if (trueText.equalsIgnoreCase(Value))
	                r.doMakeup(true);
	              else
	                r.doMakeup(false);
	              break;
	            case 3:
	            case 5:
	            case 35:

	              if (trueText.equalsIgnoreCase(Value))
	                t.doMakeup(true);
	              else
	                t.doMakeup(false);
	              break;
	            case 20:
	            case 21:
	            case 37:
	              if (trueText.equalsIgnoreCase(Value))
	                s.doMakeup(true);
	              else
	                s.doMakeup(false);
	              break;

	          }
	          break;
	        }

	        case 50:
	        {
	          try
	          {
	            if (getValue()) {
	              // Value must hold a date and a time separated by whitespace, for example
	              // "12/31/1996 00:00:00". If the time is missing, nextToken throws
	              // NoSuchElementException. That error is logged and parsing continues with the
	              // next keyword.
	              StringTokenizer st = new StringTokenizer(Value);
	              q.setSubmitTime(
                      RWCollectableTime(RWDate(st.nextToken()),// Date Element of Value (e. g. "12/31/1996"); 
	                st.nextToken())) ;// Time Element of Value (e. g. 00:00:00);
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set submit time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set submit time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }

	        case 51:
	        {
	          try
	          {
	            if (getValue())
	            {
	              StringTokenizer st = new StringTokenizer(Value);
	              q.setExecTime(
                      RWCollectableTime(RWDate(st.nextToken()),// Date Element of Value (e. g. "12/31/1996");
	                st.nextToken())); // Time Element
	            }	                                             // of Value (e. g. 00:00:00);
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set execution time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set execution time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }

	        case 49:
	        {
	          if (getValue()) {
	          }
	          break;
	        }
	        
	        case 52:
	        {
	          if (getValue())
	            if (trueText.equalsIgnoreCase(Value))
	              q.runJobNow(true);
	          break;
	        }
	        
	        case 57:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	            case 1:
	            case 34:
	            case 46: 
	            case 54: {
	              // Points the shared S_OPTIONS field at the skip-day table before getOptions().
	              // The field still refers to this table after the case ends.
	              S_OPTIONS = S_SKIPDAYS;
	              short i;
	              // A result of 0 makes the code use the value as a plain number. The getOptions
	              // result is narrowed to short before the comparison.
	              if ((i = (short)getOptions()) != 0)
	                r.setSkipWeekDayFlag(i);
	              else
	              {
	                r.setSkipWeekDayFlag(convertUINT16(Value));
	              }
	              break;
	            }
	          }
	          break;
	        }

	        case 63:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              // Values for job types not listed in these inner switches are read and then
	              // silently dropped.
	              case 3:
	              case 5:
	              case 35:
	                t.setSchemeName(Value);
	                break;
	              case 20:
	              case 21:
	              case 37:
	                s.setSchemeName(Value);
	                break;
	            }
	          break;
	        }

	        case 60:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSetName(Value);
	                break;
	              case 20:
	              case 21:
	              case 37:
	                s.setSetName(Value);
	                break;
	            }
	          break;
	        }

	        case 61:
	        {
	          if (getValue()) {
	          }
	          break;
	        }

	        case 16:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                S_OPTIONS = S_APOPTIONS;
	                int i;
	                if ((i = getOptions()) != 0)
	                  t.setOptions(i);
	                else
	                {
	                  // Auto-pilot options fall back to a 32-bit numeric value, while skip days
	                  // use 16 bits.
	                  i = convertUINT32(Value);
	                  t.setOptions(i);
	                }
	                break;

	              case 20:
	              case 21:
	              case 37:
	                break;	
	            }
	          break;
	        }

	        case 67:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                setToFind();
	                int pos;
	                // A method name found in S_APMETHODS is stored as its keyword ID. Otherwise
	                // the raw value is read as a number.
	                if ((pos = S_APMETHODS.index(ToFind)) != -1)
	                  t.setAPMethod(
	            		  S_APMETHODS.elementAt(pos).getKeywordID());
	                else
	                {
	                  t.setAPMethod(convertUINT16(Value));
	                }
	                break;
	            }
	          break;
	        }

	        case 64:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                GrandFather = Value;
	                // Only the grandfather name changes here, but all three names are passed each
	                // time. A name not yet assigned is passed as its current field value, which is
	                // null until first set.
	                t.setGFSPoolNames(GrandFather, Father, Son);
	                break;
	            }
	          break;
	        }

	        case 66:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                Son = Value;
	                t.setGFSPoolNames(GrandFather, Father, Son);
	                break;
	            }
	          break;
	        }

	        case 65:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                Father = Value;
	                t.setGFSPoolNames(GrandFather, Father, Son);
	                break;
	            }
	          break;
	        }

	        case 68:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSaveMonthly(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 69:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSaveWeekly(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 70:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setSaveDaily(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 71:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setCopies(convertUINT16(Value));
	                break;
	            }
	          break;
	        }
	        case 86:
	        {
	          if (getValue())
	            switch (current_JobType(-1))
	            {
	              case 3:
	              case 5:
	              case 35:
	                t.setMonths(convertUINT16(Value));
	                break;
	            }
	          break;
	        }

	        case 73:
	        {
	          try
	          {
	            if (getValue())
	            {
	            	
	              // Every preferred makeup time is built on this same fixed date, and only the
	              // time part comes from Value.
	              Date dummyDate = RWDate("01/27/1997");
	             
	              switch (current_JobType(-1))
	              {
	                case 1:
	                case 34:
	                	
	                  // An empty or missing value turns the at-time off and still stores
	                  // "20:00:00", so setPreferredMakeupTime is always called.
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    r.setIsAt(false);
	                    Value = "20:00:00";
	                  }
	                  else
	                  r.setIsAt(true);

	                  r.setPreferredMakeupTime(RWCollectableTime(
	                    dummyDate,Value));
	                  break;
	                case 3:
	                case 5:
	                case 35:
	                	
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    t.setIsAt(false);
	                    Value = "20:00:00";
	                  }
	                  else
	                    t.setIsAt(true);
                      
	                  t.setPreferredMakeupTime(RWCollectableTime(
	                    dummyDate, Value));
	                  break;
	                case 20:
	                case 21:
	                case 37:
	                	if (Value == null
	        	                    || Value.trim().length() == 0)
	                	{
	                		
	                		s.setIsAt(false);
	                		
	                		Value = "20:00:00";
	                	
	                	}
	                	else
	                	s.setIsAt(true);
                   		
	                  s.setPreferredMakeupTime(RWCollectableTime(
	                    dummyDate, Value));
	                 
	                  break;
	              }
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          break;
	        }
	        case 420:
	        {
	          try
	          {
	            if (getValue())
	            {
	              switch (current_JobType(-1))
	              {
	                case 1:
	                case 34:
	                	
	                  // An empty value turns the after-delay off and stores "5" as is. Only a
	                  // supplied value goes through the seconds-to-minutes division.
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    r.setIsAfter(false);
	                    Value = "5"; //default to 5
	                  }
	                  else
	                  {
	                  r.setIsAfter(true);
	                  // Integer division turns seconds into whole minutes, so "150" becomes "2"
	                  // and anything under "60" becomes "0". A non-numeric value throws
	                  // NumberFormatException, which is an IllegalArgumentException, so the catch
	                  // below logs it and setAfterMinutes is skipped.
	                  Value = new Integer(Value).intValue()/60 + "";  //convert seconds to minutes
	                  }

	                  r.setAfterMinutes(Value);
	                  break;
	                case 3:
	                case 5:
	                case 35:
	                	
	                  if (Value == null
	                    || Value.trim().length() == 0)
	                  {
	                    t.setIsAfter(false);
	                    Value = "5"; //default to 5
	                  }
	                  else
	                  {
	                    t.setIsAfter(true);
	                    Value = new Integer(Value).intValue()/60 + ""; //convert seconds to minutes
	                    
	                  }
                      
	                  t.setAfterMinutes(Value);
	                  break;
	                case 20:
	                case 21:
	                case 37:
	                	if (Value == null
	        	                    || Value.trim().length() == 0)
	                	{
	                		
	                		s.setIsAfter(false);
	                		
	                		Value = "5";  //default 5
	                	
	                	}
	                	else
	                	{s.setIsAfter(true);
	                	Value = new Integer(Value).intValue()/60 + ""; //convert seconds to minutes
	                	}
                   		
	                  s.setAfterMinutes(Value);
	                 
	                  break;
	              }
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          break;
	        }
	        
	        
	        
	        case 418:
	        {
	          try
	          {
	            if (getValue())
	            {
	              //set MaxRetryTimes
	            	
	            	//default of 2 when the value is missing or invalid
	            	
	            	int itemp=2;
	            	// Any parse failure, not just a number format error, falls back to 2, as an
	            	// empty value does. This inner catch means the outer handlers never see a bad
	            	// retry count.
	            	try {
	            		
	            	if (Value!=null && Value.trim().length()>0)
	            	   itemp=new Integer(Value).intValue();
	            	}catch(Exception e)
	            	{
	            		itemp=2;
	            	}
	             
	             switch (current_JobType(-1))
	              {
	                case 1:
	                case 34:
	                 
	                  r.setMaxRetryTimes(itemp);
	                  break;
	                case 3:
	                case 5:
	                case 35:
	                  t.setMaxRetryTimes(itemp);
	                  break;
	                case 20:
	                case 21:
	                case 37:
	                	s.setMaxRetryTimes(itemp);
	                	break;
	             }
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error: set Makeup Time [" + Value + "]: "
	              + e.getMessage());
	          }
	          break;
	        }
	        case 76:
	        {
	          try
	          {
	            if (getValue())
	            {
	              StringTokenizer st = new StringTokenizer(Value);
	              lower.set(
	                RWCollectableTime(
	                  RWDate(st.nextToken()),    // Date Element of Value (e. g. "12/31/1996");
	                  st.nextToken()) );         // Time Element of Value (e. g. 00:00:00);
	        
	              // The window is always sent as a pair. Until the upper keyword arrives, upper is
	              // the freshly constructed PDate, and the reverse applies in case 77.
	              q.setScheduleWindow(lower.get(), upper.get());
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set lower time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set lower time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }// case 76:

	        case 77:
	        {
	          try
	          {
	            if (getValue())
	            {
	              StringTokenizer st = new StringTokenizer(Value);
	              upper.set(
	                RWCollectableTime(
	                  RWDate(st.nextToken()),  // Date Element of Value (e. g. "12/31/1996");
	                  st.nextToken()) );       // Time Element of Value (e. g. 00:00:00);
	              q.setScheduleWindow(lower.get(), upper.get());
	            }
	          }
	          catch (NoSuchElementException e)
	          {
	            System.err.println("Error Schedule set upper time [" + Value + "]: " + e.getMessage());
	          }
	          catch (IllegalArgumentException e)
	          {
	            System.err.println("Error Schedule set upper time [" + Value + "]: " + e.getMessage());
	          }
	          break;
	        }// case 77:
	        
	        case 85:
	          switch (current_JobType(-1))
	          {
	            case 3:
	            case 5:
	            case 35:
	              // A failed day list aborts the whole block. Job types other than auto-pilot or
	              // rotation skip the list without consuming it.
	              if (!AssignList_EXCEPTDAYLIST(t, 9))
	              {
	                Debug.out("Error processing list <EXCEPTDAYLIST>");
	                return false;
	              }
	              break;
	            case 20:
	            case 21:
	            case 37:
	              if (!AssignList_EXCEPTDAYLIST(s, 8))
	              {
	                Debug.out("Error processing list <EXCEPTDAYLIST>");
	                return false;
	              }
	          }
	        break;
	        case 62:
	          switch (current_JobType(-1))
	          {
	            case 3:
	            case 5:
	            case 35:
	              // The new mask is assigned to jobMaskPtr and attached to the schedule before its
	              // contents are parsed. On failure it stays attached, and the whole SCHEDULE
	              // block returns false.
	              jobMaskPtr = new ASQJobMask();
	              t.setJobMask(jobMaskPtr);
	              if (!AssignBlock_JOBMASK((jobMaskPtr)))
	              {
	                Debug.out("Error processing block <JOBMASK>");
	                return false;
	              }
	              break;
	            case 20:
	            case 21:
	            case 37:
	              jobMaskPtr = new ASQJobMask();
	              s.setJobMask(jobMaskPtr);
	              if (!AssignBlock_JOBMASK((jobMaskPtr)))
	              {
	                Debug.out("Error processing block <JOBMASK>");
	                return false;
	              }
	              break;
	          }
	          break;

	        // A keyword that matches the schedule table but has no case here ends the block with
	        // false. A token matching no keyword only triggers invalidToken() and the loop
	        // continues.
	        default:
	          Debug.out("Invalid Token <AssignBlock_SCHEDULE>");
	          return false;
	      }
	    } else
	      invalidToken();
	  }
	  return true;
	}


/**
 * Reads job script blocks from a token stream. Each AssignBlock_ method expects an opening "{" and
 * reads label/value pairs until the matching "}". The instance fields carry parse state between
 * calls, so one instance reads one stream at a time.
 */
   /**
    * These hold the current label and value. Nested block readers overwrite them, so after a
    * nested call returns they describe the inner block, not the outer one.
    */
   int    TYPE_ID;                    // current Type ID
   String token;                      // current token
   String Value;                      // current value of token

   RWGSortedVector S_OPTIONS;         // option table used by getOptions()

   // lookup tables for keyword values
   //
   //* components of block 
   //

/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_JOBMASK()
-- purpose:  Reads in the data that is in the current Job Mask Block.
--           Will continue reading data until matching '}' is found
--           
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_JOBMASK(ASQJobMask mask)
   {
   // If the block does not start with "{", the rest of the line is skipped before returning false.
   if (!(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <JOBMASK>");
      return false;
      }
   //
   // keep reading labels until the ending '}' is found
   //
   while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
      int i;
      // Valid token?
      if ((i = MatchToken(11)) == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_JOBMASK_KEYWORDS.elementAt(i).getTYPE_ID();
      // A label found in the table but without a case here aborts the whole block through the
      // default branch.
      switch (S_JOBMASK_KEYWORDS.elementAt(i).getKeywordID()) {
         case 80:    // job unit list
            if (!AssignList_JOBUNITLIST(mask)) {
               Debug.out("Error processing list <JOBUNITLIST>");
               return false;
               }
            break;
         case 78 :   // repeat cycle
            // A new ASQTime is created each time. A second REPEATCYCLE label replaces the earlier
            // one, and a failed read leaves the mask's previous cycle untouched.
            repeatCycle = new ASQTime();
            if (!AssignBlock_TIME(repeatCycle)) {
               Debug.out("Error processing block <REPEATCYCLE>");
               return false;
               }
            mask.setRepeatCycle(repeatCycle);
            break;
         case 79:    // repeat interval
            repeatInterval = new ASQTime();
            if (!AssignBlock_TIME(repeatInterval)) {
               Debug.out("Error processing block <REPEATINTERVAL>");
               return false;
               }
            mask.setRepeatInterval(repeatInterval);
            break;
         case 74:    // tape name prefix
            if (getValue()) {
               setToFind();
               // A named prefix is looked up first. Any other text is taken as a 16-bit number.
               if ((i= S_TAPEPREFIX.index(ToFind)) != -1) {
                  mask.setTapeNamePrefix(S_TAPEPREFIX.elementAt(i).getKeywordID());
                  }
               else
                  mask.setTapeNamePrefix(convertUINT16(Value));
               }
            break;
         case 75:    // value is read but not applied
            if (getValue())
               {
               }
            break;
         case 76:    // lower time, value is read but not applied
            // Conversion errors are only logged. Parsing carries on with the next label instead of
            // failing the block.
            try {
               if (getValue()) {
                  }
               }
            catch (java.util.NoSuchElementException e) {
               System.err.println("Error JobMask set lower time ["+Value+"]: "+e.getMessage());
               }
             catch (IllegalArgumentException e) {
               System.err.println("Error JobMask set lower time ["+Value+"]: "+e.getMessage());
               }
            break;
         case 77:    // upper time, value is read but not applied
            try {
               if (getValue()) {
                  }
                  }
            catch (java.util.NoSuchElementException e) {
               System.err.println("Error JobMask set upper time ["+Value+"]: "+e.getMessage());
               }
            catch (IllegalArgumentException e) {
               System.err.println("Error JobMask set upper time ["+Value+"]: "+e.getMessage());
               }
            break;
         default:
            Debug.out("Invalid Token <AssignBlock_JOBMASK>");
            return false;
         }   // END switch
      }  // END while
   return true;
   }


/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_TIME
-- purpose:  Reads a time block (unit type and number of units) until
--           the ending "}" is found.
--           
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_TIME(ASQTime time) {
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if ( !(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <TIME>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
      // valid token?
      if ((i = MatchToken(13)) == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_TIME_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_TIME_KEYWORDS.elementAt(i).getKeywordID()) {
         case 81:    // unit type
            if (getValue()) {
               setToFind();
               // This reuses i from the label match. That is harmless because i is reassigned at
               // the top of the next loop pass.
               if ((i = S_TIMETYPES.index(ToFind)) != -1)
                     time.setunitType(S_TIMETYPES.elementAt(i).getKeywordID());
                  else
                     time.setunitType(convertUINT16(Value));
               }
            break;
         case 82:    // number of units
            // The unit count is converted as a 32-bit value, while the unit type above is 16-bit.
            if (getValue())
               time.setTimeUnits(convertUINT32(Value));
            break;
         default:
            Debug.out("Invalid Token <AssignBlock_TIME>");
            return false;
         } // END switch
      } // END while
   return true;
   } // END method

/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_JOBUNIT
-- purpose:  Read in the job unit block from the script. Continue to read
--           the block until the ending "}" is found.
--      
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_JOBUNIT(ASQJobUnit unit) {
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if ( !(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <JOBUNIT>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
      // valid token?
      if ((i = MatchToken(10)) == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_JOBUNIT_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_JOBUNIT_KEYWORDS.elementAt(i).getKeywordID())  {
         case 1:     // job type
            // Job type is mandatory. A label with no value fails the whole block.
            if (getValue()) {
               setToFind();
               if ((i = S_JOBUNITTYPES.index(ToFind)) != -1)
                  unit.setJobType(S_JOBUNITTYPES.elementAt(i).getKeywordID());
               else 
                  unit.setJobType(convertUINT16(Value));
               }
            else {
               Debug.out("Error: JobType must be set in JobUnit");
               return false;
               }
            break;
         case 83:    // tape serial number
            if (getValue())
               unit.setTapeSerialNumber(Value);
            break;
         case 10:    // media name
            // The null check and the no-value branch below apply the same rule. A media name may
            // be absent only for job types 3, 5 and 35 reported by current_JobType(-1), or when
            // the unit's job type is 0.
            if (getValue()) {
               if (Value != null) 
                  unit.setMediaName(Value);
               else {
                  // JobTypes that don't require mediaNames
                  switch(current_JobType(-1)){
                        case 3:
                        case 5:
                        case 35:
                           break;
                        default:
                           // unit.getJobType() reflects only a job type label read earlier in this
                           // block. If MEDIANAME comes before JOBTYPE, this check can give a
                           // different result.
                           if (unit.getJobType() != 0) {
                              Debug.out("Error: MediaName must be set in JobUnit");
                              return false;
                              }   
                        } // END switch
                  } //END else Value != null
               }  // END if value
            else  {
               // JobTypes that don't require mediaNames
               switch(current_JobType(-1)){
                  case 3:
                  case 5:
                  case 35:
                     break;
                  default:
                     if (unit.getJobType() != 0) {
                        Debug.out("Error: MediaName must be set in JobUnit");
                        return false;
                        }   
                  } // END switch
               } //END else value
            break;           
         case 51 :   // execution time, "<date> <time>"
               try {
                  if (getValue()) {
                     // The value is split on whitespace into a date token and a time token. For
                     // example "<date> <time>" gives two tokens, and any further tokens are
                     // ignored. With only one token, nextToken() throws NoSuchElementException.
                     // That is logged, the execution time stays unset, and parsing continues.
                     StringTokenizer tokenizer = new StringTokenizer(Value);
                     unit.setExecTime(RWCollectableTime(RWDate(tokenizer.nextToken()),tokenizer.nextToken()));
                     }
                  }
                  catch (java.util.NoSuchElementException e) {
                  System.err.println("Error Job unit set execution time["+Value+"]: "+e.getMessage());
                  }
                catch (IllegalArgumentException e) {
                  System.err.println("Error Job unit set execution time["+Value+"]: "+e.getMessage());
                  }
             break;

         case 16:    // options
            if (getValue()) {
               setToFind();
               // A named option is looked up first. Any other text is converted as a 16-bit
               // number.
               if ((i = S_JOBUNITOPTS.index(ToFind)) != -1)
                  unit.setOptions(S_JOBUNITOPTS.elementAt(i).getKeywordID());
               else
                  unit.setOptions(convertUINT16(Value));
               }
             break;
         case 275:   // job disk staging
            if (getValue())
               unit.setJobDiskStaging(Value.equalsIgnoreCase("TRUE"));
            break;

         default:
            Debug.out("Invalid Token <AssignBlock_JOBUNIT>");
            return false;
         }  // END switch
      }  // END while
   return true;                                                              
   } // END method


/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_EXCEPTIONDAY
-- purpose:  Read the ExceptionDay Block with this function. Will continue
--           to read until the end "}" is found.
--           
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_EXCEPTIONDAY(ASQExceptionDay day){
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if ( !(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <EXCEPTIONDAY>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
      // valid token?
      i = MatchToken(16);
      if (i == -1) {
         invalidToken();
         continue;
         }
      TYPE_ID = S_EXCEPTDAY_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_EXCEPTDAY_KEYWORDS.elementAt(i).getKeywordID()) {
         case 1 :    // job type
            // Same rule as in JOBUNIT: an exception day without a job type value fails the block.
            if (getValue()) {
               setToFind();
               if ((i = S_JOBUNITTYPES.index(ToFind)) != -1)
                  day.setJobType(S_JOBUNITTYPES.elementAt(i).getKeywordID());
               else
                  day.setJobType(convertUINT16(Value));
               }
            else {
               Debug.out("Error: JobType must be set in ExceptionDay");
               return false;
               }
            break;
         case 84:    // exception time, "<date> <time>"
            try {
               if (getValue()) {
                  // Same "<date> <time>" split as the execution time. A missing time token is
                  // logged and skipped.
                  StringTokenizer tokenizer = new StringTokenizer(Value);
                  day.setExceptionTime(RWCollectableTime(RWDate(tokenizer.nextToken()),tokenizer.nextToken()));
                  }
               }
            catch (java.util.NoSuchElementException e) {
               System.err.println("Error ExceptionDay set exception time["+Value+"]: "+e.getMessage());
                }
             catch (IllegalArgumentException e) {
               System.err.println("Error ExceptionDay set execution time["+Value+"]: "+e.getMessage());
               }
            break;
         case 16:    // options
            if (getValue())
               {
               setToFind();
               if ((i = S_JOBUNITOPTS.index(ToFind)) != -1)
                  day.setOptions(S_JOBUNITOPTS.elementAt(i).getKeywordID());
               else
                  day.setOptions(convertUINT16(Value));
               }
             break;
         default:
            Debug.out("Invalid Token <AssignBlock_EXCEPTIONDAY>");
            return false;
         }  // END switch
      }  // END while
   return true;
   } // END method


/*---------------------------------------------------------------------------
--
-- Function: AssignBlock_APGROOM
-- purpose:  Read APGroom block in and continue until the ending
--            brace "}" is reached.
-- Returns:  boolean value of whether the processing was successful
--            or not.
---------------------------------------------------------------------------*/
boolean AssignBlock_APGROOM(ASQGroom groom)
   {
   int i;
   /*----------------
   -- read in first "{"
   ---------------------*/
   if (!(token = getNextToken()).equals("{")) {
      skipCurrentLine();
      Debug.out("Error: Expecting \'{\' at Beginning of Block <APGroom>");
      return false;
      }
   /*--------------------------------
   -- keep reading labels until the ending '}' is found
   ---------------------------------*/
   while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
      // valid token?
      if ((i = MatchToken(8)) == -1) {
         invalidToken();
         continue;
         }
      // Table index 8 must stay paired with S_APGROOM_KEYWORDS, because the match index is read
      // from that table.
      TYPE_ID = S_APGROOM_KEYWORDS.elementAt(i).getTYPE_ID();
      switch (S_APGROOM_KEYWORDS.elementAt(i).getKeywordID())
         {
         case 71:    // copies
            if (getValue())
               groom.setCopies( convertUINT16(Value));
            break;
         case 138:   // filter list
            if (!AssignList_FILTERLIST(groom,10)) {
               Debug.out("Error processing list <FILTERLIST>");
               return false;
               }
            break;

         case 16:    // options
            if (getValue())
               {
               // getOptions() reads the shared S_OPTIONS field, so the table must be assigned
               // first. The assignment stays in place after this block.
               S_OPTIONS = S_APGROOMOPTIONS;
               int itemp;
               // A result of 0 is treated as "no option matched", and the raw value is then
               // converted as a 32-bit number. Because of this, an option table entry whose value
               // is 0 cannot be told apart from no match.
               if ((itemp = getOptions()) != 0)
                  groom.setOptions(itemp);
               else
                  groom.setOptions(convertUINT32(Value));
               }
            break;
         case 53:    // months
            // Months is converted as a 16-bit value, the same width as copies.
            if (getValue())
               groom.setMonths(convertUINT16(Value));
            break;
         default:
            Debug.out("Invalid Token <AssignBlock_APGROOM>");
            return false;
         }      // END switch
      }         // END while
   return true;
   }

/**
 * This class holds the parser state shared by the block readers: the current token, the value
 * read, the lookup key, the active option table and the type id. The state lives in fields, so it
 * carries over from one call to the next.
 */
	/**
	 * This is the table that getOptions() reads from. Each option keyword assigns it just before
	 * the call and it keeps that value afterwards. A call made without a fresh assignment
	 * therefore uses the last table chosen.
	 */
	
	/* for NODE */
	/**
	 * These tables are static and shared by every instance. Each entry maps a name to a keyword
	 * id, and that id is stored in place of the name.
	 */
	/* for UNIX option */
	/* for SYBASE options */
	/* for ORACLE options */
	/* for INFORMIX options */
	/* for OPENINGRES options */
	/* for DB2 options */
	/* for LOTUS NOTES options */
	/* for PLC options */
	/* for APACHE options */
	/* for MYSQL and EXCHANGE options */
	/* for SAMBA options */
	/* for FILESYSTEM types */
	/* for MSSQL options */

	/* Variables used in NODE Block */

	/**
	 * This reads one NODE block from "{" to "}" and applies each keyword to the node passed in. It
	 * returns false on a missing "{", an unhandled keyword, or a failed nested list or block.
	 * Keywords earlier in the block have already been applied by then.
	 */
	boolean AssignBlock_NODE(Object tmpPtr) {
		/*	This Function processes NODE blocks			*/	
		int options = 0;
		String trueText = "TRUE";
		/*
			Switch to correct type of node for current variable
		*/
		ASQNode nodePtr = null;
		// Each typed pointer below is non-null only when tmpPtr is an instance of that class. The
		// cases that use one check getNodeType() first, so they rely on the type id agreeing with
		// the class of tmpPtr. nodePtr itself is used by almost every case.
		if(tmpPtr instanceof ASQNode){
			nodePtr = (ASQNode)tmpPtr;
		}
		
		ASQDiskNode diskNodePtr = null;
		if(tmpPtr instanceof ASQDiskNode){
			diskNodePtr = (ASQDiskNode)tmpPtr;
		}
		
		ASQUnixNode unixNodePtr = null;
		if(tmpPtr instanceof ASQUnixNode){
			unixNodePtr = (ASQUnixNode)tmpPtr;
		}
		
		ASQMacNode macNodePtr = null;
		if(tmpPtr instanceof ASQMacNode){
			macNodePtr = (ASQMacNode)tmpPtr;
		}
		
		Object as400Node = null;
		if(tmpPtr instanceof ASQAS400Node){
			ASQAS400Node as400NodePtr = (ASQAS400Node)tmpPtr;
		}
		
		Object nasNode = null;
		if(tmpPtr instanceof ASQNASNode){
			ASQNASNode nasNodePtr = (ASQNASNode)tmpPtr;
		}
		
		Object tapeNode = null;
		if(tmpPtr instanceof ASQTapeNode){
			ASQTapeNode tapeNodePtr = (ASQTapeNode)tmpPtr;
		}
		
		ASQSybaseNode sybaseNodePtr = null;
		if(tmpPtr instanceof ASQSybaseNode){
			sybaseNodePtr = (ASQSybaseNode)tmpPtr;
		}
		
		ASQOracleNode oracleNodePtr = null;
		if(tmpPtr instanceof ASQOracleNode){
			oracleNodePtr = (ASQOracleNode)tmpPtr;
		}
		
		ASQInformixNode informixNodePtr = null;
		if(tmpPtr instanceof ASQInformixNode){
			informixNodePtr = (ASQInformixNode)tmpPtr;
		}
		
		ASQOpenIngresNode openIngresNodePtr = null;
		if(tmpPtr instanceof ASQOpenIngresNode){
			openIngresNodePtr = (ASQOpenIngresNode)tmpPtr;
		}
		
		ASQDB2Node db2NodePtr = null;
		if(tmpPtr instanceof ASQDB2Node){
			db2NodePtr = (ASQDB2Node)tmpPtr;
		}
		
		ASQNotesNode notesNodePtr = null;
		if(tmpPtr instanceof ASQNotesNode){
			notesNodePtr = (ASQNotesNode)tmpPtr;
		}
		
		Object netwareNode = null;
		if(tmpPtr instanceof ASQNetwareNode){
			ASQNetwareNode netwareNodePtr = (ASQNetwareNode)tmpPtr;
		}
		
		ASQSnapShotNode snapShotNodePtr = null;
		if(tmpPtr instanceof ASQSnapShotNode){
			snapShotNodePtr = (ASQSnapShotNode)tmpPtr;
		}
				
		ASQRestoreNode restoreNodePtr = null;
		if(tmpPtr instanceof ASQRestoreNode){
			restoreNodePtr = (ASQRestoreNode)tmpPtr;
		}
		
		ASQDBRestoreNode dbRestoreNodePtr = null;
		if(tmpPtr instanceof ASQDBRestoreNode){
			dbRestoreNodePtr = (ASQDBRestoreNode)tmpPtr;
		}
		
		ASQApacheNode apacheNodePtr = null;
		if(tmpPtr instanceof ASQApacheNode){
			apacheNodePtr = (ASQApacheNode)tmpPtr;
		}
		
		ASQSambaNode sambaNodePtr = null;
		if(tmpPtr instanceof ASQSambaNode){
			sambaNodePtr = (ASQSambaNode)tmpPtr;
		}
		
		ASQMYSQLNode mysqlNodePtr = null;
		if(tmpPtr instanceof ASQMYSQLNode){
			mysqlNodePtr = (ASQMYSQLNode)tmpPtr;
		}		
		
		ASQExchangeDocNode exchangeDocNodePtr = null;
		if(tmpPtr instanceof ASQExchangeDocNode){
			exchangeDocNodePtr = (ASQExchangeDocNode)tmpPtr;
		}		
		
		ASQMSSQLNode mssqlNodePtr = null;
		if(tmpPtr instanceof ASQMSSQLNode){
			mssqlNodePtr = (ASQMSSQLNode)tmpPtr;
		}

		/*
			Next Token should be "{"
		*/
	
		if ( ! (token = getNextToken()).equals("{") ) {
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <NODE>");
			return (false);
		}
		
		/*
			Begin Loop reading tokens from current line in input file	
		*/
	
		while ( ! (token = getNextToken()).equals("}") && !token.equals(EndOfFile) )
		{
			/*	
			* Checking if this is a valid qualification
			*/
		
			int index;
			// A token that is neither a known NODE keyword nor "}" goes to invalidToken(), and the
			// loop carries on with the next token.
			if ((index=MatchToken(40)) != -1)
			{
				/*	The matched keyword gives the type id and the keyword id of this qualification */
			
				TYPE_ID = S_NODE_KEYWORDS.elementAt(index).getTYPE_ID();
		
				switch( S_NODE_KEYWORDS.elementAt(index).getKeywordID() )
				{
					case 123:
	
						if (getValue())
							nodePtr.setNodeName(Value);
						break;
	
					case 124:
	
						if (getValue())
							nodePtr.setNodeAddress(Value);
						break;
	
					case 125:
	
						if (getValue())
							nodePtr.setNodeDomain(Value);
						break;
	
					case 101:
	
						if (getValue())
							nodePtr.setUserName(Value);
						break;
	
					case 102:
	
						if (getValue())
							nodePtr.setPassword(Value);
						break;
	
					case 120:
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 25)
								)
							{
								int vindex;
								
								setToFind();
								// Lookup pattern: a name found in the table is stored as that
								// entry's keyword id. Any other value is converted as a number.
								// This keyword only has an effect for node type 25.
								if ( (vindex = S_NODETYPES.index(ToFind)) != -1)
									restoreNodePtr.setActualNodeType(S_NODETYPES.elementAt(vindex).getKeywordID() );
								else
									restoreNodePtr.setActualNodeType( (convertUINT32(Value)) );
							}
						}
						
						break;
	
					case 121:
	
						if (getValue())
						{
							int vindex;
							
							setToFind();
							if ( (vindex = S_NODEOS.index(ToFind)) != -1)
								nodePtr.setNodeOS(S_NODEOS.elementAt(vindex).getKeywordID() );
							else
								nodePtr.setNodeOS( (convertUINT32(Value)) );
						}
						break;
	
					case 122:
	
						if (getValue())
							nodePtr.setNodeOSver(Value);
						break;
	
					case 127:
	
						if (getValue())
						{
							int vindex;
							
							setToFind();
							if ( (vindex = S_DEVICETYPES.index(ToFind)) != -1)
								nodePtr.setDeviceType(S_DEVICETYPES.elementAt(vindex).getKeywordID() );
							else
								nodePtr.setDeviceType( (convertUINT16(Value)) );
	
						}
						break;
	
					case 126:
	
						if (getValue())
							nodePtr.setPriority((convertUINT16(Value)));
						break;
	
					case 128:
	
						if (getValue())
							nodePtr.setBeforeNode(Value);
						break;
	
					case 129:
	
						if (getValue())
							nodePtr.setAfterNode(Value);
						break;
	
					case 130:
	
						if (getValue())
							nodePtr.setBeforeNodeWait(convertUINT16(Value));
						break;
	
					case 16:
	
						if (getValue())
						{
							S_OPTIONS = S_NODEOPTIONS;
							options = getOptions();
	
							// A zero from getOptions() means no usable option names. The value is
							// then taken as a raw number instead, so a script may give either
							// names or a numeric mask.
							if (options != 0)
								nodePtr.setOptions(options);
							else
								nodePtr.setOptions(convertUINT32(Value));
										
						} // End 'if (getValue())'
						break;
						
					case 132:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 21)
								)
							{
								sybaseNodePtr.setEncryptKey(Value);
							}
						}
						break;
						
					case 131:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 3) ||
								 (nodePtr.getNodeType() == 17)
								)
							{
								// Only the backup job types listed parse option names here. For
								// any other job type, the options value is left as it was before
								// this keyword.
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_UNIXOPTIONS;
										options = getOptions();
	
										break;
								}
	
								// Node type 17 sends the options to the Mac node and type 3 to the
								// Unix node. Both share one keyword and one option table.
								if (options != 0)										
									if(nodePtr.getNodeType() == 17)
										macNodePtr.setUnixOptions(options);
									else
										unixNodePtr.setUnixOptions(options);
								else
								{
									if(nodePtr.getNodeType() == 17)
										macNodePtr.setUnixOptions(convertUINT32(Value));
									else										
										unixNodePtr.setUnixOptions(convertUINT32(Value));	
								}
							}
						}		
						break;
	
	
					case 133:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 21)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_SYBASE_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_SYBASE_R_OPTIONS;
										options = getOptions();
	
										break;
								}
	
								if (options != 0)										
								{
									sybaseNodePtr.setSybaseOptions(options);
								}
								else
								{
									sybaseNodePtr.setSybaseOptions(convertUINT32(Value));	
								}
							}
						}
											
						break;
	
	
					case 134:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 21)
								)
							{
								sybaseNodePtr.setDumpFile(Value);										
							}
						}
					
						break;
	
	
					case 135:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 22)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_ORACLE_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_ORACLE_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									oracleNodePtr.setOracleOptions(options);	
								else
									oracleNodePtr.setOracleOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
	
					case 136:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 23)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_INFORMIX_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_INFORMIX_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									informixNodePtr.setInformixOptions(options);	
								else
									informixNodePtr.setInformixOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
						
					case 118:
						
						if (getValue())
						{
							switch ( (current_JobType(-1)) )
							{
								/* backup jobs */
								case 1:
								case 3:
								case 5:
								case 20:
								case 21:
								case 34:
								case 35:
								case 37:
						
									// Only disk nodes take this flag; for other nodes the value is
									// read and dropped. "TRUE" is matched ignoring case, and any
									// other value turns the flag off.
									if (diskNodePtr != null) {
										if ( trueText.equalsIgnoreCase(Value) )
											diskNodePtr.setEntireNodeBackupOn();
										else
											diskNodePtr.setEntireNodeBackupOff();
									}
									break;
							}
						}
							
						break;
					
	
					case 224:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 30)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_DB2_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_DB2_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									db2NodePtr.setDB2Options(options);
								else
									db2NodePtr.setDB2Options(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
	
					case 226:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 30)
								)
							{
								db2NodePtr.setMultiplexing(convertUINT32(Value));									
							}	
						}
						
						break;
	
						
					case 225:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 30)
								)
							{
								db2NodePtr.setPruneDays(convertUINT32(Value));									
							}	
						}
						
						break;
	
	
					case 227:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 31)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_NOTES_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_NOTES_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									notesNodePtr.setNotesOptions(options);
								else
									notesNodePtr.setNotesOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
	
	
					case 149:
						
						/* the value is read but not used */
						if (getValue())
						{
						}
						
						break;
	
	
					case 137:
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 26)
								)
							{
								S_OPTIONS = S_PLC_OPTIONS;
								options = getOptions();
	
								if (options != 0)										
									snapShotNodePtr.setSnapShotOptions(options);
								else
									snapShotNodePtr.setSnapShotOptions(convertUINT32(Value));
							}
						}
						
						break;
	
								
					case 138:
	
						// A failed filter list aborts the block, and the keywords already applied
						// to the node stay set.
						if(!AssignList_FILTERLIST(nodePtr, 6))
						{
							Debug.out("Error processing list <FILTERLIST>");
							return (false);
						}
						break;
	
	
					case 139:
	
						if(!AssignList_DEVICELIST(nodePtr))
						{
							Debug.out("Error processing list <DEVICELIST>");
							return (false);
						}
						break;
						
					case 140:
						
						apGroomPtr = new ASQGroom();
						
						// The groom object is attached to the disk node before its block is
						// parsed. On a parse failure the node still holds the partly filled
						// object. apGroomPtr is replaced each time this keyword appears.
						diskNodePtr.setGroomInfo(apGroomPtr);
						
						if(!AssignBlock_APGROOM(apGroomPtr))
						{
							Debug.out("Error processing block <APGroom>");
							return (false);
						}
						break ;
						
					case 255:

						// writeBlock_NODE writes this block only for a database restore node.
						if(!AssignBlock_ORACLERMAN_R(dbRestoreNodePtr))
						{
							Debug.out("Error processing block <ORACLERMAN>");
							return (false);
						}
						break;

					// No value is read, so the token after this keyword is the next one the loop
					// examines.
					case 292 :
						break ;
	
					case 170:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 25)
								||
								 (nodePtr.getNodeType() == 27)
								)
							{
								restoreNodePtr.setDiskName(Value);
							}	
								
						}				
							
						break;
						
					case 141:						
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 25)
								)
							{
								restoreNodePtr.setDestinationDir(Value);										
							}
						}
										
						break;
	
										
					case 142:							
												
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{
								// DBuser and DBpassword are fields that are never cleared here, so
								// each call passes the pair as it now stands. Until the other
								// keyword is read, it carries whatever that field held before,
								// even a value from an earlier NODE block. It is null if the field
								// was never set.
								DBuser = Value;
								dbRestoreNodePtr.setDBuser(DBuser,DBpassword);									
							}
						}
										
						break;
	
	
					case 143:
												
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{
								DBpassword = Value;
								dbRestoreNodePtr.setDBuser(DBuser,DBpassword);									
							}
						}
										
						break;													
	
	
					case 144:
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{
								{
									int vindex;
									
									setToFind();
									if ( (vindex = S_FILESYSTEM.index(ToFind)) != -1)
										dbRestoreNodePtr.setFStype(S_FILESYSTEM.elementAt(vindex).getKeywordID() );
									else
										dbRestoreNodePtr.setFStype( (convertUINT16(Value)) );
								}	
										
							}
						}					
	
						break;
	
	
					case 147:
	
						if (getValue())
						{
							if	(
									(nodePtr.getNodeType() == 27)
								)
							{
								switch (dbRestoreNodePtr.getFStype())
								{
									case 12:
									case 14:
									case 19:
									case 32:
									case 37:
			                                           
										dbRestoreNodePtr.setPointOfTime(convertUINT32(Value));									
	
										break;
								}				
							}
						}		
	
						break;
	
											
					case 145:		
	
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 27)
								)
							{					
								// This switch depends on the file-system type stored by the
								// keyword handled in case 144. That keyword must come earlier in
								// the block, otherwise the options are matched against the type
								// left from before, or against none. Case 853 has the same
								// dependency.
								switch (dbRestoreNodePtr.getFStype())
								{
									case 10:
									case 21:
									case 30:
	
										S_OPTIONS = S_SYBASE_R_OPTIONS;
										options = getOptions();
	
										break;

									case 11:
									case 22:
									case 31:
										
										S_OPTIONS = S_ORACLE_R_OPTIONS;
										options = getOptions();
	
										break;

									case 12:
									case 32:

										S_OPTIONS = S_INFORMIX_R_OPTIONS;
										options = getOptions();

										break;

									case 14:								
										
										S_OPTIONS = S_NOTES_R_OPTIONS;
										options = getOptions();
	
										break;

									case 19:

										S_OPTIONS = S_OPENINGRES_R_OPTIONS;
										options = getOptions();

										break;

									case 37:								
										
										S_OPTIONS = S_DB2_R_OPTIONS;
										options = getOptions();
	
										break;

									case 38:

										S_OPTIONS = S_SAMBA_R_OPTIONS;
										options = getOptions();

										break;

									case 40:

										S_OPTIONS = S_MYSQL_R_OPTIONS;
										options = getOptions();

										break;

									case 41:								
	
										S_OPTIONS = S_APACHE_R_OPTIONS;
										options = getOptions();
	
										break;

									case 46:

										S_OPTIONS = S_ORACLERMAN_R_OPTIONS;
										options = getOptions();

										break;
	
								}
								
								// Unlike the other option keywords, there is no numeric fallback
								// here. A zero result leaves the node's DB options as they were.
								if (options != 0)										
									dbRestoreNodePtr.setDBOptions(options);
							}
						}	
										
						break;					
	
	
					case 148:
						
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 28)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_OPENINGRES_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
										
										S_OPTIONS = S_OPENINGRES_R_OPTIONS;
										options = getOptions();
	
										break;
	
								}
	
								if (options != 0)										
									openIngresNodePtr.setOpenIngresOptions(options);
								else
									openIngresNodePtr.setOpenIngresOptions(convertUINT32(Value));
							}	
									
						} // End 'if (getValue())'
						
						break;
					
					
					case 161:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 32)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_SAMBA_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
	
										S_OPTIONS = S_SAMBA_R_OPTIONS;
										options = getOptions();
	
										break;
								}					
										
								if (options != 0)										
									sambaNodePtr.setSambaOptions(options);
								else
									sambaNodePtr.setSambaOptions(convertUINT32(Value));
							}
						}
										
						break;
	
					
					case 160:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 34)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
		
										S_OPTIONS = S_MYSQL_B_OPTIONS;
										options = getOptions();
		
										break;
		
									/* restore jobs */
									case 7:
									case 39:
		
										S_OPTIONS = S_MYSQL_R_OPTIONS;
										options = getOptions();
		
										break;													
								}					
										
								if (options != 0)										
									mysqlNodePtr.setMYSQLOptions(options);
								else
									mysqlNodePtr.setMYSQLOptions(convertUINT32(Value));
							}
						}
										
						break;
	
									
					case 119:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 33)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
	
										S_OPTIONS = S_APACHE_B_OPTIONS;
										options = getOptions();
	
										break;
	
									/* restore jobs */
									case 7:
									case 39:
	
										S_OPTIONS = S_APACHE_R_OPTIONS;
										options = getOptions();
	
										break;
								}					
										
								if (options != 0)										
									apacheNodePtr.setApacheOptions(options);
								else
									apacheNodePtr.setApacheOptions(convertUINT32(Value));
								
							}
						}
										
						break;
	
						
					case 164:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 44)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
		
										S_OPTIONS = S_MSSQL_B_OPTIONS;
										options = getOptions();
		
										break;
		
									/* restore jobs */
									case 7:
									case 39:
		
										S_OPTIONS = S_MSSQL_R_OPTIONS;
										options = getOptions();
		
										break;
								}					
										
								if (options != 0)										
									mssqlNodePtr.setMSSQLOptions(options);
								else
									mssqlNodePtr.setMSSQLOptions(convertUINT32(Value));
							}
						}
										
						break;
	
						
					case 294:						
										
						if (getValue())
						{
							if	(
								 (nodePtr.getNodeType() == 37)
								)
							{
								switch ( (current_JobType(-1)) )
								{
									/* backup jobs */
									case 1:
									case 3:
									case 5:
									case 20:
									case 21:
									case 34:
									case 35:
									case 37:
		
										S_OPTIONS = S_EXCHANGEDB_B_OPTIONS;
										options = getOptions();
		
										break;
		
									/* restore jobs: parsed with the current option table */
									case 7:
									case 39:
		
										// S_OPTIONS is not assigned on this path, so the value is
										// matched against whichever table the most recent option
										// keyword selected. That keyword may have been in an
										// earlier block.
										options = getOptions();
		
										break;
								}					
										
								if (options != 0)										
									exchangeDocNodePtr.setExchangeDocOptions(options);
								else
									exchangeDocNodePtr.setExchangeDocOptions(convertUINT32(Value));
							}
						}
										
						break;
	
						
					// The keyword matched S_NODE_KEYWORDS but has no handler here. The whole block
					// is abandoned at once, and the tokens up to "}" are left unread.
					default:
	
						Debug.out("Invalid Token <AssignBlock_NODE>");
	
						return (false);
					
				} // End 'switch( S_NODE_KEYWORDS.elementAt(index).getKeywordID() )'
			}  // End region->Check if valid qualification
			else
			{
				/* Not Valid Node Qualification or "}" !!! */
	
				invalidToken();
	
			}
		} // End 'while ( (token = getNextToken()) != "}" )'
		
		// Reached after the closing "}" has been read or the script has ended.
		return (true);
		
	}




/**
 * Parses the blocks of a job script into job objects. All methods share the fields token, Value,
 * TYPE_ID and S_OPTIONS, and the keyword tables are static, so one instance must not parse two
 * scripts at once.
 */

    /**
     * Raw text of the line being read; the post script block appends it as is.
     */

    /**
     * token holds the last token read; Value holds the text most recently read by getValue.
     */
    /**
     * Assigned just before each getOptions call in this class, which then works with the table in
     * effect.
     */

    /**
     * Set from the matched keyword entry before its value is read.
     */

    boolean AssignBlock_DISK(ASQDisk disk) {
        // Declared outside the loop, so a later OPTIONS keyword starts from the value an earlier
        // one left.
        int diskOptions = 0;
        int keyword_index;
        // The block must open with '{'. If it does not, the rest of the line is skipped and false
        // is returned, leaving the disk unchanged.
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <DISK>");
            return (false);
        }
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            // A matched keyword with no case here ends the block with false. A token matching no
            // keyword is passed to invalidToken, and parsing goes on with the next token.
            if ((keyword_index = MatchToken(41)) != -1) {
                TYPE_ID = S_DISK_KEYWORDS.elementAt(keyword_index).getTYPE_ID();
                switch (S_DISK_KEYWORDS.elementAt(keyword_index).getKeywordID()) {
                    case 16:
                        if (getValue()) {
                            // the option keyword table depends on the job type and the disk type
                            int cur_JobType = current_JobType(-1);
                            switch (cur_JobType) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37: {
                                    // The disk type is read at this point, so DISKTYPE (173) must
                                    // come before OPTIONS in the block for the type-specific table
                                    // to be chosen. Otherwise the type the disk held on entry
                                    // decides the table.
                                    switch (disk.getDiskType()) {
                                        case 10:
                                        case 21:
                                        case 30:
                                            S_OPTIONS = S_SYBASE_B_OPTIONS;
                                            break;
                                        case 11:
                                        case 22:
                                        case 31:
                                            S_OPTIONS = S_ORACLE_B_OPTIONS;
                                            break;
                                        case 12:
                                        case 32:
                                            S_OPTIONS = S_INFORMIX_B_OPTIONS;
                                            break;
                                        case 14:
                                            S_OPTIONS = S_NOTES_B_OPTIONS;
                                            break;
                                        case 19:
                                            S_OPTIONS = S_OPENINGRES_B_OPTIONS;
                                            break;
                                        case 37:
                                            S_OPTIONS = S_DB2_B_OPTIONS;
                                            break;
                                        case 38:
                                            S_OPTIONS = S_SAMBA_B_OPTIONS;
                                            break;
                                        case 45:
                                            S_OPTIONS = S_EXCHANGEDB_B_OPTIONS;
                                            break;
                                        case 40:
                                            S_OPTIONS = S_MYSQL_B_OPTIONS;
                                            break;
                                        case 41:
                                            S_OPTIONS = S_APACHE_B_OPTIONS;
                                            break;
                                        case 15:
                                            S_OPTIONS = S_PLC_OPTIONS;
                                            break;
                                        case 42:
                                        case 44:
                                            break;
                                        default:
                                            S_OPTIONS = S_DISK_B_OPTIONS;
                                    }
                                    diskOptions = getOptions();
                                    break;
                                }
                                case 7:
                                case 39: {
                                    switch (disk.getDiskType()) {
                                        case 10:
                                        case 21:
                                        case 30:
                                            S_OPTIONS = S_SYBASE_R_OPTIONS;
                                            break;
                                        case 11:
                                        case 22:
                                        case 31:
                                            S_OPTIONS = S_ORACLE_R_OPTIONS;
                                            break;
                                        case 12:
                                        case 32:
                                            S_OPTIONS = S_INFORMIX_R_OPTIONS;
                                            break;
                                        case 14:
                                            S_OPTIONS = S_NOTES_R_OPTIONS;
                                            break;
                                        case 44:
                                            break;
                                        case 19:
                                            S_OPTIONS = S_OPENINGRES_R_OPTIONS;
                                            break;
                                        case 15:
                                            S_OPTIONS = S_PLC_OPTIONS;
                                            break;
                                        case 37:
                                            S_OPTIONS = S_DB2_R_OPTIONS;
                                            break;
                                        case 38:
                                            S_OPTIONS = S_SAMBA_R_OPTIONS;
                                            break;
                                        case 40:
                                            S_OPTIONS = S_MYSQL_R_OPTIONS;
                                            break;
                                        case 41:
                                            S_OPTIONS = S_APACHE_R_OPTIONS;
                                            break;
                                        default:
                                            S_OPTIONS = S_DISKOPTIONS;
                                    }
                                    diskOptions = getOptions();
                                    break;
                                }
                            }
                            // A zero from getOptions means no option keyword matched, so the raw
                            // value is read as a number instead. OPTIONS therefore accepts either
                            // names or a plain number. For a job type outside both lists
                            // getOptions is not called, and on first use diskOptions is 0.
                            if (diskOptions != 0) {
                                disk.setOptions(diskOptions);
                            } else
                                disk.setOptions(convertUINT32(Value));
                        }
                        break;
                    case 170:
                        if (getValue()) {
                            disk.setDiskName(Value);
                        }
                        break;
                    case 171:
                        if (getValue()) {
                            disk.setPassword(Value);
                        }
                        break;
                    case 172:
                        if (getValue()) {
                            disk.setDiskPW2(Value);
                        }
                        break;
                    case 101:
                        if (getValue()) {
                            disk.setUser(Value);
                        }
                        break;
                    case 146:
                        if (getValue()) {
                            S_OPTIONS = S_DBPROPERTY;
                            int dbOptions = getOptions();
                            // DBPROPERTY follows the same rule as OPTIONS: keywords from
                            // S_DBPROPERTY first, and on a zero result the value is read as a
                            // number.
                            if (dbOptions != 0) {
                                disk.setDBProperty(dbOptions);
                            } else
                                disk.setDBProperty(convertUINT32(Value));
                        }
                        break;
                    case 173:
                        if (getValue()) {
                            setToFind();
                            // The disk type may be given by name, looked up in S_FILESYSTEM, or as
                            // a number when the name is not found.
                            int type_index = S_FILESYSTEM.index(ToFind);
                            if (type_index != -1) {
                                disk.setDiskType(S_FILESYSTEM.elementAt(type_index).getKeywordID());
                            } else
                                disk.setDiskType(convertUINT16(Value));
                        }
                        break;
                    case 226:
                        if (getValue()) {
                            disk.setMultiplexing(convertUINT16(Value));
                        }
                        break;
                    case 174:
                        // The value is read and not stored; reading it keeps the parser on the
                        // next keyword.
                        if (getValue()) {
                        }
                        break;
                    case 176:
                        if (getValue()) {
                            disk.setEncryptionKey(Value);
                        }
                        break;
                    case 225:
                        if (getValue()) {
                            disk.setPruneDays(convertUINT16(Value));
                        }
                        break;
                    case 126:
                        if (getValue()) {
                            disk.setPriority(convertUINT16(Value));
                        }
                        break;
                    case 175:
                        if (getValue()) {
                            disk.setCompareFirstMB(convertUINT16(Value));
                        }
                        break;
                    case 177:
                        if (getValue()) {
                            disk.setBeforeDisk(Value);
                        }
                        break;
                    case 178:
                        if (getValue()) {
                            disk.setAfterDisk(Value);
                        }
                        break;
                    case 179:
                        if (getValue()) {
                            disk.setBeforeDiskWait(convertUINT16(Value));
                        }
                        break;
                    case 255:
                        // A failing nested block or list aborts the whole DISK block. Fields
                        // assigned before it keep their new values.
                        if (!AssignBlock_ORACLERMAN(disk)) {
                            Debug.out("Error processing block <ORACALRMAN>");
                            return (false);
                        }
                        break;
                    case 138:
                        if (!AssignList_FILTERLIST(disk, 1)) {
                            Debug.out("Error processing list <FILTERLIST>");
                            return (false);
                        }
                        break;
                    case 180:
                        if (!AssignList_DISKITEMLIST(disk)) {
                            Debug.out("Error processing list <DISKITEMLIST>");
                            return (false);
                        }
                        break;
                    default:
                        Debug.out("Invalid Token <AssignBlock_DISK>");
                        return (false);
                }
            } else
                invalidToken();
        }
        return (true);
    }
    /* end disk block */

    boolean AssignBlock_DiskStaging() {
        // DiskStaging
        fullDiskStagingPtr = new ASQDiskStaging(0);
        incDiffDiskStagingPtr = new ASQDiskStaging(1);
        miscDiskStagingPtr = new ASQDiskStagingMisc();
        // The job gets the new staging objects before the '{' check. Even a block without its
        // brace leaves the job holding fresh, empty objects in place of earlier ones. BackupJob
        // must be set before this is called.
        BackupJob.setDiskStagingFull(fullDiskStagingPtr);
        BackupJob.setDiskStagingIncDiff(incDiffDiskStagingPtr);
        BackupJob.setDiskStagingMisc(miscDiskStagingPtr);
        int keyword_index;
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <DiskStagingPolicy>");
            return (false);
        }
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            if ((keyword_index = MatchToken(57)) != -1) {
                TYPE_ID = S_DISKSTAGINGMISC.elementAt(keyword_index).getTYPE_ID();
                switch (S_DISKSTAGINGMISC.elementAt(keyword_index).getKeywordID()) {
                    case 286:
                        if (getValue()) {
                            miscDiskStagingPtr.setMigrationPwd(Value);
                        }
                        break;
                    case 327:
                        if (getValue()) {
                            miscDiskStagingPtr.setChunkSize(convertUINT32(Value));
                        }
                        break;
                    case 328:
                        if (getValue()) {
                            // Only "TRUE", in any case, gives 1; any other text such as "yes" or
                            // "1" gives 0.
                            miscDiskStagingPtr.setPurgeCancelledSessions((Value.equalsIgnoreCase("TRUE")) ? 1 : 0);
                        }
                        break;
                    case 329:
                        if (getValue()) {
                            miscDiskStagingPtr.setPurgeFailedSessions((Value.equalsIgnoreCase("TRUE")) ? 1 : 0);
                        }
                        break;
                    case 330:
                        if (getValue()) {
                            miscDiskStagingPtr.setDiskStagingMakeups((Value.equalsIgnoreCase("TRUE")) ? 1 : 0);
                        }
                        break;
                    case 331:
                        if (getValue()) {
                            miscDiskStagingPtr.setCreateMakeupOnHold((Value.equalsIgnoreCase("TRUE")) ? 1 : 0);
                        }
                        break;
                    case 332:
                        if (getValue()) {
                            miscDiskStagingPtr.setRetries(convertUINT32(Value));
                        }
                        break;
                    case 293:
                        if (getValue()) {
                            ASQDiskStagingPostScript dsPostScript = getiskStagingPolicyPostScript(Value);
                            // The job always receives a post script object when the keyword has a
                            // value, even if nothing could be built from it.
                            if (dsPostScript == null) {
                                dsPostScript = new ASQDiskStagingPostScript();
                            }
                            BackupJob.setASQDiskStagingPostScript(dsPostScript);
                        }
                        break;
                    default:
                        Debug.out("Invalid Token <AssignBlock_DiskStaging>");
                        return (false);
                }
            } else if (token.equalsIgnoreCase("FULL")) {
                if (!AssignBlock_DiskStagingPolicy(fullDiskStagingPtr)) {
                    Debug.out("Error processing <FULL>");
                    return (false);
                }
            } else if (token.equalsIgnoreCase("INCDIFF")) {
                if (!AssignBlock_DiskStagingPolicy(incDiffDiskStagingPtr)) {
                    Debug.out("Error processing <INCDIFF>");
                    return (false);
                }
            } else {
                invalidToken();
            }
        }
        return (true);
    }

    ASQDiskStagingPostScript getiskStagingPolicyPostScript(String postScript) {
        // Null or blank input yields null without parsing. The caller at 350 replaces that with an
        // empty object.
        if (postScript == null || postScript.trim().length() == 0) {
            return null;
        }
        // Strips quotes only when both ends are quoted, so "\"<a/>\"" becomes "<a/>". A value
        // quoted at one end only keeps its quote.
        if (postScript.startsWith("\"") && postScript.endsWith("\"")) {
            postScript = postScript.substring(1, postScript.length() - 1);
        }
        // An XML declaration is prepended before parsing, so "<a/>" is parsed as "<?xml
        // version=\"1.0\" encoding=\"UTF-8\"?><a/>". The script value itself must not carry a
        // declaration.
        String xmlCotent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + postScript;
        ASQDiskStagingPostScript obj = new ASQScript_ParseStagingPolicyPostScriptXml().parseXml(xmlCotent);
        return obj;
    }

    ASQDiskStagingPostScript assignBlock_DiskStagingPolicyPostScript() {

        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <DiskStagingPolicy>");
            return null;
        }
        StringBuffer sbPostScript = new StringBuffer();
        // Collects currentLine for each token up to '}'. Unlike getiskStagingPolicyPostScript, no
        // XML declaration is prepended here. Returns null when the block does not open with '{'.
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            sbPostScript.append(currentLine);
        }
        ASQScript_ParseStagingPolicyPostScriptXml parseXml = new ASQScript_ParseStagingPolicyPostScriptXml();
        return parseXml.parseXml(sbPostScript.toString());
    }

    boolean AssignBlock_DiskStagingPolicy(ASQDiskStaging diskStagingPtr) {
        int keyword_index;
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <DiskStagingPolicy>");
            return (false);
        }
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            if ((keyword_index = MatchToken(55)) != -1) {
                TYPE_ID = S_DISKSTAGING.elementAt(keyword_index).getTYPE_ID();
                switch (S_DISKSTAGING.elementAt(keyword_index).getKeywordID()) {
                    case 277:
                        if (getValue()) {
                            // Only "TRUE", ignoring case, sets the flag; every other value clears
                            // it.
                            diskStagingPtr.setDoNotCopyData(Value.equalsIgnoreCase("TRUE"));
                        }
                        break;
                    case 278:
                        if (getValue()) {
                            diskStagingPtr.setSnapLockEnabled(Value.equalsIgnoreCase("TRUE"));
                        }
                        break;
                    case 279:
                        if (!AssignBlock_COPYPOLICY(diskStagingPtr)) {
                            Debug.out("Error processing list <COPYPOLICY>");
                            return (false);
                        }
                        break;
                    case 280:
                        if (!AssignBlock_PURGEPOLICY(diskStagingPtr)) {
                            Debug.out("Error processing list <PURGEPOLICY>");
                            return (false);
                        }
                        break;
                    default:
                        Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
                        return (false);
                }
            } else
                invalidToken();
        }
        return (true);
    }

    boolean AssignBlock_COPYPOLICY(ASQDiskStaging diskStagingPtr) {
        int keyword_index;
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <COPYPOLICY>");
            return (false);
        }
        RWDate("01/27/1997");
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            if ((keyword_index = MatchToken(56)) != -1) {
                TYPE_ID = S_COPYPURGEPOLICY.elementAt(keyword_index).getTYPE_ID();
                switch (S_COPYPURGEPOLICY.elementAt(keyword_index).getKeywordID()) {
                    case 281:
                        if (getValue()) {
                            // Maps the time name to copy modes 0 to 4, ignoring case. An
                            // unrecognised name leaves the copy mode as it was and raises no
                            // error.
                            if (Value.equalsIgnoreCase("JOB_START_TIME"))
                                diskStagingPtr.setCopyMode(0);
                            else if (Value.equalsIgnoreCase("JOB_END_TIME"))
                                diskStagingPtr.setCopyMode(1);
                            else if (Value.equalsIgnoreCase("SESSION_END_TIME"))
                                diskStagingPtr.setCopyMode(2);
                            else if (Value.equalsIgnoreCase("ABSOLUTE_TIME"))
                                diskStagingPtr.setCopyMode(3);
                            else if (Value.equalsIgnoreCase("ABSOLUTE_TIME_OR_JOB_FINISH"))
                                diskStagingPtr.setCopyMode(4);
                        }
                        break;
                    case 282:
                        if (getValue()) {
                            diskStagingPtr.setCopyInterval(convertULONG(Value));
                        }
                        break;
                    case 283:
                        if (getValue()) {
                            // value holds a date and a time separated by whitespace
                            String[] dataTime = Value.split("\\s");
                            // Splitting on a single whitespace character needs at least one
                            // whitespace in the value; without one, dataTime[1] throws
                            // ArrayIndexOutOfBoundsException. Two spaces in a row leave an empty
                            // time part.
                            Date copyRowDate = RWDate(dataTime[0]);
                            copyRowDate = RWCollectableTime(copyRowDate, dataTime[1]);
                            diskStagingPtr.setCopyTime(copyRowDate);
                        }
                        break;
                    case 287:
                        if (getValue()) {
                            diskStagingPtr.setMediaPrefix(Value);
                        }
                        break;
                    case 288:
                        if (getValue()) {
                            diskStagingPtr.setAppend(Value.equalsIgnoreCase("TRUE"));
                        }
                        break;
                    case 290:
                        if (getValue()) {
                            diskStagingPtr.setMediaPoolName(Value);
                        }
                        break;
                    case 292:
                        if (getValue()) {
                            diskStagingPtr.setGroupName(Value);
                        }
                        break;
                    default:
                        Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
                        return (false);
                }
            } else
                invalidToken();
        }
        return (true);
    }

    boolean AssignBlock_PURGEPOLICY(ASQDiskStaging diskStagingPtr) {
        int keyword_index;
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <PURGEPOLICY>");
            return (false);
        }
        RWDate("01/27/1997");
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            if ((keyword_index = MatchToken(56)) != -1) {
                TYPE_ID = S_COPYPURGEPOLICY.elementAt(keyword_index).getTYPE_ID();
                switch (S_COPYPURGEPOLICY.elementAt(keyword_index).getKeywordID()) {
                    case 281:
                        if (getValue()) {
                            // Purge modes are numbered differently from copy modes: ABSOLUTE_TIME
                            // is 2 here but 3 in the copy policy. A value matching none leaves the
                            // purge mode unchanged and raises no error.
                            if (Value.equalsIgnoreCase("JOB_START_TIME"))
                                diskStagingPtr.setPurgeMode(0);
                            else if (Value.equalsIgnoreCase("AFTER_COPY_TIME"))
                                diskStagingPtr.setPurgeMode(1);
                            else if (Value.equalsIgnoreCase("ABSOLUTE_TIME"))
                                diskStagingPtr.setPurgeMode(2);
                        }
                        break;
                    case 282:
                        if (getValue()) {
                            diskStagingPtr.setPurgeInterval(convertULONG(Value));
                        }
                        break;
                    case 283:
                        if (getValue()) {
                            // value holds a date and a time separated by whitespace
                            String[] dataTime = Value.split("\\s");
                            // Same date and time rule as the copy policy: one whitespace character
                            // must separate the two parts.
                            Date purgeRowDate = RWDate(dataTime[0]);
                            purgeRowDate = RWCollectableTime(purgeRowDate, dataTime[1]);
                            diskStagingPtr.setPurgeTime(purgeRowDate);
                        }
                        break;
                    default:
                        Debug.out("Invalid Token <AssignBlock_PURGEPOLICY>");
                        return (false);
                }
            } else
                invalidToken();
        }
        return (true);
    }

    boolean AssignBlock_TapeCopy() {
        int keyword_index;
        if (!(token = getNextToken()).equals("{")) {
            skipCurrentLine();
            Debug.out("Error: Expecting '{' at Beginning of Block <TapeCopy>");
            return (false);
        }
        // The tape copy data is attached only after '{' is found. A block missing its brace leaves
        // the job's earlier TapeCopyData in place.
        TapeCopyData tapeCopyData = new TapeCopyData();
        BackupJob.setTapeCopyData(tapeCopyData);
        while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
            if ((keyword_index = MatchToken(58)) != -1) {
                TYPE_ID = S_TAPECOPY.elementAt(keyword_index).getTYPE_ID();
                switch (S_TAPECOPY.elementAt(keyword_index).getKeywordID()) {
                    case 377:
                        if (getValue()) {
                            tapeCopyData.isMakeup = Value.equalsIgnoreCase("TRUE");
                        }
                        break;
                    case 378:
                        if (getValue()) {
                            tapeCopyData.MigratonPwd = Value;
                        }
                        break;
                    case 380:
                        if (getValue()) {
                            tapeCopyData.isCopyDataForFail = Value.equalsIgnoreCase("TRUE");
                        }
                        break;
                    case 381:
                        if (getValue()) {
                            tapeCopyData.isCopyDataForCancell = Value.equalsIgnoreCase("TRUE");
                        }
                        break;
                    case 388:
                        if (getValue()) {
                            tapeCopyData.scheduleOn = Value.equalsIgnoreCase("TRUE");
                        }
                        break;
                    case 390:
                        if (getValue()) {
                            tapeCopyData.scheduleMin = convertUINT32(Value);
                        }
                        break;
                    default:
                        Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
                        return (false);
                }
            } else if (token.equalsIgnoreCase("FULL")) {
                if (!AssignBlock_TapeCopyFull(tapeCopyData)) {
                    Debug.out("Error processing <FULL>");
                    return (false);
                }
            } else if (token.equalsIgnoreCase("INCDIFF")) {
                if (!AssignBlock_TapeCopyIncrDiff(tapeCopyData)) {
                    Debug.out("Error processing <INCDIFF>");
                    return (false);
                }
            } else
                invalidToken();
        }
        return (true);
    }


/**
 * Parses blocks of a job script, each a '{' followed by keyword/value entries and a closing '}',
 * into job objects. Every AssignBlock method returns false on a missing '{' or on a keyword it has
 * no case for.
 */

	boolean AssignBlock_TapeCopyFull(TapeCopyData data)
	{
		int p;
		// Without an opening '{', the rest of the line is skipped and the block is rejected before
		// any field of data is set.
		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TapeCopyPolicy>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			// A token that matches no keyword is reported and skipped. Only a matched keyword with
			// no case below ends the block with false.
			if ((p = this.MatchToken(58)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPECOPY.elementAt(p).getTYPE_ID();

			switch (S_TAPECOPY.elementAt(p).getKeywordID())
			{
			case 367:
				if (getValue())
					data.setEnableFull(this.Value.equalsIgnoreCase("TRUE"));

				break;
			case 368:
				if (getValue())
					data.setFullMediaPoolName(this.Value);

				break;
			case 369:
				if (getValue())
					data.setFullMediaPoolPrefixName(this.Value);

				break;
			case 370:
				if (getValue())
					data.setFullGroupName(this.Value);

				break;
			case 371:
				// The value is parsed as a long, then cut to its low 32 bits. For example,
				// "4294967297" becomes 1. Non-numeric text throws NumberFormatException, which
				// nothing here catches.
				if (getValue())
					data.setFullTimeInterval(Long.valueOf(this.Value).intValue());

				break;
			// Keyword 384 is shared with the incremental/differential block. Here it sets the
			// full-backup append flag.
			case 384:
				if (getValue())
					data.isFullAppend = this.Value.equalsIgnoreCase("TRUE");

				break;
			default:
				Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_TapeCopyIncrDiff(TapeCopyData data)
	{
		int p;
		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TapeCopyPolicy>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			if ((p = this.MatchToken(58)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPECOPY.elementAt(p).getTYPE_ID();

			switch (S_TAPECOPY.elementAt(p).getKeywordID())
			{
			case 372:
				if (getValue())
					data.setEnableDiffInc(this.Value.equalsIgnoreCase("TRUE"));

				break;
			case 373:
				if (getValue())
					data.setDiffIncMediaPoolName(this.Value);

				break;
			case 374:
				if (getValue())
					data.setDiffIncMediaPoolPrefixName(this.Value);

				break;
			case 375:
				if (getValue())
					data.setDiffIncGroupName(this.Value);

				break;
			case 376:
				if (getValue())
					data.setDiffIncTimeInterval(Long.valueOf(this.Value).intValue());

				break;
			// The full block's keyword, or this block's own one that the writer uses, sets the
			// incremental/differential append flag here.
			case 384:
			case 386:
				if (getValue())
					data.isDiffIncAppend = this.Value.equalsIgnoreCase("TRUE");

				break;
			default:
				Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_DISKITEM(ASQDiskItem pDISKITEM_obj)
	{
		int otherToken = 0;
		int p = 0;

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <DISKITEM>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			if ((p = this.MatchToken(42)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_DISKITEM_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_DISKITEM_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 146:
				if (getValue()) {
					// S_OPTIONS picks the option table for this keyword and must be set before
					// getOptions. A result of 0 falls back to reading the raw value as a number.
					this.S_OPTIONS = S_DBPROPERTY;
					if ((otherToken = getOptions()) != 0)
					{
						pDISKITEM_obj.setObjectProperty(otherToken);
					}
					else
						pDISKITEM_obj.setObjectProperty(convertUINT32(this.Value));
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_DISKITEMOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pDISKITEM_obj.setOptions(otherToken);
					}
					else
						pDISKITEM_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			case 190:
				if (getValue()) {
					pDISKITEM_obj.setPath(this.Value);
				}
				break;
			case 193:
				if (!AssignList_FILELIST(pDISKITEM_obj))
				{
					Debug.out("Error processing list <FILELIST>");
					return false;
				}
				break;
			// The value is read but not stored.
			case 191:
				// the value is read but not stored
				if (getValue()) {
					;
				}
				break;
			default:
				Debug.out("Invalid Token <AssignBlock_DISKITEM>");
				return false;
			}

		}

		return true;
	}

	boolean AssignBlock_TAPE(ASQTape pTAPE_obj)
	{
		int otherToken = 0;
		int p = 0;

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TAPE>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			if ((p = this.MatchToken(43)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPE_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_TAPE_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 10:
				if (getValue()) {
					pTAPE_obj.setMediaName(this.Value);
				}
				break;
			case 83:
				if (getValue()) {
					pTAPE_obj.setTapeSerialNumber(this.Value);
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_TAPEOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pTAPE_obj.setOptions(otherToken);
					}
					else
						pTAPE_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			case 213:
				if (getValue()) {
					pTAPE_obj.setLocation(this.Value);
				}
				break;
			case 200:
				if (getValue()) {
					pTAPE_obj.setDeviceGroup(this.Value);
				}
				break;
			case 201:
				if (getValue()) {
					pTAPE_obj.setTapeName(this.Value);
				}
				break;
			case 202:
				if (getValue()) {
					pTAPE_obj.setTapeID(convertUINT32(this.Value));
				}
				break;
			case 203:
				if (getValue()) {
					pTAPE_obj.setTapeSeq(convertUINT16(this.Value));
				}
				break;
			case 204:
				if (getValue()) {
					pTAPE_obj.setSessionNumber(convertUINT16(this.Value));
				}
				break;
			case 205:
				if (getValue()) {
					pTAPE_obj.setQFABlockNumber(convertUINT32(this.Value));
				}
				break;
			case 206:
				if (getValue()) {
					pTAPE_obj.setStreamNum(convertUINT16(this.Value));
				}
				break;
			case 207:
				if (getValue()) {
					pTAPE_obj.setSessionPW(this.Value);
				}
				break;
			case 154:
				if (getValue()) {
					pTAPE_obj.setSessionEndTime(convertUINT32(this.Value));
				}
				break;
			case 173:
				if (getValue())
				{
					setToFind();
					// A named file system maps to its keyword ID. Any other value is taken as a
					// number.
					if ((p = S_FILESYSTEM.index(this.ToFind)) != -1)
						pTAPE_obj.setFileSystem(S_FILESYSTEM.elementAt(p).getKeywordID());
					else
						pTAPE_obj.setFileSystem(convertUINT16(this.Value));
				}
				break;
			case 138:
				if (!AssignList_FILTERLIST(pTAPE_obj, 2))
				{
					Debug.out("Error processing list <FILTERLIST>");
					return false;
				}
				break;
			case 190:
				if (getValue()) {
					pTAPE_obj.setPath(this.Value);
				}
				break;
			case 214:
				if (!AssignList_TAPEITEMLIST(pTAPE_obj))
				{
					Debug.out("Error processing list <TAPEITEMLIST>");
					return false;
				}
				break;
			case 215:
				// The extension is attached to the tape before its block is parsed. If parsing
				// fails, the tape keeps a partly filled extension. The field is replaced each time
				// this keyword appears.
				this.tapeXtensionPtr = new ASQTapeXtension();

				pTAPE_obj.setTapeXtension(this.tapeXtensionPtr);

				if (!AssignBlock_TAPEXTENSION(this.tapeXtensionPtr))
				{
					Debug.out("Error processing block <TAPEXTENSION>");
					return false;
				}
				break;
			default:
				Debug.out("Invalid Token <AssignBlock_TAPE>");
				return false;
			}

		}

		return true;
	}

	boolean AssignBlock_TAPEITEM(ASQTapeItem pTAPEITEM_obj)
	{
		int otherToken = 0;
		int p = 0;

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TAPEITEM>");
			return false;
		}
		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			if ((p = this.MatchToken(44)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPEITEM_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_TAPEITEM_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 220:
				if (getValue()) {
					pTAPEITEM_obj.setChunkNum(convertUINT32(this.Value));
				}
				break;
			case 221:
				if (getValue()) {
					pTAPEITEM_obj.setChunkOffset(convertUINT32(this.Value));
				}
				break;
			case 222:
				if (getValue()) {
					pTAPEITEM_obj.setFileOrDir(this.Value);
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_TAPEITEMOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pTAPEITEM_obj.setOptions(otherToken);
					}
					else
						pTAPEITEM_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			default:
				Debug.out("Error: Invalid ASQTapeItem token");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_TAPEXTENSION(ASQTapeXtension pXTENSION_obj)
	{
		int otherToken = 0;
		int p = 0;
		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TAPEXTENSION>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			if ((p = this.MatchToken(45)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPEXTENSION_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_TAPEXTENSION_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 143:
				if (getValue()) {
					pXTENSION_obj.setDBpw(this.Value);
				}
				break;
			case 142:
				if (getValue()) {
					pXTENSION_obj.setDBuser(this.Value);
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_TAPEXTENSIONOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pXTENSION_obj.setOptions(otherToken);
					}
					else
						pXTENSION_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			case 154:
				if (getValue()) {
					pXTENSION_obj.setSessionEndTime(convertUINT32(this.Value));
				}
				break;
			default:
				Debug.out("Error: Invalid ASQTapeXtension token");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_FILTER(Object pObj)
	{
		ASQDirFilter dirFilterPtr = null;
		ASQFileFilter filFilterPtr = null;
		String scriptIdentity = "EXCLUDE";
		ASQFilter filterPtr = null;
		ASQVolumeFilter volFilterPtr = null;
		ASQAttributeFilter attFilterPtr = null;
		ASQNDSFilter ndsfilterptr = null;
		ASQTimeFilter timeFilterPtr = null;
		ASQBeforeTimeFilter btimeFilterPtr = null;
		ASQAfterTimeFilter atimeFilterPtr = null;
		ASQWithinTimeFilter wtimeFilterPtr = null;
		ASQBetweenTimeFilter bwtimeFilterPtr = null;
		ASQBeforeDaysFilter bdayFilterPtr = null;
		ASQAfterDaysFilter adayFilterPtr = null;
		Date scriptDate = null;
		boolean wasScriptTOK = false;
		int otherToken = 0;
		int p = 0;

		// These checks are independent rather than else-if, so one object can fill several
		// references when it is an instance of more than one type. References for the other types
		// stay null.
		if (pObj instanceof ASQFilter) {
			filterPtr = (ASQFilter)pObj;
		}

		if (pObj instanceof ASQDirFilter) {
			dirFilterPtr = (ASQDirFilter)pObj;
		}

		if (pObj instanceof ASQFileFilter) {
			filFilterPtr = (ASQFileFilter)pObj;
		}

		if (pObj instanceof ASQVolumeFilter) {
			volFilterPtr = (ASQVolumeFilter)pObj;
		}

		if (pObj instanceof ASQAttributeFilter) {
			attFilterPtr = (ASQAttributeFilter)pObj;
		}

		if (pObj instanceof ASQTimeFilter) {
			timeFilterPtr = (ASQTimeFilter)pObj;
		}

		if (pObj instanceof ASQBeforeTimeFilter) {
			btimeFilterPtr = (ASQBeforeTimeFilter)pObj;
		}

		if (pObj instanceof ASQAfterTimeFilter) {
			atimeFilterPtr = (ASQAfterTimeFilter)pObj;
		}
		if (pObj instanceof ASQWithinTimeFilter) {
			wtimeFilterPtr = (ASQWithinTimeFilter)pObj;
		}
		if (pObj instanceof ASQBetweenTimeFilter) {
			bwtimeFilterPtr = (ASQBetweenTimeFilter)pObj;
		}
		if (pObj instanceof ASQNDSFilter) {
			ndsfilterptr = (ASQNDSFilter)pObj;
		}
		if (pObj instanceof ASQBeforeDaysFilter) {
			bdayFilterPtr = (ASQBeforeDaysFilter)pObj;
		}
		if (pObj instanceof ASQAfterDaysFilter) {
			adayFilterPtr = (ASQAfterDaysFilter)pObj;
		}

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <FILTER>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}") && !this.token.equals(EndOfFile))
		{
			if ((p = this.MatchToken(30)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_FILTER_KEYWORDS.elementAt(p).getTYPE_ID();
			switch (S_FILTER_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 82:
				if (getValue()) {
					// Short-circuit evaluation means getTRtype is reached only for time filters
					// (type 4). Only a within-time filter (TRtype 3) takes a unit type.
					if ((filterPtr.filterType() == 4) && (timeFilterPtr.getTRtype() == 3))
					{
						setToFind();
						if ((p = S_TIMEUNITTYPE.index(this.ToFind)) != -1)
							wtimeFilterPtr.setTimeUnitType(S_TIMEUNITTYPE.elementAt(p).getKeywordID());
						else {
							wtimeFilterPtr.setTimeUnitType(convertUINT32(this.Value));
						}
					}
				}
				break;
			case 156:
				if (getValue()) {
					// Filter types with no case here, such as time (4) and attribute (5), ignore
					// the string.
					switch (filterPtr.filterType())
					{
					case 2:
						filFilterPtr.setFilterString(this.Value);
						break;
					case 3:
						dirFilterPtr.setFilterString(this.Value);
						break;
					case 1:
						volFilterPtr.setFilterString(this.Value);
						break;
					case 6:
						ndsfilterptr.setFilterString(this.Value);
					}

				}
				break;
			case 155:
				if (getValue()) {
					// Only "EXCLUDE", in any letter case, sets the flag. Any other value leaves
					// the filter's include/exclude setting unchanged.
					wasScriptTOK = scriptIdentity.equalsIgnoreCase(this.Value);
					if (wasScriptTOK) {
						filterPtr.setInclExcl(1);
					}
				}
				break;
			case 153:
				try {
					if (getValue()) {
						if (filterPtr.filterType() == 4)
						{
							StringTokenizer scriptDateTokens = new StringTokenizer(this.Value);
							// The first token is read as a date only when the value contains '/'.
							// Otherwise scriptDate keeps its earlier value, null or a date from a
							// previous keyword in this block, and the first token is taken as the
							// time.
							if (this.Value.indexOf("/") != -1) {
								scriptDate = RWDate(scriptDateTokens.nextToken());
							}
							switch (timeFilterPtr.getTRtype())
							{
							case 0:
								btimeFilterPtr.setTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 1:
								atimeFilterPtr.setTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 2:
								bwtimeFilterPtr.setStartTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 3:
								// For a within-time filter, the whole value is read as a count of
								// time units, not as a date and time.
								wtimeFilterPtr.setTimeUnits(convertUINT16(this.Value));
							}
						}
					}
				}
				catch (NoSuchElementException e)
				{
					System.err.println("Error Filter Start Time: "

							+ e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					System.err.println("Error Filter Start Time: "

							+ e.getMessage());
				}
				break;
			case 154:
				try {
					if (getValue()) {
						if (filterPtr.filterType() == 4) {
							StringTokenizer scriptDateTokens = new StringTokenizer(this.Value);
							// Unlike the start time, the first token is always parsed as a date,
							// with no check for '/'.
							scriptDate = RWDate(scriptDateTokens.nextToken());
							switch (timeFilterPtr.getTRtype())
							{
							case 2:
								bwtimeFilterPtr.setEndTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 3:
								wtimeFilterPtr.setTimeUnits(convertUINT16(this.Value));
							}
						}
					}
				}
				catch (NoSuchElementException e)
				{
					System.err.println("Error Filter Script Date: "

							+ e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					System.err.println("Error Filter Script Date: "

							+ e.getMessage());
				}
				break;
			case 151:
				// The value is read but not stored.
				if(getValue()) {
					;
				}
				break;
			case 150:
				// The value is read but not stored.
				if(getValue()) {
					;
				}
				break;
			case 152:
				if (getValue()) {
					if (filterPtr.filterType() == 4)
					{
						setToFind();
						// A named attribute maps to its keyword ID. Any other value is taken as a
						// number.
						if ((p = S_TRATTRIBUTE.index(this.ToFind)) != -1)
							timeFilterPtr.setTRattribute(S_TRATTRIBUTE.elementAt(p).getKeywordID());
						else {
							timeFilterPtr.setTRattribute(convertUINT32(this.Value));
						}
					}
				}
				break;
			case 159:
				if (getValue()) {
					// Attributes apply only to attribute filters (type 5). The value is ignored
					// for all other filter types.
					if (filterPtr.filterType() == 5) {
						this.S_OPTIONS = S_FATTRIBUTES;
						if ((otherToken = getOptions()) != 0)
						{
							attFilterPtr.setAttributes(otherToken);
						}
						else
							attFilterPtr.setAttributes(convertUINT32(this.Value));
					}
				}
				break;
			// Keyword IDs with no case are ignored and the loop continues. Unlike the other
			// blocks, this does not end the block with false.
			default:
			}
		}
		return true;
	}

/**
 * Reads the list sections of a job script. Each AssignList_ method consumes tokens from an opening
 * '{' to its closing '}' and attaches the objects it builds to the job, node, disk, tape or mask
 * passed in.
 */
   // Associations

   /**
    * Last token read and shared by all methods. After any list method returns true it holds "}",
    * or EndOfFile when the script ended first.
    */
   /**
    * Set by getAndSetType and read right after it. They keep their last value between entries and
    * between calls.
    */

   /**
    Start: SOURCELIST, DESTLIST
   */
   boolean AssignList_SOURCELIST(ASQJob job) {
      final String keyString = "Node";

      // Each typed field is set only when job has that class, and the fields keep their values
      // across calls. The backup-family branches below add to BackupJob rather than to job, so for
      // those job types job must be an ASQBackupJob.
      if (job instanceof ASQBackupJob) BackupJob = (ASQBackupJob)job;
      if (job instanceof ASQRestoreJob) RestoreJob = (ASQRestoreJob)job;
      if (job instanceof ASQCompareJob) CompareJob = (ASQCompareJob)job;
      if (job instanceof ASQGenericJob) GenericJob = (ASQGenericJob)job;
      if (job instanceof ASQDataMigrationJob) DataMigrationJob = (ASQDataMigrationJob)job;


      token = getNextToken();
      // Every list must open with '{'. On a mismatch the rest of the current line is skipped and
      // false is returned without reading further.
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <SOURCELIST>");
         return false;
      }

      // Reads until a '}' token. The keyword match ignores case, so NODE and node both start an
      // entry, and any other token is skipped without error.
      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            // reads the node type into CURRENT_NODETYPE
            getAndSetType(120);
            // The node type is read before the job type is checked, so every job type consumes
            // that token. This includes restore, merge, scan and the other tape-source jobs that
            // never look at CURRENT_NODETYPE. An unknown job type fails the whole list.
            switch (job.jobType()) {
               case 1:
               case 3:
               case 5:
               case 20:
               case 21:
               case 34:
               case 35:
               case 37:
                  // For backup-family job types, a node type with no case here adds no node and
                  // logs nothing. The loop just goes on with the next token.
                  switch(CURRENT_NODETYPE) {
                  case 3: {
                     ASQUnixNode unixnode = new ASQUnixNode("UnixNode");
                     // The node is attached to the job before AssignBlock_NODE fills it. When the
                     // block fails, the partly filled node stays on the job and false is returned.
                     // Every branch below follows the same order.
                     BackupJob.addSourceNode(unixnode);
                     if (!AssignBlock_NODE(unixnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  // Node types 2 and 17 both produce a Mac node.
                  case 2: case 17: {
                     ASQMacNode macnode = new ASQMacNode("MacNode");
                     BackupJob.addSourceNode(macnode);
                     if (!AssignBlock_NODE(macnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;
                  
                  case 8: {
                     ASQNetwareNode winnode = new ASQNetwareNode("NetwareNode");
                     BackupJob.addSourceNode(winnode);
                     if (!AssignBlock_NODE(winnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 9: {
                     ASQWinNTNode winnode = new ASQWinNTNode("WinNTNode");
                     BackupJob.addSourceNode(winnode);
                     if (!AssignBlock_NODE(winnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 26: {
                     ASQSnapShotNode snapshotnode = new ASQSnapShotNode("SnapShotNode");
                     BackupJob.addSourceNode(snapshotnode);
                     if (!AssignBlock_NODE(snapshotnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 10: {
                     ASQOS2Node os2node = new ASQOS2Node("OS2Node");
                     BackupJob.addSourceNode(os2node);
                     if (!AssignBlock_NODE(os2node)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 13: {
                     ASQNDSNode ndsnode = new ASQNDSNode("NDSNode");
                     BackupJob.addSourceNode(ndsnode);
                     if (!AssignBlock_NODE(ndsnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 11:
                  {
                     ASQWin95Node w95node = new ASQWin95Node("Win95Node");
                     BackupJob.addSourceNode(w95node);
                     if (!AssignBlock_NODE(w95node)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 12:
                  {
                     ASQWindowsNode winnode = new ASQWindowsNode("WindowsNode");
                     BackupJob.addSourceNode(winnode);
                     if (!AssignBlock_NODE(winnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 20:
                  {
                     ASQFTPNode ftpnode = new ASQFTPNode("FTPNode");
                     BackupJob.addSourceNode(ftpnode);
                     if (!AssignBlock_NODE(ftpnode)) {
                        Debug.out("Error processing block <NODE>");
                        return false;
                     }
                  }
                  break;

                  case 21:       // Sybase Agent Node
                  {
                     ASQSybaseNode sybasenode = new ASQSybaseNode("SybaseNode");
                     BackupJob.addSourceNode(sybasenode);
                     if (!AssignBlock_NODE(sybasenode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 16: {
                     ASQAS400Node os400node = new ASQAS400Node("AS400Node");
                     BackupJob.addSourceNode(os400node);
                     if (!AssignBlock_NODE(os400node)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 29:  // NAS Node
                  {
                     ASQNASNode nasnode = new ASQNASNode("NASNode");
                     BackupJob.addSourceNode(nasnode);
                     if (!AssignBlock_NODE(nasnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;
               }
               break;

///////////////////////////////////////////////////////////////////////////
//                     Restore
               case 7:
               // Restore sources are always tape nodes, whatever node type was read above.
               case 39: {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  RestoreJob.addSourceNode(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               } break;

///////////////////////////////////////////////////////////////////////////
//                     Merge
               case 8: 
               case 43:
               {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  // Merge, scan, generic and data migration jobs take their tape source through
                  // setSource instead of addSourceNode.
                  MergeJob.setSource(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               }       
               break;

///////////////////////////////////////////////////////////////////////////
//                    Compare Job
               case 11:
               {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  CompareJob.addSourceNode(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               }       
               break;
///////////////////////////////////////////////////////////////////////////
//                    Scan Job
              case 14:
              case 44:
              {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  ScanJob.setSource(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                    Debug.out("Error processing block <NODE>"); return false;
                  }
              }
              break;

///////////////////////////////////////////////////////////////////////////
//                    Generic Job
              case 46:
              {
                 ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                 GenericJob.setSource(tapenode);
                 if (!AssignBlock_NODE(tapenode)) {
                    Debug.out("Error processing block <NODE>"); return false;
                 }
              }
              break;
///////////////////////////////////////////////////////////////////////////
//                    Datamigration Job
              case 54:
              {
                 ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                 DataMigrationJob.setSource(tapenode);
                 if (!AssignBlock_NODE(tapenode)) {
                    Debug.out("Error processing block <NODE>"); return false;
                 }
              }
              break;
///////////////////////////////////////////////////////////////////////////

               default:  Debug.out("Error: Invalid Job Type SOURCELIST"); return false;
            }
         }
      }
      return true;
   }

   /**
    * Parses a DESTLIST block. Unlike SOURCELIST, the node type is read only for restore and
    * compare jobs. Backup and data migration destinations are always tape nodes and read no type
    * token.
    */
   boolean AssignList_DESTLIST(ASQJob job) {
      final String keyString = "Node";

      if (job instanceof ASQBackupJob) BackupJob = (ASQBackupJob)job;
      if (job instanceof ASQRestoreJob) RestoreJob = (ASQRestoreJob)job;
      if (job instanceof ASQCompareJob) CompareJob = (ASQCompareJob)job;
      if (job instanceof ASQDataMigrationJob) DataMigrationJob = (ASQDataMigrationJob)job;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <DESTLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            switch (job.jobType()) {
               case 1:
               case 3:
               case 5:
               case 20:
               case 21:
               case 34:
               case 35:
               case 37: {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  BackupJob.setDestination(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               } break;

               case 7:
               case 39: {
                  // Type 27 gets a database restore node. Any other type, listed or not, falls
                  // back to a plain restore node, so restore destinations never fail on node type.
                  getAndSetType(120);
                  switch (CURRENT_NODETYPE) {
                     case 27: { // Database agent
                        ASQDBRestoreNode restorenode = new ASQDBRestoreNode("DBrestoreNode");
                        RestoreJob.addDestNode(restorenode);
                        if (!AssignBlock_NODE(restorenode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;
                     default : {
                        ASQRestoreNode restorenode = new ASQRestoreNode("restoreNode");
                        RestoreJob.addDestNode(restorenode);
                        if (!AssignBlock_NODE(restorenode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;
                  }
               } break;

               case 11: {
                  getAndSetType(120);
                  // A compare job has a single destination set through setDestination. An unknown
                  // node type here fails the list, unlike the backup-family source list.
                  switch(CURRENT_NODETYPE) {
                     case 3:
                     {
                        ASQUnixNode unixnode = new ASQUnixNode("UnixNode");
                        CompareJob.setDestination(unixnode);
                        if (!AssignBlock_NODE(unixnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } 
                     break;

                     case 2: case 17: {
                        ASQMacNode macnode = new ASQMacNode("MacNode");
                        CompareJob.setDestination(macnode);
                        if (!AssignBlock_NODE(macnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 8: {
                        ASQNetwareNode winnode = new ASQNetwareNode("NetwareNode");
                        CompareJob.setDestination(winnode);
                        if (!AssignBlock_NODE(winnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 9: {
                        ASQWinNTNode winnode = new ASQWinNTNode("WinNTNode");
                        CompareJob.setDestination(winnode);
                        if (!AssignBlock_NODE(winnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 10: {
                        ASQOS2Node os2node = new ASQOS2Node("OS2Node");
                        CompareJob.setDestination(os2node);
                        if (!AssignBlock_NODE(os2node)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 13: {
                        ASQNDSNode ndsnode = new ASQNDSNode("NDSNode");
                        CompareJob.setDestination(ndsnode);
                        if (!AssignBlock_NODE(ndsnode)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 11: {
                        ASQWin95Node w95node = new ASQWin95Node("Win95Node");
                        CompareJob.setDestination(w95node);
                        if (!AssignBlock_NODE(w95node)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 12: {
                        ASQWindowsNode winnode = new ASQWindowsNode("WindowsNode");
                        CompareJob.setDestination(winnode);
                        if (!AssignBlock_NODE(winnode)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 20: {
                        ASQFTPNode ftpnode = new ASQFTPNode("FTPNode");
                        CompareJob.setDestination(ftpnode);
                        if (!AssignBlock_NODE(ftpnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 21:         // Sybase Agent Node
                     {
                        ASQSybaseNode sybasenode = new ASQSybaseNode("SybaseNode");
                        CompareJob.setDestination(sybasenode);
                        if (!AssignBlock_NODE(sybasenode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 16: {
                        ASQAS400Node os400node = new ASQAS400Node("AS400Node");
                        CompareJob.setDestination(os400node);
                        if (!AssignBlock_NODE(os400node)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 26: {
                        ASQSnapShotNode snapshotnode = new ASQSnapShotNode("SnapShotNode");
                        CompareJob.setDestination(snapshotnode);
                        if (!AssignBlock_NODE(snapshotnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     default:Debug.out("invalid dest NodeType!!");
                             return false;
                 }
               }
               break;

            case 54:
               {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  DataMigrationJob.setDestination(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               }
               break;
              // For these job types a Node keyword is accepted, but nothing is created and no
              // further token is read for it.
              case 8:
              case 14:
              case 43:
              case 44:
                  break;     // these job types take no destination

              // An unknown job type is logged here but does not fail the list. SOURCELIST returns
              // false in the same case.
              default:  Debug.out("Error: Invalid Job Type DESTLIST"); break;
            }
         }
      }
      return true;
   }

   /**
    * A Disk entry needs node to be an ASQDiskNode and a Tape entry needs an ASQTapeNode. For a
    * mismatched entry the matching local stays null and the add call throws NullPointerException.
    * Other tokens are skipped.
    */
   boolean AssignList_DEVICELIST(Object node) {
      final String diskKey = "Disk";
      final String tapeKey = "Tape";

      ASQDiskNode disknode = null;
      ASQTapeNode tapenode = null;
      if (node instanceof ASQDiskNode) disknode = (ASQDiskNode)node;
      if (node instanceof ASQTapeNode) tapenode = (ASQTapeNode)node;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <DEVICELIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (diskKey.equalsIgnoreCase(token)) {
            ASQDisk disk = new ASQDisk();
            disknode.addDisk(disk);
            if (!AssignBlock_DISK(disk)) {
               Debug.out("Error processing block <DISK>"); return false;
            }
         }
         else if (tapeKey.equalsIgnoreCase(token)) {
            ASQTape tape = new ASQTape();
            tapenode.addTape(tape);
            if (!AssignBlock_TAPE(tape)) {
               Debug.out("Error processing block <TAPE>"); return false;
            }
         }
      }
      return true;
   }

   /**
    Start:  JOBUNITLIST, EXCEPTDAYLIST, DISKITEMLIST, TAPEITEMLIST, FILTERLIST
   */
   boolean AssignList_JOBUNITLIST(ASQJobMask jobmask) {
      // Each JobUnit entry is added to the mask before its block is parsed, and a failing block
      // stops the list with false. Other tokens are skipped.
      final String keyString = "JobUnit";

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <JOBUNITLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQJobUnit jobunit = new ASQJobUnit();
            jobmask.addJobUnit(jobunit);
            if (!AssignBlock_JOBUNIT(jobunit)) {
               Debug.out("Error processing block <JOBUNIT>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * KEYTAG picks the owner: 8 for a rotation schedule, 9 for an auto-pilot schedule, and it must
    * agree with the class of mask. A bad KEYTAG is only detected at the first ExceptionDay entry,
    * so an empty list succeeds with any KEYTAG.
    */
   boolean AssignList_EXCEPTDAYLIST(Object mask, int KEYTAG) {
      final String keyString = "ExceptionDay";

      ASQRotationSchedule rotation = null;
      if (mask instanceof ASQRotationSchedule) rotation = (ASQRotationSchedule)mask;
      ASQAutoPilotSchedule autoPilot = null;
      if (mask instanceof ASQAutoPilotSchedule) autoPilot = (ASQAutoPilotSchedule)mask;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <EXCEPTDAYLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQExceptionDay exceptday = new ASQExceptionDay();
            switch (KEYTAG) {
               // The day is attached before its block is parsed, so on failure it stays on the
               // schedule.
               case 8: rotation.addExceptionDay(exceptday); break;
               case 9: autoPilot.addExceptionDay(exceptday); break;
               default: Debug.out("invalid KEYTAG!!!"); return false;
            }
            if (!AssignBlock_EXCEPTIONDAY(exceptday)) {
               Debug.out("Error processing block <EXCEPTIONDAY>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * Each DiskItem is added to disk before its block is parsed. Other tokens are skipped, and an
    * empty list succeeds.
    */
   boolean AssignList_DISKITEMLIST(ASQDisk disk) {
      final String keyString = "DiskItem";

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <DISKITEMLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQDiskItem diskitem = new ASQDiskItem();
            disk.addDiskItem(diskitem);
            if (!AssignBlock_DISKITEM(diskitem)) {
               Debug.out("Error processing block <DISKITEM>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * Each TapeItem is added to tape before its block is parsed. Other tokens are skipped, and an
    * empty list succeeds.
    */
   boolean AssignList_TAPEITEMLIST(ASQTape tape) {
      final String keyString = "TapeItem";

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <TAPEITEMLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQTapeItem tapeitem = new ASQTapeItem();
            tape.addTapeItem(tapeitem);
            if (!AssignBlock_TAPEITEM(tapeitem)) {
               Debug.out("Error processing block <TAPEITEM>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * KEYTAG selects the owner of each filter: 1 disk, 2 tape, 4 backup job, 5 restore job, 6 node,
    * 10 groom. It must agree with the class of object, or the add call has a null receiver. With
    * any other KEYTAG the filter is still parsed but attached to nothing.
    */
   boolean AssignList_FILTERLIST(Object object, int KEYTAG) {
      final String keyString = "Filter";

      ASQDisk    disk     = null;
      if (object instanceof ASQDisk)       disk = (ASQDisk)object;
      ASQTape    tape     = null;
      if (object instanceof ASQTape)       tape = (ASQTape)object;
      ASQGroom   groom    = null;
      if (object instanceof ASQGroom)      groom = (ASQGroom)object;
      ASQNode    node     = null;
      if (object instanceof ASQNode)       node = (ASQNode)object;
      ASQBackupJob job = null;
      if (object instanceof ASQBackupJob)  job = (ASQBackupJob)object;
      ASQRestoreJob restore_job = null;
      if (object instanceof ASQRestoreJob) restore_job = (ASQRestoreJob)object;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <FILTERLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
         if (keyString.equalsIgnoreCase(token)) {
            // reads the filter type into CURRENT_FILTERTYPE
            getAndSetType(150);
            ASQFilter filter;
            // An unknown filter type or time range type returns false without a log message,
            // unlike a failing block below.
            switch(CURRENT_FILTERTYPE) {
               case 1: filter = new ASQVolumeFilter(); break;
               case 2: filter = new ASQFileFilter(); break;
               case 3: filter = new ASQDirFilter(); break;
               // A time filter takes a second type token for its range, read right after the
               // filter type. Range types 0 to 5 map to before, after, between, within,
               // before-days and after-days filters.
               case 4: {
                  // reads the time range type into CURRENT_TIMERANGETYPE
                  getAndSetType(151);
                  switch(CURRENT_TIMERANGETYPE) {
                     case 0: filter = new ASQBeforeTimeFilter(); break;
                     case 1: filter = new ASQAfterTimeFilter(); break;
                     case 2: filter = new ASQBetweenTimeFilter(); break;
                     case 3: filter = new ASQWithinTimeFilter(); break;
                     case 4: filter = new ASQBeforeDaysFilter(); break;
                     case 5: filter = new ASQAfterDaysFilter(); break;
                     default: return false;
                  }
               } break;
               case 5: filter = new ASQAttributeFilter(); break;
               case 6: filter = new ASQNDSFilter(); break;
               default: return false;
            }
            // The filter is attached to its owner before its block is parsed, so a failing block
            // leaves it attached.
            switch (KEYTAG) {
               case 1: disk.addFilter(filter); break;
               case 2: tape.addFilter(filter); break;
               case 4: job.addFilter(filter); break;
               case 5: restore_job.addFilter(filter); break;
               case 6: node.addFilter(filter); break;
               case 10: groom.addFilter(filter); break;
               default: break;
            }
            if (!AssignBlock_FILTER(filter)) {
               Debug.out("Error processing block <FILTER>"); return false;
            }
         }
      }
      return true;
   }

	boolean AssignList_FILELIST(ASQDiskItem pObj) {
	   String mojtoken1;
	   mojtoken1 = "File";
	   // TYPE_ID is set before getValue reads the entries of this list.
	   TYPE_ID = 13;

	   // Must have a '{'
	   token = getNextToken();
	   // On a missing '{' the rest of the line is discarded, so parsing resumes on the next line.
	   if (!token.equals("{"))
	   {
	      skipCurrentLine();
	      Debug.out("Error: Expecting '{' at Beginning of List <FILELIST>");
	      return false;
	   }

	   // Keep reading until we get a '}'

	   while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile))
	   {
	      // Only "File" entries (any case) are consumed with their values. Other tokens inside the
	      // braces are read past and ignored.
	      if(mojtoken1.equalsIgnoreCase(token))
	      {
	         if (getValue())
	         {
                pObj.addFile(Value);
	         }
	      }
	   }

	   return true;
	}

    int getJobType()
    {
	    String mojToken = "JobType";

        // This scans the whole script for the first JobType keyword. It returns -1 when the scan
        // reaches ENDOFFILE without finding one.
        while ((token=getNextToken()).compareTo("ENDOFFILE") != 0) {
           // An "=" left on its own line is consumed before the keyword test.
           if(currentLine.equals("="))
	          getEquals();
			if(mojToken.equalsIgnoreCase(token))
			{
			  // The value is read only when text remains on the keyword's line.
			  if(currentLine.length()!= 0)
               {
                  getEquals();
                  Value = getNextToken();
                  RWColToken keyToken = new RWColToken(Value,0,0);
                  int ind;
                  int retunvalue;
                  // A symbolic job type is looked up in the sorted S_JOBTYPES, which must already
                  // be filled (see initVectors). Anything not found is parsed as a number, so an
                  // unknown word gives 0.
                  if((ind=S_JOBTYPES.index(keyToken)) != -1 ) {
                     retunvalue = S_JOBTYPES.elementAt(ind).getKeywordID();
                  } else {
                     retunvalue = convertUINT16(Value);
                  }
                  // The buffer position is rewound on both exits, so parsing after this scan
                  // starts again from the top of the script, whether or not a job type was found.
                  fileInMemory.curpos = 0;
                  return retunvalue;
               }
			 }
		}
        fileInMemory.curpos = 0;
        return -1;
    }

    private int current_JobType(int jt)
    {
	  // The value -1 is reserved for reading, so a job type of -1 can never be stored through this
	  // method.
	  if(jt == -1) { //get
		 return JobType;
	  } else {//set
		 JobType = jt;
		 return jt;
      }
    }

	int convertUINT16(String buf) {
        int num = 0;
        // check if it's hex-dec or not

        try
        {
            // The prefix check uses indexOf, which matches "0x" anywhere, but substring(2) always
            // drops the first two characters. For example, "0x1F" becomes "1F", which is 31, and
            // "42" is 42. No range check is made, so 70000 is returned unchanged.
            if ((buf.indexOf("0x") == -1)&&(buf.indexOf("0X") == -1))
                num = Integer.parseInt(buf);
            else  // it's hex-dec
            {
                buf = buf.substring(2,buf.length());
                num = Integer.parseInt(buf,16);  // base 16
            }
        }
        catch(NumberFormatException nfe)
        {
            System.err.println(nfe.getMessage());
            // Unparseable input returns 0, which the caller cannot tell apart from a real zero.
            return 0;
        }
        return num;
	}

	int convertUINT32(String buf) {
        int num = 0;
        // check if it's hex-dec or not

        try
        {
            // Hex values of 0x80000000 and above exceed the int range. parseInt then throws, and
            // the result is 0.
            if ((buf.indexOf("0x") == -1)&&(buf.indexOf("0X") == -1))
                num = Integer.parseInt(buf);  // integer max range : +/- 2^31
            else  // it's hex-dec
            {
                buf = buf.substring(2,buf.length());
                num = Integer.parseInt(buf,16);  // base 16
            }
        }
        catch(NumberFormatException nfe)
        {
            System.err.println(nfe.getMessage());
            return 0;
        }
        return num;
	}

	int convertULONG(String buf) {
        int num = 0;
        try
        {
            // Only decimal is accepted here. A "0x" value fails and yields 0.
            num = Integer.parseInt(buf);
        }
        catch(NumberFormatException nfe)
        {
            System.err.println(nfe.getMessage());
            return 0;
        }
        return num;
	}

	Date convertToRWTime(Date dt, String t) {
        return (RWTime(dt, t));
	}


	int initVectors(){
		// The tables are static and built once per class load. Later calls do nothing and always
		// return 0.
		if(vectorsInitialized == false) {
			init_ASQJOB();
			init_SCHEDULE();
			init_APGROOM();
			init_JOBMASK();
			init_TIME();
			init_JOBUNIT();
			init_EXCEPTDAY();
			init_OPENFILE();
			init_TAPECOPY();
	      init_DISKSTAGING();
	      init_COPYPURGEPOLICY();
         init_DISKSTAGINGMISC();
	      init_FAX();
			init_EMAIL();
			init_PRINTQ();
			init_FILTER();
			init_NODE();
			init_DISK();
			init_DISKITEM();
			init_TAPE();
			init_TAPEITEM();
			init_TLIST();
		    init_TAPEXTENSION();
			init_SCRIPTOPTIONS();
			init_JOBTYPES();
			init_JOBSTATUS();
			init_ONCONFLICTMETHODS();
			init_RESTOREVIEWS();
			init_SCHEDULETYPES();
			init_JOBOPTIONS();
			init_BACKUPOPTIONS();
			init_RESTOREOPTIONS();
			init_SCANOPTIONS();
			init_EXTENDOPTIONS();
			init_EXTENDEDBACKUPOPTIONS();
			init_EMAILTYPES();
			init_OFACTIONS();
			init_OFMETHODS();
			init_SKIPDAYS();
			init_APOPTIONS();
			init_APMETHODS();
			init_APGROOMOPTIONS();
			init_JOBUNITTYPES();
			init_JOBUNITOPTIONS();
			init_NODETYPES();
			init_NODEOS();
			init_DEVICETYPES();
			init_NODEOPTIONS();
			init_UNIXOPTIONS();
			init_FILESYSTEM();
			init_DISKOPTIONS();

            // diskitem
            init_DISK_B_OPTIONS();
			init_DISKITEMOPTIONS();

			init_SYBASE_B_OPTIONS();
			init_SYBASE_R_OPTIONS();
			init_ORACLE_B_OPTIONS();
			init_ORACLE_R_OPTIONS();
			init_APACHE_B_OPTIONS();
			init_APACHE_R_OPTIONS();
			init_SAMBA_B_OPTIONS();
			init_SAMBA_R_OPTIONS();
			init_MYSQL_B_OPTIONS();
			init_MYSQL_R_OPTIONS();
			init_EXCHANGEDOC_B_OPTIONS();
			init_EXCHANGEDOC_R_OPTIONS();

            //for INFORMIX and OpenIngres Stream mode
            init_INFORMIX_B_OPTIONS();
            init_INFORMIX_R_OPTIONS();
            init_OPENINGRES_B_OPTIONS();
            init_OPENINGRES_R_OPTIONS();

            //for DB2 and Notes agent
            init_DB2_B_OPTIONS();
            init_DB2_R_OPTIONS();
            init_NOTES_B_OPTIONS();
            init_NOTES_R_OPTIONS();

			init_MSSQL_B_OPTIONS();
			init_MSSQL_R_OPTIONS();
			init_MSSQL_DB_B_OPTIONS();

			init_PLC_OPTIONS();
			init_DBPROPERTY();
			init_JOBMETHODS();
			init_TAPEMETHODS();
			init_SPANTAPEMETHODS();
			init_TAPEOPTIONS();
			init_TAPEITEMOPTIONS();
		    init_TAPEXTENSIONOPTIONS();
			init_FILTERTYPES();
			init_TIMERANGETYPES();
			init_INCLUDEEXCLUDE();
			init_TRATTRIBUTE();
			init_TIMEUNITTYPE();
			init_FATTRIBUTES();
			init_TAPEPREFIX();
			init_TIMETYPES();
			init_MERGESCANTYPE();
			init_PARALLELTYPES();
			init_PARALLELLEVELS();
			init_INVALIDTOKENS();

			// Each init_ORACLERMAN_* call replaces its static vector with a new one, so a repeated
			// call discards earlier contents instead of adding duplicates.
			init_ORACLERMAN_B();
	    init_ORACLERMAN_B_OPTIONS();
			init_ORACLERMAN_R();
	    init_ORACLERMAN_R_OPTIONS();

			vectorsInitialized = true;
		}
		return 0;
	}

	/**
	 * num must not exceed src.length, or an ArrayIndexOutOfBoundsException is thrown. A num of 0
	 * adds nothing.
	 */
	void initializeVector(RWGOrderedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	void initializeSVector(RWGSortedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	void addItemsToVector(RWGOrderedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	void addItemsToSVector(RWGSortedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	// ORACLERMAN_R

	void init_ORACLERMAN_R()
	{
	   // The ordered vector fixes the output order. The sorted copy built below is for keyword
	   // lookup. The second number is the keyword ID that the writer's switch matches on. Entries
	   // shared with the backup list use the same IDs.
	   ORACLERMAN_R_KEYWORDS = new RWGOrderedVector();
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManCatUser", 13, 230)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManCatPassword", 13, 231)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("NumberOfChannels", 1, 234)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RestoreMethod", 1, 256)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RestoreTime", 14, 257)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManBakTag", 13, 253)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecoveryType", 1, 258)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecUntilSCN", 1, 259)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecUntilLogSeq", 1, 260)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecThread", 1, 261)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecUntilTime", 14, 262)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("ArchLogSel", 1, 244)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlThread", 1, 245)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlPattern", 13, 246)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlFromTime", 14, 247)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlUntilTime", 14, 248)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlFromSCN", 1, 249)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlUntilSCN", 1, 250)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlFromLogSeq", 1, 251)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlUntilLogSeq", 1, 252)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("BlockSize", 1, 243)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("ValBakSetNumber", 1, 263)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManScript", 13, 254)));

        // The sorted copy must be rebuilt after every change to ORACLERMAN_R_KEYWORDS, or lookups
        // will miss new keywords.
        S_ORACLERMAN_R_KEYWORDS = new RWGSortedVector();
        for(int i=0;i < ORACLERMAN_R_KEYWORDS.entries();i++)
            S_ORACLERMAN_R_KEYWORDS.insert(ORACLERMAN_R_KEYWORDS.elementAt(i));

	}
	// ORACLERMAN_B
	void init_ORACLERMAN_B()
	{
		ORACLERMAN_B_KEYWORDS = new RWGOrderedVector();
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManCatUser", 13, 230)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManCatPassword", 13, 231)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("IncrementalLevel", 1, 232)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("OffLoadHost", 13, 233)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("NumberOfChannels", 1, 234)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakPiecePrefix", 13, 235)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakPieceSuffix", 13, 236)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakPieceSize", 1, 237)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakSetSize", 1, 238)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("ReadRate", 1, 239)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("MaxOpenFile", 1, 240)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("NumFilesPerBakSet", 1, 241)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("NumCopies", 1, 242)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BlockSize", 1, 243)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("ArchLogSel", 1, 244)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlThread", 1, 245)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlPattern", 13, 246)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlFromTime", 14, 247)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlUntilTime", 14, 248)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlFromSCN", 1, 249)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlUntilSCN", 1, 250)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlFromLogSeq", 1, 251)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlUntilLogSeq", 1, 252)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManBakTag", 13, 253)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManScript", 13, 254)));
		// Options is inserted before RmanDriveTimeout, so it is written before it even though its
		// ID is higher.
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("Options", 5, 266)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RmanDriveTimeout", 2, 264)));

        // The sorted copy is rebuilt from the ordered list so that both hold the same entries.
        S_ORACLERMAN_B_KEYWORDS = new RWGSortedVector();
		for(int i=0;i < ORACLERMAN_B_KEYWORDS.entries();i++)
			S_ORACLERMAN_B_KEYWORDS.insert(ORACLERMAN_B_KEYWORDS.elementAt(i));
	}

	boolean writeBlock_ORACLERMAN_B(int blankCount, ASQDisk theDisk)
	{
		// If there is no RMAN node, nothing is written and false tells the caller the block was
		// skipped.
		if(theDisk.getOracleRMANNode() == null) return false;

		ASQOracleRMANNode oracleRMANNode = theDisk.getOracleRMANNode();
		mem_printf("\n");
		tabspace(blankCount);
		mem_printf("OracleRMAN {\n");
		blankCount++;

		// Lines are written in the insertion order of ORACLERMAN_B_KEYWORDS, not in ID order.
		// Every ID inserted there needs a case below, or it is only logged and no line is written.
		for(int i=0;i<ORACLERMAN_B_KEYWORDS.entries(); i++)
		{
			switch(ORACLERMAN_B_KEYWORDS.elementAt(i).getKeywordID())
			{
				case 230:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.theRManCatUser);
					EndLine();
					break;

				case 231:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.theRManCatPassword);
					EndLine();
					break;

				case 232:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.incrementalLevel);
					EndLine();
					break;

				case 233:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.offloadHost);
					EndLine();
					break;

				case 234:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.numChannels);
					EndLine();
					break;

				case 235:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakPiecePrefix);
					EndLine();
					break;

				case 236:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakPieceSuffix);
					EndLine();
					break;

				case 237:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakPieceSize);
					EndLine();
					break;

				case 238:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakSetSize);
					EndLine();
					break;

				case 239:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.readRate);
					EndLine();
					break;

				case 240:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.maxOpenFiles);
					EndLine();
					break;

				case 241:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.numFilesPerBakSet);
					EndLine();
					break;

				case 242:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.numCopies);
					EndLine();
					break;

				case 243:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.blockSize);
					EndLine();
					break;

				case 244:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.archLogSel);
					EndLine();
					break;

				case 245:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alThread);
					EndLine();
					break;

				case 246:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alPattern);
					EndLine();
					break;

				// alFromTime and alUntilTime must be non-null whenever the node is written. Each
				// is printed as a date, a single space, then a time.
				case 247:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(dateString(oracleRMANNode.alFromTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRMANNode.alFromTime.get102Date()));
					EndLine();
					break;

				case 248:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(dateString(oracleRMANNode.alUntilTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRMANNode.alUntilTime.get102Date()));
					EndLine();
					break;

				case 249:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alFromSCN);
					EndLine();
					break;

				case 250:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alUntilSCN);
					EndLine();
					break;

				case 251:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alFromLogSeq);
					EndLine();
					break;

				case 252:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alUntilLogSeq);
					EndLine();
					break;

				case 253:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.backupTag);
					EndLine();
					break;

				case 254:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.RManScript);
					EndLine();
					break;

                case 264:
                    writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
                    mem_printf(oracleRMANNode.theDevicesAvailableTime);
                    EndLine();
                    break;

                case 266:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					printOptions(oracleRMANNode.get_options(), ORACLERMAN_B_OPTIONS);
					EndLine();
					break;

				default:
					Debug.out("Invalid Token <writeBlock_ORACLERMAN>");
					break;
			}
		}

		// blankCount is a local copy, so this only restores the indent for the closing brace. The
		// caller's level is unchanged.
		blankCount--;
		tabspace(blankCount);
		mem_printf("} // OracleRMAN Backup end\n");

		return true;
	}


/**
 * Reads and writes job-script blocks. Keyword tables are kept twice: an ordered vector that fixes
 * output order, and a sorted copy that parsed keyword indexes refer to.
 */

	/**
	 * Writes the OracleRMAN restore block and returns false, writing nothing, when the node has no
	 * RMAN data. Fields come out in the order of ORACLERMAN_R_KEYWORDS, not in the order of this
	 * switch.
	 */
	boolean writeBlock_ORACLERMAN_R(int tabs, ASQDBRestoreNode restoreDataNode) {
	    if (restoreDataNode.theOracleRMANData == null) {
			return false;
		}
		ASQRestoreOracleRMANNode oracleRManData = restoreDataNode.theOracleRMANData;
	
		mem_printf("\n");
		tabspace(tabs);
		mem_printf("OracleRMAN {\n");
		// Raised for the body and lowered before the closing brace, so the brace lines up with the
		// opening line.
		tabs++;
		for (int i = 0; i < ORACLERMAN_R_KEYWORDS.entries(); i++) {
			switch (ORACLERMAN_R_KEYWORDS.elementAt(i).getKeywordID()) {
				case 253:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.restoreFromBackupTag);
					EndLine();
					break;	
				case 254:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.RManScript);
					EndLine();
					break;	
				case 258:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryType);
					EndLine();
					break;	
				case 259:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryUntilSCNNumber);
					EndLine();
					break;
				case 260:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryUntilLogSeq);
					EndLine();
					break;
				case 261:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryUntilLogSeqThread);
					EndLine();
					break;
				case 262:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					// Date-time keywords write the date, one space, then the time, both taken from
					// the same get102Date value.
					mem_printf(dateString(oracleRManData.recoveryUntilTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.recoveryUntilTime.get102Date()));
					EndLine();
					break;
				case 263:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.validateBackupSetNumber);
					EndLine();
					break;

				case 250:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alUntilSCN);
					EndLine();
					break;

				case 252:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alUntilLogSeq);
					EndLine();
					break;
	
				case 256:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.restoreMethod);
					EndLine();
					break;
	
				case 257:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(dateString(oracleRManData.restoreFromBackupMadeOn.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.restoreFromBackupMadeOn.get102Date()));
					EndLine();
					break;
				
				case 230:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.theRManCatUser);
					EndLine();
					break;	
				case 231:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.theRManCatPassword);
					EndLine();
					break;	
				case 234:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.numChannels);
					EndLine();
					break;	
				case 243:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.blockSize);
					EndLine();
					break;	
				case 244:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.archLogSel);
					EndLine();
					break;	
				case 245:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alThread);
					EndLine();
					break;	
				case 246:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alPattern);
					EndLine();
					break;	
				case 247:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(dateString(oracleRManData.alFromTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.alFromTime.get102Date()));
					EndLine();
					break;
				case 248:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(dateString(oracleRManData.alUntilTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.alUntilTime.get102Date()));
					EndLine();
					break;
				case 249:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alFromSCN);
					EndLine();
					break;	
				case 251:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alFromLogSeq);
					EndLine();
					break;	
	
				// An unknown keyword ID is only logged. The loop goes on, and the block is still
				// closed and reported as written.
				default:
					Debug.out("Invalid Token <writeBlock_ORACLERMAN>");
					break;
				}
			}
		tabs--;
		tabspace(tabs);
		mem_printf("} // OracleRMAN  Restore end\n");
		return true;
	}

	/**
	 * The insert order here is the order the ordered vector keeps. The sorted copy is rebuilt from
	 * it, so add new keywords only above the copy loop.
	 */
	void	init_ExchangeDoc_B() {
		EXCHANGEDOC_B_KEYWORDS = new RWGOrderedVector();
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("UseGlobal",    1, 412));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("BackupMethod", 13, 413));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("TimeCriteria", 13, 414));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("TimeBase",     14, 415));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("PriorDays",    1, 416));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("PurgeDoc",     1, 417));
		
		S_EXCHANGEDOC_B_KEYWORDS = new RWGSortedVector();
		for (int i = 0; i < EXCHANGEDOC_B_KEYWORDS.entries(); i++) {
			S_EXCHANGEDOC_B_KEYWORDS.insert(EXCHANGEDOC_B_KEYWORDS.elementAt(i));
		}
	}

	void	init_ORACLERMAN_B_OPTIONS() {
		ORACLERMAN_B_OPTIONS = new RWGOrderedVector();

// - 0
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("COMPRESSION",		  5, 8192));
// - 1
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("USERMANCAT",		  5, 524288));
// - 2
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("OFFLINE",			  5, 256));
// - 3
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("INCREMENTAL",		  5, 1048576));
// - 4
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("PROXYCOPY",		  	 5, 2097152));
// - 5
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("SNAPSHOTBACKUP",	 5, 4194304));
// - 6
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("SERVERLESS",		  5, 2048));
// - 7
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("CUMULATIVE",		  5, 16777216));
// - 8
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("PURGELOG",		  	 5, 512));
// - 9
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("RECOVERYAREA",		  5, Integer.MIN_VALUE));
// - 10
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("RMANLESSDRIVE",	  5, 8192));

		// Built only after every option is inserted, so the sorted copy holds the full set.
		S_ORACLERMAN_B_OPTIONS = new RWGSortedVector();
		for (int i = 0; i < ORACLERMAN_B_OPTIONS.entries(); i++) {
			S_ORACLERMAN_B_OPTIONS.insert(ORACLERMAN_B_OPTIONS.elementAt(i));
		}
	}

	void	init_ORACLERMAN_R_OPTIONS() {
		ORACLERMAN_R_OPTIONS = new RWGOrderedVector();

// - 0
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("USERMANCAT",		  5, Integer.MIN_VALUE));
// - 1
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("PUTONLINE",		  5, 1024));
// - 2
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("CONTROLFILE",		  5, 256));
// - 3
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("LISTBAKSET",		  5, 2048));

		S_ORACLERMAN_R_OPTIONS = new RWGSortedVector();
		for (int i = 0; i < ORACLERMAN_R_OPTIONS.entries(); i++) {
			S_ORACLERMAN_R_OPTIONS.insert(ORACLERMAN_R_OPTIONS.elementAt(i));
		}
	}

	/**
	 * Parses an OracleRMAN backup block into a fresh node on curDisk. The block must open with
	 * "{", and parsing stops at "}".
	 */
	boolean AssignBlock_ORACLERMAN(ASQDisk curDisk) {
		int	idx = 0;
		int keywordNdx = 0;

		if (!(token = getNextToken()).equals("{")) {
			// The rest of the line is skipped so that parsing can resume on the next line after
			// the missing brace.
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <ORACLERMAN>");
			return false;
		}

	    ASQOracleRMANNode oracleRManNode = new ASQOracleRMANNode();	// reset Oracle RMAN node
	    // The new node is attached before parsing. An early return leaves the disk holding a
	    // partly filled node, not the one it had before.
	    curDisk.setOracleRMANNode(oracleRManNode);
		while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
				// keywordNdx indexes the sorted vector S_ORACLERMAN_B_KEYWORDS, not the ordered
				// one.
				if ((keywordNdx = MatchToken(54)) != -1) {
				// Set for each keyword before its value is read.
				TYPE_ID = S_ORACLERMAN_B_KEYWORDS.elementAt(keywordNdx).getTYPE_ID();

				switch (S_ORACLERMAN_B_KEYWORDS.elementAt(keywordNdx).getKeywordID()) {
	
				case 230:
					// A field changes only when getValue succeeds. Otherwise it keeps the value of
					// the freshly created node.
					if (getValue()) {
						oracleRManNode.theRManCatUser = Value;
					}
					break;

				case 231:
					if (getValue()) {
						oracleRManNode.theRManCatPassword = Value;
					}
					break;

				case 232:
					if (getValue()) {
						oracleRManNode.incrementalLevel = convertUINT16(Value);
					}
					break;

				case 233:
					if (getValue()) {
						oracleRManNode.offloadHost = Value;
					}
					break;

				case 234:
					if (getValue()) {
						oracleRManNode.numChannels = convertUINT16(Value);
					}
					break;

				case 235:
					if (getValue()) {
						oracleRManNode.bakPiecePrefix = Value;
					}
					break;

				case 236:
					if (getValue()) {
						oracleRManNode.bakPieceSuffix = Value;
					}
					break;

				case 237:
					if (getValue()) {
						oracleRManNode.bakPieceSize = convertUINT16(Value);
					}
					break;

				case 238:
					if (getValue()) {
						oracleRManNode.bakSetSize = convertUINT16(Value);
					}
					break;

				case 239:
					if (getValue()) {
						oracleRManNode.readRate = convertUINT16(Value);
					}
					break;

				case 240:
					if (getValue()) {
						oracleRManNode.maxOpenFiles = convertUINT16(Value);
					}
					break;

				case 241:
					if (getValue()) {
						oracleRManNode.numFilesPerBakSet = convertUINT16(Value);
					}
					break;

				case 242:
					if (getValue()) {
						oracleRManNode.numCopies = convertUINT16(Value);
					}
					break;

				case 243:
					if (getValue()) {
						oracleRManNode.blockSize = convertUINT16(Value);
					}
					break;

				case 244:
					if (getValue()) {
						oracleRManNode.archLogSel = convertUINT16(Value);
					}
					break;

				case 245:
					if (getValue()) {
						oracleRManNode.alThread = convertUINT16(Value);
					}
					break;

				case 246:
					if (getValue()) {
						oracleRManNode.alPattern = Value;
					}
					break;

				case 247:
					if (getValue()) {
					}
					break;	
	
				case 248:
					if (getValue()) {
					}
					break;	

				case 249:
					if (getValue()) {
						oracleRManNode.alFromSCN = convertUINT16(Value);
					}
					break;

				case 250:
					if (getValue()) {
						oracleRManNode.alUntilSCN = convertUINT16(Value);
					}
					break;

				case 251:
					if (getValue()) {
						oracleRManNode.alFromLogSeq = convertUINT16(Value);
					}
					break;

				case 252:
					if (getValue()) {
						oracleRManNode.alUntilLogSeq = convertUINT16(Value);
					}
					break;

				case 253:
					if (getValue()) {
						oracleRManNode.backupTag = Value;
					}
					break;
				case 254:
					if (getValue()) {
						oracleRManNode.RManScript = Value;
					}
					break;

				case 264:
					if (getValue()) {
						// Long.parseLong throws NumberFormatException on non-numeric text, and
						// nothing here catches it.
						oracleRManNode.theDevicesAvailableTime = Long.parseLong(Value);
					}
					break;

				case 266:
					if (getValue()) {
						// Integer.parseInt has the same behaviour; the parsed int is passed as the
						// whole option word.
						oracleRManNode.set_options(Integer.parseInt(Value));
					}
					break;

				default:
					// A matched keyword with an unhandled ID fails the whole block. A token that
					// matches no keyword only goes to invalidToken, and parsing continues.
					Debug.out("Invalid Token <AssignBlock_ORACLERMAN>");
					return false;
					}
				}
				else {
					invalidToken();
					}
			}
		return true;
	}



	/**
	 * Parses an OracleRMAN restore block, as writeBlock_ORACLERMAN_R writes it, into a fresh node
	 * on restoreNode. The block must open with "{", and parsing stops at "}".
	 */
	boolean AssignBlock_ORACLERMAN_R(ASQDBRestoreNode restoreNode) {
		int keywordNdx = 0;

		if (!(token = getNextToken()).equals("{")) {
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <ORACLERMAN>");
			return false;
		}

		ASQRestoreOracleRMANNode rman = new ASQRestoreOracleRMANNode();
		restoreNode.theOracleRMANData = rman;
		while (!(token = getNextToken()).equals("}") && !token.equals(EndOfFile)) {
			if ((keywordNdx = MatchToken(59)) == -1) {
				invalidToken();
				continue;
			}
			TYPE_ID = S_ORACLERMAN_R_KEYWORDS.elementAt(keywordNdx).getTYPE_ID();
			// Every keyword of this block has a value, so a value that cannot be read is skipped.
			if (!getValue())
				continue;
			switch (S_ORACLERMAN_R_KEYWORDS.elementAt(keywordNdx).getKeywordID()) {
				case 230: rman.theRManCatUser = Value; break;
				case 231: rman.theRManCatPassword = Value; break;
				case 234: rman.numChannels = convertUINT32(Value); break;
				case 256: rman.restoreMethod = convertUINT32(Value); break;
				case 257: rman.restoreFromBackupMadeOn = dateTimeValue(); break;
				case 253: rman.restoreFromBackupTag = Value; break;
				case 258: rman.recoveryType = convertUINT32(Value); break;
				case 259: rman.recoveryUntilSCNNumber = convertUINT32(Value); break;
				case 260: rman.recoveryUntilLogSeq = convertUINT32(Value); break;
				case 261: rman.recoveryUntilLogSeqThread = convertUINT32(Value); break;
				case 262: rman.recoveryUntilTime = dateTimeValue(); break;
				case 244: rman.archLogSel = convertUINT32(Value); break;
				case 245: rman.alThread = convertUINT32(Value); break;
				case 246: rman.alPattern = Value; break;
				case 247: rman.alFromTime = dateTimeValue(); break;
				case 248: rman.alUntilTime = dateTimeValue(); break;
				case 249: rman.alFromSCN = convertUINT32(Value); break;
				case 250: rman.alUntilSCN = convertUINT32(Value); break;
				case 251: rman.alFromLogSeq = convertUINT32(Value); break;
				case 252: rman.alUntilLogSeq = convertUINT32(Value); break;
				case 243: rman.blockSize = convertUINT32(Value); break;
				case 263: rman.validateBackupSetNumber = convertUINT32(Value); break;
				case 254: rman.RManScript = Value; break;
				default:
					Debug.out("Invalid Token <AssignBlock_ORACLERMAN_R>");
					return false;
			}
		}
		return true;
	}

	/** Value read as the "<date> <time>" that dateString and timeString write. */
	CADate dateTimeValue() {
		return new CADate(RWCollectableTime(RWDate(Value), Value.substring(Value.indexOf(' ') + 1)));
	}

	boolean AssignBlock_EXCHANGEDOC(ASQDisk curDisk) {
		System.out.println("need to implement AssignBlock_EXCHANGEDOC here");
		return true;
	}

}
