/*
 * Holds the integer codes that job-setup checks and the queue report, and that ErrorDialog turns
 * into text. Zero means success under three names. Job-validation codes are mostly negative,
 * staging and pool checks use positive values from 101 to 122, and the ASQ_ queue codes are small
 * positive values decoded only by ErrorDialog's domain-typed overload. Some names share a value,
 * so ErrorDialog shows one text for all names of that value.
 */
package cai.arcserve.jobmanager;

public class ErrorNo {
	/**
	 * OK and NO_ERROR are both zero; ErrorDialog returns without showing anything for zero.
	 */
	public static final int OK = 0;
	public static final int NO_ERROR = 0;
	/**
	 * Validation codes are not in numeric order; no two names used as cases in
	 * ErrorDialog.setVisible(String, int) may share a value, since a switch cannot repeat a case
	 * label.
	 */
	public static final int MISSING_SETNAME = -1;
	public static final int NO_SOURCE_SELECTED = -2;
	public static final int MISSING_ATTRIBUTES = -3;
	public static final int MISSING_FILENAME = -4;
	public static final int MISSING_DIRECTORY = -5;
	public static final int INVALID_DATE = -6;
	public static final int UNKNOWN_FILTER = -7;
	public static final int MISSING_FILTER_VALUE = -8;
	public static final int MISSING_TAPE_NAME = -9;
	public static final int INVALID_JOB_TYPE = -10;
	public static final int NO_DESTINATION_SELECTED = -11;
	public static final int UNKNOWN_WS_TYPE = -12;
	public static final int MISSING_MEDIA_FOR_CHANGER_GROUP = -13;
	public static final int MISSING_SCRIPT_FILENAME = -14;
	public static final int NOT_MEDIA_POOL_OWNER = -15;
	public static final int FAILED_TO_GET_MEDIA_POOL_INFO = -16;
	public static final int ROTATION_POOL_FOR_CUSTOM_JOB = -17;
	public static final int HOST_DOES_NOT_MATCH = -18;
	public static final int CANT_EXCLUDE_EVERYDAY = -19;
	public static final int SOURCE_DEST_NOT_COMPATIBLE = -20;
	/**
	 * -77 sits apart from the surrounding -1 to -21 run.
	 */
	public static final int FILTER_VALUE_EXISTED = -77;
	public static final int MISSING_MEDIAPOOL_PREFIX = -21;
	public static final int ONE_SOURCE_FOR_RAW_RESTORE = -22;
	public static final int ONLY_ADMIN_ALLOWED_IN_DEVICE_VIEW = -23;
	public static final int NO_WILDCARD_GROUP_IN_SHARED_MODE = -24;
	public static final int UNCOMPATIBLE_NAS_SOURCE_DESTINATION = -25;
	public static final int INVALID_SOURCE_TYPE_MIXED = -26;
	public static final int BACKUP_NAS_FROM_DIFFERENT_NODE = -27;
    public static final int MERGE_NAS_FROM_COMMAND_LINE = -29;
    public static final int SCAN_NAS_FROM_COMMAND_LINE = -30;
	public static final int UNCOMPATIBLE_NAS_SOURCE_ANYGROUP = -33;
	public static final int UNCOMPATIBLE_NAS_MULTISTREAM = -35;
	public static final int UNCOMPATIBLE_NAS_MULTIPLEX = -39;
	public static final int UNCOMPATIBLE_NAS_MULTIPLEXDEST = -40;
	public static final int UNCOMPATIBLE_NAS_BACKUPMETHOD = -47;
	public static final int PARTIAL_BACKUP_OF_OFFLINE_DB = -28;
	public static final int PARTIAL_BACKUP_OF_OFFLINE_DB_SERVER = -51;
	public static final int RESTORE_HOST_NOT_FOUND = -52;
	public static final int BACKUP_ONE_INSTANCE_ONLY = -31;
	public static final int NOT_FULL_SESSION_RESTORE = -32;
	public static final int Restore_Raw_Device_To_Original_Loc = -34;
	public static final int ERROR_CUSTOM_MULITSTREAM_MEDIAPOOL=-36;
	public static final int INFORMIX_ERROR_METHOD_LOGICAL=-41;
	public static final int INFORMIX_ERROR_OPTION_LL=-42;
	public static final int INFORMIX_ERROR_OPTION_POI=-43;
	public static final int INFORMIX_ERROR_MULTIPLE_DBSERVERS=-44;
	public static final int INFORMIX_ERROR_SOURCE_DEST_NOMATCH=-45;
	public static final int ERROR_MULTIPLE_DATABASE_SELECTED=-46;
	public static final int INGRES_ERROR_DATA_ITEM_NOT_ALONE=-50;
	public static final int ERROR_PASSWORD_NOT_MATCH=-60;
	public static final int MISSING_DEVICE_GROUP=-70;	
	public static final int MISSING_DEVICE_MEDIA=-71;	
	public static final int HOST_OR_VOLUME_DOES_NOT_EXIST=-80;
	public static final int GENERIC_PROGRAM_TOO_LONG=-81;
	public static final int CANT_EXCLUDE_EVERYDAY_GENERIC=-82;
	public static final int MISSING_USERNAME_OR_PASSWORD=-85;
	public static final int MISSING_PROGRAM=-86;
	public static final int DB2_ERROR_MULTISTREAM_AND_OFFLINE = -90;
	public static final int CANT_RESTORE_CLIJOB=-91;
	public static final int INVALID_FILTER_NUMBER_FORMAT=-95;
	public static final int NO_FULL_JOB_SPECIFIED=-96;
	public static final int DONT_SHOW_ERROR=-97;
	public static final int INVALID_BEB_USERNAME=-98;
	public static final int JOB_SPECIFIED_NOT_EXIST=-99;
	/**
	 * Shares -100 with NOT_FOUND, so ErrorDialog shows the Informix dbspace text for either name.
	 */
	public static final int ERROR_MULTIPLE_DBSpaces_SELECTED_For_Informix=-100;
	public static final int NOT_FOUND=-100;
	public static final int USB_ERROR=-200;
	/**
	 * ASQD_ERROR has a case in both ErrorDialog tables, with the same queue-connection key in
	 * each.
	 */
	public static final int ASQD_ERROR=-300;
	/**
	 * ASDB_ERROR and ASDBD_ERROR are the same value, -400, and share one case in ErrorDialog.
	 */
	public static final int ASDB_ERROR=-400;
	public static final int ASDBD_ERROR=-400;
	public static final int COMM_ERROR=-500;
	public static final int NOT_FOUND_ORIGINAL_LOCATION=-129;
	public static final int PROGRAM_ERROR=-1000;
	/**
	 * Differs only in sign from ORACLERMAN_NO_CATUSER (107), so a sign slip on this code shows the
	 * catalog-username text instead.
	 */
	public static final int NOT_FOUND_MEDIA=-107;
	public static final int UAGENT_USER_AUTHENTICATION_FAILED = -2000;
	
