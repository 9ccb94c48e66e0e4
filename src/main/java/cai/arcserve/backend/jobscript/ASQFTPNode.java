/*
 * Describes an FTP disk node, fixed to node OS code 6 and node type 20.
 */
package cai.arcserve.backend.jobscript;

public class ASQFTPNode extends ASQDiskNode
{
  public ASQFTPNode(String pNodeName)
  {
    super(pNodeName);
    setNodeOS(6);
  }

  public final int getNodeType()
  {
    return 20;
  }
}
