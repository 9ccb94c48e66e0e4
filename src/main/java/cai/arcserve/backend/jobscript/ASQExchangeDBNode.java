/*
 * Describes a disk node for an Exchange database, fixed to node OS code 5 and node type 37,
 * holding an options word built from the ASDDO_B_EXDB bit constants.
 */
package cai.arcserve.backend.jobscript;

public class ASQExchangeDBNode extends ASQDiskNode
{
  public static final int ASDDO_B_EXDB_USE_GLOBAL = 268435456;
  public static final int ASDDO_B_EXDB_FULL = 64;
  public static final int ASDDO_B_EXDB_COPY = 128;
  public static final int ASDDO_B_EXDB_INCREMENTAL = 32768;
  public static final int ASDDO_B_EXDB_DIFFERENTIAL = 67108864;
  /**
   * Zero means no flag is set; setExchangeDBOptions replaces the whole word rather than adding
   * bits.
   */
  int _options = 0;

  public ASQExchangeDBNode()
  {
    setNodeOS(5);
  }

  public ASQExchangeDBNode(String name)
  {
    super(name);

    setNodeOS(5);
  }

  public final int getNodeType()
  {
    return 37;
  }

  public final void setExchangeDBOptions(int options)
  {
    this._options = options;
  }

  public final int getExchangeDBOptions()
  {
    return this._options;
  }
}
