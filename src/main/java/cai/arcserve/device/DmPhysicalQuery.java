/*
 * Connects the Device Manager panel to the backend tape and changer services. It opens and caches
 * sessions over ClientComm, builds or reuses one ASMS_Manager_Job through init, and turns backend
 * enumeration records into the GUI's Adapter, Device, Changer and Media objects. Device and
 * changer operations such as format, erase, copy, mount and import follow one pattern: check a
 * status bit mask, open the device or changer, issue the call, and map a nonzero return code
 * through errString. Most methods call init first, so the device session and the job shared with
 * the DmPanel context must be valid; recover and destroy tear this state down.
 */
package cai.arcserve.device;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWMediaPoolColl;
import cai.arcserve.backend.device.ASMSConst;
import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_JLW_Changer_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Adapter;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.backend.device.PASMS_Config_Changer_List;
import cai.arcserve.backend.device.PASMS_LW_Adapter_List;
import cai.arcserve.backend.device.PASMS_LW_Changer_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.backend.device.cbasms;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.comm.ClientComm;
import cai.comm.ExdrBusyException;
import cai.comm.SessionComm;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.SString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * The class is to contain methods needed for physical description
 * in Device Manager such as passively querying library/tape
 * status or getting a list of libraries, tapes, slots, and their
 * attributes.
 */

public class DmPhysicalQuery {
    /**
     * Backend return codes. The values from TP_ILL upward are close enough together to be looked
     * up by offset in errorStrings. ASMS_ERR_RPC (128) lies below that range and
     * ASMS_INFO_GROUP_USED_BY_OTHER (34816) above it, so errString tests them separately.
     * AUTH_ACLENTRY_NOT_FOUND (224) and AUTH_NOPERM (235) fall inside the table range but have no
     * entry there, and errString checks them before the table. FS_FIL shares TP_FIL's value, so
     * both give the same message.
     */
    public static final int
	ASMS_ERR_NO_ERROR = 0x0000,
	TP_ILL = 0x0000a1,
	ASMS_ERR_START_NUM = TP_ILL, 		// copy of TP_ILL
	TP_EOM = 0x0000a2,
	TP_FIL = 0x0000a3,
	FS_FIL = TP_FIL,
	TP_NDT = 0x0000a4,
	TP_UDE = 0x0000a5,
	TP_CNI = 0x0000a6,
	TP_MISC = 0x0000a7,
	TP_WPR = 0x0000a8,
	TP_BOM = 0x0000a9,
	TP_EW = 0x0000aa,
	TP_UA = 0x0000ab,
	TP_COPY_ABORTED = 0x0000ac,
	TP_COMMAND_ABORTED = 0x0000ad,
	TP_ILLEGAL_BLOCK_SIZE = 0x0000ae,
        TP_RESERVATION_CONFLICT = 0x0000af,
        TP_SCSI_BUSY = 0x0000b0,


        FS_FSEW = 0x0000b1,
	FS_SEEK_OK = 0x0000b2,
        NO_VT = 0x0000b3,
        ASMS_GROUP_BUSY = 0x0000b4,

	ASMS_ERR_CREATE_CLIENT = 0x0000b5,
	ASMS_ERR_CHANGER_BUSY = 0x0000b6,
	ASMS_ERR_CREATE_RW_DAEMON = 0x0000b7,
	ASMS_ERR_NO_MEMORY_FOR_JOB = 0x0000b8,
	ASMS_ERR_NO_SEMAPHORE_RESOURCES = 0x0000b9,
	ASMS_ERR_BAD_DEVICE_HANDLE = 0x0000ba,
	ASMS_ERR_SET_BLOCKSIZE = 0x0000bb,
	ASMS_ERR_NON_EXISTENT_GROUP = 0x0000bc,
	ASMS_ERR_NON_EXISTENT_ADAPTER = 0x0000bd,
	ASMS_ERR_JOB_DENIED_GROUP_BUSY = 0x0000be,
	ASMS_ERR_WRITE_VOLUME_HEADER = 0x0000bf,
	ASMS_ERR_DRIVE_PADDING_UNSUPPORTED = 0x0000c0,

	ASMS_ERR_DRIVE_DISCONNECT_UNSUPPORTED = 0x0000c1,
	ASMS_ERR_INVALID_ERASE_MODE = 0x0000c2,
	ASMS_ERR_INVALID_SEEK_MODE = 0x0000c3,
	ASMS_ERR_INVALID_FILEMARK_TYPE	= 0x0000c4,
	ASMS_ERR_NO_MEDIA_IN_DRIVE	= 0x0000c5,
	ASMS_ERR_MEDIA_IS_BLANK	= 0x0000c6,
	ASMS_ERR_MEDIA_IS_WRITE_PROTECTED = 0x0000c7,
	ASMS_ERR_SYNC_READ_TOO_LARGE = 0x0000c8,
	ASMS_ERR_SYNC_WRITE_TOO_LARGE = 0x0000c9,
	ASMS_ERR_DEVICE_NOT_READY = 0x0000ca,

	ASMS_ERR_ILLEGAL_SLOTS_VALUE	= 0x0000cb,
	ASMS_ERR_NO_VALID_RESIDUE_INFO	= 0x0000cc,
	ASMS_ERR_DEVICE_IS_BUSY = 0x0000cd,
	ASMS_ERR_SLOT_IS_EMPTY			= 0x0000ce,
	ASMS_ERR_SLOT_IS_FULL			= 0x0000cf,
	ASMS_ERR_TAPE_DRIVE_IS_LOADED	= 0x0000d0,
	ASMS_ERR_SLOT_RANGE_EMPTY		= 0x0000d1,
	ASMS_ERR_INSERT_LIST			= 0x0000d2,
	ASMS_ERR_OPERATION_UNSUPPORTED	= 0x0000d3,
	ASMS_ERR_SLOT_IS_CLEANING		= 0x0000d4,

	ASMS_ERR_NO_IE_SLOT_AVAILABLE	= 0x0000d5,
	ASMS_ERR_MEDIA_ATTACH			= 0x0000d6,
	ASMS_ERR_IN_SAVESET				= 0x0000d7,
	ASMS_ERR_SHUTDOWN_REQUESTED		= 0x0000d8,
	ASMS_ERR_MEDIA_UNREADABLE		= 0x0000d9,
	ASMS_ERR_NO_LICENSE				= 0x0000da,
	ASMS_ERR_CHANGER_ONLINE			= 0x0000db,
	ASMS_ERR_CHANGER_OFFLINE		= 0x0000dc,
	ASMS_ERR_ALREADY_RESERVED		= 0x0000dd,
	ASMS_ERR_NOT_RESERVED			= 0x0000de,

	ASMS_ERR_DATABASE_DISCONNECTED = 0x0000df,

	ASMS_ERR_DATABASE_ADD_FAILED 	= 0x0000F0,
	ASMS_ERR_BAD_SERIAL_NUMBER 		= 0x0000F1,
	ASMS_ERR_TNG_ERASE_SERNO		= 0x0000F2,

	ASMS_ERR_GROUP_DISABLED			= 0x00000100,
	ASMS_ERR_GROUP_NOT_PART_OF_CHANGER = 0x00000101,
	ASMS_ERR_DEVICE_NOT_FOUND		= 0x00000102,
	ASMS_ERR_DEVICE_ALREADY_DISABLED = 0x00000103,
	ASMS_ERR_CHG_NOT_INITIALIZED	= 0x00000104,
	ASMS_ERR_GROUP_NOT_VALID		= 0x00000105,
	ASMS_ERR_DEVICE_NOT_IN_GROUP	= 0x00000106,
	ASMS_ERR_DEVICE_ALREADY_ENABLED = 0x00000107,
	ASMS_ERR_CHANGER_ALREADY_OFFLINE = 0x00000108,
	ASMS_ERR_GROUP_DOWN				= 0x00000109,
	ASMS_ERR_CHG_STRANGER_MEDIA_IN_DRIVE	= 0x0000010a,
	ASMS_ERR_MAIL_SLOT_EMPTY = 0x0000010b,
	ASMS_ERR_GET_BARCODE_FAILED = 0x0000010c,
	ASMS_ERR_CHG_NOIMPORTEXPORT = 0x0000010d,
	ASMS_ERR_CHG_DEST_SLOT_FULL = 0x0000010e,
	ASMS_ERR_GROUP_DOING_SPANNING_JOB = 0x0000010f,



	ASMS_ERR_SLOT_LOCKED 			= 285,
	ASMS_ERR_MMO_NO_PERM           	= 225,
	ASMS_ERR_UNABLE_TO_LOCK_COP		= 272,
	ASMS_ERR_UNABLE_TO_UNLOCK_COP	= 273,
	ASMS_ERR_UNABLE_TO_LOCK_SLOT	= 274,
	ASMS_ERR_UNABLE_TO_UNLOCK_SLOT = 275,
	ASMS_ERR_UNABLE_TO_LOCK_DEVICE=	276,
	ASMS_ERR_UNABLE_TO_UNLOCK_DEVICE = 277,
	ASMS_ERR_UNABLE_TO_SEND_SLOT_INFO = 278,
	ASMS_ERR_UNABLE_TO_SEND_DEVICE_INFO	= 279,
	ASMS_INFO_SLOT_ALREADY_LOCKED 	= 280,
	ASMS_INFO_DEVICE_ALREADY_LOCKED	= 281,

	ASMS_OFF_ONLINE_CHG_NOT_SUPPORTED_IN_ELO = 288,
	ASMS_INFO_GROUP_USED_BY_OTHER   = 34816,

	AUTH_ACLENTRY_NOT_FOUND = 224,
	AUTH_NOPERM = 235,

	ASMS_ERR_RPC = 128;
    // upper bound (exclusive) of the codes covered by errorStrings
    public static final int
		NUM_ERROR_STRINGS = ASMS_OFF_ONLINE_CHG_NOT_SUPPORTED_IN_ELO + 1;

    /**
     * Shared boxed zero passed as enumeration arguments, for example in getMediaPools and in the
     * changer media call that its caller labels as enumerate all.
     */
    public static final Integer ZERO = new Integer(0);
    
