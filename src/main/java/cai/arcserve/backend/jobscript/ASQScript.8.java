package cai.arcserve.backend.jobscript;

import cai.arcserve.backup.TapeCopyData;
import cai.lang.PString;
import cai.util.Debug;

/**
 * Writes job script text and keeps the most recent job of each subclass in its own field, which
 * the keyword cases read.
 */
public class ASQScript
{
  boolean DEBUGFLAG;

  ASQBackupJob                BackupJob = null;
  ASQCustomBackupJob          CustBackupJob = null;
  ASQRotationBackupJob        RotBackupJob = null;
  ASQAutoPilotBackupJob       APBackupJob =  null;
  ASQRotationMakeupJob        RotMakeupJob = null;
  ASQAutoPilotMakeupJob       APMakeupJob = null;
  ASQRestoreJob               RestoreJob = null;
  ASQMergeJob                 MergeJob   = null;
  ASQScanJob                  ScanJob    = null;
  ASQCompareJob               CompareJob = null;
  ASQNDMPBackupJob            NDMPBackupJob = null;
  ASQNDMPAutoPilotBackupJob   NDMPAPBackupJob = null;
  ASQNDMPRotationBackupJob    NDMPRotBackupJob = null;
  ASQNDMPRestoreJob           NDMPRestoreJob = null;
  ASQNDMPMergeJob             NDMPMergeJob = null;
  ASQNDMPScanJob              NDMPScanJob = null;
  ASQGenericJob               GenericJob = null;
  ASQDataMigrationJob         DataMigrationJob = null;
  RWGOrderedVector  CURRENT_KEYWORDS = new RWGOrderedVector();

  /**
   * These keyword and value tables are static, so every instance shares them.
   */
  static RWGOrderedVector ASQJOB_KEYWORDS;
  static RWGOrderedVector JOBTYPES;
  static RWGOrderedVector JOBSTATUS;
  static RWGOrderedVector ONCONFLICTMETHODS;
  static RWGOrderedVector RESTOREVIEWS;
  static RWGOrderedVector JOBOPTIONS;
  static RWGOrderedVector BACKUPOPTIONS;
  static RWGOrderedVector RESTOREOPTIONS;
  static RWGOrderedVector SCANOPTIONS;
  static RWGOrderedVector EXTENDOPTIONS;
  static RWGOrderedVector EXTENDEDBACKUPOPTIONS;
  static RWGOrderedVector JOBMETHODS;
  static RWGOrderedVector TAPEMETHODS;
  static RWGOrderedVector SPANTAPEMETHODS;
  static RWGOrderedVector MERGESCANTYPE;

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

}
