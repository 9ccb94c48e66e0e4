/*
 * A Vector subtype that adds no members.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class ASMS_Group_List extends Vector { 
}
