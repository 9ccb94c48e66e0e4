/*
 * Holder for one ASMS_IE_Media reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_IE_Media {
	public ASMS_IE_Media value = null;
	public PASMS_IE_Media() {
	}
}
