/*
 * Holds the settings for a groom or migrate step: month and copy counts, an options word of ASAPGO
 * flags, and an ordered filter list. Filters are read in batches through an internal cursor:
 * resetFilters rewinds it, and each enumFilters call appends the next entries to the caller's
 * vector.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQGroom
{
  public static final int ASAPGO_GROOM = 2;
  public static final int ASAPGO_MIGRATE = 4;
  private int _nMonths = 0;
  private int _nCopies = 0;

  private int _filterIndex;

  private int _options = 0;

  private Vector _filterList = new Vector();

  public final void setMonths(int months)
  {
    this._nMonths = months;
  }

  public final int getMonths()
  {
    return this._nMonths;
  }

  public final void setCopies(int copies)
  {
    this._nCopies = copies;
  }

  public final int getCopies()
  {
    return this._nCopies;
  }

  public final void setOptions(int options)
  {
    this._options = options;
  }

  public final int getOptions()
  {
    return this._options;
  }

  public final int filterEntries()
  {
    return this._filterList.size();
  }

  public final void resetFilters()
  {
    this._filterIndex = 0;
  }

  public final int enumFilters(Vector filters)
  {
    return enumFilters(filters, 0);
  }

  public final void addFilter(ASQFilter f)
  {
    this._filterList.addElement(f);
  }

  /**
   * A maxFilters of zero means no limit. With 5 filters and the cursor at 0, enumFilters(v, 3)
   * appends three and returns 3, the next call appends two and returns 2, and later calls return 0
   * until resetFilters.
   */
  public final int enumFilters(Vector filters, int maxFilters)
  {
    int count = 0;
    if (maxFilters == 0) {
      maxFilters = this._filterList.size();
    }
    while ((count < maxFilters) && (this._filterIndex < this._filterList.size()))
    {
      filters.addElement(this._filterList.elementAt(this._filterIndex++));

      count++;
    }

    return count;
  }
}
