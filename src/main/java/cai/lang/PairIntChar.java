/*
 * Pair that ExdrOutputStream writes as an Integer, then a padded String.
 */
package cai.lang;

import com.objectspace.jgl.Pair;

public class PairIntChar 
  extends Pair
{
  public PairIntChar(Object f, Object s){super(f, s);}
}
