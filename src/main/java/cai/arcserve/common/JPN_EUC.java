package cai.arcserve.common;

/**
 * This class converts between the Japanese EUC encoding and Unicode.
 */
public class JPN_EUC
{
    /**
     * Lead and trail bytes of a two-byte EUC sequence fall in this range.
     */
    static final int start = 0xA1;
    static final int end = 0xFE;
    
	/**
	 * These are static, so every call shares them. Each convert resets them on entry, so bytes
	 * saved at the end of one call do not carry into the next.
	 */
	static byte savedSecond = 0;
	static byte savedByte   = 0;
	static char highHalfZoneCode = (char)0;

	static final char[] subChars = { (char)0xFFfd };
	static final char REPLACE_CHAR = (char)0xFFfd;
	static final byte[] subBytes = { 0x3f };
	
	static int charOff = 0;
	static int byteOff = 0;

    ////////////////////////////////////////////////////////////////////////////////
    // Byte - To - Char Conv
    //

    static final char convSingleByte(int b)
    {
		// Any byte of 0x80 or above, including negative signed bytes, returns REPLACE_CHAR here,
		// which sends it down the multi-byte path in convert.
		if (b<0x00 || b>0x7f)
		    return REPLACE_CHAR;
		    
		return JIS_0201_XLT.getUnicode(b);
    }

    static final char getUnicode( int b1, int b2 )
    {
		// 0x8E introduces a single half-width kana byte. Subtracting 0x100 turns the unsigned
		// trail byte back into its signed value, e.g. 0xB1 becomes -0x4F.
		if (b1 == 0x8e)
		    return JIS_0201_XLT.getUnicode(b2 - 0x100);
		if (b1<0x00 || b1 > 0x100 || b2 < 0xa1 || b2 > 0xfe)
		    return REPLACE_CHAR;
		    
		// The high nibble of index1 picks a table string and the low nibble picks a 94-entry row
		// inside it. b2-0xa1 is the column, 0..93.
		return JIS_0208_XLT.index2[JIS_0208_XLT.index1[b1-0x80]>>4]
		    .charAt(((JIS_0208_XLT.index1[b1-0x80])&0xf)*94 + (b2-0xa1));
    }

    /**
     * Converts the bytes from inoff up to (not including) inend into chars,
     * written from outoff up to (not including) outend.
     * Returns the number of chars written.
     */	
    public static final int convert(byte[] inarray, int inoff, int inend,
				       char[] outarray, int outoff, int outend)
    {
		char outch = (char) 0;
		int mask1 = 0xFF;
		int mask2 = 0xFF;
		
		savedSecond = 0;
		savedByte = 0;
		charOff = outoff;
		byteOff = inoff;
		while (byteOff < inend) {
		    // Keep track of how many bytes we need to consume
		    // at the end of the conversion loop.
		    int nBytesToConsume = 0;
		    int byte1, byte2, byte3;
		    // Convert as many bytes to Unicode as we can.
		    if (savedByte == (byte) 0) {
				byte1 = (int) inarray[byteOff];
				nBytesToConsume = 1;
		    }
		    else {
				byte1 = (int) savedByte;
				savedByte = (byte) 0;
		    }
		    
			// The byte is signed, so only 0x00..0x7F can map here. Everything else is masked to
			// 0..255 below and treated as a lead byte.
			outch = convSingleByte(byte1);
		    if (outch == REPLACE_CHAR) {
				byte1 &= mask1;
				// 0x8F starts a three-byte JIS X 0212 sequence and needs two more bytes.
				if (byte1 == (0x8f&0xFF)) {
				    // With the 0x8F at byteOff, the two trail bytes are at byteOff+1 and
				    // byteOff+2, so byteOff+2 must be below inend.
				    if (byteOff + nBytesToConsume + 1 >= inend) {
						// Not enough bytes left for a conversion; remember
						// what was read and stop.
						savedByte = (byte) byte1;
						byteOff += nBytesToConsume;
						if (byteOff < inend) {
							savedSecond = inarray[byteOff];
							byteOff++;
						}
						break;
				    }
				    else {
						if(savedSecond != (byte) 0)
						{
							byte2 = savedSecond;
							savedSecond = (byte) 0;
							byte2 &= mask2;
						} else {
							byte2 = (int) inarray[byteOff + nBytesToConsume];
							byte2 &= mask2;
							nBytesToConsume += 1;
						}
						
						byte3 = (int) inarray[byteOff + nBytesToConsume];
				    	byte3 &= mask2;	
						nBytesToConsume += 1;
						// The high bit is removed from both bytes before lookup, e.g. 0xB0 becomes
						// 0x30.
						outch = JIS_0212_XLT.getUnicode(byte2 - 0x80,byte3 - 0x80);    
				    }
				}
				else {
				    // Peel off bytes until we have two bytes to work with.
				    if (byteOff + nBytesToConsume >= inend) {
						// Not enough bytes left for a conversion; remember
						// what was read and stop.
				    	savedByte = (byte) byte1;
						byteOff += nBytesToConsume;
						break;
				    }
				    
					byte2 = (int) inarray[byteOff + nBytesToConsume];
					byte2 &= mask2;
					nBytesToConsume += 1;
					outch = getUnicode(byte1,byte2);
				}
		    }
		    
		    if (outch == REPLACE_CHAR) {
				outch = subChars[0];
		    }

		    // byteOff only advances after a char is stored, so when output is full the unconverted
		    // bytes stay unconsumed and byteOff marks where to resume.
		    if (charOff < (outend)) {		
				outarray[charOff++] = outch;
				byteOff += nBytesToConsume;
		    }
		    else {
				// Output buffer is full.
				break;
		    }
		    
		}
		// Returns chars written. The input position reached is left in byteOff.
		return (charOff - outoff);
    }
    


