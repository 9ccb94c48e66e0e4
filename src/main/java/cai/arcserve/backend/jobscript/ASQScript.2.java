package cai.arcserve.backend.jobscript;

/**
 * Keyword tables for job scripts. Each table exists twice: once in the order its entries are
 * listed, and once as a sorted copy in the matching S_ field. The fields are static but are filled
 * by instance methods. Any instance's init_ call therefore replaces the tables every instance
 * sees, and a field stays null until its init_ method has run.
 */
public class ASQScript extends Object
{

	/**
	 * Tables of RWColToken(name, second value, id) entries, kept in the order they are inserted.
	 * An id is only distinct within one table. For example, 160 is MYSQLOptions in NODE_KEYWORDS
	 * but LowSize in FILTER_KEYWORDS.
	 */
	static RWGOrderedVector APGROOM_KEYWORDS; 
	static RWGOrderedVector FILTER_KEYWORDS;
	static RWGOrderedVector NODE_KEYWORDS;
	static RWGOrderedVector DISK_KEYWORDS;
	static RWGOrderedVector DISKITEM_KEYWORDS;
	static RWGOrderedVector TAPE_KEYWORDS;
	static RWGOrderedVector TAPEITEM_KEYWORDS;
	static RWGOrderedVector TAPEXTENSION_KEYWORDS;
	static RWGOrderedVector TLIST_KEYWORDS;

    static RWGOrderedVector JOBTYPES;
    static RWGOrderedVector JOBSTATUS;
    static RWGOrderedVector SCHEDULETYPES;
    static RWGOrderedVector SCRIPTOPTIONS;



    /**
     * Sorted copies of the tables above. Each is filled once, at the end of its init_ method.
     */
    static RWGSortedVector S_APGROOM_KEYWORDS; 
    static RWGSortedVector S_FILTER_KEYWORDS;
    static RWGSortedVector S_NODE_KEYWORDS;
    static RWGSortedVector S_DISK_KEYWORDS;
    static RWGSortedVector S_DISKITEM_KEYWORDS;
    static RWGSortedVector S_TAPE_KEYWORDS;
    static RWGSortedVector S_TAPEITEM_KEYWORDS;
    static RWGSortedVector S_TAPEXTENSION_KEYWORDS;
    static RWGSortedVector S_TLIST_KEYWORDS;

    static RWGSortedVector S_JOBTYPES;
    static RWGSortedVector S_JOBSTATUS;
    static RWGSortedVector S_SCHEDULETYPES;
    static RWGSortedVector S_SCRIPTOPTIONS;


