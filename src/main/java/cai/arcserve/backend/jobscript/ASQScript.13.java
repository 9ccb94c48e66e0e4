package cai.arcserve.backend.jobscript;
import cai.arcserve.common.XmlWriter;
import cai.util.Debug;
import java.io.StringWriter;
import java.util.Hashtable;

/**
 * Writes job script text one block at a time. Each writeBlock method opens a named brace block at
 * the given depth, walks a keyword table in that table's order, and ends with a "} // ... end"
 * line. When DEBUGFLAG is set, a value that is absent still shows up as a bare keyword line.
 */
public class ASQScript {

    boolean DEBUGFLAG;

    // Keyword tables driving the order in which the blocks are written
    static RWGOrderedVector DISKITEM_KEYWORDS;
    static RWGOrderedVector TAPE_KEYWORDS;
    static RWGOrderedVector TAPEITEM_KEYWORDS;
    static RWGOrderedVector FILESYSTEM;
    static RWGOrderedVector DISKITEMOPTIONS;
    static RWGOrderedVector DBPROPERTY;
    static RWGOrderedVector TAPEOPTIONS;
    static RWGOrderedVector TAPEITEMOPTIONS;
    static RWGOrderedVector DISKSTAGING;           // Disk Staging Policy
    static RWGOrderedVector COPYPURGEPOLICY;       // Copy and Purge Policy

    /**
     * Returns a PostMigrationConfig block that wraps an XML document of post scripts keyed by
     * event id. The opening line gets no indentation here. The lines inside get level+1, and the
     * closing brace gets level.
     */
    String generateDiskStagingPostScriptBlock(int level, ASQDiskStagingPostScript diskStagingPostScript)
    {
	Hashtable htKeyEventIdValuePostScript = diskStagingPostScript.getHtKeyEventIdValuePostScript();
	String userName = diskStagingPostScript.getUserName();
	String password = diskStagingPostScript.getPassword();

	StringBuffer sbPostMigrationConfigText = new StringBuffer();
	sbPostMigrationConfigText.append("PostMigrationConfig {\n");
	sbPostMigrationConfigText.append(generateBlankSpace(level+1));
	// The XML declaration is written by hand ahead of the XmlWriter output, so both end up in the
	// block.
	sbPostMigrationConfigText.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	sbPostMigrationConfigText.append(generateBlankSpace(level+1));
	try {
	    StringWriter sw = new StringWriter();
	    XmlWriter xmlWriter = new XmlWriter(sw);

	    xmlWriter.writeEntity("dbblob");
		xmlWriter.writeEntity("jobscripts");
		    xmlWriter.writeEntity("stagingpolicy");
			xmlWriter.writeEntity("postmigrationoperations");
			    xmlWriter.writeEntity("postscriptlist");
				xmlWriter.writeAttribute("user", userName);
				xmlWriter.writeAttribute("password", password);
				// Hashtable iteration order is unspecified, so the postscript elements may come
				// out in any order. An empty table still writes a postscriptlist that holds only
				// the user and password attributes.
				for (Object objKey : htKeyEventIdValuePostScript.keySet()) {
				    String eventId = (String) objKey;
				    String postScript = (String) htKeyEventIdValuePostScript.get(eventId);
				    xmlWriter.writeEntity("postscript");
					xmlWriter.writeEntity("eventid");
					xmlWriter.writeText(eventId);
					xmlWriter.endEntity();
					// The eventname element is always written empty.
					xmlWriter.writeEntity("eventname");
					xmlWriter.endEntity();
					xmlWriter.writeEntity("script");
					// A null script value throws here. The catch below handles it, along with a
					// key or value that is not a String.
					xmlWriter.writeText(postScript.trim());
					xmlWriter.endEntity();
				    xmlWriter.endEntity();
				}
				xmlWriter.endEntity();
			xmlWriter.endEntity();
		    xmlWriter.endEntity();
		xmlWriter.endEntity();
	    xmlWriter.endEntity();
	    xmlWriter.close();

	    // The XML is appended only once the writer has closed. Any failure above leaves none of it
	    // in the block.
	    sbPostMigrationConfigText.append(sw.toString() + "\n" ) ;
	}
	catch (Exception e) {
	    // After a failure the block is still closed below. The result then holds only the
	    // declaration between the braces.
	    System.out.println(getClass() + " line 9882 catch Exception = " + e.toString());
	}
	sbPostMigrationConfigText.append(generateBlankSpace(level));
	sbPostMigrationConfigText.append("}\n");
	return sbPostMigrationConfigText.toString();
    }


