/*
 * Abstract ASQNode subtype that owns an ordered list of ASQDisk entries, optional groom settings
 * and an entire-node backup flag. Disks are appended with addDisk and handed out in batches by
 * enumDisks, which advances a cursor that only resetDisks rewinds.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

//ASDiskNode is abstract so we won't create ASDiskNode objects directly
public abstract class ASQDiskNode extends ASQNode {
	private Vector _diskList = new Vector();
	private int _diskIndex = 0;
	private ASQGroom _groom = null;
	private boolean _entireNodeBackup = false;  // Boolean for entire node backup and restore
	
	public static final int MAX_STRIPING_NODES = 16;
	public static final int MIN_PRIORITY = 1;
	public static final int MAX_PRIORITY = 254;
	public static final int NO_PRIORITY = 255;

	// Default node options
	public ASQDiskNode() {
		super();
		// 288 is 0x120, so bits 0x100 and 0x20 are set by default; both constructors apply this
		// value.
		this.setOptions(288);
	}

	public ASQDiskNode(String nodeName) {
		super(nodeName);
		this.setOptions(288);
	}

	public final void addDisk(ASQDisk disk) {
		_diskList.addElement(disk);
	}

	public final int diskEntries() {
		return(_diskList.size()); 
	}

	public final void resetDisks() {
		_diskIndex = 0; 
	}

	public final Vector getDiskList() {
		return(_diskList); 
	}

	public final int enumDisks(Vector disks) {
		return(enumDisks(disks, 0)); 
	}

	/**
	 * Count 0 takes all remaining disks; with 3 disks, calls with count 2 return 2, then 1, then 0
	 * until resetDisks.
	 */
	public final int enumDisks(Vector disks, int count) {
		int n, max = count;

		if ( count == 0 ) {
			max = _diskList.size(); 
		}

		for ( n = 0; n < max && _diskIndex < _diskList.size(); n++ ) {
			disks.addElement(_diskList.elementAt(_diskIndex++));
		}

		return(n);
	}
	
	public boolean groomInfoExists(){
		if(_groom == null){
			return false;
		}else{
			return true;
		}
	}
	
	public void setGroomInfo(ASQGroom groom){
		_groom = groom;
	}
	
	/**
	 * Creates an empty ASQGroom on the first call, so after any call groomInfoExists returns true;
	 * call groomInfoExists first to check without creating one.
	 */
	public ASQGroom getGroomInfo(){
		if(_groom == null){
			_groom = new ASQGroom();
		}
		return _groom;
	}

	final public void setEntireNodeBackupOn() {
		_entireNodeBackup = true;	
	}
	
	final public void setEntireNodeBackupOff() {
		_entireNodeBackup = false;	
	}
		
	final public boolean entireNodeBackup() {
		return(_entireNodeBackup);
	}		
	
}
