/*
 * Builds the Profile Manager's toolbar and turns its button clicks into dialogs or refreshes on
 * the owning PmPanel. The constructor needs a PmPanel as its context. From it the panel reads the
 * shared applet, the shared view and the GUI-update hook, and hands that hook to an ArcToolBar.
 * The toolbar holds the host Choice and two button sections, "group" and "user". Each click passes
 * through a chain of checks on the PmPanel's recovery and communication flags and on the toolbar's
 * authorization status before its button is handled. destroy releases listeners, buttons, images
 * and the toolbar, then nulls the fields.
 */
package cai.arcserve.profile;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import com.objectspace.jgl.OrderedMap;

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
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class PmHeaderPanel extends Panel implements Observer, ActionListener {
  /**
   * Kept as Object but cast to PmPanel at every use, so any other type fails with
   * ClassCastException in init.
   */
  Object context;
  SharedApplet theSharedApplet;
  ViewObservable view;

  public Choice hostChoice;

  StatusImageButton btnConfiguration;
  StatusImageButton btnSave;
  StatusImageButton btnAdd;
  StatusImageButton btnGroupAdd;
  StatusImageButton btnModify;
  StatusImageButton btnRefresh_u;
  StatusImageButton btnRefresh_g;
  StatusImageButton btnDelete;
  StatusImageButton btnGroupDelete;

  Image imgAdd;
  Image imgSave;
  Image imgRefresh;
  Image imgConfiguration;
  Image imgDelete;
  Image imgModify;

  ArcToolBar pnlToolBar;
  Panel pnlToolBarNonChanger;
  Panel pnlToolBarChanger;
  Frame parentFrame;
  /**
   * Holds the detail panel's user table, keyed by user name with Vector values; it is re-read on
   * each Modify click and cleared in destroy.
   */
  OrderedMap user_t;

  /**
   * Value used for the selected user's first table entry when that user's Vector is empty.
   */
  private static final String NONE = "NONE";

  /**
   * updateGui runs after init so the buttons' first enabled state matches the initially selected
   * host.
   */
  public PmHeaderPanel(Object context) {
     init(context);
     pnlToolBar.updateGui();
  }

  protected void finalize() throws Throwable{
  	pnlToolBar.cleanup();
  	super.finalize();
  }

  /**
   * AWT Choice returns null here when nothing is selected, for example while the list is empty.
   */
  public String getSelectedHost() {
    return hostChoice.getSelectedItem();
  }

  public void selectHost(String s) {
    hostChoice.select(s);
  }


  private void init(Object context) {
    this.context = context;
    theSharedApplet = ((PmPanel)context).theSharedApplet;
    view = ((PmPanel)context).view;
    // update is empty, so view notifications have no effect here; being registered matters mainly
    // because destroy later clears the view's observers.
    view.addObserver(this);

    this.setBackground(Color.lightGray);

    Debug.out(2097152, "top buttons");

    initImages();

    // The cast to TopPanel holds because PmPanel extends TopPanel; the host Choice is created and
    // owned by the toolbar.
    pnlToolBar = new ArcToolBar((TopPanel)context, theSharedApplet);
    hostChoice = pnlToolBar.getChoice();
    // A host change re-runs the toolbar's GUI update; PmPanel adds a second listener to this same
    // Choice.
    hostChoice.addItemListener(new  ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        pnlToolBar.updateGui();
      }
    });

    // Buttons are added after the addPanel call for their section; only the user-section buttons
    // get this panel as an action listener.
    pnlToolBar.addPanel("group");
    btnSave = pnlToolBar.addButton(imgSave, StringMan.getString("Save"));
    btnGroupAdd = pnlToolBar.addButton(imgAdd, StringMan.getString("AddGroup"));
    btnGroupDelete = pnlToolBar.addButton(imgDelete, StringMan.getString("DeleteGroup"));
    btnRefresh_g = pnlToolBar.addButton(imgRefresh, StringMan.getString("Refresh"));
    pnlToolBar.addPanel("user");
    btnAdd = pnlToolBar.addButton(imgAdd, StringMan.getString("Add"));
    btnAdd.addActionListener(this);
    btnModify = pnlToolBar.addButton(imgModify, StringMan.getString("Modify"));
    btnModify.addActionListener(this);
    btnConfiguration = pnlToolBar.addButton(imgConfiguration, StringMan.getString("AssignGroup"));
    btnConfiguration.addActionListener(this);
    btnDelete = pnlToolBar.addButton(imgDelete, StringMan.getString("Delete"));
    btnDelete.addActionListener(this);
    btnRefresh_u = pnlToolBar.addButton(imgRefresh, StringMan.getString("Refresh"));
    btnRefresh_u.addActionListener(this);

    // The user section is shown first; the pmGuiUpdate handed over must already exist, which
    // PmPanel.init ensures by creating it before this panel.
    pnlToolBar.show("user");
    pnlToolBar.registerGuiUpdate( ((PmPanel)context).pmGuiUpdate);

    this.setLayout(new BorderLayout());
    this.add("Center", pnlToolBar);

    enableButtons();
  }

  /**
   * Add and group-add share imgAdd, delete and group-delete share imgDelete, and both refresh
   * buttons share imgRefresh.
   */
  public void initImages() {
    imgAdd = MediaServer.server.quickImage("prof_tb.gif|0");;
    imgSave = MediaServer.server.quickImage("dttbar.gif|1");;
    imgConfiguration = MediaServer.server.quickImage("prof_tb.gif|1");;
    imgModify = MediaServer.server.quickImage("prof_tb.gif|2");;
    imgDelete = MediaServer.server.quickImage("prof_tb.gif|3");;
    imgRefresh = MediaServer.server.quickImage("refresh.gif");;
  }

  public void update(Observable o, Object arg) {
  }

  public void enableButtons() {
  }


  /**
   * The checks run in order: a pending recovery opens the recover dialog, a communication failure
   * shows a message, and an auth status of -2 or -1 shows its message. Each of these returns
   * without handling the button; any other status falls through to it.
   */
  public void actionPerformed(ActionEvent e) {
    if (((PmPanel)context).needrecover) {
       parentFrame = CheyUtil.getParentFrame(this);
       DlgRecover dlg = new DlgRecover((PmPanel)context, parentFrame,
          StringMan.getString("Profile_Manager"), false);
       CheyUtil.centerDialog(dlg);
       dlg.pack();
       dlg.setVisible(true);
       return;
    } else if (((PmPanel)context).commfail) {
       new MsgBox(StringMan.getString("Profile_Manager"), 
          0,StringMan.getString("NoCommunicator")).setVisible(true);
       return;
    } else {
      if (pnlToolBar.asauthdok() == -2) {
        new MsgBox(StringMan.getString("Profile_Manager"), 
             0,StringMan.getString("NoArcserve")).setVisible(true);
        return;
      }
      else if (pnlToolBar.asauthdok() == -1) {
        new MsgBox(StringMan.getString("Profile_Manager"), 
             0,StringMan.getString("NoAuthService")).setVisible(true);
        return;
      }
    }

    if (e.getSource() == btnAdd) {
      parentFrame = CheyUtil.getParentFrame(this);
      DlgAdd dlg = new DlgAdd(context, parentFrame,
         StringMan.getString("Add"), false);
      CheyUtil.centerDialog(dlg);
      dlg.setVisible(true);
    } else if (e.getSource() == btnDelete) {
      parentFrame = CheyUtil.getParentFrame(this);
      DlgDelete dlg = new DlgDelete(context, parentFrame,
         StringMan.getString("Delete"), false);
      CheyUtil.centerDialog(dlg);
      dlg.setVisible(true);
    } else if (e.getSource() == btnModify) {
      // msg.value is the selected entry's name and caller is the logged-in user.
      String MommyAuthd = ((PmPanel)context).msg.value;
      String MommyGroup = ((PmPanel)context).msg.group;
      String ChildAuthd = ((PmPanel)context).caller;
      String children = "";
      user_t = ((PmPanel) context).viewPanel.viewPanelLayout.pnlDetail.user_t;
      // children becomes the first element of the caller's Vector, NONE when that Vector is empty,
      // and stays "" when the table is null or has no key for the caller.
      if (user_t != null && user_t.count(ChildAuthd)>0){
        children = (String)(((Vector)user_t.get(ChildAuthd)).size()!=0 ?
            ((Vector)user_t.get(ChildAuthd)).elementAt(0) : NONE);
      }
      // only the caller's own entry, or caroot, may be modified
      if (!ChildAuthd.equalsIgnoreCase(MommyAuthd) && 
                   !ChildAuthd.equalsIgnoreCase("caroot") ){
        // Compared without case: caller "bob" selecting "alice" gets this error and returns, while
        // caller "caroot" selecting "alice", or "bob" selecting "BOB", opens the dialog.
        new MsgBox(StringMan.getString("Modify"),
             0, StringMan.getString("Error_otherspasswd")).setVisible(true);
        return;
      }
      parentFrame = CheyUtil.getParentFrame(this);
      DlgModify dlg = new DlgModify(context, parentFrame,
         StringMan.getString("Modify"), false);
      CheyUtil.centerDialog(dlg);
      dlg.setVisible(true);
    } else if (e.getSource() == btnConfiguration) {
           // Group assignment is refused when the selected entry is caroot, in any letter case.
           if ( ((PmPanel)context).msg.value.equalsIgnoreCase("caroot")) {
             new MsgBox(StringMan.getString("Modify"),
                0, StringMan.getString("Error_arcroot")).setVisible(true);
              return;
           }



      parentFrame = CheyUtil.getParentFrame(this);
      DlgAssignG dlg = new DlgAssignG(context, parentFrame, false);
      // The dialog is packed so it has a laid-out size before it is centred.
      dlg.pack();
      CheyUtil.centerDialog(dlg);
      dlg.setVisible(true);

    } else if (e.getSource() == btnRefresh_u ||
               e.getSource() == btnRefresh_g) {
	 ((PmPanel)context).refresh();
   }
  }

  /**
   * Listeners are detached before the buttons are destroyed, and the toolbar is destroyed after
   * its buttons.
   */
  public void destroy() {
    Debug.out(1073741824, this.getClass().getName() + "destory(): called");

    context = null;
    theSharedApplet = null;

    if (view != null) {
      // deleteObservers removes every observer of the shared view, not only this panel, and
      // PmPanel.destroy2 does the same again.
      view.deleteObservers();
      view.name = null;
    }
    view = null;

    if (hostChoice != null) {
      hostChoice.removeAll();
    }
    hostChoice = null;

    // All removals share one try, so a null button throws and silently skips every removal after
    // it.
    try {
    btnSave.removeActionListener(this);
    btnAdd.removeActionListener(this);
    btnGroupAdd.removeActionListener(this);
    btnModify.removeActionListener(this);
    btnRefresh_u.removeActionListener(this);
    btnRefresh_g.removeActionListener(this);
    btnDelete.removeActionListener(this);
    btnGroupDelete.removeActionListener(this);
    } catch (Exception e) { }

    if (btnConfiguration != null) {
      btnConfiguration.destroy();
      btnConfiguration = null;
    }

    if (btnSave != null) {
      btnSave.destroy();
      btnSave = null;
    }

    if (btnAdd != null) {
      btnAdd.destroy();
      btnAdd = null;
    }

    if (btnGroupAdd != null) {
      btnGroupAdd.destroy();
      btnGroupAdd = null;
    }

    if (btnModify != null) {
      btnModify.destroy();
      btnModify = null;
    }

    if (btnRefresh_u != null) {
      btnRefresh_u.destroy();
      btnRefresh_u = null;
    }

    if (btnRefresh_g != null) {
      btnRefresh_g.destroy();
      btnRefresh_g = null;
    }

    if (btnDelete != null) {
      btnDelete.destroy();
      btnDelete = null;
    }

    if (btnGroupDelete != null) {
      btnGroupDelete.destroy();
      btnGroupDelete = null;
    }

    // The flushes also share one try, so a null image prints a trace and leaves the remaining
    // images unflushed and non-null.
    try {
      imgAdd.flush();
      imgAdd = null;

      imgSave.flush();
      imgSave = null;

      imgRefresh.flush();
      imgRefresh = null;

      imgConfiguration.flush();
      imgConfiguration = null;

      imgDelete.flush();
      imgDelete = null;

      imgModify.flush();
      imgModify = null;
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (pnlToolBar != null) {
      pnlToolBar.destroy();
    }
    pnlToolBar = null;

    if (pnlToolBarNonChanger != null) {
      pnlToolBarNonChanger.removeAll();
    }
    pnlToolBarNonChanger = null;
    if (pnlToolBarChanger != null) {
      pnlToolBarChanger.removeAll();
    }
    pnlToolBarChanger = null;
    parentFrame = null;
    if (user_t != null) {
       user_t.clear();
    }
    user_t = null;

    // Detaches the toolbar and any other children from this AWT panel.
    removeAll();
  }

}
