/*
 * Wraps one lightweight tape record from the backend database and turns it into display-ready
 * strings for the browser. The constructor copies the encoding from the BackEndManager and then
 * fills the properties list, so tape names show in that encoding. Each detail getter loads a full
 * ASDB_Tape through the shared dbHandler, reads values into out-parameter holders, formats them
 * into a Vector and calls destructor on the tape. enumerate lists the tape's child sessions and
 * details and caches a next-level handle that the next call rewinds and clears. The isDestroyed
 * flag set in setProperties is reused by getTapeProperty.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MediaServer;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.Image;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class TapeData extends DBBaseData implements EnumConst {
   /**
    * Category selectors for get(int); each maps to one of the four detail getters.
    */
   static final int PROPERTY = 1;
   static final int DATES = 2;
   static final int CURRSTATS = 3;
   static final int TOTALSTATS = 4;

   /**
    * Lightweight record passed in as infoObject; every database call on this tape starts from it.
    */
   ASDB_LWTape lwTape;
   boolean isDestroyed;
   /**
    * Encoding value copied from BackEndManager and passed to CheyUtil.toDefaultEnc for tape names,
    * labels, locations and owners.
    */
   int enc;
   /**
    * Next-level entry cached by the last enumerate, or null; the next enumerate uses it to rewind
    * and clear earlier results.
    */
   ASDB_LWNextLevel lwNextLevel;

   /**
    * Location labels indexed by the tape's type value 0 to 2; index 3 is the fallback for any
    * value outside that range.
    */
   String[] ls = {
   	DBStringSet.getString("ON_LINE"),
      DBStringSet.getString("ON_SITE"),
      DBStringSet.getString("OFF_SITE"),
      DBStringSet.getString("UNKNOWN")
   };

   public TapeData (String name, Object infoObject, BackEndManager bm) {
      super(name, infoObject, bm);
      lwTape = (ASDB_LWTape) infoObject;
      // enc must be assigned before setProperties runs, because setProperties converts the tape
      // name with it.
      enc = bm.enc;
   	setProperties();
   }

   public String getName () {
   	return CheyUtil.toDefaultEnc(lwTape._tapeName, enc);
   }

   /**
    * Loads the full tape only to read its flag word, releases it, then uses one flag bit to choose
    * between two media images.
    */
   public Image getImage () throws Exception {
      ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
      int tapeFlag = tape.getTapeFlag().intValue();
      tape.destructor();
   	if ((tapeFlag & 0x2000000) == 0)
      		return MediaServer.server.quickImage("mp_tb.gif|1");
      else
      		return MediaServer.server.quickImage("dmmedia_mup.gif|0");
   }

   /**
    * Builds the summary from all four categories in the same order as the category constants, so
    * summary element i matches constant i+1, and marks the hardware data as fetched.
    */
   public Vector get () throws Exception {
   	Vector property, dates, currStats, totalStats;
      
      property = getTapeProperty();
      dates = getDates();
      currStats = getCurrStat();
      totalStats = getTotalStat();

    	summary = new Vector();
    	summary.addElement(property);
    	summary.addElement(dates);
    	summary.addElement(currStats);
    	summary.addElement(totalStats);

    	gotHWData = true;

    	return summary;
   }

   /**
    * Returns one category's values without touching summary; any category number other than 1 to 4
    * gives null.
    */
   public Vector get (int category) throws Exception {
   	Vector values;

		switch (category) {
   		case PROPERTY :
				values = getTapeProperty();
    			break;
   		case DATES :
				values = getDates();
    			break;
   		case CURRSTATS :
				values = getCurrStat();
    			break;
   		case TOTALSTATS :
				values = getTotalStat();
    			break;
   		default :
    			values = null;
    			break;
    	}
      return values;		
   }

   /**
    * Returns nine strings in a fixed order: label, description, flag and attribute in hex,
    * location, owner, location label, count, and the destroyed Yes/No taken from the flag set at
    * construction.
    */
   public Vector getTapeProperty () throws Exception {
      ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		PString label = new PString();
		PString desc = new PString();
		PInteger flag = new PInteger();
		PInteger attr = new PInteger();
		PString location = new PString();
		PString owner = new PString();
		PInteger type = new PInteger();
		PInteger count = new PInteger();

      tape.getProperty(label, desc, flag, attr, location, owner, type, count);
      Vector values = new Vector(8);
      values.addElement(CheyUtil.toDefaultEnc(label.value, enc));
      values.addElement(desc.value);
      values.addElement(Integer.toHexString(flag.value));
      values.addElement(Integer.toHexString(attr.value));
      // An empty or null location, and likewise an empty or null owner below, is shown as the NA
      // label instead of an empty string.
      if (location.value == null || location.value.equals(""))
      		values.addElement(DBStringSet.getString("NA"));
      else
      		values.addElement(CheyUtil.toDefaultEnc(location.value, enc));
      if (owner.value == null || owner.value.equals(""))
      		values.addElement(DBStringSet.getString("NA"));
      else
      		values.addElement(CheyUtil.toDefaultEnc(owner.value, enc));
      int n = type.value.intValue();
      // For example, a type of -1 or 7 becomes 3, which shows the last label in ls instead of
      // indexing outside the array.
      if (n < 0 || n > 2) n = 3;
      values.addElement(ls[n]);
      values.addElement(count.value.toString());
      if (isDestroyed)
     		values.addElement(DBStringSet.getString("Yes"));
      else
     		values.addElement(DBStringSet.getString("No"));

      tape.destructor();

      Debug.out(16777216, "TapeData getTapeProperty() -- got " + values);

      return values;
   }

   /**
    * Returns six formatted timestamps: created, expired, last recycled, last accessed, last
    * written and last write-protected, in that order.
    */
   public Vector getDates () throws Exception {
   	long lngTm;
   	SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

      ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		PInteger created = new PInteger();
		PInteger expired = new PInteger();
		PInteger lastRecycled = new PInteger();
		PInteger lastAccessed = new PInteger();
		PInteger lastWritten = new PInteger();
		PInteger lastWriteProtected = new PInteger();

      tape.getDates(created, expired, lastRecycled, lastAccessed, lastWritten, lastWriteProtected);
      Vector values = new Vector(6);
      // One Date object is reused for all six fields; setTime overwrites it each time, so nothing
      // carries over between fields.
      Date date = new Date();
      Integer tm = created.value;
      // A zero or negative timestamp means the date is not set and is shown as NA.
      if (tm.intValue() <= 0)
      	values.addElement(DBStringSet.getString("NA"));
      else {
      	lngTm = tm.longValue();
      	// Stored values are seconds since the epoch; Date wants milliseconds, so 86400 becomes
      	// 86400000, one day after the epoch.
      	date.setTime(lngTm * 1000);
      	// Formats with a long date style and a short time style in the default locale.
      	values.addElement(DateFormat.getDateTimeInstance ( DateFormat.LONG, DateFormat.SHORT ).format(date));
      }
      tm = expired.value;
      if (tm.intValue() <= 0)
      	values.addElement(DBStringSet.getString("NA"));
      else {
      	lngTm = tm.longValue();
      	date.setTime(lngTm * 1000);
      	values.addElement(DateFormat.getDateTimeInstance ( DateFormat.LONG, DateFormat.SHORT ).format(date));
      }
      tm = lastRecycled.value;
      if (tm.intValue() <= 0)
      	values.addElement(DBStringSet.getString("NA"));
      else {
      	lngTm = tm.longValue();
      	date.setTime(lngTm * 1000);
      	values.addElement(DateFormat.getDateTimeInstance ( DateFormat.LONG, DateFormat.SHORT ).format(date));
      }
      tm = lastAccessed.value;
      if (tm.intValue() <= 0)
      	values.addElement(DBStringSet.getString("NA"));
      else {
      	lngTm = tm.longValue();
      	date.setTime(lngTm * 1000);
      	values.addElement(DateFormat.getDateTimeInstance ( DateFormat.LONG, DateFormat.SHORT ).format(date));
      }
      tm = lastWritten.value;
      if (tm.intValue() <= 0)
      	values.addElement(DBStringSet.getString("NA"));
      else {
      	lngTm = tm.longValue();
      	date.setTime(lngTm * 1000);
      	values.addElement(DateFormat.getDateTimeInstance ( DateFormat.LONG, DateFormat.SHORT ).format(date));
      }
      tm = lastWriteProtected.value;
      if (tm.intValue() <= 0)
      	values.addElement(DBStringSet.getString("NA"));
      else {
      	lngTm = tm.longValue();
      	date.setTime(lngTm * 1000);
      	values.addElement(DateFormat.getDateTimeInstance ( DateFormat.LONG, DateFormat.SHORT ).format(date));
      }

      tape.destructor();

      Debug.out(16777216, "TapeData getDates() -- got " + values);

      return values;
   }

   /**
    * Returns seven strings: the time interval as hours, minutes and seconds, then the byte counts
    * for written, read and compressed, then write, read and compression error counts.
    */
   public Vector getCurrStat () throws Exception {
      ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		PInteger timeInterval = new PInteger();
		PInteger bytesWritten = new PInteger();
		PInteger bytesRead = new PInteger();
		PInteger bytesCompressed = new PInteger();
		PInteger writeErrors = new PInteger();
		PInteger readErrors = new PInteger();
		PInteger compressionErrors = new PInteger();

      tape.getCurrStat(timeInterval, bytesWritten, bytesRead, bytesCompressed, writeErrors, readErrors, compressionErrors);
      Vector values = new Vector(7);
      long t = timeInterval.value.longValue();
      int h, m, sec;
      // Splits seconds into parts: 3725 gives sec 5, then 62 minutes left, so m is 2 and h is 1.
      sec = (int) (t % 60);
      t = t / 60;
      m = (int) (t % 60);
      t = t / 60;
      h = (int) t;
      values.addElement(h + DBStringSet.getString("hour") + m + DBStringSet.getString("min") + sec + DBStringSet.getString("sec"));
      values.addElement(bytesWritten.value.toString());
      values.addElement(bytesRead.value.toString());
      values.addElement(bytesCompressed.value.toString());
      values.addElement(writeErrors.value.toString());
      values.addElement(readErrors.value.toString());
      values.addElement(compressionErrors.value.toString());

      Debug.out(16777216, "TapeData getCurrStat() -- got " + values);

      tape.destructor();

      return values;
   }

   /**
    * Same layout and time split as getCurrStat, but with the tape's totals instead of its current
    * figures.
    */
   public Vector getTotalStat () throws Exception {
      ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		PInteger timeInterval = new PInteger();
		PInteger bytesWritten = new PInteger();
		PInteger bytesRead = new PInteger();
		PInteger bytesCompressed = new PInteger();
		PInteger writeErrors = new PInteger();
		PInteger readErrors = new PInteger();
		PInteger compressionErrors = new PInteger();

      tape.getTotalStat(timeInterval, bytesWritten, bytesRead, bytesCompressed, writeErrors, readErrors, compressionErrors);
      Vector values = new Vector(7);
      long t = timeInterval.value.longValue();
      int h, m, sec;
      sec = (int) (t % 60);
      t = t / 60;
      m = (int) (t % 60);
      t = t / 60;
      h = (int) t;
      values.addElement(h + DBStringSet.getString("hour") + m + DBStringSet.getString("min") + sec + DBStringSet.getString("sec"));
      values.addElement(bytesWritten.value.toString());
      values.addElement(bytesRead.value.toString());
      values.addElement(bytesCompressed.value.toString());
      values.addElement(writeErrors.value.toString());
      values.addElement(readErrors.value.toString());
      values.addElement(compressionErrors.value.toString());

      tape.destructor();

      Debug.out(16777216, "TapeData getTotalStat() -- got " + values);

      return values;
   }

   public void set (Vector objs) throws Exception {}

   /**
    * Rebuilds components from the tape's children each call; recurse is passed to the backend
    * enumerate unchanged.
    */
   public Vector enumerate (int recurse) throws Exception {
   	Enumeration elems;

   	Debug.out(16777216, "TapeData enumerate() -- called");

   	// Before enumerating again, the next-level object cached by the previous call is rewound and
   	// its contents cleared and destroyed.
   	if (lwNextLevel != null) {
   		Debug.out(16777216, "TapeData enumerate() -- going to rewind");
   		ASDB_NextLevel dbNextLevel = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
   		dbNextLevel.rewind();
   		dbNextLevel.clearAndDestroy();
   	}

		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		PASDB_LWNextLevelColl lwData = new PASDB_LWNextLevelColl();

		PInteger MoreData = new PInteger();       

		// lwData and MoreData are out-parameters the backend fills; only lwData is read
		// afterwards.
		tape.enumerate(lwData, new Integer(recurse), MoreData, new Integer(0));

		Vector v = lwData.value;
		Object obj;
		components = new Vector(v.size());
      	elems = v.elements();
		while (elems.hasMoreElements()) {
			obj = elems.nextElement();
			// Sessions become SessData nodes and details become DetailData nodes; next-level
			// entries and unrecognized types are only logged and are not added to components.
			if (obj instanceof ASDB_LWSession) {
      			Debug.out(16777216, "TapeData enumerate() -- got an ASDB_LWSession " + obj);
				SessData sess = new SessData("SESS", (ASDB_LWSession) obj, backEndManager);
				components.addElement(sess);
			} else if (obj instanceof ASDB_LWDetail) {
      			Debug.out(16777216, "TapeData enumerate() -- got an ASDB_LWDetail " + obj);
				DetailData details = new DetailData("DETAIL", (ASDB_LWDetail) obj, backEndManager);
				components.addElement(details);
			} else if (obj instanceof ASDB_LWNextLevel) {
      			Debug.out(16777216, "TapeData enumerate() -- got an ASDB_LWNextLevel " + obj);
			} else {
      			Debug.out(16777216, "TapeData enumerate() -- don't know what we got");
			}
		}

		//
		// cache the ASDB_NextLevel
		//
		if (v == null || v.size() == 0)
			lwNextLevel = null;
		else
			lwNextLevel = (ASDB_LWNextLevel) v.elementAt(0);

		tape.destructor();

    	gotLWData = true;

    	return components;
   }

   /**
    * Opens a media object keyed by the tape's name, ID and sequence number, asks whether it is in
    * a save set, and releases it before the result is checked; only a return of exactly 1 counts
    * as true.
    */
   public boolean isInSaveSet () throws Exception {
   	Integer n;
   	ASDB_Media dbMedia = new ASDB_Media(lwTape._sc);
   	dbMedia.constructor(backEndManager.dbHandler, lwTape._tapeName, lwTape._tapeID, lwTape._seqNo);
   	n = dbMedia.inSaveSet();
   	dbMedia.destructor();
   	if (n.intValue() == 1)
   		return true;
   	else
   		return false;
   }

   /**
    * Returns the backend's integer result for removing this tape unchanged, passing 1 as its
    * argument.
    */
   public int remove () throws Exception {
		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		Integer n = tape.remove(new Integer(1));
		return n.intValue();
   }

   // Misc methods
   protected void setProperties () {
   	// Properties are added in a fixed order: serial number, tape ID in hex, sequence number in
   	// hex, tape name, destroyed Yes/No.
   	properties.addElement(lwTape._serialNo);
      String tapeId = CheyUtil.toHexString(lwTape._tapeID, 4, true);
      properties.addElement(tapeId);
      String seqNo = Integer.toHexString(lwTape._seqNo);
      properties.addElement(seqNo);
      properties.addElement(CheyUtil.toDefaultEnc(lwTape._tapeName, enc));
      // Any destroyed code other than the character 'N' counts as destroyed, and the result is
      // kept in isDestroyed for getTapeProperty.
      if (lwTape._destroyed.intValue() != 'N') {
      	isDestroyed = true;
     		properties.addElement(DBStringSet.getString("Yes"));
      } else {
      	isDestroyed = false;
     		properties.addElement(DBStringSet.getString("No"));
      }
   }

	/**
	 * Drops this object's references to the tape records before the base class does its own
	 * cleanup.
	 */
	public void destroy () {
		lwTape = null;
		lwNextLevel = null;
		super.destroy();
	}
}
