/*
 * Shows a live monitor for one job, hosting a PnlJobMonitor built from the job record inside a
 * frame registered with the owning QmPanel. monitorJob swaps to a different job in place, and
 * unlink turns the window into a terminated monitor once its callback is removed.
 * unregisterJobMonitor removes the server "job_monitor" callback and nulls jr, so repeat calls do
 * nothing and isMonitoring reports false. close stops the panel's timer thread and log and
 * detaches the frame from QmPanel. destroy releases the fields and disposes the frame.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows detail information of a monitored job.
 */
public class FrmMonitor extends Frame  {
String                  hostID;
PnlJobMonitor           pnlJobMonitor;
Object                  context;          // QmPanel
JobRecord               jr;

/**
 * Width is capped at 520 and height raised to at least 560 from the global preferred size; a
 * preferred 800 by 600 gives 520 by 600.
 */
public static final Dimension _defaultSize = new Dimension(Math.min(520, GlobalSetting.getPreferredSize().width),
      Math.max(560, GlobalSetting.getPreferredSize().height));


/**
 * Creates new JobMonitor frame
 */
public FrmMonitor(Object ctx, JobRecord jr){
   super(QmTopFrame.stringManager.getString("Job_Monitor") +
         QmTopFrame.stringManager.getString("msgOpenParen") +
         QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") +
         jr.hostID + "  " +
         QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") +
         jr.jobID + QmTopFrame.stringManager.getString("msgCloseParen"));
   init(ctx, jr);
}


/**
 * Initialize new monitor frame
 */
public void init(Object ctx, JobRecord jr){
   context = ctx;
   this.jr = jr;
   ((QmPanel) ctx).registerWindow(this);
   setBackground(Color.lightGray);
   this.hostID = jr.hostID;
   pnlJobMonitor = new PnlJobMonitor(context, jr);
   add("Center", pnlJobMonitor);
   // pack lays out the panel, and setSize then replaces the packed size with the fixed default.
   pack();
   setSize(getPreferredSize());

   addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent evt){
         close();
      }
   }
   );
   // init never calls setVisible; showing the window is left to the panel's pop-up scheduling.
   schedulePopUp();
}


/**
 * Close job monitor window
 */
public void close(){
   pnlJobMonitor.stopElapsedTimeThread();
   unregisterJobMonitor();
   ((QmPanel) context).resetMonitorFrame();
   ((QmPanel) context).unregisterWindow(this);
   pnlJobMonitor.pnlJobLog.exit();
}


/**
 * Set preferred dimension for window
 */
public Dimension getPreferredSize(){
   return _defaultSize;
}


/**
 * Pop up by a timer.
 */
public void schedulePopUp(){
   pnlJobMonitor.schedulePopUp();
}


/**
 * Shows the window centered over the top frame only while registered
 */
public void setVisible(boolean visible){
   if (visible){
      // A show request for an unregistered frame is dropped, while hiding always goes through.
      if (((QmPanel) context).isRegistered(this)){
         CheyUtil.centerWindow(this, ((QmPanel) context).topFrame);
         super.setVisible(visible);
      }
   }
   else{
      super.setVisible(visible);
   }
}


/**
 * Unregister job monitor
 */
public void unregisterJobMonitor(){
   // jr acts as the registered flag. Nulling it after the server call makes later calls from
   // close, monitorJob or unlink do nothing.
   if (jr != null){
      ((QmPanel) context).setTempStatus(QmTopFrame.stringManager.getString("Unregistering_job_monitor") +
                                        QmTopFrame.stringManager.getString("msgDotDotDot"));
      // Uses the hostID field, which init and monitorJob keep equal to jr.hostID.
      QmJobView.server(context).getQmJobQuery().unregisterCallBack(hostID, jr.jobID, jr.stripeID, "job_monitor");
      ((QmPanel) context).clearTempStatus();
      jr = null;
   }
}


/**
 * Check whether the specific job is already monitored
 */
public boolean isMonitoring(String hostID, int jobID) {
   // Only a showing window counts, so a hidden monitor never matches.
   return (isShowing()) && jr != null && jr.hostID.equals(hostID) && jr.jobID == jobID;
}


/**
 * Monitor a specific job
 */
public void monitorJob(JobRecord jr){
   // Unregisters the old job before this.jr is replaced. Otherwise the old callback would never be
   // removed. The old panel is stopped as close stops it.
   pnlJobMonitor.stopElapsedTimeThread();
   unregisterJobMonitor();
   pnlJobMonitor.pnlJobLog.exit();
   // Removes the old panel from the frame before the new one is added.
   removeAll();

   setTitle(
      QmTopFrame.stringManager.getString("Job_Monitor") +
      QmTopFrame.stringManager.getString("msgOpenParen") +
      QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") +
      jr.hostID + "  " +
      QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") +
      jr.jobID + QmTopFrame.stringManager.getString("msgCloseParen"));

   this.jr = jr;
   this.hostID = jr.hostID;
   pnlJobMonitor = new PnlJobMonitor(context, jr);
   add("Center", pnlJobMonitor);
   // Both dimensions are capped here, at 520 and 560; a preferred 800 by 600 gives 520 by 560.
   setSize(Math.min(520, GlobalSetting.getPreferredSize().width),
           Math.min(560, GlobalSetting.getPreferredSize().height));
   validate();
}


/**
 * When the job monitored is already unregistered
 */
public void unlink(){
   // Copied first because unregisterJobMonitor nulls jr before the title is built.
   String hostID = jr.hostID;
   int jobID = jr.jobID;

   if (jr.status.resultID == 1){
      // job completed
      pnlJobMonitor.setProgress(100);
   }

   unregisterJobMonitor();

   setTitle(
      QmTopFrame.stringManager.getString("Terminated_Job_Monitor") +
      QmTopFrame.stringManager.getString("msgOpenParen") +
      QmTopFrame.stringManager.getString("Server") + QmTopFrame.stringManager.getString("msgColon") +
      hostID + "  " +
      QmTopFrame.stringManager.getString("Job_ID") + QmTopFrame.stringManager.getString("msgColon") +
      jobID + QmTopFrame.stringManager.getString("msgCloseParen"));

   pnlJobMonitor.unlink();

   ((QmPanel) context).resetMonitorFrame();
}


public void destroy(){
   Debug.out(1073741824, getClass().getName() + "destory(): Called");
   if (hostID != null)
      hostID = null;
   if (pnlJobMonitor != null){
      pnlJobMonitor.destroy();
      pnlJobMonitor = null;
   }
   if (context != null)
      context = null;
   if (jr != null){
      jr.destroy();
      jr = null;
   }
   removeAll();
   dispose();
}
}
