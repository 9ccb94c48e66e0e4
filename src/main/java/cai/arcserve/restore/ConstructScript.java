/*
 * Builds a restore job for the job queue from the settings gathered in a RestoreData. It creates
 * the job object, checks and stores the owner credentials, sets the schedule and asks the source
 * panel to add source nodes. It then builds one destination node whose class and option flags
 * depend on the destination object type and on whether the restore goes to the original location,
 * a typed path or a location picked in the destination tree. Media, pre/post, log, alert, filter
 * and conflict settings are copied onto the job last. getASQJob returns 0 on success or a negative
 * code from the first failed check, and validateDomainUser is the credential check it runs first.
 * The destination node must be added before the tape source nodes are given its node name and
 * credentials.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backend.jobscript.ASQDBRestoreNode;
import cai.arcserve.backend.jobscript.ASQFilter;
import cai.arcserve.backend.jobscript.ASQInternetEMail;
import cai.arcserve.backend.jobscript.ASQNDMPRestoreJob;
import cai.arcserve.backend.jobscript.ASQPrintQueue;
import cai.arcserve.backend.jobscript.ASQRegularSchedule;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.backend.jobscript.ASQRestoreNode;
import cai.arcserve.backend.jobscript.ASQTapeNode;
import cai.arcserve.backend.jobscript.PASQJob;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.jobmanager.SubmitData;
import cai.comm.SessionComm;
import cai.lang.SString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds only the static job-building routine and its credential check; all input comes from the
 * RestoreData argument and all output is written into the job objects and a few RestoreData
 * fields.
 */
