/*
 * Abstract browser node that routes to the SourceInfo card and creates, in its constructor, the
 * InfoData list that the card's Info page displays; both constructors pass through init, so
 * theInfoData is never null after construction.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserSourceInfoObject extends BrowserObject {
    public static String theCardString = "SourceInfo";
    
    public InfoData                        theInfoData;
    
    public     BrowserSourceInfoObject(String name, BrowserObject parent) {
        super(name, parent);
        
        init();
    }
    
    public     BrowserSourceInfoObject(String name) {
        this(name, null);
    }
    
    private void init() {
        theInfoData = new InfoData();
    }

    public  String getCard() {
        return theCardString;
    }
}
