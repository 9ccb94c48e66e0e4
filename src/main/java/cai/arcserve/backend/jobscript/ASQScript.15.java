package cai.arcserve.backend.jobscript;

import cai.util.Debug;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/*
 * NOTE: This class could be seen as a
 *      translator between the ASQ_Classes and ASQ Script
 *      Warning:
 *      If the Job Type of the input object is not supported here,
 *      it will return false
 */

public class ASQScript {

	/**
	 * Set by the keyword writers whenever they open a quoted value; nothing in this class sets it
	 * back to false.
	 */
	boolean QUOTE;
	boolean DEBUGFLAG;
	BUFFER fileInMemory = new BUFFER();

	// CURRENT_KEYWORDS is used to keep the current Keywords
	RWGOrderedVector CURRENT_KEYWORDS = new RWGOrderedVector();
	/**
	 * Static and given no initializer here, so it is shared by all instances and must be assigned
	 * before writeBlock_TLIST runs.
	 */
	static RWGOrderedVector TLIST_KEYWORDS;

	/**
	 * Cleared at the end of each successful DeviceList.
	 */
	Vector vecSessionNumberInOneJob = new Vector();

	// ********************************
	// writeList related methods
	// ********************************

	boolean writeList_DESTLIST(int indent, ASQJob job) {
		Vector list = new Vector();
		ASQBackupJob bkupjob = null;
		if (job instanceof ASQBackupJob)
			bkupjob = (ASQBackupJob)job;
		ASQRestoreJob rstrjob = null;
		if (job instanceof ASQRestoreJob)
			rstrjob = (ASQRestoreJob)job;
		ASQCompareJob cmpjob = null;
		if (job instanceof ASQCompareJob)
			cmpjob = (ASQCompareJob)job;
		ASQDataMigrationJob dmjob = null;
		if (job instanceof ASQDataMigrationJob)
			dmjob = (ASQDataMigrationJob)job;

		mem_printf("\n");
		tabspace(indent);
		mem_printf("NodeDestList {\n");
		indent ++;

		// Each case group reads only the variable cast for its subclass, so the job's type code
		// must agree with its class. A mismatch leaves that variable null and the call below
		// throws.
		switch(job.jobType()){
			case 1:
			case 3:
			case 5:
			case 20:
			case 21:
			case 34:
			case 35:
			case 37:
				writeBlock_NODE(indent, bkupjob.getDestination(), 2);
				break;
			case 7:
			case 39:
				rstrjob.resetDestNodes();
				rstrjob.enumDestNodes(list, rstrjob.destNodeEntries());
				for(Enumeration e = list.elements(); e.hasMoreElements();){
					writeBlock_NODE(indent, (ASQRestoreNode)e.nextElement(), 2);
				}
				break;
			case 11:
				writeBlock_NODE(indent, cmpjob.getDestination(), 2);
				break;
			case 54:
				writeBlock_NODE(indent, dmjob.getDestination(), 2);
				break;
			// On an unknown type the opening line is already in the buffer and no closing line is
			// written.
			default:
				Debug.out("Error in <writeList_DESTLIST>: Invalid Job Type");
				return(false);
		}
		indent --;
		mem_printf("\n"); tabspace(indent); mem_printf("} // NodeDestList end\n");
		return(true);
	}

