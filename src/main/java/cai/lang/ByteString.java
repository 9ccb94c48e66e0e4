/*
 * Wraps a String built from chars, a StringBuffer or bytes; ExdrOutputStream tags it "BYTEString"
 * and writes data() with writeBytes, which keeps only the low eight bits of each char.
 */
package cai.lang;

import java.io.UnsupportedEncodingException;

/**
 * The ByteString class is to provide similar functionality as String.
 * Yet it represent each characters in Byte.
 */

public class ByteString
{
  private String _data;

  /**
   * The no-argument form holds an empty string rather than null.
   */
  public ByteString()
  {
    _data = new String();
  }

  public String data(){return _data;}

  public ByteString(String value) { _data = new String(value); }

  public ByteString(char[] value) { _data = new String(value); }

  public ByteString(char[] value, int offset, int count) 
    throws StringIndexOutOfBoundsException {
    _data = new String(value, offset, count);
  }

  public ByteString(byte[] bytes, int offset, int length,
		   String enc)
    throws UnsupportedEncodingException {
    _data = new String(bytes, offset, length, enc);
  }

  public ByteString(byte[] bytes,
		   String enc)
    throws UnsupportedEncodingException {
    _data = new String(bytes, enc);
  }

  /**
   * Decodes with the platform default charset; the enc forms name the charset and throw if it is
   * unknown.
   */
  public ByteString(byte[] bytes, int offset, int length) {
    _data = new String(bytes, offset, length);
  }

  public ByteString(byte[] bytes) {
    _data = new String(bytes);
  }

  public ByteString(StringBuffer buffer) { _data = new String(buffer); }

}
