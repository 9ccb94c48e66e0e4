package cai.arcserve.backend.database;

/**
 * Several names here share one numeric value (noted below), so a value does not always map back to
 * a single name.
 */
public class ASDBConst {
    /* number of days                */
    public static final int DAYS = 1;
    /* number of months              */
    public static final int MONTHS = 2;
    /* number of years               */
    public static final int YEARS = 4;

    /* Completion codes. */
    /* Operation was successful. */
    public static final int DBRET_OK = 0;
    /* Operation failed. */
    public static final int DBRET_ERR = 1;
    /* Table is merging */
    public static final int DBRET_MURGING = 3979;
    /* no more to get */
    public static final int DBRET_END = 2;

    /* Internal return codes */
    public static final int DBRET_NOTFOUND = 0001;
    /**
     * The leading zero makes this and DBRET_NOTFOUND octal literals. 0001 is 1 and 0002 is 2, the
     * same values as DBRET_ERR and DBRET_END. A digit 8 or 9 after a leading zero would not
     * compile.
     */
    public static final int DBRET_DUPLICATE = 0002;
    /**
     * The codes 0x5f through 0x63 are 95 through 99. They are consecutive and do not collide with
     * the other codes here.
     */
    public static final int DBRET_NOTREADY = 0x5f;
    public static final int DBRET_AUTHDENIED = 0x60;
    public static final int DBRET_RANGEERR = 0x61;
    public static final int DBRET_NOTEMPTY = 0x62;
    public static final int DBRET_UNKNOWN = 0x63;

    /* entry is a directory */
    public static final int ASDB_FLAGS_ISDIR = 1;
    /* entry is selected */
    public static final int ASDB_FLAGS_ISSEL = 2;

    /* Base table type */
    /* NetWare 2.x server */
    public static final int BST_NW2X = 10;
    /* NetWare 3.x server */
    public static final int BST_NW3X = 11;
    /* NetWare 4.x server */
    public static final int BST_NW4X = 12;
    /* Windows workstation agent */
    public static final int BST_WS_PC = 20;
    /* OS/2 FAT format workstation agent */
    public static final int BST_WS_OS2_FAT = 21;
    /* OS/2 HPFS format workstation agent */
    public static final int BST_WS_OS2_HPFS = 22;
    /* Mac workstation agent */
    public static final int BST_WS_MAC = 23;
    /* Unix workstation agent */
    public static final int BST_WS_UNIX = 24;
    /* ARCserve database agent for NetWare */
    public static final int BST_AS_DATABASE = 25;
    /* Directory SVCs agent database */
    public static final int BST_DS_DATABASE = 26;
    /* MSNET Agent (AS usage only) */
    public static final int BST_MSNET = 27;
    /* ARCserve Solo (AS usage only) */
    public static final int BST_ARC_SOLO = 28;
    /* ARCserve Database Agent for WinNT */
    public static final int BST_NT_DATABASE = 29;
    /* Oracle log database agent (AS usage only) */
    public static final int BST_DBAG_ORACLELOG = 30;
    public static final int BST_HSM_DATABASE = 31;
    /* Sybase database agent - DBM */
    public static final int BST_DBAG_SYBASE = 32;
    /* Sybase database agent - TLOG */
    public static final int BST_DBAG_SYBASELOG = 32;
    public static final int BST_AS6_DATABASE = 33;
    /* ARCserve Database Agent for NT ntbackup VLDB mode */
    public static final int BST_NT_DATABASE_VLDB = 34;
    /* ARCserve Database Agent for Informix */
    public static final int BST_DBAG_INFORMIX = 35;
    /* ARCserve Database Agent for POSIX.1 tar */
    public static final int BST_POSIX_TAR = 36;
    /* ARCserve Database Agent for POSIX.2 cpio */
    public static final int BST_POSIX_CPIO = 37;
    /* ARCserve Database Agent for UNIX Image */
    public static final int BST_UNIX_IMAGE = 38;
    /* Windows NT workstation agent in FAT format */
    public static final int BST_WS_NT_FAT = 40;
    /* Windows NT workstation agent in HPFS format */
    public static final int BST_WS_NT_HPFS = 41;
    /* Windows NT workstation agent in NTFS format */
    public static final int BST_WS_NT_NTFS = 42;
    /* Windows Chicago workstation agent on FAT format */
    public static final int BST_WS_CHICAGO = 43;
    /**
     * This has the same value as BST_WS_CHICAGO (43), so both names stand for one type.
     */
    public static final int BST_WS_WIN95_FAT = 43;
    /* CD Filesystem on Windows NT */
    public static final int BST_WS_NT_CDFS = 44;
    /* Windows NT CSNW Netware agent database */
    public static final int BST_WS_NT_CSNW = 45;
    /*
     * Windows NT workstation agent in windows NT image format (CCF support)
     */
    public static final int BST_WS_NT_IMAGE = 46;
    /* FAT32 format workstation agent */
    public static final int BST_WS_FAT32 = 47;
    /* neo database & storage group type Oracle (EMC Symmetrix interface) */
    public static final int BST_DBAG_ORACLE = 50;
    /* SAP R3 based agent */
    public static final int BST_DBA_SAP = 51;
    /* Internet FTP DBA agent */
    public static final int BST_FTP = 52;
    /* Windows NT registry Workstation agent */
    public static final int BST_REGISTRY = 54;
    public static final int BST_WS_AS400 = 58;
    /**
     * BST_WS_VMS_ODS2 below has this same value, 59, while ODS5 uses 101.
     */
    public static final int BST_WS_VMS = 59;
    /* Windows NT workstation agent on FAT32 format */
    public static final int BST_WS_NT_FAT32 = 60;
    /* ARCserve UNIX Agent with raw backup mode */
    public static final int BST_UNIX_RAW = 61;
    /* ARCserve Openingres Agent for OpenROAD */
    public static final int BST_UNIX_OPENINGRES = 62;
    /* SAP AGENT FOR DATABASE ORACLE */
    public static final int BST_UNIX_SAP = 63;
    /* SYBASE AGENT FOR DATABASE SYBASE_NATIVE */
    public static final int BST_UNIX_SYBASENATIVE = 64;
    /* Database Agent for HP for UNIX Automated Storage Management */
    public static final int BST_UNIX_ASM = 65;
    /* Database Agent for Oracle 8 */
    public static final int BST_UNIX_ORACLE8 = 66;
    /* Database Agent for Digital for UNIX Automated Storage Management */
    public static final int BST_UNIX_ASMDGUX = 67;
    /* Agent for AS/400 Document Library Object Module (DLO) */
    public static final int BST_AS400_ASM = 68;
    /* ASLite agent for Netware */
    public static final int BST_ASLITE_FOR_NW = 69;
    /* NNP agent for Netware */
    public static final int BST_NNP_FOR_NW = 70;
    /* Windows NT workstation NAS host information type */
    public static final int BST_WS_NAS = 71;

