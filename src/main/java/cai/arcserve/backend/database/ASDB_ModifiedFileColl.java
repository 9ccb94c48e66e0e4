/*
 * Raw Vector subclass that adds nothing beyond a no-argument constructor.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class ASDB_ModifiedFileColl  extends Vector
	{	public ASDB_ModifiedFileColl(){}
}
