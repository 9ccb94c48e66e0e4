/*
 * Runs an applet home screen that connects to a backup server, walks the user through domain login
 * and default-host selection, and launches manager windows on request. `init` builds the canvas
 * and starts a background thread that connects, reads the domain name, and then polls every 50 ms
 * for launch requests posted by `runManager(int)`. A launch first passes `checkLogin`, which may
 * open the login or pick-host dialog instead. Those dialogs report back through `ObjectEvent`
 * vectors handled in `objectReceived`, and `SET_DEFAULT_HOST` finally starts any pending launch.
 * Each launch runs `run` on its own worker thread, named by the manager index. Shared state
 * includes `isLogin`, `didPickHost`, `theClickedManager`, the `isLoading` flags and
 * `managerVector`, which `logOff` uses to close every open manager.
 */
package cai.arcserve.login;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.backup.BackupManagerTopFrame;
import cai.arcserve.common.AboutDialog;
import cai.arcserve.common.BEBifdef;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonStrConst;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.FrameTracker;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.ObjectEvent;
import cai.arcserve.common.ObjectListener;
import cai.arcserve.common.StringManager;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.swing.UIManager;

public class SharedApplet extends Applet 
                        implements Runnable, MouseListener, MouseMotionListener, ObjectListener, WindowListener {
    
    /**
     * Read from the "Platform" applet parameter in init; it becomes an empty string when the
     * parameter is absent.
     */
    public String platform;
    /**
     * Connection port used unless the "port" parameter supplies another number.
     */
    public final static int DEFAULT_PORT = 6072;
    	
    // events
    public final static int SET_LOGIN_INFO		= 1;
    /**
     * Event codes travel as element 0 of the Vector inside an ObjectEvent; objectReceived lists
     * the elements each code expects after it.
     */
    public final static int SET_DEFAULT_HOST		= 2;
    public final static int ABORT_LOGIN			= 3;

    // info
    private String theDomainUsername = null;
    private String theDomainPassword = null;
    /**
     * Overwritten in init by the "host" parameter, or by the document base host when that
     * parameter is missing.
     */
    private String theCommHost = "sparc10";
    private String theDefaultHost = null;
    private int  theCommPort = DEFAULT_PORT;

    // managers
    protected final static int NUM_OF_MANAGERS = 14;
    
    // misc
    private String theARCserveName;
    private String theDialogTitle;
    Image theIconImage;
 
    /**
     * Created on the first logon attempt and reused afterwards, so later attempts show the same
     * dialog instance.
     */
    private DomainLoginDialog theDomainLoginDialog = null;
    private PickHostDialog thePickHostDialog = null;

    private Frame theQuickAccessFrame = null;
    private URL theImageURL = null;
    // flags
    private boolean isDebug = false;
    /**
     * Toggled by commdown and commup; commok reports its inverse.
     */
    private boolean commfail = false;
    
    // comm
    private ClientComm theClientComm;
    private SessionComm theAuthSessComm;
    /**
     * Passed to the ClientComm built in initial and getClientComm; destroy sets its isStopping
     * flag before tearing down the connection.
     */
    private CommFail theCommFail;
    
    /**
     * Set by disableLoginButton and cleared by enableLoginButton; while it is set,
     * checkLogin(false) refuses at once.
     */
    private boolean isExtAppLogining = false;
    /**
     * Goes true at the end of init, although the background thread may still be connecting at that
     * point.
     */
    private boolean isAppletInitFinish = false;

    Font theFont = new Font("Dialog", Font.PLAIN, 12);
    
    URL helpBaseURL;
    
    /**
     * Holds whichever HelpDir initHelpDir created most recently; helpTable keeps all of them by
     * index string.
     */
    HelpDir helpDir;
    HelpDir theMainHelpDir;
    Hashtable helpTable = new Hashtable();
    
    SharedAppletCanvas theImageCanvas;
    
    // hot spots	
    Rectangle theLoginRectangle = new Rectangle(28, 8, 54, 21);
    
    /**
     * Null until a default host is picked (SET_DEFAULT_HOST builds it), so getPrefMap returns null
     * before then.
     */
    Preference prefList;
    
    private ArcControl theArcControl;
    
    /**
     * Cleared when a default host is set.
     */
    public boolean isRegularUser = true;
    
    Discovery discovery = null;
    
    String domainName = null;
    /**
     * Host names from the most recent discovery query; empty results are replaced by fakedHosts
     * only in debug mode.
     */
    private Vector hostsV = null;

    MsgBox theMsgBox = null;
    MsgBox logOffMsgBox = null; // we should have only one instance of this
    
    Rectangle theRectangle[] = new Rectangle[20];
    /**
     * One flag per manager index. It is true from the launch request until run finishes or fails,
     * and it blocks a second launch of the same manager and any log off.
     */
    boolean isLoading[] = new boolean[NUM_OF_MANAGERS];
    /**
     * True while a login or pick-host flow is running; mousePressed ignores the logon hot spot
     * while it is set.
     */
    boolean isLogining = false;
    
    /**
     * Fully qualified frame class name per manager index, filled in init and instantiated by
     * reflection in run.
     */
    String theClassString[] = new String[NUM_OF_MANAGERS];
    String theTitle[] = new String[NUM_OF_MANAGERS];
    
    Image theLogOnImage, theLogOnPressedImage;
    Image theLogOffImage, theLogOffPressedImage;
    
    /**
     * Set by SET_LOGIN_INFO; didPickHost becomes true only after SET_DEFAULT_HOST, and checkLogin
     * needs both before it allows a launch.
     */
    boolean isLogin = false;
    boolean didPickHost = false;
    int theManager = -1;
    /**
     * Manager index waiting to launch; -1 means none is pending.
     */
    int theClickedManager = -1;
    int theOldManager = -1;
    
  public Vector managerVector; // vector of all the managers running
    /**
     * Maps each worker Thread to its manager index so run can find which manager it was started
     * for.
     */
    Hashtable clickTracker;
    
    /**
     * Replaced by the Locale carried in SET_LOGIN_INFO; getLocale falls back to the platform
     * default if it is null.
     */
    Locale currentLocale = Locale.getDefault();
    StringManager stringSet;
    
    public final static int VENDOR_SUNW =1;
    public final static int VENDOR_MSFT =2;
    public final static int VENDOR_NSCP =3;
    /**
     * Static, so it is shared by every instance; start sets it from the java.vendor property.
     */
    public static int theVendor = VENDOR_SUNW;
    
    /**
     * From the "language_encoding" parameter, defaulting to 8859_1; init passes it to
     * CheyUtil.setLangEncoding.
     */
    public static String langEncoding = null;
    
    /**
     * Owner window used when centering dialogs and frames; start sets it to null on a Sun VM.
     */
    public Window theDialogParent=null;
    public static AppletContext appletContext;
    
    /**
     * Set by setUseSwitchHost, and by windowOpened whenever a device manager window opens.
     */
    public boolean useSwitchHost = false;
    public String  theSwitchHost = "";
    /**
     * Created during SET_LOGIN_INFO to read the stored default host, and reused by
     * SET_DEFAULT_HOST to store the chosen one.
     */
    public IAuthPrefList pList;
    
    /**
     * Shared by concurrent launches: only the launch that brings it to 1 creates the progress
     * window, and it returns to 0 whenever that window is hidden.
     */
    private static int progressWindowCount = 0;
    
    /**
     * Polled by the background thread started in init; runManager(int) sets it and the thread
     * clears it before launching.
     */
    boolean isRunManager = false;
    /**
     * Tracks whether the canvas shows the pressed logon or logoff image, so enableLoginButton
     * knows to repaint the normal one.
     */
    boolean logonPressed = false;
    /**
     * Only one listener is allowed; initial registers this applet itself, and a second
     * registration throws.
     */
    ObjectListener objListener = null;
    
    public static final int FRONTEND = 0; // managers
    public static final int BACKEND = 1;
    public static final int QUEUE = 2;
    public static final int MEDIAPOOL = 3;
    public static final int DEVICEGROUP = 4;
    public static final int MISCELLANOUS = 8;
    
    // access rights
    public static final int AdministratorRight = 2;
    public static final int OperatorRight = 1;
    public static final int UserRight = 0;
    
    /**
     * Result codes from IAuthUser.GetGroups; hasAccessTo maps both a failure and "not in group" to
     * UserRight.
     */
    private final int AUTH_USER_NOT_IN_GROUP = 220;
    private final int AUTH_OK = 0;	

    /**
     * Static per-manager counters, incremented only in getManagerTitle to number each new window's
     * title as "[n]".
     */
    public static int backupCount = 0;
    public static int restoreCount = 0;
    public static int jobStatusCount = 0;
    public static int deviceCount = 0;
    public static int databaseCount = 0;
    public static int mergeCount = 0;
    public static int scanCount = 0;
    public static int reportCount = 0;
    public static int profileCount = 0;
    public static int mediaPoolCount = 0;
    public static int genericCount = 0;
    public static int mmaCount = 0;
    public static int tapecopyCount = 0;
    public static int downloadVirusCount = 0;
    
    /**
     * Manager indices used for theClassString, isLoading and thread names; every value must stay
     * below NUM_OF_MANAGERS (14).
     */
    public static final int BACKUP		    = 0;
    public static final int RESTORE		    = 1;
    public static final int JOB_STATUS  	= 2;
    public static final int DEVICE  		= 3;
    public static final int DATABASE		= 4;
    public static final int MERGE			= 5;
    public static final int SCAN    		= 6;
    public static final int REPORT  		= 7;
    public static final int PROFILE 		= 8;
    public static final int MEDIA_POOL	= 9;
    public static final int GENERIC     = 10;
    public static final int MMA			= 11;
    public static final int TAPECOPY = 12;
    public static final int DOWNLOAD_VIRUS = 13;

    /**
     * Reads the applet parameters, sets up encodings, images, the canvas, help and ArcControl, and
     * starts the background connect-and-poll thread. A non-numeric "port" throws
     * NumberFormatException, which the catch below does not handle, so init stops there.
     */
    public void init() {
    	System.out.println(getClass()+" line 121 shareapplet init begin...."); 
    	long time1 = System.currentTimeMillis();
    	ObjectListener objListener = null;
        Debug.out(999,"SharedApplet::init() -> Start SharedApplet.......");
	// Held false for the rest of init, including the window in which the background thread is
	// being created.
	isAppletInitFinish = false;
        managerVector = new Vector();
        clickTracker = new Hashtable();
        super.setBackground(Color.white);
        Thread initThread = null;
        try {
            String debug = getParameter("debug");
            if (debug != null) {
                isDebug = Boolean.valueOf(debug).booleanValue();
                Debug.out(888,"SharedApplet::init() -> Debug flag is " +isDebug);
            }
            langEncoding = getParameter("language_encoding");
            if ( langEncoding == null ) {
		langEncoding = new String("8859_1");
	    }

	    // Japanese encodings clear this global BEBifdef switch before the encoding is passed to
	    // CheyUtil.
	    if ( ("EUCJIS".equalsIgnoreCase(langEncoding)) 
		 || ("SJIS".equalsIgnoreCase(langEncoding))){
		BEBifdef.commonbase_backup_AS400 = false;
	    }
	    CheyUtil.setLangEncoding(langEncoding);
	    platform=getParameter("Platform");
	    if (platform==null)
		platform="";
            String port = getParameter("port");        
            if (port != null) {
                theCommPort = Integer.parseInt(port);
            }

	    theCommHost = getParameter("host");
	    if (theCommHost == null)
		theCommHost = getDocumentBase().getHost();

	    CommonString.initCommonString(currentLocale);
	    // connect in the background, then poll for manager launch requests
	    initThread = new Thread() {
		    // initial must finish before polling starts, because runManager relies on the comm
		    // objects and dialog titles that initial creates.
		    public void run() {
			initial();
			try {
			    // Checks isRunManager every 50 ms. Any exception, including an interrupt during
			    // sleep, ends the loop, after which runManager(int) requests are no longer picked
			    // up.
			    while(true) {
				if(isRunManager) {
				    isRunManager=false;
				    runManager();
				}
				sleep(50);
			    }
			} catch(Exception ex) {
			    System.out.println(getClass()+" line 135 ex = "+ex.toString());
			}
		    }
		};

            Debug.out(888,"SharedApplet::init() -> host = "+theCommHost + ", port = "+theCommPort + ", Debug = "+isDebug);

            // The image base is resolved against the document base. A malformed value skips the
            // rest of this try block, so appletContext is not set in that case.
            String image_base = getParameter("image_base");        
            if (image_base != null) {
                theImageURL = new URL(getDocumentBase(), image_base);
                Debug.out(888,"SharedApplet::init() -> URL image = " + theImageURL);
                Debug.out(888,"SharedApplet::init() -> image base= " + image_base);
                Debug.out(888,"SharedApplet::init() -> Document base: " + theCommHost);
            } else {
                theImageURL = null;
                Debug.out(888,"SharedApplet::init() -> No image base specified in the HTML");
                Debug.out(888,"SharedApplet::init() -> image base = " + null);
            }
            appletContext = getAppletContext();
            AboutDialog.SetInitApplet(appletContext);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        
        Debug.out(888,"SharedApplet::init() -> Locale = " + Locale.getDefault());

        // MediaServer must be initialised before the quickImage calls below load the canvas and
        // button images.
        MediaServer.init(theImageURL, this);
        
        MediaServer server = MediaServer.server;
        Gallery gallery = MediaServer.gallery;
        theIconImage = server.quickImage("arcitbg.jpg");        
        theLogOnImage = server.quickImage("logon.jpg");
        theLogOnPressedImage = server.quickImage("logon_d.jpg");
        theLogOffImage = server.quickImage("logoff.jpg");
        theLogOffPressedImage = server.quickImage("logoff_d.jpg");

        // The canvas has to exist before initThread starts, because initial writes the domain name
        // into it.
        theImageCanvas = new SharedAppletCanvas(theIconImage, this);
        theImageCanvas.setInsets(new Insets(0,0,0,0));
        if (initThread != null)
            initThread.start();
        
        // A JP country selects the EUCJIS global encoding; every other country uses 8859_1.
        if (Locale.getDefault().getCountry().equals("JP"))
            GlobalSetting.theSelectedEncoding = GlobalSetting.Encoding_EUCJIS;
        else
            GlobalSetting.theSelectedEncoding = GlobalSetting.Encoding_8859_1;

        setFont(new Font("Dialog", Font.PLAIN, 14));

        setLayout(new BorderLayout());
        this.add("Center", theImageCanvas);
        
        // Registers the main help index with the default "_blank" target and keeps a direct
        // reference to it.
        initHelpDir("main help index");
        theMainHelpDir = getHelpDir("main help index");

        theArcControl = new ArcControl(this, theCommHost, theCommPort);

        theImageCanvas.addMouseListener(this);
        theImageCanvas.addMouseMotionListener(this);

        // Each entry must name a Frame subclass that implements ManagerFrame and has a public
        // no-arg constructor, because run instantiates it by reflection and casts it.
        theClassString[BACKUP] 		= "cai.arcserve.backup.BackupManagerTopFrame";
        theClassString[RESTORE] 		= "cai.arcserve.restore.RestoreManagerTopFrame";
        theClassString[JOB_STATUS] 	= "cai.arcserve.queue.QmTopFrame";
        theClassString[DEVICE] 		= "cai.arcserve.device.TopFrame";
        theClassString[DATABASE] 		= "cai.arcserve.database.DBFrame";
        theClassString[MERGE] 		= "cai.arcserve.merge.MergeManagerTopFrame";
        theClassString[SCAN] 			= "cai.arcserve.scan.ScanManagerTopFrame";
        theClassString[REPORT] 		= "cai.arcserve.report.RPFrame";
        theClassString[PROFILE] 		= "cai.arcserve.profile.TopFrame";
        theClassString[MEDIA_POOL] 	= "cai.arcserve.mediapool.MPFrame";
        theClassString[GENERIC] 		= "cai.arcserve.generic.GenericManagerTopFrame";
        theClassString[MMA] 			= "cai.arcserve.mmoadmin.MMOAdmin";
        theClassString[TAPECOPY]	= "cai.arcserve.tapecopy.TapecopyToolTopFrame";
        theClassString[DOWNLOAD_VIRUS]= "cai.arcserve.virussign.VirusSignatureTopFrame";
            
        isAppletInitFinish=true;

            String version = System.getProperty("java.version");
            String country = Locale.getDefault().getLanguage();
            // Shows a warning on JRE 1.4.0 or 1.4.1 when the default language is Japanese or
            // Chinese; other versions or languages skip it.
            if ((version.startsWith("1.4.1") || version.startsWith("1.4.0")) && (country.equalsIgnoreCase(Locale.JAPANESE.getLanguage()) || country.equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.getLanguage()) || country.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.getLanguage()) || country.equalsIgnoreCase(Locale.CHINESE.getLanguage()))) {
                new MsgBox(CommonString.getString("ARCserveName"), 0, CommonString.getString("IDS_VERSION_WARNING")).setVisible(true);
            }
	    long time2 = System.currentTimeMillis();
	    System.out.println(getClass()+" line 421 initial time = "+(time2-time1));
    }
    
    /**
     * Called only from the polling thread. Out-of-range indices, including -1, are ignored. If
     * checkLogin fails because a dialog was shown, theClickedManager stays set so SET_DEFAULT_HOST
     * can launch it later.
     */
    protected void runManager() {
	if((theClickedManager >= 0) && (theClickedManager < NUM_OF_MANAGERS)) {
	    if (checkLogin()==false) return;
                
                setBusyLoading(theClickedManager, true);
                // The thread name carries the manager index, and clickTracker records it as well;
                // run reads both.
                Thread thread = new Thread(this, ""+theClickedManager);
                clickTracker.put(thread, new Integer(theClickedManager));
                thread.start();
	}
    }

    /**
     * Runs on the background thread. It opens the client connection, fetches the domain name and
     * license through Discovery, registers this applet as its own object listener, and opens the
     * "iauth" session when connected.
     */
    final void initial(){
	theCommFail = new CommFail(this, "SharedApplet");
        theClientComm = new ClientComm(theCommHost, theCommPort, theCommFail);
        theARCserveName = CommonString.getString("ARCserveName");
        theDialogTitle = theARCserveName + " " + CommonString.getString("DOMAIN_LOGIN");
        
        discovery = new Discovery(this);
        // In debug mode the domain lookup is attempted even when discovery failed, and a nonzero
        // result is then accepted silently.
        if ((discovery.isGood) || (isDebug)) {                 
	    PString domainName = new PString();
            Integer rc = discovery.getDomainName(domainName);
            PVector license = new PVector();
            discovery.getLicenseInfo(license);
            AboutDialog.SetLicense(license.value);
            if ((rc.intValue() != 0) && (!isDebug)) {
                Debug.out(999,"SharedApplet logon -- error in getting domain name" + rc);
                theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("CANNOT_GET_DOMAIN_NAME") + theCommHost);
                theMsgBox.setVisible(true);
            } else {
		this.domainName = domainName.value;
                theImageCanvas.setDomainName(CheyUtil.toDefaultEnc(this.domainName));
            }
        }
        
        try {
            // Fails only if a listener was already registered, in which case the existing one is
            // kept.
            addObjectListener(this);
        } catch (Exception e) {}
        
        // If the connection is down, theAuthSessComm stays null until getAuthSessComm opens it
        // later.
        if (theClientComm.isConnected()) {
            theAuthSessComm = theClientComm.openSessionXDR("iauth", theCommHost);
        }
    }

    public PrefMap getPrefMap(int arg) {
        if (prefList == null) return null;
        return prefList.getMap(arg);
    }
    
    public final void initHelpDir(String indexString) {
        initHelpDir(indexString, "_blank");
    }
    
    /**
     * The first registration for an index wins; later calls with the same index keep the original
     * target.
     */
    public final void initHelpDir(String indexString, String targt) {
        if (helpTable.get(indexString) != null) return;
        
        helpDir = new HelpDir(this, indexString, targt);
        
        helpTable.put(indexString, helpDir);
    }
    
    public final String getAppletInfo() {
        return CommonString.getString("APPLET_INFO");
    }
    
    /**
     * On a miss it registers the index with the "_blank" target and returns the new HelpDir.
     */
    public final HelpDir getHelpDir(String indexString) {
        HelpDir help = (HelpDir)helpTable.get(indexString);
        if (help == null) {
            initHelpDir(indexString);
            help = (HelpDir)helpTable.get(indexString);
        }
        
        return help;
    }
    
    /**
     * Audits the logout when logged in, resets the login state and canvas, then closes every
     * tracked manager. Audit errors are only printed. An exception during the close loop skips
     * clearing managerVector.
     */
    public void logOff() {
        if (isLogin) {
          try{  
            IAuthUser authUser = new IAuthUser(theAuthSessComm);
            authUser.constructor(theDomainUsername ,
                new SString(theDomainPassword) , 
                theDomainUsername, new SString(theDomainPassword));
            authUser.audit(System.getProperty("user.name"), InetAddress.getLocalHost().getHostName() ,"logout");
            authUser.destructor(); 
          } catch (Throwable t) {
            t.printStackTrace();
          }
        }
        
        // Resetting these flags makes the next launch request go through login and host selection
        // again.
        isLogin = false;
        didPickHost = false;
        theImageCanvas.setLogOn(true);
        theImageCanvas.setUserName("");
        theImageCanvas.setDefaultHost("");
        
        theDomainUsername = "";
        theDomainPassword = "";
        theDefaultHost = "";
	// Clearing the pending index stops a later SET_DEFAULT_HOST from launching a manager chosen in
	// the previous session.
	theClickedManager=-1;
        
        try {
            Enumeration enumms = managerVector.elements();
            while (enumms.hasMoreElements()) {
                Object m = enumms.nextElement();

                if (m instanceof Frame) {
                    Frame f = (Frame)m;
                    if (f != null) {
                        f.setVisible(false);
                        // Sends WINDOW_CLOSING first so the frame's own closing handlers run
                        // before it is disposed.
                        f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));                        
                        f.dispose();
                        f = null;
                    }
                }
                if (m instanceof Applet) {
                    Applet a = (Applet)m;
                    if (a != null)
                        a.stop();
                }
            }
            managerVector.removeAllElements();
        } catch (Exception ex) {}        
    }

    /**
     * Left empty so nothing outside can change the background; init sets white through
     * super.setBackground.
     */
    public void setBackground(Color color) {}
    
    /**
     * Paints directly, skipping the background clear that the default update performs.
     */
    public void update(Graphics g) {
        paint(g);
    }
    
    public void mouseMoved(MouseEvent arg1) {
        if (isLogining) return; 
    }
    
    /**
     * Clicks anywhere first bring a showing login or pick-host dialog to the front. Only clicks
     * inside theLoginRectangle act: in log-on state they start the login flow, otherwise they
     * offer log off.
     */
    public void mousePressed(MouseEvent arg1) {
        int mx = arg1.getX(), my = arg1.getY();
        Graphics g;
        
        if (theDomainLoginDialog != null && theDomainLoginDialog.isShowing()) {
            theDomainLoginDialog.requestFocus();
            theDomainLoginDialog.popupWindow();
        } else if (thePickHostDialog != null && thePickHostDialog.isShowing()) {
            thePickHostDialog.requestFocus();
            thePickHostDialog.popupWindow();
        }
        
        if (isLogining) return;
        
        if (theLoginRectangle.contains(mx, my)) {
            
            logonPressed = true;
            // Draws the pressed button straight onto the canvas graphics, bypassing repaint; the
            // paths that abort restore the normal image the same way.
            g = theImageCanvas.getGraphics();
            theImageCanvas.paintLogonPressed(g);
            g.dispose();
	    
            if (theImageCanvas.isLogOn()) {
                // A missing or disconnected client aborts the logon unless debug mode is on.
                if ( ((theClientComm == null) || (!theClientComm.isConnected())) && (!isDebug) ) {
                    Debug.out(999,"SharedApplet logon -- clientComm down");
                    theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("FAILED_TO_CONNECT") + theCommHost);
                    theMsgBox.setVisible(true);

		    logonPressed = false;
		    g = theImageCanvas.getGraphics();
		    theImageCanvas.paintLogon(g);
		    g.dispose();

                    return;
                }

                discovery = new Discovery(this);
                if (!discovery.isGood && (!isDebug)) {
                    Debug.out(999,"SharedApplet logon -- discovery is bad");
                    theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("FAILED_TO_CONNECT") + theCommHost);
                    theMsgBox.setVisible(true);
                    return;
                }
                
                PString domainName = new PString();
                Integer rc = discovery.getDomainName(domainName);
                // A failed lookup is retried once with a fresh Discovery, and only when that new
                // object connected.
                if ((rc.intValue() != 0) && (!isDebug)) {
                    // try again?
                    discovery = new Discovery(this);
                    if (discovery.isGood) {
                        rc = discovery.getDomainName(domainName);
                    }
                }
                if ((rc.intValue() != 0) && (!isDebug)) {
                    Debug.out(999,"SharedApplet logon -- error in getting domain name" + rc);
                    theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("CANNOT_GET_DOMAIN_NAME") + theCommHost);
                    theMsgBox.setVisible(true);
                    return;
                } else {
		    this.domainName = domainName.value;
                }
                
                Debug.out(999,"SharedApplet logon -- domain name is " + this.domainName);
                
                if ( theDomainLoginDialog == (DomainLoginDialog)null)
                    theDomainLoginDialog 
                        = new DomainLoginDialog(this, 
                                theARCserveName + CommonString.getString("DOMAIN_LOGIN"), false);
                // Marks login as in progress so further hot spot clicks are ignored until
                // enableLoginButton runs.
                disableLoginButton();
                    CheyUtil.centerWindow(theDomainLoginDialog, theDialogParent);
                
	        theDomainLoginDialog.setVisible(true);
	        theDomainLoginDialog.requestFocus();
            } else {
                // Log off is refused while any manager is still loading. The message box is reused
                // while it is showing, so repeated clicks do not stack boxes.
                for (int i = 0; i < NUM_OF_MANAGERS; i++) {
                    if (isLoading[i]) {

			if (logOffMsgBox == null || logOffMsgBox.isShowing() == false)
			    logOffMsgBox = new MsgBox(this, theARCserveName + CommonString.getString("LOG_OFF"), 
						      2, CommonString.getString("CANNOT_LOG_OFF"));
                		logOffMsgBox.setVisible(true);
                
		        logonPressed = false;
                        g = theImageCanvas.getGraphics();
			theImageCanvas.paintLogon(g);
                        g.dispose();
                        return;
                    }
                }
                
                // A new LogOffDialog is created on every request.
                LogOffDialog logoffDialog = new LogOffDialog(this);
                    CheyUtil.centerWindow(logoffDialog, theDialogParent);
                logoffDialog.setVisible(true);
                logoffDialog.requestFocus();
            }
            return;
        }
    }
    
    public void mouseReleased(MouseEvent arg1) {
    }
    
    public void mouseClicked(MouseEvent mouseevent) {
    }
    
    public void mouseEntered(MouseEvent mouseevent) {
    }
    
    public void mouseExited(MouseEvent mouseevent) {
    }
    
    public void mouseDragged(MouseEvent mouseevent) {
    }
    
    public void setClickedManager(int arg)
    {
	theClickedManager=arg;  
    }
    
    public boolean checkLogin()
    {
    	return checkLogin(true);
    }
    
    /**
     * Returns true only when the user is logged in and a default host is picked; otherwise it
     * opens the login or pick-host dialog and returns false. When fromManager is true,
     * theClickedManager must be 0..13, or the isLoading lookup throws.
     */
    public boolean checkLogin(boolean fromManager) {
        if(fromManager)
        {
        	if (isLoading[theClickedManager]) return false;
        }
        else		
        	theClickedManager=-1;
        
	if(!fromManager && isExtAppLogining)
		    return false;
        	
        if (isLogin == false) {
            isLogining = true;
            if ( ((theClientComm == null) || (!theClientComm.isConnected())) && (!isDebug) ) {
                Debug.out(999,"SharedApplet logon -- clientComm down");
                theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("FAILED_TO_CONNECT") + theCommHost);
                theMsgBox.setVisible(true);
                isLogining = false;
                return false;
            }
            
            discovery = new Discovery(this);
            if (!discovery.isGood && (!isDebug)) {
                Debug.out(999,"SharedApplet logon -- discovery is bad");
                theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("FAILED_TO_CONNECT_TO_DISCOVERY") + theCommHost);
                theMsgBox.setVisible(true);
                isLogining = false;
                return false;
            }
            
            PString domainName = new PString();
            Integer rc = discovery.getDomainName(domainName);
            if ((rc.intValue() != 0) && (!isDebug)) {
                // try again with a fresh discovery object
		discovery = new Discovery(this);
		if( discovery.isGood )
			rc = discovery.getDomainName(domainName);
	    }

	    if ( rc.intValue() != 0 && (!isDebug)) {
		Debug.out(999,"SharedApplet logon -- error in getting domain name" + rc);
                theMsgBox = new MsgBox(this, theDialogTitle, 0, CommonString.getString("CANNOT_GET_DOMAIN_NAME") + theCommHost);
		theMsgBox.setVisible(true);
		isLogining = false;
                return false;
	    } else {
		this.domainName = domainName.value;
	    }
            
            Debug.out(999,"SharedApplet logon -- domain name is " + this.domainName);
            
            if ( theDomainLoginDialog == (DomainLoginDialog)null)
                theDomainLoginDialog 
                    = new DomainLoginDialog(this, theARCserveName + " " + CommonString.getString("DOMAIN_LOGIN"), false);
            disableLoginButton();
            
            
            // Only a hidden dialog is re-centered, so one the user already moved stays put.
            if (!theDomainLoginDialog.isShowing())
                CheyUtil.centerWindow(theDomainLoginDialog, theDialogParent);
            
	    theDomainLoginDialog.setVisible(true);
	    theDomainLoginDialog.requestFocus();
            isLogining = false;
            // Returns false even after showing the dialog, because login completes later through
            // the SET_LOGIN_INFO event.
            return false;
        } else {
            // access control
            if (!didPickHost) {
                discovery = new Discovery(this);
                
                PVector hosts = new PVector();
                discovery.getHosts(hosts);
                hostsV = hosts.value;
                // With no hosts, non-debug mode stops with a message, while debug mode continues
                // with the fixed list from fakedHosts.
                if (hostsV.size() == 0) {
                    if (!isDebug) {
                        Debug.out(888,"SharedApplet::handleEvent(SET_LOGIN_INFO) -> No " 
                                  + CommonStrConst.ARCserveName 
                                  + " hosts from Discovery Daemon");                
                        theMsgBox 
                            = new MsgBox(this, theDialogTitle, 0, CommonString.getString("NO_HOSTS_RUNNING"));
                        theMsgBox.setVisible(true);
                        isLogining = false;
                        return false;
                    } else hostsV = fakedHosts();
                }
                
                // The pick-host dialog receives the host list only when it is first built; later
                // calls reuse it as it is.
                if ( thePickHostDialog == (PickHostDialog)null)
                    thePickHostDialog 
                        = new PickHostDialog(this, CommonString.getString("DEFAULT_ARCSERVE_HOST"), false, hostsV);
         
                CheyUtil.centerWindow(thePickHostDialog, theDialogParent);
                
		  thePickHostDialog.setVisible(true);
		  thePickHostDialog.requestFocus();
                isLogining = false;
                return false;
            } else {
                return true;
            }
        }
    }
    
    /**
     * Only posts the request; the polling thread launches it within about 50 ms. Two calls before
     * a poll launch only the last index, for example BACKUP then RESTORE yields only RESTORE.
     */
    public void runManager(int arg1)
    {
	setClickedManager(arg1);
	isRunManager=true;
    }
    
    public void processEvent(AWTEvent arg1)
    {                       
        // Object events are consumed here and never reach the superclass handler.
        if (arg1 instanceof ObjectEvent) {
            Debug.out(888,"SharedApplet::processEvent() -> event = "+arg1);
            processObjectEvent((ObjectEvent)arg1);
            return;
        }
        
        super.processEvent(arg1);
    } 
    
    /**
     * A second registration throws TooManyListenersException and leaves the first listener in
     * place.
     */
    public synchronized void addObjectListener(ObjectListener arg) throws TooManyListenersException{
        if (objListener != null) {
            Debug.out(888,"SharedApplet::addObjectListener() -> Exception");
            throw new TooManyListenersException();
        }
        objListener = arg;
    }
    
    // forwards the event to the registered object listener
    protected void processObjectEvent(ObjectEvent arg) {
        Debug.out(888,"SharedApplet::processObjectEvent() called");
        if (objListener != null)
            objListener.objectReceived(arg);
    }
    
    /**
     * Handles dialog results. Element 0 is the code. SET_LOGIN_INFO carries username, password and
     * Locale; SET_DEFAULT_HOST carries the host; ABORT_LOGIN has nothing else. Non-Vector objects
     * and unknown codes are ignored.
     */
    public void objectReceived(ObjectEvent arg) {
        Object object = arg.arg;
        if (object instanceof Vector) {
            Vector v = (Vector)object;
            int event = ((Integer)v.elementAt(0)).intValue();
            switch (event) {
                
	    case SET_LOGIN_INFO:
		{
		    // The user counts as logged in before the audit call, so an audit failure (only
		    // printed) does not undo the login.
		    isLogin = true;
		    theDomainUsername = (String)v.elementAt(1);
		    theDomainPassword = (String)v.elementAt(2);
		    theImageCanvas.setUserName(theDomainUsername);
		    Debug.out(888,"SharedApplet::handleEvent(SET_LOGIN_INFO) -> Domain (User, Password) = (" 
			      + theDomainUsername 
			      + ", " + "********" + ")");
		    currentLocale = (Locale)v.elementAt(3);
		    Debug.out(888,"Locale is set to " + currentLocale.toString());
		    // The StringManager is built once and re-localized on later logins.
		    if ( stringSet == null ) {
			stringSet = new StringManager(currentLocale);
		    }
		    else {
			stringSet.resetLocale(currentLocale);
		    }
                    try{ 
                        IAuthUser authUser = new IAuthUser(theAuthSessComm);
                        authUser.constructor(theDomainUsername ,
                            new SString(theDomainPassword) , 
                            theDomainUsername,new SString(theDomainPassword));   
		    	authUser.audit(System.getProperty("user.name"), InetAddress.getLocalHost().getHostName() ,"login");
		    	authUser.destructor(); 
                    } catch (Throwable t) {  
                        t.printStackTrace();
                    }
		    // get discover hosts
		    discovery = new Discovery(this);
		    PVector hosts = new PVector();
		    discovery.getHosts(hosts);
		    hostsV = hosts.value;
		    
		    // Returning here leaves isLogin true but didPickHost false, so the next checkLogin
		    // goes straight to the pick-host branch.
		    if (hostsV.size() == 0) {
			if (!isDebug) {
			    Debug.out(888,"SharedApplet::handleEvent(SET_LOGIN_INFO) -> No " 
				      + CommonStrConst.ARCserveName 
				      + " hosts from Discovery Daemon");                
			    theMsgBox 
				= new MsgBox(this, theDialogTitle, 0, CommonString.getString("NO_HOSTS_RUNNING"));
			    theMsgBox.setVisible(true);
			    return;
			} else hostsV = fakedHosts();
		    }
		    
		    // get back default
                    String defaultHost = "";

		    pList = new IAuthPrefList(theAuthSessComm);
		try{  
		    pList.constructor(theDomainUsername,  new SString(theDomainPassword));
		    PString rString = new PString();
		    pList.get(theDomainUsername, "GlobalOptions", "DefaultHost", rString);
                    defaultHost = rString.value;                  
		}catch (Exception e) { 
		    e.printStackTrace();
		}
                    if (thePickHostDialog == (PickHostDialog)null) 
                        thePickHostDialog 
                            = new PickHostDialog(this, CommonString.getString("DEFAULT_ARCSERVE_HOST"), false, hostsV);
                    thePickHostDialog.setHost(defaultHost);
		    CheyUtil.centerWindow(thePickHostDialog, theDialogParent);
		    thePickHostDialog.setVisible(true);
		    thePickHostDialog.requestFocus();
		    return;
		} 
            // Completes login: it records the host, re-enables the button, and switches the canvas
            // to log-off state, which is what IsLogin reads. It then stores and loads preferences,
            // adjusts the encoding, and starts any pending launch.
            case SET_DEFAULT_HOST:
                didPickHost = true;
                theDefaultHost = (String)v.elementAt(1);
                theImageCanvas.setDefaultHost(theDefaultHost);
                Debug.out(888,"SharedApplet::handleEvent(SET_DEFAULT_HOST) -> Host = "+theDefaultHost);
                enableLoginButton();
                theImageCanvas.setLogOn(false);
                   
		    try{
	                if( pList != null ) {
	        		// pList is null only when SET_LOGIN_INFO was never handled; storing the
	        		// preference is then skipped.
	        		pList.put(theDomainUsername, "GlobalOptions",
	        			  "DefaultHost", theDefaultHost);
	                }
		    }catch (Exception e) {
			e.printStackTrace();
		    }
		    
		    try {
			prefList = new Preference(theDefaultHost, theDomainUsername, theDomainPassword,
						  theClientComm, theAuthSessComm);
			Debug.out(888,"SharedApplet::init() -> preference creatation done");
		    } catch(Exception ex) {
			ex.printStackTrace();
		    }

		    try
		    {
			//if in different host will do some local manager, need reset encoding.
			if ( !theCommHost.equalsIgnoreCase(theDefaultHost) && !isR10_5() )
			{	
			    PString rString = new PString();
			    // Uses the Discovery object left by the last host query. The encoding changes only
			    // when the lookup returns 0 and a non-null value.
			    int rc = discovery.getLangEncoding(theDefaultHost, rString);
			    if ( rc == 0 && rString.value != null )
			    {
				CheyUtil.setLangEncoding(rString.value);
			    }
			}
		    }
		    catch(Exception ex)
		    {
			ex.printStackTrace();
		    }
		    
	        isRegularUser = false;
		    // A manager clicked before login was complete is launched here the same way runManager
		    // does it, without another checkLogin.
		    if(theClickedManager != -1)
		    {			
				setBusyLoading(theClickedManager, true);
				Thread thread = new Thread(this, ""+theClickedManager);
				clickTracker.put(thread, new Integer(theClickedManager));
				thread.start();
		    }
                break;
            // Drops the user name and both login flags so the next attempt starts from the login
            // dialog.
            case ABORT_LOGIN:
                theImageCanvas.setUserName("");
                didPickHost = false;
                isLogin = false;
                break;
            }
        }
    }
    
    /**
     * Out-of-range indices, such as the -1 for "nothing pending", are ignored instead of throwing.
     */
    public final void setBusyLoading(int i, boolean flag)
    {
	if( (i >= 0) && (i < NUM_OF_MANAGERS) )
		isLoading[i] = flag;
    }
    
    /**
     * Resetting the counter before hiding the window lets the next launch create a fresh progress
     * window.
     */
    private void popUnknownMsg() {
        progressWindowCount = 0;
        if ( progressWindow != null )
            progressWindow.setVisible(false);
        new MsgBox(this, CommonString.getString("UNKNOWN_ERROR_TITLE"), 64,
                CommonString.getString("UNKNOWN_ERROR_CONTENT")).setVisible(true);
    }
    
    /**
     * Worker body for one manager launch. The manager index comes from clickTracker (0 if absent)
     * and the separate index from the thread name. It creates, sizes, centers and shows the frame,
     * then clears the manager's loading flag on every path.
     */
    public void run() {
        // get my own token
        Thread thread;
        long t1, t2;
	
        int manager = 0;
        thread = Thread.currentThread();
        // Removing the entry right away keeps clickTracker from holding finished threads.
        Integer mouse_clicked = (Integer)clickTracker.get(thread);
        
        if (mouse_clicked != null) {   
            clickTracker.remove(thread);
            manager = mouse_clicked.intValue();
        }
        
        Debug.out(888,"SharedApplet::run() -> Manager = "+theManager);
        Debug.out(888,"SharedApplet::run() -> Thread name = "+Thread.currentThread().getName());	
        t1 = System.currentTimeMillis();
        
        // The thread name is the decimal index set by runManager or SET_DEFAULT_HOST; any other
        // name makes parseInt throw.
        int index = Integer.parseInt(thread.getName());
	
	// On an R10.5 server the generic manager is refused with a message and not opened.
	if(isR10_5())
	{
	    if(index == GENERIC)
	    {

		theMsgBox 
		    = new MsgBox(this, CommonString.getString("ARCserveName"), 0, CommonString.getString("genericmanager.not.support"));
		theMsgBox.setVisible(true);

		CheyUtil.centerScreen(theMsgBox);       
		setBusyLoading(index, false);
		return;
	    }
	}
	
	// the Media Management Admin is an applet of its own page
	if (manager == MMA)
	{
	    runMMOAdmin("MMOAdmin.html");
	    setBusyLoading(manager, false);
	    return;
	}

	// open the manager
        try {
	    // The Windows look and feel is set globally before these two frames are built; if it is
	    // unavailable, the current look is kept.
	    if ( manager == TAPECOPY || manager == DOWNLOAD_VIRUS )
	    {
		try
		{
		    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch(Exception e)
		{
		}
	    }

            // A class that is not a Frame, or not a ManagerFrame at the cast below, fails into the
            // generic Exception handler and shows the unknown-error box.
            Frame m = (Frame)Class.forName(theClassString[manager]).newInstance();
	
                // With two concurrent launches, the first brings the count to 1 and creates the
                // window, and the second raises it to 2 and shows the same one. Whichever finishes
                // first resets the count to 0 and hides it.
                progressWindowCount++;
                if ( progressWindowCount == 1 )
                {
                    progressWindow = new ProgressWindow(m);
                }

                if ( progressWindow != null )
                    progressWindow.setVisible(true);
	
            ManagerFrame mf = (ManagerFrame)m;

	    // For example, the third backup frame gets the localized backup title plus " [3] "
	    // followed by " - " and the ARCserve string, since getManagerTitle increments backupCount
	    // on each call.
	    m.setTitle(getManagerTitle(manager) + getVersion());
            mf.setSharedApplet(this);
            // Registering the frame lets logOff close it, and the window listener lets
            // windowClosed remove it again.
            managerVector.addElement(mf);
            
            ((Frame)mf).addWindowListener(this);
            
            try
            {
		m.pack();
		Dimension actSize = m.getSize();
		Dimension prefSize = m.getPreferredSize();
		// The frame is packed first and forced to its preferred size if pack produced a different
		// one.
		if( (actSize.width != prefSize.width) || (actSize.height != prefSize.height) )
		{
		    m.setSize(prefSize);
		}
                // A backup frame shorter than 620 pixels is made 20 pixels taller; for example,
                // 600 becomes 620.
                if ((m instanceof BackupManagerTopFrame) && (m.getHeight()<620))	
                    m.setSize(m.getWidth(), m.getHeight()+20);
                    
                CheyUtil.centerWindow(m, theDialogParent);

                if ( progressWindow != null && progressWindowCount > 0 )
                {
                    progressWindowCount = 0;
                    progressWindow.setVisible(false);
                }

                    m.setVisible(true);
                m.requestFocus();
                    
                // Every manager except the device manager is centered a second time after it
                // becomes visible.
                if(manager != DEVICE)
                {
                    CheyUtil.centerWindow(m, theDialogParent);
                }
	  
                t2 = System.currentTimeMillis();
                Debug.out(888,"SharedApplet::run() -> Popup manager took " + (t2 - t1)/1000 + " seconds");
            }
            catch(Exception ex)
	    {
		ex.printStackTrace();
	    }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
	    setBusyLoading(manager, false);
            popUnknownMsg();
            return;
        } catch (InstantiationException ex) {
            ex.printStackTrace();
	    setBusyLoading(manager, false);
            popUnknownMsg();
            return;
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
	    setBusyLoading(manager, false);
            popUnknownMsg();
            return;
        } catch (Exception e) {
            e.printStackTrace();
	    setBusyLoading(manager, false);
            popUnknownMsg();
            return;
	}
        setBusyLoading(manager, false);
    }
    
    /**
     * No-op observer handed to ArcControl.add by isR10_5, which needs only the returned object.
     */
    private static Observer dummyObserver = new Observer() {
		public void update(Observable o, Object arg) {}
	};
	

    private ProgressWindow progressWindow;
    
    /**
     * Frames added here are closed by logOff together with the ones run opened; errors are
     * swallowed.
     */
    public void addManagerFrame(Frame frame) {
        try {
            managerVector.addElement(frame);
        } catch (Exception e) {}
    }
    
    public void addManagerApplet(Applet applet) {
        try {
            managerVector.addElement(applet);
        } catch (Exception e) {}
    }
    
    public final boolean isDebug() {
        return isDebug;
    }
    
    public final String getUsername() {
        return theDomainUsername;
    }
    
    public final String getPassword() {
        return theDomainPassword;
    }

    public final void refreshHostList() {
        discovery = new Discovery(this);
        PVector hosts = new PVector();
        discovery.getHosts(hosts);
        hostsV = hosts.value;
    }    

    public final Vector getHosts() {
        return hostsV;
    } 
    
    public final String getDomainName() {
        return domainName;
    }    

    public final String getCommHost() {
        return theCommHost;
    }
    
    public final int getCommPort() {
        return theCommPort;
    }
    
    /**
     * Reconnects when the client is missing or down. If the new connection also fails, the field
     * is cleared and null is returned, so callers must check for null.
     */
    public final ClientComm getClientComm() {
        if ( (theClientComm == null) || (!theClientComm.isConnected())) {
            theClientComm = new ClientComm(theCommHost, theCommPort, theCommFail);
        }
        
        if (!theClientComm.isConnected()) {
            theClientComm = null;
            return null;
        }
        
        return theClientComm;
    }
    
    /**
     * Creates a ClientComm without the CommFail handler when none exists. It returns null if not
     * connected, and opens the "iauth" session only once, reusing it afterwards even if the
     * ClientComm was replaced.
     */
    public final SessionComm getAuthSessComm() {   
        if (theClientComm == null) {
            theClientComm = new ClientComm(theCommHost, theCommPort);
        }
     
        if (!theClientComm.isConnected()) {
            theClientComm = null;
            return null;
        }
        
        if (theAuthSessComm == null) {
            theAuthSessComm = theClientComm.openSessionXDR("iauth", theCommHost);
        }
        
        return theAuthSessComm;
    }
    
    public final String getDefaultHost() {
        return theDefaultHost;
    }
    
    public final URL getImageURL() {
        return theImageURL;
    }

    /**
     * Fixed host list that replaces an empty discovery result only in debug mode.
     */
    private Vector fakedHosts() {
        Vector v = new Vector();
        v.addElement("sparc10");
        v.addElement("sparc20");
        v.addElement("open0");
        v.addElement("ultra2");
        v.addElement("hyperhp");
        
        return v;
    }
    
    /**
     * Records the VM vendor by prefix; only a Sun VM resets theDialogParent, and other vendors
     * leave it as it was.
     */
    public final void start() {
        Debug.out(888,"SharedApplet::start() called");
        ManagerFrame sf = null;  
	
	Debug.out(999,"SharedApplet::init() -> Start SharedApplet.......");

        String vendor = System.getProperty("java.vendor");
        if (vendor.startsWith("Sun")) {
            theVendor = VENDOR_SUNW;
            theDialogParent = null;
        } else if (vendor.startsWith("Netscape")) {
            theVendor = VENDOR_NSCP;
        } else if (vendor.startsWith("Microsoft")) {
            theVendor = VENDOR_MSFT;
        }
        
        Debug.out(888,"SharedApplet::init() -> theDialogParent = " + theDialogParent);
    }

    public final void stop() {
        Debug.out(888,"SharedApplet::stop() called");
    }
    
    /**
     * Sets the CommFail stopping flag first, then logs off (audit and close managers), disconnects
     * discovery, closes the connection and disposes the login dialog.
     */
    public final void destroy() {	
        theCommFail.isStopping = true;         
        logOff();
        discovery.disconnect();
        if ( (theClientComm != null) && (theClientComm.isConnected()) ) {
            theClientComm.close();
        }
        if (theDomainLoginDialog != null) {
            theDomainLoginDialog.setVisible(false);
            theDomainLoginDialog.dispose();
        }
        
        Debug.out(888,"SharedApplet::destroy() called");	
    }
    
    /**
     * Shows the wait cursor while disabled and the default cursor once enabled again.
     */
    public final void setEnabled(boolean b){
    	if(!b)
    		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	else
    		setCursor(Cursor.getDefaultCursor());
    	super.setEnabled(b);
    }

    /**
     * Ends any login in progress and restores the normal button image if the pressed one is still
     * drawn.
     */
    public final void enableLoginButton() {
        isLogining = false;
        isExtAppLogining = false;
        theImageCanvas.setEnabled(true);
	if( logonPressed == true )
	{
	    logonPressed = false;
	    Graphics g = theImageCanvas.getGraphics();
	    theImageCanvas.paintLogon(g);
	    g.dispose();
	}
    }
    
    /**
     * Blocks hot spot clicks through isLogining and blocks checkLogin(false) through
     * isExtAppLogining.
     */
    public final void disableLoginButton() {
        isLogining = true;
        isExtAppLogining = true;
    }
    
    public final int hasAccessTo() {
        return hasAccessTo(0, "");
    }
    
    // returns AdministratorRight, OperatorRight or UserRight for the logged-in user
    public final int hasAccessTo(int mgr, String client) {
        // A user matching the ARC_ROOT string is an administrator without any server call.
        // Otherwise the user's groups are fetched for the default host. Group names are checked in
        // list order, and any exception gives UserRight.
        try {
            String theUserSessionNameToAuth = CheyUtil.to8859Enc(getUsername());
            if ((theUserSessionNameToAuth.equals(CommonString.getString("ARC_ROOT")))) return AdministratorRight;
            
            SessionComm sessComm = getAuthSessComm();
            String passwdToAuthSession =  CheyUtil.to8859Enc(getPassword());
            String host = getDefaultHost();
            
            IAuthUser authUser = new IAuthUser(sessComm);
            authUser.constructor(theUserSessionNameToAuth, 
                new SString(""), 
                theUserSessionNameToAuth, new SString(passwdToAuthSession),
                host);
            PVector groups = new PVector();
            Integer rc = authUser.GetGroups(groups);
            // Any error code, and also "not in group", yields UserRight.
            if (rc.intValue() != AUTH_OK && rc.intValue()!=AUTH_USER_NOT_IN_GROUP) {
                authUser.destructor();
                return UserRight;
            }
            
            if (rc.intValue() == AUTH_USER_NOT_IN_GROUP) {
                authUser.destructor();
                return UserRight;
            }
            
            if (groups.value.size() > 0)
                for (int i = 0; i < groups.value.size(); i++) {
                    String groupName = (String)groups.value.elementAt(i);
                    // Within one group name, the operator match is tested before the administrator
                    // match, so a name containing both strings yields OperatorRight.
                    if (groupName.indexOf(CommonString.getString("OPERATOR")) != -1) {
                        authUser.destructor();
                        return OperatorRight;
                    } 
                    if (groupName.indexOf(CommonString.getString("ADMINISTRATOR")) != -1 || 
                            groupName.indexOf("BrightStorAB Administrator Group") != -1 || 
                            groupName.indexOf("BrightStorEB Administrator Group") != -1) {
                        authUser.destructor();
                        return AdministratorRight;
                    }
                }
            
            authUser.destructor();
            return UserRight;
        } catch (Exception whatever) {
            return UserRight;
        }
    }

    public void commdown() { commfail = true; }

    /**
     * True unless commdown has been called since the last commup.
     */
    public boolean commok() { return (commfail?false:true); }

    public void commup() { commfail = false; }

    public ArcControl getArcControl() {
        return theArcControl;
    }

    public Frame getQuickAccessFrame() {
        return theQuickAccessFrame;
    }
    
    /**
     * The cast keeps a null frame as null.
     */
    public FrameTracker getFrameTracker() {
        return (FrameTracker)theQuickAccessFrame;
    }
    
    /**
     * Needs prefList, which exists only after a default host is set.
     */
    public boolean getAutoRecoverState() {
        return prefList.getAutoRecoverState();
    }
    
    public void setAutoRecoverState(boolean b) {
        prefList.setAutoRecoverState(b);
    }

    
    /**
     * Builds the localized manager name plus " [n] ", where n is that manager type's incremented
     * static counter; for example, the first restore frame gets "[1]". An unknown index returns
     * the product name, "Manager" and a space, and increments no counter.
     */
    public String getManagerTitle(int manager) {
        StringBuffer strBuf = new StringBuffer();
        
        switch (manager) {
	case BACKUP:
	    strBuf.append(CommonString.getString("Backup.Manager"));
	    strBuf.append(" [").append(++backupCount);
	    break;
	case RESTORE:
	    strBuf.append(CommonString.getString("Restore.Manager"));
	    strBuf.append(" [").append(++restoreCount);
	    break;
	case JOB_STATUS:
	    strBuf.append(CommonString.getString("Job.Status.Manager"));
	    strBuf.append(" [").append(++jobStatusCount);
	    break;
	case DEVICE:
	    strBuf.append(CommonString.getString("Device.Manager"));
	    strBuf.append(" [").append(++deviceCount);
	    break;
	case DATABASE:
	    strBuf.append(CommonString.getString("Database.Manager"));
	    strBuf.append(" [").append(++databaseCount);
	    break;
	case MERGE:
	    strBuf.append(CommonString.getString("Merge.Manager"));
	    strBuf.append(" [").append(++mergeCount);
	    break;
	case SCAN:
	    strBuf.append(CommonString.getString("Scan.Manager"));
	    strBuf.append(" [").append(++scanCount);
	    break;
	case REPORT:
	    strBuf.append(CommonString.getString("Report.Manager"));
	    strBuf.append(" [").append(++reportCount);
	    break;
	case PROFILE:
	    strBuf.append(CommonString.getString("Profile.Manager"));
	    strBuf.append(" [").append(++profileCount);
	    break;
	case MEDIA_POOL:
	    strBuf.append(CommonString.getString("Media.Pool.Manager"));
	    strBuf.append(" [").append(++mediaPoolCount);
	    break;
	case GENERIC:
	    strBuf.append(CommonString.getString("Genric.Job.Manager"));
	    strBuf.append(" [").append(++genericCount);
	    break;
	case MMA:
	    strBuf.append(CommonString.getString("Media.Management.Admin"));
	    strBuf.append(" [").append(++mmaCount);
	    break;
	case TAPECOPY:
	    strBuf.append(CommonString.getString("Tapecopy.Tool"));
	    strBuf.append(" [").append(++tapecopyCount);
	    break;
	case DOWNLOAD_VIRUS:
	    strBuf.append(CommonString.getString("Download.Virus.Signature"));
	    strBuf.append(" [").append(++downloadVirusCount);
	    break;
	default:
	    strBuf.append(theARCserveName+CommonString.getString("Manager")+" ");
	    return strBuf.toString();
        }
	strBuf.append("] ");
        return strBuf.toString();
	}
        
    
    public final String getVersion()
    {
	// Returns " - " followed by the localized ARCserve string; run appends it to each manager
	// title.
	String strVersion = new StringBuffer().append(" - ").append(CommonString.getString("ARCserve")).toString();
	return strVersion;
    }

	public final Locale getLocale() {


		if ( currentLocale == null ) {
                    return Locale.getDefault();
		}
		else {
		    return currentLocale;
		}

	}

    public final boolean IsExtAppLogining() {
        return isExtAppLogining;
    }
        public void windowActivated(WindowEvent we) {
        }

        /**
         * Destroys the ManagerFrame, disposes the window, drops it from managerVector, detaches
         * this listener and then runs forceGC.
         */
        public void windowClosed(WindowEvent we) {
                Object obj = we.getSource();
                if( obj instanceof ManagerFrame )
                        ((ManagerFrame)obj).destroy();
                we.getWindow().dispose();
                obj=null;        
                managerVector.remove(we.getSource());   
                we.getWindow().removeWindowListener(this);
                we=null; 
                forceGC();
        } 
         
        /**
         * Reads the canvas state rather than isLogin, so it becomes true only once a default host
         * has been picked.
         */
        public final boolean IsLogin()
        {
            return !theImageCanvas.isLogOn();
        }

        public void windowClosing(WindowEvent we) {
        }

        public void windowDeactivated(WindowEvent we) {
        }

        public void windowDeiconified(WindowEvent we) {
        }

        public void windowIconified(WindowEvent we) {
        }

	/**
	 * Catch opening windows event for checking
	 */
    	public void windowOpened(WindowEvent we) 
    	{
    		// Any window that is an instance of the device manager frame class turns on
    		// useSwitchHost; a failure to load that class is only printed.
    		try 
    		{
				Class cls = Class.forName("cai.arcserve.device.TopFrame");
				if( cls.isInstance(we.getWindow()) )
				{
					useSwitchHost = true;
				}
			} 
			catch (Throwable e) 
			{
				e.printStackTrace();
			}
    	}

	// keep collecting while garbage collection still frees a noticeable amount of memory
	private void forceGC()
	{
		// Keeps running gc and finalization while the heap shrank or free memory grew by at least
		// 40096 bytes. For example, free memory going from 10,000,000 to 10,050,000 (+50,000)
		// repeats the loop, and a later +1,000 with an unchanged total stops it.
		long oldTF, oldF;
		Runtime rt = Runtime.getRuntime();
		long FreeMemoryThreshold = 40096;
		do {
			oldTF = rt.totalMemory();
			oldF = rt.freeMemory();
			rt.gc();
			rt.runFinalization();
		} while (rt.totalMemory() < oldTF || rt.freeMemory() >= oldF + FreeMemoryThreshold);
	}

    public final  boolean IsAppletInitFinish()
    {
    	return isAppletInitFinish;
    }
    
    public boolean isR10_5() {
        try {
            // Asks ArcControl with the current default host and credentials; any exception is
            // printed and the answer is false.
            return theArcControl.add(dummyObserver, theDefaultHost, theDomainUsername,theDomainPassword).isR10_5();	    
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	// opens the Device Manager against the given host
	public void setUseSwitchHost(String switchHost)
	{
		// Records the host and queues a device manager launch through the polling thread, so it
		// still passes checkLogin first.
		useSwitchHost = true;
		theSwitchHost = switchHost;
		runManager(DEVICE); 
	}
	
    public void runMMOAdmin(String mmoAdminPage) {
    	URL documentbase = null;
		try {
			// The page name is resolved against the document base and opened in a new browser
			// window; a malformed URL opens nothing.
			documentbase = new URL(getDocumentBase(), mmoAdminPage);
		} catch (MalformedURLException e) {
			documentbase = null;
		}
		
    	if(documentbase != null)
    	{
            getAppletContext().showDocument(documentbase,"_blank");
    	}
    }
 
}
