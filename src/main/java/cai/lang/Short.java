/*
 * Within package cai.lang, this class hides java.lang.Short for the simple name Short.
 */
package cai.lang;

public class Short {
  public short data;

  public Short(short s) {
    data = s;
  }
}
