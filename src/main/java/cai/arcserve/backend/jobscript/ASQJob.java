package cai.arcserve.backend.jobscript;

import cai.lang.PString;

/**
 * Base class for the job script classes.
 */

abstract public class ASQJob {

    /***************************************************************/
    public static final int QJT_DISKBACKUP = 0;
    public static final int QJT_TAPEBACKUP = 1;
    public static final int QJT_APDISKBACKUP = 2;
    public static final int QJT_APTAPEBACKUP = 3;
    public static final int QJT_APDISKMAKEUP = 4;
    public static final int QJT_APTAPEMAKEUP = 5;
    public static final int QJT_DISKRESTORE = 6;
    public static final int QJT_TAPERESTORE = 7;
    public static final int QJT_MERGETAPE = 8;
    public static final int QJT_DBBACKUP = 9;
    public static final int QJT_DBRESTORE = 10;
    public static final int QJT_COMPARE = 11;
    public static final int QJT_COUNT = 12;
    public static final int QJT_PURGE = 13;
    public static final int QJT_SCANTAPE = 14;
    public static final int QJT_DISKGROOM = 15;
    public static final int QJT_TAPECOPY = 16;
    public static final int QJT_DBRECOVER = 17;
    public static final int QJT_DBPRUNE = 18;
    public static final int QJT_VIRUSSCAN = 19;
    /***************************************************************/
    public static final int QJT_ROTATIONTAPEBACKUP = 20;
    public static final int QJT_ROTATIONTAPEMAKEUP = 21;
    /***************************************************************/
    public static final int QJT_CONVERSIONJOB = 22;
    /***************************************************************/
    public static final int QJT_DBA_BACKUP = 30;
    public static final int QJT_DBA_SAP = 31;
    /***************************************************************/
    public static final int QJT_NDMPBACKUP = 34;
    public static final int QJT_NDMPAPTAPEBACKUP = 35;
    public static final int QJT_NDMPAPTAPEMAKEUP = 36;
    public static final int QJT_NDMPROTATIONTAPEBACKUP = 37;
    public static final int QJT_NDMPROTATIONTAPEMAKEUP = 38;

    public static final int QJT_NDMPTAPERESTORE = 39;
    public static final int QJT_NDMPMERGETAPE = 43;
    public static final int QJT_NDMPSCANTAPE = 44;

    /***************************************************************/
    public static final int QJT_MULTISTREAMBACKUP = 50;
    public static final int QJT_MULTISTREAMRESTORE = 52;
    public static final int QJT_CUSTOMMAKEUP = 53;
    /**
     * Declared after 52 and 53 but valued 51. Type codes are neither contiguous nor in declaration
     * order; 23 to 29, 32 to 33, 40 to 42, 45 and 47 to 48 are unassigned here.
     */
    public static final int QJT_MULTIPLEXBACKUP = 51;
    /***************************************************************/
    public static final int QJT_GENERICJOB = 46;
    /***************************************************************/
    public static final int QJT_DATA_MIGRATION = 54;

    /***************************************************************/
    public static final int QJT_DATA_PURGE = 49;
    public static final int QJT_DATA_STAGING = 55;
    public static final int QJT_DMMAKEUP = 56;
    /***************************************************************/
    public static final int QJT_TAPEDATAMIGRATION = 57;
    public static final int QJT_TAPEDMMAKEUP = 58;

    // -----------------------------------
    // Job Status
    // -----------------------------------
    public static final int QJS_READY = 0;
    public static final int QJS_HOLD = 1;
    public static final int QJS_ACTIVE = 2;
    public static final int QJS_DONE = 3;


