package cai.arcserve.backend.jobscript;

import cai.arcserve.backup.TapeCopyData;
import cai.util.Debug;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Parses blocks of a job script, each a '{' followed by keyword/value entries and a closing '}',
 * into job objects. Every AssignBlock method returns false on a missing '{' or on a keyword it has
 * no case for.
 */
public class ASQScript
{
	ASQTapeXtension tapeXtensionPtr;
	int TYPE_ID;
	String token;
	String Value;
	RWColToken ToFind;
	RWGSortedVector S_OPTIONS;

	static RWGOrderedVector TAPECOPY;

	static RWGSortedVector S_FILTER_KEYWORDS;
	static RWGSortedVector S_DISKITEM_KEYWORDS;
	static RWGSortedVector S_TAPE_KEYWORDS;
	static RWGSortedVector S_TAPEITEM_KEYWORDS;
	static RWGSortedVector S_TAPEXTENSION_KEYWORDS;
	static RWGSortedVector S_FILESYSTEM;
	static RWGSortedVector S_DISKITEMOPTIONS;
	static RWGSortedVector S_DBPROPERTY;
	static RWGSortedVector S_TAPEOPTIONS;
	static RWGSortedVector S_TAPEITEMOPTIONS;
	static RWGSortedVector S_TAPEXTENSIONOPTIONS;
	static RWGSortedVector S_TRATTRIBUTE;
	static RWGSortedVector S_TIMEUNITTYPE;
	static RWGSortedVector S_FATTRIBUTES;
	static RWGSortedVector S_TAPECOPY;

