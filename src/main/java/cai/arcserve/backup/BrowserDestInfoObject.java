/*
 * Abstract base for browser nodes shown on the "DestInfo" card. Each instance gets its own
 * InfoData list, which subclasses fill and the card displays. getCard is final, so no subclass can
 * change which card is used.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.InfoData;

public abstract class BrowserDestInfoObject extends BrowserObject
{
    public static String theCardString = "DestInfo";

    public InfoData theInfoData;

    public BrowserDestInfoObject(String absPath, BrowserObject theParent)
    {
        super(absPath, theParent);
        init();
    }

    public BrowserDestInfoObject(String absPath)
    {
        this(absPath, null);
    }

    private void init()
    {
        theInfoData = new InfoData();
    }

    public final String getCard()
    {
        return theCardString;
    }
}
