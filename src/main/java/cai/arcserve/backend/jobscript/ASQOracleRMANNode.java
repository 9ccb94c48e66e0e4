package cai.arcserve.backend.jobscript;

import cai.arcserve.common.CADate;

/**
 * Oracle RMAN node. Most settings are public fields that also have accessor pairs, so code may
 * write them either way; the accessors add no checks. Option bits live in this class's own
 * _options, separate from the options word in ASQNode, so isOption and getOptions do not see them.
 */
public class ASQOracleRMANNode extends ASQDiskNode  {
	//options set before backup begins
 	public final static int ASDDO_B_USE_RMAN_CAT = 0x00080000;
	public final static int ASDDO_B_BK_INCREMENTAL   = 0x00100000;
	public final static int ASDDO_B_PROXY_COPY = 0x00200000;
	public final static int ASDDO_B_SNAPSHOT_BACKUP = 0x00400000;
	public final static int ASDDO_B_CUMULATIVE 		= 0x01000000;
	/**
	 * 0x80000000 is the int sign bit, so _options is negative while this bit is set; test it with
	 * a mask and != 0.
	 */
	public final static int ASDDO_B_BACKUP_RECOVERY_AREA = 0x80000000;
  	
  	//options set before restore begins 
	public final static int ASDDO_R_USE_RMAN_CAT = 0x80000000;
  	/**
  	 * ASDDO_R_USE_RMAN_CAT above uses the same bit as ASDDO_B_BACKUP_RECOVERY_AREA. Both sets
  	 * share one _options, so whether that bit means catalog or recovery area depends on whether
  	 * the job is a backup or a restore.
  	 */
  	public final static int ASDDO_R_PUT_ONLINE 	= 0x00000400;
  	public final static int ASDDO_R_LIST_BACKUP_SET   = 0x00000800;
  	
	
  	   
    /**
     * Options for rman backup and restore
     */
    int _options = 0;

    
    /******************************************************/
    /* Login information		                          */
    /******************************************************/
    public boolean 	isOnline = true;
    /**
     * isOnline and isOffline are separate flags that start true and false; setting one never
     * changes the other.
     */
    public boolean	isOffline = false;
    public boolean	isPurgeLog = false;
    /**
     * These strings start empty rather than null, unlike the credentials in ASQNode.
     */
    public String 	theDBUserName="";
    public String 	theDBPassword="";
    public String 	theDatabaseName="";
    
  	/**
  	 * isRMANCatalog starts true while both USE_RMAN_CAT bits start clear; nothing here keeps the
  	 * flag and the bits in step.
  	 */
  	public boolean 	isRMANCatalog= true;
    public String 	theRManCatUser="";
    public String   theRManCatPassword="";

    /******************************************************/
    /* Backup information			    		  */
    /******************************************************/
    public boolean isIncremental = false;
    
    /**
     * Level 0 and non-cumulative unless set. Like isIncremental, these are not tied to the
     * ASDDO_B_BK_INCREMENTAL and ASDDO_B_CUMULATIVE bits.
     */
    public int		incrementalLevel = 0;
	public boolean	isCumulative = false;
	
	/**
	 * isServerless, isUseProxyCopy and isSnapshotBakcup are likewise not tied to the matching
	 * option bits.
	 */
	public boolean isServerless = false;
    public boolean isUseProxyCopy = false;
    public boolean isSnapshotBakcup = false;
    public String  offloadHost = "";
    
    /**
     * One channel by default. No range is checked, so 0 or negative values are stored as given.
     */
    public long        numChannels = 1;  
    public String      bakPiecePrefix = "";
    public String      bakPieceSuffix = ""; 
    /**
     * 0 unless set; this class gives 0 no special handling here or in the sizes below.
     */
    public long        bakPieceSize = 0; 

    public long        readRate = 0; 
    public long        numFilesPerBakSet = 0; 
    public long        blockSize = 0;
    public long        bakSetSize = 0;
    public long        maxOpenFiles = 0;
        
    /**
     * Defaults to one copy.
     */
    public int         numCopies = 1; 
    
    public String      backupTag = "";
    public boolean     isIncludeRecoveryArea = false;
     
    public String      RManScript = "";
    
   /******************************************************/
   /* Restore information   		      */
   /******************************************************/
   //archived log selection
   public int archLogSel = 1;
   /**
    * archLogSel starts at 1; the al* fields below keep their defaults unless set.
    */
   public String alPattern = "";
   public long alThread = 1;
   /**
    * Each node gets its own CADate objects. The setters keep the caller's object and the getters
    * return the held one, so changing a CADate after passing it in or getting it changes this
    * node.
    */
   public CADate alFromTime = new CADate();
   public CADate alUntilTime = new CADate();
   public long alFromSCN = 0;
   public long alUntilSCN = 0;
   public long alFromLogSeq = 0;
   public long alUntilLogSeq = 0;

