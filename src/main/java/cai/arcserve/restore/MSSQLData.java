/*
 * Holds the restore options a user picks for one SQL Server database, turns them into restore item
 * strings, and chooses which backup sessions must be restored together. getTLitemList reads
 * objectList in order, pairing each file with the latest filegroup before it. It builds TLitemList
 * from move, filegroup, file, mark, time and undo entries, and fileAndFileGroupList from the
 * filegroup and file entries alone. getAutoPackageSessions calls getTLitemList to refresh that
 * second list and drops unfinished sessions. It then sorts the remaining sessions by method code
 * through the static is*Backup tests and assembles the ordered sessions to restore, with
 * getDesiredFull and getSessionMethod as helpers.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWVersionHistoryNT;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.lang.PInteger;
import cai.lang.PString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Fields are public or package-private and mutable. clone copies them shallowly, so the lists and
 * the Date are shared between an instance and its clones.
 */
public class MSSQLData implements Cloneable
{

  /**
   * Restore option keys; the value of each constant is its own name, so the string itself serves
   * as the identifier.
   */
  public final static String MSSQL_R_DBCC_NOFAILOFFLINETABLE                  = "MSSQL_R_DBCC_NOFAILOFFLINETABLE";
  public final static String MSSQL_R_PROTOCOL_NP                              = "MSSQL_R_PROTOCOL_NP";
  public final static String MSSQL_R_DATASUBSET_LOG                           = "MSSQL_R_DATASUBSET_LOG"; //$NON-NLS-1$
  public final static String MSSQL_R_DATASUBSET_FILES                         = "MSSQL_R_DATASUBSET_FILES"; //$NON-NLS-1$
  public final static String MSSQL_R_DATASUBSET_PARTIAL                       = "MSSQL_R_DATASUBSET_PARTIAL";
  public final static String MSSQL_R_FILES_REPLACE                            = "MSSQL_R_FILES_REPLACE"; //$NON-NLS-1$
  public final static String MSSQL_R_DBCC_AFTER                              = "MSSQL_R_DBCC_AFTER";  //$NON-NLS-1$
  public final static String MSSQL_R_DBCC_NOINDEXES                           = "MSSQL_R_DBCC_NOINDEXES";  //$NON-NLS-1$
  public final static String MSSQL_R_DBCC_PHYSONLY                            = "MSSQL_R_DBCC_PHYSONLY";  //$NON-NLS-1$
  public final static String MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL           = "MSSQL_R_RECOVERYCOMPLETION_OPERATIONAL";  //$NON-NLS-1$
  public final static String MSSQL_R_LOGSTOPAT_BEFOREMARK                     = "MSSQL_R_LOGSTOPAT_BEFOREMARK";  //$NON-NLS-1$
  public final static String MSSQL_R_LOGSTOPAT_ATMARK                         = "MSSQL_R_LOGSTOPAT_ATMARK";  //$NON-NLS-1$
  public final static String MSSQL_R_LOGSTOPAT_ATTIME                         = "MSSQL_R_LOGSTOPAT_ATTIME";  //$NON-NLS-1$
  public final static String MSSQL_R_RECOVERYCOMPLETION_LOADING               = "MSSQL_R_RECOVERYCOMPLETION_LOADING";  //$NON-NLS-1$
  public final static String MSSQL_R_RECOVERYCOMPLETION_READONLY              = "MSSQL_R_RECOVERYCOMPLETION_READONLY";  //$NON-NLS-1$
  public final static String MSSQL_R_POSTRECOVERY_RESTRICTED                  = "MSSQL_R_POSTRECOVERY_RESTRICTED";  //$NON-NLS-1$
  public final static String MSSQL_R_POSTRECOVERY_KEEPREPLICATION             = "MSSQL_R_POSTRECOVERY_KEEPREPLICATION";  //$NON-NLS-1$
  public final static String MSSQL_R_LAST_SESSION_THIS_DATABASE               = "MSSQL_R_LAST_SESSION_THIS_DATABASE";
  public final static String MSSQL_R_DATASUBSET_ENTIRE                        = "MSSQL_R_DATASUBSET_ENTIRE"; //$NON-NLS-1$
  public final static String MSSQL_R_LOGSTOPAT_MARKAFTERTIME                  = "MSSQL_R_LOGSTOPAT_MARKAFTERTIME";
  public final static String MSSQL_R_FILES_AS                                 = "MSSQL_R_FILES_AS";
  public final static String MSSQL_R_DATASUBSET_PAGES_AUTOREPAIR              = "MSSQL_R_DATASUBSET_PAGES_AUTOREPAIR"; //$NON-NLS-1$

  /**
   * Values for subsetOption; there is no 4. getTLitemList compares subsetOption with the literals
   * 0, 1 and 2, and in the filegroup path it sends every other nonzero value the same way as 2.
   */
  public final static int    SUBSET_ENTIRE_DATABASE                           = 0;
  public final static int    SUBSET_FILEGROUPS_AND_FILES                      = 1;
  public final static int    SUBSET_PARTIAL_RESTORE                           = 2;
  public final static int    SUBSET_TORNPAGE_RESTORE                          = 3;
  public final static int    SUBSET_TORNPAGE_OFFLINE_ONLINE_RESTORE           = 5;

