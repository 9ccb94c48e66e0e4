/*
 * Builds and runs a job status panel: a header with a host choice, and a split area with a group
 * tree and group-configuration buttons above a job grid. init opens a ClientComm to the given host
 * and port and shares it with QmGroupView and QmJobView. init also hides group configuration when
 * the selected host reports license edition 4. A change of host starts a thread on run(), which
 * refreshes both views and applies that license check again; recover() rebuilds the connection.
 * Opened windows are tracked in winVector, and a counter of open DlgNButton windows keeps the
 * panel disabled while any is open.
 */
package cai.arcserve.queue;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.panel.PanedPanel;

import cai.arcserve.admin.ArcGuiUpdate;
import cai.arcserve.common.ConsoleDialog;
import cai.arcserve.common.HelpDir;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.PillarLayout;
import cai.arcserve.common.TopPanel;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.util.Debug;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import fennelix.mct.MlGridEvent;

/**
 * Listens to the four group buttons (ActionListener) and to the header host choice (ItemListener),
 * and runs host switching on its own thread (Runnable).
 */
public class QmPanel extends TopPanel implements ActionListener, ItemListener, Runnable
{
  /**
   * Has the same value as the literal 4 that init, recover and run compare with getLicenseEdition.
   */
  public static final int OEM_EDITION = 0x4;

  /**
   * Runs once when the class loads, before any panel exists, asking the shared MediaServer for two
   * images.
   */
  static 
  {
    MediaServer.server.quickImage("mswrksta.gif|0");
    MediaServer.server.quickImage("toolbar3.gif|3");
  }

  public QmGroupView qmGroupView;
  public QmJobView qmJobView;
  Frame parentFrame;
  QmTopFrame topFrame;
  FrmMonitor monitorFrame = null;
  FrmHistory historyFrame = null;
  boolean monitorEnable = false;
  QmHeaderPanel qmHeaderPanel;
  PanedPanel qmPanedPanel;
  Panel pnlQView;
  Panel pnlQTree;
  Panel pnlConfigure;
  FormPanel pnlConfigureGuts;
  PnlJobGrid jobStatusPanel;
  Button btnAddNewGroup;
  Button btnAddNewMember;
  Button btnRenameGroup;
  Button btnDelete;
  /**
   * Cache of PnlFilter objects by key, filled on demand by getGroupFilter.
   */
  Hashtable filterHash = new Hashtable();
  Hashtable logTable = new Hashtable();
  /**
   * Emptied by recover once a new connection succeeds.
   */
  Hashtable scTable = new Hashtable();
  Hashtable scTableBg = new Hashtable();
  ClientComm cc;
  String host;
  int port;
  HelpDir helpDir;
  /**
   * Windows added by registerWindow; unregisterWindow and unregisterAllWindows hide and dispose
   * them.
   */
  Vector winVector = new Vector();
  SharedApplet theSharedApplet = null;
  /**
   * Number of registered DlgNButton windows still open; the panel stays disabled while this is
   * above zero.
   */
  int modalCount = 0;
  CBQueueDaemon cbQueueDaemon = null;
  CBClientFail cbClientFail = null;
  /**
   * Static, so it is shared by every QmPanel in the class loader, not kept per instance.
   */
  public static boolean firstTime = true;
  Vector theTabSeq = new Vector();
  /**
   * Prefix for the console message written when the connection cannot be made.
   */
  String managerName = QmTopFrame.stringManager.getString("Job_Status_Manager");

  public QmPanel(SharedApplet applet, String title, String hostName, int portNumber, QmTopFrame frame)
  {
    super(title);

    init(applet, hostName, portNumber, frame);

    // Only the first panel constructed preloads images; later panels find the static flag already
    // cleared.
    if (firstTime)
    {
      firstTime = false;
      preloadImages();
    }
  }

