/*
 * Holds the settings of an Oracle RMAN backup job as public fields, adding database login,
 * recovery catalog, incremental, serverless, channel and backup-piece options to the archived-log
 * selection inherited from ArchivedLogSelectionData. Settings move to the job-script form through
 * toNode, which fills a new ASQOracleRMANNode. They come back through the static fromNode, which
 * builds a fresh instance from such a node. clone gives a separate copy for editing. Most string
 * fields are rebuilt with new String, and the from/until times are rebuilt with new CADate, so
 * those objects are not shared between the two sides. Two static helpers join a database name and
 * a host with '@', and pull out the part after '@'.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQOracleRMANNode;
import cai.arcserve.common.CADate;
import cai.arcserve.common.CheyUtil;

public class OracleRMANData extends ArchivedLogSelectionData
{
	// mode selection
	public boolean	isOnline = true;
	public boolean	isOffline = false;
	public boolean	isPurgeLog = false;

	// log in via DB sys credential
	public boolean	isLogin = false;

	// if login database, need client information
	public String	theDBUserName = "system";
	public String	theDBPassword = "";

	// select an oracle database
	public String	theDatabaseName = "";

	// if select rman catalog, need rman catalog information
	public boolean	isRMANCatalog = true;
	public String	theRManCatUser = "";
	public String	theRManCatPassword = "";

	// incremental backup
	public boolean	isIncremental = false;	// is incr. backup job
	public int incrementalLevel = 0; // incr. backup level
	public boolean isCumulative = false;

	// serverless backup
	public boolean	isServerless = false;
	public boolean	isUseProxyCopy = false;
	public boolean	isSnapshotBakcup = false;
	public String	offloadHost = "";

	// multiplexing factor
	public long	numChannels = 1;

	// advanced option, format of backup piece
	public String	bakPiecePrefix = "";
	public String	bakPieceSuffix = "";
	public long	bakPieceSize = 0;
	public long	readRate = 0;
	public long	numFilesPerBakSet = 0;
	public long	blockSize = 0;
	public long	bakSetSize = 0;
	public long	maxOpenFiles = 0;

	public int	numCopies = 1;	// number of copies
	public String	backupTag = "";	// backup tag

	public boolean	isIncludeRecoveryArea = false;

	public String	RManScript = "";	// rman script

	/**
	 * Set by fromNode from an option bit of the node rather than from a node field;
	 * theDevicesAvailableTime below is passed through as a plain field in both directions.
	 */
	public boolean isBackupDevicesNoAvailable = true;
	public long theDevicesAvailableTime = 20;

	public OracleRMANData()
		{
		super();
		}

	/**
	 * Synchronized so the fields are not changed by another thread while the copy is being filled.
	 */
	public synchronized Object clone()
		{
		try
			{
			// super.clone copies every field as it stands, primitives and references alike; the
			// lines below then swap in new String and CADate objects for the text and date fields.
			OracleRMANData copy = (OracleRMANData) super.clone();

			copy.theDatabaseName = new String(theDatabaseName);
			copy.theDBUserName = new String(theDBUserName);
			copy.theDBPassword = new String(theDBPassword);

			copy.theRManCatUser = new String(theRManCatUser);
			copy.theRManCatPassword = new String(theRManCatPassword);

			copy.offloadHost = new String(offloadHost);

			copy.bakPiecePrefix = new String(bakPiecePrefix);
			copy.bakPieceSuffix = new String(bakPieceSuffix);
			copy.bakPieceSize = bakPieceSize;

			copy.readRate = readRate;
			copy.numFilesPerBakSet = numFilesPerBakSet;
			copy.blockSize = blockSize;
			copy.bakSetSize = bakSetSize;
			copy.maxOpenFiles = maxOpenFiles;

			copy.alPattern = new String(alPattern);
			copy.alFromSCN = alFromSCN;
			copy.alUntilSCN = alUntilSCN;
			copy.alFromLogSeq = alFromLogSeq;
			copy.alUntilLogSeq = alUntilLogSeq;
			
			// The copy gets its own date objects, built from get102Date; alFromTime and
			// alUntilTime must be non-null here or a NullPointerException is thrown.
			copy.alFromTime = new CADate(alFromTime.get102Date());
			copy.alUntilTime = new CADate(alUntilTime.get102Date());

			return copy;
			} //end try
		catch (CloneNotSupportedException e)
			{ // this should never happen
			throw new InternalError();
			}
		}

	/**
	 * Returns the text after the first '@', passed through CheyUtil.toDefaultEnc; for example
	 * "ORCL@srv1" gives toDefaultEnc("srv1"). A name with no '@' such as "ORCL" comes back
	 * unchanged and unconverted.
	 */
	public static String MakeDisplayName(String packagingName)
		{
		String displayName;
		int atOffset = packagingName.indexOf('@');

		if (atOffset != -1)
			{
			displayName = CheyUtil.toDefaultEnc(packagingName.substring(atOffset+1));
			}
		else
			{
			displayName = packagingName;
			}
		return displayName;
		} //end MakeDisplayName()

	public static String MakePackagingName(String realDatabaseName, String thePrimaryServerHostName)
		{
		String packagingName;

		// Only the presence of '@' is tested, so "ORCL@srv2" is returned as is and
		// thePrimaryServerHostName is ignored; "ORCL" with host "srv1" becomes "ORCL@srv1".
		if (realDatabaseName.indexOf('@') != -1)
			{
			packagingName = realDatabaseName;
			}
		else
			{
			packagingName = new StringBuffer().append(realDatabaseName).append('@').append(thePrimaryServerHostName).toString();
			}
			return packagingName;
			} //end MakePackagingName()

	/**
	 * Builds a new node and fills each field from this object, so later edits to this object do
	 * not reach the node's strings or dates. backupTag and RManScript are assigned by reference.
	 */
	public ASQOracleRMANNode toNode()
		{
		ASQOracleRMANNode node = new ASQOracleRMANNode();

		node.theDatabaseName = new String(theDatabaseName);
		node.theDBUserName = new String(theDBUserName);
		node.theDBPassword = new String(theDBPassword);

		node.isOffline = this.isOffline;
		node.isOnline = this.isOnline;
		node.isPurgeLog = this.isPurgeLog;

		node.isRMANCatalog = this.isRMANCatalog;
		node.theRManCatUser = new String(theRManCatUser);
		node.theRManCatPassword = new String(theRManCatPassword);

		node.offloadHost = new String(offloadHost);

		node.bakPiecePrefix = new String(bakPiecePrefix);
		node.bakPieceSuffix = new String(bakPieceSuffix);

		node.numChannels = this.numChannels;

		node.isIncremental = this.isIncremental;
		node.incrementalLevel = this.incrementalLevel;
		node.isCumulative = this.isCumulative;

		node.isServerless = this.isServerless;
		node.isUseProxyCopy = this.isUseProxyCopy;
		node.isSnapshotBakcup = this.isSnapshotBakcup;

		node.bakPieceSize = this.bakPieceSize;
		node.readRate = this.readRate;
		node.numFilesPerBakSet = this.numFilesPerBakSet;
		node.blockSize = this.blockSize;
		node.bakSetSize = this.bakSetSize;
		node.maxOpenFiles = this.maxOpenFiles;

		node.numCopies = this.numCopies;
		node.backupTag = this.backupTag;

		node.isIncludeRecoveryArea = this.isIncludeRecoveryArea;

		node.RManScript = this.RManScript;

		node.theDevicesAvailableTime = this.theDevicesAvailableTime;

		node.archLogSel = this.archLogSel;
		node.alThread = this.alThread;
		node.alPattern = new String(alPattern);
		node.alFromSCN = this.alFromSCN;
		node.alUntilSCN = this.alUntilSCN;
		node.alFromLogSeq = this.alFromLogSeq;
		node.alUntilLogSeq = this.alUntilLogSeq;
		
		// Rebuilt from get102Date, like clone does, so the node holds its own CADate objects.
		node.alFromTime = new CADate(alFromTime.get102Date());
		node.alUntilTime = new CADate(alUntilTime.get102Date());
	
		return node;
		} //end toNode()

	/**
	 * Reverse of toNode: most values are read through the node's getters, and some through its
	 * public fields.
	 */
	public static OracleRMANData fromNode(ASQOracleRMANNode node)
		{
		// Starts from the constructor defaults, so any field not assigned below keeps its
		// initializer value, for example isLogin stays false.
		OracleRMANData data = new OracleRMANData();

		data.theDatabaseName = new String(node.getDatabaseName());
		data.theDBUserName = new String(node.getDBUserName());
		data.theDBPassword = new String(node.getDBPassword());

		data.isOffline = node.isOffline;
		data.isOnline = node.isOnline;
		data.isPurgeLog = node.isPurgeLog;

		data.isRMANCatalog = node.isRMANCatalog;
		data.theRManCatUser = new String(node.getRManCatUser());
		data.theRManCatPassword = new String(node.getRManCatPassword());

		data.offloadHost = new String(node.getOffloadHost());

		data.bakPiecePrefix = new String(node.getBakPiecePrefix());
		data.bakPieceSuffix = new String(node.getBakPieceSuffix());

		data.numChannels = node.numChannels;

		data.isIncremental = node.isIncremental;
		data.incrementalLevel = node.incrementalLevel;
		data.isCumulative = node.isCumulative;

		data.isServerless = node.isServerless;
		data.isUseProxyCopy = node.isUseProxyCopy;
		data.isSnapshotBakcup = node.isSnapshotBakcup;

		data.bakPieceSize = node.getBakPieceSize();
		data.readRate = node.getReadRate();
		data.numFilesPerBakSet = node.getNumFilesPerBakSet();
		data.blockSize = node.getBlockSize();
		data.bakSetSize = node.getBakSetSize();
		data.maxOpenFiles = node.getMaxOpenFiles();

		data.numCopies = node.numCopies;
		data.backupTag = node.backupTag;

		data.isIncludeRecoveryArea = node.isIncludeRecoveryArea;

		data.RManScript = node.RManScript;

		data.theDevicesAvailableTime = node.theDevicesAvailableTime;

		// Taken from an option flag of the node, not from a field.
		data.isBackupDevicesNoAvailable = node.isOption(8192);

		data.alPattern = new String(node.getAlPattern());
		data.alThread = node.alThread;
		data.alFromSCN = node.getAlFromSCN();
		data.alUntilSCN = node.getAlUntilSCN();
		data.alFromLogSeq = node.getAlFromLogSeq();
		data.alUntilLogSeq = node.getAlUntilLogSeq();

		// getAlFromTime and getAlUntilTime must return non-null dates, since get102Date is called
		// on them directly.
		data.alFromTime = new CADate(node.getAlFromTime().get102Date());
		data.alUntilTime = new CADate(node.getAlUntilTime().get102Date());

		data.archLogSel = node.archLogSel;

		return data;
		} //end fromNode(node)
	}
