/*
 * Keeps the job queue grid in step with the job records fetched from each server host. rowMap
 * holds the JobKey of each displayed row in display order, jobTable maps each key to its
 * JobRecord, and the mutiplex pair holds child records that get rows only under an expanded
 * parent. refresh() rebuilds everything from the per-host job lists through appendJobTable, marks
 * parents, sorts and registers a queue callback per host. addJob, deleteJob, expandChildJob and
 * collapseChildJob then edit rowMap, jobTable and the grid together so that row indexes stay
 * aligned. The sort predicate chosen by sort() is also used by findInsertPos, and fillStatusRow
 * with drawCellImages renders one row's text and icons.
 */
package cai.arcserve.queue;

import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.arcserve.login.SharedApplet;
import cai.comm.ClientComm;
import cai.util.Debug;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Component;
import java.awt.Image;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlProgress;
import fennelix.mct.MlResources;

/**
 * Runnable so that startup() can run the first refresh and install the grid on a separate thread;
 * see run().
 */
public final class QmJobView implements java.lang.Runnable {

  /**
   * Record set through setObserved. The previous one is notified and stripped of its observers
   * when it is replaced, and destroy() destroys it.
   */
  JobRecord observed = null;
  /**
   * Grid column indexes. The image columns 0, 3 and 7 match the empty fields that fillStatusRow
   * leaves for cell icons.
   */
  static final int colHostID = 1;
  static final int colJobID = 2;
  static final int colImgHost = 0;
  static final int colImgStatus = 3;
  static final int colImgLastResult = 7;
  static Image[] pbImages = null;
  static final int INITCAP = 100;
  /**
   * Maps a JobKey to its JobRecord for each key in rowMap, and also for child rows once they are
   * inserted. A row's record is jobTable.get(rowMap.elementAt(row)).
   */
  Hashtable jobTable = new Hashtable(200);
  /**
   * Child records (the listed job type IDs or Oracle sub-jobs) keyed by JobKey. They are filled
   * during a bulk load and by addJob, and they get a row in rowMap when their parent is expanded.
   */
  Hashtable mutiplexjobTable = new Hashtable(200);
  /**
   * Hosts that get a queue callback in refresh(). The vector is emptied and rebuilt on each
   * refresh.
   */
  Vector hotHosts = new Vector();
  Object context;
  QmJobQuery jobQuery;
  QmGroupView groupView;
  /**
   * Display order: element i is the JobKey shown on grid row i. Each insert or removal here must
   * be matched by grid.addRows or grid.deleteRows at the same index.
   */
  public Vector rowMap;
  /**
   * Keys of mutiplexjobTable in arrival order. findPosFromMutiplex searches it, and the expand,
   * collapse and parent-marking code scan it to find a parent's children.
   */
  public Vector mutiplexrowMap;
  public MlGrid grid;
  PnlJobGrid parent;
  int result;
  String userName;
  /**
   * Set by refresh() from the selected group's filter panel. redrawRows reads maxHistoryRec from
   * it, so redrawRows and sort() need a prior refresh().
   */
  GUIFilter guiFilter;

  /**
   * Column visibility flags read by getColWidths. A hidden column keeps its slot with zero width,
   * so column indexes do not shift.
   */
  boolean showServer = true, showJobID = true, showStatus = true,
      showExecution = true, showJobType = true, showComments = true,
      showLastResult = true, showOwner = true;
  long maxHistoryRec = 50;
  Locale theLocale;

  GreaterServer greaterServer;
  GreaterJob greaterJob;
  GreaterStatus greaterStatus;
  GreaterExecution greaterExecution;
  GreaterJobType greaterJobType;
  GreaterComments greaterComments;
  GreaterLastResult greaterLastResult;
  GreaterOwner greaterOwner;

  LesserServer lesserServer;
  LesserJob lesserJob;
  LesserStatus lesserStatus;
  LesserExecution lesserExecution;
  LesserJobType lesserJobType;
  LesserComments lesserComments;
  LesserLastResult lesserLastResult;
  LesserOwner lesserOwner;

  boolean hasRootAccess;
  /**
   * Current row order, which starts as greaterExecution. sort() swaps it, and findInsertPos reuses
   * it so that added jobs land where the current sort would put them.
   */
  BinaryPredicate sortingPredicate;
  /**
   * Returns the view held by the panel. context must be a QmPanel, otherwise the cast throws
   * ClassCastException.
   */
  public static final QmJobView server(Object context) {
    return ( ( QmPanel) context).qmJobView;
  }

  /**
   * Record list that isOracleSubJob searches for parent job IDs. refresh() sets it to each host's
   * fetched list in turn, and addJob appends each accepted record to it.
   */
  private Vector allJobList = null;

  /**
   * Reads the user name, locale and access level from the panel's SharedApplet, so context must be
   * a QmPanel that already holds theSharedApplet. hasRootAccess is true when hasAccessTo(1, "")
   * returns 1 or 2, and it is passed to each JobFilter check.
   */
  public QmJobView(Object context, ClientComm clientComm,
                   QmGroupView qmGroupView) {
    this.rowMap = new Vector(100, 100);
    this.mutiplexrowMap = new Vector(100, 100);
    this.grid = new MlGrid();
    this.context = context;
    SharedApplet sharedApplet = ( (QmPanel) context).theSharedApplet;
    userName = sharedApplet.getUsername();
    int access = sharedApplet.hasAccessTo(1, "");
    hasRootAccess = access == 1
        || access == 2;
    theLocale = sharedApplet.getLocale();
    this.groupView = qmGroupView;
    jobQuery = new QmJobQuery(context, clientComm);
    // One Lesser and one Greater comparator per sortable column. The column-specific ones receive
    // this view; the server and job ones take no argument.
    lesserServer = new LesserServer();
    lesserJob = new LesserJob();
    lesserStatus = new LesserStatus(this);
    lesserExecution = new LesserExecution(this);
    lesserJobType = new LesserJobType(this);
    lesserComments = new LesserComments(this);
    lesserLastResult = new LesserLastResult(this);
    lesserOwner = new LesserOwner(this);

    greaterServer = new GreaterServer();
    greaterJob = new GreaterJob();
    greaterStatus = new GreaterStatus(this);
    greaterExecution = new GreaterExecution(this);
    // Rows start in greaterExecution order until a column is clicked.
    sortingPredicate = greaterExecution;
    greaterJobType = new GreaterJobType(this);
    greaterComments = new GreaterComments(this);
    greaterLastResult = new GreaterLastResult(this);
    greaterOwner = new GreaterOwner(this);
  }

  /**
   * Stores the column flags and the history limit. showJobID is not a parameter, so it keeps its
   * value. New widths take effect only when getColWidths runs again in refresh().
   */
  public void setGuiFilter(boolean showServer, boolean showStatus,
                            boolean showExecution, boolean showJobType,
                            boolean showComments, boolean showLastResult,
                            boolean showOwner, long maxHistoryRec) {
    this.showServer = showServer;
    this.showStatus = showStatus;
    this.showExecution = showExecution;
    this.showJobType = showJobType;
    this.showComments = showComments;
    this.showLastResult = showLastResult;
    this.showOwner = showOwner;
    this.maxHistoryRec = maxHistoryRec;
  }

  /**
   * Passes a new connection to the query object and leaves the rows and tables as they are.
   */
  public void recover(ClientComm clientComm) {
    jobQuery.recover(clientComm);
  }

  public QmJobQuery getQmJobQuery() {
    return this.jobQuery;
  }

  /**
   * Per-column toggle read by sort(): a true entry means the next click on that column picks the
   * Greater predicate. The server pair (0, 1) starts true, so the first server click sorts with
   * greaterServer. The other columns start false, so their first click sorts with the Lesser
   * predicate.
   */
  boolean[] sortedByLesser = {
      true, true, false, false, false, false, false, false, false, false, false};
  /**
   * Picks a predicate for the clicked column, sorts rowMap in place, redraws the grid and
   * reselects the row that was selected before. Paired columns (3/4, 7/8, and 0/1 in default) flip
   * both flags, so clicking either cell of a pair alternates the same order; the 7/8 pair decides
   * on flag 8. Example: the first click on column 5 sees false, picks lesserExecution and flips
   * the flag to true; the next click picks greaterExecution. -1 keeps the current predicate and
   * only re-sorts.
   */
  public synchronized void sort(int colNumber) {
    switch (colNumber) {
      case 2:
        if (sortedByLesser[2])
          sortingPredicate = greaterJob;
        else
          sortingPredicate = lesserJob;
        sortedByLesser[2] = !sortedByLesser[2];
        break;
      case 3:
      case 4:
        if (sortedByLesser[3])
          sortingPredicate = greaterStatus;
        else
          sortingPredicate = lesserStatus;
        sortedByLesser[3] =
            !sortedByLesser[3];
        sortedByLesser[4] =
            !sortedByLesser[4];
        break;
      case 5:
        if (sortedByLesser[5])
          sortingPredicate = greaterExecution;
        else
          sortingPredicate = lesserExecution;
        sortedByLesser[5] =
            !sortedByLesser[5];
        break;
      case 6:
        if (sortedByLesser[6])
          sortingPredicate = greaterJobType;
        else
          sortingPredicate = lesserJobType;
        sortedByLesser[6] =
            !sortedByLesser[6];
        break;
      case 7:
      case 8:
        if (sortedByLesser[8])
          sortingPredicate = greaterLastResult;
        else
          sortingPredicate = lesserLastResult;
        sortedByLesser[7] =
            !sortedByLesser[7];
        sortedByLesser[8] =
            !sortedByLesser[8];
        break;
      case 9:
        if (sortedByLesser[9])
          sortingPredicate = greaterComments;
        else
          sortingPredicate = lesserComments;
        sortedByLesser[9] =
            !sortedByLesser[9];
        break;
      case -1:  /* no sorting */
        break;
      case 10:
        if (sortedByLesser[10])
          sortingPredicate = greaterOwner;
        else
          sortingPredicate = lesserOwner;
        sortedByLesser[10] = !sortedByLesser[10];
        break;
      default:
        if (sortedByLesser[0])
          sortingPredicate = greaterServer;
        else
          sortingPredicate = lesserServer;
        sortedByLesser[0] =
            !sortedByLesser[0];
        sortedByLesser[1] = !sortedByLesser[1];
    }

    // Captured before sorting because redrawRows rewrites every row, and the old selection index
    // then no longer points at the same job.
    JobRecord jobRecord = getSelectedJobRecord();
    ( (QmPanel) context).setTempStatus(
        QmTopFrame.stringManager.getString("msgSortJobRecord"));
    // VectorArray adapts rowMap so that Sorting reorders the Vector itself. jobTable needs no
    // change because it is keyed, not indexed.
    Sorting.sort(new VectorArray(this.rowMap), sortingPredicate);

    // redrawRows may also rebuild rowMap (history limit, child regrouping), so the findPos below
    // runs on the final order.
    redrawRows();
    if (jobRecord != null) {
      int sortedRow =
          findPos(jobRecord.hostID, jobRecord.jobID, jobRecord.stripeID);
      if (sortedRow != -1) {
        this.grid.selectRow(sortedRow, true);
        this.grid.setFocus(sortedRow, 0);
      }
    }
    ( (QmPanel) context).clearTempStatus();
  }

