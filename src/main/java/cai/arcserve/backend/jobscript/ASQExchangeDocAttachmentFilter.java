/*
 * Represents an exclude filter on Exchange document attachments by size, reported as filter type
 * 15 and written as the "S " prefix followed by the maximum size.
 */
package cai.arcserve.backend.jobscript;

public class ASQExchangeDocAttachmentFilter extends ASQExchangeDocFilter
  implements Cloneable
{
  private boolean isExcludeAttachment = false;

  /**
   * Maximum size written after the prefix; with the default of zero, get_filterAttachmentStr
   * yields "S 0".
   */
  private int nMaxSize = 0;
  public static final String PREFIX_TOKEN = "S ";

  public int filterType() {
    return 15;
  }

  /**
   * Any other attachment filter counts as equal content, whatever its size or exclude flag.
   */
  public boolean equalsContent(ASQFilter filter) {
    if (filter instanceof ASQExchangeDocAttachmentFilter)
      return true;
    return false;
  }

  public String get_filterAttachmentStr() {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("S ").append(nMaxSize);

    return stringBuffer.toString();
  }

  /**
   * Object.clone, reached through the superclass, copies every field, including
   * isExcludeAttachment; nMaxSize is also assigned explicitly.
   */
  public synchronized Object clone()
  {
    ASQExchangeDocAttachmentFilter filter = (ASQExchangeDocAttachmentFilter)super.clone();
    filter.nMaxSize = nMaxSize;
    return filter;
  }

  public int getNMaxSize()
  {
    return this.nMaxSize;
  }

  public void setNMaxSize(int maxSize) {
    this.nMaxSize = maxSize;
  }

  public boolean isExcludeAttachment()
  {
    return this.isExcludeAttachment;
  }

  public void setExcludeAttachment(boolean isExcludeAttachment)
  {
    this.isExcludeAttachment = isExcludeAttachment;
  }
}