    // -----------------------------------
    // Masks for delay time, pre-backup
    // run, report, post-backup run
    // -----------------------------------
    public static final int QJDTO_NOASDBREC = 0x0001;
    public static final int QJDTO_FAXRPTFILE = 0x0002;
    public static final int QJDTO_EMAILRPTFILE = 0x0004;
    public static final int QJDTO_PRINTRPTFILE = 0x0008;
    public static final int QJDTO_FULLDTLRPTFILE = 0x0010;
    public static final int QJDTO_CLEARALLCONN = 0x0020;
    public static final int QJDTO_SNMPMSG = 0x0040;
    public static final int QJDTO_NORPTFILE = 0x0080;
    public static final int QJDTO_SKIP_DELAY = 0x1000;
    public static final int QJDTO_SKIP_JOB = 0x2000;
    public static final int QJDTO_SKIP_POST = 0x4000;
    public static final int QJDTO_ON_EXITCODE = 0x8000;
    public static final int QJDTO_B_INTERLEAVEDJOB = 0x0800;
    public static final int QJDTO_B_MIGRATE = 0x10000;

    // -----------------------------------
    // For Backup
    // -----------------------------------
    public static final int QJDTO_B_COMPARE = 0x020000;
    public static final int QJDTO_B_VERIFY = 0x040000;
    /**
     * Same value as QJDTO_SKIP_DELAY, 0x1000, so in one options word a test for either bit also
     * matches the other.
     */
    public static final int QJDTO_B_VERIFY_RECORD_DETAIL_INFO = 0x1000; // verify type
    public static final int QJDTO_B_CLEARARCHBIT = 0x080000;

    public static final int QJDTO_B_NOESTIMATE = 0x100000;
    /**
     * Same value as QJDTO_NOASDBREC, 0x0001.
     */
    public static final int QJDTO_B_PARTIALASDBREC = 0x0001; /*partial records for non-interleaved backup job*/
    public static final int QJDTO_B_NOARCSERVEDB = 0x400000;
    public static final int QJDTO_B_ENCRYPTFILES = 0x800000;
    public static final int QJDTO_B_COMPRESSFILES = 0x1000000;

    public static final int QJDTO_B_STRIPING = 0x02000000;
    public static final int QJDTO_B_COMPARE_FIRSTNMB = 0x04000000; // same value as QJDTO_B_EJECTTAPE

    public static final int QJDTO_B_VIRSCANSKIP = 0x08000000;
    public static final int QJDTO_B_VIRSCANDELETE = 0x10000000;
    public static final int QJDTO_B_VIRSCANRENAME = 0x20000000;
    public static final int QJDTO_B_VIREXECONLY = 0x40000000;

    public static final int QJDTO_B_EJECTTAPE = 0x04000000; // same value as QJDTO_B_COMPARE_FIRSTNMB

    // -----------------------------------
    // For Archive
    // -----------------------------------
    public static final int QJDTO_A_NEWFILES = 0x010000;
    /**
     * The archive, restore and copy masks reuse the bits of the backup masks with other meanings.
     * For example, 0x020000 is both QJDTO_B_COMPARE and QJDTO_A_MIRROR, so a set bit alone does
     * not tell which of these options was meant.
     */
    public static final int QJDTO_A_MIRROR = 0x020000;
    public static final int QJDTO_A_MIGRATE = 0x040000;
    public static final int QJDTO_A_CLEARARCHBIT = 0x080000;
    public static final int QJDTO_A_CREATEEMPTYDIR = 0x200000;
    public static final int QJDTO_A_CREATEWHOLEPATH = 0x400000;
    public static final int QJDTO_A_CREATETOPDIRS = 0x800000;
    public static final int QJDTO_A_NOTRUSTEES = 0x1000000;
    public static final int QJDTO_A_USERSPACERES = 0x2000000;
    public static final int QJDTO_A_DIRSPACERES = 0x4000000;
    public static final int QJDTO_A_VIRSCANSKIP = 0x8000000;
    public static final int QJDTO_A_VIRSCANDELETE = 0x10000000;
    public static final int QJDTO_A_VIRSCANRENAME = 0x20000000;
    public static final int QJDTO_A_VIREXECONLY = 0x40000000;

