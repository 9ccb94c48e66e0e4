/*
 * Abstract base for browser nodes backed by an ASDB_LWDetail record. The record must be set with
 * setLWDetail before the selection, image-state or info methods run, because they read its fields
 * without a null check. Selection depends on the record's type code and flag bits, and
 * getImageState maps that result to state 0 or 4. setObjInfo builds the info lines once, choosing
 * name, path, time and size entries by type code. refreshObjInfo later overwrites the entries at
 * indexes 2 and 3 in place. Subclasses supply isExpandable.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BrowserDBDetailObject extends BrowserSourceInfoObject {

	/**
	 * Null until setLWDetail is called.
	 */
	ASDB_LWDetail theLWDetail = null;
	
	/**
	 * Guards setObjInfo so that its lines are appended only once per object.
	 */
	public boolean isSetInfo = false;
	/**
	 * Only stored and returned, through setServerless and isServerless.
	 */
	private boolean isServerless = false;
	
	static {
		Debug.out(999,"BrowserDBDetailObject: static initialize"); 
	}
	
	public BrowserDBDetailObject(String theName,BrowserObject theParent) {
        super(theName, theParent);
        init();
    }
	
	public BrowserDBDetailObject(String theName) {
        this(theName,null);
    }

	private void init() {
	}
	
	public final boolean isSelectable() {
        // Type code 79 is always selectable; for any other type, bit 0x2 of _flags decides, so
        // flags 3 gives true and flags 1 gives false.
        if ( theLWDetail._objType.intValue() != 79 ) {
            return (theLWDetail._flags.intValue() & 2) != 0 ? true : false;
        }
        else { // always selectable
            return true;
        }
	}
	
	public final int getImageState() { 
		// Selectable nodes get image state 0 and the rest get 4.
		return isSelectable() ? 0 : 4;
	}
	
	abstract public boolean isExpandable();
	
	public final ASDB_LWDetail getLWDetail() {
        return theLWDetail;
    }

    public final void setLWDetail(ASDB_LWDetail detail) {
        theLWDetail = detail;
    }
	
	public final void refreshObjInfo() {
        StringBuffer theStringBuffer = theRestoreData.theStringBuffer;
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));
        // _lastModified counts seconds and is multiplied by 1000L into the milliseconds
        // java.util.Date expects; zero or a negative value shows the N/A string instead.
        if ( theLWDetail._lastModified > 0 )
        	theStringBuffer.append(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new java.util.Date(theLWDetail._lastModified * 1000L)));
        else
            theStringBuffer.append(StringSet.getString("N/A"));
            
        // This replaces the entry at index 2 rather than appending, so setObjInfo must already
        // have filled theInfoData at least that far.
        theInfoData.setElementAt(theStringBuffer.toString(),2);
        
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("File.Size|"));
        theStringBuffer.append(CheyUtil.toSize(theLWDetail._fileSize));
        // Only a size of exactly 1 takes the singular suffix; 0 and larger sizes use the plural.
        if ( theLWDetail._fileSize == 1 )
            theStringBuffer.append(StringSet.getString(".byte"));
        else
            theStringBuffer.append(StringSet.getString(".bytes"));
        // Index 3 is overwritten in place, like index 2 above.
        theInfoData.setElementAt(theStringBuffer.toString(),3);
    }
	
	public final void setObjInfo() {
        boolean isNoTime = false;
        
        if ( isSetInfo)
            return;
        
        StringBuffer theStringBuffer = theRestoreData.theStringBuffer;

        isSetInfo = true;
        
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("File.Name|"));
		// Type 80 takes its name from _fileName passed through ApacheAdjustPathFormat; other types
		// prefer _objname and fall back to the node's own name.
		if (theLWDetail._objType.intValue() == 80) {
			theStringBuffer.append(ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(theLWDetail._fileName)));
		} else {
			// If reading or converting _objname throws, the exception is caught before anything
			// has been appended, and _fileName is used instead.
			try {
				if (theLWDetail._objname != null) {
					theStringBuffer.append(CheyUtil.toDefaultEnc(theLWDetail._objname));
				} else {
					theStringBuffer.append(getName());
				}
			} catch (Exception e) {
				theStringBuffer.append(CheyUtil.toDefaultEnc(theLWDetail._fileName));
			}
		}
        theInfoData.addElement(theStringBuffer.toString());
        // For type 32 under a BrowserDBUnixHostObject parent, only the name line is added; the
        // path, time and size lines are skipped.
        if(theLWDetail._objType.intValue()==32){
        	if(getParent() instanceof BrowserDBUnixHostObject)
        		return;
        }
        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("File.Path|"));
        String path;
        // When isExchangeDoc or isExchangeDB is true, the path comes from _objpath; otherwise it
        // comes from _filePath.
        if(theLWDetail.isExchangeDoc()||theLWDetail.isExchangeDB())
        	path = theLWDetail._objpath;
        else
        	path = theLWDetail._filePath;
        // path is dereferenced here without a check, so it must be non-null; an empty path fails
        // the length test below and is shown unchanged.
        int length = path.length();
        StringBuffer stgp = new StringBuffer();
        // A leading "Registry" or "System State" is replaced by its localized string while the
        // rest of the path is kept, so "RegistryABC" becomes the translated word followed by
        // "ABC".
        if(path.startsWith("Registry")){
        	stgp.append(StringSet.getString("Registry"));
        	stgp.append(path.substring("Registry".length()));
        	theStringBuffer.append(stgp);
        }
        else if(path.startsWith("System State")){
        	stgp.append(StringSet.getString("SystemState"));
        	stgp.append(path.substring("System State".length()));
        	theStringBuffer.append(stgp);
        }
        else if ( length > 1 && (length <= 1 || path.charAt(length-2) != ':' )) {
			if (theLWDetail._objType.intValue() == 80)
				theStringBuffer.append(ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(path.substring(0,length-1))));
			else
				theStringBuffer.append(CheyUtil.toDefaultEnc(path.substring(0,length-1)));
        } else {
			if (theLWDetail._objType.intValue() == 80)
				theStringBuffer.append(ASDB_LWDetail.ApacheAdjustPathFormat(CheyUtil.toDefaultEnc(path)));
			else
				theStringBuffer.append(CheyUtil.toDefaultEnc(path));
        }
        theInfoData.addElement(theStringBuffer.toString());
                                
        // Bit 0x1 of _flags, together with zero time and zero size, marks the record as having no
        // time. In that case both the time line and the size line show N/A instead of a date and
        // "0 bytes".
        if ( (theLWDetail._flags.intValue() & 1) != 0 ) {
            if ( theLWDetail._lastModified == 0 && theLWDetail._fileSize == 0 )
                isNoTime = true;
            else
                isNoTime = false;
        }
        else
            isNoTime = false;

        theStringBuffer.setLength(0);
        SimpleDateFormat theDate  = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");                           

        // Type 62 adds the time line and the size line only when each value is positive, then
        // returns. It can therefore end with fewer than four lines.
        if ( theLWDetail._objType.intValue() == 62 ) {
            if (theLWDetail._lastModified > 0 ) {
                theStringBuffer.setLength(0);
                theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));
                theStringBuffer.append(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new java.util.Date(theLWDetail._lastModified * 1000L)));
                theInfoData.addElement(theStringBuffer.toString());
            }
            if ( theLWDetail._fileSize > 0 ) {
                theStringBuffer.setLength(0);
                theStringBuffer.append(StringSet.getString("File.Size|"));
                theStringBuffer.append(CheyUtil.toSize(theLWDetail._fileSize));
                if ( theLWDetail._fileSize == 1 )
                    theStringBuffer.append(StringSet.getString(".byte"));
                else
                    theStringBuffer.append(StringSet.getString(".bytes"));
                theInfoData.addElement(theStringBuffer.toString());
            }
            return;
        }
        
        // Type 32 gets at most a size line and never a time line.
        if(theLWDetail._objType.intValue() ==32){
			if ( theLWDetail._fileSize > 0 ) {
			    theStringBuffer.setLength(0);
			    theStringBuffer.append(StringSet.getString("File.Size|"));
			    theStringBuffer.append(CheyUtil.toSize(theLWDetail._fileSize));
			    if ( theLWDetail._fileSize == 1 )
			        theStringBuffer.append(StringSet.getString(".byte"));
			    else
			        theStringBuffer.append(StringSet.getString(".bytes"));
			    theInfoData.addElement(theStringBuffer.toString());
			}
			return;
        }
        theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));
		if (isNoTime)
			theStringBuffer.append(StringSet.getString("N/A"));
		else {
        	if ( theLWDetail._lastModified > 0 )
            theStringBuffer.append(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new java.util.Date(theLWDetail._lastModified * 1000L)));
        	else
            theStringBuffer.append(StringSet.getString("N/A"));
        }
		if(theLWDetail._objType.intValue()!=32)
        theInfoData.addElement(theStringBuffer.toString());

        theStringBuffer.setLength(0);
        theStringBuffer.append(StringSet.getString("File.Size|"));

        if (isNoTime)
            theStringBuffer.append(StringSet.getString("N/A"));
        else if ( theLWDetail._objType.intValue() == 81 )
        	theStringBuffer.append(StringSet.getString("N/A"));	
        else {
            theStringBuffer.append(CheyUtil.toSize(theLWDetail._fileSize));
            if ( theLWDetail._fileSize == 1 )
                theStringBuffer.append(StringSet.getString(".byte"));
            else
                theStringBuffer.append(StringSet.getString(".bytes"));
        }
        theInfoData.addElement(theStringBuffer.toString());
    }

	public void debug() {
	       
    }
	
	public void setServerless(boolean isServerless) {
		this.isServerless = isServerless;
	}
	
	public boolean isServerless() {
		return this.isServerless;
	}
}
