/*
 * Builds the property lines shown for one browsed backup-source entry from its UADir record.
 * setObjInfo reads the object type, link count, mode, owner ids, device numbers, timestamps and
 * size, and appends localized "label value" strings to theInfoData, reusing theBackupData's shared
 * StringBuffer. setUADir and setHostType must both be called first, since setObjInfo returns early
 * while either is unset. isSetInfo limits the work to one pass per object. Subclasses decide
 * selection, expansion and database login.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BrowserUADirObject extends BrowserSourceInfoObject {
    /**
     * Record that every line in setObjInfo is read from; while it is null, setObjInfo prints a
     * message and returns without adding anything.
     */
    public UADir theUADir = null;
    /**
     * Zero counts as unset, and setObjInfo will not run while it stays zero.
     */
    protected int theHostType = 0;
    /**
     * Set on the first pass of setObjInfo that gets past the null and host-type checks, so repeat
     * calls don't append duplicate lines to theInfoData.
     */
    boolean isSetInfo = false;

    abstract public boolean needDBLogin();
    abstract public boolean isSelectable();
    abstract public boolean isExpandable();


    public BrowserUADirObject(String n) {
        this(n, null);
    }

    public BrowserUADirObject(String n, BrowserObject p) {
        super(n, p);
        init();
    }

    private void init() {
    }

    public final UADir getUADir() {
        return theUADir;
    }

    public final void setUADir(UADir ui) {
        // isSetInfo is not cleared here, so a record set after setObjInfo has already run is not
        // reflected in theInfoData.
        theUADir = ui;
    }

    public final void setHostType(int theHostType1) {
        theHostType = theHostType1;
    }

    public final int getHostType() {
        return theHostType;
    }

    /**
     * Works in three stages that each append to theInfoData: name and object-type lines chosen by
     * object type and sub-type, then Unix-style attributes when the host type is 4 (the value
     * BrowserUnixHostObject reports), then times and size when the record has any of them.
     */
    public void setObjInfo() {
        if(theUADir == null || getHostType() == 0) {
            System.out.println("BrowserUADirObject::theUADir or theHostType is not set.");
            return;
        }
        char ch;
		// Traces each character code of the entry name in hex through Debug.out; this comes before
		// the isSetInfo check, so it runs on every call.
		for (int i=0; i< theUADir.name.length(); i++) {
			ch = theUADir.name.charAt(i);
			Debug.out(888, "BrowserUADirObject::setObjInfo("+i+") -> ch = "+Integer.toHexString(ch));
		}
        if (isSetInfo) return;
        // The buffer is shared through theBackupData, so each line starts with setLength(0) and is
        // copied out by toString before the buffer is reused.
        StringBuffer sb = theBackupData.theStringBuffer;
        isSetInfo = true;
        int otype = theUADir.obj_type.intValue();
        int apache_subtype = 0;
        int samba_subtype = 0;

        // for apache and samba objects, the sub-type is kept in the link count
        if(otype == 41) {
            // The sub-type is taken from the link count, and GetRealLink later recovers the count
            // shown from the same field.
            apache_subtype = BrowserApacheObject.GetSubObjType(theUADir.nlink.intValue());
        }
        if( otype == 38) {
            samba_subtype = BrowserSambaObject.GetSubObjType(theUADir.nlink.intValue());
        }
        // Type 41 with any sub-type other than 7 to 10 takes this short path: sub-types 2 to 6 add
        // their lines and return before the attribute, time and size stages, and any other
        // sub-type breaks out with no Name line and goes on to those stages.
        if( otype == 41 && apache_subtype != 9 && apache_subtype != 10 && apache_subtype != 7 && apache_subtype != 8
            ) {
            switch (apache_subtype) {
                // Configuration value, then "Apache " plus the directive as the object type.
                case 2:
                    sb.setLength(0);
                    sb.append(StringSet.getString("Httpd..Configuration..File|")); //"Httpd Configuration File"
                    sb.append(BrowserApacheObject.GetValue(name));
                    theInfoData.addElement(sb.toString());
                    sb.setLength(0);
                    sb.append(StringSet.getString("Object..Type|")); //"Object Type"
                    sb.append("Apache ");
                    sb.append(BrowserApacheObject.GetDirective(name));
                    theInfoData.addElement(sb.toString());
                    return;
                case 3:
                    if (BrowserApacheObject.GetValue(name) != "") {
                        sb.setLength(0);
                        sb.append(StringSet.getString("Name|")); //"Name"
                        sb.append(BrowserApacheObject.GetValue(name));
                        theInfoData.addElement(sb.toString());
                    }
                    sb.setLength(0);
                    sb.append(StringSet.getString("Object..Type|")); //"Object Type"
                    sb.append("Apache ");
                    sb.append(BrowserApacheObject.GetDirective(name));
                    theInfoData.addElement(sb.toString());
                    return;
                case 4:
                    if (BrowserApacheObject.GetValue(name) != "") {
                        sb.setLength(0);
                        sb.append(StringSet.getString("Name|")); //"Name"
                        sb.append(BrowserApacheObject.GetValue(name));
                        theInfoData.addElement(sb.toString());
                    }
                    sb.setLength(0);
                    sb.append(StringSet.getString("Object..Type|")); //"Object Type"
                    // Unlike case 3, the object type here is the bare directive, with no "Apache "
                    // prefix.
                    sb.append(BrowserApacheObject.GetDirective(name));
                    theInfoData.addElement(sb.toString());
                    return;
                case 5:
                case 6:
                    sb.setLength(0);
                    sb.append(StringSet.getString("Object..Type|")); //"Object Type"
                    sb.append(BrowserApacheObject.GetDirective(name));
                    theInfoData.addElement(sb.toString());
                    return;
                default:
                    break;
            }
        } else {
            // Exactly one Name line is added on this path, chosen in order: type 41 sub-types 7 or
            // 8 give the value, 41/9 the directive, 38/8 the value, 38/9 the directive, and
            // anything else, including 41/10, the decoded raw name.
            sb.setLength(0);
            sb.append(StringSet.getString("Name|")); //Name
            if((otype == 41)
                && ((apache_subtype == 7) || (apache_subtype == 8) )) {
                sb.append(BrowserApacheObject.GetValue(name));
            } else if((otype == 41)
                && (apache_subtype == 9)) {
                sb.append(BrowserApacheObject.GetDirective(name));
            } else if((otype == 38) && (samba_subtype == 8) ) {
                sb.append(BrowserSambaObject.GetValue(name));
            } else if((otype == 38)
                && (samba_subtype == 9)) {
                sb.append(BrowserSambaObject.GetDirective(name));
            }else
            if (theUADir.as_flag.intValue() != 0) {
                if (name.equals("Registry")
                    && (theUADir.obj_type.intValue() == 24))
                    sb.append(StringSet.getString("Registry"));
                else if (name.equals("System State")
                    && (theUADir.obj_type.intValue() == 26))
                    sb.append(StringSet.getString("SystemState"));
                else
                    try {
                        sb.append(CheyUtil.doDecode(getRawName(), getEncoding()));
                    } catch (Exception e) {
                        sb.append(name);
                    }
            }
            else
                try {
                    sb.append(CheyUtil.doDecode(getRawName(), getEncoding()));
                } catch (Exception e) {
                    // With as_flag zero and a failed decode, the first character is dropped, so
                    // "/etc" would show as "etc"; an empty name makes substring(1) throw out of
                    // this method.
                    sb.append(name.substring(1));
                }
            theInfoData.addElement(sb.toString());

            // These two sub-types get a second line carrying the bare directive as the object
            // type.
            if ((otype == 41) && ((apache_subtype == 7) || (apache_subtype == 8))) {
                sb.setLength(0);
                sb.append(StringSet.getString("Object..Type|")); //"Object Type"
                sb.append(BrowserApacheObject.GetDirective(name));
                theInfoData.addElement(sb.toString());
            }
            if ((otype == 38) && (samba_subtype == 8)) {
                sb.setLength(0);
                sb.append(StringSet.getString("Object..Type|")); //"Object Type"
                sb.append(BrowserSambaObject.GetDirective(name));
                theInfoData.addElement(sb.toString());
            }
        }

        if (getHostType() == 4) {
            // Type 53 gets no Mode line; it gets a file system type line only when its mode is a
            // character device, reading NSS when nw_attr equals 0x01 and non-NSS for any other
            // value.
            if (theUADir.obj_type.intValue() != 53) {
                sb.setLength(0);
                sb.append(StringSet.getString("Mode|")); //Mode
                sb.append(FileMode.toString(theUADir.mode));
                theInfoData.addElement(sb.toString());
            } else if (FileMode.S_ISCHR(theUADir.mode)) {
                sb.setLength(0);
                sb.append(StringSet.getString("File.System.Type|")); //File System Type
                if (theUADir.nw_attr.intValue() == 0x01)
                    sb.append(StringSet.getString("NSS.Volume"));
                else
                    sb.append(StringSet.getString("non-NSS.Volume"));
                theInfoData.addElement(sb.toString());
            }

            // Link Count, User ID, Group ID, rdev, dev
            if (theUADir.obj_type.intValue() != 11 &&
                theUADir.obj_type.intValue() != 31 &&
                theUADir.obj_type.intValue() != 22 &&
                theUADir.obj_type.intValue() != 40 &&
                theUADir.obj_type.intValue() != 37 &&
                theUADir.obj_type.intValue() != 14 &&
                theUADir.obj_type.intValue() != 19 &&
                theUADir.obj_type.intValue() != 21 &&
                theUADir.obj_type.intValue() != 10 &&
                theUADir.obj_type.intValue() != 30 &&
                theUADir.obj_type.intValue() != 52 &&

                theUADir.obj_type.intValue() != 53 &&
                theUADir.obj_type.intValue() != 44) {
                // Reached only for types outside the thirteen listed above, 53 among them; the
                // five lines always come in this order.
                sb.setLength(0);
                sb.append(StringSet.getString("nlink|")); //Link Count
                // Types 41 and 38 carry their sub-type in nlink, so the count shown comes from
                // GetRealLink, and every other type prints nlink as it is.
                if (theUADir.obj_type.intValue() != 41) {
                  if( theUADir.obj_type.intValue() != 38 )
                  {
                    sb.append(theUADir.nlink);
                  }
                  else
                  {
                    int tmp_value = BrowserSambaObject.GetRealLink(theUADir.nlink.intValue());
                    sb.append(new Integer(tmp_value));
                  }
                } else
                {
                  int tmp_value = BrowserApacheObject.GetRealLink(theUADir.nlink.intValue());
                  sb.append(new Integer(tmp_value));
                }
                theInfoData.addElement(sb.toString());

                sb.setLength(0);
                sb.append(StringSet.getString("User.ID|")); //User ID
                sb.append(theUADir.uid);
                theInfoData.addElement(sb.toString());

                sb.setLength(0);
                sb.append(StringSet.getString("Group.ID|")); //Group ID
                sb.append(theUADir.gid);
                theInfoData.addElement(sb.toString());

                sb.setLength(0);
                sb.append(StringSet.getString("rdev|")); //rdev
                sb.append(theUADir.rdev);
                theInfoData.addElement(sb.toString());

                sb.setLength(0);
                sb.append(StringSet.getString("dev|")); //dev
                sb.append(theUADir.dev);
                theInfoData.addElement(sb.toString());
            }
        }

        // A record whose three times and two size fields are all zero gets none of the lines
        // below.
        if ((theUADir.atime.longValue() != 0L)
                || (theUADir.mtime.longValue() != 0L)
                || (theUADir.ctime.longValue() != 0L)
                || (theUADir.size.intValue() != 0)
                || (theUADir.h_size.intValue() != 0)) {
            // Host type 4 always passes; on other hosts, volume objects skip both the time and the
            // size lines.
            if ((getHostType() == 4)
                    || !(this instanceof BrowserVolumeObject)) {
                // Volume objects skip these items unless the host is Unix
                if (getHostType() != 1) {
                    // Host type 1 skips only the time lines, not the size. This exclusion list has
                    // twelve types and, unlike the attribute list, leaves out 53, so type 53 does
                    // get times.
                    if ((theUADir.obj_type.intValue() != 11) &&
                        (theUADir.obj_type.intValue() != 31) &&
                        (theUADir.obj_type.intValue() != 22) &&
                        (theUADir.obj_type.intValue() != 37) &&
                        (theUADir.obj_type.intValue() != 40) &&
                        (theUADir.obj_type.intValue() != 14) &&
                        (theUADir.obj_type.intValue() != 19) &&
                        (theUADir.obj_type.intValue() != 21) &&
                        (theUADir.obj_type.intValue() != 10) &&
                        (theUADir.obj_type.intValue() != 30) &&
                        (theUADir.obj_type.intValue() != 52) &&
                        (theUADir.obj_type.intValue() != 44)) {
                        sb.setLength(0);
                        sb.append(StringSet.getString("Last.Access.Time|"));
                        SimpleDateFormat formatter;
                        formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                        if (theUADir.atime.longValue() > 0L) {
                        	// Times are in seconds and are scaled to milliseconds for Date: an
                        	// atime of 86400 becomes 86,400,000 ms, one day after the epoch,
                        	// printed with the default locale's long date and short time. Zero or
                        	// negative values show N/A.
                        	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.SHORT);
                            sb.append(df.format(new Date(theUADir.atime.longValue() * 1000L)));
                        } else
                            sb.append(StringSet.getString("N/A"));
                        theInfoData.addElement(sb.toString());

                        sb.setLength(0);
                        sb.append(StringSet.getString("Last.Modified.Time|"));
                        if (theUADir.mtime.longValue() > 0L) {
                        	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.SHORT);
                            sb.append(df.format(new Date(theUADir.mtime.longValue() * 1000L)));
                        } else
                            sb.append(StringSet.getString("N/A"));
                        theInfoData.addElement(sb.toString());

                        sb.setLength(0);
                        // 0x35 is 53, so the third line reads as a change time only on host type 4
                        // for types other than 53, and as a creation time otherwise.
                        if(getHostType() == 4 && theUADir.obj_type.intValue() != 0x35){
                            sb.append(StringSet.getString("Last.Change.Time|"));
                        }else{
                            sb.append(StringSet.getString("Last.Creation.Time|"));
                        }
                        if (theUADir.ctime.longValue() > 0L) {
                        	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.SHORT);
                            sb.append(df.format(new Date(theUADir.ctime.longValue() * 1000L)));
                        } else
                            sb.append(StringSet.getString("N/A"));
                        theInfoData.addElement(sb.toString());
                    }
                }
                // The same twelve types are excluded as for the times, but here the host type 1
                // check does not apply.
                if (theUADir.obj_type.intValue() != 11 &&
                    theUADir.obj_type.intValue() != 31 &&
                    theUADir.obj_type.intValue() != 22 &&
                    theUADir.obj_type.intValue() != 30 &&
                    theUADir.obj_type.intValue() != 37 &&
                    theUADir.obj_type.intValue() != 40 &&
                    theUADir.obj_type.intValue() != 14 &&
                    theUADir.obj_type.intValue() != 19 &&
                    theUADir.obj_type.intValue() != 21 &&
                    theUADir.obj_type.intValue() != 10 &&
                    theUADir.obj_type.intValue() != 52 &&
                    theUADir.obj_type.intValue() != 44) {
                    sb.setLength(0);
                    sb.append(StringSet.getString("File.Size|")); // "File Size"
                    // CheyUtil.toSize combines h_size and size into the text that is shown.
                    sb.append(CheyUtil.toSize(theUADir.h_size.intValue(),
                            theUADir.size.intValue()));

                    // The singular unit depends only on the low size field equalling 1, and h_size
                    // is not checked.
                    if(theUADir.size.intValue() == 1) //byte
                        sb.append(StringSet.getString(".byte")); //byte
                    else
                        sb.append(StringSet.getString(".bytes")); //bytes
                    theInfoData.addElement(sb.toString());
                }
            }
        }
    }
    public void debug() {
    }
}
