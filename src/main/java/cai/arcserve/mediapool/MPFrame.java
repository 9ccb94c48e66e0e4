/*
 * Builds and runs the media pool manager window: a frame whose menus refresh the view, start and
 * stop three named services, and open help, wrapped around a top panel that holds a header panel
 * and a paned panel. A Controller created in init is shared with both panels, and it sends
 * "Message", "RefreshHost" and "RecoverConnection" events back through myEventHandler. The parent
 * constructor runs init and then load; the no-argument constructor leaves both to setSharedApplet.
 * Service menu items go through daemonAction to the controller's data server, and
 * setDaemonMenuState enables them from access rights and a status object. closing handles the
 * window's close, while destroy separately drops components, menus and listeners.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.MenuItemContact;
import cai.arcserve.login.MenuItemSupport;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

public class MPFrame extends Frame implements EventReceiver,
    ManagerFrame, ActionListener
{
  /**
   * Created in init and handed to both panels, so the frame and its panels share one connection,
   * host and user state; any method called before init finds it null.
   */
  Controller controller;
  TopPanel topPanel;
  MPHeaderPanel headerPanel;
  MPPanedPanel panedPanel;

  Font font;

  MenuBar menuBar;
  Menu fileMenu;
  MenuItem exitItem;
  MenuItem refreshMI;
  /**
   * The same field is reassigned for the QS, MS and DS submenus in turn, so after init it refers
   * only to the DS submenu; setDaemonMenuState reaches each submenu through getParent instead of
   * this field.
   */
  Menu cascadeMenu;  // Service File Menu
  MenuItem startQSMI, stopQSMI;
  MenuItem startDSMI, stopDSMI;
  MenuItem startMSMI, stopMSMI;
  MenuItem startAllMI, stopAllMI;
  Menu viewMenu;
  /**
   * These three items are created only inside the disabled view-menu block in init, so they
   * normally stay null.
   */
  CheckboxMenuItem CMI, ja_EUCMI, ja_SJISMI;
  
  Menu helpMenu;
  MenuItem helpTableItem, helpIndexItem, helpTopicItem, helpAboutItem;
  
  // Support Menu Item
  ActionListener alHelpListener = null;
  MenuItem supportMenuItem=null;
  MenuItem contactMenuItem=null;
    
  /**
   * Static, so it is shared by every MPFrame; init fills it from GlobalSetting only while it is
   * still null, and later frames reuse that first value.
   */
  static Dimension dimension;

  /**
   * Daemon names passed to the data server's load and unload calls; "all" is the name daemonAction
   * sends for the start-all and stop-all items.
   */
  public static final String ALL_DAEMON = "all";
  public static final String ASQD_DAEMON = "caqd";
  public static final String ASDBD_DAEMON = "cadbd";
  public static final String ASMEDIAD_DAEMON = "camediad";


  public MPFrame(SharedApplet parent) {
    // The value returned by initString becomes the frame title, and the string set has to be ready
    // before init looks up any menu labels.
    super(MPStringSet.initString(parent));
    init(parent);
    load();
  }

  /**
   * Leaves every field null; setSharedApplet must be called before the frame is shown or any other
   * method is used.
   */
  public MPFrame() {
    super();
  }
  
  public void setSharedApplet(SharedApplet parent) {
    MPStringSet m = new MPStringSet();
    // The return value is dropped here, so a frame built this way gets no title from the string
    // set.
    m.initString(parent);
    init(parent);
    load();
  }

  public Dimension getPreferredSize() {
    return dimension;
  }

  public void init(SharedApplet parent) {
    Debug.out(33554432, "MPFrame init() -- called");

    alHelpListener = ActionListenerHelp.getHelpActionListener(parent);
    
    font = GlobalSetting.theDialogFont;
    setFont(font);

    // The frame registers itself for the three events that myEventHandler handles; any other event
    // name reaching it is ignored.
    controller = new Controller(parent, this);
    controller.register("Message", this);
    controller.register("RefreshHost", this);
	controller.register("RecoverConnection", this);

    menuBar = new MenuBar();
    fileMenu = new Menu(MPStringSet.getString("File"), false);
    fileMenu.setFont(font);
    menuBar.add(fileMenu);

    refreshMI = new MenuItem(MPStringSet.getString("Refresh"));
    refreshMI.setFont(font);
    refreshMI.addActionListener(this);
    refreshMI.setShortcut(new MenuShortcut(KeyEvent.VK_R));
    fileMenu.add(refreshMI);
    fileMenu.addSeparator();

    cascadeMenu = new Menu(MPStringSet.getString("QSService"), true);
    cascadeMenu.setFont(font);
    fileMenu.add(cascadeMenu);
    startQSMI = new MenuItem(MPStringSet.getString("StartService"));
    startQSMI.setFont(font);
    startQSMI.addActionListener(this);
    cascadeMenu.add(startQSMI);
    stopQSMI = new MenuItem(MPStringSet.getString("StopService"));
    stopQSMI.setFont(font);
    stopQSMI.addActionListener(this);
    cascadeMenu.add(stopQSMI);

    cascadeMenu = new Menu(MPStringSet.getString("MSService"), true);
    cascadeMenu.setFont(font);
    fileMenu.add(cascadeMenu);
    startMSMI = new MenuItem(MPStringSet.getString("StartService"));
    startMSMI.setFont(font);
    startMSMI.addActionListener(this);
    cascadeMenu.add(startMSMI);
    stopMSMI = new MenuItem(MPStringSet.getString("StopService"));
    stopMSMI.setFont(font);
    stopMSMI.addActionListener(this);
    cascadeMenu.add(stopMSMI);

    cascadeMenu = new Menu(MPStringSet.getString("DSService"), true);
    cascadeMenu.setFont(font);
    fileMenu.add(cascadeMenu);
    startDSMI = new MenuItem(MPStringSet.getString("StartService"));
    startDSMI.setFont(font);
    startDSMI.addActionListener(this);
    cascadeMenu.add(startDSMI);
    stopDSMI = new MenuItem(MPStringSet.getString("StopService"));
    stopDSMI.setFont(font);
    stopDSMI.addActionListener(this);
    cascadeMenu.add(stopDSMI);

    startAllMI = new MenuItem(MPStringSet.getString("StartAllServices"));
    startAllMI.setFont(font);
    startAllMI.addActionListener(this);
    // The true flag makes this shortcut need Shift, which keeps it apart from Refresh on the same
    // R key; Stop All and Index likewise share P, told apart by Shift.
    startAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_R, true));
    fileMenu.add(startAllMI);
    stopAllMI = new MenuItem(MPStringSet.getString("StopAllServices"));
    stopAllMI.setFont(font);
    stopAllMI.addActionListener(this);
    stopAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_P, true));
    fileMenu.add(stopAllMI);
    fileMenu.addSeparator();

	exitItem = new MenuItem(MPStringSet.getString("Close"));
    exitItem.setFont(font);
    exitItem.addActionListener(this);
    fileMenu.add(exitItem);
    
    Locale locale = parent.getLocale();
    // Whatever the country check yields is overwritten: bEnglishLocale ends up true only when the
    // selected encoding is ISO 8859-1.
    boolean bEnglishLocale = locale.getCountry().equals("JP");
    bEnglishLocale = false;
    if(GlobalSetting.theSelectedEncoding == GlobalSetting.Encoding_8859_1)
          bEnglishLocale = true;
    else
          bEnglishLocale = false;

	// the encoding view menu is disabled
	if (false) {
		MPItemListener cbl = new MPItemListener();
		viewMenu = new Menu(MPStringSet.getString("ViewBtn"));
		viewMenu.setFont(font);
		menuBar.add(viewMenu);
		CMI = new CheckboxMenuItem("C", bEnglishLocale);
		CMI.setFont(font);
		CMI.addItemListener(cbl);
		viewMenu.add(CMI);
		ja_EUCMI =  new CheckboxMenuItem("ja_EUC", !bEnglishLocale);
		ja_EUCMI.setFont(font);
		ja_EUCMI.addItemListener(cbl);
		viewMenu.add(ja_EUCMI);
		ja_SJISMI =  new CheckboxMenuItem("ja_SJIS", false);
		ja_SJISMI.setFont(font);
		ja_SJISMI.addItemListener(cbl);
		viewMenu.add(ja_SJISMI);
    }

	helpMenu = new Menu(MPStringSet.getString("Help"), false);
	helpMenu.setFont(font);
	menuBar.add(helpMenu);

	helpTopicItem = new MenuItem(MPStringSet.getString("MediaPoolManagerHelp"));
	helpTopicItem.setFont(font);
	helpTopicItem.addActionListener(this);
	helpTopicItem.setShortcut(new MenuShortcut(KeyEvent.VK_H));
	helpMenu.add(helpTopicItem);
	
	helpMenu.addSeparator();

	helpTableItem = new MenuItem(MPStringSet.getString("TOC"));
	helpTableItem.setFont(font);
	helpTableItem.addActionListener(this);
	helpTableItem.setShortcut(new MenuShortcut(KeyEvent.VK_T));
	helpMenu.add(helpTableItem);

	helpIndexItem = new MenuItem(MPStringSet.getString("Index"));
	helpIndexItem.setFont(font);
	helpIndexItem.addActionListener(this);
	helpIndexItem.setShortcut(new MenuShortcut(KeyEvent.VK_P));
	helpMenu.add(helpIndexItem);
	
	helpMenu.addSeparator();
	// Support and contact items report to the shared help listener from ActionListenerHelp, not to
	// this frame, so actionPerformed never sees them.
	supportMenuItem = new MenuItemSupport(CommonString.getString("OnlineSupport"), ManagerFrame.supportMenuShortcut);
	supportMenuItem.setFont(font);
	helpMenu.add(supportMenuItem);
	supportMenuItem.addActionListener(alHelpListener);
	
	contactMenuItem = new MenuItemContact(CommonString.getString("ContactUs"), ManagerFrame.contactMenuShortcut);
	contactMenuItem.setFont(font);
	helpMenu.add(contactMenuItem);
	contactMenuItem.addActionListener(alHelpListener);		
	helpMenu.addSeparator();

	helpAboutItem = new MenuItem(MPStringSet.getString("About"));
	helpAboutItem.setFont(font);
	helpAboutItem.addActionListener(this);
	helpAboutItem.setShortcut(new MenuShortcut(KeyEvent.VK_B));
	helpMenu.add(helpAboutItem);

	// Registering helpMenu as the help menu lets the AWT menu bar place it in the help position.
	menuBar.setHelpMenu(helpMenu);

	setMenuBar(menuBar);
    addWindowListener(new FrameWindowListener(this));


    topPanel = new TopPanel(MPStringSet.getString("MediaPoolManagerTitle"));
    topPanel.setLayout(new BorderLayout());

    headerPanel = new MPHeaderPanel(controller);
    topPanel.add("North", headerPanel);
    
    panedPanel = new MPPanedPanel(controller);
    topPanel.add("Center", panedPanel);

    setLayout(new BorderLayout());
    add("Center", topPanel);

    topPanel.setStatus(MPStringSet.getString("Ready"));
    // The status bar shows "host:user", for example "srv1:root"; RefreshHost rebuilds the same
    // string after the controller switches host.
    topPanel.setUserName(controller.hostName+":"+controller.userName);
    if (dimension == null)
      dimension = GlobalSetting.getPreferredSize();
    
    Debug.out(33554432, "MPFrame init() -- done");
  }  // init()
  
  
  /**
   * Must follow init: the controller loads its data first so that panedPanel.load can read it, and
   * only then is dbServerData checked.
   */
  public void load() {
    Debug.out(33554432, "MPFrame load() -- called");
	  
    controller.load();
	  
    panedPanel.load();
    if (controller.dbServerData==null) {
      headerPanel.disableButton();        // no database server data: disable the header buttons
    }
    Debug.out(33554432, "MPFrame load() -- done");
  }   // load()

  /**
   * Only the two panels change state; the frame's own enabled flag and its menus stay as they are.
   */
  public void setEnabled(boolean enable) {
    headerPanel.setEnabled(enable);
    panedPanel.setEnabled(enable);
  }

  /**
   * Events are matched by exact name; for "Message", eventData must be a String or the cast throws
   * ClassCastException.
   */
  public void myEventHandler(String eventN, Object eventData) {
    // handling controller events
    if (eventN.equals("Message")) {
      Debug.out(33554432, "MPFrame myEvent() -- handling Message Event");
      topPanel.setStatus((String)eventData);
    } else if (eventN.equals("RefreshHost")) {
      Debug.out(33554432, "MPFrame myEvent() -- handling RefreshHost Event");
      // After a host refresh only Add stays usable and the buttons that act on an existing entry
      // are turned off.
      headerPanel.addButton.setEnabled(true);
      headerPanel.deleteButton.setEnabled(false);
      headerPanel.modifyButton.setEnabled(false);
	  headerPanel.moveButton.setEnabled(false);
	  headerPanel.assignButton.setEnabled(false);
      topPanel.setUserName(controller.hostName+":"+controller.userName);
    } else if (eventN.equals("RecoverConnection")) {
	   topPanel.setStatus(MPStringSet.getString("Ready"));
	  }

  }

  /** ActionListener interface */
  public void actionPerformed(ActionEvent e) {
    // Items are matched by reference identity, so each branch works only while the field still
    // holds the item that init registered.
    Object source = e.getSource();
    if (source == exitItem)
      closing();
    else if (source == startQSMI || source == stopQSMI ||
             source == startDSMI || source == stopDSMI  ||
             source == startMSMI || source == stopMSMI  ||
             source == startAllMI || source == stopAllMI)
      daemonAction((MenuItem)source);
    else if (source == refreshMI)
      panedPanel.refresh();
    else if (source == helpTopicItem)
      controller.helpDir.showDocument(getClass().getName(), "0");
    else if (source == helpTableItem)
      controller.helpDir.showDocument(getClass().getName(), "1");
    else if (source == helpIndexItem)
      controller.helpDir.showDocument(getClass().getName(), "2");
    else if (source == helpAboutItem)
      (new AboutDialog(controller.frame)).setVisible(true);
  }

  void setServerTimeDelta(long toServerTime, long toServerTimeLocal, long abs) {
    topPanel.setServerTimeDelta(toServerTime, toServerTimeLocal, abs);
  }

  /**
   * Each start item is enabled only when its daemon is down and each stop item only when it is up,
   * all gated by hasAccessTo() being at least 1. Example: access 1, asqdUp true, asdbdUp and
   * asmediadUp false gives Stop QS on and Start QS off, with both Start All and Stop All on
   * because some daemons are down and one is up. With access 0 every item and all three submenus
   * are disabled.
   */
  void setDaemonMenuState(SharedApplet parent, MPDaemonCB cb) {
    boolean allow = parent.hasAccessTo() >= 1;
    startQSMI.setEnabled(allow && !cb.asqdUp);
    stopQSMI.setEnabled(allow && cb.asqdUp);
    ((Menu)startQSMI.getParent()).setEnabled(allow);
    startDSMI.setEnabled(allow && !cb.asdbdUp);
    stopDSMI.setEnabled(allow && cb.asdbdUp);
    ((Menu)startDSMI.getParent()).setEnabled(allow);
    startMSMI.setEnabled(allow && !cb.asmediadUp);
    stopMSMI.setEnabled(allow && cb.asmediadUp);
    ((Menu)startMSMI.getParent()).setEnabled(allow);
    startAllMI.setEnabled(allow &&
                          (!cb.asqdUp || !cb.asdbdUp || !cb.asmediadUp));
    stopAllMI.setEnabled(allow &&
                         (cb.asqdUp || cb.asdbdUp || cb.asmediadUp));
  }

  void daemonAction(MenuItem item) {
    Debug.out(33554432, "MPFrame daemonAction() -- menuItem is "+item);
    // The data server is set up again before each action, and if it is null or not good the click
    // is silently ignored.
    controller.setDataServer();
    if (controller.dataServer!=null && controller.dataServer.good()) {
      // Start items map to load and stop items to unload, each with the matching daemon name.
      if (item == startQSMI)
        controller.dataServer.load(ASQD_DAEMON);
      else if (item == stopQSMI)
        controller.dataServer.unload(ASQD_DAEMON);
      else if (item == startDSMI)
        controller.dataServer.load(ASDBD_DAEMON);
      else if (item == stopDSMI)
        controller.dataServer.unload(ASDBD_DAEMON);
      else if (item == startMSMI)
        controller.dataServer.load(ASMEDIAD_DAEMON);
      else if (item == stopMSMI)
        controller.dataServer.unload(ASMEDIAD_DAEMON);
      else if (item == startAllMI)
        controller.dataServer.load(ALL_DAEMON);
      else if (item == stopAllMI)
        controller.dataServer.unload(ALL_DAEMON);
    }
  }

  // this cleans up things when MPFrame exits
  protected void closing() {
    // Hiding comes first so the user sees no half-torn-down window; the controller shuts down
    // before the panels are cleaned up, and all XDR sessions close before the client connection
    // itself closes.
    setVisible(false);
    Debug.out(33554432, "MPFrame -- going to destroy this frame");
    controller.shutdown();  // cleanup Controller stuff
    headerPanel.toolBar.cleanup();
    topPanel.destroy();

    controller.clientComm.closeAllSessionXDR();    
    controller.clientComm.close();

    dispose();

  }  // closing()
  
  
  /** WindowListener Helper Class to listen to window closing */
  static class FrameWindowListener extends WindowAdapter {
    /**
     * Holds the frame explicitly because a static nested class has no enclosing instance.
     */
    private final MPFrame mpFrame;

    FrameWindowListener(MPFrame mpFrame) { this.mpFrame = mpFrame; }
    public void windowClosing(WindowEvent e) { mpFrame.closing(); }
    /**
     * Unregisters itself once the window is closed, so the frame keeps no reference to this
     * listener after disposal.
     */
    public void windowClosed(WindowEvent e) {
      mpFrame.removeWindowListener(this);
    }
  }

	
  	/**
  	 * Makes the three encoding checkboxes act as a radio group: the item that was clicked sets
  	 * controller.enc, and all three states are then set explicitly, so selecting an already-chosen
  	 * item keeps it checked.
  	 */
  	class MPItemListener implements ItemListener {
	  public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
        if (source == CMI) {
			controller.enc=GlobalSetting.Encoding_8859_1;
			CMI.setState(true);      
			ja_EUCMI.setState(false);
			ja_SJISMI.setState(false);
		}
                else if (source == ja_EUCMI) {
			controller.enc=GlobalSetting.Encoding_EUCJIS;
			CMI.setState(false);      
			ja_EUCMI.setState(true);
			ja_SJISMI.setState(false);
		}
                else if (source == ja_SJISMI) {
			controller.enc=GlobalSetting.Encoding_SJIS;
			CMI.setState(false);      
			ja_EUCMI.setState(false);
			ja_SJISMI.setState(true);
		}
	  }
  	}

    /**
     * Each component is null-checked before release, so destroy also works on a frame whose init
     * never ran or that was already destroyed.
     */
    public void destroy() {
        Debug.out(1073741824,this.getClass().getName()+"destory(): Called");
        if (null != topPanel) {
          topPanel.destroy();
          // topPanel gets both destroy and destroy2 before the reference is dropped.
          topPanel.destroy2();
          topPanel = null;
        }

        if (null != headerPanel) {
          headerPanel.destroy();
          headerPanel = null;
        }

        if (null != panedPanel) {
          panedPanel.destroy();
          panedPanel = null;
        }

        font = null;

        menuBar = null;

        // Detaching the menu bar from the frame before clearing the menus means the frame no
        // longer shows the menus being emptied below.
        this.setMenuBar(null);

        if (null != fileMenu) {
          fileMenu.removeAll();
          fileMenu = null;
        }

        exitItem = null;

        if (null != refreshMI)
          refreshMI.removeActionListener(this);
        refreshMI = null;

        // Only the submenu this field still refers to is emptied here; the other two go away when
        // fileMenu.removeAll runs above.
        if (null != cascadeMenu) {
          cascadeMenu.removeAll();
          cascadeMenu = null;
        }

        if (null != startQSMI)
          startQSMI.removeActionListener(this);
        startQSMI = null;

        if (null != stopQSMI)
          stopQSMI.removeActionListener(this);
        stopQSMI = null;

        if (null != startDSMI)
          startDSMI.removeActionListener(this);
        startDSMI = null;

        if (null != stopDSMI)
          stopDSMI.removeActionListener(this);
        stopDSMI = null;

        if (null != startMSMI)
          startMSMI.removeActionListener(this);
        startMSMI = null;

        if (null != stopMSMI)
          stopMSMI.removeActionListener(this);
        stopMSMI = null;

        if (null != startAllMI)
          startAllMI.removeActionListener(this);
        startAllMI = null;

        if (null != stopAllMI)
          stopAllMI.removeActionListener(this);
        stopAllMI = null;

        if (null != viewMenu) {
          viewMenu.removeAll();
          viewMenu = null;
        }

        CMI = null;
        ja_EUCMI = null;
        ja_SJISMI=null;

        if (null != helpMenu) {
          helpMenu.removeAll();
          helpMenu = null;
        }

        if (null != helpTableItem)
          helpTableItem.removeActionListener(this);
        helpTableItem = null;

        if (null != helpIndexItem)
          helpIndexItem.removeActionListener(this);
        helpIndexItem = null;

        if (null != helpTopicItem)
          helpTopicItem.removeActionListener(this);
        helpTopicItem = null;

        if (null != helpAboutItem)
          helpAboutItem.removeActionListener(this);
        helpAboutItem = null;

        // The controller is destroyed last among the owned objects, after the panels that were
        // built with it have been released.
        if (null != controller) {
          controller.destroy();
          controller = null;
        }

        // Removing all children and then disposing frees the native window resources.
        this.removeAll();

        this.dispose();
    }
}  // MPFrame.java