    /**
     * Message table indexed by code minus ASMS_ERR_START_NUM. Its length is 289 - 161 = 128,
     * covering codes 161 (TP_ILL, index 0) through 288 (index 127). Slots left unassigned below
     * stay null, and errString then falls back to its later checks or to the decimal code.
     */
    public static final String errorStrings[] = new String[NUM_ERROR_STRINGS - ASMS_ERR_START_NUM];
    /**
     * Labels indexed directly by a media format code from 0 to 7. Both getMediaList methods index
     * it only for codes inside that range and show the NA string for anything else or for a null
     * code.
     */
    public static final String formatCodeStrings[] = new String[8];
    static {

    	// Each entry is stored at its code's offset from TP_ILL; for example TP_EOM, 0xa2 (162),
    	// lands at index 1. A code above 288 would need a larger NUM_ERROR_STRINGS, or this store
    	// throws ArrayIndexOutOfBoundsException during class initialization. Each lookup key is
    	// the constant's own name.
    	errorStrings[TP_ILL - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_ILL");
        errorStrings[TP_EOM - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_EOM");
        errorStrings[TP_FIL - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_FIL");
        errorStrings[TP_NDT - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_NDT");
        errorStrings[TP_UDE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_UDE");
        errorStrings[TP_CNI - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_CNI");
        errorStrings[TP_MISC - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_MISC");
        errorStrings[TP_WPR - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_WPR");
        errorStrings[TP_BOM - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_BOM");
        errorStrings[TP_EW - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_EW");
        errorStrings[TP_UA - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_UA");
        errorStrings[TP_COPY_ABORTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_COPY_ABORTED");
        errorStrings[TP_COMMAND_ABORTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_COMMAND_ABORTED");
        errorStrings[TP_ILLEGAL_BLOCK_SIZE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_ILLEGAL_BLOCK_SIZE");
        errorStrings[TP_RESERVATION_CONFLICT - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_RESERVATION_CONFLICT");
        errorStrings[TP_SCSI_BUSY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("TP_SCSI_BUSY");

        // FS_FSEW through ASMS_GROUP_BUSY continue the run at 0xb1 to 0xb4, which are indices 16
        // to 19.
        errorStrings[FS_FSEW - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("FS_FSEW");
        errorStrings[FS_SEEK_OK - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("FS_SEEK_OK");
        errorStrings[NO_VT- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("NO_VT");
        errorStrings[ASMS_GROUP_BUSY- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_GROUP_BUSY");

        // note there are no strings for indices 20 and 21
        errorStrings[ASMS_ERR_CREATE_RW_DAEMON - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CREATE_RW_DAEMON");
        errorStrings[ASMS_ERR_NO_MEMORY_FOR_JOB - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NO_MEMORY_FOR_JOB");
        errorStrings[ASMS_ERR_NO_SEMAPHORE_RESOURCES - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NO_SEMAPHORE_RESOURCES");
        errorStrings[ASMS_ERR_BAD_DEVICE_HANDLE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_BAD_DEVICE_HANDLE");
        errorStrings[ASMS_ERR_SET_BLOCKSIZE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SET_BLOCKSIZE");
        errorStrings[ASMS_ERR_NON_EXISTENT_GROUP - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NON_EXISTENT_GROUP");
        errorStrings[ASMS_ERR_NON_EXISTENT_ADAPTER - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NON_EXISTENT_ADAPTER");
        errorStrings[ASMS_ERR_JOB_DENIED_GROUP_BUSY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_JOB_DENIED_GROUP_BUSY");
        errorStrings[ASMS_ERR_WRITE_VOLUME_HEADER - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_WRITE_VOLUME_HEADER");
        errorStrings[ASMS_ERR_DRIVE_PADDING_UNSUPPORTED	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DRIVE_PADDING_UNSUPPORTED");
        errorStrings[ASMS_ERR_DRIVE_DISCONNECT_UNSUPPORTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DRIVE_DISCONNECT_UNSUPPORTED");
        errorStrings[ASMS_ERR_INVALID_ERASE_MODE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_INVALID_ERASE_MODE");
        errorStrings[ASMS_ERR_INVALID_SEEK_MODE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_INVALID_SEEK_MODE");
        errorStrings[ASMS_ERR_INVALID_FILEMARK_TYPE	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_INVALID_FILEMARK_TYPE");
        errorStrings[ASMS_ERR_NO_MEDIA_IN_DRIVE	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NO_MEDIA_IN_DRIVE");
        errorStrings[ASMS_ERR_MEDIA_IS_BLANK - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_MEDIA_IS_BLANK");
        errorStrings[ASMS_ERR_MEDIA_IS_WRITE_PROTECTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_MEDIA_IS_WRITE_PROTECTED");
        errorStrings[ASMS_ERR_SYNC_READ_TOO_LARGE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SYNC_READ_TOO_LARGE");
        errorStrings[ASMS_ERR_SYNC_WRITE_TOO_LARGE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SYNC_WRITE_TOO_LARGE");
        errorStrings[ASMS_ERR_DEVICE_NOT_READY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DEVICE_NOT_READY");
        errorStrings[ASMS_ERR_ILLEGAL_SLOTS_VALUE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_ILLEGAL_SLOTS_VALUE");
        errorStrings[ASMS_ERR_NO_VALID_RESIDUE_INFO	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NO_VALID_RESIDUE_INFO");
        errorStrings[ASMS_ERR_DEVICE_IS_BUSY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DEVICE_IS_BUSY");
        errorStrings[ASMS_ERR_SLOT_IS_EMPTY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SLOT_IS_EMPTY");
        errorStrings[ASMS_ERR_SLOT_IS_FULL - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SLOT_IS_FULL");
        errorStrings[ASMS_ERR_TAPE_DRIVE_IS_LOADED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_TAPE_DRIVE_IS_LOADED");
        errorStrings[ASMS_ERR_SLOT_RANGE_EMPTY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SLOT_RANGE_EMPTY");
        errorStrings[ASMS_ERR_INSERT_LIST - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_INSERT_LIST");
        errorStrings[ASMS_ERR_OPERATION_UNSUPPORTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_OPERATION_UNSUPPORTED");
        errorStrings[ASMS_ERR_SLOT_IS_CLEANING - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SLOT_IS_CLEANING");
        errorStrings[ASMS_ERR_NO_IE_SLOT_AVAILABLE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NO_IE_SLOT_AVAILABLE");
        errorStrings[ASMS_ERR_MEDIA_ATTACH	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_MEDIA_ATTACH");
        errorStrings[ASMS_ERR_IN_SAVESET - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_IN_SAVESET");
        errorStrings[ASMS_ERR_SHUTDOWN_REQUESTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SHUTDOWN_REQUESTED");
        errorStrings[ASMS_ERR_MEDIA_UNREADABLE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_MEDIA_UNREADABLE");
        errorStrings[ASMS_ERR_NO_LICENSE -	ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NO_LICENSE");
        errorStrings[ASMS_ERR_CHANGER_ONLINE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHANGER_ONLINE");
        errorStrings[ASMS_ERR_CHANGER_OFFLINE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHANGER_OFFLINE");
        errorStrings[ASMS_ERR_ALREADY_RESERVED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_ALREADY_RESERVED");
        errorStrings[ASMS_ERR_NOT_RESERVED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_NOT_RESERVED");
        // 0xdf (223, index 62) ends the first contiguous run. The next block starts at 0xF0 (240,
        // index 79), so the codes in between have no messages and errString returns them as
        // decimal text.
        errorStrings[ASMS_ERR_DATABASE_DISCONNECTED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DATABASE_DISCONNECTED");

        errorStrings[ASMS_ERR_DATABASE_ADD_FAILED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DATABASE_ADD_FAILED");

        errorStrings[ASMS_ERR_DATABASE_ADD_FAILED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DATABASE_ADD_FAILED");
        errorStrings[ASMS_ERR_BAD_SERIAL_NUMBER - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_BAD_SERIAL_NUMBER");
        errorStrings[ASMS_ERR_TNG_ERASE_SERNO - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_TNG_ERASE_SERNO");

	// Group management errors
        errorStrings[ASMS_ERR_GROUP_DISABLED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_GROUP_DISABLED");
        // The group management codes run from 0x100 (256, index 95) to 0x10f (271, index 110).
        errorStrings[ASMS_ERR_GROUP_NOT_PART_OF_CHANGER - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_GROUP_NOT_PART_OF_CHANGER");
        errorStrings[ASMS_ERR_DEVICE_NOT_FOUND - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DEVICE_NOT_FOUND");
        errorStrings[ASMS_ERR_DEVICE_ALREADY_DISABLED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DEVICE_ALREADY_DISABLED");
        errorStrings[ASMS_ERR_CHG_NOT_INITIALIZED -	ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHG_NOT_INITIALIZED");
        errorStrings[ASMS_ERR_GROUP_NOT_VALID -	ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_GROUP_NOT_VALID");
        errorStrings[ASMS_ERR_DEVICE_NOT_IN_GROUP - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DEVICE_NOT_IN_GROUP");
        errorStrings[ASMS_ERR_DEVICE_ALREADY_ENABLED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_DEVICE_ALREADY_ENABLED");
        errorStrings[ASMS_ERR_CHANGER_ALREADY_OFFLINE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHANGER_ALREADY_OFFLINE");
        errorStrings[ASMS_ERR_GROUP_DOWN - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_GROUP_DOWN");
        errorStrings[ASMS_ERR_CHG_STRANGER_MEDIA_IN_DRIVE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHG_STRANGER_MEDIA_IN_DRIVE");
        errorStrings[ASMS_ERR_MAIL_SLOT_EMPTY - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_MAIL_SLOT_EMPTY");
        errorStrings[ASMS_ERR_GET_BARCODE_FAILED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_GET_BARCODE_FAILED");
        errorStrings[ASMS_ERR_CHG_NOIMPORTEXPORT - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHG_NOIMPORTEXPORT");
        errorStrings[ASMS_ERR_CHG_DEST_SLOT_FULL - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_CHG_DEST_SLOT_FULL");
        errorStrings[ASMS_ERR_GROUP_DOING_SPANNING_JOB	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_GROUP_DOING_SPANNING_JOB");

        // The lock codes are decimal 272 to 281, indices 111 to 120, directly after the group
        // block.
        errorStrings[ASMS_ERR_UNABLE_TO_LOCK_COP - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_LOCK_COP");
        errorStrings[ASMS_ERR_UNABLE_TO_UNLOCK_COP - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_UNLOCK_COP");
        errorStrings[ASMS_ERR_UNABLE_TO_LOCK_SLOT - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_LOCK_SLOT");
        errorStrings[ASMS_ERR_UNABLE_TO_UNLOCK_SLOT - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_UNLOCK_SLOT");
        errorStrings[ASMS_ERR_UNABLE_TO_LOCK_DEVICE	- ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_LOCK_DEVICE");
        errorStrings[ASMS_ERR_UNABLE_TO_UNLOCK_DEVICE - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_UNLOCK_DEVICE");
        errorStrings[ASMS_ERR_UNABLE_TO_SEND_SLOT_INFO - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_SEND_SLOT_INFO");
        errorStrings[ASMS_ERR_UNABLE_TO_SEND_DEVICE_INFO - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_UNABLE_TO_SEND_DEVICE_INFO");
        errorStrings[ASMS_INFO_SLOT_ALREADY_LOCKED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_INFO_SLOT_ALREADY_LOCKED");
        errorStrings[ASMS_INFO_DEVICE_ALREADY_LOCKED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_INFO_DEVICE_ALREADY_LOCKED");

        // 288 is the highest code in the table and sets its size through NUM_ERROR_STRINGS; it
        // lands at the last index, 127.
        errorStrings[ASMS_OFF_ONLINE_CHG_NOT_SUPPORTED_IN_ELO - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_OFF_ONLINE_CHG_NOT_SUPPORTED_IN_ELO");

        // These two are declared out of numeric order but still fall inside the table: 285 goes to
        // index 124 and 225 to index 64.
        errorStrings[ASMS_ERR_SLOT_LOCKED - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_SLOT_LOCKED");
        errorStrings[ASMS_ERR_MMO_NO_PERM - ASMS_ERR_START_NUM] =
        	TopFrame.stringManager.getString("ASMS_ERR_MMO_NO_PERM");


        // Format labels come from the backend string manager, not the GUI manager used for error
        // texts. Their positions match the numeric format code.
        formatCodeStrings[0] = TopFrame.backendStringManager.getString(
            "SC_FORMAT_PRIME");
        formatCodeStrings[1]= TopFrame.backendStringManager.getString(
            "SC_FORMAT_ARCHIVE");
        formatCodeStrings[2] = TopFrame.backendStringManager.getString(
            "SC_FORMAT_EXABYTE");
        formatCodeStrings[3] = TopFrame.backendStringManager.getString(
            "SC_FORMAT_FASTSEEK");
        formatCodeStrings[4] = TopFrame.backendStringManager.getString(
            "SC_FORMAT_REMOVABLE");
        formatCodeStrings[5] = TopFrame.backendStringManager.getString(
            "SC_FORMAT_NAS");
	// index 6 is left unset
	formatCodeStrings[7] = "N/A";
    }

    public String cbHost = "";
    /**
     * Main backend connection. Device sessions, callbacks, and the database session used by
     * getDBTape and getDBMedia all run over it. recover swaps it and destroy releases it.
     */
    ClientComm cc;
    /**
     * Separate database connection to the panel's host and port. getDBSessionComm creates it on
     * demand; closeDBClientComm and recover drop it.
     */
    ClientComm ccDB;
    /**
     * Device session for hostname on cc. init reopens it when it is null, and startCallBack
     * creates and registers the callback object on it.
     */
    SessionComm sc;
    /**
     * Handle of the callback this instance registered or re-enabled. stopCallBack() unregisters it
     * and sets it back to null only when no operation is pending.
     */
    Integer cbHandle = null;
    // flag to prevent multiple display error msg
    boolean errDisplayed = false;
    /**
     * Sentinel return meaning a MsgBox describing the failure has already been shown, so callers
     * can skip their own dialog. It is distinct from -1, which marks an exception, and from 0,
     * which marks success.
     */
    public static final int ERROR_DISPLAYED_ALREADY = 0xFFFFFC10;

    String ccHost;
    int port;

    /**
     * Host and credentials stored by startSession for init, which passes them to the
     * ASMS_Manager_Job constructor.
     */
    String username;
    String password;
    String hostname;
    Object context;
    /**
     * This is the DmPanel's own table, assigned in the constructor. Sessions cached here under
     * keys like srv1.asms_client are therefore shared with the panel, and destroy clears them for
     * both.
     */
    Hashtable scTable;	// subsystem/SessionComm mapping
    /**
     * Recreated whenever getDBSessionComm opens a new ccDB, so sessions from an earlier database
     * connection are not handed out again.
     */
    Hashtable scDBTable;// db session
    Hashtable cbscTable;

    /**
     * Current manager job, mirrored in DmPanel.job_. init reuses it while its status is 0.
     * startSession clears both copies, so the next init builds a new job for the current host.
     */
    ASMS_Manager_Job job_ = null;

    /**
     * Result of the last isMediaServerInSharedMode query in init. It starts true and keeps its
     * previous value if that query throws.
     */
    boolean inSharedMode = true;

    /**
     * Counters appended to synthetic media ids (empty, blank, clean, unknown). Entries without a
     * real media id still get distinct ids within this object, for example empty0 and then empty1.
     */
    int emptyCount = 0;
    int blankCount = 0;
    int cleanCount = 0;
    int unknownCount = 0;

    boolean deviceAccessible;

    /**
     * Tracks per-host callback objects and pending operations. startCallBack, the stopCallBack
     * variants, recover and getOperationPending consult it.
     */
    OperationManager opMan;

    /**
     * Takes the panel's session table, then opens the device session to ccHost using the shared
     * applet's credentials, each converted by CheyUtil.to8859Enc. context must be a DmPanel, or
     * the casts throw ClassCastException. No job is created here; the first init does that.
     */
    public DmPhysicalQuery(Object context, ClientComm cc,
			   String ccHost) {
	this.context = context;
	this.scTable = ((DmPanel)context).scTable;
	this.cbscTable = new Hashtable();
	opMan = new OperationManager();
	this.cc = cc;
	startSession( ccHost,
	    CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getUsername()),
	    CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getPassword()));
    }

    /**
     * Switches to another host using the applet's current credentials.
     */
    public void startSession(String hostname) {
	startSession(hostname,
	    CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getUsername()),
	    CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getPassword()));
    }

    /**
     * Records the host and credentials, opens or reuses the device session for that host, and
     * clears the cached job in this object and in the panel. The next init then constructs a new
     * job with these values. Callbacks are not changed here.
     */
    public void startSession(String hostname,
	String username, String password) {
	this.hostname = hostname;
	// user info. may be needed for other sessions as well
	this.username = username;
	this.password = password;
	sc = getSessionComm(hostname, DEVICE_SESSION);
	job_ = null;
	((DmPanel)context).job_ = null;
	deviceAccessible = false;
    }

    /**
     * Reuses the host's callback from opMan when one exists, re-enabling it and adopting its
     * handle. Otherwise it creates a cbasms object on the device session, constructs it for
     * TAPESVR on hostname, registers a CBDevice under the returned handle, and records it in opMan
     * so later calls and other hosts' cleanup can find it. Failures, including a null session, are
     * only printed.
     */
    public void startCallBack() {
	CBDevice cb;
	cb = opMan.getDeviceCallback(hostname);
	if (cb == null) {
	    try {
		cbasms baso;
		baso = new cbasms(sc);
		baso.constructor("TAPESVR", hostname);
		cbHandle = baso.getCBHandle( );

		// create callback for ASMS_ device object
		sc.registerObject(cbHandle,
		    cb = new CBDevice(context, cbHandle));
		opMan.putDeviceCallback(hostname, cb);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	    cb.enable();
	    cbHandle = cb.cbHandle;
	}
    }

    // just disable the callback
    public void disableCallBack() {
	CBDevice cb = opMan.getDeviceCallback(hostname);
	if (cb != null) {
	    cb.disable();
	}
    }

    // the callback is shared per host, so it is only unregistered
    // when no operation is pending on that host
    public void stopCallBack() {
	// don't start/stop if there is an operation
	// pending
	if (!opMan.operationPending(hostname)) {
	    // Only the handle this instance holds is unregistered. The opMan entry for the host is
	    // removed at the same time, so a later startCallBack on this host creates a new callback.
	    try {
		if (cbHandle != null) {
		    sc.unregisterObject(cbHandle);
		    opMan.removeDeviceCallback(hostname);
		    cbHandle = null;
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	    // there is an operation pending, just
	    // disable.
	    disableCallBack();
	}
    }

    /**
     * Unregisters the host's callback through that host's device session, which getSessionComm may
     * open just for this call. The opMan entry is removed even when unregistering throws. Unlike
     * stopCallBack(), this version does not check for a pending operation.
     */
    public void stopCallBack(String hostname) {
	try {
	    CBDevice cb = opMan.getDeviceCallback(hostname);
	    SessionComm scLocal = getSessionComm(hostname, DEVICE_SESSION);
	    if (cb != null) {
		if (cb.cbHandle != null) {
		    scLocal.unregisterObject(cb.cbHandle);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	opMan.removeDeviceCallback(hostname);
    }

    /**
     * Stops the callback of every host recorded in opMan. recover calls it before closing the
     * connection, because unregistering goes through the sessions of that connection.
     */
    public void stopAllCallBack() {
	String gotoHost;
	Enumeration callBackHosts;
	callBackHosts = opMan.getDeviceCallbackHosts();
	while (callBackHosts.hasMoreElements()) {
	    gotoHost = (String)callBackHosts.nextElement();
	    stopCallBack(gotoHost);
	}
    }

/**
 * if the comm is busy
 * @param e the exception to check
 */
    public static boolean busyRequest(Exception e) {
	// Only ExdrBusyException counts as busy: it shows the communication-busy message and returns
	// true. Other exceptions return false without a dialog, and callers print them themselves.
	if (e instanceof ExdrBusyException) {
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager"),
		2,
		TopFrame.stringManager.getString("msgCommBusy"));
	    msg.setVisible(true);
	    return true;
	}
	return false;
    }

    /**
     * Checks run in this order: the two authorization codes, the no-error code, the offset table
     * for 161 to 288, then ASMS_ERR_RPC and ASMS_INFO_GROUP_USED_BY_OTHER, and finally the decimal
     * code itself. For example, 0xb5 (181) has a null table entry and matches no later check, so
     * it returns "181"; -1 returns "-1".
     */
    public final static String errString(int rc) {
	String ret;
	if (rc == AUTH_ACLENTRY_NOT_FOUND) {
	    return TopFrame.stringManager.getString("AUTH_ACLENTRY_NOT_FOUND");
	}
	if (rc == AUTH_NOPERM) {
	    return TopFrame.stringManager.getString("AUTH_NOPERM");
	}
	if (rc == ASMS_ERR_NO_ERROR) {
	    return TopFrame.stringManager.getString("ASMS_ERR_NO_ERROR");
	}
	// The range check keeps the index within 0..127 before the array is read.
	if (rc >= ASMS_ERR_START_NUM &&
	    rc < NUM_ERROR_STRINGS) {
	    ret = errorStrings[rc - ASMS_ERR_START_NUM];
	    if (ret != null) {
		return ret;
	    }
	}
	if (rc == ASMS_ERR_RPC) {
	    return TopFrame.stringManager.getString("ASMS_ERR_RPC");
	}
	if (rc == ASMS_INFO_GROUP_USED_BY_OTHER) {
	    return TopFrame.stringManager.getString("ASMS_INFO_GROUP_USED_BY_OTHER");
	}
	return "" + rc;
    }

    /**
     * Reconnects and restarts callbacks.
     */
    public void recover(ClientComm cc) {
	recover(cc, true);
    }
    /**
     * The order matters. Callbacks are stopped while the old connection is still up, then every
     * session and the connection are closed. opMan is cleaned, the database connection is dropped,
     * and only then is the new connection installed and the device session reopened for the same
     * hostname. Passing callback=false skips re-registering callbacks.
     */
    public void recover(ClientComm cc, boolean callback) {
	// close down the old sessions first
	if (this.cc.isConnected()) {
	    stopAllCallBack();
	    try {

		// hard way: close the backend connection
		// outright:
		this.cc.closeAllSessionXDR();
		this.cc.close();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	opMan.cleanup();
	if (ccDB != null) {
	    if(ccDB.isConnected())
	    {
		try
		{
		    ccDB.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		// Nulling both makes the next getDBSessionComm open a new connection with a fresh session
		// table.
		ccDB = null;
		scDBTable = null;
	    }
	}
	cbscTable.clear();

	// then switch the cc
	this.cc = cc;

	startSession(hostname,
	    CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getUsername()),
	    CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getPassword()));

	if(callback == true)
	    startCallBack();
    }

    /*
	clean up the device database communication client
    */
    public void closeDBClientComm(){
		// Errors on close are ignored. Setting ccDB to null is what makes getDBSessionComm
		// reconnect next time, and it rebuilds scDBTable when it does.
		try{
			if(ccDB != null)
				ccDB.close();
		}catch (Exception e){
			//ignore any exception here
		}
		ccDB = null;
    }

    /**
     * Opens ccDB to the panel's host and port when it is absent or disconnected, then caches one
     * database session per hostname under a key such as srv1.asdb_unix. If the connection is still
     * not up, a type 4 MsgBox reports the failure and null is returned. A null from openSessionXDR
     * is returned without caching and without a message.
     */
    public SessionComm getDBSessionComm(String hostname) {

	if (ccDB == null || !ccDB.isConnected()) {
	    ccDB = new ClientComm(((DmPanel) context).host,
		((DmPanel) context).port);
	    // new connection, so reset the cached sessions
	    scDBTable = new Hashtable();
	}

	SessionComm sc;
	if (ccDB != null && ccDB.isConnected()) {

	    // get session
	    Object tmp;
	    tmp = scDBTable.get(hostname + "." + DATABASE_SESSION);
	    if (tmp != null) {
		return (SessionComm)tmp;
	    }
	    sc = ccDB.openSessionXDR(DATABASE_SESSION, hostname);
	    if (sc != null) {

		// remember session for this connection
		scDBTable.put(hostname + "." + DATABASE_SESSION, sc);
		// The wait is set once, when the session is first opened; cached sessions keep that
		// setting.
		sc.setRequestWait(3000);
	    }
	} else {
	    // can't connect to host
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager"),
		4,
		TopFrame.stringManager.getString("msgDBCommFail"));
	    msg.setVisible(true);
	    return null;
	}
	return sc;
    }

    /**
     * Uses the same caching as getDBSessionComm, but on the main connection and the shared
     * scTable, keyed by host and session name such as srv1.asms_client. It shows no message: a
     * disconnected cc yields null, which init, getDBTape and getDBMedia treat as failure.
     */
    public SessionComm getSessionComm(String hostname, String session) {
	SessionComm sc;

	if (cc.isConnected()) {

	    // get session
	    Object tmp;
	    tmp = scTable.get(hostname + "." + session);
	    if (tmp != null) {
		return (SessionComm)tmp;
	    }
	    sc = cc.openSessionXDR(session, hostname);
	    if (sc != null) {

		// remember session for this connection
		scTable.put(hostname + "." + session, sc);
		sc.setRequestWait(3000);
	    }
	} else {
	    return null;
	}
	return sc;

    }

    public ASDB_Database getDB() {
	return ((DmPanel)context).getDB();
    }

    /**
     * Returns the pool collection's vector, or null when the panel has no database or the
     * enumeration throws; a busy backend also brings up the busy dialog.
     */
    public java.util.Vector getMediaPools() {
	PASDB_LWMediaPoolColl poolColl;
	ASDB_Database db = getDB();
	if (db == null) {
	    return null;
	}
	poolColl = new PASDB_LWMediaPoolColl();
	try {
	    db.enumerate(poolColl, ZERO, ZERO);
	    return poolColl.value;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Erase modes use the low two bits. ALEX_ERASE_ALLOWED is a separate flag bit that eraseMedia
     * checks and then strips. For example, LONG_ERASE | ALEX_ERASE_ALLOWED = 6 passes the
     * write-protect check and sends mode 2.
     */
    public final static int QUICK_ERASE = 0;
    public final static int QUICK_ERASE_ZERO_SERNO = 1;
    public final static int LONG_ERASE = 2;
    public final static int ALEX_ERASE_ALLOWED = 4;

    /**
     * killOp chooses killChanger, otherwise reviveChanger. Like the other job wrappers here, it
     * returns -1 when init fails or the call throws, and otherwise the backend's code. busyRequest
     * only adds the dialog; both exception paths return the same -1.
     */
    public int killRevive(Integer adapter, Integer id, Integer lun, boolean killOp) {
	int rc = -1;
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return -1;
	try {
	    if(killOp) {
		rc = job.killChanger(adapter, id, lun);
	    } else {
		rc = job.reviveChanger(adapter, id, lun);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    if (DmPhysicalQuery.busyRequest(e)) {
		return rc;
	    }
	}
	return rc;
    }

    /**
     * disableOp chooses disableChangerDevice, otherwise enableChangerDevice. Return values follow
     * the same rules as killRevive.
     */
    public int enableDisable(Integer adapter, Integer id, Integer scsiLun,
			     String name, boolean disableOp) {
	int rc = -1;
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return -1;
	try {
	    if (disableOp) {
		rc = job.disableChangerDevice(adapter, id, scsiLun, name);
	    } else {
		rc = job.enableChangerDevice(adapter, id, scsiLun, name);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    if (DmPhysicalQuery.busyRequest(e)) {
		return rc;
	    }
	}
	return rc;
    }

    /**
     * Returns the backend's auto-clean time, or -1 when init fails or the call throws.
     */
    public int getAutoCleanTime() {
	int rc = -1;
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return -1;
	try {
	    rc = job.getAutoCleanTime();
	} catch (Exception e) {
	    e.printStackTrace();
	    if (DmPhysicalQuery.busyRequest(e)) {
		return rc;
	    }
	}
	return rc;
    }

    /**
     * The hours value is boxed for the backend call; -1 means init failed or the call threw.
     */
    public int setAutoCleanTime(int hours) {
	int rc = -1;
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return -1;
	try {
	    rc = job.setAutoCleanTime(new Integer(hours));
	} catch (Exception e) {
	    e.printStackTrace();
	    if (DmPhysicalQuery.busyRequest(e)) {
		return rc;
	    }
	}
	return rc;
    }

    /**
     * Unlike the other job wrappers, it reports failure itself. Any nonzero result, including -1
     * from a non-busy exception, shows a restart-failed message built with errString, which then
     * ends in "-1". A busy exception returns -1 after only the busy dialog. An init failure
     * returns -1 without this message.
     */
    public int restartServer(String password) {
	int rc = -1;
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return -1;
	try {
	    rc = job.restartServer(password);
	} catch (Exception e) {
	    e.printStackTrace();
	    if (DmPhysicalQuery.busyRequest(e)) {
		return rc;
	    }
	}
	if (rc != 0) {
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager") +
		TopFrame.stringManager.getString("msgOpenParen") +
		hostname +
		TopFrame.stringManager.getString("msgCloseParen"),
		0,
		TopFrame.stringManager.getString("msgRestartFailed") +
		errString(rc));

	    msg.setVisible(true);
	}
	return rc;
    }

    /**
     * Reduced Version to enumerate
     */
    public void initDeviceAccess() {
	// Walks the adapters and asks each for its storage devices and changers, without keeping the
	// lists. Each adapter has its own try block, so a failure on one adapter does not stop the
	// rest.
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return;
    	try {
    		/* table of scsi adapters */
    		PASMS_LW_Adapter_List adaptersI;
    		adaptersI = new PASMS_LW_Adapter_List( );
    		job.enumerate(adaptersI);
    		for (int i=0; i<adaptersI.value.size(); i++) {
    			try {
    				ASMS_SCSI_Adapter adapter;
    				adapter = ((ASMS_JLW_Adapter_Info)
    				adaptersI.value.elementAt(i)).
    				get_ASMS_SCSI_Adapter(job.objectHandler);

    				/* all storage devices on the scsi bus */
    				PASMS_LW_Device_List LWStDevicesI;
    				LWStDevicesI = new PASMS_LW_Device_List();
    				adapter.enumerate(LWStDevicesI);

    				/* all changers on the adapter */
    				PASMS_LW_Changer_List changersI;
    				changersI = new PASMS_LW_Changer_List();
    				adapter.enumerate(changersI);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}

    /**
     * Converts the manager job's adapter records into Adapter objects bound to the same job. A
     * nonzero rc or a null list yields null, while an empty list yields a zero-length array. The
     * id joins hostname and board number: host srv1 with number 3 gives srv1.3. The raw record is
     * kept in lw for later calls such as getDeviceList(Adapter).
     */
    public Adapter[] getAdapterList() {
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return null;
	try {
	    int rc;
	    PASMS_LW_Adapter_List adaptersI;
	    adaptersI = new PASMS_LW_Adapter_List();
	    rc = job.enumerate(adaptersI);
	    if (rc != 0 || adaptersI.value == null) {
	        Debug.out(2097152, "Client API: No Adapter.");
    		return null;
	    }
	    Adapter list[];
	    list = new Adapter[adaptersI.value.size()];
	    // Convert adapters to Adapter list
	    for (int a=0; a<adaptersI.value.size(); a++) {
		ASMS_JLW_Adapter_Info tmp;
	        tmp = (ASMS_JLW_Adapter_Info)adaptersI.value.elementAt(a);
		list[a] = new Adapter(job);
		// construct adapter ID
		list[a].idAdapter = hostname + "." + tmp.number_;
		list[a].name = tmp.name_.trim();
		list[a].company = tmp.vendorID_.trim();
		list[a].boardNo = "" + tmp.number_.intValue();
		list[a].lw = tmp;
		list[a].readHW = true;
	    }
	    return list;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Only the low 16 bits are examined, and only the exact values 0, 1, 2 and 4 have labels. For
     * example, 0x00010004 masks to 4 and reads as initialized, while a combination such as 3 gives
     * Unknown.
     */
    public final static String getDeviceStatusString(int status) {
    	switch (status & 0xFFFF) {
            case 0x0000:
	            return TopFrame.stringManager.getString("DEVICE_NOT_INITIALIZED");
    	    case 0x0001:
    	        return TopFrame.stringManager.getString("DEVICE_STATUS_IS_BEING_CHECKED");
	        case 0x0002:
	            return TopFrame.stringManager.getString("DEVICE_IS_INITIALIZING");
            case 0x0004:
                return TopFrame.stringManager.getString("DEVICE_INITIALIZED");
            default:
                return TopFrame.stringManager.getString("Unknown");
        }
    }

    /**
     * Maps changer status codes 0 to 9 to labels; any other value gives Unknown. getDeviceList
     * stores the result as the Changer's status text.
     */
    public final static String getChangerStatusString(int status) {
	    switch (status) {
            case 0:
                return TopFrame.stringManager.getString("CHANGER_INITIALIZED");
            case 1:
                return TopFrame.stringManager.getString("CHANGER_DOOR_OPENED");
            case 2:
                return TopFrame.stringManager.getString("CHANGER_DOOR_CLOSED");
            case 3:
                return TopFrame.stringManager.getString("CHANGER_RESET");
            case 4:
                return TopFrame.stringManager.getString("CHANGER_CATASTROPHIC");
            case 5:
	            return TopFrame.stringManager.getString("CHANGER_NOT_INITIALIZED");
			case 6:
				return TopFrame.stringManager.getString("CHANGER_IS_INITIALIZING");
	    case 7:
		return TopFrame.stringManager.getString("CHANGER_MOUNTING");
	    case 8:
		return TopFrame.stringManager.getString("CHANGER_DISMOUNTING");
	    case 9:
		return TopFrame.stringManager.getString("CHANGER_OFFLINE");
	default:
		return TopFrame.stringManager.getString("Unknown");
	}
    }

    // copy hardware flag, when updating device hardware information
    public void updateDeviceFlag(Device dev) {
	// Runs a full manager-level enumeration and copies flags_ from every Device record with the
	// same adapter number, SCSI ID and LUN; changers in the result are skipped. Manager-level
	// enumeration drops jukebox drives, so a drive inside a changer finds no match and keeps its
	// flags. Any failure, including an enumeration that yields null, is printed and leaves dev's
	// flags unchanged.
	try {
	    Object[] devs;
	    devs = getDeviceList();
	    for (int i=0; i<devs.length; i++) {
		Object anode;
		anode = devs[i];
		if (anode != null && anode instanceof Device) {
		    Device gotoDev = (Device)anode;
		    if (gotoDev.lw.adapterNo_.intValue()
			== dev.lw.adapterNo_.intValue()
			&& gotoDev.lw.scsiID_.intValue()
			== dev.lw.scsiID_.intValue()
			&& gotoDev.lw.lun_.intValue()
			== dev.lw.lun_.intValue()) {

			// got it
			dev.lw.flags_ = gotoDev.lw.flags_;
		    }
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    // enumerate the whole system and return
    // the devices.
    public Object[] getDeviceList() {
	// Passing the job as both arguments selects the Object overload with a manager source, which
	// lists every non-jukebox device and every changer.
	ASMS_Manager_Job job;
	job = init();
	if (job == null) return null;
	// get all devices
	return getDeviceList(job, job);
    }

    /**
     * Uses the adapter's own job rather than calling init, so it needs an Adapter with its record
     * in lw, as getAdapterList produces; otherwise it returns null. The static type of lw selects
     * the adapter-info overload.
     */
    public Object[] getDeviceList(Adapter adapt) {
	if (adapt == null || adapt.lw == null) {
	    return null;
	}
	return getDeviceList(adapt.job, adapt.lw);
    }

    /**
     * Flag value 2 must be set in the changer's flags, the same test getMediaList(Changer)
     * applies. Otherwise a not-configured debug line is written and null is returned.
     */
    public Object[] getDeviceList(Changer cho) {
	if (cho == null || cho.lw == null) {
	    return null;
	}
	if ((cho.lw.flags_.intValue() & 2) != 0) {
	    return getDeviceList(cho.job, cho.lw);
	} else {
	    Debug.out(2097152,
		"Changer not configured: " + cho.name);
	}
	return null;
    }

    /**
     * Resolves the backend changer object through the job's object handler, then lists its drives
     * through the Object overload. A lookup error returns null after the busy check.
     */
    public Object[] getDeviceList(ASMS_Manager_Job job,
	ASMS_JLW_Changer_Info cho) {
	ASMS_SCSI_Changer changer = null;
	try {
	    changer = cho.get_ASMS_SCSI_Changer(job.objectHandler);
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}
	if (changer != null) {
	    return getDeviceList(job, changer);
	}
	return null;
    }

    /**
     * Resolves the backend adapter object through the job's object handler, then lists its devices
     * and changers through the Object overload. A lookup error returns null after the busy check.
     */
    public Object[] getDeviceList(ASMS_Manager_Job job,
	ASMS_JLW_Adapter_Info adapt) {
	ASMS_SCSI_Adapter adapter = null;
	try {
	    adapter = adapt.get_ASMS_SCSI_Adapter(job.objectHandler);
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}
	if (adapter != null) {
	    return getDeviceList(job, adapter);
	}
	return null;
    }

    /**
     * Enumerates devices, plus changers except under a changer source, then wraps each record:
     * Device objects first, then Changer objects. chsI starts with an empty vector because the
     * changer branch does not fill it, so the changer loop runs zero times there. A source of any
     * other type throws and yields null. An empty result also yields null rather than an empty
     * array.
     */
    public Object[] getDeviceList(ASMS_Manager_Job job, Object source) {
	PASMS_LW_Device_List devsI;
	PASMS_LW_Changer_List chsI;
	devsI = new PASMS_LW_Device_List();
	chsI = new PASMS_LW_Changer_List();
	chsI.value = new java.util.Vector();
	try {
	    if (source instanceof ASMS_SCSI_Adapter) {
		// under adapter
		((ASMS_SCSI_Adapter)source).enumerate(devsI);
		((ASMS_SCSI_Adapter)source).enumerate(chsI);
	    } else if (source instanceof ASMS_Manager_Job) {
		// under job
		((ASMS_Manager_Job)source).enumerate(devsI);
		((ASMS_Manager_Job)source).enumerate(chsI);
	    } else if (source instanceof ASMS_SCSI_Changer) {
		// under changer: enumerate drives/arms
		((ASMS_SCSI_Changer)source).enumerate(devsI);
	    } else {
		throw new Exception("Can't enumerate device from " +
		    source.getClass().getName());
	    }
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}

	Vector devices = new Vector();
	int i;
	Changer chanser;

	// There are 3 scenarios:
	// 1. From Manager, we want every soul there is in there
	// 2. From Scsi adapter, we want every soul with the
	//    given adapter number
	// 3. From Changer, we want drives
	// Only in case 1 we need to filter out jukebox drives;
	// The rest should be left unfiltered for case 2 and 3
	boolean filterJLWOff = source instanceof ASMS_Manager_Job;
	for (i=0; i<devsI.value.size(); i++) {
	    ASMS_JLW_Storage_Device_Info tmp = (ASMS_JLW_Storage_Device_Info)
		devsI.value.elementAt(i);
	    if (!filterJLWOff
		|| (tmp.flags_.intValue() & 0x20000000/* ASMS_DEVICE_JUKEBOX_TARGET */)
		    == 0) {
		// Device ids join adapter and SCSI ID with a dot and append the LUN directly: adapter 0,
		// SCSI ID 4, LUN 0 give 0.40. Changer ids below use dots throughout, for example 0.5.0.
		Device adevice;
		adevice = new Device(job);
		devices.addElement(adevice);

		// adapter number, scsi id, scsi lun
		adevice.idDevice = "" + tmp.adapterNo_ + "." + tmp.scsiID_ + tmp.lun_;
		adevice.adapterNo = tmp.adapterNo_;
		adevice.groupID = tmp.groupName_;
		adevice.lw = tmp;
		adevice.readHW = false;
		adevice.updateHWInfo();
		adevice.operation = "";
		adevice.SCSICommand = "";
	    }
	}

	// add all the changers which are enumerated
	for (i=0; i<chsI.value.size(); i++) {
	    ASMS_JLW_Changer_Info tmp = (ASMS_JLW_Changer_Info)
		chsI.value.elementAt(i);
	    chanser = new Changer(job);

	    // add
	    devices.addElement(chanser);

	    // adapter number.scsi id.scsi lun
	    chanser.idChanger = "" + tmp.adapterNo_ + "." + tmp.scsiID_ + "." + tmp.lun_;
	    chanser.adapterNo = tmp.adapterNo_;
	    chanser.name = tmp.name_.trim();
	    chanser.changerType = "" + tmp.type_;
	    chanser.flags = tmp.flags_;
	    // The numeric changer status is stored only as label text; the raw record, including the
	    // number, stays in lw.
	    chanser.status = getChangerStatusString(tmp.status);
	    chanser.lw = tmp;
	    chanser.readHW = false;
	    chanser.updateHWInfo();
	}
	if (devices.size() == 0) {
	    return null;
	} else {
	    Object tmp[] = new Object[devices.size()];
	    devices.copyInto(tmp);
	    return tmp;
	}
    }

    /**
     * Lists the media a tape device reports and builds one Media per record. A nonzero enumeration
     * rc or an empty list gives null. A null record is logged and skipped, leaving a null element
     * at that index, so callers must check each element. Usage figures are copied from dev, so all
     * entries share the device's values until updateStatistics replaces them from the database.
     */
    public Media[] getMediaList(Device dev) {
	try {

	    // open device to get information
	    ASMS_SCSI_Tape_Device scsiDevice;
	    scsiDevice = dev.lw.get_ASMS_SCSI_Tape_Device(dev.job.objectHandler);
	    if (scsiDevice == null) return null;
	    PASMS_LW_Media_List mediaI;
	    mediaI = new PASMS_LW_Media_List();
	    int rc;
	    rc = scsiDevice.enumerate(mediaI,ZERO).intValue();
	    if (rc != 0) {
		Debug.out(2097152,
		    "Could not find any media for this device");
		return null;
	    }
	    if (mediaI.value == null || mediaI.value.size() <= 0) {
		return null;
	    }

	    // create media list
	    Media medias[] = new Media[mediaI.value.size()];
	    ASMS_JLW_Media_Info tape;
	    Media medio;
	    for (int m=0; m<mediaI.value.size(); m++) {
		tape = (ASMS_JLW_Media_Info)mediaI.value.elementAt(m);
		if (tape == null) {
		    Debug.out(2097152,
			"Null media at list item " + m);
		    continue;
		}
		medio = new Media();
		medias[m] = medio;

		medio.name = tape.name_.trim();
		// A named medium gets randomID.sequence as its id: random ID 1234 and sequence 1 give
		// 1234.1. A named medium with random ID 0 gets an unknownN id instead.
		if (medio.name != null && medio.name.length() != 0) {

		    // got a name
		    if (tape.randomID_.intValue() == 0) {
			medio.idMedia = "unknown" + unknownCount++;
		    } else {
			medio.idMedia = tape.randomID_ + "." + tape.sequence_;
		    }
		} else {

		    // if it's cleaning, no need to get the media
		    if (dev != null && dev.isCleaning()) {
			// For an unnamed medium the checks run in order. A cleaning device comes first, then
			// flag 0x80 labelled as no media, then flag 0x200 labelled as blank; otherwise the
			// entry gets an unknownN id and keeps the empty name.
			medio.name = Media.SC_DEVICE_IS_CLEANING;
			medio.idMedia = "empty" + emptyCount++;
		    } else if ((tape.flags_.intValue() & 0x80) != 0) {
			medio.name = Media.SC_NO_MEDIA_IN_DRIVE;
			medio.idMedia = "empty" + emptyCount++;
		    } else if ((tape.flags_.intValue() & 0x200) != 0) {
			medio.name = Media.SC_BLANK_TAPE;
			medio.idMedia = "blank" + blankCount++;
		    } else {
			medio.idMedia = "unknown" + unknownCount++;
		    }
		}

		medio.seqNo = tape.sequence_.toString();
		medio.id = CheyUtil.toHexString(
		    tape.randomID_.intValue(), 4, true);
		medio.serialNo = tape.serialNo_;
		// Format codes outside 0 to 7, or a null code, show the NA string instead of indexing
		// formatCodeStrings.
		if (tape.formatCode_ != null &&
		    tape.formatCode_.intValue() >= 0 &&
		    tape.formatCode_.intValue() < formatCodeStrings.length) {
		    medio.formatCode = formatCodeStrings[tape.formatCode_.intValue()];
		} else {
		    medio.formatCode = TopFrame.stringManager.getString("NA");
		}
		medio.blockSize = tape.blockSize_;
		medio.densityCode = tape.densityCode_;
		medio.mediaType = tape.mediaType_;
		// The stored value is scaled from seconds to the milliseconds Date expects: 86400 becomes
		// 86,400,000, one day after the epoch.
		medio.expiration = new Date(tape.expirationDate_.longValue()*1000);

		// update from device
		medio.firstFormat = dev.firstFormat;
		medio.lastFormat = dev.lastFormat;
		medio.timesFormatted = dev.timesFormatted;
		medio.MBWritten = dev.MBWritten;
		medio.usageTime = dev.usageTime;
		medio.writePasses = dev.writePasses;
		medio.readPasses = dev.readPasses;
		medio.softRead = dev.softRead;
		medio.softWrite = dev.softWrite;
		medio.mediaError = dev.mediaError;

		// The slot and the raw record are kept; getDBTape and getDBMedia later read the record's
		// random ID, sequence and name from lw.
		medio.slot = tape.slot_;
		medio.lw = tape;

		// check write protect here
		boolean wp = (tape.flags_.intValue() & 0x4000000) != 0;
	    }
	    return medias;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Looks up the tape by random ID and sequence through the database session on the main
     * connection. If both IDs are zero, the medium has nothing to look up and null is returned at
     * once. Null is also returned when the panel has no database, the session cannot be opened,
     * exists() reports 0 or null, or the lookup throws. A returned tape object is live;
     * updateStatistics calls destructor on it when done.
     */
    public ASDB_Tape getDBTape(Media media) {
	if (media.lw.randomID_.intValue() == 0 &&
		media.lw.sequence_.intValue() == 0) {
	    return null;
	}
	ASDB_Database db;
	db = getDB();
	if (db == null) return null;
	SessionComm sc;
	if ((sc = getSessionComm(hostname, DATABASE_SESSION)) == null) {
	    return null;
	}
	ASDB_Tape tape = new ASDB_Tape(sc);
	try {
	    tape.constructor(db.objectHandler, media.lw.randomID_,
		media.lw.sequence_);
	    Integer tapeVal = tape.exists();
	    if (tapeVal == null || tapeVal.intValue() == 0) {
		// no tape in database
		return null;
	    } else {
		return tape;
	    }
	} catch (Exception e) {
	    // lookup failures are treated as no tape
	}
	return null;
    }
    /**
     * Builds a second database object on the separate ccDB connection with the applet credentials.
     * It is returned only when connected() is nonzero; otherwise the object is destroyed and null
     * returned. Exceptions also give null.
     */
    public ASDB_Database openDB2(String hostname) {
		ASDB_Database db2 = null;
		try {
	    	SessionComm sc;
	    	if ((sc = getDBSessionComm(hostname)) == null) {
				return null;
	    	}
	    	db2 = new ASDB_Database(sc);
	    	db2.constructor(hostname,
		   CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getUsername()),
		   new SString(CheyUtil.to8859Enc(((DmPanel)context).theSharedApplet.getPassword())));
	    	if (db2.connected().intValue() != 0) {
				// connected
	    		return db2;
	    	}
	    	db2.destructor();
	    	db2 = null;
		} catch (Exception e) {
	    	e.printStackTrace();
	    	db2 = null;
		}
		return db2;
    }

    /**
     * search for a tape in the database of the current host
     * @param media: this is the GUI type of the media
     * @return ASDB_Media null if the media is not configured in the database
     */
    public ASDB_Media getDBMedia(Media media) {
		// Unlike getDBTape, it also passes the media name and destroys the probe object when the
		// medium is absent. A found object is returned live for the caller to release.
		ASDB_Database db;
		db = getDB();
		if (db == null) return null;
		SessionComm sc;
		if ((sc = getSessionComm(hostname, DATABASE_SESSION)) == null) {
	    	return null;
		}
		ASDB_Media tape = new ASDB_Media(sc);
		try {

	    	tape.constructor(db.objectHandler, media.lw.name_, media.lw.randomID_,
	        	media.lw.sequence_);
	    	Integer tapeVal = tape.exists();
	    	if (tapeVal == null || tapeVal.intValue() == 0) {
				// no tape in database
				try {
	    			tape.destructor();
	    		} catch (Exception e) {
				}
			    return null;
			} else {
		    	return tape;
			}
		} catch (Exception e) {
	    	e.printStackTrace();
		}
	return null;
    }

    /**
     * search for a media in the database of the given host
     * @param mediaName:  this is the media to look for
     * @param dbhostname
     * @param db2:  the database to search in.
     * @return ASDB_Media null if the media is not configured in the database
     */
    public ASDB_Media getDB2Media(String mediaName, String dbhostname, ASDB_Database db2) {
	// Searches by name alone, passing db2's object handler to a media object created on the ccDB
	// session for dbhostname. An absent medium or an exception gives null.
	SessionComm sc;
	if ((sc = getDBSessionComm(dbhostname)) == null) {
	    return null;
	}
	ASDB_Media tape = new ASDB_Media(sc);
	try {
	    tape.constructor(db2.objectHandler,mediaName);
	    Integer tapeVal = tape.exists();
	    if (tapeVal == null || tapeVal.intValue() == 0) {
		// no media in database
		return null;
	    } else {
		return tape;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return null;
    }


    /**
     * Refreshes a Media's usage fields from its database tape record. Each of the three backend
     * reads has its own try block, so a failure in the property or date read still lets the later
     * reads run. Values of 0 leave the existing format count and dates unchanged.
     */
    public void updateStatistics(Media medio) {
	if (medio == null) return;
	ASDB_Tape daData = getDBTape(medio);
	if (daData != null) {
	    PInteger usageSeconds = new PInteger();
	    PInteger mbWritten = new PInteger();
	    PInteger passRead = new PInteger();
	    PInteger passWrite = new PInteger();
	    PInteger mediaError = new PInteger();
	    PInteger softError = new PInteger();
	    PInteger softRead = new PInteger();

	    PInteger dFirstFormat = new PInteger();
	    PInteger dLastFormat = new PInteger();
	    PInteger dExpiration = new PInteger();
	    PInteger dSpare1 = new PInteger();
	    PInteger dSpare2 = new PInteger();
	    PInteger dSpare3 = new PInteger();
	    PString mediaName = new PString();
	    PString propertyName = new PString();
	    PInteger propertyVal1 = new PInteger();
	    PInteger propertyVal2 = new PInteger();
	    PString propertyData1 = new PString();
	    PString propertyData2 = new PString();
	    PInteger timesFormatted = new PInteger();
	    PInteger sequence = new PInteger();
	    try {
	        // so we can get the times formatted.
	        daData.getProperty(mediaName, propertyName,
	            propertyVal1, propertyVal2, propertyData1, propertyData2,
		    sequence,
		    timesFormatted);
	        if (timesFormatted.value != null && timesFormatted.value.intValue() != 0) {
	        	medio.timesFormatted = timesFormatted.value;
	        }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    try {
		// get the format and expiration dates
	        daData.getDates(dFirstFormat, dLastFormat, dExpiration, dSpare1, dSpare2, dSpare3);

		// update first and last format date, time type: Date
		if (dFirstFormat.value != null && dFirstFormat.value.longValue() != 0) {
			medio.firstFormat = new Date(dFirstFormat.value.longValue()*1000);
		}
		if (dLastFormat.value != null && dLastFormat.value.longValue() != 0) {
			medio.lastFormat = new Date(dLastFormat.value.longValue()*1000);
		}
		if (dExpiration.value != null && dExpiration.value.longValue() != 0) {
			medio.expiration = new Date(dExpiration.value.longValue()*1000);
		}
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	    // The written amount is divided by 1024 and truncated: 5000 becomes 4. The tape object is
	    // destroyed at the end of this block only when every read before it in the block succeeds.
	    try {
			// get volatile attributes
			daData.getCurrStat(usageSeconds, mbWritten, passRead, passWrite,
				mediaError, softError, softRead);

			// scale the written amount down by 1024
			medio.MBWritten = (long)((mbWritten.value.doubleValue()/1024.0))*100/100;

			// convert to XXh XXm XXs format.
			int hh,mm,ss;
			// Splits total seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, shown
			// with the localized h, m and s suffixes as 1h2m5s.
			hh = (int)(usageSeconds.value.longValue() / 3600);
			mm = (int)(usageSeconds.value.longValue() - hh*60*60)/60;
			ss = (int)(usageSeconds.value.longValue() - hh*60*60 - mm*60);
			medio.usageTime = "" + hh +
			TopFrame.stringManager.getString("h") + mm +
			TopFrame.stringManager.getString("m") + ss +
			TopFrame.stringManager.getString("s");

			medio.writePasses = passWrite.value;
			medio.readPasses = passRead.value;
			medio.softRead = softRead.value;
			medio.softWrite = softError.value;
			medio.mediaError = mediaError.value;
	    	daData.destructor();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
    }

    /**
     * Whole-changer form: start 0 with count -1 makes start exceed count, which selects the
     * enumerate-all call.
     */
    public Media[] getMediaList(Changer changer) {
	return getMediaList(changer, 0, -1);
    }
    /**
     * Lists the media in a configured changer; if flag value 2 is clear, it returns null. count
     * acts as an inclusive end position. When start <= count it requests count - start + 1 entries
     * from start: start 3 and count 7 request 5, and start equal to count requests 1. A nonzero rc
     * or an empty result gives null, and null records leave null elements.
     */
    public Media[] getMediaList(Changer changer, int start, int count) {
	try {
	    if ((changer.lw.flags_.intValue() & 2) == 0) {
		Debug.out(2097152,
		    "Changer not configured: " + changer.name);
		return null;
	    }
	    // open changer to get information
	    ASMS_SCSI_Changer scsiChanger;
	    scsiChanger = changer.lw.get_ASMS_SCSI_Changer(
		changer.job.objectHandler);
	    if (scsiChanger == null) return null;

	    // get all media in the changer
	    PASMS_LW_Media_List mediaI;
	    mediaI = new PASMS_LW_Media_List();
	    Integer rc;
	    if (start > count) {
		// enumerate all
		rc = scsiChanger.enumerate(mediaI,ZERO,ZERO);
	    } else {
		// enumerate partial
		rc = scsiChanger.enumerate(mediaI,new Integer(count-start+1), new Integer(start));
	    }
	    if (rc.intValue() != 0) {
		Debug.out(2097152,
		    "Could not find any media for this device");
		return null;
	    }
	    if (mediaI.value == null || mediaI.value.size() <= 0) {
		return null;
	    }

	    // create media list
	    Media medias[] = new Media[mediaI.value.size()];
	    ASMS_JLW_Media_Info tape;
	    Media medio;
	    for (int m=0; m<mediaI.value.size(); m++) {
		tape = (ASMS_JLW_Media_Info)mediaI.value.elementAt(m);
		if (tape == null) {
		    Debug.out(2097152,
			"Null media at list item " + m);
		    continue;
		}

		medio = new Media();
		medias[m] = medio;

		medio.slot = tape.slot_;
		medio.name = tape.name_.trim();
		// Unnamed entries are classified by flags. 0x1000000 gives a dismounted-slot label, and a
		// clear 0x10000000 gives an empty-slot label. Otherwise the later checks are not
		// exclusive: 0x200 first sets the blank label and id; then 0x20000000 replaces them with
		// the cleaning label and id. If that bit is clear, the id becomes unknownN and 0x40000000
		// may set the unreadable label.
		if (medio.name == null || medio.name.length() == 0) {
		    // see what it is
		    if ((tape.flags_.intValue() & 0x1000000) != 0) {
			medio.name = Media.SC_DISMOUNTED_SLOT;
			medio.idMedia = "empty" + emptyCount++;

		    } else if ((tape.flags_.intValue() & 0x10000000) == 0) {
			medio.name = Media.SC_EMPTY_SLOT;
			medio.idMedia = "empty" + emptyCount++;

		    } else {
			if ((tape.flags_.intValue() & 0x200) != 0) {
			    medio.name = Media.SC_BLANK_TAPE;
			    medio.idMedia = "blank" + blankCount++;
			}
			if ((tape.flags_.intValue() & 0x20000000) != 0) {
			    medio.name = Media.SC_CLEANING_TAPE;
			    medio.idMedia = "clean" + cleanCount++;
			} else {
			    if ((tape.flags_.intValue() & 0x40000000) != 0) {
				medio.name = Media.SC_UNREADABLE_MEDIA;
			    }
			    medio.idMedia = "unknown" + unknownCount++;
			}
		    }
		} else if (tape.randomID_.intValue() == 0) {
		    medio.idMedia = "unknown" + unknownCount++;
		} else {
		    // Named media with a nonzero random ID add the slot to the id: random ID 1234,
		    // sequence 1, slot 5 give 1234.1.5. The same medium listed in two different slots
		    // therefore gets two different ids.
		    medio.idMedia = tape.randomID_ + "." + tape.sequence_ + "." + medio.slot;
		}

		// set fields
		medio.seqNo = tape.sequence_.toString();
		medio.id = CheyUtil.toHexString(
		    tape.randomID_.intValue(), 4, true);
		medio.serialNo = tape.serialNo_;
		medio.blockSize = tape.blockSize_;
		medio.densityCode = tape.densityCode_;
		medio.mediaType = tape.mediaType_;
		medio.expiration = new Date(tape.expirationDate_.longValue()*1000);
		if (tape.formatCode_ != null &&
		    tape.formatCode_.intValue() >= 0 &&
		    tape.formatCode_.intValue() < formatCodeStrings.length){
		    medio.formatCode = formatCodeStrings[tape.formatCode_.intValue()];
		} else {
		    medio.formatCode = TopFrame.stringManager.getString("NA");
		}
		medio.lw = tape;
	    }
	    return medias;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Shows the busy dialog when job creation hits a busy backend.
     */
    public ASMS_Manager_Job init() {
	return init(true);
    }
    /**
     * Returns a working manager job or null. The device session is reopened if missing, and the
     * job is taken from this object or else from the panel. A job whose status() is 0 is reused as
     * is; any other status makes the panel destroy it first. A new job is built from the stored
     * host and credentials, and a nonzero status shows a backend-problem message and returns null.
     * On success the job is shared back to the panel and the shared-mode flag is refreshed.
     * alertBusy=false suppresses only the busy dialog.
     */
    public ASMS_Manager_Job init(boolean alertBusy) {
	if (sc == null) {
	    sc = getSessionComm(hostname, DEVICE_SESSION);
	}
	if (cc.isConnected() && sc != null) {
	    try {
		// see if still connected.
		if (job_ == null) {
		    job_ = ((DmPanel)context).job_;
		}
		if (job_ != null) {
		    if (job_.status().intValue() == 0 ) {

		        // just reuse
		        return job_;
		    } else {

		        // destroy the job before attempting
		        // to create it again.
		        ((DmPanel)context).destroyJob();
		    }
		}
		job_ = new ASMS_Manager_Job(sc);
		job_.constructor(hostname, username,
		    new SString(password));
		if (job_.status().intValue() != 0) {
		    MsgBox msg = new MsgBox(
			TopFrame.stringManager.getString("Device_Manager") +
			TopFrame.stringManager.getString("msgOpenParen") +
			hostname +
			TopFrame.stringManager.getString("msgCloseParen"),
			0,
			TopFrame.stringManager.getString("msgBackendProblem"));

		    msg.setVisible(true);
		    ((DmPanel)context).destroyJob();
		    return null;
		}
		// share the job with the context
		((DmPanel)context).job_ = job_;
		try {
		    inSharedMode = job_.isMediaServerInSharedMode().intValue() != 0;
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return job_;
	    } catch (Exception e) {
		if (alertBusy) {
		    busyRequest(e);
		}
		e.printStackTrace();
		job_ = null;
		return null;
	    }
	} else {
	    Debug.out(2097152, "Communication Failed");
	    job_ = null;
	    return null;
	}
    }

    /**
     * Checks both status masks before touching hardware, in this order: source 0x80 (no-media
     * message), source 0x200 (blank-source message), destination 0x80, destination lacking 0x200
     * (not-blank message), destination 0x100 (write-protected message). Each failed check shows
     * its message and returns ERROR_DISPLAYED_ALREADY. The destination is opened first and the
     * source only when connectSource is true; each later failure closes what was opened. An
     * exception gives -1 and success gives 0.
     */
    public int copyMedia(ASMS_SCSI_Tape_Device sourceDevice, int sourceStatus, ASMS_SCSI_Tape_Device destDevice,
	    int destStatus, String fromID, String toID,
	    boolean connectSource) {
	try {

	    // do the checking
	    if ((sourceStatus & 0x80) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel") + fromID +
		    TopFrame.stringManager.getString("msgNoMediaInSource"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if ((sourceStatus & 0x200) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel") + fromID +
		    TopFrame.stringManager.getString("msgSourceMediaIsBlank"));
		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if ((destStatus & 0x80) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel") + toID +
		    TopFrame.stringManager.getString("msgNoMediaInDest"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if ((destStatus & 0x200) == 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel") + toID +
		    TopFrame.stringManager.getString("msgDestIsNotBlank"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if ((destStatus & 0x100) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel") + toID +
		    TopFrame.stringManager.getString("msgDestWriteProtected"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if (destDevice.open().intValue() != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel") + toID +
		    TopFrame.stringManager.getString("msgDestIsBusy"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }

	    // make sure the source device can be connected too
	    if (connectSource && sourceDevice.open().intValue() != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgCopyCancel")  + fromID +
		    TopFrame.stringManager.getString("msgSourceDeviceBusy"));

		msg.setVisible(true);
		destDevice.close();
		return ERROR_DISPLAYED_ALREADY;
	    }

	    // copy that media
	    Integer retval;
	    retval = destDevice.copyMedia(sourceDevice);
	    if (retval.intValue() != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    0,
		    TopFrame.stringManager.getString("msgCopyCancel") + fromID +
		    TopFrame.stringManager.getString("msgToSCSIID") + toID +
		    TopFrame.stringManager.getString("msgReturnCode") +
		    errString(retval.intValue()));

		msg.setVisible(true);
		if (connectSource) {
		    sourceDevice.close();
		}
		destDevice.close();
		return ERROR_DISPLAYED_ALREADY;
	    }

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return 0;
    }

    /**
     * The changer operations below share one shape. Open the changer as user l and return a
     * nonzero open code unchanged. Then issue the request and return 0 on success; on a nonzero
     * result, log it, close the changer and return that code. An exception gives -1. No dialog is
     * shown except the busy one, so the caller reports the code.
     */
    public int formatChangerMedia(ASMS_SCSI_Changer scsiChanger, ASMS_Format_Media_List tapes, String l, String p) {
	Integer rc = null;
	try {

	    rc = scsiChanger.open(CheyUtil.to8859Enc(l));
	    if (rc.intValue() != 0) {
			return rc;
		}
	    rc = scsiChanger.formatMedia( tapes, CheyUtil.to8859Enc(l) );
	    if (rc.intValue() == 0) {
			return 0;
	    }

	    Debug.out(2097152, "CMD_API_CHFORMATFAIL");
	    scsiChanger.close(CheyUtil.to8859Enc(l));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    /*
	Load the medium from changer
    */
    public int loadMedia( ASMS_SCSI_Changer scsiChanger, Integer  slot,
			  String l, String p){
      // Shorthand that passes -1 for dev, subu and serialNumber.
      return loadMedia( scsiChanger, slot, new Integer(-1), new Integer(-1),
			new Integer(-1), l, p );
    }
    /**
     * Same open, request and close-on-failure shape as formatChangerMedia, passing slot, dev, subu
     * and serialNumber through to loadMedium.
     */
    public int loadMedia(ASMS_SCSI_Changer scsiChanger, Integer slot, Integer dev,
	    Integer subu, Integer serialNumber, String l, String p) {
	Integer rc = null;
	try {
	    rc = scsiChanger.open(CheyUtil.to8859Enc(l));
	    if (rc.intValue() != 0) {
		return rc;
	    }
	    rc = scsiChanger.loadMedium(slot, dev, subu, serialNumber, CheyUtil.to8859Enc(l));
	    if (rc.intValue() == 0) {
		return 0;
	    }

	    Debug.out(2097152, "CMD_API_LOADFAIL2");
	    scsiChanger.close(CheyUtil.to8859Enc(l));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    /**
     * Unload the medium from changer
     */
    public int unloadMedia(ASMS_SCSI_Changer scsiChanger, Integer slot,
	    String l, String p) {
	Integer rc = null;
	try {
	    rc = scsiChanger.open(CheyUtil.to8859Enc(l));
	    if (rc.intValue() != 0) {
	        return rc;
	    }

	    // Same shape as loadMedia, with only the slot passed to the backend.
	    rc = scsiChanger.unloadMedium(slot, CheyUtil.to8859Enc(l));
	    if (rc.intValue() == 0) {
	        return 0;
	    }

	    Debug.out(2097152, "CMD_API_UNLOADFAIL2");
	    scsiChanger.close(CheyUtil.to8859Enc(l));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    public int importMedia (ASMS_SCSI_Changer scsiChanger, ASMS_IE_Media_List tapes,
	    String l, String p) {
	Integer rc = null;
	try {

	// check status of the changer
	    rc = scsiChanger.open(CheyUtil.to8859Enc(l));
	    if (rc.intValue() != 0) {
			return rc;
		}

	    // importMedia and exportMedia send the whole list in one request, so a nonzero code covers
	    // the list as a whole.
	    rc = scsiChanger.importMedia (tapes, CheyUtil.to8859Enc(l));
	    if (rc.intValue() == 0) {
			return 0;
		}

	    Debug.out(2097152, "CMD_API_CHIMPORTFAIL");
	    scsiChanger.close(CheyUtil.to8859Enc(l));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    public int exportMedia (ASMS_SCSI_Changer scsiChanger, ASMS_IE_Media_List tapes,
	    String l, String p) {
	Integer rc = null;
	try {

	    // check status of the changer
	    rc = scsiChanger.open(CheyUtil.to8859Enc(l));
	    if (rc.intValue() != 0) {
			return rc;
		}

	    rc = scsiChanger.exportMedia (tapes, CheyUtil.to8859Enc(l));
	    if (rc.intValue() == 0) {
			return 0;
		}

	    Debug.out(2097152, "CMD_API_CHEXPORTFAIL");
	    scsiChanger.close(CheyUtil.to8859Enc(l));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    /**
     * mount and dismount open as user and pass that name to the request as well. dismount passes
     * the serial after the user name, in the order shown here.
     */
    public int mount (ASMS_SCSI_Changer scsiChanger, Integer slot, Integer l,
	    Integer p, String user, String passwd) {
	Integer rc = null;
	try {

	    rc = scsiChanger.open(CheyUtil.to8859Enc(user));
	    if (rc.intValue() != 0) {
			return rc;
		}

	    rc = scsiChanger.mount(slot, l, p, CheyUtil.to8859Enc(user));
	    if (rc.intValue() == 0) {
	        return 0;
		}

	    Debug.out(2097152, "CMD_API_CHMOUNTFAIL");
	    scsiChanger.close(CheyUtil.to8859Enc(user));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    public int dismount (ASMS_SCSI_Changer scsiChanger, Integer l, Integer p,
	    Integer serial, String user, String passwd) {
	Integer rc = null;
	try {

	    rc = scsiChanger.open(CheyUtil.to8859Enc(user));
	    if (rc.intValue() != 0) {
			return rc;
		}
	    rc = scsiChanger.dismount(l, p, CheyUtil.to8859Enc(user), serial);
	    if (rc.intValue() == 0) {
	        return 0;
		}

	    Debug.out(2097152, "CMD_API_CHDISMOUNTFAIL");
	    scsiChanger.close(CheyUtil.to8859Enc(user));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }
    public int eraseChangerMedia(ASMS_SCSI_Changer scsiChanger, ASMS_Erase_Media_List tapes,
	    String l, String p) {
	Integer rc = null;
	try {

	    // check status of the changer
        rc = scsiChanger.open(CheyUtil.to8859Enc(l));
	    if (rc.intValue() != 0) {
			return rc;
		}

	    rc = scsiChanger.eraseMedia(tapes, CheyUtil.to8859Enc(l));
	    if (rc.intValue() == 0) {
			return 0;
		}
	    Debug.out(2097152, "CMD_API_CHERASEFAIL");
	    scsiChanger.close(CheyUtil.to8859Enc(l));

	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

/**
 * clean also opens as user, and its failure log includes the return code.
 */
public int clean (ASMS_SCSI_Changer scsiChanger, Integer l1, Integer p1,
    Integer l2, Integer p2, String user) {
	Integer rc = null;
	try {
	    // check status of the changer
	    rc = scsiChanger.open(CheyUtil.to8859Enc(user));
	    if (rc.intValue() != 0) {
			return rc;
		}

	    rc = scsiChanger.clean(l1, p1, l2, p2, CheyUtil.to8859Enc(user));
	    if (rc.intValue() == 0) {
			return 0;
		}

	    Debug.out(2097152,
		"CMD_API_CLEANFAIL2: " + rc);
	    scsiChanger.close(CheyUtil.to8859Enc(user));
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
	return rc.intValue();
    }

    /**
     * Refuses with a message when flag 0x80 is set (no-media message), or when flag 0x100 is set
     * (write-protected message) without ALEX_ERASE_ALLOWED. The flag bit is then masked off, so
     * only a mode from 0 to 3 reaches the backend. A failed open gives the group-busy message. A
     * nonzero erase code is shown through errString and the device closed; every message path
     * returns ERROR_DISPLAYED_ALREADY.
     */
    public int eraseMedia(ASMS_SCSI_Tape_Device scsiDevice, int status, int eraseOp,
	    String fullName, String nullName) {
	try {
	    if ((status & 0x80) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgEraseCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgNoMediaInDevice"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if ((status & 0x100) != 0 &&
		(eraseOp & ALEX_ERASE_ALLOWED) == 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgEraseCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgMediaWriteProtected"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    eraseOp &= 3;
	    if (scsiDevice.open().intValue() != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgEraseCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgDeviceGroupBusy"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    Integer retError;
	    retError = scsiDevice.erase(new Integer(eraseOp));
	    if (retError.intValue() == 0) {
	        return 0;
	    }
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager") +
		TopFrame.stringManager.getString("msgOpenParen") +
		hostname +
		TopFrame.stringManager.getString("msgCloseParen"),
		0,
		TopFrame.stringManager.getString("msgEraseFailed") +
		fullName +
		TopFrame.stringManager.getString("msgReturnCode") +
		errString(retError.intValue()));

	    msg.setVisible(true);
	    scsiDevice.close();
	    return ERROR_DISPLAYED_ALREADY;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
    }

    /**
     * Refuses unless media is present and blank, then checks that the requested direction fits the
     * reported capability. It opens the device, sets the mode, and closes the device on success as
     * well as on failure. Every refusal shows its message and returns ERROR_DISPLAYED_ALREADY.
     */
    public int setCompression(ASMS_SCSI_Tape_Device scsiDevice, int status, int onoff,
	    String fullName) {
	try {

	    if ((status & 0x80) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgSetCompression") +
		    fullName +
		    TopFrame.stringManager.getString("msgNoMediaInDevice"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }

	    // compression can only be set on blank media
	    if ((status &
		    0x200) == 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgMediaNotBlank") +
		    fullName);

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }

	    // With COMPRESSION_ENABLED (0x2000) set, only turning compression off is allowed.
	    // Otherwise, with flag 0x1000 set, only turning it on is allowed; with neither bit, the
	    // no-compression message ends the call. For example, status 0x2200 with onoff 1 is refused
	    // as already enabled, while 0x1200 with onoff 1 proceeds.
	    if ((status & COMPRESSION_ENABLED) != 0) {
		if (onoff != CMD_COMPRESSION_OFF) {
			MsgBox msg = new MsgBox(
			    TopFrame.stringManager.getString("Device_Manager") +
			    TopFrame.stringManager.getString("msgOpenParen") +
			    hostname +
			    TopFrame.stringManager.getString("msgCloseParen"),
			    2,
			    TopFrame.stringManager.getString("msgCompressionAlready") +
			    fullName);

			msg.setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
	    } else if ((status & 0x1000) != 0) {
		if (onoff == CMD_COMPRESSION_OFF) {
			MsgBox msg = new MsgBox(
			    TopFrame.stringManager.getString("Device_Manager") +
			    TopFrame.stringManager.getString("msgOpenParen") +
			    hostname +
			    TopFrame.stringManager.getString("msgCloseParen"),
			    2,
			    TopFrame.stringManager.getString("msgCompressionOff") +
			    fullName);
			msg.setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
	    } else {
			MsgBox msg = new MsgBox(
			    TopFrame.stringManager.getString("Device_Manager") +
			    TopFrame.stringManager.getString("msgOpenParen") +
			    hostname +
			    TopFrame.stringManager.getString("msgCloseParen"),
			    2,
			    TopFrame.stringManager.getString("msgNoCompression") +
			    fullName);

			msg.setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
	    }
	    if (scsiDevice.open().intValue() != 0) {
			MsgBox msg = new MsgBox(
			    TopFrame.stringManager.getString("Device_Manager") +
			    TopFrame.stringManager.getString("msgOpenParen") +
			    hostname +
			    TopFrame.stringManager.getString("msgCloseParen"),
			    2,
			    TopFrame.stringManager.getString("msgCompressionCancelled") +
			    fullName +
			    TopFrame.stringManager.getString("msgDeviceGroupBusy"));
			msg.setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
	    Integer retError;
	    retError = scsiDevice.setCompressionMode(
			new Integer(onoff));
	    if (retError.intValue() == 0) {
			scsiDevice.close();
			return 0;
		    }
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager") +
		TopFrame.stringManager.getString("msgOpenParen") +
		hostname +
		TopFrame.stringManager.getString("msgCloseParen"),
		0,
		TopFrame.stringManager.getString("msgCompressionFailed") +
		fullName +
		TopFrame.stringManager.getString("msgReturnCode") +
		errString(retError.intValue()));

	    msg.setVisible(true);
	    scsiDevice.close();
	    return ERROR_DISPLAYED_ALREADY;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
    }

    /**
     * Passes the backend's reserve or unreserve result straight back. -1 appears only on an
     * exception, with no dialog beyond the busy one.
     */
    public int reserve(ASMS_SCSI_Tape_Device scsiDevice, boolean onoff) {
		try {
		  if (onoff) {
		    return scsiDevice.reserve( );
		  } else {
			return scsiDevice.unreserve( );
		  }
		} catch (Exception e) {
		    busyRequest(e);
		    e.printStackTrace();
		    return -1;
		}
    }

    /**
     * Refuses when flag 0x80 is set or the open fails, each with its own message. A nonzero
     * retension code is shown through errString and the device closed.
     */
    public int retension(ASMS_SCSI_Tape_Device scsiDevice, int status, String fullName) {
		try {

		    if ((status & 0x80) != 0) {
			MsgBox msg = new MsgBox(
			    TopFrame.stringManager.getString("Device_Manager") +
			    TopFrame.stringManager.getString("msgOpenParen") +
			    hostname +
			    TopFrame.stringManager.getString("msgCloseParen"),
			    2,
			    TopFrame.stringManager.getString("msgRetensionFailed") +
			    fullName +
			    TopFrame.stringManager.getString("msgNoMediaInDevice"));

			msg.setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }

		    if (scsiDevice.open().intValue() != 0) {
			MsgBox msg = new MsgBox(
			    TopFrame.stringManager.getString("Device_Manager") +
			    TopFrame.stringManager.getString("msgOpenParen") +
			    hostname +
			    TopFrame.stringManager.getString("msgCloseParen"),
			    2,
			    TopFrame.stringManager.getString("msgRetensionCancelled") +
			    fullName +
			    TopFrame.stringManager.getString("msgDeviceGroupBusy"));

			msg.setVisible(true);
			return ERROR_DISPLAYED_ALREADY;
		    }
		    Integer retError;
		    retError = scsiDevice.retension( );
		    if (retError.intValue() == 0) {
			return 0;
		    }
		    MsgBox msg = new MsgBox(
			TopFrame.stringManager.getString("Device_Manager") +
			TopFrame.stringManager.getString("msgOpenParen") +
			hostname +
			TopFrame.stringManager.getString("msgCloseParen"),
			0,
			TopFrame.stringManager.getString("msgRetensionFailed") +
			fullName +
			TopFrame.stringManager.getString("msgReturnCode") +
			errString(retError.intValue()));

		    msg.setVisible(true);
		    scsiDevice.close();
		    return ERROR_DISPLAYED_ALREADY;
		} catch (Exception e) {
		    busyRequest(e);
		    e.printStackTrace();
		    return -1;
		}
    }

    /**
     * Same flow as retension: refuse when flag 0x80 is set or the open fails. A nonzero eject code
     * is shown through errString and the device closed.
     */
    public int eject(ASMS_SCSI_Tape_Device scsiDevice, int status, String fullName) {
    try {

	    if ((status & 0x80) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgEjectCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgNoMediaInDevice"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if (scsiDevice.open().intValue() != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgEjectCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgDeviceGroupBusy"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    Integer retError;
	    retError = scsiDevice.eject();
	    if (retError.intValue() == 0) {
			return 0;
		}
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager") +
		TopFrame.stringManager.getString("msgOpenParen") +
		hostname + TopFrame.stringManager.getString("msgCloseParen"),
		0,
		TopFrame.stringManager.getString("msgEjectFailed") +
		fullName +
		TopFrame.stringManager.getString("msgReturnCode") +
		errString(retError.intValue()));

	    msg.setVisible(true);
	    scsiDevice.close();
	    return ERROR_DISPLAYED_ALREADY;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
    }

    /**
     * Value cached by the last init that succeeded in querying it; it is not queried again here.
     */
    public boolean isSharedMode() {
	return inSharedMode;
    }

    /**
     * Refuses on flag 0x80 or 0x100 with the matching message, then opens the device and formats
     * it with the name, the expiration in seconds and the long description. A null longD sends an
     * empty string with flag 0; any non-null value, even an empty one, sends flag 1. A when of
     * 90,000 ms is sent as 90. Failures show errString of the code and close the device.
     */
    public int formatMedia(ASMS_SCSI_Tape_Device scsiDevice, int status, String name,
	    Date when, String longD, String fullName) {
	try {
	    if ((status & 0x80) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgFormatCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgNoMediaInDevice"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    if ((status & 0x100) != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgFormatCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgMediaWriteProtected"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }

	    if (scsiDevice.open().intValue() != 0) {
		MsgBox msg = new MsgBox(
		    TopFrame.stringManager.getString("Device_Manager") +
		    TopFrame.stringManager.getString("msgOpenParen") +
		    hostname +
		    TopFrame.stringManager.getString("msgCloseParen"),
		    2,
		    TopFrame.stringManager.getString("msgFormatCancelled") +
		    fullName +
		    TopFrame.stringManager.getString("msgDeviceGroupBusy"));

		msg.setVisible(true);
		return ERROR_DISPLAYED_ALREADY;
	    }
	    Integer retError;

	    // format with the media name, expiration time and long description
	    retError = scsiDevice.format(name
	    	               ,new Integer((int)(when.getTime()/1000))
		               ,(longD != null && longD.length() != 0)?longD:""
		               ,(longD == null)?new Integer(0):new Integer(1) );
	    if (retError.intValue() == 0) {
	        return 0;
	    }
	    MsgBox msg = new MsgBox(
		TopFrame.stringManager.getString("Device_Manager") +
		TopFrame.stringManager.getString("msgOpenParen") +
		hostname +
		TopFrame.stringManager.getString("msgCloseParen"),
		0,
		TopFrame.stringManager.getString("msgFormatFailed") +
		fullName +
		TopFrame.stringManager.getString("msgReturnCode") +
		errString(retError.intValue()));

	    msg.setVisible(true);
	    scsiDevice.close();
	    return ERROR_DISPLAYED_ALREADY;
	} catch (Exception e) {
	    busyRequest(e);
	    e.printStackTrace();
	    return -1;
	}
    }

    /*
     * @return the pending operation, or null if not connected.
     */
    public DeviceOperation getOperationPending() {
		// opMan is consulted only while the main connection is up.
		if (!cc.isConnected()) {
		    return null;
		}
		return opMan.getOperationPending();
    }

    /**
     * Serves the changer configuration from chgConfigCache when the current job already has an
     * entry, returning 0 without a backend call. Otherwise it asks the backend with
     * ASMSConst.USE_CONFIG_FILE and caches any non-null result, even when rc is nonzero. The key
     * is the job object, so a new job created by init misses the cache and queries again.
     */
    public int getConfiguration(PASMS_Config_Changer_List chgInfo) {
		// library info, groups
		try {
		    ASMS_Manager_Job job;

			job = init();
	    	if (job == null) return -1;
		   	Vector chgConfigInfo = (Vector)chgConfigCache.get(job);
	    	if (chgConfigInfo != null) {
				chgInfo.value = chgConfigInfo;
				return 0;
	    	}

	    	Integer rc = job.getConfiguration(chgInfo,ASMSConst.USE_CONFIG_FILE);
	    	if (chgInfo.value != null) {
				chgConfigCache.put(job, chgInfo.value);
	    	}
	    	return rc != null ? rc.intValue() : -1;
		} catch (Exception e) {
	    	Debug.out(2097152,
			"Error in set configuration: ");
	    	e.printStackTrace();
		}
		return -1;
    }

    /*
	Check if it is NAS adapter
    */
    public boolean isNASAdapter( Adapter adapter ){

	// Decides from the first storage device on the adapter alone: device type code 14 gives true.
	// No devices, a failed init or any exception give false.
	if( adapter == null )
	    return false;

	try{
	    ASMS_Manager_Job job;
	    job = init();
	    if (job == null) return false;

	    PASMS_LW_Device_List  lwstdevices;
	    lwstdevices = new PASMS_LW_Device_List();

	    ASMS_SCSI_Adapter ada;
	    ada = adapter.lw.get_ASMS_SCSI_Adapter( job.objectHandler );
	    ada.enumerate( lwstdevices );

	    // only the first device on the adapter decides
	    if( lwstdevices.value.size() > 0 ){

		ASMS_JLW_Storage_Device_Info		dev_info;

		dev_info = (ASMS_JLW_Storage_Device_Info)
			       lwstdevices.value.elementAt( 0 );

		if( dev_info.type_.intValue() == 14 )
		    return true;
	    }

	}catch( Exception e ){

	    e.printStackTrace();
	    return false;	    
	}
	return false;
    }

    /*
	Check if the changer group is busy (can't open this changer)
    */
    public boolean isChangerGroupBusy( ASMS_SCSI_Changer scsiChanger, String u ){

	// Probes by opening the changer as user u and closing it again at once when the open succeeds.
	// Any nonzero open code or any exception counts as busy.
	Integer retValue;
	try{
	    retValue = scsiChanger.open(CheyUtil.to8859Enc(u));

	    if( retValue.intValue() == 0 )
		scsiChanger.close(CheyUtil.to8859Enc(u) );
	}catch( Exception e ){
	    retValue =  new Integer( -1 );
	}

	return ( retValue.intValue() != 0 );
    }

    public final static String DEVICE_CALLBACK_SERVICE = "device";
    /**
     * Values passed as onoff to setCompression; only CMD_COMPRESSION_OFF is compared explicitly
     * there.
     */
    public final static int CMD_COMPRESSION_OFF = 0;
    public final static int CMD_COMPRESSION_ON = 1;
    /**
     * Status bit that setCompression tests before allowing only the off request.
     */
    public final static int COMPRESSION_ENABLED = 8192;
    /**
     * Session names also form the suffix of the session cache keys, for example srv1.asms_client
     * and srv1.asdb_unix.
     */
    public final static String DEVICE_SESSION = "asms_client";
    public final static String DATABASE_SESSION = "asdb_unix";

    /**
     * Releases both connections and all session tables. Because scTable is the panel's table,
     * clearing it also empties the panel's cache. Afterwards cc and context are null, so a later
     * init or getSessionComm call on this object throws NullPointerException.
     */
    public void destroy() {
        Debug.out(1073741824, this.getClass().getName() +
            " destory(): Called");

	if (cc != null) {
	    cc.destroy();
	    cc = null;
	}
	if (ccDB != null) {
	    ccDB.destroy();
	    ccDB = null;
	}
	sc = null;
	context = null;

	if (scTable != null) {
	    scTable.clear( );
	    scTable = null;
	}
	if (scDBTable != null) {
	    scDBTable.clear( );
	    scDBTable = null;
	}
	if (cbscTable != null) {
	    cbscTable.clear( );
	    cbscTable = null;
	}
	job_ = null;

	if (opMan != null) {
	    opMan.destroy();
	}
    }

    // cache object

    static Hashtable devConfigCache = new Hashtable();
    /**
     * Static, so cached configurations are shared by every instance. Entries are keyed by job
     * object, and within this class only getConfiguration reads or adds them.
     */
    static Hashtable chgConfigCache = new Hashtable();
}
