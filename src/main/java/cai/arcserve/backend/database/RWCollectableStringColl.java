/*
 * A Vector subtype whose empty constructor adds nothing to Vector's own setup.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class RWCollectableStringColl extends Vector {

	public RWCollectableStringColl() {

	}
}
