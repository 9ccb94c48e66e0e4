package cai.arcserve.common;

/**
 * Replacement for the old runtime's converter of chars to ISO 8859-15 bytes that CheyUtil calls;
 * the JDK's ISO-8859-15 charset does the work. convert returns the number of bytes written.
 */
class ISO8859_15_FDIS_CharToByte
{
    static int convert(char[] in, int inOff, int inEnd, byte[] out, int outOff, int outEnd)
    {
        return JdkCharsets.encode("ISO-8859-15", in, inOff, inEnd, out, outOff, outEnd);
    }
}
