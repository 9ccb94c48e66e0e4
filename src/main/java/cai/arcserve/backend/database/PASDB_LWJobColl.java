/*
 * Out-parameter wrapper carrying a Vector in value, which starts as null.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class PASDB_LWJobColl {
	public Vector value = null;
	
}
