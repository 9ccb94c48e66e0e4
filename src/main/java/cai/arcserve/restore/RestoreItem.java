package cai.arcserve.restore;

/**
 * One selected restore item and the tape location it is read from.
 */
public class RestoreItem {
	public String 		 theFileName;			// Restore item name
	public String		 theTapeName;			// Tape name
	public Integer		 theCTime;				// Session creation time; seconds since 1970/1/1
	public Integer		 theTapeLevel;			// Tape level; 0: full; 1: incremental; 2: differential
	public Integer		 theTapeID;				// Tape ID Number for tape-0, file-1, optical device-2, raw partition-3
													//					dedup device-4, cloud device-5
	public Integer		 theSeqNo;				// Tape sequence number
	public Integer		 theSessNo;				// session number of tape
	public Integer		 theChunkNo;			// Chunk number in session
	public Integer		 theOffsetNo;			// Session offset (in blocks)
	public Integer		 theHostType;
	public int			 theOption;				// option for NAS RESTORE, setting of delete file/folder
	public String		 theFullPath;
	public MSSQLData 	 theMSSQLData = null;
	public BrowserExchangeDocSGObject theBrowserExchangeDocSGObject = null;

	/**
	 * theTapeLevel comes before theCTime in the parameter list, so callers must keep this order.
	 */
	public RestoreItem(String theFileName, String theTapeName,  Integer theTapeLevel,
			Integer theCTime, Integer theTapeID, Integer theSeqNo, Integer theSessNo, Integer theChunkNo,
				Integer theOffsetNo, Integer theHostType) {
		this.theFileName = theFileName;
		this.theTapeName = theTapeName;
		this.theTapeLevel = theTapeLevel;
		this.theCTime = theCTime;
		this.theTapeID = theTapeID;
		this.theSeqNo = theSeqNo;
		this.theSessNo = theSessNo;
		this.theChunkNo = theChunkNo;
		this.theOffsetNo = theOffsetNo;
		this.theHostType = theHostType;
	}
	
	/**
	 * Compares every location field except theTapeLevel. theOption, theFullPath and the attached
	 * data are not compared. A null argument, or a null compared field on this item, throws.
	 */
	public boolean equals(RestoreItem theRestoreItem) {
		if(theFileName.equals(theRestoreItem.theFileName) &&
			theTapeName.equals(theRestoreItem.theTapeName) &&
			theCTime.equals(theRestoreItem.theCTime) &&
			theTapeID.equals(theRestoreItem.theTapeID) &&
			theSeqNo.equals(theRestoreItem.theSeqNo) &&
			theSessNo.equals(theRestoreItem.theSessNo) &&
			theChunkNo.equals(theRestoreItem.theChunkNo) &&
			theOffsetNo.equals(theRestoreItem.theOffsetNo) &&
			theHostType.equals(theRestoreItem.theHostType))
			
			return true;
		return false;
	}
	
	public String toString() {
		// Prints the fields in constructor order.
		return "(" + theFileName + ", " + theTapeName + ", " + theTapeLevel + ", " + theCTime + ", " +
			theTapeID + ", " + theSeqNo + ", " + theSessNo + ", " + theChunkNo + ", " +
			theOffsetNo + ", " + theHostType + ")";
	}
}
