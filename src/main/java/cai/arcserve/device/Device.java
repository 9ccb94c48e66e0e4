/*
 * Represents one storage device in the device manager, pairing the low-level record in lw with
 * hardware and media details fetched once through the backend job. The status methods test bits of
 * lw.flags_, so lw must be set first. updateHWInfo fills the display strings, counters and dates
 * and then sets readHW. isStagingDevice depends on the formatCode that updateHWInfo sets and on
 * groupID, and makes its own backend query. A simple counter tracks locks taken by this client.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Disk_Staging_Info;
import cai.arcserve.backend.device.ASMS_HW_SCSI_Device_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.PASMS_DiskStagingInfo_List;
import cai.arcserve.backend.device.PASMS_HW_SCSI_Device_Info;
import cai.arcserve.common.CheyUtil;
import cai.util.Debug;

import java.util.Date;

public class Device extends RemoteObject
{
	/* Identification. */
    public String idDevice;

	public int adapterNo;

	/* GUI strings. */
	public String driveType;
	public String vendorID;
	public String productID;
	public String firmware;
	public String groupID;
	public String cartridgeType;
	public String formatCode;
	public int blockSize;
	public String status;
	public String operation;
	public String SCSICommand;
	public ASMS_JLW_Storage_Device_Info lw;
	public boolean busy = false;

	/**
	 * Bit 0x20000000 marks a device that belongs to a changer; isReserved and isCleaning both
	 * build on it.
	 */
	public final boolean isChangerDevice() {
		return (lw.flags_.intValue() & 0x20000000) != 0;
	}

	public final boolean isBusy() {
		return busy;
	}
   
   /**
    * Changer devices always count as reserved; stand-alone devices use bit 0x20000.
    */
   public final boolean isReserved() {
		if (isChangerDevice())
			return true;
		else
			return (lw.flags_.intValue() & 0x20000) != 0;
	}

	public final boolean isEmpty() {
		return (lw.flags_.intValue() & 0x80) != 0;
	}

	public final boolean isCleaning() {
		// Cleaning needs both the changer bit and bit 0x8000000, so a stand-alone drive never
		// reports cleaning.
		return ((lw.flags_.intValue() & 0x20000000) != 0) && ((lw.flags_.intValue() & 0x8000000) != 0); 
	}

	public final boolean isMediaBlank() {
		return (lw.flags_.intValue() & 0x200) != 0;
	}

	public final boolean isOffline() {
		return (lw.flags_.intValue() & 4) != 0;
	}
	public final boolean isDisabled() {
		return (lw.flags_.intValue() & 0x1000000) != 0;
	}

	public boolean compression() {
		return (lw.flags_.intValue() & 0x2000)!=0;
	}

	public boolean retensionAvailable()	{
		return (lw.flags_.intValue() & 0x800000)!=0;
	}

	public String mediaType ;
	public String densityCode;

	public Date expiration;
	public Date firstFormat;
	public Date lastFormat;
	public int timesFormatted;
	public double MBWritten;

	public String usageTime ;

	public int writePasses;
	public int readPasses;
	public int softRead;
	public int softWrite;
	public int mediaError;
	public int capacity;
	public int remainingSpace;
	public String volumeUsedSpace;
	public String volumeUsedPercentage;
	/* Reference for background processing. */
	public ASMS_Manager_Job job;

	public Device(ASMS_Manager_Job job) {
		super();
		this.setChanged();
		this.job = job;
	}

	/* Used for processing the lock message. */
	int lockCount = 0;
	/**
	 * lockCount is the net number of lock requests from this client: each true adds one and each
	 * false removes one, and the new count is returned, so lock, lock, unlock returns 1, 2, 1.
	 */
	public final int setLock(boolean b)
	{
		if (b)
			return ++lockCount;
		else
			return --lockCount;
	}
	public final int getLockCount()
	{
		return lockCount;
	}

	public final boolean isLockedByMe()
	{
		// Any non-zero count counts as locked, including a negative count left by extra unlocks.
		return lockCount != 0;
	}

	/**
	 * Uses the same address format as Changer.getTuple: adapter, SCSI ID and LUN between localized
	 * delimiters.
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
	 * <DD>   A <CODE>Device</CODE> is considered equal to another <CODE>Device</CODE> if their idDevice fields have the same value.
	 * <P>
	 * @param d The other <CODE>Device</CODE> to compare with.
	 * @return whether the two are equal.
	 */
	public boolean equals(Object d)
	{
		if (d instanceof Device)
		{
			Device device = (Device)d;
			// Equality rests only on idDevice, which must be non-null on the receiver.
			return this.idDevice.equals(device.idDevice);
		}
		return false;
	}

	public void updateHWInfo()
	{
		// readHW is set only after every field is filled, so any exception leaves it false and a
		// later call fetches again.
		if (!readHW) {
			try
			{
				PASMS_HW_SCSI_Device_Info phw = new PASMS_HW_SCSI_Device_Info();
				(lw.get_ASMS_SCSI_Tape_Device(job.objectHandler)).getProperty(phw);
                ASMS_HW_SCSI_Device_Info hw = phw.value;
				driveType = TopFrame.stringManager.getString("NA");
				vendorID = hw.vendorID.trim();
				productID = hw.productID.trim();
				firmware = hw.revision.trim();
				capacity = hw.capacity;
				remainingSpace = hw.remainingSpace;
				
				if (firmware == null || firmware.length() == 0)
					this.firmware = CheyUtil.to8859Enc(TopFrame.stringManager.getString("NA"));
				else
					this.firmware = new StringBuffer(CheyUtil.to8859Enc(TopFrame.stringManager.getString("Revision"))).append(" ").append(firmware).toString();
				// The shared name table is indexed only when the code lies in range; a null,
				// negative or too-large code shows NA.
				if (hw.formatCode != null && hw.formatCode.intValue() >= 0 && hw.formatCode.intValue() < DmPhysicalQuery.formatCodeStrings.length)
				{
					formatCode = DmPhysicalQuery.formatCodeStrings[hw.formatCode.intValue()];
				}
				else
					formatCode = TopFrame.stringManager.getString("NA");

				if( hw.cartridgeType != null && hw.cartridgeType.length() != 0 ){
					// A plus sign means the field holds disk volume usage instead of a cartridge
					// type: for "120GB+45" the used space is "120GB" and the percentage is "45",
					// and cartridgeType keeps its earlier value.
					if( hw.cartridgeType.indexOf("+") == -1 ) {
						cartridgeType = hw.cartridgeType ;
					}
					else {
						int idx = hw.cartridgeType.indexOf("+"); 
						volumeUsedSpace  = hw.cartridgeType.substring(0,idx);
						volumeUsedPercentage = hw.cartridgeType.substring(idx+1); 
					}
			   }
			   else
				   cartridgeType = TopFrame.stringManager.getString("NA");

				if( hw.densityCode != null && hw.densityCode.length() != 0 )
					 densityCode = hw.densityCode;
				else
					densityCode = TopFrame.stringManager.getString("NA");
				if ( hw.mediumType != null && hw.mediumType.length() != 0 )
					mediaType = hw.mediumType ;
				else
					mediaType = TopFrame.stringManager.getString("NA");

				blockSize = hw.blockSize;

				status = DmPhysicalQuery.getDeviceStatusString(hw.status);
				
				 //dates are given in seconds since the Unix epoch
				long seconds = 0;
				// A value of 0 means no date and leaves the Date field as it was.
				seconds = hw.expirationDate.longValue();
				if( seconds !=   0 ) {
					try {
						expiration = new Date(seconds*1000);
						}  catch (Exception e) {e.printStackTrace();}
				}
				seconds = hw.firstFormatDate.longValue();
				if( seconds !=  0 )
				{
					try {
						firstFormat = new Date(seconds*1000);
					}  catch (Exception e){e.printStackTrace();}

				}
				seconds = hw.lastFormatDate.longValue();
				if( seconds !=  0  ){
					try {
						lastFormat = new Date(seconds*1000);
					}  catch (Exception e){e.printStackTrace();}

				}
				timesFormatted = hw.timesFormatted; 
				// Converts kilobytes to megabytes, truncated to a whole number by the long cast;
				// for example 2560 KB gives 2.5 and then 2.
				MBWritten = ((long)(hw.KBwritten.doubleValue()/1024.0))*100/100; 

				int hour = 0;
				int minute = 0;
				int second = 0;
				// Splits seconds into hours, minutes and seconds: 3725 gives hour 1, minute
				// (3725-3600)/60 = 2 and second 3725-3600-120 = 5, joined with the localized h, m
				// and s suffixes.
				seconds = hw.usageTime.longValue();
				hour = ((int)(seconds / 3600));
				minute = (int) ( (seconds - hour*60*60) / 60);
				second = (int) ( seconds - hour*60*60 - minute*60 );
				StringBuffer tempBuff = new StringBuffer(Integer.toString(hour));
				tempBuff.append(TopFrame.stringManager.getString("h"));
				tempBuff.append(minute);
				tempBuff.append(TopFrame.stringManager.getString("m"));
				tempBuff.append(second);
				tempBuff.append(TopFrame.stringManager.getString("s"));

				usageTime = tempBuff.toString();

				writePasses = hw.writePasses;
				readPasses = hw.readPasses;
				softRead = hw.softReadErrors;
				softWrite = hw.softWriteErrors;
				mediaError = hw.mediumErrors;
				readHW = true;

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void destroy() {
		/* debug */Debug.out(1073741824, getClass().getName() + " destory(): Called");
		lw = null;
		job = null;
	}
	/**
	 * Returns true only for a device whose format code matches entry 4 of the format name table
	 * and whose group the backend reports as a staging group; formatCode must already be set by
	 * updateHWInfo.
	 */
	public boolean isStagingDevice()
	{
		int status = 0;
		PASMS_DiskStagingInfo_List outs = new PASMS_DiskStagingInfo_List();

		if (formatCode.equalsIgnoreCase(DmPhysicalQuery.formatCodeStrings[4])) {


			try {
				status =
					job.getStagingConfiguration(groupID, outs);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			// A non-zero status or an empty list means there is no staging info, so the answer is
			// false; otherwise the first entry's isStagingGroup flag decides, and 1 means true.
			if (status == 0 && outs != null && outs.value != null && outs.value.size() > 0) {
				return ((ASMS_Disk_Staging_Info) outs.value.elementAt(0)).isStagingGroup.intValue() == 1;
			} else {
				return false;
			}
		}
		return false;
	}
}
