/*
 * Disk node that sets OS code 8 and reports node type 9; apart from these two values it adds
 * nothing to ASQDiskNode.
 */
package cai.arcserve.backend.jobscript;

public class ASQWinNTNode extends ASQDiskNode {

  public ASQWinNTNode(String machineName) {
    super(machineName);
    setNodeOS(8);
  }

  ///////////////////////////////////////////////////////////////////////////
  // public methods
  ///////////////////////////////////////////////////////////////////////////
  public final int getNodeType() {
    return 9;
  }
}
