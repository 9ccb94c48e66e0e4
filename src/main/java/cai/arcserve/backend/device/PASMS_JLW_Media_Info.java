/*
 * Holder for one ASMS_JLW_Media_Info reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_JLW_Media_Info {
	public ASMS_JLW_Media_Info value = null;
	public PASMS_JLW_Media_Info() {
	}
}