    /**
     * Two spaces per level, so 3 gives 6 spaces. Zero or a negative amount gives an empty string.
     */
    String generateBlankSpace(int amount)
    {
	StringBuffer sb = new StringBuffer();
	for (int i=0; i< amount; i++) {
	    sb.append("  ");
	}
	return sb.toString();
    }
    // Disk Staging Policies - Start
    boolean writeBlock_DiskStagingPolicy( int level, ASQDiskStaging diskStaging) {

        // Writes one disk staging block. The block is FULL for type 0 and IncDiff for any other
        // type, and the same test picks the closing comment.
        mem_printf("\n");
           tabspace(level);
        int type = diskStaging.getType();
        // Set Disk Staging Type
        if (type == 0)
            mem_printf("FULL {\n");
        else
            mem_printf("IncDiff {\n");

        // level is a local copy, so the increment only indents this call's inner lines. The
        // decrement before the closing tabspace lines the brace up with the opening line.
        level++;
        // Output order follows the entries of DISKSTAGING, not the order of the cases.
        for (int i=0; i<DISKSTAGING.entries(); i++) {
          switch (DISKSTAGING.elementAt(i).getKeywordID()) {
            case 277:
               writeTYPE(level,i, DISKSTAGING);
              mem_printf(diskStaging.getDoNotCopyData());
              EndLine();
               break;
            case 278:
               writeTYPE(level,i, DISKSTAGING);
              mem_printf(diskStaging.getSnapLockEnabled());
              EndLine();
               break;
            case 279:  // Copy Policy
               // COPY and PURGE are written as nested blocks at the inner level.
               writeBlock_COPYPOLICY(level, diskStaging);
               break;
            case 280: // Purge Policy
               writeBlock_PURGEPOLICY(level, diskStaging);
               break;
            default:
               // An unknown keyword ID is logged and skipped. The method still returns true.
               Debug.out("Invalid Token <writeBlock_DiskStagingPolicy>");
         }
        }
        level--;
           tabspace(level);
       // Set Disk Staging Type - End
       if (type == 0 ) {
          mem_printf("} // FULL  end\n");
       }
       else {
          mem_printf("} // IncDiff  end\n");
        }
        return true;
    }

