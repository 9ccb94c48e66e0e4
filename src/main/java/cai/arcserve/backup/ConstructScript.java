/*
 * Turns the settings gathered in BackupData and its panels into one backup job script object ready
 * to submit. The main builder reads the job type and whether the source is a NAS node to pick the
 * job and schedule classes. It then fills, in a fixed order, the destination, multiplexing,
 * streaming, disk staging, tape copy, media rules or rotation pools, scheduling, pre/post
 * commands, logging, verification, encryption and scan options. Each rule it enforces ends the
 * build with its own integer code, and only a complete pass stores the job in the PASQJob holder
 * and returns 0. Along the way it may create or update media pools in the backup database, ask the
 * user through dialogs and refresh the shared allMediaPools list, and these effects stay in place
 * even when a later check fails. Two helpers check the owner's credentials against the
 * authentication session and test whether every device group in the destination tree is a
 * file-system group.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.backend.device.ASMS_Disk_Staging_Info;
import cai.arcserve.backend.device.PASMS_DiskStagingInfo_List;
import cai.arcserve.backend.jobscript.ASQAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQAutoPilotSchedule;
import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomBackupJob;
import cai.arcserve.backend.jobscript.ASQCustomSchedule;
import cai.arcserve.backend.jobscript.ASQDisk;
import cai.arcserve.backend.jobscript.ASQDiskNode;
import cai.arcserve.backend.jobscript.ASQDiskStaging;
import cai.arcserve.backend.jobscript.ASQDiskStagingMisc;
import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQJobMask;
import cai.arcserve.backend.jobscript.ASQJobUnit;
import cai.arcserve.backend.jobscript.ASQNDMPAutoPilotBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPBackupJob;
import cai.arcserve.backend.jobscript.ASQNDMPRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQOpenFileInfo;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRotationBackupJob;
import cai.arcserve.backend.jobscript.ASQRotationSchedule;
import cai.arcserve.backend.jobscript.ASQSchedule;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.ASQTime;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.DatabaseData;
import cai.arcserve.jobmanager.FileRetryData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaExportingData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.arcserve.jobmanager.VerificationData;
import cai.arcserve.jobmanager.VirusScanData;
import cai.arcserve.jobmanager.YesNoDialog;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.SString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlTree;

/**
 * Holds only static methods and no fields; every call works on the BackupData passed in and on the
 * panels, database handles and applet it references, so those must already be set up before a
 * build is started.
 */
public class ConstructScript {

    /**
     * Convenience overload that forwards to the three-argument builder with false as the last
     * argument, so callers get the same return codes and the same effect on job.job.
     */
    public static final int getASQJob(BackupData theBackupData, PASQJob job) {
        return getASQJob(theBackupData, job, false);
    }

