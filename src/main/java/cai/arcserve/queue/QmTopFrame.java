/*
 * Builds the top-level AWT window of the job status manager. init assembles the File, Job Status
 * and Help menus around a QmPanel that holds the job views. The frame is the action listener for
 * every File, Job Status and Help item except online support and contact us. Job items are
 * forwarded as synthetic ActionEvents to the matching buttons in the panel's header, and
 * syncButtonState copies those buttons' enabled state back onto the items. Service items reach the
 * toolbar's DataServer through ARCserveAction, and setMenuState enables them from the caller's
 * access level and service status the first time the frame is shown. Strings come from one lazily
 * created static StringManager, and destroy tears down the menus, panel and about dialog before
 * disposing the frame.
 */
package cai.arcserve.queue;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.StringManager;
import cai.arcserve.login.ActionListenerHelp;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.ManagerFrame;
import cai.arcserve.login.MenuItemContact;
import cai.arcserve.login.MenuItemSupport;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

/**
<p>QmTopFrame</p>
<code>QmTopFrame</code> is the top-level frame of the job status manager.
*/

public class QmTopFrame extends Frame implements ManagerFrame, ActionListener {
    /**
     * Daemon names that ARCserveAction passes to DataServer.load and unload. ALL_DAEMON is sent by
     * the Start All and Stop All items; each of the other three is sent by the start and stop pair
     * of one cascade menu.
     */
    public final static String ALL_DAEMON = "all"; 
    public final static String ASQD_DAEMON = "caqd";
    public final static String ASDBD_DAEMON = "cadbd";
    public final static String ASMEDIAD_DAEMON = "camediad";

    Frame topFrame;
    MenuBar mbar;

    Menu fileMenu;
    Menu jobStatusMenu;
    Menu helpMenu;

    /**
     * These items are created in init. actionPerformed tells them apart by reference equality with
     * the event source, so each field must keep the exact object that was registered.
     */
    MenuItem miRecover;
    MenuItem miShowConsole;
    MenuItem miDoc;
    MenuItem miToc;
    MenuItem miIndex;
    MenuItem miAbout;
    /**
     * A single item whose label switches between Activate_Queue and Deactivate_Queue. The current
     * label, not a separate flag, decides which request actionPerformed sends.
     */
    MenuItem miActivate;
    MenuItem miQuit;
    
    // menu item of menu "File", for daemon  
    public Menu theCascadeMenu;
    /**
     * Start and stop items of the three service cascades, created in init and enabled by
     * setMenuState. Each start item keeps its cascade reachable through getParent, which
     * setMenuState relies on to enable or disable the whole cascade.
     */
    public MenuItem theStartQSMI;
    public MenuItem theStopQSMI;    
    public MenuItem theStartDSMI;    
    public MenuItem theStopDSMI;    
    public MenuItem theStartMSMI;    
    public MenuItem theStopMSMI;    
    /**
     * Start All and Stop All sit directly in the File menu rather than in a cascade, so
     * setMenuState enables them without touching any parent menu.
     */
    public MenuItem theStartAllMI;    
    public MenuItem theStopAllMI;
    
    
    Menu viewMenu;
    CheckboxMenuItem CMI;
    CheckboxMenuItem ja_EUCMI;
    CheckboxMenuItem ja_SJISMI;
 
    /**
     * Public so other classes can reach them. syncButtonState keeps each item enabled exactly when
     * its counterpart button in the header panel is enabled.
     */
    public MenuItem miAddJob;
    public MenuItem miModifyJob;
    public MenuItem miRescheduleJob;
    public MenuItem miStopJob;
    public MenuItem miDelete;
    public MenuItem miRunNow;
    public MenuItem miJobMonitor;
    public MenuItem miJobHistory;
    public MenuItem miJobFilter;
    
    /**
     * Created on the first getString call using that applet's locale, then shared by every
     * instance. init calls it directly, so it must exist before init builds the menus.
     */
    public static StringManager stringManager;    

    /**
     * Copied from GlobalSetting.theSelectedEncoding during init, after the File and Job Status
     * menus are built.
     */
    public int enc;

    // define default size.
    public static final Dimension theDimemsion = GlobalSetting.getPreferredSize();    
    
    /**
     * Set by registerChild during init. setEnabled, setVisible, syncButtonState and
     * setActivateMenu dereference it without a null check, so they need init to have run first.
     */
    QmPanel childPanel = null;
    
