/*
 * Holds the settings for one disk or database source in a backup job script: a disk type code, an
 * option bit mask, user and password strings, priority, the before/after disk strings with a wait
 * value, and two ordered lists, one of ASQDiskItem entries and one of ASQFilter entries. Items and
 * filters are appended with addDiskItem and addFilter, and read back either as live Vectors or in
 * batches through enumDiskItems and enumFilters. Those batch methods advance private cursors that
 * stay put between calls, and only resetDiskItems and resetFilters rewind them. Option bits are
 * changed with optionOn and optionOff and tested with isOption against the ASDDO_* masks.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQDisk { // $codepro.audit.disable
										// declareCloneableIneligible
	private Vector _filterList;
	/**
	 * Ordered ASQDiskItem entries; addDiskItem appends at the end and enumDiskItems reads from
	 * _diskItemIndex onward.
	 */
	private Vector _diskItemList; 
	private int _status;
	private String _diskName;
	private int _diskType;
	/**
	 * Bit mask of ASDDO_* flags; it starts at 0, so every option reads as off until optionOn or
	 * setOptions is called.
	 */
	private int _options;
	/**
	 * Shared by setUser and setDatabaseUser and by both getters, so setting one name overwrites
	 * the other.
	 */
	private String _userName;
	/**
	 * Shared by both the session password and the plain password accessors.
	 */
	private String _sessionPassword;
	/**
	 * Read and written by both the DiskPW2 and DatabasePassword accessor pairs.
	 */
	private String _databasePassword;
	/**
	 * Both constructors set 255, the same number as ASQDiskNode.NO_PRIORITY.
	 */
	private int _priority;
	private String _encryptionKey;
	private int _compareFirstMB;
	private String _beforeDisk;
	private String _afterDisk;
	private int _beforeDiskWait;
	/**
	 * Index of the next item enumDiskItems hands out; it persists across calls until
	 * resetDiskItems sets it back to 0.
	 */
	private int _diskItemIndex;
	/**
	 * Cursor for enumFilters; the constructors do not set it, so it starts at the int default of
	 * 0.
	 */
	private int _filterIndex; 
	private int _dbaseProperty;
	private int _pruneDays;  
	private int _multiplexing;

	/**
	 * Each ASDDO_* mask is a single distinct bit, so masks can be combined with | and tested one
	 * at a time with isOption.
	 */
	public static final int ASDDO_SKIP = 0x01;
	public static final int ASDDO_IMAGE = 0x04;
	public static final int ASDDO_B_APGROOM = 0x02;
	public static final int ASDDO_VERYFULL = 0x1000;
	public static final int ASDDO_COMPRESSION = 0x2000;
	public static final int ASDDO_ENCRYPTION = 0x4000;
	public static final int ASDDO_B_COMPARE = 0x20000;
	public static final int ASDDO_B_VERIFY = 0x40000;	
	/**
	 * 0x80000000 is the int sign bit, so this constant and any mask holding it are negative;
	 * isOption still works because it tests with &.
	 */
	public static final int ASDDO_INTERNAL1 = 0x80000000;
	public static final int ASDDO_INTERNAL2= 0x40000000;
	public static final int ASDDO_INCSTCHECK = 0x08;
	public static final int ASDDO_INCSTSTOP = 0x10;
	public static final int ASDDO_PROMPT = 0x20;
	public static final int ASDDO_SKIPFILE = 0x40;
	public static final int ASDDO_RECORDDB = 0x80;
	public static final int ASDDO_GROUPWISE = 0x800000;
	public static final int ASDDO_DECOMPRESSFILES = 0x100;
	public static final int ASDDO_B_NOARCHIVEBIT = 0x200;
	public static final int ASDDO_TAPECOMPRESSION = 0x00200000;
	public static final int ASDDO_TAPEENCRYPTION = 0x00400000;

	/**
	 * Codes stored in _diskType are not all distinct: UNKNOWN and UNIX are both 0, and each of 10
	 * to 13 has two names, so a stored type cannot tell such a pair apart.
	 */
	public static final int QJDFS_UNKNOWN = 0;
	public static final int QJDFS_UNIX = 0;
	public static final int QJDFS_FAT = 1;
	public static final int QJDFS_HPFS = 2;
	public static final int QJDFS_NTFS = 3;
	public static final int QJDFS_MAC = 4;
	public static final int QJDFS_FTAM = 5;
	public static final int QJDFS_NW2X = 6;
	public static final int QJDFS_NW3X = 7;
	public static final int QJDFS_NW4X = 8;
	public static final int QJDFS_DSAGENT = 9;
	public static final int QJDFS_OLD_SYBASE = 10;
	public static final int QJDFS_NTIMAGE = 10;
	public static final int QJDFS_OLD_ORACLE = 11;
	public static final int QJDFS_REGISTRY = 11;
	public static final int QJDFS_OLD_INFORMIX = 12;
	public static final int QJDFS_OPTICALDISK = 12;
	public static final int QJDFS_OLD_WEBPAGE = 13;
	public static final int QJDFS_MBO = 13;
	public static final int QJDFS_NOTES = 14;
	public static final int QJDFS_STACKFS = 15;
	public static final int QJDFS_NDS = 16;
	public static final int QJDFS_UNIXIMAGE = 17;
	public static final int QJDFS_UNIXRAW = 18;
	public static final int QJDFS_OPENINGRES = 19;
	public static final int QJDFS_SAP = 20;
	public static final int QJDFS_SYBASENATIVE = 21;
	public static final int QJDFS_ORACLE8 = 22;
	public static final int QJDFS_NFS = 23;
	public static final int QJDFS_ASMAGENT = 24;
	public static final int QJDFS_AS400 = 25;
	public static final int QJDFS_VMS = 26;

	public static final int QJDFS_SYBASE = 30;
	public static final int QJDFS_ORACLE = 31;
	public static final int QJDFS_INFORMIX = 32;
	public static final int QJDFS_WEBPAGE = 33;
	public static final int QJDFS_NAS = 34;
	public static final int QJDFS_DB2 = 37;
	public static final int QJDFS_APACHE = 41;
	public static final int QJDFS_MYSQL = 40;
	public static final int QJDFS_EXSIS = 42;
	public static final int QJDFS_SAMBA = 38;
	public static final int QJDFS_BMB_DATA = 39;
	public static final int QJDFS_RADR = 43;
	public static final int QJDFS_MSSQL = 44;
	public static final int QJDFS_EXCH = 45;	
	public static final int QJDFS_ORACLERMAN = 46;	
	public static final int QJDFS_HARVEST = 52;
	public static final int QJDFS_DBROOT = 255;

	public static final int QJDFS_OES_TSAFS = 53;

	public static final int UDB_PROP_BROWSEABLE_CONTAINER = 0x01;
	public static final int UDB_PROP_NEED_SECURITY = 0x10;

	/**
	 * Stays null until setOracleRMANNode is called, so getOracleRMANNode can return null.
	 */
	private ASQOracleRMANNode theOracleRMANNode = null;

	/**
	 * Leaves _diskType at 0 and every string field null; priority starts at 255 and multiplexing
	 * at 1.
	 */
	public ASQDisk() {
		_filterList = new Vector();
		_diskItemList = new Vector();
		_diskType = 0;
		_diskItemIndex = 0;
		_priority = 255;
		_dbaseProperty = 0;
		_pruneDays = 0;
		_multiplexing= 1;
	}

	/**
	 * Same defaults as the no-argument constructor except for the disk type.
	 */
	public ASQDisk(int diskType) {
		_filterList = new Vector();
		_diskItemList = new Vector();
		_diskType = diskType;
		_diskItemIndex = 0;
		_priority = 255;
		_dbaseProperty = 0;
		_pruneDays = 0;
		_multiplexing= 1;
	}

	public final void setDiskName(String diskName) {
		_diskName = diskName;
	}

	public final String getDiskName() {
		return _diskName;
	}

	public final void setDiskType(int diskType) {
		_diskType = diskType;
	}

	public final int getDiskType() {
		return _diskType;
	}

	/**
	 * ORs the mask in, so a mask with several bits turns on all of them; options 0x01 with
	 * optionOn(0x2000) gives 0x2001.
	 */
	public final void optionOn(int option) {
		_options |= option;
	}

	/**
	 * Clears every bit of the mask and keeps the rest; 0x2001 with optionOff(0x01) gives 0x2000.
	 */
	public final void optionOff(int option) {
		_options &= ~option;
	}

	/**
	 * True when any bit of the mask is set, so a combined mask such as ASDDO_COMPRESSION |
	 * ASDDO_ENCRYPTION is true even if only one of them is on.
	 */
	public final boolean isOption(int option) {
		return (_options & option) != 0;
	}

	/**
	 * Replaces the whole mask, dropping any bits set earlier by optionOn.
	 */
	public final void setOptions(int options) {
		_options = options;
	}

	public final int getOptions() {
		return _options;
	}

	public final void setUser(String userName) {
		_userName = userName;
	}

	public final void setDatabaseUser(String userName) {
		_userName = userName;
	}

	public final String getUser() {
		return _userName;
	}

	public final String getDatabaseUser() {
		return _userName;
	}

	public final String getSessionPassword() {
		return _sessionPassword;
	}

	public final String getPassword() {
		return _sessionPassword;
	}

	public final void setSessionPassword(String password) {
		_sessionPassword= password;
	}

	public final void setPassword(String password) {
		_sessionPassword = password;
	}

	public final String getDiskPW2() {
		return _databasePassword;
	}

	public final String getDatabasePassword() {
		return _databasePassword;
	}

	public final void setDatabasePassword(String password) {
		_databasePassword = password;
	}

	public final void setDiskPW2(String password) {
		_databasePassword = password;
	}

	public final void setEncryptionKey(String encryptionKey) {
		_encryptionKey = encryptionKey;
	}

	public final String getEncryptionKey() {
		return _encryptionKey;
	}

	public final void setPriority(int priority) {
		_priority = priority;
	}

	public final int getPriority() {
		return _priority;
	}

	public final int getDBProperty(){
		return _dbaseProperty;
	}

	public final void setDBProperty(int dbProperty){
		_dbaseProperty = dbProperty;
	}

	public final int getPruneDays(){
		return _pruneDays;
	}

	public final void setPruneDays(int pruneDays){
		_pruneDays = pruneDays;
	}

	public final int getMultiplexing(){
		return _multiplexing;
	}

	public final void setMultiplexing(int multiplexing){
		_multiplexing = multiplexing;
	}

	
	public final void setCompareFirstMB(int compareFirstMB) {
	  _compareFirstMB = compareFirstMB;
	}

	public final int getCompareFirstMB() {
	  return(_compareFirstMB);
	}

	public final String getBeforeDisk() {
		return _beforeDisk;
	}

	public final void setBeforeDisk(String beforeDisk) {
		_beforeDisk = beforeDisk;
	}

	public final int getBeforeDiskWait() {
		return _beforeDiskWait;
	}

	public final void setBeforeDiskWait(int beforeDiskWait) {
		_beforeDiskWait = beforeDiskWait;
	}

	public final String getAfterDisk() {
		return _afterDisk;
	}

	public final void setAfterDisk(String afterDisk) {
		_afterDisk = afterDisk;
	}

	public final void addDiskItem(ASQDiskItem item) {
		_diskItemList.addElement(item);
	}

	public final void addFilter(ASQFilter filter) {
		_filterList.addElement(filter);
	}

	/**
	 * Returns the field itself, so changes made by the caller show up in diskItemEntries and
	 * enumDiskItems.
	 */
	public final Vector getDiskItemList() {
		return _diskItemList;
	}

	public final int diskItemEntries() {
		return _diskItemList.size();
	}

	/**
	 * Returns the live filter Vector, in the same way as getDiskItemList.
	 */
	public final Vector getFilterList() {
		return _filterList;
	}

	public final int filterEntries() {
		return _filterList.size();
	}

	/**
	 * Rewinds the cursor only; the list itself is unchanged.
	 */
	public final void resetDiskItems() { 
		_diskItemIndex = 0;
	}

	public final void resetFilters() { 
		_filterIndex = 0;
	}

	public final int enumDiskItems(Vector items) { 
		return enumDiskItems(items, 0); 
	}

	/**
	 * Appends up to count items to the caller's vector, starting at the cursor, and returns how
	 * many were appended. With 5 items, calls with count 2 return 2, then 2, then 1, then 0 until
	 * resetDiskItems. A count of 0 means all remaining items, and a negative count appends
	 * nothing.
	 */
	public final int enumDiskItems(Vector items, int count) { 
		int n, max = count;

		if ( count == 0 ) 
			max = _diskItemList.size();

		for ( n = 0; n < max && _diskItemIndex < _diskItemList.size(); n++ )
			items.addElement(_diskItemList.elementAt(_diskItemIndex++));

		return n;
	}

	public final int enumFilters(Vector filters) { 
		return enumFilters(filters, 0); 
	}

	/**
	 * Same cursor scheme as enumDiskItems, but over the filter list with _filterIndex.
	 */
	public final int enumFilters(Vector filters, int count) { 
		int n, max = count; 

		if ( count == 0 ) 
			max = _filterList.size();

		for ( n = 0; n < max && _filterIndex < _filterList.size(); n++ )
			filters.addElement(_filterList.elementAt(_filterIndex++));

		return n;
	}

	public ASQOracleRMANNode getOracleRMANNode() {
		return theOracleRMANNode;
	}

	public void setOracleRMANNode(ASQOracleRMANNode theOracleRMANNode) {
		this.theOracleRMANNode = theOracleRMANNode;
	}
}