	// This is the General FilterList
	boolean writeList_FILTERLIST(int indent, Object obj, int type) {
		ASQDisk disk = null;
		if(obj instanceof ASQDisk) disk = (ASQDisk)obj;
		ASQTape tape = null;
		if(obj instanceof ASQTape) tape = (ASQTape)obj;
		ASQGroom groom = null;
		if(obj instanceof ASQGroom) groom = (ASQGroom)obj;
		ASQNode node = null;
		if(obj instanceof ASQNode) node = (ASQNode)obj;
		ASQBackupJob job = null;
		if(obj instanceof ASQBackupJob) job = (ASQBackupJob)obj;
		ASQRestoreJob rstrjob = null;
		if(obj instanceof ASQRestoreJob) rstrjob = (ASQRestoreJob)obj;

		Vector list = new Vector();
			ASQFilter filter;
		mem_printf("\n"); tabspace(indent);mem_printf("FilterList {\n");
		indent ++;
		// type picks which cast object supplies the filters: 1 disk, 2 tape, 10 groom, 6 node, 4
		// backup job, 5 restore job. Any other value writes an empty FilterList and still returns
		// true.
		switch(type){
			case 1:
				disk.resetFilters();
				disk.enumFilters(list, disk.filterEntries());
				break;
			case 2:
				tape.resetFilters();
				tape.enumFilters(list, tape.filterEntries());
				break;
			case 10:
				groom.resetFilters();
				groom.enumFilters(list, groom.filterEntries());
				break;
			case 6:
				node.resetFilters();
				node.enumFilters(list, node.filterEntries());
				break;
			case 4:
				job.resetFilters();
				job.enumFilters(list, job.filterEntries());
				break;
			case 5:
				rstrjob.resetFilters();
				rstrjob.enumFilters(list, rstrjob.filterEntries());
				break;
			default:
				break;
		}
		for(Enumeration e = list.elements(); e.hasMoreElements();){
			filter = (ASQFilter)(e.nextElement());
			writeBlock_FILTER(indent, (ASQFilter)filter);
		}
		indent --;
		mem_printf("\n"); tabspace(indent); mem_printf("} // FilterList end\n");
		return(true);
	}

	// tap tells whether this is the source (1) or the destination (2) DeviceList
	boolean writeList_DEVICELIST(int indent, int tap, Object obj) {
		int i = 0;
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		Object object = null;
		ASQNode node = null;
		if(obj instanceof ASQNode) node = (ASQNode)obj;
		ASQDiskNode diskNode = null;
		if(obj instanceof ASQDiskNode) diskNode = (ASQDiskNode)obj;
		ASQTapeNode tapeNode = null;
		if(obj instanceof ASQTapeNode) tapeNode = (ASQTapeNode)obj;

		mem_printf("\n");tabspace(indent); mem_printf("DeviceList {\n");
		indent++;
		// A source list (1) writes disks for the first job-type group and tapes for the second; a
		// destination list (2) swaps them. Type 54 appears only on the source side, so as a
		// destination it takes the default and returns false.
		switch(tap){
			case 1: // this is the Source DeviceList
				switch(current_JobType(-1)){
					case 1:
					case 3:
					case 5:
					case 20:
					case 21:
					case 34:
					case 35:
					case 37:
						diskNode.resetDisks();
						diskNode.enumDisks(vector1, diskNode.diskEntries());
						Enumeration disks = vector1.elements();
						for(; disks.hasMoreElements();) {
							writeBlock_DISK(indent, (ASQDisk)disks.nextElement());
						}
					break;
					case 7:
					case 8:
					case 11:
					case 14:
					case 39:
					case 43:
					case 44:
					case 54:
						tapeNode.resetTapes();
						tapeNode.enumTapes(vector2, tapeNode.tapeEntries());
						Enumeration tapes = vector2.elements();
						for(; tapes.hasMoreElements();) {
							writeBlock_TAPE(indent, (ASQTape)tapes.nextElement());
						}
					break;
					default:
						Debug.out("Error in <writeList_DEVICELIST> : Invalid DEVICELIST JobType");
						return(false);
				}
				break;
			case 2: // this is the Destination DeviceList
				switch(current_JobType(-1)) {
					case 1:
					case 3:
					case 5:
					case 20:
					case 21:
					case 34:
					case 35:
					case 37:
						tapeNode.resetTapes();
						tapeNode.enumTapes(vector1, tapeNode.tapeEntries());
						Enumeration tapes = vector1.elements();
						for(; tapes.hasMoreElements();) {
							writeBlock_TAPE(indent, (ASQTape)tapes.nextElement());
						}
					break;
					case 7:
					case 8:
					case 11:
					case 14:
					case 39:
					case 43:
					case 44:
						diskNode.resetDisks();
						diskNode.enumDisks(vector2, diskNode.diskEntries());
						Enumeration disks = vector2.elements();
						for(; disks.hasMoreElements();) {
							writeBlock_DISK(indent, (ASQDisk)disks.nextElement());
						}
					break;
					default:
						Debug.out("Error: Invalid JobType <writeList_DEVICELIST>");
						return(false);
				}
				break;
			default:
				Debug.out("Error in <writeList_DEVICELIST>: Invalid data TAG");
				return(false);
		} //end of switch(tap)
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // DeviceList end\n");
		// This is reached only on success; the early false returns leave the session numbers in
		// place.
		vecSessionNumberInOneJob.clear(); // Must clear it
		return(true);
	}