    /**
     * Guards setVisible so that the service status is fetched and applied to the menus only the
     * first time the frame becomes visible.
     */
    private boolean gotServiceStatus = false;
    
    /**
     * The About item reuses this dialog while it is showing and replaces it with a new one
     * otherwise. destroy disposes it.
     */
    AboutDialog theAboutDialog = null;
    
    /**
     * Obtained from ActionListenerHelp in init and attached only to the online-support and contact
     * items, so clicks on those items never reach actionPerformed.
     */
    ActionListener alHelpListener = null;
    
    /** Help menu item for supporting-online.*/
    MenuItem supportMenuItem = null;
    
    /** Help menu item for contact us.*/
    MenuItem contactMenuItem = null;

    /**
     * Returns the localized string for key. The first call fixes the bundle locale from the given
     * applet. Later calls ignore the applet argument, so a second frame for an applet with another
     * locale still gets the first locale's strings.
     */
    public static String getString(SharedApplet applet, String key) {
        if (stringManager == null) {
            stringManager = new StringManager(applet.getLocale(),
                "cai.arcserve.queue.MessageBundle");
        }
        return stringManager.getString(key);
    }

    /**
     * getString is evaluated before the superclass constructor runs, so the shared StringManager
     * exists before init uses it.
     */
    public QmTopFrame(SharedApplet applet) {
        this(getString(applet, "Job_Status_Manager"), applet);
    }

    public QmTopFrame(String title, SharedApplet applet) {
        super(title);
        init(applet);
    }
    
    /**
     * Leaves every field null. setSharedApplet must run before setVisible, setEnabled or any menu
     * handler, because those dereference the panel that init creates.
     */
    public QmTopFrame() {
        /* Initialization is done later through setSharedApplet(). */
    }
    
    
    /** Initializes the frame for the given applet. */
    public void setSharedApplet(SharedApplet applet) {
        init(applet);
    }
    
