/*
 * Disk node that sets OS code 5, the same code ASQWin95Node sets, and reports node type 12, which
 * tells the two apart.
 */
package cai.arcserve.backend.jobscript;

public class ASQWindowsNode extends ASQDiskNode {

  public ASQWindowsNode(String machineName) {
    super(machineName);
    setNodeOS(5);
  }

  ///////////////////////////////////////////////////////////////////////////
  // public methods
  ///////////////////////////////////////////////////////////////////////////
  public final int getNodeType() {
    return 12;
  }
}
