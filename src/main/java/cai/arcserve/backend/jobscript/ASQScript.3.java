package cai.arcserve.backend.jobscript;

// Static option and type tables: each init method fills an ordered vector with token entries,
// then copies them into a sorted vector.
public class ASQScript {

    /**
     * The tables are static, but each is built by an instance method. Every call replaces the
     * shared vector for all users, and until its init method runs, a table is null.
     */
    static RWGOrderedVector ONCONFLICTMETHODS, RESTOREVIEWS;
    static RWGOrderedVector JOBOPTIONS, BACKUPOPTIONS, RESTOREOPTIONS, SCANOPTIONS;
    static RWGOrderedVector EXTENDOPTIONS, EXTENDEDBACKUPOPTIONS;
    static RWGOrderedVector EMAILTYPES, OFACTIONS, OFMETHODS, SKIPDAYS;
    static RWGOrderedVector APOPTIONS, APMETHODS, APGROOMOPTIONS;
    static RWGOrderedVector JOBUNITTYPES, JOBUNITOPTS, NODETYPES;

    /**
     * Each S_ table is filled from its unsorted counterpart by the matching init method. After the
     * counterpart changes, the S_ table only matches again once that method is rerun.
     */
    static RWGSortedVector S_ONCONFLICTMETHODS, S_RESTOREVIEWS;
    static RWGSortedVector S_JOBOPTIONS, S_BACKUPOPTIONS, S_RESTOREOPTIONS, S_SCANOPTIONS;
    static RWGSortedVector S_EXTENDOPTIONS, S_EXTENDEDBACKUPOPTIONS;
    static RWGSortedVector S_EMAILTYPES, S_OFACTIONS, S_OFMETHODS, S_SKIPDAYS;
    static RWGSortedVector S_APOPTIONS, S_APMETHODS, S_APGROOMOPTIONS;
    static RWGSortedVector S_JOBUNITTYPES, S_JOBUNITOPTS, S_NODETYPES;

    /**
     * These are plain ordinals, 1 through 5, not bit flags. Only one method applies at a time.
     */
    void init_ONCONFLICTMETHODS() {
        ONCONFLICTMETHODS = new RWGOrderedVector();
        ONCONFLICTMETHODS.insert(new RWColToken("SKIP", 1, 1));
        ONCONFLICTMETHODS.insert(new RWColToken("RENAME", 1, 2));
        ONCONFLICTMETHODS.insert(new RWColToken("REPLACE", 1, 3));
        ONCONFLICTMETHODS.insert(new RWColToken("REPLACEIFNEWER", 1, 4));
        ONCONFLICTMETHODS.insert(new RWColToken("REPLACECONFIRM", 1, 5));

        S_ONCONFLICTMETHODS = new RWGSortedVector();
        // The same loop closes every init method. It inserts each entry of the listing-order table
        // into the sorted one, so both hold the same entries.
        for (int i = 0; i < ONCONFLICTMETHODS.entries(); i++)
            S_ONCONFLICTMETHODS.insert(ONCONFLICTMETHODS.elementAt(i));
    }

    void init_RESTOREVIEWS() {
        RESTOREVIEWS = new RWGOrderedVector();
        RESTOREVIEWS.insert(new RWColToken("FILESYSTEM", 1, 1));
        RESTOREVIEWS.insert(new RWColToken("SESSION", 1, 2));
        RESTOREVIEWS.insert(new RWColToken("MEDIA", 1, 3));

        S_RESTOREVIEWS = new RWGSortedVector();
        for (int i = 0; i < RESTOREVIEWS.entries(); i++)
            S_RESTOREVIEWS.insert(RESTOREVIEWS.elementAt(i));
    }

