/*
 * Adds nothing to Vector; it behaves as a plain untyped Vector.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class ASDB_TargetColl extends Vector {
}
