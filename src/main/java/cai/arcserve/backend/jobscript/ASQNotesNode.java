/*
 * Disk node variant that reports type QJNT_NOTES, presets its OS to QJNOST_UNIX, and keeps its own
 * int of ASDDO_ Notes option bits.
 */
package cai.arcserve.backend.jobscript;

/**
 * class for Notes node
 *
 */

public class ASQNotesNode extends ASQDiskNode {

	public final static int ASDDO_B_NOTES_PURGE_LOGS_AFTER_ARCHIVAL =
 	                                          	  0x00000400;
	public final static int ASDDO_B_NOTES_PURGE_LOGS		  = 0x00000100;
	public final static int ASDDO_B_NOTES_PURGE_CFGFILES      = 0x00000200;
	public final static int ASDDO_R_NOTES_FULLAUTO			  = 0x00000100;
	public final static int ASDDO_R_NOTES_POINTINTIME         = 0x00000200;
	public final static int ASDDO_R_NOTES_OVERWRITE			  = 0x00000400;
	public final static int ASDDO_R_NOTES_NORECOVERY          = 0x00000800;

	/**
	 * Separate from the inherited QJNO_ mask, so setNotesOptions leaves getOptions and isOption
	 * unchanged; the backup and restore constants overlap on bits 0x100 to 0x400.
	 */
	int _options = 0;

	public ASQNotesNode(String nodeName)
	{
 		super(nodeName);
		// Runs after the super call, so this OS wins over whatever the superclass constructors
		// set.
		setNodeOS(QJNOST_UNIX);
	}

	public final int getNodeType()
	{
		return QJNT_NOTES;
	}

	public final void setNotesOptions(int options)
	{
		_options = options;
	}



	public final int getNotesOptions()
	{

		return _options;
	}

}
