/*
 * Shows a non-modal status window that runs the submit sequence for virus signature settings and
 * reports each step as a row in a two-column table. run sends the server list and other
 * configuration over the queue session. It then either sends a download schedule or starts an
 * immediate download with this dialog registered for callbacks. Later progress arrives through
 * update, which appends messages and, on a finishing code, restores the parent frame's buttons and
 * may fetch new signature versions. statusVec keeps one status code per row, and while the dialog
 * is visible its parent frame stays disabled.
 */
package cai.arcserve.virussign;

import cai.arcserve.common.CheyUtil;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 *
 * Used to display the send/download virus signature progress.
 *
 */
public class SubmitDialog extends JDialog implements Runnable
{

    /**
     * Shared settings and connection holder; every request made here reads its handlers, server
     * list and queue session from it.
     */
    VirusSignatureData theVSData = null;
    /**
     * Queue session used for requestXDR; copied from theVSData in jbInit and read from it again
     * before the version query.
     */
    SessionComm theQueueSC = null;
    TablePanel theStatusTable = null;
    JButton theCloseButton = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    Timer timer;
    /**
     * One status code per table row, at the same index as the row: run adds entry 0 for the
     * configuration step and later overwrites it with finished or failed.
     */
    Vector statusVec = new Vector();
    JLabel theTitleLabel = new JLabel();
    JFrame theParentFrame = null;
    /**
     * Static, so one flag is shared by every SubmitDialog; run sets it false while an immediate
     * download is in progress, and the close handlers read it to choose the parent's OK button
     * text.
     */
    static boolean isFinishDownload = true;

    /**
     * Row status codes kept in statusVec alongside the table rows.
     */
    static final Integer STATUS_WORKING1 = new Integer(0);
    static final Integer STATUS_WORKING2 = new Integer(1);
    static final Integer STATUS_FINISHED = new Integer(2);
    static final Integer STATUS_FAILED = new Integer(3);

    /**
     * Reusable row buffer for run; both cells are refilled before each addRow call.
     */
    String[] data = {"", ""};

    public SubmitDialog()
    {
        jbInit();
    }

    public SubmitDialog(JFrame theFrame, VirusSignatureData vsdata)
    {
        // Non-modal (last argument false), so showing the dialog does not block the caller; the
        // parent is disabled through setVisible instead.
        super(theFrame, VirusSignApp.getString("IDS_STATUS_TITLE"),false);
        theParentFrame = theFrame;
        theVSData = vsdata;
        jbInit();
    }

