/*
 * Holder with one public Vector field, null until code assigns it.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class PASMS_LW_Adapter_List {
	public Vector value = null;
	public PASMS_LW_Adapter_List() {
	}
}
