/*
 * Client-side proxy for a remote SCSI changer object. Each method puts this object's server handle
 * and its arguments, in parameter order, into a Vector. It sends that Vector through
 * SessionComm.requestXDR under a fixed operation name and unpacks the reply. constructor() stores
 * the remote reply itself as the handle; after that, query replies carry a payload at index 0 and
 * a status at index 1, while action replies carry only the status at index 0. Lightweight objects
 * in a reply are rebound to this session so they can make calls of their own.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASMS_SCSI_Changer {
	/**
	 * Server-side handle for the remote changer, sent as the first argument of every request
	 * except constructor(). It is public, so it may also be assigned from outside.
	 */
	public Integer objectHandler;
	/**
	 * Session used by every request; every method dereferences it, so calling any of them while it
	 * is unset throws NullPointerException.
	 */
	SessionComm _sc;

	public ASMS_SCSI_Changer(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}

	/**
	 * Leaves both the session and the handle null, so setSessionComm and then constructor() must
	 * run before any other method.
	 */
	public ASMS_SCSI_Changer() {
	}

	public void setSessionComm(SessionComm handler) {
		_sc = handler;
	}

	public ASMS_SCSI_Changer(SessionComm handler) {
		_sc = handler;
	}

	/**
	 * Creates the remote changer for the given SCSI ID and LUN. Unlike the other calls, the reply
	 * is cast straight to Integer rather than read from a result Vector, and it replaces any
	 * earlier handle.
	 */
	public void constructor(Integer pScsiID, Integer pLun) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(pScsiID);
		argv.addElement(pLun);
		objectHandler = (Integer) _sc.requestXDR(
				"ASMS_SCSI_Changer_constructor", argv);

		return;
	}

	public Integer getProperty(cai.arcserve.backend.device.PASMS_HW_Changer_Info PInfo)
			throws Exception {
		Vector argv = null;

		PASMS_HW_Changer_Info pri = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_getProperty", argv);

		// Rebinds the returned info object to this session and copies its wire handle _handle into
		// objectHandler, so calls made on it reach the same remote object over the same
		// connection.
		if (resultVector.elementAt(0) instanceof ASMS_HW_Changer_Info) {
			ASMS_HW_Changer_Info ahci = (ASMS_HW_Changer_Info) resultVector.elementAt(0);
			ahci.setSessionComm(_sc);
			ahci.objectHandler = ahci._handle;
		}

		// Index 0 is stored in the caller's holder whether or not the rebinding above ran; index 1
		// is the status code returned to the caller.
		PInfo.value = (ASMS_HW_Changer_Info) resultVector.elementAt(0);
		return (Integer) resultVector.elementAt(1);
	}

	/**
	 * Same reply shape as getProperty, but the request also carries a slot number, and the payload
	 * is a device info object for that slot.
	 */
	public Integer getSlotProperty(PASMS_HW_SCSI_Device_Info PInfo, Integer slot)
			throws Exception {
		Vector argv = null;

		PASMS_HW_SCSI_Device_Info pri = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(slot);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_getSlotProperty", argv);

		if (resultVector.elementAt(0) instanceof ASMS_HW_SCSI_Device_Info) {
			ASMS_HW_SCSI_Device_Info ahci = (ASMS_HW_SCSI_Device_Info) resultVector.elementAt(0);
			ahci.setSessionComm(_sc);
			ahci.objectHandler = ahci._handle;
		}

		PInfo.value = (ASMS_HW_SCSI_Device_Info) resultVector.elementAt(0);
		return (Integer) resultVector.elementAt(1);
	}

	public Integer enumerate(PASMS_LW_Device_List PLWDeviceList) throws Exception {
		Vector argv = null;

		Vector PLWDeviceList2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_enumerate", argv);

		// Rebinds each lightweight element of the list at index 0 to this session and to its own
		// handle. Other elements are left as they are, and an empty list simply skips the loop.
		for (Enumeration e1 = ((Vector) resultVector.elementAt(0)).elements(); e1.hasMoreElements();) {
			Object ee = e1.nextElement();
			if (ee instanceof LWObject) {
				LWObject sco = (LWObject) ee;
				sco._sc = _sc;
				sco.objectHandler = sco._handle;
			}
		}

		// The holder receives the same Vector instance that was just walked, so the caller sees
		// the rebound objects.
		PLWDeviceList.value = (Vector) resultVector.elementAt(0);
		return (Integer) resultVector.elementAt(1);
	}

	/**
	 * Overload with a slot number and flags, sent under the separate name enumerate__1. Its list
	 * holds media rather than devices, and it is rebound the same way.
	 */
	public Integer enumerate(PASMS_LW_Media_List PLWMediumList, Integer slotNum,
			Integer flags) throws Exception {
		Vector argv = null;

		Vector PLWMediumList2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(slotNum);
		argv.addElement(flags);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_enumerate__1", argv);

		for (Enumeration e1 = ((Vector) resultVector.elementAt(0)).elements(); e1.hasMoreElements();) {
			Object ee = e1.nextElement();
			if (ee instanceof LWObject) {
				LWObject sco = (LWObject) ee;
				sco._sc = _sc;
				sco.objectHandler = sco._handle;
			}
		}

		PLWMediumList.value = (Vector) resultVector.elementAt(0);
		return (Integer) resultVector.elementAt(1);
	}

	/**
	 * Wire order follows the parameter list exactly: mount(1, 2, 3, "A") sends [objectHandler, 1,
	 * 2, 3, "A"]. The single reply element is the status.
	 */
	public Integer mount(Integer pa1, Integer pa2, Integer pa3, String label)
			throws Exception {

		Vector argv = null;

		Vector Medium2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(label);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_mount", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Here the String comes third and the Integer named label comes last, the reverse of mount's
	 * layout; callers must follow the parameter positions, not the names.
	 */
	public Integer dismount(Integer pa1, Integer pa2, String lab, Integer label)
			throws Exception {

		Vector argv = null;

		Vector Medium2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(lab);
		argv.addElement(label);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_dismount", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer unloadMedium(Integer slot, String machineGUID)
			throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(slot);
		argv.addElement(machineGUID);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_unloadMedium", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Four-argument form sent under the plain loadMedium name; the five-argument overload below
	 * goes to loadMedium__1.
	 */
	public Integer loadMedium(Integer pa1, Integer pa2, Integer pa3, String pa4)
			throws Exception {

		Vector argv = null;

		Vector Medium2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(pa4);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_loadMedium", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer clean(Integer pa1, Integer pa2, Integer pa3, String pa4)
			throws Exception {

		Vector argv = null;

		Vector Medium2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(pa4);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_clean", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Adds one more Integer before the String and is sent as loadMedium__1, so each overload
	 * reaches its own remote operation.
	 */
	public Integer loadMedium(Integer pa1, Integer pa2, Integer pa3,
			Integer pa4, String pa5) throws Exception {

		Vector argv = null;

		Vector Medium2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(pa4);
		argv.addElement(pa5);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_loadMedium__1", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Five-argument form of clean, sent as clean__1, with the extra Integer placed before the
	 * String.
	 */
	public Integer clean(Integer pa1, Integer pa2, Integer pa3, Integer pa4,
			String pa5) throws Exception {

		Vector argv = null;

		Vector Medium2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(pa4);
		argv.addElement(pa5);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_clean__1", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * The erase list object itself goes into argv next to the String, not a handle; the status is
	 * the only reply element read.
	 */
	public Integer eraseMedia(ASMS_Erase_Media_List em, String pa2)
			throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(em);
		argv.addElement(pa2);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_eraseMedia", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer formatMedia(ASMS_Format_Media_List pa1, String pa2)
			throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_formatMedia", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer importMedia(ASMS_IE_Media_List pa1, String pa2)
			throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_importMedia", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer exportMedia(ASMS_IE_Media_List pa1, String pa2)
			throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_exportMedia", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Argument order is list, String, Integer, while xplatMount below takes list, Integer, String.
	 */
	public Integer xplatDismount(ASMS_IE_Media_List pa1, String pa2,
			Integer pa3) throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_xplatDismount", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer xplatMount(ASMS_IE_Media_List pa1, Integer pa2, String pa3)
			throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_xplatMount", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer xplatUnloadMedium(Integer pa1, Integer pa2, String pa3)
			throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_xplatUnloadMedium", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Extra Integer before the String; sent as xplatUnloadMedium__1.
	 */
	public Integer xplatUnloadMedium(Integer pa1, Integer pa2, Integer pa3,
			String pa4) throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(pa4);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_xplatUnloadMedium__1", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * open and close each send only the handle and one String and return the status; nothing in
	 * this class requires open to run before other calls.
	 */
	public Integer open(String pa1) throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_open", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer close(String pa1) throws Exception {

		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Changer_close", argv);
		return (Integer) resultVector.elementAt(0);
	}
}
