package cai.arcserve.common;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Replacement for the old runtime's JIS X 0208 tables that JPN_EUC reads, built from the JDK's
 * x-JIS0208 charset in the layout JPN_EUC indexes: an index entry n names string n>>4, block n&0xf.
 * index1/index2 decode (index1 by EUC lead byte - 0x80, blocks of 94 chars by trail byte - 0xA1);
 * index3/index4 encode (index3 by the char's high byte, blocks of 256 codes by its low byte; a code
 * is the 7-bit pair, 0 when there is none).
 */
class JIS_0208_XLT
{
    static final short[] index1 = new short[128];
    static final String[] index2;
    static final short[] index3 = new short[256];
    static final String[] index4;

    static
    {
        Charset cs = Charset.forName("x-JIS0208");
        // block 0 is all U+FFFD, for lead bytes outside 0xA1..0xFE
        StringBuilder rows = new StringBuilder();
        for (int col = 0; col < 94; col++)
            rows.append('\ufffd');
        byte[] row = new byte[2 * 94];
        for (int lead = 0x21; lead <= 0x7e; lead++) {
            for (int col = 0; col < 94; col++) {
                row[2 * col] = (byte) lead;
                row[2 * col + 1] = (byte) (0x21 + col);
            }
            index1[lead] = (short) (lead - 0x20);
            rows.append(new String(row, cs));
        }
        index2 = blocks(rows, 94);

        // block 0 is all 0, for high bytes without codes
        StringBuilder pages = new StringBuilder();
        pages.setLength(256);
        CharsetEncoder enc = cs.newEncoder();
        char[] page = new char[256];
        for (int high = 0; high < 256; high++) {
            boolean any = false;
            for (int low = 0; low < 256; low++) {
                char c = (char) (high << 8 | low);
                page[low] = 0;
                if (enc.canEncode(c)) {
                    byte[] b = String.valueOf(c).getBytes(cs);
                    page[low] = (char) ((b[0] & 0xff) << 8 | (b[1] & 0xff));
                    any = true;
                }
            }
            if (any) {
                index3[high] = (short) (pages.length() / 256);
                pages.append(page);
            }
        }
        index4 = blocks(pages, 256);
    }

    static String[] blocks(StringBuilder s, int blockSize)
    {
        int size = 16 * blockSize;
        String[] out = new String[(s.length() + size - 1) / size];
        for (int i = 0; i < out.length; i++)
            out[i] = s.substring(i * size, Math.min(s.length(), (i + 1) * size));
        return out;
    }
}
