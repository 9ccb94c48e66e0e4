package cai.arcserve.common;

import java.nio.charset.Charset;

/**
 * Replacement for the old runtime's JIS X 0212 table that JPN_EUC reads; the JDK's JIS_X0212-1990
 * charset does the mapping. Codes are the two 7-bit bytes, 0x2121..0x7E7E.
 */
class JIS_0212_XLT
{
    static final Charset CS = Charset.forName("JIS_X0212-1990");

    /** U+FFFD when the code has no character. */
    static char getUnicode(int b1, int b2)
    {
        return new String(new byte[] { (byte) b1, (byte) b2 }, CS).charAt(0);
    }

    /** 0 when c has no JIS X 0212 code. */
    static int getNative(char c)
    {
        if (!CS.newEncoder().canEncode(c))
            return 0;
        byte[] b = String.valueOf(c).getBytes(CS);
        return ((b[0] & 0xff) << 8) | (b[1] & 0xff);
    }
}
