package cai.arcserve.backend.jobscript;
import cai.util.Debug;
import java.util.Date;

public class ASQScript
{
    public static boolean vectorsInitialized;

	BUFFER fileInMemory = new BUFFER();
	int TYPE_ID;
	String currentLine = new String("");
    String token;
    String Value;

	static RWGOrderedVector ORACLERMAN_B_OPTIONS;
	static RWGSortedVector S_JOBTYPES;
	static RWGSortedVector S_ORACLERMAN_B_KEYWORDS;
	static RWGSortedVector S_ORACLERMAN_R_KEYWORDS;

	boolean AssignList_FILELIST(ASQDiskItem pObj) {
	   String mojtoken1;
	   mojtoken1 = "File";
	   // TYPE_ID is set before getValue reads the entries of this list.
	   TYPE_ID = 13;

	   // Must have a '{'
	   token = getNextToken();
	   // On a missing '{' the rest of the line is discarded, so parsing resumes on the next line.
	   if (!token.equals("{"))
	   {
	      skipCurrentLine();
	      Debug.out("Error: Expecting '{' at Beginning of List <FILELIST>");
	      return false;
	   }

	   // Keep reading until we get a '}'

	   while (!(token = getNextToken()).equals("}"))
	   {
	      // Only "File" entries (any case) are consumed with their values. Other tokens inside the
	      // braces are read past and ignored.
	      if(mojtoken1.equalsIgnoreCase(token))
	      {
	         if (getValue())
	         {
                pObj.addFile(Value);
	         }
	      }
	   }

	   return true;
	}

    int getJobType()
    {
	    String mojToken = "JobType";

        // This scans the whole script for the first JobType keyword. It returns -1 when the scan
        // reaches ENDOFFILE without finding one.
        while ((token=getNextToken()).compareTo("ENDOFFILE") != 0) {
           // An "=" left on its own line is consumed before the keyword test.
           if(currentLine.equals("="))
	          getEquals();
			if(mojToken.equalsIgnoreCase(token))
			{
			  // The value is read only when text remains on the keyword's line.
			  if(currentLine.length()!= 0)
               {
                  getEquals();
                  Value = getNextToken();
                  RWColToken keyToken = new RWColToken(Value,0,0);
                  int ind;
                  int retunvalue;
                  // A symbolic job type is looked up in the sorted S_JOBTYPES, which must already
                  // be filled (see initVectors). Anything not found is parsed as a number, so an
                  // unknown word gives 0.
                  if((ind=S_JOBTYPES.index(keyToken)) != -1 ) {
                     retunvalue = S_JOBTYPES.elementAt(ind).getKeywordID();
                  } else {
                     retunvalue = convertUINT16(Value);
                  }
                  // The buffer position is rewound on both exits, so parsing after this scan
                  // starts again from the top of the script, whether or not a job type was found.
                  fileInMemory.curpos = 0;
                  return retunvalue;
               }
			 }
		}
        fileInMemory.curpos = 0;
        return -1;
    }

	int JobType;

    private int current_JobType(int jt)
    {
	  // The value -1 is reserved for reading, so a job type of -1 can never be stored through this
	  // method.
	  if(jt == -1) { //get
		 return JobType;
	  } else {//set
		 JobType = jt;
		 return jt;
      }
    }

	int convertUINT16(String buf) {
        int num = 0;
        // check if it's hex-dec or not

        try
        {
            // The prefix check uses indexOf, which matches "0x" anywhere, but substring(2) always
            // drops the first two characters. For example, "0x1F" becomes "1F", which is 31, and
            // "42" is 42. No range check is made, so 70000 is returned unchanged.
            if ((buf.indexOf("0x") == -1)&&(buf.indexOf("0X") == -1))
                num = Integer.parseInt(buf);
            else  // it's hex-dec
            {
                buf = buf.substring(2,buf.length());
                num = Integer.parseInt(buf,16);  // base 16
            }
        }
        catch(NumberFormatException nfe)
        {
            System.err.println(nfe.getMessage());
            // Unparseable input returns 0, which the caller cannot tell apart from a real zero.
            return 0;
        }
        return num;
	}

