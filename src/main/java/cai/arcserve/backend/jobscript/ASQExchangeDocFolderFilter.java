/*
 * Represents an exclude filter on Exchange mailbox folders, reported as filter type 14 and written
 * as the "D " prefix followed by a folder string. The string is either stored through
 * set_filterFolderStr, as ASQExchangeDocStringFilter.getExchangeDocFilter does when parsing, or
 * built from a folder number via ExchangeDocFolderPanel.ITEMS_FOLDER.
 */
package cai.arcserve.backend.jobscript;

import cai.arcserve.backup.ExchangeDocFolderPanel;

public class ASQExchangeDocFolderFilter extends ASQExchangeDocFilter
  implements Cloneable
{
  String _filterFolderStr = "";

  boolean isExcludeFolder = false;

  public static final String PREFIX_TOKEN = "D ";
  /**
   * sCalendar through sTasks number the ten standard folders from 1 to 10.
   */
  public static final String sCalendar = "1";
  public static final String sContacts = "2";
  public static final String sDeletedItems = "3";
  public static final String sDrafts = "4";
  public static final String sInbox = "5";
  public static final String sJournal = "6";
  public static final String sNotes = "7";
  public static final String sOutBox = "8";
  public static final String sSentItems = "9";
  public static final String sTasks = "10";

  public int filterType() {
    return 14;
  }

  /**
   * Any two folder filters compare equal, regardless of their folder strings.
   */
  public boolean equalsContent(ASQFilter filter) {
    if (filter instanceof ASQExchangeDocFolderFilter)
      return true;
    return false;
  }

  /**
   * The folder string is copied into a new String so the clone holds its own instance.
   */
  public synchronized Object clone()
  {
    ASQExchangeDocFolderFilter filter = (ASQExchangeDocFolderFilter)super.clone();
    filter._filterFolderStr = new String(this._filterFolderStr);
    return filter;
  }

  public boolean isExcludeFolder()
  {
    return this.isExcludeFolder;
  }

  public void setExcludeFolder(boolean isExcludeFolder)
  {
    this.isExcludeFolder = isExcludeFolder;
  }

  public String get_filterFolderStr()
  {
    return "D " + this._filterFolderStr;
  }

  /**
   * folderNum is one-based: 1 reads ITEMS_FOLDER[0], so 0 or a number beyond the array length
   * throws ArrayIndexOutOfBoundsException.
   */
  public String get_filterFolderStrByNumber(int folderNum) {
    StringBuffer stringBuffer = new StringBuffer();

    stringBuffer.append("D ").append(ExchangeDocFolderPanel.ITEMS_FOLDER[(folderNum - 1)]);

    return stringBuffer.toString();
  }

  public void set_filterFolderStr(String _filterFolderStr)
  {
    this._filterFolderStr = _filterFolderStr;
  }
}
