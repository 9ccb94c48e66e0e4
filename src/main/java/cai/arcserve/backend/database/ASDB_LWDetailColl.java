/*
 * Empty Vector subclass; it adds no members, only a distinct type.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class ASDB_LWDetailColl extends Vector
{
	public ASDB_LWDetailColl()
	{
		super();
	}
}
