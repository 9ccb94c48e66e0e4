/*
 * Holder for one ASMS_LW_Storage_Device_Info reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_LW_Storage_Device_Info {
	public ASMS_LW_Storage_Device_Info value = null;
	public PASMS_LW_Storage_Device_Info() {
	}
}
