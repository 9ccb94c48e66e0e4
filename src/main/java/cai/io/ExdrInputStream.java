/*
 * Decodes values from a word-aligned binary stream in which every value is preceded by a
 * length-prefixed type name. readObject reads that name with readType, maps known names to
 * interned constants through classTable, and decodes the matching layout with the DataInputStream
 * readers. Pair and container types recurse into readObject for their members. Unknown names are
 * loaded as classes, and when such a class implements ExdrStreamable a fresh instance reads its
 * own fields through exdrLoad(this). Strings share the per-instance strBuf scratch array, and
 * isFindMSG records whether the last class-loaded type was one particular remapped name.
 */
package cai.io;

import cai.lang.ByteString;
import cai.lang.Null;
import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.PairIntUlong64;
import cai.lang.Time;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extern Data Representation Input Stream
 * Implements a XDR based stream.<p>
 * The core printing and reading functions are derived from DataInputStream, except
 * <ul>
 * <li> Reading and writing of non object types. </li>
 * <li> Reading and writing of XDR data types. </li>
 * </ul>
 * See ExdrOutputStream.
 *
 */

public class ExdrInputStream extends DataInputStream {

    /**
     * Read once at class load; mask 65536 turns on this class's trace output.
     */
    static boolean debugOn = Debug.isDebugOn(65536);
    /**
     * Maps each known type name to the constant with the same text; readObject compares the
     * looked-up value with == against those constants, so the values must be the constants
     * themselves, not equal copies.
     */
    public static final Hashtable classTable = new Hashtable();
    public static final String ClassString = "String";
    public static final String ClassBYTEString = "BYTEString";
    public static final String ClassStringBuffer = "StringBuffer";
    public static final String ClassInteger = "Integer";
    public static final String ClassLong = "Long";
    public static final String ClassUlong64 = "Ulong64";
    public static final String ClassFloat = "Float";
    public static final String ClassDouble = "Double";
    public static final String ClassBoolean = "Boolean";
    public static final String ClassCharacter = "Character";
    public static final String ClassDate = "Date";
    public static final String ClassTime = "Time";
    public static final String ClassProperties = "Properties";
    public static final String ClassPair = "Pair";
    public static final String ClassPairIntInt = "PairIntInt";
    public static final String ClassPairIntChar = "PairIntChar";
    public static final String ClassPairIntUlong64 = "PairIntUlong64";
    public static final String ClassVector = "Vector";
    public static final String ClassBinaryTree = "BinaryTree";
    public static final String ClassSlist = "Slist";
    public static final String ClassDlist = "Dlist";
    public static final String ClassHeartBeat = "HeartBeat";
    public static final String ClassNull = "Null";
    public static String theCurrentEncoding = "8859_1";

    /**
     * Charset name passed to the String and ByteString constructors for string payloads;
     * ISO-8859-1 maps each byte to the char of the same value.
     */
    public static final String _8859_1 = "8859_1";

    /**
     * Set or cleared only in the class-loading branch of readObject, so other reads leave it
     * unchanged.
     */
    private boolean isFindMSG=false;
    
