/*
 * Holds Oracle RMAN restore options in public fields. These cover database and catalog
 * credentials, channel count and block size, a script, the backup to restore from (by tag or
 * date), archive log ranges by time, SCN or log sequence, and the recovery target. Every field is
 * preset, strings to empty and dates to new CADate objects, so a reader never meets null before a
 * value is assigned. Nothing here checks that fields agree with each other.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CADate;

/**
 * Oracle RMAN restore settings of a database restore node, as public fields named as in
 * ASQOracleRMANNode.
 */
public class ASQRestoreOracleRMANNode {
    public String 	theDBUserName="";
    public String 	theDBPassword="";

    public boolean 	isRMANCatalog= true;
    public String 	theRManCatUser="";
    public String   theRManCatPassword="";

    public long        numChannels = 1;
    public long        blockSize = 0;
    public String      RManScript = "";

    public int restoreMethod = 1;
    public String restoreFromBackupTag = "";
    public CADate restoreFromBackupMadeOn = new CADate();

    public boolean isIncludeControlFile = false;
    public boolean isListBackupSet = false;
    public long validateBackupSetNumber = 0;
    public boolean isPutOnline = false;

    public int archLogSel = 1;
    public String alPattern = "";
    public long alThread = 1;
    public CADate alFromTime = new CADate();
    public CADate alUntilTime = new CADate();
    public long alFromSCN = 0;
    public long alUntilSCN = 0;
    public long alFromLogSeq = 0;
    public long alUntilLogSeq = 0;

    public int recoveryType = 1;
    public long recoveryUntilSCNNumber = 0;
    public long recoveryUntilLogSeq = 0;
    public long recoveryUntilLogSeqThread = 0;
    public CADate recoveryUntilTime = new CADate();
}
