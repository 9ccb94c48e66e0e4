package cai.arcserve.common;

/**
 * Replacement for the old runtime's Shift_JIS converter that CheyUtil calls; the JDK's Shift_JIS
 * charset does the work. Each convert returns the number of chars or bytes written.
 */
class JPN_SJIS
{
    static int convert(byte[] in, int inOff, int inEnd, char[] out, int outOff, int outEnd)
    {
        return JdkCharsets.decode("Shift_JIS", in, inOff, inEnd, out, outOff, outEnd);
    }

    static int convert(char[] in, int inOff, int inEnd, byte[] out, int outOff, int outEnd)
    {
        return JdkCharsets.encode("Shift_JIS", in, inOff, inEnd, out, outOff, outEnd);
    }
}
