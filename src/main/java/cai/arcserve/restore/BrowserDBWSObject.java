/*
 * Abstract base for workstation nodes under a database host; each subclass supplies a numeric type
 * and a display label. All instances share one network icon that is loaded when the class
 * initializes. These nodes can be expanded but not selected, and setObjInfo adds no info lines for
 * them.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.util.Debug;

import java.awt.Image;

public abstract class BrowserDBWSObject extends BrowserSourceInfoObject
{

    static 
    {
        Debug.out(999, "BrowserDBWSObject: static initialize");
        
        MediaServer mediaserver = MediaServer.server;
        Gallery gallery = MediaServer.gallery;

        image = mediaserver.quickImage("msnetwrk.gif");
    }

    public BrowserDBWSObject(String s, BrowserObject browserobject)
    {
        super(s, browserobject);
        init();
    }

    public BrowserDBWSObject(String s)
    {
        this(s, null);
    }

    private void init() {
    }

    /**
     * Each subclass returns its own shared constant Integer code.
     */
    public abstract Integer getWSType();

    public abstract String getWSTypeStr();

    public final Image getImage()
    {
        return image;
    }

    public final boolean isSelectable()
    {
        return false;
    }

    public final boolean isExpandable()
    {
        return true;
    }

    /**
     * Adds no info lines, so a card showing this node gets empty info data from it.
     */
    public final void setObjInfo() { }

    public void debug() {    }

    private static Image image;
    private static Integer theWSType;

}
