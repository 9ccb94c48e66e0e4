/*
 * Leaf browser node for one tape medium. It wraps the media info record set through setLWMedia
 * and, unlike a group node, it cannot be expanded.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.device.ASMS_JLW_Media_Info;

import java.awt.Image;

public class BrowserDeviceTapeObject extends BrowserInfoObject {
    private static Image image;
    ASMS_JLW_Media_Info theLWMedia;

    public BrowserDeviceTapeObject(String name) {
        this(name, null);
    }

    public BrowserDeviceTapeObject(String name, BrowserObject parent) {
        super(name, parent);
        init();
    }

    private void init() {
    }

    public final void setLWMedia(ASMS_JLW_Media_Info info) {
        theLWMedia = info;
    }

    public final ASMS_JLW_Media_Info getLWMedia() {
        return theLWMedia;
    }

    public final boolean isSelectable() {
        return true;
    }

    /**
     * Tapes have no children in the tree, so ConstructScript reads a selected tape's group from
     * its parent node instead.
     */
    public final boolean isExpandable() {
        return false;
    }

    public final void setObjInfo() { }

    public final void debug() { }
}