    // -----------------------------------
    // For Restore
    // -----------------------------------
    public static final int QJDTO_R_CLEARARCHBIT = 0x080000;
    public static final int QJDTO_R_SYSTEMFILES = 0x100000;
    public static final int QJDTO_R_CREATEEMPTYDIR = 0x200000;
    public static final int QJDTO_R_CREATEWHOLEPATH = 0x400000;
    public static final int QJDTO_R_CREATETOPDIRS = 0x800000;
    public static final int QJDTO_R_NOTRUSTEES = 0x1000000;
    public static final int QJDTO_R_USERSPACERES = 0x2000000;
    public static final int QJDTO_R_DIRSPACERES = 0x4000000;
    public static final int QJDTO_R_DBRESTORE = 0x08000000;
    public static final int QJDTO_R_FILEOWNERONLY = 0x10000000;
    public static final int QJDTO_R_ORGLOCATION = 0x20000000;
    public static final int QJDTO_R_EJECTTAPE = 0x40000000;

    // -----------------------------------
    // For Copy
    // -----------------------------------
    public static final int QJDTO_C_VIRSCANSKIP = 0x08000000;
    public static final int QJDTO_C_VIRSCANDELETE = 0x10000000;
    public static final int QJDTO_C_VIRSCANRENAME = 0x20000000;
    public static final int QJDTO_C_VIREXECONLY = 0x40000000;

    // -----------------------------------
    // For Purge
    // -----------------------------------
    public static final int QJDTO_P_REMOVEDIRS = 65536; // purge directories

    // -----------------------------------
    // For Scan media
    // -----------------------------------
    public static final int QJDTO_S_NOTIFYEACHSESSION = 65536;
    /**
     * 65536 is 0x10000 and 131072 is 0x20000, the same bits as QJDTO_B_MIGRATE, QJDTO_P_REMOVEDIRS
     * and QJDTO_B_COMPARE.
     */
    public static final int QJDTO_S_NOTIFYEACHDBSESSION = 131072;

    /***************************************************************/
    // -----------------------------------
    // Masks for options for exporting
    // duplicate file
    // -----------------------------------
    public static final int QJDTXO_EXPORT_ALL = 0x0001; /*export all files*/
    public static final int QJDTXO_EXPORT_DUPLICATE = 0x0002; /*export duplicate files only*/
    public static final int QJDTXO_EXPORT_VIRTUAL = 0x0004; /*export virtual files only*/
    /**
     * Covers the low four bits, which hold the export choices 0x1, 0x2 and 0x4. Isolate them with
     * (value & QJDTXO_EXPORT_MASK) before comparing, because bits from 0x0010 up hold unrelated
     * flags.
     */
    public static final int QJDTXO_EXPORT_MASK = 0x000f;

    // -----------------------------------
    // Masks for Unix options
    // -----------------------------------
    public static final int QJDTXO_B_TRAVSYMLINK = 0x0010;
    public static final int QJDTXO_B_MTPTSINSESSION = 0x0020;
    public static final int QJDTXO_B_TRAVHARDLINKS = 0x0040;

    // -----------------------------------
    // Job semantic bit fields
    // -----------------------------------
    public static final int QJDTXO_FORCEDDEMIG = 0x0100;
    public static final int QJDTXO_FORCEDDECOMP = 0x0200;

    // -----------------------------------
    // Multiprocessing job attributes
    // -----------------------------------
    public static final int QJDTXO_MULTIPROSESSING = 0x0400;
    public static final int QJDTXO_MULTIPROC_SLAVE = 0x0800;
    public static final int QJDTXO_MULTIPROC_SLAVE_APPEND = 0x1000;
    /***************************************************************/
    public static final int QJDTXO_COPY_TAPE_SESS_AFTER_BK = 0x2000;
    public static final int QJDTXO_MULTIPROC_SLAVE_HDS = 0x4000;
    public static final int QJDTXO_REDIRECTED_LOCAL = 0x8000;

