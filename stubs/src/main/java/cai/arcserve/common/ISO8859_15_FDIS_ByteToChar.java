package cai.arcserve.common;

/**
 * Replacement for the old runtime's converter of ISO 8859-15 bytes to chars that CheyUtil calls;
 * the JDK's ISO-8859-15 charset does the work. convert returns the number of chars written.
 */
class ISO8859_15_FDIS_ByteToChar
{
    static int convert(byte[] in, int inOff, int inEnd, char[] out, int outOff, int outEnd)
    {
        return JdkCharsets.decode("ISO-8859-15", in, inOff, inEnd, out, outOff, outEnd);
    }
}
