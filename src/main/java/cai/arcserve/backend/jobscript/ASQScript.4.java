package cai.arcserve.backend.jobscript;

/**
 * This file holds one section of the ASQScript class. The section sets up the
 * static option and device lookup tables, both ordered and sorted, for the
 * supported operating systems, device types and database agents.
 */
public class ASQScript {

    /**
     * These tables are static but are assigned by the instance init_ methods below. Each stays
     * null until its init_ method runs, and every call replaces the table for all instances.
     */
    static RWGOrderedVector NODEOS;
    static RWGOrderedVector DEVICETYPES;
    static RWGOrderedVector NODEOPTIONS;
    static RWGOrderedVector UNIXOPTIONS;

    // sybase option
    static RWGOrderedVector SYBASE_B_OPTIONS;
    static RWGOrderedVector SYBASE_R_OPTIONS;
    // Oracle option
    static RWGOrderedVector ORACLE_B_OPTIONS;
    static RWGOrderedVector ORACLE_R_OPTIONS;
    // Informix option
    static RWGOrderedVector INFORMIX_B_OPTIONS;
    static RWGOrderedVector INFORMIX_R_OPTIONS;
    // Openingres option
    static RWGOrderedVector OPENINGRES_B_OPTIONS;
    static RWGOrderedVector OPENINGRES_R_OPTIONS;
    // DB2 option
    static RWGOrderedVector DB2_B_OPTIONS;
    static RWGOrderedVector DB2_R_OPTIONS;
    // APACHE option
    static RWGOrderedVector APACHE_B_OPTIONS;
    static RWGOrderedVector APACHE_R_OPTIONS;
    // MYSQL option
    static RWGOrderedVector MYSQL_B_OPTIONS;
    static RWGOrderedVector MYSQL_R_OPTIONS;
    // EXCHANGEDOC option 
    static RWGOrderedVector EXCHANGEDOC_B_OPTIONS;
    static RWGOrderedVector EXCHANGEDOC_R_OPTIONS;
    // SAMBA option
    static RWGOrderedVector SAMBA_B_OPTIONS;
    static RWGOrderedVector SAMBA_R_OPTIONS;


    // sorted copies of the tables above
    static RWGSortedVector S_NODEOS;
    static RWGSortedVector S_DEVICETYPES;
    static RWGSortedVector S_NODEOPTIONS;
    static RWGSortedVector S_UNIXOPTIONS;

    static RWGSortedVector S_SYBASE_B_OPTIONS;
    static RWGSortedVector S_SYBASE_R_OPTIONS;

    static RWGSortedVector S_ORACLE_B_OPTIONS;
    static RWGSortedVector S_ORACLE_R_OPTIONS;

    static RWGSortedVector S_INFORMIX_B_OPTIONS;
    static RWGSortedVector S_INFORMIX_R_OPTIONS;

    static RWGSortedVector S_OPENINGRES_B_OPTIONS;
    static RWGSortedVector S_OPENINGRES_R_OPTIONS;

    static RWGSortedVector S_DB2_B_OPTIONS;
    static RWGSortedVector S_DB2_R_OPTIONS;

    static RWGSortedVector S_APACHE_B_OPTIONS;
    static RWGSortedVector S_APACHE_R_OPTIONS;

    static RWGSortedVector S_MYSQL_B_OPTIONS;
    static RWGSortedVector S_EXCHANGEDOC_B_OPTIONS;
    static RWGSortedVector S_MYSQL_R_OPTIONS;

    static RWGSortedVector S_EXCHANGEDOC_R_OPTIONS;

    static RWGSortedVector S_SAMBA_B_OPTIONS;
    static RWGSortedVector S_SAMBA_R_OPTIONS;


