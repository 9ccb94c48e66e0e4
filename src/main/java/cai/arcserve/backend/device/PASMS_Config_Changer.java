/*
 * Holds one ASMS_Config_Changer in its public value field, which starts null, to hand it back
 * through a parameter.
 */
package cai.arcserve.backend.device;


public class PASMS_Config_Changer {
	public ASMS_Config_Changer value;

	public PASMS_Config_Changer() {
		value = null;
	}
}
