package cai.arcserve.backend.jobscript;
import cai.util.Debug;

/**
 *  ASQScript class writes in memory keyword data out as ASQ script blocks.
 */
public class ASQScript
{
    //Debug
    boolean DEBUGFLAG = false;

    //Keywords
    static RWGOrderedVector APGROOM_KEYWORDS;
    /**
     * The keyword and lookup tables are static, shared by every instance. They must be filled
     * before any block is written, since each loop reads entries() from them.
     */
    static RWGOrderedVector JOBUNIT_KEYWORDS;
    static RWGOrderedVector EXCEPTDAY_KEYWORDS;
    static RWGOrderedVector OPENFILE_KEYWORDS;
    static RWGOrderedVector FAX_KEYWORDS;
    static RWGOrderedVector EMAIL_KEYWORDS;
    static RWGOrderedVector PRINTQ_KEYWORDS;
    
    //Lookups
    static RWGOrderedVector EMAILTYPES;
    static RWGOrderedVector OFACTIONS;
    static RWGOrderedVector OFMETHODS;
    static RWGOrderedVector APGROOMOPTIONS;
    static RWGOrderedVector JOBUNITTYPES;
    static RWGOrderedVector JOBUNITOPTS;

    /**
     * Writes one JobUnit block at indent level baseline, with its fields one level deeper.
     * baseline is a copy, so the caller's indent is unchanged. Returns false if the keyword table
     * holds an ID with no case.
     */
    boolean writeBlock_JOBUNIT(int baseline, ASQJobUnit u)
    {
        // Each block starts with a blank line to set it apart from the output before it.
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("JobUnit {\n");
        baseline++;
            // The keyword table, not this method, decides which lines appear and in what order.
            // Every ID in it needs a case here, or the block is abandoned.
            for (int i=0; i<JOBUNIT_KEYWORDS.entries(); i++) {
                switch(JOBUNIT_KEYWORDS.elementAt(i).getKeywordID()) {
                    case  1: /* Type */
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        int jt;
                        // readableValue gives the index of a matching table entry, or -1 if none
                        // matches. On a match the keyword name is written, otherwise the raw
                        // value.
                        if ((jt = readableValue(u.getJobType(), JOBUNITTYPES)) != -1)
                            mem_printf(JOBUNITTYPES.elementAt(jt).getKeyword());
                        else
                            mem_printf(u.getJobType());
                    EndLine();
                    break;

                    case 16: /* Options */
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        int jo;
                        if ((jo = readableValue(u.getOptions(), JOBUNITOPTS)) != -1)
                            mem_printf(JOBUNITOPTS.elementAt(jo).getKeyword());

                        else
                            mem_printf(u.getOptions());
                    EndLine();
                    break;

                    case 51: /* ExecTime */
                        // A null time drops the line. With DEBUGFLAG set, the keyword is still
                        // written with an empty value, so every keyword in the table shows.
                        if (u.getExecTime() != null) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            // Date and time go on one line, separated by a single space.
                            mem_printf(dateString(u.getExecTime()));
                            mem_printf(' ');
                            mem_printf(timeString(u.getExecTime()));
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        EndLine();
                    }
                    break;

                    case 10: /* MediaPool */
                        if (u.getMediaName() != null) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            mem_printf(u.getMediaName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 83: /* TapeSerialNumber */
                        if (u.getTapeSerialNumber() != null) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            mem_printf(u.getTapeSerialNumber());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 275: /* DiskStaging */
                        writeTYPE(baseline, i, JOBUNIT_KEYWORDS);
                        // DiskStaging has no null or zero check and is written every time.
                        mem_printf(u.getJobDiskStaging());
                        EndLine();
                    break;

                    default:
                        Debug.out("Invalid Token <writeBlock_JOBUNIT>");
                    // An unknown keyword ID returns false at once. The closing brace line is then
                    // not written, and the keywords after it are skipped.
                    return false;
                }
            }
        // Undo the indent before the closing line so it lines up with the opening one.
        baseline--;
        tabspace(baseline);
            mem_printf("} // JobUnit end\n");

        return true;
    }

    /**
     * Writes an ExceptionDay block. It shares the job unit type and option lookups, so a change to
     * JOBUNITTYPES or JOBUNITOPTS alters both blocks.
     */
    boolean writeBlock_EXCEPTIONDAY(int baseline, ASQExceptionDay e)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("ExceptionDay {\n");
        baseline++;
            for (int i=0; i<EXCEPTDAY_KEYWORDS.entries(); i++) {
                switch(EXCEPTDAY_KEYWORDS.elementAt(i).getKeywordID()) {
                    case  1: /* Type */
                        writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                        int ed;
                        if ((ed = readableValue(e.getJobType(), JOBUNITTYPES)) != -1)
                            mem_printf(JOBUNITTYPES.elementAt(ed).getKeyword());
                        else
                            mem_printf(e.getJobType());
                        EndLine();
                    break; 
                    
                case 16: /* Options */
                        writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                        int eo;
                        if ((eo = readableValue(e.getOptions(), JOBUNITOPTS)) != -1)
                            mem_printf(JOBUNITOPTS.elementAt(eo).getKeyword());
                        else
                            mem_printf(e.getOptions());
                        EndLine();
                    break;

                    case 84: /* DateTime */
                        if (e.getExceptionTime() != null) {
                            writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                            mem_printf(dateString(e.getExceptionTime()));
                            mem_printf(' ');
                            mem_printf(timeString(e.getExceptionTime()));
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EXCEPTDAY_KEYWORDS);
                            EndLine();
                        }
                    break;

                    default:
                        Debug.out("Invalid Token <writeBlock_EXCEPTIONDAY>");
                    // An unknown keyword ID returns false at once, leaving the block without its
                    // closing line.
                    return false;
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // ExceptionDay end\n");

        return true;
    }

