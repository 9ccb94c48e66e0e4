/*
 * Builds and runs an AWT window that shows database activity and lets the user start or stop the
 * backup service daemons. Construction sets up localized strings, then init() builds the menus,
 * panels and a BackEndManager, then load() fills the tabs with data. BackEndManager is the shared
 * hub: the frame registers with it for status events, and the header and tab panels are given the
 * same instance. Menu clicks reach actionPerformed, which refreshes tabs, opens help or passes
 * daemon items to daemonAction. closing() and destroy() tear the frame down; closing() also closes
 * the back-end connection before disposing.
 */
package cai.arcserve.database;

import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.EventReceiver;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.DataServer;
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
import java.awt.event.WindowListener;

/**
 * Receives back-end events through myEventHandler and menu clicks through actionPerformed; init()
 * must run before load() or any handler, since all of them use the panels and backEndManager that
 * init() creates.
 */
public class DBFrame extends Frame implements EventReceiver, ManagerFrame, ActionListener {

    /* back end manager - handles interactions with the back end */
    BackEndManager backEndManager = null;

    /* TopPanel component for display purposes */
    TopPanel dbTopPanel = null;

    /* Database Manager header panel with toolbars */
    DBHeaderPanel headerPanel;

    /* Database Manager tab panel with DB activity information */
    DBTabPanel tabPanel;

    /* Menu components */
    MenuBar menuBar;
    Menu fileMenu;
    /**
     * refreshMI is the only menu item that setEnabled toggles.
     */
    MenuItem exitItem, refreshMI;
    DataServer dataServer;
    /**
     * init() assigns this three times, once per service submenu, so after init() it holds only the
     * last submenu; setDaemonMenuState reaches each submenu through getParent() instead.
     */
    Menu cascadeMenu;
    MenuItem startQSMI, stopQSMI;
    MenuItem startDSMI, stopDSMI;
    MenuItem startMSMI, stopMSMI;
    MenuItem startAllMI, stopAllMI;
    Menu helpMenu;
    MenuItem helpTableItem, helpIndexItem, helpTopicItem, helpAboutItem;
    ActionListener alHelpListener = null;
    MenuItem supportMenuItem = null, contactMenuItem = null;
    Menu viewMenu;
    /**
     * Encoding checkboxes, built only in the View menu branch of init(); they stay null otherwise.
     */
    CheckboxMenuItem CMI, ja_EUCMI, ja_SJISMI;

    /* Window listener for this Frame */
    FrameWindowListener windowListener;

    /* Fonts for display purposes */
    Font font;

    /**
     * Static, so every DBFrame shares one preferred size: it is read from GlobalSetting on the
     * first init() and set back to null by destroy(), so the next init() reads it again.
     */
    static Dimension dimension;

    /* Daemon Control panel helper constants */
    public static final String ALL_DAEMON = "all";
    /**
     * Each daemon name is passed to dataServer.load or unload by daemonAction; ALL_DAEMON targets
     * all services in a single call.
     */
    public static final String ASQD_DAEMON = "caqd";
    public static final String ASDBD_DAEMON = "cadbd";
    public static final String ASMEDIAD_DAEMON = "camediad";

    /**
     * Makes the three encoding checkboxes act as one choice: selecting any of them sets
     * backEndManager.enc to its encoding, checks that item and unchecks the other two.
     */
    class DBItemListener implements ItemListener
    {
      public void itemStateChanged(final ItemEvent pEvent)
      {
        final Object caller = pEvent.getSource();

        // AWT toggles a CheckboxMenuItem on each click, so clicking the item that is already
        // checked would uncheck it; setState(true) checks it again.
        if (caller == CMI) {
          backEndManager.enc = GlobalSetting.Encoding_8859_1;
          CMI.setState(true);
          ja_EUCMI.setState(false);
          ja_SJISMI.setState(false);
        }
        else if (caller == ja_EUCMI) {
          backEndManager.enc = GlobalSetting.Encoding_EUCJIS;
          CMI.setState(false);
          ja_EUCMI.setState(true);
          ja_SJISMI.setState(false);
        }
        else if (caller == ja_SJISMI) {
          backEndManager.enc = GlobalSetting.Encoding_SJIS;
          CMI.setState(false);
          ja_EUCMI.setState(false);
          ja_SJISMI.setState(true);
        }
      }
    }

