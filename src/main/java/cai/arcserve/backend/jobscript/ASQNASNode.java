package cai.arcserve.backend.jobscript;

/**
 * This object represents an NAS machine.
 */
public class ASQNASNode extends ASQDiskNode {

	/**
	 * Three distinct bits in the top byte. setNASOptions stores any combination as given.
	 */
	public static final int ASDDO_B_TAR	= 0x02000000;
	public static final int ASDDO_B_CPIO = 0x04000000;
	public static final int ASDDO_B_DUMP = 0x08000000;

	private int _options;

	/**
	 *  This constructor creates an NAS machine of the specified name 
	 */
	public ASQNASNode(String MachineName){
		super(MachineName);
		// Zero means none of the formats is chosen.
		_options = 0;
		setNodeOS(14);
	}

	/**
	 *  Returns the Node type. 
	 */
	public final int getNodeType(){
		return 29;
	}
	
	/**
	 *  To get the NAS job parameter options
	 */
	public final int getNASOptions (){
		return _options;
	}
	
	/**
	 *  gives the NAS job parameter options
	 */
	public final void setNASOptions(int options){
		_options = options;
	}

}
