/*
 * Abstract browser node backed by a UADir record that fills its InfoData with label-plus-value
 * lines for the info card. setObjInfo builds these lines once per node. It adds a name line, or
 * directive and value lines for object type 41 with help from BrowserApacheObject. On host type 3
 * it adds mode or file-system lines and link, user, group and device numbers, then time and size
 * lines. Subclasses decide selectability, expansion and database login, and they set the object
 * and host types that setObjInfo consults. isExchangeDoc checks the node and its ancestors.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.jobmanager.InfoData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BrowserUADirObject extends BrowserObject {
	public UADir theUADir = null;
	public static String theCardString = "DestInfo";
	public InfoData theInfoData;

	// Store the obj type to find what icon to use.
	protected int theObjType = 0;
	/**
	 * Zero means unset, and setObjInfo returns without adding any lines while this is 0.
	 */
	protected int theHostType = 0;
	/**
	 * setObjInfo sets this before adding any line, so later calls do not append the same lines
	 * again. Nothing here resets it.
	 */
	public boolean isSetInfo = false;

	static {
		Debug.out(999, "BrowserUADirObject: static initialize");
	}

	public abstract boolean isSelectable();
	public abstract boolean isExpandable();
	public abstract boolean needDBLogin();

	public BrowserUADirObject(String name) {
		this(name, null);
	}
	public BrowserUADirObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}
	private void init() {
		theInfoData = new InfoData();
	}
	public String getCard() { return theCardString; }

	public final UADir getUADir() { return theUADir; }
	public final void setUADir(UADir dir) { theUADir = dir; }

	public final int getObjType() { return theObjType; }
	public final void setObjType(int type) { theObjType = type; }

	public final void setHostType(int type) { theHostType = type; }
	public final int getHostType() { return theHostType; }

	/**
	 * Three guards each skip the whole method: a null record, an unset host type, or info already
	 * filled. Example: a host-type-3 file of type 1 with nonzero times yields Name, Mode, nlink,
	 * user, group, rdev, dev, three time lines and a size line.
	 */
	public void setObjInfo() {
		if (theUADir == null) return;
		if (getHostType() == 0) return;
		if (isSetInfo) return;

		// This buffer is shared through theRestoreData, so each line below empties it with
		// setLength(0) before appending.
		StringBuffer sbuf = theRestoreData.theStringBuffer;
		isSetInfo = true;

		int type = theUADir.obj_type.intValue(); // -- Object Type
		int apacheObjType = 0;
		// Only type 41 derives a sub-type from nlink; for every other type apacheObjType stays 0.
		if (type == 41) {
			apacheObjType = BrowserApacheObject.GetSubObjType(theUADir.nlink);
		}

		// name information
		if (type == 41 && apacheObjType == 2) {
			sbuf.setLength(0);
            sbuf.append(StringSet.getString("Httpd..Configuration..File|"));
            sbuf.append(BrowserApacheObject.GetValue(theUADir.name));
			theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			sbuf.setLength(0);
			sbuf.append(StringSet.getString("Object..Type|"));
			sbuf.append("Apache ");
			sbuf.append(BrowserApacheObject.GetDirective(theUADir.name));
			theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			return;
		}
		else if ( type == 41 && apacheObjType == 3 ) {
			if (BrowserApacheObject.GetValue(theUADir.name) != "") {
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Name|"));
				sbuf.append(BrowserApacheObject.GetValue(theUADir.name));
				theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			}
			sbuf.setLength(0);
			sbuf.append(StringSet.getString("Object..Type|"));
			sbuf.append("Apache ");
			sbuf.append(BrowserApacheObject.GetDirective(theUADir.name));
			theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			return;
		}
		else if ( type == 41 && apacheObjType == 4 ) {
			if ( BrowserApacheObject.GetValue(theUADir.name) != "" ) {
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Name|"));
				sbuf.append(BrowserApacheObject.GetValue(theUADir.name));
				theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			}
			sbuf.setLength(0);
			sbuf.append(StringSet.getString("Object..Type|"));
			sbuf.append(BrowserApacheObject.GetDirective(theUADir.name));
			theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			return;
		}
		else if ( type == 41 && (apacheObjType == 5 || apacheObjType == 6) ) {
			sbuf.setLength(0);
			sbuf.append(StringSet.getString("Object..Type|"));
			sbuf.append(BrowserApacheObject.GetDirective(theUADir.name));
			theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			return;
		}
		// Other Apache sub-types get no name information
		else if (type != 41 || apacheObjType == 7 || apacheObjType == 8 || apacheObjType == 9 || apacheObjType == 10) {
			sbuf.setLength(0);
			sbuf.append(StringSet.getString("Name|"));
			if (type == 41 && (apacheObjType == 7 || apacheObjType == 8)) {
				sbuf.append(BrowserApacheObject.GetValue(theUADir.name));
			}
			else if (type == 41 && apacheObjType == 9) {
				sbuf.append(BrowserApacheObject.GetDirective(theUADir.name));
			}
			else if (theUADir.as_flag.intValue() != 0) {
			    if(theUADir.name.equals("Registry") && theObjType == 24) {
			        sbuf.append(StringSet.getString("Registry"));
			    }
			    else if(theUADir.name.equals("System State") && theObjType == 26) {
			        sbuf.append(StringSet.getString("SystemState"));
			    }
			    else {
			        try {
			                sbuf.append(CheyUtil.doDecode(getRawName(), getEncoding()));
				} catch (Exception e) {
					sbuf.append(CheyUtil.toDefaultEnc(theUADir.name));
				}
			    }
			} else {
				try {
					sbuf.append(CheyUtil.doDecode(getRawName(), getEncoding()));
				} catch (Exception e) {
					sbuf.append(CheyUtil.toDefaultEnc(theUADir.name.substring(1)));
				}
			}

			theInfoData.addElement(sbuf.toString());
			// Sub-types 7 and 8 add their type line right after the name line.
			if (type == 41 && (apacheObjType == 7 || apacheObjType == 8)) {
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Object..Type|"));
				sbuf.append(BrowserApacheObject.GetDirective(theUADir.name));
				theInfoData.addElement(CheyUtil.toDefaultEnc(sbuf.toString()));
			}
		}

		// Object Info
		if ( getHostType() == 3 ) {
			// On host type 3, type 53 gets no Mode line. It gets a file-system-type line only when
			// FileMode.S_ISCHR holds for its mode, and nw_attr equal to 1 picks the NSS label.
			if ( theUADir.obj_type.intValue() != 53 ) {
				// Mode
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Mode|"));
				sbuf.append(FileMode.toString(theUADir.mode));
				theInfoData.addElement(sbuf.toString());
			}
			else if ( FileMode.S_ISCHR(theUADir.mode) ) {
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("File.System.Type|"));
				if(theUADir.nw_attr.intValue() == 1)
					sbuf.append(StringSet.getString("NSS.Volume"));
				else
					sbuf.append(StringSet.getString("non-NSS.Volume"));
				theInfoData.addElement(sbuf.toString());
			}
	
			// The listed types skip the link, user, group and device lines. Type 41 shows the
			// count from GetRealLink instead of the raw nlink.
			if ((theUADir.obj_type.intValue() != 11) &&
				(theUADir.obj_type.intValue() != 31) &&
				(theUADir.obj_type.intValue() != 22) &&
				(theUADir.obj_type.intValue() != 40) &&
				(theUADir.obj_type.intValue() != 37) &&
				(theUADir.obj_type.intValue() != 14) &&
				(theUADir.obj_type.intValue() != 19) &&
				(theUADir.obj_type.intValue() != 21) &&
				(theUADir.obj_type.intValue() != 10) &&
				(theUADir.obj_type.intValue() != 30) &&
				(theUADir.obj_type.intValue() != 53) ) {
	
				// Number of Links
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("nlink|"));
				if (theUADir.obj_type.intValue() != 41)
					sbuf.append(theUADir.nlink);
				else {
					int realLinks = BrowserApacheObject.GetRealLink(theUADir.nlink);
					sbuf.append(new Integer(realLinks));
				}
				theInfoData.addElement(sbuf.toString());
				// User ID
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("User.ID|"));
				sbuf.append(theUADir.uid);
				theInfoData.addElement(sbuf.toString());
				// Group ID
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Group.ID|"));
				sbuf.append(theUADir.gid);
				theInfoData.addElement(sbuf.toString());
				// rdev
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("rdev|"));
				sbuf.append(theUADir.rdev);
				theInfoData.addElement(sbuf.toString());
				// dev
				sbuf.setLength(0);
				sbuf.append(StringSet.getString("dev|"));
				sbuf.append(theUADir.dev);
				theInfoData.addElement(sbuf.toString());
			}
		}

		// Modified Information.
		if ( theUADir.atime.longValue() != 0 ||
			theUADir.mtime.longValue() != 0 ||
			theUADir.ctime.longValue() != 0 ||
			theUADir.size.intValue() != 0 || theUADir.h_size.intValue() != 0) {

			// Volumes show times and size only on UNIX hosts
			if((getHostType() == 3)
			   ||!(this instanceof BrowserVolumeObject) )
			{
			// These are the same exclusions as the link block without 53, so type 53 still gets
			// times and size here.
			if ( theUADir.obj_type.intValue() != 11 &&
				theUADir.obj_type.intValue() != 31 &&
				theUADir.obj_type.intValue() != 22 &&
				theUADir.obj_type.intValue() != 40 &&
				theUADir.obj_type.intValue() != 37 &&
				theUADir.obj_type.intValue() != 14 &&
				theUADir.obj_type.intValue() != 19 &&
				theUADir.obj_type.intValue() != 21 &&
				theUADir.obj_type.intValue() != 10 &&
				theUADir.obj_type.intValue() != 30) {
                                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Last.Access.Time|"));
				if (theUADir.atime.longValue() > 0) {
				    // Times are in seconds and are scaled by 1000 for Date; zero or negative shows
				    // N/A. Example: atime 86400 becomes 86,400,000 ms, one day after the epoch.
				    Date aTime = new Date(theUADir.atime.longValue() * 1000);
				    sbuf.append( DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(aTime));
				}
				else
				    sbuf.append(StringSet.getString("N/A"));

				theInfoData.addElement(sbuf.toString());

				sbuf.setLength(0);
				sbuf.append(StringSet.getString("Last.Modified.Time|"));
				if (theUADir.mtime.longValue() > 0) {
				    Date mTime = new Date(theUADir.mtime.longValue() * 1000);
				    sbuf.append( DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(mTime));
				}
				else
				    sbuf.append(StringSet.getString("N/A"));
				theInfoData.addElement(sbuf.toString());

				sbuf.setLength(0);
				// Host type 3 objects other than type 53 are labelled with change time; all others
				// are labelled with creation time.
				if (getHostType() == 3 &&
				    theUADir.obj_type.intValue() != 53) {
					sbuf.append(StringSet.getString("Last.Change.Time|"));
				} else {
					sbuf.append(StringSet.getString("Last.Creation.Time|"));
				}
				if (theUADir.ctime.longValue() > 0){
					Date cTime = new Date(theUADir.ctime.longValue() * 1000 );
				    sbuf.append( DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(cTime));
				}
				else
				    sbuf.append(StringSet.getString("N/A"));
				theInfoData.addElement(sbuf.toString());

				sbuf.setLength(0);
				sbuf.append(StringSet.getString("File.Size|"));
				// toSize combines the high and low parts, but the suffix checks only the low part:
				// size exactly 1 picks the singular label.
				sbuf.append(CheyUtil.toSize(theUADir.h_size, theUADir.size));

				if (theUADir.size.intValue() == 1)
					sbuf.append(StringSet.getString(".byte"));
				else
					sbuf.append(StringSet.getString(".bytes"));

				theInfoData.addElement(sbuf.toString());
			}
		}
		}
	}

	/**
	 * Returns true if this node is a BrowserDBExchangeDocObject. Otherwise it walks up through
	 * getParent until it finds one or the chain ends in null.
	 */
	public final boolean isExchangeDoc(){
		boolean result = false; 
		
		if (this instanceof BrowserDBExchangeDocObject)
			return true;
		
		BrowserObject obj = getParent();
		if (obj instanceof BrowserDBExchangeDocObject)
			return true;
				
		while(obj != null){
			if (obj instanceof BrowserDBExchangeDocObject){
				result = true;
				break;
			}			
			
			obj = obj.getParent();
		}
		return result;
		
	} 
	
	public void debug()
	{
	}


}   // BrowserUADirObject