  // ---------------------------------------------------------------
  // Options of this dataset. the default option is the entire
  // database.
  // ---------------------------------------------------------------
  public boolean             isAutoSel                                        = true;
  /**
   * Which part of the database is restored, one of the SUBSET_ constants; 0 restores the entire
   * database.
   */
  public int                 subsetOption                                     = 0;
  public boolean             isForceRestore                                   = false;
  public boolean             isPostRecoveryRestricted                         = false;
  public boolean             isPostRecoveryKeepReplication                    = false;

  /**
   * Starts as null. getTLitemList trims it whenever the completion state is read-only, so it must
   * be set first, for example by toDefault.
   */
  public String              undoFileName;
  public boolean             isAfter;
  public boolean             isBefore;
  public boolean             isNoCheckIndexes;
  public boolean             isCheckPhysical;
  public boolean             isForceRestoreNP;

  /**
   * When true, getTLitemList adds a mark entry, a time entry or both, chosen by stopOption.
   */
  public boolean             isLogStopAt                                      = false;

  /** mark or time */
  public static final int    STOP_BEFORE_MARK                                 = 0;
  public static final int    STOP_AT_MARK                                     = 1;
  public static final int    STOP_AT_TIME                                     = 2;

  /**
   * One of STOP_BEFORE_MARK, STOP_AT_MARK or STOP_AT_TIME; getTLitemList treats both mark values
   * alike and any other value as a time stop.
   */
  public int                 stopOption;
  public String              markName                                         = "";  //$NON-NLS-1$
  public boolean             isAfterDatetime                                  = false;
  /**
   * Stop time written into time entries; the constructor moves it to 20:00:00 of the day the
   * object is created.
   */
  public Date                stopAtTimeStamp                                  = new Date();

  public static final int    COMPLETION_STATE_OPERATION                       = 0;
  public static final int    COMPLETION_STATE_LOADING                         = 1;
  public static final int    COMPLETION_STATE_READ_ONLY                       = 2;

  /**
   * One of the COMPLETION_STATE_ values; only COMPLETION_STATE_READ_ONLY makes getTLitemList add
   * an undo entry.
   */
  public int                 completionStateOption                            = 0;

  public boolean             isDirty                                          = false;
  public String              theDBUserName                                    = "sa";  //$NON-NLS-1$
  public String              theDBPassword                                    = "";  //$NON-NLS-1$
  public int                 theObjType                                       = -1;
  public boolean             isLogin                                          = false;
  /**
   * Bit set read and changed only through setOptions, optionOn, optionOff and isOption; toDefault
   * leaves it as is.
   */
  private int                options                                          = 0;

  // ---------------------------------------------------------------
  // data list
  // ---------------------------------------------------------------
  ArrayList                  objectList                                       = new ArrayList();
  /**
   * Rebuilt by getTLitemList on each call and returned by it directly, so an earlier returned
   * reference sees the list cleared and refilled.
   */
  ArrayList                  TLitemList                                       = new ArrayList();
  /**
   * Holds only the filegroup and file entries of the selection; getAutoPackageSessions compares it
   * against the contents of full backups.
   */
  ArrayList                  fileAndFileGroupList                             = new ArrayList();

  /**
   * Entry prefixes. Each ends in a space and is joined directly onto the payload, e.g. FILE_TOKEN
   * with group G and file F gives "file G", the move delimiter, then "F".
   */
  public static final String MOVE_TOKEN                                       = "move ";  //$NON-NLS-1$
  public static final String MARK_TOKEN                                       = "mark ";  //$NON-NLS-1$
  public static final String TIME_TOKEN                                       = "time ";  //$NON-NLS-1$
  public static final String UNDO_TOKEN                                       = "undo ";  //$NON-NLS-1$
  public static final String FILE_TOKEN                                       = "file ";  //$NON-NLS-1$
  public static final String FILEGROPU_TOKEN                                  = "filegroup ";

  public boolean             isLogMethod                                      = false;
  public int                 nSessionMethod                                  = -1;

  /**
   * Keeps the current date and sets the local time to 20:00:00 with the deprecated Date setters;
   * the milliseconds from construction remain.
   */
  public MSSQLData()
  {
    stopAtTimeStamp.setHours( 20 );
    stopAtTimeStamp.setMinutes( 0 );
    stopAtTimeStamp.setSeconds( 0 );
  }

  /**
   * Uses Object.clone, a shallow copy. Primitive and String fields are duplicated, but objectList,
   * both item lists and stopAtTimeStamp stay shared with the original. The class implements
   * Cloneable, so the catch only satisfies the checked exception.
   */
  public synchronized Object clone()
  {
    try
    {
      return (MSSQLData) super.clone();
    }
    catch( CloneNotSupportedException e )
    {
      throw new InternalError();
    }
  }

  public final void setOptions(int aOpt)
  {
    options = aOpt;
  }

  public final int getOptions()
  {
    return options;
  }

  /**
   * Sets the given bits; options 0b001 after optionOn(0b100) becomes 0b101.
   */
  public void optionOn(int aOpt)
  {
    options |= aOpt;
  }

  /**
   * Clears the given bits; options 0b101 after optionOff(0b001) becomes 0b100.
   */
  public void optionOff(int aOpt)
  {
    options &= ~aOpt;
  }

