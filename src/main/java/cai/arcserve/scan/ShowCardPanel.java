/*
 * Contract for panels that switch to a browser object's card.
 */
package cai.arcserve.scan;

public interface ShowCardPanel {

	public void showCard(BrowserObject browserobject);
}
