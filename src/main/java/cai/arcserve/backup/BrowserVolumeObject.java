package cai.arcserve.backup;

import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

/**
 * This class describes the BrowserVolumeObject viewing object.
 *
 */

public class BrowserVolumeObject extends BrowserUADirObject {

	/**
	 * Card name returned by getCard for every volume; shared by all instances.
	 */
	final static private String theCardString = "Volume";

	/**
	 * Both icons are static, so they are loaded once per class and shared by every volume node.
	 */
	static private Image theVolumeImage       = null;
	static private Image theRegistryImage     = null;

	/** Filter data for the volume. */
	public FilterData theFilterData;

	/** Session password data for this volume. */
	public SessionPasswordData theSessionPasswordData;

	/** Unix Disk Access data. */
	public UnixDiskAccessData theUnixDiskAccessData;

	/** Option data for the volume requested. */
	public VolumeOptionData theVolumeOptionData;

	/** String describing the raw partition. */
	public String theRawPartition;

	/** String describing the Image partition. */
	public String theImagePartition;

	/** type of volume object */
	public int theObjType;

	// static initialization
	static {

		Debug.out(999, "BrowserVolumeObject: static initialize");

		// Runs once, on first use of the class; MediaServer.server must already be set or class
		// initialisation fails with a NullPointerException.
		theVolumeImage   = MediaServer.server.quickImage("msmydrv.gif|0");
		theRegistryImage = MediaServer.server.quickImage("registry.gif|0");

    };

	/**
	 * Constructor for the BrowserVolumeObject object (String / BrowserObject).
	 *
	 * @param name The name of volume
	 * @param parent The BrowserObject parent for the object
	 */
	public BrowserVolumeObject(String name, BrowserObject parent) {

		super(name, parent);
		// init runs only after the superclass constructor returns, so these fields are still null
		// while super(name, parent) executes.
		init();

    };

	/**
	 * Constructor for the BrowserVolumeObject object (String).
	 *
	 * @param name The name of volume
	 */
	public BrowserVolumeObject(String name) {

		this(name, null);
    };

	/**
	 * Method to initialize the internal members (nothing).
	 */
	private void init() {

		// Each volume gets its own fresh data objects, never shared with other nodes.
		theFilterData          = new FilterData();
		theSessionPasswordData = new SessionPasswordData();
		theUnixDiskAccessData  = new UnixDiskAccessData();
		theVolumeOptionData    = new VolumeOptionData();

		// Partitions start as empty strings rather than null, so callers can compare them without
		// a null check.
		theRawPartition   = "";
		theImagePartition = "";

    };

	/**
	 * Get the card string describing the CardPanel for this object (nothing).
	 *
	 * @return The card string
	 */
	public String getCard() {

		return theCardString;

    };

	/**
	 * Get the object image (nothing).
	 *
	 * @return The object image
	 */
	public Image getImage() {

		// A volume whose name equals the localized "Registry" text gets the registry icon; every
		// other name gets the drive icon.
		return (getName().equals(StringSet.getString("Registry"))) ? theRegistryImage : theVolumeImage;

    };

	/**
	 * Remember the type of the current object(Image/Partition).
	 *
	 * @param ObjType The object type
	 */
	public void setObjType(int ObjType) {

		// Stored as given, with no range check.
		theObjType = ObjType;

    };

	/**
	 * Get the type of the current object(Image/Partition).
	 *
	 * @return Object type
	 */
	public int getObjType() {

		return theObjType;

    };

	/**
	 * Check if this object needs a database login.
	 *
	 * @return True if a database login is required, False otherwise
	 */
	public boolean needDBLogin() {

		// Volumes never ask for a database login; the user name and password setters below discard
		// their input.
		return false;

    };

	/**
	 * Set the User Name for this volume (ignored).
	 *
	 * @param name The User Name
	 */
	public void setUserName(String name) {


    };

	/**
	 * Get the User Name for this volume (always empty).
	 *
	 * @return The User Name
	 */
	public String getUserName() {

		// Always a new empty string; nothing passed to setUserName is kept.
		String name = "";

		return name;

    };

	/**
	 * Set the User Password for this volume (ignored).
	 *
	 * @param userPassword The password
	 */
	public void setPassword(String userPassword) {


    };

	/**
	 * Get the User Password for this volume (always empty).
	 *
	 * @return The password
	 */
	public String getPassword() {

		String password = "";

		return password;

    };

	/**
	 * Checks if this object is selectable (nothing).
	 *
	 * @return True if this object is selectable, False otherwise
	 */
	public final boolean isSelectable() {

		// Final, so no subclass can make a volume unselectable or unexpandable.
		return true;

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
	 * Dump the contents of the BrowserVolumeObject (nothing).
	 */
	public void debug() {

    };

}
