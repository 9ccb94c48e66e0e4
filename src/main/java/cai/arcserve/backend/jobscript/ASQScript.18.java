package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.StringTokenizer;

/**
 * Reads job script text from fileInMemory one line at a time. currentLine holds the unread rest of
 * the current line, and tokens are cut from its front.
 */
public class ASQScript {
	BUFFER fileInMemory = new BUFFER();
	int TYPE_ID;
	boolean lineProcessed;
	String currentLine = new String("");
	String token;
	String Value;
	RWColToken ToFind;
	RWGSortedVector S_OPTIONS;
	RWGSortedVector S_ARRAY_TO_SEARCH;

	
	static RWGSortedVector S_ASQJOB_KEYWORDS; 

	
	static RWGSortedVector S_SCHEDULE_KEYWORDS; 
	static RWGSortedVector S_APGROOM_KEYWORDS; 
	static RWGSortedVector S_JOBMASK_KEYWORDS; 
	
	static RWGSortedVector S_TIME_KEYWORDS; 
	static RWGSortedVector S_JOBUNIT_KEYWORDS; 

	static RWGSortedVector S_EXCEPTDAY_KEYWORDS;

	
	static RWGSortedVector S_OPENFILE_KEYWORDS; 
	static RWGSortedVector S_FAX_KEYWORDS; 
	static RWGSortedVector S_EMAIL_KEYWORDS; 
	static RWGSortedVector S_PRINTQ_KEYWORDS; 
	static RWGSortedVector S_FILTER_KEYWORDS; 
	
	static RWGSortedVector S_NODE_KEYWORDS; 
	static RWGSortedVector S_DISK_KEYWORDS; 
	static RWGSortedVector S_DISKITEM_KEYWORDS; 
	static RWGSortedVector S_TAPE_KEYWORDS; 
	static RWGSortedVector S_TAPEITEM_KEYWORDS; 

	
	static RWGSortedVector S_TAPEXTENSION_KEYWORDS; 
	static RWGSortedVector S_JOBTYPES; 
	static RWGSortedVector S_EMAILTYPES; 
	static RWGSortedVector S_NODETYPES; 
	static RWGSortedVector S_FILTERTYPES; 
	static RWGSortedVector S_TIMERANGETYPES; 
	static RWGSortedVector S_TAPECOPY; 
	
	static RWGSortedVector S_DISKSTAGING; 

	static RWGSortedVector S_COPYPURGEPOLICY; 

	static RWGSortedVector S_DISKSTAGINGMISC; 
	
	static RWGSortedVector S_INVALIDTOKENS; 

	static RWGSortedVector S_ORACLERMAN_B_KEYWORDS;
	/**
	 * Sentinel returned by getNextToken once curpos has reached size.
	 */
	static String EndOfFile = "ENDOFFILE";

