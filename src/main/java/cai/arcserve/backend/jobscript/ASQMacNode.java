package cai.arcserve.backend.jobscript;

/**
 * This object represents a MacOS machine.
 */
public class ASQMacNode extends ASQDiskNode {

	/**
	 * Raw option bits, stored and returned exactly as given with no check. They start at 0.
	 */
	private int _options;

	/**
	 *  This constructor creates a MacOS machine of the specified name 
	 */
	public ASQMacNode(String MachineName){
		super(MachineName);
		setNodeOS(7);
	}

	/**
	 *  Returns the Node type. 
	 */
	public final int getNodeType(){
		return 17;
	}
	
	/**
	 *  To get the MAC job parameter options
	 */
	public final int getUnixOptions(){
		return _options;
	}
	/**
	 *  gives the MAC job parameter options
	 */
	public final void setUnixOptions(int options){
		_options = options;
	}	
}
