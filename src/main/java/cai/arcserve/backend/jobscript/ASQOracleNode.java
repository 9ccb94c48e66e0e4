/*
 * Disk node variant reporting QJNT_ORACLE, preset to QJNOST_UNIX, that stores an int of ASDDO_
 * Oracle backup and restore bits apart from the inherited option mask.
 */
package cai.arcserve.backend.jobscript;

/**
 * class for Oracle node
 *
 */

public class ASQOracleNode extends ASQDiskNode {

	public final static int ASDDO_B_ORACLEEBU_OFFLINE 			= 0x00000100;
	public final static int ASDDO_B_ORACLEEBU_PURGELOG 			= 0x00000200;
	public final static int ASDDO_B_ORACLEEBU_TIMEFINDER          = 0x00000400;
	public final static int ASDDO_B_ORACLEEBU_SERVERLESS          = 0x00000800; 
	public final static int ASDDO_B_ORACLEEBU_FASTRAX         = 0x00001000; 
	/**
	 * The restore bits reuse 0x100 and 0x200 from the backup group, so one mask value reads
	 * differently depending on which group it is checked against.
	 */
	public final static int ASDDO_R_ORACLEEBU_CONTROLFILE			  = 0x00000100;
	public final static int ASDDO_R_ORACLEEBU_OVERWRITELOG		  = 0x00000200;
	public final static int ASDDO_R_ORACLEEBU_RECOVER                  = 0x00002000; 	
	public final static int ASDDO_R_ORACLEEBU_MULTISTREAM = 0x00004000;

	/**
	 * setOracleOptions replaces this whole value; unlike ASQNode, this class has no per-bit
	 * helpers.
	 */
	int _options = 0;

	public ASQOracleNode(String nodeName)
	{
 		super(nodeName);
		setNodeOS(QJNOST_UNIX);
	}

	public final int getNodeType()
	{
		return QJNT_ORACLE;
	}

	public final void setOracleOptions(int options)
	{
		_options = options;
	}



	public final int getOracleOptions()
	{

		return _options;
	}

}