  public int findPos(JobRecord jobRecord) {
    return findPos(jobRecord.hostID, jobRecord.jobID, jobRecord.stripeID);
  }

  /**
   * A linear indexOf that depends on JobKey equality over host, job and stripe. It returns -1 when
   * the key is not shown.
   */
  public synchronized int findPos(String server, int id, int stripe) {
    return rowMap.indexOf(new JobKey(server, id, stripe));
  }

  public synchronized int findPosFromMutiplex(String server, int id, int stripe) {
    return mutiplexrowMap.indexOf(new JobKey(server, id, stripe));
  }

  // @return -1 when no such record is found.
  public synchronized int findPos(String server, int id) {
    // Assumes rowMap is ordered by hostID and then by ascending jobID. It stops at the first host
    // not less than server and, inside that host's run, at the first jobID not less than id.
    // Example: with keys (a,3), (b,2), (b,5), searching for (b,4) stops at (b,5) and returns -1.
    for (int i = 0, cmp; i < rowMap.size(); i++) {
      if ( (cmp = ( (JobKey) rowMap.elementAt(i)).hostID.compareTo(server)) >= 0) {
        if (cmp == 0) {
          for (; i < rowMap.size()
               && ( (JobKey) rowMap.elementAt(i)).hostID.equals(server); i++) {
            if ( ( (JobKey) rowMap.elementAt(i)).jobID >= id) {
              if ( ( (JobKey) rowMap.elementAt(i)).jobID == id)
                return i;
              else
                return -1;
            }
          } /* end for (; i < rowMap.size()...) */
          return -1;
        } else
          return -1;
      } /* end if ( (cmp = ...) >= 0) */
    } /* end for (int i=0, cmp; ...) */
    return -1;
  }

  /**
   * Returns the first row where sortingPredicate.execute(jobKey, rowKey) is true, or rowMap.size()
   * to append. Because the scan is linear, loading n jobs costs about n squared predicate calls.
   */
  public int findInsertPos(JobKey jobKey) {
    int i = 0;
    for (i = 0; i < rowMap.size(); i++) {
      if ( (sortingPredicate.execute(jobKey, rowMap.elementAt(i)) == true))
        return i;
    }
    return i;
  }