  /**
   * True if any of the given bits is set, so isOption(0b110) is true for options 0b100.
   */
  public boolean isOption(int aOpt)
  {
    return ( ( options & aOpt ) != 0 );
  }

    
  /**
   * Get the Move restore item list.
   * @return */
  public Object getTLitemList()
  {

    // ---------------------------------------------------------------
    // 0: Entire Database
    // 1: Filegroups & File
    // 2: Partial Restore
    // ---------------------------------------------------------------

    if( TLitemList.size() > 0 )
      TLitemList.clear();
    // Both lists are emptied first, so each call reflects only the current checks, locations and
    // point-in-time settings.
    if( fileAndFileGroupList.size() > 0 )
      fileAndFileGroupList.clear();

    // The latest filegroup seen. Files that follow use its name in move entries, so objectList
    // must place a filegroup before its files.
    BrowserDBMSSQLFilegroupObject nodeFilegroup = null;
    BrowserDBMSSQLFileObject nodeFile;

    // isPickedSomeFileGroups records whether any data filegroup or file was chosen. isGroupChecked
    // carries the current filegroup's whole-group selection down to the files after it and resets
    // at each new filegroup.
    boolean isPickedSomeFileGroups = false;
    boolean isGroupChecked = false;
    for( Object o : objectList )
    {
      if( o instanceof BrowserDBMSSQLFilegroupObject )
      {
        nodeFilegroup = (BrowserDBMSSQLFilegroupObject) o;
        isGroupChecked = false;
        // Checked groups, and Log groups whether checked or not, end with the continue below.
        // Other groups fall through and, not being files, add nothing.
        if( nodeFilegroup.isChecked() || nodeFilegroup.type.equalsIgnoreCase( "Log" ) )
        {

          // Only data groups in a non-entire subset matter. Option 1 just notes the pick, since
          // its files are listed one by one later. Any other nonzero option adds a whole-filegroup
          // entry to both lists and flags the group so its files are not listed again.
          if( subsetOption != 0 )
          {
            if( nodeFilegroup.type.equalsIgnoreCase( "Data" ) )
            {
              String movestr;

              if( subsetOption == 1 )
              {
                isPickedSomeFileGroups = true;
                isGroupChecked = false;
              }

              else
              // Partial restore, when this filegroup is selected.
              {
                isPickedSomeFileGroups = true;
                isGroupChecked = true;
                movestr = FILEGROPU_TOKEN + nodeFilegroup.getName();
                TLitemList.add( movestr );
                fileAndFileGroupList.add( movestr );

              }

            }
          }
          continue;
        }
      }

      // ---------------------------------------------------------------
      // File
      // ---------------------------------------------------------------
      if( o instanceof BrowserDBMSSQLFileObject )
      {
        nodeFile = (BrowserDBMSSQLFileObject) o;

        // Move entries are written for every relocated file in entire mode, for files of a flagged
        // group only in mode 2, and for checked or log files in mode 1; modes 3 and 5 match no
        // clause.
        if( ( subsetOption == 0 )
            || ( subsetOption == 2 && isGroupChecked )
            || ( subsetOption == 1 && ( nodeFile.isChecked() || nodeFile.type.equalsIgnoreCase( "Log" ) ) ) )
        {
          // A file whose move location equals its original location needs no entry; moveLocation
          // must be non-null for this equals call.
          if( !nodeFile.moveLocation.equals( nodeFile.originalLocation ) )
          {
            String movestr = null;
            if( nodeFile.type.equalsIgnoreCase( "Log" ) )//$NON-NLS-1$
            {
              // Log files get a move entry only when the entire database is restored; in the other
              // subsets a relocated log file adds nothing here.
              if( subsetOption == 0 )
              {
                // Example: group PRIMARY, file data1 and location L give "move PRIMARY", the
                // delimiter, "data1", the delimiter, then L.
                movestr = MOVE_TOKEN + nodeFilegroup.getName()
                          + BrowserMSSQLObject.DELIMITER_MOVE_RULE
                          + nodeFile.getName()
                          + BrowserMSSQLObject.DELIMITER_MOVE_RULE
                          + nodeFile.moveLocation;
                TLitemList.add( movestr );
              }
            }
            else
            {
              movestr = MOVE_TOKEN + nodeFilegroup.getName()
                        + BrowserMSSQLObject.DELIMITER_MOVE_RULE
                        + nodeFile.getName()
                        + BrowserMSSQLObject.DELIMITER_MOVE_RULE
                        + nodeFile.moveLocation;
              TLitemList.add( movestr );
            }
          }
        }

        // add the file for the partially file group.
        // if file's group has been selected for restore, then dont' put this
        // file to the list
        if( !isGroupChecked && nodeFile.isChecked() )
        {
          BrowserObject bmo = nodeFile;
          String fileName = nodeFile.getName();
          // File entries take the group name from the file's browser parent rather than from
          // nodeFilegroup, and carry no location.
          String filestr = FILE_TOKEN + "" + bmo.getParent().getName()
                           + BrowserMSSQLObject.DELIMITER_MOVE_RULE
                           + fileName;
          // Only data files in a non-entire subset become file entries. They go into both lists
          // and count as a pick for the check below.
          if( subsetOption != 0 )
          {
            if( nodeFile.type.equalsIgnoreCase( "Data" ) )
            {
              isPickedSomeFileGroups = true;
              TLitemList.add( filestr );
              fileAndFileGroupList.add( filestr );
            }
          }
        }

      }

    }

    //
    // validation
    //

    // none of the file and file group is selected.
    if( subsetOption == 1 && ! isPickedSomeFileGroups )
    {
      // Mode 1 with nothing picked returns null instead of a list.
      return null;
    }

    // point in time
    if( isLogStopAt )
    {
      // Both mark options add "mark <name>", followed by a time entry when isAfterDatetime is set;
      // any other stopOption adds only a time entry. A blank or all-space mark name returns
      // Integer -701 and leaves TLitemList partly built.
      if( stopOption == STOP_BEFORE_MARK
          || stopOption == STOP_AT_MARK )
      {
        // check value
        if( "".equals( markName.trim() ) )
          return ( new Integer( -701 ) );
        String movestr = MARK_TOKEN + markName.trim();
        TLitemList.add( movestr );
        // it is MARK. Check after datetime or not.
        if( isAfterDatetime )
        {

          // Time entries use the pattern yyyy/MM/dd HH:mm:ss in the default time zone, so the
          // constructor default is written as the creation day at 20:00:00.
          SimpleDateFormat sd = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
          movestr = TIME_TOKEN + sd.format( this.stopAtTimeStamp );
          TLitemList.add( movestr );
        }
      }
      else
      {
        SimpleDateFormat sd = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
        String movestr = TIME_TOKEN + sd.format( this.stopAtTimeStamp );
        TLitemList.add( movestr );
      }
    }

    // completion state
    if( this.completionStateOption == COMPLETION_STATE_READ_ONLY )
    {
      // A blank undo file name adds no entry.
      if( !undoFileName.trim().equals( "" ) )
      {
        TLitemList.add( UNDO_TOKEN + undoFileName.trim() );

      }
    }

    // Callers get this List on success, Integer -701 for a missing mark name, or null for an empty
    // mode 1 selection.
    return TLitemList;
  }

