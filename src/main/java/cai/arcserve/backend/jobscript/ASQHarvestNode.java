/*
 * Describes a disk node with node OS code 6 and node type 47.
 */
package cai.arcserve.backend.jobscript;

public class ASQHarvestNode extends ASQDiskNode
{
  int _options = 0;

  public ASQHarvestNode(String name)
  {
    super(name);

    setNodeOS(6);
  }

  public final int getNodeType()
  {
    return 47;
  }
}
