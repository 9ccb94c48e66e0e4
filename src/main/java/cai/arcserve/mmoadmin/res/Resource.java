/*
 * Holds the shared constants of the admin client: key codes, report and status type codes, tree
 * node and action codes, toolbar ids, tape medium and cartridge codes with two sets of text
 * labels, and image names for the toolbar and tree icons. Almost every member is a compile-time
 * constant, so any class that reads one gets the value copied in when it is compiled and must be
 * recompiled when the value changes. The only runtime work is the static setup. It initializes the
 * common strings and a string manager for the default locale, then builds the localized rotation
 * marker from that manager. That setup runs once, on first use of a member that is not a
 * compile-time constant, and it depends on the textual order of the static members.
 */
package cai.arcserve.mmoadmin.res;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.StringManager;

import java.util.Locale;

/**
 * Used only through its static members; nothing here creates an instance, though the implicit
 * public constructor would allow it.
 */
public class Resource
{
    /**
     * These equal the tab and line feed character codes, which are also the AWT KeyEvent codes for
     * Tab and Enter. Being constants, they can serve as switch case labels.
     */
    public static final int TAB_KEY = 9;
    public static final int ENTER_KEY = 10;
    /**
     * This explicit null initializer runs, in textual order, before the static block below assigns
     * the manager. If the declaration moved below the block, the null would overwrite the manager
     * and the rotation marker would then fail. The field is package-private and non-final, so code
     * in this package can replace it. The rotation marker already built keeps the text from the
     * first manager.
     */
    static StringManager stringManager = null;


    /**
     * Runs once, during class initialization, and reads Locale.getDefault() at that moment, so
     * later changes to the default locale never reach the strings built here. An exception thrown
     * here or in the rotation initializer surfaces as ExceptionInInitializerError, and any later
     * use of the class then fails with NoClassDefFoundError.
     */
    static
    {
        CommonString.initCommonString(Locale.getDefault());
        // The rotation marker below takes its text from this manager, so this assignment must run
        // before that initializer.
        stringManager = new StringManager(Locale.getDefault(),
                "cai.arcserve.mmoadmin.MessageBundle");
    }

    /**
     * Not a compile-time constant: it is computed during class initialization, so it must stay
     * below the static block. Above the block, stringManager would still be null and the getString
     * call would throw NullPointerException. Its value is a colon followed by the localized
     * TREEITEM_ROTATION text, so it differs from locale to locale.
     */
    public static final String strIdcRotation = new StringBuffer().append(":").append(stringManager.getString("TREEITEM_ROTATION")).toString();
    /**
     * This is always one more than the length of the localized text, because of the leading colon:
     * a six-letter translation gives 7. Unlike the int constants, reading this field from another
     * class triggers class initialization.
     */
    public static final int sizeofIdcRotation = strIdcRotation.length();
    /**
     * This marker is fixed rather than localized, so its length is always 4.
     */
    public static final String strIdcVCD = ":vcd";
    public static final int sizeofIdcVCD = strIdcVCD.length();
    /**
     * Length 6, counting the opening bracket and the colon; the marker includes no closing
     * bracket.
     */
    public static final String strIdcSlot = "[SLOT:";
    public static final int sizeofIdcSlot = strIdcSlot.length();


    /**
     * Report type codes run from 0 to 7 in steps of one, with 0 meaning no report.
     */
    public static final int MMO_REPORT_TYPE_NONE = 0;
    public static final int MMO_REPORT_TYPE_VAULT_SELECTION = 1;
    public static final int MMO_REPORT_TYPE_SHIPPING = 2;
    public static final int MMO_REPORT_TYPE_RECEIVING = 3;
    public static final int MMO_REPORT_TYPE_INVENTORY_BY_MEDIA = 4;
    public static final int MMO_REPORT_TYPE_INVENTORY_BY_VAULT = 5;
    public static final int MMO_REPORT_TYPE_SHIPPING_CONTENTS = 6;
    public static final int MMO_REPORT_TYPE_RECEIVING_CONTENTS = 7;
    /**
     * One past the last report type, not a type itself. A table indexed by report type needs 8
     * entries, and a code t is in range when 0 <= t < MMO_REPORT_TYPE_MAX. A new report type would
     * take code 8, and this value would have to become 9.
     */
    public static final int MMO_REPORT_TYPE_MAX = 8;

