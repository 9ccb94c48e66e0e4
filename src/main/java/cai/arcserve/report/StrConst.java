/*
 * Holds the fixed English text of the report manager: button and menu labels, log and database
 * report names, service control labels, status and error messages, and sentence fragments meant to
 * be joined with names or other strings. Every value is a public static final String read through
 * the class, so the constructor and destroy carry no state. Fragments keep their leading or
 * trailing spaces, so joining them needs no added separator.
 */
package cai.arcserve.report;

import cai.arcserve.common.CommonStrConst;
import cai.util.Debug;

/**
 * Instances hold nothing; all text lives in static fields, and only About takes its value from
 * another class.
 */
public class StrConst
{
	
	/**
	 * Button captions; CancelButton and Cancel carry the same text.
	 */
	public final static String FilterButton = "Filter";
	public final static String DeleteButton = "Delete";
	public final static String CancelButton = "Cancel";
	public final static String ClearButton  = "Clear";
	public final static String ViewButton = "View";
	public final static String OK			= "OK";
	public final static String Cancel	    = "Cancel";
	public final static String Help			= "Help";
	public final static String RPListing = "Listing";
	
	/**
	 * Names of the individual logs; RPQueue and RPJobQueue hold identical text, so a lookup by
	 * text cannot tell them apart.
	 */
	public final static String RPLog = "Log";
	public final static String RPActivity = "Activity Log";
	public final static String RPTapeServer = "Media Server Log";
	public final static String RPDatabase = "Database Log";
	public final static String RPQueue = "Queue Scheduler Log";
	public final static String RPDiscovery = "Discovery Log";
	public final static String RPArcserved = "caservd Log";
	public final static String RPAuth = "Authentication Log";
	public final static String RPUser = "User Log";
	public final static String RPAutoDaily = "GFS Rotation/Rotation Daily Log";
	public final static String RPAutoFull = "GFS Rotation/Rotation Full Log";
	public final static String RPAutoGroom = "GFS Rotation Grooming Log";
	public final static String RPJobQueue = "Queue Scheduler Log";
	
	public final static String RPReport	   = "Database Report";
	public final static String RPJob 	   = "Job Records Report";
	public final static String RPMedia     = "Media Records Report";
	public final static String RPMediaSession   = "Media Sessions Report";
	public final static String RPMediaSessDetail = "Media Session Detail Report";
	
	public final static String RPAutoPilot  = "GFS Rotation Job Report";
	public final static String RPRotation   = "Rotation Job Report";
	
	/**
	 * Labels for starting, stopping and pausing services, either all at once or a single one.
	 */
	public final static String StartAllDaemons = "Start All Services";
	public final static String StopAllDaemons = "Stop All Services";
	public final static String QSDaemon = "Queue Service";
	public final static String MSDaemon = "Media Service";
	public final static String DSDaemon = "Database Service";
	public final static String StartDaemon = "Start Service";
	public final static String StopDaemon = "Stop Service";
	public final static String PauseDaemon = "Pause Service";

	public final static String RPLocation  = "Location Report";	
	public final static String RPMediaPool = "MediaPool Report";
	
	/**
	 * Ends with a space so a name appended directly completes the question, e.g. REMINDER + "x"
	 * gives "Are you sure to delete x".
	 */
	public final static String REMINDER	   = "Are you sure to delete ";
	
	public final static String ReportManagerTitle =	"Report Manager";

	public final static String File				  =	"File";	
	public final static String SendToBrowser      = "Send To Browser";
	public final static String ReportManagerHelp  =	"Report Manager Help";
	public final static String TableofContents    =	"Table of Contents";
	public final static String Index			  = "Index";
	/**
	 * Taken from CommonStrConst so this label matches the shared one instead of being written out
	 * here.
	 */
	public final static String About			  = CommonStrConst.About;
	public final static String Close			  = "Close";
	public final static String Ready		  	  = "Ready";
	/**
	 * The declaration spans two source lines but the value is a single line of text.
	 */
	public final static String CannotConnectToAsdbd = 
		                                             "Failed to connect to Database Service";
	public final static String CannotConnectToAsloggerd = 
		                                             "Failed to connect to Logger Service";
	public final static String NoPermission       = "No permission";
	
