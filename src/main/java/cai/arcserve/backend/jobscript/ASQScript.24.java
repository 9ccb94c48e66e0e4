package cai.arcserve.backend.jobscript;

import java.util.Date;

import cai.arcserve.backup.TapeCopyData;
import cai.util.Debug;

/**
 * Parses the blocks of a job script into job objects. All methods share the fields token, Value,
 * TYPE_ID and S_OPTIONS, and the keyword tables are static, so one instance must not parse two
 * scripts at once.
 */
public class ASQScript {

    ASQBackupJob BackupJob = null;
    ASQDiskStaging fullDiskStagingPtr;
    ASQDiskStaging incDiffDiskStagingPtr;
    ASQDiskStagingMisc miscDiskStagingPtr;
    /**
     * Raw text of the line being read; the post script block appends it as is.
     */
    String currentLine = new String("");

    /**
     * token holds the last token read; Value holds the text most recently read by getValue.
     */
    String token, Value;
    RWColToken ToFind;
    /**
     * Assigned just before each getOptions call in this class, which then works with the table in
     * effect.
     */
    RWGSortedVector S_OPTIONS;
    static RWGOrderedVector TAPECOPY;
    static RWGOrderedVector DISKSTAGING;
    static RWGOrderedVector DISKSTAGINGMISC;

    /**
     * Set from the matched keyword entry before its value is read.
     */
    int TYPE_ID;

    static RWGSortedVector S_DISK_KEYWORDS;
    static RWGSortedVector S_SYBASE_B_OPTIONS;
    static RWGSortedVector S_SYBASE_R_OPTIONS;
    static RWGSortedVector S_ORACLE_B_OPTIONS;
    static RWGSortedVector S_ORACLE_R_OPTIONS;
    static RWGSortedVector S_INFORMIX_B_OPTIONS;
    static RWGSortedVector S_INFORMIX_R_OPTIONS;
    static RWGSortedVector S_OPENINGRES_B_OPTIONS;
    static RWGSortedVector S_OPENINGRES_R_OPTIONS;
    static RWGSortedVector S_DB2_B_OPTIONS;
    static RWGSortedVector S_DB2_R_OPTIONS;
    static RWGSortedVector S_NOTES_B_OPTIONS;
    static RWGSortedVector S_NOTES_R_OPTIONS;
    static RWGSortedVector S_PLC_OPTIONS;
    static RWGSortedVector S_APACHE_B_OPTIONS;
    static RWGSortedVector S_APACHE_R_OPTIONS;
    static RWGSortedVector S_MYSQL_B_OPTIONS;
    static RWGSortedVector S_EXCHANGEDB_B_OPTIONS;
    static RWGSortedVector S_MYSQL_R_OPTIONS;
    static RWGSortedVector S_SAMBA_B_OPTIONS;
    static RWGSortedVector S_SAMBA_R_OPTIONS;
    static RWGSortedVector S_FILESYSTEM;
    static RWGSortedVector S_DISKOPTIONS;
    static RWGSortedVector S_DISK_B_OPTIONS;
    static RWGSortedVector S_DBPROPERTY;
    static RWGSortedVector S_TAPECOPY;
    static RWGSortedVector S_DISKSTAGING;
    static RWGSortedVector S_COPYPURGEPOLICY;
    static RWGSortedVector S_DISKSTAGINGMISC;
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
        while (!(token = getNextToken()).equals("}")) {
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
        while (!(token = getNextToken()).equals("}")) {
            if ((keyword_index = MatchToken(57)) != -1) {
                // The same keyword_index reads TYPE_ID from DISKSTAGINGMISC and the keyword ID
                // from S_DISKSTAGINGMISC, so both tables must list their entries in the same
                // order.
                TYPE_ID = DISKSTAGINGMISC.elementAt(keyword_index).getTYPE_ID();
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
        System.out.println(getClass() + " line 18709 xmlContent = " + xmlCotent);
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
        while (!(token = getNextToken()).equals("}")) {
            sbPostScript.append(currentLine);
        }
        System.out.println(getClass() + " line 18644 sbPostScript = " + sbPostScript.toString());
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
        while (!(token = getNextToken()).equals("}")) {
            if ((keyword_index = MatchToken(55)) != -1) {
                // The index from MatchToken(55) is used in both DISKSTAGING and S_DISKSTAGING, so
                // the two tables must keep their entries in the same order.
                TYPE_ID = DISKSTAGING.elementAt(keyword_index).getTYPE_ID();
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
        while (!(token = getNextToken()).equals("}")) {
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
        while (!(token = getNextToken()).equals("}")) {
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
        while (!(token = getNextToken()).equals("}")) {
            if ((keyword_index = MatchToken(58)) != -1) {
                // TYPE_ID comes from TAPECOPY and the keyword ID from S_TAPECOPY at the same
                // index, so both must list their entries in the same order.
                TYPE_ID = TAPECOPY.elementAt(keyword_index).getTYPE_ID();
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
}
