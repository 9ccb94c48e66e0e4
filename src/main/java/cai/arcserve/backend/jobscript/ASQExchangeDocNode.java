/*
 * Describes a disk node for Exchange document-level data, fixed to node OS code 5 and node type
 * 36, with an options word whose bits come from the ASDIO_OPTION constants.
 */
package cai.arcserve.backend.jobscript;

public class ASQExchangeDocNode extends ASQDiskNode
{
  public static final int ASDIO_OPTION_USE_GLOBAL = 268435456;
  public static final int ASDIO_OPTION_FULL = 64;
  public static final int ASDIO_OPTION_INCREMENTAL = 32768;
  public static final int ASDIO_OPTION_DIFFERENTIAL = 67108864;
  public static final int ASDIO_OPTION_TIMEBASED = 134217728;
  public static final int ASDIO_OPTION_PURGE_MESSAGES = 524288;
  public static final int ASDIO_OPTION_COPY = 128;
  /**
   * The field is public, so callers can change it without the setter; zero means no flag is set.
   */
  public int _options = 0;

  public ASQExchangeDocNode()
  {
    setNodeOS(5);
  }

  public ASQExchangeDocNode(String name)
  {
    super(name);

    setNodeOS(5);
  }

  public final int getNodeType()
  {
    return 36;
  }

  public final void setExchangeDocOptions(int options)
  {
    this._options = options;
  }
  public final int getExchangeDocOptions() {
    return this._options;
  }
}
