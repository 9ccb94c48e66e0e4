/*
 * Checks that CheyUtil converts text to a string holding one encoded byte per char and back, for
 * each language encoding it is set to, and that removeJAChars drops a non-ASCII character but
 * keeps the spaces around it.
 */
package cai.arcserve.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheyUtilCharsetTest
{
    // to8859Enc packs the encoded bytes one per char; toDefaultEnc unpacks and decodes them.
    private static void roundTrip(String langEncoding, String charset, String text) throws Exception
    {
        CheyUtil.setLangEncoding(langEncoding);
        String packed = CheyUtil.to8859Enc(text);
        // The expected packed form reads the charset's bytes as ISO-8859-1, which maps each byte 0
        // to 255 to the char of the same value, so packed.length() equals the encoded byte count.
        assertEquals(new String(text.getBytes(charset), "ISO-8859-1"), packed);
        assertEquals(text, CheyUtil.toDefaultEnc(packed));
    }

    @Test
    public void convertsBothWays() throws Exception
    {
        roundTrip("SJIS", "Shift_JIS", "\u65e5\u672c\u8a9e\uff71 C:\\temp");
        roundTrip("Big5", "Big5", "\u4e2d\u6587\u6e2c\u8a66 C:\\temp");
        // half-width kana, JIS X 0208 and a three-byte JIS X 0212 character
        roundTrip("EUCJIS", "EUC-JP", "\u65e5\u672c\uff71\u4e02 C:\\temp");
    }

    @Test
    public void removeJACharsKeepsSpaces() throws Exception
    {
        CheyUtil.setLangEncoding("UTF-8");
        assertEquals("my pass 1", CheyUtil.removeJAChars("my \u65e5pass 1"));
    }
}
