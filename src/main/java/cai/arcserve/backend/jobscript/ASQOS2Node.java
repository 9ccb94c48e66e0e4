/*
 * Disk node variant whose type is QJNT_OS2AGENT and whose OS is preset to QJNOST_OS2.
 */
package cai.arcserve.backend.jobscript;

/**
 * class for OS/2 node
 *
 */

public class ASQOS2Node extends ASQDiskNode {
	public ASQOS2Node(String nodeName)
	{
 		super(nodeName);
		setNodeOS(QJNOST_OS2);
	}


	public final int getNodeType()
	{
		return QJNT_OS2AGENT;
	}
}
