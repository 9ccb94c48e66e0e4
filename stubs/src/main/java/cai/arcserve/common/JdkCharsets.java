package cai.arcserve.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Replacement helper for the old runtime's byte/char converter tables: runs a JDK charset over
 * array ranges, substituting what it cannot map, and never splits a character at the output end.
 */
class JdkCharsets
{
    static int decode(String charset, byte[] in, int inOff, int inEnd, char[] out, int outOff, int outEnd)
    {
        CharBuffer cb = CharBuffer.wrap(out, outOff, outEnd - outOff);
        Charset.forName(charset).newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE)
            .decode(ByteBuffer.wrap(in, inOff, inEnd - inOff), cb, true);
        return cb.position() - outOff;
    }

    static int encode(String charset, char[] in, int inOff, int inEnd, byte[] out, int outOff, int outEnd)
    {
        ByteBuffer bb = ByteBuffer.wrap(out, outOff, outEnd - outOff);
        Charset.forName(charset).newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE)
            .encode(CharBuffer.wrap(in, inOff, inEnd - inOff), bb, true);
        return bb.position() - outOff;
    }
}