    /**
     * Status type codes run from 0 to 6. There is no MAX entry for them, so a range check must use
     * MMO_STATUS_TYPE_RESET as the upper bound.
     */
    public static final int MMO_STATUS_TYPE_NONE = 0;
    public static final int MMO_STATUS_TYPE_CYCLE = 1;
    public static final int MMO_STATUS_TYPE_COMMIT = 2;
    public static final int MMO_STATUS_TYPE_LIST = 3;
    public static final int MMO_STATUS_TYPE_UNVAULT = 4;
    public static final int MMO_STATUS_TYPE_UPDATE_RRC = 5;
    public static final int MMO_STATUS_TYPE_RESET = 6;

    /**
     * Default size of 800 by 545, fixed at compile time in every class that reads it.
     */
    public static final int MMO_DEAULT_APPLET_WIDTH = 800;
    public static final int MMO_DEAULT_APPLET_HEIGHT = 545;

    /**
     * The two check-in kinds are 0 and 1, separate from the larger status codes that follow.
     */
    public static final int ID_MEDIA_TEMPORARY_CHECKIN = 0;
    public static final int ID_MEDIA_PERMANENT_CHECKIN = 1;
    public static final int ID_SLOT_STATUS_TEMPORARY_CHECKIN = 84;
    /**
     * ID_SLOT_STATUS_ACTIVE and ID_STATUS_ACTIVE share the value 65. A comparison against either
     * gives the same result, and the two cannot both be case labels in one switch.
     */
    public static final int ID_SLOT_STATUS_ACTIVE = 65;
    public static final int ID_STATUS_ACTIVE = 65;
    public static final int ID_STATUS_FINISH = 70;



    /**
     * The two VCD types are 1 and 2; no VCD type is given the value 0 here.
     */
    public static final int ID_VCDTYPE_MEDIAPOOL = 1;
    public static final int ID_VCDTYPE_FILENAME = 2;

    /**
     * Like the other int constants, the port is inlined into reading classes, so changing it here
     * means recompiling every class that uses it.
     */
    public static final int theMMOCommPort = 6072;
    /**
     * Two fixed limits; the slot limit of 30 is three times the general limit of 10.
     */
    public static final int MMO_MAX_GETRECLIST = 10;
    public static final int MMO_MAX_SLOT_GETRECLIST = 30;
    public static final int MMO_FIRST_VAULT_ID = 100;

    /**
     * Fixed vault names that are not taken from the bundle, so they are the same text in every
     * locale.
     */
    public static final String IDS_OVERFLOW_VAULTNAME = "OVERFLOW";
    public static final String IDS_TMSDB_VAULTNAME = "TMSDB";

// ToolBar

// Root Menu & MediaServer
    public static final int ID_TOOLBAR1 = 0;
    public static final int ID_TOOLBAR2 = 1;
    public static final int ID_TOOLBAR3 = 2;
    public static final int ID_TOOLBAR4 = 3;
    public static final int ID_TOOLBAR5 = 4;
    public static final int ID_TOOLBAR6 = 5;
    public static final int ID_TOOLBAR7 = 6;
// Vault
    public static final int ID_TOOLBAR10 = 9;
// Rotation
    public static final int ID_TOOLBAR11 = 10;
    public static final int ID_TOOLBAR12 = 11;
// Report
    public static final int ID_TOOLBAR13 = 13;
    /**
     * ID_EXPORTALL takes 12, between ID_TOOLBAR12 (11) and ID_TOOLBAR13 (13), so numeric order
     * here does not follow the names. Code that maps these ids to button positions must go by
     * value.
     */
    public static final int ID_EXPORTALL = 12;
    public static final int ID_TOOLBAR14 = 14;
// Report 공동
    public static final int ID_EMAIL = 16;
// Etc
    public static final int ID_EXIT = 20;
    public static final int ID_HELP_MMOADMIN = 30;
    public static final int ID_ABOUTBOX = 31;

// ******************************** Constants ********************************

// Tree
    public static final int ROOT                                = 0;
    public static final int MEDIASERVER                         = 1;
    public static final int MEDIASERVER_ITEM                    = 2;
    public static final int DOMAIN                              = 3;

    /**
     * Tree codes skip from DOMAIN (3) to VAULT (5), so a loop over node kinds cannot assume every
     * value from 0 is named.
     */
    public static final int VAULT                               = 5;
    public static final int VAULT_ITEM                          = 6;
    public static final int SLOT_ITEM                           = 7;

