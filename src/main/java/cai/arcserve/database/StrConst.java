/*
 * Holds the fixed English text for the database manager and media pool manager screens as public
 * static final String fields. The text covers button captions, panel and tab titles, field labels,
 * status-bar progress text, error and confirmation messages, help-menu entries and column headings
 * joined by '|'. The class has no methods and no state beyond these constants, so every value is
 * fixed once the class is loaded. A few values are built from CommonStrConst or Integer.MAX_VALUE.
 * Several others are fragments that make a full sentence only once runtime text is joined to them,
 * so their leading and trailing spaces and quote marks matter.
 */
package cai.arcserve.database;

import cai.arcserve.common.CommonStrConst;

/**
 * Every field is public, static and final, so code reads each one as StrConst.Name without an
 * instance, and none can be reassigned at run time.
 */
public class StrConst 
{
    public static final String Ready = "Ready";
    
    public static final String ConfigureBtn = "Configure";
    public static final String ViewBtn = "View";
    public static final String MoveBtn = "Move";    
    
    public static final String UpdateBtn = "Update";

    public static final String AddBtn = "Add";    
    public static final String AddRHostBtn = "Add Client";
    public static final String ModifyBtn = "Modify";
    
    public static final String ModifyJob = "Modify Job Comment";
    public static final String ModifyRHost = "Modify Client";
    
    public static final String DeleteBtn = "Delete";  
    public static final String DeleteRHost = "Delete Client";
    public static final String DeleteJob = "Delete Job";
    public static final String DeleteMedia = "Delete Media"; 
    
    public static final String RefreshBtn = "Refresh";
    public static final String DBSummaryPanel = "Summary";
    public static final String JobPanel = "Job";
    public static final String DBMediaPanel = "Media";
    public static final String MediaPoolPanel = "Media Pool";
    public static final String DBHostPanel = "Clients";
    	
    /**
     * The heading names MBytes as the unit for the size labels that follow it.
     */
    public static final String SpaceSummary = "Space Information (MBytes)";
    /**
     * These labels carry trailing spaces, so text appended after them begins a few columns on
     * rather than touching the colon. The width of DBSize also depends on the length of
     * CommonStrConst.ARCserveName, which is joined in front of it.
     */
    public static final String TotalSpace = "File System Size:         ";
    public static final String DBSize = CommonStrConst.ARCserveName + " Database Size:   ";
    public static final String DBHole = "Other Application Size:   ";
    public static final String Other = "Other:                    ";
    
    /**
     * The record labels in this group are padded with trailing spaces to a common width of 26
     * characters, so a value appended to any of them starts in the same column. For example
     * "Number of Detail Records:" is 25 characters and gets one space, while "Number of Jobs:" is
     * 15 characters and gets eleven.
     */
    public static final String RecordSummary    = "Record Summary            ";
    public static final String NumberOfTapes    = "Number of Media:          ";
    public static final String NumberOfJobs     = "Number of Jobs:           ";
    public static final String NumberOfWS       = "Number of Workstations:   ";
    public static final String NumberOfSession  = "Number of Sessions:       ";
    public static final String NumberOfMPools  = "Number of Media Pools:    ";
    public static final String NumberOfDetails  = "Number of Detail Records: ";
    public static final String TapeDetails = "Media Details:          ";
    
    public static final String MediaSummary = "Summary";
    public static final String MediaLongList = "Long List";
    public static final String MediaStatistics = "Statistics";
    public static final String MediaFiles = "Files";

    public static final String OK         = "OK";
    public static final String Cancel     = "Cancel";
    public static final String Help       = "Help";
    
    public static final String Property = "Property:";
    public static final String Path     = "Path:";
    public static final String Name     = "Name:";
    public static final String Attribute= "Attribute:";

    public static final String SessSummary = "";
    public static final String SrcDir = "Source Directory:";
    public static final String HostName = "Host Name:";
    public static final String SessNo = "Session Number:";
    public static final String StartTime = "Start Time:";
    public static final String EndTime = "End Time:";
    public static final String SessType = "Session Type:";
    public static final String SessFlags = "Session Flags:";
    public static final String SessMethod = "Session Method:";
    public static final String SessStatus = "Session Status:";
    public static final String Summary = "Summary:";
    public static final String Components = "Components:";
    public static final String CurrentPanel = "Current Media Statistics:";


    public static final String DatabaseManagerTitle = "Database Manager";
    public static final String File = "File";
    public static final String Refresh     = "Refresh";
    public static final String DatabaseHelp     = "Database Manager Help";
    public static final String Table_of_Contents  = "Table of Contents";
    public static final String Index = "Index";
    /**
     * Taken from CommonStrConst rather than written here, so the About entry always shows whatever
     * text that class defines.
     */
    public static final String About = CommonStrConst.About;
    
