/*
 * Holds the fixed English text used by a job queue manager's user interface: window, menu, button
 * and column captions, job phase and status names, service control captions, and message text.
 * Every field is public static final, so callers read a value as StrConst.Name without making an
 * instance. Most values are literals. Two values, ARCserve_Servers and About, come from
 * CommonStrConst when the class is initialized. Many msg fields are fragments rather than whole
 * sentences: they open or close a quote, bracket or parenthesis, or end in a space, so they can be
 * joined with names, numbers and other fragments. The only instance method, destroy(), writes one
 * debug line and touches no field.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CommonStrConst;
import cai.util.Debug;

/**
 * The class has only the implicit public constructor, and no field depends on an instance, so
 * creating one adds nothing except a target for destroy().
 */
public class StrConst
{
    /**
     * Built at class initialization by appending " Servers" to CommonStrConst.ARCserveName. If
     * that name were "X", the value would be "X Servers". A value built this way is not a
     * compile-time constant, so other classes read it at run time instead of copying it into their
     * own bytecode, as they do with the literal fields below.
     */
    public static final String ARCserve_Servers         = new StringBuffer().append(CommonStrConst.ARCserveName).append(" Servers").toString();
    /**
     * This caption has the same text as SS_INPROGRESS. String.equals compares content, so the two
     * match each other even though they are separate fields.
     */
    public static final String Active                   = "Active";
    public static final String Activate_Queue           = "Activate Queue";
    public static final String Service_Status           ="Service Status";
    public static final String Deactivate_Queue         = "Deactivate Queue";
    public static final String Add                      = "Add";
    public static final String Add_Job                  = "Add Job";
    public static final String Add_Group                = "Add Group";
    public static final String Add_Group_Member         = "Add Group Member";
    public static final String Backup                   = "Backup";
    public static final String Cancel                   = "Cancel";
    public static final String Cancelled                = "Cancelled";
    public static final String Change                   = "Change";
    /**
     * The field name and its displayed text differ. Callers show the text, so the caption can
     * change without renaming the field, and the field can be renamed without changing the screen.
     */
    public static final String Clean_Tape               = "Clean Media";
    public static final String Close_Manager            = "Close Manager";
    public static final String Close                    = "Close";
    public static final String Comments                 = "Comments";
    public static final String Completed                = "Completed";
    public static final String Days                     = "Day(s)";
    public static final String DB_Prune                 = "DB Prune";
    public static final String Delete                   = "Delete";
    public static final String Delete_Script            = "Delete Script";
    public static final String Description              = "Description";
    public static final String Destination              = "Destination";
    /**
     * The leading and trailing spaces are part of the value. Trimming them would change the
     * spacing wherever this text is placed or joined. The same holds for Job_Filter and for the
     * two leading spaces of Servers.
     */
    public static final String Display                  = " Display ";
    public static final String Done_Jobs                = "Done Jobs";
    public static final String Elapsed_Time             = "Elapsed Time";
    public static final String Est_Files                = "Est. Files";
    public static final String Est_KBytes               = "Est. KBytes";
    public static final String Est_Time_Left            = "Est. Time Left";
    /**
     * This value ends with a colon, while Execution_Time has none. A caller that adds its own
     * colon must account for that difference.
     */
    public static final String Execution_Date           ="Execution Date:";
    public static final String Execution_Time           = "Execution Time";
    public static final String Failed                   = "Failed";
    public static final String Filter                   = "Filter";
    public static final String File                     = "File";
    public static final String Filename                 = "Filename";
    public static final String Help                     = "Help";
    public static final String Hold                     = "Hold";
    public static final String Incompleted              = "Incompleted";
    /**
     * The field name is longer than its text, which is only "Past". Any count or unit, such as
     * Days, has to come from other values.
     */
    public static final String Jobs_for_the_past        = "Past";
    public static final String Job_Filter               = " Job Filter ";
    public static final String Job_History              = "Job History";
    public static final String Job_ID                   = "Job ID";
    public static final String Job_Log                  = "Job Log";
    public static final String Job_Log_Monitor          = "Job Log Monitor";
    public static final String Job_Properties           = "Job Properties";
    public static final String Job_Script               = "Job Script:";
    public static final String Job_Status               = "Job Status";
    public static final String Job_Status_Manager       = "Job Status Manager";
    public static final String Job_Summary              = "Job Summary";
    public static final String Job_Monitor              = "Job Monitor";
    public static final String Job_Type                 = "Job Type";
    public static final String Last_Status              = "Last Status";
    public static final String Last_Result              = "Last Result";
    public static final String Log_Prune                = "Log Prune";
    /**
     * The trailing ": " lets a number follow directly. With 500 appended, the result is "Max no.
     * of records: 500".
     */
    public static final String Maximum_Record           = "Max no. of records: ";
    public static final String MB_Estimated             = "MB Estimated";
    public static final String MB_Processed             = "MB Processed";
    public static final String MB_Per_Minute            = "MB/Minute";
    public static final String Merge                    = "Merge";
    public static final String Modify                   = "Modify";
    public static final String Modify_Job               = "Modify Job";
    public static final String Move_Child_to_Front      = "Move Child to Front";
    public static final String NA                       = "N/A";
    public static final String Network                  = "Network";
    public static final String No                       = "No";
    public static final String OK                       = "OK";
    public static final String Online_Doc               = "Online Documentaion";
    public static final String Owned_by_other_users     = "Owned by other users";
    public static final String Owner                    = "Owner";
    public static final String Phase                    = "Phase";
    public static final String Path                     = "Path";
    public static final String Property                 = "Property";
    public static final String Quick_Access             = "Quick Access";
    public static final String Recover                  = "Recover";
    public static final String Recover_Connection       = "Recover Connection";
    public static final String Refresh                  = "Refresh";
    public static final String Remaining_Time           = "Remaining Time";
    public static final String Restore                  = "Restore";
    public static final String Ready                    = "Ready";
    public static final String Rename_Group             = "Rename Group";
    public static final String Reschedule_Job           = "Reschedule Job";
    public static final String Scan                     = "Scan";
    public static final String Server                   = "Server";
    public static final String Servers                  = "  Servers";
    public static final String Show_Manager_Console     = "Show Manager Console";
    public static final String Source                   = "Source";
    public static final String Status                   = "Status";
    public static final String Stop_Job                 = "Stop Job";
    public static final String Size_Bytes               = "Size (Bytes)";
    public static final String Terminated_Job_Monitor   = "Terminated Job Monitor";
    public static final String Totals                   = "Totals";
    public static final String Total_Files              = "Total Files";
    public static final String View                     = "View";
    public static final String View_job_summary         = "View Job Summary";
    public static final String Windows                  = "Windows";
    public static final String Yes                      = "Yes";
    public static final String Queue_Manager_Help       = "Job Status Manager Help";
    public static final String Table_of_Contents        = "Table of Contents";
    public static final String Index                    = "Index";

