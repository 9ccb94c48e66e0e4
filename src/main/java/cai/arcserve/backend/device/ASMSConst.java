/*
 * Defines bit masks and code values for slot, robotics, changer configuration, device, changer and
 * group status words, plus error numbers and the message texts that go with them. The int
 * constants with literal or constant-expression values are compile-time constants, so reading them
 * does not initialize the class. Reading any SC_ string, DB_INVALID_UPDATING, stringManager or
 * USE_CONFIG_FILE does initialize it and runs the static block. That block builds one
 * StringManager from the locale of theGlobalSetting and fills every final String from the device
 * message bundle once. Each status word is read either with a single-bit mask test or, for the
 * enumerated fields, by comparing the value.
 */
package cai.arcserve.backend.device;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.StringManager;

public class ASMSConst {

	/* Below is all the constants and data structure definitions used by ASMS */
	public final static int MAX_ASMS_SCSIID = 15;

	/* Slot Status */
	public final static int NO_MEDIA_IN_DRIVE = 0x00000080;
	/**
	 * Slot status values are single-bit masks tested with &; a slot word of 0x10000300, for
	 * example, has SLOT_IS_ALLOCATED, MEDIA_IS_WRITE_PROTECTED and MEDIA_IS_BLANK set.
	 */
	public final static int MEDIA_IS_WRITE_PROTECTED = 0x00000100;
	public final static int MEDIA_IS_BLANK = 0x00000200;
	public final static int COMPRESSION_AVAILABLE = 0x00001000;
	public final static int COMPRESSION_ENABLED = 0x00002000;
	public final static int RETENSION_AVAILABLE = 0x00800000;
	public final static int DEVICE_OFF_LINE = 0x00000004;
	public final static int DEVICE_MOUNTED_BY_USER = 0x00020000;
	public final static int DEVICE_IS_DISABLED = 0x01000000;

	public final static int DEVICE_VOLUME_HEADER_VALID = 0x00000010;
	public final static int DEVICE_VOLUME_HEADER_ERASED = 0x00000020;
	public final static int DEVICE_VOLUME_HEADER_ILI = 0x00000040;
	public final static int SLOT_IS_MULTIPLEXED = 0x02000000;
	public final static int SLOT_IS_ALLOCATED = 0x10000000;
	/**
	 * Same bit as SLOT_IS_ALLOCATED, so a test for an occupied slot and a test for an allocated
	 * slot always give the same answer.
	 */
	public final static int SLOT_IS_OCCUPIED = SLOT_IS_ALLOCATED;
	public final static int SLOT_USED_FOR_CLEANING = 0x20000000;
	public final static int SLOT_IS_UNREADABLE = 0x40000000;

	/**
	 * Shares bit 0x01000000 with DEVICE_IS_DISABLED, so one mask test answers both.
	 */
	public final static int SLOT_IS_DISMOUNTED = DEVICE_IS_DISABLED;

	/* Robotics Status bits */
	public final static int CARTRIDGE_IS_NOT_LOADED = 0x00000080;
	/**
	 * These robotics bits take the same values as NO_MEDIA_IN_DRIVE, MEDIA_IS_WRITE_PROTECTED and
	 * MEDIA_IS_BLANK (0x80, 0x100, 0x200), so either set of names tests the same bits.
	 */
	public final static int CARTRIDGE_IS_WRITE_PROTECTED = 0x00000100;
	public final static int CARTRIDGE_IS_BLANK = 0x00000200;

	/* Robotics Configuration Bits */
	public final static int CHG_CHANGER_CONFIGURED = 0x00000002;
	/**
	 * Each configuration bit is a single flag and they combine with |; a configured changer with
	 * barcoding enabled reads 0x00000202.
	 */
	public final static int CHG_CLEANING_ENABLED = 0x00000100;
	public final static int CHG_BARCODING_ENABLED = 0x00000200;
	public final static int CHG_AUTOMAP_DRIVES_ENABLED = 0x00000400;
	public final static int CHG_USE_SLOTS_FILE = 0x00000800;
	public final static int CHG_HAS_IMPORT_EXPORT = 0x10000000;
	public final static int CHG_CHANGER_OFFLINE = 0x00000040;

