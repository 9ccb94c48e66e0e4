package cai.arcserve.backend.jobscript;
import cai.arcserve.common.CheyUtil;
import cai.lang.PString;
import cai.util.Debug;

public class ASQScript {

    boolean DEBUGFLAG;

    static RWGOrderedVector NODE_KEYWORDS;
    static RWGOrderedVector NODETYPES;
    static RWGOrderedVector NODEOS;
    static RWGOrderedVector DEVICETYPES;
    static RWGOrderedVector NODEOPTIONS;
    static RWGOrderedVector UNIXOPTIONS;
    static RWGOrderedVector SYBASE_B_OPTIONS;
    static RWGOrderedVector SYBASE_R_OPTIONS;
    static RWGOrderedVector ORACLE_B_OPTIONS;
    static RWGOrderedVector ORACLE_R_OPTIONS;
    static RWGOrderedVector INFORMIX_B_OPTIONS;
    static RWGOrderedVector INFORMIX_R_OPTIONS;
    static RWGOrderedVector OPENINGRES_B_OPTIONS;
    static RWGOrderedVector OPENINGRES_R_OPTIONS;
    static RWGOrderedVector DB2_B_OPTIONS;
    static RWGOrderedVector DB2_R_OPTIONS;
    static RWGOrderedVector NOTES_B_OPTIONS;
    static RWGOrderedVector NOTES_R_OPTIONS;
    static RWGOrderedVector PLC_OPTIONS;
    static RWGOrderedVector APACHE_B_OPTIONS;
    static RWGOrderedVector APACHE_R_OPTIONS;
    static RWGOrderedVector MYSQL_B_OPTIONS;
    static RWGOrderedVector MYSQL_R_OPTIONS;
    static RWGOrderedVector SAMBA_B_OPTIONS;
    static RWGOrderedVector SAMBA_R_OPTIONS;
    static RWGOrderedVector FILESYSTEM;
    static RWGOrderedVector ORACLERMAN_R_OPTIONS;
    static RWGOrderedVector MSSQL_B_OPTIONS;
    static RWGOrderedVector MSSQL_R_OPTIONS;

