/*
 * Mutable holder with a public Vector value, null until assigned.
 */
package cai.lang;

import java.util.Vector;

public class PVector
{
   public Vector value;

   public PVector() {
   }

}
