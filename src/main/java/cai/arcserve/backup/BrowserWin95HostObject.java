package cai.arcserve.backup;

/**
 * This class describes the BrowserWin95HostObject viewing object.
 *
 */

public class BrowserWin95HostObject extends BrowserHostObject {

	/**
	 * Static, so every instance reports 6; getHostType is final and cannot be overridden.
	 */
	private static int hostType = 6;

	/**
	 * Constructor for the BrowserWin95HostObject object (String / BrowserObject).
	 *
	 * @param name The name of host
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWin95HostObject(String name, BrowserObject parent) {

		super(name, parent);
		init();

    };

	/**
	 * Constructor for the BrowserWin95HostObject object (String).
	 *
	 * @param name The name of host
	 */
	public BrowserWin95HostObject(String name) {

		this(name, null);
    };

	/**
	 * Constructor for the BrowserWin95HostObject object (nothing).
	 */
	public BrowserWin95HostObject() {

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
	public final int getHostType() {

		// Returns the shared static value unchanged.
		return hostType;

    };

}
