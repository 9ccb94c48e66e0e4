/*
 * Runs one device-manager operation on a tape drive or a tape library on its own thread, so the
 * panel stays responsive while the backend call blocks. A caller first passes an operation code
 * and a Vector of arguments to setOp, which unpacks them into fields and fetches the backend
 * device or changer handles; start then makes run read those fields. run sets the panel's status
 * text and calls the matching DmPhysicalQuery method. On a zero result it hands a DeviceOperation
 * carrying a post-operation Runnable to the query's opMan to monitor; on failure it releases this
 * client's reservation where it holds one and shows a MsgBox. COMPRESSION is the exception: it
 * reports its outcome directly without monitoring, and destroy drops every reference afterwards.
 */
package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.backend.device.ASMS_SCSI_Changer;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.util.Date;
import java.util.Vector;

/**
 * One instance carries one operation: the fields below are filled by setOp and read by run, so
 * setOp must complete before start.
 */
public class DmNonBlockOp extends Thread{
	/**
	 * Operation codes chosen by the caller, switched on in both setOp and run, and forwarded
	 * unchanged as the op argument of DeviceOperation.
	 */
	static public final int FORMAT = 1;
	static public final int EJECT = 3;
	static public final int ERASE = 2;
	static public final int RETENSION = 4;
	static public final int COPY = 14;
	
	static public final int ERASE_CHANGER = 6;
	static public final int FORMAT_CHANGER = 5;
	static public final int IMPORT = 9;
	static public final int EXPORT = 10;
	static public final int LOAD = 7;
	static public final int UNLOAD = 8;
	static public final int CLEAN = 13;
	
	static public final int MOUNT = 11;
    static public final int DISMOUNT = 12;
	
	static public final int COMPRESSION = 100;
	
	/**
	 * Compared only against the return code of importMedia, never against op, so sharing the value
	 * 10 with EXPORT causes no clash.
	 */
	static public final int CHG_NOT_ALL_TAPES_IMPORTED = 10;
	
	/**
	 * Starts at 0, which matches no case in run, so a thread started without setOp only registers
	 * and unregisters itself.
	 */
	int op = 0;
	Device myDevice; // the source-device to backup/erase/eject...
	Device myDestDevice; // the destination-device
	Media myMedia;
	Changer myChanger;
	String groupName;
	/**
	 * Backend handles obtained through the lw wrappers in setOp; they stay null for operations
	 * that do not need them, for example device is null for IMPORT.
	 */
	ASMS_SCSI_Tape_Device device = null;
	ASMS_SCSI_Tape_Device destDevice = null;
	ASMS_SCSI_Changer changer = null;
	/**
	 * Display strings for the source drive, destination drive and changer; they appear in status
	 * and dialog text and label the monitored DeviceOperation.
	 */
	String tuple;
	String destTuple;
	String chgTuple;
	String name = null;
	Date expDate = null;
	String serialNo = null;
	/**
	 * For ERASE it is passed to eraseMedia as the erase mode; for COMPRESSION it is passed to
	 * setCompression, and the result dialog shows Off for 0 and On for any other value.
	 */
	int mode;
	// mount / dismount
	Integer ejectOrForceFlag;
	/**
	 * Set only by the setOp overloads that take a view; run reaches the panel through this view's
	 * context.
	 */
	DmView view = null;
	DmPhysicalQuery dmPhysicalQuery = null;
	/**
	 * Stored by reference, not copied; run casts it to ASMS_Format_Media_List,
	 * ASMS_Erase_Media_List or ASMS_IE_Media_List depending on op, so the caller must supply that
	 * subtype.
	 */
	Vector mediaList;
	Integer slotNo;
	// mount / dismount slot range
	Integer startSlot;
	Integer endSlot;
	
	/**
	 * For FORMAT and FORMAT_CHANGER run uses the Runnable supplied here; every other successful
	 * operation replaces it with a new DmPostOp before monitoring starts.
	 */
	Runnable postOp = null;
	
	/**
	 * Must be called before start for FORMAT, where run casts the value to DmPostOp and adds the
	 * drive to it.
	 */
	public void setPostOp(Runnable r)
	{
		postOp = r;
	}
	