    // Disk Staging Policies - Copy Policy - Start
    boolean writeBlock_COPYPOLICY(int level, ASQDiskStaging diskStaging) {
             // Writes the COPY block. COPYPURGEPOLICY is shared with the PURGE block, so both walk
             // the same keyword sequence.
             mem_printf("\n");
             tabspace(level);
             mem_printf("COPY {\n");
        level++;
        for (int i=0; i<COPYPURGEPOLICY.entries(); i++) {
             switch (COPYPURGEPOLICY.elementAt(i).getKeywordID()) {
                  case 281:
              writeTYPE(level,i, COPYPURGEPOLICY);
              // A copy mode outside 0 to 4 leaves the keyword with an empty value.
              switch(diskStaging.getCopyMode()) {
                           case 0 : mem_printf("JOB_START_TIME"); break;
              case 1 : mem_printf("JOB_END_TIME");   break;
              case 2 : mem_printf("SESSION_END_TIME");  break;
              case 3 : mem_printf("ABSOLUTE_TIME"); break;
              case 4 : mem_printf("ABSOLUTE_TIME_OR_JOB_FINISH");  break;
                           default    :
                                        break;
              }
              EndLine();
              break;
                  case 282:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getCopyInterval());
              EndLine();
              break;
                  case 283:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           // A null copy time leaves the keyword with an empty value. Otherwise
                           // the date and time are written separated by one space.
                           if(diskStaging.getCopyTime() != null) {
              mem_printf(ASQScript.dateString(diskStaging.getCopyTime()));
              mem_printf(" ");
              mem_printf(ASQScript.timeString(diskStaging.getCopyTime()));
             }
                           EndLine();
              break;
                  case 287:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getMediaPrefix());
                           EndLine();
              break;
                  case 288:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getAppend());
                           EndLine();
              break;
                  case 290:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getMediaPoolName());
                           EndLine();
              break;
                  case 292:
              writeTYPE(level,i, COPYPURGEPOLICY);
                           mem_printf(diskStaging.getGroupName());
                           EndLine();
              break;
                  default:
                           Debug.out("Invalid Token <writeBlock_COPYPOLICY>");
             }
        }
        level--;
              tabspace(level);
              mem_printf("} // Copy end\n");
                return true;
    }
    // Disk Staging Policies - Copy Policy - End

    // Disk Staging Policies - Purge Policy - Start
    boolean writeBlock_PURGEPOLICY(int level, ASQDiskStaging diskStaging) {
   // Writes the PURGE block from the same keyword table as COPY.
   mem_printf("\n");
             tabspace(level);
             mem_printf("PURGE {\n");
        level++;
        // Keywords 287, 288, 290 and 292 have no case here. If the shared table holds them, they
        // reach default and are logged on every call.
        for (int i=0; i<COPYPURGEPOLICY.entries(); i++) {
       switch (COPYPURGEPOLICY.elementAt(i).getKeywordID()) {
       case 281:
            writeTYPE(level,i, COPYPURGEPOLICY);
            // Purge mode 1 means AFTER_COPY_TIME, while copy mode 1 means JOB_END_TIME. A value
            // outside 0 to 2 leaves the keyword with an empty value.
            switch(diskStaging.getPurgeMode()) {
                           case 0 : mem_printf("JOB_START_TIME"); break;
          case 1 : mem_printf("AFTER_COPY_TIME");   break;
          case 2 : mem_printf("ABSOLUTE_TIME"); break;
             }
          EndLine();
          break;
       case 282:
          writeTYPE(level,i, COPYPURGEPOLICY);
                       mem_printf(diskStaging.getPurgeInterval());
          EndLine();
          break;
       case 283:
          writeTYPE(level,i, COPYPURGEPOLICY);
                       if(diskStaging.getPurgeTime() != null) {
          mem_printf(ASQScript.dateString(diskStaging.getPurgeTime()));
          mem_printf(" ");
          mem_printf(ASQScript.timeString(diskStaging.getPurgeTime()));
         }
                       EndLine();
          break;
       default:
                       Debug.out("Invalid Token <writeBlock_PURGEPOLICY>");
      }
                    }
    level--;
             tabspace(level);
             mem_printf("} // Purge end\n");
             return true;
        }

    /**
     * Writes a DiskItem block. Value keywords follow one pattern: a present value writes the
     * keyword and the value, and an absent value writes a bare keyword only under DEBUGFLAG.
     */
    boolean writeBlock_DISKITEM(int level, ASQDiskItem diskItem, int mediaType)
    {
        mem_printf("\n");
           tabspace(level);
        mem_printf("DiskItem {\n");
        level++;

        for (int i=0; i<DISKITEM_KEYWORDS.entries(); i++) {
       int keywordID = DISKITEM_KEYWORDS.elementAt(i).getKeywordID();
       switch(keywordID) {


           case 193:
              // The file list is written only when there is at least one entry.
              if (diskItem.fileEntries() > 0)
                      writeList_FILELIST(level, diskItem);
                  break;


              // Keyword 192 is accepted but writes nothing.
              case 192   : // obsolete
        break;
              case 191  :
            // A count of 0 counts as absent.
            if (diskItem.fileEntries() != 0) {
                      writeTYPE(level,i, DISKITEM_KEYWORDS);
                      mem_printf(diskItem.fileEntries());
                      EndLine();
            }
            else {
                 if (DEBUGFLAG) {
                          writeTYPE(level,i, DISKITEM_KEYWORDS);
                          EndLine();
                 }
            }
        break;
        case 146:
            writeTYPE(level,i, DISKITEM_KEYWORDS);
            printOptions(diskItem.getObjectProperty(), DBPROPERTY);
            EndLine();
        break;
              case 16:
            writeTYPE(level,i, DISKITEM_KEYWORDS);
                  // For media type 44 the keyword is written with no options after it.
                  switch(mediaType) {
                      case 44:
                          break;

                      default:
                         printOptions(diskItem.getOptions(), DISKITEMOPTIONS);
                  }
                  EndLine();
                  break;
         case 190:
             if (diskItem.getPath()!= null) {
            writeTYPE(level,i, DISKITEM_KEYWORDS);
                      mem_printf(diskItem.getPath());
                      EndLine();
             }
             else {
                 if (DEBUGFLAG) {
                          writeTYPE(level,i, DISKITEM_KEYWORDS);
                          EndLine();
                 }
             }
             break;

              default:
                  Debug.out("Invalid Token <writeBlock_DISKITEM>");
       }
        }
        level--;
           tabspace(level);
        mem_printf("} // DiskItem end\n");
        return true;
    }


    /**
     * Writes a Tape block; the parameter is a tape despite its name. A null string and a numeric 0
     * both count as unset, so a real value of 0 is written only as a bare keyword under DEBUGFLAG.
     */
    boolean writeBlock_TAPE(int level, ASQTape diskItem) {

  mem_printf("\n");
     tabspace(level);
  mem_printf("Tape {\n");
  level++;

  for (int i=0; i<TAPE_KEYWORDS.entries(); i++) {
       int keywordID = TAPE_KEYWORDS.elementAt(i).getKeywordID();

       switch(keywordID) {
      case 173  :
          writeTYPE(level,i, TAPE_KEYWORDS);
              // Any result other than -1 is used as an index into FILESYSTEM to write the keyword
              // name. Otherwise the raw file system number is written.
              int mapFSId = -1;
              // Write the file system's keyword when it is known, its number otherwise
              if ((mapFSId = readableValue(diskItem.getFileSystem(),FILESYSTEM)) != -1 ) {
                  mem_printf(FILESYSTEM.elementAt(mapFSId).getKeyword());
                  EndLine();
              } else {
                  mem_printf(diskItem.getFileSystem());
                  EndLine();
              }
                    break;
        case 16:
              writeTYPE(level,i, TAPE_KEYWORDS);
              printOptions(diskItem.getOptions(), TAPEOPTIONS);
              EndLine();
                    break;


        case 215:
            // The extension block is written only when the tape reports that one exists.
            if (diskItem.tapeXtensionExists())
            writeBlock_TAPEXTENSION(level, diskItem);
            break;
        case 138:
            if (diskItem.filterEntries() >0) {
                      writeList_FILTERLIST(level, diskItem, 2);
        }
                  break;
        case 214:
                 // No Tape Item List for SQL
                 if (!diskItem.isMSSQL()) {
                     // The tape item list is also skipped when it has no entries.
                     if (diskItem.tapeItemEntries() >0) {
                         writeList_TAPEITEMLIST(level, diskItem);
           }
                 }
                  break;
       case 10 :
                 if ((String) diskItem.getMediaName()!= null) {
              writeTYPE(level, i, TAPE_KEYWORDS);
              mem_printf(diskItem.getMediaName());
              EndLine();
             }
             else {
           if (DEBUGFLAG) {
                        writeTYPE(level,i, TAPE_KEYWORDS);
                        EndLine();
           }
       }
             break;
             case 83 :
                 if ((String) diskItem.getTapeSerialNumber()!= null) {
              writeTYPE(level, i, TAPE_KEYWORDS);
              mem_printf(diskItem.getTapeSerialNumber());
              EndLine();
             }
             else {
           if (DEBUGFLAG) {
                        writeTYPE(level,i, TAPE_KEYWORDS);
                        EndLine();
           }
       }
             break;

       case 154 :
                // A session end time of 0 means unset.
                if ((long) diskItem.getSessionEndTime()!=0L) {
                    writeTYPE(level,i, TAPE_KEYWORDS);
                    mem_printf(diskItem.getSessionEndTime());
                    EndLine();
          }
          else {
         if (DEBUGFLAG) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          EndLine();
         }
         }
                break;


       case 190:
        if (diskItem.getPath()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getPath());
                          EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;
       case 202:
        if (diskItem.getTapeID()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getTapeID());
               EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 201:
        if (diskItem.getTapeName()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getTapeName());
               EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 203:
        if (diskItem.getTapeSeq()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getTapeSeq());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 204:
        if (diskItem.getSessionNumber()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getSessionNumber());
               EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 205:
        if (diskItem.getQFABlockNumber()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getQFABlockNumber());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 206:
        if (diskItem.getStreamNum()!= 0) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getStreamNum());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 207:
        if (diskItem.getSessionPW()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getSessionPW());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 200:
        if (diskItem.getDeviceGroup()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getDeviceGroup());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;

       case 213:
        if (diskItem.getLocation()!= null) {
                          writeTYPE(level,i, TAPE_KEYWORDS);
                          mem_printf(diskItem.getLocation());
                EndLine();
                 }
                 else {
                     if (DEBUGFLAG) {
                              writeTYPE(level,i, TAPE_KEYWORDS);
                              EndLine();
                     }
                 }
                 break;


       default:
           Debug.out("Invalid Token <writeBlock_TAPE>");
       }
        }
        level--;
  tabspace(level);
  mem_printf("} // Tape end\n");
  return true;
    }


    /**
     * Writes a TapeItem block using the same present-or-DEBUGFLAG rule as the other blocks.
     */
    boolean writeBlock_TAPEITEM(int level, ASQTapeItem diskItem) {

        mem_printf("\n");
           tabspace(level);
        mem_printf("TapeItem {\n");
        level++;

        for (int i=0; i<TAPEITEM_KEYWORDS.entries(); i++) {
       switch (TAPEITEM_KEYWORDS.elementAt(i).getKeywordID()) {
       case 16:
                          writeTYPE(level, i, TAPEITEM_KEYWORDS);
    // For an Exchange document, the chunk offset goes under the options keyword in place of the
    // options. A nonzero offset is then written again under keyword 221.
    if (diskItem.isExchangeDoc()) {
                              mem_printf(diskItem.getChunkOffset());
                          } else {
               printOptions(diskItem.getOptions(), TAPEITEMOPTIONS);
              }
                          EndLine();
                      break;

       case 220:
                if (diskItem.getChunkNum()!=0) {
                    writeTYPE(level,i, TAPEITEM_KEYWORDS);
                    mem_printf(diskItem.getChunkNum());
                    EndLine();
          }
          else {
         if (DEBUGFLAG) {
                          writeTYPE(level,i, TAPEITEM_KEYWORDS);
                          EndLine();
         }
         }
                     break;
       case 221:
                if (diskItem.getChunkOffset()!=0) {
                    writeTYPE(level,i, TAPEITEM_KEYWORDS);
                    mem_printf(diskItem.getChunkOffset());
                    EndLine();
          }
          else {
         if (DEBUGFLAG) {
                          writeTYPE(level,i, TAPEITEM_KEYWORDS);
                          EndLine();
         }
         }

                     break;
           case 222 :
                 if ((String) diskItem.getFileOrDir()!= null) {
              writeTYPE(level, i, TAPEITEM_KEYWORDS);
              mem_printf(diskItem.getFileOrDir());
              EndLine();
              }
              else {
              if (DEBUGFLAG) {
                           writeTYPE(level,i, TAPEITEM_KEYWORDS);
                           EndLine();
              }
          }
            break;

            default:
                   Debug.out("Invalid Token <writeBlock_TAPEITEM>");
                   // Unlike the other writers, this one stops at the first unknown keyword and
                   // returns false. The remaining keywords and the closing line are then not
                   // written.
                   return false;
       }
        }
        level--;
           tabspace(level);
        mem_printf("} // TapeItem end\n");
        return true;
    }
}
