/*
 * Holder for one asms_cb reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class Pasms_cb {
	public asms_cb value = null;
	public Pasms_cb() {
	}
}
