/*
 * Base type for job filters: it holds an include/exclude value, 0 for include and 1 for exclude,
 * and leaves the filter kind (the ASFT codes) and the content comparison to subclasses. Subclasses
 * build their text on filterActionString and their copies on this shared clone.
 */
package cai.arcserve.backend.jobscript;

public abstract class ASQFilter
  implements Cloneable
{
  public static final int QJIE_INCLUDE = 0;
  public static final int QJIE_EXCLUDE = 1;
  public static final int ASFT_VOLUME = 1;
  public static final int ASFT_FILEPATTERN = 2;
  public static final int ASFT_DIRPATTERN = 3;
  public static final int ASFT_TIMERANGE = 4;
  public static final int ASFT_ATTRIBUTE = 5;
  public static final int ASFT_NDS = 6;
  public static final int ASFT_SIZE = 7;
  public static final int ASFT_EXDOC_STR_MAILBOX = 11;
  public static final int ASFT_EXDOC_STR_FOLDER = 12;
  public static final int ASFT_EXDOC_STR_ATTACHMENT = 13;
  public static final int ASFT_EXDOC_FOLDER = 14;
  public static final int ASFT_EXDOC_ATTACHMENT = 15;
  private int _inclExcl;

  public abstract int filterType();

  public ASQFilter(int inclExcl)
  {
    this._inclExcl = inclExcl;
  }

  public ASQFilter()
  {
    this(0);
  }

  /**
   * Any value other than 0 or 1 makes both isInclude and isExclude false, and filterActionString
   * then reports Exclude.
   */
  public boolean isInclude()
  {
    if (this._inclExcl == 0)
      return true;
    return false;
  }

  public boolean isExclude()
  {
    if (this._inclExcl == 1)
      return true;
    return false;
  }

  public int getInclExcl()
  {
    return this._inclExcl;
  }

  public void setInclExcl(int inclExcl) {
    this._inclExcl = inclExcl;
  }

  public String filterActionString()
  {
    if (isInclude())
      return "Include";
    return "Exclude";
  }

  public String toString()
  {
    return filterActionString();
  }

  /**
   * The class implements Cloneable, so super.clone does not throw; the InternalError only gives
   * the method an ending on every path.
   */
  public synchronized Object clone()
  {
    try
    {
      return super.clone();
    } catch (CloneNotSupportedException x) {
    }
    throw new InternalError();
  }

  public abstract boolean equalsContent(ASQFilter filter);
}
