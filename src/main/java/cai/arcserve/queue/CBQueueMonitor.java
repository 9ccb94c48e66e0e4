/*
 * Applies queue change notifications, a Vector of Pairs with integer codes, to the job grid in
 * qmJobView. The pairs are split into per-job groups: the first job id in a group becomes jobID,
 * and a later one ends the group and becomes the jobID of the next group. Deleted, new and
 * modified jobs are handled as their pairs arrive. Status and run state are gathered and then
 * applied once the group ends, either to the grid row or to the keyed job tables.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.queue.ASQLWJob;
import cai.arcserve.common.CheyUtil;

import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.Vector;

public class CBQueueMonitor extends QueueCallBack {
	QmJobView qmJobView;
	QmTopFrame topFrame;
	public final static int RESET = -1;
	String hostSelected;       
	public CBQueueMonitor(String hostID, QmJobView qmJobView) {
		super(hostID);
		this.qmJobView = qmJobView;
	}
	public void run(String key, Object obj) {
		// RESET marks a value that was not received in the current group, so only values that were
		// sent change a record.
		int v = RESET, nextJobID = v, session = 0;	Object node = null;
		int statusID = v, runState = v;
		int phaseID = v, xferSize = v;
		long startTime = v;Object jobName = null;
		double MBPutTape=v,MBFetchTape=v,MBFetchHard=v,MBPutHard=v,MBEstTape=v;Object tapeName = null;long minElapTime=v;
		if (obj instanceof Vector) {
			Enumeration enumeration = ((Vector) obj).elements();
			while (enumeration.hasMoreElements()) {
				// a second job key starts the next record
				int jobID = nextJobID;
				// Cleared so the inner loop keeps reading pairs until another job id arrives.
				// stripeID also restarts for each group.
				nextJobID = RESET;
				int stripeID = 0;
				Object media = null;
				do {
					Pair pair = (Pair) enumeration.nextElement();
					switch (((Integer) pair.first).intValue()) {
					// Changes menu activation only when this callback's host is the one selected
					// in the group view. Any exception from the casts or lookups is dropped, so a
					// bad value skips only the menu update.
					case 51: // job activity toggle
						try {	
							int toggleactivity =  ((Integer) pair.second).intValue();
							QmPanel qmp = ((QmPanel) qmJobView.context);
							topFrame=qmp.topFrame;
							hostSelected = qmp.qmGroupView.hostSelected;
							if(hostSelected!= null){
								if(hostID.equals(hostSelected)){ 
								topFrame.setActivateMenu((toggleactivity!=0)); 
								}	
							}		
						}catch (Exception exc ){
						}
						break;
					case 52: // status
						statusID = ((Integer) pair.second).intValue();
						break;
					case 53: // job deleted
					{
						// Uses the jobID and stripeID read so far in this group, so their pairs
						// must come before this one.
						FrmMonitor mon = ((QmPanel)qmJobView.context).monitorFrame;
						boolean removedMonitor = false;
						if (mon != null && mon.isMonitoring(hostID, jobID)) {
							removedMonitor = true;
							mon.unlink();
						}
						int rowUpdated = -1;
						JobRecord qjr = qmJobView.getSelectedJobRecord(); // may be null!
						if (qjr != null
								&& qjr.hostID.equals(hostID)
								&& qjr.jobID == jobID
								&& qjr.stripeID == stripeID) {
							// job selected
							((QmPanel) qmJobView.context).jobStatusPanel.pnlJobView.clear();
							((QmPanel) qmJobView.context).qmHeaderPanel
									.setState(8 | (qjr.isRepeatable() ? 32 : 0));
						} else {
							// If the deleted job is not the selected one, its grid row is looked
							// up instead. qjr stays null when the row is not found.
							qjr = qmJobView.getJobRecordAtRow(qmJobView
									.findPos(hostID, jobID, stripeID));
						}
						if (qjr != null)
							rowUpdated = qjr.status.statusID;
						boolean changed = false;
						try{
							// For status 2 or 0, the record is read again from the database and
							// put back through addJobWhileFrozen. When that reports a change, the
							// row is kept rather than deleted.
							if (rowUpdated==2 || rowUpdated==0) {
								JobRecord jr = qmJobView.getQmJobQuery().getDB2JobRecord(hostID, jobID);
								if (jr != null) {
									if(removedMonitor){	
										// A watched job whose last result reads as finished gets
										// 100% progress. Otherwise the stored percentDone is used,
										// and the status text changes only when the monitor's
										// result id is -1 or 5.
										if((CheyUtil.toDefaultEnc(jr.status.lastResult)).equals(QmTopFrame.stringManager.getString("SS_FINISHED"))){
											try{	
												mon.pnlJobMonitor.setProgress(100);  
											}catch (Exception e){}
										}else{
											mon.pnlJobMonitor.setProgress(jr.status.percentDone);
										}	 
										switch(mon.pnlJobMonitor.jr.status.resultID){
											case -1:
											case 5:
												try{		
													mon.pnlJobMonitor.setStatus(CheyUtil.toDefaultEnc(jr.status.lastResult));
												}catch (Exception e){}
												break;
											default:
												break;
										}
									}
									JobFilter jf = qmJobView.getJobFilter();
									changed = qmJobView.addJobWhileFrozen(jr, jf);
									if (qmJobView.getSelectedJobRecord() == jr && jr != null) {
										((QmPanel) qmJobView.context)
												.setStatus(jr.getRunStateMsg());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The grid layout is frozen around the deletion and thawed after it.
						if (rowUpdated != 3 && !changed) {
							qmJobView.grid.setValue("layoutFrozen", true);
							qmJobView.deleteJob(hostID, jobID);
							qmJobView.grid.setValue("layoutFrozen", false);
						}
						// With jobID reset, a following job id pair is taken as jobID instead of
						// ending the group.
						jobID = RESET;
						break;
					}
					case 54: // new job, keep the last result from the database if present
					{
						JobRecord jr = new JobRecord(hostID, (ASQLWJob) pair.second);
						QmJobQuery qmJobQuery = qmJobView.getQmJobQuery();
						ASDB_Database db = qmJobQuery.openDB2(hostID);
						// The job is added only when the database cannot be opened or
						// updateLastResult returns false, and only for a host listed in hotHosts.
						if (db == null || !qmJobQuery.updateLastResult(db, jr, true)) {
							JobFilter jf = qmJobView.getJobFilter();
							if (qmJobView.hotHosts.indexOf(hostID) != -1)
								qmJobView.addJobWhileFrozen(jr, jf);
						}
						try {
							if (db != null)
								db.destructor();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
					case 55: // job modified
					{
						// Unlike a new job, a modified job is added without the hotHosts check.
						JobRecord jr = new JobRecord(hostID, (ASQLWJob) pair.second);
						JobFilter jf = qmJobView.getJobFilter();
						qmJobView.addJobWhileFrozen(jr, jf);
						break;
					}
					case 56: // job id
						// Example: pairs (56,7),(52,2),(56,8),(59,1). Job 7 gets status 2 when
						// (56,8) ends its group. The next group then has jobID 8 and a run state.
						if (jobID == RESET)
							jobID = ((Integer) pair.second).intValue();
						else
							nextJobID = ((Integer) pair.second).intValue();
						break;
					case 57: // stripe id
						stripeID = ((Integer) pair.second).intValue();
						break;
					case 59: // run state
						runState = ((Integer) pair.second).intValue();
						break;
					default:
						break;
					}
				} while (nextJobID == RESET && enumeration.hasMoreElements());
				int pos = qmJobView.findPos(hostID, jobID, stripeID);
				JobRecord jr = qmJobView.getJobRecordAtRow(pos);
				boolean changed = false;
				if (jr != null) {
					if (statusID != RESET) {
						jr.status.statusID = statusID;
						statusID = RESET;
						changed = true;
					}
					if (runState != RESET) {
						// The value received for run state only triggers the update: the run state
						// is derived from the record's stored statusID.
						jr.runState = jr.statusToRunState(jr.status.statusID);
						runState = RESET;
						changed = true;
					}
					if (changed) {
						qmJobView.fillStatusRow(jr, pos);
						if (qmJobView.getSelectedJobRecord() == jr) {								
							((QmPanel) qmJobView.context)
									.setTopButtonState(jr);
							((QmPanel) qmJobView.context)
									.setStatus(jr.getRunStateMsg());
						}
					}
				} else {
					// job is not shown in the grid, update the keyed record
					JobKey jk = new JobKey(hostID, jobID, stripeID);
					// Jobs that are not in the grid are looked up in jobTable and then in
					// mutiplexjobTable. If neither has the job, the gathered values are dropped.
					jr = (JobRecord) qmJobView.jobTable.get(jk);
					if (jr == null)
						jr = (JobRecord) qmJobView.mutiplexjobTable
								.get(jk);
					if (jr != null) {
						if (statusID != RESET)
							jr.status.statusID = statusID;
						if (runState != RESET)
							jr.runState = jr.statusToRunState(jr.status.statusID);
					}
					statusID = RESET;
					runState = RESET;
				}
			}
		}
	}
}