	/**
	 * Records the view so run can find the panel, then delegates to the query-based overload with
	 * the view's own DmPhysicalQuery.
	 */
	public void setOp(DmPhysicalView view,int op,Vector v) throws Exception
	{
		this.view = view;
		setOp(view.dmPhysicalQuery,op,v);
	}
	
	/**
	 * Dispatches on the view's runtime type; a DmLogicalView's query is handed to the
	 * DmPhysicalQuery overload as well. A view of any other type is recorded but op and its
	 * arguments are left as they were.
	 */
	public void setOp(DmView view,int op,Vector v) throws Exception
	{
		this.view = view;
		if(view instanceof DmPhysicalView)
		{
			setOp(((DmPhysicalView)view).dmPhysicalQuery,op,v);
		}
		else if(view instanceof DmLogicalView)
		{
			setOp(((DmLogicalView)view).dmLogicalQuery,op,v);
		}
	}
	
	/**
	 * Unpacks v according to op; the expected layout is noted on each case. A wrong element type
	 * or too short a Vector throws ClassCastException or ArrayIndexOutOfBoundsException, which the
	 * declared throws clause lets through, and an unknown op only records the query and the code.
	 */
	public void setOp(DmPhysicalQuery dmPhysicalQuery,int op,Vector v) throws Exception
	{
		this.dmPhysicalQuery = dmPhysicalQuery;
		this.op = op;
		switch(this.op)
		{
			// Layout: [Device, String name, Date expiry, String serial number].
			case FORMAT:
				myDevice = (Device)v.elementAt(0);
				device = myDevice.lw.get_ASMS_SCSI_Tape_Device(myDevice.job.objectHandler);
				tuple = myDevice.getTuple();
				name = (String)v.elementAt(1);
				expDate = (Date)v.elementAt(2);
				serialNo = (String)v.elementAt(3);
				break;	
			// Layout: [Changer, media list, String group name]; ERASE_CHANGER, IMPORT and EXPORT
			// use the same layout.
			case FORMAT_CHANGER:
				myChanger = (Changer)v.elementAt(0);
				changer = myChanger.lw.get_ASMS_SCSI_Changer(myChanger.job.objectHandler);
				chgTuple = myChanger.getTuple();
				mediaList = (Vector)v.elementAt(1);
				groupName = (String)v.elementAt(2);	
				break;		
			// Layout: [Device, Integer erase mode, optional Media].
			case ERASE:
				myDevice = (Device)v.elementAt(0);
				device = myDevice.lw.get_ASMS_SCSI_Tape_Device(myDevice.job.objectHandler);
				tuple = myDevice.getTuple();
				mode = ((Integer)v.elementAt(1)).intValue();
				// The Media element is read only when the Vector has exactly three elements; with
				// two elements myMedia stays null and run then leaves it out of the post-operation
				// list.
				myMedia = (v.size()==3)?(Media)v.elementAt(2):null;
				break;
			case ERASE_CHANGER:
				myChanger = (Changer)v.elementAt(0);
				changer = myChanger.lw.get_ASMS_SCSI_Changer(myChanger.job.objectHandler);
				chgTuple = myChanger.getTuple();
				mediaList = (Vector)v.elementAt(1);
				groupName = (String)v.elementAt(2);	
				break;	
			// Layout: [Device]; RETENSION below reads the same single element.
			case EJECT:
				myDevice = (Device)v.elementAt(0);
				device = myDevice.lw.get_ASMS_SCSI_Tape_Device(myDevice.job.objectHandler);
				tuple = myDevice.getTuple();
				break;
			case RETENSION:
				myDevice = (Device)v.elementAt(0);
				device = myDevice.lw.get_ASMS_SCSI_Tape_Device(myDevice.job.objectHandler);
				tuple = myDevice.getTuple();
				break;
			// Layout: [Changer, Integer slot, Device drive, String group name]. No tape handle is
			// fetched for the drive, because LOAD passes the drive's adapter, SCSI ID and LUN from
			// its lw wrapper instead.
			case LOAD:
			case UNLOAD:
				myChanger = (Changer)v.elementAt(0);
				changer = myChanger.lw.get_ASMS_SCSI_Changer(myChanger.job.objectHandler);
				chgTuple = myChanger.getTuple();
				slotNo = (Integer)v.elementAt(1);
				myDevice = (Device)v.elementAt(2);
				tuple = myDevice.getTuple();
				groupName = (String)v.elementAt(3);
				break;
			// Same layout as LOAD; run passes the drive's address to clean, and the drive's tuple
			// appears in the messages.
			case CLEAN:			
				myChanger = (Changer)v.elementAt(0);
				changer = myChanger.lw.get_ASMS_SCSI_Changer(myChanger.job.objectHandler);
				chgTuple = myChanger.getTuple();
				slotNo = (Integer)v.elementAt(1);
				myDevice = (Device)v.elementAt(2);
				tuple = myDevice.getTuple();
				groupName = (String)v.elementAt(3);
				break;
			case IMPORT:
			case EXPORT:
				myChanger = (Changer)v.elementAt(0);
				changer = myChanger.lw.get_ASMS_SCSI_Changer(myChanger.job.objectHandler);
				chgTuple = myChanger.getTuple();
				mediaList = (Vector)v.elementAt(1);
				groupName = (String)v.elementAt(2);	
				break;	

			// Layout: [Changer, Integer start slot, Integer end slot, Integer flag, String group
			// name]; all three Integers are passed through to mount or dismount unchanged.
			case MOUNT:
			case DISMOUNT:
				myChanger = (Changer)v.elementAt(0);
				changer = myChanger.lw.get_ASMS_SCSI_Changer(myChanger.job.objectHandler);
				chgTuple = myChanger.getTuple();
				startSlot = (Integer)v.elementAt(1);
				endSlot = (Integer)v.elementAt(2);
				ejectOrForceFlag = (Integer)v.elementAt(3);
				groupName = (String)v.elementAt(4);

				break;	
			// Layout: [source Device, destination Device]; both tape handles are fetched because
			// copyMedia takes both.
			case COPY:
				myDevice = (Device)v.elementAt(0);
				myDestDevice = (Device)v.elementAt(1);
				device = myDevice.lw.get_ASMS_SCSI_Tape_Device(myDevice.job.objectHandler);
				destDevice = myDestDevice.lw.get_ASMS_SCSI_Tape_Device(myDestDevice.job.objectHandler);
				tuple = myDevice.getTuple();
				destTuple = myDestDevice.getTuple();
				break;
			// Layout: [Device, Integer mode].
			case COMPRESSION:
				myDevice = (Device)v.elementAt(0);
				device = myDevice.lw.get_ASMS_SCSI_Tape_Device(myDevice.job.objectHandler);
				tuple = myDevice.getTuple();
				mode = ((Integer)v.elementAt(1)).intValue();
				break;				
				
		}
	}
	
