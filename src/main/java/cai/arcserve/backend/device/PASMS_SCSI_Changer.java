/*
 * Holder for one ASMS_SCSI_Changer reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_SCSI_Changer {
	public ASMS_SCSI_Changer value = null;
	public PASMS_SCSI_Changer() {
	}
}
