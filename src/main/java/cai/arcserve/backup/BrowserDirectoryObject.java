/*
 * Represents a directory node in the backup browser and chooses its icon and detail card from the
 * inherited theUADir record. The icons are loaded once per class in the static block. getImage
 * picks one by theUADir.obj_type, with the mode field or a sub-type derived from nlink refining
 * some codes. Each instance owns fresh filter, session password, Unix disk access and volume
 * option data. Three of these are loaded and refreshed by the directory card's tabs.
 */
package cai.arcserve.backup;

import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.FilterData;
import cai.util.Debug;

import java.awt.Image;

public class BrowserDirectoryObject extends BrowserUADirObject {
	private static Image image;
	private static Image theOracleImage;
	private static final String theCardString = "Directory";
	private static Image theApacheInstanceImage;
	private static Image theApacheVirtualHostImage;
	private static Image theApacheVirtualDirImage;
	private static Image theApacheLogArrayImage;
	private static Image theApacheCfgArrayImage;
	private static Image theSambaCfgArrayImage;
	private static Image theMYSQLImage;
	private static Image theNSSDiskMage;
	public FilterData theFilterData;
	public SessionPasswordData theSessionPasswordData;
	public UnixDiskAccessData theUnixDiskAccessData;
	public VolumeOptionData theVolumeOptionData;

	static {
		image = null;
		theOracleImage = null;
		theApacheInstanceImage = null;
		theApacheVirtualHostImage = null;
		theApacheVirtualDirImage = null;
		theApacheLogArrayImage = null;
		theApacheCfgArrayImage = null;
		theSambaCfgArrayImage = null;
		theMYSQLImage = null;
		theNSSDiskMage = null;
		Debug.out(999, "BrowserDirectoryObject: static initialize");
		// All icons come from the shared MediaServer. Some file names are loaded more than once:
		// the Oracle and MySQL fields share one file, and the Apache log, Apache config and Samba
		// config array fields share another.
		MediaServer server = MediaServer.server;
		Gallery gallery = MediaServer.gallery;
		theOracleImage = server.quickImage("dbobj.gif|0");
		theApacheInstanceImage = server.quickImage("apacheinst.gif");
		theApacheVirtualHostImage = server.quickImage("apachevhost.gif");
		theApacheVirtualDirImage = server.quickImage("apachevdir.gif");
		theApacheLogArrayImage = server.quickImage("apachecfgarray.gif");
		theApacheCfgArrayImage = server.quickImage("apachecfgarray.gif");
		theSambaCfgArrayImage = server.quickImage("apachecfgarray.gif");
		theMYSQLImage = server.quickImage("dbobj.gif|0");
		theMSSQLDBImage = server.quickImage("mssqldb.gif|0");
		theMSSQLFPImage = server.quickImage("mssqlfp.gif|0");
		theMSSQLTLImage = server.quickImage("mssqltl.gif|0");
		theNSSDiskMage = server.quickImage("msmydrv.gif|0");
	}

	public BrowserDirectoryObject(String s, BrowserObject browserobject) {
		super(s, browserobject);
		init();
	}

	public BrowserDirectoryObject(String s) {
		this(s, null);
	}

	private void init() {
		theFilterData = new FilterData();
		theSessionPasswordData = new SessionPasswordData();
		theUnixDiskAccessData = new UnixDiskAccessData();
		theVolumeOptionData = new VolumeOptionData();
	}

	/**
	 * Only obj_type 53 combined with mode 8192 returns the Directory card. Every other combination
	 * uses the card chosen by the superclass.
	 */
	public String getCard() {
		if (theUADir.obj_type.intValue() == 53
				&& theUADir.mode.intValue() == 8192) {
			return "Directory";
		} else {
			return super.getCard();
		}
	}

	public Image getImage() {
		// The checks run in order and the first match wins. The listed obj_type codes share
		// theOracleImage, and 40 uses theMYSQLImage. Code 53 uses theNSSDiskMage only with mode
		// 8192; otherwise it falls through to image.
		if (theUADir.obj_type.intValue() == 11
				|| theUADir.obj_type.intValue() == 31
				|| theUADir.obj_type.intValue() == 22
				|| theUADir.obj_type.intValue() == 46
				|| theUADir.obj_type.intValue() == 19
				|| theUADir.obj_type.intValue() == 37
				|| theUADir.obj_type.intValue() == 14
				|| theUADir.obj_type.intValue() == 52) {
			return theOracleImage;
		}
		if (theUADir.obj_type.intValue() == 40)
			return theMYSQLImage;

		if (theUADir.obj_type.intValue() == 53
				&& theUADir.mode.intValue() == 8192)
			return theNSSDiskMage;

		if (theUADir.obj_type.intValue() == 41) {
			// The sub-type is derived from nlink by the Apache object's helper. Values 2 to 6 pick
			// the Apache icons, and any other value returns image; for example, sub-type 5 returns
			// theApacheLogArrayImage.
			int i = BrowserApacheObject.GetSubObjType(theUADir.nlink);
			switch (i) {
			case 2:
				return theApacheInstanceImage;

			case 3:
				return theApacheVirtualHostImage;

			case 4:
				return theApacheVirtualDirImage;

			case 5:
				return theApacheLogArrayImage;

			case 6:
				return theApacheCfgArrayImage;
			}
			return image;
		}

		if (theUADir.obj_type.intValue() == 38) {
			int i;
			// Only Samba sub-type 6 has its own icon; every other sub-type returns image.
			i = BrowserSambaObject.GetSubObjType(theUADir.nlink);
			switch (i) {
			case 6:
				return theSambaCfgArrayImage;
			}
			return image;
		}

		return image;
	}

	/**
	 * Walks the parent chain from the direct parent up to the root and returns true at the first
	 * ancestor that is an Exchange document object. A node with no parent returns false.
	 */
	public final boolean isExchangeDoc() {
		boolean flag = false;
		for (BrowserObject browserobject = getParent(); browserobject != null; browserobject = browserobject
				.getParent())
			if (browserobject instanceof BrowserExchangeDocObject) {
				flag = true;
				break;
			}

		return flag;
	}

	public final boolean needDBLogin() {
		return false;
	}

	public boolean isExpandable() {
		return true;
	}

	public final boolean isSelectable() {
		return true;
	}

	public final void debug() {
	}

	private static Image theExchangeDocImage = null;
	private static Image theExchangeDocGroupImage = null;
	private static Image theExchangeDocPublicFolderImage = null;
	private static Image theExchangeDocMailboxImage = null;
	private static Image theExchangeDocUserImage = null;
	private static Image theExchangeDocCalandarImage = null;
	private static Image theExchangeDocContactsImage = null;
	private static Image theExchangeDocDeletedItemsImage = null;
	private static Image theExchangeDocDraftsImage = null;
	private static Image theExchangeDocInboxImage = null;
	private static Image theExchangeDocJournalImage = null;
	private static Image theExchangeDocNotesImage = null;
	private static Image theExchangeDocOutboxImage = null;
	private static Image theExchangeDocSentItemsImage = null;

	// Assigned in the static block above; no initializer so those values are kept.
	private static Image theMSSQLDBImage;
	private static Image theMSSQLFPImage;
	private static Image theMSSQLTLImage;

}
