package cai.arcserve.backup;

/**
 * This class describes the BrowserWin3xWSObject viewing object.
 *
 */

public class BrowserWin3xWSObject extends BrowserWSObject {

	/**
	 * One shared Integer, returned by every call to getWSType; distinct from the Win95 value 4.
	 */
	private static Integer theWSType = new Integer(1);

	/**
	 * Constructor for the BrowserWin3xWSObject object (String / BrowserObject).
	 *
	 * @param name The WS node
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWin3xWSObject(String name, BrowserObject parent) {

		super(name, parent);
		init();

    };

	/**
	 * Constructor for the BrowserWin3xWSObject object (String).
	 *
	 * @param name The WS node
	 */
	public BrowserWin3xWSObject(String name) {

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
