/*
 * Holder for one ASMS_Group reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_Group {
	public ASMS_Group value = null;
	public PASMS_Group() {
	}
}