     /**
      * Each call builds new vectors for both NODE_KEYWORDS and S_NODE_KEYWORDS rather than adding
      * to the existing ones, so calling it twice does not duplicate entries.
      */
     void init_NODE() {
	NODE_KEYWORDS = new RWGOrderedVector();
	NODE_KEYWORDS.insert(new RWColToken("NodeType",1,120));
	NODE_KEYWORDS.insert(new RWColToken("NodeOS",1,121));	
	NODE_KEYWORDS.insert(new RWColToken("NodeOSVersion",13,122));	
	NODE_KEYWORDS.insert(new RWColToken("NodeName",13,123));
	NODE_KEYWORDS.insert(new RWColToken("NodeAddress",13,124));
	NODE_KEYWORDS.insert(new RWColToken("NodeDomain",13,125));
	NODE_KEYWORDS.insert(new RWColToken("Priority",1,126));
	NODE_KEYWORDS.insert(new RWColToken("UserName",13,101));
	NODE_KEYWORDS.insert(new RWColToken("UserPassword",13,102));
	NODE_KEYWORDS.insert(new RWColToken("DeviceType",	1,127));
	NODE_KEYWORDS.insert(new RWColToken("BeforeNode",13,128));
	NODE_KEYWORDS.insert(new RWColToken("AfterNode",13,129));
	NODE_KEYWORDS.insert(new RWColToken("BeforeNodeWait", 1,130));
	NODE_KEYWORDS.insert(new RWColToken("DiskName",	13,170));
	NODE_KEYWORDS.insert(new RWColToken("DestinationDir",13,141));
	NODE_KEYWORDS.insert(new RWColToken("EntireNodeBackup",	5,118));
	NODE_KEYWORDS.insert(new RWColToken("Options",	5,16));
	NODE_KEYWORDS.insert(new RWColToken("UnixOptions",5,131));
	NODE_KEYWORDS.insert(new RWColToken("NASOptions",5,149));
	NODE_KEYWORDS.insert(new RWColToken("DatabaseUser",	13,142));
	NODE_KEYWORDS.insert(new RWColToken("DatabasePassword",	13,143));
	NODE_KEYWORDS.insert(new RWColToken("DatabaseFS",	1,144));
	NODE_KEYWORDS.insert(new RWColToken("DatabaseOptions",	5,145));
	NODE_KEYWORDS.insert(new RWColToken("SybaseEncryptKey",	13,132));
	NODE_KEYWORDS.insert(new RWColToken("SybaseDumpFile",	13,134));
	NODE_KEYWORDS.insert(new RWColToken("SybaseOptions",	5,133));
	NODE_KEYWORDS.insert(new RWColToken("OracleOptions",	5,135));
	NODE_KEYWORDS.insert(new RWColToken("InformixOptions",	5,136));
	NODE_KEYWORDS.insert(new RWColToken("SnapShotOptions",	5,137));
	NODE_KEYWORDS.insert(new RWColToken("OpenIngresOptions",	5,148));
	NODE_KEYWORDS.insert(new RWColToken("PointOfTime",	5,147));
	NODE_KEYWORDS.insert(new RWColToken("ApacheOptions", 5, 119));
	NODE_KEYWORDS.insert(new RWColToken("MYSQLOptions", 5, 160));
	NODE_KEYWORDS.insert(new RWColToken("SambaOptions", 5, 161));
	NODE_KEYWORDS.insert(new RWColToken("ExchangeDocOptions", 5, 292));
	NODE_KEYWORDS.insert(new RWColToken("DB2Options", 5, 224));
	NODE_KEYWORDS.insert(new RWColToken("Multiplexing",	1,226));
	NODE_KEYWORDS.insert(new RWColToken("NotesOptions",	5,227));
	NODE_KEYWORDS.insert(new RWColToken("MSSQLOptions",	5,164));
	// Unlike the entries above, which use 1, 5 or 13 as the second value, these four repeat the id
	// as the second value. The same pairing appears for FilterList, DiskItemList, FileList,
	// TapeXtension and TapeItemList in the other tables.
	NODE_KEYWORDS.insert(new RWColToken("APGroom",	140, 140));
	NODE_KEYWORDS.insert(new RWColToken("FilterList",	138,138));
	NODE_KEYWORDS.insert(new RWColToken("DeviceList",	139,139));
	NODE_KEYWORDS.insert(new RWColToken("OracleRMAN",	255,255));

        // The sorted copy is taken only after the last insert. An entry inserted below this loop
        // would be in NODE_KEYWORDS but missing from S_NODE_KEYWORDS.
        S_NODE_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < NODE_KEYWORDS.entries(); i++) {
            S_NODE_KEYWORDS.insert(NODE_KEYWORDS.elementAt(i));
        }
    }


    void init_FILTER() {
	FILTER_KEYWORDS = new RWGOrderedVector();
	FILTER_KEYWORDS.insert(new RWColToken("FilterType",1,150));
	FILTER_KEYWORDS.insert(new RWColToken("TimeRangeType",1,151));	
	FILTER_KEYWORDS.insert(new RWColToken("TRAttribute",1,152));
	// StartTime and EndTime are the only entries in these tables with 14 as the second value.
	FILTER_KEYWORDS.insert(new RWColToken("StartTime",14,153));
	FILTER_KEYWORDS.insert(new RWColToken("EndTime",14,154));
	FILTER_KEYWORDS.insert(new RWColToken("TimeUnit",1,82));
	FILTER_KEYWORDS.insert(new RWColToken("IncludeExclude",1,155));
	FILTER_KEYWORDS.insert(new RWColToken("Attributes",5, 159));
	FILTER_KEYWORDS.insert(new RWColToken("FilterString",	13,156));
	// Ids 160 to 164 are reused here for size entries, while NODE_KEYWORDS gives 160, 161 and 164
	// to option entries.
	FILTER_KEYWORDS.insert(new RWColToken("SizeType", 1, 164));
	FILTER_KEYWORDS.insert(new RWColToken("LowSize", 1, 160));
	FILTER_KEYWORDS.insert(new RWColToken("HighSize", 1, 161));
	FILTER_KEYWORDS.insert(new RWColToken("LowSize2", 1, 162));
	FILTER_KEYWORDS.insert(new RWColToken("HighSize2", 1, 163));
        S_FILTER_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < FILTER_KEYWORDS.entries(); i++) {
            S_FILTER_KEYWORDS.insert(FILTER_KEYWORDS.elementAt(i));
        }
    }

    
    void init_APGROOM() {
	APGROOM_KEYWORDS = new RWGOrderedVector();
	APGROOM_KEYWORDS.insert(new RWColToken("Months",1,53));
	APGROOM_KEYWORDS.insert(new RWColToken("Copies",1,71));	
	APGROOM_KEYWORDS.insert(new RWColToken("Options",5,16));
	APGROOM_KEYWORDS.insert(new RWColToken("FilterList",	138, 138));
        S_APGROOM_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < APGROOM_KEYWORDS.entries(); i++) {
            S_APGROOM_KEYWORDS.insert(APGROOM_KEYWORDS.elementAt(i));
        }
    }

    void init_DISK() {
	DISK_KEYWORDS = new RWGOrderedVector();
	// DiskName keeps id 170 here, as in NODE_KEYWORDS. Priority 126 and Multiplexing 226 are also
	// shared with NODE_KEYWORDS.
	DISK_KEYWORDS.insert(new RWColToken("DiskName",13,170));
	DISK_KEYWORDS.insert(new RWColToken("FileSystem",1,173));	
	DISK_KEYWORDS.insert(new RWColToken("SessionPassword",13,171));
	// DatabaseUser has id 101 here, but 142 in NODE_KEYWORDS and TAPEXTENSION_KEYWORDS, where 101
	// is UserName. A name's id depends on which table it is read from.
	DISK_KEYWORDS.insert(new RWColToken("DatabaseUser",	13,101));
	DISK_KEYWORDS.insert(new RWColToken("DatabasePassword",	13,172));
	DISK_KEYWORDS.insert(new RWColToken("DatabaseProperty",	5,146));
	DISK_KEYWORDS.insert(new RWColToken("PruneDays",	1,225));
	DISK_KEYWORDS.insert(new RWColToken("Multiplexing",	1,226));
	DISK_KEYWORDS.insert(new RWColToken("Status",	1,174));
	DISK_KEYWORDS.insert(new RWColToken("Priority",	1,126));
	DISK_KEYWORDS.insert(new RWColToken("CompareFirstMB",	1,175));
	DISK_KEYWORDS.insert(new RWColToken("EncryptKey",	13,176));
	DISK_KEYWORDS.insert(new RWColToken("BeforeDisk",	13,177));
	DISK_KEYWORDS.insert(new RWColToken("AfterDisk",	13,178));
	DISK_KEYWORDS.insert(new RWColToken("BeforeDiskWait",	1,179));
	DISK_KEYWORDS.insert(new RWColToken("Options",	5,16));
	DISK_KEYWORDS.insert(new RWColToken("OracleRMAN",	255,255));
	DISK_KEYWORDS.insert(new RWColToken("FilterList",	138, 138));
	DISK_KEYWORDS.insert(new RWColToken("DiskItemList",	180, 180));

        S_DISK_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < DISK_KEYWORDS.entries(); i++) {
            S_DISK_KEYWORDS.insert(DISK_KEYWORDS.elementAt(i));
        }
    }

    void init_DISKITEM() {
	DISKITEM_KEYWORDS = new RWGOrderedVector();
	DISKITEM_KEYWORDS.insert(new RWColToken("Path",13,190));
	DISKITEM_KEYWORDS.insert(new RWColToken("Files",2,191));	
	DISKITEM_KEYWORDS.insert(new RWColToken("Options",5,16));	
	DISKITEM_KEYWORDS.insert(new RWColToken("File",13,192));
	DISKITEM_KEYWORDS.insert(new RWColToken("ObjectProperty",	5,146));
	DISKITEM_KEYWORDS.insert(new RWColToken("FileList",	193,193));

        S_DISKITEM_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < DISKITEM_KEYWORDS.entries(); i++) {
            S_DISKITEM_KEYWORDS.insert(DISKITEM_KEYWORDS.elementAt(i));
        }
    }

    void init_TAPE() {
	TAPE_KEYWORDS = new RWGOrderedVector();
	TAPE_KEYWORDS.insert(new RWColToken("DeviceGroup",13,200));
	TAPE_KEYWORDS.insert(new RWColToken("TapeName",13,201));	
	TAPE_KEYWORDS.insert(new RWColToken("TapeID",2,202));
	TAPE_KEYWORDS.insert(new RWColToken("TapeSequence",	1,203));
	TAPE_KEYWORDS.insert(new RWColToken("MediaPoolName",	13,10));
	TAPE_KEYWORDS.insert(new RWColToken("SerialNumber",	13,83));
	TAPE_KEYWORDS.insert(new RWColToken("SessionNumber",	1,204));
	// SessionEndTime shares id 154 with EndTime in FILTER_KEYWORDS, but its second value is 2 here
	// instead of 14.
	TAPE_KEYWORDS.insert(new RWColToken("SessionEndTime",2,154));
	TAPE_KEYWORDS.insert(new RWColToken("SessionPassword",	13,207));
	TAPE_KEYWORDS.insert(new RWColToken("QFABlockNumber",	2,205));
	TAPE_KEYWORDS.insert(new RWColToken("StripeID",	1,206));
	TAPE_KEYWORDS.insert(new RWColToken("FileSystem",	1,173));
	TAPE_KEYWORDS.insert(new RWColToken("Path",	13,190));
	TAPE_KEYWORDS.insert(new RWColToken("Location",	13,213));
	TAPE_KEYWORDS.insert(new RWColToken("Options",	5,16));	
	
	TAPE_KEYWORDS.insert(new RWColToken("TapeXtension",	215, 215));
	TAPE_KEYWORDS.insert(new RWColToken("FilterList",	138, 138));
	TAPE_KEYWORDS.insert(new RWColToken("TapeItemList",	214, 214));

        S_TAPE_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TAPE_KEYWORDS.entries(); i++) {
            S_TAPE_KEYWORDS.insert(TAPE_KEYWORDS.elementAt(i));
        }
    }

    /**
     * This table holds a single entry. Its sorted copy is still built, so both forms exist for
     * every table.
     */
    void init_TLIST() {
	TLIST_KEYWORDS = new RWGOrderedVector();
	TLIST_KEYWORDS.insert(new RWColToken("TLitem",13,472));

        S_TLIST_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TLIST_KEYWORDS.entries(); i++) {
            S_TLIST_KEYWORDS.insert(TLIST_KEYWORDS.elementAt(i));
        }
    }


    
    void init_TAPEITEM() {
	TAPEITEM_KEYWORDS = new RWGOrderedVector();
	TAPEITEM_KEYWORDS.insert(new RWColToken("QFAChunkNumber",2,220));
	TAPEITEM_KEYWORDS.insert(new RWColToken("QFAChunkOffset",	1,221));
	TAPEITEM_KEYWORDS.insert(new RWColToken("FileorDir",13,222));
	TAPEITEM_KEYWORDS.insert(new RWColToken("Options",	5,16));

        S_TAPEITEM_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TAPEITEM_KEYWORDS.entries(); i++) {
            S_TAPEITEM_KEYWORDS.insert(TAPEITEM_KEYWORDS.elementAt(i));
        }
    }

 

    void init_TAPEXTENSION() {
	TAPEXTENSION_KEYWORDS = new RWGOrderedVector();
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("DatabaseUser",	13,142));
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("DatabasePassword",	13,143));
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("SessionEndTime",2,154));
	TAPEXTENSION_KEYWORDS.insert(new RWColToken("Options",	5,16));

        S_TAPEXTENSION_KEYWORDS = new RWGSortedVector();
        for (int i = 0; i < TAPEXTENSION_KEYWORDS.entries(); i++) {
            S_TAPEXTENSION_KEYWORDS.insert(TAPEXTENSION_KEYWORDS.elementAt(i));
        }
    }

 
    
	
    
    void init_SCRIPTOPTIONS() {
	SCRIPTOPTIONS = new RWGOrderedVector();	
        // Each option value is a single distinct bit: 8192 = 2^13, 16384 = 2^14, 2097152 = 2^21
        // and 4194304 = 2^22. Because no two overlap, any combination ORs to a unique value; for
        // example, COMPRESSION | ENCRYPTION = 24576.
        SCRIPTOPTIONS.insert(new RWColToken("COMPRESSION", 5,8192));
        SCRIPTOPTIONS.insert(new RWColToken("ENCRYPTION", 5,16384));
        SCRIPTOPTIONS.insert(new RWColToken("BACKENDCOMPRESSION",
					    5,2097152)); 
        SCRIPTOPTIONS.insert(new RWColToken("BACKENDENCRYPTION",
					    5,4194304));

        S_SCRIPTOPTIONS = new RWGSortedVector();
        for (int i = 0; i < SCRIPTOPTIONS.entries(); i++) {
            S_SCRIPTOPTIONS.insert(SCRIPTOPTIONS.elementAt(i));
        }
    }


    /**
     * Job type ids are neither contiguous nor listed in numeric order. NDMPTAPERESTORE (39) sits
     * between 7 and 8, and no entries use 23–29, 32–33, 40–42, 45 or 47–53. A token's position in
     * this table is therefore not its id.
     */
    void init_JOBTYPES() {
         JOBTYPES = new RWGOrderedVector();
        JOBTYPES.insert(new RWColToken("DISKBACKUP",
				       1, 0));
        JOBTYPES.insert(new RWColToken("TAPEBACKUP",
				       1, 1));
        JOBTYPES.insert(new RWColToken("APDISKBACKUP",
				       1, 2));
        JOBTYPES.insert(new RWColToken("APTAPEBACKUP",
				       1, 3));
        JOBTYPES.insert(new RWColToken("APDISKMAKEUP",
				       1, 4));
        JOBTYPES.insert(new RWColToken("APTAPEMAKEUP",
				       1, 5));
        JOBTYPES.insert(new RWColToken("DISKRESTORE",
				       1, 6));
        JOBTYPES.insert(new RWColToken("TAPERESTORE",
				       1, 7));
        JOBTYPES.insert(new RWColToken("NDMPTAPERESTORE",
				       1, 39));
        JOBTYPES.insert(new RWColToken("MERGETAPE",
				       1, 8));
        JOBTYPES.insert(new RWColToken("DBBACKUP",
				       1, 9));
        JOBTYPES.insert(new RWColToken("DBRESTORE",
				       1, 10));
        JOBTYPES.insert(new RWColToken("COMPARE",
				       1, 11));
        JOBTYPES.insert(new RWColToken("COUNT",
				       1, 12));
        JOBTYPES.insert(new RWColToken("PURGE",
				       1, 13));
        JOBTYPES.insert(new RWColToken("SCANTAPE",
				       1, 14));
        JOBTYPES.insert(new RWColToken("DISKGROOM",
				       1, 15));
        JOBTYPES.insert(new RWColToken("TAPECOPY",
				       1, 16));
        JOBTYPES.insert(new RWColToken("DBRECOVER",
				       1, 17));
        JOBTYPES.insert(new RWColToken("DBPRUNE",
				       1, 18));
        JOBTYPES.insert(new RWColToken("VIRUSSCAN",
				       1, 19));
        JOBTYPES.insert(new RWColToken("ROTATIONTAPEBACKUP",
				       1, 20));
        JOBTYPES.insert(new RWColToken("ROTATIONTAPEMAKEUP",
				       1, 21));
        JOBTYPES.insert(new RWColToken("CONVERSIONJOB",
				       1, 22));
        JOBTYPES.insert(new RWColToken("DBA_BACKUP",
				       1, 30));
        JOBTYPES.insert(new RWColToken("DBA_SAP",
				       1, 31));
	JOBTYPES.insert(new RWColToken("NDMPBACKUP",
				       1, 34));
	JOBTYPES.insert(new RWColToken("NDMPAPTAPEBACKUP",
				       1, 35));
	JOBTYPES.insert(new RWColToken("NDMPAPTAPEMAKEUP",
				       1, 36));
	JOBTYPES.insert(new RWColToken("NDMPROTATIONTAPEBACKUP",
				       1, 37));
	JOBTYPES.insert(new RWColToken("NDMPROTATIONTAPEMAKEUP",
				       1, 38));
	JOBTYPES.insert(new RWColToken("NDMPMERGETAPE",
				       1, 43));
	JOBTYPES.insert(new RWColToken("NDMPSCANTAPE",
				       1, 44));
	JOBTYPES.insert(new RWColToken("GENERIC",
				       1, 46));
	JOBTYPES.insert(new RWColToken("DATAMIGRATION",
				       1, 54));


         S_JOBTYPES = new RWGSortedVector();
        for (int i = 0; i < JOBTYPES.entries(); i++) {
            S_JOBTYPES.insert(JOBTYPES.elementAt(i));
        }
        

    }

    /**
     * The listed order differs from the id order: REGULAR comes first with id 3, and CUSTOM second
     * with id 0.
     */
    void init_SCHEDULETYPES() {
	 SCHEDULETYPES = new RWGOrderedVector();
	SCHEDULETYPES.insert(new RWColToken("REGULAR",
					    1, 3));
	SCHEDULETYPES.insert(new RWColToken("CUSTOM",
					    1, 0));
	SCHEDULETYPES.insert(new RWColToken("ROTATION",
					    1, 2));
	SCHEDULETYPES.insert(new RWColToken("AUTOPILOT",
					    1, 1));
	
         S_SCHEDULETYPES = new RWGSortedVector();
        for (int i = 0; i < SCHEDULETYPES.entries(); i++) {
            S_SCHEDULETYPES.insert(SCHEDULETYPES.elementAt(i));
        }
    }


    /**
     * Here the ids 0 to 3 follow the order in which the statuses are listed.
     */
    void init_JOBSTATUS() {
        JOBSTATUS = new RWGOrderedVector();
  	JOBSTATUS.insert(new RWColToken("READY",
					      1, 0));
  	JOBSTATUS.insert(new RWColToken("HOLD",
					      1, 1));
  	JOBSTATUS.insert(new RWColToken("ACTIVE",
					      1, 2));
  	JOBSTATUS.insert(new RWColToken("DONE",
					      1, 3));
	
	
         S_JOBSTATUS = new RWGSortedVector();
        for (int i = 0; i < JOBSTATUS.entries(); i++) {
            S_JOBSTATUS.insert(JOBSTATUS.elementAt(i));
        }
        
	 }


}