  /**
   * Freezes the grid layout around addJob so the row insert and its repaint happen together. An
   * exception is printed, and the method then returns false.
   */
  public synchronized boolean addJobWhileFrozen(JobRecord jobRecord,
                                                JobFilter jobFilter) {
    boolean jobAdded = false;
    try {
      grid.setValue("layoutFrozen", true);
      jobAdded = addJob(jobRecord, jobFilter);
      grid.setValue("layoutFrozen", false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jobAdded;
  }

  /**
   * Applies one incoming record. A record the filter rejects gives false. Otherwise the record
   * replaces an existing row, replaces a known child, or is added as a new row or child, and the
   * method returns true.
   */
  public synchronized boolean addJob(JobRecord jobRecord, JobFilter jobFilter) {
    boolean isChildJob = false;
    boolean isInsertedJob = false;
    boolean isOracleJob = false;
    // A null filter accepts every record.
    if (jobFilter != null) {
      if (!jobFilter.filter(jobRecord, userName, hasRootAccess,
                            jobQuery.getServerTimeDelta(jobRecord.hostID)))
        return false;
    }
    // Appended before the position checks, so the isOracleSubJob calls below search a list that
    // includes this record.
    allJobList.add(jobRecord);
    int sortedRow;
    if ( (sortedRow = findPos(jobRecord)) != -1) {
      /*
       *  the record is already shown: replace it in place.
       */
      if ( (jobRecord.jobTypeID == 51)
          || (jobRecord.jobTypeID == 50)
          || (jobRecord.jobTypeID == 52)
          || (jobRecord.jobTypeID == 54)
          || (jobRecord.jobTypeID == 55)
          || (jobRecord.jobTypeID == 57)
          || isOracleSubJob(jobRecord)) {

        JobKey jKey = (JobKey) rowMap.elementAt(sortedRow);
        JobRecord oldJobRecord = (JobRecord) jobTable.get(jKey);
        // A record without a lastResult inherits the previous one, so the Last Result column keeps
        // its value when an update carries none.
        if ( (jobRecord.status.lastResult == null) && (oldJobRecord != null)) {
          jobRecord.status.lastResult = oldJobRecord.status.lastResult;
        }
        mutiplexjobTable.remove(jKey);
        mutiplexjobTable.put(jKey, jobRecord);
        jobTable.remove(jKey);
        jobTable.put(jKey, jobRecord);
        fillStatusRow(jobRecord, sortedRow);
      } else {
        JobKey jKey = (JobKey) rowMap.elementAt(sortedRow);
        JobRecord oldJobRecord = (JobRecord) jobTable.get(jKey);
        if ( (jobRecord.status.lastResult == null) && (oldJobRecord != null)) {
          jobRecord.status.lastResult = oldJobRecord.status.lastResult;
        }

        // Parent flags live on the record. A replacement for a parent row therefore copies
        // isExpand and sets isParent, which keeps its plus or minus icon and its children.
        if (oldJobRecord.isParent == false) {
          jobTable.remove(jKey);
          jobTable.put(jKey, jobRecord);
          fillStatusRow(jobRecord, sortedRow);
        } else {
          if (oldJobRecord.isExpand) {
            jobRecord.setIsExpand(true);
          } else {
            jobRecord.setIsExpand(false);
          }
          jobRecord.setisParent(true);
          jobTable.remove(jKey);
          jobTable.put(jKey, jobRecord);
          fillStatusRow(jobRecord, sortedRow);
        }
      }
    } else {
      /*
       * (sortedRow == -1) indicates that the jobRecord is not shown yet
       */
      int chile_pos = -1;
      // Not shown but already known as a child: the record is replaced in both tables with no grid
      // change. If its parent is expanded later, the row shows the new record.
      if ( (sortedRow =
            findPosFromMutiplex(jobRecord.hostID, jobRecord.jobID,
                                jobRecord.stripeID)) != -1) {
        /*
         *  the record is already known as a child job: replace it.
         */
        JobKey jKey = (JobKey) mutiplexrowMap.elementAt(sortedRow);
        JobRecord oldJobRecord = (JobRecord) mutiplexjobTable.get(jKey);
        if ( (jobRecord.status.lastResult == null) && (oldJobRecord != null)) {
          jobRecord.status.lastResult = oldJobRecord.status.lastResult;
        }
        mutiplexjobTable.remove(jKey);
        mutiplexjobTable.put(jKey, jobRecord);
        jobTable.remove(jKey);
        jobTable.put(jKey, jobRecord);
      } else {
        JobKey jKey = new JobKey(jobRecord.hostID, jobRecord.jobID,
                                 jobRecord.stripeID);
        // New child: it is recorded in the mutiplex tables. Then its parent row is marked as a
        // parent or, when the parent is expanded, the child gets a row beneath it.
        if ( (jobRecord.jobTypeID == 51)
            || (jobRecord.jobTypeID == 50)
            || (jobRecord.jobTypeID == 52)
            || (jobRecord.jobTypeID == 54)
            || (jobRecord.jobTypeID == 55)
            || (jobRecord.jobTypeID == 57)
            || isOracleSubJob(jobRecord)) {
          mutiplexjobTable.put(jKey, jobRecord);
          mutiplexrowMap.addElement(jKey);
          int oid = jobRecord.getOracleJobID();
          if ( (jobRecord.jobTypeID == 51)
              || (jobRecord.jobTypeID == 50)
              || (jobRecord.jobTypeID == 52)
              || (jobRecord.jobTypeID == 54)
              || (jobRecord.jobTypeID == 55)
              || (jobRecord.jobTypeID == 57)) {
            // The parent job ID is the text before the first '_' in the comment, so a comment
            // "12_1" gives 12. A comment without a numeric prefix throws NumberFormatException out
            // of addJob.
            String tmpcomment = jobRecord.comments.trim();
            StringTokenizer t_token = new StringTokenizer(tmpcomment, "_");
            String pid = t_token.nextElement().toString();
            int parentjobid = Integer.parseInt(pid);
            // Parents are matched by jobID only, across all hosts.
            for (int i_i = 0; i_i < rowMap.size(); i_i++) {
              JobKey iJKey = (JobKey) rowMap.elementAt(i_i);
              JobRecord iJRecord = (JobRecord) jobTable.get(iJKey);
              // First child seen for a plain job (not yet a parent and no '_' in its own comment):
              // the job is only marked and its row redrawn with the collapsed icon. No child row
              // appears until expandChildJob runs.
              if ( (iJRecord.jobID == parentjobid) && (iJRecord.isParent == false)
                  && (iJRecord.comments.indexOf("_") == -1)) {
                jobTable.remove(rowMap.elementAt(i_i));
                iJRecord.setisParent(true);
                jobTable.put( (rowMap.elementAt(i_i)), iJRecord);
                fillStatusRow(iJRecord, i_i);
              } else if ( (iJRecord.jobID == parentjobid)
                         && (iJRecord.isExpand == true)) {
                // Parent already expanded: the child gets a row right after the parent. Under
                // LesserJob ordering it goes just above the next parent row found after it, or at
                // the end when no parent follows.
                JobKey is = new JobKey(jobRecord.hostID, jobRecord.jobID,
                                       jobRecord.stripeID);
                jobTable.put(is, jobRecord);
                chile_pos = findPos(iJRecord.hostID,
                                    iJRecord.jobID, iJRecord.stripeID);

                boolean findNextParentJob = false;
                JobRecord job = null;

                int jj_i;
                try {
                  for (jj_i = i_i + 1; jj_i < rowMap.size(); ++jj_i) {
                    job = (JobRecord) jobTable.get(rowMap.elementAt(jj_i));
                    if (job.isParent == true) {
                      Debug.out("find the next parent job, id = " +
                                job.jobID);
                      if (sortingPredicate != null)
                        Debug.out(sortingPredicate.getClass());
                      if (sortingPredicate != null &&
                          sortingPredicate instanceof LesserJob) {
                        Debug.out("sortingPredicate instanceof LesserJob");
                        // Example: the parent is at row 2 and the next parent at row 6. chile_pos
                        // becomes 5, the child lands on row 6, and that next parent moves to row
                        // 7.
                        chile_pos =
                            findPos(job.hostID, job.jobID, job.stripeID) - 1;
                      }
                      findNextParentJob = true;
                      break;
                    }
                  }
                }
                catch (Exception e) {
                  e.printStackTrace();
                }

                if (findNextParentJob == false) {
                  if (sortingPredicate != null &&
                      sortingPredicate instanceof LesserJob) {
                    Debug.out("can't find the next parentID");
                    chile_pos = rowMap.size() - 1;
                  }
                }
                // rowMap and the grid use the same index, so row i keeps matching rowMap element
                // i.
                rowMap.insertElementAt(is, chile_pos + 1);

                grid.addRows(1, chile_pos + 1, 1);
                fillStatusRow(jobRecord, chile_pos + 1);
              }
            }
          } else {
            // Oracle sub-job: the parent is the shown job whose jobID equals getOracleJobID. That
            // job is marked as a parent if needed, and if it is expanded the child goes directly
            // under it.
            if (oid > 0) {
              for (int i = 0; i < rowMap.size(); i++) {
                JobKey iJKey = (JobKey) rowMap.elementAt(i);
                JobRecord iJRecord = (JobRecord) jobTable.get(iJKey);
                if (iJRecord.jobID == oid) {
                  if (iJRecord.jobID == oid) {
                    if (iJRecord.isParent == false) {
                      jobTable.remove(rowMap.elementAt(i));
                      iJRecord.setisParent(true);
                      jobTable.put(rowMap.elementAt(i), iJRecord);
                      fillStatusRow(iJRecord, i);
                    }
                  }
                  if (iJRecord.isExpand == true) {
                    JobKey is = new JobKey(jobRecord.hostID, jobRecord.jobID,
                                           jobRecord.stripeID);
                    jobTable.put(is, jobRecord);
                    chile_pos = findPos(iJRecord.hostID, iJRecord.jobID,
                                        iJRecord.stripeID);
                    rowMap.insertElementAt(is, chile_pos + 1);
                    grid.addRows(1, chile_pos + 1, 1);
                    fillStatusRow(jobRecord, chile_pos + 1);
                  }
                }
              }
            }
          }
        } else {
          // Ordinary job: it is placed where the current sort predicate puts it.
          jobTable.put(jKey, jobRecord);
          sortedRow = findInsertPos(jKey);
          rowMap.insertElementAt(jKey, sortedRow);
          grid.addRows(1, sortedRow, 1);
          fillStatusRow(jobRecord, sortedRow);
        }
      }
    }

    return true;
  }
  /**
   * True when any child in mutiplexrowMap names j.jobID as the numeric prefix of its comment. Each
   * child's comment is parsed, so a comment without a numeric prefix throws NumberFormatException.
   * Links made through getOracleJobID are not checked here.
   */
  private boolean getIsParent(JobRecord j) {
    boolean getP = false;
    if (this.mutiplexrowMap.isEmpty())
      return false;
    for (int i = 0; i < mutiplexrowMap.size(); i++) {
      JobKey jKey = (JobKey) mutiplexrowMap.elementAt(i);
      JobRecord iJRecord = (JobRecord) mutiplexjobTable.get(jKey);
      String pid = new StringTokenizer(iJRecord.comments.trim(), "_").
          nextElement().toString();
      int parentjobid = Integer.parseInt(pid);
      if (parentjobid == j.jobID) {
        getP = true;
      }
    }
    return getP;
  }

  /**
   * Opens a parent row: marks the record as expanded, inserts a row below it for each matching
   * child in mutiplexrowMap, then redraws and reselects the parent. Children are matched by jobID
   * alone, using the comment prefix for the listed type IDs and getOracleJobID for others.
   */
  public synchronized void expandChildJob(JobRecord jobRecord) {
    try {
      // An active or in-progress last result on the parent is blanked. A null lastResult throws
      // NullPointerException, which is caught so the expansion still goes on.
      if (jobRecord.status.lastResult.equalsIgnoreCase("ACTIVE")
          || jobRecord.status.lastResult.
          equals(QmTopFrame.stringManager.getString("SS_INPROGRESS"))) {
        jobRecord.status.lastResult = "";
      }
    }
    catch (Exception e) {
      Debug.out("Exception in QmJobView addJob(): lastResult");
    }

    int parentJobID = jobRecord.jobID;
    JobKey jKey = new JobKey(jobRecord.hostID, jobRecord.jobID,
                             jobRecord.stripeID);
    // Removing the key and reinserting it at sortedRow keeps the parent on its row while its
    // record is swapped. The key must already be in rowMap, because an index of -1 makes
    // insertElementAt throw.
    int sortedRow = rowMap.indexOf(jKey);
    jobTable.remove(jKey);
    rowMap.removeElement(jKey);
    jobRecord.setIsExpand(true);
    jobTable.put(jKey, jobRecord);
    rowMap.insertElementAt(jKey, sortedRow);
    int chile_pos = -1;

    for (int i = 0; i < mutiplexrowMap.size(); i++) {
      JobKey iJKey = (JobKey) mutiplexrowMap.elementAt(i);
      JobRecord iJRecord = (JobRecord) mutiplexjobTable.get(iJKey);
      int oid = iJRecord.getOracleJobID();

      if ( (iJRecord.jobTypeID == 51)
          || (iJRecord.jobTypeID == 50)
          || (iJRecord.jobTypeID == 52)
          || (iJRecord.jobTypeID == 54)
          || (iJRecord.jobTypeID == 55)
          || (iJRecord.jobTypeID == 57)) {
        String tmpcomment = iJRecord.comments.trim();
        StringTokenizer t_token = new StringTokenizer(tmpcomment, "_");
        String pid = t_token.nextElement().toString();
        oid = Integer.parseInt(pid);
      }
      if (parentJobID == oid) {
        // oid0 restarts at 0 for each match, so each child is inserted at the parent's row + 1.
        // With children A then B in mutiplexrowMap, B ends up above A.
        int oid0 = 0;
        JobKey is = new JobKey(iJRecord.hostID, iJRecord.jobID,
                               iJRecord.stripeID);
        jobTable.put(is, iJRecord);
        chile_pos = findPos(jobRecord.hostID, jobRecord.jobID,
                            jobRecord.stripeID);

        rowMap.insertElementAt(is, chile_pos + (oid0 + 1));
        // When the parent's statusID is not 2 but the child's is, the child is refetched with
        // getDB2JobRecord. jobTable gets the fetched record, while mutiplexjobTable keeps the
        // earlier one.
        if (jobRecord.status.statusID != 2) {
          if (iJRecord.status.statusID == 2) {
            iJRecord = getQmJobQuery().getDB2JobRecord(iJRecord.hostID,
                iJRecord.jobID);
            jobTable.put(is, iJRecord);
          }
        }

        grid.addRows(1, chile_pos + (oid0 + 1), 1);
        fillStatusRow(iJRecord, chile_pos + (oid0 + 1));
        oid0++;
      }
    }

    // The parent is redrawn last, with isExpand set, so cellImageHost gives it the minus icon.
    fillStatusRow(jobRecord, findPos(jobRecord.hostID, jobRecord.jobID,
                                     jobRecord.stripeID));
    this.setSelectedJobRecord(jobRecord);
  }

  /**
   * Closes a parent row: under a frozen layout it deletes each child row whose parent ID matches,
   * then swaps in the record with isExpand false and redraws the parent. The child entries stay in
   * the mutiplex tables, so a later expand can rebuild the rows.
   */
  public synchronized void collapseChildJob(JobRecord jobRecord) {
    try {
      if (jobRecord.status.lastResult.equalsIgnoreCase("ACTIVE") ||
          jobRecord.status.lastResult.
          equals(QmTopFrame.stringManager.getString("SS_INPROGRESS"))) {
        jobRecord.status.lastResult = "";
      }
    }
    catch (Exception e) {
      Debug.out("Exception in QmJobView addJob(): lastResult");
    }
    int parentJobID = jobRecord.jobID;
    grid.setValue("layoutFrozen", true);
    for (int i = 0; i < mutiplexrowMap.size(); i++) {
      JobKey iJKey = (JobKey) mutiplexrowMap.elementAt(i);
      JobRecord iJRecord = (JobRecord) mutiplexjobTable.get(iJKey);
      {
        int oid = iJRecord.getOracleJobID();
        if ( (iJRecord.jobTypeID == 51)
            || (iJRecord.jobTypeID == 50)
            || (iJRecord.jobTypeID == 52)
            || (iJRecord.jobTypeID == 54)
            || (iJRecord.jobTypeID == 55)
            || (iJRecord.jobTypeID == 57)) {
          String tmpcomment = iJRecord.comments.trim();
          StringTokenizer t_token = new StringTokenizer(tmpcomment, "_");
          String pid = t_token.nextElement().toString();
          oid = Integer.parseInt(pid);
        }
        if (parentJobID == oid) {
          JobKey is = new JobKey(iJRecord.hostID, iJRecord.jobID,
                                 iJRecord.stripeID);
          jobTable.remove(is); //删除子job记录
          // The position is read before removeElement so that the same grid row is deleted.
          int pos = rowMap.indexOf(is);
          rowMap.removeElement(is);
          grid.deleteRows(1, pos, 1);
        }
      }
    }

    JobKey jKey = new JobKey(jobRecord.hostID, jobRecord.jobID,
                             jobRecord.stripeID);
    // The children sat below the parent, so deleting them leaves the parent's index unchanged.
    int sortedRow = rowMap.indexOf(jKey);
    jobTable.remove(jKey);
    rowMap.removeElement(jKey);
    jobRecord.setIsExpand(false);
    jobTable.put(jKey, jobRecord);
    rowMap.insertElementAt(jKey, sortedRow);
    grid.setValue("layoutFrozen", false);
    fillStatusRow(jobRecord, sortedRow);
    this.setSelectedJobRecord(jobRecord);
  }

  /**
   * Bulk-load form of addJob used by refresh(): it fills the tables without touching the grid and
   * leaves the drawing to the sort that follows. Children go to the mutiplex tables in arrival
   * order; other jobs go into rowMap at the predicate's position.
   */
  public synchronized void appendJobTable(JobRecord jobRecord,
                                          JobFilter jobFilter) {
    if (jobFilter != null)
      if (!jobFilter.filter(jobRecord, userName, hasRootAccess,
                            jobQuery.getServerTimeDelta(jobRecord.hostID)))
        return;
    JobKey jKey = new JobKey(jobRecord.hostID,
                             jobRecord.jobID, jobRecord.stripeID);

    if ( (jobRecord.jobTypeID == 51)
        || (jobRecord.jobTypeID == 50)
        || (jobRecord.jobTypeID == 52)
        || (jobRecord.jobTypeID == 54)
        || (jobRecord.jobTypeID == 55)
        || (jobRecord.jobTypeID == 57)
        || isOracleSubJob(jobRecord)) {
      mutiplexjobTable.put(jKey, jobRecord);
      mutiplexrowMap.addElement(jKey);

    } else {
      jobTable.put(jKey, jobRecord);
      int sortedRow = findInsertPos(jKey);
      rowMap.insertElementAt(jKey, sortedRow);
    }
  }

  /**
   * Asks the server to delete a job; keys whose stripeID is not 0 return at once. A result of 1
   * shows a delete-failure box, 2 shows an ownership box, and 0 or any other code shows nothing.
   * rowMap, jobTable and the grid are not changed here.
   */
  public synchronized void deleteJob(JobKey jKey) {
    if (jKey.stripeID != 0)
      return;
    int deleteResult;
    if ( (deleteResult = jobQuery.deleteJob(jKey.hostID,
                                            jKey.jobID)) != 0) {
      switch (deleteResult) {
        case 1:

          new MsgBox(
              QmTopFrame.stringManager.getString("Job_Status_Manager") +
              QmTopFrame.stringManager.getString("msgOpenSquareBracket") +
              jKey.hostID +
              QmTopFrame.stringManager.getString("msgCloseSquareBracket"),
              0,
              QmTopFrame.stringManager.getString("msgFailedDeleteJob") + jKey.jobID +
              QmTopFrame.stringManager.getString("msgStripe") + jKey.stripeID +
              QmTopFrame.stringManager.getString("msgBang")).setVisible(true);
          break;
        case 2:
          new MsgBox(
              QmTopFrame.stringManager.getString("Job_Status_Manager") +
              QmTopFrame.stringManager.getString("msgOpenSquareBracket") +
              jKey.hostID +
              QmTopFrame.stringManager.getString("msgCloseSquareBracket"),
              2,
              QmTopFrame.stringManager.getString("msgNoOwnerShip") + jKey.jobID +
              QmTopFrame.stringManager.getString("msgStripe") + jKey.stripeID +
              QmTopFrame.stringManager.getString("msgBang")).setVisible(true);
          break;
      }
    }
  }

  /**
   * Removes one row locally. The record is read before removeElementAt so that its key can be
   * dropped from jobTable at the end. If the deleted row was selected, the selection moves to the
   * row that slid into its place, or to the previous row when the last row was deleted: with rows
   * 0-4 and row 4 selected, row 3 is selected. An empty view resets the header state and clears
   * the parent panel.
   */
  public synchronized void deleteJob(int row) {
    int selected;
    selected = grid.getSelectedRow();
    JobRecord jr = this.getJobRecordAtRow(row);
    rowMap.removeElementAt(row);
    grid.deselectRow(row, true);
    grid.setValue("layoutFrozen", true);
    grid.deleteRows(1, row, 1);
    grid.setValue("layoutFrozen", false);
    if (selected == row)
      if (row >= rowMap.size()) {
        grid.selectRow(row - 1, true);
        grid.setFocus(row - 1, 0);
      } else {
        grid.selectRow(row, true);
        grid.setFocus(row, 0);
      }
    if (rowMap.size() == 0) {
      ( (QmPanel) context).qmHeaderPanel.setState(0);
      parent.clear();
    }
    jobTable.remove(new JobKey(jr.hostID, jr.jobID, jr.stripeID));
  }

  public synchronized void deleteJob(String server, int job) {
    int row = 0;
    // No row++ after a deletion, because removing a row shifts the next key into the same index.
    // Each stripe of the job on that host is removed.
    while (row < rowMap.size()) {
      JobKey jKey = (JobKey) rowMap.elementAt(row);
      if (jKey.hostID.equals(server) && jKey.jobID == job) {
        deleteJob(row);
        continue;
      }
      row++;
    }
  }

  /**
   * Deletes from row 0 while the rows belong to server and stops at the first row of another host.
   * Only a leading run of that host's rows is removed, which covers all of them when rows are
   * ordered by server.
   */
  public synchronized void deleteHost(String server) {
    int selectedRow = grid.getSelectedRow(), row = 0;
    for (; row < rowMap.size()
         && ( (JobKey) rowMap.elementAt(row)).hostID.equals(server); )
      deleteJob(row);
  }

  /**
   * Empties jobTable, rowMap and the grid. The mutiplex tables are cleared separately in
   * refresh().
   */
  public synchronized void clear() {
    jobTable.clear();
    rowMap.setSize(0);
    grid.deleteAllRows();
  }

  public JobFilter getJobFilter() {
    return getGroupFilterPanel(groupView.getSelectedGroupKey().groupID).
        getJobFilter();
  }
  /**
   * Builds the simpleWidths value for the 11 grid columns in order. A hidden column still gets a 0
   * entry, so the count stays 11. With every column shown the result is "30p 18c 7c 18p 7c 24c 22c
   * 18p 12c 40c 120c": host image and host, job ID, status image and status, execution, job type,
   * last-result image and result, comments, owner.
   */
  private String getColWidths() {
    String widths = "";
    if (showServer)
      widths += "30p 18c ";
    else
      widths += " 0p 0c ";

    if (showJobID)
      widths += "7c ";
    else
      widths += "0c ";

    if (showStatus)
      widths += "18p 7c ";
    else
      widths += "0p 0c ";

    if (showExecution)
      widths += "24c ";
    else
      widths += "0c ";

    if (showJobType)
      widths += "22c ";
    else
      widths += "0c ";

    if (showLastResult)
      widths += "18p 12c ";
    else
      widths += "0p 0c ";

    if (showComments)
      widths += "40c ";
    else
      widths += "0c ";

    if (showOwner)
      widths += "120c ";
    else
      widths += "0c ";

    // trim drops the leading space that a hidden server pair leaves.
    return widths.trim();
  }

  /**
   * Rebuilds each grid row from rowMap. rowMap is first cut to guiFilter.maxHistoryRec keys (with
   * a limit of 50, 80 keys keep the first 50), so guiFilter must already be set. The records then
   * split into child and parent lists. With no children the rows are drawn in rowMap order;
   * otherwise reSortDraw rebuilds rowMap and jobTable with each parent's children after it.
   */
  public synchronized void redrawRows() {
    Vector intelligentJobListParent = new Vector();
    Vector intelligentJobListChild = new Vector();

    grid.setValue("layoutFrozen", true);
    grid.deleteAllRows();
    JobKey jKey = null;
    JobRecord jobRecord;
    int jobcounter = (int) guiFilter.maxHistoryRec;
    if (rowMap.size() > jobcounter) {
      Vector rowMapp = new Vector(rowMap.subList(0, jobcounter));
      rowMap = null;
      rowMap = rowMapp;
      jKey = null;
    }

    // try to reduce addRows() call so that it can be done only once.
    if (rowMap.size() > 0)
      grid.addRows(1, 0, rowMap.size());

    for (int row = 0;
         row < rowMap.size() && row < guiFilter.maxHistoryRec;
         row++) {
      jKey =
          (JobKey) rowMap.elementAt(row);
      // Keys without a jobTable record are left out of both lists.
      jobRecord = (JobRecord) jobTable.get(jKey);

      if (jobRecord != null) {
        if ( (jobRecord.jobTypeID == 51)
            || (jobRecord.jobTypeID == 50)
            || (jobRecord.jobTypeID == 52)
            || (jobRecord.jobTypeID == 54)
            || (jobRecord.jobTypeID == 55)
            || (jobRecord.jobTypeID == 57)
            || isOracleSubJob(jobRecord)) {
          intelligentJobListChild.addElement(jobRecord);
        } else {
          intelligentJobListParent.addElement(jobRecord);
        }
      }
    }
    if ( (intelligentJobListChild.size() == 0)
        && (intelligentJobListChild.isEmpty() == true)) {
      redraw(intelligentJobListParent);
    } else {
      reSortDraw(intelligentJobListParent, intelligentJobListChild);
    }
    grid.setValue("layoutFrozen", false);
  }
  /**
   * Writes the records into grid rows 0 upward in list order. The grid rows must already exist, as
   * redrawRows adds them first.
   */
  public synchronized void redraw(Vector jobListParentBackup) {
    if (jobListParentBackup.isEmpty() == false) {
      for (int k = 0; k < jobListParentBackup.size(); k++) {
        JobRecord jobRecordForPrint = (JobRecord) jobListParentBackup.
            elementAt(k);
        fillStatusRow(jobRecordForPrint, k);

      }
    }
  }

  /**
   * Merges children back under their parents. jkey_p starts as a copy of the parent list. For each
   * record with isParent set, each matching child is inserted at rr + move, where move is the
   * number of children inserted so far plus one. Example: parents [A, B], with A having children
   * c1 and c2. c1 goes to index 1 and c2 to index 2, giving [A, c1, c2, B] with move 3, so a child
   * of B goes to 1 + 3 = 4, right after B.
   */
  public synchronized void reSortDraw(Vector intelligentJobListParent,
                                      Vector
                                      intelligentJobListChild) {
    Vector jkey_p = new Vector();

    for (int p = 0; p < intelligentJobListParent.size(); p++) {
      JobRecord th_jobRecord = (JobRecord) intelligentJobListParent.elementAt(
          p);
      jkey_p.addElement(th_jobRecord);
    }
    int move = 1;
    for (int rr = 0; rr < intelligentJobListParent.size(); rr++) {
      JobRecord th_jobRecord = (JobRecord) intelligentJobListParent.elementAt(
          rr);
      if (th_jobRecord.isParent == true) {
        int parentJobID = th_jobRecord.jobID;

        for (int bbb = 0; bbb < intelligentJobListChild.size(); bbb++) {
          JobRecord j_child = (JobRecord) intelligentJobListChild.elementAt(
              bbb);
          // A child's parent ID is getOracleJobID when that is not negative, otherwise the numeric
          // comment prefix.
          int tmp2 = j_child.getOracleJobID();
          if (tmp2 < 0) {
            String tmpcomment = j_child.comments.trim();
            StringTokenizer t_token = new StringTokenizer(tmpcomment, "_");
            String pid = t_token.nextElement().toString();
            tmp2 = Integer.parseInt(pid);
          }
          if (parentJobID == tmp2) {
            // Same refetch rule as in expandChildJob: a child with statusID 2 under a parent with
            // another statusID is replaced by the getDB2JobRecord result.
            if (th_jobRecord.status.statusID != 2) {
              if (j_child.status.statusID == 2) {
                j_child = getQmJobQuery().getDB2JobRecord(
                    j_child.hostID, j_child.jobID);
              }
            }

            //用父位置+move,这样是在父对象后面,就是孩子对象了
            jkey_p.insertElementAt(j_child,
                                   rr +
                                   move);
            move++;
          }
        }
      }
    }
    // rowMap and jobTable are rebuilt from the merged list so their order matches what redraw
    // writes. Records that are not in the merged list drop out of jobTable.
    rowMap.clear();
    jobTable.clear();
    for (int i = 0; i < jkey_p.size(); i++) {
      JobRecord jobRecordForPrint = (JobRecord) jkey_p.elementAt(i);
      JobKey jKey = new JobKey(jobRecordForPrint.hostID, jobRecordForPrint.jobID,
                               jobRecordForPrint.stripeID);
      rowMap.addElement(jKey);
      jobTable.put(jKey, jobRecordForPrint);
    }

    redraw(jkey_p);
  }

  /**
   * Full reload for the selected group. It clears state, reapplies the group's GUI filter and grid
   * layout, and fetches each host's job list with done-job filtering off. The records go through
   * appendJobTable, then parents are marked, rows are sorted, filtering is switched back on and a
   * queue callback is registered per host. Exceptions are printed, not thrown.
   */
  public synchronized void refresh() {

    try {
      ( (QmPanel) context).jobStatusPanel.clear();
      ( (QmPanel) context).setEnumStatus(
          QmTopFrame.stringManager.getString("msgRetrievingJobs"));

    } catch (Exception e) {

    }
    try {
      // The selection is read before clear() so it can be restored after the reload.
      JobRecord oldSelectedJobRecord = getSelectedJobRecord();
      jobTable.clear();
      jobQuery.unregisterAllQueueCallBack();
      hotHosts.setSize(0);
      JobFilter filter;

      int row = -1, col = -1;
      clear();
      guiFilter = getGroupFilterPanel(groupView.getSelectedGroupKey().
                                      groupID).getGUIFilter();
      // Runs before the layout is built, so getColWidths below sees the filter's settings.
      guiFilter.filter(this); // apply new settings to gui
      grid.setValue("layoutFrozen", true);
      MlResources rsc = new MlResources();
      rsc.add("cellAlignment", "ALIGNMENT_LEFT");
      rsc.add("headingRows", 1);
      // 11 columns, matching the entries from getColWidths and the fields from fillStatusRow.
      rsc.add("columns", 11);
      rsc.add("simpleWidths", getColWidths());
      rsc.add("hsbDisplayPolicy", "DISPLAY_ALWAYS");
      rsc.add("allowColumnResize", true);
      rsc.add("simpleHeadings",
              QmTopFrame.stringManager.getString("headingJobGrid"));
      grid.setValues(rsc);

      // The image columns 0, 3 and 7 get single-cell heading spans here and cell type 1 below,
      // which sets them apart from the text columns.
      rsc.add("rowType", "HEADING");
      rsc.add("column", 0);
      rsc.add("cellColumnSpan", 1);
      grid.setValues(rsc);
      rsc.clear();

      rsc.add("rowType", "HEADING");
      rsc.add("column", 3);
      rsc.add("cellColumnSpan", 1);
      grid.setValues(rsc);
      rsc.clear();

      rsc.add("rowType", "HEADING");
      rsc.add("column", 7);
      rsc.add("cellColumnSpan", 1);
      grid.setValues(rsc);
      rsc.clear();

      rsc.add("cellDefaults", true);
      rsc.add("cellBackground", (Object) "#FFFFFF");
      rsc.add("cellAlignment", "ALIGNMENT_LEFT");
      rsc.add("cellLeftBorderType", "BORDER_NONE");
      rsc.add("cellRightBorderType", "BORDER_NONE");
      rsc.add("cellTopBorderType", "BORDER_NONE");
      rsc.add("cellBottomBorderType", "BORDER_NONE");
      grid.setValues(rsc);
      rsc.clear();

      rsc.add("cellDefaults", true);
      rsc.add("column", 0);
      rsc.add("cellType", 1);
      rsc.add("cellRightBorderType", "BORDER_NONE");
      grid.setValues(rsc);
      rsc.clear();

      rsc.add("cellDefaults", true);
      rsc.add("column", 3);
      rsc.add("cellType", 1);
      rsc.add("cellRightBorderType", "BORDER_NONE");
      grid.setValues(rsc);
      rsc.clear();

      rsc.add("cellDefaults", true);
      rsc.add("column", 7);
      rsc.add("cellType", 1);
      rsc.add("cellRightBorderType", "BORDER_NONE");
      grid.setValues(rsc);

      String[] hostID = jobQuery.getHostList(
          QmGroupView.server(context).getSelectedGroupKey());
      // A null host list leaves nothing to load. The layout is unfrozen before returning so the
      // empty grid repaints.
      if (hostID == null) {
        grid.setValue("layoutFrozen", false);
        return;
      }

      filter = getGroupFilterPanel(groupView.getSelectedGroupKey().groupID).
          getJobFilter();
      // Done-job filtering is off while the lists load and is switched back on before the
      // callbacks are registered.
      filter.disableDoneJobFiltering();

      rowMap.clear();
      jobTable.clear();
      mutiplexjobTable.clear();
      mutiplexrowMap.clear();
      int eProgress = 0;
      for (int h = 0; h < hostID.length; h++) {
        if (hotHosts.indexOf(hostID[h]) == -1) {
          hotHosts.addElement(hostID[h]);
        }
        try {
          // A pastDays value of 0 or less is sent as 0.
          Vector jobListTmp = jobQuery.getJobList(hostID[h],
              filter.doneJobs,
              filter.completed,
              filter.incompleted,
              filter.cancelled,
              filter.failed,
              filter.unknown,
              filter.pastDays <= 0 ? 0 : filter.pastDays);
          // allJobList is replaced for each host, so after the loop it holds only the last host's
          // list. A null list skips that host and leaves allJobList as it was.
          if (jobListTmp == null) {
            continue;
          }
          allJobList = jobListTmp;

          // The status is updated every onePercent records and at least every 5th: 1000 records
          // update on every 10th record, 200 records on every 5th.
          int onePercent = Math.max(jobListTmp.size() / 100, 5);
          for (int ri = 0; ri < jobListTmp.size(); ri++) {
            JobRecord jobRecordTmp = (JobRecord) jobListTmp.elementAt(ri);
            appendJobTable(jobRecordTmp, filter);
            if (ri % onePercent == 0) {

              // The progress shown is overall. This host's share is (ri + 1) / (size × hosts),
              // added to eProgress for the earlier hosts. With 2 hosts of 1000 jobs, ri = 499 on
              // the first host shows 25, and after that host eProgress is 50.
              int hostProgress = ( (int) (100 * (double) (ri + 1) /
                                   (double) (jobListTmp.size() * hostID.length)
                                   ));
              ( (QmPanel) context).setEnumStatus(
                  QmTopFrame.stringManager.getString("msgRetrievingJobsOn")
                  + hostID[h], eProgress + hostProgress);
            }
          }
        }
        catch (Exception e1) {
          e1.printStackTrace();
        }

        eProgress = ( (int) (100 * (double) (h + 1) / (double) hostID.length));
        ( (QmPanel) context).setEnumStatus(
            QmTopFrame.stringManager.getString("msgRetrievingJobsOn")
            + hostID[h], eProgress);

      }
      // Parents are marked after all hosts load, because children and parents can arrive in any
      // order. sort(-1) then re-sorts rowMap with the current predicate and redraws, which also
      // moves the keys that IsMutiplextingJob appended back to their sorted places.
      IsMutiplextingJob();
      sort( -1);

      filter.enableDoneJobFiltering();
      // One CBQueueMonitor for each host seen in this refresh, registered for "queue" events.
      for (Enumeration queueNames = hotHosts.elements();
           queueNames.hasMoreElements(); ) {
        String hostname = (String) queueNames.nextElement();
        CBQueueMonitor cbq = new CBQueueMonitor(hostname, this);
        jobQuery.registerCallBack(hostname, "queue", cbq);
      }
      grid.setValue("layoutFrozen", false);
      if (rowMap.size() != 0) { // small trick to bring out the first job
        grid.selectRow(0, false);
        grid.deselectRow(0, false);
        grid.selectRow(0, true);
        grid.setFocus(0, 0);
      } else {
        // No jobs: the header is reset and the server time delta is taken for the header's
        // selected host.
        QmPanel panel = (QmPanel)context;
        panel.qmHeaderPanel.setState(0);
        panel.setServerTimeDelta(QmJobView.server(panel).getQmJobQuery().
                                 getServerTimeDelta(
            panel.qmHeaderPanel.getSelectedHost()));
        ( (QmPanel) context).setStatus(QmTopFrame.stringManager.getString(
            "msgReady"));
      }
      // Restores the selection held before refresh when the same host, job and stripe is still
      // shown.
      if (oldSelectedJobRecord != null) {
        int sortedRow =
            findPos(oldSelectedJobRecord.hostID,
                    oldSelectedJobRecord.jobID,
                    oldSelectedJobRecord.stripeID);
        if (sortedRow != -1) {
          this.grid.selectRow(sortedRow, true);
          this.grid.setFocus(sortedRow, 0);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    /**
     * Marks the shown jobs that have multiplexing child jobs as parents.
     */
    private void IsMutiplextingJob(){
    	// Collects parent IDs from each child: the comment prefix for the listed type IDs, or
    	// getOracleJobID when it is positive. getParentID drops adjacent duplicates among the
    	// comment IDs, and then each matching shown job is marked as a parent. A marked key is
    	// removed and appended, so it sits at the end of rowMap until the following sort.
    	if( this.mutiplexrowMap.isEmpty()) return;
    	Vector sourcegroups = new Vector();
        Vector objectgroups = new Vector();
        for( int i=0;i<mutiplexrowMap.size();i++ ) {
          JobKey jKey = (JobKey)mutiplexrowMap.elementAt(i);
          JobRecord iJRecord = (JobRecord) mutiplexjobTable.get(jKey);
          int oid = iJRecord.getOracleJobID();
          if( (iJRecord.jobTypeID == 51)
           || (iJRecord.jobTypeID == 50)
           || (iJRecord.jobTypeID == 52)
           || (iJRecord.jobTypeID == 54)
           || (iJRecord.jobTypeID == 55)
       	   || (iJRecord.jobTypeID == 57)
          ){
           	String tmpcomment = iJRecord.comments.trim();
           	StringTokenizer t_token = new StringTokenizer(tmpcomment, "_");
           	String pid = t_token.nextElement().toString();
            sourcegroups.addElement( pid );
          } else if( oid >0 ) {
          	objectgroups.add( String.valueOf( oid ) );
          }
        }
        sourcegroups = getParentID( sourcegroups);
        sourcegroups.addAll(objectgroups);
        for( int z=0;z<sourcegroups.size();z++ ){
        	int parentjobid = 0;
        	try{
        	  // A non-numeric ID is printed and left as 0, which the > 0 check skips.
        	  parentjobid = Integer.parseInt( sourcegroups.elementAt(z).toString() );
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        	if( parentjobid >0 ) {
	            for (int i_i = 0; i_i < rowMap.size(); i_i++) {
	                JobKey iJKey = (JobKey) rowMap.elementAt(i_i);
	                JobRecord iJRecord = (JobRecord) jobTable.get(iJKey);
	                // Matched by jobID across all hosts.
	                if( iJRecord.jobID == parentjobid ) {
	                	JobKey iJKey_r = new JobKey(iJRecord.hostID, iJRecord.jobID,
	                          iJRecord.stripeID);
	                	jobTable.remove( iJKey_r );
	                	rowMap.removeElement( iJKey_r );
	                	iJRecord.setisParent(true);

	                	JobKey iJKey_2 = new JobKey(iJRecord.hostID, iJRecord.jobID,iJRecord.stripeID);
	                	jobTable.put(iJKey_2, iJRecord);
	                	rowMap.addElement( iJKey_2 );
	                }
	            }
        	}
        }
    }

    /**
     * Works in place on ids and drops an element when it is numerically equal to the next one.
     * Only adjacent pairs are compared, and the index advances after a removal: [5, 5, 5] becomes
     * [5, 5], and [5, 7, 5] stays as it is. Non-numeric entries are passed over by the empty
     * catch.
     */
    private Vector getParentID( Vector ids){
    	if ( ids.size() == 1) {
    		return ids;
    	}
    	for( int i=0;i<ids.size()-1; i++ ) {
    		try{
    		  if( Integer.parseInt( ids.elementAt(i).toString() ) == Integer.parseInt( ids.elementAt(i+1).toString() ) ) {
    			  ids.removeElementAt(i);
    		  }
    		} catch(Exception ey){}
    	}
  	    return ids;
    }


  /** @returns the hostID and jobID of the selected row */
  public JobKey getSelectedJobKey() {
    // With no selection it returns JobKey("", -1) rather than null, so callers must check the id.
    int selectedRow = grid.getSelectedRow();
    if (selectedRow != -1)
      return ( (JobKey) rowMap.elementAt(selectedRow));
    else
      return new JobKey("", -1);
  }

  /**
   * Looks up a grid row's record through rowMap and jobTable. A row of -1, or a key without a
   * record, gives null; a row beyond rowMap throws from elementAt.
   */
  public JobRecord getJobRecordAtRow(int row) {
    if (row != -1) {
      JobRecord ret = ( (JobRecord) jobTable.get( (JobKey) rowMap.elementAt(row)));
      if (ret == null)
        return null;
      else {
        JobStatus s = ret.status;
        return ret;
      }
    }
    return null;
  }

  /** @returns the JobRecord of the selected row */
  public JobRecord getSelectedJobRecord() {
    return getJobRecordAtRow(grid.getSelectedRow());
  }

  /** Selects the row of the given JobRecord */
  public void setSelectedJobRecord(JobRecord jobRecord) {
    int sortedRow =
        findPos(jobRecord);
    if (sortedRow != -1) {
      this.grid.selectRow(sortedRow, true);
      this.grid.setFocus(sortedRow, 0);
    }
  }

  /**
   * Before switching, the old record is notified with Integer 201 and then loses all its
   * observers.
   */
  public void setObserved(JobRecord newObserved) {
    if (observed != null) {
      observed.notifyObservers(new Integer(201));
      observed.deleteObservers();
    }
    observed = newObserved;
  }

  /**
   * Builds one '|'-separated line for grid.setStrings and then draws the row's icons. The fields
   * fall on columns 0 to 10: empty (host icon), host, job ID, empty (status icon), status,
   * execution time, job type, empty (result icon), last result, comments, owner. Negative rows are
   * ignored, which covers a findPos result of -1.
   */
  public void fillStatusRow(JobRecord jobRecord, int row) {
    if (row < 0)
      return;
    StringBuffer sb = new StringBuffer();
    sb.append('|').append(jobRecord.hostID == null ? "" : jobRecord.hostID).
        append('|');
    sb.append(jobRecord.jobID).append("||");
    sb.append(jobRecord.status.status()).append('|');
    // Execution column: a long date with short time when jobPosition is not 0, blank if
    // executionTime is null, and the RUN_NOW text when jobPosition is 0.
    sb.append(jobRecord.status.jobPosition != 0
              ?
              jobRecord.status.executionTime == null ? "" : DateFormat.
              getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).
              format(jobRecord.status.executionTime)
              :
              QmTopFrame.stringManager.getString("RUN_NOW"));
    // Job type: the record's own text, re-encoded, when jobTypeID is 0; otherwise the name from
    // JobRecord.getJobTypeString. The field is blank when jobType is null.
    sb.append("|").append(jobRecord.jobType == null ? "" : jobRecord.jobTypeID == 0?
                          CheyUtil.toDefaultEnc(jobRecord.jobType,
                                                ( (QmPanel) context).topFrame.enc)
    	  :JobRecord.getJobTypeString(jobRecord.jobTypeID)).append("||");
    // Last result: an active value is shown as the unknown text, and any other value is re-encoded
    // with the frame's encoding.
    sb.append(jobRecord.status.lastResult == null ? ""
    		: jobRecord.status.lastResult.equals(JobStatus.jsActive)
    		? JobStatus.jsUnknown
    		: CheyUtil.toDefaultEnc(jobRecord.status.lastResult,
                              ( (QmPanel) context).topFrame.enc)).append('|');
    sb.append(jobRecord.comments == null ? "" :
              CheyUtil.toDefaultEnc(jobRecord.comments,
                                    ( (QmPanel) context).topFrame.enc)).
        append('|');
    sb.append(jobRecord.ownerID == null ? "" : CheyUtil.toDefaultEnc(jobRecord.
        ownerID));
    grid.setStrings(row, sb.toString());
    drawCellImages(row, jobRecord.status.status(), jobRecord.status.lastResult,jobRecord);
  }

  /**
   * Puts an MlProgress in the status cell (column 4) only when jobStatus is 2 and completion is
   * not 0. Any other call removes an existing component and clears the cell's user object. An
   * existing bar is reused, so repeated updates change the same component.
   */
  public void updateProgressBar(int row, int jobStatus, int completion) {
    Component progress;
    int col = 4;
    if (! (jobStatus == 2 && completion != 0)) {
      Object prevUserObj = grid.getCellValue(row, col, "cellUserObject");
      if (prevUserObj != null) {
        grid.remove( (Component) prevUserObj);
      }
      MlResources rsc = new MlResources();
      rsc.add("row", row);
      rsc.add("column", col);
      rsc.add("cellUserObject", null);
      grid.setValues(rsc);
      return;
    }
    if (grid.getCellValue(row, col, "cellUserObject") instanceof MlProgress) {
      progress = (MlProgress) (grid.getCellValue(row, col, "cellUserObject"));
    } else {
      progress = new MlProgress();
      grid.add(row, col, progress);
      MlResources rsc = new MlResources();
      rsc.add("row", row);
      rsc.add("column", col);
      rsc.add("cellUserObject", progress);
      grid.setValues(rsc);
    }
    ( (MlProgress) progress).setValue(completion);
  }

  /**
   * Sets the host, status and last-result icons for one row and reuses a single MlResources. A
   * jsUnknown status is passed as "unknown", which cellImageStatus maps to no icon, so that cell
   * gets none.
   */
  public void drawCellImages(int row, String statStr, String lastResult,JobRecord job_r) {
    MlResources rsc = new MlResources();
    cellImageHost(row, rsc,job_r);
    if (statStr.equals(JobStatus.jsActive)) {
      cellImageStatus(row, "active", rsc);
    }
    else if (statStr.equals(JobStatus.jsReady)) {
      cellImageStatus(row, "ready",rsc );
    }
    else if (statStr.equals(JobStatus.jsHold)) {
      cellImageStatus(row, "hold", rsc);
    }
    else if (statStr.equals(JobStatus.jsDone)) {
      cellImageStatus(row, "done", rsc);
    }
    else if (statStr.equals(JobStatus.jsUnknown)) {
      cellImageStatus(row, "unknown", rsc);
    }
    cellImageLastResult(row, lastResult,rsc);
  }

  /**
   * Icons loaded once when the class initializes. cellImageHost, cellImageStatus and
   * cellImageLastResult choose among them.
   */
  public static final Image imgHost = MediaServer.server.quickImage(
      "mswrksta.gif|0");
  public static final Image imgHostPlus = MediaServer.server.quickImage(
		      "mswrkstaplus.gif|0");
  public static final Image imgHostMinus = MediaServer.server.quickImage(
			      "mswrkstaminus.gif|0");

  public static final Image imgDone = MediaServer.server.quickImage(
		  "js_done.gif|0");
  public static final Image imgActive = MediaServer.server.quickImage(
		  "active.gif|0");
  public static final Image imgReady = MediaServer.server.quickImage(
		  "ready.gif|0");
  public static final Image imgHold = MediaServer.server.quickImage(
		  "hold.gif|0");
  public static final Image imgCompleted = MediaServer.server.quickImage(
		  "info_nt.gif|0");
  public static final Image imgFailed = MediaServer.server.quickImage(
		  "g_error.gif|0");
  public static final Image imgIncompleted = MediaServer.server.quickImage(
		  "warn.gif|0");

   /**
    * Column 0 icon: a collapsed parent gets the plus image and an expanded parent the minus image.
    * A child (listed type IDs or Oracle sub-job) gets the host image aligned right, and any other
    * non-parent gets the plain host image. The settings go into rsc and are applied at once.
    */
   public void cellImageHost(int row, MlResources rsc,JobRecord jobRecord) {
	     if( (jobRecord.isExpand == false) && (jobRecord.isParent == true) ){
	    	    rsc.add("cellImage", imgHostPlus);
	            rsc.add("column", 0);
	            rsc.add("row", row);
		  }else if ( (jobRecord.isExpand == true) && (jobRecord.isParent == true) ) {
			    rsc.add("cellImage", imgHostMinus);
	            rsc.add("column", 0);
	            rsc.add("row", row);
		  } else if( ( (jobRecord.jobTypeID == 51) ||(jobRecord.jobTypeID == 50 )||( jobRecord.jobTypeID == 52)
				         ||( jobRecord.jobTypeID == 54 ) ||( jobRecord.jobTypeID == 55 ) ||( jobRecord.jobTypeID == 57 )
				         || isOracleSubJob(jobRecord) )  ){
				         rsc.add("cellAlignment", "ALIGNMENT_RIGHT");
				         rsc.add("cellImage", imgHost);
				         rsc.add("column", 0);
				         rsc.add("row", row);
		   } else if( ( (jobRecord.jobTypeID != 51) &&(jobRecord.jobTypeID != 50 )
				         &&( jobRecord.jobTypeID != 52)&&( jobRecord.jobTypeID != 54 )
				         &&( jobRecord.jobTypeID != 57 ) ) && (jobRecord.isParent == false ))  {
			        rsc.add("cellImage", imgHost);
			        rsc.add("column", 0);
			        rsc.add("row", row);
		  }
	    grid.setValues(rsc);
	   }

  /**
   * Maps done, active, ready and hold, in any case, to their icons in column 3; null or any other
   * text sets nothing. rsc is cleared first so the column, row and alignment left by cellImageHost
   * do not carry over.
   */
  public void cellImageStatus(int row, String status, MlResources rsc) {
    Image image = null;
    if (status == null) {
      return;
    }
    if (status.equalsIgnoreCase("done")) {
      image = imgDone;
    }
    else if (status.equalsIgnoreCase("active")) {
      image = imgActive;
    }
    else if (status.equalsIgnoreCase("ready")) {
        image = imgReady;
    }
    else if (status.equalsIgnoreCase("hold")) {
        image = imgHold;
    }

    if (image != null) {
        rsc.clear();
        rsc.add("column", 3);
        rsc.add("row", row);
        rsc.add("cellImage", image);
        grid.setValues(rsc);
    }
  }

  /**
   * Column 7 icon from the re-encoded last result. Text equal to SS_FINISHED gives the completed
   * image, SS_FAILED gives the failed image, and any other non-empty text gives the incompleted
   * image. Null or empty sets nothing.
   */
  public void cellImageLastResult(int row, String result,MlResources rsc) {
    Image image = null;
    if (result == null || result.length() == 0) {
      return;
    }
    String s = CheyUtil.toDefaultEnc(result);
    if (s.equals(QmTopFrame.stringManager.getString("SS_FINISHED"))) {
      image = imgCompleted;
    }
    else if (s.equals(QmTopFrame.stringManager.getString("SS_FAILED"))) {
      image = imgFailed;
    }
    else {
      image = imgIncompleted;
    }

    if (image != null) {
        rsc.clear();
        rsc.add("column", 7);
        rsc.add("row", row);
        rsc.add("cellImage", image);
        grid.setValues(rsc);
    }
  }

  public final PnlFilter getGroupFilterPanel(String groupID) {
    return getGroupFilterPanel(groupID, false);
  }

  /**
   * Filter panels are cached per group ID in groupView.filterHash. A missing panel is built from
   * the group's filter and GUI strings. With createNew, an existing panel reloads only its filter
   * string and updates its values, keeping its GUI settings.
   */
  public PnlFilter getGroupFilterPanel(String groupID, boolean createNew) {
    PnlFilter pnlFilter = (PnlFilter) groupView.filterHash.get(groupID);
    String filterString;
    if (pnlFilter == null) {
      filterString = groupView.getQmGroupQuery().getFilterString(groupID);
      String windowString = groupView.getQmGroupQuery().getGUIString(groupID);
      pnlFilter = new PnlFilter(filterString, windowString);
      groupView.filterHash.put(groupID, pnlFilter);
    }
    else
      if (createNew) {
        filterString = groupView.getQmGroupQuery().getFilterString(groupID);
        pnlFilter.getJobFilter().setFilterString(filterString);
        pnlFilter.updateFilterValues();
      }
    return pnlFilter;
  }

  /**
   * True when getOracleJobID is not negative and some record in allJobList has that jobID. The
   * result depends on allJobList: during refresh() it holds the current host's list, so only
   * records fetched for that host are searched.
   */
  protected boolean isOracleSubJob(JobRecord jr)
  {
  	int oid = jr.getOracleJobID();
	if(oid < 0)
		return false;
	if(allJobList == null)
		return false;

	int size = allJobList.size();
	int id = 0;
	for(int i = 0; i < size; i++) {
		id = ((JobRecord)allJobList.elementAt(i)).jobID;
		if(id == oid)
			return true;
	}

	return false;
  }


  /**
   * Formats d with the given number of decimals by rounding d × 10^precision and splitting the
   * result into whole and fractional parts, padding the fraction with leading zeros. 3.14159 with
   * precision 2 rounds to 314, giving "3" and 14, so "3.14". 3.05 with precision 2 rounds to 305,
   * giving "3." and 5, which gets one padding zero for "3.05".
   */
  public static final String precisionString(double d, int precision) {
    long factor = (long) Math.pow(10, precision); // 10 ^ precision
          d *= factor;
    d = Math.round(d);
    StringBuffer sb = new StringBuffer();
    sb.append( (long) d / factor);
    sb.append(".");
    d = Math.abs(d % factor);
    // add leading zeros if (d < 1/10*(precision remaining))
    for (int i = precision - 1; i > 0; i--) {
      if (d < Math.pow(10, i)) {
        sb.append("0");
      }
      else {
        break;
      }
    }
    sb.append( (long) d);
    return sb.toString();
  }

  public void setParent(PnlJobGrid value) {
    parent = value;
  }

  /**
   * Runs run() on a new thread so the first refresh does not block the caller. setParent must be
   * called first, because run() uses parent.
   */
  public void startup() {
    Thread qmJobView = new Thread(this);
    qmJobView.start();
  }

  /**
   * Loads the jobs, places the grid in the parent panel and enables the add and filter buttons. It
   * then shows the selected job's details and sets the header mask from the job's statusID.
   */
  public void run() {
    try {
      try {
        refresh();
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The panel is hidden while addGrid runs and shown again afterward.
      parent.setVisible(false);
      parent.addGrid(grid);
      parent.setVisible(true);
      QmHeaderPanel header = ( (QmPanel) context).qmHeaderPanel;
      header.btnAdd.setEnabled(true);
      header.btnFilter.setEnabled(true);

      JobRecord jr = getSelectedJobRecord();
      if (jr != null) {
        ( (QmPanel) context).setServerTimeDelta(
            QmJobView.server(context).getQmJobQuery().getServerTimeDelta(jr.
            hostID));
        try {
          ( (QmPanel) context).jobStatusPanel.setDefaultView(jr);
          ( (QmPanel) context).jobStatusPanel.viewJob(jr);
          ( (QmPanel) context).setStatus(jr.getRunStateMsg());
        }
        catch (Exception e1) {
        }
        int mask = 0;
        // Status 0 sets 0x80 for backup jobs and calls setState, then falls into case 1. Case 1
        // adds 0x10 if the job is modifiable, plus 0x40 and 32 if repeatable, for an accessible
        // job, sets 0x80 again for backup jobs and calls setState with the total. Status 3 gives
        // 8, or 40 when repeatable. Other statuses give 0x42, plus 32 if repeatable, for
        // accessible jobs, and 0 otherwise.
        switch (jr.status.statusID) {
          case 0:
            if (JobRecord.isBackupJob(jr.jobTypeID))
              mask |= 0x80;
            header.setState(mask);
            // falls through
          case 1:
            if (jr.isAccessible( ( (QmPanel) context).theSharedApplet)) {
              if (jr.isModifiable())
                mask |= 0x10;
              mask |= 0x40 | (jr.isRepeatable() ? 32 : 0);
            }
            if (JobRecord.isBackupJob(jr.jobTypeID))
              mask |= 0x80;
            header.setState(mask);
            break;
          case 3: {
            header.setState(8 | (jr.isRepeatable() ? 32 : 0));
            break;
          }
          default: {
            if (jr.isAccessible( ( (QmPanel) context).theSharedApplet)) {
              mask |= 0x42 | (jr.isRepeatable() ? 32 : 0);
            }
            header.setState(mask);
          }
        }
      }
      else {
        header.setState(0);
        ( (QmPanel) context).jobStatusPanel.clear();
        ( (QmPanel) context).setStatus(QmTopFrame.stringManager.getString(
            "msgReady"));
      }
      ( (QmPanel) context).setActivateMenu();
      parent.scrollBackAndForth();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Releases the view: it destroys the observed record, the query, the group view and all sixteen
   * comparators, and sets the fields to null. Once it returns, most fields the other methods use
   * are null, so it has to be the last call on this view.
   */
  public void destroy() {
    Debug.out(1073741824,
              this.getClass().getName() + "destory(): Called");
    if (observed != null) {
      observed.destroy();
      observed = null;
    }
    if (jobTable != null) {
      jobTable.clear();
      jobTable = null;
    }
    if (hotHosts != null) {
      hotHosts.removeAllElements();
      hotHosts = null;
    }
    if (context != null)
      context = null;
    if (jobQuery != null) {
      jobQuery.destroy();
      jobQuery = null;
    }
    if (groupView != null) {
      groupView.destroy();
      groupView = null;
    }
    if (rowMap != null) {
      rowMap.removeAllElements();
      rowMap = null;
    }
    if (grid != null) {
      grid = null;
    }
    if (parent != null)
      parent = null;
    if (userName != null)
      userName = null;
    if (theLocale != null)
      theLocale = null;
    if (greaterServer != null) {
      greaterServer.destroy();
      greaterServer = null;
    }
    if (greaterJob != null) {
      greaterJob.destroy();
      greaterJob = null;
    }
    if (greaterStatus != null) {
      greaterStatus.destroy();
      greaterStatus = null;
    }
    if (greaterExecution != null) {
      greaterExecution.destroy();
      greaterExecution = null;
    }
    if (greaterJobType != null) {
      greaterJobType.destroy();
      greaterJobType = null;
    }
    if (greaterComments != null) {
      greaterComments.destroy();
      greaterComments = null;
    }
    if (greaterLastResult != null) {
      greaterLastResult.destroy();
      greaterLastResult = null;
    }
    if (greaterOwner != null) {
      greaterOwner.destroy();
      greaterOwner = null;
    }
    if (lesserServer != null) {
      lesserServer.destroy();
      lesserServer = null;
    }
    if (lesserJob != null) {
      lesserJob.destroy();
      lesserJob = null;
    }
    if (lesserStatus != null) {
      lesserStatus.destroy();
      lesserStatus = null;
    }
    if (lesserExecution != null) {
      lesserExecution.destroy();
      lesserExecution = null;
    }
    if (lesserJobType != null) {
      lesserJobType.destroy();
      lesserJobType = null;
    }
    if (lesserComments != null) {
      lesserComments.destroy();
      lesserComments = null;
    }
    if (lesserLastResult != null) {
      lesserLastResult.destroy();
      lesserLastResult = null;
    }
    if (lesserOwner != null) {
      lesserOwner.destroy();
      lesserOwner = null;
    }
    if (sortingPredicate != null) {
      sortingPredicate = null;
    }
    if (sortedByLesser != null) {
      sortedByLesser = null;
    }
  }

}
