package cai.arcserve.device;

import cai.arcserve.backend.device.ASMS_Erase_Media_List;
import cai.arcserve.backend.device.ASMS_Format_Media_List;
import cai.arcserve.backend.device.ASMS_IE_Media_List;
import cai.arcserve.backend.device.ASMS_SCSI_Tape_Device;
import cai.arcserve.common.MsgBox;
import cai.util.Debug;

import java.util.Date;
import java.util.Vector;

/**
	Abstract class implementing data model for Device Manager view.
	This class provides basic device operations such as reserve, load,
	unload and mount etc. for the physical and logical views.
	<p>
	Sub-classes {@link DmPhysicalView} and {@link DmLogicalView} are responsible
	for implementing abstract methods for their respective views.
*/
abstract public class DmView {

	public static final int SLOT_PER_FOLDER = 50;
	public static final int INITCAP = 50;

	/**
		Returns the session host name.
	*/
	abstract public String getSessionHost();

	/**
		Copy tape non-block operation.
	*/
	public void copy_t(Device SourceDev, Device TargetDev)
	{
		try {
            DmNonBlockOp nbop = new DmNonBlockOp();
            Vector args = null;
            args = new Vector();
            args.addElement(SourceDev);
            args.addElement(TargetDev);
			// The number passed to setOp selects the operation, and the element order in args must
			// match what that operation reads: source device first, then target.
			nbop.setOp(this, 14, args);
			nbop.start();
		} catch (Exception e) {
			// Exceptions from building or starting the operation stop here. They are reported
			// through busyRequest and never reach the caller, so the catch blocks in the
			// int-returning wrappers do not see them.
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Retension non-block operation.
	*/
	public void retension_t(Device dev) {
		try {
            DmNonBlockOp nbop = new DmNonBlockOp();
            Vector args = null;
            args = new Vector();
            args.addElement(dev);
			// Operation 4 takes a one-element list holding the device.
			nbop.setOp(this, 4, args);
			nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Retensions device. This api returns immediately after starting
		a non-block operation to do the actual job.
		@param obj device object reference
		@return error code of the operation.
	*/
	public int retension(Object obj) {
		if ((obj == null) || (!(obj instanceof Device))) {
			Debug.out(2097152, "Device is not selected");
        	return -1;
		}
		try {
			// A return of 0 means only that the request was handed to a non-block operation. The
			// result of the retension itself is not reported here.
			retension_t((Device)obj);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
    }

	/**
		Ejects the device. This api returns immediately after starting
		a non-block operation to do the actual job.
		@param obj device object reference
		@return error code of the operation.
	*/
	public int eject(Object obj) {
		if ((obj == null) || (!(obj instanceof Device))) {
			Debug.out(2097152, "Device is not selected");
        	return -1;
		}
		try {
			// As with retension, 0 only says the eject operation was started.
			eject_t((Device)obj);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
    }

	/**
		Ejects the device nonblock operation
	*/
	public void eject_t(Device dev) {
		try {
      DmNonBlockOp nbop = new DmNonBlockOp();
      Vector args = null;
      args = new Vector();
      args.addElement(dev);
			// Operation 3 takes the device as its only argument.
			nbop.setOp(this, 3, args);
			nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Reserve device shortcut.
		<p>
		This is just overloading of the reserve method with default value
		for <code>showReserveFailed</code> parameter.
		@param obj device object reference
		@param reserve reserve the device if true
		@return error code of the operation.
	*/
	public int reserve(Object obj, boolean reserve) {
		// Passing true shows a message box for both success and failure.
		return reserve(obj, reserve, true);
	}

	/**
		Reserves or unreserves device. The request is sent to the query of
		this view; on success the lock state of the device is updated.
		<p>
		On unreserve, if the lock count of the device is not one, the lock is
		released and -1 is returned without sending the request.
		@param obj device object reference
		@param reserve - true=reserve, false=unreserve
		@param showReserveFailed - true to show the result message
		@return error code of the operation.
	*/
	public int reserve(Object obj, boolean reserve, boolean showReserveFailed) {
		// rc stays -1 when this view is neither a DmPhysicalView nor a DmLogicalView, so no
		// request is sent and -1 is returned.
		int rc = -1;

		if ((obj == null) || (!(obj instanceof Device))) {
			Debug.out(2097152, "Device is not selected");
        	return -1;
		}
		try {
			DmPhysicalView physical_view;
			DmLogicalView logical_view;
			String msg;
			Device dev = (Device)obj;
			// The backend device is fetched before the unreserve check, so an exception here
			// returns -1 even for a request that would have taken the early unreserve path.
			ASMS_SCSI_Tape_Device dmdev =
				dev.lw.get_ASMS_SCSI_Tape_Device(dev.job.objectHandler);
			// On unreserve, a device not held by exactly one lock only gets its lock released
			if (!reserve) {
				// Checking the lock count and releasing the lock inside one block synchronized on
				// the device means other threads synchronizing on the same device cannot change
				// the count between the two steps. The caller gets -1 even though the lock was
				// released.
				synchronized (obj) {
					if (dev.getLockCount() != 1) {
						dev.setLock(reserve);
						rc = -1;
						return rc;
					}
				}
			}
			if (this instanceof DmPhysicalView) {
				physical_view = (DmPhysicalView)this;
				rc = physical_view.dmPhysicalQuery.reserve(dmdev, reserve);
				if (rc == 0) {
					// The local lock state changes only after the query returns 0. On any other
					// code the device keeps its previous lock state.
					dev.setLock(reserve);
					msg = (reserve) ? TopFrame.stringManager.getString("Success_reserve") : TopFrame.stringManager.getString("Success_unreserve");
					// This flag gates the success message as well as the failure message; when
					// false, no box is shown at all.
					if (showReserveFailed) {
						new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + physical_view.dmPhysicalQuery.hostname + TopFrame.stringManager.getString("msgCloseParen"), 1, msg + dev.getTuple()).setVisible(true);
					}
				} else {
					msg = (reserve) ? TopFrame.stringManager.getString("msgReserveFailed") : TopFrame.stringManager.getString("msgUnreserveFailed");
					if (showReserveFailed) {
						new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + physical_view.dmPhysicalQuery.hostname + TopFrame.stringManager.getString("msgCloseParen"),0, msg +
					    dev.getTuple() + TopFrame.stringManager.getString("msgReturnCode") +  DmPhysicalQuery.errString(rc)
					     ).setVisible(true);
					}
				}
			} else if (this instanceof DmLogicalView) {
				logical_view = (DmLogicalView)this;
				rc = logical_view.dmLogicalQuery.reserve(dmdev, reserve);
				if (rc == 0) {
					dev.setLock(reserve);
					msg = (reserve) ? TopFrame.stringManager.getString("Success_reserve") : TopFrame.stringManager.getString("Success_unreserve");
					if (showReserveFailed) {
						new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + logical_view.dmLogicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 1, msg + dev.getTuple()).setVisible(true);
					}
				} else {
					msg = (reserve) ? TopFrame.stringManager.getString("msgReserveFailed") : TopFrame.stringManager.getString("msgUnreserveFailed");
					if (showReserveFailed) {
						new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + logical_view.dmLogicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"),0, msg +
					    dev.getTuple() + TopFrame.stringManager.getString("msgReturnCode") +  DmPhysicalQuery.errString(rc)
					     ).setVisible(true);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			rc = -1;
		}
		return rc;
	}

	/**
		Kills or revives picker.
		<p>
		The request is sent to the query of this view and a message box
		reports the result.
		@param dev changer object reference
		@param kill revive the picker if false
		@return error code of the operation.
	*/
	public int killRevive(Changer dev, boolean kill) {
		int rc = -1;

		if ((dev == null)) {
			Debug.out(2097152, "Changer is not selected");
        	return -1;
		}
		try {
			DmPhysicalView physical_view;
			DmLogicalView logical_view;
			String msg;
			if (this instanceof DmPhysicalView) {
				physical_view = (DmPhysicalView)this;
				// The picker is addressed by the adapter number, SCSI ID and LUN of the changer's
				// backend object.
				rc = physical_view.dmPhysicalQuery.killRevive(
						dev.lw.adapterNo_, dev.lw.scsiID_, dev.lw.lun_, kill);
				// Unlike reserve, the result is always shown in a message box; there is no flag to
				// suppress it.
				if (rc == 0) {
					msg = (kill) ? TopFrame.stringManager.getString("Success_kill") : TopFrame.stringManager.getString("Success_revive");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + physical_view.dmPhysicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 1, msg + dev.getTuple()).setVisible(true);
				} else {
					msg = (kill) ? TopFrame.stringManager.getString("msgKillFailed") : TopFrame.stringManager.getString("msgReviveFailed");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + physical_view.dmPhysicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 0, msg +
					    dev.getTuple() + TopFrame.stringManager.getString("msgReturnCode") +  DmPhysicalQuery.errString(rc)
					     ).setVisible(true);
				}
			} else {
				// Any view that is not a DmPhysicalView is cast to DmLogicalView. If the cast
				// fails, the exception is caught below and -1 is returned.
				logical_view = (DmLogicalView)this;
				rc = logical_view.dmLogicalQuery.killRevive(
						dev.lw.adapterNo_, dev.lw.scsiID_, dev.lw.lun_, kill);
				if (rc == 0) {
					msg = (kill) ? TopFrame.stringManager.getString("Success_kill") : TopFrame.stringManager.getString("Success_revive");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + logical_view.dmLogicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 1, msg + dev.getTuple()).setVisible(true);
				} else {
					msg = (kill) ? TopFrame.stringManager.getString("msgKillFailed") : TopFrame.stringManager.getString("msgReviveFailed");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + logical_view.dmLogicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 0, msg +
					    dev.getTuple() + TopFrame.stringManager.getString("msgReturnCode") +  DmPhysicalQuery.errString(rc)
					     ).setVisible(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			rc = -1;
		}
		return rc;
	}

	/**
		Enables/disables device.
		<p>
		The request is sent to the query of this view and a message box
		reports the result.
		@param dev device object reference
		@param disable enables the device if false
		@return error code of the operation.
	*/
	public int enableDisable(Device dev, boolean disable) {
		int rc = -1;

		if ((dev == null)) {
			Debug.out(2097152, "Device is not selected");
        	return -1;
		}
		try {
			DmPhysicalView physical_view;
			DmLogicalView logical_view;
			String msg;
			if (this instanceof DmPhysicalView) {
				physical_view = (DmPhysicalView)this;
				// Besides the SCSI address, the group name of the device is sent with the request.
				rc = physical_view.dmPhysicalQuery.enableDisable(
					dev.lw.adapterNo_,
					dev.lw.scsiID_,
					dev.lw.lun_,
					dev.lw.groupName_,
					disable);
				if (rc == 0) {
					msg = (disable) ? TopFrame.stringManager.getString("Success_disable") : TopFrame.stringManager.getString("Success_enable");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + physical_view.dmPhysicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 1, msg + dev.getTuple()).setVisible(true);
				} else {
					msg = (disable) ? TopFrame.stringManager.getString("msgDisableFailed") : TopFrame.stringManager.getString("msgEnableFailed");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + physical_view.dmPhysicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 0, msg +
					    dev.getTuple() + TopFrame.stringManager.getString("msgReturnCode") +  DmPhysicalQuery.errString(rc)
					     ).setVisible(true);
				}
			} else {
				// As in killRevive, any view that is not a DmPhysicalView is cast to
				// DmLogicalView, and a failed cast returns -1 through the catch below.
				logical_view = (DmLogicalView)this;
				rc = logical_view.dmLogicalQuery.enableDisable(
					dev.lw.adapterNo_,
					dev.lw.scsiID_,
					dev.lw.lun_,
					dev.lw.groupName_,
					disable);
				if (rc == 0) {
					msg = (disable) ? TopFrame.stringManager.getString("Success_disable") : TopFrame.stringManager.getString("Success_enable");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + logical_view.dmLogicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 1, msg + dev.getTuple()).setVisible(true);
				} else {
					msg = (disable) ? TopFrame.stringManager.getString("msgDisableFailed") : TopFrame.stringManager.getString("msgEnableFailed");
					new MsgBox(TopFrame.stringManager.getString("Device_Manager") + TopFrame.stringManager.getString("msgOpenParen") + logical_view.dmLogicalQuery.hostname + 	 TopFrame.stringManager.getString("msgCloseParen"), 0, msg +
					    dev.getTuple() + TopFrame.stringManager.getString("msgReturnCode") +  DmPhysicalQuery.errString(rc)
					     ).setVisible(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			rc = -1;
		}
		return rc;
	}

	/**
          * set tape drive compression value
	  * @param dev device object reference
	  * @param compression compression value
	*/
	public void setCompression_t(Device dev, int compression) {
		try {
      DmNonBlockOp nbop = new DmNonBlockOp();
      Vector args = null;
      args = new Vector();
      args.addElement(dev);
      // Compression is boxed because a Vector holds only objects. Operation 100 reads the device
      // first, then this value.
      args.addElement(new Integer(compression));
			nbop.setOp(this, 100, args);
			nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

    /**
          * Set tape drive compression value.
	  * @param obj device object reference
	  * @param compression compression value
	*/
	public int setCompression(Object obj, int compression) {
		if ((obj == null) || (!(obj instanceof Device))) {
			Debug.out(2097152, "Device is not selected");
      return -1;
		}
		try {
			// 0 only says the compression operation was started; its result is not reported here.
			setCompression_t((Device)obj, compression);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
  	}

	/**
		Loads/unloads media on a drive as a non-block operation.
		@param p_chgr changer object reference
		@param p_srcSlotNum slot number of the media
		@param p_load load if true, else unload
		@param p_drive tape drive target for the load/unload operation
		@param p_sessionHost client machine name from where the operation is performed
	*/
	public void loadUnloadMedia_t(Changer                    p_chgr,
									int                        p_srcSlotNum,
									boolean                    p_load,
									Device                     p_drive,
									String                     p_sessionHost)
    {
		try {
      DmNonBlockOp nbop = new DmNonBlockOp();
      Vector args = null;
      args = new Vector();
      args.addElement(p_chgr);
      args.addElement(new Integer(p_srcSlotNum));
      args.addElement(p_drive);
      args.addElement(p_sessionHost);
			// Operation 7 loads and 8 unloads. Both read the changer, slot number, drive and
			// session host in this order.
			nbop.setOp(this,(p_load)?7:8, args);
			nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}

    return;
    }

	/**
		Mount/dismount media as a non-block operation.
		@param p_chgr changer object reference
		@param p_srcSlotNum source slot number
		@param p_dstSlotNum destination slot number
		@param mount mount if true, otherwise dismount
		@param p_writeProtect write protect the media if true
		@param p_sessionHost client machine name from where the operation is performed
	*/
	public void mountDismount_t(Changer  p_chgr,
										 int                        p_srcSlotNum,
                     int                        p_dstSlotNum,
										 boolean mount,
 									   boolean                    p_writeProtect,
										 String                     p_sessionHost) {
		try {
      DmNonBlockOp nbop = new DmNonBlockOp();
      Vector args = null;
      args = new Vector();
      args.addElement(p_chgr);
      args.addElement(new Integer(p_srcSlotNum));
      args.addElement(new Integer(p_dstSlotNum));
      // The write-protect flag is sent as Integer 1 or 0, not as a Boolean, between the
      // destination slot and the session host.
      args.addElement(new Integer((p_writeProtect)?1:0));
      args.addElement(p_sessionHost);
			// Operation 11 mounts and 12 dismounts; both read the same argument list.
			nbop.setOp(this,mount?11:12, args);
			nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Imports/Exports set of media on a changer as a non-block operation.
		@param p_chgr changer object reference
		@param p_medialist list of media to be imported or exported
		@param p_import import if true, else export
		@param p_sessionHost client machine name from where the operation is performed
	*/
	public void importExportMedia_t(Changer 	p_chgr,
									  ASMS_IE_Media_List 	p_medialist,
									  boolean               p_import,
									  String 				p_sessionHost) {
		try {
      DmNonBlockOp nbop = new DmNonBlockOp();
      Vector args = null;
      args = new Vector();
      args.addElement(p_chgr);
      args.addElement(p_medialist);
      args.addElement(p_sessionHost);
			// Operation 9 imports and 10 exports, using the same argument list.
			nbop.setOp(this,(p_import)?9:10, args);
			nbop.start();
    } catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
  }

	/**
		Formats media on a changer as a non-block operation.
		<p>
		The operation runs with the media list; a post operation is set up
		with the changer, the session host and <code>p_argsVector</code>.
		@param p_chgr changer object reference
		@param p_medialist ASMS_Format_Media_List object.
		@param p_sessionHost client machine name from where the operation is performed
		@param p_argsVector arguments for the post operation
	*/
	public void formatChangerMedia_t(Changer 			p_chgr,
										ASMS_Format_Media_List 			p_medialist,
										String                          p_sessionHost,
										Vector                          p_argsVector) {

		try {
            DmNonBlockOp nbop = new DmNonBlockOp();
            Vector postArgs = null;
            postArgs = new Vector();
            postArgs.addElement(p_chgr);
            postArgs.addElement(p_sessionHost);
            postArgs.addElement(p_argsVector);
            // Post operation 2 gets the changer, the caller's session host and the caller's
            // vector. The view's own getSessionHost() is passed to DmPostOp separately, and the
            // two hosts need not be the same.
            nbop.setPostOp(new DmPostOp(this, 2, postArgs, getSessionHost()));
            Vector args = null;
            args = new Vector();
            args.addElement(p_chgr);
            args.addElement(p_medialist);
            args.addElement(p_sessionHost);
            // The format operation itself (code 5) gets the media list, not p_argsVector.
            nbop.setOp(this,5, args);
            nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Erases media on a changer as a non-block operation.
		@param p_chgr changer object reference
		@param p_medialist ASMS_Erase_Media_List object.
		@param p_sessionHost client machine name from where the operation is performed
	*/
	public void eraseChangerMedia_t(Changer 			p_chgr,
									   ASMS_Erase_Media_List 			p_medialist,
									   String        					p_sessionHost
									   ) {
		try {
      DmNonBlockOp nbop = new DmNonBlockOp();
      Vector args = null;
      args = new Vector();
      args.addElement(p_chgr);
      args.addElement(p_medialist);
      args.addElement(p_sessionHost);
			// Operation 6 reads changer, media list and session host in that order.
			nbop.setOp(this, 6, args);
			nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		clean the device
	*/
	public void clean_t(Changer obj,Integer integer, Device dev,
                         String str)
    {
		try {
            DmNonBlockOp nbop = new DmNonBlockOp();
            Vector args = null;
            args = new Vector();
            args.addElement(obj);
            args.addElement(integer);
            args.addElement(dev);
            args.addElement(str);
            // Operation 13 receives the four arguments in parameter order. Of these, clean checks
            // only the changer for null.
            nbop.setOp(this, 13, args);
            nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
    }

	/**
		Erases the media in a tape drive as a non-block operation.
		The media is passed on only when it is not null.
	*/
	public void eraseMedia_t(Device dev, int options, Media media) {
		try {
            DmNonBlockOp nbop = new DmNonBlockOp();
            Vector args = null;
            args = new Vector();
            args.addElement(dev);
            args.addElement(new Integer(options));
            // The list has two elements when media is null and three otherwise, so operation 2 has
            // to accept both lengths.
            if (media != null) {
                args.addElement(media);
            }
            nbop.setOp(this, 2, args);
            nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Loads/unloads media on a drive. This api returns immediately after
		starting a non-block operation to do the actual job.
		@param p_chgr changer object reference
		@param p_srcSlotNum slot number of the media
		@param p_load operation load if true, else operation unload
		@param drive device for the load/unload operation
		@param p_sessionHost client machine name from where the operation is performed
		@return error code of the operation.
	*/
	public int loadUnloadMedia(Changer     p_chgr,
									int         p_srcSlotNum,
               		boolean     p_load,
               		Device drive,
               		String      p_sessionHost) {

		// Only the changer is checked. The slot number and the drive go to the operation
		// unchecked, and a null drive is stored in the list as is.
		if (p_chgr == null) {
			Debug.out(2097152, "Changer is not selected");
        	return -1;
		}
        	try {
			loadUnloadMedia_t(p_chgr,p_srcSlotNum,p_load,drive,
				p_sessionHost);
        	} catch (Exception e) {
            		e.printStackTrace();
            		return -1;
        	}
        	return 0;
    	}

	/**
		Mounts/dismounts media. This api returns immediately after
		starting a non-block operation to do the actual job.
		@param p_chgr changer object reference
		@param p_srcSlotNum source slot number
		@param p_dstSlotNum destination slot number
		@param mount mount the media if true, else operation dismount
		@param p_writeProtect write protect the media if true
		@param p_sessionHost client machine name from where the operation is performed
		@return error code of the operation.
	*/
	public int mountDismount(Changer p_chgr,
                             int    p_srcSlotNum,
                             int    p_dstSlotNum,
                             boolean mount,
 						     boolean p_writeProtect,
                             String  p_sessionHost) {

		if (p_chgr == null) {
			Debug.out(2097152, "Changer is not selected");
        	return -1;
		}
        	try {
			mountDismount_t(p_chgr,p_srcSlotNum,p_dstSlotNum,mount,
                            p_writeProtect,p_sessionHost);
        	} catch (Exception e) {
            		e.printStackTrace();
            		return -1;
        	}
        	return 0;
    	}

	/**
		Imports/Exports set of media on a changer.
		<p>
		@param p_chgr changer object reference
		@param p_medialist list of media to be imported or exported
		@param p_import import the media in picker
		@param p_sessionHost client machine name from where the operation is performed
		@return error code for the operation
	*/
 	public int importExportMedia(Changer 			p_chgr,
								 ASMS_IE_Media_List 		p_medialist,
								 boolean               p_import,
								 String 				p_sessionHost) {
		if (p_chgr == null) {
			Debug.out(2097152, "Changer is not selected");
        	return -1;
		}
		try {
			importExportMedia_t(p_chgr, p_medialist,	p_import, p_sessionHost);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
    }

	/**
		Erases set of changer media.
		<p>
		@param p_chgr changer object reference
		@param p_medialist list of media to be erased
		@param p_sessionHost client machine name from where the operation is performed
		@return error code for the operation
	*/
 	public int eraseChangerMedia(Changer 			p_chgr,
								 ASMS_Erase_Media_List 	p_medialist,
								 String 				p_sessionHost) {
		if (p_chgr == null) {
			Debug.out(2097152, "Changer is not selected");
        	return -1;
		}
		try {
			eraseChangerMedia_t(p_chgr, p_medialist, p_sessionHost);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
    }

	/**
	* clean the particular device
	*/
	public int clean(Changer obj,Integer integer, Device dev,
                     String str)
    {
		if (obj == null)
		{
		  Debug.out(2097152, "Changer is not selected");
        return -1;
		}
	  try
	  {
      clean_t(obj,integer,dev,str);
	  }
	  catch (Exception e)
	  {
		  e.printStackTrace();
		  return -1;
	  }
		return 0;
    }

	/**
		Erases the media in a tape drive.
		@param obj tape drive device reference
		@param options erase options
		@param media media to be erased, ignored if not a Media object
		@return error code of the operation.
	*/
	public int eraseMedia(Object obj, int options, Object media) {
		if ((obj == null) || (!(obj instanceof Device))) {
			Debug.out(2097152, "Device is not selected");
        	return -1;
		}
		try {
            		Device dev =  (Device)obj;
            		dev.lw.get_ASMS_SCSI_Tape_Device(dev.job.objectHandler);
            		// Anything that is not a Media, including null, is passed as null, which drops
            		// the media from the argument list built by eraseMedia_t.
            		eraseMedia_t(dev,options,
				(media instanceof Media) ? (Media)media : null);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
		Formats media on a changer.
		<p>
		@param p_chgr changer object reference
		@param p_medialist ASMS_Format_Media_List object.
		@param p_sessionHost client machine name from where the operation is performed
		@param p_argsVector arguments for the post operation
		@return error code of the operation.
	*/
	public int formatChangerMedia(Changer 					p_chgr,
								  ASMS_Format_Media_List 			p_medialist,
								  String 					p_sessionHost,
								  Vector 			        p_argsVector)

    {
		if (p_chgr == null) {
			Debug.out(2097152, "Changer is not selected");
        	return -1;
		}
		try {
			formatChangerMedia_t(p_chgr, p_medialist, p_sessionHost, p_argsVector);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
    }

	/**
		Formats the media in a tape drive as a non-block operation.
		<p>
		@param dev tape drive device reference
		@param MediaLabel media label
		@param date expiration date
		@param sessionHost client machine name from where the operation is performed
		@param postInfo value passed only to the post operation
		@param media media to be formatted
	*/
	public void formatMedia_t(Device dev,
					String MediaLabel, Date date, String sessionHost,
					String postInfo, Media media) {
		try {
            Vector postArgs = null;
            DmNonBlockOp nbop = new DmNonBlockOp();
            postArgs = new Vector();
            postArgs.addElement(sessionHost);
            postArgs.addElement(postInfo);
            // Unlike eraseMedia_t, media is added even when null, so the post arguments always
            // have three elements.
            postArgs.addElement(media);
            // Post operation 5 is chosen when this client holds the device lock, and 1 otherwise.
            // The choice is fixed when the request is built, not when the format ends.
            nbop.setPostOp(new DmPostOp(this,
                (dev.isLockedByMe()?5:1),
                postArgs, getSessionHost()));
            Vector args = null;
            args = new Vector();
            args.addElement(dev);
            args.addElement(MediaLabel);
            args.addElement(date);
            args.addElement(sessionHost);
            // postInfo and media go only to the post operation. The format operation itself gets
            // device, label, expiration date and session host, in that order.
            nbop.setOp(this,1, args);
            nbop.start();
		} catch (Exception e) {
			DmPhysicalQuery.busyRequest(e);
			e.printStackTrace();
		}
	}

	/**
		Formats the media in a tape drive.
		@param obj object reference
		@param media media to be formatted
		@return error code of the operation.
	*/
	public int formatMedia(Object obj, String MediaLabel, Date expireDate,
                       String sessionHost, String postInfo, Media media) {
		if ((obj == null) || (!(obj instanceof Device))) {
			Debug.out(2097152, "Device is not selected");
        	return -1;
		}
		try {
			formatMedia_t((Device)obj, MediaLabel, expireDate, sessionHost, postInfo, media);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
    }

	/**
		Destroys the current view. The purpose is only for debugging at present.
	*/
	public void destroy() {
			Debug.out(1073741824, this.getClass().getName()+" destory(): Called");
   }
}
