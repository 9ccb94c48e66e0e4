/*
 * Lightweight location record that adds no fields: save and load only delegate to the superclass,
 * and get_ASDB_Location builds a full location on the same session and _handle.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWLocation extends ASDB_LWObjects
{
	public ASDB_LWLocation()
	{
		super();
	}

	public ASDB_LWLocation(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWLocation(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	public ASDB_Location get_ASDB_Location(Integer left)
		throws Exception
	{
		ASDB_Location newLocation = new ASDB_Location(_sc, _handle);
		newLocation.constructor(left, _handle);
		return newLocation;
	}

	/**
	 * Wraps the superclass write so that an exception is printed instead of propagated.
	 */
	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