	/**
	 * Queue result codes, decoded by ErrorDialog.setVisible(int, int) under the ASQD domain type;
	 * several have no specific text there and show the generic submit-failure message.
	 */
	public static final int ASQ_SUCCESS = 0;
	public static final int ASQ_FAILURE = 1;
	public static final int ASQ_NOT_OWNER = 2;
	public static final int ASQ_SETNAME_EXISTS = 3;
	public static final int ASQ_NO_SUCH_JOB = 4;
	public static final int ASQ_FAILED_TO_ADD = 5;
	public static final int ASQ_FAILED_TO_REMOVE = 6;
	public static final int ASQ_NO_RIGHTS = 7;
	public static final int ASQ_GROUP_BUSY = 8;
	public static final int ASQ_JOB_ACTIVE = 9;
	public static final int ASQ_ONE_WILDCARD_RESTORE = 10;
	public static final int ASQ_HARVEST_INCR_RESTORE = 14;
    public static final int SaveScriptCanceled = 100;

	public static final int UNCOMPATIBLE_MULTIPLEX = -37;
	public static final int UNCOMPATIBLE_MULTIPLEX2 = -38;
	public static final int UNCOMPATIBLE_MULTIPLEX3 = -48;
	public static final int INVALIDOPTION_MULTIPLEX = -49;
	public static final int UNCOMPATIBLE_ORACLERMAN_MULTIPLEX=-53;
	public static final int SNAPLOCK_STAGING_JOB_TO_NO_SNAPLOCK_GROUP=-54;
	public static final int ORACLERMAN_CONTROLFILE_CATALOG=-55;
	
	/**
	 * Staging, pool and date-range codes are positive, from 101 to 122 with gaps, and listed out
	 * of numeric order.
	 */
	public static final int INVALID_DATE_RANGE=101;
	public static final int DISKSTAGING_NOT_ENABLED=103;
	public static final int DISKSTAGING_GROUP_SAME_WITH_DEST_GROUP=102;
	public static final int DISKSTAGING_WITH_MULTIPLEX=104;
	public static final int DISKSTAGING_WITH_GFS=105;
	public static final int DISKSTAGING_WITH_MEDIAPOOL=106;
	public static final int DISKSTAGING_NUM_STREAMS_EMPTY=108;
	public static final int UNCOMPATIBLE_NAS_DATA_STAGING=109;
	public static final int NO_GROUP_FOR_RUNNOW_STAGING_JOB=110;	
	public static final int ORACLERMAN_NO_CATUSER=107;
	public static final int ORACLERMAN_NO_MULTISTREAMING=115;
	public static final int ASTERISK_IN_MEDIAPOOL_NAME=111;
	
	public static final int TAPESTAGING_CAN_NOT_BE_MIXED_WITH_DISKSTAGING=120;
	
	public static final int FUll_GFS_POOL_PREFIX_SAME_AS_DIFF_INC=122;	
	/**
	 * -10117, -700 and -701 lie far from the other negative codes; each has its own case in
	 * ErrorDialog.
	 */
	public static final int CANNOT_CONTAIN_BOTH_DIFF_AND_INCR=-10117;
	public static final int MISSING_FILE_FILEGROUP=-700;
	public static final int MISSING_MARK_NAME=-701;
}
