/*
 * Submits one tape copy job to the device session on a background thread. run copies the current
 * choices from the source, destination and media rules panels held in TapecopyData into the public
 * fields and starts the callback tied to the submit dialog. It then makes three requestXDR calls:
 * a constructor that returns a handle to a remote job object, the tape copy command carrying every
 * field, and a destructor for that handle. A positive status in the command's reply is shown as a
 * warning, after which the dialog is hidden and the callback stopped. isBusy goes back to FALSE at
 * the end, whether the requests succeeded or threw.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.common.CheyUtil;
import cai.comm.SessionComm;
import cai.lang.SString;

import java.util.Vector;

import javax.swing.JOptionPane;

public class SendDataThread extends Thread {

    /**
     * Supplies the panels, device session, current host, domain credentials and callback handle
     * that run reads.
     */
    public  TapecopyData    theTapecopyData;
    /**
     * Set back to FALSE at the end of run; the owner can read it to tell whether a submit is still
     * in progress.
     */
    public  Boolean         isBusy=Boolean.FALSE;
    public  final static    String DEVICE_SESSION = "asms_client";
    SessionComm     theDeviceSC;
    public  SubmitDialog    dlg;

    /**
     * Defaults only; run overwrites every one of these source, destination and media rule fields
     * from the panels before sending.
     */
    public  String _SourceGroupName = "";
    public  String _SourceTapeName = "";
    public  Integer _SourceTapeID = new Integer(0);
    public  Integer _SourceTapeSequence = new Integer(0);
    public  Integer _BeginSessionNo = new Integer(0);
    public  Integer _SessionNumber = new Integer(0);

    public  String _DestGroupName = "";
    public  String _DestTapeName = "";
    public  Integer _DestTapeID = new Integer(0);
    public  Integer _DestTapeSequence = new Integer(0);

    public  String _FormatTapeName = "";
    public  Integer _OverWriteOption = new Integer(0);
    public  Integer _isErase = new Integer(1);
    public  Integer _Merge = new Integer(0);
    public  Integer _Export = new Integer(0);
    public  Integer _Offline = new Integer(0);

    public  void SendDataThread() 
    {
        init();
    }

    public  SendDataThread(TapecopyData ptcd, SubmitDialog pdlg)
    {
        theTapecopyData = ptcd;
        dlg = pdlg;
        init(); 
    }

    private void init()
    {

    }

    public void run()
    {
        SourceViewPanel  theSourcePanel = 
            theTapecopyData.theSourcePanel;
        DestinationPanel theDestinationPanel = 
            theTapecopyData.theDestinationPanel;
        MediaRulesPanel  theMediaRulesPanel = 
            theTapecopyData.theMediaRulesPanel;

        // Names pass through CheyUtil.to8859Enc before they are sent; IDs, sequences, session
        // numbers and option flags go as the Integer objects the panels return.
        _SourceGroupName    = CheyUtil.to8859Enc(theSourcePanel.getGroupName()); 
        _SourceTapeName     = CheyUtil.to8859Enc(theSourcePanel.getTapeName()); 
        _SourceTapeID       = theSourcePanel.getTapeID(); 
        _SourceTapeSequence = theSourcePanel.getTapeSequence(); 
        _BeginSessionNo     = theSourcePanel.getBeginSessionNo();
        _SessionNumber      = theSourcePanel.getSessionNumber(); 

        _DestGroupName      = CheyUtil.to8859Enc(theDestinationPanel.getGroupName());
        _DestTapeName       = CheyUtil.to8859Enc(theDestinationPanel.getTapeName());
        _DestTapeID         = theDestinationPanel.getTapeID();
        _DestTapeSequence   = theDestinationPanel.getTapeSequence();

        _FormatTapeName     = CheyUtil.to8859Enc(theMediaRulesPanel.getNewTapeName());
        _OverWriteOption    = theMediaRulesPanel.getOverWriteOption();
        _isErase            = theMediaRulesPanel.isErase();
        _Merge              = theMediaRulesPanel.isMerge();
        _Export             = theMediaRulesPanel.isExport();
        _Offline            = theMediaRulesPanel.isOffline();

        TapecopyTool.DebugOut("SubmitDialog:: _SourceGroupName    = "+ _SourceGroupName);
        TapecopyTool.DebugOut("SubmitDialog:: _SourceTapeName     = "+ _SourceTapeName);
        TapecopyTool.DebugOut("SubmitDialog:: _SourceTapeID       = "+ _SourceTapeID);
        TapecopyTool.DebugOut("SubmitDialog:: _SourceTapeSequence = "+ _SourceTapeSequence);
        TapecopyTool.DebugOut("SubmitDialog:: _BeginSessionNo     = "+ _BeginSessionNo);
        TapecopyTool.DebugOut("SubmitDialog:: _SessionNumber      = "+ _SessionNumber);
        TapecopyTool.DebugOut("SubmitDialog:: _DestGroupName      = "+ _DestGroupName);
        TapecopyTool.DebugOut("SubmitDialog:: _DestTapeName       = "+ _DestTapeName);
        TapecopyTool.DebugOut("SubmitDialog:: _DestTapeID         = "+ _DestTapeID);
        TapecopyTool.DebugOut("SubmitDialog:: _DestTapeSequence   = "+ _DestTapeSequence);
        TapecopyTool.DebugOut("SubmitDialog:: _FormatTapeName     = "+ _FormatTapeName);
        TapecopyTool.DebugOut("SubmitDialog:: _OverWriteOption    = "+ _OverWriteOption);
        TapecopyTool.DebugOut("SubmitDialog:: _isErase            = "+ _isErase);
        TapecopyTool.DebugOut("SubmitDialog:: _Merge              = "+ _Merge);
        TapecopyTool.DebugOut("SubmitDialog:: _Export             = "+ _Export);
        TapecopyTool.DebugOut("SubmitDialog:: _Offline            = "+ _Offline);

        try
        {
            // startCallBack is called before the job object is created and the command is sent, so
            // the callback tied to dlg already exists when the job is submitted.
            theDeviceSC = theTapecopyData.theDeviceSC;
            theTapecopyData.startCallBack(dlg);

            // Constructor arguments in order: current host, domain user name and domain password,
            // with the last two wrapped as SString.
            Vector domainInfo = new Vector();
            domainInfo.addElement(theTapecopyData.theCurrentHost);
            domainInfo.addElement(new SString(theTapecopyData.theDomainUsername));
            domainInfo.addElement(new SString(theTapecopyData.theDomainPassword));
            // construct the ASMS_Manager_Job object
            Integer ASMS_Object = (Integer)theDeviceSC.requestXDR(
                "ASMS_Manager_Job_constructor", domainInfo);

            TapecopyTool.DebugOut("SendDataThread::run() --> finish to constructor object handle ");

            // Arguments are positional: the job handle, six source values, four destination
            // values, six media rule values, then the callback handle, the domain password and the
            // current host, 20 in all; changing their order changes what the remote call receives
            // in each slot.
            Vector params = new Vector();
            String UserPwd = null;

            // parameters
            params.addElement(ASMS_Object);

            params.addElement(_SourceGroupName);
            params.addElement(_SourceTapeName);
            params.addElement(_SourceTapeID);
            params.addElement(_SourceTapeSequence);
            params.addElement(_BeginSessionNo);
            params.addElement(_SessionNumber);
          
            params.addElement(_DestGroupName);
            params.addElement(_DestTapeName);
            params.addElement(_DestTapeID);
            params.addElement(_DestTapeSequence);

            params.addElement(_FormatTapeName);
            params.addElement(_OverWriteOption);
            params.addElement(_isErase);
            params.addElement(_Merge);
            params.addElement(_Export);
            params.addElement(_Offline);

            params.addElement(theTapecopyData.Handle);     // registered call back handle
            params.addElement(new SString(theTapecopyData.theDomainPassword));
            params.addElement(theTapecopyData.theCurrentHost);

            TapecopyTool.DebugOut("SendDataThread::run() --> register call back handle is "+theTapecopyData.Handle);
            TapecopyTool.DebugOut("SendDataThread::run() --> call back handle is "+theTapecopyData.cbHandle);
            TapecopyTool.DebugOut("SendDataThread::run() --> command handle is "+ASMS_Object);

            // tapecopy command
            Vector result = (Vector)theDeviceSC.requestXDR("ASMS_Manager_Job_tapeCopyTool", params);

            TapecopyTool.DebugOut("SendDataThread::run() --> finish to send command ASMS_Manager_Job_tapeCopyTool ");
            TapecopyTool.DebugOut("SendDataThread::run() --> send tapecopy command result is "+result);
            // The reply's first element is an Integer status and its second is the message text; a
            // status above zero means the command was refused, while zero or below only writes a
            // debug line.
            if( ((Integer)result.elementAt(0)).intValue() > 0 ) {
                JOptionPane.showMessageDialog(dlg, (String)result.elementAt(1),
                    TapecopyTool.getString("IDS_TAPECOPY"),
                    JOptionPane.WARNING_MESSAGE);
                // the refused copy never ran, so the tool has no job to stop
                SubmitDialog.isFinishTapecopy = true;
                dlg.setVisible(false);
                theTapecopyData.stopCallBack();
            }
            else TapecopyTool.DebugOut("SendDataThread::run() --> send tapecopy command no return result ");

            // The params vector is reused for the destructor, which takes only the job handle;
            // this runs after either outcome of the status check.
            params.clear();
            params.addElement(ASMS_Object);
            theDeviceSC.requestXDR("ASMS_Manager_Job_destructor", params);
        }
        catch(Exception e) { 
            TapecopyTool.DebugOut("Failed to send command ASMS_Manager_Job_tapeCopyTool: " + e);
        }

        synchronized(isBusy){ isBusy=Boolean.FALSE; }

        return;
    }
}