    private void jbInit()
    {
        // Column 0 is a narrow 5-pixel image column and column 1 holds the message text;
        // TablePanel fixes the width of every column except the last.
        String colnames[] = new String[] {"image", "info"};

        int colwidth[] = new int[] {5,350};
        this.getContentPane().setLayout(gridBagLayout1);
        this.setSize(new Dimension(350, 300));
        this.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                this_windowClosing(e);
            }
        });
        theStatusTable = new TablePanel(colnames, colwidth, false);
        theCloseButton.setText(VirusSignApp.getString("IDS_BUTTON_CLOSE"));
        theCloseButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                theCloseButton_actionPerformed(e);
            }
        });
        theTitleLabel.setText(VirusSignApp.getString("IDS_DOWNLOAD_STATUS"));
        this.getContentPane().add(theTitleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.getContentPane().add(theStatusTable, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 5, 0, 5), 0, 0));
        this.getContentPane().add(theCloseButton,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 105, 15, 130), 0, 0));
        // Close stays disabled until run reaches a point where the user may leave: a failed
        // configuration send, a sent schedule, or a started download.
        theCloseButton.setEnabled(false);

        theStatusTable.setBackground(Color.white);
        theStatusTable.table.setBackground(Color.white);
        theStatusTable.table.setEnabled(false);
        // Removing the header leaves the table as a plain list of status lines.
        theStatusTable.table.setTableHeader(null);
        theStatusTable.table.setShowHorizontalLines(false);
        theStatusTable.table.setShowVerticalLines(false);
        theStatusTable.table.setRowHeight(18);

        VirusSignatureUtil.centerScreen(this);
        // Cached here for SendConfiguration; a null session is only logged at this point.
        theQueueSC = theVSData.theQueueSC;

        if(theQueueSC == null )
        {
            VirusSignApp.DebugOut("SubmitDialog::run()--> the queuesc is null ");
        }

        // Starts the row-status list empty so that index 0 lines up with the first row run adds.
        statusVec.removeAllElements();
    }    
    
    /**
     * Row 0 tracks the configuration send; row 1 is either the schedule step or the download
     * start. isOK becomes true only when the method reaches its end, not on the early return after
     * a failed configuration send.
     */
    public void run() {
        isOK = false; 
        data[0] = "";
        data[1] = "Sending configuration";
        theStatusTable.m_dm.addRow(data);
        statusVec.addElement(STATUS_WORKING1);
        
        // On failure the sequence stops here: nothing is scheduled or downloaded, and Close is
        // enabled so the user can dismiss the dialog.
        if(!this.SendConfiguration()){
            theCloseButton.setEnabled(true);
            theStatusTable.m_dm.setValueAt("Failed to send configuration",0,1);
            statusVec.setElementAt(STATUS_FAILED,0);
            return;

        }else{
           statusVec.setElementAt(STATUS_FINISHED,0);
           theStatusTable.m_dm.setValueAt("Complete to send configuration",0,1);
        }

        // Type 1 sends a schedule and finishes at once; any other value starts an immediate
        // download whose progress comes back through update.
        int DownloadType = this.theVSData.theDownLoadPanel.getDownloadType();
        if(DownloadType == 1){
            data[0] = "";
            data[1] = "Sending download schedule";
            theStatusTable.m_dm.addRow(data);
            this.theVSData.theDownLoadPanel.SendDownloadSchedule();
            // Marks row 1, the row just added, as complete once SendDownloadSchedule returns.
            theStatusTable.m_dm.setValueAt("Complete to send download schedule",1,1);
            theCloseButton.setEnabled(true);
            ((VirusSignatureTopFrame)theParentFrame).setButtonCancelText(VirusSignApp.getString("IDS_BUTTON_CLOSE"));
            this.isFinishDownload = true;

        }else{

            data[0] = "";
            data[1] = "Start download virus signature...";
            theStatusTable.m_dm.addRow(data);

            // Registered before SendDownloadNow is called; update calls stopCallBack when a
            // finishing code arrives.
            this.theVSData.startCallBack(this);
            this.theVSData.theDownLoadPanel.SendDownloadNow();
            theCloseButton.setEnabled(true);

            // Stays false until update receives code 1 or 2, so closing before then sets the
            // parent's OK button to the show-status text.
            this.isFinishDownload = false;
        }
        // OK
        isOK = true;
    }
    
    /**
     * Returns false when the client is connected but a handler is missing or the request
     * throws. When not connected, it still returns true.
     */
    boolean SendConfiguration() {
                
                 // The request is built and sent only when the client is connected; the reply
                 // vector is logged but not inspected, so any requestXDR call that returns counts
                 // as success.
                 if(theVSData.theClientComm.isConnected())
                 {
                 if(this.theVSData.sysHandler  == null  || this.theVSData.serverHandler == null)
                     return false;
              try
                 {
                     Vector XDR_output = new Vector();
                     Integer XDR_ctrlcode = new Integer(6);//CTRL_SEND_CONFIGURATION
                     Vector XDR_input = new Vector();
                     XDR_input.addElement(theVSData.sysHandler);
                     XDR_input.addElement(theVSData.serverHandler);
                     XDR_input.addElement(XDR_ctrlcode);

                        // Layout after the two handlers and the control code: the tag SOURCES, the
                        // server count, one pair per server, then nine fields per server, then
                        // sOtherConfiguration.
                        XDR_input.addElement("SOURCES");
                        int howmany = theVSData.theServerList.size();
                        XDR_input.addElement(new Integer(howmany));
                        for (int index=0; index<howmany; index++) {
                            ServerData theServer = (ServerData)theVSData.theServerList.elementAt(index);
                            // Pairs a 1-based position string with the server's source ID; with
                            // two servers this adds "1", id1, "2", id2.
                            String SourceID =  new Integer( index + 1 ).toString();
                            XDR_input.addElement(SourceID);
                            XDR_input.addElement(theServer.theSourceID);
                        }

                        // Second pass over the list in the same order, adding nine fields per
                        // server, so two servers add eighteen elements here.
                        for (int index=0; index<howmany; index++) {
                        ServerData theServer = (ServerData)theVSData.theServerList.elementAt(index);
                            XDR_input.addElement(theServer.theSourceID);
                            XDR_input.addElement(theServer.theSourceMethod);
                            XDR_input.addElement(CheyUtil.to8859Enc(theServer.theHostName));
                            // User name and password are wrapped in SString, while the other text
                            // fields are added as plain encoded strings.
                            XDR_input.addElement(new SString(CheyUtil.to8859Enc(theServer.theUserName)));
                            XDR_input.addElement(new SString(CheyUtil.to8859Enc(theServer.thePassword)));
                            XDR_input.addElement(theServer.theFastConnect);
                            XDR_input.addElement(CheyUtil.to8859Enc(theServer.theProxyName));
                            XDR_input.addElement(CheyUtil.to8859Enc(theServer.theRemotePath));
                            XDR_input.addElement(CheyUtil.to8859Enc(theServer.thePath));
                        }

                        XDR_input.addElement(this.theVSData.sOtherConfiguration);
                     
                     

                     VirusSignApp.DebugOut("SubmitDialog::SendConfiguration() --> input value is" + XDR_input);
                     XDR_output = (Vector)theQueueSC.requestXDR("Unisrv_setSrvConfigure",
                                                                XDR_input);
                     
                     VirusSignApp.DebugOut("SubmitDialog::SendConfiguration() --> return value is" + XDR_output);

                    return true;
                 } catch (Exception e)
                 {
                     // Any exception while building or sending the request, including one from a
                     // null queue session, lands here and reports false to run.
                     VirusSignApp.DebugOut("Failed to send command Unisrv_VirusUpdate_setConfiguration: " + e);
                     return false;
                 }
                 }

            return true;
        }
 


    /**
     * Removes row 0 once per original row because each removal shifts the remaining rows up;
     * statusVec is left unchanged.
     */
    public void clear()
    {
      int nRows = theStatusTable.m_dm.getRowCount();
      for(int i=0;i<nRows;i++){
          theStatusTable.m_dm.removeRow(0);
      }
    }

    /**
     * Callback entry point for download progress. Messages containing "password" are not shown,
     * but their code is still acted on. Codes 1 and 2 end the download: the flag is set, the
     * parent's buttons are restored and callbacks stop; code 2 also refreshes the engine versions.
     */
    public void update(String msg, Integer code)
    {
        // This local array shadows the data field, so rows added here do not use the buffer that
        // run fills.
        Object[] data = new Object[] {"",""};
        if(msg.indexOf("password")==-1){
            data[1] = msg;
            theStatusTable.m_dm.addRow(data);
        }

        if(code.intValue()==1 || code.intValue()==2){
            this.isFinishDownload = true;
            ((VirusSignatureTopFrame)theParentFrame).setButtonOKText(VirusSignApp.getString("IDS_BUTTON_OK"));
            ((VirusSignatureTopFrame)theParentFrame).setButtonCancelText(VirusSignApp.getString("IDS_BUTTON_CLOSE"));
            theVSData.stopCallBack();
        }

        if(code.intValue()==2){
          getNewSignVision();
        }

    }


    /**
     * Asks the server for the current signature versions with control code 1 and rewrites the head
     * panel's engine info; returns at once unless both handlers are set, and only logs a failed
     * request.
     */
    void getNewSignVision(){
         if(this.theVSData.sysHandler == null  || this.theVSData.serverHandler == null)
             return;
         try
         {
             // Re-reads the session from theVSData rather than relying on the copy taken in
             // jbInit.
             theQueueSC = theVSData.theQueueSC ;

             Vector XDR_output = new Vector();
             Integer XDR_ctrlcode = new Integer(1);//CTRL_GET_SIGNVERSION
             Vector  XDR_input = new Vector();
             XDR_input.addElement(theVSData.sysHandler);
             XDR_input.addElement(theVSData.serverHandler);
             XDR_input.addElement(XDR_ctrlcode);
             XDR_output = (Vector)theQueueSC.requestXDR("Unisrv_getSrvConfigure",
                                                            XDR_input);
             // First element is the number of entries
             Integer theN = (Integer)XDR_output.elementAt(0);
             VirusSignApp.DebugOut("GetSignVersion::run()--> get version data n= " + theN.intValue());
             // Existing engine info is cleared before the new list is written, so engines no
             // longer reported do not remain.
             theVSData.theHeadPanel.cleanEngineInfo();

             // Each entry: engine name, version id, last date
             for (int i=0; i<theN.intValue(); i++)
             {
                 // Entry i starts at index 1+i*3; for i=1 the name, version and date sit at
                 // indexes 4, 5 and 6.
                 String theEngineName = (String)XDR_output.elementAt(1+i*3);
                 String theVersionID = (String)XDR_output.elementAt(2+i*3);
                 String theLastDate = (String)XDR_output.elementAt(3+i*3);
                 VirusSignApp.DebugOut("GetSignVersion::run()--> theEngineName= " + theEngineName);
                 VirusSignApp.DebugOut("GetSignVersion::run()--> theVersionID= " + theVersionID);
                 VirusSignApp.DebugOut("GetSignVersion::run()--> theLastDate= " + theLastDate);
                 theVSData.theHeadPanel.setVirusSignVersion(theEngineName, theVersionID, theLastDate);
             }
         }
         catch (Exception e)
         {
             VirusSignApp.DebugOut("Failed to send command Unisrv_VirusUpdate_getSignVersion: " + e);
         }
       }

    /**
     * Overrides JDialog.setVisible so every show or hide, including those from the close handlers,
     * also toggles the parent frame; theParentFrame must be set.
     */
    public void setVisible(boolean enable)
    {
        // Disable the parent frame while this dialog is shown
        if(enable)
            theParentFrame.setEnabled(false);
        else
            theParentFrame.setEnabled(true);
        // Show this dialog
        super.setVisible(enable);
    }

    /**
     * While a download is still in progress the parent's OK button becomes a show-status button;
     * otherwise it goes back to OK.
     */
    void theCloseButton_actionPerformed(ActionEvent event)
    {
        if(this.isFinishDownload)
            ((VirusSignatureTopFrame)theParentFrame).setButtonOKText(VirusSignApp.getString("IDS_BUTTON_OK"));
        else
            ((VirusSignatureTopFrame)theParentFrame).setButtonOKText(VirusSignApp.getString("IDS_BUTTON_SHOW_STATUS"));
        this.setVisible(false);
    }

    /**
     * Mirrors the Close button handler so both ways of dismissing the dialog leave the parent in
     * the same state.
     */
    void this_windowClosing(WindowEvent e)
    {
        if(this.isFinishDownload)
            ((VirusSignatureTopFrame)theParentFrame).setButtonOKText(VirusSignApp.getString("IDS_BUTTON_OK"));
        else
            ((VirusSignatureTopFrame)theParentFrame).setButtonOKText(VirusSignApp.getString("IDS_BUTTON_SHOW_STATUS"));
        this.setVisible(false);
    }

    /**
     * Set false at the start of run and true only after every step has been sent; stays false
     * after a failed configuration send.
     */
    public boolean isOK = false;
    
    

}