  /**
   * Queues 57 image names (16 "b", 9 "p", 8 "c", 8 "s", 16 "r") and loads them on a background
   * thread, so the constructor does not wait for them.
   */
  public void preloadImages()
  {
    ImagePreloader preloader = new ImagePreloader();

    preloader.addImage("mj_b01.gif");
    preloader.addImage("mj_b02.gif");
    preloader.addImage("mj_b03.gif");
    preloader.addImage("mj_b04.gif");
    preloader.addImage("mj_b05.gif");
    preloader.addImage("mj_b06.gif");
    preloader.addImage("mj_b07.gif");
    preloader.addImage("mj_b08.gif");
    preloader.addImage("mj_b09.gif");
    preloader.addImage("mj_b10.gif");
    preloader.addImage("mj_b11.gif");
    preloader.addImage("mj_b12.gif");
    preloader.addImage("mj_b13.gif");
    preloader.addImage("mj_b14.gif");
    preloader.addImage("mj_b15.gif");
    preloader.addImage("mj_b16.gif");
    preloader.addImage("mj_p01.gif");
    preloader.addImage("mj_p02.gif");
    preloader.addImage("mj_p03.gif");
    preloader.addImage("mj_p04.gif");
    preloader.addImage("mj_p05.gif");
    preloader.addImage("mj_p06.gif");
    preloader.addImage("mj_p07.gif");
    preloader.addImage("mj_p08.gif");
    preloader.addImage("mj_p09.gif");
    preloader.addImage("mj_c01.gif");
    preloader.addImage("mj_c02.gif");
    preloader.addImage("mj_c03.gif");
    preloader.addImage("mj_c04.gif");
    preloader.addImage("mj_c05.gif");
    preloader.addImage("mj_c06.gif");
    preloader.addImage("mj_c07.gif");
    preloader.addImage("mj_c08.gif");
    preloader.addImage("mj_s01.gif");
    preloader.addImage("mj_s02.gif");
    preloader.addImage("mj_s03.gif");
    preloader.addImage("mj_s04.gif");
    preloader.addImage("mj_s05.gif");
    preloader.addImage("mj_s06.gif");
    preloader.addImage("mj_s07.gif");
    preloader.addImage("mj_s08.gif");
    preloader.addImage("mj_r01.gif");
    preloader.addImage("mj_r02.gif");
    preloader.addImage("mj_r03.gif");
    preloader.addImage("mj_r04.gif");
    preloader.addImage("mj_r05.gif");
    preloader.addImage("mj_r06.gif");
    preloader.addImage("mj_r07.gif");
    preloader.addImage("mj_r08.gif");
    preloader.addImage("mj_r09.gif");
    preloader.addImage("mj_r10.gif");
    preloader.addImage("mj_r11.gif");
    preloader.addImage("mj_r12.gif");
    preloader.addImage("mj_r13.gif");
    preloader.addImage("mj_r14.gif");
    preloader.addImage("mj_r15.gif");
    preloader.addImage("mj_r16.gif");
    // The thread starts only after every name is queued, so the preloader sees the complete list.
    new Thread(preloader).start();
  }

