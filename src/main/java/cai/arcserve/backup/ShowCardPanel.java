/*
 * Callback contract for showing the card that matches a browser object.
 */
package cai.arcserve.backup;

public abstract interface ShowCardPanel
{
    public abstract void showCard(BrowserObject a_browserObject);    
}