    /***************************************************************/
    /* Shadow copy (VSS) bit fields */
    public static final int QJDTXO_B_VSS_USE = 0x10000;
    public static final int QJDTXO_B_VSS_REVERT = 0x20000;
    public static final int QJDTXO_B_VSS_EXCLUDE_INCLUDES = 0x40000;
    public static final int QJDTXO_B_VSS_EXCLUDE_EXCLUDES = 0x80000;
    public static final int QJDTXO_B_VSS_ON_FAIL = 0x100000;

    public static final int QJDTXO_MULTIPLEXING = 0x0200000;

    public static final int QJDTXO_MULTIPROC_MULTISTRIPE_SQL = 0x0400000;
    public static final int QJDTXO_MULTIPROC_MULTISTRIPE_SQL_CHILD = 0x0800000; //  Child job for datanode in case of SQL backup.

    public static final int QJDTXO_REWINDTAPE_AFTERJOB = 0x1000000; /*rewind tape after the job finishes*/
    public static final int QJDTXO_B_ALERT_PARENT_ONLY = 0x2000000; // Alert on parent only in case of multiplexing and guard job

    public static final int QJDTXO_B_DR_PARTIAL_NODE = 0x4000000; // AdvancedDR backup job full node & partial node
    public static final int QJDTXO_B_DR_IGNORE_FILTER = 0x8000000; // AdvancedDR backup job ignore global filter

    public static final int QJDTXO_AV_SCAN_ARCHIVE = 0x10000000; // Scan archive first

    public static final int QJDTXO_ORACLERMAN_MASTERJOB = 0x40000000; /*Oracle RMAN master job*/

    /**
     * Same value as QJDTXO_COPY_TAPE_SESS_AFTER_BK, 0x2000.
     */
    public static final int QJDTXO_B_RMAN_LESS_DRIVE = 0x2000;
    /**
     * Same value as QJDTXO_FORCEDDECOMP, 0x0200.
     */
    public static final int QJDTXO_B_FINAL_DEST_ENABLE_SNAPLOCK = 0x0200;


    /***************************************************************
              * Masks for NDMP backup extended flags
              ***************************************************************/

    public static final int QJNXO_TRAVSYMLINK = 0x0010;
    /**
     * The NDMP values 0x0010 to 0x0040 and the VSS bits 0x010000 to 0x100000 equal the matching
     * QJDTXO_ masks.
     */
    public static final int QJNXO_MTPTSINSESSION = 0x0020;
    public static final int QJNXO_TRAVHARDLINKS = 0x0040;
    public static final int QJNXO_PROXYLOCAL = 0x0080;
    public static final int QJNXO_FORCEVI = 0x0100;
    public static final int QJNXO_NODEALLOCLOCAL = 0x0200;
    public static final int QJNXO_USE_IMG03 = 0x0400;
    public static final int QJNXO_VSS_USE = 0x010000; /*used for snap shot */
    public static final int QJNXO_VSS_REVERT = 0x020000;
    public static final int QJNXO_VSS_EXCLUDE_INCLUDES = 0x040000;
    public static final int QJNXO_VSS_EXCLUDE_EXCLUDES = 0x080000;
    public static final int QJNXO_VSS_ON_FAIL = 0x100000;

    /**
     * 0x200000 and 0x400000 differ from the QJDTXO_ meanings, where they are QJDTXO_MULTIPLEXING
     * and QJDTXO_MULTIPROC_MULTISTRIPE_SQL. Do not mix the two sets.
     */
    public static final int QJNXO_ADR_PARTIAL_NODE = 0x200000; /*advanced DR, partial node */
    public static final int QJNXO_AV_SCAN_ARCHIVE = 0x400000; /*scan archive first*/
    /***************************************************************/

