package cai.arcserve.backend.jobscript;
import cai.arcserve.restore.ExchangeDocSGData;

/**
 * Each token table is a static pair: an ordered table and its sorted copy. Both stay null until
 * that table's init method runs, and calling an init method again replaces the pair for every
 * instance.
 */
public class ASQScript {

    // generate java token table

    static RWGOrderedVector DISKITEMOPTIONS;

    static RWGOrderedVector DBPROPERTY;

    static RWGOrderedVector JOBMETHODS;
    static RWGOrderedVector TAPEMETHODS;
    static RWGOrderedVector SPANTAPEMETHODS;
    static RWGOrderedVector TAPEOPTIONS;

    static RWGOrderedVector TAPEITEMOPTIONS;

    static RWGOrderedVector TAPEXTENSIONOPTIONS;

    static RWGOrderedVector FILTERTYPES;
    static RWGOrderedVector TIMERANGETYPES;
    static RWGOrderedVector INCLUDEEXCLUDE;
    static RWGOrderedVector TRATTRIBUTE; // time range attribute
    static RWGOrderedVector TIMEUNITTYPE;
    static RWGOrderedVector FATTRIBUTES; // file attributes
    static RWGOrderedVector TAPEPREFIX;
    static RWGOrderedVector TIMETYPES;
    static RWGOrderedVector MERGESCANTYPE;
    static RWGOrderedVector PARALLELTYPES;
    static RWGOrderedVector PARALLELLEVELS;
    static RWGOrderedVector TAPECOPY;
    static RWGOrderedVector DISKSTAGING;

    // sorted copies of the token tables above
    static RWGSortedVector S_DISKITEMOPTIONS;
    static RWGSortedVector S_DBPROPERTY;
    static RWGSortedVector S_JOBMETHODS;
    static RWGSortedVector S_TAPEMETHODS;
    static RWGSortedVector S_SPANTAPEMETHODS;
    static RWGSortedVector S_TAPEOPTIONS;

    static RWGSortedVector S_TAPEITEMOPTIONS;

    static RWGSortedVector S_TAPEXTENSIONOPTIONS;

    static RWGSortedVector S_FILTERTYPES;
    static RWGSortedVector S_TIMERANGETYPES;
    static RWGSortedVector S_INCLUDEEXCLUDE;
    static RWGSortedVector S_TRATTRIBUTE; // time range attribute
    static RWGSortedVector S_TIMEUNITTYPE;
    static RWGSortedVector S_FATTRIBUTES; // file attributes
    static RWGSortedVector S_TAPEPREFIX;
    static RWGSortedVector S_TIMETYPES;
    static RWGSortedVector S_MERGESCANTYPE;
    static RWGSortedVector S_PARALLELTYPES;
    static RWGSortedVector S_PARALLELLEVELS;
    static RWGSortedVector S_TAPECOPY;
    static RWGSortedVector S_DISKSTAGING;

