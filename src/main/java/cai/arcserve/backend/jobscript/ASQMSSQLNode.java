/*
 * Declares bit layouts for a SQL Server option word and holds that word on a disk node as a raw
 * int. Backup fields (ASDIO_B/ASDDO_B) and restore fields (ASDTO_EX_R) are separate layouts. Each
 * FILTER constant masks one field, and the constants after it are the values that field may hold.
 * The node stores whatever int it is given without masking, and reports a fixed OS code and node
 * type.
 */
package cai.arcserve.backend.jobscript;

public class ASQMSSQLNode extends ASQDiskNode {
	
	// [ MS SQL : DO NOT CHANGE ]
	public static int ASDIO_B_MSSQL_FILTER_BACKUPMETHOD = 0x00000007;
	/**
	 * Backup method is the low three bits: options & ASDIO_B_MSSQL_FILTER_BACKUPMETHOD, e.g.
	 * 0x2083 & 0x7 = 3, LOGONLY. These fields are static but not final, so none of them can serve
	 * as a switch case label.
	 */
	public static int ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT = 0;
	public static int ASDIO_B_MSSQL_BACKUPMETHOD_FULL = 0x1;
	public static int ASDIO_B_MSSQL_BACKUPMETHOD_DIFF = 0x2;
	public static int ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY = 0x3;
	/**
	 * Lone flags like this one sit between fields and are tested by themselves, e.g. (options &
	 * 0x8) != 0.
	 */
	public static int ASDIO_B_MSSQL_SPECIAL_TABLESAFTERDATA = 0x00000008;
	public static int ASDIO_B_MSSQL_FILTER_DATASUBSET = 0x00000070;
	/**
	 * Data subset is bits 4-6 under mask 0x70, with values in steps of 0x10, so 0x30 means
	 * TABLES_ALL, not FILES plus PARTIAL.
	 */
	public static int ASDIO_B_MSSQL_DATASUBSET_ENTIRE = 0x00000000;
	public static int ASDIO_B_MSSQL_DATASUBSET_FILES = 0x00000010;
	public static int ASDIO_B_MSSQL_DATASUBSET_PARTIAL = 0x00000020;
	public static int ASDIO_B_MSSQL_DATASUBSET_TABLES_ALL = 0x00000030;
	public static int ASDIO_B_MSSQL_DATASUBSET_TABLES_SEL = 0x00000040;
	public static int ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA = 0x00000080;
	public static int ASDIO_B_MSSQL_FILTER_DBCC = 0x00001f00;
	/**
	 * Each DBCC constant is its own bit inside mask 0x1f00, so several can be set at once.
	 */
	public static int ASDIO_B_MSSQL_DBCC_BEFORE = 0x00000100;
	public static int ASDIO_B_MSSQL_DBCC_AFTER = 0x00000200;
	public static int ASDIO_B_MSSQL_DBCC_PROCEED = 0x00000400;
	public static int ASDIO_B_MSSQL_DBCC_PHYSONLY = 0x00000800;
	public static int ASDIO_B_MSSQL_DBCC_NOINDEXES = 0x00001000;
	public static int ASDIO_B_MSSQL_SPECIAL_CRC = 0x00002000;
	public static int ASDIO_B_MSSQL_FILTER_LOGTRUNC = 0x0000c000;
	/**
	 * Log truncation is a two-bit field under 0xc000. LOGTAIL_READONLY equals the whole mask, so
	 * compare the masked value for equality rather than testing for nonzero.
	 */
	public static int ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE = 0x00000000;
	public static int ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE = 0x00004000;
	public static int ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC = 0x00008000;
	public static int ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_READONLY = 0x0000c000;
	public static int ASDDO_B_MSSQL_FILTER_PROTOCOL = 0x000f0000;
	/**
	 * Protocol is a value in the four-bit field under 0xf0000; VDI is zero, so an unset field
	 * means VDI.
	 */
	public static int ASDDO_B_MSSQL_PROTOCOL_VDI = 0x00000000;
	public static int ASDDO_B_MSSQL_PROTOCOL_NP = 0x00010000;
	public static int ASDDO_B_MSSQL_PROTOCOL_HDSNAP = 0x00020000;
	public static int ASDDO_B_MSSQL_PROTOCOL_VSS = 0x00030000;
	public static int ASDDO_B_MSSQL_PROTOCOL_CLONESNAP = 0x00040000;
	public static int ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE = 0x00300000;
	/**
	 * Zero is a value here as well: with neither bit of 0x300000 set, the state is BACKUP_RESYNC.
	 */
	public static int ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP_RESYNC = 0x00000000;
	public static int ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP = 0x00100000;
	public static int ASDIO_B_MSSQL_SNAPSHOTSTATE_MOUNT_ONLY = 0x00200000;		
	public static int ASDIO_B_MSSQL_FILTER_MULTISTRIPE = 0x00c00000;
	/**
	 * Multistripe is bits 22-23, and ONESTREAM is the zero value.
	 */
	public static int ASDIO_B_MSSQL_MULTISTRIPE_ONESTREAM = 0x00000000;
	public static int ASDIO_B_MSSQL_MULTISTRIPE_MASTER = 0x00400000;
	public static int ASDIO_B_MSSQL_MULTISTRIPE_CHILD = 0x00800000;
	
