package cai.arcserve.backend.jobscript;

/**
 * Constants class (one place to group all job script string constants).
*/

public class JSStrConst {

  /**
  *" bacup type "Full"
  */
  public static final String Full = "Full";
  /**
  *" bacup type "Differential"
  */
  public static final String Differential = "Differential";
  /**
  *" bacup type "Incremental"
  */
  public static final String Incremental = "Incremental";
  /**
  *" incrmoddate"
  */
  public static final String Incrmoddate = "Incrmoddate";
  /**
  *" OFF"
  */
  public static final String Off = "Off";
  /**
  *" UNKNOWN"
  */
  public static final String Unknown = "Unknown";
  /**
  *" OVERWRITE"
  */
  public static final String Overwrite = "Overwrite";
  /**
  *" APPEND"
  */
  public static final String Append = "Append";
  /**
  *" DEFAULT"
  */
  public static final String _Default_ = "<Default>";
  /**
  *" Disk backup type: <Backup>"
  */
  public static final String QJT_DISKBACKUP = "Backup";
  /**
  *" Tape backup type: <Backup>"
  */
  public static final String QJT_TAPEBACKUP = "Backup";
  /**
  *" GFS disk rotation Backup"
  */
  public static final String QJT_APDISKBACKUP = "GFS Rotation Backup";
  /**
  *" GFS tape rotation Backup"
  */
  public static final String QJT_APTAPEBACKUP = "GFS Rotation Backup";
  /**
  *" GFS disk rotation Makeup"
  */
  public static final String QJT_APDISKMAKEUP = "GFS Rotation Makeup";
  /**
  *" GFS tape rotation Makeup"
  */
  public static final String QJT_APTAPEMAKEUP = "GFS Rotation Makeup";
  /**
  *" Disk restore: <Restore>"
  */
  public static final String QJT_DISKRESTORE = "Restore";
  /**
  *" Tape restore: <Restore>"
  */
  public static final String QJT_TAPERESTORE = "Restore";
  /**
  *" Merge Tape: <Merge>"
  */
  public static final String QJT_MERGETAPE = "Merge";
  /**
  *" DB backup type: <Selective DB Backup>"
  */
  public static final String QJT_DBBACKUP = "Selective DB Backup";
  /**
  *" DB restore type: <Selective DB Restore>"
  */
  public static final String QJT_DBRESTORE = "Selective DB Restore";
  /**
  *" Compare type: <Compare>"
  */
  public static final String QJT_COMPARE = "Compare";
  /**
  *" Count type: <Count>"
  */
  public static final String QJT_COUNT = "Count";
  /**
  *" Purge type: <Purge>"
  */
  public static final String QJT_PURGE = "Purge";
  /**
  *" ScanTape type: <Scan>"
  */
  public static final String QJT_SCANTAPE = "Scan";
  /**
  *" Disk Grooming type: <Disk Grooming>"
  */
  public static final String QJT_DISKGROOM = "Disk Grooming";
  /**
  *" Tapecopy type: <Copy>"
  */
  public static final String QJT_TAPECOPY = "Copy";
  /**
  *" Recover AS DB: <Recover AS DB>"
  */
  public static final String QJT_DBRECOVER = "Recover AS DB";
  /**
  *" Prune AS DB - UnAttended: <Prune AS DB - UnAttended>"
  */
  public static final String QJT_DBPRUNE = "Prune AS DB - UnAttended";
  /**
   * Several values above repeat. The disk and tape variants of Backup, Restore, GFS Rotation
   * Backup and GFS Rotation Makeup each share one string, so such a string cannot be mapped back
   * to disk or tape.
   */
  public static final String QJT_VIRUSSCAN = "Virus Scan - Attended";
  /**
   * "Rotation Backup" is a substring of "GFS Rotation Backup", so only an exact comparison keeps
   * the two apart; the same holds for the Makeup pair.
   */
  public static final String QJT_ROTATIONTAPEBACKUP = "Rotation Backup";
  public static final String QJT_ROTATIONTAPEMAKEUP = "Rotation Makeup";
  public static final String QJT_CONVERSIONJOB = "Conversion Job for NetWare";
  /**
   * Both DB agent strings start with "DB Agent", so a prefix test matches either one.
   */
  public static final String QJT_DBA_BACKUP = "DB Agent Backup";
  public static final String QJT_DBA_SAP = "DB Agent SAP Backup";
  /**
   * The NDMP values are single upper-case tokens, unlike the spaced strings above, and must be
   * compared exactly as written.
   */
  public static final String QJT_NDMPBACKUP = "NDMPBACKUP";
  public static final String QJT_NDMPAPTAPEBACKUP = "NDMPAPTAPEBACKUP";
  public static final String QJT_NDMPROTATIONTAPEBACKUP = "NDMPROTATIONTAPEBACKUP";
}
