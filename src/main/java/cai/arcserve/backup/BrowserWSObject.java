package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.WSViewData;
import cai.util.Debug;

import java.awt.Image;

/**
 * This class describes the BrowserWSObject viewing object.
 *
 */

public abstract class BrowserWSObject extends BrowserObject {

	/**
	 * Same value as BrowserWSCardObject.theCardString, so getCard names that card for these nodes.
	 */
	static public String theCardString = "WS";

	/**
	 * One icon shared by every subclass, loaded when this class is initialised; MediaServer.server
	 * must already be set.
	 */
	private static Image image             = null;

	public WSViewData theWSViewData;

	// static initialization
	static {

		Debug.out(999, "BrowserWSObject: static initialize");

		image   = MediaServer.server.quickImage("msnetwrk.gif");

    };

	/**
	 * Constructor for the BrowserWSObject object (String / BrowserObject).
	 *
	 * @param name The WS node
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserWSObject(String name, BrowserObject parent) {

		super(name, parent);
		// theWSViewData is null until this runs, after the superclass constructor.
		init();

    };

	/**
	 * Constructor for the BrowserWSObject object (String).
	 *
	 * @param name The WS node
	 */
	public BrowserWSObject(String name) {

		this(name, null);
    };

	/**
	 * Method to initialize the internal members (nothing).
	 */
	private void init() {

		// Each node owns the view data that BrowserWSCardObject refreshes its panel from.
		theWSViewData = new WSViewData();

    };

	/**
	 * Get the WS type for use in the WSList class.
	 *
	 * @return The WS type
	 */
	abstract public Integer getWSType();
	
	/**
	 * Get the object image (nothing).
	 *
	 * @return The object image
	 */
	public final Image getImage() {

		return image;

    };

	/**
	 * Get the card string describing the CardPanel for this object (nothing).
	 *
	 * @return The card string
	 */
	public final String getCard() {

		return theCardString;

    };

	/**
	 * Set the object information (nothing).
	 */
	public final void setObjInfo() {

	};

	/**
	 * Checks if this object is selectable (nothing).
	 *
	 * @return false
	 */
	public final boolean isSelectable() {

		// These methods are final: nodes of this kind are never selectable but always expandable,
		// whatever the subclass.
		return false;

    };

	/**
	 * Checks if this object is expandable (nothing).
	 *
	 * @return True if this object is expandable, False otherwise
	 */
	public final boolean isExpandable() {

		return true;

    };

	/**
	 * Dump the contents of the BrowserWSObject (nothing).
	 */
	public final void debug() {

    };

}