	/**
	 * Re-selects the panel's currently selected row so its detail display is rebuilt. It returns
	 * without effect when view is null, is neither view type, has a null context, or when no row
	 * is selected.
	 */
	public void refreshViews()
	{	
		Object node = null;
		if(view==null)
			return;
		if(view instanceof DmPhysicalView)
			node = ((DmPhysicalView)view).context;
		else if(view instanceof DmLogicalView)
			node = ((DmLogicalView)view).context;
		if(node!=null){
			// reselect the current row so the views pick up the new state
			if(((DmPanel)node).isPhysicalView()){
				// The panel's own isPhysicalView flag, not the type of view, decides which
				// server's table is used; getSelectedRow returning -1 means there is nothing to
				// refresh.
				int i =DmPhysicalView.server(node).getSelectedRow();
				if(i == -1 ){
					return;
				}else{
					
					DmPhysicalView.server(node).deselectRow(i, false);
					DmPhysicalView.server(node).selectRow(i, true);
				}
			}else{
				int i =DmLogicalView.server(node).getSelectedRow();
				if(i==-1){
					return;

				}else{
					DmLogicalView.server(node).deselectRow(i, false);
					DmLogicalView.server(node).selectRow(i, true);
				}
			}
		}
	}
	
	/**
	 * Runs on the new thread after start. The panel p is taken from the view's context, so this
	 * method relies on setOp having been called through one of the view overloads. Each case ends
	 * in break, leading to the unregister call at the end.
	 */
	public void run()
	{
		DmPanel p = null;
		if(view!=null)
		{
			if(view instanceof DmPhysicalView)
			{
				p = (DmPanel)((DmPhysicalView)view).context;
				if (op != COPY)
					((DmPhysicalView)view).getSelectedRow();
			}
			else if(view instanceof DmLogicalView)
			{
				p = (DmPanel)((DmLogicalView)view).context;
				if(op!=COPY)
					((DmLogicalView)view).getSelectedRow();
			}
		}
		// Registers with the top frame before the backend call; the matching
		// unregisterWorkingThread comes after the switch.
		p.topFrame.registerWorkingThread(this);
		
		int result;
		Vector v;
		switch(op)
		{
			// FORMAT reuses the caller's postOp and only appends the drive to it, unlike the other
			// drive operations, which build a fresh DmPostOp.
			case FORMAT:
				p.setEnumStatus(TopFrame.stringManager.getString("msgFormating"));
				result = dmPhysicalQuery.formatMedia(device,myDevice.lw.flags_,name,expDate,serialNo,tuple);
				if(result == 0) //execute successfully
				{
					((DmPostOp)postOp).addParam(myDevice);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),myDevice.groupID,tuple,op,
							TopFrame.stringManager.getString("Success_format")+tuple,
							TopFrame.stringManager.getString("Fail_format")+tuple,
							postOp);
					// Monitoring is keyed by the drive's adapter number, SCSI ID and LUN, which
					// lets the operation manager tell which drive the outcome belongs to.
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorDeviceOp(myDevice.lw.adapterNo_,myDevice.lw.scsiID_,myDevice.lw.lun_,devOp);
				}
				else
				{
					// On failure a reservation this client holds is released, since no monitored
					// completion will run the post-operation step.
					if(myDevice.isLockedByMe())
						DmPhysicalView.server(p).reserve(myDevice,false,false);
					// Any non-zero result shows an error dialog with DmPhysicalQuery.errString of
					// the code, except -1008, which fails silently; every case below follows the
					// same rule.
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_format")+tuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);
				}
				break;
			// ERASE resets the status to Ready as soon as the call returns, before the result is
			// checked.
			case ERASE:
				p.setEnumStatus(TopFrame.stringManager.getString("msgErasing"));
				result = dmPhysicalQuery.eraseMedia(device,myDevice.lw.flags_,mode,tuple,myDevice.mediaType);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result == 0) //execute successfully
				{
					v = new Vector();
					v.addElement(myDevice);
					if(myDevice.isLockedByMe() && myMedia!=null)
						v.addElement(myMedia);
					// The post-operation list always holds the drive; it holds the media too only
					// when this client holds the lock and a Media was given. The last argument is
					// 6 when the lock is held and 3 otherwise.
					postOp = new DmPostOp(v,view.getSessionHost(),(myDevice.isLockedByMe())?6:3);
					((DmPostOp)postOp).setView(view);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),myDevice.groupID,tuple,op,
							TopFrame.stringManager.getString("Success_erase")+tuple,
							TopFrame.stringManager.getString("Fail_erase")+tuple,
							postOp);
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorDeviceOp(myDevice.lw.adapterNo_,myDevice.lw.scsiID_,myDevice.lw.lun_,devOp);
				}
				else
				{
					if(myDevice.isLockedByMe())
						DmPhysicalView.server(p).reserve(myDevice,false,false);
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_erase")+tuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);	
				}
				break;
			// EJECT passes the lock state to DmPostOp as a boolean rather than a numeric code;
			// RETENSION below does the same.
			case EJECT:
				p.setEnumStatus(TopFrame.stringManager.getString("msgEjecting"));
				result = dmPhysicalQuery.eject(device,myDevice.lw.flags_,tuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result == 0) //execute successfully
				{
					v = new Vector();
					v.addElement(myDevice);
					postOp = new DmPostOp(v,view.getSessionHost(),myDevice.isLockedByMe());
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),myDevice.groupID,tuple,op,
							TopFrame.stringManager.getString("Success_eject")+tuple,
							TopFrame.stringManager.getString("Fail_eject")+tuple,
							postOp);
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorDeviceOp(myDevice.lw.adapterNo_,myDevice.lw.scsiID_,myDevice.lw.lun_,devOp);
				}
				else
				{
					if(myDevice.isLockedByMe())
						DmPhysicalView.server(p).reserve(myDevice,false,false);
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
							TopFrame.stringManager.getString("Fail_eject")+tuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);
				}
				break;
			case RETENSION:
				p.setEnumStatus(TopFrame.stringManager.getString("msgRetension"));
				result = dmPhysicalQuery.retension(device,myDevice.lw.flags_,tuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result == 0) //execute successfully
				{
					v = new Vector();
					v.addElement(myDevice);
					postOp = new DmPostOp(v,view.getSessionHost(),myDevice.isLockedByMe());
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),myDevice.groupID,tuple,op,
							TopFrame.stringManager.getString("Success_retension")+tuple,
							TopFrame.stringManager.getString("Fail_retension")+tuple,
							postOp);
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorDeviceOp(myDevice.lw.adapterNo_,myDevice.lw.scsiID_,myDevice.lw.lun_,devOp);
				}
				else
				{
					if(myDevice.isLockedByMe())
						DmPhysicalView.server(p).reserve(myDevice,false,false);
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
							TopFrame.stringManager.getString("Fail_retension")+tuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);	
				}
				break;				
			// Library-wide operations are monitored with monitorGroupOp under the group name
			// instead of a drive address, and on failure no reservation is released.
			case FORMAT_CHANGER:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryFormating"));
				result = dmPhysicalQuery.formatChangerMedia(changer,(ASMS_Format_Media_List)mediaList,groupName,chgTuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					// Like FORMAT, this uses the caller's postOp unchanged.
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_format_library")+chgTuple,
							TopFrame.stringManager.getString("Fail_format_library")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_format_library")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;
		
			// From here on, each successful changer operation builds its post-operation step from
			// the changer handle and the group name, with code 7.
			case ERASE_CHANGER:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryErasing"));
				result = dmPhysicalQuery.eraseChangerMedia(changer,(ASMS_Erase_Media_List)mediaList,groupName,chgTuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_erase_library")+chgTuple,
							TopFrame.stringManager.getString("Fail_erase_library")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
							TopFrame.stringManager.getString("Fail_erase_library")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;
			// LOAD moves the tape from slotNo into the drive identified by its adapter, SCSI ID
			// and LUN.
			case LOAD:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryLoading"));
				result = dmPhysicalQuery.loadMedia(changer,slotNo,myDevice.lw.adapterNo_,myDevice.lw.scsiID_,myDevice.lw.lun_,groupName,chgTuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_load")+chgTuple,
							TopFrame.stringManager.getString("Fail_load")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
							TopFrame.stringManager.getString("Fail_load")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;
			// UNLOAD takes only the slot, so the drive given to setOp is used for nothing here.
			case UNLOAD:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryUnloading"));
				result = dmPhysicalQuery.unloadMedia(changer,slotNo,groupName,chgTuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_unload")+chgTuple,
							TopFrame.stringManager.getString("Fail_unload")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
							TopFrame.stringManager.getString("Fail_unload")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;
			// The messages name both the drive tuple and the library tuple, because the clean acts
			// on a drive inside the library.
			case CLEAN:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryCleaning"));
				result = dmPhysicalQuery.clean(changer,slotNo,myDevice.lw.adapterNo_,myDevice.lw.scsiID_,myDevice.lw.lun_,groupName);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_clean")+tuple+
							TopFrame.stringManager.getString("msgAt")+
							TopFrame.stringManager.getString("Library")+" "+chgTuple,
							TopFrame.stringManager.getString("Fail_clean")+tuple+
							TopFrame.stringManager.getString("msgAt")+
							TopFrame.stringManager.getString("Library")+" "+chgTuple,							
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),1,
							TopFrame.stringManager.getString("Fail_clean")+tuple+
							" @ "+TopFrame.stringManager.getString("Library")+" "+chgTuple											
							+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;
			// Three failure outcomes: a result of CHG_NOT_ALL_TAPES_IMPORTED (10) shows a warning
			// dialog of type 3 instead of an error, -1008 shows nothing, and any other non-zero
			// code shows the usual error dialog.
			case IMPORT:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryImproting"));
				result = dmPhysicalQuery.importMedia(changer,(ASMS_IE_Media_List)mediaList,groupName,chgTuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_import")+chgTuple,
							TopFrame.stringManager.getString("Fail_import")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result == CHG_NOT_ALL_TAPES_IMPORTED)
						(new MsgBox(
								TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),3,
								TopFrame.stringManager.getString("Warning.Import")))
						.setVisible(true);
					else if(result!=-1008)
						(new MsgBox(
						TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
						TopFrame.stringManager.getString("Fail_import")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
						DmPhysicalQuery.errString(result)))
						.setVisible(true);		
				}
				break;
			// EXPORT mirrors IMPORT, without the partial-import warning.
			case EXPORT:
				p.setEnumStatus(TopFrame.stringManager.getString("msgLibraryExporting"));
				result = dmPhysicalQuery.exportMedia(changer,(ASMS_IE_Media_List)mediaList,groupName,chgTuple);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_export")+chgTuple,
							TopFrame.stringManager.getString("Fail_export")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_export")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;	
			// The slot range and flag come straight from setOp; the range is not checked here.
			case MOUNT:
				p.setEnumStatus(TopFrame.stringManager.getString("msgChangerMounting"));
				result = dmPhysicalQuery.mount(changer,startSlot, endSlot, ejectOrForceFlag,groupName,tuple);
				
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_mount")+chgTuple,
							TopFrame.stringManager.getString("Fail_mount")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_mount")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;	
				
			// DISMOUNT mirrors MOUNT, calling dismount with the same arguments.
			case DISMOUNT:
				p.setEnumStatus(TopFrame.stringManager.getString("msgChangerDismounting"));
				result = dmPhysicalQuery.dismount(changer,startSlot, endSlot, ejectOrForceFlag,groupName,tuple);
				
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result==0)
				{
					v = new Vector();
					v.addElement(changer);
					v.addElement(groupName);
					postOp = new DmPostOp(v,view.getSessionHost(),7);
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),groupName,chgTuple,op,
							TopFrame.stringManager.getString("Success_dismount")+chgTuple,
							TopFrame.stringManager.getString("Fail_dismount")+chgTuple,
							postOp);			
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorGroupOp(devOp);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+TopFrame.stringManager.getString("msgOpenParen")+dmPhysicalQuery.hostname+TopFrame.stringManager.getString("msgCloseParen"),0,
							TopFrame.stringManager.getString("Fail_dismount")+chgTuple+TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);		
				}
				break;	
			// COPY reads from the source drive and writes to the destination; monitoring,
			// reservation release and the lock state all follow the destination.
			case COPY:
				p.setEnumStatus(TopFrame.stringManager.getString("msgCopying"));
				// Group IDs are compared with equals; differentGroup is passed to copyMedia and
				// also decides whether the source is refreshed afterwards.
				boolean differentGroup = !myDevice.groupID.equals(myDestDevice.groupID);
				// When the row selected in the view belongs to the source drive, the panel's top
				// buttons are disabled before the copy starts. Their state is not restored here.
				if(view instanceof DmPhysicalView) {
					Object selDev = ((DmPhysicalView)view).get();
					Object mediaDevice = ((DmPhysicalView)view).getMediaDevice(selDev);
					
					if ((mediaDevice != null) && (mediaDevice.equals(myDevice)))
						((DmPanel)((DmPhysicalView)view).context).enableTopButtons(false);
				} else if (view instanceof DmLogicalView) {
					Object selDev = ((DmLogicalView)view).get();
					Object mediaDevice = ((DmLogicalView)view).getMediaDevice(selDev);
					
					if ((mediaDevice != null) && (mediaDevice.equals(myDevice)))
						((DmPanel)((DmLogicalView)view).context).enableTopButtons(false);					
				}
				result = dmPhysicalQuery.copyMedia(device,myDevice.lw.flags_,destDevice,myDestDevice.lw.flags_,tuple,destTuple,differentGroup);
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				if(result == 0) //execute successfully
				{
					v = new Vector();
					
					// The destination is always refreshed afterwards. The source is added only
					// when it lies in another group, for example a copy within one group refreshes
					// just the destination.
					if(differentGroup)
						v.addElement(myDevice);
					v.addElement(myDestDevice);
					postOp = new DmPostOp(v,view.getSessionHost(),myDestDevice.isLockedByMe());
					// The label joins both tuples with " -> ", so the monitored entry names the
					// source and the target.
					DeviceOperation devOp = new DeviceOperation(view.getSessionHost(),myDevice.groupID,tuple+" -> "+destTuple,op,
							TopFrame.stringManager.getString("Success_copy")+tuple+" "+
							TopFrame.stringManager.getString("to_device")+" "+
							destTuple,
							TopFrame.stringManager.getString("Fail_copy")+tuple+" "+
							TopFrame.stringManager.getString("to_device")+" "+
							destTuple,
							postOp);
					DmPhysicalView.server(p).dmPhysicalQuery.opMan.monitorDeviceOp(myDestDevice.lw.adapterNo_,myDestDevice.lw.scsiID_,myDestDevice.lw.lun_,devOp);
				}
				else
				{
					// Only the destination's reservation is released on failure; the source's is
					// left as it is.
					if(myDestDevice.isLockedByMe())
						DmPhysicalView.server(p).reserve(myDestDevice,false,false);
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_copy")+tuple+" "+
							TopFrame.stringManager.getString("to_device")+" "+
							destTuple+
							TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);	
				}
				break;
			// COMPRESSION completes inside this thread: no DeviceOperation is monitored, and the
			// result dialog is shown as soon as the call returns.
			case COMPRESSION:
				// busy is raised around the blocking call and cleared before the views are
				// refreshed, so the re-selected row shows the device as no longer busy.
				myDevice.busy = true;
				p.setEnumStatus(TopFrame.stringManager.getString("msgSettingCompression"));
				result = dmPhysicalQuery.setCompression(device,myDevice.lw.flags_,mode,tuple);
				
				p.setEnumStatus(TopFrame.stringManager.getString("Ready"));
				myDevice.busy = false;

				refreshViews();
				
				// When this client holds the lock, the device's flags are re-read from the query
				// before observers are notified, so they see the new compression state; the
				// reservation is then released.
				if(myDevice.isLockedByMe()){
					DmPhysicalView.server(p).dmPhysicalQuery.updateDeviceFlag(myDevice);
					// setChanged precedes notifyObservers so the notification is marked as a
					// change.
					myDevice.setChanged();
					myDevice.notifyObservers();
					DmPhysicalView.server(p).reserve(myDevice,false,false);
				}
				// The success dialog uses type 1 and shows Off or On from mode: mode 0 gives
				// "(Off)", and mode 1 gives "(On)".
				if(result == 0){
					(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",1,
							TopFrame.stringManager.getString("Success_set_compression")+
							"("+((mode==0)?TopFrame.stringManager.getString("Off"):TopFrame.stringManager.getString("On"))+
							"): "+
							tuple))
							.setVisible(true);
				}
				else
				{
					if(result!=-1008)
						(new MsgBox(
							TopFrame.stringManager.getString("Device_Manager")+" ["+dmPhysicalQuery.hostname+"]",0,
							TopFrame.stringManager.getString("Fail_set_compression")+
							tuple+							
							TopFrame.stringManager.getString("msgReturnCode")+
							DmPhysicalQuery.errString(result)))
							.setVisible(true);	
				}
				break;
			// An op code without a case, such as the initial 0, does nothing between registration
			// and unregistration.
			default:
		}
		p.topFrame.unregisterWorkingThread(this);
	}
	
	/**
	 * Drops this object's references and also calls destroy on the view and the query it was
	 * handed. mediaList is cleared in place, and because setOp stored the caller's own Vector, the
	 * caller's list is emptied as well.
	 */
	public void destroy()
	{
		Debug.out(1073741824,getClass().getName() + " destory(): Called");

		myDevice = null;
		myDestDevice = null;
		myMedia = null;
		myChanger = null;
		groupName = null;
		device = null;
		destDevice = null;
		changer = null;
		expDate = null;
		serialNo = null;
		
		// Each shared object is destroyed at most once, and only when it was set.
		if (view != null) {
			view.destroy();
			view = null;
		}
		
		if (dmPhysicalQuery != null) {
			dmPhysicalQuery.destroy();
			dmPhysicalQuery = null;
		}
		
		if (mediaList != null) {
			mediaList.clear();
			mediaList = null;
		}

		postOp = null;
	}
}