   /**
    * Default 20, read and written through getWaitTimeForDevice and setWaitTimeForDevice, whose
    * names differ from the field's.
    */
   public long theDevicesAvailableTime = 20;

 
     /**
     * Creates an <b>Oracle</b> node object.<br>
     *
     */
    public ASQOracleRMANNode()
    {
    	// The no-argument form calls the parent's no-argument constructor, so the node name is
    	// whatever that sets.
    	_options 			= 0;
		// Set after the parent constructor runs, so the node starts as QJNOST_UNIX.
		setNodeOS(QJNOST_UNIX);
    }
    
    
	/**
	 * Creates an <b>Oracle</b> node object.<br>
	 *
	 * @param nodeName Specifies node name.
	 */
	public ASQOracleRMANNode(String nodeName)
	{
 		super(nodeName);
		_options 			= 0;
		// Set after super(nodeName), so the node starts as QJNOST_UNIX.
		setNodeOS(QJNOST_UNIX);
	}

	/**
	 * @return Node type.
	 */
	public final int getNodeType()
	{
		// Fixed type; setNodeType does not change this.
		return QJNT_ORACLERMAN;
	}

	/**
	 * Set Oracle RMAN NET options.
	 *
	 * @param options Specifies options.
	 */
	public final void setOracleOptions(int options)
	{
		// Replaces the whole option word; combine bits with | before calling.
		_options = options;
	}

	/**
	 * @return Returns Oracle RMAN NET options.
	 */
	public final int getOracleOptions()
	{

		return _options;
	}
    /**
     * @return Returns _options.
     */
    public int get_options() {
        // Same field as getOracleOptions and setOracleOptions; both pairs read and write one
        // value.
        return _options;
    }
    /**
     * @param options The _options to set.
     */
    public void set_options(int options) {
        _options = options;
    }