    static {
        // Filled once when the class loads; a new type needs both an entry here and a branch in
        // readObject, otherwise its name falls into the class-loading path.
        ExdrInputStream.classTable.put(ExdrInputStream.ClassString,
                ExdrInputStream.ClassString);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassBYTEString,
                ExdrInputStream.ClassBYTEString);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassStringBuffer,
                ExdrInputStream.ClassStringBuffer);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassInteger,
                ExdrInputStream.ClassInteger);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassLong,
                ExdrInputStream.ClassLong);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassUlong64,
                ExdrInputStream.ClassUlong64);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassFloat,
                ExdrInputStream.ClassFloat);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassDouble,
                ExdrInputStream.ClassDouble);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassBoolean,
                ExdrInputStream.ClassBoolean);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassCharacter,
                ExdrInputStream.ClassCharacter);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassDate,
                ExdrInputStream.ClassDate);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassTime,
                ExdrInputStream.ClassTime);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassProperties,
                ExdrInputStream.ClassProperties);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassPair,
                ExdrInputStream.ClassPair);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassPairIntInt,
                ExdrInputStream.ClassPairIntInt);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassPairIntUlong64,
                ExdrInputStream.ClassPairIntUlong64);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassPairIntChar,
                ExdrInputStream.ClassPairIntChar);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassVector,
                ExdrInputStream.ClassVector);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassBinaryTree,
                ExdrInputStream.ClassBinaryTree);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassSlist,
                ExdrInputStream.ClassSlist);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassDlist,
                ExdrInputStream.ClassDlist);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassHeartBeat,
                ExdrInputStream.ClassHeartBeat);
        ExdrInputStream.classTable.put(ExdrInputStream.ClassNull,
                ExdrInputStream.ClassNull);
    }

    /**
     * ExdrInputStream constructor
     *
     *@param in The stream buffer.
     *@exception IOException
     */
    public ExdrInputStream(final InputStream in) throws IOException {
        super(in);
        init();
    }

    /**
     * Additional initialization; currently none.
     *
     */
    private void init() {
    }


    /**
     * Align the argument to four-byte boundary.
     *
     *@param n The offset.
     * @return the aligned offset.
     */
    final int align(final int n) {
        // Rounds up to a multiple of four: 5 gives 8, 8 stays 8, 0 stays 0; string payloads occupy
        // this many bytes on the wire.
        return ((n + 0x03) & ~0x03);
    }

	/**
	 * Result of the last class-loaded read; see the name remapping in readObject.
	 */
	public boolean isFindMSG() {
		return isFindMSG;
	}
      
	
    // Since we get type string frequently, let's preallocate it.
    public static final int strBufLen = 1024;
    /**
     * Scratch array reused for type names and string payloads of up to 1024 aligned bytes; the
     * String branches decode into a new String, which copies the bytes, before a nested read can
     * overwrite them.
     */
    protected final byte strBuf[] = new byte[strBufLen];


    /**
     * Read the type string from the input stream.
     * @return the type
     *@exception IOException
     */
    public final String readType() throws IOException {
        try {
            // Layout is a 4-byte length, then the name bytes padded with zeros to a multiple of
            // four: a 7-byte name consumes 4 + 8 bytes.
            int len = readInt();          // read the length of the string

            int alignedLen = align(len);   // pad the string so that it is word
            // aligned

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readType(): len = " + len
                                + " align = " + alignedLen);

            // Names longer than 1024 aligned bytes get a one-off array; only the first len bytes
            // are decoded, with the platform default charset, so the padding is dropped.
            byte[] tmpBuf = strBuf;

            if (alignedLen > strBufLen)    // if this is too long,
                tmpBuf = new byte[alignedLen]; // allocate a new array to read it
            // into

            readFully(tmpBuf, 0, alignedLen);

            // chop off the 0-padding at end of string

            return (new String(tmpBuf, 0, len));

        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Reads EXDR objects from the stream.
     * <ul>
     * <li> Integer:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *	    int value;            // integer value
     *   </pre> </li>
     * <li> String:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *	     int str_len;          // length of string
     *       char str[str_len];	 // string
     *	 </pre> </li>
     * <li> Long:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *       long value;           // integer value
     *	 </pre> </li>
     * <li> Character:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *	     short value;          // character
     *   </pre> </li>
     * <li> Pair:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *	     XDR  first;           // first XDR object
     *	     XDR  second;          // second XDR object
     *   </pre> </li>
     * <li> Vector:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *	     int  length;          // length of contianer
     *       ClassMember[length];  // XDR member objects
     *   </pre> </li>
     * <li> Properties:
     *   <pre>
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *       String objects;       // content of properties
     *   </pre> </li>
     * <li> Undefined:
     *   <pre>
     *       //  A class is undefined if type string was not recognized.
     *       //  If it is ExdrStreamable, its exdrLoad function reads it.
     *       int len;              // length of type string
     *       char type_str[len];   // type string
     *                             // contents...
     *   </pre> </li>
     * </ul>
     *
     */
    public final Object readObject()
            throws ClassNotFoundException, IOException {
        // Stays null unless a branch decodes something; the check at the end turns null into an
        // IOException.
        Object obj = null;

        //
        // Read the class type
        //
        if (debugOn)
            Debug.out(65536,
                    "ExdrInputStream::readObject() -> Before readType");

        String typ = readType();

        if (debugOn)
            Debug.out(65536,
                    "ExdrInputStream::readObject() -> class type = " + typ);

        // this is efficient due to pointer comparisons later

        String cls = (String) classTable.get(typ);

        // classTable.get returns the interned constant for a known name or null for anything else,
        // so these == tests act as a switch on the type name, with null routed to the
        // class-loading branch.
        if (cls == ExdrInputStream.ClassInteger) {
            int val = readInt();

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readValue -> " + val);

            obj = new Integer(val);
        } else if (cls == ExdrInputStream.ClassString) {
            // A 4-byte length, then bytes padded to four: a length of 5 reads 8 bytes and keeps 5.
            int len = readInt();                // length of string
            int alignedLen = align(len);      // pad the len to 4 align

            byte[] tmpBuf = strBuf;

            if (alignedLen > strBufLen)
                tmpBuf = new byte[alignedLen];

            readFully(tmpBuf, 0, alignedLen);

            // Decoded as ISO-8859-1, unlike readType and the Time payload, which use the platform
            // default charset.
            obj = new String(tmpBuf, 0, len, ExdrInputStream._8859_1);

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readValue -> " + obj);
        } else if (cls == null) {
            // Unknown names are treated as fully qualified class names.
            try {
                /*
				 *	直接根据返回的MessageID将其对应的对象取回
				 * */
                if ("cai.arcserve.backend.database.ASDB_LWMSG".equals(
                        typ)) {
                    // Three message type names are swapped for other class names before loading,
                    // so the object built is of the substituted class; only the third swap sets
                    // isFindMSG, and every other unknown name clears it.
                    typ = "cai.arcserve.backend.database.ASDB_LWDetail";
                } else if ("cai.arcserve.backend.database.ASDB_LWVersionHistoryMSGNT".equals(
                        typ)) {
                    typ = "cai.arcserve.backend.database.ASDB_LWVersionHistoryNT";
                } else if ("cai.arcserve.backend.database.ASDB_LWFindMSGUlong64".equals(
                        typ)) {
                    typ = "cai.arcserve.backend.database.ASDB_LWFindDetailUlong64";
                    isFindMSG=true;
                }else {
                	isFindMSG=false;
                }
                // forName is asked not to initialise the class; newInstance below does so, and it
                // needs an accessible no-argument constructor.
                Class exdrClass = Class.forName(typ, false,
                        ExdrInputStream.class.getClassLoader());

                // A class that does not implement ExdrStreamable reads nothing further and leaves
                // obj null, which ends in the IOException below.
                if (ExdrStreamable.class.isAssignableFrom(exdrClass)) {
                    Object newObj = exdrClass.newInstance();
                    ((ExdrStreamable) newObj).exdrLoad(this);
                    obj = newObj;
                }
            } catch (Exception e) {
                // Any failure to load, construct or run exdrLoad is printed and swallowed, leaving
                // obj null, so callers see the generic IOException rather than this cause.
                e.printStackTrace();
            }
        } else if (cls == ExdrInputStream.ClassBYTEString) {
            int len = readInt();                // length of string
            int alignedLen = align(len);      // pad the len to 4 align

            byte[] tmpBuf = strBuf;

            if (alignedLen > strBufLen)
                tmpBuf = new byte[alignedLen];

            readFully(tmpBuf, 0, alignedLen);

            // Same padded layout as String, but the bytes are handed to ByteString.
            obj = new ByteString(tmpBuf, 0, len, ExdrInputStream._8859_1);

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readValue -> " + obj);
        } else if (cls == ExdrInputStream.ClassStringBuffer) {
            int len = readInt();                // length of string
            int alignedLen = align(len);      // pad the len to 4 align

            byte[] tmpBuf = strBuf;

            if (alignedLen > strBufLen)
                tmpBuf = new byte[alignedLen];

            readFully(tmpBuf, 0, alignedLen);

            // Same padded string layout, wrapped in a new StringBuffer.
            obj = new StringBuffer(new String(
                    tmpBuf, 0, len, ExdrInputStream._8859_1));
        } else if (cls == ExdrInputStream.ClassLong) {
            long val = readLong();

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readValue -> " + val);

            obj = new Long(val);
        } else if (cls == ExdrInputStream.ClassUlong64) {
            // Eight bytes read as a signed long, so unsigned values of 2^63 and above come back
            // negative; all bits set gives -1.
            long val = readLong();
            obj = new Long(val);
        } else if (cls == ExdrInputStream.ClassFloat) {
            float val = readFloat();

            obj = new Float(val);
        } else if (cls == ExdrInputStream.ClassDouble) {
            double val = readDouble();

            obj = new Double(val);
        } else if (cls == ExdrInputStream.ClassBoolean) {
            // DataInputStream.readBoolean consumes one byte, any nonzero value meaning true.
            boolean val = readBoolean();

            obj = new Boolean(val);
        } else if (cls == ExdrInputStream.ClassCharacter) {

            // characters are sent as 16-bit values
            short tmp = readShort();

            // Two bytes cast to char, so a short of -1 becomes char 65535.
            obj = new Character((char) tmp);
        } else if (cls == ExdrInputStream.ClassDate) {
            // Six 4-byte ints in the order year, month counted from 1, day, hour, minute, second.
            int year = readInt();
            int month = readInt();
            int day = readInt();
            int hour = readInt();
            int min = readInt();
            int sec = readInt();

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readObject -> Date year = " + year
                                + " month = " + month + " day = " + day
                                + " hour = " + hour + " min = " + min
                                + " sec = " + sec);

            Calendar cl = Calendar.getInstance();

            // Calendar months start at 0, hence month - 1; set leaves the millisecond field as
            // getInstance filled it from the current time.
            cl.set(year, month - 1, day, hour, min, sec);

            obj = cl.getTime();

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readObject() ->  Date = "
                                + (Date) obj);
        } else if (cls == ExdrInputStream.ClassTime) {
            // Time arrives as padded text in the String layout, decoded with the platform default
            // charset.
            int len = readInt();                // length of string
            int alignedLen = align(len);      // pad the len to 4 align

            byte[] tmpBuf = strBuf;

            if (alignedLen > strBufLen)
                tmpBuf = new byte[alignedLen];

            readFully(tmpBuf, 0, alignedLen);

            String timeStr = new String(tmpBuf, 0, len);

            try {
                if (debugOn)
                    Debug.out(65536, "===> in date/time:["
                            + timeStr + "]");

                if (debugOn)
                    Debug.out(65536, "===> in date/time:["
                            + timeStr + "]");

                // Expected text is month/day/year, whitespace, then hour:minute:second; 03/15/99
                // 10:20:30 gives month index 2, day 15, year 99 and 10:20:30, with the year passed
                // to Calendar as given.
                StringTokenizer tokenizer = new StringTokenizer(timeStr);

                // date/time is separated by white space character

                String myDateStr = tokenizer.nextToken();
                String myTimeStr = tokenizer.nextToken();

                tokenizer = new StringTokenizer(myDateStr, "/");

                // month/day/year are separated by '/' character

                String mth = tokenizer.nextToken();
                String day = tokenizer.nextToken();
                String yr = tokenizer.nextToken();

                tokenizer = new StringTokenizer(myTimeStr, ":");

                // hour/min/sec are separated by ':' character

                String hr = tokenizer.nextToken();
                String min = tokenizer.nextToken();
                String sec = tokenizer.nextToken();

                int month = Integer.parseInt(mth) - 1;
                int dayInt = Integer.parseInt(day);
                int yearInt = Integer.parseInt(yr);
                int hourInt = Integer.parseInt(hr);
                int minInt = Integer.parseInt(min);
                int secInt = Integer.parseInt(sec);

                // Any year of 69 or below is replaced by year 70, January 1, 00:00:00, the same
                // fixed value the error path uses.
                if (yearInt <= 69) { // Java time[0] = 01/01/70 00:00:00
                    yearInt = 70;
                    month = 0;
                    dayInt = 1;
                    hourInt = 0;
                    minInt = 0;
                    secInt = 0;
                }

                Calendar cl = Calendar.getInstance();

                cl.set(yearInt, month, dayInt, hourInt, minInt, secInt);

                Time tmptime = new Time(cl);

                obj = tmptime;
            } catch (Exception e) {
                // A missing token or a non-numeric field lands here and also yields the fixed
                // year-70 value instead of propagating the parse error.
                e.printStackTrace();

                // default time[0] = 01/01/70 00:00:00

                int yearInt = 70;
                int month = 0;
                int dayInt = 1;
                int hourInt = 0;
                int minInt = 0;
                int secInt = 0;

                Calendar cl = Calendar.getInstance();

                cl.set(yearInt, month, dayInt, hourInt, minInt, secInt);

                Time tmptime = new Time(cl);

                obj = tmptime;
            }
        } else if (cls == ExdrInputStream.ClassProperties) {
            // Properties.load reads key=value lines from this stream until it reports end of
            // input.
            Properties prop = new Properties();

            prop.load(this);
            obj = prop;
        } else if (cls == ExdrInputStream.ClassPair) {
            // Both members are full tagged objects read by recursion, so pairs can nest.
            Object first = readObject();
            Object second = readObject();

            obj = new Pair(first, second);
        } else if (cls == ExdrInputStream.ClassPairIntInt) {
            // Two raw 4-byte ints with no per-member type names.
            int first = readInt();
            int second = readInt();

            obj = new PairIntInt(new Integer(first),
                    new Integer(second));
        } else if (cls == ExdrInputStream.ClassPairIntUlong64) {
            // A raw int followed by a raw 8-byte long, with no type names.
            int first = readInt();
            Long second = new Long(readLong());

            obj = new PairIntUlong64(new Integer(first), second);
        } else if (cls == ExdrInputStream.ClassPairIntChar) {
            // A raw int followed by a padded string in the String layout, decoded as ISO-8859-1.
            int first = readInt();
            int len = readInt();                // length of string
            int alignedLen = align(len);      // pad the len to 4 align

            byte[] tmpBuf = strBuf;

            if (alignedLen > strBufLen)
                tmpBuf = new byte[alignedLen];

            readFully(tmpBuf, 0, alignedLen);

            String second = new String(
                    tmpBuf, 0, len, ExdrInputStream._8859_1);

            obj = new PairIntChar(new Integer(first), second);
        } else if ((cls == ExdrInputStream.ClassVector)
                || (cls == ExdrInputStream.ClassBinaryTree)
                || (cls == ExdrInputStream.ClassSlist)
                || (cls == ExdrInputStream.ClassDlist)) {
            // All four container names decode to the same Vector of tagged members; a count of 0
            // gives an empty Vector, and a negative count makes the Vector constructor throw
            // IllegalArgumentException.
            int len = readInt();

            if (debugOn)
                Debug.out(65536,
                        "ExdrInputStream::readObject() -> Slist len = " + len);

            Vector anSlist = new Vector(len);

            for (int i = 0; i < len; i++) {
                Object localObj = readObject();

                anSlist.addElement(localObj);
            }

            obj = anSlist;
        } else if (cls == ExdrInputStream.ClassHeartBeat) {
            // HeartBeat carries no payload; the type name itself is returned.
            obj = typ;
        } else if (cls == ExdrInputStream.ClassNull) {
            // A shared marker object stands for null, so the check below does not reject it.
            obj = Null.NullObject;
        }

        // Reached for unknown names that could not be loaded or do not implement ExdrStreamable;
        // the exception message carries only the stream's class name.
        if (obj == null) {
            throw new IOException("ExdrInputStream");
        }

        return (obj);
    }
}
