package cai.arcserve.common;

/**
 * Replacement for the old runtime's converter of chars to Big5 bytes that CheyUtil calls; the JDK's
 * Big5 charset does the work. convert returns the number of bytes written.
 */
class Big5CharToByte
{
    static int convert(char[] in, int inOff, int inEnd, byte[] out, int outOff, int outEnd)
    {
        return JdkCharsets.encode("Big5", in, inOff, inEnd, out, outOff, outEnd);
    }
}