    /**
     * @return Returns alFromLogSeq.
     */
    public long getAlFromLogSeq() {
        return alFromLogSeq;
    }
    /**
     * @param alFromLogSeq The alFromLogSeq to set.
     */
    public void setAlFromLogSeq(long alFromLogSeq) {
        this.alFromLogSeq = alFromLogSeq;
    }
    /**
     * @return Returns alFromSCN.
     */
    public long getAlFromSCN() {
        return alFromSCN;
    }
    /**
     * @param alFromSCN The alFromSCN to set.
     */
    public void setAlFromSCN(long alFromSCN) {
        this.alFromSCN = alFromSCN;
    }
    /**
     * @return Returns alFromTime.
     */
    public CADate getAlFromTime() {
        return alFromTime;
    }
    /**
     * @param alFromTime The alFromTime to set.
     */
    public void setAlFromTime(CADate alFromTime) {
        this.alFromTime = alFromTime;
    }
    /**
     * @return Returns alPattern.
     */
    public String getAlPattern() {
        return alPattern;
    }
    /**
     * @param alPattern The alPattern to set.
     */
    public void setAlPattern(String alPattern) {
        this.alPattern = alPattern;
    }
    /**
     * @return Returns alThread.
     */
    public long getAlThread() {
        return alThread;
    }
    /**
     * @param alThread The alThread to set.
     */
    public void setAlThread(long alThread) {
        this.alThread = alThread;
    }
    /**
     * @return Returns alUntilLogSeq.
     */
    public long getAlUntilLogSeq() {
        return alUntilLogSeq;
    }
    /**
     * @param alUntilLogSeq The alUntilLogSeq to set.
     */
    public void setAlUntilLogSeq(long alUntilLogSeq) {
        this.alUntilLogSeq = alUntilLogSeq;
    }
    /**
     * @return Returns alUntilSCN.
     */
    public long getAlUntilSCN() {
        return alUntilSCN;
    }
    /**
     * @param alUntilSCN The alUntilSCN to set.
     */
    public void setAlUntilSCN(long alUntilSCN) {
        this.alUntilSCN = alUntilSCN;
    }
    /**
     * @return Returns alUntilTime.
     */
    public CADate getAlUntilTime() {
        return alUntilTime;
    }
    /**
     * @param alUntilTime The alUntilTime to set.
     */
    public void setAlUntilTime(CADate alUntilTime) {
        this.alUntilTime = alUntilTime;
    }
    /**
     * @return Returns archLogSel.
     */
    public int getArchLogSel() {
        return archLogSel;
    }
    /**
     * @param archLogSel The archLogSel to set.
     */
    public void setArchLogSel(int archLogSel) {
        this.archLogSel = archLogSel;
    }
    /**
     * @return Returns backupTag.
     */
    public String getBackupTag() {
        return backupTag;
    }
    /**
     * @param backupTag The backupTag to set.
     */
    public void setBackupTag(String backupTag) {
        this.backupTag = backupTag;
    }
    /**
     * @return Returns bakPiecePrefix.
     */
    public String getBakPiecePrefix() {
        return bakPiecePrefix;
    }
    /**
     * @param bakPiecePrefix The bakPiecePrefix to set.
     */
    public void setBakPiecePrefix(String bakPiecePrefix) {
        this.bakPiecePrefix = bakPiecePrefix;
    }
    /**
     * @return Returns bakPieceSize.
     */
    public long getBakPieceSize() {
        return bakPieceSize;
    }
    /**
     * @param bakPieceSize The bakPieceSize to set.
     */
    public void setBakPieceSize(long bakPieceSize) {
        this.bakPieceSize = bakPieceSize;
    }
    /**
     * @return Returns bakPieceSuffix.
     */
    public String getBakPieceSuffix() {
        return bakPieceSuffix;
    }
    /**
     * @param bakPieceSuffix The bakPieceSuffix to set.
     */
    public void setBakPieceSuffix(String bakPieceSuffix) {
        this.bakPieceSuffix = bakPieceSuffix;
    }
    /**
     * @return Returns bakSetSize.
     */
    public long getBakSetSize() {
        return bakSetSize;
    }
    /**
     * @param bakSetSize The bakSetSize to set.
     */
    public void setBakSetSize(long bakSetSize) {
        this.bakSetSize = bakSetSize;
    }
    /**
     * @return Returns blockSize.
     */
    public long getBlockSize() {
        return blockSize;
    }
    /**
     * @param blockSize The blockSize to set.
     */
    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }
    /**
     * @return Returns incrementalLevel.
     */
    public int getIncrementalLevel() {
        return incrementalLevel;
    }
    /**
     * @param incrementalLevel The incrementalLevel to set.
     */
    public void setIncrementalLevel(int incrementalLevel) {
        this.incrementalLevel = incrementalLevel;
    }
    /**
     * @return Returns isCumulative.
     */
    public boolean isCumulative() {
        return isCumulative;
    }
    /**
     * @param isCumulative The isCumulative to set.
     */
    public void setCumulative(boolean isCumulative) {
        this.isCumulative = isCumulative;
    }
    /**
     * @return Returns isIncludeRecoveryArea.
     */
    public boolean isIncludeRecoveryArea() {
        return isIncludeRecoveryArea;
    }
    /**
     * @param isIncludeRecoveryArea The isIncludeRecoveryArea to set.
     */
    public void setIncludeRecoveryArea(boolean isIncludeRecoveryArea) {
        this.isIncludeRecoveryArea = isIncludeRecoveryArea;
    }
    /**
     * @return Returns isIncremental.
     */
    public boolean isIncremental() {
        return isIncremental;
    }
    /**
     * @param isIncremental The isIncremental to set.
     */
    public void setIncremental(boolean isIncremental) {
        this.isIncremental = isIncremental;
    }
    /**
     * @return Returns isOffline.
     */
    public boolean isOffline() {
        return isOffline;
    }
    /**
     * @param isOffline The isOffline to set.
     */
    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
    /**
     * @return Returns isOnline.
     */
    public boolean isOnline() {
        return isOnline;
    }
    /**
     * @param isOnline The isOnline to set.
     */
    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
    /**
     * @return Returns isPurgeLog.
     */
    public boolean isPurgeLog() {
        return isPurgeLog;
    }
    /**
     * @param isPurgeLog The isPurgeLog to set.
     */
    public void setPurgeLog(boolean isPurgeLog) {
        this.isPurgeLog = isPurgeLog;
    }
    /**
     * @return Returns isRMANCatalog.
     */
    public boolean isRMANCatalog() {
        return isRMANCatalog;
    }
    /**
     * @param catalog The isRMANCatalog to set.
     */
    public void setRMANCatalog(boolean catalog) {
        // Writes isRMANCatalog only; the USE_RMAN_CAT bits are left as they are.
        isRMANCatalog = catalog;
    }
    /**
     * @return Returns isServerless.
     */
    public boolean isServerless() {
        return isServerless;
    }
    /**
     * @param isServerless The isServerless to set.
     */
    public void setServerless(boolean isServerless) {
        this.isServerless = isServerless;
    }
    /**
     * @return Returns isSnapshotBakcup.
     */
    public boolean isSnapshotBakcup() {
        return isSnapshotBakcup;
    }
    /**
     * @param isSnapshotBakcup The isSnapshotBakcup to set.
     */
    public void setSnapshotBakcup(boolean isSnapshotBakcup) {
        this.isSnapshotBakcup = isSnapshotBakcup;
    }
    /**
     * @return Returns isUseProxyCopy.
     */
    public boolean isUseProxyCopy() {
        return isUseProxyCopy;
    }
    /**
     * @param isUseProxyCopy The isUseProxyCopy to set.
     */
    public void setUseProxyCopy(boolean isUseProxyCopy) {
        this.isUseProxyCopy = isUseProxyCopy;
    }
    /**
     * @return Returns maxOpenFiles.
     */
    public long getMaxOpenFiles() {
        return maxOpenFiles;
    }
    /**
     * @param maxOpenFiles The maxOpenFiles to set.
     */
    public void setMaxOpenFiles(long maxOpenFiles) {
        this.maxOpenFiles = maxOpenFiles;
    }
    /**
     * @return Returns numChannels.
     */
    public long getNumChannels() {
        return numChannels;
    }
    /**
     * @param numChannels The numChannels to set.
     */
    public void setNumChannels(long numChannels) {
        this.numChannels = numChannels;
    }
    /**
     * @return Returns numCopies.
     */
    public int getNumCopies() {
        return numCopies;
    }
    /**
     * @param numCopies The numCopies to set.
     */
    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }
    /**
     * @return Returns numFilesPerBakSet.
     */
    public long getNumFilesPerBakSet() {
        return numFilesPerBakSet;
    }
    /**
     * @param numFilesPerBakSet The numFilesPerBakSet to set.
     */
    public void setNumFilesPerBakSet(long numFilesPerBakSet) {
        this.numFilesPerBakSet = numFilesPerBakSet;
    }
    /**
     * @return Returns offloadHost.
     */
    public String getOffloadHost() {
        return offloadHost;
    }
    /**
     * @param offloadHost The offloadHost to set.
     */
    public void setOffloadHost(String offloadHost) {
        this.offloadHost = offloadHost;
    }
    /**
     * @return Returns readRate.
     */
    public long getReadRate() {
        return readRate;
    }
    /**
     * @param readRate The readRate to set.
     */
    public void setReadRate(long readRate) {
        this.readRate = readRate;
    }
    /**
     * @return Returns rManScript.
     */
    public String getRManScript() {
        return RManScript;
    }
    /**
     * @param manScript The rManScript to set.
     */
    public void setRManScript(String manScript) {
        // Stored in the field RManScript, which is capitalised unlike the others.
        RManScript = manScript;
    }
    /**
     * @return Returns theDatabaseName.
     */
    public String getDatabaseName() {
        return theDatabaseName;
    }
    /**
     * @param theDatabaseName The theDatabaseName to set.
     */
    public void setDatabaseName(String theDatabaseName) {
        this.theDatabaseName = theDatabaseName;
    }
    /**
     * @return Returns theDBPassword.
     */
    public String getDBPassword() {
        return theDBPassword;
    }
    /**
     * @param theDBPassword The theDBPassword to set.
     */
    public void setDBPassword(String theDBPassword) {
        this.theDBPassword = theDBPassword;
    }
    /**
     * @return Returns theDBUserName.
     */
    public String getDBUserName() {
        return theDBUserName;
    }
    /**
     * @param theDBUserName The theDBUserName to set.
     */
    public void setDBUserName(String theDBUserName) {
        this.theDBUserName = theDBUserName;
    }
    /**
     * @return Returns theRManCatPassword.
     */
    public String getRManCatPassword() {
        return theRManCatPassword;
    }
    /**
     * @param theRManCatPassword The theRManCatPassword to set.
     */
    public void setRManCatPassword(String theRManCatPassword) {
        this.theRManCatPassword = theRManCatPassword;
    }
    /**
     * @return Returns theRManCatUser.
     */
    public String getRManCatUser() {
        return theRManCatUser;
    }
    /**
     * @param theRManCatUser The theRManCatUser to set.
     */
    public void setRManCatUser(String theRManCatUser) {
        this.theRManCatUser = theRManCatUser;
    }
    

    public void setWaitTimeForDevice(long newTime)
    {
        theDevicesAvailableTime = newTime;
    }
    
    public long getWaitTimeForDevice()
    {
        return theDevicesAvailableTime;
    }
}
