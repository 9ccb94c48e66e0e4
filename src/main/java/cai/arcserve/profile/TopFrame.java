/*
 * Builds the standalone AWT window for the profile manager: a File menu that starts and stops
 * named daemons, a Help menu, and a PmPanel in the centre. Every menu item except support and
 * contact reports to actionPerformed, which dispatches on the event source. The eight service
 * items go on to ARCserveAction, which sends load or unload requests through the header toolbar's
 * DataServer. setMenuState enables those items from the user's access level and the run state
 * reported by an ArcGuiUpdate. Closing the window, or choosing Close, destroys the panel and
 * disposes the frame; destroy() also drops listeners and references.
 */
package cai.arcserve.profile;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.MenuItemContact;
import cai.arcserve.login.MenuItemSupport;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The profile manager program running as a standalone.
 */
public class TopFrame extends Frame implements ManagerFrame, ActionListener {
  /**
   * Daemon names passed to DataServer.load/unload; "all" is used only by the Start All and Stop
   * All items.
   */
  public static final String ALL_DAEMON = "all";
  public static final String ASQD_DAEMON = "caqd";
  public static final String ASDBD_DAEMON = "cadbd";
  public static final String ASMEDIAD_DAEMON = "camediad";

  private MenuBar mbar;
  private Menu fileMenu;
  private MenuItem refreshItem;
  private MenuItem quitItem;
  private Menu helpMenu;
  private MenuItem docItem;
  private MenuItem indexItem;
  private MenuItem contentItem;
  private MenuItem aboutItem;
  /**
   * init reassigns this field for each of the three submenus, so afterwards it holds only the last
   * one; setMenuState reaches each submenu through getParent() instead.
   */
  public Menu theCascadeMenu;
  public MenuItem theStartQSMI;
  public MenuItem theStopQSMI;
  public MenuItem theStartDSMI;
  public MenuItem theStopDSMI;
  public MenuItem theStartMSMI;
  public MenuItem theStopMSMI;
  public MenuItem theStartAllMI;
  public MenuItem theStopAllMI;
  private Frame topFrame;
  SharedApplet sap;
  PmPanel childPanel = null;
  ActionListener alHelpListener = null;
  MenuItem supportMenuItem = null;
  MenuItem contactMenuItem = null;

  /**
   * Builds no menus and no panel; setSharedApplet must run before setEnabled or any menu handling,
   * because childPanel stays null until init.
   */
  public TopFrame(){

  }

  public TopFrame(SharedApplet sap) {
    // initString runs before init, so the string table is ready for the getString lookups that
    // label the menus.
    this(sap, StringMan.initString(sap));

  }

  public TopFrame(SharedApplet sap, String title) {
    super(title);
    this.init(sap);
  }

  /**
   * Only the child panel is enabled or disabled; the frame and its menu bar keep their state.
   */
  public void setEnabled(boolean b) {

    childPanel.setEnabled(b);
  }

  public void setSharedApplet(SharedApplet sap) {
    new StringMan();
    StringMan.initString(sap);
    init(sap);
  }

