/*
 * Wraps one job record for the database browser. The constructor caches the job's start time and
 * encoding, and fills the property list that the job grid sorts and shows. get() fetches the full
 * job row and turns it into eleven display strings. enumerate() lists the job's child sessions and
 * details as SessData and DetailData objects. Each database call takes a fresh ASDB_Job from the
 * back end's handler, and get() and enumerate() release it with destructor() once done.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.CheyUtil;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.lang.Time;
import cai.util.Debug;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class JobData extends DBBaseData
{

ASDB_LWJob lwJob;
ASDB_LWNextLevel lwNextLevel;
/**
 * Encoding copied from the manager at construction and passed to every CheyUtil.toDefaultEnc
 * conversion.
 */
int enc;
public Time st;
/**
 * Server time offset in milliseconds. get() refreshes it and enumerate() hands it to each
 * SessData, so it is still 0 if enumerate runs before get.
 */
long delta = 0;


public JobData(String type, Object lwObject, BackEndManager manager)
{
  super(type, lwObject, manager);
  lwJob = (ASDB_LWJob) lwObject;
  st = lwJob._jobStartTime;

  enc = manager.enc;

  // Must run after lwJob and enc are assigned, because setProperties reads both.
  setProperties();
}

/**
 * Builds the localized job-summary prefix plus the job ID. Non-empty comments are added in
 * brackets, so ID 42 with comment "nightly" gives prefix + "42 [nightly]".
 */
public String getName()
{
  if (lwJob._comments.length() == 0)
    return (CheyUtil.to8859Enc(DBStringSet.getString("JobSummary")) +
            lwJob._jobID.toString());
  else
    return (CheyUtil.to8859Enc(DBStringSet.getString("JobSummary")) +
            lwJob._jobID.toString() + " [" +
            lwJob._comments + "]");
}

/**
 * Returns eleven strings in the order JobPanel.updateProperty reads them: ID, start, end, missed
 * nodes, volumes and files, then comments, set name, owner, status and type.
 */
public Vector get()
  throws Exception
{
  SimpleDateFormat ft = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
  Date df = new Date();

  PInteger jobID = new PInteger();
  PInteger startTime = new PInteger();
  PInteger endTime = new PInteger();
  PInteger missedNodes = new PInteger();
  PInteger missedVols = new PInteger();
  PInteger missedFiles = new PInteger();

  PString comments = new PString();
  PString setName = new PString();
  PString ownerName = new PString();
  PString status = new PString();
  PString type = new PString();

  ASDB_Job job = lwJob.get_ASDB_Job(backEndManager.dbHandler);

  job.get(jobID, startTime, endTime, missedNodes, missedVols, missedFiles,
          comments, setName, ownerName, status, type);

  summary = new Vector(11);
  summary.addElement(jobID.value.toString());

  // Times are in seconds; shift them by the server time delta (milliseconds)
  delta = backEndManager.dbServerData.getServerTimeDelta();
  // A time of zero or less is shown as the localized NA text instead of a date.
  if (startTime.value.intValue() <= 0)
    summary.addElement(DBStringSet.getString("NA"));
  else
  {
    // delta is cut to whole seconds before it is added, the sum is narrowed to int, and the result
    // is scaled to milliseconds. For example, start 1000 s with delta 2500 ms gives (1000 + 2) *
    // 1000 = 1,002,000 ms.
    df.setTime(((long) (int) (startTime.value.longValue() + delta / 1000L)) * 1000L);
    summary.addElement(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(df));
  }

  if (endTime.value.intValue() <= 0)
    summary.addElement(DBStringSet.getString("NA"));
  else
  {
    df.setTime(((long) (int) (endTime.value.longValue() + delta / 1000L)) * 1000L);
    summary.addElement(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(df));
  }

  summary.addElement(missedNodes.value.toString());
  summary.addElement(missedVols.value.toString());
  summary.addElement(missedFiles.value.toString());

  summary.addElement(CheyUtil.toDefaultEnc(comments.value, enc));
  summary.addElement(CheyUtil.toDefaultEnc(setName.value, enc));
  summary.addElement(CheyUtil.toDefaultEnc(ownerName.value, enc));
  summary.addElement(CheyUtil.toDefaultEnc(status.value, enc));
  summary.addElement(CheyUtil.toDefaultEnc(type.value, enc));

  // Sets the inherited flag that says the detailed summary has been loaded.
  gotHWData = true;
  job.destructor();
  return summary;
}

