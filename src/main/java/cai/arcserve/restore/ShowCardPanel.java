/*
 * Declares the callback that switches a panel to the card matching a browser object.
 */
package cai.arcserve.restore;

public interface ShowCardPanel {
	public void showCard(BrowserObject bo);
}
