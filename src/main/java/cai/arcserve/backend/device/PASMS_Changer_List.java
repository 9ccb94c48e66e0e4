/*
 * Mutable holder whose public Vector value starts null and is filled in by whoever receives it.
 */
package cai.arcserve.backend.device;

import java.util.Vector;


public class PASMS_Changer_List {
	public Vector value;

	public PASMS_Changer_List() {
		value = null;
	}
}
