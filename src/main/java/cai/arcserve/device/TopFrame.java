/*
 * Builds a top-level AWT window for device management. It creates File, Device and Help menus,
 * hosts one DmPanel child, and routes menu choices. Most Device menu items do no work of their
 * own: actionPerformed replays an ActionEvent on the matching button of the child's header panel.
 * syncButtonState copies those buttons' enabled states back onto the menu items, and setMenuState
 * enables the service start/stop items from the applet's access level and service-up flags. close
 * keeps the window open while a registered worker thread is alive or the physical view reports a
 * pending operation. State shared across instances is limited to the static string managers and
 * the preferred size.
 */
package cai.arcserve.device;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backup.StagingConfigurationListener;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.StringManager;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.MenuItemContact;
import cai.arcserve.login.MenuItemSupport;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class TopFrame extends Frame implements ActionListener,ManagerFrame,StagingConfigurationListener
{
	/**
	 * Daemon names for service start/stop; ARCserveAction passes the same strings as literals
	 * rather than these constants.
	 */
	public static final String ALL_DAEMON    = "all";
	public static final String ASQD_DAEMON   = "caqd";
	public static final String ASDBD_DAEMON  = "cadbd";	
	public static final String ASMEDIAD_DAEMON  = "camediad";	
    /**
     * Becomes true on the first setVisible(true), so the service menu state is computed only on
     * the first show.
     */
    private boolean gotServiceStatus = false;
	public MenuBar mbar;
	public Menu fileMenu;
	public MenuItem miClearCache;
	public MenuItem miShowConsole;
	public MenuItem miQuit;
	public Menu deviceMenu;
	public MenuItem miCopy;
	public MenuItem miConfiguration;
	public MenuItem miFormat;
	public MenuItem miErase;
	public MenuItem miRetension;
	public MenuItem miCompression;
	public MenuItem miRefresh;
	public MenuItem miEject;
	public MenuItem miMountDismount;
	public MenuItem miLoadUnload;
	public MenuItem miImportExport;
	public MenuItem miClean;
	public MenuItem miKillRevive;
	public MenuItem miEnableDisable;
	public Menu theCascadeMenu;
	public MenuItem theStartQSMI,theStopQSMI;
	public MenuItem theStartDSMI,theStopDSMI;
	public MenuItem theStartMSMI,theStopMSMI;
	public MenuItem theStartAllMI,theStopAllMI;
	public Menu helpMenu;
	public MenuItem miDoc;
	public MenuItem miToc;
	public MenuItem miIndex;
	public MenuItem miAbout;
	public MenuItem miRecover;
	
	/**
	 * Static, so every TopFrame shares them; they take the locale of whichever applet loads them
	 * first, and later applets' locales are ignored.
	 */
	public static StringManager stringManager;
    public static StringManager backendStringManager;
    /**
     * A single null check on stringManager guards both bundles, so the two are always created
     * together and never replaced once set.
     */
    public static void SetStringManager (Applet applet)
    {
        if (stringManager == null)
        {
            stringManager = new StringManager(applet.getLocale(), "cai.arcserve.device.MessageBundle");        
            backendStringManager = new StringManager(applet.getLocale(), "cai.arcserve.backend.device.MessageBundle");
         }
    }
    
    /**
     * Lazily loads both bundles with the same rule as SetStringManager, but looks the key up only
     * in the device bundle; backendStringManager is never read here.
     */
    public static String getString(SharedApplet applet, String name)
    {
        if (stringManager == null)
        {
            stringManager = new StringManager(applet.getLocale(), "cai.arcserve.device.MessageBundle");        
            backendStringManager = new StringManager(applet.getLocale(), "cai.arcserve.backend.device.MessageBundle");
         }
        return stringManager.getString(name);
    }

	/**
	 * The one hosted panel, set by registerChild from init. setEnabled, setVisible,
	 * actionPerformed and stagingConfigurationChanged dereference it, so they must run only after
	 * init has run.
	 */
	DmPanel childPanel = null;
	String title;
	/**
	 * Synchronized because worker threads add and remove themselves while close scans the list on
	 * the event thread.
	 */
	private List pendingThreads = Collections.synchronizedList(new ArrayList());
    AboutDialog theAboutDialog = null;
    ActionListener alHelpListener = null;
    MenuItem supportMenuItem = null;
    MenuItem contactMenuItem = null;
    /**
     * Read once when the class loads; getPreferredSize returns this same object for every frame.
     */
    public static final  Dimension theDimemsion = GlobalSetting.getPreferredSize();
    /**
     * The title lookup runs inside the this(...) argument, before super, so the string managers
     * are loaded from this applet before init touches them.
     */
    public TopFrame(SharedApplet applet){
	this(getString(applet, "Device_Manager"), applet);
    }
    public TopFrame(String name, SharedApplet applet)
    {
	super(name);
	init(applet);
    }
    
    /**
     * Builds no menus and no child panel; setSharedApplet must be called before the frame is shown
     * or used, since most methods expect childPanel and the menu fields to be set.
     */
    public TopFrame(){
    }
    
    /**
     * Runs the full init, so call it only once per frame; each call builds a new menu bar and adds
     * another DmPanel.
     */
    public void setSharedApplet(SharedApplet applet) {
    	this.init(applet);
    }
    
    private void init(SharedApplet applet)
    {
	// This listener is attached only to the support and contact items, so actionPerformed never
	// receives those two.
	alHelpListener = ActionListenerHelp.getHelpActionListener(applet);
	
	// makes sure the string managers are loaded
	getString(applet, "Device_Manager");
	applet.getCommHost();
	applet.getCommPort();

        // The same font is applied to every menu and item built below.
        Font theFont = GlobalSetting.getFont();
	mbar = new MenuBar();
	fileMenu = new Menu(stringManager.getString("File"), false);
	fileMenu.setFont(theFont);
	    miClearCache = new MenuItem(stringManager.getString("Clear_Memory_Cache"));
	    miClearCache.addActionListener(this);
	    // Shortcuts without the shift flag; the start-all and stop-all items use shift. So Ctrl+R
	    // is Refresh, Ctrl+Shift+R is start all, Ctrl+P is Index, and Ctrl+Shift+P is stop all.
	    miClearCache.setShortcut(new MenuShortcut(KeyEvent.VK_C));            
	    miClearCache.setFont(theFont);
        miShowConsole = new MenuItem(stringManager.getString("Show_Manager_Console"));
        miShowConsole.addActionListener(this);
        miShowConsole.setShortcut(new MenuShortcut(KeyEvent.VK_S));
        miShowConsole.setFont(theFont);
            // Labelled with the Refresh string, but actionPerformed handles this item as a recover
            // request on the child panel.
            miRecover = new MenuItem(stringManager.getString("Refresh"));
            miRecover.addActionListener(this);
            miRecover.setShortcut(new MenuShortcut(KeyEvent.VK_R));
	    miRecover.setFont(theFont);
	fileMenu.add(miClearCache);
	fileMenu.add(miRecover);
        fileMenu.add(miShowConsole);
        fileMenu.addSeparator();
	    //start-stop Cascaded menu
            theCascadeMenu = new Menu(stringManager.getString("QSService"), true);
            theCascadeMenu.setFont(theFont);
            fileMenu.add(theCascadeMenu);
            theStartQSMI = new MenuItem(stringManager.getString("StartService"));
            theStartQSMI.addActionListener(this);
	    theStartQSMI.setFont(theFont);
            theCascadeMenu.add(theStartQSMI);
            theStopQSMI = new MenuItem(stringManager.getString("StopService"));
            theStopQSMI.addActionListener(this);
	    theStopQSMI.setFont(theFont);
            theCascadeMenu.add(theStopQSMI);
		    
            // The true argument makes each submenu tear-off, as for the QS one above.
            theCascadeMenu = new Menu(stringManager.getString("MSService"), true);
            theCascadeMenu.setFont(theFont);
            fileMenu.add(theCascadeMenu);            
            theStartMSMI = new MenuItem(stringManager.getString("StartService"));
            theStartMSMI.addActionListener(this);
	    theStartMSMI.setFont(theFont);
            theCascadeMenu.add(theStartMSMI);
            theStopMSMI = new MenuItem(stringManager.getString("StopService"));
            theStopMSMI.addActionListener(this);
	    theStopMSMI.setFont(theFont);
            theCascadeMenu.add(theStopMSMI);

	    theCascadeMenu = new Menu(stringManager.getString("DSService"), true);
	    theCascadeMenu.setFont(theFont);
            fileMenu.add(theCascadeMenu);            
            theStartDSMI = new MenuItem(stringManager.getString("StartService"));
            theStartDSMI.addActionListener(this);
	    theStartDSMI.setFont(theFont);
            theCascadeMenu.add(theStartDSMI);
            theStopDSMI = new MenuItem(stringManager.getString("StopService"));
            theStopDSMI.addActionListener(this);
	    theStopDSMI.setFont(theFont);
            theCascadeMenu.add(theStopDSMI);

            // Start-all and stop-all sit directly in the File menu, not in a submenu. setMenuState
            // therefore enables them without touching a parent menu.
            theStartAllMI = new MenuItem(stringManager.getString("StartAllServices"));
            theStartAllMI.addActionListener(this);
	    theStartAllMI.setFont(theFont);
	    theStartAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_R, true));
            fileMenu.add(theStartAllMI);
            theStopAllMI = new MenuItem(stringManager.getString("StopAllServices"));
            theStopAllMI.addActionListener(this);
	    theStopAllMI.setShortcut(new MenuShortcut(KeyEvent.VK_P, true));
	    theStopAllMI.setFont(theFont);
            fileMenu.add(theStopAllMI);
        fileMenu.addSeparator();
	
	// The assignment inside add keeps the item in miQuit so that actionPerformed can match it by
	// identity.
	fileMenu.add(miQuit=new MenuItem(stringManager.getString("Exit")));
	miQuit.addActionListener(this);
	miQuit.setFont(theFont);
	

	// Every Device item gets the msgDotDotDot suffix. syncButtonState rebuilds two of these labels
	// the same way when it relabels them.
	deviceMenu = new Menu(stringManager.getString("Device"), false);
	deviceMenu.setFont(theFont);
	    deviceMenu.add(miConfiguration = new MenuItem(stringManager.getString("Device_Group_Configuration") +
							  stringManager.getString("msgDotDotDot")));
	    miConfiguration.addActionListener(this);
	    miConfiguration.setShortcut(new MenuShortcut(KeyEvent.VK_D));
	    miConfiguration.setFont(theFont);

	deviceMenu.add(miRefresh = new MenuItem(stringManager.getString("Refresh_Media_Info") +
				    stringManager.getString("msgDotDotDot")));
	miRefresh.addActionListener(this);
	miRefresh.setFont(theFont);		

	deviceMenu.add(miFormat = new MenuItem(stringManager.getString("Format") +
					       stringManager.getString("msgDotDotDot")));
	miFormat.addActionListener(this);
	miFormat.setShortcut(new MenuShortcut(KeyEvent.VK_F));
	miFormat.setFont(theFont);
    
	deviceMenu.add(miErase = new MenuItem(stringManager.getString("Erase") +
					      stringManager.getString("msgDotDotDot")));
	miErase.addActionListener(this);
	miErase.setShortcut(new MenuShortcut(KeyEvent.VK_E));
	miErase.setFont(theFont);
        
	deviceMenu.add(miCopy = new MenuItem(stringManager.getString("Media_Copy") +
					     stringManager.getString("msgDotDotDot")));
	miCopy.addActionListener(this);
	miCopy.setShortcut(new MenuShortcut(KeyEvent.VK_M));
	miCopy.setFont(theFont);
	
	deviceMenu.add(miRetension = new MenuItem(stringManager.getString("Retension") +
					      stringManager.getString("msgDotDotDot")));
	miRetension.addActionListener(this);
	miRetension.setFont(theFont);

	deviceMenu.add(miCompression = new MenuItem(stringManager.getString("Compression") +
						    stringManager.getString("msgDotDotDot")));
	miCompression.addActionListener(this);
	miCompression.setFont(theFont);

	deviceMenu.add(miEject = new MenuItem(stringManager.getString("Eject") +
					      stringManager.getString("msgDotDotDot")));
	miEject.addActionListener(this);
	miEject.setShortcut(new MenuShortcut(KeyEvent.VK_J));
	miEject.setFont(theFont);

	deviceMenu.add(miMountDismount = new MenuItem(stringManager.getString("Mount_Dismount") +
						      stringManager.getString("msgDotDotDot")));
	miMountDismount.addActionListener(this);
	miMountDismount.setFont(theFont);
	
	deviceMenu.add(miLoadUnload = new MenuItem(stringManager.getString("Load_Unload") +
						   stringManager.getString("msgDotDotDot")));
	miLoadUnload.addActionListener(this);
	miLoadUnload.setFont(theFont);
	
	deviceMenu.add(miImportExport = new MenuItem(stringManager.getString("Import_Export") +
						     stringManager.getString("msgDotDotDot")));
	miImportExport.addActionListener(this);
	miImportExport.setFont(theFont);

	deviceMenu.add(miClean = new MenuItem(stringManager.getString("Clean") +
						     stringManager.getString("msgDotDotDot")));
	miClean.addActionListener(this);
	miClean.setFont(theFont);

	// Starts with the Offline label; syncButtonState switches it to Online_Library while the
	// kill/revive button's state is true.
	miKillRevive = new MenuItem(stringManager.getString("Offline_Library") +
				    stringManager.getString("msgDotDotDot"));
	deviceMenu.add(miKillRevive);
	miKillRevive.addActionListener(this);
	miKillRevive.setFont(theFont);

	// Starts with the Enable label; syncButtonState switches it to Disable_Device while the
	// enable/disable button's state is false.
	miEnableDisable = new MenuItem(stringManager.getString("Enable_Device") +
				       stringManager.getString("msgDotDotDot"));
	deviceMenu.add(miEnableDisable);
	miEnableDisable.addActionListener(this);
	miEnableDisable.setFont(theFont);

	    
	helpMenu = new Menu(stringManager.getString("Help"), false);
	helpMenu.setFont(theFont);
	    helpMenu.add(miDoc = new MenuItem(stringManager.getString("Device_Manager_Help")));
	    miDoc.setShortcut(new MenuShortcut(KeyEvent.VK_H));
	    miDoc.addActionListener(this);
	    miDoc.setFont(theFont);
	    helpMenu.addSeparator();
	    helpMenu.add(miToc = new MenuItem(stringManager.getString("Table_of_Contents")));
	    miToc.setShortcut(new MenuShortcut(KeyEvent.VK_T));
	    miToc.addActionListener(this);
	    miToc.setFont(theFont);
	    helpMenu.add(miIndex = new MenuItem(stringManager.getString("Index")));
	    miIndex.setShortcut(new MenuShortcut(KeyEvent.VK_P));
	    miIndex.addActionListener(this);
	    miIndex.setFont(theFont);
	    helpMenu.addSeparator();
	    
	    // These two items use the shared help listener instead of this frame, and destroy does not
	    // detach them.
	    supportMenuItem = new MenuItemSupport(CommonString.getString("OnlineSupport"), ManagerFrame.supportMenuShortcut);
	    supportMenuItem.setFont(theFont);
	    helpMenu.add(supportMenuItem);
	    supportMenuItem.addActionListener(alHelpListener);
	    
	    contactMenuItem = new MenuItemContact(CommonString.getString("ContactUs"), ManagerFrame.contactMenuShortcut);
	    contactMenuItem.setFont(theFont);
	    helpMenu.add(contactMenuItem);
	    contactMenuItem.addActionListener(alHelpListener);

	    helpMenu.addSeparator();
	    helpMenu.add(miAbout = new MenuItem(stringManager.getString("About") +
						stringManager.getString("msgDotDotDot")));
	    miAbout.setShortcut(new MenuShortcut(KeyEvent.VK_B));
	    miAbout.addActionListener(this);
	    miAbout.setFont(theFont);
	mbar.add(fileMenu);
	mbar.add(deviceMenu);
	mbar.add(helpMenu);
	// setHelpMenu marks this menu as the bar's help menu, which some AWT platforms place at the
	// far end of the bar.
	mbar.setHelpMenu(helpMenu);
	setMenuBar(mbar);

	// The panel receives this frame as its owner. It must be added and registered before anything
	// calls setVisible, because that method reads childPanel.
	DmPanel query = new DmPanel(stringManager.getString("Device_Manager"),
				    applet, this);
	add("Center", query);
	registerChild(query);  
   
	// Closing the window goes through close(), so the running-thread and pending-operation checks
	// apply to the window's close box as well as to Exit.
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent ev) {
		    close();
		}

		public void windowClosed(WindowEvent ev)
		{
		    // The listener removes itself once the window is closed, so the disposed frame no
		    // longer references it.
		    removeWindowListener(this);
		}
	}); 
    }
    public Dimension getPreferredSize() {
        return theDimemsion;
    }
    /**
     * A null child is ignored and leaves any earlier panel in place. managerName takes the trimmed
     * text before the first '-' in the title. For example, the title "Device Manager - host1"
     * gives "Device Manager". An empty title, or one made only of dashes, gives no token, so
     * managerName is not changed.
     */
    public void registerChild(DmPanel child)
    {
		if (child == null)
		{
			return;
		}
		childPanel = child;
		StringTokenizer tok = new StringTokenizer(this.getTitle(),"-");
		if (tok.hasMoreTokens())
		{
			childPanel.managerName = tok.nextToken().trim();
		}
    } 
    /**
     * Overrides Frame.setEnabled to forward only to the child panel. The frame itself and its
     * menus are not enabled or disabled by this call.
     */
    public void setEnabled(boolean mode)
    {
	childPanel.setEnabled(mode);	
    }
    
	public void setVisible(boolean visible)
	{
        super.setVisible(visible);
        // The GUI-update registration and the service menu state run once, and only when showing.
        // A hide call skips this block because visible is false.
        if(visible && !gotServiceStatus){
          ArcGuiUpdate theArcGuiUpdate = childPanel.registerGuiUpdate();
          setMenuState(childPanel.theSharedApplet, theArcGuiUpdate);
          gotServiceStatus = true;
        }
       // Moves the frame by 25 pixels per extra panel on each axis. For example, a count of 3
       // shifts it by 50,50 from its current location. The shift runs on every call, hide
       // included, and adds to the current location. Any exception here is ignored.
       try {
		Point location=super.getLocation();
		location.translate(25*(childPanel.getDmCount()-1),25*(childPanel.getDmCount()-1));
        super.setLocation(location);
       }catch (Exception ex ) {}
	}

    /**
     * The thread is recorded only when a thread registers itself. Passing any other thread does
     * nothing, so worker threads must make this call from their own run code.
     */
    public void registerWorkingThread(Thread thread)
    {
	if(thread == Thread.currentThread()) {
	    pendingThreads.add(thread);
	}
    }

    /**
     * Uses the same self-only rule as registration; a finished thread that never unregisters is
     * dropped later by close's scan.
     */
    public void unregisterWorkingThread(Thread thread)
    {
	if(thread == Thread.currentThread()) {
	    pendingThreads.remove(thread);
	}
    }

    public void close()
    {
            int active = 0;
            DeviceOperation operation = null;
            // The size is read once, before the scan. For example, [t0 finished, t1 alive] gives:
            // i=1 counts t1, i=0 removes t0, active=1, so the message is shown and the window
            // stays open.
            int i, size = pendingThreads.size();

	// walk backwards so removing finished threads does not shift unvisited entries
	for(i=size-1; i >= 0; i--) {
	    if(((Thread) pendingThreads.get(i)).isAlive()) {
		active ++;
	    } else {
		pendingThreads.remove(i);
	    }
	}
            if (active > 0)
        {
            // Returning here leaves the window open and the child panel intact.
            new MsgBox(this, stringManager.getString("Device_Manager"), 2,
		       stringManager.getString("msgActiveOperations")).setVisible(true);
		return;
        } else {
           // A null result means the physical view has no unfinished operation, and closing
           // proceeds.
           operation = 
                DmPhysicalView.server(childPanel).dmPhysicalQuery.
                                                    getOperationPending();
            if (operation != null)
            {
		String groupName="";
		// The nine codes listed are exactly 5 through 13, and for these the group name is shown as
		// stored. Any other code passes the name through CheyUtil.toDefaultEnc first. The recover
		// branch in actionPerformed uses the same rule.
		if  ((operation.opCode == 6)
		     || (operation.opCode == 5)
		     || (operation.opCode == 9)
		     || (operation.opCode == 10)
		     || (operation.opCode == 7)
		     || (operation.opCode == 8)
		     || (operation.opCode == 13)
		     || (operation.opCode == 11)
		     || (operation.opCode == 12))
		{
		    groupName=operation.group;
		} else {
		    groupName=CheyUtil.toDefaultEnc(operation.group);
		}
               // The message is built as: exit-failed text, operation name, "using" target, "in
               // group" name, "on" host, then the msgDot string.
               new MsgBox(this, stringManager.getString("Device_Manager"),2,
                    stringManager.getString("msgExitFailed") +
                    operation.getOpString() +
                    stringManager.getString("msgUsing") + operation.target +
                    stringManager.getString("msgInGroup") + groupName +
                    stringManager.getString("msgOn") + operation.hostname + 
                    stringManager.getString("msgDot")).setVisible(true);
                    return;
                
            } // else proceed
        }
	// The final teardown runs only when both checks pass. It destroys the child panel, hides the
	// frame and disposes it. The menu listeners are left attached; destroy() is the method that
	// detaches them.
	if(childPanel != null) {
	    childPanel.destroy();
	}

	// Goes through this class's setVisible override. The service-state block is skipped because
	// visible is false, but the location shift still runs.
	setVisible(false);

	dispose();
    }

    public void actionPerformed(ActionEvent ev)
    {
	// The nested else-if chain below compares the source by identity, and the first match wins. A
	// source that matches nothing does nothing.
	Object source = ev.getSource();

	    if(source == miQuit) {
		this.close();
	    } else {
	    // Each help item opens a document keyed by this class's name; "0", "1" and "2" select the
	    // three entries.
	    if(source == miDoc) {
		if(childPanel != null) {   
		    childPanel.helpDir.showDocument(this.getClass().getName(), "0");
		}
	    } else {
	    if(source == miToc) {
		if(childPanel != null) {   
		    childPanel.helpDir.showDocument(this.getClass().getName(), "1");
		}
	    } else {
	    if(source == miIndex) {
		if(childPanel != null) {   
		    childPanel.helpDir.showDocument(this.getClass().getName(), "2");
		}
	    } else {
            if(source == miAbout) {
              // An About dialog that is still showing is reused; one that is null or hidden is
              // replaced by a new dialog, which is then centred and shown.
              if(theAboutDialog ==null || !theAboutDialog.isShowing())
                theAboutDialog = new AboutDialog(this);
              CheyUtil.centerDialog(theAboutDialog);
              theAboutDialog.setVisible(true);
            } else {
	    if(source == miClearCache) {
	      if(childPanel != null) {
		    // The physical view's cache is always cleared; the logical view's cache is cleared
		    // only once that view has been loaded.
		    DmPhysicalView.server(childPanel).clearCache();
		if(childPanel.logicalViewLoaded()) { 
		    DmLogicalView.server(childPanel).clearCache();
		}
	      }
            } else {
            if(source == miShowConsole) {
              ConsoleDialog.display();
            } else {
            // Uses the same pending-operation check as close. If an operation is unfinished, the
            // message ends with a literal "." instead of msgDot, and recover is not called.
            if(source == miRecover) {
               DeviceOperation operation = DmPhysicalView.server(childPanel).dmPhysicalQuery.getOperationPending();
            // if there is operation not yet finished , display mesg box
            if (operation != null)
            {
		String groupName="";		    
		if  ((operation.opCode == 6)
		    || (operation.opCode == 5)
		    || (operation.opCode == 9)
		    || (operation.opCode == 10)
		    || (operation.opCode == 7)
		    || (operation.opCode == 8)
		    || (operation.opCode == 13)
		    || (operation.opCode == 11)
		    || (operation.opCode == 12))
		{
		    groupName=operation.group;
		}
                else {
		    groupName=CheyUtil.toDefaultEnc(operation.group);
		}
                   new MsgBox(this, stringManager.getString("Device_Manager"),2,
                        stringManager.getString("msgRecoverFailed") +
                        operation.getOpString() +
                        stringManager.getString("msgUsing") + operation.target +
                        stringManager.getString("msgInGroup") + groupName +
                        stringManager.getString("msgOn") + operation.hostname + "." ).setVisible(true);
                        return;
            }
            if(childPanel != null)
                childPanel.recover();
            } else {
            // Copy, configuration, format and erase each have a standalone button and a changer
            // button. The event goes to the standalone button while it is showing, otherwise to
            // the changer one. Any exception, such as an unset header panel, is swallowed, so the
            // choice simply does nothing.
            if(source == miCopy) {
		try{
		    if(childPanel.dmHeaderPanel.btnCopy.isShowing())
		    childPanel.dmHeaderPanel.btnCopy.processEvent(
						   new ActionEvent(childPanel.dmHeaderPanel.btnCopy, 
									    ActionEvent.ACTION_PERFORMED, null));
		    else
		    childPanel.dmHeaderPanel.btnChangerCopy.processEvent(
						   new ActionEvent(childPanel.dmHeaderPanel.btnChangerCopy, 
									    ActionEvent.ACTION_PERFORMED, null));
		}catch(Exception ex){}
		
            } else {
            // Refresh always targets the same button. syncButtonState disables this item in
            // changer mode, so normally it fires only in standalone mode.
            if(source == miRefresh) {
		try{
		    StatusImageButton button = childPanel.dmHeaderPanel.btnRefresh;
		    button.processEvent(
					new ActionEvent(button, 
							ActionEvent.ACTION_PERFORMED, null));
		    
		}catch(Exception ex){}
            } else {
            if(source == miConfiguration) {
               try{
		       if(childPanel.dmHeaderPanel.btnConfiguration.isShowing())
		       childPanel.dmHeaderPanel.btnConfiguration.processEvent(
							new ActionEvent(childPanel.dmHeaderPanel.btnConfiguration, 
									 ActionEvent.ACTION_PERFORMED, null));
		       else
		       childPanel.dmHeaderPanel.btnChangerConfiguration.processEvent(
							new ActionEvent(childPanel.dmHeaderPanel.btnChangerConfiguration, 
									ActionEvent.ACTION_PERFORMED, null));
               }catch(Exception ex){}
            } else {
	    if(source == miFormat) {  
                try{
		    if(childPanel.dmHeaderPanel.btnFormat.isShowing())
		    childPanel.dmHeaderPanel.btnFormat.processEvent(new ActionEvent(
									      childPanel.dmHeaderPanel.btnFormat, 
									      ActionEvent.ACTION_PERFORMED, 
									      null));
		    else
		    childPanel.dmHeaderPanel.btnChangerFormat.processEvent(new ActionEvent(
								   childPanel.dmHeaderPanel.btnChangerFormat,
								   ActionEvent.ACTION_PERFORMED, null));

                }catch(Exception ex){}
            } else {
	    if(source == miErase) {  
                try{
		    if(childPanel.dmHeaderPanel.btnErase.isShowing())
		    childPanel.dmHeaderPanel.btnErase.processEvent(new ActionEvent(
									      childPanel.dmHeaderPanel.btnErase, 
									      ActionEvent.ACTION_PERFORMED, 
									      null));
		    else
		    childPanel.dmHeaderPanel.btnChangerErase.processEvent(new ActionEvent(
								   childPanel.dmHeaderPanel.btnChangerErase,
								   ActionEvent.ACTION_PERFORMED, null));

                }catch(Exception ex){}
            } else {            
            // Retension, compression, eject, mount, load, import/export and clean each map to a
            // single button, with no standalone/changer choice.
            if(source == miRetension) {
                try{
		childPanel.dmHeaderPanel.btnRetension.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnRetension, 
								ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){}
            } else {
            if(source == miCompression) {
                try{
		childPanel.dmHeaderPanel.btnCompression.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnCompression, 
								ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){}
            } else {
            if(source == miEject) {
                try{
		childPanel.dmHeaderPanel.btnEject.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnEject, 
								ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){}
            } else {
            if(source == miMountDismount) {
                try{
		childPanel.dmHeaderPanel.btnMountDismount.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnMountDismount, 
								ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){}
            } else {
            if(source == miLoadUnload) {
                try{
		childPanel.dmHeaderPanel.btnLoadUnload.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnLoadUnload, 
								ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){}
            } else {
            if(source == miImportExport) {
                try{
		    childPanel.dmHeaderPanel.btnImportExport.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnImportExport, 
										  ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){}
            } else {
            if(source == miClean) {
                try{
		    childPanel.dmHeaderPanel.btnCleanTape.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnCleanTape, 
										  ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){} 
            } else {
            if(source == miKillRevive) {
                try{
		    // The button's state is flipped before the event is fired, so its handler sees the new
		    // state just as it would after a real click on the toggle. The enable/disable branch
		    // below does the same.
		    childPanel.dmHeaderPanel.btnKillRevive.setState(!childPanel.dmHeaderPanel.btnKillRevive.getState());
		    childPanel.dmHeaderPanel.btnKillRevive.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnKillRevive, 
										  ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){} 
            } else {
            if(source == miEnableDisable) {
                try{
		    childPanel.dmHeaderPanel.btnEnableDisable.setState(!childPanel.dmHeaderPanel.btnEnableDisable.getState());
		    childPanel.dmHeaderPanel.btnEnableDisable.processEvent(new ActionEvent(childPanel.dmHeaderPanel.btnEnableDisable, 
										  ActionEvent.ACTION_PERFORMED, null));
                }catch(Exception ex){} 
            } else {
            if(source == theStartQSMI || source == theStopQSMI ||
               source == theStartDSMI || source == theStopDSMI ||
               source == theStartMSMI || source == theStopMSMI ||
               source == theStartAllMI || source == theStopAllMI
               )
            {
                // All eight service items share one handler, which receives the header panel's
                // toolbar as the source of the DataServer.
                ARCserveAction((MenuItem)source, childPanel.dmHeaderPanel.pnlToolBar );
            }
	}}}}
	}}}}}}}}}}}}}}}}}}

    }
    
    //sync tool button's state to menu item's so as to control the enable/disable state of menu.
    public void syncButtonState(DmHeaderPanel dmHeaderPanel){
	// The mode is chosen by whether the standalone configuration button is showing. In standalone
	// mode, the changer-only items (mount, load, import/export, clean, offline) are disabled. In
	// changer mode, eject, compression, retension, enable/disable and refresh are disabled. The
	// other items follow their buttons' enabled state.
	if(dmHeaderPanel.btnConfiguration.isShowing()){
	    if(dmHeaderPanel.btnConfiguration.isButtonEnabled()){
		miConfiguration.setEnabled(true);
	    }else{
		miConfiguration.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnRefresh.isVisible() && dmHeaderPanel.btnRefresh.isButtonEnabled())
		miRefresh.setEnabled(true);
	    else
		miRefresh.setEnabled(false);
	    if(dmHeaderPanel.btnFormat.isButtonEnabled()){
		miFormat.setEnabled(true);
	    }else{
		miFormat.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnErase.isButtonEnabled()){
		miErase.setEnabled(true);
	    }else{
		miErase.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnCopy.isButtonEnabled()){
		miCopy.setEnabled(true);
	    }else{
		miCopy.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnRetension.isButtonEnabled()){
		miRetension.setEnabled(true);
	    }else{
		miRetension.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnCompression.isButtonEnabled()){
		miCompression.setEnabled(true);
	    }else{
		miCompression.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnEject.isButtonEnabled()){
		miEject.setEnabled(true);
	    }else{
		miEject.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnRetension.isButtonEnabled()){
		miRetension.setEnabled(true);
	    }else{
		miRetension.setEnabled(false);
	    }
	    // The label follows the button's state: true gives Enable_Device, false gives
	    // Disable_Device.
	    if(dmHeaderPanel.btnEnableDisable.getState())
		miEnableDisable.setLabel(stringManager.getString("Enable_Device") +
					 stringManager.getString("msgDotDotDot"));
	    else
		miEnableDisable.setLabel(stringManager.getString("Disable_Device") +
					 stringManager.getString("msgDotDotDot"));
	    
	    // The button must be both showing and enabled for this item to be enabled.
	    if(dmHeaderPanel.btnEnableDisable.isShowing() && dmHeaderPanel.btnEnableDisable.isButtonEnabled())
		miEnableDisable.setEnabled(true);
	    else
		miEnableDisable.setEnabled(false);
	    miMountDismount.setEnabled(false);
	    miLoadUnload.setEnabled(false);
	    miImportExport.setEnabled(false);
	    miClean.setEnabled(false);
	    miKillRevive.setEnabled(false);
	}else{
	    if(dmHeaderPanel.btnChangerConfiguration.isButtonEnabled()){
		miConfiguration.setEnabled(true);
	    } else {
		miConfiguration.setEnabled(false);
	    }
	    miRefresh.setEnabled(false);
	    if(dmHeaderPanel.btnChangerFormat.isButtonEnabled()){
		miFormat.setEnabled(true);
	    }else{
		miFormat.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnChangerErase.isButtonEnabled()){
		miErase.setEnabled(true);
	    }else{
		miErase.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnChangerCopy.isButtonEnabled()){
		miCopy.setEnabled(true);
	    }else{
		miCopy.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnImportExport.isButtonEnabled()){
		miImportExport.setEnabled(true);
	    }else{
		miImportExport.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnMountDismount.isButtonEnabled()){
		miMountDismount.setEnabled(true);
	    }else{
		miMountDismount.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnLoadUnload.isButtonEnabled()){
		miLoadUnload.setEnabled(true);
	    }else{
		miLoadUnload.setEnabled(false);
	    }
	    if(dmHeaderPanel.btnCleanTape.isButtonEnabled()){
		miClean.setEnabled(true);
	    }else{
		miClean.setEnabled(false);
	    }
	    // The button's state true gives the Online_Library label; false gives Offline_Library.
	    if(dmHeaderPanel.btnKillRevive.getState())
		miKillRevive.setLabel(stringManager.getString("Online_Library") +
				      stringManager.getString("msgDotDotDot"));
	    else
		miKillRevive.setLabel(stringManager.getString("Offline_Library") +
				      stringManager.getString("msgDotDotDot"));
	    
	    if(dmHeaderPanel.btnKillRevive.isShowing() && dmHeaderPanel.btnKillRevive.isButtonEnabled())
		miKillRevive.setEnabled(true);
	    else
		miKillRevive.setEnabled(false);
	    miEject.setEnabled(false);
	    miCompression.setEnabled(false);
	    miRetension.setEnabled(false);
	    miEnableDisable.setEnabled(false);
	}
	
    }
    /**
     * Does nothing when the toolbar has no data server or the server is not good. Each start/stop
     * pair maps to one daemon name, and start items call load while stop items call unload. For
     * example, theStopDSMI gives "cadbd", then unload("cadbd"). An unmatched item leaves str null
     * and returns.
     */
    public final void ARCserveAction(MenuItem menuitem, ArcToolBar pnlToolBar)
    {
        DataServer dataserver;
        dataserver = pnlToolBar.getDataServer();
        String str = null;
        if(dataserver == null || !dataserver.good())
            return;
        if(menuitem == theStartQSMI)
            str = "caqd";
        else
        if(menuitem == theStopQSMI)
            str = "caqd";
        else
        if(menuitem == theStartDSMI)
            str = "cadbd";
        else
        if(menuitem == theStopDSMI)
            str = "cadbd";
        else
        if(menuitem == theStartMSMI)
            str = "camediad";
        else
        if(menuitem == theStopMSMI)
            str = "camediad";
        else
        if(menuitem == theStartAllMI)
            str = "all";
        else
        if(menuitem == theStopAllMI)
            str = "all";
        if(str == null)
            return;
        if(menuitem == theStartQSMI || menuitem == theStartDSMI || menuitem == theStartMSMI || menuitem == theStartAllMI)
            dataserver.load(str);
        else
            dataserver.unload(str);
    }
    public final void setMenuState(SharedApplet theSharedApplet, ArcGuiUpdate theArcGuiUpdate)
    {
        boolean flag;
        // Any access level of 1 or more enables the service items; level 0 disables every one of
        // them, along with the three submenus.
        flag = theSharedApplet.hasAccessTo() >= 1;
        try
        {
            if(theStartQSMI != null)
            {
                // The QS, DS and MS pairs query isAllUp with 16, 64 and 32 respectively. Start is
                // enabled only when the service is not up, and stop only when it is up. The parent
                // submenu follows the access flag alone.
                boolean flag1 = theArcGuiUpdate.isAllUp(16);
                theStartQSMI.setEnabled(flag && !flag1);
                theStopQSMI.setEnabled(flag && flag1);
                ((Menu)theStartQSMI.getParent()).setEnabled(flag);
            }
            if(theStartDSMI != null)
            {
                boolean flag2 = theArcGuiUpdate.isAllUp(64);
                theStartDSMI.setEnabled(flag && !flag2);
                theStopDSMI.setEnabled(flag && flag2);
                ((Menu)theStartDSMI.getParent()).setEnabled(flag);
            }
            if(theStartMSMI != null)
            {
                boolean flag3 = theArcGuiUpdate.isAllUp(32);
                theStartMSMI.setEnabled(flag && !flag3);
                theStopMSMI.setEnabled(flag && flag3);
                ((Menu)theStartMSMI.getParent()).setEnabled(flag);
            }
            if(theStartAllMI != null)
            {
                // Start-all and stop-all use the no-argument isAllUp, so exactly one of them is
                // enabled whenever access is granted.
                boolean flag4 = theArcGuiUpdate.isAllUp();
                theStartAllMI.setEnabled(flag && !flag4);
            }
            if(theStopAllMI != null)
            {
                boolean flag5 = theArcGuiUpdate.isAllUp();
                theStopAllMI.setEnabled(flag && flag5);
            }
        }
        catch(Exception exception)
        {
        }
    }

    /**
     * Unlike close, this runs no running-thread or pending-operation check. It detaches this frame
     * from every item it listens to, destroys the child and About dialog, and disposes the frame.
     * Afterwards the menu fields and childPanel are null, so actionPerformed, syncButtonState and
     * stagingConfigurationChanged must not be called on this frame.
     */
    public void destroy(){
	Debug.out(1073741824, getClass().getName() + " destory(): Called");
	mbar = null;
	// Nulling the field does not detach the bar; setMenuBar(null) is what removes it from the
	// frame.
	setMenuBar(null);
	if(fileMenu != null){
	    fileMenu.removeAll();
	    fileMenu = null;
	}
	if(miClearCache != null){
	    miClearCache.removeActionListener(this);
	    miClearCache = null;
	}
        if(miShowConsole != null)
        {
            miShowConsole.removeActionListener(this);
            miShowConsole = null;
        }
	if(miQuit != null){
	    miQuit.removeActionListener(this);
	    miQuit = null;
	}
	if(deviceMenu != null){
	    deviceMenu.removeAll();
	    deviceMenu = null;
	}
	if(miCopy != null){
	    miCopy.removeActionListener(this);
	    miCopy = null;
	}
	if(miConfiguration != null){
	    miConfiguration.removeActionListener(this);
	    miConfiguration = null;
	}
	if(miFormat != null){
	    miFormat.removeActionListener(this);
	    miFormat = null;
	}
	if(miErase != null){
	    miErase.removeActionListener(this);
	    miErase = null;
	}
	if(miRetension != null){
	    miRetension.removeActionListener(this);
	    miRetension = null;
	}
	if(miCompression != null){
	    miCompression.removeActionListener(this);
	    miCompression = null;
	}
	if(miRefresh != null){
	    miRefresh.removeActionListener(this);
	    miRefresh = null;
	}
	if(miEject != null){
	    miEject.removeActionListener(this);
	    miEject = null;
	}
	if(miMountDismount != null){
	    miMountDismount.removeActionListener(this);
	    miMountDismount = null;
	}
	if(miLoadUnload != null){
	    miLoadUnload.removeActionListener(this);
	    miLoadUnload = null;
	}
	if(miImportExport != null){
	    miImportExport.removeActionListener(this);
	    miImportExport = null;
	}
	if(miClean != null){
	    miClean.removeActionListener(this);
	    miClean = null;
	}
	if(miKillRevive != null){
	    miKillRevive.removeActionListener(this);
	    miKillRevive = null;
	}
	if(miEnableDisable != null){
	    miEnableDisable.removeActionListener(this);
	    miEnableDisable = null;
	}
	// After init this refers only to the DS submenu, so only that submenu's items are cleared
	// here.
	if(theCascadeMenu != null){
	    theCascadeMenu.removeAll();
	    theCascadeMenu = null;
	}
	if(theStartQSMI != null){
	    theStartQSMI.removeActionListener(this);
	    theStartQSMI = null;
	}
	if(theStopQSMI != null){
	    theStopQSMI.removeActionListener(this);
	    theStopQSMI = null;
	}
	if(theStartDSMI != null){
	    theStartDSMI.removeActionListener(this);
	    theStartDSMI = null;
	}
	if(theStopDSMI != null){
	    theStopDSMI.removeActionListener(this);
	    theStopDSMI = null;
	}
	if(theStartMSMI != null){
	    theStartMSMI.removeActionListener(this);
	    theStartMSMI = null;
	}
	if(theStopMSMI != null){
	    theStopMSMI.removeActionListener(this);
	    theStopMSMI = null;
	}
	if(theStartAllMI != null){
	    theStartAllMI.removeActionListener(this);
	    theStartAllMI = null;
	}
	if(theStopAllMI != null){
	    theStopAllMI.removeActionListener(this);
	    theStopAllMI = null;
	}
	if(helpMenu != null){
	    helpMenu.removeAll();
	    helpMenu = null;
	}
	if(miDoc != null){
	    miDoc.removeActionListener(this);
	    miDoc = null;
	}
	if(miToc != null){
	    miToc.removeActionListener(this);
	    miToc = null;
	}
	if(miIndex != null){
	    miIndex.removeActionListener(this);
	    miIndex = null;
	}
	if(miAbout != null){
	    miAbout.removeActionListener(this);
	    miAbout = null;
	}
	if(miRecover != null){
	    miRecover.removeActionListener(this);
	    miRecover = null;
	}

	// The child is torn down with both destroy and destroy2 before the reference is dropped.
	if(childPanel != null){
	    childPanel.destroy();
	    childPanel.destroy2();
	    childPanel = null;
	}
	if(theAboutDialog != null){
	    theAboutDialog.dispose();
	    theAboutDialog = null;
	}

	// Removes the child components before the native window is released by dispose.
	removeAll();
	dispose();
    }

    /**
     * Forwards the staging change to the child's logical view; childPanel must still be set, so
     * this must not arrive after destroy().
     */
    public void stagingConfigurationChanged()
    {
        childPanel.refreshLogicalView();
    }
}
