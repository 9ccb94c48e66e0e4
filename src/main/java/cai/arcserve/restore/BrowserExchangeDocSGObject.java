/*
 * Restore-browser node for an Exchange document storage group, which keeps its own storage-group
 * data and is always expandable. Its icon is taken from the inherited theExchangeDocImages table
 * by flag or object type.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.common.MediaServer;

import java.awt.Image;

public class BrowserExchangeDocSGObject extends BrowserDBDirectoryObject
{
  private static final String theCardString = "DBExchangeDocSG";
  public ExchangeDocSGData theDBData;
  String displayName = null;
  private static Image theImage = null;

  public BrowserExchangeDocSGObject(String name, BrowserObject parent)
  {
    super(name, parent);
    init();
  }

  public BrowserExchangeDocSGObject(String name)
  {
    this(name, null);
  }

  private void init() {
    this.theDBData = new ExchangeDocSGData();
    getName();
  }

  public String getCard()
  {
    return "DBExchangeDocSG";
  }

  public final boolean isExpandable()
  {
    return true;
  }

  /**
   * Bit 1 of _flags forces index 3; otherwise _objtype is used directly as the index. For example,
   * _flags 5 gives 5 & 1 = 1, so index 3, while _flags 4 or null uses _objtype. An _objtype
   * outside the table bounds throws ArrayIndexOutOfBoundsException.
   */
  public final Image getImage()
  {
    int i;
    // Flag bit 1 selects the fixed image at index 3, otherwise the object type picks it
    if ((this.theLWDetail._flags != null) && ((this.theLWDetail._flags.intValue() & 1) == 1))
    {
      i = 3;
    }
    else {
      i = this.theLWDetail._objtype;
    }
    return theExchangeDocImages[i];
  }

  static
  {
    theImage = MediaServer.server.quickImage("mssqldb.gif|0");
  }
}