	/**
	 * Set only by setType from the keyword ID of the matching type word.
	 */
	int CURRENT_JOBTYPE;
	int CURRENT_NODETYPE;
	int CURRENT_EMAILTYPE;
	int CURRENT_FILTERTYPE;
	int CURRENT_TIMERANGETYPE;
    final void getNextLine()
    {
        int openquote = 0;
        int closequote = 0;
        int from1 = 0;
        int from2 = 0;
        int index;
        int quotecount = 0;
        int doblslashcount = 0;
        StringBuffer tmp = new StringBuffer(1024);
        // Copies the characters up to the next '\n', and curpos then steps past it. The buffer
        // must hold a '\n' after every line, or charAt runs past the text.
        while(fileInMemory.p.charAt(fileInMemory.curpos) != '\n')
        {
            tmp.append(fileInMemory.p.charAt(fileInMemory.curpos));
            fileInMemory.curpos++;
        }
        fileInMemory.curpos++;
        // The new line is appended to whatever is still in currentLine. getNextToken calls this
        // only when currentLine is empty, so it normally holds just the new line.
        currentLine = (new StringBuffer()).append(currentLine).append(tmp.toString()).toString();
        // Records the first quote as openquote and the second as closequote; any later quotes only
        // raise quotecount.
        while( (from2 = currentLine.indexOf("\"", from2)) != -1 )
        {
            int nMyIndex = from2++;
            quotecount++;
            if(quotecount == 1)
                openquote = nMyIndex;
            else
            if(quotecount == 2)
                closequote = nMyIndex;
        }
        // When the line has quotes, the first "//" before the first quote or after the second one
        // starts the comment and cuts the line. A "//" inside the first quoted string is kept, so
        // in `Cmd="a//b" // x` only the second "//" is cut.
        if(quotecount > 0)
        {
            // strip the first "//" comment that lies outside the first quoted string
            while((from1 = currentLine.indexOf("//", from1)) != -1)
            {
                int nMyIndex1 = from1++;
                doblslashcount++;
                if(nMyIndex1 < openquote || nMyIndex1 > closequote)
                {
                    currentLine = currentLine.substring(0, nMyIndex1);
                    return;
                }
            }
        } else
        if((index = currentLine.indexOf("//")) != -1)
            currentLine = currentLine.substring(0, index);
    }

	
 	/***********************************************************************************************/
 	/** @   Method Name            : ParseScriptFile()                                              */
 	/** @   Description            : If entry is for an ASQJOB object, retrieve all job properties  */
 	/** @   Returns                : false if the ASQJob block could not be processed, else true    */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean parseScriptFile(ASQJob ParJob)
	{

		String blockName = "ASQJob";

		token = getNextToken();
		System.out.println(getClass() + " line 13367 fileInMemory = " + fileInMemory.p.toString());
		// The && means AssignBlock_ASQJob runs only when the first token is "ASQJob" (any case).
		// Any other first token returns true without reading a job.
		if ((blockName.equalsIgnoreCase(token)) && (AssignBlock_ASQJob(ParJob) == false)) {
		System.out.println(getClass() + " line 13371 = " + ParJob.getMuxID());
			Debug.out("Error processing block <ASQJOB>");
			return false;
		}
		System.out.println(getClass() + " line 13376 = " + ParJob.getMuxID());
		return true;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : GetValue()                                                     */
 	/** @   Description            : Retrieve value from text.                                      */
 	/** @                          :e.g.  text: =   "C:\msacc\mbrun30x.exe -dTopTray"  returns    */
 	/** @                          : at next call will return -dTopTray		   ,echo off         */
 	/** @   Returns                : TRUE / FALSE (if invalid token found)                          */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean getValue()
	{
		String quote = new String("\"");
		lineProcessed = false;
		// Starts in state 2, which expects "=". The keyword must already be consumed, and TYPE_ID
		// must be set by the caller to pick how the value is read.
		int state = 2;
		while (! lineProcessed) {
			switch (state) {

			case 2:
				token = getEquals();
				if (token.equals("=")) {
					// TYPE_ID 0, 3 and 13 take a quoted string. 4, 5 and 14 take the rest of the
					// line as it stands. Any other value leaves Value as the token just read.
					switch (TYPE_ID) {
						default:
							state = 5;
							break;
						case 5:
						case 4:
							state = 8;
							break;
						case 0: 
						case 13:
						case 3:
							state = 7;
							break;
						case 14:
							state = 9;
							break;
					}
				} else {
					Debug.out(TYPE_ID);
					Debug.out(currentLine);
					Thread.currentThread();
					Thread.dumpStack();
					invalidToken();
				}
				break;

			// Takes the whole rest of the line, which must begin and end with a quote. For `"C:\a
			// b.exe -x"` Value is `C:\a b.exe -x`; inner quotes are kept.
			case 7: 
				token = currentLine;
				currentLine = currentLine.substring(token.length());
				if (quote.compareTo(token.substring(0, 1)) == 0) {
					if (quote.compareTo(token.substring(token.length() - 1)) == 0) {
						Value = token.substring(1, token.length() - 1);
						return true;
					} else
						Debug.out("Invalid String: Missing closing quote <processLine>");
				} else {
					Debug.out("Invalid String: Missing opening quote");
				}
				// A bad string has already emptied currentLine, so the empty-line check below ends
				// the loop with false.
				break;

			case 8: 
				token = currentLine;
				currentLine = currentLine.substring(token.length());
				Value = token;
				return true;
				

			case 9: 
				token = currentLine;
				currentLine = currentLine.substring(token.length());
				Value = token;
				return true;


			case 5: 
				Value = token;
				return true;
			
			default: 
				invalidToken();
				break;
			}
			// An empty line means nothing more can be read for this value, so the result is false.
			if (currentLine.length() == 0) {
				switch (state) {
					case 1:
					case 10: 
						lineProcessed = true;
						return false;
				}
				lineProcessed = true;
				return false;
			}
			if (!lineProcessed)
				switch (state) {
					case 7:
					case 8:
					case 9: 
						break;
					case 2: 
						token = getEquals();
						break;
					default:
						token = getNextToken();
						break;
				}
		}
		return lineProcessed;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : GetNextToken()                                                 */
 	/** @   Description            : Retrieve next occurring token of type String.from currentLine  */
 	/** @                          : the currentLine must be single match for the delimiters        */
 	/** @   Returns                : next String token from currentLine                             */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	final String getNextToken()
	{
		String ret;
		String delimitChars = new String(" =,\n");
		
		if( !isEndOfFile() ) {
			// Blank lines and lines that were only a "//" comment come back empty, so lines are
			// read until some text remains.
			while( currentLine == null || currentLine.length() == 0 )
				getNextLine();
			currentLine = currentLine.trim();

			// Splits on space, '=', ',' and newline. Only the token itself is cut from the front,
			// so the delimiter after it stays in currentLine. For `Name="x"` this returns "Name"
			// and leaves `="x"` for getEquals.
			StringTokenizer st = new StringTokenizer(currentLine, delimitChars);
			if ( st.hasMoreTokens() ) {
				ret = st.nextToken(delimitChars);
				currentLine = currentLine.substring(ret.length());
			}
			else	// BUGBUG - this is a hack
				return null;
			return ret;
		}
		// At end of file the sentinel "ENDOFFILE" is returned instead of a token, so callers
		// comparing against "}" see a non-match.
		return EndOfFile;
	}

	/***********************************************************************************************/
 	/** @   Method Name            : GetEquals()                                                    */
 	/** @   Description            : Retrieve first occurring equals '=' from currentLine of script */
 	/** @                          : create list of tokens by much like getNextToken method         */
 	/** @                          :  (above) except ' =' aren't included in delimiters             */
 	/** @   Returns                : the leading non-alphanumeric token, e.g. "="                   */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	String getEquals() {
		// The delimiters are the quote, letters and digits, so the returned token is the run of
		// other characters before the value. "=" comes back alone only when the value follows it
		// directly: for `="x"` it returns "=" and leaves `"x"`, but for `= 5` it returns "= "
		// (with the space).
		String delimitChars = "\"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
		String ret;
		if (currentLine.length() == 0) {
			Debug.out("Error: line buffer is empty, no = ");
			// Returns the text "null", not a null reference, so a comparison with "=" is simply
			// false.
			return "null";
		}
		// let's remove leading spaces
		currentLine = currentLine.trim();

		StringTokenizer st = new StringTokenizer(currentLine, delimitChars);
		if ( st.hasMoreTokens() ) {
			ret	= st.nextToken(delimitChars);
			currentLine = currentLine.substring(ret.length());
			return ret;
		}
		else	// BUGBUG - this is a hack
			return null;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : MatchToken()                                                   */
 	/** @   Description            : Match string token to the constant value of block type passed  */
 	/** @                          :  in.                                                           */
 	/** @   Returns                : Index of the matching keyword, or -1                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int MatchToken(int Type) {
		int set = 0;
		// SET_ARRAY_TO_SEARCH returns only 1 or -1, never 0. FindMatch therefore always runs,
		// against S_INVALIDTOKENS after an unknown type.
		if ((set = SET_ARRAY_TO_SEARCH(Type)) != 0) {
			return FindMatch();
		} else {
			return set;
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : FindMatch()                                                    */
 	/** @   Description            : Search the current keyword array for the current token         */
 	/** @                          :                                                                */
 	/** @   Returns                : index of the match, or -1                                      */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int FindMatch() {
		int index;
		RWColToken findMe = new RWColToken(token, 0, 0);
		// The result is the position in the sorted list, not a keyword ID. Callers that need the
		// ID read elementAt(index).getKeywordID().
		if ((index = S_ARRAY_TO_SEARCH.index(findMe)) != -1) {
			return index;
		} else {
			return -1;
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : InvalidToken()                                                 */
 	/** @   Description            : Reports the current token and skips its block or line          */
 	/** @                          :                                                                */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	void invalidToken() {
		Debug.out(token + " is an Invalid Token\n");
		Thread.currentThread();
		Thread.dumpStack();
		// The choice rests on the unread rest of the current line. A '{' there means the bad token
		// opened a block, and the whole block is dropped.
		if (isA_Block()) {
			skipBlock();
		} else {
			skipCurrentLine();
		}
	}

 	/***********************************************************************************************/
 	/** @   Method Name            : SkipCurrentLine()                                                  */
 	/** @   Description            : clears the buffer currentLine                                                                */
 	/** @                          :                                                                */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	void skipCurrentLine() {
		currentLine = "";
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : IsA_Block()                                                    */
 	/** @   Description            : Check for open block ie. '{' on line of input we recognize.    */
 	/** @                          :                                                                */
 	/** @   Returns                : true if curly bracket,  else false.                            */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean isA_Block() {
		if (currentLine.indexOf("{") != -1) {
			return true;
		} else {
			return false;
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : SkipBlock()                                                    */
 	/** @   Description            : Skips block by scanning for the closing block marker,          */
 	/** @                          : skipping nested blocks                                         */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	void skipBlock() {
		// Reads tokens until a "}" standing as its own token. Each '{' met on the way recurses, so
		// the closing braces of nested blocks do not end the outer skip.
		while (true) {
			token = getNextToken(); 
			if (token.equals("}"))
				break;
			if (isA_Block()) {
				skipBlock();
			} else {
				skipCurrentLine();
			}
		}
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : EndOfFile()                                                    */
 	/** @   Description            : checks current file position against file size                 */
 	/** @                          :                                                                */
 	/** @   Returns                : true if we've hit end of file, else false.                     */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	boolean isEndOfFile() {
		// The end is reached once curpos is at or beyond size. Every such check writes both
		// numbers to the debug log.
		int mLength = fileInMemory.curpos;
		if( mLength >= fileInMemory.size) {
			Debug.out("file size now is: " + mLength);
			Debug.out("File size is: " + fileInMemory.size);
			return true;
		}
		return false;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : SET_S_ARRAY_TO_SEARCH()                                        */
 	/** @   Description            : Set array to search based on block type passed in              */
 	/** @   Returns                : 1 for success, -1 for invalid block type.                      */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int SET_ARRAY_TO_SEARCH(int BLOCK_TYPE) {
		switch (BLOCK_TYPE) {
			// These block types leave S_ARRAY_TO_SEARCH as the previous call set it, yet still
			// report success.
			case 9: 
			case 50: 
			case 51: 
			case 52: 
			case 53: 
				break;

			case 2: 
				S_ARRAY_TO_SEARCH = S_ASQJOB_KEYWORDS;
				break;

			case 3: 
				S_ARRAY_TO_SEARCH = S_SCHEDULE_KEYWORDS;
				break;

			case 8: 
				S_ARRAY_TO_SEARCH = S_APGROOM_KEYWORDS;
				break;

			case 11: 
				S_ARRAY_TO_SEARCH = S_JOBMASK_KEYWORDS;
				break;

			case 10: 
				S_ARRAY_TO_SEARCH = S_JOBUNIT_KEYWORDS;
				break;

			case 15: 
			case 14: 
			case 13: 
				S_ARRAY_TO_SEARCH = S_TIME_KEYWORDS;
				break;

			case 16: 
				S_ARRAY_TO_SEARCH = S_EXCEPTDAY_KEYWORDS;
				break;

			case 20: 
				S_ARRAY_TO_SEARCH = S_OPENFILE_KEYWORDS;
				break;

			case 21: 
				S_ARRAY_TO_SEARCH = S_FAX_KEYWORDS;
				break;

			case 22: 
				S_ARRAY_TO_SEARCH = S_EMAIL_KEYWORDS;
				break;

			case 23: 
				S_ARRAY_TO_SEARCH = S_PRINTQ_KEYWORDS;
				break;

			case 30: 
				S_ARRAY_TO_SEARCH = S_FILTER_KEYWORDS;
				break;

			case 40: 
				S_ARRAY_TO_SEARCH = S_NODE_KEYWORDS;
				break;

			case 41: 
				S_ARRAY_TO_SEARCH = S_DISK_KEYWORDS;
				break;

			case 42: 
				S_ARRAY_TO_SEARCH = S_DISKITEM_KEYWORDS;
				break;

			case 43: 
				S_ARRAY_TO_SEARCH = S_TAPE_KEYWORDS;
				break;

			case 44: 
				S_ARRAY_TO_SEARCH = S_TAPEITEM_KEYWORDS;
				break;

			case 45: 
				S_ARRAY_TO_SEARCH = S_TAPEXTENSION_KEYWORDS;
				break;

			case 55: 
				S_ARRAY_TO_SEARCH = S_DISKSTAGING;
				break;

			case 56: 
				S_ARRAY_TO_SEARCH = S_COPYPURGEPOLICY;
				break;

			case 57: 
				S_ARRAY_TO_SEARCH = S_DISKSTAGINGMISC;
				break;

			case 58: 
				S_ARRAY_TO_SEARCH = S_TAPECOPY;
				break;

			case 54: 
				S_ARRAY_TO_SEARCH = S_ORACLERMAN_B_KEYWORDS;
				break;

			default:
				S_ARRAY_TO_SEARCH = S_INVALIDTOKENS;
				Debug.out("Error: Invalid Block Type <SET_S_ARRAY_TO_SEARCH>");
				return -1;
		}
		return 1;
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : SetToFind()                                                    */
 	/** @   Description            : converts a keyword value from the script log to a token.       */
 	/** @                          :                                                                */
 	/** @   Returns                : void                                                           */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	
	void setToFind() {
		ToFind = new RWColToken(Value, 0, 0);
	}

	
 	/***********************************************************************************************/
 	/** @   Method Name            : GetOptions()                                                   */
 	/** @   Description            : Search for keywords which contain options.                     */
 	/** @   Returns                : Int rep of current Options after compare to options vector.    */
 	/** @   Comment                :                                                                */
 	/***********************************************************************************************/
	
	int getOptions() {
		int index;
		int curptr = 0;
		String cpy = Value;
		// Each word of Value is looked up in S_OPTIONS, which must be set first. Unknown words are
		// ignored and an empty Value gives 0.
		StringTokenizer st = new StringTokenizer(cpy, " =,\n");
		while(st.hasMoreTokens()) {
			RWColToken searchFor;
			cpy = st.nextToken(" =,\n");
			searchFor = new RWColToken(cpy, 0, 0);
			if((index = S_OPTIONS.index(searchFor)) != -1) {
				// IDs are combined with OR, so they act as bit flags. For example, "A,B" with IDs
				// 1 and 4 gives 5.
				curptr |= S_OPTIONS.elementAt(index).getKeywordID();
			}
		}
		return curptr;
	}

	
	// Looks ahead in the current block for the type keyword, sets the matching CURRENT_* type
	// and restores the read position afterwards.
	boolean getAndSetType(int BLOCK_TYPE) {
		String tempEquals = "";
		// curpos and currentLine are saved so the block can be read again from the same place
		// after this look-ahead.
		int filePos = fileInMemory.curpos;
		String fileLine = currentLine;
		String blockName;
		switch (BLOCK_TYPE) {
			case 150: 
				blockName = tempEquals + "FilterType";
				break;

			case 110: 
				blockName = tempEquals + "EmailType";
				break;

			case 151: 
				blockName = tempEquals + "TimeRangeType";
				break;

			case 120: 
				blockName = tempEquals + "NodeType";
				break;

			case 1: 
				blockName = tempEquals + "JobType";
				break;

			default:
				return false;
		}
		// The scan stops at the first "}" token, so a type keyword that comes after a nested
		// block's closing brace is not found.
		while (true) {
			token = getNextToken();
			if (token.equals("}"))
				break;
			// A bare "=" left on the line is consumed so the next token comes from the following
			// line.
			if (currentLine.equals("=")) {
				getEquals();
			}
			if (blockName.equalsIgnoreCase(token)) {
				if (currentLine.length() != 0) {
					String currentToken;
					getEquals();
					currentToken = getNextToken();
					// The position is restored before setType, so the caller re-reads the block
					// from its start either way.
					fileInMemory.curpos = filePos;
					currentLine = fileLine;
					return setType(BLOCK_TYPE, currentToken);
				}
			}
		}
		fileInMemory.curpos = filePos;
		currentLine = fileLine;
		return false;
	}

	
	/**
	 * The block types match getAndSetType (150, 110, 151, 120, 1). An unknown type or token
	 * returns false and leaves the CURRENT_* fields unchanged.
	 */
	boolean setType(int BLOCK_TYPE, String tok) {
		// This local shadows the ToFind field, which setType never changes.
		RWColToken ToFind = new RWColToken(tok, 0, 0);
		switch (BLOCK_TYPE) {
			case 150:
				int index;
				if ((index = S_FILTERTYPES.index(ToFind)) != -1) {
					CURRENT_FILTERTYPE = S_FILTERTYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 110:
				if ((index = S_EMAILTYPES.index(ToFind)) != -1) {
					CURRENT_EMAILTYPE = S_EMAILTYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 151:
				if ((index = S_TIMERANGETYPES.index(ToFind)) != -1) {
					CURRENT_TIMERANGETYPE = S_TIMERANGETYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 120:
				if ((index = S_NODETYPES.index(ToFind)) != -1) {
					CURRENT_NODETYPE = S_NODETYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}

			case 1:
				if ((index = S_JOBTYPES.index(ToFind)) != -1) {
					CURRENT_JOBTYPE = S_JOBTYPES.elementAt(index)
							.getKeywordID();
					return true;
				} else {
					return false;
				}
		}
		return false;
	}
}
