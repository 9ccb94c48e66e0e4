package cai.arcserve.backup;

/**
 * This class describes the BrowserWin3xHostObject viewing object.
 *
 */

public class BrowserWin3xHostObject extends BrowserHostObject {

	/**
	 * Static, so every instance reports 5; getHostType is not final here, so a subclass may return
	 * a different value.
	 */
	private static int hostType = 5;

	/**
	 * Constructor for the BrowserWin3xHostObject object (String / BrowserObject).
	 *
	 * @param name The name of host
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWin3xHostObject(String name, BrowserObject parent) {

		super(name, parent);
		init();

    };

	/**
	 * Constructor for the BrowserWin3xHostObject object (String).
	 *
	 * @param name The name of host
	 */
	public BrowserWin3xHostObject(String name) {

		this(name, null);

    }

	/**
	 * Constructor for the BrowserWin3xHostObject object (nothing).
	 */
	public BrowserWin3xHostObject() {

		// Name and parent are both null; resolves to the two-argument constructor.
		this(null, null);

    };

	/**
	 * Method to initialize the internal members (nothing).
	 */
	private void init() {



    };

	/**
	 * Get the host type for use in the HostList class.
	 *
	 * @return The host type for the host being backed up
	 */
	public int getHostType() {

		// Returns the shared static value unchanged.
		return hostType;

    };

}
