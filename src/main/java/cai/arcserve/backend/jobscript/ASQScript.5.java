package cai.arcserve.backend.jobscript;

/**
 * Holds the keyword tables for job scripts. Each table is built twice: an ordered vector that
 * keeps insertion order, and a sorted vector filled from it. The fields are static but are set by
 * instance methods, so each init call rebuilds the table for every instance.
 */
public class ASQScript
{
    // Option keyword tables, in insertion order
    static RWGOrderedVector NOTES_B_OPTIONS;
    static RWGOrderedVector NOTES_R_OPTIONS;
    static RWGOrderedVector PLC_OPTIONS;
    static RWGOrderedVector FILESYSTEM;
    static RWGOrderedVector DISKOPTIONS;
    static RWGOrderedVector DISK_B_OPTIONS;
    static RWGOrderedVector MSSQL_B_OPTIONS;
    static RWGOrderedVector MSSQL_R_OPTIONS;
    static RWGOrderedVector MSSQL_DB_B_OPTIONS;
    
    // Sorted versions of all tables
    static RWGSortedVector S_NOTES_B_OPTIONS;
    static RWGSortedVector S_NOTES_R_OPTIONS;
    static RWGSortedVector S_PLC_OPTIONS;
    static RWGSortedVector S_FILESYSTEM;
    static RWGSortedVector S_DISKOPTIONS;
    static RWGSortedVector S_DISK_B_OPTIONS;
    static RWGSortedVector S_MSSQL_B_OPTIONS;
    static RWGSortedVector S_MSSQL_R_OPTIONS;
    static RWGSortedVector S_MSSQL_DB_B_OPTIONS;
    
