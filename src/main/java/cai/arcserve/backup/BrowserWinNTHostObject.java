package cai.arcserve.backup;

/**
 * This class describes the BrowserWinNTHostObject viewing object.
 *
 */

public class BrowserWinNTHostObject extends BrowserHostObject {

	/**
	 * Static, so every instance reports 7; getHostType is final and cannot be overridden.
	 */
	private static int hostType = 7;

	/**
	 * Constructor for the BrowserWinNTHostObject object (String / BrowserObject).
	 *
	 * @param name The name of host
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWinNTHostObject(String name, BrowserObject parent) {

		super(name, parent);
		init();

    };

	/**
	 * Constructor for the BrowserWinNTHostObject object (String).
	 *
	 * @param name The name of host
	 */
	public BrowserWinNTHostObject(String name) {

		this(name, null);

    }

	/**
	 * Constructor for the BrowserWinNTHostObject object (nothing).
	 */
	public BrowserWinNTHostObject() {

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
