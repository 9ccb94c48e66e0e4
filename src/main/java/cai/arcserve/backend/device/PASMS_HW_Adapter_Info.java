/*
 * Holder for one ASMS_HW_Adapter_Info reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_HW_Adapter_Info {
	public ASMS_HW_Adapter_Info value = null;
	public PASMS_HW_Adapter_Info() {
	}
}
