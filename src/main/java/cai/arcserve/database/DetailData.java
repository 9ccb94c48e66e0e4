/*
 * Wraps a lightweight detail record from the backup database, either a file entry or an Exchange
 * document, as node data for the database view. Names and paths are converted with the encoding
 * taken from BackEndManager, and records of object type 80 are passed through
 * ApacheAdjustPathFormat. get fetches the full record through dbHandler and builds a four-element
 * summary. enumerate fetches child records and wraps each one in a new DetailData. setProperties
 * runs in the constructor and fills the inherited properties list.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_Detail;
import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.CheyUtil;
import cai.lang.PInteger;
import cai.lang.PLong;
import cai.lang.PString;
import cai.util.Debug;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class DetailData extends DBBaseData
{
  ASDB_LWDetail lwDetail;
  boolean isNTAgent = false;
  boolean isDir;

  /**
   * Set by enumerate to the first element of its last response, or null when that response was
   * empty; the next call to enumerate rewinds and clears it.
   */
  ASDB_LWNextLevel lwNextLevel;
  int enc;
  /**
   * Bit masks tested against the record's _flags; only the directory bit is read in this class.
   */
  static final int ASDB_FLAGS_ISDIR          = 0x00000001;
  static final int ASDB_FLAGS_ISSEL          = 0x00000002;

  public DetailData(String name, Object object, BackEndManager backEndManager)
  {
    super(name, object, backEndManager);
    lwDetail = (ASDB_LWDetail)object;
    // The encoding is copied once, so a later change to backEndManager.enc does not affect this
    // object.
    enc = backEndManager.enc;
    setProperties();
  }

  public String getPath()
  {
    String path = CheyUtil.toDefaultEnc((lwDetail._filePath), enc);
    // The same object-type-80 path reformat is applied in both getName methods.
    if((lwDetail._objType).intValue() == 80)
    {
      path = ASDB_LWDetail.ApacheAdjustPathFormat(path);
    }
    return path;
  }

  public String getName()
  {
    String name = CheyUtil.toDefaultEnc((lwDetail._fileName), enc);
    if((lwDetail._objType).intValue() == 80)
    {
      name = ASDB_LWDetail.ApacheAdjustPathFormat(name);
    }
    return name;
  }

  /**
   * For Exchange documents this returns the Exchange object name instead of the file name.
   */
  public String getName(boolean isdlt)
  {
    String name = null;
    // show the Exchange object name for Exchange documents
    if (lwDetail.isExchangeDoc())
      name = CheyUtil.toDefaultEnc((lwDetail._objname), enc);
    else
      name = CheyUtil.toDefaultEnc((lwDetail._fileName), enc);

    if((lwDetail._objType).intValue() == 80)
    {
      name = ASDB_LWDetail.ApacheAdjustPathFormat(name);
    }
    return name;
  }

  public Vector get() throws Exception
  {
    ASDB_Detail detail = lwDetail.get_ASDB_Detail(backEndManager.dbHandler);
    PString   filePath = new PString();
    PInteger  fileModifyTime = new PInteger();
    PLong     fileSize = new PLong();

    // Both branches build the summary in the same order: path, name, time text, then a numeric
    // value as a string.
    if(detail.isExchangeDoc())
    {
      PInteger  exchangeDocType = new PInteger();
      PInteger  exchangeDBBackupType = new PInteger();
      PInteger  exchangeStorageGroupBackupType = new PInteger();
      PInteger  messageCount = new PInteger();
      PInteger  fileType = new PInteger();
      PInteger  folderDeleted = new PInteger();
      PInteger  exResSessNum = new PInteger();
      PInteger  srcServerVersion = new PInteger();
      PString   objpath = new PString();
      PString   objname = new PString();
      PInteger  subcount = new PInteger();
      PInteger  retflags = new PInteger();
      PInteger  modtime = new PInteger();
      PInteger  sesdate = new PInteger();
      PInteger  sesdatemsb = new PInteger();
      PInteger  sesnum = new PInteger();
      PInteger  retset = new PInteger();
      PLong  uid = new PLong();

      detail.get(exchangeDocType,
                 exchangeDBBackupType,
                 exchangeStorageGroupBackupType,
                 messageCount,
                 fileType,
                 folderDeleted,
                 exResSessNum,
                 srcServerVersion,
                 objpath,
                 objname,
                 subcount,
                 retflags,
                 modtime,
                 sesdate,
                 sesdatemsb,
                 sesnum,
                 retset,
                 uid);
      summary = new Vector(4);
      summary.addElement(CheyUtil.toDefaultEnc((lwDetail._objpath), enc));
      summary.addElement(CheyUtil.toDefaultEnc((lwDetail._objname), enc));
      // The session value is read as seconds and multiplied by 1000 to get milliseconds; for
      // example, 86400 gives Date(86400000), one day after the epoch, formatted as a long date
      // with a short time. Zero becomes "N/A".
      Integer time = exResSessNum.value;
      if (time.intValue() == 0) {
          summary.addElement("N/A");
      }
      else {
          Date date = new Date(time.longValue() * 1000);
          summary.addElement(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(date));
      }
      // Exchange documents report the uid in the fourth slot, where files report their size.
      summary.addElement(uid.value.toString());
      gotHWData = true;
      detail.destructor();
      Debug.out(16777216, "DetailData get() -- got " + summary);
      return summary;
    }
    else
    {
      // For files, the modify time uses the same zero-means-"N/A" rule and the
      // seconds-to-milliseconds conversion.
      detail.get(filePath, fileModifyTime, fileSize);
      summary = new Vector(4);
      summary.addElement(CheyUtil.toDefaultEnc((lwDetail._filePath), enc));
      summary.addElement(CheyUtil.toDefaultEnc((lwDetail._fileName), enc));
      Integer time = fileModifyTime.value;
      if (time.intValue() == 0) {
          summary.addElement("N/A");
      }
      else {
          Date date = new Date(time.longValue() * 1000);
          summary.addElement(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(date));
      }
      summary.addElement(fileSize.value.toString());
      gotHWData = true;
      detail.destructor();
      Debug.out(16777216, "DetailData get() -- got " + summary);
      return summary;
    }
  }

  public void set(Vector data) throws Exception
  {
  }

  /**
   * Any exception is printed and -1 is returned, so callers can tell a failure apart from zero
   * children.
   */
  public int countNextLevel()
  {
    try
    {
      ASDB_Detail detail = lwDetail.get_ASDB_Detail(backEndManager.dbHandler);
      return detail.countNextLevel();
    }
    catch (Exception e)
    {
        e.printStackTrace();
        return -1;
    }
  }

  public Vector enumerate(int maxRecords) throws Exception
  {
    Debug.out(16777216, "DetailData enumerate() -- called");
    // Before a new enumeration, the next-level object kept from the previous call is rewound and
    // cleared.
    if (lwNextLevel != null) {
        Debug.out(16777216, "DetailData enumerate() -- going to rewind");
        ASDB_NextLevel nextLevel = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
        nextLevel.rewind();
        nextLevel.clearAndDestroy();
    }

    ASDB_Detail detail = lwDetail.get_ASDB_Detail(backEndManager.dbHandler);
    PASDB_LWNextLevelColl nextLevelColl = new PASDB_LWNextLevelColl();
    PInteger moreEntries = new PInteger();

    // maxRecords caps how many entries the collection receives.
    detail.enumerate(nextLevelColl, new Integer(maxRecords), moreEntries, new Integer(0));

    Vector responseVector = nextLevelColl.value;
    components = new Vector(responseVector.size());

    Enumeration entries = responseVector.elements();
    while (entries.hasMoreElements()) {
      DetailData comp = new DetailData("DETAIL", (ASDB_LWDetail)entries.nextElement(), backEndManager);
      components.addElement(comp);
    }

    if (responseVector != null && responseVector.size() != 0) {
        lwNextLevel = (ASDB_LWNextLevel)responseVector.elementAt(0);
    }
    else {
        lwNextLevel = null;
    }
    gotLWData = true;
    detail.destructor();
    Debug.out(16777216, "DetailData enumerate() -- got " + components);

    return components;
  }

  protected void setProperties()
  {
    // show the Exchange object name for Exchange documents
    if (lwDetail.isExchangeDoc()) {
      properties.addElement(CheyUtil.toDefaultEnc(lwDetail._objpath, enc));
      properties.addElement(CheyUtil.toDefaultEnc(lwDetail._objname, enc));
    }
    else {
      properties.addElement(CheyUtil.toDefaultEnc(lwDetail._filePath, enc));
      properties.addElement(CheyUtil.toDefaultEnc(lwDetail._fileName, enc));
    }
    // Only bit 0 decides isDir; for example, flags 3 gives 3 & 1 = 1, so isDir is true.
    isDir = ((lwDetail._flags).intValue() & ASDB_FLAGS_ISDIR) != 0;

    String isDirTmp = new Boolean(isDir).toString();
    // properties ends up with three entries (path or object path, name, "true" or "false"), plus a
    // fourth when _ext_attr is present.
    properties.addElement(isDirTmp);
    if(lwDetail._ext_attr != null)
    {
      String isExtAttr = lwDetail._ext_attr.toString();
      properties.addElement(isExtAttr);
    }
  }

  /**
   * Only the record references are dropped here.
   */
  public void destroy()
  {
    lwDetail = null;
    lwNextLevel = null;
  }
}