	int convertUINT32(String buf) {
        int num = 0;
        // check if it's hex-dec or not

        try
        {
            // Hex values of 0x80000000 and above exceed the int range. parseInt then throws, and
            // the result is 0.
            if ((buf.indexOf("0x") == -1)&&(buf.indexOf("0X") == -1))
                num = Integer.parseInt(buf);  // integer max range : +/- 2^31
            else  // it's hex-dec
            {
                buf = buf.substring(2,buf.length());
                num = Integer.parseInt(buf,16);  // base 16
            }
        }
        catch(NumberFormatException nfe)
        {
            System.err.println(nfe.getMessage());
            return 0;
        }
        return num;
	}

	int convertULONG(String buf) {
        int num = 0;
        try
        {
            // Only decimal is accepted here. A "0x" value fails and yields 0.
            num = Integer.parseInt(buf);
        }
        catch(NumberFormatException nfe)
        {
            System.err.println(nfe.getMessage());
            return 0;
        }
        return num;
	}

	Date convertToRWTime(Date dt, String t) {
        return (RWTime(dt, t));
	}


	int initVectors(){
		// The tables are static and built once per class load. Later calls do nothing and always
		// return 0.
		if(vectorsInitialized == false) {
			init_ASQJOB();
			init_SCHEDULE();
			init_APGROOM();
			init_JOBMASK();
			init_TIME();
			init_JOBUNIT();
			init_EXCEPTDAY();
			init_OPENFILE();
			init_TAPECOPY();
	      init_DISKSTAGING();
	      init_COPYPURGEPOLICY();
         init_DISKSTAGINGMISC();
	      init_FAX();
			init_EMAIL();
			init_PRINTQ();
			init_FILTER();
			init_NODE();
			init_DISK();
			init_DISKITEM();
			init_TAPE();
			init_TAPEITEM();
		    init_TAPEXTENSION();
			init_SCRIPTOPTIONS();
			init_JOBTYPES();
			init_JOBSTATUS();
			init_ONCONFLICTMETHODS();
			init_RESTOREVIEWS();
			init_SCHEDULETYPES();
			init_JOBOPTIONS();
			init_BACKUPOPTIONS();
			init_RESTOREOPTIONS();
			init_SCANOPTIONS();
			init_EXTENDOPTIONS();
			init_EXTENDEDBACKUPOPTIONS();
			init_EMAILTYPES();
			init_OFACTIONS();
			init_OFMETHODS();
			init_SKIPDAYS();
			init_APOPTIONS();
			init_APMETHODS();
			init_APGROOMOPTIONS();
			init_JOBUNITTYPES();
			init_JOBUNITOPTIONS();
			init_NODETYPES();
			init_NODEOS();
			init_DEVICETYPES();
			init_NODEOPTIONS();
			init_UNIXOPTIONS();
			init_FILESYSTEM();
			init_DISKOPTIONS();

            // diskitem
            init_DISK_B_OPTIONS();
			init_DISKITEMOPTIONS();

			init_SYBASE_B_OPTIONS();
			init_SYBASE_R_OPTIONS();
			init_ORACLE_B_OPTIONS();
			init_ORACLE_R_OPTIONS();
			init_APACHE_B_OPTIONS();
			init_APACHE_R_OPTIONS();
			init_SAMBA_B_OPTIONS();
			init_SAMBA_R_OPTIONS();
			init_MYSQL_B_OPTIONS();
			init_MYSQL_R_OPTIONS();
			init_EXCHANGEDOC_B_OPTIONS();
			init_EXCHANGEDOC_R_OPTIONS();

            //for INFORMIX and OpenIngres Stream mode
            init_INFORMIX_B_OPTIONS();
            init_INFORMIX_R_OPTIONS();
            init_OPENINGRES_B_OPTIONS();
            init_OPENINGRES_R_OPTIONS();

            //for DB2 and Notes agent
            init_DB2_B_OPTIONS();
            init_DB2_R_OPTIONS();
            init_NOTES_B_OPTIONS();
            init_NOTES_R_OPTIONS();

			init_MSSQL_B_OPTIONS();
			init_MSSQL_R_OPTIONS();
			init_MSSQL_DB_B_OPTIONS();

			init_PLC_OPTIONS();
			init_DBPROPERTY();
			init_JOBMETHODS();
			init_TAPEMETHODS();
			init_SPANTAPEMETHODS();
			init_TAPEOPTIONS();
			init_TAPEITEMOPTIONS();
		    init_TAPEXTENSIONOPTIONS();
			init_FILTERTYPES();
			init_TIMERANGETYPES();
			init_INCLUDEEXCLUDE();
			init_TRATTRIBUTE();
			init_TIMEUNITTYPE();
			init_FATTRIBUTES();
			init_TAPEPREFIX();
			init_TIMETYPES();
			init_MERGESCANTYPE();
			init_PARALLELTYPES();
			init_PARALLELLEVELS();
			init_INVALIDTOKENS();

			// Each init_ORACLERMAN_* call replaces its static vector with a new one, so a repeated
			// call discards earlier contents instead of adding duplicates.
			init_ORACLERMAN_B();
	    init_ORACLERMAN_B_OPTIONS();
			init_ORACLERMAN_R();
	    init_ORACLERMAN_R_OPTIONS();

			vectorsInitialized = true;
		}
		return 0;
	}

