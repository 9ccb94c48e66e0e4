/*
 * Builds the queue manager's toolbar, which holds the host chooser and the job buttons, and turns
 * button clicks into job dialogs, server calls or manager windows. The parent must be a QmPanel,
 * because init and every handler cast it to one. Each button starts disabled and is enabled only
 * when setState receives the bit flags below. actionPerformed opens most dialogs on the AWT
 * thread, but Modify Job starts a background thread that runs run(), which loads the job buffer
 * from the server and opens the matching manager frame. destroy releases the buttons, the toolbar
 * and the cached parent frame.
 */
package cai.arcserve.queue;

import cai.arcserve.admin.ArcToolBar;
import cai.arcserve.backup.BackupManagerTopFrame;
import cai.arcserve.common.CommonString;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.StatusImageButton;
import cai.arcserve.generic.GenericManagerTopFrame;
import cai.arcserve.login.SharedApplet;
import cai.arcserve.merge.MergeManagerTopFrame;
import cai.arcserve.scan.ScanManagerTopFrame;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/**
The QmHeaderPanel is the header panel of ArcServIT Queue Manager
*/
public class QmHeaderPanel extends Panel implements ActionListener, Runnable {
  /**
   * Bit flags that callers OR together into the argument of setState. NONE means nothing is
   * selected, so every state-driven button goes disabled.
   */
  public final static int NONE = 0x00000000;
  public final static int MONITOR = 0x00000002;
  public final static int DONE = 0x00000008;
  public final static int MODIFY = 0x00000010;
  public final static int HISTORY = 0x00000020;
  public final static int DELETE = 0x00000040;
  public final static int RunNow = 0x00000080;

  /**
   * Filled in init from the toolbar's own Choice. getSelectedHost reads it, and Add Job passes
   * that host to its dialog.
   */
  public Choice hostChoice;
  StatusImageButton btnAdd;
  StatusImageButton btnChange;
  StatusImageButton btnStop;
  StatusImageButton btnDelete;
  StatusImageButton btnModify;
  StatusImageButton btnMonitor;
  StatusImageButton btnFilter;
  StatusImageButton btnHistory;
  StatusImageButton btnRunNow;
  ArcToolBar pnlToolBar;
  /**
   * Used in run() as the middle part of each modify-window title.
   */
  String theTitleString = CommonString.getString("ARCserve");

  static Image imgAdd;
  static Image imgChange;
  static Image imgStop;
  static Image imgModify;
  static Image imgDelete;
  static Image imgMonitor;
  static Image imgFilter;
  static Image imgHistory;
  static Image imgRunNow;

