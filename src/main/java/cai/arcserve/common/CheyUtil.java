/*
 * Static helpers for an AWT client: they find the enclosing Frame, Window or Dialog of a
 * component, place windows, lay out button rows, and format numbers, times and text that is too
 * wide. They also convert strings between a "raw" form, where each char holds one byte as
 * ISO-8859-1, and readable text in the encoding stored by setLangEncoding. toDefaultEnc and
 * to8859Enc read that shared static, so setLangEncoding must run before them. Several methods
 * share static StringBuffers, and only some of those methods are synchronized. The conversion
 * paths catch their own failures and fall back to a plain String charset conversion, which yields
 * an empty string if it also fails.
 */
package cai.arcserve.common;

import PridaRix.vcomp.form.FormPanel;

import cai.util.Debug;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowListener;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class CheyUtil
{
	/**
	 * Holds the name set by setLangEncoding and stays null until that call; the conversion methods
	 * and isCJKEncoding match on it ignoring case.
	 */
	static String langEncoding = null;
	/**
	 * Scratch buffer for toDecimal; both overloads are synchronized, which keeps two callers from
	 * interleaving in it.
	 */
	static StringBuffer buf = new StringBuffer(20);
	/**
	 * Shared by toSize and toAsterisk; each clears it first, and toSize builds its whole result
	 * here across its recursive calls.
	 */
	private static StringBuffer theStringBuffer = new StringBuffer(80);
	/**
	 * Cleared only while toSize recurses, so the inner calls leave their digits in theStringBuffer
	 * and do not hand back a finished string.
	 */
	static boolean theFirstTime = true;

	public static final Canvas theCanvas = new Canvas();
	public static final FontMetrics fm = theCanvas.getFontMetrics(GlobalSetting.getFont());

	/**
	 * Walks up the parent chain until it reaches a Frame or runs out; returns c itself when c is
	 * already a Frame, and null when no ancestor is one or the walk throws.
	 */
	public static Frame getParentFrame( Container c )
	{
		try
		{
			while( c != null && ( ( c instanceof Frame ) == false ) )
				c = c.getParent();
		}
		catch ( Exception e )
		{
			c = null;
		}

		return( Frame) c;
	}

	/**
	 * Same walk as getParentFrame but stops at any Window, so a Dialog or Frame also matches.
	 */
	public static Window getParentWindow( Container c )
	{
		try
		{
			while( c != null && ( ( c instanceof Window ) == false ) )
				c = c.getParent();
		}
		catch ( Exception e )
		{
			c = null;
		}

		return( Window ) c;
	}

	/**
	 * Same walk as getParentFrame but stops at the first Dialog.
	 */
	public static Dialog getParentDialog( Container c )
	{
		try
		{
			while( c != null && ( ( c instanceof Dialog ) == false ) )
				c = c.getParent();
		}
		catch ( Exception e )
		{
			c = null;
		}

		return( Dialog ) c;
	}

	public static synchronized String toDecimal( int n, int len )
	{
		return toDecimal( (long)n, len );
	}

	/**
	 * Left-pads n with zeros to len digits by testing it against 10^(len-1), then 10^(len-2) and
	 * so on, writing a "0" for each power it does not reach. Example with len 3: n=5 gives "005",
	 * n=42 gives "042", n=0 gives "000", and n=1234 is written in full as "1234".
	 */
	public static synchronized String toDecimal( long n, int len )
	{
		long x = (long)Math.pow( 10, len-1 );

		buf.setLength( 0 );

		for( ; x > 0; x /= 10 )
		{
			if( n >= x )
			{
				buf.append( n );
				break;
			}

			buf.append( "0" );
		}

		return buf.toString();
	}

	public static String toSize( Integer l )
	{
		return toSize( l.intValue() );
	}

	public static String toSize( Integer lh, Integer ul )
	{
		// Joins two 32-bit halves into one long, masking the low half so it counts as unsigned:
		// lh=1 and ul=-1 give 2^32 + 4294967295 = 8589934591.
		return toSize( ( lh.longValue() << 32 ) + ( ul.longValue() & 0xFFFFFFFFL ) );
	}

	/**
	 * Adds thousands separators by recursing on l/1000 and then appending "," and the last three
	 * digits zero-padded. Each call clears the shared buffer before it recurses, so the deepest
	 * call writes the leading group and each caller appends its group after it. Trace for 1234567:
	 * the call for 1 writes "1", the call for 1234 adds ",234", and the outer call adds ",567" to
	 * give "1,234,567".
	 */
	public static String toSize( long l )
	{
		theStringBuffer.setLength(0);

		if( l >= 1000 )
		{
			// Makes the base case of the inner call return "" instead of the buffer; the result
			// built in theStringBuffer is what counts.
			theFirstTime = false;
			toSize( l / 1000 );
			theStringBuffer.append( "," );
			theStringBuffer.append( toDecimal( l % 1000, 3 ) );

			// Restored before returning so the next top-level call below 1000 returns its digits
			// directly.
			theFirstTime = true;
			return theStringBuffer.toString();
		}
		else
		{
			theStringBuffer.append( l );
			if( theFirstTime == true )
				return theStringBuffer.toString();
		}

		return "";
	}

	/**
	 * Returns one '*' per character of s, so a masked field keeps the length of its text.
	 */
	public static synchronized String toAsterisk( String s )
	{
		theStringBuffer.setLength(0);

		for( int i = 0; i < s.length(); ++i )
		{
			theStringBuffer.append( "*" );
		}

		return theStringBuffer.toString();
	}

	/**
	 * c must sit inside a Frame, because the result of getParentFrame is used without a null
	 * check.
	 */
	public static void setCursor( Container c, Cursor cursor )
	{
		if( c != (Container) null )
		{
			getParentFrame( c ).setCursor( cursor );
		}
	}

	/**
	 * Returns -1 only for a null container; otherwise it needs a Frame ancestor, as in setCursor.
	 */
	public static int getCursorType( Container c )
	{
		if( c != (Container) null )
		{
			return getParentFrame( c ).getCursor().getType();
		}
		return -1;
	}

	/**
	 * Centers on the screen using the preferred size rather than the current size, and falls back
	 * to the top-left corner when the toolkit reports no usable screen size.
	 */
	public static void centerScreen( Window dialog )
	{
		if( dialog == null )
			return;
				
		Dimension theScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension theSize = dialog.getPreferredSize();

		if( (theScreenSize != null) && (theScreenSize.width > 0) && (theScreenSize.height > 0) )
		{
			dialog.setLocation( theScreenSize.width / 2 - theSize.width / 2, 
								theScreenSize.height / 2 - theSize.height / 2 );
		}
		else
		{
			dialog.setLocation( 0, 0 );
		}
	}

	/**
	 * Centers over the nearest Frame up the dialog's parent chain; when none is found centerWindow
	 * gets null and centers on the screen.
	 */
	public static void centerDialog( Dialog dialog )
	{
		centerWindow( dialog, getParentFrame( dialog ) );
	}

	/**
	 * Centers the window's preferred size over the parent's bounds, then keeps the result on
	 * screen. Example: a parent at (100,50) sized 800x600 and a window preferring 200x100 give x =
	 * 400-100+100 = 400 and y = 300-50+50 = 300.
	 */
	public static void centerWindow( Window window, Window parentWindow )
	{
		if( window == null )
			return;

		if( parentWindow == null )
		{
			centerScreen( window );
			return;
		}

		Rectangle r = parentWindow.getBounds();
		Dimension rr = window.getPreferredSize();

		Dimension theScreenSize = parentWindow.getToolkit().getScreenSize();

		int x = r.width / 2 - rr.width / 2 + r.x;
		int y = r.height / 2 - rr.height / 2 + r.y;
	
		// Negative coordinates are clamped to 0 first, then the right and bottom edges are pulled
		// back using the window's actual size, not its preferred one.
		if( x < 0 )
			x = 0;
	
		if( y < 0 )
			y = 0;
	
		if( (x + window.getSize().width) > theScreenSize.width )
		{
			x = theScreenSize.width - window.getSize().width;
		}
	
		if( (y + window.getSize().height) > theScreenSize.height )
		{
			y = theScreenSize.height - window.getSize().height;
		}
	
		window.setLocation( x, y );
	}

	public static String toHexString( Integer n, int bits, boolean with0 )
	{
		return toHexString( n.intValue(), bits, with0 );
	}

	/**
	 * Emits hex digits from the lowest nibble up, pads with '0' up to bits characters, then
	 * reverses, so the padding becomes leading. bits counts digits, not bits: 255 with bits 4 and
	 * with0 gives "00FF". The >>> shift makes negatives end: -1 gives "FFFFFFFF". The do-while
	 * writes "0" for 0.
	 */
	public static String toHexString( int i, int bits, boolean with0 )
	{
		StringBuffer buf = new StringBuffer( bits );
		int shift = 4;
		int radix = 1 << shift;
		int mask = radix - 1;

		do
		{
			// forDigit gives lowercase letters for 10 to 15, so they are upper-cased here.
			buf.append( Character.toUpperCase( Character.forDigit( mask & i, radix ) ) );
			i >>>= shift;
		}
		while( i != 0 );

		if( with0 )
		{
			while( buf.length() < bits )
			{
				buf.append( '0' );
			}
		}

		return buf.reverse().toString();
	}

	public static StringBuffer theDotStringBuffer = new StringBuffer(30);
	/**
	 * Shortens s until it fits in theWidth pixels, as measured with fm, ending it with "...". For
	 * a string that is too wide, "abcdef" first becomes "abcde...", then "abcd...", and so on down
	 * to "..." at the shortest; a string that already fits comes back unchanged.
	 */
	public static String toDotString( String s, int theWidth )
	{
		theDotStringBuffer.setLength(0);
		theDotStringBuffer.append( s );

		int l1 = s.length();

		if( l1 > 0 && fm.stringWidth( new String( theDotStringBuffer ) ) >= theWidth )
		{
			theDotStringBuffer.setCharAt( l1 - 1, '.' );
			theDotStringBuffer.append( ".." );
		}

		while( theDotStringBuffer.length() > 3 && fm.stringWidth( new String( theDotStringBuffer ) ) >= theWidth )
		{
			int l2 = theDotStringBuffer.length();
			// The char four places from the end is the last original char before the dots; turning
			// it into '.' and cutting one char keeps exactly three dots while dropping one
			// original char.
			theDotStringBuffer.setCharAt( l2 -  4, '.' );
			theDotStringBuffer.setLength( l2 - 1 );
		}

		return theDotStringBuffer.toString();
	}

	/**
	 * Trims and collapses each run of spaces into one space: "  a   b " becomes "a b". Only the
	 * space character is a separator, so tabs are kept.
	 */
	public static String mediaPoolNameFilter( String s )
	{
		StringTokenizer st = new StringTokenizer( s.trim(), " " );
		StringBuffer buf = new StringBuffer( 20 );
		boolean bFirst = true;

		while( st.hasMoreTokens() )
		{
			if( bFirst == true )
			{
				bFirst = false;
			}
			else
			{
				buf.append( " " );
			}

			buf.append( st.nextToken() );
		}

		return buf.toString();
	}
	
	public static String formatTime(Date date) 
	{		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return formatTime(calendar);
	}

	// Formats as "MM/dd/yyyy hh:mmAM" / "MM/dd/yyyy hh:mmPM" (12-hour clock)
	public static String formatTime(Calendar cal)
	{
		// Hour 0 shows as 12AM, 12 as 12PM and 13 as 01PM; the month, day, hour and minute are
		// zero-padded to two digits and the year to four, so year 987 prints as "0987". Any
		// exception yields "".
		try
		{
			boolean isAM = true;
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			if (hour >= 12)
			{
				isAM = false;
				if (hour > 12)
					hour -= 12;
			}
			else if (hour == 0)
			{
				hour = 12;
			}
			int min = cal.get(Calendar.MINUTE);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			StringBuffer datestring = new StringBuffer();
			if (month < 10)
				datestring.append("0");
			datestring.append(month);
			datestring.append(day < 10 ? "/0" : "/");
			datestring.append(day);
			
			datestring.append("/");

			int year = cal.get ( Calendar.YEAR ) ;
			String tempyearstring = null ;

			if ( year < 10 )        {
	                tempyearstring = "000" ;
	        }else if ( year < 100 ) {
	                tempyearstring = "00" ;
	        } else if ( year < 1000 ) {
	                tempyearstring = "0" ;
	        }
			if (tempyearstring!= null)
	        {
	        	datestring.append ( tempyearstring ) ;
	        }
	        datestring.append ( year ) ;
			
			datestring.append(hour < 10 ? " 0" : " " );
			datestring.append(hour);
			datestring.append(min < 10 ? ":0" : ":");
			datestring.append(min);
			datestring.append(isAM ? "AM" : "PM");
			return datestring.toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}


	/**
	 * Treats each char of s1 as one ISO-8859-1 byte and decodes those bytes with langEncoding; any
	 * failure, including an unknown encoding name, gives "".
	 */
	private static String toDefaultEncExisting(String s1)
	{
		String s2 = "";

		try
		{
			byte[] temp = s1.getBytes( "8859_1" );
			s2 = new String( temp, langEncoding ) ;
		}
		catch( Exception e )
		{
			s2 = "";
		}

		return( s2 );
	}

	/**
	 * Turns a raw string, one byte per char, into text in langEncoding. Named encodings go through
	 * their own converter or through doDecode; any other name uses toDefaultEncExisting. If the
	 * converter reports 0 or fewer chars, or anything throws, the result falls back to
	 * toDefaultEncExisting. Empty input is returned as is.
	 */
	public static String toDefaultEnc( String s1 )
	{
		if( s1.length() == 0 )
		{
			return s1;
		}
        

		String s2 = "";

		try
		{
			byte[] tempByte = s1.getBytes( "8859_1" );
			char arrayOfChar2[] = new char[ tempByte.length + 2 ];

			Debug.out( 999, "toDefaultEnc -> Got Language decoding : " + langEncoding );
			if( langEncoding.equalsIgnoreCase( "EUCJIS" ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing EUCJIS decoding" );

				if( JPN_EUC.convert( tempByte, 0, tempByte.length, arrayOfChar2, 0, arrayOfChar2.length) <= 0 )
				{
					Debug.out( 999,"ERROR : toDefaultEnc -> Performing EUCJIS decoding - Failed - Going to Default" );
					s2 = toDefaultEncExisting( s1 );
				}
				else
				{
					s2 = new String( arrayOfChar2 ).trim();
				}                
			}
			else if( langEncoding.equalsIgnoreCase( "SJIS" ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing SJIS decoding" );

				if( JPN_SJIS.convert( tempByte, 0, tempByte.length, arrayOfChar2, 0, arrayOfChar2.length) <= 0 )
				{
					Debug.out( 999,"ERROR : toDefaultEnc -> Performing SJIS decoding - Failed - Going to Default" );
					s2 = toDefaultEncExisting( s1 );
				}
				else
				{
					s2 = new String( arrayOfChar2).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "Big5" ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing Big5 decoding" );

				if( Big5ByteToChar.convert( tempByte, 0, tempByte.length, arrayOfChar2, 0, arrayOfChar2.length) <= 0 )
				{
					Debug.out( 999, "ERROR : toDefaultEnc -> Performing Big5 decoding - Failed - Going to Default" );
					s2 = toDefaultEncExisting( s1 );
				}
				else
				{
					s2 = new String( arrayOfChar2).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "Big5-HKSCS" ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing Big5-HKSCS decoding" );
				s2 = doDecode( tempByte, "Big5-HKSCS" );
			}
			else if( langEncoding.equalsIgnoreCase( "GB18030" ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing GB18030 decoding" );
				s2 = doDecode( tempByte, "GB18030" );
			}
			else if( langEncoding.equalsIgnoreCase( "KSC5601" ) || Locale.getDefault().equals( Locale.KOREA ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing KSC5601 decoding" );
				s2 = doDecode( tempByte, "EUC-KR" );
			}
			else if( langEncoding.equalsIgnoreCase( "ISO8859_15_FDIS" ) )
			{
				Debug.out( 999, "toDefaultEnc -> Performing ISO8859_15_FDIS decoding" );
				Debug.out( 999, "Input -> " + s1 );

				if (ISO8859_15_FDIS_ByteToChar.convert( tempByte, 0, tempByte.length, arrayOfChar2, 0, arrayOfChar2.length) <= 0)
				{
					Debug.out( 999,"ERROR : toDefaultEnc -> Performing ISO8859_15_FDIS decoding - Failed - Going to Default");
					s2 = toDefaultEncExisting(s1);
				}
				else
				{
					s2 = new String( arrayOfChar2).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "UTF-8" ) )
			{
				// Unlike the other branches, a UTF-8 decoding failure returns the input unchanged
				// instead of the fallback.
				try
				{
					s2 = doDecode( tempByte, "UTF-8" );
				}
				catch( Exception e)
				{
					s2 = s1;
				}

			}
			else
			{
				Debug.out(999, "toDefaultEnc -> Performing Default decoding" );
				s2 = toDefaultEncExisting(s1);
			}
		}
		catch( Exception e )
		{
			Debug.out(999, "Exception " + e);
			s2 = toDefaultEncExisting(s1);
		}

		return( s2 );
	}

	/**
	 * n1 is ignored.
	 */
	public static String toDefaultEnc( String s1, int n1 )
	{
		return toDefaultEnc( s1 );
	}

	/**
	 * Big5-HKSCS, UTF-8 and the Korea locale are not counted here even though toDefaultEnc handles
	 * them; calling this before setLangEncoding throws.
	 */
	public static boolean isCJKEncoding() 
	{
		boolean bResult = false;
		if( langEncoding.equalsIgnoreCase( "SJIS" ) ||
			langEncoding.equalsIgnoreCase( "EUCJIS" ) ||
			langEncoding.equalsIgnoreCase( "Big5" ) ||
			langEncoding.equalsIgnoreCase( "GB18030" ) ||
			langEncoding.equalsIgnoreCase( "KSC5601" ))
			bResult = true;
		return bResult;
	}

	public static String getLangEncoding()
	{
		return langEncoding;
	}

	/**
	 * Reverse of toDefaultEncExisting: encodes with langEncoding and maps each byte to one char;
	 * failure gives "".
	 */
	private static String to8859EncExisting( String s1 )
	{
		String s2 = null;

		try
		{
			byte[] temp = s1.getBytes( langEncoding );
			s2 = new String( temp, "8859_1" );
		}
		catch( Exception e )
		{
			s2 = "";
		}

		return( s2 );
	}
	
	/**
	 * to8859Enc trims its result, so the leading and trailing spaces of s1 are counted and added
	 * back: "  ab " comes out as two spaces, the converted text, then one space. For an all-space
	 * string the trailing loop is skipped so the spaces are not doubled.
	 */
	public static String to8859EncNoTrim( String s1 )
	{
		if ( s1 == null || s1.length() == 0 )
			return s1;
		StringBuffer s2 = new StringBuffer();
		int i = 0;
		while(i < s1.length() && s1.charAt(i) == ' ') {
			s2.append( " " );
			i++;
		}
		s2.append( to8859Enc(s1) );
		if ( i != s1.length() ) {
			i = s1.length() - 1;
			while(s1.charAt(i) == ' ' && i > 0) {
				s2.append( " " );
				i--;
			}
		}
		return s2.toString();
		
	}
	
	/**
	 * Encodes s1 in langEncoding and returns the bytes as one ISO-8859-1 char each, the raw form
	 * that toDefaultEnc reverses. Fallbacks are handled as in toDefaultEnc, and the result is
	 * trimmed.
	 */
	public static String to8859Enc(String s1) 
	{
		if ( s1.length() == 0 ) {
			return s1;
		}

		String s2 = null;
	
		try
		{
			char a1[] = s1.toCharArray();
			// The fixed 4096-byte target is zero-filled past the converted bytes; the trim() calls
			// below strip that tail.
			byte a2[] = new byte[4096];

			Debug.out( 999, "to8859Enc -> Got Language Encoding : " + langEncoding );
			if( langEncoding.equalsIgnoreCase( "EUCJIS" ) ) 
			{
				Debug.out(999, "to8859Enc -> Performing EUCJIS encoding" );
				if( JPN_EUC.convert( a1, 0, a1.length, a2, 0, a2.length ) <= 0 )
				{
					Debug.out( 999,"ERROR - to8859Enc -> Performing EUCJIS encoding - FAILED - going to Default" );
					s2 = to8859EncExisting( s1 );
				}
				else
				{
					s2 = new String( a2, "8859_1" ).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "SJIS" ) )
			{
				Debug.out( 999, "to8859Enc -> Performing SJIS encoding" );

				if( JPN_SJIS.convert( a1, 0, a1.length, a2, 0, a2.length ) <= 0 )
				{
					Debug.out( 999, "ERROR - to8859Enc -> Performing SJIS encoding - FAILED - going to Default" );
					s2 = to8859EncExisting( s1 );
				}
				else
				{
					s2 = new String( a2, "8859_1" ).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "Big5" ) )
			{
				Debug.out( 999, "to8859Enc -> Performing Big5 encoding" );

				if( Big5CharToByte.convert( a1, 0, a1.length, a2, 0, a2.length ) <= 0 )
				{
					Debug.out( 999, "ERROR - to8859Enc -> Performing Big5 encoding - FAILED - going to Default" );
					s2 = to8859EncExisting( s1 );
				}
				else
				{
					s2 = new String( a2, "8859_1" ).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "Big5-HKSCS" ) )
			{		
				// The array from doEncode can be longer than the encoded bytes, and trim() drops
				// its zero tail as well.
				byte[] tempOutBytes = doEncode( a1, "Big5-HKSCS" );
				s2 = new String( tempOutBytes, "8859_1" ).trim();
			}
			else if( langEncoding.equalsIgnoreCase( "GB18030" ) )
			{
				byte[] tempOutBytes = doEncode( a1, "GB18030" );
				s2 = new String( tempOutBytes, "8859_1" ).trim();
			}
			else if( langEncoding.equalsIgnoreCase( "KSC5601" ) || Locale.getDefault().equals(Locale.KOREA) )
			{
				Debug.out( 999, "to8859Enc -> Performing KSC5601 encoding");
				byte[] tempOutBytes = doEncode( a1, "EUC-KR" );
				s2 = new String( tempOutBytes, "8859_1" ).trim();
			}
			else if( langEncoding.equalsIgnoreCase( "ISO8859_15_FDIS" ) )
			{
				Debug.out( 999, "to8859Enc -> Performing ISO8859_15_FDIS encoding" );
				Debug.out( 999, "Input -> " + s1 );

				if( ISO8859_15_FDIS_CharToByte.convert( a1, 0, a1.length, a2, 0, a2.length ) <= 0 )
				{
					Debug.out( 999, "ERROR - to8859Enc -> Performing ISO8859_15_FDIS encoding - FAILED - going to Default" );
					s2 = to8859EncExisting( s1 );
				}
				else
				{
					s2 = new String( a2, "8859_1" ).trim();
				}
			}
			else if( langEncoding.equalsIgnoreCase( "UTF-8" ) )
			{
				byte[] tempOutBytes = doEncode( a1, "UTF-8" );
				s2 = new String( tempOutBytes, "8859_1" ).trim();
			}
			else
			{
				Debug.out( 999, "to8859Enc -> Performing Default encoding" );
				s2 = to8859EncExisting( s1 );
			}
		}
		catch( Exception e ) 
		{
			s2 = to8859EncExisting( s1 );
		}

		return( s2 );
	}

	public static String to8859Enc( String s1, int n1 )
	{
		return to8859Enc( s1 );
	}

	public static void setLangEncoding( String s )
	{
		langEncoding = new String( s );
	}

	/**
	 * True when converting to raw form leaves the string unchanged. Because to8859Enc trims, any
	 * leading or trailing space makes this false.
	 */
	public static boolean checkName (String string1)
	{
		String string2 = to8859Enc( string1 );

		if( string1.equals( string2 ) == true )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Keeps only the single chars that pass checkName; spaces are tested apart because checkName("
	 * ") is false after the trim.
	 */
	public static String removeJAChars( String s )
	{
		StringBuffer sb = new StringBuffer(  );

		for( int i = 0; i < s.length(); ++i )
		{
			String c = s.substring( i, i + 1 );

			if( c.equals( " " ) || checkName(c) )
			{
				sb.append( c );
			}
		}

		return sb.toString();
	}

	/**
	 * Restores only the leading spaces; trailing spaces trimmed by toDefaultEnc stay lost.
	 */
	public static String toDefaultEncNoTrim( String s1 )
	{
		int i = 0;
		while ( i < s1.length() && s1.charAt(i)==' ' ) i++;

		String s2 = s1.substring( 0, i ) + toDefaultEnc( s1 );

		return ( s2 );
	}

	/**
	 * Removes every listener of type cls from c. The full class name is matched ignoring case.
	 * Item listeners are removed only from Checkbox and Choice, action listeners only from Button
	 * and TextField, and window listeners only from Frame. Other types and components are left as
	 * they are.
	 */
	public static void removeXXXListeners( Component c, Class cls )
	{
		if( c != (Component)null )
		{
			EventListener[] listeners = c.getListeners(cls);

			for( int i = 0; i < listeners.length; ++i )
			{
				if( cls.getName().equalsIgnoreCase( "java.awt.event.ItemListener" ) )
				{
					if( c instanceof Checkbox )
						((Checkbox)c).removeItemListener( (ItemListener)listeners[i]);

					if( c instanceof Choice )
						((Choice)c).removeItemListener( (ItemListener)listeners[i]);
				}
				else if( cls.getName().equalsIgnoreCase( "java.awt.event.ActionListener" ) )
				{
					if( c instanceof Button )
						((Button)c).removeActionListener( (ActionListener)listeners[i]);

					if( c instanceof TextField )
						((TextField)c).removeActionListener( (ActionListener)listeners[i]);
				}
				else if( cls.getName().equalsIgnoreCase( "java.awt.event.KeyListener" ) )
				{
					c.removeKeyListener( (KeyListener)listeners[i] );
				}
				else if( cls.getName().equalsIgnoreCase( "java.awt.event.MouseListener" ) )
				{
					c.removeMouseListener( (MouseListener)listeners[i] );
				}
				else if( cls.getName().equalsIgnoreCase( "java.awt.event.MouseMotionListener" ) )
				{
					c.removeMouseMotionListener( (MouseMotionListener)listeners[i] );
				}
				else if( cls.getName().equalsIgnoreCase( "java.awt.event.FocusListener" ) )
				{
					c.removeFocusListener( (FocusListener)listeners[i] );
				}
				else if( cls.getName().equalsIgnoreCase( "java.awt.event.WindowListener" ) )
				{
					if( c instanceof Frame )
						((Frame)c).removeWindowListener( (WindowListener)listeners[i] );
				}

				// Clears only the local array returned by getListeners.
				listeners[i] = null;
			}

			// A StatusImageButton is also asked to drop its action listeners through its own
			// method, whichever type cls names.
			if( c instanceof StatusImageButton )
			{
				((StatusImageButton)c).removeAllActionListeners();
			}
		}
	}
	
		/**
		 * The decoder reports malformed or unmappable input by throwing, and that goes back to the
		 * caller. A decode that yields no chars falls back to the platform default charset.
		 */
		private static String doDecode( byte[] tempByte, Charset c ) throws Exception
		{

		CharBuffer buffer = null;

		buffer = c.newDecoder().decode( ByteBuffer.wrap( tempByte ) );

		if(buffer.length() != 0 )
		   return buffer.toString();

		return ( new String(tempByte) );
		}


		/**
		 * CP850, CP858 and CP1250 go through the String constructor, which replaces bad bytes
		 * instead of throwing. Other names go through Charset.forName, which throws for unknown
		 * names.
		 */
		public static String doDecode( byte[] tempByte, String encoding ) throws Exception
		{
		// These code pages are decoded through the String constructor instead of a Charset decoder
		if(encoding.equalsIgnoreCase("CP850") || encoding.equalsIgnoreCase("CP858") || 
		                          encoding.equalsIgnoreCase("CP1250"))
		{
		return ( new String(tempByte,0,tempByte.length,encoding));
		}
		 
		return ( doDecode( tempByte, Charset.forName(encoding) ) );
		}

	/**
	 * array() returns the whole backing array, which may be longer than the encoded bytes;
	 * to8859Enc trims the zero tail.
	 */
	public static byte[] doEncode( char[] textChars, Charset c ) throws Exception
	{
		ByteBuffer buffer = null;

		buffer = c.newEncoder().encode( CharBuffer.wrap( textChars ) );
		byte[] out = buffer.array();

		return (out);
	}
	
	public static byte[] doEncode( char[] textChars, String encoding ) throws Exception
	{
		return ( doEncode( textChars, Charset.forName( encoding ) ) );
	}


	/**
	 * Lays the buttons out in one row with 5-pixel gaps. The preferred size is at least 28 pixels
	 * high and 75 pixels wide per button: three buttons ask for a width of at least 225.
	 */
	public static Panel createButtonPanel( final Button buttons[])
	{
		final int length = buttons.length;

		Panel buttonHolder = new Panel()
		{
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();

				final int buttonHeight = 28;

				d.height = Math.max(d.height, buttonHeight);
				int lengthSecurityBtn = length*75;
				d.width = Math.max(d.width, lengthSecurityBtn);

				return(d);
			}
		};

		GridLayout gl = new GridLayout( 1, length, 5, 5 );

		buttonHolder.setLayout( gl );
		
		for( int i = 0; i < buttons.length; i++)
		{
			buttonHolder.add(buttons[i]);
		}
		
		return( buttonHolder );
	}

	/**
	 * Same row layout and minimum size as createButtonPanel, and it also sets the tab order to the
	 * array order.
	 */
	public static FormPanel createButtonFormPanel( final Button buttons[] )
	{
		final int length = buttons.length;

		Vector tabSeq = new Vector();
		
		FormPanel buttonHolder = new FormPanel()
		{
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();

				final int buttonHeight = 28;

				d.height = Math.max(d.height, buttonHeight);
				int lengthSecurityBtn = length*75;
				d.width = Math.max(d.width, lengthSecurityBtn);
				return(d);
			}
		};

		GridLayout gl = new GridLayout( 1, length, 5, 5 );

		buttonHolder.setLayout( gl );
		
		for( int i = 0; i < buttons.length; i++)
		{
			buttonHolder.add(buttons[i]);
			tabSeq.add( buttons[i] );
		}

		buttonHolder.setTabSequence( tabSeq );

		return( buttonHolder );
	}
	
	/**
	 * True only for major 11, minor 5 and an update above 0. Example: (11,5,1) is true, while
	 * (11,5,0), (11,6,0) and (12,0,0) are all false.
	 */
	public static boolean checkCompatibilityForFix14192355( int jarMajorVersion, int jarMinorVersion, int jarUpdateVersion )
	{

		if( jarMajorVersion <  11 )
		return false;

		if( jarMajorVersion == 11 && jarMinorVersion <  5)
		return false;

		if( jarMajorVersion == 11 && jarMinorVersion == 5)
		{
			if(jarUpdateVersion > 0)
			  return true;
			else
				return false;
		}

		return false;
	}

	/* If the string is wider than the limit, replace its middle part with 3 dots */
	 public static String formatLongString( Font font, String sourceString )
	 {
		// Returns null for a null font or string. A string under 800 pixels wide comes back
		// untrimmed, as passed in.
		if( font == null || sourceString == null )
		{
			System.err.println( "null in formatLongString!");
			return( null );
		}

		String endStr = "...";

		String originalString = sourceString;

		sourceString = sourceString.trim();

		int widthOfString = Toolkit.getDefaultToolkit().getFontMetrics( font ).stringWidth( sourceString );

		// firstCount chars are kept from each end and drop by secondCount per pass: 55, then 40,
		// 25, 10. A string of 113 chars or fewer is returned trimmed, however wide it is.
		int firstCount = 55;
		int secondCount = 15;
		int maxWidth = 800;

		String tempSrcString ;
		String firstString = null;
		String secondString = null;

		/* When the string is narrower than the given limit don't process */
		if( widthOfString < maxWidth )
			return( originalString );

		/* Keep the first and the last characters and put the dots in between */
		while( Toolkit.getDefaultToolkit().getFontMetrics( font ).stringWidth( sourceString ) > maxWidth
				&& sourceString.length() > ( 2 * firstCount ) + 3 )
		{
			// Each pass cuts the middle of the current string, so a first pass gives 55+3+55 = 113
			// chars. A second pass keeps 40 from each end of those 113 chars, which drops the old
			// dots along with the middle.
			firstString = sourceString.substring( 0, firstCount );
			secondString = sourceString.substring( sourceString.length() - firstCount , sourceString.length() );
			tempSrcString = firstString + endStr + secondString ;
			sourceString = tempSrcString;
			firstCount = firstCount - secondCount;
		}
		return ( sourceString );
	 }
	 
	/**
	 * Packs i big-endian by padding its binary form to 32 digits and parsing each 8-digit slice:
	 * 258 gives {0,0,1,2}. A slice that parses to 255 casts to -1, so -1 gives four -1 bytes.
	 */
	public static byte[] toBytes(int i) 
	{
		byte[] result = new byte[4];
		StringBuffer sb = new StringBuffer(Integer.toBinaryString(i));
		while(sb.length() < 32)
		{
			sb.insert(0, "0");
		}

		for (int k = 0; k < result.length; k++)
		{
			result[k] = (byte) Integer.parseInt(sb.substring(k*8, (k+1)*8), 2);
		}
		return result;
	}
}