    /**
     * Takes its value from CommonStrConst.About. The queue manager therefore shows the same About
     * caption as the shared constants, and the text is edited in that one place.
     */
    public static final String About                    = CommonStrConst.About;

	/**
	 * Captions for starting, stopping and pausing services. QSService, MSService and DSService
	 * name the three services that these actions can target.
	 */
	public static final String StartAllServices			= "Start All Services";
	public static final String StopAllServices			= "Stop All Services";
    public static final String QSService				= "Queue Service";
    public static final String MSService				= "Media Service";
    public static final String DSService				= "Database Service";
    public static final String StartService				= "Start Service";
    public static final String StopService				= "Stop Service";
    public static final String PauseService				= "Pause Service";

    // job phase names
    public static final String PHASE_ESTIMATE           = "Estimate";
    /**
     * PHASE_BACKUP, PHASE_RESTORE and PHASE_MERGE have the same text as Backup, Restore and Merge
     * above. They are separate fields, so editing a phase name leaves the menu caption of the same
     * word unchanged.
     */
    public static final String PHASE_ARCHIVING          = "Archiving";
    public static final String PHASE_BACKUP             = "Backup";
    public static final String PHASE_RESTORE            = "Restore";
    public static final String PHASE_COMPARE            = "Compare";
    public static final String PHASE_VERIFY             = "Verify";
    /**
     * As with Clean_Tape, the names that end in TAPE display "Media".
     */
    public static final String PHASE_CONNECT_TO_TAPE    = "Connect to Media";
    public static final String PHASE_REWIND_TAPE        = "Rewind Media";
    public static final String PHASE_FORMAT_TAPE        = "Format Media";
    public static final String PHASE_LOCATE_SESSION     = "Locate Session";
    public static final String PHASE_CALC_SESSION_NUM   = "Calculate Session Number";
    public static final String PHASE_DISCONNECT_FROM_TAPE   = "Disconnect from Media";
    public static final String PHASE_MERGE              = "Merge";
    public static final String PHASE_SKIPPING           = "Skipping";
    public static final String PHASE_COUNT              = "Counting";
    public static final String PHASE_PURGE              = "Purge";
    public static final String PHASE_SCAN_TAPE          = "Scan Media";
    public static final String PHASE_UPDATE_DATABASE    = "Updating Database";