    /**
     * Builds the whole menu bar and adds a QmPanel in the center, wired to the applet's
     * communication host and port. It also installs a window listener. Each call builds a fresh
     * menu bar and adds another panel to the frame.
     */
    public void init(SharedApplet applet) {
        alHelpListener = ActionListenerHelp.getHelpActionListener(applet);
        
        String host = null ;
        int port = 0 ;
        // This call also creates the shared stringManager if it is still null. The direct
        // stringManager.getString calls below rely on that when the frame came from the
        // no-argument constructor.
        String title = getString(applet, "Job_Status_Manager");
        
        host = applet.getCommHost();
        port = applet.getCommPort();        
        
        Font font = GlobalSetting.getFont();
        
        mbar = new MenuBar();

        // The false tearOff argument makes ordinary menus; the three service cascades below pass
        // true instead.
        fileMenu = new Menu(stringManager.getString("File"), false);
        fileMenu.setFont(font);
        
        jobStatusMenu = new Menu(stringManager.getString("Job_Status"), false);
        jobStatusMenu.setFont(font);
        
        helpMenu = new Menu(stringManager.getString("Help"), false);
        helpMenu.setFont(font);
        
        miRecover = new MenuItem(stringManager.getString("Refresh"));
        miRecover.addActionListener(this);
        miRecover.setFont(font);
        miRecover.setShortcut(new MenuShortcut('R'));
        
        miShowConsole = new MenuItem(stringManager.getString("Show_Manager_Console"));
        miShowConsole.addActionListener(this);
        miShowConsole.setShortcut(new MenuShortcut('S'));
        miShowConsole.setFont(font);
        
        // The item starts with the Deactivate_Queue label. setActivateMenu later relabels or
        // disables it to match the queue of the selected host.
        miActivate = new MenuItem(stringManager.getString("Deactivate_Queue"));
        miActivate.addActionListener(this);
        miActivate.setShortcut(new MenuShortcut('D'));
        miActivate.setFont(font);
        fileMenu.add(miActivate);
        
        fileMenu.add(miRecover);
        
        fileMenu.add(miShowConsole);
        
        fileMenu.addSeparator();
        
        // Each service gets its own cascade with one start and one stop item. The field is
        // overwritten for each cascade, so after init it refers to the last one built, the
        // DSService menu.
        theCascadeMenu = new Menu(stringManager.getString("QSService"), true);
        theCascadeMenu.setFont(font);
        fileMenu.add(theCascadeMenu);
        theStartQSMI = new MenuItem(stringManager.getString("StartService"));
        theStartQSMI.addActionListener(this);
        theStartQSMI.setFont(font);
        theCascadeMenu.add(theStartQSMI);
        theStopQSMI = new MenuItem(stringManager.getString("StopService"));
        theStopQSMI.addActionListener(this);
        theStopQSMI.setFont(font);
        theCascadeMenu.add(theStopQSMI);
        
        theCascadeMenu = new Menu(stringManager.getString("MSService"), true);
        theCascadeMenu.setFont(font);
        fileMenu.add(theCascadeMenu);        
        theStartMSMI = new MenuItem(stringManager.getString("StartService"));
        theStartMSMI.addActionListener(this);
        theStartMSMI.setFont(font);
        theCascadeMenu.add(theStartMSMI);
        theStopMSMI = new MenuItem(stringManager.getString("StopService"));
        theStopMSMI.addActionListener(this);
        theStopMSMI.setFont(font);
        theCascadeMenu.add(theStopMSMI);        
        
        theCascadeMenu = new Menu(stringManager.getString("DSService"), true);
        theCascadeMenu.setFont(font);
        fileMenu.add(theCascadeMenu);
        theStartDSMI = new MenuItem(stringManager.getString("StartService"));
        theStartDSMI.addActionListener(this);
        theStartDSMI.setFont(font);
        theCascadeMenu.add(theStartDSMI);
        theStopDSMI = new MenuItem(stringManager.getString("StopService"));
        theStopDSMI.addActionListener(this);
        theStopDSMI.setFont(font);
        theCascadeMenu.add(theStopDSMI);
        
        theStartAllMI = new MenuItem(stringManager.getString("StartAllServices"));
        theStartAllMI.setFont(font);
        theStartAllMI.addActionListener(this);
        // The true flag makes these Shift-modified shortcuts. Shift+R starts all services while
        // plain R refreshes, and Shift+P stops all while plain P opens the help index.
        theStartAllMI.setShortcut(new MenuShortcut('R',true));
        fileMenu.add(theStartAllMI);
        theStopAllMI = new MenuItem(stringManager.getString("StopAllServices"));
        theStopAllMI.setFont(font);
        theStopAllMI.addActionListener(this);                
        theStopAllMI.setShortcut(new MenuShortcut('P',true));
        fileMenu.add(theStopAllMI);
        
        fileMenu.addSeparator();
        
        // Close takes the same path as closing the window: actionPerformed calls
        // childPanel.explode for it and does nothing else.
        miQuit = new MenuItem(stringManager.getString("Close"));
        fileMenu.add(miQuit);
        miQuit.setFont(font);
        miQuit.addActionListener(this);

        // ---------------------- Create Job Status menu-----------------------

        miAddJob = new MenuItem(stringManager.getString("Add_Job") + stringManager.getString("msgDotDotDot"));
        miAddJob.setFont(font);
        miAddJob.addActionListener(this);
        miAddJob.setShortcut(new MenuShortcut('A'));
        // Each Job Status label is the localized name followed by the localized msgDotDotDot
        // suffix.
        jobStatusMenu.add(miAddJob);

        miModifyJob = new MenuItem(stringManager.getString("Modify_Job") + stringManager.getString("msgDotDotDot"));
        miModifyJob.setFont(font);
        miModifyJob.addActionListener(this);
        jobStatusMenu.add(miModifyJob);

        miRescheduleJob = new MenuItem(stringManager.getString("Reschedule_Job") + stringManager.getString("msgDotDotDot"));
        miRescheduleJob.setFont(font);
        miRescheduleJob.addActionListener(this);
        jobStatusMenu.add(miRescheduleJob);

        miStopJob = new MenuItem(stringManager.getString("Stop_Job") + stringManager.getString("msgDotDotDot"));
        miStopJob.setFont(font);
        miStopJob.addActionListener(this);
        jobStatusMenu.add(miStopJob);

        miRunNow = new MenuItem(stringManager.getString("RunNow") + stringManager.getString("msgDotDotDot"));
        miRunNow.setFont(font);
        miRunNow.addActionListener(this);
        jobStatusMenu.add(miRunNow);

        jobStatusMenu.addSeparator();

        miDelete = new MenuItem(stringManager.getString("Delete") + stringManager.getString("msgDotDotDot"));
        miDelete.setFont(font);
        miDelete.addActionListener(this);
        jobStatusMenu.add(miDelete);

        jobStatusMenu.addSeparator();

        miJobMonitor = new MenuItem(stringManager.getString("Job_Monitor") + stringManager.getString("msgDotDotDot"));
        miJobMonitor.setFont(font);
        miJobMonitor.addActionListener(this);
        jobStatusMenu.add(miJobMonitor);

        miJobHistory = new MenuItem(stringManager.getString("Job_History") + stringManager.getString("msgDotDotDot"));
        miJobHistory.setFont(font);
        miJobHistory.addActionListener(this);
        jobStatusMenu.add(miJobHistory);

        // Only the Job_Filter text is trimmed before the suffix is appended, so surrounding spaces
        // in that bundle entry do not appear in the label.
        miJobFilter = new MenuItem(stringManager.getString("Job_Filter").trim() + stringManager.getString("msgDotDotDot"));
        miJobFilter.setFont(font);
        miJobFilter.addActionListener(this);
        jobStatusMenu.add(miJobFilter);

        mbar.add(fileMenu);
        mbar.add(jobStatusMenu);

        boolean isJapan = applet.getLocale().getCountry().equals("JP"); 
        boolean isInstalledFromCD = (GlobalSetting.theSelectedEncoding
            == GlobalSetting.Encoding_8859_1);
            
        // the encoding menu is switched off
        if (false && isJapan) {
            QmItemListener listener = new QmItemListener();
            
            viewMenu = new Menu(stringManager.getString("View"));
            viewMenu.setFont(font);
            mbar.add(viewMenu);
            
            CMI = new CheckboxMenuItem("C", isInstalledFromCD);
            CMI.setFont(font);
            CMI.addItemListener(listener);
            viewMenu.add(CMI);
            
            ja_EUCMI = new CheckboxMenuItem("ja_EUC", !isInstalledFromCD);
            ja_EUCMI.setFont(font);
            ja_EUCMI.addItemListener(listener);
            viewMenu.add(ja_EUCMI);
            
            ja_SJISMI = new CheckboxMenuItem("ja_SJIS", false);
            ja_SJISMI.setFont(font);
            ja_SJISMI.addItemListener(listener);
            viewMenu.add(ja_SJISMI);
        }
        // enc starts from the globally selected encoding at the moment this frame is built.
        enc = GlobalSetting.theSelectedEncoding;
                
        // setHelpMenu marks this menu as the bar's help menu, which some platforms place at the
        // right end of the menu bar.
        mbar.add(helpMenu);
        mbar.setHelpMenu(helpMenu);

        miDoc = new MenuItem(stringManager.getString("Queue_Manager_Help"));
        miDoc.setFont(font);
        helpMenu.add(miDoc);
        miDoc.addActionListener(this);
        miDoc.setShortcut(new MenuShortcut('H'));
        
        helpMenu.addSeparator();
        
        miToc = new MenuItem(stringManager.getString("Table_of_Contents"));
        miToc.setFont(font);
        helpMenu.add(miToc);
        miToc.addActionListener(this);
        miToc.setShortcut(new MenuShortcut('T'));
        
        miIndex = new MenuItem(stringManager.getString("Index"));
        miIndex.setFont(font);
        helpMenu.add(miIndex);
        miIndex.addActionListener(this);
        miIndex.setShortcut(new MenuShortcut('P'));
        
        helpMenu.addSeparator();
            
        // --- add support -online.
        supportMenuItem = new MenuItemSupport(
                CommonString.getString("OnlineSupport"),
                ManagerFrame.supportMenuShortcut );
        supportMenuItem.setFont( font );
        helpMenu.add( supportMenuItem );
        // This listener, not the frame, handles these two items. Their shortcuts come from
        // constants on the ManagerFrame interface.
        supportMenuItem.addActionListener( alHelpListener );    
        
        // --- Add contact us.
        contactMenuItem = new MenuItemContact(
                CommonString.getString("ContactUs"),
                ManagerFrame.contactMenuShortcut );
        contactMenuItem.setFont( font );        
        helpMenu.add( contactMenuItem );
        contactMenuItem.addActionListener( alHelpListener );
        
        helpMenu.addSeparator();        
        
        miAbout = new MenuItem(stringManager.getString("About") + stringManager.getString("msgDotDotDot"));
        miAbout.setFont(font);
        helpMenu.add(miAbout);
        miAbout.setShortcut(new MenuShortcut('B'));        
        miAbout.addActionListener(this);
        
        setMenuBar(mbar);
        
        // The panel receives the applet, the localized title, the communication host and port, and
        // this frame. registerChild then stores it as childPanel and sets its managerName from the
        // frame title.
        QmPanel qmPanel= new QmPanel(applet, stringManager.getString("Job_Status_Manager"), host, port, this);
        add("Center", qmPanel);             
        registerChild(qmPanel);
                
        // Closing the window only asks the panel to explode, the same as the Close item. The
        // listener removes itself once the window has closed, so it runs no further.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               
               if(childPanel != null) {
                   childPanel.explode();
               }                
            }
                        
