/*
 * Empty Vector subclass, usable anywhere a Vector collection is expected.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class ASDB_LWAutoPilotColl extends Vector {

}
