/*
 * A Vector subtype, adding nothing, for holding location collections.
 */
package cai.arcserve.backend.mmo;

import java.util.Vector;

public class ASMMO_LocationColl
    extends Vector {
  public ASMMO_LocationColl() {}

}