    /**
     * Writes an APGroom block. Months and Copies of zero count as unset and are left out unless
     * DEBUGFLAG is set.
     */
    boolean writeBlock_APGROOM(int baseline, ASQGroom g)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("APGroom {\n");
        baseline++;
            for (int i=0; i<APGROOM_KEYWORDS.entries(); i++) {
                switch(APGROOM_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 16: /* Options */
                        writeTYPE(baseline, i, APGROOM_KEYWORDS);
                        // Options go through printOptions against APGROOMOPTIONS, rather than the
                        // single-value lookup the other blocks use.
                        printOptions(g.getOptions(), APGROOMOPTIONS);
                        EndLine();
                    break;

                    case 53: /* Months */
                        if (g.getMonths() != 0) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            mem_printf(g.getMonths());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 71: /* Copies */
                        if (g.getCopies() != 0) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            mem_printf(g.getCopies());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, APGROOM_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 138: /* Filter */
                        // The filter list writes its own lines, so no keyword is written here. An
                        // empty list writes nothing at all.
                        if (g.filterEntries() > 0)
                            writeList_FILTERLIST(baseline, g, 10);
                    break;

                    default:
                        Debug.out("Invalid Token <writeBlock_APGROOM>");
                    // An unknown keyword ID returns false at once, leaving the block without its
                    // closing line.
                    return false;
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // APGroom end\n");

        return true;
    }

    /**
     * Writes an OpenFileInfo block. Actions and Methods are always written; a retry count or
     * interval of zero is left out unless DEBUGFLAG is set.
     */
    boolean writeBlock_OPENFILEINFO(int baseline, ASQOpenFileInfo o)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("OpenFileInfo {\n");
        baseline++;
            for (int i=0; i<OPENFILE_KEYWORDS.entries(); i++) {
                switch(OPENFILE_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 90: /* Actions */
                        writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                        int ao;
                        if ((ao = readableValue(o.getFActions(), OFACTIONS)) != -1)
                            mem_printf(OFACTIONS.elementAt(ao).getKeyword());
                        else
                            mem_printf(o.getFActions());
                        EndLine();
                    break;

                    case 91: /* Methods */
                        writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                        int mo;
                        if ((mo = readableValue(o.getFMethods(), OFMETHODS)) != -1)
                            mem_printf(OFMETHODS.elementAt(mo).getKeyword());
                        else {
                            // With no lookup match, the method value is written as hex after a
                            // "0X" prefix. Long.toString gives lowercase digits, so 255 becomes
                            // 0Xff.
                            mem_printf("0X");
                            mem_printf(Long.toString(o.getFMethods(), 16));
                        }
                        EndLine();
                    break; 

                    case 92: /* RetryCount */
                        if (o.getRetryCount() != 0) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            mem_printf(o.getRetryCount());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 93: /* RetryInterval */
                        if (o.getRetryInterval() != 0) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            mem_printf(o.getRetryInterval());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, OPENFILE_KEYWORDS);
                            EndLine();
                        }
                    break;

                    default:
                        // Unlike the job unit, exception day and groom blocks, an unknown keyword
                        // here is only logged. The loop goes on, the block is still closed and
                        // true is returned.
                        Debug.out("Invalid Token <writeBlock_OPENFILEINFO>");
                }
            }
        baseline--;
        tabspace(baseline);
        mem_printf("} // OpenFileInfo end\n");

    return true;
    }

    /**
     * Writes a FaxInfo block. Each null string field is left out unless DEBUGFLAG is set, in which
     * case only its keyword is written.
     */
    boolean writeBlock_FAX(int baseline, ASQFax f)
    {
        mem_printf("\n");
        tabspace(baseline);
        mem_printf("FaxInfo {\n");
        baseline++;
            for (int i=0; i<FAX_KEYWORDS.entries(); i++) {
                switch(FAX_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 100: /* HostName */
                        if (f.getHostName() != null) {
                        writeTYPE(baseline, i, FAX_KEYWORDS);
                        mem_printf(f.getHostName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, FAX_KEYWORDS);
                        EndLine();
                    }
                    break;

                    case 101: /* UserName */
                        if (f.getUserName() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getUserName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 102: /* UserPW */
                        if (f.getUserPW() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getUserPW());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;
                    
                    case 103: /* FaxNumber */
                        if (f.getFaxNumber() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getFaxNumber());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 104: /* CoverPage */
                        if (f.getCoverPageFile() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getCoverPageFile());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 105: /* ReceiverName */
                        if (f.getReceiverName() != null) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            mem_printf(f.getReceiverName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, FAX_KEYWORDS);
                            EndLine();
                        }
                    break; 

                    default:
                        // An unknown keyword is only logged; the loop continues and the block is
                        // still closed.
                        Debug.out("Invalid Token <writeBlock_FAX>");
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // FaxInfo end\n");

        return true;
    }

    /**
     * Writes an EmailInfo block. The common keywords come from ASQEMail; the MHS keywords are
     * written only when emailType() is 1.
     */
    boolean writeBlock_EMAIL(int baseline, ASQEMail e)
    {
        ASQMHSEMail me = null;
        if (e instanceof ASQMHSEMail)
            me = (ASQMHSEMail)e;
        ASQInternetEMail ie = null;
        if (e instanceof ASQInternetEMail)
            ie = (ASQInternetEMail)e;
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("EmailInfo {\n");
        baseline++;
            for (int i=0; i<EMAIL_KEYWORDS.entries(); i++) {
                switch(EMAIL_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 100: /* HostName */
                        if (e.getHostName() != null) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            mem_printf(e.getHostName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 101: /* UserName */
                        if (e.getUserName() != null) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            mem_printf(e.getUserName());
                            EndLine();
                        } 
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 102: /* UserPW */
                        if (e.getUserPW() != null) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            mem_printf(e.getUserPW());
                            EndLine();
                        } 
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, EMAIL_KEYWORDS);
                            EndLine();
                        }
                    break;

                    // Type is always written, as a name when EMAILTYPES has a match and as the raw
                    // number otherwise.
                    case 110: /* Type */
                        writeTYPE(baseline, i, EMAIL_KEYWORDS);
                        int ev;
                        if ((ev = readableValue(e.emailType(), EMAILTYPES)) != -1)
                            mem_printf(EMAILTYPES.elementAt(ev).getKeyword());
                        else
                            mem_printf(e.emailType());
                        EndLine();
                    break;

                    case 111: /* MHS Directory */
                        // Only an ASQMHSEMail sets me, so an emailType() of 1 must come only from
                        // that subclass. Any other object reporting 1 would fail on the null me
                        // below.
                        if (e.emailType() == 1) { // mhs specific
                            if (me.getMHSDir() != null) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                mem_printf(me.getMHSDir());
                                EndLine();
                            } 
                            else if (DEBUGFLAG) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                EndLine();
                            }
                        }
                    break;

                    case 112: /* MHS ID */
                        if (e.emailType() == 1) { // mhs specific
                            if (me.getMHSId() != null) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                mem_printf(me.getMHSId());
                                EndLine();
                            }
                            else if (DEBUGFLAG) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                EndLine();
                            }
                        }
                    break;

                    case 113: /* MHS UserName */
                        if (e.emailType() == 1) { // mhs specific
                            if (me.getMHSUserName() != null) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                mem_printf(me.getMHSUserName());
                                EndLine();
                            }
                            else if (DEBUGFLAG) {
                                writeTYPE(baseline, i, EMAIL_KEYWORDS);
                                EndLine();
                            }
                        }
                    break;

                    default:
                        // An unknown keyword is only logged; the loop continues and the block is
                        // still closed.
                        Debug.out("Invalid Token <writeBlock_EMAIL>");
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // EmailInfo end\n");

        return true;
    }

    /**
     * Writes a PrintQueue block. Null fields are left out unless DEBUGFLAG is set.
     */
    boolean writeBlock_PRINTQUEUE(int baseline, ASQPrintQueue p)
    {
        mem_printf("\n");
        tabspace(baseline);
            mem_printf("PrintQueue {\n");
        baseline++;
            for (int i=0; i<PRINTQ_KEYWORDS.entries(); i++) {
                switch(PRINTQ_KEYWORDS.elementAt(i).getKeywordID()) {
                    case 100: /* HostName */
                        if (p.getHostName() != null) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            mem_printf(p.getHostName());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 101: /* UserName */
                        if (p.getUserName() != null) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        mem_printf(p.getUserName());
                        EndLine();
                    } 
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        EndLine();
                    }
                    break;

                    case 102: /* UserPW */
                        if (p.getUserPW() != null) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            mem_printf(p.getUserPW());
                            EndLine();
                        }
                        else if (DEBUGFLAG) {
                            writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                            EndLine();
                        }
                    break;

                    case 117: /* QueueName */
                    if (p.getQueueName() != null) {
                        writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        mem_printf(p.getQueueName());
                        EndLine();
                    }
                    else if (DEBUGFLAG) {
                        writeTYPE(baseline, i, PRINTQ_KEYWORDS);
                        EndLine();
                    }
                    break;

                    default:
                        // An unknown keyword is only logged; the loop continues and the block is
                        // still closed.
                        Debug.out("Invalid Token <writeBlock_PRINTQUEUE>");
                }
            }
        baseline--;
        tabspace(baseline);
            mem_printf("} // PrintQueue end\n");

        return true;
    }
}