    public static final String Close     = "Close";
    
    public static final String StartAllDaemons = "Start All Services";
    public static final String StopAllDaemons = "Stop All Services";
    public static final String QSDaemon = "Queue Service";
    public static final String MSDaemon = "Media Service";

    public static final String DSDaemon = "Database Service";
    public static final String StartDaemon = "Start Service";
    public static final String StopDaemon = "Stop Service";
    public static final String PauseDaemon = "Pause Service";


    /**
     * Holds the same text as FailDBConnection further down; they are separate fields, so editing
     * one leaves the other unchanged.
     */
    public static final String CannotConnectToAsdbd = "Failed to connect to Database Service";
    /**
     * Both parts are literals, so + joins them at compile time into one constant. The space at the
     * end of the first part keeps "be" and "moved" apart once joined.
     */
    public static final String MediaInMPoolSaveSet = "This media is protected in save set of a media pool. It should be " +
	"moved out of save set before it can be deleted.";


    /* Labels for the job panels */
    public static final String DetailPanel = "Details";
    public static final String LogPanel = "Log";
    public static final String FilesPanel = "Files";

    /* Labels for media panel */
    public static final String JobSummary = "Job";
    public static final String SessionSummary = "Session";
    public static final String TapeSummary = "Summary";
    public static final String TapeStatistics = "Statistics";
    public static final String TapeFiles = "Files";

    /* Labels for tape panel */
    public static final String TapeStats = "Media";
    public static final String TapeSessionStats = "Session";

    /* error messages */
    public static final String Switching = "Switching to ";     // make sure there is one blank space follows it
    public static final String DatabaseServiceChangeStateUp = "Database Service just went up";
    public static final String DatabaseServiceChangeStateDown = "Database Service just went down";
    public static final String UP = "up";
    public static final String DOWN = "down";
    public static final String ReConnectToAsdbd = "Trying to connect to Database Service";
    public static final String StartAsdbdFirst = "Need to start Database Service first";
    /**
     * Fragments of one question with runtime text placed after each part. " from " and " to "
     * carry a space on both sides, so the words put between them need no padding of their own.
     */
    public static final String ConfirmMoveMedia1 = "Are you sure you want to move \" ";
    public static final String ConfirmMoveMedia2 = " from ";
    public static final String ConfirmMoveMedia3 = " to ";

    /* media pool manager panel */
    public static final String MediaPoolManagerTitle = "Media Pool Manager";
    public static final String MediaPoolInformation = "Media Pool Information";    
	public static final String MediaPoolManagerHelp = "Media Pool Manager Help";

    public static final String MediaPoolSaveSetInformation = "Media Pool Save Set Information";
    public static final String MediaPoolScratchSetInformation = "Media Pool Scratch Set Information";   

    public static final String SetName = "Set Name:";    
    public static final String MediaPoolName = "Media Pool Name:";
    public static final String OwnerName = "Owner Name:";
    public static final String CreateDate = "Create Date:";
    public static final String BaseSerialNumber = "Base Serial Number:";  
    public static final String NextSerialNumber = "Next Serial Number:";    
    public static final String MaximumSerialNumber = "Maximum Serial Number:";    
    public static final String SerialNumberIncrements = "Serial Number Increments:";
    public static final String MinimumSaveSetCopies = "Minimum Save Set Copies:";    
    public static final String RetentionPeriod = "Retention Period (Days):";     
    public static final String MediaInformation = "Media Information";
    public static final String MediaName = "Media Name:";
    public static final String MediaID = "Media ID:";
    public static final String SequenceNumber = "Sequence Number:";
    public static final String MediaType = "Media Type:";
    public static final String MediaStatus = "Media Status:";
    public static final String LocationStatus = "Location Status:";
    public static final String SerialNumber = "Serial Number:";

