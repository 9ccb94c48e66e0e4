package cai.arcserve.common;

import java.nio.charset.Charset;

/**
 * Replacement for the old runtime's JIS X 0201 table that JPN_EUC reads; the JDK's JIS_X0201
 * charset does the mapping. Bytes are signed: 0xB1 is -0x4F.
 */
class JIS_0201_XLT
{
    static final Charset CS = Charset.forName("JIS_X0201");

    static char getUnicode(int b)
    {
        return new String(new byte[] { (byte) b }, CS).charAt(0);
    }

    /** 0 when c has no JIS X 0201 byte. */
    static byte getNative(char c)
    {
        return CS.newEncoder().canEncode(c) ? String.valueOf(c).getBytes(CS)[0] : 0;
    }
}
