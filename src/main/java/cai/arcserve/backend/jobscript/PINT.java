/*
 * Mutable int holder that defaults to 0; its set returns the stored value, so it can be used
 * inline.
 */
package cai.arcserve.backend.jobscript;

public class PINT {

  private int _int;

  public PINT() {
    this(0);
  }

  public PINT(int int32) {
    _int = int32;
  }

  public final int set(int int32) {
    _int = int32;
    return int32;
  }

  public final int get() {
    return _int;
  }
}
