/*
 * Holds a selection mode in archLogSel, one of the AL_ codes with AL_ALL as the default, together
 * with a pattern, a thread number starting at 1, and from/until pairs of times, SCNs and log
 * sequence numbers.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CADate;

public class ArchivedLogSelectionData implements Cloneable
{

    public static int   AL_ALL      = 1;
    public static int   AL_PATTERN  = 2;
    public static int   AL_TIME     = 3;
    public static int   AL_SCN      = 4;
    public static int   AL_LOGSEQ   = 5;
    public static int   AL_NONE     = 6;

    public int          archLogSel = AL_ALL;

    public String       alPattern = "";
    public long         alThread = 1;

    public CADate       alFromTime = new CADate();
    public CADate       alUntilTime = new CADate();

    public long         alFromSCN = 0;
    public long         alUntilSCN = 0;

    public long         alFromLogSeq = 0;
    public long         alUntilLogSeq = 0;

    boolean             isDirty = false;
}
