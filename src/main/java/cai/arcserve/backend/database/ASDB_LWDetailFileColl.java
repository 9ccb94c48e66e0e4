/*
 * Empty Vector subclass; it adds no members, only a distinct type.
 */
package cai.arcserve.backend.database;

import java.util.Vector;

public class ASDB_LWDetailFileColl extends Vector
{
	public ASDB_LWDetailFileColl()
	{
		super();
	}
}
