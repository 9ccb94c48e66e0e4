/*
 * Client-side proxy for a remote storage device, reached through the same handle-plus-arguments
 * requests over SessionComm as the SCSI proxies. It has no remote constructor call, so the handle
 * comes only from the two-argument constructor or the public objectHandler field. Accessors such
 * as name, scsiID, lun, flags and getGroupName each make one round trip and read index 0 of the
 * reply. getProperty and enumerate return a payload at index 0, rebound to this session, and a
 * status at index 1.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;

import java.util.Enumeration;
import java.util.Vector;

public class ASMS_Storage_Device {
	/**
	 * Remote handle, sent first in every request; since there is no remote constructor here, it
	 * must be supplied from outside.
	 */
	public Integer objectHandler;
	SessionComm _sc;

	public ASMS_Storage_Device(SessionComm sc, Integer handler) {
		_sc = sc;
		objectHandler = handler;
	}

	public ASMS_Storage_Device() {
	}

	public void setSessionComm(SessionComm handler) {
		_sc = handler;
	}

	public ASMS_Storage_Device(SessionComm handler) {
		_sc = handler;
	}

	/**
	 * Sends this object's handle and the given Integer; the remote side decides the answer, which
	 * is returned as is.
	 */
	public Integer isEqual(Integer Integer) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(Integer);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_isEqual", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Fetched remotely on every call, with no caching here.
	 */
	public String name() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_name", argv);
		return (String) resultVector.elementAt(0);
	}

	public Integer scsiID() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_scsiID", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer lun() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_lun", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer flags() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_flags", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer format(String pa1, Integer pa2, String pa3, Integer pa4)
			throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa1);
		argv.addElement(pa2);
		argv.addElement(pa3);
		argv.addElement(pa4);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_format", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer erase(Integer pa) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(pa);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_erase", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer eject() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_eject", argv);
		return (Integer) resultVector.elementAt(0);
	}

	/**
	 * Sends only the destination's handle, so the destination must already carry one.
	 */
	public Integer copyMedia(ASMS_Storage_Device destination) throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(destination.objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_copyMedia", argv);
		return (Integer) resultVector.elementAt(0);
	}

	public Integer getProperty(cai.arcserve.backend.device.PASMS_HW_SCSI_Device_Info PInfo)
			throws Exception {
		Vector argv = null;


		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_getProperty", argv);

		// Binds the returned info object to this session and its own handle before it is stored in
		// the caller's holder.
		if (resultVector.elementAt(0) instanceof ASMS_HW_SCSI_Device_Info) {
			ASMS_HW_SCSI_Device_Info ahci = (ASMS_HW_SCSI_Device_Info) resultVector.elementAt(0);
			ahci.setSessionComm(_sc);
			ahci.objectHandler = ahci._handle;
		}

		PInfo.value = (ASMS_HW_SCSI_Device_Info) resultVector.elementAt(0);
		return (Integer) resultVector.elementAt(1);
	}

	public Integer enumerate(PASMS_LW_Media_List PLWMediumList, Integer slotNum)
			throws Exception {
		Vector argv = null;


		argv = new Vector();
		argv.addElement(objectHandler);
		argv.addElement(slotNum);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_enumerate", argv);

		// Each lightweight medium gets this session and its handle; the same Vector then goes into
		// the holder, and the status is read from index 1.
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

	public String getGroupName() throws Exception {
		Vector argv = null;

		argv = new Vector();
		argv.addElement(objectHandler);
		Vector resultVector = (Vector) _sc.requestXDR(
				"ASMS_Storage_Device_getGroupName", argv);
		return (String) resultVector.elementAt(0);
	}

}
