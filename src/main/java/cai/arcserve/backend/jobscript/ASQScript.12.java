package cai.arcserve.backend.jobscript;

import cai.arcserve.backup.TapeCopyData;
import cai.arcserve.common.XmlWriter;
import cai.util.Debug;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class generate and write the arcserveQ script.
 *
 */

public class ASQScript {

	/**
	 * When set, disk keywords with a null or zero value are still written with no value.
	 */
	boolean DEBUGFLAG;

	ASQBackupJob BackupJob = null;
	

	/**
	 * Static keywords. These lists correspond to the backup job sections, and
	 * are used to write out the information
	 */
	static RWGOrderedVector DISK_KEYWORDS;

	/**
	 * Each database type has a _B_ and an _R_ table. writeBlock_DISK chooses between them by
	 * current_JobType.
	 */
	static RWGOrderedVector SYBASE_B_OPTIONS;
	
	static RWGOrderedVector SYBASE_R_OPTIONS;
	
	static RWGOrderedVector ORACLE_B_OPTIONS;
	
	static RWGOrderedVector ORACLE_R_OPTIONS;
	
	static RWGOrderedVector INFORMIX_B_OPTIONS;
	
	static RWGOrderedVector INFORMIX_R_OPTIONS;
	
	static RWGOrderedVector OPENINGRES_B_OPTIONS;
	
	static RWGOrderedVector OPENINGRES_R_OPTIONS;
	
	static RWGOrderedVector DB2_B_OPTIONS;
	
	static RWGOrderedVector DB2_R_OPTIONS;
	
	static RWGOrderedVector NOTES_B_OPTIONS;
	
	static RWGOrderedVector NOTES_R_OPTIONS;
	
	static RWGOrderedVector PLC_OPTIONS;

	static RWGOrderedVector APACHE_B_OPTIONS;

	static RWGOrderedVector APACHE_R_OPTIONS;
	
	static RWGOrderedVector MYSQL_B_OPTIONS;
	
	static RWGOrderedVector MYSQL_R_OPTIONS;

	static RWGOrderedVector SAMBA_B_OPTIONS;

	static RWGOrderedVector SAMBA_R_OPTIONS;

	static RWGOrderedVector FILESYSTEM;

	static RWGOrderedVector DISKOPTIONS;
	
	static RWGOrderedVector DISK_B_OPTIONS;
	
	static RWGOrderedVector DBPROPERTY;
	
	static RWGOrderedVector TAPECOPY;

	static RWGOrderedVector DISKSTAGINGMISC;

	static RWGOrderedVector ORACLERMAN_B_OPTIONS;