    /***************************************************************/
    public static final int METHOD_CUSTOM = 0x0000;
    /**
     * These are plain codes 0 to 3, not bits. OR-ing them gives another code: METHOD_FULL |
     * METHOD_INCREMENTAL equals METHOD_DIFFERENTIAL.
     */
    public static final int METHOD_FULL = 0x0001;
    public static final int METHOD_INCREMENTAL = 0x0002;
    public static final int METHOD_DIFFERENTIAL = 0x0003;
    /****************************************************/
    // -----------------------------------
    // Masks for run after options
    // -----------------------------------
    public static final int AF_ONSUCCESS = 0x0001;
    /**
     * The condition bits 0x0001 to 0x0010 and the notification bits 0x0080 to 0x1000 do not
     * overlap, so one word can carry both kinds.
     */
    public static final int AF_ONINCOMPLETE = 0x0002;
    public static final int AF_ONFAILURE = 0x0004;
    public static final int AF_ONCANCEL = 0x0008;
    public static final int AF_ONVIRUS = 0x0010;
    /****************************************************/
    public static final int AF_ATTACHLOG = 0x0080;
    public static final int AF_BROADCAST = 0x0100;
    public static final int AF_PAGER = 0x0200;
    public static final int AF_EMAIL = 0x0400;
    public static final int AF_TTICKET = 0x0800;
    public static final int AF_SNMP = 0x1000;
    /***************************************************************/
    public static final int ASQM_ALL = 0;
    public static final int ASQM_CURRENT = 1;

    private int _jobID;
    private int _jobStatus;
    private int _scriptType;
    private int _options;
    private int _extendedOptions;
    private String _hostName = "";
    private String _name = "";
    private String _reportFile = "";
    private String _beforeJob = "";
    private String _afterJob = "";
    private int _beforeJobWait;
    private String _comments = "";
    private String _owner = "";
    private String _password = "";
    private String _fileName = "";
    private String _poolName = "";
    private String _jobVersion = "";
    private String _scriptUser = "";
    private String _scriptPW = "";
    private String _machineName = "";
    private String _machineUser = "";
    private String _machinePassword = "";
    /**
     * This is the only String field without an initializer, and the constructors do not set it.
     * getMachineAddress therefore returns null, not "", until setMachineAddress is called.
     */
    private String _machineAddress;
    private ASQFax _faxInfo = null;
    private ASQEMail _emailInfo = null;
    private ASQSchedule _schedule = null;
    private ASQPrintQueue _printQueue = null;
    private int _tapeTimeout;
    private int _spanTimeout;
    private boolean _snmp = true;

    private boolean _tng = true;
    private int _condition = 1;
    /**
     * 0xFFFF matches none of the PREPOST_ test codes 1 to 4 declared below.
     */
    private int _onExitCode = 0xFFFF;
    private String _prePostExitCodes = "0";
    /**
     * Each concrete job script supplies its own type code.
     */
    abstract public int jobType();

    /**
     * These constants specify the type of test to do
     * on an exit code combination.
     * <p>
     * e.g.,
     * <p>
     * job.setOnExitCode(ASQJob.PREPOST_EQUAL_TO);
     * job.setPrePostExitCodes("0");
     */
    public static final int PREPOST_EQUAL_TO = 1;

    /**
     * @see #PREPOST_EQUAL_TO
     */
    public static final int PREPOST_GREATER_THAN = 2;

    /**
     * @see #PREPOST_EQUAL_TO
     */
    public static final int PREPOST_LESS_THAN = 3;

    /**
     * @see #PREPOST_EQUAL_TO
     */
    public static final int PREPOST_NOT_EQUAL_TO = 4;

    // constructor
    public ASQJob() {
        // A job built without a name is called "NONAME".
        this("NONAME");
    }

    // constructor
    public ASQJob(String name) {
        _name = name;
        _faxInfo = null;
        _emailInfo = null;
        _printQueue = null;
        _beforeJobWait = 0;
        _options = 0;
        _extendedOptions = 0;
        _jobStatus = QJS_READY;
        _schedule = null;
        _scriptType = METHOD_CUSTOM;
        _scriptPW = "";
        _scriptUser = "";
        _tapeTimeout = 5;
        _spanTimeout = 9999;
        // These override the true field initializers. Both constructors end here, so every new job
        // starts with SNMP and TNG off.
        _snmp = false;
        _tng = false;
        _condition = 1;
        _onExitCode = 0xFFFF;
        _prePostExitCodes = "0";
        _comments = "";
        // muxID_ is declared below the constructor but is still set here, so getMuxID returns ""
        // rather than null until setMuxID is called.
        muxID_="";
    }

