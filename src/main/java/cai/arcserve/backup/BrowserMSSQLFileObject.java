package cai.arcserve.backup;

import cai.arcserve.backend.usb.UAHost;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class BrowserMSSQLFileObject extends BrowserFileObject {
    public static final String TYPE_PRIMARY = "primary";

    public static final Set propsKeySet = new HashSet(Arrays
            .asList(new String[] { 
            "primary",
            "read-only",
            "path",
            "size",
            "used",
            "free" }));

    String displayName = null;

    String type = null;

    String path = null;

    private Vector theProps;

    private UAHost theUAHost;

    public BrowserMSSQLFileObject(String in_name, BrowserObject inParent) {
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
        }
    }

    public void setObjInfo() {
        if (isSetInfo)
            return;

        isSetInfo = true;

        StringBuffer theStringBuffer = theBackupData.theStringBuffer;
        if (theUADir.as_flag.intValue() == 3) {
            Vector dbProp = theUADir.theUADBpropVec;
            System.out.println("File theDBprop=" + dbProp);

            for (int i = 0; i < dbProp.size(); i++) {
                theInfoData.addElement(dbProp.get(i));
            }
        }
    }
}
