/*
 * Holds one node of a tree of named entries, with its level, children, parent and permission
 * masks. It also has static helpers that read strings of the form type|...|file. getType returns
 * the leading type number, and getName turns the same string into a localized label through a
 * shared StringManager. checkmask and checknewmask reduce a mask to three bits, and setmask
 * chooses between access and newmask by the first character of the name.
 */
package cai.arcserve.profile;

import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.StringManager;
import cai.util.Debug;

import java.util.Vector;

public final class Data {
    /**
     * Type codes accepted by checkmask and checknewmask; any other code gives -1.
     */
    public static final int GROUP       = 0;
    public static final int USER        = 1;
    public static final int EMPTY       = 1;
    public static final int FULL        = 2;
    public boolean loaded 		        = false;

    public int level;

    public String name;
    public boolean expands;
    public boolean isExpanded    = false;
    /**
     * Child Data nodes; parent links back up, and print walks chld depth first.
     */
    public Vector  chld          = new Vector();

    public Data parent           = null;
    public boolean access;
    public int mask;
    public int newmask;
    public boolean setflag;
    int                     status;
    public boolean          partial;

    public static GlobalSetting     theGlobalSetting;
    public static StringManager     stringManager = new StringManager(GlobalSetting.getLocale(), "cai.arcserve.backend.device.MessageBundle");

    public Data(int l, String nm)
	{
		level           = l;
		name            = nm;
    }

    /**
     * Clears access, partial and mask; newmask and setflag are left unchanged.
     */
    public void refresh()
	{
		access = false;
     	partial = false;
     	mask = 0;
    }

    /**
     * Same folding as checkmask, applied to newmask.
     */
    public int checknewmask(int type)
	{
		if (type == USER)
			return (((newmask>>6) | (newmask>>3) | newmask) & 7);
		else if (type == GROUP)
			return (((newmask>>3) | newmask) & 7);
		else
			return -1;
	}

	/**
	 * ORs the 3-bit fields of mask into one value: USER uses the three lowest fields and GROUP the
	 * two lowest. For mask 420 (binary 110 100 100), USER gives 6 and GROUP gives 4.
	 */
	public int checkmask(int type)
	{
		if (type == USER)
			return (((mask>>6) | (mask>>3) | mask) & 7);
		else if (type == GROUP)
			return (((mask>>3) | mask) & 7);
		else
			return -1;
	}

	/**
	 * Names starting with the character 0 or 3 get 1 or 0 from access; all others return newmask.
	 */
	public static int setmask(Data tmp)
	{
		if((tmp.name.indexOf('0') == 0)||(tmp.name.indexOf('3') == 0))
		{
			if(tmp.access)
				return 1;
  			else
    			return 0;
  		}
  		else
  		return tmp.newmask;
	}

    /**
     * Parses the part before the first '|', or the whole name, as an integer: 3|x gives 3, and
     * non-numeric text gives -1.
     */
    public static Integer getType(String name) {
        try  {
            if(name.indexOf('|' ) != -1)
				return  Integer.valueOf(name.substring(0,name.indexOf('|')));
			else
				return  Integer.valueOf(name);
        }catch (NumberFormatException e) {
            return new Integer(-1);
        }
    }


    /**
     * A name without '|' must be a decimal type code and is mapped to its localized label, with
     * codes other than 0 to 5 giving MISCELLANEOUS. Otherwise the text after the last '|' is
     * matched against known log file names, so 5|a|cadbd.log yields the DBSERVER_LOG string, and
     * unmatched text is returned unchanged.
     */
    public static String getName(String name) {
        String tmpStr;
        if (stringManager == null)
            stringManager = new StringManager(GlobalSetting.getLocale(), "cai.arcserve.backend.device.MessageBundle");
        if(name.indexOf('|' ) == -1)
            switch(Integer.parseInt(name,10)) {
                case 0:
                    return new String(stringManager.getString("GUI_MANAGER"));

                case 1:
                    return new String(stringManager.getString("PRODUCT_SERVER"));

                case 2:
                    return new String(stringManager.getString("QUEUE_MANAGER"));

                case 3:
                    return new String(stringManager.getString("MEDIA_POOL"));

                case 4:
                    return new String(stringManager.getString("DEVICE_GRUOUP"));

                case 5:
                    return new String(stringManager.getString("USER_LOGGER"));

                default:
                    return new String(stringManager.getString("MISCELLANEOUS"));
            }
        tmpStr = name.substring(name.lastIndexOf('|')+1);


		if(tmpStr.equals(CommonStrConst.PRODUCT_LOG) || tmpStr. equals("BrightStorEB.log"))
		return stringManager.getString("ACTIVITY_LOG");




		if (tmpStr.equals("cadbd.log") ){
                    return stringManager.getString("DBSERVER_LOG");
		}
		else if ( tmpStr.equals("camediad.log") ){
                    return stringManager.getString("MEDIA_SERVER_LOG");
		}
		else if( tmpStr.equals("caqd.log") ) {
                    return stringManager.getString("ASQD_LOG");
		}
		else if( tmpStr.equals("cadiscovd.log") ) {
                    return stringManager.getString("DISCOVERY_LOG");
		}
		else if( tmpStr.equals("cauthd.log") ) {
                    return stringManager.getString("AUTHD_LOG");
                }
		else if( tmpStr.equals("caservd.log") ) {
                    return stringManager.getString("PRODUCTD_LOG");
		}

		return tmpStr;
    }

    public void print() {
        System.out.println(""+""+level+"......"+name+"..."+expands);
        for(int i=0;i<chld.size();i++) {
            ((Data)chld.elementAt(i)).print();
        }
    }

	/**
	 * stringManager is static and shared; getName makes it again when it is next needed.
	 */
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+"destory(): called");
		name              = null;
		if(chld != null)  chld.removeAllElements();
        chld              = null;
        parent            = null;
        theGlobalSetting  = null;
        stringManager     = null;
	}
}