    public static final int SCHEDULE                            = 8;
    public static final int SCHEDULE_ITEM                       = 9;

    public static final int VCD                                 = 10;
    public static final int VCD_ITEM                            = 11;
    public static final int ROTATION                            = 12;
    public static final int ROTATION_ITEM                       = 13;

    public static final int REPORTS                             = 14;
    public static final int REPORTS_ITEM                        = 15;

    /**
     * Report item codes 16 to 20 follow REPORTS_ITEM. The two contents reports come later, as 23
     * and 24, after FINDMEDIA and STATUS, so the report items do not form one contiguous range.
     */
    public static final int REPORT_ITEM_VAULTSELECTION          = 16;
    public static final int REPORT_ITEM_SHIPPING                = 17;
    public static final int REPORT_ITEM_RECEVING                = 18;
    public static final int REPORT_ITEM_INVENTORY_BYVAULT       = 19;
    public static final int REPORT_ITEM_INVENTORY_BYMEDIA       = 20;

    public static final int FINDMEDIA                           = 21;
    public static final int STATUS                              = 22;
    public static final int REPORT_ITEM_SHIPPING_CONTENTS       = 23;
    public static final int REPORT_ITEM_RECEVING_CONTENTS       = 24;
    /**
     * Action codes start at 100, above every node code declared here (0 to 24). One int can
     * therefore hold either a node kind or an action without the two ever colliding. The slot
     * check-in actions jump to 120 and 121.
     */
    public static final int MEDIASERVER_CREATE                  = 100;
    public static final int MEDIASERVER_UPDATE                  = 101;
    public static final int MEDIASERVER_DELETE                  = 102;
    public static final int VAULT_CREATE                        = 103;
    public static final int VAULT_UPDATE                        = 104;
    public static final int VAULT_DELETE                        = 105;
    public static final int SCHEDULE_CREATE                     = 106;
    public static final int SCHEDULE_UPDATE                     = 107;
    public static final int SCHEDULE_DELETE                     = 108;
    public static final int VCD_CREATE                          = 109;
    public static final int VCD_UPDATE                          = 110;
    public static final int VCD_DELETE                          = 111;
    public static final int ROTATION_CREATE                     = 112;
    public static final int ROTATION_UPDATE                     = 113;
    public static final int ROTATION_DELETE                     = 114;
    public static final int SLOT_PERMANENT_CHECKIN              = 120;
    public static final int SLOT_TEMPORARY_CHECKIN              = 121;


    /**
     * Medium codes are not contiguous. For example, 10 to 16 and 18 are not assigned to any name
     * in this class.
     */
    public static final int MEDIUM_DAT          =                 0;
    public static final int MEDIUM_300          =                 1;
    public static final int MEDIUM_300XLP       =                 2;
    public static final int MEDIUM_615          =                 3;
    public static final int MEDIUM_600A         =                 4;
    public static final int MEDIUM_6037         =                 5;
    public static final int MEDIUM_DC6150       =                 6;
    public static final int MEDIUM_DC6250       =                 7;
    public static final int MEDIUM_DC6320       =                 8;
    public static final int MEDIUM_DC6525       =                 9;
    public static final int MEDIUM_DC2000                   =     17;
    public static final int MEDIUM_DC2120                   =     19;
    public static final int MEDIUM_QIC_EST_142  =                 21;
    public static final int MEDIUM_QIC_EX                   =     22;
    public static final int MEDIUM_TRAVAN_1             =         23;
    public static final int MEDIUM_DC9135SL             =         33;
    public static final int MEDIUM_DC9200               =         34;
    public static final int MEDIUM_DC9135               =         35;
    public static final int MEDIUM_9100                 =         36;
    public static final int MEDIUM_9120                 =         37;
    public static final int MEDIUM_9100SL               =         38;
    public static final int MEDIUM_9164                 =         39;
    public static final int MEDIUM_DEC_DAT31            =         49;
    public static final int MEDIUM_DEC_DAT32            =         50;
    public static final int MEDIUM_10GB                 =         51;
    /**
     * Several names share one value. 129 is MEDIUM_P6_15, MEDIUM_DLT_CLEAN and MEDIUM_QIC_EST_144,
     * and 130 to 134 and 195 are shared in the same way. A medium code alone cannot tell these
     * media apart, and a switch may use only one name per value as a case label.
     */
    public static final int MEDIUM_P6_15                =         129;
    public static final int MEDIUM_DLT_CLEAN            =         129;
    public static final int MEDIUM_QIC_EST_144          =         129;
    public static final int MEDIUM_P6_30                =         130;
    public static final int MEDIUM_DLT_1                =         130;
    public static final int MEDIUM_P6_60                =         131;
    public static final int MEDIUM_DLT_3                =         131;
    public static final int MEDIUM_MC3000               =         131;
    public static final int MEDIUM_P6_90                =         132;
    public static final int MEDIUM_DLT_3XT              =         132;
    public static final int MEDIUM_P6_120               =         133;
    public static final int MEDIUM_DLT_4                =         133;
    public static final int MEDIUM_P6_160               =         134;
    public static final int MEDIUM_3020                 =         134;
    public static final int MEDIUM_QIC3210              =         135;
    public static final int MEDIUM_MC3000XL             =         147;
    public static final int MEDIUM_TRAVAN_2_3           =         166;
    public static final int MEDIUM_TRAVAN_4             =         182;
    public static final int MEDIUM_P5_15       =                 193;
    public static final int MEDIUM_P5_30       =                 194;
    public static final int MEDIUM_P5_60       =                 195;
    public static final int MEDIUM_MC3080               =         195;
    public static final int MEDIUM_P5_90                =         196;
    public static final int MEDIUM_QW3080XL             =         198;
    public static final int MEDIUM_AME_SHORT            =         209;
    public static final int MEDIUM_AME_LONG             =         210;
    public static final int MEDIUM_MC3080XL                 =     211;
    public static final int MEDIUM_ADR                  =         224;
    public static final int MEDIUM_ULTRIUM              =         240;
    public static final int MEDIUM_REMOVABLE            =         254;

