/*
 * Disk node that sets OS code 6 and carries an integer options word for format flags, which it
 * stores and returns as given.
 */
package cai.arcserve.backend.jobscript;

public class ASQUnixNode extends ASQDiskNode {

  public ASQUnixNode(String machineName) {
    super(machineName);
    setNodeOS(6);
  }

  ///////////////////////////////////////////////////////////////////////////
  // pulbic constants
  ///////////////////////////////////////////////////////////////////////////
  public static final int ASDDO_B_CHEYENNE = 0x01000000;
  public static final int ASDDO_B_TAR = 0x02000000;
  public static final int ASDDO_B_CPIO = 0x04000000;

  ///////////////////////////////////////////////////////////////////////////
  // public methods
  ///////////////////////////////////////////////////////////////////////////
  public final int getNodeType() {
    return 3;
  }

  public final int getUnixOptions() {
    return _options;
  }

  /**
   * Stores the word with no check. Each ASDDO_B constant is a single distinct bit (bits 24, 25 and
   * 26), so they can be combined with OR. The default of 0 sets none of them.
   */
  public final void setUnixOptions(int options) {
    _options = options;
  }

  ///////////////////////////////////////////////////////////////////////////
  // data members
  ///////////////////////////////////////////////////////////////////////////
  private int _options = 0;
}
