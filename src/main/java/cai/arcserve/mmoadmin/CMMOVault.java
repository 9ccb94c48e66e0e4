/*
 * Holds one vault's record plus two Swing list models of slot records, one for active slots and
 * one for free slots. Each list has matching add, get-by-position, get-by-id, replace, remove and
 * clear methods. All of these scan linearly and act on the first entry whose id matches. SetValue
 * copies backend vault data into the record object created with the vault. A boolean refresh flag
 * is kept alongside it with a plain getter and setter.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWVault;
import cai.arcserve.common.CheyUtil;

import javax.swing.DefaultListModel;

public class CMMOVault 
{
    public CMMOVault()
    {
       m_bRefresh = false;                                                       
       m_CountByRotataion = 0;                                                   
    }

    public CMMOvslotRec GetActiveSlotMemberByID(int id)
    {
    	int count = m_ActiveSlotArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvslotRec pointer = (CMMOvslotRec)m_ActiveSlotArray.get(i);
        	if (pointer != null && pointer.id == id)
        		return pointer;
    	}
    	return null;
    }

    public CMMOvslotRec GetFreeSlotMemberByID(int id)
    {
    	int count = m_FreeSlotArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvslotRec pointer = (CMMOvslotRec)m_FreeSlotArray.get(i);
        	if (pointer != null && pointer.id == id)
        		return pointer;
    	}
    	return null;
    }


    /**
     * As in the free-slot getter, an index at or past the size returns null, while a negative
     * index reaches get unchecked.
     */
    public CMMOvslotRec GetActiveSlotMember(int j)
    {
    	if (j < m_ActiveSlotArray.getSize()) 
    	{
    		CMMOvslotRec pointer = (CMMOvslotRec)m_ActiveSlotArray.get(j);
    		if (pointer != null)
    			return pointer;
    	}
    	return null;
    }

    public CMMOvslotRec GetFreeSlotMember(int j)
    {
    	if (j < m_FreeSlotArray.getSize()) 
    	{
    		CMMOvslotRec pointer = (CMMOvslotRec)m_FreeSlotArray.get(j);
    		if (pointer != null)
    			return pointer;
    	}
    	return null;
    }


    
    public int GetActiveSlotMemberTotal()
    {
    	return m_ActiveSlotArray.getSize();
    }
    
    public int GetFreeSlotMemberTotal()
    {
    	return m_FreeSlotArray.getSize();
    }


    /**
     * Returns 1 on append and -1 for null, leaving the list unchanged in that case.
     */
    public int AddActiveSlotMember(CMMOvslotRec pointer)
    {
    	if (pointer != null) {   		    
    		this.m_ActiveSlotArray.addElement((Object) pointer);
    		return 1;
    	}
    	return -1;
    }

    public int AddFreeSlotMember(CMMOvslotRec pointer)
    {
    	if (pointer != null) {   		    
    		this.m_FreeSlotArray.addElement((Object) pointer);
    		return 1;
    	}
    	return -1;
    }

    
    /**
     * Swaps the matching entry in place with set, so its position is kept and list listeners see a
     * content change rather than a removal and an addition. The new record is stored even if its
     * own id differs or it is null. Returns false, with the list untouched, when no entry has that
     * id.
     */
    public boolean UpdateActiveSlotMember(int id, CMMOvslotRec pointer)
    {
    	int count = m_ActiveSlotArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvslotRec data = (CMMOvslotRec)m_ActiveSlotArray.get(i);
        	if (data != null && data.id == id)
        	{
        		m_ActiveSlotArray.set(i, pointer);
        		return true;
        	}
    	}
    	return false;
    }

    public boolean UpdateFreeSlotMember(int id, CMMOvslotRec pointer)
    {
    	int count = m_FreeSlotArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvslotRec data = (CMMOvslotRec)m_FreeSlotArray.get(i);
        	if (data != null && data.id == id)
        	{
        		m_FreeSlotArray.set(i, pointer);
        		return true;
        	}
    	}
    	return false;
    }


    /**
     * Only the first match is removed; breaking right after remove keeps the loop from reading
     * past the shortened list with its stale count.
     */
    public void RemoveActiveSlotMember(int id)
    {
    	int count = m_ActiveSlotArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvslotRec pointer = (CMMOvslotRec)m_ActiveSlotArray.get(i);
        	if (pointer != null && pointer.id == id)
        	{
        		m_ActiveSlotArray.remove(i);
        		pointer = null;
        		break;
        	}
    	}
    }

    public void RemoveFreeSlotMember(int id)
    {
    	int count = m_FreeSlotArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvslotRec pointer = (CMMOvslotRec)m_FreeSlotArray.get(i);
        	if (pointer != null && pointer.id == id)
        	{
        		m_FreeSlotArray.remove(i);
        		pointer = null;
        		break;
        	}
    	}
    }

    public void RemoveAllActiveSlotMember()
    {
    	m_ActiveSlotArray.removeAllElements();
    }
    
    public void RemoveAllFreeSlotMember()
    {
    	m_FreeSlotArray.removeAllElements();
    }

//MMOVaultRec...    
    public void SetValue(ASMMO_LWVault lwvault)
    {
      // Writes into the record created with this vault rather than replacing it, so anyone holding
      // m_mmovaultRec sees the new values. vault_padding and reserved are not touched, and a null
      // boxed numeric field throws NullPointerException at longValue.
      m_mmovaultRec.id = lwvault.id;
      m_mmovaultRec.vaultname = CheyUtil.toDefaultEnc(lwvault.vaultname);
      m_mmovaultRec.descript = CheyUtil.toDefaultEnc(lwvault.descript);
      m_mmovaultRec.blocal = lwvault.blocal.longValue();
      m_mmovaultRec.maxslots = lwvault.maxslots.longValue();
      m_mmovaultRec.actvslots = lwvault.actvslots.longValue();
      m_mmovaultRec.freeslots = lwvault.freeslots.longValue();
      m_mmovaultRec.cdate = lwvault.cdate.longValue();
      m_mmovaultRec.ldate = lwvault.ldate.longValue();
      m_mmovaultRec.cuserid = lwvault.cuserid;
      m_mmovaultRec.luserid = lwvault.luserid;
    }

    public CMMOvaultRec m_mmovaultRec = new CMMOvaultRec();

    public void SetRefresh(boolean m_bRefresh) {
        this.m_bRefresh = m_bRefresh;
    }

    public boolean GetRefresh() {
        return m_bRefresh;
    }

    /**
     * Both slot lists are public, so callers may also edit them directly; the null checks in the
     * scans skip any null entry placed that way.
     */
    public DefaultListModel m_ActiveSlotArray = new DefaultListModel();
    public DefaultListModel m_FreeSlotArray = new DefaultListModel();
    int m_CountByRotataion;                                                     
    boolean m_bRefresh;
}
