/*
 * Subclass of ASDB_Media whose constructors and setter only set the inherited _sc and
 * objectHandler.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;

public class ASDB_MediaSave extends ASDB_Media
{
	public ASDB_MediaSave(SessionComm sc)
	{
		super(sc);
	}
	/**
	 * Sets the inherited handle after super(sc), so no remote constructor call is made.
	 */
	public ASDB_MediaSave(SessionComm sc,Integer h)
	{
		super(sc);
		objectHandler = h;
	}
	public ASDB_MediaSave()
	{
	}
	public void setSessionComm(SessionComm sc)
	{
		_sc = sc;
	}
}
