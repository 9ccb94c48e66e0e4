/*
 * Runs as a page applet that, in standalone mode, draws a passive or active image button, asks for
 * a domain logon when it is clicked, and then opens the virus signature download frame. init loads
 * strings and images, reads the size and status text from page parameters, takes the host from the
 * document URL and registers a help topic. StartRun builds one shared VirusSignatureData, copies
 * the credentials and hosts into it, then creates or raises the top frame and runs it on a new
 * thread unless the frame is busy. A host page can instead pass credentials in through the
 * four-argument StartRun.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.comm.ClientComm;
import cai.lang.PInteger;
import cai.lang.PString;

import java.applet.Applet;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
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

public class VirusSignApp extends JApplet  {

  /**
   * Host of the document base, set in loadURLInfo; it is shown in the logon dialog and copied into
   * the data object's theCommHost.
   */
  String m_HostName = "";
  String theDefaultHost = "";

  String m_DomainUserName = "";
  String m_DomainPassword = "";

  String _sStatus;
  String sParam;
  static Image sourceImage = null;
  static Image timeImage = null;
  static Image dateImage = null;
  static Image questionImage = null;
  static Image warningImage = null;
  static Image nowayImage = null;

  static Image _imagePassive;
  static Image _imageActive;
  /**
   * Points at either the passive or the active image; the mouse handlers switch it and paint draws
   * it.
   */
  static Image _imageCurrent;

  HelpDir helpDir;
  Hashtable helpTable = new Hashtable();

  int _width;
  int _height;

  static int OPERATE_NONE = -1;
  static int OPERATE_EXIT = 0;
  static int MSG_QUESTION = 0;
  static int MSG_WARNING = 1;
  static int MSG_ERROR = 2;


  /**
   * Static so that getString can build it lazily when it is called before init has run.
   */
  public static StringManager stringManager;

  public VirusSignatureData theVirusSignatureData = null;
  public VirusSignatureTopFrame theFrame = null;

  /**
   * Gates DebugOut; while false, no debug text is printed.
   */
  public static boolean isDebug = false;

  public static boolean isStandalone = false;
  /**
   * Set by StartRun; once it is true, checkLogin skips the dialog and only reopens the frame.
   */
  public boolean isLogin = false;

  //Initialize the applet
  public void init()
  {
    CommonString.initCommonString(Locale.getDefault());
    stringManager = new StringManager(Locale.getDefault(),
      "cai.arcserve.virussign.MessageBundle");

    loadImages();

    // Only the parameter's presence counts: any value, even an empty one, turns standalone mode
    // on.
    sParam = getParameter("standalone");
    if (sParam == null)
      isStandalone = false;
    else
      isStandalone = true;

    Rectangle rect = getBounds();

    sParam = getParameter("width");
    // For example, width=300 gives 300, while a missing or non-numeric value such as "abc" falls
    // back to the applet's own bounds.
    if (sParam == null)
    {
      _width = rect.width;
    }
    else
    {
      try
      {
        _width = Integer.valueOf(sParam).intValue();
      }
      catch (NumberFormatException e)
      {
        _width = rect.width;
      }
    }

    sParam = getParameter("height");
    if (sParam == null)
    {
      _height = rect.height;
    }
    else
    {
      try
      {
        _height = Integer.valueOf(sParam).intValue();
      }
      catch (NumberFormatException e)
      {
        _height = rect.height;
      }
    }

    _sStatus = getParameter("status");

    try
    {
      // If this look and feel cannot be loaded, the exception is ignored and the current one
      // stays.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    } catch (Exception e){}

    // Must run before checkLogin below, because the logon dialog is given m_HostName, which this
    // call fills in.
    loadURLInfo();
    initHelpDir("virussign help index");

    if (isStandalone)
    {
      // Hover swaps the drawn image and the status text, and a release triggers the logon.
      addMouseListener(new java.awt.event.MouseAdapter()
      {
        public void mouseEntered(java.awt.event.MouseEvent e)
        {
          this_mouseEntered(e);
        }

        public void mouseExited(java.awt.event.MouseEvent e)
        {
          this_mouseExited(e);
        }

        public void mouseReleased(java.awt.event.MouseEvent e)
        {
          this_mouseReleased(e);
        }
      });

      // no portal applet on this page sets the encoding that the logon and the requests convert with
      CheyUtil.setLangEncoding("8859_1");
      // In standalone mode the logon dialog appears at once, without waiting for a click.
      checkLogin();
    }

    DebugOut("VirusSignApp::init() --> end");
  }

  /**
   * Returns false without any dialog outside standalone mode; otherwise dlg.id being true counts
   * as an accepted logon.
   */
  public boolean checkLogin()
  {
    if (isLogin)
    {
      StartRun();
      return true;
    }
    if (isStandalone == false)
      return false;

    JFrame parent = new JFrame();
    LogonDlg dlg = new LogonDlg(parent,m_HostName,null,stringManager);
    requestFocus();
    if (dlg.id)
    {
      // The credentials are stored before StartRun, which copies them into the data object only
      // when it first creates that object.
      m_DomainUserName = dlg.tfUserName.getText();
      m_DomainPassword = dlg.tfPassword.getText();
      StartRun();
      isLogin = true;
    }
    dlg.dispose();

    return isLogin;
  }

  /**
   * Note the crossing: the default host goes into m_HostName and the current host into
   * theDefaultHost, which StartRun then copies into theCommHost and theCurrentHost.
   */
  public void StartRun(String sDomainUserName, String sDomainPassword,String sDefaultHostName, String sCurrentHost)
  {
    m_DomainUserName = sDomainUserName;
    m_DomainPassword = sDomainPassword;

    m_HostName = sDefaultHostName;
    theDefaultHost = sCurrentHost;

    StartRun();
  }

  public void StartRun()
  {
    DebugOut("VirusSignApp::StartRun() --> start");
    isLogin = true;
    // The data object is created once per applet, so credentials supplied in later calls do not
    // reach it.
    if (theVirusSignatureData == null)
    {
      theVirusSignatureData = new VirusSignatureData();

      theVirusSignatureData.theVirusSignApplet = this;
      DebugOut("VirusSignApp::init() --> m_HostName is "+m_HostName);
      if  (m_DomainUserName != null)
      {
        theVirusSignatureData.theDomainUsername = m_DomainUserName;
      }
      if  (m_DomainPassword != null)
      {
        theVirusSignatureData.theDomainPassword = m_DomainPassword;
      }
      if (theDefaultHost != null)
        theVirusSignatureData.theCurrentHost = theDefaultHost;
      if (theDefaultHost!= null)
        theVirusSignatureData.theCommHost = m_HostName;
    }
    // A new frame is built when none exists or the old one is hidden; a visible frame is only
    // brought to the front.
    if ( theFrame == null)
    {
       theFrame = new VirusSignatureTopFrame(theVirusSignatureData,getString("IDS_VIRUSSIGNATURE"));
    }
    else if (!theFrame.isVisible())
    {
       theFrame = new VirusSignatureTopFrame(theVirusSignatureData,getString("IDS_VIRUSSIGNATURE"));
    }
    else
    {
       theFrame.toFront();
    }

    // The isBusy check stops a second worker thread from starting while the frame is still marked
    // busy.
    synchronized(theFrame.isBusy)
    {
      if(theFrame.isBusy)
      {
         DebugOut("VirusSignatureTopFrame is busy");
         return;
      }
      else
      {
         theFrame.isBusy = Boolean.TRUE;
         theFrame.setVisible(true);
         Thread thread = new Thread(theFrame);
         thread.start();
      }
    }
  }

  public void run(){
  }


  /**
   * Builds the string manager lazily with the same setup as init, so static callers work before
   * the applet has initialised.
   */
  public static String getString(String key)
  {
    if (stringManager == null)
    {
      CommonString.initCommonString(Locale.getDefault());
      stringManager = new StringManager(Locale.getDefault(),
         "cai.arcserve.virussign.MessageBundle");
    }

    return stringManager.getString(key);
  }

  /**
   * Opens a connection to the host on port 6072 and closes it again; the returned name stays the
   * empty string it starts as.
   */
  public String GetPrimaryHostName(String theCurrentHost)
  {
      String theHostName = "";
      Integer status = new Integer(0);
      PInteger basevalue = new PInteger();
      PString name = new PString();
      PString seqnum = new PString();
      PString rectime = new PString();

      ClientComm cc = new ClientComm(theCurrentHost,6072);
      cc.close();
      return theHostName;
  }


  //Resolve the host and the image base from the document URL
  public void loadURLInfo()
  {
    // Image URLs resolve against "./images/" relative to the document base; on a malformed URL
    // only the status line changes and the hosts keep their previous values.
    URL url = null;

    try
    {
      //init download icons
      url = new URL(getDocumentBase(),"./images/");
      m_HostName = getDocumentBase().getHost();
      theDefaultHost = m_HostName;

      ResourceServer.init(url,this);
      MediaServer.init(url,this);
    }
    catch(MalformedURLException e){
      showStatus("Bad URL");
    }
  }

  /**
   * Static form of the fixed-image loading in loadImages: it uses the given applet's code base and
   * ignores an interrupt during the waits.
   */
  public static void preLoadImages(Applet theApplet)
  {
    sourceImage = theApplet.getImage(theApplet.getCodeBase(),"images/download_source.gif");
    timeImage = theApplet.getImage(theApplet.getCodeBase(),"images/download_time.gif");
    dateImage = theApplet.getImage(theApplet.getCodeBase(),"images/download_date.gif");
    questionImage = theApplet.getImage(theApplet.getCodeBase(),"images/question.gif");
    warningImage = theApplet.getImage(theApplet.getCodeBase(),"images/warning.gif");
    nowayImage = theApplet.getImage(theApplet.getCodeBase(),"images/noway.gif");


    MediaTracker theMediaTracker = new MediaTracker(theApplet);

    // Each image gets its own tracker ID so that each wait covers exactly one image.
    theMediaTracker.addImage(sourceImage,0);
    theMediaTracker.addImage(timeImage,1);
    theMediaTracker.addImage(dateImage,2);
    theMediaTracker.addImage(questionImage,3);
    theMediaTracker.addImage(warningImage,4);
    theMediaTracker.addImage(nowayImage,5);

    try
    {
       theMediaTracker.waitForID(0);
       theMediaTracker.waitForID(1);
       theMediaTracker.waitForID(2);
       theMediaTracker.waitForID(3);
       theMediaTracker.waitForID(4);
       theMediaTracker.waitForID(5);
    }
    catch (InterruptedException e){}
  }

  public void loadImages()
  {

    MediaTracker taper;

    taper = new MediaTracker(this);

    // The button image names come from page parameters and resolve against the code base.
    sParam = getParameter("imagePassive");
    _imagePassive = getImage(getCodeBase(), sParam);

    sParam = getParameter("imageActive");
    _imageActive = getImage(getCodeBase(), sParam);

    // The button starts in its passive look until the mouse enters.
    _imageCurrent = _imagePassive;


    sourceImage = getImage(getCodeBase(),"images/download_source.gif");
    timeImage = getImage(getCodeBase(),"images/download_time.gif");
    dateImage = getImage(getCodeBase(),"images/download_date.gif");
    questionImage = getImage(getCodeBase(),"images/question.gif");
    warningImage = getImage(getCodeBase(),"images/warning.gif");
    nowayImage = getImage(getCodeBase(),"images/noway.gif");

    MediaTracker theMediaTracker = new MediaTracker(this);

    theMediaTracker.addImage(sourceImage,0);
    theMediaTracker.addImage(timeImage,1);
    theMediaTracker.addImage(dateImage,2);
    theMediaTracker.addImage(questionImage,3);
    theMediaTracker.addImage(warningImage,4);
    theMediaTracker.addImage(nowayImage,5);

    try
    {
       theMediaTracker.waitForID(0);
       theMediaTracker.waitForID(1);
       theMediaTracker.waitForID(2);
       theMediaTracker.waitForID(3);
       theMediaTracker.waitForID(4);
       theMediaTracker.waitForID(5);
    }
    catch (InterruptedException e){
      // On interrupt the method returns early, so some images may still be loading.
      return;
    }

    DebugOut("VirusSignApp::loadImages() --> end load icon image");
  }

  /**
   * Cuts frame n from a horizontal strip of equal-width frames; for example, n=2 with width=16
   * crops x 32 to 48. A null image or a negative n yields null.
   */
  public Image getSubImage(Image image,int n, int width, int height){

    if((image==null) || (n<0))
      return(null);

    CropImageFilter f =new CropImageFilter(n*width,0,width,height);
    ImageProducer prod = image.getSource();

    return(createImage(new FilteredImageSource(prod,f)));
  }

  public final void initHelpDir(String topic){
    initHelpDir(topic, HelpDir.DEFAULT_TARGET);
  }

  /**
   * Keeps one HelpDir per topic, so repeated calls for a topic do nothing; helpDir holds the one
   * created most recently.
   */
  public final void initHelpDir(String topic, String target){
    if(helpTable.get(topic) != null)
      return;

    helpDir = new HelpDir(this, topic, target);
    helpTable.put(topic, helpDir);
  }

  /**
   * An unknown topic is registered on demand with the default target.
   */
  public final HelpDir getHelpDir(String topic){
    HelpDir helpdir = (HelpDir)helpTable.get(topic);

    if(helpdir == null){
      initHelpDir(topic);
      helpdir = (HelpDir)helpTable.get(topic);
    }

    return helpdir;
  }

  //Destroy the applet
  public void destroy() {
  }

  void this_mouseEntered(MouseEvent e)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    _imageCurrent = _imageActive;
    // The status bar shows the page's "status" parameter while the pointer is over the applet.
    getAppletContext().showStatus(_sStatus);

    repaint();
  }

  void this_mouseExited(MouseEvent e)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    _imageCurrent = _imagePassive;
    getAppletContext().showStatus("");

    repaint();
  }

  void this_mouseReleased(MouseEvent e)
  {
    checkLogin();
  }

  public static void DebugOut(String m)
  {
    if (isDebug == true)
      System.out.println(m);
  }

  /**
   * Calls paint directly instead of the default update, which would clear the background first.
   */
  public void update(Graphics g){
      paint(g);
  }

  public void paint(Graphics g){
    // The button image is drawn only in standalone mode, scaled to the parameter width and height.
    if(isStandalone)
      g.drawImage(_imageCurrent, 0, 0, _width, _height, this);
  }

  public boolean IsLogin()
  {
    return isLogin;
  }
  /**
   * These getters dereference theVirusSignatureData, which exists only after StartRun has run.
   */
  public String getHostName()
  {
     return theVirusSignatureData.theCurrentHost;
  }
  public String getDomainUserName()
  {
     return theVirusSignatureData.theDomainUsername;
  }
  public String getDomainPassword()
  {
     return theVirusSignatureData.theDomainPassword;
  }
  /**
   * Hides the frame first, then sends WINDOW_CLOSED so the frame's own close handling runs.
   */
  public void closeTopFrame()
  {
    if (theFrame != null)
    {
      theFrame.setVisible(false);
      theFrame.dispatchEvent(new WindowEvent(theFrame,
                                      WindowEvent.WINDOW_CLOSED));
    }
  }
}