	boolean writeList_DISKITEMLIST(int indent, ASQDisk disk) {
		Vector vector = new Vector();
		ASQDiskItem diskItem;
		mem_printf("\n");tabspace(indent); mem_printf("DiskItemList {\n");
		indent++;
		disk.resetDiskItems();
		disk.enumDiskItems(vector, disk.diskItemEntries());
		Enumeration elms = vector.elements();
		for(; elms.hasMoreElements();) {
			diskItem = (ASQDiskItem)elms.nextElement();
			// The parent disk's type is passed down with each item.
			writeBlock_DISKITEM(indent, diskItem, disk.getDiskType());
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // DiskItemList end\n");
		return(true);
	}

	boolean writeList_TAPEITEMLIST(int indent, ASQTape tape) {
		Vector vector = new Vector();
		ASQTapeItem tapeItem;
		mem_printf("\n");tabspace(indent); mem_printf("TapeItemList {\n");
		indent++;
		tape.resetTapeItems();
		tape.enumTapeItems(vector, tape.tapeItemEntries());
		Enumeration elms = vector.elements();
		for(; elms.hasMoreElements();) {
			tapeItem = (ASQTapeItem)elms.nextElement();
			writeBlock_TAPEITEM(indent, tapeItem);
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // TapeItemList end\n");
		return(true);
	}

	boolean writeBlock_TLIST(int indent, ArrayList tlist) {
		int index = 0;
		mem_printf("\n");tabspace(indent); mem_printf("TList {\n");
		indent++;
		// index advances only inside case 472, and any other keyword ID returns false. So the loop
		// ends either after every entry or with the TList block still open.
		while(index < TLIST_KEYWORDS.entries()) {
			switch(TLIST_KEYWORDS.elementAt(index).getKeywordID()) {
				case 472:
					String str;
					Iterator iter = tlist.iterator();
					while(iter.hasNext()) {
						str = (String)iter.next();
						if(str != null) {
							writeTYPE(indent, index, TLIST_KEYWORDS);
							mem_printf(str);
							EndLine();
						}
						else { // null entries are only written in debug mode
							if(DEBUGFLAG) {
								writeTYPE(indent, index, TLIST_KEYWORDS);
								EndLine();
							}
						}
					}
					index++;
					break;
				default:
					Debug.out("Invalid Token <writeBlock_TAPEITEM>");
					return(false);
			}
		}
		indent --;
		tabspace(indent); mem_printf("} // TList end\n");
		return(true);
	}

	boolean writeList_FILELIST(int indent, ASQDiskItem diskItem) {
		int index = 0;
		String filename;
		Vector vector = new Vector();
		mem_printf("\n");	tabspace(indent);	mem_printf("FileList {\n");
		indent++;
		diskItem.resetFiles();
		diskItem.enumFiles(vector, diskItem.fileEntries());
		Enumeration enumeration = vector.elements();
		for(; enumeration.hasMoreElements();) {
			filename = (String)enumeration.nextElement();
			tabspace(indent);
			mem_printf("File=\"");
			// The name goes between the quotes exactly as stored, with no escaping of embedded
			// quotes.
			mem_printf(filename);
			mem_printf("\"\n");
		}
		indent--;
		// Each File line already ends in a newline, so the closing brace needs no leading one.
		tabspace(indent); mem_printf("} // FileList end\n");
		return(true);
	}

	boolean writeList_JOBUNITLIST(int indent, ASQJobMask jobMask) {
		Vector vector = new Vector();
		mem_printf("\n");tabspace(indent); mem_printf("JobUnitList {\n");
		indent++;
		jobMask.resetJobUnits();
		jobMask.enumJobUnits(vector, jobMask.jobUnitEntries());
		Enumeration elms = vector.elements();
		for(; elms.hasMoreElements();) {
			writeBlock_JOBUNIT(indent, (ASQJobUnit)elms.nextElement());
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // JobUnitList end\n");
		return(true);
	}

	boolean writeList_EXCEPTDAYLIST(int indent, Object obj, int type) {
		Vector vector = new Vector();
		ASQRotationSchedule rotSchedule = null;
		if(obj instanceof ASQRotationSchedule)
			rotSchedule = (ASQRotationSchedule)obj;
		ASQAutoPilotSchedule autopilotSchedule = null;
		if(obj instanceof ASQAutoPilotSchedule)
			autopilotSchedule = (ASQAutoPilotSchedule)obj;
		mem_printf("\n");tabspace(indent); mem_printf("ExceptionDayList {\n");
		indent++;
		// Only 8 (rotation) and 9 (auto-pilot) are accepted, and obj must be the matching class or
		// the cast variable is null.
		switch(type){
			case 8:
				rotSchedule.resetExceptionDays();
				rotSchedule.enumExceptionDays(vector, rotSchedule.exceptionDayEntries());
			break;
			case 9:
				autopilotSchedule.resetExceptionDays();
				autopilotSchedule.enumExceptionDays(vector, autopilotSchedule.exceptionDayEntries());
			break;
			default:
				Debug.out("invalid KEYTAG!!!");
				return(false);
		}

		Enumeration enumeration = vector.elements();
		for(; enumeration.hasMoreElements();) {
			ASQExceptionDay day = (ASQExceptionDay)enumeration.nextElement();
			writeBlock_EXCEPTIONDAY(indent, day);
		}
		indent--;
		mem_printf("\n");tabspace(indent); mem_printf("} // ExceptionDayList end\n");
		return(true);
	}

	// ********************************
	// mem_printf related methods
	// ********************************

	void mem_printf(String msg) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(msg);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(Object obj) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(obj);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(char[] str) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(str);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(boolean b) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(b);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	/**
	 * A char is appended as the character itself, so '=' adds "=" and not its numeric code.
	 */
	void mem_printf(char ch) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(ch);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(int i) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(i);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(long l) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(l);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(float f) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(f);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}

	void mem_printf(double d) {
		if(fileInMemory.p == null) fileInMemory.p = new StringBuffer();
		fileInMemory.p.append(d);
		fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
		return;
	}
	// ********************************
	// Internal Methods
	// ********************************

	private final int tabspace(int indent) { //tab left space
		// Two spaces per level, so indent 3 gives 6 spaces; zero or a negative indent writes
		// nothing.
		for(int i = 1; i <= indent; i++) {
			mem_printf("  ");
		}
		return 1;
	}

	private boolean writeKEYWORD(int indent, int index) {
		tabspace(indent);
		// Types 0, 3, 8 and 13 open a double quote and set QUOTE, so the value written next is
		// inside quotes.
		switch(CURRENT_KEYWORDS.elementAt(index).getTYPE_ID()) {
			case 0:
			case 3:
			case 8:
			case 13:
				mem_printf(CURRENT_KEYWORDS.elementAt(index).getKeyword());
				mem_printf("=\"");
				QUOTE = true;
				break;
			default:
				mem_printf(CURRENT_KEYWORDS.elementAt(index).getKeyword());
				mem_printf('=');
				break;
		}
		return true;
	}

	private boolean writeTYPE(int indent, int index, RWGOrderedVector rwg) {
		tabspace(indent);
		switch(rwg.elementAt(index).getTYPE_ID()) {
			case 0:
			case 3:
			case 8:
			case 13:
				mem_printf(rwg.elementAt(index).getKeyword());
				mem_printf("=\"");
				QUOTE = true;
				break;
			default:
				mem_printf(rwg.elementAt(index).getKeyword());
				mem_printf("=");
				break;
		}
		return true;
	}

	/**
	 * Unlike writeTYPE and writeKEYWORD, type 13 is not in the quoted set here. For keyword K and
	 * subID 2, a quoted type writes K[2]=" and the others write K[2]=
	 */
	private int writeTYPEandArray(int indent, int keywordID, int subID, RWGOrderedVector rwg) {
		tabspace(indent);
		switch(rwg.elementAt(keywordID).getTYPE_ID()) {
			case 0:
			case 3:
			case 8:
				mem_printf(rwg.elementAt(keywordID).getKeyword());
				mem_printf("[");mem_printf(subID); mem_printf("]=\"");
				QUOTE = true;
				break;
			default:
				mem_printf(rwg.elementAt(keywordID).getKeyword());
				mem_printf("[");mem_printf(subID); mem_printf("]=");
				break;
		}
		return 1;
	}

	private int skipspace(String str) {
		// Pads the name out to a 14-character column. "CHAR" gets 10 spaces, and a name of 14 or
		// more characters gets none.
		int skipped = 14 - str.length();
		for(int i = 1; i <= skipped; i++)
			mem_printf(" ");
		return 1;
	}

	private int printTYPE(int type) {
		switch(type){
			case 0:
				mem_printf("CHAR");
				skipspace("CHAR");
				break;
			case 1:
				mem_printf("USHORT");
				skipspace("USHORT");
				break;
			case 2:
				mem_printf("ULONG");
				skipspace("ULONG");
				break;
			case 3:
				mem_printf("PSZ");
				skipspace("PSZ");
				break;
			case 4:
				mem_printf("FLAG16");
				skipspace("FLAG16");
				break;
			case 5:
				mem_printf("FLAG32");
				skipspace("FLAG32");
				break;
			case 6:
				mem_printf("PULONG");
				skipspace("PULONG");
				break;
			case 7:
				mem_printf("PVOID");
				skipspace("PVOID");
				break;
			case 8:
				mem_printf("UCHAR");
				skipspace("UCHAR");
				break;
			case 9:
				mem_printf("long");
				skipspace("long");
				break;
			case 10:
				mem_printf("LONG32");
				skipspace("LONG32");
				break;
			case 11:
				mem_printf("ULONG32");
				skipspace("ULONG32");
				break;
			case 12:
				mem_printf("int");
				skipspace("int");
				break;
			// An unknown type writes nothing to the buffer, only the debug message.
			default:
				Debug.out("Error: Invalid TYPE\n");
				break;
		}
		return 1;
	}

	// return an integer which is the current READABLE data index
	private int readableValue(long keytag, RWGOrderedVector rwg) {
		return(readableValue((int)keytag, rwg));
	}

	/**
	 * Linear search that returns the first matching position, or -1 when no keyword has this ID.
	 */
	private final int readableValue(int keytag, RWGOrderedVector rwg) {
		int index = -1;
		for(int i = 0; i < rwg.size(); i++){
			if(rwg.elementAt(i).getKeywordID() == keytag){
				index = i;
				break;
			}
		}
		return(index);
	}

}
