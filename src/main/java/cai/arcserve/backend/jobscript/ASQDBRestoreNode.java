package cai.arcserve.backend.jobscript;

import cai.lang.PString;

/** Implements Database Restore Node object
 */
public class ASQDBRestoreNode extends ASQRestoreNode
{
	private String _userName;
	private String _password;
	private int _fsType;
	private int _options;
	private long _pointOfTime;
	private int _multiplexing;

    public ASQRestoreOracleRMANNode theOracleRMANData;//for recover Oracle data with RMAN

	/** Get node type */
	public final int getNodeType()							{ return 27; }

	/** Construct the object with the name specified
	 */
	public ASQDBRestoreNode(String name)
	{
		super(name);
        // Holds no RMAN data until a caller assigns the public field directly.
        theOracleRMANData = null;
	}

	/** Construct the object with desination path and instance
	 */
	public ASQDBRestoreNode(String name, String path, String instance)
	{
		super(name, path, instance);
        theOracleRMANData = null;
	}

	/** Set user name and password
	 */
	public final void setDBuser(String uname, String pass)
	{
		// Both are stored as given and read back together through getDBuser.
		_userName = uname;
		_password = pass;
	}

	/** Set point of time
	 */
	public final void setPointOfTime(long t)
	{
		_pointOfTime = t;
	}

	/** Get point of time
	 */
	public final long getPointOfTime()
	{
		return _pointOfTime;
	}

	/** set multiplexing value
	 */
	public final void setMultiplexing(int m)
	{
		_multiplexing = m;
	}
	/** get multiplexing value
	*/
	public final int getMultiplexing()
	{
		return _multiplexing;
	}

	/** Get user name and password
	 */
	public final void getDBuser(PString uname, PString pass)
	{
		// Results go into the PString holders, which must not be null.
		uname.value = _userName;
		pass.value = _password;
	}

	/** Set file system type
	 */
	public final void setFStype(int v)
	{
		_fsType = v;
	}

	/** Get file system type
	 */
	public final int getFStype()
	{
		return _fsType;
	}

	/** Set the database options
	 */
	public final void setDBOptions(int nOptions)
	{
		// Replaces the whole mask, unlike setDBOptionOn and setDBOptionOff, which change only the
		// given bits.
		_options = nOptions;
	}

	/** Set one database option on
	 */
	public void setDBOptionOn(int nOption)
	{
		_options |= nOption;
	}

	/** Set one database option off
	 */
	public void setDBOptionOff(int nOption)
	{
		_options &= ~nOption;
	}

	/** Is one database option on?
	 */
	public boolean isDBOptionOn(int nOption)
	{
		// True if any of the given bits is set; options 0x0100 checked with 0x0300 gives true.
		return (_options & nOption) != 0;
	}

	/** Get the database options
	 */
	public final int getDBOptions()
	{
		return _options;
	}

}