    ////////////////////////////////////////////////////////////////////////
    //  Static initialization routines for build the value keyword list
    ////////////////////////////////////////////////////////////////////////
    void init_NODEOS() {
        // A new vector is built on every call, so calling init_NODEOS again replaces the table
        // instead of adding a second copy of each entry.
        NODEOS = new RWGOrderedVector();
        NODEOS.insert((new RWColToken("UNKNOWN", 1, 0)));
        NODEOS.insert((new RWColToken("DOS", 1, 1)));
        NODEOS.insert((new RWColToken("OS2", 1, 2)));
        NODEOS.insert((new RWColToken("NETWARE_BIND", 1, 3)));
        NODEOS.insert((new RWColToken("NETWARE_DS", 1, 4)));
        NODEOS.insert((new RWColToken("WINDOWS", 1, 5)));
        NODEOS.insert((new RWColToken("UNIX", 1, 6)));
        // NAS carries 14 but is inserted seventh, between UNIX and MAC. A token's position in
        // NODEOS equals its value only from UNKNOWN through UNIX, so take the value from the
        // token, not from its index.
        NODEOS.insert((new RWColToken("NAS", 1, 14)));
        NODEOS.insert((new RWColToken("MAC", 1, 7)));
        NODEOS.insert((new RWColToken("NT", 1, 8)));
        NODEOS.insert((new RWColToken("MYCOMPUTER", 1, 9)));
        NODEOS.insert((new RWColToken("PREFERSHARE", 1, 10)));
        NODEOS.insert((new RWColToken("PREFERMACH", 1, 11)));
        NODEOS.insert((new RWColToken("VMS", 1, 12)));
        NODEOS.insert((new RWColToken("OS400", 1, 13)));

        // S_NODEOS gets the same entries as NODEOS, ordered by the sorted vector's own rule. The
        // copy runs once, after NODEOS is complete, so anything inserted into NODEOS later would
        // not appear here.
        S_NODEOS = new RWGSortedVector();
        for (int i = 0; i < NODEOS.entries(); i++) {
            S_NODEOS.insert(NODEOS.elementAt(i));
        }
    }

    void init_DEVICETYPES() {
        DEVICETYPES = new RWGOrderedVector();
        // DEVICETYPES values 0 to 4 match their insertion positions. Like NODEOS, these tokens
        // pass 1 as the second argument, while every option table passes 5.
        DEVICETYPES.insert((new RWColToken("DISK", 1, 0)));
        DEVICETYPES.insert((new RWColToken("TAPE", 1, 1)));
        DEVICETYPES.insert((new RWColToken("WSDISK", 1, 2)));
        DEVICETYPES.insert((new RWColToken("WSTAPE", 1, 3)));
        DEVICETYPES.insert((new RWColToken("DSA", 1, 4)));

        S_DEVICETYPES = new RWGSortedVector();
        for (int i = 0; i < DEVICETYPES.entries(); i++) {
            S_DEVICETYPES.insert(DEVICETYPES.elementAt(i));
        }
    }