	public final static String ReconnectToAsloggerd =
		                                             "Trying to reconnect to Logger Service";
	/**
	 * Prefix fragment: a resource name appended after the trailing space completes the sentence.
	 */
	public final static String FailedPermission   =	"You do not have the permission to access ";
	/**
	 * Suffix fragment with a leading space: "log.txt" + FileNotExist gives "log.txt does not
	 * exist.".
	 */
	public final static String FileNotExist       = " does not exist.";
	/**
	 * The two literals join at compile time into "Logger Service is busy, please try again later".
	 */
	public final static String AsloggerdBusy      = "Logger Service is busy, "+
                                                     "please try again later";
	public final static String BrowsingLogs	   	  =	"Browsing logs...";
	/**
	 * Progress prefixes ending in a space, completed by the name of the item being deleted or
	 * cleared.
	 */
	public final static String Deleting  = "Deleting ";
	public final static String Clearing  = "Clearing ";
	
	public final static String OnlyOneReport      =	"One database report at a time";
	public final static String BrowsingReports	  =	"Browsing reports...";
	
	public final static String Busy			       =	"Busy, please try again later";  	
	/**
	 * The leading space lets this follow another message directly, as in Busy + Restart.
	 */
	public final static String Restart			   =	" Please close this window and restart again.";
	
	public final static String Switching	   	   = "Switching to ";
	/**
	 * Incomplete sentence ending in a space, completed by UP or DOWN: LoggerServiceChangeState +
	 * DOWN gives "Logger Service just went down"; the database service has both forms written out
	 * in full.
	 */
	public final static String LoggerServiceChangeState 
		                                           = "Logger Service just went ";
	public final static String DatabaseServiceChangeStateUp
		                                           = "Database Service just went up";
	public final static String DatabaseServiceChangeStateDown
		                                           = "Database Service just went down";
	public final static String UP                  = "up";
	public final static String DOWN                = "down";
	public final static String ConnectToAsloggerd  = "Reestablishing connection to Logger Service";
	
	public final static String ReConnectToAsdbd    = "Trying to connect to Database Service";
	public final static String ClearDialogTitle    = "Clear";
	public final static String RetrievingLog	   =	"Retrieving log...";
	
	public final static String EmptyLog            = "Log is empty...";
	public final static String RetrievingReport    = "Retrieving report...";
	public final static String  EmptyReport        = "Report is empty...";
	public final static String  CreateReportFail   = "Report creation failed !";
	
	public final static String CannotGetMessage    = "Can't retrieve msg from file in RPData";
	public final static String WriteReportFail     = "Failed to write report to web server"; 
	public final static String WrongURL            = "Malformed URL in Home URL";

	/**
	 * Both end in a space so a file name or detail can follow.
	 */
	public final static String FileNotFound	      = "File not found ";
	public final static String Interrupted	      = "InterruptedIO ";

	public final static String UTFDataFormatException
		                         = "UTF Data Format incorrect";
	public final static String IOException   = "IO Exception";
	
	/**
	 * Word fragments padded with spaces for joining with names or numbers, e.g. Media + "A1" +
	 * Session + "3" gives "Media A1 Session 3"; RotationJob has no trailing space.
	 */
	public final static String Media               = "Media ";
	
	public final static String GFSRotationJob	   =	"GFS Rotation Job ";
	public final static String RotationJob  	   =	"Rotation Job";
	public final static String Session      	   =	" Session ";

	public final static String CancelReportButton = "Cancel reading the report";

	/**
	 * Progress texts: MAKRPT and RETRPT each have a matching done form, SENDRPT has none.
	 */
	public final static String MAKRPT	=	"Making database report ...";
           
	public final static String MAKDONE	=	"Making database report ... done";
                 
	public final static String RETRPT	=	"Retrieving database report ...";
     
	public final static String RETDONE	=	"Retrieving database report ... done";

	public final static String SENDRPT	=	"Sending database report to browser ...";

	/**
	 * Starts with a space so a log name can come first: "Job Log" + LogInUsed asks whether to
	 * clear it anyway.
	 */
	public final static String LogInUsed = " is used by another process. Clear it anyway ?";

	public final static String   FileInUsed             =   "File is used by another process.";

	public final static String ConfirmClear = "Are you sure you want to clear ";
	
	public final static String ConfirmDelete = "Are you sure you want to delete ";

	/**
	 * And and ActivityLogOnly begin with three spaces of indentation inside the value itself.
	 */
	public final static String ShowAll = "Show all";
	public final static String Before =  "Before";
	public final static String After =   "After";
	public final static String Within =  "Within";
	public final static String JobID = "JobID";
	public final static String And =   "   and";
	public final static String ActivityLogOnly =   "   for activity log only";
	
	/**
	 * Public no-argument constructor; an instance gives access to nothing the static fields don't
	 * already offer.
	 */
	public StrConst(){}
	
	/**
	 * Releases nothing, since no instance fields exist; it only writes the class name and a call
	 * note to the debug output.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+"destory(): Called");
	}
	
}
