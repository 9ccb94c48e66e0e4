/*
 * Queries the backend device manager for adapters, tape drives and changers, and uses the results
 * to decide whether a tape, identified by its random ID, is usable. getAdapterList turns the
 * manager's adapter records into Adapter objects. The getDeviceList overloads unwrap an Adapter or
 * Changer into a SCSI handle, then list the Device and Changer objects beneath it. checkDevice
 * walks adapters, then their devices and changers, then their media. Every lookup uses the device
 * job held in TapecopyData.
 */
package cai.arcserve.tapecopy;

import cai.arcserve.backend.device.ASMS_JLW_Adapter_Info;
import cai.arcserve.backend.device.ASMS_JLW_Changer_Info;
import cai.arcserve.backend.device.ASMS_JLW_Media_Info;
import cai.arcserve.backend.device.ASMS_JLW_Storage_Device_Info;
import cai.arcserve.backend.device.ASMS_Manager_Job;
import cai.arcserve.backend.device.ASMS_SCSI_Adapter;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.backend.device.PASMS_LW_Adapter_List;
import cai.arcserve.backend.device.PASMS_LW_Changer_List;
import cai.arcserve.backend.device.PASMS_LW_Device_List;
import cai.arcserve.backend.device.PASMS_LW_Media_List;
import cai.arcserve.device.Adapter;
import cai.arcserve.device.Changer;
import cai.arcserve.device.Device;
import cai.arcserve.device.DmPhysicalQuery;
import cai.util.Debug;

import java.util.Vector;

public class DeviceQuery {

	ASMS_Manager_Job job_ = null;
	boolean inSharedMode = true;
	TapecopyData theTapecopyData = null;

	public DeviceQuery(TapecopyData data) {
		theTapecopyData = data;
	}

	public ASMS_Manager_Job init() {
		return init(true);
	}

	/**
	 * Returns the job already held in TapecopyData instead of opening a new one, so getAdapterList
	 * yields null until theDeviceJob is set.
	 */
	public ASMS_Manager_Job init(boolean shared) {
		return theTapecopyData.theDeviceJob;
	}

