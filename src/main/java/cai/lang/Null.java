/*
 * Marker type whose shared instance sits in static field NullObject.
 */
package cai.lang;

public class Null{
  public static Null NullObject = new Null();

  public Null(){}
}
