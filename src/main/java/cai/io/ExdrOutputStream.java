package cai.io;

import cai.lang.ByteString;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.PairIntUlong64;
import cai.lang.SString;
import cai.lang.Time;
import cai.util.AESEncrypt;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *  External Data Representation stream, representing an output stream
 *  with a serialized data.
 *  <p>
 *  An ExdrOutputStream encodes data of any of the primitive types, 
 *  string and data structures.
 */
public final class ExdrOutputStream
        extends DataOutputStream {
  /**
   * Read once at class load, so changing the debug level later does not affect this stream.
   */
  static boolean debugOn = Debug.isDebugOn(65536);

  /**
   *  Constructor to construct an ExdrOutputStream by wrapping the supplied output stream.
   *
   *@param  stream       stream to which the data is written out.
   *@exception  IOException
   */
  public ExdrOutputStream(OutputStream stream)
      throws IOException {
    super(stream);
  }

  /**
   *  Aligns to 4 byte
   *
   *@param  i  int data to be aligned.
   *@return    aligned int data
   */
  int align(int i) {
    // Rounds up to the next multiple of four, for example 5 gives 8 and 8 stays 8.
    return (i + 3) & ~3;
  }

  /**
   *  fill in extra bytes
   *
   *@param  i  int data to be aligned.
   *@exception  IOException
   */
  private void patch(int i)
      throws IOException {
    // Writes zero to three zero bytes so a field of length i ends on a four-byte boundary; length
    // 5 gets 3 bytes, length 8 gets none.
    for (int j = (i + 3) & ~3,
       k = j - i; k > 0; k--) {
      writeByte(0);
    }
  }

  /**
   *  type is always represented as a string
   *
   *@param  s              data henceforth represented as a string
   *@exception  IOException
   */
  public void writeType(String s)
      throws IOException {
    writeString(s);
  }

  /**
   *  The number of bytes is written first, and then the bytes written.
   *
   *@param  s              writes string data.
   *@exception  IOException
   */
  public void writeString(String s)
      throws IOException {
    if (debugOn) {
      Debug.out(65536, "ExdrOutputStream::writeString() -> write int = " + s.length());
    }
    // The length counts chars, and writeBytes emits only the low byte of each char, so the two
    // agree.
    writeInt(s.length());
    if (debugOn) {
      Debug.out(65536, "ExdrOutputStream::writeString() -> write bytes = [" + s + "]");
    }
    writeBytes(s);
    patch(s.length());
  }

  /**
   *  The object is first examined to find out what type of object it is, 
   *  and the corresponding representation of that is written out. For user
   *  defined objects, they are responsible to carry out the writing by
   *  implementing the ExdrStreamable interface. In this way, they
   *  are responsible for their own serializations.
   *
   *@param  orig           object to be written out.
   *@exception  IOException
   */
  public void writeObject(Object orig)
      throws IOException {

    // Every value starts with its type tag, written as a length-prefixed string, and then its
    // payload. The stream is flushed at the end of every call, including each nested one.
    if (orig == null) {
      writeType("Null");
    }
    else if (orig instanceof Integer) {
      Integer val = (Integer) orig;
      writeType("Integer");
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write int = " + val);
      }
      writeInt(val.intValue());
    }

    else if (orig instanceof String) {
      String val = (String) orig;
      writeType("String");

      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write int = " + val.length());
      }

      writeInt(val.length());
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write bytes = [" + val + "]");
      }
      // ISO-8859-1 gives one byte per char, so the byte count matches the length written above.
      byte[] dataBuf = val.getBytes("8859_1");
      write(dataBuf);
      patch(val.length());
    }
    else if (orig instanceof ByteString) {
      String val = ((ByteString) orig).data();
      writeType("BYTEString");

      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write int = " + val.length());
      }

      writeInt(val.length());
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write bytes = [" + val + "]");
      }
      // writeBytes keeps only the low eight bits of each char.
      writeBytes(val);
      patch(val.length());
    }
    else if (orig instanceof StringBuffer) {
      StringBuffer val = (StringBuffer) orig;
      // A StringBuffer is tagged "Byte", not "String".
      writeType("Byte");

      writeInt(val.length());

      String string = val.toString();
      writeBytes(string);
      patch(string.length());
    }
    else if (orig instanceof Long) {
      Long val = (Long) orig;
      writeType("Ulong64");
      // The high 32 bits go first, then the low 32 bits through the int cast; 0x100000002 writes 1
      // and then 2.
      long val1 = val.longValue() >> 32;
      long val2 = val.longValue() & (long) 0xFFFFFFFF;
      writeInt((int) val1);
      writeInt((int) val2);
    }
    else if (orig instanceof Float) {
      Float val = (Float) orig;
      writeType("Float");
      writeFloat(val.floatValue());
    }

    else if (orig instanceof Double) {
      Double val = (Double) orig;
      writeType("Double");
      writeDouble(val.doubleValue());
    }
    else if (orig instanceof Boolean) {
      Boolean val = (Boolean) orig;
      writeType("Boolean");
      // This writes a single byte with no padding after it, unlike the string forms.
      writeBoolean(val.booleanValue());
    }

    else if (orig instanceof Character) {
      Character val = (Character) orig;
      writeType("Character");
      // Casting through short sign-extends, so chars from 0x8000 up are written as negative ints.
      writeInt((short) val.charValue());
    }

    else if (orig instanceof Time) {
      // Time must be tested before Date because it extends Date.
      Calendar cal = ((Time) orig).toCalendar();

      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH);
      // Calendar months start at zero, so this makes January 1.
      month++;
      int date = cal.get(Calendar.DATE);
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      int minute = cal.get(Calendar.MINUTE);
      int second = cal.get(Calendar.SECOND);

      //send as string: month/date/year hour:minute:second
      StringBuffer temp = new StringBuffer();
      if (month < 10) {
        temp.append("0");
      }
      temp.append(month);
      temp.append("/");
      if (date < 10) {
        temp.append("0");
      }
      temp.append(date);
      temp.append("/");
      temp.append(year);
      temp.append(" ");
      if (hour < 10) {
        temp.append("0");
      }
      temp.append(hour);
      temp.append(":");
      if (minute < 10) {
        temp.append("0");
      }
      temp.append(minute);
      temp.append(":");
      if (second < 10) {
        temp.append("0");
      }
      temp.append(second);

      // A four-digit year gives 19 characters, so one pad byte follows.
      String val = temp.toString();
      writeType("Time");
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write int = " + val.length());
      }
      writeInt(val.length());
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write bytes = [" + val + "]");
      }
      writeBytes(val);
      patch(val.length());
    }
    else if (orig instanceof Date) {
      Date val = (Date) orig;
      writeType("Date");
      // Uses the default time zone. Unlike Time, the month stays zero-based here.
      Calendar cal = Calendar.getInstance();
      cal.setTime(val);
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH);
      int date = cal.get(Calendar.DATE);
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      int minute = cal.get(Calendar.MINUTE);
      int second = cal.get(Calendar.SECOND);
      writeInt(year);
      writeInt(month);
      writeInt(date);
      writeInt(hour);
      writeInt(minute);
      writeInt(second);
    }
    else if (orig instanceof Properties) {
      Properties prop = (Properties) orig;
      writeType("Properties");
      // Written in Properties text form with "ExdrStream" as the header comment, with no length
      // prefix and no padding.
      prop.save(this, "ExdrStream");
    }
    else if (orig instanceof Vector) {
      Vector val = (Vector) orig;
      writeType("Slist");

      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write int = " + val.size());
      }
      // The element count comes first, then each element with its own tag, written recursively.
      writeInt(val.size());
      Enumeration enumNum = val.elements();
      while (enumNum.hasMoreElements()) {
        writeObject(enumNum.nextElement());
      }
    }
    else if (orig instanceof PairIntInt) {
      // The Pair subclasses must be tested before Pair. first must hold an Integer, or the cast
      // throws ClassCastException.
      PairIntInt val = (PairIntInt) orig;
      writeType("PairIntInt");
      writeInt(((Integer) val.first).intValue());
      writeInt(((Integer) val.second).intValue());
    }
    else if (orig instanceof PairIntUlong64) {
      PairIntUlong64 val = (PairIntUlong64) orig;
      writeType("PairIntUlong64");
      writeInt(((Integer) val.first).intValue());
      long val1 = ((Long) val.second).longValue() >> 32;
      long val2 = ((Long) val.second).longValue() & (long) 0xFFFFFFFF;
      writeInt((int) val1);
      writeInt((int) val2);
    }
    else if (orig instanceof PairIntChar) {
      PairIntChar val = (PairIntChar) orig;
      writeType("PairIntChar");
      writeInt(((Integer) val.first).intValue());
      // The second value must be a String.
      writeInt(((String) val.second).length());
      writeBytes(((String) val.second));
      patch(((String) val.second).length());
    }
    else if (orig instanceof Pair) {
      Pair val = (Pair) orig;
      writeType("Pair");
      writeObject(val.first);
      writeObject(val.second);
    }
    else if (orig instanceof SString) {
      String val = ((cai.lang.SString) orig).value;

      StringBuffer f = null;
      // Only the encrypted form reaches the stream.
      f = new StringBuffer(cai.util.AESEncrypt.encryptSString((val)));
      
      writeType("SString");
      String ttt = f.toString();
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write int = " + ttt.length());
      }
      writeInt(ttt.length());
      if (debugOn) {
        Debug.out(65536, "ExdrOutputStream::writeObject() -> write bytes = [" + ttt + "]");
      }
      writeBytes(ttt);
      patch(ttt.length());
    }
    else if (orig instanceof ExdrStreamable) {
      ExdrStreamable val = (ExdrStreamable) orig;
      // The tag is the fully qualified class name, and the object then writes its own payload.
      writeType(val.getClass().getName());
      val.exdrSave(this);
    }
    else {
      // Nothing has been written for an unsupported type when this throws.
      throw new IOException("ExdrOutputStream");
    }

    //indicate flushed;
    flush();
  }

}