    /**
     * In the cartridge type codes, CT_DDS4 (13) is declared after CT_MAGSTAR (16), so declaration
     * order is not numeric order. 10, 14 and 15 are not assigned here.
     */
    public static final int CT_UNKNOWN                          =           0;
    public static final int CT_DAT                 =              1;  /* DDS     */
    public static final int CT_DCAS                =              2;
    public static final int CT_DC2000                  =          3;
    public static final int CT_DC6000                  =          4;
    public static final int CT_8MM                     =          5;
    public static final int CT_DLT                     =          6;
    public static final int CT_VHS                     =          7;
    public static final int CT_3480                    =           8;
    public static final int CT_TRAVAN                  =          9;
    public static final int CT_DD3                    =          11;
    public static final int CT_STK1                    =         12;
    public static final int CT_MAGSTAR                =          16;
    public static final int CT_DDS4                   =          13;
    public static final int CT_ADR                  =           160;
    public static final int CT_ULTRIUM                 =         208;
    public static final int CT_REMOVABLE              =          240;

    /**
     * Display labels that follow the MEDIUM_ names. A shared code has one label per name. For 129,
     * the plain P6_15 label is 8MM-15m, the _CT1 variant is the DLT cleaning cartridge and the
     * _CT2 variant is QIC EST144, so picking a label takes more than the medium code.
     */
    public static final String IDS_TI_MT_MEDIUM_UNKNOWN           = "Unknown";
    public static final String IDS_TI_MT_MEDIUM_DAT               = "DAT";
    public static final String IDS_TI_MT_MEDIUM_300               = "DC300";
    public static final String IDS_TI_MT_MEDIUM_300XLP            = "DC300XLP/DC300";
    public static final String IDS_TI_MT_MEDIUM_615               = "DC615";
    public static final String IDS_TI_MT_MEDIUM_600A              = "DC600A/DC615";
    public static final String IDS_TI_MT_MEDIUM_6037              = "DC6037";
    public static final String IDS_TI_MT_MEDIUM_DC6150            = "DC6037/DC6150/DC6250";
    public static final String IDS_TI_MT_MEDIUM_DC6250            = "DC6250";
    public static final String IDS_TI_MT_MEDIUM_DC6320            = "DC6320/DC6525/Magnus 1.35";
    public static final String IDS_TI_MT_MEDIUM_DC6525            = "DC6525";
    public static final String IDS_TI_MT_MEDIUM_DC2000            = "DC2000/DC2080/DC2120XL";
    public static final String IDS_TI_MT_MEDIUM_DC2120            = "DC2120";
    public static final String IDS_TI_MT_MEDIUM_QIC_EST_142       = "QIC EST142";
    public static final String IDS_TI_MT_MEDIUM_QIC_EX            = "QIC EX";
    public static final String IDS_TI_MT_MEDIUM_TRAVAN_1          = "TRAVAN1";
    public static final String IDS_TI_MT_MEDIUM_DC9135SL          = "DC9135SL";
    public static final String IDS_TI_MT_MEDIUM_DC9200            = "DC9200";
    public static final String IDS_TI_MT_MEDIUM_DC9135            = "Magnus 1.35";
    public static final String IDS_TI_MT_MEDIUM_9100              = "DC9100";
    public static final String IDS_TI_MT_MEDIUM_9120              = "DC9120";
    public static final String IDS_TI_MT_MEDIUM_9100SL            = "DC9100SL";
    public static final String IDS_TI_MT_MEDIUM_9164              = "DC9164";
    public static final String IDS_TI_MT_MEDIUM_10GB              = "DC10GB";
    public static final String IDS_TI_MT_MEDIUM_P6_15             = "8MM-15m";
    /**
     * Variants with a _CT1 or _CT2 suffix give the label for the second or third name that shares
     * the P6_15 code.
     */
    public static final String IDS_TI_MT_MEDIUM_P6_15_CT1         = "DLT Cleaning Cartridge";
    public static final String IDS_TI_MT_MEDIUM_P6_15_CT2         = "QIC EST144";
    public static final String IDS_TI_MT_MEDIUM_P6_30             = "8MM-28m";
    public static final String IDS_TI_MT_MEDIUM_P6_30_CT1         = "DLT Type I";
    public static final String IDS_TI_MT_MEDIUM_P6_60             = "8MM-54m";
    public static final String IDS_TI_MT_MEDIUM_P6_60_CT1         = "DLT Type III";
    public static final String IDS_TI_MT_MEDIUM_P6_60_CT2         = "MC3000";
    public static final String IDS_TI_MT_MEDIUM_P6_90             = "8MM-80m";
    public static final String IDS_TI_MT_MEDIUM_P6_90_CT1         = "DLT Type IIIXT";
    public static final String IDS_TI_MT_MEDIUM_P6_120            = "8MM-85m";
    public static final String IDS_TI_MT_MEDIUM_P6_120_CT1        = "DLT Type IV";
    public static final String IDS_TI_MT_MEDIUM_P6_160            = "8MM-160m";
    public static final String IDS_TI_MT_MEDIUM_P6_160_CT1        = "3020/QW3020";
    public static final String IDS_TI_MT_MEDIUM_QIC3210           = "QIC3210";
    public static final String IDS_TI_MT_MEDIUM_MC3000XL          = "MC300XL";
    public static final String IDS_TI_MT_MEDIUM_TRAVAN_2_3        = "TRAVAN2/TRAVAN3";
    public static final String IDS_TI_MT_MEDIUM_TRAVAN_4          = "TRAVAN4";
    public static final String IDS_TI_MT_MEDIUM_P5_15             = "8MM-22m";
    public static final String IDS_TI_MT_MEDIUM_P5_30             = "8MM-40m";
    public static final String IDS_TI_MT_MEDIUM_P5_60             = "8MM-76m";
    public static final String IDS_TI_MT_MEDIUM_P5_60_CT1         = "MC3080";
    public static final String IDS_TI_MT_MEDIUM_P5_90             = "8MM-112m";
    public static final String IDS_TI_MT_MEDIUM_QW3080XL          ="QW3080XL";
    public static final String IDS_TI_MT_MEDIUM_AME_SHORT         = "8MM-AME-54m";
    public static final String IDS_TI_MT_MEDIUM_AME_LONG          = "8MM-170m";
    public static final String IDS_TI_MT_MEDIUM_MC3080XL = "MC3080XL";
    public static final String IDS_TI_MT_MEDIUM_REMOVABLE         = "Removable";