	boolean AssignBlock_TapeCopyFull(TapeCopyData data)
	{
		int p;
		// Without an opening '{', the rest of the line is skipped and the block is rejected before
		// any field of data is set.
		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TapeCopyPolicy>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}"))
		{
			// A token that matches no keyword is reported and skipped. Only a matched keyword with
			// no case below ends the block with false.
			if ((p = this.MatchToken(58)) == -1)
			{
				invalidToken();
				continue;
			}

			// The index p from MatchToken(58) is used in both TAPECOPY and S_TAPECOPY, so the two
			// vectors must hold their entries in the same order.
			this.TYPE_ID = TAPECOPY.elementAt(p).getTYPE_ID();

			switch (S_TAPECOPY.elementAt(p).getKeywordID())
			{
			case 367:
				if (getValue())
					data.setEnableFull(this.Value.equalsIgnoreCase("TRUE"));

				break;
			case 368:
				if (getValue())
					data.setFullMediaPoolName(this.Value);

				break;
			case 369:
				if (getValue())
					data.setFullMediaPoolPrefixName(this.Value);

				break;
			case 370:
				if (getValue())
					data.setFullGroupName(this.Value);

				break;
			case 371:
				// The value is parsed as a long, then cut to its low 32 bits. For example,
				// "4294967297" becomes 1. Non-numeric text throws NumberFormatException, which
				// nothing here catches.
				if (getValue())
					data.setFullTimeInterval(Long.valueOf(this.Value).intValue());

				break;
			// Keyword 384 is shared with the incremental/differential block. Here it sets the
			// full-backup append flag.
			case 384:
				if (getValue())
					data.isFullAppend = this.Value.equalsIgnoreCase("TRUE");

				break;
			default:
				Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_TapeCopyIncrDiff(TapeCopyData data)
	{
		int p;
		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TapeCopyPolicy>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}"))
		{
			if ((p = this.MatchToken(58)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = TAPECOPY.elementAt(p).getTYPE_ID();

			switch (S_TAPECOPY.elementAt(p).getKeywordID())
			{
			case 372:
				if (getValue())
					data.setEnableDiffInc(this.Value.equalsIgnoreCase("TRUE"));

				break;
			case 373:
				if (getValue())
					data.setDiffIncMediaPoolName(this.Value);

				break;
			case 374:
				if (getValue())
					data.setDiffIncMediaPoolPrefixName(this.Value);

				break;
			case 375:
				if (getValue())
					data.setDiffIncGroupName(this.Value);

				break;
			case 376:
				if (getValue())
					data.setDiffIncTimeInterval(Long.valueOf(this.Value).intValue());

				break;
			// Same keyword as in the full block, but here it sets the incremental/differential
			// append flag.
			case 384:
				if (getValue())
					data.isDiffIncAppend = this.Value.equalsIgnoreCase("TRUE");

				break;
			default:
				Debug.out("Invalid Token <AssignBlock_COPYPOLICY>");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_DISKITEM(ASQDiskItem pDISKITEM_obj)
	{
		int otherToken = 0;
		int p = 0;

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <DISKITEM>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}"))
		{
			if ((p = this.MatchToken(42)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_DISKITEM_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_DISKITEM_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 146:
				if (getValue()) {
					// S_OPTIONS picks the option table for this keyword and must be set before
					// getOptions. A result of 0 falls back to reading the raw value as a number.
					this.S_OPTIONS = S_DBPROPERTY;
					if ((otherToken = getOptions()) != 0)
					{
						pDISKITEM_obj.setObjectProperty(otherToken);
					}
					else
						pDISKITEM_obj.setObjectProperty(convertUINT32(this.Value));
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_DISKITEMOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pDISKITEM_obj.setOptions(otherToken);
					}
					else
						pDISKITEM_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			case 190:
				if (getValue()) {
					pDISKITEM_obj.setPath(this.Value);
				}
				break;
			case 193:
				if (!AssignList_FILELIST(pDISKITEM_obj))
				{
					Debug.out("Error processing list <FILELIST>");
					return false;
				}
				break;
			// The value is read but not stored.
			case 191:
				// the value is read but not stored
				if (getValue()) {
					;
				}
				break;
			default:
				Debug.out("Invalid Token <AssignBlock_DISKITEM>");
				return false;
			}

		}

		return true;
	}

	boolean AssignBlock_TAPE(ASQTape pTAPE_obj)
	{
		int otherToken = 0;
		int p = 0;

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TAPE>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}"))
		{
			if ((p = this.MatchToken(43)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPE_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_TAPE_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 10:
				if (getValue()) {
					pTAPE_obj.setMediaName(this.Value);
				}
				break;
			case 83:
				if (getValue()) {
					pTAPE_obj.setTapeSerialNumber(this.Value);
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_TAPEOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pTAPE_obj.setOptions(otherToken);
					}
					else
						pTAPE_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			case 213:
				if (getValue()) {
					pTAPE_obj.setLocation(this.Value);
				}
				break;
			case 200:
				if (getValue()) {
					pTAPE_obj.setDeviceGroup(this.Value);
				}
				break;
			case 201:
				if (getValue()) {
					pTAPE_obj.setTapeName(this.Value);
				}
				break;
			case 202:
				if (getValue()) {
					pTAPE_obj.setTapeID(convertUINT32(this.Value));
				}
				break;
			case 203:
				if (getValue()) {
					pTAPE_obj.setTapeSeq(convertUINT16(this.Value));
				}
				break;
			case 204:
				if (getValue()) {
					pTAPE_obj.setSessionNumber(convertUINT16(this.Value));
				}
				break;
			case 205:
				if (getValue()) {
					pTAPE_obj.setQFABlockNumber(convertUINT32(this.Value));
				}
				break;
			case 206:
				if (getValue()) {
					pTAPE_obj.setStreamNum(convertUINT16(this.Value));
				}
				break;
			case 207:
				if (getValue()) {
					pTAPE_obj.setSessionPW(this.Value);
				}
				break;
			case 154:
				if (getValue()) {
					pTAPE_obj.setSessionEndTime(convertUINT32(this.Value));
				}
				break;
			case 173:
				if (getValue())
				{
					setToFind();
					// A named file system maps to its keyword ID. Any other value is taken as a
					// number.
					if ((p = S_FILESYSTEM.index(this.ToFind)) != -1)
						pTAPE_obj.setFileSystem(S_FILESYSTEM.elementAt(p).getKeywordID());
					else
						pTAPE_obj.setFileSystem(convertUINT16(this.Value));
				}
				break;
			case 138:
				if (!AssignList_FILTERLIST(pTAPE_obj, 2))
				{
					Debug.out("Error processing list <FILTERLIST>");
					return false;
				}
				break;
			case 190:
				if (getValue()) {
					pTAPE_obj.setPath(this.Value);
				}
				break;
			case 214:
				if (!AssignList_TAPEITEMLIST(pTAPE_obj))
				{
					Debug.out("Error processing list <TAPEITEMLIST>");
					return false;
				}
				break;
			case 215:
				// The extension is attached to the tape before its block is parsed. If parsing
				// fails, the tape keeps a partly filled extension. The field is replaced each time
				// this keyword appears.
				this.tapeXtensionPtr = new ASQTapeXtension();

				pTAPE_obj.setTapeXtension(this.tapeXtensionPtr);

				if (!AssignBlock_TAPEXTENSION(this.tapeXtensionPtr))
				{
					Debug.out("Error processing block <TAPEXTENSION>");
					return false;
				}
				break;
			default:
				Debug.out("Invalid Token <AssignBlock_TAPE>");
				return false;
			}

		}

		return true;
	}

	boolean AssignBlock_TAPEITEM(ASQTapeItem pTAPEITEM_obj)
	{
		int otherToken = 0;
		int p = 0;

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TAPEITEM>");
			return false;
		}
		while (!(this.token = getNextToken()).equals("}"))
		{
			if ((p = this.MatchToken(44)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPEITEM_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_TAPEITEM_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 220:
				if (getValue()) {
					pTAPEITEM_obj.setChunkNum(convertUINT32(this.Value));
				}
				break;
			case 221:
				if (getValue()) {
					pTAPEITEM_obj.setChunkOffset(convertUINT32(this.Value));
				}
				break;
			case 222:
				if (getValue()) {
					pTAPEITEM_obj.setFileOrDir(this.Value);
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_TAPEITEMOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pTAPEITEM_obj.setOptions(otherToken);
					}
					else
						pTAPEITEM_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			default:
				Debug.out("Error: Invalid ASQTapeItem token");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_TAPEXTENSION(ASQTapeXtension pXTENSION_obj)
	{
		int otherToken = 0;
		int p = 0;
		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <TAPEXTENSION>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}"))
		{
			if ((p = this.MatchToken(45)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_TAPEXTENSION_KEYWORDS.elementAt(p).getTYPE_ID();

			switch (S_TAPEXTENSION_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 143:
				if (getValue()) {
					pXTENSION_obj.setDBpw(this.Value);
				}
				break;
			case 142:
				if (getValue()) {
					pXTENSION_obj.setDBuser(this.Value);
				}
				break;
			case 16:
				if (getValue()) {
					this.S_OPTIONS = S_TAPEXTENSIONOPTIONS;
					if ((otherToken = getOptions()) != 0)
					{
						pXTENSION_obj.setOptions(otherToken);
					}
					else
						pXTENSION_obj.setOptions(convertUINT32(this.Value));
				}
				break;
			case 154:
				if (getValue()) {
					pXTENSION_obj.setSessionEndTime(convertUINT32(this.Value));
				}
				break;
			default:
				Debug.out("Error: Invalid ASQTapeXtension token");
				return false;
			}
		}
		return true;
	}

	boolean AssignBlock_FILTER(Object pObj)
	{
		ASQDirFilter dirFilterPtr = null;
		ASQFileFilter filFilterPtr = null;
		String scriptIdentity = "EXCLUDE";
		ASQFilter filterPtr = null;
		ASQVolumeFilter volFilterPtr = null;
		ASQAttributeFilter attFilterPtr = null;
		ASQNDSFilter ndsfilterptr = null;
		ASQTimeFilter timeFilterPtr = null;
		ASQBeforeTimeFilter btimeFilterPtr = null;
		ASQAfterTimeFilter atimeFilterPtr = null;
		ASQWithinTimeFilter wtimeFilterPtr = null;
		ASQBetweenTimeFilter bwtimeFilterPtr = null;
		ASQBeforeDaysFilter bdayFilterPtr = null;
		ASQAfterDaysFilter adayFilterPtr = null;
		Date scriptDate = null;
		boolean wasScriptTOK = false;
		int otherToken = 0;
		int p = 0;

		// These checks are independent rather than else-if, so one object can fill several
		// references when it is an instance of more than one type. References for the other types
		// stay null.
		if (pObj instanceof ASQFilter) {
			filterPtr = (ASQFilter)pObj;
		}

		if (pObj instanceof ASQDirFilter) {
			dirFilterPtr = (ASQDirFilter)pObj;
		}

		if (pObj instanceof ASQFileFilter) {
			filFilterPtr = (ASQFileFilter)pObj;
		}

		if (pObj instanceof ASQVolumeFilter) {
			volFilterPtr = (ASQVolumeFilter)pObj;
		}

		if (pObj instanceof ASQAttributeFilter) {
			attFilterPtr = (ASQAttributeFilter)pObj;
		}

		if (pObj instanceof ASQTimeFilter) {
			timeFilterPtr = (ASQTimeFilter)pObj;
		}

		if (pObj instanceof ASQBeforeTimeFilter) {
			btimeFilterPtr = (ASQBeforeTimeFilter)pObj;
		}

		if (pObj instanceof ASQAfterTimeFilter) {
			atimeFilterPtr = (ASQAfterTimeFilter)pObj;
		}
		if (pObj instanceof ASQWithinTimeFilter) {
			wtimeFilterPtr = (ASQWithinTimeFilter)pObj;
		}
		if (pObj instanceof ASQBetweenTimeFilter) {
			bwtimeFilterPtr = (ASQBetweenTimeFilter)pObj;
		}
		if (pObj instanceof ASQNDSFilter) {
			ndsfilterptr = (ASQNDSFilter)pObj;
		}
		if (pObj instanceof ASQBeforeDaysFilter) {
			bdayFilterPtr = (ASQBeforeDaysFilter)pObj;
		}
		if (pObj instanceof ASQAfterDaysFilter) {
			adayFilterPtr = (ASQAfterDaysFilter)pObj;
		}

		if (!(this.token = getNextToken()).equals("{"))
		{
			skipCurrentLine();
			Debug.out("Error: Expecting '{' at Beginning of Block <FILTER>");
			return false;
		}

		while (!(this.token = getNextToken()).equals("}"))
		{
			if ((p = this.MatchToken(30)) == -1)
			{
				invalidToken();
				continue;
			}

			this.TYPE_ID = S_FILTER_KEYWORDS.elementAt(p).getTYPE_ID();
			switch (S_FILTER_KEYWORDS.elementAt(p).getKeywordID())
			{
			case 82:
				if (getValue()) {
					// Short-circuit evaluation means getTRtype is reached only for time filters
					// (type 4). Only a within-time filter (TRtype 3) takes a unit type.
					if ((filterPtr.filterType() == 4) && (timeFilterPtr.getTRtype() == 3))
					{
						setToFind();
						if ((p = S_TIMEUNITTYPE.index(this.ToFind)) != -1)
							wtimeFilterPtr.setTimeUnitType(S_TIMEUNITTYPE.elementAt(p).getKeywordID());
						else {
							wtimeFilterPtr.setTimeUnitType(convertUINT32(this.Value));
						}
					}
				}
				break;
			case 156:
				if (getValue()) {
					// Filter types with no case here, such as time (4) and attribute (5), ignore
					// the string.
					switch (filterPtr.filterType())
					{
					case 2:
						filFilterPtr.setFilterString(this.Value);
						break;
					case 3:
						dirFilterPtr.setFilterString(this.Value);
						break;
					case 1:
						volFilterPtr.setFilterString(this.Value);
						break;
					case 6:
						ndsfilterptr.setFilterString(this.Value);
					}

				}
				break;
			case 155:
				if (getValue()) {
					// Only "EXCLUDE", in any letter case, sets the flag. Any other value leaves
					// the filter's include/exclude setting unchanged.
					wasScriptTOK = scriptIdentity.equalsIgnoreCase(this.Value);
					if (wasScriptTOK) {
						filterPtr.setInclExcl(1);
					}
				}
				break;
			case 153:
				try {
					if (getValue()) {
						if (filterPtr.filterType() == 4)
						{
							StringTokenizer scriptDateTokens = new StringTokenizer(this.Value);
							// The first token is read as a date only when the value contains '/'.
							// Otherwise scriptDate keeps its earlier value, null or a date from a
							// previous keyword in this block, and the first token is taken as the
							// time.
							if (this.Value.indexOf("/") != -1) {
								scriptDate = RWDate(scriptDateTokens.nextToken());
							}
							switch (timeFilterPtr.getTRtype())
							{
							case 0:
								btimeFilterPtr.setTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 1:
								atimeFilterPtr.setTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 2:
								bwtimeFilterPtr.setStartTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 3:
								// For a within-time filter, the whole value is read as a count of
								// time units, not as a date and time.
								wtimeFilterPtr.setTimeUnits(convertUINT16(this.Value));
							}
						}
					}
				}
				catch (NoSuchElementException e)
				{
					System.err.println("Error Filter Start Time: "

							+ e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					System.err.println("Error Filter Start Time: "

							+ e.getMessage());
				}
				break;
			case 154:
				try {
					if (getValue()) {
						if (filterPtr.filterType() == 4) {
							StringTokenizer scriptDateTokens = new StringTokenizer(this.Value);
							// Unlike the start time, the first token is always parsed as a date,
							// with no check for '/'.
							scriptDate = RWDate(scriptDateTokens.nextToken());
							switch (timeFilterPtr.getTRtype())
							{
							case 2:
								bwtimeFilterPtr.setEndTime(RWCollectableTime(scriptDate, scriptDateTokens
										.nextToken()));

								break;
							case 3:
								wtimeFilterPtr.setTimeUnits(convertUINT16(this.Value));
							}
						}
					}
				}
				catch (NoSuchElementException e)
				{
					System.err.println("Error Filter Script Date: "

							+ e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					System.err.println("Error Filter Script Date: "

							+ e.getMessage());
				}
				break;
			case 151:
				// The value is read but not stored.
				if(getValue()) {
					;
				}
				break;
			case 150:
				// The value is read but not stored.
				if(getValue()) {
					;
				}
				break;
			case 152:
				if (getValue()) {
					if (filterPtr.filterType() == 4)
					{
						setToFind();
						// A named attribute maps to its keyword ID. Any other value is taken as a
						// number.
						if ((p = S_TRATTRIBUTE.index(this.ToFind)) != -1)
							timeFilterPtr.setTRattribute(S_TRATTRIBUTE.elementAt(p).getKeywordID());
						else {
							timeFilterPtr.setTRattribute(convertUINT32(this.Value));
						}
					}
				}
				break;
			case 159:
				if (getValue()) {
					// Attributes apply only to attribute filters (type 5). The value is ignored
					// for all other filter types.
					if (filterPtr.filterType() == 5) {
						this.S_OPTIONS = S_FATTRIBUTES;
						if ((otherToken = getOptions()) != 0)
						{
							attFilterPtr.setAttributes(otherToken);
						}
						else
							attFilterPtr.setAttributes(convertUINT32(this.Value));
					}
				}
				break;
			// Keyword IDs with no case are ignored and the loop continues. Unlike the other
			// blocks, this does not end the block with false.
			default:
			}
		}
		return true;
	}
}