    /**
     * Leaves the frame unbuilt; setSharedApplet must be called before the frame is used.
     */
    public DBFrame() {
    }

    /**
     * DBFrame constructor; sets name and initiates creation of frame
     * 
     * @param pApplet
     *                Shared applet component; passed from 'parent' in order to share certain components between
     *                windows
     */
    public DBFrame(final SharedApplet pApplet) {
        // Set up the Strings for I18N
        super(new DBStringSet().initString(pApplet));

        // build the frame
        init(pApplet);
        // Instantiate and load the necessary data
        load();
    }

    /**
     * Runs the same steps as the SharedApplet constructor for a frame made with the no-argument
     * constructor: strings first, because init() reads every label from DBStringSet.
     */
    public void setSharedApplet(final SharedApplet pApplet) {
        // Set up the Strings for I18N
        DBStringSet stringSet = new DBStringSet();
        DBStringSet.initString(pApplet);

        // build the frame
        init(pApplet);
        // Instantiate and load the necessary data
        load();
    }

    /**
     * Returns the shared static size, which stays null until the first init() finishes.
     */
    public Dimension getPreferredSize() {
        return dimension;
    }

    /* Build a Frame w/ a Menubar, Toolbar, and TabPanel */
    public void init(final SharedApplet pApplet) {
        // The support and contact items below use this listener, not this frame, so their clicks
        // never reach actionPerformed.
        alHelpListener = ActionListenerHelp.getHelpActionListener(pApplet);
        font = GlobalSetting.theDialogFont;
        setFont(font);

        // Create the back end manager
        backEndManager = new BackEndManager(pApplet, this);
        // So I know when the GUI needs to be updated
        backEndManager.register("Message", this);
        // These three event names are the ones myEventHandler acts on; any other event is ignored.
        backEndManager.register("RefreshHost", this);
        backEndManager.register("RecoverConnection", this);

        // Create the menu bar
        menuBar = new MenuBar();
        fileMenu = new Menu(DBStringSet.getString("File"), false);
        fileMenu.setFont(font);
        menuBar.add(fileMenu);
        // File menu
        {
            refreshMI = new MenuItem(DBStringSet.getString("Refresh"));
            refreshMI.setFont(font);
            // Plain R refreshes; startAllMI below uses R with Shift (the true flag), so the two
            // shortcuts differ only by Shift.
            refreshMI.setShortcut(new MenuShortcut(KeyEvent.VK_R));
            refreshMI.addActionListener(this);
            fileMenu.add(refreshMI);

            fileMenu.addSeparator();

            // The second argument makes this a tear-off menu.
            cascadeMenu = new Menu(DBStringSet.getString("QSService"), true);
            cascadeMenu.setFont(font);
            fileMenu.add(cascadeMenu);
            // Daemon Control
            {
                startQSMI = new MenuItem(DBStringSet.getString("StartService"));
                startQSMI.setFont(font);
                startQSMI.addActionListener(this);
                cascadeMenu.add(startQSMI);

                stopQSMI = new MenuItem(DBStringSet.getString("StopService"));
                stopQSMI.setFont(font);
                stopQSMI.addActionListener(this);
                cascadeMenu.add(stopQSMI);
            }

            cascadeMenu = new Menu(DBStringSet.getString("MSService"), true);
            cascadeMenu.setFont(font);
            fileMenu.add(cascadeMenu);
            // Daemon Control
            {
                startMSMI = new MenuItem(DBStringSet.getString("StartService"));
                startMSMI.setFont(font);
                startMSMI.addActionListener(this);
                cascadeMenu.add(startMSMI);

                stopMSMI = new MenuItem(DBStringSet.getString("StopService"));
                stopMSMI.setFont(font);
                stopMSMI.addActionListener(this);
                cascadeMenu.add(stopMSMI);
            }

            cascadeMenu = new Menu(DBStringSet.getString("DSService"), true);
            cascadeMenu.setFont(font);
            fileMenu.add(cascadeMenu);
            {
                startDSMI = new MenuItem(DBStringSet.getString("StartService"));
                startDSMI.setFont(font);
                startDSMI.addActionListener(this);
                cascadeMenu.add(startDSMI);

                stopDSMI = new MenuItem(DBStringSet.getString("StopService"));
                stopDSMI.setFont(font);
                stopDSMI.addActionListener(this);
                cascadeMenu.add(stopDSMI);
            }

            startAllMI = new MenuItem(DBStringSet.getString("StartAllServices"));
            startAllMI.setFont(font);
            startAllMI.addActionListener(this);
            // The true argument adds Shift, so this is Shift+R.
            startAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_R, true));
            fileMenu.add(startAllMI);

