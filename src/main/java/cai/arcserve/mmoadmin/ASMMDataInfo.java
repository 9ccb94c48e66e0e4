/*
 * Holds the in-memory data behind a media management admin view: localized names for two fixed
 * groups of tree items, plus Swing DefaultListModel lists of vaults, schedules, media pools,
 * report names split into seven types, report content lines and find-media results. Because the
 * lists are DefaultListModel objects, they can serve directly as JList models, and each add or
 * remove notifies any attached listeners. Lookups scan a list from the start and match either an
 * exact, case-sensitive name (compareTo == 0) or a numeric id. Index getters check only the upper
 * bound. Add methods return 1 when they store an element and -1 when given null, and the RemoveAll
 * and Clear methods empty a list before it is filled again.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.common.StringManager;
import cai.comm.SessionComm;

import javax.swing.DefaultListModel;

public class ASMMDataInfo			
{
	public SessionComm mmo_sessComm;
	public Integer m_dbh;
	/**
	 * Read and written only through getNumOfDays and setNumOfDays, and starts at 0 until it is
	 * set.
	 */
	private int numOfDays = 0;
	
	/**
	 * Field initializers run in textual order, so these counts are fixed before the arrays below
	 * are allocated with them; the constructor writes slots 0-5 and 0-6, so a smaller count makes
	 * it throw ArrayIndexOutOfBoundsException.
	 */
	public int MediaServerGroupSubGroupTotalNum = 6;
	public int ReportsSubGroupTotalNum = 7;
	
	/**
	 * The constructor sets the primary server name to "", so its getter never returns null unless
	 * null is passed in; the domain gets no default and reads null until SetDomainName is called.
	 */
	private String m_strPrimaryServer;
	private String m_strDomain;
	
	/**
	 * Sized once, when the object is built; changing the count fields later does not resize these
	 * arrays.
	 */
	public String[] MediaServerGroupSubGroupNames = new String [MediaServerGroupSubGroupTotalNum];
	public String[]	ReportsSubGroupNames = new String[ReportsSubGroupTotalNum];

    /**
     * The vault lookups cast every element to CMMOVault and the schedule lookups cast to
     * CMMOSchedule, so anything else placed in these public models makes those methods throw
     * ClassCastException.
     */
    public DefaultListModel 	m_VaultMemberArray = new DefaultListModel();
    public DefaultListModel   m_ScheduleMemberArray= new DefaultListModel ();
    public DefaultListModel 	m_MediaPoolMemberArray = new DefaultListModel ();
    
    /**
     * The seven report-name lists are chosen by the type codes 1-7 in AddReportNames,
     * GetReportNames and GeReportNamesTotal; each method repeats the same code-to-list mapping, so
     * the branches must change together.
     */
    public DefaultListModel   m_VaultSelReportNamesArray = new DefaultListModel();
    public DefaultListModel   m_ShippingReportNamesArray	 = new DefaultListModel();
    public DefaultListModel   m_RecevingReportNamesArray	 = new DefaultListModel();
    public DefaultListModel   m_InventoryByMeidaReportNamesArray = new DefaultListModel();
    public DefaultListModel   m_InventoryByVaultReportNamesArray = new DefaultListModel();
    /**
     * Holds report text one line per element and is not divided by report type.
     */
    public DefaultListModel   m_ReportContentsArray 		= new DefaultListModel();
	public DefaultListModel   m_ShippingContentsReportNamesArray = new DefaultListModel();
    public DefaultListModel   m_RecevingContentsReportNamesArray = new DefaultListModel();
	
	//find media result array
	public DefaultListModel   m_FindMediaRecArray = new DefaultListModel();

    /**
     * Fills both name arrays by resolving fixed keys through StrManager, one key per slot, so each
     * slot's position is fixed here; a null StrManager throws NullPointerException at the first
     * getString call.
     */
    public ASMMDataInfo (StringManager StrManager)
    {
		MediaServerGroupSubGroupNames[0] = StrManager.getString("TREEITEM_MEDIASERVER");
		MediaServerGroupSubGroupNames[1] = StrManager.getString("TREEITEM_VAULT");
		MediaServerGroupSubGroupNames[2] = StrManager.getString("TREEITEM_SCHEDULE");
		MediaServerGroupSubGroupNames[3] = StrManager.getString("TREEITEM_REPORTS");
		MediaServerGroupSubGroupNames[4] = StrManager.getString("TREEITEM_FINDMEDIA");
		MediaServerGroupSubGroupNames[5] = StrManager.getString("TREEITEM_STATUS");
		
		ReportsSubGroupNames[0] = StrManager.getString("TREEITEM_VAULTSELECTIONREPORT");
		ReportsSubGroupNames[1] = StrManager.getString("TREEITEM_SHIPPINGREPORT");
		ReportsSubGroupNames[2] = StrManager.getString("TREEITEM_RECEIVINGREPORT");
		ReportsSubGroupNames[3] = StrManager.getString("TREEITEM_INVENTORY_BYVAULT_REPORT");
		ReportsSubGroupNames[4] = StrManager.getString("TREEITEM_INVENTORY_BYMEDIA_REPORT");
		ReportsSubGroupNames[5] = StrManager.getString("TREEITEM_SHIPPING_CONTENT_REPORT");
		ReportsSubGroupNames[6] = StrManager.getString("TREEITEM_RECEIVING_CONTENT_REPORT");
		m_strPrimaryServer = "";
    }
    
    public void SetPrimaryServerName (String strPrimaryServer)
    {
    	m_strPrimaryServer = strPrimaryServer;
    } 

    public void SetDomainName (String strDomain)
    {
    	m_strDomain = strDomain;
    } 

    public String GetPrimaryServerName ()
    {
    	return m_strPrimaryServer;
    } 

    public String GetDomainName ()
    {
    	return m_strDomain;
    } 

    /**
     * Finds the first vault whose record's vaultname exactly equals OldName and points that list
     * element at mmovault's record, so the object in the list stays the same and only its record
     * changes. It returns false for an empty list or when nothing matches. A null OldName, a null
     * vaultname in a scanned record or a null mmovault on a match throws NullPointerException.
     */
    public boolean UpdateVaultMember (String OldName, CMMOVault mmovault)
    {
    	boolean bFound = false;

    	int TotalMember = m_VaultMemberArray.getSize();
    	CMMOVault tmpVault=null;
    	for (int i = 0; i < TotalMember; i++)
    	{
    		tmpVault = (CMMOVault)(m_VaultMemberArray.get(i));
    		
    		if (tmpVault != null && tmpVault.m_mmovaultRec.vaultname.compareTo(OldName) == 0)
    		{
    			// Update the vault record.
    			tmpVault.m_mmovaultRec = mmovault.m_mmovaultRec;
        		bFound = true;
    			break;
    		}
    	}
    	return bFound;
    } 
    
    /**
     * Works by resetting mmovault to null after each miss, so a scan that finishes without a match
     * returns null. Example: with ids 3 and 7 and iID 7, the first pass resets to null and the
     * second pass breaks, returning the id-7 vault; iID 9 returns null.
     */
    public CMMOVault GetVaultByID (int iID)
    {
    	CMMOVault mmovault=null;

    	int TotalMember = m_VaultMemberArray.getSize();
    	for (int i = 0; i < TotalMember; i++)
    	{
    		mmovault = (CMMOVault)(m_VaultMemberArray.get(i));
    		
    		if (mmovault != null && mmovault.m_mmovaultRec.id == iID)
    		{
    			break;
    		}
			else
				mmovault=null; //not found

    	}
    	return mmovault;
    }

    /**
     * Uses the same reset-on-miss scan as GetVaultByID but matches the record's vaultname exactly
     * and case-sensitively, returning the first such vault or null.
     */
    public CMMOVault GetVault (String strVault)
    {
    	CMMOVault mmovault=null;

    	int TotalMember = m_VaultMemberArray.getSize();
    	for (int i = 0; i < TotalMember; i++)
    	{
    		mmovault = (CMMOVault)(m_VaultMemberArray.get(i));
    		
    		if (mmovault != null && mmovault.m_mmovaultRec.vaultname.compareTo(strVault) == 0)
    		{
    			break;
    		}
			else
				mmovault=null; //not found

    	}
    	return mmovault;
    }

    /**
     * Only the upper bound is checked, so a negative nIndex makes DefaultListModel.get throw
     * ArrayIndexOutOfBoundsException; an index past the end or a null element gives "".
     */
    public String GetVaultMember (int nIndex)
    {
    	String strVault = "";
    	CMMOVault mmovault = null;

    	if (nIndex < m_VaultMemberArray.getSize())
    	{
    		mmovault = (CMMOVault)(m_VaultMemberArray.get(nIndex));
    		if (mmovault != null)
    		{
        		strVault = mmovault.m_mmovaultRec.vaultname;
    		}
    	}
    	return strVault;
    } 
    
    /**
     * Returns the vaultname of the first vault whose record id equals ID, or "" when no vault
     * matches or the list is empty.
     */
    public String GetVaultMemberByID (int ID)
    {
    	String strVault 	= "";
    	CMMOVault mmovault = null;

    	int TotalMember = m_VaultMemberArray.getSize();
    	
    	for (int i = 0; i < TotalMember; i++)
    	{
    		mmovault = (CMMOVault)(m_VaultMemberArray.get(i));

    		if (mmovault != null && (mmovault.m_mmovaultRec.id == ID))
    		{
        		strVault = mmovault.m_mmovaultRec.vaultname;
        		break;
    		}
    		mmovault = null;
    	}
    	return strVault;
    } 

    /**
     * Unlike UpdateVaultMember, this copies only schedulename from MMOSchedule into the matched
     * element, leaving its other fields as they were; it returns true only when a schedule named
     * OldName was found.
     */
    public boolean UpdateScheduleMember (String OldName, CMMOSchedule MMOSchedule)
    {
    	boolean bFound = false;
    	int TotalMember = m_ScheduleMemberArray.getSize();
    	CMMOSchedule tmpMMOSchedule=null;
    	for (int i = 0; i < TotalMember; i++)
    	{
    		tmpMMOSchedule = (CMMOSchedule)(m_ScheduleMemberArray.get(i));		
    		if (tmpMMOSchedule != null && tmpMMOSchedule.schedulename.compareTo(OldName)==0)
    		{
    			// Update the schedule info
    			tmpMMOSchedule.schedulename=MMOSchedule.schedulename;
        		bFound=true;
    			break;
    		}
    	}
    	return bFound;
    } 

    /**
     * Returns the first schedule whose schedulename exactly equals strSchedule, or null; the else
     * branch clears the candidate after each miss so a failed scan ends on null.
     */
    public CMMOSchedule GetSchedule (String strSchedule)
    {
    	CMMOSchedule mmoschedule=null;

    	int TotalMember = m_ScheduleMemberArray.getSize();
    	for (int i = 0; i < TotalMember; i++)
    	{
    		mmoschedule = (CMMOSchedule)(m_ScheduleMemberArray.get(i));
    		if (mmoschedule != null && mmoschedule.schedulename.compareTo(strSchedule) == 0)
    		{
    			break;
    		}
			else
				mmoschedule=null; //not found

    	}
    	return mmoschedule;
    }

    /**
     * Gives "" for an index past the end or a null element, and a negative index throws from
     * DefaultListModel.get.
     */
    public String GetScheduleMember (int nIndex)
    {
    	String strSchedule = "";
    	CMMOSchedule mmoschedule = null;

    	if (nIndex < m_ScheduleMemberArray.getSize())
    	{
    		mmoschedule = (CMMOSchedule)(m_ScheduleMemberArray.get(nIndex));
    		if (mmoschedule != null)
    		{
        		strSchedule = mmoschedule.schedulename;	
    		}
    	}
    	return strSchedule;
    }
    
    /**
     * Returns the element at nIndex or null when nIndex is past the end; the bound check covers
     * only the upper side.
     */
    public CMMOSchedule GetSchedule (int nIndex)
    {
    	CMMOSchedule mmoschedule = null;

    	if (nIndex < m_ScheduleMemberArray.getSize())
    	{
    		mmoschedule = (CMMOSchedule)(m_ScheduleMemberArray.get(nIndex));
    		if (mmoschedule != null)
    		{
    			return mmoschedule;
    		}
    	}
    	return null;
    }

    /**
     * Same reset-on-miss scan as GetVaultByID, comparing the schedule's own id field.
     */
    public CMMOSchedule GetScheduleByID (int ID)
    {
    	CMMOSchedule mmoschedule = null;

    	int TotalMember = m_ScheduleMemberArray.getSize();
    	
    	for (int i = 0; i < TotalMember; i++)
    	{
    		mmoschedule = (CMMOSchedule)(m_ScheduleMemberArray.get(i));

    		if (	mmoschedule != null && (mmoschedule.id == ID))
    		{
    			break;
    	    }
			else
				mmoschedule=null; //not found

    	}
    	return mmoschedule;
    } 

    /**
     * Appends without checking for an existing name or id, so a duplicate is stored, and the name
     * and id lookups then return whichever copy comes first.
     */
    public int AddVaultMember (CMMOVault mmovault)
    {
    	if (mmovault != null)
    	{
    		m_VaultMemberArray.addElement(mmovault);
    		return 1;
    	}
    	return -1;
    }
    
    /**
     * Same contract as AddVaultMember: 1 after appending, -1 for null, with no duplicate check.
     */
    public int AddScheduleMember (CMMOSchedule mmoschedule)
    {
    	if (mmoschedule != null)
    	{
    		m_ScheduleMemberArray.addElement(mmoschedule);
    		return 1;
    	}
    	return -1;
    }
    
	/**
	 * Counts include any null elements placed into the public model directly.
	 */
	public int GetVaultMemberTotal ()	{ return m_VaultMemberArray.getSize();}
    public int GetScheduleMemberTotal ()	{ return m_ScheduleMemberArray.getSize();}

    /**
     * Removes only the first schedule with the given name and is a no-op when none matches. The
     * break matters: remove shifts later elements down while TotalMember stays cached, so
     * continuing the loop would read past the new end.
     */
    public void RemoveScheduleMember (String strSchedule)
    {
    	int TotalMember = m_ScheduleMemberArray.getSize();
    	CMMOSchedule tmpMMOSchedule = null;

    	for (int i = 0; i < TotalMember; i++)
    	{
    		tmpMMOSchedule = (CMMOSchedule)(m_ScheduleMemberArray.get(i));
    		
    		if (tmpMMOSchedule != null && tmpMMOSchedule.schedulename.compareTo(strSchedule) == 0)
    		{
    			m_ScheduleMemberArray.remove(i);
    			tmpMMOSchedule= null;
    			break;
    		}
    	}
    }
    /**
     * Empties the list in one call and notifies the model's listeners.
     */
    public void RemoveAllScheduleMember ()
    {
    	m_ScheduleMemberArray.removeAllElements();
    }
    /**
     * Removes the first vault whose record's vaultname matches exactly; the break is needed for
     * the same cached-size reason as in RemoveScheduleMember.
     */
    public void RemoveVaultMember (String strVault)
    {
    	int TotalMember = m_VaultMemberArray.getSize();

    	CMMOVault mmovault=null;
    	for (int i = 0; i < TotalMember; i++)
    	{
    		mmovault = (CMMOVault)(m_VaultMemberArray.get(i));
    		
    		if (mmovault != null && mmovault.m_mmovaultRec.vaultname.compareTo(strVault) == 0)
    		{
    			m_VaultMemberArray.remove(i);
    			mmovault=null;
    			break;
    		}
    	}
    }
    public void RemoveAllVaultMember ()
    {
    	m_VaultMemberArray.removeAllElements();
    }
	
    /**
     * Returns the first pool record whose poolname exactly equals strPool, or null when none
     * matches.
     */
    public CMMOMediaPoolRec GetMediaPoolMember (String strPool)
    {
    	CMMOMediaPoolRec poolrec = null;

    	int TotalMember = m_MediaPoolMemberArray.getSize();
    	
    	for (int i = 0; i < TotalMember; i++)
    	{
    		poolrec = (CMMOMediaPoolRec)(m_MediaPoolMemberArray.get(i));

    		if (poolrec != null && poolrec.poolname.compareTo(strPool) == 0)
    		{
    			return poolrec;
    	    }
    	}
    	return null;
    }

    /**
     * Returns the record at nIndex, or null when nIndex is past the end or the stored element is
     * null; a negative index throws.
     */
    public CMMOMediaPoolRec GetMediaPoolMember (int nIndex)
    {
    	CMMOMediaPoolRec poolrec = null;

    	if (nIndex < m_MediaPoolMemberArray.getSize())
    	{
    		poolrec = (CMMOMediaPoolRec)(m_MediaPoolMemberArray.get(nIndex));

    		if (poolrec != null)
    		{
    			return poolrec;
    	    }
    	}
    	return null;
    }

    /**
     * Appends without a duplicate check, so GetMediaPoolMember by name returns the earliest
     * matching record.
     */
    public int AddMediaPoolMember (CMMOMediaPoolRec poolrec)
    {
    	if (poolrec != null)
    	{
    		m_MediaPoolMemberArray.addElement(poolrec);
    		return 1;
    	}
    	return -1;
    }
    
    public int GetMediaPoolMemberTotal ()	{ return m_MediaPoolMemberArray.getSize();}
 
    /**
     * Clears the pool list so it can be reloaded without keeping earlier entries.
     */
    public void RemoveAllMediaPoolMember ()
    {
    	m_MediaPoolMemberArray.removeAllElements();
    }
    
	///////////////////////////////////////////////////////////////////////////////
	//  NAME: AddReportNames
	//  PARAMETER:
	//		 String strReportName:  The report names
	//   	 int nType: 	The type of the report
	//  RETURN VALUE:
	//  		int :  1 if successfully added
    //                 -1 otherwise
	//  DESC:
	//      Add report name by report type
	///////////////////////////////////////////////////////////////////////////////
    public int AddReportNames (String strReportName, int nType)
    {
    	// A null or empty name is rejected with -1 before the type is checked. A type outside 1-7
    	// matches no branch below, so nothing is stored but 1 is still returned.
    	if (strReportName == null || strReportName.isEmpty())
    		return -1;
    	if (nType == 1 /*Vault Selection Report*/)		
       		m_VaultSelReportNamesArray.addElement(strReportName);
    	else if (nType == 4/*Inventory by media Report*/)
    		m_InventoryByMeidaReportNamesArray.addElement(strReportName);
    	else if  (nType == 5 /*Inventory by vault Report*/)
    		m_InventoryByVaultReportNamesArray.addElement(strReportName);
    	else if  (nType == 2 /* Shipping Report*/)
    		m_ShippingReportNamesArray.addElement(strReportName);
    	else if  (nType == 3 /* Receving Names*/)
    		m_RecevingReportNamesArray.addElement(strReportName);
    	else if  (nType == 6 /* Shipping Contents Report*/)
    		m_ShippingContentsReportNamesArray.addElement(strReportName);
    	else if  (nType == 7 /* Receving Contents Report*/)
    		m_RecevingContentsReportNamesArray.addElement(strReportName);
    	return 1;
    }
    
	///////////////////////////////////////////////////////////////////////////////
	//  NAME: GetReportNames
	//  PARAMETER:
	//   	 int nIndex: 	position of the report name in the list
	//   	 int nType: 	The type of the report
	//  RETURN VALUE:
	//  		String:  the report name at position nIndex
	//  DESC:
	//      Get the report name by position
	///////////////////////////////////////////////////////////////////////////////
    public String GetReportNames (int nIndex, int nType)
    {
    	// Both locals start as "", so an unknown type or an index past the end of the chosen list
    	// returns "". A stored element comes back cast to String without a null check, and a
    	// negative index throws from get.
    	String strReportName = "";
    	String strReportTempName = "";

    	if (nType == 1 /*Vault Selection Report*/)
    	{
  	    	if (nIndex < m_VaultSelReportNamesArray.getSize())
    		{
  	    		strReportTempName  = (String)m_VaultSelReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	else if (nType == 4/*Inventory by media Report*/)
    	{
  	    	if (nIndex < m_InventoryByMeidaReportNamesArray.getSize())
    		{
  	    		strReportTempName = (String)m_InventoryByMeidaReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	else if  (nType == 5 /*Inventory by vault Report*/)
    	{
  	    	if (nIndex < m_InventoryByVaultReportNamesArray.getSize())
    		{
  	    		strReportTempName  = (String)m_InventoryByVaultReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	else if  (nType == 2 /* Shipping Report*/)
    	{
  	    	if (nIndex < m_ShippingReportNamesArray.getSize())
    		{
  	    		strReportTempName  = (String)m_ShippingReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	else if  (nType == 3 /* Receving Names*/)
    	{
  	    	if (nIndex < m_RecevingReportNamesArray.getSize())
    		{
  	    		strReportTempName  = (String)m_RecevingReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	else if  (nType == 6 /* Shipping Contents Report*/)
    	{
  	    	if (nIndex < m_ShippingContentsReportNamesArray.getSize())
    		{
  	    		strReportTempName  = (String)m_ShippingContentsReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	else if  (nType == 7 /* Receving Contents Report*/)
    	{
  	    	if (nIndex < m_RecevingContentsReportNamesArray.getSize())
    		{
  	    		strReportTempName  = (String)m_RecevingContentsReportNamesArray.get(nIndex);
    			return strReportTempName;
    		}
    	}
    	return strReportName;
    }

	///////////////////////////////////////////////////////////////////////////////
	//  NAME: GetReportNames
	//  PARAMETER:
	//   	 String strReportName: The report name
	//   	 int nType: 	The type of the report
	//  RETURN VALUE:
	//  		String:  the matching report name, or "" if not found
	//  DESC:
	//      Get the report name by the name
	///////////////////////////////////////////////////////////////////////////////
    public String GetReportNames (String strReportName, int nType)
    {
    	// Scans only the list for nType and returns the stored string equal to strReportName, so
    	// the result is either that name or "". Callers can test for "" to check membership. A
    	// null strReportName throws NullPointerException once a non-null element is compared.
    	String strReportTempName = "";
       	if (nType == 1 /*Vault Selection Report*/)
    	{
    		int TotalNum  = m_VaultSelReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_VaultSelReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
       	else if (nType == 4/*Inventory by media Report*/)
    	{
    		int TotalNum  = m_InventoryByMeidaReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_InventoryByMeidaReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
    	else if  (nType == 5 /*Inventory by vault Report*/)
    	{
    		int TotalNum  = m_InventoryByVaultReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_InventoryByVaultReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
    	else if  (nType == 2 /* Shipping Report*/)
    	{
    		int TotalNum  = m_ShippingReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_ShippingReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
    	else if  (nType == 3 /* Receving Names*/)
    	{
    		int TotalNum  = m_RecevingReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_RecevingReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
       	else if (nType == 6 /*Shipping Contents Report*/)
    	{
    		int TotalNum  = m_ShippingContentsReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_ShippingContentsReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
       	else if (nType == 7 /*Receving Contents Report*/)
    	{
    		int TotalNum  = m_RecevingContentsReportNamesArray.getSize();
    		for (int i = 0; i < TotalNum; i++)
    		{
    			strReportTempName = (String)m_RecevingContentsReportNamesArray.get(i);
    			if (strReportTempName != null && strReportTempName.compareTo(strReportName) == 0)
    			{
    				return strReportTempName;
    			}
    		}
    	}
    	return "";
    }

	///////////////////////////////////////////////////////////////////////////////
	//  NAME: GeReportNamesTotal
	//  PARAMETER:
	//   	 int nType: 	The type of the report
	//  RETURN VALUE:
	//  		int:  the total number of report name
	//  DESC:
	//      Get the total number of report name
	///////////////////////////////////////////////////////////////////////////////
    public int GeReportNamesTotal (int nType)
    {
       	// Returns 0 for a type outside 1-7, the same value as an empty list, so callers cannot
       	// tell the two cases apart from the result.
       	if (nType == 1 /*Vault Selection Report*/)
    	{
    		return m_VaultSelReportNamesArray.getSize();
    	}
       	else if (nType == 4/*Inventory by media Report*/)
    	{
    		return m_InventoryByMeidaReportNamesArray.getSize();
    	}
    	else if  (nType == 5 /*Inventory by vault Report*/)
    	{
    		return m_InventoryByVaultReportNamesArray.getSize();
    	}
    	else if  (nType == 2 /* Shipping Report*/)
    	{
    		return m_ShippingReportNamesArray.getSize();
    	}
    	else if  (nType == 3 /* Receving Names*/)
    	{
    		return m_RecevingReportNamesArray.getSize();
    	}
       	else if (nType == 6  /*Shipping Contents Report */)
    	{
    		return m_ShippingContentsReportNamesArray.getSize();
    	}
       	else if (nType == 7 /*Receving Contents Report */)
    	{
    		return m_RecevingContentsReportNamesArray.getSize();
    	}
    	return 0;
    }

	///////////////////////////////////////////////////////////////////////////////
	//  NAME: AddReportContentsByLine
	//  PARAMETER:
	//   	 String strReportOneLine: the content of the report
	//  RETURN VALUE:
	//  		int:  1 if successfully added.
	//  DESC:
	//      Add report content one by one line
	///////////////////////////////////////////////////////////////////////////////
	public int AddReportContentsByLine (String strReportOneLine)
	{
    	// Unlike AddReportNames, this has no null or empty check, so such lines are stored too,
    	// and the result is 1 every time.
    	m_ReportContentsArray.addElement(strReportOneLine);
    	return 1;
	}
    
	///////////////////////////////////////////////////////////////////////////////
	//  NAME: GetReportContentsByLine
	//  PARAMETER:
	//   	 int nIndex: the line that wants to retrieve from the report contents
	//  RETURN VALUE:
	//  		String:  the report content at nIndex line
	//  DESC:
	//      Get the report contents by one line
	///////////////////////////////////////////////////////////////////////////////
    public String GetReportContentsByLine (int nIndex)
    {
    	// Returns "" for an index past the end; a null line that was stored comes back as null,
    	// and a negative index throws.
    	String strReportOneLine = "";
    	if (nIndex < m_ReportContentsArray.getSize())
    	{
    		return (String)m_ReportContentsArray.get(nIndex);
    	}
    	return strReportOneLine;
    }
    
	///////////////////////////////////////////////////////////////////////////////
	//  NAME: ReportContentsByLineTotal
	//  PARAMETER:
	//
	//  RETURN VALUE:
	//  		int:  the total number of report contents
	//  DESC:
	//      Get the total number of report contents
	///////////////////////////////////////////////////////////////////////////////
    public int ReportContentsByLineTotal ()
    {
    	// The count covers every line added since the last ClearReportContentsByLine call.
    	return m_ReportContentsArray.getSize();
    }
    
	///////////////////////////////////////////////////////////////////////////////
	//  NAME: ClearReportContentsByLine
	//  PARAMETER:
	//
	//  RETURN VALUE:
	//  		void:
	//  DESC:
	//      Remove all report contents data 
	///////////////////////////////////////////////////////////////////////////////
    public void ClearReportContentsByLine ()
    {
    	// Needed before loading another report's lines, because AddReportContentsByLine only
    	// appends, so older lines would stay ahead of the new ones.
    	m_ReportContentsArray.removeAllElements();
    }

 	/**
 	 * Returns the record at nIndex, or null when nIndex is past the end or the element is null; a
 	 * negative index throws from get.
 	 */
 	public CMMOFindMediaRec GetFindMediaRec (int nIndex)
 	{
 		CMMOFindMediaRec FindMediaRec =null;
 		int TotalNum = m_FindMediaRecArray.getSize();
 		if (nIndex < TotalNum)
 		{
 			FindMediaRec = (CMMOFindMediaRec)m_FindMediaRecArray.get(nIndex);
 			
 			if (FindMediaRec != null) return FindMediaRec; 			
 		}
 		return FindMediaRec;
 	}
 	
 	/**
 	 * Appends the record, returning 1, or returns -1 and stores nothing when it is null.
 	 */
 	public int AddFindMediaRec (CMMOFindMediaRec FindMediaRec)
 	{
 		if (FindMediaRec != null)
 		{
 			m_FindMediaRecArray.addElement(FindMediaRec);
 			return 1;
 		}
 		return -1;
 	}
 	
 	public int FindMediaRecTotal ()
 	{
 		return m_FindMediaRecArray.getSize();
 	}
 	
 	/**
 	 * Empties the results so a new search does not mix with earlier records.
 	 */
 	public void ClearFindMediaRec ()
 	{
    	m_FindMediaRecArray.removeAllElements();
 	}

	public int getNumOfDays() {
		return numOfDays;
	}

	/**
	 * Stores any int, including zero or negative values, with no range check.
	 */
	public void setNumOfDays(int numOfDays) {
		this.numOfDays = numOfDays;
	}
}// End of ASMMDataInfo class
