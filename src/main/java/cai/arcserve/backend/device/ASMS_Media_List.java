/*
 * Names a Vector subtype with no members of its own, so it behaves exactly like a Vector.
 */
package cai.arcserve.backend.device;

import java.util.Vector;

public class ASMS_Media_List extends Vector
{
}