  /**
   * Builds the menus, then the panel, so the panel's updater gets a frame whose menu items already
   * exist.
   */
  private void init(SharedApplet sap) {
    alHelpListener = ActionListenerHelp.getHelpActionListener(sap);
    Font label = new Font("Dialog", Font.PLAIN, 12);

    this.sap = sap;
    mbar = new MenuBar();

    fileMenu = new Menu(StringMan.getString("File"), false);
    fileMenu.setFont(label);
    // The true flag requests a tear-off submenu; each service submenu holds a start and a stop
    // item.
    theCascadeMenu = new Menu(StringMan.getString("QSService"), true);
    theCascadeMenu.setFont(label);
    fileMenu.add(theCascadeMenu);
    theStartQSMI = new MenuItem(StringMan.getString("StartService"));
    theStartQSMI.setFont(label);
    theStartQSMI.addActionListener(this);
    theCascadeMenu.add(theStartQSMI);
    theStopQSMI = new MenuItem(StringMan.getString("StopService"));
    theStopQSMI.setFont(label);
    theStopQSMI.addActionListener(this);
    theCascadeMenu.add(theStopQSMI);

    theCascadeMenu = new Menu(StringMan.getString("MSService"), true);
    theCascadeMenu.setFont(label);
    fileMenu.add(theCascadeMenu);
    theStartMSMI = new MenuItem(StringMan.getString("StartService"));
    theStartMSMI.setFont(label);
    theStartMSMI.addActionListener(this);
    theCascadeMenu.add(theStartMSMI);
    theStopMSMI = new MenuItem(StringMan.getString("StopService"));
    theStopMSMI.setFont(label);
    theStopMSMI.addActionListener(this);
    theCascadeMenu.add(theStopMSMI);

    theCascadeMenu = new Menu(StringMan.getString("DSService"), true);
    theCascadeMenu.setFont(label);
    fileMenu.add(theCascadeMenu);
    theStartDSMI = new MenuItem(StringMan.getString("StartService"));
    theStartDSMI.setFont(label);
    theStartDSMI.addActionListener(this);
    theCascadeMenu.add(theStartDSMI);
    theStopDSMI = new MenuItem(StringMan.getString("StopService"));
    theStopDSMI.setFont(label);
    theStopDSMI.addActionListener(this);
    theCascadeMenu.add(theStopDSMI);

    theStartAllMI = new MenuItem(StringMan.getString("StartAllServices"));
    theStartAllMI.setFont(label);
    theStartAllMI.addActionListener(this);
    // The shortcut uses shift, so Ctrl+Shift+R starts all services while plain Ctrl+R
    // (refreshItem) refreshes.
    theStartAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_R, true));
    fileMenu.add(theStartAllMI);

    theStopAllMI = new MenuItem(StringMan.getString("StopAllServices"));
    theStopAllMI.setFont(label);
    theStopAllMI.addActionListener(this);
    // Ctrl+Shift+P stops all services; plain Ctrl+P opens the help index.
    theStopAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_P, true));
    fileMenu.add(theStopAllMI);

    fileMenu.addSeparator();

    refreshItem = new MenuItem(StringMan.getString("Refresh"));
    refreshItem.setFont(label);
    refreshItem.addActionListener(this);
    refreshItem.setShortcut(new MenuShortcut(KeyEvent.VK_R));
    fileMenu.add(refreshItem);
    fileMenu.addSeparator();
    quitItem = new MenuItem(StringMan.getString("Close"));
    quitItem.setFont(label);
    quitItem.addActionListener(this);
    fileMenu.add(quitItem);
    mbar.add(fileMenu);

    helpMenu = new Menu(StringMan.getString("Help"), false);
    helpMenu.setFont(label);
    docItem = new MenuItem(StringMan.getString("Online_Doc"));
    docItem.setFont(label);
    docItem.addActionListener(this);
    docItem.setShortcut(new MenuShortcut(KeyEvent.VK_H));
    helpMenu.add(docItem);
    helpMenu.addSeparator();
    contentItem = new MenuItem(StringMan.getString("TOC"));
    contentItem.setFont(label);
    contentItem.addActionListener(this);
    contentItem.setShortcut(new MenuShortcut(KeyEvent.VK_T));
    helpMenu.add(contentItem);
    indexItem = new MenuItem(StringMan.getString("Index"));
    indexItem.setFont(label);
    indexItem.addActionListener(this);
    indexItem.setShortcut(new MenuShortcut(KeyEvent.VK_P));
    helpMenu.add(indexItem);

    helpMenu.addSeparator();

    // Support and contact items report to the shared help listener, not to this frame, so
    // actionPerformed never sees them.
    supportMenuItem = new MenuItemSupport(CommonString.getString("OnlineSupport"), ManagerFrame.supportMenuShortcut);
    supportMenuItem.setFont(label);
    helpMenu.add(supportMenuItem);
    supportMenuItem.addActionListener(alHelpListener);

    contactMenuItem = new MenuItemContact(CommonString.getString("ContactUs"), ManagerFrame.contactMenuShortcut);
    contactMenuItem.setFont(label);
    helpMenu.add(contactMenuItem);
    contactMenuItem.addActionListener(alHelpListener);

    helpMenu.addSeparator();

    aboutItem = new MenuItem(StringMan.getString("About"));
    aboutItem.setFont(label);
    aboutItem.addActionListener(this);
    aboutItem.setShortcut(new MenuShortcut(KeyEvent.VK_B));
    helpMenu.add(aboutItem);
    mbar.add(helpMenu);
    mbar.setHelpMenu(helpMenu);
    setMenuBar(mbar);
    // The panel's pmGuiUpdate receives this frame as a back-reference.
    childPanel = new PmPanel(sap, StringMan.getString("Profile_Manager"));
    add("Center", childPanel);
    childPanel.pmGuiUpdate.setTopFrame(this);
    // The handler removes itself after running, so a second closing event does nothing; it
    // destroys the panel but does not call this frame's destroy().
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {

        if (childPanel != null) {
          childPanel.destroy();
        }
        setVisible(false);
        dispose();
        removeWindowListener(this);
      }
    });

  }

  /**
   * The preferred size comes from a global setting, not from the panel's contents.
   */
  public Dimension getPreferredSize() {

    return GlobalSetting.getPreferredSize();
  }

  /**
   * A null child is ignored and the current panel is kept.
   */
  public void registerChild(PmPanel child) {
    if (child == null)
      return;
    childPanel = child;
  }

  public void actionPerformed(ActionEvent ae) {

    Object o = ae.getSource();
    // Close repeats the window-closing cleanup but leaves the window listener registered.
    if (o == quitItem) {
      if (childPanel != null) {
        childPanel.destroy();
      }
      setVisible(false);
      dispose();

    } else if (o == refreshItem) {

      try {
        if (childPanel != null) {
          // Synthesizes an action event on the header's refresh button, so a menu refresh runs the
          // same path as a button click; any exception is swallowed.
          childPanel.pmHeaderPanel.btnRefresh_u.processEvent(new ActionEvent(childPanel.pmHeaderPanel.btnRefresh_u, ActionEvent.ACTION_PERFORMED, null));
        }

      } catch (Exception e) {

      }
    } else if (o == docItem) {
      if (childPanel != null) {
        // The frame's class name and "0", "1" or "2" select the document, the contents or the
        // index.
        childPanel.helpDir.showDocument(this.getClass().getName(), "0");
      }
    } else if (o == contentItem) {
      if (childPanel != null)
        childPanel.helpDir.showDocument(this.getClass().getName(), "1");
    } else if (o == indexItem) {
      if (childPanel != null)
        childPanel.helpDir.showDocument(this.getClass().getName(), "2");
    } else if (o == aboutItem) {
      AboutDialog ad = new AboutDialog(this);
      ad.setVisible(true);
    } else if ((o == theStartQSMI) || (o == theStopQSMI) || (o == theStartDSMI) || (o == theStopDSMI) || (o == theStartMSMI) || (o == theStopMSMI)
        || (o == theStartAllMI) || (o == theStopAllMI)) {
      // The header toolbar supplies the DataServer that ARCserveAction uses.
      ARCserveAction((MenuItem) ae.getSource(), childPanel.pmHeaderPanel.pnlToolBar);
    }
  }

  /**
   * Does nothing when the toolbar has no server or good() is false; otherwise the item, matched by
   * identity, picks the daemon name and whether to load or unload it. An item that matches none of
   * the eight is ignored.
   */
  public final void ARCserveAction(MenuItem theMi, ArcToolBar theTB) {
    DataServer theCaSvr = theTB.getDataServer();
    if (theCaSvr != null && theCaSvr.good()) {
      if (theMi == theStartQSMI) {
        theCaSvr.load(TopFrame.ASQD_DAEMON);
      } else if (theMi == theStopQSMI) {
        theCaSvr.unload(TopFrame.ASQD_DAEMON);
      } else if (theMi == theStartDSMI) {
        theCaSvr.load(TopFrame.ASDBD_DAEMON);
      } else if (theMi == theStopDSMI) {
        theCaSvr.unload(TopFrame.ASDBD_DAEMON);
      } else if (theMi == theStartMSMI) {
        theCaSvr.load(TopFrame.ASMEDIAD_DAEMON);
      } else if (theMi == theStopMSMI) {
        theCaSvr.unload(TopFrame.ASMEDIAD_DAEMON);
      } else if (theMi == theStartAllMI) {
        theCaSvr.load(TopFrame.ALL_DAEMON);
      } else if (theMi == theStopAllMI) {
        theCaSvr.unload(TopFrame.ALL_DAEMON);
      }
    }
  }

  public final void setMenuState(ArcGuiUpdate pmGuiUpdate) {
    final int LEVEL_PARTIAL_ADMIN = 1;

    boolean theFullAccess = false, isRunState = false;
    // A level of 1 or more grants full access; at level 0 every service item and submenu is
    // disabled.
    int userLevel = sap.hasAccessTo();

    if (userLevel >= LEVEL_PARTIAL_ADMIN) {
      theFullAccess = true;
    }

    if (theStartQSMI != null) {
      // With full access, exactly one of each start/stop pair is enabled: Start when the daemon
      // for this argument is not all up, Stop when it is.
      isRunState = pmGuiUpdate.isAllUp(16);
      theStartQSMI.setEnabled(!isRunState && theFullAccess);
      theStopQSMI.setEnabled(isRunState && theFullAccess);
      ((Menu) theStartQSMI.getParent()).setEnabled(theFullAccess);
    }

    if (theStartDSMI != null) {
      isRunState = pmGuiUpdate.isAllUp(64);
      theStartDSMI.setEnabled(!isRunState && theFullAccess);
      theStopDSMI.setEnabled(isRunState && theFullAccess);
      ((Menu) theStartDSMI.getParent()).setEnabled(theFullAccess);
    }

    if (theStartMSMI != null) {
      isRunState = pmGuiUpdate.isAllUp(32);
      theStartMSMI.setEnabled(!isRunState && theFullAccess);
      theStopMSMI.setEnabled(isRunState && theFullAccess);
      ((Menu) theStartMSMI.getParent()).setEnabled(theFullAccess);
    }

    // Start All and Stop All use the no-argument isAllUp; the null checks skip items that
    // destroy() has already cleared.
    if (theStartAllMI != null) {
      isRunState = pmGuiUpdate.isAllUp();
      theStartAllMI.setEnabled(!isRunState && theFullAccess);
    }
    if (theStopAllMI != null) {
      isRunState = pmGuiUpdate.isAllUp();
      theStopAllMI.setEnabled(theFullAccess && isRunState);
    }
  }

  public void destroy() {
    Debug.out(1073741824, getClass().getName() + "destory(): called");
    mbar = null;
    fileMenu = null;
    quitItem = null;
    helpMenu = null;
    docItem = null;
    indexItem = null;
    contentItem = null;
    aboutItem = null;
    // Only the service items had this frame detached as a listener; the other menu items are just
    // dereferenced.
    if (theStartQSMI != null) {
      theStartQSMI.removeActionListener(this);
    }
    if (theStopQSMI != null) {
      theStopQSMI.removeActionListener(this);
    }
    if (theStartDSMI != null) {
      theStartDSMI.removeActionListener(this);
    }
    if (theStopDSMI != null) {
      theStopDSMI.removeActionListener(this);
    }
    if (theStartMSMI != null) {
      theStartMSMI.removeActionListener(this);
    }
    if (theStopMSMI != null) {
      theStopMSMI.removeActionListener(this);
    }
    if (theStartAllMI != null) {
      theStartAllMI.removeActionListener(this);
    }
    if (theStopAllMI != null) {
      theStopAllMI.removeActionListener(this);
    }
    theCascadeMenu = null;
    theStartQSMI = null;
    theStopQSMI = null;
    theStartDSMI = null;
    theStopDSMI = null;
    theStartMSMI = null;
    theStopMSMI = null;
    theStartAllMI = null;
    theStopAllMI = null;
    setMenuBar(null);
    if (topFrame != null) {
      topFrame.removeAll();
      topFrame.dispose();
    }
    topFrame = null;
    sap = null;
    if (childPanel != null) {
      // Both teardown calls run on the panel before it is dropped.
      childPanel.destroy();
      childPanel.destroy2();
      childPanel = null;
    }
    removeAll();
    dispose();
  }
}