	/* Device Status bits */
	public final static int DEVICE_NOT_INITIALIZED = 0x00000000;
	/**
	 * DEVICE_NOT_INITIALIZED is zero, so it can only be found by comparing the masked status with
	 * ==, while these nonzero states are matched by value in the low 16 bits.
	 */
	public final static int DEVICE_STATUS_IS_BEING_CHECKED = 0x00000001;
	public final static int DEVICE_IS_INITIALIZING = 0x00000002;
	public final static int DEVICE_INITIALIZED = 0x00000004;
	/**
	 * Keeps the low 16 bits, which drops the extended bits declared next; 0x20000004 &
	 * DEVICE_STATUS_MASK gives 0x0004, DEVICE_INITIALIZED.
	 */
	public final static int DEVICE_STATUS_MASK = 0x0000FFFF;
	/* Extended Device Status bits */
	public final static int DEVICE_IS_PART_OF_CHANGER = 0x20000000;
	/**
	 * The extended bits all lie above 0xFFFF, so they never collide with the masked device state.
	 */
	public final static int DEVICE_IS_CLEANING = 0x08000000;
	public final static int DEVICE_IS_SNAP_LOCKED = 0x04000000;

	/* Changer Status bits */
	public final static int CHG_STATUS_DEFAULT = 0xFFFFFFFF;
	/**
	 * Changer status values 0 to 9 are an enumeration, not flags, so they are compared with ==;
	 * CHG_STATUS_DEFAULT has all 32 bits set and reads as -1 as an int.
	 */
	public final static int CHG_STATUS_GOOD = 0x00000000;
	public final static int CHG_STATUS_DOOR_OPENED = 0x00000001;
	public final static int CHG_STATUS_DOOR_CLOSED = 0x00000002;
	public final static int CHG_STATUS_RESET = 0x00000003;
	public final static int CHG_STATUS_CATASTROPHIC = 0x00000004;
	public final static int CHG_STATUS_UNINITIALIZED = 0x00000005;
	public final static int CHG_STATUS_INITIALIZING = 0x00000006;
	public final static int CHG_STATUS_MOUNTING = 0x00000007;
	public final static int CHG_STATUS_DISMOUNTING = 0x00000008;
	public final static int CHG_STATUS_OFFLINE = 0x00000009;

	/* Changer Activity bits */
	public final static int CHG_IS_IDLE = 0x00010000;
	/**
	 * Activity values form a four-bit code in bits 16 to 19, not independent flags: CHG_IS_LOADING
	 * 0x30000 equals CHG_IS_IDLE | CHG_IS_RESERVED, so a plain & test for idle also matches
	 * loading.
	 */
	public final static int CHG_IS_RESERVED = 0x00020000;
	public final static int CHG_IS_LOADING = 0x00030000;
	public final static int CHG_IS_UNLOADING = 0x00040000;
	/**
	 * Same value as CHG_IS_UNLOADING, so ejecting and unloading cannot be told apart from the
	 * activity code.
	 */
	public final static int CHG_IS_EJECTING = CHG_IS_UNLOADING;
	public final static int CHG_IS_REWINDING = 0x00050000;
	public final static int CHG_IS_SPACING = 0x00060000;
	public final static int CHG_IS_FORMATTING = 0x00070000;
	public final static int CHG_IS_ERASING = 0x00080000;
	public final static int CHG_IS_READING = 0x00090000;
	public final static int CHG_IS_WRITING = 0x000A0000;
	public final static int CHG_IS_DOING_IO = 0x000B0000;
	public final static int CHG_IS_DOING_MOVE_MEDIUM = 0x000C0000;
	public final static int CHG_IS_CLEANING = 0x000D0000;
	public final static int CHG_IS_IMPORTING = 0x000E0000;
	public final static int CHG_IS_EXPORTING = 0x000F0000;

	/**
	 * Format codes are plain ints compared by value; the first five each pair by name with an
	 * SC_FORMAT_ string below.
	 */
	public final static int FORMAT_PRIME = 0;
	public final static int FORMAT_ARCHIVE = 1;
	public final static int FORMAT_EXABYTE = 2;
	public final static int FORMAT_FASTSEEK = 3;
	public final static int FORMAT_REMOVABLE = 4;
	public final static int FORMAT_NAS = 5;
	public final static int FORMAT_NA = 7;

	/**
	 * These finals are left unassigned here and get their text once in the static block, so they
	 * cannot change after class initialization.
	 */
	public static final String SC_FORMAT_PRIME;
	public static final String SC_FORMAT_ARCHIVE;
	public static final String SC_FORMAT_EXABYTE;
	public static final String SC_FORMAT_FASTSEEK;
	public static final String SC_FORMAT_REMOVABLE;
	public static final String SC_BLANK_TAPE;
	public static final String SC_NO_MEDIA_IN_DRIVE;
	public static final String SC_UNREADABLE_MEDIA;
	public static final String SC_CLEANING_TAPE;
	public static final String SC_CLEANING_MEDIA;
	public static final String SC_EMPTY_CLEANING_SLOT;
	public static final String SC_EMPTY_SLOT;

	public static final String SC_DISMOUNTED_SLOT;

