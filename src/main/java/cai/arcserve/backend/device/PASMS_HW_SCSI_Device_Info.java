/*
 * Holder for one ASMS_HW_SCSI_Device_Info reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_HW_SCSI_Device_Info {
	public ASMS_HW_SCSI_Device_Info value = null;
	public PASMS_HW_SCSI_Device_Info() {
	}
}
