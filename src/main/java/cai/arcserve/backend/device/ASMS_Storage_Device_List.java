/*
 * A Vector subtype with no added members, so it behaves exactly like java.util.Vector.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class ASMS_Storage_Device_List extends Vector {


}