    void init_NODEOPTIONS() {
        NODEOPTIONS = new RWGOrderedVector();
        // Option values here are single bits, such as 65536 = 1 << 16. The exception is INTERNAL1,
        // whose value is the sign bit.
        NODEOPTIONS.insert(new RWColToken("MOVESYSOBJECTS", 5, 1));
        NODEOPTIONS.insert(new RWColToken("CLEARALLCONN", 5, 2));
        NODEOPTIONS.insert(new RWColToken("TRAVSYMLINK", 5, 4));
        NODEOPTIONS.insert(new RWColToken("INCSHARABLEVOLS", 5, 8));
        NODEOPTIONS.insert(new RWColToken("AUTOEXPAND", 5, 16));
        NODEOPTIONS.insert(new RWColToken("TRAVSNFS", 5, 16));
        NODEOPTIONS.insert(new RWColToken("RESETACCESSTIME", 5, 32));
        NODEOPTIONS.insert(new RWColToken("NOESTIMATE", 5, 64));
        NODEOPTIONS.insert(new RWColToken("NOTSETUID", 5, 128));
        NODEOPTIONS.insert(new RWColToken("NOTACROSSFS", 5, 256));

        NODEOPTIONS.insert(new RWColToken("ISLOCAL", 5, 512));
        NODEOPTIONS.insert(new RWColToken("POINT_TIME_UNIX", 5, 1024));
        NODEOPTIONS.insert(new RWColToken("SKIP_JOB", 5, 8192));
        NODEOPTIONS.insert(new RWColToken("SKIP_POST", 5, 16384));
        // Integer.MIN_VALUE is 0x80000000, the top bit of a 32-bit int, and INTERNAL2's 1073741824
        // is 1 << 30. These two hold the highest flag bits, and INTERNAL1's value is negative when
        // read as a signed int.
        NODEOPTIONS.insert(new RWColToken("INTERNAL1", 5, Integer.MIN_VALUE));
        NODEOPTIONS.insert(new RWColToken("INTERNAL2", 5, 1073741824));
        NODEOPTIONS.insert(new RWColToken("IMAGE", 5, 65536));
        NODEOPTIONS.insert(new RWColToken("INCSTCHECK", 5, 131072));
        NODEOPTIONS.insert(new RWColToken("INCSTSTOP", 5, 262144));
        NODEOPTIONS.insert(new RWColToken("PROMPT", 5, 524288));
        NODEOPTIONS.insert(new RWColToken("SKIPFILE", 5, 1048576));
        NODEOPTIONS.insert(new RWColToken("RECORDDB", 5, 2097152));
        NODEOPTIONS.insert(new RWColToken("CURRENTHOST", 5, 16777216));
        NODEOPTIONS.insert(new RWColToken("MAKEUP", 5, 33554432));

        // point time restore options for UNIX Agent.
        NODEOPTIONS.insert(new RWColToken("CHECK_POINT_UNIX", 5, 2048));

        S_NODEOPTIONS = new RWGSortedVector();
        for (int i = 0; i < NODEOPTIONS.entries(); i++) {
            S_NODEOPTIONS.insert(NODEOPTIONS.elementAt(i));
        }
    }

