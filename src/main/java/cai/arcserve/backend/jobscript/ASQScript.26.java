package cai.arcserve.backend.jobscript;
import cai.util.Debug;

/**
 * Reads the list sections of a job script. Each AssignList_ method consumes tokens from an opening
 * '{' to its closing '}' and attaches the objects it builds to the job, node, disk, tape or mask
 * passed in.
 */
public class ASQScript
{
   // Associations
   ASQBackupJob        BackupJob        = null;
   ASQRestoreJob       RestoreJob       = null;
   ASQMergeJob         MergeJob         = null;
   ASQScanJob          ScanJob          = null;
   ASQCompareJob       CompareJob       = null;
   ASQGenericJob       GenericJob       = null;
   ASQDataMigrationJob DataMigrationJob = null;


   /**
    * Last token read and shared by all methods. After any list method returns true it holds "}".
    */
   String  token;
   /**
    * Set by getAndSetType and read right after it. They keep their last value between entries and
    * between calls.
    */
   int CURRENT_NODETYPE;
   int CURRENT_FILTERTYPE;
   int CURRENT_TIMERANGETYPE;


   /**
    Start: SOURCELIST, DESTLIST
   */
   boolean AssignList_SOURCELIST(ASQJob job) {
      final String keyString = "Node";

      // Each typed field is set only when job has that class, and the fields keep their values
      // across calls. The backup-family branches below add to BackupJob rather than to job, so for
      // those job types job must be an ASQBackupJob.
      if (job instanceof ASQBackupJob) BackupJob = (ASQBackupJob)job;
      if (job instanceof ASQRestoreJob) RestoreJob = (ASQRestoreJob)job;
      if (job instanceof ASQCompareJob) CompareJob = (ASQCompareJob)job;
      if (job instanceof ASQGenericJob) GenericJob = (ASQGenericJob)job;
      if (job instanceof ASQDataMigrationJob) DataMigrationJob = (ASQDataMigrationJob)job;


      token = getNextToken();
      // Every list must open with '{'. On a mismatch the rest of the current line is skipped and
      // false is returned without reading further.
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <SOURCELIST>");
         return false;
      }