    private String muxID_;
    public void setMuxID(String muxid) {
        muxID_ = muxid;
    }
    public String getMuxID() {
        return muxID_;
    }


    /**
     * compares the job ids of the two jobs
     *
     * @param o ASQJob object
     * @return true if equal, false if not
     */
    public boolean isEqual(Object o) {
        // Compares job IDs only, ignoring name, type and options. A new job keeps ID 0 until
        // setJobID, so any two unnumbered jobs compare equal. This does not override equals, so
        // collections and equals() do not use it.
        if (o instanceof ASQJob) {
            ASQJob jb = (ASQJob) o;
            if (_jobID == jb._jobID)
                return true;
            else
                return false;
        } else
            return false;
    }

    public int getScriptType() {
        return _scriptType;
    }
    public void setScriptType(int type) {
        // Stored as given; nothing checks that it is one of the METHOD_ codes.
        _scriptType = type;
    }

    public void setJobStatus(int status) {
        _jobStatus = status;
    }

    public int getJobStatus() {
        return _jobStatus;
    }

    public void setJobID(int jobID) {
        _jobID = jobID;
    }

    public int getJobID() {
        return _jobID;
    }

    public String getJobName() {
        return _name;
    }

    public String getJobVersion() {
        return _jobVersion;
    }

    public void setJobVersion(String jobVersion) {
        _jobVersion = jobVersion;
    }

    public String getFileName() {
        return _fileName;
    }

    public void setFileName(String file) {
        _fileName = file;
    }

    public int getOptions() {
        return _options;
    }

    public void setOptions(int option) {
        // Replaces the whole word, dropping any bits set earlier through optionOn.
        _options = option;
    }

    public void optionOn(int option) {
        _options |= option;
    }

    public void optionOff(int option) {
        _options &= ~option;
    }

    public boolean isOption(int option) {
        // True if any of the given bits is set, not all of them. isOption(A | B) holds when only A
        // is set, and isOption(0) is always false.
        boolean ret = ((_options & option) != 0);
        return ret;
    }

    public int getExtendedOptions() {
        return _extendedOptions;
    }

    public void setExtendedOptions(int extendOption) {
        _extendedOptions = extendOption;
    }

    public void extOptionOn(int option) {
        _extendedOptions |= option;
    }

    public void extOptionOff(int option) {
        _extendedOptions &= ~option;
    }

    public boolean isExtOption(int option) {
        // Same any-bit rule as isOption, applied to the extended options word.
        boolean ret = ((_extendedOptions & option) != 0);
        return ret;
    }

    public String getReportFile() {
        return _reportFile;
    }

    public void setReportFile(String file) {
        _reportFile = file;
    }

    /**
     * The executable or script to run right before
     * this job starts.
     *
     * @return the before-job command
     * @see #setBeforeJobWait
     */
    public String getBeforeJob() {
        return _beforeJob;
    }

    public void setBeforeJob(String file) {
        _beforeJob = file;
    }

    /**
     * The time to wait in connection with the before-job
     * executable/script.
     *
     * @return the wait value
     */
    public int getBeforeJobWait() {
        return _beforeJobWait;
    }

    public void setBeforeJobWait(int wait) {
        _beforeJobWait = wait;
    }

    public String getAfterJob() {
        return _afterJob;
    }

    public void setAfterJob(String file) {
        _afterJob = file;
    }

    public String getComments() {
        return _comments;
    }

    public void setComments(String comment) {
        _comments = comment;
    }

    /**
     * Specify who submit this job.
     *
     * @return the owner
     * @see #setOwner
     */
    public String getOwner() {
        return _owner;
    }