    void init_UNIXOPTIONS() {
        UNIXOPTIONS = new RWGOrderedVector();
        // UNIXOPTIONS use bits 24 to 27: 16777216 = 1 << 24 up to 134217728 = 1 << 27.
        UNIXOPTIONS.insert(new RWColToken("CHEYENNE", 5, 16777216));
        UNIXOPTIONS.insert(new RWColToken("TAR", 5, 33554432));
        UNIXOPTIONS.insert(new RWColToken("CPIO", 5, 67108864));
        UNIXOPTIONS.insert(new RWColToken("DUMP", 5, 134217728));

        S_UNIXOPTIONS = new RWGSortedVector();
        for (int i = 0; i < UNIXOPTIONS.entries(); i++) {
            S_UNIXOPTIONS.insert(UNIXOPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Sybase backup option
    /////////////////////////////////////////////////////
    void init_SYBASE_B_OPTIONS() {
        SYBASE_B_OPTIONS = new RWGOrderedVector();

        // Most database agent tables start their values at 256 = 1 << 8. The Informix backup table
        // starts at 512, apart from LEVEL_0 at 0.
        SYBASE_B_OPTIONS.insert((new RWColToken("LOGICAL", 5, 256)));

        S_SYBASE_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SYBASE_B_OPTIONS.entries(); i++) {
            S_SYBASE_B_OPTIONS.insert(SYBASE_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Sybase restore option
    /////////////////////////////////////////////////////
    void init_SYBASE_R_OPTIONS() {
        SYBASE_R_OPTIONS = new RWGOrderedVector();

        SYBASE_R_OPTIONS.insert((new RWColToken("DRYRUN", 5, 512)));
        SYBASE_R_OPTIONS.insert((new RWColToken("COPYOVER", 5, 1024)));
        SYBASE_R_OPTIONS.insert((new RWColToken("MERGE", 5, 2048)));
        SYBASE_R_OPTIONS.insert((new RWColToken("DUMP", 5, 256)));
        SYBASE_R_OPTIONS.insert((new RWColToken("DUMPSYBASE", 5, 512)));

        S_SYBASE_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SYBASE_R_OPTIONS.entries(); i++) {
            S_SYBASE_R_OPTIONS.insert(SYBASE_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Apache server backup option
    /////////////////////////////////////////////////////
    void init_APACHE_B_OPTIONS() {
        // The Apache backup table has no entries. The copy loop runs zero times, and both vectors
        // stay empty but non-null.
        APACHE_B_OPTIONS = new RWGOrderedVector();

        S_APACHE_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < APACHE_B_OPTIONS.entries(); i++) {
            S_APACHE_B_OPTIONS.insert(APACHE_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Apache Server restore option
    /////////////////////////////////////////////////////
    void init_APACHE_R_OPTIONS() {
        // The table is empty, so both the ordered and the sorted vector have no entries after this
        // method runs.
        APACHE_R_OPTIONS = new RWGOrderedVector();

        S_APACHE_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < APACHE_R_OPTIONS.entries(); i++) {
            S_APACHE_R_OPTIONS.insert(APACHE_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // MySQL Server backup option
    /////////////////////////////////////////////////////
    void init_MYSQL_B_OPTIONS() {
        // The table is empty, and the copy loop below runs zero times.
        MYSQL_B_OPTIONS = new RWGOrderedVector();

        S_MYSQL_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < MYSQL_B_OPTIONS.entries(); i++) {
            S_MYSQL_B_OPTIONS.insert(MYSQL_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // MySQL Server restore option
    /////////////////////////////////////////////////////
    void init_MYSQL_R_OPTIONS() {
        // The table is empty, and the copy loop below runs zero times.
        MYSQL_R_OPTIONS = new RWGOrderedVector();

        S_MYSQL_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < MYSQL_R_OPTIONS.entries(); i++) {
            S_MYSQL_R_OPTIONS.insert(MYSQL_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Exchange Document backup option
    /////////////////////////////////////////////////////
    void init_EXCHANGEDOC_B_OPTIONS() {
        EXCHANGEDOC_B_OPTIONS = new RWGOrderedVector();

        // EXSIS_GLOBAL is 268435456 = 1 << 28 and FULL is 64 = 1 << 6, unlike the other agent
        // tables, which start at 256.
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("EXSIS_GLOBAL", 5, 268435456)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("FULL", 5, 64)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("INCREMENTAL", 5, 32768)));
        // DIFFRENTIAL is spelled as it stands here. Script text using this keyword must match that
        // spelling.
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("DIFFRENTIAL", 5, 67108864)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("TIME_BASED", 5, 134217728)));
        EXCHANGEDOC_B_OPTIONS.insert((new RWColToken("PURGE_MSG", 5, 524288)));

        S_EXCHANGEDOC_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < EXCHANGEDOC_B_OPTIONS.entries(); i++) {
            S_EXCHANGEDOC_B_OPTIONS.insert(EXCHANGEDOC_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Exchange Document restore option
    /////////////////////////////////////////////////////
    void init_EXCHANGEDOC_R_OPTIONS() {
        // The Exchange Document restore table is empty, while its backup table holds six entries.
        EXCHANGEDOC_R_OPTIONS = new RWGOrderedVector();

        S_EXCHANGEDOC_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < EXCHANGEDOC_R_OPTIONS.entries(); i++) {
            S_EXCHANGEDOC_R_OPTIONS.insert(EXCHANGEDOC_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // samba backup option
    /////////////////////////////////////////////////////
    void init_SAMBA_B_OPTIONS() {
        // The Samba backup table is empty, while its restore table holds CONTROLFILE.
        SAMBA_B_OPTIONS = new RWGOrderedVector();

        S_SAMBA_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SAMBA_B_OPTIONS.entries(); i++) {
            S_SAMBA_B_OPTIONS.insert(SAMBA_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // samba restore option
    /////////////////////////////////////////////////////
    void init_SAMBA_R_OPTIONS() {
        SAMBA_R_OPTIONS = new RWGOrderedVector();

        SAMBA_R_OPTIONS.insert((new RWColToken("CONTROLFILE", 5, 256)));

        S_SAMBA_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < SAMBA_R_OPTIONS.entries(); i++) {
            S_SAMBA_R_OPTIONS.insert(SAMBA_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Oracle backup option
    /////////////////////////////////////////////////////
    void init_ORACLE_B_OPTIONS() {
        ORACLE_B_OPTIONS = new RWGOrderedVector();

        // Oracle backup values run through bits 8 to 12: 256, 512, 1024, 2048, 4096.
        ORACLE_B_OPTIONS.insert((new RWColToken("OFFLINE", 5, 256)));
        ORACLE_B_OPTIONS.insert((new RWColToken("PURGELOG", 5, 512)));
        ORACLE_B_OPTIONS.insert((new RWColToken("TIMEFINDER", 5, 1024)));
        ORACLE_B_OPTIONS.insert((new RWColToken("SERVERLESS", 5, 2048)));
        ORACLE_B_OPTIONS.insert((new RWColToken("FASTRAX", 5, 4096)));

        S_ORACLE_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < ORACLE_B_OPTIONS.entries(); i++) {
            S_ORACLE_B_OPTIONS.insert(ORACLE_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // Oracle restore option
    /////////////////////////////////////////////////////
    void init_ORACLE_R_OPTIONS() {
        ORACLE_R_OPTIONS = new RWGOrderedVector();

        // CONTROLFILE also appears in SAMBA_R_OPTIONS with the same value 256. OVERWRITELOG
        // appears in the Oracle, Openingres and DB2 restore tables with different values.
        ORACLE_R_OPTIONS.insert((new RWColToken("CONTROLFILE", 5, 256)));
        ORACLE_R_OPTIONS.insert((new RWColToken("OVERWRITELOG", 5, 512)));
        // RECOVER and MULTISTREAMING skip to 8192 = 1 << 13 and 16384 = 1 << 14 after the 256 and
        // 512 entries.
        ORACLE_R_OPTIONS.insert((new RWColToken("RECOVER", 5, 8192)));
        ORACLE_R_OPTIONS.insert((new RWColToken("MULTISTREAMING", 5, 16384)));

        S_ORACLE_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < ORACLE_R_OPTIONS.entries(); i++) {
            S_ORACLE_R_OPTIONS.insert(ORACLE_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // INFORMIX backup option
    /////////////////////////////////////////////////////
    void init_INFORMIX_B_OPTIONS() {
        INFORMIX_B_OPTIONS = new RWGOrderedVector();

        INFORMIX_B_OPTIONS.insert((new RWColToken("CURRENT_LOG", 5, 512)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("SALVAGE_LOG", 5, 1024)));
        // LEVEL is 6144 = 2048 + 4096, the LEVEL_1 and LEVEL_2 bits together. LEVEL_0 is 0 and
        // sets no bit, so it matches the case where neither of those bits is set.
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL", 5, 6144)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL_0", 5, 0)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL_1", 5, 2048)));
        INFORMIX_B_OPTIONS.insert((new RWColToken("LEVEL_2", 5, 4096)));

        S_INFORMIX_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < INFORMIX_B_OPTIONS.entries(); i++) {
            S_INFORMIX_B_OPTIONS.insert(INFORMIX_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // INFORMIX restore option
    /////////////////////////////////////////////////////
    void init_INFORMIX_R_OPTIONS() {
        INFORMIX_R_OPTIONS = new RWGOrderedVector();

        // Informix restore values are 256, 512, 1024 and 2048, one bit each, starting at 1 << 8.
        INFORMIX_R_OPTIONS.insert((new RWColToken("PHY_OR_LOG", 5, 256)));
        INFORMIX_R_OPTIONS.insert((new RWColToken("PHYSICAL", 5, 512)));
        INFORMIX_R_OPTIONS.insert((new RWColToken("POT_OR_LOG", 5, 1024)));
        INFORMIX_R_OPTIONS.insert((new RWColToken("POINTINTIME", 5, 2048)));

        S_INFORMIX_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < INFORMIX_R_OPTIONS.entries(); i++) {
            S_INFORMIX_R_OPTIONS.insert(INFORMIX_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // OPENINGRES backup option
    /////////////////////////////////////////////////////
    void init_OPENINGRES_B_OPTIONS() {
        OPENINGRES_B_OPTIONS = new RWGOrderedVector();

        OPENINGRES_B_OPTIONS.insert((new RWColToken("DELETEJOURNAL", 5, 256)));

        S_OPENINGRES_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < OPENINGRES_B_OPTIONS.entries(); i++) {
            S_OPENINGRES_B_OPTIONS.insert(OPENINGRES_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // OPENINGRES restore option
    /////////////////////////////////////////////////////
    void init_OPENINGRES_R_OPTIONS() {
        OPENINGRES_R_OPTIONS = new RWGOrderedVector();

        // Openingres restore values are 256, 512 and 1024, the same bits that the Openingres
        // backup table starts with.
        OPENINGRES_R_OPTIONS.insert((new RWColToken("POINTOFTIME", 5, 256)));
        OPENINGRES_R_OPTIONS.insert((new RWColToken("NOJOURNAL", 5, 512)));
        OPENINGRES_R_OPTIONS.insert((new RWColToken("OVERWRITELOG", 5, 1024)));

        S_OPENINGRES_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < OPENINGRES_R_OPTIONS.entries(); i++) {
            S_OPENINGRES_R_OPTIONS.insert(OPENINGRES_R_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // DB2 backup option
    /////////////////////////////////////////////////////
    void init_DB2_B_OPTIONS() {
        DB2_B_OPTIONS = new RWGOrderedVector();

        // DB2 backup uses bits 8 to 11, then jumps to 32768 = 1 << 15 and 65536 = 1 << 16.
        DB2_B_OPTIONS.insert((new RWColToken("OFFLINESPC", 5, 256)));
        DB2_B_OPTIONS.insert((new RWColToken("OFFLINEDB", 5, 512)));
        DB2_B_OPTIONS.insert((new RWColToken("INCR", 5, 1024)));
        DB2_B_OPTIONS.insert((new RWColToken("INCRDELTA", 5, 2048)));
        DB2_B_OPTIONS.insert((new RWColToken("PURGELOG", 5, 32768)));
        DB2_B_OPTIONS.insert((new RWColToken("PRUNEHIST", 5, 65536)));

        S_DB2_B_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < DB2_B_OPTIONS.entries(); i++) {
            S_DB2_B_OPTIONS.insert(DB2_B_OPTIONS.elementAt(i));
        }
    }

    /////////////////////////////////////////////////////
    // DB2 restore option
    /////////////////////////////////////////////////////
    void init_DB2_R_OPTIONS() {
        DB2_R_OPTIONS = new RWGOrderedVector();

        // DB2 restore uses bits 8 to 11 and 15 to 17. INCR is inserted second even though its bit,
        // 1 << 17, is the highest.
        DB2_R_OPTIONS.insert((new RWColToken("OFFLINE", 5, 256)));
        // DB2 restore INCR is 131072 = 1 << 17, while DB2 backup INCR is 1024. The same name can
        // carry a different value in each table, so a name must be looked up in the table for the
        // agent and the direction.
        DB2_R_OPTIONS.insert((new RWColToken("INCR", 5, 131072)));
        DB2_R_OPTIONS.insert((new RWColToken("ENDOFLOGS", 5, 512)));
        DB2_R_OPTIONS.insert((new RWColToken("POINTINTIME", 5, 1024)));
        DB2_R_OPTIONS.insert((new RWColToken("OVERWRITELOG", 5, 2048)));
        DB2_R_OPTIONS.insert((new RWColToken("NODATALINK", 5, 32768)));
        DB2_R_OPTIONS.insert((new RWColToken("HISTORYFILE", 5, 65536)));

        S_DB2_R_OPTIONS = new RWGSortedVector();

        for (int i = 0; i < DB2_R_OPTIONS.entries(); i++) {
            S_DB2_R_OPTIONS.insert(DB2_R_OPTIONS.elementAt(i));
        }
    }

}
