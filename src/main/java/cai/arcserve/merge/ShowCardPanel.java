/*
 * Contract for a panel that switches its display to match a browser object.
 */
package cai.arcserve.merge;

public interface ShowCardPanel {
	
	public abstract void showCard(BrowserObject browserobject);
	
}
