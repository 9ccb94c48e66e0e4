package cai.arcserve.backup;

/**
 * This class describes the BrowserWin95WSObject viewing object.
 *
 */

public class BrowserWin95WSObject extends BrowserWSObject {

	/**
	 * One shared Integer, returned by every call to getWSType; distinct from the Win3x value 1.
	 */
	private static Integer theWSType = new Integer(4);

	/**
	 * Constructor for the BrowserWin95WSObject object (String / BrowserObject).
	 *
	 * @param name The WS node
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWin95WSObject(String name, BrowserObject parent) {

		super(name, parent);
		init();

    };

	/**
	 * Constructor for the BrowserWin95WSObject object (String).
	 *
	 * @param name The WS node
	 */
	public BrowserWin95WSObject(String name) {

		this(name, null);
    };

	/**
	 * Method to initialize the internal members (nothing).
	 */
	private void init() {


    };

	/**
	 * Get the WS type for use in the WSList class.
	 *
	 * @return The WS type
	 */
	public final Integer getWSType() {
		// Final, so subclasses cannot report a different type.
		return theWSType;
    };

}