    //
    // FUNCTION: init_MSSQL_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the MSSQL_B keywords
    //
    void init_MSSQL_B_OPTIONS() {
        int i;

        MSSQL_B_OPTIONS = new RWGOrderedVector();	
        // The flag values come from the ASQMSSQLNode constants. Keep the names here in step with
        // those constants.
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_VDI", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VDI));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_NP", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_NP));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_HDSNAP", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_HDSNAP));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_VSS", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VSS));
        MSSQL_B_OPTIONS.insert(new RWColToken("MSSQL_B_PROTOCOL_CLONESNAP", 5, ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_CLONESNAP));

        // The sorted copy is built only after the last insert. A keyword added after this loop
        // would be in the ordered table but not the sorted one.
        S_MSSQL_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < MSSQL_B_OPTIONS.entries(); i++) S_MSSQL_B_OPTIONS.insert(MSSQL_B_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_MSSQL_DB_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the MSSQL database backup options
    //
    void init_MSSQL_DB_B_OPTIONS() {
        int i;

        MSSQL_DB_B_OPTIONS = new RWGOrderedVector();
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_DEFAULT", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_FULL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_FULL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_DIFF", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DIFF));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_BACKUPMETHOD_LOGONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SPECIAL_TABLESAFTERDATA", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_TABLESAFTERDATA));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_ENTIRE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_ENTIRE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_FILES", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_FILES));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_PARTIAL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_PARTIAL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_TABLES_ALL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_ALL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DATASUBSET_TABLES_SEL", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_SEL));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SPECIAL_LOGAFTERDATA", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_BEFORE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_AFTER", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_PROCEED", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_PHYSONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_DBCC_NOINDEXES", 5, ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SPECIAL_CRC", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_TRUNCATE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_NOTRUNCATE", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_LOGTAIL_NOREC", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_LOGTRUNC_LOGTAIL_READONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_READONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SNAPSHOTSTATE_BACKUP_RESYNC", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP_RESYNC));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SNAPSHOTSTATE_BACKUP", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_SNAPSHOTSTATE_MOUNT_ONLY", 5, ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_MOUNT_ONLY));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_MULTISTRIPE_ONESTREAM", 5, ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_ONESTREAM));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_MULTISTRIPE_MASTER", 5, ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_MASTER));
        MSSQL_DB_B_OPTIONS.insert(new RWColToken("MSSQL_B_MULTISTRIPE_CHILD", 5, ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_CHILD));

        // The sorted table is filled from the finished ordered table. Any new keyword must be
        // inserted above this point so both tables stay the same.
        S_MSSQL_DB_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < MSSQL_DB_B_OPTIONS.entries(); i++) S_MSSQL_DB_B_OPTIONS.insert(MSSQL_DB_B_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_MSSQL_R_OPTIONS
    //		
    // DESCRIPTION: Initialize the MSSQL_R keywords
    //
    void init_MSSQL_R_OPTIONS() {
        int i;	

        // Nothing is inserted into this table, so the copy loop runs zero times and the sorted
        // table is empty as well.
        MSSQL_R_OPTIONS = new RWGOrderedVector();
        S_MSSQL_R_OPTIONS = new RWGSortedVector();
        for (i=0; i < MSSQL_R_OPTIONS.entries(); i++) S_MSSQL_R_OPTIONS.insert(MSSQL_R_OPTIONS.elementAt(i));
    }


    //
    // FUNCTION: init_NOTES_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the Notes backup keywords
    //
    void init_NOTES_B_OPTIONS() {
        int i;	 

        NOTES_B_OPTIONS = new RWGOrderedVector();
        // PURGELOGSAFTERARCHIVE is listed first but has the highest bit, 0x400. These are separate
        // bits, so a mask may hold several of them, e.g. 0x100 | 0x200 = 0x300.
        NOTES_B_OPTIONS.insert(new RWColToken("PURGELOGSAFTERARCHIVE", 5, 0x0400));
        NOTES_B_OPTIONS.insert(new RWColToken("PURGELOGS", 5, 0x0100));
        NOTES_B_OPTIONS.insert(new RWColToken("PURGECFGFILES", 5, 0x0200));

        S_NOTES_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < NOTES_B_OPTIONS.entries(); i++) S_NOTES_B_OPTIONS.insert(NOTES_B_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_NOTES_R_OPTIONS
    //		
    // DESCRIPTION: Initialize the Notes restore keywords
    //
    void init_NOTES_R_OPTIONS() {
        int i;	

        NOTES_R_OPTIONS = new RWGOrderedVector();
        // Each restore keyword is a separate bit from 0x100 to 0x800, so all four together give
        // 0xF00.
        NOTES_R_OPTIONS.insert(new RWColToken("FULL", 5, 0x0100));
        NOTES_R_OPTIONS.insert(new RWColToken("POINTINTIME", 5, 0x0200));
        NOTES_R_OPTIONS.insert(new RWColToken("OVERWRITE", 5, 0x0400));
        NOTES_R_OPTIONS.insert(new RWColToken("NORECOVERY", 5, 0x0800));

        S_NOTES_R_OPTIONS = new RWGSortedVector();
        for (i=0; i < NOTES_R_OPTIONS.entries(); i++) S_NOTES_R_OPTIONS.insert(NOTES_R_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_PLC_OPTIONS
    //		
    // DESCRIPTION: Initialize the PLC keywords
    //
    void init_PLC_OPTIONS() {
        int i;	

        PLC_OPTIONS = new RWGOrderedVector();
        // DEFAULT is 0, so OR-ing it into a mask changes nothing. It cannot be told apart from "no
        // keyword given" by value.
        PLC_OPTIONS.insert(new RWColToken("DEFAULT", 5, 0x0));
        PLC_OPTIONS.insert(new RWColToken("ON", 5, 0x100));
        PLC_OPTIONS.insert(new RWColToken("OFF", 5, 0x200));
        PLC_OPTIONS.insert(new RWColToken("DIR", 5, 0x800));
        // FILE is not a bit of its own: 0xC00 is DIR (0x800) | FILESYSTEM (0x400). Testing for
        // FILE needs both bits set, not just one.
        PLC_OPTIONS.insert(new RWColToken("FILE", 5, 0xC00));
        // CHEYENNE, TAR and CPIO sit in the 0x1000000 range, well above the 0x100–0xC00 bits, so
        // they can be combined with them.
        PLC_OPTIONS.insert(new RWColToken("CHEYENNE", 5, 0x1000000));
        PLC_OPTIONS.insert(new RWColToken("TAR", 5, 0x2000000));
        PLC_OPTIONS.insert(new RWColToken("CPIO", 5, 0x4000000));
        PLC_OPTIONS.insert(new RWColToken("FILESYSTEM", 5, 0x400));

        S_PLC_OPTIONS = new RWGSortedVector();
        for (i=0; i < PLC_OPTIONS.entries(); i++) S_PLC_OPTIONS.insert(PLC_OPTIONS.elementAt(i));
    }

    //
    // FUNCTION: init_FILESYSTEM
    //		
    // DESCRIPTION: Initialize the file system keywords
    //
    void init_FILESYSTEM() {
        int i;

        FILESYSTEM = new RWGOrderedVector();
        // Codes here are plain numbers, not bit flags, and several keywords share one code (10,
        // 11, 12 and 13 each have two names). Going from a code back to a keyword cannot tell
        // those pairs apart by value alone.
        FILESYSTEM.insert(new RWColToken("UNIX", 1, 0x0));
        FILESYSTEM.insert(new RWColToken("NAS", 1, 0x22));
        FILESYSTEM.insert(new RWColToken("FAT", 1, 0x1));
        FILESYSTEM.insert(new RWColToken("HPFS", 1, 0x2));
        FILESYSTEM.insert(new RWColToken("NTFS", 1, 0x3));
        FILESYSTEM.insert(new RWColToken("MAC", 1, 0x4));
        FILESYSTEM.insert(new RWColToken("FTAM", 1, 0x5));
        FILESYSTEM.insert(new RWColToken("NW2X", 1, 6));
        FILESYSTEM.insert(new RWColToken("NW3X", 1, 7));
        FILESYSTEM.insert(new RWColToken("NW4X", 1, 8));
        FILESYSTEM.insert(new RWColToken("DSAGENT", 1, 9));
        FILESYSTEM.insert(new RWColToken("OLD_SYBASE", 1, 10));
        FILESYSTEM.insert(new RWColToken("NTIMAGE", 1, 10));
        FILESYSTEM.insert(new RWColToken("OLD_ORACLE", 1, 11));
        FILESYSTEM.insert(new RWColToken("REGISTRY", 1, 11));
        FILESYSTEM.insert(new RWColToken("OLD_INFORMIX", 1, 12));
        FILESYSTEM.insert(new RWColToken("OPTICALDISK", 1, 12));
        FILESYSTEM.insert(new RWColToken("OLD_WEBPAGE", 1, 13));
        FILESYSTEM.insert(new RWColToken("MBO", 1, 13));
        FILESYSTEM.insert(new RWColToken("NOTES", 1, 0xE));
        FILESYSTEM.insert(new RWColToken("STACKFS", 1, 0xF));
        FILESYSTEM.insert(new RWColToken("NDS", 1, 0x10));
        FILESYSTEM.insert(new RWColToken("UNIXIMAGE", 1, 0x11));
        FILESYSTEM.insert(new RWColToken("UNIXRAW", 1, 0x12));
        FILESYSTEM.insert(new RWColToken("OPENINGRES", 1, 0x13));
        FILESYSTEM.insert(new RWColToken("SAP", 1, 0x14));
        FILESYSTEM.insert(new RWColToken("SYBASENATIVE", 1, 0x15));
        FILESYSTEM.insert(new RWColToken("ORACLE8", 1, 0x16));
        // Codes are not in insertion order. ORACLERMAN (0x2E) and HARVEST (0x34) come before
        // smaller codes, so the ordered table cannot be indexed by code.
        FILESYSTEM.insert(new RWColToken("ORACLERMAN", 1, 0x2E));
        FILESYSTEM.insert(new RWColToken("NFS", 1, 0x17));
        FILESYSTEM.insert(new RWColToken("ASMAGENT", 1, 0x18));
        FILESYSTEM.insert(new RWColToken("AS400", 1, 0x19));
        FILESYSTEM.insert(new RWColToken("VMS", 1, 0x1A));
        FILESYSTEM.insert(new RWColToken("SYBASE", 1, 0x1E));
        FILESYSTEM.insert(new RWColToken("ORACLE", 1, 0x1F));
        FILESYSTEM.insert(new RWColToken("INFORMIX", 1, 0x20));
        FILESYSTEM.insert(new RWColToken("DB2", 1, 0x25));
        FILESYSTEM.insert(new RWColToken("NOTES", 1, 0xE));
        FILESYSTEM.insert(new RWColToken("WEBPAGE", 1, 0x21));
        FILESYSTEM.insert(new RWColToken("DBROOT", 1, 0xFF));
        FILESYSTEM.insert(new RWColToken("HARVEST", 1, 0x034));
        FILESYSTEM.insert(new RWColToken("APACHE", 1, 0x29));
        FILESYSTEM.insert(new RWColToken("MYSQL", 1, 0x28));
        FILESYSTEM.insert(new RWColToken("SAMBA", 1, 0x26));

        S_FILESYSTEM = new RWGSortedVector();
        for (i=0; i < FILESYSTEM.entries(); i++) S_FILESYSTEM.insert(FILESYSTEM.elementAt(i));
    }

    //
    // FUNCTION: init_DISKOPTIONS
    //		
    // DESCRIPTION: Initialize the disk options keywords
    //
    void init_DISKOPTIONS() {
        int i;

        DISKOPTIONS = new RWGOrderedVector(); 
        // Each value here is a distinct bit, so keywords can be OR-ed together. For example,
        // COMPRESSION | ENCRYPTION gives 0x6000.
        DISKOPTIONS.insert(new RWColToken("SKIP", 5, 1));
        DISKOPTIONS.insert(new RWColToken("IMAGE", 5, 4));
        DISKOPTIONS.insert(new RWColToken("VERYFULL", 5, 0x1000));
        DISKOPTIONS.insert(new RWColToken("COMPRESSION", 5, 0x2000));
        DISKOPTIONS.insert(new RWColToken("ENCRYPTION", 5, 0x4000));
        // In Java, 0x80000000 is an int literal equal to -2147483648, so this flag is negative
        // when read as a signed int.
        DISKOPTIONS.insert(new RWColToken("INTERNAL1", 5, 0x80000000));
        DISKOPTIONS.insert(new RWColToken("INTERNAL2", 5, 0x40000000));
        DISKOPTIONS.insert(new RWColToken("INCSTCHECK", 5, 8));
        DISKOPTIONS.insert(new RWColToken("INCSTSTOP", 5, 0x10));
        DISKOPTIONS.insert(new RWColToken("PROMPT", 5, 0x20));
        DISKOPTIONS.insert(new RWColToken("SKIPFILE", 5, 0x40));
        DISKOPTIONS.insert(new RWColToken("RECORDDB", 5, 0x80));
        DISKOPTIONS.insert(new RWColToken("GROUPWISE", 5, 0x800000));
        DISKOPTIONS.insert(new RWColToken("BACKENDCOMPRESSION", 5, 0x200000));
        DISKOPTIONS.insert(new RWColToken("BACKENDENCRYPTION", 5, 0x400000));

        S_DISKOPTIONS = new RWGSortedVector();
        for (i=0; i < DISKOPTIONS.entries(); i++) {
            S_DISKOPTIONS.insert(DISKOPTIONS.elementAt(i));
        }
    }

    //
    // FUNCTION: init_DISK_B_OPTIONS
    //		
    // DESCRIPTION: Initialize the backup disk options keywords
    //
    void init_DISK_B_OPTIONS() {
        // DISKOPTIONS must be built before this runs. Otherwise the static field is still null and
        // the copy loop throws a NullPointerException.
        int i;

        DISK_B_OPTIONS = new RWGOrderedVector();
        // The shared disk keywords go in first, so the backup table keeps their insertion order,
        // with the backup-only keywords after them.
        for (i=0; i < DISKOPTIONS.entries(); i++) {
            DISK_B_OPTIONS.insert(DISKOPTIONS.elementAt(i));
        }
        // Value 2 is the only bit left free between SKIP (1) and IMAGE (4). COMPARE and VERIFY
        // also use bits no disk keyword takes, so the combined table can still be OR-ed without
        // clashes.
        DISK_B_OPTIONS.insert(new RWColToken("APGROOM", 5, 2));
        DISK_B_OPTIONS.insert(new RWColToken("COMPARE", 5, 0x00020000));
        DISK_B_OPTIONS.insert(new RWColToken("VERIFY", 5, 0x00040000));

        S_DISK_B_OPTIONS = new RWGSortedVector();
        for (i=0; i < DISK_B_OPTIONS.entries(); i++) S_DISK_B_OPTIONS.insert(DISK_B_OPTIONS.elementAt(i));
    }


}
