package cai.arcserve.backend.jobscript;
import cai.util.Debug;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ASQScript Job Script Parser
 * 
 * Writes job script blocks from ASQJob objects.
 *  
 */
public class ASQScript {
    /**
     * When set, a field with no value (null string, null time or zero number) is still written as
     * a bare keyword line. When clear, such fields are omitted entirely.
     */
    boolean DEBUGFLAG;

    /**
     * Keyword tables are walked by index. The position of each entry fixes the order in which
     * lines appear in the written script.
     */
    static RWGOrderedVector FILTER_KEYWORDS;

    static RWGOrderedVector TAPEXTENSION_KEYWORDS;

    static RWGOrderedVector TAPEXTENSIONOPTIONS;

    static RWGOrderedVector TRATTRIBUTE;

    static RWGOrderedVector TIMEUNITTYPE;

    static RWGOrderedVector FATTRIBUTES;

    /**
     * Writes a new Tape Extension block to the output buffer.
     * @param tabs number of spaces to indent the printout in the output buffer.
     * @param pTape a pointer to an ASQTape object containing the parent
     *          tape object.
     * @return true if successful.
     */
    boolean writeBlock_TAPEXTENSION(int tabs, ASQTape pTape) {
        // in the MSSQL case, the actual data to be dumped is stored in the MSSQLoptions
        // object inside the Tape XTension object:
        ASQTapeXtension pTapeXtension = pTape.getTapeXtension();

        mem_printf("\n");
        tabspace(tabs);
        mem_printf("TapeXtension {\n");
        // tabs is a local copy, so this increment and the decrement at the end only affect
        // indentation inside this block, never the caller's value.
        tabs++;

        // Lines are written in the order of the entries in TAPEXTENSION_KEYWORDS, not in the order
        // of the cases below. Reordering the table reorders the script.
        for (int x = 0; x < TAPEXTENSION_KEYWORDS.entries(); x++) {
            switch (TAPEXTENSION_KEYWORDS.elementAt(x).getKeywordID()) {
            case 16:
                // The option list is printed on the same line as the keyword. MSSQL tapes print
                // their MSSQL options here instead of TAPEXTENSIONOPTIONS.
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                // need to do special job for MSSQL Options:
                if (pTape.isMSSQL() == false)
                    printOptions(pTapeXtension.getOptions(), TAPEXTENSIONOPTIONS);
                else
                    // this will print-out the MSSQL options:
                    printMSSQLTapeExtension(pTape);
                EndLine();
                break;
            case 142:
                // A null user is omitted unless DEBUGFLAG is set. The password (143) and session
                // end time (154, where zero counts as unset) follow the same rule.
                if (pTapeXtension.getDBuser() == null) {
                    if (DEBUGFLAG) {
                        writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                        EndLine();
                    }
                    break;
                }
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getDBuser());
                EndLine();
                break;
            case 143:
                if (pTapeXtension.getDBpw() == null) {
                    if (DEBUGFLAG) {
                        writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                        EndLine();
                    }
                    break;
                }
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getDBpw());
                EndLine();
                break;
            case 154:
                if (pTapeXtension.getSessionEndTime() == 0) {
                    if (DEBUGFLAG) {
                        writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                        EndLine();
                    }
                    break;
                }
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getSessionEndTime());
                EndLine();
                break;
            case 471: // MSSQL Tape Extension
                // Written only for MSSQL tapes with at least one item. The item count goes on the
                // keyword line, and the TLIST block follows at the same indentation.
                if ((pTape.isMSSQL() == false)
                        || (pTapeXtension.getMSSQLOption().getTItems() == 0))
                    break;
                writeTYPE(tabs, x, TAPEXTENSION_KEYWORDS);
                mem_printf(pTapeXtension.getMSSQLOption().getTItems());
                EndLine();
                writeBlock_TLIST(tabs, pTapeXtension.getMSSQLOption().getTList());
                break;
            // An unknown keyword ID aborts the whole block and returns false. The opening
            // "TapeXtension {" has already been written, but the closing line has not.
            default: // invalid token
                Debug.out("Invalid Token <writeBlock_TAPEXTENSION>");
                return (false);
            } // end of switch statement
        } // end of for loop

        tabs--;
        tabspace(tabs);
        mem_printf("} // TapeXtension end\n");

        return true;
    } // end of writeBlock_TAPEXTENSION

    // *****************************************************************************************
    // FILTER block
    // *****************************************************************************************

    /**
     * Writes a Filter block to the output buffer.
     * @param tabs number of spaces to indent the printout in the output buffer.
     * @param objFilter the filter object to write; its concrete filter class
     *  determines which values are printed.
     * @return always true.
     */
    boolean writeBlock_FILTER(int tabs, Object objFilter) {
        // objFilter must be an ASQFilter, because most keywords call pTheFilter.filterType() or
        // isInclude() without a null check.
        ASQFilter pTheFilter = null;

        // Only the cast matching the concrete class yields a non-null pointer. The switch below
        // relies on filterType() and getTRtype() agreeing with that class: for type 4, TRtype 0
        // needs an ASQBeforeTimeFilter, 1 an ASQAfterTimeFilter, 2 an ASQBetweenTimeFilter and 3
        // an ASQWithinTimeFilter. Otherwise the pointer used is null.
        if (objFilter instanceof ASQFilter)
            pTheFilter = (ASQFilter) objFilter;

        ASQDirFilter pDirFilter = null;
        if (objFilter instanceof ASQDirFilter)
            pDirFilter = (ASQDirFilter) objFilter;

        ASQFileFilter pFileFilter = null;
        if (objFilter instanceof ASQFileFilter)
            pFileFilter = (ASQFileFilter) objFilter;

        ASQVolumeFilter pVolFilter = null;
        if (objFilter instanceof ASQVolumeFilter)
            pVolFilter = (ASQVolumeFilter) objFilter;

        ASQAttributeFilter pAttFilter = null;
        if (objFilter instanceof ASQAttributeFilter)
            pAttFilter = (ASQAttributeFilter) objFilter;

        ASQTimeFilter pTimeFilter = null;
        if (objFilter instanceof ASQTimeFilter)
            pTimeFilter = (ASQTimeFilter) objFilter;

        ASQBeforeTimeFilter pBeforeTimeFilter = null;
        if (objFilter instanceof ASQBeforeTimeFilter)
            pBeforeTimeFilter = (ASQBeforeTimeFilter) objFilter;

        ASQAfterTimeFilter pAfterTimeFilter = null;
        if (objFilter instanceof ASQAfterTimeFilter)
            pAfterTimeFilter = (ASQAfterTimeFilter) objFilter;

        ASQWithinTimeFilter pWithinTimeFilter = null;
        if (objFilter instanceof ASQWithinTimeFilter)
            pWithinTimeFilter = (ASQWithinTimeFilter) objFilter;

        ASQBetweenTimeFilter pBetweenTimeFilter = null;
        if (objFilter instanceof ASQBetweenTimeFilter)
            pBetweenTimeFilter = (ASQBetweenTimeFilter) objFilter;

        ASQSizeFilter pSizeFilter = null;
        if (objFilter instanceof ASQSizeFilter)
            pSizeFilter = (ASQSizeFilter) objFilter;

        ASQNDSFilter pNDSFilter = null;
        if (objFilter instanceof ASQNDSFilter)
            pNDSFilter = (ASQNDSFilter) objFilter;

        // Exchange Filter Support
        ASQExchangeDocStringFilter pExhStrFilter = null;
        if (objFilter instanceof ASQExchangeDocStringFilter)
            pExhStrFilter = (ASQExchangeDocStringFilter) objFilter;

        // Exchange Filter Support ( email folder )
        ASQExchangeDocFolderFilter pExhFolderFilter = null;
        if (objFilter instanceof ASQExchangeDocFolderFilter)
            pExhFolderFilter = (ASQExchangeDocFolderFilter) objFilter;

        // Exchange Filter Support
        ASQExchangeDocAttachmentFilter pExhAttchmtFilter = null;
        if (objFilter instanceof ASQExchangeDocAttachmentFilter)
            pExhAttchmtFilter = (ASQExchangeDocAttachmentFilter) objFilter;

        // Exchange Enhanced filter support
        ASQAfterDaysFilter pAfterDaysFilter = null;
        if (objFilter instanceof ASQAfterDaysFilter)
            pAfterDaysFilter = (ASQAfterDaysFilter) objFilter;

        ASQBeforeDaysFilter pBeforeDaysFilter = null;
        if (objFilter instanceof ASQBeforeDaysFilter)
            pBeforeDaysFilter = (ASQBeforeDaysFilter) objFilter;

        mem_printf("\n");
        tabspace(tabs);
        mem_printf("Filter {\n");
        tabs++;

        // Output order follows FILTER_KEYWORDS. A keyword that does not apply to the current
        // filter type writes nothing.
        for (int x = 0; x < FILTER_KEYWORDS.entries(); x++) {
            int ret = -1;
            switch (FILTER_KEYWORDS.elementAt(x).getKeywordID()) {
            case 82: // time unit type of a WITHIN time range
                // Only a time range filter of the WITHIN kind (TRtype 3) has a time unit type.
                if (pTheFilter.filterType() != 4 || pTimeFilter.getTRtype() != 3)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                // readableValue returns -1 when the value has no entry in TIMEUNITTYPE. In that
                // case the raw number is written instead of a keyword.
                if ((ret = readableValue(pWithinTimeFilter.getTimeUnitType(), TIMEUNITTYPE)) != -1)
                    mem_printf(TIMEUNITTYPE.elementAt(ret).getKeyword());
                else
                    mem_printf(pWithinTimeFilter.getTimeUnitType());
                EndLine();
                break;
            case 150:
                writeTYPE(tabs, x, FILTER_KEYWORDS);

                // Filter types without a name here, such as 14, still get the keyword line but
                // with an empty value.
                switch (pTheFilter.filterType()) {
                case 1:
                    mem_printf("VOLUME");
                    break;
                case 3:
                    mem_printf("DIRPATTERN");
                    break;
                case 2:
                    mem_printf("FILEPATTERN");
                    break;
                case 4:
                    mem_printf("TIMERANGE");
                    break;
                case 5:
                    mem_printf("ATTRIBUTE");
                    break;
                case 6:
                    mem_printf("NDS");
                    break;
                case 7:
                    mem_printf("FILESIZE");
                    break;
                default:
                    break;
                }

                EndLine();
                break;
            case 151:
                if (pTheFilter.filterType() != 4)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);

                switch (pTimeFilter.getTRtype()) {
                case 0:
                    mem_printf("ONORBEFORE");
                    break;
                case 1:
                    mem_printf("ONORAFTER");
                    break;
                case 2:
                    mem_printf("BETWEEN");
                    break;
                case 3:
                    mem_printf("WITHIN");
                    break;
                default:
                    break;
                }

                EndLine();
                break;
            case 152:
                if (pTheFilter.filterType() != 4)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                switch (pTimeFilter.getTRtype()) {
                case 0:
                    // Each time range kind keeps its attribute in its own subclass, so the lookup
                    // picks the pointer matching TRtype. Unknown values are written as raw
                    // numbers.
                    if ((ret = readableValue(pBeforeTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pBeforeTimeFilter.getTRattribute());

                    break;
                case 1:
                    if ((ret = readableValue(pAfterTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pAfterTimeFilter.getTRattribute());

                    break;
                case 2:
                    if ((ret = readableValue(pBetweenTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pBetweenTimeFilter.getTRattribute());

                    break;
                case 3:
                    if ((ret = readableValue(pWithinTimeFilter.getTRattribute(), TRATTRIBUTE)) != -1)
                        mem_printf(TRATTRIBUTE.elementAt(ret).getKeyword());
                    else
                        mem_printf(pWithinTimeFilter.getTRattribute());

                    break;
                default:
                    break;
                }
                EndLine();
                break;
            case 153:
                if (pTheFilter.filterType() != 4)
                    break;
                switch (pTimeFilter.getTRtype()) {
                case 0:
                    if (pBeforeTimeFilter.getTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        // A time is written as its date string, one space, then its time string.
                        mem_printf(dateString(pBeforeTimeFilter.getTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pBeforeTimeFilter.getTime()));
                    } else {
                        if (DEBUGFLAG)
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                    }
                    EndLine();
                    break;
                case 1:
                    if (pAfterTimeFilter.getTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(dateString(pAfterTimeFilter.getTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pAfterTimeFilter.getTime()));
                    } else {
                        if (DEBUGFLAG)
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                    }
                    EndLine();
                    break;
                case 2:
                    if (pBetweenTimeFilter.getStartTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(dateString(pBetweenTimeFilter.getStartTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pBetweenTimeFilter.getStartTime()));
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 3:
                    // For WITHIN, this keyword carries the number of time units rather than a
                    // date. Zero units counts as unset.
                    if (pWithinTimeFilter.getTimeUnits() != 0) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(pWithinTimeFilter.getTimeUnits());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                default:
                    break;
                }
                break;
            case 154: // between end
                if (pTheFilter.filterType() != 4)
                    break;
                // Only a BETWEEN range has an end time. The other kinds write nothing for this
                // keyword.
                switch (pTimeFilter.getTRtype()) {
                case 2:
                    if (pBetweenTimeFilter.getEndTime() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);

                        mem_printf(dateString(pBetweenTimeFilter.getEndTime()));
                        mem_printf(' ');
                        mem_printf(timeString(pBetweenTimeFilter.getEndTime()));
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                default:
                    break;
                }
                break;
            case 155:
                // Written for every filter type, because every filter is either INCLUDE or
                // EXCLUDE.
                writeTYPE(tabs, x, FILTER_KEYWORDS);

                if (pTheFilter.isInclude() == true)
                    mem_printf("INCLUDE");
                else
                    mem_printf("EXCLUDE");
                EndLine();

                break;

            case 156:
                // Only volume, directory, file and NDS filters have a pattern string. A null
                // string is omitted unless DEBUGFLAG is set.
                switch (pTheFilter.filterType()) {
                case 1:
                    if (pVolFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pVolFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 3:
                    if (pDirFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pDirFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 2:
                    if (pFileFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pFileFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                case 6:
                    if (pNDSFilter.getFilterString() != null) {
                        writeTYPE(tabs, x, FILTER_KEYWORDS);
                        mem_printf(pNDSFilter.getFilterString());
                        EndLine();
                    } else {
                        if (DEBUGFLAG) {
                            writeTYPE(tabs, x, FILTER_KEYWORDS);
                            EndLine();
                        }
                    }
                    break;
                default:
                    break;
                } // end of switch
                break;
            case 159:
                if (pTheFilter.filterType() != 5)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                // The attribute set is written through FATTRIBUTES on the keyword line.
                printOptions(pAttFilter.getAttributes(), FATTRIBUTES);
                EndLine();
                break;
            case 160:
                if (pTheFilter.filterType() != 7)
                    break;
                // All four size bounds are written for every size filter, whatever getSizeType()
                // says.
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iLowSize);
                EndLine();
                break;
            case 161: // between end
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iHighSize);
                EndLine();
                break;
            case 162:
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iLowSize2);
                EndLine();
                break;
            case 163: // between end
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pSizeFilter.iHighSize2);
                EndLine();
                break;
            case 164:
                if (pTheFilter.filterType() != 7)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                switch (pSizeFilter.getSizeType()) {
                case 0:
                    mem_printf("EQUALTO");
                    break;
                case 1:
                    mem_printf("LESSTHAN");
                    break;
                case 2:
                    mem_printf("GREATERTHAN");
                    break;
                case 3:
                    mem_printf("BETWEEN");
                    break;
                default:
                    break;
                }
                EndLine();
                break;

            // Exchange Filter Support

            case 165:
                // Type 14 is the Exchange folder filter. This keyword writes its exclude flag, and
                // 166 writes its folder string.
                if (pTheFilter.filterType() != 14)

                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pExhFolderFilter.isExcludeFolder);
                EndLine();
                break;
            case 166:
                if (pTheFilter.filterType() != 14)
                    break;
                writeTYPE(tabs, x, FILTER_KEYWORDS);
                mem_printf(pExhFolderFilter._filterFolderStr);
                EndLine();
                break;

            // These keywords are recognised but produce no output, so they are not reported as
            // invalid.
            case 167:
            case 168:
                break;
            // Unlike writeBlock_TAPEXTENSION, an unknown keyword here is only logged. The loop
            // goes on, and the block is still closed and reported as true.
            default: // invalid token
                Debug.out("Invalid Token <writeBlock_FILTER>");
                break;
            } // end of switch statement

        } // end of for loop

        tabs--;
        tabspace(tabs);
        mem_printf("} // Filter end\n");

        return true;

    } // end of writeBlock_FILTER
    
    // ******************************************************
    // NODE Source List Block
    // ******************************************************
    /**
     * Writes the NodeSourceList block for any one of the supported job types.
     * @param tabs number of spaces to indent the printout in the output buffer.
     * @param pJob a pointer to the base job object; its job type selects
     *      which descendent job object the source nodes are taken from.
     * @return true if successful.
     */
    boolean writeList_SOURCELIST(int tabs, ASQJob pJob) {

        int count = 0;
        Vector enum_NodeList = new Vector();
        Vector enum_TapeNodeList = new Vector();

        ASQBackupJob pBackupJob = null;
        if (pJob instanceof ASQBackupJob)
            pBackupJob = (ASQBackupJob) pJob;

        ASQRestoreJob pRestoreJob = null;
        if (pJob instanceof ASQRestoreJob)
            pRestoreJob = (ASQRestoreJob) pJob;

        ASQMergeJob pMergeJob = null;
        if (pJob instanceof ASQMergeJob)
            pMergeJob = (ASQMergeJob) pJob;

        ASQScanJob pScanJob = null;
        if (pJob instanceof ASQScanJob)
            pScanJob = (ASQScanJob) pJob;

        ASQCompareJob pCompareJob = null;
        if (pJob instanceof ASQCompareJob)
            pCompareJob = (ASQCompareJob) pJob;

        ASQGenericJob pGenericJob = null;
        if (pJob instanceof ASQGenericJob)
            pGenericJob = (ASQGenericJob) pJob;

        ASQDataMigrationJob pDataMigrationJob = null;
        if (pJob instanceof ASQDataMigrationJob)
            pDataMigrationJob = (ASQDataMigrationJob) pJob;

        mem_printf("\n");
        tabspace(tabs);
        mem_printf("NodeSourceList {\n");
        tabs++;

        // The job type picks which subclass pointer is used. Backup-style types enumerate plain
        // nodes. Restore and compare enumerate tape nodes. Merge, scan, generic and data migration
        // jobs have a single source node.
        switch (pJob.jobType()) {
        case 1:
        case 3:
        case 5:
        case 20:
        case 21:
        case 34:
        case 35:
        case 37:

            // The reset comes before enumSourceNodes in every branch that enumerates a node list.
            pBackupJob.resetSourceNodes();
            pBackupJob.enumSourceNodes(enum_NodeList, pBackupJob.sourceNodeEntries());

            // The for loop has an empty body. Each node is written in the update clause, after
            // hasMoreElements() is true, so every enumerated node is written once in list order.
            // An element that is not an ASQNode raises ClassCastException.
            for (Enumeration enumer = enum_NodeList.elements(); enumer.hasMoreElements(); writeBlock_NODE(tabs, ((ASQNode) enumer
                    .nextElement()), 1))
                ;

            break;
        case 7:
        case 39:
            pRestoreJob.resetSourceNodes();
            pRestoreJob.enumSourceNodes(enum_TapeNodeList, pRestoreJob.sourceNodeEntries());

            // Restore source lists hold tape nodes, so each element is cast to ASQTapeNode. Any
            // other element type raises ClassCastException.
            for (Enumeration enumer = enum_TapeNodeList.elements(); enumer.hasMoreElements(); writeBlock_NODE(tabs,
                    (ASQTapeNode) enumer.nextElement(), 1))
                ;
            break;
        case 8:
        case 43:
            // Each single-source job writes its one node at the inner indentation, with the same
            // final argument of 1 as the list branches.
            writeBlock_NODE(tabs, pMergeJob.getSource(), 1);
            break;
        case 11:
            pCompareJob.resetSourceNodes();
            pCompareJob.enumSourceNodes(enum_TapeNodeList, pCompareJob.sourceNodeEntries());

            for (Enumeration enumer = enum_TapeNodeList.elements(); enumer.hasMoreElements(); writeBlock_NODE(tabs,
                    (ASQTapeNode) enumer.nextElement(), 1))
                ;
            break;
        case 14:
        case 44:
            writeBlock_NODE(tabs, pScanJob.getSource(), 1);
            break;
        case 46: // generic job
            writeBlock_NODE(tabs, pGenericJob.getSource(), 1);
            break;
        case 54: // data migration job
            writeBlock_NODE(tabs, pDataMigrationJob.getSource(), 1);
            break;
        // An unsupported job type returns false after "NodeSourceList {" has been written, so the
        // caller must not treat the buffer as a complete list.
        default: // invalid enum
            Debug.out("Error in <writeList_SOURCELIST>: Invalid Job Type");
            return false;
        }

        tabs--;
        // A blank line separates the last node block from the closing brace.
        mem_printf("\n");
        tabspace(tabs);
        mem_printf("} // NodeSourceList end\n");

        return true;

    } // end of writeList_SOURCELIST

} // end of ASQScript Class
