/*
 * Mutable holder exposing one Vector in value, null until assigned, to pass results back through a
 * parameter.
 */
package cai.arcserve.backend.device;

import java.util.Vector;


public class PASMS_Adapter_List {
	public Vector value;

	public PASMS_Adapter_List() {
		value = null;
	}
}