    /**
     * Values are distinct single bits, so options can be combined without clashing. For example,
     * FULL with VERIFY gives 64 + 8192 = 8256.
     */
    void init_DISKITEMOPTIONS() {

        DISKITEMOPTIONS = new RWGOrderedVector();
        DISKITEMOPTIONS.insert(new RWColToken("TRAVERSEDIR",5,1));
        DISKITEMOPTIONS.insert(new RWColToken("LOCAL",5,2));
        DISKITEMOPTIONS.insert(new RWColToken("REMOTE",5,4));
        DISKITEMOPTIONS.insert(new RWColToken("FULL",5,64));
        DISKITEMOPTIONS.insert(new RWColToken("COPY",5,128));
        DISKITEMOPTIONS.insert(new RWColToken("TABLE",5,256));
        DISKITEMOPTIONS.insert(new RWColToken("ERASE",5,512));
        DISKITEMOPTIONS.insert(new RWColToken("PUB",5,1024));
        DISKITEMOPTIONS.insert(new RWColToken("PRIV",5,2048));
        DISKITEMOPTIONS.insert(new RWColToken("VERYFULL",5,65536));
        // Entries are not inserted in value order (NO_TRUNCATE 32 and DATABASE 8 come after
        // VERYFULL 65536), so a position in this table does not match a token's value.
        DISKITEMOPTIONS.insert(new RWColToken("NO_TRUNCATE",5,32));
        DISKITEMOPTIONS.insert(new RWColToken("DATABASE",5,8));
        DISKITEMOPTIONS.insert(new RWColToken("WITH_TRUNCATE",5,16));
        DISKITEMOPTIONS.insert(new RWColToken("START_SERVICE",5,4096));
        DISKITEMOPTIONS.insert(new RWColToken("VERIFY",5,8192));
        DISKITEMOPTIONS.insert(new RWColToken("CHECKSUM",5,16384));
        DISKITEMOPTIONS.insert(new RWColToken("INCREMENTAL",5,32768));
        DISKITEMOPTIONS.insert(new RWColToken("LOCAL_NOTES",5,131072));
        // Integer.MIN_VALUE is the sign bit 0x80000000. It must stay the last bit any other flag
        // could use, because no higher int bit exists.
        DISKITEMOPTIONS.insert(new RWColToken("DBA_USE_EXTENDED",5,
                        Integer.MIN_VALUE));
        // These are bits 28 and 26, well above the rest of the table. A new flag must avoid them
        // as well as the low bits.
        DISKITEMOPTIONS.insert(new RWColToken("EXSIS_GLOBAL",5,268435456));
        DISKITEMOPTIONS.insert(new RWColToken("DIFFRENTIAL",5,67108864));

        S_DISKITEMOPTIONS = new RWGSortedVector();

        // The sorted copy is built from whatever the ordered table holds at this point. A token
        // inserted after this loop would be missing from S_DISKITEMOPTIONS.
        for ( int i=0; i<DISKITEMOPTIONS.entries(); i++ )
            S_DISKITEMOPTIONS.insert(DISKITEMOPTIONS.elementAt(i));
        return;
    }

    void init_DBPROPERTY() {

        DBPROPERTY = new RWGOrderedVector();
        DBPROPERTY.insert(new RWColToken("BROWSEABLE_CONTAINER",5,1));
        // 0x0010 is 16, so bits 2, 4 and 8 are left free between the two properties.
        DBPROPERTY.insert(new RWColToken("NEED_SECURITY", 5, 0x0010));

        S_DBPROPERTY = new RWGSortedVector();

        for ( int i=0; i<DBPROPERTY.entries(); i++ )
            S_DBPROPERTY.insert(DBPROPERTY.elementAt(i));
        return;
    }

    /**
     * Unlike the flag tables, these values are consecutive codes (0 to 3) and are not meant to be
     * combined.
     */
    void init_JOBMETHODS() {

        JOBMETHODS = new RWGOrderedVector();
        JOBMETHODS.insert(new RWColToken("CUSTOM",1,0));
        JOBMETHODS.insert(new RWColToken("FULL",1,1));
        JOBMETHODS.insert(new RWColToken("INCREMENTAL",1,2));
        JOBMETHODS.insert(new RWColToken("DIFFERENTIAL",1,3));


        S_JOBMETHODS = new RWGSortedVector();

        for ( int i=0; i<JOBMETHODS.entries(); i++ )
            S_JOBMETHODS.insert(JOBMETHODS.elementAt(i));
        return;
    }

    void init_TAPEMETHODS() {

        TAPEMETHODS = new RWGOrderedVector();
        TAPEMETHODS.insert(new RWColToken("APPEND",1,0));
        TAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANK", 1, 1));
        TAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANKANY", 1, 2));
        TAPEMETHODS.insert(new RWColToken("OVERWRITESAMEANYBLANK", 1, 3));
        S_TAPEMETHODS = new RWGSortedVector();

        for ( int i=0; i<TAPEMETHODS.entries(); i++ )
            S_TAPEMETHODS.insert(TAPEMETHODS.elementAt(i));
        return;
    }