  /**
   * Set by the dialog-opening branches of actionPerformed. destroy disposes it later, so it refers
   * to the frame found most recently.
   */
  Frame parentFrame;
  /**
   * Always a QmPanel in practice, since every use casts it to QmPanel.
   */
  Object theParent;

static {
  // The icons are static, so they load once when the class loads and every header panel shares
  // them.
  MediaServer server = MediaServer.server;
  imgAdd = server.quickImage("js_tbar.gif|1");
  imgChange = server.quickImage("js_tbar.gif|3");
  imgStop = server.quickImage("js_tbar.gif|4");
  imgModify = server.quickImage("js_tbar.gif|2");
  imgDelete = server.quickImage("js_tbar.gif|5");
  imgMonitor = server.quickImage("jq_mon.gif");
  imgFilter = server.quickImage("toolbar3.gif|4");
  imgHistory = server.quickImage("asjob.gif");
  imgRunNow = server.quickImage("RunNow_w_no_schedule.gif");
}

/**
@param   parent    a QmPanel object
*/
public QmHeaderPanel(Object parent) {
  // Everything is built in init, which may be overridden, rather than here in the constructor
  // body.
  init(parent);
}

/**
 * Walks up the AWT parent chain until it reaches a Frame. If the chain ends first, as when the
 * panel is not yet in a window, it logs and returns null, and the dialogs then receive a null
 * owner.
 */
protected Frame getParentFrame() {

  Container c = (Container) this;
  Frame f = null;

  while ((c == null) || !(c instanceof Frame)) {
    if (c == null) {
      Debug.out (1048576, "null point");
      return f;
    }
    else
      c = c.getParent();
  }
  f = (Frame) c;
  return f;
}

/**
@param   parent    a QmPanel object
*/
protected void init(Object parent) {

  theParent = parent;

  this.setBackground (java.awt.Color.lightGray);
  
  // The toolbar is built with the panel and its shared applet. The host Choice comes from the
  // toolbar, so the toolbar must exist before hostChoice is read.
  pnlToolBar = new ArcToolBar((QmPanel) theParent, ((QmPanel) theParent).theSharedApplet);

  hostChoice = pnlToolBar.getChoice();
  // The Choice starts on the shared applet's default host.
  hostChoice.select(((QmPanel) theParent).theSharedApplet.getDefaultHost());

  // Buttons appear in the order they are added. Each one starts disabled, and setState enables it
  // once a job is selected.
  btnAdd = pnlToolBar.addButton(imgAdd, QmTopFrame.stringManager.getString("Add_Job"));
  btnAdd.addActionListener(this);
  btnAdd.setEnabled(false);

  btnModify = pnlToolBar.addButton(imgModify, QmTopFrame.stringManager.getString("Modify_Job"));
  btnModify.addActionListener(this);
  btnModify.setEnabled(false);

  btnChange = pnlToolBar.addButton(imgChange, QmTopFrame.stringManager.getString("Reschedule_Job"));
  btnChange.addActionListener(this);
  btnChange.setEnabled(false);

  btnStop = pnlToolBar.addButton(imgStop, QmTopFrame.stringManager.getString("Stop_Job"));
  btnStop.addActionListener(this);
  btnStop.setEnabled(false);

  btnRunNow = pnlToolBar.addButton(imgRunNow, QmTopFrame.stringManager.getString("RunNow"));
  btnRunNow.addActionListener(this);
  btnRunNow.setEnabled(false);

  // Splits the scheduling actions (Add to Run Now) from the view and management actions (Delete to
  // Filter).
  pnlToolBar.addSeparator();

  btnDelete = pnlToolBar.addButton(imgDelete, QmTopFrame.stringManager.getString("Delete"));
  btnDelete.addActionListener(this);
  btnDelete.setEnabled(false);

  btnMonitor = pnlToolBar.addButton(imgMonitor, QmTopFrame.stringManager.getString("Job_Monitor"));
  btnMonitor.addActionListener(this);
  btnMonitor.setEnabled(false);

  btnHistory = pnlToolBar.addButton(imgHistory, QmTopFrame.stringManager.getString("Job_History"));
  btnHistory.addActionListener(this);
  btnHistory.setEnabled(false);

  btnFilter = pnlToolBar.addButton(imgFilter, QmTopFrame.stringManager.getString("Filter"));
  btnFilter.addActionListener(this);
  btnFilter.setEnabled(false);

  setLayout(new BorderLayout());
  add("Center", pnlToolBar);
}

/**
@return String
*/
public String getSelectedHost() {
  return hostChoice.getSelectedItem();
}

/**
@return A ArcToolBar object
*/
public ArcToolBar getArcToolBar() {
    return pnlToolBar;
}

/**
@param state       the new state
*/
public void setState(int state) {
  // Every flag starts false, so any button whose bit is missing ends up disabled. Calls therefore
  // replace the button state rather than add to it.
  boolean changeEnabled = false;
  boolean stopEnabled = false;
  boolean deleteEnabled = false;
  boolean modifyEnabled = false;
  boolean monitorEnabled = false;
  boolean historyEnabled = false;
  boolean RunNowEnabled = false;

  // Change, Delete and Stop need a non-empty state that is not DONE and that has DELETE or RUNNOW
  // set. A job with MONITOR set is running, so it gets Stop. Any other job gets Change and Delete.
  // For example, 0x42 (DELETE|MONITOR) enables only Stop among these three. 0x60 (DELETE|HISTORY)
  // enables Change, Delete and History. 0x68 adds DONE, which leaves only History.
  if (state != NONE
   && (state & DONE) == 0
   && ((state & DELETE) != 0 || (state & RunNow) != 0)) {
      if ((state & MONITOR) == 0) {
        changeEnabled = true;
        deleteEnabled = true;
      }
      else
        stopEnabled = true;
  }

  if ((state & HISTORY) != 0)
    historyEnabled = true;

  if ((state & MONITOR) != 0)
    monitorEnabled = true;

  if ((state & MODIFY) != 0)
    modifyEnabled = true;

  if ((state & RunNow) != 0)
    RunNowEnabled = true;

  if (changeEnabled) {
    btnChange.setEnabled(true);
  }
  else {
   btnChange.setEnabled(false);
  }

  if (stopEnabled) {
    btnStop.setEnabled(true);
  }
  else {
    btnStop.setEnabled(false);
  }

  if (deleteEnabled) {
    btnDelete.setEnabled(true);
  }
  else {
    btnDelete.setEnabled(false);
  }

  if (modifyEnabled) {
    btnModify.setEnabled(true);
  }
  else {
    btnModify.setEnabled(false);
  }

  // Monitor also requires that the selected job record is not a parent record. Monitor is never
  // enabled for parent jobs, even when the MONITOR bit is set.
  if (monitorEnabled && !(QmJobView.server(theParent).getSelectedJobRecord().isParent)) {
    btnMonitor.setEnabled(true);
  }
  else {
    btnMonitor.setEnabled(false);
  }

  if (historyEnabled) {
    btnHistory.setEnabled(true);
  }
  else {
    btnHistory.setEnabled(false);
  }

  if (RunNowEnabled) {
    btnRunNow.setEnabled(true);
  }
  else {
      btnRunNow.setEnabled(false);
  }
  ((QmPanel) theParent).topFrame.syncButtonState ();
}

/**
Process the action events.
 */

public void actionPerformed(ActionEvent event) {

  Object source = event.getSource();

  // The job buffer is fetched off the AWT thread. The parent panel and the button stay disabled
  // until run() enables them again, which blocks repeat clicks.
  if (source == btnModify) { // Modify job.
      ((QmPanel) theParent).setEnabled(false);
      btnModify.setEnabled(false);
      Thread t = new Thread(this);
      t.start();
  }
  else if (source == btnDelete) { // Delete job.
      // The parent frame is looked up again for each dialog, because the panel may have moved to
      // another window since it was built.
      parentFrame = getParentFrame();
      DlgDeleteJob De = new DlgDeleteJob(theParent, parentFrame, QmTopFrame.stringManager.getString("Delete_Job"), false);
      De.setVisible(true);
  }
  else if (source == btnMonitor) {
        JobRecord job;
        // Does nothing when no job is selected. Otherwise it opens a popup for the job through the
        // parent panel's grid event handler.
        if ((job = QmJobView.server(theParent).getSelectedJobRecord()) != null)
          ((QmPanel) theParent).jobGridEvent(event, new MsgPopFrame(job, 2));
  }
  else if (source == btnChange) { // Reschedule job.
      parentFrame = getParentFrame();
      DlgChange Ch = new DlgChange(theParent, parentFrame, QmTopFrame.stringManager.getString("Reschedule_Job"), false);
      Ch.setVisible(true);
  }
  else if (source == btnStop) { // Stop job.
      parentFrame = getParentFrame();
      JobRecord job;
      if ((job = QmJobView.server(theParent).getSelectedJobRecord()) != null) {
          // Stop reuses the reschedule dialog with a different title, and opens it only when a job
          // is selected.
          DlgChange Ch = new DlgChange(theParent, parentFrame, QmTopFrame.stringManager.getString("Stop_Job"), false);
          Ch.setVisible(true);
      }
  }
  else if (source == btnRunNow) {
        QmJobView jobView = QmJobView.server(theParent);
        JobRecord job;
        if ((job = jobView.getSelectedJobRecord()) != null) {
          QmPanel rq = (QmPanel) theParent;
          // Adjusts the local clock by the server's time offset so the job is scheduled at the
          // server's current time. For example, an offset of 5000 ms gives a time 5 seconds before
          // local now.
          long d = System.currentTimeMillis() - QmPanel.getServerTimeDelta();
          Date Timerunnow = new Date(d);
          jobView.getQmJobQuery().setJobExecTime(job.hostID, job.jobID, 2, Timerunnow);
          // Disables Run Now at once so it cannot be clicked twice. A later setState call enables
          // it again.
          btnRunNow.setEnabled (false);
          StringBuffer sb = new StringBuffer ();
          // Shows a temporary status message while the job status is being sent to the server.
          sb.append (QmTopFrame.stringManager.getString("Setting_job_status")).append (QmTopFrame.stringManager.getString("msgDotDotDot"));
          ((QmPanel)theParent).setTempStatus(sb.toString ());
          QmJobView.server(theParent).getQmJobQuery().setJobStatus (job.hostID, job.jobID, 0);
        }
  }
  else if (source == btnAdd) { // Add job.
        parentFrame = getParentFrame();
        DlgAddJob AJ = new DlgAddJob(theParent, getSelectedHost(), parentFrame, QmTopFrame.stringManager.getString("Add_Job"), false);
        if (!AJ.isVisible ())
          AJ.setVisible(true);
  }
  else if (source == btnFilter) { // Filter job.
      parentFrame = getParentFrame();
      DlgFilter F = new DlgFilter(theParent, QmGroupView.server(theParent).getSelectedGroupKey().groupID, parentFrame, QmTopFrame.stringManager.getString("Filter"), false);
      F.setVisible(true);
  }
  else if (source == btnHistory) { // Job history.
        QmJobView jobView = QmJobView.server(theParent);
        JobRecord job;
        // At most one history window is tracked. Any existing one is unregistered and reset before
        // a new FrmHistory is built with the view's record limit.
        if ((job = jobView.getSelectedJobRecord()) != null) {
           long m = QmJobView.server(theParent).maxHistoryRec;
           QmPanel rq = (QmPanel) theParent;
           if (rq.historyFrame != null) {
            rq.unregisterWindow(rq.historyFrame);
            rq.resetHistoryFrame();
          }
          (((QmPanel)theParent).historyFrame) = new FrmHistory(theParent, job, jobView.maxHistoryRec);
        }
  }
}

/**
 * Runs on the thread started by Modify Job. It fetches the job buffer and opens the manager frame
 * that matches the job type ID: 8 merge, 14 scan, 46 generic, and backup for any other type.
 */
public void run() {

  try {
      JobRecord job = QmJobView.server(theParent).getSelectedJobRecord();
      ((QmPanel) theParent).setEnabled(true);

      if(job != null) {
          String jobBuffer = QmJobView.server(theParent).getQmJobQuery().getJobBuffer (job.hostID, job.jobID);
          SharedApplet theSharedApplet = ((QmPanel) theParent).theSharedApplet;

          if (jobBuffer != null) {
              switch(job.jobTypeID) {
                  // Every branch builds the title the same way: manager title, "- ", the title
                  // string, the modify-job label, the job ID and "]". Only the title index and the
                  // frame class differ.
                  case 8:
                                MergeManagerTopFrame mergeframe =
                                    new MergeManagerTopFrame(
                                        new StringBuffer()
                                            .append(theSharedApplet.getManagerTitle(5))
                                                .append("- ")
                                                    .append(theTitleString)
                                                        .append(QmTopFrame.stringManager.getString("Modify_Job_ID"))
                                                            .append(job.jobID)
                                                              .append("]")
                                                                .toString(),
                                                                    ((QmPanel)theParent).theSharedApplet,
                                                                            job.jobID,
                                                                                jobBuffer);
                                mergeframe.pack();
                                // Each frame is packed, registered with the shared applet and
                                // shown before loadScript is called.
                                theSharedApplet.addManagerFrame(mergeframe);
                                mergeframe.setVisible(true);
                                mergeframe.loadScript();
                                break;
                  case 14:
                                ScanManagerTopFrame scanframe =
                                    new ScanManagerTopFrame(
                                        new StringBuffer()
                                            .append(theSharedApplet.getManagerTitle(6))
                                                .append("- ")
                                                    .append(theTitleString)
                                                        .append(QmTopFrame.stringManager.getString("Modify_Job_ID"))
                                                            .append(job.jobID)
                                                              .append("]")
                                                                .toString(),
                                                                    ((QmPanel)theParent).theSharedApplet,
                                                                            job.jobID,
                                                                                jobBuffer);
                                scanframe.pack();
                                theSharedApplet.addManagerFrame(scanframe);
                                scanframe.setVisible(true);
                                scanframe.loadScript();
                                break;
                  case 46:
                                GenericManagerTopFrame genericBackupFrame =
                                    new GenericManagerTopFrame(
                                        new StringBuffer()
                                            .append(theSharedApplet.getManagerTitle(10))
                                                .append("- ")
                                                    .append(theTitleString)
                                                        .append(QmTopFrame.stringManager.getString("Modify_Job_ID"))
                                                            .append(job.jobID)
                                                              .append("]")
                                                                .toString(),
                                                                    ((QmPanel)theParent).theSharedApplet,
                                                                        job.jobID,
                                                                            jobBuffer);
                                genericBackupFrame.pack();
                                theSharedApplet.addManagerFrame(genericBackupFrame);
                                genericBackupFrame.setVisible(true);
                                genericBackupFrame.loadScript();
                                break;
                  default:
                                BackupManagerTopFrame backupframe =
                                    new BackupManagerTopFrame(
                                        new StringBuffer()
                                            .append(theSharedApplet.getManagerTitle(0))
                                                .append("- ")
                                                    .append(theTitleString)
                                                        .append(QmTopFrame.stringManager.getString("Modify_Job_ID"))
                                                            .append(job.jobID)
                                                              .append("]")
                                                                .toString(),
                                                                    ((QmPanel)theParent).theSharedApplet,
                                                                            job.jobID,
                                                                                jobBuffer);
                                backupframe.pack();
                                // After pack, a backup frame shorter than 620 pixels grows by 20.
                                // For example, 600 becomes 620, while 620 or more is left as is.
                                if (backupframe.getHeight() < 620)
                                  backupframe.setSize(backupframe.getWidth (), (backupframe.getHeight()+20));
                                theSharedApplet.addManagerFrame(backupframe);
                                backupframe.setVisible(true);
                                backupframe.loadScript();
              }
          }
          else {
              // A null buffer means the job could not be read. The message box title carries the
              // host ID in brackets, and its text carries the job ID.
              MsgBox msgBox = new MsgBox(new StringBuffer()
                                  .append(QmTopFrame.stringManager.getString("Job_Status_Manager"))
                                       .append(QmTopFrame.stringManager.getString("msgOpenSquareBracket"))
                                           .append(job.hostID)
                                               .append(QmTopFrame.stringManager.getString("msgCloseSquareBracket"))
                                                   .toString(), 0,
                                                        new StringBuffer()
                                                            .append(QmTopFrame.stringManager.getString("msgCantGetJobBuffer"))
                                                                .append(job.jobID)
                                                                    .toString());
              msgBox.setVisible(true);
          }
      }
  }
  catch (Exception e) { e.printStackTrace(); }
  // Runs after the try block, even when an exception was caught and printed, so Modify always
  // comes back.
  btnModify.setEnabled(true);
}

/**
 * Release system and resource
 */
public void destroy () {
    Debug.out (1073741824, new StringBuffer ().append(this.getClass ().getName ()).append("destory(): Called").toString ());

    // The null checks come before each release, so a second call to destroy skips anything already
    // cleared.
    if (hostChoice != null)
        hostChoice = null;

    if (btnAdd != null) {
        btnAdd.destroy ();
        btnAdd.removeActionListener (this);
        btnAdd = null;
    }

    if (btnChange != null) {
        btnChange.destroy ();
        btnChange.removeActionListener (this);
        btnChange = null;
    }

    if (btnStop != null) {
        btnStop.destroy ();
        btnStop.removeActionListener (this);
        btnStop = null;
    }

    if (btnDelete != null) {
        btnDelete.destroy ();
        btnDelete.removeActionListener (this);
        btnDelete = null;
    }

    if (btnModify != null) {
        btnModify.destroy ();
        btnModify.removeActionListener (this);
        btnModify = null;
    }

    if (btnMonitor != null) {
        btnMonitor.destroy ();
        btnMonitor.removeActionListener (this);
        btnMonitor = null;
    }

    if (btnFilter != null) {
        btnFilter.destroy ();
        btnFilter.removeActionListener (this);
        btnFilter = null;
    }

    if (btnHistory != null) {
        btnHistory.destroy ();
        btnHistory.removeActionListener (this);
        btnHistory = null;
    }

    if (pnlToolBar != null) {
        pnlToolBar.destroy ();
        pnlToolBar = null;
    }

    if (theTitleString != null)
        theTitleString = null;

    // Disposes the frame cached by the last dialog-opening action, along with all of its
    // components.
    if (parentFrame != null) {
        parentFrame.removeAll ();
        parentFrame.dispose ();
        parentFrame = null;
    }

    if (theParent != null) {
        theParent = null;
    }

    // Removes the toolbar and every other child from this panel.
    this.removeAll ();
}


}
