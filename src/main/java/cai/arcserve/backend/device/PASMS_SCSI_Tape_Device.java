/*
 * Holder for one ASMS_SCSI_Tape_Device reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_SCSI_Tape_Device {
	public ASMS_SCSI_Tape_Device value = null;
	public PASMS_SCSI_Tape_Device() {
	}
}
