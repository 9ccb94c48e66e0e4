/*
 * Holds a raw Vector in public field value, null until a caller assigns one.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PRWCollectableStringColl {
	public Vector value;

	public PRWCollectableStringColl() {
		this.value = null;
	}
}