            public void windowClosed(WindowEvent e){
               removeWindowListener(this);
            }
        });
    }

    /** Return the default size.*/
    public Dimension getPreferredSize() {
        // Returns the shared static size from GlobalSetting, read once when the class loads.
        // Layout and pack use it instead of a size computed from the frame's contents.
        return theDimemsion;
    }
        
    /**
     * A null child is ignored. Otherwise the first "-" separated part of the title, trimmed,
     * becomes the panel's managerName. For example, "Job Status Manager - host1" gives "Job Status
     * Manager". A title without "-" is used whole, and an empty title leaves managerName
     * unchanged.
     */
    public void registerChild(QmPanel child) {
        if (child == null) {
            return;
        }
        childPanel = child;
        
        StringTokenizer st = new StringTokenizer(getTitle(), "-");
        if (st.hasMoreTokens()) {
            childPanel.managerName = st.nextToken().trim();
        }
    }

    /**
     * Forwards only to the panel, so the frame itself and its menu bar keep their enabled state.
     */
    public void setEnabled(boolean enabled) {
        childPanel.setEnabled(enabled);
    }

    /**
     * On the first time the frame is made visible, asks the panel to register for GUI updates and
     * uses the returned status to set the service menus. Later calls only change visibility.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        
        if (visible && !gotServiceStatus)
        {
            ArcGuiUpdate theArcGuiUpdate = childPanel.registerGuiUpdate();
            setMenuState(childPanel.theSharedApplet, theArcGuiUpdate);
            
            gotServiceStatus = true;
        }
    }


    /**
     * Dispatches on the event source by identity. Close returns early, each job item forwards to
     * its header button, and the eight service items share ARCserveAction. A source that matches
     * no field does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        int qhostId = -1;
        
        Object o = e.getSource();

        if (o == miQuit) {
            if(childPanel != null) {
                childPanel.explode();
            }            
            return;
        }

        if (o == miActivate) {
            // get the selected host
            String hostSelected = childPanel.qmGroupView.hostSelected;
            
            // With no host selected, the queue is left untouched and the label stays as it is.
            if ( (hostSelected == null) || hostSelected.equals(""))
                return;
            
            // The label states what the click will do. For example, if it reads Deactivate_Queue,
            // activate is false, so status 1 is requested. On success, setActivateMenu(true) then
            // switches the label to Activate_Queue.
            boolean activate =
                miActivate.getLabel().equals(stringManager.getString("Activate_Queue"));
            if (childPanel != null) {
                // The label is flipped only when setQueueStatus reports success, so a failed
                // request leaves the menu matching the last known state.
                if(childPanel.qmJobView.getQmJobQuery().setQueueStatus(hostSelected, activate ? 0 : 1)) {
                    setActivateMenu(!activate);
                }
            } 

        // launches help doc
        } else if (o == miDoc) {
            if (childPanel != null) {
                // The help directory is keyed by this class's name, with the selectors 0, 1 and 2
                // used by the Help, Table of Contents and Index items respectively.
                childPanel.helpDir.showDocument(this.getClass().getName(), "0");
            }      
        
        } else if (o == miToc){
            if (childPanel != null) {
                childPanel.helpDir.showDocument(this.getClass().getName(), "1");
            }
                
        } else if (o == miIndex){
             if (childPanel != null) {
                 childPanel.helpDir.showDocument(this.getClass().getName(), "2");
            }
        
        // shows about information dialog
        } else if (o == miAbout) {
            // A dialog that is still showing is brought up again instead of opening a second one.
            // It is re-centered each time before being shown.
            if (theAboutDialog == null || !theAboutDialog.isShowing())
                theAboutDialog = new AboutDialog(this);
                
            CheyUtil.centerDialog(theAboutDialog);
            theAboutDialog.setVisible(true);
        
        // recovers data
        } else if (o == miRecover) {
            if (childPanel != null) {
                childPanel.recover();
            }
            
        // Manager console.
        } else if (o == miShowConsole) {
            ConsoleDialog.display();
        
        } else if (o == miAddJob) {
          // Synthesizes the event the header button would receive, so the menu item and the button
          // run the same handler. Any exception, including one from a missing panel or button, is
          // swallowed and the click has no effect.
          try {
              childPanel.qmHeaderPanel.btnAdd.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnAdd, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}

        } else if (o == miModifyJob) {
          try{
              childPanel.qmHeaderPanel.btnModify.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnModify, ActionEvent.ACTION_PERFORMED, null));      	  
          }
          catch(Exception e2) {}

        } else if (o == miRescheduleJob) {
          try {
              childPanel.qmHeaderPanel.btnChange.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnChange, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}

        } else if (o == miStopJob) {
          try {
              childPanel.qmHeaderPanel.btnStop.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnStop, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}

        } else if (o == miRunNow) {
          try {
              childPanel.qmHeaderPanel.btnRunNow.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnRunNow, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}

        } else if (o == miJobMonitor) {
          try{
              childPanel.qmHeaderPanel.btnMonitor.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnMonitor, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}

        } else if (o == miJobHistory) {
          try {
              childPanel.qmHeaderPanel.btnHistory.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnHistory, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}

        } else if (o == miJobFilter) {
          try{
              childPanel.qmHeaderPanel.btnFilter.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnFilter, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {}
          
        } else if (o == miDelete) {
          try{
              childPanel.qmHeaderPanel.btnDelete.processEvent(new ActionEvent(childPanel.qmHeaderPanel.btnDelete, ActionEvent.ACTION_PERFORMED, null));
          }
          catch(Exception e2) {} 
        }
        
        else if (o == theStartQSMI || o == theStopQSMI
                    || o == theStartDSMI || o == theStopDSMI
                    || o == theStartMSMI || o == theStopMSMI
                    || o == theStartAllMI || o == theStopAllMI) {
               // ARCserveAction reads the DataServer from the header panel's toolbar and chooses
               // the daemon from the clicked item.
               ARCserveAction((MenuItem) o, childPanel.qmHeaderPanel.pnlToolBar);        
        }
    }
    
    /**
     * Copies the enabled state of each of the nine header buttons onto its menu item; btnChange
     * drives the Reschedule item. This only reflects button state at the moment of the call, and
     * it needs the panel and its header panel to exist.
     */
    public void syncButtonState() {
    	QmHeaderPanel tmpPanel = childPanel.qmHeaderPanel;
    	
    	if (tmpPanel.btnAdd.isButtonEnabled()) {
    		miAddJob.setEnabled(true);
    	}
    	else {
    		miAddJob.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnModify.isButtonEnabled()) {
    		miModifyJob.setEnabled(true);
    	}
    	else {
    		miModifyJob.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnChange.isButtonEnabled()) {
    		miRescheduleJob.setEnabled(true);
    	}
    	else {
    		miRescheduleJob.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnStop.isButtonEnabled()) {
    		miStopJob.setEnabled(true);
    	}
    	else {
    		miStopJob.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnDelete.isButtonEnabled()) {
    		miDelete.setEnabled(true);
    	}
    	else {
    		miDelete.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnMonitor.isButtonEnabled()) {
    		miJobMonitor.setEnabled(true);
    	}
    	else {
    		miJobMonitor.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnHistory.isButtonEnabled()) {
    		miJobHistory.setEnabled(true);
    	}
    	else {
    		miJobHistory.setEnabled(false);
    	}
    	
    	if (tmpPanel.btnFilter.isButtonEnabled()) {
    		miJobFilter.setEnabled(true);
    	}
    	else {
    		miJobFilter.setEnabled(false);
    	}
    	if (tmpPanel.btnRunNow.isButtonEnabled())
    	{
    		miRunNow.setEnabled( true );
    	}
    	else
    	{
    		miRunNow.setEnabled( false );
    	}
    }    


    /**
     * Maps the clicked item to a load or unload of one daemon name on the toolbar's DataServer.
     * For example, theStopMSMI unloads camediad and theStartAllMI loads all. A source matching
     * none of the eight items does nothing.
     */
    public final void ARCserveAction(MenuItem theSource, ArcToolBar theToolBar)
    {
        DataServer theDataServer = theToolBar.getDataServer();
        // Without a usable connection the click is dropped silently, and the menu enabled state is
        // not changed here.
        if((theDataServer == null) || (theDataServer.good() == false))
            return;         //  no connection
        
        if(theSource == theStartQSMI)
            theDataServer.load(ASQD_DAEMON);
        else if(theSource == theStopQSMI)
            theDataServer.unload(ASQD_DAEMON);
        else if(theSource == theStartDSMI)
            theDataServer.load(ASDBD_DAEMON);
        else if(theSource == theStopDSMI)
            theDataServer.unload(ASDBD_DAEMON);
        else if(theSource == theStartMSMI)
            theDataServer.load(ASMEDIAD_DAEMON);
        else if(theSource == theStopMSMI)   
            theDataServer.unload(ASMEDIAD_DAEMON);

        else if(theSource == theStartAllMI)
            theDataServer.load(ALL_DAEMON);
        else if(theSource == theStopAllMI)   
            theDataServer.unload(ALL_DAEMON);
    }
    
    /**
     * Enables each service item from the caller's access level and the running state reported by
     * theArcGuiUpdate. An access level below 1 disables every service item and all three cascades.
     * Any exception stops the updates partway: items already set keep their new state, and the
     * rest keep their previous one.
     */
    public final void setMenuState(final SharedApplet theApplet, final ArcGuiUpdate theArcGuiUpdate){
        // set properly for the first time
        boolean hasPrivilege = theApplet.hasAccessTo() >= 1;
        
        try{
            // Each service is checked with its own mask, as given: 16 for the QS items, 64 for the
            // DS items and 32 for the MS items. The no-argument isAllUp covers Start All.
            boolean isUpdateQ     = theArcGuiUpdate.isAllUp(16);
            boolean isUpdateDB    = theArcGuiUpdate.isAllUp(64);
            boolean isUpdateMedia = theArcGuiUpdate.isAllUp(32);    
            
            boolean isUpdateAll   =  theArcGuiUpdate.isAllUp();
            
            if(theStartQSMI != null) {
                // Start is offered only while the service is not up, and Stop only while it is.
                // For example, with privilege and isUpdateQ true, Start is disabled and Stop is
                // enabled. The parent cascade follows privilege alone.
                theStartQSMI.setEnabled(hasPrivilege && (!isUpdateQ));      // only if not yet active
                theStopQSMI.setEnabled(hasPrivilege && isUpdateQ);    
                ((Menu)theStartQSMI.getParent()).setEnabled(hasPrivilege); // if we do have the rights, enable    
            }
            
            if(theStartDSMI != null) {                
                theStartDSMI.setEnabled(hasPrivilege && (!isUpdateDB));    
                theStopDSMI.setEnabled(hasPrivilege && isUpdateDB);   
                ((Menu)theStartDSMI.getParent()).setEnabled(hasPrivilege);         
            }
            
            if(theStartMSMI != null) {               
                theStartMSMI.setEnabled(hasPrivilege && (!isUpdateMedia));    
                theStopMSMI.setEnabled(hasPrivilege && isUpdateMedia);    
                ((Menu)theStartMSMI.getParent()).setEnabled(hasPrivilege);                    
            }
            
            if(theStartAllMI != null) {                
                // Start All is disabled only when isAllUp reports every service up, so it stays
                // available while any one service is down.
                theStartAllMI.setEnabled(hasPrivilege && (!isUpdateAll));               
            }
            
            if(theStopAllMI != null) {    
                // Stop All is enabled when at least one of the three services is up, using the
                // same per-service flags as the cascades.
                theStopAllMI.setEnabled(hasPrivilege && (isUpdateQ || isUpdateDB || isUpdateMedia)); 
            }
                 
        }catch(Exception e){
            // nothing
        }

    }    
         
    /** Disable <i>Activate</i>/<i>Deactivate</i> queue menu.*/
    public void disableActivation() {
        miActivate.setEnabled(false);
    }
    
    /** Enable <i>Activate</i>/<i>Deactivate</i> queue menu.*/
    public void enableActivation() {
        miActivate.setEnabled(true);
    }
    
    /** Updates the <i>Activate</i>/<i>Deactivate</i> menu for the selected host, or disables it when none is selected. */
    public void setActivateMenu() {
        // Reads the selected host from the group view and asks the job query for that host's queue
        // status. A status of 0 shows Deactivate_Queue; any other value shows Activate_Queue.
        int qhostId = -1;
        String hostSelected = childPanel.qmGroupView.hostSelected;
        if ( (hostSelected == null) || (hostSelected.length() == 0) ) {
            disableActivation();
        } else {
            setActivateMenu(childPanel.qmJobView.getQmJobQuery().getQueueStatus(hostSelected) != 0);
        }
    }
    
    /**
     * Re-enables the item first, because an earlier call with no host selected may have disabled
     * it. true shows Activate_Queue, which actionPerformed reads as a request to activate; false
     * shows Deactivate_Queue.
     */
    public void setActivateMenu(boolean activate) {
        enableActivation();
        if (activate){
            miActivate.setLabel(stringManager.getString("Activate_Queue"));
        } else {
            miActivate.setLabel(stringManager.getString("Deactivate_Queue"));
        }
    
    }

    
    /**
     * Releases the frame for good. It detaches and empties the menus, drops the item references,
     * destroys the panel, disposes the about dialog, and finally removes all components and
     * disposes the window.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName() + "destory(): Called");

        if (topFrame != null) {
            topFrame = null;
        }
        
        this.setMenuBar(null);

        if (mbar != null) {
            mbar = null;
        }

        if (fileMenu != null) {
            fileMenu.removeAll();
            fileMenu = null;
        }

        if (jobStatusMenu != null) {
            jobStatusMenu.removeAll();
            jobStatusMenu = null;
        }
        
        
        if (helpMenu != null) {
            helpMenu.removeAll();
            helpMenu = null;
        }
        
        if (miRecover != null) {
            miRecover = null;
        }

        if (miShowConsole != null) {
            miShowConsole = null;
        }
                
        if (miDoc != null) {
            miDoc = null;
        }
        
        if (miToc != null) {
            miToc = null;
        }

        if (miIndex != null) {
            miIndex = null;
        }

        if (miAbout != null) {
            miAbout = null;
        }
        
        if (miActivate != null) {
            miActivate = null;
        }

        if (miQuit != null) {
            miQuit = null;
        }
        
        // theCascadeMenu refers only to the last cascade built in init, so only that cascade is
        // emptied here. The other two were only detached from the File menu by its removeAll
        // above.
        if (theCascadeMenu != null) {
            theCascadeMenu.removeAll();
            theCascadeMenu = null;
        }        
        
        if (theStartQSMI != null) {
            theStartQSMI = null;
        }         
        
        if (theStopQSMI != null) {
            theStopQSMI = null;
        }         
        
        if (theStartDSMI != null) {
            theStartDSMI = null;
        }         
        
        if (theStopDSMI != null) {
            theStopDSMI = null;
        }         
        
        if (theStartMSMI != null) {
            theStartMSMI = null;
        }         
        
        if (theStopMSMI != null) {
            theStopMSMI = null;
        }        
        
        if (theStartAllMI != null) {
            theStartAllMI = null;
        }        
    
        if (theStopAllMI != null) {
            theStopAllMI = null;
        }        

        if (viewMenu != null) {
            viewMenu.removeAll();
            viewMenu = null;
        }
    
        if (CMI != null) {
            CMI = null;
        }

        if (ja_EUCMI != null) {
            ja_EUCMI = null;
        }


        if (ja_SJISMI != null) {
            ja_SJISMI = null;
        }
                
        if (miAddJob != null) {
            miAddJob = null;
        }
        
        if (miModifyJob != null) {
            miModifyJob = null;
        }
        
        if (miRescheduleJob != null) {
            miRescheduleJob = null;
        }        
        
        if (miStopJob != null) {
            miStopJob = null;
        }        
        
        if (miDelete != null) {
            miDelete = null;
        }        
        
        if (miJobMonitor != null) {
            miJobMonitor = null;
        }        

        if (miJobHistory != null) {
            miJobHistory = null;
        }                
        
        if (miJobFilter != null) {
            miJobFilter = null;
        }                

        // The panel gets destroy and then destroy2, in that order, before the reference is dropped
        // and before the frame's own components are removed below.
        if (childPanel != null) {
            childPanel.destroy();
            childPanel.destroy2();
            childPanel = null;
        }
        
        if (theAboutDialog != null) {
            theAboutDialog.dispose();
            theAboutDialog = null;
        }
        
        // removeAll detaches the panel from the frame, and dispose then releases the native window
        // resources.
        this.removeAll();
        this.dispose();
    }
    
    class QmItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            if (source == CMI) {    
                enc = GlobalSetting.Encoding_8859_1;
                CMI.setState(true);
                ja_EUCMI.setState(false);
                ja_SJISMI.setState(false);
            } else if (source == ja_EUCMI) {
                enc = GlobalSetting.Encoding_EUCJIS;
                CMI.setState(false);
                ja_EUCMI.setState(true);
                ja_SJISMI.setState(false);
            } else if (source == ja_SJISMI) {
                enc = GlobalSetting.Encoding_SJIS;
                CMI.setState(false);
                ja_EUCMI.setState(false);
                ja_SJISMI.setState(true);
            }
        }
    } 
}
