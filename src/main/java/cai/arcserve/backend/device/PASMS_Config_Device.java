/*
 * Holder for one ASMS_Config_Device in value, which starts null, letting a callee return it
 * through a parameter.
 */
package cai.arcserve.backend.device;


public class PASMS_Config_Device {
	public ASMS_Config_Device value;

	public PASMS_Config_Device() {
		value = null;
	}
}
