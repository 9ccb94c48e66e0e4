/*
 * Holds the settings for one tape used by a job: device group and tape name, session and media
 * identifiers, method and timeout values, an options bitmask, and two lists, one of filters and
 * one of tape items. Each list is read back through its own cursor. The enum methods append
 * entries from the cursor onward into a caller's Vector and advance it, and the matching reset
 * method rewinds it to the start. Extended settings live in a separate extension object that is
 * created on demand and linked to the ASDTO_EXTENDED option bit.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQTape {

    public static final int ASDTO_SKIP = 0x00000001;       /* bTrNewTape */

    public static final int ASDTO_COMPAREONLY = 0x00000002;  /*b Compare Mode */
    public static final int ASDTO_COPYCOMPARE = 0x00000004;
    public static final int ASDTO_CHANGERPRESENT = 0x00000008;

    public static final int ASDTO_GFS_ROTATION = 0x00000010;
    public static final int ASDTO_ROTATION = 0x00000020;

    public static final int ASDTO_EXTENDED = 0x08000000;

    /**
     * The QJNTM and QJSTM sets use overlapping numbers, where 1 and 2 mean different names in
     * each, so a stored method value must be read against the set it came from.
     */
    public static final int QJNTM_APPEND = 0;
    public static final int QJNTM_OVERWRITESAMEBLANK = 1;

    public static final int QJNTM_OVERWRITESAMEBLANKANY = 2;

    public static final int QJNTM_OVERWRITESAMEANYBLANK = 3;

    public static final int QJSTM_OVERWRITESAMEBLANK = 0; /* Default */

    public static final int QJSTM_OVERWRITESAMEBLANKANY = 1;

    public static final int QJSTM_OVERWRITESAMEANYBLANK = 2;
    private Vector _filterList;
    private Vector _tapeItemList;
    private String _deviceGroup;
    private String _tapeName;
    private int _sessionNumber;
    private String _sessionPW;
    private int _tapeID;
    private int _tapeSeq;
    private String _mediaName;
    private String _serialNumberStr;
    private int _qfaBlockNumber;
    private int _options;
    private int _fileSystem;
    private String _path;
    private String _location;
    private int _tapeMethod;
    private int _spanMethod;
    private int _tapeTimeout;
    private int _spanTimeout;
    private int _streamNum;
    private int _filterIndex;
    private int _tapeItemIndex;
    private long _endTime;
    private ASQTapeXtension _tapeXtension;
    private boolean isVisibleOnPostSessionDialog = true;

    /**
     * Strings start as empty strings rather than null, so getters return "" until set, and both
     * lists exist by the end of construction so adding works at once.
     */
    public ASQTape() {
        _filterList = null;
        _tapeItemList = null;
        _deviceGroup = "";
        _tapeName = "";
        _sessionNumber = 0;
        _sessionPW = "";
        _tapeID = 0;
        _tapeSeq = 0;
        _mediaName = "";
        _serialNumberStr = "";
        _qfaBlockNumber = 0;
        _options = 0;
        _fileSystem = 0;
        _path = "";
        _location = "";
        _tapeMethod = 0;
        _spanMethod = 0;

        // Only the two timeouts get non-zero defaults; every other number starts at 0.
        _tapeTimeout = 5;
        _spanTimeout = 9999;
        _streamNum = 0;
        _filterIndex = 0;
        _tapeItemIndex = 0;
        _endTime = 0;
        _tapeXtension = null;
        _filterList = new Vector<ASQFilter>();
        _tapeItemList = new Vector<ASQTapeItem>();
    }

    public ASQTape(String szDeviceGroup,
            String szTapeName) {
        // Running the no-arg constructor first ensures every default and both lists are in place
        // before the group and name are assigned; null arguments are stored as they are.
        this();
        _deviceGroup = szDeviceGroup;
        _tapeName = szTapeName;
    }

    public final String getTapeName() {
        return _tapeName;
    }

    public final void setTapeName(String name) {
        _tapeName = name;
    }

    public final String getDeviceGroup() {
        return _deviceGroup;
    }

    public final void setDeviceGroup(String grp) {
        _deviceGroup = grp;
    }

    public final void setSessionPW(String pw) {
        _sessionPW = pw;
    }

    public final String getSessionPW() {
        return _sessionPW;
    }

    public final void setTapeMethod(int m) {
        _tapeMethod = m;
    }

    public final int getTapeMethod() {
        return _tapeMethod;
    }

    public final void setSpanMethod(int m) {
        _spanMethod = m;
    }

    public final int getSpanMethod() {
        return _spanMethod;
    }

    public final void setNewTapeTimeout(int t) {
        _tapeTimeout = t;
    }

    public final int getNewTapeTimeout() {
        return _tapeTimeout;
    }

    public final void setSpanTapeTimeout(int t) {
        _spanTimeout = t;
    }

    public final int getSpanTapeTimeout() {
        return _spanTimeout;
    }

    public final void setStreamNum(int s) {
        _streamNum = s;
    }

    public final int getStreamNum() {
        return _streamNum;
    }

    public final void setSessionNumber(int s) {
        _sessionNumber = s;
    }

    public final int getSessionNumber() {
        return _sessionNumber;
    }

    public final void setQFABlockNumber(int n) {
        _qfaBlockNumber = n;
    }

    public final int getQFABlockNumber() {
        return _qfaBlockNumber;
    }

    public final void setOptions(int opt) {
        _options = opt;
        // The extension is created only when opt is exactly ASDTO_EXTENDED. For example,
        // setOptions(ASDTO_EXTENDED | ASDTO_SKIP) sets both bits but creates no extension. An
        // existing extension is never dropped here, even when the bit is cleared.
        if (opt == ASQTape.ASDTO_EXTENDED && _tapeXtension == null) {
            _tapeXtension = new ASQTapeXtension();
        }
    }

    public final void optionOn(int opt) {
        // optionOn and optionOff change bits only; they never create or remove the extension.
        _options |= opt;
    }

    public final void optionOff(int opt) {
        _options &= ~opt;
    }

    public final boolean isOption(int opt) {
        // This is true if any bit of opt is set, so isOption(ASDTO_SKIP | ASDTO_COMPAREONLY) is
        // true when only one of them is on.
        return (_options & opt) != 0;
    }

    public final int getOptions() {
        return _options;
    }

    public final void setPath(String path) {
        _path = path;
    }

    public final String getPath() {
        return _path;
    }

    public final void setLocation(String location) {
        _location = location;
    }

    public final int tapeItemEntries() {
        return _tapeItemList.size();
    }

    public final String getLocation() {
        return _location;
    }

    public final void setTapeID(int tid) {
        _tapeID = tid;
    }

    public final int getTapeID() {
        return _tapeID;
    }

    public final void setSessionEndTime(long t) {
        _endTime = t;
    }

    public final long getSessionEndTime() {
        return _endTime;
    }

    public final void setTapeSeq(int s) {
        _tapeSeq = s;
    }

    public final int getTapeSeq() {
        return _tapeSeq;
    }

    public final String getMediaName() {
        return _mediaName;
    }

    public final void setMediaName(String name) {
        _mediaName = name;
    }

    public final String getTapeSerialNumber() {
        return _serialNumberStr;
    }

    public final void setTapeSerialNumber(String serial) {
        _serialNumberStr = serial;
    }

    public final void setFileSystem(int fs) {
        _fileSystem = fs;
    }

    public final int getFileSystem() {
        return _fileSystem;
    }

    public boolean tapeXtensionExists() {
        // This only reports whether an extension object is present; unlike getTapeXtension, it
        // creates nothing.
        if (_tapeXtension == null) {
            return false;
        } else {
            return true;
        }
    }

    public void setTapeXtension(ASQTapeXtension ex) {
        _tapeXtension = ex;
        // Attaching an extension also turns on the ASDTO_EXTENDED bit and leaves the other bits
        // alone; passing null removes the extension yet still sets the bit.
        _options |= ASQTape.ASDTO_EXTENDED;
    }

    public ASQTapeXtension getTapeXtension() {
        // Lazy creation does not set ASDTO_EXTENDED, so after this call tapeXtensionExists can be
        // true while isOption(ASDTO_EXTENDED) is false.
        if (_tapeXtension == null) {
            _tapeXtension = new ASQTapeXtension();
        }
        return _tapeXtension;
    }

    public final void addFilter(ASQFilter i) {
        _filterList.addElement(i);
    }

    public final int filterEntries() {
        return _filterList.size();
    }

    public final void resetFilters() {
        _filterIndex = 0;
    }

    public final int enumFilters(Vector vecFilters) {
        return enumFilters(vecFilters, 0);
    }

    public final int enumFilters(Vector vecFilters,
            int noOfFilters) {
        int maxFilters;
        // A limit of 0 means every remaining filter, and a negative limit makes the loop not run
        // and return 0. With five filters, calls with limit 2 return 2, then 2, then 1, then 0
        // until resetFilters.
        if (noOfFilters == 0) {
            maxFilters = _filterList.size();
        } else {
            maxFilters = noOfFilters;
        }
        int totalFilters;
        for (totalFilters = 0;
                totalFilters < maxFilters && _filterIndex < _filterList.size();
                totalFilters++) {
            // The cursor persists across calls, so filters added after it reached the end are
            // returned by the next call without a reset.
            vecFilters.addElement(_filterList.elementAt(_filterIndex++));
        }
        return totalFilters;
    }

    public final void resetTapeItems() {
        _tapeItemIndex = 0;
    }

    public final void addTapeItem(ASQTapeItem t) {
        _tapeItemList.addElement(t);
    }

    public final int enumTapeItems(Vector vecTapeItems) {
        return enumTapeItems(vecTapeItems, 0);
    }

    public final int enumTapeItems(Vector vecTapeItems,
            int noOfTapeItems) {
        int maxTapeItems;
        // This uses the same limit and cursor rules as enumFilters, with its own separate cursor.
        if (noOfTapeItems == 0) {
            maxTapeItems = _tapeItemList.size();
        } else {
            maxTapeItems = noOfTapeItems;
        }
        int totalTapeItems;
        for (totalTapeItems = 0;
                totalTapeItems < maxTapeItems && _tapeItemIndex < _tapeItemList.size();
                totalTapeItems++) {
            vecTapeItems.addElement(_tapeItemList.elementAt(_tapeItemIndex++));
        }
        return totalTapeItems;
    }

    public boolean isVisibleOnPostSessionDialog() {
        return isVisibleOnPostSessionDialog;
    }

    public void setVisibleOnPostSessionDialog(boolean isVisibleOnPostSessionDialog) {
        this.isVisibleOnPostSessionDialog = isVisibleOnPostSessionDialog;
    }
    
    public boolean isMSSQL(){
    	// The call is delegated to the extension when one exists; otherwise it returns false
    	// without creating one.
    	if(_tapeXtension!=null){
    		return _tapeXtension.isMSSQL();
    	}
    	return false;    	
    }
}