    public void setOwner(String owner) {
        _owner = owner;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String passwd) {
        _password = passwd;
    }

    public String getHost() {
        return _hostName;
    }

    public void setHost(String host) {
        _hostName = host;
    }

    /**
     * set the allocated schedule for this job script
     *
     * @param sched
     */
    public void setSchedule(ASQSchedule sched) {
        // Keeps the caller's object, so later changes to sched show up in this job.
        _schedule = sched;
    }

    /**
     * get a schedule for this job script
     *
     * @return ASQSchedule scheduled
     */
    public ASQSchedule getSchedule() {
        return _schedule;
    }

    /**
     * check to see if a print queue exists for
     * this job script
     *
     * @return true if exists, false if not
     */
    public boolean printQueueExists() {
        if (_printQueue == null)
            return false;
        else
            return true;
    }


    /**
     * set the print queue for this job script
     *
     * @param queue
     */
    public void setPrintQueue(ASQPrintQueue queue) {
        _printQueue = queue;
    }


    /**
     * get the print queue for this job script
     *
     * @return ASQPrintQueue printQueue
     */
    public ASQPrintQueue getPrintQueue() {
        return _printQueue;
    }

    /**
     * check to see if email information exists for this
     * job script
     *
     * @return true if exists, false if not
     */
    public boolean emailInfoExists() {
        if (_emailInfo == null)
            return false;
        else
            return true;
    }

    /**
     * set email information for this job script
     *
     * @param email
     */
    public void setEMailInfo(ASQEMail email) {
        _emailInfo = email;
    }

    /**
     * get email information for this job script
     *
     * @return ASQEMail email
     */
    public ASQEMail getEMailInfo() {
        return _emailInfo;
    }

    /**
     * check to see if fax information exists for this job
     * script
     *
     * @return true if exists, false if not
     */
    public boolean faxInfoExists() {
        if (_faxInfo == null)
            return false;
        else
            return true;
    }

    /**
     * set fax information for this job script
     *
     * @param fax
     */
    public void setFaxInfo(ASQFax fax) {
        _faxInfo = fax;
    }

    /**
     * get fax information for this job script,
     * creating it if not set yet
     *
     * @return ASQFax fax
     */
    public ASQFax getFaxInfo() {
        // Unlike the email and print queue getters, this creates an empty ASQFax on first use.
        // After any call, faxInfoExists returns true, so check faxInfoExists first when the
        // absence of fax settings matters.
        if (_faxInfo == null)
            _faxInfo = new ASQFax();
        return _faxInfo;
    }

    public String getPoolName() {
        return _poolName;
    }

    public void setPoolName(String name) {
        _poolName = name;
    }

    /**
     * set the script user and user password
     *
     * @param user
     * @param password
     */
    public void setScriptUserID(String user, String password) {
        _scriptUser = user;
        _scriptPW = password;
    }

    public void getScriptUserID(PString user, PString password) {
        // Writes into the caller's holders instead of returning a value. Both holders must be
        // non-null, or a NullPointerException is thrown. This is the only read access to the
        // script user and password.
        user.value = _scriptUser;
        password.value = _scriptPW;
    }

    public String getMachineName() {
        return _machineName;
    }

    public void setMachineName(String macName) {
        _machineName = macName;
    }

    public String getMachineUser() {
        return _machineUser;
    }

    public void setMachineUser(String macName) {
        _machineUser = macName;
    }

    public void setMachineUser(String macName, String password) {
        _machineUser = macName;
        _machinePassword = password;
    }

    public void setMachinePassword(String password) {
        _machinePassword = password;
    }

    public String getMachinePassword() {
        return _machinePassword;
    }

    public String getMachineAddress() {
        return _machineAddress;
    }

    public void setMachineAddress(String macName) {
        _machineAddress = macName;
    }

    /**
     * set the timeout period for when the job looks for a tape
     *
     * @param timeout
     */
    public void setNewTapeTimeout(int timeout) {
        _tapeTimeout = timeout;
    }