    void init_SPANTAPEMETHODS() {

        SPANTAPEMETHODS = new RWGOrderedVector();
        // The names match TAPEMETHODS but every value is one lower. OVERWRITESAMEBLANK is 1 there
        // and 0 here, so a value from one table must not be read against the other.
        SPANTAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANK", 1, 0));
        SPANTAPEMETHODS.insert(new RWColToken("OVERWRITESAMEBLANKANY", 1, 1));
        SPANTAPEMETHODS.insert(new RWColToken("OVERWRITESAMEANYBLANK", 1, 2));
        S_SPANTAPEMETHODS = new RWGSortedVector();

        for ( int i=0; i<SPANTAPEMETHODS.entries(); i++ )
            S_SPANTAPEMETHODS.insert(SPANTAPEMETHODS.elementAt(i));
        return;
    }
    void init_TAPEOPTIONS() {

        TAPEOPTIONS = new RWGOrderedVector();
        TAPEOPTIONS.insert(new RWColToken("SKIP",5,1));
        TAPEOPTIONS.insert(new RWColToken("COMPAREONLY",5,2));
        TAPEOPTIONS.insert(new RWColToken("COPYCOMPARE",5,4));
        TAPEOPTIONS.insert(new RWColToken("CHANGERPRESENT",5,8));
        TAPEOPTIONS.insert(new RWColToken("GFS_ROTATION",5,16));
        TAPEOPTIONS.insert(new RWColToken("ROTATION",5,32));
        // 134217728 is bit 27, the only high bit in this table.
        TAPEOPTIONS.insert(new RWColToken("EXTENDED",5,134217728));


        S_TAPEOPTIONS = new RWGSortedVector();

        for ( int i=0; i<TAPEOPTIONS.entries(); i++ )
            S_TAPEOPTIONS.insert(TAPEOPTIONS.elementAt(i));
        return;
    }


    void init_TAPEITEMOPTIONS() {

        TAPEITEMOPTIONS = new RWGOrderedVector();

        // TRAVERSEDIR and FILEENTRY have the same values (1 and 2) here and in
        // TAPEXTENSIONOPTIONS.
        TAPEITEMOPTIONS.insert(new RWColToken("TRAVERSEDIR",5,1));
        TAPEITEMOPTIONS.insert(new RWColToken("FILEENTRY",5,2));
        TAPEITEMOPTIONS.insert(new RWColToken("RESOLVED",5, 0x00000008));

        S_TAPEITEMOPTIONS = new RWGSortedVector();

        for ( int i=0; i<TAPEITEMOPTIONS.entries(); i++ )
            S_TAPEITEMOPTIONS.insert(TAPEITEMOPTIONS.elementAt(i));
        return;
    }

