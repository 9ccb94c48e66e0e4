/*
 * Adds no members to Vector, so its elements are untyped Objects.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class ASMS_LW_Group_List extends Vector {
}
