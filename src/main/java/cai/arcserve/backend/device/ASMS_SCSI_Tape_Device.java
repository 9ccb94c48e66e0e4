/*
 * Client-side proxy for a remote SCSI tape device, using the same request pattern as the changer
 * proxy. Each call sends objectHandler plus its arguments through requestXDR and reads the status
 * from the reply Vector. constructor() or the two-argument constructor supplies the handle that
 * later calls send first, and a session must already be set. getProperty and enumerate return a
 * payload at index 0, rebound to this session, and a status at index 1; all other methods return
 * only a status.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASMS_SCSI_Tape_Device {
	/**
	 * Handle of the remote tape device, sent first in every request except constructor(); it may
	 * also be set directly because it is public.
	 */
	public Integer objectHandler;
	/**
	 * Session used by every call; when it is null, any method throws NullPointerException.
	 */
	SessionComm _sc;

	public ASMS_SCSI_Tape_Device(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}

	public ASMS_SCSI_Tape_Device() {
	}

	public void setSessionComm(SessionComm handler) {
		_sc = handler;
	}

	public ASMS_SCSI_Tape_Device(SessionComm handler) {
		_sc = handler;
	}

	/**
	 * The raw reply, cast to Integer, becomes the handle and overwrites any previous one.
	 */
	public void constructor(Integer pScsiID, Integer pLun) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(pScsiID);
		argv.addElement(pLun);
		objectHandler = (Integer) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_constructor", argv);

		return;
	}

	public Integer getProperty(cai.arcserve.backend.device.PASMS_HW_SCSI_Device_Info PInfo)
			throws Exception {
		Vector argv = null;

		PASMS_HW_SCSI_Device_Info pri = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_getProperty", argv);

		// Gives the returned info object this session and sets its objectHandler from _handle, so
		// it can issue its own remote calls.
		if (resultVector.elementAt(0) instanceof ASMS_HW_SCSI_Device_Info) {
			ASMS_HW_SCSI_Device_Info ahci = (ASMS_HW_SCSI_Device_Info) resultVector.elementAt(0);
			ahci.setSessionComm(_sc);
			ahci.objectHandler = ahci._handle;
		}

		PInfo.value = (ASMS_HW_SCSI_Device_Info) resultVector.elementAt(0);
		return (Integer) resultVector.elementAt(1);
	}

	/**
	 * The Integer is sent after the handle. Each lightweight medium in the returned list is
	 * rebound to this session, and an empty list is stored unchanged.
	 */
	public Integer enumerate(PASMS_LW_Media_List pl, Integer pi)
			throws Exception {

		Vector argv = null;

		Vector PLWMediumList2 = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pi);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_enumerate", argv);

		for (Enumeration e1 = ((Vector) resultVector.elementAt(0)).elements(); e1.hasMoreElements();) {
			Object ee = e1.nextElement();
			if (ee instanceof LWObject) {
				LWObject sco = (LWObject) ee;
				sco._sc = _sc;
				sco.objectHandler = sco._handle;
			}
		}

		pl.value = (Vector) resultVector.elementAt(0);
		Integer ret = (Integer) resultVector.elementAt(1);

		return ret;
	}

	/**
	 * Only the destination's handle goes on the wire, so the destination must already hold one; a
	 * null destination throws NullPointerException here.
	 */
	public Integer copyMedia(ASMS_SCSI_Tape_Device Destinationobj)
			throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(Destinationobj.objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_copyMedia", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer open() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_open", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer close() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_close", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * The request is [objectHandler, pmg, pmt, plab, plab2] in exactly this order.
	 */
	public Integer format(String pmg, Integer pmt, String plab, Integer plab2)
			throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pmg);
		argv.addElement(pmt);
		argv.addElement(plab);
		argv.addElement(plab2);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_format", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer erase(Integer pa) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_erase", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * This overload is chosen at compile time when the argument's static type is
	 * ASMS_Storage_Device, and it is sent as copyMedia__1.
	 */
	public Integer copyMedia(ASMS_Storage_Device destination) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(destination.objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_copyMedia__1", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer eject() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_eject", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer retension() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_retension", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer setCompressionMode(Integer compressionMode) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(compressionMode);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_setCompressionMode", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * reserve, unreserve and isReserved each send only the handle; even isReserved's answer is
	 * just the single Integer at index 0.
	 */
	public Integer reserve() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_reserve", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer unreserve() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_unreserve", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer isReserved() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_SCSI_Tape_Device_isReserved", argv);
		return (Integer) resultVector.elementAt(0);
	}
}