    /**
     * 0x3000 is 12288, far above every TSI medium code, all of which fit in 0 to 255. No constant
     * in this class adds the base to a code.
     */
    public static final int TSI_MEDIUM_BASE			= 0x3000;			/* 12288 */
	public static final int TSI_MEDIUM_DAT			= 0;	/*        0 */
	public static final int TSI_MEDIUM_300			= 1;	/*        1 */
	public static final int TSI_MEDIUM_300XLP		= 2;	/*        2 */
	public static final int TSI_MEDIUM_615			= 3;	/*        3 */
	public static final int TSI_MEDIUM_600A			= 4;	/*        4 */
	public static final int TSI_MEDIUM_6037			= 5;	/*        5 */
	public static final int TSI_MEDIUM_DC6150		= 6;	/*        6 */
	public static final int TSI_MEDIUM_DC6250		= 7;	/*        7 */
	public static final int TSI_MEDIUM_DC6320		= 8;	/*        8 */
	public static final int TSI_MEDIUM_DC6525		= 9;	/*        9 */
	public static final int TSI_MEDIUM_DC9135SL		= 33;	/*        33 */
	public static final int TSI_MEDIUM_DC9200		= 34;	/*        34 */
	public static final int TSI_MEDIUM_DC9135		= 35;	/*        35 */
	public static final int TSI_MEDIUM_9100			= 36;	/*        36 */
	public static final int TSI_MEDIUM_9120			= 37;	/*        37 */
	public static final int TSI_MEDIUM_9100SL		= 38;	/*        38 */
	public static final int TSI_MEDIUM_9164			= 39;	/*        39 */
	public static final int TSI_MEDIUM_10GB			= 51;	/*        51 */
	/**
	 * From 129 through 133, the TSI codes equal the MEDIUM_ codes with the same suffix. The two
	 * families part ways further on, as noted below.
	 */
	public static final int TSI_MEDIUM_P6_15		= 129;	/*      129 */
	public static final int TSI_MEDIUM_P6_30		= 130;	/*      130 */
	public static final int TSI_MEDIUM_P6_60		= 131;	/*      131 */
	public static final int TSI_MEDIUM_P6_90		= 132;	/*      132 */
	public static final int TSI_MEDIUM_P6_120		= 133;	/*      133 */
	public static final int TSI_MEDIUM_P5_15		= 193;  /*      193 */
	public static final int TSI_MEDIUM_P5_30		= 194;	/*      194 */
	public static final int TSI_MEDIUM_P5_60		= 195;	/*      195 */
	public static final int TSI_MEDIUM_P5_90		= 196;	/*      196 */
	public static final int TSI_MEDIUM_AME			= 209;	/*      209 */
	/**
	 * 0xff, 255, is the top of the one-byte range; the codes that follow count down from 0xfe.
	 */
	public static final int TSI_MEDIUM_DEFAULT		= 0xff;	/*      255 */


