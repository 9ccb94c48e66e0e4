package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_JLW_Group_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.util.Debug;

import java.util.Vector;

/**
	Group data model.
*/
public class Group extends Reobservable {

	/**
		The name of the group.
	*/
	String name;

	/**
		The changer of the group.
	*/
	Changer groupChanger;

	/**
		The back-end object's reference for this group.
	*/
	ASMS_JLW_Group_Info lw;

	/**
		The job object to which it belongs.
	*/
	ASMS_Manager_Job job;

	/**
		The SlotFolder list.
	*/
	Vector slotFolderList;


	/**
	 * lw is not set here. Every flag method dereferences lw.flags_ and throws NullPointerException
	 * until lw is assigned.
	 */
	public Group(ASMS_Manager_Job job) {
		this.job = job;
		this.slotFolderList = new Vector();
    }


	// Status bits of lw.flags_
	public final boolean isValid() {return (lw.flags_.intValue() & 1) != 0;}
	public final boolean isActive() {return (lw.flags_.intValue() & 2) != 0;}
	public final boolean isBusy() {return (lw.flags_.intValue() & 4) != 0;}
	public final boolean isSuspended() {return (lw.flags_.intValue() & 8) != 0;}
	public final boolean isReserved() {return (lw.flags_.intValue() & 0x10) != 0;}
	public final boolean isChangerGroup() {return (lw.flags_.intValue() & 0x20) != 0;}
	public final boolean isMounting() {return (lw.flags_.intValue() & 0x40) != 0;}

	public final String status() {
		// The checks run in priority order, so with several bits set the first match wins. For
		// example, flags 0x46 (mounting, active, busy) shows Mounting. The valid and changer-group
		// bits do not affect the text.
		if (isMounting()) {
			return TopFrame.stringManager.getString("Mounting");
		}
		if (isSuspended()) {
    			return TopFrame.stringManager.getString("Job_suspended_for_spanning");
		}
		if (isActive()) {
			return TopFrame.stringManager.getString("Executing_job");
		}
		if (isBusy()) {
			return TopFrame.stringManager.getString("Busy");
		}
		if (isReserved()) {
    		return TopFrame.stringManager.getString("Job_requested");
		}
    	return TopFrame.stringManager.getString("NA");
	}

	/**
		Returns true, if this group is a file system group.
		@return true, if this group is a file system group.
	*/
	public boolean isFSGroup()
	{
		return (lw.flags_.intValue() & 0x8000) != 0;
	}

    public boolean isDiskStagingGroup()
	{
		return ((lw.flags_.intValue() & 0x20000) != 0);
	}

    public boolean isIBM3494Group()
	{
		int flags = lw.flags_.intValue();
		// Bit 0x40000 counts only on a changer group: flags 0x40000 gives false, 0x40020 gives
		// true.
		return isChangerGroup() && ((flags & 0x40000) != 0);
	}

    public void setDiskStagingGroup(boolean value){
        int flags = lw.flags_.intValue();
        if(value){
            flags |= 0x20000;
        }else{
            flags &= (~0x20000);
        }
        // Integer is immutable, so a new value replaces lw.flags_ and other bits are kept. For
        // example, 0x23 becomes 0x20023 when set and returns to 0x23 when cleared.
        lw.flags_ = new Integer(flags);
    }

	/**
		Destroys this group: writes a debug message, clears the references
		and removes all observers.
	*/
	public void destroy()
	{
		Debug.out(1073741824, this.getClass().getName()+" destory(): Called");
		// Once lw is cleared, any flag or status call on this group throws NullPointerException.
		name = null;
		groupChanger = null;
		lw = null;
		job = null;
		if (slotFolderList != null)
		{
			slotFolderList.clear();
			slotFolderList = null;
		}
		deleteObservers();
    }
}
