/*
 * Holder for one ASMS_Erase_Media reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_Erase_Media {
	public ASMS_Erase_Media value = null;
	public PASMS_Erase_Media() {
	}
}