    /**
     * These count down from 254 to 249. TSI_MEDIUM_ADR is 249 while MEDIUM_ADR is 224, and 254 is
     * TSI_MEDIUM_COMPACTTAPE_I here but MEDIUM_REMOVABLE in the other family. A TSI code must
     * therefore never be looked up with the MEDIUM_ names or their display labels.
     */
    public static final int TSI_MEDIUM_COMPACTTAPE_I		= 0xfe;	/*      254 */
	public static final int TSI_MEDIUM_COMPACTTAPE_III		= 0xfd;/*       253 */
	public static final int TSI_MEDIUM_COMPACTTAPE_IV		= 0xfc;	/*      252 */
	public static final int TSI_MEDIUM_SDX		= 0xfb;	/*      251 */
	public static final int TSI_MEDIUM_ULTRIUM_1	= 0xfa;	/*      250 */
	public static final int TSI_MEDIUM_ADR			= 0xf9;	/* 249 */
	/**
	 * 0xaa, 170, stands apart from the countdown run that begins at 254.
	 */
	public static final int TSI_MEDIUM_OPTICAL		= 0xaa; /*      170 */


    public static final String IDS_DB_BLANK                       = "";
    /**
     * Labels that follow the TSI_MEDIUM_ names. They are spelled with spaces (DC 300 against the
     * display label DC300), so comparing text from this set with the display set fails even for
     * the same medium.
     */
    public static final String IDS_DB_MT_MEDIUM_DAT               = "DAT Cartridge";
    public static final String IDS_DB_MT_MEDIUM_300               = "DC 300";
    public static final String IDS_DB_MT_MEDIUM_300XLP            = "DC 300XLP / DC 300";
    public static final String IDS_DB_MT_MEDIUM_615               = "DC 615";
    public static final String IDS_DB_MT_MEDIUM_600A              = "DC 600A / DC 615";
    public static final String IDS_DB_MT_MEDIUM_6037              = "DC 6037";
    public static final String IDS_DB_MT_MEDIUM_DC6150            = "DC 6037/6150/6250";
    public static final String IDS_DB_MT_MEDIUM_DC6250            = "DC 6250";
    public static final String IDS_DB_MT_MEDIUM_DC6320            = "DC6x2x/Magnus 1.35";
    public static final String IDS_DB_MT_MEDIUM_DC6525            = "DC 6525";
    public static final String IDS_DB_MT_MEDIUM_DC9135SL          = "DC 9135 SL";
    public static final String IDS_DB_MT_MEDIUM_DC9200            = "DC 9200";
    public static final String IDS_DB_MT_MEDIUM_DC9135            = "Magnus 1.35";
    public static final String IDS_DB_MT_MEDIUM_9100              = "DC 9100";
    public static final String IDS_DB_MT_MEDIUM_9120              = "DC 9120";
    public static final String IDS_DB_MT_MEDIUM_9100SL            = "DC 9100 SL";
    public static final String IDS_DB_MT_MEDIUM_9164              = "DC 9164";
    public static final String IDS_DB_MT_MEDIUM_10GB              = "DC 10 GB";
    public static final String IDS_DB_MT_MEDIUM_P6_15             = "8MM - 15m";
    public static final String IDS_DB_MT_MEDIUM_P6_30             = "8MM - 28m";
    public static final String IDS_DB_MT_MEDIUM_P6_60             = "8MM - 54m";
    public static final String IDS_DB_MT_MEDIUM_P6_90             = "8MM - 80m";
    /**
     * This label covers two lengths at once, 85 and 112 m. The display set keeps them apart:
     * 8MM-85m for P6_120 and 8MM-112m for P5_90.
     */
    public static final String IDS_DB_MT_MEDIUM_P6_120            = "8MM - 85/112m";
    public static final String IDS_DB_MT_MEDIUM_P5_15             = "8MM - 22m";
    public static final String IDS_DB_MT_MEDIUM_P5_30             = "8MM - 40m";
    public static final String IDS_DB_MT_MEDIUM_P5_60             = "8MM - 76m";
    public static final String IDS_DB_MT_MEDIUM_P5_90             = "8MM - 112m";
    public static final String IDS_DB_MT_MEDIUM_COMPACTTAPE_I     = "Compac Tape I/II";
    public static final String IDS_DB_MT_MEDIUM_COMPACTTAPE_III   = "Compac Tape III";
    public static final String IDS_DB_MT_MEDIUM_COMPACTTAPE_IV    = "Compac Tape IV";
    /**
     * The AME label here reads 170m, while the display set gives 8MM-AME-54m for AME_SHORT and
     * 8MM-170m for AME_LONG.
     */
    public static final String IDS_DB_MT_MEDIUM_AME               = "AME - 170m";
    public static final String IDS_DB_MT_MEDIUM_SDX	              = "SDX - T3N";
    public static final String IDS_DB_MT_MEDIUM_OPTICAL           = "Optical";

