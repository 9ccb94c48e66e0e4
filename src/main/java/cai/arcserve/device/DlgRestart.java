/*
 * Asks whether to restart the device service and follows the restart through. Button 1 is refused
 * while a device operation is pending; otherwise it calls restartServer, swaps the card panel to
 * an animated "Wait" card and starts this object as a polling thread. run watches the tool bar's
 * asmediadok status go from 1 to -1 and back to 1, showing elapsed time, then sets hasRestarted
 * and returns to the "Restart" card, after which button 1 calls recover on the panel. The context
 * is cast to DmPanel wherever it is used, and that panel's cbDaemon checkbox stays disabled while
 * the restart runs.
 */
package cai.arcserve.device;

import PridaRix.vcomp.widget.WMLabel;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.ImageFlipper;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DlgRestart extends DlgNButton implements ActionListener, Runnable
{
  /**
   * Code here casts this to DmPanel, so it must be one; DmPhysicalView.server also resolves the
   * view server from it.
   */
  Object context;
  SharedApplet theSharedApplet;
  Panel waitPanel;
  ImageFlipper imageFlipper;
  ArcToolBar arcToolBar;
  int mediaStatus;
  CardLayout cardLayout;
  Panel cardPanel;
  WMLabel waitLabel;
  WMLabel restartLabel;
  /**
   * Thread that executes run; the null check in actionPerformed creates it at most once per
   * dialog.
   */
  Thread detectDaemonThread;
  /**
   * Set by run once the status returns to 1; it switches button 1 from starting a restart to
   * calling recover, and gates stopping the thread when another button is pressed.
   */
  boolean hasRestarted;
  
  public static int NBUTTON = 3;

  public DlgRestart(Object obj, Frame frame, String s, boolean flag)
  {
    // buildButtonLabels must be static because it is evaluated as an argument to the superclass
    // constructor, before any instance method may run.
    super(obj, frame, s, flag, NBUTTON, buildButtonLabels());
    detectDaemonThread = null;
    hasRestarted = false;
    init(obj);
  }

  /**
   * One label per button, looked up through TopFrame's string manager in Yes, No, Help order.
   */
  public static String[] buildButtonLabels()
  {
    String as[] = new String[NBUTTON];
    as[0] = TopFrame.stringManager.getString("Yes");
    as[1] = TopFrame.stringManager.getString("No");
    as[2] = TopFrame.stringManager.getString("Help");
    return as;
  }

  public void init(Object obj)
  {
    context = obj;
    setFont(GlobalSetting.getFont());
    // Two cards share cardPanel: "Restart" holds the prompt, which run later replaces with the
    // done message, and "Wait" stays empty until a restart request succeeds.
    cardPanel = new Panel();
    cardPanel.setLayout(cardLayout = new CardLayout());
    Panel panel = new Panel();
    panel.setLayout(new BorderLayout());
    restartLabel = new WMLabel(TopFrame.stringManager.getString("msgRestartService"));
    panel.add("Center", restartLabel);
    Image image = MediaServer.server.quickImage("se_reset.gif");
    panel.add("North", new ImageCanvas(image));
    waitPanel = new Panel();
    waitPanel.setLayout(new BorderLayout());
    cardPanel.add("Restart", panel);
    cardPanel.add("Wait", waitPanel);
    add("Center", cardPanel);
    // Closing the window re-enables the panel's daemon checkbox, which actionPerformed disables
    // when a restart begins.
    addWindowListener(new WindowAdapter() {
  public void windowClosing(WindowEvent windowevent) {
  	DmPanel panel = (DmPanel)context;
  	if (panel.cbDaemon != null) panel.cbDaemon.setEnabled(true);
  }
});
    addButtonTabSeq();
    setTabSeq();
    pack();
    setSize(getPreferredSize());
    // Initial focus goes to button 1, the button that starts the restart.
    setButtonFocus(1);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(500, 200);
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    // Button 1 has two roles: before a restart it starts one, and after run sets hasRestarted it
    // calls recover on the panel.
    if(actionevent.getSource() == getButton(1))
    {
      if(!hasRestarted)
      {
        // A pending device operation blocks the restart; the message names the operation, its
        // target, group and host, and the dialog stays on the prompt.
        DeviceOperation deviceoperation = DmPhysicalView.server(context).dmPhysicalQuery.getOperationPending();
        if(deviceoperation != null)
        {
          StringBuffer stringbuffer = new StringBuffer();
          stringbuffer.append(TopFrame.stringManager.getString("msgRestartServiceFailed"));
          stringbuffer.append(deviceoperation.getOpString());
          stringbuffer.append(TopFrame.stringManager.getString("msgRestartServiceFailedUsing"));
          stringbuffer.append(deviceoperation.target);
          stringbuffer.append(TopFrame.stringManager.getString("msgRestartServiceFailedInGroup"));
          stringbuffer.append(CheyUtil.toDefaultEnc(deviceoperation.group));
          stringbuffer.append(TopFrame.stringManager.getString("msgRestartServiceFailedOn"));
          stringbuffer.append(deviceoperation.hostname);
          stringbuffer.append(".");
          MsgBox msgbox = new MsgBox(this, TopFrame.stringManager.getString("Device_Manager"), 2, stringbuffer.toString());
          msgbox.setVisible(true);
          return;
        }
        // Disabling button 1 keeps a second restart from being requested while this one is in
        // flight; run enables it again only after the status is back to 1.
        getButton(1).setEnabled(false);
        theSharedApplet = ((DmPanel) context).theSharedApplet;
        if(((DmPanel) context).cbDaemon != null) ((DmPanel) context).cbDaemon.setEnabled(false);
        // A nonzero result from restartServer means the request failed, so the checkbox is
        // re-enabled and the wait card is never shown.
        if(DmPhysicalView.server(context).dmPhysicalQuery.restartServer("Java") != 0)
        {
          if(((DmPanel) context).cbDaemon != null) ((DmPanel) context).cbDaemon.setEnabled(true);
          return;
        }
        // The wait card is built here rather than in init, from mj_elaps.gif plus nine frames that
        // the polling thread steps through.
        waitPanel.add("North", imageFlipper = new ImageFlipper(MediaServer.server.quickImage("mj_elaps.gif"), 1));
        imageFlipper.addImage("mj_g01.gif");
        imageFlipper.addImage("mj_g02.gif");
        imageFlipper.addImage("mj_g03.gif");
        imageFlipper.addImage("mj_g04.gif");
        imageFlipper.addImage("mj_g05.gif");
        imageFlipper.addImage("mj_g06.gif");
        imageFlipper.addImage("mj_g07.gif");
        imageFlipper.addImage("mj_g08.gif");
        imageFlipper.addImage("mj_g09.gif");
        waitLabel = new WMLabel(300, 100);
        waitLabel.setText(TopFrame.stringManager.getString("msgRestarting"));
        waitPanel.add("Center", waitLabel);
        // validate lays out the components just added before the wait card is shown.
        validate();
        cardLayout.show(cardPanel, "Wait");
        arcToolBar = ((DmPanel) context).dmHeaderPanel.getArcToolBar();
        mediaStatus = arcToolBar.asmediadok();
        if(detectDaemonThread == null)
        {
          detectDaemonThread = new Thread(this);
          detectDaemonThread.start();
        }
        return;
      }
      ((DmPanel) context).recover();
      return;
    }
    // Any other button stops the polling thread only once hasRestarted is set, then the superclass
    // handles the button as usual.
    if(hasRestarted && detectDaemonThread != null && detectDaemonThread.isAlive())
      detectDaemonThread.stop();
    super.actionPerformed(actionevent);
  }

  public String timeString(long l)
  {
    return timeString(l, TopFrame.stringManager.getString("s"));
  }

  /**
   * Builds a compact duration from milliseconds, taking hours, minutes, seconds and milliseconds
   * in turn, skipping zero parts and stopping after the unit whose name equals s ignoring case.
   * For l = 3723004 and s = "s": 3723004/3600000 gives 1 hour, the remainder 123004 gives 2
   * minutes, 123004 % 60000 = 3004 gives 3 seconds, so the result reads "1h2m3s" in localized unit
   * strings. Zero yields an empty string.
   */
  public String timeString(long l, String s)
  {
    String s1 = new String("");
    long l1 = (l / 1000L / 60L) / 60L;
    if(l1 != 0L) s1 = s1 + l1 + TopFrame.stringManager.getString("h");
    if(s.equalsIgnoreCase("h")) return s1;
    long l2 = l % 3600000L;
    long l3 = (l2 / 1000L) / 60L;
    if(l3 != 0L) s1 = s1 + l3 + TopFrame.stringManager.getString("m");
    if(s.equalsIgnoreCase("m")) return s1;
    l2 %= 60000L;
    long l4 = l2 / 1000L;
    if(l4 != 0L) s1 = s1 + l4 + TopFrame.stringManager.getString("s");
    if(s.equalsIgnoreCase("s")) return s1;
    l2 %= 1000L;
    if(l2 != 0L) s1 = s1 + l2 + TopFrame.stringManager.getString("ms");
    return s1;
  }

  /**
   * Paints the component at once through its own Graphics, so label changes made on the polling
   * thread appear without waiting for a queued repaint; when getGraphics returns null, as for a
   * component that is not displayable, nothing happens.
   */
  public final void paintNow(Component component)
  {
    if(component != null)
    {
      Graphics g = component.getGraphics();
      if(g != null) component.paint(g);
    }
  }

  /**
   * Runs on detectDaemonThread in phases keyed on asmediadok: while it reads 1 the label shows the
   * waiting-exit message, while -1 the waiting-restart message, and a final 1 completes the
   * restart. Each loop sleeps 500 ms but updates the label and animation only after at least 1000
   * ms, so the frame changes about once a second.
   */
  public void run()
  {
    try
    {
      imageFlipper.flipFirst();
      // l is the latest time, l1 the start of the current phase for elapsed time, and l2 the last
      // label update.
      long l = System.currentTimeMillis();
      long l1 = l;
      long l2 = l;
      if(arcToolBar.asmediadok() == 1)
      {
        waitLabel.setText(TopFrame.stringManager.getString("msgWaitingExit") + TopFrame.stringManager.getString("msgElapsedTime") + timeString(l - l1));
        validate();
      }
      while(arcToolBar.asmediadok() == 1)
      {
        l = System.currentTimeMillis();
        if(l - l2 >= 1000L)
        {
          l2 = l;
          imageFlipper.flipNext();
          waitLabel.setText(TopFrame.stringManager.getString("msgWaitingExit") + TopFrame.stringManager.getString("msgElapsedTime") + timeString(l - l1));
        }
        try { Thread.sleep(500L); } catch(InterruptedException interruptedexception) { interruptedexception.printStackTrace(); }
      }

      // On entering the -1 phase the query connection is closed and l1 is reset, so the elapsed
      // time shown restarts from zero for this phase.
      if(arcToolBar.asmediadok() == -1)
      {
        waitLabel.setText(TopFrame.stringManager.getString("msgWaitingRestart") + TopFrame.stringManager.getString("msgElapsedTime") + timeString(l - l1));
        paintNow(waitLabel);
        try { DmPhysicalView.server(context).dmPhysicalQuery.cc.close(); } catch(Exception exception) { exception.printStackTrace(); }
        l1 = l;
      }
      while(arcToolBar.asmediadok() == -1)
      {
        l = System.currentTimeMillis();
        if(l - l2 >= 1000L)
        {
          l2 = l;
          imageFlipper.flipNext();
          waitLabel.setText(TopFrame.stringManager.getString("msgWaitingRestart") + TopFrame.stringManager.getString("msgElapsedTime") + timeString(l - l1));
        }
        try { Thread.sleep(500L); } catch(InterruptedException interruptedexception1) { interruptedexception1.printStackTrace(); }
      }

      // Only a return to 1 counts as done; if the status leaves -1 for any other value, the dialog
      // stays on the wait card while the checkbox is still re-enabled.
      if(arcToolBar.asmediadok() == 1)
      {
        hasRestarted = true;
        getButton(1).setEnabled(true);
        setButtonFocus(1);
        restartLabel.setText(TopFrame.stringManager.getString("msgYesRestart"));
        paintNow(restartLabel);
        cardLayout.show(cardPanel, "Restart");
      }
      if(((DmPanel) context).cbDaemon != null) ((DmPanel) context).cbDaemon.setEnabled(true);
    } catch(Exception exception) {
      // Any exception, including one from a status poll, ends polling and still re-enables the
      // checkbox.
      exception.printStackTrace();
      if(((DmPanel) context).cbDaemon != null) ((DmPanel) context).cbDaemon.setEnabled(true);
    }
  }

  /**
   * Stops a still-running polling thread before clearing references, so run does not touch fields
   * nulled here, then empties the panels, runs the superclass teardown and disposes the window.
   */
  public void destroy()
  {
    Debug.out(0x40000000, getClass().getName() + " destory(): Called");
    if(detectDaemonThread != null && detectDaemonThread.isAlive())
      detectDaemonThread.stop();
    context = null;
    theSharedApplet = null;
    if(waitPanel != null)
    {
      waitPanel.removeAll();
      waitPanel = null;
    }
    imageFlipper = null;
    if(arcToolBar != null)
    {
      // The tool bar belongs to dmHeaderPanel, so only the reference is dropped.
      arcToolBar = null;
    }
    cardLayout = null;
    if(cardPanel != null)
    {
      cardPanel.removeAll();
      cardPanel = null;
    }
    waitLabel = null;
    restartLabel = null;
    detectDaemonThread = null;
    removeAll();
    super.destroy();
    dispose();
  }

}
