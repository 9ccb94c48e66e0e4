/*
 * Shared constants for the package: bit flags choosing what a file listing shows, numeric status
 * and step codes, three name strings, and two further flag bits. The listing flags are meant to be
 * combined with bitwise OR and tested with AND. The other groups are plain values.
 */
package cai.arcserve.backend.usb;

public class USBConst
{

    /**
     * SHOW_FS and SHOW_NONE are both 0, so neither adds a bit to a combined mask.
     */
    public static final int USB_FLIST_SHOW_FS = 0;
    public static final int USB_FLIST_SHOW_NONE = 0;
    /**
     * From here the listing flags are single bits (1, 2, 4 up to 2048, then 4096 and 8192 below),
     * so any of them can be ORed together without clashing.
     */
    public static final int USB_FLIST_SHOW_FILE = 1;
    public static final int USB_FLIST_SHOW_DIR = 2;
    public static final int USB_FLIST_SHOW_SLINK = 4;
    public static final int USB_FLIST_SHOW_LOCAL = 8;
    public static final int USB_FLIST_SHOW_NDS = 16;
    public static final int USB_FLIST_SHOW_RAW = 32;
    public static final int USB_FLIST_SHOW_IMAGE = 64;
    public static final int USB_FLIST_SHOW_INFORMIX = 128;
    public static final int USB_FLIST_SHOW_ORACLE = 256;
    public static final int USB_FLIST_SHOW_SYBASE = 512;
    public static final int USB_FLIST_SHOW_DB2 = 1024;
    public static final int USB_FLIST_SHOW_NOTES = 2048;
    /**
     * -1 has every bit set in two's complement, so it contains every single-bit listing flag,
     * including those declared after it.
     */
    public static final int USB_FLIST_SHOW_ALL = -1;
    /**
     * FILE | SLINK evaluates to 1 | 4 = 5.
     */
    public static final int USB_FLIST_SHOW_ALL_GROUPWISE=USB_FLIST_SHOW_FILE|USB_FLIST_SHOW_SLINK;
    public static final int USB_FLIST_SHOW_MYSQL = 4096;
    public static final int USB_FLIST_SHOW_APACHE = 8192;
    public static final int USB_NT_EXCHSIS = 1060;
    public static final int USB_NT_EXDB = 1065;
    /**
     * Step and result codes. ASK_FAILED below shares the value 18 with ASK_MACHINE_FAIL, so the
     * two cannot be told apart by value, and 23 and 27 to 29 are not assigned in this run.
     */
    public static final int ASK_MACHINE = 13;
    public static final int LOGIN = 14;
    public static final int READ_DIR = 15;
    public static final int END_READ_DIR = 16;
    public static final int LOGOUT = 17;
    public static final int ASK_MACHINE_FAIL = 18;
    public static final int ASK_MACHINE_OK = 19;
    public static final int LINK_READ_DIR = 20;
    public static final int READ_LINK = 21;
    public static final int UNKNOWN = 22;
    public static final int LOGIN_READ_DIR = 24;
    public static final int LOGIN_NOT_ENOUGH_PRIV = 25;
    public static final int LOGIN_FAILED_NOPOPUP = 26;
    public static final int ASK_AGENT = 30;
    public static final int NAS_NOT_INSTALLED = 31;
    public static final int ASK_FAILED = 18;
    public static final int CANT_FINDFIRST = 101;
    /**
     * LOGIN_FAILED is the only negative code in this group.
     */
    public static final int LOGIN_FAILED = -1;
    public static final int AG_PASSWD = 113;
    public static final int WRONGLICTYPE = 124;
    public static final int CANT_HANDLE_ASMORA10G = 114;
    public static final int ACCESS_DENIED = 120;
    public static final String NAS_DUMP = "dump";
    public static final String NAS_TAR = "tar";
    public static final String NAS_CPIO = "cpio";
    /**
     * These are powers of two (2 and 4), so they can be combined with OR and tested separately.
     */
    public static final int NDMP_BUTYPE_BACKUP_FILELIST = 2;
    public static final int NDMP_BUTYPE_RECOVER_FILELIST = 4;
    public static final int USB_NAS = 1020;
    public static final String REGISTRY = "Registry";
    public static final String SYSTEM_STATE = "System State";

}