    void init_TAPEXTENSIONOPTIONS() {

        TAPEXTENSIONOPTIONS = new RWGOrderedVector();

        TAPEXTENSIONOPTIONS.insert(new RWColToken("TRAVERSEDIR",5,1));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("FILEENTRY",5,2));
        // As an int literal, 0x80000000 equals Integer.MIN_VALUE, the same sign bit
        // DBA_USE_EXTENDED uses.
        TAPEXTENSIONOPTIONS.insert(new RWColToken("RESTORE_ONE_SEQUENCE", 5,
                                                  0x80000000));
        // These four values come from ExchangeDocSGData, so changing a constant there changes the
        // token value here. Any new flag in this table must not collide with those constants.
        TAPEXTENSIONOPTIONS.insert(new RWColToken("OVERWRITE",5,
                                             ExchangeDocSGData.ASTIO_RESOLVED));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("OVERWRITEMOD",5,
                                             ExchangeDocSGData.ASTIO_OVERWRITEMOD));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("RESTOREASCOPY",5,
                                              ExchangeDocSGData.ASTIO_RESTOREASCP));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("RESTOREASCOPYMOD",5,
                                              ExchangeDocSGData.ASTIO_RESTOREASCPMOD));
        // These are bits 17, 20, 22, 23, 21, 24 and 16, inserted out of bit order.
        TAPEXTENSIONOPTIONS.insert(new RWColToken("MOUNTDB",5,131072));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("APPLYLOGS",5,1048576));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("DISMOUNTDB",5,4194304));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("DBOVERWRITE",5,8388608));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("COMMITWAIT",5,2097152));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("CRESG",5,16777216));
        TAPEXTENSIONOPTIONS.insert(new RWColToken("LATEST",5,65536));

        S_TAPEXTENSIONOPTIONS = new RWGSortedVector();

        for ( int i=0; i<TAPEXTENSIONOPTIONS.entries(); i++ )
            S_TAPEXTENSIONOPTIONS.insert(TAPEXTENSIONOPTIONS.elementAt(i));
        return;
    }

    void init_FILTERTYPES() {

        FILTERTYPES = new RWGOrderedVector();
        FILTERTYPES.insert(new RWColToken("VOLUME",1,1));
        FILTERTYPES.insert(new RWColToken("FILEPATTERN",1,2));
        FILTERTYPES.insert(new RWColToken("DIRPATTERN",1,3));
        FILTERTYPES.insert(new RWColToken("TIMERANGE",1,4));
        FILTERTYPES.insert(new RWColToken("ATTRIBUTE",1,5));
        // NDS container filter
        FILTERTYPES.insert(new RWColToken("NDS",1,6));

        S_FILTERTYPES = new RWGSortedVector();

        for ( int i=0; i<FILTERTYPES.entries(); i++ )
            S_FILTERTYPES.insert(FILTERTYPES.elementAt(i));

        return;
    }

    void init_TIMERANGETYPES() {

        TIMERANGETYPES = new RWGOrderedVector();
        TIMERANGETYPES.insert(new RWColToken("ONORBEFORE",1,0));
        TIMERANGETYPES.insert(new RWColToken("ONORAFTER",1,1));
        TIMERANGETYPES.insert(new RWColToken("BETWEEN",1,2));
        TIMERANGETYPES.insert(new RWColToken("WITHIN",1,3));



        S_TIMERANGETYPES = new RWGSortedVector();

        for ( int i=0; i<TIMERANGETYPES.entries(); i++ )
            S_TIMERANGETYPES.insert(TIMERANGETYPES.elementAt(i));
        return;
    }

    void init_INCLUDEEXCLUDE() {

        INCLUDEEXCLUDE = new RWGOrderedVector();
        // EXCLUDE is 0, so a zero value selects EXCLUDE, not "no choice".
        INCLUDEEXCLUDE.insert(new RWColToken("EXCLUDE",5,0));
        INCLUDEEXCLUDE.insert(new RWColToken("INCLUDE",5,1));

        S_INCLUDEEXCLUDE = new RWGSortedVector();

        for ( int i=0; i<INCLUDEEXCLUDE.entries(); i++ )
            S_INCLUDEEXCLUDE.insert(INCLUDEEXCLUDE.elementAt(i));
        return;
    }
    void init_TRATTRIBUTE() {

        TRATTRIBUTE = new RWGOrderedVector();
        TRATTRIBUTE.insert(new RWColToken("CREATETIME",5,0));
        TRATTRIBUTE.insert(new RWColToken("MODIFYTIME",5,1));
        TRATTRIBUTE.insert(new RWColToken("LASTACCESSTIME",5,2));

        S_TRATTRIBUTE = new RWGSortedVector();

        for ( int i=0; i<TRATTRIBUTE.entries(); i++ )
            S_TRATTRIBUTE.insert(TRATTRIBUTE.elementAt(i));
        return;
    }

    void init_TIMEUNITTYPE() {

        TIMEUNITTYPE = new RWGOrderedVector();
        TIMEUNITTYPE.insert(new RWColToken("DAYS",5,0));
        TIMEUNITTYPE.insert(new RWColToken("MONTHS",5,1));
        TIMEUNITTYPE.insert(new RWColToken("YEARS",5,2));

        S_TIMEUNITTYPE = new RWGSortedVector();

        for ( int i=0; i<TIMEUNITTYPE.entries(); i++ )
            S_TIMEUNITTYPE.insert(TIMEUNITTYPE.elementAt(i));
        return;
    }

    void init_FATTRIBUTES() {

        FATTRIBUTES = new RWGOrderedVector();
        // NORMAL is 0, so it sets no bit and cannot be detected by testing a bit in a combined
        // attribute value.
        FATTRIBUTES.insert(new RWColToken("NORMAL",5,0));
        FATTRIBUTES.insert(new RWColToken("READONLY",5,1));
        FATTRIBUTES.insert(new RWColToken("HIDDEN",5,2));
        FATTRIBUTES.insert(new RWColToken("SYSTEM",5,4));
        FATTRIBUTES.insert(new RWColToken("EXECUTE",5,8));
        // EXECUTE and VOLID share the value 8, so the value alone cannot tell them apart.
        FATTRIBUTES.insert(new RWColToken("VOLID",5,8));
        FATTRIBUTES.insert(new RWColToken("SUBDIR",5,16));
        FATTRIBUTES.insert(new RWColToken("ARCHIVE",5,32));
        // 64 is not assigned here. SHARE jumps from ARCHIVE's 32 to 128.
        FATTRIBUTES.insert(new RWColToken("SHARE",5,128));

        S_FATTRIBUTES = new RWGSortedVector();

        for ( int i=0; i<FATTRIBUTES.entries(); i++ )
            S_FATTRIBUTES.insert(FATTRIBUTES.elementAt(i));
        return;
    }

    void init_TAPEPREFIX() {

        TAPEPREFIX = new RWGOrderedVector();
        TAPEPREFIX.insert(new RWColToken("MWD",5,1));
        TAPEPREFIX.insert(new RWColToken("GFS",5,2));

        S_TAPEPREFIX = new RWGSortedVector();

        for ( int i=0; i<TAPEPREFIX.entries(); i++ )
            S_TAPEPREFIX.insert(TAPEPREFIX.elementAt(i));
        return;
    }

    void init_TIMETYPES() {

        TIMETYPES = new RWGOrderedVector();
        // Codes start at 1 here, unlike the zero-based code tables.
        TIMETYPES.insert(new RWColToken("HOUR",5,1));
        TIMETYPES.insert(new RWColToken("DAY",5,2));
        TIMETYPES.insert(new RWColToken("WEEK",5,3));
        TIMETYPES.insert(new RWColToken("MONTH",5,4));

        S_TIMETYPES = new RWGSortedVector();

        for ( int i=0; i<TIMETYPES.entries(); i++ )
            S_TIMETYPES.insert(TIMETYPES.elementAt(i));
        return;
    }

    void init_MERGESCANTYPE() {

        MERGESCANTYPE = new RWGOrderedVector();
        MERGESCANTYPE.insert(new RWColToken("ALLTAPESEQUENCES",5,0));
        MERGESCANTYPE.insert(new RWColToken("CURRENTTAPESEQUENCE",5,1));

        S_MERGESCANTYPE = new RWGSortedVector();

        for ( int i=0; i<MERGESCANTYPE.entries(); i++ )
            S_MERGESCANTYPE.insert(MERGESCANTYPE.elementAt(i));

        return;
    }
    void init_PARALLELTYPES() {

        PARALLELTYPES = new RWGOrderedVector();
        PARALLELTYPES.insert(new RWColToken("REGULARJOB",5,0));
        PARALLELTYPES.insert(new RWColToken("SUPERJOB",5,1));
        PARALLELTYPES.insert(new RWColToken("SUBJOB",5,2));
        PARALLELTYPES.insert(new RWColToken("ARCDBASEJOB",5,3));

        S_PARALLELTYPES = new RWGSortedVector();

        for ( int i=0; i<PARALLELTYPES.entries(); i++ )
            S_PARALLELTYPES.insert(PARALLELTYPES.elementAt(i));

        return;
    }

    void init_PARALLELLEVELS() {

        PARALLELLEVELS = new RWGOrderedVector();
        PARALLELLEVELS.insert(new RWColToken("STREAM_NODE_LEVEL",5,0));
        PARALLELLEVELS.insert(new RWColToken("STREAM_VOL_LEVEL",5,1));

        S_PARALLELLEVELS = new RWGSortedVector();

        for ( int i=0; i<PARALLELLEVELS.entries(); i++ )
            S_PARALLELLEVELS.insert(PARALLELLEVELS.elementAt(i));

        return;
    }

    void init_TAPECOPY() {

        TAPECOPY = new RWGOrderedVector();

        // Values are not consecutive: 379, 382, 383, 385, 387 and 389 are unassigned. Entries are
        // also inserted out of value order (384 and 386 come before 380), so a new entry should be
        // checked against every value in the table.
        TAPECOPY.insert(new RWColToken("FullTapeCopyEnabled", 5, 367));
        TAPECOPY.insert(new RWColToken("FullTapeCopyMediaPool", 13, 368));
        TAPECOPY.insert(new RWColToken("FullTapeCopyMediaPrefix", 13, 369));
        TAPECOPY.insert(new RWColToken("FullTapeCopyGroup", 13, 370));
        TAPECOPY.insert(new RWColToken("FullTapeCopyTimeInterval", 2, 371));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyEnabled", 5, 372));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyMediaPool", 13, 373));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyMediaPrefix", 13, 374));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyGroup", 13, 375));
        TAPECOPY.insert(new RWColToken("IncrDiffTapeCopyTimeInterval", 2, 376));
        TAPECOPY.insert(new RWColToken("CreateDMJMakeupJobOnHold", 5, 377));
        TAPECOPY.insert(new RWColToken("EncryptKey", 13, 378));
        TAPECOPY.insert(new RWColToken("FullMigrationAppend", 5, 384));
        TAPECOPY.insert(new RWColToken("IncrDiffMigrationAppend", 5, 386));
        TAPECOPY.insert(new RWColToken("CopyFailedSession", 5, 380));
        TAPECOPY.insert(new RWColToken("CopyCancelledSession", 5, 381));
        TAPECOPY.insert(new RWColToken("ScheduleDMMakeupJob", 5, 388));
        TAPECOPY.insert(new RWColToken("DMMakeupJobTimeInterval", 2, 390));

        S_TAPECOPY = new RWGSortedVector();

        for ( int i=0; i<TAPECOPY.entries(); i++ )
            S_TAPECOPY.insert(TAPECOPY.elementAt(i));
        return;
    }

    void init_DISKSTAGING() {

        DISKSTAGING = new RWGOrderedVector();

        DISKSTAGING.insert(new RWColToken("DoNotCopyData", 1, 277));
        DISKSTAGING.insert(new RWColToken("EnableSnaplock", 1, 278));

        DISKSTAGING.insert(new RWColToken("Copy", 279, 279));
        DISKSTAGING.insert(new RWColToken("Purge", 280, 280));

        S_DISKSTAGING = new RWGSortedVector();

        for ( int i=0; i<DISKSTAGING.entries(); i++ )
            S_DISKSTAGING.insert(DISKSTAGING.elementAt(i));
        return;
    }
}