public class ConstructScript
{
  /**
   * Fills aPASQJob.job from theData and returns 0, or a negative status on the first failed check.
   * -98 means the domain credentials were rejected. A nonzero value from constructSourceNode is
   * passed back unchanged. -11 means the destination host is blank, or the path is blank away from
   * the original location. -55 means an RMAN restore asked for the control file without a catalog.
   * -20 means some selected items do not suit the destination, and their names are left in
   * theData.theMessage. Exceptions from parsing the pre-exec wait or splitting the e-mail address
   * are not caught here.
   */
  static final public int getASQJob(RestoreData theData, PASQJob aPASQJob)
  {
    int ret = 0;
    // Scratch vector used as the out-parameter of enumDestNodes and enumSourceNodes near the end;
    // only its element 0 is ever read.
    Vector dummy = new Vector(0);
    
    // NAS jobs get the NDMP job subclass, keep their own tape node names later on, and never get
    // optimized restore.
    boolean isNAS = theData.isNAS();
    ASQRestoreJob aRObj = null;
    if (isNAS)
        aRObj = new ASQNDMPRestoreJob(StringSet.getString("NDMP.Restore.Job"));
    else
        aRObj = new ASQRestoreJob(StringSet.getString("Restore.Job"));
    
    // Both references are set before any validation, so callers can see the job object even when a
    // negative code comes back and the job is only partly filled.
    theData.theConstructedJob = aRObj;
    aPASQJob.job = aRObj;
    // The schedule is attached now and filled after the credential check; the job holds it by
    // reference, so later calls on sch still reach the job.
    ASQRegularSchedule sch = new ASQRegularSchedule();
    aRObj.setSchedule(sch);

    // encode the user name and password once; they are validated and then stored on the job
    String domainUserName = CheyUtil.to8859Enc(theData.theDomainUsername);
    String domainPassword = CheyUtil.to8859Enc(theData.theDomainPassword);
    // validateDomainUser returns true when no authentication session exists or when the check
    // throws, so -98 is returned only when the server reports a nonzero validation code.
    if (!validateDomainUser( domainUserName, domainPassword, theData.theCurrentHost, theData ))
        return -98;
    
    // Owner and password are the encoded values that were just validated; the host is the current
    // host name without encoding.
    aRObj.setOwner( domainUserName );
    aRObj.setPassword( domainPassword );
    aRObj.setHost( theData.theCurrentHost );

    SubmitData sbtData = theData.theSubmitData;
    // The run-now flag is set on the schedule, but the execution time below is still filled in
    // either case.
    sch.runJobNow(sbtData.isRunNowJob);
    // Seconds are zeroed on the shared SubmitData time itself before conversion, so the change
    // stays in theData after this call; an execution time of 14:30:47 is sent as 14:30:00.
    sbtData.theExecutionTime.setSeconds(0);
    sch.setExecTime(sbtData.theExecutionTime.get102Date());
    // The submit time is the local clock shifted by theServerTimeMiniSecDiff; with a difference of
    // +90000 ms a job built at 10:00:00 local time is stamped 10:01:30.
    sch.setSubmitTime(new Date(System.currentTimeMillis()+ theData.theServerTimeMiniSecDiff ));
    aRObj.setComments(sbtData.theJobDescription);

    // 1 = on hold, 0 = ready
    if (sbtData.isJobOnHold)
        aRObj.setJobStatus(1);
    else
        aRObj.setJobStatus(0);

    // Construct the source
    SourceViewPanel srcData = theData.theSourceViewPanel;
    // The source panel adds its own source nodes to the job. Any nonzero result is returned
    // unchanged before any destination check runs, and the job keeps whatever nodes were already
    // added.
    ret = srcData.constructSourceNode(aRObj);
    if (ret != 0)    
        return ret;

    DestinationPanel destData = theData.theDestinationPanel;
    DestinationData dest = theData.theDestinationData;

    // A blank host is always fatal. A blank path is fatal only away from the original location,
    // because the original-location branch never reads thePathName.
    if (dest.theHostName.equals("") || 
        (dest.thePathName.equals("") && !dest.restoreToOriginalLoc) )
    {
        Debug.out(888,"ConstructScript:: HostName = " + dest.theHostName + 
                      " PathName = " + dest.thePathName);
        return -11;
    }

    // if UserName is not specified, use the credentials stored in the Host
    if( dest.theHostUserName.equals("") && dest.restoreToOriginalLoc ) {
        // This writes back into the shared DestinationData, so the host's stored user name is
        // later set on the destination node and copied to every tape source node.
        dest.theHostUserName = dest.theHostObj.theHostSecurityData.theUserName;
    }


    ASQRestoreNode dest_node = null;
    // Three exclusive layouts follow: original location, an explicit typed path (isRestorePath),
    // and the destination tree (the final else). Each picks the node class and DB option flags
    // from theObjType, and the set of types tested differs between the three.
    if (dest.restoreToOriginalLoc) 
    {
        // Types 31, 11 and 22 go to the OracleData branch below, and so does type 46 when
        // theOracleData is set. A type 46 with only theOracleRMANData set stays here and takes the
        // RMAN branch. One with neither set falls through to a plain ASQRestoreNode.
        if ( dest.theObjType != 31 &&
             dest.theObjType != 11 &&
             dest.theObjType != 22 &&
             (dest.theOracleData == null || dest.theObjType != 46) )
        {
              // Each boolean below is written as an explicit on or off call rather than only being
              // set when true, so the node's DB options reflect every choice whatever their
              // starting value.
              if (dest.theOracleRMANData != null && dest.theObjType == 46) 
              {
                  Debug.out(888,"ConstructScript:: Oracle RMAN Session!");
                  ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName); 
                  db_rest_node.setFStype(dest.theObjType);

                  OracleRMANData oracle = dest.theOracleRMANData;
                  // The node gets the value returned by toNode as well as the user and flag values
                  // set below.
                  db_rest_node.theOracleRMANData = dest.theOracleRMANData.toNode();

                  db_rest_node.setDBuser(oracle.theDBUserName, oracle.theDBPassword);
                  // This extended option is set on the job itself rather than on the node, and
                  // only in this original-location RMAN branch.
                  aRObj.extOptionOn(1073741824);
                  if (oracle.isRMANCatalog )
                      db_rest_node.setDBOptionOn( Integer.MIN_VALUE );
                  else        
                      db_rest_node.setDBOptionOff( Integer.MIN_VALUE );
                  if (oracle.isPutOnline )
                      db_rest_node.setDBOptionOn( 1024 );
                  else
                      db_rest_node.setDBOptionOff( 1024 );
                  // Returning -55 ends the whole call; by then the source nodes are already
                  // attached to aRObj.
                  if (oracle.isIncludeControlFile ) {
                      // the control file can only be restored with an RMAN catalog
                      if (oracle.isRMANCatalog)
                          db_rest_node.setDBOptionOn( 256 );
                      else
                          return -55;
                  } else    
                      db_rest_node.setDBOptionOff( 256 );
                  if (oracle.isListBackupSet )
                      db_rest_node.setDBOptionOn( 2048 ); 
                  else
                      db_rest_node.setDBOptionOff( 2048 );
                  dest_node = db_rest_node;
              }
              else if ( dest.theObjType == 37 ) 
              {
                  // Type 37 reads its settings from DB2Data and builds the node from the host name
                  // alone.
                  ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName); 
                  db_rest_node.setFStype(dest.theObjType);

                  DB2Data db2 = dest.theDB2Data;
                  db_rest_node.setDBuser(db2.theDBUserName, db2.theDBPassword);
                  // The sense is inverted here: option 256 is switched on when the database is not
                  // online.
                  if (!db2.isOnline)
                      db_rest_node.setDBOptionOn(256);
                  else
                      db_rest_node.setDBOptionOff(256);
                  if (db2.isIncremental)
                      db_rest_node.setDBOptionOn(131072);
                  else
                      db_rest_node.setDBOptionOff(131072);
                  if (db2.isRollFwrdEndOfLogs)
                      db_rest_node.setDBOptionOn(512);
                  else
                      db_rest_node.setDBOptionOff(512);
                  if (db2.isRollFwrdPointInTime)
                      db_rest_node.setDBOptionOn(1024);
                  else
                      db_rest_node.setDBOptionOff(1024);
                  // The point of time is always sent, whether or not the point-in-time
                  // roll-forward flag is set, as whole seconds; thePointInTime at 90061500 ms
                  // gives 90061.
                  db_rest_node.setPointOfTime( db2.thePointInTime.getTime() / 1000 );
                  if (db2.isOverwriteExistingLog)
                      db_rest_node.setDBOptionOn( 2048);
                  else
                      db_rest_node.setDBOptionOff( 2048 );
                  if (db2.isWithoutDataLink )
                      db_rest_node.setDBOptionOn( 32768 );
                  else
                      db_rest_node.setDBOptionOff( 32768 );

                  // Multiplexing is copied as a value rather than as an on/off flag.
                  db_rest_node.setMultiplexing( db2.Multiplexing );
                  if (db2.isRestoreHistFile )
                      db_rest_node.setDBOptionOn( 65536);
                  else
                      db_rest_node.setDBOptionOff( 65536 );
                  dest_node = db_rest_node;
              }   
              else if (dest.theObjType == 14) 
              {
                  // Type 14 reads NotesData and builds the node from the host plus the UI volume
                  // and path names, not from the host name alone.
                  ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName, 
                                           dest.theUIVolumeName, dest.theUIPathName);
                  db_rest_node.setFStype(dest.theObjType);

                  NotesData notes = dest.theNotesData;

                  db_rest_node.setDBuser(notes.theDBUserName, notes.theDBPassword);
                  if ( notes.isFullAuto )
                      db_rest_node.setDBOptionOn( 256);
                  else
                      db_rest_node.setDBOptionOff( 256);
                  if ( notes.isRollFwrdPointInTime )
                      db_rest_node.setDBOptionOn( 512);
                  else
                      db_rest_node.setDBOptionOff( 512);
                  if ( notes.noRecovery )
                      db_rest_node.setDBOptionOn( 2048);
                  else
                      db_rest_node.setDBOptionOff( 2048);
                  // Integer division truncates toward zero, so 1999 ms becomes 1 second; the value
                  // is sent even when isRollFwrdPointInTime is off.
                  db_rest_node.setPointOfTime(notes.thePointInTime.getTime() / 1000);
                  if ( notes.overwriteExistLog )
                      db_rest_node.setDBOptionOn( 1024);
                  else
                      db_rest_node.setDBOptionOff( 1024);
                  dest_node = db_rest_node;
              }
              else if ( dest.theObjType == 32) 
              {
                  // Type 32 uses the destination host's own user name and password as database
                  // credentials. The node is assigned before the InformixData check, so it is used
                  // even when that data is null, just without option flags.
                  ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName); 
                  db_rest_node.setFStype(dest.theObjType);
                  db_rest_node.setDBuser(dest.theHostUserName, dest.theHostUserPassword);
                  InformixData informix = dest.theInformixData;
                  dest_node = db_rest_node;

