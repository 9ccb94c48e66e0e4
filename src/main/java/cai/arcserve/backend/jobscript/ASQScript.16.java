package cai.arcserve.backend.jobscript;
import cai.arcserve.restore.MSSQLData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Builds the MSSQL restore options for each tape session in one job. It tracks which session
 * numbers and first full sessions have already been seen.
 */
public class ASQScript {    
    
    /**
     * Session numbers already processed in this job, stored as Integer and checked with contains.
     */
    Vector vecSessionNumberInOneJob=new Vector(); 
    
    /**
     * True until the first full session on the current tape node has been handled. Reset when the
     * node index changes.
     */
    boolean isTheFirstFull = true;
    /**
     * True until the first full database session on the current tape node has been handled. Reset
     * when the node index changes.
     */
    boolean isTheFirstDatabaseFull = true;
    
    /**
     * Tape node index of the previous session. Starts at -1 so that the first session resets the
     * first-full flags.
     */
    int tapeNodeIndex_=-1;    
    
    private boolean mssql_COMMA;   
    
    private boolean mssql_optionMatched;    
    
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
}
