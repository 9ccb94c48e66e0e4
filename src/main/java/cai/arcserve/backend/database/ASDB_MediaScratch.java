/*
 * Subclass of ASDB_Media that adds no operations, only constructors that fill the inherited _sc
 * and objectHandler.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_MediaScratch extends ASDB_Media
{
	public ASDB_MediaScratch(SessionComm sc)
	{
		super(sc);
	}
	/**
	 * Adopts an existing handle directly, without a remote call.
	 */
	public ASDB_MediaScratch(SessionComm sc,Integer h)
	{
		super(sc);
		objectHandler = h;
	}
	public ASDB_MediaScratch()
	{
	}
	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}
}
