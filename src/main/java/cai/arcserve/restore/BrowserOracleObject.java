/*
 * Browser node for an Oracle database, built on BrowserVolumeObject. It names the Oracle card,
 * shows the shared database-agent image and always reports that a database login is needed. Its
 * two info lines, the node name and the object type, are built the first time setObjInfo is called
 * and kept after that.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserOracleObject extends BrowserVolumeObject {

    public static String theCardString = BrowserObject.CARD_ORACLE;
    private static Image theOracleImage = null;

    public OracleData theOracleData;

    /**
     * Set on the first setObjInfo so later calls, one per updatePanel, do not append the same
     * lines again.
     */
    boolean isSetInfo = false;

    static {
        Debug.out( 999, "BrowserOracleObject: static initialize" );
        // The image is loaded once per class and shared by every Oracle node.
        theOracleImage = MediaServer.server.quickImage("dbagent.gif|0");
    }

    public BrowserOracleObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserOracleObject( String name ) {
        this( name, null );
    }

    /**
     * Private, so a subclass's init never replaces it: each node gets a fresh OracleData.
     */
    private void init() {
        theOracleData = new OracleData();
    }

    public String getCard()   {
        return theCardString;
    }

    public boolean needDBLogin() {
        return true;
    }

    public Image getImage() {
        return theOracleImage;
    }

    public void setObjInfo()   {
        if ( isSetInfo ) {
            return;
        }

        // Uses the shared buffer from theRestoreData and clears it before each line;
        // theRestoreData must be set before the first call.
        StringBuffer sb = theRestoreData.theStringBuffer;
        isSetInfo = true;
        sb.setLength(0);
        sb.append(StringSet.getString("Name|"));
        sb.append(theUADir.name);
        theInfoData.addElement(sb.toString() );

        sb.setLength(0);
        sb.append(StringSet.getString("Object.Type|Oracle.Database" ));
        theInfoData.addElement(sb.toString() );

    }
    
    public void debug() {
        
    }

}
