/*
 * Browser tree node for a device group. It keeps the group ID given at construction and the group
 * info record supplied later through setLWGroup, and it reports whether the group is NAS from that
 * record's flags. Group nodes are always selectable and expandable, so tape nodes can sit beneath
 * them as children.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;

import java.awt.Image;

public class BrowserDeviceGroupObject extends BrowserInfoObject {
    private static Image theChangerGroupImage;
    private static Image theRegularGroupImage;

    private int theGroupID;
    private ASMS_JLW_Group_Info theLWGroup;

    public BrowserDeviceGroupObject(String name, int grpID, BrowserObject parent) {
        super(name, parent);
        theGroupID = grpID;
        init();
    }

    public BrowserDeviceGroupObject(String name, int grpID) {
        this(name, grpID, null);
    }

    private void init() {
    }

    public boolean isNAS() {
        // Bit 0x2000 of the record's flags marks NAS. setLWGroup must be called first, because a
        // null record makes this line throw NullPointerException.
        if (((theLWGroup.flags_.intValue() & 0x2000) != 0)) return true;
        return false;
    }
    
    public final int getGroupID() {
        return theGroupID;
    }

    public final void setLWGroup(ASMS_JLW_Group_Info info) {
        theLWGroup = info;
    }

    public final ASMS_JLW_Group_Info getLWGroup() {
        return theLWGroup;
    }

    public final boolean isSelectable() {
        return true;
    }

    public final boolean isExpandable() {
        return true;
    }

    public final void setObjInfo() { }

    public final void debug() { }
}