	/**
	 * Write the disk block for a backup job
	 */
	boolean writeBlock_DISK(int subLevel, ASQDisk theDisk) {
		int iDISK_KEYWORDS = 0;

		mem_printf("\n");
		tabspace(subLevel);
		mem_printf("Disk {");
		mem_printf("\n");

		subLevel++;

		// Output order follows the order of DISK_KEYWORDS, not the order of the cases. Unknown IDs
		// are logged and skipped, and the method always returns true.
		for (iDISK_KEYWORDS = 0; iDISK_KEYWORDS < DISK_KEYWORDS.entries(); iDISK_KEYWORDS++) {
			// In the following list, the case statement toggles against the
			// list of keywords. The int code is used in the case entry in order
			// to match the item to the value that was gotten from the tables.

			switch (DISK_KEYWORDS.elementAt(iDISK_KEYWORDS).getKeywordID()) {
			// This keyword is accepted but writes nothing, so it does not reach the Invalid Token
			// log.
			case 174:
				break;

			case 173:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				// readableValue returns -1 when the type is not in FILESYSTEM, and the raw type is
				// then written instead.
				int ii = readableValue(theDisk.getDiskType(), FILESYSTEM);
				if (ii != -1) {
					mem_printf(FILESYSTEM.elementAt(ii).getKeyword());
				} else {
					mem_printf(theDisk.getDiskType());
				}
				EndLine();
				break;

			// Options are written only for the job types listed below. For any other job type this
			// keyword produces no line at all, not even the keyword.
			case 16:
				// the options written depend on the job category and the disk type
				switch (current_JobType(-1)) {
				case 1:
				case 3:
				case 5:
				case 20:
				case 21:
				case 34:
				case 35:
				case 37:
					// This job type group uses the _B_ tables, and 7 and 39 below use the _R_
					// tables. A disk type with no case of its own falls to the generic table.
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					switch (theDisk.getDiskType()) {
					case 10:
					case 30:
						printOptions(theDisk.getOptions(), SYBASE_B_OPTIONS);
						break;

					case 11:
					case 22:
					case 31:
						printOptions(theDisk.getOptions(), ORACLE_B_OPTIONS);
						break;
					
					case 12:
					case 32:
						printOptions(theDisk.getOptions(), INFORMIX_B_OPTIONS);
						break;

					case 19:
						printOptions(theDisk.getOptions(), OPENINGRES_B_OPTIONS);
						break;
						
					case 37:
						printOptions(theDisk.getOptions(), DB2_B_OPTIONS);
						break;
						
					case 14:
						printOptions(theDisk.getOptions(), NOTES_B_OPTIONS);
						break;
						
					case 15:
						// Type 15 is the only one written as a mask, and it uses PLC_OPTIONS in
						// both job type groups.
						printMaskOptions(theDisk.getOptions(), PLC_OPTIONS);
						break;
					case 41:
						printOptions(theDisk.getOptions(),APACHE_B_OPTIONS);
						break;
						
					case 40:
						printOptions(theDisk.getOptions(),MYSQL_B_OPTIONS );
						break;
					case 38:
						printOptions(theDisk.getOptions(),SAMBA_B_OPTIONS );
						break;
					case 46:
						printOptions(theDisk.getOptions(), ORACLERMAN_B_OPTIONS);
						break;
					// These disk types write the keyword with an empty option list.
					case 42:
					case 44:
					case 45:
						break;
					default:
						printOptions(theDisk.getOptions(), DISK_B_OPTIONS);
					}//switch (theDisk.getDiskType()) 
					EndLine();
					break;
				case 7:
				case 39:
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					switch (theDisk.getDiskType()) {
					case 10:
					case 30:
						printOptions(theDisk.getOptions(), SYBASE_R_OPTIONS);
						break;

					case 11:
					case 22:
					case 31:
						printOptions(theDisk.getOptions(), ORACLE_R_OPTIONS);
						break;
						
					case 12:
					case 32:
						printOptions(theDisk.getOptions(), INFORMIX_R_OPTIONS);
						break;

					case 19:
						printOptions(theDisk.getOptions(), OPENINGRES_R_OPTIONS);
						break;
						
					case 37:
						printOptions(theDisk.getOptions(), DB2_R_OPTIONS);
						break;
					case 41:
						printOptions(theDisk.getOptions(),APACHE_R_OPTIONS );
						break;
						
					case 40:
						printOptions(theDisk.getOptions(),MYSQL_R_OPTIONS );
						break;
					case 38:
						printOptions(theDisk.getOptions(),SAMBA_R_OPTIONS );
						break;
						
					case 14:
						printOptions(theDisk.getOptions(), NOTES_R_OPTIONS);
						break;

					case 15:
						printMaskOptions(theDisk.getOptions(), PLC_OPTIONS);
						break;

					case 44:
						break;
					default:
						printOptions(theDisk.getOptions(), DISKOPTIONS);
					}
					EndLine();
					break;
				}
				break;

			case 101:
				// A null value drops the line unless DEBUGFLAG is set, which writes the keyword
				// with no value. The cases down to 170 follow the same rule.
				if (theDisk.getUser() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getUser());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 171:
				if (theDisk.getPassword() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getPassword());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 176:
				if (theDisk.getEncryptionKey() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getEncryptionKey());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 172:
				if (theDisk.getDiskPW2() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getDiskPW2());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 177:
				if (theDisk.getBeforeDisk() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getBeforeDisk());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 178:
				if (theDisk.getAfterDisk() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getAfterDisk());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 170:
				if (theDisk.getDiskName() != null) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getDiskName());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 126:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				mem_printf(theDisk.getPriority());
				EndLine();
				break;

			case 175:
				// Zero counts as unset here and in case 179, following the same DEBUGFLAG rule as
				// the null checks.
				if (theDisk.getCompareFirstMB() != 0) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getCompareFirstMB());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 179:
				if (theDisk.getBeforeDiskWait() != 0) {
					writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
					mem_printf(theDisk.getBeforeDiskWait());
					EndLine();
				} else {
					if (DEBUGFLAG) {
						writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
						EndLine();
					}
				}
				break;

			case 138:
				// Filter and item sub-lists are written only when they have at least one entry.
				if (theDisk.filterEntries() > 0) {
					writeList_FILTERLIST(subLevel, theDisk, 1);
				}
				break;

			case 180:
				if (theDisk.diskItemEntries() > 0) {
					writeList_DISKITEMLIST(subLevel, theDisk);
				}
				break;
				
			case 225:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				mem_printf(theDisk.getPruneDays());
				EndLine();
				break;

			case 226:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				mem_printf(theDisk.getMultiplexing());
				EndLine();
				break;
				
			case 146:
				writeTYPE(subLevel, iDISK_KEYWORDS, DISK_KEYWORDS);
				printOptions(theDisk.getDBProperty(), DBPROPERTY);
				EndLine();
				break;
			case 255:
				// The extra RMAN block is written only for disk type 46, the same type that uses
				// ORACLERMAN_B_OPTIONS above.
				if (theDisk.getDiskType() == 46) {
					writeBlock_ORACLERMAN_B(subLevel, theDisk);
				}
				break;
			default:
				Debug.out("Invalid Token <writeBlock_DISK>");
				break;
			}
		}
		// Restore the outer indent before the closing brace so it lines up with "Disk {".
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // Disk end\n");
		return true;
	}

	boolean writeBlock_TapeCopy(int subLevel, TapeCopyData theTapeCopy) {
		int iTAPECOPY = 0;
		mem_printf("\n");
		tabspace(subLevel);
		mem_printf("TapeCopy {\n");
		subLevel++;
		// iTAPECOPY loops through the TapeCopy fields and writes them out.
		// the keywords are retrieved from a static vector, the items are
		// retrieved from the object passed as a paramater.
		for (iTAPECOPY = 0; iTAPECOPY < TAPECOPY.entries(); iTAPECOPY++) {
			// The same TAPECOPY vector drives this writer and the FULL and IncDiff writers. Each
			// switch writes only its own IDs and sends the rest to default.
			switch (TAPECOPY.elementAt(iTAPECOPY).getKeywordID()) {
			case 377:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isMakeup);
				EndLine();
				break;
			case 378:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.MigratonPwd);
				EndLine();
				break;
			case 380:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isCopyDataForFail);
				EndLine();
				break;
			case 381:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isCopyDataForCancell);
				EndLine();
				break;
			case 388:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.scheduleOn);
				EndLine();
				break;
			case 390:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.scheduleMin);
				EndLine();
				break;
			default:
				Debug.out("Invalid Token <writeBlock_TapeCopyPolicy>");
				break;
			}
		}
		// The FULL and IncDiff blocks come after the top-level fields and are nested inside
		// TapeCopy, since subLevel is already raised.
		writeBlock_TapeCopyFull(subLevel, theTapeCopy);
		writeBlock_TapeCopyIncrDiff(subLevel, theTapeCopy);
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // TapeCopy end\n");
		return true;
	}

	boolean writeBlock_TapeCopyFull(int subLevel, TapeCopyData theTapeCopy) {
		int iTAPECOPY = 0;
		tabspace(subLevel);
		mem_printf("FULL {");
		mem_printf("\n");
		subLevel++;
		for (iTAPECOPY = 0; iTAPECOPY < TAPECOPY.entries(); iTAPECOPY++) {
			switch (TAPECOPY.elementAt(iTAPECOPY).getKeywordID()) {
			case 367:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isEnableFull());
				EndLine();
				break;
			case 368:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullMediaPoolName());
				EndLine();
				break;
			case 370:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullGroupName());
				EndLine();
				break;
			case 371:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullTimeInterval());
				EndLine();
				break;
			case 369:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getFullMediaPoolPrefixName());
				EndLine();
				break;
			case 384:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isFullAppend);
				EndLine();
				break;
			default:
				Debug.out("Invalid Token <writeBlock_TapeCopyPolicy>");
				break;
			}
		}
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // FULL  end\n");
		return true;
	}

	boolean writeBlock_TapeCopyIncrDiff(int subLevel, TapeCopyData theTapeCopy) {
		int iTAPECOPY = 0;
		tabspace(subLevel);
		mem_printf("IncDiff {");
		mem_printf("\n");
		subLevel++;
		for (iTAPECOPY = 0; iTAPECOPY < TAPECOPY.entries(); iTAPECOPY++) {
			switch (TAPECOPY.elementAt(iTAPECOPY).getKeywordID()) {
			case 372:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isEnableDiffInc());
				EndLine();
				break;
			case 373:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncMediaPoolName());
				EndLine();
				break;
			case 375:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncGroupName());
				EndLine();
				break;
			case 376:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncTimeInterval());
				EndLine();
				break;
			case 374:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.getDiffIncMediaPoolPrefixName());
				EndLine();
				break;
			case 386:
				writeTYPE(subLevel, iTAPECOPY, TAPECOPY);
				mem_printf(theTapeCopy.isDiffIncAppend);
				EndLine();
				break;
			default:
				Debug.out("Invalid Token <writeBlock_TapeCopyPolicy>");
				break;
			}
		}
		subLevel--;
		tabspace(subLevel);
		mem_printf("} // FULL  end\n");
		return true;
	}

	boolean writeBlock_DiskStaging(int subLevel) {
		int iDISKSTAGINGMISC = 0;
		mem_printf("\n");
		tabspace(subLevel);
		mem_printf("DiskStaging {\n");
		subLevel++;
		// BackupJob starts as null and must be set before this call, because it is used without a
		// check here and below.
		ASQDiskStagingMisc DiskStagingMisc = BackupJob.getDiskStagingMisc();
		for (iDISKSTAGINGMISC = 0; iDISKSTAGINGMISC < DISKSTAGINGMISC.entries(); iDISKSTAGINGMISC++) {
			switch (DISKSTAGINGMISC.elementAt(iDISKSTAGINGMISC).getKeywordID()) {
			case 286:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getMigrationPwd());
				EndLine();
				break;
			case 327:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getChunkSize());
				EndLine();
				break;
			case 328:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				// Integer flags are written as booleans, so any nonzero value prints true.
				mem_printf(DiskStagingMisc.getPurgeCancelledSessions() != 0);
				EndLine();
				break;
			case 329:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getPurgeFailedSessions() != 0);
				EndLine();
				break;
			case 330:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getDiskStagingMakeups() != 0);
				EndLine();
				break;
			case 331:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getCreateMakeupOnHold() != 0);
				EndLine();
				break;
			case 332:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				mem_printf(DiskStagingMisc.getRetries());
				EndLine();
				break;
			case 293:
				writeTYPE(subLevel, iDISKSTAGINGMISC, DISKSTAGINGMISC);
				// The post-script XML is embedded as the value of this single keyword.
				mem_printf(generateDiskStagingPostScriptBlockInOneLine(BackupJob
						.getASQDiskStagingPostScript()));
				EndLine();
				break;

			default:
				Debug.out("Invalid Token <writeBlock_DiskStaging>");
				break;
			}
		}
		// Full is written before IncDiff, and both use the same policy writer.
		writeBlock_DiskStagingPolicy(subLevel, BackupJob.getDiskStagingFull());
		writeBlock_DiskStagingPolicy(subLevel, BackupJob.getDiskStagingIncDiff());

		subLevel--;
		tabspace(subLevel);
		mem_printf("} // DiskStaging end\n");
		return true;
	}

	public static void main(String[] args) {
		ASQScript asqScript = new ASQScript();
		// Builds a post-script with two event IDs and prints the generated text.
		ASQDiskStagingPostScript theASQDiskStagingPostScript = new ASQDiskStagingPostScript();

		theASQDiskStagingPostScript.setUserName("userName");
		theASQDiskStagingPostScript.setPassword("password");
		Hashtable htPostScript = new Hashtable();
		htPostScript.put("2", "postscript 2");
		htPostScript.put("5", "postscript 5");
		theASQDiskStagingPostScript
				.setHtKeyEventIdValuePostScript(htPostScript);

		String str = asqScript
				.generateDiskStagingPostScriptBlockInOneLine(theASQDiskStagingPostScript);
		System.out
				.println(ASQScript.class + " line 9870 str = " + str);
	}

	/**
	 * Builds the nested postscript list as XML: postmigrationoperations, then postscriptlist with
	 * user and password attributes, then one postscript per table entry. Any exception, including
	 * a null table or a null script, is printed and yields an empty string, because the buffer is
	 * filled only after the writer closes.
	 */
	String generateDiskStagingPostScriptBlockInOneLine(
			ASQDiskStagingPostScript theASQDiskStagingPostScript) {
		Hashtable ht = theASQDiskStagingPostScript
				.getHtKeyEventIdValuePostScript();
		String userName = theASQDiskStagingPostScript.getUserName();
		String password = theASQDiskStagingPostScript.getPassword();

		StringBuffer sb = new StringBuffer();
		try {
			StringWriter sw = new StringWriter();
			XmlWriter writer = new XmlWriter(sw);

			writer.writeEntity("postmigrationoperations");
			writer.writeEntity("postscriptlist");
			writer.writeAttribute("user", userName);
			writer.writeAttribute("password", password);

			// Entries come out in Hashtable iteration order, not insertion order, so with keys "2"
			// and "5" either may come first. An empty table gives a postscriptlist with no
			// postscript children.
			Iterator<String> i = ht.keySet().iterator();
			while (i.hasNext()) {
				String eventID = i.next();
				String script = (String) ht.get(eventID);

				writer.writeEntity("postscript");

				writer.writeEntity("eventid");
				writer.writeText(eventID);
				writer.endEntity();

				writer.writeEntity("eventname");
				writer.endEntity();

				writer.writeEntity("script");
				writer.writeText(script.trim());
				writer.endEntity();

				writer.endEntity();
			}

			// These two calls close postscriptlist and postmigrationoperations. Every writeEntity
			// needs a matching endEntity or the nesting breaks.
			writer.endEntity();
			writer.endEntity();

			writer.close();

			sb.append(sw.toString());
		} catch (Exception exception) {
			System.out.println(getClass() + " line 9882 catch Exception = "
					+ exception.toString());
		}

		return sb.toString();
	}

}

// end ASQScript class
