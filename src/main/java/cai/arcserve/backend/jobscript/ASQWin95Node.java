/*
 * Disk node that sets OS code 5, the same code ASQWindowsNode sets, and reports node type 11,
 * which tells the two apart.
 */
package cai.arcserve.backend.jobscript;

public class ASQWin95Node extends ASQDiskNode {

  public ASQWin95Node(String machineName) {
    super(machineName);
    setNodeOS(5);
  }

  ///////////////////////////////////////////////////////////////////////////
  // public methods
  ///////////////////////////////////////////////////////////////////////////
  public final int getNodeType() {
    return 11;
  }
}
