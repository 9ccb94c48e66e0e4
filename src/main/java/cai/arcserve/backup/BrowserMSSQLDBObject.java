package cai.arcserve.backup;

import cai.arcserve.backend.usb.UAHost;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class BrowserMSSQLDBObject extends BrowserDirectoryObject {
    // states parsed from the object name
    public static final String STATE_SUSPECT = "suspect";

    public static final String STATE_NO_ACCESS = "no_access";

    public static final String STATE_MIRROR = "mirror";

    public static final Set systemDBSet = new HashSet(Arrays.asList(new String[] {
            "master", "model", "msdb" }));

    public static final String STR_INACCESSIBLE = "(Inaccessible)";

    private static final String theCardString = "MSSQLDB";

    public MSSQLDBData theDBData;

    String displayName = null;

    String state = null;

    // flag of accessible
    private boolean accessible = true;

    private boolean expandable = true; // for system db

    private Vector theProps;

    private UAHost theUAHost;

    public BrowserMSSQLDBObject(String in_name, BrowserObject inParent) {
        super(in_name, inParent);
        init();
    }

    private void init() {
        theDBData = new MSSQLDBData();

        if (null != name) {
            // name and state are separated by a BEL character
            String[] nameAtts = name.split(Character.toString(('\u0007')));

            if (nameAtts.length > 1) {
                state = nameAtts[1];
            }
            name = nameAtts[0];
            displayName = name;

            if (null != state
                    && (STATE_NO_ACCESS.equalsIgnoreCase(state) || STATE_SUSPECT
                            .equalsIgnoreCase(state))) {
                accessible = false;
                expandable = false;
                displayName = displayName + " " + STR_INACCESSIBLE;
            }

            if (systemDBSet.contains(name.substring(1))) { // a system db is
                                                           // not expandable
                expandable = false;
            }
        }
    }

    public String getMSSQLVersion() {
        BrowserMSSQLObject parent = (BrowserMSSQLObject) getParent();
        return parent.ver;
    }

    public String getCard() {
        return BrowserMSSQLDBObject.theCardString;
    }

    public void setObjInfo() {
        if (isSetInfo)
            return;
        if (!isAccessible()) {
            super.setObjInfo();
            isSetInfo = true;
            return;
        }
        isSetInfo = true;

        if (theUADir.as_flag.intValue() == 3) {
            Vector dbProp = theUADir.theUADBpropVec;

            for (int i = 0; i < dbProp.size(); i++) {
                theInfoData.addElement(dbProp.get(i));
            }
        }
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isAccessible() {
        return accessible;
    }
}