    /**
     * get the timeout period for when the job looks for a tape
     *
     * @return int tapeTimeout
     */
    public int getNewTapeTimeout() {
        return _tapeTimeout;
    }

    /**
     * set the timeout period for when the job looks for more tapes
     * in a spanned job
     *
     * @param timeout
     */
    public void setSpanTapeTimeout(int timeout) {
        _spanTimeout = timeout;
    }

    /**
     * get the timeout period for when the job looks for more tapes
     * in a spanned job
     *
     * @return int spanTimeout
     */
    public int getSpanTapeTimeout() {
        return _spanTimeout;
    }

    /**
     * turn on SNMP messages for this job
     */
    public void setSNMPOn() {
        _snmp = true;
    }

    /**
     * turn off SNMP messages for this job
     */
    public void setSNMPOff() {
        _snmp = false;
    }

    /*for SNMP
     * @return  true if SNMP is on for this job, false if not.
     */
    public boolean SNMPOn() {
        return _snmp;
    }

    public void setTNGOn() {
        _tng = true;
    }

    public void setTNGOff() {
        _tng = false;
    }

    public boolean TNGOn() {
        return _tng;
    }

    /**
     * set on Exit Code parameter
     *
     * @param exitcode
     */
    public void setOnExitCode(int exitcode) {
        _onExitCode = exitcode;
    }

    /**
     * set pre-post exit codes parameter
     *
     * @param codes
     */
    public void setPrePostExitCodes(String codes) {
        _prePostExitCodes = codes;
    }

    /**
     * set condition for the job to run after this job finishes.
     *
     * @param condition
     */
    public void setCondition(int condition) {
        _condition = condition;
    }

    /**
     * get on exit Code parameter
     *
     * @return exitcode
     */
    public int getOnExitCode() {
        return _onExitCode;
    }

    public String getPrePostExitCodes() {
        return _prePostExitCodes;
    }

    public int getCondition() {
        return _condition;
    }

// This method converts a numeric job type to a display String.
    public static final String getJobTypeString(int jobType) {
        // Only codes 0 to 22 have their own labels, and several share one: disk and tape backup
        // both give "Backup". The text cannot be mapped back to a single code.
        switch (jobType) {
            case QJT_DISKBACKUP:
                return "Backup";
            case QJT_TAPEBACKUP:
                return "Backup";
            case QJT_APDISKBACKUP:
                return "GFS Rotation Backup";
            case QJT_APTAPEBACKUP:
                return "GFS Rotation Backup";
            case QJT_APDISKMAKEUP:
                return "GFS Rotation Makeup";
            case QJT_APTAPEMAKEUP:
                return "GFS Rotation Makeup";
            case QJT_DISKRESTORE:
                return "Restore";
            case QJT_TAPERESTORE:
                return "Restore";
            case QJT_MERGETAPE:
                return "Merge";
            case QJT_DBBACKUP:
                return "Selective DB Backup";
            case QJT_DBRESTORE:
                return "Selective DB Restore";
            case QJT_COMPARE:
                return "Compare";
            case QJT_COUNT:
                return "Count";
            case QJT_PURGE:
                return "Purge";
            case QJT_SCANTAPE:
                return "Scan";
            case QJT_DISKGROOM:
                return "Disk Grooming";
            case QJT_TAPECOPY:
                return "Copy";
            case QJT_DBRECOVER:
                return "Recover AS DB";
            case QJT_DBPRUNE:
                return "Prune AS DB - UnAttended";
            case QJT_VIRUSSCAN:
                return "Virus Scan - Attended";
            case QJT_ROTATIONTAPEBACKUP:
                return "Rotation Backup";
            case QJT_ROTATIONTAPEMAKEUP:
                return "Rotation Makeup";
            case QJT_CONVERSIONJOB:
                return "Conversion Job for NetWare";
            // Any other code also yields "Backup", including the NDMP, multistream and migration
            // types and negative values.
            default:
                return "Backup";
        }
    }

}