public void set(Vector v)
throws Exception
{
}

/**
 * Writes the new comments to the database. Only when update() returns 0 are they copied into the
 * cached lwJob, so getName shows them. Any other status is returned as is and leaves the cache
 * unchanged.
 */
public Integer setComments(String comments)
  throws Exception
{
  ASDB_Job job = lwJob.get_ASDB_Job(backEndManager.dbHandler);

  job.set(comments);

  Integer status = job.update();
  if (status.intValue() == 0)
    lwJob._comments = comments;
  return status;
}

public Vector enumerate(int item)
  throws Exception
{
  Debug.out(16777216,
            "JobData enumerate() -- called");
  // A previous call left its first child here, and that collection is rewound and cleared before a
  // new query.
  if (lwNextLevel != null)
  {
    Debug.out(16777216,
              "JobData enumerate() -- going to rewind");
    ASDB_NextLevel nextLevel = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
    nextLevel.rewind();
    nextLevel.clearAndDestroy();
  }
  ASDB_Job job = lwJob.get_ASDB_Job(backEndManager.dbHandler);

  PASDB_LWNextLevelColl nextLevelColl = new PASDB_LWNextLevelColl();
  PInteger moreDetailavail = new PInteger();
  Integer total = job.enumerate(nextLevelColl, new Integer(item),
                                moreDetailavail);
  Vector dataV = nextLevelColl.value;
  int size = dataV.size();
  components = new Vector(size);

  Debug.out(16777216,
            "JobData enumerate() -- status is " + total
            + " dataV is " + dataV);
  Enumeration e = dataV.elements();

  while (e.hasMoreElements())
  {
    Object obj = e.nextElement();
    // Sessions get the current delta, so their times shift the same way get() shifts the job's
    // times.
    if (obj instanceof ASDB_LWSession)
    {
      Debug.out(16777216,
                "JobData enumerate() -- got an ASDB_LWSession " + obj);
      SessData sessData = new SessData("SESS", (ASDB_LWSession) obj,
                                       backEndManager, delta);

      components.addElement(sessData);
    }
    else if (obj instanceof ASDB_LWDetail)
    {
      Debug.out(16777216,
                "JobData enumerate() -- got an ASDB_LWDetail " + obj);
      DetailData detailData = new DetailData("DETAIL", (ASDB_LWDetail) obj,
                                             backEndManager);
      components.addElement(detailData);
    }
    else
    {
      Debug.out(16777216,
                "JobData enumerate() -- got an ASDB_LWNextLevel " + obj);
    }
  }

  // Keeps the first element for the rewind at the start of the next call. An empty result clears
  // it.
  if (dataV == null || dataV.size() == 0)
    lwNextLevel = null;
  else
    lwNextLevel = (ASDB_LWNextLevel) dataV.elementAt(0);

  gotLWData = true;
  job.destructor();
  return components;
}

/**
 * Returns the back end's status for deleting this job; the cached lwJob is not changed.
 */
public int remove()
  throws Exception
{
  ASDB_Job job = lwJob.get_ASDB_Job(backEndManager.dbHandler);
  int status = job.remove();
  return status;
}

/**
 * Property order is ID, type, owner, set, status. JobHostPanel.display reorders these into its
 * grid columns.
 */
protected void setProperties()
{
  String id = lwJob._jobID.toString();

  properties.addElement(id);
  properties.addElement(CheyUtil.toDefaultEnc(lwJob._jobType, enc));
  properties.addElement(CheyUtil.toDefaultEnc(lwJob._ownerName, enc));
  properties.addElement(CheyUtil.toDefaultEnc(lwJob._setName, enc));
  properties.addElement(CheyUtil.toDefaultEnc(lwJob._status, enc));
}

/**
 * Drops all references, so the object must not be used afterwards, since every method reads lwJob.
 */
public void destroy()
{
  lwJob = null;
  lwNextLevel = null;
  st = null;
}

}