    /**
     * Pre and post execution phase names. They are set apart from the media and data phases above.
     */
    public static final String PHASE_PRE                = "Pre Execution";
    public static final String PHASE_POST               = "Post Execution";

    // messages
    public static final String msgDisplayJob                = "Display jobs with the following status or results";
    public static final String msgDisplayCurrentJob         = "Display current jobs in the queue with the following status";
    public static final String msgDisplayDoneJob            = "Display done jobs in the database with the following results";
    public static final String msgDisplayTimeRange          = "Executed within the following time range";
    public static final String msgDisplayJobType            = "Display jobs with the following job types";
    public static final String msgStartingUp                = "Retrieving jobs from the job queue and database...";
    public static final String msgShowColumns               = "Show the following columns:";
    public static final String msgCopyrightInfo             = "© 2006 CA.";
    public static final String msgStopJob                   = "Are you sure?  (May take up to several minutes.)";
    /**
     * The recovery messages pair with the service up and down notices below. Each names the
     * process involved: asqd for the queue, cacommd for client communication, cadbd for the
     * database.
     */
    public static final String msgRecoverServer             = "Broken Communication to Queue Service.  Do you want to recover front end?";
    public static final String msgRecoverClient             = "Client Communication (cacommd) failed while accessing backend data.";
    public static final String msgServiceDown               = "Queue Service (asqd) has gone down.  This manager is not operable.";
    public static final String msgServiceUp                 = "Refresh manager data: service has come back up.";
    public static final String msgDatabaseDown              = "Database Service (cadbd) has gone down.";
    public static final String msgDatabaseUp                = "Refresh manager data: Database Service (cadbd) has come back up.";
    public static final String msgRecoverService            = "Queue Service (asqd) has come back up.  Do you want to recover front end?";
    public static final String msgRecoverCommunicator       = "Client communication (cacommd) has gone down... Do you want to recover front end?";
    public static final String msgCurrentJobs               = "Current Jobs in the queue";
    public static final String msgDisplayQueue              = "Display queue according to:";
    public static final String msgErrorOpenLogQuery         = "Can't initialize log query";
    public static final String msgDeleteJob                 = "Do you really want to delete this job?";
    /**
     * Both parts are literals joined with +, so the compiler joins them and the field stays a
     * compile-time constant. The two spaces at the end of the first part separate its two
     * sentences.
     */
    public static final String msgCommNotRunning            = "Backend communication service (cacommd) is not running.  " +
            														"Run \"startgui\" command line and select the \"File/Refresh\" menu.";
    // status constants
    public static final String SS_UNKNOWN                   = "Status unknown";
    public static final String SS_FINISHED                  = "Completed";
    public static final String SS_CANCELLED                 = "Cancelled";
    public static final String SS_FAILED                    = "Failed";
    public static final String SS_INCOMPLETE                = "Incomplete";
    public static final String SS_INPROGRESS                = "Active";

