/*
 * Disk node variant reporting QJNT_OPENINGRES, preset to QJNOST_UNIX, with its own mask for the
 * ASDDO_ OpenIngres bits.
 */
package cai.arcserve.backend.jobscript;

/**
 * class for OpenIngres node
 * <br>
 */
public class ASQOpenIngresNode extends ASQDiskNode {

	public final static int ASDDO_B_OPENINGRES_DELJOURNAL 			= 0x00000100;
	
	public final static int ASDDO_R_OPENINGRES_POINTOFTIME         = 0x00000100;
	public final static int ASDDO_R_OPENINGRES_NOJOURNAL			  = 0x00000200;
	public final static int ASDDO_R_OPENINGRES_OVERWRITELOG		  = 0x00000400;

	/**
	 * Kept apart from the inherited QJNO_ mask; B_DELJOURNAL and R_POINTOFTIME share bit 0x100.
	 */
	int _options 											= 0;

	public ASQOpenIngresNode(String nodeName)
	{
 		super(nodeName);
		setNodeOS(QJNOST_UNIX);
	}

	public final int getNodeType()
	{
		return QJNT_OPENINGRES;
	}

	public final void setOpenIngresOptions(int options)
	{
		_options = options;
	}



	public final int getOpenIngresOptions()
	{

		return _options;
	}

}