    /**
     * Writes one "Node { ... } // Node end" block for nodeObject, with one line per NODE_KEYWORDS
     * entry in that table's order. nodeObject must be an ASQNode, and each node-type branch below
     * also needs the matching subclass: type 27 an ASQDBRestoreNode, type 25 an ASQRestoreNode,
     * type 21 an ASQSybaseNode, and so on. The typed views are used without null checks. listType
     * picks the source (1) or destination (2) device list. Returns false as soon as a keyword ID,
     * job type or list type has no case here. Lines already written stay in the output, and the
     * closing brace is not written.
     */
    boolean writeBlock_NODE(int indent, Object nodeObject, int listType) {

        // These are filled only for node type 27. Only the type-27 branches of keywords 142 and
        // 143 read them.
        PString dbUser = new PString();
        PString dbPassword = new PString();
        // Each typed view stays null unless nodeObject is an instance of that class. The branches
        // below pick a view by node type, not by testing these for null.
        ASQNode node =null;
        if (nodeObject instanceof ASQNode)
            node = (ASQNode) nodeObject;

        ASQDiskNode diskNode =null;
        if (nodeObject instanceof ASQDiskNode)
            diskNode = (ASQDiskNode) nodeObject;

        ASQUnixNode unixNode =null;
        if (nodeObject instanceof ASQUnixNode)
            unixNode = (ASQUnixNode) nodeObject;

        ASQMacNode gnode_MAC = null;
        if (nodeObject instanceof ASQMacNode)
            gnode_MAC = (ASQMacNode) nodeObject;

        ASQAS400Node gnode_AS400 = null;
        if (nodeObject instanceof ASQAS400Node)
            gnode_AS400 = (ASQAS400Node) nodeObject;

        ASQNASNode nasnode = null;
        if (nodeObject instanceof ASQNASNode) {
            nasnode = (ASQNASNode) nodeObject;
        }

        ASQTapeNode tapeNode = null;
        if (nodeObject instanceof ASQTapeNode)
            tapeNode = (ASQTapeNode) nodeObject;

        ASQSybaseNode gnode_SYB = null;
        if (nodeObject instanceof ASQSybaseNode)
            gnode_SYB = (ASQSybaseNode) nodeObject;

        ASQOracleNode gnode_ORCL = null;
        if (nodeObject instanceof ASQOracleNode)
            gnode_ORCL = (ASQOracleNode) nodeObject;

        ASQInformixNode gnode_IFX = null;
        if (nodeObject instanceof ASQInformixNode)
            gnode_IFX = (ASQInformixNode) nodeObject;

        ASQOpenIngresNode gnode_OPR = null;
        if (nodeObject instanceof ASQOpenIngresNode)
            gnode_OPR = (ASQOpenIngresNode) nodeObject;

        ASQApacheNode apache = null;
        if (nodeObject instanceof ASQApacheNode)
            apache = (ASQApacheNode) nodeObject;

        ASQMYSQLNode mySQL = null;
        if (nodeObject instanceof ASQMYSQLNode)
            mySQL = (ASQMYSQLNode) nodeObject;

        ASQExchangeDocNode pExchangeDocNode=null;
        if (nodeObject instanceof ASQExchangeDocNode)
            pExchangeDocNode = (ASQExchangeDocNode) nodeObject;

        ASQExchangeDBNode pExchangeDBNode=null;
        if (nodeObject instanceof ASQExchangeDBNode)
            pExchangeDBNode = (ASQExchangeDBNode) nodeObject;

        ASQSambaNode sambanode = null;
        if (nodeObject instanceof ASQSambaNode) {
            sambanode = (ASQSambaNode) nodeObject;
        }

        ASQDB2Node gnode_DB2 = null;
        if (nodeObject instanceof ASQDB2Node) {
            gnode_DB2= (ASQDB2Node) nodeObject;
        }

        ASQMSSQLNode gnode_MSS = null;
        if (nodeObject instanceof ASQMSSQLNode) {
            gnode_MSS = (ASQMSSQLNode) nodeObject;
        }

        ASQNotesNode pLotusNotes = null;
        if (nodeObject instanceof ASQNotesNode) {
            pLotusNotes = (ASQNotesNode) nodeObject;
        }

        ASQNetwareNode netwareNode = null;
        if (nodeObject instanceof ASQNetwareNode) {
            netwareNode = (ASQNetwareNode) nodeObject;
        }

        ASQSnapShotNode pSnapShot = null;
        if (nodeObject instanceof ASQSnapShotNode) {
            pSnapShot = (ASQSnapShotNode) nodeObject;
        }

        ASQRestoreNode restoreNode = null;
        if (nodeObject instanceof ASQRestoreNode) {
            restoreNode = (ASQRestoreNode) nodeObject;
        }

        ASQDBRestoreNode dbRestoreNode = null;
        if (nodeObject instanceof ASQDBRestoreNode) {
            dbRestoreNode = (ASQDBRestoreNode) nodeObject;
        }

        // database restore nodes carry their own database user and password
        if (node.getNodeType() == 27) {
            // Both holders are filled in one call. The user and password are later written as they
            // are, without the CheyUtil.to8859Enc step applied to the node's own user name and
            // password.
            dbRestoreNode.getDBuser(dbUser, dbPassword);
        }

        // The block opens with a blank line, then the opening brace at the caller's indent. Every
        // field line goes one level deeper until the matching decrement below.
        mem_printf("\n");
        tabspace(indent);
        mem_printf("Node {\n");                         // Write start of block
        indent++;

        // Fields come out in NODE_KEYWORDS order, not in the order of these cases. Every ID in
        // that table needs a case here, or the whole block fails with false.
        for ( int keywordIndex = 0; keywordIndex < NODE_KEYWORDS.entries(); ++keywordIndex) {  // Loop through NODE_KEYWORDS
            switch (NODE_KEYWORDS.elementAt(keywordIndex).getKeywordID()) {
                // Keyword 16 is always written, with the node's option bits rendered through
                // NODEOPTIONS.
                case 16:
                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                    printOptions(node.getOptions(), NODEOPTIONS);
                    EndLine();
                break;
                case 101:
                    // For the optional fields, a null string or a zero number leaves the line out
                    // entirely. With DEBUGFLAG set, the keyword is still written with an empty
                    // value, so every applicable key shows up in the script.
                    if (node.getUserName() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        String out = node.getUserName();
                        // The user name and password are re-encoded with CheyUtil.to8859Enc before
                        // writing. The other string fields (OS version, name, address, domain,
                        // before/after node) are written unchanged.
                        out = CheyUtil.to8859Enc(out);
                        mem_printf(out);
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 102:
                    if (node.getPassword() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        String p = node.getPassword();
                        p = CheyUtil.to8859Enc(p);
                        mem_printf(p);

                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 118:
                    // Only job types 1, 3, 5, 20, 21, 34, 35 and 37 write this line, and only for
                    // disk nodes. The same job-type set selects the _B_ option tables in the
                    // per-database cases below.
                    switch(current_JobType(-1)) {
                        case 1:
                        case 3:
                        case 5:
                        case 20:
                        case 21:
                        case 34:
                        case 35:
                        case 37:
                            if (diskNode != null) {
                                writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                mem_printf(diskNode.entireNodeBackup());
                                EndLine();
                            }
                        break;
                        default:
                    }
                break;
                case 119:
                    // Written only for node type 33, read through the apache view, and only when
                    // its options are nonzero. Job type 7 uses the _R_ table. Any other job type
                    // outside the listed set still writes the keyword, followed by an empty value.
                    if (node.getNodeType() == 33) {
                        if (apache.getApacheOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(apache.getApacheOptions(), APACHE_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(apache.getApacheOptions(), APACHE_R_OPTIONS);
                                // Case 7 falls through into an empty default, so nothing more is
                                // printed. The same pattern recurs in every _B_/_R_ switch below.
                                default:
                            }

                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                        }
                    }
                break;
                case 120:
                    // Keyword 120 is always written. Type 25 reports the restore node's actual
                    // type, not 25 itself. Type 24 writes "NAS" when the OS code is 14, and
                    // "WSUNIX" otherwise.
                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                    if (node.getNodeType() == 25) {
                        // readableValue returns -1 when the code is not in the table. The raw
                        // number is then written instead, e.g. an actual type of 99 missing from
                        // NODETYPES comes out as "99".
                        int readable = readableValue(restoreNode.getActualNodeType(), NODETYPES);
                        if (readable != -1)
                            mem_printf(NODETYPES.elementAt(readable).getKeyword());
                        else
                            mem_printf(restoreNode.getActualNodeType());
                    }
                    else if (node.getNodeType() == 24) {
                        if (node.getNodeOS() == 14)
                            mem_printf("NAS");
                        else
                            mem_printf("WSUNIX");
                    }
                    else {
                        int readable = readableValue(node.getNodeType(), NODETYPES);
                        if (readable != -1)
                            mem_printf(NODETYPES.elementAt(readable).getKeyword());
                        else
                            mem_printf(node.getNodeType());
                    }
                    EndLine();
                break;
                case 121:
                    {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // An OS code missing from NODEOS falls back to its raw number, like the
                        // node type above.
                        int readable = readableValue(node.getNodeOS(), NODEOS);
                        if (readable != -1)
                            mem_printf(NODEOS.elementAt(readable).getKeyword());
                        else
                            mem_printf(node.getNodeOS());
                        EndLine();
                    }
                break;
                case 122:
                    if (node.getNodeOSver() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeOSver());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 123:
                    if (node.getNodeName() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 124:
                    if (node.getNodeAddress() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeAddress());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 125:
                    if (node.getNodeDomain() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getNodeDomain());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 126:
                    // Priority is left out for types 25 and 27. For every other type it is written
                    // even when it is zero.
                    if (node.getNodeType() != 25 && node.getNodeType() != 27) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getPriority());
                        EndLine();
                    }
                break;
                case 127:
                    {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // An unknown device type is written as its raw number.
                        int readable = readableValue(node.getDeviceType(), DEVICETYPES);
                        if (readable != -1)
                            mem_printf(DEVICETYPES.elementAt(readable).getKeyword());
                        else {
                            mem_printf(node.getDeviceType());
                        }
                        EndLine();
                    }
                break;
                case 128:
                    if (node.getBeforeNode() != null ) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getBeforeNode());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 129:
                    if (node.getAfterNode()!= null) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getAfterNode());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 130:
                    // A wait of 0 counts as unset and leaves the line out. Any other value is
                    // written as is.
                    if (node.getBeforeNodeWait() != 0) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(node.getBeforeNodeWait());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 131:
                    // Unix options apply only to type 3 (unixNode) and type 17 (gnode_MAC), both
                    // rendered through UNIXOPTIONS. Here only job types 1, 3, 5, 20 and 21 print
                    // the bits. Job types 34, 35 and 37 write the keyword with an empty value.
                    if (node.getNodeType() == 3) {
                        if (unixNode.getUnixOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    printOptions(unixNode.getUnixOptions(), UNIXOPTIONS);
                                break;
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                    else if (node.getNodeType() == 17) {
                        if (gnode_MAC.getUnixOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                    printOptions(gnode_MAC.getUnixOptions(), UNIXOPTIONS);
                                break;
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 132:
                    // Keywords 132 to 134 apply only to type 21 and read the Sybase view.
                    if (node.getNodeType() == 21) {
                        if (gnode_SYB.getEncryptKey() != null ) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_SYB.getEncryptKey());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 133:
                    if (node.getNodeType() == 21) {
                        if (	gnode_SYB.getSybaseOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_SYB.getSybaseOptions(), SYBASE_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_SYB.getSybaseOptions(), SYBASE_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 134:
                    if (node.getNodeType() == 21) {
                        if (gnode_SYB.getDumpFile() != null ) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_SYB.getDumpFile());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 135:
                    if (node.getNodeType() == 22) {
                        if ( gnode_ORCL.getOracleOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_ORCL.getOracleOptions(), ORACLE_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_ORCL.getOracleOptions(), ORACLE_R_OPTIONS);
                                default:
                            }

                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 136:
                    if (node.getNodeType() == 23) {
                        if (gnode_IFX.getInformixOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_IFX.getInformixOptions(), INFORMIX_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_IFX.getInformixOptions(), INFORMIX_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG){
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 137:
                    if (node.getNodeType() == 26) {
                        // Snapshot options go through printMaskOptions with PLC_OPTIONS, not
                        // through printOptions like the other option sets.
                        if (pSnapShot.getSnapShotOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            printMaskOptions(pSnapShot.getSnapShotOptions(), PLC_OPTIONS);
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 138:
                    // The filter list is written only when it has at least one entry. It is
                    // emitted as a nested list rather than a keyword line.
                    if (node.filterEntries() > 0 )
                        writeList_FILTERLIST(indent, node, 6);
                break;
                case 139:
                    // For the source list, the first job-type set uses the disk node's devices,
                    // and only if there are any. Types 7, 8, 11, 14, 39, 43, 44 and 54 use the
                    // tape node's devices, again only if non-empty. Type 46 writes nothing. Any
                    // other job type aborts the block.
                    switch (listType) {
                        case 1:     // source list
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    if (diskNode.diskEntries() > 0)
                                        writeList_DEVICELIST(indent, listType, node);
                                break;
                                case 7:
                                case 8:
                                case 11:
                                case 14:
                                case 39:
                                case 43:
                                case 44:
                                case 54:
                                    if (tapeNode.tapeEntries() > 0)
                                        writeList_DEVICELIST(indent, listType, tapeNode);
                                break;
                                case 46:
                                break;
                                default:
                                    Debug.out("Invalid Node JobType, SOURCE <writeBlock_NODE>");
                                return false;
                            }
                        break;
                        case 2:     // destination list
                            // For the destination list, the first set plus 54 always write the
                            // tape node's list, with no entry-count check. Types 8, 11, 14, 43 and
                            // 44 use node itself. Types 7, 39 and 46 write nothing.
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                case 54:
                                    writeList_DEVICELIST(indent, listType, tapeNode);
                                break;
                                case 7:
                                case 39:
                                case 46:
                                break;
                                case 8:
                                case 11:
                                case 14:
                                case 43:
                                case 44:
                                    writeList_DEVICELIST(indent, listType, node);
                                break;
                                default:
                                    Debug.out("Invalid Node JobType, DEST <writeBlock_NODE>");
                                return false;
                            }
                        break;
                        default:
                            Debug.out("Error: Invalid Node ListType");
                        return false;
                    }
                break;
                case 140:
                    // The groom block is nested with no keyword line of its own. It is written
                    // only for these node types, and only when the disk view reports groom info.
                    switch(node.getNodeType()) {
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 16:
                        case 17:
                        case 20:
                        case 21:
                            if (diskNode.groomInfoExists())
                                writeBlock_APGROOM(indent, diskNode.getGroomInfo());
                            break;
                        default:
                    }
                break;
                case 141:
                    // Keywords 141 and 170 apply to types 25 and 27 and read restoreNode for both.
                    // A type-27 object must therefore also be an ASQRestoreNode.
                    if (node.getNodeType() != 25 && node.getNodeType() != 27) break;
                    if (restoreNode.getDestinationDir() != null) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(restoreNode.getDestinationDir());
                        EndLine();
                    } else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 142:
                    if (node.getNodeType() == 27) {
                        // dbUser holds whatever getDBuser stored above. A null value is treated
                        // like any other missing field.
                        if (dbUser.value != null ) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(dbUser.value);
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 143:
                    if (node.getNodeType() == 27) {
                        if (dbPassword.value != null) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(dbPassword.value);
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 144:
                    if (node.getNodeType() == 27) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // An unknown file system type falls back to its raw number.
                        int readable = readableValue(dbRestoreNode.getFStype(), FILESYSTEM);
                        if (readable != -1)
                            mem_printf(FILESYSTEM.elementAt(readable).getKeyword());
                        else
                            mem_printf(dbRestoreNode.getFStype());

                        EndLine();
                    }
                break;
                case 145:
                    if (node.getNodeType() == 27) {
                        // The keyword is written before the table is chosen. A file system type
                        // with no case below therefore gives a line with no options. Several codes
                        // share one table, e.g. 10, 21 and 30 all use SYBASE_R_OPTIONS.
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        // restore options table depends on the database file system type
                        switch (dbRestoreNode.getFStype()) {
                            case 10:
                            case 21:
                            case 30:
                                printOptions(dbRestoreNode.getDBOptions(), SYBASE_R_OPTIONS);
                            break;
                            case 11:
                            case 22:
                            case 31:
                                printOptions(dbRestoreNode.getDBOptions(), ORACLE_R_OPTIONS);
                            break;
                            case 12:
                            case 32:
                                printOptions(dbRestoreNode.getDBOptions(), INFORMIX_R_OPTIONS);
                            break;
                            case 14:
                                printOptions(dbRestoreNode.getDBOptions(), NOTES_R_OPTIONS);
                            break;
                            case 19:
                                printOptions(dbRestoreNode.getDBOptions(), OPENINGRES_R_OPTIONS);
                            break;
                            case 37:
                                printOptions(dbRestoreNode.getDBOptions(), DB2_R_OPTIONS);
                            break;
                            case 38:
                                printOptions(dbRestoreNode.getDBOptions(), SAMBA_R_OPTIONS);
                            break;
                            case 40:
                                printOptions(dbRestoreNode.getDBOptions(), MYSQL_R_OPTIONS);
                            break;
                            case 41:
                                printOptions(dbRestoreNode.getDBOptions(), APACHE_R_OPTIONS);
                            break;
                            case 46:
                                printOptions(dbRestoreNode.getDBOptions(), ORACLERMAN_R_OPTIONS);
                            break;
                            default:
                        }
                        EndLine();
                    }
                break;
                case 147:
                    if (node.getNodeType() == 27) {
                        // Point in time applies only to file system types 12, 14, 19, 32 and 37. A
                        // value of 0L counts as unset.
                        switch (dbRestoreNode.getFStype()) {
                            case 12:
                            case 14:
                            case 19:
                            case 32:
                            case 37:
                                if (dbRestoreNode.getPointOfTime() != 0L) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    mem_printf(dbRestoreNode.getPointOfTime());
                                    EndLine();
                                }
                                else if (DEBUGFLAG) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    EndLine();
                                }
                                break;
                            default:
                        }
                    }
                break;
                case 148:
                    if (node.getNodeType() == 28) {
                        if (gnode_OPR.getOpenIngresOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_OPR.getOpenIngresOptions(), OPENINGRES_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_OPR.getOpenIngresOptions(), OPENINGRES_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 149:
                    if (node.getNodeType() == 29) {
                        // NAS options are rendered through UNIXOPTIONS, and only for job types 34,
                        // 35 and 37. Any other job type writes the keyword with an empty value.
                        if (nasnode.getNASOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(nasnode.getNASOptions(), UNIXOPTIONS);
                                    default:
                                }
                                EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 160:
                    // The MySQL, Samba, MS SQL, DB2 and Notes cases follow the same rules as the
                    // Sybase options: the node type must match, the options must be nonzero, and
                    // the job type picks the _B_ or _R_ table.
                    if (node.getNodeType() == 34) {
                        if (mySQL.getMYSQLOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(mySQL.getMYSQLOptions(), MYSQL_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(mySQL.getMYSQLOptions(), MYSQL_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 161:
                    if (node.getNodeType() == 32) {
                        if (sambanode.getSambaOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch (current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(sambanode.getSambaOptions(), SAMBA_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(sambanode.getSambaOptions(), SAMBA_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 164:
                    if (node.getNodeType() == 44) {
                        if (gnode_MSS.getMSSQLOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_MSS.getMSSQLOptions(), MSSQL_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_MSS.getMSSQLOptions(), MSSQL_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 170:
                    if (node.getNodeType() != 25 && node.getNodeType() != 27) break;
                    if (restoreNode.getDiskName() != null) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        mem_printf(restoreNode.getDiskName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                        EndLine();
                    }
                break;
                case 224:
                    if (node.getNodeType() == 30) {
                        if (gnode_DB2.getDB2Options() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(gnode_DB2.getDB2Options(), DB2_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(gnode_DB2.getDB2Options(), DB2_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 225:
                    if (node.getNodeType() == 30) {
                        // A prune-day count of 0 counts as unset and leaves the line out.
                        if (gnode_DB2.getPruneDays() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_DB2.getPruneDays());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 226:
                    if (node.getNodeType() == 30) {
                        if (gnode_DB2.getMultiplexing() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            mem_printf(gnode_DB2.getMultiplexing());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                    else if (node.getNodeType() == 27) {
                        switch (dbRestoreNode.getFStype()) {
                            case 37:
                                if (dbRestoreNode.getMultiplexing() != 0) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    mem_printf(dbRestoreNode.getMultiplexing());
                                    EndLine();
                                }
                                else if (DEBUGFLAG) {
                                    writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                                    EndLine();
                                }
                                break;
                            default:
                        }
                    }
                break;
                case 227:
                    if (node.getNodeType() == 31) {
                        if (pLotusNotes.getNotesOptions() != 0) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            switch(current_JobType(-1)) {
                                case 1:
                                case 3:
                                case 5:
                                case 20:
                                case 21:
                                case 34:
                                case 35:
                                case 37:
                                    printOptions(pLotusNotes.getNotesOptions(), NOTES_B_OPTIONS);
                                break;
                                case 7:
                                    printOptions(pLotusNotes.getNotesOptions(), NOTES_R_OPTIONS);
                                default:
                            }
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(indent, keywordIndex, NODE_KEYWORDS);
                            EndLine();
                        }
                    }
                break;
                case 255:
                    // This is the only branch that checks dbRestoreNode for null. It writes a
                    // nested block rather than a keyword line.
                    if (node.getNodeType() == 27 && dbRestoreNode != null)
                        writeBlock_ORACLERMAN_R(indent, dbRestoreNode);
                break;
                // 292 is accepted but writes nothing, so a table entry with this ID does not fall
                // into the invalid-token default.
                case 292:
                break;
                default:
                    // Any keyword ID without a case ends the method here. The block stays unclosed
                    // and the indent is not restored.
                    Debug.out("Invalid Token <writeBlock_NODE>");
                return false;
            }
        }
        // Only a complete pass over NODE_KEYWORDS reaches the closing brace. It is written at the
        // indent the block opened with.
        indent--;
        tabspace(indent);
        mem_printf("} // Node end\n");
        return true;
    }

}
