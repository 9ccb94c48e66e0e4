/*
 * Base for browser nodes that carry an InfoData. Each node gets a fresh InfoData when it is built,
 * and getCard returns null for every such node.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserInfoObject extends BrowserObject {
    public InfoData theInfoData;

    public BrowserInfoObject(String name) {
        this(name, null);
    }

    public BrowserInfoObject(String name, BrowserObject obj) {
        super(name, obj);
        init();
    }

    private void init() {
        theInfoData = new InfoData();
    }

    public final String getCard() {
        return null;
    }
}