            stopAllMI = new MenuItem(DBStringSet.getString("StopAllServices"));
            stopAllMI.setFont(font);
            stopAllMI.addActionListener(this);
            // Shift+P stops all; helpIndexItem in the Help menu uses plain P.
            stopAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_P, true));
            fileMenu.add(stopAllMI);

            fileMenu.addSeparator();

            exitItem = new MenuItem(DBStringSet.getString("Close"));
            exitItem.setFont(font);
            exitItem.addActionListener(this);
            fileMenu.add(exitItem);
        } // end of File menu
        final boolean onWindows = false;
        // True only when the applet locale's country code is exactly "JP".
        final boolean onJa = pApplet.getLocale().getCountry().equals("JP");
        // Decides which checkbox starts checked: C when the selected encoding is 8859-1, ja_EUC
        // for any other encoding; ja_SJIS always starts unchecked.
        final boolean onEncoding8859_1 = (GlobalSetting.theSelectedEncoding == GlobalSetting.Encoding_8859_1);

        // The View menu is added only when both conditions hold; without it the encoding
        // checkboxes stay null.
        if ((onWindows) && (onJa == false)) {
            // the C and EUC in View menu
            final DBItemListener itemLsn = new DBItemListener();

            viewMenu = new Menu(DBStringSet.getString("ViewBtn"));
            viewMenu.setFont(font);
            menuBar.add(viewMenu);
            {
                CMI = new CheckboxMenuItem("C", onEncoding8859_1);
                CMI.setFont(font);
                CMI.addItemListener(itemLsn);
                viewMenu.add(CMI);

                ja_EUCMI = new CheckboxMenuItem("ja_EUC",
                        (onEncoding8859_1 == true) ? false : true);
                ja_EUCMI.setFont(font);
                ja_EUCMI.addItemListener(itemLsn);
                viewMenu.add(ja_EUCMI);

                ja_SJISMI = new CheckboxMenuItem("ja_SJIS", false);
                ja_SJISMI.setFont(font);
                ja_SJISMI.addItemListener(itemLsn);
                viewMenu.add(ja_SJISMI);
            }
        }

        // Help menu
        helpMenu = new Menu(DBStringSet.getString("Help"), false);
        helpMenu.setFont(font);
        menuBar.add(helpMenu);
        {
            helpTopicItem = new MenuItem(DBStringSet.getString("DatabaseHelp"));
            helpTopicItem.setFont(font);
            helpTopicItem.addActionListener(this);
            helpTopicItem.setShortcut(new MenuShortcut(KeyEvent.VK_H));
            helpMenu.add(helpTopicItem);

            helpMenu.addSeparator();

            helpTableItem = new MenuItem(DBStringSet.getString("TOC"));
            helpTableItem.setFont(font);
            helpTableItem.addActionListener(this);
            helpTableItem.setShortcut(new MenuShortcut(KeyEvent.VK_T));
            helpMenu.add(helpTableItem);

            helpIndexItem = new MenuItem(DBStringSet.getString("Index"));
            helpIndexItem.setFont(font);
            helpIndexItem.addActionListener(this);
            helpIndexItem.setShortcut(new MenuShortcut(KeyEvent.VK_P));
            helpMenu.add(helpIndexItem);

            helpMenu.addSeparator();

            // add online support menuitem to help menu
            supportMenuItem = new MenuItemSupport(CommonString.getString("OnlineSupport"),
                    ManagerFrame.supportMenuShortcut);
            supportMenuItem.setFont(font);
            helpMenu.add(supportMenuItem);
            // Listener is attached after the item is added to the menu; order does not matter
            // here, since no clicks can arrive while init() runs.
            supportMenuItem.addActionListener(alHelpListener);

            // add contact us menuitem to help menu
            contactMenuItem = new MenuItemContact(CommonString.getString("ContactUs"),
                    ManagerFrame.contactMenuShortcut);
            contactMenuItem.setFont(font);
            helpMenu.add(contactMenuItem);
            contactMenuItem.addActionListener(alHelpListener);

            helpMenu.addSeparator();
            helpAboutItem = new MenuItem(DBStringSet.getString("About"));
            helpAboutItem.setFont(font);
            helpAboutItem.addActionListener(this);
            helpAboutItem.setShortcut(new MenuShortcut(KeyEvent.VK_B));
            helpMenu.add(helpAboutItem);
        } // end of Help menu

        // setHelpMenu lets the platform place this menu in its help position.
        menuBar.setHelpMenu(helpMenu);
        setMenuBar(menuBar);

        // Create window listener
        addWindowListener(new FrameWindowListener(this));

        // Build TopPanel, HeaderPanel, and TabPanel for the frame
        dbTopPanel = new TopPanel(DBStringSet.getString("DatabaseManagerTitle"));
        // Both panels get the same backEndManager, so refresh and tab state set in actionPerformed
        // are seen by them.
        headerPanel = new DBHeaderPanel(backEndManager);
        tabPanel = new DBTabPanel(backEndManager);

        dbTopPanel.setLayout(new BorderLayout());
        dbTopPanel.add("North", headerPanel);
        dbTopPanel.add("Center", tabPanel);

        setLayout(new BorderLayout());
        add("Center", dbTopPanel);

        // Set default status to ready
        dbTopPanel.setStatus(DBStringSet.getString("Ready"));
        // Shows the status identity as host and user joined by a colon, for example host "srv1"
        // and user "admin" give "srv1:admin"; the RefreshHost event rebuilds the same string.
        dbTopPanel.setUserName(backEndManager.hostName + ":" + backEndManager.userName);

        // Set up size for the panel on first pass
        if (dimension == null) {
            dimension = GlobalSetting.getPreferredSize();
        }
    }

    /* Instantiates and loads all necessary data components */
    public void load() {
        // The back end loads first so the tab panel finds its data when it loads.
        backEndManager.load();
        tabPanel.load();

        tabPanel.changeTab(DBStringSet.getString("DBSummaryPanel"));

        // With no server data the header toolbar buttons are disabled, so toolbar actions stay
        // off.
        if (backEndManager.dbServerData == null) {
            headerPanel.disableButton();
        }
    }

    /* Enable the frame for user interaction */
    public void setEnabled(boolean pEnabled) {
        // Enables or disables the three panels and the Refresh item; the other menu items keep
        // their own state, set by setDaemonMenuState.
        dbTopPanel.setEnabled(pEnabled);
        headerPanel.setEnabled(pEnabled);
        tabPanel.setEnabled(pEnabled);

        refreshMI.setEnabled(pEnabled);
    }

    /* EventReceiver functionality for this frame */
    public void myEventHandler(final String pEvent, final Object pParam) {
        // message
        if (pEvent.equals("Message")) {
            Debug.out(16777216, "DBFrame myEvent() -- handling Message Event");
            // The Message parameter must be a String; any other type fails this cast.
            dbTopPanel.setStatus((String) pParam);
        }

        // RefreshHost
        else if (pEvent.equals("RefreshHost")) {
            Debug.out(16777216, "DBFrame myEvent() -- handling RefreshHost Event");
            dbTopPanel.setUserName(backEndManager.hostName + ":" + backEndManager.userName);
        }

        // RecoverConnection
        else if (pEvent.equals("RecoverConnection")) {
            // After a recovered connection the status line goes back to the same "Ready" text that
            // init() sets.
            dbTopPanel.setStatus(DBStringSet.getString("Ready"));
        }
    }

    /* ActionListener component for the frame */
    public void actionPerformed(ActionEvent pActionEvent) {
        Object caller = pActionEvent.getSource();

        // Check for exit item
        if (caller == exitItem) {
            closing();
        }

        // Check for start/stop item
        else if ((caller == startQSMI) || (caller == stopQSMI) || (caller == startDSMI)
                || (caller == stopDSMI) || (caller == startMSMI) || (caller == stopMSMI)
                || (caller == startAllMI) || (caller == stopAllMI)) {

            // All eight start and stop items share one path; daemonAction tells them apart by
            // identity.
            daemonAction((MenuItem) caller); // hand off to daemonAction();
        }

        // Check for refresh item
        else if (caller == refreshMI) {
            // set all loaded flag to false
            tabPanel.summaryLoaded = false;
            tabPanel.jobLoaded = false;
            tabPanel.mediaLoaded = false;
            tabPanel.rhostLoaded = false;

            // Resets the active data and the data of the currently shown tab to the server-level
            // data; tabs not shown keep their data until their loaded flag leads them to reload.
            backEndManager.activeData = backEndManager.dbServerData;

            // Tab names are compared with localized strings, so activeTab must hold DBStringSet
            // values; a summary tab matches none of these branches and only gets activeData reset.
            if (backEndManager.activeTab
                    .equals(DBStringSet.getString("JobPanel"))) {
                backEndManager.jobData = backEndManager.dbServerData;
            }

            else if (backEndManager.activeTab.equals(DBStringSet
                    .getString("DBMediaPanel"))) {
                backEndManager.mediaData = backEndManager.dbServerData;
            }

            else if (backEndManager.activeTab.equals(DBStringSet.getString("MediaPoolPanel"))) {
            	backEndManager.mpoolData = backEndManager.dbServerData;
            }
            
            else if (backEndManager.activeTab.equals(DBStringSet
                    .getString("DBHostPanel"))) {
                backEndManager.rhostData = backEndManager.dbServerData;
            }

            Debug.out(16777216,
                    "DBFrame refreshMI() -- triggering BtnStateChange [x]");
            backEndManager.triggerEvent("BtnStateChange", null);

            // A failed time sync is only printed to standard error; the refresh still goes on to
            // redisplay the tab.
            try {
                backEndManager.syncTimeToServerTime();
            }

            catch (Exception e) {
                System.err.println(e.getMessage());
            }

            // Redisplays the same tab the user was on rather than returning to the summary tab.
            tabPanel.showPage(backEndManager.activeTab);
            tabPanel.changeTab(backEndManager.activeTab);
        }

        // handle help topic
        else if (caller == helpTableItem) {
            // The three help items differ only in the index string passed with the class name.
            backEndManager.helpDir.showDocument(getClass().getName(), "1");
        }

        else if (caller == helpTopicItem) {
            backEndManager.helpDir.showDocument(getClass().getName(), "0");
        }

        else if (caller == helpIndexItem) {
            backEndManager.helpDir.showDocument(getClass().getName(), "2");
        }

        // handle help about
        else if (caller == helpAboutItem) {
            // The About dialog is owned by the back end's frame reference.
            new AboutDialog(backEndManager.frame).setVisible(true);
        }
    }

    // handle server time delta
    long setServerTimeDelta(long serverTime, long localTime, long diff) {
        // Delegates to the top panel and returns whatever it computes.
        return dbTopPanel.setServerTimeDelta(serverTime, localTime, diff);
    }

    // updates the daemon menu items from the state of the Daemons.
    void setDaemonMenuState(SharedApplet pApplet, DBDaemonCB pDaemonCB) {
        // daemon control needs an access level of at least 1
        final boolean onAdminPermission = (pApplet.hasAccessTo() >= 1);

        startQSMI.setEnabled(onAdminPermission && !pDaemonCB.asqdUp);
        stopQSMI.setEnabled(onAdminPermission && pDaemonCB.asqdUp);
        ((Menu)startQSMI.getParent()).setEnabled(onAdminPermission);
        
        startDSMI.setEnabled(onAdminPermission && !pDaemonCB.asdbdUp);
        stopDSMI.setEnabled(onAdminPermission && pDaemonCB.asdbdUp);
        ((Menu)startDSMI.getParent()).setEnabled(onAdminPermission);

        startMSMI.setEnabled(onAdminPermission && !pDaemonCB.asmediadUp);
        stopMSMI.setEnabled(onAdminPermission && pDaemonCB.asmediadUp);
        ((Menu)startMSMI.getParent()).setEnabled(onAdminPermission);

        // Start All is enabled when at least one daemon is down.
        startAllMI.setEnabled(onAdminPermission &&
                              ((!pDaemonCB.asmediadUp) ||
                               (!pDaemonCB.asqdUp) ||
                               (!pDaemonCB.asdbdUp)));
        // Stop All is enabled when at least one daemon is up.
        stopAllMI.setEnabled(onAdminPermission &&
                             (pDaemonCB.asmediadUp ||
                              pDaemonCB.asqdUp ||
                              pDaemonCB.asdbdUp));

    }

    // Daemon control (only menuitem events hand off here)
    void daemonAction(MenuItem pMI) {
        Debug.out(16777216, "DBFrame daemonAction() -- menuItem is "
                + pMI);

        // Refreshes the back end's data server reference before use; if it ends up null or not
        // good(), the click does nothing and gives no message.
        backEndManager.setDataServer();
        if ((backEndManager.dataServer != null) && backEndManager.dataServer.good()) {
            // Each start item maps to load and each stop item to unload, with the daemon name from
            // the constants above.
            if (pMI == startQSMI) {
                backEndManager.dataServer.load(ASQD_DAEMON);
            }
            else if (pMI == stopQSMI) {
                backEndManager.dataServer.unload(ASQD_DAEMON);
            }
            else if (pMI == startDSMI) {
                backEndManager.dataServer.load(ASDBD_DAEMON);
            }
            else if (pMI == stopDSMI) {
                backEndManager.dataServer.unload(ASDBD_DAEMON);
            }
            else if (pMI == startMSMI) {
                backEndManager.dataServer.load(ASMEDIAD_DAEMON);
            }
            else if (pMI == stopMSMI) {
                backEndManager.dataServer.unload(ASMEDIAD_DAEMON);
            }
            else if (pMI == startAllMI) {
                backEndManager.dataServer.load(ALL_DAEMON);
            }
            else if (pMI == stopAllMI) {
                backEndManager.dataServer.unload(ALL_DAEMON);
            }

        }
    }

    /* Perform closure for the frame; shut down the back end and release the panels */
    protected void closing() {
        // Hides the window first so the user sees it close at once, before the slower shutdown
        // steps run.
        setVisible(false);
        Debug.out(16777216, "DBFrame -- going to destroy this frame");

        // Cleanup/deregister from listeners; remove objects, etc
        backEndManager.shutdown();
        headerPanel.toolBar.cleanup();
        dbTopPanel.destroy();

        // Tell the back end it's time to shut down
        backEndManager.clientComm.closeAllSessionXDR();
        backEndManager.clientComm.close();
        // Disposes without nulling fields; destroy() does the fuller release.
        dispose();

    }

    /**
     * Releases panels, menus, listeners and the back end, setting each field to null; the null
     * checks let it run even when init() never finished or part of it was already released.
     */
    public void destroy() {
        if (dbTopPanel != null) {
            dbTopPanel.destroy();
            dbTopPanel.destroy2();
            dbTopPanel = null;
        }

        if (headerPanel != null) {
            headerPanel.destroy();
            headerPanel = null;
        }

        if (tabPanel != null) {
            tabPanel.destroy();
            tabPanel = null;
        }

        // Detaches the menu bar from the frame before its menus are emptied below.
        setMenuBar(null);

        menuBar = null;

        if (fileMenu != null) {
            fileMenu.removeAll();
            fileMenu = null;
        }

        if (exitItem != null)
            exitItem.removeActionListener(this);
        exitItem = null;

        if (refreshMI != null)
            refreshMI.removeActionListener(this);
        refreshMI = null;

        // Destroyed only if it is not null; init() never assigns this field.
        if (dataServer != null) {
            dataServer.destroy();
            dataServer = null;
        }

        if (cascadeMenu != null)
            cascadeMenu.removeAll();
        cascadeMenu = null;

        if (startQSMI != null)
            startQSMI.removeActionListener(this);
        if (stopQSMI != null)
            stopQSMI.removeActionListener(this);
        if (startDSMI != null)
            startDSMI.removeActionListener(this);
        if (stopDSMI != null)
            stopDSMI.removeActionListener(this);
        if (startMSMI != null)
            startMSMI.removeActionListener(this);
        if (stopMSMI != null)
            stopMSMI.removeActionListener(this);
        if (startAllMI != null)
            startAllMI.removeActionListener(this);
        if (stopAllMI != null)
            stopAllMI.removeActionListener(this);

        // cascadeMenu was already emptied and set to null above.
        cascadeMenu = null;
        startQSMI = null;
        stopQSMI = null;
        startDSMI = null;
        stopDSMI = null;
        startMSMI = null;
        stopMSMI = null;
        startAllMI = null;
        stopAllMI = null;

        viewMenu = null;
        CMI = null;
        ja_EUCMI = null;
        ja_SJISMI = null;

        if (helpMenu != null)
            helpMenu.removeAll();
        helpMenu = null;

        if (helpTableItem != null) {
            helpTableItem.removeActionListener(this);
            helpTableItem = null;
        }

        if (helpIndexItem != null) {
            helpIndexItem.removeActionListener(this);
            helpIndexItem = null;
        }

        if (helpTopicItem != null) {
            helpTopicItem.removeActionListener(this);
            helpTopicItem = null;
        }

        if (helpAboutItem != null) {
            helpAboutItem.removeActionListener(this);
            helpAboutItem = null;
        }

        // Destroy back end
        if (backEndManager != null) {
            backEndManager.destroy();
            backEndManager = null;
        }

        // Get rid of the window listeners
        CheyUtil.removeXXXListeners(this, WindowListener.class);

        windowListener = null;

        font = null;
        // Clears the shared static size, so any other open DBFrame also loses its preferred size
        // until another init() runs.
        dimension = null;

        removeAll();
        // Called after removeAll() so the frame's native resources are released once its children
        // are gone.
        dispose();
    }

    /* FrameWindowListener - handles and eventually shuts down the window */
    static class FrameWindowListener extends WindowAdapter {
        // The DBFrame for the listener
        private final DBFrame dbFrame;

        FrameWindowListener(final DBFrame pFrame) {
            dbFrame = pFrame;
        }

        /**
         * Closing the window from the title bar takes the same path as the Close menu item.
         */
        public void windowClosing(WindowEvent event) {
            dbFrame.closing();
        }

        public void windowClosed(WindowEvent e) {
            // closing() disposes the frame, which leads to this event; the listener then removes
            // itself.
            dbFrame.removeWindowListener(this);
        }
    }
}
