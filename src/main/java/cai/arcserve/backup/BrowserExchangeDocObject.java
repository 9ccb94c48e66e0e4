/*
 * Represents the Exchange document-level agent as a node in the backup browser, supplying its card
 * name, an info summary and icons for the mailbox and folder sub-objects beneath it. A static
 * block loads every icon once when the class initialises. getSubObjType pulls a sub-object code
 * out of an object type, and the static getImage maps that code to one of those icons. Credentials
 * are held in an ExchangeDocData, and the user-name and password accessors forward to it.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.awt.Image;

public class BrowserExchangeDocObject extends BrowserVolumeObject {
    /**
     * Holds the agent's user name and password. Only the two-argument constructor creates it, so
     * the credential accessors need an object built that way.
     */
    public ExchangeDocData theExchangeDocData;
    private static final String theCardString = "ExchangeDoc";

    public static final String AGENT_DISPLAY_NAME = CheyUtil.toDefaultEnc("Microsoft Exchange Server - Document Level");

    private static Image theExchangeDocImage = null;
    /**
     * Sub-object codes accepted by the static getImage, each matching a value getSubObjType can
     * extract. Codes not listed here, such as 1, 10 or 11, have no icon.
     */
    public static final int ICON_IMAGE = 0;
    public static final int ICON_GROUPIMAGE = 2;
    public static final int ICON_PUBLICFOLDERIMAGE = 12;
    public static final int ICON_MAILBOXIMAGE = 3;
    public static final int ICON_USERIMAGE = 13;
    public static final int ICON_CALANDARIMAGE = 4;
    public static final int ICON_CONTACTSIMAGE = 5;
    public static final int ICON_DELETEDITEMSIMAGE = 14;
    public static final int ICON_DRAFTSIMAGE = 6;
    public static final int ICON_INBOXIMAGE = 15;
    public static final int ICON_JOURNALIMAGE = 7;
    public static final int ICON_NOTESIMAGE = 8;
    public static final int ICON_OUTBOXIMAGE = 16;
    public static final int ICON_SENTITEMSIMAGE = 17;
    public static final int ICON_TASKSSIMAGE = 9;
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
    private static Image theExchangeDocTasksImage = null;

    static {
        Debug.out(999, "BrowserExchangeDocObject: static initialize");
        // The icons are static, so they are shared by all instances and loaded once per class
        // initialisation rather than per node.
        theExchangeDocImage = MediaServer.server.quickImage("exchangeDocLevel.gif|0");
        theExchangeDocGroupImage = MediaServer.server.quickImage("exchangeDocGroup.gif|0");
        theExchangeDocPublicFolderImage = MediaServer.server.quickImage("exchangeDocPublicFolder.gif|0");
        theExchangeDocMailboxImage = MediaServer.server.quickImage("exchangeDocMailbox.gif|0");
        theExchangeDocUserImage = MediaServer.server.quickImage("exchangeDocUser.gif|0");
        theExchangeDocCalandarImage = MediaServer.server.quickImage("exchangeDocCalandar.gif|0");
        theExchangeDocContactsImage = MediaServer.server.quickImage("exchangeDocContacts.gif|0");
        theExchangeDocDeletedItemsImage = MediaServer.server.quickImage("exchangeDocDeletedItems.gif|0");
        theExchangeDocDraftsImage = MediaServer.server.quickImage("exchangeDocDrafts.gif|0");
        theExchangeDocInboxImage = MediaServer.server.quickImage("exchangeDocInbox.gif|0");
        theExchangeDocJournalImage = MediaServer.server.quickImage("exchangeDocJournal.gif|0");
        theExchangeDocNotesImage = MediaServer.server.quickImage("exchangeDocNotes.gif|0");
        theExchangeDocOutboxImage = MediaServer.server.quickImage("exchangeDocOutbox.gif|0");
        theExchangeDocSentItemsImage = MediaServer.server.quickImage("exchangeDocSentItems.gif|0");
        theExchangeDocTasksImage = MediaServer.server.quickImage("exchangeDocTasks.gif|0");
        
    }

    public BrowserExchangeDocObject(String s, BrowserObject
                              browserobject) {
        super(s, browserobject);
        init();
    }

    private void init() {
        theExchangeDocData = new ExchangeDocData();
    }

    /**
     * Unlike the other constructor, this one leaves theExchangeDocData null, so the credential
     * accessors need it assigned before they are used.
     */
    public BrowserExchangeDocObject(String s) {
        super(s);
    }


    @Override
	public void setObjInfo() {

    	// Info is built only once per object, so later calls return at once rather than appending
    	// the same lines to theInfoData a second time.
    	if ( isSetInfo )
			return;

    	// This is the shared BackupData scratch buffer, not one owned by this object. It is
    	// cleared before each line, and its text is copied out with toString before it is reused.
    	StringBuffer theStringBuffer = theBackupData.theStringBuffer;
    	
    	isSetInfo = true;

    	theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Name|"));
		theStringBuffer.append(CheyUtil.toDefaultEnc("Microsoft Exchange Server - Document Level"));

		theInfoData.addElement(theStringBuffer.toString());

		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Object.Type|Exchange.Document"));

		theInfoData.addElement(theStringBuffer.toString());
    }

    @Override
	public final String getCard() {
        return theCardString;
    }

    @Override
	public final boolean needDBLogin() {
        // Reports that this agent needs a database login; the credentials are supplied through
        // setUserName and setPassword.
        return true;
    }

    // The sub-object type is kept in the top byte of the object type.
    public static int getSubObjType(int objType) {
    	
    	// The mask drops the sign bits that >> copies in for negative values. For example,
    	// 0x0F000123 gives 15 (ICON_INBOXIMAGE), while 0xFF000000 gives -1 after the shift but 255
    	// after the mask.
    	return (objType>>24)&(0xFF);
    }

    @Override
	public Image getImage() {
        // Always returns the document-level icon; per-folder icons come from the static
        // getImage(int) instead.
        return theExchangeDocImage;
    }

    public static Image getImage(int subObjType) {
        // Stays null for any code with no matching case, so callers get null rather than a default
        // icon and must allow for it.
        Image subObjTypeImage = null;
        
        switch (subObjType) {
        case ICON_IMAGE: {
            subObjTypeImage = theExchangeDocImage;
            break;
        }

        case ICON_GROUPIMAGE: {
            subObjTypeImage = theExchangeDocGroupImage;
            break;
        }

        case ICON_PUBLICFOLDERIMAGE: {
            subObjTypeImage = theExchangeDocPublicFolderImage;
            break;
        }

        case ICON_MAILBOXIMAGE: {
            subObjTypeImage = theExchangeDocMailboxImage;
            break;
        }

        case ICON_USERIMAGE: {
            subObjTypeImage = theExchangeDocUserImage;
            break;
        }

        case ICON_CALANDARIMAGE: {
            subObjTypeImage = theExchangeDocCalandarImage;
            break;
        }

        case ICON_CONTACTSIMAGE: {
            subObjTypeImage = theExchangeDocContactsImage;
            break;
        }

        case ICON_DELETEDITEMSIMAGE: {
            subObjTypeImage = theExchangeDocDeletedItemsImage;
            break;
        }

        case ICON_DRAFTSIMAGE: {
            subObjTypeImage = theExchangeDocDraftsImage;
            break;
        }

        case ICON_INBOXIMAGE: {
            subObjTypeImage = theExchangeDocInboxImage;
            break;
        }

        case ICON_JOURNALIMAGE: {
            subObjTypeImage = theExchangeDocJournalImage;
            break;
        }

        case ICON_NOTESIMAGE: {
            subObjTypeImage = theExchangeDocNotesImage;
            break;
        }

        case ICON_OUTBOXIMAGE: {
            subObjTypeImage = theExchangeDocOutboxImage;
            break;
        }

        case ICON_SENTITEMSIMAGE: {
            subObjTypeImage = theExchangeDocSentItemsImage;
            break;
        }

        case ICON_TASKSSIMAGE: {
            subObjTypeImage = theExchangeDocTasksImage;
            break;
        }
        
        
        }
        
        return subObjTypeImage;
    }

	public void setPassword( String password ) {
		// Forwards to theExchangeDocData, so this and the other three accessors depend on which
		// constructor built the object.
		theExchangeDocData.setPassword(password);
	}

	public String getPassword( ) {
		return theExchangeDocData.getPassword();
	}

	public void setUserName( String userName ) {
		theExchangeDocData.setUserName(userName);
	}

	public String getUserName( ) {
		return theExchangeDocData.getUserName();
	}

}
