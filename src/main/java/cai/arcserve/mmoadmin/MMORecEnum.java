/*
 * Pulls media-management records from a backend database handle in fixed-size pages and copies
 * them into an ASMMDataInfo model, or into a vault or schedule record it holds. Each Enum method
 * makes a first fetch with 1 as the second argument. It repeats the fetch with 0 while the last
 * page came back full, and stops at the first empty or short page. Database-level lists use the
 * shared m_mmoobj, while slot, rotation, VCD and report reads open a per-call backend object bound
 * to info.mmo_sessComm and info.m_dbh and release it with destructor after paging. Exceptions
 * inside the try blocks are caught, so callers get true even when paging stopped early and left a
 * partial list.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_DataBase;
import cai.arcserve.backend.mmo.ASMMO_LWMediaPool;
import cai.arcserve.backend.mmo.ASMMO_LWRotation;
import cai.arcserve.backend.mmo.ASMMO_LWSchedule;
import cai.arcserve.backend.mmo.ASMMO_LWSlot;
import cai.arcserve.backend.mmo.ASMMO_LWVCD;
import cai.arcserve.backend.mmo.ASMMO_LWVault;
import cai.arcserve.backend.mmo.ASMMO_Report;
import cai.arcserve.backend.mmo.ASMMO_Schedule;
import cai.arcserve.backend.mmo.ASMMO_Vault;
import cai.arcserve.backend.mmo.PASMMO_CollectableStringColl;
import cai.arcserve.backend.mmo.PASMMO_MediaPoolColl;
import cai.arcserve.backend.mmo.PASMMO_RotationColl;
import cai.arcserve.backend.mmo.PASMMO_ScheduleColl;
import cai.arcserve.backend.mmo.PASMMO_SlotColl;
import cai.arcserve.backend.mmo.PASMMO_VCDColl;
import cai.arcserve.backend.mmo.PASMMO_VaultColl;
import cai.arcserve.common.CheyUtil;
import cai.comm.ExdrBusyException;
import cai.lang.PInteger;
import cai.lang.PString;

import java.util.Enumeration;

public class MMORecEnum
{
	/**
	 * Database object that every list-level enumeration in this class pages through; it is set by
	 * the package-level constructor.
	 */
	public ASMMO_DataBase m_mmoobj;
	MMORecEnum(ASMMO_DataBase mmo) {
		m_mmoobj = mmo;
	}

	/**
	 * Rebuilds the media pool list from scratch by clearing info's pools first. Each pool from
	 * every page is wrapped in a CMMOMediaPoolRec unless a pool with the same poolname is already
	 * present, so a name repeated across pages is kept once.
	 */
	public boolean EnumMediaPool(ASMMDataInfo info)
	{
		PASMMO_MediaPoolColl coll;
		Integer mode = new Integer(0);
		Enumeration elist = null;
		Integer status = null;

		PInteger noOfMatches = new PInteger();
		coll = new PASMMO_MediaPoolColl();
		info.RemoveAllMediaPoolMember();
		try
		{
			m_mmoobj.enumMediaPoolList(coll, new Integer(1), new Integer(10), noOfMatches);
			// Page loop with a page size of 10: 23 pools come back as 10, 10 and 3, and the short
			// third page ends the loop at the check below; 20 pools come back as 10, 10 and then
			// 0, and the zero count ends it here.
			while (noOfMatches.value.intValue() > 0)
			{
				elist = coll.value.elements();
				while (elist.hasMoreElements())
				{
					ASMMO_LWMediaPool mediapool = (ASMMO_LWMediaPool)elist.nextElement();

				  if (info.GetMediaPoolMember(mediapool.poolname) == null)
				  {
						CMMOMediaPoolRec m = new CMMOMediaPoolRec();
						m.SetValue(mediapool);
						info.AddMediaPoolMember(m);
				  }
				  status = new Integer(0);
				} //while
				// A count other than the page size means there is no further page, so no follow-up
				// call is made.
				if (noOfMatches.value.intValue() != 10)
					break;
        // Follow-up calls pass 0 instead of 1 and reuse coll, whose value is enumerated afresh on
        // the next pass.
        m_mmoobj.enumMediaPoolList(coll, new Integer(0), new Integer(10), noOfMatches);
			}
		}
		catch (ExdrBusyException exdrbusy)
		{
			status = new Integer(0);
		}
		catch (Exception e)
		{
		}
		return (true);
	}

	/**
	 * Clears info's vaults and rebuilds them from pages of 10, keeping only vaults whose id is 100
	 * or more; unlike the media pool loop, there is no lookup for an existing entry before adding.
	 */
	public boolean EnumVaultList(ASMMDataInfo info)
	{
		int TryAgain = 0;
		PASMMO_VaultColl coll;
		Integer mode = new Integer(0);
		Enumeration elist = null;
		Integer status = null;


		PInteger noOfMatches = new PInteger();
		coll = new PASMMO_VaultColl();
		info.RemoveAllVaultMember();
		try
		{
			m_mmoobj.enumVaultList(coll, new Integer(1), new Integer(10), noOfMatches);
			while (noOfMatches.value.intValue() > 0)
			{
				elist = coll.value.elements();
				while (elist.hasMoreElements())
				{
					ASMMO_LWVault vault = (ASMMO_LWVault)elist.nextElement();
					// A null element stops enumeration with false, leaving in info the vaults
					// added before it.
					if (vault == null)
						return false;
					if (vault.id.intValue() >= 100)
					{
						CMMOVault var = new CMMOVault();;
						var.SetValue(vault);
						info.AddVaultMember(var);
					}
				  status = new Integer(0);
				} //while
				if (noOfMatches.value.intValue() != 10)
					break;
        m_mmoobj.enumVaultList(coll, new Integer(0), new Integer(10), noOfMatches);
			}
		}
		catch (ExdrBusyException exdrbusy)
		{
			status = new Integer(0);
		}
		catch (Exception e)
		{
		}
		return (true);
	}

	/**
	 * Fills the vault's active slot list from pages of 30 and skips slot ids it already holds. The
	 * list is not cleared, so repeated calls only add new ids. A null vault returns false before
	 * any backend call.
	 */
	public boolean EnumActiveSlotList(ASMMDataInfo info,CMMOVault var)
	{
		PASMMO_SlotColl slotcollPtr;
		Integer mode = new Integer(0);
		Enumeration elist = null;
		Integer status = null;

		if (var == null)
			return false;
		PInteger noOfMatches = new PInteger();
		slotcollPtr = new PASMMO_SlotColl();
		if (slotcollPtr == null)
			return false;
    try
    {
      // A separate backend vault object is opened on info's session and database handle and bound
      // to this vault's record id before enumSlot is called on it.
      ASMMO_Vault svault = new ASMMO_Vault(info.mmo_sessComm);
      Integer Id = new Integer(var.m_mmovaultRec.id);
      svault.constructor(info.m_dbh,Id);
      // The last argument, 0 here and 1 in EnumFreeSlotList, is the only difference between the
      // two backend calls; pages fetched here go to the active slot list.
      svault.enumSlot(slotcollPtr, new Integer(1), new Integer(30), noOfMatches, new Integer(0));
      while (noOfMatches.value.intValue() > 0)
      {
				elist = slotcollPtr.value.elements();
				while (elist.hasMoreElements())
				{
					ASMMO_LWSlot slot = (ASMMO_LWSlot)elist.nextElement();
					if (var.GetActiveSlotMemberByID(slot.id) == null)
					{
						CMMOvslotRec rec = new CMMOvslotRec();
						rec.SetValue(slot);
						var.AddActiveSlotMember(rec);
					}
				  status = new Integer(0);
				}
				// The page size here is 30, so only a full page of 30 triggers another fetch.
				if (noOfMatches.value.intValue() != 30)
					break;
        svault.enumSlot(slotcollPtr, new Integer(0), new Integer(30), noOfMatches, new Integer(0));
      }
      // The destructor sits inside the try after the loop, so it runs only when paging ends
      // without an exception.
      svault.destructor();
    }
		catch (ExdrBusyException exdrbusy)
		{
			status = new Integer(0);
		}
		catch (Exception e)
		{
		}
		return (true);
	}

	/**
	 * Same paging as EnumActiveSlotList, but with 1 as the last enumSlot argument, and results go
	 * into the vault's free slot list, deduplicated by slot id.
	 */
	public boolean EnumFreeSlotList(ASMMDataInfo info,CMMOVault var)
	{
		PASMMO_SlotColl slotcollPtr;
    Integer mode = new Integer(0);
    Enumeration elist = null;
    Integer status = null;

    if (var == null)
       return false;
    PInteger noOfMatches = new PInteger();
    slotcollPtr = new PASMMO_SlotColl();
    if (slotcollPtr == null)
      return false;
    try
    {
      ASMMO_Vault svault = new ASMMO_Vault(info.mmo_sessComm);
      Integer Id = new Integer(var.m_mmovaultRec.id);
      svault.constructor(info.m_dbh,Id);
      svault.enumSlot(slotcollPtr, new Integer(1), new Integer(30), noOfMatches, new Integer(1));
      while (noOfMatches.value.intValue() > 0)
      {
				elist = slotcollPtr.value.elements();
				while (elist.hasMoreElements())
				{
					ASMMO_LWSlot slot = (ASMMO_LWSlot)elist.nextElement();
					if (var.GetFreeSlotMemberByID(slot.id) == null)
					{
						CMMOvslotRec rec = new CMMOvslotRec();
						rec.SetValue(slot);
						var.AddFreeSlotMember(rec);
					}
					status = new Integer(0);
				}
				if (noOfMatches.value.intValue() != 30)
					break;
        svault.enumSlot(slotcollPtr, new Integer(0), new Integer(30), noOfMatches, new Integer(1));
      }
      svault.destructor();
    }
    catch (ExdrBusyException exdrbusy)
    {
      status = new Integer(0);
    }
    catch (Exception e)
    {
    }
		return (true);
	}

	/**
	 * Adds schedules from pages of 10 into info and skips any whose schedule name info already
	 * holds. Info's schedules are not cleared first, so earlier entries persist across calls.
	 */
	public boolean EnumScheduleList(ASMMDataInfo info)
	{
		PASMMO_ScheduleColl  schedulecollPtr;
    Integer mode = new Integer(0);
    Enumeration elist = null;
    Integer status = null;

    PInteger noOfMatches = new PInteger();
    schedulecollPtr = new PASMMO_ScheduleColl();
    try
    {
      m_mmoobj.enumScheduleList(schedulecollPtr, new Integer(1), new Integer(10), noOfMatches);
      while (noOfMatches.value.intValue() > 0)
      {
        elist = schedulecollPtr.value.elements();
        while (elist.hasMoreElements())
        {
          ASMMO_LWSchedule schedule = (ASMMO_LWSchedule)elist.nextElement();
          if (info.GetSchedule(schedule.schedule) == null)
          {
						CMMOSchedule s = new CMMOSchedule();
						s.SetValue(schedule);
						info.AddScheduleMember(s);
          }
          status = new Integer(0);
        }
        if (noOfMatches.value.intValue() != 10)
          break;
        m_mmoobj.enumScheduleList(schedulecollPtr, new Integer(0), new Integer(10), noOfMatches);
      }
    }
    catch (ExdrBusyException exdrbusy)
    {
      status = new Integer(0);
    }
    catch (Exception e)
    {
    }
		return (true);
	}

	/**
	 * Binds a backend schedule object to s.id and adds each rotation whose id s does not already
	 * hold; the rotation list is not cleared first.
	 */
	public boolean EnumRotationList(ASMMDataInfo info,CMMOSchedule s)
	{
		PASMMO_RotationColl rotationcollPtr;
    Integer mode = new Integer(0);
    Enumeration elist = null;
    Integer status = null;

    PInteger noOfMatches = new PInteger();
    rotationcollPtr = new PASMMO_RotationColl();
    try
    {
			ASMMO_Schedule ms = new ASMMO_Schedule(info.mmo_sessComm);
			Integer id = new Integer(s.id);
			ms.constructor(info.m_dbh, id);
			ms.enumRotationList(rotationcollPtr, new Integer(1), new Integer(10), noOfMatches);
      while (noOfMatches.value.intValue() > 0)
      {
        elist = rotationcollPtr.value.elements();
        while (elist.hasMoreElements())
        {
          ASMMO_LWRotation rotation = (ASMMO_LWRotation)elist.nextElement();
          if (s.GetRotationMemberByID(rotation.id) == null)
          {
						CMMOvrotationRec rec = new CMMOvrotationRec();
						rec.SetValue(rotation);
						s.AddRotationMember(rec);
          }
          status = new Integer(0);
        }
        if (noOfMatches.value.intValue() != 10)
          break;
        ms.enumRotationList(rotationcollPtr, new Integer(0), new Integer(10), noOfMatches);
      }
			ms.destructor();
    }
    catch (ExdrBusyException exdrbusy)
    {
      status = new Integer(0);
    }
    catch (Exception e)
    {
    }
		return (true);
	}

	/**
	 * Same pattern as EnumRotationList, but reads VCD entries into s, deduplicated by VCD id.
	 */
	public boolean EnumVCDList(ASMMDataInfo info,CMMOSchedule s)
	{
		PASMMO_VCDColl vcdcollPtr;
    Integer mode = new Integer(0);
    Enumeration elist = null;
    Integer status = null;

    PInteger noOfMatches = new PInteger();
    vcdcollPtr = new PASMMO_VCDColl();
    try
    {
			ASMMO_Schedule ms = new ASMMO_Schedule(info.mmo_sessComm);
			Integer id = new Integer(s.id);
			ms.constructor(info.m_dbh, id);
      ms.enumVCDList(vcdcollPtr, new Integer(1), new Integer(10), noOfMatches);
      while (noOfMatches.value.intValue() > 0)
      {
        elist = vcdcollPtr.value.elements();
        while (elist.hasMoreElements())
        {
          ASMMO_LWVCD vcd = (ASMMO_LWVCD)elist.nextElement();
          if (s.GetVCDMemberByID(vcd.id) == null)
          {
						CMMOvcdRec rec = new CMMOvcdRec();
						rec.SetValue(vcd);
						s.AddVCDMember(rec);
          }
          status = new Integer(0);
        }
        if (noOfMatches.value.intValue() != 10)
          break;
		    ms.enumVCDList(vcdcollPtr, new Integer(0), new Integer(10), noOfMatches);
      }
			ms.destructor();
    }
    catch (ExdrBusyException exdrbusy)
    {
      status = new Integer(0);
    }
    catch (Exception e)
    {
    }
		return (true);
	}

	/**
	 * No is passed to both the backend and info, so report names are fetched and stored per No. A
	 * name is added only when info's lookup for it under No compares equal to "", and nothing is
	 * cleared first.
	 */
	public boolean EnumReports(ASMMDataInfo info,int No)
	{
		PASMMO_CollectableStringColl coll;
		Integer mode = new Integer(0);
		Enumeration elist = null;
		Integer status = null;

		PInteger noOfMatches = new PInteger();
		coll = new PASMMO_CollectableStringColl();
		try
		{
			m_mmoobj.getReportNames(coll,new Integer(No),new Integer(1), new Integer(10), noOfMatches);
			while (noOfMatches.value.intValue() > 0)
			{
				elist = coll.value.elements();
				while (elist.hasMoreElements())
				{
					String report = (String)elist.nextElement();
				  if (info.GetReportNames(report,No).compareTo("") == 0)
		        info.AddReportNames(report,No);
        }
				if (noOfMatches.value.intValue() != 10)
					break;
				m_mmoobj.getReportNames(coll,new Integer(No),new Integer(0), new Integer(10), noOfMatches);
      }
		}
		catch (ExdrBusyException exdrbusy)
		{
			status = new Integer(0);
		}
		catch (Exception e)
		{
		}
		return (true);
	}

	/**
	 * Returns false without reading if the report's exists() gives 0 or less, and releases the
	 * report object first. Otherwise the report is read in pages of 10 lines, each appended to
	 * info in order.
	 */
	public boolean EnumContentsOfReport(ASMMDataInfo info, String ReportName)
	{
		PASMMO_CollectableStringColl coll;
    Integer mode = new Integer(0);
    Enumeration elist = null;
    Integer status = null;
		ASMMO_Report  report = new ASMMO_Report(info.mmo_sessComm);

    try
    {
			report.constructor(info.m_dbh,ReportName);
			status = report.exists();
			if (status.intValue() <= 0)
			{
				report.destructor();
				return false;
			}
    }
    catch (ExdrBusyException exdrbusy)
    {
      // If the existence check throws, the exception is swallowed and reading still goes ahead on
      // the same report object.
      status = new Integer(0);
    }
    catch (Exception e)
    {
    }
		PInteger noOfMatches = new PInteger();
		coll = new PASMMO_CollectableStringColl();
		try
		{
			// name only serves as a holder for each line; its initial ReportName value is
			// overwritten before use.
			PString name = new PString();
			name.value = ReportName;
			report.readMMOReport(coll, new Integer(1), new Integer(10), noOfMatches);
			while (noOfMatches.value.intValue() > 0)
			{
				elist = coll.value.elements();
				while (elist.hasMoreElements())
				{
					name.value = (String)elist.nextElement();
					// Each line passes through CheyUtil.toDefaultEncNoTrim before being stored.
					// Lines are appended without a duplicate check, so reading the same report
					// twice repeats its contents in info.
					info.AddReportContentsByLine(CheyUtil.toDefaultEncNoTrim(name.value));
				}
				if (noOfMatches.value.intValue() != 10)
					break;
				report.readMMOReport(coll, new Integer(0), new Integer(10), noOfMatches);
			}
			report.destructor();
		}
		catch (ExdrBusyException exdrbusy)
		{
			status = new Integer(0);
		}
		catch (Exception e)
		{
		}
		return (true);
	}
}
