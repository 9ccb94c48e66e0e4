/*
 * Reads the server's summary counts, purge settings and last error through the ASDB_Database
 * handle passed as the constructor's data, and lists tapes, jobs and remote hosts as TapeData,
 * JobData and RHostData wrappers. Each enumerate method fetches batches of 100 until the server
 * returns status 2 and stores the finished list in a field. It also keeps the first record of the
 * first batch, so the next call can release the previous server-side collection before listing
 * again. Job listing also honours two filter flags set through the setters. destroy drops every
 * reference, and the object cannot be used afterwards.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_Job;
import cai.arcserve.backend.database.ASDB_LWJob;
import cai.arcserve.backend.database.ASDB_LWMedia;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_LWRemoteHost;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWJobColl;
import cai.arcserve.backend.database.PASDB_LWRemoteHostColl;
import cai.arcserve.backend.database.PASDB_LWTapeAllColl;
import cai.arcserve.common.CheyUtil;
import cai.lang.PInteger;
import cai.lang.PLong;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

public class DBServerData extends DBBaseData
	implements EnumConst
{
	/**
	 * Set once from the constructor's data argument and used by every query; it is null after
	 * destroy.
	 */
	ASDB_Database dbase;
	/**
	 * Latest lists from enumerateJobs, enumerateTapes and enumerateRHosts, kept until the next
	 * call of that method or destroy.
	 */
	Vector jobsV = null;
	Vector tapesV = null;
	Vector mpoolsV = null;
	Vector rhostsV = null;
	
	/**
	 * First record of the previous listing of each kind, used to reach and release the old server
	 * collection; null means there is nothing to release.
	 */
	ASDB_LWJob lwJob = null;
	ASDB_LWTape lwTape = null;
	ASDB_LWMediaPool lwMPool = null;
	ASDB_LWMedia lwMedia = null;
	ASDB_LWRemoteHost lwRHost = null;

        /**
         * Both start false in the constructor; enumerateJobs reads them on every call, so a change
         * applies at the next listing.
         */
        private boolean showMultistreamJobs;
        private boolean showMultiplexingJobs;

        /**
         * Cached result of getServerTimeDelta in milliseconds; null until the first call.
         */
        private Integer serverTimeDelta;
	
	/**
	 * Out-parameters that dbase.summary fills on each get call; their value fields are read right
	 * after that call.
	 */
	PInteger jobCnt = new PInteger();
	PInteger tapeCnt = new PInteger();
	PInteger hostCnt = new PInteger();
	PInteger sessCnt = new PInteger();
	PLong itemCnt = new PLong();
	PInteger poolCnt = new PInteger();
	PInteger dbSize = new PInteger();
	PInteger fsSize = new PInteger();
	PInteger freeSize = new PInteger();
	PInteger fragRatio = new PInteger();

	/**
	 * Reused holders whose value is replaced with the next batch on each dbase.enumerate call.
	 */
	PASDB_LWTapeAllColl tapeColl = new PASDB_LWTapeAllColl();
	PASDB_LWJobColl jobColl = new PASDB_LWJobColl();
	PASDB_LWRemoteHostColl rhostColl = new PASDB_LWRemoteHostColl();
	
	public DBServerData(String name, Object data,
			BackEndManager bManager)
	{
		super(name, data, bManager);

		// data must be an ASDB_Database, otherwise this cast throws ClassCastException.
		dbase = (ASDB_Database)data;
                showMultistreamJobs = false;
                showMultiplexingJobs = false;
	}
	
	public String getName()
	{
		return "Host";
	}
	
	public void set(Vector input)
	{
	}
	
	/**
	 * Fetches all counts in one server call and returns two vectors: sizes [dbSize, fsSize,
	 * freeSize, fragRatio] and counts [jobCnt, tapeCnt, poolCnt, hostCnt, itemCnt]. The pair is
	 * also stored in the inherited summary field and gotHWData is set; if the server call throws,
	 * neither is touched.
	 */
	public Vector get() throws Exception
	{
		dbase.summary(jobCnt, tapeCnt, hostCnt, sessCnt,
				itemCnt, poolCnt, dbSize, fsSize, freeSize,
				fragRatio);
		
		Vector v1 = new Vector();
		v1.addElement(dbSize.value);
		v1.addElement(fsSize.value);
		v1.addElement(freeSize.value);
		v1.addElement(fragRatio.value);

		Vector v2 = new Vector();
		v2.addElement(jobCnt.value);
		v2.addElement(tapeCnt.value);
		v2.addElement(poolCnt.value);
		v2.addElement(hostCnt.value);
		v2.addElement(itemCnt.value);
		
		summary = new Vector();
		summary.addElement(v1);
		summary.addElement(v2);
		
		gotHWData = true;
		
		return summary;
	}
        /**
         * Reads DB and DBM purge settings in one call and returns 12 entries in this order: DB
         * level value, DB level, hour, minute, DB on-flag, retention, DBM level, hour, minute, DBM
         * on-flag, DB interval, DBM interval. The levels and on-flags come from the flag words,
         * not from the stored level value.
         */
        public Vector getConfig() throws Exception
	{
		Vector v = new Vector(12);
		PInteger asdb_DB_Purge_level = new PInteger();
		PInteger asdb_DB_Purge_flags = new PInteger();
		PInteger asdb_DB_Purge_time = new PInteger();
		PInteger asdb_DB_PurgeRetention = new PInteger();
		PInteger asdb_DBM_Purge_flags = new PInteger();
		PInteger asdb_DBM_Purge_time = new PInteger();
		PInteger asdb_DB_PurgeInterval = new PInteger();
		PInteger asdb_DBM_PurgeInterval = new PInteger();
		
                Debug.out(16777216,"DBServerData getConfig() -- called");
		dbase.get(asdb_DB_Purge_level, asdb_DB_Purge_flags,
			  asdb_DB_Purge_time, asdb_DB_PurgeRetention,
			  asdb_DBM_Purge_flags, asdb_DBM_Purge_time,
			  asdb_DB_PurgeInterval,  asdb_DBM_PurgeInterval);

                Debug.out(16777216,"DBServerData getConfig() -- "+asdb_DB_Purge_level.value
			+asdb_DB_Purge_flags.value+asdb_DB_Purge_time.value
			+asdb_DB_PurgeRetention.value+asdb_DBM_Purge_time.value
			+asdb_DB_PurgeInterval.value+asdb_DBM_PurgeInterval.value);
		
		// Bit 0x80 is the on/off switch; flags 0x81 give purgeOn true and level 1.
		Boolean purgeOn = (asdb_DB_Purge_flags.value.intValue() & 0x80) > 0?
			new Boolean(true) : new Boolean(false);

                Integer level = null;

                // 0x01 is tested before 0x02, so 0x03 yields level 1, and a word with neither bit
                // yields 4.
                if ((asdb_DB_Purge_flags.value.intValue() & 0x01) > 0)
                {
                        level = new Integer(1);
                }
                else if ((asdb_DB_Purge_flags.value.intValue() & 0x02) > 0)
                {
                        level = new Integer(2);
                }
                else
                {
                        level = new Integer(4);
                }

                // purge time is stored as hours*100+minutes
                int base = asdb_DB_Purge_time.value.intValue()/100;

                // Same as taking the remainder for non-negative values: a stored 2330 gives base
                // 23 and minutes 30.
                int minutes = asdb_DB_Purge_time.value.intValue()-base*100;

                Integer hours = new Integer(base);
                Integer mins = new Integer(minutes);

		v.addElement(asdb_DB_Purge_level.value);
		v.addElement(level);
		v.addElement(hours);
		v.addElement(mins);

		v.addElement(purgeOn);

                // The DBM flag word and time are decoded the same way as the DB ones above.
                Boolean mPurgeOn = (asdb_DBM_Purge_flags.value.intValue() & 0x80) > 0?
			new Boolean(true) : new Boolean(false);
		Integer levelM = null;

                if ((asdb_DBM_Purge_flags.value.intValue() & 0x01) > 0)
                {
                        levelM = new Integer(1);
                }
                else if ((asdb_DBM_Purge_flags.value.intValue() & 0x02) > 0)
                {
                        levelM = new Integer(2);
                }
                else
                {
                        levelM = new Integer(4);
                }

                base = asdb_DBM_Purge_time.value.intValue()/100;

                minutes = asdb_DBM_Purge_time.value.intValue()-base*100;

                Integer mHours = new Integer(base);
                Integer mMins = new Integer(minutes);
		
		v.addElement(asdb_DB_PurgeRetention.value);
		v.addElement(levelM);
		v.addElement(mHours);
		v.addElement(mMins);

		v.addElement(mPurgeOn);
		
		v.addElement(asdb_DB_PurgeInterval.value);
		v.addElement(asdb_DBM_PurgeInterval.value);
		
                Debug.out(16777216,"DBServerData getConfig() -- "+asdb_DB_Purge_level.value+level+hours+mins+purgeOn
			+asdb_DB_PurgeRetention.value+levelM+mHours+mMins+mPurgeOn
			+asdb_DB_PurgeInterval.value+asdb_DBM_PurgeInterval.value);
                Debug.out(16777216,"DBServerData getConfig() -- done");
		
		return v;
	}

	
	/**
	 * Turns dialog values back into the server's form and writes them. Each on-flag becomes bit
	 * 0x80 of its level, and each hour/minute pair becomes hours*100+minutes, so dbase.set
	 * receives eight values. Returns false when update reports a nonzero status; exceptions from
	 * either server call propagate.
	 */
	public boolean setConfig(Integer purgeInterval,Integer purgeLevel,Integer purgeHours, Integer purgeMinutes, Boolean purgeOn,
				 Integer purgeRetention,Integer purgeLevelM,Integer purgeHoursM, Integer purgeMinutesM, Boolean purgeOnM,
				 Integer purgeIntervalM, Integer purgeRetentionM) throws Exception
	{
		boolean error = false;
                Debug.out(16777216,"DBServerData setConfig() -- called");
                Debug.out(16777216,"DBServerData setConfig() -- "+purgeInterval+purgeLevel+purgeHours+purgeMinutes+purgeOn
 			+purgeRetention+purgeLevelM+purgeHoursM+ purgeMinutesM +purgeOnM+purgeIntervalM+purgeRetentionM);
	
		// Level 2 with purge on becomes 0x82 (130); with purge off, any 0x80 already in the passed
		// level is cleared.
		int level = 0 | purgeLevel.intValue();

                if(purgeOn.booleanValue())
                {
                        level = level|0x80;
                }
                else
                {
                        level = level & ~0x80;
                }

		purgeLevel = new Integer(level);

                // 23 hours and 30 minutes become 2330, the reverse of the split in getConfig.
                int time = purgeHours.intValue()*100+purgeMinutes.intValue();
                purgeHours = new Integer(time);

                int levelM = 0 | purgeLevelM.intValue();

                if(purgeOnM.booleanValue())
                {
                        levelM = levelM|0x80;
                }
                else
                {
                        levelM = levelM & ~0x80;
                }

                purgeLevelM = new Integer(levelM);

                int timeM = purgeHoursM.intValue()*100+purgeMinutesM.intValue();
                purgeHoursM = new Integer(timeM);

		Debug.out(16777216,"DBServerData setConfig() -- "+purgeInterval+purgeLevel+purgeHours
 			+purgeRetention+purgeHoursM+purgeIntervalM+purgeRetentionM);
		dbase.set(purgeInterval,purgeLevel,purgeHours,purgeRetention,
				purgeLevelM,purgeHoursM,purgeIntervalM,purgeRetentionM);

		// Any nonzero status counts as failure, and the closing debug line is then skipped.
		if (dbase.update().intValue() != 0)
		{
			error = true;
		}

		
		if(error)
		{
			return false;
		}
                Debug.out(16777216,"DBServerData setConfig() -- done");

		return true;
	}
	
	public Vector enumerate(int kind) throws Exception
	{
		return null;
	}
	
	/**
	 * Lists every tape, 100 per request, and wraps each as a TapeData named "TAPE"; kind is not
	 * read. The result replaces tapesV.
	 */
	public Vector enumerateTapes(int kind) throws Exception
	{
                Debug.out(16777216,"DBServerData enumerateTapes() -- called");
		// Releases the collection left by the previous listing, reached through its first record;
		// rewind runs before clearAndDestroy.
		if (lwTape != null)
		{
                        Debug.out(16777216,"DBServerData enumerateTapes() -- going to rewind");
			ASDB_Tape t = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
			t.rewind();
			t.clearAndDestroy();
		}
		
		PInteger end_of_list = new PInteger();

                Debug.out(16777216,"DBServerData enumerateTapes() -- going to call dbase.enumerate()");

		int batch = 100;
		boolean first = true;
		
		Vector result = new Vector();
		Integer res;
		do
		{
			res = dbase.enumerate(tapeColl, 
					new Integer(batch), end_of_list);
                        Debug.out(16777216,"DBServerData enumerateTapes() -- done with dbase.enumerate()");
	
			Vector tmp = tapeColl.value;
		
			for (Enumeration ve = tmp.elements(); ve.hasMoreElements();)
			{
				TapeData td = new TapeData("TAPE", 
					(ASDB_LWTape)(ve.nextElement()), backEndManager);
	
                                Debug.out(16777216,"DBServerData enumerateTapes() -- TapeData is " + td);
	
				result.addElement(td);
			}
		
			// Only the first batch's first record is kept; an empty first batch sets lwTape to
			// null, so the next call skips the release step.
			if (first)
			{
				if (tmp == null || tmp.size() == 0)
				{
					lwTape = null;
				}
				else
				{
					lwTape = (ASDB_LWTape)tmp.elementAt(0);
				}
				first = false;
			}
		// status 2 marks the end of the whole list
		} while (res.intValue() != 2);
		
		tapesV = result;
		
		return result;
	}
	
	/**
	 * Uses the same batch loop as enumerateTapes, passes -1 and 0 through to the job enumeration,
	 * and wraps each kept job as JobData "JOB".
	 */
	public Vector enumerateJobs(int kind) throws Exception
	{
                Debug.out(16777216,"DBServerData enumerateJobs() -- called");
		if (lwJob != null)
		{
			ASDB_Job j = lwJob.get_ASDB_Job(backEndManager.dbHandler);
			j.rewind();
			j.clearAndDestroy();
		}
	
		PInteger end_of_list = new PInteger();
		int batch = 100;
		boolean first = true;
		
		Vector result = new Vector();
		Integer res;
		do
		{
			res = dbase.enumerate(jobColl, 
				new Integer(-1), new Integer(0),
					new Integer(batch), end_of_list);

			Vector tmp = jobColl.value;
		
			for (Enumeration ve = tmp.elements(); ve.hasMoreElements();)
			{
				Integer childJobID = null;
				ASDB_LWJob nextJob = (ASDB_LWJob)(ve.nextElement());

                                // master job types are listed only when their filter is on
                                if( (nextJob._jobTypeID.intValue() == 50 ||
                                     nextJob._jobTypeID.intValue() == 52)
                                  && !showMultistreamJobs )
					continue;

				// Type 51 is listed only after setMultiplexJobFilter(true).
				if( nextJob._jobTypeID.intValue() == 51 &&
					!showMultiplexingJobs )
					continue;

				JobData jb = new JobData("JOB", nextJob, backEndManager);
	
				result.addElement(jb);
			}
		
			// lwJob comes from the unfiltered batch, so it is set even when every job in the batch
			// was filtered out.
			if (first)
			{
				if (tmp == null || tmp.size() == 0)
				{
					lwJob = null;
				}
				else
				{
					lwJob = (ASDB_LWJob)tmp.elementAt(0);
				}
				first = false;
			}
		} while (res.intValue() != 2);
		
		jobsV = result;
		
		return result;
	}
		
	/**
	 * Lists remote hosts as RHostData "RHOST" with the same 100-per-batch loop; the old collection
	 * is released with clearAndDestroy alone, without a rewind.
	 */
	public Vector enumerateRHosts(int kind) throws Exception
	{
                Debug.out(16777216,"DBServerData enumerateRHosts() -- called");
		if (lwRHost != null)
		{
			lwRHost.get_ASDB_RemoteHost(backEndManager.dbHandler).clearAndDestroy();
		}
		
		int batch = 100;
		boolean first = true;
		
		Vector result = new Vector();
		Integer res;
		do
		{
			res = dbase.enumerate(rhostColl, new Integer(batch));
	
			Vector tmp = rhostColl.value;
		
			for (Enumeration ve = tmp.elements(); ve.hasMoreElements();)
			{
				RHostData rd = new RHostData("RHOST", 
					(ASDB_LWRemoteHost)(ve.nextElement()), backEndManager);
	
				result.addElement(rd);
			}
		
			if (first)
			{
				if (tmp == null || tmp.size() == 0)
				{
					lwRHost = null;
				}
				else
				{
					lwRHost = (ASDB_LWRemoteHost)tmp.elementAt(0);
				}
				first = false;
			}
		} while (res.intValue() != 2);
		
		rhostsV = result;
		
		return result;
	}
	
	protected void setProperties()
	{
	}
	
	/**
	 * Builds a user message from the server's last error and never throws. Status 0 returns the
	 * server's text: a text equal to the localized ItemAlreadyExists string is returned as is, any
	 * other text goes through CheyUtil.toDefaultEnc. Any other status, or any exception, gives the
	 * localized CannotConnectToAsdbd string.
	 */
	public String getErrorMsg()
	{
		String msg = "";
                try
                {
			PInteger errID = new PInteger();
			PString errMessage = new PString();
			Integer errStatus = dbase.getError(errID,errMessage);
                        Debug.out(16777216,"DBServerData getError() -- "+
				"status is "+ errStatus+"error message is "+errMessage.value);
			if (errStatus.intValue() == 0)
			{
				if (errMessage.value.equals(DBStringSet.getString("ItemAlreadyExists")))
				{
					msg = DBStringSet.getString("ItemAlreadyExists");
				}
				else
				{
					msg = CheyUtil.toDefaultEnc(errMessage.value);
				}
			}
			else
			{
			 msg = DBStringSet.getString("CannotConnectToAsdbd");
			}	
                }
		catch(Exception e)
		{
			Debug.out(16777216,"DBServerData getError() -- "+
				"exception caught "+e);
                 msg = DBStringSet.getString("CannotConnectToAsdbd");
		}
 
                return msg;

	}

        /**
         * Sets whether enumerateJobs includes job types 50 and 52; getJobFilter returns the
         * current setting.
         */
        public void setJobFilter( 
            boolean _showMultistreamJobs)
        {
            showMultistreamJobs = _showMultistreamJobs;
        }

        public boolean getJobFilter()
        {
            return showMultistreamJobs;
        }

        public void setMultiplexJobFilter( 
            boolean _showMultiplexingJobs)
        {
            showMultiplexingJobs = _showMultiplexingJobs;
        }
        public boolean getMultiplexJobFilter()
        {
            return showMultiplexingJobs;
        }

        /**
         * Computes -(serverHours*3600000 + local raw offset) once and caches it. A server value of
         * 5 with a local raw offset of -18000000 gives 0. If the server call fails, its part
         * counts as 0 and that result is still cached. getRawOffset leaves out daylight saving.
         */
        public int getServerTimeDelta()
        {
            if( serverTimeDelta == null )
            {
                int tmp1, tmp2, t;
                try
                {
                    tmp1 = dbase.getServerTimeZone().intValue();
                    tmp1 *= 60*60*1000;
                }
                catch( Exception ee )
                {
                    tmp1 = 0;
                }

                TimeZone tz = TimeZone.getDefault();
                tmp2 = tz.getRawOffset();
                t = (tmp1 + tmp2)*-1;
                serverTimeDelta = new Integer( t );
            }
            return serverTimeDelta.intValue();
        }

	/**
	 * Clears the cached lists and drops the handle and the kept first records; after this, any
	 * get, config or enumerate call fails with NullPointerException on dbase.
	 */
	public void destroy()
	{
		dbase = null;

		if (jobsV != null)
		{
			jobsV.clear();
			jobsV = null;
		}

		if (tapesV != null)
		{
			tapesV.clear();
			tapesV = null;
		}

		if (mpoolsV != null)
		{
			mpoolsV.clear();
			mpoolsV = null;
		}

		if (rhostsV != null)
		{
			rhostsV.clear();
			rhostsV = null;
		}

		lwJob = null;
		lwTape = null;
		lwMPool = null;
		lwMedia = null;
		lwRHost = null;
	}
}
