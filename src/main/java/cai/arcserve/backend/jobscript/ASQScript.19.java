package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.StringTokenizer;

/**
 * Reads the ASQJob block of a job script into a job object. Parsing state lives in instance
 * fields: the current token and value, the option table in use, and one typed reference per job
 * class. The keyword tables are static and shared by every instance.
 */
public class ASQScript
{
    /**
     * Set by getAndSetType before the e-mail block is dispatched; 0 and 1 are the only values
     * handled.
     */
    int CURRENT_EMAILTYPE;
    /**
     * The typed job references start null and are set only by the instanceof checks in
     * AssignBlock_ASQJob.
     */
    ASQBackupJob BackupJob = null;
    ASQCustomBackupJob CustBackupJob = null;
    ASQRotationBackupJob RotBackupJob = null;
    ASQAutoPilotBackupJob APBackupJob = null;
    ASQRotationMakeupJob RotMakeupJob = null;
    ASQAutoPilotMakeupJob APMakeupJob = null;
    ASQRestoreJob RestoreJob = null;
    ASQMergeJob MergeJob = null;
    ASQScanJob ScanJob = null;
    ASQCompareJob CompareJob = null;
    ASQNDMPBackupJob NDMPBackupJob = null;
    ASQNDMPAutoPilotBackupJob NDMPAPBackupJob = null;
    ASQNDMPRotationBackupJob NDMPRotBackupJob = null;
    ASQNDMPRestoreJob NDMPRestoreJob = null;
    ASQNDMPMergeJob NDMPMergeJob = null;
    ASQNDMPScanJob NDMPScanJob = null;
    ASQGenericJob GenericJob = null;
    ASQDataMigrationJob DataMigrationJob = null;
    ASQCustomSchedule customschedPtr;
    ASQRotationSchedule rotschedPtr;
    ASQAutoPilotSchedule apschedPtr;
    ASQRegularSchedule regschedPtr;
    ASQFax faxInfoPtr;
    ASQEMail emailPtr;
    ASQPrintQueue printQPtr;
    ASQOpenFileInfo openFilePtr;
    int TYPE_ID;
    String token;
    String Value;
    RWColToken ToFind;
    /**
     * S_OPTIONS points to one of the static option tables and is reassigned before each getOptions
     * call.
     */
    RWGSortedVector S_OPTIONS;
    static RWGSortedVector S_ASQJOB_KEYWORDS;
    static RWGSortedVector S_JOBSTATUS;
    static RWGSortedVector S_ONCONFLICTMETHODS;
    static RWGSortedVector S_RESTOREVIEWS;
    static RWGSortedVector S_JOBOPTIONS;
    static RWGSortedVector S_BACKUPOPTIONS;
    static RWGSortedVector S_RESTOREOPTIONS;
    static RWGSortedVector S_SCANOPTIONS;
    static RWGSortedVector S_EXTENDOPTIONS;
    static RWGSortedVector S_EXTENDEDBACKUPOPTIONS;
    static RWGSortedVector S_JOBMETHODS;
    static RWGSortedVector S_TAPEMETHODS;
    static RWGSortedVector S_SPANTAPEMETHODS;
    static RWGSortedVector S_MERGESCANTYPE;
    static RWGSortedVector S_PARALLELTYPES;
    static RWGSortedVector S_PARALLELLEVELS;
    /**
     * The last user and password read are kept so that either keyword can resend the full pair.
     */
    String ScriptUser;
    String ScriptPW;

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
    // Reads keyword entries until the closing brace. A token not found in the keyword table goes
    // to invalidToken() and parsing continues. A table keyword with no case below ends the block
    // with false through the default branch.
    while (!(token = getNextToken()).equals("}"))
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
    // Reached only after the closing brace; every failure path returns earlier.
    return (true);
}
}
