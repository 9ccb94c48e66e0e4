/*
 * Contract for card panels. setScanData supplies the shared data, and updatePanel then refreshes
 * the panel for each selected object; BrowserInfoCardObject needs setScanData to be called first.
 */
package cai.arcserve.scan;

/**
 * Interface for updating card panels when objects are selected
 *
 * @see BrowserObject
 * @see ScanPanel
 * @see InfoPanel
 */
public interface CardPanel
{
	public abstract void updatePanel(BrowserObject obj);
	public abstract void setScanData(ScanData global);
}