    /**
     * Returns 0 and sets job.job only after every check passes; any other value is an early exit
     * and leaves job.job as it was. Return codes are both negative and positive, and several are
     * reused by more than one check, for example -97 for every declined pool prompt and 111 for
     * every rejected pool name. Strings headed for the job script go through CheyUtil.to8859Enc,
     * while names put into the UI pool list go through toDefaultEnc.
     */
    public static final int getASQJob(BackupData theBackupData, PASQJob job, boolean p) {
        ASQBackupJob aSQbackupJob = null;
        ASQSchedule aSQschedule = null;
        String ownerName = "";
        // ret carries the result of constructSourceNode and of every pool add or update; an add or
        // update result of exactly 1 is returned to the caller as it is.
        int ret = 0;
        SourceViewPanel theSourceViewPanel = theBackupData.theSourceViewPanel;
        RotationData theRotationData = theBackupData.theRotationData;
        ASDB_MediaPool mPool = null;
        ownerName = theBackupData.theDomainUsername;
        // isNASNode is read once and steers everything that follows: -1 aborts with -26, 0 selects
        // the ordinary job classes, any other value falls through to the NDMP classes, and the
        // value 1 also turns on the NAS-specific destination settings and checks further down.
        int isNASNode = theSourceViewPanel.isNASNode();
        if (isNASNode == -1) {
            return -26;
        }
        // isFullJob is read only by the differential and incremental checks, where it decides
        // whether a zero or empty full job ID is accepted.
        boolean isFullJob = false;
        System.out.println(ConstructScript.class + " line 55 theBackupData.theJobType = " + theBackupData.theJobType);
        // Only job type 1 skips this scan, so it also runs for type 34 and for every rotation or
        // AutoPilot type, reading the rotation data's job units and exception days whichever job
        // is built.
        if (theBackupData.theJobType != 1) {
            Vector jobTypes = new Vector();
            ASQJobUnit aSQJobUnits[] = theRotationData.theJobUnit;
            // Each job unit's type is boxed into jobTypes; a unit whose getJobType throws is
            // printed and skipped, so one bad unit does not stop the scan.
            for (int i = 0; i < aSQJobUnits.length; i++) {
                ASQJobUnit jobUnit = aSQJobUnits[i];
                try {
                    jobTypes.add(new Integer(jobUnit.getJobType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Exception days go into the same collection, so a conflicting type on an exception
            // day is caught just like one in the regular job units.
            for (ASQExceptionDay jobUnit : (Vector<ASQExceptionDay>) theRotationData.theExceptionList) {
                try {
                    jobTypes.add(new Integer(jobUnit.getJobType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Java binds && tighter than ||, so this reads as (types 2 and 4 both present) or type
            // 5 present. Example: types {1, 2, 4} return -10117, types {3, 5} return -10117, while
            // {2, 3} or {1, 4} go on to the switch.
            if (jobTypes.contains(new Integer(2)) && jobTypes.contains(new Integer(4)) || jobTypes.contains(new Integer(5))) {
                return -10117;
            }
        }
        // Each supported type builds a job and a matching schedule and attaches the schedule, so
        // later code can fetch it back with getSchedule. Types 1, 3 and 20 use the ordinary
        // classes only when isNASNode is 0; otherwise they fall into the NDMP case just below
        // them, so a NAS source never gets a non-NDMP job.
        switch (theBackupData.theJobType) {
            case 1:
                if (isNASNode == 0) {
                    // Job labels come from StringSet keys, so the name given to the constructor
                    // follows the loaded string resources.
                    aSQbackupJob = new ASQCustomBackupJob(StringSet.getString("Custom.Backup.Job"));
                    aSQschedule = new ASQCustomSchedule();
                    aSQbackupJob.setSchedule(aSQschedule);
                    break;
                }
                // fall through

            case 34:
                // Types 34, 35 and 37 always reach their NDMP case, as do 1, 3 and 20 whenever
                // isNASNode is not 0.
                aSQbackupJob = new ASQNDMPBackupJob(StringSet.getString("NDMP.Backup.Job"));
                aSQschedule = new ASQCustomSchedule();
                aSQbackupJob.setSchedule(aSQschedule);
                break;

            case 3:
                // AutoPilot jobs refuse a disk-staging destination with 105 unless the group is
                // the wildcard '*' and the destination tree holds more than one group. Example: a
                // staging group named directly fails, '*' with groupsSize 1 fails, and '*' with
                // groupsSize 2 passes.
                if (theBackupData.theDestinationData.isDiskStaging && (!theBackupData.theDestinationData.theGroupName.equals("*") || theBackupData.theDestinationPanel.theDestinationViewPanel.groupsSize <= 1)) {
                    return 105;
                }
                if (isNASNode == 0) {
                    aSQbackupJob = new ASQAutoPilotBackupJob(StringSet.getString("AutoPilot.Backup.Job"));
                    aSQschedule = new ASQAutoPilotSchedule();
                    aSQbackupJob.setSchedule(aSQschedule);
                    break;
                }
                // fall through

            case 35:
                aSQbackupJob = new ASQNDMPAutoPilotBackupJob(StringSet.getString("NDMP.AutoPilot.Backup.Job"));
                aSQschedule = new ASQAutoPilotSchedule();
                aSQbackupJob.setSchedule(aSQschedule);
                break;

            case 20:
                if (isNASNode == 0) {
                    aSQbackupJob = new ASQRotationBackupJob(StringSet.getString("Rotation.Backup.Job"));
                    aSQschedule = new ASQRotationSchedule();
                    aSQbackupJob.setSchedule(aSQschedule);
                    break;
                }
                // fall through

            case 37:
                aSQbackupJob = new ASQNDMPRotationBackupJob(StringSet.getString("NDMP.Rotation.Backup.Job"));
                aSQschedule = new ASQRotationSchedule();
                aSQbackupJob.setSchedule(aSQschedule);
                break;

            // Any other job type re-enables the top frame and returns -10 before any credentials
            // are checked or job fields set.
            default:
                theBackupData.theTopFrame.setEnabled(true);
                return -10;
        }
        // Credentials are checked before any job field is filled, and a failed validation returns
        // -98. The password is converted with to8859Enc for this check and converted again when
        // stored on the job.
        if (!validateDomainUser(ownerName, CheyUtil.to8859Enc(theBackupData.theDomainPassword), theBackupData.theCurrentHost, theBackupData)) {
            return -98;
        }
        // Owner, password and host are stored 8859-encoded, while the owner name itself stays
        // unencoded for the pool-owner comparisons in the rotation branch.
        aSQbackupJob.setOwner(CheyUtil.to8859Enc(ownerName));
        aSQbackupJob.setPassword(CheyUtil.to8859Enc(theBackupData.theDomainPassword));
        aSQbackupJob.setHost(CheyUtil.to8859Enc(theBackupData.theCurrentHost));
        // The multiplex checkbox state is copied onto the job, and isMultiplexingOn is read back
        // for every later rule that depends on it: the NAS, oracleRMANObjectSelected, disk staging
        // and verification checks.
        aSQbackupJob.setMultiplexingOn(theBackupData.theDestinationPanel.theMultiPlexCB.getState());
        if (aSQbackupJob.isMultiplexingOn()) {
            // A file-system destination with a specific group cannot be multiplexed (-38), and
            // neither can the wildcard group when every group in the tree is a file-system group
            // (-48, see isAllFS).
            if (theBackupData.theDestinationData.isFS && !theBackupData.theDestinationData.theGroupName.equals("*")) {
                return -38;
            }
            if (theBackupData.theDestinationData.theGroupName.equals("*") && isAllFS(theBackupData)) {
                return -48;
            }
            // From a NAS source, multiplexing needs a destination flagged isMux, else -40.
            if (isNASNode == 1 && !theBackupData.theDestinationData.isMux) {
                return -40;
            }
            // With a named medium on a destination that is neither multiplex nor blank, the
            // selected tree row decides: a device-group row passes, and a non-group row passes
            // only for a custom job (type 1 or 34) whose first media rule is not 0; every other
            // combination returns -37.
            if (!theBackupData.theDestinationData.theMediaName.equals("*") && !theBackupData.theDestinationData.isMux) {
                if (!theBackupData.theDestinationData.isBlank) {
                    boolean isGroup = false;
                    boolean isCustomJob = false;
                    // The user object in column 1 of the selected row is cast to BrowserObject, so
                    // the selected row must hold such an object or be null; a null value simply
                    // counts as not a group.
                    int currRow = theBackupData.theDestinationPanel.theDestinationViewPanel.theTree.getSelectedRow();
                    BrowserObject val = (BrowserObject) theBackupData.theDestinationPanel.theDestinationViewPanel.theTree.getRowValue(1, currRow, "rowUserObject");
                    if (val instanceof BrowserDeviceGroupObject) {
                        isGroup = true;
                    }
                    if (theBackupData.theJobType == 1 || theBackupData.theJobType == 34) {
                        isCustomJob = true;
                    }
                    if (!isGroup && (!isCustomJob || isCustomJob && theBackupData.theCustomMediaRuleData.theFirstMediaRule == 0)) {
                        return -37;
                    }
                }
            }
            // Chunk size and stream count from the advanced settings are applied only while
            // multiplexing is on.
            aSQbackupJob.setChunkSize(theBackupData.theAdvancedData.chunkSize);
            aSQbackupJob.setMuxStreams(theBackupData.theAdvancedData.numStream);
        }
        // Parallel streaming is switched on only when its checkbox is shown, exists and is
        // checked; in every other state it is switched off on the job.
        if (theBackupData.theDestinationPanel.isShowParallelStreamCB && theBackupData.theDestinationPanel.theParallelStreamCB != null && theBackupData.theDestinationPanel.theParallelStreamCB.getState()) {
            aSQbackupJob.setParallelStreamOn();
            // multistreamLevel 0 maps to parallel level 0 and any other value to 1; example: a
            // level of 2 is stored as 1.
            if (theBackupData.theAdvancedData.multistreamLevel == 0) {
                aSQbackupJob.setParallelLevel(0);
            } else {
                aSQbackupJob.setParallelLevel(1);
            }
            // maxStreams is set here only when enabled, and the disk staging steps below may
            // overwrite it.
            if (theBackupData.theAdvancedData.maxStreamsEnabled) {
                aSQbackupJob.setMaxStreams(theBackupData.theAdvancedData.maxStreams);
            }
            // A custom schedule with parallel streaming needs a media pool name, and an empty one
            // returns -36; rotation and AutoPilot schedules skip this rule.
            if ((aSQschedule instanceof ASQCustomSchedule) && theBackupData.theCustomMediaRuleData.theMediaPoolNameStr.equals("")) {
                return -36;
            }
        } else {
            aSQbackupJob.setParallelStreamOff();
        }
        // This flag in the disk staging data, not the panel checkbox read later, sets the parallel
        // level and maxStreams unconditionally; when the checkbox is also on, maxStreams is then
        // replaced by the panel's stream count.
        if (theBackupData.theDiskStagingData.eableDiskStaging) {
            if (theBackupData.theAdvancedData.multistreamLevel == 0) {
                aSQbackupJob.setParallelLevel(0);
            } else {
                aSQbackupJob.setParallelLevel(1);
            }
            aSQbackupJob.setMaxStreams(theBackupData.theAdvancedData.maxStreams);
        }
        // The copy-after-backup checkbox turns media duplication on or off on the job.
        if (theBackupData.theDestinationPanel.theCopyAfterBackupCB.getState()) {
            aSQbackupJob.setDuplicateMediaOn();
        } else {
            aSQbackupJob.setDuplicateMediaOff();
        }
        SubmitData theSubmitData = theBackupData.theSubmitData;
        // The run-now flag is passed to the schedule as is, and the execution time below is set
        // either way.
        aSQschedule.runJobNow(theSubmitData.isRunNowJob);
        // Seconds are zeroed on the shared SubmitData time before conversion, so the caller's
        // value changes too and the execution time falls on a whole minute; example: 10:15:42
        // becomes 10:15:00.
        theSubmitData.theExecutionTime.setSeconds(0);
        aSQschedule.setExecTime(theSubmitData.theExecutionTime.get102Date());
        // Submit time is the local clock shifted by theServerTimeMiniSecDiff milliseconds;
        // example: a local clock of 1,000,000 ms with a diff of -5,000 gives 995,000 ms.
        aSQschedule.setSubmitTime(new Date(System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff));
        String tempJobComments = "";
        tempJobComments = CheyUtil.toDefaultEnc(theSubmitData.theJobDescription);
        // Underscores in the description become hyphens before it is stored; example:
        // 'weekly_full_set' is saved as 'weekly-full-set'. The text is decoded with toDefaultEnc
        // first and encoded back with to8859Enc when stored.
        if (tempJobComments.indexOf("_") != -1) {
            tempJobComments = tempJobComments.replace('_', '-');
        }
        aSQbackupJob.setComments(CheyUtil.to8859Enc(tempJobComments));
        // Job status is 1 when the user asked to hold the job and 0 otherwise.
        aSQbackupJob.setJobStatus(!theSubmitData.isJobOnHold ? 0 : 1);
        // The source panel adds its selected nodes to the job and any non-zero result is passed
        // back unchanged; the source node list it builds is walked again further down for
        // differential and incremental jobs.
        ret = theSourceViewPanel.constructSourceNode(aSQbackupJob);
        if (ret != 0) {
            return ret;
        }
        // oracleRMANObjectSelected cannot be combined with multiplexing, returning -53.
        if (theBackupData.theSourceViewPanel.oracleRMANObjectSelected && aSQbackupJob.isMultiplexingOn()) {
            return -53;
        }
        DestinationData theDestinationData = theBackupData.theDestinationData;
        // For a NAS source (isNASNode 1) the destination node takes the destination host name, OS
        // code 14 and the host IP address; every other source uses the name localhost.
        ASQTapeNode tapeNode = new ASQTapeNode(isNASNode != 1 ? "localhost" : theDestinationData.theHostName);
        if (isNASNode == 1) {
            tapeNode.setNodeOS(14);
            tapeNode.setNodeAddress(theDestinationData.theHostIPAddr);
        }
        aSQbackupJob.setDestination(tapeNode);
        // A null or empty group name is normalized to the wildcard '*' and written back into
        // DestinationData, so all following comparisons and the ASQTape below see '*'.
        if (theDestinationData.theGroupName == null) {
            theDestinationData.theGroupName = new String("*");
        }
        if (theDestinationData.theGroupName.length() == 0) {
            theDestinationData.theGroupName = "*";
        }
        // NAS sources refuse parallel streaming (-35), multiplexing (-39) and the wildcard group
        // (-33), in that order, so they must target one named group.
        if (isNASNode == 1 && aSQbackupJob.isParallelStreamOn()) {
            return -35;
        }
        if (isNASNode == 1 && aSQbackupJob.isMultiplexingOn()) {
            return -39;
        }
        if (isNASNode == 1 && theDestinationData.theGroupName.equals("*")) {
            return -33;
        }
        // Disk staging enabled in the staging data is refused with 109 when either the source node
        // or the destination is NAS.
        if (theBackupData.theDiskStagingData.eableDiskStaging && (isNASNode == 1 || theDestinationData.isNAS)) {
            return 109;
        }
        // A specific group must match the source kind: a NAS source with a non-NAS destination, or
        // a source with isNASNode 0 and a NAS destination, returns -25, while the wildcard group
        // is exempt. && binds tighter than ||, so the two mismatch cases are joined first and then
        // combined with the group test.
        if ((isNASNode == 1 && !theDestinationData.isNAS || isNASNode == 0 && theDestinationData.isNAS) && !theDestinationData.theGroupName.equals("*")) {
            return -25;
        }
        // The destination tape starts from the normalized group and the destination media name; it
        // joins the tape node only after disk staging and tape copy are processed, and custom jobs
        // later replace its media name with the pool name.
        ASQTape tape = new ASQTape(theDestinationData.theGroupName, theDestinationData.theMediaName);
        boolean invalid = false;
        // Only for type 1 is the tree selection compared with the stored media name: a selected
        // row number of 0 or less skips the check, and a selected tape row with a different name
        // while the first media rule is 0 marks the stored tape as not to be pinned.
        if (theBackupData.theJobType == 1) {
            MlTree tree = theBackupData.theDestinationPanel.theDestinationViewPanel.getTree();
            if (tree.getSelectedRow() > 0) {
                Object rowObjSelected = tree.getRowValue(1, tree.getSelectedRow(), "rowUserObject");
                if (rowObjSelected != null && (rowObjSelected instanceof BrowserDeviceTapeObject)) {
                    String newMediaName = ((BrowserDeviceTapeObject) rowObjSelected).getName();
                    if (newMediaName != null && !newMediaName.equals(theDestinationData.theMediaName) && theBackupData.theCustomMediaRuleData.theFirstMediaRule == 0) {
                        invalid = true;
                    }
                }
            }
        }
        // The tape is pinned by ID and sequence only when a non-zero media ID is known and the
        // selection check above raised no mismatch.
        if (theDestinationData.theMediaID != 0 && !invalid) {
            tape.setTapeID(theDestinationData.theMediaID);
            tape.setTapeSeq(theDestinationData.theSeqNo);
        }
        // A run-now job with no device groups in the destination tree returns 110.
        if (theSubmitData.isRunNowJob && theBackupData.theDestinationPanel.theDestinationViewPanel.groupsSize == 0) {
            return 110;
        }
        // Here the panel checkbox decides whether staging is built. The staging group must differ
        // from the destination tape's group (102), and staging excludes multiplexing and parallel
        // streaming (104).
        if (theBackupData.theDiskStagingPanel.theEnableDiskStagingCB.getState()) {
            if (tape.getDeviceGroup().equals(theBackupData.theDiskStagingData.theGroupName)) {
                return 102;
            }
            if (aSQbackupJob.isMultiplexingOn() || aSQbackupJob.isParallelStreamOn()) {
                return 104;
            }
            // The policy attached with setDiskStagingFull is built with 0 and the one attached
            // with setDiskStagingIncDiff with 1; both, plus the misc settings, are attached before
            // being filled, so the setters below act on objects the job already holds.
            ASQDiskStaging full_Staging = new ASQDiskStaging(0);
            ASQDiskStaging inc_Staging = new ASQDiskStaging(1);
            ASQDiskStagingMisc stagingMisc = new ASQDiskStagingMisc();
            // A null or blank stream count field returns 108; otherwise its getNum value replaces
            // maxStreams on the job.
            if (theBackupData.theDiskStagingPanel.numStreams.getText() == null || theBackupData.theDiskStagingPanel.numStreams.getText().trim().length() == 0) {
                return 108;
            }
            aSQbackupJob.setMaxStreams(theBackupData.theDiskStagingPanel.numStreams.getNum());
            // Extended backup option bit 1 is set while staging is built and cleared in the else
            // branch when the checkbox is off.
            aSQbackupJob.extBackupOptionOn(1);
            aSQbackupJob.setDiskStagingFull(full_Staging);
            aSQbackupJob.setDiskStagingIncDiff(inc_Staging);
            aSQbackupJob.setDiskStagingMisc(stagingMisc);
            // Misc staging settings are copied field by field, and the migration password is set
            // only when enableMigraionPwd is true.
            DiskStagingMiscData miscData = theBackupData.theDiskStagingMiscData;
            stagingMisc.setChunkSize(miscData.chunkSize);
            stagingMisc.setPurgeCancelledSessions(miscData.purgeCancelledSessions);
            stagingMisc.setPurgeFailedSessions(miscData.purgeFailedSessions);
            stagingMisc.setDiskStagingMakeups(miscData.diskStagingMakeups);
            stagingMisc.setCreateMakeupOnHold(miscData.createMakeupOnHold);
            stagingMisc.setRetries(miscData.nRetries);
            if (miscData.enableMigraionPwd) {
                stagingMisc.setMigrationPwd(miscData.MigratonPwd);
            }
            // The staging post-script data object is passed through as is.
            aSQbackupJob.setASQDiskStagingPostScript(theBackupData.stagingPolicyPostScriptData);
            DiskStagingPolicyData theFullPolicyData = theBackupData.theFullPolicyData;
            DiskStagingPolicyData theIncPolicyData = theBackupData.theIncPolicyData;
            full_Staging.setDoNotCopyData(theFullPolicyData.notMigrate);
            // With copyAfter, the delay becomes seconds: weeks times 604800, days times 86400,
            // hours times 3600, minutes times 60, and the user's copy mode is kept. Example: 1
            // week, 2 days, 3 hours, 4 minutes gives 604800 + 172800 + 10800 + 240 = 788640.
            // Otherwise a fixed copy time is used, with mode 4 when enableJobFinished is set and 3
            // when not.
            if (theFullPolicyData.copyAfter) {
                full_Staging.setCopyInterval(theFullPolicyData.copyWeek * 604800 + theFullPolicyData.copyDay * 24 * 3600 + theFullPolicyData.copyHour * 3600 + theFullPolicyData.copyMin * 60);
                full_Staging.setCopyMode(theFullPolicyData.copyMode);
            } else {
                full_Staging.setCopyTime(theFullPolicyData.copyTime.get102Date());
                if (theFullPolicyData.enableJobFinished) {
                    full_Staging.setCopyMode(4);
                } else {
                    full_Staging.setCopyMode(3);
                }
            }
            // Purge follows the same pattern: an interval in seconds with the user's purge mode,
            // or a fixed purge time with mode 2. Example: 0 weeks, 1 day, 0 hours, 30 minutes
            // gives 86400 + 1800 = 88200 seconds.
            if (theFullPolicyData.purgeAfter) {
                full_Staging.setPurgeInterval(theFullPolicyData.purgeWeek * 604800 + theFullPolicyData.purgeDay * 24 * 3600 + theFullPolicyData.purgeHour * 3600 + theFullPolicyData.purgeMin * 60);
                full_Staging.setPurgeMode(theFullPolicyData.purgeMode);
            } else {
                full_Staging.setPurgeTime(theFullPolicyData.purgeTime.get102Date());
                full_Staging.setPurgeMode(2);
            }
            // SnapLock is recorded on the policy here and checked against the staging group's
            // configuration after both policies are filled.
            full_Staging.setSnapLockEnabled(theFullPolicyData.snapLock);
            // Consolidation settings are set only when enabled, and new-pool creation and GFS pool
            // handling for the full policy happen only inside this branch.
            if (theFullPolicyData.enableConsolidate) {
                full_Staging.setMediaPrefix(theFullPolicyData.mediaPrefix);
                full_Staging.setAppend(theFullPolicyData.isAppend);
                full_Staging.setMediaPoolName(theFullPolicyData.MediaPoolName);
                full_Staging.setGroupName(theFullPolicyData.GroupName);
                // For a custom job (type 1) asking for a new pool, a name containing character
                // code 42 returns 111. A missing pool is created; an existing one prompts the
                // user, and declining returns -97. Any exception in this block is printed and the
                // build goes on.
                if (theFullPolicyData.isNewMediaPool && theBackupData.theJobType == 1) {
                    try {
                        if (theFullPolicyData.MediaPoolName.indexOf(42) > -1) {
                            return 111;
                        }
                        // The first pool object is bound to the requested name only to ask
                        // exists(); when the pool is missing it is destroyed and replaced by an
                        // unnamed one, whose getSerialInfo fills the base, next and max serial
                        // numbers for the new record.
                        mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                        mPool.constructor(theBackupData.theDatabase.objectHandler, theFullPolicyData.MediaPoolName);
                        if (mPool.exists().intValue() == 0) {
                            mPool.destructor();
                            mPool = null;
                            mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                            mPool.constructor(theBackupData.theDatabase.objectHandler);
                            PString sBaseSerialNum = new PString();
                            PString sNextSerialNum = new PString();
                            PString sMaxSerialNumber = new PString();
                            mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                            // Creation time is server-adjusted seconds, (local ms +
                            // theServerTimeMiniSecDiff) / 1000 truncated to int; example:
                            // 10,000,500 ms with a diff of 500 gives 10,001. The fixed 7 and 4 sit
                            // where the rotation variant below passes the retention period and
                            // tapes in save set.
                            mPool.set(theFullPolicyData.MediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(7), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(4));
                            // An add result of 1 is returned as the method result; any other value
                            // counts as success, the new name joins allMediaPools, and needUpdate
                            // plus notifyObservers push the change to the list's observers.
                            ret = mPool.add();
                            if (ret == 1) {
                                return ret;
                            }
                            theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theFullPolicyData.MediaPoolName));
                            theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                            theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                        } else {
                            // After the dialog is shown the top frame is re-enabled; theReturnCode
                            // 2 ends the build with -97, and any other answer keeps the existing
                            // pool and goes on.
                            YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Disk.Staging.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                            yn.setVisible(true);
                            theBackupData.theTopFrame.setEnabled(true);
                            if (yn.theReturnCode == 2) {
                                return -97;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rotation jobs (type 20) follow the same steps but take retention and tapes in
                // save set from the rotation data, using 7 and 4 when either is 0. Example:
                // theRetentionPeriod 0 and theTapesInSaveSet 6 create the pool with retention 7
                // and 6 tapes.
                if (theFullPolicyData.isNewMediaPool && theBackupData.theJobType == 20) {
                    try {
                        if (theFullPolicyData.MediaPoolName.indexOf(42) > -1) {
                            return 111;
                        }
                        mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                        mPool.constructor(theBackupData.theDatabase.objectHandler, theFullPolicyData.MediaPoolName);
                        if (mPool.exists().intValue() == 0) {
                            mPool.destructor();
                            mPool = null;
                            mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                            mPool.constructor(theBackupData.theDatabase.objectHandler);
                            PString sBaseSerialNum = new PString();
                            PString sNextSerialNum = new PString();
                            PString sMaxSerialNumber = new PString();
                            mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                            int tempTapeSave = theBackupData.theRotationData.theTapesInSaveSet;
                            if (tempTapeSave == 0) {
                                tempTapeSave = 4;
                            }
                            int tempRetention = theBackupData.theRotationData.theRetentionPeriod;
                            if (tempRetention == 0) {
                                tempRetention = 7;
                            }
                            mPool.set(theFullPolicyData.MediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(tempRetention), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(tempTapeSave));
                            ret = mPool.add();
                            if (ret == 1) {
                                return ret;
                            }
                            theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theFullPolicyData.MediaPoolName));
                            theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                            theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                        } else {
                            YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Disk.Staging.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                            yn.setVisible(true);
                            theBackupData.theTopFrame.setEnabled(true);
                            if (yn.theReturnCode == 2) {
                                return -97;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When both staging policies use a GFS pool prefix they must share it, compared
                // ignoring case; example: 'Stage' and 'STAGE' pass, while 'StageA' and 'StageB'
                // return 122.
                if (theFullPolicyData.isGFSFullPoolPrefix && theIncPolicyData.isGFSFullPoolPrefix) {
                    if (!theFullPolicyData.MediaPoolName.equalsIgnoreCase(theIncPolicyData.MediaPoolName)) {
                        return 122;
                    }
                }
                // With a GFS prefix, the full policy's pool name is a base for three pools named
                // base_DLY, base_WLY and base_MLY, which are loaded or prepared, checked for
                // all-or-none existence, then written.
                if (theFullPolicyData.isGFSFullPoolPrefix) {
                    String GFSFullPoolPrefix = "";
                    ASDB_MediaPool tempMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    String poolPostfix[] = {
                        "", "", ""
                    };
                    poolPostfix[0] = theFullPolicyData.MediaPoolName + "_DLY";
                    poolPostfix[1] = theFullPolicyData.MediaPoolName + "_WLY";
                    poolPostfix[2] = theFullPolicyData.MediaPoolName + "_MLY";
                    boolean isExist[] = {
                        false, false, false
                    };
                    ASDB_MediaPool mPools[] = {
                        null, null, null
                    };
                    String MPoolNames[] = {
                        "", "", ""
                    };
                    Integer MPoolCreateDates[] = {
                        null, null, null
                    };
                    String MPoolMaxSerials[] = {
                        "", "", ""
                    };
                    String MPoolNextSerials[] = {
                        "", "", ""
                    };
                    String MPoolBaseSerials[] = {
                        "", "", ""
                    };
                    String MPoolsIncrements[] = {
                        "", "", ""
                    };
                    // These starting save-set and retention values survive only where not replaced
                    // below; with the parallel checkbox on, only the first save set is replaced
                    // and every retention keeps its starting value.
                    int MPoolSaveSets[] = {
                        4, 5, 12
                    };
                    int MPoolRets[] = {
                        6, 34, 343
                    };
                    // A blank base name returns 111 before any database call.
                    if (theFullPolicyData.MediaPoolName.trim().equals("")) {
                        return 111;
                    }
                    try {
                        PString poolName = new PString();
                        PInteger retDays = new PInteger();
                        PString poolCreator = new PString();
                        PString baseSerial = new PString();
                        PString maxSerial = new PString();
                        PString nextSerial = new PString();
                        PString increment = new PString();
                        PInteger createDate = new PInteger();
                        PInteger numTapes = new PInteger();
                        boolean missingAPore = false;
                        // tempMPool is bound to each suffixed name in turn. An existing pool's
                        // record is read into the shared PString and PInteger holders, while a
                        // missing one is replaced by an unnamed pool whose getSerialInfo supplies
                        // default serial numbers. The serial values left in those holders are
                        // copied into the per-pool arrays; an exception for one name is printed
                        // and leaves that entry null and its existence false.
                        for (int c = 0; c < 3; c++) {
                            tempMPool.constructor(theBackupData.theDatabase.objectHandler, CheyUtil.to8859Enc(poolPostfix[c]));
                            try {
                                Debug.out(888, "AutoPilotMediaPanel::refresh() I -> construct MPool " + mPool);
                                if (tempMPool.exists().intValue() != 0) {
                                    Debug.out(888, "AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool " + theRotationData.theAPPoolName[c] + " exists.");
                                    tempMPool.get(poolName, poolName, poolCreator, retDays, createDate, baseSerial, nextSerial, maxSerial, increment, numTapes);
                                    MPoolCreateDates[c] = retDays.value;
                                    isExist[c] = true;
                                } else {
                                    tempMPool.destructor();
                                    tempMPool = null;
                                    tempMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                                    tempMPool.constructor(theBackupData.theDatabase.objectHandler);
                                    Debug.out(888, "AutoPilotMediaPanel::refresh() II -> construct MPool " + mPool);
                                    tempMPool.getSerialInfo(baseSerial, nextSerial, maxSerial, increment);
                                    MPoolCreateDates[c] = null;
                                    isExist[c] = false;
                                }
                                mPools[c] = tempMPool;
                                MPoolBaseSerials[c] = baseSerial.value;
                                MPoolNextSerials[c] = nextSerial.value;
                                MPoolMaxSerials[c] = maxSerial.value;
                                MPoolsIncrements[c] = increment.value;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The three pools must all exist or all be missing. Example: _DLY and _MLY
                        // present but _WLY absent shows a message naming base_WLY and returns -97;
                        // with several missing, the first absent one in _DLY, _WLY, _MLY order is
                        // named.
                        if (isExist[0] && isExist[1] && isExist[2] || !isExist[0] && !isExist[1] && !isExist[2]) {
                            missingAPore = false;
                        } else {
                            missingAPore = true;
                        }
                        if (missingAPore) {
                            String poolMissingPrefix = "";
                            for (int y = 0; y < 3; y++) {
                                if (!isExist[y]) {
                                    poolMissingPrefix = poolPostfix[y];
                                    break;
                                }
                            }

                            MsgBox msg = new MsgBox(StringSet.getString("Backup.Manager"), 0, StringSet.getString("Missing.A.GFS.Rotation.Media.Pool", new Object[]{
                                poolMissingPrefix
                            }));
                            msg.setModal(true);
                            msg.setVisible(true);
                            return -97;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -400;
                    }
                    // Each pool is written with the current server-adjusted time unless
                    // theAPCreateDate holds a value for that index. The save set stored is one
                    // less than the count; example: theAPTapes {5, 4, 12} with the parallel
                    // checkbox off are stored as 4, 3 and 11. Existing pools are updated and
                    // missing ones added then marked existing; a result of 1 or any exception
                    // returns 1.
                    for (int z = 0; z < 3; z++) {
                        try {
                            Debug.out(888, "ConstructScript::getASQJob() -> SaveSet = " + theRotationData.theAPTapes[z]);
                            Integer createDate = new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L));
                            if (theRotationData.theAPCreateDate[z] == null) {
                                createDate = createDate;
                            } else {
                                createDate = theRotationData.theAPCreateDate[z];
                            }
                            mPool = mPools[z];
                            int MPoolStreams = theBackupData.theDestinationPanel.getMaxStreamsCount();
                            // With the parallel checkbox on, only the daily save set changes: the
                            // AutoPilot panel's daily tape number when the backup mode equals
                            // StrConst.Overwrite, otherwise 2.
                            if (theBackupData.theDestinationPanel.theParallelStreamCB.getState()) {
                                if (theBackupData.theRotationData.theBackupMode.equals(StrConst.Overwrite)) {
                                    MPoolSaveSets[0] = theBackupData.theAutoPilotMediaPanel.getDailyTapeNumber();
                                } else {
                                    MPoolSaveSets[0] = 2;
                                }
                            } else {
                                MPoolSaveSets[0] = theBackupData.theRotationData.theAPTapes[0];
                                MPoolSaveSets[1] = theBackupData.theRotationData.theAPTapes[1];
                                MPoolSaveSets[2] = theBackupData.theRotationData.theAPTapes[2];
                                MPoolRets[0] = theBackupData.theRotationData.theAPRetension[0];
                                MPoolRets[1] = theBackupData.theRotationData.theAPRetension[1];
                                MPoolRets[2] = theBackupData.theRotationData.theAPRetension[2];
                            }
                            mPool.set(CheyUtil.to8859Enc(poolPostfix[z]), "", CheyUtil.to8859Enc(ownerName), createDate, new Integer(MPoolRets[z]), MPoolBaseSerials[z], MPoolNextSerials[z], MPoolMaxSerials[z], MPoolsIncrements[z], new Integer(MPoolSaveSets[z] - 1));
                            if (isExist[z]) {
                                ret = mPool.update();
                            } else {
                                ret = mPool.add();
                                isExist[z] = true;
                            }
                            if (ret == 1) {
                                return ret;
                            }
                            // Names already in allMediaPools are not added again, so repeated
                            // builds leave no duplicates in the list.
                            if (theBackupData.theCustomMediaRuleData != null && theRotationData != null) {
                                if (!theBackupData.theCustomMediaRuleData.allMediaPools.contains(CheyUtil.toDefaultEnc(poolPostfix[z]))) {
                                    theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(poolPostfix[z]));
                                    theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                                    theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 1;
                        }
                    }

                }
            }
            // The incremental/differential policy is filled the same way as the full one, with the
            // same second conversions and fixed modes, but it has no GFS pool handling of its own.
            inc_Staging.setDoNotCopyData(theIncPolicyData.notMigrate);
            if (theIncPolicyData.copyAfter) {
                inc_Staging.setCopyInterval(theIncPolicyData.copyWeek * 604800 + theIncPolicyData.copyDay * 24 * 3600 + theIncPolicyData.copyHour * 3600 + theIncPolicyData.copyMin * 60);
                inc_Staging.setCopyMode(theIncPolicyData.copyMode);
            } else {
                inc_Staging.setCopyTime(theIncPolicyData.copyTime.get102Date());
                if (theIncPolicyData.enableJobFinished) {
                    inc_Staging.setCopyMode(4);
                } else {
                    inc_Staging.setCopyMode(3);
                }
            }
            if (theIncPolicyData.purgeAfter) {
                inc_Staging.setPurgeInterval(theIncPolicyData.purgeWeek * 604800 + theIncPolicyData.purgeDay * 24 * 3600 + theIncPolicyData.purgeHour * 3600 + theIncPolicyData.purgeMin * 60);
                inc_Staging.setPurgeMode(theIncPolicyData.purgeMode);
            } else {
                inc_Staging.setPurgeTime(theIncPolicyData.purgeTime.get102Date());
                inc_Staging.setPurgeMode(2);
            }
            inc_Staging.setSnapLockEnabled(theIncPolicyData.snapLock);
            // Consolidation for the incremental policy sets its own prefix, append flag, pool and
            // group, and creates new pools under the same rules as the full policy.
            if (theIncPolicyData.enableConsolidate) {
                inc_Staging.setMediaPrefix(theIncPolicyData.mediaPrefix);
                inc_Staging.setAppend(theIncPolicyData.isAppend);
                inc_Staging.setMediaPoolName(theIncPolicyData.MediaPoolName);
                inc_Staging.setGroupName(theIncPolicyData.GroupName);
                // For custom jobs: character code 42 gives 111, a missing pool is created with
                // retention 7 and 4 tapes, an existing one prompts, and a decline returns -97;
                // exceptions are printed and ignored.
                if (theIncPolicyData.isNewMediaPool && theBackupData.theJobType == 1) {
                    try {
                        if (theIncPolicyData.MediaPoolName.indexOf(42) > -1) {
                            return 111;
                        }
                        mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                        mPool.constructor(theBackupData.theDatabase.objectHandler, theIncPolicyData.MediaPoolName);
                        if (mPool.exists().intValue() == 0) {
                            mPool.destructor();
                            mPool = null;
                            mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                            mPool.constructor(theBackupData.theDatabase.objectHandler);
                            PString sBaseSerialNum = new PString();
                            PString sNextSerialNum = new PString();
                            PString sMaxSerialNumber = new PString();
                            mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                            mPool.set(theIncPolicyData.MediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(7), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(4));
                            ret = mPool.add();
                            if (ret == 1) {
                                return ret;
                            }
                            theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theIncPolicyData.MediaPoolName));
                            theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                            theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                        } else {
                            YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Disk.Staging.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                            yn.setVisible(true);
                            theBackupData.theTopFrame.setEnabled(true);
                            if (yn.theReturnCode == 2) {
                                return -97;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rotation variant for the incremental pool, substituting 7 for a zero retention
                // and 4 for zero tapes in save set.
                if (theIncPolicyData.isNewMediaPool && theBackupData.theJobType == 20) {
                    try {
                        if (theIncPolicyData.MediaPoolName.indexOf(42) > -1) {
                            return 111;
                        }
                        mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                        mPool.constructor(theBackupData.theDatabase.objectHandler, theIncPolicyData.MediaPoolName);
                        if (mPool.exists().intValue() == 0) {
                            mPool.destructor();
                            mPool = null;
                            mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                            mPool.constructor(theBackupData.theDatabase.objectHandler);
                            PString sBaseSerialNum = new PString();
                            PString sNextSerialNum = new PString();
                            PString sMaxSerialNumber = new PString();
                            mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                            int tempTapeSave = theBackupData.theRotationData.theTapesInSaveSet;
                            if (tempTapeSave == 0) {
                                tempTapeSave = 4;
                            }
                            int tempRetention = theBackupData.theRotationData.theRetentionPeriod;
                            if (tempRetention == 0) {
                                tempRetention = 7;
                            }
                            mPool.set(theIncPolicyData.MediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(tempRetention), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(tempTapeSave));
                            ret = mPool.add();
                            if (ret == 1) {
                                return ret;
                            }
                            theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theIncPolicyData.MediaPoolName));
                            theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                            theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                        } else {
                            YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Disk.Staging.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                            yn.setVisible(true);
                            theBackupData.theTopFrame.setEnabled(true);
                            if (yn.theReturnCode == 2) {
                                return -97;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // If either policy asks for SnapLock, the staging group's configuration is fetched;
            // when the call returns 0 and its first entry's enableSnapLock is not 1, the build
            // stops with -54. A non-zero result or an exception lets the build go on.
            if (theFullPolicyData.snapLock || theIncPolicyData.snapLock) {
                PASMS_DiskStagingInfo_List sgInfo = new PASMS_DiskStagingInfo_List();
                try {
                    int rc = theBackupData.theDeviceJob.getStagingConfiguration(theBackupData.theDiskStagingData.theGroupName, sgInfo).intValue();
                    if (rc == 0 && ((ASMS_Disk_Staging_Info) sgInfo.value.elementAt(0)).enableSnapLock.intValue() != 1) {
                        return -54;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The staging group joins the tape node with media '*' before the destination tape is
            // appended, so it comes first in the node's tape list.
            tapeNode.addTape(new ASQTape(theBackupData.theDiskStagingData.theGroupName, "*"));
        } else {
            // Without staging, extended option bit 1 is cleared.
            aSQbackupJob.extBackupOptionOff(1);
        }
        TapeCopyData theTapeCopyData = theBackupData.theTapeCopyData;
        // Tape copy data is attached whether or not any copy is enabled; the blocks after it only
        // create or check pools and compare names.
        aSQbackupJob.setTapeCopyData(theTapeCopyData);
        // Tape copy pools for custom jobs (type 1) follow the staging rules: character code 42 in
        // the name gives 111, a missing pool is created with retention 7 and 4 tapes, an existing
        // pool asks the tape-copy question and a decline returns -97, and exceptions are printed
        // and ignored.
        if (theTapeCopyData.isNewFullMediaPool && theBackupData.theJobType == 1) {
            try {
                if (theTapeCopyData.fullMediaPoolName.indexOf(42) > -1) {
                    return 111;
                }
                mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                mPool.constructor(theBackupData.theDatabase.objectHandler, theTapeCopyData.fullMediaPoolName);
                if (mPool.exists().intValue() == 0) {
                    mPool.destructor();
                    mPool = null;
                    mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    mPool.constructor(theBackupData.theDatabase.objectHandler);
                    PString sBaseSerialNum = new PString();
                    PString sNextSerialNum = new PString();
                    PString sMaxSerialNumber = new PString();
                    mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                    mPool.set(theTapeCopyData.fullMediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(7), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(4));
                    ret = mPool.add();
                    if (ret == 1) {
                        return ret;
                    }
                    theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theTapeCopyData.fullMediaPoolName));
                    theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                    theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                } else {
                    YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Tape.Copy.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                    yn.setVisible(true);
                    theBackupData.theTopFrame.setEnabled(true);
                    if (yn.theReturnCode == 2) {
                        return -97;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same handling for the incremental/differential copy pool of a custom job.
        if (theTapeCopyData.isNewDiffIncMediaPool && theBackupData.theJobType == 1) {
            try {
                if (theTapeCopyData.diffIncMediaPoolName.indexOf(42) > -1) {
                    return 111;
                }
                mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                mPool.constructor(theBackupData.theDatabase.objectHandler, theTapeCopyData.diffIncMediaPoolName);
                if (mPool.exists().intValue() == 0) {
                    mPool.destructor();
                    mPool = null;
                    mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    mPool.constructor(theBackupData.theDatabase.objectHandler);
                    PString sBaseSerialNum = new PString();
                    PString sNextSerialNum = new PString();
                    PString sMaxSerialNumber = new PString();
                    mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                    mPool.set(theTapeCopyData.diffIncMediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(7), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(4));
                    ret = mPool.add();
                    if (ret == 1) {
                        return ret;
                    }
                    theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theTapeCopyData.diffIncMediaPoolName));
                    theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                    theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                } else {
                    YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Tape.Copy.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                    yn.setVisible(true);
                    theBackupData.theTopFrame.setEnabled(true);
                    if (yn.theReturnCode == 2) {
                        return -97;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rotation jobs (type 20) create the full copy pool with rotation retention and tapes in
        // save set, substituting 7 and 4 for zero.
        if (theTapeCopyData.isNewFullMediaPool && theBackupData.theJobType == 20) {
            try {
                if (theTapeCopyData.fullMediaPoolName.indexOf(42) > -1) {
                    return 111;
                }
                mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                mPool.constructor(theBackupData.theDatabase.objectHandler, theTapeCopyData.fullMediaPoolName);
                if (mPool.exists().intValue() == 0) {
                    mPool.destructor();
                    mPool = null;
                    mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    mPool.constructor(theBackupData.theDatabase.objectHandler);
                    PString sBaseSerialNum = new PString();
                    PString sNextSerialNum = new PString();
                    PString sMaxSerialNumber = new PString();
                    mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                    int tempTapeSave = theBackupData.theRotationData.theTapesInSaveSet;
                    if (tempTapeSave == 0) {
                        tempTapeSave = 4;
                    }
                    int tempRetention = theBackupData.theRotationData.theRetentionPeriod;
                    if (tempRetention == 0) {
                        tempRetention = 7;
                    }
                    mPool.set(theTapeCopyData.fullMediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(tempRetention), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(tempTapeSave));
                    ret = mPool.add();
                    if (ret == 1) {
                        return ret;
                    }
                    theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theTapeCopyData.fullMediaPoolName));
                    theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                    theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                } else {
                    YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Tape.Copy.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                    yn.setVisible(true);
                    theBackupData.theTopFrame.setEnabled(true);
                    if (yn.theReturnCode == 2) {
                        return -97;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same rotation handling for the incremental/differential copy pool.
        if (theTapeCopyData.isNewDiffIncMediaPool && theBackupData.theJobType == 20) {
            try {
                if (theTapeCopyData.diffIncMediaPoolName.indexOf(42) > -1) {
                    return 111;
                }
                mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                mPool.constructor(theBackupData.theDatabase.objectHandler, theTapeCopyData.diffIncMediaPoolName);
                if (mPool.exists().intValue() == 0) {
                    mPool.destructor();
                    mPool = null;
                    mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    mPool.constructor(theBackupData.theDatabase.objectHandler);
                    PString sBaseSerialNum = new PString();
                    PString sNextSerialNum = new PString();
                    PString sMaxSerialNumber = new PString();
                    mPool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                    int tempTapeSave = theBackupData.theRotationData.theTapesInSaveSet;
                    if (tempTapeSave == 0) {
                        tempTapeSave = 4;
                    }
                    int tempRetention = theBackupData.theRotationData.theRetentionPeriod;
                    if (tempRetention == 0) {
                        tempRetention = 7;
                    }
                    mPool.set(theTapeCopyData.diffIncMediaPoolName, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(tempRetention), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(tempTapeSave));
                    ret = mPool.add();
                    if (ret == 1) {
                        return ret;
                    }
                    theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theTapeCopyData.diffIncMediaPoolName));
                    theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                    theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                } else {
                    YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("For.Tape.Copy.You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                    yn.setVisible(true);
                    theBackupData.theTopFrame.setEnabled(true);
                    if (yn.theReturnCode == 2) {
                        return -97;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When full and incremental copies are both enabled with a GFS prefix, their pool names
        // must match ignoring case, otherwise the build returns 122.
        if (theTapeCopyData.isGFSFullPoolPrefix && theTapeCopyData.isGFSFullPoolPrefix && theTapeCopyData.enableFull && theTapeCopyData.enableDiffInc) {
            if (!theTapeCopyData.fullMediaPoolName.equalsIgnoreCase(theTapeCopyData.diffIncMediaPoolName)) {
                return 122;
            }
        }
        // GFS handling for the full copy pool repeats the staging logic: base_DLY, base_WLY and
        // base_MLY must all exist or all be missing, then each is updated or added with its save
        // set minus one.
        if (theTapeCopyData.isGFSFullPoolPrefix && theTapeCopyData.enableFull) {
            String GFSFullPoolPrefix = "";
            ASDB_MediaPool tempMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
            String poolPostfix[] = {
                "", "", ""
            };
            poolPostfix[0] = theTapeCopyData.fullMediaPoolName + "_DLY";
            poolPostfix[1] = theTapeCopyData.fullMediaPoolName + "_WLY";
            poolPostfix[2] = theTapeCopyData.fullMediaPoolName + "_MLY";
            boolean isExist[] = {
                false, false, false
            };
            ASDB_MediaPool mPools[] = {
                null, null, null
            };
            String MPoolNames[] = {
                "", "", ""
            };
            Integer MPoolCreateDates[] = {
                null, null, null
            };
            String MPoolMaxSerials[] = {
                "", "", ""
            };
            String MPoolNextSerials[] = {
                "", "", ""
            };
            String MPoolBaseSerials[] = {
                "", "", ""
            };
            String MPoolsIncrements[] = {
                "", "", ""
            };
            int MPoolSaveSets[] = {
                4, 5, 12
            };
            int MPoolRets[] = {
                6, 34, 343
            };
            // A blank base name for the copy pool returns 111 before any database call.
            if (theTapeCopyData.fullMediaPoolName.trim().equals("")) {
                return 111;
            }
            try {
                PString poolName = new PString();
                PInteger retDays = new PInteger();
                PString poolCreator = new PString();
                PString baseSerial = new PString();
                PString maxSerial = new PString();
                PString nextSerial = new PString();
                PString increment = new PString();
                PInteger createDate = new PInteger();
                PInteger numTapes = new PInteger();
                boolean missingAPore = false;
                // Each suffixed name is looked up in turn; existing pools supply their stored
                // serial values, missing ones get defaults from an unnamed pool's getSerialInfo,
                // and a failure for one name leaves that entry null and marked missing.
                for (int c = 0; c < 3; c++) {
                    tempMPool.constructor(theBackupData.theDatabase.objectHandler, CheyUtil.to8859Enc(poolPostfix[c]));
                    try {
                        Debug.out(888, "AutoPilotMediaPanel::refresh() I -> construct MPool " + mPool);
                        if (tempMPool.exists().intValue() != 0) {
                            Debug.out(888, "AutoPilotMediaPanel::refreshMediaPoolSettings() -> Media Pool " + theRotationData.theAPPoolName[c] + " exists.");
                            tempMPool.get(poolName, poolName, poolCreator, retDays, createDate, baseSerial, nextSerial, maxSerial, increment, numTapes);
                            MPoolCreateDates[c] = retDays.value;
                            isExist[c] = true;
                        } else {
                            tempMPool.destructor();
                            tempMPool = null;
                            tempMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                            tempMPool.constructor(theBackupData.theDatabase.objectHandler);
                            Debug.out(888, "AutoPilotMediaPanel::refresh() II -> construct MPool " + mPool);
                            tempMPool.getSerialInfo(baseSerial, nextSerial, maxSerial, increment);
                            MPoolCreateDates[c] = null;
                            isExist[c] = false;
                        }
                        mPools[c] = tempMPool;
                        MPoolBaseSerials[c] = baseSerial.value;
                        MPoolNextSerials[c] = nextSerial.value;
                        MPoolMaxSerials[c] = maxSerial.value;
                        MPoolsIncrements[c] = increment.value;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Mixed existence names the first missing copy pool, in _DLY, _WLY, _MLY order,
                // and returns -97; an exception escaping this pass returns -400.
                if (isExist[0] && isExist[1] && isExist[2] || !isExist[0] && !isExist[1] && !isExist[2]) {
                    missingAPore = false;
                } else {
                    missingAPore = true;
                }
                if (missingAPore) {
                    String poolMissingPrefix = "";
                    for (int y = 0; y < 3; y++) {
                        if (!isExist[y]) {
                            poolMissingPrefix = poolPostfix[y];
                            break;
                        }
                    }

                    MsgBox msg = new MsgBox(StringSet.getString("Backup.Manager"), 0, StringSet.getString("Missing.A.GFS.Rotation.Media.Pool", new Object[]{
                        poolMissingPrefix
                    }));
                    msg.setModal(true);
                    msg.setVisible(true);
                    return -97;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -400;
            }
            // Each copy pool is written with its stored or the current creation time and its save
            // set minus one; example: a count of 12 is stored as 11. A result of 1 from add or
            // update, or any exception, returns 1.
            for (int z = 0; z < 3; z++) {
                try {
                    Debug.out(888, "ConstructScript::getASQJob() -> SaveSet = " + theRotationData.theAPTapes[z]);
                    Integer createDate = new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L));
                    if (theRotationData.theAPCreateDate[z] == null) {
                        createDate = createDate;
                    } else {
                        createDate = theRotationData.theAPCreateDate[z];
                    }
                    mPool = mPools[z];
                    int MPoolStreams = theBackupData.theDestinationPanel.getMaxStreamsCount();
                    // With the parallel checkbox on, only the daily save set is replaced, by the
                    // AutoPilot panel's daily tape number in Overwrite mode and by 2 otherwise;
                    // retentions keep their starting values.
                    if (theBackupData.theDestinationPanel.theParallelStreamCB.getState()) {
                        if (theBackupData.theRotationData.theBackupMode.equals(StrConst.Overwrite)) {
                            System.out.println("theAPTapes[0]:::" + MPoolSaveSets[0]);
                            MPoolSaveSets[0] = theBackupData.theAutoPilotMediaPanel.getDailyTapeNumber();
                            System.out.println("theAPTapes[0]::::::::" + MPoolSaveSets[0]);
                        } else {
                            MPoolSaveSets[0] = 2;
                        }
                    } else {
                        MPoolSaveSets[0] = theBackupData.theRotationData.theAPTapes[0];
                        MPoolSaveSets[1] = theBackupData.theRotationData.theAPTapes[1];
                        MPoolSaveSets[2] = theBackupData.theRotationData.theAPTapes[2];
                        MPoolRets[0] = theBackupData.theRotationData.theAPRetension[0];
                        MPoolRets[1] = theBackupData.theRotationData.theAPRetension[1];
                        MPoolRets[2] = theBackupData.theRotationData.theAPRetension[2];
                    }
                    mPool.set(CheyUtil.to8859Enc(poolPostfix[z]), "", CheyUtil.to8859Enc(ownerName), createDate, new Integer(MPoolRets[z]), MPoolBaseSerials[z], MPoolNextSerials[z], MPoolMaxSerials[z], MPoolsIncrements[z], new Integer(MPoolSaveSets[z] - 1));
                    if (isExist[z]) {
                        ret = mPool.update();
                    } else {
                        ret = mPool.add();
                        isExist[z] = true;
                    }
                    if (ret == 1) {
                        return ret;
                    }
                    if (theBackupData.theCustomMediaRuleData != null && theRotationData != null) {
                        if (!theBackupData.theCustomMediaRuleData.allMediaPools.contains(CheyUtil.toDefaultEnc(poolPostfix[z]))) {
                            theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(poolPostfix[z]));
                            theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                            theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }

        }
        // NAS sources get file system code 34 on the destination tape before it joins the node.
        if (isNASNode == 1) {
            tape.setFileSystem(34);
        }
        // The destination tape is appended last, after any staging tape.
        tapeNode.addTape(tape);
        // Custom jobs (types 1 and 34) take media rules, pool and repeat interval from the custom
        // data; all other types reach the rotation or AutoPilot branch below.
        if (theBackupData.theJobType == 1 || theBackupData.theJobType == 34) {
            // The cast holds because types 1 and 34 were built with an ASQCustomSchedule in the
            // switch above.
            ASQCustomSchedule aSQschedule_c = (ASQCustomSchedule) aSQschedule;
            CustomMediaRuleData theCustomMediaRuleData = theBackupData.theCustomMediaRuleData;
            // First media rules 1 to 3 need a media name that is not blank after trimming, and
            // rule 0 needs a non-empty name; either failure returns -9, while rules outside 0 to 3
            // skip the check.
            if ((theCustomMediaRuleData.theFirstMediaRule == 1 || theCustomMediaRuleData.theFirstMediaRule == 2 || theCustomMediaRuleData.theFirstMediaRule == 3) && theDestinationData.theMediaName.trim().equals("")) {
                return -9;
            }
            if (theCustomMediaRuleData.theFirstMediaRule == 1 || theCustomMediaRuleData.theFirstMediaRule == 2 || theCustomMediaRuleData.theFirstMediaRule == 3) {
                if (theDestinationData.theMediaName.equals("")) {
                    return -9;
                }
            } else if (theBackupData.theCustomMediaRuleData.theFirstMediaRule == 0 && theDestinationData.theMediaName.equals("")) {
                return -9;
            }
            // An empty pool name skips pool handling. A named pool refuses a staging destination
            // with 106 under the same condition that gives 105 for AutoPilot, and a name
            // containing character code 42 returns 111.
            if (!theCustomMediaRuleData.theMediaPoolNameStr.equals("")) {
                if (theBackupData.theDestinationData.isDiskStaging && (!theBackupData.theDestinationData.theGroupName.equals("*") || theBackupData.theDestinationPanel.theDestinationViewPanel.groupsSize <= 1)) {
                    return 106;
                }
                try {
                    if (theBackupData.theCustomMediaRuleData.theMediaPoolNameStr.indexOf(42) > -1) {
                        return 111;
                    }
                    // A missing pool is created with retention 7 and 4 tapes and an add result of
                    // 1 ends the build; an existing pool prompts only when isNewMediaPool is set.
                    // Exceptions here are caught without output and the build goes on.
                    ASDB_MediaPool tmp_pool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    tmp_pool.constructor(theBackupData.theDatabase.objectHandler, theCustomMediaRuleData.theMediaPoolNameStr);
                    if (tmp_pool.exists().intValue() == 0) {
                        tmp_pool.destructor();
                        tmp_pool = null;
                        tmp_pool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                        tmp_pool.constructor(theBackupData.theDatabase.objectHandler);
                        PString sBaseSerialNum = new PString();
                        PString sNextSerialNum = new PString();
                        PString sMaxSerialNumber = new PString();
                        tmp_pool.getSerialInfo(sBaseSerialNum, sNextSerialNum, sMaxSerialNumber, new PString());
                        tmp_pool.set(theCustomMediaRuleData.theMediaPoolNameStr, "", CheyUtil.to8859Enc(ownerName), new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L)), new Integer(7), sBaseSerialNum.value, sNextSerialNum.value, sMaxSerialNumber.value, "1", new Integer(4));
                        ret = tmp_pool.add();
                        if (ret == 1) {
                            return ret;
                        }
                    } else if (theCustomMediaRuleData.isNewMediaPool) {
                        YesNoDialog yn = new YesNoDialog(theBackupData.theTopFrame, StringSet.getString("Backup.Manager"), true, StringSet.getString("You.selected.create.new.media.pool.but.the.mediapool.name.already.exists.Should.we.continue.and.use.the.existing.pool."), theBackupData, true, false);
                        yn.setVisible(true);
                        theBackupData.theTopFrame.setEnabled(true);
                        if (yn.theReturnCode == 2) {
                            return -97;
                        }
                    }
                } catch (Exception exception1) {
                }
            }
            // Pool name and first media rule go onto the job, and the destination tape's media
            // name is replaced by the pool name, which may be empty.
            aSQbackupJob.setPoolName(theCustomMediaRuleData.theMediaPoolNameStr);
            aSQbackupJob.setTapeMethod(theCustomMediaRuleData.theFirstMediaRule);
            tape.setMediaName(theCustomMediaRuleData.theMediaPoolNameStr);
            // Timeouts are parsed with Integer.parseInt only when enabled, so a non-numeric string
            // throws NumberFormatException out of this method; when disabled the timeout is 0.
            if (theCustomMediaRuleData.isTimeoutForFirstMedia) {
                aSQbackupJob.setNewTapeTimeout(Integer.parseInt(theCustomMediaRuleData.theFirstMediaTimeoutStr));
            } else {
                aSQbackupJob.setNewTapeTimeout(0);
            }
            // The span method and its timeout follow the same pattern as the first-media settings.
            aSQbackupJob.setSpanMethod(theCustomMediaRuleData.theSpanMediaRule);
            if (theCustomMediaRuleData.isTimeoutForSpanMedia) {
                aSQbackupJob.setSpanTapeTimeout(Integer.parseInt(theCustomMediaRuleData.theSpanMediaTimeoutStr));
            } else {
                aSQbackupJob.setSpanTapeTimeout(0);
            }
            // Session retention is parsed and set only when isUseUnicenterTapeManagement is true
            // and no pool name is given, through a cast to ASQCustomBackupJob.
            if (theBackupData.isUseUnicenterTapeManagement && theCustomMediaRuleData.theMediaPoolNameStr.equals("")) {
                ((ASQCustomBackupJob) aSQbackupJob).setSessRetention(Integer.parseInt(theCustomMediaRuleData.theSessionRetentionStr));
            }
            // The pool name joins allMediaPools if absent, even when empty, and observers are
            // notified in every case.
            if (!theCustomMediaRuleData.allMediaPools.contains(CheyUtil.toDefaultEnc(theCustomMediaRuleData.theMediaPoolNameStr))) {
                theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theCustomMediaRuleData.theMediaPoolNameStr));
            }
            theCustomMediaRuleData.allMediaPools.needUpdate();
            theCustomMediaRuleData.allMediaPools.notifyObservers();
            // The eject flag maps to option bit 0x4000000, set or cleared.
            if (theCustomMediaRuleData.isEjectMedia) {
                aSQbackupJob.optionOn(0x4000000);
            } else {
                aSQbackupJob.optionOff(0x4000000);
            }
            CustomRepeatingIntervalData theCustomRepeatingIntervalData = theBackupData.theCustomRepeatingIntervalData;
            // NAS sources cannot run differential or incremental backups, returning -47.
            if (isNASNode == 1 && (theCustomRepeatingIntervalData.isDifferential || theCustomRepeatingIntervalData.isIncremental)) {
                return -47;
            }
            // For differential or incremental jobs the source nodes are walked in order, stopping
            // at the first node whose type is not 9 or whose disk list is empty; inside a walked
            // node, a true isFullJob becomes false if any disk type differs from 45.
            if (theCustomRepeatingIntervalData.isDifferential || theCustomRepeatingIntervalData.isIncremental) {
                for (Enumeration srcNodes = aSQbackupJob.getSourceNodeList().elements(); srcNodes.hasMoreElements();) {
                    ASQDiskNode aSQDiskNode = (ASQDiskNode) srcNodes.nextElement();
                    if (aSQDiskNode.getNodeType() != 9) {
                        break;
                    }
                    Vector disks = aSQDiskNode.getDiskList();
                    if (disks.size() == 0) {
                        break;
                    }
                    for (Enumeration eDisks = disks.elements(); eDisks.hasMoreElements();) {
                        ASQDisk _disk = (ASQDisk) eDisks.nextElement();
                    }

                    if (isFullJob) {
                        for (Enumeration eDisks = disks.elements(); eDisks.hasMoreElements();) {
                            ASQDisk aSQDisk_disk = (ASQDisk) eDisks.nextElement();
                            if (aSQDisk_disk.getDiskType() != 45) {
                                isFullJob = false;
                            }

                        }
                    }
                }

            }
            // Differential and incremental jobs need a full job ID unless isFullJob is true, and
            // '0' or '' returns -96. The ID is looked up with ASDB_Job: exists() returning 0 gives
            // -99, and an exception from exists() counts as existing. Differential sets backup
            // method 3, incremental 2 and anything else 1; an ASQCustomBackupJob also stores the
            // full job ID.
            if (theCustomRepeatingIntervalData.isDifferential) {
                if (!isFullJob && (theCustomRepeatingIntervalData.theFullJobID.compareTo("0") == 0 || theCustomRepeatingIntervalData.theFullJobID.equals(""))) {
                    return -96;
                }
                boolean existed = true;
                ASDB_Job aSQDB_Job = new ASDB_Job(theBackupData.theDatabaseSC);
                try {
                    // A non-numeric ID makes new Integer throw NumberFormatException, which is
                    // printed, and exists() is still called on the job object afterwards.
                    aSQDB_Job.constructor(theBackupData.theDatabase.objectHandler, new Integer(theCustomRepeatingIntervalData.theFullJobID.trim()), new Integer(0));
                } catch (NumberFormatException numberformatexception) {
                    numberformatexception.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    existed = aSQDB_Job.exists() != 0;
                } catch (Exception e) {
                    existed = true;
                    e.printStackTrace();
                }
                if (!existed) {
                    return -99;
                }
                aSQbackupJob.setBackupMethod(3);
                if (aSQbackupJob instanceof ASQCustomBackupJob) {
                    ((ASQCustomBackupJob) aSQbackupJob).setFullJobID(new Integer(theCustomRepeatingIntervalData.theFullJobID));
                }
            } else if (theCustomRepeatingIntervalData.isIncremental) {
                // Same rule as the differential branch; only the backup method set below differs.
                if (!isFullJob && (theCustomRepeatingIntervalData.theFullJobID.compareTo("0") == 0 || theCustomRepeatingIntervalData.theFullJobID.equals(""))) {
                    return -96;
                }
                boolean existed = true;
                ASDB_Job aSQDB_Job = new ASDB_Job(theBackupData.theDatabaseSC);
                try {
                    aSQDB_Job.constructor(theBackupData.theDatabase.objectHandler, new Integer(theCustomRepeatingIntervalData.theFullJobID.trim()), new Integer(0));
                } catch (NumberFormatException numberformatexception) {
                    numberformatexception.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    existed = aSQDB_Job.exists() != 0;
                } catch (Exception e) {
                    existed = true;
                    e.printStackTrace();
                }
                if (!existed) {
                    return -99;
                }
                aSQbackupJob.setBackupMethod(2);
                if (aSQbackupJob instanceof ASQCustomBackupJob) {
                    ((ASQCustomBackupJob) aSQbackupJob).setFullJobID(new Integer(theCustomRepeatingIntervalData.theFullJobID));
                }
            } else {
                aSQbackupJob.setBackupMethod(1);
            }
            // Month, day, hour and minute are parsed from strings; if any is non-numeric the
            // exception is ignored and setRepeat is not called at all.
            try {
                aSQschedule_c.setRepeat(Integer.parseInt(theCustomRepeatingIntervalData.theMonth), Integer.parseInt(theCustomRepeatingIntervalData.theDay), Integer.parseInt(theCustomRepeatingIntervalData.theHour), Integer.parseInt(theCustomRepeatingIntervalData.theMinute));
            } catch (NumberFormatException numberformatexception1) {
            }
            // Excluding all seven days leaves no day to run on, so this returns -19.
            if (theCustomRepeatingIntervalData.isExcludeSunday && theCustomRepeatingIntervalData.isExcludeMonday && theCustomRepeatingIntervalData.isExcludeTuesday && theCustomRepeatingIntervalData.isExcludeWednesday && theCustomRepeatingIntervalData.isExcludeThursday && theCustomRepeatingIntervalData.isExcludeFriday && theCustomRepeatingIntervalData.isExcludeSaturday) {
                return -19;
            }
            // Each weekday is set to skip or not skip explicitly from its own exclude flag.
            if (theCustomRepeatingIntervalData.isExcludeSunday) {
                aSQschedule_c.skip(ASQCustomSchedule.Sunday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Sunday);
            }
            if (theCustomRepeatingIntervalData.isExcludeMonday) {
                aSQschedule_c.skip(ASQCustomSchedule.Monday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Monday);
            }
            if (theCustomRepeatingIntervalData.isExcludeTuesday) {
                aSQschedule_c.skip(ASQCustomSchedule.Tuesday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Tuesday);
            }
            if (theCustomRepeatingIntervalData.isExcludeWednesday) {
                aSQschedule_c.skip(ASQCustomSchedule.Wednesday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Wednesday);
            }
            if (theCustomRepeatingIntervalData.isExcludeThursday) {
                aSQschedule_c.skip(ASQCustomSchedule.Thursday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Thursday);
            }
            if (theCustomRepeatingIntervalData.isExcludeFriday) {
                aSQschedule_c.skip(ASQCustomSchedule.Friday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Friday);
            }
            if (theCustomRepeatingIntervalData.isExcludeSaturday) {
                aSQschedule_c.skip(ASQCustomSchedule.Saturday);
            } else {
                aSQschedule_c.dontSkip(ASQCustomSchedule.Saturday);
            }
            // Makeup is turned on or off from isMakeup, and the settings below apply only when it
            // is on.
            aSQschedule_c.doMakeup(theCustomRepeatingIntervalData.isMakeup);
            if (theCustomRepeatingIntervalData.isMakeup) {
                // With month and day both '0' and a non-zero hour or minute, the preferred makeup
                // time is the current time minus TopPanel.getServerTimeDelta(); otherwise it is
                // theMakeupTime. Example: month '0', day '0', hour '4' uses the current time,
                // while month '0', day '1' uses theMakeupTime.
                if (theCustomRepeatingIntervalData.theMonth.equals("0") && theCustomRepeatingIntervalData.theDay.equals("0") && (!theCustomRepeatingIntervalData.theHour.equals("0") || !theCustomRepeatingIntervalData.theMinute.equals("0"))) {
                    Date t = new Date(System.currentTimeMillis() - TopPanel.getServerTimeDelta());
                    aSQschedule_c.setPreferredMakeupTime(t);
                } else {
                    aSQschedule_c.setPreferredMakeupTime(theCustomRepeatingIntervalData.theMakeupTime.get102Date());
                }
                // The retry count defaults to 2 when the text is null or blank; non-numeric text
                // throws NumberFormatException out of the method.
                int tmp = 2;
                if (theCustomRepeatingIntervalData.theRetryTimes == null || theCustomRepeatingIntervalData.theRetryTimes.trim().length() == 0) {
                    tmp = 2;
                } else {
                    tmp = new Integer(theCustomRepeatingIntervalData.theRetryTimes).intValue();
                }
                ((ASQCustomSchedule) aSQschedule).setMaxRetryTimes(tmp);
                // After-minutes and the after/at choices are copied unchanged.
                aSQschedule_c.setAfterMinutes(theCustomRepeatingIntervalData.retryAfterJobFinishesMinutes);
                aSQschedule_c.setIsAfter(theCustomRepeatingIntervalData.isAfter);
                aSQschedule_c.setIsAt(theCustomRepeatingIntervalData.isAt);
            }
        } else {
            // Rotation and AutoPilot jobs take their timeouts from the rotation data, parsed only
            // when enabled, but the span method still comes from the custom media rule data.
            if (theBackupData.theRotationData.isTimeoutForFirstMedia) {
                aSQbackupJob.setNewTapeTimeout(Integer.parseInt(theBackupData.theRotationData.theFirstMediaTimeoutStr));
            } else {
                aSQbackupJob.setNewTapeTimeout(0);
            }
            aSQbackupJob.setSpanMethod(theBackupData.theCustomMediaRuleData.theSpanMediaRule);
            if (theBackupData.theRotationData.isTimeoutForSpanMedia) {
                aSQbackupJob.setSpanTapeTimeout(Integer.parseInt(theBackupData.theRotationData.theSpanMediaTimeoutStr));
            } else {
                aSQbackupJob.setSpanTapeTimeout(0);
            }
            // Rotation types (20 and 37) need a set name (-1), an owner equal to the pool owner
            // (-15) and a loaded media pool object (-16).
            if (theBackupData.theJobType == 20 || theBackupData.theJobType == 37) {
                if (theRotationData.theSetName.equals("")) {
                    return -1;
                }
                if (!ownerName.equals(theRotationData.thePoolOwner)) {
                    return -15;
                }
                if (theRotationData.theMediaPool == null) {
                    return -16;
                }
            } else {
                // AutoPilot types need an AutoPilot set name (-21) and apply the same owner (-15)
                // and loaded pool (-16) checks to all three pools in index order, stopping at the
                // first failure.
                if (theRotationData.theAPSetName.equals("")) {
                    return -21;
                }
                int x = 0;
                for (; x < 3; x++) {
                    if (!ownerName.equals(theRotationData.theAPPoolOwner[x])) {
                        return -15;
                    }
                    if (theRotationData.theAPMediaPool[x] == null) {
                        return -16;
                    }
                }

            }
            if (theRotationData.isEjectMedia) {
                aSQbackupJob.optionOn(0x4000000);
            } else {
                aSQbackupJob.optionOff(0x4000000);
            }
            // One server-adjusted creation time in seconds is computed here and used for every
            // pool that has no stored creation date.
            Integer createDate = new Integer((int) ((System.currentTimeMillis() + theBackupData.theServerTimeMiniSecDiff) / 1000L));
            // The schedule set in the switch is fetched back, and the job mask is attached to it
            // before being filled.
            ASQRotationSchedule aSQschedule_r = (ASQRotationSchedule) aSQbackupJob.getSchedule();
            ASQJobMask aSQJobMask = new ASQJobMask();
            aSQJobMask.setTapeNamePrefix(1);
            aSQschedule_r.setJobMask(aSQJobMask);
            // Repeat cycle and interval are fixed ASQTime values that do not depend on user input.
            aSQJobMask.setRepeatCycle(new ASQTime(1, 3));
            aSQJobMask.setRepeatInterval(new ASQTime(1, 2));
            aSQschedule_r.setSchemeName(theRotationData.theSchemeName);
            aSQschedule_r.doMakeup(theRotationData.isMakeup);
            // Makeup settings apply only when enabled; blank or unparsable retry text falls back
            // to 2 here instead of failing the build.
            if (theRotationData.isMakeup) {
                aSQschedule_r.setPreferredMakeupTime(theRotationData.theMakeupTime.get102Date());
                int retry = 2;
                String str = theRotationData.theRetryTimes;
                if (str != null && str.trim().length() > 0) {
                    try {
                        retry = (new Integer(str)).intValue();
                    } catch (Exception e) {
                        retry = 2;
                    }
                }
                aSQschedule_r.setMaxRetryTimes(retry);
                aSQschedule_r.setAfterMinutes(theRotationData.retryAfterJobFinishesMinutes);
                aSQschedule_r.setIsAfter(theRotationData.isAfter);
                aSQschedule_r.setIsAt(theRotationData.isAt);
            }
            // Every exception day from the rotation data is added to the schedule in list order.
            Vector theExceptionList = theRotationData.theExceptionList;
            for (int i = 0; i < theExceptionList.size(); i++) {
                aSQschedule_r.addExceptionDay((ASQExceptionDay) theExceptionList.elementAt(i));
            }

            // Rotation jobs add seven job units as they are, while the AutoPilot branch clears
            // their media names first.
            if (theBackupData.theJobType == 20 || theBackupData.theJobType == 37) {
                for (int i = 0; i < 7; i++) {
                    ASQJobUnit jobUnit = theRotationData.getJobUnit(i);
                    aSQJobMask.addJobUnit(jobUnit);
                }

                String setName = theRotationData.theSetName;
                // The set name is also the media pool name written below.
                aSQschedule_r.setSetName(CheyUtil.to8859Enc(setName));
                try {
                    // The pool object held in the rotation data is filled with the set name and
                    // rotation settings, keeping its stored creation date when present. A separate
                    // pool bound to the set name decides between update and add, and after an add
                    // isMediaPoolExisted is set so a later build updates instead. A result of 1 is
                    // returned; any exception returns -400.
                    mPool = theRotationData.theMediaPool;
                    createDate = theRotationData.theCreateDate != null ? theRotationData.theCreateDate : createDate;
                    mPool.set(CheyUtil.to8859Enc(setName), "", CheyUtil.to8859Enc(ownerName), createDate, new Integer(theRotationData.theRetentionPeriod), theRotationData.theBaseSerialNumber, theRotationData.theNextSerialNumber, theRotationData.theMaxSerialNumber, theRotationData.theSerialNumberIncrements, new Integer(theRotationData.theTapesInSaveSet));
                    Debug.out(888, "ConstructScript::getASQJob() -> Rotation: Retention = " + theRotationData.theRetentionPeriod + " TapesInSaveSet = " + theRotationData.theTapesInSaveSet);
                    ASDB_MediaPool tempMPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    tempMPool.constructor(theBackupData.theDatabase.objectHandler, CheyUtil.to8859Enc(setName));
                    if (tempMPool.exists().intValue() != 0) {
                        ret = mPool.update();
                    } else {
                        ret = mPool.add();
                        theRotationData.isMediaPoolExisted = true;
                    }
                    if (ret == 1) {
                        return ret;
                    }
                    // The set name joins allMediaPools only if absent, and observers are notified
                    // only when it was added.
                    if (theBackupData.theCustomMediaRuleData != null && !theBackupData.theCustomMediaRuleData.allMediaPools.contains(CheyUtil.toDefaultEnc(setName))) {
                        theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(setName));
                        theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                        theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return -400;
                }
            } else {
                // Each of the seven units gets an empty media name before joining the mask.
                for (int i = 0; i < 7; i++) {
                    ASQJobUnit jobUnit = theRotationData.getJobUnit(i);
                    jobUnit.setMediaName("");
                    aSQJobMask.addJobUnit(jobUnit);
                }

                ASQAutoPilotSchedule aSQschedule_ap = (ASQAutoPilotSchedule) aSQschedule_r;
                aSQschedule_ap.setSetName(CheyUtil.to8859Enc(theRotationData.theAPSetName));
                try {
                    boolean missingAPore = false;
                    mPool = null;
                    mPool = new ASDB_MediaPool(theBackupData.theDatabaseSC);
                    // Existence of the three AutoPilot pools is read fresh from the database with
                    // one reused pool object, bound and destroyed per name, and stored in
                    // isAPMediaPoolExisted; mixed existence names the first missing pool and
                    // returns -97, and an exception returns -400.
                    for (int z = 0; z < 3; z++) {
                        mPool.constructor(theBackupData.theDatabase.objectHandler, CheyUtil.to8859Enc(theRotationData.theAPPoolName[z]));
                        theRotationData.isAPMediaPoolExisted[z] = mPool.exists().intValue() != 0;
                        mPool.destructor();
                    }

                    if (theRotationData.isAPMediaPoolExisted[0] && theRotationData.isAPMediaPoolExisted[1] && theRotationData.isAPMediaPoolExisted[2] || !theRotationData.isAPMediaPoolExisted[0] && !theRotationData.isAPMediaPoolExisted[1] && !theRotationData.isAPMediaPoolExisted[2]) {
                        missingAPore = false;
                    } else {
                        missingAPore = true;
                    }
                    if (missingAPore) {
                        String poolMissingPrefix = "";
                        for (int y = 0; y < 3; y++) {
                            if (!theRotationData.isAPMediaPoolExisted[y]) {
                                poolMissingPrefix = theRotationData.theAPPoolName[y];
                                break;
                            }
                        }

                        MsgBox msg = new MsgBox(StringSet.getString("Backup.Manager"), 0, StringSet.getString("Missing.A.GFS.Rotation.Media.Pool", new Object[]{
                            poolMissingPrefix
                        }));
                        msg.setModal(true);
                        msg.setVisible(true);
                        return -97;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return -400;
                }
                // Each pool object from the rotation data is written with its stored or the shared
                // creation time, its retention, serial settings and tapes minus one; example:
                // theAPTapes[1] = 5 is stored as 4. Missing pools are added and flagged as
                // existing, and a result of 1 or any exception returns 1.
                for (int z = 0; z < 3; z++) {
                    try {
                        Debug.out(888, "ConstructScript::getASQJob() -> SaveSet = " + theRotationData.theAPTapes[z]);
                        Integer poolCreateDate = theRotationData.theAPCreateDate[z] == null ? createDate : theRotationData.theAPCreateDate[z];
                        mPool = theRotationData.theAPMediaPool[z];
                        mPool.set(CheyUtil.to8859Enc(theRotationData.theAPPoolName[z]), "", CheyUtil.to8859Enc(ownerName), poolCreateDate, new Integer(theRotationData.theAPRetension[z]), theRotationData.theAPBaseSerialNumber[z], theRotationData.theAPNextSerialNumber[z], theRotationData.theAPMaxSerialNumber[z], theRotationData.theAPSerialNumberIncrements[z], new Integer(theRotationData.theAPTapes[z] - 1));
                        if (theRotationData.isAPMediaPoolExisted[z]) {
                            ret = mPool.update();
                        } else {
                            ret = mPool.add();
                            theRotationData.isAPMediaPoolExisted[z] = true;
                        }
                        if (ret == 1) {
                            return ret;
                        }
                        if (theBackupData.theCustomMediaRuleData != null && theRotationData != null) {
                            if (!theBackupData.theCustomMediaRuleData.allMediaPools.contains(CheyUtil.toDefaultEnc(theRotationData.theAPPoolName[z]))) {
                                theBackupData.theCustomMediaRuleData.allMediaPools.add(CheyUtil.toDefaultEnc(theRotationData.theAPPoolName[z]));
                                theBackupData.theCustomMediaRuleData.allMediaPools.needUpdate();
                                theBackupData.theCustomMediaRuleData.allMediaPools.notifyObservers();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                }

                // The schedule gets the raw tape counts, not the minus-one values written to the
                // pools; example: a daily count of 5 goes to setSaveDaily as 5 while the pool
                // record holds 4.
                aSQschedule_ap.setSaveDaily(theRotationData.theAPTapes[0]);
                aSQschedule_ap.setSaveWeekly(theRotationData.theAPTapes[1]);
                aSQschedule_ap.setSaveMonthly(theRotationData.theAPTapes[2]);
                // Pool names are passed in index order 2, 1, 0.
                aSQschedule_ap.setGFSPoolNames(CheyUtil.to8859Enc(theRotationData.theAPPoolName[2]), CheyUtil.to8859Enc(theRotationData.theAPPoolName[1]), CheyUtil.to8859Enc(theRotationData.theAPPoolName[0]));
            }
        }
        // Filters from the filter data are added to the job in list order.
        for (int i = 0; i < theBackupData.theFilterData.size(); i++) {
            aSQbackupJob.addFilter((ASQFilter) theBackupData.theFilterData.elementAt(i));
        }

        PrePostData thePrePostData = theBackupData.thePrePostData;
        // Pre and post commands are stored as given; the wait time is parsed with
        // Integer.parseInt, so a non-numeric value throws out of the method.
        aSQbackupJob.setBeforeJob(thePrePostData.thePreExecCmdStr);
        aSQbackupJob.setAfterJob(thePrePostData.thePostExecCmdStr);
        aSQbackupJob.setBeforeJobWait(Integer.parseInt(thePrePostData.theBeforeWaitStr));
        // With exit-code handling on, option 0x8000 is set with the condition and exit codes, and
        // each skip flag sets or clears its own bit; with it off only 0x8000 is cleared and the
        // skip bits are left untouched.
        if (thePrePostData.isOnExitCode) {
            aSQbackupJob.optionOn(0x8000);
            aSQbackupJob.setCondition(thePrePostData.theCondition);
            aSQbackupJob.setPrePostExitCodes(thePrePostData.theExitCodeStr);
            if (thePrePostData.isSkipDelay) {
                aSQbackupJob.optionOn(4096);
            } else {
                aSQbackupJob.optionOff(4096);
            }
            if (thePrePostData.isSkipJob) {
                aSQbackupJob.optionOn(8192);
            } else {
                aSQbackupJob.optionOff(8192);
            }
            if (thePrePostData.isSkipPostExec) {
                aSQbackupJob.optionOn(0x4000);
            } else {
                aSQbackupJob.optionOff(0x4000);
            }
        } else {
            aSQbackupJob.optionOff(0x8000);
        }
        // The command credentials are attached with the current host as the machine name.
        aSQbackupJob.setMachineName(theBackupData.theCurrentHost);
        aSQbackupJob.setMachineUser(thePrePostData.theCommandUsername);
        aSQbackupJob.setMachinePassword(thePrePostData.theCommandPassword);
        LogData logData = theBackupData.theLogData;
        // Forward and back slashes in the log file name become hyphens, and the cleaned name is
        // written back to LogData; example: 'nightly/run\1.log' becomes 'nightly-run-1.log'.
        if (logData.theLogFilename.indexOf("/") != -1 || logData.theLogFilename.indexOf("\\") != -1) {
            logData.theLogFilename = logData.theLogFilename.replace('/', '-');
            logData.theLogFilename = logData.theLogFilename.replace('\\', '-');
        }
        aSQbackupJob.setReportFile(CheyUtil.to8859Enc(logData.theLogFilename));
        // Log-all maps to option 0x10, and the TNG and SNMP alert settings are each switched on or
        // off explicitly.
        if (logData.isLogAllActivities) {
            aSQbackupJob.optionOn(0x10);
        } else {
            aSQbackupJob.optionOff(0x10);
        }
        if (logData.isEnableTNGAlert) {
            aSQbackupJob.setTNGOn();
        } else {
            aSQbackupJob.setTNGOff();
        }
        if (logData.isEnableSNMPAlert) {
            aSQbackupJob.setSNMPOn();
        } else {
            aSQbackupJob.setSNMPOff();
        }
        // A print queue is attached only when printer output is chosen.
        if (logData.isPrinterOutput) {
            ASQPrintQueue printQueue = new ASQPrintQueue();
            printQueue.setQueueName(CheyUtil.to8859Enc(logData.thePrinterName));
            aSQbackupJob.setPrintQueue(printQueue);
        }
        // The e-mail address is split on '@': the first token is the user name and the second the
        // host name, with further tokens ignored. Text without '@' makes the second nextToken
        // throw NoSuchElementException out of the method.
        if (logData.isEmailOutput) {
            ASQInternetEMail internetEmail = new ASQInternetEMail();
            StringTokenizer st = new StringTokenizer(logData.theEmailAddress, "@");
            String userName = st.nextToken();
            String hostName = st.nextToken();
            internetEmail.setHostName(CheyUtil.to8859Enc(hostName));
            internetEmail.setUserName(CheyUtil.to8859Enc(userName));
            aSQbackupJob.setEMailInfo(internetEmail);
        }
        FileRetryData fileData = theBackupData.theFileRetryData;
        // The open-file info is attached first and filled afterwards; retry-immediately and
        // retry-after-job map to action options 1 and 2, and count and interval are parsed with
        // Integer.parseInt, so non-numeric text throws.
        ASQOpenFileInfo openFileInfo = new ASQOpenFileInfo();
        aSQbackupJob.setOpenFileInfo(openFileInfo);
        if (fileData.isRetryImmediately) {
            openFileInfo.actionOptionOn(1);
        } else {
            openFileInfo.actionOptionOff(1);
        }
        if (fileData.isRetryAfterJob) {
            openFileInfo.actionOptionOn(2);
        } else {
            openFileInfo.actionOptionOff(2);
        }
        openFileInfo.setRetryCount(Integer.parseInt(fileData.theRetryCountStr));
        openFileInfo.setRetryInterval(Integer.parseInt(fileData.theRetryIntervalStr));
        openFileInfo.setFMethods(fileData.theOpenFileMethod);
        DatabaseData databaseData = theBackupData.theDatabaseData;
        // The mapping is inverted: recording detail clears option bit 1, and not recording it sets
        // the bit.
        if (databaseData.isRecordDetail) {
            aSQbackupJob.optionOff(1);
        } else {
            aSQbackupJob.optionOn(1);
        }
        VerificationData verifyData = theBackupData.theVerificationData;
        // Verification option 1 sets 0x40000, plus 4096 when recordDetail is set, and option 2
        // sets 0x20000; both refuse multiplexing with -49, and any other option leaves the
        // verification bits unset.
        if (verifyData.theOption == 1) {
            if (aSQbackupJob.isMultiplexingOn()) {
                return -49;
            }
            aSQbackupJob.optionOn(0x40000);
            if (verifyData.recordDetail) {
                aSQbackupJob.optionOn(4096);
            }
        } else if (verifyData.theOption == 2) {
            if (aSQbackupJob.isMultiplexingOn()) {
                return -49;
            }
            aSQbackupJob.optionOn(0x20000);
        }
        SessionPasswordData sessionPasswordData = theBackupData.theSessionPasswordData;
        // The session password is set as given, and the four flags below switch session and tape
        // encryption and compression on or off explicitly.
        aSQbackupJob.setSessionPassword(sessionPasswordData.thePasswordStr);
        if (sessionPasswordData.isEncryptionOn) {
            aSQbackupJob.setEncryptionOn();
        } else {
            aSQbackupJob.setEncryptionOff();
        }
        if (sessionPasswordData.isCompressionOn) {
            aSQbackupJob.setCompressionOn();
        } else {
            aSQbackupJob.setCompressionOff();
        }
        if (sessionPasswordData.isTapeEncryptionOn) {
            aSQbackupJob.setTapeEncryptionOn();
        } else {
            aSQbackupJob.setTapeEncryptionOff();
        }
        if (sessionPasswordData.isTapeCompressionOn) {
            aSQbackupJob.setTapeCompressionOn();
        } else {
            aSQbackupJob.setTapeCompressionOff();
        }
        MediaExportingData theMediaExportingData = theBackupData.theMediaExportingData;
        // Export option 2 or 1 is copied to the extended options, and any other value leaves them
        // unset.
        if (theMediaExportingData.exportOption == 2) {
            aSQbackupJob.setExtendedOptions(2);
        } else if (theMediaExportingData.exportOption == 1) {
            aSQbackupJob.setExtendedOptions(1);
        }
        JobMiscData theJobMiscData = theBackupData.theJobMiscData;
        // Each enabled miscellaneous flag sets its own option bit; disabled flags clear nothing.
        if (theJobMiscData.isDeleteFilesOn) {
            aSQbackupJob.optionOn(0x10000);
        }
        if (theJobMiscData.isDisableFileEstimationOn) {
            aSQbackupJob.optionOn(0x100000);
        }
        if (theJobMiscData.isClearArchiveBitOn) {
            aSQbackupJob.optionOn(0x80000);
        }
        if (theJobMiscData.isClearUserConnectionOn) {
            aSQbackupJob.optionOn(32);
        }
        VirusScanData theVirusScanData = theBackupData.theVirusScanData;
        // With virus scanning on, a scanOption equal to one of three listed bit values sets that
        // bit and any other value sets 0x8000000; scanning compressed files also sets extended
        // option 0x10000000.
        if (theVirusScanData.isEnableVirus) {
            if (theVirusScanData.scanOption == 0x20000000) {
                aSQbackupJob.optionOn(0x20000000);
            } else if (theVirusScanData.scanOption == 0x10000000) {
                aSQbackupJob.optionOn(0x10000000);
            } else if (theVirusScanData.scanOption == 0x40000000) {
                aSQbackupJob.optionOn(0x40000000);
            } else {
                aSQbackupJob.optionOn(0x8000000);
            }
            if (theVirusScanData.scanCompressedFiles) {
                aSQbackupJob.extOptionOn(0x10000000);
            }
        }
        // Only this path stores the finished job in the holder.
        job.job = aSQbackupJob;
        return 0;
    }

    /**
     * Returns false only when IAuthUser.Validate reports a non-zero code. The same user and
     * password are passed twice to constructor, and the last parameter accepts any ManagerData;
     * getASQJob passes its BackupData.
     */
    private static boolean validateDomainUser(String user, String password, String host, ManagerData theDestinationPanel) {
        SessionComm sess = theDestinationPanel.theSharedApplet.getAuthSessComm();
        if (sess == null) {
            return true;
        }
        IAuthUser _authuser = new IAuthUser(sess);
        try {
            _authuser.constructor(CheyUtil.to8859Enc(user), new SString(password), CheyUtil.to8859Enc(user), new SString(password));
            Integer rc = _authuser.Validate();
            // destructor runs before the result is inspected, on both the accepted and the
            // rejected path.
            _authuser.destructor();
            if (rc.intValue() != 0) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Walks every row of the destination tree and returns false as soon as a device-group row's
     * object reports isFS false; rows without a group object are ignored, so a tree with no groups
     * yields true. Any exception prints its message and returns false. Example: groups [FS, FS]
     * give true, and [FS, non-FS] give false.
     */
    public static boolean isAllFS(BackupData theBackupData) {
        boolean isAll = true;
        try {
            MlTree tree = theBackupData.theDestinationPanel.theDestinationViewPanel.getTree();
            // The row count comes from the tree's 'rows' value cast to Integer, and the row
            // objects are read from column 1.
            int rows = ((Integer) tree.getValue("rows")).intValue();
            for (int row = 0; row < rows; row++) {
                Object obj = tree.getRowValue(1, row, "rowUserObject");
                if (obj != null && (obj instanceof BrowserDeviceGroupObject) && !((BrowserDeviceGroupObject) obj).isFS()) {
                    isAll = false;
                    break;
                }
            }

        } catch (Exception e) {
            System.err.println("exception:" + e.getMessage());
            isAll = false;
        }
        return isAll;
    }
}
