/*
 * Base for every node in the source browser tree. It holds the display name, the tree level and a
 * link to the parent node, and leaves the icon, card name, selectability, expandability and info
 * loading to subclasses. The constructors store only the name and parent; the level is set
 * separately through setLevel. The static constants give numeric codes for agent, object and host
 * kinds that package code can compare against.
 */
package cai.arcserve.scan;

import java.awt.Image;

/**
 * Base class to represent objects in the Source Objects tree.
 *
 * @see #BrowserTreeNode
 * @see #NodeObject
 */
public abstract class BrowserObject
{
	/**
	 * Agent codes run from 1 to 12, plus 17 for MySQL. Object kinds are grouped by hundreds: 100s
	 * for file-system items, 200s for databases, 300s for NDS and 400s for devices.
	 */
	static final int UNIX_AGENT = 1;
	static final int WIN_AGENT = 2;
	static final int WIN95_AGENT = 3;
	static final int WINNT_AGENT = 4;
	static final int MAC_AGENT = 5;
	static final int OS2_AGENT = 6;
	static final int NW_AGENT = 7;
	static final int SYBASE_AGENT = 8;
	static final int ORACLE_AGENT = 9;
	static final int INFORMIX_AGENT = 10;
	static final int NOTES_AGENT = 11;
	static final int WEB_AGENT = 12;
	static final int MYSQL_AGENT = 17;
	static final int FILE_SYSTEM = 100;
	static final int VOLUME = 101;
	static final int DIRECTORY = 102;
	static final int FILE = 103;
	static final int NT_REGISTRY = 104;
	static final int STACKFS = 105;
	static final int NOTES_MAILBOX = 106;
	static final int SYBASE_DATABASE = 200;
	static final int SYBASE_TABLE = 201;
	static final int ORACLE_DATABASE = 202;
	static final int ORACLE_TABLESPACE = 203;
	static final int ORACLE_DATAFILES = 204;
	static final int INFORMIX_LOGS = 205;
	static final int INFORMIX_DBSPACE = 206;
	static final int INFORMIX_BLOBSPACE = 207;
	static final int MYSQL_DATABASE = 220;
	static final int MYSQL_TABLE = 221;
	static final int NDS_HOST = 300;
	static final int NDS_TREE = 301;
	static final int NDS_LEAF = 302;
	static final int DEVICE_GROUP = 400;
	static final int DEVICE_TAPE = 401;


	/* Constants for card panels */
	/** Info Card */
	public static final String CARD_INFO = "Info";
	/** The set of cards that should pop up when the source card is selected */
	public static final String [] theSourceCard =
	{
		CARD_INFO
	};



	/* Host type constants */
	public static final int HOST_MAC = 1;
	/**
	 * Host type codes run from HOST_MAC = 1 to HOST_WINNT = 7. They are numbered apart from the
	 * agent codes, so WINNT_AGENT is 4 while HOST_WINNT is 7.
	 */
	public static final int HOST_NETWARE = 2;
	public static final int HOST_OS2 = 3;
	public static final int HOST_UNIX = 4;
	public static final int HOST_WIN3X = 5;
	public static final int HOST_WIN95 = 6;
	public static final int HOST_WINNT = 7;

	/** name used to display the object */
	private String name;
	
	/** level within the browser tree */
	private int level;

	/**
	 * The icon image for the current object.
 	 */
	public Image image = null;

	/** Parent node of this object; null if not a child */
	private BrowserObject parent;

	/*
	 * Methods (In order of execution during the course of program)
	 */

	/********************************************************************
	 * Methods called when creating an object
	 *******************************************************************/
	private void init(String name, BrowserObject parent)
	{
		// A null parent marks a top-level node, and getParent then returns null.
		setName(name);
		setParent(parent);
	}


	/**
	 * Constructor
	 *
	 * @param name      Name string of the object
	 * @param parent    Parent object of the object.
	 */
	public
	BrowserObject(String name, BrowserObject parent)
	{
		init(name, parent);
	}


	/**
	 * Constructor w/out parent
	 *
	 * @param name      Name string of the object
	 */
	public
	BrowserObject(String name)
	{
		this(name, null);
	}


	/**
	 * Callers depend on this link; ConstructScript, for example, casts a tape node's parent to
	 * BrowserDeviceGroupObject.
	 */
	public final BrowserObject
	getParent()
	{
		return parent;
	}

	
	public final void
	setParent(BrowserObject parent)
	{
		this.parent = parent;
	}


	/********************************************************************
	 * Methods called when setting attribute or info of the object
	 *******************************************************************/

	public final void
	setName(String name)
	{
		this.name = name;
	}
	public final String
	getName()
	{
		return name;
	}

	public final void
	setLevel(int level)
	{
		// The level is never worked out from the parent chain; it stays 0 until a caller sets it.
		this.level = level;
	}

	public final int
	getLevel()
	{
		return level;
	}


	/**
	 * Set an object info.
	 */
	public abstract void setObjInfo();	


	/********************************************************************
	 * Methods called when retrieving an object info from this object
	 *******************************************************************/

	/**
	 * Return the object icon image.
	 *
	 * @return      Icon image.
	 */
	public abstract Image getImage();

	/**
	 * Return the card string that has the card panel for this object.
	 * This is needed in displaying an appropriate card panel when an 
	 * object is selected by the user.
	 *
	 * @return The card string used to show the card panel of this object
	 * @see         #CardLayout
	 */
	public abstract String getCard();

	/**
	 * Lets the tree decide per node. The device group returns true here and from isExpandable,
	 * while the tape returns false from isExpandable, which makes it a leaf.
	 */
	public abstract boolean isSelectable();

	public abstract boolean isExpandable();


	/********************************************************************
	 * Other methods
	 *******************************************************************/

	/** For debugging */
	public abstract void debug();
}
