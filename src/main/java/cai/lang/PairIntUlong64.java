/*
 * ExdrOutputStream writes it as an Integer, then a Long as two ints.
 */
package cai.lang;

import com.objectspace.jgl.Pair;

public class PairIntUlong64 
  extends Pair
{
  public PairIntUlong64(Object f, Object s){super(f, s);}
}
