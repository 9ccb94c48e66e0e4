/*
 * Holder for one cbasms reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class Pcbasms {
	public cbasms value = null;
	public Pcbasms() {
	}
}
