/*
 * Pair that ExdrOutputStream writes as two ints; both parts must be Integers.
 */
package cai.lang;

import com.objectspace.jgl.Pair;

public class PairIntInt 
  extends Pair
{
  public PairIntInt(Object f, Object s){super(f, s);}
}