    /**
     * Each value pairs an image file name with a number after a vertical bar. The toolbar entries
     * all name mmotoolbar.gif and differ only in that number (4, 6, 7, 8, 9, 11 and 12, none
     * repeated), so two constants with the same suffix would name the same image.
     */
    public static final String ImgToolbar1              = "mmotoolbar.gif|4";       // Server
    public static final String ImgToolbar2              = "mmotoolbar.gif|6";       // Find Media(Modal)
    public static final String ImgToolbar3              = "mmotoolbar.gif|7";       // Refresh
    public static final String ImgToolbar4              = "mmotoolbar.gif|8";       // Confirm Button
    public static final String ImgToolbar5              = "mmotoolbar.gif|9";       //  Process Button
    public static final String ImgToolbar10             = "mmotoolbar.gif|11";
    public static final String ImgToolbar11             = "mmotoolbar.gif|12";      //  Export All Button
    /**
     * These are plain file names without a bar and number.
     */
    public static final String ImgAboutBRTop            = "topbrightstor.gif";       //  LEFT top Image
    public static final String ImgAboutBRBottom         = "bottombrightstor.gif";    //  LEFT Bottom Image

// Tree icon
    public static final String TREE_DISABLE_ICON                =         "treeicon.gif|0";
    /**
     * Tree icons in treeicon.gif take the suffixes 0 to 38, each exactly once, so a new icon in
     * this file would take 39.
     */
    public static final String TREE_ROOT_ICON                   =         "treeicon.gif|1";
    public static final String TREE_GROUP_ICON                  =         "treeicon.gif|2";
    public static final String TREE_MEDIASERVER_ICON            =         "treeicon.gif|3";
    public static final String TREE_VAULT_ICON                  =         "treeicon.gif|4";
    public static final String TREE_SCHEDULE_ICON               =         "treeicon.gif|5";
    public static final String TREE_REPORTS_ICON                =         "treeicon.gif|6";
    public static final String TREE_LOG_ICON                    =         "treeicon.gif|7";
    public static final String TREE_STATUS_ICON                 =         "treeicon.gif|8";
    public static final String TREE_RETIREDTAPE_POLICY_ICON     =         "treeicon.gif|9";
    public static final String TREE_MEDIAPOOL_ICON              =         "treeicon.gif|10";
    public static final String TREE_MEDIASERVER_ITEM_ICON       =         "treeicon.gif|11";
    public static final String TREE_MEDIASERVER_ITEM_ICON2      =         "treeicon.gif|12";
    public static final String TREE_MEDIASERVER_ITEM_ICON3      =         "treeicon.gif|13";
    public static final String TREE_VAULT_ITEM_ICON             =         "treeicon.gif|14";
    public static final String TREE_SCHEDULE_ITEM_ICON          =         "treeicon.gif|15";
    public static final String TREE_STATUS_ITEM_ICON            =         "treeicon.gif|16";
    public static final String TREE_RETIREDTAPE_POLICY_ITEM_ICON =        "treeicon.gif|17";
    public static final String TREE_SLOTFOLDER_ICON              =        "treeicon.gif|18";
    public static final String TREE_VCD_ICON                     =        "treeicon.gif|19";
    /**
     * The group from 21 to 25 continues the same numbering without a break.
     */
    public static final String TREE_ROTAION_ICON                 =        "treeicon.gif|20";