	public static final String SC_LOADING_MEDIA;
	public static final String SC_LOADED;
	public static final String SC_WRITE_PROTECTED;

	/* Group Flag */
	public final static int GROUP_VALID = 0x00000001;
	/**
	 * Each group flag is a distinct single bit, so flags combine with |; a group that is valid and
	 * active reads 0x00000003.
	 */
	public final static int GROUP_ACTIVE = 0x00000002;
	public final static int GROUP_TEMP_BUSY = 0x00000004;
	public final static int GROUP_TEMP_INACTIVE = 0x00000008;
	public final static int GROUP_RESERVED = 0x00000010;
	public final static int GROUP_IS_PART_OF_CHANGER = 0x00000020;
	public final static int GROUP_MOUNTING = 0x00000040;
	public final static int GROUP_UNLICENSED = 0x00000080;
	public final static int GROUP_DOWN = 0x00000100;
	public final static int GROUP_UP = 0x00000200;
	public final static int GROUP_IS_DISABLED = 0x00000400;
	public final static int GROUP_USED_BY_OTHER = 0x00000800;
	public final static int GROUP_ON_FIBRE_LOOP = 0x00001000;
	public final static int GROUP_NAS = 0x00002000;
	public final static int GROUP_FS = 0x00008000;
	public final static int GROUP_ACSLS = 0x00010000;
	public final static int GROUP_STAGING = 0x00020000;
	public final static int GROUP_IBM3494 = 0x00040000;

	/* Errors */
	public final static int OK = 0;
	/**
	 * Error codes are offsets from this base: the name checks run from 5000 to 5003 and the
	 * session checks from 5020 to 5027, all distinct from OK at 0.
	 */
	public final static int ASMS_ERROR_START = 5000;

	public final static int GROUP_NAME_IS_EMPTY = ASMS_ERROR_START + 0;
	public final static int GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE = ASMS_ERROR_START + 1;
	public final static int MEDIA_NAME_IS_EMPTY = ASMS_ERROR_START + 2;
	public final static int MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE = ASMS_ERROR_START + 3;

	public final static int INVALID_SESSION_FORMAT = ASMS_ERROR_START + 20;
	public final static int SESSION_IS_EMPTY = ASMS_ERROR_START + 21;
	public final static int START_SESSION_IS_EMPTY = ASMS_ERROR_START + 22;
	public final static int END_SESSION_IS_EMPTY = ASMS_ERROR_START + 23;
	public final static int START_SESSION_IS_BIGGER = ASMS_ERROR_START + 24;
	public final static int EXCEED_MAXIMUM_SESSION_NO = ASMS_ERROR_START + 25;
	public final static int INVALID_SESSION_NO = ASMS_ERROR_START + 26;
	public final static int INVALID_SESSION_NO_FOR_TAPE = ASMS_ERROR_START + 27;

	/**
	 * Each message pairs by name with the error code of the same suffix and is looked up under a
	 * bundle key equal to its field name.
	 */
	public static final String SC_GROUP_NAME_IS_EMPTY;
	public static final String SC_MEDIA_NAME_IS_EMPTY;
	public static final String SC_GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE;
	public static final String SC_MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE;

	public static final String SC_INVALID_SESSION_FORMAT;
	public static final String SC_SESSION_IS_EMPTY;
	public static final String SC_START_SESSION_IS_EMPTY;
	public static final String SC_END_SESSION_IS_EMPTY;
	public static final String SC_START_SESSION_IS_BIGGER;
	public static final String SC_EXCEED_MAXIMUM_SESSION_NO;
	public static final String SC_INVALID_SESSION_NO;
	public static final String SC_INVALID_SESSION_NO_FOR_TAPE;

	public static final String DB_INVALID_UPDATING;

	public static final int MAX_UNICENTER_SERIAL_LEN = 6;
	/**
	 * Not final and not assigned in this class; the static block reads its locale, so its value at
	 * class initialization decides the language of every string loaded there.
	 */
	public static GlobalSetting theGlobalSetting;

