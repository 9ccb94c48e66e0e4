/*
 * Represents an include or exclude filter on file name patterns, filter type 2, whose text form is
 * the action, then "|File Pattern|", then the pattern.
 */
package cai.arcserve.backend.jobscript;

public class ASQFileFilter extends ASQStringFilter
  implements Cloneable
{
  public ASQFileFilter()
  {
    // The default is include (0) with an empty pattern.
    this(0);
  }

  public ASQFileFilter(int bInclude)
  {
    this(bInclude, "");
  }

  public ASQFileFilter(int bInclude, String filterString)
  {
    super(bInclude);

    this._filterString = filterString;
  }

  public final int filterType()
  {
    return 2;
  }

  public final String toString()
  {
    StringBuffer buf = new StringBuffer(60);
    buf.append(filterActionString());

    buf.append("|File Pattern|");
    buf.append(this._filterString);

    return buf.toString();
  }

  public synchronized Object clone()
  {
    ASQFileFilter retval = (ASQFileFilter)super.clone();

    return retval;
  }

  /**
   * Filters match only when action, type and pattern text are all equal; the comparison calls
   * equals on the argument's pattern, so that pattern must not be null.
   */
  public boolean equalsContent(ASQFilter o)
  {
    if (((o instanceof ASQFileFilter)) && 
      (o.filterActionString().equals(filterActionString())) && 
      (o.filterType() == filterType()) && 
      (((ASQFileFilter)o).getFilterString().equals(getFilterString())))
    {
      return true;
    }

    return false;
  }
}