    /**
     * Punctuation fragments with their spacing built in. msgColon carries a trailing space,
     * msgOpenSquareBracket a leading one, and msgCloseSquareBracket none, so a bracketed part
     * attaches directly to the preceding text.
     */
    public static final String msgColon                     = ": ";
    public static final String msgOpenSquareBracket         = " [";
    public static final String msgCloseSquareBracket        = "]";
    /**
     * Three variants of the add-job failure. Variant 0 has only the generic sentence. Variants 1
     * and 2 repeat that sentence and add the media pool name conflict or the busy media group
     * rule.
     */
    public static final String msgFailedToAddJob0          	= "Failed to add job to Job Queue!";
    public static final String msgFailedToAddJob1          	= "Failed to add job to Job Queue! The Media Pool Name/Media Pool Name Prefix exists in the queue. Can have only one job using the same Media Pool Name/Media Pool Name Prefix in the Job Queue.";
    public static final String msgFailedToAddJob2          	= "Failed to add job to Job Queue! The Media Group you submit to is busy. Run Now job can only be submitted to a non-busy Media Group.";
    /**
     * Opens a double quote that msgQuoteQuestion closes. Joined with script name S, the two give:
     * Do you really want to delete job script "S"?
     */
    public static final String msgDeleteJobScript           = "Do you really want to delete job script \"";
    public static final String msgQuoteQuestion             = "\"?";
    public static final String msgAddJobFromScript          = "Adding job from script...";
    public static final String msgReady                     = "Ready";
    /**
     * Ends in a space and has no question mark. Joined with group G and msgQuestion, it gives "Do
     * you really want to delete group G?". msgDeleteServer works the same way.
     */
    public static final String msgDeleteGroup               = "Do you really want to delete group ";
    public static final String msgQuestion                  = "?";
    public static final String msgDeleteServer              = "Do you really want to delete server ";
    public static final String msgDeleteHostGroup           = "Deleting host group...";
    public static final String msgDeleteHostMember          = "Deleting host member...";
    /**
     * Opens a parenthesis with a leading space, which msgCloseParen closes. Appended to member M
     * with group G, the result is "M (Group: G)".
     */
    public static final String msgParenGroupColon           = " (Group: ";
    public static final String msgCloseParen                = ")";
    /**
     * Paired with msgToColon. Old name A gives "Rename A to:", which leaves the new name to be
     * entered after the colon.
     */
    public static final String msgRename                    = "Rename ";
    public static final String msgToColon                   = " to:";
    public static final String msgOpenParen                 = " (";
    public static final String msgJobNotInDatabase          = "Can't find any past repeating job record in the database!";
    public static final String msgTotalMessages             = "Total Messages: ";
    public static final String msg0                         = "0";
    public static final String msg3                         = "3";
    /**
     * Each of these starts with its own space or comma. They can be chained, for example " [id: 5,
     * seq: 2, session: 1" followed by msgCloseSquareBracket, with no extra separators.
     */
    public static final String msgIPColon                   = " (IP: ";
    public static final String msgIDColon                   = " [id: ";
    public static final String msgSequenceColon             = ", seq: ";
    public static final String msgSessionColon              = ", session: ";
    public static final String msgOpenParenOf               = "  (of ";
    /**
     * The logger connection messages share the prefix held alone in msgNotConnected, except
     * msgFailedConnect. That prefix can therefore lead a reason that has no text of its own.
     */
    public static final String msgNoPermission              = "Not connected: No permission to the logger";
    public static final String msgFailedConnect             = "Failure to connect to logger";
    public static final String msgInvalidArgument           = "Not connected: Invalid argument for logger.";
    public static final String msgNotSupported              = "Not connected: Not supported from the logger.";
    public static final String msgNoOwnerPermission         = "Not connected: No owner permission equivalency set for logger.";
    public static final String msgSystemError               = "Not connected: System error for logger.";
    public static final String msgLoggerBusy                = "Not connected: Logger busy.";
    public static final String msgLogProblem                = "Not connected: Log problem";
    public static final String msgCommBusy                  = "Not connected: Communication channel busy!";
    public static final String msgNotConnected              = "Not connected: ";
    /**
     * Ends in a space so that a job identifier follows. With msgStripe and msgBang, job 12 and
     * stripe 3 give "Failure to delete job 12 stripe 3!".
     */
    public static final String msgFailedDeleteJob           = "Failure to delete job ";
    public static final String msgStripe                    = " stripe ";
    public static final String msgBang                      = "!";
    /**
     * Like msgFailedDeleteJob, this ends in a space so the job that could not be deleted is
     * appended after "delete job".
     */
    public static final String msgNoOwnerShip               = "No ownership permission equivalency set - can't delete job ";
    public static final String msgRetrievingJobs            = "Retrieving jobs...";
    public static final String msgRetrievingJobsOn          = "Retrieving jobs on ";
    /**
     * Starts with ": " so it follows a name directly. It ends with two spaces so a further
     * sentence can be appended.
     */
    public static final String msgCantStartClientComm       = ": Can't start client communication!  ";
    /**
     * Unlike msgColon, this has no trailing space. It suits text that ends a line or is followed
     * directly by a value.
     */
    public static final String msgColonOnly                 = ":";

    /**
     * Writes one debug line and releases nothing, because the class holds no instance state;
     * calling it more than once has no further effect. getClass().getName() gives the run-time
     * class, so a subclass reports its own name. The literal suffix follows the name with no
     * separator between them.
     */
    public void destroy()
    {
        Debug.out(1073741824, getClass().getName() + "destory(): Called");
    }
};