    /* neo database type Lotus notes (AXcess PCL interface) */
    public static final int BST_DBAG_NOTES = 77;
    /* neo database type Agent for Windows NT Generic DB */
    public static final int BST_NT_GENERIC_DBAGENT = 79;
    /* neo database type DB2 */
    public static final int BST_DBAG_DB2 = 82;
    public static final int BST_UNIX_APACHE = 80;
    /* neo database type Agent for MySQL */
    public static final int BST_DBAG_MYSQL = 81;
    /* Database Agent for Linux */
    public static final int BST_UNIX_MYSQL = 81;
    /* Agent for MS Exchange 2000 WS */
    public static final int BST_WS_DBAEXSIS = 84;
    /* Agent for MySQL WS (same as above) */
    public static final int BST_DBAG_MYSQLLOG = 81;
    /* Agent for MSSQL WS */
    public static final int BST_DBAG_MSSQL = 88;
    /* VAX/VMS workstation agent (traditional mode - ODS2) */
    public static final int BST_WS_VMS_ODS2 = 59;
    /* VAX/VMS workstation agent (extended mode - ODS5) */
    public static final int BST_WS_VMS_ODS5 = 101;
    /* Oracle RMAN agent for UNIX */
    public static final int BST_UNIX_ORACLERMAN = 89;
    /* Oracle RMAN agent for Windows */
    public static final int BST_WINDOWS_ORACLERMAN = 90;
    /* Harvest Agent for UNIX */
    public static final int BST_DBAG_HARVEST = 96;
    /* Database Agent for Novell's Open Enterprise Server NSS */
    public static final int BST_UNIX_OES_TSAFS = 97;
    public static final int BST_WS_DBAEXDB = 98;

    /* Flags for supporting GRT for streamed backups */
    public static final int BSF_EXDB_RSG_SUPPORT = 0x20000000;

    /* Backup flags. */
    public static final int BSF_ENCRYPTED = 0x0800;
    /**
     * 0x0400 (bit 10) and BSF_ENCRYPTED's 0x0800 (bit 11) do not overlap. Both can be set in one
     * word and tested separately with &.
     */
    public static final int BSF_COMPRESSED = 0x0400;

