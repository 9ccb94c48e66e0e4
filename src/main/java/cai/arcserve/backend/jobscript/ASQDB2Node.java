package cai.arcserve.backend.jobscript;

/** Implements DB2 database node object
 */
public class ASQDB2Node extends ASQDiskNode
{
	//Options for backup DB2
	public static final int ASDDO_B_DB2_OFFLINE_SPACES   = (0x0100);
	/**
	 * Backup and restore flags share bit values, so a mask only has meaning once you know which
	 * operation it belongs to.
	 */
	public static final int ASDDO_B_DB2_OFFLINE_DB       = (0x0200);
	public static final int ASDDO_B_DB2_INCR             = (0x0400);
	public static final int ASDDO_B_DB2_INCR_DELTA       = (0x0800);
	public static final int ASDDO_B_DB2_PURGELOG         = (0x8000);
	public static final int ASDDO_B_DB2_PRUNE_HISTFILE   = (0x00010000);

	/** Options for restore DB2 */
	public static final int ASDDO_R_DB2_OFFLINE        = (0x0100);
	/**
	 * Restore meanings differ from backup: 0x0200 is offline database for backup but end of logs
	 * for restore.
	 */
	public static final int ASDDO_R_DB2_INCR       	   = (0x00020000);
	public static final int ASDDO_R_DB2_ENDOFLOGS      = (0x0200);
	public static final int ASDDO_R_DB2_POINTINTIME    = (0x0400);
	public static final int ASDDO_R_DB2_OVERWRITELOG   = (0x0800);
	public static final int ASDDO_R_DB2_NODATALINK     = (0x00008000);
	public static final int ASDDO_R_DB2_HISTORYFILE    = (0x00010000);
	/** Options
	 */
	int _options;
	int _PruneDays;
	int _Multiplexing;

	/** Get node type */
	public final int getNodeType() 							{ return 30; }

	/** Construct with the name specified
	 */
	public ASQDB2Node(String name)
	{
		super(name);
		// Options, prune days and multiplexing start at zero.
		_options = 0;
		_PruneDays = 0;
		_Multiplexing = 0;
		setNodeOS( 6 );
	}
	/** Set backup database options
	 */
	public final void setDB2Options(int nOptions)
	{
		// Replaces the whole mask; combine flags with OR before passing them.
		_options = nOptions;
	}

	/** Get backup database options
	 */
	public final int getDB2Options()
	{
		return _options;
	}

	/** Set the index day for log file pruning
	 */
	public final void setPruneDays(int nPruneDays)
	{
		_PruneDays = nPruneDays;
	}

	/** Get the index day for log file pruning
	 */
	public final int getPruneDays()
	{
		return _PruneDays;
	}

	/** Set multiplexing value
	 */
	public final void setMultiplexing(int nMultiplexing)
	{
		_Multiplexing = nMultiplexing;
	}

	/** Get multiplexing value
	 */
	public final int getMultiplexing()
	{
		return _Multiplexing;
	}
}
