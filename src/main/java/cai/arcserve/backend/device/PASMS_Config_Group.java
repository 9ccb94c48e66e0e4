/*
 * Holds one ASMS_Config_Group in the public value field, null until assigned, to pass it back
 * through a parameter.
 */
package cai.arcserve.backend.device;


public class PASMS_Config_Group {
	public ASMS_Config_Group value;

	public PASMS_Config_Group() {
		value = null;
	}
}
