package cai.arcserve.restore;

/**
 *	Interface to define all services expected by a panel 
 *	(for example, the Card Panels in the restore manager)
 */
public interface CardPanel
{
	/*
	 *	Obtains RestoreData object with the options we need
	 *
	 *	@param rd RestoreData object
	 */
	public void setRestoreData(RestoreData rd);

	/**
	 * Updates the panel for the given browser object
	 * @param obj - browser object 
	 */
	public void updatePanel(BrowserObject obj);
}
