/*
 * Keeps one schedule's id, name and padding together with two Swing list models: one of VCD
 * records and one of rotation records. Callers fill it through SetValue and the Add methods.
 * Members are then found by position, by id or, for rotations, by sequence or vault id, each by a
 * linear scan that stops at the first match. The constructor also loads two localized sub-group
 * labels. The lists are public fields, so entries can change without going through these methods.
 */
package cai.arcserve.mmoadmin;

import cai.arcserve.backend.mmo.ASMMO_LWSchedule;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.StringManager;

import javax.swing.DefaultListModel;

public class CMMOSchedule 
{
    public CMMOSchedule()
    {
        // Field initializers have already run, so SubGroupNames exists here; index 0 gets the VCD
        // label and index 1 the rotation label from the message bundle.
        StringManager stringManager = new StringManager(null, "cai.arcserve.mmoadmin.MessageBundle");
        String key = "TREEITEM_VCD";
        SubGroupNames[0] = stringManager.getString(key);
        key = "TREEITEM_ROTATION";
        SubGroupNames[1] = stringManager.getString(key);
        schedulename = "";

    }

    /**
     * Only the upper bound is checked, so an index at or past the size yields null while a
     * negative index is passed straight to get.
     */
    public CMMOvcdRec GetVCDMember(int j)
    {
    	if (j < m_VCDMemberArray.getSize()) 
    	{
    		CMMOvcdRec pointer = (CMMOvcdRec)m_VCDMemberArray.get(j);
    		if (pointer != null)
    			return pointer;
    	}
    	return null;
    }

    public CMMOvcdRec GetVCDMemberByID(int id)
    {
    	int count = m_VCDMemberArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvcdRec pointer = (CMMOvcdRec)m_VCDMemberArray.get(i);
        	if (pointer != null && pointer.id == id)
        		return pointer;
    	}
    	return null;
    }


    /**
     * Returns 1 after appending and -1 for null, so this path never puts a null into the list.
     */
    public int AddVCDMember(CMMOvcdRec pointer)
    {
    	if (pointer != null) {   		    
    		this.m_VCDMemberArray.addElement((Object) pointer);
    		return 1;
    	}
    	return -1;
    }


    /**
     * Removes only the first record whose id matches. The break right after remove stops the loop
     * before the cached count could index past the shortened list, and an unmatched id leaves the
     * list unchanged.
     */
    public void RemoveVCDMember(long id)
    {
    	int count = m_VCDMemberArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvcdRec pointer = (CMMOvcdRec)m_VCDMemberArray.get(i);
        	if (pointer != null && pointer.id == id)
        	{
        		m_VCDMemberArray.remove(i);
        		pointer = null;
        		break;
        	}
    	}
    }


    public void RemoveAllVCDMember()
    {
    	m_VCDMemberArray.removeAllElements();
    }


    public int GetVCDMemberTotal()
    {
    	return m_VCDMemberArray.getSize();
    }

//MMORotation...	
    public int GetRotationIDBySeqnum(long sequence)
    {
    	// Returns -1 when no rotation has this sequence; with duplicate sequences the
    	// earliest-added rotation wins.
    	int count = m_RotationMemberArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvrotationRec pointer = (CMMOvrotationRec)m_RotationMemberArray.get(i);
        	if (pointer != null && pointer.sequence == sequence)    		
        		return pointer.id;
    	}
    	return -1;
    }

    public CMMOvrotationRec GetRotationMemberByID(int id)
    {
    	int count = m_RotationMemberArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvrotationRec pointer = (CMMOvrotationRec)m_RotationMemberArray.get(i);
        	if (pointer != null && pointer.id == id)
        		return pointer;
    	}
    	return null;
    }

    /**
     * With several rotations on one vault, only the first in list order is ever returned here.
     */
    public CMMOvrotationRec GetRotationMemberByVault(int vaultid)
    {
    	int count = m_RotationMemberArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvrotationRec pointer = (CMMOvrotationRec)m_RotationMemberArray.get(i);
        	if (pointer != null && pointer.vaultid == vaultid)
        		return pointer;
    	}
    	return null;
    }

    public CMMOvrotationRec GetRotationMember(int j)
    {
    	if (j < m_RotationMemberArray.getSize()) 
    	{
    		CMMOvrotationRec pointer = (CMMOvrotationRec)m_RotationMemberArray.get(j);
    		if (pointer != null)
    			return pointer;
    	}
    	return null;
    }

    public int AddRotationMember(CMMOvrotationRec pointer)
    {
    	if (pointer != null) {   		    
    		this.m_RotationMemberArray.addElement((Object) pointer);
    		return 1;
    	}
    	return -1;
    }


    public void RemoveRotaionMember(long id)
    {
    	int count = m_RotationMemberArray.getSize();
    	for (int i=0; i<count; i++)
    	{
    		CMMOvrotationRec pointer = (CMMOvrotationRec)m_RotationMemberArray.get(i);
        	if (pointer != null && pointer.id == id)
        	{
        		m_RotationMemberArray.remove(i);
        		pointer = null;
        		break;
        	}
    	}
    }


    public void RemoveAllRotaionMember()
    {
    	m_RotationMemberArray.removeAllElements();
    }


    public int GetRotationMemberTotal()
    {
    	return m_RotationMemberArray.getSize();
    }

    /**
     * Overwrites only id, padding and name, leaving both member lists as they are; a null
     * schedule_padding throws NullPointerException at longValue.
     */
    public void SetValue(ASMMO_LWSchedule lwsch)
    {
         id = (int)lwsch.id;
         schedule_padding = lwsch.schedule_padding.longValue();
         schedulename = CheyUtil.toDefaultEnc(lwsch.schedule);
    }

    String schedulename;
    long schedule_padding;
    int id;
    
    public int SubGroupTotalNum = 2;
    /**
     * Sized from SubGroupTotalNum at construction, which works because that field is declared and
     * initialized first; changing the count later does not resize the array.
     */
    public String SubGroupNames[] = new String[SubGroupTotalNum];
    public DefaultListModel m_VCDMemberArray = new DefaultListModel();
    public DefaultListModel m_RotationMemberArray = new DefaultListModel();
}
