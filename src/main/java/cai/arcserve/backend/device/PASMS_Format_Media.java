/*
 * Holder for one ASMS_Format_Media reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_Format_Media {
	public ASMS_Format_Media value = null;
	public PASMS_Format_Media() {
	}
}