    /* error messages */
    public static final String CannotContinue = "  Unable to complete the request."; 
    public static final String CannotGetSerialNum = "Failed to obtain serial number information from Database Service.";  
    public static final String MissingMPoolName   = "Need to supply media pool name.";
    /**
     * Integer.MAX_VALUE is a compile-time constant, so each of these four messages is itself a
     * constant expression. The first one reads "Base Serial Number can not exceed 2147483647.",
     * and the limit printed always follows the int range.
     */
    public static final String BSNIsTooBig  = "Base Serial Number can not exceed " + Integer.MAX_VALUE + ".";
    public static final String NSNIsTooBig  = "Next Serial Number can not exceed " + Integer.MAX_VALUE + ".";
    public static final String MSNIsTooBig  = "Maximum Serial Number can not exceed " + Integer.MAX_VALUE + ".";
    public static final String SNIIsTooBig  = "Serial Number Increments can not exceed " + Integer.MAX_VALUE + ".";
    /**
     * Together the three messages cover each pair in the chain base ≤ next ≤ maximum. For example,
     * base 10, next 5 and maximum 20 breaks only the base-versus-next rule, which
     * BSNIsBiggerThanNSN describes.
     */
    public static final String BSNIsBiggerThanMSN = "Base Serial Number can not be bigger than Maximum Serial Number.";
    public static final String BSNIsBiggerThanNSN = "Base Serial Number can not be bigger than Next Serial Number.";
    public static final String NSNIsBiggerThanMSN = "Next Serial Number can not be bigger than Maximum Serial Number.";
    /**
     * The escaped quotes are part of the text, so the message shows the field name inside literal
     * double quotes.
     */
    public static final String RetentionShouldBeInt = "\"Retention\" must be an integer";
    public static final String MinSaveCopyShouldBeInt = "\"Minimum Save Set Copies\" must be an integer.";
    public static final String CannotAddMPool = "Failed to add media pool to database due to connection problem.";
    public static final String CannotAddMedia = "Failed to add media to media pool due to connection problem.";
    public static final String NoMediaIsSelected = "No media is selected.";
    /**
     * Both modify-failure messages end with a space, so any reason appended directly after them is
     * separated from the full stop.
     */
    public static final String FailedToModifyMediaPool = "Failed to modify media pool. ";
    public static final String CannotModifyMediaPool = "Failed to modify media pool due to connection problem. ";
    
    /* heading string for job host table */
    public static final String JobHostTableHeading = "ID|Type|Status|Owner Name|Set Name";
    
    /* heading string for rhost table */
    public static final String RHostTableHeading = "Host Name|IP Address";    

	/* heading string for media table */
    public static final String MediaTableHeading = "Name|ID|Serial Number|Sequence Number|Destroyed";    
   
    /* lables for job panel, table and dropArea */
    public static final String JobInformationLabel = "Job Information";
    public static final String ID = "ID:";
    public static final String MissedNodes = "Missed Nodes:";
    public static final String MissedVolumes = "Missed Volumes:";
    public static final String MissedFiles = "Missed Files:";
    public static final String Comment = "Comment:";       

    /* lables for session panel and table */
    public static final String Status = "Status:";    
    public static final String Type = "Type";

    /* lables for file panel and table */
    public static final String FileInformationLabel = "File Information";
    public static final String ModificationTime = "Modification Time:";
    public static final String Size = "Size:";

    /* lables for rhost panel */
    public static final String ClientInformationLabel = "Client machine";
    public static final String MachineName = "Machine Name:";
    public static final String IPAddress = "IP address:";
    public static final String OSType = "OS Type:";
    public static final String MachineType = "Machine Type:";
    public static final String NetworkingType = "Networking Type:";
    public static final String HardwareType = "Hardware Type:";
    public static final String OSDescription = "OS Description:";        
    public static final String OSVersion = "OS Version:";        

    /* lables for media panel and table */
    public static final String MediaInformationLabel = "Media Information";
    public static final String FormatCode = "Format Code:";    
    public static final String TimesFormatted = "Times Formatted:";
    public static final String Destroyed = "Destroyed:";
    public static final String LifeInformationLabel = "Life Information";
    public static final String FirstFormatDate = "First Format Date:";
    public static final String LastFormatDate = "Last Format Date:";
    public static final String ExpirationDate = "Expiration Date:";
    public static final String LastAccessedDate = "Last Accessed Date:";
    public static final String LastOverwrittenDate = "Last Overwritten Date:";
    public static final String DestroyedDate = "Destroyed Date:";
    public static final String CurrentMediaStatisticsLabel = "Current Media Statistics";
    public static final String MediumError = "Medium Error:";
    public static final String SoftReadError = "Soft Read Error:";
    public static final String SoftWriteError = "Soft Write Error:";
    public static final String KBytesWritten = "KBytes Written:";
    public static final String UsageTime = "Usage time:";
    public static final String ReadPasses = "Read Passes:";
    public static final String WritePasses = "Write Passes:";
    public static final String TotalMediaStatisticsLabel = "Total Media Statistics";
    /**
     * Upper-case words with underscores, kept exactly as written; unlike the labels above they
     * carry no colon.
     */
    public static final String ON_LINE = "ON_LINE";
    public static final String ON_SITE = "ON_SITE";
    public static final String OFF_SITE = "OFF_SITE";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String NORMAL = "NORMAL";
    public static final String READ_ONLY = "READ_ONLY";
    public static final String BAD = "BAD";
    public static final String NA = "N/A";
    public static final String Yes = "Yes";
    public static final String No = "No";

