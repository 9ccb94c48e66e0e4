/*
 * Extends Vector and adds no members, so it acts as a Vector.
 */
package cai.arcserve.backend.mmo;

import java.util.Vector;

public class ASMMO_VaultColl extends Vector {

}
