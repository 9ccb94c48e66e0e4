/*
 * Holds constants shared across the tool: two key codes, a port number, the default applet size,
 * two media check-in kind ids, and the image file names used for tree nodes and arrow buttons.
 */
package cai.arcserve.tapecopy;

/**
 * Application constants and resource names.
 */

public class Resource {

    /**
     * 9 and 10 are the ASCII codes for tab and line feed.
     */
    public static final int TAB_KEY = 9;
    public static final int ENTER_KEY = 10;
    public static final int theTapecopyCommPort         = 6072;
    public static final int MMO_DEAULT_APPLET_WIDTH     = 800;
    public static final int MMO_DEAULT_APPLET_HEIGHT    = 520;
    public static final int ID_MEDIA_TEMPORARY_CHECKIN  = 0;
    public static final int ID_MEDIA_PERMANENT_CHECKIN  = 1;

    /**
     * The disabled-node icon uses the same file as the group icon.
     */
    public static final String TREE_DISABLE_ICON        = "group.gif";
    public static final String TREE_ROOT_ICON           = "root.gif";
    public static final String TREE_GROUP_ICON          = "group.gif";
    public static final String TREE_TAPE_ICON           = "tape.gif";
    public static final String ImgUpArrow               = "uparrow.gif";
    public static final String ImgDownArrow             = "downarrow.gif";
}