      // Reads until a '}' token. The keyword match ignores case, so NODE and node both start an
      // entry, and any other token is skipped without error.
      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            // reads the node type into CURRENT_NODETYPE
            getAndSetType(120);
            // The node type is read before the job type is checked, so every job type consumes
            // that token. This includes restore, merge, scan and the other tape-source jobs that
            // never look at CURRENT_NODETYPE. An unknown job type fails the whole list.
            switch (job.jobType()) {
               case 1:
               case 3:
               case 5:
               case 20:
               case 21:
               case 34:
               case 35:
               case 37:
                  // For backup-family job types, a node type with no case here adds no node and
                  // logs nothing. The loop just goes on with the next token.
                  switch(CURRENT_NODETYPE) {
                  case 3: {
                     ASQUnixNode unixnode = new ASQUnixNode("UnixNode");
                     // The node is attached to the job before AssignBlock_NODE fills it. When the
                     // block fails, the partly filled node stays on the job and false is returned.
                     // Every branch below follows the same order.
                     BackupJob.addSourceNode(unixnode);
                     if (!AssignBlock_NODE(unixnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  // Node types 2 and 17 both produce a Mac node.
                  case 2: case 17: {
                     ASQMacNode macnode = new ASQMacNode("MacNode");
                     BackupJob.addSourceNode(macnode);
                     if (!AssignBlock_NODE(macnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;
                  
                  case 8: {
                     ASQNetwareNode winnode = new ASQNetwareNode("NetwareNode");
                     BackupJob.addSourceNode(winnode);
                     if (!AssignBlock_NODE(winnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 9: {
                     ASQWinNTNode winnode = new ASQWinNTNode("WinNTNode");
                     BackupJob.addSourceNode(winnode);
                     if (!AssignBlock_NODE(winnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 26: {
                     ASQSnapShotNode snapshotnode = new ASQSnapShotNode("SnapShotNode");
                     BackupJob.addSourceNode(snapshotnode);
                     if (!AssignBlock_NODE(snapshotnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 10: {
                     ASQOS2Node os2node = new ASQOS2Node("OS2Node");
                     BackupJob.addSourceNode(os2node);
                     if (!AssignBlock_NODE(os2node)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 13: {
                     ASQNDSNode ndsnode = new ASQNDSNode("NDSNode");
                     BackupJob.addSourceNode(ndsnode);
                     if (!AssignBlock_NODE(ndsnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 11:
                  {
                     ASQWin95Node w95node = new ASQWin95Node("Win95Node");
                     BackupJob.addSourceNode(w95node);
                     if (!AssignBlock_NODE(w95node)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 12:
                  {
                     ASQWindowsNode winnode = new ASQWindowsNode("WindowsNode");
                     BackupJob.addSourceNode(winnode);
                     if (!AssignBlock_NODE(winnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 20:
                  {
                     ASQFTPNode ftpnode = new ASQFTPNode("FTPNode");
                     BackupJob.addSourceNode(ftpnode);
                     if (!AssignBlock_NODE(ftpnode)) {
                        Debug.out("Error processing block <NODE>");
                        return false;
                     }
                  }
                  break;

                  case 21:       // Sybase Agent Node
                  {
                     ASQSybaseNode sybasenode = new ASQSybaseNode("SybaseNode");
                     BackupJob.addSourceNode(sybasenode);
                     if (!AssignBlock_NODE(sybasenode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 16: {
                     ASQAS400Node os400node = new ASQAS400Node("AS400Node");
                     BackupJob.addSourceNode(os400node);
                     if (!AssignBlock_NODE(os400node)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;

                  case 29:  // NAS Node
                  {
                     ASQNASNode nasnode = new ASQNASNode("NASNode");
                     BackupJob.addSourceNode(nasnode);
                     if (!AssignBlock_NODE(nasnode)) {
                        Debug.out("Error processing block <NODE>"); return false;
                     }
                  }
                  break;
               }
               break;

///////////////////////////////////////////////////////////////////////////
//                     Restore
               case 7:
               // Restore sources are always tape nodes, whatever node type was read above.
               case 39: {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  RestoreJob.addSourceNode(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               } break;

///////////////////////////////////////////////////////////////////////////
//                     Merge
               case 8: 
               case 43:
               {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  // Merge, scan, generic and data migration jobs take their tape source through
                  // setSource instead of addSourceNode.
                  MergeJob.setSource(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               }       
               break;

///////////////////////////////////////////////////////////////////////////
//                    Compare Job
               case 11:
               {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  CompareJob.addSourceNode(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               }       
               break;
///////////////////////////////////////////////////////////////////////////
//                    Scan Job
              case 14:
              case 44:
              {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  ScanJob.setSource(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                    Debug.out("Error processing block <NODE>"); return false;
                  }
              }
              break;

///////////////////////////////////////////////////////////////////////////
//                    Generic Job
              case 46:
              {
                 ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                 GenericJob.setSource(tapenode);
                 if (!AssignBlock_NODE(tapenode)) {
                    Debug.out("Error processing block <NODE>"); return false;
                 }
              }
              break;
///////////////////////////////////////////////////////////////////////////
//                    Datamigration Job
              case 54:
              {
                 ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                 DataMigrationJob.setSource(tapenode);
                 if (!AssignBlock_NODE(tapenode)) {
                    Debug.out("Error processing block <NODE>"); return false;
                 }
              }
              break;
///////////////////////////////////////////////////////////////////////////

               default:  Debug.out("Error: Invalid Job Type SOURCELIST"); return false;
            }
         }
      }
      return true;
   }

   /**
    * Parses a DESTLIST block. Unlike SOURCELIST, the node type is read only for restore and
    * compare jobs. Backup and data migration destinations are always tape nodes and read no type
    * token.
    */
   boolean AssignList_DESTLIST(ASQJob job) {
      final String keyString = "Node";

      if (job instanceof ASQBackupJob) BackupJob = (ASQBackupJob)job;
      if (job instanceof ASQRestoreJob) RestoreJob = (ASQRestoreJob)job;
      if (job instanceof ASQCompareJob) CompareJob = (ASQCompareJob)job;
      if (job instanceof ASQDataMigrationJob) DataMigrationJob = (ASQDataMigrationJob)job;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <DESTLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            switch (job.jobType()) {
               case 1:
               case 3:
               case 5:
               case 20:
               case 21:
               case 34:
               case 35:
               case 37: {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  BackupJob.setDestination(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               } break;

               case 7:
               case 39: {
                  // Type 27 gets a database restore node. Any other type, listed or not, falls
                  // back to a plain restore node, so restore destinations never fail on node type.
                  getAndSetType(120);
                  switch (CURRENT_NODETYPE) {
                     case 27: { // Database agent
                        ASQDBRestoreNode restorenode = new ASQDBRestoreNode("DBrestoreNode");
                        RestoreJob.addDestNode(restorenode);
                        if (!AssignBlock_NODE(restorenode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;
                     default : {
                        ASQRestoreNode restorenode = new ASQRestoreNode("restoreNode");
                        RestoreJob.addDestNode(restorenode);
                        if (!AssignBlock_NODE(restorenode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;
                  }
               } break;

               case 11: {
                  getAndSetType(120);
                  // A compare job has a single destination set through setDestination. An unknown
                  // node type here fails the list, unlike the backup-family source list.
                  switch(CURRENT_NODETYPE) {
                     case 3:
                     {
                        ASQUnixNode unixnode = new ASQUnixNode("UnixNode");
                        CompareJob.setDestination(unixnode);
                        if (!AssignBlock_NODE(unixnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } 
                     break;

                     case 2: case 17: {
                        ASQMacNode macnode = new ASQMacNode("MacNode");
                        CompareJob.setDestination(macnode);
                        if (!AssignBlock_NODE(macnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 8: {
                        ASQNetwareNode winnode = new ASQNetwareNode("NetwareNode");
                        CompareJob.setDestination(winnode);
                        if (!AssignBlock_NODE(winnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 9: {
                        ASQWinNTNode winnode = new ASQWinNTNode("WinNTNode");
                        CompareJob.setDestination(winnode);
                        if (!AssignBlock_NODE(winnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 10: {
                        ASQOS2Node os2node = new ASQOS2Node("OS2Node");
                        CompareJob.setDestination(os2node);
                        if (!AssignBlock_NODE(os2node)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 13: {
                        ASQNDSNode ndsnode = new ASQNDSNode("NDSNode");
                        CompareJob.setDestination(ndsnode);
                        if (!AssignBlock_NODE(ndsnode)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 11: {
                        ASQWin95Node w95node = new ASQWin95Node("Win95Node");
                        CompareJob.setDestination(w95node);
                        if (!AssignBlock_NODE(w95node)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 12: {
                        ASQWindowsNode winnode = new ASQWindowsNode("WindowsNode");
                        CompareJob.setDestination(winnode);
                        if (!AssignBlock_NODE(winnode)) {
                           Debug.out("Error processing block <NODE>");return false;
                        }
                     } break;

                     case 20: {
                        ASQFTPNode ftpnode = new ASQFTPNode("FTPNode");
                        CompareJob.setDestination(ftpnode);
                        if (!AssignBlock_NODE(ftpnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 21:         // Sybase Agent Node
                     {
                        ASQSybaseNode sybasenode = new ASQSybaseNode("SybaseNode");
                        CompareJob.setDestination(sybasenode);
                        if (!AssignBlock_NODE(sybasenode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 16: {
                        ASQAS400Node os400node = new ASQAS400Node("AS400Node");
                        CompareJob.setDestination(os400node);
                        if (!AssignBlock_NODE(os400node)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     case 26: {
                        ASQSnapShotNode snapshotnode = new ASQSnapShotNode("SnapShotNode");
                        CompareJob.setDestination(snapshotnode);
                        if (!AssignBlock_NODE(snapshotnode)) {
                           Debug.out("Error processing block <NODE>"); return false;
                        }
                     } break;

                     default:Debug.out("invalid dest NodeType!!");
                             return false;
                 }
               }
               break;

            case 54:
               {
                  ASQTapeNode tapenode = new ASQTapeNode("TapeNode");
                  DataMigrationJob.setDestination(tapenode);
                  if (!AssignBlock_NODE(tapenode)) {
                     Debug.out("Error processing block <NODE>"); return false;
                  }
               }
               break;
              // For these job types a Node keyword is accepted, but nothing is created and no
              // further token is read for it.
              case 8:
              case 14:
              case 43:
              case 44:
                  break;     // these job types take no destination

              // An unknown job type is logged here but does not fail the list. SOURCELIST returns
              // false in the same case.
              default:  Debug.out("Error: Invalid Job Type DESTLIST"); break;
            }
         }
      }
      return true;
   }

   /**
    * A Disk entry needs node to be an ASQDiskNode and a Tape entry needs an ASQTapeNode. For a
    * mismatched entry the matching local stays null and the add call throws NullPointerException.
    * Other tokens are skipped.
    */
   boolean AssignList_DEVICELIST(Object node) {
      final String diskKey = "Disk";
      final String tapeKey = "Tape";

      ASQDiskNode disknode = null;
      ASQTapeNode tapenode = null;
      if (node instanceof ASQDiskNode) disknode = (ASQDiskNode)node;
      if (node instanceof ASQTapeNode) tapenode = (ASQTapeNode)node;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <DEVICELIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (diskKey.equalsIgnoreCase(token)) {
            ASQDisk disk = new ASQDisk();
            disknode.addDisk(disk);
            if (!AssignBlock_DISK(disk)) {
               Debug.out("Error processing block <DISK>"); return false;
            }
         }
         else if (tapeKey.equalsIgnoreCase(token)) {
            ASQTape tape = new ASQTape();
            tapenode.addTape(tape);
            if (!AssignBlock_TAPE(tape)) {
               Debug.out("Error processing block <TAPE>"); return false;
            }
         }
      }
      return true;
   }

   /**
    Start:  JOBUNITLIST, EXCEPTDAYLIST, DISKITEMLIST, TAPEITEMLIST, FILTERLIST
   */
   boolean AssignList_JOBUNITLIST(ASQJobMask jobmask) {
      // Each JobUnit entry is added to the mask before its block is parsed, and a failing block
      // stops the list with false. Other tokens are skipped.
      final String keyString = "JobUnit";

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <JOBUNITLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQJobUnit jobunit = new ASQJobUnit();
            jobmask.addJobUnit(jobunit);
            if (!AssignBlock_JOBUNIT(jobunit)) {
               Debug.out("Error processing block <JOBUNIT>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * KEYTAG picks the owner: 8 for a rotation schedule, 9 for an auto-pilot schedule, and it must
    * agree with the class of mask. A bad KEYTAG is only detected at the first ExceptionDay entry,
    * so an empty list succeeds with any KEYTAG.
    */
   boolean AssignList_EXCEPTDAYLIST(Object mask, int KEYTAG) {
      final String keyString = "ExceptionDay";

      ASQRotationSchedule rotation = null;
      if (mask instanceof ASQRotationSchedule) rotation = (ASQRotationSchedule)mask;
      ASQAutoPilotSchedule autoPilot = null;
      if (mask instanceof ASQAutoPilotSchedule) autoPilot = (ASQAutoPilotSchedule)mask;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <EXCEPTDAYLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQExceptionDay exceptday = new ASQExceptionDay();
            switch (KEYTAG) {
               // The day is attached before its block is parsed, so on failure it stays on the
               // schedule.
               case 8: rotation.addExceptionDay(exceptday); break;
               case 9: autoPilot.addExceptionDay(exceptday); break;
               default: Debug.out("invalid KEYTAG!!!"); return false;
            }
            if (!AssignBlock_EXCEPTIONDAY(exceptday)) {
               Debug.out("Error processing block <EXCEPTIONDAY>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * Each DiskItem is added to disk before its block is parsed. Other tokens are skipped, and an
    * empty list succeeds.
    */
   boolean AssignList_DISKITEMLIST(ASQDisk disk) {
      final String keyString = "DiskItem";

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <DISKITEMLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQDiskItem diskitem = new ASQDiskItem();
            disk.addDiskItem(diskitem);
            if (!AssignBlock_DISKITEM(diskitem)) {
               Debug.out("Error processing block <DISKITEM>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * Each TapeItem is added to tape before its block is parsed. Other tokens are skipped, and an
    * empty list succeeds.
    */
   boolean AssignList_TAPEITEMLIST(ASQTape tape) {
      final String keyString = "TapeItem";

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <TAPEITEMLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            ASQTapeItem tapeitem = new ASQTapeItem();
            tape.addTapeItem(tapeitem);
            if (!AssignBlock_TAPEITEM(tapeitem)) {
               Debug.out("Error processing block <TAPEITEM>"); return false;
            }
         }
      }
      return true;
   }

   /**
    * KEYTAG selects the owner of each filter: 1 disk, 2 tape, 4 backup job, 5 restore job, 6 node,
    * 10 groom. It must agree with the class of object, or the add call has a null receiver. With
    * any other KEYTAG the filter is still parsed but attached to nothing.
    */
   boolean AssignList_FILTERLIST(Object object, int KEYTAG) {
      final String keyString = "Filter";

      ASQDisk    disk     = null;
      if (object instanceof ASQDisk)       disk = (ASQDisk)object;
      ASQTape    tape     = null;
      if (object instanceof ASQTape)       tape = (ASQTape)object;
      ASQGroom   groom    = null;
      if (object instanceof ASQGroom)      groom = (ASQGroom)object;
      ASQNode    node     = null;
      if (object instanceof ASQNode)       node = (ASQNode)object;
      ASQBackupJob job = null;
      if (object instanceof ASQBackupJob)  job = (ASQBackupJob)object;
      ASQRestoreJob restore_job = null;
      if (object instanceof ASQRestoreJob) restore_job = (ASQRestoreJob)object;

      token = getNextToken();
      if (!token.equals("{")) {
         skipCurrentLine(); Debug.out("Error: Expecting '{' at Beginning of List <FILTERLIST>");
         return false;
      }

      while (!(token = getNextToken()).equals("}")) {
         if (keyString.equalsIgnoreCase(token)) {
            // reads the filter type into CURRENT_FILTERTYPE
            getAndSetType(150);
            ASQFilter filter;
            // An unknown filter type or time range type returns false without a log message,
            // unlike a failing block below.
            switch(CURRENT_FILTERTYPE) {
               case 1: filter = new ASQVolumeFilter(); break;
               case 2: filter = new ASQFileFilter(); break;
               case 3: filter = new ASQDirFilter(); break;
               // A time filter takes a second type token for its range, read right after the
               // filter type. Range types 0 to 5 map to before, after, between, within,
               // before-days and after-days filters.
               case 4: {
                  // reads the time range type into CURRENT_TIMERANGETYPE
                  getAndSetType(151);
                  switch(CURRENT_TIMERANGETYPE) {
                     case 0: filter = new ASQBeforeTimeFilter(); break;
                     case 1: filter = new ASQAfterTimeFilter(); break;
                     case 2: filter = new ASQBetweenTimeFilter(); break;
                     case 3: filter = new ASQWithinTimeFilter(); break;
                     case 4: filter = new ASQBeforeDaysFilter(); break;
                     case 5: filter = new ASQAfterDaysFilter(); break;
                     default: return false;
                  }
               } break;
               case 5: filter = new ASQAttributeFilter(); break;
               case 6: filter = new ASQNDSFilter(); break;
               default: return false;
            }
            // The filter is attached to its owner before its block is parsed, so a failing block
            // leaves it attached.
            switch (KEYTAG) {
               case 1: disk.addFilter(filter); break;
               case 2: tape.addFilter(filter); break;
               case 4: job.addFilter(filter); break;
               case 5: restore_job.addFilter(filter); break;
               case 6: node.addFilter(filter); break;
               case 10: groom.addFilter(filter); break;
               default: break;
            }
            if (!AssignBlock_FILTER(filter)) {
               Debug.out("Error processing block <FILTER>"); return false;
            }
         }
      }
      return true;
   }
}
