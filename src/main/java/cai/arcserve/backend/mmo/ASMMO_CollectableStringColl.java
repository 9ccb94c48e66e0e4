/*
 * Empty Vector subclass that inherits all of its list behaviour unchanged.
 */
package cai.arcserve.backend.mmo;

import java.util.Vector;

public class ASMMO_CollectableStringColl extends Vector{
}
