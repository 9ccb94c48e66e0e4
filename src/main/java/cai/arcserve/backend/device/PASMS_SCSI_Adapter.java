/*
 * Holder for one ASMS_SCSI_Adapter reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_SCSI_Adapter {
	public ASMS_SCSI_Adapter value = null;
	public PASMS_SCSI_Adapter() {
	}
}
