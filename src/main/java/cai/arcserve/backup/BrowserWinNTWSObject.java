package cai.arcserve.backup;

/**
 * This class describes the BrowserWinNTWSObject viewing object.
 *
 */

public class BrowserWinNTWSObject extends BrowserWSObject {

	private static Integer theWSTypeOld = new Integer(1000);

	/**
	 * The only value getWSType returns for this class.
	 */
	private static Integer theWSType = new Integer(1040);

	/**
	 * Constructor for the BrowserWinNTWSObject object (String / BrowserObject).
	 *
	 * @param name The WS node
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWinNTWSObject(String name, BrowserObject parent) {

		// BrowserWSCardObject disables the running checkbox for nodes of this class.
		super(name, parent);
		init();

    };

	/**
	 * Constructor for the BrowserWinNTWSObject object (String).
	 *
	 * @param name The WS node
	 */
	public BrowserWinNTWSObject(String name) {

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
