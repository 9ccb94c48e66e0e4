/*
 * Mutable long holder that defaults to 0; its set returns the stored value, so calls can be used
 * inside expressions.
 */
package cai.arcserve.backend.jobscript;

public class PLONG {

  private long _long;

  public PLONG() {
    this(0L);
  }

  public PLONG(long int32) {
    _long = int32;
  }

  public final long set(long int32) {
    _long = int32;
    return int32;
  }

  public final long get() {
    return _long;
  }
}
