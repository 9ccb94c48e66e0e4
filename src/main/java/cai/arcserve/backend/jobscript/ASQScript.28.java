package cai.arcserve.backend.jobscript;
import cai.util.Debug;

/**
 * Reads and writes job-script blocks. Keyword tables are kept twice: an ordered vector that fixes
 * output order, and a sorted copy that parsed keyword indexes refer to.
 */
public class ASQScript {
	int TYPE_ID;
	String token;
	String Value;

	static RWGOrderedVector	ORACLERMAN_R_KEYWORDS;
	static RWGOrderedVector	ORACLERMAN_B_OPTIONS;
	static RWGOrderedVector	ORACLERMAN_R_OPTIONS;
	/**
	 * Writes the OracleRMAN restore block and returns false, writing nothing, when the node has no
	 * RMAN data. Fields come out in the order of ORACLERMAN_R_KEYWORDS, not in the order of this
	 * switch.
	 */
	boolean writeBlock_ORACLERMAN_R(int tabs, ASQDBRestoreNode restoreDataNode) {
	    if (restoreDataNode.theOracleRMANData == null) {
			return false;
		}
		ASQRestoreOracleRMANNode oracleRManData = restoreDataNode.theOracleRMANData;
	
		mem_printf("\n");
		tabspace(tabs);
		mem_printf("OracleRMAN {\n");
		// Raised for the body and lowered before the closing brace, so the brace lines up with the
		// opening line.
		tabs++;
		for (int i = 0; i < ORACLERMAN_R_KEYWORDS.entries(); i++) {
			switch (ORACLERMAN_R_KEYWORDS.elementAt(i).getKeywordID()) {
				case 253:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.restoreFromBackupTag);
					EndLine();
					break;	
				case 254:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.RManScript);
					EndLine();
					break;	
				case 258:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryType);
					EndLine();
					break;	
				case 259:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryUntilSCNNumber);
					EndLine();
					break;
				case 260:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryUntilLogSeq);
					EndLine();
					break;
				case 261:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.recoveryUntilLogSeqThread);
					EndLine();
					break;
				case 262:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					// Date-time keywords write the date, one space, then the time, both taken from
					// the same get102Date value.
					mem_printf(dateString(oracleRManData.recoveryUntilTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.recoveryUntilTime.get102Date()));
					EndLine();
					break;
				case 263:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.validateBackupSetNumber);
					EndLine();
					break;

				case 250:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alUntilSCN);
					EndLine();
					break;

				case 252:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alUntilLogSeq);
					EndLine();
					break;
	
				case 256:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.restoreMethod);
					EndLine();
					break;
	
				case 257:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(dateString(oracleRManData.restoreFromBackupMadeOn.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.restoreFromBackupMadeOn.get102Date()));
					EndLine();
					break;
				
				case 230:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.theRManCatUser);
					EndLine();
					break;	
				case 231:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.theRManCatPassword);
					EndLine();
					break;	
				case 234:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.numChannels);
					EndLine();
					break;	
				case 243:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.blockSize);
					EndLine();
					break;	
				case 244:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.archLogSel);
					EndLine();
					break;	
				case 245:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alThread);
					EndLine();
					break;	
				case 246:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alPattern);
					EndLine();
					break;	
				case 247:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(dateString(oracleRManData.alFromTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.alFromTime.get102Date()));
					EndLine();
					break;
				case 248:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(dateString(oracleRManData.alUntilTime.get102Date()));
					mem_printf(' ');
					mem_printf(timeString(oracleRManData.alUntilTime.get102Date()));
					EndLine();
					break;
				case 249:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alFromSCN);
					EndLine();
					break;	
				case 251:
					writeTYPE(tabs, i, ORACLERMAN_R_KEYWORDS);
					mem_printf(oracleRManData.alFromLogSeq);
					EndLine();
					break;	
	
				// An unknown keyword ID is only logged. The loop goes on, and the block is still
				// closed and reported as written.
				default:
					Debug.out("Invalid Token <writeBlock_ORACLERMAN>");
					break;
				}
			}
		tabs--;
		tabspace(tabs);
		mem_printf("} // OracleRMAN  Restore end\n");
		return true;
	}

	static RWGOrderedVector	EXCHANGEDOC_B_KEYWORDS;
	/**
	 * The insert order here is the order the ordered vector keeps. The sorted copy is rebuilt from
	 * it, so add new keywords only above the copy loop.
	 */
	void	init_ExchangeDoc_B() {
		EXCHANGEDOC_B_KEYWORDS = new RWGOrderedVector();
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("UseGlobal",    1, 412));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("BackupMethod", 13, 413));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("TimeCriteria", 13, 414));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("TimeBase",     14, 415));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("PriorDays",    1, 416));
		EXCHANGEDOC_B_KEYWORDS.insert(new RWColToken("PurgeDoc",     1, 417));
		
		S_EXCHANGEDOC_B_KEYWORDS = new RWGSortedVector();
		for (int i = 0; i < EXCHANGEDOC_B_KEYWORDS.entries(); i++) {
			S_EXCHANGEDOC_B_KEYWORDS.insert(EXCHANGEDOC_B_KEYWORDS.elementAt(i));
		}
	}
	static RWGSortedVector	S_ORACLERMAN_B_KEYWORDS;
	static RWGSortedVector	S_ORACLERMAN_B_OPTIONS;
	static RWGSortedVector	S_ORACLERMAN_R_OPTIONS;
	static RWGSortedVector	S_EXCHANGEDOC_B_KEYWORDS;

	void	init_ORACLERMAN_B_OPTIONS() {
		ORACLERMAN_B_OPTIONS = new RWGOrderedVector();

// - 0
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("COMPRESSION",		  5, 8192));
// - 1
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("USERMANCAT",		  5, 524288));
// - 2
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("OFFLINE",			  5, 256));
// - 3
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("INCREMENTAL",		  5, 1048576));
// - 4
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("PROXYCOPY",		  	 5, 2097152));
// - 5
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("SNAPSHOTBACKUP",	 5, 4194304));
// - 6
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("SERVERLESS",		  5, 2048));
// - 7
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("CUMULATIVE",		  5, 16777216));
// - 8
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("PURGELOG",		  	 5, 512));
// - 9
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("RECOVERYAREA",		  5, Integer.MIN_VALUE));
// - 10
		ORACLERMAN_B_OPTIONS.insert(new RWColToken("RMANLESSDRIVE",	  5, 8192));

		// Built only after every option is inserted, so the sorted copy holds the full set.
		S_ORACLERMAN_B_OPTIONS = new RWGSortedVector();
		for (int i = 0; i < ORACLERMAN_B_OPTIONS.entries(); i++) {
			S_ORACLERMAN_B_OPTIONS.insert(ORACLERMAN_B_OPTIONS.elementAt(i));
		}
	}

	void	init_ORACLERMAN_R_OPTIONS() {
		ORACLERMAN_R_OPTIONS = new RWGOrderedVector();

// - 0
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("USERMANCAT",		  5, Integer.MIN_VALUE));
// - 1
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("PUTONLINE",		  5, 1024));
// - 2
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("CONTROLFILE",		  5, 256));
// - 3
		ORACLERMAN_R_OPTIONS.insert(new RWColToken("LISTBAKSET",		  5, 2048));

		S_ORACLERMAN_R_OPTIONS = new RWGSortedVector();
		for (int i = 0; i < ORACLERMAN_R_OPTIONS.entries(); i++) {
			S_ORACLERMAN_R_OPTIONS.insert(ORACLERMAN_R_OPTIONS.elementAt(i));
		}
	}

	/**
	 * Parses an OracleRMAN backup block into a fresh node on curDisk. The block must open with
	 * "{", and parsing stops at "}".
	 */
	boolean AssignBlock_ORACLERMAN(ASQDisk curDisk) {
		int	idx = 0;
		int keywordNdx = 0;

		if (!(token = getNextToken()).equals("{")) {
			// The rest of the line is skipped so that parsing can resume on the next line after
			// the missing brace.
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <ORACLERMAN>");
			return false;
		}

	    ASQOracleRMANNode oracleRManNode = new ASQOracleRMANNode();	// reset Oracle RMAN node
	    // The new node is attached before parsing. An early return leaves the disk holding a
	    // partly filled node, not the one it had before.
	    curDisk.setOracleRMANNode(oracleRManNode);
		while (!(token = getNextToken()).equals("}")) {
				// keywordNdx indexes the sorted vector S_ORACLERMAN_B_KEYWORDS, not the ordered
				// one.
				if ((keywordNdx = MatchToken(54)) != -1) {
				// Set for each keyword before its value is read.
				TYPE_ID = S_ORACLERMAN_B_KEYWORDS.elementAt(keywordNdx).getTYPE_ID();

				switch (S_ORACLERMAN_B_KEYWORDS.elementAt(keywordNdx).getKeywordID()) {
	
				case 230:
					// A field changes only when getValue succeeds. Otherwise it keeps the value of
					// the freshly created node.
					if (getValue()) {
						oracleRManNode.theRManCatUser = Value;
					}
					break;

				case 231:
					if (getValue()) {
						oracleRManNode.theRManCatPassword = Value;
					}
					break;

				case 232:
					if (getValue()) {
						oracleRManNode.incrementalLevel = convertUINT16(Value);
					}
					break;

				case 233:
					if (getValue()) {
						oracleRManNode.offloadHost = Value;
					}
					break;

				case 234:
					if (getValue()) {
						oracleRManNode.numChannels = convertUINT16(Value);
					}
					break;

				case 235:
					if (getValue()) {
						oracleRManNode.bakPiecePrefix = Value;
					}
					break;

				case 236:
					if (getValue()) {
						oracleRManNode.bakPieceSuffix = Value;
					}
					break;

				case 237:
					if (getValue()) {
						oracleRManNode.bakPieceSize = convertUINT16(Value);
					}
					break;

				case 238:
					if (getValue()) {
						oracleRManNode.bakSetSize = convertUINT16(Value);
					}
					break;

				case 239:
					if (getValue()) {
						oracleRManNode.readRate = convertUINT16(Value);
					}
					break;

				case 240:
					if (getValue()) {
						oracleRManNode.maxOpenFiles = convertUINT16(Value);
					}
					break;

				case 241:
					if (getValue()) {
						oracleRManNode.numFilesPerBakSet = convertUINT16(Value);
					}
					break;

				case 242:
					if (getValue()) {
						oracleRManNode.numCopies = convertUINT16(Value);
					}
					break;

				case 243:
					if (getValue()) {
						oracleRManNode.blockSize = convertUINT16(Value);
					}
					break;

				case 244:
					if (getValue()) {
						oracleRManNode.archLogSel = convertUINT16(Value);
					}
					break;

				case 245:
					if (getValue()) {
						oracleRManNode.alThread = convertUINT16(Value);
					}
					break;

				case 246:
					if (getValue()) {
						oracleRManNode.alPattern = Value;
					}
					break;

				case 247:
					if (getValue()) {
					}
					break;	
	
				case 248:
					if (getValue()) {
					}
					break;	

				case 249:
					if (getValue()) {
						oracleRManNode.alFromSCN = convertUINT16(Value);
					}
					break;

				case 250:
					if (getValue()) {
						oracleRManNode.alUntilSCN = convertUINT16(Value);
					}
					break;

				case 251:
					if (getValue()) {
						oracleRManNode.alFromLogSeq = convertUINT16(Value);
					}
					break;

				case 252:
					if (getValue()) {
						oracleRManNode.alUntilLogSeq = convertUINT16(Value);
					}
					break;

				case 253:
					if (getValue()) {
						oracleRManNode.backupTag = Value;
					}
					break;
				case 254:
					if (getValue()) {
						oracleRManNode.RManScript = Value;
					}
					break;

				case 264:
					if (getValue()) {
						// Long.parseLong throws NumberFormatException on non-numeric text, and
						// nothing here catches it.
						oracleRManNode.theDevicesAvailableTime = Long.parseLong(Value);
					}
					break;

				case 266:
					if (getValue()) {
						// Integer.parseInt has the same behaviour; the parsed int is passed as the
						// whole option word.
						oracleRManNode.set_options(Integer.parseInt(Value));
					}
					break;

				default:
					// A matched keyword with an unhandled ID fails the whole block. A token that
					// matches no keyword only goes to invalidToken, and parsing continues.
					Debug.out("Invalid Token <AssignBlock_ORACLERMAN>");
					return false;
					}
				}
				else {
					invalidToken();
					}
			}
		return true;
	}



	boolean AssignBlock_EXCHANGEDOC(ASQDisk curDisk) {
		System.out.println("need to implement AssignBlock_EXCHANGEDOC here");
		return true;
	}

}
