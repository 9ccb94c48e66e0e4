package cai.arcserve.backend.jobscript;

/**
 * NDS node.
 */
public class ASQNDSNode extends ASQDiskNode {

	/**
	 *  This constructor creates NDS node of the specified name 
	 * @param nodeName The name of machine
	 */
	public ASQNDSNode(String nodeName){
		super(nodeName);
		// Shares OS code 4 with the NetWare node; only the node type 13 tells them apart.
		setNodeOS(4);		
	}
	
	/**
	 * Returns the node type.
	 * @return int
	 */
	public final int getNodeType(){		
		return 13;
	}
}
