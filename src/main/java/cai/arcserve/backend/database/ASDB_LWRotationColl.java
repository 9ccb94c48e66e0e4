/*
 * Vector subclass adding nothing; elements are untyped Objects.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class ASDB_LWRotationColl extends Vector
{
	public ASDB_LWRotationColl()
	{
		super();
	}
}
