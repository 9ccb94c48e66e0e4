/*
 * Header strip of the Generic Manager: it builds the toolbar, wires the server-name choice and the
 * Submit and Option buttons to itself, and registers a CBDaemon with the toolbar for callbacks.
 * The Submit and Option dialogs are created on first use and reused afterwards. Choosing a
 * different server starts run on a new thread, which disables the top frame and panel, drops any
 * script browser, reconnects the daemons on the new host and refreshes the status and user name.
 * loadScript passes a job load on to the option dialog only if that dialog already exists.
 */
package cai.arcserve.generic;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backend.queue.ASQScriptBrowser;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.jobmanager.CBDaemon;
import cai.arcserve.jobmanager.StrConst;
import cai.arcserve.jobmanager.StringSet;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class HeaderPanel extends Panel  implements ActionListener, ItemListener, Runnable
{
    GenericData       theGenericData;

    Choice            theServerNameChoice;
    StatusImageButton theSubmitButton, theOptionButton;

    /**
     * Both dialogs stay null until their button is first pressed.
     */
    GenericSubmitDialog theSubmitDialog = (GenericSubmitDialog)null;
    OptionDialog  theOptionDialog = (OptionDialog)null;
    Frame         theParentFrame;

    public HeaderPanel(GenericData genericData)
    {
        init(genericData);
    }

    /**
     * Uses genericData.theGenericPanel and theSharedApplet through the toolbar, initMachineNames
     * and setUserName, so GenericData must hold both before this runs.
     */
    private void init(GenericData genericData)
    {
        MediaServer msvr = MediaServer.server;
        Gallery imgLoader = MediaServer.gallery;
        // The two images become the Submit and Option button icons below.
        Image theImage1 = msvr.quickImage("dttbar.gif|1");
        Image theImage2 = msvr.quickImage("dttbar.gif|2");


        Debug.out(999, "HeaderPanel::init() called");

        theGenericData = genericData;

        // Init GUI Controls.
        setLayout(new BorderLayout());
        ArcToolBar toolBar = new ArcToolBar( genericData.theGenericPanel, genericData.theSharedApplet);
        theGenericData.theArcToolBar = toolBar;

        theGenericData.getBuildInfo();
        // The CBDaemon is kept in GenericData and registered with the toolbar so toolbar updates
        // reach it.
        theGenericData.theCBDaemon = new CBDaemon(theGenericData);  // for callbacks
        toolBar.registerGuiUpdate( theGenericData.theCBDaemon);     // for callbacks

        // The data server and server-name choice belong to the toolbar; this panel only listens
        // for selection changes.
        theGenericData.theDataServer = toolBar.getDataServer();
        theServerNameChoice = toolBar.getChoice();
        theServerNameChoice.addItemListener( this);
        initMachineNames();
        theSubmitButton = toolBar.addButton( theImage1, StringSet.getString("Submit"));
        theSubmitButton.addActionListener(this);
        theOptionButton = toolBar.addButton( theImage2, StringSet.getString("Option"));
        theOptionButton.addActionListener(this);

        // Init layout
        setBackground( Color.lightGray);
        add( "Center", toolBar);

        Debug.out( 999, "HeaderPanel::init() finished");
    }

    /**
     * Resets the current host to the applet's default host and shows it as host:user; the choice's
     * selection is not read here.
     */
    protected void initMachineNames()
    {
        SharedApplet sharedApplet = theGenericData.theSharedApplet;

        theGenericData.theCurrentHost = sharedApplet.getDefaultHost();

        theGenericData.theGenericPanel.setUserName(theGenericData.theCurrentHost + ":" + theGenericData.theDomainUsername);
   }

    /**
     * Starts a switch only when the selected name differs from the current host (compareTo returns
     * 0 for equal strings); run repeats the comparison on its own thread.
     */
    public void itemStateChanged( ItemEvent itemEvent){
        if (theGenericData.theCurrentHost.compareTo( theServerNameChoice.getSelectedItem()) != 0)
        {
            new Thread( this).start();
        }
    }

    public void actionPerformed(ActionEvent ev)
    {
        MsgBox theMsgBox;

        if(ev.getSource() == theSubmitButton)
        {
            // When the build numbers are 10 and 5, submission is refused with a not-supported
            // message and no dialog opens.
            if (theGenericData.theMajorNo == 10 && theGenericData.theMinorNo == 5){
            theMsgBox = new MsgBox( this, CommonString.getString( "ARCserveName"), 0,
                                    CommonString.getString( "genericmanager.not.support"));
            theMsgBox.setVisible(true);
            cai.arcserve.common.CheyUtil.centerScreen(theMsgBox);
            return;
            }

            // The first click builds the dialog, whose init loads theJob; later clicks reuse it
            // and only call displayCurrentTime.
            if(theSubmitDialog == (GenericSubmitDialog)null)
            {
                theGenericData.theGenericPanel.setTempStatus(StrConst.Loading_classes);
                  theSubmitDialog = new GenericSubmitDialog(theGenericData.theTopFrame, StringSet.getString("Submit"), false, theGenericData);
            }
            else
                theSubmitDialog.displayCurrentTime();

            cai.arcserve.common.CheyUtil.centerWindow( theSubmitDialog, theGenericData.theTopFrame);
            // The dialog's setVisible also recomputes its run-now controls before showing.
            theSubmitDialog.setVisible(true);
            theGenericData.theGenericPanel.displayStatus();
        }
        else
        if(ev.getSource() == theOptionButton)
        {
            theParentFrame = cai.arcserve.common.CheyUtil.getParentFrame(this);
            if(theOptionDialog == (OptionDialog)null)
            {
                theGenericData.theGenericPanel.setTempStatus(StrConst.Loading_classes);
                theOptionDialog = new OptionDialog(theGenericData.theTopFrame, StringSet.getString("Option"), false, theGenericData);
            }
            // Packed on every open, then centered on the top frame.
            theOptionDialog.pack();
            cai.arcserve.common.CheyUtil.centerWindow( theOptionDialog, theGenericData.theTopFrame);
            theOptionDialog.setVisible(true);
            theGenericData.theGenericPanel.displayStatus();
        }
    }

 // Fill Form with Old Job's Parameters
 public final int loadScript()
 {
  Debug.out( 888, "HeaderPanel::loadScript() called");

        // Only the option dialog is refreshed, and only if it was opened before; the return value
        // is 0 here.
        if (theOptionDialog != null)
            theOptionDialog.loadScript();

  return 0;
}

/**
 * Runs on the thread started by itemStateChanged. The top frame and panel are disabled at the
 * start and re-enabled on both exits.
 */
public void run(){

    theGenericData.getTopFrame().setEnabled(false);
    theGenericData.getTopPanel().setEnabled(false);
    ClientComm theClientComm;    // check if its null
    SessionComm theSessionComm;

    theClientComm = theGenericData.theClientComm;
    theSessionComm = (SessionComm)null;

    try{
            // Any open script browser is torn down and cleared before the host check, even when
            // the selection turns out unchanged; errors here are only printed.
            ASQScriptBrowser theScriptBrowser = theGenericData.getScriptBrowser();
            if (theScriptBrowser != null)
            {
                theScriptBrowser.destructor();
                theGenericData.setScriptBrowser(null);
            }
    }
    catch( Exception e){
        e.printStackTrace();
    }



    if (theGenericData.theCurrentHost.compareTo(theServerNameChoice.getSelectedItem()) == 0)
    {
        theGenericData.getTopFrame().setEnabled(true);
        theGenericData.getTopPanel().setEnabled(true);
        return;
    }
    theGenericData.theCurrentHost = theServerNameChoice.getSelectedItem();
    Debug.out( 888, "HeaderPanel::action() -> Current Host is " + theServerNameChoice.getSelectedItem());

    // Cleared so the box below shows only messages from this switch.
    theGenericData.theMessage = "";

    // Same connect sequence as GenericPanel.init: with ascommd connected, the daemons are
    // contacted and the time synced; without it, all three daemons are marked down.
    if (theClientComm.isConnected()){

            theGenericData.connectToASMEDIAD();
            theGenericData.connectToASQD();
            theGenericData.syncTimeToServerTime();
            if (theGenericData.theMessage.length() > 0){
                MsgBox msgBox = new MsgBox( this, StringSet.getString("Generic.Manager"), 0, theGenericData.theMessage);
                msgBox.setVisible(true);
            }
    }
    else{
            theGenericData.wasQSDown = true;
            theGenericData.wasDSDown = true;
            theGenericData.wasMSDown = true;
    }

    // The is*Up flags mirror the was*Down flags, as in GenericPanel.init.
    theGenericData.isQSUp = !theGenericData.wasQSDown;
    theGenericData.isDSUp = !theGenericData.wasDSDown;
    theGenericData.isMSUp = !theGenericData.wasMSDown;

    theGenericData.theGenericPanel.setUserName(theGenericData.theCurrentHost + ":" + theGenericData.theDomainUsername);
    theGenericData.theGenericPanel.displayStatus();
    // Build info is fetched again after the switch.
    theGenericData.getBuildInfo();

    theGenericData.getTopFrame().setEnabled(true);
    theGenericData.getTopPanel().setEnabled(true);

}

}
