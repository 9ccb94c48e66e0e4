/*
 * Represents an Exchange document exclude filter that matches a text pattern on mail, folders or
 * attachments, chosen by a type of 11, 12 or 13 that is also its filterType. The static
 * getExchangeDocFilter turns a directory filter string into the matching Exchange filter by its
 * two-character prefix: "M ", "F " and "A " give this class, "S " an attachment size filter and "D
 * " a folder filter. get_filterString rebuilds the prefixed form.
 */
package cai.arcserve.backend.jobscript;

public class ASQExchangeDocStringFilter extends ASQExchangeDocFilter
  implements Cloneable
{
  private String _filterString;

  public static int TYPE_MAIL = 11;
  public static int TYPE_FOLDER = 12;
  public static int TYPE_ATTACHMENT = 13;
  private int nExchangeDocFilterType;

  public static final String PREFIX_MAIL = "M ";
  public static final String PREFIX_FOLDER = "F ";
  public static final String PREFIX_ATTACHMENT = "A ";

  /**
   * A type outside 11 to 13 gets no prefix, so the result is the bare pattern; with pattern "x"
   * and TYPE_FOLDER the result is "F x".
   */
  public String get_filterString()
  {
    StringBuffer stringBuffer = new StringBuffer();
    String str = "";
    if (this.nExchangeDocFilterType == TYPE_MAIL)
      str = "M ";
    else if (this.nExchangeDocFilterType == TYPE_FOLDER)
      str = "F ";
    else if (this.nExchangeDocFilterType == TYPE_ATTACHMENT)
    {
      str = "A ";
    }

    stringBuffer.append(str).append(this._filterString);

    return stringBuffer.toString();
  }
  public void set_filterString(String _filterString) {
    this._filterString = _filterString;
  }

  public int getNExchangeDocFilterType() {
    return this.nExchangeDocFilterType;
  }

  public void setNExchangeDocFilterType(int type) {
    this.nExchangeDocFilterType = type;
  }

  /**
   * Any two string filters compare equal, regardless of type or pattern.
   */
  public boolean equalsContent(ASQFilter filter) {
    if (filter instanceof ASQExchangeDocStringFilter) {
      return true;
    }
    return false;
  }

  public int filterType() {
    return this.nExchangeDocFilterType;
  }

  /**
   * The clone gets its own copy of the pattern; the type value is carried over by the field copy
   * in the superclass clone.
   */
  public synchronized Object clone() {
    ASQExchangeDocStringFilter filter = (ASQExchangeDocStringFilter)super.clone();
    filter._filterString = new String(this._filterString);
    return filter;
  }

  /**
   * substring(2) drops the two-character prefix, so "S 1024" yields an attachment filter with the
   * exclude flag set and maximum size 1024. A string with none of the five prefixes returns null,
   * and an "S " string whose remainder is not an integer throws NumberFormatException.
   */
  public static ASQExchangeDocFilter getExchangeDocFilter(ASQDirFilter filter) {
    ASQExchangeDocFilter exchangeDocFilter = null;
    String filterString = filter.getFilterString();
    int nExchangeDocFilterType = -1;

    // The M, F and A checks pick at most one string filter type; only if none matches are the S
    // and D prefixes tried.
    if (filterString.startsWith("M ")) {
      nExchangeDocFilterType = TYPE_MAIL;
    } else if (filterString.startsWith("F ")) {
      nExchangeDocFilterType = TYPE_FOLDER;
    } else if (filterString.startsWith("A ")) {
      nExchangeDocFilterType = TYPE_ATTACHMENT;
    }

    if (nExchangeDocFilterType != -1)
    {
      exchangeDocFilter = new ASQExchangeDocStringFilter();
      ((ASQExchangeDocStringFilter)exchangeDocFilter).set_filterString(filterString.substring(2));
      ((ASQExchangeDocStringFilter)exchangeDocFilter).setNExchangeDocFilterType(nExchangeDocFilterType);
    }
    else if (filterString.startsWith("S ")) {
      nExchangeDocFilterType = 15;
      exchangeDocFilter = new ASQExchangeDocAttachmentFilter();
      ((ASQExchangeDocAttachmentFilter)exchangeDocFilter).setExcludeAttachment(true);
      ((ASQExchangeDocAttachmentFilter)exchangeDocFilter).setNMaxSize(Integer.parseInt(filterString.substring(2)));
    }
    else if (filterString.startsWith("D ")) {
      nExchangeDocFilterType = 14;
      exchangeDocFilter = new ASQExchangeDocFolderFilter();
      ((ASQExchangeDocFolderFilter)exchangeDocFilter).setExcludeFolder(true);
      ((ASQExchangeDocFolderFilter)exchangeDocFilter).set_filterFolderStr(filterString.substring(2));
    }
    return exchangeDocFilter;
  }
}
