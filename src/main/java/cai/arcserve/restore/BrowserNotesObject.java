/*
 * Browser node for a Lotus Notes database under a volume. It selects the Notes card, reports that
 * it needs a database login and shows an icon loaded once for the class. It also keeps the
 * NotesData that the card's notes tab displays.
 */
package cai.arcserve.restore;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserNotesObject extends BrowserVolumeObject {
    public static String theCardString = "Notes";
    public NotesData theNotesData;
    private static Image theNotesImage = null;
    boolean isSetInfo = false;
    static{
	Debug.out(999, "BrowserNotesObject: static initialize");
	MediaServer m = MediaServer.server;
	Gallery g = MediaServer.gallery;
	theNotesImage = m.quickImage("dbagent.gif|0");
    }

    public BrowserNotesObject(String name, BrowserObject parent){
	super(name, parent);
	init();
    }
    public BrowserNotesObject(String name){
	this(name, null);
    }
    private void init(){
	theNotesData = new NotesData();
    }
    final public String getCard(){
	return theCardString;
    }
    public boolean needDBLogin(){
	return true;
    }
    final public Image getImage(){
	return theNotesImage;
    }
    /**
     * Runs once per object: the flag is set first, so later calls return at once. Each line is
     * built in the restore data's shared string buffer, cleared before use, from a localized label
     * plus the directory name or the object type.
     */
    public final void setObjInfo(){
	if (isSetInfo)
	    return;
	StringBuffer sb = theRestoreData.theStringBuffer;
	isSetInfo = true;
	sb.setLength(0);
	sb.append(StringSet.getString("Name|"));
	sb.append(theUADir.name);
	theInfoData.addElement(sb.toString());
	sb.setLength(0);
	sb.append(StringSet.getString("Object.Type|LotusNotes.Database"));
	theInfoData.addElement(sb.toString());
    }
    public final void debug(){
    }
}
