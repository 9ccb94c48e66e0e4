/*
 * Oracle node variant that also carries an OracleRMANData alongside the OracleData it inherits. It
 * returns the Oracle card string and the database-agent image, and builds the same two info lines
 * once, guarded by its own flag. Its card, image, info and debug methods are final.
 */
package cai.arcserve.restore;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserOracleRMANObject extends BrowserOracleObject {

    public static String theCardString = BrowserObject.CARD_ORACLE;
    private static Image theOracleImage = null;

    public OracleRMANData theOracleRMANData;

    /**
     * Separate from the superclass's flag; only this class's setObjInfo reads it.
     */
    boolean isSetInfo = false;

    static {
        Debug.out( 999, "BrowserOracleObject: static initialize" );
        theOracleImage = MediaServer.server.quickImage("dbagent.gif|0");
    }

    /**
     * The super constructor first runs BrowserOracleObject's private init, which creates an
     * OracleData, and then this class's init creates the OracleRMANData, so the node holds both.
     */
    public BrowserOracleRMANObject( String name, BrowserObject parent ) {
        super( name, parent );
        init();
    }

    public BrowserOracleRMANObject( String name ) {
        this( name, null );
    }

    public void init() {
        theOracleRMANData = new OracleRMANData();
    }

    /**
     * Returns CARD_ORACLE, so this node is shown by the Oracle card.
     */
    public final String getCard()   {
        return theCardString;
    }

    public boolean needDBLogin() {
        return true;
    }

    public final Image getImage() {
        return theOracleImage;
    }

    /**
     * Builds the node name and the object type lines just once, through the shared buffer in
     * theRestoreData, which must already be set.
     */
    public final void setObjInfo()   {
        if ( isSetInfo ) {
            return;
        }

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
    
    public final void debug() {
        
    }

}