    public static final String TREE_SETFOLDER_ICON               =        "treeicon.gif|21";
    public static final String TREE_ACTIVESLOT_ICON              =        "treeicon.gif|22";
    public static final String TREE_FREESLOT_ICON                =        "treeicon.gif|23";
    public static final String TREE_VCD_ITEM_ICON                =        "treeicon.gif|24";
    public static final String TREE_ROTATION_ITEM_ICON           =        "treeicon.gif|25";

    /**
     * The three report icons take 26 to 28, and the two inventory report icons that follow take 29
     * and 30.
     */
    public static final String TREE_VAULTSELREPORT_ICON          =        "treeicon.gif|26";
    public static final String TREE_SHIPPING_ICON                =        "treeicon.gif|27";
    public static final String TREE_RECEIVINGREPORT_ICON          =       "treeicon.gif|28";

    public static final String TREE_INVENTORYREPORT_BYVAULT_ICON  =      "treeicon.gif|29";
    public static final String TREE_INVENTORYREPORT_BYMEDIA_ICON  =      "treeicon.gif|30";

    public static final String TREE_FILETXT_ICON                 =       "treeicon.gif|31";
    public static final String TREE_TAPE_ICON                    =        "treeicon.gif|32";
    public static final String TREE_TAPE_ICON2                   =        "treeicon.gif|33";
    public static final String TREE_TAPE_ICON3                   =        "treeicon.gif|34";
    public static final String TREE_NONAME_ICON1                 =        "treeicon.gif|35";


    public static final String TREE_FINDMEDIA_ICON              =        "treeicon.gif|36";

    /**
     * The run and stop state icons also come from treeicon.gif, as the last two entries, 37 and
     * 38.
     */
    public static final String RUN_STATE_ICON                   =        "treeicon.gif|37";
    public static final String STOP_STATE_ICON                   =       "treeicon.gif|38";



    /**
     * Separate files with no index suffix, unlike the treeicon.gif entries above.
     */
    public static final String TREE_CREATE_VAULT_ICON        =            "create_vault_16.gif";
    public static final String TREE_CREATE_SCHEDULE_ICON     =            "create_schedule_16.gif";


    // Arrow Button
    public static final String ImgUpArrow        =                    "uparrow.gif";
    /**
     * A stand-alone file, like ImgUpArrow above, with no index suffix.
     */
    public static final String ImgDownArrow                   =     "downarrow.gif";


}