  /**
   * Union of the three single-code full tests below: database (31), file/filegroup (43) and
   * partial (68).
   */
  public static boolean isFullBackup(int method)
  {
    boolean isFullBackup = false;
    if( method == 31
        || method == 43
        || method == 68 )
    {
      isFullBackup = true;
    }
    return isFullBackup;
  }

  /**
   * The single-code tests below are what getAutoPackageSessions uses to choose its branch for the
   * selected session and to fill its base indices.
   */
  public static boolean isFileFGFullBackup(int method)
  {
    boolean isFileFGFullBackup = false;
    if( method == 43 )
    {
      isFileFGFullBackup = true;
    }
    return isFileFGFullBackup;
  }

  public static boolean isPartialDifferentialBackup(int method)
  {
    boolean isPartialDifferentialBackup = false;
    if( method == 69 )
    {
      isPartialDifferentialBackup = true;
    }
    return isPartialDifferentialBackup;
  }

  public static boolean isPartialFullBackup(int method)
  {
    boolean isPartialFullBackup = false;
    if( method == 68 )
    {
      isPartialFullBackup = true;
    }
    return isPartialFullBackup;
  }

  public static boolean isFileFGDifferentialBackup(int method)
  {
    boolean isFileFGDifferentialBackup = false;
    if( method == 45 )
    {
      isFileFGDifferentialBackup = true;
    }
    return isFileFGDifferentialBackup;
  }

  /**
   * Union of isDatabaseDifferential (13), isFileFGDifferentialBackup (45) and
   * isPartialDifferentialBackup (69).
   */
  public static boolean isDifferentialBackup(int method)
  {
    boolean isDifferentialBackup = false;
    if( method == 13
        || method == 45
        || method == 69 )
    {
      isDifferentialBackup = true;
    }
    return isDifferentialBackup;
  }

  public static boolean isDatabaseDifferential(int method)
  {
    boolean isDatabaseDifferential = false;
    if( method == 13 )
    {
      isDatabaseDifferential = true;
    }
    return isDatabaseDifferential;
  }

  public static boolean isDatabaseFullBackup(int method)
  {
    boolean isDatabaseFullBackup = false;
    if( method == 31 )
    {
      isDatabaseFullBackup = true;
    }
    return isDatabaseFullBackup;
  }

  /**
   * Four codes count as log sessions. getAutoPackageSessions uses this both to branch on the
   * selected session and to pick the logs it appends.
   */
  public static boolean isTransctionLog(int method)
  {
    boolean isTransctionLog = false;
    if( method == 34
        || method == 33
        || method == 46
        || method == 47 )
    {
      isTransctionLog = true;
    }
    return isTransctionLog;
  }
  
  /**
   * A non-null status other than this value removes the session before packaging.
   */
  public static final int SESSION_STATUS_FINISHED = 1;
  
