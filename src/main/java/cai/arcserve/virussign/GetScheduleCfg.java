/*
 * Background thread that loads the server's virus update settings into the UI. run sends four
 * Unisrv_getSrvConfigure queries in a fixed order over the shared queue session. Type 4 checks for
 * an antivirus engine, type 1 fills engine versions in the head panel, type 3 feeds
 * setConfiguration and type 2 feeds the download panel's schedule. It then marks the top frame as
 * configured and refreshes that frame's OK state.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.comm.SessionComm;

import java.util.Vector;

public class GetScheduleCfg extends Thread {
   /**
    * Reset to FALSE at the end of run, including when the client is not connected.
    */
   public Boolean  isBusy = Boolean.FALSE;
   SessionComm theQueueSC;
   public VirusSignatureData theVSData = null;
   

   public GetScheduleCfg(VirusSignatureData aVSData) {
      super();
      theVSData = aVSData;
      init();
   }

   private void init()
   {
   }

   public void run()
   {
      VirusSignApp.DebugOut("GetSignVersion::run() --> start");
    if (theVSData.theClientComm.isConnected()) {

      if((theVSData.sysHandler==null) || ( theVSData.serverHandler==null) )
    return;
      try {
         theQueueSC = theVSData.theQueueSC;
         Vector out = new Vector();
         
         Integer nQueryType = new Integer(4);
         Vector InArgs = new Vector();
           // data
         InArgs.addElement(theVSData.sysHandler);
           InArgs.addElement(theVSData.serverHandler);
           InArgs.addElement( nQueryType );
           out = (Vector) theQueueSC.requestXDR("Unisrv_getSrvConfigure", InArgs);
         // A first element above zero means no engine was found. The warning is shown and run
         // returns at once, skipping the later queries, setSourceInfo and the isBusy reset.
         if(((Integer)out.elementAt(0)).intValue()>0)
           {           
                     YesNoDialog m_errorDialog = new YesNoDialog(theVSData.theTopFrame,VirusSignApp.getString("IDS_VIRUSSIGNATURE"),false,VirusSignApp.getString("IDS_ERROR_NOT_FOUND_AVENGINE")
                   ,VirusSignApp.OPERATE_NONE,VirusSignApp.MSG_WARNING);
                     m_errorDialog.pack();
                     CheyUtil.centerWindow(m_errorDialog,theVSData.theTopFrame);
                     m_errorDialog.setVisible(true);
                     return;
           }
         
         nQueryType = new Integer(1);
         InArgs = new Vector();
           // Data
           InArgs.addElement(theVSData.sysHandler);
           InArgs.addElement(theVSData.serverHandler);
           InArgs.addElement( nQueryType );
           // Send to XDR and get result
         out = (Vector) theQueueSC.requestXDR("Unisrv_getSrvConfigure", InArgs);
           // Update VirusSignature info page with returned informations
         Integer theN = (Integer)out.elementAt(0);
         String theEngineName;
         String theLastDate;
         String theVersionID;
         VirusSignApp.DebugOut("GetSignVersion::run()--> get version data n= "+theN.intValue() );
         // Engine entries are cleared first so that repeated runs do not pile up. The reply holds
         // a count n, then n triples of name, version and date; with n = 2 they sit at elements 1
         // to 3 and 4 to 6.
         theVSData.theHeadPanel.cleanEngineInfo();
         for ( int i = 0 ; i < theN.intValue() ; ++i )
         {
            theEngineName = (String)out.elementAt( 1 + i*3);
            theVersionID  = (String)out.elementAt( 2 + i*3);
            theLastDate   = (String)out.elementAt( 3 + i*3);
            VirusSignApp.DebugOut("GetSignVersion::run()--> theEngineName= "+theEngineName );
            VirusSignApp.DebugOut("GetSignVersion::run()--> theVersionID= "+theVersionID );
            VirusSignApp.DebugOut("GetSignVersion::run()--> theLastDate= "+theLastDate );
            theVSData.theHeadPanel.setVirusSignVersion(theEngineName,theVersionID,theLastDate);
         }
         
         nQueryType = new Integer(3);
         InArgs = new Vector();
         // data
         InArgs.addElement(theVSData.sysHandler);
         InArgs.addElement(theVSData.serverHandler);
         InArgs.addElement( nQueryType );
         out= (Vector) theQueueSC.requestXDR("Unisrv_getSrvConfigure", InArgs);
         VirusSignApp.DebugOut("GetSignVersion::run() --> finish get configuration");

         theVSData.setConfiguration(out);
         
         nQueryType = new Integer(2);
         InArgs = new Vector();
         // Data
         InArgs.addElement(theVSData.sysHandler);
         InArgs.addElement(theVSData.serverHandler);
         InArgs.addElement( nQueryType );
         // Send to XDR and get result
     out = (Vector) theQueueSC.requestXDR("Unisrv_getSrvConfigure", InArgs);
         // SetScheduleInfo reads the reply's first nine elements as Integers, and this call relies
         // on the download panel having been registered through its VirusSignatureData
         // constructor.
         theVSData.theDownLoadPanel.SetScheduleInfo(out);
         
         ((VirusSignatureTopFrame)theVSData.theTopFrame).isGetCFG=true;
         
         ((VirusSignatureTopFrame)theVSData.theTopFrame).updateOKState();
         VirusSignApp.DebugOut("GetSignVersion::run() --> update topframe ok to true");

      } catch (Exception ex) {
         VirusSignApp.DebugOut("Failed to send command Unisrv_VirusUpdate_getSignVersion: " + ex);
      }      
      // Runs after the queries whether they succeeded or threw, as long as the client is
      // connected.
      theVSData.theSourcePanel.setSourceInfo();
    }
    synchronized(isBusy)
    { 
       isBusy=Boolean.FALSE;
    }
    VirusSignApp.DebugOut("GetSignVersion::run() --> end");
   }

}
