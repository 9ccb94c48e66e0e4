/*
 * Holder for one ASMS_Manager_Job reference in a public field, initially null.
 */
package cai.arcserve.backend.device;

public class PASMS_Manager_Job {
	public ASMS_Manager_Job value = null;
	public PASMS_Manager_Job() {
	}
}
