/*
 * Holds fixed UI labels, daemon names, log file names, group names and product strings as static
 * constants. Some of them are built from CommonString lookups when the class initializes:
 * ARCserveName, About, ARCserve, the three group names and PRODUCT_LOG. So
 * CommonString.initCommonString must run before this class is first touched. Otherwise those
 * constants capture the "String Not Found, key=..." fallback text and keep it.
 */
package cai.arcserve.common;

public class CommonStrConst
{
  /**
   * Evaluated once at class initialization, so a later CommonString.resetLocale does not change
   * this or any constant built from it.
   */
  public static final String ARCserveName = CommonString.getString("ARCserveFullName");

  // string consts for help
  public static final String TOC = "Table of Contents";
  public static final String Index = "Index";
  public static final String About = "About " + ARCserveName;

  // string consts for GUI
  public static final String Close = "Close";
  public static final String StartAllServices = "Start All Services";
  public static final String StopAllServices = "Stop All Services";
  public static final String QSService = "Queue Service";
  public static final String MSService = "Media Service";
  public static final String DSService = "Database Service";

  public static final String StartService = "Start Service";
  public static final String StopService = "Stop Service";
  public static final String PauseService = "Pause Service";

  // UNIX daemon names
  public static final String ALL_DAEMON = "all";
  public static final String ASQD_DAEMON =      "caqd";
  public static final String ASDBD_DAEMON =     "cadbd";
  public static final String ASMEDIAD_DAEMON =  "camediad";
  public static final String ARCSERVED_DAEMON = "caservd";
  public static final String ASDISCOVD_DAEMON = "cadiscovd";
  public static final String ASAUTHD_DAEMON =   "cauthd";
  public static final String ASLOGD_DAEMON =    "caloggerd";

  public static final String COPYRIGHT =
    "Copyright \u00a9 1990-1998 Computer Associates International, Inc. and/or its subsidiaries.\n" +
    "Copyright \u00a9 1996 Merrill Lynch, Pierce, Fenner & Smith.";

  /**
   * Appended to ARCserveName, so it carries whatever that lookup produced, including the not-found
   * fallback text.
   */
  public static final String ARCserve = ARCserveName + " Enterprise Edition";
  public static final String Version = "Version 6.6 [Build 798]";

  public static final String ARC_ROOT = "caroot";

  public static final String ARC_OPERATOR_GROUP = ARCserveName + " Operator Group";
  public static final String ARC_ADMIN_GROUP = ARCserveName + "  Administrator Group";
  public static final String ARC_USER_GROUP = ARCserveName + "  User Group";

  public static final String HOME_DIR = "/opt/BrightStorEB/sbin";
  /**
   * ".log" is appended to the bundle value, so a missing key yields "String Not Found,
   * key=ARCserveLogName.log".
   */
  public static final String PRODUCT_LOG = CommonString.getString("ARCserveLogName") + ".log";

  // per-daemon log file names
  public static final String PRODUCT_D_LOG = "caservd.log";
  public static final String PRODUCT_AUTHD_LOG = "cauthd.log";
  public static final String PRODUCT_DBD_LOG = "cadbd.log";
  public static final String PRODUCT_DISCOVD_LOG = "cadiscovd.log";
  public static final String PRODUCT_LOGD_LOG = "calogd.log";
  public static final String PRODUCT_MEDIAD_LOG = "camediad.log";
  public static final String PRODUCT_QUEUED_LOG = "caqd.log";
  public static final String TAPE_COPY_LOG = "tapecopy.log";
  // log staging purge
  public static final String PRODUCT_PURGE_LOG = "staging.log";

  public static final String R10_5_PRODUCT_LOG = "BrightStorEB.log";

}
