/*
 * Empty Vector subclass that gives vault selection collections their own type.
 */
package cai.arcserve.backend.mmo;

import java.util.Vector;

public class ASMMO_VaultSelectionColl extends Vector
{
}