    /* arcserve method */
    public static final int BSM_AP_FULL = 1;
    public static final int BSM_AP_DIFFMODDATE = 2;
    public static final int BSM_AP_DIFFARCHBIT = 3;
    public static final int BSM_AP_INCRARCHBIT = 4;
    public static final int BSM_AP_WEEKLY = 5;
    public static final int BSM_AP_MONTHLY = 6;
    public static final int BSM_AP_INCRMODDATE = 7;
    /* arcserve rotation */
    public static final int BSM_FULL = 10;
    /**
     * The rotation codes use 10 to 13 and 21 to 24, kept apart from the 1 to 7 method codes above.
     */
    public static final int BSM_FULL_CLR_ARCHIVE = 11;
    public static final int BSM_INCREMENTAL = 12;
    public static final int BSM_DIFFERENTIAL = 13;
    /**
     * Each rotate code is the matching BSM_AP_ code plus 20: FULL 1 becomes 21, DIFFMODDATE 2
     * becomes 22, DIFFARCHBIT 3 becomes 23, INCRARCHBIT 4 becomes 24.
     */
    public static final int BSM_ROTATE_FULL = 21;
    public static final int BSM_ROTATE_DIFFMODDATE = 22;
    public static final int BSM_ROTATE_DIFFARCHBIT = 23;
    public static final int BSM_ROTATE_INCRARCHBIT = 24;
    /* neo db */
    public static final int BSM_DBA_DATABASE = 31;
    public static final int BSM_DBA_TABLE = 32;
    /*
     * Sybase dump tranlog only, Informix logical log, DB2 logfile, Oracle
     * archived redolog
     */
    public static final int BSM_DBA_LOG = 33;
    public static final int BSM_DBA_LOG_TRUNC = 34;
    /*
     * neo journaling log type job methods
     */
    public static final int BSM_DBA_DIR_FULL = 35;
    public static final int BSM_DBA_DIR_COPY = 36;
    public static final int BSM_DBA_DIR_INCR = 37;
    public static final int BSM_DBA_DIR_DIFF = 38;
    /**
     * The IS codes are the DIR codes plus 4, in the same FULL, COPY, INCR, DIFF order: 35 to 38
     * become 39 to 42.
     */
    public static final int BSM_DBA_IS_FULL = 39;
    public static final int BSM_DBA_IS_COPY = 40;
    public static final int BSM_DBA_IS_INCR = 41;
    public static final int BSM_DBA_IS_DIFF = 42;
    /* DB2 storage GROUP, Lotus db instance */
    public static final int BSM_DBA_FILEGRP = 43;
    /* ORACLE table partial recovery list (EMC Symmetrix interface) */
    public static final int BSM_DBA_PARTIAL = 68;
    /*
     * ORACLE table partial recovery list (EMC Symmetrix interface) with
     * incremental set change
     */
    public static final int BSM_DBA_PARTIAL_DIFF = 69;
    /* ORACLE table partial differential recovery list */
    public static final int BSM_DBA_FILE_DIFF = 45;
    /* DB2 log without recovery, Oracle "backup controlfile noresetlog" */
    public static final int BSM_DBA_LOG_NOREC = 46;
    /* DB2 only */
    public static final int BSM_DBA_LOG_STANDBY = 47;

    /**
     * Returns true only for the source types listed. Every other value returns false, including
     * BST_DBAG_MSSQL (88), BST_DBA_SAP (51), BST_DBAG_ORACLELOG (30), BST_WS_DBAEXDB (98), and
     * negative or unknown numbers.
     */
    public static boolean isDB(int src_type) {
        switch (src_type) {
        // BST_DBAG_SYBASELOG and BST_DBAG_SYBASE are both 32, so this one label matches both.
        // Adding a label for the other name would be a duplicate case constant and would not
        // compile.
        case BST_DBAG_SYBASELOG:
        case BST_DBAG_INFORMIX:
        case BST_DBAG_HARVEST:
        case BST_UNIX_OPENINGRES:
        case BST_UNIX_SAP:
        case BST_UNIX_SYBASENATIVE:
        case BST_DBAG_ORACLE:
        case BST_DBAG_NOTES:
        case BST_UNIX_ORACLE8:
        case BST_NT_GENERIC_DBAGENT:
        /* agent for db2 */
        case BST_DBAG_DB2:
        // BST_UNIX_MYSQL is 81, the same value as BST_DBAG_MYSQL and BST_DBAG_MYSQLLOG, so all
        // three return true.
        case BST_UNIX_MYSQL:
        case BST_UNIX_ORACLERMAN:
        case BST_WINDOWS_ORACLERMAN:
            return true;
        }
        return false;
    }
}