    /**
     * Each value here is a single bit, so a set of job options fits in one int mask. For example,
     * EMAILREPORT plus PRINTREPORT gives 0x04 | 0x08 = 0x0C. The backup, restore and scan tables
     * reuse these entries, so changing a value here changes it in all three.
     */
    void init_JOBOPTIONS() {
        JOBOPTIONS = new RWGOrderedVector();
        JOBOPTIONS.insert(new RWColToken("NOASDATABASERECORD", 5, 0x01));
        JOBOPTIONS.insert(new RWColToken("FAXREPORT", 5, 0x02));
        JOBOPTIONS.insert(new RWColToken("EMAILREPORT", 5, 0x04));
        JOBOPTIONS.insert(new RWColToken("PRINTREPORT", 5, 0x08));
        JOBOPTIONS.insert(new RWColToken("FULLDETAILREPORT", 5, 0x010));
        JOBOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 0x020));
        JOBOPTIONS.insert(new RWColToken("NOREPORT", 5, 0x080));
        JOBOPTIONS.insert(new RWColToken("SKIP_DELAY", 5, 0x01000));
        JOBOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 0x02000));
        JOBOPTIONS.insert(new RWColToken("SKIP_POST", 5, 0x04000));
        JOBOPTIONS.insert(new RWColToken("ON_EXITCODE", 5, 0x08000));

        S_JOBOPTIONS = new RWGSortedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            S_JOBOPTIONS.insert(JOBOPTIONS.elementAt(i));
    }

    /**
     * Starts with every JOBOPTIONS entry and then appends the backup-only ones, so init_JOBOPTIONS
     * must run first. If it has not, JOBOPTIONS is still null and entries() throws
     * NullPointerException.
     */
    void init_BACKUPOPTIONS() {
        BACKUPOPTIONS = new RWGOrderedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            BACKUPOPTIONS.insert(JOBOPTIONS.elementAt(i));

        // The backup values go up to 0x040000000, which is bit 30 and still a positive int. A
        // further bit, 0x80000000, would make a negative int.
        BACKUPOPTIONS.insert(new RWColToken("INTERLEAVEDJOB", 5, 0x00800));
        BACKUPOPTIONS.insert(new RWColToken("MIGRATE",  5, 0x010000));
        BACKUPOPTIONS.insert(new RWColToken("COMPARE",  5, 0x020000));
        BACKUPOPTIONS.insert(new RWColToken("VERIFY",  5, 0x040000));
        BACKUPOPTIONS.insert(new RWColToken("VERIFY_RECORDDETAIL",  5, 0x01000));
        BACKUPOPTIONS.insert(new RWColToken("CLEARARCHBIT",  5, 0x080000));
        BACKUPOPTIONS.insert(new RWColToken("NOESTIMATE",  5, 0x0100000));
        BACKUPOPTIONS.insert(new RWColToken("PARTIALASDBREC",  5, 0x01));
        BACKUPOPTIONS.insert(new RWColToken("NOARCSERVEDB",  5, 0x0400000));
        BACKUPOPTIONS.insert(new RWColToken("ENCRYPTFILES", 5, 0x0800000));
        BACKUPOPTIONS.insert(new RWColToken("COMPRESSFILES", 5, 0x01000000));
        BACKUPOPTIONS.insert(new RWColToken("STRIPING", 5, 0x02000000));
        BACKUPOPTIONS.insert(new RWColToken("COMPARE_FIRSTNMB", 5, 0x04000000));
        BACKUPOPTIONS.insert(new RWColToken("VIRSCANSKIP", 5, 0x08000000));
        BACKUPOPTIONS.insert(new RWColToken("VIRSCANDELETE", 5, 0x010000000));
        BACKUPOPTIONS.insert(new RWColToken("VIRSCANRENAME", 5, 0x020000000));
        BACKUPOPTIONS.insert(new RWColToken("VIREXECONLY", 5, 0x040000000));
        BACKUPOPTIONS.insert(new RWColToken("EJECTTAPE", 5, 0x04000000));

        S_BACKUPOPTIONS = new RWGSortedVector();
        for (int i = 0; i < BACKUPOPTIONS.entries(); i++)
            S_BACKUPOPTIONS.insert(BACKUPOPTIONS.elementAt(i));
    }

    /**
     * Like init_BACKUPOPTIONS, this copies JOBOPTIONS first, so init_JOBOPTIONS must already have
     * run. The restore table therefore accepts every job option plus the entries added below.
     */
    void init_RESTOREOPTIONS() {
        RESTOREOPTIONS = new RWGOrderedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            RESTOREOPTIONS.insert(JOBOPTIONS.elementAt(i));

        // CLEARARCHBIT has the same value, 0x080000, here and in BACKUPOPTIONS.
        RESTOREOPTIONS.insert(new RWColToken("CLEARARCHBIT",  5, 0x080000));
        RESTOREOPTIONS.insert(new RWColToken("SYSTEMFILES",  5, 0x0100000));
        RESTOREOPTIONS.insert(new RWColToken("NOTRUSTEES",  5, 0x01000000));
        RESTOREOPTIONS.insert(new RWColToken("USERSPACERES",  5, 0x02000000));
        RESTOREOPTIONS.insert(new RWColToken("DIRSPACERES",  5, 0x04000000));
        RESTOREOPTIONS.insert(new RWColToken("DBRESTORE",  5, 0x08000000));
        RESTOREOPTIONS.insert(new RWColToken("FILEOWNERONLY",  5, 0x010000000));
        RESTOREOPTIONS.insert(new RWColToken("ORGLOCATION",  5, 0x020000000));
        RESTOREOPTIONS.insert(new RWColToken("EJECTTAPE",  5, 0x040000000));
        RESTOREOPTIONS.insert(new RWColToken("CREATETOPDIRS", 5, 0x0800000));
        RESTOREOPTIONS.insert(new RWColToken("CREATEEMPTYDIR", 5, 0x0200000));
        RESTOREOPTIONS.insert(new RWColToken("CREATEWHOLEPATH", 5, 0x0400000));

        S_RESTOREOPTIONS = new RWGSortedVector();
        for (int i = 0; i < RESTOREOPTIONS.entries(); i++)
            S_RESTOREOPTIONS.insert(RESTOREOPTIONS.elementAt(i));
    }

    /**
     * Needs JOBOPTIONS filled first, for the same reason as the backup and restore tables.
     */
    void init_SCANOPTIONS() {
        SCANOPTIONS = new RWGOrderedVector();
        for (int i = 0; i < JOBOPTIONS.entries(); i++)
            SCANOPTIONS.insert(JOBOPTIONS.elementAt(i));

        // The scan-only values start at 0x010000, above every JOBOPTIONS bit.
        SCANOPTIONS.insert(new RWColToken("NOTIFYEACHSESSION",  5, 0x010000));
        SCANOPTIONS.insert(new RWColToken("NOTIFYEACHDBSESSION",  5, 0x020000));

        S_SCANOPTIONS = new RWGSortedVector();
        for (int i = 0; i < SCANOPTIONS.entries(); i++)
            S_SCANOPTIONS.insert(SCANOPTIONS.elementAt(i));
    }

    /**
     * These values form a separate mask from the job, backup and restore options. Low bits such as
     * 0x01 therefore carry a different meaning here.
     */
    void init_EXTENDOPTIONS() {
        EXTENDOPTIONS = new RWGOrderedVector();

        EXTENDOPTIONS.insert(new RWColToken("EXPORT_ALL", 5, 0x01));
        EXTENDOPTIONS.insert(new RWColToken("EXPORT_DUPLICATE", 5, 0x02));
        EXTENDOPTIONS.insert(new RWColToken("EXPORT_VIRTUAL", 5, 0x04));
        EXTENDOPTIONS.insert(new RWColToken("AV_SCAN_ARCHIVE", 5, 0x010000000));
        EXTENDOPTIONS.insert(new RWColToken("ORACLERMAN_MASTERJOB",  5, 0x040000000));

        S_EXTENDOPTIONS = new RWGSortedVector();
        for (int i = 0; i < EXTENDOPTIONS.entries(); i++)
            S_EXTENDOPTIONS.insert(EXTENDOPTIONS.elementAt(i));
    }

    /**
     * A separate mask from EXTENDOPTIONS, with its own low bits.
     */
    void init_EXTENDEDBACKUPOPTIONS() {
        EXTENDEDBACKUPOPTIONS = new RWGOrderedVector();

        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("DISK_STAGING", 5, 0x01));
        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("FULL_FAIL", 5, 0x08));
        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("FULL_PURGE_CONTINUE", 5, 0x10));
        EXTENDEDBACKUPOPTIONS.insert(new RWColToken("FULL_TAPE_CONTINUE", 5, 0x20));

        S_EXTENDEDBACKUPOPTIONS = new RWGSortedVector();
        for (int i = 0; i < EXTENDEDBACKUPOPTIONS.entries(); i++)
            S_EXTENDEDBACKUPOPTIONS.insert(EXTENDEDBACKUPOPTIONS.elementAt(i));
    }

    void init_EMAILTYPES() {
        EMAILTYPES = new RWGOrderedVector();
        EMAILTYPES.insert(new RWColToken("INTERNET", 1, 0));
        EMAILTYPES.insert(new RWColToken("MHS", 1, 1));

        S_EMAILTYPES = new RWGSortedVector();
        for (int i = 0; i < EMAILTYPES.entries(); i++)
            S_EMAILTYPES.insert(EMAILTYPES.elementAt(i));
    }

    /**
     * SKIP also appears in ONCONFLICTMETHODS, with value 1 there. The table in use decides which
     * value a name maps to.
     */
    void init_OFACTIONS() {
        OFACTIONS = new RWGOrderedVector();
        OFACTIONS.insert(new RWColToken("SKIP", 5, 0));
        OFACTIONS.insert(new RWColToken("RETRYNOW", 5, 1));
        OFACTIONS.insert(new RWColToken("RETRYENDOFSESSION", 5, 2));

        S_OFACTIONS = new RWGSortedVector();
        for (int i = 0; i < OFACTIONS.entries(); i++)
            S_OFACTIONS.insert(OFACTIONS.elementAt(i));
    }

    /**
     * These are single values, not a bit mask: 0, 1, 2 and 4.
     */
    void init_OFMETHODS() {
        OFMETHODS = new RWGOrderedVector();
        OFMETHODS.insert(new RWColToken("DENYNONEIFDENYWRITEFAILS", 5, 0));
        OFMETHODS.insert(new RWColToken("DENYNONEONLY", 5, 1));
        OFMETHODS.insert(new RWColToken("DENYWRITEONLY", 5, 2));
        OFMETHODS.insert(new RWColToken("LOCKMODEIFDENYWRITEFAILS", 5, 4));

        S_OFMETHODS = new RWGSortedVector();
        for (int i = 0; i < OFMETHODS.entries(); i++)
            S_OFMETHODS.insert(OFMETHODS.elementAt(i));
    }

    void init_SKIPDAYS() {
        SKIPDAYS = new RWGOrderedVector();
        // These values come from the ASQCustomSchedule day constants. Changing those constants
        // changes what these tokens carry.
        SKIPDAYS.insert(new RWColToken("SUN", 4, ASQCustomSchedule.Sunday));
        SKIPDAYS.insert(new RWColToken("MON", 4, ASQCustomSchedule.Monday));
        SKIPDAYS.insert(new RWColToken("TUE", 4, ASQCustomSchedule.Tuesday));
        SKIPDAYS.insert(new RWColToken("WED", 4, ASQCustomSchedule.Wednesday));
        SKIPDAYS.insert(new RWColToken("THU", 4, ASQCustomSchedule.Thursday));
        SKIPDAYS.insert(new RWColToken("FRI", 4, ASQCustomSchedule.Friday));
        SKIPDAYS.insert(new RWColToken("SAT", 4, ASQCustomSchedule.Saturday));

        S_SKIPDAYS = new RWGSortedVector();
        for (int i = 0; i < SKIPDAYS.entries(); i++)
            S_SKIPDAYS.insert(SKIPDAYS.elementAt(i));
    }

    void init_APOPTIONS() {
        APOPTIONS = new RWGOrderedVector();
        APOPTIONS.insert(new RWColToken("RETRYMISSED", 5, 1));
        APOPTIONS.insert(new RWColToken("RECYCLEWEEKLY", 5, 2));
        // GROOM is 0x04 here but 0x02 in APGROOMOPTIONS. MIGRATE is 0x04 in APGROOMOPTIONS but
        // 0x010000 in BACKUPOPTIONS. A name is only meaningful together with its table.
        APOPTIONS.insert(new RWColToken("GROOM",  5, 0x04));
        APOPTIONS.insert(new RWColToken("APPENDTAPES", 5, 0x08));

        S_APOPTIONS = new RWGSortedVector();
        for (int i = 0; i < APOPTIONS.entries(); i++)
            S_APOPTIONS.insert(APOPTIONS.elementAt(i));
    }

    void init_APMETHODS() {
        APMETHODS = new RWGOrderedVector();
        APMETHODS.insert(new RWColToken("GRANDFATHER", 1, 0));
        APMETHODS.insert(new RWColToken("ARCHBITINCR", 1, 1));
        APMETHODS.insert(new RWColToken("ARCHBITDIFF", 1, 2));
        APMETHODS.insert(new RWColToken("MODDATEDIFF", 1, 3));
        APMETHODS.insert(new RWColToken("ROTATION", 1, 4));

        S_APMETHODS = new RWGSortedVector();
        for (int i = 0; i < APMETHODS.entries(); i++)
            S_APMETHODS.insert(APMETHODS.elementAt(i));
    }

    void init_APGROOMOPTIONS() {
        APGROOMOPTIONS = new RWGOrderedVector();
        APGROOMOPTIONS.insert(new RWColToken("GROOM", 5, 0x02));
        APGROOMOPTIONS.insert(new RWColToken("MIGRATE", 5, 0x04));

        S_APGROOMOPTIONS = new RWGSortedVector();
        for (int i = 0; i < APGROOMOPTIONS.entries(); i++)
            S_APGROOMOPTIONS.insert(APGROOMOPTIONS.elementAt(i));
    }
    
    /**
     * OFFDAY has value 0 but is listed last, so here too position and value differ.
     */
    void init_JOBUNITTYPES() {
        JOBUNITTYPES = new RWGOrderedVector();
        JOBUNITTYPES.insert( new RWColToken("FULL", 1, 1));
        JOBUNITTYPES.insert( new RWColToken("DIFFERENTIAL", 1, 2));
        JOBUNITTYPES.insert( new RWColToken("INCREMENTAL", 1, 4));
        JOBUNITTYPES.insert( new RWColToken("INCRMODDATE", 1, 5));
        JOBUNITTYPES.insert( new RWColToken("OFFDAY", 1, 0));

        S_JOBUNITTYPES = new RWGSortedVector();
        for (int i = 0; i < JOBUNITTYPES.entries(); i++)
            S_JOBUNITTYPES.insert(JOBUNITTYPES.elementAt(i));
    }

    void init_JOBUNITOPTIONS() {
        JOBUNITOPTS = new RWGOrderedVector();
        JOBUNITOPTS.insert( new RWColToken("APPEND", 1, 0));
        JOBUNITOPTS.insert( new RWColToken("OVERWRITE", 1, 1));

        S_JOBUNITOPTS = new RWGSortedVector();
        for (int i = 0; i < JOBUNITOPTS.entries(); i++)
            S_JOBUNITOPTS.insert(JOBUNITOPTS.elementAt(i));
    }

    /**
     * The listing order does not follow the numbers: NAS (29) comes right after WSUNIX (3), and
     * SAMBA (32) after MYSQL (34). A token's position in NODETYPES is not its value, so lookups
     * must use the token's own value, not an index.
     */
    void init_NODETYPES() {
        NODETYPES = new RWGOrderedVector();
        NODETYPES.insert( new RWColToken("SERVER", 1, 0));
        NODETYPES.insert( new RWColToken("WSPC", 1, 1));
        NODETYPES.insert( new RWColToken("WSMAC", 1, 2));
        NODETYPES.insert( new RWColToken("WSUNIX", 1, 3));
        NODETYPES.insert( new RWColToken("NAS", 1, 29));
        NODETYPES.insert( new RWColToken("MSNET", 1, 4));
        NODETYPES.insert( new RWColToken("WSRPC", 1, 5));
        NODETYPES.insert( new RWColToken("WSNT", 1, 6));
        NODETYPES.insert( new RWColToken("DOMAIN", 1, 7));
        NODETYPES.insert( new RWColToken("NWAGENT", 1, 8));
        NODETYPES.insert( new RWColToken("NTAGENT", 1, 9));
        NODETYPES.insert( new RWColToken("OS2AGENT", 1, 10));
        NODETYPES.insert( new RWColToken("WIN95AGENT", 1, 11));
        NODETYPES.insert( new RWColToken("WINAGENT", 1, 12));
        NODETYPES.insert( new RWColToken("NDS", 1, 13));
        NODETYPES.insert( new RWColToken("DOSAGENT", 1, 14));
        NODETYPES.insert( new RWColToken("VMSAGENT", 1, 15));
        NODETYPES.insert( new RWColToken("AS400AGENT", 1, 16));
        NODETYPES.insert( new RWColToken("FTP", 1, 20));
        NODETYPES.insert( new RWColToken("SYBASE", 1, 21));
        NODETYPES.insert( new RWColToken("ORACLE", 1, 22));
        NODETYPES.insert( new RWColToken("INFORMIX", 1, 23));
        NODETYPES.insert( new RWColToken("OPENINGRES", 1, 28));
        NODETYPES.insert( new RWColToken("DB2", 1, 30));
        NODETYPES.insert( new RWColToken("NOTES", 1, 31));
        NODETYPES.insert( new RWColToken("TAPE", 1, 24));
        NODETYPES.insert( new RWColToken("RESTORE", 1, 25));
        NODETYPES.insert( new RWColToken("SNAPSHOT", 1, 26));
        NODETYPES.insert( new RWColToken("DBRESTORE", 1, 27));

        NODETYPES.insert( new RWColToken("APACHE", 1, 33));
        NODETYPES.insert( new RWColToken("MYSQL", 1, 34));
        NODETYPES.insert( new RWColToken("SAMBA", 1, 32));
        NODETYPES.insert( new RWColToken("MSSQL", 1, 44));

        S_NODETYPES = new RWGSortedVector();
        for (int i = 0; i < NODETYPES.entries(); i++)
            S_NODETYPES.insert(NODETYPES.elementAt(i));
    }
}