    /* lables for graphic panel */
    public static final String TotalFileSystemSpace = "Total File System Space";
    public static final String AvailableDiskSpace = "Available Disk Space";
    /**
     * Starts with CommonStrConst.ARCserveName followed by a space, the same prefix DBSize uses, so
     * both change together if that name changes.
     */
    public static final String ARCserveDatabaseSpace = CommonStrConst.ARCserveName + " Database";
    public static final String OtherApplications= "Other Applications";    
    public static final String FreeSpace = "Free Space";
    public static final String TotalFileSystem = "Total File System";
    
    /* error messages */
    public static final String FailDBConnection = "Failed to connect to Database Service";

    /* info messages */
    public static final String EnumerateSessionFiles = "Enumerating files in this session...";
    
    /* Labels for status bar */
    public static final String RetrieveSession = "Retrieving session information... "; 
    public static final String RetrieveFile = "Retrieving file information...";
    /**
     * Some of these progress strings end with a space after the ellipsis and some do not. Text
     * appended directly is therefore separated only for the first kind, such as this one and
     * EnumerateMedia.
     */
    public static final String EnumerateJob = "Enumerating job records... ";
    public static final String EnumerateJobSessions = "Enumerating job sessions...";
    public static final String RetrieveJob = "Retrieving job information... ";
    public static final String MediaRecords = "Media Records";
    public static final String EnumerateMedia = "Enumerating media records... ";
    public static final String EnumerateMediaSessions = "Enumerating media sessions...";
    public static final String RetrieveMedia = "Retrieving media information...";
    public static final String ClientRecords = "Client Records";
    public static final String EnumerateClients = "Enumerating client records... ";
    public static final String RetrieveClient = "Retrieving client information...";
    public static final String RetrieveSummary = "Retrieving summary information ...";
    
    /* message box */
    public static final String MissingName = "Need to supply client machine name";
    /**
     * The escaped backslash stands for a single character, so the message lists exactly three
     * characters: slash, backslash and colon.
     */
    public static final String IllegalCharInName = "Client machine name cannot contain /, \\ or :";
    public static final String InvalidIP = "IP address is not valid";    
	public static final String MoveMediaTitle = "Move selected Media to Media Pool";
	
	
	public static final String MoveMedia 		= "Move Media";
	public static final String AddMediaPool 	= "Add Media Pool";
	public static final String AssignMedia		= "Assign Media";
	public static final String DeleteMediaPool 	= "Delete Media Pool";
	public static final String DeletePoolMedia 	= "Delete Media";
	public static final String ModifyMediaPool	= "Modify Media Pool";
	
	/*labels in pool panel*/
	public static final String MediaPools 		= "Media Pools";
	public static final String AvailableMedia 	= "Available Media";
	public static final String AssignedTo 		= "<< Assigned to";

	/*messages for assigning media to a media pool*/
	public static final String CannotAssignMedia = "Can not assign the media to media pool due to connection problem";

    /* heading string for pool media table */
    public static final String AddMPoolDialogHeading = "Name|Serial Number|Media ID|Sequence Number";
    
    public static final String NoMediaSelected = "No media is selected";
    
    public static final String SaveSet = "Save Set";
    public static final String ScratchSet = "Scratch Set";
    public static final String IdenticalMediaPoolandSet = "Identical Media Pool and Set";
    public static final String ConfirmMovingMedia = "Confirm moving media";
    
    public static final String MediaPoolRecords = "Media Pool Records";
    public static final String EnumeratingPools = "Enumerating media pool records... ";
    public static final String EnumeratingPoolSets = "Enumerating media pool sets...";
    public static final String EnumeratingPoolMedia = "Enumerating media in this set... ";
    public static final String RetrievingPool = "Retrieving media pool information...";
    public static final String RetrievingPoolSet = "Retrieving media pool set information... ";
    public static final String RetrievingPoolMedia = "Retrieving media information...";
    public static final String NewPoolButton = "New Pool";
    public static final String AssignMediaButton = "Assign Media";
    /**
     * The media record name goes between the two parts. The first part ends with a space, and the
     * second begins with "from" and ends with a space and a question mark.
     */
    public static final String ConfirmDeleteMedia1 = "Are you sure you want to delete Media record ";
    public static final String ConfirmDeleteMedia2 = "from this pool ?";
    /**
     * The three \n escapes break the question over four lines, the last holding two spaces and an
     * opening quote. ConfirmDeletePool2 supplies the closing quote, so ConfirmDeletePool1 +
     * "Weekly" + ConfirmDeletePool2 ends with "Weekly" in quotes followed by a space and a
     * question mark.
     */
    public static final String ConfirmDeletePool1 = "Delete media pool will delete all\n media it contains.\n Are you sure you want to delete media pool\n  \"";
    public static final String ConfirmDeletePool2 = "\" ?";    
    public static final String CannotDeletePoolMedia = "Can not delete the media due to connection problem.";
}