    ////////////////////////////////////////////////////////////////////////////////
    // Char - To - Byte Conv
    //
    
    static final int convSingleByte(char c, byte[] b)
    {
		// NUL is handled first because a 0 from the table means "no mapping".
		if (c=='\0') {
		    b[0]=0x00;
		    return 1;
		}
		
		byte a = JIS_0201_XLT.getNative(c);
		if (a==0)
		    return 0;
		    
		// A positive byte is plain single-byte output. A negative one, 0x80..0xFF, is half-width
		// kana and gets the 0x8E prefix, so b must hold two bytes.
		if (a>0 && a<0x80) {
		    b[0]=a;
		    return 1;
		}
		
		b[0]=(byte)0x8e;
		b[1]=a;
		return 2;
    }

    static final int getNative(char c)
    {
		int a;
		char bb;
		a = (JIS_0208_XLT.index3[(c&0xff00)>>8]<<8);
		// a>>12 picks the string and the low 12 bits plus the char's low byte give the offset.
		bb = JIS_0208_XLT.index4[a>>12].charAt((a&0xfff)+(c&0xff));
		if (bb != (byte) 0)
		    return bb+0x8080;
		    
		a = JIS_0212_XLT.getNative(c);
		
		if (a==0)
		    return 0;
		    
		// This gives three bytes: 0x8F, then both JIS X 0212 bytes with the high bit set, e.g.
		// 0x2237 becomes 0x8FA2B7.
		return a+0x8f8080;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Output
    //
    
    /**
     * Converts the chars from inoff up to (not including) in_end into bytes,
     * written from outoff up to (not including) out_end.
     * Returns the number of bytes written.
     */    
    public static final int convert(char[]  inArray,  int inoff,  int in_end,
	     				   byte[] outArray, int outoff, int out_end)
    {
		char ch = REPLACE_CHAR;
		int cnt = 0;
		// Holds at most three bytes of one encoded char.
		byte [] out = new byte[4];
	    byte [] recode = out;
		
	    highHalfZoneCode = (char) 0;

		charOff = inoff;
	    byteOff = outoff;
	    
	    int bytesInIncrement = 1;
	   
		while (charOff < in_end) {
		    bytesInIncrement = 1;
		    ch = inArray[charOff];
		    if (ch >= '\ud800' && ch <= '\udbff') {
	            // Got a high surrogate, which is the start of a pair.
				// If there is no next character, save the
				// high surrogate and exit.
				if ((charOff+1)>=in_end) {
					// A high surrogate at the very end is kept here and not written, so charOff
					// stays on it.
					highHalfZoneCode = ch;
					break;
				}
				// Try to match the pair with a low surrogate.
				char dl = inArray[charOff+1];
	            if (dl >= '\udc00' && dl <= '\udfff') {
					// A valid surrogate pair becomes a single '?' and consumes two chars.
					recode = subBytes;
					cnt = subBytes.length;
	  				bytesInIncrement = 2;
				}
				else
		    	// Unpaired high surrogate: stop converting.
					break;
		    }
		    else if (ch >= '\udc00' && ch <= '\udfff') {
                // Got a low surrogate with no preceding high surrogate -
		    	// stop converting.
				break;
			} else {
		    	// We are dealing with a single-, double- or triple-byte character.
				int val = convSingleByte(ch, out);
				if (val ==0) {
					val = getNative(ch);
					if (val != 0) {
		    			// No third byte means a two-byte JIS X 0208 code. Otherwise the 0x8F
		    			// three-byte form is written.
		    			if ((val & 0xFF0000)==0) {
							out[0]=(byte)((val&0xFF00) >> 8);
			    			out[1]=(byte)(val&0xFF);
			    			cnt=2;
						} else {
							out[0]=( byte)0x8f;
			    			out[1]=( byte)((val&0xFF00) >> 8);
							out[2]=( byte)(val&0xFF);
							cnt=3;
		    			}
		    			recode = out;
					} else {
		    			recode = subBytes;
		    			cnt = subBytes.length;
					}
	    		} else {
		    		recode = out;
		    		cnt = val;
				}
			}
		
			// A char is never split. If it does not fit whole, conversion stops before it.
			if (byteOff+cnt > out_end) {
		    	break;
			}
			
			for(int k=0; k<cnt; k++) {
		    	outArray[byteOff++]=recode[k];
			}

			charOff+=bytesInIncrement;   
		}

    	// Returns bytes written. charOff holds the input position reached.
    	return (byteOff - outoff);
    }

}
