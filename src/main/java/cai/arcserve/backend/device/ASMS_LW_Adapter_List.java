/*
 * Adds no members to Vector, so its elements are untyped Objects.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class ASMS_LW_Adapter_List extends Vector {
}
