package cai.arcserve.backup;

import java.util.Vector;

public class BrowserMSSQLFPObject extends BrowserDirectoryObject {
    
    public static final String TYPE_PRIMARY = "primary";
    public static final String TYPE_LOG = "log";
    public static final String TYPE_TABLE = "table";

    public static final String TRANS_LOG_NAME = "\\Transaction Log";

    String displayName = null;

    String type = null;

    private static final String theCardString = "MSSQLFP";

    public BrowserMSSQLFPObject(String in_name, BrowserObject inParent) {
        super(in_name, inParent);
        init();
    }

    private void init() {
        if (null != name) {
            // name and type are separated by a BEL character
            String[] nameAtts = name.split(Character.toString(('\u0007')), 2);

            if (nameAtts.length > 1) {
                type = nameAtts[1];
            }
            name = nameAtts[0];
            displayName = name; // default is name itself
            if (null != type && TYPE_LOG.equals(type)) {
                displayName = TRANS_LOG_NAME;
            }
        }
    }
    
    public void setObjInfo() {
        if (isSetInfo)
            return;
        isSetInfo = true;

        if (theUADir.as_flag.intValue() == 3) {
            Vector fpProp = theUADir.theUADBpropVec;
            System.out.println("FP theDBprop=" + fpProp);
            for (int i = 0; i < fpProp.size(); i++) {
                theInfoData.addElement(fpProp.get(i));
            }
        }
    }
    
    public String getCard() {
        return BrowserMSSQLFPObject.theCardString;
    }
}