	/**
	 * Passed as the extra Integer argument to the enumerate calls in checkDevice.
	 */
	public static final Integer ZERO = new Integer(0);
    /**
     * Sentinel results of checkDevice. They are large negative values, kept distinct from the
     * media flags 128, 256 and 512 that checkDevice can also return.
     */
    public static final int DEVICE_IS_OK = -65535;
    public static final int DEVICE_IS_BUSY = -65534;
    public static final int DEVICE_IS_NOT_FOUND = -65533;
    public static final int DEVICE_IS_UNKNOW = -65532;
	/**
	 * Searches every adapter for a medium whose randomID_ equals randomID and stops at the first
	 * match. A drive match returns 128 at once, then 512 when isOperateTape or 256 when not, and
	 * otherwise opens and closes the drive to report DEVICE_IS_BUSY or DEVICE_IS_OK. A changer
	 * match first needs the changer's configured bit, then is probed the same way with loginName.
	 * DEVICE_IS_NOT_FOUND is returned when nothing matches or an exception ends the walk.
	 */
	public int checkDevice(int randomID,boolean isOperateTape,String loginName)
	{
		Adapter pAdapter[]=null;
		Object oDevice[]=null;
		TapecopyTool.DebugOut("DeviceQuery::checkDevice() --> start");
		pAdapter = getAdapterList();
        if (pAdapter != null) {
            try {
                for (int i = 0; i < pAdapter.length; i++) {
                    if (pAdapter[i] != null) {
                        oDevice = getDeviceList(pAdapter[i]);
                        if (oDevice != null) {
                            for (int j = 0; j < oDevice.length; j++) {
                                if (oDevice[j] != null) {
                                    Object o = oDevice[j];
                                    if (o instanceof Device) {
                                        Device device = (Device) o;
                                        // device.lw is the storage device record filled in by
                                        // getDeviceList. If no SCSI tape handle comes back, the
                                        // device is skipped.
                                        ASMS_SCSI_Tape_Device scsi = device.lw.get_ASMS_SCSI_Tape_Device (device.job.objectHandler);
                                        if (scsi != null) {
                                            PASMS_LW_Media_List medias = new PASMS_LW_Media_List();
                                            // A nonzero enumerate result skips this drive without
                                            // a return, and a null or empty media list moves on to
                                            // the next drive.
                                            if (scsi.enumerate(medias,ZERO).intValue() == 0) {
                                                if (medias.value == null) continue;
                                                if (medias.value.size() <= 0) continue;
                                                for ( int k = 0; k<medias.value.size(); k++) {
                                                    ASMS_JLW_Media_Info m = (ASMS_JLW_Media_Info)medias.value.elementAt(k);
                                                    if (m != null&& m.randomID_.intValue() == randomID) {
                                                        TapecopyTool.DebugOut("DeviceQuery::checkDevice() --> find device");    
                                                        // Flag 128 is reported whatever isOperateTape is.
                                                        // The 512 or 256 test below applies only when the
                                                        // flag is not 128.
                                                        if (m.flags_ == 128) 
                                                        	return m.flags_;                                                                                                               
                                                        if (isOperateTape) {
                                                            if (m.flags_ == 512)
                                                            	return m.flags_;
                                                        } else {
                                                            if (m.flags_ == 256)
                                                            	return m.flags_;
                                                        }
                                                        // Try to open the device to see whether it is busy
                                                        Integer err = scsi.open();
                                                        scsi.close();
                                                        if (err.intValue() != 0) return DEVICE_IS_BUSY;
                                                        return DEVICE_IS_OK;
                                                    }
                                                }                                                	
                                            }
                                        }
                                    } else if (o instanceof Changer) {
                                        TapecopyTool.DebugOut("DeviceQuery::getAdapterList() o is changer, is " + ((Changer)o).idChanger);
                                        ASMS_SCSI_Changer schanger = ((Changer) o).lw.get_ASMS_SCSI_Changer(((Changer) o).job.objectHandler);
                                        if (schanger != null) {
                                            PASMS_LW_Media_List medias = new PASMS_LW_Media_List();
                                            // Unlike the drive branch, a failed media enumeration
                                            // on a changer ends the whole search with
                                            // DEVICE_IS_NOT_FOUND, so later devices and adapters
                                            // are never checked.
                                            if (schanger.enumerate(medias, ZERO, ZERO).intValue() != 0) {
                                                Debug.out(2097152, "Could not find any media for this device");
                                                return DEVICE_IS_NOT_FOUND;
                                            } 
                                            if (medias.value == null || medias.value.size()<=0) continue;
                                            for (int t = 0; t<medias.value.size(); t++) {
                                                ASMS_JLW_Media_Info m = (ASMS_JLW_Media_Info)medias.value.elementAt(t);
                                                if (m==null) continue;
                                                if (m.randomID_.intValue() == randomID) {
			                          		 		// Bit 2 of the changer flags is the configured bit
			                          		 		// that getDeviceList(Changer) also tests. When it is
			                          		 		// clear, the raw changer flags are returned instead
			                          		 		// of a DEVICE_IS code.
			                          		 		if ((((Changer) o).lw.flags_.intValue() & 2) == 0) {
								                  		TapecopyTool.DebugOut("Changer not configured: " + ((Changer) o).name);
								                  		return ((Changer) o).lw.flags_;
													} else {	
														TapecopyTool.DebugOut("DeviceQuery::checkDevice() --> find change");                                                        
														// A matching medium with a blank name returns its
														// own flags without probing the changer.
														if (m.name_ == null 
																|| m.name_.trim().length() == 0) {
															return m.flags_;
														}
														// This medium already matched randomID, so this
														// branch is taken only when the caller asked for ID
														// 0.
														if (m.randomID_.intValue() == 0) {
															return DEVICE_IS_UNKNOW;
										                }                                                                                                            	                                                             
		                                         	}                                                                                                                                  
											   } else continue;
											           	                                                
												// Media that do not match hit the continue above, so
												// only a matched, named medium on a configured
												// changer reaches this open and close probe, which
												// uses loginName.
												Integer err = schanger.open(loginName);
                                                schanger.close(loginName);
                                                if (err.intValue() != 0) {
                                                	TapecopyTool.DebugOut("DeviceQuery::checkDevice() --> device is busy");
                                                	return DEVICE_IS_BUSY;
                                                }	
                                                TapecopyTool.DebugOut("DeviceQuery::checkDevice() --> device isn't busy");
                                                return DEVICE_IS_OK;	
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                
            }
        }
        // Reached when no medium matched, or when the catch above swallowed an exception from any
        // backend call during the walk.
        TapecopyTool.DebugOut("DeviceQuery::checkDevice() --> end with can't find device");
        return DEVICE_IS_NOT_FOUND;
	}
	/**
	 * Builds one Adapter per record from the manager job, each tied to that job and marked readHW.
	 * Returns null when there is no job, when enumerate fails or leaves no list, or when any step
	 * throws.
	 */
	public Adapter[] getAdapterList() {
	    	Adapter adapter[];

		ASMS_Manager_Job job = init();
	    	if(job == null) return null;
		try {
			PASMS_LW_Adapter_List PLWAdapters = new PASMS_LW_Adapter_List();
			if (job.enumerate(PLWAdapters).intValue() != 0 || PLWAdapters.value == null) {
				Debug.out(2097152, "Client API: No Adapter.");
				return null;
			}

		    	adapter = new Adapter[PLWAdapters.value.size()];
		    	for(int i = 0; i < PLWAdapters.value.size(); i++) {
				ASMS_JLW_Adapter_Info info = (ASMS_JLW_Adapter_Info) PLWAdapters.value.elementAt(i);
				adapter[i] = new Adapter(job);
				// The ID joins the host and the board number, so host SRV1 with board 2 gives
				// "SRV1.2". Name and vendor are trimmed of padding.
				adapter[i].idAdapter = theTapecopyData.theCurrentHost +"."+ info.number_;
				adapter[i].name = info.name_.trim();
				adapter[i].company = info.vendorID_.trim();
				adapter[i].boardNo = "" + info.number_.intValue();
				adapter[i].lw = info;
				adapter[i].readHW = true;			
			}
			return adapter;
		} catch (Exception ex) {
			return null;
		}
	}

	public Object[] getDeviceList(Adapter adapter) {
		// Devices found under the adapter are created with the adapter's own job, so they share
		// it.
		if (adapter == null || adapter.lw == null)
			return null;
		else
			return getDeviceList(adapter.job, adapter.lw);
	}

	/*
	 * Lists the devices under the changer, if it is configured
	 */
	public Object[] getDeviceList(Changer changer) {
		if (changer == null || changer.lw == null)
			return null;
		else {
			TapecopyTool.DebugOut("DeviceQuery::getDeviceList(changer) start");
			// Only a changer with bit 2 set in its record's flags is listed. Otherwise the result
			// is null, the same result an empty changer gives.
			if ((changer.lw.flags_.intValue() & 2) != 0) {
				return getDeviceList(changer.job, changer.lw);
			} else {
				TapecopyTool.DebugOut("DeviceQuery::getDeviceList Changer not configured: " + changer.name);
				return null;
			}
		}
	}

	/* This level use ASMS_SCSI_Changer's level */
	public Object[] getDeviceList(ASMS_Manager_Job job, ASMS_JLW_Changer_Info info) {
		// A failure to get the SCSI changer handle becomes null, which callers treat as having no
		// devices.
		ASMS_SCSI_Changer scsiChanger;
		try {
			scsiChanger = info.get_ASMS_SCSI_Changer(job.objectHandler);
		} catch (Exception ex) {
			return null;
		}
		if (scsiChanger != null)
			return getDeviceList(job, scsiChanger);
		else
			return null;
	}

	/* This level use ASMS_SCSI_Adapter's level */
	public Object[] getDeviceList(ASMS_Manager_Job job, ASMS_JLW_Adapter_Info info) {
		// Same unwrapping as the changer overload. The adapter handle is then listed for both
		// devices and changers.
		ASMS_SCSI_Adapter scsiAdapter;
		try {
			scsiAdapter = info.get_ASMS_SCSI_Adapter(job.objectHandler);
		} catch (Exception ex) {
			return null;
		}
		if (scsiAdapter != null)
			return getDeviceList(job, scsiAdapter);
		else
			return null;
	}

	// this level use upper levels' level
	public Object[] getDeviceList(ASMS_Manager_Job job, Object object) {

		// Adapters and the manager job are listed for both devices and changers, while a changer
		// is listed only for devices. Any other type, or any exception from enumerate, yields
		// null.
		boolean isManagerLevel = false;
		PASMS_LW_Device_List PLWDevices = new PASMS_LW_Device_List();
		PASMS_LW_Changer_List PLWChangers = new PASMS_LW_Changer_List();
		// Preset to an empty Vector so the changer loop below runs zero times for a changer, whose
		// branch never fills this list.
		PLWChangers.value = new Vector();

		try {
			if (object instanceof ASMS_SCSI_Adapter) {
				((ASMS_SCSI_Adapter) object).enumerate(PLWDevices);
				((ASMS_SCSI_Adapter) object).enumerate(PLWChangers);	
			} else if (object instanceof ASMS_Manager_Job) {
				((ASMS_Manager_Job) object).enumerate(PLWDevices);
				((ASMS_Manager_Job) object).enumerate(PLWChangers);
		
				isManagerLevel = true;
			} else if (object instanceof ASMS_SCSI_Changer) {
				((ASMS_SCSI_Changer) object).enumerate(PLWDevices);
			} else
				throw new Exception("Can't enumerate device from " + object.getClass().getName());

		} catch (Exception ex) {

			return null;
		}

		Vector vector = new Vector();
		// PLWDevices.value is read without a null check, so enumerate must have filled it. A null
		// list throws here, outside the try block.
		for (int i = 0; i < PLWDevices.value.size(); i++) {
			ASMS_JLW_Storage_Device_Info si = (ASMS_JLW_Storage_Device_Info) PLWDevices.value.elementAt(i);

			/*
			 * At the manager level, AUX-shared devices are skipped
			 */
			if ((!isManagerLevel) || (si.flags_.intValue() & 0x20000000) == 0) {
				Device device = new Device(job);
				vector.addElement(device);
				// There is no separator between SCSI ID and LUN. Adapter 1, SCSI ID 3 and LUN 0
				// give "1.30", while the changer ID below gives "1.3.0".
				device.idDevice = "" + si.adapterNo_ + "." + si.scsiID_ + si.lun_;
				device.adapterNo = si.adapterNo_.intValue();
				device.groupID = si.groupName_;
				device.lw = si;
				device.readHW = false;
				device.updateHWInfo();
				device.operation = "";
				device.SCSICommand = "";
			}
		}
		for (int i = 0; i < PLWChangers.value.size(); i++) {
			ASMS_JLW_Changer_Info ci = (ASMS_JLW_Changer_Info) PLWChangers.value.elementAt(i);
			Changer changer = new Changer(job);
			vector.addElement(changer);
			changer.idChanger = "" + ci.adapterNo_ + "." + ci.scsiID_ + "." + ci.lun_;
			changer.adapterNo = ci.adapterNo_.intValue();
			changer.name = ci.name_.trim();
			changer.changerType = "" + ci.type_;
			changer.flags = ci.flags_.intValue();
			changer.status = DmPhysicalQuery.getChangerStatusString(ci.status);
			changer.lw = ci;
			changer.readHW = false;
			changer.updateHWInfo();
			
		}
		// An empty result becomes null, so callers test for null rather than for a zero-length
		// array.
		if (vector.size() == 0)
			return null;
		else {
			Object[] objects = new Object[vector.size()];
			vector.copyInto(objects);
			return objects;
		}
	}
	
	
}
