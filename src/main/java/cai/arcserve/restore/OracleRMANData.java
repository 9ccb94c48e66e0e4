package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQRestoreOracleRMANNode;
import cai.arcserve.backup.ArchivedLogSelectionData;
import cai.arcserve.common.CADate;

/**
 * Restore settings for an Oracle RMAN job. toNode() packs them into an ASQRestoreOracleRMANNode;
 * the archive log fields come from ArchivedLogSelectionData.
 */
public class OracleRMANData extends ArchivedLogSelectionData {

    // Oracle Credentials

    boolean isDirty = false;
    String theDBUserName = "system";
    String theDBPassword = "";

    // Type of object the user selected
    int theObjType = -1;

    boolean isLogin = false;

    // RMAN Data

    public boolean isRMANCatalog = true;
    // User wants to use RMAN Catalog

    public String theRManCatUser="";
    public String theRManCatPassword="";
    // Corresponding Username Password

    // Channels
    public int numChannels = 1;
    // How many Channels to use

    // RestoreMethod
    public int restoreMethod = 1;
    // Restore is based either on Tag or on BackupMadeOn Date

    // Tags
    public CADate restoreFromBackupMadeOn = new CADate();
    public String restoreFromBackupTag = "";
    // Corresponding tags for above options

    // Recovery types
    public int recoveryType = 1;
    // Different types of recoveries possible
    public long recoveryUntilSCNNumber = 0;   // SCN No
    public long recoveryUntilLogSeq = 0;   // Log Sequence
    public long recoveryUntilLogSeqThread=0;
    public CADate recoveryUntilTime= new CADate();

    // Option Fields
    public boolean isPutOnline = false;

    public boolean isIncludeControlFile = false;
    // Should the Controlfiles also be restored
    public long blockSize = 0;
    // RMAN Block size to be used

    public boolean isListBackupSet = false;
    // If user wants to list Backup  set
    public long validateBackupSetNumber = 0;
    // if he wants to validate a backup set then Number of it

    // Now he can manually provide RMAN Script
    public String RManScript = "";
    // Any Rman Script that user wants to execute



    public OracleRMANData() {

        // Dont select any AL by default
        archLogSel = AL_NONE;
    }



    /**
     * Only the two database credential strings are given new instances here. Every other field
     * keeps whatever super.clone() produced.
     */
    public synchronized  Object clone() {
        try {
            OracleRMANData c = (OracleRMANData)super.clone();
            c.theDBUserName=new String(theDBUserName);
            c.theDBPassword=new String(theDBPassword);
            return c;

        } catch (CloneNotSupportedException e) {
            // CloneNotSupportedException is turned into an unchecked InternalError, so callers of
            // clone() need no catch block.
            throw new InternalError();
        }
    }


    /**
     * Builds a new node on every call. new String(...) throws NullPointerException on null, so the
     * credential, catalog and alPattern strings must not be null.
     */
    public ASQRestoreOracleRMANNode toNode() {
        ASQRestoreOracleRMANNode ssn = new ASQRestoreOracleRMANNode();

        // Oracle Data

        ssn.theDBUserName = new String(this.theDBUserName);
        ssn.theDBPassword = new String(this.theDBPassword);

        // Channels
        ssn.numChannels = this.numChannels;

        // RestoreOptions Data

        ssn.restoreMethod = this.restoreMethod ;


        ssn.restoreFromBackupTag = this.restoreFromBackupTag;
        if (restoreMethod == 2) {
            // The backup date is sent only when restoreMethod is 2. Any other method sends a
            // CADate of 0L, so a date left over in the form is never packed.
            ssn.restoreFromBackupMadeOn = new CADate(this.restoreFromBackupMadeOn.get102Date());
        } else {
            ssn.restoreFromBackupMadeOn =  new CADate( 0L );

        }


        // Pack all RMAN CatalogSettings Here 

        ssn.isRMANCatalog =  this.isRMANCatalog;
        ssn.theRManCatUser =  new String(this.theRManCatUser);
        ssn.theRManCatPassword =   new String(this.theRManCatPassword);


        // Option Fields
        ssn.isIncludeControlFile = this.isIncludeControlFile ;
        // Should the Controlfiles also be restored
        ssn.blockSize= this.blockSize;
        // RMAN Block size to be used

        ssn.isListBackupSet = this.isListBackupSet;
        // If user wants to list Backup  set
        if (!this.isListBackupSet) {
            // When a backup set is listed, the validate number is not copied, and the node keeps
            // its own initial value.
            ssn.validateBackupSetNumber = this.validateBackupSetNumber;
            // if he wants to validate a backup set then Number of it
        }

        // Now he can manually provide RMAN Script
        ssn.RManScript=this.RManScript;
        // Any Rman Script that user wants to execute


        // ArchiveLog Panel

        ssn.alPattern = new String (this.alPattern);
        ssn.alThread = this.alThread;
        ssn.alFromSCN = this.alFromSCN;
        ssn.alUntilSCN = this.alUntilSCN;
        // Unique SCN Number of Archive Log
        ssn.alFromLogSeq = this.alFromLogSeq;
        ssn.alUntilLogSeq = this.alUntilLogSeq;
        // Sequence Number of Archive Log
        if (archLogSel == 3) {
            // The time bounds are sent only when archLogSel is 3. Every other selection sends 0L
            // dates, even if alFromTime/alUntilTime hold values.
            ssn.alFromTime = new CADate(this.alFromTime.get102Date());
            ssn.alUntilTime = new CADate(this.alUntilTime.get102Date());
        } else {
            ssn.alFromTime = new CADate(0L);
            ssn.alUntilTime= new CADate(0L);

        }

        ssn.archLogSel = this.archLogSel;


        // RecoverOptions Panel
        ssn.recoveryType = this.recoveryType;
        ssn.recoveryUntilSCNNumber = this.recoveryUntilSCNNumber;
        ssn.recoveryUntilLogSeq= this.recoveryUntilLogSeq;
        ssn.recoveryUntilLogSeqThread=this.recoveryUntilLogSeqThread;
        // Same rule for recovery: the until-time is packed only for RECOVERY_UNTIL_TIME. Other
        // types get a 0L date, while the SCN and log sequence values are always copied.
        if (recoveryType == OracleRMANPanel.RECOVERY_UNTIL_TIME ) {
            ssn.recoveryUntilTime = new CADate(this.recoveryUntilTime.get102Date());
        } else {
            ssn.recoveryUntilTime = new CADate(0L);
        }


        ssn.isPutOnline = this.isPutOnline;

        return ssn;

    }

}