  /**
   * The order of steps matters: cbClientFail stays disabled from its creation until
   * qmJobView.startup() has finished, and the group view is built before the job view because the
   * job view is given it. Any exception is only printed, which can leave the panel partly built.
   */
  protected void init(SharedApplet applet, String hostName, int portNumber, QmTopFrame frame)
  {
    try
    {
      host = hostName;
      port = portNumber;
      theSharedApplet = applet;
      topFrame = frame;
      applet.initHelpDir("queue help index");
      helpDir = applet.getHelpDir("queue help index");
      setBackground(Color.lightGray);
      qmHeaderPanel = new QmHeaderPanel(this);
      // Routes host selections to itemStateChanged, which does the switch on a new thread.
      qmHeaderPanel.hostChoice.addItemListener(this);
      cbClientFail = new CBClientFail(this);
      cbClientFail.setEnabled(false);
      cc = new ClientComm(hostName, portNumber, cbClientFail);
      // A failed connection is only reported on the console; setup continues with the unconnected
      // ClientComm.
      if (!cc.isConnected())
        ConsoleDialog.addMsg(managerName + QmTopFrame.stringManager.getString("msgCantStartClientComm") + QmTopFrame.stringManager.getString("msgCommNotRunning"));

      String selectedHost = qmHeaderPanel.getSelectedHost();

      qmGroupView = new QmGroupView(this, selectedHost, cc);
      qmJobView = new QmJobView(this, cc, qmGroupView);

      jobStatusPanel = new PnlJobGrid(this);
      qmJobView.setParent(jobStatusPanel);
      pnlQView = new Panel();
      pnlConfigure = new Panel();
      pnlConfigureGuts = new FormPanel();
      pnlConfigureGuts.setInsets(new Insets(5, 5, 5, 5));
      pnlConfigure.setLayout(new BorderLayout());
      pnlConfigure.add("Center", pnlConfigureGuts);
      btnAddNewGroup = new Button(QmTopFrame.stringManager.getString("Add_Group"));

      // The OEM edition does not allow group configuration
      if (qmJobView.getQmJobQuery().getLicenseEdition(selectedHost) == 4)
      {
        qmGroupView.tree.setEnabled(false);
        btnAddNewGroup.setEnabled(false);
        pnlConfigureGuts.setVisible(false);
        pnlConfigure.validate();
      }
      else
      {
        // pnlConfigureGuts is not made visible here because a new AWT panel is visible by default;
        // recover and run set it explicitly because a previous host may have hidden it.
        qmGroupView.tree.setEnabled(true);
        btnAddNewGroup.setEnabled(true);
      }

      qmJobView.startup();

      cbClientFail.setEnabled(true);
      // Title text is host, a localized separator and the user name; run builds the same text with
      // a literal ":".
      setUserName(qmHeaderPanel.getSelectedHost() + QmTopFrame.stringManager.getString("msgColonOnly") + applet.getUsername());
      qmPanedPanel = new PanedPanel(0);
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      pnlQView.setLayout(layout);
      pnlQTree = new PnlQTree(this);
      pnlConfigure.setBackground(Color.lightGray);
      pnlConfigureGuts.setBackground(Color.lightGray);
      pnlConfigureGuts.setLayout(new PillarLayout());
      pnlConfigureGuts.add(btnAddNewGroup);
      btnAddNewGroup.addActionListener(this);
      pnlConfigureGuts.add(this.btnAddNewMember = new Button(QmTopFrame.stringManager.getString("Add_Group_Member")));
      this.btnAddNewMember.addActionListener(this);
      pnlConfigureGuts.add(this.btnRenameGroup = new Button(QmTopFrame.stringManager.getString("Rename_Group")));
      this.btnRenameGroup.addActionListener(this);
      pnlConfigureGuts.add(this.btnDelete = new Button(QmTopFrame.stringManager.getString("Delete")));
      this.btnDelete.addActionListener(this);
      // The member, rename and delete buttons start disabled until groupTreeEvent sees a group
      // other than the default one.
      disableGroupButtons();
      theTabSeq.addElement(btnAddNewGroup);
      theTabSeq.addElement(btnAddNewMember);
      theTabSeq.addElement(btnRenameGroup);
      theTabSeq.addElement(btnDelete);
      pnlConfigureGuts.setTabSequence(theTabSeq);
      // In GridBagConstraints terms, fill 1 is BOTH, anchor 18 is NORTHWEST and gridwidth 0 is
      // REMAINDER, so each component takes a full row; weighty 1 lets the tree take the extra
      // height.
      constraints.weightx = 1.0D;
      constraints.weighty = 1.0D;
      constraints.fill = 1;
      constraints.anchor = 18;
      constraints.gridwidth = 0;
      layout.setConstraints(pnlQTree, constraints);
      pnlQView.add(pnlQTree);
      // The same constraints object can be reused because GridBagLayout copies it in
      // setConstraints; only weighty changes, so the configure panel keeps its preferred height.
      constraints.weightx = 1.0D;
      constraints.weighty = 0.0D;
      layout.setConstraints(pnlConfigure, constraints);
      pnlQView.add(pnlConfigure);
      qmPanedPanel.add(pnlQView);
      qmPanedPanel.add(jobStatusPanel);
      setLayout(new BorderLayout());
      add("North", qmHeaderPanel);
      add("Center", qmPanedPanel);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Creates a new CBQueueDaemon, registers it with the toolbar, then clears and runs it once on
   * the caller's thread before returning it. It is also kept in cbQueueDaemon so run() can rerun
   * it after a host change; until this is called, run() skips the daemon.
   */
  public final ArcGuiUpdate registerGuiUpdate()
  {
    qmHeaderPanel.getArcToolBar().registerGuiUpdate(cbQueueDaemon = new CBQueueDaemon(this));
    cbQueueDaemon.clearState();
    cbQueueDaemon.run();

    return cbQueueDaemon;
  }

  /**
   * Any exception from setStatus is swallowed, so a status update never fails its caller.
   */
  public final void setEnumStatus(String status)
  {
    try
    {
      setStatus(status);
    }
    catch (Exception e)
    {
    }
  }

  public final void setEnumStatus(String status, int value)
  {
    try
    {
      setStatus(status, value);
    }
    catch (Exception e)
    {
    }
  }

  public final HelpDir getHelpDir()
  {
    return helpDir;
  }

  /**
   * First closes every registered window and drops the frames, and disables failure callbacks.
   * Sessions and the old connection are closed only while it is still connected. If the new
   * connection fails, the method returns early: cbClientFail stays disabled and modalCount and the
   * enabled state are left unchanged.
   */
  public void recover()
  {
    unregisterAllWindows();
    resetAllFrames();

    if (cbClientFail != null)
      cbClientFail.setEnabled(false);

    if (cc.isConnected())
    {
      setStatus(QmTopFrame.stringManager.getString("msgClosingQueueSessions"));
      qmJobView.getQmJobQuery().closeSessions();
      setStatus(QmTopFrame.stringManager.getString("msgClosingGroupSessions"));
      qmGroupView.getQmGroupQuery().closeSessions();
      setStatus(QmTopFrame.stringManager.getString("msgReady"));
      try
      {
        cc.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // Each new connection gets its own failure callback, again disabled until the views have
    // switched to the new connection.
    cbClientFail = new CBClientFail(this);
    cbClientFail.setEnabled(false);
    cc = new ClientComm(host, port, cbClientFail);

    if (!cc.isConnected())
    {
      ConsoleDialog.addMsg(managerName + QmTopFrame.stringManager.getString("msgCantStartClientComm") + QmTopFrame.stringManager.getString("msgCommNotRunning"));
      return;
    }

    scTable.clear();
    qmGroupView.recover(cc);
    disableGroupButtons();
    qmJobView.recover(cc);
    qmGroupView.refresh();
    qmJobView.refresh();

    String selectedHost = qmHeaderPanel.getSelectedHost();

    // A null selected host falls to the else branch, which enables group configuration.
    if ((selectedHost != null) && (qmJobView.getQmJobQuery().getLicenseEdition(selectedHost) == 4))
    {
      qmGroupView.tree.setEnabled(false);
      btnAddNewGroup.setEnabled(false);
      pnlConfigureGuts.setVisible(false);
      pnlConfigure.validate();
      pnlQView.validate();
    }
    else
    {
      qmGroupView.tree.setEnabled(true);
      btnAddNewGroup.setEnabled(true);
      pnlConfigureGuts.setVisible(true);
      pnlConfigure.validate();
      pnlQView.validate();
    }

    cbClientFail.setEnabled(true);
    // Reset by hand because unregisterAllWindows disposes windows without decrementing the
    // counter.
    modalCount = 0;
    setEnabled(true);
  }

  /**
   * Closes the query sessions of both views and exits the job grid's log and view panels, but
   * leaves cc open; destroy2 is where the connection is destroyed.
   */
  public void destroy()
  {
    qmHeaderPanel.getArcToolBar().unregisterGuiUpdate();
    qmHeaderPanel.getArcToolBar().cleanup();

    setStatus(QmTopFrame.stringManager.getString("msgCloseQueueSession"));
    qmJobView.getQmJobQuery().closeSessions();
    setStatus(QmTopFrame.stringManager.getString("msgCloseQueueSession"));
    qmGroupView.getQmGroupQuery().closeSessions();

    // Both panels are exited only when pnlJobLog exists; pnlJobView itself is not checked for
    // null.
    if ((jobStatusPanel != null) && (jobStatusPanel.pnlJobLog != null))
    {
      jobStatusPanel.pnlJobLog.exit();
      jobStatusPanel.pnlJobView.exit();
    }

    setStatus(QmTopFrame.stringManager.getString("msgReady"));
    super.destroy();
  }

  /**
   * Full shutdown: closes the monitor, disposes all windows, ends sessions, then hides and
   * disposes the direct parent if it is a QmTopFrame.
   */
  public void explode()
  {
    if (monitorFrame != null)
      monitorFrame.close();

    unregisterAllWindows();
    resetAllFrames();
    destroy();

    Container parent = getParent();

    if ((parent instanceof QmTopFrame))
    {
      ((QmTopFrame)parent).setVisible(false);
      ((QmTopFrame)parent).dispose();
    }
  }

  /**
   * The monitor frame reference is only dropped, not closed; the history frame's message box is
   * hidden and disposed first.
   */
  public void resetAllFrames()
  {
    monitorFrame = null;
    resetHistoryFrame();
  }

  public void resetMonitorFrame()
  {
    monitorFrame = null;
  }

  public void resetHistoryFrame()
  {
    if ((this.historyFrame != null) && (this.historyFrame.mbox != null))
    {
      this.historyFrame.mbox.setVisible(false);
      this.historyFrame.mbox.dispose();
    }

    this.historyFrame = null;
  }

  /**
   * Walks up the container chain to the nearest Frame; returns null when the panel is not inside a
   * Frame.
   */
  protected Frame getParentFrame()
  {
    Container container = this;

    while ((container != null) && (!(container instanceof Frame)))
      container = container.getParent();

    return (Frame)container;
  }

  /**
   * Repeated calls with the same key return the same PnlFilter; the first call for a key stores a
   * new one.
   */
  public PnlFilter getGroupFilter(String key)
  {
    PnlFilter filter = (PnlFilter)filterHash.get(key);

    if (filter == null)
    {
      filter = new PnlFilter();
      filterHash.put(key, filter);
    }

    return filter;
  }

  /**
   * Duplicates are not checked, so registering the same DlgNButton twice counts it twice and needs
   * two unregister calls to re-enable the panel.
   */
  public void registerWindow(Window window)
  {
    winVector.addElement(window);

    if ((window instanceof DlgNButton))
    {
      modalCount += 1;
      setEnabled(false);
    }
  }

  public boolean isRegistered(Window window)
  {
    return winVector.indexOf(window) != -1;
  }

  /**
   * Always hides and disposes the window, even if it was never registered. For example, with two
   * dialogs open the count goes 2 to 1, and the panel re-enables only when the second one closes.
   */
  public void unregisterWindow(Window window)
  {
    winVector.removeElement(window);

    if ((window instanceof DlgNButton))
    {
      modalCount -= 1;

      if (modalCount == 0)
        setEnabled(true);
    }

    window.setVisible(false);
    window.dispose();
  }

  /**
   * Removing index i and then stepping i back always removes element 0, so the loop runs until the
   * vector is empty. It does not change modalCount or the enabled state.
   */
  public void unregisterAllWindows()
  {
    for (int i = 0; i < winVector.size(); i++)
    {
      Window window = (Window)winVector.elementAt(i);

      winVector.removeElementAt(i);
      i--;
      window.setVisible(false);
      window.dispose();
    }
  }

  public void disableGroupButtons()
  {
    this.btnAddNewMember.setEnabled(false);
    this.btnRenameGroup.setEnabled(false);
    this.btnDelete.setEnabled(false);
  }

  public void setActivateMenu()
  {
    if (topFrame != null)
      topFrame.setActivateMenu();
  }

  public void enableGroupButtons()
  {
    this.btnAddNewMember.setEnabled(true);
    this.btnRenameGroup.setEnabled(true);
    this.btnDelete.setEnabled(true);
  }

  /**
   * The event argument is ignored; the decision depends only on whether the default group is
   * selected. Add Group is not affected.
   */
  public void groupTreeEvent(MlGridEvent event)
  {
    if (qmGroupView.getSelectedGroupKey().groupID.equals(QmGroupView.defaultGroupID))
      disableGroupButtons();
    else
      enableGroupButtons();
  }

  /**
   * Builds a bit mask for the header buttons from the job status. For example, status 0,
   * accessible, modifiable, repeatable and a backup job gives 16|64|32|128 = 240. Status 3 ignores
   * access and gives 8 or 40. Other statuses give 66|32 = 98 when accessible and repeatable,
   * otherwise 0.
   */
  public void setTopButtonState(JobRecord record)
  {
    int state = 0;

    switch (record.status.statusID)
    {
    case 0:
    case 1:
      if (record.isAccessible(theSharedApplet))
      {
        if (record.isModifiable())
          state |= 16;

        state |= 64 | (record.isRepeatable() ? 32 : 0);
      }

      if (JobRecord.isBackupJob(record.jobTypeID))
        state |= 128;

      qmHeaderPanel.setState(state);
      break;
    case 3:
      qmHeaderPanel.setState(8 | (record.isRepeatable() ? 32 : 0));
      break;
    default:
      if (record.isAccessible(theSharedApplet))
        state |= 66 | (record.isRepeatable() ? 32 : 0);

      qmHeaderPanel.setState(state);
    }
  }

  /**
   * Synchronized, so grid events from different threads update the header and the monitor frame
   * one at a time. 1001 is the value of ActionEvent.ACTION_PERFORMED.
   */
  public synchronized void jobGridEvent(AWTEvent event, Object message)
  {
    int[] buffer = new int[50];

    switch (event.getID())
    {
    case 7015:
      if ((message instanceof MsgPopFrame))
      {
        JobRecord jobRecord = ((MsgPopFrame)message).getJobRecord();

        if (jobRecord != null)
        {
          setTopButtonState(jobRecord);

          switch (((MsgPopFrame)message).getFrameType())
          {
          case 2:
            if (monitorFrame != null);
            break;
          }
        }
        else
        {
          // With no job record, every header button state bit is cleared.
          qmHeaderPanel.setState(0);
        }
      }
      else if ((message instanceof MsgSelectFrame))
      {
        JobRecord jobRecord = ((MsgSelectFrame)message).getJobRecord();

        if (jobRecord != null)
        {
          setTopButtonState(jobRecord);

          // A monitor open on a job that can no longer be monitored is unhooked and hidden here,
          // but stays registered.
          if ((monitorFrame != null) && (!jobRecord.status.isMonitorable()))
          {
            monitorFrame.unregisterJobMonitor();
            monitorFrame.setVisible(false);
          }
        }
        else
        {
          qmHeaderPanel.setState(0);
        }
      }

      break;
    case 1001:
      if ((message instanceof MsgPopFrame))
      {
        JobRecord jobRecord = ((MsgPopFrame)message).getJobRecord();

        switch (((MsgPopFrame)message).getFrameType())
        {
        // Any existing monitor is fully torn down first (timer, monitor hook, window, log) so only
        // one monitor frame exists at a time.
        case 2:
          if (monitorFrame != null)
          {
            monitorFrame.pnlJobMonitor.stopElapsedTimeThread();
            monitorFrame.unregisterJobMonitor();
            monitorFrame.setVisible(false);
            unregisterWindow(monitorFrame);
            monitorFrame.pnlJobMonitor.pnlJobLog.exit();
            resetMonitorFrame();
          }

          // After the teardown monitorFrame is null, so a new monitor opens only for a monitorable
          // job that is not a parent.
          if ((monitorFrame == null) && (jobRecord.status.isMonitorable()) && (!jobRecord.isParent))
            monitorFrame = new FrmMonitor(this, jobRecord);

          break;
        }
      }
      else if ((message instanceof MsgSelectFrame))
      {
        JobRecord jobRecord = ((MsgSelectFrame)message).getJobRecord();

        // Unlike the 7015 branch, the window is also unregistered, which disposes it.
        if ((monitorFrame != null) && (!jobRecord.status.isMonitorable()))
        {
          monitorFrame.unregisterJobMonitor();
          monitorFrame.setVisible(false);
          unregisterWindow(monitorFrame);
        }
      }

      break;
    }
  }

  /**
   * Each host change starts a fresh thread that runs run(), so the event thread does not wait on
   * server queries.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() == qmHeaderPanel.hostChoice)
    {
      new Thread(this).start();
    }
  }

  /**
   * Add Group needs no selection. Add member, rename and delete first refuse the default group
   * with a message box. parentFrame is looked up again before each dialog opens.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();

    if (source == btnAddNewGroup)
    {
      parentFrame = getParentFrame();
      new DlgAddGroup(this, parentFrame, QmTopFrame.stringManager.getString("Add_Group"), false).setVisible(true);
    }
    else if (source == btnAddNewMember)
    {
      if (qmGroupView.getSelectedGroupKey().groupID.equals(QmGroupView.defaultGroupID))
      {
        new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MediaServer.server.quickImage("noway.gif"), "Can't add new member to the default group: " + QmTopFrame.stringManager.getString("ARCserveName") + "  Servers" + QmTopFrame.stringManager.getString("msgBang")).setVisible(true);
      }
      else
      {
        // Expands the selected group's row so the new member will be visible in the tree.
        qmGroupView.tree.expandRow(qmGroupView.findPos(qmGroupView.getSelectedGroupKey().groupID, ""), true);
        parentFrame = getParentFrame();
        new DlgAddHost(this, parentFrame, QmTopFrame.stringManager.getString("Add_Group_Member"), false).setVisible(true);
      }
    }
    else if (source == btnRenameGroup)
    {
      if (qmGroupView.getSelectedGroupKey().groupID.equals(QmGroupView.defaultGroupID))
        new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MediaServer.server.quickImage("noway.gif"), "Can't rename the default group: " + QmTopFrame.stringManager.getString("ARCserveName") + "  Servers" + QmTopFrame.stringManager.getString("msgBang")).setVisible(true);
      else
      {
        parentFrame = getParentFrame();
        new DlgRenameGroup(this, parentFrame, QmTopFrame.stringManager.getString("Rename_Group"), false).setVisible(true);
      }
    }
    else if (source == btnDelete)
    {
      if (qmGroupView.getSelectedGroupKey().groupID.equals(QmGroupView.defaultGroupID))
        new MsgBox(QmTopFrame.stringManager.getString("Job_Status_Manager"), MediaServer.server.quickImage("noway.gif"), QmTopFrame.stringManager.getString("msgCantDeleteDefaultGroup") + QmTopFrame.stringManager.getString("ARCserveName") + "  Servers" + QmTopFrame.stringManager.getString("msgOrItsMember")).setVisible(true);
      else
      {
        parentFrame = getParentFrame();
        new DlgDeleteGroupHost(this, parentFrame, QmTopFrame.stringManager.getString("Delete"), false).setVisible(true);
      }
    }
  }

  /**
   * Releases everything and sets the fields to null, so this panel cannot be used after the call.
   * Frames and the header listener are released first, then the panels and button listeners, the
   * tables, the connection and callbacks, then the views, and finally the panel's children are
   * removed.
   */
  public void destroy2()
  {
    Debug.out(1073741824, getClass().getName() + "destory(): Called");

    if (topFrame != null)
      topFrame = null;

    if (monitorFrame != null)
    {
      monitorFrame.destroy();
      monitorFrame = null;
    }

    if (historyFrame != null)
    {
      historyFrame.destroy();
      historyFrame = null;
    }

    if (parentFrame != null)
      parentFrame = null;

    if (qmHeaderPanel != null)
    {
      qmHeaderPanel.hostChoice.removeItemListener(this);
      qmHeaderPanel.destroy();
      qmHeaderPanel = null;
    }

    if (qmPanedPanel != null)
    {
      qmPanedPanel.removeAll();
      qmPanedPanel.removeNotify();
      qmPanedPanel = null;
    }

    if (pnlQView != null)
    {
      pnlQView.removeAll();
      pnlQView.removeNotify();
      pnlQView = null;
    }

    if (pnlQTree != null)
    {
      pnlQTree.removeAll();
      pnlQTree.removeNotify();
      pnlQTree = null;
    }

    if (pnlConfigure != null)
    {
      pnlConfigure.removeAll();
      pnlConfigure.removeNotify();
      pnlConfigure = null;
    }

    if (pnlConfigureGuts != null)
    {
      pnlConfigureGuts.removeAll();
      pnlConfigureGuts.removeNotify();
      pnlConfigureGuts = null;
    }

    if (jobStatusPanel != null)
    {
      jobStatusPanel.destroy();
      jobStatusPanel = null;
    }

    if (btnAddNewGroup != null)
    {
      btnAddNewGroup.removeActionListener(this);
      btnAddNewGroup = null;
    }

    if (btnAddNewMember != null)
    {
      btnAddNewMember.removeActionListener(this);
      btnAddNewMember = null;
    }

    if (btnRenameGroup != null)
    {
      btnRenameGroup.removeActionListener(this);
      btnRenameGroup = null;
    }

    if (btnDelete != null)
    {
      btnDelete.removeActionListener(this);
      btnDelete = null;
    }

    if (filterHash != null)
    {
      filterHash.clear();
      filterHash = null;
    }

    if (logTable != null)
    {
      logTable.clear();
      logTable = null;
    }

    if (scTable != null)
    {
      scTable.clear();
      scTable = null;
    }

    if (scTableBg != null)
    {
      scTableBg.clear();
      scTableBg = null;
    }

    if (cc != null)
    {
      cc.destroy();
      cc = null;
    }

    if (host != null)
      host = null;

    // The vector is emptied but kept; the windows in it are not hidden or disposed here.
    if (winVector != null)
      winVector.removeAllElements();

    if (theSharedApplet != null)
      theSharedApplet = null;

    if (cbQueueDaemon != null)
    {
      cbQueueDaemon.destroy();
      cbQueueDaemon = null;
    }

    if (cbClientFail != null)
    {
      cbClientFail.destroy();
      cbClientFail = null;
    }

    if (managerName != null)
      managerName = null;

    // The views are destroyed after cc, so their own cleanup runs with the connection already
    // gone.
    if (qmGroupView != null)
    {
      qmGroupView.destroy();
      qmGroupView = null;
    }

    if (qmJobView != null)
    {
      qmJobView.destroy();
      qmJobView = null;
    }

    removeAll();
  }

  /**
   * Runs on the thread started by itemStateChanged. It reruns the registered daemon, retitles the
   * panel, points the group view at the new host and refreshes the jobs, then applies that host's
   * license check.
   */
  public void run()
  {
    if (cbQueueDaemon != null)
    {
      cbQueueDaemon.clearState();
      cbQueueDaemon.run();
    }

    setUserName(qmHeaderPanel.getSelectedHost() + ":" + theSharedApplet.getUsername());

    String selectedHost = qmHeaderPanel.getSelectedHost();

    qmGroupView.selectHost(selectedHost);
    qmJobView.refresh();

    if (qmJobView.getQmJobQuery().getLicenseEdition(selectedHost) == 4)
    {
      qmGroupView.tree.setEnabled(false);
      btnAddNewGroup.setEnabled(false);
      pnlConfigureGuts.setVisible(false);
      pnlConfigure.validate();
      pnlQView.validate();
    }
    else
    {
      qmGroupView.tree.setEnabled(true);
      btnAddNewGroup.setEnabled(true);
      pnlConfigureGuts.setVisible(true);
      pnlConfigure.validate();
      pnlQView.validate();
    }
  }
}