                  if (informix != null) {
                    // The sense is inverted: 256 is switched on when isPhysicalandLogical is false
                    // and off when it is true.
                    if (informix.isPhysicalandLogical) // (no physical, no logical){physical and logical}
                        db_rest_node.setDBOptionOff( 256);
                    else
                        db_rest_node.setDBOptionOn( 256);

                    if (informix.isPhysical)
                        db_rest_node.setDBOptionOn( 512);
                    else
                        db_rest_node.setDBOptionOff( 512);

                    // The condition reduces to isPointInTime || isLastLogicalLog. When both are
                    // false, neither 1024 nor 2048 is set and no point of time is sent.
                    if ((!informix.isPointInTime && informix.isLastLogicalLog) || informix.isPointInTime)
                    {    // send Logical for both Point In Time and Last Logical Log.
                        db_rest_node.setDBOptionOn( 1024);

                        if (informix.isPointInTime) // Point In Time
                        {
                            db_rest_node.setDBOptionOn(2048);
                            //Adjust point in time to server time zone settings
                            int offset = 0;
                            long t = 0;
                            long theTme = informix.theExecutionTime.getTime();

                            try  {
                                // The server zone is in hours and becomes milliseconds, so 2 gives
                                // 7,200,000. If the database or its zone cannot be read, the
                                // exception is swallowed and the offset stays 0.
                                offset = theData.theDatabase.getServerTimeZone().intValue() *60*60*1000;
                            } catch (Exception e ) {
                                // nothing to do
                            }       
                            // Subtracting the negated sum adds it, so t = theTme + local raw
                            // offset + server offset. A local raw offset of -18,000,000 ms and a
                            // server zone of 2 (7,200,000 ms) give t = theTme - 10,800,000, then
                            // divided to seconds.
                            t = theTme - (TimeZone.getDefault().getRawOffset() + offset) * (-1);

                            db_rest_node.setPointOfTime(t / 1000 );
                        }
                        else  // Last Logical Log
                        {
                            // In the last-logical-log case the value of theLastLogicalLog goes
                            // into the point-of-time field as it is, with no division by 1000.
                            db_rest_node.setPointOfTime(informix.theLastLogicalLog);
                        }          
                    }
                  }else{
                       Debug.out(888,"ConstructScript::InformixData not initialized"); 
                  }
              }
              else if (dest.theObjType == 30) 
              {
                  // Type 30 takes only the credentials from SybaseData; no DB option flags are set
                  // for it.
                  ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName); 
                  db_rest_node.setFStype(dest.theObjType);

                  SybaseData sybase = dest.theSybaseData;

                  db_rest_node.setDBuser(sybase.theDBUserName, sybase.theDBPassword);
                  dest_node = db_rest_node;
              }
              else if (dest.theObjType == 19) 
              {
                  // Type 19 uses the host credentials and the UI volume and path. When IngresData
                  // is null the node carries no DB option flags.
                  ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                  dest.theUIVolumeName, dest.theUIPathName);
                  db_rest_node.setFStype(dest.theObjType);
                  db_rest_node.setDBuser(dest.theHostUserName, dest.theHostUserPassword);
                  IngresData ingres = dest.theIngresData;
                  dest_node = db_rest_node;

                  if(ingres != null) {
                    if ( ingres.isOverWriteLog )
                         db_rest_node.setDBOptionOn ( 1024 );
                    else
                         db_rest_node.setDBOptionOff( 1024 );

                    if ( ingres.isNoJournal )
                         db_rest_node.setDBOptionOn( 512 );
                    else
                         db_rest_node.setDBOptionOff( 512 );

                    // The point of time is sent, in seconds from theExecutionTime, only when
                    // isPointOfTime is set, together with option 256.
                    if ( ingres.isPointOfTime )
                    {
                         db_rest_node.setDBOptionOn( 256 );
                         db_rest_node.setPointOfTime(ingres.theExecutionTime.getTime() / 1000);
                    }
                    else
                    {
                         db_rest_node.setDBOptionOff( 256 );
                    }
                  }
              }
              else if (dest.theObjType == 40) 
              {
                // dest.theHostName is global node/cluster host name if restoring to the original location
                // aRObj.dbInstanceName is instance name
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode( CheyUtil.to8859Enc(dest.theHostName),
                                                    CheyUtil.to8859Enc(aRObj.dbInstanceName),
                                                    CheyUtil.to8859Enc(dest.theUIPathName) );   
                db_rest_node.setFStype(dest.theObjType);

                MYSQLData mysql = dest.theMYSQLData;

                // The credentials come from MYSQLData. Whatever aRObj.dbInstanceName holds at this
                // point fills the volume slot of the node.
                db_rest_node.setDBuser(mysql.theDBUserName, mysql.theDBPassword);
                dest_node = db_rest_node;
              }
              else if (dest.theObjType == 41) 
              {
                // Type 41 builds the node from the encoded host, volume and path and sets only the
                // file-system type, with no database user or option flags.
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode( CheyUtil.to8859Enc(dest.theHostName),
                                                    CheyUtil.to8859Enc(dest.theUIVolumeName),
                                                    CheyUtil.to8859Enc(dest.theUIPathName) );   
                db_rest_node.setFStype(dest.theObjType);

                ApacheData apache = dest.theApacheData;
                dest_node = db_rest_node;
              }
              else if (dest.theObjType == 52) 
              {
                // dest.theHostName is global node/cluster host name if restoring to the original location
                // aRObj.dbInstanceName is instance name
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode( CheyUtil.to8859Enc(dest.theHostName),
                                                    CheyUtil.to8859Enc(aRObj.dbInstanceName),
                                                    CheyUtil.to8859Enc(dest.theUIPathName) );   
                db_rest_node.setFStype(dest.theObjType);

                HarvestData harvest = dest.theHarvestData;

                // Type 52 takes its credentials from HarvestData and, like type 40, passes
                // aRObj.dbInstanceName in the volume slot.
                db_rest_node.setDBuser(harvest.theUserName, harvest.thePassword);
                dest_node = db_rest_node;
              }
              else if (dest.theObjType == 53)
              {
                // Type 53 gets a plain ASQRestoreNode with encoded host, volume and path, and no
                // file-system type is set.
                dest_node = new ASQRestoreNode( CheyUtil.to8859Enc(dest.theHostName),
                                                CheyUtil.to8859Enc(dest.theUIVolumeName),
                                                CheyUtil.to8859Enc(dest.theUIPathName) );
              }
              else 
              {
                  // Every other type gets a plain node built from the host name only, so no volume
                  // or path is sent for it in this layout.
                  dest_node = new ASQRestoreNode(dest.theHostName); 
              }
        }
        else
        {
              // OracleData branch for types 31, 11 and 22, and for type 46 when theOracleData is
              // set. The node takes only the host name, and four flags follow
              // isRestoreControlFile, isOverwriteExistingLog, isRecover and isMultistream.
              ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName); 
              db_rest_node.setFStype(dest.theObjType);

              if (dest.theObjType == 46) 
              {
              } 

              OracleData oracle = dest.theOracleData; 
              db_rest_node.setDBuser(oracle.theDBUserName, oracle.theDBPassword);
              if (oracle.isRestoreControlFile )
                  db_rest_node.setDBOptionOn( 256 );
              else    
                  db_rest_node.setDBOptionOff( 256 );
              if (oracle.isOverwriteExistingLog )
                  db_rest_node.setDBOptionOn( 512 );
              else 
                  db_rest_node.setDBOptionOff( 512 );
              if ( oracle.isRecover )
                  db_rest_node.setDBOptionOn( 8192 ); 
              else
                  db_rest_node.setDBOptionOff( 8192 );
              if ( oracle.isMultistream )
                  db_rest_node.setDBOptionOn( 16384 );
              else
                  db_rest_node.setDBOptionOff( 16384 );
              dest_node = db_rest_node;
        }

        // restore to original location
        aRObj.optionOn(536870912);
    }
    else if (dest.isRestorePath) 
    {
        // split the path into the drive part and the folder part
        String driveName = "";
        // Without a colon the whole path stays as the folder and the drive stays empty, so
        // "backup" goes to drive "" and folder "backup".
        String folderName = dest.thePathName;
        String name = dest.thePathName;
        int i = name.indexOf(':');

        if (i != -1) {
             int j = name.indexOf("/");
             // For "DB2:" paths the split is at the first slash. "DB2:SAMPLE/tbl" gives drive
             // "DB2:SAMPLE" and folder "/tbl", while "DB2:SAMPLE" gives the whole string as the
             // drive and an empty folder.
             if ( name.startsWith("DB2:") ) {
                  if ( j != -1 ) {
                       driveName = name.substring(0, j );
                       folderName = name.substring(j );
                  }
                  else {
                       driveName = name ;
                       folderName = "";
                  }
             }
             else {
                 // Other paths split just after the first colon, so "C:\data\out" gives drive "C:"
                 // and folder "\data\out".
                 driveName = name.substring(0,i+1);
                 folderName = name.substring(i+1);
             }
        }

        // Type 46 in this layout always takes the RMAN branch at the end, whatever theOracleData
        // holds.
        if ( dest.theObjType != 46 )
        {
            // Types 31 and 22 use the split drive and folder with the OracleData flags. Type 11 is
            // not tested in this layout and so reaches the generic node at the end.
            if (dest.theObjType == 31 || dest.theObjType == 22)
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 driveName, folderName);
                db_rest_node.setFStype(dest.theObjType);

                OracleData oracle = dest.theOracleData; 

                db_rest_node.setDBuser(oracle.theDBUserName, oracle.theDBPassword);
                if (oracle.isRestoreControlFile )
                    db_rest_node.setDBOptionOn( 256 );
                else    
                    db_rest_node.setDBOptionOff( 256 );
                if (oracle.isOverwriteExistingLog )
                    db_rest_node.setDBOptionOn( 512 );
                else 
                    db_rest_node.setDBOptionOff( 512 );
                if ( oracle.isRecover )
                    db_rest_node.setDBOptionOn( 8192 ); 
                else
                    db_rest_node.setDBOptionOff( 8192 );
                if ( oracle.isMultistream )
                    db_rest_node.setDBOptionOn( 16384 );
                else
                    db_rest_node.setDBOptionOff( 16384 );      
                dest_node = db_rest_node;
            }
            else if ( dest.theObjType == 37 ) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 driveName, folderName);
                db_rest_node.setFStype(dest.theObjType);

                DB2Data db2 = dest.theDB2Data;
                db_rest_node.setDBuser(db2.theDBUserName, db2.theDBPassword);
                if (!db2.isOnline)
                    db_rest_node.setDBOptionOn(256);
                else
                    db_rest_node.setDBOptionOff(256);
                if (db2.isIncremental)
                    db_rest_node.setDBOptionOn(131072);
                else
                    db_rest_node.setDBOptionOff(131072);
                if (db2.isRollFwrdEndOfLogs)
                    db_rest_node.setDBOptionOn(512);
                else
                    db_rest_node.setDBOptionOff(512);
                // Here the point of time is sent only together with the point-in-time roll-forward
                // flag.
                if (db2.isRollFwrdPointInTime)
                {
                    db_rest_node.setDBOptionOn(1024);
                    db_rest_node.setPointOfTime( db2.thePointInTime.getTime() / 1000 );
                }
                else
                    db_rest_node.setDBOptionOff(1024);
                if (db2.isOverwriteExistingLog)
                    db_rest_node.setDBOptionOn( 2048);
                else
                    db_rest_node.setDBOptionOff( 2048 );
                if (db2.isWithoutDataLink )
                    db_rest_node.setDBOptionOn( 32768 );
                else
                    db_rest_node.setDBOptionOff( 32768 );

                db_rest_node.setMultiplexing( db2.Multiplexing );
                if (db2.isRestoreHistFile )
                    db_rest_node.setDBOptionOn( 65536);
                else
                    db_rest_node.setDBOptionOff( 65536 );
                dest_node = db_rest_node;
            }   
            else if (dest.theObjType == 14) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 driveName, folderName);
                db_rest_node.setFStype(dest.theObjType);

                NotesData notes = dest.theNotesData;

                db_rest_node.setDBuser(notes.theDBUserName, notes.theDBPassword);
                if ( notes.isFullAuto )
                    db_rest_node.setDBOptionOn( 256);
                else
                    db_rest_node.setDBOptionOff( 256);

                // As with DB2 in this layout, the Notes point of time goes out only with option
                // 512.
                if ( notes.isRollFwrdPointInTime )
                { 
                    db_rest_node.setDBOptionOn( 512);
                    db_rest_node.setPointOfTime(notes.thePointInTime.getTime() / 1000);
                }
                else
                    db_rest_node.setDBOptionOff( 512);

                if ( notes.noRecovery )
                    db_rest_node.setDBOptionOn( 2048);
                else
                    db_rest_node.setDBOptionOff( 2048);

                if ( notes.overwriteExistLog )
                    db_rest_node.setDBOptionOn( 1024);
                else
                    db_rest_node.setDBOptionOff(1024);
                dest_node = db_rest_node;
            }
            else if ( dest.theObjType == 32) 
            {
                // Types 32, 30 and 19 in this layout ignore the split drive and folder. They use
                // the UI volume and path names and set no DB option flags.
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);
                db_rest_node.setDBuser(dest.theHostUserName, dest.theHostUserPassword);
                dest_node = db_rest_node;
            }
            else if (dest.theObjType == 30) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                SybaseData sybase = dest.theSybaseData;

                db_rest_node.setDBuser(sybase.theDBUserName, sybase.theDBPassword);
                dest_node = db_rest_node;
            }
            else if (dest.theObjType == 19) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);
                IngresData ingres = dest.theIngresData;
                db_rest_node.setDBuser(dest.theHostUserName, dest.theHostUserPassword);
                dest_node = db_rest_node;
            }
            else 
            {
                // Generic typed-path node: host and folder go through to8859Enc, while the drive
                // name is passed exactly as it was split.
                dest_node = new ASQRestoreNode (CheyUtil.to8859Enc(dest.theHostName),
                                                driveName,
                                                CheyUtil.to8859Enc(folderName) );
            }
        }
        else
        {
            Debug.out(888,"ConstructScript:: Oracle RMAN Session!");
            // The RMAN node for typed paths takes only the host name, so the typed path itself is
            // not sent; the catalog, online, control-file and backup-set flags follow
            // OracleRMANData.
            ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName); 
            db_rest_node.setFStype(dest.theObjType);

            OracleRMANData oracle = dest.theOracleRMANData;
            db_rest_node.theOracleRMANData = dest.theOracleRMANData.toNode();

            db_rest_node.setDBuser(oracle.theDBUserName, oracle.theDBPassword);
            if (oracle.isRMANCatalog )
                db_rest_node.setDBOptionOn( Integer.MIN_VALUE );
            else        
                db_rest_node.setDBOptionOff( Integer.MIN_VALUE );
            if (oracle.isPutOnline )
                db_rest_node.setDBOptionOn( 1024 );
            else
                db_rest_node.setDBOptionOff( 1024 );
            if (oracle.isIncludeControlFile ) 
                db_rest_node.setDBOptionOn( 256 );
            else    
                db_rest_node.setDBOptionOff( 256 );
            if (oracle.isListBackupSet )
                db_rest_node.setDBOptionOn( 2048 ); 
            else
                db_rest_node.setDBOptionOff( 2048 );
            dest_node = db_rest_node;
        }
    }
    else 
    {
        // this is file system UI restore
        // this is when the restore destination tree is used

        if ( dest.theObjType != 31 &&
             dest.theObjType != 11 &&
             dest.theObjType != 22 &&
             (!theData.theSourceViewPanel.isOldOracleSelected() || dest.theObjType != 46) ) 
        {
            // In the tree layout, type 46 goes to the OracleData branch when the source panel
            // reports isOldOracleSelected, rather than when theOracleData is set. Otherwise it
            // takes this RMAN branch with the UI volume and path.
            if (dest.theObjType == 46) 
            {
                Debug.out(888,"ConstructScript:: Oracle RMAN Session!");
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                    dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                OracleRMANData oracle = dest.theOracleRMANData;
                db_rest_node.theOracleRMANData = dest.theOracleRMANData.toNode();

                db_rest_node.setDBuser(oracle.theDBUserName, oracle.theDBPassword);
                if (oracle.isRMANCatalog )
                    db_rest_node.setDBOptionOn( Integer.MIN_VALUE );
                else        
                    db_rest_node.setDBOptionOff( Integer.MIN_VALUE );
                if (oracle.isPutOnline )
                    db_rest_node.setDBOptionOn( 1024 );
                else
                    db_rest_node.setDBOptionOff( 1024 );
                // As in the original-location RMAN branch, a control file without a catalog ends
                // the call with -55.
                if (oracle.isIncludeControlFile ) {
                    // the control file can only be restored with an RMAN catalog
                    if (oracle.isRMANCatalog)
                        db_rest_node.setDBOptionOn( 256 );
                    else
                        return -55;
                } else    
                    db_rest_node.setDBOptionOff( 256 );
                if (oracle.isListBackupSet )
                    db_rest_node.setDBOptionOn( 2048 ); 
                else
                    db_rest_node.setDBOptionOff( 2048 );
                dest_node = db_rest_node;
            }
            else if (dest.theObjType == 37 ) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName, 
                                   dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                DB2Data db2 = dest.theDB2Data;
                db_rest_node.setDBuser(db2.theDBUserName, db2.theDBPassword);
                if (!db2.isOnline)
                    db_rest_node.setDBOptionOn(256);
                else
                    db_rest_node.setDBOptionOff(256);
                if (db2.isIncremental)
                    db_rest_node.setDBOptionOn(131072);
                else 
                    db_rest_node.setDBOptionOff(131072);
                if (db2.isRollFwrdEndOfLogs)
                    db_rest_node.setDBOptionOn(512);
                else
                    db_rest_node.setDBOptionOff(512);
                if (db2.isRollFwrdPointInTime)
                    db_rest_node.setDBOptionOn(1024);
                else
                    db_rest_node.setDBOptionOff(1024);
                // The DB2 point of time is sent here regardless of the roll-forward flags, in
                // whole seconds.
                db_rest_node.setPointOfTime( db2.thePointInTime.getTime() / 1000 );
                if (db2.isOverwriteExistingLog)
                    db_rest_node.setDBOptionOn( 2048);
                else
                    db_rest_node.setDBOptionOff( 2048 );
                if (db2.isWithoutDataLink )
                    db_rest_node.setDBOptionOn( 32768 );
                else
                    db_rest_node.setDBOptionOff( 32768 );

                db_rest_node.setMultiplexing( db2.Multiplexing );

                if (db2.isRestoreHistFile )
                    db_rest_node.setDBOptionOn( 65536);
                else
                    db_rest_node.setDBOptionOff( 65536 );
                dest_node = db_rest_node;
            }
            else if (dest.theObjType == 14) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName, 
                                         dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                NotesData notes = dest.theNotesData;

                db_rest_node.setDBuser(notes.theDBUserName, notes.theDBPassword);
                if (notes.isFullAuto)
                    db_rest_node.setDBOptionOn(256);
                else
                    db_rest_node.setDBOptionOff(256);

                if (notes.isRollFwrdPointInTime)
                    db_rest_node.setDBOptionOn(512);
                else
                    db_rest_node.setDBOptionOff(512);

                if (notes.noRecovery)
                    db_rest_node.setDBOptionOn(2048);
                else
                    db_rest_node.setDBOptionOff(2048);

                db_rest_node.setPointOfTime( notes.thePointInTime.getTime()/1000 );

                if ( notes.overwriteExistLog )
                    db_rest_node.setDBOptionOn(1024);
                else
                    db_rest_node.setDBOptionOff(1024);

                dest_node = db_rest_node;
            }
            else if (dest.theObjType == 32) 
            {
                // Type 32 in the tree layout repeats the original-location Informix handling,
                // including the same time-zone shift of the point in time.
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                 dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                db_rest_node.setDBuser(dest.theHostUserName,dest.theHostUserPassword);
                        
                InformixData informix = dest.theInformixData;
                dest_node = db_rest_node;

                if (informix != null) {
                    if (informix.isPhysicalandLogical) // (no physical, no logical){physical and logical}
                        db_rest_node.setDBOptionOff( 256);
                    else
                        db_rest_node.setDBOptionOn( 256);

                    if (informix.isPhysical)
                        db_rest_node.setDBOptionOn( 512);
                    else
                        db_rest_node.setDBOptionOff( 512);

                    if ((!informix.isPointInTime && informix.isLastLogicalLog) || informix.isPointInTime)
                    { // send Logical for both Point In Time and Last Logical Log.
                        db_rest_node.setDBOptionOn( 1024);

                        if (informix.isPointInTime) // Point In Time
                        {
                            db_rest_node.setDBOptionOn( 2048);
                            //Adjust point in time to server time zone settings
                            int offset = 0;
                            long t = 0;
                            long theTme = informix.theExecutionTime.getTime();

                            try   {
                                offset = theData.theDatabase.getServerTimeZone().intValue() *60*60*1000;
                            } catch (Exception e ) {
                                // nothing to do
                            }                
                            // For example, theTme = 50,000,000 ms, a local raw offset of 3,600,000
                            // and a server zone of 1 give t = 57,200,000, so the node receives
                            // 57,200 seconds.
                            t = theTme - (TimeZone.getDefault().getRawOffset() + offset) * (-1);
                            db_rest_node.setPointOfTime(t / 1000L);
                        }
                        else  // Last Logical Log
                        {
                            db_rest_node.setPointOfTime(informix.theLastLogicalLog);
                        }          
                    }
                }
                else
                {
                    Debug.out(888,"ConstructScript::InformixData not initialized"); 
                }
            }
            else if ( dest.theObjType == 30 )
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName, 
                                                 dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                SybaseData sybase = dest.theSybaseData;

                db_rest_node.setDBuser(sybase.theDBUserName, sybase.theDBPassword);

                dest_node = db_rest_node;
            }
            else if (dest.theObjType == 40) {
                // Types 40, 41 and 52 assign dest_node first and cast it back to set fields. The
                // cast cannot fail because the object was just created as an ASQDBRestoreNode.
                dest_node = new ASQDBRestoreNode(  CheyUtil.to8859Enc(dest.theHostName),
                                                      CheyUtil.to8859Enc(dest.theUIVolumeName),
                                                      CheyUtil.to8859Enc(dest.theUIPathName));
                ASQDBRestoreNode mysql_rest_node = (ASQDBRestoreNode)dest_node;
                mysql_rest_node.setFStype(dest.theObjType);

                MYSQLData mysql = dest.theMYSQLData;
                mysql_rest_node.setDBuser(mysql.theDBUserName, mysql.theDBPassword);
            }
            else if (dest.theObjType == 41) {
                dest_node = new ASQDBRestoreNode(  CheyUtil.to8859Enc(dest.theHostName),
                                                      CheyUtil.to8859Enc(dest.theUIVolumeName),
                                                      CheyUtil.to8859Enc(dest.theUIPathName));
                ASQDBRestoreNode apache_rest_node = (ASQDBRestoreNode)dest_node;
                apache_rest_node.setFStype(dest.theObjType);

                ApacheData apache = dest.theApacheData;
            }
            else if (dest.theObjType == 52) {
                // Unlike type 40 in this layout, type 52 passes aRObj.dbInstanceName, not the UI
                // volume name, as the second argument.
                dest_node = new ASQDBRestoreNode(  CheyUtil.to8859Enc(dest.theHostName),
                                                      CheyUtil.to8859Enc(aRObj.dbInstanceName),
                                                      CheyUtil.to8859Enc(dest.theUIPathName));
                ASQDBRestoreNode harvest_rest_node = (ASQDBRestoreNode)dest_node;
                harvest_rest_node.setFStype(dest.theObjType);

                HarvestData harvest = dest.theHarvestData;
                harvest_rest_node.setDBuser(harvest.theUserName, harvest.thePassword);
            }
            else if (dest.theObjType == 19) 
            {
                ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName,
                                                dest.theUIVolumeName, dest.theUIPathName);
                db_rest_node.setFStype(dest.theObjType);

                db_rest_node.setDBuser(dest.theHostUserName, dest.theHostUserPassword);
                IngresData ingres = dest.theIngresData;
                dest_node = db_rest_node;

                if(ingres != null) {
                  if ( ingres.isOverWriteLog )
                       db_rest_node.setDBOptionOn ( 1024 );
                  else
                       db_rest_node.setDBOptionOff( 1024 );

                  if ( ingres.isNoJournal )
                       db_rest_node.setDBOptionOn( 512 );
                  else
                       db_rest_node.setDBOptionOff( 512 );

                  if ( ingres.isPointOfTime )
                  {
                       db_rest_node.setDBOptionOn( 256 );
                       db_rest_node.setPointOfTime(ingres.theExecutionTime.getTime() / 1000);
                  }
                  else
                  {
                      db_rest_node.setDBOptionOff( 256 );
                  }
                }
            }
            else if (dest.theObjType == 53) {
                // strip the volume name from the front of the path, unless the volume is the root
                String pathName = dest.theUIPathName;
                String volumeName = dest.theUIVolumeName;
                // For volume "/vol1" and path "/vol1/dir/a" the path becomes "/dir/a", while
                // volume "/" keeps the path whole. Only the text after the first match is kept, so
                // anything before the volume name is dropped as well.
                if (pathName.indexOf(volumeName) != -1) {
                    int index = pathName.indexOf(volumeName);
                    if (!volumeName.equals("/"))
                        pathName = pathName.substring(index + volumeName.length());
                }
                dest_node = new ASQRestoreNode(  CheyUtil.to8859Enc(dest.theHostName),
                                                      CheyUtil.to8859Enc(volumeName),
                                                      CheyUtil.to8859Enc(pathName));
            }
            else if (dest.theHostObj instanceof BrowserNWHostObject) {
                // BrowserNWHostObject destinations keep the UI path name unencoded, while the host
                // and volume go through to8859Enc.
                dest_node = new ASQRestoreNode(  CheyUtil.to8859Enc( dest.theHostName),
                                                 CheyUtil.to8859Enc( dest.theUIVolumeName ),
                                                 dest.theUIPathName);
            } 
            else {
                // default file system path name for restore
                dest_node = new ASQRestoreNode(  CheyUtil.to8859Enc( dest.theHostName),
                                                 CheyUtil.to8859Enc( dest.theUIVolumeName ),
                                                 CheyUtil.to8859Enc( dest.theUIPathName ));
            }
        }
        else
        {
            // Tree-layout OracleData branch for types 31, 11 and 22, and for 46 when
            // isOldOracleSelected. It sets the same four flags as the other OracleData branches,
            // with the UI volume and path on the node.
            ASQDBRestoreNode db_rest_node = new ASQDBRestoreNode(dest.theHostName, 
                                  dest.theUIVolumeName, dest.theUIPathName); 
            db_rest_node.setFStype(dest.theObjType);

            OracleData oracle = dest.theOracleData; 

            db_rest_node.setDBuser(oracle.theDBUserName, oracle.theDBPassword);
            if (oracle.isRestoreControlFile )
                db_rest_node.setDBOptionOn( 256 );
            else    
                db_rest_node.setDBOptionOff( 256 );
            if (oracle.isOverwriteExistingLog )
                db_rest_node.setDBOptionOn( 512 );
            else 
                db_rest_node.setDBOptionOff( 512 );
            if ( oracle.isRecover )
                db_rest_node.setDBOptionOn( 8192 ); 
            else
                db_rest_node.setDBOptionOff( 8192 );
            if ( oracle.isMultistream )
                db_rest_node.setDBOptionOn( 16384 );
            else
                db_rest_node.setDBOptionOff( 16384 );
            dest_node = db_rest_node;
        }
    }
        //
        // Set the Restore Spaces Restricions option
        //
        if( dest.theHostObj instanceof BrowserNWHostObject ) {
            // The two space-restriction flags are written on or off only for BrowserNWHostObject
            // destinations; for other hosts the job's values are left untouched.
            BrowserNWHostObject bnw = (BrowserNWHostObject) dest.theHostObj;
            NWHostOptionData nwdata = bnw.theNWHostOptionData;
            if (nwdata.isPreserveUserSpaceRestrictions)
                aRObj.optionOn( 33554432);
            else
                aRObj.optionOff(33554432);
            if (nwdata.isPreserveDirectorySpaceRestrictions)
                aRObj.optionOn( 67108864);
            else
                aRObj.optionOff(67108864);
        }

        // the RestoreNode Type 

        dest_node.setActualNodeType(dest.theDestinationHostType);
        // For original-location restores these credentials may come from the host's stored
        // security data, filled in above.
        dest_node.setUserName(dest.theHostUserName);
        dest_node.setPassword(dest.theHostUserPassword);
        dest_node.setNodeAddress(dest.theIPAddress);

        // Every branch above either assigns dest_node or returns, so it is never null from here
        // on.
        aRObj.addDestNode(dest_node);

        //
        // Check the objType of source and dest
        // Currently, we only do the check on the tree source panel.
        //
        if( srcData.theCardName.equals( StrConst.RestoreByFileSystem) )
        {
            // Each listed item is checked against the destination object type and the node's
            // actual type. Incompatible items are collected into theData.theMessage as full path
            // plus file name, one per line, and any entry returns -20 before media and log
            // settings are applied.
            Vector vec = srcData.theSourceFileSystemPanel.theRestoreItemList;
            int restType = dest_node.getActualNodeType();
            // theMessage is reset only for the file-system and tape source cards, so other cards
            // leave any earlier text in place.
            theData.theMessage = "";
            if( vec != null )
            {
                Enumeration en = vec.elements();
                while( en.hasMoreElements() )
                {
                    RestoreItem item = (RestoreItem) en.nextElement();
                    if( !AgentCompatible.isCompatible( item.theHostType, dest.theObjType,restType ) )
                    {
                        theData.theMessage += item.theFullPath+item.theFileName+"\n";
                    }
                }
            }
            if( ! theData.theMessage.equals("") )
            {
                return -20;
            }
        } else  if( srcData.theCardName.equals( StrConst.RestoreByTape ))
        {
            // Same compatibility check for items chosen through the tape source panel.
            Vector vec = srcData.theSourceTapePanel.theRestoreItemList;
            int restType = dest_node.getActualNodeType();
            theData.theMessage = "";
            if( vec != null )
            {
                Enumeration en = vec.elements();
                while( en.hasMoreElements() )
                {
                    RestoreItem item = (RestoreItem) en.nextElement();
                    if( !AgentCompatible.isCompatible( item.theHostType, dest.theObjType,restType ) )
                    {
                        theData.theMessage += item.theFullPath+item.theFileName+"\n";
                    }
                }
            }
            if( ! theData.theMessage.equals("") )
            {
                return -20;
            }   
        }
            
        // Now construct the tape node
        aRObj.enumDestNodes(dummy,1);
        ASQRestoreNode aNodeObj = (ASQRestoreNode)(dummy.elementAt(0));
        // The vector is emptied so that index 0 no longer holds the destination node when source
        // enumeration starts.
        dummy.setSize(0);
        // The loop runs while enumSourceNodes reports 1 and reads index 0 each time, so it relies
        // on each call leaving the current source node there. Every source node is cast to
        // ASQTapeNode.
        while(aRObj.enumSourceNodes(dummy,1) == 1) 
        {
            ASQTapeNode aTObj = (ASQTapeNode)dummy.elementAt(0);

            // NAS source nodes keep their own node name; only the user name and password are
            // overwritten.
            if (!isNAS)
                aTObj.setNodeName(aNodeObj.getNodeName());
            aTObj.setUserName(aNodeObj.getUserName());
            aTObj.setPassword(aNodeObj.getPassword());
        }

        //
        // Set the Media rules information
        //
        MediaRuleData m = theData.theMediaRuleData;
        // Optimized restore is turned off for NAS jobs even when the media rule asks for it.
        if (m.isOptimizeRestore && !theData.isNAS() )
            aRObj.setOptimizeRestoreOn();
        else
            aRObj.setOptimizeRestoreOff();

        // A non-numeric first-media timeout falls back to 5, and an unchecked option sends 0. So
        // "12" gives 12 and "abc" gives 5.
        if (m.isTimeoutForFirstMedia) 
        {
            try 
            {
                aRObj.setNewTapeTimeout( Integer.parseInt( m.theFirstMediaTimeout ));
            }
            catch (Exception e) 
            {
                aRObj.setNewTapeTimeout( Integer.parseInt( "5" ));
            }
        }
        else
            aRObj.setNewTapeTimeout(0);

        if (m.isTimeoutForAdditionalMedia) 
        {
            try 
            {
                // The additional-media timeout follows the same pattern, with a fallback of 60 and
                // 0 when unchecked.
                aRObj.setSpanTapeTimeout(Integer.parseInt(m.theAdditionalMediaTimeout));
            }
            catch (Exception e) 
            {
                aRObj.setSpanTapeTimeout( Integer.parseInt( "60" ));
            }
        }
        else 
            aRObj.setSpanTapeTimeout(0);

        //
        // Set the Pre/Post information
        //
        PrePostData p = theData.thePrePostData;
        aRObj.setBeforeJob(p.thePreExecCmdStr);
        aRObj.setAfterJob(p.thePostExecCmdStr);
        // This parseInt is not guarded, so a non-numeric theBeforeWaitStr ends the call with
        // NumberFormatException after most of the job is filled.
        aRObj.setBeforeJobWait(Integer.parseInt(p.theBeforeWaitStr));

        // The three skip flags are written only when exit-code checking is on; otherwise only
        // 32768 is cleared and the skip flags keep their previous values.
        if (p.isOnExitCode) 
        {
            aRObj.optionOn(32768);
            aRObj.setCondition(p.theCondition);
            aRObj.setPrePostExitCodes(p.theExitCodeStr);
            if (p.isSkipDelay)
                aRObj.optionOn(4096);
            else
                aRObj.optionOff(4096);
            if (p.isSkipJob)
                aRObj.optionOn(8192);
            else
                aRObj.optionOff(8192);
            if (p.isSkipPostExec)
                aRObj.optionOn(16384);
            else
                aRObj.optionOff(16384);
        } 
        else
            aRObj.optionOff(32768);

        // The machine fields use the current host and the pre/post command credentials, not the
        // domain owner set at the start.
        aRObj.setMachineName(theData.theCurrentHost);
        aRObj.setMachineUser(p.theCommandUsername);
        aRObj.setMachinePassword(p.theCommandPassword);
        //
        // Set the log information
        //
        LogData theLogData = theData.theLogData;
        // replace the path separators in the log file name
        if(theLogData.theLogFilename.indexOf("/") != -1 || theLogData.theLogFilename.indexOf("\\") != -1){
            // Both separators become dashes, so "daily/restore\a.log" is stored as
            // "daily-restore-a.log"; the change is kept in the shared LogData.
            theLogData.theLogFilename = theLogData.theLogFilename.replace('/', '-');
            theLogData.theLogFilename = theLogData.theLogFilename.replace('\\', '-');
        }
        // The report file name is encoded only after the separators are replaced.
        aRObj.setReportFile( CheyUtil.to8859Enc(theLogData.theLogFilename));

        // Logging and both alert types are each written explicitly on or off.
        if (theLogData.isLogAllActivities)
            aRObj.optionOn(16);
        else
            aRObj.optionOff(16);

        if (theLogData.isEnableTNGAlert)
            aRObj.setTNGOn();
        else
            aRObj.setTNGOff();

        if (theLogData.isEnableSNMPAlert)
            aRObj.setSNMPOn();
        else
            aRObj.setSNMPOff();

        // The print queue and e-mail objects are added only when their outputs are enabled.
        if (theLogData.isPrinterOutput) 
        {
            ASQPrintQueue aPObj = new ASQPrintQueue();
            aPObj.setQueueName(CheyUtil.to8859Enc(theLogData.thePrinterName));
            aRObj.setPrintQueue(aPObj);
        }
        if (theLogData.isEmailOutput) 
        {
            ASQInternetEMail aMObj = new ASQInternetEMail();
            // The address is split at "@", with the first token as the user and the second as the
            // host. Without an "@" the second nextToken throws NoSuchElementException, which
            // leaves getASQJob, and text after a second "@" is dropped.
            StringTokenizer st = new StringTokenizer(theLogData.theEmailAddress,"@");
            String usr = st.nextToken();
            aMObj.setHostName(CheyUtil.to8859Enc(st.nextToken()));
            aMObj.setUserName(CheyUtil.to8859Enc(usr));
            aRObj.setEMailInfo(aMObj);
        }

        // Set the session password.
        aRObj.setSessionPassword(theData.theSessionPasswordData.thePasswordStr);

        // Set Filter
        int i;
        // Filters are added in list order. Every element of theFilterData must be an ASQFilter, or
        // the cast throws ClassCastException.
        for (i=0;i<theData.theFilterData.size();i++)
            aRObj.addFilter((ASQFilter)(theData.theFilterData.elementAt(i)));
        //
        // Now save the options on Destination tabs
        //
        OptionDestinationData o = theData.theOptionDestinationData;
        // The conflict choice always applies. The target-directory option value from the options
        // tab is switched on only away from the original location and is never explicitly cleared.
        aRObj.setOnConflict(o.theFileConflictOption);
        if( !dest.restoreToOriginalLoc )
            aRObj.optionOn( o.theTargetDirOption );

        // empty directories are always created for NetWare hosts
        if( dest.theHostObj instanceof BrowserNWHostObject )
            aRObj.optionOn( 2097152 );
        else {
            // For other hosts the empty-directory flag follows isCreateEmptyDirs.
            if (o.isCreateEmptyDirs)
                aRObj.optionOn( 2097152 );
            else
                aRObj.optionOff( 2097152 );
        }
        // 0 is returned only after every section above has run without an early return.
        return 0;
  }

    /* validates the domain credentials; when they cannot be checked the user is accepted */
    private static boolean validateDomainUser(String user, 
                                              String pwd,
                                              String host,
                                              ManagerData data)
    {
    // The data parameter is a ManagerData, so the RestoreData passed by getASQJob must be one too;
    // the session comes from the shared applet.
    SessionComm sc = data.theSharedApplet.getAuthSessComm();
    if (sc == null) 
        return true;           

    // The IAuthUser wraps the session; it is set up, asked to validate and then released within
    // the try block below.
    IAuthUser user8   = new IAuthUser(sc); 
    
    try 
    {
      // The same user name and password are passed twice, each password wrapped in its own new
      // SString.
      user8.constructor(user, new SString(pwd), user, new SString(pwd));    
      // A code of 0 means valid. Any other code yields false, and getASQJob then returns -98.
      Integer retCode= user8.Validate(); 
      // destructor is skipped when constructor or Validate throws, because the catch returns
      // directly.
      user8.destructor();   
      
      return retCode.intValue() == 0 ? true : false;  
     }
    catch (Exception e) 
    {
        // Any exception from construction, validation or the destructor returns true, so job
        // building continues without a verified user.
        return true;
    }    
}

}
