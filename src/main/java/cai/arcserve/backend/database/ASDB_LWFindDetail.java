/*
 * Extends the detail record with host, file-system and separator fields, appended after everything
 * ASDB_LWDetail writes and read back in the same order.
 */
package cai.arcserve.backend.database;

import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class ASDB_LWFindDetail extends ASDB_LWDetail
{
	public String _hostName;
	public Integer _hostType;
	public String _fsName;
	public String _separator;
	/**
	 * Hides the Long _fileSize of ASDB_LWDetail: super.exdrSave still writes that Long, and this
	 * Integer is written again at the end, so the stream carries both.
	 */
	public Integer _fileSize;

	public ASDB_LWFindDetail()
	{
		super();
	}

	public ASDB_LWFindDetail(SessionComm p_sc)
	{
		_sc = p_sc;
	}

	public ASDB_LWFindDetail(SessionComm p_sc, Integer p_objectHandler)
	{
		_sc = p_sc;
		objectHandler = p_objectHandler;
	}

        public void setSessionComm(SessionComm p_sc)
        {
                _sc = p_sc;
        }

	public void exdrSave(ExdrOutputStream eos)
	{
		try {
			super.exdrSave(eos);
			eos.writeObject(_hostName);
			eos.writeObject(_hostType);
			eos.writeObject(_fsName);
			eos.writeObject(_separator);
			eos.writeObject(_fileSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failure mid-read is printed and swallowed, leaving the later fields unchanged.
	 */
	public void exdrLoad(ExdrInputStream eis)
	{
		try {
			super.exdrLoad(eis);
			_hostName = (String)eis.readObject();
			_hostType = (Integer)eis.readObject();
			_fsName = (String)eis.readObject();
			_separator = (String)eis.readObject();
			_fileSize = (Integer)eis.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
