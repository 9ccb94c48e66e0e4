package cai.arcserve.backend.jobscript;

/**
 * NetWare node.
 */
public class ASQNetwareNode extends ASQDiskNode {

	/**
	 *  This constructor creates a NetWare node of the specified name 
	 * @param nodeName The name of machine
	 */
	public ASQNetwareNode(String nodeName){
		super(nodeName);
		// Same OS code 4 as the NDS node, so node type 8 is what distinguishes a NetWare node.
		setNodeOS(4);		
	}
	
	/**
	 * Returns the node type.
	 * @return int
	 */
	public final int getNodeType(){		
		return 8;
    }
}
