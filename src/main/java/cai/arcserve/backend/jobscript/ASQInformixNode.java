/*
 * Describes an Informix database disk node, with node OS code 6 and node type 23, and an options
 * word holding backup (ASDDO_B) and restore (ASDDO_R) bits.
 */
package cai.arcserve.backend.jobscript;

public class ASQInformixNode extends ASQDiskNode
{
  public static final int ASDDO_B_INFMX_CURRENT_LOG = 512;
  public static final int ASDDO_B_INFMX_SALVAGE_LOG = 1024;
  /**
   * The level mask 6144 covers bits 2048 and 4096, and level 0 is both bits clear, so read the
   * level as options & ASDDO_B_INFMX_LEVEL.
   */
  public static final int ASDDO_B_INFMX_LEVEL = 6144;
  public static final int ASDDO_B_INFMX_LEVEL_0 = 0;
  public static final int ASDDO_B_INFMX_LEVEL_1 = 2048;
  public static final int ASDDO_B_INFMX_LEVEL_2 = 4096;
  public static final int ASDDO_R_INFMX_PHY_OR_LOG = 256;
  public static final int ASDDO_R_INFMX_PHYSICAL = 512;
  public static final int ASDDO_R_INFMX_POT_OR_LOG = 1024;
  public static final int ASDDO_R_INFMX_POINTINTIME = 2048;
  int _options = 0;

  public ASQInformixNode(String pNodeName) {
    super(pNodeName);

    setNodeOS(6);
  }

  public final int getNodeType() {
    return 23;
  }

  public final void setInformixOptions(int options) {
    this._options = options;
  }

  public final int getInformixOptions() {
    return this._options;
  }
}
