/*
 * Toolbar that lets the user pick an ARCserve host from a choice list, registers itself with the
 * applet's ArcControl for that host, and mirrors the state of seven services into status bits and
 * into three status buttons on the TopPanel. A host change through the choice or setArcHost
 * removes the old registration before adding the new one, and replaces the shared DataServer
 * field. As an Observer it receives strings, ArcInfo and GuiInfo objects and turns them into
 * button states and status bits. Bit changes go to an optional ArcGuiUpdate, which updateGui runs
 * on a background thread, while handle opens either the action dialog or a recovery dialog
 * depending on the needrecover flag.
 */
package cai.arcserve.admin;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.SignalHandler;
import cai.arcserve.common.ToolBarPanel;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.ArcInfo;
import cai.arcserve.login.DataServer;
import cai.arcserve.login.GuiInfo;
import cai.arcserve.login.SharedApplet;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class ArcToolBar extends ToolBarPanel implements Observer, SignalHandler, java.awt.event.ItemListener
{
  // status bits
  public static final int ARCSERVED = 1;
  /**
   * Service slot i in the DataServer maps to bit 1 << i, so ASAUTHD (4) is slot 2, ASQD (16) is
   * slot 4 and ASDBD (64) is slot 6; ASDISCOVD and ASDSCOVD share the value 2.
   */
  public static final int ASDISCOVD = 2, ASDSCOVD = 2, ASAUTHD = 4, ASLOGGERD = 8, ASQD = 16, ASMEDIAD = 32, ASDBD = 64 ;
  /**
   * ASCOMMD (128) lies past the seven slots, so the per-slot loops never touch it; it is set or
   * cleared explicitly around communicator loss and recovery.
   */
  public static final int ASCOMMD = 128;
  public static final int COMMDOWN = -1, ARCSERVEDDOWN = -2;
  public static final int RECOVERD = 1;
  //dimensions for ToolBarPanel
  private static final int DEFAULT_SIZE = 36, DEFAULT_GAP = 0;
  // script request
  public static final int UNKNOWN = -2, OK = 1, BAD = -1;
  /**
   * DataServer for the current host, replaced on every host change and read by asmediadok,
   * asauthdok, setasbtn and registerGuiUpdate, so those rely on init having set it.
   */
  DataServer isd = null;
  boolean hideBool = true;

  // the choice
  public Choice hostChoice;
  SharedApplet theSharedApplet;
  String archost;
  private String user, passwd;
  // for updating the status lights on toolbar
  TopPanel topPanel;
  // this topFrame
  Frame 	    theTopFrame;
  public ArcGuiUpdate guiUpdate;
  public AdmDlgAction       dlgAction;
  // thread for updating
  Thread updateThread = null;
  /**
   * Builds the toolbar for the applet's default host; the item listener is attached only after
   * init has filled the choice and registered with ArcControl.
   */
  public ArcToolBar(TopPanel tpp, SharedApplet sapp, int width, int height, int hgap, int vgap)
  {
    super( width, height, hgap, vgap);
    StringMan.init(sapp);
    useUnicenterTapeManagement = true;
    isDmPanel = false;
    topPanel = tpp;
    tpp.setSignalHandler(this);
    theSharedApplet = sapp;
    user = sapp.getUsername();
    passwd = sapp.getPassword();
    init();
    getChoice().addItemListener(this);
  }

  public ArcToolBar(TopPanel tpp, SharedApplet sapp, int width, int height)
  {
    this(tpp, sapp, width, height, 0, 0);
  }

  public ArcToolBar(TopPanel tpp, SharedApplet sapp)
  {
    this(tpp, sapp, DEFAULT_SIZE, DEFAULT_SIZE, 0, 0);
  }

  /**
   * Same as the main constructor but selects and registers the given host instead of the default;
   * archost is already set by selectHost inside init(host).
   */
  public ArcToolBar(TopPanel tpp, SharedApplet sapp, String host)
  {
    super(DEFAULT_SIZE, DEFAULT_SIZE, DEFAULT_GAP, DEFAULT_GAP);
    StringMan.init(sapp);
    useUnicenterTapeManagement = true;
    isDmPanel = false;
    topPanel = tpp;
    tpp.setSignalHandler(this);
    theSharedApplet = sapp;
    user = sapp.getUsername();
    passwd = sapp.getPassword();
    init(host);
    getChoice().addItemListener(this);
    archost = host;
  }
  boolean useUnicenterTapeManagement ;
  // when set, host selection changes are ignored by this toolbar
  boolean isDmPanel ;
  public void setDmPanel(boolean isDmPanel)
  {
    this.isDmPanel = isDmPanel;
  }


  /**
   * Reports service slot 5, the ASMEDIAD bit: UNKNOWN (-2) if the DataServer is not good, OK (1)
   * when its runState is 7, otherwise BAD (-1).
   */
  public int asmediadok()
  {
    if (!isd.good())
       return  UNKNOWN;
    if (isd.data[5].runState.intValue() == 7)
       return OK;
    else
       return BAD;
  }

  /**
   * Same three-way result as asmediadok, but for slot 2, the ASAUTHD bit.
   */
  public int asauthdok()
  {
    if (!isd.good())
       return  UNKNOWN;
    if (isd.data[2].runState.intValue() == 7)
       return OK;
    else
       return BAD;
  }

  public final DataServer getDataServer()
  {
    return isd;
  }

  public boolean isUnicenterTapeManagement()
  {
    return useUnicenterTapeManagement;
  }

  /**
   * Switches to host s without changing the choice selection: the old host's registration is
   * removed first, then a new DataServer is obtained and the buttons are set from it or shown as
   * unknown.
   */
  public void setArcHost(String s)
  {
    theSharedApplet.getArcControl().remove(this, archost);
    archost = s;
    // register for Gui callback
    isd = theSharedApplet.getArcControl().add(this, archost, user, passwd);
    useUnicenterTapeManagement = isd.isUnicenterTapeManagement();
    if (isd.good())
       setasbtn(isd);
    else
       setunknown();
  }

  public void itemStateChanged(ItemEvent e){
    String myhost =hostChoice.getSelectedItem();

    // Reselecting the current host does nothing, and a DM panel keeps its host and ignores the
    // change as well.
    if (myhost.equals(archost))
       return;
    if (isDmPanel){
       return;
    }


    theSharedApplet.getArcControl().remove(this, archost);
    archost = myhost;
    // register for Gui callback
    isd = theSharedApplet.getArcControl().add(this, archost, user, passwd);
    useUnicenterTapeManagement = isd.isUnicenterTapeManagement();

    if (isd.good())
       setasbtn(isd);
    else
       setunknown();
  }

  /**
   * Finds and caches the enclosing Frame on first use, then opens one dialog for the named action.
   * The action dialog is shown only when no recovery is pending and either no ArcGuiUpdate is
   * registered or it reports ARCSERVED up; otherwise a recovery dialog is shown. Both paths return
   * true.
   */
  public boolean handle(String name)
  {
    if (theTopFrame == null)
    {
       // get the top Frame
       Container p = this;
       while ((p != null) && (!(p instanceof Frame)))
	  p = p.getParent();
       theTopFrame = (Frame)p;
    }
    // must make sure we have communicator
    if (!needrecover && (guiUpdate == null || guiUpdate.isAllUp(ARCSERVED)))
    {
       // The frame is disabled and given a wait cursor before the non-modal action dialog opens.
       theTopFrame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
       theTopFrame.setEnabled(false);
       dlgAction = new AdmDlgAction(this, theTopFrame, false);
       dlgAction.setName(this, name);
       cai.arcserve.common.CheyUtil.centerDialog(dlgAction);
       dlgAction.pack();
       dlgAction.setVisible(true);
      return true;
    }
    else
    { // not connected
      AdmDlgRecover adlgrcvr = new AdmDlgRecover(this, theTopFrame, StringMan.getString("Title_recover"), false);
      cai.arcserve.common.CheyUtil.centerDialog(adlgrcvr);
      adlgrcvr.pack();
      adlgrcvr.show();
      return true;
    }
  }

  // select the host
  protected void selectHost(String s)
  {
    // Keeps archost and the choice selection in step.
    archost = s;
    hostChoice.select(archost);
  }

  // init all the widgets
  protected void init()
  {
    setBackground(Color.lightGray);
    // get Choice so we can control listener
    hostChoice = super.getChoice();
    // Every host from the applet becomes a choice item before the default host is selected and
    // registered.
    Vector hosts = theSharedApplet.getHosts();
    for (int i = 0; i < hosts.size(); i++)
    {
      hostChoice.addItem((String)hosts.elementAt(i));
    }
    selectHost(theSharedApplet.getDefaultHost());
    // register for Gui callback
    isd = theSharedApplet.getArcControl().add(this, archost, user, passwd);
    useUnicenterTapeManagement = isd.isUnicenterTapeManagement();
    if (isd.good())
       setasbtn(isd);
    else
       setunknown();
  }

  protected void init(String host)
  {
    setBackground(Color.lightGray);
    // get Choice so we can control listener
    hostChoice = super.getChoice();
    Vector hosts = theSharedApplet.getHosts();
    for (int i = 0; i < hosts.size(); i++)
    {
      hostChoice.addItem((String)hosts.elementAt(i));
    }
    selectHost(host);
    // register for Gui callback
    isd = theSharedApplet.getArcControl().add(this, host, user, passwd);
    useUnicenterTapeManagement = isd.isUnicenterTapeManagement();
    if (isd.good())
       setasbtn(isd);
    else
       setunknown();
  }

 /**
  * True while the communicator or DataServer is unavailable. setunknown and the "communicator is
  * down" message set it, while setasbtn, successful recovery and "Recovering Data" clear it;
  * handle uses it to choose the recovery dialog.
  */
 boolean needrecover;

 /**
  * Returns BAD (-1) when the applet still has no client communicator. Otherwise it restarts the
  * communicator and the ArcControl registrations, then returns OK (1) after refreshing buttons and
  * bits if the DataServer is good, or UNKNOWN (-2) with needrecover left unchanged.
  */
 public int recover_sharedApplet()
 {
    if (theSharedApplet.getClientComm() == null)
       return BAD;
    // got our communicator so recover others
    theSharedApplet.commup();
    theSharedApplet.getArcControl().recover();
    if (isd.good())
    {
       setasbtn(isd);
       setStatusBit(ASCOMMD);
       updateGui();
       needrecover = false;
       return OK;
    }
    else
       return UNKNOWN;
  }

  /**
   * Drops the GUI updater and the ArcControl registration for the current host; destroy does not
   * remove that registration.
   */
  public void cleanup()
  {
    unregisterGuiUpdate();
    theSharedApplet.getArcControl().remove(this, archost);
  }

  public void update(Observable o, Object arg)
  {
    if (arg instanceof String)
    {
       if (arg.equals("communicator is down"))
       {
	 // Only slots 4 to 6 have buttons, so this puts buttonState 0 to 2 into state 2 and skips the
	 // lower indices.
	 for (int i = 0; i < 7; i++)
	 {
	   if (i >= 4)
	      topPanel.buttonState[i - 4] = 2;
	 }
	 // ARCSERVED is kept while the communicator, media, queue and database bits are cleared.
	 needrecover = true;
	 clearStatusBit(ASCOMMD);
	 clearStatusBit(ASMEDIAD);
	 clearStatusBit(ASQD);
	 clearStatusBit(ASDBD);
	 updateGui();
	 topPanel.repaint();
       }
       else if (arg.equals("new Data"))
       {
	 setasbtn(isd);
       }
       else if (arg.equals("Recovering Data"))
       {
	 // Besides the per-slot bits from setasbtn, recovery sets ARCSERVED and ASCOMMD outright.
	 setasbtn(isd);
	 setStatusBit(ARCSERVED);
	 setStatusBit(ASCOMMD);
	 needrecover = false;
	 updateGui();
       }
    }
    else if (arg instanceof ArcInfo)
    {
       ArcInfo      ai = (ArcInfo)arg;
       Color        color;

       // Only an index of 4 or above changes a button; for example index 5 with color 0 sets
       // buttonState[1] to 1, the same value setasbtn uses for a stopped service.
       switch (ai.color)
       {
	 case 0: color = Color.red;
		 if ((ai.index) >= 4)
		    topPanel.buttonState[ai.index - 4] = 1;
		 break;
	 case 1: color = Color.green;
		 if ((ai.index) >= 4)
		    topPanel.buttonState[ai.index - 4] = 0;
		 break;
	 case 2: color = Color.lightGray;
		 if ((ai.index) >= 4)
		    topPanel.buttonState[ai.index - 4] = 3;
		 break;
	 default: color = Color.blue;
		  break;
       }
       if ((ai.index) >= 4)
	  topPanel.repaint();
     }
     else if (arg instanceof GuiInfo)
     {
       GuiInfo gi = (GuiInfo)arg;

       // Index 3 with ok true sets bit 1 << 3 = 8, the ASLOGGERD bit.
       if (gi.ok == true)
	  setStatusBit(1 << gi.index);
       else
	  clearStatusBit(1 << gi.index);
       updateGui();
       return;
     }
  }

  /**
   * For each of the seven slots, runState 7 sets bit 1 << i and, for slots 4 to 6, puts
   * buttonState i - 4 at 0; any other state clears the bit and puts the button at 1. It also
   * clears needrecover, so any good DataServer refresh counts as recovered.
   */
  private void setasbtn(DataServer ds)
  {
    needrecover = false;
    for (int i = 0; i < 7; i++)
    {
      // run state 7 means the service is running
      if (ds.data[i].runState.intValue() != 7)
      {
	 if (i >= 4)
	    topPanel.buttonState[i - 4] = 1;
	 clearStatusBit(1 << i);
      }
      else
      {
	 if (i >= 4)
	    topPanel.buttonState[i - 4] = 0;
	 setStatusBit(1 << i);
      }
    }
    topPanel.repaint();
  }

  /**
   * Puts all three buttons in state 2, clears only ARCSERVED with the other bits left as they
   * were, and flags that recovery is needed.
   */
  private void setunknown()
  {
    needrecover = true;
    for (int i = 0 ; i < 7; i++)
    {
      if (i >= 4)
	 topPanel.buttonState[i - 4] = 2;
    }
    clearStatusBit(ARCSERVED);
    updateGui();
    topPanel.repaint();
  }

  // GuiUpdate stuff
  public void registerGuiUpdate(ArcGuiUpdate ardu)
  {
     try{
       guiUpdate = ardu;
       if (!isd.good())
       {
	 clearStatusBit(ARCSERVED);
	 return;
       }
       for (int i = 0; i < 7; i++)
       {
	 if (isd.data[i].runState.intValue() != 7)
	    clearStatusBit(1 << i);
	 else
	    setStatusBit(1 << i);
       }
       updateGui();
    } catch (Exception ex) {
	ex.printStackTrace();
	    		    }
  }

  public void unregisterGuiUpdate()
  {
     guiUpdate = null;
  }

  /**
   * Each bit helper does nothing without an updater and prints, rather than propagates, any
   * exception from it.
   */
  public void setStatusBit(int bit)
  {
	      try{
		if (guiUpdate != null)
		    guiUpdate.setStatusBit(bit);
	      } catch (Exception ex) {
	     	     ex.printStackTrace();
		  };
  }

  public void clearStatusBit(int bit)
  {
	      try{
		if (guiUpdate != null)
		    guiUpdate.clearStatusBit(bit);
	      } catch (Exception ex) {
	     	     ex.printStackTrace();
		  };

  }

  public void setStatus(int bit)
  {
	      try{
		if (guiUpdate != null)
		    guiUpdate.setStatus(bit);
	      } catch (Exception ex) {
	     	     ex.printStackTrace();
		  };

  }

  public void updateGui()
  {
     try{
       if (guiUpdate == null)
	  return;
       // give it it into separate thread
       if ((updateThread == null)||(!updateThread.isAlive()))
       {
	 updateThread = new Thread(guiUpdate);
	 updateThread.start();
       }
    } catch (Exception ex) {
	ex.printStackTrace();
    }
  }

  /**
   * Removes the choice listener first, then stops observing the DataServer, disposes the top
   * frame, destroys the updater and action dialog, and clears fields and child components before
   * the superclass destroy.
   */
  public void destroy()
  {
     try {
       getChoice().removeItemListener(this);
     }
     catch (Exception ex) {
	ex.printStackTrace();
    }
    archost = null;
    if (isd != null)
       isd.deleteObserver(this);
    isd = null;
    hostChoice = null;
    theSharedApplet = null;
    user = null;
    passwd = null;
    if (theTopFrame != null)
	theTopFrame.dispose();
    if (guiUpdate != null)
	guiUpdate.destroy();
    if (dlgAction != null)
        dlgAction.destroy();
    topPanel = null;
    theTopFrame = null;
    guiUpdate = null;
    dlgAction = null;
    updateThread = null;
    removeAll();
    super.destroy();
  }
}
