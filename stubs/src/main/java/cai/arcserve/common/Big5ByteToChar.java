package cai.arcserve.common;

/**
 * Replacement for the old runtime's converter of Big5 bytes to chars that CheyUtil calls; the JDK's
 * Big5 charset does the work. convert returns the number of chars written.
 */
class Big5ByteToChar
{
    static int convert(byte[] in, int inOff, int inEnd, char[] out, int outOff, int outEnd)
    {
        return JdkCharsets.decode("Big5", in, inOff, inEnd, out, outOff, outEnd);
    }
}
