/*
 * Top-level Profile Manager panel that owns the connection to the communication host, the "iauth"
 * session to archost, and the shared view and selection state. init connects, syncs the server
 * clock, opens the session, then builds the header and view panels that read those fields. A
 * failed connection sets needrecover; the header checks it before handling a click, and recover
 * reconnects and reopens the session. destroy and destroy2 tear the connection and child panels
 * down.
 */
package cai.arcserve.profile;

import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class PmPanel extends TopPanel {

  /**
   * Return codes of recover.
   */
  public static final int COMMDOWN   = -1;
  public static final int AUTHDDOWN  = -2;
  public static final int RECOVERED  =  1;

  private ClientComm clientComm;
  private SessionComm theSessionComm;

  SharedApplet theSharedApplet;
  HelpDir helpDir;

  String archost;
  String caller;
  String callerpasswd;

  ViewObservable view;
  MsgSelected msg;

  PmHeaderPanel pmHeaderPanel;
  ViewPanel viewPanel;
  PmGuiUpdate pmGuiUpdate;
  /**
   * Checked by the header before each click and reset by recover; commFail is the handler given to
   * each ClientComm this panel creates.
   */
  boolean commfail;
  CommFail commFail; 

  private String commhost;
  private int commport;
  boolean needrecover;

  /**
   * Requires pmHeaderPanel to exist, since its toolbar is cleaned up before the connection's
   * sessions and socket are closed.
   */
  public void destroy(){
  	super.destroy();
        pmHeaderPanel.pnlToolBar.cleanup();
	if (clientComm!=null){
	    clientComm.closeAllSessionXDR();
    	    clientComm.close();
        }	
  }

 /**
  * Hides and disposes the enclosing window only when the direct parent is a TopFrame.
  */
 public void explode()
 {
     destroy();

     Container parent = getParent();

     if (parent instanceof TopFrame) {
       ((TopFrame) parent).setVisible(false);
       ((TopFrame) parent).dispose();
     }
 }

  public PmPanel(SharedApplet app, String location) {
    super(location);
 
    theSharedApplet = app;
    init(theSharedApplet.getCommHost(),theSharedApplet.getCommPort());

  }

  /**
   * Returns COMMDOWN when no connection can be made. commfail is cleared even when the result is
   * AUTHDDOWN; the session is reopened and the view refreshed only if pmGuiUpdate reports up.
   */
  public int recover(){
     if (getClientComm()==null) return COMMDOWN;
     commfail = false;
     if (pmGuiUpdate.isAllUp(4)) {
        theSessionComm = clientComm.openSessionXDR("iauth", archost);
	this.refresh();
        return RECOVERED;
     } else 
        return AUTHDDOWN;
  }

  protected void refresh(){

     if (viewPanel.viewPanelLayout!=null){
         viewPanel.viewPanelLayout.refresh();
     }
  }

  protected void blankout(){
     if (viewPanel.viewPanelLayout!=null){
         viewPanel.viewPanelLayout.blankout();
     }
  }

  /**
   * Reuses a connected client; otherwise each call builds a new one. If that one is still not
   * connected, the method sets needrecover, drops the client and returns null.
   */
  public final ClientComm getClientComm() {

    if (clientComm == null || !clientComm.isConnected()) {
      clientComm = new ClientComm(commhost, commport, commFail);
    }

    if (!clientComm.isConnected()) {
      needrecover = true;
      clientComm = null;
      return null;
    }

    return clientComm;
  }

  public SessionComm getSessionComm() {
    return theSessionComm;
  }

  /**
   * Order matters: view, msg and pmGuiUpdate must exist before PmHeaderPanel is built, because its
   * init reads all three from this panel.
   */
  private void  init(String host, int port) {


    setBackground(Color.lightGray);

    commhost = host;
    commport = port;
    archost = theSharedApplet.getDefaultHost();
    caller = theSharedApplet.getUsername();
    callerpasswd = theSharedApplet.getPassword();


    theSharedApplet.initHelpDir("profile help index");
    helpDir = theSharedApplet.getHelpDir("profile help index");

    view = new ViewObservable();
    msg = new MsgSelected();
    pmGuiUpdate = new PmGuiUpdate(this);

    commFail = new CommFail(this, "Profile Manager");
    clientComm = new ClientComm(host, port, commFail);
    if (clientComm == null) {
      (new MsgBox(StringMan.getString("Profile_Manager"), 0,
         StringMan.getString("Error_clientcomm"))).setVisible(true);
    } else if (!clientComm.isConnected()) {
      needrecover = true;
    } else {
      (new ServerTime(this, clientComm, caller, callerpasswd, archost)).run();
      theSessionComm = clientComm.openSessionXDR("iauth", archost);
      if (theSessionComm == null) {
        (new MsgBox(StringMan.getString("Profile_Manager"), 
              0, StringMan.getString("Error_authd"))).setVisible(true);
      }
    }


    pmHeaderPanel = new PmHeaderPanel(this);
    // Title label has the form "host:user".
    setUserName(pmHeaderPanel.getSelectedHost() + ":" +
        theSharedApplet.getUsername());
    viewPanel = new ViewPanel(this);

    this.setLayout(new BorderLayout());
    this.add("North", pmHeaderPanel);
    this.add("Center", viewPanel);

    // On a host change, updates the label, reruns the GUI status update and resyncs the server
    // clock for the new host; theSessionComm stays opened to archost.
    pmHeaderPanel.hostChoice.addItemListener(
      new ItemListener() {
        public void itemStateChanged(ItemEvent e){

          String host = pmHeaderPanel.getSelectedHost();
          PmPanel.this.setUserName(host + ":" + caller);
          if (host != null) {
            pmGuiUpdate.run();
            (new ServerTime(PmPanel.this, clientComm, caller, callerpasswd, host)).run();
          }
        }
      }
    );

  }

  protected HelpDir getHelpDir() {
    return helpDir;
  }

  /**
   * Full teardown: closes the connection, nulls state, destroys the children, then runs both
   * superclass teardowns.
   */
  public void destroy2() {
    Debug.out(1073741824, this.getClass().getName() + "destory2(): called");

    if (clientComm != null) {
       clientComm.closeAllSessionXDR();
       clientComm.close();
    }

    clientComm = null;
    theSessionComm = null;
    theSharedApplet = null;
    archost = null;
    caller = null;
    callerpasswd = null;

    if (view != null) {
      view.deleteObservers();
      view.name = null;
    }
    view = null;

    msg = null;

    if (pmHeaderPanel != null) {
      pmHeaderPanel.destroy();
      pmHeaderPanel = null;
    }
    if (viewPanel != null) {
      viewPanel.destroy();
      viewPanel = null;
    }

    if (pmGuiUpdate != null) {
       pmGuiUpdate.destroy();
       pmGuiUpdate = null;
    }

    if (commFail != null) {
       commFail.destroy();
       commFail = null;
    }

    removeAll();
    super.destroy();
    super.destroy2();
  }

}