  // ===========================================================================
  /**
   * Assemble a list of sessions which will used to do MSSQL auto-package
   * @param sessions: All sessions.
   * @param sessNode: The selected session's index.
   */
  public static Vector getAutoPackageSessions(Vector sessions,
                                              BrowserObject dbNode,
                                              RestoreData rdl,
                                              Object sessObj,
                                              int sessNode)
  {
    // Entries are appended in the order each branch chooses, usually base full first, then partial
    // or differential, then logs.
    Vector resultsVec = new Vector();

    // sessObj decides where the selected method comes from and how dbNode is cast. An ASDB_Session
    // pairs with BrowserDBSessionMSSQLObject; anything else must be an ASDB_LWVersionHistoryNT
    // with a BrowserDBMSSQLDBObject.
    boolean isSessType = sessObj instanceof ASDB_Session;

    // Get the MSSQL data.
    MSSQLData mssqlData = null;
    int selectedSessionMethod = -1;
    PString pstr1 = new PString();
    PInteger pint = new PInteger();

    if( isSessType )
    {
      mssqlData = ( (BrowserDBSessionMSSQLObject) dbNode ).theDBData;
      PInteger pint0 = new PInteger();
      try
      {
        ( (ASDB_Session) sessObj ).get( pstr1,
                                        pstr1,
                                        pint,
                                        pint,
                                        pint,
                                        pint,
                                        pint,
                                        pint0,
                                        pint );
        // The eighth argument of get receives the session method, while the shared pstr1 and pint
        // absorb the unneeded outputs. If get throws, selectedSessionMethod stays -1 and the final
        // else reports an unknown session.
        selectedSessionMethod = pint0.value;
      }
      catch( Exception e )
      {
        e.printStackTrace();
      }
    }
    else
    {
      mssqlData = ( (BrowserDBMSSQLDBObject) dbNode ).theDBData;
      selectedSessionMethod = ( (ASDB_LWVersionHistoryNT) sessObj )._sessMethodint;
    }
    // Called only to refresh fileAndFileGroupList; its return value, including null or -701, is
    // ignored.
    mssqlData.getTLitemList(); // just update
    ArrayList selFgList = mssqlData.fileAndFileGroupList;

    // Indices into sessions after unfinished ones are removed. dbSession, diffBackup,
    // partialBackup and fgBackup get the first match above sessNode, lastFull the last database
    // full below it, and -1 means none.
    int dbSession = -1;
    int fgBackup = -1;
    int partialBackup = -1;
    int diffBackup = -1;
    int lastFull = -1;

    // Found the proper files. Here only need to find database/filegroup
    // backups.
    ArrayList allfullMethodSessions = new ArrayList();
    Object thatRecord;

    //used to save the session that hasn't be finished
    Vector unfinishedSessions = new Vector();
    //used to judge whether the session is finished
    for(int sessionIndex = 0; sessionIndex < sessions.size(); ++sessionIndex )
    {
      // First pass reads each status. A lookup that throws leaves sess_status unset, and a null
      // status keeps the session.
      thatRecord = sessions.elementAt( sessionIndex );
      PInteger sess_status = new PInteger();
                
      try
      {
        if( thatRecord instanceof ASDB_LWSession )
        {
          ASDB_LWSession rec = (ASDB_LWSession) thatRecord;
          ASDB_Session asdbSession = rec.get_ASDB_Session( rdl.theDatabase.objectHandler );
          asdbSession.get( pstr1,                    // Session name
                           pstr1,                    // Volume name
                           pint,                     // Session number
                           pint,                     // Session In Medium
                           pint,                     // Session In Medium group
                           pint,                     // Session in tape
                           pint,                     // Segment number
                           pint,                     // Session Method
                           sess_status );            // Session Status
        }
        else
        {   
          ASDB_LWVersionHistoryNT rec = (ASDB_LWVersionHistoryNT) thatRecord;
          rec.get_ASDB_Detail( rdl.theDatabase.objectHandler ).getSessStatus( rdl,
                                                                              sess_status );
        }
      }
      catch( Exception e )
      {
        e.printStackTrace();
      }
      
      //not finished
      if(sess_status.value != null && sess_status.value !=  SESSION_STATUS_FINISHED)
      {
        // Removing a record before the selected one shifts it down by one. For example, sessNode 3
        // with index 1 unfinished becomes 2 and still points at the same record.
        unfinishedSessions.add(thatRecord);
        //adjust sessNode
         if(sessionIndex < sessNode)
            --sessNode;
      }
    }
    // Removes in place, so the caller's vector loses the unfinished sessions too.
    sessions.removeAll(unfinishedSessions);
    
    // Here get the proper full sessions.
    for( int i = 0; i < sessions.size(); i++ )
    {

      thatRecord = sessions.elementAt( i );

      int method = getSessionMethod( thatRecord, rdl );

      // The else-if chain lets a session fill at most one index, but every full session above
      // sessNode is also collected as a candidate for getDesiredFull.
      if( i > sessNode )
      {
        if( isDatabaseFullBackup( method ) && dbSession == -1 )
        {
          dbSession = i;
        }
        else if( isDatabaseDifferential( method ) && diffBackup == -1 )
        {
          diffBackup = i;
        }
        else if( isPartialFullBackup( method ) && partialBackup == -1 )
        {
          partialBackup = i;
        }
        else if( isFileFGFullBackup( method ) && fgBackup == -1 )
        {
          fgBackup = i;
        }
        // ---------------------------------------------------------------
        // Put all the full back session under the selected one to find
        // out a proper filegroup full session
        // ---------------------------------------------------------------
        if( isFullBackup( method ) )
          allfullMethodSessions.add( sessions.elementAt( i ) );
      }
      else if( i < sessNode )
      {
        if( isDatabaseFullBackup( method ) )
          lastFull = i;
      }
    }

    // With no database full below sessNode, lastFull becomes 0 and the later log loops run from
    // sessNode down to index 0.
    if( lastFull == -1 )
    {
      // If no last database full back session, just set it
      // as the top one.
      lastFull = 0;
    }

    // ---------------------------------------------------------------
    // Get the packaged list.
    // ---------------------------------------------------------------
    if( isTransctionLog( selectedSessionMethod ) )
    {
      // ---------------------------------------------------------------
      // Logs. Send nearest difference, partial and full
      // ---------------------------------------------------------------
      if( diffBackup != -1
          && dbSession != -1
          && diffBackup < dbSession
          && diffBackup > sessNode )
      {
        // Found a database differential
        resultsVec.add( sessions.get( dbSession ) );

        // Log selected with a database differential between it and the database full. The full
        // comes first, then the differential and any partial full, with the higher index first.
        if( partialBackup != -1 )
        {
          // Found a partial full
          if( partialBackup > diffBackup )
          {
            resultsVec.add( sessions.get( partialBackup ) );
            resultsVec.add( sessions.get( diffBackup ) );
          }
          else
          {
            resultsVec.add( sessions.get( diffBackup ) );
            resultsVec.add( sessions.get( partialBackup ) );
          }
        }
        else
          resultsVec.add( sessions.get( diffBackup ) );
        // ---------------------------------------------------------------
        // And also all those logs between this differential and the
        // selected one.
        // ---------------------------------------------------------------
        for( int k = diffBackup; k >= sessNode; k-- )
        {
          // Logs are scanned from the base index down to sessNode inclusive, so the selected log
          // comes last. Example: methods [34, 31, 34, 13, 34, 31] with sessNode 2 give diffBackup
          // 3 and dbSession 5, and the result is sessions 5, 3, 2.
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );

        }
      }
      // ---------------------------------------------------------------
      // Found a partial full backup.
      // ---------------------------------------------------------------
      else if( partialBackup != -1
               && dbSession != -1
               && partialBackup < dbSession
               && partialBackup > sessNode )
      {
        // With no usable differential, a partial full between sessNode and the database full is
        // used the same way, followed by the logs from it down to sessNode.
        resultsVec.add( sessions.get( dbSession ) );
        resultsVec.add( sessions.get( partialBackup ) );

        // ---------------------------------------------------------------
        // And also all those logs between this partial full and the
        // selected one.
        // ---------------------------------------------------------------
        for( int k = partialBackup; k >= sessNode; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );
        }
      }
      else
      {
        // With no database full above sessNode, index 0 becomes the base. The log loop then covers
        // only indices from the base down to sessNode, which is empty when sessNode is above 0.
        if( dbSession == -1 )
        {
          dbSession = 0;

        }

        resultsVec.add( sessions.get( dbSession ) );

        // ---------------------------------------------------------------
        // And also all those logs between the last database full and the
        // selected one.
        // ---------------------------------------------------------------

        for( int k = dbSession; k >= sessNode; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
          {
            resultsVec.add( sessions.get( k ) );
          }
        }
      }
    }
    else if( isDatabaseDifferential( selectedSessionMethod ) )
    {
      // Database differential selected; the subset decides whether the base is the database full,
      // index 0, or a full covering the selected files.
      ASDB_LWNextLevel lwnext = null;

      // differential + full + log
      if( mssqlData.subsetOption == SUBSET_ENTIRE_DATABASE )
      {
        // Entire database: the database full and the partial full when found, then the
        // differential itself, with no logs.
        if( dbSession != -1 )
        {
          resultsVec.add( sessions.get( dbSession ) );
        }
        if( partialBackup != -1 )
        {
          resultsVec.add( sessions.get( partialBackup ) );
        }
        resultsVec.add( sessions.get( sessNode ) );
      }
      else if( mssqlData.subsetOption == SUBSET_PARTIAL_RESTORE )
      {
        // Partial subset: the base defaults to index 0, followed by the partial full, the
        // differential, and the logs from sessNode down to lastFull.
        if( dbSession == -1 )
        {
          dbSession = 0;
        }
        resultsVec.add( sessions.get( dbSession ) );
        if( partialBackup != -1 )
        {
          // An existing partial full is added after the base session, ahead of the
          // differential.
          resultsVec.add( sessions.get( partialBackup ) );
        }
        resultsVec.add( sessions.get( sessNode ) );
        // Then add all the logs between the selected and the last database
        // full session.
        for( int k = sessNode; k >= lastFull; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );
        }
      }
      else
      {
        // Search possible full session
        lwnext = getDesiredFull( selFgList,
                                 allfullMethodSessions,
                                 rdl,
                                 dbNode );
        // Other subsets: a partial full is added ahead of the covering full. If no candidate
        // covers the selection, only that partial full, if any, is returned and an error is
        // printed.
        if( partialBackup != -1 )
        {
          resultsVec.add( sessions.get( partialBackup ) );
        }

        if( lwnext != null )
        { // full + differential + log
          resultsVec.add( lwnext );
          resultsVec.add( sessions.get( sessNode ) );
          for( int k = sessNode; k >= lastFull; k-- )
          {
            if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
              resultsVec.add( sessions.get( k ) );

          }
        }
        else
          System.err.println( "Error when getting the last full session which contains all of the selected file/filegroups!!!" );
      }
    }
    else if( isFileFGDifferentialBackup( selectedSessionMethod ) )
    {
      // remove the partial full session.
      if( partialBackup != -1 )
      {
        // The partial full is taken out of the candidates so getDesiredFull cannot return it;
        // remove drops the first equal element only.
        allfullMethodSessions.remove( sessions.get( partialBackup ) );
      }
      // full + differential + log
      ASDB_LWNextLevel lwnext = getDesiredFull( selFgList,
                                                allfullMethodSessions, rdl,
                                                dbNode );
      // A covering full gives the full, then the differential, then the logs from sessNode down to
      // lastFull; otherwise the result stays empty.
      if( lwnext != null )
      {
        resultsVec.add( lwnext );
        resultsVec.add( sessions.get( sessNode ) );
        // There might be some logs between the differential and this
        // full. Add them to the list
        for( int k = sessNode; k >= lastFull; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );
        }
      }
      else
        System.err.println( "Error when getting the last full session which contains all of the selected file/filegroups!!!" );

    }
    else if( isPartialDifferentialBackup( selectedSessionMethod ) )
    {
      // full + differential + log
      ASDB_LWNextLevel lwnext = getDesiredFull( selFgList,
                                                allfullMethodSessions,
                                                rdl,
                                                dbNode );
      if( lwnext != null )
      {
        resultsVec.add( lwnext );
        resultsVec.add( sessions.get( sessNode ) );

        // Partial differential: the log loop is skipped when the subset is the entire database.
        if( mssqlData.subsetOption != SUBSET_ENTIRE_DATABASE )
          for( int k = sessNode; k >= lastFull; k-- )
          {
            if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
              resultsVec.add( sessions.get( k ) );

          }

      }
      else
        System.err.println( "Error when getting the last full session which contains all of the selected file/filegroups!!!" );
    }
    else if( isFileFGFullBackup( selectedSessionMethod ) )
    {
      // full + log
      resultsVec.add( sessions.get( sessNode ) );

      // There might be some logs between the differential and this
      // full. Add them to the list
      for( int k = sessNode; k >= lastFull; k-- )
      {
        // The selected full is not a log, so this loop never adds it a second time.
        if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
          resultsVec.add( sessions.get( k ) );

      }
    }
    else if( isPartialFullBackup( selectedSessionMethod ) )
    {
      // ---------------------------------------------------------------
      // full + log
      // ---------------------------------------------------------------
      if( mssqlData.subsetOption == SUBSET_ENTIRE_DATABASE )
      {
        // Partial full with the entire subset returns just the selected session; other subsets
        // also get the logs below it.
        resultsVec.add( sessions.get( sessNode ) );
      }
      else
      {
        // add the actual selected session.
        resultsVec.add( sessions.get( sessNode ) );

        // There might be some logs between the differential and this
        // full. Add them to the list
        for( int k = sessNode; k >= lastFull; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );
        }
      }
    }
    else if( isDatabaseFullBackup( selectedSessionMethod ) )
    {
      // ---------------------------------------------------------------
      // full + log
      // ---------------------------------------------------------------
      if( isSessType )
      {
        // Database full: an ASDB_Session selection always gets the logs appended, while a
        // version-history selection gets them only when the subset is not the entire database.
        resultsVec.add( sessions.get( sessNode ) );
        for( int k = sessNode; k >= lastFull; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );
        }
      }
      else if( mssqlData.subsetOption == SUBSET_ENTIRE_DATABASE )
      {
        // add the actual selected session.
        resultsVec.add( sessions.get( sessNode ) );
      }
      else
      {
        // add the actual selected session.
        resultsVec.add( sessions.get( sessNode ) );

        // There might be some logs between the differential and this
        // full. Add them to the list
        for( int k = sessNode; k >= lastFull; k-- )
        {
          if( isTransctionLog( getSessionMethod( sessions.get( k ), rdl ) ) )
            resultsVec.add( sessions.get( k ) );
        }
      }
    }
    else
    {
      // Any other method, including the -1 left by a failed lookup, yields an empty vector.
      System.out.println( "Error, find unknown session: "
                          + selectedSessionMethod );
    }
    return resultsVec;
  }

  /**
   * Returns the first full session whose files and filegroups cover all
   * of the selected ones.
   */
  private static ASDB_LWNextLevel getDesiredFull(ArrayList selFgFileList,
                                                 ArrayList allFullBackups,
                                                 RestoreData rdl,
                                                 BrowserObject dbNode)
  {
    // Candidates are tried in collection order and the first whose listing contains every selected
    // entry wins; null means none matched.
    ASDB_LWNextLevel desiredFull = null;

    Object thatObj = null;

    // namecoll receives each candidate's detail records through enumerate and is read back as
    // namecoll.value, with one instance used for all candidates.
    PASDB_LWNextLevelColl namecoll = new PASDB_LWNextLevelColl();
    PInteger pint = new PInteger();

    ASDB_LWNextLevel rec;

    for( int i = 0; i < allFullBackups.size(); i++ )
    {
      rec = (ASDB_LWNextLevel) allFullBackups.get( i );
      // Sessions are listed through their ASDB_Session and version-history records through their
      // ASDB_Detail. A thrown exception is printed, and the check goes on with whatever namecoll
      // holds.
      if( rec instanceof ASDB_LWSession )
      {
        try
        {
          ( (ASDB_LWSession) rec ).get_ASDB_Session( rdl.theDatabase.objectHandler ).enumerate( namecoll,
                                                                                                new Integer( 0 ),
                                                                                                pint,
                                                                                                new Integer( 0 ) );
        }
        catch( Exception e )
        {
          e.printStackTrace();
        }
      }
      else
      {
        try
        {
          ( (ASDB_LWVersionHistoryNT) rec ).get_ASDB_Detail( rdl.theDatabase.objectHandler ).enumerate( namecoll,
                                                                                                        new Integer( 0 ),
                                                                                                        RestoreConst.IGNORE,
                                                                                                        RestoreConst.FALSE ).intValue();
        }
        catch( Exception e )
        {
          e.printStackTrace();
        }
      }

      Vector var = namecoll.value;

      ASDB_LWDetail detail;
      BrowserDBMSSQLFileObject bfo;
      BrowserDBMSSQLFilegroupObject bfgo;
      // afglist rebuilds the filegroup and file entries of this backup in the same string format
      // getTLitemList uses, so containsAll can compare them directly.
      ArrayList afglist = new ArrayList( var.size() );

      String fileString;
      MSSQLDBFileAsPanel.MSSQLFileNameStruct fnstruct;
      for( int j = 0; j < var.size(); j++ )
      {
        detail = (ASDB_LWDetail) var.elementAt( j );
        // Drops everything up to and including the second backslash of _filePath, then appends
        // _fileName; "a\b\c\" keeps "c\". The path needs at least two backslashes, or index 2 is
        // out of range.
        fileString = detail._filePath.split( "\\\\", 3 )[2]
                     + detail._fileName;
        // The struct splits the string into group name, file part and type, which build browser
        // objects whose getName and getParent give the entry names.
        fnstruct = new MSSQLDBFileAsPanel.MSSQLFileNameStruct( fileString );
        bfgo = new BrowserDBMSSQLFilegroupObject( fnstruct.groupName,
                                                  fnstruct.type,
                                                  dbNode );
        bfo = new BrowserDBMSSQLFileObject( fnstruct.filePart,
                                            fnstruct.type,
                                            bfgo );
        // Each filegroup is listed once, while a file entry is added for every detail record.
        thatObj = FILEGROPU_TOKEN + bfgo.getName();
        if( !afglist.contains( thatObj ) )
          afglist.add( thatObj );
        afglist.add( FILE_TOKEN + bfo.getParent().getName()
                     + BrowserMSSQLObject.DELIMITER_MOVE_RULE
                     + bfo.getName() );
      }

      // An empty selection only prints an error. containsAll of an empty list is true, so the
      // first candidate is returned.
      if( selFgFileList.size() == 0 )
        System.err.println( "Error! fileAndFileGroupList.size()==0!" );
      if( afglist.containsAll( selFgFileList ) )
      {
        // Got it.
        desiredFull = rec;
        break;
      }

    }
    return desiredFull;
  }

  // ===========================================================================

  private static int getSessionMethod(Object thatRecord, RestoreData rdl)
  {
    // Returns the method code. For ASDB_LWSession it is the eighth output of ASDB_Session.get;
    // every other record must be an ASDB_LWVersionHistoryNT and supplies _sessMethodint.
    int method = -1;

    if( thatRecord instanceof ASDB_LWSession )
    {
      PString pstr1 = new PString();
      PInteger pint = new PInteger();
      PInteger pint0 = new PInteger();

      try
      {
        ( (ASDB_LWSession) thatRecord ).get_ASDB_Session( rdl.theDatabase.objectHandler ).get( pstr1,
                                                                                               pstr1,
                                                                                               pint,
                                                                                               pint,
                                                                                               pint,
                                                                                               pint,
                                                                                               pint,
                                                                                               pint0,
                                                                                               pint );

      }
      catch( Exception e )
      {
        e.printStackTrace();
      }
      method = pint0.value;
    }
    else
    {
      method = ( (ASDB_LWVersionHistoryNT) thatRecord )._sessMethodint;
    }
    return method;
  }

  /**
   * Returns the text between the first and second "@", trimmed and cut before any backslash, or an
   * empty string without "@". For example, "db@SRV\INST" gives "SRV". A backslash at position 0 is
   * kept, because the cut needs an index above 0.
   */
  public static String getInstanceName(String name)
  {
    String strInstanceName = "";
    if( name != null && name.indexOf( "@" ) >= 0 )
    {
      strInstanceName = name.trim().split( "@" )[1].trim();
      if( strInstanceName.indexOf( "\\" ) > 0 )
      {
        strInstanceName = strInstanceName.substring( 0,
                                                     strInstanceName.indexOf( "\\" ) );
      }
    }
    return strInstanceName;
  }

  //--------------------------------Setting all options to default
  public static void toDefault(MSSQLData theData)
  {
    if( theData == null )
      theData = new MSSQLData();
    // Resets choices on the given instance in place: subset, force, post-recovery, point-in-time,
    // completion state, undo file, and the flags isAfter, isNoCheckIndexes, isCheckPhysical and
    // isForceRestoreNP. stopAtTimeStamp, isBefore, credentials, bit options and lists are left
    // unchanged.
    theData.isAutoSel = true;
    theData.subsetOption = 0;
    theData.isForceRestore = false;

    theData.isPostRecoveryRestricted = false;
    theData.isPostRecoveryKeepReplication = false;

    theData.isLogStopAt = false;
    theData.stopOption = 0;
    theData.markName = "";
    theData.isAfterDatetime = false;

    theData.completionStateOption = 0;
    theData.undoFileName = "";
    theData.isAfter = false;
    theData.isNoCheckIndexes = false;
    theData.isCheckPhysical = false;
    theData.isForceRestoreNP = false;
  }

  boolean isMoveRestoreEnabled = true ;
  
  
  /**
   * Used to differentiate MSSQL 7
   */
  public static final String MSSQL_VERSION_7 = "MSSQL_VERSION_7";
  
  /**
   * Version marker such as MSSQL_VERSION_7; null until setVersion is called.
   */
  private String version =  null;
  
  public void setVersion(String ver){
    this.version = ver;
  }
  
  public String getVersion(){
    return this.version;
  }
}
