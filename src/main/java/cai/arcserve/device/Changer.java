/*
 * Represents one tape changer in the device manager, combining the low-level record in lw with
 * hardware details that are fetched once on demand. Status bits are read straight from lw.flags_,
 * so lw must be set before any flag method, getTuple or updateHWInfo is called. updateHWInfo asks
 * the backend, through the job's object handler, for the changer's properties and drive list, and
 * keeps them until readHW is set.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_HW_Changer_Info;
import cai.arcserve.backend.device.ASMS_JLW_Changer_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.PASMS_HW_Changer_Info;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.util.Debug;

import java.util.Vector;

public class Changer extends RemoteObject
{
	/* Identification. */
	public String idChanger;
	public int adapterNo;

	/* GUI strings. */
	public String name;
	public String changerType;
	public String vendorID;
	public String productID;
	public String firmware;
	public int drives;
	public int slots;
	public int magazines;
	public String status;
	public String operation;
	public String SCSICommand;
	public int flags;
	public ASMS_JLW_Changer_Info lw;
    /**
     * Group list taken as-is from the hardware info; null until updateHWInfo succeeds.
     */
    public Vector groupList;

	//used when view by slot folders
	public Vector slotFolderList;
	public boolean busy = false;
	public final boolean isBusy() {
		return busy;
	}
	// ACSLS display type
	final String NLO_ACSLS = "NLO-ACSLS" ;
	public final boolean hasImportExport() {
		return (lw.flags_.intValue() & 0x10000000) != 0;
	}
	public final boolean isOffline() {
		return (lw.flags_.intValue() & 0x40) != 0;
	}

	/* Reference for background processing. */
	public ASMS_Manager_Job job;

	public Changer(ASMS_Manager_Job job) {
		this.job = job;
		this.slotFolderList = new Vector();
	}

	/**
	 * Builds the adapter, SCSI ID and LUN address using localized bracket and comma strings; for
	 * adapter 1, ID 4 and LUN 0 the three numbers appear in that order between the open and close
	 * arrow strings.
	 */
	public String getTuple()
	{
		StringBuffer buf = new StringBuffer(TopFrame.stringManager.getString("msgOpenArrow"));
		buf.append(lw.adapterNo_);
		buf.append(TopFrame.stringManager.getString("msgComma"));
		buf.append(lw.scsiID_);
		buf.append(TopFrame.stringManager.getString("msgComma"));
		buf.append(lw.lun_);
		buf.append(TopFrame.stringManager.getString("msgCloseArrow"));
		return buf.toString();
	}

	/**
	 * <DD>   A <CODE>Changer</CODE> is considered equal to another <CODE>Changer</CODE> if their idChanger fields have the same value.
	 * <P>
	 * @param c The other <CODE>Changer</CODE> to compare with.
	 * @return whether the two are equal.
	 */
	public boolean equals(Object c)
	{
		if (c instanceof Changer)
		{
			Changer changer = (Changer)c;
			// Equality rests only on idChanger, which must be non-null on the receiver.
			return (this.idChanger.equals(changer.idChanger));
		}
		return false;
	}

	public void updateHWInfo()
	{
		// readHW is set only after every field is filled, so a failed fetch leaves it false and
		// the next call retries.
		if (!readHW) {
			try
			{
				PASMS_HW_Changer_Info phw = new PASMS_HW_Changer_Info();
				ASMS_SCSI_Changer changer = lw.get_ASMS_SCSI_Changer(job.objectHandler);
				changer.getProperty(phw);
                ASMS_HW_Changer_Info hw = phw.value;

				try {
                	PASMS_LW_Device_List outList = new PASMS_LW_Device_List();
					if (changer != null)
						changer.enumerate(outList);
				    drives = outList.value.size();
				}
				catch (Exception e) {
					e.printStackTrace();
					// A drive count of -1 marks that the drive list could not be enumerated, while
					// the rest of the hardware info is still used.
					drives = -1;
				}
				slots = hw.slots;
				vendorID = hw.vendorID.trim();
				productID = hw.productID.trim();
				firmware = hw.revision.trim();
				if (firmware == null || firmware.length() == 0) {
					firmware = TopFrame.stringManager.getString("NA");
				}
				else {
					firmware = new StringBuffer().append(TopFrame.stringManager.getString("Revision")).append(" ").append(firmware).toString();
				}
                groupList = hw.grouplist;
				readHW = true;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public boolean isACSLS() {
		// Relies on productID, which only updateHWInfo fills in.
		if(productID.indexOf(NLO_ACSLS) != -1) 
			return true;
		else
			return false;
	}
	public void destroy() {
		/* debug */Debug.out(1073741824, getClass().getName() + " destory(): Called");
		lw = null;
		if( groupList != null) {
			groupList.clear()  ;
			groupList = null;
		}
		if( slotFolderList != null) {
			slotFolderList.clear()  ;
			slotFolderList = null;
		}
	}
	boolean isBarCodeEnabled() {
		return ((lw.flags_).intValue() & 0x200) !=0;
   }
}
