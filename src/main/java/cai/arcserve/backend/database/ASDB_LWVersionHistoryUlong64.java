/*
 * Extends the inherited version-history record with a 64-bit file size carried in the EXDR stream.
 * exdrSave writes the inherited fields and then _fileSize, and exdrLoad reads them back in that
 * same order.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWVersionHistoryUlong64 extends ASDB_LWVersionHistory
{
	public ASDB_LWVersionHistoryUlong64()
	{
	}

	public Long			_fileSize;	
	
	public ASDB_LWVersionHistoryUlong64(SessionComm scIn, Integer _objectHandler)
	{
		_sc = scIn;
		objectHandler = _objectHandler;
	}

	public ASDB_LWVersionHistoryUlong64(SessionComm scIn)
	{
		_sc = scIn;
	}
	
	public void setSessionComm(SessionComm scIn)
	{
		_sc = scIn;
	}
	
	public void exdrSave(ExdrOutputStream xos)
	{
		try
		{
			super.exdrSave(xos);
			xos.writeObject(_fileSize);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void exdrLoad(ExdrInputStream xis)
	{
		try
		{
			// The superclass fields must be read before _fileSize to mirror exdrSave; an exception
			// is printed and not rethrown, so on failure _fileSize keeps its earlier value.
			super.exdrLoad(xis);
			_fileSize = (Long) xis.readObject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
}
