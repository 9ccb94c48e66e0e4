/*
 * A Vector subclass that also carries a separate Vector field, initially null.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class PASMS_DiskStagingInfo_List extends Vector {
	public Vector value = null;
	public PASMS_DiskStagingInfo_List() {
	}
}