	static {
		// The StringManager is built first because every following assignment reads
		// ASMSConst.stringManager.
		stringManager = new StringManager(theGlobalSetting.getLocale(),
				"cai.arcserve.backend.device.MessageBundle");

		// Format names are stored exactly as the bundle returns them, without CheyUtil.to8859Enc.
		SC_FORMAT_PRIME = ASMSConst.stringManager.getString("SC_FORMAT_PRIME");
		SC_FORMAT_ARCHIVE = ASMSConst.stringManager.getString("SC_FORMAT_ARCHIVE");
		SC_FORMAT_EXABYTE = ASMSConst.stringManager.getString("SC_FORMAT_EXABYTE");
		SC_FORMAT_FASTSEEK = ASMSConst.stringManager.getString("SC_FORMAT_FASTSEEK");
		SC_FORMAT_REMOVABLE = ASMSConst.stringManager.getString("SC_FORMAT_REMOVABLE");
		// Slot and media state texts, from here through SC_WRITE_PROTECTED, pass through
		// CheyUtil.to8859Enc before being stored.
		SC_BLANK_TAPE = CheyUtil.to8859Enc(ASMSConst.stringManager.getString("SC_BLANK_TAPE"));
		SC_NO_MEDIA_IN_DRIVE = CheyUtil
				.to8859Enc(ASMSConst.stringManager.getString("SC_NO_MEDIA_IN_DRIVE"));
		SC_UNREADABLE_MEDIA = CheyUtil
				.to8859Enc(ASMSConst.stringManager.getString("SC_UNREADABLE_MEDIA"));
		SC_CLEANING_TAPE = CheyUtil.to8859Enc(ASMSConst.stringManager.getString("SC_CLEANING_TAPE"));
		// Reuses the cleaning-tape text, so no separate bundle key is read for SC_CLEANING_MEDIA.
		SC_CLEANING_MEDIA = SC_CLEANING_TAPE;
		SC_EMPTY_CLEANING_SLOT = CheyUtil
				.to8859Enc(ASMSConst.stringManager.getString("SC_EMPTY_CLEANING_SLOT"));
		SC_EMPTY_SLOT = CheyUtil.to8859Enc(ASMSConst.stringManager.getString("SC_EMPTY_SLOT"));
		SC_DISMOUNTED_SLOT = CheyUtil.to8859Enc(ASMSConst.stringManager.getString("SC_DISMOUNTED_SLOT"));
		SC_LOADING_MEDIA = CheyUtil.to8859Enc(ASMSConst.stringManager.getString("SC_LOADING_MEDIA"));
		SC_LOADED = CheyUtil.to8859Enc(ASMSConst.stringManager.getString("SC_LOADED"));
		SC_WRITE_PROTECTED = CheyUtil
				.to8859Enc(ASMSConst.stringManager.getString("SC_WRITE_PROTECTED"));
		// Validation messages, from here to the end of the block, are stored as the bundle returns
		// them.
		SC_GROUP_NAME_IS_EMPTY = ASMSConst.stringManager.getString("SC_GROUP_NAME_IS_EMPTY");
		SC_MEDIA_NAME_IS_EMPTY = ASMSConst.stringManager.getString("SC_MEDIA_NAME_IS_EMPTY");
		SC_GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE = ASMSConst.stringManager
				.getString("SC_GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE");
		SC_MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE = ASMSConst.stringManager
				.getString("SC_MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE");
		SC_INVALID_SESSION_FORMAT = ASMSConst.stringManager.getString("SC_INVALID_SESSION_FORMAT");
		SC_SESSION_IS_EMPTY = ASMSConst.stringManager.getString("SC_SESSION_IS_EMPTY");
		SC_START_SESSION_IS_EMPTY = ASMSConst.stringManager.getString("SC_START_SESSION_IS_EMPTY");
		SC_END_SESSION_IS_EMPTY = ASMSConst.stringManager.getString("SC_END_SESSION_IS_EMPTY");
		SC_START_SESSION_IS_BIGGER = ASMSConst.stringManager.getString("SC_START_SESSION_IS_BIGGER");
		SC_EXCEED_MAXIMUM_SESSION_NO = ASMSConst.stringManager.getString("SC_EXCEED_MAXIMUM_SESSION_NO");
		SC_INVALID_SESSION_NO = ASMSConst.stringManager.getString("SC_INVALID_SESSION_NO");
		SC_INVALID_SESSION_NO_FOR_TAPE = ASMSConst.stringManager.getString("SC_INVALID_SESSION_NO_FOR_TAPE");
		DB_INVALID_UPDATING = ASMSConst.stringManager.getString("DB_INVALID_UPDATING");
	}
	/**
	 * Declared after the static block but with no initializer, so the instance built there stays;
	 * an initializer here would run after the block and replace it.
	 */
	public static StringManager stringManager;
	/**
	 * Not a compile-time constant, so reading it initializes the class; being created with new
	 * Integer, it is a distinct object, so compare it with equals rather than ==.
	 */
	public final static Integer USE_CONFIG_FILE = new Integer(0);
	public final static int NAS_DEVICE = 4;
	/**
	 * Plain literal ints, compile-time constants like the masks above, so reading them never runs
	 * the static block.
	 */
	public final static int __CLASS_ASMS_NAS_TAPE_DEVICE = 14;
	public final static int __CLASS_ASMS_FS_DEVICE = 5;}