	//[ FOR RESTORE ]
	public static int ASDTO_EX_R_MSSQL_FILTER_DATASUBSET = 0x0000000f;
	/**
	 * Restore data subset is the low four bits, with values 0 to 6.
	 */
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_ENTIRE = 0x00000000;
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_FILES = 0x00000001;
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_PARTIAL = 0x00000002;
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_LOG = 0x00000003;
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_VERIFYONLY = 0x00000004;
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_PAGES_AUTOREPAIR = 0x00000005;
	public static int ASDTO_EX_R_MSSQL_DATASUBSET_PAGES = 0x00000006;
	public static int ASDTO_EX_R_MSSQL_FILTER_RECOVERYCOMPLETION = 0x00000070;
	public static int ASDTO_EX_R_MSSQL_RECOVERYCOMPLETION_OPERATIONAL = 0x00000000;
	public static int ASDTO_EX_R_MSSQL_RECOVERYCOMPLETION_LOADING = 0x00000010;
	public static int ASDTO_EX_R_MSSQL_RECOVERYCOMPLETION_READONLY = 0x00000020;
	public static int ASDTO_EX_R_MSSQL_LAST_SESSION_THIS_DATABASE = 0x00000080;
	/**
	 * Mask 0x700 covers three independent DBCC bits; the extra leading zero in the literal does
	 * not change its value.
	 */
	public static int ASDTO_EX_R_MSSQL_FILTER_DBCC = 0x000000700;
	public static int ASDTO_EX_R_MSSQL_DBCC_AFTER = 0x00000100;
	public static int ASDTO_EX_R_MSSQL_DBCC_PHYSONLY = 0x00000200;
	public static int ASDTO_EX_R_MSSQL_DBCC_NOINDEXES = 0x00000400;
	public static int ASDTO_EX_R_MSSQL_SPECIAL_CRCFAIL_CONTINUE = 0x00000800;
	public static int ASDTO_EX_R_MSSQL_FILTER_PROTOCOL = 0x0000f000;
	public static int ASDTO_EX_R_MSSQL_PROTOCOL_VDI = 0x00000000;
	public static int ASDTO_EX_R_MSSQL_PROTOCOL_NP = 0x00001000;
	public static int ASDTO_EX_R_MSSQL_PROTOCOL_HDSNAP = 0x00002000;
	public static int ASDTO_EX_R_MSSQL_PROTOCOL_VSS = 0x00003000;
	public static int ASDTO_EX_R_MSSQL_PROTOCOL_OFFLINE = 0x00004000;
	/**
	 * FILES_AS, FILES_REPLACE and SPECIAL_DBNAMEAS all lie inside this mask, so masking with it
	 * alone does not tell them apart.
	 */
	public static int ASDTO_EX_R_MSSQL_FILTER_FILES = 0x000f0000;
	public static int ASDTO_EX_R_MSSQL_FILES_AS = 0x00010000;
	public static int ASDTO_EX_R_MSSQL_FILES_REPLACE = 0x00020000;
	public static int ASDTO_EX_R_MSSQL_SPECIAL_DBNAMEAS = 0x00080000;
	public static int ASDTO_EX_R_MSSQL_FILTER_LOGSTOPAT = 0x00f00000;
	/**
	 * Stop-at joins a mark kind under 0x700000 with the 0x800000 after-time bit: ATMARKAFTERTIME
	 * 0xa00000 = 0x800000 | ATMARK 0x200000, and BEFOREMARKAFTERTIME 0xb00000 = 0x800000 |
	 * BEFOREMARK 0x300000.
	 */
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_FILTER_MARK = 0x00700000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_ENTIRE = 0x00000000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_ATTIME = 0x00100000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_ATMARK = 0x00200000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_BEFOREMARK = 0x00300000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_MARKAFTERTIME = 0x00800000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_ATMARKAFTERTIME = 0x00a00000;
	public static int ASDTO_EX_R_MSSQL_LOGSTOPAT_BEFOREMARKAFTERTIME = 0x00b00000;
	public static int ASDTO_EX_R_MSSQL_FILTER_POSTRECOVERY = 0x03000000;
	public static int ASDTO_EX_R_MSSQL_POSTRECOVERY_RESTRICTED = 0x01000000;
	public static int ASDTO_EX_R_MSSQL_POSTRECOVERY_KEEPREPLICATION = 0x02000000;
	public static int ASDTO_EX_R_MSSQL_FILTER_MULTISTRIPE = 0x0c000000;
	public static int ASDTO_EX_R_MSSQL_MULTISTRIPE_ONESTREAM = 0x00000000;
	public static int ASDTO_EX_R_MSSQL_MULTISTRIPE_MASTER = 0x04000000;
	public static int ASDTO_EX_R_MSSQL_MULTISTRIPE_CHILD = 0x08000000;
	public static int ASDTO_EX_R_MSSQL_EXTENDED = 0x40000000;
	/**
	 * Bit 31 is the int sign bit, so this constant is negative, equal to Integer.MIN_VALUE.
	 */
	public static int ASDTO_EX_R_MSSQL_FORBIDDEN_31 = 0x80000000;

	public static final String PREFIX_FILEGROUP = "filegroup ";

	public static final String PREFIX_FILE = "file ";

	public static final char DELIMITER_FILEGROUP = 0x1b;
		
	/**
	 * Holds either the backup or the restore layout, depending on the caller; nothing here records
	 * which.
	 */
	int _options = 0;
	
	public ASQMSSQLNode(String MachineName){
		super(MachineName);
		// Fixed OS code passed to the base node.
		setNodeOS(5);
	}

	public final int getNodeType(){
		return 44;
	}
	
	public final void setMSSQLOptions(int options){
		_options = options;
	}
	
	public final int getMSSQLOptions(){
		return _options;
	}
}