	/**
	 * num must not exceed src.length, or an ArrayIndexOutOfBoundsException is thrown. A num of 0
	 * adds nothing.
	 */
	void initializeVector(RWGOrderedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	void initializeSVector(RWGSortedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	void addItemsToVector(RWGOrderedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	void addItemsToSVector(RWGSortedVector pVec, RWColToken src[], int num)
	{
		for(int i=0; i<num; i++) {
			pVec.insert(src[i]);
		}
	}

	// ORACLERMAN_R

	static RWGOrderedVector ORACLERMAN_R_KEYWORDS;

	void init_ORACLERMAN_R()
	{
	   // The ordered vector fixes the output order. The sorted copy built below is for keyword
	   // lookup. The second number is the keyword ID that the writer's switch matches on. Entries
	   // shared with the backup list use the same IDs.
	   ORACLERMAN_R_KEYWORDS = new RWGOrderedVector();
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManCatUser", 13, 230)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManCatPassword", 13, 231)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("NumberOfChannels", 1, 234)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RestoreMethod", 1, 256)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RestoreTime", 14, 257)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManBakTag", 13, 253)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecoveryType", 1, 258)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecUntilSCN", 1, 259)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecUntilLogSeq", 1, 260)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecThread", 1, 261)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RecUntilTime", 14, 262)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("ArchLogSel", 1, 244)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlThread", 1, 245)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlPattern", 13, 246)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlFromTime", 14, 247)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlUntilTime", 14, 248)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlFromSCN", 1, 249)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlUntilSCN", 1, 250)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlFromLogSeq", 1, 251)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("AlUntilLogSeq", 1, 252)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("BlockSize", 1, 243)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("ValBakSetNumber", 1, 263)));
		ORACLERMAN_R_KEYWORDS.insert((new RWColToken("RManScript", 13, 254)));

        // The sorted copy must be rebuilt after every change to ORACLERMAN_R_KEYWORDS, or lookups
        // will miss new keywords.
        S_ORACLERMAN_R_KEYWORDS = new RWGSortedVector();
        for(int i=0;i < ORACLERMAN_R_KEYWORDS.entries();i++)
            S_ORACLERMAN_R_KEYWORDS.insert(ORACLERMAN_R_KEYWORDS.elementAt(i));

	}
	// ORACLERMAN_B
	static RWGOrderedVector ORACLERMAN_B_KEYWORDS;
	void init_ORACLERMAN_B()
	{
		ORACLERMAN_B_KEYWORDS = new RWGOrderedVector();
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManCatUser", 13, 230)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManCatPassword", 13, 231)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("IncrementalLevel", 1, 232)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("OffLoadHost", 13, 233)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("NumberOfChannels", 1, 234)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakPiecePrefix", 13, 235)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakPieceSuffix", 13, 236)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakPieceSize", 1, 237)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BakSetSize", 1, 238)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("ReadRate", 1, 239)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("MaxOpenFile", 1, 240)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("NumFilesPerBakSet", 1, 241)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("NumCopies", 1, 242)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("BlockSize", 1, 243)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("ArchLogSel", 1, 244)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlThread", 1, 245)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlPattern", 13, 246)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlFromTime", 14, 247)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlUntilTime", 14, 248)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlFromSCN", 1, 249)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlUntilSCN", 1, 250)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlFromLogSeq", 1, 251)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("AlUntilLogSeq", 1, 252)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManBakTag", 13, 253)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RManScript", 13, 254)));
		// Options is inserted before RmanDriveTimeout, so it is written before it even though its
		// ID is higher.
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("Options", 5, 266)));
		ORACLERMAN_B_KEYWORDS.insert((new RWColToken("RmanDriveTimeout", 2, 264)));

        // The sorted copy is rebuilt from the ordered list so that both hold the same entries.
        S_ORACLERMAN_B_KEYWORDS = new RWGSortedVector();
		for(int i=0;i < ORACLERMAN_B_KEYWORDS.entries();i++)
			S_ORACLERMAN_B_KEYWORDS.insert(ORACLERMAN_B_KEYWORDS.elementAt(i));
	}

	boolean writeBlock_ORACLERMAN_B(int blankCount, ASQDisk theDisk)
	{
		// If there is no RMAN node, nothing is written and false tells the caller the block was
		// skipped.
		if(theDisk.getOracleRMANNode() == null) return false;

		ASQOracleRMANNode oracleRMANNode = theDisk.getOracleRMANNode();
		mem_printf("\n");
		tabspace(blankCount);
		mem_printf("OracleRMAN {\n");
		blankCount++;

		// Lines are written in the insertion order of ORACLERMAN_B_KEYWORDS, not in ID order.
		// Every ID inserted there needs a case below, or it is only logged and no line is written.
		for(int i=0;i<ORACLERMAN_B_KEYWORDS.entries(); i++)
		{
			switch(ORACLERMAN_B_KEYWORDS.elementAt(i).getKeywordID())
			{
				case 230:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.theRManCatUser);
					EndLine();
					break;

				case 231:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.theRManCatPassword);
					EndLine();
					break;

				case 232:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.incrementalLevel);
					EndLine();
					break;

				case 233:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.offloadHost);
					EndLine();
					break;

				case 234:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.numChannels);
					EndLine();
					break;

				case 235:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakPiecePrefix);
					EndLine();
					break;

				case 236:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakPieceSuffix);
					EndLine();
					break;

				case 237:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakPieceSize);
					EndLine();
					break;

				case 238:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.bakSetSize);
					EndLine();
					break;

				case 239:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.readRate);
					EndLine();
					break;

				case 240:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.maxOpenFiles);
					EndLine();
					break;

				case 241:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.numFilesPerBakSet);
					EndLine();
					break;

				case 242:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.numCopies);
					EndLine();
					break;

				case 243:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.blockSize);
					EndLine();
					break;

				case 244:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.archLogSel);
					EndLine();
					break;

				case 245:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alThread);
					EndLine();
					break;

				case 246:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alPattern);
					EndLine();
					break;

				// alFromTime and alUntilTime must be non-null whenever the node is written. Each
				// is printed as a date, a single space, then a time.
				case 247:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(dateString(oracleRMANNode.alFromTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRMANNode.alFromTime.get102Date()));
					EndLine();
					break;

				case 248:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(dateString(oracleRMANNode.alUntilTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRMANNode.alUntilTime.get102Date()));
					EndLine();
					break;

				case 249:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alFromSCN);
					EndLine();
					break;

				case 250:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alUntilSCN);
					EndLine();
					break;

				case 251:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alFromLogSeq);
					EndLine();
					break;

				case 252:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.alUntilLogSeq);
					EndLine();
					break;

				case 253:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.backupTag);
					EndLine();
					break;

				case 254:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					mem_printf(oracleRMANNode.RManScript);
					EndLine();
					break;

                case 264:
                    writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
                    mem_printf(oracleRMANNode.theDevicesAvailableTime);
                    EndLine();
                    break;

                case 266:
					writeTYPE(blankCount,i,ORACLERMAN_B_KEYWORDS);
					printOptions(oracleRMANNode.get_options(), ORACLERMAN_B_OPTIONS);
					EndLine();
					break;

				default:
					Debug.out("Invalid Token <writeBlock_ORACLERMAN>");
					break;
			}
		}

		// blankCount is a local copy, so this only restores the indent for the closing brace. The
		// caller's level is unchanged.
		blankCount--;
		tabspace(blankCount);
		mem_printf("} // OracleRMAN Backup end\n");

		return true;
	}

}
