/*
 * Holds the shared state of the virus signature download UI: the frame and panels, the server
 * session and its handles, the logon credentials and the list of configured download sources. The
 * connection steps run in order: connectToUNISER opens the session on theCurrentHost,
 * createUnisrvServer sends the credentials to get sysHandler, and createDownloadServer uses that
 * handle to get serverHandler; the delete methods undo the last two steps. setConfiguration parses
 * a flat reply vector into ServerData entries, and startCallBack and stopCallBack register and
 * remove a CBAutoDownload callback object. Results are written back to the top frame, which is
 * cast to VirusSignatureTopFrame, through its isConnectServer and isSelectSource flags and
 * updateOKState.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.ErrorDialog;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.login.DataServer;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.applet.Applet;
import java.util.Vector;

import javax.swing.JFrame;

public class VirusSignatureData
{
  /**
   * Assigned by VirusSignApp.StartRun after construction.
   */
  public Applet             theVirusSignApplet;
  public JFrame             theTopFrame        = null;
  public ServerSourcePanel  theSourcePanel     = null;
  public DownloadPanel      theDownLoadPanel   = null;
  public HeadPanel          theHeadPanel      = null;

  /**
   * Not assigned in this class; it must be set before connectToUNISER uses it.
   */
  public ClientComm        theClientComm      = null;
  /**
   * The session that every request below goes through; while it is non-null, connectToUNISER
   * closes the old session before opening a new one.
   */
  public SessionComm       theQueueSC         = null;
  public static final String UNISER_SESSION    = "Unisrv_client";
  public DataServer   theDataServer     = null;

  public  boolean           isAppletCommUp     = true;
  public  boolean           isARCserveUp       = true;
  public  boolean           isQSUp             = true;
  public  boolean           isDSUp             = true;
  public  boolean           isMSUp             = true;


  public  boolean           wasAppletCommDown  = false;
  public  boolean           wasARCserveDown    = false;
  public  boolean           wasQSDown          = false;
  public  boolean           wasDSDown          = false;
  public  boolean           wasMSDown          = false;

  public  String            theCommHost      = "";
  public  String            theCurrentHost   = "";
  public  String            theDomainUsername   = "";
  public  String            theDomainPassword   = "";
  public  long              theServerTimeMiniSecDiff  = 0;

  // configured download sources and the remaining configuration text
  public  LinkedList             theServerList;
  public String                  sOtherConfiguration;

  public ErrorDialog        theErrorDialog;

  LogData theLogData = new LogData();

  /**
   * sysHandler comes from Unisrv_constructor, serverHandler from Unisrv_createServer, Handle from
   * CBUnisrv_constructor, and cbHandle is the key the callback object is registered under.
   */
  public Integer sysHandler = null;
  public Integer serverHandler = null;
  public Integer cbHandle = null;
  public Integer Handle = null;
  public CBAutoDownload cbAutoDownload = null;

  public VirusSignatureData()
  {
    this(null);
    init();
  }

  /**
   * The applet argument is not stored here, so callers set theVirusSignApplet themselves.
   */
  public VirusSignatureData(VirusSignApp theVirusSignApplet)
  {
    init();
  }

  /**
   * Drops the UI references, the callback handles and the source list, but keeps sysHandler,
   * serverHandler and the session; theServerList is non-null because init creates it.
   */
  public void clearData()
  {
     theServerList.clear();
     theTopFrame = null;
     theSourcePanel = null;
     theDownLoadPanel = null;
     theHeadPanel = null;
     cbHandle = null;
     Handle = null;
     cbAutoDownload = null;
  }

  public void init()
  {
    theServerList = new LinkedList();
  }

  /////////////////////////////////////////
  //                                     //
  //   Uniser connection functions       //
  //                                     //
  /////////////////////////////////////////

  public final void connectToUNISER()
  {
    // The frame is fetched first so that the failure branch can clear its connected flag.
    theTopFrame = getTopFrame();
    try {
      if(theQueueSC != null)
         theClientComm.closeSessionXDR(UNISER_SESSION);
      theQueueSC = theClientComm.openSessionXDR(UNISER_SESSION, theCurrentHost);

      VirusSignApp.DebugOut("finished create uniser session   ");
    }
    catch(   Exception  ex ) {
      ((VirusSignatureTopFrame)theTopFrame).isConnectServer = false;
      ((VirusSignatureTopFrame)theTopFrame).updateOKState();
      VirusSignApp.DebugOut("Failed to create uniser session    : " + ex);
    try
    {
      // Cleanup after a failed open; any error from it is ignored.
      theClientComm.closeSessionXDR(UNISER_SESSION);
    }
    catch(Exception e){}
    }
  }

  public void createUnisrvServer()
  {
    try {

        Vector parameters = new Vector();
        // Each string is converted with to8859Enc; the host is sent as a plain string, while the
        // user name and password are wrapped in SString.
        parameters.addElement(CheyUtil.to8859Enc(theCurrentHost));
        parameters.addElement(new SString(CheyUtil.to8859Enc(theDomainUsername)));
        parameters.addElement(new SString(CheyUtil.to8859Enc(theDomainPassword)));

        Vector results = (Vector)theQueueSC.requestXDR("Unisrv_constructor",parameters);

        // The first reply element becomes sysHandler; on an exception the previous value stays.
        sysHandler = (Integer)results.elementAt(0);

        VirusSignApp.DebugOut("VirusSignatureData::createUnisrvServer() --> sysHandler="+sysHandler);
    }
    catch(   Exception  ex ) {
      VirusSignApp.DebugOut("Failed to createUnisrvServer    : " + ex);
    }
  }

  /**
   * Any error is ignored, and sysHandler is not cleared afterwards.
   */
  public void deleteUnisrvServer()
  {
    try
    {
      Vector parameters = new Vector();

      parameters.addElement(sysHandler);

      Vector results = (Vector)theQueueSC.requestXDR("Unisrv_destructor",parameters);
    }
    catch(   Exception  ex ) {
    }
  }

  /**
   * Retries while the server answers with id 128 or 129, sleeping 200 ms each time; any other id
   * marks the frame connected. An exception clears serverHandler and returns false at once.
   */
  public boolean createDownloadServer()
  {
    Integer errorservice = new Integer(128);
    Integer erroruniser = new Integer(129);
    int finishflag =0;
    int i = 0;

    // 6*100 gives at most 600 attempts, about two minutes of sleeping; when they run out, false is
    // returned with the last error id still in serverHandler.
    while((finishflag == 0)&&(i<6*100))
    {
      i++;
      try {

        Vector parameters = new Vector();
        parameters.addElement(sysHandler);
        parameters.addElement("signdownload");
        Vector results = (Vector)theQueueSC.requestXDR("Unisrv_createServer",parameters);
        serverHandler = (Integer)results.elementAt(0);

        VirusSignApp.DebugOut("VirusSignatureData::createDownloadServer() --> serverHandler="+serverHandler);
        if((serverHandler.compareTo(errorservice)==0)||(serverHandler.compareTo(erroruniser)==0))
        {
           try{
             VirusSignApp.DebugOut("VirusSignatureData::createDownloadServer() --> error id="+serverHandler);
             Thread.currentThread().sleep(200);
           }
           catch(InterruptedException ie)
           {
           }
         }//retry while the server reports an error id
         else
         {
                ((VirusSignatureTopFrame)theTopFrame).isConnectServer = true;
                ((VirusSignatureTopFrame)theTopFrame).updateOKState();
              // Setting finishflag ends the loop and leads to the true result.
              finishflag = 1;
         }

      }
      catch(   Exception  ex ) {
        VirusSignApp.DebugOut("Failed to createDownloadServer    : " + ex);
       serverHandler = null;
       return false;
      }
    }
    if (finishflag ==1)
    {
       VirusSignApp.DebugOut("VirusSignatureData::createDownloadServer() --> finished");
       return true;
    }
    else
    {
       return false;
    }
  }

  public void deleteDownloadServer()
  {
    // Nothing is sent unless both handles exist.
    if((sysHandler==null)||(serverHandler == null))
       return;

    try
    {
      Vector parameters = new Vector();

      parameters.addElement(sysHandler);
      parameters.addElement(serverHandler);

      Vector results = (Vector)theQueueSC.requestXDR("Unisrv_deleteServer",parameters);
    }
    catch(   Exception  ex ) {
    }
  }

  public JFrame getTopFrame()
  {
      return theTopFrame;
  }

  public TopPanel getTopPanel()
  {
    // Always returns null.
    return null;
  }

  public String getTitle()
  {
    return(VirusSignApp.getString("IDS_TAPECOPY"));
  }


   /**
    * Expected layout: "SOURCES", a count n, n pairs of sequence and id, then n blocks of an id
    * followed by eight fields, then one string of other settings; for n=1 that is 1+1+2+(1+8)+1 =
    * 14 elements.
    */
   public void setConfiguration( Vector v )
   {
     String eventname = "";

     int index = 0;
     int size = 0;
     int total = 0;
     ServerData sourcedata =  null;

     VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> Start read configuration information");

     eventname = (String)v.elementAt(index++);

     if(eventname.compareToIgnoreCase("SOURCES")==0)
     {
        VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> read "+eventname);

        size = ((Integer)v.elementAt(index++)).intValue();

        VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> read "+size);

        //constuct server data list
        for(int i=0;i<size;i++)
        {
          sourcedata = new ServerData();
          sourcedata.theSequence      = ((String)v.elementAt(index++));
          sourcedata.theSourceID      = ((String)v.elementAt(index++));
          // New entries are appended at the end; the list is not emptied here, so only clearData
          // resets it between calls.
          theServerList.insertElementAt(sourcedata,theServerList.size());

          VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> read "+sourcedata.theSequence);
          VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> read "+sourcedata.theSourceID);
        }

        //read server detail information
        for(int i=0;i<size;i++)
        {
          String tempid  = ((String)v.elementAt(index++));
          VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> read "+tempid);
          int find=0;
          while(find<theServerList.size())
          {
             sourcedata = (ServerData)theServerList.elementAt(find);
             // Ids match case-insensitively, and the fields go to the first entry with that id.
             if(sourcedata.theSourceID.compareToIgnoreCase(tempid)==0)
             {
                 sourcedata.theSourceMethod  = ((String)v.elementAt(index++));
                 // Host, user, password, proxy and path texts are converted with toDefaultEnc; the
                 // method and fast-connect values are stored as they arrive.
                 sourcedata.theHostName      =  CheyUtil.toDefaultEnc((String)v.elementAt(index++));
                 sourcedata.theUserName      =  CheyUtil.toDefaultEnc((String)v.elementAt(index++));
                 sourcedata.thePassword      =  CheyUtil.toDefaultEnc((String)v.elementAt(index++));
                 sourcedata.theFastConnect   = ((String)v.elementAt(index++));
                 sourcedata.theProxyName     =  CheyUtil.toDefaultEnc((String)v.elementAt(index++));
                 sourcedata.theRemotePath    =  CheyUtil.toDefaultEnc((String)v.elementAt(index++));
                 sourcedata.thePath     =  CheyUtil.toDefaultEnc((String)v.elementAt(index++));
                 break;
             }
             find++;
          }//while find
        }

        // other settings' configuration
        sOtherConfiguration  = ((String)v.elementAt(index++));

        VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> read "+sOtherConfiguration);
     }
     else
     {
        // Any other first element leaves the list unchanged; the OK state below is still updated.
        VirusSignApp.DebugOut("VirusSignatureData::setConfiguration() --> failed to read configuration");
     }

     // a source counts as selected once any server is configured
     if (theServerList.size() > 0)  ((VirusSignatureTopFrame)theTopFrame).isSelectSource = true;
     else                           ((VirusSignatureTopFrame)theTopFrame).isSelectSource = false;
     ((VirusSignatureTopFrame)theTopFrame).updateOKState();
   }

   /**
    * Two requests are made: CBUnisrv_constructor with "AUTODOWNLOADSVR" and the host yields
    * Handle, and CBUnisrv_getCBHandle yields cbHandle, under which the CBAutoDownload object is
    * registered with the session. A failure partway through can leave Handle set while cbHandle
    * stays null.
    */
   public void startCallBack(SubmitDialog theSubmitDialog)
   {
      try {
         Vector parameters = new Vector();
         parameters.addElement("AUTODOWNLOADSVR");
         parameters.addElement(theCurrentHost);
         Vector results = (Vector)theQueueSC.requestXDR("CBUnisrv_constructor",parameters);
         Handle = (Integer)results.elementAt(0);

         parameters = new Vector();
         parameters.addElement( Handle );
         results = (Vector)theQueueSC.requestXDR("CBUnisrv_getCBHandle",parameters);

         cbHandle = (Integer)results.elementAt(0);
         theQueueSC.registerObject(cbHandle,  cbAutoDownload =  new CBAutoDownload(theSubmitDialog,cbHandle));

      }
      catch(   Exception  ex ) {
       VirusSignApp.DebugOut("Failed to register auto download callback function    : " + ex);

      }

   }

   /**
    * A null cbHandle means nothing is registered, so the method returns at once.
    */
   public void stopCallBack()
   {
      if(cbHandle == null )
         return;
      try
      {
         Vector parameters = new Vector();

         parameters.addElement( Handle );

         VirusSignApp.DebugOut("Stop call back --> start ");
         // The object is unregistered before the server-side destructor runs; the destructor takes
         // Handle, not cbHandle.
         theQueueSC.unregisterObject(cbHandle);
         VirusSignApp.DebugOut("Stop call back --> middle ");

         Vector results = (Vector)theQueueSC.requestXDR("CBUnisrv_destructor",parameters);
         VirusSignApp.DebugOut("Stop call back --> end ");
         // Cleared only when both calls succeed; after an exception cbHandle keeps its value.
         cbHandle = null;

      }
      catch( Exception  ex )
      {
           VirusSignApp.DebugOut("Failed to unregister Object: "+ex);
      }

   }
}
