/*
 * Holder for one ASMS_Storage_Device reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_Storage_Device {
	public ASMS_Storage_Device value = null;
	public PASMS_Storage_Device() {
	}
}
