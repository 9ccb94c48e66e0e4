/*
 * Applet that launches the tape copy tool. init reads the applet parameters, loads images, strings
 * and help, and takes the server host from the document base; in standalone mode the applet draws
 * a clickable image and asks for the logon itself, otherwise the host page passes credentials to
 * the four-argument StartRun. StartRun builds one TapecopyData from the stored credentials and
 * hosts, then opens or raises the TapecopyToolTopFrame and starts it on its own thread when it is
 * not busy. The static getString and DebugOut methods serve the rest of the package.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class TapecopyTool extends JApplet {

    /**
     * m_HostName becomes theCommHost and theDefaultHost becomes theCurrentHost of TapecopyData;
     * loadURLInfo sets both to the document base host.
     */
    String m_HostName = "", theDefaultHost = "", m_DomainUserName = "", m_DomainPassword = "";

    String _sStatus;
    String sParam;
    static Image _imagePassive;
    static Image _imageActive;
    static Image _imageCurrent;
    static Image rootImage = null;
    static Image groupImage = null;
    static Image tapeImage = null;
    static Image questionImage = null;
    static Image warningImage = null;
    static Image nowayImage = null;
    static final String SuccessPrimary = "OK";
    public static StringManager stringManager;
    Discovery discovery;
    HelpDir helpDir;
    Hashtable helpTable;
    static int OPERATE_NONE = -1;
    static int OPERATE_COPY = 0;
    static int OPERATE_EXIT = 1;
    static int MSG_QUESTION = 0;
    static int MSG_WARNING = 1;
    static int MSG_ERROR = 2;
    static int MSG_WARNING_QUESTION = 3;

    static AppletContext appletContext;
    public TapecopyData theTapecopyData = null;
    public TapecopyToolTopFrame theFrame = null;

    public static boolean isDebug = false;
    public static boolean isStandalone = false;
    /**
     * Set by a successful logon or by StartRun; while it is true checkLogin goes straight to
     * StartRun.
     */
    boolean isLogin = false;
    int _width, _height;

    public TapecopyTool() {
        helpTable = new Hashtable();
    }

    public void init() {
        CommonString.initCommonString(Locale.getDefault());
        stringManager = new StringManager(Locale.getDefault(), "cai.arcserve.tapecopy.MessageBundle");

        loadImages();
        // Only the presence of the standalone parameter matters; any value, even an empty one,
        // turns standalone mode on.
        sParam = getParameter("standalone");
        if (sParam == null) {
            isStandalone = false;
        } else {
            isStandalone = true;
        }

        // width and height default to the current bounds: a missing or non-numeric value such as
        // "abc" falls back to them, while "300" gives 300.
        Rectangle r = getBounds();
        int defWidth = r.width;
        int defHeight = r.height;

        sParam = getParameter("width");
        if (sParam == null) {
            _width = defWidth;
        } else {
            try {
                _width = Integer.valueOf(sParam).intValue();
            } catch (java.lang.NumberFormatException nbe) {
                _width = defWidth;
            }
        }

        sParam = getParameter("height");
        if (sParam == null) {
            _height = defHeight;
        } else {
            try {
                _height = Integer.valueOf(sParam).intValue();
            } catch (java.lang.NumberFormatException nbe) {
                _height = defHeight;
            }
        }

        _sStatus = getParameter("status");

        //        Setting the look and feel
        try {
            DebugOut("TapecopyTool::initjb() --> set look and feel");
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } //        If any error occurs, the default look and feel stays
        catch (Exception e) {

        }

        // Must run before checkLogin, because it sets m_HostName, which the logon dialog is given.
        loadURLInfo();
        initHelpDir("tapecopy help index");

        if (isStandalone) {
            //         Adding listeners for mouse
            addMouseListener(new MouseAdapter() {
                public void mouseEntered(MouseEvent mouseevent) {
                    this_mouseEntered(mouseevent);
                }

                public void mouseExited(MouseEvent mouseevent) {
                    this_mouseExited(mouseevent);
                }

                public void mouseReleased(MouseEvent mouseevent) {
                    this_mouseReleased(mouseevent);
                }
            });
            // no portal applet on this page sets the encoding that the logon and the requests convert
            // with, nor the common strings that the media names are read from
            CheyUtil.setLangEncoding("8859_1");
            cai.arcserve.common.CommonString.initCommonString(Locale.getDefault());
            checkLogin();
        }
        
        DebugOut("tapecopytool applet end init");

    }
    /**
     * Returns true when already logged in or the logon succeeds; an embedded applet that is not
     * logged in gets false without any dialog. The outcome is read from ld.id and the text fields
     * once the LogonDlg constructor returns.
     */
    public boolean checkLogin() {
        if (IsLogin()) {
            StartRun();
        } else {
            //first to login
            if (isStandalone == false) {
                return false;
            }

            JFrame frame = new JFrame();
            LogonDlg ld = new LogonDlg(frame, m_HostName, null, TapecopyTool.stringManager);
            requestFocus();

            if (ld.id == true) {
                // set user name and password
                m_DomainUserName = ld.tfUserName.getText();
                m_DomainPassword = ld.tfPassword.getText();
                StartRun();
                isLogin = true;
            }else{
                isLogin = false;
            }

            ld.dispose();
        }
        return isLogin;
    }
    /**
     * The new credentials and hosts reach TapecopyData only if it has not been created yet, since
     * StartRun copies them just once.
     */
    public void StartRun(String username, String password, String hostname,String defaulthost) {
        m_DomainUserName = username;
        m_DomainPassword = password;
	m_HostName = hostname;
	theDefaultHost = defaulthost;
        StartRun();
    }

    public void StartRun() {
	DebugOut("Tapecopytool::StartRun() --> start");
	isLogin = true;
        // TapecopyData is created once and reused, so later logons do not change its credentials
        // until closeTopFrame or destroy clears it.
        if (theTapecopyData == null) {
            theTapecopyData = new TapecopyData();
            theTapecopyData.theTapecopyApplet = this;
            DebugOut("VirusSignApp::init() --> m_HostName is " + m_HostName);
            theTapecopyData.theDomainUsername = m_DomainUserName;
            theTapecopyData.theDomainPassword = m_DomainPassword;
            theTapecopyData.theCurrentHost = theDefaultHost;
            theTapecopyData.theCommHost = m_HostName;
        }
        
        // A hidden frame is replaced by a new one on the same data; a visible one is only raised.
        if (theFrame == null) {
            theFrame = new TapecopyToolTopFrame(theTapecopyData, getString("IDS_TAPECOPY"));
        } else {
            if (theFrame.isVisible() == false) {
                theFrame = new TapecopyToolTopFrame(theTapecopyData, getString("IDS_TAPECOPY"));
            } else {
                theFrame.toFront();
            }
        }
        // The frame is marked busy before it is shown and started as a Runnable on a new thread,
        // so a second StartRun while it is busy starts no further thread.
        synchronized (theFrame.isBusy) {
            if (theFrame.isBusy.booleanValue() == false) {
                    theFrame.isBusy = Boolean.TRUE;
                    theFrame.setVisible(true);
		    (new Thread(this.theFrame)).start();
           }
           else {
                    DebugOut("VirusSignatureTopFrame is busy");
           }
	}
    }

    public void run()
    {

    }

    /**
     * Creates the StringManager lazily so static callers work even before init has run.
     */
    public static String getString(String nm) {
        if (stringManager == null) {
            CommonString.initCommonString(Locale.getDefault());
            stringManager = new StringManager(Locale.getDefault(), "cai.arcserve.tapecopy.MessageBundle");
        }
        return stringManager.getString(nm);
    }

    /**
     * Same lazy setup, passing variables through to the StringManager.
     */
    public static String getString(String nm, Object variables[]) {
        if (stringManager == null) {
            CommonString.initCommonString(Locale.getDefault());
            stringManager = new StringManager(Locale.getDefault(), "cai.arcserve.tapecopy.MessageBundle");
        }
        return stringManager.getString(nm, variables);
    }

    /**
     * Resolves the icon base from the imagebase parameter, or ./icons/, relative to the document
     * base and hands it to ResourceServer and MediaServer. On a malformed URL only a status
     * message is shown and the hosts are not set.
     */
    public void loadURLInfo() {
        URL url = null;
        try {
            String help;
            if ((help = getParameter("imagebase")) != null) {
                url = new URL(getDocumentBase(), help);
            } else {
                url = new URL(getDocumentBase(), "./icons/");
            }

            m_HostName = getDocumentBase().getHost();
            theDefaultHost = m_HostName;
            ResourceServer.init(url, this);
            MediaServer.init(url, this);

        } catch (MalformedURLException mufe) {
            showStatus("Bad URL");
        }
    }

    /**
     * Static counterpart of loadImages that loads the tree and dialog icons from the given
     * applet's code base into the shared static fields.
     */
    public static void preLoadImage(Applet applet) {

        rootImage = applet.getImage(applet.getCodeBase(), "images/tapecopyroot.gif");
        groupImage = applet.getImage(applet.getCodeBase(), "images/group.gif");
        tapeImage = applet.getImage(applet.getCodeBase(), "images/tape_1.gif");
        questionImage = applet.getImage(applet.getCodeBase(), "images/question.gif");
        warningImage = applet.getImage(applet.getCodeBase(), "images/warning.gif");
        nowayImage = applet.getImage(applet.getCodeBase(), "images/noway.gif");


        // Each image has its own tracker ID and the waits run in order, so this blocks until all
        // six are loaded or have failed; an interrupt ends the wait early and is ignored.
        MediaTracker mt = new MediaTracker(applet);
        mt.addImage(rootImage, 0);
        mt.addImage(groupImage, 1);
        mt.addImage(tapeImage, 2);
        mt.addImage(questionImage, 3);
        mt.addImage(warningImage, 4);
        mt.addImage(nowayImage, 5);
        try {
            mt.waitForID(0);
            mt.waitForID(1);
            mt.waitForID(2);
            mt.waitForID(3);
            mt.waitForID(4);
            mt.waitForID(5);
        } catch (InterruptedException e) {
        }
    }

    /**
     * The passive and active images come from page parameters relative to the document base; the
     * tree and dialog icons come from the code base and are waited for below.
     */
    public void loadImages() {
        sParam = getParameter("imagePassive");
        _imagePassive = getImage(getDocumentBase(), sParam);

        sParam = getParameter("imageActive");
        _imageActive = getImage(getDocumentBase(), sParam);

        // The passive image shows until the mouse enters.
        _imageCurrent = _imagePassive;

        rootImage = getImage(getCodeBase(), "images/tapecopyroot.gif");
        groupImage = getImage(getCodeBase(), "images/group.gif");
        tapeImage = getImage(getCodeBase(), "images/tape_1.gif");
        questionImage = getImage(getCodeBase(), "images/question.gif");
        warningImage = getImage(getCodeBase(), "images/warning.gif");
        nowayImage = getImage(getCodeBase(), "images/noway.gif");

        MediaTracker mt = new MediaTracker(this);
        mt.addImage(rootImage, 0);
        mt.addImage(groupImage, 1);
        mt.addImage(tapeImage, 2);
        mt.addImage(questionImage, 3);
        mt.addImage(warningImage, 4);
        mt.addImage(nowayImage, 5);
        try {
            mt.waitForID(0);
            mt.waitForID(1);
            mt.waitForID(2);
            mt.waitForID(3);
            mt.waitForID(4);
            mt.waitForID(5);
        } catch (InterruptedException e) {
        }

    }
    /**
     * Cuts one frame from a horizontal strip: for subWidth 16 and index 3 the crop starts at x =
     * 48 and is 16 wide and height tall. A null image or negative index gives null.
     */
    public Image getSubImage(Image image, int index, int subWidth, int height) {
        if ((image == null) || index < 0) {
            return (null);
        }
        CropImageFilter filter = new CropImageFilter(index * subWidth, 0, subWidth, height);
        ImageProducer procur = image.getSource(); //original image producer
        return (createImage(new FilteredImageSource(procur, filter)));
    }
    public final void initHelpDir(String type) {
        initHelpDir(type, HelpDir.DEFAULT_TARGET);
    }

    /**
     * Help directories are cached per type; a later call with the same type keeps the first
     * HelpDir and its target.
     */
    public final void initHelpDir(String type, String target) {

        if (helpTable.get(type) != null) {
            return;
        }

        helpDir = new HelpDir(
                this,
                type,
                target);
        helpTable.put(type, helpDir);
    }

    /**
     * An unknown type gets a HelpDir with the default target on first request.
     */
    public final HelpDir getHelpDir(String type) {
        HelpDir hpForm = (HelpDir) helpTable.get(type);

        if (hpForm == null) {
            initHelpDir(type);
            hpForm = (HelpDir) helpTable.get(type);
        }


        return hpForm;

    }

    public void destroy() {
        if (theTapecopyData != null) {
            theTapecopyData.theSourceTapeInfoList.clear();
            theTapecopyData.theDestinationTapeInfoList.clear();
            theTapecopyData = null;
        }

    }

    /**
     * Registered only in standalone mode: shows the active image, changes the cursor and puts the
     * status parameter in the browser status bar.
     */
    void this_mouseEntered(MouseEvent mouseevent) {
        setCursor(Cursor.getPredefinedCursor(12));
        _imageCurrent = _imageActive;
        getAppletContext().showStatus(_sStatus);
        repaint();
    }

    void this_mouseExited(MouseEvent mouseevent) {

        setCursor(Cursor.getPredefinedCursor(0));
        _imageCurrent = _imagePassive;
        getAppletContext().showStatus("");
        repaint();
    }

    /**
     * A click starts the tool, asking for a logon first when needed.
     */
    void this_mouseReleased(MouseEvent mouseevent) {
        checkLogin();
    }

    public static void DebugOut(String msg) {
        if (isDebug) {
            System.out.println(msg);
        }
    }

    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Draws the current image scaled to the width and height values; nothing is drawn when
     * embedded.
     */
    public void paint(Graphics g) {
        if (isStandalone == true) {
            g.drawImage(_imageCurrent, 0, 0, _width, _height, this);
        }
    }
    public boolean IsLogin()
    {
        return isLogin;
    }
    
    /**
     * These getters read theTapecopyData, so they need StartRun to have run and closeTopFrame or
     * destroy not to have cleared it since.
     */
    public String getHostName()
    {
        return theTapecopyData.theCurrentHost;

    }
    public String getDomainUserName()
    {
        return theTapecopyData.theDomainUsername;
    }
    public String getDomainPassword()
    {
        return theTapecopyData.theDomainPassword;        
    }
    /**
     * Hides the frame, then dispatches a WINDOW_CLOSING event so the frame's window listeners run
     * their close handling; the shared data is dropped so the next StartRun builds a new one.
     */
    public void closeTopFrame() {
        if (theFrame != null) {
            theFrame.setVisible(false);
            theFrame.dispatchEvent(new WindowEvent(theFrame, WindowEvent.WINDOW_CLOSING));
            
        }
        if (theTapecopyData != null) {
            theTapecopyData.theSourceTapeInfoList.clear();
            theTapecopyData.theDestinationTapeInfoList.clear();
            theTapecopyData = null;
        }
        

    }
}
