/*
 * Mutable holder for one ASMS_Changer in value, which starts null, to return it through a
 * parameter.
 */
package cai.arcserve.backend.device;


public class PASMS_Changer {
	public ASMS_Changer value;

	public PASMS_Changer() {
		value = null;
	}
}
