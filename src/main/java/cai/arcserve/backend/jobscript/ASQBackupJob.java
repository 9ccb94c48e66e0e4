/*
 * Abstract backup job that holds a list of source nodes, one destination tape node, a list of
 * filters and many backup option fields, most of them plain setter and getter pairs. Nodes and
 * filters are appended in order and read back either as the live Vector or through a cursor that
 * enumSourceNodes and enumFilters advance and resetSourceNodes and resetFilters rewind, so each
 * list keeps its own shared read position between calls. Extended options are a bitmask built from
 * the QJDTXO constants.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.backup.TapeCopyData;

import java.util.Date;
import java.util.Vector;

// A class that defines Backup job.
//
public abstract class ASQBackupJob extends ASQJob 
{
	/* ASQBackupJob Tape Overwrite methods */
	public static final int	QJNTM_APPEND				    = 0x0000;
	/**
	 * QJNTM values start at 1 for the overwrite choices because 0 is the append method.
	 */
	public static final int	QJNTM_OVERWRITESAMEBLANK	    = 0x0001;
	public static final int	QJNTM_OVERWRITESAMEBLANKANY	    = 0x0002;
	public static final int	QJNTM_OVERWRITESAMEANYBLANK	    = 0x0003;

	/**
	 * QJSTM lists the same three overwrite choices numbered from 0, with no append entry, so each
	 * value is one less than its QJNTM counterpart.
	 */
	public static final int QJSTM_OVERWRITESAMEBLANK        = 0x0000;
	public static final int QJSTM_OVERWRITESAMEBLANKANY     = 0x0001;
	public static final int QJSTM_OVERWRITESAMEANYBLANK     = 0x0002;

	/* ASQBackupJob Job types */
	public static final int	REGULARJOB		    	= 0; // Normal backup jobs
	public static final int	SUPERJOB			    = 1; // Superjob (per node)
	public static final int	SUBJOB				    = 2; // Subjob (per volume)
	public static final int	ARCDBASEJOB			    = 3; // Superjob automatically generated from archive database
	
	/* ASQBackupJob Stream types */
	public static final int STREAM_NODE_LEVEL		= 0;
	public static final int STREAM_VOL_LEVEL		= 1;

	/* ASQBackupJob Backup Methods */
	public static final int	FULL					= 0;
	public static final int	INCDIFF					= 1;

	/**
	 * QJDTXO_B_TAPE_COPY and QJDTXO_B_DISK_STAGING share bit 0x1, so setting or testing either
	 * name acts on the same flag.
	 */
	public static final int QJDTXO_B_TAPE_COPY  									= 0x00000001;
	public static final int QJDTXO_B_DISK_STAGING 									= 0x00000001;

	public static final int QJDTXO_B_DISK_STAGING_ENABLE_SNAPLOCK					= 0x00000002;
	public static final int QJDTXO_B_DISK_STAGING_DISABLE_COPY_INCR_DIFF_FROM_D2T	= 0x00000004;

	public static final int QJDTXO_B_DISK_FULL_FAIL				        			= 0x00000008;
	public static final int QJDTXO_B_DISK_FULL_PURGE_CONTINUE		    			= 0x00000010;
	public static final int QJDTXO_B_DISK_FULL_TAPE_CONTINUE		    			= 0x00000020;
	public static final int QJDTXO_B_DISK_STAGING_DISABLE_COPY_FULL_FROM_D2T   		= 0x00000040;
	public static final int QJDTXO_B_DISK_STAGING_ENABLE_SNAPLOCK_INCDIFF          	= 0x00000080;
	public static final int QJDTXO_B_DISK_COPY_AFTER_JOB_STARTS_FULL                = 0x00000100;
	public static final int QJDTXO_B_DISK_COPY_AFTER_JOB_ENDS_FULL                  = 0x00000200;
	public static final int QJDTXO_B_DISK_COPY_AFTER_SESSION_FINISHED_FULL         	= 0x00000400;
	public static final int QJDTXO_B_DISK_PURGE_AFTER_JOB_STARTS_FULL              	= 0x00000800;
	public static final int QJDTXO_B_DISK_PURGE_AFTER_SESSION_COPIED_FULL          	= 0x00001000;
	public static final int QJDTXO_B_DISK_COPY_AFTER_JOB_STARTS_INC_DIFF           	= 0x00002000;
	public static final int QJDTXO_B_DISK_COPY_AFTER_JOB_ENDS_INC_DIFF             	= 0x00004000;
	public static final int QJDTXO_B_DISK_COPY_AFTER_SESSION_FINISHED_INC_DIFF     	= 0x00008000;
	public static final int QJDTXO_B_DISK_PURGE_AFTER_JOB_STARTS_INC_DIFF          	= 0x00010000;
	public static final int QJDTXO_B_DISK_PURGE_AFTER_SESSION_COPIED_INC_DIFF      	= 0x00020000;
	public static final int QJDTXO_B_DISK_COPY_AT_ABSOLUTE_TIME_FULL               	= 0x00040000;
	public static final int QJDTXO_B_DISK_COPY_AT_ABSOLUTE_TIME_OR_JOB_FINISH_FULL 	= 0x00080000;
	public static final int QJDTXO_B_DISK_PURGE_AT_ABSOLUTE_TIME_FULL              	= 0x00100000;
	public static final int QJDTXO_B_DISK_COPY_AT_ABSOLUTE_TIME_INC_DIFF           	= 0x00200000;
	public static final int QJDTXO_B_DISK_PURGE_AT_ABSOLUTE_TIME_OR_JOB_FINISH_INC_DIFF = 0x00400000;
	public static final int QJDTXO_B_DISK_PURGE_AT_ABSOLUTE_TIME_INC_DIFF          	= 0x00800000;

	/**
	 * Null means no open-file settings; openFileInfoExists tests exactly this.
	 */
	private ASQOpenFileInfo	_openFileInfo = null;

	private Vector	_nodeList;			// Source nodes
	private ASQTapeNode _tape;			// Destination
	/**
	 * Read cursor for enumSourceNodes; it runs from 0 up to the node count and is only rewound by
	 * resetSourceNodes.
	 */
	private int	_nodeIndex;				// Dummy index to _nodeList

	private Vector	_filterList;		// Filters
	/**
	 * Read cursor for enumFilters, rewound only by resetFilters.
	 */
	private int	_filterIndex;			// Dummy index to _filterList

	private int		_tapeMethod;		// Backup Tape methods
	private int		_spanMethod;		// Spanning methods
	private String	_sessionPassword;		// Session password
	private boolean	_encrypt;				// Encrypt
	private boolean	_compress;				// Compress
	private boolean _parallelStream;		// Parallel Stream
	private boolean _duplicateMedia;		// Duplicate media
	private int 	_maxInterleaveThreads;		// Max interleave threads
	private int		_maxStreams;			// Max streams
	private int		_backupMethod;			// Backup method
	private int     _parallelType; // Parallel Stream type and Stream
	private int     _parallelLevel;
	private boolean _multiplexing;
	private int     _chunkSize;
	private int     _muxStreams;
	private int     _extendedBackupOptions;

	private long    _retentionforFull;
	private long    _retentionforIncDiff;

	private long    _copyforFull;
	private long    _copyforIncDiff;

	private Date    _copyTimeforFull;
	private Date    _copyTimeforIncDiff;

	private Date    _purgeTimeforFull;
	private Date    _purgeTimeforIncDiff;

	private ASQDiskStaging _asqDiskStagingFull;
	private ASQDiskStaging _asqDiskStagingIncDiff;


	private ASQDiskStagingMisc _asqDiskStagingMisc;
	private TapeCopyData  _tapeCopyData;

	private ASQDiskStagingPostScript asqDiskStagingPostScript_;

	private boolean _TapeEncrypt, _TapeCompress; // Tape copy encryption and compression

    public ASQBackupJob()
    {
        this("Backup Job");
    }

    public ASQBackupJob(
	    String name		// Name of the job
	)  {
        super(name);
	// Defaults: no destination until setDestination, empty session password rather than null,
	// incremental/differential method, chunk size 1 and four mux streams. Multiplexing, tape copy
	// flags and extended options are left at the Java defaults of false and 0.
	_openFileInfo = null;
	_nodeIndex = 0;
	_nodeList = new Vector();
	_filterList = new Vector();
	_filterIndex = 0;
	_tapeMethod = 0;
	_spanMethod = 0;
	_sessionPassword = "";
	_encrypt = false;
	_compress = false;
	_parallelStream = false;
	_duplicateMedia = false;
	_maxInterleaveThreads = 0;
	_maxStreams = 0;
	_backupMethod = INCDIFF;
	_chunkSize = 1;
	_muxStreams = 4;
	_parallelType = 0;
	_parallelLevel = 0;
    }

    public int jobType() {
	return 1;
    }

    public final boolean openFileInfoExists() {
	// True only when setOpenFileInfo has stored a non-null object.
	if( this._openFileInfo == null )
	    return false;
	return true;
    }

    public final void setOpenFileInfo(
	ASQOpenFileInfo	openFileInfo
    ) {
	this._openFileInfo = openFileInfo;
    }

    public final ASQOpenFileInfo getOpenFileInfo() {
	return this._openFileInfo;
    }

    public final void addSourceNode(
	ASQDiskNode	driveNode		// Drive node object to be added
    ) {
	// Nodes keep insertion order and duplicates are kept; nodes added after an enumeration has
	// started are still reached by later enumSourceNodes calls because they land past the cursor.
	_nodeList.addElement(driveNode);
    }

    public final int sourceNodeEntries()
    {
	return( _nodeList.size() );
    }

    public final void setDestination(
	ASQTapeNode	tape
    ) {
	this._tape = tape;
    }

    public final ASQTapeNode getDestination() {
	return this._tape;
    }

    /**
     * Rewinds only the node cursor; the node list itself is unchanged.
     */
    public final void resetSourceNodes() {
	_nodeIndex = 0;
    }

    /**
     * Returns the job's own Vector, so adding or removing through it changes the job's source list
     * and can move entries relative to _nodeIndex.
     */
    public final Vector getSourceNodeList() {
	return this._nodeList;
    }

    public final int enumSourceNodes(
	Vector	sourceNodes						// In:  Array to place source
										    //		nodes into.
    ) {
	// A limit of 0 means "all remaining", so one call copies every node not yet enumerated.
	return( enumSourceNodes( sourceNodes, 0 ) );
    }

    public final int enumSourceNodes(
	Vector	sourceNodes,					// In:  Array to place source
										//		nodes into.
	int		nNodes							// In:  Max # of nodes to add.
										//		All remaining nodes if 0.
    ) {
	// Copy up to nNodes source nodes to "sourceNodes". The caller has
	//	to call this method multiple times to enumerate all source nodes.
	//	"_nodeIndex" advances until the end of the source list;
	//	resetSourceNodes() starts over.

	int	nCount;
	int	nLimit = nNodes;

	// A zero limit becomes the list size, which is enough to drain the rest of the list.
	if( nLimit == 0 ) {
	    nLimit = _nodeList.size();
	}

	// The loop stops at the limit or the end of the list, whichever comes first. With 5 nodes and
	// nNodes 2, calls return 2, 2, 1, then 0 until resetSourceNodes. A negative nNodes copies
	// nothing and returns 0. Copied nodes are appended to sourceNodes after anything it already
	// holds.
	for( nCount=0; nCount < nLimit  &&  _nodeIndex < _nodeList.size(); nCount++ ) {
	    sourceNodes.addElement(_nodeList.elementAt(_nodeIndex++));
	}

	return( nCount );
    }

    public final void addFilter(
	ASQFilter filter
    ) {
	// Filters are kept in insertion order with duplicates allowed; enumFilters hands them out from
	// _filterIndex onward.
	_filterList.addElement(filter);
    }

    public final void resetFilters() {
	_filterIndex = 0;
    }

    public final int filterEntries() {
	return _filterList.size();
    }

    public final Vector getFilterList() {
	return this._filterList;
    }

    public final int enumFilters(
	Vector	filters						// In:  Array to place filters into.
    ) {
	return( enumFilters( filters, 0 ) );
    }

    public final int enumFilters(
	Vector	filters,					// In:  Array to place filters into.
	int		nFilters					// In:  Max # of filters to add.
										//		All remaining filters if 0.
    ) {
	// Copy up to nFilters filters to "filters". The caller has
	//	to call this method multiple times to enumerate all filters.
	//	"_filterIndex" advances until the end of the filter list;
	//	resetFilters() starts over.

	int	nCount;
	int	nLimit = nFilters;

	// Same rule as for source nodes: 0 means every remaining filter.
	if( nLimit == 0 ) {
	    nLimit = _filterList.size();
	}

	// Each copied filter advances the shared cursor. With 3 filters and nFilters 2, calls return
	// 2, then 1, then 0 until resetFilters.
	for( nCount=0; nCount < nLimit  &&  _filterIndex < _filterList.size(); nCount++ ) {
	    filters.addElement(_filterList.elementAt(_filterIndex++));
	}

	return( nCount );
    }

    public final String getSessionPassword() {
	return _sessionPassword;
    }

    public final void setSessionPassword(
	String sessionPassword
    ) {
	this._sessionPassword = sessionPassword;
    }

    /**
     * These on/off methods drive the backup encryption flag, which is kept apart from the tape
     * copy flag _TapeEncrypt.
     */
    public final void setEncryptionOn() {
	_encrypt = true;
    }

    public final void setEncryptionOff() {
	_encrypt = false;
    }

    public final boolean isEncryptionOn() {
	return _encrypt;
    }

    public final void setCompressionOn() {
	_compress = true;
    }

    public final void setCompressionOff() {
	_compress = false;
    }

    public final boolean isCompressionOn() {
	return _compress;
    }

    // Tape copy
    public final void setTapeCompressionOn() {
	// Tape copy compression is independent of _compress, so a job can compress the backup and not
	// the tape copy, or the reverse.
	_TapeCompress = true;
    }

    public final void setTapeCompressionOff() {
	_TapeCompress = false;
    }

    public final boolean isTapeCompressionOn() {
	return _TapeCompress;
    }

   public final void setTapeEncryptionOn() {
	_TapeEncrypt = true;
    }

    public final void setTapeEncryptionOff() {
	_TapeEncrypt = false;
    }

    public final boolean isTapeEncryptionOn() {
	return _TapeEncrypt;
    }

    public final void setParallelStreamOn() {
	_parallelStream = true;
    }

    public final void setParallelStreamOff() {
	_parallelStream = false;
    }

    public final boolean isParallelStreamOn() {
	return _parallelStream;
    }

    /**
     * The parameter shadows the field, so the assignment needs the this. prefix.
     */
    public final void setParallelType(
	int _parallelType
    ) {
	this._parallelType = _parallelType;
    }

    public final int getParallelType() {
	return (_parallelType);
    }

    public final void setParallelLevel(
	int _parallelLevel
    ) {
	this._parallelLevel = _parallelLevel;
    }

    public final int getParallelLevel() {
	return (_parallelLevel);
    }

    public final void setDuplicateMediaOn() {
	_duplicateMedia = true;
    }

    public final void setDuplicateMediaOff() {
	_duplicateMedia = false;
    }

    public final boolean isDuplicateMedia() {
	return _duplicateMedia;
    }

    public final void setTapeMethod(
	int tapeMethod
    ) {
	this._tapeMethod = tapeMethod;
    }

    public final int getTapeMethod() {
	return this._tapeMethod;
    }

    public final void setSpanMethod(
	int spanMethod
    ) {
	this._spanMethod = spanMethod;
    }

    public final int getSpanMethod()
    {
	return this._spanMethod;
    }

    public final void setMaxThreads(
	int nThreads
    ){
	_maxInterleaveThreads = nThreads;
    }

    public final int getMaxThreads()
    {
	return _maxInterleaveThreads;
    }

    public final void setMaxStreams(
	int nStreams
    ){
	_maxStreams = nStreams;
    }

    public final int getMaxStreams()
    {
	return _maxStreams;
    }

    public final void setBackupMethod(
	int backupMethod
    ) {
	this._backupMethod = backupMethod;
    }

    public final int getBackupMethod() {
	return _backupMethod;
    }

    public final void setMultiplexingOn(
	boolean	on
    )
    {
	// Unlike the paired On/Off methods elsewhere in this class, multiplexing takes its state as an
	// argument.
	_multiplexing = on;
    }

    public final boolean isMultiplexingOn()
    {
	return _multiplexing;
    }

    public final void setChunkSize(
	int	nSize
    ){
	_chunkSize = nSize;
    }

    public final int getChunkSize()
    {
	return _chunkSize;
    }

    public final void setMuxStreams(
	int	nStreams
    ){
	_muxStreams = nStreams;
    }

    public final int getMuxStreams()
    {
	return _muxStreams;
    }

    public final void setExtendedBackupOptions(
	int options)
    {
	// Replaces the whole bitmask; the three methods below change or test single bits without
	// disturbing the others.
	this._extendedBackupOptions = options;
    }

    public final int getExtendedBackupOptions()
    {
	return _extendedBackupOptions;
    }

    public void extBackupOptionOn(
	int option
    ){
	// Setting a bit that is already on, or clearing one that is already off, leaves the mask
	// unchanged.
	_extendedBackupOptions |=  option;
    }

    public void extBackupOptionOff(
	int option
    ){
	_extendedBackupOptions &=  ~option;
    }

    public boolean isExtBackupOption(
	int option
    ){
	// True if any bit of option is set. With options 0x0A, a call with 0x02 or 0x06 returns true
	// and a call with 0x04 returns false.
	return ((_extendedBackupOptions & option) != 0);
    }

    public final void setDiskStagingFull(
    	final ASQDiskStaging diskStaging
    )
    {
    	// Full and incremental/differential staging settings are separate references; setting one
    	// does not touch the other, and the object is stored as passed, not copied.
    	this._asqDiskStagingFull = diskStaging;
    }

    public final ASQDiskStaging getDiskStagingFull()
    {
    	return  _asqDiskStagingFull;
    }

    public final void setDiskStagingIncDiff(
    	final ASQDiskStaging diskStaging
    )
    {
    	this._asqDiskStagingIncDiff = diskStaging;
    }

    public final ASQDiskStaging getDiskStagingIncDiff()
    {
    	return  _asqDiskStagingIncDiff;
    }


    /**
     * Gets disk staging info.
     */
	public ASQDiskStagingMisc getDiskStagingMisc() {
		return _asqDiskStagingMisc;
	}

	/**
     * Sets disk staging info.
     */
	public void setDiskStagingMisc(ASQDiskStagingMisc asqDiskStagingMisc) {
		this._asqDiskStagingMisc = asqDiskStagingMisc;
	}

    /**
     * Gets Tape copy info.
     */
	public TapeCopyData getTapeCopyData() {
		return _tapeCopyData;
	}

	/**
     * Sets Tape copy info.
     */
	public void setTapeCopyData(TapeCopyData tapeCopyData) {
		// Stored as passed, so later changes to the TapeCopyData object are seen through
		// getTapeCopyData.
		this._tapeCopyData = tapeCopyData;
	}

	/**
	 * Gets disk staging post process info
	 */
	public ASQDiskStagingPostScript getASQDiskStagingPostScript() {
		return asqDiskStagingPostScript_;
	}

	/**
	 * sets disk staging post process info
	 */
	public void setASQDiskStagingPostScript(ASQDiskStagingPostScript asqDiskStagingPostScript) {
		this.asqDiskStagingPostScript_ = asqDiskStagingPostScript;
	}

};
